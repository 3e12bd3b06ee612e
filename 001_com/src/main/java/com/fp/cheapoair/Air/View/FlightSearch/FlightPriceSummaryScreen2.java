/*
 * Shows the price breakdown for a chosen flight, one row per passenger type, and lets the user add
 * insurance and travel assist and apply a discount before going on to traveler details. The
 * discount can be a typed promo code or a share-app code checked by the server, or a fixed GW15
 * amount. onCreate binds the views, wires the listeners and restores saved coupon state. onStart
 * loads the screen text, and onResume rebuilds every total from the regular or the increased-price
 * fare breakdown and then subtracts the discount in effect. totalCharges holds the fare net of
 * that discount; insurance and travel assist are added only when the grand total is shown.
 * onMainMenuClicked copies the selections and amounts into a PriceSummarySO for the next screen.
 */
package com.fp.cheapoair.Air.View.FlightSearch;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.fp.cheapoair.Air.Domain.FlightSearch.FlightDetails.FlightDetailsSO;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.InBoundOptionVO;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.OutBoundOptionVO;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.SegmentRefDetailsVO;
import com.fp.cheapoair.Air.Domain.FlightSearch.PriceSummary.PriceSummarySO;
import com.fp.cheapoair.Air.Domain.FlightSearch.PromoCode.PromoCouponSO;
import com.fp.cheapoair.Air.Domain.FlightSearch.ShareApp.ShareAppDiscountSO;
import com.fp.cheapoair.Air.Domain.FlightSearch.ShareApp.ShareAppTotalPromotionalDiscountSO;
import com.fp.cheapoair.Air.Mediator.FlightSearch.GetFareRulesMediator;
import com.fp.cheapoair.Air.Mediator.FlightSearch.PromoCouponParser;
import com.fp.cheapoair.Air.Service.FlightSearch.AirService;
import com.fp.cheapoair.Air.Service.FlightSearch.FlightUtility;
import com.fp.cheapoair.Base.Domain.DomainBase;
import com.fp.cheapoair.Base.Mediator.AbstractMediator;
import com.fp.cheapoair.Base.Mediator.AppPreference;
import com.fp.cheapoair.Base.Mediator.BaseParser;
import com.fp.cheapoair.Base.Mediator.CustomProgressDialog;
import com.fp.cheapoair.Base.Service.AnalyticsTrackingUtility;
import com.fp.cheapoair.Base.Service.DeviceInfoManager.DeviceInfoManager;
import com.fp.cheapoair.Base.View.BaseScreen;
import com.fp.cheapoair.Base.View.RetrieveScreenContent;
import com.fp.cheapoair.Base.View.WebsiteDisplayScreen;
import com.fp.cheapoair.CheapoairConfiguration;
import com.fp.cheapoair.R;
import com.kahuna.sdk.KahunaAnalytics;

import java.io.StringReader;
import java.math.BigDecimal;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.Locale;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

/**
 * All fields below are read and written on the UI thread: lifecycle callbacks, click and checkbox
 * listeners, dialog buttons and AsyncTask pre/post callbacks all run there, so the money totals
 * need no locking. Listeners set in onCreate read hashTable, segmentRefDetailsVO and the running
 * totals when clicked, not when set up.
 */
public class FlightPriceSummaryScreen2 extends BaseScreen {

	TableLayout		tl_travel_assist_coverage, tl_insurance_coverage;
	LinearLayout	ll_add_travel_assist, ll_add_insurance;
	CheckBox		toggleTravelAssist, toggleInsurance, airGoogleWalletCheckbox;
	TextView		tvInsuranceAmount, tvCouponCodeLabel,
            tvPayableAmntlabel,
			tvPayAtAirlineCounterlabel,
			tvPayableAmount, tvPayAtAirlineCounterAmount, airGoogleWalletPromoCoe, airGoogleWalletDiscountTextView;
	TextView		tvDiscountLabel;
	TextView		tvDiscountAmount;
	TextView		tvTrvlInsuranceSampletext, tvTrvlAssistSampletext,
			tvTrvlInsurance_coverage_heading, tvTrvlAssist_coverage_heading;
    /**
     * Request code passed to pushCompendiumScreen when the share-app options screen is opened;
     * onActivityResult matches it and then treats result codes 100 (email) and 200 (Facebook) as
     * success and any other result code, including 300, as cancel or failure. The request code and
     * the email result code share the value 100 but are compared in different places.
     */
    static int REQUEST_CODE_FOR_SHARE_APP_OPTIONS = 100;
    static int RESPONSE_CODE_SHARE_APP_VIA_EMAIL_SUCCESSFULL = 100;
    static int RESPONSE_CODE_SHARE_APP_VIA_FACEBOOK_SUCCESSFULL = 200;
    static int RESPONSE_CODE_SHARE_APP_CANCEL_OR_FAIL = 300;

    static String SHARE_APP_BUNDLE_KEY = "SHARE_APP_DISCOUNT";

    /**
     * Keys for getCalculatedBaseFare and getCalculatedTaxNFee and their price-change versions.
     * These are compared with equalsIgnoreCase; a key that matches none of the five branches makes
     * those methods return 0.
     */
    private final String TYPE_ADULT = "adult";
    private final String TYPE_SENIOR = "senior";
    private final String TYPE_CHILD = "child";
    private final String TYPE_INFANT_LAP = "infantonlap";
    private final String TYPE_INFANT_SEAT = "infantonseat";
    TextView		travelAssitPrice;						// used for
    // displaying price
    // for travel
    // assist
    TextView				tvtotalFees, tvInsuranceLabel,	// insurance
            tvTrvlAssistLabel	,			// Travel assist
            tvTrvlInsuranceLabel,	tvTaxesFessLabel, tvBasePriceLabel, tvPriceDetailSunlabel, tvPriceDetailLabel, tvShareAppLabelDiscount;
    TextView		totalChargeValue, insuranceAdult, insuranceSenior, insuranceChild, insuranceInfantOnSeat,
            insuranceInfantOnLap, textView_baggage_msg, textView_baggage_fee_link, textView_fare_rules_link;
    LinearLayout	layoutAdult, layoutSenior, layoutChild, layoutInfantSeat, layoutInfantLap, layoutDiscount, layoutCouponCode, googleWalletLinearLayout,
            layoutAmountPayable, layoutPayAirlineCounter;
    RelativeLayout layoutInsurance;
    ImageView iv_trvl_assist_collapse_expand_arrow, iv_insurance_collapse_expand_arrow, info_tv_assist, info_iv_insurance;
    TextView		taxes_fee_icon, learn_more_travel_assist_icon, learn_moreinscurence_icon;
    FlightDetailsSO	flightDetailsSO;
    TextView passengerDescTxtAdult
            ,basePriceTxtAdult,taxesTxtAdult
            ,passengerDescTxtSenior,basePriceTxtSenior,taxesTxtSenior
            ,passengerDescTxtChild,basePriceTxtChild,taxesTxtChild
            ,passengerDescTxtLapInfant,basePriceTxtLapInfant,taxesTxtLapInfant
            ,passengerDescTxtSeatInfant,basePriceTxtSeatInfant,taxesTxtSeatInfant;

    /**
     * Passenger counts kept as the strings read from FlightDetailsSO. Most methods test a type
     * with equalsIgnoreCase("0") to decide whether its row and amounts apply, and the price
     * methods parse them again as numbers.
     */
    String numAdults,numChild,numSeniors,numInfantInLap,numInfantOnSeat;
    /**
     * Parsed in onCreate with Integer.parseInt, so a null or non-numeric count string from
     * FlightDetailsSO throws there, before any view is drawn.
     */
    int countAdults,countChild,countSeniors,countInfantInLap,countInfantOnSeat;
    /**
     * Per-passenger travel assist price as a decimal string; it is multiplied by each passenger
     * count for totalTravelAssistCost and added to each row's taxes text when travel assist is on.
     */
    String taAmount;
    GregorianCalendar selectedDepartDate;
    String typeOfTrip;

    String couponAmount, departAirportCode, returnAirportCode, CntKey,
            selectedSegment;
    InBoundOptionVO inBoundOptionVO,inBoundOptionVO1, inBoundOptionVO2, inBoundOptionVO3, inBoundOptionVO4, inBoundOptionVO5;
    String discountAmount;
	SegmentRefDetailsVO segmentRefDetailsVO;
	OutBoundOptionVO outBoundOptionVO;
	/**
	 * isInsuranceSelected and isTravelAssistSelected mirror the two checkboxes and choose which
	 * add-ons go into the grand total. isFareRulesSelected stops repeated fare-rule taps until the
	 * window gets focus back. isShareAppDiscountApplied makes onResume reapply the share discount.
	 * isLMFFlight comes from the segment's CNTVO and switches the screen to the
	 * pay-now/pay-at-counter split.
	 */
	boolean isInsuranceSelected = false, isTravelAssistSelected = false, isFareRulesSelected = false, isShareAppDiscountApplied = false, isLMFFlight = false;
	String	discountCouponKey, couponCode, promoDiscount, noInsuranceCost, travelAssistLearnMore, insuranceLearnMore,
			taxesAndFees;
	Bundle				bundle;
	Hashtable<String, String>	hashTable;
    /**
     * initialDiscountAmount is the sum of per-passenger discounts from the fare breakdown, made
     * positive by showTotalCharge. couponCodeDiscountAmount is the server discount for the pending
     * or applied code. prevCouponCodeAmount is the amount of the last applied promo code, used to
     * undo it. totalServiceFee is the sum of per-passenger fees, which is the amount due now on an
     * LMF flight.
     */
    float initialDiscountAmount = 0.0f ,couponCodeDiscountAmount=0, prevCouponCodeAmount = 0,totalBasePrice = 0, totaltaxNfee = 0, totalServiceFee = 0;
    /**
     * totalCharges is the fare total minus the one discount in effect. It never includes the
     * add-ons: totalInsuranceCost and totalTravelAssistCost are added to it only when the grand
     * total is shown.
     */
    float	totalCharges, totalInsuranceCost, totalTravelAssistCost;
	String	couponDiscountResponseKey	= "";
    /**
     * Keys passed to RetrieveScreenContent.getContent; the returned hashTable maps each key to
     * display text. A key missing from the returned table gives null from Hashtable.get, which
     * ends up as the text "null" where it is concatenated.
     */
    String[] content_identifier={"flightPriceSummaryScreen_helpText",
            "flightPriceSummaryScreen_textlabel_trvlInsurance",
            "flightPriceSummaryScreen_textlabel_trvlAssist",
            "flightPriceSummaryScreen_textlabel_priceDetail",
            "flightPriceSummaryScreen_textlabel_priceDetailSunLabel",
            "flightPriceSummaryScreen_textlabel_basePrice",
            "flightPriceSummaryScreen_textlabel_taxesFess",
            "flightPriceSummaryScreen_textlabel_totalFees",
            "flightPriceSummaryScreen_screenTitle_tvlAssistWebScreen",
            "flightPriceSummaryScreen_screenTitle_taxFessWebScreen",
            "flightPriceSummaryScreen_screenTitle_travelersDetailsScreen",
            "global_textlabel_protection",
            "global_buttonText_learnMore",
            "global_buttonText_taxesNFees",
            "global_textLabel_adult","global_textLabel_adults","global_textLabel_child","global_textLabel_children",
            "global_textLabel_infantInLap","global_textLabel_infantsInLap","global_textLabel_infantOnSeat",
            "global_textLabel_infantsOnSeat","global_textLabel_senior","global_textLabel_seniors","global_buttonText_back",
            "global_menuLabel_done","global_menuLabel_continue", "global_screenTitle_baggageFess", "global_textLabel_baggagemsg","global_imageLabel_baggageFees",
            "flightPriceSummaryScreen_textlabel_domesticCountry", "global_alertText_Ok",
            "priceSummaryScreen_infoText_enterPromoCode", "priceSummaryScreen_loadingMsg_gettingDiscount",
            "priceSummaryScreen_infoText_promoCodeError", "priceSummaryScreen_infoText_havePromoCode",
            "priceSummaryScreen_infoHeading_discount", "priceSummaryScreen_infoHeading_promoCode", "priceSummaryScreen_btnText_apply",
            "global_menuLabel_submit", "baseScreen_btntxt_cancel", "global_screentitle_cheapoair", "priceSummaryScreen_screenText_instantDiscountPromo",
            "priceSummaryScreen_btnText_applyPromoCode", "priceSummaryScreen_btnText_shareApp", "priceSummaryScreen_label_shareApp_discount",
            "share_app_discount_label", "share_app_options_heading", "flightPriceSummaryScreen_helpText_for_lmf", "base_httpRequest_errorMsg_101"};
	/**
	 * Cached after the first fare-rules tap so a later tap can show the fetched rules without
	 * another request.
	 */
	GetFareRulesMediator fareRulemediator;
    /**
     * Running coupon and share-app tasks are kept here so dInitMemory can cancel them.
     */
    ClsCouponCode clsCouponCode = null;
    ClsShareApp clsShareApp = null;
    /**
     * Grand total as a two-decimal string. showAmountPayableNow and showAmountAtAirlineCounter
     * parse it back with Float.parseFloat, and onMainMenuClicked passes it on, so it must stay in
     * the "%.2f" US-locale form.
     */
    String totalTravelAmount = "0";
    /**
     * Code and key of the last promo code the user accepted. When a later code is cancelled or
     * returns zero, these are put back into couponCode and discountCouponKey.
     */
    String appliedCouponCode = "", appliedCouponKey = "";
    /**
     * googleWalletPromoCodeApplied is sent on in the PriceSummarySO. isGWPlayPromotion comes from
     * a stored preference. isGoogleWalletLimitReached is set by displayTAandInsurence when the
     * grand total is above 1800.
     */
    boolean googleWalletPromoCodeApplied = false, isGWPlayPromotion = false, isGoogleWalletLimitReached = false;
	/**
	 * Set to true by parseServerResponse when parsing throws. Both task callbacks read it to
	 * decide whether to show their parse-failure popup.
	 */
	public boolean errorWithParsing	= false;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		// BaseScreen's two-argument onCreate is given this screen's layout, so every findViewById
		// below resolves against air_flight_price_summary_screen2.
		super.onCreate(savedInstanceState, R.layout.air_flight_price_summary_screen2);

        Intent myIntent = getIntent();
        bundle = myIntent.getExtras();
        // The caller must put a FlightDetailsSO under INIT_DATA. Later code reads flightDetailsSO,
        // segmentRefDetailsVO and the count strings without null checks, so both objects must be
        // present.
        flightDetailsSO = (FlightDetailsSO) bundle.get("INIT_DATA");

