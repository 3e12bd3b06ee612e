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

public class ExpressCheckoutScreen extends BaseScreen{
	
	
	
	
	/* Private member Declaration */
	private LinearLayout add_traveler_layout;
	private TextView tv_traveler_label;
	private ViewHolder viewHolder;
	private boolean isMainMenuClicked = false;
	
	private ArrayAdapter<TravelerIconDetails> listAdapter;
	
	
	private ArrayList<TravelerIconDetails>	userProfilePassengerList;
	
	public String[] creditCardAliasNameStringList;
	
	
	/* Holder for one traveler row: its check box, label and divider line */
	private static class ViewHolder {

		private CheckBox checkBox;

		private TextView textView;
		
		private View dividerLine;

		/**
		 * Stores the given views as they are; the holder only keeps references to them.
		 */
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
	
	
	int total_travelers = 0;
	
	

	
	int currentSaveCardIndex = 0;
	
	/**
	 * Created empty here, so it is never null at construction. The alias array above and the card
	 * list below stay null until they are assigned.
	 */
	ArrayList<String> creditCardAliasNameList = new ArrayList<String>();
	
	ArrayList<ProfileCreditCardDetailsVO> profileCreditCardDetailsVOList;
	
	
	
	
	OutBoundOptionVO outBoundOptionVO;
	/**
	 * Six separate inbound option slots; each stays null until assigned.
	 */
	InBoundOptionVO inBoundOptionVO,inBoundOptionVO1, inBoundOptionVO2, inBoundOptionVO3, inBoundOptionVO4, inBoundOptionVO5;
	SegmentRefDetailsVO segmentRefDetailsVO;
	FlightDetailsSO flightDetailsSO;
	ProfileCreditCardsVO profilecreditCardVO;
	PaymentData paymentData;
	
	FpSearch_AirLowFaresRSVO fpSearch_AirLowFaresRSVO;
	
	
	Hashtable<String, String> hashTable;
	
	
	int indexCreditCardAliasList;
	
	
	String CntKey;
	
	String selectedSegment, noInsuranceCost, promoDiscount, discountAmount, couponAmount, taAmount; 
	String typeOfTrip;
	GregorianCalendar selectedDepartDate;
	String departAirportCode;
	String returnAirportCode;
	String couponCode;
	
	
	/**
	 * Float field with no initializer, so it starts at 0.0f until a coupon amount is stored.
	 */
	float couponCodeDiscountAmount;
	
	String discountCouponKey;
	
	/**
	 * These totals default to 0.0f; the same float rounding applies when they are summed.
	 */
	float totalCharges, totalInsuranceCost, totalTravelAssistCost;
	
	boolean isInsuranceSelected = false;
	boolean isTravelAssistSelected = false;
	boolean isFareRulesSelected = false;
	boolean isShareAppDiscountApplied = false;
	
	/**
	 * Money is held as float, so sums carry binary rounding: 0.1f is not exact, and adding many
	 * such amounts can drift by a cent in the last place. All three start at zero, so they are
	 * safe to add to before any discount arrives.
	 */
	float totalDiscountAmount = 0.0f;
	float initialDiscount = 0.0f;
	float prevCouponCodeAmount = 0.0f;
	
	/**
	 * Starts as an empty string, not null, so it can be compared before any coupon response sets
	 * it.
	 */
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
	
	
	/**
	 * Count strings default to null, while the int counts below default to 0.
	 */
	String numAdults, numSeniors, numChild, numInfantOnSeat, numInfantInLap;
	
	int countAdults, countSeniors, countChild, countInfantOnSeat, countInfantInLap;
	
	
	/**
	 * Text keys for this screen, grouped by the screen or global prefix they belong to.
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
	 * Result codes 100, 200 and 300 are distinct from each other, and the email value equals
	 * REQUEST_CODE_FOR_SHARE_APP_OPTIONS. None of these statics is final, so any code in the
	 * package can reassign them for every instance.
	 */
	static int RESPONSE_CODE_SHARE_APP_VIA_EMAIL_SUCCESSFULL = 100;
	static int RESPONSE_CODE_SHARE_APP_VIA_FACEBOOK_SUCCESSFULL = 200;
	static int RESPONSE_CODE_SHARE_APP_CANCEL_OR_FAIL = 300;
	static String SHARE_APP_BUNDLE_KEY = "SHARE_APP_DISCOUNT";
	
	
	
	
	/**
	 * Both helpers are null until created and must be checked before use.
	 */
	ClsCouponCode clsCouponCode = null;
	ClsShareApp clsShareApp = null;
	
	/**
	 * Kept as text, not a number, and starts as "0" rather than null.
	 */
	String totalTravelAmount = "0";
	
	/**
	 * Null until the alias chooser is first built.
	 */
	AlertDialog.Builder alertCreditCardAliasList = null;
	
	public boolean errorWithParsing = false;
	
	
	
	/*
	 * For Fare Rules 
	 * 
	 */
	
	GetFareRulesMediator fareRulemediator;
	
	
	
	
	
	
	
	
}
