/*
 * Acts as the signed-in hub of the user profile: five rows open my details, billing details,
 * co-travelers, bookings and password change, and a sign-out link ends the session. Each row first
 * checks the user_guid preference. If it is present, a PasswordChangeSO carrying that guid is
 * handed to a mediator, or for the password row straight to ChangePasswordScreen; if it is
 * missing, a session-timeout popup appears. All labels come from hashTable, loaded in onStart, so
 * initScreenData and every click handler rely on onStart having run. Mediators are kept in fields
 * so dInitMemory can cancel them at teardown.
 */
package com.fp.cheapoair.UserProfile.View;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fp.cheapoair.Base.Mediator.AbstractMediator;
import com.fp.cheapoair.Base.Mediator.AppPreference;
import com.fp.cheapoair.Base.Service.DataManager.DatabaseUtility;
import com.fp.cheapoair.Base.View.BaseScreen;
import com.fp.cheapoair.Base.View.RetrieveScreenContent;
import com.fp.cheapoair.R;
import com.fp.cheapoair.UserProfile.Domain.PasswordChangeSO;
import com.fp.cheapoair.UserProfile.Mediator.GetCoTravelerDetailsMediator;
import com.fp.cheapoair.UserProfile.Mediator.GetCreditCardDetailsMediator;
import com.fp.cheapoair.UserProfile.Mediator.GetMyBookingsMediator;
import com.fp.cheapoair.UserProfile.Mediator.GetMyDetailsMediator;
import com.fp.cheapoair.UserProfile.Service.UserProfileDatabaseUtility;

import java.util.Hashtable;

public class MainScreen extends BaseScreen
{
	TextView tv_welcome;
	TextView tv_username;
	TextView tv_sceenDeatils;
	TextView tv_myDetails;
	TextView tv_billingDetails;
	TextView tv_coTravelers;
	TextView tv_myBookings;
	TextView tv_password;
	TextView tv_signout;
	
	
	LinearLayout ll_myDetails;
	LinearLayout ll_billingDetails;
	LinearLayout ll_coTravelers;
	LinearLayout ll_myBookings;
	LinearLayout ll_password;
	
	SignInScreen signIn;
	
	
	//guards against handling the main menu click more than once
	boolean isMainMenuClicked = false;
	
	/**
	 * Label text keyed by the content_identifier entries. It is null until onStart fills it, and
	 * null again after dInitMemory.
	 */
	Hashtable<String, String> hashTable = null;
	String[] content_identifier = { "global_screentitle_cheapoair",
			"userProfile_signOut_confirmation",
			"baseScreen_btntxt_cancel",
			"global_alertText_Yes",
			"global_alertText_Ok",
			"usr_prfl_changePswd_screenTitle",
			"global_buttonText_back",
			"userprofile_globelText_signIn",
			"global_menuLabel_submit",
			"usr_prfl_mainScreen_screenText_welcome",
			"usr_prfl_mainScreen_screenText_screenInfo",
			"usr_prfl_myDetails_screenTitle",
			"usr_prfl_billingDetails_screenTitle",
			"usr_prfl_coTravelers_screenTitle",
			"userprofile_globelText_signOut",
			"usr_prfl_mainScreen_imageText_pswd",
			"usr_prfl_alertMsg_signSession_timedOut",
			"usr_prfl_myBookings_screenTitle",
			"usr_prfl_mainScreen_helpText",
			"homeScreen_screenTitle_checkBooking"};
	
	/**
	 * Each field holds the last mediator its row launched and is replaced on every click, so
	 * dInitMemory cancels only the most recent one per row.
	 */
	GetCreditCardDetailsMediator getCreditCardDetailsMediator = null;
	GetCoTravelerDetailsMediator coTravelerMediator = null;
	GetMyDetailsMediator getMyDetailsMediator = null;
	GetMyBookingsMediator getMyBookingMediator = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		// Set ahead of super.onCreate, so it already holds false while the base setup runs.
		isMainMenuBGWithArrow = false;
		super.onCreate(savedInstanceState, R.layout.home_user_profile_main_screen);
		
