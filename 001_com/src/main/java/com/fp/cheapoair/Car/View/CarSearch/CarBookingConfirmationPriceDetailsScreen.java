/*
 * Shows the price breakdown of a confirmed car reservation that arrives in the launching Intent,
 * along with its booking number and booking date. onCreate binds the views and takes the
 * reservation's rate details. It then calls showPriceDetailsAndComputeCharges, which parses every
 * amount into float fields and, when the price is split into periods, calls
 * preparePriceBreakupAsPerPlan to build the text of each period line. showTotalCharge then writes
 * those fields into the views and shows or hides each row. Labels come from a localized text table
 * that is loaded once in onCreate and applied in onStart, and the two nested constant classes hold
 * the codes that plans and breakdown entries are matched against.
 */
package com.fp.cheapoair.Car.View.CarSearch;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fp.cheapoair.Base.Mediator.AbstractMediator;
import com.fp.cheapoair.Base.Service.ServiceUtilityFunctions;
import com.fp.cheapoair.Base.View.BookingConfirmationBaseScreen;
import com.fp.cheapoair.Base.View.RetrieveScreenContent;
import com.fp.cheapoair.Car.Domain.CarBooking.CarRatePlanSO;
import com.fp.cheapoair.Car.Domain.CarBooking.VehicleReservationRSVO;
import com.fp.cheapoair.Car.Domain.CarDetails.RateOrMileageBreakupVO;
import com.fp.cheapoair.Car.Domain.CarDetails.VehicleRateOrMileageBreakupVO;
import com.fp.cheapoair.Car.Domain.CarSearch.RateDetailsVO;
import com.fp.cheapoair.R;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Hashtable;

/**
 * The compute and display methods share their state through fields, so showTotalCharge must run
 * after showPriceDetailsAndComputeCharges has filled them.
 */
public class CarBookingConfirmationPriceDetailsScreen extends BookingConfirmationBaseScreen {

	public final static boolean IS_CAR_INSURANCE_ENABLED = true;
	public final static boolean isAdditionalRateInfo=false;
	/**
	 * Set from the reservation in onCreate; it is the source of every amount parsed below and is
	 * handed to the rate-plan screen when its button is clicked.
	 */
	private RateDetailsVO rateDetailsVO;
	private VehicleReservationRSVO reservationRSVO;
	/**
	 * Split of the rental into months, weeks, days, hours and weekends; when it is null or has no
	 * entries, the whole charge is shown as one base-rental amount.
	 */
	private RateOrMileageBreakupVO rateOrMileageBreakupVO;
	private TextView tvRatePlan,tvBookingNumber, tvBookingDate,tvMonthPriceLabel,tvMonthPriceAmount,tvWeekPriceLabel,
	tvWeekPriceAmount,tvDayPriceLabel,tvDayPriceAmount,tvHrPriceLabel,tvHrPriceAmount,tvTaxesSurchargeLabel,
	tvInsuranceFeeLabel,tvTaxesSurchargeAmount,tvTransactionFeeLabel,tvTransactionFeeAmount,
	tvDiscountAmount,tvDiscountLabel,tvEst_TotalAmount,tvEst_TotalLabel,tvDropoffAmount,tvrentalamountLabel,tvPayamountLabel,
	tvInsuranceFeeAmount,tvSubTotalLabel,tvRentalTotalAmount,tvPayTotalAmount,tvSubTotalAmount,tvBookingDateLabel,tvBookingNumberLabel;
	private LinearLayout ll_month_details,ll_Insurance_Details,ll_Est_Dropoff,ll_discount_details,
	ll_hour_details,ll_day_details,ll_week_details;
	private RelativeLayout rl_Tax_Layout;

