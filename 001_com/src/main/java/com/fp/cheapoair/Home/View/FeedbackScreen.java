/*
 * Shows a feedback form and sends the validated entry to a server through a FeedbackMediator.
 * onCreate binds the views, restores any saved email and name, loads the screen's text into
 * hashTable, and fills the form. onStart reads recent bookings from the local DTBookingInfo table
 * into a parallel label array, serial-number array and lookup table; these feed the booking picker
 * dialog. When the main menu action fires, isValidateScreenData checks the fields in a fixed order
 * and stores them in fields. onMainMenuClicked then appends a device-info description to the
 * chosen booking and launches the mediator with one '#'-separated string.
 */
package com.fp.cheapoair.Home.View;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fp.cheapoair.Base.Mediator.AbstractMediator;
import com.fp.cheapoair.Base.Mediator.AppPreference;
import com.fp.cheapoair.Base.Service.AnalyticsTrackingUtility;
import com.fp.cheapoair.Base.Service.DataManager.Database;
import com.fp.cheapoair.Base.Service.DataManager.DatabaseUtility;
import com.fp.cheapoair.Base.Service.DeviceInfoManager.DeviceInfoManager;
import com.fp.cheapoair.Base.View.BaseScreen;
import com.fp.cheapoair.Base.View.RetrieveScreenContent;
import com.fp.cheapoair.Base.View.ScreenValidityFunctions;
import com.fp.cheapoair.Base.View.WebsiteDisplayScreen;
import com.fp.cheapoair.CheapoairConfiguration;
import com.fp.cheapoair.Home.Domain.Feedback.FeedbackBookingInfoVO;
import com.fp.cheapoair.Home.Domain.Feedback.FeedbackScreenSO;
import com.fp.cheapoair.Home.Mediator.FeedbackMediator;
import com.fp.cheapoair.R;

import java.util.Hashtable;

public class FeedbackScreen extends BaseScreen
{
	private EditText editTextEmail,editTextUserName, editTextBookingInfo, editTextComments;
	private TextView tvContactairline, tvCommentsHeading, tvTextBelowCommentsHeading, tv_fbLikeButton;
	private LinearLayout ll_fbLikeButton;
	/**
	 * Set by isValidateScreenData and read by onMainMenuClicked, so they hold valid data only
	 * after validation has returned true.
	 */
	private String userEmail = null, userName = null, userComments = null;
	private FeedbackBookingInfoVO feedbackBookingInfoVO;

	/**
	 * Key is a picker label followed by the row's serial number, which is the same form
	 * slectedBookingInfo takes when a booking is picked, so a lookup matches the chosen row.
	 */
	private Hashtable<String, FeedbackBookingInfoVO> bookingInfoHashTable = new Hashtable<String, FeedbackBookingInfoVO>();
	/**
	 * Index 0 is "None" and indexes 1..n are rows in query order; serialNo runs parallel to it,
	 * and serialNo[0] is never set.
	 */
	private String[] displayBookingInfoArray = null;//For ListDropDown
	private String[] serialNo = null;
	/**
	 * Holds the lookup key after a pick, then is overwritten once with the full booking and device
	 * text sent to the server.
	 */
	private String slectedBookingInfo = "";
	private FeedbackScreenSO feedbackScreenSO;
	
