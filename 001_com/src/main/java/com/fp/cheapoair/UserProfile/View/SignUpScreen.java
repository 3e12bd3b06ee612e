/*
 * Collects first name, last name, email, password, the retyped password and a terms checkbox,
 * checks them in a fixed order, and on success passes a SignUpSO to SignUpMediator. The texts are
 * loaded into hashTable on each onStart and read by initScreenData, the validation popups and the
 * terms link, which opens a web view screen. The checkbox listener keeps isTermsNConditionChecked
 * in step with the box, and validation reads that flag rather than the view. isMainMenuClicked
 * blocks repeated submits once a request has started and is cleared on start, on regained focus,
 * or when validation fails.
 */
package com.fp.cheapoair.UserProfile.View;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.fp.cheapoair.Base.Mediator.AbstractMediator;
import com.fp.cheapoair.Base.Service.AnalyticsTrackingUtility;
import com.fp.cheapoair.Base.View.BaseScreen;
import com.fp.cheapoair.Base.View.RetrieveScreenContent;
import com.fp.cheapoair.Base.View.ScreenValidityFunctions;
import com.fp.cheapoair.Base.View.WebsiteDisplayScreen;
import com.fp.cheapoair.CheapoairConfiguration;
import com.fp.cheapoair.R;
import com.fp.cheapoair.UserProfile.Domain.SignUpSO;
import com.fp.cheapoair.UserProfile.Mediator.SignUpMediator;

import java.util.Hashtable;

public class SignUpScreen extends BaseScreen {

	// controls declarations
	private EditText et_firstName;
	private EditText et_lastName;
	private EditText et_emailAddress;
	private EditText et_password;
	private EditText et_reEnteredPassword;
	private CheckBox cb_agreeToTerms;
	private TextView tv_screenInfoTitle;
	private TextView tv_screenDetails;
	private TextView tv_termsNConditions;
	private TextView tv_iAgreeToTerms;
	
	/**
	 * Mirrors the checkbox through its listener. It starts false, so the terms count as not
	 * accepted until the box is checked.
	 */
	boolean isTermsNConditionChecked = false;

	// content declarations
	Hashtable<String, String> hashTable;
	/**
	 * Keys requested in onStart. Every hashTable.get in this class uses one of the keys listed
	 * here.
	 */
	String [] content_identifier = { 
		
			"global_screentitle_cheapoair",
			"global_alertText_Ok",
			"globel_alertText_validate_null_password",
			"globel_alertText_validate_password",
			"userprofile_signInScreen_hintText_email",
			"userprofile_signInScreen_hintText_password",
			
			"paymentDetailScreen_validate_null_billingEmail",
			"paymentDetailScreen_validate_email",
			"travelersDetailsScreen_hint_firstName",
			"travelersDetailsScreen_hint_lastName",
			"usr_prfl_signup_validate_nullFirstName",
			"travelersDetailsScreen_validate_firstName1",
			
			"usr_prfl_signup_validate_nullLastName",
			"travelersDetailsScreen_validate_lastName1",
			"userprofile_signInScreen_hintText_email",
			"userprofile_signInScreen_hintText_password",
			"userprofile_global_hintText_retypePassword",
			"usr_prfl_signup_screenText_createAnAcnt",
			
			"usr_prfl_signup_screenText_screenInfo",
			"global_buttonText_termsNConditions",
			"usr_prfl_signup_helpText",
			
			"global_alertText_validate_null_retypePassword",
			"usr_prfl_signup_invalid_reEnteredPswd",
			"paymentDetailScreen_validate_termsAndCondition",
			"global_screenTitle_termCondition",
			"global_menuLabel_done",
			"global_buttonText_back",
			"usr_prfl_signup_screenText_IAgreeTo"
			};
	/**
	 * Submit guard. A tap while it is clear sets it; a failed validation, onStart or regained
	 * focus clears it. While it is set, further submit taps do nothing.
	 */
	boolean isMainMenuClicked = false;
	// reference
	SignUpMediator userProfileSignUpMediator = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Assigned before the base onCreate call, so the value is already in place while the base
		// method runs.
		isMainMenuBGWithArrow = false;
		super.onCreate(savedInstanceState,
				R.layout.home_user_profile_signup_screen);

