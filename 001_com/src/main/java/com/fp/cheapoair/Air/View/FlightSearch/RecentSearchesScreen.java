/*
 * Shows the user's earlier flight searches as a list and hands the tapped one back to the screen
 * that opened it. onCreate takes a RecentSearchSelectedSO from the intent extra "INIT_DATA" and
 * keeps its array. onStart loads the localized strings into hashTable and rebuilds the adapter's
 * backing list from that array, so hashTable is filled before any row is bound. The inner adapter
 * turns each RecentSearchVO into a row, hides or shows segment layouts by trip type, builds a
 * traveler summary and reuses row views through ViewHolder. A tap puts the row position and the
 * same array into a new RecentSearchSelectedSO, sets it as an OK result and pops the screen;
 * dInitMemory releases the views and fields.
 */
package com.fp.cheapoair.Air.View.FlightSearch;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.fp.cheapoair.Air.Domain.FlightSearch.RecentSearch.RecentSearchSelectedSO;
import com.fp.cheapoair.Air.Domain.FlightSearch.RecentSearch.RecentSearchVO;
import com.fp.cheapoair.Base.Mediator.AbstractMediator;
import com.fp.cheapoair.Base.Service.ServiceUtilityFunctions;
import com.fp.cheapoair.Base.View.BaseScreen;
import com.fp.cheapoair.Base.View.RetrieveScreenContent;
import com.fp.cheapoair.R;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 * @description - RecentSearchesScreen is used to show the recent searches which the user have performed in the application.
 * 				  It will show airport details, dates, trip type, travel class and traveler information for each search. 
 */
public class RecentSearchesScreen extends BaseScreen 
{
	/**
	 * Localized strings keyed by the entries of content_identifier. It is replaced on every
	 * onStart and read by getView for every label, so rows can only be bound after onStart has
	 * filled it.
	 */
	Hashtable<String,String> hashTable;
	/**
	 * Gets a fresh adapter on each onStart, while its item-click listener is set once in onCreate.
	 */
	ListView listView;
	/**
	 * Recreated in onStart; the instance built in onCreate is discarded before it is ever attached
	 * to the list.
	 */
	private MyCustomAdapter mAdapter;
	/**
	 * Backing rows for the adapter. The inner class reads and appends to this outer field
	 * directly, so replacing the list here also replaces what the adapter serves.
	 */
	private ArrayList<Object> mData = null;
	/**
	 * Searches received in the intent. It stays null when the extra holds no object, which makes
	 * onStart show the no-recent-search popup. The same list is sent back on a tap, so its order
	 * must match the row positions.
	 */
	ArrayList<RecentSearchVO> recentSearches = null;
	
	/**
	 * Each key looked up in hashTable in this class is listed here; a new lookup needs its key
	 * added too, or getContent is never asked for it.
	 */
	String[] content_identifier = { "global_screentitle_cheapoair","global_alertText_noRecentSearch", "global_alertText_Ok","global_recentSearch_helpText",
										"global_textLabel_adult","global_textLabel_adults", "global_textLabel_senior","global_textLabel_seniors",
										"global_textLabel_child","global_textLabel_children","global_textLabel_infantOnSeat","global_textLabel_infantsOnSeat",
										"global_textLabel_infantInLap","global_textLabel_infantsInLap","flightSearchScreen_screenTitle_travelClassScreen",
										"flightSearchScreen_imageLabel_travelers","global_imageLabel_return","global_imageLabel_depart"
									};
	
	
	/**
	 * Reads the searches from the intent and wires the tap handler; the list itself is filled
	 * later, in onStart.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		// Passes the screen layout to BaseScreen before any view lookup below.
		super.onCreate(savedInstanceState, R.layout.air_recent_search_screen);
		
		Intent myIntent = getIntent(); 
		// getExtras() is dereferenced without a check, so the intent must carry extras; the value
		// is cast straight to RecentSearchSelectedSO.
		RecentSearchSelectedSO recentSearchSelectedSO = (RecentSearchSelectedSO) myIntent.getExtras().get("INIT_DATA");
		
		// A null object leaves recentSearches null, which onStart reports with a popup instead of
		// rows.
		if(recentSearchSelectedSO != null)
			recentSearches = recentSearchSelectedSO.getRecentSearchArray();
			
		mData = new ArrayList<Object>();
		mAdapter = new MyCustomAdapter();	

		 listView =(ListView)findViewById(R.id.air_recent_search_customise_list);
		 // Registered once here and kept across restarts, while the adapter under it is replaced
		 // in each onStart.
		 listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		 {
			// Builds the result for the tapped row and closes this screen. The position indexes
			// recentSearches because rows were added in that list's order.
			public void onItemClick(AdapterView<?> parent, View view, int position,long id) 
			{
				// The position is passed as a string; for example, the third row gives "2".
				String itemClicked = position+"";
				RecentSearchSelectedSO recentSearchSelectedSO = new RecentSearchSelectedSO();
				recentSearchSelectedSO.setSelectedRecentSearchSegment(itemClicked);
				// The index only has meaning together with this array, so both travel in the
				// result.
				recentSearchSelectedSO.setRecentSearchArray(recentSearches);
				
				Intent intent = new Intent();
				intent.putExtra("INIT_DATA", recentSearchSelectedSO);
			
				// When the screen runs inside a parent activity, the result is set on that parent;
				// otherwise it is set on this activity.
				if (getParent() == null) 
					setResult(Activity.RESULT_OK, intent);
				else
					getParent().setResult(Activity.RESULT_OK, intent);
				
				// The screen is popped only after the result is set, so the result is in place
				// when the screen closes.
				AbstractMediator.popScreen(instance);
			 }
		 });
	 }
	
	
	/**
	 * Runs on every start, so the strings and rows are rebuilt each time the screen becomes
	 * visible again.
	 */
	@Override
	protected void onStart() 
	{
		super.onStart();
		// Loaded here instead of in onCreate, so it is refreshed on each start; getView depends on
		// it being non-null.
		hashTable = RetrieveScreenContent.getContent(content_identifier,instance);
		setHelpText(hashTable.get("global_recentSearch_helpText"));
		
		// A fresh list and adapter are made because addItem appends; reusing the old list would
		// duplicate every search on each restart.
		mAdapter= null;
		mData = null;
		mData = new ArrayList<Object>();
		mAdapter = new MyCustomAdapter();	

		// A null array shows the no-recent-search popup and leaves the list with an empty adapter.
		// An empty but non-null array shows no popup and no rows.
		if(recentSearches != null)
		{
			// Items are added in array order, which keeps each row position equal to the array
			// index that the click handler sends back.
			for(int i=0; i < recentSearches.size(); i++)
				mAdapter.addItem(recentSearches.get(i));
		}
		else
			AbstractMediator.showPopupForMessageDisplay(this, hashTable.get("global_screentitle_cheapoair"), hashTable.get("global_alertText_noRecentSearch"), hashTable.get("global_alertText_Ok"));
		
		// The adapter is attached only after it is filled, so the notifyDataSetChanged calls
		// inside addItem happen before any list observes it.
		listView.setAdapter(mAdapter);
	}
	
	
	/**
	 * Only defers to BaseScreen; the data stays in place for the next onStart.
	 */
	@Override
	protected void onStop() 
	{
		super.onStop();
	}
	
