/*
 * Runs the express checkout step of a flight booking for a user with stored passengers and saved
 * cards. onCreate reads the flight details from the launching intent and keeps the stored
 * passengers whose age at departure fits the searched passenger counts. It types them by age, adds
 * one checkable row each, and shows a saved card with its billing details. onResume rebuilds the
 * price breakdown, from the normal fare breakdown or, when the price changed, from the
 * increased-price breakdown, then subtracts the fare discount and reapplies any coupon or
 * share-app discount. The protection and assistance check boxes, the coupon task and the share-app
 * result all adjust the shared totals totalCharges, totalDiscountAmount and prevCouponCodeAmount.
 * Submitting through the main menu checks the checked travelers against the searched counts and
 * the CVV, then sends a PaymentDetailsSO to BookFlightMediator.
 */
package com.fp.cheapoair.Air.View.FlightSearch;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightDetails.FlightDetailsSO;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.FpSearch_AirLowFaresRSVO;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.InBoundOptionVO;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.OutBoundOptionVO;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.SegmentRefDetailsVO;
import com.fp.cheapoair.Air.Domain.FlightSearch.PaymentDetails.PaymentData;
import com.fp.cheapoair.Air.Domain.FlightSearch.TravelersDetails.TravelerIconDetails;
import com.fp.cheapoair.Air.Mediator.FlightSearch.GetFareRulesMediator;
import com.fp.cheapoair.Base.View.BaseScreen;
import com.fp.cheapoair.UserProfile.Domain.ProfileCreditCardDetailsVO;
import com.fp.cheapoair.UserProfile.Domain.ProfileCreditCardsVO;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.MotionEvent;
import android.widget.CompoundButton;
import com.fp.cheapoair.Air.Service.FlightSearch.FlightUtility;
import com.fp.cheapoair.Base.Mediator.AbstractMediator;
import com.fp.cheapoair.Base.Mediator.AppPreference;
import com.fp.cheapoair.Base.Service.AnalyticsTrackingUtility;
import com.fp.cheapoair.Base.Service.DataCache;
import com.fp.cheapoair.Base.Service.DataManager.DatabaseUtility;
import com.fp.cheapoair.Base.Service.DeviceInfoManager.DeviceInfoManager;
import com.fp.cheapoair.Base.Service.FileReadWriteUtility;
import com.fp.cheapoair.Base.Service.ServiceUtilityFunctions;
import com.fp.cheapoair.Base.View.RetrieveScreenContent;
import com.fp.cheapoair.Base.View.WebsiteDisplayScreen;
import com.fp.cheapoair.CheapoairConfiguration;
import com.fp.cheapoair.R;
import android.view.WindowManager;
import com.fp.cheapoair.Air.Domain.FlightSearch.PaymentDetails.PaymentDetailsSO;
import com.fp.cheapoair.Air.Mediator.FlightSearch.BookFlightMediator;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import com.fp.cheapoair.Base.View.ScreenValidityFunctions;
import java.text.ParseException;
import android.content.DialogInterface;
import com.fp.cheapoair.Air.Domain.FlightSearch.PromoCode.PromoCouponSO;
import android.content.Context;
import android.view.LayoutInflater;
import com.fp.cheapoair.Air.Domain.FlightSearch.ShareApp.ShareAppTotalPromotionalDiscountSO;
import com.fp.cheapoair.Base.Domain.DomainBase;
import com.fp.cheapoair.Base.Mediator.BaseParser;
import java.io.StringReader;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.ViewGroup;
import android.view.Window;
import com.fp.cheapoair.Air.Domain.FlightSearch.ShareApp.ShareAppDiscountSO;
import com.fp.cheapoair.Air.Mediator.FlightSearch.PromoCouponParser;
import com.fp.cheapoair.Air.Service.FlightSearch.AirService;
import com.fp.cheapoair.Base.Mediator.CustomProgressDialog;
import java.util.List;


/**
 * Money values are held as floats and turned into two-decimal strings only for display or for the
 * request object. The price methods rebuild the totals from zero on each onResume, so any discount
 * that is not part of the fare breakdown must be reapplied after they run.
 */
public class ExpressCheckoutScreen extends BaseScreen{
	
	
	
	
	/* Private member Declaration */
	private LinearLayout add_traveler_layout;
	private TextView tv_traveler_label;
	/**
	 * Set to the holder of the last recycled row read in the adapter's getView, and cleared in
	 * dInitMemory.
	 */
	private ViewHolder viewHolder;
	/**
	 * Guards onMainMenuClicked against a second submit. It is reset in onStart, whenever the
	 * window regains focus, and when validation fails.
	 */
	private boolean isMainMenuClicked = false;
	
	/**
	 * Built over userProfilePassengerList, but not attached to a list view. onCreate calls its
	 * getView once per passenger and adds each returned row straight into add_traveler_layout.
	 */
	private ArrayAdapter<TravelerIconDetails> listAdapter;
	
	
	/**
	 * Stored passengers read from the database and then filtered in place in onCreate. The check
	 * state of each entry is what validateScreenData, getTextForNamesFoReview and
	 * onMainMenuClicked read to know who is travelling.
	 */
	private ArrayList<TravelerIconDetails>	userProfilePassengerList;
	
	/**
	 * Array copy of creditCardAliasNameList, used as the items of the card picker dialog. It stays
	 * null when no usable saved card was loaded, and then the picker does not open.
	 */
	public String[] creditCardAliasNameStringList;
	
	
	/* Holder for one traveler row: its check box, label and divider line */
	private static class ViewHolder {

		private CheckBox checkBox;

		private TextView textView;
		
		private View dividerLine;

		public ViewHolder(final CheckBox checkBox, final TextView textView, View dividier) {

			this.checkBox = checkBox;

			this.textView = textView;
			
			this.dividerLine = dividier;

		}

		public CheckBox getCheckBox() {
			return checkBox;
		}

		public TextView getTextView() {
			return textView;
		}
		
		public View getDivierLine() {			
			return dividerLine;
		}

	}
	
	
	/**
	 * Sum of the five searched passenger counts. The validation messages use it to choose between
	 * "passenger" and "passengers".
	 */
	int total_travelers = 0;
	
	

	
	/**
	 * Position in profileCreditCardDetailsVOList of the card on display, which is the card the
	 * booking is paid with. onCreate sets it to the last card flagged default, or leaves it at 0
	 * when none is flagged. The picker dialog changes it through showDefaultCreditCardInfo.
	 */
	int currentSaveCardIndex = 0;
	
	/**
	 * Aliases of the usable saved cards, in the same order as profileCreditCardDetailsVOList, so a
	 * dialog position indexes both lists.
	 */
	ArrayList<String> creditCardAliasNameList = new ArrayList<String>();
	
	ArrayList<ProfileCreditCardDetailsVO> profileCreditCardDetailsVOList;
	
	
	
	
	OutBoundOptionVO outBoundOptionVO;
	/**
	 * Inbound options copied from the flight details and passed on unchanged to the
	 * PaymentDetailsSO. The first one also drives the round-trip alerts and dates.
	 */
	InBoundOptionVO inBoundOptionVO,inBoundOptionVO1, inBoundOptionVO2, inBoundOptionVO3, inBoundOptionVO4, inBoundOptionVO5;
	SegmentRefDetailsVO segmentRefDetailsVO;
	FlightDetailsSO flightDetailsSO;
	ProfileCreditCardsVO profilecreditCardVO;
	PaymentData paymentData;
	
	FpSearch_AirLowFaresRSVO fpSearch_AirLowFaresRSVO;
	
	
	/**
	 * Localized screen text keyed by content identifier. It is loaded in onCreate and reloaded in
	 * onStart.
	 */
	Hashtable<String, String> hashTable;
	
	
	/**
	 * Last position picked in the card dialog. It is written to and read back from the saved
	 * instance state only on API level 11 and above.
	 */
	int indexCreditCardAliasList;
	
	
	String CntKey;
	
	/**
	 * noInsuranceCost is set to "0.00" in onCreate and shown in every insurance cell while
	 * protection is off.
	 */
	String selectedSegment, noInsuranceCost, promoDiscount, discountAmount, couponAmount, taAmount; 
	String typeOfTrip;
	GregorianCalendar selectedDepartDate;
	String departAirportCode;
	String returnAirportCode;
	String couponCode;
	
	
	/**
	 * Positive discount amount returned for the last coupon or share-app request. A negative
	 * server value has its sign flipped before it is stored here.
	 */
	float couponCodeDiscountAmount;
	
	/**
	 * Discount response key from the coupon service, sent with the booking. It is cleared whenever
	 * the discount is rejected, cancelled or dropped.
	 */
	String discountCouponKey;
	
	/**
	 * totalCharges is the fare total with discounts taken off. Insurance and travel assistance
	 * stay in separate totals and are added only when their flags are set, in
	 * displayTAandInsurence, manageShareAppDiscount and the coupon apply button.
	 */
	float totalCharges, totalInsuranceCost, totalTravelAssistCost;
	
	/**
	 * These flags mirror the two check boxes. The check box listeners flip them instead of reading
	 * isChecked, and onResume resyncs them from the boxes.
	 */
	boolean isInsuranceSelected = false;
	boolean isTravelAssistSelected = false;
	/**
	 * Blocks repeated fare-rule taps until the window regains focus.
	 */
	boolean isFareRulesSelected = false;
	boolean isShareAppDiscountApplied = false;
	
	/**
	 * Per-passenger fare discounts summed by the price methods. Applying a coupon or share-app
	 * discount adds this back into totalCharges and zeroes it, so that discount replaces the fare
	 * discount instead of stacking on it.
	 */
	float totalDiscountAmount = 0.0f;
	/**
	 * Fare discount captured by showTotalCharge. The coupon dialog and the share-app screen show
	 * the coupon amount minus this value. For example, a fare discount of 10 and a coupon of 25
	 * show $15.00.
	 */
	float initialDiscount = 0.0f;
	/**
	 * Coupon amount currently taken off totalCharges. Applying a new coupon first adds this back,
	 * so two coupons never both count.
	 */
	float prevCouponCodeAmount = 0.0f;
	/**
	 * Code and key of the last coupon the user applied. The cancel button of a later coupon dialog
	 * restores them.
	 */
	String appliedCouponCode = "", appliedCouponKey = "";
	
	String couponDiscountResponseKey = "";
	
	/* Passenger type keys */
	private final String TYPE_ADULT = "adult";
	private final String TYPE_SENIOR = "senior";
	private final String TYPE_CHILD = "child";
	private final String TYPE_INFANT_LAP = "infantonlap";
	private final String TYPE_INFANT_SEAT = "infantonseat";
	

	
	
	
	
	/*
	 * 
	 * Layout elements
	 * 
	 */
	
	TextView tv_termsAndCondition, tv_paymentInfoLabel, tv_I_have_read, tv_terms_condition_text, textView_terms_condition_text_dates, textView_terms_condition_text_names,
	usrProfileCardholderName, usrProfileCardExpDate, usrProfileCreditCardNumber, usrPrflBillingAddress1, usrPrflBillingAddress2,
	usrPrflBillingPhone, usrPrflEmailAddress, usrPrflPaymentPolicy, usrPrflPrivacyPolicy, usrPrflBillingZipCode;
	
	EditText usrProfileCreditCardType, usrProfileCVVNumber; 
			
	ImageView usrProfileCreditCardLogo, usrProfileCCVInfoIcon;
	
	CheckBox toggleInsurance, toggleTravelAssist;
	
	TextView textView_fare_rules_link, textView_baggage_msg, textView_baggage_fee_link, txtAlternateDate, txtBaggageAlert;
	TextView tvInsuranceLabel, tvInsuranceAmount, tvTrvlInsuranceLabel, tvTrvlAssistLabel, travelAssitPrice;
	ImageView tvTrvlInsuranceInfo, tvTrvlAssistInfo;
	
	TextView txtAirportChange, txtDifferentAirport, txtDifferentReturnAirport;
	
	TextView tvPriceDetailLabel, tvPriceDetailSublabel, tvBasePriceLabel, tvTaxesFessLabel, totalChargeValue;
	TextView tvCouponCodeLabel, tvDiscountAmount, tvDiscountLabel, tvShareAppLabelDiscount;
	
	
	TextView insuranceAdult, insuranceChild, insuranceSenior, insuranceInfantOnSeat, insuranceInfantOnLap;
	LinearLayout layoutAdult, layoutChild, layoutSenior, layoutInfantLap, layoutInfantSeat;
	
	
	

	
	LinearLayout layout_AirportChange_alert, layoutDiscount, layout_differentReturnAirport, layout_alertMessage,
	layout_alternateDate, layout_Baggage_Alert;
	
	
	
	TextView basePriceTxtAdult, basePriceTxtChild, basePriceTxtLapInfant, basePriceTxtSeatInfant, basePriceTxtSenior;
	
	TextView passengerDescTxtAdult, passengerDescTxtChild, passengerDescTxtLapInfant, passengerDescTxtSeatInfant,
	passengerDescTxtSenior;
	
	TextView taxesTxtAdult, taxesTxtChild, taxesTxtLapInfant, taxesTxtSeatInfant, taxesTxtSenior;
	
	TextView tvtotalFees, taxes_fee_icon;
	
	
	LinearLayout  
	layout_different_airport;
	
	
	String numAdults, numSeniors, numChild, numInfantOnSeat, numInfantInLap;
	
	int countAdults, countSeniors, countChild, countInfantOnSeat, countInfantInLap;
	
	
	/**
	 * Keys passed to RetrieveScreenContent.getContent to fill hashTable. The text lookups on this
	 * screen use keys from this list, so a new label needs its key added here.
	 */
	String[] content_identifier = {
			"flightPriceSummaryScreen_textlabel_priceDetail",
			"flightPriceSummaryScreen_textlabel_priceDetailSunLabel",
			
			"flightPriceSummaryScreen_textlabel_basePrice",
			"flightPriceSummaryScreen_textlabel_taxesFess",
			"flightPriceSummaryScreen_textlabel_totalFees",
			"flightPriceSummaryScreen_screenTitle_taxFessWebScreen",
			
			"global_textlabel_protection",
			"global_buttonText_taxesNFees",
			
			"global_textLabel_adult",
			"global_textLabel_adults",
			"global_textLabel_child",
			"global_textLabel_children",
			"global_textLabel_infantInLap",
			"global_textLabel_infantsInLap",
			"global_textLabel_infantOnSeat",
			"global_textLabel_infantsOnSeat",
			"global_textLabel_senior",
			"global_textLabel_seniors",
			
			"global_buttonText_back",
			"global_menuLabel_done",
			
			"global_screenTitle_baggageFess",
			"global_textLabel_baggagemsg",
			"global_imageLabel_baggageFees",
			"global_alertText_Ok",
			"global_menuLabel_submit",
			"global_screentitle_cheapoair",
			"flightPriceSummaryScreen_screenTitle_tvlAssistWebScreen",
			"global_screenLabel_alternateDateAlert",
			"global_screenLabel_baggageAlert",
			
			   "priceSummaryScreen_infoText_enterPromoCode",
			   "priceSummaryScreen_loadingMsg_gettingDiscount",
			   "priceSummaryScreen_infoText_promoCodeError",
			   "priceSummaryScreen_infoText_havePromoCode",
			   "priceSummaryScreen_infoHeading_discount",
			   "priceSummaryScreen_infoHeading_promoCode",
			   "priceSummaryScreen_btnText_apply",
			   "priceSummaryScreen_screenText_instantDiscountPromo",
			   "priceSummaryScreen_btnText_applyPromoCode",
			   "priceSummaryScreen_btnText_shareApp",
			   "priceSummaryScreen_label_shareApp_discount",
			   "share_app_discount_label",
			   "base_httpRequest_errorMsg_101",
			   "baseScreen_btntxt_cancel",
			   "paymentDetailScreen_textLabel_paymentInfoLabel", 
				"paymentDetailScreen_infoText_ccvInfo", 
				"paymentDetailScreen_textLabel_terms_and_condition_text", 
				"paymentDetailScreen_textLabel_IHaveRead", 
				"paymentDetailScreen_hint_creditCCV", 
				"paymentDetailScreen_validate_null_ccv", 
				"paymentDetailScreen_validate_ccv", 
				"paymentDetailScreen_dialogTitle_creditCardType", 
				"global_textlabel_info", 
				"global_buttonText_paymentPolicy", 
				"global_buttonText_privacyPolicy", 
				"global_buttonText_termsNConditions", 
				"global_screenTitle_paymentPolicy", 
				"global_screenTitle_privacyPolicy", 
				"global_screenTitle_termCondition",				
				"paymentDetailScreen_textLabel_terms_and_condition_text_dates",
				"paymentDetailScreen_textLabel_terms_and_condition_text_names",
				"global_imageLabel_depart",
				"global_imageLabel_return",
				"global_screenText_flight",
				"paymentDetailScreen_textLabel_terms_and_condition_text_names_non_flex"
	};
	
	
	
	
	
	/* Share App related Bundle and Request/ Response Code */
	
	static int REQUEST_CODE_FOR_SHARE_APP_OPTIONS = 100;
	
	/**
	 * Result codes from the share-app option screen, checked in onActivityResult. Email and
	 * Facebook count as success and apply the discount; any other code clears the coupon state.
	 */
	static int RESPONSE_CODE_SHARE_APP_VIA_EMAIL_SUCCESSFULL = 100;
	static int RESPONSE_CODE_SHARE_APP_VIA_FACEBOOK_SUCCESSFULL = 200;
	static int RESPONSE_CODE_SHARE_APP_CANCEL_OR_FAIL = 300;
	static String SHARE_APP_BUNDLE_KEY = "SHARE_APP_DISCOUNT";
	
	
	
	
	/**
	 * Running coupon and share-app tasks, kept so that dInitMemory can cancel them.
	 */
	ClsCouponCode clsCouponCode = null;
	ClsShareApp clsShareApp = null;
	
	/**
	 * Two-decimal total including the selected add-ons and discounts. It is set by
	 * displayTAandInsurence and the coupon apply button, and sent as the total product price.
	 */
	String totalTravelAmount = "0";
	
	/**
	 * Non-null while the card picker dialog is open, so a second touch does not open another. It
	 * is reset to null when a card is picked or the dialog is cancelled.
	 */
	AlertDialog.Builder alertCreditCardAliasList = null;
	
	/**
	 * Set to true when parseServerResponse throws. The tasks read it to choose the message for an
	 * unparsable response.
	 */
	public boolean errorWithParsing = false;
	
	
	
	/*
	 * For Fare Rules 
	 * 
	 */
	
	GetFareRulesMediator fareRulemediator;

