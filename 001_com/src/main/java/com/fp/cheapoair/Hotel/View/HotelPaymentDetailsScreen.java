/*
 * Collects card and billing details for a hotel booking, checks them, and passes them to a booking
 * mediator, or hands payment to a wallet fragment instead. onCreate binds the views, reads the
 * booking data from the intent, loads screen text, wires the listeners, and then prefills the
 * billing fields. The prefill comes either from a logged-in user's default saved card or from the
 * row stored in the local dtpaymentInfo table. The pick-list dialogs write selected country, state
 * and card-type indices into fields that savePaymentData later reads. Booking runs
 * onMainMenuClicked, then validateScreenData, savePaymentData, storePaymentDetailsToDB, and
 * finally HotelBookingMediator, while isMainMenuClicked and isDoubleTapFix keep repeated taps from
 * starting a flow twice.
 */
package com.fp.cheapoair.Hotel.View;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.graphics.Color;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.text.method.KeyListener;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fp.cheapoair.Air.Service.FlightSearch.FlightUtility;
import com.fp.cheapoair.Air.View.FlightSearch.CreditCardDatePicker;
import com.fp.cheapoair.Air.View.GoogleWallet.HotelCheckoutGWFragment;
import com.fp.cheapoair.Base.Mediator.AbstractMediator;
import com.fp.cheapoair.Base.Mediator.AppPreference;
import com.fp.cheapoair.Base.Service.AnalyticsTrackingUtility;
import com.fp.cheapoair.Base.Service.DataManager.Database;
import com.fp.cheapoair.Base.Service.DeviceInfoManager.DeviceInfoManager;
import com.fp.cheapoair.Base.Service.ServiceUtilityFunctions;
import com.fp.cheapoair.Base.View.RetrieveScreenContent;
import com.fp.cheapoair.Base.View.ScreenValidityFunctions;
import com.fp.cheapoair.Car.Service.CarUtility;
import com.fp.cheapoair.CheapoairConfiguration;
import com.fp.cheapoair.Hotel.Domain.HotelBookingInformation.HotelBookingBillingDetailsSO;
import com.fp.cheapoair.Hotel.Domain.HotelBookingInformation.HotelBookingCriteriaSO;
import com.fp.cheapoair.Hotel.Domain.HotelBookingInformation.HotelBookingPaymentDetailsSO;
import com.fp.cheapoair.Hotel.Domain.HotelGuestInformation.HotelDetailsCouponAndGuestInfoSO;
import com.fp.cheapoair.Hotel.Mediator.HotelBookingMediator;
import com.fp.cheapoair.Hotel.Service.HotelUtility;
import com.fp.cheapoair.R;
import com.fp.cheapoair.UserProfile.Domain.ProfileCreditCardDetailsVO;
import com.fp.cheapoair.UserProfile.Domain.ProfileCreditCardsVO;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 * The Class HotelPaymentDetailsScreen.
 * <p>
 * </p>
 * This class is for showing the Payment details screen and its different functionalities.
 */
public class HotelPaymentDetailsScreen extends HotelBaseScreen {

	/**
	 * The card type, expiry date and country fields are filled only through the touch listeners
	 * set in manageViewClicks. The state field is filled the same way unless the selected country
	 * index is above 1, in which case it accepts typing.
	 */
	private EditText cardHolderNameEditText, creditCardNumberEditText, ccvEditText, creditCardExpiryDateEditText, creditCardTypeEditText, billingPhoneEditText, billingContactPhoneEditText,
			billingEmailEditText, billingRetypeEmailEditText, billingStateEditText, billingCountryEditText, billingAddressOneEditText, billingAddressTwoEditText, billingCityEditText,
			billingZipEditText;
	private ImageView ccvInfoIconImageView, addressTwoInfoIconImageView, billingPhoneIconImageView, contactPhoneIconImageView, veriSignImageView, creditcardlogoImageView,
			trusteLogoImageView;
	private TextView paymentPolicyTextView, privacyPolicyTextView, termsAndConditionTextView, cancellationPolicyTextView, paymentInfoTextTextView, transactionProtectedByTextTextView,
			billingInfoTextTextView, billingAddressTextTextView, contactInfoTextTextView, sendMePromotionsTextTextView, hotelPaymentRulesTextView, hotelRulesConfirmationTextView1,
			hotelRulesConfirmationTextView2, hotelRulesConfirmationTextView3;

	private CheckBox togglePromotionsCheckBox;

	private AlertDialog.Builder alertDialog;
	/**
	 * The expiry date starts as "N/A". That is the value sent to the date picker and the value
	 * onActivityResult skips formatting for. It keeps the picker's raw string, which
	 * savePaymentData sends as is, while the edit text shows a reformatted copy.
	 */
	private String creditCardExpiryDate = "N/A", selectedCreditCardType, selectedCountry, selectedState;
	/**
	 * These are indices into parallel lists. The card type index points into
	 * FlightUtility.creditCardTypeStringList and creditCardServerReqStringList. The country index
	 * points into HotelUtility.hotelCountryStringList and hotelCountryServerReqStringList. The
	 * state index points into the US or Canada state list, and -1 means no state is chosen.
	 */
	private int creditCardLogoIndex, selectedCreditCardTypeIndex, selectedStateIndex, selectedCountryIndex;

	/**
	 * Keys passed to RetrieveScreenContent.getContent. The resulting hashTable is looked up by
	 * these same strings, and Hashtable.get returns null for any key that is not present.
	 */
	String[] content_identifier = { "paymentDetailScreen_dialogTitle_creditCardType", "paymentDetailScreen_dialogTitle_country", "paymentDetailScreen_infoText_ccvInfo",
			"paymentDetailScreen_dialogTitle_state", "global_textlabel_info", "global_alertText_Ok", "paymentDetailScreen_infoText_addressTwoInfo", "paymentDetailScreen_infoText_billingPhNoInfo",
			"paymentDetailScreen_infoText_contactPhNoInfo", "global_screenTitle_paymentPolicy", "global_buttonText_back", "global_menuLabel_done", "global_screenTitle_privacyPolicy",
			"paymentDetailScreen_screenTitle_veriSign", "paymentDetailScreen_screenTitle_truste", "global_screenTitle_termCondition", "global_screentitle_cheapoair",
			"paymentDetailScreen_validate_null_creditCardType", "paymentDetailScreen_validate_null_creditCardNumber", "paymentDetailScreen_validate_null_cardHolderName",
			"paymentDetailScreen_validate_null_creditCardExpiryDate", "paymentDetailScreen_validate_null_ccv", "paymentDetailScreen_validate_null_billingAddress1",
			"paymentDetailScreen_validate_null_billingCity", "paymentDetailScreen_validate_null_billingZip", "paymentDetailScreen_validate_null_billingCountry",
			"paymentDetailScreen_validate_null_billingStateUSOrCanada", "paymentDetailScreen_validate_null_billingPhone", "paymentDetailScreen_validate_null_billingEmail",
			"paymentDetailScreen_validate_null_billingRetypeEmail", "paymentDetailScreen_validate_creditCardNumber", "paymentDetailScreen_validate_cardHolderName",
			"paymentDetailScreen_validate_ccv", "paymentDetailScreen_validate_billingAddress", "paymentDetailScreen_validate_billingAddress2", "paymentDetailScreen_validate_city",
			"paymentDetailScreen_validate_zip", "paymentDetailScreen_validate_billingPhone", "paymentDetailScreen_validate_contactPhone", "paymentDetailScreen_validate_email",
			"paymentDetailScreen_validate_retypeEmail"

	};

	private Hashtable<String, String> hashTable;
	/**
	 * Set by previousPaymentDetails and read by storePaymentDetailsToDB to choose between update
	 * and insert. It stays false when onCreate takes the saved-card path instead.
	 */
	private boolean previousPaymentDataExists;
	/**
	 * Holds the state field's original key listener, captured before enableStateEditText(false)
	 * removes it, so typing can be restored later for countries beyond index 1.
	 */
	private KeyListener stateKeyListener;

	/**
	 * Stays 0 unless the reservation price is above 0. It is compared against
	 * MAXIMUM_GOOGLE_WALLET_LIMIT only once, in initializeScreenData.
	 */
	float totalHotelPrice;
	private HotelDetailsCouponAndGuestInfoSO hotelDetailsAndCouponAndGuestInfo;
	private HotelBookingBillingDetailsSO hotelBookingBillingDetails;
	private HotelBookingPaymentDetailsSO hotelBookingPaymentDetails;

	/**
	 * Set before booking work starts, so a second tap is ignored. It is cleared by onResume, by
	 * regaining window focus, or when validation fails.
	 */
	private boolean isMainMenuClicked = false;

