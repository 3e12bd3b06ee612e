/*
 * Collects the card and billing details for a flight booking and passes them to a booking
 * mediator. onCreate reads the trip and traveler data from the TravelersDetailsSO intent extra,
 * binds the views, wires the pick-list dialogs and info popups, and restores billing data stored
 * in the local dtpaymentInfo table. The screen then offers three payment modes: manual card entry,
 * a saved profile card, and the wallet fragment. The current mode is held in
 * isSaveCreditCardEnable, isPaymentWithGoogleWallet and the visibility of layout_googleWallet, and
 * several methods read these as shared state. When the main menu action fires, the active mode is
 * validated and its PaymentData is built, the billing row is written back, and
 * CreatePaymentDetailsSO packs everything for BookFlightMediator.
 */
package com.fp.cheapoair.Air.View.FlightSearch;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.FpSearch_AirLowFaresRSVO;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.InBoundOptionVO;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.OutBoundOptionVO;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.SegmentRefDetailsVO;
import com.fp.cheapoair.Air.Domain.FlightSearch.PaymentDetails.PaymentData;
import com.fp.cheapoair.Air.Domain.FlightSearch.PaymentDetails.PaymentDetailsSO;
import com.fp.cheapoair.Air.Domain.FlightSearch.TravelersDetails.TravelerIconDetails;
import com.fp.cheapoair.Air.Domain.FlightSearch.TravelersDetails.TravelersDetailsSO;
import com.fp.cheapoair.Air.Mediator.FlightSearch.BookFlightMediator;
import com.fp.cheapoair.Air.Service.FlightSearch.FlightUtility;
import com.fp.cheapoair.Air.View.GoogleWallet.AirCheckoutGWFragment;
import com.fp.cheapoair.Base.Mediator.AbstractMediator;
import com.fp.cheapoair.Base.Mediator.AppPreference;
import com.fp.cheapoair.Base.Service.AnalyticsTrackingUtility;
import com.fp.cheapoair.Base.Service.DataCache;
import com.fp.cheapoair.Base.Service.DataManager.Database;
import com.fp.cheapoair.Base.Service.DataManager.DatabaseUtility;
import com.fp.cheapoair.Base.Service.DeviceInfoManager.DeviceInfoManager;
import com.fp.cheapoair.Base.Service.FileReadWriteUtility;
import com.fp.cheapoair.Base.Service.ServiceUtilityFunctions;
import com.fp.cheapoair.Base.View.BaseScreen;
import com.fp.cheapoair.Base.View.RetrieveScreenContent;
import com.fp.cheapoair.Base.View.ScreenValidityFunctions;
import com.fp.cheapoair.Base.View.WebsiteDisplayScreen;
import com.solletor.MainApplication;
import com.fp.cheapoair.CheapoairConfiguration;
import com.fp.cheapoair.R;
import com.fp.cheapoair.UserProfile.Domain.ProfileCreditCardDetailsVO;
import com.fp.cheapoair.UserProfile.Domain.ProfileCreditCardsVO;
import com.google.ads.conversiontracking.GoogleConversionPing;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;

/**
 * Extends BaseScreen, which supplies the instance reference, setHelpText, the sign-in, sign-out,
 * main-menu and back-button hooks, and the isPaymentDetailsPopulated flag that this screen reads
 * but does not declare.
 */
public class PaymentDetailsScreen extends BaseScreen {

	/**
	 * Manual card and billing inputs. Card type, country, US or Canada state and both phone-code
	 * fields are filled only from pick-list dialogs: their touch listeners consume every event, so
	 * the keyboard never opens on them.
	 */
	EditText cardHolderNameTxt, creditCardNumberTxt, ccvTxt, billingAddressOneTxt,
	billingAddressTwoTxt, billingCityTxt, billingZipTxt, billingPhoneTxt, billingContactPhoneTxt,
	billingEmailTxt, billingRetypeEmailTxt, billingStateOtherTxt, creditCardTypeTxt,
	contactPhoneCodeTxt, billingPhoneCodeTxt, billingStateUSOrCanadaTxt, billingCountryTxt;
	/**
	 * Shows the expiry as month and year for the user, while the value actually sent is
	 * selectedExpiryDate, set from the same picker result in onActivityResult.
	 */
	EditText creditCardExpiryDateTxt;
	CheckBox togglePromotionsCheckBox;
	ImageView usrProfileCCVInfoIcon;
	CheckBox usrPrflSaveCardCheckBox;
	TextView textView_payment_info_label, textView_billing_info_label,
	textView_billing_address_label, textView_contact_info_label,
	textView_send_me_promotion, textView_terms_condition_text,
	textView_terms_condition_text_names, textView_terms_condition_text_dates,
	textView_I_have_read, tv_top_trancastion_protected_text,
	usrPrflSaveCardOption;
	ImageView ccvInfoIconImg, billingPhoneIconImg, contactPhoneIconImg,veriSignImg,
	creditcardlogo,trusteLogo;
	/**
	 * Tapping each of the first three opens a web page through pushWebViewScreen, and editNamesImg
	 * opens the traveler-name dialog; the txt views carry the alert texts written by
	 * showAlertsMessage.
	 */
	TextView paymentPolicyImg, privacyPolicyImg, termsAndCondImg, editNamesImg,
	txtAlternateDate,txtDifferentAirport,txtDifferentReturnAirport,txtAirportChange,txtbaggageAlert;

	Date currentDate, expiryDateNew;
	/**
	 * The two state rows are swapped by country, the alert rows are set by showAlertsMessage, and
	 * the visibility of layout_googleWallet also serves as the wallet-mode flag that several
	 * methods test before changing layouts.
	 */
	LinearLayout stateDomesticLinearLayout, stateInternationalLinearLayout,layout_differentReturnAirport,
	layout_alertMessage,layout_alternateDate,layout_different_airport,layout_baggage_alert,layout_AirportChangeAlert,
	layout_googleWallet;
	/**
	 * Set by previousPaymentDetails when a stored row for the current sign-in state was found;
	 * both store methods read it to choose between updating that row and inserting a new one.
	 */
	boolean previousPaymentDataExists;

	/**
	 * One panel shows a saved card and the other the manual form. The toggle and the mode switches
	 * below show one of them at a time, or neither while the wallet layout is shown.
	 */
	LinearLayout usrProfileWithSaveCreditCardLinearlayout, usrPrflWithoutSaveCreditCardLinearLayout;
	/**
	 * Holds the use-saved-card switch; it is shown only when the signed-in profile has at least
	 * one card with both a number and an alias.
	 */
	RelativeLayout usrProfileSaveCreditCardRelativelayout;
	EditText usrProfileCreditCardType, usrProfileCVVNumber;
	ImageView usrProfileCreditCardLogo;
	TextView usrProfileCardholderName,usrProfileCreditCardNumber,usrProfileCardExpDate,usrPrflBillingAddress1,
	usrPrflBillingAddress2,usrPrflBillingZipCode,usrPrflBillingPhone,usrPrflPaymentPolicy,usrPrflPrivacyPolicy;
	/**
	 * Read from the serialized userprofiledata by initSaveCreditCardList each time the saved cards
	 * are rebuilt.
	 */
	ProfileCreditCardsVO profilecreditCardVO;
	TextView defaultCreditCardOption;
	ImageView img_buywithGoogleWallet;
	/**
	 * Totals strictly above this amount hide the wallet button in onCreate, so 1800.00 keeps it
	 * and 1800.01 hides it; the automatic coupon launch also checks that visibility.
	 */
	private final float  MAXIMUM_GOOGLE_WALLET_LIMIT = 1800.00f;

	/**
	 * Builder of the wallet-coupon alert; both of its buttons set it back to null.
	 */
	private AlertDialog.Builder alertDialog;
	/**
	 * Raw value returned by the expiry picker, N/A until a date is picked; it is handed back to
	 * the picker as its starting value.
	 */
	String creaditCardExpiryDate = "N/A";

	/**
	 * The traveler list is shared by the edit-names dialog, the terms text and the booking
	 * request; applying the dialog changes these objects in place.
	 */
	ArrayList<TravelerIconDetails> travelersData;
	TravelersDetailsSO travelersDetailsSO;
	PaymentData paymentData;
	Hashtable<String, String> hashTable;
	/**
	 * The outbound and first inbound options drive the alert rows and the dates text; the numbered
	 * inbound options only pass through to PaymentDetailsSO.
	 */
	OutBoundOptionVO outBoundOptionVO;
	InBoundOptionVO inBoundOptionVO;
	InBoundOptionVO inBoundOptionVO1,inBoundOptionVO2,inBoundOptionVO3,inBoundOptionVO4,inBoundOptionVO5;
	FpSearch_AirLowFaresRSVO fpSearch_AirLowFaresRSVO;

	/**
	 * selectedExpiryDate is the zero-padded picker date sent with a manual card. emailAddress is
	 * filled from the stored billing row and used by the saved-card path in place of the form.
	 */
	String selectedExpiryDate,  billingState,emailAddress = "",strBillingCountry = "";
	private String[] creditCardTypeList ;

	/**
	 * Trip values copied from travelersDetailsSO in onCreate. typeOfTrip is compared with
	 * ONEWAYTRIP and ROUNDTRIP, and any other value takes the multi-city branch of the dates text.
	 */
	String isTravelAssistSelected,isInsuranceSelected,typeOfTrip,returnAirportCode,departAirportCode;
	String taAmount,couponCode,promoDiscount,discountCouponKey,cntKey,numInfantOnSeat,selectedSegment;
	String numInfantInLap, numSeniors, numChild, numAdults;
	/**
	 * Start at "0" and are replaced from travelersDetailsSO in onCreate; they reach the booking
	 * request unchanged.
	 */
	String totalTravelAssistCost = "0";
	String totalInsuranceCost = "0";
	String totalTravelAmount = "0";
	/**
	 * Supplies the alert flags, the flexible-date switch, the contract id and the price-change
	 * flag used across the screen.
	 */
	SegmentRefDetailsVO segmentRefDetailsVO;

	//Variables for default/ save credit card
	ArrayList<ProfileCreditCardDetailsVO> profileCreditCardDetailsVOList;
	/**
	 * Selection indexes into the parallel FlightUtility arrays. The card-type and country indexes
	 * feed savePaymentData and survive restarts through onSaveInstanceState; creditCardLogoIndex
	 * uses -1 for no choice, which shows the blank logo.
	 */
	int indexCreditCardTypeStringList = 0, indexCountryStringList = 0,
			indexStateUSStringList=0, indexStateCanadaStringList=0,
			indexStateServerReqUSStringList=0,
			indexStateServerReqCanadaStringList=0,
			indexCountryPhoneCode=0, indexCreditCardType,
			indexCreditCardAliasList=0,creditCardLogoIndex = -1;
	// 0 for Billing and 1 for Contact
	int phoneCodeTag;
	/**
	 * Request code of the expiry picker; the other request codes in onActivityResult belong to the
	 * wallet fragment.
	 */
	final int REQUEST_CODE_DATE_SCREEN = 1;

	/**
	 * Set once names are applied in the edit dialog, so that the back button returns the edited
	 * travelers to the previous screen.
	 */
	boolean isReturnResult = false;
	/**
	 * Blocks a second main-menu action while one is running. It is cleared in onStart, on regained
	 * window focus and after a failed validation.
	 */
	boolean isMainMenuClicked = false;
	/**
	 * Points into profileCreditCardDetailsVOList itself, not into the alias list shown in the
	 * dialog; validation, saving and storing of a saved card all read it.
	 */
	int currentSaveCardIndex = 0;
	boolean isSaveCreditCardEnable = false, isPaymentWithGoogleWallet = false,
			isPaymentWithGoogleWalletPromoCode = false;

	/**
	 * Set just before the wallet flow starts, so that repeated taps do not start it twice. It is
	 * cleared when a wallet result returns, in onStart and by the card option.
	 */
	boolean isDoubleTapFix = false;

	/**
	 * Keys fetched into hashTable in onCreate; a key passed to hashTable.get below must be listed
	 * here to have a value.
	 */
	String[] content_identifier = {"paymentDetailScreen_infoText_ccvInfo",
			"paymentDetailScreen_infoText_addressTwoInfo", "paymentDetailScreen_infoText_billingPhNoInfo",
			"paymentDetailScreen_infoText_contactPhNoInfo", "travelersDetailsScreen_hint_firstName",
			"travelersDetailsScreen_hint_middleName", "travelersDetailsScreen_hint_lastName",
			"paymentDetailScreen_helpText", "paymentDetailScreen_screenTitle_veriSign",
			"paymentDetailScreen_dialogTitle_country", "paymentDetailScreen_dialogTitle_importantNote",
			"paymentDetailScreen_infoText", "paymentDetailScreen_dialogTitle_creditCardType",
			"paymentDetailScreen_dialogTitle_state", "paymentDetailScreen_dialogTitle_phoneCode",
			"paymentDetailScreen_textLabel_paymentInfoLabel", "paymentDetailScreen_textLabel_billingInfoLabel",
			"paymentDetailScreen_textLabel_billingAddressLabel", "paymentDetailScreen_textLabel_contactInfo",
			"paymentDetailScreen_textLabel_sendMePramotion",
			"paymentDetailScreen_textLabel_terms_and_condition_text", "paymentDetailScreen_textLabel_IHaveRead",
			"paymentDetailScreen_hint_creditCardHolderName", "paymentDetailScreen_hint_creditCardNumer",
			"paymentDetailScreen_hint_creditCCV", "paymentDetailScreen_hint_creditCreditCardType",
			"paymentDetailScreen_hint_creditCreditCardExpiry", "paymentDetailScreen_hint_countryPhoneCode",
			"paymentDetailScreen_hint_billingPhone", "paymentDetailScreen_hint_contactPhone",
			"paymentDetailScreen_hint_email", "paymentDetailScreen_hint_retypeEmail",
			"paymentDetailScreen_hint_address1", "paymentDetailScreen_hint_address2",
			"paymentDetailScreen_hint_flatOrApartment", "paymentDetailScreen_hint_city",
			"paymentDetailScreen_hint_zip", "paymentDetailScreen_hint_country",
			"paymentDetailScreen_hint_stateUSorCanada", "paymentDetailScreen_hint_stateOtherCountry",
			"paymentDetailScreen_validate_null_cardHolderName",
			"paymentDetailScreen_validate_null_creditCardNumber", "paymentDetailScreen_validate_null_ccv",
			"paymentDetailScreen_validate_null_creditCardType",
			"paymentDetailScreen_validate_null_creditCardExpiryDate",
			"paymentDetailScreen_validate_null_billingAddress1", "paymentDetailScreen_validate_null_billingCity",
			"paymentDetailScreen_validate_null_billingZip", "paymentDetailScreen_validate_null_flatNumber",
			"paymentDetailScreen_validate_null_billingCountry",
			"paymentDetailScreen_validate_null_billingStateUSOrCanada",
			"paymentDetailScreen_validate_null_billingPhone", "paymentDetailScreen_validate_null_billingEmail",
			"paymentDetailScreen_validate_null_billingRetypeEmail", "paymentDetailScreen_validate_cardHolderName",
			"paymentDetailScreen_validate_creditCardNumber", "paymentDetailScreen_validate_ccv",
			"paymentDetailScreen_validate_billingAddress", "paymentDetailScreen_validate_billingAddress2",
			"paymentDetailScreen_validate_city", "paymentDetailScreen_validate_zip",
			"paymentDetailScreen_validate_billingPhone", "paymentDetailScreen_validate_contactPhone",
			"paymentDetailScreen_validate_email", "paymentDetailScreen_validate_retypeEmail",
			"paymentDetailScreen_validate_termsAndCondition", "global_buttonText_paymentPolicy",
			"global_buttonText_privacyPolicy", "global_buttonText_termsNConditions", "global_screentitle_cheapoair",
			"global_alertText_Ok", "global_buttonText_back", "global_textlabel_info", "global_menuLabel_done",
			"global_screenTitle_paymentPolicy", "global_screenTitle_privacyPolicy",
			"global_screenTitle_termCondition", "paymentDetailScreen_screenTitle_truste",
			"global_screenLabel_alternateDateAlert", "paymentDetailsScreen_screenText_transaction_protectedBy",
			"global_screenLabel_baggageAlert", "travelersDetailsScreen_validate_firstName",
			"travelersDetailsScreen_validate_firstName1", "travelersDetailsScreen_validate_lastName",
			"travelersDetailsScreen_validate_lastName1",
			"paymentDetailScreen_textLabel_terms_and_condition_text_dates",
			"paymentDetailScreen_textLabel_terms_and_condition_text_names", "global_buttonText_edit_names",
			"global_imageLabel_depart", "global_imageLabel_return", "global_screenText_flight",
			"priceSummaryScreen_btnText_apply", "baseScreen_btntxt_cancel",
			"paymentDetailScreen_textLabel_terms_and_condition_text_names_non_flex"};
	/**
	 * Created anew for each booking launched from onMainMenuClicked.
	 */
	BookFlightMediator bookFlightMediator = null;