        tvTrvlInsuranceLabel = (TextView) findViewById(R.id.air_flt_prc_add_travel_insurence);
        tvTrvlAssistLabel = (TextView) findViewById(R.id.air_flt_prc_travel_assist_label);
        tvPriceDetailLabel = (TextView) findViewById(R.id.air_flt_prc_price_details_label);
        tvPriceDetailSunlabel = (TextView) findViewById(R.id.air_flt_prc_price_details_subLabel);
		tvBasePriceLabel = (TextView) findViewById(R.id.air_flt_prc_base_price_label);
		tvTaxesFessLabel = (TextView) findViewById(R.id.air_flt_prc_taxes_fees);
		tvInsuranceLabel = (TextView) findViewById(R.id.air_flt_prc_insurance_label);
		tvtotalFees = (TextView) findViewById(R.id.air_flt_prc_total_charges);
		tvCouponCodeLabel = (TextView) findViewById(R.id.air_flt_prc_coupon_code_label);
		tvInsuranceAmount = (TextView) findViewById(R.id.air_flt_prc_travel_insurance_price_label);
		tvDiscountAmount = (TextView) findViewById(R.id.air_flt_prc_discount_amount);
        tvDiscountLabel = (TextView) findViewById(R.id.air_flt_prc_discount_label);
        tl_insurance_coverage = (TableLayout) findViewById(R.id.air_flt_prc_insurance_coverage_table_layout);
		tl_travel_assist_coverage = (TableLayout) findViewById(R.id.air_flt_prc_trvl_assist_coverage_table_layout);
		info_iv_insurance = (ImageView) findViewById(R.id.air_flt_prc_trvl_insurance_info_icon);
		info_tv_assist = (ImageView) findViewById(R.id.air_flt_prc_trvl_assist_info_icon);
		ll_add_insurance = (LinearLayout) findViewById(R.id.air_flt_prc_travel_insurance_inner_layout);
		ll_add_travel_assist = (LinearLayout) findViewById(R.id.air_flt_prc_travel_assist_inner_layout);
        googleWalletLinearLayout = (LinearLayout) findViewById(R.id.air_flt_prc_detail_layout_google_wallet_promocode);
        airGoogleWalletCheckbox = (CheckBox) findViewById(R.id.air_flt_prc_detail_google_wallet_promo_checkbox);
        airGoogleWalletDiscountTextView = (TextView) findViewById(R.id.air_flt_prc_detail_google_wallet_discount_textview);
        airGoogleWalletPromoCoe = (TextView) findViewById(R.id.air_flt_prc_detail_promo_code_textview);
        // The promo panel for the fixed 15 discount can appear only when this stored preference is
        // true; it defaults to false when never set.
        isGWPlayPromotion = AppPreference.getAppPreference(instance, "run_gw_play_promotion", false);
		if (flightDetailsSO != null) {
			segmentRefDetailsVO = flightDetailsSO.getSegmentRefDetailsVO();
			numAdults = flightDetailsSO.getNumAdults();
			numChild = flightDetailsSO.getNumChild();
			numSeniors = flightDetailsSO.getNumSeniors();
			numInfantInLap = flightDetailsSO.getNumInfantInLap();
			numInfantOnSeat = flightDetailsSO.getNumInfantOnSeat();

			// The count strings must be whole numbers; for example "2" gives 2, while an empty
			// string throws NumberFormatException here.
			countAdults = Integer.parseInt(numAdults);
			countChild = Integer.parseInt(numChild);
			countSeniors = Integer.parseInt(numSeniors);
			countInfantInLap = Integer.parseInt(numInfantInLap);
			countInfantOnSeat = Integer.parseInt(numInfantOnSeat);
            taAmount = flightDetailsSO.getTAAmount();
			outBoundOptionVO = flightDetailsSO.getOutBoundOptionVO();
			inBoundOptionVO = flightDetailsSO.getInBoundOptionVO();
			departAirportCode = flightDetailsSO.getDepartAirportCode();
			returnAirportCode = flightDetailsSO.getReturnAirportCode();
			CntKey = flightDetailsSO.getCntKey();
			typeOfTrip = flightDetailsSO.getTypeOfTrip();
			selectedDepartDate = flightDetailsSO.getSelectedDepartDate();
            inBoundOptionVO1 = flightDetailsSO.getInBoundOptionVO1();
			inBoundOptionVO2 = flightDetailsSO.getInBoundOptionVO2();
			inBoundOptionVO3 = flightDetailsSO.getInBoundOptionVO3();
			inBoundOptionVO4 = flightDetailsSO.getInBoundOptionVO4();
			inBoundOptionVO5 = flightDetailsSO.getInBoundOptionVO5();
			selectedSegment = flightDetailsSO.getSelectedSegment();

		}
        travelAssitPrice = (TextView) findViewById(R.id.air_flt_prc_travel_assist_price_label);

        // taAmount is shown as it arrives, not formatted to two decimals; for example "12.5" is
        // shown as "($12.5)".
        travelAssitPrice.setText("(" + "$" + taAmount + ")");

        // Text used in every insurance cell while insurance is not selected, giving "$0.00".
        noInsuranceCost = "0.00";

        layoutAdult = (LinearLayout) findViewById(R.id.air_flt_prc_detail_adult);
        layoutSenior = (LinearLayout) findViewById(R.id.air_flt_prc_detail_senior);
        layoutChild = (LinearLayout) findViewById(R.id.air_flt_prc_detail_child);
        layoutInfantSeat = (LinearLayout) findViewById(R.id.air_flt_prc_detail_infant_on_seat);
        layoutInfantLap = (LinearLayout) findViewById(R.id.air_flt_prc_detail_infant_on_lap);
        layoutDiscount = (LinearLayout) findViewById(R.id.air_flt_prc_detail_layout_discount);
        layoutCouponCode = (LinearLayout) findViewById(R.id.air_flt_prc_detail_layout_coupon_code);
        layoutInsurance = (RelativeLayout) findViewById(R.id.air_flt_prc_add_insurance_relativeLayout);
        // The adult row is hidden here only for zero adults. The other four rows start hidden, and
        // the price-detail methods later show each row whose count is not zero.
        if(numAdults.equalsIgnoreCase("0"))
            layoutAdult.setVisibility(View.GONE);