		tv_welcome = (TextView) findViewById(R.id.home_usr_prfl_main_screen_welcome_tv);
		tv_username = (TextView) findViewById(R.id.home_usr_prfl_main_screen_username_tv);
		tv_sceenDeatils = (TextView) findViewById(R.id.home_usr_prfl_main_screen_details_tv);
		tv_myDetails = (TextView) findViewById(R.id.usr_prfl_my_details_tv);
		tv_billingDetails = (TextView) findViewById(R.id.usr_prfl_billing_details_tv);
		tv_coTravelers = (TextView) findViewById(R.id.usr_prfl_co_travelers_tv);
		tv_myBookings = (TextView) findViewById(R.id.usr_prfl_myBooking_details_tv);
		tv_password = (TextView) findViewById(R.id.usr_prfl_password_tv);
		tv_signout = (TextView) findViewById(R.id.usr_prfl_signout_tv);
		
		ll_myDetails = (LinearLayout) findViewById(R.id.usr_prfl_my_dtl_layout);
		ll_billingDetails = (LinearLayout) findViewById(R.id.usr_prfl_billing_dtl_layout);
		ll_coTravelers = (LinearLayout) findViewById(R.id.usr_prfl_co_traveler_layout);
		ll_myBookings = (LinearLayout) findViewById(R.id.usr_prfl_my_booking_layout);
		ll_password = (LinearLayout) findViewById(R.id.usr_prfl_password_layout);
		
		setAppEntryPoint(1);
		
