/*
 * Shows the price breakdown for one car rental, lets the user add insurance and a discount, and
 * passes the resulting totals on to the driver details step. The rate response arrives in the
 * launching Intent. showPriceDetailsAndComputeCharges parses its text amounts and mileage counts
 * into float and int fields, and showTotalCharge turns those fields into the subtotal, discount
 * and amount payable shown on screen, so the first must run before the second. Both run in
 * onCreate and again in onResume. A discount comes either from a typed promo code or from a
 * share-the-app flow, chosen by a stored preference; each sends a coupon request on an AsyncTask,
 * parses the XML reply with a SAX handler and caps the amount against the transaction fee. Once a
 * discount is accepted, isShareAppDiscountApplied makes showTotalCharge subtract
 * promoCodeDiscountAmount, and the main menu action copies the choices into the booking parameters
 * of the same response object.
 */
package com.fp.cheapoair.Car.View.CarSearch;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fp.cheapoair.Air.Domain.FlightSearch.ShareApp.ShareAppDiscountSO;
import com.fp.cheapoair.Air.Domain.FlightSearch.ShareApp.ShareAppTotalPromotionalDiscountSO;
import com.fp.cheapoair.Air.View.FlightSearch.ShareAppOptionScreen;
import com.fp.cheapoair.Base.Domain.DomainBase;
import com.fp.cheapoair.Base.Mediator.AbstractMediator;
import com.fp.cheapoair.Base.Mediator.AppPreference;
import com.fp.cheapoair.Base.Mediator.BaseParser;
import com.fp.cheapoair.Base.Mediator.CustomProgressDialog;
import com.fp.cheapoair.Base.Service.AnalyticsTrackingUtility;
import com.fp.cheapoair.Base.Service.DeviceInfoManager.DeviceInfoManager;
import com.fp.cheapoair.Base.Service.ServiceUtilityFunctions;
import com.fp.cheapoair.Base.View.BaseScreen;
import com.fp.cheapoair.Base.View.RetrieveScreenContent;
import com.fp.cheapoair.Base.View.WebsiteDisplayScreen;
import com.fp.cheapoair.Car.Domain.CarBooking.CarRatePlanSO;
import com.fp.cheapoair.Car.Domain.CarBooking.CarTaxDetailsSO;
import com.fp.cheapoair.Car.Domain.CarBooking.CouponCode.PromoCouponSO;
import com.fp.cheapoair.Car.Domain.CarDetails.RateOrMileageBreakupVO;
import com.fp.cheapoair.Car.Domain.CarDetails.TaxesAndFeeDetailsVO;
import com.fp.cheapoair.Car.Domain.CarDetails.VehicleLocationAndRateDetailsRSVO;
import com.fp.cheapoair.Car.Domain.CarDetails.VehicleRateOrMileageBreakupVO;
import com.fp.cheapoair.Car.Domain.CarSearch.RateDetailsVO;
import com.fp.cheapoair.Car.Mediator.CarPromoCouponParser;
import com.fp.cheapoair.Car.Service.CarService;
import com.fp.cheapoair.CheapoairConfiguration;
import com.fp.cheapoair.R;
import com.kahuna.sdk.KahunaAnalytics;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Hashtable;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

/**
 * Screen built on BaseScreen whose fields below are shared working state: the compute step, the
 * coupon tasks and onActivityResult write them, and showTotalCharge reads them. That is why the
 * paths that apply a discount or toggle insurance end by calling showTotalCharge.
 */
public class CarPriceSummaryScreen extends BaseScreen{
	/**
	 * The rate response from the Intent; it supplies the prices and the coupon contract ids, and
	 * later carries the booking parameters to the driver details screen.
	 */
	private VehicleLocationAndRateDetailsRSVO vehicleLocationAndRateDetailsRSVO;
	private RateDetailsVO rateDetailsVO;
	private RateOrMileageBreakupVO rateOrMileageBreakupVO;
	private TaxesAndFeeDetailsVO taxesAndFeeDetailsVO;
	private TextView learn_moreinscurence_icon,tvTrvlInsuranceSampletext,tvTrvlInsuranceLabel,additionalRateInfo,tvRatePlan,tvLabelRateDetails;
	private TextView tvMonthPriceAmount,tvMonthPriceLabel,tvWeekPriceAmount,tvWeekPriceLabel,tvWeekendPriceAmount,tvWeekendPriceLabel,tvDayPriceAmount,tvDayPriceLabel,tvHrPriceAmount,tvHrPriceLabel;
	private TextView tvTaxesSurchargeAmount ,tvTaxesSurchargeLabel,tvTransactionFeeAmount,tvTransactionFeeLabel,tvInsuranceFeeAmount,tvInsuranceFeeLabel,tvDiscountAmount,tvDiscountLabel;
	private TextView tvEst_TotalAmount,tvEst_TotalLabel,tvPayamountLabel,tvSubTotalLabel,tvDropoffAmount,tvPayTotalAmount,tvSubTotalAmount, tv_rental_notice_header,tvPromoCode,tvShareAppLabelDiscount;
	private Button taxes_fee_info_icon, btn_rate_plan_info;
	private RelativeLayout rl_tax_Layout,rl_Insureance_Layout;
	private LinearLayout ll_week_details,ll_month_details,ll_Insurance_Details,ll_Line_Break,ll_Est_Dropoff,ll_discount_details,ll_hour_details,ll_day_details,ll_weekend_details;
	private CheckBox chekbxInsurance;
	/**
	 * True when the screen shows one base rental amount instead of per-unit lines; set by
	 * showPriceDetailsAndComputeCharges before showTotalCharge reads it.
	 */
	private boolean isRentalPreiod;
	public static final boolean isAdditionalRateInfo = false;
	
	/**
	 * Coupon code and the server's locator key for it, empty when no coupon is held;
	 * onMainMenuClicked passes both into the booking parameters.
	 */
	private String discountCouponLocatorKey,promoCode;
	String promoDiscount;
	/**
	 * Set true by a successful share result or by Apply in the promo code confirmation dialog;
	 * while it is true, showTotalCharge subtracts promoCodeDiscountAmount and onResume hides the
	 * promo entry views.
	 */
	private boolean isShareAppDiscountApplied = false;
	/**
	 * Mirrors the insurance checkbox and decides whether insurance_total is added to the subtotal
	 * or taken out of the amount payable.
	 */
	private boolean isInsuranceSelected = false;
	
	/**
	 * Request code passed when the share options screen is pushed and matched again in
	 * onActivityResult.
	 */
	static int REQUEST_CODE_FOR_SHARE_APP_OPTIONS = 100;
	
	/**
	 * Result codes from the share options screen: 100 and 200 both count as success, and any other
	 * code clears the coupon state.
	 */
	static int RESPONSE_CODE_SHARE_APP_VIA_EMAIL_SUCCESSFULL = 100;
	static int RESPONSE_CODE_SHARE_APP_VIA_FACEBOOK_SUCCESSFULL = 200;
	static int RESPONSE_CODE_SHARE_APP_CANCEL_OR_FAIL = 300;
	static String SHARE_APP_BUNDLE_KEY = "SHARE_APP_DISCOUNT";
	
	
	boolean isTaxBreakUpAvailable = false;
	
	/**
	 * Amounts parsed from the rate details text; each becomes 0 when its text is missing or not a
	 * number.
	 */
	private float base_price = 0, tax_surcharge = 0, dropoff = 0, transactionFee = 0, insurance_total = 0, 
				estimated_total = 0, initial_amount_payable = 0, total_productPrice = 0;
	
	/**
	 * Label text for each per-unit line. For 2 months at 300.00 it reads 2, the months-at label,
	 * $300.00, then the per-month label. Filled in by preparePriceBreakupAsPerPlan.
	 */
	private String month_price_details = "", week_price_details = "", day_price_details = "", weekend_price_details = "", hour_price_details = "";
	
