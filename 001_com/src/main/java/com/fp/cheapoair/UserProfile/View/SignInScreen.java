/*
 * Shows a sign-in form with the email field prefilled from the local database, checks the typed
 * email and password, and on success saves the email and passes a SignInSO to SignInMediator. The
 * screen texts are loaded from RetrieveScreenContent into hashTable in onStart, and every handler
 * reads them, so the click handlers depend on onStart having run. The isMainMenuClicked flag is
 * shared by the submit action and the forgot-password link, and it drops repeated taps until a
 * later tap, onStart or regained focus clears it. Both linked screens are pushed with request code
 * 32, and onActivityResult closes this screen when one of them reports "Success".
 */
package com.fp.cheapoair.UserProfile.View;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fp.cheapoair.Base.Mediator.AbstractMediator;
import com.fp.cheapoair.Base.Service.AnalyticsTrackingUtility;
import com.fp.cheapoair.Base.Service.DataManager.DatabaseUtility;
import com.fp.cheapoair.Base.View.BaseScreen;
import com.fp.cheapoair.Base.View.RetrieveScreenContent;
import com.fp.cheapoair.Base.View.ScreenValidityFunctions;
import com.fp.cheapoair.R;
import com.fp.cheapoair.UserProfile.Domain.SignInSO;
import com.fp.cheapoair.UserProfile.Mediator.SignInMediator;

import java.util.Hashtable;

public class SignInScreen extends BaseScreen {

	// user data input
	EditText etEmail;
	EditText etPassword;
	
	// user action buttons
	
	TextView tv_CreateAccount;
	TextView tv_ForgotPassword;
	
	TextView tv_ForgotPassword_lable;
	
	TextView tvInfo_Heading;
	TextView tvInfo_Message;
	
	TextView tvCreateAccountInfo_message1;
	TextView tvCreateAccountInfo_message2;
	TextView tvCreateAccountInfo_message3;
	TextView tvCreateAccountInfo_message4;
	
	// content
	Hashtable<String, String> hashTable;
	/**
	 * Keys requested from RetrieveScreenContent in onStart. Every hashTable.get in this class uses
	 * one of these keys, so a new text lookup needs its key added here.
	 */
	String[] content_identifier = { 
			"globel_alertText_invalid_email_or_pswd",
			"global_screentitle_cheapoair",
			"global_alertText_Ok",
			"userprofile_signInScreen_helpText",
			"userprofile_signInScreen_ScreenText_heading",
			"userprofile_signInScreen_ScreenText_message",
			
			"userprofile_signInScreen_hintText_email",
			"userprofile_signInScreen_hintText_password",
			
			"userprofile_signInScreen_TextLabel_dontHaveAccount",
			"userprofile_signInScreen_btnText_createAccount",
			
			"paymentDetailScreen_validate_null_billingEmail",
			"paymentDetailScreen_validate_email",
			"globel_alertText_validate_null_password",
			
			"userProfile_signIn_accountInfo_message",
			
			"usr_prfl_screenTitle_signup",
			"global_buttonText_back",
			"global_menuLabel_submit",
			"usr_prfl_signup_screenText_createAnAcnt"
			};
	/**
	 * Tap guard shared by onMainMenuClicked and the forgot-password listener. It is set when an
	 * action starts, and it is cleared by the next tap on either control, by onStart, or when the
	 * window regains focus.
	 */
	boolean isMainMenuClicked = false;
	// references
	SignInMediator userProfileSignInMediator = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Assigned before the base onCreate call, so the value is already in place while the base
		// method runs.
		isMainMenuBGWithArrow = false;
		super.onCreate(savedInstanceState,
				R.layout.home_user_profile_signin_screen);

		//Disabling the Sign-in Button
		hideSignInBtn();

		tvInfo_Heading = (TextView) findViewById(R.id.home_user_profile_signin_info_heading);
		tvInfo_Message = (TextView) findViewById(R.id.home_user_profile_signin_info_message);

		tvCreateAccountInfo_message1 = (TextView) findViewById(R.id.home_user_profile_new_accountInfo_message1);
		tvCreateAccountInfo_message2 = (TextView) findViewById(R.id.home_user_profile_new_accountInfo_message2);
		tvCreateAccountInfo_message3 = (TextView) findViewById(R.id.home_user_profile_new_accountInfo_message3);
		tvCreateAccountInfo_message4 = (TextView) findViewById(R.id.home_user_profile_new_accountInfo_message4);
		
		
		etEmail = (EditText) findViewById(R.id.home_user_profile_singnin_email);
		etPassword = (EditText) findViewById(R.id.home_user_profile_singnin_password);

		tv_ForgotPassword_lable = (TextView) findViewById(R.id.home_user_profile_tv_forgot_password);
		tv_CreateAccount = (TextView) findViewById(R.id.home_user_profile_singnup_account_button);
		tv_ForgotPassword = (TextView) findViewById(R.id.home_user_profile_forgot_password_button);

		//
		// OnClickListeners for buttons
		//