        layoutSenior.setVisibility(View.GONE);
        layoutChild.setVisibility(View.GONE);
        layoutInfantSeat.setVisibility(View.GONE);
        layoutInfantLap.setVisibility(View.GONE);
        textView_baggage_msg = (TextView) findViewById(R.id.air_flt_prc_baggage_messgae);
        textView_baggage_fee_link = (TextView) findViewById(R.id.air_flt_prc_baggage_link);
        // Opens the baggage-fee page in a web view. hashTable is filled later in onCreate and
        // again in onStart, so it holds the titles by the time a click can happen.
        textView_baggage_fee_link.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                WebsiteDisplayScreen webScreen = new WebsiteDisplayScreen();
                AbstractMediator.pushWebViewScreen(instance, webScreen, SCREEN_WEB_VIEW, CheapoairConfiguration.getWeblinkURL(4),
                        hashTable.get("global_screenTitle_baggageFess"), hashTable.get("global_screenTitle_baggageFess"),
                        hashTable.get("global_buttonText_back"), hashTable.get("global_menuLabel_done"),
                        "You can use pinch to zoom to view finer print.", null);

            }
        });
        textView_fare_rules_link = (TextView) findViewById(R.id.air_flt_prc_fare_rules_link);
        // The first tap sets isFareRulesSelected, and later taps do nothing until
        // onWindowFocusChanged clears it on regaining focus. If the cached mediator already holds
        // a fare-rule response with text, the rules screen is pushed directly; otherwise a new
        // GetFareRulesMediator is launched with the flight details.
        textView_fare_rules_link.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                if (!isFareRulesSelected) {
                    isFareRulesSelected = true;
                    if (fareRulemediator != null && fareRulemediator.fareRuleResponse != null && fareRulemediator.fareRuleResponse.getFareRulesText() != "") {
                        FlightFareRuleScreen fareRuleScreen = new FlightFareRuleScreen();
                        AbstractMediator.pushCompendiumScreen(instance, fareRuleScreen, 4, "Fare Rules", hashTable.get("global_menuLabel_done"), "Fare Rules",
                                hashTable.get("global_buttonText_back"), fareRulemediator.fareRuleResponse, 0,
                                "You can use pinch to zoom to view finer print.");
                    } else {

                        fareRulemediator = new GetFareRulesMediator(instance);
                        AbstractMediator.launchMediator(fareRulemediator, flightDetailsSO, false);
                    }
                }
            }
        });
        // The fields start null, so on a fresh onCreate this block binds the insurance cells, the
        // per-passenger base and tax text views, and the pay-now and pay-at-counter rows.
        if (insuranceAdult == null) {
        insuranceAdult = (TextView) findViewById(R.id.air_flt_prc_insurance_adult);

        insuranceSenior = (TextView) findViewById(R.id.air_flt_prc_insurance_senior);
        insuranceChild = (TextView) findViewById(R.id.air_flt_prc_insurance_children);
        insuranceInfantOnSeat = (TextView) findViewById(R.id.air_flt_prc_insurance_infant_seat);
        insuranceInfantOnLap = (TextView) findViewById(R.id.air_flt_prc_insurance_infant_lap);

        passengerDescTxtAdult = (TextView)findViewById(R.id.air_flt_prc_desc_txt_adult);
        basePriceTxtAdult = (TextView)findViewById(R.id.air_flt_prc_base_price_txt_adult);
        taxesTxtAdult = (TextView)findViewById(R.id.air_flt_prc_taxes_txt_adult);

        passengerDescTxtSenior = (TextView)findViewById(R.id.air_flt_prc_desc_txt_senior);
        basePriceTxtSenior = (TextView)findViewById(R.id.air_flt_prc_base_price_txt_senior);
        taxesTxtSenior = (TextView)findViewById(R.id.air_flt_prc_taxes_txt_senior);

        passengerDescTxtChild = (TextView)findViewById(R.id.air_flt_prc_desc_txt_children);
        basePriceTxtChild = (TextView)findViewById(R.id.air_flt_prc_base_price_txt_children);
        taxesTxtChild = (TextView)findViewById(R.id.air_flt_prc_taxes_txt_children);

        passengerDescTxtLapInfant = (TextView)findViewById(R.id.air_flt_prc_desc_txt_infant_lap);
        basePriceTxtLapInfant = (TextView)findViewById(R.id.air_flt_prc_base_price_txt_infant_lap);
        taxesTxtLapInfant = (TextView)findViewById(R.id.air_flt_prc_taxes_txt_infant_lap);

        passengerDescTxtSeatInfant = (TextView)findViewById(R.id.air_flt_prc_desc_txt_infant_seat);
        basePriceTxtSeatInfant = (TextView)findViewById(R.id.air_flt_prc_base_price_txt_infant_seat);
        taxesTxtSeatInfant = (TextView)findViewById(R.id.air_flt_prc_taxes_txt_infant_seat);

        layoutAmountPayable = (LinearLayout) findViewById(R.id.air_prc_detail_layout_payableAmount);
        // Both payment-split rows start hidden; showAmountPayableNow shows them only when
        // isLMFFlight is true.
        layoutAmountPayable.setVisibility(View.GONE);
        layoutPayAirlineCounter = (LinearLayout) findViewById(R.id.air_prc_detail_layout_payAtCounter);
        layoutPayAirlineCounter.setVisibility(View.GONE);
        tvPayableAmntlabel = (TextView) findViewById(R.id.air_prc_tv_payable_amnt_label);
        tvPayableAmount = (TextView) findViewById(R.id.air_prc_tv_payable_amount);
        tvPayAtAirlineCounterlabel = (TextView) findViewById(R.id.air_prc_tv_payAtCounter_amnt_label);
        tvPayAtAirlineCounterAmount = (TextView) findViewById(R.id.air_prc_tv_payAtCounter_amount);

        }


        // A segment whose CNTVO reports a nonzero LMF value is treated as an LMF flight. That
        // choice picks the help text in onStart and makes showAmountPayableNow hide insurance and
        // show the pay-now split. A missing CNTVO means not LMF.
        if ((segmentRefDetailsVO != null) && (segmentRefDetailsVO.getCNTVO() != null)
                && (segmentRefDetailsVO.getCNTVO().getLMF() != 0)) {
            isLMFFlight = true;
        } else {
            isLMFFlight = false;
        }

		// The insurance info icon opens the protection page; the back and done labels come from
		// hashTable, read when the icon is clicked.
		info_iv_insurance.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				WebsiteDisplayScreen webScreen = new WebsiteDisplayScreen();
				AbstractMediator.pushWebViewScreen(instance, webScreen, SCREEN_WEB_VIEW,
						CheapoairConfiguration.getWeblinkURL(7), "Travel Protection",
						"Travel Protection", hashTable.get("global_buttonText_back"),
						hashTable.get("global_menuLabel_done"), "You can use pinch to zoom to view finer print.",
						null);

			}
		});

		// The travel assist info icon opens its page with the title taken from the screen content.
		info_tv_assist.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				WebsiteDisplayScreen webScreen = new WebsiteDisplayScreen();
				AbstractMediator.pushWebViewScreen(instance, webScreen, SCREEN_WEB_VIEW,
						CheapoairConfiguration.getWeblinkURL(8),
						hashTable.get("flightPriceSummaryScreen_screenTitle_tvlAssistWebScreen"),
						hashTable.get("flightPriceSummaryScreen_screenTitle_tvlAssistWebScreen"),
						hashTable.get("global_buttonText_back"), hashTable.get("global_menuLabel_done"),
						"You can use pinch to zoom to view finer print.", null);

			}
		});

        // Click handler for tax & fees screen
        taxes_fee_icon = (TextView) findViewById(R.id.air_flt_prc_taxes_and_fees_btn);
        // Opens the taxes and fees explanation page in a web view with its title from the screen
        // content.
        taxes_fee_icon.setOnClickListener(new OnClickListener() {

            public void onClick(View v) {
                WebsiteDisplayScreen webScreen = new WebsiteDisplayScreen();
                AbstractMediator.pushWebViewScreen(instance, webScreen, SCREEN_WEB_VIEW,
                        CheapoairConfiguration.getWeblinkURL(6),
                        hashTable.get("flightPriceSummaryScreen_screenTitle_taxFessWebScreen"),
                        hashTable.get("flightPriceSummaryScreen_screenTitle_taxFessWebScreen"),
                        hashTable.get("global_buttonText_back"), hashTable.get("global_menuLabel_done"),
                        "You can use pinch to zoom to view finer print.", null);

            }
        });

        // Enabling/disabling insurance button
        toggleInsurance = (CheckBox) findViewById(R.id.air_flt_prc_insurance_toggle_button);
        // When insurance does not apply to this fare, the checkbox can be neither toggled nor
        // clicked and the price label is emptied and hidden.
        if (!flightDetailsSO.isInsuranceApplicability()) {
            toggleInsurance.setEnabled(false);
            toggleInsurance.setClickable(false);
            tvInsuranceAmount.setText("");
            tvInsuranceAmount.setVisibility(View.GONE);
        } else {
            // The label shows the price for one passenger: the senior price when there are no
            // adults, otherwise the adult price, read from the increased-price breakdown when the
            // price has changed. For example, with zero adults and a senior insurance amount of
            // "19" it shows "($19.00)".
            if(segmentRefDetailsVO.isPriceChanged()){
                tvInsuranceAmount.setText(numAdults.equalsIgnoreCase("0") ? ("($" + convertStringToFloat(segmentRefDetailsVO.getIncreasedPriceBreakDownVO().getSeniorFareVO()
                        .getInsuranceFees()) + ")") : ("($" + convertStringToFloat(segmentRefDetailsVO.getIncreasedPriceBreakDownVO().getAdultFareVO()
                        .getInsuranceFees()) + ")"));
            }else {
                tvInsuranceAmount.setText(numAdults.equalsIgnoreCase("0")?("($"+convertStringToFloat(segmentRefDetailsVO.getPTC_FareBreakdownVO().getSeniorsVO().getInsAmt())+")"):("($" + convertStringToFloat(segmentRefDetailsVO.getPTC_FareBreakdownVO().getAdultVO().getInsAmt()) + ")"));
            }
        }

        // The listener flips isInsuranceSelected itself instead of reading isChecked, so each
        // callback must be exactly one change of state. It redraws the per-passenger insurance
        // cells, hides the add-insurance panel when insurance is added and shows it again when
        // removed, then displayTAandInsurence works out the grand total.
        toggleInsurance.setOnCheckedChangeListener(new OnCheckedChangeListener() {

            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (!isInsuranceSelected) {
                    isInsuranceSelected = true;
                    if(segmentRefDetailsVO.isPriceChanged()){
                        manageDrawInsurenceOnPriceChange();
                    }else{
                        manageDrawInsurence();
                    }

					// This unformatted total is shown only for a moment; displayTAandInsurence at
					// the end of the listener replaces it with the two-decimal grand total.
					totalChargeValue.setText("$" + (totalCharges + totalInsuranceCost));
					collapseLayout(ll_add_insurance);
				} else {
                    isInsuranceSelected = false;
                    if(segmentRefDetailsVO.isPriceChanged()){
                        manageDrawInsurenceOnPriceChange();
                    }else{
                        manageDrawInsurence();
                    }
					totalChargeValue.setText("$" + totalCharges);
					expandLayout(ll_add_insurance);
				}
				displayTAandInsurence();
			}
		});

        // Travel assist toggle
        toggleTravelAssist = (CheckBox) findViewById(R.id.air_flt_prc_trvl_assist_toggle_btn);
        // Flips isTravelAssistSelected the same way. The redraw adds taAmount to each row's taxes
        // text, the add-travel-assist panel is hidden or shown, and displayTAandInsurence puts
        // totalTravelAssistCost into the grand total or takes it out.
        toggleTravelAssist.setOnCheckedChangeListener(new OnCheckedChangeListener() {

            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (!isTravelAssistSelected) {
                    isTravelAssistSelected = true;
                    if(segmentRefDetailsVO.isPriceChanged()){
                        manageDrawTAOnPriceChange();
                    }else{
                    manageDrawTA();
                    }
					collapseLayout(ll_add_travel_assist);
				} else {
                    isTravelAssistSelected = false;
                    if(segmentRefDetailsVO.isPriceChanged()){
                        manageDrawTAOnPriceChange();
                    }else{
                    manageDrawTA();
                    }
					expandLayout(ll_add_travel_assist);
				}
				displayTAandInsurence();
			}
		});

        // The stored preference app_with_share_feature chooses the discount flow: when it is
        // false, tapping opens the promo-code dialog; when it is true, it starts the share-app
        // request for the fixed APP15 code. Each path logs its own analytics event.
        tvCouponCodeLabel.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                if (!AppPreference.getAppPreference(instance, "app_with_share_feature", false)) {
                    manageCouponCode();
                    AnalyticsTrackingUtility.generateGAEvent( "Air Clicked Promo Code", "Promo Code Clicked", 0L);
                } else {
                    manageShareApp();
                    AnalyticsTrackingUtility.generateGAEvent( "Air Clicked Share App", "Share App Clicked", 0L);
                }
            }
        });

        // Ticking applies the fixed 15 discount and hides the promo-code text; unticking takes it
        // off and shows the text again. showAmountPayableNow also calls apply and remove directly
        // when the grand total crosses 1800 while the box is ticked.
        airGoogleWalletCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    applyGoogleWalletPromoCode();
                    AnalyticsTrackingUtility.generateGAEvent( "Air Google Wallet Promo Code Checked", "Air Google Wallet Promo Code Checked", 0L);
                } else {
                    removeGoogleWalletPromoCode();
                    airGoogleWalletDiscountTextView.setVisibility(View.GONE);
                    airGoogleWalletPromoCoe.setVisibility(View.VISIBLE);
                    AnalyticsTrackingUtility.generateGAEvent( "Air Google Wallet Promo Code Unchecked", "Air Google Wallet Promo Code Unchecked", 0L);
                }
            }
        });


        // Gives the promo-code text inside the promo panel the same behaviour as the coupon label:
        // promo-code dialog or share-app flow, depending on the preference.
        airGoogleWalletPromoCoe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!AppPreference.getAppPreference(instance, "app_with_share_feature", false)) {
                    manageCouponCode();
                    AnalyticsTrackingUtility.generateGAEvent( "Air Clicked Promo Code", "Promo Code Clicked", 0L);
                } else {
                    manageShareApp();
                    AnalyticsTrackingUtility.generateGAEvent( "Air Clicked Share App", "Share App Clicked", 0L);
                }
            }
        });

        tvShareAppLabelDiscount = (TextView) findViewById(R.id.air_flt_payment_tv_label_get_discount);
        totalChargeValue = (TextView) findViewById(R.id.air_flt_prc_total_charge_value);

		// The text is loaded here so it is available before onStart loads it again. Then the
		// totals, coupon fields and selection flags are reset to their defaults before any saved
		// state is read.
		hashTable = RetrieveScreenContent.getContent(content_identifier, this);
        totalCharges = totalInsuranceCost = totalTravelAssistCost = initialDiscountAmount = 0;
        discountCouponKey = couponCode = "";
        promoDiscount = "0";
        isInsuranceSelected = isTravelAssistSelected = false;
        couponCodeDiscountAmount = totalBasePrice = totaltaxNfee = 0 ;
        // State is read back only on API level 11 and above, the same gate onSaveInstanceState
        // uses to write it. onResume later overwrites the two selection flags from the checkboxes
        // and, when isShareAppDiscountApplied is restored, applies the share discount again.
        if (savedInstanceState != null && DeviceInfoManager.getDeviceAPILevel() >= 11){
            couponCode = savedInstanceState.getString("couponCode");
            discountCouponKey = savedInstanceState.getString("discountCouponKey");
            promoDiscount = savedInstanceState.getString("promoDiscount");
            isInsuranceSelected = savedInstanceState.getBoolean("isInsuranceSelected");
            isTravelAssistSelected = savedInstanceState.getBoolean("isTravelAssistSelected");
            isShareAppDiscountApplied = savedInstanceState.getBoolean("isShareAppDiscountApplied");
            prevCouponCodeAmount = savedInstanceState.getFloat("prevCouponCodeAmount");
            couponCodeDiscountAmount = savedInstanceState.getFloat("couponCodeDiscountAmount");
        }

        String column_title[] = { "Trip Cancellation", "Trip Delay", "Trip Interruption", "Baggage Delay" };
		// Insurance coverage items get a minimum cell width of 125dp and travel assist items
		// 210dp, so the longer travel assist labels get fewer columns per row.
		generateDynamicTableLayout(column_title, true, 125);

        String column_title_trvl_assist[] = { "24/7 travel assistance", "Pre-arranged flight seating",
				"Visa & passport assistance", "$50 savings coupon" };
		generateDynamicTableLayout(column_title_trvl_assist, false, 210);
	}

    /**
     * Regaining focus, for example when coming back from the fare-rules screen, makes the
     * fare-rules link respond to taps again.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (hasFocus) {
            isFareRulesSelected = false;
        }
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * Applies the fixed 15 discount under code GW15 with no server key. If a promo code was
     * applied earlier, it is undone first: its amount is added back and the fare discount
     * subtracted again, so only the fare discount remains before the 15 comes off. With fare 550,
     * fare discount 20 and an applied code worth 30, totalCharges goes 520, then 530, then 515.
     * promoDiscount becomes "35.0", the 15 plus the fare discount.
     */
    public void applyGoogleWalletPromoCode() {
        float discountAmount = 15;
        googleWalletPromoCodeApplied = true;
        couponCode = "GW15";
        discountCouponKey = "";

        if (prevCouponCodeAmount > 0) {
            totalCharges = totalCharges + prevCouponCodeAmount - initialDiscountAmount;
            tvDiscountAmount.setText("-$" + convertStringToFloat(initialDiscountAmount));
            prevCouponCodeAmount = 0;
            couponCodeDiscountAmount = 0;
        }
        totalCharges = totalCharges - discountAmount;
        if (initialDiscountAmount < 0) {
            initialDiscountAmount = initialDiscountAmount * -1;
        }
        discountAmount = discountAmount + initialDiscountAmount;

        promoDiscount = discountAmount + "";
        airGoogleWalletDiscountTextView.setVisibility(View.VISIBLE);
        airGoogleWalletPromoCoe.setVisibility(View.GONE);

        // The grand total is totalCharges plus each selected add-on, stored as the two-decimal
        // string the other methods parse back.
        Float temp = totalCharges;
        if (isInsuranceSelected) {
            temp += totalInsuranceCost;
        }
        if (isTravelAssistSelected) {
            temp += totalTravelAssistCost;
        }
        totalTravelAmount = convertStringToFloat(temp);
        totalChargeValue.setText("$" + totalTravelAmount);
        showAmountAtAirlineCounter();
    }

    /**
     * Adds the fixed 15 back to totalCharges and clears the code, key and promoDiscount.
     * prevCouponCodeAmount and couponCodeDiscountAmount were already zeroed when a promo code was
     * undone by the apply step.
     */
    public void removeGoogleWalletPromoCode() {
        googleWalletPromoCodeApplied = false;
        float discountAmount = 15;
        couponCode = "";
        discountCouponKey = "";
        promoDiscount = "0";

        totalCharges = totalCharges + discountAmount;

        airGoogleWalletDiscountTextView.setVisibility(View.GONE);
        airGoogleWalletPromoCoe.setVisibility(View.VISIBLE);

        Float temp = totalCharges;
        if (isInsuranceSelected) {
            temp += totalInsuranceCost;
        }
        if (isTravelAssistSelected) {
            temp += totalTravelAssistCost;
        }
        totalTravelAmount = convertStringToFloat(temp);
        totalChargeValue.setText("$" + totalTravelAmount);
        showAmountAtAirlineCounter();

    }

    private void showAmountAtAirlineCounter() {
        // The amount due now is the service fees, plus travel assist when it is selected; the
        // counter amount is the grand total minus that. For example, a total of 515, fees of 40
        // and travel assist of 25 give "$450.00".
        float totalPayableAmount = isTravelAssistSelected ? totalServiceFee + totalTravelAssistCost : totalServiceFee;
        tvPayAtAirlineCounterAmount.setText("$" + convertStringToFloat(Float.parseFloat(totalTravelAmount) - totalPayableAmount));
    }

	@Override
	protected void onStart() {

		super.onStart();
		// The text is reloaded on every start. onStart runs before onResume, so the labels are set
		// before the totals are drawn.
		hashTable = null;
		hashTable = RetrieveScreenContent.getContent(content_identifier, this);
        if (!isLMFFlight) {
            setHelpText(hashTable.get("flightPriceSummaryScreen_helpText"));
        } else {
            setHelpText(hashTable.get("flightPriceSummaryScreen_helpText_for_lmf"));
        }
        initScreenData();

	}

	@Override
    protected void onResume() {
        super.onResume();
        // Hiding the panel first makes showAmountPayableNow treat it as newly shown. If the box is
        // still ticked, the fixed 15 is then subtracted again from the freshly rebuilt totals.
        googleWalletLinearLayout.setVisibility(View.GONE);
        // The selection flags are taken from the checkboxes, which are the source of truth after a
        // restore, before any total is worked out.
        if (toggleInsurance.isChecked()) {
            isInsuranceSelected = true;
        } else {
            isInsuranceSelected = false;
        }

        if (toggleTravelAssist.isChecked()) {
            isTravelAssistSelected = true;
        } else {
            isTravelAssistSelected = false;
        }

        // Both price-detail methods start by zeroing every total, so each resume rebuilds the
        // totals from the breakdown. Then showTotalCharge subtracts one discount, and
        // displayTAandInsurence adds the selected add-ons and updates the panels.
        if(segmentRefDetailsVO.isPriceChanged()){
            showPriceDetailOnPriceChange();
            manageDrawTAOnPriceChange();
            manageDrawInsurenceOnPriceChange();
        }else{
        showPriceDetailsAndComputeCharges();
        manageDrawTA();
        manageDrawInsurence();
        }
        showTotalCharge();
        displayTAandInsurence();
        if (isShareAppDiscountApplied && !isLMFFlight) {
            // Turns the coupon subtraction made by showTotalCharge into the fare discount so that
            // manageShareAppDiscount can swap it back. With fare 550, share discount 30 and fare
            // discount 20: 520, then 530, then 550, then 520, and initialDiscountAmount ends at 0.
            totalCharges = totalCharges + couponCodeDiscountAmount - initialDiscountAmount;
            manageShareAppDiscount();
        }
    }

	@Override
	protected void onStop() {

		super.onStop();
	}

	/**
	 * Method hide a view thats passed
	 */
	void collapseLayout(LinearLayout whichLayout) {
		if (whichLayout.equals(ll_add_insurance)) {
			ll_add_insurance.setVisibility(View.GONE);
		} else if (whichLayout.equals(ll_add_travel_assist)) {
			ll_add_travel_assist.setVisibility(View.GONE);
		}
	}

	/**
	 * method to show a view thats passed
	 */
	void expandLayout(LinearLayout whichLayout) {
		if (whichLayout.equals(ll_add_insurance)) {
			ll_add_insurance.setVisibility(View.VISIBLE);
		} else if (whichLayout.equals(ll_add_travel_assist)) {
			ll_add_travel_assist.setVisibility(View.VISIBLE);
		}

	}

	/**
	 * The four branches cover every combination of the two add-on flags and add the selected costs
	 * to totalCharges. A grand total above 1800 sets the limit flag that showAmountPayableNow uses
	 * for the promo panel; for example, 1700 plus 60 insurance plus 50 travel assist gives
	 * "1810.00" and sets the flag.
	 */
	void displayTAandInsurence() {
        if (isInsuranceSelected && isTravelAssistSelected) {
            totalTravelAmount = convertStringToFloat(totalCharges + totalTravelAssistCost + totalInsuranceCost);
        } else if (!isInsuranceSelected && isTravelAssistSelected) {
            totalTravelAmount = convertStringToFloat(totalCharges + totalTravelAssistCost);
        } else if (isInsuranceSelected && !isTravelAssistSelected) {
            totalTravelAmount = convertStringToFloat(totalCharges + totalInsuranceCost);
        } else if (!isInsuranceSelected && !isTravelAssistSelected) {
            totalTravelAmount = convertStringToFloat(totalCharges);
        }
        totalChargeValue.setText("$" + totalTravelAmount);
        if (Float.parseFloat(totalTravelAmount) > 1800.0f) {
            isGoogleWalletLimitReached = true;
        } else {
            isGoogleWalletLimitReached = false;
        }
        showAmountPayableNow();
    }

    void showAmountPayableNow() {
        // On an LMF flight, insurance and the coupon row are hidden and the total is split:
        // service fees, plus travel assist if selected, are due now, and the rest is due at the
        // counter.
        if (isLMFFlight) {
            layoutInsurance.setVisibility(View.GONE);
            layoutCouponCode.setVisibility(View.GONE);
            layoutAmountPayable.setVisibility(View.VISIBLE);
            layoutPayAirlineCounter.setVisibility(View.VISIBLE);
            float totalPayableAmount = 0.0f;
            if (isTravelAssistSelected) {
                totalPayableAmount = totalServiceFee + totalTravelAssistCost;
            } else if (!isTravelAssistSelected) {
                totalPayableAmount = totalServiceFee;
            }
            tvPayableAmount.setText("$" + convertStringToFloat(totalPayableAmount));
            tvPayAtAirlineCounterAmount.setText("$"
                    + convertStringToFloat(Float.parseFloat(totalTravelAmount) - totalPayableAmount));
        } else {
            layoutInsurance.setVisibility(View.VISIBLE);
            layoutCouponCode.setVisibility(View.VISIBLE);
            layoutAmountPayable.setVisibility(View.GONE);
            layoutPayAirlineCounter.setVisibility(View.GONE);
        }

        // The promo panel is driven by the same 1800 threshold, the CNTVO isGW value of 1 and the
        // promotion preference. Above the threshold, a visible panel is hidden and a ticked
        // discount is taken off. At or below it, a hidden panel is shown again, a ticked discount
        // is reapplied, and the coupon row is hidden.
        if (Float.parseFloat(totalTravelAmount) > 1800.0f
                && segmentRefDetailsVO.getCNTVO() != null && segmentRefDetailsVO.getCNTVO().getIsGW() == 1 && isGWPlayPromotion && isGoogleWalletLimitReached) {
            if (googleWalletLinearLayout.getVisibility() == View.VISIBLE) {
                if (airGoogleWalletCheckbox.isChecked()) {
                    removeGoogleWalletPromoCode();
                }
                googleWalletLinearLayout.setVisibility(View.GONE);
                layoutCouponCode.setVisibility(View.VISIBLE);
            }
        } else if (Float.parseFloat(totalTravelAmount) <= 1800.0f
                && segmentRefDetailsVO.getCNTVO() != null && segmentRefDetailsVO.getCNTVO().getIsGW() == 1 && isGWPlayPromotion && !isGoogleWalletLimitReached) {
            if (googleWalletLinearLayout.getVisibility() == View.GONE) {
                if (airGoogleWalletCheckbox.isChecked()) {
                    applyGoogleWalletPromoCode();
                }
                googleWalletLinearLayout.setVisibility(View.VISIBLE);
            }
            layoutCouponCode.setVisibility(View.GONE);
        } else {
            // When the promotion does not apply, the regular coupon row is shown.
            layoutCouponCode.setVisibility(View.VISIBLE);
        }
    }

    void showTotalCharge() {
        // The fare discount can arrive negative and is made positive. Only one discount is
        // subtracted: the coupon discount if there is one, otherwise the fare discount. For
        // example, fare 550 with a fare discount of -20 gives 530 and "-$20.00". The method has to
        // follow a price-detail method; calling it twice would subtract the discount twice.
        if (initialDiscountAmount < 0) {
            initialDiscountAmount = initialDiscountAmount * -1;
        }

        if (couponCodeDiscountAmount > 0) {
            tvDiscountAmount.setText("-$" + convertStringToFloat(couponCodeDiscountAmount));
            totalCharges = totalCharges - couponCodeDiscountAmount;
        } else {
            tvDiscountAmount.setText("-$" + convertStringToFloat(initialDiscountAmount));
            totalCharges = totalCharges - initialDiscountAmount;
        }

        if (initialDiscountAmount > 0 || couponCodeDiscountAmount > 0) {
            layoutDiscount.setVisibility(View.VISIBLE);
        } else {
            layoutDiscount.setVisibility(View.GONE);
        }
    }

	/**
	 * Formats to two decimals with Locale.US so the decimal separator stays "." on every device.
	 * Amounts formatted here are parsed back with Float.parseFloat. For example "19" becomes
	 * "19.00"; null or non-numeric input throws.
	 */
	private String convertStringToFloat(String string) {
		return String.format(Locale.US, "%.2f", Float.parseFloat(string));

	}

	private String convertStringToFloat(float value) {
        return String.format(Locale.US, "%.2f", value);
    }

    /**
     * new BigDecimal(float) takes the exact binary value and then rounds to two places half-even.
     * For example 10.125f, which is exact in binary, gives 10.12, and 10.135f, which is stored
     * slightly off, rounds by its true value.
     */
    private float floatRoundOff(float value) {
        return Float.valueOf(new BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_EVEN).toString());
    }

	/**
	 * Acts as the continue action: copies the passenger counts, selections, discount state and
	 * formatted totals into a PriceSummarySO and pushes the traveler details screen. The add-on
	 * selections go as "true"/"false" strings, and the add-on totals as unformatted float strings
	 * such as "60.0". The two analytics events are sent only while the price-summary logging flag
	 * is on, and the flag is then cleared so they go out once.
	 */
	@Override
	protected void onMainMenuClicked() {

		super.onMainMenuClicked();
        PriceSummarySO priceSummarySo = new PriceSummarySO();
        priceSummarySo.setSegmentRefDetailsVO(segmentRefDetailsVO);
        priceSummarySo.setOutBoundOptionVO(outBoundOptionVO);
        priceSummarySo.setInBoundOptionVO(inBoundOptionVO);
        priceSummarySo.setNumAdults(numAdults);
        priceSummarySo.setNumChild(numChild);
        priceSummarySo.setNumSeniors(numSeniors);
        priceSummarySo.setNumInfantInLap(numInfantInLap);
        priceSummarySo.setNumInfantOnSeat(numInfantOnSeat);
        priceSummarySo.setCntKey(CntKey);
        priceSummarySo.setDepartAirportCode(departAirportCode);
        priceSummarySo.setReturnAirportCode(returnAirportCode);
        priceSummarySo.setTypeOfTrip(typeOfTrip);
        // The return location is copied only when one exists, so PriceSummarySO keeps its own
        // value for one-way trips.
        if(flightDetailsSO.getReturnLocation() != null){
            priceSummarySo.setReturnLocation(flightDetailsSO.getReturnLocation());
        }

        if (isInsuranceSelected) {
            priceSummarySo.setIsInsuranceSelected("true");
        } else {
            priceSummarySo.setIsInsuranceSelected("false");
        }

        if (isTravelAssistSelected) {
            priceSummarySo.setIsTravelAssistSelected("true");
        } else {
            priceSummarySo.setIsTravelAssistSelected("false");
        }

		priceSummarySo.setTAAmount(taAmount);
		priceSummarySo.setSelectedDepartDate(selectedDepartDate);
        priceSummarySo.setTotalTAAmount(totalTravelAssistCost + "");
        priceSummarySo.setTotalInsurenceAmount(totalInsuranceCost + "");
        priceSummarySo.setTotalTravelAmout(totalTravelAmount);
        priceSummarySo.setCouponCode(couponCode);
        priceSummarySo.setDiscountCouponKey(discountCouponKey);
        priceSummarySo.setPromoDiscount(promoDiscount);
        // Marks whether the fixed 15 discount is applied; couponCode is then "GW15" and
        // discountCouponKey is empty.
        priceSummarySo.setGoogleWalletGWEnable(googleWalletPromoCodeApplied);
        priceSummarySo.setBasePrice(convertStringToFloat(totalBasePrice));
        priceSummarySo.setTaxNFee(convertStringToFloat(totaltaxNfee));
        // Sent as the positive two-decimal string left by showTotalCharge, or "0.00" after
        // manageShareAppDiscount has replaced the fare discount.
        priceSummarySo.setDisocuntAmount(convertStringToFloat(initialDiscountAmount));
        priceSummarySo.setInBoundOptionVO1(inBoundOptionVO1);
        priceSummarySo.setInBoundOptionVO2(inBoundOptionVO2);
        priceSummarySo.setInBoundOptionVO3(inBoundOptionVO3);
        priceSummarySo.setInBoundOptionVO4(inBoundOptionVO4);
        priceSummarySo.setInBoundOptionVO5(inBoundOptionVO5);
        priceSummarySo.setSelectedSegment(selectedSegment);

        priceSummarySo.setDepartdate(flightDetailsSO.getDepartdate());
        priceSummarySo.setReturndate(flightDetailsSO.getReturndate());
        priceSummarySo.setDepartMonth(flightDetailsSO.getDepartMonth());
        priceSummarySo.setDepartDay(flightDetailsSO.getDepartDay());
        priceSummarySo.setReturnMonth(flightDetailsSO.getReturnMonth());
        priceSummarySo.setReturnDay(flightDetailsSO.getReturnDay());
        priceSummarySo.setDepartTime(flightDetailsSO.getDepartTime());
        priceSummarySo.setReturnTime(flightDetailsSO.getReturnTime());
        priceSummarySo.setDepartCountryCode(flightDetailsSO.getDepartCountryCode());
        priceSummarySo.setTravelerClassType(flightDetailsSO.getTravelerClassType());
        priceSummarySo.setSelectedDepartDate(flightDetailsSO.getSelectedDepartDate());
        priceSummarySo.setSelectedReturnDate(flightDetailsSO.getSelectedReturnDate());
        priceSummarySo.setMulticityAvailableFlightsScreenSO(flightDetailsSO.getMulticityAvailableFlightsScreenSO());
        priceSummarySo.setDeepLinkURL(flightDetailsSO.getDeepLinkURL());
        priceSummarySo.setFlightVerificationRSVO(flightDetailsSO.getFlightVerificationRSVO());
        if (FlightUtility.isLOG_EVENTS_ON_PRICE_SUMMARY() == true) {
			if (isInsuranceSelected == true) {
                AnalyticsTrackingUtility.generateGAEvent( "Insurance Selected on New Price Summary", "", 0L);
            }
			if (isTravelAssistSelected == true)
                AnalyticsTrackingUtility.generateGAEvent( "TA Selected on New Price Summary", "", 0L);
			FlightUtility.setLOG_EVENTS_ON_PRICE_SUMMARY(false);
		}
        TravelersDetailsScreen travelersDetailsScreen = new TravelersDetailsScreen();
        AbstractMediator.pushScreenWithHelpMenu(this, travelersDetailsScreen, SCREEN_WITH_HELP_MENU,
                hashTable.get("flightPriceSummaryScreen_screenTitle_travelersDetailsScreen"), hashTable.get("global_menuLabel_continue"),
                hashTable.get("flightPriceSummaryScreen_screenTitle_travelersDetailsScreen"), false,
                hashTable.get("global_buttonText_back"), priceSummarySo);

        KahunaAnalytics.trackEvent("flight_book_step2_travelers");


    }

    /**
     * Requests the discount for the fixed code APP15 under this segment's contract. This needs a
     * CNTVO on the segment. couponCode is set before the network check, and with no network a
     * popup is shown and no task starts.
     */
    void manageShareApp() {
        PromoCouponSO couponCodeSO = new PromoCouponSO();
        couponCodeSO.setContractId(segmentRefDetailsVO.getCNTVO().getID());
        couponCodeSO.setContractLocatorKey(CntKey);
        couponCodeSO.setCouponCode("APP15");
        couponCode = "APP15";

        if (!DeviceInfoManager.isNetworkAvailable(instance)) {
            AbstractMediator.showPopupForMessageDisplay(instance, hashTable.get("global_screentitle_cheapoair"),
                    hashTable.get("base_httpRequest_errorMsg_101"), hashTable.get("global_alertText_Ok"));
        } else {

            clsShareApp = new ClsShareApp();
            clsShareApp.execute(couponCodeSO);
        }
    }

    /**
     * Builds a promo-code dialog that the user cannot dismiss by tapping outside it. Submit trims
     * the input; an empty code opens validateCouponCode, whose button brings this dialog back, so
     * the user goes round until a code is entered or Cancel is pressed. couponCode holds the
     * entered code while the request runs.
     */
    void manageCouponCode() {
		LayoutInflater li = LayoutInflater.from(instance);
		View promocode_input_screen = li.inflate(R.layout.base_promocode_input, null);
        
		AlertDialog.Builder alert = new AlertDialog.Builder(instance);
		alert.setTitle(hashTable.get("priceSummaryScreen_infoHeading_promoCode"));
		alert.setMessage(hashTable.get("priceSummaryScreen_infoText_havePromoCode"));
		alert.setView(promocode_input_screen);
        alert.setCancelable(false);

		final EditText input = (EditText) promocode_input_screen.findViewById(R.id.edittext_promocode);
		alert.setPositiveButton(hashTable.get("global_menuLabel_submit"), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
                if (input.getEditableText().toString() != null && input.getEditableText().toString().trim().length() > 0) {
                    PromoCouponSO couponCodeSO = new PromoCouponSO();
                    couponCodeSO.setContractId(segmentRefDetailsVO.getCNTVO().getID());
                    couponCodeSO.setContractLocatorKey(CntKey);
                    couponCodeSO.setCouponCode(input.getEditableText().toString().trim());
                    couponCode = input.getEditableText().toString().trim();

                    if (!DeviceInfoManager.isNetworkAvailable(instance)) {
                        AbstractMediator.showPopupForMessageDisplay(instance, hashTable.get("global_screentitle_cheapoair"),
                                hashTable.get("base_httpRequest_errorMsg_101"), hashTable.get("global_alertText_Ok"));
                    } else {

                        clsCouponCode = new ClsCouponCode();
                        clsCouponCode.execute(couponCodeSO);
                    }
                } else {
                    validateCouponCode(instance, hashTable.get("priceSummaryScreen_infoHeading_promoCode"),
                            hashTable.get("priceSummaryScreen_infoText_enterPromoCode"), hashTable.get("global_alertText_Ok"));
				}
			}
		});
		
		// Cancel just closes the dialog; coupon state stays as it was.
		alert.setNegativeButton(hashTable.get("baseScreen_btntxt_cancel"), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
			}
		});
		alert.show();
	}

    /**
     * An alert that cannot be dismissed by tapping outside; its one button reopens the promo-code
     * dialog.
     */
    public void validateCouponCode(Context context, String title, String message, String buttonText) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        alertDialog.setInverseBackgroundForced(true);
        alertDialog.setCancelable(false);
        alertDialog.setTitle(title);
        alertDialog.setMessage(message);
        
        alertDialog.setNegativeButton(buttonText, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                manageCouponCode();
            }
        });
        alertDialog.show();
    }

	/**
	 * Puts the loaded text on the static labels. The share-feature preference chooses between the
	 * promo-code and share-app wording for the coupon label. The pay-now and counter labels are
	 * fixed English strings rather than screen content.
	 */
	private void initScreenData() {

        tvTrvlInsuranceLabel.setText(hashTable.get("flightPriceSummaryScreen_textlabel_trvlInsurance"));
        tvTrvlAssistLabel.setText(hashTable.get("flightPriceSummaryScreen_textlabel_trvlAssist"));
        tvPriceDetailLabel.setText(hashTable.get("flightPriceSummaryScreen_textlabel_priceDetail"));
        tvPriceDetailSunlabel.setText(hashTable.get("flightPriceSummaryScreen_textlabel_priceDetailSunLabel"));
        tvBasePriceLabel.setText(hashTable.get("flightPriceSummaryScreen_textlabel_basePrice"));
        tvTaxesFessLabel.setText(hashTable.get("flightPriceSummaryScreen_textlabel_taxesFess"));
        tvInsuranceLabel.setText(hashTable.get("global_textlabel_protection"));
        tvtotalFees.setText(hashTable.get("flightPriceSummaryScreen_textlabel_totalFees"));
        taxes_fee_icon.setText(hashTable.get("global_buttonText_taxesNFees"));
        textView_baggage_fee_link.setText(hashTable.get("global_imageLabel_baggageFees"));
        textView_baggage_msg.setText(hashTable.get("global_textLabel_baggagemsg"));

        if (!AppPreference.getAppPreference(instance, "app_with_share_feature", false)) {
            tvCouponCodeLabel.setText(hashTable.get("priceSummaryScreen_btnText_applyPromoCode"));
            tvShareAppLabelDiscount.setText("");
        } else {
            tvCouponCodeLabel.setText(hashTable.get("priceSummaryScreen_btnText_shareApp"));
            tvShareAppLabelDiscount.setText(hashTable.get("priceSummaryScreen_label_shareApp_discount") + " ");
        }

        tvDiscountLabel.setText(hashTable.get("priceSummaryScreen_screenText_instantDiscountPromo"));
        tvPayableAmntlabel.setText("Amount Payable Now");
        tvPayAtAirlineCounterlabel.setText("Pay at Airline Counter");

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The share options screen returns a ShareAppTotalPromotionalDiscountSO under INIT_DATA;
        // an empty amount string leaves couponCodeDiscountAmount unchanged. On email or Facebook
        // success the share discount is applied and marked for onResume. Any other result, or any
        // other request code, clears only the code, key and promoDiscount.
        if (requestCode == REQUEST_CODE_FOR_SHARE_APP_OPTIONS) {
            if (data != null) {
                ShareAppTotalPromotionalDiscountSO shareAppTotalPromotionalDiscountSO = (ShareAppTotalPromotionalDiscountSO) data.getExtras().getSerializable(
                        "INIT_DATA");
                String temp = shareAppTotalPromotionalDiscountSO.getCouponCodeDiscountAmount();
                if (temp != null && temp.length() > 0) {
                    couponCodeDiscountAmount = Float.parseFloat(temp);
                }
            }
            if (resultCode == RESPONSE_CODE_SHARE_APP_VIA_EMAIL_SUCCESSFULL
                    || resultCode == RESPONSE_CODE_SHARE_APP_VIA_FACEBOOK_SUCCESSFULL) {
                isShareAppDiscountApplied = true;
                manageShareAppDiscount();
                if (resultCode == RESPONSE_CODE_SHARE_APP_VIA_EMAIL_SUCCESSFULL){
                    AnalyticsTrackingUtility.generateGAEvent( "Air Shared App Via Email", "Air Shared App Via Email", 0L);
                }else if (resultCode == RESPONSE_CODE_SHARE_APP_VIA_FACEBOOK_SUCCESSFULL ){
                    AnalyticsTrackingUtility.generateGAEvent( "Air Shared App Via FB", "Air Shared App Via FB", 0L);
                }
            } else {
                discountCouponKey = couponCode = "";
                promoDiscount = "0";
            }
        } else {
            discountCouponKey = couponCode = "";
            promoDiscount = "0";
        }
    }

    /**
     * Replaces the fare discount with the share discount: the fare discount is added back and
     * zeroed, then the share amount is subtracted. For example 530 (fare 550 less 20) becomes 550,
     * then 520 with a share discount of 30. Hiding the coupon and share labels removes the way to
     * request it again. Only the label is updated; totalTravelAmount is not written here.
     */
    void manageShareAppDiscount() {
        tvCouponCodeLabel.setVisibility(View.GONE);
        tvShareAppLabelDiscount.setVisibility(View.GONE);
        totalCharges += initialDiscountAmount;
        initialDiscountAmount = 0;
        totalCharges -= couponCodeDiscountAmount;
        tvDiscountAmount.setText("-$" + convertStringToFloat(couponCodeDiscountAmount));
        layoutDiscount.setVisibility(View.VISIBLE);
        Float temp = totalCharges;
        if (isInsuranceSelected) {
            temp = temp + totalInsuranceCost;
        }
        if (isTravelAssistSelected) {
            temp = temp + totalTravelAssistCost;
        }
        totalChargeValue.setText("$" + convertStringToFloat(temp));
        promoDiscount = couponCodeDiscountAmount + "";
    }

    /**
     * Share-app discount request. onPreExecute shows a progress dialog and ignores failures to
     * show it. doInBackground calls the service off the UI thread, and onPostExecute parses the
     * XML reply. A positive discount opens the share options screen, whose result comes back
     * through onActivityResult.
     */
    private class ClsShareApp extends AsyncTask<PromoCouponSO, Void, String> {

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
            } catch (Exception e) {
            }
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // A null result shows nothing and only the progress dialog is closed.
            if (result != null && result != "") {
                PromoCouponParser couponCodeParser = new PromoCouponParser();
                if (parseServerResponse(result, couponCodeParser)) {
                    // The discount is used only when the discount, response key and message are
                    // all present. Otherwise an error report from the parser is shown if there is
                    // one; if there is none, nothing is shown.
                    if (couponCodeParser.promoCouponDetailsVO != null && couponCodeParser.promoCouponDetailsVO.getDiscount() != null
                            && couponCodeParser.promoCouponDetailsVO.getDiscountResponseKey() != null
                            && couponCodeParser.promoCouponDetailsVO.getMessage() != null) {

                        couponCodeDiscountAmount = Float.parseFloat(couponCodeParser.promoCouponDetailsVO.getDiscount());
                        if (couponCodeDiscountAmount < 0) {
                            couponCodeDiscountAmount = couponCodeDiscountAmount * -1;
                        }

                        discountCouponKey = couponCodeParser.promoCouponDetailsVO.getDiscountResponseKey();
                        // A zero discount shows the share-discount text and clears the code, key
                        // and promoDiscount, so no discount is sent on.
                        if (couponCodeDiscountAmount == 0) {
                            AbstractMediator.showPopupForMessageDisplay(instance, hashTable.get("global_screentitle_cheapoair"), hashTable.get("share_app_discount_label"), hashTable.get("global_alertText_Ok"));
                            discountCouponKey = couponCode = "";
                            promoDiscount = "0";
                        } else {
                            ShareAppDiscountSO shareAppDiscountSO = new ShareAppDiscountSO();
                            // The options screen gets the saving beyond the fare discount and the
                            // full share amount; for example a share amount of 30 and a fare
                            // discount of 20 give "10.0" and "30.0".
                            shareAppDiscountSO.setDiscount(couponCodeDiscountAmount - initialDiscountAmount + "");
                            shareAppDiscountSO.setCouponCodeDiscountAmount(couponCodeDiscountAmount + "");
                            shareAppDiscountSO.setProductType("AIR");
                            ShareAppOptionScreen shareAppOptionScreen = new ShareAppOptionScreen();
                            AbstractMediator.pushCompendiumScreen(instance, shareAppOptionScreen, 4, hashTable.get("priceSummaryScreen_btnText_shareApp"),
                                    hashTable.get("baseScreen_btntxt_cancel"), hashTable.get("priceSummaryScreen_btnText_shareApp"), hashTable.get("global_buttonText_back"),
                                    shareAppDiscountSO, REQUEST_CODE_FOR_SHARE_APP_OPTIONS, "...");
                        }
                    } else if (couponCodeParser.errorReportVO != null) {
                        AbstractMediator.showPopupForMessageDisplay(instance, hashTable.get("global_screentitle_cheapoair"),
                                couponCodeParser.errorReportVO.getErrorDescription(), hashTable.get("global_alertText_Ok"));
                    }
                } else {
                    // The popup is shown only when parsing threw. When the response carried error
                    // code 100 or 101, checkServiceResponseSanity has already shown its own popup.
                    if (errorWithParsing) {
                        AbstractMediator.showPopupForMessageDisplay(instance, hashTable.get("global_screentitle_cheapoair"), hashTable.get("share_app_discount_label"), hashTable.get("global_alertText_Ok"));
                    }
                }
            }
            // This task closes the progress dialog after it has handled the reply; ClsCouponCode
            // closes it first.
            if (dialog != null && dialog.isShowing()) {
                try {
                    dialog.dismiss();
                    dialog = null;
                } catch (Exception e) {
                }
            }
        }

        @Override
        protected String doInBackground(PromoCouponSO... params) {
            // Runs on a worker thread, so the blocking service call does not hold up the UI; the
            // raw reply string is passed to onPostExecute.
            PromoCouponSO couponCodeSO = params[0];
            AirService airService = new AirService();
            return airService.couponCode(instance, couponCodeSO.getContractId(), couponCodeSO.getContractLocatorKey(),
                    couponCodeSO.getCouponCode());
        }
    }

    // Fetches the discount for an entered promo code and lets the user apply it
    private class ClsCouponCode extends AsyncTask<PromoCouponSO, Void, String> {

		CustomProgressDialog	dialog;

		@Override
		protected void onPreExecute() {

			super.onPreExecute();
			try {
				dialog = new CustomProgressDialog(instance);
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setMessage(hashTable.get("priceSummaryScreen_loadingMsg_gettingDiscount"));
				dialog.setCancelable(false);
				dialog.show();
			} catch (Exception e) {
			}

		}

		@Override
		protected void onPostExecute(String result) {

			super.onPostExecute(result);
            // The progress dialog is closed before parsing, so the result alerts are not covered
            // by it.
            if (dialog != null && dialog.isShowing()) {
                try {
                    dialog.dismiss();
                    dialog = null;
                } catch (Exception e) {
                }
            }
            if (result != null && result != "") {
                PromoCouponParser couponCodeParser = new PromoCouponParser();
                if (parseServerResponse(result, couponCodeParser)) {
                    if (couponCodeParser.promoCouponDetailsVO != null && couponCodeParser.promoCouponDetailsVO.getDiscount() != null
                            && couponCodeParser.promoCouponDetailsVO.getDiscountResponseKey() != null
                            && couponCodeParser.promoCouponDetailsVO.getMessage() != null) {

                        // The server can report the discount as a negative number; for example
                        // "-30" is used as 30.
                        couponCodeDiscountAmount = Float.parseFloat(couponCodeParser.promoCouponDetailsVO.getDiscount());
                        if (couponCodeDiscountAmount < 0) {
                            couponCodeDiscountAmount = couponCodeDiscountAmount * -1;
                        }

                        discountCouponKey = couponCodeParser.promoCouponDetailsVO.getDiscountResponseKey();
                        // A zero discount shows the server's message and puts back the coupon
                        // state of any coupon applied earlier, or clears it; nothing is subtracted.
                        if (couponCodeDiscountAmount == 0) {
                            AbstractMediator.showPopupForMessageDisplay(instance, hashTable.get("priceSummaryScreen_infoText_promoCodeError"), couponCodeParser.promoCouponDetailsVO.getMessage(), hashTable.get("global_alertText_Ok"));
                            if (prevCouponCodeAmount > 0) {
                                couponCode = appliedCouponCode;
                                discountCouponKey = appliedCouponKey;
                                promoDiscount = prevCouponCodeAmount + "";
                                couponCodeDiscountAmount = prevCouponCodeAmount;
                            } else {
                            discountCouponKey = couponCode = "";
                            promoDiscount = "0";
                            }
                        } else {
                            AlertDialog.Builder alertDialog = new AlertDialog.Builder(instance);
                            alertDialog.setInverseBackgroundForced(true);
                            alertDialog.setCancelable(false);
                            alertDialog.setTitle(hashTable.get("priceSummaryScreen_infoHeading_discount"));
                            // The message shows the saving beyond the fare discount, for example a
                            // code worth 30 with a fare discount of 20 shows "$10.00".
                            alertDialog.setMessage("$" + convertStringToFloat(couponCodeDiscountAmount - initialDiscountAmount));

                            // Setting Negative "Cancel" Button
                            alertDialog.setNegativeButton(hashTable.get("baseScreen_btntxt_cancel"), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // Cancel drops the pending coupon. prevCouponCodeAmount keeps
                                    // any coupon applied earlier, so that one stays in the total
                                    // and its code, key and amount are restored.
                                    if (prevCouponCodeAmount > 0) {
                                        couponCode = appliedCouponCode;
                                        discountCouponKey = appliedCouponKey;
                                        promoDiscount = prevCouponCodeAmount + "";
                                        couponCodeDiscountAmount = prevCouponCodeAmount;
                                    } else {
                                        discountCouponKey = couponCode = "";
                                        promoDiscount = "0";
                                        couponCodeDiscountAmount = 0;
                                    }
                                }
                            });
                            // Setting Positive "Apply" Button
                            alertDialog.setPositiveButton(hashTable.get("priceSummaryScreen_btnText_apply"), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // Adds the last applied code back first. If one was applied,
                                    // the fare discount is already out of totalCharges, so the
                                    // whole new amount comes off. If not, the fare discount is
                                    // still subtracted, so only the difference comes off. For
                                    // example 530 (550 less 20) with a code worth 30 gives 520; a
                                    // second code worth 40 then gives 520, then 550, then 510.
                                    totalCharges += prevCouponCodeAmount;
                                    if (prevCouponCodeAmount > 0) {
                                        totalCharges -= couponCodeDiscountAmount;
                                    } else {
                                        totalCharges -= couponCodeDiscountAmount - initialDiscountAmount;
                                    }
                                    // Remembering the accepted amount, code and key lets a later
                                    // cancel or zero reply put this code back, and lets the next
                                    // Apply add it back before subtracting.
                                    prevCouponCodeAmount = couponCodeDiscountAmount;
                                    appliedCouponCode = couponCode;
                                    appliedCouponKey = discountCouponKey;
                                    tvDiscountAmount.setText("-$" + convertStringToFloat(couponCodeDiscountAmount));
                                    layoutDiscount.setVisibility(View.VISIBLE);
                                    Float temp = totalCharges;
                                    if (isInsuranceSelected) {
                                        temp = temp + totalInsuranceCost;
                                    }
                                    if (isTravelAssistSelected) {
                                        temp = temp + totalTravelAssistCost;
                                    }
                                    totalTravelAmount = convertStringToFloat(temp);
                                    totalChargeValue.setText("$" + totalTravelAmount);
                                    promoDiscount = couponCodeDiscountAmount + "";
                                    AnalyticsTrackingUtility.generateGAEvent( "Air Discount Available Submited", "Air Discount Available Submited", 0L);
                                }
                            });
                            alertDialog.show();
                            AnalyticsTrackingUtility.generateGAEvent( "Air Discount Available", "Air Discount Available", 0L);
                        }
                    } else if (couponCodeParser.errorReportVO != null) {
                        AbstractMediator.showPopupForMessageDisplay(instance, hashTable.get("global_screentitle_cheapoair"), couponCodeParser.errorReportVO.getErrorDescription(), hashTable.get("global_alertText_Ok"));
                    }
                } else {
                    if (errorWithParsing) {
                        AbstractMediator.showPopupForMessageDisplay(instance, hashTable.get("priceSummaryScreen_infoText_promoCodeError"), "Promo code not found, please provide a valid coupon code.", hashTable.get("global_alertText_Ok"));
                    }
                    // On a parse exception or a 100/101 error reply the coupon code, key and
                    // promoDiscount are cleared; couponCodeDiscountAmount keeps whatever value it
                    // had.
                    discountCouponKey = couponCode = "";
                    promoDiscount = "0";
                }
            }
        }

        @Override
		protected String doInBackground(PromoCouponSO... params) {

			// Same service call as ClsShareApp, here with the code the user typed.
			PromoCouponSO couponCodeSO = params[0];
			AirService airService = new AirService();
			return airService.couponCode(instance, couponCodeSO.getContractId(), couponCodeSO.getContractLocatorKey(),
					couponCodeSO.getCouponCode());
		}
	}

    // Parses the server response with the given parser and checks it for error codes
    public boolean parseServerResponse(String serverResponse, BaseParser baseParser) {

        // Turning off external general and parameter entities means the SAX reader does not fetch
        // or include external entity content while parsing the reply. The supplied parser fills
        // its domainBase as the content handler. Any exception is printed, sets errorWithParsing
        // and makes the method return false.
        boolean checkServiceResponseSanity = false;
        try {
            SAXParserFactory parserFactory = SAXParserFactory.newInstance();
            SAXParser parser = parserFactory.newSAXParser();
            XMLReader reader = parser.getXMLReader();
            reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
            reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            reader.setContentHandler(baseParser);
            InputSource is = new InputSource();
            is.setCharacterStream(new StringReader(serverResponse));
            reader.parse(is);

            // The result is true only when parsing finished and the parsed object carries neither
            // error code 100 nor 101.
            checkServiceResponseSanity = checkServiceResponseSanity(baseParser.domainBase);

        } catch (Exception ex) {
            ex.printStackTrace();
            errorWithParsing = true;
        }
        return checkServiceResponseSanity;
    }

    // Shows the error description for error codes 101 and 100 and returns false for them
    public boolean checkServiceResponseSanity(DomainBase respObj) {
        // Error codes are compared as strings, ignoring case. A null object, a missing error
        // report or a missing code counts as a good reply. Codes 101 and 100 show the server's
        // error description here, so callers need no popup of their own for them.
        if (respObj != null && respObj.errorReportVO != null && respObj.errorReportVO.getErrorCode() != null
                && respObj.errorReportVO.getErrorCode().equalsIgnoreCase("101")) {
            AbstractMediator.showPopupForMessageDisplay(instance, hashTable.get("global_screentitle_cheapoair"),
                    respObj.errorReportVO.getErrorDescription(), hashTable.get("global_alertText_Ok"));
            return false;
        } else if (respObj != null && respObj.errorReportVO != null && respObj.errorReportVO.getErrorCode() != null
                && respObj.errorReportVO.getErrorCode().equalsIgnoreCase("100")) {
            AbstractMediator.showPopupForMessageDisplay(instance, hashTable.get("global_screentitle_cheapoair"),
                    respObj.errorReportVO.getErrorDescription(), hashTable.get("global_alertText_Ok"));
            return false;
        } else {
            return true;
        }
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Below API level 11 nothing is saved, not even the superclass state. The keys match those
        // read back in onCreate under the same gate. The totals are left out because onResume
        // rebuilds them.
        if (DeviceInfoManager.getDeviceAPILevel() >= 11) {
            super.onSaveInstanceState(outState);
            outState.putString("promoDiscount", promoDiscount);
            outState.putString("couponCode", couponCode);
            outState.putString("discountCouponKey", discountCouponKey);
            outState.putBoolean("isInsuranceSelected", isInsuranceSelected);
            outState.putBoolean("isTravelAssistSelected", isTravelAssistSelected);
            outState.putBoolean("isShareAppDiscountApplied", isShareAppDiscountApplied);
            outState.putFloat("prevCouponCodeAmount", prevCouponCodeAmount);
            outState.putFloat("couponCodeDiscountAmount", couponCodeDiscountAmount);
        }
    }

    void showPriceDetailsAndComputeCharges() {
        // Zeroing every total first lets this run on each resume without piling up amounts;
        // showTotalCharge must run afterwards to subtract the discount.
        totalTravelAssistCost = totalInsuranceCost = initialDiscountAmount = totalCharges = totalBasePrice = totaltaxNfee = totalServiceFee= 0;

        // Each passenger type with a nonzero count shows its row, a singular or plural label, the
        // per-passenger base and tax figures, and adds count times the amounts to the totals. For
        // example, 2 adults with base 200, fees 10 and taxes 50 show "$210.00" and "$40.00", add
        // 500 to totalCharges and 20 to totalServiceFee.
        if (!numAdults.equalsIgnoreCase("0")){
            layoutAdult.setVisibility(View.VISIBLE);
            if(Integer.parseInt(numAdults) == 1){
                passengerDescTxtAdult.setText(numAdults+" "+hashTable.get("global_textLabel_adult"));
            }else{
                passengerDescTxtAdult.setText(numAdults+" "+hashTable.get("global_textLabel_adults"));
            }
            basePriceTxtAdult.setText("$" + convertStringToFloat(getCalculatedBaseFare(segmentRefDetailsVO,TYPE_ADULT)));
            taxesTxtAdult.setText("$" + convertStringToFloat(getCalculatedTaxNFee(segmentRefDetailsVO,TYPE_ADULT)));
            totalCharges += Float.parseFloat(numAdults) * (getCalculatedBaseFare(segmentRefDetailsVO,TYPE_ADULT) + getCalculatedTaxNFee(segmentRefDetailsVO,TYPE_ADULT));
            totalInsuranceCost += Float.parseFloat(segmentRefDetailsVO.getPTC_FareBreakdownVO().getAdultVO().getInsAmt()) * Float.parseFloat(numAdults);
            totalTravelAssistCost += Float.parseFloat(taAmount) * Float.parseFloat(numAdults);
            // The discount is added with its sign as sent; showTotalCharge turns a negative sum
            // positive.
            initialDiscountAmount += Float.parseFloat(numAdults) * Float.parseFloat(segmentRefDetailsVO.getPTC_FareBreakdownVO().getAdultVO().getDiscount());
            totalBasePrice += Float.parseFloat(numAdults) * getCalculatedBaseFare(segmentRefDetailsVO,TYPE_ADULT);
            // The base and tax totals are rounded to cents after each passenger type, so the value
            // onMainMenuClicked formats is already at two places.
            totalBasePrice = floatRoundOff(totalBasePrice);
            totaltaxNfee += Float.parseFloat(numAdults) * getCalculatedTaxNFee(segmentRefDetailsVO,TYPE_ADULT) ;
            totaltaxNfee  = floatRoundOff(totaltaxNfee);
            totalServiceFee  += Float.parseFloat(numAdults) * Float.parseFloat(segmentRefDetailsVO.getPTC_FareBreakdownVO().getAdultVO().getFees()) ;
        }

         if (!numSeniors.equalsIgnoreCase("0")) {
             layoutSenior.setVisibility(View.VISIBLE);
             if(Integer.parseInt(numSeniors) == 1){
                 passengerDescTxtSenior.setText(numSeniors+" "+hashTable.get("global_textLabel_senior"));
             }else{
                 passengerDescTxtSenior.setText(numSeniors+" "+hashTable.get("global_textLabel_seniors"));
             }
             basePriceTxtSenior.setText("$" + convertStringToFloat(getCalculatedBaseFare(segmentRefDetailsVO,TYPE_SENIOR)));
             taxesTxtSenior.setText("$" + convertStringToFloat(getCalculatedTaxNFee(segmentRefDetailsVO,TYPE_SENIOR)));
             totalCharges += Float.parseFloat(numSeniors) * (getCalculatedBaseFare(segmentRefDetailsVO,TYPE_SENIOR) + getCalculatedTaxNFee(segmentRefDetailsVO,TYPE_SENIOR));
             totalInsuranceCost += Float.parseFloat(segmentRefDetailsVO.getPTC_FareBreakdownVO().getSeniorsVO().getInsAmt()) * Float.parseFloat(numSeniors);
             totalTravelAssistCost += Float.parseFloat(taAmount) * Float.parseFloat(numSeniors);
             initialDiscountAmount += Float.parseFloat(numSeniors) * Float.parseFloat(segmentRefDetailsVO.getPTC_FareBreakdownVO().getSeniorsVO().getDiscount());
             totalBasePrice += Float.parseFloat(numSeniors) * getCalculatedBaseFare(segmentRefDetailsVO,TYPE_SENIOR);
             totalBasePrice = floatRoundOff(totalBasePrice);
             totaltaxNfee += Float.parseFloat(numSeniors) * getCalculatedTaxNFee(segmentRefDetailsVO, TYPE_SENIOR)  ;
             totaltaxNfee  = floatRoundOff(totaltaxNfee);
             totalServiceFee  += Float.parseFloat(numSeniors) * Float.parseFloat(segmentRefDetailsVO.getPTC_FareBreakdownVO().getSeniorsVO().getFees())  ;
        }
        if (!numChild.equalsIgnoreCase("0")) {
            layoutChild.setVisibility(View.VISIBLE);
            // The child label is singular only when the count string is exactly "1"; the other
            // types parse the count and compare it with 1.
            if(numChild.equalsIgnoreCase("1")){
                passengerDescTxtChild.setText(numChild+" "+hashTable.get("global_textLabel_child"));
            }else{
                passengerDescTxtChild.setText(numChild+" "+hashTable.get("global_textLabel_children"));
            }
            basePriceTxtChild.setText("$" + convertStringToFloat(getCalculatedBaseFare(segmentRefDetailsVO,TYPE_CHILD)));
            taxesTxtChild.setText("$" + convertStringToFloat(getCalculatedTaxNFee(segmentRefDetailsVO,TYPE_CHILD)));
            totalCharges += Float.parseFloat(numChild) * (getCalculatedBaseFare(segmentRefDetailsVO,TYPE_CHILD) + getCalculatedTaxNFee(segmentRefDetailsVO,TYPE_CHILD));
            totalInsuranceCost += Float.parseFloat(segmentRefDetailsVO.getPTC_FareBreakdownVO().getChildVO().getInsAmt()) * Float.parseFloat(numChild);
            totalTravelAssistCost += Float.parseFloat(taAmount) * Float.parseFloat(numChild);
            initialDiscountAmount += Float.parseFloat(numChild) * Float.parseFloat(segmentRefDetailsVO.getPTC_FareBreakdownVO().getChildVO().getDiscount());
            totalBasePrice += Float.parseFloat(numChild) * getCalculatedBaseFare(segmentRefDetailsVO,TYPE_CHILD);
            totalBasePrice = floatRoundOff(totalBasePrice);
            totaltaxNfee += Float.parseFloat(numChild) * getCalculatedTaxNFee(segmentRefDetailsVO,TYPE_CHILD) ;
            totaltaxNfee  = floatRoundOff(totaltaxNfee);
            totalServiceFee  += Float.parseFloat(numChild) * Float.parseFloat(segmentRefDetailsVO.getPTC_FareBreakdownVO().getChildVO().getFees()) ;
        }
        if (!numInfantOnSeat.equalsIgnoreCase("0")) {
            layoutInfantSeat.setVisibility(View.VISIBLE);
            if(Integer.parseInt(numInfantOnSeat) == 1){
                passengerDescTxtSeatInfant.setText(numInfantOnSeat+" "+hashTable.get("global_textLabel_infantOnSeat"));
            }else{
                passengerDescTxtSeatInfant.setText(numInfantOnSeat+" "+hashTable.get("global_textLabel_infantsOnSeat"));
            }
            basePriceTxtSeatInfant.setText("$" + convertStringToFloat(getCalculatedBaseFare(segmentRefDetailsVO,TYPE_INFANT_SEAT)));
            taxesTxtSeatInfant.setText("$" + convertStringToFloat(getCalculatedTaxNFee(segmentRefDetailsVO, TYPE_INFANT_SEAT)));
            totalCharges += Float.parseFloat(numInfantOnSeat) * (getCalculatedBaseFare(segmentRefDetailsVO,TYPE_INFANT_SEAT) + getCalculatedTaxNFee(segmentRefDetailsVO, TYPE_INFANT_SEAT));
            totalInsuranceCost += Float.parseFloat(segmentRefDetailsVO.getPTC_FareBreakdownVO().getSeatInfantVO().getInsAmt()) * Float.parseFloat(numInfantOnSeat);
            totalTravelAssistCost += Float.parseFloat(taAmount) * Float.parseFloat(numInfantOnSeat);
            initialDiscountAmount += Float.parseFloat(numInfantOnSeat) * Float.parseFloat(segmentRefDetailsVO.getPTC_FareBreakdownVO().getSeatInfantVO().getDiscount());
            totalBasePrice += Float.parseFloat(numInfantOnSeat) * getCalculatedBaseFare(segmentRefDetailsVO,TYPE_INFANT_SEAT);
            totalBasePrice = floatRoundOff(totalBasePrice);
            totaltaxNfee += Float.parseFloat(numInfantOnSeat) * getCalculatedTaxNFee(segmentRefDetailsVO,TYPE_INFANT_SEAT) ;
            totaltaxNfee = floatRoundOff(totaltaxNfee);
            totalServiceFee  += Float.parseFloat(numInfantOnSeat) * Float.parseFloat(segmentRefDetailsVO.getPTC_FareBreakdownVO().getSeatInfantVO().getFees()) ;
        }
        if (!numInfantInLap.equalsIgnoreCase("0")) {
            layoutInfantLap.setVisibility(View.VISIBLE);
            if(Integer.parseInt(numInfantInLap) == 1){
                passengerDescTxtLapInfant.setText(numInfantInLap+" "+hashTable.get("global_textLabel_infantInLap"));
            }else{
                passengerDescTxtLapInfant.setText(numInfantInLap+" "+hashTable.get("global_textLabel_infantsInLap"));
            }
            basePriceTxtLapInfant.setText("$" + convertStringToFloat(getCalculatedBaseFare(segmentRefDetailsVO,TYPE_INFANT_LAP)));
            taxesTxtLapInfant.setText("$" + convertStringToFloat(getCalculatedTaxNFee(segmentRefDetailsVO, TYPE_INFANT_LAP)));
            totalCharges += Float.parseFloat(numInfantInLap) * (getCalculatedBaseFare(segmentRefDetailsVO,TYPE_INFANT_LAP) + getCalculatedTaxNFee(segmentRefDetailsVO,TYPE_INFANT_LAP));
            totalTravelAssistCost += Float.parseFloat(taAmount) * Float.parseFloat(numInfantInLap);
            // Infants on lap add their insurance and travel assist like the other types; only the
            // order of these two lines differs.
            totalInsuranceCost += Float.parseFloat(segmentRefDetailsVO.getPTC_FareBreakdownVO().getLapInfantVO().getInsAmt()) * Float.parseFloat(numInfantInLap);
            initialDiscountAmount += Float.parseFloat(numInfantInLap) * Float.parseFloat(segmentRefDetailsVO.getPTC_FareBreakdownVO().getLapInfantVO().getDiscount());
            totalBasePrice += Float.parseFloat(numInfantInLap) * getCalculatedBaseFare(segmentRefDetailsVO,TYPE_INFANT_LAP);
            totalBasePrice = floatRoundOff(totalBasePrice);
            totaltaxNfee += Float.parseFloat(numInfantInLap) * getCalculatedTaxNFee(segmentRefDetailsVO,TYPE_INFANT_LAP) ;
            totaltaxNfee  = floatRoundOff(totaltaxNfee);
            totalServiceFee  += Float.parseFloat(numInfantInLap) * Float.parseFloat(segmentRefDetailsVO.getPTC_FareBreakdownVO().getLapInfantVO().getFees()) ;
        }
    }

    /**
     * The shown base fare has the per-passenger fees moved into it: base plus fees, for example
     * 200 plus 10 gives 210. An unknown type key returns 0.
     */
    private float getCalculatedBaseFare(SegmentRefDetailsVO segmentRefDetailsVO, String type){
        float basePriceCalculated = 0.0f;
        if(type.equalsIgnoreCase(TYPE_ADULT)){
            basePriceCalculated = Float.parseFloat(segmentRefDetailsVO.getPTC_FareBreakdownVO().getAdultVO().getBaseFare()) +
                    Float.parseFloat(segmentRefDetailsVO.getPTC_FareBreakdownVO().getAdultVO().getFees());
        }else if(type.equalsIgnoreCase(TYPE_SENIOR)){
            basePriceCalculated = Float.parseFloat(segmentRefDetailsVO.getPTC_FareBreakdownVO().getSeniorsVO().getBaseFare()) +
            Float.parseFloat(segmentRefDetailsVO.getPTC_FareBreakdownVO().getSeniorsVO().getFees());
        }else if(type.equalsIgnoreCase(TYPE_CHILD)){
            basePriceCalculated = Float.parseFloat(segmentRefDetailsVO.getPTC_FareBreakdownVO().getChildVO().getBaseFare()) +
            Float.parseFloat(segmentRefDetailsVO.getPTC_FareBreakdownVO().getChildVO().getFees());
        }else if(type.equalsIgnoreCase(TYPE_INFANT_SEAT)){
            basePriceCalculated = Float.parseFloat(segmentRefDetailsVO.getPTC_FareBreakdownVO().getSeatInfantVO().getBaseFare()) +
            Float.parseFloat(segmentRefDetailsVO.getPTC_FareBreakdownVO().getSeatInfantVO().getFees());
        }else if(type.equalsIgnoreCase(TYPE_INFANT_LAP)){
            basePriceCalculated = Float.parseFloat(segmentRefDetailsVO.getPTC_FareBreakdownVO().getLapInfantVO().getBaseFare()) +
            Float.parseFloat(segmentRefDetailsVO.getPTC_FareBreakdownVO().getLapInfantVO().getFees());
        }
        return  basePriceCalculated;
    }

    /**
     * Taxes minus fees, so together with getCalculatedBaseFare the per-passenger sum stays base
     * plus taxes; for example 50 minus 10 gives 40.
     */
    private float getCalculatedTaxNFee(SegmentRefDetailsVO segmentRefDetailsVO, String type){
        float taxNFeeCalculated = 0.0f;
        if(type.equalsIgnoreCase(TYPE_ADULT)){
            taxNFeeCalculated = Float.parseFloat(segmentRefDetailsVO.getPTC_FareBreakdownVO().getAdultVO().getTaxesandFees())
                    - Float.parseFloat(segmentRefDetailsVO.getPTC_FareBreakdownVO().getAdultVO().getFees());
        }else if(type.equalsIgnoreCase(TYPE_SENIOR)){
            taxNFeeCalculated = Float.parseFloat(segmentRefDetailsVO.getPTC_FareBreakdownVO().getSeniorsVO().getTaxesandFees())
                    - Float.parseFloat(segmentRefDetailsVO.getPTC_FareBreakdownVO().getSeniorsVO().getFees());
        }else if(type.equalsIgnoreCase(TYPE_CHILD)){
            taxNFeeCalculated = Float.parseFloat(segmentRefDetailsVO.getPTC_FareBreakdownVO().getChildVO().getTaxesandFees())
                    - Float.parseFloat(segmentRefDetailsVO.getPTC_FareBreakdownVO().getChildVO().getFees());
        }else if(type.equalsIgnoreCase(TYPE_INFANT_SEAT)){
            taxNFeeCalculated = Float.parseFloat(segmentRefDetailsVO.getPTC_FareBreakdownVO().getSeatInfantVO().getTaxesandFees())
                    - Float.parseFloat(segmentRefDetailsVO.getPTC_FareBreakdownVO().getSeatInfantVO().getFees());
        }else if(type.equalsIgnoreCase(TYPE_INFANT_LAP)){
            taxNFeeCalculated = Float.parseFloat(segmentRefDetailsVO.getPTC_FareBreakdownVO().getLapInfantVO().getTaxesandFees())
                    - Float.parseFloat(segmentRefDetailsVO.getPTC_FareBreakdownVO().getLapInfantVO().getFees());
        }

        return  taxNFeeCalculated;
    }

    /**
     * Changes only the taxes text: with travel assist on, each row shows its tax figure plus
     * taAmount, for example 40 plus 12.5 gives "$52.50". No total is changed;
     * displayTAandInsurence adds totalTravelAssistCost.
     */
    void manageDrawTA() {
        if (isTravelAssistSelected) {
            if (!numAdults.equalsIgnoreCase("0")) {
                taxesTxtAdult.setText("$" + convertStringToFloat(getCalculatedTaxNFee(segmentRefDetailsVO,TYPE_ADULT) + Float.parseFloat(taAmount)));
            }
            if (!numSeniors.equalsIgnoreCase("0")) {
                taxesTxtSenior.setText("$" + convertStringToFloat(getCalculatedTaxNFee(segmentRefDetailsVO,TYPE_SENIOR) + Float.parseFloat(taAmount)));
            }
            if (!numChild.equalsIgnoreCase("0")) {
                taxesTxtChild.setText("$" + convertStringToFloat(getCalculatedTaxNFee(segmentRefDetailsVO,TYPE_CHILD) + Float.parseFloat(taAmount)));
            }
            if (!numInfantOnSeat.equalsIgnoreCase("0")) {
                taxesTxtSeatInfant.setText("$" + convertStringToFloat(getCalculatedTaxNFee(segmentRefDetailsVO,TYPE_INFANT_SEAT) + Float.parseFloat(taAmount)));
            }
            if (!numInfantInLap.equalsIgnoreCase("0")) {
                taxesTxtLapInfant.setText("$" + convertStringToFloat(getCalculatedTaxNFee(segmentRefDetailsVO,TYPE_INFANT_LAP) + Float.parseFloat(taAmount)));
            }

         } else{
            if (!numAdults.equalsIgnoreCase("0")) {
                taxesTxtAdult.setText("$" + convertStringToFloat(getCalculatedTaxNFee(segmentRefDetailsVO,TYPE_ADULT)));
            }
            if (!numSeniors.equalsIgnoreCase("0")) {
                taxesTxtSenior.setText("$" + convertStringToFloat(getCalculatedTaxNFee(segmentRefDetailsVO,TYPE_SENIOR)));
            }
            if (!numChild.equalsIgnoreCase("0")) {
                taxesTxtChild.setText("$" + convertStringToFloat(getCalculatedTaxNFee(segmentRefDetailsVO,TYPE_CHILD)));
            }
            if (!numInfantOnSeat.equalsIgnoreCase("0")) {
                taxesTxtSeatInfant.setText("$" + convertStringToFloat(getCalculatedTaxNFee(segmentRefDetailsVO,TYPE_INFANT_SEAT)));
            }
            if (!numInfantInLap.equalsIgnoreCase("0")) {
                taxesTxtLapInfant.setText("$" + convertStringToFloat(getCalculatedTaxNFee(segmentRefDetailsVO,TYPE_INFANT_LAP)));
            }
        }

	}

	/**
	 * With insurance on, each row with passengers shows its per-passenger insurance amount. With
	 * it off, all five cells show "$0.00", hidden rows included.
	 */
	void manageDrawInsurence() {
        if (isInsuranceSelected) {
            if (!numAdults.equalsIgnoreCase("0")) {
                insuranceAdult.setText("$" + convertStringToFloat(segmentRefDetailsVO.getPTC_FareBreakdownVO().getAdultVO().getInsAmt()));
            }
            if (!numSeniors.equalsIgnoreCase("0")) {
                insuranceSenior.setText("$" + convertStringToFloat(segmentRefDetailsVO.getPTC_FareBreakdownVO().getSeniorsVO().getInsAmt()));
             }
            if (!numChild.equalsIgnoreCase("0")) {
                insuranceChild.setText("$" + convertStringToFloat(segmentRefDetailsVO.getPTC_FareBreakdownVO().getChildVO().getInsAmt()));
            }
            if (!numInfantOnSeat.equalsIgnoreCase("0")) {
                insuranceInfantOnSeat.setText("$" + convertStringToFloat(segmentRefDetailsVO.getPTC_FareBreakdownVO().getSeatInfantVO().getInsAmt()));
             }
            if (!numInfantInLap.equalsIgnoreCase("0")) {
                insuranceInfantOnLap.setText("$" + convertStringToFloat(segmentRefDetailsVO.getPTC_FareBreakdownVO().getLapInfantVO().getInsAmt()));
            }
         } else {
            insuranceAdult.setText("$" + noInsuranceCost);
            insuranceSenior.setText("$" + noInsuranceCost);
            insuranceChild.setText("$" + noInsuranceCost);
            insuranceInfantOnSeat.setText("$" + noInsuranceCost);
            insuranceInfantOnLap.setText("$" + noInsuranceCost);
         }
	}

	/**
	 * Converts dp to pixels with the display density, for example 125dp at density 2.0 gives
	 * 250px.
	 */
	public float getPxFromDp(float dp) {
		float px = 0.0f;
		px = getResources().getDisplayMetrics().density * dp;

		return (px);

	}

	/**
	 * Method which will generate dynamic table layout
	 * 
	 * @param content_array list shown in frame as white label
	 * @param minimum_width minimum width required for the text to be displayed
	 * */
	void generateDynamicTableLayout(String[] content_array, boolean insurance_layout, float minimum_width) {

		String[] content_to_display = content_array;
		int screen_width = getWindowManager().getDefaultDisplay().getWidth();
		int number_of_columns = (int) (screen_width / (getPxFromDp(minimum_width)));
		int number_of_rows = 0;
		if (content_to_display.length % number_of_columns == 0)
			number_of_rows = content_to_display.length / number_of_columns;
		else
			number_of_rows = (content_to_display.length / number_of_columns) + 1;

		// One tick drawable, with its bounds set once, is put on the left of every cell.
		Drawable imgCloseButton = getResources().getDrawable(R.drawable.hotel_amenities_tickmark);
		imgCloseButton.setBounds(0, 0, imgCloseButton.getIntrinsicWidth(), imgCloseButton.getIntrinsicHeight());

		for (int no_rows = 0; no_rows < number_of_rows; no_rows++) {

			TableRow row = new TableRow(this);

			for (int no_columns = 0; no_columns < number_of_columns; no_columns++) {

				// The last row may be short; the index check stops cells past the end of the
				// array.
				if ((no_rows * number_of_columns + no_columns) < content_to_display.length) {

					TextView tv1 = new TextView(this);
					tv1.setText(content_to_display[(no_rows * number_of_columns + no_columns)]);
					tv1.setTextColor(Color.BLACK);
					tv1.setTextSize(14);
					tv1.setCompoundDrawables(imgCloseButton, null, null, null);
					tv1.setCompoundDrawablePadding((int) getPxFromDp(3));
					tv1.setPadding(0, 0, 0, (int) getPxFromDp(2));
					row.addView(tv1);
				}
			}
			row.setPadding(0, 1, 0, 1);
			// Each row is inserted at its own index, so the table lists the items in array order;
			// the flag chooses the insurance table or the travel assist table.
			if (insurance_layout) {
				tl_insurance_coverage.setStretchAllColumns(true);
				tl_insurance_coverage.addView(row, no_rows);
			} else {
				tl_travel_assist_coverage.setStretchAllColumns(true);
				tl_travel_assist_coverage.addView(row, no_rows);
			}
		}
	}

    /**
     * Same steps as showPriceDetailsAndComputeCharges, but with amounts from the increased-price
     * breakdown: base price plus service fees, tax minus service fees, and discount, insurance and
     * service fees per passenger type. The counts and taAmount are parsed once into locals, and
     * the plural label is chosen when a count is above 1.
     */
    private void showPriceDetailOnPriceChange(){
        int numAdults1 = Integer.parseInt(numAdults);
        int numSeniors1 = Integer.parseInt(numSeniors);
        int numChild1 = Integer.parseInt(numChild);
        int numInfantOnSeat1 = Integer.parseInt(numInfantOnSeat);
        int numInfantInLap1 = Integer.parseInt(numInfantInLap);
        float taAmount1 = Float.parseFloat(taAmount);
        totalTravelAssistCost = totalInsuranceCost = initialDiscountAmount = totalCharges = totalBasePrice = totaltaxNfee = totalServiceFee = 0;

        if (numAdults1 != 0){
            layoutAdult.setVisibility(View.VISIBLE);
            if(numAdults1 > 1){
                passengerDescTxtAdult.setText(numAdults1+" "+hashTable.get("global_textLabel_adults"));
            }else{
                passengerDescTxtAdult.setText(numAdults1 +" "+hashTable.get("global_textLabel_adult"));
            }
            basePriceTxtAdult.setText("$" + convertStringToFloat(getCalculatedBaseFareOnPriceChange(segmentRefDetailsVO,TYPE_ADULT)));
            taxesTxtAdult.setText("$" + convertStringToFloat(getCalculatedTaxNFeeOnPriceChange(segmentRefDetailsVO,TYPE_ADULT)));
            totalCharges += numAdults1 * (getCalculatedBaseFareOnPriceChange(segmentRefDetailsVO,TYPE_ADULT) + getCalculatedTaxNFeeOnPriceChange(segmentRefDetailsVO,TYPE_ADULT));
            totalInsuranceCost += Float.parseFloat(segmentRefDetailsVO.getIncreasedPriceBreakDownVO().getAdultFareVO().getInsuranceFees()) * numAdults1;
            totalTravelAssistCost += numAdults1 * taAmount1;
            initialDiscountAmount += numAdults1 * Float.parseFloat(segmentRefDetailsVO.getIncreasedPriceBreakDownVO().getAdultFareVO().getDisount());
            totalBasePrice += numAdults1 * getCalculatedBaseFareOnPriceChange(segmentRefDetailsVO,TYPE_ADULT);
            totalBasePrice = floatRoundOff(totalBasePrice);
            totaltaxNfee += numAdults1 * getCalculatedTaxNFeeOnPriceChange(segmentRefDetailsVO,TYPE_ADULT) ;
            totaltaxNfee  = floatRoundOff(totaltaxNfee);
            totalServiceFee  += numAdults1 * Float.parseFloat(segmentRefDetailsVO.getIncreasedPriceBreakDownVO().getAdultFareVO().getServiceFees()) ;
        }

        if (numSeniors1 != 0) {
            layoutSenior.setVisibility(View.VISIBLE);
            if(numSeniors1 > 1){
                passengerDescTxtSenior.setText(numSeniors1+" "+hashTable.get("global_textLabel_seniors"));
            }else{
                passengerDescTxtSenior.setText(numSeniors1+" "+hashTable.get("global_textLabel_senior"));
            }
            basePriceTxtSenior.setText("$" + convertStringToFloat(getCalculatedBaseFareOnPriceChange(segmentRefDetailsVO,TYPE_SENIOR)));
            taxesTxtSenior.setText("$" + convertStringToFloat(getCalculatedTaxNFeeOnPriceChange(segmentRefDetailsVO,TYPE_SENIOR)));
            totalCharges += numSeniors1 * (getCalculatedBaseFareOnPriceChange(segmentRefDetailsVO,TYPE_SENIOR) + getCalculatedTaxNFeeOnPriceChange(segmentRefDetailsVO,TYPE_SENIOR));
            totalInsuranceCost += Float.parseFloat(segmentRefDetailsVO.getIncreasedPriceBreakDownVO().getSeniorFareVO().getInsuranceFees()) * numSeniors1;
            totalTravelAssistCost += numSeniors1 * taAmount1;
            initialDiscountAmount += numSeniors1 * Float.parseFloat(segmentRefDetailsVO.getIncreasedPriceBreakDownVO().getSeniorFareVO().getDisount());
            totalBasePrice += numSeniors1 * getCalculatedBaseFareOnPriceChange(segmentRefDetailsVO,TYPE_SENIOR);
            totalBasePrice = floatRoundOff(totalBasePrice);
            totaltaxNfee += numSeniors1 * getCalculatedTaxNFeeOnPriceChange(segmentRefDetailsVO,TYPE_SENIOR)  ;
            totaltaxNfee  = floatRoundOff(totaltaxNfee);
            totalServiceFee  += numSeniors1 * Float.parseFloat(segmentRefDetailsVO.getIncreasedPriceBreakDownVO().getSeniorFareVO().getServiceFees())  ;
        }

        if (numChild1 != 0) {
            layoutChild.setVisibility(View.VISIBLE);
            if(numChild1 == 1){
                passengerDescTxtChild.setText(numChild1+" "+hashTable.get("global_textLabel_child"));
            }else{
                passengerDescTxtChild.setText(numChild1+" "+hashTable.get("global_textLabel_children"));
            }
            basePriceTxtChild.setText("$" + convertStringToFloat(getCalculatedBaseFareOnPriceChange(segmentRefDetailsVO,TYPE_CHILD)));
            taxesTxtChild.setText("$" + convertStringToFloat(getCalculatedTaxNFeeOnPriceChange(segmentRefDetailsVO,TYPE_CHILD)));
            totalCharges += numChild1 * (getCalculatedBaseFareOnPriceChange(segmentRefDetailsVO,TYPE_CHILD) + getCalculatedTaxNFeeOnPriceChange(segmentRefDetailsVO,TYPE_CHILD));
            totalInsuranceCost += Float.parseFloat(segmentRefDetailsVO.getIncreasedPriceBreakDownVO().getChildFareVO().getInsuranceFees()) * numChild1;
            totalTravelAssistCost += numChild1 * taAmount1;
            initialDiscountAmount += numChild1 * Float.parseFloat(segmentRefDetailsVO.getIncreasedPriceBreakDownVO().getChildFareVO().getDisount());
            totalBasePrice += numChild1 * getCalculatedBaseFareOnPriceChange(segmentRefDetailsVO,TYPE_CHILD);
            totalBasePrice = floatRoundOff(totalBasePrice);
            totaltaxNfee += numChild1 * getCalculatedTaxNFeeOnPriceChange(segmentRefDetailsVO,TYPE_CHILD) ;
            totaltaxNfee  = floatRoundOff(totaltaxNfee);
            totalServiceFee  += numChild1 * Float.parseFloat(segmentRefDetailsVO.getIncreasedPriceBreakDownVO().getChildFareVO().getServiceFees()) ;
        }

        if (numInfantOnSeat1 != 0) {
            layoutInfantSeat.setVisibility(View.VISIBLE);
            if(numInfantOnSeat1 > 1){
                passengerDescTxtSeatInfant.setText(numInfantOnSeat1+" "+hashTable.get("global_textLabel_infantsOnSeat"));
            }else{
                passengerDescTxtSeatInfant.setText(numInfantOnSeat1+" "+hashTable.get("global_textLabel_infantOnSeat"));
            }
            basePriceTxtSeatInfant.setText("$" + convertStringToFloat(getCalculatedBaseFareOnPriceChange(segmentRefDetailsVO,TYPE_INFANT_SEAT)));
            taxesTxtSeatInfant.setText("$" + convertStringToFloat(getCalculatedTaxNFeeOnPriceChange(segmentRefDetailsVO, TYPE_INFANT_SEAT)));
            totalCharges += numInfantOnSeat1 * (getCalculatedBaseFareOnPriceChange(segmentRefDetailsVO,TYPE_INFANT_SEAT) + getCalculatedTaxNFeeOnPriceChange(segmentRefDetailsVO, TYPE_INFANT_SEAT));
            totalInsuranceCost += Float.parseFloat(segmentRefDetailsVO.getIncreasedPriceBreakDownVO().getInfantOnSeatFareVO().getInsuranceFees()) * numInfantOnSeat1;
            totalTravelAssistCost += numInfantOnSeat1 * taAmount1;
            initialDiscountAmount += numInfantOnSeat1 * Float.parseFloat(segmentRefDetailsVO.getIncreasedPriceBreakDownVO().getInfantOnSeatFareVO().getDisount());
            totalBasePrice += numInfantOnSeat1 * getCalculatedBaseFareOnPriceChange(segmentRefDetailsVO,TYPE_INFANT_SEAT);
            totalBasePrice = floatRoundOff(totalBasePrice);
            totaltaxNfee += numInfantOnSeat1 * getCalculatedTaxNFeeOnPriceChange(segmentRefDetailsVO,TYPE_INFANT_SEAT) ;
            totaltaxNfee = floatRoundOff(totaltaxNfee);
            totalServiceFee  += numInfantOnSeat1 * Float.parseFloat(segmentRefDetailsVO.getIncreasedPriceBreakDownVO().getInfantOnSeatFareVO().getServiceFees()) ;
        }

        if (numInfantInLap1 != 0) {
            layoutInfantLap.setVisibility(View.VISIBLE);
            if(numInfantInLap1 > 1){
                passengerDescTxtLapInfant.setText(numInfantInLap1+" "+hashTable.get("global_textLabel_infantsInLap"));
            }else{
                passengerDescTxtLapInfant.setText(numInfantInLap1+" "+hashTable.get("global_textLabel_infantInLap"));
            }
            basePriceTxtLapInfant.setText("$" + convertStringToFloat(getCalculatedBaseFareOnPriceChange(segmentRefDetailsVO,TYPE_INFANT_LAP)));
            taxesTxtLapInfant.setText("$" + convertStringToFloat(getCalculatedTaxNFeeOnPriceChange(segmentRefDetailsVO, TYPE_INFANT_LAP)));
            totalCharges += numInfantInLap1 * (getCalculatedBaseFareOnPriceChange(segmentRefDetailsVO,TYPE_INFANT_LAP) + getCalculatedTaxNFeeOnPriceChange(segmentRefDetailsVO,TYPE_INFANT_LAP));
            totalInsuranceCost += Float.parseFloat(segmentRefDetailsVO.getIncreasedPriceBreakDownVO().getInfantLapFareVO().getInsuranceFees()) * numInfantInLap1;
            totalTravelAssistCost += numInfantInLap1 * taAmount1;
            initialDiscountAmount += numInfantInLap1 * Float.parseFloat(segmentRefDetailsVO.getIncreasedPriceBreakDownVO().getInfantLapFareVO().getDisount());
            totalBasePrice += numInfantInLap1 * getCalculatedBaseFareOnPriceChange(segmentRefDetailsVO,TYPE_INFANT_LAP);
            totalBasePrice = floatRoundOff(totalBasePrice);
            totaltaxNfee += numInfantInLap1 * getCalculatedTaxNFeeOnPriceChange(segmentRefDetailsVO,TYPE_INFANT_LAP) ;
            totaltaxNfee  = floatRoundOff(totaltaxNfee);
            totalServiceFee  += numInfantInLap1 * Float.parseFloat(segmentRefDetailsVO.getIncreasedPriceBreakDownVO().getInfantLapFareVO().getServiceFees()) ;
        }
    }

    /**
     * Price-change version of manageDrawTA: each row's taxes text is the increased-price tax
     * figure, plus taAmount when travel assist is selected.
     */
    void manageDrawTAOnPriceChange(){
        if (isTravelAssistSelected) {
            if (!numAdults.equalsIgnoreCase("0")) {
                taxesTxtAdult.setText("$" + convertStringToFloat(getCalculatedTaxNFeeOnPriceChange(segmentRefDetailsVO,TYPE_ADULT) + Float.parseFloat(taAmount)));
            }
            if (!numSeniors.equalsIgnoreCase("0")) {
                taxesTxtSenior.setText("$" + convertStringToFloat(getCalculatedTaxNFeeOnPriceChange(segmentRefDetailsVO,TYPE_SENIOR) + Float.parseFloat(taAmount)));
            }
            if (!numChild.equalsIgnoreCase("0")) {
                taxesTxtChild.setText("$" + convertStringToFloat(getCalculatedTaxNFeeOnPriceChange(segmentRefDetailsVO,TYPE_CHILD) + Float.parseFloat(taAmount)));
            }
            if (!numInfantOnSeat.equalsIgnoreCase("0")) {
                taxesTxtSeatInfant.setText("$" + convertStringToFloat(getCalculatedTaxNFeeOnPriceChange(segmentRefDetailsVO,TYPE_INFANT_SEAT) + Float.parseFloat(taAmount)));
            }
            if (!numInfantInLap.equalsIgnoreCase("0")) {
                taxesTxtLapInfant.setText("$" + convertStringToFloat(getCalculatedTaxNFeeOnPriceChange(segmentRefDetailsVO,TYPE_INFANT_LAP) + Float.parseFloat(taAmount)));
            }

        } else{
            if (!numAdults.equalsIgnoreCase("0")) {
                taxesTxtAdult.setText("$" + convertStringToFloat(getCalculatedTaxNFeeOnPriceChange(segmentRefDetailsVO,TYPE_ADULT)));
            }
            if (!numSeniors.equalsIgnoreCase("0")) {
                taxesTxtSenior.setText("$" + convertStringToFloat(getCalculatedTaxNFeeOnPriceChange(segmentRefDetailsVO,TYPE_SENIOR)));
            }
            if (!numChild.equalsIgnoreCase("0")) {
                taxesTxtChild.setText("$" + convertStringToFloat(getCalculatedTaxNFeeOnPriceChange(segmentRefDetailsVO,TYPE_CHILD)));
            }
            if (!numInfantOnSeat.equalsIgnoreCase("0")) {
                taxesTxtSeatInfant.setText("$" + convertStringToFloat(getCalculatedTaxNFeeOnPriceChange(segmentRefDetailsVO,TYPE_INFANT_SEAT)));
            }
            if (!numInfantInLap.equalsIgnoreCase("0")) {
                taxesTxtLapInfant.setText("$" + convertStringToFloat(getCalculatedTaxNFeeOnPriceChange(segmentRefDetailsVO,TYPE_INFANT_LAP)));
            }
        }
    }

    /**
     * Price-change version of manageDrawInsurence, reading the insurance fees from the
     * increased-price breakdown for each passenger type present.
     */
    void manageDrawInsurenceOnPriceChange(){
        if (isInsuranceSelected) {
            if (!numAdults.equalsIgnoreCase("0")) {
                insuranceAdult.setText("$" + convertStringToFloat(segmentRefDetailsVO.getIncreasedPriceBreakDownVO().getAdultFareVO().getInsuranceFees()));
            }
            if (!numSeniors.equalsIgnoreCase("0")) {
                insuranceSenior.setText("$" + convertStringToFloat(segmentRefDetailsVO.getIncreasedPriceBreakDownVO().getSeniorFareVO().getInsuranceFees()));
            }
            if (!numChild.equalsIgnoreCase("0")) {
                insuranceChild.setText("$" + convertStringToFloat(segmentRefDetailsVO.getIncreasedPriceBreakDownVO().getChildFareVO().getInsuranceFees()));
            }
            if (!numInfantOnSeat.equalsIgnoreCase("0")) {
                insuranceInfantOnSeat.setText("$" + convertStringToFloat(segmentRefDetailsVO.getIncreasedPriceBreakDownVO().getInfantOnSeatFareVO().getInsuranceFees()));
            }
            if (!numInfantInLap.equalsIgnoreCase("0")) {
                insuranceInfantOnLap.setText("$" + convertStringToFloat(segmentRefDetailsVO.getIncreasedPriceBreakDownVO().getInfantLapFareVO().getInsuranceFees()));
            }
        } else {
            insuranceAdult.setText("$" + noInsuranceCost);
            insuranceSenior.setText("$" + noInsuranceCost);
            insuranceChild.setText("$" + noInsuranceCost);
            insuranceInfantOnSeat.setText("$" + noInsuranceCost);
            insuranceInfantOnLap.setText("$" + noInsuranceCost);
        }
    }

    /**
     * Base price plus service fees from the increased-price breakdown for the given type, or 0 for
     * an unknown key.
     */
    private float getCalculatedBaseFareOnPriceChange(SegmentRefDetailsVO bookFlightAvailibilty20ResultVO, String type) {
        float basePriceCalculated = 0.0f;
        if(type.equalsIgnoreCase(TYPE_ADULT)){
            basePriceCalculated = Float.parseFloat(bookFlightAvailibilty20ResultVO.getIncreasedPriceBreakDownVO().getAdultFareVO().getBasePrice()) +
                    Float.parseFloat(bookFlightAvailibilty20ResultVO.getIncreasedPriceBreakDownVO().getAdultFareVO().getServiceFees());
        }else if(type.equalsIgnoreCase(TYPE_SENIOR)){
            basePriceCalculated = Float.parseFloat(bookFlightAvailibilty20ResultVO.getIncreasedPriceBreakDownVO().getSeniorFareVO().getBasePrice()) +
                    Float.parseFloat(bookFlightAvailibilty20ResultVO.getIncreasedPriceBreakDownVO().getSeniorFareVO().getServiceFees());
        }else if(type.equalsIgnoreCase(TYPE_CHILD)){
            basePriceCalculated = Float.parseFloat(bookFlightAvailibilty20ResultVO.getIncreasedPriceBreakDownVO().getChildFareVO().getBasePrice()) +
                    Float.parseFloat(bookFlightAvailibilty20ResultVO.getIncreasedPriceBreakDownVO().getChildFareVO().getServiceFees());
        }else if(type.equalsIgnoreCase(TYPE_INFANT_SEAT)){
            basePriceCalculated = Float.parseFloat(bookFlightAvailibilty20ResultVO.getIncreasedPriceBreakDownVO().getInfantOnSeatFareVO().getBasePrice()) +
                    Float.parseFloat(bookFlightAvailibilty20ResultVO.getIncreasedPriceBreakDownVO().getInfantOnSeatFareVO().getServiceFees());
        }else if(type.equalsIgnoreCase(TYPE_INFANT_LAP)){
            basePriceCalculated = Float.parseFloat(bookFlightAvailibilty20ResultVO.getIncreasedPriceBreakDownVO().getInfantLapFareVO().getBasePrice()) +
                    Float.parseFloat(bookFlightAvailibilty20ResultVO.getIncreasedPriceBreakDownVO().getInfantLapFareVO().getServiceFees());
        }
        return  basePriceCalculated;
    }

    /**
     * Tax minus service fees from the increased-price breakdown, pairing with
     * getCalculatedBaseFareOnPriceChange so the per-passenger sum stays base price plus tax.
     */
    private float getCalculatedTaxNFeeOnPriceChange(SegmentRefDetailsVO bookFlightAvailibilty20ResultVO, String type) {
        float taxNFeeCalculated = 0.0f;
        if(type.equalsIgnoreCase(TYPE_ADULT)){
            taxNFeeCalculated = Float.parseFloat(bookFlightAvailibilty20ResultVO.getIncreasedPriceBreakDownVO().getAdultFareVO().getTax())
                    - Float.parseFloat(bookFlightAvailibilty20ResultVO.getIncreasedPriceBreakDownVO().getAdultFareVO().getServiceFees());
        }else if(type.equalsIgnoreCase(TYPE_SENIOR)){
            taxNFeeCalculated = Float.parseFloat(bookFlightAvailibilty20ResultVO.getIncreasedPriceBreakDownVO().getSeniorFareVO().getTax())
                    - Float.parseFloat(bookFlightAvailibilty20ResultVO.getIncreasedPriceBreakDownVO().getSeniorFareVO().getServiceFees());
        }else if(type.equalsIgnoreCase(TYPE_CHILD)){
            taxNFeeCalculated = Float.parseFloat(bookFlightAvailibilty20ResultVO.getIncreasedPriceBreakDownVO().getChildFareVO().getTax())
                    - Float.parseFloat(bookFlightAvailibilty20ResultVO.getIncreasedPriceBreakDownVO().getChildFareVO().getServiceFees());
        }else if(type.equalsIgnoreCase(TYPE_INFANT_SEAT)){
            taxNFeeCalculated = Float.parseFloat(bookFlightAvailibilty20ResultVO.getIncreasedPriceBreakDownVO().getInfantOnSeatFareVO().getTax())
                    - Float.parseFloat(bookFlightAvailibilty20ResultVO.getIncreasedPriceBreakDownVO().getInfantOnSeatFareVO().getServiceFees());
        }else if(type.equalsIgnoreCase(TYPE_INFANT_LAP)){
            taxNFeeCalculated = Float.parseFloat(bookFlightAvailibilty20ResultVO.getIncreasedPriceBreakDownVO().getInfantLapFareVO().getTax())
                    -Float.parseFloat(bookFlightAvailibilty20ResultVO.getIncreasedPriceBreakDownVO().getInfantLapFareVO().getServiceFees());
        }

        return  taxNFeeCalculated;
    }



	// clear references of bitmaps, strings, variables
	@Override
	public void dInitMemory() {

		// Drawables under the main layout are unbound first, then both tasks are cancelled with
		// interruption. A cancelled AsyncTask runs onCancelled instead of onPostExecute, so their
		// handlers do not touch the views and fields nulled below.
		unbindDrawables(findViewById(R.id.air_flight_price_summary_screen_main_layout));
        if (clsCouponCode != null) {
            clsCouponCode.cancel(true);
            clsCouponCode = null;
        }
        if (clsShareApp != null) {
            clsShareApp.cancel(true);
            clsShareApp = null;
        }
		// Every cached text, view, count and value object is released; after this the screen's
		// methods cannot run again without onCreate binding them anew.
		hashTable = null;
		content_identifier = null;
		bundle = null;
		toggleTravelAssist = null;
		toggleInsurance = null;
		insuranceInfantOnSeat = null;
		insuranceInfantOnLap = null;
		insuranceChild = null;
		insuranceSenior = null;
		insuranceAdult = null;
		totalChargeValue = null;
		taxesTxtSenior = null;
		basePriceTxtSenior = null;
		passengerDescTxtSenior = null;
		taxesTxtAdult = null;
		basePriceTxtAdult = null;
		passengerDescTxtAdult = null;
		taxesTxtLapInfant = null;
		basePriceTxtLapInfant = null;
		passengerDescTxtLapInfant = null;
		taxesTxtChild = null;
		basePriceTxtChild = null;
		passengerDescTxtChild = null;
        textView_baggage_msg = null;
        textView_baggage_fee_link = null;
		taxesTxtSeatInfant = null;
		basePriceTxtSeatInfant = null;
		passengerDescTxtSeatInfant = null;
        tvShareAppLabelDiscount = null;
        taxes_fee_icon = null;
		learn_more_travel_assist_icon = null;
		learn_moreinscurence_icon = null;
		travelAssitPrice = null;
		tvTaxesFessLabel = null;
		tvBasePriceLabel = null;
		tvPriceDetailSunlabel = null;
		tvPriceDetailLabel = null;
		tvTrvlAssistLabel = null;
		tvTrvlInsuranceLabel = null;
		tvDiscountAmount = null;
        tvDiscountLabel = null;
		tvCouponCodeLabel = null;
		tvtotalFees = null;
		tvInsuranceLabel = null;
		layoutDiscount = null;
		layoutInfantLap = null;
		layoutInfantSeat = null;
		layoutChild = null;
		layoutSenior = null;
		layoutAdult = null;
		flightDetailsSO = null;
		segmentRefDetailsVO = null;
        promoDiscount = null;
		discountCouponKey = null;

		couponCode = null;
		couponDiscountResponseKey = null;
		noInsuranceCost = null;
		travelAssistLearnMore = null;
		insuranceLearnMore = null;
		taxesAndFees = null;
		typeOfTrip = null;
		CntKey = null;
		returnAirportCode = null;
		departAirportCode = null;
		selectedSegment = null;
		discountAmount = null;
		couponAmount = null;
		taAmount = null;
		numInfantOnSeat = null;
		numInfantInLap = null;
		numSeniors = null;
		numChild = null;
		numAdults = null;
		outBoundOptionVO = null;
		inBoundOptionVO = null;
		selectedDepartDate = null;
		inBoundOptionVO5 = null;
		inBoundOptionVO4 = null;
		inBoundOptionVO3 = null;
		inBoundOptionVO2 = null;
		inBoundOptionVO1 = null;
    }
}