	/**
	 * Becomes true once the device info has been appended, so later submits reuse the built string
	 * instead of appending to it again.
	 */
	boolean isStringAppended = false;
	/**
	 * Email and name restored from the saved instance state; initScreenData prefers them over the
	 * stored profile only when both are non-null.
	 */
	String emailId = null,UserName = null;
	/**
	 * Keys passed to RetrieveScreenContent; every hashTable.get in this class must use one of
	 * these keys.
	 */
	String[] content_identifier = {"feedbackScreen_screenText_heading1",	//comments heading
			"feedbackScreen_screenText_heading2",	//text below comments heading
	"feedbackScreen_helpText",	//help text/ instructions
			"feedbackScreen_hint_email",			//hint for email
			"feedbackScreen_hint_fullName",			//hint for name
			"feedbackScreen_hint_comment",				//hint for comment
			"feedbackScreen_validate_email_empty",	//email alert
			"feedbackScreen_validate_name_empty",	//name alert
			"feedbackScreen_validate_comment_empty",	//comment alert
			"feedbackScreen_validate_email_invalid",	//alert text for invalid email
			"feedbackScreen_validate_name_invalid",	//alert text for invalid name
			"global_alertText_Ok", // ok button
			"global_screentitle_cheapoair",	// shown in alert title
			"home_feedback_screen_recent_bookings",	// hint text for booking info
			"global_screenText_flight", "global_buttonText_back", "global_menuLabel_done" ,  // flight string, back and done labels
			"feedbackScreen_TextLabel_contactAirline","global_screenTitle_contactAirline",  // labels for contact airline 
			"feedback_btntxt_fblike",	//text for Facebook like button
			"global_text_car", "global_helpText_webUrls"
			};

