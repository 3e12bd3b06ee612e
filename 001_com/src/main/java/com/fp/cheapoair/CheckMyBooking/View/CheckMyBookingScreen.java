/*
 * Screen where a traveller enters an email, a last name and a phone number or zip code to look up
 * their bookings. Each onStart reloads the screen's text from a table of content keys and fills
 * the labels and hints, prefilling the email saved by an earlier search. Pressing the main menu
 * button runs validateScreenData. If the input passes, the trimmed values go into a
 * CheckMyBookingScreenSO, the email is saved as a preference, and a CheckBookingListMediator is
 * launched. isMainMenuClicked blocks a second submission while one is in progress, and dInitMemory
 * cancels the mediator and drops view references.
 */
package com.fp.cheapoair.CheckMyBooking.View;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fp.cheapoair.Base.Mediator.AbstractMediator;
import com.fp.cheapoair.Base.Mediator.AppPreference;
import com.fp.cheapoair.Base.Service.AnalyticsTrackingUtility;
import com.fp.cheapoair.Base.View.BaseScreen;
import com.fp.cheapoair.Base.View.RetrieveScreenContent;
import com.fp.cheapoair.Base.View.ScreenValidityFunctions;
import com.fp.cheapoair.Base.View.WebsiteDisplayScreen;
import com.fp.cheapoair.CheapoairConfiguration;
import com.fp.cheapoair.CheckMyBooking.Domain.CheckMyBookingScreenSO;
import com.fp.cheapoair.CheckMyBooking.Mediator.CheckBookingListMediator;
import com.fp.cheapoair.R;

import java.util.Hashtable;

/**
 * This is the home screen of Check Booking operation
 */

public class CheckMyBookingScreen extends BaseScreen {
	private EditText email, lastName, phoneNumber;
	
	private TextView tvScreenDescription, tvAssistanceDetails,privacyPolicy;	
	private Hashtable<String, String> hashTable;

	/**
	 * Holds this screen so the anonymous click listener can pass it where a screen is required;
	 * inside the listener, this would be the listener itself.
	 */
	private CheckMyBookingScreen instance;
	
	/**
	 * Set before validation starts. It is cleared when validation fails, on every onStart, and
	 * whenever the window regains focus, which lets the button work again.
	 */
	private boolean isMainMenuClicked = false;
	
	// keys of the screen content to retrieve
	private String[] content_identifier = { "checkMyBookingScreen_helpText", 
									"checkMyBookingScreen_screenText_screenDescription",									
									"checkMyBookingScreen_hint_emailId",
									"checkMyBookingScreen_hint_lastName",
									"checkMyBookingScreen_screenText_assistanceDetails",
									"checkMyBookingScreen_screenTitle_privacyPolicy",									
									"global_helpText_webUrls",
									"checkMyBookingScreen_validate_email_empty",
									"checkMyBookingScreen_validate_lastName_empty",
									"checkMyBookingScreen_validate_email_invalid",
									"checkMyBookingScreen_validate_lastName_invalid",
									"global_alertText_Ok",
									"global_menuLabel_done",
									"global_buttonText_back",
									"global_buttonText_privacyPolicy",
									"global_screentitle_cheapoair"};
	// mediator that fetches the booking list
	CheckBookingListMediator  checkBookingMediator	= null; 
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The base class inflates the layout, so the findViewById calls below must come after it.
		super.onCreate(savedInstanceState,
				R.layout.check_my_booking_screen);
		instance = this;
		email = (EditText) findViewById(R.id.chk_my_book_home_email_address);
		lastName = (EditText) findViewById(R.id.chk_my_book_home_passenger_name);
		phoneNumber = (EditText) findViewById(R.id.chk_my_book_home_passenger_phnumber);
		tvScreenDescription = (TextView) findViewById(R.id.chk_my_book_home_desc_textView);
		tvAssistanceDetails = (TextView) findViewById(R.id.chk_my_book_home_assistance_label);
		privacyPolicy=(TextView) findViewById(R.id.chk_my_book_home_privacy_policy_button);
		