	/**
	 * Builds the screen in a fixed order: content strings, then trip data, then views, listeners,
	 * the stored billing row and finally the automatic wallet launch. The listeners read hashTable
	 * and the trip fields, so those must be loaded before any listener can fire, and the
	 * stored-billing load must follow the view lookups because it writes into the fields.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// BaseScreen's onCreate receives the layout id here; the view lookups below expect that
		// layout to be in place once this call returns.
		super.onCreate(savedInstanceState, R.layout.air_payment_detail_screen_savecard);
		instance = this;
		// Loaded once from the keys in content_identifier; Hashtable.get on a key missing from the
		// table returns null.
		hashTable = RetrieveScreenContent.getContent(content_identifier, instance);
		Intent myIntent = getIntent();
		// The traveler step's TravelersDetailsSO under INIT_DATA. The copies below are guarded for
		// null, but showAlertsMessage, initScreenData and CreatePaymentDetailsSO read
		// segmentRefDetailsVO and typeOfTrip directly, so the screen needs this extra.
		travelersDetailsSO = (TravelersDetailsSO) myIntent.getExtras().get("INIT_DATA");

		// Only picker-driven state is restored here: the expiry value and the indexes for card
		// type, country, card logo and saved-card alias. Text typed into the EditTexts comes back
		// through Android's own view-state saving. The keys must match those written in
		// onSaveInstanceState.
		if(savedInstanceState != null && savedInstanceState.size()>0){
			selectedExpiryDate = savedInstanceState.getString("SelectedExpiryDate");
			indexCreditCardTypeStringList = savedInstanceState.getInt("IndexCreditCardTypeStringList");
			indexCountryStringList = savedInstanceState.getInt("IndexCountryStringList");
			creditCardLogoIndex =savedInstanceState.getInt("creditCardLogoIndex");
			indexCreditCardAliasList =savedInstanceState.getInt("indexCreditCardAliasList");
		}

		// The low-fare search response comes from the memory cache when present, otherwise from
		// the serialized airSearchData file. Only the multi-city branch of getTextForDatesFoReview
		// uses it, and a null response there empties the dates text.
		if(DataCache.getFromCache("flightsearchdata")!=null)
		{
			fpSearch_AirLowFaresRSVO = (FpSearch_AirLowFaresRSVO) DataCache.getFromCache("flightsearchdata");
		}
		else
		{
			fpSearch_AirLowFaresRSVO = (FpSearch_AirLowFaresRSVO)FileReadWriteUtility.readSerilizedData("airSearchData");
		}
		
		if (travelersDetailsSO != null) {

			// Each trip value is copied into a field, so that validation can later change the
			// coupon fields and most of CreatePaymentDetailsSO can read fields rather than the
			// extra.
			cntKey = travelersDetailsSO.getCntKey();
			departAirportCode = travelersDetailsSO.getDepartAirportCode();
			inBoundOptionVO = travelersDetailsSO.getInBoundOptionVO();
			isInsuranceSelected = travelersDetailsSO.getIsInsuranceSelected();
			isTravelAssistSelected = travelersDetailsSO.getIsTravelAssistSelected();
			numAdults = travelersDetailsSO.getNumAdults();
			numChild = travelersDetailsSO.getNumChild();
			numInfantInLap = travelersDetailsSO.getNumInfantInLap();
			numInfantOnSeat = travelersDetailsSO.getNumInfantOnSeat();
			numSeniors = travelersDetailsSO.getNumSeniors();
			outBoundOptionVO = travelersDetailsSO.getOutBoundOptionVO();
			returnAirportCode = travelersDetailsSO.getReturnAirportCode();
			segmentRefDetailsVO = travelersDetailsSO.getSegmentRefDetailsVO();
			taAmount = travelersDetailsSO.getTaAmount();
			travelersData = travelersDetailsSO.getTravelersData();
			typeOfTrip = travelersDetailsSO.getTypeOfTrip();
			inBoundOptionVO1 = travelersDetailsSO.getInBoundOptionVO1();
			inBoundOptionVO2 = travelersDetailsSO.getInBoundOptionVO2();
			inBoundOptionVO3 = travelersDetailsSO.getInBoundOptionVO3();
			inBoundOptionVO4 = travelersDetailsSO.getInBoundOptionVO4();
			inBoundOptionVO5 = travelersDetailsSO.getInBoundOptionVO5();
			selectedSegment = travelersDetailsSO.getSelectedSegment();
			couponCode = travelersDetailsSO.getCouponCode();
			discountCouponKey =travelersDetailsSO.getDiscountCouponKey();
			promoDiscount =travelersDetailsSO.getPromoDiscount();
			totalTravelAssistCost = travelersDetailsSO.getTotalTAAmount();
			totalInsuranceCost = travelersDetailsSO.getTotalInsurenceAmount();
			totalTravelAmount =travelersDetailsSO.getTotalTravelAmout();


			try {
				// The parsed total drives the wallet limit check. A missing or non-numeric amount
				// throws and is caught, leaving totalFlightPrice at its default of 0, so the
				// wallet button stays visible; "1850.40" parses to 1850.4 and later hides the
				// button.
				totalFlightPrice = Float.parseFloat(travelersDetailsSO.getTotalTravelAmout());
			}catch (Exception e){
				e.printStackTrace();
			}

		}


		cardHolderNameTxt = (EditText) findViewById(R.id.air_pmt_dtl_credit_card_holder_name);
		creditCardNumberTxt = (EditText) findViewById(R.id.air_pmt_dtl_credit_card_holder_number);
		ccvTxt = (EditText) findViewById(R.id.air_pmt_dtl_credit_ccvNumber);
		creditCardExpiryDateTxt  = (EditText) findViewById(R.id.air_pmt_dtl_card_validate_date);
		billingAddressOneTxt = (EditText) findViewById(R.id.air_pmt_dtl_address1);
		billingAddressTwoTxt = (EditText) findViewById(R.id.air_pmt_dtl_address2);
		billingCityTxt = (EditText) findViewById(R.id.air_pmt_dtl_town_city);
		billingZipTxt = (EditText) findViewById(R.id.air_pmt_dtl_postal_code);
		billingPhoneTxt = (EditText) findViewById(R.id.air_pmt_dtl_billing_phone_number);
		billingContactPhoneTxt = (EditText) findViewById(R.id.air_pmt_dtl_contact_phone_number);
		billingEmailTxt = (EditText) findViewById(R.id.air_pmt_dtl_email);
		billingRetypeEmailTxt = (EditText) findViewById(R.id.air_pmt_dtl_retype_email);
		billingStateOtherTxt = (EditText) findViewById(R.id.air_pmt_dtl_state_otherCountry);
		creditCardTypeTxt = (EditText) findViewById(R.id.air_pmt_dtl_credit_card_type);
		billingStateUSOrCanadaTxt = (EditText) findViewById(R.id.air_pmt_dtl_stateUSOrCanada);
		billingCountryTxt = (EditText) findViewById(R.id.air_pmt_dtl_country);
		billingPhoneCodeTxt = (EditText) findViewById(R.id.air_pmt_dtl_countryCodeBillingPhone);
		contactPhoneCodeTxt = (EditText) findViewById(R.id.air_pmt_dtl_countryCodeContactPhone);

		// Defaults for a new form: United States and the first entry of countryPhoneCode for both
		// phone codes. previousPaymentDetails near the end of onCreate overwrites them when a
		// stored billing row exists.
		billingCountryTxt.setText("United States");
		billingPhoneCodeTxt.setText(FlightUtility.countryPhoneCode[0]);
		contactPhoneCodeTxt.setText(FlightUtility.countryPhoneCode[0]);
		
		
		
		togglePromotionsCheckBox = (CheckBox) findViewById(R.id.air_pmt_dtl_toggle_permotion);
		textView_payment_info_label = (TextView) findViewById(R.id.air_pmt_dtl_payment_info_label);
		textView_billing_info_label = (TextView) findViewById(R.id.air_pmt_dtl_billing_info_label);
		textView_billing_address_label = (TextView) findViewById(R.id.air_pmt_dtl_billing_address_label);
		textView_contact_info_label = (TextView) findViewById(R.id.air_pmt_dtl_contact_info_label);
		textView_send_me_promotion = (TextView) findViewById(R.id.air_pmt_dtl_send_me_promotion);
		textView_terms_condition_text = (TextView) findViewById(R.id.air_pmt_dtl_terms_condition_text);

		textView_terms_condition_text_dates = (TextView) findViewById(R.id.air_pmt_dtl_terms_condition_text_dates);
		textView_terms_condition_text_names = (TextView) findViewById(R.id.air_pmt_dtl_terms_condition_text_names);
		textView_I_have_read = (TextView) findViewById(R.id.air_pmt_dtl_I_have_read);
		ccvInfoIconImg = (ImageView) findViewById(R.id.air_pmt_dtl_ccv_info_icon);
		billingPhoneIconImg = (ImageView) findViewById(R.id.air_pmt_dtl_billing_phone_info_icon);
		contactPhoneIconImg = (ImageView) findViewById(R.id.air_pmt_dtl_contact_phone_info_icon);
		paymentPolicyImg =  (TextView) findViewById(R.id.air_pmt_dtl_payment_policy);
		privacyPolicyImg = (TextView) findViewById(R.id.air_pmt_dtl_privacy_policy);
		veriSignImg = (ImageView) findViewById(R.id.air_pmt_dtl_verisign);
		termsAndCondImg = (TextView) findViewById(R.id.air_pmt_dtl_terms_conditions);
		editNamesImg = (TextView) findViewById(R.id.air_pmt_dtl_terms_condition_btn_names);
		creditcardlogo = (ImageView) findViewById(R.id.air_pmt_dtl_cc_logo);
		trusteLogo = (ImageView) findViewById(R.id.air_pmt_dtl_truste_icon_iv);
		// Starts blank. setCreditCardLogo at the end of onCreate replaces it from the restored
		// creditCardLogoIndex, which is -1 on a fresh start and so keeps the blank image.
		creditcardlogo.setImageResource(R.drawable.cc_blank);

		tv_top_trancastion_protected_text = (TextView) findViewById(R.id.air_pmt_dtl_transaction_secured_tv);

		stateDomesticLinearLayout = (LinearLayout) findViewById(R.id.air_pmt_dtl_domesticStateLinearLayout);
		stateInternationalLinearLayout = (LinearLayout) findViewById(R.id.air_pmt_dtl_otherStateLinearLayout);
		// The free-text state row starts hidden; the country check further down and
		// previousPaymentDetails decide which state row is finally shown.
		stateInternationalLinearLayout.setVisibility(View.GONE);

		usrProfileWithSaveCreditCardLinearlayout = (LinearLayout) findViewById(R.id.air_pmt_dtl_save_card_linear_layout);
		usrPrflWithoutSaveCreditCardLinearLayout = (LinearLayout) findViewById(R.id.air_pmt_dtl_pmt_details_layout);
		usrProfileSaveCreditCardRelativelayout = (RelativeLayout) findViewById(R.id.air_pmt_dtl_save_cc_layout);
		usrProfileCreditCardType = (EditText) findViewById(R.id.air_pmt_dtl_save_card_credit_card_type);
		usrProfileCreditCardLogo = (ImageView) findViewById(R.id.air_pmt_dtl_save_card_cc_logo);
		usrProfileCVVNumber = (EditText) findViewById(R.id.air_pmt_dtl_save_card_credit_ccvNumber);
		usrProfileCCVInfoIcon = (ImageView) findViewById(R.id.air_pmt_dtl_save_card_ccv_info_icon);

		usrProfileCardholderName = (TextView) findViewById(R.id.air_pmt_dtl_save_card_credit_card_holder_name);
		usrProfileCreditCardNumber = (TextView) findViewById(R.id.air_pmt_dtl_save_card_credit_card_holder_number);
		usrProfileCardExpDate = (TextView) findViewById(R.id.air_pmt_dtl_save_card_card_validate_date);

		usrPrflBillingAddress1 = (TextView) findViewById(R.id.air_pmt_dtl_save_card_billing_address1);
		usrPrflBillingAddress2 = (TextView) findViewById(R.id.air_pmt_dtl_save_card_billing_address2);
		usrPrflBillingZipCode = (TextView) findViewById(R.id.air_pmt_dtl_save_card_billing_zip_code);
		usrPrflBillingPhone = (TextView) findViewById(R.id.air_pmt_dtl_save_card_billing_phone);
		usrPrflPaymentPolicy = (TextView) findViewById(R.id.air_pmt_dtl_save_card_payment_policy);
		usrPrflPrivacyPolicy = (TextView) findViewById(R.id.air_pmt_dtl_save_card_privacy_policy);
		usrPrflSaveCardOption = (TextView) findViewById(R.id.air_pmt_dtl_save_card_option_tv);

		usrPrflSaveCardCheckBox = (CheckBox) findViewById(R.id.air_pmt_dtl_save_card_option_cb);
		
		layout_alertMessage =(LinearLayout)findViewById(R.id.air_pmt_dtl_layout_alters_meesage);
		layout_alternateDate=(LinearLayout)findViewById(R.id.air_pmt_dtl_layout_for_alternate_date);
		layout_different_airport=(LinearLayout)findViewById(R.id.air_pmt_dtl_layout_different_airport);
		layout_differentReturnAirport=(LinearLayout)findViewById(R.id.air_pmt_dtl_layout_different_return_airport);
		layout_baggage_alert=(LinearLayout)findViewById(R.id.air_pmt_dtl_layout_baggage_alert);
		layout_AirportChangeAlert=(LinearLayout)findViewById(R.id.air_pmt_dtl_layout_for_airport_change);
		
		txtAlternateDate=(TextView)findViewById(R.id.air_pmt_dtl_txt_alternate_date_txt);
		txtDifferentAirport=(TextView)findViewById(R.id.air_pmt_dtl_txt_different_airport_txt);
		txtDifferentReturnAirport=(TextView)findViewById(R.id.air_pmt_dtl_txt_different_return_airport_txt);
		txtbaggageAlert=(TextView)findViewById(R.id.air_pmt_dtl_txt_BaggageAlert);
		txtAirportChange=(TextView)findViewById(R.id.air_pmt_dtl_txt_airport_change_txt);
		
		layout_googleWallet = (LinearLayout) findViewById(R.id.air_pmt_dtl_google_wallet_layout);
		
		// Runs before the switch listener is attached, so the setChecked(true) it may do here
		// changes the switch silently. Later calls from the card option, setLayoutVisible and
		// sign-in fire the listener whenever the checked state actually changes.
		initSaveCreditCardList();
		usrPrflSaveCardCheckBox.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				
				// While the wallet layout is shown the switch changes nothing, so wallet mode
				// cannot be left through it. Otherwise checking shows the saved-card panel and
				// unchecking shows the manual form, and isSaveCreditCardEnable follows the switch
				// for onMainMenuClicked and the help text.
				if (layout_googleWallet.getVisibility() == View.GONE) {
					if(isChecked){
						isSaveCreditCardEnable = true;
						usrPrflWithoutSaveCreditCardLinearLayout.setVisibility(View.GONE);
						usrProfileWithSaveCreditCardLinearlayout.setVisibility(View.VISIBLE);
						AnalyticsTrackingUtility.generateGAEvent("Credit Card Option Selected On Payment Screen", "Save Card Option Selected", 0);
					}else{
						isSaveCreditCardEnable = false;
						usrProfileWithSaveCreditCardLinearlayout.setVisibility(View.GONE);
						usrPrflWithoutSaveCreditCardLinearLayout.setVisibility(View.VISIBLE);
						AnalyticsTrackingUtility.generateGAEvent("Credit Card Option Deselected On Payment Screen", "Save Card Option Deselected", 0);
					}
				}
			}
		});
		usrProfileCreditCardType.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Acting on ACTION_UP alone opens one dialog per tap, and returning true consumes
				// the touch, so no keyboard or cursor appears in the read-only field. Every picker
				// field below uses the same pattern.
				if(event.getAction() == MotionEvent.ACTION_UP){
					usrProfileCreditCardType.requestFocus();
					manageCreditCardTypeForUserProfileSaveCard();
				}
				return true;
			}
		});
		usrProfileCCVInfoIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Shows the same CCV explanation as the info icon on the manual form.
				AbstractMediator.showPopupForMessageDisplay(instance,
						hashTable.get("global_textlabel_info"),
						hashTable.get("paymentDetailScreen_infoText_ccvInfo"),
						hashTable.get("global_alertText_Ok"));
			}
		});
		
		usrPrflPaymentPolicy.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens the payment-policy page in a WebsiteDisplayScreen. The address is picked
				// by index from the configuration, and the titles and button texts come from
				// hashTable. The manual form's policy links below work the same way.
				WebsiteDisplayScreen webScreen = new WebsiteDisplayScreen();
				AbstractMediator.pushWebViewScreen(instance, webScreen,
						SCREEN_WEB_VIEW,CheapoairConfiguration.getWeblinkURL(1),
						hashTable.get("global_screenTitle_paymentPolicy"),
						hashTable.get("global_screenTitle_paymentPolicy"),
						hashTable.get("global_buttonText_back"),
						hashTable.get("global_menuLabel_done"),
						"You can use pinch to zoom to view finer print.", null);
			}
		});
		
		usrPrflPrivacyPolicy.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				WebsiteDisplayScreen webScreen = new WebsiteDisplayScreen();
				AbstractMediator.pushWebViewScreen(instance, webScreen,
						SCREEN_WEB_VIEW, CheapoairConfiguration.getWeblinkURL(2),
						hashTable.get("global_screenTitle_privacyPolicy"),
						hashTable.get("global_screenTitle_privacyPolicy"),
						hashTable.get("global_buttonText_back"),
						hashTable.get("global_menuLabel_done"),
						"You can use pinch to zoom to view finer text.", null);
			}
		});
		
		creditCardExpiryDateTxt.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Opens the expiry picker activity; its answer comes back through onActivityResult
				// under REQUEST_CODE_DATE_SCREEN.
				if(event.getAction() == MotionEvent.ACTION_UP){
					creditCardExpiryDateTxt.requestFocus();
					manageCardExpiryDate();
				}
				return true;
			}
		});

		ccvInfoIconImg.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				AbstractMediator.showPopupForMessageDisplay(instance,
						hashTable.get("global_textlabel_info"),
						hashTable.get("paymentDetailScreen_infoText_ccvInfo"),
						hashTable.get("global_alertText_Ok"));
			}
		});

		// The billing and contact phone icons each show their own explanation text in the shared
		// message popup.
		billingPhoneIconImg.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				AbstractMediator.showPopupForMessageDisplay(instance,
						hashTable.get("global_textlabel_info"),
						hashTable.get("paymentDetailScreen_infoText_billingPhNoInfo"),
						hashTable.get("global_alertText_Ok"));
			}
		});

		contactPhoneIconImg.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				AbstractMediator.showPopupForMessageDisplay(instance,
						hashTable.get("global_textlabel_info"),
						hashTable.get("paymentDetailScreen_infoText_contactPhNoInfo"),
						hashTable.get("global_alertText_Ok"));
			}
		});

		paymentPolicyImg.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				WebsiteDisplayScreen webScreen = new WebsiteDisplayScreen();
				AbstractMediator.pushWebViewScreen(instance, webScreen,
						SCREEN_WEB_VIEW,CheapoairConfiguration.getWeblinkURL(1),
						hashTable.get("global_screenTitle_paymentPolicy"),
						hashTable.get("global_screenTitle_paymentPolicy"),
						hashTable.get("global_buttonText_back"),
						hashTable.get("global_menuLabel_done"),
						"You can use pinch to zoom to view finer print.", null);
			}
		});

		privacyPolicyImg.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				WebsiteDisplayScreen webScreen = new WebsiteDisplayScreen();
				AbstractMediator.pushWebViewScreen(instance, webScreen,
						SCREEN_WEB_VIEW,CheapoairConfiguration.getWeblinkURL(2),
						hashTable.get("global_screenTitle_privacyPolicy"),
						hashTable.get("global_screenTitle_privacyPolicy"),
						hashTable.get("global_buttonText_back"),
						hashTable.get("global_menuLabel_done"),
						"You can use pinch to zoom to view finer text.", null);
			}
		});

		// The two seal images open their pages in the same way as the policy links, with link
		// indexes 10 and 11.
		veriSignImg.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				WebsiteDisplayScreen webScreen = new WebsiteDisplayScreen();
				AbstractMediator.pushWebViewScreen(instance, webScreen,
						SCREEN_WEB_VIEW,CheapoairConfiguration.getWeblinkURL(10),
						hashTable.get("paymentDetailScreen_screenTitle_veriSign"),
						hashTable.get("paymentDetailScreen_screenTitle_veriSign"),
						hashTable.get("global_buttonText_back"),
						hashTable.get("global_menuLabel_done"),
						"You can use pinch to zoom to view finer print.", null);
			}
		});
		
		
		
		trusteLogo.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				WebsiteDisplayScreen webScreen = new WebsiteDisplayScreen();
				AbstractMediator.pushWebViewScreen(instance, webScreen,
						SCREEN_WEB_VIEW,CheapoairConfiguration.getWeblinkURL(11),
						hashTable.get("paymentDetailScreen_screenTitle_truste"),
						hashTable.get("paymentDetailScreen_screenTitle_truste"),
						hashTable.get("global_buttonText_back"),
						hashTable.get("global_menuLabel_done"),
						"You can use pinch to zoom to view finer print.", null);
			}
		});


		termsAndCondImg.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				WebsiteDisplayScreen webScreen = new WebsiteDisplayScreen();
				AbstractMediator.pushWebViewScreen(instance, webScreen,
						SCREEN_WEB_VIEW,CheapoairConfiguration.getWeblinkURL(3),
						hashTable.get("global_screenTitle_termCondition"),
						hashTable.get("global_screenTitle_termCondition"),
						hashTable.get("global_buttonText_back"),
						hashTable.get("global_menuLabel_done"),
						"You can use pinch to zoom to view finer print.", null);
			}
		});



		// The edit-names listener keeps its dialog state in its own fields: the working copies in
		// tempTravelers, the three name inputs, the traveler dropdown and currentTraveller, which
		// is the index of the copy being edited. Each tap builds a new dialog and new copies, so
		// an earlier cancelled edit leaves nothing behind.
		editNamesImg.setOnClickListener(new View.OnClickListener() {

			private ArrayList<TravelerIconDetails> tempTravelers;
			EditText firstName,middleName,lastName,traveler_et;
			private int currentTraveller = 0;
			ListView list;

			@Override
			public void onClick(View v) {
				View contentView = LayoutInflater.from(instance).inflate(R.layout.air_payment_confirm_popup_screen, null);
				final Dialog dialog;
				dialog = new Dialog(instance,R.style.FullHeightDialog);
				dialog.setContentView(contentView);
				TextView title=(TextView)contentView.findViewById(R.id.air_payment_confirmation_popup_screen_heading);
				title.setText(hashTable.get("global_buttonText_edit_names"));
				firstName =(EditText)contentView.findViewById(R.id.air_payment_confirmation_popup_edittext_fname);
				middleName =(EditText)contentView.findViewById(R.id.air_payment_confirmation_popup_edittext_mname);
				lastName =(EditText)contentView.findViewById(R.id.air_payment_confirmation_popup_edittext_lname);
				firstName.setHint(hashTable.get("travelersDetailsScreen_hint_firstName"));
				middleName.setHint(hashTable.get("travelersDetailsScreen_hint_middleName"));
				lastName.setHint(hashTable.get("travelersDetailsScreen_hint_lastName"));


				list =(ListView)contentView.findViewById(R.id.air_payment_confirmation_popup_list);
				list.setVisibility(View.GONE);
				// Edits go into copies. Close and cancel drop them, and only apply writes names
				// back into travelersData, which the rest of the screen and the booking request
				// use.
				tempTravelers = CloneTravelList(travelersData);
				currentTraveller = 0;

				ImageView close =(ImageView)contentView.findViewById(R.id.air_payment_confirmation_popup_btn_close);
				close.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						tempTravelers = null;
						dialog.dismiss();
					}
				});

				Button cancel =(Button)contentView.findViewById(R.id.air_payment_confirmation_popup_btn_cancel);
				cancel.setText(hashTable.get("baseScreen_btntxt_cancel"));
				cancel.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						tempTravelers = null;
						dialog.dismiss();
					}
				});

				Button apply =(Button)contentView.findViewById(R.id.air_payment_confirmation_popup_btn_submit);
				apply.setText(hashTable.get("priceSummaryScreen_btnText_apply"));
				apply.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Apply first validates the traveler on screen, which also stores the form
						// into that copy, and then copies every traveler's names across. Travelers
						// never opened in the dialog keep their cloned names, so with two
						// travelers and only the first edited, the second is rewritten with its
						// unchanged values.
						TravelerIconDetails details = tempTravelers.get(currentTraveller);
						if(validateTraveler(details)){
							updateTravelerData(tempTravelers);
							// The terms text lists traveler names, so it is rebuilt at once.
							// isReturnResult later makes the back button hand the edited list to
							// the previous screen.
							setVerificationInformation(segmentRefDetailsVO.isAlternateDate());
							dialog.dismiss();
							isReturnResult = true;
						}
					}

					// Pairs copies and originals by position, which holds because CloneTravelList
					// built the copies in the same order. Only the three names and the icon label,
					// set to the trimmed first name, change; every other traveler field stays as
					// it was.
					private void updateTravelerData(ArrayList<TravelerIconDetails> tempTravelers) {
						for (int i = 0; i < tempTravelers.size(); i++) {
							TravelerIconDetails tempin =tempTravelers.get(i) ;
							TravelerIconDetails tempout =travelersData.get(i);
							tempout.setFirstName(tempin.getFirstName());
							tempout.setMiddleName(tempin.getMiddleName());
							tempout.setLastName(tempin.getLastName());
							tempout.setIconLabel(tempin.getFirstName().trim());
						}
					}
				});


				traveler_et =(EditText) contentView.findViewById(R.id.air_payment_confirmation_popup_edittext_dropdown);
				// The first traveler is loaded into the form. With one traveler the dropdown is
				// hidden; with more, tapping it opens the traveler list.
				fillTraveler(tempTravelers.get(0));
				if(tempTravelers.size() >1)
					traveler_et.setOnTouchListener(new OnTouchListener() {
						@Override
						public boolean onTouch(View v, MotionEvent event) {
							if(event.getAction() == MotionEvent.ACTION_UP){
								manageTravelerList();
							}
							return true;
						}
						private void manageTravelerList() {
							// Switching travelers is allowed only after the current form passes
							// validateTraveler, which saves it into the current copy. Moving
							// between travelers therefore never loses an edit, and an invalid
							// entry keeps the list closed.
							TravelerIconDetails details = tempTravelers.get(currentTraveller);
							if(validateTraveler(details)){

								list.setVisibility(View.VISIBLE);
								TravelerListArrayAdapter travelerListArrayAdapter = new TravelerListArrayAdapter(PaymentDetailsScreen.this, tempTravelers);
								list.setAdapter(travelerListArrayAdapter);
								list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
									@Override
									public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
										// Picking a row makes that copy the one being edited,
										// loads its names and hides the list again.
										currentTraveller = position;
										fillTraveler(tempTravelers.get(position));
										parent.setVisibility(View.GONE);
									}
								});
							}
						}

					});
				else{
					traveler_et.setVisibility(View.GONE);
				}
				dialog.show();
			}
			// Copies only first, middle and last names into new objects, so edits in the dialog
			// cannot reach travelersData until apply copies them back.
			private ArrayList<TravelerIconDetails> CloneTravelList(ArrayList<TravelerIconDetails> travelersData){
				ArrayList<TravelerIconDetails> tempTravelers = new ArrayList<TravelerIconDetails>();
				for (int i = 0; i < travelersData.size(); i++) {
					TravelerIconDetails temp = new TravelerIconDetails();
					temp.setFirstName(travelersData.get(i).getFirstName());
					temp.setMiddleName(travelersData.get(i).getMiddleName());
					temp.setLastName(travelersData.get(i).getLastName());
					tempTravelers.add(temp);
				}
				return tempTravelers;
			}
			// Reads the three form inputs, not the argument, and checks in this order: first name
			// empty, first name under two characters, last name empty, last name under two, then
			// the name patterns on whitespace-collapsed text. The first failure shows its message,
			// focuses the input and returns false. Only on success are the cleaned names written
			// into the argument, so "  Mary   Ann " is stored as "Mary Ann". The middle name is
			// only trimmed and never checked.
			private boolean validateTraveler(TravelerIconDetails travelerIconDetails) {
				boolean validFName, validLName;
				if (firstName.getEditableText().toString().trim().length() <= 0) {
					AbstractMediator.showPopupForMessageDisplay(instance,hashTable.get("global_screentitle_cheapoair"),
							hashTable.get("travelersDetailsScreen_validate_firstName"), hashTable.get("global_alertText_Ok"));
					firstName.requestFocus();
					return false;
				} else if (firstName.getEditableText().toString().trim().length() < 2) {
					AbstractMediator.showPopupForMessageDisplay(instance,hashTable.get("global_screentitle_cheapoair"),
							hashTable.get("travelersDetailsScreen_validate_firstName1"), hashTable.get("global_alertText_Ok"));
					firstName.requestFocus();
					return false;
				}else if (lastName.getEditableText().toString().trim().length() <= 0) {
					AbstractMediator.showPopupForMessageDisplay(instance,hashTable.get("global_screentitle_cheapoair"),
							hashTable.get("travelersDetailsScreen_validate_lastName"), hashTable.get("global_alertText_Ok"));
					lastName.requestFocus();
					return false;
				} else if (lastName.getEditableText().toString().trim().length() < 2) {
					AbstractMediator.showPopupForMessageDisplay(instance,hashTable.get("global_screentitle_cheapoair"),
							hashTable.get("travelersDetailsScreen_validate_lastName1"), hashTable.get("global_alertText_Ok"));
					lastName.requestFocus();
					return false;
				}else {
					validFName = ScreenValidityFunctions.isValidFirstName((firstName.getEditableText().toString().replaceAll("\\s+", " ").trim()));
					validLName = ScreenValidityFunctions.isValidLastName(lastName.getEditableText().toString().replaceAll("\\s+", " ").trim());

					if (validFName == false) {
						AbstractMediator.showPopupForMessageDisplay(instance,hashTable.get("global_screentitle_cheapoair"),
								hashTable.get("travelersDetailsScreen_validate_firstName1"), hashTable.get("global_alertText_Ok"));
						firstName.requestFocus();
						return false;
					} else if (validLName == false) {
						AbstractMediator.showPopupForMessageDisplay(instance,hashTable.get("global_screentitle_cheapoair"),
								hashTable.get("travelersDetailsScreen_validate_lastName1"), hashTable.get("global_alertText_Ok"));
						lastName.requestFocus();
						return false;
					} else {
						travelerIconDetails.setFirstName(firstName.getEditableText().toString().replaceAll("\\s+", " ").trim());
						travelerIconDetails.setMiddleName((middleName.getEditableText().toString()).trim());
						travelerIconDetails.setLastName(lastName.getEditableText().toString().replaceAll("\\s+", " ").trim());
						return true;
					}
				}
			}

			// Loads a copy into the form, treating null names as empty, and sets the dropdown
			// label to the non-null names, each followed by a space; with a null middle name this
			// gives "Ann Lee ".
			private void fillTraveler(TravelerIconDetails travelerIconDetails) {
				firstName.setText(travelerIconDetails.getFirstName()!=null?travelerIconDetails.getFirstName():"");
				middleName.setText(travelerIconDetails.getMiddleName()!=null?travelerIconDetails.getMiddleName():"");
				lastName.setText(travelerIconDetails.getLastName()!=null?travelerIconDetails.getLastName():"");
				if(travelerIconDetails != null){
					StringBuilder sb = new StringBuilder();
					if(travelerIconDetails.getFirstName()!= null)
						sb.append(travelerIconDetails.getFirstName()).append(" ");
					if(travelerIconDetails.getMiddleName()!= null)
						sb.append(travelerIconDetails.getMiddleName()).append(" ");
					if(travelerIconDetails.getLastName()!= null)
						sb.append(travelerIconDetails.getLastName()).append(" ");
					traveler_et.setText(sb.toString());
				}

			}
		}
				);

		creditCardTypeTxt.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Card type and country open their pick lists in the same consuming way as the
				// other pickers.
				if(event.getAction() == MotionEvent.ACTION_UP){
					creditCardTypeTxt.requestFocus();
					manageCreditCardType();
				}
				return true;
			}
		});

		billingCountryTxt.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(event.getAction() == MotionEvent.ACTION_UP){
					billingCountryTxt.requestFocus();
					manageBillingCountryTxt();
				}
				return true;
			}

		});

		// Chooses the state row for the current country index, which is 0 on a fresh start and the
		// saved index after a restore: US or Canada show the picker row, and other countries show
		// the free-text row.
		if (FlightUtility.countryStringList[indexCountryStringList]
		                                              .equalsIgnoreCase("United States")
		                                              || FlightUtility.countryStringList[indexCountryStringList]
		                                                                                 .equalsIgnoreCase("Canada")) {
			stateInternationalLinearLayout.setVisibility(View.GONE);
			billingStateUSOrCanadaTxt.setOnTouchListener(new OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if(event.getAction() == MotionEvent.ACTION_UP){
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


		billingPhoneCodeTxt.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(event.getAction() == MotionEvent.ACTION_UP){
					billingPhoneCodeTxt.requestFocus();
					// phoneCodeTag tells the shared managePhoneCode dialog which field receives
					// the pick: 0 for billing, 1 for contact.
					phoneCodeTag = 0;
					managePhoneCode();
				}
				return true;
			}
		});

		contactPhoneCodeTxt.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(event.getAction() == MotionEvent.ACTION_UP){
					contactPhoneCodeTxt.requestFocus();
					phoneCodeTag = 1;
					managePhoneCode();
				}
				return true;
			}
		});
		
		/**
		 * Payment using "GoogleWallet"
		 */
		