	/**
	 * Closes this screen after BaseScreen has handled the main-menu action.
	 */
	@Override
	protected void onMainMenuClicked() 
	{
		super.onMainMenuClicked();
		AbstractMediator.popScreen(this);
	}
	
	
	/**
	 * Adds one to the first dash-separated field and pads the first two fields to two digits. For
	 * example, "4-7-x" gives "05-07-x", and "11-20-x" gives "12-20-x".
	 */
	public String incrementMonthBy1(String date)
	{
		// The input must be non-null and hold at least three dash-separated parts, with a numeric
		// first part; otherwise an exception leaves this method.
		String[] dateArray = date.split("-");
		String intermediateMonth;
		
		// The sum is turned back into a string so it can be padded by length below; a first field
		// of "9" becomes "10" and needs no pad.
		intermediateMonth = Integer.parseInt(dateArray[0])+1 + "";
		dateArray[0] = intermediateMonth;
		
		try
		{
			if(dateArray[0].length() == 1)
				dateArray[0] = "0" + dateArray[0];
			
			if(dateArray[1].length() == 1)
				dateArray[1] = "0" + dateArray[1];
		}
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		
		// The third field is returned unchanged, and any parts after the third are dropped.
		return dateArray[0]+"-"+dateArray[1]+"-"+dateArray[2];
	}
	
	/**
	 * Serves the outer mData list to the ListView, one RecentSearchVO per row, using a single row
	 * layout.
	 */
	private class MyCustomAdapter extends BaseAdapter 
	{

		/**
		 * The only view type; getView always uses it, so the switch there has just this case.
		 */
		private static final int TYPE_ITEM = 0;
		/**
		 * Tells the ListView there is one row layout, so any recycled view can be reused for any
		 * position.
		 */
		private static final int TYPE_MAX_COUNT = 1;
		private LayoutInflater mInflater;