		// Disabling the Sign-in Button
		 hideSignInBtn();
		//
		// on create of this screen
		//
		// Initialization of the controls
		et_firstName = (EditText) findViewById(R.id.home_user_profile_singnup_firstName_et);
		et_lastName = (EditText) findViewById(R.id.home_user_profile_singnup_lastName_et);
		et_emailAddress = (EditText) findViewById(R.id.home_user_profile_singnup_email_et);
		et_password = (EditText) findViewById(R.id.home_user_profile_singnup_password_et);
		et_reEnteredPassword = (EditText) findViewById(R.id.home_user_profile_singnup_retypePassword_et);
		cb_agreeToTerms = (CheckBox) findViewById(R.id.home_user_profile_singnup_termsNConditions_cb);
		tv_screenInfoTitle = (TextView) findViewById(R.id.home_user_profile_signup_info_heading);
		tv_screenDetails = (TextView) findViewById(R.id.home_user_profile_signup_info_message);
		tv_iAgreeToTerms = (TextView) findViewById(R.id.home_user_profile_singnup_iAgreeToTNC_tv);
		tv_termsNConditions = (TextView) findViewById(R.id.home_user_profile_singnup_termsNConditions_tv);
		
		// Logic for the Terms n Conditions
		
		tv_termsNConditions.setOnClickListener(new View.OnClickListener() {

			// Opens the terms page in a WebsiteDisplayScreen using the URL from
			// CheapoairConfiguration.getWeblinkURL(3). The titles and button labels come from
			// hashTable, so this relies on onStart having loaded the content.
			@Override
			public void onClick(View v) {
				
					// instantiate the new screen
					WebsiteDisplayScreen webScreen = new WebsiteDisplayScreen();
					
					// go to the new screen
					AbstractMediator.pushWebViewScreen(SignUpScreen.this.instance, 
												 webScreen, 
												 SCREEN_WEB_VIEW,
												 CheapoairConfiguration.getWeblinkURL(3),
												 hashTable.get("global_screenTitle_termCondition"),
												 hashTable.get("global_screenTitle_termCondition"),
												 hashTable.get("global_buttonText_back"),
												 hashTable.get("global_menuLabel_done"),
												 "You can use pinch to zoom to view finer print.",
												 null);
			}
		});
		

