/*
 * Shows the user's latest flight bookings, received as the "INIT_DATA" intent extra, as a list of
 * ticket-style rows. onCreate binds the views and click listeners. Each onStart reloads the
 * localized texts and runs clsInitList, whose onPostExecute either attaches a new MyCustomAdapter
 * over mData or shows the no-bookings text. Tapping a row launches
 * CheckBookingFlightDetailsMediator with that booking's PNR and booking number, but only while the
 * "user_guid" preference is set; otherwise a session timeout popup appears. dInitMemory cancels
 * any running mediator and drops the references the screen holds.
 */
package com.fp.cheapoair.UserProfile.View;

import android.app.ProgressDialog;
import android.content.Context;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fp.cheapoair.Base.Mediator.AbstractMediator;
import com.fp.cheapoair.Base.Mediator.AppPreference;
import com.fp.cheapoair.Base.Service.ServiceUtilityFunctions;
import com.fp.cheapoair.Base.View.BaseScreen;
import com.fp.cheapoair.Base.View.RetrieveScreenContent;
import com.fp.cheapoair.CheckMyBooking.Domain.BookingList.CheckAirBookingListingSO;
import com.fp.cheapoair.CheckMyBooking.Mediator.CheckBookingFlightDetailsMediator;
import com.fp.cheapoair.CheckMyBooking.View.CheckMyBookingScreen;
import com.fp.cheapoair.R;
import com.fp.cheapoair.UserProfile.Domain.FPLatestBookingsSO;
import com.fp.cheapoair.UserProfile.Domain.FlightBookingSO;

import java.util.ArrayList;
import java.util.Hashtable;

public class MyBookingsScreen extends BaseScreen{
	
	/*
	 * Main Screen Controls
	 */
	
	TextView tv_no_previous_bookings;
	TextView tv_flight;
	TextView tv_alternate_email;	
	
	ListView listView;
	RelativeLayout rl_alternate_email_booking_button;
	
	/**
	 * Shared backing list for MyCustomAdapter, which reads this field directly rather than keeping
	 * its own copy, so replacing it in onPostExecute changes what the adapter shows. It is also
	 * indexed by the row click listener, so positions must match the adapter's rows.
	 */
	private ArrayList<Object>  mData = null;
	private MyCustomAdapter mAdapter;
	
		
	/**
	 * Caches the child views of one inflated row and is stored as the row's tag, so findViewById
	 * runs only when a row is first inflated, not each time a recycled row is rebound.
	 */
	public static class ViewHolder
	{
		TextView textView_bookingNoLabel;
		TextView textView_bookingNo;
		TextView textView_bookedOnLabel;
		TextView textView_bookedOn;	
		
		TextView textView_NameLabel;
		TextView textView_Name;
		
		TextView textView_departAirportCode;
		TextView textView_toLabel;
		TextView textView_returnAirportCode;
		
		ImageView airlineIcon;
		ImageView imageView_airlineBgIcon;
		ImageView imageView_forwardArrow;
		ImageView imageView_ticketBg ;
	}
	
	/**
	 * Fills the booking list adapter from the latest bookings while a progress dialog is shown.
	 */
	private class clsInitList extends AsyncTask<FPLatestBookingsSO, Void, String> {
		ProgressDialog dialog;
		ArrayList<Object> items;
		
		protected void onPreExecute() {
			super.onPreExecute();			
			// The dialog is built in onPreExecute, on the main thread, and reads hashTable, so
			// hashTable must already be loaded before execute is called.
			dialog = new ProgressDialog(instance);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setMessage(hashTable.get("myBookingListScreen_dialogMsg"));
			dialog.show();			
						
		}

		protected String doInBackground(FPLatestBookingsSO... params) {		
			// A fresh list is built on each run and handed to a new adapter in onPostExecute, so
			// revisiting the screen does not append the same bookings a second time.
			items = new ArrayList<Object>();
			
			// Only the first argument is used; onStart always passes the screen's
			// fpLatestBookingsSO.
			FPLatestBookingsSO fpLatestBookingsSO = params[0];
			
			if (fpLatestBookingsSO != null) {
				
				if (fpLatestBookingsSO.getFpLatestBookingsRSVO() != null && fpLatestBookingsSO.getFpLatestBookingsRSVO().getFlightBookings() != null) {
					
					 // Copies the bookings in their received order, so row position i matches
					 // index i of the response list.
					 for (int i=0; i< fpLatestBookingsSO.getFpLatestBookingsRSVO().getFlightBookings().size(); i++) {					 
						
						flightBookingSO = new FlightBookingSO(); 
						flightBookingSO = fpLatestBookingsSO.getFpLatestBookingsRSVO().getFlightBookings().get(i);					
						items.add(flightBookingSO);
					}
					
								
				}
				else {
					
					// A null list tells onPostExecute to show the no-bookings text. A present
					// but empty booking list keeps the adapter, so an empty list is shown instead.
					items = null;
				}	
				
			
			}
			else {
				
				items = null;
			}
			
			return null;
		}	
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// The dialog is dismissed only if still showing and then dropped, so a later run
			// builds its own dialog.
			if (dialog != null) {
				if (dialog.isShowing()) {
					dialog.dismiss();
				}
				dialog = null;
			}
			