		public MyCustomAdapter() 
		{
			// Uses the enclosing activity's inflater service; an adapter is built both in onCreate
			// and in each onStart.
			mInflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		/**
		 * Appends to the outer mData and notifies observers on each call; onStart calls it once
		 * per search.
		 */
		public void addItem(final Object item) 
		{
			mData.add(item);
			notifyDataSetChanged();
		}

		@Override
		public int getViewTypeCount() 
		{
			return TYPE_MAX_COUNT;
		}

		@Override
		public int getCount() 
		{
			return mData.size();
		}

		@Override
		public Object getItem(int position) 
		{
			return mData.get(position);
		}

		/**
		 * Row ids are just positions, so they do not stay with an item if the list changes.
		 */
		@Override
		public long getItemId(int position)
		{
			return position;
		}

		/**
		 * Used only to decide whether a ", " separator follows the current traveler group, by
		 * checking whether a later group has at least one traveler.
		 */
		private int travelerCount(String count)
		{
			return (count == null || count.length() == 0) ? 0 : Integer.parseInt(count);
		}

		/**
		 * Binds one search to a row. It reuses or inflates the row, resets the labels and segment
		 * layouts, fills airports and dates by trip type, then fills the class and traveler text.
		 */
		@SuppressWarnings("deprecation")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) 
		{
			ViewHolder holder = null;
				int type = TYPE_ITEM;
				// A new row is inflated and its child views are looked up once. Their references
				// are stored in the tag, so recycled rows skip the lookups.
				if (convertView == null) 
				{
					holder = new ViewHolder();
					switch (type) 
					{
						case TYPE_ITEM:

							// With a null root, inflate returns the row's top view unattached, and
							// the ListView attaches it.
							convertView = mInflater.inflate(R.layout.air_recent_search_list_item, null);
							
							holder.tv_tripType = (TextView)convertView.findViewById(R.id.air_recent_srch_tripType);
							holder.iv_returnArrow = (ImageView)convertView.findViewById(R.id.air_recent_srch_returnArrow1);
							
							holder.tv_departAirportCode1 = (TextView)convertView.findViewById(R.id.air_recent_srch_departAirportCode1);
							holder.tv_arrivalAirportCode1 = (TextView)convertView.findViewById(R.id.air_recent_srch_returnAirportCode1);
							
							holder.tv_departAirportCode2 = (TextView)convertView.findViewById(R.id.air_recent_srch_departAirportCode2);
							holder.tv_arrivalAirportCode2 = (TextView)convertView.findViewById(R.id.air_recent_srch_returnAirportCode2);
							
							holder.tv_departAirportDetails1 = (TextView)convertView.findViewById(R.id.air_recent_srch_departAirport_segment1);
							holder.tv_arrivalAirportDetails1 = (TextView)convertView.findViewById(R.id.air_recent_srch_returnAirport_segment1);
							
							holder.tv_departAirportDetails2 = (TextView)convertView.findViewById(R.id.air_recent_srch_departAirport_segment2);
							holder.tv_arrivalAirportDetails2 = (TextView)convertView.findViewById(R.id.air_recent_srch_returnAirport_segment2);
							
							holder.tv_departAirportDetails3 = (TextView)convertView.findViewById(R.id.air_recent_srch_departAirport_segment3);
							holder.tv_arrivalAirportDetails3 = (TextView)convertView.findViewById(R.id.air_recent_srch_returnAirport_segment3);
							
							holder.tv_departAirportDetails4 = (TextView)convertView.findViewById(R.id.air_recent_srch_departAirport_segment4);
							holder.tv_arrivalAirportDetails4 = (TextView)convertView.findViewById(R.id.air_recent_srch_returnAirport_segment4);
							
							holder.tv_departAirportDetails5 = (TextView)convertView.findViewById(R.id.air_recent_srch_departAirport_segment5);
							holder.tv_arrivalAirportDetails5 = (TextView)convertView.findViewById(R.id.air_recent_srch_returnAirport_segment5);
							
							holder.tv_departAirportDetails6 = (TextView)convertView.findViewById(R.id.air_recent_srch_departAirport_segment6);
							holder.tv_arrivalAirportDetails6 = (TextView)convertView.findViewById(R.id.air_recent_srch_returnAirport_segment6);
							
							holder.tv_departDate1 = (TextView)convertView.findViewById(R.id.air_recent_srch_departDate_segment1);
							holder.tv_returnDate1 = (TextView)convertView.findViewById(R.id.air_recent_srch_returnDate_segment1);
							
							holder.tv_departDate2 = (TextView)convertView.findViewById(R.id.air_recent_srch_departDate_segment2);
							holder.tv_departDate3 = (TextView)convertView.findViewById(R.id.air_recent_srch_departDate_segment3);
							holder.tv_departDate4 = (TextView)convertView.findViewById(R.id.air_recent_srch_departDate_segment4);
							holder.tv_departDate5 = (TextView)convertView.findViewById(R.id.air_recent_srch_departDate_segment5);
							holder.tv_departDate6 = (TextView)convertView.findViewById(R.id.air_recent_srch_departDate_segment6);
														
							holder.tv_travelClass = (TextView)convertView.findViewById(R.id.air_recent_srch_travelClass);
							holder.tv_numberOfTravelers = (TextView)convertView.findViewById(R.id.air_recent_srch_travelers);
							
							// Made visible only for Multicity rows and hidden again at the start
							// of every bind.
							holder.ll_departAirportCode = (LinearLayout)convertView.findViewById(R.id.air_recent_srch_firstRow_linearLayout3);
							holder.ll_segment2_info = (LinearLayout)convertView.findViewById(R.id.air_recent_srch_ticketItem_Info_segment2_linearLyout);
							holder.ll_segment3_info = (LinearLayout)convertView.findViewById(R.id.air_recent_srch_ticketItem_Info_segment3_linearLyout);
							holder.ll_segment4_info = (LinearLayout)convertView.findViewById(R.id.air_recent_srch_ticketItem_Info_segment4_linearLyout);
							holder.ll_segment5_info = (LinearLayout)convertView.findViewById(R.id.air_recent_srch_ticketItem_Info_segment5_linearLyout);
							holder.ll_segment6_info = (LinearLayout)convertView.findViewById(R.id.air_recent_srch_ticketItem_Info_segment6_linearLyout);
							
							holder.tv_departNReturnDateSeparator = (TextView)convertView.findViewById(R.id.air_recent_srch_departDateSeparator);
							
							holder.tv_departDateLabel1 = (TextView)convertView.findViewById(R.id.air_recent_srch_departDateLabel_segment1);
							holder.tv_returnDateLabel1 = (TextView)convertView.findViewById(R.id.air_recent_srch_returnDateLabel_segment1);
							
							holder.tv_departDateLabel2 = (TextView)convertView.findViewById(R.id.air_recent_srch_departDateLabel_segment2);
							holder.tv_departDateLabel3 = (TextView)convertView.findViewById(R.id.air_recent_srch_departDateLabel_segment3);
							holder.tv_departDateLabel4 = (TextView)convertView.findViewById(R.id.air_recent_srch_departDateLabel_segment4);
							holder.tv_departDateLabel5 = (TextView)convertView.findViewById(R.id.air_recent_srch_departDateLabel_segment5);
							holder.tv_departDateLabel6 = (TextView)convertView.findViewById(R.id.air_recent_srch_departDateLabel_segment6);
							
							holder.tv_travelClassLabel = (TextView)convertView.findViewById(R.id.air_recent_srch_travelClassLabel);
							holder.tv_numberOfTravelersLabel = (TextView)convertView.findViewById(R.id.air_recent_srch_travelersLabel);
							
							
							
						break;
					}
						convertView.setTag(holder);
				} 
				else 
				{
					// For a recycled row, the holder saved in the tag gives the same child views
					// without new lookups.
					holder = (ViewHolder) convertView.getTag();
				}
				
				// Labels are set on every bind from hashTable, which is why onStart loads it
				// before the adapter is attached.
				holder.tv_departDateLabel1.setText(hashTable.get("global_imageLabel_depart") + " - ");
				holder.tv_returnDateLabel1.setText(hashTable.get("global_imageLabel_return") + " - ");
				
				holder.tv_departDateLabel2.setText(hashTable.get("global_imageLabel_depart") + " - ");
				holder.tv_departDateLabel3.setText(hashTable.get("global_imageLabel_depart") + " - ");
				holder.tv_departDateLabel4.setText(hashTable.get("global_imageLabel_depart") + " - ");
				holder.tv_departDateLabel5.setText(hashTable.get("global_imageLabel_depart") + " - ");
				holder.tv_departDateLabel6.setText(hashTable.get("global_imageLabel_depart") + " - ");
			
			// The cast assumes every item in mData is a RecentSearchVO; onStart adds only those.
			RecentSearchVO recentSearchVO = (RecentSearchVO)mData.get(position);
		
			// A null item or trip type skips all binding below, including class and travelers, and
			// the row is returned with only its labels set.
			if (recentSearchVO != null && recentSearchVO.getTypeOfTrip() != null) 
			{
				
				// All optional layouts are hidden first because a recycled row may still show
				// segments from an earlier Multicity binding. Each branch then reopens what it
				// needs.
				holder.ll_segment2_info.setVisibility(View.GONE);
				holder.ll_segment3_info.setVisibility(View.GONE);
				holder.ll_segment4_info.setVisibility(View.GONE);
				holder.ll_segment5_info.setVisibility(View.GONE);
				holder.ll_segment6_info.setVisibility(View.GONE);
				holder.ll_departAirportCode.setVisibility(View.GONE);
				
				// Trip types are matched ignoring case against "One Way", "Round Trip" and
				// "Multicity". Any other value leaves the segment layouts hidden and sets no
				// airports, dates or trip type text.
				if(recentSearchVO.getTypeOfTrip().equalsIgnoreCase("One Way"))
				{
					holder.iv_returnArrow.setImageResource(R.drawable.air_recent_search_arrow_return);
					// Hides the return pieces that a recycled Round Trip row may have shown.
					holder.tv_departNReturnDateSeparator.setVisibility(View.GONE);
					holder.tv_returnDate1.setVisibility(View.GONE);
					holder.tv_returnDateLabel1.setVisibility(View.GONE);
					
					// The first three characters serve as the code, so each airport string needs
					// at least three characters or substring throws. A value starting "ABC" shows
					// "ABC".
					holder.tv_departAirportCode1.setText(recentSearchVO.getDepartAirport1().substring(0, 3));
					holder.tv_arrivalAirportCode1.setText(recentSearchVO.getArrivalAirport1().subSequence(0, 3));
					holder.tv_tripType.setText(recentSearchVO.getTypeOfTrip());
					holder.tv_departAirportDetails1.setText(recentSearchVO.getDepartAirport1());
					holder.tv_arrivalAirportDetails1.setText(recentSearchVO.getArrivalAirport1());
					// Dates go through incrementMonthBy1, so the stored first field is shown one
					// higher.
					holder.tv_departDate1.setText(incrementMonthBy1(recentSearchVO.getSelectedDepartDate1()));
				
				}
				else if(recentSearchVO.getTypeOfTrip().equalsIgnoreCase("Round Trip"))
				{
					holder.iv_returnArrow.setImageResource(R.drawable.air_recent_search_arrow_return);
					// These are shown again explicitly because a recycled One Way or Multicity row
					// may have hidden them.
					holder.tv_departNReturnDateSeparator.setVisibility(View.VISIBLE);
					holder.tv_returnDateLabel1.setVisibility(View.VISIBLE);
					holder.tv_returnDate1.setVisibility(View.VISIBLE);
					
					holder.tv_returnDate1.setText(incrementMonthBy1(recentSearchVO.getSelectedReturnDate1()));
					
					holder.tv_departAirportCode1.setText(recentSearchVO.getDepartAirport1().substring(0, 3));
					holder.tv_arrivalAirportCode1.setText(recentSearchVO.getArrivalAirport1().subSequence(0, 3));
					holder.tv_tripType.setText(recentSearchVO.getTypeOfTrip());
					holder.tv_departAirportDetails1.setText(recentSearchVO.getDepartAirport1());
					holder.tv_arrivalAirportDetails1.setText(recentSearchVO.getArrivalAirport1());
					holder.tv_departDate1.setText(incrementMonthBy1(recentSearchVO.getSelectedDepartDate1()));
				}
				else if(recentSearchVO.getTypeOfTrip().equalsIgnoreCase("Multicity"))
				{
					holder.tv_departNReturnDateSeparator.setVisibility(View.GONE);
					holder.tv_returnDate1.setVisibility(View.GONE);
					holder.tv_returnDateLabel1.setVisibility(View.GONE);
					// Multicity uses the depart arrow, not the return arrow used by the other two
					// trip types.
					holder.iv_returnArrow.setImageResource(R.drawable.air_recent_search_arrow_depart);
					holder.ll_departAirportCode.setVisibility(View.VISIBLE);
					
					
					holder.tv_tripType.setText(recentSearchVO.getTypeOfTrip());
					
					// The number of segments is read from the arrival airports, where "0" marks an
					// unused segment. These ifs are separate rather than else-if; with consistent
					// data at most one matches, the one whose arrival is set while the next is
					// "0". Six segments need arrival 5 and arrival 6 both set, and arrival 5 is
					// not null-checked here.
					if(recentSearchVO.getArrivalAirport6() != null && 
								!recentSearchVO.getArrivalAirport6().equalsIgnoreCase("0") &&
									!recentSearchVO.getArrivalAirport5().equalsIgnoreCase("0"))
					{
						holder.ll_segment2_info.setVisibility(View.VISIBLE);
						holder.ll_segment3_info.setVisibility(View.VISIBLE);
						holder.ll_segment4_info.setVisibility(View.VISIBLE);
						holder.ll_segment5_info.setVisibility(View.VISIBLE);
						holder.ll_segment6_info.setVisibility(View.VISIBLE);
						
						holder.tv_departAirportCode1.setText(recentSearchVO.getDepartAirport1().substring(0,3));
						holder.tv_arrivalAirportCode1.setText(recentSearchVO.getArrivalAirport1().subSequence(0,3));
						
						holder.tv_departAirportDetails1.setText(recentSearchVO.getDepartAirport1());
						holder.tv_arrivalAirportDetails1.setText(recentSearchVO.getArrivalAirport1());
						holder.tv_departDate1.setText(incrementMonthBy1(recentSearchVO.getSelectedDepartDate1()));
						
						
						// Only segments 1 and 2 have code views; segments 3 to 6 show the full
						// airport text and the date only.
						holder.tv_departAirportCode2.setText(recentSearchVO.getDepartAirport2().substring(0,3));
						holder.tv_arrivalAirportCode2.setText(recentSearchVO.getArrivalAirport2().subSequence(0,3));
						
						holder.tv_departAirportDetails2.setText(recentSearchVO.getDepartAirport2());
						holder.tv_arrivalAirportDetails2.setText(recentSearchVO.getArrivalAirport2());
						holder.tv_departDate2.setText(incrementMonthBy1(recentSearchVO.getSelectedDepartDate2()));
						
						
						holder.tv_departAirportDetails3.setText(recentSearchVO.getDepartAirport3());
						holder.tv_arrivalAirportDetails3.setText(recentSearchVO.getArrivalAirport3());
						holder.tv_departDate3.setText(incrementMonthBy1(recentSearchVO.getSelectedDepartDate3()));
						
						
						holder.tv_departAirportDetails4.setText(recentSearchVO.getDepartAirport4());
						holder.tv_arrivalAirportDetails4.setText(recentSearchVO.getArrivalAirport4());
						holder.tv_departDate4.setText(incrementMonthBy1(recentSearchVO.getSelectedDepartDate4()));
						
						
						holder.tv_departAirportDetails5.setText(recentSearchVO.getDepartAirport5());
						holder.tv_arrivalAirportDetails5.setText(recentSearchVO.getArrivalAirport5());
						holder.tv_departDate5.setText(incrementMonthBy1(recentSearchVO.getSelectedDepartDate5()));
						
						
						holder.tv_departAirportDetails6.setText(recentSearchVO.getDepartAirport6());
						holder.tv_arrivalAirportDetails6.setText(recentSearchVO.getArrivalAirport6());
						holder.tv_departDate6.setText(incrementMonthBy1(recentSearchVO.getSelectedDepartDate6()));
						
					}	
					// Five segments: arrival 5 is set and arrival 6 is "0". Arrival 6 is read
					// without a null check whenever arrival 5 is set, so it must be non-null then.
					if(recentSearchVO.getArrivalAirport5() != null && 
							!recentSearchVO.getArrivalAirport5().equalsIgnoreCase("0") &&
								recentSearchVO.getArrivalAirport6().equalsIgnoreCase("0"))
					{
						holder.ll_segment2_info.setVisibility(View.VISIBLE);
						holder.ll_segment3_info.setVisibility(View.VISIBLE);
						holder.ll_segment4_info.setVisibility(View.VISIBLE);
						holder.ll_segment5_info.setVisibility(View.VISIBLE);
						
						holder.tv_departAirportCode1.setText(recentSearchVO.getDepartAirport1().substring(0,3));
						holder.tv_arrivalAirportCode1.setText(recentSearchVO.getArrivalAirport1().subSequence(0,3));
						
						holder.tv_departAirportDetails1.setText(recentSearchVO.getDepartAirport1());
						holder.tv_arrivalAirportDetails1.setText(recentSearchVO.getArrivalAirport1());
						holder.tv_departDate1.setText(incrementMonthBy1(recentSearchVO.getSelectedDepartDate1()));
						
						
						holder.tv_departAirportCode2.setText(recentSearchVO.getDepartAirport2().substring(0,3));
						holder.tv_arrivalAirportCode2.setText(recentSearchVO.getArrivalAirport2().subSequence(0,3));
						
						holder.tv_departAirportDetails2.setText(recentSearchVO.getDepartAirport2());
						holder.tv_arrivalAirportDetails2.setText(recentSearchVO.getArrivalAirport2());
						holder.tv_departDate2.setText(incrementMonthBy1(recentSearchVO.getSelectedDepartDate2()));
						
						
						holder.tv_departAirportDetails3.setText(recentSearchVO.getDepartAirport3());
						holder.tv_arrivalAirportDetails3.setText(recentSearchVO.getArrivalAirport3());
						holder.tv_departDate3.setText(incrementMonthBy1(recentSearchVO.getSelectedDepartDate3()));
						
						
						holder.tv_departAirportDetails4.setText(recentSearchVO.getDepartAirport4());
						holder.tv_arrivalAirportDetails4.setText(recentSearchVO.getArrivalAirport4());
						holder.tv_departDate4.setText(incrementMonthBy1(recentSearchVO.getSelectedDepartDate4()));
						
						
						holder.tv_departAirportDetails5.setText(recentSearchVO.getDepartAirport5());
						holder.tv_arrivalAirportDetails5.setText(recentSearchVO.getArrivalAirport5());
						holder.tv_departDate5.setText(incrementMonthBy1(recentSearchVO.getSelectedDepartDate5()));
						
						
					}	
					// Four segments: arrival 4 is set and arrival 5 is "0", and layouts 2 to 4 are
					// shown.
					if(recentSearchVO.getArrivalAirport4() != null && 
							!recentSearchVO.getArrivalAirport4().equalsIgnoreCase("0") &&
								recentSearchVO.getArrivalAirport5().equalsIgnoreCase("0"))
					{
						holder.ll_segment2_info.setVisibility(View.VISIBLE);
						holder.ll_segment3_info.setVisibility(View.VISIBLE);
						holder.ll_segment4_info.setVisibility(View.VISIBLE);
						
						
						holder.tv_departAirportCode1.setText(recentSearchVO.getDepartAirport1().substring(0,3));
						holder.tv_arrivalAirportCode1.setText(recentSearchVO.getArrivalAirport1().subSequence(0,3));
						
						holder.tv_departAirportDetails1.setText(recentSearchVO.getDepartAirport1());
						holder.tv_arrivalAirportDetails1.setText(recentSearchVO.getArrivalAirport1());
						holder.tv_departDate1.setText(incrementMonthBy1(recentSearchVO.getSelectedDepartDate1()));
						
						
						holder.tv_departAirportCode2.setText(recentSearchVO.getDepartAirport2().substring(0,3));
						holder.tv_arrivalAirportCode2.setText(recentSearchVO.getArrivalAirport2().subSequence(0,3));
						
						holder.tv_departAirportDetails2.setText(recentSearchVO.getDepartAirport2());
						holder.tv_arrivalAirportDetails2.setText(recentSearchVO.getArrivalAirport2());
						holder.tv_departDate2.setText(incrementMonthBy1(recentSearchVO.getSelectedDepartDate2()));
						
						
						holder.tv_departAirportDetails3.setText(recentSearchVO.getDepartAirport3());
						holder.tv_arrivalAirportDetails3.setText(recentSearchVO.getArrivalAirport3());
						holder.tv_departDate3.setText(incrementMonthBy1(recentSearchVO.getSelectedDepartDate3()));
						
						
						holder.tv_departAirportDetails4.setText(recentSearchVO.getDepartAirport4());
						holder.tv_arrivalAirportDetails4.setText(recentSearchVO.getArrivalAirport4());
						holder.tv_departDate4.setText(incrementMonthBy1(recentSearchVO.getSelectedDepartDate4()));
												
					}	
					// Three segments. For example, with arrivals 1 to 3 real and arrival 4 "0",
					// only this block matches, and it shows layouts 2 and 3.
					if(recentSearchVO.getArrivalAirport3() != null && 
							!recentSearchVO.getArrivalAirport3().equalsIgnoreCase("0") &&
								recentSearchVO.getArrivalAirport4().equalsIgnoreCase("0"))
					{
						holder.ll_segment2_info.setVisibility(View.VISIBLE);
						holder.ll_segment3_info.setVisibility(View.VISIBLE);
						
						
						holder.tv_departAirportCode1.setText(recentSearchVO.getDepartAirport1().substring(0,3));
						holder.tv_arrivalAirportCode1.setText(recentSearchVO.getArrivalAirport1().subSequence(0,3));
						
						holder.tv_departAirportDetails1.setText(recentSearchVO.getDepartAirport1());
						holder.tv_arrivalAirportDetails1.setText(recentSearchVO.getArrivalAirport1());
						holder.tv_departDate1.setText(incrementMonthBy1(recentSearchVO.getSelectedDepartDate1()));
						
						
						holder.tv_departAirportCode2.setText(recentSearchVO.getDepartAirport2().substring(0,3));
						holder.tv_arrivalAirportCode2.setText(recentSearchVO.getArrivalAirport2().subSequence(0,3));
						
						holder.tv_departAirportDetails2.setText(recentSearchVO.getDepartAirport2());
						holder.tv_arrivalAirportDetails2.setText(recentSearchVO.getArrivalAirport2());
						holder.tv_departDate2.setText(incrementMonthBy1(recentSearchVO.getSelectedDepartDate2()));
						
						
						holder.tv_departAirportDetails3.setText(recentSearchVO.getDepartAirport3());
						holder.tv_arrivalAirportDetails3.setText(recentSearchVO.getArrivalAirport3());
						holder.tv_departDate3.setText(incrementMonthBy1(recentSearchVO.getSelectedDepartDate3()));
											
					}	
					// Two segments: arrival 2 is set and arrival 3 is "0". A Multicity search
					// whose arrival 2 is "0" matches no block, so only the trip type and the
					// depart-code layout are set.
					if(recentSearchVO.getArrivalAirport2() != null && 
							!recentSearchVO.getArrivalAirport2().equalsIgnoreCase("0") &&
								recentSearchVO.getArrivalAirport3().equalsIgnoreCase("0"))
					{
						holder.ll_segment2_info.setVisibility(View.VISIBLE);
						
						
						holder.tv_departAirportCode1.setText(recentSearchVO.getDepartAirport1().substring(0,3));
						holder.tv_arrivalAirportCode1.setText(recentSearchVO.getArrivalAirport1().subSequence(0,3));
						
						holder.tv_departAirportDetails1.setText(recentSearchVO.getDepartAirport1());
						holder.tv_arrivalAirportDetails1.setText(recentSearchVO.getArrivalAirport1());
						holder.tv_departDate1.setText(incrementMonthBy1(recentSearchVO.getSelectedDepartDate1()));
						
						
						holder.tv_departAirportCode2.setText(recentSearchVO.getDepartAirport2().substring(0,3));
						holder.tv_arrivalAirportCode2.setText(recentSearchVO.getArrivalAirport2().subSequence(0,3));
						
						holder.tv_departAirportDetails2.setText(recentSearchVO.getDepartAirport2());
						holder.tv_arrivalAirportDetails2.setText(recentSearchVO.getArrivalAirport2());
						holder.tv_departDate2.setText(incrementMonthBy1(recentSearchVO.getSelectedDepartDate2()));
						
					}
					
				}
				
				// The class and traveler text are bound for every row that passed the null check
				// above, whatever its trip type.
				holder.tv_travelClassLabel.setText(hashTable.get("flightSearchScreen_screenTitle_travelClassScreen") + " - ");
				holder.tv_numberOfTravelersLabel.setText(hashTable.get("flightSearchScreen_imageLabel_travelers") + " - ");
				
				// The class of service is passed through ServiceUtilityFunctions.capitalizeString
				// before display.
				holder.tv_travelClass.setText(ServiceUtilityFunctions.capitalizeString(recentSearchVO.getClassOfService()));
				
				// Built in a fixed order: adults, seniors, children, infants on seat, infants in
				// lap. A group is added only when its count is non-null, non-empty and not "0",
				// and a count above one takes the plural label. A ", " follows a group only when
				// some later group has at least one traveler. For example, adults "2", children
				// "1" and the others "0" give "2 " plus the plural adult label, ", 1 " and the
				// singular child label.
				String travelerNumber = "";

				if((recentSearchVO.getNumAdults()!= null &&  !recentSearchVO.getNumAdults().equals("")) && !recentSearchVO.getNumAdults().equalsIgnoreCase("0"))
				{
					// Counts that pass the check above are parsed here, so they must be numeric;
					// "1" gives the singular label.
					if(Integer.parseInt(recentSearchVO.getNumAdults()) > 1)
						travelerNumber = recentSearchVO.getNumAdults() + " " + hashTable.get("global_textLabel_adults");
					else	
						travelerNumber = recentSearchVO.getNumAdults() + " " + hashTable.get("global_textLabel_adult");
				
					// A null or empty count is taken as 0 here; any other count must be a numeric
					// string, or NumberFormatException is thrown during the bind.
					if(travelerCount(recentSearchVO.getNumSeniors())  >= 1 		|| 
							travelerCount(recentSearchVO.getNumChild())  >= 1 	||
								travelerCount(recentSearchVO.getNumInfantOnSeat())  >= 1 	||
									travelerCount(recentSearchVO.getNumInfantInLap())  >= 1)
							travelerNumber += ", ";
				}
				
				// Appends after the adults text, if any, with no leading comma of its own; the
				// separator check now looks only at children and infants.
				if((recentSearchVO.getNumSeniors() != null &&  !recentSearchVO.getNumSeniors().equals("")) && !recentSearchVO.getNumSeniors().equalsIgnoreCase("0"))
				{
					if(Integer.parseInt(recentSearchVO.getNumSeniors()) > 1 )
						travelerNumber += recentSearchVO.getNumSeniors() + " " + hashTable.get("global_textLabel_seniors");
					else
						travelerNumber += recentSearchVO.getNumSeniors() + " " + hashTable.get("global_textLabel_senior");
					
					if(travelerCount(recentSearchVO.getNumChild())  >= 1 		||
						travelerCount(recentSearchVO.getNumInfantOnSeat())  >= 1 	||
							travelerCount(recentSearchVO.getNumInfantInLap())  >= 1)
							travelerNumber += ", ";
				}
					
				// Same pattern as the groups above; after it, only the two infant groups can call
				// for a separator.
				if((recentSearchVO.getNumChild() != null &&  !recentSearchVO.getNumChild().equals("")) && !recentSearchVO.getNumChild().equalsIgnoreCase("0"))
				{
					if(Integer.parseInt(recentSearchVO.getNumChild()) > 1)
						travelerNumber += recentSearchVO.getNumChild() + " " + hashTable.get("global_textLabel_children");
					else
						travelerNumber += recentSearchVO.getNumChild() + " " + hashTable.get("global_textLabel_child");	
					
					
					if(travelerCount(recentSearchVO.getNumInfantOnSeat())  >= 1 	||
						travelerCount(recentSearchVO.getNumInfantInLap())  >= 1)
						travelerNumber += ", ";
				}
				
				// Only infants in lap are checked for a following separator here.
				if((recentSearchVO.getNumInfantOnSeat() != null &&  !recentSearchVO.getNumInfantOnSeat().equals("")) && !recentSearchVO.getNumInfantOnSeat().equalsIgnoreCase("0"))
				{
					if(Integer.parseInt(recentSearchVO.getNumInfantOnSeat()) > 1)
						travelerNumber += recentSearchVO.getNumInfantOnSeat() + " " + hashTable.get("global_textLabel_infantsOnSeat");
					else
						travelerNumber += recentSearchVO.getNumInfantOnSeat() + " " + hashTable.get("global_textLabel_infantOnSeat");
					
					if(travelerCount(recentSearchVO.getNumInfantInLap())  >= 1)
						travelerNumber += ", ";
				}
				
				// The last group, so nothing is appended after it.
				if((recentSearchVO.getNumInfantInLap() != null &&  !recentSearchVO.getNumInfantInLap().equals("")) && !recentSearchVO.getNumInfantInLap().equalsIgnoreCase("0"))
				{
					if(Integer.parseInt(recentSearchVO.getNumInfantInLap()) > 1)
						travelerNumber += recentSearchVO.getNumInfantInLap() + " " + hashTable.get("global_textLabel_infantsInLap");
					else
						travelerNumber += recentSearchVO.getNumInfantInLap() + " " + hashTable.get("global_textLabel_infantInLap");
				}
					
				
				
				// If every count is null, empty or "0", the text is empty.
				holder.tv_numberOfTravelers.setText(travelerNumber);
				}
				return convertView;
			}
	}
	