	/**
	 * Screen setup. The text table is loaded first because the alerts, listeners and dialogs read
	 * it. The passenger counts come next because the traveler filter needs them, and the price
	 * rows are hidden until onResume fills them.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState, R.layout.air_express_checkout_screen);
		hashTable = RetrieveScreenContent.getContent(content_identifier,this);
		

		Intent myIntent = getIntent();

		// The flight details come from the INIT_DATA extra. The counts arrive as strings, so a
		// non-numeric count makes parseInt throw NumberFormatException here.
		flightDetailsSO = (FlightDetailsSO)myIntent.getExtras().get("INIT_DATA");

		if(flightDetailsSO != null)
		{
		        segmentRefDetailsVO = flightDetailsSO.getSegmentRefDetailsVO();

			numAdults = flightDetailsSO.getNumAdults();
			numChild = flightDetailsSO.getNumChild();
			numSeniors = flightDetailsSO.getNumSeniors();
			numInfantInLap = flightDetailsSO.getNumInfantInLap();
			numInfantOnSeat = flightDetailsSO.getNumInfantOnSeat();
			taAmount = flightDetailsSO.getTAAmount();

			CntKey = flightDetailsSO.getCntKey();
			departAirportCode = flightDetailsSO.getDepartAirportCode();
			returnAirportCode = flightDetailsSO.getReturnAirportCode();
			outBoundOptionVO = flightDetailsSO.getOutBoundOptionVO();
			inBoundOptionVO = flightDetailsSO.getInBoundOptionVO();
			inBoundOptionVO1 =  flightDetailsSO.getInBoundOptionVO1();
			inBoundOptionVO2 = flightDetailsSO.getInBoundOptionVO2();
			inBoundOptionVO3 = flightDetailsSO.getInBoundOptionVO3();
			inBoundOptionVO4 = flightDetailsSO.getInBoundOptionVO4();
			inBoundOptionVO5 = flightDetailsSO.getInBoundOptionVO5();
			selectedSegment = flightDetailsSO.getSelectedSegment();
			typeOfTrip = flightDetailsSO.getTypeOfTrip();
			selectedDepartDate = flightDetailsSO.getSelectedDepartDate();
			
			// Integer copies are used by the traveler filter, age typing and validation. The
			// string fields stay in use because the price methods compare them with "0".
			countAdults=Integer.parseInt(numAdults);
			countChild=Integer.parseInt(numChild);
			countSeniors=Integer.parseInt(numSeniors);
			countInfantInLap=Integer.parseInt(numInfantInLap);
			countInfantOnSeat=Integer.parseInt(numInfantOnSeat);

		}

		// The search response is taken from the in-memory cache, or else read back from the
		// serialized file. getTextForDatesFoReview uses it to look up multi-city inbound options
		// by ID.
		if (DataCache.getFromCache("flightsearchdata") != null)
			fpSearch_AirLowFaresRSVO = (FpSearch_AirLowFaresRSVO) DataCache.getFromCache("flightsearchdata");
		else
			fpSearch_AirLowFaresRSVO = (FpSearch_AirLowFaresRSVO) FileReadWriteUtility.readSerilizedData("airSearchData");

		//adding traveler labels starts
		total_travelers = countAdults + countChild + countInfantInLap + countInfantOnSeat + countSeniors;
		// Computed just before this point, total_travelers counts every searched passenger of all
		// five types.
		tv_traveler_label = (TextView) findViewById(R.id.air_exp_checkout_traveler_detail_section);
		add_traveler_layout = (LinearLayout) findViewById(R.id.air_exp_checkout_trvl_detail_layout);
		if(add_traveler_layout != null)
		{
			// Clears any rows already in the layout before one row per remaining passenger is
			// added below.
			add_traveler_layout.removeAllViews();
		}

		// May return null. Every later use of the list in this screen is guarded by a null check.
		userProfilePassengerList = DatabaseUtility.getPreviousPassengersFromDB(this);

		// filtering the passengers that doesn't meet the requirement
		if (userProfilePassengerList != null) {
			// After a removal, incremt-- lets the next passenger, which has shifted into the freed
			// index, be checked instead of skipped. Passengers with no date of birth are never
			// filtered out.
			for (int incremt = 0 ; incremt < userProfilePassengerList.size(); incremt++) {
				TravelerIconDetails passengerToBeAdded = userProfilePassengerList.get(incremt);
				String actualDateTime = passengerToBeAdded.getDob();
				if (actualDateTime != null && actualDateTime.trim().length() > 0) {
					// age in years, from the seconds between birth and departure
					double passengerAge = ServiceUtilityFunctions
							.getTimeDifferenceinSeconds(segmentRefDetailsVO.getDepartDate(),
									actualDateTime)/3.1556952E07;

					// Seniors requested with no adults removes every passenger over 12 and under
					// 65. Children and infants are left to the checks below.
					if (countAdults == 0 && countSeniors != 0 && passengerAge > 12 && passengerAge <65) {
						userProfilePassengerList.remove(incremt--);
						continue;
					}
					
					// With neither adults nor seniors searched, everyone older than 12 up to 108
					// is dropped. For example, a search for 1 child and 1 lap infant keeps ages 8
					// and 1 and drops age 30.
					if (passengerAge > 12 && passengerAge <= 108 && countAdults == 0 && countSeniors == 0) {
						userProfilePassengerList.remove(incremt--);
						continue;
					}
					// Children, above 2 up to 12, are dropped when no child was searched. For
					// example, with 2 adults searched, a stored 8-year-old is removed.
					if (passengerAge >  2 && passengerAge <= 12 && countChild == 0) {
						userProfilePassengerList.remove(incremt--);
						continue;
					}
					// Infants, from 0 up to 2, are dropped only when neither infant type was
					// searched.
					if(passengerAge >= 0 && passengerAge <=2 && countInfantInLap == 0 && countInfantOnSeat == 0){
						userProfilePassengerList.remove(incremt--);
						continue;
					}
				}
			}
		}

		// The adapter wraps the filtered list itself, so later check-state changes made through
		// the rows are visible through userProfilePassengerList.
		if (userProfilePassengerList != null) {
			listAdapter = new TravelerArrayAdapter(instance, userProfilePassengerList);
		}
		// assigning the traveler type by age and adding the traveler views
		if (userProfilePassengerList != null) {
			// The type set here is what validateScreenData counts and what updateServerReqArray
			// turns into request values. A passenger whose age falls outside every range gets no
			// type and is never counted.
			for (int incremt = 0 ; incremt < userProfilePassengerList.size(); incremt++) {
				TravelerIconDetails passengerToBeAdded = userProfilePassengerList.get(incremt);
				String actualDateTime = passengerToBeAdded.getDob();
				
				// The age is recomputed from the same departure date and date of birth as in the
				// filter loop.
				double passengerAge = ServiceUtilityFunctions
						.getTimeDifferenceinSeconds(segmentRefDetailsVO.getDepartDate(),
								actualDateTime)/3.1556952E07;
		
				 // When both adults and seniors were searched, over 65 becomes SENIOR and the rest
				 // ADULT. Otherwise everyone over 12 takes the one searched type. For example, a
				 // 70-year-old is SENIOR with 1 adult plus 1 senior searched, but ADULT when only
				 // adults were searched.
				 if (passengerAge > 12 && passengerAge <= 108){
					 if (countSeniors > 0 && countAdults > 0) {
						if (passengerAge > 65)
						    passengerToBeAdded.setTravelerType("SENIOR");
						else
						   	passengerToBeAdded.setTravelerType("ADULT");
					}
					else if (countAdults > 0 ) {
					    passengerToBeAdded.setTravelerType("ADULT");
					}
					else if (countSeniors > 0) {
					    passengerToBeAdded.setTravelerType("SENIOR");
					}
				}
				else if(passengerAge >  2 && passengerAge <= 12) {
					passengerToBeAdded.setTravelerType("CHILD");
				}
				else if(passengerAge >  0 && passengerAge <= 2 && countInfantInLap > 0){
					// Lap infant is preferred whenever any lap infant was searched. Otherwise an
					// infant is typed as on-seat. An age of exactly 0 matches neither branch here.
					passengerToBeAdded.setTravelerType("INFANTINLAP");
				}
				else if(passengerAge >  0 && passengerAge <= 2){
					passengerToBeAdded.setTravelerType("INFANTONSEAT");
				}
				// Passing null as convertView makes each row inflate a new view with its own
				// holder and click listener.
				add_traveler_layout.addView(listAdapter.getView(incremt, null, add_traveler_layout));
			}
		}
		//Adding traveler labels ends

		layout_alertMessage = (LinearLayout) findViewById(R.id.air_exp_checkout_layout_alters_meesage);
		layout_alternateDate = (LinearLayout) findViewById(R.id.air_exp_checkout_layout_for_alternate_date);
		layout_different_airport = (LinearLayout) findViewById(R.id.air_exp_checkout_layout_different_airport);
		layout_differentReturnAirport = (LinearLayout) findViewById(R.id.air_exp_checkout_layout_different_return_airport);
		layout_Baggage_Alert = (LinearLayout) findViewById(R.id.air_exp_checkout_layout_baggage_alert);
		layout_AirportChange_alert = (LinearLayout) findViewById(R.id.air_exp_checkout_layout_for_airport_change);
		txtAlternateDate = (TextView) findViewById(R.id.air_exp_checkout_txt_alternate_date_txt);
		txtDifferentAirport = (TextView) findViewById(R.id.air_exp_checkout_txt_different_airport_txt);
		txtDifferentReturnAirport = (TextView) findViewById(R.id.air_exp_checkout_txt_different_return_airport_txt);
		txtBaggageAlert = (TextView) findViewById(R.id.air_exp_checkout_txt_BaggageAlert);
		txtAirportChange = (TextView) findViewById(R.id.air_exp_checkout_txt_airport_change_txt);

		tv_paymentInfoLabel = (TextView) findViewById(R.id.air_exp_checkout_payment_detail_section);

		tv_terms_condition_text = (TextView) findViewById(R.id.air_exp_chkout_terms_condition_text);
		tv_I_have_read = (TextView) findViewById(R.id.air_exp_chkout_I_have_read);
		tv_termsAndCondition = (TextView) findViewById(R.id.air_exp_chkout_terms_conditions_button);
		textView_terms_condition_text_dates = (TextView) findViewById(R.id.air_exp_chkout_terms_condition_text_dates);
		textView_terms_condition_text_names = (TextView) findViewById(R.id.air_exp_chkout_terms_condition_text_names);

		// Input Text for Credit Card Info
		usrProfileCreditCardType = (EditText) findViewById(R.id.air_exp_chkout_pmt_dtl_save_card_credit_card_type);
		usrProfileCreditCardLogo= (ImageView) findViewById(R.id.air_exp_chkout_pmt_dtl_save_card_cc_logo);
		usrProfileCVVNumber = (EditText) findViewById(R.id.air_exp_chkout_pmt_dtl_save_card_credit_ccvNumber);
		usrProfileCCVInfoIcon = (ImageView) findViewById(R.id.air_exp_chkout_pmt_dtl_save_card_ccv_info_icon);

		usrProfileCardholderName = (TextView) findViewById(R.id.air_exp_chkout_pmt_dtl_save_card_credit_card_holder_name);
		usrProfileCreditCardNumber = (TextView) findViewById(R.id.air_exp_chkout_pmt_dtl_save_card_credit_card_holder_number);
		usrProfileCardExpDate = (TextView) findViewById(R.id.air_exp_chkout_pmt_dtl_save_card_card_validate_date);

		// Input Text for Billing details
		usrPrflBillingAddress1 = (TextView) findViewById(R.id.air_exp_chkout_pmt_dtl_save_card_billing_address1);
		usrPrflBillingAddress2 = (TextView) findViewById(R.id.air_exp_chkout_pmt_dtl_save_card_billing_address2);
		usrPrflBillingZipCode = (TextView) findViewById(R.id.air_exp_chkout_pmt_dtl_save_card_billing_zip_code);
		usrPrflBillingPhone = (TextView) findViewById(R.id.air_exp_chkout_pmt_dtl_save_card_billing_phone);
		usrPrflEmailAddress = (TextView) findViewById(R.id.air_exp_chkout_pmt_dtl_save_card_billing_email);
		usrPrflPaymentPolicy = (TextView) findViewById(R.id.air_exp_chkout_pmt_dtl_save_card_payment_policy);
		usrPrflPrivacyPolicy = (TextView) findViewById(R.id.air_exp_chkout_pmt_dtl_save_card_privacy_policy);

		// Saved cards come from the serialized profile data. They are used only when a user GUID
		// preference exists and the list is not empty; otherwise the card fields stay blank.
		profilecreditCardVO = (ProfileCreditCardsVO) ServiceUtilityFunctions.readSerilizableData("userprofiledata"); 
		if (AppPreference.getAppPreference(instance, "user_guid", null) != null && profilecreditCardVO !=null && profilecreditCardVO.getProfileCreditCardDetailsVOArray() != null  && profilecreditCardVO.getProfileCreditCardDetailsVOArray().size() > 0)
		{
			ArrayList<ProfileCreditCardDetailsVO> savedCards = profilecreditCardVO.getProfileCreditCardDetailsVOArray();
			profileCreditCardDetailsVOList = new ArrayList<ProfileCreditCardDetailsVO>();
			for(int count=0; count<savedCards.size(); count++)
			{
				// Only cards with both a number and an alias are offered, and
				// profileCreditCardDetailsVOList keeps just those cards, so its positions match
				// the alias list.
				if(savedCards.get(count).getCardNumber() != null && savedCards.get(count).getCardNumber().length()>0 && savedCards.get(count).getAlias() != null && savedCards.get(count).getAlias().length()>0 )
				{
					profileCreditCardDetailsVOList.add(savedCards.get(count));
					creditCardAliasNameList.add(savedCards.get(count).getAlias());

					// If more than one card is flagged default, the last one wins.
					if(savedCards.get(count).getIsDefault().equalsIgnoreCase("true"))
						currentSaveCardIndex = profileCreditCardDetailsVOList.size() - 1;
				}
			}
			// The dialog's item positions match profileCreditCardDetailsVOList because both were
			// filled in the same step.
			creditCardAliasNameStringList = creditCardAliasNameList.toArray(new String[creditCardAliasNameList.size()]);
			// Fills the card and billing views for the chosen card and clears the CVV field.
			showDefaultCreditCardInfo(currentSaveCardIndex);
		}

		// Selecting the saved credit card
		usrProfileCreditCardType.setOnTouchListener(new View.OnTouchListener() {

			// Returning true consumes every touch, so the field's own text editing never runs. The
			// picker opens only on finger lift, and focus is requested by hand.
			public boolean onTouch(View v, MotionEvent event) {
				if(event.getAction() == MotionEvent.ACTION_UP) {
					usrProfileCreditCardType.requestFocus();
					manageCreditCardTypeForUserProfileSaveCard();
				}
				return true;
			}
		});

		// Popup on CCV info Icon
		usrProfileCCVInfoIcon.setOnClickListener(new View.OnClickListener() {

			public void onClick(View arg0) {
				AbstractMediator.showPopupForMessageDisplay(instance, hashTable.get("global_textlabel_info"), hashTable.get("paymentDetailScreen_infoText_ccvInfo"), hashTable.get("global_alertText_Ok"));
			}
		});

		// Each policy link opens a web view on a configured link picked by index, titled with the
		// localized policy heading.
		usrPrflPaymentPolicy.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				WebsiteDisplayScreen webScreen = new WebsiteDisplayScreen();
				AbstractMediator.pushWebViewScreen(instance, webScreen, SCREEN_WEB_VIEW, CheapoairConfiguration.getWeblinkURL(1), hashTable.get("global_screenTitle_paymentPolicy"), hashTable.get("global_screenTitle_paymentPolicy"), hashTable.get("global_buttonText_back"), hashTable.get("global_menuLabel_done"), "You can use pinch to zoom to view finer print.", null);
			}
		});

		usrPrflPrivacyPolicy.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				WebsiteDisplayScreen webScreen = new WebsiteDisplayScreen();
				AbstractMediator.pushWebViewScreen(instance, webScreen, SCREEN_WEB_VIEW, CheapoairConfiguration.getWeblinkURL(2), hashTable.get("global_screenTitle_privacyPolicy"), hashTable.get("global_screenTitle_privacyPolicy"), hashTable.get("global_buttonText_back"), hashTable.get("global_menuLabel_done"), "You can use pinch to zoom to view finer text.", null);
			}
		});

		//// on clicking term and condition
		tv_termsAndCondition.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				WebsiteDisplayScreen webScreen = new WebsiteDisplayScreen();
				AbstractMediator.pushWebViewScreen(instance, webScreen, SCREEN_WEB_VIEW, CheapoairConfiguration.getWeblinkURL(3), hashTable.get("global_screenTitle_termCondition"), hashTable.get("global_screenTitle_termCondition"), hashTable.get("global_buttonText_back"), hashTable.get("global_menuLabel_done"), "You can use pinch to zoom to view finer print.", null);
			}
		});

		tvPriceDetailLabel = (TextView)findViewById(R.id.air_exp_chkout_price_details_label);
		tvPriceDetailSublabel = (TextView)findViewById(R.id.air_exp_chkout_price_details_subLabel);
		taxes_fee_icon = (TextView)findViewById(R.id.air_exp_chkout_price_dtls_tax_fees_btn);

		textView_baggage_msg = (TextView)findViewById(R.id.air_exp_chkout_price_dtls_baggage_messgae);
		textView_baggage_fee_link = (TextView)findViewById(R.id.air_exp_chkout_price_dtls_baggage_link);
		textView_fare_rules_link = (TextView)findViewById(R.id.air_exp_chkout_fare_rules_link);

		tvBasePriceLabel = (TextView)findViewById(R.id.air_exp_chkout_price_dtl_base_price_label);
		tvTaxesFessLabel = (TextView)findViewById(R.id.air_exp_chkout_price_dtls_tax_fees);
		tvInsuranceLabel = (TextView)findViewById(R.id.air_exp_chkout_price_dtls_insurance_label);
		tvTrvlInsuranceLabel = (TextView)findViewById(R.id.air_exp_checkout_tv_insurance_label);
		tvInsuranceAmount = (TextView)findViewById(R.id.air_exp_checkout_tv_insurance_amount);
		tvTrvlInsuranceInfo = (ImageView)findViewById(R.id.air_exp_chkout_insurance_info_icon);
		toggleInsurance=(CheckBox) findViewById(R.id.air_exp_checkout_cb_insuracne);

		tvTrvlAssistLabel = (TextView)findViewById(R.id.air_exp_checkout_tv_trvl_asssit_label);
		travelAssitPrice = (TextView)findViewById(R.id.air_exp_checkout_tv_trvl_assist_amount);
		// Shows the per-traveler assistance price. manageDrawTA adds the same amount to each tax
		// cell when assistance is selected.
		travelAssitPrice.setText("(" + '$' + taAmount + ")");

		tvTrvlAssistInfo = (ImageView)findViewById(R.id.air_exp_chkout_trvl_assist_info_icon);
		toggleTravelAssist=(CheckBox) findViewById(R.id.air_exp_checkout_cb_trvl_assist);

		layoutAdult = (LinearLayout)findViewById(R.id.air_exp_chkout_price_dtls_adult_layout);
		passengerDescTxtAdult = (TextView)findViewById(R.id.air_exp_chkout_price_dtls_adult_label);
		basePriceTxtAdult = (TextView)findViewById(R.id.air_exp_chkout_price_dtls_adult_base_price);
		taxesTxtAdult = (TextView)findViewById(R.id.air_exp_chkout_price_dtls_adult_taxes);
		insuranceAdult = (TextView)findViewById(R.id.air_exp_chkout_price_dtls_adult_insurance);

		layoutSenior = (LinearLayout)findViewById(R.id.air_exp_chkout_price_dtls_senior_layout);
		passengerDescTxtSenior = (TextView)findViewById(R.id.air_exp_chkout_price_dtls_senior_label);
		basePriceTxtSenior = (TextView)findViewById(R.id.air_exp_chkout_price_dtls_senior_base_price);
		taxesTxtSenior = (TextView)findViewById(R.id.air_exp_chkout_prc_dtls_senior_taxes);
		insuranceSenior = (TextView)findViewById(R.id.air_exp_chkout_price_dtls_senior_insurance);

		layoutChild = (LinearLayout)findViewById(R.id.air_exp_chkout_price_dtls_child_layout);
		passengerDescTxtChild = (TextView)findViewById(R.id.air_exp_chkout_price_dtls_children_label);
		basePriceTxtChild = (TextView)findViewById(R.id.air_exp_chkout_price_dtls_children_base_price);
		taxesTxtChild = (TextView)findViewById(R.id.air_exp_chkout_price_dtls_children_taxes);
		insuranceChild = (TextView)findViewById(R.id.air_exp_chkout_price_dtls_children_insurance);

		layoutInfantSeat = (LinearLayout)findViewById(R.id.air_exp_chkout_price_dtls_infant_on_seat_layout);
		passengerDescTxtSeatInfant = (TextView)findViewById(R.id.air_exp_chkout_price_dtls_infant_seat_label);
		basePriceTxtSeatInfant = (TextView)findViewById(R.id.air_exp_chkout_price_dtls_infant_seat_base_price);
		taxesTxtSeatInfant = (TextView)findViewById(R.id.air_exp_chkout_price_dtls_infant_seat_taxes);
		insuranceInfantOnSeat = (TextView)findViewById(R.id.air_exp_chkout_price_dtls_infant_seat_insurance);

		layoutInfantLap = (LinearLayout)findViewById(R.id.air_exp_chkout_price_dtls_infant_on_lap_layout);
		passengerDescTxtLapInfant = (TextView)findViewById(R.id.air_exp_chkout_price_dtls_infant_lap_label);
		basePriceTxtLapInfant = (TextView)findViewById(R.id.air_exp_chkout_price_dtls_infant_lap_base_price);
		taxesTxtLapInfant = (TextView)findViewById(R.id.air_exp_chkout_price_dtls_infant_lap_taxes);
		insuranceInfantOnLap = (TextView)findViewById(R.id.air_exp_chkout_price_dtls_infant_lap_insurance);

		layoutDiscount = (LinearLayout)findViewById(R.id.air_exp_chkout_price_dtls_discount_layout);
		tvDiscountLabel = (TextView)findViewById(R.id.air_exp_chkout_price_dtls_discount_label);
		tvDiscountAmount = (TextView)findViewById(R.id.air_exp_chkout_price_dtls_discount_amount);
		tvShareAppLabelDiscount = (TextView) findViewById(R.id.air_exp_chkout_price_dtls_get_discount_label);
		tvCouponCodeLabel = (TextView)findViewById(R.id.air_exp_chkout_price_dtls_coupon_code_btn);

		tvtotalFees=(TextView) findViewById(R.id.air_exp_chkout_price_dtls_total_charges_label);
		totalChargeValue=(TextView) findViewById(R.id.air_exp_chkout_price_dtls_total_charge_value);
			// Insurance cells show "$" plus this string whenever protection is off.
			noInsuranceCost = "0.00";
		// When insurance does not apply, the protection check box is disabled and its price
		// hidden. Otherwise the label shows the per-adult insurance price, or the per-senior price
		// when no adult was searched, taken from the increased-price breakdown if the price
		// changed.
		if(!flightDetailsSO.isInsuranceApplicability())
		{
			toggleInsurance.setEnabled(false);
			toggleInsurance.setClickable(false);
			tvInsuranceAmount.setText("");
			tvInsuranceAmount.setVisibility(View.GONE);
		}
		else if(segmentRefDetailsVO.isPriceChanged()){
			tvInsuranceAmount.setText(!numAdults.equalsIgnoreCase("0") ? "(" + '$'+ convertStringToFloat(segmentRefDetailsVO.getIncreasedPriceBreakDownVO().getAdultFareVO().getInsuranceFees()) + ")" : "(" + '$'+ convertStringToFloat(segmentRefDetailsVO.getIncreasedPriceBreakDownVO().getSeniorFareVO().getInsuranceFees()) + ")");
		}
		else{
			tvInsuranceAmount.setText(!numAdults.equalsIgnoreCase("0") ? "(" + '$'+ convertStringToFloat(segmentRefDetailsVO.getPTC_FareBreakdownVO().getAdultVO().getInsAmt()) + ")" : "(" + '$'+ convertStringToFloat(segmentRefDetailsVO.getPTC_FareBreakdownVO().getSeniorsVO().getInsAmt()) + ")");
		}

		// The adult row is hidden here only when no adult was searched. The other rows start
		// hidden and are shown by the price method in onResume for each type that was searched.
		if(numAdults.equalsIgnoreCase("0")){
			layoutAdult.setVisibility(View.GONE);
		}
		layoutSenior.setVisibility(View.GONE);

		layoutChild.setVisibility(View.GONE);


		layoutInfantSeat.setVisibility(View.GONE);

		layoutInfantLap.setVisibility(View.GONE);


		textView_baggage_fee_link.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				WebsiteDisplayScreen webScreen = new WebsiteDisplayScreen();
				AbstractMediator.pushWebViewScreen(instance, webScreen, SCREEN_WEB_VIEW, CheapoairConfiguration.getWeblinkURL(4), hashTable.get("global_screenTitle_baggageFess"), hashTable.get("global_screenTitle_baggageFess"), hashTable.get("global_buttonText_back"), hashTable.get("global_menuLabel_done"), "You can use pinch to zoom to view finer print.", null);
			}
		});
		// on clicking fare rules
		textView_fare_rules_link.setOnClickListener(new View.OnClickListener() {
			// The first tap, with no fare-rule text cached, launches GetFareRulesMediator. Once
			// the mediator's fareRuleResponse holds non-empty text, a tap opens
			// FlightFareRuleScreen with it instead of requesting again.
			public void onClick(View v) {
				// isFareRulesSelected stops repeat taps until onWindowFocusChanged clears it after
				// the screen regains focus.
				if(!isFareRulesSelected){
				isFareRulesSelected = true;
				if(fareRulemediator != null && fareRulemediator.fareRuleResponse != null  && !"".equals(fareRulemediator.fareRuleResponse.getFareRulesText()))
				{
					FlightFareRuleScreen fareRuleScreen = new FlightFareRuleScreen();
					AbstractMediator.pushCompendiumScreen(instance, fareRuleScreen, 4, "Fare Rules", hashTable.get("global_menuLabel_done"), "Fare Rules", hashTable.get("global_buttonText_back"), fareRulemediator.fareRuleResponse, 0, "You can use pinch to zoom to view finer print.");
				}
				else
				{
					fareRulemediator = new GetFareRulesMediator(instance);
				 	AbstractMediator.launchMediator(fareRulemediator, flightDetailsSO,false);
				}
				}
			}
		});

		taxes_fee_icon.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
			   WebsiteDisplayScreen webScreen = new WebsiteDisplayScreen();
			   AbstractMediator.pushWebViewScreen(instance, webScreen, SCREEN_WEB_VIEW, CheapoairConfiguration.getWeblinkURL(6), hashTable.get("flightPriceSummaryScreen_screenTitle_taxFessWebScreen"), hashTable.get("flightPriceSummaryScreen_screenTitle_taxFessWebScreen"), hashTable.get("global_buttonText_back"), hashTable.get("global_menuLabel_done"), "You can use pinch to zoom to view finer print.", null);
			}
		});
		// on clicking travel protection show content screen
		tvTrvlInsuranceInfo.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				WebsiteDisplayScreen webScreen = new WebsiteDisplayScreen();
				AbstractMediator.pushWebViewScreen(instance, webScreen, SCREEN_WEB_VIEW, CheapoairConfiguration.getWeblinkURL(7), "Travel Protection", "Travel Protection", hashTable.get("global_buttonText_back"), hashTable.get("global_menuLabel_done"), "You can use pinch to zoom to view finer print.", null);
			}
		});
		// on clicking travel assist show content screen
		tvTrvlAssistInfo.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				WebsiteDisplayScreen webScreen = new WebsiteDisplayScreen();
				AbstractMediator.pushWebViewScreen(instance, webScreen, SCREEN_WEB_VIEW, CheapoairConfiguration.getWeblinkURL(8), hashTable.get("flightPriceSummaryScreen_screenTitle_tvlAssistWebScreen"), hashTable.get("flightPriceSummaryScreen_screenTitle_tvlAssistWebScreen"), hashTable.get("global_buttonText_back"), hashTable.get("global_menuLabel_done"), "You can use pinch to zoom to view finer print.", null);
			}
		});
		// The listener flips isInsuranceSelected instead of reading isChecked, redraws the
		// insurance cells for the active price source and writes a total line.
		// displayTAandInsurence then recomputes totalTravelAmount and rewrites the total, so the
		// figure shown covers both add-ons.
		toggleInsurance.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if(!isInsuranceSelected){
					isInsuranceSelected=true;
					if(segmentRefDetailsVO.isPriceChanged()){
						manageDrawInsurenceOnPriceChange();
				}else{
					manageDrawInsurence();
				}
				totalChargeValue.setText("$" +(totalCharges + totalInsuranceCost));
				}else{
					isInsuranceSelected=false;
				if(segmentRefDetailsVO.isPriceChanged()){
						manageDrawInsurenceOnPriceChange();
					}else{
						manageDrawInsurence();
					}
					totalChargeValue.setText("$" +totalCharges);
				}
				displayTAandInsurence();
			}
		});

		// Flips isTravelAssistSelected and redraws each tax cell with or without the per-traveler
		// assistance amount, then refreshes the total line.
		toggleTravelAssist.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {

				if(!isTravelAssistSelected)
				{
					isTravelAssistSelected = true;
					if(segmentRefDetailsVO.isPriceChanged())
						manageDrawTAOnPriceChange();
					else
						manageDrawTA();
				}
				else{
					isTravelAssistSelected = false;
					if(segmentRefDetailsVO.isPriceChanged())
						manageDrawTAOnPriceChange();
					else
					manageDrawTA();
				}
				displayTAandInsurence();
			}
		});

		// The app_with_share_feature preference decides the flow. When it is false the promo code
		// dialog opens; when it is true the fixed share-app code is requested. An analytics event
		// records which one was used.
		tvCouponCodeLabel.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View arg0)
			{
				if(!AppPreference.getAppPreference(instance, "app_with_share_feature",false))
				{
					manageCouponCode();
					AnalyticsTrackingUtility.generateGAEvent("Air Clicked Promo Code", "AB TEST", 0L);
				}
				else{
					
					manageShareApp();

					AnalyticsTrackingUtility.generateGAEvent("Air Clicked Share App", "AB TEST", 0L);
				}
			}
		});

		// Defaults
		totalCharges = 0.0f;
		// Totals, coupon state and flags are reset before the optional restore, so a fresh start
		// begins with no discount and both add-ons off.
		totalInsuranceCost = 0.0f;
		totalTravelAssistCost = 0.0f;
		totalDiscountAmount = 0.0f;
		couponCode = "";
		discountCouponKey = "";
		promoDiscount = "0";
		isInsuranceSelected = false;
		isTravelAssistSelected = false;
	 	couponCodeDiscountAmount = 0.0f;
		// State is restored only on API level 11 and above, matching onSaveInstanceState, which
		// writes the bundle only on those levels.
		if(savedInstanceState != null && DeviceInfoManager.getDeviceAPILevel() >= 11) // Applied for api level 11 (Honeycomb) and above
		{
			couponCode = savedInstanceState.getString("couponCode");
			discountCouponKey = savedInstanceState.getString("discountCouponKey");
			promoDiscount = savedInstanceState.getString("promoDiscount");
			isInsuranceSelected = savedInstanceState.getBoolean("isInsuranceSelected");
			isTravelAssistSelected = savedInstanceState.getBoolean("isTravelAssistSelected");
		 	isShareAppDiscountApplied = savedInstanceState.getBoolean("isShareAppDiscountApplied");
		 	prevCouponCodeAmount = savedInstanceState.getFloat("prevCouponCodeAmount");
		 	couponCodeDiscountAmount = savedInstanceState.getFloat("couponCodeDiscountAmount");
		 	indexCreditCardAliasList = savedInstanceState.getInt("indexCreditCardAliasList");
		 }
        // Joins the departure and return baggage messages with a double HTML line break and shows
        // them rendered through Html.fromHtml. When neither message is present, a fixed default
        // text is shown instead.
        txtBaggageAlert.setOnClickListener(new View.OnClickListener() {

			@Override	
			public void onClick(View view) {
				try 
				{
				String baggageAlert = ""; 
				if(segmentRefDetailsVO != null && segmentRefDetailsVO.getBaggageAlertMessageDepart() != null && segmentRefDetailsVO.getBaggageAlertMessageDepart().length() > 0)
					baggageAlert += segmentRefDetailsVO.getBaggageAlertMessageDepart();

				if(segmentRefDetailsVO != null && segmentRefDetailsVO.getBaggageAlerMessageReturn() != null && segmentRefDetailsVO.getBaggageAlerMessageReturn().length() > 0)
				{
					baggageAlert += "<br><br>" +segmentRefDetailsVO.getBaggageAlerMessageReturn() ;
				}
				// With only one message present the text has no leading break. When both are
				// absent the string stays empty and the default popup is shown.
				if(baggageAlert != null && baggageAlert.length() > 1)
				{
					AbstractMediator.showPopupForMessageDisplay(instance, "Baggage alert !", Html.fromHtml(baggageAlert), "OK");
				}
				else  // this is the default message
				{
					AbstractMediator.showPopupForMessageDisplay(instance, "Baggage alert !","This particular flight requires you to claim your baggage at the connecting airport and check it again for your next flight. If you have excess or checked-in baggage, there may be an applicable fee from the airline.","Ok");
				}
				}
				catch(Exception e) {
					e.printStackTrace();
				}
			}
		});
        
		// showing alert messages
		showAlertsMessage();

		// Runs after the alert views have been looked up in this method, since showAlertsMessage
		// toggles them.
		FlightUtility.initTravelerPrefernceArray(this);
	}

	
	/**
	 * Hides the soft keyboard, re-enables the submit guard and reloads the text table before
	 * initScreenData sets the labels from it.
	 */
	@Override
	protected void onStart()
	{
		super.onStart();

	        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		isMainMenuClicked = false;
		hashTable = null;
		hashTable = RetrieveScreenContent.getContent(content_identifier, this);
		setHelpText("Please choose the travelers and your method of payment to complete your booking.");
		initScreenData();
	}
	

