/*
 * Shows a compose screen for sharing the app by email and sends the message in the background.
 * onCreate reads a ShareAppEmailSO from the launching intent, loads localized text into hashTable
 * and fills the form. Only the recipient field stays editable; the subject and body are fixed
 * text. The body shown on screen is plain text with line breaks, while the body actually sent is
 * built separately with HTML breaks and a link, chosen by the same product-type test. The
 * main-menu action validates the recipients, checks the network and hands an EmailSO to
 * clsEmailMediator, which reports success to the caller with RESULT_OK and finishes.
 */
package com.fp.cheapoair.Air.View.FlightSearch;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.fp.cheapoair.Air.Domain.FlightSearch.Email.EmailSO;
import com.fp.cheapoair.Air.Domain.FlightSearch.ShareApp.ShareAppEmailSO;
import com.fp.cheapoair.Base.Mediator.AbstractMediator;
import com.fp.cheapoair.Base.Mediator.CustomProgressDialog;
import com.fp.cheapoair.Base.Service.DeviceInfoManager.DeviceInfoManager;
import com.fp.cheapoair.Base.Service.Email.SendEmailService;
import com.fp.cheapoair.Base.Service.ServiceUtilityFunctions;
import com.fp.cheapoair.Base.View.BaseScreen;
import com.fp.cheapoair.Base.View.RetrieveScreenContent;
import com.fp.cheapoair.Base.View.ScreenValidityFunctions;
import com.fp.cheapoair.R;

import java.util.Hashtable;

public class ShareAppEmailScreen extends BaseScreen {