	/**
	 * Per-unit rates and line totals, each line total being the rate times its count.
	 */
	private float per_month_price = 0, month_price = 0, per_week_price = 0, week_price = 0, per_day_price = 0, day_price = 0,per_weekend_price = 0, weekend_price = 0, per_hour_price = 0, hour_price = 0;
	/**
	 * Discount figures kept positive: initialDiscount comes from the server,
	 * promoCodeDiscountAmount from a coupon, and total_dicount is their shown sum.
	 * final_amount_payable is the amount due at booking after showTotalCharge adjusts it.
	 */
	private float initialDiscount = 0,promoCodeDiscountAmount = 0, total_dicount = 0, final_amount_payable = 0;
	/**
	 * Unit counts taken from the mileage breakup; each is assigned only when a matching entry
	 * exists, so otherwise it keeps its earlier value.
	 */
	private int num_months = 0,  num_weeks = 0, num_days = 0, num_days_daily = 0, num_weekends = 0, num_hours = 0;
	public static final boolean IS_CAR_INSURANCE_ENABLED = true;
	/**
	 * Keys of the localized text loaded into hashTable in onCreate; every label on this screen is
	 * looked up by one of these.
	 */
	String[] content_identifier = {"global_textlabel_insurance",
							   "travelersDetailsScreen_txtLabel_driverDetail","global_buttonText_learnMore","global_alertText_Ok","global_buttonText_back","global_menuLabel_done","global_menuLabel_continue",
							   "global_menuLabel_submit","baseScreen_btntxt_cancel","global_screentitle_cheapoair",
							   "priceSummaryScreen_infoText_havePromoCode","priceSummaryScreen_infoHeading_discount","priceSummaryScreen_infoHeading_promoCode","priceSummaryScreen_infoText_enterPromoCode",
							   "priceSummaryScreen_btnText_apply","priceSummaryScreen_loadingMsg_gettingDiscount",
							   "priceSummaryScreen_infoText_promoCodeError","DataCache.BASE_HTTPREQUEST_ERROR101","priceSummaryScreen_screenText_instantDiscountPromo","priceSummaryScreen_btnText_applyPromoCode",
							   "priceSummaryScreen_label_shareApp_discount","priceSummaryScreen_btnText_shareApp",
							   "car_priceScreen_imageLabel_carInsurance","car_priceScreen_imageLabel_rateDetail","car_priceScreen_txtLabel_addlRateInfo","car_priceScreen_txtLabel_tax",
							   "car_priceScreen_txtLabel_transFee","car_priceScreen_txtLabel_insuranceFee","car_priceScreen_txtLabel_amountPayable","car_priceScreen_txtLabel_subTotal","car_priceScreen_txtLabel_estTotal","car_priceScreen_txtLabel_rentalNotice","car_priceScreen_txtLabel_insuranceSampleTxt",
							   "car_priceScreen_txtLabel_baseRental","car_priceScreen_helpTxt","car_priceScreen_helpTxt_shareApp",
							   "global_screenTitle_ratePlan","global_screenTitle_taxDetail","global_txtLabel_perday","global_txtLabel_perhour",    				   
							   "global_txtLabel_permonth", "global_txtLabel_perweek", "global_txtLabel_daysAt",			   
							   "global_txtLabel_dayAt", "global_txtLabel_monthsAt", "global_txtLabel_monthAt",			   
							   "global_txtLabel_hoursAt", "global_txtLabel_hourAt", "global_txtLabel_weeksAt",			   
							   "global_txtLabel_weekAt", "global_txtLabel_weekendsAt", "global_txtLabel_weekendAt","base_httpRequest_errorMsg_101"};
	/**
	 * Localized text by key; filled in onCreate and read by most methods, so any code that uses it
	 * must run after that point.
	 */
	Hashtable<String,String> hashTable;

	
	public void onCreate(Bundle savedInstanceState){
		
		
		super.onCreate(savedInstanceState,R.layout.car_price_summary_screen);
		
		promoCode = "";
		discountCouponLocatorKey = "";
		promoDiscount = "0";
		
		// The caller must put the rate response under the INIT_DATA extra; it is the only source
		// of the prices on this screen.
		Intent myIntent = getIntent();	
	
		vehicleLocationAndRateDetailsRSVO = (VehicleLocationAndRateDetailsRSVO) myIntent.getExtras().get("INIT_DATA");	
		
		// UI Components
		
		tvTrvlInsuranceLabel = (TextView)findViewById(R.id.car_prc_add_travel_insurence);
		tvTrvlInsuranceSampletext =(TextView) findViewById(R.id.car_prc_tv_insurance_sample_text);
		tvLabelRateDetails = (TextView)findViewById(R.id.car_prc_lable_rate_details);
		tvRatePlan =(TextView)findViewById(R.id.car_prc_tv_rate_plan_label);
		additionalRateInfo=(TextView)findViewById(R.id.car_prc_tv_additional_rate_info);
		
		tvMonthPriceLabel = (TextView) findViewById(R.id.car_prc_tv_month_price_label);
		tvMonthPriceAmount=(TextView) findViewById(R.id.car_prc_tv_month_price_amount);
		
		tvWeekPriceLabel = (TextView) findViewById(R.id.car_prc_tv_week_price_label);
		tvWeekPriceAmount=(TextView) findViewById(R.id.car_prc_tv_week_price_amount);
		
		tvWeekendPriceLabel = (TextView) findViewById(R.id.car_prc_tv_weekend_label);
		tvWeekendPriceAmount=(TextView) findViewById(R.id.car_prc_tv_weekend_amount);
		
		tvDayPriceLabel = (TextView) findViewById(R.id.car_prc_tv_week_day_label);
		tvDayPriceAmount=(TextView) findViewById(R.id.car_prc_tv_week_day_amount);
		
		tvHrPriceLabel = (TextView) findViewById(R.id.car_prc_tv_hr_price_label);
		tvHrPriceAmount=(TextView) findViewById(R.id.car_prc_tv_hr_price_amount);
		
		tvDiscountLabel = (TextView) findViewById(R.id.car_prc_tv_discount_label);
		tvDiscountAmount= (TextView) findViewById(R.id.car_prc_tv_discount_amount);
		
		tvSubTotalLabel = (TextView) findViewById(R.id.car_prc_tv_sub_Total_Label);
		tvEst_TotalAmount =(TextView)findViewById(R.id.car_prc_tv_Est_Total_amount);
		tvDropoffAmount = (TextView)findViewById(R.id.car_prc_tv_dropoff_amount);
		
		tvTaxesSurchargeLabel =(TextView)findViewById(R.id.car_prc_tv_tax_fee_label);
		tvTransactionFeeLabel =(TextView)findViewById(R.id.car_prc_tv_trans_fee_label);
		tvInsuranceFeeLabel = (TextView)findViewById(R.id.car_prc_tv_insurance_fee_label);
		tvEst_TotalLabel =(TextView)findViewById(R.id.car_prc_tv_estimate_total_label);
		tvPayamountLabel =(TextView)findViewById(R.id.car_prc_tv_payable_amnt_label);
		tv_rental_notice_header=(TextView)findViewById(R.id.car_prc_tv_rental_notice_header);
	
		tvTaxesSurchargeAmount =(TextView)findViewById(R.id.car_prc_tv_tax_fee_amount);
		tvTransactionFeeAmount =(TextView)findViewById(R.id.car_prc_tv_trans_fee_amount);
		tvInsuranceFeeAmount = (TextView)findViewById(R.id.car_prc_tv_insurance_fee_amount);
		tvSubTotalAmount=(TextView)findViewById(R.id.car_prc_tv_sub_total_amount);
		tvPayTotalAmount =(TextView)findViewById(R.id.car_prc_tv_payable_amount);
		
		rl_tax_Layout = (RelativeLayout)findViewById(R.id.car_prc_detail_layout_tax_fee);
		
		ll_Est_Dropoff=(LinearLayout)findViewById(R.id.car_prc_detail_layout_dropoff);
		ll_discount_details =(LinearLayout) findViewById(R.id.car_prc_detail_layout_discount);
		ll_month_details=(LinearLayout) findViewById(R.id.car_prc_detail_layout_month_price);
		ll_week_details =(LinearLayout) findViewById(R.id.car_prc_detail_layout_week_price);
		ll_weekend_details =(LinearLayout) findViewById(R.id.car_prc_detail_layout_weekend_price);
		ll_day_details =(LinearLayout) findViewById(R.id.car_prc_detail_layout_day_price);
		ll_hour_details =(LinearLayout) findViewById(R.id.car_prc_detail_layout_hr_price);
		ll_Line_Break = (LinearLayout) findViewById(R.id.car_prc_detail_layout_line_break);
		
		// The week, weekend, day and hour rows start hidden, and showTotalCharge later shows those
		// with a positive amount. The month row stays visible because in rental-period mode it
		// carries the single base rental line.
		ll_weekend_details.setVisibility(View.GONE);
		ll_week_details.setVisibility(View.GONE);
		ll_day_details.setVisibility(View.GONE);
		ll_hour_details.setVisibility(View.GONE);
		
		// These three parts are kept in fields because the compute step, the rate plan and tax
		// detail buttons, and the totals all read them later.
		if(vehicleLocationAndRateDetailsRSVO!=null){
			rateDetailsVO = vehicleLocationAndRateDetailsRSVO.getRateDetailsVO();
			rateOrMileageBreakupVO = vehicleLocationAndRateDetailsRSVO.getRateOrMileageBreakupVO();
			taxesAndFeeDetailsVO = vehicleLocationAndRateDetailsRSVO.getTaxesAndFeeDetailsVO();
		}else{
			finish();
		}		
		
		//Insurance
		chekbxInsurance =(CheckBox) findViewById(R.id.car_prc_checkbx_insurance);
		// Toggling only redraws: the parsed amounts do not depend on insurance, so showTotalCharge
		// alone adds insurance_total to the subtotal or takes it off the amount payable.
		chekbxInsurance.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				
				isInsuranceSelected = isChecked;
				showTotalCharge();
			}
		});
		
		
		//HTTPLink for InsuranceLearnmore
		learn_moreinscurence_icon=(TextView)findViewById(R.id.car_prc_tv_learnMore_insurance);
		learn_moreinscurence_icon.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Opens the insurance information page in the shared web view screen, titled with
				// the looked-up insurance label; hashTable is read at click time, after onCreate
				// has filled it.
				WebsiteDisplayScreen carWebScreen =  new WebsiteDisplayScreen();
				AbstractMediator.pushWebViewScreen(instance,carWebScreen,SCREEN_WEB_VIEW,CheapoairConfiguration.getWeblinkURL(13),hashTable.get("global_textlabel_insurance"),hashTable.get("global_textlabel_insurance"),hashTable.get("global_buttonText_back"),hashTable.get("global_menuLabel_done"),"You can use pinch to zoom to view finer print.",null);   
				
				
			}
		});
		
		
		//RatePlanDetailsScreen
		
		btn_rate_plan_info=(Button) findViewById(R.id.car_prc_img_rate_plan_info_icon);
		btn_rate_plan_info.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				CarRatePlanSO carRatePlanSO = new CarRatePlanSO();
				// The rate plan screen receives a fixed page address plus the current rate
				// details, so it can show both the general explanation and this car's plan.
				carRatePlanSO.setRatePlanUrl("http://m.travel-app.example/Portals/92/en-US/apps/HTML/rate-plan.html");
				carRatePlanSO.setRateDetailsVO(rateDetailsVO);
				CarRatePlanScreen carRatePlanScreen = new CarRatePlanScreen();
				AbstractMediator.pushScreenWithHelpMenu(instance,carRatePlanScreen,SCREEN_WITH_HELP_MENU,hashTable.get("global_screenTitle_ratePlan"),hashTable.get("global_menuLabel_done"),hashTable.get("global_screenTitle_ratePlan"),false,hashTable.get("global_buttonText_back"),carRatePlanSO);
			}
		});
		
		//additionalRateInfo
		additionalRateInfo=(TextView)findViewById(R.id.car_prc_tv_additional_rate_info);
		// Hidden here, and nothing later in this class makes it visible.
		additionalRateInfo.setVisibility(View.GONE);
		additionalRateInfo.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
			}
		});
		
		//TaxesAndFeeDetailScreenLink
		taxes_fee_info_icon=(Button) findViewById(R.id.car_prc_img_tax_fee_info_icon);
		taxes_fee_info_icon.setOnClickListener(new View.OnClickListener(){
			
			@Override
			public void onClick(View v) {
				// The tax details screen receives only the taxes-and-fee part of the response.
				CarTaxDetailsSO carTaxDetailsSO = new CarTaxDetailsSO();
				carTaxDetailsSO.setTaxesAndFeeDetailsVO(taxesAndFeeDetailsVO);
				CarTaxDetailsScreen carTaxDetailsScreen = new CarTaxDetailsScreen();
				AbstractMediator.pushScreenWithHelpMenu(instance,carTaxDetailsScreen,SCREEN_WITH_HELP_MENU,hashTable.get("global_screenTitle_taxDetail"),hashTable.get("global_menuLabel_done"),hashTable.get("global_screenTitle_taxDetail"),false,hashTable.get("global_buttonText_back"),carTaxDetailsSO);				
			}
		});
		
		
		tvPromoCode =(TextView)findViewById(R.id.car_prc_promo_code_label);
		tvPromoCode.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// The stored app_with_share_feature preference picks the flow: false opens the
				// typed promo code dialog and true requests the fixed share-app coupon. Each
				// branch also logs an analytics event that names the flow.
				if (!AppPreference.getAppPreference(instance,"app_with_share_feature", false)) {
					
					manageCouponCode();
					AnalyticsTrackingUtility.generateGAEvent("Car Clicked Promo Code", "AB TEST", 0L);
				} else {
					manageShareApp();
					AnalyticsTrackingUtility.generateGAEvent("Car Clicked Share App", "AB TEST", 0L);
				}
			}
		});
		
		
		rl_Insureance_Layout =(RelativeLayout) findViewById(R.id.relativeLayout1);		
		ll_Insurance_Details =(LinearLayout) findViewById(R.id.car_prc_detail_layout_insFee);
		tvShareAppLabelDiscount = (TextView) findViewById(R.id.car_prc_tv_label_get_discount);
		
		//Content Identifier
		hashTable = RetrieveScreenContent.getContent(content_identifier, this);
		
		// Restores the discount and insurance state written by onSaveInstanceState, only on API
		// level 11 or later. initialDiscount is read back here but set again from the rate details
		// by the next call; promoCodeDiscountAmount and isShareAppDiscountApplied are what keep an
		// applied discount in the totals.
		if(savedInstanceState!=null && DeviceInfoManager.getDeviceAPILevel() >= 11)
		{
			isShareAppDiscountApplied = savedInstanceState.getBoolean("isShareAppDiscountApplied");
			isInsuranceSelected = savedInstanceState.getBoolean("isInsuranceSelected");
			promoCode = savedInstanceState.getString("promoCode");
			discountCouponLocatorKey = savedInstanceState.getString("discountCouponLocatorKey");
			promoDiscount = savedInstanceState.getString("promoDiscount");	
			initialDiscount = savedInstanceState.getFloat("initialDiscount");
			promoCodeDiscountAmount = savedInstanceState.getFloat("promoCodeDiscountAmount");
		}
		// Both calls need hashTable, which was loaded just above, because the breakup labels are
		// built from it. The listeners wired earlier read it only when clicked, so they could be
		// set up first. Computing must come before rendering because showTotalCharge only reads
		// the fields this call fills.
		showPriceDetailsAndComputeCharges();
		showTotalCharge();
	}
	
	/**
	 * Sets the help text to match the same preference that decides the promo label's flow, then
	 * fills the fixed labels. This runs on every start, after onCreate has loaded hashTable.
	 */
	protected void onStart(){
		super.onStart();
		if(!AppPreference.getAppPreference(instance, "app_with_share_feature", false))
			setHelpText(hashTable.get("car_priceScreen_helpTxt"));
		else
			setHelpText(hashTable.get("car_priceScreen_helpTxt_shareApp"));
				
		initScreenData();
	}
	
	protected void onResume(){		
		super.onResume();
		
		// The flag is copied from the checkbox so that the totals drawn below match what the box
		// shows when the screen comes back.
		if(chekbxInsurance.isChecked())
		{
			isInsuranceSelected = true;
		} else{
			isInsuranceSelected = false;
		}
		
		// Once a discount is applied, the promo and share-app entries stay hidden, so no second
		// coupon request can be started from this screen.
		if(isShareAppDiscountApplied)
		{
			tvPromoCode.setVisibility(View.GONE);
			tvShareAppLabelDiscount.setVisibility(View.GONE);
		}
		
		// Recomputes from the rate details and redraws, so the totals reflect any discount or
		// insurance state set since onCreate, including after returning from another screen.
		showPriceDetailsAndComputeCharges();
		showTotalCharge();
	}

	@Override
	protected void onStop() {
		super.onStop();		
	}

	/**
	 * Derives the rental mode and unit counts from the mileage breakup, then parses each price
	 * text from rateDetailsVO into a float field, using 0 when a text is missing or unparsable. It
	 * writes only fields; the views are updated later by showTotalCharge. Rental-period mode is
	 * chosen when there is no breakup, when the breakup is empty, or when it has a Rental Period
	 * entry with a positive occurrence. Otherwise preparePriceBreakupAsPerPlan builds per-unit
	 * lines from the counts.
	 */
	void showPriceDetailsAndComputeCharges()
	{			
		if(rateOrMileageBreakupVO != null){
			// An absent breakup or an empty list falls through to rental-period mode, which shows
			// a single base rental line.
			if(rateOrMileageBreakupVO.getVehicleRateOrMileageBreakupVOArray() != null && rateOrMileageBreakupVO.getVehicleRateOrMileageBreakupVOArray().size() > 0)
			{
				isRentalPreiod = false;
				ArrayList<VehicleRateOrMileageBreakupVO> breakupArray = rateOrMileageBreakupVO.getVehicleRateOrMileageBreakupVOArray();
				for(int i=0; i < breakupArray.size(); i++){
					// Each entry needs a non-null type, and a matching entry needs a numeric
					// occurrence, because parseInt throws on other text and nothing here catches
					// it. Example: entries Weekly 2 and Extra Day 3 give num_weeks 2 and num_days
					// 3 with isRentalPreiod false. A Rental Period entry with occurrence 1 ends
					// the loop at once, so entries after it are not counted.
					if(null != breakupArray.get(i) && breakupArray.get(i).getRateOrMileageBreakupType().equalsIgnoreCase(CarMilagePlans.MILAGE_RENTAL_PERIOD) && Integer.parseInt(breakupArray.get(i).getOccurrence()) > 0)
					{
						isRentalPreiod = true;					
						break;					
					} else if(null != breakupArray.get(i) && breakupArray.get(i).getRateOrMileageBreakupType().equalsIgnoreCase(CarMilagePlans.MILAGE_MONTH)){
						num_months =  Integer.parseInt(breakupArray.get(i).getOccurrence());
					} else if(null != breakupArray.get(i) && breakupArray.get(i).getRateOrMileageBreakupType().equalsIgnoreCase(CarMilagePlans.MILAGE_WEEK)){
						num_weeks =  Integer.parseInt(breakupArray.get(i).getOccurrence());
					} else if(null != breakupArray.get(i) && breakupArray.get(i).getRateOrMileageBreakupType().equalsIgnoreCase(CarMilagePlans.MILAGE_DAY)){
						num_days =  Integer.parseInt(breakupArray.get(i).getOccurrence());
					} else if(null != breakupArray.get(i) && breakupArray.get(i).getRateOrMileageBreakupType().equalsIgnoreCase(CarMilagePlans.MILAGE_HOUR)){
						num_hours =  Integer.parseInt(breakupArray.get(i).getOccurrence());
					} else if(null != breakupArray.get(i) && breakupArray.get(i).getRateOrMileageBreakupType().equalsIgnoreCase(CarMilagePlans.MILAGE_WEEKEND)){
						num_weekends =  Integer.parseInt(breakupArray.get(i).getOccurrence());
					} else if(null != breakupArray.get(i) && breakupArray.get(i).getRateOrMileageBreakupType().equalsIgnoreCase(CarMilagePlans.MILAGE_DAILY)){
						num_days_daily =  Integer.parseInt(breakupArray.get(i).getOccurrence());
					}
				}				
				// A Daily count stands in for the day count only when no Extra Day count was
				// found. Daily 5 with no Extra Day gives num_days 5, while Extra Day 2 plus Daily
				// 5 keeps 2.
				if(num_days_daily>0&&num_days==0){
					num_days=num_days_daily;
				}
			} else {
				isRentalPreiod = true;
			}
		} else {
			isRentalPreiod = true;
		}
				
		
		// Both branches parse the same base price; only the per-unit branch goes on to build the
		// month, week, weekend, day and hour lines.
		if(isRentalPreiod)
		{
			try{
				base_price = Float.parseFloat(rateDetailsVO.getRentalPeriod());
			} catch(Exception e){
				base_price = 0;
			}
			
			// The base rental line uses the month row, so only the other rows are hidden here.
			ll_week_details.setVisibility(View.GONE);
			ll_day_details.setVisibility(View.GONE);
			ll_hour_details.setVisibility(View.GONE);
		} else{
			
			try{
				base_price = Float.parseFloat(rateDetailsVO.getRentalPeriod());
			} catch(Exception e){
				base_price = 0;
			}
			
			// Needs the counts gathered above, and hashTable for its label text.
			preparePriceBreakupAsPerPlan();			
		} 
		
		try{
			// A missing tax amount becomes 0, and showTotalCharge then hides the tax row together
			// with several others.
			tax_surcharge = Float.parseFloat(rateDetailsVO.getTaxesAndFee());
		} catch(Exception e){
			tax_surcharge = 0;
		}
		
		try{
			dropoff = Float.parseFloat(rateDetailsVO.getDropOffCharges());	
		} catch(Exception e){
			dropoff = 0;
		}
		
		try{
			insurance_total  = Float.parseFloat(rateDetailsVO.getTotalInsurance());
		} catch(Exception e){
			insurance_total = 0;
		}
		
		try{
			// Same parse-or-zero rule; a failure here also prints its stack trace.
			transactionFee = Float.parseFloat(rateDetailsVO.getTransactionFee());
		} catch(Exception e){
			e.printStackTrace();
			transactionFee = 0;
		}
		
		try{
			// The server's total discount is stored with its sign flipped, so a reply of -12.50
			// becomes 12.50. showTotalCharge subtracts that from the subtotal and shows it after a
			// minus sign.
			initialDiscount = Float.parseFloat(rateDetailsVO.getTotalDiscount());
			initialDiscount = initialDiscount * -1;
		} catch(Exception e){
			initialDiscount = 0;
		}
		
		
		try{
			// The estimated total is the base of the subtotal; the base price, tax and drop-off
			// values above are only displayed, never summed.
			estimated_total = Float.parseFloat(rateDetailsVO.getEstimatedTotal());	
		} catch(Exception e){
			estimated_total = 0;
		}
		
		try{
			// Amount charged at booking; showTotalCharge lowers it by an applied coupon and, when
			// insurance is declined, by insurance_total.
			initial_amount_payable = Float.parseFloat(rateDetailsVO.getAmountToBePaidOnBooking());	
		} catch(Exception e){
			initial_amount_payable = 0;
		}	
		
	}	
	
	/**
	 * Builds the per-unit price lines for the plan letter returned by getRatePlan, which must be
	 * non-null. The car rate prices the plan's own unit, and the extra day and extra hour rates
	 * price any remainder. Each line total is rate times count; its label is set only when the
	 * total is positive, with the singular or plural wording chosen by whether the count is above
	 * 1. A plan letter that matches no branch, such as R, changes nothing, and lines a branch does
	 * not touch keep their earlier values.
	 */
	private void preparePriceBreakupAsPerPlan()
	{
		// Monthly plan: the car rate is the per-month price.
		if(rateDetailsVO.getRatePlan().equalsIgnoreCase(CarRatePlans.PLAN_MONTH)){
			
			try{
				per_month_price = Float.parseFloat(rateDetailsVO.getCarRate());
			} catch(Exception e){
				per_month_price = 0;
			}
			
			// Example: a rate of 300.00 for 2 months gives 600.00 and the plural months label; 1
			// month gives 300.00 and the singular label.
			month_price = per_month_price * num_months;
			if(month_price > 0 )
			{
				if(num_months>1)
				{
					month_price_details = ""+num_months+" "+hashTable.get("global_txtLabel_monthsAt")+" $"+convertFloatToString(per_month_price)+" "+hashTable.get("global_txtLabel_permonth");
				} else {
					month_price_details = ""+num_months+" "+hashTable.get("global_txtLabel_monthAt")+" $"+convertFloatToString(per_month_price)+" "+hashTable.get("global_txtLabel_permonth");
				}
			}
			
			// Week and weekend totals are zeroed so that their rows stay hidden under a monthly
			// plan.
			week_price = 0;
		
			if(num_days>0){
				try{
					per_day_price = Float.parseFloat(rateDetailsVO.getExtraDayRate());
				} catch(Exception e){
					per_day_price = 0;
				}
				
				// Extra days use the separate extra day rate; for example, 3 days at 45.50 gives
				// 136.50.
				day_price = per_day_price * num_days;
				if(day_price > 0)
				{
					if(num_days>1)
					{
						day_price_details = ""+num_days+" "+hashTable.get("global_txtLabel_daysAt")+" $"+convertFloatToString(per_day_price)+" "+hashTable.get("global_txtLabel_perday");
					} else {
						day_price_details = ""+num_days+" "+hashTable.get("global_txtLabel_dayAt")+" $"+convertFloatToString(per_day_price)+" "+hashTable.get("global_txtLabel_perday");
					}
				}
			}
			
			weekend_price = 0;
			
			if(num_hours>0){
				try{
					per_hour_price = Float.parseFloat(rateDetailsVO.getExtraHourRate());
				} catch(Exception e){
					per_hour_price = 0;
				}
				
				// Extra hours use the extra hour rate; for example, 3 hours at 12.00 gives 36.00
				// and the plural hours label.
				hour_price = per_hour_price * num_hours;
				if(hour_price > 0 )
				{
					if(num_hours>1)
					{
						hour_price_details = ""+num_hours+" "+hashTable.get("global_txtLabel_hoursAt")+" $"+convertFloatToString(per_hour_price)+" "+hashTable.get("global_txtLabel_perhour");
					} else {
						hour_price_details = ""+num_hours+" "+hashTable.get("global_txtLabel_hourAt")+" $"+convertFloatToString(per_hour_price)+" "+hashTable.get("global_txtLabel_perhour");
					}
				}
			}
		} else if(rateDetailsVO.getRatePlan().equalsIgnoreCase(CarRatePlans.PLAN_WEEK)){
			// Weekly plan: the month total is zeroed and the car rate is the per-week price.
			month_price = 0;
			
			try{
				per_week_price = Float.parseFloat(rateDetailsVO.getCarRate());	
			} catch(Exception e){
				per_week_price = 0;
			}
			
			// Example: 2 weeks at 199.99 give 399.98 with the plural weeks label.
			week_price = per_week_price * num_weeks;
			if(week_price > 0 )
			{
				if(num_weeks>1)
				{
					week_price_details = ""+num_weeks+" "+hashTable.get("global_txtLabel_weeksAt")+" $"+convertFloatToString(per_week_price)+" "+hashTable.get("global_txtLabel_perweek");
				} else {
					week_price_details = ""+num_weeks+" "+hashTable.get("global_txtLabel_weekAt")+" $"+convertFloatToString(per_week_price)+" "+hashTable.get("global_txtLabel_perweek");
				}
			}
			
			if(num_days>0){
				try{
					per_day_price = Float.parseFloat(rateDetailsVO.getExtraDayRate());
				} catch(Exception e){
					per_day_price = 0;
				}
				
				day_price = per_day_price * num_days;
				if(day_price > 0)
				{
					if(num_days>1)
					{
						day_price_details = ""+num_days+" "+hashTable.get("global_txtLabel_daysAt")+" $"+convertFloatToString(per_day_price)+" "+hashTable.get("global_txtLabel_perday");
					} else {
						day_price_details = ""+num_days+" "+hashTable.get("global_txtLabel_dayAt")+" $"+convertFloatToString(per_day_price)+" "+hashTable.get("global_txtLabel_perday");
					}
				}
			}
			
			
			weekend_price = 0;
			
			if(num_hours>0){
				try{
					per_hour_price = Float.parseFloat(rateDetailsVO.getExtraHourRate());
				} catch(Exception e){
					per_hour_price = 0;
				}
				
				hour_price = per_hour_price * num_hours;
				if(hour_price > 0 )
				{
					if(num_hours>1)
					{
						hour_price_details = ""+num_hours+" "+hashTable.get("global_txtLabel_hoursAt")+" $"+convertFloatToString(per_hour_price)+" "+hashTable.get("global_txtLabel_perhour");
					} else {
						hour_price_details = ""+num_hours+" "+hashTable.get("global_txtLabel_hourAt")+" $"+convertFloatToString(per_hour_price)+" "+hashTable.get("global_txtLabel_perhour");
					}
				}
			}
		}else if(rateDetailsVO.getRatePlan().equalsIgnoreCase(CarRatePlans.PLAN_DAILY)){
			// Daily plan: the month, week and weekend totals are zeroed so that only the day and
			// hour rows can show.
			month_price = 0;
			week_price = 0;
			weekend_price = 0;
							
			try{
				per_day_price = Float.parseFloat(rateDetailsVO.getCarRate());
			} catch(Exception e){
				per_day_price = 0;
			}
			
			// Under the daily plan the car rate itself is the per-day price, so 4 days at 40.00
			// give 160.00; the other plans price days with the extra day rate instead.
			day_price = per_day_price * num_days;
			if(day_price > 0)
			{
				if(num_days>1)
				{
					day_price_details = ""+num_days+" "+hashTable.get("global_txtLabel_daysAt")+" $"+convertFloatToString(per_day_price)+" "+hashTable.get("global_txtLabel_perday");
				} else {
					day_price_details = ""+num_days+" "+hashTable.get("global_txtLabel_dayAt")+" $"+convertFloatToString(per_day_price)+" "+hashTable.get("global_txtLabel_perday");
				}
			}
			
			if(num_hours>0){
				try{
					per_hour_price = Float.parseFloat(rateDetailsVO.getExtraHourRate());
				} catch(Exception e){
					per_hour_price = 0;
				}
					
				hour_price = per_hour_price * num_hours;
				if(hour_price > 0 )
				{
					if(num_hours>1)
					{
						hour_price_details = ""+num_hours+" "+hashTable.get("global_txtLabel_hoursAt")+" $"+convertFloatToString(per_hour_price)+" "+hashTable.get("global_txtLabel_perhour");
					} else {
						hour_price_details = ""+num_hours+" "+hashTable.get("global_txtLabel_hourAt")+" $"+convertFloatToString(per_hour_price)+" "+hashTable.get("global_txtLabel_perhour");
					}
				}
			}				
		} else if(rateDetailsVO.getRatePlan().equalsIgnoreCase(CarRatePlans.PLAN_WEEKEND)){
			// Weekend plan: the month, week and day totals are cleared, weekends are priced with
			// the car rate, and extra days and hours are then added as in the other plans.
			month_price = 0;
			week_price = 0;
			day_price = 0;
			try{
				per_weekend_price = Float.parseFloat(rateDetailsVO.getCarRate());
			} catch(Exception e){
				per_weekend_price = 0;
			}
			
			// Example: 2 weekends at 89.00 give 178.00.
			weekend_price = per_weekend_price * num_weekends;
			if(weekend_price > 0 )
			{
				if(num_weekends>1)
				{
					weekend_price_details = ""+num_weekends+" "+hashTable.get("global_txtLabel_weekendsAt")+" $"+convertFloatToString(per_weekend_price)+" "+hashTable.get("global_txtLabel_perday");
				} else {
					weekend_price_details = ""+num_weekends+" "+hashTable.get("global_txtLabel_weekendAt")+" $"+convertFloatToString(per_weekend_price)+" "+hashTable.get("global_txtLabel_perday");
				}				
			}
			
			if(num_days>0){
				try{
					per_day_price = Float.parseFloat(rateDetailsVO.getExtraDayRate());
				} catch(Exception e){
					per_day_price = 0;
				}
					
				day_price = per_day_price * num_days;
				if(day_price > 0 )
				{
					if(num_days>1)
					{
						day_price_details = ""+num_days+" days at $"+convertFloatToString(per_day_price)+" per day";
					} else {
						day_price_details = ""+num_days+" day at $"+convertFloatToString(per_day_price)+" per day";
					}
				}
			}
			
			if(num_hours>0){
				try{
					per_hour_price = Float.parseFloat(rateDetailsVO.getExtraHourRate());
				} catch(Exception e){
					per_hour_price = 0;
				}
					
				hour_price = per_hour_price * num_hours;
				if(hour_price > 0 )
				{
					if(num_hours>1)
					{
						hour_price_details = ""+num_hours+" "+hashTable.get("global_txtLabel_hoursAt")+" $"+convertFloatToString(per_hour_price)+" "+hashTable.get("global_txtLabel_perhour");
					} else {
						hour_price_details = ""+num_hours+" "+hashTable.get("global_txtLabel_hourAt")+" $"+convertFloatToString(per_hour_price)+" "+hashTable.get("global_txtLabel_perhour");
					}
				}
			}	
		}
	}
	
	/**
	 * Computes the subtotal, the shown discount and the amount payable from the fields filled by
	 * the compute step, then updates every price row and its visibility. Nothing is parsed here,
	 * so toggling insurance or applying a discount only needs this call.
	 */
	void showTotalCharge(){
		
		float total = 0;
		if(isShareAppDiscountApplied)
		{
			// With a discount applied, the coupon comes off both the subtotal and the booking
			// amount and is added to the shown discount. Estimated 200, fee 10, initial discount 4
			// and coupon 6 give a subtotal of 200, a discount of 10 and, from a booking amount of
			// 50, a payable of 44.
			total = estimated_total + transactionFee - initialDiscount - promoCodeDiscountAmount;
			final_amount_payable = initial_amount_payable - promoCodeDiscountAmount;
			total_dicount = initialDiscount + promoCodeDiscountAmount;
		} else {
			// Without a discount applied, only the server's initial discount counts: the same
			// figures give a subtotal of 206, a discount of 4 and a payable of 50.
			total = estimated_total + transactionFee - initialDiscount;
			final_amount_payable = initial_amount_payable;
			total_dicount = initialDiscount;
		}
		
		
		// Rental-period mode shows one base rental line in the month row, labelled with the base
		// rental text.
		if(isRentalPreiod)
		{
			tvMonthPriceLabel.setText(hashTable.get("car_priceScreen_txtLabel_baseRental"));
			tvMonthPriceAmount.setText("$"+convertFloatToString(base_price));
		}
		else
		{
			// Each row shows only when its line total is positive, so a row whose count or rate
			// was 0 stays hidden.
			if(month_price>0){
				tvMonthPriceLabel.setText(month_price_details);
				tvMonthPriceAmount.setText("$"+convertFloatToString(month_price));
				ll_month_details.setVisibility(View.VISIBLE);
			}else{
				ll_month_details.setVisibility(View.GONE);
			}
			
			if(week_price>0){
				tvWeekPriceLabel.setText(week_price_details);
				tvWeekPriceAmount.setText("$"+convertFloatToString(week_price));
				ll_week_details.setVisibility(View.VISIBLE);
			}else{
				ll_week_details.setVisibility(View.GONE);
			}
			if(weekend_price>0){
				tvWeekendPriceLabel.setText(weekend_price_details);
				tvWeekendPriceAmount.setText("$"+convertFloatToString(weekend_price));
				ll_weekend_details.setVisibility(View.VISIBLE);
			}else{
				ll_weekend_details.setVisibility(View.GONE);
			}
			
			if(day_price>0){
				tvDayPriceLabel.setText(day_price_details);
				tvDayPriceAmount.setText("$"+convertFloatToString(day_price));
				ll_day_details.setVisibility(View.VISIBLE);
			}else{
				ll_day_details.setVisibility(View.GONE);
			}
			
			
			if(hour_price>0){
				tvHrPriceLabel.setText(hour_price_details);
				tvHrPriceAmount.setText("$"+convertFloatToString(hour_price));
				ll_hour_details.setVisibility(View.VISIBLE);
			}else{
				ll_hour_details.setVisibility(View.GONE);
			}				
		}		
	
		// The estimated total and drop-off charge are shown as parsed; the drop-off row appears
		// only for a positive charge.
		tvEst_TotalAmount.setText("$"+convertFloatToString(estimated_total));
				
		tvDropoffAmount.setText("$"+convertFloatToString(dropoff));
		if(dropoff > 0) ll_Est_Dropoff.setVisibility(View.VISIBLE);
		else ll_Est_Dropoff.setVisibility(View.GONE);	
		
		tvTaxesSurchargeAmount.setText("$"+convertFloatToString(tax_surcharge));
		// A zero tax hides the tax row and also the month row, the line break and the drop-off
		// row, overriding the choices made above. In rental-period mode with no tax, the base
		// rental line disappears too.
		if(tax_surcharge == 0)
		{
			rl_tax_Layout.setVisibility(View.GONE);
			ll_month_details.setVisibility(View.GONE);
			ll_Line_Break.setVisibility(View.GONE);
			ll_Est_Dropoff.setVisibility(View.GONE);
		}
		
		// Chosen insurance is added to the subtotal: 206 plus insurance of 30 gives 236.
		if(isInsuranceSelected){
			ll_Insurance_Details.setVisibility(View.VISIBLE);
			tvInsuranceFeeAmount.setText("$"+convertFloatToString(insurance_total));
			total = total + insurance_total;
		} else {
			
			// Declined insurance is taken out of the booking amount, floored at 0: a payable of 50
			// with insurance of 30 leaves 20, and a payable of 20 with insurance of 30 leaves 0.
			if(final_amount_payable >= insurance_total) final_amount_payable = final_amount_payable - insurance_total;
			else final_amount_payable = 0;
			ll_Insurance_Details.setVisibility(View.GONE);
		}
		
		tvTransactionFeeAmount.setText("$"+convertFloatToString(transactionFee));
		
		// The discount value is positive, so it is shown after a minus sign, and its row appears
		// only when the discount is above 0.
		tvDiscountAmount.setText("-$"+convertFloatToString(total_dicount));
			
		if(total_dicount > 0)ll_discount_details.setVisibility(View.VISIBLE);
		else ll_discount_details.setVisibility(View.GONE);
	
		tvSubTotalAmount.setText("$"+convertFloatToString(total));				
		tvPayTotalAmount.setText("$"+convertFloatToString(final_amount_payable));
		
		// Kept for onMainMenuClicked, which sends it on as the total product price.
		total_productPrice = total;
	}
	
	/**
	 * Formats with two decimals in the device's default locale; for example, 12.5 gives 12.50. The
	 * amounts on screen and the discount sent at booking go through it.
	 */
	private String convertFloatToString(float num)
	{
		return String.format("%.2f", num);
	}
	
	/**
	 * Copies the user's choices, and the figures last computed by showTotalCharge, into the
	 * booking parameters held by the response object. It then pushes the driver details screen
	 * with that same object, so the later steps see these values. It relies on showTotalCharge
	 * having run since the last change.
	 */
	protected void onMainMenuClicked() {
		super.onMainMenuClicked();
		
		vehicleLocationAndRateDetailsRSVO.getCarBookingParamSO().setIsInsuranceRequired(isInsuranceSelected);
		vehicleLocationAndRateDetailsRSVO.getCarBookingParamSO().setDiscountCouponLocatorKey(discountCouponLocatorKey);
		vehicleLocationAndRateDetailsRSVO.getCarBookingParamSO().setCouponCode(promoCode);
		// Sent as the combined discount shown in the totals.
		vehicleLocationAndRateDetailsRSVO.getCarBookingParamSO().setTotalDiscount(convertFloatToString(total_dicount));
		vehicleLocationAndRateDetailsRSVO.getCarBookingParamSO().setTotalAmountPayable(final_amount_payable);
		vehicleLocationAndRateDetailsRSVO.getCarBookingParamSO().setTotalInsurance(insurance_total);
		vehicleLocationAndRateDetailsRSVO.getCarBookingParamSO().setTotalProductPrice(total_productPrice);
		
		CarDriverDetailsScreen carDriverDetailsScreen = new CarDriverDetailsScreen();
		AbstractMediator.pushScreenWithHelpMenu(this,carDriverDetailsScreen,SCREEN_WITH_HELP_MENU,hashTable.get("travelersDetailsScreen_txtLabel_driverDetail"),hashTable.get("global_menuLabel_continue"),
				hashTable.get("travelersDetailsScreen_txtLabel_driverDetail"),false,hashTable.get("global_buttonText_back"),vehicleLocationAndRateDetailsRSVO);
		KahunaAnalytics.trackEvent("car_book_step2_driver_details");
	}
	/**
	 * Requests the fixed share-app coupon for this car's contract id and locator key. The discount
	 * is applied only after the share options screen reports success to onActivityResult.
	 */
	void manageShareApp()
	{
		PromoCouponSO couponCodeSO = new PromoCouponSO();
		couponCodeSO.setContractId(vehicleLocationAndRateDetailsRSVO.getCarDetailsSO().getRateVO().getID());
		couponCodeSO.setContractLocatorKey(vehicleLocationAndRateDetailsRSVO.getCarDetailsSO().getContractLocatorKey());
		couponCodeSO.setCouponCode("CAR15");
		
		// promoCode is set before the request; the task's failure paths reset it to empty.
		promoCode = "CAR15";		
		// Without a network, a message popup is shown and no request is sent.
		if(DeviceInfoManager.isNetworkAvailable(instance)){
			new clsShareApp().execute(couponCodeSO);
		} else {
			AbstractMediator.showPopupForMessageDisplay(instance,hashTable.get("global_screentitle_cheapoair"),hashTable.get("base_httpRequest_errorMsg_101"),hashTable.get("global_alertText_Ok"));
		}
	}
	
	/**
	 * Shows a non-cancelable dialog with a text field for a promo code. A non-blank entry is
	 * trimmed and sent to the coupon service by clsCouponCode; a blank one leads to
	 * validateCouponCode, which reopens this dialog.
	 */
	void manageCouponCode()
	{	
		LayoutInflater factory = LayoutInflater.from(instance);
		 final View promocode_input_screen = factory.inflate(R.layout.base_promocode_input, null);
		 final AlertDialog.Builder alert = new AlertDialog.Builder(instance);   
		 alert.setTitle(hashTable.get("priceSummaryScreen_infoHeading_promoCode")); 
		 alert.setMessage(hashTable.get("priceSummaryScreen_infoText_havePromoCode"));  
		 
		 alert.setView(promocode_input_screen);	   
		 alert.setCancelable(false);
		 
		 final EditText input = (EditText) promocode_input_screen.findViewById(R.id.edittext_promocode); 
		
		 alert.setPositiveButton(hashTable.get("global_menuLabel_submit"), new DialogInterface.OnClickListener() {  
			 public void onClick(DialogInterface dialog, int whichButton) {  
				 
				 // Input made only of whitespace counts as blank.
				 if(input.getEditableText().toString()!=null && input.getEditableText().toString().trim().length() > 0)
				 {				
					PromoCouponSO couponCodeSO = new PromoCouponSO();
					couponCodeSO.setContractId(vehicleLocationAndRateDetailsRSVO.getCarDetailsSO().getRateVO().getID());
					couponCodeSO.setContractLocatorKey(vehicleLocationAndRateDetailsRSVO.getCarDetailsSO().getContractLocatorKey());
					couponCodeSO.setCouponCode(input.getEditableText().toString().trim());
					
					// Stored before the reply arrives, so the booking parameters carry the code;
					// the failure paths in clsCouponCode reset it.
					promoCode = input.getEditableText().toString().trim();
					
					if(DeviceInfoManager.isNetworkAvailable(instance)){
						
						new clsCouponCode().execute(couponCodeSO);
					} else {
						AbstractMediator.showPopupForMessageDisplay(instance,hashTable.get("global_screentitle_cheapoair"),hashTable.get("base_httpRequest_errorMsg_101"),hashTable.get("global_alertText_Ok"));
					}					 
				 } else {
					 validateCouponCode(instance,hashTable.get("priceSummaryScreen_infoHeading_promoCode"),hashTable.get("priceSummaryScreen_infoText_enterPromoCode"),hashTable.get("global_alertText_Ok"));
				 }				
			 }  
		 }); 
		 
		 // Cancel only closes the dialog and leaves the coupon state as it was.
		 alert.setNegativeButton(hashTable.get("baseScreen_btntxt_cancel"),  
		 new DialogInterface.OnClickListener() {  
		   public void onClick(DialogInterface dialog, int whichButton) {  
		   }  
		 });  		
		 alert.show();
	}
	
	
	/**
	 * Shows a non-cancelable message whose only button reopens the promo code dialog, so a blank
	 * entry loops back until the user enters a code or cancels the input dialog.
	 */
	public void validateCouponCode(Context context,String title,String message,String buttonText)
	 {
	 AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
	 alertDialog.setInverseBackgroundForced(true);
	 alertDialog.setCancelable(false);
	  
	 // Setting Dialog Title
	 alertDialog.setTitle(title); 
	  
	    // Setting Dialog Message
	 alertDialog.setMessage(message);
	  
	    // On pressing the button, ask for the promo code again
	 alertDialog.setNegativeButton(buttonText, new DialogInterface.OnClickListener() {
	     // Reopening from here builds a new input dialog each time rather than reusing the earlier
	     // one.
	     public void onClick(DialogInterface dialog, int which) {
	         manageCouponCode();
	     }
	 });
	  
	    // Showing Alert Message
	    alertDialog.show();
	 }

	/**
	 * Fills the fixed labels from hashTable, so it must run after onCreate has loaded it.
	 */
	private void initScreenData() {
		tvTrvlInsuranceSampletext.setText(hashTable.get("car_priceScreen_txtLabel_insuranceSampleTxt"));
		tvTrvlInsuranceLabel.setText(hashTable.get("car_priceScreen_imageLabel_carInsurance"));
		learn_moreinscurence_icon.setText(hashTable.get("global_buttonText_learnMore"));
		tvLabelRateDetails.setText(hashTable.get("car_priceScreen_imageLabel_rateDetail"));
		tvRatePlan.setText(hashTable.get("global_screenTitle_ratePlan"));
		additionalRateInfo.setText(hashTable.get("car_priceScreen_txtLabel_addlRateInfo"));
		tvTaxesSurchargeLabel.setText(hashTable.get("car_priceScreen_txtLabel_tax"));
		tvTransactionFeeLabel.setText(hashTable.get("car_priceScreen_txtLabel_transFee"));
		tvInsuranceFeeLabel.setText(hashTable.get("car_priceScreen_txtLabel_insuranceFee"));
		tvDiscountLabel.setText(hashTable.get("priceSummaryScreen_screenText_instantDiscountPromo"));
		tvSubTotalLabel.setText(hashTable.get("car_priceScreen_txtLabel_subTotal"));
		tvEst_TotalLabel.setText(hashTable.get("car_priceScreen_txtLabel_estTotal"));
		tvPayamountLabel.setText(hashTable.get("car_priceScreen_txtLabel_amountPayable"));
		tv_rental_notice_header.setText(hashTable.get("car_priceScreen_txtLabel_rentalNotice"));
		
		// The promo label reads as an apply-promo prompt or a share-app prompt depending on the
		// same preference the click handler checks; the share-app discount label is blank in the
		// promo flow.
		if(!AppPreference.getAppPreference(instance, "app_with_share_feature", false))
		{
			tvPromoCode.setText(hashTable.get("priceSummaryScreen_btnText_applyPromoCode"));;
			tvShareAppLabelDiscount.setText("");
		} else 
		{
			tvPromoCode.setText(hashTable.get("priceSummaryScreen_btnText_shareApp"));;
			tvShareAppLabelDiscount.setText(hashTable.get("priceSummaryScreen_label_shareApp_discount")+" ");			
		}
	}
	
	/**
	 * Handles the return from the share options screen. For that request code, a returned discount
	 * amount replaces promoCodeDiscountAmount, but only the two success codes set
	 * isShareAppDiscountApplied and redraw. Other results clear the coupon code and locator key,
	 * so the stored amount is left out of the totals.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		
		if(requestCode == REQUEST_CODE_FOR_SHARE_APP_OPTIONS)
		{
			if(intent!=null)
			 {
				 // The returned data must sit under INIT_DATA; a non-numeric amount would make
				 // parseFloat throw.
				 ShareAppTotalPromotionalDiscountSO shareAppTotalPromotionalDiscountSO =(ShareAppTotalPromotionalDiscountSO) intent.getExtras().getSerializable("INIT_DATA");
				 		String temp = shareAppTotalPromotionalDiscountSO.getCouponCodeDiscountAmount();
				 		if(temp!= null && temp.length() > 0)
				 		{
				 			promoCodeDiscountAmount = Float.parseFloat(temp); 
				 		}
				
			 }
			// Codes 100 and 200 both count as success; only the analytics label differs between
			// them.
			if(resultCode == RESPONSE_CODE_SHARE_APP_VIA_EMAIL_SUCCESSFULL || resultCode == RESPONSE_CODE_SHARE_APP_VIA_FACEBOOK_SUCCESSFULL)
			{
				//hide promo code and share app text views
				tvPromoCode.setVisibility(View.GONE);
				tvShareAppLabelDiscount.setVisibility(View.GONE);
				// Setting the flag before redrawing makes showTotalCharge subtract the coupon, and
				// onResume keeps the promo views hidden while the flag stays true.
				isShareAppDiscountApplied = true;
				showTotalCharge();
				//Google Analytics 			
			        
				if (resultCode == RESPONSE_CODE_SHARE_APP_VIA_EMAIL_SUCCESSFULL) {
					AnalyticsTrackingUtility.generateGAEvent("Car Shared App Via Email",
							"AB TEST", 0L);

				} else if (resultCode == RESPONSE_CODE_SHARE_APP_VIA_FACEBOOK_SUCCESSFULL) {
					AnalyticsTrackingUtility.generateGAEvent("Car Shared App Via FB",
							"AB TEST", 0L);
				}
				
			} else
			{
				// A cancelled or failed share drops the coupon, so nothing is booked with it.
				discountCouponLocatorKey = "";
				promoDiscount = "0";
				promoCode = "";		
			}			
			
		} else
		{
			// Results for any other request code also clear the coupon state.
			discountCouponLocatorKey = "";
			promoDiscount = "0";
			promoCode = "";
		}
	}
		/**
		 * Set by parseServerResponse when parsing throws; the coupon tasks read it to decide
		 * whether a failed reply gets a parse-error popup.
		 */
		public boolean errorWithParsing = false;
		/**
		 * Parses an XML reply with the given SAX handler, which collects the result in its own
		 * fields and in domainBase, then returns the error-code check on domainBase. Any exception
		 * during setup or parsing is printed, sets errorWithParsing and returns false.
		 */
		public boolean parseServerResponse(String response,BaseParser parser) {
			boolean isValidServiceResponse = false;
			
			try {
					SAXParserFactory factory = SAXParserFactory.newInstance();
					SAXParser saxParser = factory.newSAXParser();
					XMLReader xmlReader = saxParser.getXMLReader();
					// Do not resolve external entities in server responses
					try {
						xmlReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
						xmlReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
					} catch (Exception featureException) {
						// Parser does not support these features
					}
					xmlReader.setContentHandler(parser);
					InputSource inStream = new InputSource();
					inStream.setCharacterStream(new StringReader(response));
					xmlReader.parse(inStream);
					// Reached only when parsing finished without an exception, so the check sees a
					// fully built result.
					isValidServiceResponse = checkServiceResponseSanity(parser.domainBase);
		   
				} catch (Exception e) {
					e.printStackTrace();
					errorWithParsing = true;
				}
				
				return isValidServiceResponse;
			}
		
		/**
		 * Treats error codes 100 and 101, matched as text ignoring case, as failures: it shows the
		 * server's error description in a popup and returns false. A null object, a missing error
		 * report, a null code or any other code returns true.
		 */
		public boolean checkServiceResponseSanity(DomainBase responseObject){
			boolean isValidServiceResponse = true;
			if(responseObject!=null && responseObject.errorReportVO != null && responseObject.errorReportVO.getErrorCode()!=null 
				&& responseObject.errorReportVO.getErrorCode().equalsIgnoreCase("101"))
			{
				AbstractMediator.showPopupForMessageDisplay(instance,hashTable.get("global_screentitle_cheapoair"),responseObject.errorReportVO.getErrorDescription(),hashTable.get("global_alertText_Ok"));
				isValidServiceResponse = false;
			}else if(responseObject!=null && responseObject.errorReportVO != null && responseObject.errorReportVO.getErrorCode()!=null 
					&& responseObject.errorReportVO.getErrorCode().equalsIgnoreCase("100")){
				AbstractMediator.showPopupForMessageDisplay(instance,hashTable.get("global_screentitle_cheapoair"),responseObject.errorReportVO.getErrorDescription(),hashTable.get("global_alertText_Ok"));
				isValidServiceResponse = false;
			}
			return isValidServiceResponse;
		}

		/**
		 * Sends a typed promo code to the car service off the UI thread, with a non-cancelable
		 * progress dialog shown meanwhile. Back on the UI thread it dismisses the dialog, parses
		 * the reply, and either offers the capped discount in an Apply or Cancel dialog or
		 * explains why no discount applies.
		 */
		private class clsCouponCode extends AsyncTask<PromoCouponSO, Void, String>{
			CustomProgressDialog dialog;
			  
			@Override
			protected void onPreExecute() {
				super.onPreExecute();	
			    try{
			      // A failure while building or showing the dialog is swallowed, so the request
			      // still runs without a progress dialog.
			      dialog = new CustomProgressDialog(instance);
			      dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			      dialog.setMessage(hashTable.get("priceSummaryScreen_loadingMsg_gettingDiscount"));
			      dialog.setCancelable(false);	      
			      dialog.show();
			     }catch(Exception e){
			      
			     }
			  }
			
			@Override
			protected String doInBackground(PromoCouponSO... params) {
				String result = "";
				
				PromoCouponSO couponCodeSO = params[0];			
				CarService carService = new CarService();
				// Runs on the background thread and returns only the reply text; all screen state
				// is changed later, in onPostExecute.
				result = carService.applyCouponCode(instance,couponCodeSO.getContractLocatorKey(),couponCodeSO.getContractId(),couponCodeSO.getCouponCode());					
				
				return result;
			}
			
			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				   // The dialog is dismissed before parsing so that any popup below appears
				   // without the progress dialog over it.
				   if(dialog != null && dialog.isShowing())
				     {
				      try{
				        dialog.dismiss();
				        dialog = null;
				       }catch(Exception e){
				        
				       }
				     }	
				// A null reply ends the task with no message and no change of state.
				if(result != null && result != "")
				{
					CarPromoCouponParser couponCodeParser = new CarPromoCouponParser();
					
					if(parseServerResponse(result,couponCodeParser))
					{
						// A reply counts as a discount only when the applied amount, locator key
						// and message are all present; otherwise an error report gets a generic
						// already-discounted message.
						if(couponCodeParser.vehicleDiscountCouponRSVO!=null && couponCodeParser.vehicleDiscountCouponRSVO.getAppliedDiscount() !=null && couponCodeParser.vehicleDiscountCouponRSVO.getDiscountCouponLocatorKey()!=null && couponCodeParser.vehicleDiscountCouponRSVO.getMessage() !=null)
						{
							// The amount is taken as a magnitude, so -8.00 and 8.00 both give 8.
							promoCodeDiscountAmount = Float.parseFloat(couponCodeParser.vehicleDiscountCouponRSVO.getAppliedDiscount());
							if(promoCodeDiscountAmount < 0)promoCodeDiscountAmount =promoCodeDiscountAmount * -1;
							discountCouponLocatorKey = couponCodeParser.vehicleDiscountCouponRSVO.getDiscountCouponLocatorKey();
							
							// A zero amount shows the server's message and clears the code and
							// locator key.
							if(promoCodeDiscountAmount == 0)
							{
								AbstractMediator.showPopupForMessageDisplay(instance,hashTable.get("priceSummaryScreen_infoText_promoCodeError"), couponCodeParser.vehicleDiscountCouponRSVO.getMessage(), hashTable.get("global_alertText_Ok"));
								discountCouponLocatorKey = "";
								promoDiscount = "0";
								promoCode = "";
							} else {
								// Caps the coupon so that coupon plus initial discount is not more
								// than the transaction fee. Example: fee 10, initial discount 4,
								// coupon 8 gives 12 > 10, so the coupon becomes 10 - 4 = 6. When
								// the initial discount already equals or exceeds the fee, the coupon becomes
								// 0 and the "already discounted" popup follows.
								if(promoCodeDiscountAmount+initialDiscount > transactionFee) promoCodeDiscountAmount = Math.max(0, transactionFee - initialDiscount);
								
								// A cap down to 0 means no room is left under the transaction fee,
								// so no Apply dialog is offered.
								if(promoCodeDiscountAmount == 0)
								{
									AbstractMediator.showPopupForMessageDisplay(instance,hashTable.get("global_screentitle_cheapoair"), "This Car has already been discounted and no other discounts are available.", hashTable.get("global_alertText_Ok"));
								} else {
									//show use discount copoun code popup							
									final AlertDialog.Builder alertDialog = new AlertDialog.Builder(instance);
									 alertDialog.setInverseBackgroundForced(true);
									 alertDialog.setCancelable(false);
									  
									 // Setting Dialog Title
									 alertDialog.setTitle(hashTable.get("priceSummaryScreen_infoHeading_discount")); 
									  
									    // Setting Dialog Message
									 		alertDialog.setMessage("$"+convertFloatToString(promoCodeDiscountAmount));
									  
									    // On pressing the cancel button
									 alertDialog.setNegativeButton(hashTable.get("baseScreen_btntxt_cancel"), new DialogInterface.OnClickListener() {
									     public void onClick(DialogInterface dialog, int which) {
									         discountCouponLocatorKey = "";
									 		promoDiscount = "0";
									 		promoCode = "";
									     }
									 });
									 alertDialog.setPositiveButton(hashTable.get("priceSummaryScreen_btnText_apply"), new DialogInterface.OnClickListener() {
									     public void onClick(DialogInterface dialog, int which) {
									         isShareAppDiscountApplied = true;
									         showTotalCharge();
									     }
									 });
									  
									    // Showing Alert Message
									 alertDialog.show();
								}	
							}				
						} else if(couponCodeParser.errorReportVO!=null){							
							// There is no usable discount, but the server reported an error, so
							// the same already-discounted message is shown.
							AbstractMediator.showPopupForMessageDisplay(instance,hashTable.get("global_screentitle_cheapoair"), "This Car has already been discounted and no other discounts are available.", hashTable.get("global_alertText_Ok"));
						}
					} else {
						// A sanity failure already showed its own popup in
						// checkServiceResponseSanity, so the popup here appears only after a parse
						// exception; both cases clear the coupon state.
						if(errorWithParsing)AbstractMediator.showPopupForMessageDisplay(instance,hashTable.get("priceSummaryScreen_infoText_promoCodeError"), "Promo code not found, please provide a valid coupon code.", hashTable.get("global_alertText_Ok"));
						discountCouponLocatorKey = "";
						promoDiscount = "0";
						promoCode = "";
					}
					
				}
			}
		}
		
		/**
		 * Makes the same coupon request as clsCouponCode, but for the fixed share-app code. A
		 * positive, capped amount opens the share options screen instead of an Apply dialog, and
		 * isShareAppDiscountApplied is set later in onActivityResult. The progress dialog is
		 * dismissed at the end, after any popup or screen push.
		 */
		private class clsShareApp extends AsyncTask<PromoCouponSO, Void, String>{
			CustomProgressDialog dialog;
			  
			@Override
			protected void onPreExecute() {
				super.onPreExecute();	
			    try{
			      dialog = new CustomProgressDialog(instance);
			      dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			      dialog.setMessage(hashTable.get("priceSummaryScreen_loadingMsg_gettingDiscount"));
			      dialog.setCancelable(false);	      
			      dialog.show();
			     }catch(Exception e){
			      
			     }
			  }
			
			@Override
			protected String doInBackground(PromoCouponSO... params) {
				String result = "";
				
				PromoCouponSO couponCodeSO = params[0];			
				CarService carService = new CarService();
				
				result = carService.applyCouponCode(instance,couponCodeSO.getContractLocatorKey(),couponCodeSO.getContractId(),couponCodeSO.getCouponCode());
				ServiceUtilityFunctions.drawXml(result, "car_coupon.xml");
				
				return result;
			}
			
			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);									
				if(result != null && result != "")
				{
					CarPromoCouponParser couponCodeParser = new CarPromoCouponParser();
					
					if(parseServerResponse(result,couponCodeParser))
					{
						if(couponCodeParser.vehicleDiscountCouponRSVO!=null && couponCodeParser.vehicleDiscountCouponRSVO.getAppliedDiscount() !=null && couponCodeParser.vehicleDiscountCouponRSVO.getDiscountCouponLocatorKey()!=null && couponCodeParser.vehicleDiscountCouponRSVO.getMessage() !=null)
						{
							// The amount is taken as a magnitude, as in clsCouponCode.
							promoCodeDiscountAmount = Float.parseFloat(couponCodeParser.vehicleDiscountCouponRSVO.getAppliedDiscount());
							if(promoCodeDiscountAmount < 0)promoCodeDiscountAmount =promoCodeDiscountAmount * -1;
							discountCouponLocatorKey = couponCodeParser.vehicleDiscountCouponRSVO.getDiscountCouponLocatorKey();
							
							if(promoCodeDiscountAmount == 0)
							{
								AbstractMediator.showPopupForMessageDisplay(instance,hashTable.get("global_screentitle_cheapoair"), "This Car has already been discounted and no other discounts are available.", hashTable.get("global_alertText_Ok"));
								discountCouponLocatorKey = "";
								promoDiscount = "0";
								promoCode = "";
							} else {
								// Same fee cap as in clsCouponCode: a fee of 10, an initial
								// discount of 4 and a coupon of 8 leave 6.
								if(promoCodeDiscountAmount+initialDiscount > transactionFee) promoCodeDiscountAmount = Math.max(0, transactionFee - initialDiscount);
								
								if(promoCodeDiscountAmount == 0)
								{
									AbstractMediator.showPopupForMessageDisplay(instance,hashTable.get("global_screentitle_cheapoair"), "This Car has already been discounted and no other discounts are available.", hashTable.get("global_alertText_Ok"));
								} else {
									// check discount amount and show discount option screen
									ShareAppDiscountSO shareAppDiscountSO = new ShareAppDiscountSO();
									// The amount is passed as float text, so 6 becomes 6.0.
									shareAppDiscountSO.setDiscount(promoCodeDiscountAmount+"");
									shareAppDiscountSO.setCouponCodeDiscountAmount(promoCodeDiscountAmount+"");
									shareAppDiscountSO.setProductType("CAR");
									
									ShareAppOptionScreen shareAppOptionScreen = new ShareAppOptionScreen();
									// Passes REQUEST_CODE_FOR_SHARE_APP_OPTIONS, the code that
									// onActivityResult checks before applying or dropping the
									// discount.
									AbstractMediator.pushCompendiumScreen(instance,shareAppOptionScreen,SCREEN_TYPE_COMPENDIUM,
											hashTable.get("share_app_options_heading"),hashTable.get("baseScreen_btntxt_cancel"),
											hashTable.get("share_app_options_heading"),hashTable.get("global_buttonText_back"),
											shareAppDiscountSO,REQUEST_CODE_FOR_SHARE_APP_OPTIONS,"...");
									
								}	
							}				
						} else if(couponCodeParser.errorReportVO!=null){							
							AbstractMediator.showPopupForMessageDisplay(instance,hashTable.get("global_screentitle_cheapoair"), "This Car has already been discounted and no other discounts are available.", hashTable.get("global_alertText_Ok"));
						}
					} else {
						// Only a parse exception gets a popup here, since codes 100 and 101
						// already got one; the coupon state is cleared either way.
						if(errorWithParsing)AbstractMediator.showPopupForMessageDisplay(instance,hashTable.get("global_screentitle_cheapoair"), "This Car has already been discounted and no other discounts are available.", hashTable.get("global_alertText_Ok"));
						discountCouponLocatorKey = "";
						promoDiscount = "0";
						promoCode = "";
					}
					
				}
				
				// Dismissed last here, unlike in clsCouponCode, so the spinner stays up while the
				// reply is handled.
				if(dialog != null && dialog.isShowing())
			     {
			      try{
			        dialog.dismiss();
			        dialog = null;
			       }catch(Exception e){
			        
			       }
			     }	
			}
		}
		
		/**
		 * Saves the discount and insurance state under the keys onCreate reads back. The rate
		 * figures are not saved because onCreate parses them again from the Intent data.
		 */
		@Override
		protected void onSaveInstanceState(Bundle onSavedInstanceState)
		{
			onSavedInstanceState.putBoolean("isShareAppDiscountApplied", isShareAppDiscountApplied);
			onSavedInstanceState.putBoolean("isInsuranceSelected", isInsuranceSelected);
			onSavedInstanceState.putString("promoCode", promoCode);
			onSavedInstanceState.putString("discountCouponLocatorKey", discountCouponLocatorKey);
			onSavedInstanceState.putString("promoDiscount", promoDiscount);
			onSavedInstanceState.putFloat("initialDiscount", initialDiscount);
			onSavedInstanceState.putFloat("promoCodeDiscountAmount", promoCodeDiscountAmount);
			
			super.onSaveInstanceState(onSavedInstanceState);
		}	
	
	/**
	 * Unbinds the drawables under the main layout and drops the references to data, strings and
	 * views. Afterwards any method here that reads them would meet null, so this must run only
	 * after the screen's last use.
	 */
	@Override
	public void dInitMemory() {
		unbindDrawables(findViewById(R.id.car_price_summary_screen_main_layout));
		vehicleLocationAndRateDetailsRSVO = null;
		rateDetailsVO = null;	
		rateOrMileageBreakupVO = null;
		taxesAndFeeDetailsVO = null;
		
		month_price_details = null;
		week_price_details = null;
		day_price_details = null;
		weekend_price_details = null;
		hour_price_details = null;
		
		promoDiscount = null;
		discountCouponLocatorKey = null;
		promoCode = null;
		
		learn_moreinscurence_icon = null;
		tvTrvlInsuranceSampletext = null;
		tvTrvlInsuranceLabel = null;
		additionalRateInfo = null;
		tvRatePlan = null;
		tvLabelRateDetails = null;
		
		tvMonthPriceAmount = null;
		tvMonthPriceLabel = null;
		tvWeekPriceAmount = null;
		tvWeekPriceLabel = null;
		tvWeekendPriceAmount = null;
		tvWeekendPriceLabel = null;
		tvDayPriceAmount = null;
		tvDayPriceLabel = null;
		tvHrPriceAmount = null;
		tvHrPriceLabel = null;
		
		tvTaxesSurchargeAmount = null;
		tvTaxesSurchargeLabel = null;
		tvTransactionFeeAmount = null;
		tvTransactionFeeLabel = null;
		tvInsuranceFeeAmount = null;
		tvInsuranceFeeLabel = null;
		tvDiscountAmount = null;
		tvDiscountLabel = null;
		
		tvEst_TotalAmount = null;
		tvEst_TotalLabel = null;
		tvPayamountLabel = null;
		tvSubTotalLabel = null;
		tvDropoffAmount = null;
		tvPayTotalAmount = null;
		tvSubTotalAmount = null;
		
		tv_rental_notice_header = null;
		tvPromoCode = null;
		
		taxes_fee_info_icon = null;
		btn_rate_plan_info = null;
		rl_tax_Layout = null;
		rl_Insureance_Layout = null;
		ll_week_details = null;
		ll_month_details = null;
		ll_Insurance_Details = null;
		ll_Line_Break = null;
		ll_Est_Dropoff = null;
		ll_discount_details = null;
		ll_hour_details = null;
		ll_day_details = null;
		ll_weekend_details = null;
		
		chekbxInsurance = null;
		content_identifier = null;
		hashTable = null;
	}
	
	

	/**
	 * Rate plan letters matched against getRatePlan, ignoring case, in
	 * preparePriceBreakupAsPerPlan. PLAN_RENTAL has no branch there, so such a plan builds no
	 * per-unit lines.
	 */
	public final class CarRatePlans
	{
		public static final String PLAN_DAILY = "D";
		public static final String PLAN_WEEK = "W";
		public static final String PLAN_WEEKEND = "E";
		public static final String PLAN_MONTH = "M";
		public static final String PLAN_RENTAL = "R";
		
	}
	
	/**
	 * Breakup type texts matched, ignoring case, in showPriceDetailsAndComputeCharges; an entry
	 * whose type is not listed here is skipped. MILAGE_RENTAL_PERIOD with a positive occurrence
	 * switches the screen to a single base rental line.
	 */
	public final class CarMilagePlans
	{
		public static final String MILAGE_DAILY = "Daily";
		public static final String MILAGE_WEEK = "Weekly";
		public static final String MILAGE_WEEKEND = "Week end";
		public static final String MILAGE_MONTH = "Monthly";
		public static final String MILAGE_DAY = "Extra Day";
		public static final String MILAGE_HOUR = "Extra Hour";
		public static final String MILAGE_RENTAL_PERIOD = "Rental Period";
		
	}
	
}