	/**
	 * The check boxes are the source of truth here, because the flags may have drifted from them
	 * while the screen was away.
	 */
	@Override
	protected void onResume()
	{
		super.onResume();

		// Syncing the flags first matters: the price and draw methods that follow read them to
		// choose what to show.
		if (toggleInsurance.isChecked())
		{
			isInsuranceSelected = true;
		}
		else
		{
			isInsuranceSelected = false;
		}

		if (toggleTravelAssist.isChecked())
		{
			isTravelAssistSelected = true;
		}
		else
		{
			isTravelAssistSelected = false;
		}
		
		
		// Both paths reset and recompute the four totals. They must run before showTotalCharge,
		// which subtracts the fare discount from totalCharges.
		if(segmentRefDetailsVO.isPriceChanged())
		{
			showPriceDetailOnPriceChange();
			manageDrawTAOnPriceChange();
			manageDrawInsurenceOnPriceChange();
		}
		else
		{
			showPriceDetailsAndComputeCharges();
			manageDrawTA();
			manageDrawInsurence();
		}
		
		

		// Subtracts the fare discount and stores it in initialDiscount. displayTAandInsurence then
		// adds the selected add-ons to get the shown total.
		showTotalCharge();
		displayTAandInsurence();

		// The share-app discount or an applied promo coupon is reapplied last, after the totals
		// have been redrawn.
		if (isShareAppDiscountApplied)
			manageShareAppDiscount();
		else if (couponCode != null && couponCode.length() > 0 && promoDiscount != null && !"0".equals(promoDiscount))
		{
			// Reapplies a coupon that survived the restart. For example, fares of 500 with a fare
			// discount of 10 give 490 after showTotalCharge; adding back 10 and taking off a 25
			// coupon leaves 475, with -$25.00 shown. When no coupon applies, prevCouponCodeAmount
			// goes back to 0.
			totalCharges += totalDiscountAmount;
			totalDiscountAmount = 0;
			totalCharges -= couponCodeDiscountAmount;
			// Records the coupon now taken off, so a later coupon can add it back before deducting
			// its own amount.
			prevCouponCodeAmount = couponCodeDiscountAmount;
			tvDiscountAmount.setText("-$" + convertStringToFloat(couponCodeDiscountAmount));
			layoutDiscount.setVisibility(View.VISIBLE);
			displayTAandInsurence();
		}
		else
			prevCouponCodeAmount = 0.0f;
	}


	@Override
	protected void onStop()
	{
		super.onStop();
	}

	
	/**
	 * Once the screen has focus again, for example after a dialog or a pushed screen closes, the
	 * submit and fare-rule guards are cleared so those actions can run again.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) 
	{
		if (hasFocus)
		{
			isMainMenuClicked = false;
			isFareRulesSelected = false;
		}

		super.onWindowFocusChanged(hasFocus);
	}

	
	/**
	 * After the base sign-out handling, this screen is popped, because it shows the signed-in
	 * user's saved travelers and cards.
	 */
	@Override
	protected void manageGlobalSignOut()
	{
		super.manageGlobalSignOut();

		AbstractMediator.popScreen(this);
	}


	
	/**
	 * Called to retrieve per-instance state from an activity before being killed so that the state can be restored later
	 * (in {@link #onCreate(Bundle savedInstanceState)} or {@link #onRestoreInstanceState(Bundle savedInstanceState)}
	 * method).
	 * 
	 * @param savedInstanceState
	 *            Bundle in which the state of the activity is saved when it is killed by the system.
	 */
	@Override
	protected void onSaveInstanceState(Bundle savedInstanceState)
	{
		// The state bundle is written only on API level 11 and above, and onCreate reads it back
		// under the same condition.
		if (DeviceInfoManager.getDeviceAPILevel() >= 11)
		{
			super.onSaveInstanceState(savedInstanceState);
			savedInstanceState.putString("promoDiscount", promoDiscount);
			savedInstanceState.putString("couponCode", couponCode);
			savedInstanceState.putString("discountCouponKey", discountCouponKey);
			savedInstanceState.putBoolean("isInsuranceSelected", isInsuranceSelected);
			savedInstanceState.putBoolean("isTravelAssistSelected", isTravelAssistSelected);
			savedInstanceState.putBoolean("isShareAppDiscountApplied", isShareAppDiscountApplied);
			savedInstanceState.putFloat("prevCouponCodeAmount", prevCouponCodeAmount);
			savedInstanceState.putFloat("couponCodeDiscountAmount", couponCodeDiscountAmount);
			savedInstanceState.putInt("indexCreditCardAliasList", indexCreditCardAliasList);
		}
	}


	
	@Override
	protected void onMainMenuClicked()
	{
		// The guard stays set after a successful submit until the window regains focus, so a
		// double tap launches only one booking.
		if (!isMainMenuClicked)
		{
			isMainMenuClicked = true;

			// Checks the traveler counts first and the CVV second. Each failure shows its own
			// popup.
			boolean isTravelersSelected = validateScreenData();

			if (isTravelersSelected)
			{
				super.onMainMenuClicked();
				// Must run before the request object is built, because it creates the paymentData
				// that is passed in below.
				savePaymentDataWithSaveCard();
				// Only checked travelers are sent, each converted to request values by
				// updateServerReqArray, which changes the stored entry in place.
				ArrayList<TravelerIconDetails> travelersData = new ArrayList<TravelerIconDetails>();

				if (userProfilePassengerList != null)
				{

					for (int i = 0; i < userProfilePassengerList.size(); i++)
					{
						TravelerIconDetails travelIconDetails = userProfilePassengerList.get(i);

						if (travelIconDetails.isChecked())
						{
							travelIconDetails = updateServerReqArray(travelIconDetails);
							travelersData.add(travelIconDetails);
						}
					}
				}

				// Carries the flight selection, the counts, the totals and the coupon fields to
				// the booking mediator. The flag set to true marks this as an express checkout.
				PaymentDetailsSO paymentDetailsSO = new PaymentDetailsSO();
				paymentDetailsSO.setTravelerInfo(travelersData);
				paymentDetailsSO.setPaymentInfo(paymentData);
				paymentDetailsSO.setContractId(segmentRefDetailsVO.getCNTVO().getID());
				paymentDetailsSO.setContractLocatorKey(CntKey);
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
				paymentDetailsSO.setExpressCheckoutBooking(true);
				// The add-on totals are sent whether or not they are selected. The separate "true"
				// and "false" strings set below tell whether each applies.
				paymentDetailsSO.setTotalTAAmount("" +totalTravelAssistCost);
				paymentDetailsSO.setTotalInsurenceAmount("" + totalInsuranceCost);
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
				paymentDetailsSO.setDepartdate(flightDetailsSO.getDepartdate());
				paymentDetailsSO.setReturndate(flightDetailsSO.getReturndate());
				paymentDetailsSO.setDepartMonth(flightDetailsSO.getDepartMonth());
				paymentDetailsSO.setDepartDay(flightDetailsSO.getDepartDay());
				paymentDetailsSO.setReturnMonth(flightDetailsSO.getReturnMonth());
				paymentDetailsSO.setReturnDay(flightDetailsSO.getReturnDay());
				paymentDetailsSO.setDepartTime(flightDetailsSO.getDepartTime());
				paymentDetailsSO.setReturnTime(flightDetailsSO.getReturnTime());
				paymentDetailsSO.setDepartCountryCode(flightDetailsSO.getDepartCountryCode());
				paymentDetailsSO.setTravelerClassType(flightDetailsSO.getTravelerClassType());
				paymentDetailsSO.setSelectedDepartDate(flightDetailsSO.getSelectedDepartDate());
				paymentDetailsSO.setSelectedReturnDate(flightDetailsSO.getSelectedReturnDate());
				paymentDetailsSO.setDeepLinkURL(flightDetailsSO.getDeepLinkURL());
				
				// A changed price marks the booking as a rebook.
				if (segmentRefDetailsVO.isPriceChanged())
				{
					paymentDetailsSO.setRebook(true);
				}
				
				else
					paymentDetailsSO.setRebook(false);

				if (isInsuranceSelected)
				{
					paymentDetailsSO.setIsInsuranceSelected("true");
				}
				else
				{
					paymentDetailsSO.setIsInsuranceSelected("false");
				}

				if (isTravelAssistSelected)
				{
					paymentDetailsSO.setIsTravelAssistSelected("true");
				}
				else
				{
					paymentDetailsSO.setIsTravelAssistSelected("false");
				}

				paymentDetailsSO.setCarSearchDataSO(flightDetailsSO.getCarSearchDataSO());
				paymentDetailsSO.setHotelSearchDataSO(flightDetailsSO.getHotelSearchDataSO());

				// Starts the booking request with the assembled details; launchMediator is called
				// with false as its last argument.
				BookFlightMediator bookFlightMediator = new BookFlightMediator(instance);
				AbstractMediator.launchMediator(bookFlightMediator, paymentDetailsSO, false);
			}
			else
			{
				// Clears the guard after a failed validation so the user can correct the entry and
				// submit again.
				isMainMenuClicked = false;
			}
		}
	}
	
	
	