	/**
	 * Amounts parsed from rateDetailsVO, each falling back to 0 when its text is missing or not a
	 * number; initialDiscount holds the sign-flipped total discount.
	 */
	private float initialDiscount = 0, promoCodeDiscountAmount = 0,dropoff=0,base_price=0,tax_surcharge =0, transactionFee=0,
	insurance_total =0,estimated_total=0,amount_payable=0, rental_amount_payable=0;	
	/**
	 * Line texts of the form count, "at" label, "$" rate and per-unit label, filled only for
	 * periods whose total comes out above zero.
	 */
	private String month_price_details="",week_price_details="",day_price_details="",weekend_price_details="",
	hour_price_details="";
	/**
	 * For each period: a per-unit rate from the rate details, a count from the breakdown, and a
	 * total equal to rate times count.
	 */
	private float per_month_price=0,month_price=0;
	private int num_months=0;
	private float per_week_price=0,week_price=0;
	private int num_weeks=0;
	private float per_day_price=0,day_price=0;
	private int num_days=0,num_days_daily=0;
	private float per_weekend_price=0,weekend_price=0;
	private int num_weekends=0;
	private float per_hour_price=0,hour_price=0;
	private int num_hours=0;
	/**
	 * Localized texts keyed by the identifiers in content_identifier, filled once in onCreate and
	 * read by every method that sets a label.
	 */
	private Hashtable<String, String> hashTable;
	private Button btn_rate_plan_info;
	/**
	 * Keys fetched in one call to RetrieveScreenContent.getContent; this screen reads only some of
	 * them.
	 */
	String[] content_identifier = { "global_textlabel_insurance",
			"travelersDetailsScreen_txtLabel_driverDetail", "global_buttonText_learnMore", 
			"global_alertText_Ok","global_buttonText_back","global_menuLabel_done",
			"global_menuLabel_continue","global_menuLabel_submit","baseScreen_btntxt_cancel",
			"global_screentitle_cheapoair","priceSummaryScreen_infoText_havePromoCode","priceSummaryScreen_infoHeading_discount",
			"priceSummaryScreen_infoHeading_promoCode","priceSummaryScreen_infoText_enterPromoCode","priceSummaryScreen_btnText_apply",
			"priceSummaryScreen_loadingMsg_gettingDiscount","priceSummaryScreen_infoText_promoCodeError","DataCache.BASE_HTTPREQUEST_ERROR101",
			"priceSummaryScreen_screenText_instantDiscountPromo","priceSummaryScreen_btnText_applyPromoCode", 
			"car_priceScreen_imageLabel_carInsurance","car_priceScreen_imageLabel_rateDetail",
			"car_priceScreen_txtLabel_addlRateInfo","car_priceScreen_txtLabel_tax","car_priceScreen_txtLabel_transFee",
			"car_priceScreen_txtLabel_insuranceFee","car_priceScreen_txtLabel_amountPayable","car_priceScreen_txtLabel_subTotal",
			"car_priceScreen_txtLabel_estTotal","car_priceScreen_txtLabel_rentalNotice", "car_priceScreen_txtLabel_insuranceSampleTxt",
			"car_priceScreen_txtLabel_baseRental","car_priceScreen_helpTxt", "global_screenTitle_ratePlan","global_screenTitle_taxDetail",
			"global_txtLabel_perday","global_txtLabel_perhour","global_txtLabel_permonth","global_txtLabel_perweek","global_txtLabel_daysAt",
			"global_txtLabel_dayAt","global_txtLabel_monthsAt","global_txtLabel_monthAt","global_txtLabel_hoursAt","global_txtLabel_hourAt",
			"global_txtLabel_weeksAt","global_txtLabel_weekAt","global_txtLabel_weekendsAt","global_txtLabel_weekendAt",
			"car_priceScreen_txtLabel_tobepaid","global_textLabel_bookingNo", "global_textLabel_bookedOn"};

	/**
	 * True when the price is shown as a single base-rental amount instead of per-period lines.
	 */
	private boolean isRentalPreiod =false;
	/**
	 * Set only when the parsed insurance total is above zero; it decides whether the insurance row
	 * is shown.
	 */
	private boolean isInsuranceSelected = false;
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		// The base class receives the layout id here, so the findViewById calls below can find
		// their views.
		super.onCreate(savedInstanceState,R.layout.car_booking_confirmation_price_details_screen);
		hashTable = RetrieveScreenContent.getContent(content_identifier, this);
		Intent myIntent = getIntent();
		// The reservation is passed under the "INIT_DATA" extra and cast to
		// VehicleReservationRSVO.
		reservationRSVO = (VehicleReservationRSVO) myIntent.getExtras().get("INIT_DATA");		
		tvRatePlan = (TextView)findViewById(R.id.car_prc_tv_rate_plan_label);
		tvMonthPriceLabel = (TextView)findViewById(R.id.car_prc_tv_month_price_label);
		tvMonthPriceAmount = (TextView)findViewById(R.id.car_prc_tv_month_price_amount);		
		tvWeekPriceLabel = (TextView)findViewById(R.id.car_prc_tv_week_price_label);
		tvWeekPriceAmount = (TextView)findViewById(R.id.car_prc_tv_week_price_amount);		
		tvDayPriceLabel = (TextView)findViewById(R.id.car_prc_tv_week_day_label);
		tvDayPriceAmount = (TextView)findViewById(R.id.car_prc_tv_week_day_amount);		
		tvHrPriceLabel = (TextView)findViewById(R.id.car_prc_tv_hr_price_label);
		tvHrPriceAmount = (TextView)findViewById(R.id.car_prc_tv_hr_price_amount);		
		tvDiscountLabel = (TextView)findViewById(R.id.car_prc_tv_discount_label);
		tvDiscountAmount = (TextView)findViewById(R.id.car_prc_tv_discount_amount);		
		tvSubTotalLabel = (TextView)findViewById(R.id.car_prc_tv_sub_Total_Label);
		tvEst_TotalLabel = (TextView)findViewById(R.id.car_prc_tv_estimate_total_label);
		tvEst_TotalAmount = (TextView)findViewById(R.id.car_prc_tv_Est_Total_amount);
		tvDropoffAmount = (TextView)findViewById(R.id.car_prc_tv_dropoff_amount);		
		tvTaxesSurchargeLabel = (TextView)findViewById(R.id.car_prc_tv_tax_fee_label);
		tvTransactionFeeLabel = (TextView)findViewById(R.id.car_prc_tv_trans_fee_label);
		tvInsuranceFeeLabel = (TextView)findViewById(R.id.car_prc_tv_insurance_fee_label);
		tvPayamountLabel =(TextView)findViewById(R.id.car_prc_tv_payable_amnt_label);
		tvrentalamountLabel= (TextView)findViewById(R.id.car_prc_tv_payable_amnt_at_rental_label);
		tvTaxesSurchargeAmount= (TextView)findViewById(R.id.car_prc_tv_tax_fee_amount);		
		tvTransactionFeeAmount = (TextView)findViewById(R.id.car_prc_tv_trans_fee_amount);
		tvInsuranceFeeAmount = (TextView)findViewById(R.id.car_prc_tv_insurance_fee_amount);
		tvSubTotalAmount = (TextView)findViewById(R.id.car_prc_tv_sub_total_amount);
		tvPayTotalAmount = (TextView)findViewById(R.id.car_prc_tv_payable_amount);
		tvRentalTotalAmount = (TextView)findViewById(R.id.car_prc_tv_payable_amount_at_rental);
		tvBookingNumberLabel = (TextView)findViewById(R.id.air_book_cnf_flt_det_booking_no_label);
		tvBookingDateLabel = (TextView)findViewById(R.id.air_book_cnf_flt_det_booked_on_label);
		tvBookingDate = (TextView)findViewById(R.id.air_book_cnf_flt_det_booking_date);
		tvBookingNumber = (TextView)findViewById(R.id.air_book_cnf_flt_det_booking_no);
		String carbookedDate;
		// The booked-on text is reformatted for display; if it cannot be parsed, "N/A" is passed
		// on to the multilingual date formatter instead.
		try {
			carbookedDate = ServiceUtilityFunctions.getDOBFormatForCarSearch(reservationRSVO.getBookedOn());
		} catch (ParseException e) {
			carbookedDate = "N/A";
			e.printStackTrace();
		}

