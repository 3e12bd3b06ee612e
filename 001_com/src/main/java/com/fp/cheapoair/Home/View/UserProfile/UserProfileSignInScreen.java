/*
 * Lets a user sign in by e-mail and password. onCreate binds the views, and onStart loads the
 * screen texts for the content_identifier keys into hashTable, fills the labels and hints and
 * prefills the saved e-mail. The main-menu action validates both fields and, if no launch is
 * pending, saves the e-mail and starts UserProfileSignInMediator with a SignInSO. initScreenData
 * and isValidateData read hashTable, so they rely on onStart having run and on dInitMemory not yet
 * having cleared it.
 */
package com.fp.cheapoair.Home.View.UserProfile;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.fp.cheapoair.Base.Mediator.AbstractMediator;
import com.fp.cheapoair.Base.Mediator.AppPreference;
import com.fp.cheapoair.Base.View.BaseScreen;
import com.fp.cheapoair.Base.View.RetrieveScreenContent;
import com.fp.cheapoair.Base.View.ScreenValidityFunctions;
import com.fp.cheapoair.UserProfile.Domain.SignInSO;
import com.fp.cheapoair.Home.Mediator.UserProfile.UserProfileSignInMediator;
import com.fp.cheapoair.R;

import java.util.Hashtable;

public class UserProfileSignInScreen extends BaseScreen {

	TextView tvInfo_Heading;
	TextView tvInfo_Message;
	TextView tvCreateAccountInfo_message;

	Hashtable<String, String> hashTable;
	EditText etEmail;
	EditText etPassword;
	/**
	 * Set when a sign-in launch starts, so repeated taps do not launch it again. It is cleared in
	 * onStart and whenever the window regains focus.
	 */
	boolean isMainMenuClicked = false;

	/**
	 * Keys fetched in onStart. Every hashTable.get in this class uses one of these keys, and a key
	 * missing from this list would make that get return null text.
	 */
	String[] content_identifier = {
			"globel_alertText_invalid_email_or_pswd",
			"global_screentitle_cheapoair",
			"global_alertText_Ok",
			"userprofile_globelText_signIn",
			"userprofile_signInScreen_helpText",
			"userprofile_signInScreen_ScreenText_heading",
			"userprofile_signInScreen_ScreenText_message",
			"userprofile_signInScreen_hintText_email",
			"userprofile_signInScreen_hintText_password",
			"userprofile_signInScreen_TextLabel_dontHaveAccount",
			"userprofile_signInScreen_btnText_createAccount",
			"paymentDetailScreen_validate_null_billingEmail",
			"paymentDetailScreen_validate_email",
			"globel_alertText_validate_password",
			"globel_alertText_validate_null_password",
			"userProfile_signIn_accountInfo_message"

	};

	@Override
	public void onCreate(Bundle savedInstanceState) {

		isMainMenuBGWithArrow = false;
		super.onCreate(savedInstanceState,
				R.layout.home_user_profile_signin_screen);
		// Views are looked up only after super.onCreate has been given the layout.
		tvInfo_Heading = (TextView) findViewById(R.id.home_user_profile_signin_info_heading);
		tvInfo_Message = (TextView) findViewById(R.id.home_user_profile_signin_info_message);
		tvCreateAccountInfo_message = (TextView) findViewById(R.id.home_user_profile_singnin_accountInfo_message);

		etEmail = (EditText) findViewById(R.id.home_user_profile_singnin_email);
		etPassword = (EditText) findViewById(R.id.home_user_profile_singnin_password);

	}

	@Override
	protected void onStart() {
		super.onStart();

		// Reset so that returning to the screen allows a new sign-in attempt.
		isMainMenuClicked = false;

		FlurryAgent.onStartSession(this, "FLURRY_API_KEY_PLACEHOLDER");

		// Reloaded on each start, replacing whatever table was held before.
		hashTable = RetrieveScreenContent.getContent(content_identifier,
				UserProfileSignInScreen.this);

		setHelpText(hashTable
				.get("userprofile_signInScreen_helpText"));

		// Must follow getContent, because initScreenData reads hashTable.
		initScreenData();

	}

