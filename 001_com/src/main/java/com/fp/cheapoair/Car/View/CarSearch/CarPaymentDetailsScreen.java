/*
 * Collects card and billing details for a car booking, or hands payment to a wallet fragment, and
 * then launches the booking request. onCreate binds the form, opens pickers from touch listeners,
 * and prefills the billing fields in one of two ways: from the signed-in user's default saved
 * card, or from the last row stored in the local dtpaymentInfo table. onStart loads the localized
 * strings into hashTable, which every dialog, hint and popup reads. Submitting through
 * onMainMenuClicked validates the form in a fixed order and copies it into billing and payment
 * objects. It writes the billing part back to dtpaymentInfo and attaches both objects to the
 * CarBookingParamSO received as INIT_DATA. The picker dialogs, the saved-instance state and the
 * wallet result codes all share the index fields that tie text fields to the utility lookup
 * arrays.
 */
package com.fp.cheapoair.Car.View.CarSearch;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.graphics.Color;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fp.cheapoair.Air.Service.FlightSearch.FlightUtility;
import com.fp.cheapoair.Air.View.FlightSearch.CreditCardDatePicker;
import com.fp.cheapoair.Air.View.GoogleWallet.CarCheckoutGWFragment;
import com.fp.cheapoair.Base.Mediator.AbstractMediator;
import com.fp.cheapoair.Base.Mediator.AppPreference;
import com.fp.cheapoair.Base.Service.AnalyticsTrackingUtility;
import com.fp.cheapoair.Base.Service.DataManager.Database;
import com.fp.cheapoair.Base.Service.DeviceInfoManager.DeviceInfoManager;
import com.fp.cheapoair.Base.Service.ServiceUtilityFunctions;
import com.fp.cheapoair.Base.View.BaseScreen;
import com.fp.cheapoair.Base.View.RetrieveScreenContent;
import com.fp.cheapoair.Base.View.ScreenValidityFunctions;
import com.fp.cheapoair.Base.View.WebsiteDisplayScreen;
import com.fp.cheapoair.Car.Domain.CarBooking.CarBookingBillingDetailsVO;
import com.fp.cheapoair.Car.Domain.CarBooking.CarBookingParamSO;
import com.fp.cheapoair.Car.Domain.CarBooking.CarBookingPaymentDetailsVO;
import com.fp.cheapoair.Car.Domain.CarDetails.VehicleLocationAndRateDetailsRSVO;
import com.fp.cheapoair.Car.Mediator.CarBookingMediator;
import com.fp.cheapoair.Car.Service.CarUtility;
import com.fp.cheapoair.CheapoairConfiguration;
import com.fp.cheapoair.R;
import com.fp.cheapoair.UserProfile.Domain.ProfileCreditCardDetailsVO;
import com.fp.cheapoair.UserProfile.Domain.ProfileCreditCardsVO;

import java.util.ArrayList;
import java.util.Hashtable;

public class CarPaymentDetailsScreen extends BaseScreen {
	/**
	 * Sent as the affiliate code on every card booking submitted from onMainMenuClicked.
	 */
	public static final String		CAR_AFFILIATE_CODE			= "ca_com_android_fpwebboxcar";
	/**
	 * Request code for the expiry date picker. onActivityResult parses the picked date only when
	 * this code comes back with RESULT_OK.
	 */
	public static final int			REQUEST_CODE_DATE_SCREEN	= 1;



	/**
	 * Promotions checkbox. Its listener flips the tag between "1" and "2" on every change instead
	 * of reading the checked state.
	 */
	private CheckBox				togglePromotionsImg;
	private EditText				creditCardTypeTxt;
	private EditText				creditCardExpiryDateTxt;
	private EditText				ccvTxt, creditCardNumberTxt, cardHolderNameTxt;

	private EditText				billingCountryTxt, billingStateOtherTxt, billingStateUSOrCanadaTxt, billingRetypeEmailTxt, billingEmailTxt, billingContactPhoneTxt;

	private EditText				contactPhoneCodeTxt;
	private EditText				billingPhoneTxt, billingZipTxt, billingCityTxt, billingAddressTwoTxt, billingAddressOneTxt, billingPhoneCodeTxt;
	private ImageView				trusteLogo, veriSignImg, contactPhoneIconImg, billingPhoneIconImg, addressTwoInfoIconImg, ccvInfoIconImg, creditcardlogo;
	private TextView				paymentPolicyImg, privacyPolicyImg, termsAndCondImg, rulesAndRestrictions;

	private TextView				textView_contact_info_label, textView_billing_address_label, textView_billing_info_label, textView_payment_info_label;
	private TextView				textView_send_me_promotion, tv_top_trancastion_protected_text, textView_I_have_read, textView_rules_text;

	/**
	 * State text last taken from the domestic or the free-text state field. savePaymentData and
	 * storePaymentDetailsToDB each set it before use.
	 */
	private String					billingState;



	/**
	 * Expiry in the form sent with the booking: the month padded to two digits, a slash, then the
	 * picker's third field as an integer. It is restored from saved state and passed to the
	 * payment object.
	 */
	private String					selectedExpiryDate;
	/**
	 * Position of the chosen card type in FlightUtility.creditCardTypeStringList. savePaymentData
	 * reads the server value at the same position in creditCardServerReqStringList, so both arrays
	 * must stay aligned. It is 0 when nothing was picked or restored.
	 */
	private int						indexCreditCardTypeStringList;
	/**
	 * Position of the billing country in CarUtility.carCountryStringList. It is shared by
	 * onCreate, the country and state pickers, savePaymentData and both prefill methods. It
	 * defaults to 0, the same index whose phone code onCreate puts in both code fields.
	 */
	private int						indexCountryStringList;

	/**
	 * Last position picked in the phone code dialog. It is used only to read back the code for the
	 * field chosen by phoneCodeTag.
	 */
	private int						indexCountryPhoneCode;

	/**
	 * Raw value returned by CreditCardDatePicker, or "N/A" until one is picked. It is passed to
	 * the picker as the CreditCardDate extra each time the picker opens, and an "N/A" result
	 * leaves the expiry field untouched.
	 */
	private String					creaditCardExpiryDate		= "N/A";

	/**
	 * Guard against submitting twice. It is set on the first main-menu tap and cleared by onStart,
	 * by regaining window focus, or by a failed card validation.
	 */
	private boolean					isMainMenuClicked			= false;

	/**
	 * True when previousPaymentDetails found a stored row for the current sign-in state.
	 * storePaymentDetailsToDB uses it to choose between update and insert.
	 */
	private boolean					previousPaymentDataExists;



	/**
	 * Selects which field the phone code dialog writes: 0 for the billing code, 1 for the contact
	 * code. The touch listener sets it just before calling managePhoneCode.
	 */
	private int						phoneCodeTag;

	/**
	 * Content keys requested from RetrieveScreenContent in onStart. The labels, hints, dialog
	 * titles and popups below look up their text in hashTable by these same keys.
	 */
	String[]						content_identifier			= { "paymentDetailScreen_infoText_ccvInfo", "paymentDetailScreen_infoText_addressTwoInfo", "paymentDetailScreen_infoText_billingPhNoInfo", "paymentDetailScreen_infoText_contactPhNoInfo", "paymentDetailScreen_helpText",
			"paymentDetailScreen_screenTitle_veriSign", "paymentDetailScreen_dialogTitle_country", "paymentDetailScreen_dialogTitle_importantNote", "paymentDetailScreen_infoText", "paymentDetailScreen_dialogTitle_creditCardType",
			"paymentDetailScreen_dialogTitle_state", "paymentDetailScreen_dialogTitle_phoneCode", "paymentDetailScreen_textLabel_paymentInfoLabel", "paymentDetailScreen_textLabel_billingInfoLabel", "paymentDetailScreen_textLabel_billingAddressLabel",
			"paymentDetailScreen_textLabel_contactInfo", "paymentDetailScreen_textLabel_sendMePramotion", "paymentDetailScreen_textLabel_IHaveRead", "paymentDetailScreen_hint_creditCardHolderName", "paymentDetailScreen_hint_creditCardNumer",
			"paymentDetailScreen_hint_creditCCV", "paymentDetailScreen_hint_creditCreditCardType", "paymentDetailScreen_hint_creditCreditCardExpiry", "paymentDetailScreen_hint_countryPhoneCode", "paymentDetailScreen_hint_billingPhone",
			"paymentDetailScreen_hint_contactPhone", "paymentDetailScreen_hint_email", "paymentDetailScreen_hint_retypeEmail", "paymentDetailScreen_hint_address1", "paymentDetailScreen_hint_address2", "paymentDetailScreen_hint_flatOrApartment",
			"paymentDetailScreen_hint_city", "paymentDetailScreen_hint_zip", "paymentDetailScreen_hint_country", "paymentDetailScreen_hint_stateUSorCanada", "paymentDetailScreen_hint_stateOtherCountry",
			"paymentDetailScreen_validate_null_cardHolderName", "paymentDetailScreen_validate_null_creditCardNumber", "paymentDetailScreen_validate_null_ccv", "paymentDetailScreen_validate_null_creditCardType",
			"paymentDetailScreen_validate_null_creditCardExpiryDate", "paymentDetailScreen_validate_null_billingAddress1", "paymentDetailScreen_validate_null_billingCity", "paymentDetailScreen_validate_null_billingZip",
			"paymentDetailScreen_validate_null_flatNumber", "paymentDetailScreen_validate_null_billingCountry", "paymentDetailScreen_validate_null_billingStateUSOrCanada", "paymentDetailScreen_validate_null_billingPhone",
			"paymentDetailScreen_validate_null_billingContactPhone", "paymentDetailScreen_validate_null_billingEmail", "paymentDetailScreen_validate_null_billingRetypeEmail", "paymentDetailScreen_validate_cardHolderName",
			"paymentDetailScreen_validate_creditCardNumber", "paymentDetailScreen_validate_ccv", "paymentDetailScreen_validate_creditCardExpiryDate", "paymentDetailScreen_validate_billingAddress", "paymentDetailScreen_validate_billingAddress2",
			"paymentDetailScreen_validate_city", "paymentDetailScreen_validate_zip", "paymentDetailScreen_validate_billingPhone", "paymentDetailScreen_validate_contactPhone", "paymentDetailScreen_validate_email",
			"paymentDetailScreen_validate_retypeEmail", "paymentDetailScreen_validate_termsAndCondition", "global_buttonText_paymentPolicy", "global_buttonText_privacyPolicy", "global_buttonText_termsNConditions", "global_screentitle_cheapoair",
			"global_alertText_Ok", "global_buttonText_back", "global_textlabel_info", "global_menuLabel_done", "global_screenTitle_paymentPolicy", "global_screenTitle_privacyPolicy", "global_screenTitle_termCondition",
			"paymentDetailScreen_screenTitle_truste", "paymentDetailsScreen_screenText_transaction_protectedBy", "car_paymentDetailScreen_screenTitle_rules", "car_paymentDetailScreen_helpTxt", "car_paymentDetailScreen_screenTxt_paymentinfoTxt",
			"car_paymentDetailScreen_textLabel_rules" };