		tvBookingDate.setText(ServiceUtilityFunctions.getMultilinguleDate(instance,
				carbookedDate));
		tvBookingNumber.setText(reservationRSVO.getBookingNumber());
		ll_Est_Dropoff = (LinearLayout)findViewById(R.id.car_prc_detail_layout_dropoff);
		rl_Tax_Layout = (RelativeLayout)findViewById(R.id.car_prc_detail_layout_tax_fee);
		ll_discount_details = (LinearLayout)findViewById(R.id.car_prc_detail_layout_discount);		
		ll_month_details = (LinearLayout)findViewById(R.id.car_prc_detail_layout_month_price);
		ll_week_details = (LinearLayout)findViewById(R.id.car_prc_detail_layout_week_price);
		ll_day_details=(LinearLayout)findViewById(R.id.car_prc_detail_layout_day_price);
		ll_hour_details=(LinearLayout)findViewById(R.id.car_prc_detail_layout_hr_price);
		// Week, day and hour rows start hidden; the month row stays as it is because it also
		// carries the base rental amount.
		ll_week_details.setVisibility(View.GONE);
		ll_day_details.setVisibility(View.GONE);
		ll_hour_details.setVisibility(View.GONE);
		ll_Insurance_Details = (LinearLayout)findViewById(R.id.car_prc_detail_layout_insFee);
		btn_rate_plan_info =(Button)findViewById(R.id.car_prc_img_rate_plan_info_icon);
		// The listener reads rateDetailsVO when it is clicked, so the value assigned further down
		// in onCreate is the one passed to CarRatePlanScreen through CarRatePlanSO.
		btn_rate_plan_info.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				CarRatePlanSO carRatePlanSO=new CarRatePlanSO();
				carRatePlanSO.setRatePlanUrl("http://m.travelsite.example/Portals/92/en-US/apps/HTML/rate-plan.html");
				carRatePlanSO.setRateDetailsVO(rateDetailsVO);
				CarRatePlanScreen carRatePlanScreen= new CarRatePlanScreen();
				// Pushes the rate-plan screen with a help menu, using localized texts for its
				// title, done label and back button.
				AbstractMediator.pushScreenWithHelpMenu( instance,carRatePlanScreen, SCREEN_WITH_HELP_MENU,
						hashTable.get("global_screenTitle_ratePlan"),hashTable.get("global_menuLabel_done"),hashTable.get("global_screenTitle_ratePlan"),false, hashTable.get("global_buttonText_back"), carRatePlanSO);
			}
		});

		// A reservation without a booked-on date or rate details ends the screen.
		if(reservationRSVO == null || reservationRSVO.getBookedOn()==null || reservationRSVO.getRateDetailsVO()==null)
		{
			finish();
		}

		// These three steps must keep this order: rate details first, then parsing and building
		// lines, then writing the views.
		rateDetailsVO=reservationRSVO.getRateDetailsVO();
		showPriceDetailsAndComputeCharges();
		showTotalCharge();
	}

	@Override
	protected void onStart()
	{
		super.onStart();
		// Help text and the fixed labels are set on every start, which relies on hashTable having
		// been loaded in onCreate.
		setHelpText(hashTable.get("car_priceScreen_helpTxt"));
		initScreenData();		
	}

	@Override
	protected void onStop() 
	{
		super.onStop();
	}
	/**
	 *compute all price details 
	 */
	void showPriceDetailsAndComputeCharges()
	{
		// Reset so that each run decides the display mode again from the breakdown.
		isRentalPreiod =false;

		// Only a non-empty breakdown list can give per-period counts; otherwise the else branch
		// switches to the single base-rental display.
		if(rateOrMileageBreakupVO!=null && rateOrMileageBreakupVO.getVehicleRateOrMileageBreakupVOArray()!=null && rateOrMileageBreakupVO.getVehicleRateOrMileageBreakupVOArray().size()>0){
			ArrayList<VehicleRateOrMileageBreakupVO> breakupArray =rateOrMileageBreakupVO.getVehicleRateOrMileageBreakupVOArray();			
			for (int i = 0; i < breakupArray.size(); i++) {

				// A "Rental Period" entry with a count above zero ends the scan at once, so counts
				// from entries after it are not read; types are matched without regard to case,
				// and a non-numeric occurrence throws NumberFormatException out of this method
				// because this loop has no try.
				if(breakupArray.get(i)!=null && breakupArray.get(i).getRateOrMileageBreakupType().equalsIgnoreCase(CarMilagePlans.MILAGE_RENTAL_PERIOD) && Integer.parseInt(breakupArray.get(i).getOccurrence())>0){
					isRentalPreiod = true;
					break;
				}else if(breakupArray.get(i)!=null && breakupArray.get(i).getRateOrMileageBreakupType().equalsIgnoreCase(CarMilagePlans.MILAGE_MONTH)){
					num_months= Integer.parseInt(breakupArray.get(i).getOccurrence());
				}else if(breakupArray.get(i)!=null && breakupArray.get(i).getRateOrMileageBreakupType().equalsIgnoreCase(CarMilagePlans.MILAGE_WEEK)){
					num_weeks= Integer.parseInt(breakupArray.get(i).getOccurrence());
				}else if(breakupArray.get(i)!=null && breakupArray.get(i).getRateOrMileageBreakupType().equalsIgnoreCase(CarMilagePlans.MILAGE_DAY)){
					num_days= Integer.parseInt(breakupArray.get(i).getOccurrence());
				}else if(breakupArray.get(i)!=null && breakupArray.get(i).getRateOrMileageBreakupType().equalsIgnoreCase(CarMilagePlans.MILAGE_HOUR)){
					num_hours= Integer.parseInt(breakupArray.get(i).getOccurrence());
				}else if(breakupArray.get(i)!=null && breakupArray.get(i).getRateOrMileageBreakupType().equalsIgnoreCase(CarMilagePlans.MILAGE_WEEKEND)){
					num_weekends= Integer.parseInt(breakupArray.get(i).getOccurrence());
				}else if(breakupArray.get(i)!=null && breakupArray.get(i).getRateOrMileageBreakupType().equalsIgnoreCase(CarMilagePlans.MILAGE_DAILY)){
					num_days_daily= Integer.parseInt(breakupArray.get(i).getOccurrence());
				}			

			}
			// A "Daily" count stands in for days only when there is no "Extra Day" count; for
			// example, Daily 3 with no Extra Day gives num_days = 3.
			if(num_days_daily >0 && num_days==0){
				num_days = num_days_daily;
			}
		}else
		{
			isRentalPreiod =true;
		}

		// Drop-off is parsed first because the base rental below subtracts it.
		try {
			dropoff = Float.parseFloat(rateDetailsVO.getDropOffCharges());			
		} catch (Exception e) {
			dropoff = 0;
		}
		if(isRentalPreiod){
			try {		
				// Base rental is the estimated total minus taxes and drop-off; for example, 150.00
				// - 20.00 - 10.00 = 120.00. If any of the three fails to parse, the base is 0.
				base_price = Float.parseFloat(rateDetailsVO.getEstimatedTotal())-Float.parseFloat(rateDetailsVO.getTaxesAndFee())-dropoff;
			} catch (Exception e) {
				base_price = 0;
			}
			// In single-amount mode only the month row, relabeled as base rental, shows a period
			// price.
			ll_week_details.setVisibility(View.GONE);
			ll_day_details.setVisibility(View.GONE);
			ll_hour_details.setVisibility(View.GONE);
		}
		else{
			try {
				// In breakdown mode the base price is taken from the rental-period amount, and the
				// per-period lines are built from the rate plan.
				base_price = Float.parseFloat(rateDetailsVO.getRentalPeriod());
			} catch (Exception e) {
				base_price = 0;
			}
			preparePriceBreakupAsPerPlan();
		}
		try {
			tax_surcharge = Float.parseFloat(rateDetailsVO.getTaxesAndFee());
		} catch (Exception e) {
			tax_surcharge = 0;
		}
		try {
			insurance_total = Float.parseFloat(rateDetailsVO.getTotalInsurance());
		} catch (Exception e) {
			insurance_total = 0;
		}
		// Insurance is treated as selected only when its parsed total is positive, so 0, negative
		// and unparsable values all hide the insurance row.
		if(insurance_total > 0)
			isInsuranceSelected =true;
		try {	
			transactionFee = Float.parseFloat(rateDetailsVO.getTransactionFee());	
		} catch (Exception e) {
			transactionFee = 0;
		}
		try {
			initialDiscount = Float.parseFloat(rateDetailsVO.getTotalDiscount());
			// The discount is sign-flipped for display; for example, a total discount of "-5.00"
			// becomes 5.0, and a positive value becomes negative and keeps the discount row
			// hidden.
			initialDiscount = initialDiscount*(-1);
		} catch (Exception e) {
			initialDiscount = 0;
		}
		try {
			estimated_total = Float.parseFloat(rateDetailsVO.getEstimatedTotal());
		} catch (Exception e) {
			estimated_total = 0;
		}
		try {
			// The amount paid at booking and the amount paid at the rental desk are parsed
			// separately; showTotalCharge adds them for the subtotal.
			amount_payable = Float.parseFloat(rateDetailsVO.getAmountToBePaidOnBooking());
		} catch (Exception e) {
			amount_payable = 0;
		}
		try {
			rental_amount_payable = Float.parseFloat(rateDetailsVO.getAmountToBePaidOnRentalDesk());
		} catch (Exception e) {
			rental_amount_payable=0;
		}
	}

	/**
	 * Fills the period totals and line texts for the plan code in rateDetailsVO, using the counts
	 * from the breakdown scan. The car rate is the per-unit price of the plan's own period, while
	 * the extra day and extra hour rates price the leftover days and hours. A plan that matches
	 * none of the four branches, PLAN_RENTAL included, leaves every price at its previous value,
	 * which is zero on the first run.
	 */
	private void preparePriceBreakupAsPerPlan()
	{
		if(rateDetailsVO.getRatePlan().equalsIgnoreCase(CarRatePlans.PLAN_MONTH)){

			try{
				per_month_price = Float.parseFloat(rateDetailsVO.getCarRate());
			}catch (Exception e) {
				per_month_price=0;
			}

			// For example, 2 months at 400.00 gives 800.00, with the text "2 " + monthsAt label +
			// "$400.00 " + per-month label.
			month_price = per_month_price * num_months;

			if(month_price >0 ){
				// A count above one picks the plural "at" label; a count of exactly one picks the
				// singular.
				if(num_months >1)
					month_price_details = num_months+" "+hashTable.get("global_txtLabel_monthsAt")+"$"+convertFloatToString(per_month_price)+" "+hashTable.get("global_txtLabel_permonth");
				else
					month_price_details = num_months+" "+hashTable.get("global_txtLabel_monthAt")+"$"+convertFloatToString(per_month_price)+" "+hashTable.get("global_txtLabel_permonth");
			}
			// A monthly plan has no week or weekend part, so those totals are zeroed and only
			// months, extra days and extra hours can show.
			week_price =0;
			if(num_days>0){
				try{
					per_day_price = Float.parseFloat(rateDetailsVO.getExtraDayRate());
				}catch (Exception e) {
					per_week_price=0;
				}
				// For example, 3 extra days at 45.50 gives 136.50.
				day_price = per_day_price * num_days;
				if(day_price >0 ){
					if(num_days >1)
						day_price_details = num_days+" "+hashTable.get("global_txtLabel_daysAt")+"$"+convertFloatToString(per_day_price)+" "+hashTable.get("global_txtLabel_perday");
					else
						day_price_details = num_days+" "+hashTable.get("global_txtLabel_dayAt")+"$"+convertFloatToString(per_day_price)+" "+hashTable.get("global_txtLabel_perday");
				}
			}
			weekend_price =0;
			// Extra hours are priced only when the breakdown reported some; otherwise hour_price
			// keeps its previous value.
			if(num_hours>0){
				try{
					per_hour_price = Float.parseFloat(rateDetailsVO.getExtraHourRate());
				}catch (Exception e) {
					per_hour_price=0;}
				// For example, 4 hours at 12.00 gives 48.00.
				hour_price = per_hour_price * num_hours;
				if(hour_price >0 ){
					if(num_hours >1)
						hour_price_details = num_hours+" "+hashTable.get("global_txtLabel_hoursAt")+"$"+convertFloatToString(per_hour_price)+" "+hashTable.get("global_txtLabel_perhour");
					else
						hour_price_details = num_hours+" "+hashTable.get("global_txtLabel_hourAt")+"$"+convertFloatToString(per_hour_price)+" "+hashTable.get("global_txtLabel_perhour");
				}
			}
		}else if(rateDetailsVO.getRatePlan().equalsIgnoreCase(CarRatePlans.PLAN_WEEK))
		{		
			// A weekly plan prices weeks from the car rate, and extra days and hours from their
			// own rates.
			month_price =0;
			try{
				per_week_price = Float.parseFloat(rateDetailsVO.getCarRate());
			}catch (Exception e) {
				per_week_price=0;
			}
			week_price = per_week_price * num_weeks;

			if(week_price >0 ){
				if(num_weeks >1)
					week_price_details = num_weeks+" "+hashTable.get("global_txtLabel_weeksAt")+"$"+convertFloatToString(per_week_price)+" "+hashTable.get("global_txtLabel_perweek");
				else
					week_price_details = num_weeks+" "+hashTable.get("global_txtLabel_weekAt")+"$"+convertFloatToString(per_week_price)+" "+hashTable.get("global_txtLabel_perweek");
			}
			if(num_days>0){
				try{
					per_day_price = Float.parseFloat(rateDetailsVO.getExtraDayRate());
				}catch (Exception e) {
					per_week_price=0;
				}
				day_price = per_day_price * num_days;

				if(day_price >0 ){
					if(num_days >1)
						day_price_details = num_days+" "+hashTable.get("global_txtLabel_daysAt")+"$"+convertFloatToString(per_day_price)+" "+hashTable.get("global_txtLabel_perday");
					else
						day_price_details = num_days+" "+hashTable.get("global_txtLabel_dayAt")+"$"+convertFloatToString(per_day_price)+" "+hashTable.get("global_txtLabel_perday");
				}
			}

			weekend_price =0;
			if(num_hours>0){
				try{
					per_hour_price = Float.parseFloat(rateDetailsVO.getExtraHourRate());
				}catch (Exception e) {
					per_hour_price=0;}
				hour_price = per_hour_price * num_hours;
				if(hour_price >0 ){
					if(num_hours >1)
						hour_price_details = num_hours+" "+hashTable.get("global_txtLabel_hoursAt")+"$"+convertFloatToString(per_hour_price)+" "+hashTable.get("global_txtLabel_perhour");
					else
						hour_price_details = num_hours+" "+hashTable.get("global_txtLabel_hourAt")+"$"+convertFloatToString(per_hour_price)+" "+hashTable.get("global_txtLabel_perhour");
				}
			}			

		}else if(rateDetailsVO.getRatePlan().equalsIgnoreCase(CarRatePlans.PLAN_DAILY))
		{
			// A daily plan prices days directly from the car rate and can add extra hours; month,
			// week and weekend are zeroed.
			month_price=0;
			week_price=0;
			weekend_price=0;

			try{
				per_day_price = Float.parseFloat(rateDetailsVO.getCarRate());
			}catch (Exception e) {
				per_day_price=0;
			}
			// num_days may come from the "Daily" count through the fallback in
			// showPriceDetailsAndComputeCharges.
			day_price = per_day_price * num_days;

			if(day_price >0 ){
				if(num_days >1)
					day_price_details = num_days+" "+hashTable.get("global_txtLabel_daysAt")+"$"+convertFloatToString(per_day_price)+" "+hashTable.get("global_txtLabel_perday");
				else
					day_price_details = num_days+" "+hashTable.get("global_txtLabel_dayAt")+"$"+convertFloatToString(per_day_price)+" "+hashTable.get("global_txtLabel_perday");
			}

			if(num_hours>0){
				try{
					per_hour_price = Float.parseFloat(rateDetailsVO.getExtraHourRate());
				}catch (Exception e) {
					per_hour_price=0;}
				hour_price = per_hour_price * num_hours;
				if(hour_price >0 ){
					if(num_hours >1)
						hour_price_details = num_hours+" "+hashTable.get("global_txtLabel_hoursAt")+"$"+convertFloatToString(per_hour_price)+" "+hashTable.get("global_txtLabel_perhour");
					else
						hour_price_details = num_hours+" "+hashTable.get("global_txtLabel_hourAt")+"$"+convertFloatToString(per_hour_price)+" "+hashTable.get("global_txtLabel_perhour");
				}
			}

		}else if(rateDetailsVO.getRatePlan().equalsIgnoreCase(CarRatePlans.PLAN_WEEKEND))
		{
			// A weekend plan prices weekends from the car rate; its line text uses the per-day
			// label as the unit.
			month_price =0;
			week_price =0;
			day_price=0;

			try{
				per_weekend_price = Float.parseFloat(rateDetailsVO.getCarRate());
			}catch (Exception e) {
				per_weekend_price=0;
			}
			// For example, 2 weekends at 80.00 gives 160.00.
			weekend_price = per_weekend_price * num_weekends;

			if(weekend_price >0 ){
				if(num_weekends >1)
					weekend_price_details = num_weekends+" "+hashTable.get("global_txtLabel_weekendsAt")+"$"+convertFloatToString(per_weekend_price)+" "+hashTable.get("global_txtLabel_perday");
				else
					weekend_price_details = num_weekends+" "+hashTable.get("global_txtLabel_weekendAt")+"$"+convertFloatToString(per_weekend_price)+" "+hashTable.get("global_txtLabel_perday");
			}

			// Extra hours are added to a weekend plan in the same way as in the other plans.
			if(num_hours>0){
				try{
					per_hour_price = Float.parseFloat(rateDetailsVO.getExtraHourRate());
				}catch (Exception e) {
					per_hour_price=0;}
				hour_price = per_hour_price * num_hours;
				if(hour_price >0 ){
					if(num_hours >1)
						hour_price_details = num_hours+" "+hashTable.get("global_txtLabel_hoursAt")+"$"+convertFloatToString(per_hour_price)+" "+hashTable.get("global_txtLabel_perhour");
					else
						hour_price_details = num_hours+" "+hashTable.get("global_txtLabel_hourAt")+"$"+convertFloatToString(per_hour_price)+" "+hashTable.get("global_txtLabel_perhour");
				}
			}


		}
	}

	void showTotalCharge()
	{
		// Shown discount is the sign-flipped booking discount plus any promo-code amount.
		float total_dicount = initialDiscount+promoCodeDiscountAmount;			

		// In single-amount mode, the month row is reused to show the base rental label and amount.
		if(isRentalPreiod)
		{
			tvMonthPriceLabel.setText(hashTable.get("car_priceScreen_txtLabel_baseRental"));
			tvMonthPriceAmount.setText("$"+convertFloatToString(base_price));

		}else{

			// Each period row is shown only when its total is above zero, so a zero count or an
			// unparsable rate hides it.
			if(month_price > 0){
				tvMonthPriceLabel.setText(month_price_details);
				tvMonthPriceAmount.setText("$"+convertFloatToString(month_price));
				ll_month_details.setVisibility(View.VISIBLE);
			}else{
				ll_month_details.setVisibility(View.GONE);
			}

			if(week_price > 0){
				tvWeekPriceLabel.setText(week_price_details);
				tvWeekPriceAmount.setText("$"+convertFloatToString(week_price));
				ll_week_details.setVisibility(View.VISIBLE);
			}else{
				ll_week_details.setVisibility(View.GONE);
			}

			// Day and weekend prices share one row; the day price is used when it is positive, and
			// the weekend price otherwise.
			if(day_price > 0){
				tvDayPriceLabel.setText(day_price_details);
				tvDayPriceAmount.setText("$"+convertFloatToString(day_price));
				ll_day_details.setVisibility(View.VISIBLE);
			}
			else if(weekend_price > 0){
				tvDayPriceLabel.setText(weekend_price_details);
				tvDayPriceAmount.setText("$"+convertFloatToString(weekend_price));
				ll_day_details.setVisibility(View.VISIBLE);
			}else{
				ll_day_details.setVisibility(View.GONE);
			}

			if(hour_price > 0){
				tvHrPriceLabel.setText(hour_price_details);
				tvHrPriceAmount.setText("$"+convertFloatToString(hour_price));
				ll_hour_details.setVisibility(View.VISIBLE);
			}else{
				ll_hour_details.setVisibility(View.GONE);
			}
		}

		// The estimated total and drop-off texts are always set, even when their rows are hidden
		// below.
		tvEst_TotalAmount.setText("$"+convertFloatToString(estimated_total));
		tvDropoffAmount.setText("$"+convertFloatToString(dropoff));
		// The drop-off row is shown only for a positive charge.
		if(dropoff > 0)
		ll_Est_Dropoff.setVisibility(View.VISIBLE);
		else
			ll_Est_Dropoff.setVisibility(View.GONE);
		// When tax is zero or less, the month, tax and drop-off rows are all hidden; because this
		// runs after the earlier checks, it overrides their visibility.
		if(tax_surcharge >0){
			tvTaxesSurchargeAmount.setText("$"+convertFloatToString(tax_surcharge));
			rl_Tax_Layout.setVisibility(View.VISIBLE);	
		}else{
			ll_month_details.setVisibility(View.GONE);
			rl_Tax_Layout.setVisibility(View.GONE);
			ll_Est_Dropoff.setVisibility(View.GONE);
		}

		// The insurance amount is written only when insurance counts as selected.
		if(isInsuranceSelected){
			ll_Insurance_Details.setVisibility(View.VISIBLE);				
			tvInsuranceFeeAmount.setText("$"+convertFloatToString(insurance_total));	
		}else{
			ll_Insurance_Details.setVisibility(View.GONE);	
		}

		tvTransactionFeeAmount.setText("$"+convertFloatToString(transactionFee));

		// The minus sign is part of the text; for example, a total discount of 5.0 shows as
		// "-$5.00". The row is visible only when the discount is above zero.
		tvDiscountAmount.setText("-$"+convertFloatToString(total_dicount));
		if(total_dicount>0)
			ll_discount_details.setVisibility(View.VISIBLE);
		else
			ll_discount_details.setVisibility(View.GONE);
		// Subtotal is the sum of the two payable parts; for example, 30.00 at booking plus 90.00
		// at the desk shows "$120.00".
		tvSubTotalAmount.setText("$"+convertFloatToString(amount_payable+rental_amount_payable));
		tvPayTotalAmount.setText("$"+convertFloatToString(amount_payable));
		tvRentalTotalAmount.setText("$"+convertFloatToString(rental_amount_payable));

	}

	private String convertFloatToString(float value){
		// Two decimal places in the default locale, so 12.5 becomes "12.50"; some locales use a
		// comma as the separator.
		return String.format("%.2f", value);
	}


	@Override
	protected void onMainMenuClicked() {
		super.onMainMenuClicked();
		finish();
	}

	/**
	 * Sets the fixed localized labels; the amount texts are set separately by showTotalCharge.
	 */
	private void initScreenData() {
		tvRatePlan.setText(hashTable.get("global_screenTitle_ratePlan"));
		tvTaxesSurchargeLabel.setText(hashTable.get("car_priceScreen_txtLabel_tax"));
		tvTransactionFeeLabel.setText(hashTable.get("car_priceScreen_txtLabel_transFee"));
		tvInsuranceFeeLabel.setText(hashTable.get("car_priceScreen_txtLabel_insuranceFee"));
		tvDiscountLabel.setText(hashTable.get("priceSummaryScreen_screenText_instantDiscountPromo"));
		tvSubTotalLabel.setText(hashTable.get("car_priceScreen_txtLabel_subTotal"));
		tvEst_TotalLabel.setText(hashTable.get("car_priceScreen_txtLabel_estTotal"));
		tvPayamountLabel.setText(hashTable.get("car_priceScreen_txtLabel_amountPayable"));
		tvrentalamountLabel.setText(hashTable.get("car_priceScreen_txtLabel_tobepaid"));
		tvBookingNumberLabel.setText(hashTable.get("global_textLabel_bookingNo"));
		tvBookingDateLabel.setText(hashTable.get("global_textLabel_bookedOn"));
	}

	@Override
	public void dInitMemory()
	{
		unbindDrawables(findViewById(R.id.car_booking_confirmation_price_details_screen_main_layout));
		rateDetailsVO=null;
		reservationRSVO=null;
		rateOrMileageBreakupVO=null;
		month_price_details=null;
		week_price_details=null;
		day_price_details=null;
		weekend_price_details=null;
		hour_price_details=null;
		tvBookingDateLabel=null;
		tvBookingDate=null;
		tvBookingNumberLabel=null;
		tvBookingNumber=null;
		tvMonthPriceAmount=null;
		tvMonthPriceLabel=null;
		tvRatePlan=null;
		tvWeekPriceAmount=null;
		tvWeekPriceLabel=null;
		tvDayPriceAmount=null;
		tvDayPriceLabel=null;
		tvHrPriceAmount=null;
		tvHrPriceLabel=null;
		tvTaxesSurchargeAmount=null;
		tvTaxesSurchargeLabel=null;
		tvTransactionFeeAmount=null;
		tvTransactionFeeLabel=null;
		tvInsuranceFeeAmount=null;
		tvInsuranceFeeLabel=null;
		tvDiscountAmount=null;
		tvDiscountLabel=null;
		tvEst_TotalAmount=null;
		tvEst_TotalLabel=null;
		tvDropoffAmount=null;
		tvrentalamountLabel=null;
		tvPayamountLabel=null;
		tvSubTotalLabel=null;
		tvRentalTotalAmount=null;
		tvPayTotalAmount=null;
		tvSubTotalAmount=null;
		ll_month_details=null;
		ll_Insurance_Details=null;
		ll_Est_Dropoff=null;
		ll_discount_details=null;
		ll_hour_details=null;
		ll_day_details=null;
		ll_week_details=null;
		content_identifier=null;
		btn_rate_plan_info=null;
		rl_Tax_Layout=null;
		hashTable=null;
	}
	/**
	 * Plan codes compared, without regard to case, with the rate details' rate plan;
	 * preparePriceBreakupAsPerPlan has branches only for the month, week, daily and weekend codes.
	 */
	public final class CarRatePlans {


		public static final String PLAN_MONTH = "M";
		public static final String PLAN_WEEK = "W";		
		public static final String PLAN_DAILY = "D";
		public static final String PLAN_WEEKEND = "E";
		public static final String PLAN_RENTAL = "R";
	}
	/**
	 * Breakdown type names compared, without regard to case, with each breakdown entry; a "Rental
	 * Period" entry with a positive count switches the screen to the single base-rental display.
	 */
	public final class CarMilagePlans {

		public static final String MILAGE_MONTH = "Monthly";
		public static final String MILAGE_WEEK = "Weekly";
		public static final String MILAGE_DAY = "Extra Day";
		public static final String MILAGE_HOUR = "Extra Hour";
		public static final String MILAGE_WEEKEND = "Week end";
		public static final String MILAGE_RENTAL_PERIOD = "Rental Period";
		public static final String MILAGE_DAILY = "Daily";

	}

}
