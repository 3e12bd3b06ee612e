/*
 * Lists the flight bookings passed in under the "INIT_DATA" extra, and when a row is tapped,
 * launches FlightStatusMediator with that booking's GUID and booking number. onCreate reads the
 * extras and wires the click listener. onStart loads the screen's localized strings into
 * hashTable, sets the help and disclaimer text, then starts clsInitList. That task copies the
 * bookings off the UI thread, then in onPostExecute installs them as mData behind a fresh
 * MyCustomAdapter. The adapter and the click listener both read the outer mData by position, so a
 * tapped row maps to the booking it shows.
 */
package com.fp.cheapoair.Air.View.SeatMap;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fp.cheapoair.Air.Domain.SeatMap.SeatMapGuidSO;
import com.fp.cheapoair.Air.Mediator.SeatMap.FlightStatusMediator;
import com.fp.cheapoair.Base.Mediator.AbstractMediator;
import com.fp.cheapoair.Base.Service.AnalyticsTrackingUtility;
import com.fp.cheapoair.Base.Service.ServiceUtilityFunctions;
import com.fp.cheapoair.Base.View.BaseScreen;
import com.fp.cheapoair.Base.View.RetrieveScreenContent;
import com.fp.cheapoair.CheckMyBooking.Domain.BookingList.FlightBookingVO;
import com.fp.cheapoair.CheckMyBooking.Domain.BookingList.FlightBookingsVO;
import com.fp.cheapoair.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Hashtable;

public class MySeatMapBookingListingScreen extends BaseScreen 
{	
	/**
	 * Caches a row's child views so a recycled row skips the findViewById lookups; getView stores
	 * it as the row view's tag.
	 */
	public static class ViewHolder
	{
		public TextView textView_bookingNoLabel;
		public TextView textView_bookingNo;
		public TextView textView_bookedOnLabel;
		public TextView textView_bookedOn;
		public TextView textView_NameLabel;
		public TextView textView_Name;
		public TextView textView_departAirportCode;
		public TextView textView_toLabel;
		public TextView textView_returnAirportCode;
		public ImageView airlineIcon;
		public ImageView imageView_airlineBgIcon;
		public ImageView imageView_forwardArrow;
		public ImageView imageView_ticketBg;
	}
	
	/**
	 * Adapter over the outer mData field, read at call time, so the adapter created in
	 * onPostExecute draws from the list assigned just before it.
	 */
	private class MyCustomAdapter extends BaseAdapter
	{
		private static final int TYPE_ITEM = 0;
	    private static final int TYPE_MAX_COUNT = TYPE_ITEM + 1;
	    

	    private LayoutInflater mInflater;

	    public MyCustomAdapter() 
	    {
	    	mInflater = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
		}
	    
	    /**
	     * Appends to the shared mData and tells the list to redraw; this changes the same list the
	     * click listener indexes by position.
	     */
	    public void addItem(final Object item) 
	    {
	    	mData.add(item);
	        notifyDataSetChanged();
	    }
	    
