/*
 * Android screen that shows the contact-us texts, each one fetched by key from a content lookup.
 * onCreate loads the layout and binds every TextView. onStart then fetches the strings into
 * hashTable and calls initScreenData, which copies each string into its view, so views must be
 * bound before content is applied. dInitMemory unbinds the layout's drawables and drops every
 * reference the screen holds.
 */
package com.fp.cheapoair.Home.View;

import android.os.Bundle;
import android.widget.TextView;

import com.fp.cheapoair.Base.View.BaseScreen;
import com.fp.cheapoair.Base.View.RetrieveScreenContent;
import com.fp.cheapoair.R;

import java.util.Hashtable;

public class ContactUsScreen extends BaseScreen {

	/**
	 * Keys passed to RetrieveScreenContent.getContent in onStart; initScreenData reads the same
	 * keys back from the result, so a new text needs its key added here and a lookup added there.
	 */
	String[] content_identifier = new String[] { "contactUsScreen_helpText",
			"contactUsScreen_screenText_callUs",
			"contactUsScreen_screenText_forNewReservation",
			"contactUsScreen_screenText_billingRelatedQues",
			"contactUsScreen_screenText_billingRelatedQues_Fax",
			"contactUsScreen_screenText_billingRelatedQues_Email_Label",
			"contactUsScreen_screenText_billingRelatedQues_EmailAddress",
			"contactUsScreen_screenText_creditCardVerification",
			"contactUsScreen_screenText_creditCardDecline",
			"contactUsScreen_screenText_existingReservations",
			"contactUsScreen_screenText_ifYouAreBankOrMerchant",
			"contactUsScreen_screenText_ifYouAreAnAirline",
			"contactUsScreen_screenText_customerSupport_Fax",
			"contactUsScreen_screenText_heading_insuranceClaims",
			"contactUsScreen_screenText_ifYouPurchasedInsurance",
			"contactUsScreen_screenText_sendUsAnEmail",
			"contactUsScreen_screenText_mailUsAt",
			"contactUsScreen_screenText_mailUsAt_emailId",
			"contactUsScreen_screenText_forBillingRelatedInquiries",
			"contactUsScreen_screenText_forBillingRelatedInquiries_emailId",
			"global_screenText_Or" };

	/**
	 * Filled in onStart from the keys above; initScreenData reads only from this table.
	 */
	Hashtable<String, String> hashTable;
	/**
	 * Bound once in onCreate, then written on every onStart by initScreenData.
	 */
	TextView tvCallUs, tvForNewReservation, tvBillingRelatedQues,
			tvBillingRelatedQues_Or, tvBillingRelatedQues_Fax,
			tvBillingRelatedQues_EmailLabel, tvBillingRelatedQues_EmailId,
			tvCreditCardVerification, tvCreditCardVerification_Or,
			tvCreditCardDecline, tvCreditCardDecline_Or, tvExistingReservations,
			tvIfYouAreBankOrMerchant, tvIfYouAreAnAirline,
			tvCustomerSupportFax, tvInsuranceClaims, tvIfYouPurchasedInsurance,
			tvSendUsAnEmail, tvMailUsAt, tvmailUsAt_emailId,
			tvForBillingRelatedInquiries, tvForBillingRelatedInquiries_emailId;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Assigned before super.onCreate runs, so the flag already holds false during the base
		// class setup.
		isMainMenuBGWithArrow = false;