			// A null list clears mAdapter, but mData keeps its previous contents.
			if (items == null) {
				mAdapter = null;
			}
			else {
				mData = items;
				mAdapter = new MyCustomAdapter();
			}
			
			// Exactly one of the list or the no-bookings text is visible after each run.
			if (mAdapter == null) {
				listView.setVisibility(View.GONE);
				tv_no_previous_bookings.setVisibility(View.VISIBLE);
			}
			else {
				
				listView.setAdapter(mAdapter);
				tv_no_previous_bookings.setVisibility(View.GONE);
			}
			
		}
	}
	
	FPLatestBookingsSO fpLatestBookingsSO;
	ArrayList<FlightBookingSO> flightBookingsArray;
	FlightBookingSO flightBookingSO;
	
	/*
	 * Adapter Class
	 */
	private class MyCustomAdapter extends BaseAdapter {
		
		/**
		 * All rows use one layout, so the single type 0 and a type count of 1 let the ListView
		 * recycle any row for any position.
		 */
		private static final int TYPE_ITEM = 0;
	  	private static final int TYPE_MAX_COUNT = 1; 
	  	
	  	private LayoutInflater mInflater;	  	
	  	
	  	/**
	  	 * The inflater comes from the enclosing activity, so the adapter must be created while the
	  	 * screen is alive.
	  	 */
	  	public MyCustomAdapter() {	
	  		
	  		this.mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	  	}
	  	/**
	  	 * Appends to the shared mData and asks the ListView to redraw right away.
	  	 */
	  	public void addItem(final Object item) {
		    mData.add(item);
		    notifyDataSetChanged();
		}
	  	@Override
	  	public int getViewTypeCount() {
	  	return TYPE_MAX_COUNT;
	  	}
	  	@Override
	  	public int getCount() {
	  	return mData.size();
	  	}
	  	@Override
	  	public Object getItem(int position) {
	  	return mData.get(position);
	  	}
	  	@Override
	  	public long getItemId(int position) {
	  	// Rows have no stable IDs; the position itself is the ID.
	  	return position;
	  	}	
	
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;	
			
			// A null convertView means a new row is inflated and its holder filled; otherwise the
			// cached holder from the recycled row is reused.
			if (convertView == null) {	        
				holder = new ViewHolder();        
				convertView = mInflater.inflate(R.layout.air_check_my_booking_list_item, null); 
				holder.textView_bookingNoLabel = (TextView) convertView.findViewById(R.id.chk_book_book_lst_booking_number_label);
				holder.textView_bookingNo = (TextView) convertView.findViewById(R.id.chk_book_book_lst_booking_number_value);			
				holder.textView_bookedOnLabel = (TextView) convertView.findViewById(R.id.chk_book_book_lst_booked_On_label);
				holder.textView_bookedOn = (TextView) convertView.findViewById(R.id.chk_book_book_lst_booked_on_value);		
				holder.textView_NameLabel = (TextView) convertView.findViewById(R.id.chk_book_book_lst_name_label);
				holder.textView_Name = (TextView) convertView.findViewById(R.id.chk_book_book_lst_name_value);		
				holder.textView_departAirportCode = (TextView) convertView.findViewById(R.id.chk_book_book_lst_depart_airport_code);
				holder.textView_toLabel = (TextView) convertView.findViewById(R.id.chk_book_book_lst_to_label); 
				holder.textView_returnAirportCode = (TextView) convertView.findViewById(R.id.chk_book_book_lst_return_airport_code);
				holder.airlineIcon = (ImageView) convertView.findViewById(R.id.chk_book_book_lst_airline_logo);		
				holder.imageView_airlineBgIcon = (ImageView) convertView.findViewById(R.id.chk_book_book_lst_white_logo_bg);		
				holder.imageView_forwardArrow = (ImageView) convertView.findViewById(R.id.chk_book_book_lst_orange_button);		
				holder.imageView_ticketBg = (ImageView) convertView.findViewById(R.id.chk_book_book_lst_ticket_bg);
				
				convertView.setTag(holder);
	        }
			else {	        	
				holder = (ViewHolder)convertView.getTag();	        	
	        }
			
			// The booking for this row is written to the shared flightBookingSO field; the click
			// listener also writes that field.
			flightBookingSO = (FlightBookingSO) mData.get(position);			
			
			if (flightBookingSO != null) {
				
				int id = 0;	
				
				String bookingNoLabel, bookedOnLabel, nameLabel, toLabel;
				bookingNoLabel = hashTable.get("global_textLabel_bookingNo");
				bookedOnLabel = hashTable.get("global_textLabel_bookedOn");
				nameLabel = hashTable.get("global_screenText_name");
				toLabel = hashTable.get("global_textLabel_to");
				
				// Looks up a drawable named after the airline; 0 means no logo exists.
				id = getResourceID(flightBookingSO.getAirlineName());	
				
				holder.textView_bookingNoLabel.setText(bookingNoLabel);
				holder.textView_bookedOnLabel.setText(bookedOnLabel);
				holder.textView_NameLabel.setText(nameLabel);
				holder.textView_toLabel.setText(toLabel);	
				
				// The logo is set only when a matching drawable was found.
				if (id != 0) {		
					holder.airlineIcon.setImageResource(id);			
				}	
				holder.textView_bookingNo.setText(flightBookingSO.getBookingNumber());
				holder.textView_bookedOn.setText(ServiceUtilityFunctions.getCMBMultilinguleDate(instance, flightBookingSO.getBookedOn()));
				holder.textView_Name.setText(flightBookingSO.getTravelerName());
				holder.textView_departAirportCode.setText(flightBookingSO.getFromCity());
				holder.textView_returnAirportCode.setText(flightBookingSO.getToCity());
			}
			
			return convertView;
		}	
		
		
	}
	
	
	
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {		
		
		// Set before super.onCreate, which receives the layout to inflate.
		isMainMenuBGWithArrow = false;		
		super.onCreate(savedInstanceState, R.layout.home_userprofile_mybookings_listing_screen);		
		
		hashTable = RetrieveScreenContent.getContent(content_identifier, this);
		
		Intent myIntent = getIntent();
		// getExtras() is assumed to be non-null; the screen expects its booking data under the
		// "INIT_DATA" key.
		fpLatestBookingsSO = (FPLatestBookingsSO)myIntent.getExtras().get("INIT_DATA");
		
		// mData starts as an empty list and is replaced when clsInitList finishes with a non-null
		// result.
		mData = new ArrayList<Object>();	
		
		rl_alternate_email_booking_button = (RelativeLayout) findViewById(R.id.usr_prfl_myBooking_alternateEmail_btn_bg);
		
		tv_alternate_email = (TextView) findViewById(R.id.usr_prfl_myBooking_alternate_email_tv);
		tv_flight = (TextView) findViewById(R.id.usr_prfl_myBookings_flight_drop_down);
		tv_no_previous_bookings = (TextView) findViewById(R.id.usr_prfl_myBookings_no_previous_bookings_tv);
		
		rl_alternate_email_booking_button.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				CheckMyBookingScreen cmbScreen = new CheckMyBookingScreen();
				
				// Opens the booking lookup screen with a help menu, using localized submit, title
				// and back labels.
				AbstractMediator.pushScreenWithHelpMenu(instance, cmbScreen, SCREEN_WITH_HELP_MENU, "", 
											hashTable.get("global_menuLabel_submit"), hashTable.get("homeScreen_screenTitle_checkBooking"), 
											false, hashTable.get("global_buttonText_back"), null);
				
			}
		});
		
		listView = (ListView) findViewById(R.id.chk_book_list_customise_list) ;
				
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
								
				// A stored "user_guid" is taken as a live sign-in; without it, no details request
				// is made.
				if (AppPreference.getAppPreference(instance, "user_guid", null) != null) {
					
					flightBookingSO = (FlightBookingSO) mData.get(position);	
					
					// Kept in a field so dInitMemory can cancel the request if the screen is torn
					// down first.
					checkBookingMediator = new CheckBookingFlightDetailsMediator(instance);	
					
					CheckAirBookingListingSO checkBookingListingSO = new CheckAirBookingListingSO();
					checkBookingListingSO.setPnr(flightBookingSO.getPNR());
					checkBookingListingSO.setBookingNo(flightBookingSO.getBookingNumber());
					
					AbstractMediator.launchMediator(checkBookingMediator, 
							checkBookingListingSO, true);	
					
				}
				else {
					// Offers the user a route back to sign-in through the localized session
					// timeout popup.
					AbstractMediator.showPopupForCPSessionTimeOut(instance, 
							hashTable.get("global_screentitle_cheapoair"),
							hashTable.get("usr_prfl_alertMsg_signSession_timedOut"),
							hashTable.get("global_alertText_Ok"),
							hashTable.get("userprofile_globelText_signIn"),
							hashTable.get("global_menuLabel_submit"),
							hashTable.get("global_buttonText_back"));
				}				
				
				
			}
		});
		
		
	}
	
	@Override
	protected void onStart() {
		super.onStart();		
		
		isMainMenuClicked = false;	
		
		hashTable = null;
		
		// Content is reloaded on each start, before the list task runs, because onPreExecute and
		// the adapter read it.
		hashTable = RetrieveScreenContent.getContent(content_identifier, this);
		
		isMainMenuBGWithArrow = false;
		
		setHelpText(hashTable.get("usr_prfl_myBooking_helpText"));
		
		// Each start rebuilds the list from the same fpLatestBookingsSO, replacing any previous
		// adapter.
		new clsInitList().execute(fpLatestBookingsSO);		
		
		initScreenData();
				
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		
		// Regaining focus re-enables the main menu action, for example after the user returns from
		// another screen.
		if (hasFocus) {
			
			isMainMenuClicked = false;			
		}		
		super.onWindowFocusChanged(hasFocus);
	}
	
	@Override 
	protected void onStop() {		
		
		super.onStop();	
	}	
	
	/**
	 * Guards onMainMenuClicked so repeated taps pop this screen only once; it is reset in onStart
	 * and whenever the window regains focus.
	 */
	boolean isMainMenuClicked = false;
	
	@Override
	protected void onMainMenuClicked() {
		
		super.onMainMenuClicked();
		
		if (!isMainMenuClicked) {
			
			isMainMenuClicked = true;
			AbstractMediator.popScreen(this);
		}		
		
	}
	

	/**
	 * Sets the localized texts of the main screen controls.
	 */
	public void initScreenData(){
		
		tv_flight.setText(hashTable.get("global_screenText_flight"));
		tv_alternate_email.setText(hashTable.get("usr_prfl_myBooking_screenText_alternate_email"));
		tv_no_previous_bookings.setText(hashTable.get("usr_prfl_myBooking_screenText_noBookings"));
		
	}
	
	
	/**
	* This method will search if there exists any Airline Logo Icon for given Airline Name.
	* This method will automatically format the Airline name in order to formulate the exact Image Resource Id.
	*/
	int getResourceID(String imageName) {
		// Returns 0 for a null name or when no drawable matches.
		int id = 0;
		
		if (imageName != null) {
			String airlineName = "airline_icon_";	
			
			airlineName = airlineName + imageName;
			
			// For example, a name "XY-Z" becomes "airline_icon_xy_z" after the hyphen is replaced
			// and the text is lowercased, which fits resource naming rules.
			airlineName = airlineName.replaceAll("-", "_");
			
			airlineName = airlineName.toLowerCase();
			
			// Looks up the resource by name at runtime in this app's package.
			id = getResources().getIdentifier(airlineName, "drawable", getPackageName());
			
		} 
		
		return id;
	}
	
	
	
	CheckBookingFlightDetailsMediator checkBookingMediator = null;	

	@Override
	public void dInitMemory() {	
		
		// Detaches drawables from the whole view tree under the main layout before the references
		// are dropped.
		unbindDrawables(findViewById(R.id.home_userprofile_mybookings_listing_screen_main_layout));
		
		if (checkBookingMediator != null) {
			// Interrupts a details request that is still running.
			checkBookingMediator.cancel(true);
		}
		
		checkBookingMediator = null;
		
		// After this point, any method that reads these fields would fail, so this must be the
		// last call made on the screen.
		instance = null;
		content_identifier = null;
		hashTable = null;
		mAdapter = null;
		listView = null;
		rl_alternate_email_booking_button = null;
		tv_no_previous_bookings = null;
		tv_flight = null;
		tv_alternate_email = null;
		fpLatestBookingsSO = null;
		flightBookingsArray = null; 
		flightBookingSO = null;
		mData = null;
		
	}
	
	
	
	
	Hashtable<String, String> hashTable;
	
	/**
	 * Lists each localized content key this class reads from hashTable; it is passed to
	 * RetrieveScreenContent.getContent in both onCreate and onStart.
	 */
	String[] content_identifier = {
			"usr_prfl_myBooking_helpText",
			"myBookingListScreen_dialogMsg",
			"global_textLabel_bookingNo",
			"global_textLabel_bookedOn",
			"global_screenText_name",
			"global_textLabel_to",
			"global_menuLabel_submit",
			"homeScreen_screenTitle_checkBooking",
			"global_buttonText_back",
			"global_screenText_flight",
			"usr_prfl_myBooking_screenText_alternate_email",
			"usr_prfl_myBooking_screenText_noBookings",
			"global_screentitle_cheapoair",
			"usr_prfl_alertMsg_signSession_timedOut",
			"global_alertText_Ok",
			"userprofile_globelText_signIn",
			
	};
}
