package com.fp.cheapoair.Air.View.FlightSearch;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.SegmentRefDetailsVO;
import com.fp.cheapoair.Base.View.BaseScreen;
import java.util.Hashtable;

/**
 * Draws the per-passenger taxes, fees and insurance amounts, both for the original fare
 * and for the fare after a price change.
 */
public class ExpressCheckoutScreen extends BaseScreen
{

	TextView passengerDescTxtAdult, basePriceTxtAdult, taxesTxtAdult, insuranceAdult;
    TextView passengerDescTxtSenior, basePriceTxtSenior, taxesTxtSenior, insuranceSenior;
    TextView passengerDescTxtChild, basePriceTxtChild, taxesTxtChild, insuranceChild;
    TextView passengerDescTxtSeatInfant, basePriceTxtSeatInfant, taxesTxtSeatInfant, insuranceInfantOnSeat;
    TextView passengerDescTxtLapInfant, basePriceTxtLapInfant, taxesTxtLapInfant, insuranceInfantOnLap;
	/**
	 * When false, the insurance methods overwrite every row with noInsuranceCost.
	 */
	boolean isInsuranceSelected = false;
	Hashtable<String, String> hashTable;
	SegmentRefDetailsVO segmentRefDetailsVO;	
	/**
	 * taAmount is a per-passenger amount, parsed with Float.parseFloat on every use, so it must be
	 * a plain decimal string. noInsuranceCost is shown as is after "$".
	 */
	String taAmount, noInsuranceCost;
	/**
	 * Written only by showPriceDetailOnPriceChange, which resets all four on each call.
	 */
	float totalTravelAssistCost, totalInsuranceCost, totalDiscountAmount, totalCharges;
	LinearLayout layoutAdult, layoutSenior, layoutChild, layoutInfantSeat, layoutInfantLap;
	/**
	 * Passenger counts are kept as strings. The draw methods treat exactly "0" as absent, so a
	 * value such as "00" or " 0" still draws a row, and a null count throws before any row is
	 * written.
	 */
	String numAdults, numChild, numInfantInLap, numInfantOnSeat, numSeniors;


	/**
	 * Draws the insurance column for the original fare. With insurance selected, only rows with a
	 * nonzero count are written and the others keep their previous text. Without it, all five rows
	 * are overwritten with noInsuranceCost.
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
	  		   
	  		   // Written for every passenger type, including types with no passengers.
	  		   insuranceAdult.setText("$"+noInsuranceCost);
	  		   insuranceSenior.setText("$"+noInsuranceCost);
	  		   insuranceChild.setText("$"+noInsuranceCost);
	  		   insuranceInfantOnSeat.setText("$"+noInsuranceCost);
	  		   insuranceInfantOnLap.setText("$"+noInsuranceCost);
	  	   }
	}
	  /**
	   * Decides whether taAmount is added to each drawn tax row.
	   */
	  boolean isTravelAssistSelected = false;
	/**
	 * Draws the per-passenger tax column for the original fare. With travel assist selected,
	 * taAmount is added once to each row's per-passenger tax, not multiplied by the count. For
	 * example, tax 35.5 and taAmount "9.99" show 45.49. This writes the same TextViews as
	 * showPriceDetailOnPriceChange, so whichever runs last decides the text.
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
	 * Per-passenger tax is getTaxesandFees minus getFees, e.g. "45.50" - "10.00" gives 35.5.
	 * ptcType is matched ignoring case, and any other value returns 0 without reading the VO. Both
	 * strings must parse as floats: null throws NullPointerException, and an empty or non-numeric
	 * string throws NumberFormatException.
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
	    	
	    	// Returns 0 for an unrecognised ptcType. The caller then shows $0 or taAmount alone
	    	// rather than failing.
	    	return taTax;
	    }
	
	/**
	 * Shows the new-fare breakdown and rebuilds the four totals. All counts and taAmount are
	 * parsed before the totals are reset, so a non-numeric string throws NumberFormatException and
	 * leaves the previous totals unchanged.
	 */
	private void showPriceDetailOnPriceChange() {
		final int numAdults = Integer.parseInt(ExpressCheckoutScreen.this.numAdults);
		final int numSeniors =Integer.parseInt(ExpressCheckoutScreen.this.numSeniors);
		final int numChild =Integer.parseInt(ExpressCheckoutScreen.this.numChild);
		final int numInfantOnSeat =Integer.parseInt(ExpressCheckoutScreen.this.numInfantOnSeat);
		final int numInfantInLap =Integer.parseInt(ExpressCheckoutScreen.this.numInfantInLap);
		final float taAmount =Float.parseFloat(ExpressCheckoutScreen.this.taAmount);
		
		// Reset first so that repeated calls rebuild the totals rather than adding to earlier
		// sums.
		totalTravelAssistCost =0;
		totalInsuranceCost =0;
		totalDiscountAmount =0;
		totalCharges =0;
	        // / show tax , basefare, adult count
	        if(numAdults != 0)
	        {
		
	        	// Rows are only ever made visible here. A type with no passengers keeps whatever
	        	// visibility its layout already had.
	        	layoutAdult.setVisibility(View.VISIBLE);
	        	
	        	if(numAdults > 1){
	        		// A missing label key makes Hashtable.get return null, which string
	        		// concatenation renders as "null", e.g. "2 null".
	        		passengerDescTxtAdult.setText(numAdults +" "+hashTable.get("global_textLabel_adults"));
	        	}else{
	        	   passengerDescTxtAdult.setText(numAdults + " "+hashTable.get("global_textLabel_adult"));
	        	}
	        	
	        	basePriceTxtAdult.setText("$"+convertStringToFloat(getCalculatedBaseFareOnPriceChange(segmentRefDetailsVO, "adult")));
	        	taxesTxtAdult.setText("$"+convertStringToFloat(getCalculatedTaxNFeeOnPriceChange(segmentRefDetailsVO, "adult")));
	        	// Charges are count times (base + tax). For example, 2 adults with base 200.00 and
	        	// tax 35.50 add 471.00. Float sums can pick up rounding error over many additions.
	        	totalCharges = totalCharges + (numAdults * (getCalculatedBaseFareOnPriceChange(segmentRefDetailsVO, "adult") + getCalculatedTaxNFeeOnPriceChange(segmentRefDetailsVO, "adult") ));
	        	// Insurance, travel assist and discount totals accumulate whether or not insurance
	        	// or travel assist is selected. The flags only change what the draw methods show.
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
	        	 // Tests == 1 rather than > 1 like the other types. For any positive count both
	        	 // choose the same label.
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
	 * Same rules as manageDrawInsurence, but each row shows the insurance fee from the
	 * increased-price breakdown. With insurance selected, rows with a zero count keep their
	 * previous text.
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
     * Same as manageDrawTA, but each row starts from the increased-price tax. taAmount is still
     * added once per row, so an unparsable taAmount throws only when travel assist is selected.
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
	
}
