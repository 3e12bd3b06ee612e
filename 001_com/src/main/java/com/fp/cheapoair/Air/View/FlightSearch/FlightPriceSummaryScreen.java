/*
 * Shows the fare breakdown per passenger type for a chosen flight, lets the user add travel assist
 * and insurance, applies a promo-code or share-app discount, and hands the resulting totals to the
 * traveler details screen. Each resume rebuilds every total from the fare data passed in the
 * starting intent, using the increased-price breakdown when the segment reports a price change,
 * then takes off one discount, redraws the extras and writes the displayed total. Discount state
 * lives in shared fields (couponCodeDiscountAmount, prevCouponCodeAmount, promoDiscount,
 * couponCode, discountCouponKey) that the two background tasks, onActivityResult, onResume and
 * onSaveInstanceState all read and write, so changes to totalCharges have to follow the order
 * those methods use. Server replies are XML parsed with SAX into a PromoCouponParser and screened
 * by checkServiceResponseSanity before any amount is used.
 */
package com.fp.cheapoair.Air.View.FlightSearch;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fp.cheapoair.Air.Domain.FlightSearch.FlightDetails.FlightDetailsSO;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.InBoundOptionVO;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.OutBoundOptionVO;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.SegmentRefDetailsVO;
import com.fp.cheapoair.Air.Domain.FlightSearch.PriceSummary.PriceSummarySO;
import com.fp.cheapoair.Air.Domain.FlightSearch.PromoCode.PromoCouponSO;
import com.fp.cheapoair.Air.Domain.FlightSearch.ShareApp.ShareAppDiscountSO;
import com.fp.cheapoair.Air.Domain.FlightSearch.ShareApp.ShareAppTotalPromotionalDiscountSO;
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

import java.io.StringReader;
import java.math.BigDecimal;
import java.util.Hashtable;
import java.util.Locale;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

/**
 * Inherits instance, setHelpText, unbindDrawables and SCREEN_WEB_VIEW from its base screen. Totals
 * are not kept across resumes but rebuilt each time from the fare data; only the discount and
 * toggle fields are carried through onSaveInstanceState.
 */
public class FlightPriceSummaryScreen extends BaseScreen {
	TextView tvTrvlInsuranceLabel, tvTrvlInsuranceSampletext, tvTrvlAssistLabel, tvTrvlAssistSampletext;
	TextView tvPriceDetailLabel, tvPriceDetailSunlabel, tvBasePriceLabel, tvTaxesFessLabel, tvInsuranceLabel, tvtotalFees,tvPayableAmntlabel,tvPayableAmount;
	TextView tvCouponCodeLabel,tvPayAtAirlineCounterlabel,tvPayAtAirlineCounterAmount;
	/**
	 * Keys passed to RetrieveScreenContent.getContent; the same strings are then used as lookups
	 * in hashTable throughout the screen.
	 */
	String [] content_identifier;
	
	/**
	 * Localised text by key, loaded in onCreate, reloaded in onStart and dropped in dInitMemory;
	 * click listeners read it at click time, so they see the latest load.
	 */
	Hashtable<String,String> hashTable;
	LinearLayout layoutAdult,layoutSenior, layoutChild,layoutAmountPayable,layoutPayAirlineCounter, layoutInfantSeat,layoutInfantLap,layoutCouponCode;
	RelativeLayout layoutInsurance;
	/**
	 * Passenger counts stay as strings from FlightDetailsSO; they are compared with "0" to choose
	 * which rows show and parsed when multiplying fares, so a non-numeric count throws
	 * NumberFormatException.
	 */
	String numAdults,numSeniors, numChild, taAmount,numInfantInLap,numInfantOnSeat,couponAmount,discountAmount;
	CheckBox toggleTravelAssist,toggleInsurance;
	/**
	 * Fare total for all passengers (base, service fees, taxes) without extras; rebuilt from zero
	 * on each resume and then lowered by either the fare discount or a coupon amount. Extras are
	 * added only when a displayed total is formed.
	 */
	float totalCharges;
	/**
	 * Summed for every present passenger whatever the toggles say; the toggles only decide whether
	 * the amount goes into the displayed total.
	 */
	float totalInsuranceCost;
	float totalTravelAssistCost;
	/**
	 * totalDiscountAmount is the fare discount summed from the breakdown and made positive in
	 * showTotalCharge; initialDiscount is the copy taken there, used to show a coupon as the
	 * saving beyond the fare discount. Example: a fare discount of 25 and a coupon of 40 give an
	 * extra saving of 15.
	 */
	float totalDiscountAmount,initialDiscount;
	/**
	 * Text shown in every insurance cell while insurance is off; set to "0.00" in onCreate.
	 */
	String noInsuranceCost;
	FlightDetailsSO flightDetailsSO;
	SegmentRefDetailsVO segmentRefDetailsVO;
	Bundle bundle;
	TextView totalChargeValue;
	OutBoundOptionVO outBoundOptionVO;
	InBoundOptionVO inBoundOptionVO;
	TextView passengerDescTxtAdult,basePriceTxtAdult,taxesTxtAdult,passengerDescTxtSeatInfant,basePriceTxtSeatInfant,taxesTxtSeatInfant;
	TextView passengerDescTxtSenior,basePriceTxtSenior,taxesTxtSenior;
	TextView passengerDescTxtLapInfant,basePriceTxtLapInfant,taxesTxtLapInfant;
	TextView passengerDescTxtChild,basePriceTxtChild,taxesTxtChild;
	TextView travelAssitPrice;
	TextView textView_baggage_msg,textView_baggage_fee_link;
	
	TextView insuranceAdult,insuranceChild,insuranceInfantOnSeat,insuranceInfantOnLap,insuranceSenior;
	String taxesAndFees;
	/**
	 * onResume resyncs the first two flags from the checkboxes; isShareAppDiscountApplied makes
	 * onResume apply the share-app amount again after the totals are rebuilt.
	 */
	boolean isInsuranceSelected = false,isTravelAssistSelected = false,isShareAppDiscountApplied = false;
	
	String discountCouponKey,couponCode;
	String CntKey,typeOfTrip; //CR fields
	String selectedSegment;
	TextView taxes_fee_icon,learn_more_travel_assist_icon,learn_moreinscurence_icon;
	String departAirportCode,returnAirportCode;
	/**
	 * Positive amount of the latest discount returned for a typed code or the share-app code;
	 * after a rejected or cancelled code it is set back to prevCouponCodeAmount. While above zero,
	 * showTotalCharge subtracts it in place of the fare discount.
	 */
	float couponCodeDiscountAmount;
	/**
	 * Discount amount as text forwarded in PriceSummarySO; "0" when no code is applied.
	 */
	String promoDiscount;
	/**
	 * True when the contract carries a non-zero LMF value; it switches the help text, hides the
	 * insurance and coupon rows and splits the total into an amount payable now and one paid at
	 * the counter.
	 */
	boolean isLMFFlight = false;
	
	// ShareApp Fields
	static int REQUEST_CODE_FOR_SHARE_APP_OPTIONS = 100;
	/**
	 * Result codes expected back from the share options screen, which is started with
	 * REQUEST_CODE_FOR_SHARE_APP_OPTIONS; only the email and Facebook codes count as a completed
	 * share in onActivityResult.
	 */
	static int RESPONSE_CODE_SHARE_APP_VIA_EMAIL_SUCCESSFULL = 100;
	static int RESPONSE_CODE_SHARE_APP_VIA_FACEBOOK_SUCCESSFULL = 200;
	static int RESPONSE_CODE_SHARE_APP_CANCEL_OR_FAIL = 300;
	static String SHARE_APP_BUNDLE_KEY = "SHARE_APP_DISCOUNT";
	
	InBoundOptionVO inBoundOptionVO1,inBoundOptionVO2,inBoundOptionVO3,inBoundOptionVO4,inBoundOptionVO5;
	TextView tvDiscountAmount,tvDiscountLabel,tvShareAppLabelDiscount;
	LinearLayout layoutDiscount;
	/**
	 * Displayed grand total as two-decimal text; it starts at "0" so showAmountPayableNow can
	 * parse it before displayTAandInsurence has run, and it is forwarded unchanged to the next
	 * screen.
	 */
	String totalTravelAmount;
	/**
	 * totalBasePrice and totaltaxNfee are rounded to cents after each passenger type and
	 * forwarded; totalServiceFee sums only service fees and is the part of an LMF fare payable
	 * now.
	 */
	float totalBasePrice, totaltaxNfee,totalServiceFee;
	String couponDiscountResponseKey = "";
	/**
	 * Coupon amount last accepted with Apply, or zero; it is the amount currently taken off
	 * totalCharges, so the next Apply adds it back first. appliedCouponCode and appliedCouponKey
	 * go with it and are put back after a rejected or cancelled code.
	 */
	float prevCouponCodeAmount = 0;
	String appliedCouponCode = "", appliedCouponKey = "";

	/**
	 * Passenger type tags matched ignoring case by the fare helpers; any other tag yields a fare
	 * of 0.
	 */
	private final String TYPE_ADULT = "adult";
	private final String TYPE_SENIOR = "senior";
	private final String TYPE_CHILD = "child";
	private final String TYPE_INFANT_LAP = "infantonlap";
	private final String TYPE_INFANT_SEAT = "infantonseat";
	
	/**
	 * Kept so dInitMemory can cancel a task still running; each submitted code replaces the
	 * reference with a new task.
	 */
	ClsCouponCode clsCouponCode;
	ClsShareApp clsShareApp;
	/**
	 * Set when parseServerResponse catches an exception, letting onPostExecute tell a reply that
	 * failed to parse from one refused by checkServiceResponseSanity, which shows its own message.
	 */
	public boolean errorWithParsing;
	
	/**
	 * Sets the content keys before onCreate reads them; totalTravelAmount starts at "0" because
	 * showAmountPayableNow parses it.
	 */
	public FlightPriceSummaryScreen(){
		content_identifier = new String []{
				"flightPriceSummaryScreen_helpText",
				"flightPriceSummaryScreen_textlabel_trvlInsurance",
				"flightPriceSummaryScreen_textlabel_trvlInsuranceSampleText",
				"flightPriceSummaryScreen_textlabel_trvlAssist",
				"flightPriceSummaryScreen_textlabel_trvlAssistSampleText",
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
				"global_menuLabel_continue",
				"global_screenTitle_baggageFess",
				"global_textLabel_baggagemsg",
				"global_imageLabel_baggageFees",
				"flightPriceSummaryScreen_textlabel_domesticCountry",
				"global_alertText_Ok",
				"priceSummaryScreen_infoText_enterPromoCode",
				"priceSummaryScreen_loadingMsg_gettingDiscount",
				"priceSummaryScreen_infoText_promoCodeError",
				"priceSummaryScreen_infoText_havePromoCode",
				"priceSummaryScreen_infoHeading_discount",
				"priceSummaryScreen_infoHeading_promoCode",
				"priceSummaryScreen_btnText_apply",
				"global_menuLabel_submit",
				"baseScreen_btntxt_cancel",
				"global_screentitle_cheapoair",
				"priceSummaryScreen_screenText_instantDiscountPromo",
				"priceSummaryScreen_btnText_applyPromoCode",
				"priceSummaryScreen_btnText_shareApp",
				"priceSummaryScreen_label_shareApp_discount",
				"share_app_discount_label",
				"share_app_options_heading",
				"flightPriceSummaryScreen_helpText_for_lmf",
				"base_httpRequest_errorMsg_101"
		};
		clsCouponCode = null;
		clsShareApp = null;
		totalTravelAmount = "0";
		errorWithParsing = false;
	}
	