	LinearLayout layout_googleWallet;
	TextView defaultCreditCardOption;
	ImageView img_buywithGoogleWallet;
	private LinearLayout paymentDetailsLinearLayout;
	/**
	 * A price above this hides the wallet image, which also blocks the automatic wallet launch in
	 * onCreate because that launch checks visibility. For example, 1800.00 keeps the image visible
	 * and 1800.01 hides it.
	 */
	private final float MAXIMUM_GOOGLE_WALLET_LIMIT = 1800.00f;
	/**
	 * isPaymentWithGoogleWallet is set by setLayoutVisible and picks the branch in
	 * onMainMenuClicked. isPaymentWithGoogleWalletPromoCode marks a coupon that applies only to
	 * wallet payment, and the alerts and validation read it.
	 */
	boolean isPaymentWithGoogleWallet = false, isPaymentWithGoogleWalletPromoCode = false;
	/**
	 * Set to true just before a wallet flow starts. It is cleared by the credit card option click
	 * and by the wallet request codes handled in onActivityResult, so one flow runs at a time.
	 */
	public boolean isDoubleTapFix = false;

	/**
	 * Looked up lazily from the fragment manager, either in buyWithGoogleWallet or in
	 * onMainMenuClicked if it is still null.
	 */
	HotelCheckoutGWFragment google_wallet_Fragment = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// The base class inflates this layout, so every findViewById below depends on this call
		// running first.
		super.onCreate(savedInstanceState, R.layout.hotel_payment_details_screen);

		cardHolderNameEditText = (EditText) findViewById(R.id.hotel_pmt_dtl_credit_card_holder_name_edittext);
		creditCardNumberEditText = (EditText) findViewById(R.id.hotel_pmt_dtl_credit_card_holder_number_edittext);
		ccvEditText = (EditText) findViewById(R.id.hotel_pmt_dtl_credit_ccvNumber_edittext);
		creditCardExpiryDateEditText = (EditText) findViewById(R.id.hotel_pmt_dtl_card_validate_date_edittext);
		creditCardTypeEditText = (EditText) findViewById(R.id.hotel_pmt_dtl_credit_card_type_edittext);
		billingPhoneEditText = (EditText) findViewById(R.id.hotel_pmt_dtl_billing_phone_number_edittext);
		billingContactPhoneEditText = (EditText) findViewById(R.id.hotel_pmt_dtl_contact_phone_number_edittext);
		billingEmailEditText = (EditText) findViewById(R.id.hotel_pmt_dtl_email_edittext);
		billingRetypeEmailEditText = (EditText) findViewById(R.id.hotel_pmt_dtl_retype_email_edittext);
		billingStateEditText = (EditText) findViewById(R.id.hotel_pmt_dtl_edittext);
		billingCountryEditText = (EditText) findViewById(R.id.hotel_pmt_dtl_country_editext);
		billingAddressOneEditText = (EditText) findViewById(R.id.hotel_pmt_dtl_address1_textview);
		billingAddressTwoEditText = (EditText) findViewById(R.id.hotel_pmt_dtl_address2_textview);
		billingCityEditText = (EditText) findViewById(R.id.hotel_pmt_dtl_town_city_edittext);
		billingZipEditText = (EditText) findViewById(R.id.hotel_pmt_dtl_postal_code_edittext);

		togglePromotionsCheckBox = (CheckBox) findViewById(R.id.hotel_pmt_dtl_toggle_promotion_checkbox);

		ccvInfoIconImageView = (ImageView) findViewById(R.id.hotel_pmt_dtl_ccv_info_icon_imageview);
		addressTwoInfoIconImageView = (ImageView) findViewById(R.id.hotel_pmt_dtl_address2_info_icon_imageview);
		billingPhoneIconImageView = (ImageView) findViewById(R.id.hotel_pmt_dtl_billing_phone_info_icon_imageview);
		contactPhoneIconImageView = (ImageView) findViewById(R.id.hotel_pmt_dtl_contact_phone_info_icon_imageview);
		veriSignImageView = (ImageView) findViewById(R.id.hotel_pmt_dtl_verisign_imageview);
		creditcardlogoImageView = (ImageView) findViewById(R.id.hotel_pmt_dtl_cc_logo_imageview);
		trusteLogoImageView = (ImageView) findViewById(R.id.hotel_pmt_dtl_truste_icon_imageview);

		paymentPolicyTextView = (TextView) findViewById(R.id.hotel_pmt_dtl_payment_policy_textview);
		privacyPolicyTextView = (TextView) findViewById(R.id.hotel_pmt_dtl_privacy_policy_textview);
		termsAndConditionTextView = (TextView) findViewById(R.id.hotel_pmt_dtl_terms_conditions_textview);
		cancellationPolicyTextView = (TextView) findViewById(R.id.hotel_pmt_dtl_rules_textview);

		paymentInfoTextTextView = (TextView) findViewById(R.id.hotel_pmt_dtl_payment_info_textview);
		transactionProtectedByTextTextView = (TextView) findViewById(R.id.hotel_pmt_dtl_transaction_secured_textview);
		billingInfoTextTextView = (TextView) findViewById(R.id.hotel_pmt_dtl_billing_info_label_textview);
		billingAddressTextTextView = (TextView) findViewById(R.id.hotel_pmt_dtl_billing_address_label_textview);
		contactInfoTextTextView = (TextView) findViewById(R.id.hotel_pmt_dtl_contact_info_label_textview);
		sendMePromotionsTextTextView = (TextView) findViewById(R.id.hotel_pmt_dtl_send_me_promotion_textview);
		hotelPaymentRulesTextView = (TextView) findViewById(R.id.hotel_pmt_dtl_rules_text_textview);
		hotelRulesConfirmationTextView1 = (TextView) findViewById(R.id.hotel_pmt_dtl_I_have_read_textview1);
		hotelRulesConfirmationTextView2 = (TextView) findViewById(R.id.hotel_pmt_dtl_I_have_read_textview2);
		hotelRulesConfirmationTextView3 = (TextView) findViewById(R.id.hotel_pmt_dtl_I_have_read_textview3);

		paymentDetailsLinearLayout = (LinearLayout) findViewById(R.id.hotel_pmt_dtl_linear_layout);
		layout_googleWallet = (LinearLayout) findViewById(R.id.hotel_pmt_dtl_google_wallet_layout);
		defaultCreditCardOption = (TextView) findViewById(R.id.hotel_pmt_dtl_credit_card_option);
		img_buywithGoogleWallet = (ImageView) findViewById(R.id.hotel_pmt_dtl_buy_with_google);
		// Starts the wallet image in its deselected look, the same look the credit card option
		// click restores.
		img_buywithGoogleWallet.setBackgroundColor(Color.parseColor("#bcbdbd"));
		img_buywithGoogleWallet.setImageResource(R.drawable.google_wallet_deselect_bg);

		final Intent myIntent = getIntent();

		// Must be read before initializeScreenData, which uses it to set totalHotelPrice and
		// decide whether the wallet image is shown.
		hotelDetailsAndCouponAndGuestInfo = (HotelDetailsCouponAndGuestInfoSO) myIntent.getExtras().get("INIT_DATA");
		/* Sets texts, hints and the initial country */
		initializeScreenData();

		/* Binds the events to the controls on the screen */
		manageViewClicks();

		/* Reads the stored user profile data to check for saved credit cards */
		ProfileCreditCardsVO profilecreditCardVO = (ProfileCreditCardsVO) ServiceUtilityFunctions.readSerilizableData("userprofiledata");

		/*
		 * Shows default credit card if the user is logged in, or shows the previous payment information if stored
		 * on the device
		 */

		if (AppPreference.getAppPreference(instance, "user_guid", null) == null || profilecreditCardVO == null || profilecreditCardVO.getProfileCreditCardDetailsVOArray() == null
				|| profilecreditCardVO.getProfileCreditCardDetailsVOArray().size() <= 0) {

			// Runs for guests, for users without stored profile data, and for users with an empty
			// card list. It overwrites the blanks and default country that initializeScreenData
			// just set.
			previousPaymentDetails();

		} else {

			// Falls back to the first card when none is marked default. Only cards with an alias
			// are checked, and the last match wins; for example, isDefault values
			// "false","true","true" give index 2.
			int currentSaveCardIndex = 0;

			ArrayList<ProfileCreditCardDetailsVO> profileCreditCardDetailsVOList = profilecreditCardVO.getProfileCreditCardDetailsVOArray();

			for (int i = 0; i < profileCreditCardDetailsVOList.size(); i++) {

				if (profileCreditCardDetailsVOList.get(i).getAlias() != null) {
					// picks the card marked as default
					if (profileCreditCardDetailsVOList.get(i).getIsDefault().equalsIgnoreCase("true")) {
						currentSaveCardIndex = i;
					}
				}
			}
			showDefaultCreditCardInfo(currentSaveCardIndex, profileCreditCardDetailsVOList);
		}