	/**
	 * Localized text keyed by the content_identifier entries. It is filled in onStart and nulled
	 * in dInitMemory, so the click handlers and dialogs that read it depend on onStart having run.
	 */
	private Hashtable<String, String>		hashTable;




	/**
	 * Booking request taken from the INIT_DATA extra. onMainMenuClicked attaches the card and
	 * billing objects to it before launching the booking mediator.
	 */
	private CarBookingParamSO				bookingParamSO;
	/**
	 * Rebuilt from the form on every successful card submit by savePaymentData.
	 */
	private CarBookingBillingDetailsVO		carBookingBillingDetails;
	/**
	 * Rebuilt together with the billing details in savePaymentData. It carries the card number,
	 * type, expiry and CCV.
	 */
	private CarBookingPaymentDetailsVO		carBookingPaymentDetails;


	/**
	 * Extra passed in as INIT_DATA. It supplies the booking request and the total amount payable.
	 */
	private VehicleLocationAndRateDetailsRSVO		vehicleLocationAndRateDetailsRSVO;


	CarBookingMediator						carBookingMediator			= null;


	/**
	 * Only one of these rows is visible at a time: the picker-backed state field for the United
	 * States and Canada, or the free-text state field for other countries.
	 */
	private LinearLayout					stateDomesticLinearLayout, stateInternationalLinearLayout;

	/* -- Google Wallet related fields -- */
	LinearLayout							layout_googleWallet;
	/**
	 * Card option label. Tapping it switches back from the wallet layout to the card form.
	 */
	TextView								defaultCreditCardOption;
	ImageView								img_buywithGoogleWallet;
	/**
	 * Container of the card form. It is swapped with layout_googleWallet by the card option
	 * listener and by setLayoutVisible.
	 */
	private LinearLayout					paymentDetailsLinearLayout;
	/**
	 * True while the wallet layout is showing. onMainMenuClicked then confirms through the wallet
	 * fragment instead of validating the card form.
	 */
	boolean									isPaymentWithGoogleWallet	= false;

	/**
	 * Blocks repeated wallet taps. It is set when the wallet button starts a flow, and cleared
	 * when the card option is chosen or a wallet result code returns to onActivityResult.
	 */
	public boolean					isDoubleTapFix				= false;
	/**
	 * Total amount payable from the booking request. It stays 0 when the request is missing or the
	 * amount is not positive.
	 */
	float									totalCarPrice;
	/**
	 * Wallet fragment held in R.id.gw_frag. It is assigned when a wallet flow starts, or looked up
	 * lazily at confirm time.
	 */
	private CarCheckoutGWFragment			google_wallet_Fragment		= null;



