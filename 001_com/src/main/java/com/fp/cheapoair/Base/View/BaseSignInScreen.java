/*
 * Presents a sign-in popup that logs a user in with email and password through SignInMediator and,
 * when the GoogleSignInSO from the intent extra INIT_DATA asks for it, also offers sign-in with a
 * Google account through a PlusClientFragment. onStart loads keyed texts into hashTable and fills
 * the form. The Sign In button validates with popup messages, remembers the email in the database
 * and launches the mediator. For Google, a click starts signIn on the fragment and
 * onActivityResult hands results back to it. onSignedIn then logs the account into
 * MainApplication, returns RESULT_OK and closes the screen, but only after a Google click made on
 * this screen.
 */
package com.fp.cheapoair.Base.View;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fp.cheapoair.Base.Mediator.AbstractMediator;
import com.fp.cheapoair.Base.Service.AnalyticsTrackingUtility;
import com.fp.cheapoair.Base.Service.DataManager.DatabaseUtility;
import com.solletor.MainApplication;
import com.fp.cheapoair.R;
import com.fp.cheapoair.UserProfile.Domain.GoogleSignInSO;
import com.fp.cheapoair.UserProfile.Domain.SignInSO;
import com.fp.cheapoair.UserProfile.Mediator.SignInMediator;
import com.google.android.gms.games.OnSignOutCompleteListener;
import com.google.android.gms.plus.PlusClient;

import java.util.Hashtable;

public class BaseSignInScreen extends BaseScreen implements PlusClientFragment.OnSignedInListener, OnSignOutCompleteListener {

	EditText etPassword, etEmail;
	Button btnSignIn ;
	TextView tvInfo_Heading, tvInfo_Message, tvDisclaimer, tvSignUpMessage;
	GoogleSignInSO googleSignInSO;
	Hashtable<String, String> hashTable;

	/**
	 * Keys resolved in onStart; initScreenData and the validation popups read their texts from
	 * hashTable by these names.
	 */
	String[] content_identifier = new String[] { "globel_alertText_invalid_email_or_pswd", "global_screentitle_cheapoair",
		"global_alertText_Ok",  "userprofile_globelText_signIn",
		"userprofile_signInScreen_ScreenText_heading", "userprofile_signInScreen_ScreenText_message",
		"userprofile_signInScreen_hintText_email", "userprofile_signInScreen_hintText_password",
		"userprofile_signInScreen_TextLabel_dontHaveAccount", "userprofile_signInScreen_btnText_createAccount",
		"paymentDetailScreen_validate_null_billingEmail", "paymentDetailScreen_validate_email",
		"globel_alertText_validate_password", "globel_alertText_validate_null_password",
		"userProfile_signIn_accountInfo_message", "usr_prfl_screenTitle_signup",
		"global_menuLabel_submit"};

	boolean isBtnSignInClicked = false;
	/**
	 * Set only by a click on the Google layout while the fragment exists; onSignedIn ignores any
	 * account reported without that click.
	 */
	boolean isBtnGoogleSignInClicked = false;

	RelativeLayout layoutRelativeSignInWithGoogle;
	/**
	 * Created in onCreate only when the account screen flag is set; otherwise it stays null and
	 * the Google layout stays hidden.
	 */
	private PlusClientFragment mSignInFragment;

	/* Google SignIn */
	public static final int REQUEST_CODE_PLUS_CLIENT_FRAGMENT = 0;