	/**
	 * Builds the alert section shown above the checkout. Every alert is hidden first, and the
	 * shared container is shown as soon as any one alert applies, so nothing is left over from an
	 * earlier call.
	 */
	public void showAlertsMessage()
	{
		
		
		layout_alertMessage.setVisibility(View.GONE);
		layout_alternateDate.setVisibility(View.GONE);
		layout_different_airport.setVisibility(View.GONE);
		layout_differentReturnAirport.setVisibility(View.GONE);
		layout_Baggage_Alert.setVisibility(View.GONE);
		layout_AirportChange_alert.setVisibility(View.GONE);
		
		// An airport change reported in the segment details shows a fixed message.
		if(segmentRefDetailsVO != null && segmentRefDetailsVO.isAirportChange())
		{
			layout_alertMessage.setVisibility(View.VISIBLE);
			layout_AirportChange_alert.setVisibility(View.VISIBLE);
			txtAirportChange.setText("You have an airport change.");
		}

		if (segmentRefDetailsVO != null && segmentRefDetailsVO.isAlternateDate())
		{
			
			// A one-way trip needs only the departure alternate date. A round trip needs both
			// dates, shown as "(depart - return)". Other trip types get no date alert here.
			if (typeOfTrip.equalsIgnoreCase("ONEWAYTRIP") && segmentRefDetailsVO.getDepartAlternateDate() != null)
			{
				layout_alertMessage.setVisibility(View.VISIBLE);
				layout_alternateDate.setVisibility(View.VISIBLE);
				txtAlternateDate.setText(hashTable.get("global_screenLabel_alternateDateAlert") + " (" + segmentRefDetailsVO.getDepartAlternateDate() + ").");
			}

			if (typeOfTrip.equalsIgnoreCase("ROUNDTRIP") && segmentRefDetailsVO.getDepartAlternateDate() != null
					&& segmentRefDetailsVO.getReturnAlternateDate() != null)
			{
				layout_alertMessage.setVisibility(View.VISIBLE);
				layout_alternateDate.setVisibility(View.VISIBLE);
				txtAlternateDate.setText(hashTable.get("global_screenLabel_alternateDateAlert") + " (" + segmentRefDetailsVO.getDepartAlternateDate() + " - "
						+ segmentRefDetailsVO.getReturnAlternateDate() + ").");
			}
		}

		// Compares airports at both ends of a round trip using the first and last segments of each
		// direction. For example, going JFK to LAX and returning LAX to EWR shows "Departs from
		// ... (JFK), Returns to ... (EWR)".
		if (typeOfTrip != null && typeOfTrip.equalsIgnoreCase("ROUNDTRIP") && outBoundOptionVO != null && inBoundOptionVO != null)
		{

			// Reads the first and last entries of each segment list, so both directions must hold
			// at least one segment.
			String departSrcCode = (outBoundOptionVO.getFlightSegmentVOArray().get(0).getDepartureAirportVO().getLocationCode());
			String departDesCode = (outBoundOptionVO.getFlightSegmentVOArray().get(outBoundOptionVO.getFlightSegmentVOArray().size() - 1).getArrivalAirportVO()
					.getLocationCode());

			String returnDestCode = (inBoundOptionVO.getFlightSegmentVOArray().get(inBoundOptionVO.getFlightSegmentVOArray().size() - 1).getArrivalAirportVO()
					.getLocationCode());
			String returnSrcCode = (inBoundOptionVO.getFlightSegmentVOArray().get(0).getDepartureAirportVO().getLocationCode());

			if (!departSrcCode.equalsIgnoreCase(returnDestCode))
			{
				layout_alertMessage.setVisibility(View.VISIBLE);
				layout_different_airport.setVisibility(View.VISIBLE);
				String departSrcCodeCity = DatabaseUtility.getCityForAirportCode(instance, departSrcCode);
				String returnDesCodeCity = DatabaseUtility.getCityForAirportCode(instance, returnDestCode);
				String differentAirportText = "Departs from ";
				differentAirportText += departSrcCodeCity + " (" + departSrcCode + ")" + ", ";
				differentAirportText += "Returns to " + returnDesCodeCity + " (" + returnDestCode + ").";
				txtDifferentAirport.setText(differentAirportText);
			}

			// Second check: the outbound arrival airport against the inbound departure airport,
			// for trips that come home from a different airport than the one they arrived at.
			if (!departDesCode.equalsIgnoreCase(returnSrcCode))
			{
				layout_alertMessage.setVisibility(View.VISIBLE);
				layout_differentReturnAirport.setVisibility(View.VISIBLE);
				String departDesCodeCity = DatabaseUtility.getCityForAirportCode(instance, departDesCode);
				String returnSrcCodeCity = DatabaseUtility.getCityForAirportCode(instance, returnSrcCode);
				String differentAirportText = "Arrives at ";
				differentAirportText += departDesCodeCity + " (" + departDesCode + ")" + ", ";
				differentAirportText += "Returns from " + returnSrcCodeCity + " (" + returnSrcCode + ").";
				txtDifferentReturnAirport.setText(differentAirportText);
			}
		}

		// Any segment in either direction flagged for a baggage alert shows the same baggage alert
		// text. The link opens the detailed messages.
		if (outBoundOptionVO != null && outBoundOptionVO.getFlightSegmentVOArray() != null)
		{
			for (int i = 0; i < outBoundOptionVO.getFlightSegmentVOArray().size(); i++)
			{
				if (outBoundOptionVO.getFlightSegmentVOArray().get(i).isBaggageAlert())
				{
					layout_alertMessage.setVisibility(View.VISIBLE);
					layout_Baggage_Alert.setVisibility(View.VISIBLE);
					txtBaggageAlert.setText(hashTable.get("global_screenLabel_baggageAlert"));
				}
			}
		}

		if (inBoundOptionVO != null && inBoundOptionVO.getFlightSegmentVOArray() != null)
		{
			for (int i = 0; i < inBoundOptionVO.getFlightSegmentVOArray().size(); i++)
			{
				if (inBoundOptionVO.getFlightSegmentVOArray().get(i).isBaggageAlert())
				{
					layout_alertMessage.setVisibility(View.VISIBLE);
					layout_Baggage_Alert.setVisibility(View.VISIBLE);
					txtBaggageAlert.setText(hashTable.get("global_screenLabel_baggageAlert"));
				}
			}
		}
	}

	//Check No. of travellers on passenger details and user profile is same, else show error popup
	boolean validateScreenData()
	{
		// Counts the checked travelers by the type given in onCreate. Unchecked travelers and
		// travelers with no type are not counted.
		int userProfileAdult = 0,userProfileSenior = 0,userProfileChild = 0,userProfileInfantonlap = 0,userProfileInfantonseat = 0;
		if(userProfilePassengerList != null)
		{
             for(int i=0;i<userProfilePassengerList.size();i++)
             {
            	TravelerIconDetails travelerDetails=userProfilePassengerList.get(i);
     			if(travelerDetails!=null){
	    			if(travelerDetails.isChecked() && ((travelerDetails.getTravelerType()!=null)) && (travelerDetails.getTravelerType().equalsIgnoreCase("ADULT"))){
	    				userProfileAdult++;
	    			}
	    			if(travelerDetails.isChecked() && ((travelerDetails.getTravelerType()!=null)) && (travelerDetails.getTravelerType().equalsIgnoreCase("SENIOR"))){
	    				userProfileSenior++;
	    			}
	    			if(travelerDetails.isChecked() && ((travelerDetails.getTravelerType()!=null)) && (travelerDetails.getTravelerType().equalsIgnoreCase("CHILD"))){
	    				userProfileChild++;
	    			}
	    			if(travelerDetails.isChecked() && ((travelerDetails.getTravelerType()!=null)) && (travelerDetails.getTravelerType().equalsIgnoreCase("INFANTONSEAT"))){
	    				userProfileInfantonseat++;
	    			}
	    			if(travelerDetails.isChecked() && ((travelerDetails.getTravelerType()!=null)) && (travelerDetails.getTravelerType().equalsIgnoreCase("INFANTINLAP"))){
	    				userProfileInfantonlap++;
	    			}
    			}
             }

             // Adults and seniors are compared as one group, and the two infant types as another.
             // For example, 1 adult searched is satisfied by 1 checked SENIOR.
             int tempCountAdultSenior = countAdults+countSeniors;
             int tempUserProfileAdultSenior = userProfileAdult+userProfileSenior;
             int tempCountInfant = countInfantInLap+countInfantOnSeat;
             int tempUserProfileInfant = userProfileInfantonlap+userProfileInfantonseat;

             // The number checked picks between "passenger" and "passengers" at the end of the
             // mismatch message.
             int total_selected_passenger = userProfileAdult+userProfileSenior+userProfileChild+userProfileInfantonlap+userProfileInfantonseat;

			 // Two messages are built in parallel. The "no selection" one lists the searched types
			 // that have nothing checked. The "some selection" one lists what was searched and
			 // then what was checked.
			 String validationNoPassengerSelect;
			 // With 2 adults and 1 child searched and 1 adult plus 1 child checked, the mismatch
			 // message reads "You searched for 2 adult and 1 child passengers, but you have
			 // selected 1 adult and 1 child passengers."
			 String validationSomePassengerSelect = "You searched for ";

			 //part of no & some passenger selected.
			 if(countAdults!=0){
				 validationSomePassengerSelect += countAdults+ " adult ";
			 }
			 if(countSeniors!=0){
				 if(countAdults!=0){
					 validationSomePassengerSelect += "and "+ countSeniors+ " senior ";
				 }else{
					 validationSomePassengerSelect += ""+ countSeniors+ " senior ";
				 }
			 }
			 if(countChild!=0){
				 validationSomePassengerSelect +="and "+ countChild+ " child ";
			 }
			 if(countInfantInLap!=0){
				 validationSomePassengerSelect +="and "+ countInfantInLap+ " infant ";
			 }
			 if(countInfantOnSeat!=0){
				 validationSomePassengerSelect +="and "+ countInfantOnSeat+ " infant ";
			 }

			 // When no passenger selected message
			 if(total_travelers>1){
				 validationNoPassengerSelect = validationSomePassengerSelect + " passengers, please select ";
			 }else{
				 validationNoPassengerSelect = validationSomePassengerSelect + " passenger, please select ";
			 }
			 // When some passengers selected but not equal to passenger searched selected
			 if(total_travelers>1){
				 // From here on validationSomePassengerSelect describes what was checked. The else
				 // branches below append searched counts to the no-selection message only for
				 // types with nothing checked.
				 validationSomePassengerSelect+=" passengers, but you have selected ";
			 }else{
				 validationSomePassengerSelect+=" passenger, but you have selected ";
			 }

			if(userProfileAdult!=0){
				 validationSomePassengerSelect +=""+ userProfileAdult+ " adult ";
			}
			else{
				if(userProfileAdult==0){
					if(countAdults!=0){
						validationNoPassengerSelect+=""+ countAdults+ " adult ";
					}
			   }
			}
			if(userProfileSenior!=0){
				if(userProfileAdult!=0){
					validationSomePassengerSelect +="and "+ userProfileSenior+ " senior ";
				}else{
					validationSomePassengerSelect +=""+ userProfileSenior+ " senior ";
				}
			}else{
				if(userProfileSenior==0){
					if(countSeniors!=0){
						if(countAdults!=0){
							validationNoPassengerSelect +="and "+ countSeniors+ " senior ";
						}else{
							validationNoPassengerSelect +=""+ countSeniors+ " senior ";
						}
					}
				}
			}
			if(userProfileChild!=0){
				validationSomePassengerSelect +="and "+ userProfileChild+ " child ";
			}
			else {
				if(userProfileChild==0){
					if(countChild!=0){
						validationNoPassengerSelect +="and "+ countChild+ " child ";
					}
				}
			}
			// The two infant types are reported together in both messages as one infant count.
			if(tempUserProfileInfant!=0){
				validationSomePassengerSelect +="and "+ tempUserProfileInfant+"infant";
			}
			else{
				if(tempUserProfileInfant==0){
					if(tempCountInfant!=0){
						validationNoPassengerSelect +="and "+ tempCountInfant+"infant ";
					}
				}
			}

			if(total_selected_passenger>1){
				validationSomePassengerSelect+=" passengers.";
			}else{
				validationSomePassengerSelect+=" passenger.";
			}

			if(total_travelers>1){
				validationNoPassengerSelect+=" passengers.";
			}else{
				validationNoPassengerSelect+=" passenger.";
			}

			//No traveler of any type is selected in the profile
			if(tempUserProfileAdultSenior==0 && userProfileChild==0 && tempUserProfileInfant==0){
				// Shown when nothing countable is checked at all. It lists every searched type,
				// since no type has any selection.
				AbstractMediator.showPopupForMessageDisplay(instance, hashTable.get("global_screentitle_cheapoair"),
						 validationNoPassengerSelect, hashTable.get("global_alertText_Ok"));
				return false;
			}


			// Any group whose checked count differs from its searched count fails. Each group must
			// match exactly, so checking more travelers than searched fails as well.
			if(tempCountAdultSenior!=tempUserProfileAdultSenior || countChild!=userProfileChild || tempCountInfant!=tempUserProfileInfant){
				AbstractMediator.showPopupForMessageDisplay(instance, hashTable.get("global_screentitle_cheapoair"),
						 validationSomePassengerSelect,hashTable.get("global_alertText_Ok"));
				return false;
			}
        }

		// The CVV checks run after the traveler checks. The first one that fails shows its
		// message, moves focus back to the CVV field and returns false.
		if(usrProfileCVVNumber.getEditableText().toString().trim() == null){
			AbstractMediator.showPopupForMessageDisplay(instance, hashTable.get("global_screentitle_cheapoair"),
					hashTable.get("paymentDetailScreen_validate_null_ccv"),hashTable.get("global_alertText_Ok"));
			usrProfileCVVNumber.requestFocus();
			return false;
		} else if (usrProfileCVVNumber.getEditableText().toString().trim().equalsIgnoreCase("")){
			AbstractMediator.showPopupForMessageDisplay(instance, hashTable.get("global_screentitle_cheapoair"), hashTable.get("paymentDetailScreen_validate_null_ccv"),
					hashTable.get("global_alertText_Ok"));
			usrProfileCVVNumber.requestFocus();
			return false;
		} else if (ScreenValidityFunctions.isValidCCVNumber(manageCreditCardTypeValidate(), usrProfileCVVNumber.getEditableText().toString().trim())==false) {
			AbstractMediator.showPopupForMessageDisplay(instance, hashTable.get("global_screentitle_cheapoair"), hashTable.get("paymentDetailScreen_validate_ccv"),
					hashTable.get("global_alertText_Ok"));
			usrProfileCVVNumber.requestFocus();
			return false;
		}
		// Reached only when the traveler groups match, or no passenger list was loaded, and the
		// CVV is accepted.
		return true;
	}
	/**
	 * The flag passed in is the alternate-date flag of the segment details. With it set, both the
	 * travel dates and the traveler names are shown for confirmation. Without it, the names use
	 * the non-flexible wording and the dates view is hidden.
	 */
	void setVerificationInformation(boolean isFlexible) {

		String date_text=hashTable.get("paymentDetailScreen_textLabel_terms_and_condition_text_dates");
		if(isFlexible){
			String name_text=hashTable.get("paymentDetailScreen_textLabel_terms_and_condition_text_names");
			textView_terms_condition_text_dates.setText(getTextForDatesFoReview(date_text), TextView.BufferType.SPANNABLE);
			textView_terms_condition_text_names.setText(getTextForNamesFoReview(name_text), TextView.BufferType.SPANNABLE);
		}else{

			String name_text=hashTable.get("paymentDetailScreen_textLabel_terms_and_condition_text_names_non_flex");
			//dates are not shown for non-flexible fares
			textView_terms_condition_text_dates.setText(getTextForDatesFoReview(date_text), TextView.BufferType.SPANNABLE);
			// The dates text is still built in this branch, but the view stays hidden.
			textView_terms_condition_text_dates.setVisibility(View.GONE);
			textView_terms_condition_text_names.setText(getTextForNamesFoReview(name_text), TextView.BufferType.SPANNABLE);
		}

	}