	/**
	 * Per-row cache of child views, stored as the row's tag so getView finds them without repeated
	 * findViewById calls. Segment 1 has codes, details, and depart and return dates. Segment 2 has
	 * codes, details and a depart date. Segments 3 to 6 have details and a depart date only.
	 */
	public static class ViewHolder 
	{
		TextView tv_tripType;
		ImageView iv_returnArrow;
		
		TextView tv_departAirportCode1;
		TextView tv_arrivalAirportCode1;
		
		TextView tv_departAirportCode2;
		TextView tv_arrivalAirportCode2;
		
		TextView tv_departAirportDetails1;
		TextView tv_arrivalAirportDetails1;
		
		TextView tv_departAirportDetails2;
		TextView tv_arrivalAirportDetails2;
			
		TextView tv_departAirportDetails3;
		TextView tv_arrivalAirportDetails3;
		
		TextView tv_departAirportDetails4;
		TextView tv_arrivalAirportDetails4;
		
		TextView tv_departAirportDetails5;
		TextView tv_arrivalAirportDetails5;
		
		TextView tv_departAirportDetails6;
		TextView tv_arrivalAirportDetails6;
		
		TextView tv_departDate1;
		TextView tv_returnDate1;
		
		TextView tv_departDate2;
		TextView tv_departDate3;
		TextView tv_departDate4;
		TextView tv_departDate5;
		TextView tv_departDate6;
		