	@Override
	protected void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(this);
	}

	void initScreenData() {

		tvInfo_Heading
				.setText(hashTable
						.get("userprofile_signInScreen_ScreenText_heading"));

		tvInfo_Message
				.setText(hashTable
						.get("userprofile_signInScreen_ScreenText_message"));
		tvCreateAccountInfo_message.setText(hashTable.get("userProfile_signIn_accountInfo_message"));

		if (AppPreference.getAppPreference(instance,
				"email_id", "-1").equalsIgnoreCase("-1")) {
			etEmail.setHint(hashTable
					.get("userprofile_signInScreen_hintText_email"));
		} else {
			etEmail.setText(AppPreference.getAppPreference(
					instance,
					"email_id", "-1"));
		}

		// The hint is set in both branches, but it only shows while the field is empty.
		etEmail.setHint(hashTable.get("userprofile_signInScreen_hintText_email"));

		etPassword.setHint(hashTable.get("userprofile_signInScreen_hintText_password"));

	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// Regaining focus clears the flag, so a later tap can launch sign-in again.
		if (hasFocus) {
			isMainMenuClicked = false;
		}
		super.onWindowFocusChanged(hasFocus);
	}

	@Override
	protected void onMainMenuClicked() {
		super.onMainMenuClicked();
		// Validation is evaluated first, so its popups still appear while a launch is pending. The
		// flag is checked only after the input is valid.
		if (isValidateData() && !isMainMenuClicked) {
			isMainMenuClicked = true;
			UserProfileSignInMediator userProfileSignInMediator = new UserProfileSignInMediator(
					UserProfileSignInScreen.this);

			SignInSO userSignInSO = new SignInSO();

			userSignInSO.setUserEmail((etEmail.getEditableText().toString()
					.trim()));
			userSignInSO.setPassword((etPassword.getEditableText().toString()
					.trim()));

			// The e-mail is saved before the mediator runs, whatever the sign-in outcome, and
			// initScreenData prefills it next time.
			AppPreference.setAppPreference(instance,
					"email_id",
					etEmail.getEditableText().toString().trim());

			AbstractMediator.launchMediator(userProfileSignInMediator, userSignInSO, false);

		}
	}

	/**
	 * <code>isValidateData</code> checks the entered e-mail and password and
	 * shows a popup for the first invalid value.
	 */
	boolean isValidateData() {
		// The checks run in order and stop at the first failure, which shows one popup and returns
		// false. For example, with both the e-mail and the password empty, only the empty-email
		// message appears.
		if (etEmail.getText().toString().trim() == null) {
			AbstractMediator.showPopupForMessageDisplay(
					instance,
					hashTable
							.get("global_screentitle_cheapoair"),
					hashTable
							.get("paymentDetailScreen_validate_null_billingEmail"),
					hashTable
							.get("global_alertText_Ok"));

			return false;
		} else if (etEmail.getText().toString().trim()
				.equalsIgnoreCase((""))) {
			AbstractMediator.showPopupForMessageDisplay(
					instance,
					hashTable
							.get("global_screentitle_cheapoair"),
					hashTable
							.get("paymentDetailScreen_validate_null_billingEmail"),
					hashTable
							.get("global_alertText_Ok"));

			return false;
		} else if (!ScreenValidityFunctions.isValidUserProfileEmailId(etEmail
				.getText().toString().trim())) {

			// Reached only for a non-empty e-mail, and checks its format.
			AbstractMediator.showPopupForMessageDisplay(
					instance,
					hashTable
							.get("global_screentitle_cheapoair"),
					hashTable
							.get("paymentDetailScreen_validate_email"),
					hashTable
							.get("global_alertText_Ok"));

			return false;
		}

		else if (etPassword.getText().toString().trim() == null) {
			// Password checks are reached only once the e-mail has passed every check above.
			AbstractMediator.showPopupForMessageDisplay(
					instance,
					hashTable
							.get("global_screentitle_cheapoair"),
					hashTable
							.get("globel_alertText_validate_null_password"),
					hashTable
							.get("global_alertText_Ok"));

			return false;

		} else if (etPassword.getText().toString().trim()
				.equalsIgnoreCase("")) {
			AbstractMediator.showPopupForMessageDisplay(
					instance,
					hashTable
							.get("global_screentitle_cheapoair"),
					hashTable
							.get("globel_alertText_validate_null_password"),
					hashTable
							.get("global_alertText_Ok"));

			return false;
		}

		else if (!ScreenValidityFunctions.isValidPassword(etPassword.getText()
				.toString().trim())) {
			// A non-empty password that fails isValidPassword shows the
			// globel_alertText_invalid_email_or_pswd text, not the empty-password text.
			AbstractMediator.showPopupForMessageDisplay(
					instance,
					hashTable
							.get("global_screentitle_cheapoair"),
					hashTable
							.get("globel_alertText_invalid_email_or_pswd"),
					hashTable
							.get("global_alertText_Ok"));

			return false;
		} else

			return true;

	}

	/**
	 * Called by BaseScreen.onDestroy: drops the screen texts.
	 */
	@Override
	public void dInitMemory() {
		// After this, any hashTable.get in this class would throw a NullPointerException, so
		// nothing may display texts or validate once the screen is destroyed.
		hashTable = null;
	}
}