		// The listener reads hashTable when clicked; that table is filled in onStart, which runs
		// before the user can tap.
		privacyPolicy.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				WebsiteDisplayScreen websiteDisplayScreen = new WebsiteDisplayScreen();
				AbstractMediator.pushWebViewScreen(instance, websiteDisplayScreen, SCREEN_WEB_VIEW, CheapoairConfiguration.getWeblinkURL(2),
									hashTable.get("checkMyBookingScreen_screenTitle_privacyPolicy"),
									hashTable.get("checkMyBookingScreen_screenTitle_privacyPolicy"),
									hashTable.get("global_buttonText_back"),
									hashTable.get("global_menuLabel_done"),
									hashTable.get("global_helpText_webUrls"), null);
			}
		});		
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		isMainMenuClicked = false;
		// The content is reloaded on every start, so the texts are refreshed each time the screen
		// returns.
		hashTable = RetrieveScreenContent.getContent(content_identifier, this);
		setHelpText(hashTable.get("checkMyBookingScreen_helpText"));		
		initScreenData();
	}
	@Override
	public void onWindowFocusChanged(boolean hasFocus) 
	{
		if(hasFocus)
		{
			isMainMenuClicked = false;
		}
		
		super.onWindowFocusChanged(hasFocus);
	}
    @Override
    protected void onStop() {
    	super.onStop();
    }
	
	// function is performed to intialize screen
	void initScreenData() 
	{
		privacyPolicy.setText(hashTable.get("global_buttonText_privacyPolicy"));
		tvScreenDescription.setText(hashTable.get("checkMyBookingScreen_screenText_screenDescription"));
		tvAssistanceDetails.setText(hashTable.get("checkMyBookingScreen_screenText_assistanceDetails"));
		
		// A stored value of "-1" is the default and means no email was saved; otherwise the field
		// is prefilled with the last submitted email.
		if(AppPreference.getAppPreference(instance, "pax_email_id","-1").equalsIgnoreCase("-1"))
		{email.setHint(hashTable.get("checkMyBookingScreen_hint_emailId"));}
		else
		{email.setText(AppPreference.getAppPreference(instance, "pax_email_id","-1"));}
		
		// An EditText shows its hint only while it is empty, so setting the hint again does not
		// hide a prefilled email.
		email.setHint(hashTable.get("checkMyBookingScreen_hint_emailId"));
		lastName.setHint(hashTable.get("checkMyBookingScreen_hint_lastName"));
		phoneNumber.setHint("Last 4 digits of phone # or zip*");
	}
	
	// validates the entered email, last name and phone number or zip code
	boolean validateScreenData() {
		// Only the path where every check passes sets this to true. Each failing check shows a
		// popup and moves focus to the field at fault.
		boolean is_valid = false;
		// Empty fields are checked first (email, then last name); email format, last name format
		// and the phone field are checked only after both are filled.
		if(email.getText().toString()!=null && !email.getText().toString().equalsIgnoreCase(""))
		{
			if(lastName.getText().toString()!=null && !lastName.getText().toString().equalsIgnoreCase(""))
			{
				if(!ScreenValidityFunctions.isValidEmail(email.getEditableText().toString().trim()))
				{
					AbstractMediator.showPopupForMessageDisplay(instance, hashTable.get("global_screentitle_cheapoair"), hashTable.get("checkMyBookingScreen_validate_email_invalid"), hashTable.get("global_alertText_Ok"));
					email.requestFocus();
				}
				else if(!(ScreenValidityFunctions.isValidLastName(lastName.getEditableText().toString().replaceAll("\\s+"," ").trim())))
				{
					AbstractMediator.showPopupForMessageDisplay(instance, hashTable.get("global_screentitle_cheapoair"), hashTable.get("checkMyBookingScreen_validate_lastName_invalid"), hashTable.get("global_alertText_Ok"));
					lastName.requestFocus();	
				}
				else if (phoneNumber.getText().toString()!=null && !phoneNumber.getText().toString().equalsIgnoreCase("") && phoneNumber.getText().toString().trim().length()!=0) 
				{
					if(ScreenValidityFunctions.isValidAlphaNumericCheck(phoneNumber.getEditableText().toString().trim()))
					{
						is_valid = true; 
					}
					else
					{
						AbstractMediator.showPopupForMessageDisplay(instance, hashTable.get("global_screentitle_cheapoair"), "Please enter your phone number or zip code correctly, using only numbers and letters.", hashTable.get("global_alertText_Ok"));
						phoneNumber.requestFocus();
					}

				}
				else
				{
					AbstractMediator.showPopupForMessageDisplay(instance, hashTable.get("global_screentitle_cheapoair"), "Please enter your phone number or zip code.", hashTable.get("global_alertText_Ok"));
					phoneNumber.requestFocus();
				}

			}
			else
			{
				AbstractMediator.showPopupForMessageDisplay(instance, hashTable.get("global_screentitle_cheapoair"), hashTable.get("checkMyBookingScreen_validate_lastName_empty"), hashTable.get("global_alertText_Ok"));
				lastName.requestFocus();
			}
		}
		else
		{
			AbstractMediator.showPopupForMessageDisplay(instance, hashTable.get("global_screentitle_cheapoair"), hashTable.get("checkMyBookingScreen_validate_email_empty"), hashTable.get("global_alertText_Ok"));
			email.requestFocus();
		}

		return is_valid;
	}
	
	@Override
	protected void onMainMenuClicked() 
	{
		if(!isMainMenuClicked)
		{
			isMainMenuClicked = true;
			if(validateScreenData())
			{
				// A new mediator is made for each submission and kept so dInitMemory can cancel
				// it.
				checkBookingMediator = new CheckBookingListMediator(instance);
				CheckMyBookingScreenSO checkMyBookingScreenSO = new CheckMyBookingScreenSO();
				checkMyBookingScreenSO.setEmailId(email.getEditableText().toString().trim());
				checkMyBookingScreenSO.setLastName(lastName.getEditableText().toString().replaceAll("\\s+"," ").trim());
				checkMyBookingScreenSO.setPhoneNumber(phoneNumber.getEditableText().toString().trim());
				// The submitted email is saved under the key that initScreenData reads to prefill
				// the field next time.
				AppPreference.setAppPreference(instance, "pax_email_id", email.getEditableText().toString().trim());				
				AbstractMediator.launchMediator(checkBookingMediator, checkMyBookingScreenSO, true);
				AnalyticsTrackingUtility.generateGAEvent("CheckMyBooking Submit Button Clicked", "Submit Button Clicked", 0L);
			}
			else
			{
				// Reset so the user can correct the input and submit again.
				isMainMenuClicked = false;
			}
		}
	}
	
	@Override
	public void dInitMemory() {
		// Drawables are unbound first, while the root layout can still be found.
		unbindDrawables(findViewById(R.id.check_my_booking_screen_main_layout));
		if(checkBookingMediator != null)
		{
			// Calls cancel(true) only if a lookup was launched from this screen.
			checkBookingMediator.cancel(true);
		}
		checkBookingMediator = null;
		tvAssistanceDetails = null;
		tvScreenDescription = null;
		privacyPolicy = null;
		content_identifier = null;
		lastName = null;
		instance = null;
		phoneNumber = null;
		hashTable = null;
		email = null;
	}
}
