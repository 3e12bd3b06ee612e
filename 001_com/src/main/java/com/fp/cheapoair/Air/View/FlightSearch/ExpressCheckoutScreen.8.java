package com.fp.cheapoair.Air.View.FlightSearch;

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
import com.fp.cheapoair.Base.View.BaseScreen;
import com.fp.cheapoair.R;
import com.fp.cheapoair.UserProfile.Domain.ProfileCreditCardDetailsVO;
import com.fp.cheapoair.UserProfile.Domain.ProfileCreditCardsVO;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.Hashtable;

public class ExpressCheckoutScreen extends BaseScreen {
    
	private ViewHolder viewHolder;
    
	private ArrayList<TravelerIconDetails> userProfilePassengerList;
    FpSearch_AirLowFaresRSVO fpSearch_AirLowFaresRSVO;   
    
    
    
    
    
 
    TextView tv_paymentInfoLabel, usrProfileCardExpDate,
			usrProfileCreditCardNumber, usrProfileCardholderName,
			usrPrflBillingZipCode, usrPrflBillingAddress2,
			usrPrflBillingAddress1, usrPrflEmailAddress,
			usrPrflPrivacyPolicy, usrPrflPaymentPolicy, usrPrflBillingPhone;

	EditText usrProfileCVVNumber, usrProfileCreditCardType;

	TextView tv_termsAndCondition, tv_I_have_read,
			tv_terms_condition_text;
    ProfileCreditCardsVO profilecreditCardVO;
	ArrayList<ProfileCreditCardDetailsVO> profileCreditCardDetailsVOList;
	
	public String[] creditCardAliasNameStringList;

	ImageView usrProfileCreditCardLogo,usrProfileCCVInfoIcon;
	PaymentData paymentData;
  
  
  
    LinearLayout layoutDiscount, layoutInfantLap, layoutInfantSeat,
			layoutChild, layoutSenior, layoutAdult;
	TextView insuranceInfantOnSeat, insuranceInfantOnLap, insuranceChild,
			insuranceSenior, insuranceAdult, taxesTxtAdult, basePriceTxtAdult,
			passengerDescTxtAdult, taxesTxtSenior, basePriceTxtSenior,
			passengerDescTxtSenior, taxesTxtChild, basePriceTxtChild,
			passengerDescTxtChild, taxesTxtLapInfant, basePriceTxtLapInfant,
			passengerDescTxtLapInfant, taxesTxtSeatInfant,
			basePriceTxtSeatInfant, passengerDescTxtSeatInfant,
			textView_terms_condition_text_names,
			textView_terms_condition_text_dates;

	TextView taxes_fee_icon, textView_baggage_msg, textView_baggage_fee_link,
			tvPriceDetailSublabel, tvPriceDetailLabel, tvTrvlAssistLabel,
			tvTrvlInsuranceLabel, tvInsuranceLabel, tvTaxesFessLabel,
			tvBasePriceLabel, tvShareAppLabelDiscount, tvDiscountAmount,
			tvDiscountLabel, tvCouponCodeLabel, tvtotalFees, totalChargeValue,
			travelAssitPrice, tvInsuranceAmount;

	ImageView tvTrvlAssistInfo, tvTrvlInsuranceInfo;
	
	CheckBox toggleTravelAssist,toggleInsurance;
	
	FlightDetailsSO flightDetailsSO;
	SegmentRefDetailsVO segmentRefDetailsVO;
	OutBoundOptionVO outBoundOptionVO;

	private LinearLayout add_traveler_layout;

	String[] content_identifier;

	private TextView tv_traveler_label;

	private ArrayAdapter<TravelerIconDetails> listAdapter;

	
	/**
	 * couponDiscountResponseKey is the only one of these strings that starts non-null. dInitMemory
	 * resets it to null like the rest.
	 */
	String CntKey,discountAmount,couponAmount, taAmount,couponDiscountResponseKey="",
			promoDiscount, discountCouponKey,
			couponCode,  typeOfTrip, selectedSegment,
			returnAirportCode, departAirportCode,noInsuranceCost;
	
	/**
	 * Passenger counts are held as strings, not numbers.
	 */
	String numInfantOnSeat,numInfantInLap,numSeniors,numChild,numAdults;

	GregorianCalendar selectedDepartDate;

	InBoundOptionVO inBoundOptionVO,inBoundOptionVO1,inBoundOptionVO2,inBoundOptionVO3,
	inBoundOptionVO4,inBoundOptionVO5;
	
	
	Hashtable<String, String> hashTable;
	
	ClsCouponCode clsCouponCode;
	ClsShareApp clsShareApp;
	
	/**
	 * Returns base price plus service fees for one passenger type from the increased price
	 * breakdown, the figure shown after a price change. Base "100.00" and fees "15.00" give 115.0.
	 * Pair it with getCalculatedTaxNFeeOnPriceChange, which subtracts the fees, or the fees are
	 * counted twice.
	 */
	private float getCalculatedBaseFareOnPriceChange(
			SegmentRefDetailsVO bookFlightAvailibilty20ResultVO, String fareType){
	
	// The fare type is matched ignoring case against "adult", "senior", "child", "infantonseat"
	// and "infantonlap". Any other value returns 0, not an error. A null fareType throws
	// NullPointerException. Float.parseFloat throws NumberFormatException on a non-numeric amount
	// and NullPointerException on a null one. The sum is float arithmetic, so cents may not be
	// exact.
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
	 * Returns the tax for one passenger type from the increased price breakdown, minus that type's
	 * service fees. The base-fare method adds those same fees, so the two results still sum to
	 * base plus tax. For example, tax "40.00" and fees "15.00" give 25.0 here, and with base
	 * "100.00" the other method gives 115.0, a total of 140.0.
	 */
	private float getCalculatedTaxNFeeOnPriceChange(
			SegmentRefDetailsVO bookFlightAvailibilty20ResultVO, String fareType){
		
		// Same matching rules and failure cases as the base-fare method. The result can be
		// negative if the service fees exceed the tax.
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
	 * Teardown for this screen. Afterwards every field below is null, so any later call that reads
	 * them fails with NullPointerException.
	 */
	@Override
	public void dInitMemory() {
		
		// Runs first because it looks the layout up by id, so it does not depend on the fields
		// nulled below.
		unbindDrawables(findViewById(R.id.air_express_checkout_screen_main_layout));
		
		// The task is cancelled before its reference is dropped. Once the field is null, a running
		// task can no longer be reached to stop it. The null check covers a task that was never
		// created.
		if(null != clsCouponCode){
			clsCouponCode.cancel(true);
		}
		clsCouponCode = null;
		// Same cancel-then-drop order as the coupon task above.
		if(null != clsShareApp){
			clsShareApp.cancel(true);
		}
		clsShareApp = null;
		
		
		// Dropping these references lets the views, adapter and response data be collected. The
		// order of the assignments below does not matter.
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

}