	/**
	 * Binds views, copies trip data out of the FlightDetailsSO, wires the listeners and restores
	 * discount state; no totals are computed here, as onResume does that after onStart.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState, R.layout.air_flight_price_summary_screen);

		Intent myIntent = getIntent();
		bundle = myIntent.getExtras();
		// Trip data and both fare breakdowns arrive as the FlightDetailsSO under the INIT_DATA
		// extra.
		flightDetailsSO = (FlightDetailsSO) bundle.get("INIT_DATA");
		
		tvTrvlInsuranceLabel = (TextView) findViewById(R.id.air_flt_prc_add_travel_insurence);
		tvTrvlInsuranceSampletext = (TextView) findViewById(R.id.air_flt_prc_insurance_sample_text);
		tvTrvlAssistLabel = (TextView) findViewById(R.id.air_flt_prc_travel_assist_label);
		tvTrvlAssistSampletext = (TextView) findViewById(R.id.air_flt_prc_trvl_assist_sample_text);
		tvPriceDetailLabel = (TextView) findViewById(R.id.air_flt_prc_price_details_label);
		tvPriceDetailSunlabel = (TextView) findViewById(R.id.air_flt_prc_price_details_subLabel);
		tvBasePriceLabel = (TextView) findViewById(R.id.air_flt_prc_base_price_label);
		tvTaxesFessLabel = (TextView) findViewById(R.id.air_flt_prc_taxes_fees);
		tvInsuranceLabel = (TextView) findViewById(R.id.air_flt_prc_insurance_label);
		tvtotalFees = (TextView) findViewById(R.id.air_flt_prc_total_charges);
		tvCouponCodeLabel = (TextView) findViewById(R.id.air_flt_prc_coupon_code_label);
		tvDiscountAmount = (TextView) findViewById(R.id.air_flt_prc_discount_amount);
		tvDiscountLabel = (TextView) findViewById(R.id.air_flt_prc_discount_label);

		if (flightDetailsSO != null) {
			// segmentRefDetailsVO holds the normal breakdown, the increased breakdown and the
			// isPriceChanged flag that chooses between them everywhere below.
			segmentRefDetailsVO=flightDetailsSO.getSegmentRefDetailsVO();
			numAdults = flightDetailsSO.getNumAdults();
			numChild = flightDetailsSO.getNumChild();
			numSeniors = flightDetailsSO.getNumSeniors();
			numInfantInLap = flightDetailsSO.getNumInfantInLap();
			numInfantOnSeat = flightDetailsSO.getNumInfantOnSeat();
			taAmount = flightDetailsSO.getTAAmount();
			outBoundOptionVO = flightDetailsSO.getOutBoundOptionVO();
			inBoundOptionVO = flightDetailsSO.getInBoundOptionVO();
			departAirportCode = flightDetailsSO.getDepartAirportCode();
			returnAirportCode = flightDetailsSO.getReturnAirportCode();
			CntKey = flightDetailsSO.getCntKey();
			typeOfTrip = flightDetailsSO.getTypeOfTrip();
			// The five extra inbound options and the selected segment play no part in pricing;
			// they are only passed on in onMainMenuClicked.
			inBoundOptionVO1 = flightDetailsSO.getInBoundOptionVO1();
			inBoundOptionVO2 = flightDetailsSO.getInBoundOptionVO2();
			inBoundOptionVO3 = flightDetailsSO.getInBoundOptionVO3();
			inBoundOptionVO4 = flightDetailsSO.getInBoundOptionVO4();
			inBoundOptionVO5 = flightDetailsSO.getInBoundOptionVO5();
			selectedSegment = flightDetailsSO.getSelectedSegment();
		}

		travelAssitPrice = (TextView)findViewById(R.id.air_flt_prc_travel_assist_price_label);
		// Shows the per-passenger travel assist amount as received, without reformatting, so "15"
		// appears as ($15).
		travelAssitPrice.setText("("+"$"+taAmount+")");
		noInsuranceCost="0.00";
		layoutAdult = (LinearLayout) findViewById(R.id.air_flt_prc_detail_adult);
		layoutSenior = (LinearLayout) findViewById(R.id.air_flt_prc_detail_senior);
		layoutChild = (LinearLayout) findViewById(R.id.air_flt_prc_detail_child);
		layoutInfantSeat = (LinearLayout) findViewById(R.id.air_flt_prc_detail_infant_on_seat);
		layoutInfantLap = (LinearLayout) findViewById(R.id.air_flt_prc_detail_infant_on_lap);
		layoutDiscount = (LinearLayout) findViewById(R.id.air_flt_prc_detail_layout_discount);
		layoutCouponCode = (LinearLayout) findViewById(R.id.air_flt_prc_detail_layout_coupon_code);
		layoutInsurance = (RelativeLayout)findViewById(R.id.air_flt_prc_add_insurance_relativeLayout);

		// Only the adult row can stay visible here; every other row starts hidden and is shown by
		// the price methods in onResume when its count is not "0".
		if (numAdults.equalsIgnoreCase("0"))
			layoutAdult.setVisibility(View.GONE);
		layoutSenior.setVisibility(View.GONE);
		layoutChild.setVisibility(View.GONE);	
		layoutInfantSeat.setVisibility(View.GONE);	
		layoutInfantLap.setVisibility(View.GONE);	

		
		
		textView_baggage_msg = (TextView)findViewById(R.id.air_flt_prc_baggage_messgae);
		textView_baggage_fee_link = (TextView)findViewById(R.id.air_flt_prc_baggage_link);
		// Each link here opens the same web view screen with a different configured link and
		// title; titles are read from hashTable when clicked, so the text reloaded in onStart is
		// used.
		textView_baggage_fee_link.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {		
				WebsiteDisplayScreen webScreen = new WebsiteDisplayScreen();
				AbstractMediator.pushWebViewScreen(instance, webScreen, SCREEN_WEB_VIEW, CheapoairConfiguration.getWeblinkURL(4)
						, hashTable.get("global_screenTitle_baggageFess"),hashTable.get("global_screenTitle_baggageFess")
						,hashTable.get("global_buttonText_back")
						,hashTable.get("global_menuLabel_done") 
						, "You can use pinch to zoom to view finer print."
						, null);
			}
		});

		// insuranceAdult is null on first creation, so these lookups run then; manageDrawTA and
		// manageDrawInsurence write into these per-passenger cells.
		if(insuranceAdult==null){
			insuranceAdult = (TextView)findViewById(R.id.air_flt_prc_insurance_adult);
			insuranceSenior = (TextView)findViewById(R.id.air_flt_prc_insurance_senior);
			insuranceChild = (TextView)findViewById(R.id.air_flt_prc_insurance_children);
			insuranceInfantOnSeat = (TextView)findViewById(R.id.air_flt_prc_insurance_infant_seat);
			insuranceInfantOnLap = (TextView)findViewById(R.id.air_flt_prc_insurance_infant_lap);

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
			
			// Both LMF rows start hidden; showAmountPayableNow shows them on each display refresh
			// when isLMFFlight is true.
			layoutAmountPayable = (LinearLayout) findViewById(R.id.air_prc_detail_layout_payableAmount);
			layoutAmountPayable.setVisibility(View.GONE);
			
			layoutPayAirlineCounter = (LinearLayout) findViewById(R.id.air_prc_detail_layout_payAtCounter);
			layoutPayAirlineCounter.setVisibility(View.GONE);
			
			tvPayableAmntlabel=(TextView) findViewById(R.id.air_prc_tv_payable_amnt_label);
			tvPayableAmount=(TextView) findViewById(R.id.air_prc_tv_payable_amount);
			tvPayAtAirlineCounterlabel=(TextView) findViewById(R.id.air_prc_tv_payAtCounter_amnt_label);
			tvPayAtAirlineCounterAmount=(TextView) findViewById(R.id.air_prc_tv_payAtCounter_amount);
		}
		// A missing segment or contract leaves isLMFFlight false, as does an LMF value of zero.
		if(segmentRefDetailsVO!=null  && segmentRefDetailsVO.getCNTVO()!=null && segmentRefDetailsVO.getCNTVO().getLMF() != 0)
		{
			isLMFFlight = true;
		}
		else
		{
			isLMFFlight = false;
		}
		learn_moreinscurence_icon = (TextView) findViewById(R.id.air_flt_prc_learnMore_insurance);
		learn_moreinscurence_icon.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				WebsiteDisplayScreen webScreen = new WebsiteDisplayScreen();
				AbstractMediator.pushWebViewScreen(instance, webScreen, SCREEN_WEB_VIEW, CheapoairConfiguration.getWeblinkURL(7)
						, "Travel Protection","Travel Protection"
						,hashTable.get("global_buttonText_back")
						,hashTable.get("global_menuLabel_done") 
						, "You can use pinch to zoom to view finer print."
						, null);

			}
		});
		learn_more_travel_assist_icon = (TextView) findViewById(R.id.air_flt_prc_trvl_assist_learn_more);
		learn_more_travel_assist_icon.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				WebsiteDisplayScreen webScreen = new WebsiteDisplayScreen();
				AbstractMediator.pushWebViewScreen(instance, webScreen, SCREEN_WEB_VIEW, CheapoairConfiguration.getWeblinkURL(8)
						, hashTable.get("flightPriceSummaryScreen_screenTitle_tvlAssistWebScreen"),hashTable.get("flightPriceSummaryScreen_screenTitle_tvlAssistWebScreen")
						,hashTable.get("global_buttonText_back")
						,hashTable.get("global_menuLabel_done")
						, "You can use pinch to zoom to view finer print."
						, null);
			}
		});
		taxes_fee_icon = (TextView)findViewById(R.id.air_flt_prc_taxes_and_fees_btn);
		taxes_fee_icon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				WebsiteDisplayScreen webScreen = new WebsiteDisplayScreen();
				AbstractMediator.pushWebViewScreen(instance, webScreen, SCREEN_WEB_VIEW, CheapoairConfiguration.getWeblinkURL(6)
						, hashTable.get("flightPriceSummaryScreen_screenTitle_taxFessWebScreen"),hashTable.get("flightPriceSummaryScreen_screenTitle_taxFessWebScreen"),
						hashTable.get("global_buttonText_back"),hashTable.get("global_menuLabel_done"), "You can use pinch to zoom to view finer print.", null);

			}
		});
		toggleInsurance = (CheckBox)findViewById(R.id.air_flt_prc_insurance_toggle_button);
		// When insurance does not apply the box cannot be changed, so onResume keeps reading it as
		// unchecked and isInsuranceSelected stays false.
		if(!flightDetailsSO.isInsuranceApplicability()){
			toggleInsurance.setEnabled(false);
			toggleInsurance.setClickable(false);
		}
		
		// Flips isInsuranceSelected rather than reading isChecked, then redraws the per-passenger
		// insurance cells from the breakdown in use; displayTAandInsurence at the end writes the
		// final displayed total with both extras.
		toggleInsurance.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
				if (isInsuranceSelected==false) {
					isInsuranceSelected = true;
					if (segmentRefDetailsVO.isPriceChanged()) {
						manageDrawInsurenceOnPriceChange();
					} else {
						manageDrawInsurence();
					}
					totalChargeValue.setText("$"+ (totalCharges + totalInsuranceCost));

				}
					
				else {
					isInsuranceSelected = false;
					if (segmentRefDetailsVO.isPriceChanged()) {
						manageDrawInsurenceOnPriceChange();
					} else {
						manageDrawInsurence();
					}
					totalChargeValue.setText("$" + totalCharges);

				}
				
				displayTAandInsurence();				
			}
		});

		toggleTravelAssist = (CheckBox)findViewById(R.id.air_flt_prc_trvl_assist_toggle_btn);
		// Same pattern as insurance: flip the flag, redraw the tax cells with or without the
		// per-passenger travel assist amount, then rebuild the displayed total.
		toggleTravelAssist.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
				if(isTravelAssistSelected==false){
					isTravelAssistSelected = true;
					if(segmentRefDetailsVO.isPriceChanged()){
						manageDrawTAOnPriceChange();
					}else{
						manageDrawTA();
					}
				}
				else{
					isTravelAssistSelected = false;
					if(segmentRefDetailsVO.isPriceChanged()){
						manageDrawTAOnPriceChange();
					}else{
						manageDrawTA();
					}
				}
				displayTAandInsurence();
			}
		});
		
		// The app preference picks the flow: without the share feature the user types a promo code
		// in a dialog, with it the fixed share-app code is sent at once; each click also logs its
		// own analytics event.
		tvCouponCodeLabel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
					if(!AppPreference.getAppPreference(instance,  "app_with_share_feature", false)) {
						
						manageCouponCode();
						AnalyticsTrackingUtility.generateGAEvent("Air Clicked Promo Code", "Promo Code Clicked", 0);
					}
			
					
					else{
						manageShareApp();
						AnalyticsTrackingUtility.generateGAEvent("Air Clicked Share App", "Share App Clicked", 0);
					}
		
				
			}
		});
		tvShareAppLabelDiscount=(TextView)findViewById(R.id.air_flt_payment_tv_label_get_discount);
		totalChargeValue = (TextView)findViewById(R.id.air_flt_prc_total_charge_value);
		
		hashTable = RetrieveScreenContent.getContent(content_identifier, this);
		
		// reset the screen state before restoring it from the saved bundle
		totalCharges = 0;
		totalInsuranceCost = 0;
		totalTravelAssistCost = 0;
		totalDiscountAmount = 0;
		couponCode = "";
		discountCouponKey = "";
		promoDiscount = "0";
		isInsuranceSelected= false;
		isTravelAssistSelected = false;
		couponCodeDiscountAmount = 0;
		totalBasePrice = 0;
		totaltaxNfee = 0;
		// Restore runs only on API 11 and later, the same test onSaveInstanceState uses when
		// writing these keys. The values feed showTotalCharge and the share-app step in onResume;
		// totals are not restored because onResume rebuilds them.
		if (savedInstanceState != null && DeviceInfoManager.getDeviceAPILevel() >= 11) {
			couponCode = savedInstanceState.getString("couponCode");
			discountCouponKey = savedInstanceState.getString("discountCouponKey");
			promoDiscount = savedInstanceState.getString("promoDiscount");
			isInsuranceSelected = savedInstanceState.getBoolean("isInsuranceSelected");
			isTravelAssistSelected = savedInstanceState.getBoolean("isTravelAssistSelected");
			isShareAppDiscountApplied = savedInstanceState.getBoolean("isShareAppDiscountApplied");
			prevCouponCodeAmount = savedInstanceState.getFloat("prevCouponCodeAmount");
			couponCodeDiscountAmount = savedInstanceState.getFloat("couponCodeDiscountAmount");
		}
	}

	/**
	 * Reloads the text, sets the LMF or normal help text and fills the static labels; it runs
	 * before each onResume, so labels are in place before prices are drawn.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		hashTable=null;
		hashTable = RetrieveScreenContent.getContent(content_identifier, this);
		if(!isLMFFlight)
			setHelpText(hashTable.get("flightPriceSummaryScreen_helpText"));
		else
			setHelpText(hashTable.get("flightPriceSummaryScreen_helpText_for_lmf"));
		initScreenData();

	}

	/**
	 * Rebuilds everything from the fare data; the flags are first taken from the checkboxes so the
	 * redraws below match what is ticked.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		if(toggleInsurance.isChecked()){
			isInsuranceSelected=true;
		}else{
			isInsuranceSelected = false;
		}
		if(toggleTravelAssist.isChecked()){
			isTravelAssistSelected=true;
		}
		else{
			isTravelAssistSelected = false;
		}	
		// A price change switches every read to the increased breakdown; both branches zero the
		// totals before summing, so repeated resumes do not count twice.
		if(segmentRefDetailsVO.isPriceChanged()){
			showPriceDetailOnPriceChange();		
			manageDrawTAOnPriceChange();
			manageDrawInsurenceOnPriceChange();
		}else{
			showPriceDetailsAndComputeCharges();
			manageDrawTA();
			manageDrawInsurence();
		}
		// Order matters: showTotalCharge takes the discount off the freshly built totalCharges,
		// showAmountPayableNow lays out the LMF rows, and displayTAandInsurence then forms
		// totalTravelAmount with the extras and refreshes the LMF split from it.
		showTotalCharge();
		showAmountPayableNow();
		this.displayTAandInsurence();
		// Totals were rebuilt from zero above, so the share-app discount has to be applied again
		// on every resume while the flag is set. LMF flights hide the coupon row and skip it.
		// showTotalCharge has already taken the share-app amount off in place of the fare
		// discount, so that swap is undone first: manageShareAppDiscount expects the fare discount
		// taken off.
		if (isShareAppDiscountApplied && !isLMFFlight ) {
			totalCharges += couponCodeDiscountAmount - totalDiscountAmount;
			this.manageShareAppDiscount();			
		}		
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
	
	/**
	 * Called to display the TA and insurance price charge.
	 */
	void displayTAandInsurence(){
		if(isInsuranceSelected && isTravelAssistSelected){
				totalTravelAmount = convertStringToFloat(totalCharges + totalTravelAssistCost + totalInsuranceCost);
		}
		else if(!isInsuranceSelected && isTravelAssistSelected){
				totalTravelAmount = convertStringToFloat(totalCharges + totalTravelAssistCost);
		}
		else if(isInsuranceSelected && !isTravelAssistSelected){
				totalTravelAmount = convertStringToFloat(totalCharges + totalInsuranceCost);
		}
		else if(!isInsuranceSelected && !isTravelAssistSelected){
				totalTravelAmount = convertStringToFloat(totalCharges);
		}
		totalChargeValue.setText("$"+totalTravelAmount);
		showAmountPayableNow();
	}
	