		defaultCreditCardOption = (TextView)findViewById(R.id.air_pmt_detail_credit_card_option);
		img_buywithGoogleWallet = (ImageView)findViewById(R.id.air_pmt_detail_buy_with_google);
		
		// The wallet button starts in its deselected look; setLayoutVisible(true) swaps the colors
		// and image when wallet mode is entered.
		img_buywithGoogleWallet.setBackgroundColor(Color.parseColor("#bcbdbd"));
		img_buywithGoogleWallet.setImageResource(R.drawable.google_wallet_deselect_bg);
	
		// Totals above MAXIMUM_GOOGLE_WALLET_LIMIT hide the button while keeping its space, as
		// INVISIBLE; the automatic coupon launch below checks this visibility.
		if(totalFlightPrice > MAXIMUM_GOOGLE_WALLET_LIMIT){
			img_buywithGoogleWallet.setVisibility(View.INVISIBLE);
		}
		
		defaultCreditCardOption.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Acts only while the manual form is hidden, which is in wallet mode or while a
				// saved card is shown. It first warns when the GW15 coupon is tied to the wallet,
				// then leaves wallet mode, resets the double-tap guard and the colors, and lets
				// initSaveCreditCardList choose between the saved card and the manual form.
				if(usrPrflWithoutSaveCreditCardLinearLayout.getVisibility() == View.GONE){
					if (isPaymentWithGoogleWalletPromoCode) {
						showGoogleWalletPromoCodeAlert();
					}
					
					isPaymentWithGoogleWallet = false;
					isDoubleTapFix = false;
					defaultCreditCardOption.setBackgroundColor(Color.parseColor("#e7e7e7"));
					img_buywithGoogleWallet.setBackgroundColor(Color.parseColor("#bcbdbd"));
					img_buywithGoogleWallet.setImageResource(R.drawable.google_wallet_deselect_bg);
					defaultCreditCardOption.setTextColor(Color.BLACK);
					layout_googleWallet.setVisibility(View.GONE);
					initSaveCreditCardList();

					AnalyticsTrackingUtility.generateGAEvent("Air Credit Card Option Clicked", "Air Credit Card Option Clicked", 0);
				}
			}
		});

		img_buywithGoogleWallet.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Offline taps only show the connectivity alert. Online, isDoubleTapFix lets the
				// first tap start the wallet flow and ignores further taps until onActivityResult,
				// onStart or the card option clears it.
				if(!DeviceInfoManager.isNetworkAvailable(getApplicationContext())){
					showConnectivityCheckAlert();
				}else {
					if (!isDoubleTapFix) {
						isDoubleTapFix = true;
						buyWithGoogleWallet();
					}
				}
			}
		});

		
		txtbaggageAlert.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try
				{
					// Joins the depart and return baggage messages with a blank line between them
					// and renders the result as HTML. If both are missing, the text stays empty
					// and a fixed message is shown instead. A message with only a return part
					// starts with the two breaks, so it still passes the length check.
					String baggageAlert ="";
					if(segmentRefDetailsVO!=null && segmentRefDetailsVO.getBaggageAlertMessageDepart()!=null && segmentRefDetailsVO.getBaggageAlertMessageDepart().length()>0)
					{
						baggageAlert+=segmentRefDetailsVO.getBaggageAlertMessageDepart();
					}


					if(segmentRefDetailsVO!=null && segmentRefDetailsVO.getBaggageAlerMessageReturn()!=null && segmentRefDetailsVO.getBaggageAlerMessageReturn().length()>0)
					{
						baggageAlert+="<br><br>"+segmentRefDetailsVO.getBaggageAlerMessageReturn();
					}  

					if(baggageAlert!=null && baggageAlert.length()>1)
					{
						AbstractMediator.showPopupForMessageDisplay(instance,"Baggage alert !", Html.fromHtml(baggageAlert), "OK");	
					}
					else
					{
						AbstractMediator.showPopupForMessageDisplay(instance,"Baggage alert !", "This particular flight requires you to claim your baggage at the connecting airport and check it again for your next flight. If you have excess or checked-in baggage, there may be an applicable fee from the airline.", "Ok");
					}
				}
				catch(Exception e)
				{
					e.printStackTrace();
				}
			}
		});

		// Runs after the views exist and the trip fields are set, since it reads
		// segmentRefDetailsVO, typeOfTrip and both option objects.
		showAlertsMessage();

		// Fills the billing fields from the stored row for the current sign-in state, then sets
		// the card logo from the restored index.
		previousPaymentDetails();
		setCreditCardLogo(creditCardLogoIndex);

		// Add Google Conversion Tracking
		try {

			// A failing remarketing ping is only logged and does not stop the screen from opening.
			GoogleConversionPing.recordRemarketingPing(getApplicationContext(), "CONVERSION_ID", "CONVERSION_LABEL", "Flight Payment", null);

		}catch(Exception e){
			e.printStackTrace();
		}

		// A GW15 coupon with the wallet enabled starts the wallet flow at once, unless the total
		// has hidden the button. isPaymentWithGoogleWalletPromoCode is set first, so that leaving
		// wallet mode or cancelling the wallet result brings up showGoogleWalletPromoCodeAlert.
		if(travelersDetailsSO != null && travelersDetailsSO.getCouponCode() != null && travelersDetailsSO.isGoogleWalletGWEnable()
				&& travelersDetailsSO.getCouponCode().equalsIgnoreCase("GW15") && img_buywithGoogleWallet.getVisibility() != View.INVISIBLE){
			isPaymentWithGoogleWalletPromoCode = true;
			if(!DeviceInfoManager.isNetworkAvailable(getApplicationContext())){
				showConnectivityCheckAlert();
			}else {
				if (!isDoubleTapFix) {
					isDoubleTapFix = true;
					buyWithGoogleWallet();
				}
			}
		}
		
	}

	/**
	 * Starts the wallet flow only while the wallet layout is hidden, so it does nothing once
	 * wallet mode is showing. The fragment is looked up by its layout id and kept in
	 * google_wallet_Fragment for confirmPurchase, and its error code is reset to 0 before each
	 * start.
	 */
	private void buyWithGoogleWallet(){
		if(layout_googleWallet != null && layout_googleWallet.getVisibility() == View.GONE){
			google_wallet_Fragment = (AirCheckoutGWFragment) getSupportFragmentManager().findFragmentById(R.id.gw_frag);
			google_wallet_Fragment.setErrorCode(0);
			google_wallet_Fragment.buyWithGoogleWallet();		
			AnalyticsTrackingUtility.generateGAEvent("Air Google Wallet Option Clicked", "Air Google Wallet Option Clicked", 0);
		}
		
	}

	/**
	 * Switches between wallet mode and card entry. Showing the wallet hides all three card
	 * layouts, swaps the option colors and clears isSaveCreditCardEnable, so onMainMenuClicked
	 * takes the wallet branch. Hiding it lets initSaveCreditCardList pick the saved card or the
	 * manual form; the wallet layout is hidden first because initSaveCreditCardList tests that
	 * visibility.
	 */
	public void setLayoutVisible(boolean isLayoutVisible){
		if(isLayoutVisible){
			usrPrflWithoutSaveCreditCardLinearLayout.setVisibility(View.GONE);
			usrProfileWithSaveCreditCardLinearlayout.setVisibility(View.GONE);
			usrProfileSaveCreditCardRelativelayout.setVisibility(View.GONE);
			layout_googleWallet.setVisibility(View.VISIBLE);
			defaultCreditCardOption.setBackgroundColor(Color.parseColor("#bcbdbd"));
			img_buywithGoogleWallet.setBackgroundColor(Color.parseColor("#e7e7e7"));
			img_buywithGoogleWallet.setImageResource(R.drawable.google_wallet_select_bg);
			defaultCreditCardOption.setTextColor(Color.WHITE);
			isPaymentWithGoogleWallet =true;
			isSaveCreditCardEnable = false;
		}else{
			layout_googleWallet.setVisibility(View.GONE);
			initSaveCreditCardList();
			isPaymentWithGoogleWallet =false;

			defaultCreditCardOption.setBackgroundColor(Color.parseColor("#e7e7e7"));
			img_buywithGoogleWallet.setBackgroundColor(Color.parseColor("#bcbdbd"));
			img_buywithGoogleWallet.setImageResource(R.drawable.google_wallet_deselect_bg);
			defaultCreditCardOption.setTextColor(Color.BLACK);
		}
	}




	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {


		// Routes results. The expiry picker is handled here, and the wallet request codes go to
		// the fragment registered as gw_frag after isDoubleTapFix is cleared, so the wallet can be
		// started again.
		switch (requestCode) {

		case REQUEST_CODE_DATE_SCREEN:
			if(resultCode == RESULT_OK){
				// The picker returns a dash-separated date with the month first, or N/A when
				// nothing was chosen. The month is zero-padded and the third part is shown as a
				// number; 3-15-2027 gives selectedExpiryDate 03-15-2027 and the text 03/2027.
				creaditCardExpiryDate = data.getExtras().getString("CreditCardDate");
				if(!creaditCardExpiryDate.equalsIgnoreCase("N/A")){
					String[] dateFiledArray = creaditCardExpiryDate.split("-");			
					int monthOfYear = Integer.parseInt(dateFiledArray[0]);
					String month = String.valueOf(monthOfYear);
					if(monthOfYear<10){
						month = "0"+monthOfYear;
					}

					selectedExpiryDate  = month+"-"+dateFiledArray[1]+"-"+dateFiledArray[2];
					creditCardExpiryDateTxt.setText(month+"/"+String.valueOf(Integer.parseInt(dateFiledArray[2])));
				}
			}
			break;
		
		// Codes 1000, 1003, 1010 and 1002 only clear the guard and forward the result. 1001 does
		// the same, but when that wallet result was cancelled and the GW15 coupon is active, it
		// first asks whether to drop the coupon.
		case 1000:
		case 1003:
		case 1010:
			isDoubleTapFix= false;
			Fragment fragment1 =
					getSupportFragmentManager().findFragmentById(R.id.gw_frag);
			fragment1.onActivityResult(requestCode, resultCode, data);
			break;
		case 1001:
			switch (resultCode) {
			case RESULT_CANCELED:
				if (isPaymentWithGoogleWalletPromoCode) {
					showGoogleWalletPromoCodeAlert();
				}
			default:
				break;
			}
			
			isDoubleTapFix= false;
			Fragment fragment3 =
					getSupportFragmentManager().findFragmentById(R.id.gw_frag);
			fragment3.onActivityResult(requestCode, resultCode, data);
			
			break;
		case 1002:
			isDoubleTapFix= false;
			Fragment fragment2 =
					getSupportFragmentManager().findFragmentById(R.id.gw_frag);
			fragment2.onActivityResult(requestCode, resultCode, data);
		default:
			break;
		}

	}

	public void showAlertsMessage() {
		// Hides every alert row, then shows each row that applies together with their common
		// container, so calling it again leaves no stale alert.
		layout_alertMessage.setVisibility(View.GONE);
		layout_alternateDate.setVisibility(View.GONE);
		layout_different_airport.setVisibility(View.GONE);
		layout_differentReturnAirport.setVisibility(View.GONE);
		layout_baggage_alert.setVisibility(View.GONE);
		layout_AirportChangeAlert.setVisibility(View.GONE);
		
		
		//Airport Change Image Alert
		if(segmentRefDetailsVO.isAirportChange())
		{
			layout_alertMessage.setVisibility(View.VISIBLE);
			layout_AirportChangeAlert.setVisibility(View.VISIBLE);
			txtAirportChange.setText("You have an airport change.");
		}	
		
		if(segmentRefDetailsVO.isAlternateDate())
		{	
			// The alternate-date text depends on the trip type: one-way shows the depart date,
			// round trip shows the depart and return dates, and other trip types get no
			// alternate-date row.
			if(typeOfTrip.equalsIgnoreCase("ONEWAYTRIP") && segmentRefDetailsVO.getDepartAlternateDate()!=null)
			{
				layout_alertMessage.setVisibility(View.VISIBLE);
				layout_alternateDate.setVisibility(View.VISIBLE);
				
				txtAlternateDate.setText(hashTable.get("global_screenLabel_alternateDateAlert")
						+" ("+segmentRefDetailsVO.getDepartAlternateDate()+").");
			}
				
			if(typeOfTrip.equalsIgnoreCase("ROUNDTRIP") && 
					segmentRefDetailsVO.getDepartAlternateDate()!=null && segmentRefDetailsVO.getReturnAlternateDate()!=null)
			{
				layout_alertMessage.setVisibility(View.VISIBLE);
				layout_alternateDate.setVisibility(View.VISIBLE);
				
				txtAlternateDate.setText(hashTable.get("global_screenLabel_alternateDateAlert")+
						" ("+segmentRefDetailsVO.getDepartAlternateDate()+" - "+segmentRefDetailsVO.getReturnAlternateDate()+").");		
			}	
		}
		
		// Round trips compare the first departure of the outbound leg with the last arrival of the
		// return leg, and the last outbound arrival with the first return departure. For JFK to
		// LAX out and LAX to EWR back, only the first pair differs, giving Departs from <city>
		// (JFK), Returns to <city> (EWR).
		if(typeOfTrip.equalsIgnoreCase("ROUNDTRIP") && outBoundOptionVO!=null && inBoundOptionVO!=null)
		{
			String departSrcCode=outBoundOptionVO.getFlightSegmentVOArray().get(0).getDepartureAirportVO().getLocationCode();
			String departDesCode=outBoundOptionVO.getFlightSegmentVOArray().get(outBoundOptionVO.getFlightSegmentVOArray().size()-1).getArrivalAirportVO().getLocationCode();
			
			String returnDestCode=inBoundOptionVO.getFlightSegmentVOArray().get(inBoundOptionVO.getFlightSegmentVOArray().size()-1).getArrivalAirportVO().getLocationCode();
			String returnSrcCode=inBoundOptionVO.getFlightSegmentVOArray().get(0).getDepartureAirportVO().getLocationCode();
			
			
			if(!departSrcCode.equalsIgnoreCase(returnDestCode))		
			{
				layout_alertMessage.setVisibility(View.VISIBLE);
				layout_different_airport.setVisibility(View.VISIBLE);

				// City names come from the local airport table through DatabaseUtility.
				String departSrcCodeCity=DatabaseUtility.getCityForAirportCode(instance, departSrcCode);
				String returnDesCodeCity=DatabaseUtility.getCityForAirportCode(instance, returnDestCode);
						
				String differentAirportText="Departs from ";
				differentAirportText+=departSrcCodeCity+" ("+departSrcCode+")"+", ";
				differentAirportText+="Returns to "+returnDesCodeCity+" ("+returnDestCode+").";
				
				
				txtDifferentAirport.setText(differentAirportText);
			}	
			
			if(!departDesCode.equalsIgnoreCase(returnSrcCode))		
			{
				layout_alertMessage.setVisibility(View.VISIBLE);
				layout_differentReturnAirport.setVisibility(View.VISIBLE);
					

				String departDesCodeCity=DatabaseUtility.getCityForAirportCode(instance, departDesCode);
				String returnSrcCodeCity=DatabaseUtility.getCityForAirportCode(instance, returnSrcCode);
				
				
				String differentAirportText="Arrives at ";
				differentAirportText+=departDesCodeCity+" ("+departDesCode+")"+", ";
				differentAirportText+="Returns from "+returnSrcCodeCity+" ("+returnSrcCode+").";
				
				
				
				txtDifferentReturnAirport.setText(differentAirportText);
			}	
			

		}
		
		
		// The baggage row appears if any segment of either leg carries the flag; setting the same
		// text again for later segments changes nothing.
		if(outBoundOptionVO!=null)
		{
			
			for(int i=0;i<outBoundOptionVO.getFlightSegmentVOArray().size();i++)
			{
				if(outBoundOptionVO.getFlightSegmentVOArray().get(i).isBaggageAlert())
			{
				layout_alertMessage.setVisibility(View.VISIBLE);
				layout_baggage_alert.setVisibility(View.VISIBLE);
				txtbaggageAlert.setText(hashTable.get("global_screenLabel_baggageAlert"));
				}
			}
			 
		}
		
		if(inBoundOptionVO!=null)
		{
			
			
			for(int i=0;i<inBoundOptionVO.getFlightSegmentVOArray().size();i++)
			{
				if(inBoundOptionVO.getFlightSegmentVOArray().get(i).isBaggageAlert())
			{
				layout_alertMessage.setVisibility(View.VISIBLE);
				layout_baggage_alert.setVisibility(View.VISIBLE);
				txtbaggageAlert.setText(hashTable.get("global_screenLabel_baggageAlert"));
				}
			}
		}
			
	}
	@Override
	protected void onStart() {
		// Each start resets the main-menu and double-tap guards, picks the help text for the
		// current mode, and reruns initScreenData, which also rebuilds the terms text.
		super.onStart();
		isMainMenuClicked = false;
		isDoubleTapFix = false;
		if(isSaveCreditCardEnable){
			setHelpText("To pay for your booking with the credit card information stored here, simply enter in your CCV code (it's the three digit code on the back of MasterCard and Visa, and the four digit code on the front of American Express). If you'd like to pay using a different method, simply flip the \"Use saved credit card\" switch and you'll be taken to our payment page.");	
		}else{
			setHelpText(hashTable.get("paymentDetailScreen_helpText"));
		}
		initScreenData();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// Regaining window focus clears the main-menu guard, so the main action can be used again
		// once whatever held focus is gone; the help text is then reset as in onStart.
		if(hasFocus)
			isMainMenuClicked = false;

		super.onWindowFocusChanged(hasFocus);
		if(isSaveCreditCardEnable){
			setHelpText("To pay for your booking with the credit card information stored here, simply enter in your CCV code (it's the three digit code on the back of MasterCard and Visa, and the four digit code on the front of American Express). If you'd like to pay using a different method, simply flip the \"Use saved credit card\" switch and you'll be taken to our payment page.");	
		}else{
			setHelpText(hashTable.get("paymentDetailScreen_helpText"));
		}
	}


	@Override
	protected void manageGlobalSignIn(){
		// When the base class reports payment details as populated after sign-in, the stored
		// billing row for the signed-in state is reloaded and the saved cards are rebuilt. With an
		// account name and a network, the wallet flow is then started, which buyWithGoogleWallet
		// itself skips if wallet mode is already showing.
		super.manageGlobalSignIn();
		if(isPaymentDetailsPopulated){
			previousPaymentDetails();
			isPaymentDetailsPopulated = false;
			initSaveCreditCardList();
			String accountName = ((MainApplication)getApplication()).getAccountName();
			if(accountName != null) {
				if (DeviceInfoManager.isNetworkAvailable(getApplicationContext())) {
					buyWithGoogleWallet();
				}
			}
		}
	}

	@Override
	protected void manageGlobalSignOut(){
		// Signing out turns off saved-card mode; unless the wallet layout is shown, the manual
		// form replaces the saved-card panels.
		super.manageGlobalSignOut();
		isSaveCreditCardEnable = false;
		if(layout_googleWallet.getVisibility() == View.GONE){
			usrProfileSaveCreditCardRelativelayout.setVisibility(View.GONE);
			usrProfileWithSaveCreditCardLinearlayout.setVisibility(View.GONE);
			usrPrflWithoutSaveCreditCardLinearLayout.setVisibility(View.VISIBLE);
		}
	}


	//*********************************************************************************************************************************************************************//

	/**
	 * CREDIT CARD EXPIRY DATE TEXT BOX
	 */
	public void manageCardExpiryDate() {
		// Passes the current value, N/A on a fresh form, so the picker can start from it.
		Intent ccintent = new Intent(this, CreditCardDatePicker.class);
		ccintent.putExtra("CreditCardDate", creaditCardExpiryDate);
		startActivityForResult(ccintent, REQUEST_CODE_DATE_SCREEN);

	}

	/**
	 * Each dropdown keeps its builder in a field that acts as an open flag: a non-null builder
	 * blocks a second dialog, and picking or cancelling sets it back to null.
	 */
	AlertDialog.Builder dialogBillingCountryList = null;
	/**
	 * BILLING COUNTRY DROPDOWN LIST
	 */

	void manageBillingCountryTxt() {
		if(dialogBillingCountryList == null){
			dialogBillingCountryList = new AlertDialog.Builder(instance);
			dialogBillingCountryList.setTitle(hashTable
					.get("paymentDetailScreen_dialogTitle_country"));
			dialogBillingCountryList.setItems(FlightUtility.countryStringList,
					new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					indexCountryStringList = which;
					strBillingCountry = FlightUtility.countryStringList[which];
					// Choosing a different country clears the US/Canada state, which belongs to
					// one country, while choosing the same country keeps it. Both phone codes
					// follow the country through the parallel countryPhoneCode array.
					if (!strBillingCountry.equalsIgnoreCase(billingCountryTxt.getEditableText().toString())) {
						//clear the state when the country changes
						billingStateUSOrCanadaTxt.setText("");
					}
					billingCountryTxt.setText(strBillingCountry);
					billingPhoneCodeTxt.setText(FlightUtility.countryPhoneCode[which]);
					contactPhoneCodeTxt.setText(FlightUtility.countryPhoneCode[which]);

					if (FlightUtility.countryStringList[indexCountryStringList]
					                                                      .equalsIgnoreCase("United States")
					                                                      || FlightUtility.countryStringList[indexCountryStringList]
					                                                                                         .equalsIgnoreCase("Canada")) {
						stateInternationalLinearLayout.setVisibility(View.GONE);
						stateDomesticLinearLayout.setVisibility(View.VISIBLE);
					} else {
						stateInternationalLinearLayout.setVisibility(View.VISIBLE);
						stateDomesticLinearLayout.setVisibility(View.GONE);
					}	
					dialogBillingCountryList = null;
				}
			});
			dialogBillingCountryList.setOnCancelListener(new OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					dialogBillingCountryList = null;
				}
			});
			dialogBillingCountryList.show();
		}
	}

	// Dialog for credit card type
	AlertDialog.Builder alertCreditCardTypeList = null;

	/**
	 * CREDIT CARD TYPE DROPDOWN LIST
	 */
	void manageCreditCardType() {
		// The type list comes from the verification response when it has card details, skipping
		// entries coded NOCARD; otherwise the full static list is shown. The list is rebuilt on
		// every touch.
		if(travelersDetailsSO !=null && travelersDetailsSO.getFlightVerificationRSVO() !=null && travelersDetailsSO.getFlightVerificationRSVO().getCardDetailsVO() !=null && travelersDetailsSO.getFlightVerificationRSVO().getCardDetailsVO().size() > 0){
			ArrayList<String> tempCardTypeList = new ArrayList<>();
			for(int i=0; i<travelersDetailsSO.getFlightVerificationRSVO().getCardDetailsVO().size(); i++){
				if(!travelersDetailsSO.getFlightVerificationRSVO().getCardDetailsVO().get(i).getCardTypeCode().equalsIgnoreCase("NOCARD")){
					tempCardTypeList.add(travelersDetailsSO.getFlightVerificationRSVO().getCardDetailsVO().get(i).getCardTypeCode());
				}
			}
			creditCardTypeList = new String[tempCardTypeList.size()];
			creditCardTypeList = tempCardTypeList.toArray(creditCardTypeList);
		}else {
			creditCardTypeList = FlightUtility.creditCardTypeStringList;
		}

		if (alertCreditCardTypeList == null
				&& creditCardTypeList != null) {
			alertCreditCardTypeList = new AlertDialog.Builder(
					instance);
			alertCreditCardTypeList
			.setTitle(hashTable
					.get("paymentDetailScreen_dialogTitle_creditCardType"));
			alertCreditCardTypeList.setItems(creditCardTypeList,
					new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// A pick is mapped back to its index in
					// FlightUtility.creditCardTypeStringList, so the shown text, the logo and the
					// server code in savePaymentData all come from the static arrays, even when
					// the dialog listed response codes.
					indexCreditCardTypeStringList = getCreditCardTypeIndex(creditCardTypeList[which], which);
					creditCardTypeTxt
					.setText(FlightUtility.creditCardTypeStringList[indexCreditCardTypeStringList]);
					setCreditCardLogo(indexCreditCardTypeStringList);
					// Kept so that a restart restores the same logo through onSaveInstanceState.
					creditCardLogoIndex =indexCreditCardTypeStringList;
					alertCreditCardTypeList = null;
				}
			});

			alertCreditCardTypeList
			.setOnCancelListener(new OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					alertCreditCardTypeList = null;
				}
			});
			alertCreditCardTypeList.show();
		}
	}

	/**
	 * Returns the first static index whose display name or server code equals the given text,
	 * ignoring case. With no match it returns the dialog position, which names the right card only
	 * when the full static list was shown.
	 */
	private int getCreditCardTypeIndex(String cardType, int defaultIndex) {
		for (int i = 0; i < FlightUtility.creditCardTypeStringList.length; i++) {
			if (FlightUtility.creditCardTypeStringList[i].equalsIgnoreCase(cardType)
					|| FlightUtility.creditCardServerReqStringList[i].equalsIgnoreCase(cardType)) {
				return i;
			}
		}
		return defaultIndex;
	}

	private void setCreditCardLogo(int which) {

		// Indexes 0 to 5 each pick a card logo; any other value, including the -1 start value,
		// shows the blank image.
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
			break;
		}
	}

	/**
	 * Holds the state dialog's builder as its open flag.
	 */
	AlertDialog.Builder dialogCountryList = null;
	/**
	 * STATE DROPDOWN LIST
	 */
	void manageBillingState() {
		if(dialogCountryList == null){
			dialogCountryList = new AlertDialog.Builder(instance);
			dialogCountryList.setTitle(hashTable
					.get("paymentDetailScreen_dialogTitle_state"));

			// US and Canada each have their own state list. The field receives the server-request
			// code at the same index, not the shown name, so picking entry 4 writes
			// stateServerReqUSStringList[4].
			if (FlightUtility.countryStringList[indexCountryStringList].equalsIgnoreCase("United States")) {
				dialogCountryList.setItems(FlightUtility.stateUSStringList,
						new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						indexStateUSStringList = which;
						billingStateUSOrCanadaTxt
						.setText(FlightUtility.stateServerReqUSStringList[which]);
						dialogCountryList = null;
					}
				});

			} else if (FlightUtility.countryStringList[indexCountryStringList]
			                                           .equalsIgnoreCase("Canada")) {
				dialogCountryList.setItems(FlightUtility.stateCanadaStringList,
						new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						indexStateCanadaStringList = which;
						billingStateUSOrCanadaTxt
						.setText(FlightUtility.stateServerReqCanadaStringList[which]);
						dialogCountryList = null;
					}
				});

			}
			dialogCountryList.setOnCancelListener(new OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					dialogCountryList = null;
				}
			});
			dialogCountryList.show();
		}
	}

	AlertDialog.Builder dialogBillingPhoneCode = null;

	/**
	 * BILLING PHONE CODE AND CONTACT PHONE CODE DROPDOWN LIST
	 */
	void managePhoneCode() {
		// One dialog serves both phone-code fields; phoneCodeTag, set by the touched field,
		// chooses which field gets the pick.
		if(dialogBillingPhoneCode == null){
			dialogBillingPhoneCode = new AlertDialog.Builder(instance);
			dialogBillingPhoneCode.setTitle(hashTable
					.get("paymentDetailScreen_dialogTitle_phoneCode"));
			dialogBillingPhoneCode.setItems(FlightUtility.countryPhoneCode,
					new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog,
						int which) {
					indexCountryPhoneCode = which;
					if (phoneCodeTag == 0) {
						billingPhoneCodeTxt
						.setText(FlightUtility.countryPhoneCode[indexCountryPhoneCode]);
					} else if (phoneCodeTag == 1) {
						contactPhoneCodeTxt
						.setText(FlightUtility.countryPhoneCode[indexCountryPhoneCode]);
					}
					dialogBillingPhoneCode = null;
				}
			});
			dialogBillingPhoneCode.setOnCancelListener(new OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					dialogBillingPhoneCode = null;
				}
			});
			dialogBillingPhoneCode.show();
		}
	}

	AlertDialog.Builder alertCreditCardAliasList = null;
	
	public String[] creditCardAliasNameStringList;
	
	void manageCreditCardTypeForUserProfileSaveCard() {
		// Lists the aliases built by initSaveCreditCardList. That list skips cards without a
		// number or alias, so a pick is translated by getProfileCardIndexForAlias before
		// showDefaultCreditCardInfo loads it.
		if (alertCreditCardAliasList == null) {
			alertCreditCardAliasList = new AlertDialog.Builder(
					instance);
			alertCreditCardAliasList.setTitle(hashTable .get("paymentDetailScreen_dialogTitle_creditCardType"));
			alertCreditCardAliasList.setItems(creditCardAliasNameStringList, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					indexCreditCardAliasList = which;
					usrProfileCreditCardType.setText(creditCardAliasNameStringList[which]);
					showDefaultCreditCardInfo(getProfileCardIndexForAlias(which));
					alertCreditCardAliasList = null;
				}
			});

			alertCreditCardAliasList.setOnCancelListener(new OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					alertCreditCardAliasList = null;
				}
			});
			alertCreditCardAliasList.show();
		}
	}
	/**
	 * Walks the profile list counting only cards with both a number and an alias, the same filter
	 * initSaveCreditCardList uses, and returns the position of the one matching aliasIndex. With
	 * card A lacking an alias, followed by B and C, aliasIndex 1 gives 2. If no card matches,
	 * aliasIndex itself is returned.
	 */
	private int getProfileCardIndexForAlias(int aliasIndex) {
		int count = 0;
		for (int i = 0; i < profileCreditCardDetailsVOList.size(); i++) {
			if(profileCreditCardDetailsVOList.get(i).getCardNumber() != null && profileCreditCardDetailsVOList.get(i).getCardNumber().length() >0
					&& profileCreditCardDetailsVOList.get(i).getAlias() != null && profileCreditCardDetailsVOList.get(i).getAlias().length() >0){
				if (count == aliasIndex) {
					return i;
				}
				count++;
			}
		}
		return aliasIndex;
	}

	/**
	 * Shows the saved card at index. The index is into profileCreditCardDetailsVOList.
	 */
	public void showDefaultCreditCardInfo(int index){
		// Sets the saved card that later validation, saving and storing use, and clears the CVV,
		// which belongs to the card shown before.
		currentSaveCardIndex = index;
		usrProfileCVVNumber.setText("");
		usrProfileCreditCardType.setText(profileCreditCardDetailsVOList.get(index).getAlias());
		setCreditCardLogoForSaveCreditCard(profileCreditCardDetailsVOList.get(index).getCardType());
		
		String cardHolderName;
		if(profileCreditCardDetailsVOList.get(index).getLastName() !=  null){
			cardHolderName = profileCreditCardDetailsVOList.get(index).getFirstName()+" "+profileCreditCardDetailsVOList.get(index).getLastName();
		}else{
			cardHolderName = profileCreditCardDetailsVOList.get(index).getFirstName();
		}
		
		usrProfileCardholderName.setText(cardHolderName);
		usrProfileCreditCardNumber.setText(profileCreditCardDetailsVOList.get(index).getCardNumber());
		usrPrflBillingAddress1.setText(profileCreditCardDetailsVOList.get(index).getAddress1());
		
		
		String expirationDate = profileCreditCardDetailsVOList.get(index).getExpirationDate();
		
		try{
			// The expiry is reformatted by getDOBFormatForCarSearch into dash-separated parts and
			// shown as first part/third part; any failure is swallowed and leaves the previous
			// expiry text.
			String[] expirationDateArr = ServiceUtilityFunctions.getDOBFormatForCarSearch(expirationDate).split("-");
			usrProfileCardExpDate.setText("Expires "+expirationDateArr[0]+"/"+expirationDateArr[2]);
		}catch (Exception e){

		}

		// The second address line is built as city, state, country name, and a state of one
		// character or less is left out: city Austin, state TX and country US give Austin, TX,
		// followed by the list name for that code.
		String city = profileCreditCardDetailsVOList.get(index).getCity();
		String state = profileCreditCardDetailsVOList.get(index).getState();
		String countrycode = profileCreditCardDetailsVOList.get(index).getCountry();
		String countryName = FlightUtility.countryStringList[FlightUtility.getSelectedCountryCodeIndex(countrycode)];
		String address2 = "";
		
		if(city != null){
			address2 = address2 + city + ", ";
		}

		if(state != null && state.length() >1){
			address2 = address2 + state + ", ";
		}
		
		if(countryName != null){
			address2 = address2 + countryName;
		}
		
		usrPrflBillingAddress2.setText(address2);
		
		usrPrflBillingZipCode.setText(profileCreditCardDetailsVOList.get(index).getPostalCode());
		usrPrflBillingPhone.setText(profileCreditCardDetailsVOList.get(index).getBillingPhone());
	}

	private void setCreditCardLogoForSaveCreditCard(String cardType) {

		// Maps the profile's two-letter card codes to logos; any unknown code shows the blank
		// image.
		if(cardType.equalsIgnoreCase("VI")){
			usrProfileCreditCardLogo.setImageResource(R.drawable.cc_visa);
		}else if(cardType.equalsIgnoreCase("CA")){
			usrProfileCreditCardLogo.setImageResource(R.drawable.cc_mastercard);

		}else if(cardType.equalsIgnoreCase("AX")){
			usrProfileCreditCardLogo.setImageResource(R.drawable.cc_amex);

		}else if(cardType.equalsIgnoreCase("DC")){
			usrProfileCreditCardLogo.setImageResource(R.drawable.cc_dinnerclub);

		}else if(cardType.equalsIgnoreCase("DS")){
			usrProfileCreditCardLogo.setImageResource(R.drawable.cc_discover);

		}else if(cardType.equalsIgnoreCase("CB")){
			usrProfileCreditCardLogo.setImageResource(R.drawable.cc_carteblanche);

		}else{
			usrProfileCreditCardLogo.setImageResource(R.drawable.cc_blank);
		}
	}
	
	

	public int manageCreditCardTypeValidate() {
		// Gives the number that ScreenValidityFunctions.validate and isValidCCVNumber expect for
		// the card name in the field: MasterCard 0, VISA 1, American Express 2, Discover 3, Diners
		// Club 4, Carte Blanche 5, and -1 for any other text. This numbering is separate from the
		// FlightUtility indexes used by setCreditCardLogo.
		if (creditCardTypeTxt.getEditableText().toString()
				.equalsIgnoreCase("MasterCard")) {
			return 0;
		} else if (creditCardTypeTxt.getEditableText().toString()
				.equalsIgnoreCase("VISA")) {
			return 1;
		} else if (creditCardTypeTxt.getEditableText().toString()
				.equalsIgnoreCase("American Express")) {
			return 2;
		} else if (creditCardTypeTxt.getEditableText().toString()
				.equalsIgnoreCase("Discover")) {
			return 3;
		} else if (creditCardTypeTxt.getEditableText().toString()
				.equalsIgnoreCase("Diners Club")) {
			return 4;
		} else if (creditCardTypeTxt.getEditableText().toString()
				.equalsIgnoreCase("Carte Blanche")) {
			return 5;
		}
		return -1;
	}

	void previousPaymentDetails() {
		// Signed-in users read the row with PaxType 1 and guests any other row, so the two never
		// see each other's billing data. Only the first row returned is used.
		String queryString = "SELECT Address1, Address2, city, billingphone, contactphone, country, email, state, zip, BillingCountryCode, ContactCountryCode FROM dtpaymentInfo where PaxType = 1";
		if(AppPreference.getAppPreference(instance, "user_guid", null)==null){
			queryString = "SELECT Address1, Address2, city, billingphone, contactphone, country, email, state, zip, BillingCountryCode, ContactCountryCode FROM dtpaymentInfo where PaxType <> 1";
		}
		// Reset before the query, so a failed or empty lookup makes the store methods insert a row
		// rather than update one.
		previousPaymentDataExists = false;
		Cursor c = null;
		try {
			SQLiteDatabase sqlDatabase = Database.getDBConnection(this);
			c = sqlDatabase.rawQuery(queryString, null);
			if (c != null) {
				if (c.getCount() > 0) {
					previousPaymentDataExists = true;
					c.moveToFirst();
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
					if (c.getString(5) != null && c.getString(5).length()>0) {
						billingCountryTxt.setText(c.getString(5));
					} else {
						billingCountryTxt.setText("");
					}
					if (c.getString(6) != null) {
						// The stored email is also kept in emailAddress, because
						// savePaymentDataWithSaveCard and storeCardBillingDetailsToDB use it in
						// place of the form.
						emailAddress = c.getString(6);
						billingEmailTxt.setText(c.getString(6));
					} else {
						billingEmailTxt.setText("");
					}
					if (c.getString(7) != null) {
						if (c.getString(5) != null) {

							// The stored country also sets indexCountryStringList, which
							// savePaymentData uses for the country and state it sends. The state
							// goes to the picker field for US or Canada, matched by name or
							// two-letter code, and to the free-text field otherwise.
							indexCountryStringList = FlightUtility
									.getSelectedCountryCodeIndex(c.getString(5));
						}
						if(c.getString(5).equalsIgnoreCase("United States") || 
								c.getString(5).equalsIgnoreCase("US") ||
								c.getString(5).equalsIgnoreCase("Canada") ||
								c.getString(5).equalsIgnoreCase("CA")){
							stateDomesticLinearLayout.setVisibility(View.VISIBLE);
							stateInternationalLinearLayout.setVisibility(View.GONE);
							billingStateUSOrCanadaTxt.setText(c.getString(7));
						}else{
							stateDomesticLinearLayout.setVisibility(View.GONE);
							stateInternationalLinearLayout.setVisibility(View.VISIBLE);
							billingStateOtherTxt.setText(c.getString(7));
						}
					}
					if (c.getString(8) != null) {
						billingZipTxt.setText(c.getString(8));
					} else {
						billingZipTxt.setText("");
					}

					// A missing phone code falls back to the first entry of countryPhoneCode, as
					// in onCreate.
					if (c.getString(9) != null && c.getString(9).length()>0) {
						billingPhoneCodeTxt.setText(c.getString(9));
					} else {
						billingPhoneCodeTxt.setText(FlightUtility.countryPhoneCode[0]);
					}
					if (c.getString(10) != null && c.getString(10).length()>0) {
						contactPhoneCodeTxt.setText(c.getString(10));
					} else {
						contactPhoneCodeTxt.setText(FlightUtility.countryPhoneCode[0]);
					}
				}
				c.close();
			}
		} catch (SQLiteException sqlException) {

		}
	}

	void storePaymentDetailsToDB() {
		// The state is read from the field that matches the country text, since only one state row
		// is shown at a time.
		if (billingCountryTxt.getEditableText().toString().trim()
				.equalsIgnoreCase("United States")
				|| billingCountryTxt.getEditableText().toString().trim()
				.equalsIgnoreCase("Canada")) {
			billingState = billingStateUSOrCanadaTxt.getEditableText()
					.toString().trim();
		} else {
			billingState = billingStateOtherTxt.getEditableText().toString()
					.trim();
		}
		try {
			SQLiteDatabase database = Database.getDBConnection(instance);
			ContentValues values = new ContentValues();
			values.put("Address1", billingAddressOneTxt.getEditableText()
					.toString().trim());
			values.put("Address2", billingAddressTwoTxt.getEditableText()
					.toString().trim());
			// Dashes are stripped from both phones, so 555-123-4567 is stored as 5551234567.
			values.put("billingphone", billingPhoneTxt.getEditableText()
					.toString().trim().replace("-", ""));
			values.put("city", billingCityTxt.getEditableText().toString()
					.trim());
			values.put("contactphone", billingContactPhoneTxt.getEditableText()
					.toString().trim().replace("-", ""));
			values.put("country", billingCountryTxt.getEditableText()
					.toString().trim());
			values.put("email", billingEmailTxt.getEditableText().toString()
					.trim());
			values.put("state", String.valueOf(billingState));
			values.put("zip", billingZipTxt.getEditableText().toString()
					.trim());
			values.put("BillingCountryCode", billingPhoneCodeTxt
					.getEditableText().toString().trim());
			values.put("ContactCountryCode", contactPhoneCodeTxt
					.getEditableText().toString().trim());

			// PaxType 1 marks the signed-in row and 0 the guest row, matching the filters in
			// previousPaymentDetails.
			if(AppPreference.getAppPreference(instance, "user_guid", null)==null){
				values.put("PaxType", "0");
			}else{ 
				values.put("PaxType", "1");
			}

			// The where clause limits the update to rows of the current sign-in state.
			// previousPaymentDataExists decides between the update and the insert that follow. It
			// reflects only the row found by the last previousPaymentDetails query, which filters
			// by sign-in state.
			String whereClause = AppPreference.getAppPreference(instance, "user_guid", null)==null ? "PaxType <> 1" : "PaxType = 1";
			database.update("dtpaymentInfo", values, whereClause, null);

			if (previousPaymentDataExists)
				database.update("dtpaymentInfo", values, whereClause, null);
			else
				database.insert("dtpaymentInfo", null, values);
		} catch (SQLiteException sqlException) {
		}
	}

	void storeCardBillingDetailsToDB() {

		try {
			// Writes the chosen saved card's billing details into the same table, so the manual
			// form shows them next time. A country code of at least two characters is mapped to
			// its list index; otherwise index 0 supplies both the country name and the phone code.
			// The billing phone fills both phone columns, and the email comes from emailAddress.
			SQLiteDatabase database = Database.getDBConnection(instance);
			ContentValues values = new ContentValues();
			String countryName = "";
			String billingPhoneCode = "";
			int countryIndex = 0;
			if(profileCreditCardDetailsVOList.get(currentSaveCardIndex).getCountry() != null
					&& profileCreditCardDetailsVOList.get(currentSaveCardIndex).getCountry().length() >= 2){
				countryIndex = FlightUtility
						.getSelectedCountryCodeIndex(profileCreditCardDetailsVOList.get(currentSaveCardIndex).getCountry());
			}
			countryName = FlightUtility.countryStringList[countryIndex];
			billingPhoneCode = FlightUtility.countryPhoneCode[countryIndex];

			values.put("Address1", String.valueOf(profileCreditCardDetailsVOList.get(currentSaveCardIndex).getAddress1()));
			values.put("Address2", String.valueOf(profileCreditCardDetailsVOList.get(currentSaveCardIndex).getAddress2()));
			values.put("billingphone", profileCreditCardDetailsVOList.get(currentSaveCardIndex).getBillingPhone().replace("-", ""));
			values.put("city", 		String.valueOf(profileCreditCardDetailsVOList.get(currentSaveCardIndex).getCity()));
			values.put("contactphone", profileCreditCardDetailsVOList.get(currentSaveCardIndex).getBillingPhone().replace("-", ""));
			values.put("country", 	countryName);
			values.put("email", 	String.valueOf(emailAddress));
			values.put("state", 	String.valueOf(profileCreditCardDetailsVOList.get(currentSaveCardIndex).getState()));
			values.put("zip", 		String.valueOf(profileCreditCardDetailsVOList.get(currentSaveCardIndex).getPostalCode()));
			values.put("BillingCountryCode", billingPhoneCode);
			values.put("ContactCountryCode", billingPhoneCode);

			if(AppPreference.getAppPreference(instance, "user_guid", null)==null){
				values.put("PaxType", "0");
			}else{ 
				values.put("PaxType", "1");
			}

			// As in storePaymentDetailsToDB, the where clause limits the update to rows of the
			// current sign-in state.
			// previousPaymentDataExists comes from the last previousPaymentDetails call, not from
			// this card's data.
			String whereClause = AppPreference.getAppPreference(instance, "user_guid", null)==null ? "PaxType <> 1" : "PaxType = 1";
			database.update("dtpaymentInfo", values, whereClause, null);

			if (previousPaymentDataExists)
				database.update("dtpaymentInfo", values, whereClause, null);
			else
				database.insert("dtpaymentInfo", null, values);
		} catch (SQLiteException sqlException) {
		}
	}

	void savePaymentData() {
		// Builds the manual-entry payment. The card code is the server form at the chosen type
		// index, and the expiry is selectedExpiryDate from the picker.
		paymentData = new PaymentData();
		paymentData
				.setCreditCardCode(FlightUtility.creditCardServerReqStringList[indexCreditCardTypeStringList]);
		paymentData.setCardHolderName(cardHolderNameTxt.getEditableText()
				.toString().trim());
		paymentData.setCardExpirationDate(selectedExpiryDate);
		paymentData.setCcvNumber(ccvTxt.getEditableText().toString().trim());
		paymentData.setCardNumber(creditCardNumberTxt.getEditableText()
				.toString().trim());
		try {
			String phoneCode = "";
			// Only the text before the first space of the chosen phone code is sent, and an empty
			// field leaves the code unset.
			if (billingPhoneCodeTxt.getEditableText().toString().length() > 0) {
				phoneCode = (billingPhoneCodeTxt.getEditableText().toString())
						.split(" ")[0].trim();
				paymentData.setBillingPhoneCode(phoneCode);
			} 
		} catch (Exception e) {
			e.printStackTrace();
		}

		paymentData.setBillingPhoneNumber(billingPhoneTxt.getEditableText()
				.toString().trim().replace("-", ""));

		paymentData.setBillingEmail(billingEmailTxt.getEditableText()
				.toString().trim());
		paymentData.setBillingAddress1(billingAddressOneTxt.getEditableText()
				.toString().trim());
		paymentData.setBillingAddress2(billingAddressTwoTxt.getEditableText()
				.toString().trim());
		paymentData.setBillingCity(billingCityTxt.getEditableText().toString()
				.trim());

		// Country and state follow indexCountryStringList rather than the country text, which
		// storePaymentDetailsToDB reads instead.
		if (FlightUtility.countryStringList[indexCountryStringList]
		                                   .equalsIgnoreCase("United States")
		                                   || FlightUtility.countryStringList[indexCountryStringList]
		                                                                      .equalsIgnoreCase("Canada")) {
			paymentData.setBillingState(billingStateUSOrCanadaTxt
					.getEditableText().toString().trim());
			billingState = billingStateUSOrCanadaTxt.getEditableText()
					.toString().trim();
		} else {
			paymentData.setBillingState(billingStateOtherTxt.getEditableText()
					.toString().trim());
			billingState = billingStateOtherTxt.getEditableText().toString()
					.trim();
		}

		paymentData
		.setBillingCountry(FlightUtility.countryStringList[indexCountryStringList]);
		paymentData.setBillingZip(billingZipTxt.getEditableText().toString());
		// Manual cards carry no mobile token or card id; those identify the card only in
		// savePaymentDataWithSaveCard.
		paymentData.setMobileToken("");
		paymentData.setCreditCardID("");
		paymentData.setPromotion(togglePromotionsCheckBox.isChecked());
	}

	public PaymentDetailsSO CreatePaymentDetailsSO(){

		// Must be called after savePaymentData or savePaymentDataWithSaveCard, since it sends
		// paymentData as built there. Traveler, trip and price values come from this screen's
		// fields, which validation may have changed for the GW15 coupon; dates, times and the car,
		// hotel and multi-city data come straight from travelersDetailsSO.
		PaymentDetailsSO paymentDetailsSO = new PaymentDetailsSO();

		paymentDetailsSO.setTravelerInfo(travelersData);
		paymentDetailsSO.setPaymentInfo(paymentData);
		// The contract id comes from the segment details' CNTVO and the locator key from cntKey.
		paymentDetailsSO.setContractId(segmentRefDetailsVO.getCNTVO().getID());
		paymentDetailsSO.setContractLocatorKey(cntKey);
		paymentDetailsSO.setNumChild(numChild);
		paymentDetailsSO.setNumSeniors(numSeniors);
		paymentDetailsSO.setNumInfantInLap(numInfantInLap);
		paymentDetailsSO.setNumInfantOnSeat(numInfantOnSeat);
		paymentDetailsSO.setNumAdults(numAdults);
		paymentDetailsSO.setOutBoundOptionVO(outBoundOptionVO);
		paymentDetailsSO.setInBoundOptionVO(inBoundOptionVO);
		paymentDetailsSO.setSegmentRefDetailsVO(segmentRefDetailsVO);
		paymentDetailsSO.setDepartAirportCode(departAirportCode);
		paymentDetailsSO.setReturnAirportCode(returnAirportCode);
		paymentDetailsSO.setTypeOfTrip(typeOfTrip);
		paymentDetailsSO.setTaAmount(taAmount);
		paymentDetailsSO.setTotalTAAmount(totalTravelAssistCost);
		paymentDetailsSO.setTotalInsurenceAmount(totalInsuranceCost);
		paymentDetailsSO.setTotalproductPrice(totalTravelAmount);
		paymentDetailsSO.setCouponCode(couponCode);
		paymentDetailsSO.setDiscountCouponKey(discountCouponKey);
		paymentDetailsSO.setPromoDiscount(promoDiscount);
		paymentDetailsSO.setInBoundOptionVO1(inBoundOptionVO1);
		paymentDetailsSO.setInBoundOptionVO2(inBoundOptionVO2);
		paymentDetailsSO.setInBoundOptionVO3(inBoundOptionVO3);
		paymentDetailsSO.setInBoundOptionVO4(inBoundOptionVO4);
		paymentDetailsSO.setInBoundOptionVO5(inBoundOptionVO5);
		paymentDetailsSO.setSelectedSegment(selectedSegment);
		
		paymentDetailsSO.setDepartdate(travelersDetailsSO.getDepartdate());
		paymentDetailsSO.setReturndate(travelersDetailsSO.getReturndate());
		paymentDetailsSO.setDepartMonth(travelersDetailsSO.getDepartMonth());
		paymentDetailsSO.setDepartDay(travelersDetailsSO.getDepartDay());
		paymentDetailsSO.setReturnMonth(travelersDetailsSO.getReturnMonth());
		paymentDetailsSO.setReturnDay(travelersDetailsSO.getReturnDay());
		
		paymentDetailsSO.setDepartTime(travelersDetailsSO.getDepartTime());
		paymentDetailsSO.setReturnTime(travelersDetailsSO.getReturnTime());
		paymentDetailsSO.setDepartCountryCode(travelersDetailsSO.getDepartCountryCode());
		paymentDetailsSO.setTravelerClassType(travelersDetailsSO.getTravelerClassType());
		
		paymentDetailsSO.setSelectedDepartDate(travelersDetailsSO.getSelectedDepartDate());
		paymentDetailsSO.setSelectedReturnDate(travelersDetailsSO.getSelectedReturnDate());
		paymentDetailsSO.setMulticityAvailableFlightsScreenSO(travelersDetailsSO.getMulticityAvailableFlightsScreenSO());
		
		// setting deeplink url
		paymentDetailsSO.setDeepLinkURL(travelersDetailsSO.getDeepLinkURL());
		

		// A changed price marks the request as a rebook.
		if (segmentRefDetailsVO.isPriceChanged()) {
			paymentDetailsSO.setRebook(true);
		} else {
			paymentDetailsSO.setRebook(false);
		}

		paymentDetailsSO.setIsInsuranceSelected(isInsuranceSelected);
		paymentDetailsSO.setIsTravelAssistSelected(isTravelAssistSelected);

		paymentDetailsSO.setCarSearchDataSO(travelersDetailsSO.getCarSearchDataSO());

		paymentDetailsSO.setHotelSearchDataSO(travelersDetailsSO.getHotelSearchDataSO());
		
		return paymentDetailsSO;		
	}

	@Override
	protected void onMainMenuClicked() {
		// isMainMenuClicked stops repeated taps from starting a second booking. The saved-card and
		// manual paths validate, build paymentData, store billing and launch BookFlightMediator,
		// in that order, and a failed validation clears the guard for another try. The wallet path
		// does no local checks and asks the fragment to confirm the purchase, leaving the guard
		// set until onStart or regained focus clears it.
		if (isMainMenuClicked == false) {
			isMainMenuClicked = true;
			super.onMainMenuClicked();

			if(isSaveCreditCardEnable){

				if(validateScreenDataWithSaveCard()){
					super.onMainMenuClicked();

					savePaymentDataWithSaveCard();
					storeCardBillingDetailsToDB();

					PaymentDetailsSO paymentDetailsSO = CreatePaymentDetailsSO();
					bookFlightMediator = new BookFlightMediator(instance);
					AbstractMediator.launchMediator(bookFlightMediator, paymentDetailsSO, false);
				}else{
					isMainMenuClicked = false;
				}
			}else{
				if(isPaymentWithGoogleWallet){
					super.onMainMenuClicked();

					if(!DeviceInfoManager.isNetworkAvailable(getApplicationContext())){
						showConnectivityCheckAlert();
					}else {
						try {
							if (google_wallet_Fragment == null) {
								// Looked up lazily because wallet mode can be entered without
								// buyWithGoogleWallet, which is where the field is normally set.
								google_wallet_Fragment = (AirCheckoutGWFragment) getSupportFragmentManager().findFragmentById(R.id.gw_frag);
							}
							google_wallet_Fragment.confirmPurchase();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

				}else if(validateScreenData()){
					super.onMainMenuClicked();

					savePaymentData();
					storePaymentDetailsToDB();

					PaymentDetailsSO paymentDetailsSO = CreatePaymentDetailsSO();
					bookFlightMediator = new BookFlightMediator(instance);
					AbstractMediator.launchMediator(bookFlightMediator, paymentDetailsSO, false);
				}else{
					isMainMenuClicked = false;
				}
			}
		}
	}

	// *****************************************************************************************************//

	boolean validateScreenData() {
		// Checks run in a fixed order and stop at the first failure, which shows a popup and
		// focuses the field: first every required field for emptiness from top to bottom, then
		// formats. Card type, expiry, country and state use their own alerts, which focus the
		// field only when OK is pressed, because those fields open pickers.
		if (creditCardTypeTxt.getEditableText().toString().trim() == null) {
			showCardTypeAlert(
					hashTable.get("global_screentitle_cheapoair"),
					hashTable
					.get("paymentDetailScreen_validate_null_creditCardType"),
					hashTable.get("global_alertText_Ok"));
			return false;
		} else if (creditCardTypeTxt.getEditableText().toString().trim()
				.equalsIgnoreCase("")) {
			showCardTypeAlert(
					hashTable.get("global_screentitle_cheapoair"),
					hashTable
					.get("paymentDetailScreen_validate_null_creditCardType"),
					hashTable.get("global_alertText_Ok"));
			return false;
		} else if (creditCardNumberTxt.getEditableText().toString().trim() == null) {

			AbstractMediator.showPopupForMessageDisplay(
					instance,
					hashTable.get("global_screentitle_cheapoair"),
					hashTable
					.get("paymentDetailScreen_validate_null_creditCardNumber"),
					hashTable.get("global_alertText_Ok"));

			creditCardNumberTxt.requestFocus();
			return false;
		} else if (creditCardNumberTxt.getEditableText().toString().trim()
				.equalsIgnoreCase("")) {

			AbstractMediator.showPopupForMessageDisplay(
					instance,
					hashTable.get("global_screentitle_cheapoair"),
					hashTable
					.get("paymentDetailScreen_validate_null_creditCardNumber"),
					hashTable.get("global_alertText_Ok"));

			creditCardNumberTxt.requestFocus();
			return false;
		} else if (cardHolderNameTxt.getEditableText().toString().trim() == null) {

			AbstractMediator.showPopupForMessageDisplay(
					instance,
					hashTable.get("global_screentitle_cheapoair"),
					hashTable
					.get("paymentDetailScreen_validate_null_cardHolderName"),
					hashTable.get("global_alertText_Ok"));

			cardHolderNameTxt.requestFocus();
			return false;
		} else if (cardHolderNameTxt.getEditableText().toString().trim()
				.equalsIgnoreCase("")) {

			AbstractMediator.showPopupForMessageDisplay(
					instance,
					hashTable.get("global_screentitle_cheapoair"),
					hashTable
					.get("paymentDetailScreen_validate_null_cardHolderName"),
					hashTable.get("global_alertText_Ok"));

			cardHolderNameTxt.requestFocus();
			return false;
		} else if (creditCardExpiryDateTxt.getEditableText().toString().trim() == null) {
			showCardDateAlert(
					hashTable.get("global_screentitle_cheapoair"),
					hashTable
					.get("paymentDetailScreen_validate_null_creditCardExpiryDate"),
					hashTable.get("global_alertText_Ok"));
			return false;
		} else if (creditCardExpiryDateTxt.getEditableText().toString().trim()
				.equalsIgnoreCase("")) {
			showCardDateAlert(
					hashTable.get("global_screentitle_cheapoair"),
					hashTable
					.get("paymentDetailScreen_validate_null_creditCardExpiryDate"),
					hashTable.get("global_alertText_Ok"));
			return false;
		} else if (ccvTxt.getEditableText().toString().trim() == null) {

			AbstractMediator.showPopupForMessageDisplay(
					instance,
					hashTable.get("global_screentitle_cheapoair"),
					hashTable.get("paymentDetailScreen_validate_null_ccv"),
					hashTable.get("global_alertText_Ok"));
			ccvTxt.requestFocus();
			return false;
		} else if (ccvTxt.getEditableText().toString().trim()
				.equalsIgnoreCase("")) {

			AbstractMediator.showPopupForMessageDisplay(
					instance,
					hashTable.get("global_screentitle_cheapoair"),
					hashTable.get("paymentDetailScreen_validate_null_ccv"),
					hashTable.get("global_alertText_Ok"));
			ccvTxt.requestFocus();
			return false;
		} else if (billingAddressOneTxt.getEditableText().toString().trim() == null) {

			AbstractMediator.showPopupForMessageDisplay(
					instance,
					hashTable.get("global_screentitle_cheapoair"),
					hashTable
					.get("paymentDetailScreen_validate_null_billingAddress1"),
					hashTable.get("global_alertText_Ok"));

			billingAddressOneTxt.requestFocus();
			return false;
		} else if (billingAddressOneTxt.getEditableText().toString().trim()
				.equalsIgnoreCase("")) {

			AbstractMediator.showPopupForMessageDisplay(
					instance,
					hashTable.get("global_screentitle_cheapoair"),
					hashTable
					.get("paymentDetailScreen_validate_null_billingAddress1"),
					hashTable.get("global_alertText_Ok"));

			billingAddressOneTxt.requestFocus();
			return false;
		} else if (billingCityTxt.getEditableText().toString().trim() == null) {

			AbstractMediator.showPopupForMessageDisplay(
					instance,
					hashTable.get("global_screentitle_cheapoair"),
					hashTable.get("paymentDetailScreen_validate_null_billingCity"),
					hashTable.get("global_alertText_Ok"));
			billingCityTxt.requestFocus();
			return false;
		} else if (billingCityTxt.getEditableText().toString().trim()
				.equalsIgnoreCase("")) {

			AbstractMediator.showPopupForMessageDisplay(
					instance,
					hashTable.get("global_screentitle_cheapoair"),
					hashTable.get("paymentDetailScreen_validate_null_billingCity"),
					hashTable.get("global_alertText_Ok"));
			billingCityTxt.requestFocus();
			return false;
		} else if (billingZipTxt.getEditableText().toString().trim() == null) {

			AbstractMediator.showPopupForMessageDisplay(
					instance,
					hashTable.get("global_screentitle_cheapoair"),
					hashTable.get("paymentDetailScreen_validate_null_billingZip"),
					hashTable.get("global_alertText_Ok"));

			billingZipTxt.requestFocus();
			return false;
		} else if (billingZipTxt.getEditableText().toString().trim()
				.equalsIgnoreCase("")) {

			AbstractMediator.showPopupForMessageDisplay(
					instance,
					hashTable.get("global_screentitle_cheapoair"),
					hashTable.get("paymentDetailScreen_validate_null_billingZip"),
					hashTable.get("global_alertText_Ok"));

			billingZipTxt.requestFocus();
			return false;
		} else if (billingCountryTxt.getEditableText().toString().trim() == null) {
			showCountryAlert(
					hashTable.get("global_screentitle_cheapoair"),
					hashTable
					.get("paymentDetailScreen_validate_null_billingCountry"),
					hashTable.get("global_alertText_Ok"));
			return false;
		} else if (billingCountryTxt.getEditableText().toString().trim()
				.equalsIgnoreCase("")) {
			showCountryAlert(
					hashTable.get("global_screentitle_cheapoair"),
					hashTable
					.get("paymentDetailScreen_validate_null_billingCountry"),
					hashTable.get("global_alertText_Ok"));
			return false;
		} else {
			// Only US and Canada require a state; for other countries the free-text state may stay
			// empty.
			if (billingCountryTxt.getEditableText().toString().trim()
					.equalsIgnoreCase("United States")
					|| billingCountryTxt.getEditableText().toString().trim()
					.equalsIgnoreCase("Canada")) {
				if (billingStateUSOrCanadaTxt.getEditableText().toString().trim() == null) {
					showStateAlert(
							hashTable.get("global_screentitle_cheapoair"),
							hashTable
							.get("paymentDetailScreen_validate_null_billingStateUSOrCanada"),
							hashTable.get("global_alertText_Ok"));
					return false;
				} else if (billingStateUSOrCanadaTxt.getEditableText().toString()
						.trim().equalsIgnoreCase("")) {
					showStateAlert(
							hashTable.get("global_screentitle_cheapoair"),
							hashTable
							.get("paymentDetailScreen_validate_null_billingStateUSOrCanada"),
							hashTable.get("global_alertText_Ok"));
					return false;
				}
			}
			// The emptiness checks go on with phones and emails; the format checks after them run
			// only once every required field has text.
			if (billingPhoneTxt.getEditableText().toString().trim() == null) {

				AbstractMediator.showPopupForMessageDisplay(
						instance,
						hashTable.get("global_screentitle_cheapoair"),
						hashTable
						.get("paymentDetailScreen_validate_null_billingPhone"),
						hashTable.get("global_alertText_Ok"));

				billingPhoneTxt.requestFocus();
				return false;

			} else if (billingPhoneTxt.getEditableText().toString().trim()
					.equalsIgnoreCase("")) {

				AbstractMediator.showPopupForMessageDisplay(
						instance,
						hashTable.get("global_screentitle_cheapoair"),
						hashTable
						.get("paymentDetailScreen_validate_null_billingPhone"),
						hashTable.get("global_alertText_Ok"));

				billingPhoneTxt.requestFocus();
				return false;

			} else if (billingEmailTxt.getEditableText().toString().trim() == null) {

				AbstractMediator.showPopupForMessageDisplay(
						instance,
						hashTable.get("global_screentitle_cheapoair"),
						hashTable
						.get("paymentDetailScreen_validate_null_billingEmail"),
						hashTable.get("global_alertText_Ok"));
				billingEmailTxt.requestFocus();
				return false;
			} else if (billingEmailTxt.getEditableText().toString().trim()
					.equalsIgnoreCase("")) {

				AbstractMediator.showPopupForMessageDisplay(
						instance,
						hashTable.get("global_screentitle_cheapoair"),
						hashTable
						.get("paymentDetailScreen_validate_null_billingEmail"),
						hashTable.get("global_alertText_Ok"));

				billingEmailTxt.requestFocus();
				return false;
			} else if (billingRetypeEmailTxt.getEditableText().toString().trim() == null) {

				AbstractMediator.showPopupForMessageDisplay(
						instance,
						hashTable.get("global_screentitle_cheapoair"),
						hashTable
						.get("paymentDetailScreen_validate_null_billingRetypeEmail"),
						hashTable.get("global_alertText_Ok"));

				billingRetypeEmailTxt.requestFocus();
				return false;
			} else if (billingRetypeEmailTxt.getEditableText().toString().trim()
					.equalsIgnoreCase("")) {

				AbstractMediator.showPopupForMessageDisplay(
						instance,
						hashTable.get("global_screentitle_cheapoair"),
						hashTable
						.get("paymentDetailScreen_validate_null_billingRetypeEmail"),
						hashTable.get("global_alertText_Ok"));

				billingRetypeEmailTxt.requestFocus();
				return false;
			} else if(!ScreenValidityFunctions.isValidCreditCardNumber(creditCardNumberTxt.getEditableText().toString().trim())){

				AbstractMediator.showPopupForMessageDisplay(
						instance,
						hashTable.get("global_screentitle_cheapoair"),
						hashTable.get("paymentDetailScreen_validate_creditCardNumber"),
						hashTable.get("global_alertText_Ok"));
				creditCardNumberTxt.requestFocus();
				return false;
			}else if (!ScreenValidityFunctions.validate(creditCardNumberTxt.getEditableText().toString().trim(),manageCreditCardTypeValidate())) {

				AbstractMediator.showPopupForMessageDisplay(
						instance,
						hashTable.get("global_screentitle_cheapoair"),
						hashTable.get("paymentDetailScreen_validate_creditCardNumber"),
						hashTable.get("global_alertText_Ok"));

				creditCardNumberTxt.requestFocus();
				return false;
			}else if (!ScreenValidityFunctions
					.isValidCreditCardHolderName(cardHolderNameTxt.getEditableText()
							.toString().trim())) {

				AbstractMediator.showPopupForMessageDisplay(
						instance,
						hashTable.get("global_screentitle_cheapoair"),
						hashTable.get("paymentDetailScreen_validate_cardHolderName"),
						hashTable.get("global_alertText_Ok"));

				cardHolderNameTxt.requestFocus();
				return false;
			} else if (!ScreenValidityFunctions.isValidCCVNumber(
					manageCreditCardTypeValidate(), ccvTxt.getEditableText()
					.toString().trim())) {

				AbstractMediator.showPopupForMessageDisplay(
						instance,
						hashTable.get("global_screentitle_cheapoair"),
						hashTable.get("paymentDetailScreen_validate_ccv"),
						hashTable.get("global_alertText_Ok"));

				ccvTxt.requestFocus();
				return false;
			}

			else if (!ScreenValidityFunctions.isValidBillingAddress(billingAddressOneTxt
					.getEditableText().toString().trim())) {

				AbstractMediator.showPopupForMessageDisplay(
						instance,
						hashTable.get("global_screentitle_cheapoair"),
						hashTable
						.get("paymentDetailScreen_validate_billingAddress"),
						hashTable.get("global_alertText_Ok"));
				billingAddressOneTxt.requestFocus();
				return false;
			}

			else if (billingAddressTwoTxt.getEditableText().toString().trim()
					.length() > 0
					&& !ScreenValidityFunctions
					.isValidBillingAddress(billingAddressTwoTxt
							.getEditableText().toString().trim())) {

				AbstractMediator.showPopupForMessageDisplay(
						instance,
						hashTable.get("global_screentitle_cheapoair"),
						hashTable
						.get("paymentDetailScreen_validate_billingAddress2"),
						hashTable.get("global_alertText_Ok"));
				billingAddressTwoTxt.requestFocus();
				return false;
			} else if (!ScreenValidityFunctions.isValidCityName(billingCityTxt
					.getEditableText().toString().trim())) {

				AbstractMediator.showPopupForMessageDisplay(
						instance,
						hashTable.get("global_screentitle_cheapoair"),
						hashTable.get("paymentDetailScreen_validate_city"),
						hashTable.get("global_alertText_Ok"));
				billingCityTxt.requestFocus();
				return false;
			} else if (!ScreenValidityFunctions.isValidZipCode(billingCountryTxt
					.getEditableText().toString().trim(), billingZipTxt
					.getEditableText().toString().trim())) {

				AbstractMediator.showPopupForMessageDisplay(
						instance,
						hashTable.get("global_screentitle_cheapoair"),
						hashTable.get("paymentDetailScreen_validate_zip"),
						hashTable.get("global_alertText_Ok"));
				billingZipTxt.requestFocus();
				return false;
			} else if (!(billingPhoneTxt.getEditableText().toString().trim()
					.matches("^[0-9]+$") && billingPhoneTxt.getEditableText()
					.toString().trim().matches("[^\\s]{8,15}"))) {

				// The billing phone must be digits only and 8 to 15 characters long: 5551234567
				// passes, while 555-1234 fails on the dash and 1234567 on its length.
				AbstractMediator.showPopupForMessageDisplay(
						instance,
						hashTable.get("global_screentitle_cheapoair"),
						hashTable.get("paymentDetailScreen_validate_billingPhone"),
						hashTable.get("global_alertText_Ok"));

				billingPhoneTxt.requestFocus();
				return false;

			} else if (!(billingContactPhoneTxt.getEditableText().toString().trim() == null
					|| billingContactPhoneTxt.getEditableText().toString().trim()
					.equalsIgnoreCase("")
					|| (billingContactPhoneTxt.getEditableText().toString()
							.trim().matches("^[0-9]+$") && billingContactPhoneTxt
							.getEditableText().toString().trim()
							.matches("[^\\s]{8,15}")))) {


				// The contact phone is optional: an empty field passes, and otherwise it must meet
				// the same digits-only, 8-to-15 rule as the billing phone.
				AbstractMediator.showPopupForMessageDisplay(instance, hashTable
						.get("global_screentitle_cheapoair"), hashTable
						.get("paymentDetailScreen_validate_contactPhone"),
						hashTable.get("global_alertText_Ok"));

				billingContactPhoneTxt.requestFocus();
				return false;
			} else if (!ScreenValidityFunctions
					.isValidEmail(billingEmailTxt.getEditableText().toString().trim())) {

				AbstractMediator.showPopupForMessageDisplay(
						instance,
						hashTable.get("global_screentitle_cheapoair"),
						hashTable
						.get("paymentDetailScreen_validate_email"),
						hashTable.get("global_alertText_Ok"));

				billingEmailTxt.requestFocus();

				return false;

			} else if (!ScreenValidityFunctions.isValidRetypeEmail(
					billingEmailTxt.getEditableText().toString().trim(),
					billingRetypeEmailTxt.getEditableText().toString().trim())) {

				AbstractMediator.showPopupForMessageDisplay(
						instance,
						hashTable.get("global_screentitle_cheapoair"),
						hashTable
						.get("paymentDetailScreen_validate_retypeEmail"),
						hashTable.get("global_alertText_Ok"));

				billingRetypeEmailTxt.requestFocus();
				return false;
			} else {
				// Paying by card gives up the GW15 coupon: the flag and the coupon fields are
				// cleared, with promoDiscount set to 0, before CreatePaymentDetailsSO reads them.
				if(travelersDetailsSO != null && travelersDetailsSO.getCouponCode() != null && travelersDetailsSO.getCouponCode().equalsIgnoreCase("GW15")){
					isPaymentWithGoogleWalletPromoCode = false;
					couponCode = "";
					discountCouponKey = "";
					promoDiscount = "0";
				}
				return true;
			}
		}

	}

	private void showCardDateAlert(String title, String message, String buttonText) {
		// A non-cancelable alert whose button returns focus to the expiry field. The three methods
		// below differ only in the field they focus: card type, country and US/Canada state.
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(instance);
		alertDialog.setInverseBackgroundForced(true);
		alertDialog.setCancelable(false);
		alertDialog.setTitle(title);
		alertDialog.setMessage(message);
		alertDialog.setNegativeButton(buttonText,
				new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				creditCardExpiryDateTxt.requestFocus();
			}
		});
		alertDialog.show();
	}

	private void showCardTypeAlert(String title, String message, String buttonText) {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(instance);
		alertDialog.setInverseBackgroundForced(true);
		alertDialog.setCancelable(false);
		alertDialog.setTitle(title);
		alertDialog.setMessage(message);
		alertDialog.setNegativeButton(buttonText,
				new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				creditCardTypeTxt.requestFocus();
			}
		});
		alertDialog.show();
	}

	private void showCountryAlert(String title, String message, String buttonText) {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(instance);
		alertDialog.setInverseBackgroundForced(true);
		alertDialog.setCancelable(false);
		alertDialog.setTitle(title);
		alertDialog.setMessage(message);
		alertDialog.setNegativeButton(buttonText,
				new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				billingCountryTxt.requestFocus();
			}
		});
		alertDialog.show();
	}

	private void showStateAlert(String title, String message, String buttonText) {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(instance);
		alertDialog.setInverseBackgroundForced(true);
		alertDialog.setCancelable(false);
		alertDialog.setTitle(title);
		alertDialog.setMessage(message);
		alertDialog.setNegativeButton(buttonText,
				new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				billingStateUSOrCanadaTxt.requestFocus();
			}
		});
		alertDialog.show();
	}


	void setVerificationInformation(boolean isFlexible){

		// Flexible bookings show the dates sentence together with the flexible names text; other
		// bookings hide the dates sentence and use the non-flexible names text. Called from
		// initScreenData and after names are edited.
		String date_text = hashTable.get("paymentDetailScreen_textLabel_terms_and_condition_text_dates");
		if(isFlexible){
			String name_text =hashTable.get("paymentDetailScreen_textLabel_terms_and_condition_text_names");
			textView_terms_condition_text_dates.setText(getTextForDatesFoReview(date_text),
					TextView.BufferType.SPANNABLE);
			textView_terms_condition_text_names.setText(getTextForNamesFoReview(name_text),
					TextView.BufferType.SPANNABLE);
		}else{

			String name_text =hashTable.get("paymentDetailScreen_textLabel_terms_and_condition_text_names_non_flex");
			textView_terms_condition_text_dates.setText(getTextForDatesFoReview(date_text),
					TextView.BufferType.SPANNABLE);
			textView_terms_condition_text_dates.setVisibility(View.GONE);
			textView_terms_condition_text_names.setText(getTextForNamesFoReview(name_text),
					TextView.BufferType.SPANNABLE);
		}
	}
	private CharSequence getTextForNamesFoReview(String name_text) {
		// Appends each traveler's non-empty names in bold after the label, separated by commas and
		// ended with a period, so two travelers give <label> Ann Lee, Bob Ray. The space before
		// each name is added before the bold span starts, so it is not bold.
		SpannableStringBuilder spanBuilder = new SpannableStringBuilder();
		spanBuilder .append(name_text);
		for(int i=0;i<travelersData.size();i++)
		{
			spanBuilder.append(" ");
			int start = spanBuilder.length();
			if(travelersData.get(i).getFirstName()!=null && travelersData.get(i).getFirstName().length()>0 )
			{
				spanBuilder.append(travelersData.get(i).getFirstName());
			}
			if(travelersData.get(i).getMiddleName()!=null && travelersData.get(i).getMiddleName().length()>0 )
			{
				spanBuilder.append(" ").append(travelersData.get(i).getMiddleName());
			}
			if(travelersData.get(i).getLastName()!=null && travelersData.get(i).getLastName().length()>0 )
			{ 
				spanBuilder.append(" ").append(travelersData.get(i).getLastName());
			}
			spanBuilder.setSpan(new StyleSpan(Typeface.BOLD),start,spanBuilder.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			if(i<=travelersData.size()-2)
			{
				spanBuilder.append(",");
			}else{
				spanBuilder.append(".");
			}
		}
		return spanBuilder;
	}

	private CharSequence getTextForDatesFoReview(String date_text) {
		// Writes the label followed by bold departure dates, depending on trip type. One-way gives
		// <label> Depart (date)., and round trip adds , Return (date). before the final period. A
		// date that fails to parse leaves the brackets empty in these two cases.
		SpannableStringBuilder spanBuilder = new SpannableStringBuilder(); 
		spanBuilder.append(date_text).append(" ");
		if(typeOfTrip.equalsIgnoreCase("ONEWAYTRIP"))
		{
			spanBuilder.append(hashTable.get("global_imageLabel_depart")).append(" (");
			int start = spanBuilder.length();
			try {
				spanBuilder.append(ServiceUtilityFunctions.getDateFormatedbyDayAndDate(outBoundOptionVO.getFlightSegmentVOArray().get(0).getDepartureDateTime()));
			} catch (ParseException e) {
			}
			spanBuilder.setSpan(new StyleSpan(Typeface.BOLD),start,spanBuilder.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			spanBuilder.append(").");

		}else if(typeOfTrip.equalsIgnoreCase("ROUNDTRIP"))
		{

			spanBuilder.append(hashTable.get("global_imageLabel_depart")).append(" (");
			int start = spanBuilder.length();
			try {
				spanBuilder.append(ServiceUtilityFunctions.getDateFormatedbyDayAndDate(outBoundOptionVO.getFlightSegmentVOArray().get(0).getDepartureDateTime()));
			} catch (ParseException e) {
			}
			spanBuilder.setSpan(new StyleSpan(Typeface.BOLD),start,spanBuilder.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

			spanBuilder.append("), ") ;
			spanBuilder.append(hashTable.get("global_imageLabel_return")).append(" (");
			start = spanBuilder.length();
			try {
				spanBuilder.append(ServiceUtilityFunctions.getDateFormatedbyDayAndDate(inBoundOptionVO.getFlightSegmentVOArray().get(0).getDepartureDateTime()));
			} catch (ParseException e) {
			}
			spanBuilder.setSpan(new StyleSpan(Typeface.BOLD),start,spanBuilder.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			spanBuilder.append(").");

		}else{
			// Other trip types need the search response, and without it the text is cleared.
			// Flight 1 uses the outbound option; each inbound id found in the response adds a
			// flight numbered from 2, joined by commas, with and before the last one, so ids a and
			// b give Flight 1 (d1), Flight 2 (d2) and Flight 3 (d3). Here a date that fails to
			// parse shows NA.
			if(fpSearch_AirLowFaresRSVO != null){
				spanBuilder.append(hashTable.get("global_screenText_flight")).append(" 1 (");
				int start = spanBuilder.length();
				try {
					spanBuilder.append(ServiceUtilityFunctions.getDateFormatedbyDayAndDate(outBoundOptionVO.getFlightSegmentVOArray().get(0).getDepartureDateTime()));
				} catch (ParseException e) {
					spanBuilder.append("NA");
				}
				spanBuilder.setSpan(new StyleSpan(Typeface.BOLD),start,spanBuilder.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				spanBuilder.append(")");

				ArrayList<String> inboundIDs=segmentRefDetailsVO.getInBoundOptionIdArray();
				Hashtable<String, InBoundOptionVO> inboundHash=fpSearch_AirLowFaresRSVO.getOriginDestinationOptionsVO()
				.getInBoundOptionsVO().getInBoundOptionVOArray();

				for(int i=0;i<inboundIDs.size();i++){
					if(inboundHash.containsKey(inboundIDs.get(i))){
						InBoundOptionVO inbound=inboundHash.get(inboundIDs.get(i));

						if(i < inboundIDs.size()-1){
							spanBuilder.append(", ") ;
						}else if(i ==inboundIDs.size()-1){
							spanBuilder.append(" and ") ;
						}
						int flightno=i+2;
						spanBuilder.append(hashTable.get("global_screenText_flight")).append(" "+flightno+" (");
						start = spanBuilder.length();
						try {
							spanBuilder.append(ServiceUtilityFunctions.getDateFormatedbyDayAndDate(inbound.getFlightSegmentVOArray().get(0).getDepartureDateTime()));
						} catch (ParseException e) {
							spanBuilder.append("NA");
						}
						spanBuilder.setSpan(new StyleSpan(Typeface.BOLD),start,spanBuilder.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						spanBuilder.append(")");
					}
				}
				spanBuilder.append(".");
			}else{
				spanBuilder.clear();
			}
		}

		return spanBuilder;
	}

	//*****************************************************************************************************//

	void initScreenData() {

		/**
		 * INITIATE TEXT LABELS
		 */

		textView_payment_info_label.setText(hashTable
				.get("paymentDetailScreen_textLabel_paymentInfoLabel"));
		// Labels, hints and link texts are set from hashTable on every onStart; the save-card
		// switch label is fixed English text.
		textView_billing_info_label.setText(hashTable
				.get("paymentDetailScreen_textLabel_billingInfoLabel"));
		textView_billing_address_label.setText(hashTable
				.get("paymentDetailScreen_textLabel_billingAddressLabel"));
		textView_contact_info_label.setText(hashTable
				.get("paymentDetailScreen_textLabel_contactInfo"));
		textView_send_me_promotion.setText(hashTable
				.get("paymentDetailScreen_textLabel_sendMePramotion"));
		textView_terms_condition_text.setText(hashTable
				.get("paymentDetailScreen_textLabel_terms_and_condition_text"));
		textView_I_have_read.setText(hashTable
				.get("paymentDetailScreen_textLabel_IHaveRead"));

		/**
		 * SET HINTS FOR EDITTEXT
		 */

		cardHolderNameTxt.setHint(hashTable
				.get("paymentDetailScreen_hint_creditCardHolderName"));
		creditCardNumberTxt.setHint(hashTable
				.get("paymentDetailScreen_hint_creditCardNumer"));
		ccvTxt.setHint(hashTable.get("paymentDetailScreen_hint_creditCCV"));
		creditCardExpiryDateTxt.setHint(hashTable
				.get("paymentDetailScreen_hint_creditCreditCardExpiry"));
		billingAddressOneTxt.setHint(hashTable
				.get("paymentDetailScreen_hint_address1"));
		billingAddressTwoTxt.setHint(hashTable
				.get("paymentDetailScreen_hint_address2"));
		billingCityTxt.setHint(hashTable.get("paymentDetailScreen_hint_city"));
		billingZipTxt.setHint(hashTable.get("paymentDetailScreen_hint_zip"));
		billingPhoneTxt.setHint(hashTable
				.get("paymentDetailScreen_hint_billingPhone"));
		billingContactPhoneTxt.setHint(hashTable
				.get("paymentDetailScreen_hint_contactPhone"));
		billingEmailTxt.setHint(hashTable.get("paymentDetailScreen_hint_email"));
		billingRetypeEmailTxt.setHint(hashTable
				.get("paymentDetailScreen_hint_retypeEmail"));
		billingStateOtherTxt.setHint(hashTable
				.get("paymentDetailScreen_hint_stateOtherCountry"));
		
		creditCardTypeTxt.setHint(hashTable
				.get("paymentDetailScreen_hint_creditCreditCardType"));
		billingStateUSOrCanadaTxt.setHint(hashTable
				.get("paymentDetailScreen_hint_stateUSorCanada"));
		billingCountryTxt.setHint(hashTable
				.get("paymentDetailScreen_hint_country"));
		
		billingPhoneCodeTxt.setHint(hashTable
				.get("paymentDetailScreen_hint_countryPhoneCode"));
		contactPhoneCodeTxt.setHint(hashTable
				.get("paymentDetailScreen_hint_countryPhoneCode"));

		paymentPolicyImg.setText(hashTable
				.get("global_buttonText_paymentPolicy"));

		privacyPolicyImg.setText(hashTable
				.get("global_buttonText_privacyPolicy"));

		termsAndCondImg.setText(hashTable
				.get("global_buttonText_termsNConditions"));

		editNamesImg.setText(hashTable.get("global_buttonText_edit_names"));
		tv_top_trancastion_protected_text.setText(hashTable.get("paymentDetailsScreen_screenText_transaction_protectedBy"));

		//Following code for User Credit details(Save credit card/Select credit card option) from profile screen
		usrProfileCVVNumber.setHint(hashTable.get("paymentDetailScreen_hint_creditCCV"));
		usrPrflPaymentPolicy.setText(hashTable.get("global_buttonText_paymentPolicy"));
		usrPrflPrivacyPolicy.setText(hashTable.get("global_buttonText_privacyPolicy"));
		usrPrflSaveCardOption.setText("Use saved credit card");

		// Rebuilt last, so the edited names and the flexible-date flag are always current.
		setVerificationInformation(segmentRefDetailsVO.isAlternateDate());

	}

	@Override
	protected void onSaveInstanceState(Bundle savedInstanceState) {
		// Saves the five values that onCreate restores, under the same keys.
		savedInstanceState.putString("SelectedExpiryDate", selectedExpiryDate);
		savedInstanceState.putInt("IndexCreditCardTypeStringList", indexCreditCardTypeStringList);
		savedInstanceState.putInt("IndexCountryStringList", indexCountryStringList);
		savedInstanceState.putInt("creditCardLogoIndex", creditCardLogoIndex);
		savedInstanceState.putInt("indexCreditCardAliasList", indexCreditCardAliasList);
		super.onSaveInstanceState(savedInstanceState);
	}
	
	
	public void initSaveCreditCardList(){
		

		// Loads the profile cards from the serialized userprofiledata. Saved-card mode needs a
		// signed-in user and at least one card with both a number and an alias; otherwise the
		// saved-card panels are hidden and the manual form is shown unless wallet mode is on.
		profilecreditCardVO =(ProfileCreditCardsVO) ServiceUtilityFunctions.readSerilizableData("userprofiledata");
	
		if(AppPreference.getAppPreference(instance, "user_guid", null)!=null && profilecreditCardVO != null && profilecreditCardVO.getProfileCreditCardDetailsVOArray() !=null && profilecreditCardVO.getProfileCreditCardDetailsVOArray().size() > 0){
			profileCreditCardDetailsVOList = profilecreditCardVO.getProfileCreditCardDetailsVOArray();
		}else{
			isSaveCreditCardEnable = false;
			usrProfileSaveCreditCardRelativelayout.setVisibility(View.GONE);
			usrProfileWithSaveCreditCardLinearlayout.setVisibility(View.GONE);
			if(layout_googleWallet.getVisibility() == View.VISIBLE){
				usrPrflWithoutSaveCreditCardLinearLayout.setVisibility(View.GONE);
			}else{
				usrPrflWithoutSaveCreditCardLinearLayout.setVisibility(View.VISIBLE);
			}
			return;
		}
		ArrayList<String> creditCardAliasNameList = new ArrayList<String>();
		boolean isAliasNameExsit = false;
		for (int i = 0; i < profileCreditCardDetailsVOList.size(); i++) {
			if(profileCreditCardDetailsVOList.get(i).getCardNumber() != null && profileCreditCardDetailsVOList.get(i).getCardNumber().length() >0
					&& profileCreditCardDetailsVOList.get(i).getAlias() != null && profileCreditCardDetailsVOList.get(i).getAlias().length() >0){
				isAliasNameExsit = true;
				creditCardAliasNameList.add(profileCreditCardDetailsVOList.get(i).getAlias());
				// A card whose default flag is the text true becomes the shown card; when there is
				// none, currentSaveCardIndex keeps its earlier value, which is 0 on first use.
				if(profileCreditCardDetailsVOList.get(i).getIsDefault().equalsIgnoreCase("true")){
					currentSaveCardIndex = i;
				}
			}

		}
		// With usable cards the switch is turned on and the wallet layout is hidden, so this
		// branch always ends outside wallet mode with the default card displayed.
		if(isAliasNameExsit){
			isSaveCreditCardEnable = true;
			usrPrflSaveCardCheckBox.setChecked(true);
			usrProfileSaveCreditCardRelativelayout.setVisibility(View.VISIBLE);
			usrProfileWithSaveCreditCardLinearlayout.setVisibility(View.VISIBLE);
			usrPrflWithoutSaveCreditCardLinearLayout.setVisibility(View.GONE);
			layout_googleWallet.setVisibility(View.GONE);
			creditCardAliasNameStringList = new String[creditCardAliasNameList.size()];
			creditCardAliasNameStringList = creditCardAliasNameList.toArray(creditCardAliasNameStringList);
			showDefaultCreditCardInfo(currentSaveCardIndex);
		}else{
			isSaveCreditCardEnable = false;		
			usrProfileSaveCreditCardRelativelayout.setVisibility(View.GONE);
			usrProfileWithSaveCreditCardLinearlayout.setVisibility(View.GONE);
			if(layout_googleWallet.getVisibility() == View.VISIBLE){
				usrPrflWithoutSaveCreditCardLinearLayout.setVisibility(View.GONE);
			}else{
				usrPrflWithoutSaveCreditCardLinearLayout.setVisibility(View.VISIBLE);
			}

		}
	}

	
	boolean validateScreenDataWithSaveCard(){

		// Saved cards need only the CVV, checked against the card kind that
		// ScreenValidityFunctions.savedCardType derives from the stored two-letter code. Success
		// clears the GW15 coupon as in validateScreenData.
		if (usrProfileCVVNumber.getEditableText().toString().trim() == null) {

			AbstractMediator.showPopupForMessageDisplay(
					instance,
					hashTable.get("global_screentitle_cheapoair"),
					hashTable.get("paymentDetailScreen_validate_null_ccv"),
					hashTable.get("global_alertText_Ok"));
			usrProfileCVVNumber.requestFocus();
			return false;
		} else if (usrProfileCVVNumber.getEditableText().toString().trim().equalsIgnoreCase("")) {

			AbstractMediator.showPopupForMessageDisplay(
					instance,
					hashTable.get("global_screentitle_cheapoair"),
					hashTable.get("paymentDetailScreen_validate_null_ccv"),
					hashTable.get("global_alertText_Ok"));
			usrProfileCVVNumber.requestFocus();
			return false;
		} else if (!ScreenValidityFunctions.isValidCCVNumber(
				ScreenValidityFunctions.savedCardType(profileCreditCardDetailsVOList.get(currentSaveCardIndex).getCardType()), usrProfileCVVNumber.getEditableText()
				.toString().trim())) {

			AbstractMediator.showPopupForMessageDisplay(
					instance,
					hashTable.get("global_screentitle_cheapoair"),
					hashTable.get("paymentDetailScreen_validate_ccv"),
					hashTable.get("global_alertText_Ok"));

			usrProfileCVVNumber.requestFocus();
			return false;
		}

		else {
			if(travelersDetailsSO != null && travelersDetailsSO.getCouponCode() != null && travelersDetailsSO.getCouponCode().equalsIgnoreCase("GW15")){
				isPaymentWithGoogleWalletPromoCode = false;
				couponCode = "";
				discountCouponKey = "";
				promoDiscount = "0";
			}

			return true;
		}
	}
	
	void savePaymentDataWithSaveCard() {
		paymentData = new PaymentData();
		// The card number is sent empty; the card is identified instead by its card id and by the
		// mobile token, which joins the session token and the card id with a bar, as in <session
		// token>|<card id>.
		paymentData.setCreditCardCode(profileCreditCardDetailsVOList.get(currentSaveCardIndex).getCardType());
		String cardHolderName;
		if(profileCreditCardDetailsVOList.get(currentSaveCardIndex).getLastName() !=  null){
			cardHolderName = profileCreditCardDetailsVOList.get(currentSaveCardIndex).getFirstName()+" "+profileCreditCardDetailsVOList.get(currentSaveCardIndex).getLastName();
		}else{
			cardHolderName = profileCreditCardDetailsVOList.get(currentSaveCardIndex).getFirstName();
		}
		paymentData.setCardHolderName(cardHolderName);

		String expirationDate = profileCreditCardDetailsVOList.get(currentSaveCardIndex).getExpirationDate();
		
		try{
			// The stored expiry is reformatted to three dash-separated parts; if that fails, N/A
			// is sent.
			String[] expirationDateArr = ServiceUtilityFunctions.getDOBFormatForCarSearch(expirationDate).split("-");
			expirationDate = expirationDateArr[0]+"-"+expirationDateArr[1]+"-"+expirationDateArr[2];
		}catch (Exception e){
			expirationDate = "N/A";
		}
		
		
		paymentData.setCardExpirationDate(expirationDate);
		paymentData.setCcvNumber(usrProfileCVVNumber.getEditableText()
				.toString().trim());
		
		paymentData.setCardNumber("");

		paymentData.setBillingPhoneNumber(profileCreditCardDetailsVOList.get(currentSaveCardIndex).getBillingPhone());
		try {
			// Country codes of two or more characters are looked up the same way in
			// countryPhoneCode, then cut to the text before the first space; a missing country
			// sends an empty code.
			String country = profileCreditCardDetailsVOList.get(currentSaveCardIndex).getCountry();
			if (country != null && country.length() == 2) {
				String phoneCode = FlightUtility.countryPhoneCode[FlightUtility.getSelectedCountryCodeIndex(country)];
				paymentData.setBillingPhoneCode(phoneCode);
			}else if(country != null && country.length() > 2){
				String phoneCode = FlightUtility.countryPhoneCode[FlightUtility.getSelectedCountryCodeIndex(country)];
				paymentData.setBillingPhoneCode(phoneCode);
			}
			if(paymentData.getBillingPhoneCode()!= null && paymentData.getBillingPhoneCode().length()>0){
				String phoneCode = (paymentData.getBillingPhoneCode()).split(" ")[0].trim();
				paymentData.setBillingPhoneCode(phoneCode);
			}else{
				paymentData.setBillingPhoneCode("");
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}

		// emailAddress, filled from the stored billing row and empty otherwise, is the email sent;
		// the form field is read only when it is null.
		if(emailAddress != null){
			paymentData.setBillingEmail(emailAddress);
		}else{
			paymentData.setBillingEmail(billingEmailTxt.getEditableText().toString().trim());
		}
		paymentData.setBillingAddress1(profileCreditCardDetailsVOList.get(currentSaveCardIndex).getAddress1());
		paymentData.setBillingAddress2(profileCreditCardDetailsVOList.get(currentSaveCardIndex).getAddress2());

		paymentData.setBillingCity(profileCreditCardDetailsVOList.get(currentSaveCardIndex).getCity());
		paymentData.setBillingState(profileCreditCardDetailsVOList.get(currentSaveCardIndex).getState());
		paymentData.setBillingCountry(profileCreditCardDetailsVOList.get(currentSaveCardIndex).getCountry());
		paymentData.setBillingZip(profileCreditCardDetailsVOList.get(currentSaveCardIndex).getPostalCode());

		String sessionToken = AppPreference.getAppPreference(instance, "session_token", "");
		sessionToken = sessionToken +"|"+profileCreditCardDetailsVOList.get(currentSaveCardIndex).getCardId();
		paymentData.setMobileToken(sessionToken);
		paymentData.setCreditCardID(profileCreditCardDetailsVOList.get(currentSaveCardIndex).getCardId());

		// Saved-card payments never request promotions.
		paymentData.setPromotion(false);
	}

	/* ******************************************************************
	 * RELEASE MEMORY  * 
	 * ****************************************************************/

	@Override
	public void dInitMemory() {
		// Frees the drawables of the view tree and drops every reference the screen holds. The
		// listeners and lifecycle methods above read these fields, so none of them can run
		// usefully afterward.
		unbindDrawables(findViewById(R.id.air_payment_detail_screen_main_layout));
		
		bookFlightMediator = null;
		content_identifier = null;
		travelersDetailsSO = null;
		travelersData = null;
		paymentData = null;
		hashTable = null;
		outBoundOptionVO = null;
		
		inBoundOptionVO5 = null;
		inBoundOptionVO4 = null;
		inBoundOptionVO3 = null;
		inBoundOptionVO2 = null;
		inBoundOptionVO1 = null;
		
		inBoundOptionVO = null;
		segmentRefDetailsVO=null;
		fpSearch_AirLowFaresRSVO=null;

		billingState = null;
		selectedExpiryDate = null;
		isTravelAssistSelected = null;
		isInsuranceSelected = null;
		typeOfTrip = null;
		returnAirportCode = null;
		departAirportCode = null;
		taAmount = null;
		couponCode=null;
		promoDiscount=null;
		discountCouponKey=null;
		cntKey = null;
		numInfantOnSeat = null;
		numInfantInLap = null;
		numSeniors = null;
		numChild = null;
		numAdults = null;
		creaditCardExpiryDate = null;
		selectedSegment = null;
		stateInternationalLinearLayout = null;
		stateDomesticLinearLayout = null;
		trusteLogo=null;

		creditcardlogo=null;
		veriSignImg = null;
		contactPhoneIconImg = null;
		billingPhoneIconImg = null;
		ccvInfoIconImg =null;
		contactPhoneCodeTxt = null;
		billingPhoneCodeTxt = null;
		billingCountryTxt = null;
		billingStateOtherTxt= null;
		billingStateUSOrCanadaTxt=null;
		creditCardTypeTxt=null;
		billingRetypeEmailTxt=null;
		billingEmailTxt=null;
		billingContactPhoneTxt=null;
		billingPhoneTxt=null;
		billingZipTxt=null;
		billingCityTxt=null;
		billingAddressTwoTxt=null;
		billingAddressOneTxt=null;
		creditCardExpiryDateTxt=null;
		ccvTxt=null;
		creditCardNumberTxt=null;
		cardHolderNameTxt=null;
		togglePromotionsCheckBox=null;
		tv_top_trancastion_protected_text=null;
		textView_I_have_read=null;
		textView_terms_condition_text=null;
		textView_terms_condition_text_names=null;
		textView_terms_condition_text_dates=null;
		textView_send_me_promotion=null;
		textView_contact_info_label=null;
		textView_billing_address_label=null;
		textView_billing_info_label=null;
		textView_payment_info_label=null;
		editNamesImg=null;
		termsAndCondImg=null;
		privacyPolicyImg=null;
		paymentPolicyImg=null;
		currentDate=null;
		expiryDateNew=null;
		
		profilecreditCardVO = null;
		usrProfileWithSaveCreditCardLinearlayout = null;
		usrPrflWithoutSaveCreditCardLinearLayout = null;
		usrProfileSaveCreditCardRelativelayout = null;
		usrProfileCreditCardType = null;
		usrProfileCVVNumber = null;
		usrProfileCCVInfoIcon = null;
		usrProfileCreditCardLogo = null;
		usrProfileCardholderName = null;
		usrProfileCreditCardNumber = null;
		usrProfileCardExpDate = null;
		usrPrflSaveCardOption = null;
		usrPrflBillingZipCode = null;
		usrPrflBillingAddress2 = null;
		usrPrflBillingAddress1 = null;
		usrPrflPrivacyPolicy = null;
		usrPrflPaymentPolicy = null;
		usrPrflBillingPhone = null;
		
		usrPrflSaveCardCheckBox = null;
		profileCreditCardDetailsVOList = null;
		
		
	}

	void showConnectivityCheckAlert() {
		// A non-cancelable notice whose OK does nothing more. The wallet callers check the network
		// before setting isDoubleTapFix, so an offline tap leaves the wallet free to start later.
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(instance);
		alertDialog.setInverseBackgroundForced(true);
		alertDialog.setCancelable(false);
		alertDialog.setTitle(hashTable.get("global_screentitle_cheapoair"));
		alertDialog
		.setMessage("Please check that your device is connected to the Internet.");
		alertDialog.setNegativeButton(hashTable.get("global_alertText_Ok"),
				new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {

			}
		});
		alertDialog.show();
	}

	@Override
	protected void manageBackButtonClicked() {

		// Only after names were applied in the edit dialog does going back return the edited
		// travelersData under INIT_DATA, to the parent activity when this one is embedded in one.
		if (isReturnResult) {
			Intent intent = new Intent();
			intent.putExtra("INIT_DATA", travelersData);
			if (getParent() == null) {                        
				setResult(Activity.RESULT_OK, intent); 
			} else {
				getParent().setResult(Activity.RESULT_OK, intent);
			}
		}
		super.manageBackButtonClicked();

	}

	/**
	 * Parsed in onCreate from the total travel amount, and 0 when parsing fails.
	 */
	float totalFlightPrice;
	/**
	 * Set by buyWithGoogleWallet, or lazily in onMainMenuClicked.
	 */
	AirCheckoutGWFragment google_wallet_Fragment = null;
	public void showGoogleWalletPromoCodeAlert() {
		// Asks whether to drop the GW15 discount when leaving the wallet. No keeps the coupon and
		// starts the wallet flow again behind the same network and double-tap checks. Yes clears
		// the coupon fields and sets promoDiscount to 0, so the card booking carries no discount.
		// Both buttons set alertDialog back to null.
		alertDialog = new AlertDialog.Builder(instance);
		alertDialog.setInverseBackgroundForced(true);
		alertDialog.setCancelable(false);
		alertDialog.setTitle("CheapOair");
		alertDialog.setMessage("The discount is only valid when you pay with Google Wallet.\n\nDo you wish to remove?");

		alertDialog.setNegativeButton("No", new android.content.DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {
				isPaymentWithGoogleWalletPromoCode = true;
				if(!DeviceInfoManager.isNetworkAvailable(getApplicationContext())){
					showConnectivityCheckAlert();
				}else {
					if (!isDoubleTapFix) {
						isDoubleTapFix = true;
						buyWithGoogleWallet();
					}
				}
				alertDialog = null;
			}
		});

		alertDialog.setPositiveButton("Yes", new android.content.DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {
				isPaymentWithGoogleWalletPromoCode = false;
				couponCode = "";
				discountCouponKey = "";
				promoDiscount = "0";
				alertDialog = null;
			}
		});

		alertDialog.show();
	}
	/**
	 * Feeds the traveler pick list in the edit-names dialog from the working copies, so names
	 * typed there appear in the list without touching travelersData.
	 */
	class TravelerListArrayAdapter extends BaseAdapter {
		private final Context context;
		private List<TravelerIconDetails> mValues;
		public TravelerListArrayAdapter(Context context,
				List<TravelerIconDetails> values) {
			this.context = context;
			this.mValues = values;
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A row is inflated only when no recycled view is offered; each row shows the non-null
			// names, each followed by a space.
			if (convertView == null) {
				LayoutInflater inflater = (LayoutInflater) context
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = inflater
						.inflate(R.layout.air_payment_confirmation_popup_traveler_item, parent,
								false);
			}
			TextView location_tv;
			location_tv = (TextView) convertView.findViewById(R.id.text1);
			TravelerIconDetails travler = mValues.get(position);
			if(travler != null){
				StringBuilder sb = new StringBuilder();
				if(travler.getFirstName()!= null)
					sb.append(travler.getFirstName()).append(" ");
				if(travler.getMiddleName()!= null)
					sb.append(travler.getMiddleName()).append(" ");
				if(travler.getLastName()!= null)
					sb.append(travler.getLastName()).append(" ");
				location_tv.setText(sb.toString());
			}
			return convertView;
		}
		@Override
		public int getCount() {
			return mValues.size();
		}
		@Override
		public Object getItem(int position) {
			return mValues.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Row ids are just positions; the click handler uses the position to choose which copy
			// to edit.
			return position;
		}
	}

}