		cb_agreeToTerms.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
									     boolean isChecked) {
				
				// Copies the new checked state, so unchecking the box withdraws acceptance again.
				if( isChecked )
				{
					isTermsNConditionChecked = true;
				}
				else
				{
					isTermsNConditionChecked = false;
				}
				
			}
		});
	}

	@Override
	protected void onStart() {

		super.onStart();
		// Cleared so submit works after returning to this screen. The content is reloaded next,
		// before initScreenData reads it.
		isMainMenuClicked = false;
		//
		// on start of this screen
		//
		hashTable = RetrieveScreenContent.getContent(content_identifier, instance);
		
		// setting the helptext
		setHelpText(hashTable.get("usr_prfl_signup_helpText"));
		
		initScreenData();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		if(hasFocus)
		{
			isMainMenuClicked=false;
		}
		super.onWindowFocusChanged(hasFocus);
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	/**
	 * Sets hints and labels only. It does not touch the typed values, so input in the edit fields
	 * survives a stop and start.
	 */
	public void initScreenData()
	{
		//
		// to fill the screen with the content from the database
		//
		
		// hints for the editable fields
		et_firstName.setHint(hashTable.get("travelersDetailsScreen_hint_firstName"));
		et_lastName.setHint(hashTable.get("travelersDetailsScreen_hint_lastName"));
		
		et_emailAddress.setHint(hashTable.get("userprofile_signInScreen_hintText_email"));
		
		et_password.setHint(hashTable.get("userprofile_signInScreen_hintText_password"));
		et_reEnteredPassword.setHint(hashTable.get("userprofile_global_hintText_retypePassword"));
		
		// text support to the screen
		tv_screenInfoTitle.setText(hashTable.get("usr_prfl_signup_screenText_createAnAcnt"));
		tv_screenDetails.setText(hashTable.get("usr_prfl_signup_screenText_screenInfo"));
		tv_termsNConditions.setText(hashTable.get("global_buttonText_termsNConditions"));
		tv_iAgreeToTerms.setText(hashTable.get("usr_prfl_signup_screenText_IAgreeTo"));
		
	}
	
	@Override
	protected void onMainMenuClicked() {
		
		// Unlike sign-in, the base handler runs only when the guard is clear. A failed validation
		// clears the guard at once so the user can correct the form and resubmit. After a passing
		// submit, taps are ignored until onStart or regained focus.
		if (!isMainMenuClicked){

			isMainMenuClicked = true;

			super.onMainMenuClicked();
	
			if( validateScreenData() )
			{

				// analytics
				AnalyticsTrackingUtility.generateGAEvent("Sign-up Request","",0L);

				// initializing the SO instance
				SignUpSO signUpSO = new SignUpSO();
				
				// Runs of whitespace collapse to one space and then the ends are trimmed, so "
				// Mary   Ann " becomes "Mary Ann". The name checks in validateScreenData see the
				// same normalized form.
				signUpSO.setFirstName(et_firstName.getEditableText().toString().replaceAll("\\s+", " ").trim());
				signUpSO.setLastName(et_lastName.getEditableText().toString().replaceAll("\\s+", " ").trim());
				signUpSO.setEmailId(et_emailAddress.getEditableText().toString().trim());
				// Trimmed here too, matching the trimmed value that isValidPassword and
				// isValidRetypedPassword checked.
				signUpSO.setPassword(et_password.getEditableText().toString().trim());
				
				// A new mediator is created for each submit and kept in the field so dInitMemory
				// can cancel it.
				userProfileSignUpMediator = new SignUpMediator(instance);
				
				// launch the mediator
				AbstractMediator.launchMediator(userProfileSignUpMediator, signUpSO, false);
			}else{
				isMainMenuClicked = false;
			}
		}	
	}	// onMainMenuClicked
	
	/**
	 * All empty-field checks come first in field order, then the name, email and password format
	 * checks, the retype match, and last the terms flag. Only the first failure shows a popup.
	 * With a filled first name, a blank last name and a malformed email, only the last-name
	 * message appears; with every field valid but the box unchecked, the terms message appears.
	 */
	public boolean validateScreenData()
	{
		boolean isValidated = true;

		// check first name existence
		if( et_firstName.getEditableText().toString().trim() == null
				|| et_firstName.getEditableText().toString().trim().length() <= 0 )
		{
			AbstractMediator.showPopupForMessageDisplay(instance,hashTable.get("global_screentitle_cheapoair"), 
											   		hashTable.get("usr_prfl_signup_validate_nullFirstName"),
											   		hashTable.get("global_alertText_Ok"));
			isValidated = false;
		}
		// last name is null or has no data
		else if( et_lastName.getEditableText().toString().trim() == null
				|| et_lastName.getEditableText().toString().trim().length() <= 0 )
		{
			AbstractMediator.showPopupForMessageDisplay(instance,hashTable.get("global_screentitle_cheapoair"), 
													hashTable.get("usr_prfl_signup_validate_nullLastName"),
													hashTable.get("global_alertText_Ok"));
			isValidated = false;
		}
		// email address is null or has no data
		else if( et_emailAddress.getEditableText().toString().trim() == null
				|| et_emailAddress.getEditableText().toString().trim().length() <= 0 )
		{
			AbstractMediator.showPopupForMessageDisplay(instance,hashTable.get("global_screentitle_cheapoair"), 
					   		hashTable.get("paymentDetailScreen_validate_null_billingEmail"),
					   		hashTable.get("global_alertText_Ok"));
			isValidated = false;
		}
		// password is null or has no data
		else if( et_password.getEditableText().toString().trim() == null
				|| et_password.getEditableText().toString().trim().length() <= 0 )
		{
			AbstractMediator.showPopupForMessageDisplay(instance,hashTable.get("global_screentitle_cheapoair"), 
					   		hashTable.get("globel_alertText_validate_null_password"),
					   		hashTable.get("global_alertText_Ok"));
			isValidated = false;
		}
		// re-entered password is null or has no data
		else if( et_reEnteredPassword.getEditableText().toString().trim() == null
				|| et_reEnteredPassword.getEditableText().toString().trim().length() <= 0 )
		{
			AbstractMediator.showPopupForMessageDisplay(instance,hashTable.get("global_screentitle_cheapoair"), 
					   		hashTable.get("global_alertText_validate_null_retypePassword"),
					   		hashTable.get("global_alertText_Ok"));
			isValidated = false;
		}
		// check for the first name validation
		else if( !ScreenValidityFunctions.isValidFirstName(et_firstName.getEditableText().toString().replaceAll("\\s+", " ").trim()) )
		{
			AbstractMediator.showPopupForMessageDisplay(instance,hashTable.get("global_screentitle_cheapoair"), 
					   		hashTable.get("travelersDetailsScreen_validate_firstName1"),
					   		hashTable.get("global_alertText_Ok"));
			isValidated = false;
		}
		// check for last name validation
		else if( !ScreenValidityFunctions.isValidLastName(et_lastName.getEditableText().toString().replaceAll("\\s+", " ").trim()) )
		{
			AbstractMediator.showPopupForMessageDisplay(instance,hashTable.get("global_screentitle_cheapoair"), 
					   		hashTable.get("travelersDetailsScreen_validate_lastName1"),
					   		hashTable.get("global_alertText_Ok"));
			isValidated = false;
		}
		// check email validation
		else if( !ScreenValidityFunctions.isValidUserProfileEmailId(et_emailAddress.getEditableText().toString().trim()) )	
		{
			AbstractMediator.showPopupForMessageDisplay(instance,hashTable.get("global_screentitle_cheapoair"), 
					   		hashTable.get("paymentDetailScreen_validate_email"),
					   		hashTable.get("global_alertText_Ok"));
			isValidated = false;
		}
		// check password validity
		else if( !ScreenValidityFunctions.isValidPassword(et_password.getEditableText().toString().trim()) )
		{
			AbstractMediator.showPopupForMessageDisplay(instance,hashTable.get("global_screentitle_cheapoair"), 
					   		hashTable.get("globel_alertText_validate_password"),
					   		hashTable.get("global_alertText_Ok"));
			isValidated = false;
		}
		// password matching check
		else if( !ScreenValidityFunctions.isValidRetypedPassword(et_password.getEditableText().toString().trim(), 
														     et_reEnteredPassword.getEditableText().toString().trim()) )
		{
			AbstractMediator.showPopupForMessageDisplay(instance,hashTable.get("global_screentitle_cheapoair"), 
					   		hashTable.get("usr_prfl_signup_invalid_reEnteredPswd"),
					   		hashTable.get("global_alertText_Ok"));
			isValidated = false;
		}
		// check for terms n conditions
		else if( !isTermsNConditionChecked )
		{
			AbstractMediator.showPopupForMessageDisplay(instance,hashTable.get("global_screentitle_cheapoair"), 
					   		hashTable.get("paymentDetailScreen_validate_termsAndCondition"),
					   		hashTable.get("global_alertText_Ok"));
			isValidated = false;
		}
		
		return isValidated;
	}

	@Override
	public void dInitMemory() {
		
		// Releases the screen: cancels any sign-up mediator, unbinds drawables and drops view and
		// content references. With hashTable and content_identifier null, onStart and the handlers
		// that read them must not run again.
		instance=null;
		unbindDrawables(findViewById(R.id.home_user_profile_signup_screen_main_layout));
		
		if( userProfileSignUpMediator != null )
		{
			userProfileSignUpMediator.cancel(true);
		}
		userProfileSignUpMediator = null;
		content_identifier = null;
		hashTable = null;
		et_reEnteredPassword = null;
		et_password = null;
		et_emailAddress = null;
		et_lastName = null;
		et_firstName = null;
		cb_agreeToTerms = null;
		tv_termsNConditions = null;
		tv_iAgreeToTerms = null;
		tv_screenDetails = null;
		tv_screenInfoTitle = null;
		
	}
	
}