		// The base overload takes the layout id; the findViewById calls below only find views once
		// this layout is set.
		super.onCreate(savedInstanceState, R.layout.home_contact_us_screen);
		tvCallUs = (TextView) findViewById(R.id.callUs);
		// Layout ids are generic and numbered with gaps, so only the field names on the left link
		// each id to its text.
		tvForNewReservation = (TextView) findViewById(R.id.textView2);
		tvBillingRelatedQues = (TextView) findViewById(R.id.textView4);
		tvBillingRelatedQues_Or = (TextView) findViewById(R.id.textView6);
		tvBillingRelatedQues_Fax = (TextView) findViewById(R.id.textView8);
		tvBillingRelatedQues_EmailLabel = (TextView) findViewById(R.id.textView10);
		tvBillingRelatedQues_EmailId = (TextView) findViewById(R.id.textView11);
		tvCreditCardVerification = (TextView) findViewById(R.id.textView12);
		tvCreditCardVerification_Or = (TextView) findViewById(R.id.textView14);
		tvCreditCardDecline = (TextView) findViewById(R.id.textView16);
		tvCreditCardDecline_Or = (TextView) findViewById(R.id.textView18);
		tvExistingReservations = (TextView) findViewById(R.id.textView20);
		tvIfYouAreBankOrMerchant = (TextView) findViewById(R.id.textView22);
		tvIfYouAreAnAirline = (TextView) findViewById(R.id.textView24);
		tvCustomerSupportFax = (TextView) findViewById(R.id.textView26);
		tvInsuranceClaims = (TextView) findViewById(R.id.textView28);
		tvIfYouPurchasedInsurance = (TextView) findViewById(R.id.textView29);
		tvSendUsAnEmail = (TextView) findViewById(R.id.textView31);
		tvMailUsAt = (TextView) findViewById(R.id.textView32);
		tvmailUsAt_emailId = (TextView) findViewById(R.id.textView33);
		tvForBillingRelatedInquiries = (TextView) findViewById(R.id.textView34);
		tvForBillingRelatedInquiries_emailId = (TextView) findViewById(R.id.textView35);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Runs on every start, not once in onCreate, so the table and views are refilled each time
		// the screen becomes visible; it must come before initScreenData, which dereferences
		// hashTable.
		hashTable = RetrieveScreenContent.getContent(content_identifier, this);
		// The help text comes from the same table as the screen texts, so its key must stay in
		// content_identifier.
		setHelpText(hashTable.get("contactUsScreen_helpText"));
		initScreenData();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	void initScreenData() {
		// One view per key, except the shared "global_screenText_Or" separator, which is written
		// into three views.
		tvCallUs.setText(hashTable.get("contactUsScreen_screenText_callUs"));
		tvForNewReservation.setText(hashTable
				.get("contactUsScreen_screenText_forNewReservation"));
		tvBillingRelatedQues.setText(hashTable
				.get("contactUsScreen_screenText_billingRelatedQues"));
		// Same separator string reused for the credit card verification and decline rows further
		// down.
		tvBillingRelatedQues_Or.setText(hashTable.get("global_screenText_Or"));
		tvBillingRelatedQues_Fax.setText(hashTable
				.get("contactUsScreen_screenText_billingRelatedQues_Fax"));
		tvBillingRelatedQues_EmailLabel
				.setText(hashTable
						.get("contactUsScreen_screenText_billingRelatedQues_Email_Label"));
		tvBillingRelatedQues_EmailId
				.setText(hashTable
						.get("contactUsScreen_screenText_billingRelatedQues_EmailAddress"));
		tvCreditCardVerification
				.setText(hashTable
						.get("contactUsScreen_screenText_creditCardVerification"));
		tvCreditCardVerification_Or.setText(hashTable
				.get("global_screenText_Or"));
		tvCreditCardDecline.setText(hashTable
				.get("contactUsScreen_screenText_creditCardDecline"));
		tvCreditCardDecline_Or
				.setText(hashTable.get("global_screenText_Or"));
		tvExistingReservations
				.setText(hashTable
						.get("contactUsScreen_screenText_existingReservations"));
		tvIfYouAreBankOrMerchant
				.setText(hashTable
						.get("contactUsScreen_screenText_ifYouAreBankOrMerchant"));
		tvIfYouAreAnAirline.setText(hashTable
				.get("contactUsScreen_screenText_ifYouAreAnAirline"));
		tvCustomerSupportFax.setText(hashTable
				.get("contactUsScreen_screenText_customerSupport_Fax"));
		tvInsuranceClaims.setText(hashTable
				.get("contactUsScreen_screenText_heading_insuranceClaims"));
		tvIfYouPurchasedInsurance
				.setText(hashTable
						.get("contactUsScreen_screenText_ifYouPurchasedInsurance"));
		tvSendUsAnEmail.setText(hashTable
				.get("contactUsScreen_screenText_sendUsAnEmail"));
		tvMailUsAt.setText(hashTable
				.get("contactUsScreen_screenText_mailUsAt"));
		tvmailUsAt_emailId
				.setText(hashTable
						.get("contactUsScreen_screenText_mailUsAt_emailId"));
		tvForBillingRelatedInquiries
				.setText(hashTable
						.get("contactUsScreen_screenText_forBillingRelatedInquiries"));
		tvForBillingRelatedInquiries_emailId
				.setText(hashTable
						.get("contactUsScreen_screenText_forBillingRelatedInquiries_emailId"));
	}

	@Override
	protected void onMainMenuClicked() {
		// After the base handling, the main menu button then runs the same path as the back
		// button.
		super.onMainMenuClicked();
		manageBackButtonClicked();
	}

	@Override
	public void dInitMemory() {
		// Drawables are unbound from the root layout before the view fields are nulled, while the
		// view tree is still reachable through this lookup.
		unbindDrawables(this.findViewById(R.id.home_contact_us_screen_main_layout));
		
		// Once these are null, onStart and initScreenData must not run again on this instance,
		// since both dereference these fields.
		hashTable = null;
		content_identifier = null;
		tvForBillingRelatedInquiries_emailId = null;
		tvForBillingRelatedInquiries = null;
		tvmailUsAt_emailId = null;
		tvMailUsAt = null;
		tvSendUsAnEmail = null;
		tvIfYouPurchasedInsurance = null;
		tvInsuranceClaims = null;
		tvCustomerSupportFax = null;
		tvIfYouAreAnAirline = null;
		tvIfYouAreBankOrMerchant = null;
		tvExistingReservations = null;
		tvCreditCardDecline_Or = null;
		tvCreditCardDecline = null;
		tvCreditCardVerification_Or = null;
		tvCreditCardVerification = null;
		tvBillingRelatedQues_EmailId = null;
		tvBillingRelatedQues_EmailLabel = null;
		tvBillingRelatedQues_Fax = null;
		tvBillingRelatedQues_Or = null;
		tvBillingRelatedQues = null;
		tvForNewReservation = null;
		tvCallUs = null;
		
	}
}