	// Builds the travel dates sentence with each departure date in bold
	private CharSequence getTextForDatesFoReview(String date_text) {
		// Each date span is set to bold from the position recorded just before the date is
		// appended to the end of the text so far.
		SpannableStringBuilder spanBuilder=new SpannableStringBuilder();

		// The sentence starts with the localized date text and a space. For example, a one-way
		// trip gives "<text> Depart (Mon, Jan 5)." with only the date in bold.
		spanBuilder.append(date_text).append(" ");
		if(typeOfTrip.equalsIgnoreCase("ONEWAYTRIP"))
		{
			spanBuilder.append(hashTable.get("global_imageLabel_depart")).append(" (");
			int start=spanBuilder.length();
			// A date that fails to parse adds nothing for one-way and round trips, which leaves
			// empty brackets.
			try {
				spanBuilder.append(ServiceUtilityFunctions.getDateFormatedbyDayAndDate(outBoundOptionVO.getFlightSegmentVOArray().get(0).getDepartureDateTime()));
			} catch (ParseException e) {
			}
			spanBuilder.setSpan(new StyleSpan(Typeface.BOLD), start, spanBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			spanBuilder.append(").");
		}else
		if(typeOfTrip.equalsIgnoreCase("ROUNDTRIP"))
		{
			spanBuilder.append(hashTable.get("global_imageLabel_depart")).append(" (");
			int start=spanBuilder.length();
			try {
				spanBuilder.append(ServiceUtilityFunctions.getDateFormatedbyDayAndDate(outBoundOptionVO.getFlightSegmentVOArray().get(0).getDepartureDateTime()));
			} catch (ParseException e) {
			}
			spanBuilder.setSpan(new StyleSpan(Typeface.BOLD), start, spanBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			spanBuilder.append("), ");


			spanBuilder.append(hashTable.get("global_imageLabel_return")).append(" (");
			start=spanBuilder.length();
			try {
				spanBuilder.append(ServiceUtilityFunctions.getDateFormatedbyDayAndDate(inBoundOptionVO.getFlightSegmentVOArray().get(0).getDepartureDateTime()));
			} catch (ParseException e) {

			}
			spanBuilder.setSpan(new StyleSpan(Typeface.BOLD), start, spanBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			spanBuilder.append(").");
		}else {
			// Any other trip type is treated as multi-city. It needs the cached search response to
			// resolve the inbound option IDs to their flights.
			if(fpSearch_AirLowFaresRSVO!=null){
				//out
				spanBuilder.append(hashTable.get("global_screenText_flight")).append(" 1").append(" (");
				int start=spanBuilder.length();
				try {
					spanBuilder.append(ServiceUtilityFunctions.getDateFormatedbyDayAndDate(outBoundOptionVO.getFlightSegmentVOArray().get(0).getDepartureDateTime()));
				} catch (ParseException e) {
					// Multi-city entries show "NA" when a departure time cannot be parsed.
					spanBuilder.append("NA");
				}
				spanBuilder.setSpan(new StyleSpan(Typeface.BOLD), start, spanBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

				spanBuilder.append(")");

				// Each inbound option ID of the selected segment is looked up in the search
				// response. IDs not found there are skipped.
				ArrayList<String> inboundIDs = segmentRefDetailsVO.getInBoundOptionIdArray();
				Hashtable<String, InBoundOptionVO> inboundHash = fpSearch_AirLowFaresRSVO.getOriginDestinationOptionsVO().getInBoundOptionsVO().getInBoundOptionVOArray();
				for (int i = 0; i < inboundIDs.size(); i++) {
					if(inboundHash.containsKey(inboundIDs.get(i))){
						InBoundOptionVO inbound = inboundHash.get(inboundIDs.get(i));
						// A comma comes before every flight but the last, which gets " and ". With
						// three inbound IDs the text reads "Flight 1 (d1), Flight 2 (d2), Flight 3
						// (d3) and Flight 4 (d4)."
						if(i<inboundIDs.size()-1){
							spanBuilder.append(", ");
						}else if(i==inboundIDs.size()-1){
							spanBuilder.append(" and ");
						}
						// Outbound is flight 1, so inbound flights are numbered from 2 by their
						// position in the ID list.
						int flightno = i+2;

						spanBuilder.append(hashTable.get("global_screenText_flight")).append(" "+flightno).append(" (");
						start=spanBuilder.length();
						try {
							spanBuilder.append(ServiceUtilityFunctions.getDateFormatedbyDayAndDate(inbound.getFlightSegmentVOArray().get(0).getDepartureDateTime()));
						} catch (ParseException e) {
							spanBuilder.append("NA");
						}
						spanBuilder.setSpan(new StyleSpan(Typeface.BOLD), start, spanBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						spanBuilder.append(")");

					}
				}

				spanBuilder.append(".");
			}else{

				// Without a cached search response the text is cleared, so an empty sentence is
				// returned.
				spanBuilder.clear();
			}
		}



		return spanBuilder;
	}
	/**
	 * Appends the bold full name of each checked traveler after the given text, each name followed
	 * by a comma. The final comma then becomes a full stop, giving "<text> Ann Lee, Bo Kim." With
	 * nothing checked, the given text is returned as it is.
	 */
	private CharSequence getTextForNamesFoReview(String name_text) {
		SpannableStringBuilder spanBuilder=new SpannableStringBuilder();

		spanBuilder.append(name_text);

		for (int i = 0; i < userProfilePassengerList.size(); i++) {
			if(userProfilePassengerList.get(i).isChecked()){
				spanBuilder.append(" ");
				// Middle and last names are added only when present, each with a leading space, so
				// a missing name part leaves no double space.
				int start=spanBuilder.length();
				if(userProfilePassengerList.get(i).getFirstName()!=null && userProfilePassengerList.get(i).getFirstName().length()>0){
					spanBuilder.append(userProfilePassengerList.get(i).getFirstName());
				}
				if(userProfilePassengerList.get(i).getMiddleName()!=null && userProfilePassengerList.get(i).getMiddleName().length()>0){
					spanBuilder.append(" ").append(userProfilePassengerList.get(i).getMiddleName());
				}
				if(userProfilePassengerList.get(i).getLastName()!=null && userProfilePassengerList.get(i).getLastName().length()>0){
					spanBuilder.append(" ").append(userProfilePassengerList.get(i).getLastName());
				}
				spanBuilder.setSpan(new StyleSpan(Typeface.BOLD), start, spanBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

				spanBuilder.append(",");
			}
		}
		// Only the comma after the final name is replaced.
		if(spanBuilder.charAt(spanBuilder.length()-1)==','){
			spanBuilder.replace(spanBuilder.length()-1, spanBuilder.length(), ".");
		}
		return spanBuilder;
	}

	/**
	 * Sets the static labels from the text table. It runs from onStart so the labels follow the
	 * reloaded text.
	 */
	private void initScreenData() {
		tv_traveler_label.setText("Travelers");

		tv_paymentInfoLabel.setText(hashTable.get("paymentDetailScreen_textLabel_paymentInfoLabel"));
		usrProfileCVVNumber.setHint(hashTable.get("paymentDetailScreen_hint_creditCCV"));

		usrPrflPaymentPolicy.setText(hashTable.get("global_buttonText_paymentPolicy"));
		usrPrflPrivacyPolicy.setText(hashTable.get("global_buttonText_privacyPolicy"));
		tv_terms_condition_text.setText(hashTable.get("paymentDetailScreen_textLabel_terms_and_condition_text"));
		tv_I_have_read.setText(hashTable.get("paymentDetailScreen_textLabel_IHaveRead"));
		tv_termsAndCondition.setText(hashTable.get("global_buttonText_termsNConditions"));
		tvTrvlInsuranceLabel.setText("Traveler Protection");
		tvTrvlAssistLabel.setText("Traveler Assistance");
		tvPriceDetailLabel.setText(hashTable.get("flightPriceSummaryScreen_textlabel_priceDetail"));
		tvPriceDetailSublabel.setText(hashTable.get("flightPriceSummaryScreen_textlabel_priceDetailSunLabel"));
		tvtotalFees.setText(hashTable.get("flightPriceSummaryScreen_textlabel_totalFees"));
		tvBasePriceLabel.setText(hashTable.get("flightPriceSummaryScreen_textlabel_basePrice"));
		tvTaxesFessLabel.setText(hashTable.get("flightPriceSummaryScreen_textlabel_taxesFess"));
		tvInsuranceLabel.setText(hashTable.get("global_textlabel_protection"));
		taxes_fee_icon.setText(hashTable.get("global_buttonText_taxesNFees"));
		textView_baggage_fee_link.setText(hashTable.get("global_imageLabel_baggageFees"));
		textView_baggage_msg.setText(hashTable.get("global_textLabel_baggagemsg"));
		// The share feature changes the discount button label and adds the share-app discount
		// hint. Without it the hint is cleared.
		if(AppPreference.getAppPreference(instance, "app_with_share_feature", false)){
			tvCouponCodeLabel.setText(hashTable.get("priceSummaryScreen_btnText_shareApp"));
			tvShareAppLabelDiscount.setText(hashTable.get("priceSummaryScreen_label_shareApp_discount")+" ");
		}
		else{
			tvCouponCodeLabel.setText(hashTable.get("priceSummaryScreen_btnText_applyPromoCode"));
			tvShareAppLabelDiscount.setText("");
		}

		// Rebuilds the dates and names confirmation text for the current check state of the
		// travelers.
		setVerificationInformation(segmentRefDetailsVO.isAlternateDate());
		tvDiscountLabel.setText("Total Discount");
	}

    /**
     * Opens the card alias picker. It does nothing while a picker is already open or when no
     * usable saved card was loaded.
     */
    void manageCreditCardTypeForUserProfileSaveCard() {

        if (alertCreditCardAliasList == null) {

            if (creditCardAliasNameStringList != null) {
                alertCreditCardAliasList = new AlertDialog.Builder(instance);
                alertCreditCardAliasList.setTitle(hashTable.get("paymentDetailScreen_dialogTitle_creditCardType"));

                // list of saved card aliases
                alertCreditCardAliasList.setItems(creditCardAliasNameStringList, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // The picked position indexes both the alias array and the card details
                        // list, because onCreate filled them in the same order.
                        indexCreditCardAliasList = which;

                        usrProfileCreditCardType.setText(creditCardAliasNameStringList[which]);

                        showDefaultCreditCardInfo(indexCreditCardAliasList);

                        // Clearing the builder reference after a pick or a cancel lets the next
                        // touch open the picker again.
                        alertCreditCardAliasList = null;
                    }
                });

                alertCreditCardAliasList.setOnCancelListener(new DialogInterface.OnCancelListener() {

                    @Override
                    public void onCancel(DialogInterface dialog) {
                        alertCreditCardAliasList = null;
                    }
                });
                alertCreditCardAliasList.show();

            }

        }

    }

    /**
     * Shows the card at the given position and makes it the card to be charged. The CVV field is
     * emptied because a CVV typed for one card does not belong to another.
     */
    public void showDefaultCreditCardInfo(int index) {
        currentSaveCardIndex = index;
        usrProfileCVVNumber.setText("");

        if (creditCardAliasNameStringList != null) {
            if (creditCardAliasNameStringList[index] != null) {
                usrProfileCreditCardType.setText(creditCardAliasNameStringList[index]);
            }
        }

        // The logo follows the card type code of the saved card.
        setCreditCardLogoForSaveCreditCard(profileCreditCardDetailsVOList.get(index).getCardType());

        String cardHolderName;

        // The holder name is the first name, with the last name added when present.
        if (profileCreditCardDetailsVOList.get(index).getLastName() != null) {
            cardHolderName = profileCreditCardDetailsVOList.get(index).getFirstName() + " " + profileCreditCardDetailsVOList.get(index).getLastName();
        } else {
            cardHolderName = profileCreditCardDetailsVOList.get(index).getFirstName();
        }

        usrProfileCardholderName.setText(cardHolderName);

        if (profileCreditCardDetailsVOList.get(index).getCardNumber() != null) {
            usrProfileCreditCardNumber.setText(profileCreditCardDetailsVOList.get(index).getCardNumber());
        }
        if (profileCreditCardDetailsVOList.get(index).getAddress1() != null) {
            usrPrflBillingAddress1.setText(profileCreditCardDetailsVOList.get(index).getAddress1());
        }
        // The expiry text is rebuilt from the first and third dash-separated parts of the
        // reformatted date, shown as "Expires a/c". If formatting or splitting throws, the
        // previous expiry text is left in place.
        String expirationDate = profileCreditCardDetailsVOList.get(index).getExpirationDate();
        String city, state, countrycode, countryName, phoneCode;

        try {
            final String[] expirationDateArr = ServiceUtilityFunctions.getDOBFormatForCarSearch(expirationDate).split("-");
            usrProfileCardExpDate.setText("Expires " + expirationDateArr[0] + "/" + expirationDateArr[2]);

        } catch (Exception ex) {
        }
        city = profileCreditCardDetailsVOList.get(index).getCity();
        state = profileCreditCardDetailsVOList.get(index).getState();
        countrycode = profileCreditCardDetailsVOList.get(index).getCountry();
        // The saved country code is mapped to an index into the FlightUtility country name and
        // phone code tables. Both lookups use the same index.
        countryName = FlightUtility.countryStringList[FlightUtility.getSelectedCountryCodeIndex(countrycode)];
        phoneCode = FlightUtility.countryPhoneCode[FlightUtility.getSelectedCountryCodeIndex(countrycode)];

        // The second address line is "city, state, country". A state of one character or less is
        // left out.
        String address2 = "";
        if (city != null)
            address2 = address2 + city + ", ";
        if (state != null && state.length() > 1)
            address2 = address2 + state + ", ";
        if (countryName != null)
            address2 = address2 + countryName;
        usrPrflBillingAddress2.setText(address2);
        usrPrflBillingZipCode.setText(profileCreditCardDetailsVOList.get(index).getPostalCode());

        // Only the text before the first "(" of the phone code entry is kept, so the entry must
        // contain "(". The billing phone number follows after a space.
        if (phoneCode != null) {
            // get country code
            phoneCode = phoneCode.substring(0, phoneCode.indexOf("("));
            phoneCode = phoneCode.trim() + " " + profileCreditCardDetailsVOList.get(index).getBillingPhone();
        }

        usrPrflBillingPhone.setText(phoneCode);

        // The email shown comes from the local database, not from the card. A single space is
        // shown when none is stored.
        String emailAddress = DatabaseUtility.getEmailAddressFromDB(this);

        if (emailAddress != null && emailAddress.length() > 0) {
            usrPrflEmailAddress.setText(emailAddress);
        } else {
            usrPrflEmailAddress.setText(" ");
        }

    }

    /**
     * Maps the two-letter card type code to its logo, ignoring case. Any code not listed gets the
     * blank card logo.
     */
    private void setCreditCardLogoForSaveCreditCard(String cardType) {
        if (cardType.equalsIgnoreCase("VI")) {
            usrProfileCreditCardLogo.setImageResource(R.drawable.cc_visa);
        } else if (cardType.equalsIgnoreCase("CA")) {
            usrProfileCreditCardLogo.setImageResource(R.drawable.cc_mastercard);
        } else if (cardType.equalsIgnoreCase("AX")) {
            usrProfileCreditCardLogo.setImageResource(R.drawable.cc_amex);
        } else if (cardType.equalsIgnoreCase("DC")) {
            usrProfileCreditCardLogo.setImageResource(R.drawable.cc_dinnerclub);
        } else if (cardType.equalsIgnoreCase("DS")) {
            usrProfileCreditCardLogo.setImageResource(R.drawable.cc_discover);
        } else if (cardType.equalsIgnoreCase("CB")) {
            usrProfileCreditCardLogo.setImageResource(R.drawable.cc_carteblanche);
        } else {
            usrProfileCreditCardLogo.setImageResource(R.drawable.cc_blank);
        }
    }

    /**
     * Returns 0 to 5 for the selected saved card's type code, in the order checked, ignoring case;
     * any other or missing code gives -1.
     */
    public int manageCreditCardTypeValidate() {
        return ScreenValidityFunctions.savedCardType(profileCreditCardDetailsVOList != null ? profileCreditCardDetailsVOList.get(currentSaveCardIndex).getCardType() : null);
    }

    /**
     * Builds the payment data for the booking from the card at currentSaveCardIndex and the typed
     * CVV. It is called from onMainMenuClicked after validation passes.
     */
    void savePaymentDataWithSaveCard() {

        paymentData = new PaymentData();

        paymentData.setCreditCardCode(profileCreditCardDetailsVOList.get(currentSaveCardIndex).getCardType());

        String cardHolderName;

        if (profileCreditCardDetailsVOList.get(currentSaveCardIndex).getLastName() != null) {
            cardHolderName = profileCreditCardDetailsVOList.get(currentSaveCardIndex).getFirstName() + " " + profileCreditCardDetailsVOList.get(currentSaveCardIndex).getLastName();
        } else {
            cardHolderName = profileCreditCardDetailsVOList.get(currentSaveCardIndex).getFirstName();
        }

        paymentData.setCardHolderName(cardHolderName);

        String expirationDate = profileCreditCardDetailsVOList.get(currentSaveCardIndex).getExpirationDate();

        try {
            // The expiry date is reassembled from the three dash-separated parts of the
            // reformatted date. If reformatting or splitting fails, "N/A" is sent instead.
            final String[] expirationDateArr = ServiceUtilityFunctions.getDOBFormatForCarSearch(expirationDate).split("-");
            expirationDate = expirationDateArr[0] + "-" + expirationDateArr[1] + "-" + expirationDateArr[2];
        } catch (Exception ex) {
            expirationDate = "N/A";
        }

        paymentData.setCardExpirationDate(expirationDate);
        paymentData.setCcvNumber(usrProfileCVVNumber.getEditableText().toString().trim());
        // The card number is sent empty. The card is identified by its ID, in setCreditCardID and
        // as the part of the mobile token after "|".
        paymentData.setCardNumber("");
        paymentData.setBillingPhoneNumber(profileCreditCardDetailsVOList.get(currentSaveCardIndex).getBillingPhone());

        try {
            String country = profileCreditCardDetailsVOList.get(currentSaveCardIndex).getCountry();

            // For any non-null code, two letters or longer, the phone code entry for that country
            // is looked up. The entry is then cut to its first space-separated token, and it
            // becomes empty when the country is missing.
            if (country != null && country.length() == 2) {
                paymentData.setBillingPhoneCode(FlightUtility.countryPhoneCode[FlightUtility.getSelectedCountryCodeIndex(country)]);
            } else if (country != null && country.length() > 2) {
                paymentData.setBillingPhoneCode(FlightUtility.countryPhoneCode[FlightUtility.getSelectedCountryCodeIndex(country)]);
            }

            if (paymentData.getBillingPhoneCode() != null && paymentData.getBillingPhoneCode().length() > 0) {
                final String[] phoneCode = paymentData.getBillingPhoneCode().split(" ");
                paymentData.setBillingPhoneCode(phoneCode[0].trim());
            } else {
                paymentData.setBillingPhoneCode("");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // The billing email comes from the local database and is set only when one is stored.
        String emailAddress = DatabaseUtility.getEmailAddressFromDB(this);

        if (emailAddress != null && emailAddress.length() > 0) {
            paymentData.setBillingEmail(emailAddress);
        }

        paymentData.setBillingAddress1(profileCreditCardDetailsVOList.get(currentSaveCardIndex).getAddress1());
        paymentData.setBillingAddress2(profileCreditCardDetailsVOList.get(currentSaveCardIndex).getAddress2());
        paymentData.setBillingCity(profileCreditCardDetailsVOList.get(currentSaveCardIndex).getCity());
        paymentData.setBillingState(profileCreditCardDetailsVOList.get(currentSaveCardIndex).getState());
        paymentData.setBillingCountry(profileCreditCardDetailsVOList.get(currentSaveCardIndex).getCountry());
        paymentData.setBillingZip(profileCreditCardDetailsVOList.get(currentSaveCardIndex).getPostalCode());
        // The mobile token is the stored session token, empty when none is stored, followed by "|"
        // and the card ID.
        String sessionToken = AppPreference.getAppPreference(instance, "session_token", "");
        sessionToken += "|" + profileCreditCardDetailsVOList.get(currentSaveCardIndex).getCardId();
        paymentData.setMobileToken(sessionToken);
        paymentData.setCreditCardID(profileCreditCardDetailsVOList.get(currentSaveCardIndex).getCardId());
        
        paymentData.setPromotion(false);
    }

    /**
     * Converts a traveler's stored display values to the values the booking request expects, in
     * place, and returns the same object. Title, gender, special services, seat and meal each go
     * through a FlightUtility index lookup into a request array and a matching display array at
     * the same index.
     */
    public TravelerIconDetails updateServerReqArray(TravelerIconDetails traveleIconDetails) {

        if (traveleIconDetails.getTitle() != null) {
            int selectedIndexTitle = FlightUtility.getSelectedTitleIndex(traveleIconDetails.getTitle());
            traveleIconDetails.setTitle(FlightUtility.titleReqArray[selectedIndexTitle]);
            traveleIconDetails.setTitleDisplayText(FlightUtility.titleArray[selectedIndexTitle]);
        }

        if (traveleIconDetails.getGender() != null) {
            int selectedIndexGender = FlightUtility.getSelectedGenderIndex(traveleIconDetails.getGender());

            traveleIconDetails.setGender(FlightUtility.genderReqArray[selectedIndexGender]);
            traveleIconDetails.setGenderDisplayText(FlightUtility.genderArray[selectedIndexGender]);

        }

        if (traveleIconDetails.getSpecialServices() != null) {

            int selectedIndexSpecialServices = FlightUtility.getSpecialServiceIndex(traveleIconDetails.getSpecialServices());
            traveleIconDetails.setSpecialServices(FlightUtility.specialServicesServerReqArray[selectedIndexSpecialServices]);
            traveleIconDetails.setSpecialServicesDisplayText(FlightUtility.specialServicesArray[selectedIndexSpecialServices]);

        }

        if (traveleIconDetails.getSeatPreference() != null) {

            int selectedIndexSeatPreference = FlightUtility.getSelectedSeatPreferenceIndex(traveleIconDetails.getSeatPreference());
            traveleIconDetails.setSeatPreference(FlightUtility.seatPreferenceServerReqArray[selectedIndexSeatPreference]);
            traveleIconDetails.setSeatPreferenceDisplayText(FlightUtility.seatPreferenceArray[selectedIndexSeatPreference]);
        }

        // Meal preference uses the child tables for CHILD travelers and the non-child tables for
        // every other type, so a traveler's type must be set before this runs.
        if (traveleIconDetails.getMealPreference() != null && traveleIconDetails.getTravelerType() != null) {
            if (traveleIconDetails.getTravelerType().equalsIgnoreCase("CHILD")) {
                int selectedIndexMealPreference = FlightUtility.getSelectedMealPreferenceChildIndex(traveleIconDetails.getMealPreference());
                traveleIconDetails.setMealPreference(FlightUtility.mealPreferenceServerReqArrayChild[selectedIndexMealPreference]);
                traveleIconDetails.setMealPreferenceDisplayText(FlightUtility.mealPreferenceArrayChild[selectedIndexMealPreference]);
            } else {
                int selectedIndexMealPreference = FlightUtility.getSelectedMealPreferenceNonChildIndex(traveleIconDetails.getMealPreference());
                traveleIconDetails.setMealPreference(FlightUtility.mealPreferenceServerReqArrayNonChild[selectedIndexMealPreference]);
                traveleIconDetails.setMealPreferenceDisplayText(FlightUtility.mealPreferenceArrayNonChild[selectedIndexMealPreference]);
            }

        }
        // Each known traveler type sets its lowercase icon type, an icon label from the trimmed
        // first name, and an associated order ID of "-1". A traveler with a type must therefore
        // have a first name.
        if (traveleIconDetails.getTravelerType() != null && traveleIconDetails.getTravelerType().equalsIgnoreCase("ADULT")) {
            traveleIconDetails.setIconType("adult");
            traveleIconDetails.setIconLabel(traveleIconDetails.getFirstName().trim());
            traveleIconDetails.setAssociatedOrderId("-1");
        }

        if (traveleIconDetails.getTravelerType() != null && traveleIconDetails.getTravelerType().equalsIgnoreCase("SENIOR")) {
            traveleIconDetails.setIconType("senior");
            traveleIconDetails.setIconLabel(traveleIconDetails.getFirstName().trim());
            traveleIconDetails.setAssociatedOrderId("-1");
        }
        if (traveleIconDetails.getTravelerType() != null && traveleIconDetails.getTravelerType().equalsIgnoreCase("CHILD")) {
            traveleIconDetails.setIconType("child");
            traveleIconDetails.setIconLabel(traveleIconDetails.getFirstName().trim());
            traveleIconDetails.setAssociatedOrderId("-1");
        }

        if (traveleIconDetails.getTravelerType() != null && traveleIconDetails.getTravelerType().equalsIgnoreCase("INFANTONSEAT")) {
            traveleIconDetails.setIconType("infantonseat");
            traveleIconDetails.setIconLabel(traveleIconDetails.getFirstName().trim());
            traveleIconDetails.setAssociatedOrderId("-1");
        }

        if (traveleIconDetails.getTravelerType() != null && traveleIconDetails.getTravelerType().equalsIgnoreCase("INFANTINLAP")) {
            traveleIconDetails.setIconType("infantinlap");
            traveleIconDetails.setIconLabel(traveleIconDetails.getFirstName().trim());
            traveleIconDetails.setAssociatedOrderId("-1");
        }
        return traveleIconDetails;
    }

    /**
     * Adds to totalCharges, which already has the discounts taken off, only the add-ons whose flag
     * is set, and shows the result with two decimals. For example, 475 with protection at 30 and
     * assistance off gives "$505.00".
     */
    void displayTAandInsurence() {

        if (isInsuranceSelected == true && isTravelAssistSelected == true) {

            totalTravelAmount = convertStringToFloat(totalCharges + totalTravelAssistCost + totalInsuranceCost);

        } else if (isInsuranceSelected == false && isTravelAssistSelected == true) {

            totalTravelAmount = convertStringToFloat(totalCharges + totalTravelAssistCost);

        } else if (isInsuranceSelected == true && isTravelAssistSelected == false) {
            totalTravelAmount = convertStringToFloat(totalCharges + totalInsuranceCost);

        } else if (isInsuranceSelected == false && isTravelAssistSelected == false) {

            totalTravelAmount = convertStringToFloat(totalCharges);

        }
        totalChargeValue.setText("$" + totalTravelAmount);
    }

    /**
     * Takes the fare discount off the freshly computed totalCharges and records it as
     * initialDiscount. For example, a discount summed as -10 is flipped to 10, and 500 becomes
     * 490. It must follow the price method and come before displayTAandInsurence.
     */
    void showTotalCharge() {
        if (totalDiscountAmount < 0) {
            totalDiscountAmount *= -1;
        }
        initialDiscount = totalDiscountAmount;
        tvDiscountAmount.setText("-$" + convertStringToFloat(totalDiscountAmount));
        totalCharges -= totalDiscountAmount;

        // The discount row is hidden when there is no fare discount. It is shown again by a coupon
        // or share-app discount.
        if (totalDiscountAmount <= 0) {
            layoutDiscount.setVisibility(View.GONE);
        }
    }

    /**
     * Parses a numeric string and formats it with two decimals in the default locale. A
     * non-numeric string throws NumberFormatException.
     */
    private String convertStringToFloat(String string) {

        String amountStr = String.format("%.2f", Float.parseFloat(string));
        return amountStr;

    }

    /**
     * Two-decimal formatting in the default locale, so 475.5 becomes "475.50".
     */
    private String convertStringToFloat(float value) {
        return String.format("%.2f", value);
    }

    /**
     * Requests the share-app discount using a fixed coupon code against this contract. A
     * successful response leads to the share-app option screen, and its result returns through
     * onActivityResult.
     */
    void manageShareApp() {
        PromoCouponSO couponCodeSO = new PromoCouponSO();

        couponCodeSO.setContractId(segmentRefDetailsVO.getCNTVO().getID());
        couponCodeSO.setContractLocatorKey(CntKey);

        couponCodeSO.setCouponCode("APP15");
        couponCode = "APP15";

        // Without a network connection only the connection error popup is shown and no request is
        // sent.
        if (!DeviceInfoManager.isNetworkAvailable(instance)) {
            AbstractMediator.showPopupForMessageDisplay(instance, hashTable.get("global_screentitle_cheapoair"), hashTable
                    .get("base_httpRequest_errorMsg_101"), hashTable.get("global_alertText_Ok"));
        } else {

            clsShareApp = new ClsShareApp();
            clsShareApp.execute(couponCodeSO);
        }
    }

	/**
	 * Opens a non-cancelable dialog for typing a promo code. Submit with a non-blank code sends it
	 * to the coupon service. Submit with a blank code shows an error whose button reopens this
	 * dialog, and cancel does nothing.
	 */
	void manageCouponCode()
	{
		LayoutInflater factory = LayoutInflater.from(instance);
		final View promocode_input_screen = factory.inflate(
				R.layout.base_promocode_input, null);

		AlertDialog.Builder alert = new AlertDialog.Builder(instance);

		alert.setTitle(hashTable
				.get("priceSummaryScreen_infoHeading_promoCode"));
		alert.setMessage(hashTable
				.get("priceSummaryScreen_infoText_havePromoCode"));
		// Set an EditText view to get user input
		alert.setView(promocode_input_screen);

		alert.setCancelable(false);

		final EditText input = (EditText) promocode_input_screen
				.findViewById(R.id.edittext_promocode);

		alert.setPositiveButton(
				hashTable.get("global_menuLabel_submit"),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {

						// The code is trimmed before it is sent and before it is stored in
						// couponCode.
						if (input.getEditableText().toString() != null
								&& input.getEditableText().toString().trim()
										.length() > 0) {

							PromoCouponSO couponCodeSO = new PromoCouponSO();
							couponCodeSO
									.setContractId(segmentRefDetailsVO
											.getCNTVO().getID());
							couponCodeSO.setContractLocatorKey(CntKey);
							couponCodeSO.setCouponCode(input
									.getEditableText().toString().trim());
							couponCode = input.getEditableText()
									.toString().trim();

							// Without a network connection only the error popup is shown, and no
							// task is started.
							if (DeviceInfoManager
									.isNetworkAvailable(instance)) {
								clsCouponCode = new ClsCouponCode();
								clsCouponCode.execute(couponCodeSO);
							} else {
								AbstractMediator
										.showPopupForMessageDisplay(
												instance,
												hashTable
														.get("global_screentitle_cheapoair"),
												hashTable
														.get("base_httpRequest_errorMsg_101"),
												hashTable
														.get("global_alertText_Ok"));
							}
						} else {
							validateCouponCode(
									instance,
									hashTable
											.get("priceSummaryScreen_infoHeading_promoCode"),
									hashTable
											.get("priceSummaryScreen_infoText_enterPromoCode"),
									hashTable
											.get("global_alertText_Ok"));

						}

					}
				});

		alert.setNegativeButton(
				hashTable.get("baseScreen_btntxt_cancel"),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						// Canceled.
					}
				});

		alert.show();
	}

	/**
	 * Shows a non-cancelable error dialog whose only button reopens the promo code dialog, so the
	 * user goes back to entering a code.
	 */
	public void validateCouponCode(final Context context, final String title,
			final String message, final String buttonText) {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
		alertDialog.setInverseBackgroundForced(true);
		alertDialog.setCancelable(false);
		alertDialog.setTitle(title);
		alertDialog.setMessage(message);

		alertDialog.setNegativeButton(buttonText,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						manageCouponCode();
					}
				});

		alertDialog.show();

	}

	/**
	 * Handles the share-app option screen's result. The discount amount is taken from the returned
	 * data whenever data comes back. Only the email and Facebook success codes apply it.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);

		if (requestCode == REQUEST_CODE_FOR_SHARE_APP_OPTIONS) {

			String temp = "";

			// A missing or empty amount in the returned data leaves couponCodeDiscountAmount
			// unchanged.
			if (intent != null) {
				ShareAppTotalPromotionalDiscountSO shareAppTotalPromotionalDiscountSO = (ShareAppTotalPromotionalDiscountSO) intent
						.getExtras().getSerializable("INIT_DATA");
				temp = shareAppTotalPromotionalDiscountSO
						.getCouponCodeDiscountAmount();
				if (temp != null && temp.length() > 0)
					couponCodeDiscountAmount = Float.parseFloat(temp);
			}

			// Setting isShareAppDiscountApplied makes onResume reapply the discount each time,
			// after it rebuilds the totals.
			if (resultCode == RESPONSE_CODE_SHARE_APP_VIA_EMAIL_SUCCESSFULL
					|| resultCode == RESPONSE_CODE_SHARE_APP_VIA_FACEBOOK_SUCCESSFULL) {
				isShareAppDiscountApplied = true;
				manageShareAppDiscount();
				
				if(resultCode == RESPONSE_CODE_SHARE_APP_VIA_EMAIL_SUCCESSFULL) {
					AnalyticsTrackingUtility.generateGAEvent("Air Shared App Via Email", "AB TEST", 0L);
				}
				else if(resultCode == RESPONSE_CODE_SHARE_APP_VIA_FACEBOOK_SUCCESSFULL) {
					AnalyticsTrackingUtility.generateGAEvent("Air Shared App Via FB", "AB TEST", 0L);
				}
			} else {
				// A cancelled or failed share, or a result for any other request code, clears the
				// coupon code, key and promo discount.
				discountCouponKey = couponCode = "";
				promoDiscount = "0";
			}
		} else {
			discountCouponKey = couponCode = "";
			promoDiscount = "0";
		}
	}

	/**
	 * Applies the share-app discount in place of the fare discount and hides the discount button
	 * and hint, so it can be applied only once per screen.
	 */
	void manageShareAppDiscount() {
		tvCouponCodeLabel.setVisibility(View.GONE);
		tvShareAppLabelDiscount.setVisibility(View.GONE);

		// The fare discount is added back and zeroed before the share-app amount is taken off. For
		// example, 490 after a fare discount of 10 becomes 500, and a 15 share discount leaves
		// 485.
		totalCharges += totalDiscountAmount;
		totalDiscountAmount = 0;

		totalCharges -= couponCodeDiscountAmount;
		tvDiscountAmount.setText("-$"
				+ convertStringToFloat(couponCodeDiscountAmount));
		layoutDiscount.setVisibility(LinearLayout.VISIBLE);

		// The shown total adds the selected add-ons to a copy, so totalCharges itself stays free
		// of add-ons.
		Float temp = totalCharges;

		if (isInsuranceSelected) {
			temp += totalInsuranceCost;
		}

		if (isTravelAssistSelected) {
			temp += totalTravelAssistCost;
		}

		totalChargeValue.setText("$"
				+ convertStringToFloat((temp.floatValue())));

		// promoDiscount carries the applied amount into the booking request.
		promoDiscount = couponCodeDiscountAmount + "";

	}
	
	/**
	 * Parses an XML response string with the given SAX handler. It returns true when parsing
	 * finished and no 100 or 101 error code came back, and false when an error code came back or
	 * parsing threw. A throw also sets errorWithParsing.
	 */
	public boolean parseServerResponse(String serverResp, BaseParser parseHandler) {
		
		boolean errorWithValidation = false;	
		try {

			SAXParserFactory factory = SAXParserFactory.newInstance();
			SAXParser parser = factory.newSAXParser();
			XMLReader reader = parser.getXMLReader();
			// Keep external entities out of the server response
			try {
				reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
				reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			} catch (Exception ignored) {
				// parser does not support these features
			}
			// The handler fills its domainBase while parsing, and the error report in it is
			// checked next.
			reader.setContentHandler(parseHandler);
			InputSource insSource = new InputSource();
			insSource.setCharacterStream(new StringReader(serverResp));
			reader.parse(insSource);
			errorWithValidation = checkServiceResponseSanity(parseHandler.domainBase);
		} catch (Exception e) {
			e.printStackTrace();
			errorWithParsing = true;
		}

		return errorWithValidation;

	}
	
	/**
	 * Returns false and shows the server's error description when the error code is "100" or
	 * "101". Any other code, or no error report at all, returns true.
	 */
	public boolean checkServiceResponseSanity(DomainBase respObj) {
		boolean sanity = true;
		if(respObj != null &&  respObj.errorReportVO != null && respObj.errorReportVO.getErrorCode() != null && respObj.errorReportVO.getErrorCode().equalsIgnoreCase("101")) {
			AbstractMediator.showPopupForMessageDisplay(instance, hashTable.get("global_screentitle_cheapoair"), respObj.errorReportVO.getErrorDescription(), hashTable.get("global_alertText_Ok"));
			sanity = false;
		}
		else if(respObj != null && respObj.errorReportVO != null && respObj.errorReportVO.getErrorCode() != null && respObj.errorReportVO.getErrorCode().equalsIgnoreCase("100")){
			AbstractMediator.showPopupForMessageDisplay(instance, hashTable.get("global_screentitle_cheapoair"), respObj.errorReportVO.getErrorDescription(), hashTable.get("global_alertText_Ok"));
			sanity = false;
		}

		return sanity;
	}

	/**
	 * Builds the price rows from the normal fare breakdown and recomputes the four totals from
	 * zero. Each searched type adds count × (base plus fees + taxes minus fees) to totalCharges,
	 * count × its insurance to insurance, count × taAmount to assistance and count × its discount
	 * to the discount total.
	 */
	void showPriceDetailsAndComputeCharges() {
		
		totalTravelAssistCost = 0;
		totalInsuranceCost = 0;
		totalDiscountAmount = 0;
		
		totalCharges = 0;
		if (!numAdults.equalsIgnoreCase("0")) {
			layoutAdult.setVisibility(LinearLayout.VISIBLE);

			// The singular label is used for a count of exactly 1, the plural otherwise.
			if (Integer.parseInt(numAdults) == 1)
				passengerDescTxtAdult
						.setText(numAdults
								+ " "
								+ hashTable
										.get("global_textLabel_adult"));
			else
				passengerDescTxtAdult
						.setText(numAdults
								+ " "
								+ hashTable
										.get("global_textLabel_adults"));

			// Fees are moved from the tax column to the base column. For example, a base fare of
			// 200, fees of 10 and taxes and fees of 40 show 210 and 30, so each traveler still
			// costs 240.
			basePriceTxtAdult
					.setText("$"
							+ convertStringToFloat(getCalculatedBaseFare(
									segmentRefDetailsVO, "adult")));
			taxesTxtAdult
					.setText("$"
							+ convertStringToFloat(getCalculatedTaxNFee(
									segmentRefDetailsVO, "adult")));

			// For example, 2 adults at 210 + 30 add 480 to totalCharges.
			totalCharges += (Float.parseFloat(numAdults) * (getCalculatedBaseFare(
					segmentRefDetailsVO, "adult") + getCalculatedTaxNFee(
					segmentRefDetailsVO, "adult")));
			
			totalInsuranceCost += ( Float.parseFloat(segmentRefDetailsVO.getPTC_FareBreakdownVO().getAdultVO().getInsAmt()) * Float.parseFloat(numAdults) );
			totalTravelAssistCost += ( Float.parseFloat(taAmount) * Float.parseFloat(numAdults) );
			// Discounts are summed as given. showTotalCharge later flips a negative sum to
			// positive before taking it off.
			totalDiscountAmount += (Float.parseFloat(numAdults) * Float.parseFloat(segmentRefDetailsVO.getPTC_FareBreakdownVO().getAdultVO().getDiscount()));
		}

		if (!numSeniors.equalsIgnoreCase("0")) {
			layoutSenior.setVisibility(LinearLayout.VISIBLE);

			if (Integer.parseInt(numSeniors) == 1)
				passengerDescTxtSenior
						.setText(numSeniors
								+ " "
								+ hashTable
										.get("global_textLabel_senior"));
			else
				passengerDescTxtSenior
						.setText(numSeniors
								+ " "
								+ hashTable
										.get("global_textLabel_seniors"));

			basePriceTxtSenior.setText("$"
					+ convertStringToFloat(getCalculatedBaseFare(
							segmentRefDetailsVO, "senior")));

			taxesTxtSenior
					.setText("$"
							+ convertStringToFloat(getCalculatedTaxNFee(
									segmentRefDetailsVO, "senior")));

			totalCharges += (Float.parseFloat(numSeniors) * (getCalculatedBaseFare(
					segmentRefDetailsVO, "senior") + getCalculatedTaxNFee(
					segmentRefDetailsVO, "senior")));
			
			totalInsuranceCost += ( Float.parseFloat(segmentRefDetailsVO.getPTC_FareBreakdownVO().getSeniorsVO().getInsAmt()) * Float.parseFloat(numSeniors) );
			totalTravelAssistCost += ( Float.parseFloat(taAmount) * Float.parseFloat(numSeniors) );
			totalDiscountAmount += (Float.parseFloat(numSeniors) * Float.parseFloat(segmentRefDetailsVO.getPTC_FareBreakdownVO().getSeniorsVO().getDiscount()));
		}

		if (!numChild.equalsIgnoreCase("0")) {
			layoutChild.setVisibility(LinearLayout.VISIBLE);

			// The child label compares the string with "1". The other types parse the count.
			if (numChild.equalsIgnoreCase("1"))
				passengerDescTxtChild
						.setText(numChild
								+ " "
								+ hashTable
										.get("global_textLabel_child"));
			else
				passengerDescTxtChild
						.setText(numChild
								+ " "
								+ hashTable
										.get("global_textLabel_children"));

			basePriceTxtChild
					.setText("$"
							+ convertStringToFloat(getCalculatedBaseFare(
									segmentRefDetailsVO, "child")));
			taxesTxtChild.setText("$"
					+ convertStringToFloat(getCalculatedTaxNFee(
							segmentRefDetailsVO, "child")));

			totalCharges += (Float.parseFloat(numChild) * (getCalculatedBaseFare(
					segmentRefDetailsVO, "child") + getCalculatedTaxNFee(
					segmentRefDetailsVO, "child")));
			
			totalInsuranceCost += ( Float.parseFloat(segmentRefDetailsVO.getPTC_FareBreakdownVO().getChildVO().getInsAmt()) * Float.parseFloat(numChild) );
			totalTravelAssistCost += ( Float.parseFloat(taAmount) * Float.parseFloat(numChild) );
			totalDiscountAmount += (Float.parseFloat(numChild) * Float.parseFloat(segmentRefDetailsVO.getPTC_FareBreakdownVO().getChildVO().getDiscount()));
		}

		if (!numInfantOnSeat.equalsIgnoreCase("0")) {
			layoutInfantSeat.setVisibility(LinearLayout.VISIBLE);

			if (Integer.parseInt(numInfantOnSeat) == 1)
				passengerDescTxtSeatInfant
						.setText(numInfantOnSeat
								+ " "
								+ hashTable
										.get("global_textLabel_infantOnSeat"));
			else
				passengerDescTxtSeatInfant
						.setText(numInfantOnSeat
								+ " "
								+ hashTable
										.get("global_textLabel_infantsOnSeat"));

			basePriceTxtSeatInfant
					.setText("$"
							+ convertStringToFloat(getCalculatedBaseFare(
									segmentRefDetailsVO, "infantonseat")));
			taxesTxtSeatInfant.setText("$"
					+ convertStringToFloat(getCalculatedTaxNFee(
							segmentRefDetailsVO, "infantonseat")));

			totalCharges += (Float.parseFloat(numInfantOnSeat) * (getCalculatedBaseFare(
					segmentRefDetailsVO, "infantonseat") + getCalculatedTaxNFee(
					segmentRefDetailsVO, "infantonseat")));
			
			totalInsuranceCost += ( Float.parseFloat(segmentRefDetailsVO.getPTC_FareBreakdownVO().getSeatInfantVO().getInsAmt()) * Float.parseFloat(numInfantOnSeat) );
			totalTravelAssistCost += ( Float.parseFloat(taAmount) * Float.parseFloat(numInfantOnSeat) );
			totalDiscountAmount += (Float.parseFloat(numInfantOnSeat) * Float.parseFloat(segmentRefDetailsVO.getPTC_FareBreakdownVO().getSeatInfantVO().getDiscount()));
		}

		if (!numInfantInLap.equalsIgnoreCase("0")) {
			layoutInfantLap.setVisibility(LinearLayout.VISIBLE);

			if (Integer.parseInt(numInfantInLap) == 1)
				passengerDescTxtLapInfant
						.setText(numInfantInLap
								+ " "
								+ hashTable
										.get("global_textLabel_infantInLap"));
			else
				passengerDescTxtLapInfant
						.setText(numInfantInLap
								+ " "
								+ hashTable
										.get("global_textLabel_infantsInLap"));

			basePriceTxtLapInfant
					.setText("$"
							+ convertStringToFloat(getCalculatedBaseFare(
									segmentRefDetailsVO, "infantonlap")));

			taxesTxtLapInfant.setText("$"
					+ convertStringToFloat(getCalculatedTaxNFee(
							segmentRefDetailsVO, "infantonlap")));

			totalCharges += (Float.parseFloat(numInfantInLap) * (getCalculatedBaseFare(
					segmentRefDetailsVO, "infantonlap") + getCalculatedTaxNFee(
					segmentRefDetailsVO, "infantonlap")));
			
			totalTravelAssistCost += ( Float.parseFloat(taAmount) * Float.parseFloat(numInfantInLap) );
			totalInsuranceCost += ( Float.parseFloat(segmentRefDetailsVO.getPTC_FareBreakdownVO().getLapInfantVO().getInsAmt()) * Float.parseFloat(numInfantInLap) );
			totalDiscountAmount += (Float.parseFloat(numInfantInLap) * Float.parseFloat(segmentRefDetailsVO.getPTC_FareBreakdownVO().getLapInfantVO().getDiscount()));
		}
	}

	// Base fare plus Fees
	private float getCalculatedBaseFare(SegmentRefDetailsVO segmentRefDetailsVO, String type) {
		// Sum of base fare and fees per traveler of the given type. An unknown type returns 0.
		float baseFare = 0;
		if (type.equalsIgnoreCase("adult")) {
			baseFare = Float.parseFloat(segmentRefDetailsVO.getPTC_FareBreakdownVO().getAdultVO().getBaseFare());
			baseFare += Float.parseFloat(segmentRefDetailsVO.getPTC_FareBreakdownVO().getAdultVO().getFees());
		} else if (type.equalsIgnoreCase("senior")) {
			baseFare = Float.parseFloat(segmentRefDetailsVO.getPTC_FareBreakdownVO().getSeniorsVO().getBaseFare());
			baseFare += Float.parseFloat(segmentRefDetailsVO.getPTC_FareBreakdownVO().getSeniorsVO().getFees());
		} else if (type.equalsIgnoreCase("child")) {
			baseFare = Float.parseFloat(segmentRefDetailsVO.getPTC_FareBreakdownVO().getChildVO().getBaseFare());
			baseFare += Float.parseFloat(segmentRefDetailsVO.getPTC_FareBreakdownVO().getChildVO().getFees());
		}
		else if (type.equalsIgnoreCase("infantonseat")) {
			baseFare = Float.parseFloat(segmentRefDetailsVO.getPTC_FareBreakdownVO().getSeatInfantVO().getBaseFare());
			baseFare += Float.parseFloat(segmentRefDetailsVO.getPTC_FareBreakdownVO().getSeatInfantVO().getFees());
		}
		else if (type.equalsIgnoreCase("infantonlap")) {
			baseFare = Float.parseFloat(segmentRefDetailsVO.getPTC_FareBreakdownVO().getLapInfantVO().getBaseFare());
			baseFare += Float.parseFloat(segmentRefDetailsVO.getPTC_FareBreakdownVO().getLapInfantVO().getFees());
		}

		return baseFare;
	}


	/**
	 * Fills the insurance cells from the normal fare breakdown. While protection is selected, each
	 * searched type shows its per-traveler insurance price; otherwise all five cells show "$0.00".
	 */
	void manageDrawInsurence(){
		// manage insurance tab 
	  	   if(isInsuranceSelected){
	  		   if(!numAdults.equalsIgnoreCase("0"))
	     		{
	  			    insuranceAdult.setText("$"+convertStringToFloat(segmentRefDetailsVO.getPTC_FareBreakdownVO().getAdultVO().getInsAmt()));
	         	}
	  		   if(!numSeniors.equalsIgnoreCase("0"))
	     		{
	  			    insuranceSenior.setText("$"+convertStringToFloat(segmentRefDetailsVO.getPTC_FareBreakdownVO().getSeniorsVO().getInsAmt()));
	         	}
	  		   if(!numChild.equalsIgnoreCase("0"))
	     		{
	  			    insuranceChild.setText("$"+convertStringToFloat(segmentRefDetailsVO.getPTC_FareBreakdownVO().getChildVO().getInsAmt()));
	         	}
	  		   if(!numInfantOnSeat.equalsIgnoreCase("0"))
	     		{
	  			    insuranceInfantOnSeat.setText("$"+convertStringToFloat(segmentRefDetailsVO.getPTC_FareBreakdownVO().getSeatInfantVO().getInsAmt()));
	         	}
	  		   if(!numInfantInLap.equalsIgnoreCase("0"))
	    		{
	 			    insuranceInfantOnLap.setText("$"+convertStringToFloat(segmentRefDetailsVO.getPTC_FareBreakdownVO().getLapInfantVO().getInsAmt()));
	        	}
	  		   
	  	   }else{
	  		   
	  		   insuranceAdult.setText("$"+noInsuranceCost);
	  		   insuranceSenior.setText("$"+noInsuranceCost);
	  		   insuranceChild.setText("$"+noInsuranceCost);
	  		   insuranceInfantOnSeat.setText("$"+noInsuranceCost);
	  		   insuranceInfantOnLap.setText("$"+noInsuranceCost);
	  	   }
	}
	/**
	 * Redraws each searched type's tax cell from the normal fare breakdown. The per-traveler
	 * assistance amount is added while assistance is selected. For example, a tax of 30 with
	 * assistance at 15 shows $45.00.
	 */
	void manageDrawTA(){
        if(isTravelAssistSelected){
        	// display taxes with TA cost
        	if(!numAdults.equalsIgnoreCase("0"))
    		{
        		float taTax = getCalculatedTaxNFee(segmentRefDetailsVO, "adult");
        		taxesTxtAdult.setText("$" + convertStringToFloat(taTax+ Float.parseFloat(taAmount)));
        	}
			if(!numSeniors.equalsIgnoreCase("0"))
    		{
				float taTax = getCalculatedTaxNFee(segmentRefDetailsVO, "senior");
				taxesTxtSenior.setText("$" + convertStringToFloat(taTax+Float.parseFloat(taAmount)));
        	}
			if(!numChild.equalsIgnoreCase("0"))
    		{
				float taTax = getCalculatedTaxNFee(segmentRefDetailsVO, "child");
				 taxesTxtChild.setText("$"+ convertStringToFloat(taTax + Float.parseFloat(taAmount)));
        	}
			if(!numInfantOnSeat.equalsIgnoreCase("0"))
    		{
				float taTax =getCalculatedTaxNFee(segmentRefDetailsVO, "infantonseat");
				taxesTxtSeatInfant.setText("$"+ convertStringToFloat(taTax+ Float.parseFloat(taAmount)));
        	}
			if(!numInfantInLap.equalsIgnoreCase("0"))
    		{
				float taTax = getCalculatedTaxNFee(segmentRefDetailsVO, "infantonlap");
				taxesTxtLapInfant.setText("$" + convertStringToFloat(taTax+Float.parseFloat(taAmount)));
        	}

        }else{
        	//display taxes   	
        	if(!numAdults.equalsIgnoreCase("0"))
    		{
        		float taTax = getCalculatedTaxNFee(segmentRefDetailsVO, "adult");
        		taxesTxtAdult.setText("$" + convertStringToFloat(taTax));
        	}
			if(!numSeniors.equalsIgnoreCase("0"))
    		{
				float taTax = getCalculatedTaxNFee(segmentRefDetailsVO, "senior");
				taxesTxtSenior.setText("$" + convertStringToFloat(taTax));
        	}
			if(!numChild.equalsIgnoreCase("0"))
    		{
				float taTax = getCalculatedTaxNFee(segmentRefDetailsVO, "child");
				 taxesTxtChild.setText("$"+ convertStringToFloat(taTax));
        	}
			if(!numInfantOnSeat.equalsIgnoreCase("0"))
    		{
				float taTax =getCalculatedTaxNFee(segmentRefDetailsVO, "infantonseat");
				taxesTxtSeatInfant.setText("$"+ convertStringToFloat(taTax));
        	}
			if(!numInfantInLap.equalsIgnoreCase("0"))
    		{
				float taTax = getCalculatedTaxNFee(segmentRefDetailsVO, "infantonlap");
				taxesTxtLapInfant.setText("$" + convertStringToFloat(taTax ));
        	}
        }
	}
	
	/**
	 * Taxes and fees minus fees for one traveler of the given type, because the fees are shown in
	 * the base column instead. An unknown type returns 0.
	 */
	private float getCalculatedTaxNFee(SegmentRefDetailsVO bookFlightAvailibilty20ResultVO, String ptcType){
	    	float  taTax = 0.0f;
	    if(ptcType.equalsIgnoreCase("adult"))
	    	{
	    	taTax = Float.parseFloat(bookFlightAvailibilty20ResultVO.getPTC_FareBreakdownVO().getAdultVO().getTaxesandFees()) - Float.parseFloat(bookFlightAvailibilty20ResultVO.getPTC_FareBreakdownVO().getAdultVO().getFees());
	    	}else if(ptcType.equalsIgnoreCase("senior"))
	    	{
	    		taTax = Float.parseFloat(bookFlightAvailibilty20ResultVO.getPTC_FareBreakdownVO().getSeniorsVO().getTaxesandFees()) -Float.parseFloat(bookFlightAvailibilty20ResultVO.getPTC_FareBreakdownVO().getSeniorsVO().getFees());
		    }else if(ptcType.equalsIgnoreCase("child"))
		    {
	    		taTax = Float.parseFloat(bookFlightAvailibilty20ResultVO.getPTC_FareBreakdownVO().getChildVO().getTaxesandFees())-Float.parseFloat(bookFlightAvailibilty20ResultVO.getPTC_FareBreakdownVO().getChildVO().getFees()) ;
			}else if(ptcType.equalsIgnoreCase("infantonseat"))
			{
					taTax =Float.parseFloat(bookFlightAvailibilty20ResultVO.getPTC_FareBreakdownVO().getSeatInfantVO().getTaxesandFees())-Float.parseFloat(bookFlightAvailibilty20ResultVO.getPTC_FareBreakdownVO().getSeatInfantVO().getFees());
			}else if(ptcType.equalsIgnoreCase("infantonlap"))
			{
					taTax = Float.parseFloat(bookFlightAvailibilty20ResultVO.getPTC_FareBreakdownVO().getLapInfantVO().getTaxesandFees())-Float.parseFloat(bookFlightAvailibilty20ResultVO.getPTC_FareBreakdownVO().getLapInfantVO().getFees());
			}
	    	
	    	return taTax;
	    }
	
	/**
	 * Price-change version of showPriceDetailsAndComputeCharges. It reads the increased-price
	 * breakdown, where base plus service fees form the base column and tax minus service fees the
	 * tax column, and sums the same four totals from zero.
	 */
	private void showPriceDetailOnPriceChange() {
		// Local integer counts shadow the string fields of the same names for the rest of this
		// method.
		final int numAdults = Integer.parseInt(ExpressCheckoutScreen.this.numAdults);
		final int numSeniors =Integer.parseInt(ExpressCheckoutScreen.this.numSeniors);
		final int numChild =Integer.parseInt(ExpressCheckoutScreen.this.numChild);
		final int numInfantOnSeat =Integer.parseInt(ExpressCheckoutScreen.this.numInfantOnSeat);
		final int numInfantInLap =Integer.parseInt(ExpressCheckoutScreen.this.numInfantInLap);
		final float taAmount =Float.parseFloat(ExpressCheckoutScreen.this.taAmount);
		
		totalTravelAssistCost =0;
		totalInsuranceCost =0;
		totalDiscountAmount =0;
		totalCharges =0;
	        // / show tax , basefare, adult count
	        if(numAdults != 0)
	        {
		
	        	layoutAdult.setVisibility(View.VISIBLE);
	        	
	        	// Plural labels are used for counts above 1 here.
	        	if(numAdults > 1){
	        		passengerDescTxtAdult.setText(numAdults +" "+hashTable.get("global_textLabel_adults"));
	        	}else{
	        	   passengerDescTxtAdult.setText(numAdults + " "+hashTable.get("global_textLabel_adult"));
	        	}
	        	
	        	basePriceTxtAdult.setText("$"+convertStringToFloat(getCalculatedBaseFareOnPriceChange(segmentRefDetailsVO, "adult")));
	        	taxesTxtAdult.setText("$"+convertStringToFloat(getCalculatedTaxNFeeOnPriceChange(segmentRefDetailsVO, "adult")));
	        	totalCharges = totalCharges + (numAdults * (getCalculatedBaseFareOnPriceChange(segmentRefDetailsVO, "adult") + getCalculatedTaxNFeeOnPriceChange(segmentRefDetailsVO, "adult") ));
	        	// Insurance and discount come from the increased-price breakdown of each type,
	        	// multiplied by the count.
	        	totalInsuranceCost = totalInsuranceCost + (Float.parseFloat(segmentRefDetailsVO.getIncreasedPriceBreakDownVO().getAdultFareVO().getInsuranceFees())*numAdults);
	        	totalTravelAssistCost = totalTravelAssistCost +(numAdults * taAmount);
	        	totalDiscountAmount = totalDiscountAmount+(numAdults *Float.parseFloat(segmentRefDetailsVO.getIncreasedPriceBreakDownVO().getAdultFareVO().getDisount()));
	        }
	        // show senior count
	         if(numSeniors != 0){
	        	 layoutSenior.setVisibility(View.VISIBLE);
		        	if(numSeniors > 1){
		        		passengerDescTxtSenior.setText(numSeniors +" "+hashTable.get("global_textLabel_seniors"));
		        	}else{
		        		passengerDescTxtSenior.setText(numSeniors + " "+hashTable.get("global_textLabel_senior"));
		        	}
		        	basePriceTxtSenior.setText("$"+convertStringToFloat(getCalculatedBaseFareOnPriceChange(segmentRefDetailsVO, "senior")));
		        	taxesTxtSenior.setText("$"+convertStringToFloat(getCalculatedTaxNFeeOnPriceChange(segmentRefDetailsVO, "senior")));
		        	totalCharges =totalCharges +  (numSeniors * (getCalculatedBaseFareOnPriceChange(segmentRefDetailsVO, "senior") + getCalculatedTaxNFeeOnPriceChange(segmentRefDetailsVO, "senior")));
		        	totalInsuranceCost = totalInsuranceCost + (Float.parseFloat(segmentRefDetailsVO.getIncreasedPriceBreakDownVO().getSeniorFareVO().getInsuranceFees())*numSeniors);
		        	totalTravelAssistCost = totalTravelAssistCost+ (numSeniors  * taAmount);
		        	totalDiscountAmount = totalDiscountAmount+(numSeniors  *Float.parseFloat(segmentRefDetailsVO.getIncreasedPriceBreakDownVO().getSeniorFareVO().getDisount()));
		        }
	         // manage child counts
	         if(numChild != 0){
	        	 layoutChild.setVisibility(View.VISIBLE);
	        	 if(numChild == 1){
	        		 passengerDescTxtChild.setText(numChild +" "+hashTable.get("global_textLabel_child"));
	        	 }else{
	        		 passengerDescTxtChild.setText(numChild +" "+hashTable.get("global_textLabel_children"));
	        	 }
			    	basePriceTxtChild.setText("$"+convertStringToFloat(getCalculatedBaseFareOnPriceChange(segmentRefDetailsVO, "child")));
			    	taxesTxtChild.setText("$"+convertStringToFloat(getCalculatedTaxNFeeOnPriceChange(segmentRefDetailsVO, "child")));
			    	totalCharges =totalCharges + (numChild * (getCalculatedBaseFareOnPriceChange(segmentRefDetailsVO, "child") + getCalculatedTaxNFeeOnPriceChange(segmentRefDetailsVO, "child")));
			    	totalInsuranceCost = totalInsuranceCost +(Float.parseFloat(segmentRefDetailsVO.getIncreasedPriceBreakDownVO().getChildFareVO().getInsuranceFees())*numChild);
			    	totalTravelAssistCost =  totalTravelAssistCost+ (numChild  * taAmount);
			    	totalDiscountAmount =  totalDiscountAmount+(numChild * Float.parseFloat(segmentRefDetailsVO.getIncreasedPriceBreakDownVO().getChildFareVO().getDisount()));
			    }
	         // manage InfantOnSeat Count
	         if(numInfantOnSeat != 0){
	        	 layoutInfantSeat.setVisibility(View.VISIBLE);
	        	 if(numInfantOnSeat > 1){
	        		 passengerDescTxtSeatInfant.setText(numInfantOnSeat +" "+hashTable.get("global_textLabel_infantsOnSeat"));
	        	 }else{
	        		 passengerDescTxtSeatInfant.setText(numInfantOnSeat +" "+hashTable.get("global_textLabel_infantOnSeat"));	
	        	 }
			    	basePriceTxtSeatInfant.setText("$"+convertStringToFloat(getCalculatedBaseFareOnPriceChange(segmentRefDetailsVO, "infantonseat")));
			    	taxesTxtSeatInfant.setText("$"+convertStringToFloat(getCalculatedTaxNFeeOnPriceChange(segmentRefDetailsVO, "infantonseat")));
			    	totalCharges =totalCharges + (numInfantOnSeat * (getCalculatedBaseFareOnPriceChange(segmentRefDetailsVO, "infantonseat") + getCalculatedTaxNFeeOnPriceChange(segmentRefDetailsVO, "infantonseat")));
			    	totalInsuranceCost = totalInsuranceCost +(Float.parseFloat(segmentRefDetailsVO.getIncreasedPriceBreakDownVO().getInfantOnSeatFareVO().getInsuranceFees())*numInfantOnSeat);
			    	totalTravelAssistCost =  totalTravelAssistCost+ (numInfantOnSeat * taAmount);
			    	totalDiscountAmount =  totalDiscountAmount+(numInfantOnSeat * Float.parseFloat(segmentRefDetailsVO.getIncreasedPriceBreakDownVO().getInfantOnSeatFareVO().getDisount()));
			    }
	         // manage InfantOnLap count
	         if(numInfantInLap != 0){
	        	 layoutInfantLap.setVisibility(View.VISIBLE);
	        	 if(numInfantInLap > 1){
	        		 passengerDescTxtLapInfant.setText(numInfantInLap +" "+hashTable.get("global_textLabel_infantsInLap"));
	        	 }else{
	        		 passengerDescTxtLapInfant.setText(numInfantInLap +" "+hashTable.get("global_textLabel_infantInLap"));	
	        	 }
	        	 
			    	basePriceTxtLapInfant.setText("$"+convertStringToFloat(getCalculatedBaseFareOnPriceChange(segmentRefDetailsVO, "infantonlap")));
			    	taxesTxtLapInfant.setText("$"+convertStringToFloat(getCalculatedTaxNFeeOnPriceChange(segmentRefDetailsVO, "infantonlap")));
			    	totalCharges =totalCharges + (numInfantInLap * (getCalculatedBaseFareOnPriceChange(segmentRefDetailsVO, "infantonlap") + getCalculatedTaxNFeeOnPriceChange(segmentRefDetailsVO, "infantonlap")));
			    	totalInsuranceCost = totalInsuranceCost +(Float.parseFloat(segmentRefDetailsVO.getIncreasedPriceBreakDownVO().getInfantLapFareVO().getInsuranceFees())*numInfantInLap);
			    	totalTravelAssistCost =  totalTravelAssistCost + (numInfantInLap * taAmount);
			    	totalDiscountAmount =  totalDiscountAmount+(numInfantInLap * Float.parseFloat(segmentRefDetailsVO.getIncreasedPriceBreakDownVO().getInfantLapFareVO().getDisount()));
			    }

	}
	
	/**
	 * Price-change version of manageDrawInsurence. The per-traveler insurance prices come from the
	 * increased-price breakdown; otherwise every cell shows "$0.00".
	 */
	void manageDrawInsurenceOnPriceChange(){
		// manage insurance tab 
	  	   if(isInsuranceSelected){
	  		   if(!numAdults.equalsIgnoreCase("0"))
	     		{
	  			    insuranceAdult.setText("$"+convertStringToFloat(segmentRefDetailsVO.getIncreasedPriceBreakDownVO().getAdultFareVO().getInsuranceFees()));
	         	}
	  		   if(!numSeniors.equalsIgnoreCase("0"))
	     		{
	  			    insuranceSenior.setText("$"+convertStringToFloat(segmentRefDetailsVO.getIncreasedPriceBreakDownVO().getSeniorFareVO().getInsuranceFees()));
	         	}
	  		   if(!numChild.equalsIgnoreCase("0"))
	     		{
	  			    insuranceChild.setText("$"+convertStringToFloat(segmentRefDetailsVO.getIncreasedPriceBreakDownVO().getChildFareVO().getInsuranceFees()));
	         	}
	  		   if(!numInfantOnSeat.equalsIgnoreCase("0"))
	     		{
	  			    insuranceInfantOnSeat.setText("$"+convertStringToFloat(segmentRefDetailsVO.getIncreasedPriceBreakDownVO().getInfantOnSeatFareVO().getInsuranceFees()));
	         	}
	  		   if(!numInfantInLap.equalsIgnoreCase("0"))
	    		{
	 			    insuranceInfantOnLap.setText("$"+convertStringToFloat(segmentRefDetailsVO.getIncreasedPriceBreakDownVO().getInfantLapFareVO().getInsuranceFees()));
	        	}
	  		   
	  	   }else{
	  		   
	  		   insuranceAdult.setText("$"+noInsuranceCost);
	  		   insuranceSenior.setText("$"+noInsuranceCost);
	  		   insuranceChild.setText("$"+noInsuranceCost);
	  		   insuranceInfantOnSeat.setText("$"+noInsuranceCost);
	  		   insuranceInfantOnLap.setText("$"+noInsuranceCost);
	  	   }
	}

    /**
     * Price-change version of manageDrawTA. The tax cells use tax minus service fees from the
     * increased-price breakdown, plus the assistance amount while it is selected.
     */
    void manageDrawTAOnPriceChange(){

        if(isTravelAssistSelected){
        	// display taxes with TA cost
        	if(!numAdults.equalsIgnoreCase("0"))
    		{
        		float taTax = getCalculatedTaxNFeeOnPriceChange(segmentRefDetailsVO, "adult");
        		taxesTxtAdult.setText("$" + convertStringToFloat(taTax+ Float.parseFloat(taAmount)));
        	}
			if(!numSeniors.equalsIgnoreCase("0"))
    		{
				float taTax = getCalculatedTaxNFeeOnPriceChange(segmentRefDetailsVO, "senior");
				taxesTxtSenior.setText("$" + convertStringToFloat(taTax+Float.parseFloat(taAmount)));
        	}
			if(!numChild.equalsIgnoreCase("0"))
    		{
				float taTax = getCalculatedTaxNFeeOnPriceChange(segmentRefDetailsVO, "child");
				 taxesTxtChild.setText("$"+ convertStringToFloat(taTax + Float.parseFloat(taAmount)));
        	}
			if(!numInfantOnSeat.equalsIgnoreCase("0"))
    		{
				float taTax =getCalculatedTaxNFeeOnPriceChange(segmentRefDetailsVO, "infantonseat");
				taxesTxtSeatInfant.setText("$"+ convertStringToFloat(taTax+ Float.parseFloat(taAmount)));
        	}
			if(!numInfantInLap.equalsIgnoreCase("0"))
    		{
				float taTax = getCalculatedTaxNFeeOnPriceChange(segmentRefDetailsVO, "infantonlap");
				taxesTxtLapInfant.setText("$" + convertStringToFloat(taTax+Float.parseFloat(taAmount)));
        	}

        }else{
        	//display taxes
        	if(!numAdults.equalsIgnoreCase("0"))
    		{
        		float taTax = getCalculatedTaxNFeeOnPriceChange(segmentRefDetailsVO, "adult");
        		taxesTxtAdult.setText("$" + convertStringToFloat(taTax));
        	}
			if(!numSeniors.equalsIgnoreCase("0"))
    		{
				float taTax = getCalculatedTaxNFeeOnPriceChange(segmentRefDetailsVO, "senior");
				taxesTxtSenior.setText("$" + convertStringToFloat(taTax));
        	}
			if(!numChild.equalsIgnoreCase("0"))
    		{
				float taTax = getCalculatedTaxNFeeOnPriceChange(segmentRefDetailsVO, "child");
				 taxesTxtChild.setText("$"+ convertStringToFloat(taTax));
        	}
			if(!numInfantOnSeat.equalsIgnoreCase("0"))
    		{
				float taTax =getCalculatedTaxNFeeOnPriceChange(segmentRefDetailsVO, "infantonseat");
				taxesTxtSeatInfant.setText("$"+ convertStringToFloat(taTax));
        	}
			if(!numInfantInLap.equalsIgnoreCase("0"))
    		{
				float taTax = getCalculatedTaxNFeeOnPriceChange(segmentRefDetailsVO, "infantonlap");
				taxesTxtLapInfant.setText("$" + convertStringToFloat(taTax));
        	}
        }
	}
	
	/**
	 * Base price plus service fees per traveler from the increased-price breakdown. An unknown
	 * type returns 0.
	 */
	private float getCalculatedBaseFareOnPriceChange(
			SegmentRefDetailsVO bookFlightAvailibilty20ResultVO, String fareType){
	
	return fareType.equalsIgnoreCase("adult") ? (
			Float.parseFloat(bookFlightAvailibilty20ResultVO.
			getIncreasedPriceBreakDownVO().getAdultFareVO().getBasePrice())+
			Float.parseFloat(bookFlightAvailibilty20ResultVO.
			getIncreasedPriceBreakDownVO().getAdultFareVO().getServiceFees())) :
				fareType.equalsIgnoreCase("senior") ? (
				Float.parseFloat(bookFlightAvailibilty20ResultVO.
				getIncreasedPriceBreakDownVO().getSeniorFareVO().getBasePrice())+
				Float.parseFloat(bookFlightAvailibilty20ResultVO.
				getIncreasedPriceBreakDownVO().getSeniorFareVO().getServiceFees())) :
					fareType.equalsIgnoreCase("child") ? (
					Float.parseFloat(bookFlightAvailibilty20ResultVO.
					getIncreasedPriceBreakDownVO().getChildFareVO().getBasePrice())+
					Float.parseFloat(bookFlightAvailibilty20ResultVO.
					getIncreasedPriceBreakDownVO().getChildFareVO().getServiceFees())) :
						fareType.equalsIgnoreCase("infantonseat") ? (
						Float.parseFloat(bookFlightAvailibilty20ResultVO.
						getIncreasedPriceBreakDownVO().getInfantOnSeatFareVO().getBasePrice())+
						Float.parseFloat(bookFlightAvailibilty20ResultVO.
						getIncreasedPriceBreakDownVO().getInfantOnSeatFareVO().getServiceFees())):
							fareType.equalsIgnoreCase("infantonlap") ? (
							Float.parseFloat(bookFlightAvailibilty20ResultVO.
							getIncreasedPriceBreakDownVO().getInfantLapFareVO().getBasePrice())+
							Float.parseFloat(bookFlightAvailibilty20ResultVO.
							getIncreasedPriceBreakDownVO().getInfantLapFareVO().getServiceFees())) :
								0;
}
	
	/**
	 * Tax minus service fees per traveler from the increased-price breakdown, so the service fees
	 * counted in the base column are not counted twice. An unknown type returns 0.
	 */
	private float getCalculatedTaxNFeeOnPriceChange(
			SegmentRefDetailsVO bookFlightAvailibilty20ResultVO, String fareType){
		
		return fareType.equalsIgnoreCase("adult") ? (
				Float.parseFloat(bookFlightAvailibilty20ResultVO.
				getIncreasedPriceBreakDownVO().getAdultFareVO().getTax())-
				Float.parseFloat(bookFlightAvailibilty20ResultVO.
				getIncreasedPriceBreakDownVO().getAdultFareVO().getServiceFees())) :
					fareType.equalsIgnoreCase("senior") ? (
					Float.parseFloat(bookFlightAvailibilty20ResultVO.
					getIncreasedPriceBreakDownVO().getSeniorFareVO().getTax())-
					Float.parseFloat(bookFlightAvailibilty20ResultVO.
					getIncreasedPriceBreakDownVO().getSeniorFareVO().getServiceFees())) :
						fareType.equalsIgnoreCase("child") ? (
						Float.parseFloat(bookFlightAvailibilty20ResultVO.
						getIncreasedPriceBreakDownVO().getChildFareVO().getTax())-
						Float.parseFloat(bookFlightAvailibilty20ResultVO.
						getIncreasedPriceBreakDownVO().getChildFareVO().getServiceFees())) :
							fareType.equalsIgnoreCase("infantonseat") ? (
							Float.parseFloat(bookFlightAvailibilty20ResultVO.
							getIncreasedPriceBreakDownVO().getInfantOnSeatFareVO().getTax())-
							Float.parseFloat(bookFlightAvailibilty20ResultVO.
							getIncreasedPriceBreakDownVO().getInfantOnSeatFareVO().getServiceFees())):
								fareType.equalsIgnoreCase("infantonlap") ? (
								Float.parseFloat(bookFlightAvailibilty20ResultVO.
								getIncreasedPriceBreakDownVO().getInfantLapFareVO().getTax())-
								Float.parseFloat(bookFlightAvailibilty20ResultVO.
								getIncreasedPriceBreakDownVO().getInfantLapFareVO().getServiceFees())) :
									0;
	}
	
	/**
	 * Releases the screen's drawables, cancels any running coupon or share-app task and nulls the
	 * view and data fields. The listeners and price methods read these fields, so they must not
	 * run after this call.
	 */
	@Override
	public void dInitMemory() {
		
		unbindDrawables(findViewById(R.id.air_express_checkout_screen_main_layout));
		
		// Cancelling with true also interrupts a request still running in doInBackground.
		if(null != clsCouponCode){
			clsCouponCode.cancel(true);
		}
		clsCouponCode = null;
		if(null != clsShareApp){
			clsShareApp.cancel(true);
		}
		clsShareApp = null;
		
		
		hashTable = null;
		content_identifier = null;
		tv_traveler_label = null;
		add_traveler_layout = null;
		listAdapter = null;
	    userProfilePassengerList = null;
	    viewHolder = null;
	    fpSearch_AirLowFaresRSVO = null;
	    tv_paymentInfoLabel = null;
     	usrProfileCVVNumber = null;
	    usrProfileCreditCardType = null;
	    usrProfileCCVInfoIcon= null;
	    usrProfileCreditCardLogo = null;
	    usrProfileCardExpDate = null;
	    usrProfileCreditCardNumber = null;
	    usrProfileCardholderName = null;
	    usrPrflBillingZipCode = null;
	    usrPrflBillingAddress2 = null;
	    usrPrflBillingAddress1 = null;
	    usrPrflEmailAddress = null;
	    usrPrflPrivacyPolicy = null;
	    usrPrflPaymentPolicy = null;
	    usrPrflBillingPhone = null;
	    tv_termsAndCondition = null;
	    tv_I_have_read = null;
	    tv_terms_condition_text = null;
	    profilecreditCardVO = null;
	    profileCreditCardDetailsVOList = null;
	    creditCardAliasNameStringList = null;
	    paymentData = null;
		 
		  
		    layoutDiscount = null ; 
		    layoutInfantLap = null;
		    layoutInfantSeat = null;
		    layoutChild = null;
		    layoutSenior = null;
		    layoutAdult = null;
		    insuranceInfantOnSeat  = null;
		    insuranceInfantOnLap  = null;
		    insuranceChild    = null;
		    insuranceSenior   = null;
		    insuranceAdult = null ;
		    taxesTxtAdult   = null;
		    basePriceTxtAdult   = null;
		    passengerDescTxtAdult   = null;
		    taxesTxtSenior  = null;
		    basePriceTxtSenior    = null;
		    passengerDescTxtSenior   = null;
		    taxesTxtChild    = null;
		    basePriceTxtChild   = null;
		    passengerDescTxtChild  = null;
		    taxesTxtLapInfant   = null;
		    basePriceTxtLapInfant  = null;
		    passengerDescTxtLapInfant   = null;
		    taxesTxtSeatInfant   = null;
		    basePriceTxtSeatInfant   = null;
		    passengerDescTxtSeatInfant   = null;
		    textView_terms_condition_text_names   = null;
		    textView_terms_condition_text_dates  = null ;
		    taxes_fee_icon   = null;
		    textView_baggage_msg   = null;
		    textView_baggage_fee_link   = null;
		    tvPriceDetailSublabel  = null ;
		    tvPriceDetailLabel   = null;
		    tvTrvlAssistLabel  = null ;
		    tvTrvlInsuranceLabel   = null;
		    tvInsuranceLabel   = null;
		    tvTaxesFessLabel  = null ;
		    tvBasePriceLabel   = null;
		    tvShareAppLabelDiscount   = null;
		    tvDiscountAmount   = null;
		    tvDiscountLabel  = null ;
		    tvCouponCodeLabel   = null;
		    tvtotalFees  = null ;
		    totalChargeValue  = null ;
		    travelAssitPrice  = null ;
		    tvInsuranceAmount    = null;
		     
		    tvTrvlAssistInfo  = null ;
		    tvTrvlInsuranceInfo  = null ;
		    toggleTravelAssist  = null ;
		    toggleInsurance  = null ;
		    
		    flightDetailsSO = null;
		    segmentRefDetailsVO = null;
		    outBoundOptionVO = null;
			
		    	    
		    selectedDepartDate = null;
		    numInfantOnSeat = null;
		     numInfantInLap = null;
		     numSeniors = null;
		     numChild = null;
		     numAdults = null;
		     noInsuranceCost = null;
		     CntKey = null;
		     discountAmount = null;
		     couponAmount = null;
		    taAmount = null;
		    couponDiscountResponseKey = null ;
		     promoDiscount = null;
		     discountCouponKey = null;
		     couponCode = null;
		     typeOfTrip = null;
		     selectedSegment = null;
		    returnAirportCode = null;
		     departAirportCode = null;
		     inBoundOptionVO5 = null;
		     inBoundOptionVO4 = null;
		   inBoundOptionVO3 = null;
		    inBoundOptionVO2 = null;
		    inBoundOptionVO1 = null;
		     inBoundOptionVO = null; 
	}
	
	/**
	 * Sends a typed promo code to the coupon service in the background. On a valid non-zero
	 * discount it offers to apply it; a zero discount or an error leaves the totals unchanged.
	 */
	private class ClsCouponCode extends AsyncTask<PromoCouponSO, Void, String>
	{
		CustomProgressDialog dialog;
		
		@Override
		protected void onPreExecute() {
			
			super.onPreExecute();
			try {

				// A non-cancelable progress dialog covers the request. Its creation is wrapped in
				// a try, so a failure here does not stop the request.
				dialog = new CustomProgressDialog(instance);
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.setMessage(hashTable.get("priceSummaryScreen_loadingMsg_gettingDiscount"));
				dialog.setCancelable(false);
				dialog.show();
			} catch (Exception e) {}
		}
		
		@Override
		protected void onPostExecute(String result) {
			
			super.onPostExecute(result);
			
			// The progress dialog is dismissed before the response is handled, so any popup below
			// appears on its own.
			if( dialog != null  && dialog.isShowing() ) 
			{
				try {
					dialog.dismiss();
					dialog = null;
				} catch (Exception e) {}
			}
			if (result != null && result != "") 
			{
				PromoCouponParser couponCodeParser = new PromoCouponParser();
				
				// A true result means the parse finished without a 100 or 101 error. All four
				// detail fields must then be present for the discount to be used.
				if (parseServerResponse(result, couponCodeParser)) 
				{
					if (couponCodeParser.promoCouponDetailsVO != null && couponCodeParser.promoCouponDetailsVO.getDiscount() != null &&
							couponCodeParser.promoCouponDetailsVO.getDiscountResponseKey() != null && couponCodeParser.promoCouponDetailsVO.getMessage() != null) {
						
						// The amount is stored as a positive value, and the discount key is kept
						// unless the amount turns out to be zero.
						couponCodeDiscountAmount = Float.parseFloat(couponCodeParser.promoCouponDetailsVO.getDiscount());
						if (couponCodeDiscountAmount < 0) {
							couponCodeDiscountAmount = couponCodeDiscountAmount * -1;
						}
						discountCouponKey = couponCodeParser.promoCouponDetailsVO.getDiscountResponseKey();
						// A zero discount shows the server's message and clears the code, key and
						// promo discount.
						if (couponCodeDiscountAmount == 0) {
							
							AbstractMediator.showPopupForMessageDisplay(instance, hashTable.get("priceSummaryScreen_infoText_promoCodeError"), 
									couponCodeParser.promoCouponDetailsVO.getMessage(),hashTable.get("global_alertText_Ok"));
							discountCouponKey = "";
							promoDiscount = "0";
							couponCode = "";
						}
						else
						{
								AlertDialog.Builder alertDialog = new AlertDialog.Builder(instance);
								alertDialog.setInverseBackgroundForced(true);
								alertDialog.setCancelable(false);
								alertDialog.setTitle(hashTable.get("priceSummaryScreen_infoHeading_discount"));
								// The dialog shows how much more this coupon saves than the fare
								// discount it replaces. For example, a coupon of 25 against a fare
								// discount of 10 shows $15.00.
								alertDialog.setMessage("$"+convertStringToFloat(couponCodeDiscountAmount-initialDiscount));
								alertDialog.setNegativeButton(hashTable.get("baseScreen_btntxt_cancel"), new DialogInterface.OnClickListener() {
									
									@Override
									public void onClick(DialogInterface dialog, int which) {
										// Cancelling leaves every total and the discount row
										// unchanged, so a coupon applied earlier gets back its
										// code, key and amount; otherwise the state is cleared.
										if (prevCouponCodeAmount > 0) {
											couponCode = appliedCouponCode;
											discountCouponKey = appliedCouponKey;
											promoDiscount = "" + prevCouponCodeAmount;
											couponCodeDiscountAmount = prevCouponCodeAmount;
										} else {
											discountCouponKey = "";
											promoDiscount = "0";
											couponCode = "";
										}
									}
								});
								alertDialog.setPositiveButton(hashTable.get("priceSummaryScreen_btnText_apply"), new DialogInterface.OnClickListener() {
									
									@Override
									public void onClick(DialogInterface dialog, int which) {
										
										// Folds the fare discount back in and adds back any
										// earlier coupon, then takes off this one. For example,
										// 490 with a fare discount of 10 becomes 475 after a 25
										// coupon. A later 40 coupon turns that 475 into 460.
										totalCharges += totalDiscountAmount;
										totalDiscountAmount = 0;
										totalCharges += prevCouponCodeAmount;
										totalCharges = totalCharges - couponCodeDiscountAmount;
										// Recording the amount, code and key lets a later coupon
										// replace this one, and lets a cancelled later coupon
										// restore it.
										prevCouponCodeAmount = couponCodeDiscountAmount;
										appliedCouponCode = couponCode;
										appliedCouponKey = discountCouponKey;
										tvDiscountAmount.setText("-$"+convertStringToFloat(couponCodeDiscountAmount));
										layoutDiscount.setVisibility(View.VISIBLE);
										Float temp = totalCharges;
										if (isInsuranceSelected) {
											temp += totalInsuranceCost;
										}
										if (isTravelAssistSelected) {
											temp += totalTravelAssistCost;
										}
										// The add-ons are added to a copy for display, and
										// totalTravelAmount is updated so the booking sends this
										// total.
										totalTravelAmount = convertStringToFloat(temp.floatValue());
										totalChargeValue.setText("$"+totalTravelAmount);
										promoDiscount = "" + couponCodeDiscountAmount;
										AnalyticsTrackingUtility.generateGAEvent("Air Discount Available Submited", "AB TEST",0L);

									}
								});
								alertDialog.show();
								AnalyticsTrackingUtility.generateGAEvent("Air Discount Available", "AB TEST",0L);

						}
					}
					else
					{
						// A response without the needed discount fields shows the error report
						// description when one was parsed.
						if (couponCodeParser.errorReportVO != null) {
							
							AbstractMediator.showPopupForMessageDisplay(instance,hashTable.get("global_screentitle_cheapoair"),couponCodeParser.errorReportVO.getErrorDescription(),
									hashTable.get("global_alertText_Ok"));
						}
					}
				}
				else{
					// When parsing threw, a fixed not-found message is shown. When an error code
					// came back, its popup was already shown during the sanity check. Both cases
					// clear the coupon state.
					if (errorWithParsing) 
					{
						AbstractMediator.showPopupForMessageDisplay(instance, hashTable.get("priceSummaryScreen_infoText_promoCodeError"), 
								"Promo code not found, please provide a valid coupon code.",hashTable.get("global_alertText_Ok"));}
					discountCouponKey = "";
					promoDiscount = "0";
					couponCode = "";
				}	
			}
		}
		
		@Override
		protected String doInBackground(PromoCouponSO... params) {
			
			PromoCouponSO couponCodeSO = params[0];
			AirService airService = new AirService();
			// Runs on the background thread and returns the raw response text, which onPostExecute
			// parses on the UI thread.
			return airService.couponCode(instance, couponCodeSO.getContractId(), couponCodeSO.getContractLocatorKey(), couponCodeSO.getCouponCode());
		}
	}
	
	/**
	 * Requests the share-app discount in the background. On a non-zero discount it opens the
	 * share-app option screen, whose result returns through onActivityResult with
	 * REQUEST_CODE_FOR_SHARE_APP_OPTIONS; nothing is taken off the totals until then.
	 */
	private class ClsShareApp extends AsyncTask<PromoCouponSO, Void, String>
	{
		CustomProgressDialog dialog;
		
		@Override
		protected void onPreExecute() {
			
			super.onPreExecute();
			try {

				dialog = new CustomProgressDialog(instance);
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.setMessage(hashTable.get("priceSummaryScreen_loadingMsg_gettingDiscount"));
				dialog.setCancelable(false);
				dialog.show();
			} catch (Exception e) {}
		}
		
		@Override
		protected void onPostExecute(String result) {
			
			super.onPostExecute(result);
			
			if (result != null && result != "") 
			{
				PromoCouponParser couponCodeParser = new PromoCouponParser();
				
				if (parseServerResponse(result, couponCodeParser)) 
				{
					if (couponCodeParser.promoCouponDetailsVO != null && couponCodeParser.promoCouponDetailsVO.getDiscount() != null &&
							couponCodeParser.promoCouponDetailsVO.getDiscountResponseKey() != null && couponCodeParser.promoCouponDetailsVO.getMessage() != null) {
						
						couponCodeDiscountAmount = Float.parseFloat(couponCodeParser.promoCouponDetailsVO.getDiscount());
						if (couponCodeDiscountAmount < 0) {
							couponCodeDiscountAmount = couponCodeDiscountAmount * -1;
						}
						discountCouponKey = couponCodeParser.promoCouponDetailsVO.getDiscountResponseKey();
						if (couponCodeDiscountAmount == 0) {
							AbstractMediator.showPopupForMessageDisplay(instance, hashTable.get("global_screentitle_cheapoair"), hashTable.get("share_app_discount_label"), hashTable.get("global_alertText_Ok"));
							discountCouponKey = "";
							promoDiscount = "0";
							couponCode = "";
						}
						else
						{
							ShareAppDiscountSO shareAppDiscountSO = new ShareAppDiscountSO();
							// The option screen receives both the extra saving over the fare
							// discount and the full discount amount. It hands the full amount back
							// in its result.
							shareAppDiscountSO.setDiscount("" + (couponCodeDiscountAmount-initialDiscount));
							shareAppDiscountSO.setCouponCodeDiscountAmount(""+  couponCodeDiscountAmount);
							shareAppDiscountSO.setProductType("AIR");
							ShareAppOptionScreen shareAppOptionScreen = new ShareAppOptionScreen();
							AbstractMediator.pushCompendiumScreen(instance, shareAppOptionScreen, 4, hashTable.get("priceSummaryScreen_btnText_shareApp"), hashTable.get("baseScreen_btntxt_cancel"),
									hashTable.get("priceSummaryScreen_btnText_shareApp"), hashTable.get("global_buttonText_back"), shareAppDiscountSO, REQUEST_CODE_FOR_SHARE_APP_OPTIONS, "...");
						}
					}
					else
					{
						if (couponCodeParser.errorReportVO != null) 
						{
							AbstractMediator.showPopupForMessageDisplay(instance,hashTable.get("global_screentitle_cheapoair"),couponCodeParser.errorReportVO.getErrorDescription(),
									hashTable.get("global_alertText_Ok"));
						}
					}
				}
				else{
					if (errorWithParsing) 
					{
						AbstractMediator.showPopupForMessageDisplay(instance, hashTable.get("global_screentitle_cheapoair"), hashTable.get("share_app_discount_label"), hashTable.get("global_alertText_Ok"));
							
					}
				}
			}
			
			// This task dismisses its progress dialog after handling the response, including when
			// the result is empty.
			if( dialog != null  && dialog.isShowing() ) 
			{
				try {
					dialog.dismiss();
					dialog = null;
				} catch (Exception e) {}
			}
		}
		
		@Override
		protected String doInBackground(PromoCouponSO... params) {
			
			PromoCouponSO couponCodeSO = params[0];
			AirService airService = new AirService();
			return airService.couponCode(instance, couponCodeSO.getContractId(), couponCodeSO.getContractLocatorKey(), couponCodeSO.getCouponCode());
		}
	}
	
	/**
	 * Builds the checkable traveler rows added to the traveler section in onCreate. Each row's
	 * check box writes its state into the passenger it shows.
	 */
	private class TravelerArrayAdapter extends ArrayAdapter<TravelerIconDetails> 
		{
			private LayoutInflater inflater;
			public TravelerArrayAdapter(Context context,
					List<TravelerIconDetails> travelerList) {
				super(context, R.layout.air_express_checkout_traveler_list, travelerList);
				inflater = LayoutInflater.from(context);
			}
			@Override
			public View getView(final int position, View convertView, ViewGroup parent) 
			{
				final TravelerIconDetails travelerIconDetails = getItem(position);
				final CheckBox checkBox;
				final TextView textView;
				final View dividerLine;
				
				       // A new row inflates the layout, stores its views in a ViewHolder tag and
				       // attaches the click listener once. A recycled row takes its views back
				       // from that tag.
				       if(convertView==null)
				       {     
				    	   convertView = inflater.inflate(
									R.layout.air_express_checkout_traveler_list, null);
				    	   checkBox = (CheckBox) convertView.findViewById(R.id.air_exp_checkout_cb_traveler);
				    	   textView = (TextView) convertView.findViewById(R.id.air_exp_checkout_tv_travelerName);
				    	   dividerLine = convertView.findViewById(R.id.air_exp_checkout_divider_line);
				    	   convertView.setTag(new ViewHolder(checkBox, textView, dividerLine));					
				    	   // The listener reads the passenger from the check box tag instead of
				    	   // the captured position, so a recycled row updates whichever passenger
				    	   // it currently shows.
				    	   checkBox.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
								
								CheckBox cb = (CheckBox) v;
								TravelerIconDetails details = (TravelerIconDetails)cb.getTag();
								boolean isChecked = cb.isChecked();
								// Stores the new state on the passenger, greys out unchecked names
								// and rebuilds the confirmation names, so validation and submit
								// see the change at once.
								details.setChecked(isChecked);
								if (isChecked) {
									textView.setTextColor(Color.BLACK);
								}
								else
								{
									textView.setTextColor(Color.GRAY);
								}
								setVerificationInformation(segmentRefDetailsVO.isAlternateDate());
							}
						});
				    	   
				       
				       }else
				       {                       
				               viewHolder = (ViewHolder)convertView.getTag();
				               checkBox = viewHolder.getCheckBox();
				               textView = viewHolder.getTextView();
				               dividerLine = viewHolder.getDivierLine();

				       }
				       // The tag and the checked state are rebound on every call, so the row
				       // reflects this passenger even when its view was recycled.
				       checkBox.setTag(travelerIconDetails);
				       checkBox.setChecked(travelerIconDetails.isChecked());
				       // The row shows first and last name separated by a space.
				       textView.setText(travelerIconDetails.getFirstName()+" "+travelerIconDetails.getLastName());
				       // Hide the divider only under the last traveler; recycled rows get it back
				       if (position == userProfilePassengerList.size()-1) {
							dividerLine.setVisibility(View.INVISIBLE);
						} else {
							dividerLine.setVisibility(View.VISIBLE);
						}
				       return convertView;
			}
		}
	
	
	
	
	
	
	
	
}