	    @Override
		public int getViewTypeCount()
		{
			// Only TYPE_ITEM exists, so this returns 1 and any recycled row can be reused for any
			// position.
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

		@Override
		public long getItemId(int position)
		{
			
			// The position doubles as the item id; no id is taken from the booking itself.
			return position;
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			ViewHolder holder = null;

			// A null convertView means there is no row to recycle: inflate one, look up its
			// children once and attach the holder as its tag. Otherwise the tag's holder is
			// reused.
			if (convertView == null) 
			{
				holder = new ViewHolder();
				
				convertView = mInflater.inflate(R.layout.air_check_my_booking_list_item, null);
				
				holder.textView_bookingNoLabel = (TextView)convertView.findViewById(R.id.chk_book_book_lst_booking_number_label);
				
				holder.textView_bookingNo = (TextView)convertView.findViewById(R.id.chk_book_book_lst_booking_number_value);
				
				holder.textView_bookedOnLabel = (TextView)convertView.findViewById(R.id.chk_book_book_lst_booked_On_label);
				
				holder.textView_bookedOn = (TextView)convertView.findViewById(R.id.chk_book_book_lst_booked_on_value);
				
				holder.textView_NameLabel = (TextView)convertView.findViewById(R.id.chk_book_book_lst_name_label);
				
				holder.textView_Name = (TextView)convertView.findViewById(R.id.chk_book_book_lst_name_value);
				
				holder.textView_departAirportCode = (TextView)convertView.findViewById(R.id.chk_book_book_lst_depart_airport_code);
				
				holder.textView_toLabel = (TextView)convertView.findViewById(R.id.chk_book_book_lst_to_label);
				
				holder.textView_returnAirportCode = (TextView)convertView.findViewById(R.id.chk_book_book_lst_return_airport_code);
				
				holder.airlineIcon = (ImageView)convertView.findViewById(R.id.chk_book_book_lst_airline_logo);
				
				holder.imageView_airlineBgIcon = (ImageView)convertView.findViewById(R.id.chk_book_book_lst_white_logo_bg);
				
				holder.imageView_forwardArrow = (ImageView)convertView.findViewById(R.id.chk_book_book_lst_orange_button);
				
				holder.imageView_ticketBg = (ImageView)convertView.findViewById(R.id.chk_book_book_lst_ticket_bg);
				
				convertView.setTag(holder);
			}
			else
			{
				holder = (ViewHolder)convertView.getTag();
			}

				FlightBookingVO latestBookingDetailsSO = (FlightBookingVO) mData.get(position);

				// The traveller name is split on "/" and shown in reverse order: for example
				// "DOE/JANE" gives ["DOE", "JANE"] and is displayed as "JANE DOE". The name must
				// contain a slash so that name[1] exists.
				String[] name = latestBookingDetailsSO.getTravellerName().split("/"); 
				
				// Labels come from hashTable, which onStart fills before starting the task that
				// creates this adapter, so they are loaded before any row is drawn.
				holder.textView_bookingNoLabel.setText(hashTable.get("global_textLabel_bookingNo"));
				
				holder.textView_bookedOnLabel.setText(hashTable.get("global_textLabel_bookedOn"));
				
				holder.textView_NameLabel.setText(hashTable.get("global_screenText_name"));
				
				holder.textView_toLabel.setText(hashTable.get("global_textLabel_to")); 
				
				String airlineCode = latestBookingDetailsSO.getAirlineName();
				// The logo address is built from the airline code and handed to the shared
				// ImageLoader, which loads it into the row's icon view.
				String url = "http://images.airlogos.example/m/i/ai/"+ airlineCode +".gif";
				ImageLoader.getInstance().displayImage(url, holder.airlineIcon);
				
				holder.textView_bookingNo.setText(latestBookingDetailsSO.getBookingNumber());
				
				holder.textView_bookedOn.setText(ServiceUtilityFunctions.getCMBMultilinguleDate(MySeatMapBookingListingScreen.this.instance,latestBookingDetailsSO.getBookedOn()));
				
				holder.textView_Name.setText(new StringBuilder(String.valueOf(name[1])).append(" ").append(name[0]).toString());
				
				holder.textView_departAirportCode.setText(latestBookingDetailsSO.getFromCity());
				
				holder.textView_returnAirportCode.setText(latestBookingDetailsSO.getToCity());
			return convertView;
		}
	}
	
	FlightBookingsVO bookingListSO;
	
	private MyCustomAdapter mAdapter;
	
	ListView listView;
	
	Bundle bundle; 
	
	FlightStatusMediator flightStatusMediator = null;
	
	private ArrayList<Object> mData = null;
	
	Hashtable<String, String> hashTable;
	
	TextView tvDisclaimer;
	
	String content_identifier[] = {"seatmap_myBookingListScreen_helpText", "myBookingListScreen_dialogMsg", "global_textLabel_bookingNo", "global_textLabel_bookedOn", "global_screenText_name", "global_textLabel_to", "seatmap_booking_list_disclaimer"};
	
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState, R.layout.seatmap_booking_listing_screen);	  
		Intent myIntent = getIntent();
		bundle = myIntent.getExtras();
		bookingListSO = (FlightBookingsVO)bundle.get("INIT_DATA");
		mData = new ArrayList<Object>();
		tvDisclaimer = (TextView) findViewById(R.id.seatmap_book_list_disclaimer);
		listView = (ListView)findViewById(R.id.seatmap_book_list_customise_list);
		