	FeedbackMediator feedbackMediator = null;
	Hashtable<String,String> hashTable;
	/**
	 * Non-null only while a picker dialog built from it is showing, which stops a second dialog
	 * from opening on a repeated tap.
	 */
	AlertDialog.Builder manageBookingInfo = null;
	/**
	 * Suffix added to the end of the device description, so post-booking feedback can be told
	 * apart in the sent text.
	 */
	String postBookingAppReview ;
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState,R.layout.home_feedback_screen);
		Intent myIntent = getIntent();
		// The launching intent must carry a FeedbackScreenSO under "INIT_DATA"; without extras,
		// getExtras() returns null and this line throws.
		feedbackScreenSO = (FeedbackScreenSO) myIntent.getExtras().get("INIT_DATA");
		if(feedbackScreenSO.isPostBooking())
		{
			postBookingAppReview = " | InAppReview";
		}
		else
		{
			postBookingAppReview =" ";
		}
		
		//References to the views in the layout
		editTextEmail = (EditText) findViewById(com.fp.cheapoair.R.id.feedback_email);
		editTextUserName= (EditText) findViewById(R.id.feedback_name);
		editTextBookingInfo = (EditText) findViewById(com.fp.cheapoair.R.id.feedback_bookingInfo);
		editTextComments = (EditText) findViewById(com.fp.cheapoair.R.id.feedback_comments);
		tvCommentsHeading = (TextView) findViewById(com.fp.cheapoair.R.id.textViewHeading1);
		tvTextBelowCommentsHeading = (TextView) findViewById(com.fp.cheapoair.R.id.textViewHeading2);
		tvContactairline = (TextView) findViewById(com.fp.cheapoair.R.id.textViewHeading3);
		tv_fbLikeButton = (TextView) findViewById(com.fp.cheapoair.R.id.facebook_like_button);
		ll_fbLikeButton = (LinearLayout) findViewById(com.fp.cheapoair.R.id.feedback_fb_likeButton_layout);

		// Hide the keyboard first
		InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(editTextEmail.getWindowToken(), 0);
		// Only set on recreation; onSaveInstanceState writes these same two keys.
		if(savedInstanceState !=null){
			emailId = savedInstanceState.getString("EmailID");
			UserName = savedInstanceState.getString("UserName");
		}
		editTextComments.setSingleLine(false);

		//default touch listener for touch on bookingInfo view
		editTextBookingInfo.setOnTouchListener(new View.OnTouchListener()
		{
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Acting only on ACTION_UP opens the picker once per tap rather than once for each
				// touch event.
				if(event.getAction() == MotionEvent.ACTION_UP)
				{
					editTextBookingInfo.requestFocus();
					manageBookingInfoDropDown();
				}
				// Returning true consumes the touch, so the EditText's own handling of that touch
				// is skipped and the field only changes through the picker.
				return true;
			}
		}); 

		// default click listener for contact airline
		tvContactairline.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				WebsiteDisplayScreen webScreen= new WebsiteDisplayScreen();
				// hashTable is read at click time; it is loaded later in onCreate, before any
				// click can be delivered.
				AbstractMediator.pushWebViewScreen(instance, webScreen, SCREEN_WEB_VIEW, CheapoairConfiguration.getWeblinkURL(9), hashTable.get("global_screenTitle_contactAirline"),hashTable.get("global_screenTitle_contactAirline"), hashTable.get("global_buttonText_back"), hashTable.get("global_menuLabel_done"), "You can use pinch to zoom to view finer print.",null);
			}
		});

		//default touch listener for like facebook button

		ll_fbLikeButton.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) {

				AnalyticsTrackingUtility.generateGAEvent("Feedback Screen Facebook Like Clicked",
						"Test Feedback Screen Facebook Like Clicked", (long) 0.0);

				WebsiteDisplayScreen webview= new WebsiteDisplayScreen();
				 AbstractMediator.pushWebViewScreen(instance, webview, SCREEN_WEB_VIEW, "http://facebook.com/cheapoair", hashTable.get("global_screentitle_cheapoair"), hashTable.get("global_screentitle_cheapoair"), hashTable.get("global_buttonText_back"), hashTable.get("global_menuLabel_done"),hashTable.get("global_helpText_webUrls"),null);

			}
		});

		//		load the static text data from db using RetrieveScreenContent class
		hashTable = RetrieveScreenContent.getContent(content_identifier,this);

		//		init screen data
		initScreenData();

	}


	/*-----Event for screen open-----*/
	@Override
	protected void onStart() 
	{
		super.onStart();
		setHelpText(hashTable.get("feedbackScreen_helpText"));	//setting the text for help button

		// get booking info from Database
		getBookingInfo();

		// set visibility of booking info edittext view.
		if(displayBookingInfoArray!=null && displayBookingInfoArray.length>0)
		{
			editTextBookingInfo.setVisibility(View.VISIBLE);
			// set hint for booking info.
			editTextBookingInfo.setHint(hashTable.get("home_feedback_screen_recent_bookings"));
		}
		else
		{
			editTextBookingInfo.setVisibility(View.GONE);
		}

	}

	@Override
	protected void onResume()
	{
		super.onResume();

	}
	@Override
	protected void onStop() 
	{
		super.onStop();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) 
	{
		super.onWindowFocusChanged(hasFocus);
	}

	@Override
	protected void onMainMenuClicked() 
	{
		super.onMainMenuClicked();
		/*VALIDATE USER ENTERED DATA, Send feedback to server after validation*/
		if(isValidateScreenData())
		{
			Display display = getWindowManager().getDefaultDisplay();
			@SuppressWarnings("deprecation")
			int screen_width   = display.getWidth();
			@SuppressWarnings("deprecation")
			int screen_height  = display.getHeight();
			// Built only on the first valid submit; if the send is repeated, the same string is
			// reused.
			if(!isStringAppended)
			{
				if(slectedBookingInfo !=null && slectedBookingInfo.length()>0)
				{
					String slectedBookingInfoKey = slectedBookingInfo;
					// A key missing from the table (for example after a pick whose row was not
					// stored) leaves the raw label text in place.
					if(bookingInfoHashTable != null && bookingInfoHashTable.containsKey(slectedBookingInfoKey))
					{
						if(bookingInfoHashTable.get(slectedBookingInfoKey).getBookingNumber()!=null)
						{
							//replacing slected Booking Info Key with BookingNumber to prepare the string as required by server
							slectedBookingInfo = "Booking Number: "+bookingInfoHashTable.get(slectedBookingInfoKey).getBookingNumber();
							if(bookingInfoHashTable.get(slectedBookingInfoKey).getBookingType()!=null)
								slectedBookingInfo = slectedBookingInfo+", "+" BookingType: "+bookingInfoHashTable.get(slectedBookingInfoKey).getBookingType();
						}
					}
					// Example: with API 19 and a 720x1280 display the tail reads "| API 19 | App
					// <version> | <model> | 720*1280" plus the post-booking suffix.
					slectedBookingInfo = slectedBookingInfo+", Device Type: Android | API "+DeviceInfoManager.getSDKVersion()+" | App "+DeviceInfoManager.getApplicationVersionName(instance)+" | "+DeviceInfoManager.getModelInfo()+" | "+screen_width+"*"+screen_height+postBookingAppReview;

				}
				else
				{
					slectedBookingInfo = "Device Type: Android | API "+DeviceInfoManager.getSDKVersion()+" | App "+DeviceInfoManager.getApplicationVersionName(instance)+" | "+DeviceInfoManager.getModelInfo()+" | "+screen_width+"*"+screen_height+postBookingAppReview;
				}
				isStringAppended = true;
			}
			/*Prepare String for Feedback and get feedback server to send feedback*/
			feedbackMediator = new FeedbackMediator(this); 
			// Sent as name#email# comments (booking/device info). # ; the mediator receives this
			// single string, so no field should contain '#'.
			AbstractMediator.launchMediator(feedbackMediator, userName+"#"+userEmail+"#"+" "+userComments+" ("+slectedBookingInfo+"). "+"#", false);
		}
	}

	/*Method to validate screen entered data*/
	boolean isValidateScreenData()
	{
		//		Get name and email entered by user
		userEmail = editTextEmail.getText().toString().trim();
		// Checks run as email empty, email format, name empty, name format, then comments empty.
		// The first failure shows a popup, focuses that field and returns false.
		if(userEmail.length()>0)
		{
			//			 Validate email using ScreenValidityFunctions class
			boolean validEmailId = ScreenValidityFunctions.isValidEmail(userEmail);

			if(validEmailId)
			{
				userName = editTextUserName.getText().toString();
				// Length is tested on the untrimmed text, so a name of only spaces passes here and
				// goes on to the format check below.
				if(userName.length()<=0)
				{
					AbstractMediator.showPopupForMessageDisplay(FeedbackScreen.this, 
							hashTable.get("global_screentitle_cheapoair"), 
							hashTable.get("feedbackScreen_validate_name_empty"), 
							hashTable.get("global_alertText_Ok"));
					editTextUserName.requestFocus();
					return false;
				}
				else
				{
					// Splitting on single spaces means only the first two parts are checked when
					// there are two or more; any further words are not validated.
					String name[] = editTextUserName.getText().toString().trim().split(" ");

					//Validate the Name by calling ScreenValidityFunctions class
					if(name.length>= 2)
					{
						boolean validCName = ScreenValidityFunctions.isValidFirstNLastName(name[0], name[1]);							
						if(!validCName)
						{
							AbstractMediator.showPopupForMessageDisplay(FeedbackScreen.this, 
									hashTable.get("global_screentitle_cheapoair"), 
									hashTable.get("feedbackScreen_validate_name_invalid"), 
									hashTable.get("global_alertText_Ok"));
							editTextUserName.requestFocus();
							return false;
						}
					}
					// If user used only one name taking AA as a default last name.
					else if(name.length<2)
					{
						// A one-word name is checked as a first name, with "AA" as a placeholder
						// last name so that the two-part validator can be used.
						boolean validCName = ScreenValidityFunctions.isValidFirstNLastName(editTextUserName.getText().toString().trim(), "AA");							
						if(!validCName)
						{
							AbstractMediator.showPopupForMessageDisplay(FeedbackScreen.this, 
									hashTable.get("global_screentitle_cheapoair"), 
									hashTable.get("feedbackScreen_validate_name_invalid"), 
									hashTable.get("global_alertText_Ok"));
							editTextUserName.requestFocus();
							return false;
						}
					}

					// Comments are stored untrimmed, but emptiness is judged on the trimmed text.
					userComments = editTextComments.getText().toString();
					/*If the comments is empty give the alert*/
					if(userComments.trim().length()<=0)
					{
						AbstractMediator.showPopupForMessageDisplay(FeedbackScreen.this, 
								hashTable.get("global_screentitle_cheapoair"),
								hashTable.get("feedbackScreen_validate_comment_empty"), 
								hashTable.get("global_alertText_Ok"));
						editTextComments.requestFocus();
						return false;
					}
					else
					{
						return true;
					}
				}
			}
			else
			{
				AbstractMediator.showPopupForMessageDisplay(FeedbackScreen.this, 
						hashTable.get("global_screentitle_cheapoair"),
						hashTable.get("feedbackScreen_validate_email_invalid"), 
						hashTable.get("global_alertText_Ok"));
				editTextEmail.requestFocus();
				return false;
			}

		}
		else
		{
			AbstractMediator.showPopupForMessageDisplay(FeedbackScreen.this, 
					hashTable.get("global_screentitle_cheapoair"),
					hashTable.get("feedbackScreen_validate_email_empty"), 
					hashTable.get("global_alertText_Ok"));
			editTextEmail.requestFocus();
			return false;
		}
	}

	/*Method Initialize the screen controls data*/
	void initScreenData()
	{
		tvCommentsHeading.setText(hashTable.get("feedbackScreen_screenText_heading1"));
		tvTextBelowCommentsHeading.setText(hashTable.get("feedbackScreen_screenText_heading2"));
		tvContactairline.setText(hashTable.get("feedbackScreen_TextLabel_contactAirline"));
		if(emailId!=null && UserName!=null)
		{
			editTextEmail.setText(emailId);
			editTextUserName.setText(UserName);
		}
		else if(AppPreference.getAppPreference(instance, "user_guid", null) != null)
		{
			String emailId = DatabaseUtility.getEmailFromDB("user_profile_email",instance);
			editTextEmail.setText(emailId);
			editTextUserName.setText(AppPreference.getAppPreference(instance, "user_full_name", ""));
		}
		editTextEmail.setHint(hashTable.get("feedbackScreen_hint_email"));
		editTextUserName.setHint(hashTable.get("feedbackScreen_hint_fullName"));		
		editTextComments.setHint(hashTable.get("feedbackScreen_hint_comment"));
		tv_fbLikeButton.setText(hashTable.get("feedback_btntxt_fblike"));
	}

	public void manageBookingInfoDropDown()
	{
		// Opens only if no dialog is already up and at least one booking was loaded.
		if(manageBookingInfo == null && displayBookingInfoArray!=null && displayBookingInfoArray.length>0)
		{
			manageBookingInfo = new AlertDialog.Builder(instance);
			manageBookingInfo.setTitle(hashTable.get("home_feedback_screen_recent_bookings"));
			manageBookingInfo.setItems(displayBookingInfoArray, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) 
				{
					// Picking "None" clears the choice, so the submit string carries device info
					// only.
					if(displayBookingInfoArray[which].equalsIgnoreCase("None"))
					{
						editTextBookingInfo.setText("");
						editTextBookingInfo.setHint(hashTable.get("home_feedback_screen_recent_bookings"));
						slectedBookingInfo = "";
					}
					else
					{
						editTextBookingInfo.setText(displayBookingInfoArray[which]);
						// Label plus serial number rebuilds the bookingInfoHashTable key; for
						// example, label "L" with serial "7" gives key "L7".
						slectedBookingInfo = displayBookingInfoArray[which]+serialNo[which];
					}
					// Clearing the builder after a pick or a cancel lets the next tap open a fresh
					// dialog.
					manageBookingInfo=null;
				}
			});
			manageBookingInfo.setOnCancelListener(new DialogInterface.OnCancelListener() 
			{

				@Override
				public void onCancel(DialogInterface dialog) {

					manageBookingInfo=null;
				}
			});
			manageBookingInfo.show();
		}
	}

	//Method to get booking Info from Database

	public void getBookingInfo()
	{
		try
		{
			// Descending SNo puts the newest stored booking first in the picker.
			String queryString  = "Select * From DTBookingInfo order by SNo desc";
			SQLiteDatabase database = Database.getDBConnection(this);
			Cursor c = database.rawQuery(queryString, null); 
			if(c !=null)
			{
				if(c.getCount()>0)
				{
					// One extra slot is reserved at index 0 for the "None" choice.
					displayBookingInfoArray = new String[c.getCount()+1];
					serialNo = new String[c.getCount()+1];
					c.moveToFirst();
					String dropDownLabel = null;
					// The loop counts from 1 so that row k of the cursor lands at index k, one
					// past the "None" entry.
					for (int i = 1; i <= c.getCount(); i++) 
					{
						feedbackBookingInfoVO = new FeedbackBookingInfoVO();
						if(i==1)
						{
							displayBookingInfoArray[0] = "None";
						}
						if(c.getString(0) != null)
						{
							serialNo[i] = c.getString(0);
						}
						if(c.getString(1) != null)
						{
							feedbackBookingInfoVO.setBookingNumber(c.getString(1));
						}
						if(c.getString(3) != null)
						{
							// Type code "0" maps to the flight label and "1" to the car label;
							// columns are read by position (0 serial, 1 booking number, 2 date, 3
							// type).
							if(c.getString(3).equals("0"))
							{
								feedbackBookingInfoVO.setBookingType(hashTable.get("global_screenText_flight"));
								dropDownLabel = hashTable.get("global_screenText_flight")+" - ";
							}
							else if(c.getString(3).equalsIgnoreCase("1"))
							{
								feedbackBookingInfoVO.setBookingType(hashTable.get("global_text_car"));
								dropDownLabel = hashTable.get("global_text_car")+" - ";
							}
						}
						if(c.getString(2) != null)
						{
							feedbackBookingInfoVO.setBookingDate(c.getString(2));
							// The label becomes the type text, " - ", then the date.
							dropDownLabel = dropDownLabel+c.getString(2);
						}
						displayBookingInfoArray[i] = dropDownLabel;
						// Entries are added on every onStart and never removed, so the table can
						// hold keys from earlier loads.
						bookingInfoHashTable.put(dropDownLabel+c.getString(0), feedbackBookingInfoVO);
						c.moveToNext();
					}				
				}
				c.close();
			}
		}
		catch (Exception e) 
		{
			// Any database error is only printed; the arrays keep whatever they held before, and
			// the booking field's visibility follows them.
			e.printStackTrace();
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		// Only email and name are saved; comments and the booking pick are not restored by this
		// class.
		outState.putString("EmailID",editTextEmail.getEditableText().toString());
		outState.putString("UserName",editTextUserName.getEditableText().toString());
	}

	@Override
	protected void manageBackButtonClicked()  
	{
		super.manageBackButtonClicked();
	}
	@Override
	public void dInitMemory()
	{
		// Releases views and drops references when the screen is torn down, cancelling any
		// feedback mediator still running first.
		unbindDrawables(findViewById(R.id.home_feedback_screen_main_layout)); 
		if(feedbackMediator != null)
		{
			feedbackMediator.cancel(true);
		}
		feedbackMediator= null;
		hashTable = null;
		content_identifier = null;
		userComments = null;
		userName = null;
		userEmail = null;
		displayBookingInfoArray = null;
		serialNo = null;
		slectedBookingInfo = null;
		tvContactairline = null;
		tvTextBelowCommentsHeading = null;
		tvCommentsHeading = null;
		tv_fbLikeButton = null;
		editTextBookingInfo = null;
		editTextComments = null;
		editTextUserName = null;
		editTextEmail = null;
		feedbackBookingInfoVO = null;
		bookingInfoHashTable = null;
		ll_fbLikeButton = null;
	}
}