	public static final int REQUEST_USER_LOGIN = 1005;
	public static final int REQUEST_USER_LOGOUT = 1006;
	public static final String LOGIN = "LOGIN";
	public static final String LOGOUT = "LOGOUT";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE); // hides title bar of this screen.
		super.onCreateWithoutBaseLayout(savedInstanceState, R.layout.base_signin_popup_screen);

		Intent myIntent = getIntent();
		// Expects extras with INIT_DATA; the account screen flag read from it decides both the
		// Google option and the message text.
		googleSignInSO = (GoogleSignInSO) myIntent.getExtras().get("INIT_DATA");
		isMainMenuBGWithArrow = false;

		tvInfo_Heading = (TextView) findViewById(R.id.base_signin_popup_screen_info_heading);
		tvInfo_Message = (TextView) findViewById(R.id.base_signin_popup_screen_info_message);
		etEmail = (EditText) findViewById(R.id.base_signin_popup_screen_singnin_email);
		etPassword = (EditText) findViewById(R.id.base_signin_popup_screen_signin_password);

		tvDisclaimer = (TextView) findViewById(R.id.base_signin_popup_screen_disclaimer);
		tvSignUpMessage = (TextView) findViewById(R.id.base_signin_popup_screen_signup_message);
		btnSignIn = (Button) findViewById(R.id.base_signin_popup_screen_btn_signin);

		/* Google Sign In Button and Layout related code */
		layoutRelativeSignInWithGoogle = (RelativeLayout) findViewById(R.id.base_signin_screen_signin_with_google_layout);
		// Hidden by default and shown below only when the Google option is requested.
		layoutRelativeSignInWithGoogle.setVisibility(View.GONE);

		btnSignIn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The flag alternates. The first click sets it and validates. If validation fails
				// it stays set, so the next click only clears it, and the one after validates
				// again, unless onStart or a regained window focus has already cleared it.
				if (!isBtnSignInClicked) {
					isBtnSignInClicked = true;
					if (isValidateData()) {
						SignInMediator userProfileSignInMediator = new SignInMediator(instance);
						SignInSO signInSO = new SignInSO();
						signInSO.setUserEmail(etEmail.getEditableText().toString().trim());
						// The email is trimmed before use and storage, while the password is
						// passed untrimmed.
						signInSO.setPassword(etPassword.getEditableText().toString());
						// Fixed to false here, whatever the Google option read from INIT_DATA was.
						signInSO.setBlnShowAccountScreen(false);
						// Saved before the mediator runs so initScreenData can prefill this email
						// next time.
						DatabaseUtility.setEmailInDB(etEmail.getEditableText().toString().trim(),
							"user_profile_email", instance);
						AbstractMediator.launchMediator(userProfileSignInMediator, signInSO, false);
					}
				} else
					isBtnSignInClicked = false;
			}
		});

		
		if (googleSignInSO.isBlnShowAccountScreen()) {
			// The fragment is created only on this branch, so the Google click handler below works
			// only when the option was requested.
			mSignInFragment = PlusClientFragment.getPlusClientFragment(this, null);
			layoutRelativeSignInWithGoogle.setVisibility(View.VISIBLE);
		}

		layoutRelativeSignInWithGoogle.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// A null fragment means the Google option was not requested, and the click does
				// nothing.
				if (mSignInFragment != null) {
					isBtnGoogleSignInClicked = true;
					mSignInFragment.signIn(REQUEST_CODE_PLUS_CLIENT_FRAGMENT);
					// Logged as an analytics event with value 0 once the sign-in request has been
					// started.
					AnalyticsTrackingUtility.generateGAEvent("Sign In With Google Clicked",
						"Sign in With Google Wallet Clicked", 0L);
				}

			}
		});

	}

	@Override
	protected void onStart() {
		super.onStart();
		// Clears any click state left over from before the screen was stopped.
		isBtnSignInClicked = false;
		// Reloaded on every start because initScreenData and isValidateData read all their texts
		// from this table.
		hashTable = RetrieveScreenContent.getContent(content_identifier, this);
		initScreenData();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (hasFocus) {
			isBtnSignInClicked = false;
		}
	}

	/**
	 * Releases nothing; the views and content table stay referenced by this screen.
	 */
	@Override
	public void dInitMemory() {

	}

	void initScreenData() {

		tvInfo_Heading.setText(hashTable.get("userprofile_signInScreen_ScreenText_heading"));

		// With the Google option shown, the message starts with "or" so it reads as the
		// alternative to the Google choice.
		if (googleSignInSO.isBlnShowAccountScreen()) {
			tvInfo_Message.setText("or " + "enter your email address and password");
		}else{
			tvInfo_Message.setText(hashTable.get("userprofile_signInScreen_ScreenText_message"));
		}
		
		tvDisclaimer.setText("Sign in to use past billing details, co-traveler names, and other saved information to book faster!");
		tvSignUpMessage.setText("To sign up for an account, please go to Customer Profile section on Home Screen");

		// Retrieve value from DB.
		String emailId = DatabaseUtility.getEmailFromDB("user_profile_email", instance);
		if (emailId != null) {
			if (emailId.length() > 0) {
				etEmail.setText(emailId);
			} else {
				etEmail.setHint(hashTable.get("userprofile_signInScreen_hintText_email"));
			}
		} else {
			etEmail.setHint(hashTable.get("userprofile_signInScreen_hintText_email"));
		}

		etEmail.setHint(hashTable.get("userprofile_signInScreen_hintText_email"));
		etPassword.setText("");
		etPassword.setHint(hashTable.get("userprofile_signInScreen_hintText_password"));
		btnSignIn.setText(hashTable.get("userprofile_globelText_signIn"));
		// Title and button use the same sign-in text.
		setTitle(hashTable.get("userprofile_globelText_signIn"));
	}

	/**
	 * Checks, in order, empty email, email format, empty password and password format, and stops
	 * at the first failure with one popup and focus on that field. For example, a malformed email
	 * together with an empty password reports only the email format message.
	 */
	boolean isValidateData() {
		boolean isValidate = false;

		if (etEmail.getText().toString().trim() == null) {
			AbstractMediator.showPopupForMessageDisplay(instance, hashTable.get("global_screentitle_cheapoair"),
				hashTable.get("paymentDetailScreen_validate_null_billingEmail"), hashTable.get("global_alertText_Ok"));
			etEmail.requestFocus();
		} else if (etEmail.getText().toString().trim().equalsIgnoreCase("")) {
			AbstractMediator.showPopupForMessageDisplay(instance, hashTable.get("global_screentitle_cheapoair"),
				hashTable.get("paymentDetailScreen_validate_null_billingEmail"), hashTable.get("global_alertText_Ok"));
			etEmail.requestFocus();
		} else if (!ScreenValidityFunctions.isValidUserProfileEmailId(etEmail.getText().toString().trim())) {
			AbstractMediator.showPopupForMessageDisplay(instance, hashTable.get("global_screentitle_cheapoair"),
				hashTable.get("paymentDetailScreen_validate_email"), hashTable.get("global_alertText_Ok"));
			etEmail.requestFocus();
		} else if (etPassword.getText().toString().trim() == null) {
			AbstractMediator.showPopupForMessageDisplay(instance, hashTable.get("global_screentitle_cheapoair"),
				hashTable.get("globel_alertText_validate_null_password"), hashTable.get("global_alertText_Ok"));
			etPassword.requestFocus();
		} else if (etPassword.getText().toString().trim().equalsIgnoreCase("")) {
			AbstractMediator.showPopupForMessageDisplay(instance, hashTable.get("global_screentitle_cheapoair"),
				hashTable.get("globel_alertText_validate_null_password"), hashTable.get("global_alertText_Ok"));
			etPassword.requestFocus();
		} else if (!ScreenValidityFunctions.isValidPassword(etPassword.getText().toString().trim())) {
			AbstractMediator.showPopupForMessageDisplay(instance, hashTable.get("global_screentitle_cheapoair"),
				hashTable.get("globel_alertText_invalid_email_or_pswd"), hashTable.get("global_alertText_Ok"));
			etPassword.requestFocus();
		} else {
			isValidate = true;
		}

		return isValidate;
	}

	// Forwards Google sign-in results to the Plus client fragment.
	@Override
	protected void onActivityResult(int requestCode, int responseCode, Intent intent) {
		mSignInFragment.handleOnActivityResult(requestCode, responseCode, intent);

	}

	/**
	 * Empty, so a rejected Google sign-in in onSignedIn just returns and leaves the screen open.
	 */
	private void resetAccountState() {
	}

	@Override
	public void onSignedIn(PlusClient plusClient) {

		String accountName = plusClient.getAccountName();

		// Rejected when the client has no account name or when no Google click happened on this
		// screen; both cases leave the screen open.
		if (accountName == null || !isBtnGoogleSignInClicked) {
			resetAccountState();
			return;
		}

		((MainApplication) getApplication()).login(accountName);
		// Runs after the account is logged into MainApplication. RESULT_OK then tells the caller
		// sign-in succeeded, and the screen closes.
		Toast.makeText(this, accountName + " is connected.", Toast.LENGTH_LONG).show();
		setResult(RESULT_OK);
		finish();
	}

	/**
	 * Nothing is done when sign-out completes.
	 */
	@Override
	public void onSignOutComplete() {

	}

}