		// User Profile Create a new account BUTTON LISTENER
		tv_CreateAccount.setOnClickListener(new View.OnClickListener() {

			// Pushes the sign-up screen with request code 32. When that screen returns RESULT_OK
			// with a "Success" response, onActivityResult pops this screen as well.
			@Override
			public void onClick(View v) {

				// Instantiating the new Screen
				SignUpScreen userProfileSignUpScreen = new SignUpScreen();

				// Switching to the sign up details screen
				AbstractMediator.pushCompendiumScreen(instance,
						userProfileSignUpScreen, SCREEN_WITH_HELP_MENU,
						hashTable.get("usr_prfl_screenTitle_signup"),
						hashTable.get("global_menuLabel_submit"),
						hashTable.get("usr_prfl_screenTitle_signup"),
						hashTable.get("global_buttonText_back"),
						null,
						32,
						null);
			}
		});

		// User profile forgot password BUTTON LISTENER
		tv_ForgotPassword.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				// The first tap sets the guard and opens the forgot-password screen with the same
				// request code 32 as sign-up. A tap while the guard is still set only clears it,
				// so two quick taps open one screen unless focus came back in between.
				if (!isMainMenuClicked) {
					isMainMenuClicked = true;
					// Instantiating the new Screen
					ForgotPasswordScreen userProfileFrogotPasswordScreen = new ForgotPasswordScreen();
	
					// Switching to the forgot password details screen
					AbstractMediator.pushCompendiumScreen(instance,
							userProfileFrogotPasswordScreen, SCREEN_TYPE_COMPENDIUM,
							"Forgot Your Password",
							hashTable.get("global_menuLabel_submit"),
							"Forgot Your Password",
							hashTable.get("global_buttonText_back"),
							null,
							32,
							null);
					
					// Logged only on the path that actually opened the screen.
					AnalyticsTrackingUtility.generateGAEvent("Forgot Password Button Clicked","Forgot Password Button Clicked",0L);
				}else{
					isMainMenuClicked=false;
				}
			}
		});
		
	}

	@Override
	protected void onStart() {

		super.onStart();
		// Cleared on every start, so an action can be started again after returning to this
		// screen.
		isMainMenuClicked=false;
		// Reloaded on every start and before initScreenData, which reads hashTable for each label
		// and hint.
		hashTable = RetrieveScreenContent.getContent(content_identifier, this);

		// setting the helptext
		setHelpText(hashTable.get("userprofile_signInScreen_helpText"));

		initScreenData();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
	
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		if(hasFocus)
		{
			// Regaining focus clears the guard so the next tap acts again. Losing focus leaves it
			// unchanged.
			isMainMenuClicked=false;
		}
		super.onWindowFocusChanged(hasFocus);
	}

	/**
	 * Fills labels and hints from hashTable, plus fixed English text for the create-account and
	 * forgot-password lines. Those fixed strings do not come from the content table.
	 */
	void initScreenData() {

		// setting heading of the screen

		tvInfo_Heading.setText(hashTable.get("userprofile_signInScreen_ScreenText_heading"));
		tvInfo_Message.setText(hashTable.get("userprofile_signInScreen_ScreenText_message"));
		tv_CreateAccount.setText(hashTable.get("usr_prfl_signup_screenText_createAnAcnt"));

		tvCreateAccountInfo_message1.setText("New to CheapOair? Create your free account!");
		tvCreateAccountInfo_message2.setText("Members enjoy benefits like:");
		tvCreateAccountInfo_message3.setText("Special airline deals");
		tvCreateAccountInfo_message4.setText("Faster checkouts");
		
		// fill the edit text boxes with DB values
		String emailId = DatabaseUtility.getEmailFromDB("user_profile_email", instance);

		if( emailId == null )
		{
			etEmail.setHint(hashTable.get("userprofile_signInScreen_hintText_email"));
		}
		else if( emailId.length() <= 0 )
		{
			etEmail.setHint(hashTable.get("userprofile_signInScreen_hintText_email"));
		}
		else
		{
			etEmail.setText(emailId);
			etPassword.requestFocus();
		}
		// fill the screen data
		etEmail.setHint(hashTable.get("userprofile_signInScreen_hintText_email"));
		// Cleared on each start, so returning to this screen requires typing the password again.
		etPassword.setText("");
		etPassword.setHint(hashTable.get("userprofile_signInScreen_hintText_password"));

		tv_ForgotPassword_lable.setText("Forgot Your Password?");
		tv_ForgotPassword.setHint("Recover My Password");
	}
	
	
	@Override
	protected void onMainMenuClicked() {
		// The base handler runs on every call, before the guard is checked.
		super.onMainMenuClicked();

		// If validation fails the guard stays set, so the next submit tap only clears it unless
		// onStart or regained focus has already done so.
		if (!isMainMenuClicked) {

			isMainMenuClicked = true;
			// call the validation routine
			if( isValidateData())
			{

				// analytics
				AnalyticsTrackingUtility.generateGAEvent("Sign-in Request","",0L);
				// instantiate the mediator instance

				userProfileSignInMediator = new SignInMediator(this);
	
				// instantiate the sign in domain object instance
				SignInSO signInSO = new SignInSO();
	
				// passing on the email and password
				signInSO.setUserEmail(etEmail.getEditableText().toString().trim());
				// The password is sent as typed, without the trim applied to the email, while
				// isValidateData checks a trimmed copy, so " pw " is checked as "pw" but sent with
				// its spaces. The trimmed email is then written to the database before the
				// mediator runs, whatever the sign-in outcome, and initScreenData prefills it on
				// the next start.
				signInSO.setPassword(etPassword.getEditableText().toString());
				
				// should open account screen or not
				signInSO.setBlnShowAccountScreen(true); 
				
				// store email in DB
				DatabaseUtility.setEmailInDB(etEmail.getEditableText().toString().trim(), "user_profile_email", instance);
				
				// launch mediator
				AbstractMediator.launchMediator(userProfileSignInMediator, signInSO, false);
	
			}
		}else{
			isMainMenuClicked = false;
		}
	}

	/**
	 * Runs the checks in a fixed order and stops at the first failure, showing one popup with that
	 * check's message and returning false. With both fields blank, only the empty-email message
	 * appears. A password rejected by isValidPassword gets the shared invalid-email-or-password
	 * text.
	 */
	boolean isValidateData()
	{
		boolean isValidated = true;
		
		if( etEmail.getText().toString().trim() == null )
		{
			AbstractMediator.showPopupForMessageDisplay(instance,hashTable.get("global_screentitle_cheapoair"), 
												   		hashTable.get("paymentDetailScreen_validate_null_billingEmail"),
												   		hashTable.get("global_alertText_Ok"));
			isValidated = false;
		}		
		else if( etEmail.getText().toString().trim().equalsIgnoreCase("") )
		{
			AbstractMediator.showPopupForMessageDisplay(instance,hashTable.get("global_screentitle_cheapoair"), 
									   		hashTable.get("paymentDetailScreen_validate_null_billingEmail"),
									   		hashTable.get("global_alertText_Ok"));
			isValidated = false;
		}
		else if( !ScreenValidityFunctions.isValidUserProfileEmailId(etEmail.getText().toString().trim()) )
		{
			AbstractMediator.showPopupForMessageDisplay(instance,hashTable.get("global_screentitle_cheapoair"), 
									   		hashTable.get("paymentDetailScreen_validate_email"),
									   		hashTable.get("global_alertText_Ok"));
			isValidated = false;
		}
		else if( etPassword.getText().toString().trim() == null )
		{
			AbstractMediator.showPopupForMessageDisplay(instance,hashTable.get("global_screentitle_cheapoair"), 
									   		hashTable.get("globel_alertText_validate_null_password"),
									   		hashTable.get("global_alertText_Ok"));
			isValidated = false;
		}
		else if( etPassword.getText().toString().trim().equalsIgnoreCase("") )
		{
			AbstractMediator.showPopupForMessageDisplay(instance,hashTable.get("global_screentitle_cheapoair"), 
									   		hashTable.get("globel_alertText_validate_null_password"),
									   		hashTable.get("global_alertText_Ok"));
			isValidated = false;
		}
		else if( !ScreenValidityFunctions.isValidPassword(etPassword.getText().toString().trim()) )
		{
			AbstractMediator.showPopupForMessageDisplay(instance,hashTable.get("global_screentitle_cheapoair"), 
								   		hashTable.get("globel_alertText_invalid_email_or_pswd"),
								   		hashTable.get("global_alertText_Ok"));
		isValidated = false;
		}
		
		return isValidated;
	}
	
	
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		switch(requestCode)
		{
		// Matches the request code that both listeners pass when pushing. Any other code, a result
		// other than RESULT_OK, or a response other than "Success" (compared ignoring case) leaves
		// this screen open.
		case 32:
		{
			if( resultCode == Activity.RESULT_OK )
			{
				// extract the data from the intent
				String passedString = data.getExtras().get("Response").toString();
				if( passedString.equalsIgnoreCase("Success"))
				{
					AbstractMediator.popScreen(this);
				}
			}
		}
		break;
		}
	}	// onActivityResult
	
	@Override
	public void dInitMemory() {
		
		// Releases the screen: cancels any sign-in mediator, unbinds drawables and drops view and
		// content references. Afterwards content_identifier and hashTable are null, so onStart and
		// the click handlers, which read them, must not run again.
		instance = null;
		unbindDrawables(findViewById(R.id.home_user_profile_signin_screen_main_layout));
		
		if( userProfileSignInMediator != null )
		{
			userProfileSignInMediator.cancel(true);

		}
		userProfileSignInMediator = null;
		content_identifier = null;
		hashTable = null;
		tv_ForgotPassword_lable = null;
		tv_CreateAccount = null;
		tvInfo_Message = null;
		tvInfo_Heading = null;
		tvCreateAccountInfo_message4 = null;
		tvCreateAccountInfo_message3 = null;
		tvCreateAccountInfo_message2 = null;
		tvCreateAccountInfo_message1 = null;
		etPassword = null;
		etEmail = null;
		
	}
	
}
