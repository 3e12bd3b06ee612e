/*
 * Collects an e-mail address and a last name, checks them, and passes them to a mediator that
 * looks up seat map bookings. onCreate binds the views and the privacy policy link. Each onStart
 * loads the localized strings named in content_identifier into hashTable and then fills the views
 * from it. onMainMenuClicked validates the fields, saves the e-mail, logs an analytics event and
 * launches the lookup. dInitMemory cancels any running lookup and drops all view and content
 * references.
 */
package com.fp.cheapoair.Air.View.SeatMap;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fp.cheapoair.Air.Mediator.SeatMap.SeatMapBookingListMediator;
import com.fp.cheapoair.Base.Mediator.AbstractMediator;
import com.fp.cheapoair.Base.Mediator.AppPreference;
import com.fp.cheapoair.Base.Service.AnalyticsTrackingUtility;
import com.fp.cheapoair.Base.View.BaseScreen;
import com.fp.cheapoair.Base.View.RetrieveScreenContent;
import com.fp.cheapoair.Base.View.ScreenValidityFunctions;
import com.fp.cheapoair.Base.View.WebsiteDisplayScreen;
import com.fp.cheapoair.CheapoairConfiguration;
import com.fp.cheapoair.CheckMyBooking.Domain.CheckMyBookingScreenSO;
import com.fp.cheapoair.R;

import java.util.Hashtable;

/**
 * Asks for the e-mail address and last name used to look up seat map bookings.
 *
 */