	@Override
	public void onCreate(Bundle savedInstanceState) {

		// The base class inflates the given layout. instance is set right after, because the
		// listeners, dialogs and popups below use it as their context.
		super.onCreate(savedInstanceState, R.layout.car_payment_detail_screen);
		instance = this;

		Intent myIntent = getIntent();
		Bundle bundle;

		bundle = myIntent.getExtras();

		// Restores the picker choices saved in onSaveInstanceState. An empty bundle is skipped,
		// and the fields keep their defaults.
		if (savedInstanceState != null) {
			if (savedInstanceState.size() > 0) {
				selectedExpiryDate = savedInstanceState.getString("SelectedExpiryDate");
				indexCreditCardTypeStringList = savedInstanceState.getInt("IndexCreditCardTypeStringList");
				indexCountryStringList = savedInstanceState.getInt("IndexCountryStringList");
				// The logo index restored here is drawn at the end of onCreate through
				// setCreditCardLogo.
				creditCardLogoIndex = savedInstanceState.getInt("creditCardLogoIndex");
			}
		}

		// The booking request is read before any view setup. When the extra holds no request,
		// bookingParamSO stays null.
		vehicleLocationAndRateDetailsRSVO = (VehicleLocationAndRateDetailsRSVO) bundle.get("INIT_DATA");
		if (vehicleLocationAndRateDetailsRSVO != null) {
			bookingParamSO = vehicleLocationAndRateDetailsRSVO.getCarBookingParamSO();
		}

		// -- screen Init -- //
		cardHolderNameTxt = (EditText) findViewById(R.id.car_pmt_dtl_credit_card_holder_name);
		creditCardNumberTxt = (EditText) findViewById(R.id.car_pmt_dtl_credit_card_holder_number);
		ccvTxt = (EditText) findViewById(R.id.car_pmt_dtl_credit_ccvNumber);

		creditCardExpiryDateTxt = (EditText) findViewById(R.id.car_pmt_dtl_card_validate_date);
		billingAddressOneTxt = (EditText) findViewById(R.id.car_pmt_dtl_address1);
		billingAddressTwoTxt = (EditText) findViewById(R.id.car_pmt_dtl_address2);
		billingCityTxt = (EditText) findViewById(R.id.car_pmt_dtl_town_city);
		billingZipTxt = (EditText) findViewById(R.id.car_pmt_dtl_postal_code);
		billingPhoneTxt = (EditText) findViewById(R.id.car_pmt_dtl_billing_phone_number);
		billingContactPhoneTxt = (EditText) findViewById(R.id.car_pmt_dtl_contact_phone_number);
		billingEmailTxt = (EditText) findViewById(R.id.car_pmt_dtl_email);
		billingRetypeEmailTxt = (EditText) findViewById(R.id.car_pmt_dtl_retype_email);
		billingStateOtherTxt = (EditText) findViewById(R.id.car_pmt_dtl_state_otherCountry);
		creditCardTypeTxt = (EditText) findViewById(R.id.car_pmt_dtl_credit_card_type);
		billingStateUSOrCanadaTxt = (EditText) findViewById(R.id.car_pmt_dtl_stateUSOrCanada);
		billingCountryTxt = (EditText) findViewById(R.id.car_pmt_dtl_country);
		billingPhoneCodeTxt = (EditText) findViewById(R.id.car_pmt_dtl_countryCodeBillingPhone);
		contactPhoneCodeTxt = (EditText) findViewById(R.id.car_pmt_dtl_countryCodeContactPhone);

		// Defaults shown before any prefill: United States as the country and the first
		// carCountryPhoneCode entry in both phone code fields. previousPaymentDetails or
		// showDefaultCreditCardInfo below may overwrite them.
		billingCountryTxt.setText("United States");
		billingPhoneCodeTxt.setText(CarUtility.carCountryPhoneCode[0]);
		contactPhoneCodeTxt.setText(CarUtility.carCountryPhoneCode[0]);


		togglePromotionsImg = (CheckBox) findViewById(R.id.car_pmt_dtl_toggle_permotion);
		textView_payment_info_label = (TextView) findViewById(R.id.car_pmt_dtl_payment_info_label);
		textView_billing_info_label = (TextView) findViewById(R.id.car_pmt_dtl_billing_info_label);
		textView_billing_address_label = (TextView) findViewById(R.id.car_pmt_dtl_billing_address_label);
		textView_contact_info_label = (TextView) findViewById(R.id.car_pmt_dtl_contact_info_label);
		textView_send_me_promotion = (TextView) findViewById(R.id.car_pmt_dtl_send_me_promotion);
		textView_rules_text = (TextView) findViewById(R.id.car_pmt_dtl_rules_text);
		textView_I_have_read = (TextView) findViewById(R.id.car_pmt_dtl_I_have_read);

		ccvInfoIconImg = (ImageView) findViewById(R.id.car_pmt_dtl_ccv_info_icon);
		addressTwoInfoIconImg = (ImageView) findViewById(R.id.car_pmt_dtl_address2_info_icon);
		billingPhoneIconImg = (ImageView) findViewById(R.id.car_pmt_dtl_billing_phone_info_icon);
		contactPhoneIconImg = (ImageView) findViewById(R.id.car_pmt_dtl_contact_phone_info_icon);

		paymentPolicyImg = (TextView) findViewById(R.id.car_pmt_dtl_payment_policy);
		privacyPolicyImg = (TextView) findViewById(R.id.car_pmt_dtl_privacy_policy);
		veriSignImg = (ImageView) findViewById(R.id.car_pmt_dtl_verisign);
		termsAndCondImg = (TextView) findViewById(R.id.car_pmt_dtl_terms_conditions);
		rulesAndRestrictions = (TextView) findViewById(R.id.car_pmt_dtl_rules);
		creditcardlogo = (ImageView) findViewById(R.id.car_pmt_dtl_cc_logo);
		trusteLogo = (ImageView) findViewById(R.id.car_pmt_dtl_truste_icon_iv);

		// Blank card logo until a type is chosen. setCreditCardLogo at the end of onCreate may
		// replace it using the restored index.
		creditcardlogo.setImageResource(R.drawable.cc_blank);

		tv_top_trancastion_protected_text = (TextView) findViewById(R.id.car_pmt_dtl_transaction_secured_tv);



		paymentDetailsLinearLayout = (LinearLayout) findViewById(R.id.car_pmt_dtl_linear_layout);
		layout_googleWallet = (LinearLayout) findViewById(R.id.car_pmt_dtl_google_wallet_layout);
		defaultCreditCardOption = (TextView) findViewById(R.id.car_pmt_dtl_credit_card_option);
		img_buywithGoogleWallet = (ImageView) findViewById(R.id.car_pmt_dtl_buy_with_google);

		// The wallet button starts in its deselected look, which matches the card form being the
		// visible layout.
		img_buywithGoogleWallet.setBackgroundColor(Color.parseColor("#bcbdbd"));
		img_buywithGoogleWallet.setImageResource(R.drawable.google_wallet_deselect_bg);

		// Example: a payable total of 2100 sets totalCarPrice to 2100, and the check below hides
		// the wallet button. A total of 0, or a missing request, leaves totalCarPrice at 0 and the
		// button visible.
		if (vehicleLocationAndRateDetailsRSVO != null && vehicleLocationAndRateDetailsRSVO.getCarBookingParamSO() != null && vehicleLocationAndRateDetailsRSVO.getCarBookingParamSO().getTotalAmountPayable() > 0)
			totalCarPrice = vehicleLocationAndRateDetailsRSVO.getCarBookingParamSO().getTotalAmountPayable();

		// Google Wallet option is hidden for totals above 1800
		if (totalCarPrice > 1800.0F) {
			img_buywithGoogleWallet.setVisibility(View.INVISIBLE);
		}

		stateDomesticLinearLayout = (LinearLayout) findViewById(R.id.car_pmt_dtl_domesticStateLinearLayout);
		stateInternationalLinearLayout = (LinearLayout) findViewById(R.id.car_pmt_dtl_otherStateLinearLayout);
		// The international state row is hidden first. The country check further down decides
		// which state row stays visible.
		stateInternationalLinearLayout.setVisibility(View.GONE);


		// Choosing the card option shows the card form and restores the deselected wallet look. It
		// also re-enables the wallet button by clearing isDoubleTapFix and logs an analytics
		// event.
		defaultCreditCardOption.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				isPaymentWithGoogleWallet = false;
				isDoubleTapFix = false;
				defaultCreditCardOption.setBackgroundColor(Color.parseColor("#e7e7e7"));
				img_buywithGoogleWallet.setBackgroundColor(Color.parseColor("#bcbdbd"));
				img_buywithGoogleWallet.setImageResource(R.drawable.google_wallet_deselect_bg);
				defaultCreditCardOption.setTextColor(Color.BLACK);
				layout_googleWallet.setVisibility(View.GONE);
				paymentDetailsLinearLayout.setVisibility(View.VISIBLE);
				AnalyticsTrackingUtility.generateGAEvent("Car Credit Card Option Clicked", "Car Credit Card Option Clicked", 0L);

			}
		});

		// Starts the wallet flow only when the network is available and no flow has started since
		// isDoubleTapFix was last cleared. Repeated taps therefore launch a single flow. Without a
		// network a connectivity alert is shown instead.
		img_buywithGoogleWallet.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!(DeviceInfoManager.isNetworkAvailable(getApplicationContext()))) {
					showConnectivityCheckAlert();
				} else {
					if (!isDoubleTapFix) {
						isDoubleTapFix = true;
						buyWithGoogleWallet();
					}
				}
			}
		});

		// Returning true consumes every touch, so the field's own touch handling does not run. The
		// date picker opens only on ACTION_UP, once per tap.
		creditCardExpiryDateTxt.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					creditCardExpiryDateTxt.requestFocus();
					manageCardExpiryDate();
				}
				return true;
			}
		});

		// Each info icon shows a one-button popup whose title, message and button text come from
		// hashTable, so these taps need onStart to have loaded it.
		ccvInfoIconImg.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				AbstractMediator.showPopupForMessageDisplay(instance, hashTable.get("global_textlabel_info"), hashTable.get("paymentDetailScreen_infoText_ccvInfo"), hashTable.get("global_alertText_Ok"));
			}
		});

		addressTwoInfoIconImg.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				AbstractMediator.showPopupForMessageDisplay(instance, hashTable.get("global_textlabel_info"), hashTable.get("paymentDetailScreen_infoText_addressTwoInfo"), hashTable.get("global_alertText_Ok"));
			}
		});


		billingPhoneIconImg.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				AbstractMediator.showPopupForMessageDisplay(instance, hashTable.get("global_textlabel_info"), hashTable.get("paymentDetailScreen_infoText_billingPhNoInfo"), hashTable.get("global_alertText_Ok"));
			}
		});


		contactPhoneIconImg.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				AbstractMediator.showPopupForMessageDisplay(instance, hashTable.get("global_textlabel_info"), hashTable.get("paymentDetailScreen_infoText_contactPhNoInfo"), hashTable.get("global_alertText_Ok"));
			}
		});

		// Each policy or seal link opens WebsiteDisplayScreen on the URL that the configuration
		// returns for the given weblink index. Titles and buttons come from hashTable. The number
		// passed only selects which configured URL is shown.
		paymentPolicyImg.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				WebsiteDisplayScreen webScreen = new WebsiteDisplayScreen();
				AbstractMediator.pushWebViewScreen(instance, webScreen, SCREEN_WEB_VIEW, CheapoairConfiguration.getWeblinkURL(1), hashTable.get("global_screenTitle_paymentPolicy"), hashTable.get("global_screenTitle_paymentPolicy"), hashTable.get("global_buttonText_back"),
						hashTable.get("global_menuLabel_done"), "You can use pinch to zoom to view finer print.", null);

			}
		});

		// Same web view push as the payment policy link, with the privacy title and a different
		// configured URL index.
		privacyPolicyImg.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				WebsiteDisplayScreen webScreen = new WebsiteDisplayScreen();
				AbstractMediator.pushWebViewScreen(instance, webScreen, SCREEN_WEB_VIEW, CheapoairConfiguration.getWeblinkURL(2), hashTable.get("global_screenTitle_privacyPolicy"), hashTable.get("global_screenTitle_privacyPolicy"), hashTable.get("global_buttonText_back"),
						hashTable.get("global_menuLabel_done"), "You can use pinch to zoom to view finer text.", null);
			}
		});

		veriSignImg.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				WebsiteDisplayScreen webScreen = new WebsiteDisplayScreen();
				AbstractMediator.pushWebViewScreen(instance, webScreen, SCREEN_WEB_VIEW, CheapoairConfiguration.getWeblinkURL(10), hashTable.get("paymentDetailScreen_screenTitle_veriSign"), hashTable.get("paymentDetailScreen_screenTitle_veriSign"), hashTable.get("global_buttonText_back"),
						hashTable.get("global_menuLabel_done"), "You can use pinch to zoom to view finer print.", null);
			}
		});

		trusteLogo.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				WebsiteDisplayScreen webScreen = new WebsiteDisplayScreen();
				AbstractMediator.pushWebViewScreen(instance, webScreen, SCREEN_WEB_VIEW, CheapoairConfiguration.getWeblinkURL(11), hashTable.get("paymentDetailScreen_screenTitle_truste"), hashTable.get("paymentDetailScreen_screenTitle_truste"), hashTable.get("global_buttonText_back"),
						hashTable.get("global_menuLabel_done"), "You can use pinch to zoom to view finer print.", null);
			}
		});


		// Each checked-state change flips the tag between "1" and "2", and any other tag value
		// becomes "1". getTag() must already return a non-null value here, or toString() throws.
		togglePromotionsImg.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

				if ("1".equals(togglePromotionsImg.getTag().toString())) {
					togglePromotionsImg.setTag("2");
				} else {
					togglePromotionsImg.setTag("1");
				}
			}
		});

		// Opens the rules page in the same web view screen, titled from the car rules content key.
		rulesAndRestrictions.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				WebsiteDisplayScreen webScreen = new WebsiteDisplayScreen();
				AbstractMediator.pushWebViewScreen(instance, webScreen, SCREEN_WEB_VIEW, CheapoairConfiguration.getWeblinkURL(12), hashTable.get("car_paymentDetailScreen_screenTitle_rules"), hashTable.get("car_paymentDetailScreen_screenTitle_rules"),
						hashTable.get("global_buttonText_back"), hashTable.get("global_menuLabel_done"), "You can use pinch to zoom to view finer print.", null);

			}
		});

		termsAndCondImg.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				WebsiteDisplayScreen webScreen = new WebsiteDisplayScreen();
				AbstractMediator.pushWebViewScreen(instance, webScreen, SCREEN_WEB_VIEW, CheapoairConfiguration.getWeblinkURL(3), hashTable.get("global_screenTitle_termCondition"), hashTable.get("global_screenTitle_termCondition"), hashTable.get("global_buttonText_back"),
						hashTable.get("global_menuLabel_done"), "You can use pinch to zoom to view finer print.", null);
			}
		});

		// Same touch handling as the expiry field, but it opens the card type picker.
		creditCardTypeTxt.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					creditCardTypeTxt.requestFocus();
					manageCreditCardType();
				}
				return true;
			}
		});

		// Opens the country picker. A choice there also resets both phone codes and switches the
		// state rows.
		billingCountryTxt.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					billingCountryTxt.requestFocus();
					manageBillingCountryTxt();
				}
				return true;
			}
		});

		// Chooses the state row from the current country index, which is 0 by default or restored
		// from saved state. The state picker's touch listener is attached only in the United
		// States or Canada branch.
		if (CarUtility.carCountryStringList[indexCountryStringList].equalsIgnoreCase("United States") || CarUtility.carCountryStringList[indexCountryStringList].equalsIgnoreCase("Canada")) {
			stateInternationalLinearLayout.setVisibility(View.GONE);
			billingStateUSOrCanadaTxt.setOnTouchListener(new View.OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if (event.getAction() == MotionEvent.ACTION_UP) {
						billingStateUSOrCanadaTxt.requestFocus();
						manageBillingState();
					}
					return true;
				}
			});
		} else {
			stateInternationalLinearLayout.setVisibility(View.VISIBLE);
			stateDomesticLinearLayout.setVisibility(View.GONE);
		}

		// Both phone code fields share one dialog. phoneCodeTag is set before opening it, so the
		// selection lands in the field that was tapped.
		billingPhoneCodeTxt.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					billingPhoneCodeTxt.requestFocus();
					phoneCodeTag = 0;
					managePhoneCode();
				}
				return true;
			}
		});

		contactPhoneCodeTxt.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					contactPhoneCodeTxt.requestFocus();
					phoneCodeTag = 1;
					managePhoneCode();
				}
				return true;
			}
		});


		// Prefill source: with a stored user guid and at least one saved profile card, the billing
		// fields come from the default card. Otherwise they come from the stored payment row in
		// the local database.
		ProfileCreditCardsVO profilecreditCardVO = (ProfileCreditCardsVO) ServiceUtilityFunctions.readSerilizableData("userprofiledata");

		if (AppPreference.getAppPreference(instance, "user_guid", null) != null && profilecreditCardVO != null && profilecreditCardVO.getProfileCreditCardDetailsVOArray() != null && profilecreditCardVO.getProfileCreditCardDetailsVOArray().size() > 0) {
			// Picks the last card in list order that has an alias and an isDefault value of
			// "true", ignoring case. When none matches, index 0 is used. Example: cards [no alias,
			// alias with true, alias with false] give index 1.
			int currentSaveCardIndex = 0;
			ArrayList<ProfileCreditCardDetailsVO> profileCreditCardDetailsVOList = profilecreditCardVO.getProfileCreditCardDetailsVOArray();
			for (int i = 0; i < profileCreditCardDetailsVOList.size(); i++) {
				if (profileCreditCardDetailsVOList.get(i).getAlias() != null) {
					if (profileCreditCardDetailsVOList.get(i).getIsDefault().equalsIgnoreCase("true")) {
						currentSaveCardIndex = i;
					}
				}
			}
			showDefaultCreditCardInfo(currentSaveCardIndex, profileCreditCardDetailsVOList);
		} else {
			// previous add data from DB
			previousPaymentDetails();
		}


		// Runs after the prefill, so a restored creditCardLogoIndex redraws the logo. The field
		// default of -1 falls through to the blank logo.
		setCreditCardLogo(creditCardLogoIndex);

	}

	/**
	 * Content is reloaded on every start, and then labels and hints are set from it. The main-menu
	 * guard is cleared so a returning user can submit again.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		isMainMenuClicked = false;
		hashTable = RetrieveScreenContent.getContent(content_identifier, this);
		setHelpText(hashTable.get("car_paymentDetailScreen_helpTxt"));

		initScreenData();
	}

	@Override
	protected void onStop() {
		super.onStop();

	}


	/**
	 * Regaining window focus clears the main-menu guard, so the form can be submitted again after
	 * another window closes.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {

		if (hasFocus) {
			isMainMenuClicked = false;
		}
		super.onWindowFocusChanged(hasFocus);
	}

	/**
	 * manage GLOBAL Sign In
	 */
	@Override
	protected void manageGlobalSignIn() {
		// After the base sign-in handling, and only when isCarPaymentDetailsPopulated is set,
		// repeats the prefill choice made in onCreate so the billing fields follow the new sign-in
		// state. The flag is then cleared, so the refill runs once each time it is set.
		super.manageGlobalSignIn();

		if (isCarPaymentDetailsPopulated) {
			ProfileCreditCardsVO profilecreditCardVO = (ProfileCreditCardsVO) ServiceUtilityFunctions.readSerilizableData("userprofiledata");
			if (AppPreference.getAppPreference(instance, "user_guid", null) != null && profilecreditCardVO != null && profilecreditCardVO.getProfileCreditCardDetailsVOArray() != null && profilecreditCardVO.getProfileCreditCardDetailsVOArray().size() > 0) {
				int currentSaveCardIndex = 0;
				ArrayList<ProfileCreditCardDetailsVO> profileCreditCardDetailsVOList = profilecreditCardVO.getProfileCreditCardDetailsVOArray();
				for (int i = 0; i < profileCreditCardDetailsVOList.size(); i++) {
					if (profileCreditCardDetailsVOList.get(i).getAlias() != null) {
						if (profileCreditCardDetailsVOList.get(i).getIsDefault().equalsIgnoreCase("true")) {
							currentSaveCardIndex = i;
						}
					}
				}
				showDefaultCreditCardInfo(currentSaveCardIndex, profileCreditCardDetailsVOList);
			} else {
				// previous add data from DB
				previousPaymentDetails();
			}
			isCarPaymentDetailsPopulated = false;
		}
	}




	/**
	 * Opens CreditCardDatePicker with the current raw expiry value. The result arrives in
	 * onActivityResult under REQUEST_CODE_DATE_SCREEN.
	 */
	public void manageCardExpiryDate() {
		Intent ccintent = new Intent(this, CreditCardDatePicker.class);
		ccintent.putExtra("CreditCardDate", creaditCardExpiryDate);
		startActivityForResult(ccintent, REQUEST_CODE_DATE_SCREEN);
	}

	/**
	 * Handles the date picker result and forwards the wallet request codes to the fragment in
	 * R.id.gw_frag. Any other request code is ignored.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		switch (requestCode) {
		case REQUEST_CODE_DATE_SCREEN:
			if (resultCode == RESULT_OK) {
				// Any result other than RESULT_OK leaves both the raw value and the field
				// unchanged.
				creaditCardExpiryDate = data.getExtras().getString("CreditCardDate");
				if (!creaditCardExpiryDate.equalsIgnoreCase("N/A")) {
					// The picked value is split on dashes. The first field is the month and the
					// third is parsed as an integer. Example: fields 7, 1 and 031 give month 07
					// and year 31, so both the field and selectedExpiryDate read 07/31.
					String dateFiledArray[] = creaditCardExpiryDate.split("-");
					int monthOfYear = Integer.parseInt(dateFiledArray[0]);
					String month = new StringBuilder().append(monthOfYear).toString();
					// Pads single-digit months: 7 becomes 07, while 11 stays 11.
					if (monthOfYear < 10) {
						month = "0" + monthOfYear;
					}
					selectedExpiryDate = new StringBuilder().append(month).append("/").append(String.valueOf(Integer.parseInt(dateFiledArray[2]))).toString();
					creditCardExpiryDateTxt.setText(new StringBuilder().append(month).append("/").append(String.valueOf(Integer.parseInt(dateFiledArray[2]))).toString());
				}
			}
			break;
		// Google Wallet results are forwarded to the wallet fragment
		case 1000:

		case 1003:

		case 1010:
			// Each wallet result clears isDoubleTapFix so the wallet button works again, and the
			// fragment then handles the result itself.
			isDoubleTapFix = false;
			Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.gw_frag);
			fragment.onActivityResult(requestCode, resultCode, data);
			break;

		case 1001:
			isDoubleTapFix = false;
			fragment = getSupportFragmentManager().findFragmentById(R.id.gw_frag);
			fragment.onActivityResult(requestCode, resultCode, data);
			break;

		case 1002:
			isDoubleTapFix = false;
			fragment = getSupportFragmentManager().findFragmentById(R.id.gw_frag);
			fragment.onActivityResult(requestCode, resultCode, data);
			break;

		}
	}

	/** --- Shows the Google Wallet layout if isLayoutVisible is true, else the card payment layout --- **/
	public void setLayoutVisible(boolean isLayoutVisible) {

		// Both branches set isPaymentWithGoogleWallet to match the layout shown, and that flag
		// decides the submit path in onMainMenuClicked. The colors and images mirror the card
		// option listener in onCreate.
		if (isLayoutVisible) {
			paymentDetailsLinearLayout.setVisibility(View.GONE);
			layout_googleWallet.setVisibility(View.VISIBLE);
			defaultCreditCardOption.setBackgroundColor(Color.parseColor("#bcbdbd"));
			img_buywithGoogleWallet.setBackgroundColor(Color.parseColor("#e7e7e7"));
			img_buywithGoogleWallet.setImageResource(R.drawable.google_wallet_select_bg);
			defaultCreditCardOption.setTextColor(Color.WHITE);
			isPaymentWithGoogleWallet = true;
		} else {
			paymentDetailsLinearLayout.setVisibility(View.VISIBLE);
			isPaymentWithGoogleWallet = false;
			layout_googleWallet.setVisibility(View.GONE);
			defaultCreditCardOption.setBackgroundColor(Color.parseColor("#e7e7e7"));
			img_buywithGoogleWallet.setBackgroundColor(Color.parseColor("#bcbdbd"));
			img_buywithGoogleWallet.setImageResource(R.drawable.google_wallet_deselect_bg);
			defaultCreditCardOption.setTextColor(Color.BLACK);
		}
	}

	/**
	 * Builder of the open country dialog. It is non-null while the dialog is showing, which stops
	 * another tap from stacking a second dialog. It is reset to null on selection or cancel.
	 */
	AlertDialog.Builder	dialogBillingCountryList			= null;
	/**
	 * Country name picked last in the country dialog.
	 */
	String				strBillingCountry					= "";

	/* manage Billing Country */
	void manageBillingCountryTxt() {

		if (dialogBillingCountryList == null) {
			dialogBillingCountryList = new AlertDialog.Builder(instance);
			dialogBillingCountryList.setTitle(hashTable.get("paymentDetailScreen_dialogTitle_country"));
			dialogBillingCountryList.setItems(CarUtility.carCountryStringList, new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					// Selecting a country updates the index shared with savePaymentData. It clears
					// the domestic state only when the name differs from the current text, copies
					// the matching phone code into both phone fields, and shows the state row that
					// fits the country.
					indexCountryStringList = which;
					strBillingCountry = CarUtility.carCountryStringList[which];

					if (!strBillingCountry.equalsIgnoreCase(billingCountryTxt.getEditableText().toString()))
						billingStateUSOrCanadaTxt.setText(""); // Country not last country then billing state is reset.
					billingCountryTxt.setText(strBillingCountry);
					billingPhoneCodeTxt.setText(CarUtility.carCountryPhoneCode[which]);
					contactPhoneCodeTxt.setText(CarUtility.carCountryPhoneCode[which]);

					if (CarUtility.carCountryStringList[indexCountryStringList].equalsIgnoreCase("United States") || CarUtility.carCountryStringList[indexCountryStringList].equalsIgnoreCase("Canada")) {
						stateInternationalLinearLayout.setVisibility(View.GONE);
						stateDomesticLinearLayout.setVisibility(View.VISIBLE);
					} else {
						stateInternationalLinearLayout.setVisibility(View.VISIBLE);
						stateDomesticLinearLayout.setVisibility(View.GONE);
					}

					dialogBillingCountryList = null;
				}
			});
			// Cancelling also clears the guard, so the next tap can open the dialog again.
			dialogBillingCountryList.setOnCancelListener(new DialogInterface.OnCancelListener() {

				@Override
				public void onCancel(DialogInterface dialog) {
					dialogBillingCountryList = null;
				}
			});
			dialogBillingCountryList.show();
		}
	}

	/**
	 * Same open-dialog guard as the country builder, here for the card type list.
	 */
	AlertDialog.Builder	alertCreditCardTypeList			= null;
	/**
	 * Card type position used for the logo and saved across recreation. It is -1 until a type is
	 * picked, which draws the blank logo.
	 */
	int					creditCardLogoIndex				= -1;

	/* Manage Credit Card Type str */
	void manageCreditCardType() {

		if (alertCreditCardTypeList == null) {
			alertCreditCardTypeList = new AlertDialog.Builder(instance);
			alertCreditCardTypeList.setTitle(hashTable.get("paymentDetailScreen_dialogTitle_creditCardType"));
			alertCreditCardTypeList.setItems(FlightUtility.creditCardTypeStringList, new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					// The type index, text and logo are all set from the same position, so the
					// type list and the cases in setCreditCardLogo share one order.
					indexCreditCardTypeStringList = which;
					creditCardTypeTxt.setText(FlightUtility.creditCardTypeStringList[which]);
					setCreditCardLogo(which);
					creditCardLogoIndex = which;
					alertCreditCardTypeList = null;
				}

			});
			alertCreditCardTypeList.setOnCancelListener(new DialogInterface.OnCancelListener() {

				@Override
				public void onCancel(DialogInterface dialog) {
					alertCreditCardTypeList = null;
				}

			});
			alertCreditCardTypeList.show();
		}
	}

	/* set credit card logo acc Selected Credit Card Type */
	private void setCreditCardLogo(int which) {
		// Positions 0 to 5 each select their own card drawable. -1, or any other value, shows
		// cc_blank.
		switch (which) {
		case 0:
			creditcardlogo.setImageResource(R.drawable.cc_visa);
			break;
		case 1:
			creditcardlogo.setImageResource(R.drawable.cc_mastercard);
			break;
		case 2:
			creditcardlogo.setImageResource(R.drawable.cc_amex);
			break;
		case 3:
			creditcardlogo.setImageResource(R.drawable.cc_dinnerclub);
			break;
		case 4:
			creditcardlogo.setImageResource(R.drawable.cc_discover);
			break;
		case 5:
			creditcardlogo.setImageResource(R.drawable.cc_carteblanche);
			break;
		default:
			creditcardlogo.setImageResource(R.drawable.cc_blank);
		}

	}


	/**
	 * Open-dialog guard for the state picker. It is reset on selection or cancel.
	 */
	AlertDialog.Builder	dialogCountryList							= null;

	/* manage Billing State/Provinence */
	void manageBillingState() {

		if (dialogCountryList == null) {
			dialogCountryList = new AlertDialog.Builder(instance);
			dialogCountryList.setTitle(hashTable.get("paymentDetailScreen_dialogTitle_state"));

			// The list depends on the current country index. Display names come from the US or the
			// Canada list, while the field receives the server-request value at the same position,
			// so each display list and its request list must stay aligned.
			if (CarUtility.carCountryStringList[indexCountryStringList].equalsIgnoreCase("United States")) {
				dialogCountryList.setItems(FlightUtility.stateUSStringList, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						billingStateUSOrCanadaTxt.setText(FlightUtility.stateServerReqUSStringList[which]);
						dialogCountryList = null;
					}
				});

			} else if (CarUtility.carCountryStringList[indexCountryStringList].equalsIgnoreCase("Canada")) {
				dialogCountryList.setItems(FlightUtility.stateCanadaStringList, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						billingStateUSOrCanadaTxt.setText(FlightUtility.stateServerReqCanadaStringList[which]);
						dialogCountryList = null;
					}
				});
			}
			// Cancel clears the guard, as in the other pickers.
			dialogCountryList.setOnCancelListener(new DialogInterface.OnCancelListener() {

				@Override
				public void onCancel(DialogInterface dialog) {
					dialogCountryList = null;
				}
			});
			dialogCountryList.show();
		}
	}


	/**
	 * Open-dialog guard for the shared phone code picker.
	 */
	AlertDialog.Builder	dialogBillingPhoneCode	= null;

	void managePhoneCode() {

		if (dialogBillingPhoneCode == null) {
			dialogBillingPhoneCode = new AlertDialog.Builder(instance);
			dialogBillingPhoneCode.setTitle(hashTable.get("paymentDetailScreen_dialogTitle_phoneCode"));

			dialogBillingPhoneCode.setItems(CarUtility.carCountryPhoneCode, new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					// Writes the chosen code into the billing or the contact field according to
					// phoneCodeTag. Any other tag value changes nothing.
					indexCountryPhoneCode = which;

					if (phoneCodeTag == 0) {
						billingPhoneCodeTxt.setText(CarUtility.carCountryPhoneCode[indexCountryPhoneCode]);
					} else if (phoneCodeTag == 1) {
						contactPhoneCodeTxt.setText(CarUtility.carCountryPhoneCode[indexCountryPhoneCode]);
					}

					dialogBillingPhoneCode = null;
				}
			});
			dialogBillingPhoneCode.setOnCancelListener(new DialogInterface.OnCancelListener() {

				@Override
				public void onCancel(DialogInterface dialog) {
					dialogBillingPhoneCode = null;
				}
			});
			dialogBillingPhoneCode.show();
		}
	}


	/*---- Maps the entered card type to the index used for card validation ----*/
	public int manageCreditCardTypeValidate() {
		// Matches the card type text, ignoring case and in the order tested, to 0 through 5. Empty
		// or unknown text gives -1. This numbering is separate from indexCreditCardTypeStringList,
		// and it is what the number and CCV checks in validateScreenData receive.
		return (creditCardTypeTxt.getEditableText().toString().equalsIgnoreCase("MasterCard") ? 0
				: creditCardTypeTxt.getEditableText().toString().equalsIgnoreCase("VISA") ? 1
						: creditCardTypeTxt.getEditableText().toString().equalsIgnoreCase("American Express") ? 2
								: creditCardTypeTxt.getEditableText().toString().equalsIgnoreCase("Discover") ? 3
										: creditCardTypeTxt.getEditableText().toString().equalsIgnoreCase("Diners Club") ? 4
												: creditCardTypeTxt.getEditableText().toString().equalsIgnoreCase("Carte Blanche") ? 5 : -1);

	}



	/**
	 * Prefills billing fields from the first dtpaymentInfo row for the current sign-in state. It
	 * reads rows with PaxType 1 when a user guid is stored and any other PaxType otherwise. It
	 * sets previousPaymentDataExists when a row is found, which storePaymentDetailsToDB relies on.
	 */
	void previousPaymentDetails() {

		String	query	= "SELECT Address1, Address2, city, billingphone, contactphone, country, email, state, zip, BillingCountryCode, ContactCountryCode FROM dtpaymentInfo where PaxType = 1";
		if (AppPreference.getAppPreference(instance, "user_guid", null) == null) {
			query = "SELECT Address1, Address2, city, billingphone, contactphone, country, email, state, zip, BillingCountryCode, ContactCountryCode FROM dtpaymentInfo where PaxType <> 1";
		}
		// Cleared before the query, so an empty result leads to an insert on the next store.
		previousPaymentDataExists = false;

		Cursor c = null;
		try {
			c = Database.getDBConnection(this).rawQuery(query, null);

			if (c != null) {
				if (c.getCount() > 0) {
					previousPaymentDataExists = true;
					// Only the first row is read. Column indexes follow the SELECT order, from
					// Address1 at 0 to ContactCountryCode at 10.
					c.moveToFirst();

					// A null column clears the matching field instead of leaving earlier text in
					// place.
					if (c.getString(0) != null) {
						billingAddressOneTxt.setText(c.getString(0));
					} else {
						billingAddressOneTxt.setText("");
					}
					if (c.getString(1) != null) {
						billingAddressTwoTxt.setText(c.getString(1));
					} else {
						billingAddressTwoTxt.setText("");
					}
					if (c.getString(2) != null) {
						billingCityTxt.setText(c.getString(2));
					} else {
						billingCityTxt.setText("");
					}
					if (c.getString(3) != null) {
						billingPhoneTxt.setText(c.getString(3));
					} else {
						billingPhoneTxt.setText("");
					}

					if (c.getString(4) != null) {
						billingContactPhoneTxt.setText(c.getString(4));
					} else {
						billingContactPhoneTxt.setText("");
					}
					// An empty stored country also clears the field, replacing the United States
					// default.
					if (c.getString(5) != null && c.getString(5).length() > 0) {
						billingCountryTxt.setText(c.getString(5));
					} else {
						billingCountryTxt.setText("");

					}
					if (c.getString(6) != null) {
						billingEmailTxt.setText(c.getString(6));
					} else {
						billingEmailTxt.setText("");
					}
					// The state is placed only when one is stored. A country stored as the name or
					// code for the United States or Canada shows the domestic row; any other
					// country shows the free-text row. The country index is recomputed first, so
					// the pickers and savePaymentData follow the stored country.
					if (c.getString(7) != null) {
						if (c.getString(5) != null) {
							indexCountryStringList = CarUtility.getSelectedCountryCodeIndex(c.getString(5));
						}
						if (c.getString(5).equalsIgnoreCase("United States") || c.getString(5).equalsIgnoreCase("US") || c.getString(5).equalsIgnoreCase("Canada") || c.getString(5).equalsIgnoreCase("CA")) {
							stateDomesticLinearLayout.setVisibility(View.VISIBLE);
							stateInternationalLinearLayout.setVisibility(View.GONE);
							billingStateUSOrCanadaTxt.setText(c.getString(7));
						} else {
							stateDomesticLinearLayout.setVisibility(View.GONE);
							stateInternationalLinearLayout.setVisibility(View.VISIBLE);
							billingStateOtherTxt.setText(c.getString(7));
						}
					}
					if (c.getString(8) != null) {
						billingZipTxt.setText((c.getString(8)));
					} else {
						billingZipTxt.setText("");
					}
					// An empty stored phone code falls back to the first
					// FlightUtility.countryPhoneCode entry, for both billing and contact.
					if (c.getString(9) != null && c.getString(9).length() > 0) {
						billingPhoneCodeTxt.setText(c.getString(9));
					} else {
						billingPhoneCodeTxt.setText(FlightUtility.countryPhoneCode[0]);
					}
					if (c.getString(10) != null && c.getString(10).length() > 0) {
						contactPhoneCodeTxt.setText(c.getString(10));
					} else {
						contactPhoneCodeTxt.setText(FlightUtility.countryPhoneCode[0]);
					}
				}
				c.close();
			}
		} catch (SQLiteException se) {
		}
	}


	/**
	 * Email copied into the billing email field by showDefaultCreditCardInfo.
	 */
	String	emailAddress	= null;

	/** --- Show Saved Credit Card information if user sign in --- **/
	public void showDefaultCreditCardInfo(int index, ArrayList<ProfileCreditCardDetailsVO> profileCreditCardDetailsVOList) {

		billingAddressOneTxt.setText(profileCreditCardDetailsVOList.get(index).getAddress1());
		if (profileCreditCardDetailsVOList.get(index).getAddress2() != null) {
			billingAddressTwoTxt.setText(profileCreditCardDetailsVOList.get(index).getAddress2());
		}
		billingCityTxt.setText(profileCreditCardDetailsVOList.get(index).getCity());
		billingZipTxt.setText(profileCreditCardDetailsVOList.get(index).getPostalCode());
		billingPhoneTxt.setText(profileCreditCardDetailsVOList.get(index).getBillingPhone());
		billingContactPhoneTxt.setText(profileCreditCardDetailsVOList.get(index).getBillingPhone());

		billingEmailTxt.setText(emailAddress);

		// The country index defaults to 0 unless the card's country has at least two characters.
		// Example: "CA" gives whatever index CarUtility returns for it, while null or a one-letter
		// value keeps 0. The country name and the phone code both come from that same index.
		int countryIndex = 0;
		if (profileCreditCardDetailsVOList.get(index).getCountry() != null && profileCreditCardDetailsVOList.get(index).getCountry().length() >= 2) {
			countryIndex = CarUtility.getSelectedCountryCodeIndex(profileCreditCardDetailsVOList.get(index).getCountry());
		}
		String countryName = CarUtility.carCountryStringList[countryIndex];
		String billingPhoneCode = CarUtility.carCountryPhoneCode[countryIndex];

		billingCountryTxt.setText(countryName);
		billingPhoneCodeTxt.setText(billingPhoneCode);
		contactPhoneCodeTxt.setText(billingPhoneCode);

		// When a state is present, the country index is refreshed and the state row is chosen by
		// the code "US" or "CA", ignoring case. Any other country puts the state in the free-text
		// row.
		if (profileCreditCardDetailsVOList.get(index).getState() != null) {
			if (profileCreditCardDetailsVOList.get(index).getCountry() != null) {
				indexCountryStringList = CarUtility.getSelectedCountryCodeIndex(profileCreditCardDetailsVOList.get(index).getCountry());
			}
			if ("US".equalsIgnoreCase(profileCreditCardDetailsVOList.get(index).getCountry()) || "CA".equalsIgnoreCase(profileCreditCardDetailsVOList.get(index).getCountry())) {
				stateDomesticLinearLayout.setVisibility(View.VISIBLE);
				stateInternationalLinearLayout.setVisibility(View.GONE);
				billingStateUSOrCanadaTxt.setText(profileCreditCardDetailsVOList.get(index).getState());
			} else {
				stateDomesticLinearLayout.setVisibility(View.GONE);
				stateInternationalLinearLayout.setVisibility(View.VISIBLE);
				billingStateOtherTxt.setText(profileCreditCardDetailsVOList.get(index).getState());
			}
		}

	}


	/*
	 * 
	 * check if previous data exists or not and accordingly INSERT or UPDATE DB this function is intended for last payment data saved
	 */
	void storePaymentDetailsToDB() {
		// The state is read from whichever state field matches the country text, so the saved
		// state follows what the user sees.
		if ((billingCountryTxt.getEditableText().toString().trim()).equalsIgnoreCase("United States") || billingCountryTxt.getEditableText().toString().trim().equalsIgnoreCase("Canada")) {
			billingState = billingStateUSOrCanadaTxt.getEditableText().toString().trim();
		} else {
			billingState = billingStateOtherTxt.getEditableText().toString().trim();
		}
		SQLiteDatabase database;
		ContentValues values;
		try {
			database = Database.getDBConnection(instance);
			values = new ContentValues();
			values.put("Address1", new StringBuilder().append(billingAddressOneTxt.getEditableText().toString().trim()).toString());
			values.put("Address2", new StringBuilder().append(billingAddressTwoTxt.getEditableText().toString().trim()).toString());
			// Dashes are removed from the phones before saving, as in savePaymentData. Example:
			// 12-34-5678 is stored as 12345678.
			values.put("billingphone", new StringBuilder().append(billingPhoneTxt.getEditableText().toString().trim().replace("-", "")).toString());
			values.put("city", new StringBuilder().append(billingCityTxt.getEditableText().toString().trim()).toString());
			values.put("contactphone", new StringBuilder().append(billingContactPhoneTxt.getEditableText().toString().trim().replace("-", "")).toString());
			values.put("country", new StringBuilder().append(billingCountryTxt.getEditableText().toString().trim()).toString());
			values.put("email", new StringBuilder().append(billingEmailTxt.getEditableText().toString().trim()).toString());
			values.put("state", new StringBuilder().append(billingState).toString());
			values.put("zip", new StringBuilder().append(billingZipTxt.getEditableText().toString().trim()).toString());
			values.put("BillingCountryCode", new StringBuilder().append(billingPhoneCodeTxt.getEditableText().toString().trim()).toString());
			values.put("ContactCountryCode", new StringBuilder().append(contactPhoneCodeTxt.getEditableText().toString().trim()).toString());
			// PaxType marks the sign-in state of the row: "1" with a stored user guid, "0"
			// without. The where clause below selects the same group that previousPaymentDetails
			// reads.
			if (AppPreference.getAppPreference(instance, "user_guid", null) == null) {
				values.put("PaxType", "0");
			} else {
				values.put("PaxType", "1");
			}

			String whereClause = AppPreference.getAppPreference(instance, "user_guid", null) == null ? "PaxType <> 1" : "PaxType = 1";
			database.update("dtpaymentInfo", values, whereClause, null);

			if (previousPaymentDataExists) {
				// previousPaymentDataExists is set by previousPaymentDetails. When it is true the
				// rows of the current sign-in state are written. When it is false a single row is
				// inserted.
				database.update("dtpaymentInfo", values, whereClause, null);
			} else {
				database.insert("dtpaymentInfo", null, values);
			}
		} catch (SQLiteException se) {
		}
	}




	/* Saving payment details ---- */
	void savePaymentData() {
		// Builds fresh payment and billing objects from the form. onMainMenuClicked calls it only
		// after validateScreenData has passed. The card type sent is the server-request value at
		// indexCreditCardTypeStringList, not the displayed text.
		carBookingBillingDetails = new CarBookingBillingDetailsVO();
		carBookingPaymentDetails = new CarBookingPaymentDetailsVO();


		carBookingPaymentDetails.setCardHolder(cardHolderNameTxt.getEditableText().toString().trim());
		carBookingPaymentDetails.setCardNumber(creditCardNumberTxt.getEditableText().toString().trim());
		carBookingPaymentDetails.setCardType(FlightUtility.creditCardServerReqStringList[indexCreditCardTypeStringList]);
		// The expiry is the month/year string built in onActivityResult.
		carBookingPaymentDetails.setExpirationDate(selectedExpiryDate);
		carBookingPaymentDetails.setVerificationNumber(ccvTxt.getEditableText().toString().trim());
		carBookingPaymentDetails.setCardName("");
		carBookingPaymentDetails.setIsBookingCCD("false");


		carBookingBillingDetails.setAddressLine1(billingAddressOneTxt.getEditableText().toString().trim());
		carBookingBillingDetails.setAddressLine2(billingAddressTwoTxt.getEditableText().toString().trim());
		// Phones are sent without dashes, and an empty contact phone is replaced by the billing
		// phone. Example: an empty contact phone with billing 12-34-5678 sends 12345678 for both.
		carBookingBillingDetails.setBillingPhone(billingPhoneTxt.getEditableText().toString().trim().replace("-", ""));
		carBookingBillingDetails.setCityName(billingCityTxt.getEditableText().toString().trim());
		carBookingBillingDetails.setContactPhone(billingContactPhoneTxt.getEditableText().toString().trim().replace("-", ""));
		if ((carBookingBillingDetails.getContactPhone()!= null)&&(carBookingBillingDetails.getContactPhone().length() <= 0)) {
			carBookingBillingDetails.setContactPhone(carBookingBillingDetails.getBillingPhone());
		}
		// State and country follow indexCountryStringList rather than the country text. The
		// country code is the server-request value at that index.
		if (CarUtility.carCountryStringList[indexCountryStringList].equalsIgnoreCase("United States") || CarUtility.carCountryStringList[indexCountryStringList].equalsIgnoreCase("Canada")) {
			carBookingBillingDetails.setStateCode(billingStateUSOrCanadaTxt.getEditableText().toString().trim());
			billingState = billingStateUSOrCanadaTxt.getEditableText().toString().trim();
		} else {
			carBookingBillingDetails.setStateCode(billingStateOtherTxt.getEditableText().toString().trim());
			billingState = billingStateOtherTxt.getEditableText().toString().trim();
		}

		carBookingBillingDetails.setCountryCode(CarUtility.carCountryServerReqStringList[indexCountryStringList]);

		carBookingBillingDetails.setEmail(billingEmailTxt.getEditableText().toString().trim());

		// The mobile phone is always sent empty from this screen, as is the card name set above.
		carBookingBillingDetails.setMobilePhone("");
		carBookingBillingDetails.setZipCode(billingZipTxt.getEditableText().toString());
	}


	/**
	 * Submit handler guarded by isMainMenuClicked, so repeated taps do nothing until the guard is
	 * cleared.
	 */
	@Override
	protected void onMainMenuClicked() {
		if (!isMainMenuClicked) {
			isMainMenuClicked = true;
			// Wallet path: calls the base handler and then, if online, asks the wallet fragment to
			// confirm the purchase. The guard stays set, and any exception from the fragment is
			// printed.
			if (isPaymentWithGoogleWallet) {

				super.onMainMenuClicked();
				if (!(DeviceInfoManager.isNetworkAvailable(getApplicationContext()))) {
					showConnectivityCheckAlert();
				} else {
					try {
						if (google_wallet_Fragment == null) {
							google_wallet_Fragment = (CarCheckoutGWFragment) getSupportFragmentManager().findFragmentById(R.id.gw_frag);
						}
						google_wallet_Fragment.confirmPurchase();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			} else {
				// Card path: when a check fails, the guard is cleared so the user can retry.
				// Otherwise the base handler runs first, then the form data is saved, stored
				// locally and attached to the booking request.
				if (validateScreenData()) {
					super.onMainMenuClicked();

					savePaymentData();
					// called store function to save or update user's paymentDetail to database
					storePaymentDetailsToDB();

					bookingParamSO.setCarBookingBillingDetails(carBookingBillingDetails);
					bookingParamSO.setCarBookingPaymentDetails(carBookingPaymentDetails);
					// The client address sent is the fixed loopback address, and the affiliate
					// code is the class constant.
					bookingParamSO.setClientIPAdress("127.0.0.1");
					bookingParamSO.setAffiliateCode(CAR_AFFILIATE_CODE);

					// Insurance is turned off for billing countries other than the United States
					// and Canada. For those two countries the request keeps whatever value it
					// already had.
					if (billingCountryTxt.getEditableText().toString().trim().equalsIgnoreCase("United States") || billingCountryTxt.getEditableText().toString().trim().equalsIgnoreCase("Canada")) {
					} else {
						bookingParamSO.setIsInsuranceRequired(false);
					}


					// A new CarBookingMediator is built on this screen and launched through
					// AbstractMediator with the completed booking request.
					CarBookingMediator carBookingMediator = new CarBookingMediator(instance);
					AbstractMediator.launchMediator(carBookingMediator, bookingParamSO, false);
				} else {
					isMainMenuClicked = false;
				}
			}
		}
	}

	/*
	 * validation for all fields in Card Details & billing Address
	 */
	boolean validateScreenData() {
		if (creditCardTypeTxt.getEditableText().toString().trim() == null) {
			showCardTypeAlert(hashTable.get("global_screentitle_cheapoair"), hashTable.get("paymentDetailScreen_validate_null_creditCardType"), hashTable.get("global_alertText_Ok"));
			return false;
		} else if (creditCardTypeTxt.getEditableText().toString().trim().equalsIgnoreCase("")) {
			showCardTypeAlert(hashTable.get("global_screentitle_cheapoair"), hashTable.get("paymentDetailScreen_validate_null_creditCardType"), hashTable.get("global_alertText_Ok"));
			return false;
		}

		else if (creditCardNumberTxt.getEditableText().toString().trim() == null) {
			AbstractMediator.showPopupForMessageDisplay(instance, hashTable.get("global_screentitle_cheapoair"), hashTable.get("paymentDetailScreen_validate_null_creditCardNumber"), hashTable.get("global_alertText_Ok"));
			creditCardNumberTxt.requestFocus();
			return false;
		} else if (creditCardNumberTxt.getEditableText().toString().trim().equalsIgnoreCase("")) {
			AbstractMediator.showPopupForMessageDisplay(instance, hashTable.get("global_screentitle_cheapoair"), hashTable.get("paymentDetailScreen_validate_null_creditCardNumber"), hashTable.get("global_alertText_Ok"));
			creditCardNumberTxt.requestFocus();
			return false;
		} else if (cardHolderNameTxt.getEditableText().toString().trim() == null) {
			AbstractMediator.showPopupForMessageDisplay(instance, hashTable.get("global_screentitle_cheapoair"), hashTable.get("paymentDetailScreen_validate_null_cardHolderName"), hashTable.get("global_alertText_Ok"));
			cardHolderNameTxt.requestFocus();
			return false;
		} else if (cardHolderNameTxt.getEditableText().toString().trim().equalsIgnoreCase("")) {
			AbstractMediator.showPopupForMessageDisplay(instance, hashTable.get("global_screentitle_cheapoair"), hashTable.get("paymentDetailScreen_validate_null_cardHolderName"), hashTable.get("global_alertText_Ok"));
			cardHolderNameTxt.requestFocus();
			return false;
		} else if (creditCardExpiryDateTxt.getEditableText().toString().trim() == null) {
			showCardDateAlert(hashTable.get("global_screentitle_cheapoair"), hashTable.get("paymentDetailScreen_validate_null_creditCardExpiryDate"), hashTable.get("global_alertText_Ok"));
			return false;
		} else if (creditCardExpiryDateTxt.getEditableText().toString().trim().equalsIgnoreCase("")) {
			showCardDateAlert(hashTable.get("global_screentitle_cheapoair"), hashTable.get("paymentDetailScreen_validate_null_creditCardExpiryDate"), hashTable.get("global_alertText_Ok"));
			return false;
		} else if (ccvTxt.getEditableText().toString().trim() == null) {
			AbstractMediator.showPopupForMessageDisplay(instance, hashTable.get("global_screentitle_cheapoair"), hashTable.get("paymentDetailScreen_validate_null_ccv"), hashTable.get("global_alertText_Ok"));
			ccvTxt.requestFocus();
			return false;
		} else if (ccvTxt.getEditableText().toString().trim().equalsIgnoreCase("")) {
			AbstractMediator.showPopupForMessageDisplay(instance, hashTable.get("global_screentitle_cheapoair"), hashTable.get("paymentDetailScreen_validate_null_ccv"), hashTable.get("global_alertText_Ok"));
			ccvTxt.requestFocus();
			return false;
		} else if (billingAddressOneTxt.getEditableText().toString().trim() == null) {
			AbstractMediator.showPopupForMessageDisplay(instance, hashTable.get("global_screentitle_cheapoair"), hashTable.get("paymentDetailScreen_validate_null_billingAddress1"), hashTable.get("global_alertText_Ok"));
			billingAddressOneTxt.requestFocus();
			return false;
		} else if (billingAddressOneTxt.getEditableText().toString().trim().equalsIgnoreCase("")) {
			AbstractMediator.showPopupForMessageDisplay(instance, hashTable.get("global_screentitle_cheapoair"), hashTable.get("paymentDetailScreen_validate_null_billingAddress1"), hashTable.get("global_alertText_Ok"));
			billingAddressOneTxt.requestFocus();
			return false;
		} else if (billingCityTxt.getEditableText().toString().trim() == null) {
			AbstractMediator.showPopupForMessageDisplay(instance, hashTable.get("global_screentitle_cheapoair"), hashTable.get("paymentDetailScreen_validate_null_billingCity"), hashTable.get("global_alertText_Ok"));
			billingCityTxt.requestFocus();
			return false;
		} else if (billingCityTxt.getEditableText().toString().trim().equalsIgnoreCase("")) {
			AbstractMediator.showPopupForMessageDisplay(instance, hashTable.get("global_screentitle_cheapoair"), hashTable.get("paymentDetailScreen_validate_null_billingCity"), hashTable.get("global_alertText_Ok"));
			billingCityTxt.requestFocus();
			return false;
		} else if (billingZipTxt.getEditableText().toString().trim() == null) {
			AbstractMediator.showPopupForMessageDisplay(instance, hashTable.get("global_screentitle_cheapoair"), hashTable.get("paymentDetailScreen_validate_null_billingZip"), hashTable.get("global_alertText_Ok"));
			billingZipTxt.requestFocus();
			return false;
		} else if (billingZipTxt.getEditableText().toString().trim().equalsIgnoreCase("")) {
			AbstractMediator.showPopupForMessageDisplay(instance, hashTable.get("global_screentitle_cheapoair"), hashTable.get("paymentDetailScreen_validate_null_billingZip"), hashTable.get("global_alertText_Ok"));
			billingZipTxt.requestFocus();
			return false;
		} else if (billingCountryTxt.getEditableText().toString().trim() == null) {
			showCountryAlert(hashTable.get("global_screentitle_cheapoair"), hashTable.get("paymentDetailScreen_validate_null_billingCountry"), hashTable.get("global_alertText_Ok"));
			return false;
		} else if (billingCountryTxt.getEditableText().toString().trim().equalsIgnoreCase("")) {
			showCountryAlert(hashTable.get("global_screentitle_cheapoair"), hashTable.get("paymentDetailScreen_validate_null_billingCountry"), hashTable.get("global_alertText_Ok"));
			return false;
		}

		else if (billingCountryTxt.getEditableText().toString().trim().equalsIgnoreCase("United States") || billingCountryTxt.getEditableText().toString().trim().equalsIgnoreCase("Canada")) {
			// Inside the United States or Canada branch the state is required. Other countries
			// skip this check, and a filled state falls through to the second chain below.
			if (billingStateUSOrCanadaTxt.getEditableText().toString().trim() == null) {
				showStateAlert(hashTable.get("global_screentitle_cheapoair"), hashTable.get("paymentDetailScreen_validate_null_billingStateUSOrCanada"), hashTable.get("global_alertText_Ok"));
				return false;
			} else if (billingStateUSOrCanadaTxt.getEditableText().toString().trim().equalsIgnoreCase("")) {
				showStateAlert(hashTable.get("global_screentitle_cheapoair"), hashTable.get("paymentDetailScreen_validate_null_billingStateUSOrCanada"), hashTable.get("global_alertText_Ok"));
				return false;
			}

		}

		// Second chain: presence of the billing phone, email and retyped email. Format checks
		// follow in order: card number, number against type, holder name, CCV against type,
		// address lines, city, zip, billing phone, contact phone, email, then the retyped email
		// against the first email.
		if (billingPhoneTxt.getEditableText().toString().trim() == null) {
			AbstractMediator.showPopupForMessageDisplay(instance, hashTable.get("global_screentitle_cheapoair"), hashTable.get("paymentDetailScreen_validate_null_billingPhone"), hashTable.get("global_alertText_Ok"));
			billingPhoneTxt.requestFocus();
			return false;
		} else if (billingPhoneTxt.getEditableText().toString().trim().equalsIgnoreCase("")) {
			AbstractMediator.showPopupForMessageDisplay(instance, hashTable.get("global_screentitle_cheapoair"), hashTable.get("paymentDetailScreen_validate_null_billingPhone"), hashTable.get("global_alertText_Ok"));
			billingPhoneTxt.requestFocus();
			return false;
		}

		else if (billingEmailTxt.getEditableText().toString().trim() == null) {
			AbstractMediator.showPopupForMessageDisplay(instance, hashTable.get("global_screentitle_cheapoair"), hashTable.get("paymentDetailScreen_validate_null_billingEmail"), hashTable.get("global_alertText_Ok"));
			billingEmailTxt.requestFocus();
			return false;
		} else if (billingEmailTxt.getEditableText().toString().trim().equalsIgnoreCase("")) {
			AbstractMediator.showPopupForMessageDisplay(instance, hashTable.get("global_screentitle_cheapoair"), hashTable.get("paymentDetailScreen_validate_null_billingEmail"), hashTable.get("global_alertText_Ok"));
			billingEmailTxt.requestFocus();
			return false;
		}

		else if (billingRetypeEmailTxt.getEditableText().toString().trim() == null) {
			AbstractMediator.showPopupForMessageDisplay(instance, hashTable.get("global_screentitle_cheapoair"), hashTable.get("paymentDetailScreen_validate_null_billingRetypeEmail"), hashTable.get("global_alertText_Ok"));
			billingRetypeEmailTxt.requestFocus();
			return false;
		} else if (billingRetypeEmailTxt.getEditableText().toString().trim().equalsIgnoreCase("")) {
			AbstractMediator.showPopupForMessageDisplay(instance, hashTable.get("global_screentitle_cheapoair"), hashTable.get("paymentDetailScreen_validate_null_billingRetypeEmail"), hashTable.get("global_alertText_Ok"));
			billingRetypeEmailTxt.requestFocus();
			return false;
		}

		else if (!ScreenValidityFunctions.isValidCreditCardNumber(creditCardNumberTxt.getEditableText().toString().trim())) {
			AbstractMediator.showPopupForMessageDisplay(instance, hashTable.get("global_screentitle_cheapoair"), hashTable.get("paymentDetailScreen_validate_creditCardNumber"), hashTable.get("global_alertText_Ok"));
			// Reached when the number fails the general card-number check, before it is matched
			// against the type.
			creditCardNumberTxt.requestFocus();
			return false;
		} else if (!ScreenValidityFunctions.validate(creditCardNumberTxt.getEditableText().toString().trim(), manageCreditCardTypeValidate())) {
			AbstractMediator.showPopupForMessageDisplay(instance, hashTable.get("global_screentitle_cheapoair"), hashTable.get("paymentDetailScreen_validate_creditCardNumber"), hashTable.get("global_alertText_Ok"));
			// Reached when the number does not fit the type index from
			// manageCreditCardTypeValidate. Unknown type text passes -1.
			creditCardNumberTxt.requestFocus();
			return false;
		} else if (!ScreenValidityFunctions.isValidCreditCardHolderName(cardHolderNameTxt.getEditableText().toString().trim())) {
			AbstractMediator.showPopupForMessageDisplay(instance, hashTable.get("global_screentitle_cheapoair"), hashTable.get("paymentDetailScreen_validate_cardHolderName"), hashTable.get("global_alertText_Ok"));
			cardHolderNameTxt.requestFocus();
			return false;
		} else if (!ScreenValidityFunctions.isValidCCVNumber(manageCreditCardTypeValidate(), ccvTxt.getEditableText().toString().trim())) {
			AbstractMediator.showPopupForMessageDisplay(instance, hashTable.get("global_screentitle_cheapoair"), hashTable.get("paymentDetailScreen_validate_ccv"), hashTable.get("global_alertText_Ok"));
			// The CCV is judged against the same type index as the number.
			ccvTxt.requestFocus();
			return false;
		}
		/*
		 * card validation is incomplete and not done for Valid Expiry date
		 */

		else if (!ScreenValidityFunctions.isValidBillingAddress(billingAddressOneTxt.getEditableText().toString().trim())) {
			AbstractMediator.showPopupForMessageDisplay(instance, hashTable.get("global_screentitle_cheapoair"), hashTable.get("paymentDetailScreen_validate_billingAddress"), hashTable.get("global_alertText_Ok"));
			billingAddressOneTxt.requestFocus();
			return false;
		} else if (billingAddressTwoTxt.getEditableText().toString().trim().length() > 0 && !ScreenValidityFunctions.isValidBillingAddress(billingAddressTwoTxt.getEditableText().toString().trim())) {
			AbstractMediator.showPopupForMessageDisplay(instance, hashTable.get("global_screentitle_cheapoair"), hashTable.get("paymentDetailScreen_validate_billingAddress2"), hashTable.get("global_alertText_Ok"));
			billingAddressTwoTxt.requestFocus();
			return false;
		} else if (!ScreenValidityFunctions.isValidCityName(billingCityTxt.getEditableText().toString().trim())) {
			AbstractMediator.showPopupForMessageDisplay(instance, hashTable.get("global_screentitle_cheapoair"), hashTable.get("paymentDetailScreen_validate_city"), hashTable.get("global_alertText_Ok"));
			billingCityTxt.requestFocus();
			return false;
		} else if (!ScreenValidityFunctions.isValidZipCode(billingCountryTxt.getEditableText().toString().trim(), billingZipTxt.getEditableText().toString().trim())) {
			AbstractMediator.showPopupForMessageDisplay(instance, hashTable.get("global_screentitle_cheapoair"), hashTable.get("paymentDetailScreen_validate_zip"), hashTable.get("global_alertText_Ok"));
			// Zip validity is decided using the country text as well as the zip itself.
			billingZipTxt.requestFocus();
			return false;
		} else if (!(billingPhoneTxt.getEditableText().toString().trim().matches("^[0-9]+$") && billingPhoneTxt.getEditableText().toString().trim().length() >= 8)) {
			// Reached when the billing phone is not all digits or has fewer than 8 of them.
			// Example: 12345678 passes, 1234-5678 fails on the dash, and 1234567 fails on length.
			AbstractMediator.showPopupForMessageDisplay(instance, hashTable.get("global_screentitle_cheapoair"), hashTable.get("paymentDetailScreen_validate_billingPhone"), hashTable.get("global_alertText_Ok"));
			billingPhoneTxt.requestFocus();
			return false;
		}

		else if (billingContactPhoneTxt.getEditableText().toString().trim() != null && !billingContactPhoneTxt.getEditableText().toString().trim().equalsIgnoreCase("")
				&& !(billingContactPhoneTxt.getEditableText().toString().trim().matches("^[0-9]+$") && billingContactPhoneTxt.getEditableText().toString().trim().length() >= 8)) {
			// Reached only when the optional contact phone is filled but breaks the same rule of
			// digits only, at least 8 of them.
			AbstractMediator.showPopupForMessageDisplay(instance, hashTable.get("global_screentitle_cheapoair"), hashTable.get("paymentDetailScreen_validate_contactPhone"), hashTable.get("global_alertText_Ok"));
			billingContactPhoneTxt.requestFocus();
			return false;
		}



		else if (!ScreenValidityFunctions.isValidEmail(billingEmailTxt.getEditableText().toString().trim())) {
			// Email format is checked only after both phones pass. The retyped email must then
			// match it.
			AbstractMediator.showPopupForMessageDisplay(instance, hashTable.get("global_screentitle_cheapoair"), hashTable.get("paymentDetailScreen_validate_email"), hashTable.get("global_alertText_Ok"));
			billingEmailTxt.requestFocus();
			return false;
		} else if (!ScreenValidityFunctions.isValidRetypeEmail(billingEmailTxt.getEditableText().toString().trim(), billingRetypeEmailTxt.getEditableText().toString().trim())) {
			AbstractMediator.showPopupForMessageDisplay(instance, hashTable.get("global_screentitle_cheapoair"), hashTable.get("paymentDetailScreen_validate_retypeEmail"), hashTable.get("global_alertText_Ok"));
			billingRetypeEmailTxt.requestFocus();
			return false;
		}

		else
			return true;
	}

	/**
	 * Non-cancelable alert whose button returns focus to the expiry field. It is used for the
	 * empty-expiry check and does not reopen the picker.
	 */
	private void showCardDateAlert(String title, String message, String buttonText) {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(instance);
		alertDialog.setInverseBackgroundForced(true);
		alertDialog.setCancelable(false);
		alertDialog.setTitle(title);
		alertDialog.setMessage(message);

		alertDialog.setNegativeButton(buttonText, new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {
				creditCardExpiryDateTxt.requestFocus();
			}
		});

		alertDialog.show();
	}

	/**
	 * Same non-cancelable alert pattern, returning focus to the card type field after the
	 * empty-type check.
	 */
	private void showCardTypeAlert(String title, String message, String buttonText) {

		AlertDialog.Builder alertDialog = new AlertDialog.Builder(instance);
		alertDialog.setInverseBackgroundForced(true);
		alertDialog.setCancelable(false);
		alertDialog.setTitle(title);
		alertDialog.setMessage(message);

		alertDialog.setNegativeButton(buttonText, new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {
				creditCardTypeTxt.requestFocus();
			}
		});
		alertDialog.show();
	}

	/**
	 * Same pattern for an empty country, returning focus to the country field.
	 */
	private void showCountryAlert(String title, String message, String buttonText) {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(instance);
		alertDialog.setInverseBackgroundForced(true);
		alertDialog.setCancelable(false);
		alertDialog.setTitle(title);
		alertDialog.setMessage(message);

		alertDialog.setNegativeButton(buttonText, new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {
				billingCountryTxt.requestFocus();
			}
		});
		alertDialog.show();
	}


	/**
	 * Same pattern for a missing United States or Canada state, returning focus to the domestic
	 * state field.
	 */
	private void showStateAlert(String title, String message, String buttonText) {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(instance);
		alertDialog.setInverseBackgroundForced(true);
		alertDialog.setCancelable(false);
		alertDialog.setTitle(title);
		alertDialog.setMessage(message);

		alertDialog.setNegativeButton(buttonText, new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {
				billingStateUSOrCanadaTxt.requestFocus();
			}
		});
		alertDialog.show();
	}


	/**
	 * Sets every label and hint from hashTable. onStart calls it after reloading content, so the
	 * text follows the current content each time the screen starts.
	 */
	void initScreenData() {
		textView_payment_info_label.setText(hashTable.get("paymentDetailScreen_textLabel_paymentInfoLabel"));
		textView_billing_info_label.setText(hashTable.get("paymentDetailScreen_textLabel_billingInfoLabel"));
		textView_billing_address_label.setText(hashTable.get("paymentDetailScreen_textLabel_billingAddressLabel"));
		textView_contact_info_label.setText(hashTable.get("paymentDetailScreen_textLabel_contactInfo"));
		textView_send_me_promotion.setText(hashTable.get("paymentDetailScreen_textLabel_sendMePramotion"));
		textView_I_have_read.setText(hashTable.get("paymentDetailScreen_textLabel_IHaveRead"));
		textView_rules_text.setText(hashTable.get("car_paymentDetailScreen_screenTxt_paymentinfoTxt"));
		cardHolderNameTxt.setHint(hashTable.get("paymentDetailScreen_hint_creditCardHolderName"));
		creditCardNumberTxt.setHint(hashTable.get("paymentDetailScreen_hint_creditCardNumer"));
		creditCardExpiryDateTxt.setHint(hashTable.get("paymentDetailScreen_hint_creditCreditCardExpiry"));
		ccvTxt.setHint(hashTable.get("paymentDetailScreen_hint_creditCCV"));
		billingAddressOneTxt.setHint(hashTable.get("paymentDetailScreen_hint_address1"));
		billingAddressTwoTxt.setHint(hashTable.get("paymentDetailScreen_hint_address2"));
		billingCityTxt.setHint(hashTable.get("paymentDetailScreen_hint_city"));
		billingZipTxt.setHint(hashTable.get("paymentDetailScreen_hint_zip"));
		billingPhoneTxt.setHint(hashTable.get("paymentDetailScreen_hint_billingPhone"));
		billingContactPhoneTxt.setHint(hashTable.get("paymentDetailScreen_hint_contactPhone"));
		billingEmailTxt.setHint(hashTable.get("paymentDetailScreen_hint_email"));
		billingRetypeEmailTxt.setHint(hashTable.get("paymentDetailScreen_hint_retypeEmail"));
		billingStateOtherTxt.setHint(hashTable.get("paymentDetailScreen_hint_stateOtherCountry"));
		creditCardTypeTxt.setHint(hashTable.get("paymentDetailScreen_hint_creditCreditCardType"));
		billingStateUSOrCanadaTxt.setHint(hashTable.get("paymentDetailScreen_hint_stateUSorCanada"));
		billingCountryTxt.setHint(hashTable.get("paymentDetailScreen_hint_country"));
		billingPhoneCodeTxt.setHint(hashTable.get("paymentDetailScreen_hint_countryPhoneCode"));
		contactPhoneCodeTxt.setHint(hashTable.get("paymentDetailScreen_hint_countryPhoneCode"));
		paymentPolicyImg.setText(hashTable.get("global_buttonText_paymentPolicy"));
		privacyPolicyImg.setText(hashTable.get("global_buttonText_privacyPolicy"));
		termsAndCondImg.setText(hashTable.get("global_buttonText_termsNConditions"));
		tv_top_trancastion_protected_text.setText(hashTable.get("paymentDetailsScreen_screenText_transaction_protectedBy"));
		rulesAndRestrictions.setText(hashTable.get("car_paymentDetailScreen_textLabel_rules"));
	}


	/**
	 * One-button, non-cancelable alert shown by the wallet paths when no network is found. The
	 * title and button come from hashTable; the message is fixed text.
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



	/**
	 * starts the Google Wallet flow through the wallet fragment when the wallet layout is hidden
	 */
	private void buyWithGoogleWallet() {
		// Does nothing while the wallet layout is already showing. It caches the fragment for the
		// confirm step and resets the fragment's error code to 0 before each new flow.
		if ((layout_googleWallet != null)) {
			if (layout_googleWallet.getVisibility() == View.GONE) {
				google_wallet_Fragment = (CarCheckoutGWFragment) getSupportFragmentManager().findFragmentById(R.id.gw_frag);
				google_wallet_Fragment.setErrorCode(0);
				google_wallet_Fragment.buyWithGoogleWallet();
				AnalyticsTrackingUtility.generateGAEvent("Car Google Wallet Option Clicked", "Car Google Wallet Option Clicked", 0L);
			}
		}
	}


	/**
	 * Saves the expiry string and the three picker indexes that onCreate restores when the bundle
	 * is not empty.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
	    outState.putString("SelectedExpiryDate", selectedExpiryDate);
	    outState.putInt("IndexCreditCardTypeStringList", indexCreditCardTypeStringList);
	    outState.putInt("IndexCountryStringList", indexCountryStringList);
	    outState.putInt("creditCardLogoIndex", creditCardLogoIndex);
	    
		super.onSaveInstanceState(outState);
	}

	/**
	 * Teardown: unbinds drawables under the main layout, cancels the mediator held in the field,
	 * and drops the view and data references, including hashTable and content_identifier. Any
	 * listener or onStart running afterwards would dereference these nulled fields.
	 */
	@Override
	public void dInitMemory() {
		unbindDrawables(findViewById(R.id.car_payment_detail_screen_main_layout));
		if (carBookingMediator != null) {
			carBookingMediator.cancel(true);
		}
		carBookingMediator = null;
		creaditCardExpiryDate = null;
		stateInternationalLinearLayout = null;
		stateDomesticLinearLayout = null;
		togglePromotionsImg = null;
		creditCardTypeTxt = null;
		creditCardExpiryDateTxt = null;
		ccvTxt = null;
		creditCardNumberTxt = null;
		cardHolderNameTxt = null;
		billingCountryTxt = null;
		billingStateOtherTxt = null;
		billingStateUSOrCanadaTxt = null;
		billingRetypeEmailTxt = null;
		billingEmailTxt = null;
		billingContactPhoneTxt = null;
		contactPhoneCodeTxt = null;
		billingPhoneTxt = null;
		billingZipTxt = null;
		billingCityTxt = null;
		billingAddressTwoTxt = null;
		billingAddressOneTxt = null;
		billingPhoneCodeTxt = null;
		trusteLogo = null;
		creditcardlogo = null;
		veriSignImg = null;
		contactPhoneIconImg = null;
		billingPhoneIconImg = null;
		addressTwoInfoIconImg = null;
		ccvInfoIconImg = null;
		rulesAndRestrictions = null;
		termsAndCondImg = null;
		privacyPolicyImg = null;
		paymentPolicyImg = null;
		textView_contact_info_label = null;
		textView_billing_address_label = null;
		textView_billing_info_label = null;
		textView_payment_info_label = null;
		tv_top_trancastion_protected_text = null;
		textView_I_have_read = null;
		textView_rules_text = null;
		textView_send_me_promotion = null;
		billingState = null;
		selectedExpiryDate = null;
		carBookingBillingDetails = null;
		carBookingPaymentDetails = null;
		vehicleLocationAndRateDetailsRSVO = null;
		bookingParamSO = null;
		content_identifier = null;
		hashTable = null;
	}



}
