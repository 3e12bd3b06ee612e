/*
 * Shows a sign-in popup after a booking session has expired, so the user can log in again and
 * continue the booking with the payment details passed in the intent extra INIT_DATA. onCreate
 * deletes the stored travelers data and the saved user guid, full name and session token, then
 * wires the button. onStart loads the keyed screen texts and resets the form, which must happen
 * before validation reads hashTable. On a valid click the entered email and password are written
 * into that same PaymentDetailsSO, the email is saved for the next prefill, and
 * BookingSignInMediator is launched with it.
 */
package com.fp.cheapoair.Base.View;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.fp.cheapoair.Air.Domain.FlightSearch.PaymentDetails.PaymentDetailsSO;
import com.fp.cheapoair.Air.Mediator.FlightSearch.BookingSignInMediator;
import com.fp.cheapoair.Base.Mediator.AbstractMediator;
import com.fp.cheapoair.Base.Mediator.AppPreference;
import com.fp.cheapoair.Base.Service.DataManager.DatabaseUtility;
import com.fp.cheapoair.R;
import com.fp.cheapoair.UserProfile.Service.UserProfileDatabaseUtility;

import java.util.Hashtable;

public class BaseSessionExpireScreen extends BaseScreen {

	EditText etPassword, etEmail;
	Button btnSignIn;
	TextView tv_titleTxt, tv_headingText, tv_validationMessage;
	Hashtable<String, String> hashTable;

	/**
	 * Keys resolved into hashTable in onStart; hints and inline validation messages are read back
	 * by these exact names.
	 */
	String[] content_identifier = new String[] { "globel_alertText_invalid_email_or_pswd",
		"userprofile_globelText_signIn", "userprofile_signInScreen_hintText_email",
		"userprofile_signInScreen_hintText_password", "globel_alertText_validate_null_password",
		"paymentDetailScreen_validate_null_billingEmail", "paymentDetailScreen_validate_email" };

	/**
	 * Guards against repeat launches: set only after validation passes, and cleared again by
	 * onStart and whenever the window regains focus.
	 */
	boolean isBtnSignInClicked = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE); // hides title bar of this screen.
		super.onCreateWithoutBaseLayout(savedInstanceState, R.layout.base_session_expire_popup_screen);
		isMainMenuBGWithArrow = false;

		Intent myIntent = getIntent();
		// Expects the launching intent to carry extras with INIT_DATA; the object is final so the
		// click handler can fill in the credentials.
		final PaymentDetailsSO paymentDetailsSO = (PaymentDetailsSO) myIntent.getExtras().get("INIT_DATA");

		tv_titleTxt = (TextView) findViewById(R.id.base_session_expire_popup_screen_header_txt);
		tv_headingText = (TextView) findViewById(R.id.base_session_expire_popup_screen_info_heading);
		tv_validationMessage = (TextView) findViewById(R.id.base_session_expire_popup_screen_validation);
		etEmail = (EditText) findViewById(R.id.base_session_expire_popup_screen_signin_email);
		etPassword = (EditText) findViewById(R.id.base_session_expire_popup_screen_signin_password);
		btnSignIn = (Button) findViewById(R.id.base_session_expire_popup_screen_btn_signin);
		btnSignIn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!isBtnSignInClicked) {
					if (isValidateData()) {
						isBtnSignInClicked = true;
						BookingSignInMediator userProfileSignInMediator = new BookingSignInMediator(instance);
						// The email is trimmed but the password is passed as typed, so spaces
						// around a password are kept.
						paymentDetailsSO.setUserEmail(etEmail.getEditableText().toString().trim());
						paymentDetailsSO.setPassword(etPassword.getEditableText().toString());

						// Stored under user_profile_email before launching, so initScreenData
						// prefills this address the next time the screen starts.
						DatabaseUtility.setEmailInDB(etEmail.getEditableText().toString().trim(),
							"user_profile_email", instance);
						AbstractMediator.launchMediator(userProfileSignInMediator, paymentDetailsSO, false);
					}
				}
			}
		});

		// Runs once per creation, before any sign-in attempt, so the previous user's travelers and
		// session values are gone even if the user leaves without logging in.
		UserProfileDatabaseUtility.DeleteTravelersData(instance);

		AppPreference.setAppPreference(instance, "user_guid", null);
		AppPreference.setAppPreference(instance, "user_full_name", null);
		AppPreference.setAppPreference(instance, "session_token", null);

	}

	@Override
	protected void onStart() {
		super.onStart();
		isBtnSignInClicked = false;
		// Reloaded on every start so initScreenData and isValidateData find the texts they look
		// up.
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
	 * Releases the views and content tables held by this screen, leaving those fields null.
	 */
	@Override
	public void dInitMemory() {
		tv_validationMessage = null;
		tv_titleTxt = null;
		tv_headingText = null;
		etPassword = null;
		etEmail = null;
		btnSignIn = null;
		content_identifier = null;
		hashTable = null;
	}

	/**
	 * Resets the form on every start: the password and validation text are emptied, and the email
	 * is prefilled from the database when a non-empty address was saved there.
	 */
	void initScreenData() {
		tv_headingText.setText("Your Session has expired. To complete your booking, please login again!");
		tv_titleTxt.setText("Session Expired!");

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
		btnSignIn.setText("Continue Booking");
		tv_validationMessage.setText("");
	}

	/**
	 * Checks, in order, empty email, email format, empty password and password format, and stops
	 * at the first failure, showing its message inline and focusing that field. For example, a
	 * blank email together with a valid password reports only the billing email message.
	 */
	boolean isValidateData() {
		boolean isValidate = false;

		if (etEmail.getText().toString().trim() == null) {
			tv_validationMessage.setText(hashTable.get("paymentDetailScreen_validate_null_billingEmail"));
			etEmail.requestFocus();
		} else if (etEmail.getText().toString().trim().equalsIgnoreCase("")) {
			tv_validationMessage.setText(hashTable.get("paymentDetailScreen_validate_null_billingEmail"));
			etEmail.requestFocus();
		} else if (!ScreenValidityFunctions.isValidUserProfileEmailId(etEmail.getText().toString().trim())) {
			tv_validationMessage.setText(hashTable.get("paymentDetailScreen_validate_email"));
			etEmail.requestFocus();
		} else if (etPassword.getText().toString().trim() == null) {
			tv_validationMessage.setText(hashTable.get("globel_alertText_validate_null_password"));
			etPassword.requestFocus();
		} else if (etPassword.getText().toString().trim().equalsIgnoreCase("")) {
			tv_validationMessage.setText(hashTable.get("globel_alertText_validate_null_password"));
			etPassword.requestFocus();
		} else if (!ScreenValidityFunctions.isValidPassword(etPassword.getText().toString().trim())) {
			tv_validationMessage.setText(hashTable.get("globel_alertText_invalid_email_or_pswd"));
			etPassword.requestFocus();
		} else {
			isValidate = true;
			tv_validationMessage.setText("");
		}

		return isValidate;
	}

}