public class SeatMapCredentialScreen  extends BaseScreen {
	EditText email,lastName; 
	TextView tvAssistanceDetails,tvScreenDescription,tvMessageForAndroidBooking,tvPrivacyPolicy;
	/**
	 * These keys are passed to RetrieveScreenContent. Any key later read from hashTable must be
	 * listed here, or Hashtable.get returns null for it.
	 */
	String[] content_identifier ={
			"seatmap_checkMyBookingScreen_helpText",
			"seatMapScreen_screenText_screenDescription",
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
			"global_screentitle_cheapoair",
			"seatmap_message_beta_version_for_android",
	};
	/**
	 * Stays null until the first valid submit, and is kept so that dInitMemory can cancel the
	 * running lookup.
	 */
	SeatMapBookingListMediator seatMapBookingListMediator=null;
	/**
	 * Null before onStart runs and again after dInitMemory.
	 */
	Hashtable<String, String> hashTable;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState, R.layout.seatmap_booking_list_credential_screen);
		// The click listener and the validation and launch calls below pass instance as the
		// screen, so it is set before any of them can run.
		instance = this;
		email= (EditText)findViewById(R.id.seatmap_login_email_address);	
		lastName= (EditText)findViewById(R.id.seatmap_login_passenger_name);
		tvScreenDescription= (TextView)findViewById(R.id.seatmap_desc_textView);	
		tvAssistanceDetails= (TextView)findViewById(R.id.seatmap_call_assistance_label);	
		tvMessageForAndroidBooking=(TextView)findViewById(R.id.seatmap_beta_version_info);
		tvPrivacyPolicy= (TextView)findViewById(R.id.seatmap_privacy_policy_button);	
		// hashTable is read when the link is clicked, not when the listener is built, so the click
		// uses the strings loaded by the latest onStart.
		tvPrivacyPolicy.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				WebsiteDisplayScreen websiteDisplayScreen = new WebsiteDisplayScreen();
				// Opens the link returned by getWeblinkURL(2). The privacy policy title is passed
				// in two argument positions, followed by the back, done and help-URL labels.
				AbstractMediator.pushWebViewScreen(instance, websiteDisplayScreen, SCREEN_WEB_VIEW,
						CheapoairConfiguration.getWeblinkURL(2), hashTable.get("checkMyBookingScreen_screenTitle_privacyPolicy"), 
						hashTable.get("checkMyBookingScreen_screenTitle_privacyPolicy"), hashTable.get("global_buttonText_back"), hashTable.get("global_menuLabel_done"), hashTable.get("global_helpText_webUrls"), null);
			}
		});
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Content is reloaded on every start, so the text is refreshed each time the screen comes
		// back to the foreground.
		hashTable=RetrieveScreenContent.getContent(content_identifier, this);
		setHelpText(hashTable.get("seatmap_checkMyBookingScreen_helpText"));
		// Must run after hashTable is loaded, because initScreenData reads every label from it.
		initScreenData();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	/**  
	 *  
	 * Load data on Screen  
	 * 
	 */		
	void initScreenData(){
		tvPrivacyPolicy.setText(hashTable.get("global_buttonText_privacyPolicy"));
		tvScreenDescription.setText(hashTable.get("seatMapScreen_screenText_screenDescription"));
		tvAssistanceDetails.setText(hashTable.get("checkMyBookingScreen_screenText_assistanceDetails"));
		//Set Email Id
		if(AppPreference.getAppPreference(instance, "pax_email_id", "-1").equalsIgnoreCase("-1"))
			email.setHint(hashTable.get("checkMyBookingScreen_hint_emailId"));
		else
			email.setText(AppPreference.getAppPreference(instance, "pax_email_id", "-1"));
		// The hint is set again whichever branch ran above. If a saved e-mail filled the text, the
		// hint appears only when the user clears the field.
		email.setHint(hashTable.get("checkMyBookingScreen_hint_emailId"));
		lastName.setHint(hashTable.get("checkMyBookingScreen_hint_lastName"));
		SpannableString spannableString = new SpannableString(hashTable.get("seatmap_message_beta_version_for_android"));
		// Bolds characters 48 to 51, since the end index is exclusive. The message must be at
		// least 52 characters long, or setSpan throws.
		spannableString.setSpan(new StyleSpan(Typeface.BOLD), 48,52 , 0);
		// SPANNABLE keeps the span attached, so the bold part is displayed.
		tvMessageForAndroidBooking.setText(spannableString, TextView.BufferType.SPANNABLE);
	}	

	/**  
	 *  
	 * @return boolean
	 * Validate Input Data fields  
	 * 
	 */		
	boolean validateScreenData() {
		// Checks run in a fixed order: empty e-mail, empty last name, e-mail format, then
		// last-name format. Only the first failure shows a popup and takes focus. The emptiness
		// test does not trim, so "  " passes it; the trimmed value then fails the format check.
		if(email.getText().toString()== null ||email.getText().toString().equalsIgnoreCase("")){
			AbstractMediator.showPopupForMessageDisplay(instance, hashTable.get("global_screentitle_cheapoair"), hashTable.get("checkMyBookingScreen_validate_email_empty"), hashTable.get("global_alertText_Ok"));
			email.requestFocus();
			return false;
		}else if(lastName.getText().toString()== null ||lastName.getText().toString().equalsIgnoreCase("")){
			AbstractMediator.showPopupForMessageDisplay(instance, hashTable.get("global_screentitle_cheapoair"), hashTable.get("checkMyBookingScreen_validate_lastName_empty"), hashTable.get("global_alertText_Ok"));
			lastName.requestFocus();
			return false;
		}else if(!ScreenValidityFunctions.isValidEmail(email.getEditableText().toString().trim())){
			AbstractMediator.showPopupForMessageDisplay(instance, hashTable.get("global_screentitle_cheapoair"), hashTable.get("checkMyBookingScreen_validate_email_invalid"), hashTable.get("global_alertText_Ok"));
			email.requestFocus();
			return false;
		}else if(!ScreenValidityFunctions.isValidLastName(lastName.getEditableText().toString().replaceAll("\\s+", " ").trim())){
			AbstractMediator.showPopupForMessageDisplay(instance, hashTable.get("global_screentitle_cheapoair"), hashTable.get("checkMyBookingScreen_validate_lastName_invalid"), hashTable.get("global_alertText_Ok"));
			lastName.requestFocus();
			return false;
		}else return true;
	}

	
	/**  
	 * 
	 * Validates the input and launches the booking list lookup
	 * 
	 */		
	@Override
	protected void onMainMenuClicked() {
		// Nothing is saved, tracked or launched unless every check passes.
		if(validateScreenData()){
			seatMapBookingListMediator= new SeatMapBookingListMediator(instance);
			CheckMyBookingScreenSO checkMyBookingScreenSO= new CheckMyBookingScreenSO();
			checkMyBookingScreenSO.setEmailId(email.getEditableText().toString().trim());
			checkMyBookingScreenSO.setLastName(lastName.getEditableText().toString().replaceAll("\\s+", " ").trim());
			// This saved value is what initScreenData uses to prefill the e-mail field on a later
			// visit.
			AppPreference.setAppPreference(instance, "pax_email_id", email.getEditableText().toString().trim());
			AnalyticsTrackingUtility.generateGAEvent("Credentials Screen Main Menu Clicked", "From "+instance.getLocalClassName(), 0L);
			AbstractMediator.launchMediator(seatMapBookingListMediator,checkMyBookingScreenSO,true);
		}
	}

	/**  
	 * 
	 * This method is used to free memory
	 * 
	 */		
	@Override
	public void dInitMemory() {
		unbindDrawables(findViewById(R.id.air_seatmap_booking_list_credential_screen_main_layout));
		// The null assignment is a separate statement, so it runs whether or not a mediator
		// existed. cancel(true) asks the running lookup to stop.
		if(seatMapBookingListMediator!=null)seatMapBookingListMediator.cancel(true); seatMapBookingListMediator=null;
		hashTable= null;
		// After this, the screen must not be started again, because onStart and initScreenData
		// read these fields.
		content_identifier=null;
		lastName=null;
		email=null;
		tvAssistanceDetails=null;
		tvScreenDescription=null;
		tvMessageForAndroidBooking=null;
		tvPrivacyPolicy=null;
	}
}