	/**
	 * Called to show amount to be payed for LMF flights
	 */
	void showAmountPayableNow(){
		if(isLMFFlight)
		{
			layoutInsurance.setVisibility(View.GONE);
			layoutCouponCode.setVisibility(View.GONE);
			layoutAmountPayable.setVisibility(View.VISIBLE);
			layoutPayAirlineCounter.setVisibility(View.VISIBLE);
			float totalPayableAmount=0;
			if(isTravelAssistSelected){
				totalPayableAmount=totalServiceFee+totalTravelAssistCost;
			}
			else if(!isTravelAssistSelected){
				totalPayableAmount=totalServiceFee;
			}
			tvPayableAmount.setText("$"+convertStringToFloat(totalPayableAmount));
			// totalTravelAmount is parsed here, so it has to be current; displayTAandInsurence
			// updates it just before calling in.
			tvPayAtAirlineCounterAmount.setText("$"+convertStringToFloat(Float.parseFloat(totalTravelAmount)-totalPayableAmount));
		}
		else{
			layoutInsurance.setVisibility(View.VISIBLE);
			layoutCouponCode.setVisibility(View.VISIBLE);;
			layoutAmountPayable.setVisibility(View.GONE);
			layoutPayAirlineCounter.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Called to show the price details in the text view
	 */
	void showTotalCharge(){
		if (totalDiscountAmount < 0) {
			totalDiscountAmount *= -1;
		}
		// Taken after the sign flip, so initialDiscount is the non-negative fare discount.
		initialDiscount =totalDiscountAmount;
		if(couponCodeDiscountAmount>0){
			tvDiscountAmount.setText("-$"+convertStringToFloat(couponCodeDiscountAmount));
			totalCharges -= couponCodeDiscountAmount;
		}
		else{
			tvDiscountAmount.setText("-$"+convertStringToFloat(totalDiscountAmount));
			totalCharges -= totalDiscountAmount;
		}
		// Only the fare discount decides hiding here; the Apply handler and manageShareAppDiscount
		// make the row visible again.
		if (totalDiscountAmount <=0) {
			layoutDiscount.setVisibility(View.GONE);
			
		}
	}
	
	/**
	 * Convert the incoming string to float with two digit precision
	 * @param string
	 * @return
	 */
	private String convertStringToFloat(String string) {
	    return  String.format(Locale.US, "%.2f", Float.parseFloat(string));
	}
	
	/**
	 * Convert the incoming float value with two digit precision
	 * @param number
	 * @return
	 */
	private String convertStringToFloat(float number) {
	    return  String.format(Locale.US, "%.2f", number);
	}

	/**
	 * Rounds to cents with half-even rounding on the exact binary value of the float, then turns
	 * the result back into a float. Example: 10.125f is exact in binary and becomes 10.12, while
	 * 10.375f becomes 10.38. The returned float is again only the nearest binary value to the
	 * rounded decimal.
	 */
	private float floatRoundOff(float number) {
		BigDecimal roundOff = new BigDecimal(number);
		BigDecimal finalNumber = roundOff.setScale(2, BigDecimal.ROUND_HALF_EVEN);
		String roundedText = finalNumber.toString();
		return Float.valueOf(roundedText);
	}

	/**
	 * Continue action: packs the trip, passenger counts, chosen extras and every total into a
	 * PriceSummarySO and pushes the traveler details screen with it. The two selection flags
	 * travel as the strings "true" and "false".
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
		priceSummarySo.setTAAmount(taAmount);
		if(isInsuranceSelected){
			priceSummarySo.setIsInsuranceSelected("true");
		}else{
			priceSummarySo.setIsInsuranceSelected("false");
		}
		if(isTravelAssistSelected){
			priceSummarySo.setIsTravelAssistSelected("true");
		}
		else{
			priceSummarySo.setIsTravelAssistSelected("false");
		}
		// Extra totals are forwarded whatever the toggles, as plain float text such as "60.0"; the
		// flags set above say whether they apply.
		priceSummarySo.setTotalTAAmount(totalTravelAssistCost + "");
		priceSummarySo.setTotalInsurenceAmount(totalInsuranceCost + "");
		// This is the display total built by displayTAandInsurence or an applied coupon, with the
		// discount and any selected extras already applied.
		priceSummarySo.setTotalTravelAmout(totalTravelAmount);
		// Coupon fields go as they stand: empty strings and "0" when nothing is applied, or the
		// last accepted code after a later code was cancelled or rejected.
		priceSummarySo.setCouponCode(couponCode);
		priceSummarySo.setDiscountCouponKey(discountCouponKey);
		priceSummarySo.setPromoDiscount(promoDiscount);
		priceSummarySo.setBasePrice(convertStringToFloat(totalBasePrice));
		priceSummarySo.setTaxNFee(convertStringToFloat(totaltaxNfee));
		// Once a share-app discount has been applied this is "0.00", since manageShareAppDiscount
		// clears the fare discount.
		priceSummarySo.setDisocuntAmount(convertStringToFloat(totalDiscountAmount));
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
		priceSummarySo.setTravelerClassType((flightDetailsSO.getTravelerClassType()));

		priceSummarySo.setSelectedDepartDate((flightDetailsSO.getSelectedDepartDate()));
		priceSummarySo.setSelectedReturnDate(flightDetailsSO.getSelectedReturnDate());
	
		priceSummarySo.setMulticityAvailableFlightsScreenSO(flightDetailsSO
				.getMulticityAvailableFlightsScreenSO());
		
		// These events are logged at most once while FlightUtility's flag is on, because the flag
		// is cleared right after.
		if(FlightUtility.isLOG_EVENTS_ON_PRICE_SUMMARY()){
			if (isInsuranceSelected) {
				AnalyticsTrackingUtility.generateGAEvent("Insurance Selected on Old Price Summary", "", 0);
			}
			if (isTravelAssistSelected) {
				AnalyticsTrackingUtility.generateGAEvent("TA Selected on Old Price Summary", "", 0);
			}
			FlightUtility.setLOG_EVENTS_ON_PRICE_SUMMARY(false);
		}
		
		TravelersDetailsScreen travelersDetailsScreen = new TravelersDetailsScreen();
		AbstractMediator.pushScreenWithHelpMenu(this, travelersDetailsScreen,
				SCREEN_WITH_HELP_MENU, hashTable.get("flightPriceSummaryScreen_screenTitle_travelersDetailsScreen"),
				hashTable.get("global_menuLabel_continue"),
				hashTable.get("flightPriceSummaryScreen_screenTitle_travelersDetailsScreen"),false,
				hashTable.get("global_buttonText_back"), priceSummarySo);
	}
	
	/**
	 * called to invoke share app
	 */
	void manageShareApp(){
		PromoCouponSO couponCodeSO = new PromoCouponSO();
		couponCodeSO.setContractId(segmentRefDetailsVO.getCNTVO().getID());
		couponCodeSO.setContractLocatorKey(CntKey);
		couponCodeSO.setCouponCode("APP15");
		couponCode = "APP15";
		if (!DeviceInfoManager.isNetworkAvailable(instance)) {
			AbstractMediator.showPopupForMessageDisplay(instance,
					hashTable.get("global_screentitle_cheapoair"),
					hashTable.get("base_httpRequest_errorMsg_101"),
					hashTable.get("global_alertText_Ok"));
		} else {
			clsShareApp = new ClsShareApp();
			clsShareApp.execute(couponCodeSO);
		}
	}
	/**
	 * Called to Invoke Coupon code popup
	 */
	void manageCouponCode(){
		LayoutInflater factory = LayoutInflater.from(instance);
		View promocode_input_screen = factory.inflate(R.layout.base_promocode_input, null);
		AlertDialog.Builder alert = new AlertDialog.Builder(instance);
		alert.setTitle(hashTable.get("priceSummaryScreen_infoHeading_promoCode"));
		alert.setMessage(hashTable.get("priceSummaryScreen_infoText_havePromoCode"));
		alert.setView(promocode_input_screen);
		alert.setCancelable(false);
		
		final EditText input = (EditText) promocode_input_screen.findViewById(R.id.edittext_promocode) ; 
		alert.setPositiveButton(hashTable.get("global_menuLabel_submit"), new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int whichButton) {
			// Blank or whitespace-only input is not sent; validateCouponCode brings this dialog
			// back after its button.
			if(input.getEditableText().toString()==null || input.getEditableText().toString().trim().length()<=0){
				//showPopUP
				validateCouponCode(instance, hashTable.get("priceSummaryScreen_infoHeading_promoCode")
						,hashTable.get("priceSummaryScreen_infoText_enterPromoCode")
						, hashTable.get("global_alertText_Ok"));
			}
			else{
				PromoCouponSO couponCodeSO = new PromoCouponSO();
				couponCodeSO.setContractId(segmentRefDetailsVO.getCNTVO().getID());
				couponCodeSO.setContractLocatorKey(CntKey);
				couponCodeSO.setCouponCode(input.getEditableText().toString().trim());	
				// couponCode takes the new code before the reply arrives; the reply handler puts
				// back the applied code or clears it when the code is refused, cancelled or fails
				// to parse.
				couponCode = input.getEditableText().toString().trim();
				if (!DeviceInfoManager.isNetworkAvailable(instance)) {
					AbstractMediator.showPopupForMessageDisplay(instance,
							hashTable.get("global_screentitle_cheapoair"),
							hashTable.get("base_httpRequest_errorMsg_101"),
							hashTable.get("global_alertText_Ok"));
				} else {
					clsCouponCode = new ClsCouponCode();
					clsCouponCode.execute(couponCodeSO);
				}
			}
		}
});
		
		alert.setNegativeButton(hashTable.get("baseScreen_btntxt_cancel"), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
			}
		});

		alert.show();
	}
	
	/**
	 * Shows a non-cancelable message whose only button reopens the coupon dialog, so the user
	 * returns to entry until a code is sent or Cancel is pressed there.
	 */
	public void validateCouponCode(Context context,String title, String message,String buttonText) {

		AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
		alertDialog.setInverseBackgroundForced(true);
		alertDialog.setCancelable(false);
		alertDialog.setTitle(title);
		alertDialog.setMessage(message);
		alertDialog.setNegativeButton(buttonText,new DialogInterface.OnClickListener() {
			public void onClick(final DialogInterface dialog, int which) {
					manageCouponCode();
			}
		});

		alertDialog.show();
	}
	
	/**
	 * ASYNC TASK method to call the server and send the coupon code details
	 *
	 */
	private class ClsCouponCode extends AsyncTask<PromoCouponSO, Void, String>{
		CustomProgressDialog dialog;
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Errors while showing the progress dialog are swallowed so the request still runs;
			// onPostExecute checks the dialog for null before closing it.
			try{
			dialog = new CustomProgressDialog(instance);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setMessage(hashTable.get("priceSummaryScreen_loadingMsg_gettingDiscount"));
			dialog.setCancelable(false);
			dialog.show();
			}catch(Exception e){}
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// The progress dialog is closed before any result dialog opens, so the two never
			// overlap.
			if(dialog!= null && dialog.isShowing()){
				try{
					dialog.dismiss();
					dialog = null;
				}catch(Exception ex){}
			}
			// The parser fills either promoCouponDetailsVO or errorReportVO from the reply, and
			// the branches below read whichever is set.
			if(result!=null && result!=""){
				PromoCouponParser couponCodeParser = new PromoCouponParser();
				if(parseServerResponse(result,  couponCodeParser)){
					// A discount reply needs the discount, response key and message all present;
					// otherwise only a server error report, if any, is shown.
					if(couponCodeParser.promoCouponDetailsVO!=null && couponCodeParser.promoCouponDetailsVO.getDiscount()!=null
							&& couponCodeParser.promoCouponDetailsVO.getDiscountResponseKey()!=null
							&& couponCodeParser.promoCouponDetailsVO.getMessage()!=null){
						// A negative discount is turned positive so it can be subtracted from
						// totalCharges; a non-numeric value throws NumberFormatException here.
						couponCodeDiscountAmount = Float.parseFloat(couponCodeParser.promoCouponDetailsVO.getDiscount());
						if(couponCodeDiscountAmount<0){
							couponCodeDiscountAmount *= -1;
						}
						discountCouponKey = couponCodeParser.promoCouponDetailsVO.getDiscountResponseKey();
						// Zero is treated as a rejected code: the server message is shown and the
						// coupon already applied is put back, its code, key and amount, or none,
						// so the rejected code is not forwarded.
						if (couponCodeDiscountAmount == 0) {
							AbstractMediator.showPopupForMessageDisplay(
									instance,
									hashTable.get("priceSummaryScreen_infoText_promoCodeError"),
									couponCodeParser.promoCouponDetailsVO.getMessage(),
									hashTable.get("global_alertText_Ok"));
							if(prevCouponCodeAmount>0){
								couponCode = appliedCouponCode;
								discountCouponKey = appliedCouponKey;
								promoDiscount = String.valueOf(prevCouponCodeAmount);
							}
							else{
							discountCouponKey = "";
							promoDiscount = "0";
							couponCode = "";
							}
							couponCodeDiscountAmount = prevCouponCodeAmount;
						} else {
							AlertDialog.Builder alertDialog = new AlertDialog.Builder(instance);
							alertDialog.setInverseBackgroundForced(true);
							alertDialog.setCancelable(false);
							alertDialog.setTitle(hashTable.get("priceSummaryScreen_infoHeading_discount"));
							// The offer is shown as the saving beyond the fare discount already
							// applied. Example: a coupon of 40 with a fare discount of 25 shows
							// "$15.00".
							alertDialog.setMessage("$"+ convertStringToFloat((couponCodeDiscountAmount - initialDiscount)));
							alertDialog.setNegativeButton(hashTable.get("baseScreen_btntxt_cancel"),new DialogInterface.OnClickListener() {
								// Cancelling leaves totalCharges unchanged and puts back the coupon
								// already in it: its code, key and amount, or none, so a later resume
								// does not take the refused one off.
								public void onClick(final DialogInterface dialog, int which) {
									if(prevCouponCodeAmount>0){
										couponCode = appliedCouponCode;
										discountCouponKey = appliedCouponKey;
										promoDiscount = String.valueOf(prevCouponCodeAmount);
									}
									else{
									discountCouponKey = "";
									promoDiscount = "0";
									couponCode = "";
									}
									couponCodeDiscountAmount = prevCouponCodeAmount;
								}
							});
							alertDialog.setPositiveButton(hashTable.get("priceSummaryScreen_btnText_apply"),
									new DialogInterface.OnClickListener() {
										public void onClick(final DialogInterface dialog, int which) {
											
											// Apply replaces whatever discount is in totalCharges:
											// the last coupon is added back first; if there was
											// one, the fare discount was already swapped out, so
											// the whole new amount comes off, otherwise only the
											// excess over the fare discount does. Example: 475
											// after a 25 fare discount with coupon 40 gives 475 -
											// 15 = 460; a later coupon of 50 gives 460 + 40 - 50 =
											// 450.
											totalCharges += prevCouponCodeAmount;
											if(prevCouponCodeAmount>0){
												totalCharges -= couponCodeDiscountAmount;	
											}
											else{
												totalCharges -= (couponCodeDiscountAmount - initialDiscount);
											}
											// Records the accepted coupon so a later code,
											// rejection or cancel can undo or restore it.
											prevCouponCodeAmount = couponCodeDiscountAmount;										
											appliedCouponCode = couponCode;
											appliedCouponKey = discountCouponKey;
											tvDiscountAmount.setText("-$"+ convertStringToFloat(couponCodeDiscountAmount));
											layoutDiscount.setVisibility(View.VISIBLE);
											
											// The displayed total adds the extras that are on, in
											// the same way as displayTAandInsurence, and is kept
											// in totalTravelAmount for onMainMenuClicked.
											Float temp = totalCharges;
											if (isInsuranceSelected) {
												temp += totalInsuranceCost;
											}
											if (isTravelAssistSelected) {
												temp += totalTravelAssistCost;
											}
											totalTravelAmount = convertStringToFloat(temp);
											totalChargeValue.setText("$"+ totalTravelAmount);
											promoDiscount = String.valueOf(couponCodeDiscountAmount);
											AnalyticsTrackingUtility.generateGAEvent("Air Discount Available Submited", "Air Discount Available Submited", 0);
			
										}
									});
							alertDialog.show();
							AnalyticsTrackingUtility.generateGAEvent("Air Discount Available", "Air Discount Available", 0);
						}
				}
					else if(couponCodeParser.errorReportVO!=null){
						AbstractMediator.showPopupForMessageDisplay(instance,
								hashTable.get("global_screentitle_cheapoair"),
								couponCodeParser.errorReportVO.getErrorDescription(),
								hashTable.get("global_alertText_Ok"));
					}
				}else{
					// parseServerResponse also returns false when checkServiceResponseSanity
					// refuses the reply, which has already shown its popup; this message is only
					// for a parse exception. In both cases the coupon fields are cleared.
					if(errorWithParsing){
						AbstractMediator.showPopupForMessageDisplay(instance,
								hashTable.get("priceSummaryScreen_infoText_promoCodeError"),
								"Promo code not found, please provide a valid coupon code.",
								hashTable.get("global_alertText_Ok"));
					}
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
			return (airService.couponCode(instance, couponCodeSO.getContractId(),
					couponCodeSO.getContractLocatorKey(), couponCodeSO.getCouponCode()));
		}
	}
	
	// ShareApp  --------------------------------------------------------------------------

	/**
	 * ASYNC TASK method to call the server and send the share app details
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
			if (result != null && result != "") {
				PromoCouponParser couponCodeParser = new PromoCouponParser();
				if (parseServerResponse(result, couponCodeParser)) {
					if (couponCodeParser.promoCouponDetailsVO != null
							&& couponCodeParser.promoCouponDetailsVO
									.getDiscount() != null
							&& couponCodeParser.promoCouponDetailsVO
									.getDiscountResponseKey() != null
							&& couponCodeParser.promoCouponDetailsVO
									.getMessage() != null) {
						couponCodeDiscountAmount = Float
								.parseFloat(couponCodeParser.promoCouponDetailsVO
										.getDiscount());
						if (couponCodeDiscountAmount < 0) {
							couponCodeDiscountAmount *= -1;
						}
						discountCouponKey = couponCodeParser.promoCouponDetailsVO
								.getDiscountResponseKey();
						// A zero discount means no share offer: a popup shows the share-app
						// discount label text and the coupon fields are cleared.
						if (couponCodeDiscountAmount == 0) {

							AbstractMediator
									.showPopupForMessageDisplay(
											instance,
											hashTable
													.get("global_screentitle_cheapoair"),
											hashTable
													.get("share_app_discount_label"),
											hashTable
													.get("global_alertText_Ok"));
							discountCouponKey = "";
							promoDiscount = "0";
							couponCode = "";

						} else {

							// The options screen gets the extra saving beyond the fare discount
							// and the full amount, as float text; a discount of 40 with a fare
							// discount of 25 sends "15.0" and "40.0". Its result returns to
							// onActivityResult under REQUEST_CODE_FOR_SHARE_APP_OPTIONS.
							ShareAppDiscountSO shareAppDiscountSO = new ShareAppDiscountSO();
							shareAppDiscountSO
									.setDiscount(String
											.valueOf((couponCodeDiscountAmount - initialDiscount)));
							shareAppDiscountSO
									.setCouponCodeDiscountAmount(String
											.valueOf(couponCodeDiscountAmount));
							shareAppDiscountSO
									.setProductType("AIR");
							ShareAppOptionScreen shareAppOptionScreen = new ShareAppOptionScreen();
							AbstractMediator.pushCompendiumScreen(
									instance,
									shareAppOptionScreen,
									4,
									hashTable
											.get("priceSummaryScreen_btnText_shareApp"),
									hashTable.get("baseScreen_btntxt_cancel"),
									hashTable
											.get("priceSummaryScreen_btnText_shareApp"),
									hashTable.get("global_buttonText_back"),
									shareAppDiscountSO,
									REQUEST_CODE_FOR_SHARE_APP_OPTIONS, "...");

						}

					} else if (couponCodeParser.errorReportVO != null) {

						AbstractMediator
								.showPopupForMessageDisplay(
										instance,
										hashTable
												.get("global_screentitle_cheapoair"),
										couponCodeParser.errorReportVO
												.getErrorDescription(),
										hashTable
												.get("global_alertText_Ok"));
					}
				} else {
					// A parse exception shows the share-app label text; a reply refused by
					// checkServiceResponseSanity has already shown its own popup.
					if (errorWithParsing) {
						AbstractMediator
								.showPopupForMessageDisplay(
										instance,
										hashTable
												.get("global_screentitle_cheapoair"),
										hashTable
												.get("share_app_discount_label"),
										hashTable
												.get("global_alertText_Ok"));

					}								
				}
			}
			
			// Closed after the reply is handled, unlike ClsCouponCode, so it stays up until any
			// popup or screen push has been started.
			if (dialog != null && dialog.isShowing()) {
				try {
					dialog.dismiss();
					dialog = null;
				} catch (Exception ex) {
				}
			}
		}

		/**
		 * Same call as the coupon task: contract id, locator key and code go to
		 * AirService.couponCode, whose reply text is passed on unchanged.
		 */
		@Override
		protected String doInBackground(PromoCouponSO... params) {
			PromoCouponSO couponCodeSO = params[0];
			AirService airService = new AirService();
			return (airService.couponCode(instance, couponCodeSO.getContractId(),
					couponCodeSO.getContractLocatorKey(),
					couponCodeSO.getCouponCode()));
		}
	}

	/**
	 * 
	 * Initialize the screen layout and set content text for all UI elements.
	 */
	private void initScreenData(){
		tvTrvlInsuranceLabel.setText(hashTable.get("flightPriceSummaryScreen_textlabel_trvlInsurance"));
		tvTrvlInsuranceSampletext.setText(hashTable.get("flightPriceSummaryScreen_textlabel_trvlInsuranceSampleText"));
		tvTrvlAssistLabel.setText(hashTable.get("flightPriceSummaryScreen_textlabel_trvlAssist"));
		tvTrvlAssistSampletext.setText(hashTable.get("flightPriceSummaryScreen_textlabel_trvlAssistSampleText"));
		tvPriceDetailLabel.setText(hashTable.get("flightPriceSummaryScreen_textlabel_priceDetail"));
		tvPriceDetailSunlabel.setText(hashTable.get("flightPriceSummaryScreen_textlabel_priceDetailSunLabel"));
		tvBasePriceLabel.setText(hashTable.get("flightPriceSummaryScreen_textlabel_basePrice"));
		tvTaxesFessLabel.setText(hashTable.get("flightPriceSummaryScreen_textlabel_taxesFess"));
		tvInsuranceLabel.setText(hashTable.get("global_textlabel_protection"));
		tvtotalFees.setText(hashTable.get("flightPriceSummaryScreen_textlabel_totalFees"));
		learn_moreinscurence_icon.setText(hashTable.get("global_buttonText_learnMore"));
		learn_more_travel_assist_icon.setText(hashTable.get("global_buttonText_learnMore"));
		taxes_fee_icon.setText(hashTable.get("global_buttonText_taxesNFees"));
		textView_baggage_fee_link.setText(hashTable.get("global_imageLabel_baggageFees"));
		textView_baggage_msg.setText(hashTable.get("global_textLabel_baggagemsg"));
		
		// With the share preference on, the coupon label becomes the share-app button and a
		// discount caption shows beside it; otherwise the caption is emptied.
		if(!AppPreference.getAppPreference(instance,  "app_with_share_feature", false)) {
			tvCouponCodeLabel.setText(hashTable.get("priceSummaryScreen_btnText_applyPromoCode"));
			tvShareAppLabelDiscount.setText("");
		}		
		else{
			tvCouponCodeLabel.setText(hashTable.get("priceSummaryScreen_btnText_shareApp"));
			tvShareAppLabelDiscount.setText(hashTable.get("priceSummaryScreen_label_shareApp_discount")+ " ");
		}
		tvDiscountLabel.setText(hashTable.get("priceSummaryScreen_screenText_instantDiscountPromo"));
		// These two LMF labels are fixed English text rather than content keys.
		tvPayableAmntlabel.setText("Amount Payable Now");
		tvPayAtAirlineCounterlabel.setText("Pay at Airline Counter");

	}

	/**
	 * Handles the share options screen's reply. It runs before onResume, which rebuilds the totals
	 * and applies the share discount again through isShareAppDiscountApplied.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		if (requestCode == REQUEST_CODE_FOR_SHARE_APP_OPTIONS) {
			// The options screen returns a ShareAppTotalPromotionalDiscountSO under "INIT_DATA"; a
			// non-empty amount there replaces the one ClsShareApp found, before the result code is
			// judged, and a null intent keeps that one.
			if (intent != null) {
				ShareAppTotalPromotionalDiscountSO shareAppTotalPromotionalDiscountSO = (ShareAppTotalPromotionalDiscountSO) intent.getExtras().getSerializable("INIT_DATA");
				String temp = shareAppTotalPromotionalDiscountSO.getCouponCodeDiscountAmount();
				if(temp!=null && temp.length()>0)
					couponCodeDiscountAmount = Float.parseFloat(temp);			
			}
			
			// Only codes 100 and 200 count as a completed share. Any other result, including 300,
			// clears the key, promo discount and code, and puts back the amount already in the
			// total, so a later resume does not take the unshared amount off.
			if (resultCode == RESPONSE_CODE_SHARE_APP_VIA_EMAIL_SUCCESSFULL ||  resultCode == RESPONSE_CODE_SHARE_APP_VIA_FACEBOOK_SUCCESSFULL) {
				isShareAppDiscountApplied = true;
				// Applies the amount at once so the screen updates; onResume then repeats it on
				// the rebuilt totals.
				this.manageShareAppDiscount();
				if (resultCode == RESPONSE_CODE_SHARE_APP_VIA_EMAIL_SUCCESSFULL) {
					AnalyticsTrackingUtility.generateGAEvent("Air Shared App Via Email","Air Shared App Via Email", 0);					
				}else if (resultCode == RESPONSE_CODE_SHARE_APP_VIA_FACEBOOK_SUCCESSFULL) {
					AnalyticsTrackingUtility.generateGAEvent("Air Shared App Via FB","Air Shared App Via FB", 0);
				}
							
			} else {
				discountCouponKey = "";
				promoDiscount = "0";
				couponCode = "";
				couponCodeDiscountAmount = prevCouponCodeAmount;
				}						
			}
			else {
				// Any other request code clears the coupon fields and leaves the amount alone.
				discountCouponKey = "";
				promoDiscount = "0";
				couponCode = "";
			}
		}

	/**
	 * Applies the share app discount to the total charges.
	 */
	void manageShareAppDiscount(){
		tvCouponCodeLabel.setVisibility(View.GONE);
		tvShareAppLabelDiscount.setVisibility(View.GONE);
		totalCharges += totalDiscountAmount;
		// Cleared so onMainMenuClicked forwards "0.00" as the fare discount once the share amount
		// stands in for it.
		totalDiscountAmount = 0;
		
		totalCharges -= couponCodeDiscountAmount;
		tvDiscountAmount.setText("-$"+ convertStringToFloat(couponCodeDiscountAmount));
		layoutDiscount.setVisibility(View.VISIBLE);
		Float temp = totalCharges;
		if (isInsuranceSelected) {
			temp += totalInsuranceCost;
		}
		if (isTravelAssistSelected) {
			temp += totalTravelAssistCost;
		}
		totalChargeValue.setText("$"	+ convertStringToFloat(temp));
		promoDiscount = String.valueOf(couponCodeDiscountAmount);		
	}
	
	/**
	 * Parses the XML reply with SAX into the given handler, then passes the handler's domainBase
	 * to checkServiceResponseSanity; returns false on a refused reply or any exception, and marks
	 * exceptions in errorWithParsing. Callers read the handler's own fields, such as
	 * promoCouponDetailsVO, afterwards.
	 */
	public boolean parseServerResponse(String result, BaseParser mediatorAdapter) {
		boolean validResponse = true;
		try {
			SAXParserFactory spf = SAXParserFactory.newInstance();
			SAXParser saxParser = spf.newSAXParser();
			XMLReader reader = saxParser.getXMLReader();
			// do not resolve external entities in the server response
			try {
				reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
				reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			} catch (Exception ignored) {
			}
			// A reader that refuses either feature throws into the empty catch above and keeps its
			// default, so parsing still goes ahead.
			reader.setContentHandler(mediatorAdapter);
			InputSource inputSource = new InputSource();
			inputSource.setCharacterStream(new StringReader(result));
			reader.parse(inputSource);
			// A reply that parses without error can still be refused here.
			validResponse = checkServiceResponseSanity(mediatorAdapter.domainBase);
		} catch (Exception e) {
			e.printStackTrace();
			validResponse = false;
			errorWithParsing = true;
		}
		return validResponse;
	}
	
		/**
		 * Returns false and shows the server's description when the error code is "101" or "100",
		 * compared ignoring case; any other code, no error report or a null domainBase passes.
		 * Callers still check promoCouponDetailsVO and errorReportVO themselves.
		 */
		public boolean checkServiceResponseSanity(DomainBase domainBase) {
			boolean validResponse;
			if (domainBase != null && domainBase.errorReportVO != null
					&& domainBase.errorReportVO.getErrorCode() != null
					&& domainBase.errorReportVO.getErrorCode().equalsIgnoreCase("101")) 
			{
				AbstractMediator.showPopupForMessageDisplay(instance,
						hashTable.get("global_screentitle_cheapoair"), domainBase.errorReportVO
								.getErrorDescription(), hashTable
								.get("global_alertText_Ok"));
				validResponse = false;
			} 
			else if (domainBase != null && domainBase.errorReportVO != null
					&& domainBase.errorReportVO.getErrorCode() != null
					&& domainBase.errorReportVO.getErrorCode().equalsIgnoreCase("100")) 
			{
				AbstractMediator.showPopupForMessageDisplay(instance,
						hashTable.get("global_screentitle_cheapoair"), domainBase.errorReportVO
								.getErrorDescription(), hashTable
								.get("global_alertText_Ok"));
				validResponse = false;
			}
			else
				validResponse = true;
			return validResponse;
		}
		
		/**
		 * Writes the discount and toggle state that onCreate reads back; both sides test API 11,
		 * so they agree on whether the keys exist. Totals are not saved because onResume rebuilds
		 * them.
		 */
		@Override
	    protected void onSaveInstanceState(Bundle outState){
			if(DeviceInfoManager.getDeviceAPILevel() >= 11){
		        super.onSaveInstanceState(outState);
		        outState.putString("promoDiscount", promoDiscount);
		        outState.putString("couponCode", couponCode);
		        outState.putString("discountCouponKey", discountCouponKey);
		        outState.putString("promoDiscount", promoDiscount);
		        outState.putBoolean("isInsuranceSelected", isInsuranceSelected);
		        outState.putBoolean("isTravelAssistSelected", isTravelAssistSelected);
		        outState.putBoolean("isShareAppDiscountApplied", isShareAppDiscountApplied);
		        outState.putFloat("prevCouponCodeAmount", prevCouponCodeAmount);
		        outState.putFloat("couponCodeDiscountAmount", couponCodeDiscountAmount);
			}
	    }
		
		
		
	/**
	 * Normal-fare path: zeroes every total, then for each passenger type with a count other than
	 * "0" shows its row, writes per-person base and tax, and adds count times each amount to the
	 * totals. Example: 2 adults with base 200, fees 10 and taxesandFees 60 show 210.00 and 50.00
	 * and add 520 to totalCharges.
	 */
	void showPriceDetailsAndComputeCharges() {
		//init price summary total results
		totalTravelAssistCost = 0f;
		totalInsuranceCost = 0f;
		totalDiscountAmount = 0;
		totalCharges = 0f;
		totalBasePrice = 0f;
		totaltaxNfee = 0f;
		totalServiceFee = 0;
		if (!numAdults.equalsIgnoreCase("0")){
			layoutAdult.setVisibility(View.VISIBLE);
			// Singular or plural label by count; adults, seniors and infants parse the count,
			// while children compare its text with "1".
			if(Integer.parseInt(numAdults)==1){
				passengerDescTxtAdult.setText(numAdults+" "+hashTable.get("global_textLabel_adult"));
			}
			else{
				passengerDescTxtAdult.setText(numAdults+" "+hashTable.get("global_textLabel_adults"));
			}
			
			basePriceTxtAdult.setText("$"+convertStringToFloat(getCalculatedBaseFare(segmentRefDetailsVO,TYPE_ADULT)));
			taxesTxtAdult.setText("$"+convertStringToFloat(getCalculatedTaxNFee(segmentRefDetailsVO,TYPE_ADULT)));
			totalCharges += Float.parseFloat(numAdults)*(getCalculatedBaseFare(segmentRefDetailsVO,TYPE_ADULT)+getCalculatedTaxNFee(segmentRefDetailsVO,TYPE_ADULT));
			// Insurance, travel assist and discount totals are summed for every present passenger
			// whatever the toggles; the toggles only decide later whether they are used.
			totalInsuranceCost += (Float.parseFloat(segmentRefDetailsVO.getPTC_FareBreakdownVO().getAdultVO().getInsAmt())*Float.parseFloat(numAdults));
			totalTravelAssistCost += (Float.parseFloat(taAmount)*Float.parseFloat(numAdults));
			totalDiscountAmount +=Float.parseFloat(numAdults)*(Float.parseFloat(segmentRefDetailsVO.getPTC_FareBreakdownVO().getAdultVO().getDiscount()));
			
			totalBasePrice += Float.parseFloat(numAdults)*(getCalculatedBaseFare(segmentRefDetailsVO,TYPE_ADULT));
			// Base and tax totals are rounded to cents after each type before being forwarded;
			// totalCharges is not rounded and is formatted only for display.
			totalBasePrice = floatRoundOff(totalBasePrice);
			totaltaxNfee +=Float.parseFloat(numAdults)*(getCalculatedTaxNFee(segmentRefDetailsVO,TYPE_ADULT));
			totaltaxNfee = floatRoundOff(totaltaxNfee);
			// Kept apart for the LMF split in showAmountPayableNow.
			totalServiceFee += Float.parseFloat(numAdults)*(Float.parseFloat(segmentRefDetailsVO.getPTC_FareBreakdownVO().getAdultVO().getFees()));
		}
		if (!numSeniors.equalsIgnoreCase("0")){
			layoutSenior.setVisibility(View.VISIBLE);
			if(Integer.parseInt(numSeniors)==1){
				passengerDescTxtSenior.setText(numSeniors+" "+hashTable.get("global_textLabel_senior"));
			}
			else{
				passengerDescTxtSenior.setText(numSeniors+" "+hashTable.get("global_textLabel_seniors"));
			}
			basePriceTxtSenior.setText("$"+convertStringToFloat(getCalculatedBaseFare(segmentRefDetailsVO,TYPE_SENIOR)));
			taxesTxtSenior.setText("$"+convertStringToFloat(getCalculatedTaxNFee(segmentRefDetailsVO,TYPE_SENIOR)));
			totalCharges += Float.parseFloat(numSeniors)*(getCalculatedBaseFare(segmentRefDetailsVO,TYPE_SENIOR)+getCalculatedTaxNFee(segmentRefDetailsVO,TYPE_SENIOR));
			totalInsuranceCost += (Float.parseFloat(segmentRefDetailsVO.getPTC_FareBreakdownVO().getSeniorsVO().getInsAmt())*Float.parseFloat(numSeniors));
			totalTravelAssistCost += (Float.parseFloat(taAmount)*Float.parseFloat(numSeniors));
			totalDiscountAmount +=Float.parseFloat(numSeniors)*(Float.parseFloat(segmentRefDetailsVO.getPTC_FareBreakdownVO().getSeniorsVO().getDiscount()));
			
			totalBasePrice += Float.parseFloat(numSeniors)*(getCalculatedBaseFare(segmentRefDetailsVO,TYPE_SENIOR));
			totalBasePrice = floatRoundOff(totalBasePrice);
			totaltaxNfee +=Float.parseFloat(numSeniors)*(getCalculatedTaxNFee(segmentRefDetailsVO,TYPE_SENIOR));
			totaltaxNfee = floatRoundOff(totaltaxNfee);
			totalServiceFee += Float.parseFloat(numSeniors)*(Float.parseFloat(segmentRefDetailsVO.getPTC_FareBreakdownVO().getSeniorsVO().getFees()));
		}
		if (!numChild.equalsIgnoreCase("0")){
			layoutChild.setVisibility(View.VISIBLE);
			if(numChild.equalsIgnoreCase("1")){
				passengerDescTxtChild.setText(numChild+" "+hashTable.get("global_textLabel_child"));
			}
			else{
				passengerDescTxtChild.setText(numChild+" "+hashTable.get("global_textLabel_children"));
			}
			basePriceTxtChild.setText("$"+convertStringToFloat(getCalculatedBaseFare(segmentRefDetailsVO,TYPE_CHILD)));
			taxesTxtChild.setText("$"+convertStringToFloat(getCalculatedTaxNFee(segmentRefDetailsVO,TYPE_CHILD)));
			totalCharges += Float.parseFloat(numChild)*(getCalculatedBaseFare(segmentRefDetailsVO,TYPE_CHILD)+getCalculatedTaxNFee(segmentRefDetailsVO,TYPE_CHILD));
			totalInsuranceCost += (Float.parseFloat(segmentRefDetailsVO.getPTC_FareBreakdownVO().getChildVO().getInsAmt())*Float.parseFloat(numChild));
			totalTravelAssistCost += (Float.parseFloat(taAmount)*Float.parseFloat(numChild));
			totalDiscountAmount +=Float.parseFloat(numChild)*(Float.parseFloat(segmentRefDetailsVO.getPTC_FareBreakdownVO().getChildVO().getDiscount()));
			
			totalBasePrice += Float.parseFloat(numChild)*(getCalculatedBaseFare(segmentRefDetailsVO,TYPE_CHILD));
			totalBasePrice = floatRoundOff(totalBasePrice);
			totaltaxNfee +=Float.parseFloat(numChild)*(getCalculatedTaxNFee(segmentRefDetailsVO,TYPE_CHILD));
			totaltaxNfee = floatRoundOff(totaltaxNfee);
			totalServiceFee += Float.parseFloat(numChild)*(Float.parseFloat(segmentRefDetailsVO.getPTC_FareBreakdownVO().getChildVO().getFees()));
		}
		if(!numInfantOnSeat.equalsIgnoreCase("0")){
			layoutInfantSeat.setVisibility(View.VISIBLE);
			if(Integer.parseInt(numInfantOnSeat)==1){
				passengerDescTxtSeatInfant.setText(numInfantOnSeat+" "+hashTable.get("global_textLabel_infantOnSeat"));	
			}
			else{
				passengerDescTxtSeatInfant.setText(numInfantOnSeat+" "+hashTable.get("global_textLabel_infantsOnSeat"));	
			}
			basePriceTxtSeatInfant.setText("$"+convertStringToFloat(getCalculatedBaseFare(segmentRefDetailsVO,TYPE_INFANT_SEAT)));
			taxesTxtSeatInfant.setText("$"+convertStringToFloat(getCalculatedTaxNFee(segmentRefDetailsVO,TYPE_INFANT_SEAT)));
			totalCharges +=  Float.parseFloat(numInfantOnSeat)*(getCalculatedBaseFare(segmentRefDetailsVO,TYPE_INFANT_SEAT)+getCalculatedTaxNFee(segmentRefDetailsVO,TYPE_INFANT_SEAT));
			totalInsuranceCost += (Float.parseFloat(segmentRefDetailsVO.getPTC_FareBreakdownVO().getSeatInfantVO().getInsAmt())*Float.parseFloat(numInfantOnSeat));
			totalTravelAssistCost += (Float.parseFloat(taAmount)*Float.parseFloat(numInfantOnSeat));
			totalDiscountAmount +=Float.parseFloat(numInfantOnSeat)*(Float.parseFloat(segmentRefDetailsVO.getPTC_FareBreakdownVO().getSeatInfantVO().getDiscount()));
			
			totalBasePrice += Float.parseFloat(numInfantOnSeat)*(getCalculatedBaseFare(segmentRefDetailsVO,TYPE_INFANT_SEAT));
			totalBasePrice = floatRoundOff(totalBasePrice);
			totaltaxNfee +=Float.parseFloat(numInfantOnSeat)*(getCalculatedTaxNFee(segmentRefDetailsVO,TYPE_INFANT_SEAT));
			totaltaxNfee = floatRoundOff(totaltaxNfee);
			totalServiceFee += Float.parseFloat(numInfantOnSeat)*(Float.parseFloat(segmentRefDetailsVO.getPTC_FareBreakdownVO().getSeatInfantVO().getFees()));
		}
		if(!numInfantInLap.equalsIgnoreCase("0")){
			layoutInfantLap.setVisibility(View.VISIBLE);
			if(Integer.parseInt(numInfantInLap)==1){
				passengerDescTxtLapInfant.setText(numInfantInLap+" "+hashTable.get("global_textLabel_infantInLap"));	
			}
			else{
				passengerDescTxtLapInfant.setText(numInfantInLap+" "+hashTable.get("global_textLabel_infantsInLap"));
			}
			basePriceTxtLapInfant.setText("$"+convertStringToFloat(getCalculatedBaseFare(segmentRefDetailsVO,TYPE_INFANT_LAP)));
			taxesTxtLapInfant.setText("$"+convertStringToFloat(getCalculatedTaxNFee(segmentRefDetailsVO,TYPE_INFANT_LAP)));
			totalCharges +=  Float.parseFloat(numInfantInLap)*(getCalculatedBaseFare(segmentRefDetailsVO,TYPE_INFANT_LAP)+getCalculatedTaxNFee(segmentRefDetailsVO,TYPE_INFANT_LAP));
			totalTravelAssistCost += (Float.parseFloat(taAmount)*Float.parseFloat(numInfantInLap));
			totalInsuranceCost += (Float.parseFloat(segmentRefDetailsVO.getPTC_FareBreakdownVO().getLapInfantVO().getInsAmt())*Float.parseFloat(numInfantInLap));
			totalDiscountAmount +=Float.parseFloat(numInfantInLap)*(Float.parseFloat(segmentRefDetailsVO.getPTC_FareBreakdownVO().getLapInfantVO().getDiscount()));
			
			totalBasePrice += Float.parseFloat(numInfantInLap)*(getCalculatedBaseFare(segmentRefDetailsVO,TYPE_INFANT_LAP));
			totalBasePrice = floatRoundOff(totalBasePrice);
			totaltaxNfee +=Float.parseFloat(numInfantInLap)*(getCalculatedTaxNFee(segmentRefDetailsVO,TYPE_INFANT_LAP));
			totaltaxNfee = floatRoundOff(totaltaxNfee);
			totalServiceFee += Float.parseFloat(numInfantInLap)*(Float.parseFloat(segmentRefDetailsVO.getPTC_FareBreakdownVO().getLapInfantVO().getFees()));
		}
		
		
	}
	
	/**
	 * Called to get the calculated Base fare and service fees 
	 * @param segmentRefDetailsVO2
	 * @param passengerType
	 * @return
	 */
	private float getCalculatedBaseFare(SegmentRefDetailsVO segmentRefDetailsVO2,String passengerType){
		float baseFare =0.0f;
		//adult/senior/child
		baseFare = passengerType.equalsIgnoreCase(TYPE_ADULT)?Float.parseFloat(segmentRefDetailsVO2.getPTC_FareBreakdownVO().getAdultVO().getBaseFare()) + Float.parseFloat(segmentRefDetailsVO2.getPTC_FareBreakdownVO().getAdultVO().getFees())
				:(passengerType.equalsIgnoreCase(TYPE_SENIOR)?Float.parseFloat(segmentRefDetailsVO2.getPTC_FareBreakdownVO().getSeniorsVO().getBaseFare())+Float.parseFloat(segmentRefDetailsVO2.getPTC_FareBreakdownVO().getSeniorsVO().getFees())
				:(passengerType.equalsIgnoreCase(TYPE_CHILD)?Float.parseFloat(segmentRefDetailsVO2.getPTC_FareBreakdownVO().getChildVO().getBaseFare()) + Float.parseFloat(segmentRefDetailsVO2.getPTC_FareBreakdownVO().getChildVO().getFees()):0));
		//infantOnlap/InfantOnSeat
		baseFare = passengerType.equalsIgnoreCase(TYPE_INFANT_SEAT)?Float.parseFloat(segmentRefDetailsVO2.getPTC_FareBreakdownVO().getSeatInfantVO().getBaseFare()) + Float.parseFloat(segmentRefDetailsVO2.getPTC_FareBreakdownVO().getSeatInfantVO().getFees()):baseFare;
		baseFare = passengerType.equalsIgnoreCase(TYPE_INFANT_LAP)?Float.parseFloat(segmentRefDetailsVO2.getPTC_FareBreakdownVO().getLapInfantVO().getBaseFare()) + Float.parseFloat(segmentRefDetailsVO2.getPTC_FareBreakdownVO().getLapInfantVO().getFees()):baseFare;
	
		return baseFare;
		
	}
	
	/**
	 * called to get the tax and fees (General excluding Service Fees )
	 * @param segmentRefDetailsVO2
	 * @param passengerType
	 * @return
	 */
	private float getCalculatedTaxNFee(SegmentRefDetailsVO segmentRefDetailsVO2,String passengerType){
		float taxNfee =0.0f;
		//use taxandFee and then it will contain service fees along with General Fee and take the General Fee by Subtracting taxandfee with service Fee);
		//adult/senior/child
		taxNfee = passengerType.equalsIgnoreCase(TYPE_ADULT)?Float.parseFloat(segmentRefDetailsVO2.getPTC_FareBreakdownVO().getAdultVO().getTaxesandFees())- Float.parseFloat(segmentRefDetailsVO2.getPTC_FareBreakdownVO().getAdultVO().getFees())
						:(passengerType.equalsIgnoreCase(TYPE_SENIOR)?Float.parseFloat(segmentRefDetailsVO2.getPTC_FareBreakdownVO().getSeniorsVO().getTaxesandFees())-Float.parseFloat(segmentRefDetailsVO2.getPTC_FareBreakdownVO().getSeniorsVO().getFees())
						:(passengerType.equalsIgnoreCase(TYPE_CHILD)?Float.parseFloat(segmentRefDetailsVO2.getPTC_FareBreakdownVO().getChildVO().getTaxesandFees())-Float.parseFloat(segmentRefDetailsVO2.getPTC_FareBreakdownVO().getChildVO().getFees()):0));
		//infantOnlap/InfantOnSeat
		taxNfee = passengerType.equalsIgnoreCase(TYPE_INFANT_SEAT)?Float.parseFloat(segmentRefDetailsVO2.getPTC_FareBreakdownVO().getSeatInfantVO().getTaxesandFees()) - Float.parseFloat(segmentRefDetailsVO2.getPTC_FareBreakdownVO().getSeatInfantVO().getFees()):taxNfee;
		taxNfee = passengerType.equalsIgnoreCase(TYPE_INFANT_LAP)?Float.parseFloat(segmentRefDetailsVO2.getPTC_FareBreakdownVO().getLapInfantVO().getTaxesandFees()) - Float.parseFloat(segmentRefDetailsVO2.getPTC_FareBreakdownVO().getLapInfantVO().getFees()):taxNfee;
	
		return taxNfee;
		
	}
	
	/**
	 * called when user unchecks or checks the TA button
	 */
	void manageDrawTA(){
		if (isTravelAssistSelected) {
			if (!numAdults.equalsIgnoreCase("0")) {
				taxesTxtAdult.setText("$"
						+ convertStringToFloat(getCalculatedTaxNFee(
								segmentRefDetailsVO, TYPE_ADULT)
								+ Float.parseFloat(taAmount)));
			}
			if (!numSeniors.equalsIgnoreCase("0")) {
				taxesTxtSenior.setText("$"
						+ convertStringToFloat(getCalculatedTaxNFee(
								segmentRefDetailsVO, TYPE_SENIOR)
								+ Float.parseFloat(taAmount)));
			}
			if (!numChild.equalsIgnoreCase("0")) {
				taxesTxtChild.setText("$"
						+ convertStringToFloat(getCalculatedTaxNFee(
								segmentRefDetailsVO, TYPE_CHILD)
								+ Float.parseFloat(taAmount)));
			}
			if (!numInfantOnSeat.equalsIgnoreCase("0")) {
				taxesTxtSeatInfant.setText("$"
						+ convertStringToFloat(getCalculatedTaxNFee(
								segmentRefDetailsVO, TYPE_INFANT_SEAT)
								+ Float.parseFloat(taAmount)));
			}
			if (!numInfantInLap.equalsIgnoreCase("0")) {
				taxesTxtLapInfant.setText("$"
						+ convertStringToFloat(getCalculatedTaxNFee(
								segmentRefDetailsVO, TYPE_INFANT_LAP)
								+ Float.parseFloat(taAmount)));
			}
		} else {
			if (!numAdults.equalsIgnoreCase("0")) {
				taxesTxtAdult.setText("$"
						+ convertStringToFloat(getCalculatedTaxNFee(
								segmentRefDetailsVO, TYPE_ADULT)));
			}
			if (!numSeniors.equalsIgnoreCase("0")) {
				taxesTxtSenior.setText("$"
						+ convertStringToFloat(getCalculatedTaxNFee(
								segmentRefDetailsVO, TYPE_SENIOR)));
			}
			if (!numChild.equalsIgnoreCase("0")) {
				taxesTxtChild.setText("$"
						+ convertStringToFloat(getCalculatedTaxNFee(
								segmentRefDetailsVO, TYPE_CHILD)));
			}
			if (!numInfantOnSeat.equalsIgnoreCase("0")) {
				taxesTxtSeatInfant.setText("$"
						+ convertStringToFloat(getCalculatedTaxNFee(
								segmentRefDetailsVO, TYPE_INFANT_SEAT)));
			}
			if (!numInfantInLap.equalsIgnoreCase("0")) {
				taxesTxtLapInfant.setText("$"
						+ convertStringToFloat(getCalculatedTaxNFee(
								segmentRefDetailsVO, TYPE_INFANT_LAP)));
			}
		}
	}

	/**
	 * called when user unchecks or checks the Insurance button
	 */
	void manageDrawInsurence(){
		if(isInsuranceSelected){
			if (!numAdults.equalsIgnoreCase("0")) {
				insuranceAdult.setText("$"
						+ convertStringToFloat(segmentRefDetailsVO
								.getPTC_FareBreakdownVO().getAdultVO().getInsAmt()));
			}
			if (!numSeniors.equalsIgnoreCase("0")) {
				insuranceSenior.setText("$"
						+ convertStringToFloat(segmentRefDetailsVO
								.getPTC_FareBreakdownVO().getSeniorsVO()
								.getInsAmt()));
			}
			if (!numChild.equalsIgnoreCase("0")) {
				insuranceChild.setText("$"
						+ convertStringToFloat(segmentRefDetailsVO
								.getPTC_FareBreakdownVO().getChildVO().getInsAmt()));
			}
			if (!numInfantOnSeat.equalsIgnoreCase("0")) {
				insuranceInfantOnSeat.setText("$"
						+ convertStringToFloat(segmentRefDetailsVO
								.getPTC_FareBreakdownVO().getSeatInfantVO().getInsAmt()));
			}
			if (!numInfantInLap.equalsIgnoreCase("0")) {
				insuranceInfantOnLap.setText("$"
						+ convertStringToFloat(segmentRefDetailsVO
								.getPTC_FareBreakdownVO().getLapInfantVO().getInsAmt()));
			}
			
		}
		else{
			insuranceAdult.setText("$"+noInsuranceCost);
			insuranceSenior.setText("$"+noInsuranceCost);
			insuranceChild.setText("$"+noInsuranceCost);
			insuranceInfantOnSeat.setText("$"+noInsuranceCost);
			insuranceInfantOnLap.setText("$"+noInsuranceCost);
		}
		
		
	}
	
	/** this method support to handle price summary for price increase cases.
		Displays the price details for a flight trip
	 */
	private void showPriceDetailOnPriceChange() {
		int numAdults1 = Integer.parseInt(numAdults);
		int numSeniors1 = Integer.parseInt(numSeniors);
		int numChild1 = Integer.parseInt(numChild);
		int numInfantOnSeat1 = Integer.parseInt(numInfantOnSeat);
		int numInfantInLap1 = Integer.parseInt(numInfantInLap);
		float taAmount1 = Float.parseFloat(taAmount);
		
		//init price summary total results
		totalTravelAssistCost = 0f;
		totalInsuranceCost = 0f;
		totalDiscountAmount = 0;
		totalCharges = 0f;
		totalBasePrice = 0f;
		totaltaxNfee = 0f;
		totalServiceFee = 0;
		
		if (numAdults1 != 0){
			layoutAdult.setVisibility(View.VISIBLE);
			// Plural is chosen here when the count exceeds one; children test for exactly one
			// instead.
			if(numAdults1>1){
				passengerDescTxtAdult.setText(numAdults1+" "+hashTable.get("global_textLabel_adults"));
			}
			else{
				passengerDescTxtAdult.setText(numAdults1+" "+hashTable.get("global_textLabel_adult"));
			}
			basePriceTxtAdult.setText("$" + convertStringToFloat(getCalculatedBaseFareOnPriceChange(segmentRefDetailsVO, TYPE_ADULT)));
			taxesTxtAdult.setText("$" + convertStringToFloat(getCalculatedTaxNFeeOnPriceChange(segmentRefDetailsVO, TYPE_ADULT)));
			totalCharges += numAdults1*(getCalculatedBaseFareOnPriceChange(segmentRefDetailsVO, TYPE_ADULT)+ getCalculatedTaxNFeeOnPriceChange(segmentRefDetailsVO, TYPE_ADULT));
			totalInsuranceCost += (Float.parseFloat(segmentRefDetailsVO.getIncreasedPriceBreakDownVO().getAdultFareVO().getInsuranceFees()) * numAdults1);
			totalTravelAssistCost += (taAmount1 * numAdults1);
			totalDiscountAmount += numAdults1* (Float.parseFloat(segmentRefDetailsVO.getIncreasedPriceBreakDownVO().getAdultFareVO().getDisount()));
			totalBasePrice += numAdults1*(getCalculatedBaseFareOnPriceChange(segmentRefDetailsVO, TYPE_ADULT));
			totalBasePrice = floatRoundOff(totalBasePrice);
			totaltaxNfee +=numAdults1*(getCalculatedTaxNFeeOnPriceChange(segmentRefDetailsVO, TYPE_ADULT));
			totaltaxNfee = floatRoundOff(totaltaxNfee);
			// Service fees from the increased breakdown feed the LMF payable-now amount.
			totalServiceFee += numAdults1*(Float.parseFloat(segmentRefDetailsVO.getIncreasedPriceBreakDownVO().getAdultFareVO().getServiceFees()));
		}
		if (numSeniors1 != 0) {
			layoutSenior.setVisibility(View.VISIBLE);
			if(numSeniors1>1){
				passengerDescTxtSenior.setText(numSeniors1+" "+hashTable.get("global_textLabel_seniors"));
			}
			else{
				passengerDescTxtSenior.setText(numSeniors1+" "+hashTable.get("global_textLabel_senior"));
			}
			basePriceTxtSenior.setText("$"+convertStringToFloat(getCalculatedBaseFareOnPriceChange(segmentRefDetailsVO, TYPE_SENIOR)));
			taxesTxtSenior.setText("$"+convertStringToFloat(getCalculatedTaxNFeeOnPriceChange(segmentRefDetailsVO, TYPE_SENIOR)));
			totalCharges += numSeniors1*(getCalculatedBaseFareOnPriceChange(segmentRefDetailsVO, TYPE_SENIOR)+getCalculatedTaxNFeeOnPriceChange(segmentRefDetailsVO, TYPE_SENIOR));
			totalInsuranceCost += (Float.parseFloat(segmentRefDetailsVO.getIncreasedPriceBreakDownVO().getSeniorFareVO().getInsuranceFees()) * numSeniors1);
			totalTravelAssistCost += (taAmount1*numSeniors1);
			totalDiscountAmount += numSeniors1*(Float.parseFloat(segmentRefDetailsVO.getIncreasedPriceBreakDownVO().getSeniorFareVO().getDisount()));
			
			totalBasePrice += numSeniors1*(getCalculatedBaseFareOnPriceChange(segmentRefDetailsVO, TYPE_SENIOR));
			totalBasePrice = floatRoundOff(totalBasePrice);
			totaltaxNfee +=numSeniors1*(getCalculatedTaxNFeeOnPriceChange(segmentRefDetailsVO, TYPE_SENIOR));
			totaltaxNfee = floatRoundOff(totaltaxNfee);
			totalServiceFee += numSeniors1*(Float.parseFloat(segmentRefDetailsVO.getIncreasedPriceBreakDownVO().getSeniorFareVO().getServiceFees()));
		}
		if (numChild1 != 0) {
			layoutChild.setVisibility(View.VISIBLE);
			if(numChild1==1){
				passengerDescTxtChild.setText(numChild1+" "+hashTable.get("global_textLabel_child"));
			}
			else{
				passengerDescTxtChild.setText(numChild1+" "+hashTable.get("global_textLabel_children"));
			}
			basePriceTxtChild.setText("$"+convertStringToFloat(getCalculatedBaseFareOnPriceChange(segmentRefDetailsVO, TYPE_CHILD)));
			taxesTxtChild.setText("$"+convertStringToFloat(getCalculatedTaxNFeeOnPriceChange(segmentRefDetailsVO, TYPE_CHILD)));
			totalCharges += numChild1*(getCalculatedBaseFareOnPriceChange(segmentRefDetailsVO, TYPE_CHILD)+getCalculatedTaxNFeeOnPriceChange(segmentRefDetailsVO, TYPE_CHILD));
			totalInsuranceCost += (Float.parseFloat(segmentRefDetailsVO.getIncreasedPriceBreakDownVO().getChildFareVO().getInsuranceFees()) * numChild1);
			totalTravelAssistCost += (taAmount1*numChild1);
			totalDiscountAmount += numChild1*(Float.parseFloat(segmentRefDetailsVO.getIncreasedPriceBreakDownVO().getChildFareVO().getDisount()));
			
			totalBasePrice += numChild1*(getCalculatedBaseFareOnPriceChange(segmentRefDetailsVO, TYPE_CHILD));
			totalBasePrice = floatRoundOff(totalBasePrice);
			totaltaxNfee += numChild1*(getCalculatedTaxNFeeOnPriceChange(segmentRefDetailsVO, TYPE_CHILD));
			totaltaxNfee = floatRoundOff(totaltaxNfee);
			totalServiceFee += numChild1*(Float.parseFloat(segmentRefDetailsVO.getIncreasedPriceBreakDownVO().getChildFareVO().getServiceFees()));
		}
		if (numInfantOnSeat1 != 0) {
			layoutInfantSeat.setVisibility(View.VISIBLE);
			if(numInfantOnSeat1>1){
				passengerDescTxtSeatInfant.setText(numInfantOnSeat1+" "+hashTable.get("global_textLabel_infantsOnSeat"));	
			}
			else{
				passengerDescTxtSeatInfant.setText(numInfantOnSeat1+" "+hashTable.get("global_textLabel_infantOnSeat"));	
			}
			
			basePriceTxtSeatInfant.setText("$"+convertStringToFloat(getCalculatedBaseFareOnPriceChange(segmentRefDetailsVO, TYPE_INFANT_SEAT)));
			taxesTxtSeatInfant.setText("$"+convertStringToFloat(getCalculatedTaxNFeeOnPriceChange(segmentRefDetailsVO, TYPE_INFANT_SEAT)));
			totalCharges +=  numInfantOnSeat1*(getCalculatedBaseFareOnPriceChange(segmentRefDetailsVO, TYPE_INFANT_SEAT) + getCalculatedTaxNFeeOnPriceChange(segmentRefDetailsVO, TYPE_INFANT_SEAT));
			totalInsuranceCost += (Float.parseFloat(segmentRefDetailsVO.getIncreasedPriceBreakDownVO().getInfantOnSeatFareVO().getInsuranceFees())*numInfantOnSeat1);
			totalTravelAssistCost +=taAmount1*numInfantOnSeat1;
			totalDiscountAmount +=numInfantOnSeat1*(Float.parseFloat(segmentRefDetailsVO.getIncreasedPriceBreakDownVO().getInfantOnSeatFareVO().getDisount()));
			
			
			totalBasePrice += numInfantOnSeat1*(getCalculatedBaseFareOnPriceChange(segmentRefDetailsVO, TYPE_INFANT_SEAT));
			totalBasePrice = floatRoundOff(totalBasePrice);
			totaltaxNfee +=numInfantOnSeat1*(getCalculatedTaxNFeeOnPriceChange(segmentRefDetailsVO, TYPE_INFANT_SEAT));
			totaltaxNfee = floatRoundOff(totaltaxNfee);
			totalServiceFee += numInfantOnSeat1*(Float.parseFloat(segmentRefDetailsVO.getIncreasedPriceBreakDownVO().getInfantOnSeatFareVO().getServiceFees()));
			
			
			
		}
		if (numInfantInLap1 != 0) {
			layoutInfantLap.setVisibility(View.VISIBLE);
			if(numInfantInLap1>1){
				passengerDescTxtLapInfant.setText(numInfantInLap1+" "+hashTable.get("global_textLabel_infantsInLap"));
			}
			else{
				passengerDescTxtLapInfant.setText(numInfantInLap1+" "+hashTable.get("global_textLabel_infantInLap"));	
			}
			
			basePriceTxtLapInfant.setText("$"+convertStringToFloat(getCalculatedBaseFareOnPriceChange(segmentRefDetailsVO, TYPE_INFANT_LAP)));
			taxesTxtLapInfant.setText("$"+convertStringToFloat(getCalculatedTaxNFeeOnPriceChange(segmentRefDetailsVO, TYPE_INFANT_LAP)));
			totalCharges +=  numInfantInLap1*(getCalculatedBaseFareOnPriceChange(segmentRefDetailsVO, TYPE_INFANT_LAP) + getCalculatedTaxNFeeOnPriceChange(segmentRefDetailsVO, TYPE_INFANT_LAP));
			totalInsuranceCost += (Float.parseFloat(segmentRefDetailsVO.getIncreasedPriceBreakDownVO().getInfantLapFareVO().getInsuranceFees())*numInfantInLap1);
			totalTravelAssistCost += (taAmount1*numInfantInLap1);
			totalDiscountAmount +=  numInfantInLap1*(Float.parseFloat(segmentRefDetailsVO.getIncreasedPriceBreakDownVO().getInfantLapFareVO().getDisount()));
			
			totalBasePrice += numInfantInLap1*(getCalculatedBaseFareOnPriceChange(segmentRefDetailsVO, TYPE_INFANT_LAP));
			totalBasePrice = floatRoundOff(totalBasePrice);
			totaltaxNfee += numInfantInLap1*(getCalculatedTaxNFeeOnPriceChange(segmentRefDetailsVO, TYPE_INFANT_LAP));
			totaltaxNfee = floatRoundOff(totaltaxNfee);
			totalServiceFee += numInfantInLap1*(Float.parseFloat(segmentRefDetailsVO.getIncreasedPriceBreakDownVO().getInfantLapFareVO().getServiceFees()));
		}
	}
	
	/**
	 * called to get the tax and fees on increase price (General excluding Service Fees )
	 * @param bookFlightAvailibilty20ResultVO
	 * @param passengerType
	 * @return
	 */
	private float getCalculatedTaxNFeeOnPriceChange(SegmentRefDetailsVO bookFlightAvailibilty20ResultVO,String passengerType){
		float taxNfee =0.0f;
		taxNfee = passengerType.equalsIgnoreCase(TYPE_ADULT)?Float.parseFloat(bookFlightAvailibilty20ResultVO.getIncreasedPriceBreakDownVO().getAdultFareVO().getTax())- Float.parseFloat(bookFlightAvailibilty20ResultVO.getIncreasedPriceBreakDownVO().getAdultFareVO().getServiceFees())
				:(passengerType.equalsIgnoreCase(TYPE_SENIOR)?Float.parseFloat(bookFlightAvailibilty20ResultVO.getIncreasedPriceBreakDownVO().getSeniorFareVO().getTax())-Float.parseFloat(bookFlightAvailibilty20ResultVO.getIncreasedPriceBreakDownVO().getSeniorFareVO().getServiceFees())
				:(passengerType.equalsIgnoreCase(TYPE_CHILD)?Float.parseFloat(bookFlightAvailibilty20ResultVO.getIncreasedPriceBreakDownVO().getChildFareVO().getTax())-Float.parseFloat(bookFlightAvailibilty20ResultVO.getIncreasedPriceBreakDownVO().getChildFareVO().getServiceFees()):0));
		
		
		taxNfee = passengerType.equalsIgnoreCase(TYPE_INFANT_SEAT)?Float.parseFloat(bookFlightAvailibilty20ResultVO.getIncreasedPriceBreakDownVO().getInfantOnSeatFareVO().getTax()) - Float.parseFloat(bookFlightAvailibilty20ResultVO.getIncreasedPriceBreakDownVO().getInfantOnSeatFareVO().getServiceFees()):taxNfee;
		taxNfee = passengerType.equalsIgnoreCase(TYPE_INFANT_LAP)?Float.parseFloat(bookFlightAvailibilty20ResultVO.getIncreasedPriceBreakDownVO().getInfantLapFareVO().getTax()) - Float.parseFloat(bookFlightAvailibilty20ResultVO.getIncreasedPriceBreakDownVO().getInfantLapFareVO().getServiceFees()):taxNfee;
	
		return taxNfee;
	}
	
	/**
	 * called when user unchecks or checks the TA button on a price change
	 */
	void manageDrawTAOnPriceChange(){
		if (isTravelAssistSelected) {
			if (!numAdults.equalsIgnoreCase("0")) {
				taxesTxtAdult.setText("$"
						+ convertStringToFloat(getCalculatedTaxNFeeOnPriceChange(
								segmentRefDetailsVO, TYPE_ADULT)
								+ Float.parseFloat(taAmount)));
			}
			if (!numSeniors.equalsIgnoreCase("0")) {
				taxesTxtSenior.setText("$"
						+ convertStringToFloat(getCalculatedTaxNFeeOnPriceChange(
								segmentRefDetailsVO, TYPE_SENIOR)
								+ Float.parseFloat(taAmount)));
			}
			if (!numChild.equalsIgnoreCase("0")) {
				taxesTxtChild.setText("$"
						+ convertStringToFloat(getCalculatedTaxNFeeOnPriceChange(
								segmentRefDetailsVO, TYPE_CHILD)
								+ Float.parseFloat(taAmount)));
			}
			if (!numInfantOnSeat.equalsIgnoreCase("0")) {
				taxesTxtSeatInfant.setText("$"
						+ convertStringToFloat(getCalculatedTaxNFeeOnPriceChange(
								segmentRefDetailsVO, TYPE_INFANT_SEAT)
								+ Float.parseFloat(taAmount)));
			}
			if (!numInfantInLap.equalsIgnoreCase("0")) {
				taxesTxtLapInfant.setText("$"
						+ convertStringToFloat(getCalculatedTaxNFeeOnPriceChange(
								segmentRefDetailsVO, TYPE_INFANT_LAP)
								+ Float.parseFloat(taAmount)));
			}
		} else {
			if (!numAdults.equalsIgnoreCase("0")) {
				taxesTxtAdult.setText("$"
						+ convertStringToFloat(getCalculatedTaxNFeeOnPriceChange(
								segmentRefDetailsVO, TYPE_ADULT)));
			}
			if (!numSeniors.equalsIgnoreCase("0")) {
				taxesTxtSenior.setText("$"
						+ convertStringToFloat(getCalculatedTaxNFeeOnPriceChange(
								segmentRefDetailsVO, TYPE_SENIOR)));
			}
			if (!numChild.equalsIgnoreCase("0")) {
				taxesTxtChild.setText("$"
						+ convertStringToFloat(getCalculatedTaxNFeeOnPriceChange(
								segmentRefDetailsVO, TYPE_CHILD)));
			}
			if (!numInfantOnSeat.equalsIgnoreCase("0")) {
				taxesTxtSeatInfant.setText("$"
						+ convertStringToFloat(getCalculatedTaxNFeeOnPriceChange(
								segmentRefDetailsVO, TYPE_INFANT_SEAT)));
			}
			if (!numInfantInLap.equalsIgnoreCase("0")) {
				taxesTxtLapInfant.setText("$"
						+ convertStringToFloat(getCalculatedTaxNFeeOnPriceChange(
								segmentRefDetailsVO, TYPE_INFANT_LAP)));
			}
		}
	}

	
	/**
	 * called when user unchecks or checks the Insurance button on a price change
	 */
	void manageDrawInsurenceOnPriceChange(){
		if(isInsuranceSelected){
			if (!numAdults.equalsIgnoreCase("0")) {
				insuranceAdult.setText("$"
						+ convertStringToFloat(segmentRefDetailsVO
								.getIncreasedPriceBreakDownVO().getAdultFareVO()
								.getInsuranceFees()));
			}
			if (!numSeniors.equalsIgnoreCase("0")) {
				insuranceSenior.setText("$"
						+ convertStringToFloat(segmentRefDetailsVO
								.getIncreasedPriceBreakDownVO().getSeniorFareVO()
								.getInsuranceFees()));
			}
			if (!numChild.equalsIgnoreCase("0")) {
				insuranceChild.setText("$"
						+ convertStringToFloat(segmentRefDetailsVO
								.getIncreasedPriceBreakDownVO().getChildFareVO()
								.getInsuranceFees()));
			}
			if (!numInfantOnSeat.equalsIgnoreCase("0")) {
				insuranceInfantOnSeat.setText("$"
						+ convertStringToFloat(segmentRefDetailsVO
								.getIncreasedPriceBreakDownVO()
								.getInfantOnSeatFareVO().getInsuranceFees()));
			}
			if (!numInfantInLap.equalsIgnoreCase("0")) {
				insuranceInfantOnLap.setText("$"
						+ convertStringToFloat(segmentRefDetailsVO
								.getIncreasedPriceBreakDownVO().getInfantLapFareVO()
								.getInsuranceFees()));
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
	 * called to get the calculated basefare on increase price (base price + service fees )
	 * @param bookFlightAvailibilty20ResultVO
	 * @param passengerType
	 * @return
	 */
	private float getCalculatedBaseFareOnPriceChange(SegmentRefDetailsVO bookFlightAvailibilty20ResultVO,String passengerType){
		float baseFare =0.0f;
		//adult/senior/child
		baseFare = passengerType.equalsIgnoreCase(TYPE_ADULT)?Float.parseFloat(bookFlightAvailibilty20ResultVO.getIncreasedPriceBreakDownVO().getAdultFareVO().getBasePrice()) + Float.parseFloat(bookFlightAvailibilty20ResultVO.getIncreasedPriceBreakDownVO().getAdultFareVO().getServiceFees())
				:(passengerType.equalsIgnoreCase(TYPE_SENIOR)?Float.parseFloat(bookFlightAvailibilty20ResultVO.getIncreasedPriceBreakDownVO().getSeniorFareVO().getBasePrice())+Float.parseFloat(bookFlightAvailibilty20ResultVO.getIncreasedPriceBreakDownVO().getSeniorFareVO().getServiceFees())
				:(passengerType.equalsIgnoreCase(TYPE_CHILD)?Float.parseFloat(bookFlightAvailibilty20ResultVO.getIncreasedPriceBreakDownVO().getChildFareVO().getBasePrice()) + Float.parseFloat(bookFlightAvailibilty20ResultVO.getIncreasedPriceBreakDownVO().getChildFareVO().getServiceFees()):0));
		
		baseFare = passengerType.equalsIgnoreCase(TYPE_INFANT_SEAT)?Float.parseFloat(bookFlightAvailibilty20ResultVO.getIncreasedPriceBreakDownVO().getInfantOnSeatFareVO().getBasePrice()) + Float.parseFloat(bookFlightAvailibilty20ResultVO.getIncreasedPriceBreakDownVO().getInfantOnSeatFareVO().getServiceFees()):baseFare;
		baseFare = passengerType.equalsIgnoreCase(TYPE_INFANT_LAP)?Float.parseFloat(bookFlightAvailibilty20ResultVO.getIncreasedPriceBreakDownVO().getInfantLapFareVO().getBasePrice()) + Float.parseFloat(bookFlightAvailibilty20ResultVO.getIncreasedPriceBreakDownVO().getInfantLapFareVO().getServiceFees()):baseFare;
	
		return baseFare;
		
	}

	/**
	 * Releases the screen: unbinds drawables under the root layout, cancels a running coupon or
	 * share-app task with interruption allowed, and drops references. A cancelled AsyncTask
	 * reports to onCancelled rather than onPostExecute, so its reply is not applied. Most methods
	 * above read these fields and would throw NullPointerException if called afterwards.
	 */
	@Override
	public void dInitMemory() {
		unbindDrawables(findViewById(R.id.air_flight_price_summary_screen_main_layout));
		if(clsCouponCode!=null)
			clsCouponCode.cancel(true);
		clsCouponCode = null;
		if(clsShareApp!=null)
			clsShareApp.cancel(true);
		clsShareApp = null;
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
		travelAssitPrice = null;
		textView_baggage_msg = null;
		textView_baggage_fee_link = null;
		taxesTxtSeatInfant = null;
		basePriceTxtSeatInfant = null;
		passengerDescTxtSeatInfant = null;
		tvTrvlInsuranceLabel = null;
		tvShareAppLabelDiscount = null;
		taxes_fee_icon = null;
		learn_more_travel_assist_icon = null;
		learn_moreinscurence_icon = null;
		tvBasePriceLabel = null;
		tvPriceDetailSunlabel = null;
		tvPriceDetailLabel = null;
		tvTrvlAssistSampletext = null;
		tvTrvlAssistLabel = null;
		tvTrvlInsuranceSampletext = null;
		tvDiscountAmount = null;
		tvDiscountLabel = null;
		tvCouponCodeLabel = null;
		tvtotalFees = null;
		tvInsuranceLabel = null;
		tvTaxesFessLabel = null;
		layoutDiscount = null;
		layoutInfantLap = null;
		layoutInfantSeat = null;
		layoutChild = null;
		layoutSenior = null;
		layoutAdult = null;
		discountAmount = null;
		couponAmount = null;
		taAmount = null;
		numInfantOnSeat = null;
		numInfantInLap = null;
		numSeniors = null;
		numChild = null;
		numAdults = null;
		noInsuranceCost = null;
		taxesAndFees = null;
		typeOfTrip = null;
		CntKey = null;
		returnAirportCode = null;
		departAirportCode = null;
		selectedSegment = null;
		promoDiscount = null;
		discountCouponKey = null;
		couponCode = null;
		couponDiscountResponseKey = null;
		inBoundOptionVO5 = null;
		inBoundOptionVO4 = null;
		inBoundOptionVO3 = null;
		inBoundOptionVO2 = null;
		inBoundOptionVO1 = null;
		flightDetailsSO = null;
		segmentRefDetailsVO = null;
		outBoundOptionVO = null;
		inBoundOptionVO = null;
	}


}