		ll_myDetails.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				// A missing user_guid means no signed-in session, so the row shows the timeout
				// popup instead of launching a request.
				if(AppPreference.getAppPreference(instance, "user_guid", null) != null)
				{
					PasswordChangeSO passwordChangeSO = new PasswordChangeSO();
					passwordChangeSO.setUserGuid(AppPreference.getAppPreference(instance, "user_guid", null));
					// Every row sends the fixed user id "0" together with the stored guid.
					passwordChangeSO.setUserId("0");
					getMyDetailsMediator = new GetMyDetailsMediator(instance);
					AbstractMediator.launchMediator(getMyDetailsMediator, passwordChangeSO, false);
				}
				else
					AbstractMediator.showPopupForCPSessionTimeOut(instance, hashTable.get("global_screentitle_cheapoair"), hashTable.get("usr_prfl_alertMsg_signSession_timedOut"),
							hashTable.get("global_alertText_Ok"), hashTable.get("userprofile_globelText_signIn"),
							hashTable.get("global_menuLabel_submit"), hashTable.get("global_buttonText_back"));
			}
		});
		
		ll_billingDetails.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				if(AppPreference.getAppPreference(instance, "user_guid", null) != null)
				{
					PasswordChangeSO passwordChangeSO = new PasswordChangeSO();
					passwordChangeSO.setUserGuid(AppPreference.getAppPreference(instance, "user_guid", null));
					passwordChangeSO.setUserId("0");
					// Kept in the field so a request that is still running can be cancelled in
					// dInitMemory.
					getCreditCardDetailsMediator = new GetCreditCardDetailsMediator(instance);
					AbstractMediator.launchMediator(getCreditCardDetailsMediator, passwordChangeSO, false);
				}
				else
					AbstractMediator.showPopupForCPSessionTimeOut(instance, hashTable.get("global_screentitle_cheapoair"), hashTable.get("usr_prfl_alertMsg_signSession_timedOut"),
							hashTable.get("global_alertText_Ok"), hashTable.get("userprofile_globelText_signIn"),
							hashTable.get("global_menuLabel_submit"), hashTable.get("global_buttonText_back"));	
			}
		});
		
		ll_coTravelers.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{	
				if(AppPreference.getAppPreference(instance, "user_guid", null) != null)
				{
					PasswordChangeSO passwordChangeSO = new PasswordChangeSO();
					passwordChangeSO.setUserGuid(AppPreference.getAppPreference(instance, "user_guid", null));
					passwordChangeSO.setUserId("0");
					coTravelerMediator = new GetCoTravelerDetailsMediator(instance);
					AbstractMediator.launchMediator(coTravelerMediator, passwordChangeSO, false);
				}
				else
					AbstractMediator.showPopupForCPSessionTimeOut(instance, hashTable.get("global_screentitle_cheapoair"), hashTable.get("usr_prfl_alertMsg_signSession_timedOut"),
							hashTable.get("global_alertText_Ok"), hashTable.get("userprofile_globelText_signIn"),
							hashTable.get("global_menuLabel_submit"), hashTable.get("global_buttonText_back"));
			}
		});
		
		ll_myBookings.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{	
				if(AppPreference.getAppPreference(instance, "user_guid", null) != null)
				{
					PasswordChangeSO passwordChangeSO = new PasswordChangeSO();
					passwordChangeSO.setUserGuid(AppPreference.getAppPreference(instance, "user_guid", null));
					passwordChangeSO.setUserId("0");
					getMyBookingMediator = new GetMyBookingsMediator(instance);
					AbstractMediator.launchMediator(getMyBookingMediator, passwordChangeSO, false);
				}
				else
					AbstractMediator.showPopupForCPSessionTimeOut(instance, hashTable.get("global_screentitle_cheapoair"), hashTable.get("usr_prfl_alertMsg_signSession_timedOut"),
							hashTable.get("global_alertText_Ok"), hashTable.get("userprofile_globelText_signIn"),
							hashTable.get("global_menuLabel_submit"), hashTable.get("global_buttonText_back"));
				
			}
		});
		
		ll_password.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				if(AppPreference.getAppPreference(instance, "user_guid", null) != null)
				{
					
					PasswordChangeSO passwordChangeSO = new PasswordChangeSO();
					passwordChangeSO.setUserGuid(AppPreference.getAppPreference(instance, "user_guid", null));
					passwordChangeSO.setUserId("0");
					// The password row also needs the stored email as the user name, read from the
					// local database under user_profile_email.
					passwordChangeSO.setUserName(DatabaseUtility.getEmailFromDB("user_profile_email",	instance));
					
					// Unlike the other rows, no mediator runs first: the change-password screen is
					// pushed directly with its help menu, title, submit and back labels, and the
					// prepared request object.
					ChangePasswordScreen userProfileChangePasswordScreen = new ChangePasswordScreen();
					AbstractMediator.pushScreenWithHelpMenu(instance,userProfileChangePasswordScreen, SCREEN_WITH_HELP_MENU,hashTable.get("usr_prfl_changePswd_screenTitle"),
							hashTable.get("global_menuLabel_submit"), hashTable.get("usr_prfl_changePswd_screenTitle"),
							false,hashTable.get("global_buttonText_back"), passwordChangeSO);
				}
				else
					AbstractMediator.showPopupForCPSessionTimeOut(instance, hashTable.get("global_screentitle_cheapoair"), hashTable.get("usr_prfl_alertMsg_signSession_timedOut"),
							hashTable.get("global_alertText_Ok"), hashTable.get("userprofile_globelText_signIn"),
							hashTable.get("global_menuLabel_submit"), hashTable.get("global_buttonText_back"));
			}
		});
		
		
		tv_signout.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				manageSignOut();
			}
		});
	}

	@Override
	protected void onStart() 
	{
		super.onStart();
		
		// Reset on each start so the main-menu guard does not stay set after the user comes back
		// to this screen.
		isMainMenuClicked = false;
		
		// get labels
		hashTable = RetrieveScreenContent.getContent(content_identifier, instance);
		setHelpText(hashTable.get("usr_prfl_mainScreen_helpText"));
		
		// A signed-out user is popped off, but the rest of onStart still runs, so the labels are
		// still loaded and set.
		if(AppPreference.getAppPreference(instance, "user_guid", null) == null)
		{
			AbstractMediator.popScreen(instance);
		}
		
		// Greeting suffix: a stored full name X gives ", X!", shown after the welcome text, and no
		// stored name leaves the field empty.
		if(AppPreference.getAppPreference(instance, "user_full_name", null) != null)
					tv_username.setText(", " + AppPreference.getAppPreference(instance, "user_full_name", "") + "!");
				else
					tv_username.setText("");
		
		// Must follow the label load above, because it reads every title from hashTable.
		initScreenData();
		setAppEntryPoint(1);
		
	}
	
	@Override
	protected void onStop() 
	{
		super.onStop();
		
		
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// Regaining focus, for example after a dialog closes, re-arms the main-menu handler.
		if (hasFocus)
			isMainMenuClicked = false;
		super.onWindowFocusChanged(hasFocus);
	}
	
	@Override
	protected void onMainMenuClicked() 
	{
		// Repeated clicks before the window regains focus pop the screen only once.
		if(!isMainMenuClicked)
		{
			isMainMenuClicked = true;
			super.onMainMenuClicked();
			AbstractMediator.popScreen(instance);
		}
	}
	
	/**
	 * Asks for confirmation first; the cancel button only dismisses the dialog.
	 */
	void manageSignOut(){
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(instance);

		alertDialog.setCancelable(true);
		alertDialog.setTitle(hashTable.get("global_screentitle_cheapoair"));
		alertDialog.setMessage(hashTable.get("userProfile_signOut_confirmation"));
		alertDialog.setNegativeButton(hashTable.get("baseScreen_btntxt_cancel"), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
			}
		});

		alertDialog.setPositiveButton(hashTable.get("global_alertText_Yes"), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
					// Local traveler data and the three session preferences are cleared before
					// popping, so later onStart checks and row clicks treat the user as signed
					// out.
					UserProfileDatabaseUtility.DeleteTravelersData(instance);
					AppPreference.setAppPreference(instance, "user_guid", null);
					AppPreference.setAppPreference(instance, "user_full_name", null);
					AppPreference.setAppPreference(instance, "session_token", null);
					
					AbstractMediator.popScreen(instance);
			}
		});

		// Showing Alert Message
		alertDialog.show();
		
	}
	

	/**
	 * Fills the fixed label texts; tv_username is set separately in onStart from preferences.
	 */
	public void initScreenData() {
		tv_welcome.setText(hashTable.get("usr_prfl_mainScreen_screenText_welcome"));
		tv_sceenDeatils.setText(hashTable.get("usr_prfl_mainScreen_screenText_screenInfo"));
		tv_myDetails.setText(hashTable.get("usr_prfl_myDetails_screenTitle"));
		tv_billingDetails.setText(hashTable.get("usr_prfl_billingDetails_screenTitle"));
		tv_coTravelers.setText(hashTable.get("usr_prfl_coTravelers_screenTitle"));
		tv_myBookings.setText(hashTable.get("usr_prfl_myBookings_screenTitle"));
		tv_password.setText(hashTable.get("usr_prfl_mainScreen_imageText_pswd"));
		tv_signout.setText(hashTable.get("userprofile_globelText_signOut"));
	}
	
	@Override
	public void dInitMemory()
	{
		// instance is cleared first, and the steps below use findViewById and fields directly
		// rather than instance.
		instance = null;
		
		// unbind the layout drawables 
		unbindDrawables(findViewById(R.id.home_user_profile_main_screen_main_layout));
		
		// A row that was never clicked leaves its mediator null, hence the checks. Each launched
		// mediator is cancelled with true and its field cleared.
		if(getCreditCardDetailsMediator != null)
		getCreditCardDetailsMediator.cancel(true);
		getCreditCardDetailsMediator = null;
	
		if(coTravelerMediator != null)
		coTravelerMediator.cancel(true);
		coTravelerMediator = null;


		if(getMyDetailsMediator != null)
		getMyDetailsMediator.cancel(true);
		getMyDetailsMediator = null;		

		if(getMyBookingMediator != null)
		getMyBookingMediator.cancel(true);
		getMyBookingMediator = null;

		// Make content_identifiers and hashTable a null
		hashTable = null;
		content_identifier = null;		

		// View references are dropped so the torn-down layout is not kept reachable through this
		// screen.
		tv_signout  = null;
		tv_password = null;
		tv_myBookings = null;
		tv_coTravelers= null;
		tv_billingDetails = null;
		tv_myDetails = null;
		tv_sceenDeatils = null;
		tv_username = null;
		tv_welcome = null;
		ll_password= null;
		ll_myBookings = null;
		ll_coTravelers = null;
		ll_billingDetails =null;
		ll_myDetails =null;
		signIn=null;
	}
}