		// The click handler builds the seat-status request from the tapped booking.
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> listView, View view, int tag, long selectedLang)
			{
				//Analytics - seat status button click
				AnalyticsTrackingUtility.generateGAEvent("Seatmap Airline Seat Status Btn Clicked", "From "+MySeatMapBookingListingScreen.this.instance.getLocalClassName(),0L);
				
				// tag is the tapped position; it indexes mData, the same list the adapter drew
				// this row from.
				FlightBookingVO latestBookingDetailsSO = (FlightBookingVO) mData.get(tag);
				SeatMapGuidSO seatMapGuidVO = new SeatMapGuidSO();
				seatMapGuidVO.setGUID(latestBookingDetailsSO.getBookingGUID());
				seatMapGuidVO.setBookingNumber(latestBookingDetailsSO.getBookingNumber());
				
				// The new mediator is kept in the field so that dInitMemory can cancel the most
				// recently launched one.
				flightStatusMediator = new FlightStatusMediator(MySeatMapBookingListingScreen.this.instance,false);
				//Call FlightStatusMediator
				AbstractMediator.launchMediator(flightStatusMediator,seatMapGuidVO,true);	
			}
		});
	}

	@Override
	protected void onStart()
	{
		super.onStart();
		
		// Strings are fetched on every start, before clsInitList runs, because both the progress
		// dialog message and the row labels read hashTable.
		hashTable = RetrieveScreenContent.getContent(content_identifier, this);
		
		setHelpText(hashTable.get("seatmap_myBookingListScreen_helpText"));
		tvDisclaimer.setText(hashTable.get("seatmap_booking_list_disclaimer"));
		// Each start rebuilds the list from bookingListSO, using a new task and a new adapter.
		new clsInitList().execute(bookingListSO);
	}

	@Override
	protected void onStop()
	{
		super.onStop();
	}
	
	@Override
	protected void onMainMenuClicked()
	{
		super.onMainMenuClicked();
		AbstractMediator.popScreen(MySeatMapBookingListingScreen.this);
		 
	}

	/**
	 * Fills the list in three steps: onPreExecute shows a progress dialog on the UI thread,
	 * doInBackground copies the bookings, and onPostExecute dismisses the dialog and installs the
	 * data.
	 */
	private class clsInitList extends AsyncTask<FlightBookingsVO, Void, String>{
		
	ProgressDialog dialog;

	ArrayList<Object> newData;

		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			dialog = new ProgressDialog(MySeatMapBookingListingScreen.this.instance);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setMessage(hashTable.get("myBookingListScreen_dialogMsg"));			
			dialog.show();

		}
		@Override
		protected String doInBackground(FlightBookingsVO... params)
		{
			// Each run fills a new list of its own. The attached adapter keeps reading the old
			// mData until onPostExecute swaps in the new list and adapter.
			newData = new ArrayList<Object>();
			FlightBookingsVO bookingListSO = params[0];
			// Copies in list order, so list position i shows booking i of getFlightBookings().
			for(int i=0; i<bookingListSO.getFlightBookings().size(); i++){
				FlightBookingVO tempLesBookingDetailsSO = bookingListSO.getFlightBookings().get(i);
				newData.add(tempLesBookingDetailsSO);
			}
			
			// The result is not used; onPostExecute reads newData instead.
			return null;
		}
		@Override
		protected void onPostExecute(String result){
			super.onPostExecute(result);
			// The dialog is dismissed only if it is still showing, and the reference is cleared
			// either way.
			if(null != dialog){
    			if(dialog.isShowing()){
    				dialog.dismiss();
    			}
    			dialog = null;
    		}
			// This runs on the UI thread; setting a new adapter makes the list redraw from the new
			// mData.
			mData = newData;
			mAdapter = new MyCustomAdapter();
			listView.setAdapter(mAdapter);
		}
	}
	
	/**
	 * Maps an airline code to a drawable id. For example, "AB-C" becomes "airline_icon_ab_c".
	 * Returns 0 for null input, and getIdentifier also returns 0 when no drawable has that name.
	 */
	int getResourceID(String imageName)
	{
		int id = 0;
		
		if (imageName != null)
		{
			String newImageName = "airline_icon_"+imageName.replaceAll("-", "_");
			id =  getResources().getIdentifier(newImageName.toLowerCase(), "drawable", getPackageName());
		}
		
		return id;
	}
	
	
	/**
	 * Releases the screen: unbinds drawables under the root layout, cancels the seat-status
	 * mediator if one was launched, then nulls the fields. After this mData is null, so the
	 * adapter and click listener must not run again.
	 */
	@Override
	public void dInitMemory()
	{
		unbindDrawables(findViewById(R.id.air_seatmap_booking_listing_screen_main_layout));
		if(flightStatusMediator != null){
			flightStatusMediator.cancel(true);
		}
		hashTable = null;
		content_identifier = null;
		mAdapter = null;
		listView = null;
		bundle = null;
		bookingListSO = null;
		mData = null;
		tvDisclaimer = null;
		
	}
	
	
}
