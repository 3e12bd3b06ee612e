/*
 * Runs the launch screen: it shows the app version and a looping frame animation, prepares the
 * local SQLite database according to the version saved in preferences, then starts
 * HomeScreenMediaor with an AppContestVO. On a first launch (no saved "app_version") it picks the
 * price-summary A/B variant, resets the share-app flags and runs manageDatabase. When the saved
 * version differs from the installed one, it also reads the user's stored rows into the in-memory
 * lists before manageDatabase and writes them back afterwards through saveAllTravelerDataToDB. A
 * failure in manageDatabase sets isdatabaseError, which stops the mediator launch and leaves a
 * closing dialog on screen. Flags set in onCreate decide which analytics events logGAEvents sends
 * from onStop.
 */
package com.fp.cheapoair.Home.View;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.fp.cheapoair.Base.Domain.CriteoDeepLink.CriteoDeepLinkSearchCriteria;
import com.fp.cheapoair.Base.Mediator.AbstractMediator;
import com.fp.cheapoair.Base.Mediator.AppPreference;
import com.fp.cheapoair.Base.Service.AnalyticsTrackingUtility;
import com.fp.cheapoair.Base.Service.DataManager.Database;
import com.fp.cheapoair.Base.Service.DeviceInfoManager.DeviceInfoManager;
import com.fp.cheapoair.Base.View.BaseScreen;
import com.fp.cheapoair.Cheapoair;
import com.fp.cheapoair.Home.Domain.ApplicationLaunch.AppContestVO;
import com.fp.cheapoair.Home.Mediator.HomeScreenMediaor;
import com.fp.cheapoair.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class SplashScreen extends BaseScreen
{
	/**
	 * Drives the splash animation; mUpdateTimeTask posts itself back to this handler until
	 * isActive turns false.
	 */
	private Handler			mHandler			= new Handler();
	ImageView				imageViewAnimation;
	TextView				textViewAppLanguages;
	TextView				textViewAppVersion;
	Context					objContext;

	/**
	 * Cleared only in onDestroy; while true the animation task keeps re-posting itself every 45
	 * ms.
	 */
	boolean					isActive			= true;
	HomeScreenMediaor		homeScreenMediaor;
	/**
	 * Set by manageDatabase when its copy step throws; onCreate then skips database init and the
	 * mediator launch so only the error dialog remains.
	 */
	boolean					isdatabaseError		= false;
	/**
	 * Rows of DtPassengerInfo, 13 strings each, filled by getDataFromPreDatabase and reinserted by
	 * saveAllTravelerDataToDB on a version change.
	 */
	List<String[]>			PassengerDataList	= null;
	List<String[]>			memberShipDataList	= null;
	/**
	 * Rows of DtPaymentInfo, 13 strings each; the last entry holds PaxType as a decimal string.
	 */
	List<String[]>			PaymentDataList		= null;
	/**
	 * Rows of DTRecentSearches, 35 strings each, where array index i holds table column i + 1.
	 */
	List<String[]>			RecentSearchDataList = null;
	List<String[]>			RecentBookingsDataList = null;
	boolean					isContest	= false;
	/**
	 * True only on the version-change path; logGAEvents then sends the application-update event.
	 */
	boolean					isAppUpdate	= false;
	/**
	 * True only in the launch that first assigns the price-summary variant, so the variant event
	 * is sent once per install.
	 */
	boolean					isPriceSummaryCodeCalled = false;
	
	/**
	 * Search criteria from the launch intent extra "INIT_DATA"; stays null when the intent has no
	 * extras and is passed on to the mediator as is.
	 */
	CriteoDeepLinkSearchCriteria criteoDeepLinkSearchCriteria = null;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home_splash_screen);
		objContext = this;
		
		Intent myIntent = getIntent();
	    Bundle bundle = myIntent.getExtras();
	    if (bundle != null) {
	    	criteoDeepLinkSearchCriteria = (CriteoDeepLinkSearchCriteria) bundle.get("INIT_DATA");
	    	
	    }
	    
		// Reset on every launch so the help text can be shown again in this session.
		AppPreference.setAppPreference(this, "ishelpTextShown", false);
		textViewAppVersion = (TextView) findViewById(R.id.splash_screen_version);
		textViewAppVersion.setText(getResources().getString(R.string.splash_screen_label_version) + ": " + DeviceInfoManager.getApplicationVersionName(this));
		textViewAppLanguages = (TextView) findViewById(R.id.splash_screen_language);
		textViewAppLanguages.setText("Language supported: English");
		imageViewAnimation = (ImageView) findViewById(R.id.splash_screen_animation);
		// Clears any pending copy of the task before posting, so only one animation loop runs from
		// this handler; the first frame change follows after 30 ms.
		mHandler.removeCallbacks(mUpdateTimeTask);
		mHandler.postDelayed(mUpdateTimeTask, 30);
		// The lists are created before any database step because getDataFromPreDatabase adds to
		// them and saveAllTravelerDataToDB iterates them.
		PassengerDataList	= new ArrayList<String[]>();
		PaymentDataList		= new ArrayList<String[]>();
		memberShipDataList	= new ArrayList<String[]>();
		RecentSearchDataList = new ArrayList<String[]>();
		RecentBookingsDataList = new ArrayList<String[]>();
		
		// Any connection left from an earlier run is closed and released before a fresh one is
		// opened for the version checks below.
		Database.closeDBConnection();
		Database.deinitDBConnection();
		
		// To check new price summary screen for Application updates
		Database.openDatabaseAndSetupFunctions(this);
		// A null or empty saved version means the database has never been prepared, so this branch
		// handles a first launch; the stored row copy is skipped because there is nothing to carry
		// over.
		if (AppPreference.getAppPreference(this.objContext, "app_version", "") == null || AppPreference.getAppPreference(this.objContext, "app_version", "").equalsIgnoreCase(""))
		{
			managePriceSummaryScreen();
			manageShareApp();
			manageDatabase();
			isContest = false;
			AppPreference.setAppPreference(this.objContext, "check_app_update", true);
		}
		else if (!AppPreference.getAppPreference(this.objContext, "app_version", "").equalsIgnoreCase(DeviceInfoManager.getApplicationVersionName(this.objContext)))
		{
			managePriceSummaryScreen();
			manageShareApp();
			// Order matters: rows are read before manageDatabase runs and written back after it,
			// so the user's saved data is carried across that step.
			getDataFromPreDatabase();
			manageDatabase();
			saveAllTravelerDataToDB();
			isContest = false;
			// Also marks check_app_update so a later screen can react to the update.
			isAppUpdate = true;
			AppPreference.setAppPreference(this.objContext, "check_app_update", true);
		}
		
		homeScreenMediaor = new HomeScreenMediaor(this);
		// The contest flag is passed to the mediator as the string "true" or "false", not as a
		// boolean.
		AppContestVO appContestVO = new AppContestVO();
		appContestVO.setCriteoDeepLinkSearchCriteria(criteoDeepLinkSearchCriteria);
		if(isContest)
			appContestVO.setBlnContest("true");
		else
			appContestVO.setBlnContest("false");
		
		// Skipped after a failed manageDatabase, leaving the non-cancelable error dialog as the
		// only way out.
		if (!isdatabaseError)
		{
			// Reopened here because getDataFromPreDatabase and saveAllTravelerDataToDB close the
			// connection when they finish.
			Database.openDatabaseAndSetupFunctions(this);
			Database.initDatabase();
			AbstractMediator.launchMediatorWithoutProgress(homeScreenMediaor, appContestVO);
		}
	}
	
	@Override
	protected void onStart()
	{
		super.onStart();
	}
	
	@Override
	protected void onStop()
	{
		super.onStop();
		// Events are sent on stop rather than in onCreate, so they fire once the splash leaves the
		// screen.
		logGAEvents();
	}

	/**
	 * Sends one update event when isAppUpdate is set, and when the variant was assigned in this
	 * launch, one event naming which price summary screen the saved preference selects.
	 */
	public void logGAEvents()
	{
		if(isAppUpdate)
		{
			AnalyticsTrackingUtility.generateGAEvent("Campaign - Application Updates", "", 0L);
		}
		if(isPriceSummaryCodeCalled)
		{
			if(AppPreference.getAppPreference(this, "ab_testing_display_new_price_summary", false))
			{
				AnalyticsTrackingUtility.generateGAEvent("Air New Price Screen Displayed", "", 0L);
			}
			else
			{
				AnalyticsTrackingUtility.generateGAEvent("Air Old Price Screen Displayed", "", 0L);
			}
		}
	}
	
	/**
	 * Back pops this screen and the root screen; every key, back or not, returns true, so no key
	 * reaches the default handling while the splash is shown.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			AbstractMediator.popScreen(this);
			AbstractMediator.popScreen((BaseScreen)Cheapoair.getRoot());
		}
		return true;
	}

	/**
	 * On success saves the installed version under "app_version", so the next launch with the same
	 * version takes neither branch in onCreate. On failure the version is not saved, so the next
	 * launch tries again.
	 */
	public void manageDatabase()
	{
		try
		{
			Database.copyDataBase();
			AppPreference.setAppPreference(this.objContext, "app_version", DeviceInfoManager.getApplicationVersionName(this));
		}
		catch (IOException e)
		{
			isdatabaseError = true;
			e.printStackTrace();
			AlertDialog.Builder alertDialog = new AlertDialog.Builder(this.objContext);
			alertDialog.setInverseBackgroundForced(true);
			// Not cancelable, so the only way out is the button, which pops this screen and the
			// root screen.
			alertDialog.setCancelable(false);
			alertDialog.setTitle("Cheapoair");
			alertDialog.setMessage("The application failed to initialize. Please close the application and start again.");
			alertDialog.setNegativeButton("Close Application", new DialogInterface.OnClickListener()
			{
				// Casts objContext back to BaseScreen; this works because onCreate set it to this
				// activity.
				public void onClick(DialogInterface dialog, int which)
				{
					dialog.cancel();
					AbstractMediator.popScreen((BaseScreen)SplashScreen.this.objContext);
					AbstractMediator.popScreen((BaseScreen)Cheapoair.getRoot());
				}
			});
			alertDialog.show();
		}
		catch (Exception e)
		{
			isdatabaseError = true;
			e.printStackTrace();
			AlertDialog.Builder alertDialog = new AlertDialog.Builder(this.objContext);
			alertDialog.setInverseBackgroundForced(true);
			alertDialog.setCancelable(false);
			alertDialog.setTitle("Cheapoair");
			alertDialog.setMessage("The application failed to load. Please close the application and try again.");
			alertDialog.setNegativeButton("Close Application", new DialogInterface.OnClickListener()
			{
				public void onClick(DialogInterface dialog, int which)
				{
					dialog.cancel();
					AbstractMediator.popScreen((BaseScreen)SplashScreen.this.objContext);
					AbstractMediator.popScreen((BaseScreen)Cheapoair.getRoot());
				}
			});
			alertDialog.show();
		}
	}

	// Cycles through the animation frame drawables every 45 ms while active
	private Runnable	mUpdateTimeTask	= new Runnable()
											{
												// Frame offset: counts 1 to 30, then wraps to 0 on
												// the 31st step, so 31 consecutive values are added
												// to the base value below.
												int	count	= 0;
												public void run()
												{
													count++;
													if (count > 30)
													{
														count = 0;
													}
													if (imageViewAnimation != null)
													{
														// The resource shown is the fixed base value plus
														// count, so frames must sit at consecutive resource
														// values from that base.
														imageViewAnimation.setImageResource(2130838049 + count);
													}
													if (isActive)
													{
														mHandler.postDelayed(this, 45);
													}
												};
											};

	/**
	 * Reads each user table into its list. Each table has its own try, so a missing table or
	 * column skips only that table. Ends by closing the connection so manageDatabase starts
	 * without one open.
	 */
	private void getDataFromPreDatabase()
	{
		try
		{
			String queryPassengerString = "SELECT * FROM DtPassengerInfo";
			String queryPaymentString = "SELECT * FROM DtPaymentInfo";
			String queryMemberShip = "SELECT * FROM DtTravelerMembership";
			String queryRecentSerachString = "SELECT * FROM DTRecentSearches";
			String queryRecentBookingsString = "SELECT * FROM DTBookingInfo";
			
			Cursor curPassengerData;
			Cursor curPaymentData;
			Cursor curMemberShipData;
			Cursor curRecentSerachData;
			Cursor curRecentBookingsData;
			
			// A null connection skips every read and leaves all lists empty, so
			// saveAllTravelerDataToDB then inserts nothing.
			SQLiteDatabase database = Database.getDBConnection(objContext);
			
			if(database!=null){
				try{
				// fetch passenger data which are already inserted in to db
				curPassengerData = database.rawQuery(queryPassengerString, null);
				if (curPassengerData != null)
				{
					String[] tempPassenger = null;
					if (curPassengerData.moveToFirst())
					{
						do
						{
							tempPassenger = new String[13];
							tempPassenger[0] = curPassengerData.getString(0); // title
							tempPassenger[1] = curPassengerData.getString(1); // first Name
							tempPassenger[2] = curPassengerData.getString(2); // middle name
							tempPassenger[3] = curPassengerData.getString(3); // last name
							tempPassenger[4] = curPassengerData.getString(4); // gender
							tempPassenger[5] = curPassengerData.getString(5); // dob
							tempPassenger[6] = curPassengerData.getString(6); // seat preference
							tempPassenger[7] = curPassengerData.getString(7); // meal preference
							tempPassenger[8] = curPassengerData.getString(8); // special service
							tempPassenger[9] = curPassengerData.getString(9); // tsa no Redress
							tempPassenger[10] = curPassengerData.getString(10); // frequent flyer
							// PaxType and TravelerID are integer columns; default to 0 when absent
							if(curPassengerData.getColumnCount()>=13)
							{
								// getInt plus "" turns the integer into its decimal string, e.g. 2
								// becomes "2", which parses back when reinserted.
								tempPassenger[11] = curPassengerData.getInt(11)+""; // PaxType
								tempPassenger[12] = curPassengerData.getInt(12)+""; // TravelerID
							}
							else
							{
								tempPassenger[11] = 0+""; // PaxType
								tempPassenger[12] = 0+""; // TravelerID
							}
							
							PassengerDataList.add(tempPassenger);
						}
						while (curPassengerData.moveToNext());
					}
					curPassengerData.close();
				}
				}catch(SQLiteException sqLiteException){
					sqLiteException.printStackTrace();
				}
			}
			
			if(database!=null){
				try{
				// fetch payment data which are already inserted in to db
				curPaymentData = database.rawQuery(queryPaymentString, null);
				if (curPaymentData != null)
				{
					String[] tempPayment = null;
					if (curPaymentData.moveToFirst())
					{
						do
						{
							tempPayment = new String[13];
							tempPayment[0] = curPaymentData.getString(0); // Address1
							tempPayment[1] = curPaymentData.getString(1); // Address2
							tempPayment[2] = curPaymentData.getString(2); // city
							tempPayment[3] = curPaymentData.getString(3); // state
							tempPayment[4] = curPaymentData.getString(4); // country
							tempPayment[5] = curPaymentData.getString(5); // zip code
							tempPayment[6] = curPaymentData.getString(6); // billing phone
							tempPayment[7] = curPaymentData.getString(7); // contact phone
							tempPayment[8] = curPaymentData.getString(8); // email
							tempPayment[9] = curPaymentData.getString(9); // FlatNumber
							tempPayment[10] = curPaymentData.getString(10); // BillingCountryCode
							tempPayment[11] = curPaymentData.getString(11); // ContactCountryCode
							
							// PaxType is an integer column; default to 0 when absent
							if(curPaymentData.getColumnCount()>=13)
							{
								tempPayment[12] = curPaymentData.getInt(12)+""; // PaxType
							}
							else
							{
								tempPayment[12] = 0+""; // PaxType
							}
							
							PaymentDataList.add(tempPayment);
						}
						while (curPaymentData.moveToNext());
					}
					curPaymentData.close();
				}
				}catch(SQLiteException sqLiteException){
					sqLiteException.printStackTrace();
				}
			}
			
			if(database!=null){
				try{
					// read membership data which are already inserted in to db; rows are not kept
					curMemberShipData = database.rawQuery(queryMemberShip, null);
					if (curMemberShipData != null)
					{
						String[] tempMemberShip = null;
						if (curMemberShipData.moveToFirst())
						{
							do
							{
								// Columns ID which is integer
								tempMemberShip = new String[3];
								// Parsing and concatenating normalises the ID text, e.g. "007"
								// becomes "7".
								tempMemberShip[0] = Integer.parseInt(curMemberShipData.getString(0))+""; // ID
								tempMemberShip[1] = curMemberShipData.getString(1); // Type
								tempMemberShip[2] = curMemberShipData.getString(2); // Code
							}
							while (curMemberShipData.moveToNext());
						}
						curMemberShipData.close();
					}
					}catch(SQLiteException sqLiteException){
						sqLiteException.printStackTrace();
					}
			}
			
			if(database!=null){
				try{
					// fetch recent search data which are already inserted in to db
					curRecentSerachData = database.rawQuery(queryRecentSerachString, null);
					if (curRecentSerachData != null)
					{
						String[] tempRecentSearch = null;
						if (curRecentSerachData.moveToFirst())
						{
							do
							{
								// Column 0 is never read; columns 1 to 35 map to array indices 0
								// to 34, so the reinserted row does not carry the old first
								// column.
								tempRecentSearch = new String[35];
								tempRecentSearch[0] = curRecentSerachData.getString(1); // TypeOfTrip
								tempRecentSearch[1] = curRecentSerachData.getString(2); // ClassOfService
								tempRecentSearch[2] = curRecentSerachData.getString(3); // NumAdults
								tempRecentSearch[3] = curRecentSerachData.getString(4); // NumSeniors
								tempRecentSearch[4] = curRecentSerachData.getString(5); // NumChild
								tempRecentSearch[5] = curRecentSerachData.getString(6); // NumInfantInLap
								tempRecentSearch[6] = curRecentSerachData.getString(7); // NumInfantOnSeat
								
								tempRecentSearch[7] = curRecentSerachData.getString(8); // DirectFlight
								tempRecentSearch[8] = curRecentSerachData.getString(9); // DepartCountryCode
								
								tempRecentSearch[9] = curRecentSerachData.getString(10); // DepartAirport1
								tempRecentSearch[10] = curRecentSerachData.getString(11); // ArrivalAirport1
								tempRecentSearch[11] = curRecentSerachData.getString(12); // SelectedDepartDate1
								tempRecentSearch[12] = curRecentSerachData.getString(13); // SelectedReturnDate1
								tempRecentSearch[13] = curRecentSerachData.getString(14); // DepartTime1
								tempRecentSearch[14] = curRecentSerachData.getString(15); // ReturnTime1
								
								tempRecentSearch[15] = curRecentSerachData.getString(16); // DepartAirport2
								tempRecentSearch[16] = curRecentSerachData.getString(17); // ArrivalAirport2
								tempRecentSearch[17] = curRecentSerachData.getString(18); // SelectedDepartDate2
								tempRecentSearch[18] = curRecentSerachData.getString(19); // DepartTime2
								
								tempRecentSearch[19] = curRecentSerachData.getString(20); // DepartAirport3
								tempRecentSearch[20] = curRecentSerachData.getString(21); // ArrivalAirport3
								tempRecentSearch[21] = curRecentSerachData.getString(22); // SelectedDepartDate3
								tempRecentSearch[22] = curRecentSerachData.getString(23); // DepartTime3
								
								tempRecentSearch[23] = curRecentSerachData.getString(24); // DepartAirport4
								tempRecentSearch[24] = curRecentSerachData.getString(25); // ArrivalAirport4
								tempRecentSearch[25] = curRecentSerachData.getString(26); // SelectedDepartDate4
								tempRecentSearch[26] = curRecentSerachData.getString(27); // DepartTime4
								
								tempRecentSearch[27] = curRecentSerachData.getString(28); // DepartAirport5
								tempRecentSearch[28] = curRecentSerachData.getString(29); // ArrivalAirport5
								tempRecentSearch[29] = curRecentSerachData.getString(30); // SelectedDepartDate5
								tempRecentSearch[30] = curRecentSerachData.getString(31); // DepartTime5
								
								tempRecentSearch[31] = curRecentSerachData.getString(32); // DepartAirport6
								tempRecentSearch[32] = curRecentSerachData.getString(33); // ArrivalAirport6
								tempRecentSearch[33] = curRecentSerachData.getString(34); // SelectedDepartDate6
								tempRecentSearch[34] = curRecentSerachData.getString(35); // DepartTime6
								
								RecentSearchDataList.add(tempRecentSearch);
							}
							while (curRecentSerachData.moveToNext());
						}
						curRecentSerachData.close();
					}
					}catch(SQLiteException sqLiteException){
						sqLiteException.printStackTrace();
					}
			}
			
			if(database!=null){
				try{
					// fetch recent bookings data which are already inserted in to db
					curRecentBookingsData = database.rawQuery(queryRecentBookingsString, null);
					if (curRecentBookingsData != null)
					{
						String[] tempRecentBookings = null;
						if (curRecentBookingsData.moveToFirst())
						{
							do
							{
								// As with recent searches, column 0 is not copied; columns 1 to 3
								// fill indices 0 to 2.
								tempRecentBookings = new String[3];
								tempRecentBookings[0] = curRecentBookingsData.getString(1); // BookingNumber
								tempRecentBookings[1] = curRecentBookingsData.getString(2); // BookingDate
								tempRecentBookings[2] = curRecentBookingsData.getString(3); // BookingType
								
								RecentBookingsDataList.add(tempRecentBookings);
							}
							while (curRecentBookingsData.moveToNext());
						}
						curRecentBookingsData.close();
					}
					}catch(SQLiteException sqLiteException){
						sqLiteException.printStackTrace();
					}
			}
			
			// Closes both the handle and the shared connection held by Database, so the next
			// getDBConnection call starts fresh.
			if (database!=null && database.isOpen())
			{
				database.close();
				Database.closeDBConnection();
			}
		}
		catch (SQLiteException localSQLiteException)
		{
			localSQLiteException.printStackTrace();
		}
	}
	
	/**
	 * Writes the lists read by getDataFromPreDatabase back into the tables after manageDatabase,
	 * mapping each array index to its named column; each table has its own try so one failing
	 * table does not stop the others.
	 */
	void saveAllTravelerDataToDB()
	{
		try
		{
			SQLiteDatabase database = Database.getDBConnection(objContext);
			if(database!=null){
				try{
					// Indices follow getDataFromPreDatabase: 0 to 10 are text, 11 and 12 are
					// integers held as strings.
					for(int i = 0;i<PassengerDataList.size();i++)
					{
						String[] tempPassenger = PassengerDataList.get(i);
						
						ContentValues values = new ContentValues();
						values.put("Title", tempPassenger[0]);
						values.put("FirstName",tempPassenger[1]);
						values.put("MiddleName", tempPassenger[2]);
						values.put("LastName", tempPassenger[3]);
						values.put("Gender", tempPassenger[4]);
						values.put("DOB", tempPassenger[5]);
						values.put("SeatPreference", tempPassenger[6]);
						values.put("MealPreference", tempPassenger[7]);
						values.put("SpecialService", tempPassenger[8]);
						values.put("TSARedress", tempPassenger[9]);
						values.put("FrequentFlyer", tempPassenger[10]);
						// Integer.parseInt gets only strings produced from getInt or the "0"
						// default, so these values parse.
						values.put("PaxType", Integer.parseInt(tempPassenger[11]));
						values.put("TravelerID", Integer.parseInt(tempPassenger[12]));
						database.insert("DtPassengerInfo", null, values);
					}
				}catch(SQLiteException sqLiteException){
					sqLiteException.printStackTrace();
				}
				
				try{
					for(int i = 0;i<memberShipDataList.size();i++)
					{
						String[] tempPassenger = memberShipDataList.get(i);
						
						ContentValues values = new ContentValues();
						values.put("ID", Integer.parseInt(tempPassenger[0]));
						values.put("Type",tempPassenger[1]);
						values.put("Code", tempPassenger[2]);
						values.put("Number", tempPassenger[3]);
						database.insert("DtTravelerMembership", null, values);
					}
				}catch(SQLiteException sqLiteException){
					sqLiteException.printStackTrace();
				}
				
				try{
					// Index 12 is PaxType, stored as an integer after parsing the string read
					// earlier.
					for(int i = 0;i<PaymentDataList.size();i++)
					{
						String[] tempPayment = PaymentDataList.get(i);
						
						ContentValues values = new ContentValues();
						values.put("Address1", tempPayment[0]);
						values.put("Address2",tempPayment[1]);
						values.put("city", tempPayment[2]);
						values.put("state", tempPayment[3]);
						values.put("country", tempPayment[4]);
						values.put("zip", tempPayment[5]);
						values.put("billingphone", tempPayment[6]);
						values.put("contactphone", tempPayment[7]);
						values.put("email", tempPayment[8]);
						values.put("FlatNumber", tempPayment[9]);
						values.put("BillingCountryCode", tempPayment[10]);
						values.put("ContactCountryCode", tempPayment[11]);
						values.put("PaxType", Integer.parseInt(tempPayment[12]));
						database.insert("DtPaymentInfo", null, values);
					}
				}catch(SQLiteException sqLiteException){
					sqLiteException.printStackTrace();
				}
				
				try{
					for(int i = 0;i<RecentSearchDataList.size();i++)
					{
						String[] tempRecentSearch = RecentSearchDataList.get(i);
						
						// Array index i goes to the column read from position i + 1, so the old
						// first column is not supplied and the table fills it itself.
						ContentValues values = new ContentValues();
						values.put("TypeOfTrip", tempRecentSearch[0]);
						values.put("ClassOfService",tempRecentSearch[1]);
						values.put("NumAdults", tempRecentSearch[2]);
						values.put("NumSeniors", tempRecentSearch[3]);
						values.put("NumChild", tempRecentSearch[4]);
						values.put("NumInfantInLap", tempRecentSearch[5]);
						values.put("NumInfantOnSeat", tempRecentSearch[6]);
						values.put("DirectFlight", tempRecentSearch[7]);
						values.put("DepartCountryCode", tempRecentSearch[8]);
						
						values.put("DepartAirport1", tempRecentSearch[9]);
						values.put("ArrivalAirport1", tempRecentSearch[10]);
						values.put("SelectedDepartDate1", tempRecentSearch[11]);
						values.put("SelectedReturnDate1", tempRecentSearch[12]);
						values.put("DepartTime1", tempRecentSearch[13]);
						values.put("ReturnTime1", tempRecentSearch[14]);
						
						values.put("DepartAirport2", tempRecentSearch[15]);
						values.put("ArrivalAirport2", tempRecentSearch[16]);
						values.put("SelectedDepartDate2", tempRecentSearch[17]);
						values.put("DepartTime2", tempRecentSearch[18]);
						
						values.put("DepartAirport3", tempRecentSearch[19]);
						values.put("ArrivalAirport3", tempRecentSearch[20]);
						values.put("SelectedDepartDate3", tempRecentSearch[21]);
						values.put("DepartTime3", tempRecentSearch[22]);
						
						values.put("DepartAirport4", tempRecentSearch[23]);
						values.put("ArrivalAirport4", tempRecentSearch[24]);
						values.put("SelectedDepartDate4", tempRecentSearch[25]);
						values.put("DepartTime4", tempRecentSearch[26]);
						
						values.put("DepartAirport5", tempRecentSearch[27]);
						values.put("ArrivalAirport5", tempRecentSearch[28]);
						values.put("SelectedDepartDate5", tempRecentSearch[29]);
						values.put("DepartTime5", tempRecentSearch[30]);
						
						values.put("DepartAirport6", tempRecentSearch[31]);
						values.put("ArrivalAirport6", tempRecentSearch[32]);
						values.put("SelectedDepartDate6", tempRecentSearch[33]);
						values.put("DepartTime6", tempRecentSearch[34]);
						database.insert("DTRecentSearches", null, values);
					}
				}catch(SQLiteException sqLiteException){
					sqLiteException.printStackTrace();
				}
				
				try{
					// Only number, date and type are written; the first column of the old booking
					// row was not read.
					for(int i = 0;i<RecentBookingsDataList.size();i++)
					{
						String[] tempRecentBookings = RecentBookingsDataList.get(i);
						
						ContentValues values = new ContentValues();
						values.put("BookingNumber", tempRecentBookings[0]);
						values.put("BookingDate",tempRecentBookings[1]);
						values.put("BookingType", tempRecentBookings[2]);
						database.insert("DTBookingInfo", null, values);
					}
				}catch(SQLiteException sqLiteException){
					sqLiteException.printStackTrace();
				}
				
				// The database != null check repeats the outer guard; the close mirrors the one in
				// getDataFromPreDatabase so onCreate can reopen cleanly.
				if (database!=null && database.isOpen())
				{
					database.close();
					Database.closeDBConnection();
				}
			}
		}
		catch (SQLiteException sqLiteException)
		{
			sqLiteException.printStackTrace();
		}
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// Stops the animation task from re-posting after its current run.
		isActive = false;
		// Cancels the mediator only when one was created and is still running, e.g. when the
		// splash is destroyed before the home screen loads.
		if (homeScreenMediaor != null && !homeScreenMediaor.isCancelled())
		{
			homeScreenMediaor.cancel(true);
		}
		finish();
	}

	@Override
	public void dInitMemory()
	{
		// Drops the view drawables and nulls every reference so the destroyed screen does not keep
		// its views, lists or context alive.
		unbindDrawables(findViewById(R.id.home_splash_screen_main_layout));
		mHandler = null;
		imageViewAnimation = null;
		textViewAppLanguages = null;
		textViewAppVersion = null;
		objContext = null;
		homeScreenMediaor = null;
		PassengerDataList = null;
		memberShipDataList = null;
		PaymentDataList = null;
		RecentSearchDataList = null;
		RecentBookingsDataList = null;
	}
	
	/**
	 * Turns off both share-app flags; called on first launch and on every version change.
	 */
	void manageShareApp()
	{
		AppPreference.setAppPreference(this.objContext, "share_app_applicable", false);
		AppPreference.setAppPreference(this.objContext, "app_with_share_feature", false);
	}
	
	/**
	 * The "ab_testing_price_summary_applied" guard means the variant is drawn once per install and
	 * kept across later updates; isPriceSummaryCodeCalled then lets onStop report the variant
	 * once.
	 */
	void managePriceSummaryScreen()
	{
		if(!AppPreference.getAppPreference(this.objContext, "ab_testing_price_summary_applied", false))
		{
			boolean showNewPriceSummary = false;
			showNewPriceSummary = unbiased();
			if(showNewPriceSummary)
			{
				AppPreference.setAppPreference(this.objContext, "ab_testing_display_new_price_summary", true);	
			}
			else
			{
				AppPreference.setAppPreference(this.objContext, "ab_testing_display_new_price_summary", false);
			}
			AppPreference.setAppPreference(this.objContext, "ab_testing_price_summary_applied", true);
			isPriceSummaryCodeCalled = true;
		}
	}
	
	public boolean biased(){
	    // Math.random returns a value in [0, 1), so this is true about half the time.
	    return Math.random() < 0.5;
	}

	// Draws pairs until they differ, giving a fair coin flip
	public boolean unbiased(){
	   boolean first, second;
	   // For any chance p of true, the pairs (true, false) and (false, true) each occur with
	   // chance p(1 − p), so returning the first of an unequal pair gives true and false equally;
	   // equal pairs are drawn again.
	   do {
		      first = biased();
		      second = biased();
		   } while(first == second);
	   return first;
	 }
	
}