		TextView tv_travelClass;
		TextView tv_numberOfTravelers;
		
		/**
		 * Optional layouts that getView hides at the start of each bind and reopens by trip type
		 * and segment count.
		 */
		LinearLayout ll_departAirportCode;
		LinearLayout ll_segment2_info;
		LinearLayout ll_segment3_info;
		LinearLayout ll_segment4_info;
		LinearLayout ll_segment5_info;
		LinearLayout ll_segment6_info;
		
		/**
		 * Shown only for Round Trip rows, together with the return date and its label.
		 */
		TextView tv_departNReturnDateSeparator;
		
		TextView tv_departDateLabel1;
		TextView tv_returnDateLabel1;
		
		TextView tv_departDateLabel2;
		TextView tv_departDateLabel3;
		TextView tv_departDateLabel4;
		TextView tv_departDateLabel5;
		TextView tv_departDateLabel6;
		
		TextView tv_travelClassLabel;
		TextView tv_numberOfTravelersLabel;
	}

	/**
	 * Frees the screen's resources: the drawables under the main layout are unbound, then every
	 * field this screen set is dropped, including the content keys that onStart sends to
	 * getContent.
	 */
	@Override
	public void dInitMemory()
	{
		unbindDrawables(findViewById(R.id.air_recent_search_screen_main_layout));
		hashTable = null;
		content_identifier = null;
		mAdapter = null;
		mData = null;
		listView = null;
		recentSearches = null;
	}
}