	TextView tvLabelSubject, tvLabelMessage, tvHintToAddress, tvLabelTo;
	EditText etToAddress, etSubject, etMessage;
	Hashtable<String, String> hashTable;
	/**
	 * Keys whose localized text RetrieveScreenContent loads into hashTable. Add a key here before
	 * reading it from hashTable anywhere in this class.
	 */
	String content_identifier[] = { "global_screentitle_cheapoair",
			"global_alertText_Ok", "shareApp_email_message_1",
			"shareApp_email_message_2", "shareApp_check_app_message",
			"shareApp_hintText_to_address", "shareApp_email_label_to",
			"share_app_via_email_screen_to_address_hint",
			"shareApp_email_label_subject", "shareApp_email_label_message",
			"shareApp_email_screen_email_validation_message",
			"shareApp_email_screen_loading_msg_email",
			"shareApp_app_path_downloadtxt",
			"base_httpRequest_errorMsg_101",
			"base_httpRequest_errorMsg_100"
	};
	/**
	 * Fixed sender address put on every outgoing EmailSO; dInitMemory clears it.
	 */
	String emailAddress = "noreply@travelapp.example";
	/**
	 * Set only from the INIT_DATA extra. Its product type picks the body variant in both onCreate
	 * and onMainMenuClicked.
	 */
	ShareAppEmailSO shareAppEmailSO = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState, R.layout.air_share_app_email_screen);
		Intent myIntent = getIntent();
		Bundle bundle = myIntent.getExtras();
		if(bundle!=null) {
			// The caller must store a ShareAppEmailSO under INIT_DATA, or this cast throws
			// ClassCastException.
			shareAppEmailSO =(ShareAppEmailSO) bundle.get("INIT_DATA");  
		}
		hashTable = null;
		// The text must be loaded before the lines below, because each setText or setHint reads
		// from hashTable.
		hashTable = RetrieveScreenContent.getContent(content_identifier, this);

		tvHintToAddress = (TextView) findViewById(R.id.share_app_via_email_screen_to_address_hint);
		tvHintToAddress.setText(hashTable
				.get("share_app_via_email_screen_to_address_hint"));

		tvLabelTo = (TextView) findViewById(R.id.air_share_app_email_label_to);
		tvLabelTo.setText(hashTable.get("shareApp_email_label_to"));

		etToAddress = (EditText) findViewById(R.id.air_share_app_email_editText_to_address);
		etToAddress.setHint(hashTable.get("shareApp_hintText_to_address"));

		tvLabelSubject = (TextView) findViewById(R.id.air_share_app_email_label_subject);
		tvLabelSubject.setText(hashTable.get("shareApp_email_label_subject"));

		etSubject = (EditText) findViewById(R.id.air_share_app_email_editText_subject);
		etSubject.setText(hashTable.get("shareApp_check_app_message"));
		// With no key listener the subject is read-only but still shown. The subject that is sent
		// is this field's text, trimmed.
		etSubject.setKeyListener(null);

		tvLabelMessage = (TextView) findViewById(R.id.air_share_app_email_label_message);
		tvLabelMessage.setText(hashTable.get("shareApp_email_label_message"));

		etMessage = (EditText) findViewById(R.id.air_share_app_email_editText_message_body);
		// The type is compared ignoring case, and any other type falls back to the air text. For
		// example, "car" picks the car text and "HOTEL" picks the air text.
		if (shareAppEmailSO.getProductType().equalsIgnoreCase("AIR")) {
			etMessage.setText(AirdisplayComposerSheet());
		} else if (shareAppEmailSO.getProductType().equalsIgnoreCase("CAR")) {
			etMessage.setText(CardisplayComposerSheet());
		} else {
			etMessage.setText(AirdisplayComposerSheet());
		}
		etMessage.setKeyListener(null);
	}

	@Override
	protected void onStart() {
		super.onStart();
		
		hashTable = null;
		// Refreshes hashTable for later lookups such as composers, popups and the progress dialog.
		// The labels already on screen are not set again.
		hashTable = RetrieveScreenContent.getContent(content_identifier, this);
	}
	

	String getEmail(Context context) {
		
		  Account[] accounts = AccountManager.get(context).getAccountsByType("com.google");
		  Account account = null;
		  if (accounts.length > 0) {
		    account = accounts[0];
		  } 
		  return account == null ? "" : account.name;
		}
	
	
	 
	@Override
	protected void onMainMenuClicked() {
		super.onMainMenuClicked();
		// The main-menu action works as the send button. When validation fails, isDataValidate has
		// already shown a popup and nothing is sent.
		if (isDataValidate()) {
			if (!DeviceInfoManager.isNetworkAvailable(instance)) {
				AbstractMediator.showPopupForMessageDisplay(instance,
						hashTable.get("global_screentitle_cheapoair"),
							hashTable.get("base_httpRequest_errorMsg_101"),
						hashTable.get("global_alertText_Ok"));
			} else {
				final EmailSO email=new EmailSO();
				email.setFromAddress(emailAddress);
				
				// The sent body comes from the HTML composers, not from the text in etMessage.
				// Changing the shared wording means changing both the display and email composer
				// pairs.
				if (shareAppEmailSO.getProductType().equalsIgnoreCase("AIR")) {
						// htmlEncode escapes the markup before sending, so "<br>" becomes
						// "&lt;br&gt;" and each "&" in the link becomes "&amp;".
						email.setMessageBody(TextUtils.htmlEncode(AirEmailComposerSheet()));
				} else if (shareAppEmailSO.getProductType().equalsIgnoreCase("CAR")) {
						email.setMessageBody(TextUtils.htmlEncode(CarEmailComposerSheet()));
				} else {
						email.setMessageBody(TextUtils.htmlEncode(AirEmailComposerSheet()));
				}
				email.setSubject(etSubject.getEditableText().toString().trim());
				// The recipient text is passed on as typed, only trimmed, so a comma- or
				// semicolon-separated list reaches the send service unchanged.
				email.setToAddress(etToAddress.getEditableText().toString().trim());
				
				// A new task is needed for each send, because an AsyncTask instance can execute
				// only once.
				new clsEmailMediator().execute(email);
				
		}
	}

	}

	/**
	 * Builds the read-only on-screen body: message_1, a blank line, message_2, two blank lines,
	 * then the download text with the link on the next line, and a trailing newline. The link
	 * differs when isKindleFireDevice is true. A missing key is appended as the text "null". A
	 * null hashTable throws inside the try, so "" is returned.
	 */
	String AirdisplayComposerSheet() {
		String temp = "";
		StringBuffer sb = new StringBuffer();
		try {
			sb.append(hashTable.get("shareApp_email_message_1"));
			sb.append("\n");
			sb.append("\n");
			sb.append(hashTable.get("shareApp_email_message_2"));
			sb.append("\n");
			sb.append("\n");
			sb.append("\n");
			if(ServiceUtilityFunctions.isKindleFireDevice()){
				sb.append(hashTable.get("shareApp_app_path_downloadtxt")
						+"\nhttp://m.travelapp.example/tracker.aspx?s=Email&c=COAKindleShareApp&t=download");
			}else{
				sb.append(hashTable.get("shareApp_app_path_downloadtxt")
						+"\nhttp://m.travelapp.example/tracker.aspx?s=Email&c=COAAndroidShareApp&t=download");
			}
			sb.append("\n");
			temp = sb.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return temp;
	}

	
	/**
	 * Same layout as AirdisplayComposerSheet, with "<br>" in place of each newline and the link as
	 * an anchor whose text repeats its href. There is no trailing break.
	 */
	String AirEmailComposerSheet() {
		String temp = "";
		StringBuffer sb = new StringBuffer();
		try {
			sb.append(hashTable.get("shareApp_email_message_1"));
			sb.append("<br>");
			sb.append("<br>");
			sb.append(hashTable.get("shareApp_email_message_2"));
			sb.append("<br>");
			sb.append("<br>");
			sb.append("<br>");
			if(ServiceUtilityFunctions.isKindleFireDevice()){
				sb.append( hashTable.get("shareApp_app_path_downloadtxt") +
						"<br><a href=\"http://m.travelapp.example/tracker.aspx?s=Email&c=COAKindleShareApp&t=download\">http://m.travelapp.example/tracker.aspx?s=Email&c=COAKindleShareApp&t=download</a>");
						
				
			}else{
				sb.append( hashTable.get("shareApp_app_path_downloadtxt") +
						"<br><a href=\"http://m.travelapp.example/tracker.aspx?s=Email&c=COAAndroidShareApp&t=download\">http://m.travelapp.example/tracker.aspx?s=Email&c=COAAndroidShareApp&t=download</a>");
			}
	
			temp = sb.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return temp;
	}

	/**
	 * Same layout and null handling as AirdisplayComposerSheet. Only the link's query values
	 * differ.
	 */
	String CardisplayComposerSheet() {
		String temp = "";
		StringBuffer sb = new StringBuffer();
		try {
			sb.append(hashTable.get("shareApp_email_message_1"));
			sb.append("\n");
			sb.append("\n");
			sb.append(hashTable.get("shareApp_email_message_2"));
			sb.append("\n");
			sb.append("\n");
			sb.append("\n");
			if(ServiceUtilityFunctions.isKindleFireDevice()){
				sb.append(hashTable.get("shareApp_app_path_downloadtxt")
						+ "\nhttp://m.travelapp.example/tracker.aspx?s=Email&c=COAKindleCRShareApp&t=download");
			}else{
				sb.append(hashTable.get("shareApp_app_path_downloadtxt")
						+ "\nhttp://m.travelapp.example/tracker.aspx?s=Email&c=COAAndroidCRShareApp&t=download");
			}
			
			sb.append("\n");
			temp = sb.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return temp;
	}

	/**
	 * HTML counterpart of CardisplayComposerSheet, built the same way as AirEmailComposerSheet.
	 */
	String CarEmailComposerSheet() {
		String temp = "";
		StringBuffer sb = new StringBuffer();
		try {
			sb.append(hashTable.get("shareApp_email_message_1"));
			sb.append("<br>");
			sb.append("<br>");
			sb.append(hashTable.get("shareApp_email_message_2"));
			sb.append("<br>");
			sb.append("<br>");
			sb.append("<br>");
			if(ServiceUtilityFunctions.isKindleFireDevice()){
				sb.append(hashTable.get("shareApp_app_path_downloadtxt")
						+ "<br><a href=\"http://m.travelapp.example/tracker.aspx?s=Email&c=COAKindleCRShareApp&t=download\">http://m.travelapp.example/tracker.aspx?s=Email&c=COAKindleCRShareApp&t=download</a>");
			}else{
				sb.append(hashTable.get("shareApp_app_path_downloadtxt")
						+ "<br><a href=\"http://m.travelapp.example/tracker.aspx?s=Email&c=COAAndroidCRShareApp&t=download\">http://m.travelapp.example/tracker.aspx?s=Email&c=COAAndroidCRShareApp&t=download</a>");
			}
			
			temp = sb.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return temp;
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// A successful send returns RESULT_OK.
		setResult(RESULT_CANCELED);
	}

	@Override
	protected void manageBackButtonClicked() {
		super.manageBackButtonClicked();
		// The base screen's own back button reports cancellation, the same as the hardware back
		// key.
		setResult(RESULT_CANCELED);
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	/**
	 * Returns false for a null, blank or malformed To field, showing the same validation popup in
	 * each case. The checks run in order, so at most one popup appears.
	 */
	public boolean isDataValidate() {

		// validations

		boolean isValid = true;

		if (etToAddress.getEditableText() == null) {
			AbstractMediator.showPopupForMessageDisplay(instance,
					hashTable.get("global_screentitle_cheapoair"),
							hashTable.get("shareApp_email_screen_email_validation_message"),
							hashTable.get("global_alertText_Ok"));
			// Only marks the field focusable; it does not move focus to it.
			etToAddress.setFocusable(true);
			isValid = false;
		} else if (etToAddress.getEditableText().toString().trim().length() <= 0) {
			AbstractMediator.showPopupForMessageDisplay(instance,
					hashTable.get("global_screentitle_cheapoair"),
							hashTable.get("shareApp_email_screen_email_validation_message"),
							hashTable.get("global_alertText_Ok"));
			etToAddress.setFocusable(true);
			isValid = false;
		} else if (!validateEmailAddress(etToAddress.getEditableText()
				.toString().trim())) {
			AbstractMediator.showPopupForMessageDisplay(instance,
					hashTable.get("global_screentitle_cheapoair"),
							hashTable.get("shareApp_email_screen_email_validation_message"),
							hashTable.get("global_alertText_Ok"));
			etToAddress.setFocusable(true);
			isValid = false;
		}

		return isValid;
	}

	boolean validateEmailAddress(String emailAddress) {
		boolean isValid = true;
		// multiple recipients may be separated by commas or semicolons
		String s[] = emailAddress.replaceAll(",", ";").split(";");
		for (int i = 0; i < s.length; i++) {
			if (ScreenValidityFunctions.isValidEmail(s[i])) {

			} else {
				isValid = false;
				break;
			}
		}
		return isValid;
	}

	@Override
	public void dInitMemory() {
		
		// Run only once the screen no longer needs its views or text. Afterwards hashTable is
		// null, so the composers return "" and other lookups throw.
		unbindDrawables(findViewById(R.id.air_share_app_email_screen_main_layout));
		
		hashTable = null;
		content_identifier = null;
		
		etMessage = null;
		etSubject = null;
		etToAddress = null;
		
		tvLabelMessage = null;
		tvLabelSubject = null;
		tvHintToAddress = null;
		tvLabelTo = null;
	
		emailAddress = null;
		
	}

	/**
	 * onPreExecute and onPostExecute run on the UI thread and doInBackground on a worker thread.
	 * As an inner class it uses the screen's instance and hashTable.
	 */
	private class clsEmailMediator extends AsyncTask<EmailSO, Void, String> {

		CustomProgressDialog dialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// A failure while building the dialog is swallowed, so sending still goes ahead with
			// dialog left unset. The null check in onPostExecute covers that case.
			try {
				dialog = new CustomProgressDialog(instance);
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.setMessage(hashTable.get("shareApp_email_screen_loading_msg_email"));
				// Not cancelable, so the user cannot dismiss it while the send is in progress.
				dialog.setCancelable(false);
				dialog.show();

			} catch (Exception e) {

			}
		}

		@Override
		protected String doInBackground(EmailSO... params) {
			EmailSO emailSO = params[0];
			SendEmailService sendEmailService=new SendEmailService();
			String response =sendEmailService.sendEmail(instance, emailSO.getFromAddress(), emailSO.getToAddress(), emailSO.getSubject(), emailSO.getMessageBody());
			
		return 	response;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);

			if (dialog != null && dialog.isShowing()) {
				try {
					dialog.dismiss();
					dialog = null;
				} catch (Exception e) {

				}
			}
			// Any non-null, non-empty response counts as success. On null or "" the screen stays
			// open with the error popup, so the user can send again.
			if(result!=null && !result.equals("") ){
				setResult(RESULT_OK);
				finish();
			}else{
				AbstractMediator.showPopupForMessageDisplay(instance,
						hashTable.get("global_screentitle_cheapoair"),
							hashTable.get("base_httpRequest_errorMsg_100"),
							hashTable.get("global_alertText_Ok"));
			}

			
		}
	}
}