		// Applies only when a wallet-only coupon is on the booking and the price limit left the
		// wallet image visible. The wallet flow then starts without a tap.
		if (hotelDetailsAndCouponAndGuestInfo != null && hotelDetailsAndCouponAndGuestInfo.getRoomPriceAndCouponDetails() != null
				&& hotelDetailsAndCouponAndGuestInfo.getRoomPriceAndCouponDetails().getCouponDetails() != null
				&& hotelDetailsAndCouponAndGuestInfo.getRoomPriceAndCouponDetails().getCouponDetails().isGoogleWalletPromoCodeApplied() && img_buywithGoogleWallet.getVisibility() != View.INVISIBLE) {

			isPaymentWithGoogleWalletPromoCode = true;

			if (!DeviceInfoManager.isNetworkAvailable(getApplicationContext())) {
				showConnectivityCheckAlert();

			} else {
				// isDoubleTapFix is still false on first creation, so this launches once. Any
				// later launch waits until a handler clears the flag.
				if (!isDoubleTapFix) {

					isDoubleTapFix = true;

					buyWithGoogleWallet();
				}

			}

		}
	}

	/**
	 * Re-enables the main menu button and sets the state field editable only for countries other than US and
	 * Canada
	 */
	@Override
	protected void onResume() {
		super.onResume();

		isMainMenuClicked = false;

		if (selectedCountryIndex > 1) {
			enableStateEditText(true);
		} else {
			enableStateEditText(false);
		}

	}

	/**
	 * This method is called while screen loses/gains focus. This is used to enable the button event if user has
	 * not clicked on it
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		if (hasFocus)
			isMainMenuClicked = false;
		super.onWindowFocusChanged(hasFocus);
	}

	/**
	 * Books the hotel, either through Google Wallet or with the entered credit card details.
	 */
	@Override
	protected void onMainMenuClicked() {

		// Blocks re-entry while a booking or wallet confirmation is in progress. Success leaves
		// the flag set until onResume or focus regain clears it.
		if (!isMainMenuClicked) {
			isMainMenuClicked = true;

			if (isPaymentWithGoogleWallet) {
				// In the wallet branch the base handler runs before the network check. In the card
				// branch it runs only after validation passes.
				super.onMainMenuClicked();

				if (!DeviceInfoManager.isNetworkAvailable(getApplicationContext())) {
					showConnectivityCheckAlert();
				} else {
					try {
						// The fragment may already be cached by buyWithGoogleWallet. Any exception
						// is only printed, and the tap flag stays set until focus or resume clears
						// it.
						if (google_wallet_Fragment == null)
							google_wallet_Fragment = (HotelCheckoutGWFragment) getSupportFragmentManager().findFragmentById(R.id.gw_frag);

						google_wallet_Fragment.confirmPurchase();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

			} else {

				// Besides checking fields, validation drops a wallet-only coupon from the booking
				// data on success, so the mediator never sees it with a card payment.
				if (validateScreenData()) {

					super.onMainMenuClicked();

					// Builds fresh billing and payment objects from the current fields. The null
					// checks below guard them only in form, since this call always creates both.
					savePaymentData();

					// Saves the billing and contact fields locally before the booking is launched.
					// A failed write does not stop the booking.
					storePaymentDetailsToDB();

					HotelBookingCriteriaSO bookingCriteria = new HotelBookingCriteriaSO();

					if (hotelDetailsAndCouponAndGuestInfo != null)
						bookingCriteria.setHotelDetails(hotelDetailsAndCouponAndGuestInfo);
					if (hotelBookingBillingDetails != null)
						bookingCriteria.setBillingDetails(hotelBookingBillingDetails);
					if (hotelBookingPaymentDetails != null)
						bookingCriteria.setPaymentDetails(hotelBookingPaymentDetails);

					HotelBookingMediator hotelBookingMediator = new HotelBookingMediator(instance);

					AbstractMediator.launchMediator(hotelBookingMediator, bookingCriteria, false);

				} else {
					isMainMenuClicked = false;
				}
			}

		}
	}

	/**
	 * Creates new objects on every call, so values from an earlier attempt never carry over.
	 */
	void savePaymentData() {
		hotelBookingBillingDetails = new HotelBookingBillingDetailsSO();
		hotelBookingPaymentDetails = new HotelBookingPaymentDetailsSO();

		hotelBookingPaymentDetails.setCardHolder(cardHolderNameEditText.getEditableText().toString().trim());
		hotelBookingPaymentDetails.setCardNumber(creditCardNumberEditText.getEditableText().toString().trim());
		// The index comes from the card type dialog, the only place that fills the card type field
		// that validation requires.
		hotelBookingPaymentDetails.setCardType(FlightUtility.creditCardServerReqStringList[selectedCreditCardTypeIndex]);
		// Sends the picker's raw string, not the month/year text shown in the field.
		hotelBookingPaymentDetails.setExpirationDate(creditCardExpiryDate);
		hotelBookingPaymentDetails.setVerificationNumber(ccvEditText.getEditableText().toString().trim());

		hotelBookingBillingDetails.setAddressLine1(billingAddressOneEditText.getEditableText().toString().trim());
		hotelBookingBillingDetails.setAddressLine2(billingAddressTwoEditText.getEditableText().toString().trim());
		// Hyphens are stripped, so "12-34-5678" is sent as "12345678".
		hotelBookingBillingDetails.setBillingPhone(billingPhoneEditText.getEditableText().toString().trim().replace("-", ""));
		hotelBookingBillingDetails.setCityName(billingCityEditText.getEditableText().toString().trim());
		hotelBookingBillingDetails.setContactPhone(billingContactPhoneEditText.getEditableText().toString().trim().replace("-", ""));

		// An empty contact phone falls back to the billing phone. The trimmed text is never null,
		// so only the length test matters.
		if (hotelBookingBillingDetails.getContactPhone() != null && hotelBookingBillingDetails.getContactPhone().length() <= 0)
			hotelBookingBillingDetails.setContactPhone(hotelBookingBillingDetails.getBillingPhone());

		// A state code is set only for the first two countries. For any other country the request
		// carries no state code, and the typed state reaches only the local table.
		if (selectedCountry.equalsIgnoreCase(HotelUtility.hotelCountryStringList[0])) { // US
			hotelBookingBillingDetails.setStateCode(FlightUtility.stateServerReqUSStringList[selectedStateIndex]);
		} else if (selectedCountry.equalsIgnoreCase(HotelUtility.hotelCountryStringList[1])) { // Canada
			hotelBookingBillingDetails.setStateCode(FlightUtility.stateServerReqCanadaStringList[selectedStateIndex]);
		}

		// The country code comes from the parallel server list at the same index as the displayed
		// country name.
		hotelBookingBillingDetails.setCountryCode(HotelUtility.hotelCountryServerReqStringList[selectedCountryIndex]);

		hotelBookingBillingDetails.setEmail(billingEmailEditText.getEditableText().toString().trim());
		// The mobile phone is always sent empty.
		hotelBookingBillingDetails.setMobilePhone("");
		hotelBookingBillingDetails.setZipCode(billingZipEditText.getEditableText().toString());
	}

	/** Stores payment details for CheapoAir booking */
	void storePaymentDetailsToDB() {

		SQLiteDatabase database = null;
		ContentValues initialValues = null;

		/*
		 * Stores the billing and contact data into the dtpaymentInfo table for future bookings.
		 * 
		 * Note: PaxType : 0 for guest & 1 for logged in user
		 */

		try {
			// The outer catch covers getting the connection and the inner one covers the write.
			// SQLite failures are swallowed in both, so onMainMenuClicked goes on to launch the
			// booking either way.
			database = Database.getDBConnection(instance);
			initialValues = new ContentValues();
			try {
				// The "" prefix keeps each value a String, so ContentValues stores every column as
				// text.
				initialValues.put("Address1", "" + billingAddressOneEditText.getEditableText().toString().trim());
				if (billingAddressTwoEditText.getEditableText() != null)
					initialValues.put("Address2", "" + billingAddressTwoEditText.getEditableText().toString().trim());
				else
					initialValues.put("Address2", "");

				initialValues.put("billingphone", "" + billingPhoneEditText.getEditableText().toString().trim().replace("-", ""));
				initialValues.put("city", "" + billingCityEditText.getEditableText().toString().trim());
				initialValues.put("contactphone", "" + billingContactPhoneEditText.getEditableText().toString().trim().replace("-", ""));
				// Country and state are stored as their display text, not server codes.
				// previousPaymentDetails later matches that text against the name lists.
				initialValues.put("country", "" + billingCountryEditText.getEditableText().toString().trim());
				initialValues.put("email", "" + billingEmailEditText.getEditableText().toString().trim());
				initialValues.put("state", "" + billingStateEditText.getEditableText().toString().trim());
				initialValues.put("zip", "" + billingZipEditText.getEditableText().toString().trim());

				/*
				 * Saves data of a user (User will identified by pax type, 0 for guest & 1 for Logged in User)
				 */
				if (AppPreference.getAppPreference(instance, "user_guid", null) == null)
					initialValues.put("PaxType", "0");
				else
					initialValues.put("PaxType", "1");

				if (previousPaymentDataExists) {
					// update() rewrites the rows of the current user type only. An insert only
					// happens when previousPaymentDetails() found no row for the current user type.
					database.update("dtpaymentInfo", initialValues, AppPreference.getAppPreference(instance, "user_guid", null) == null ? "PaxType <> 1" : "PaxType = 1", null);
				} else {
					database.insert("dtpaymentInfo", null, initialValues);

				}

			} catch (SQLiteException e) {
			}

		} catch (SQLiteException e) {
		}

	}

	/**
	 * This method is used to validate the mandatory fields in the screen
	 * 
	 * @return boolean
	 **/
	boolean validateScreenData() {

		// Stops at the first failing check, which shows one popup and usually moves focus to that
		// field. All emptiness checks run before any format check, so an empty name with a bad
		// email reports only the name.
		boolean isScreenDataValid = false;

		if (cardHolderNameEditText.getEditableText().toString().trim() == null || cardHolderNameEditText.getEditableText().toString().trim().equalsIgnoreCase("")) {

			AbstractMediator.showPopupForMessageDisplay(instance, hashTable.get("global_screentitle_cheapoair"), "Please enter the credit card holder's name.",
					hashTable.get("global_alertText_Ok"));
			cardHolderNameEditText.requestFocus();

		} else if (creditCardNumberEditText.getEditableText().toString().trim() == null || creditCardNumberEditText.getEditableText().toString().trim().equalsIgnoreCase("")) {

			AbstractMediator.showPopupForMessageDisplay(instance, hashTable.get("global_screentitle_cheapoair"),
					hashTable.get("paymentDetailScreen_validate_null_creditCardNumber"), hashTable.get("global_alertText_Ok"));
			creditCardNumberEditText.requestFocus();

		} else if (creditCardTypeEditText.getEditableText().toString().trim() == null || creditCardTypeEditText.getEditableText().toString().trim().equalsIgnoreCase("")) {

			AbstractMediator.showPopupForMessageDisplay(instance, hashTable.get("global_screentitle_cheapoair"), "Please select the type of credit card.", hashTable.get("global_alertText_Ok"));
			creditCardTypeEditText.requestFocus();

		} else if (creditCardExpiryDateEditText.getEditableText().toString().trim() == null || creditCardExpiryDateEditText.getEditableText().toString().trim().equalsIgnoreCase("")) {

			AbstractMediator.showPopupForMessageDisplay(instance, hashTable.get("global_screentitle_cheapoair"),
					hashTable.get("paymentDetailScreen_validate_null_creditCardExpiryDate"), hashTable.get("global_alertText_Ok"));
			creditCardExpiryDateEditText.requestFocus();

		} else if (ccvEditText.getEditableText().toString().trim() == null || ccvEditText.getEditableText().toString().trim().equalsIgnoreCase("")) {

			AbstractMediator.showPopupForMessageDisplay(instance, hashTable.get("global_screentitle_cheapoair"),
					"Please enter the credit card verification number (CCV). You can find it on the back of the card.", hashTable.get("global_alertText_Ok"));
			ccvEditText.requestFocus();

		} else if (billingAddressOneEditText.getEditableText().toString().trim() == null || billingAddressOneEditText.getEditableText().toString().trim().equalsIgnoreCase("")) {

			AbstractMediator.showPopupForMessageDisplay(instance, hashTable.get("global_screentitle_cheapoair"),
					hashTable.get("paymentDetailScreen_validate_null_billingAddress1"), hashTable.get("global_alertText_Ok"));
			billingAddressOneEditText.requestFocus();

		} else if (billingCityEditText.getEditableText().toString().trim() == null || billingCityEditText.getEditableText().toString().trim().equalsIgnoreCase("")) {

			AbstractMediator.showPopupForMessageDisplay(instance, hashTable.get("global_screentitle_cheapoair"), hashTable.get("paymentDetailScreen_validate_null_billingCity"),
					hashTable.get("global_alertText_Ok"));
			billingCityEditText.requestFocus();

		} else if (billingCountryEditText.getEditableText().toString().trim() == null || billingCountryEditText.getEditableText().toString().trim().equalsIgnoreCase("")) {

			AbstractMediator.showPopupForMessageDisplay(instance, hashTable.get("global_screentitle_cheapoair"),
					hashTable.get("paymentDetailScreen_validate_null_billingCountry"), hashTable.get("global_alertText_Ok"));
			billingCountryEditText.requestFocus();

		} else if ((billingCountryEditText.getEditableText().toString().trim().equalsIgnoreCase("United States")
				|| billingCountryEditText.getEditableText().toString().trim().equalsIgnoreCase("Canada"))
				&& (billingStateEditText.getEditableText().toString().trim() == null || billingStateEditText.getEditableText().toString().trim().equalsIgnoreCase(""))) {

			AbstractMediator.showPopupForMessageDisplay(instance, hashTable.get("global_screentitle_cheapoair"),
					hashTable.get("paymentDetailScreen_validate_null_billingStateUSOrCanada"), hashTable.get("global_alertText_Ok"));

		} else if (billingZipEditText.getEditableText().toString().trim() == null || billingZipEditText.getEditableText().toString().trim().equalsIgnoreCase("")) {

			AbstractMediator.showPopupForMessageDisplay(instance, hashTable.get("global_screentitle_cheapoair"),
					hashTable.get("paymentDetailScreen_validate_null_billingZip"), hashTable.get("global_alertText_Ok"));
			billingZipEditText.requestFocus();

		} else if (billingPhoneEditText.getEditableText().toString().trim() == null || billingPhoneEditText.getEditableText().toString().trim().equalsIgnoreCase("")) {

			AbstractMediator.showPopupForMessageDisplay(instance, hashTable.get("global_screentitle_cheapoair"),
					hashTable.get("paymentDetailScreen_validate_null_billingPhone"), hashTable.get("global_alertText_Ok"));
			billingPhoneEditText.requestFocus();

		} else if (billingEmailEditText.getEditableText().toString().trim() == null || billingEmailEditText.getEditableText().toString().trim().equalsIgnoreCase("")) {

			AbstractMediator.showPopupForMessageDisplay(instance, hashTable.get("global_screentitle_cheapoair"),
					hashTable.get("paymentDetailScreen_validate_null_billingEmail"), hashTable.get("global_alertText_Ok"));
			billingEmailEditText.requestFocus();

		} else if (billingRetypeEmailEditText.getEditableText().toString().trim() == null || billingRetypeEmailEditText.getEditableText().toString().trim().equalsIgnoreCase("")) {

			AbstractMediator.showPopupForMessageDisplay(instance, hashTable.get("global_screentitle_cheapoair"),
					hashTable.get("paymentDetailScreen_validate_null_billingRetypeEmail"), hashTable.get("global_alertText_Ok"));
			billingRetypeEmailEditText.requestFocus();

		}

		else if (!ScreenValidityFunctions.isValidCreditCardHolderName(cardHolderNameEditText.getEditableText().toString().trim())) {

			AbstractMediator.showPopupForMessageDisplay(instance, hashTable.get("global_screentitle_cheapoair"), "Please enter the credit card holder's full name.",
					hashTable.get("global_alertText_Ok"));
			cardHolderNameEditText.requestFocus();

		} else if (!ScreenValidityFunctions.isValidCreditCardNumber(creditCardNumberEditText.getEditableText().toString().trim())) {

			AbstractMediator.showPopupForMessageDisplay(instance, hashTable.get("global_screentitle_cheapoair"),
					hashTable.get("paymentDetailScreen_validate_creditCardNumber"), hashTable.get("global_alertText_Ok"));
			creditCardNumberEditText.requestFocus();

		} else if (!ScreenValidityFunctions.validate(creditCardNumberEditText.getEditableText().toString().trim(), manageCreditCardTypeValidate())) {

			AbstractMediator.showPopupForMessageDisplay(instance, hashTable.get("global_screentitle_cheapoair"),
					hashTable.get("paymentDetailScreen_validate_creditCardNumber"), hashTable.get("global_alertText_Ok"));
			creditCardNumberEditText.requestFocus();

		} else if (!ScreenValidityFunctions.isValidCCVNumber(manageCreditCardTypeValidate(), ccvEditText.getEditableText().toString().trim())) {

			AbstractMediator.showPopupForMessageDisplay(instance, hashTable.get("global_screentitle_cheapoair"), hashTable.get("paymentDetailScreen_validate_ccv"),
					hashTable.get("global_alertText_Ok"));
			ccvEditText.requestFocus();
		} else if (!ScreenValidityFunctions.isValidBillingAddress(billingAddressOneEditText.getEditableText().toString().trim())) {

			AbstractMediator.showPopupForMessageDisplay(instance, hashTable.get("global_screentitle_cheapoair"),
					hashTable.get("paymentDetailScreen_validate_billingAddress"), hashTable.get("global_alertText_Ok"));
			billingAddressOneEditText.requestFocus();
		} else if ((billingAddressTwoEditText.getEditableText().toString().trim().length() > 0)
				&& (!ScreenValidityFunctions.isValidBillingAddress(billingAddressTwoEditText.getEditableText().toString().trim()))) {

			AbstractMediator.showPopupForMessageDisplay(instance, hashTable.get("global_screentitle_cheapoair"),
					hashTable.get("paymentDetailScreen_validate_billingAddress2"), hashTable.get("global_alertText_Ok"));
			billingAddressTwoEditText.requestFocus();

		} else if (!ScreenValidityFunctions.isValidCityName(billingCityEditText.getEditableText().toString().trim())) {

			AbstractMediator.showPopupForMessageDisplay(instance, hashTable.get("global_screentitle_cheapoair"), hashTable.get("paymentDetailScreen_validate_city"),
					hashTable.get("global_alertText_Ok"));
			billingCityEditText.requestFocus();

		} else if (!ScreenValidityFunctions.isValidZipCode(billingCountryEditText.getEditableText().toString().trim(), billingZipEditText.getEditableText().toString().trim())) {

			AbstractMediator.showPopupForMessageDisplay(instance, hashTable.get("global_screentitle_cheapoair"), hashTable.get("paymentDetailScreen_validate_zip"),
					hashTable.get("global_alertText_Ok"));
			billingZipEditText.requestFocus();

		} else if (!billingPhoneEditText.getEditableText().toString().trim().matches("^[0-9]+$") || billingPhoneEditText.getEditableText().toString().trim().length() < 8) {

			AbstractMediator.showPopupForMessageDisplay(instance, hashTable.get("global_screentitle_cheapoair"),
					hashTable.get("paymentDetailScreen_validate_billingPhone"), hashTable.get("global_alertText_Ok"));
			billingPhoneEditText.requestFocus();

		}

		else if ((billingContactPhoneEditText.getEditableText().toString().trim() != null && !(billingContactPhoneEditText.getEditableText().toString().trim().equalsIgnoreCase("")))
				&& (!billingContactPhoneEditText.getEditableText().toString().trim().matches("^[0-9]+$") || billingContactPhoneEditText.getEditableText().toString().trim().length() < 8)) {

			AbstractMediator.showPopupForMessageDisplay(instance, hashTable.get("global_screentitle_cheapoair"),
					hashTable.get("paymentDetailScreen_validate_contactPhone"), hashTable.get("global_alertText_Ok"));
			billingContactPhoneEditText.requestFocus();

		} else if (!ScreenValidityFunctions.isValidEmail(billingEmailEditText.getEditableText().toString().trim())) {

			AbstractMediator.showPopupForMessageDisplay(instance, hashTable.get("global_screentitle_cheapoair"), hashTable.get("paymentDetailScreen_validate_email"),
					hashTable.get("global_alertText_Ok"));
			billingEmailEditText.requestFocus();
		}

		else if (!ScreenValidityFunctions.isValidRetypeEmail(billingEmailEditText.getEditableText().toString().trim(), billingRetypeEmailEditText.getEditableText().toString().trim())) {

			AbstractMediator.showPopupForMessageDisplay(instance, hashTable.get("global_screentitle_cheapoair"), "The retyped email address doesn't match. Please try again.",
					hashTable.get("global_alertText_Ok"));

			billingRetypeEmailEditText.requestFocus();
		} else {
			// All fields passed. A wallet-only coupon is removed from the shared booking data
			// because this path pays by card.
			if (hotelDetailsAndCouponAndGuestInfo != null && hotelDetailsAndCouponAndGuestInfo.getRoomPriceAndCouponDetails() != null
					&& hotelDetailsAndCouponAndGuestInfo.getRoomPriceAndCouponDetails().getCouponDetails() != null
					&& hotelDetailsAndCouponAndGuestInfo.getRoomPriceAndCouponDetails().getCouponDetails().isGoogleWalletPromoCodeApplied()) {

				isPaymentWithGoogleWalletPromoCode = false;

				hotelDetailsAndCouponAndGuestInfo.getRoomPriceAndCouponDetails().setCouponDetails(null);
			}

			isScreenDataValid = true;
		}
		return isScreenDataValid;
	}

	/** Maps the selected credit card type to the index used by the card validators */
	public int manageCreditCardTypeValidate() {
		// Compares the untrimmed type text, ignoring case, so "visa" maps to 1 and "Visa " maps to
		// -1. The -1 result goes to the card validators.
		return creditCardTypeEditText.getEditableText().toString().equalsIgnoreCase("MasterCard") ? 0 : creditCardTypeEditText.getEditableText().toString().equalsIgnoreCase("VISA") ? 1
				: creditCardTypeEditText.getEditableText().toString().equalsIgnoreCase("American Express") ? 2
						: creditCardTypeEditText.getEditableText().toString().equalsIgnoreCase("Discover") ? 3
								: creditCardTypeEditText.getEditableText().toString().equalsIgnoreCase("Diners Club") ? 4 : creditCardTypeEditText.getEditableText().toString().equalsIgnoreCase("Carte Blanche") ? 5 : -1;
	}

	/**
	 * This method fills the billing fields with the payment details stored on the device for the guest or the
	 * logged in user
	 */
	void previousPaymentDetails() {
		// Logged-in users read rows with PaxType 1 and guests read the others. The guest query
		// adds FlatNumber after zip, but columns 0 to 8 keep the same positions in both, and only
		// those are read.
		String queryString = "SELECT Address1, Address2, city, billingphone, contactphone, country, email, state, zip, BillingCountryCode, ContactCountryCode FROM dtpaymentInfo where PaxType = 1";

		if (AppPreference.getAppPreference(instance, "user_guid", null) == null)
			queryString = "SELECT Address1, Address2, city, billingphone, contactphone, country, email, state, zip, FlatNumber, BillingCountryCode, ContactCountryCode FROM dtpaymentInfo where PaxType <> 1";

		// Reset before the query, so a failed or empty read leads storePaymentDetailsToDB to
		// insert rather than update.
		previousPaymentDataExists = false;
		Cursor c = null;
		try {
			c = Database.getDBConnection(this).rawQuery(queryString, null);
			if (c != null) {
				// Only the first row is used, even when several rows match.
				if (c.getCount() > 0) {

					previousPaymentDataExists = true;
					c.moveToFirst();

					if (c.getString(0) != null)
						billingAddressOneEditText.setText(c.getString(0));
					else
						billingAddressOneEditText.setText("");

					// The literal text "(null)" is treated like a missing value and shows as
					// empty.
					if (c.getString(1) != null && !c.getString(1).equalsIgnoreCase("(null)"))
						billingAddressTwoEditText.setText(c.getString(1));
					else
						billingAddressTwoEditText.setText("");

					if (c.getString(2) != null)
						billingCityEditText.setText(c.getString(2));
					else
						billingCityEditText.setText("");

					if (c.getString(3) != null)
						billingPhoneEditText.setText(c.getString(3));
					else
						billingPhoneEditText.setText("");

					if (c.getString(4) != null)
						billingContactPhoneEditText.setText(c.getString(4));
					else
						billingContactPhoneEditText.setText("");

					// When the stored country name matches an entry in hotelCountryStringList, the
					// selection fields move to it. Otherwise the text is shown and the selection
					// keeps the index 0 set by initializeScreenData.
					if (c.getString(5) != null && c.getString(5).length() > 0) {
						billingCountryEditText.setText(c.getString(5));
						for (int i = 0; i < HotelUtility.hotelCountryStringList.length; i++) {

							if (HotelUtility.hotelCountryStringList[i].equalsIgnoreCase(c.getString(5))) {
								selectedCountry = c.getString(5);
								selectedCountryIndex = i;
								break;

							}
						}
					} else {
						billingCountryEditText.setText("");
					}

					if (c.getString(6) != null)
						billingEmailEditText.setText(c.getString(6));
					else
						billingEmailEditText.setText("");

					if (c.getString(7) != null) { // if state present

						// The stored country may be a name or a two-letter code. Either form of US
						// or Canada turns on the state list lookup.
						if (c.getString(5).equalsIgnoreCase("United States") || c.getString(5).equalsIgnoreCase("US") || c.getString(5).equalsIgnoreCase("Canada")
								|| c.getString(5).equalsIgnoreCase("CA")) {
							billingStateEditText.setText(c.getString(7));
							if (c.getString(5).equalsIgnoreCase("United States") || c.getString(5).equalsIgnoreCase("US")) {
								// Linear search, ignoring case. With no match, selectedState and
								// its index keep their earlier values while the field still shows
								// the stored text.
								for (int i = 0; i < FlightUtility.stateUSStringList.length; i++) {
									if (c.getString(7).equalsIgnoreCase(FlightUtility.stateUSStringList[i])) {
										selectedState = c.getString(7);
										selectedStateIndex = i;
										break;
									}
								}
							} else {
								for (int i = 0; i < FlightUtility.stateCanadaStringList.length; i++) {
									if (c.getString(7).equalsIgnoreCase(FlightUtility.stateCanadaStringList[i])) {
										selectedState = c.getString(7);
										selectedStateIndex = i;
										break;
									}
								}
							}
						} else {
							// For other countries the state is free text, so no index is looked
							// up.
							billingStateEditText.setText(c.getString(7));
						}
					} else {
						billingStateEditText.setText("");
					}

					if (c.getString(8) != null)
						billingZipEditText.setText(c.getString(8));
					else
						billingZipEditText.setText("");

				}
				c.close();
			}
		} catch (SQLiteException e) {

		}

	}

	// to show the default credit card details
	public void showDefaultCreditCardInfo(int index, ArrayList<ProfileCreditCardDetailsVO> profileCreditCardDetailsVOList) {

		// Fills only the billing and contact fields from the chosen saved card. The card number,
		// holder, type and expiry are still entered by hand.
		billingAddressOneEditText.setText(profileCreditCardDetailsVOList.get(index).getAddress1());

		if (profileCreditCardDetailsVOList.get(index).getAddress2() != null && !profileCreditCardDetailsVOList.get(index).getAddress2().equalsIgnoreCase("(null)"))
			billingAddressTwoEditText.setText(profileCreditCardDetailsVOList.get(index).getAddress2());

		billingCityEditText.setText(profileCreditCardDetailsVOList.get(index).getCity());
		billingZipEditText.setText(profileCreditCardDetailsVOList.get(index).getPostalCode());
		billingPhoneEditText.setText(profileCreditCardDetailsVOList.get(index).getBillingPhone());
		// The saved card has no separate contact phone, so its billing phone fills both fields.
		billingContactPhoneEditText.setText(profileCreditCardDetailsVOList.get(index).getBillingPhone());

		// Codes of at least 2 characters are mapped through CarUtility to an index in
		// carCountryStringList. Anything shorter shows the entry at index 0.
		int countryIndex = 0;
		if (profileCreditCardDetailsVOList.get(index).getCountry() != null && profileCreditCardDetailsVOList.get(index).getCountry().length() >= 2)
			countryIndex = CarUtility.getSelectedCountryCodeIndex(profileCreditCardDetailsVOList.get(index).getCountry());
		String countryName = CarUtility.carCountryStringList[countryIndex];

		billingCountryEditText.setText(countryName);

		// The state is filled only for the codes US and CA, ignoring case.
		if (profileCreditCardDetailsVOList.get(index).getState() != null && ("US".equalsIgnoreCase(profileCreditCardDetailsVOList.get(index).getCountry()) || "CA".equalsIgnoreCase(profileCreditCardDetailsVOList.get(index).getCountry()))) {
			billingStateEditText.setText(profileCreditCardDetailsVOList.get(index).getState());
		}
	}

	// Used for initialization of data
	void initializeScreenData() {
		// Must run before any listener or validation reads hashTable, because those lookups would
		// all return null without it.
		hashTable = RetrieveScreenContent.getContent(content_identifier, this);

		setHelpText("To make a payment, please enter your credit card information and billing information.\n\n" + "Please provide your contact information as well, so we can reach you should any issue arise.\n");

		paymentPolicyTextView.setText("Payment Policy");
		privacyPolicyTextView.setText("Privacy Policy");
		termsAndConditionTextView.setText("Terms and Conditions");
		cancellationPolicyTextView.setText("Cancellation Policy");
		paymentInfoTextTextView.setText("Payment Information");
		transactionProtectedByTextTextView.setText("Transaction Protected by");
		billingInfoTextTextView.setText("Billing and Contact Information");
		billingAddressTextTextView.setText("Billing Address");
		contactInfoTextTextView.setText("Contact Info");
		sendMePromotionsTextTextView.setText("Send me promotions");
		hotelPaymentRulesTextView.setText("Please confirm the dates, times and names of travellers are accurate, all fees and taxes are included in the total reservation cost. Date and other changes to the booking will incur penalties.");
		hotelRulesConfirmationTextView1.setText("By clicking Book, I agree that I have read and accept ");
		hotelRulesConfirmationTextView2.setText("CheapOair.com's purchase ");
		hotelRulesConfirmationTextView3.setText("and Hotel's ");

		cardHolderNameEditText.setText("");
		cardHolderNameEditText.setHint("Credit Card Holder's Name*");

		creditCardNumberEditText.setText("");
		creditCardNumberEditText.setHint("Credit Card No.*");

		ccvEditText.setText("");
		ccvEditText.setHint("CCV*");

		creditCardExpiryDateEditText.setText("");
		creditCardExpiryDateEditText.setHint("Expiration Date*");

		creditCardTypeEditText.setText("");
		creditCardTypeEditText.setHint("Credit Card Type*");

		billingPhoneEditText.setText("");
		billingPhoneEditText.setHint("Billing Phone*");

		billingContactPhoneEditText.setText("");
		billingContactPhoneEditText.setHint("Contact Phone");

		billingEmailEditText.setText("");
		billingEmailEditText.setHint("E-mail*");

		billingRetypeEmailEditText.setText("");
		billingRetypeEmailEditText.setHint("Re-type E-mail*");

		billingStateEditText.setText("");
		billingStateEditText.setHint("State*");

		billingCountryEditText.setText("");
		billingCountryEditText.setHint("Country*");

		billingAddressOneEditText.setText("");
		billingAddressOneEditText.setHint("Address 1*");

		billingAddressTwoEditText.setText("");
		billingAddressTwoEditText.setHint("Address 2");

		billingCityEditText.setText("");
		billingCityEditText.setHint("City*");

		billingZipEditText.setText("");
		billingZipEditText.setHint("ZIP*");

		// Disables state edit box
		stateKeyListener = billingStateEditText.getKeyListener();

		enableStateEditText(false);

		// Defaults to index 0, which matches what onResume and the state touch listener treat as
		// the list-driven country.
		selectedCountryIndex = 0;
		selectedCountry = HotelUtility.hotelUSOrCanadaCountryStringList[selectedCountryIndex];

		billingCountryEditText.setText("" + selectedCountry);

		// Keeps totalHotelPrice at 0 when the booking data or a positive price is missing, so the
		// wallet image stays visible then.
		if (hotelDetailsAndCouponAndGuestInfo != null && hotelDetailsAndCouponAndGuestInfo.getRoomPriceAndCouponDetails() != null
				&& hotelDetailsAndCouponAndGuestInfo.getRoomPriceAndCouponDetails().getTotalReservationPriceToBePaid() > 0)
			totalHotelPrice = hotelDetailsAndCouponAndGuestInfo.getRoomPriceAndCouponDetails().getTotalReservationPriceToBePaid();

		if (totalHotelPrice > MAXIMUM_GOOGLE_WALLET_LIMIT) {
			img_buywithGoogleWallet.setVisibility(View.INVISIBLE);
		}
	}

	// Listener is written here
	public void manageViewClicks() {

		// Acts only on ACTION_UP and returns true for every event. That stops the keyboard and
		// cursor handling, so the field works as a picker.
		creditCardTypeEditText.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				if (event.getAction() == MotionEvent.ACTION_UP) {

					creditCardTypeEditText.requestFocus();

					showAlertDialogCreditCardTypeList(hashTable.get("paymentDetailScreen_dialogTitle_creditCardType"), FlightUtility.creditCardTypeStringList);
				}
				return true;
			}
		});
		creditCardExpiryDateEditText.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				if (event.getAction() == MotionEvent.ACTION_UP) {
					creditCardExpiryDateEditText.requestFocus();
					manageCardExpiryDate();
				}
				return true;
			}
		});

		billingCountryEditText.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				if (event.getAction() == MotionEvent.ACTION_UP) {

					billingCountryEditText.requestFocus();

					showAlertDialogCountryList(hashTable.get("paymentDetailScreen_dialogTitle_country"), HotelUtility.hotelCountryStringList);
				}
				return true;
			}
		});

		billingStateEditText.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				if (event.getAction() == MotionEvent.ACTION_UP) {

					billingStateEditText.requestFocus();

					if (selectedCountry.equalsIgnoreCase(HotelUtility.hotelCountryStringList[0])) { // US
						showAlertDialogStateList(hashTable.get("paymentDetailScreen_dialogTitle_state"), FlightUtility.stateUSStringList);
					} else if (selectedCountry.equalsIgnoreCase(HotelUtility.hotelCountryStringList[1])) { // Canada
						showAlertDialogStateList(hashTable.get("paymentDetailScreen_dialogTitle_state"), FlightUtility.stateCanadaStringList);
					} else {
						// Key board is opened so that user can input the state name
						InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
						manager.showSoftInput(billingStateEditText, 1);

						return false;
					}

				}
				return true;
			}
		});

		ccvInfoIconImageView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				AbstractMediator.showPopupForMessageDisplay(instance, "Credit Card Verification (CCV)",
						"For your protection, we require a credit card verification number (CCV) for all purchases with a Visa, MasterCard, or American Express Card.",
						hashTable.get("global_alertText_Ok"));
			}
		});

		addressTwoInfoIconImageView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				AbstractMediator.showPopupForMessageDisplay(instance, "Billing Info", hashTable.get("paymentDetailScreen_infoText_addressTwoInfo"),
						hashTable.get("global_alertText_Ok"));
			}
		});

		billingPhoneIconImageView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				AbstractMediator.showPopupForMessageDisplay(instance, "Phone Number", "Please enter the phone number that's associated with the bank or credit card company.",
						hashTable.get("global_alertText_Ok"));
			}
		});

		contactPhoneIconImageView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				AbstractMediator.showPopupForMessageDisplay(instance, "Phone Number", "Please enter a phone number where you can be reached between 9 am and 9 pm EST.",
						hashTable.get("global_alertText_Ok"));
			}
		});

		trusteLogoImageView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				HotelWebsiteDisplayScreen webScreen = new HotelWebsiteDisplayScreen();

				AbstractMediator.pushWebViewScreen(instance, webScreen, SCREEN_WEB_VIEW, CheapoairConfiguration.getWeblinkURL(11),
						hashTable.get("paymentDetailScreen_screenTitle_truste"), hashTable.get("paymentDetailScreen_screenTitle_truste"),
						hashTable.get("global_buttonText_back"), hashTable.get("global_menuLabel_done"), "You can use pinch to zoom to view finer print.", null);

			}
		});

		veriSignImageView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				HotelWebsiteDisplayScreen webScreen = new HotelWebsiteDisplayScreen();

				AbstractMediator.pushWebViewScreen(instance, webScreen, SCREEN_WEB_VIEW, CheapoairConfiguration.getWeblinkURL(10),
						hashTable.get("paymentDetailScreen_screenTitle_veriSign"), hashTable.get("paymentDetailScreen_screenTitle_veriSign"),
						hashTable.get("global_buttonText_back"), hashTable.get("global_menuLabel_done"), "You can use pinch to zoom to view finer print.", null);

			}
		});

		// Flips the tag between "1" and "2" on each change. It expects a tag to be set on the
		// checkbox beforehand, because getTag() is dereferenced.
		togglePromotionsCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

				if ("1".equals(togglePromotionsCheckBox.getTag().toString())) {
					togglePromotionsCheckBox.setTag("2");
				} else {
					togglePromotionsCheckBox.setTag("1");
				}
			}
		});

		// Does nothing until the booking data from the intent exists.
		cancellationPolicyTextView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (hotelDetailsAndCouponAndGuestInfo != null) {

					HotelCancellationPolicyScreen cancellationPolicyScreen = new HotelCancellationPolicyScreen();

					AbstractMediator.pushScreenWithHelpMenu(instance, cancellationPolicyScreen, SCREEN_WITH_HELP_MENU, "Cancellation",
							hashTable.get("global_menuLabel_done"), "Cancellation", false, "", hotelDetailsAndCouponAndGuestInfo);
				}
			}
		});

		termsAndConditionTextView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				HotelWebsiteDisplayScreen webScreen = new HotelWebsiteDisplayScreen();

				AbstractMediator.pushWebViewScreen(instance, webScreen, SCREEN_WEB_VIEW, CheapoairConfiguration.getWeblinkURL(3),
						"Terms & Conditions", "Terms & Conditions",
						hashTable.get("global_buttonText_back"), hashTable.get("global_menuLabel_done"), "You can use pinch to zoom to view finer print.", null);

			}
		});

		privacyPolicyTextView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				HotelWebsiteDisplayScreen webScreen = new HotelWebsiteDisplayScreen();

				AbstractMediator.pushWebViewScreen(instance, webScreen, SCREEN_WEB_VIEW, CheapoairConfiguration.getWeblinkURL(2),
						hashTable.get("global_screenTitle_privacyPolicy"), hashTable.get("global_screenTitle_privacyPolicy"),
						hashTable.get("global_buttonText_back"), hashTable.get("global_menuLabel_done"), "You can use pinch to zoom to view finer text.", null);

			}
		});

		paymentPolicyTextView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				HotelWebsiteDisplayScreen webScreen = new HotelWebsiteDisplayScreen();

				AbstractMediator.pushWebViewScreen(instance, webScreen, SCREEN_WEB_VIEW, CheapoairConfiguration.getWeblinkURL(1),
						hashTable.get("global_screenTitle_paymentPolicy"), hashTable.get("global_screenTitle_paymentPolicy"),
						hashTable.get("global_buttonText_back"), hashTable.get("global_menuLabel_done"), "You can use pinch to zoom to view finer print.", null);

			}
		});

		// Switches back to card payment. If a wallet-only coupon is active, it first asks whether
		// to drop it, then resets the wallet flags and styling and shows the card form again.
		defaultCreditCardOption.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (isPaymentWithGoogleWalletPromoCode)
					showGoogleWalletPromoCodeAlert();

				isPaymentWithGoogleWallet = false;// user unselect google wallet
				isDoubleTapFix = false;
				defaultCreditCardOption.setBackgroundColor(Color.parseColor("#e7e7e7"));
				img_buywithGoogleWallet.setBackgroundColor(Color.parseColor("#bcbdbd"));
				img_buywithGoogleWallet.setImageResource(R.drawable.google_wallet_deselect_bg);
				defaultCreditCardOption.setTextColor(Color.BLACK);

				layout_googleWallet.setVisibility(View.GONE);
				paymentDetailsLinearLayout.setVisibility(View.VISIBLE);

				AnalyticsTrackingUtility.generateGAEvent("Hotel Credit Card Option Clicked", "Hotel Credit Card Option Clicked", 0L);
			}
		});

		// Same guarded launch as in onCreate: a network check, then isDoubleTapFix lets only one
		// wallet flow start until a result or the card option clears it.
		img_buywithGoogleWallet.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (!DeviceInfoManager.isNetworkAvailable(getApplicationContext())) {
					showConnectivityCheckAlert();
				} else {
					if (!isDoubleTapFix) {

						isDoubleTapFix = true;

						buyWithGoogleWallet();
					}

				}

			}
		});
	}

	/**
	 * Uses its own local builder, so the shared alertDialog field used by the pick lists is left
	 * untouched. OK only closes the dialog.
	 */
	void showConnectivityCheckAlert() {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(instance);

		alertDialog.setInverseBackgroundForced(true);
		alertDialog.setCancelable(false);
		alertDialog.setTitle(hashTable.get("global_screentitle_cheapoair"));
		alertDialog.setMessage("Please check that your device is connected to the Internet.");
		alertDialog.setNegativeButton(hashTable.get("global_alertText_Ok"), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {

			}
		});
		alertDialog.show();

	}

	// Google wallet
	private void buyWithGoogleWallet() {
		if (layout_googleWallet != null) {
			// Starts the wallet flow only while the wallet panel is GONE. Once
			// setLayoutVisible(true) shows it, further calls do nothing and isDoubleTapFix stays
			// set.
			if (layout_googleWallet.getVisibility() == View.GONE) {
				google_wallet_Fragment = (HotelCheckoutGWFragment) getSupportFragmentManager().findFragmentById(R.id.gw_frag);
				// The fragment's error code is reset to 0 before each purchase attempt.
				google_wallet_Fragment.setErrorCode(0);
				google_wallet_Fragment.buyWithGoogleWallet();

				AnalyticsTrackingUtility.generateGAEvent("Hotel Google Wallet Option Clicked", "Hotel Google Wallet Option Clicked", 0L);
			}
		}
	}

	public void setLayoutVisible(boolean layoutVisible) {

		// Both branches hide the card form. Only the credit card option click shows it again,
		// while true switches the screen into wallet mode for onMainMenuClicked.
		if (layoutVisible) {
			paymentDetailsLinearLayout.setVisibility(View.GONE);
			layout_googleWallet.setVisibility(View.VISIBLE);
			defaultCreditCardOption.setBackgroundColor(Color.parseColor("#bcbdbd"));
			img_buywithGoogleWallet.setBackgroundColor(Color.parseColor("#e7e7e7"));
			img_buywithGoogleWallet.setImageResource(R.drawable.google_wallet_select_bg);
			defaultCreditCardOption.setTextColor(Color.WHITE);
			isPaymentWithGoogleWallet = true;

		} else {
			paymentDetailsLinearLayout.setVisibility(View.GONE);
			isPaymentWithGoogleWallet = false;
			layout_googleWallet.setVisibility(View.GONE);
			defaultCreditCardOption.setBackgroundColor(Color.parseColor("#e7e7e7"));
			img_buywithGoogleWallet.setBackgroundColor(Color.parseColor("#bcbdbd"));
			img_buywithGoogleWallet.setImageResource(R.drawable.google_wallet_deselect_bg);
			defaultCreditCardOption.setTextColor(Color.BLACK);
		}
	}

	public void manageCardExpiryDate() {
		// Passes the current value, which is "N/A" until a date has been picked. Request code 1
		// must match the first case in onActivityResult.
		Intent ccintent = new Intent(HotelPaymentDetailsScreen.this, CreditCardDatePicker.class);
		ccintent.putExtra("CreditCardDate", creditCardExpiryDate);
		startActivityForResult(ccintent, 1);
	}

	/**
	 * Request code 1 returns the picked card expiry date; the other handled codes are passed on to the Google
	 * Wallet fragment
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {

		switch (requestCode) {

		case 1:

			if (resultCode == RESULT_OK) {
				creditCardExpiryDate = intent.getExtras().getString("CreditCardDate");

				if (!creditCardExpiryDate.equalsIgnoreCase("N/A")) {
					// The picker's string is split on "-". The first part becomes a two-digit
					// month, and the third part is parsed again before display, so a month of 3
					// becomes "03" and a third part of "07" becomes "7".
					String[] dateFiledArray = creditCardExpiryDate.split("-");
					int monthOfYear = Integer.parseInt(dateFiledArray[0]);
					String month = new StringBuilder(String.valueOf(monthOfYear)).toString();
					if (monthOfYear < 10)
						month = "0" + monthOfYear;
					creditCardExpiryDateEditText.setText(new StringBuilder(String.valueOf(month)).append("/").append(String.valueOf(Integer.parseInt(dateFiledArray[2]))).toString());
				}
			}
			break;

		// These codes clear the double-tap guard and pass the result straight to the wallet
		// fragment.
		case 1000:
		case 1003:
		case 1010:

			isDoubleTapFix = false;
			Fragment fragment1 = getSupportFragmentManager().findFragmentById(R.id.gw_frag);
			fragment1.onActivityResult(requestCode, resultCode, intent);

			break;

		case 1001:

			switch (resultCode) {
			case RESULT_OK:
				break;
			// When the wallet step is cancelled while a wallet-only coupon is active, the user is
			// asked again whether to drop the coupon.
			case RESULT_CANCELED:
				if (isPaymentWithGoogleWalletPromoCode)
					showGoogleWalletPromoCodeAlert();
				break;
			default:
				break;
			}
			isDoubleTapFix = false;
			Fragment fragment3 = getSupportFragmentManager().findFragmentById(R.id.gw_frag);
			fragment3.onActivityResult(requestCode, resultCode, intent);
			break;

		case 1002:

			isDoubleTapFix = false;
			Fragment fragment2 = getSupportFragmentManager().findFragmentById(R.id.gw_frag);
			fragment2.onActivityResult(requestCode, resultCode, intent);

			break;

		default:
			break;
		}
	} 
	
	public void showGoogleWalletPromoCodeAlert()
	{
		// Cannot be dismissed without a choice. "No" keeps the coupon and starts the wallet flow
		// again under the usual network and double-tap checks, while "Yes" removes the coupon from
		// the shared booking data.
		alertDialog = new AlertDialog.Builder(instance);
		
		alertDialog.setInverseBackgroundForced(true);
		
		alertDialog.setCancelable(false);
		
		alertDialog.setMessage("The discount is only valid when you pay with Google Wallet.\n\nDo you wish to remove?");
		
		alertDialog.setNegativeButton("No", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int position) {
				
				isPaymentWithGoogleWalletPromoCode=true;
				
				if (!DeviceInfoManager.isNetworkAvailable(getApplicationContext())) {
					showConnectivityCheckAlert();
				} else {
					if (!isDoubleTapFix) {

						isDoubleTapFix = true;

						buyWithGoogleWallet();
					}

				}
				
				alertDialog = null;
								
			}
		});

		alertDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int position) {

				isPaymentWithGoogleWalletPromoCode=false;
				hotelDetailsAndCouponAndGuestInfo.getRoomPriceAndCouponDetails().setCouponDetails(null);
				alertDialog = null;
				
			}
		});

		alertDialog.show();
	}
	 
	
	public void showAlertDialog(String title, String alertMessage, String cancelButtonText) {

		// A single-button alert. Pressing the button clears the shared builder field.
		alertDialog = new AlertDialog.Builder(instance);

		alertDialog.setInverseBackgroundForced(true);

		alertDialog.setCancelable(false);

		alertDialog.setTitle(title);

		alertDialog.setMessage(alertMessage);

		alertDialog.setNegativeButton(cancelButtonText, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int position) {

				alertDialog = null;
			}
		});

		alertDialog.show();
	}

	/**
	 * This method is used to show an alert dialog with the given list of items for user to choose a country
	 * 
	 * @param title
	 * @param listItems
	 **/
	public void showAlertDialogCountryList(String title, final String[] listItems) {
		alertDialog = new AlertDialog.Builder(instance);

		alertDialog.setTitle(title);
		alertDialog.setItems(listItems, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int position) {

				selectedCountryIndex = position;
				selectedCountry = listItems[selectedCountryIndex];
				billingCountryEditText.setText("" + selectedCountry);

				if (selectedCountryIndex == 0) // US
				{
					// Switching to the first country keeps the current state only if it is still
					// the same entry at the same index in that country's list. Otherwise the state
					// is cleared to "" with index -1.
					if (selectedState == null || selectedStateIndex < 0 || selectedStateIndex >= FlightUtility.stateUSStringList.length
							|| !selectedState.equalsIgnoreCase(FlightUtility.stateUSStringList[selectedStateIndex])) {
						selectedState = "";
						selectedStateIndex = -1;
						billingStateEditText.setText("" + selectedState);
					}
					enableStateEditText(false);
				} else if (selectedCountryIndex == 1) // Canada
				{
					// The same rule applied to the second country's list. For example, a US state
					// at index 4 is kept only if the Canada list has that same name at index 4.
					if (selectedState == null || selectedStateIndex < 0 || selectedStateIndex >= FlightUtility.stateCanadaStringList.length
							|| !selectedState.equalsIgnoreCase(FlightUtility.stateCanadaStringList[selectedStateIndex])) {
						selectedState = "";
						selectedStateIndex = -1;
						billingStateEditText.setText("" + selectedState);
					}
					enableStateEditText(false);
				} else if (selectedCountryIndex > 1) {
					// Any other country drops a list-picked state and turns on typing. Text typed
					// while the index was already -1 is left as it is.
					if (selectedState != null && selectedStateIndex != -1) {
						selectedState = "";
						selectedStateIndex = -1;
						billingStateEditText.setText("" + selectedState);
					}
					enableStateEditText(true);
				}
				alertDialog = null;
			}
		});
		alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

			@Override
			public void onCancel(DialogInterface dialog) {
				alertDialog = null;
			}
		});
		alertDialog.show();
	}

	public void enableStateEditText(Boolean enable) {
		// Setting the key listener to null makes the field read-only, and the drop-down arrow
		// marks it as a picker. Enabling restores the listener saved in initializeScreenData and
		// drops the asterisk, so the state is optional for these countries.
		if (enable) {
			billingStateEditText.setKeyListener(stateKeyListener);
			billingStateEditText.setHint("State");
			billingStateEditText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
			billingStateEditText.invalidate();

		} else {
			billingStateEditText.setKeyListener(null);
			billingStateEditText.setHint("State*");
			billingStateEditText.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.drop_down_arrow_orange), null);
			billingStateEditText.invalidate();
		}
	}

	/**
	 * This method is used to show an alert dialog with the given list of items for user to choose a state
	 * 
	 * @param title
	 * @param listItems
	 **/
	public void showAlertDialogStateList(String title, final String[] listItems) {
		alertDialog = new AlertDialog.Builder(instance);
		alertDialog.setTitle(title);
		alertDialog.setItems(listItems, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int position) {

				// Writes the index into whichever state list was passed in. savePaymentData reads
				// it against the list chosen by the current country.
				selectedStateIndex = position;
				selectedState = listItems[selectedStateIndex];
				billingStateEditText.setText("" + selectedState);
				alertDialog = null;
			}
		});
		alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

			@Override
			public void onCancel(DialogInterface dialog) {
				alertDialog = null;
			}
		});
		alertDialog.show();
	}

	/**
	 * This method is used to show an alert dialog with the given list of items for user to choose a credit card
	 * type
	 * 
	 * @param title
	 * @param listItems
	 **/
	public void showAlertDialogCreditCardTypeList(String title, final String[] listItems) {
		alertDialog = new AlertDialog.Builder(instance);

		alertDialog.setTitle(title);
		alertDialog.setItems(listItems, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int position) {

				// The list position is used both as the server list index and as the logo
				// selector.
				selectedCreditCardTypeIndex = position;
				selectedCreditCardType = listItems[selectedCreditCardTypeIndex];
				creditCardTypeEditText.setText("" + selectedCreditCardType);

				setCreditCardLogo(position);
				creditCardLogoIndex = position;

				alertDialog = null;
			}
		});
		alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

			@Override
			public void onCancel(DialogInterface dialog) {
				alertDialog = null;
			}
		});
		alertDialog.show();
	}

	/**
	 * This method is used to set an icon for the credit card depending on selection
	 * 
	 * @param position
	 **/
	private void setCreditCardLogo(int position) {

		// Maps a card type list position to its logo drawable. Any position outside 0 to 5 shows
		// the blank card image.
		switch (position) {
		case 0: // Visa
			creditcardlogoImageView.setImageResource(R.drawable.cc_visa);
			break;
		case 1: // Master card
			creditcardlogoImageView.setImageResource(R.drawable.cc_mastercard);
			break;
		case 2: // Amex
			creditcardlogoImageView.setImageResource(R.drawable.cc_amex);
			break;
		case 3: // Diners club
			creditcardlogoImageView.setImageResource(R.drawable.cc_dinnerclub);
			break;
		case 4: // Discover
			creditcardlogoImageView.setImageResource(R.drawable.cc_discover);
			break;
		case 5: // Carte Blanche
			creditcardlogoImageView.setImageResource(R.drawable.cc_carteblanche);
			break;
		default:
			creditcardlogoImageView.setImageResource(R.drawable.cc_blank);
			break;
		}
	}

	/**
	 * Releases resources held by this screen; nothing to release here.
	 */
	@Override
	public void dInitMemory() {


	}
}
