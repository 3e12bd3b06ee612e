/*
 * Builds the price-details page of a confirmed flight booking. It reads passenger counts, add-on
 * flags and fare objects from the launching intent. It then fills one row per passenger type with
 * a per-person base price and tax figure, and keeps a running total. onCreate drives the flow: it
 * finds the views, picks one of two fare sources depending on whether the price changed, applies
 * the discount in showTotalCharge and, when the segment data calls for it, splits the total into
 * paid and payable amounts. The totals live in shared float fields that the show methods only add
 * to, so the order of these calls decides every figure shown. Label text comes from a key-to-text
 * table loaded through RetrieveScreenContent and reloaded in onStart.
 */
package com.fp.cheapoair.Air.View.FlightSearch;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fp.cheapoair.Air.Domain.FlightSearch.BookFlight.BookFlightAvailibilty20ResultVO;
import com.fp.cheapoair.Air.Domain.FlightSearch.Confirmation.ConfirmationPriceDetailsSO;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.InBoundOptionVO;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.OutBoundOptionVO;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.SegmentRefDetailsVO;
import com.fp.cheapoair.Base.Mediator.AbstractMediator;
import com.fp.cheapoair.Base.Service.ServiceUtilityFunctions;
import com.fp.cheapoair.Base.View.BookingConfirmationBaseScreen;
import com.fp.cheapoair.Base.View.RetrieveScreenContent;
import com.fp.cheapoair.Base.View.WebsiteDisplayScreen;
import com.fp.cheapoair.CheapoairConfiguration;
import com.fp.cheapoair.R;

import java.util.Hashtable;

/**
 * The Class BookingConfirmationPriceDetailsScreen.
 * 
 */
public class BookingConfirmationPriceDetailsScreen extends BookingConfirmationBaseScreen  {

	/** The num adults. */
	int numAdults;
	
	/** The num seniors. */
	int numSeniors;

	/** The num child. */
	int numChild;

	/** The num infant on seat. */
	int numInfantOnSeat;

	/** The num infant in lap. */
	int numInfantInLap;

	/**
	 * Per-passenger travel-assist amount parsed from the intent. When travel assist is selected,
	 * each passenger type adds it once per person to the shown tax figure and to the totals.
	 */
	float taAmount;
	
	float insuranceCost;
	
	float noInsuranceCost;

	float cheapoBookingBonus;

	/** The total charges. */
	float totalCharges;
	
	/**
	 * Running sum of insurance over all passenger types, built up in the show methods.
	 * showTotalCharge hides the insurance row when this stays at or below zero.
	 */
	float totalInsuranceCost=0;
	/**
	 * Running sum of travel assist, taAmount times each passenger count. A value at or below zero
	 * hides the travel assist row.
	 */
	float totalTravelAssistCost=0;
	/**
	 * Sum of per-type discounts times counts. It may come out negative, and showTotalCharge flips
	 * it to its absolute value before using it.
	 */
	float initialDiscountAmount=0;
	/**
	 * Promo discount from the intent. Any value above zero replaces initialDiscountAmount in the
	 * total instead of adding to it.
	 */
	float promoDiscount=0;
	/**
	 * Sum of per-type service fees times counts. showAmountPayableNow counts this sum as part of
	 * the amount already paid.
	 */
	float totalServiceFee=0;

	/** The is travel assist selected. */
	String isTravelAssistSelected;
	
	/** The is insurance selected. */
	String isInsuranceSelected;
	
	/** The tv booking number. */
	TextView tvBookingNumber;
	
	/** The tv booking date. */
	TextView tvBookingDate;

	/** The total insurance. */
	TextView totalInsurance;
	
	/** The total travel assist amount. */
	TextView totalTravelAssistAmount;
	
	/** The total charge value. */
	TextView totalChargeValue;
	
	/** The taxes txt adult. */
	TextView taxesTxtAdult;
	
	/** The base price txt adult. */
	TextView basePriceTxtAdult;
	
	/** The passenger desc txt adult. */
	TextView passengerDescTxtAdult;
	
	/** The taxes txt senior. */
	TextView taxesTxtSenior;
	
	/** The base price txt senior. */
	TextView basePriceTxtSenior;
	
	/** The passenger desc txt senior. */
	TextView passengerDescTxtSenior;
	
	/** The taxes txt child. */
	TextView taxesTxtChild;
	
	/** The base price txt child. */
	TextView basePriceTxtChild;
	
	/** The passenger desc txt child. */
	TextView passengerDescTxtChild;
	
	/** The taxes txt lap infant. */
	TextView taxesTxtLapInfant;
	
	/** The base price txt lap infant. */
	TextView basePriceTxtLapInfant;
	
	/** The passenger desc txt lap infant. */
	TextView passengerDescTxtLapInfant;
	
	/** The taxes txt seat infant. */
	TextView taxesTxtSeatInfant;
	
	/** The base price txt seat infant. */
	TextView basePriceTxtSeatInfant;
	
	/** The passenger desc txt seat infant. */
	TextView passengerDescTxtSeatInfant;

	/** The out bound option vo. */
	OutBoundOptionVO outBoundOptionVO;
	
	/** The in bound option vo. */
	InBoundOptionVO inBoundOptionVO;
	
	/** The segment ref details vo. */
	SegmentRefDetailsVO segmentRefDetailsVO;
	
	/** The book flight availibilty20 result vo. */
	BookFlightAvailibilty20ResultVO bookFlightAvailibilty20ResultVO;
	
	/** The confirmation price details so. */
	ConfirmationPriceDetailsSO confirmationPriceDetailsSO;
	
	/** The hash table. */
	Hashtable<String, String> hashTable;
	
	/** The promo details layout. */
	LinearLayout promoDetailsLayout;
	
	/** The insurance layout. */
	LinearLayout insuranceLayout;
	
	/** The traveler assist layout. */
	LinearLayout travelerAssistLayout;
	
	/** The layout infant lap. */
	LinearLayout layoutInfantLap;
	
	/** The layout infant seat. */
	LinearLayout layoutInfantSeat;
	
	/** The layout child. */
	LinearLayout layoutChild;
	
	/** The layout senior. */
	LinearLayout layoutSenior;
	
	/** The layout adult. */
	LinearLayout layoutAdult;

	/** The layout lmf amount paid. */
	LinearLayout layoutLMFAmountPaid;

	/** The layout lmf amount payable. */
	LinearLayout layoutLMFAmountPayable;

	/** The tv amount paid. */
	TextView tvAmountPaid;

	/** The tv amount payable. */
	TextView tvAmountPayable;

	/** The tv lmf amount payable label. */
	TextView tvLMFAmountPayableLabel;

	/** The tv lmf amount paid label. */
	TextView tvLMFAmountPaidLabel;

	/** The tv taxes nfees label. */
	TextView tvTaxesNFeesLabel;
	
	/** The tv base price label. */
	TextView tvBasePriceLabel;
	
	/** The tv total charges label. */
	TextView tvTotalChargesLabel;
	
	/** The tv booked on label. */
	TextView tvBookedOnLabel;
	
	/** The tv booking no label. */
	TextView tvBookingNoLabel;
	
	/** The tv insurance amount label. */
	TextView tvInsuranceAmountLabel;
	
	/** The tv travel assist label. */
	TextView tvTravelAssistLabel;
	
	/** The tv price details label. */
	TextView tvPriceDetailsLabel;
	
	/** The tv discount amount. */
	TextView tvDiscountAmount;
	
	/** The tv discount label. */
	TextView tvDiscountLabel;
	
	/** The taxes and fees. */
	TextView taxesAndFees;
	
	/**
	 * Type keys passed to the fare helpers, which compare them ignoring case. A key that matches
	 * none of the five gives a fare of 0.
	 */
	private final String TYPE_ADULT="adult";
	private final String TYPE_SENIOR="senior";
	private final String TYPE_CHILD="child";
	private final String TYPE_INFANT_LAP="infantonlap";
	private final String TYPE_INFANT_SEAT="infantonseat";
	
	/**
	 * Keys looked up in one batch through RetrieveScreenContent. Each label read below uses one of
	 * these strings as its hashTable key, so a key renamed here must also be renamed where it is
	 * read.
	 */
	String content_identifier[] = {				
									"global_priceDetailScreen_screenText_priceDetails", 	//[0]
									"global_textLabel_adult", 								//[1]
									"global_textLabel_adults", 								//[2]
									"global_textLabel_senior", 								//[3]
									"global_textLabel_seniors", 							//[4]
									"global_textLabel_child", 								//[5]
									"global_textLabel_children", 							//[6]
									"global_textLabel_infantOnSeat", 						//[7]
									"global_textLabel_infantsOnSeat", 						//[8]
									"global_textLabel_infantsInLap", 						//[9]
									"global_textLabel_infantInLap", 						//[10]
									"global_textLabel_travelAssistLabel", 					//[11]
									"global_textLabel_insuranceAmountLabel",				//[12]
									"global_textLabel_bookingNo",							//[13]
									"global_textLabel_bookedOn",							//[14]
									"global_textLabel_totalChargesLabel",					//[15]
									"global_textLabel_basePriceLabel", 						//[16]
									"global_textLabel_taxesNFeesLabel", 					//[17]
									"global_buttonText_back",								//[18]
									"flightPriceSummaryScreen_screenTitle_taxFessWebScreen",//[19]
									"global_menuLabel_done",								//[20]
									"bookingPriceDetailScreen_helpText",					//[21]
									"global_buttonText_taxesNFees",							//[22]
									"priceSummaryScreen_screenText_instantDiscountPromo"	//[23]							
									};
	
	/**
	 * Reads the booking data, wires the views and computes every figure once. The show methods add
	 * into fields that start at zero, so they must run only once per instance, and showTotalCharge
	 * and showAmountPayableNow must follow them in that order.
	 */
	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {

		
		// The base screen's two-argument onCreate receives the layout id, so every findViewById
		// below depends on this call coming first.
		super.onCreate(savedInstanceState, R.layout.air_booking_confirmation_price_details_screen);
		 
		
		noInsuranceCost = 0;
		// The summary object arrives under the INIT_DATA key. getExtras returns null when the
		// intent carries no extras, and the cast throws if another type is stored under that key.
		Intent myIntent = getIntent();
		confirmationPriceDetailsSO = (ConfirmationPriceDetailsSO) myIntent
				.getExtras().get("INIT_DATA");
		// Counts and amounts are copied only when the object is present. Otherwise the counts stay
		// 0 and the reference fields stay null.
		if(confirmationPriceDetailsSO!=null)
		{
			// Counts arrive as strings, so each must hold a whole number. Integer.parseInt throws
			// NumberFormatException on empty or non-integer text such as "2.0".
			numAdults=Integer.parseInt(confirmationPriceDetailsSO.getNumAdults());
			numSeniors=Integer.parseInt(confirmationPriceDetailsSO.getNumSeniors());
			numChild=Integer.parseInt(confirmationPriceDetailsSO.getNumChild());
			numInfantOnSeat=Integer.parseInt(confirmationPriceDetailsSO.getNumInfantOnSeat());
			numInfantInLap=Integer.parseInt(confirmationPriceDetailsSO.getNumInfantInLap());
			// Float.parseFloat accepts text such as "12.5" and throws on null or empty input. The
			// same holds for promoDiscount below.
			taAmount=Float.parseFloat(confirmationPriceDetailsSO.getTaAmount());
			// The add-on flags stay strings. Later checks compare them to "true" ignoring case, so
			// "TRUE" counts as selected while any other value, such as "yes", counts as not
			// selected.
			isInsuranceSelected=confirmationPriceDetailsSO.getIsInsuranceSelected();
			isTravelAssistSelected=confirmationPriceDetailsSO.getIsTravelAssistSelected();
			outBoundOptionVO = confirmationPriceDetailsSO.getOutBoundOptionVO();
			inBoundOptionVO = confirmationPriceDetailsSO.getInBoundOptionVO();
			segmentRefDetailsVO = confirmationPriceDetailsSO.getSegmentRefDetailsVO();
			bookFlightAvailibilty20ResultVO = confirmationPriceDetailsSO.getBookFlightAvailibilty20ResultVO();
			promoDiscount=Float.parseFloat(confirmationPriceDetailsSO.getPromoDiscount());
			
		}
		
		// Loaded here as well as in onStart, because the show methods called below read passenger
		// labels from hashTable before onStart has run.
		hashTable = RetrieveScreenContent.getContent(content_identifier, this);
		
		tvBookingNumber = (TextView) findViewById(R.id.air_book_cnf_prc_dtls_booking_no);
		
		tvBookingDate = (TextView) findViewById(R.id.air_book_cnf_prc_dtls_booking_date);
		
		// Booking number and date come from the booking result object. The date is formatted by
		// ServiceUtilityFunctions for the current language.
		tvBookingNumber.setText(bookFlightAvailibilty20ResultVO.getBookingNumber());
		tvBookingDate.setText(ServiceUtilityFunctions.getMultilinguleDate(instance, bookFlightAvailibilty20ResultVO.getBookingDate()));

		
		totalInsurance = (TextView) findViewById(R.id.air_conf_flt_prc_total_insurance_value);
		totalChargeValue = (TextView) findViewById(R.id.air_conf_flt_prc_total_charge_value);
		totalTravelAssistAmount=(TextView) findViewById(R.id.air_conf_flt_prc_travel_assist_value);
		// The travel assist value view starts hidden. showTotalCharge writes its text, but nothing
		// in this class makes the view visible again.
		totalTravelAssistAmount.setVisibility(View.GONE);
		
		passengerDescTxtAdult = (TextView) findViewById(R.id.air_conf_flt_prc_desc_txt_adult);
		basePriceTxtAdult = (TextView) findViewById(R.id.air_conf_flt_prc_base_price_txt_adult);
		taxesTxtAdult = (TextView) findViewById(R.id.air_conf_flt_prc_taxes_txt_adult);
		
		passengerDescTxtSenior = (TextView) findViewById(R.id.air_conf_flt_prc_desc_txt_senior);
		basePriceTxtSenior = (TextView) findViewById(R.id.air_conf_flt_prc_base_price_txt_senior);
		taxesTxtSenior = (TextView) findViewById(R.id.air_conf_flt_prc_taxes_txt_senior);
		
		passengerDescTxtChild = (TextView) findViewById(R.id.air_conf_flt_prc_desc_txt_children);
		basePriceTxtChild = (TextView) findViewById(R.id.air_conf_flt_prc_base_price_txt_children);
		taxesTxtChild = (TextView) findViewById(R.id.air_conf_flt_prc_taxes_txt_children);
		
		passengerDescTxtLapInfant = (TextView) findViewById(R.id.air_conf_flt_prc_desc_txt_infant_lap);
		basePriceTxtLapInfant = (TextView) findViewById(R.id.air_conf_flt_prc_base_price_txt_infant_lap);
		taxesTxtLapInfant = (TextView) findViewById(R.id.air_conf_flt_prc_taxes_txt_infant_lap);
		
		passengerDescTxtSeatInfant = (TextView) findViewById(R.id.air_conf_flt_prc_desc_txt_infant_seat);
		basePriceTxtSeatInfant = (TextView) findViewById(R.id.air_conf_flt_prc_base_price_txt_infant_seat);
		taxesTxtSeatInfant = (TextView) findViewById(R.id.air_conf_flt_prc_taxes_txt_infant_seat);
		
		layoutAdult = (LinearLayout) findViewById(R.id.air_conf_flt_prc_detail_adult);
		layoutSenior=(LinearLayout)findViewById(R.id.air_conf_flt_prc_detail_senior);
		layoutChild = (LinearLayout) findViewById(R.id.air_conf_flt_prc_detail_child);
		layoutInfantSeat = (LinearLayout) findViewById(R.id.air_conf_flt_prc_detail_infant_on_seat);
		layoutInfantLap = (LinearLayout) findViewById(R.id.air_conf_flt_prc_detail_infant_on_lap);
		travelerAssistLayout = (LinearLayout) findViewById(R.id.air_conf_flt_prc_detail_travel_assist);
		insuranceLayout = (LinearLayout) findViewById(R.id.air_conf_flt_prc_detail_travel_insurance);
		// The paid and payable rows start hidden. showAmountPayableNow is the only place that
		// shows them.
		layoutLMFAmountPaid = (LinearLayout)findViewById(R.id.air_conf_flt_prc_detail_layout_paidAmount);
		layoutLMFAmountPaid.setVisibility(View.GONE);
		layoutLMFAmountPayable = (LinearLayout)findViewById(R.id.air_conf_flt_prc_detail_layout_payableAmount);
		layoutLMFAmountPayable.setVisibility(View.GONE);
		tvTravelAssistLabel = (TextView) findViewById(R.id.air_conf_flt_prc_travel_assist_label);
		// The travel assist label is hidden here and, like the value view, this class never shows
		// it again.
		tvTravelAssistLabel.setVisibility(View.GONE);
		tvPriceDetailsLabel = (TextView) findViewById(R.id.air_book_cnf_prc_dtls_price_label);
		tvInsuranceAmountLabel = (TextView) findViewById(R.id.air_conf_flt_prc_travel_insurance_label);
		tvBookingNoLabel = (TextView) findViewById(R.id.air_book_cnf_prc_dtls_booking_no_label);
		tvBookedOnLabel = (TextView) findViewById(R.id.air_book_cnf_prc_dtls_booked_on_label);
		tvTotalChargesLabel = (TextView) findViewById(R.id.air_conf_flt_prc_total_charge_label);
		tvBasePriceLabel = (TextView) findViewById(R.id.air_conf_flt_prc_base_price_label);
		tvTaxesNFeesLabel = (TextView) findViewById(R.id.air_conf_flt_prc_taxes_fees);
		tvLMFAmountPayableLabel= (TextView) findViewById(R.id.air_conf_flt_prc_detail_payable_amnt_label);
		tvAmountPayable = (TextView) findViewById(R.id.air_conf_flt_prc_detail_tv_payable_amount);
		tvLMFAmountPaidLabel=(TextView) findViewById(R.id.air_conf_flt_prc_detail_paid_amnt_label);
		tvAmountPaid = (TextView) findViewById(R.id.air_conf_flt_prc_detail_tv_paid_amount);
		tvDiscountLabel = (TextView)findViewById(R.id.air_conf_flt_prc_travel_promotion_label);
		tvDiscountAmount = (TextView)findViewById(R.id.air_conf_flt_prc_total_promotion_value);
		promoDetailsLayout=(LinearLayout)findViewById(R.id.air_conf_flt_prc_detail_promotion_discount);
		
		// The adults row is hidden only when there are no adults. The other four rows are hidden
		// outright, and the show method makes a row visible again for each type with a nonzero
		// count.
		if (numAdults == 0) 
		{
			layoutAdult.setVisibility(View.GONE);
		} 
		layoutSenior.setVisibility(View.GONE);
		layoutChild.setVisibility(View.GONE);
		layoutInfantSeat.setVisibility(View.GONE);
		layoutInfantLap.setVisibility(View.GONE);
		
		taxesAndFees = (TextView) findViewById(R.id.air_book_cnf_prc_details_taxes_button);
		// The hashTable titles are read when the button is tapped. They therefore come from the
		// table last loaded by onStart, not the one loaded in onCreate.
		taxesAndFees.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				WebsiteDisplayScreen webScreen = new WebsiteDisplayScreen();
				// Opens the taxes and fees web page through the mediator. The same title key is
				// passed for both title arguments, and the back and done labels come from the same
				// table.
				AbstractMediator.pushWebViewScreen(instance, webScreen, SCREEN_WEB_VIEW, CheapoairConfiguration.getWeblinkURL(6),
						hashTable.get("flightPriceSummaryScreen_screenTitle_taxFessWebScreen"), hashTable.get("flightPriceSummaryScreen_screenTitle_taxFessWebScreen"), hashTable.get("global_buttonText_back"), hashTable.get("global_menuLabel_done"), "You can use pinch to zoom to view finer print.", null);
			}
		});
		
		// isPriceChanged picks the fare source: the increased-price breakdown in the booking
		// result, or the segment fare breakdown. Both branches fill the same views and add into
		// the same totals.
		if(confirmationPriceDetailsSO.isPriceChanged())
		{
			showPriceDetailOnPriceChange();
		}
		else
		{
			showPriceDetailsAndComputeCharges();
		}
		
		// Applies the discount and fills the insurance, travel assist and total rows. It must come
		// after the branch above, because it reads the sums that branch built.
		showTotalCharge();
		
		// The paid and payable split runs only when segment details, their CNTVO object and a
		// nonzero LMF value are all present. If any is missing, the empty branch leaves both rows
		// hidden. It runs after showTotalCharge, so totalCharges already has the discount taken
		// off.
		if(segmentRefDetailsVO==null||(segmentRefDetailsVO.getCNTVO()==null || segmentRefDetailsVO.getCNTVO().getLMF() == 0))
		{}
		else
		{
			showAmountPayableNow();
		}
	}

	/**
	 * Runs after onCreate and again each time the screen starts. It reloads the label table,
	 * passes the help text to the base screen and rewrites the fixed labels, so that text follows
	 * the current content on every start.
	 */
	@Override
	protected void onStart() 
	{
		super.onStart();
		hashTable=null;
		hashTable = RetrieveScreenContent.getContent(content_identifier, this);
		
		setHelpText(hashTable.get("bookingPriceDetailScreen_helpText"));
		initScreenData();
	}

	@Override
	protected void onStop()
	{
		super.onStop();
	}
	
	/**
	 * Sets the fixed labels from hashTable. It works only after onCreate has found the views,
	 * because every setText here goes through a field that onCreate assigns.
	 */
	void initScreenData()
	{
		tvPriceDetailsLabel.setText(hashTable.get("global_priceDetailScreen_screenText_priceDetails"));
		tvBasePriceLabel.setText(hashTable.get("global_textLabel_basePriceLabel"));
		tvTaxesNFeesLabel.setText(hashTable.get("global_textLabel_taxesNFeesLabel"));
		tvTravelAssistLabel.setText(hashTable.get("global_textLabel_travelAssistLabel"));
		tvInsuranceAmountLabel.setText(hashTable.get("global_textLabel_insuranceAmountLabel"));
		tvBookingNoLabel.setText(hashTable.get("global_textLabel_bookingNo"));
		tvBookedOnLabel.setText(hashTable.get("global_textLabel_bookedOn"));
		tvTotalChargesLabel.setText(hashTable.get("global_textLabel_totalChargesLabel"));
		taxesAndFees.setText(hashTable.get("global_buttonText_taxesNFees"));
		tvDiscountLabel.setText(hashTable.get("priceSummaryScreen_screenText_instantDiscountPromo"));
		// These two labels are set from literal text, not from hashTable entries.
		tvLMFAmountPaidLabel.setText("Amount Paid");
		tvLMFAmountPayableLabel.setText("Pay at Airline Counter");

	}
	
	/**
	 * Show price details.
	 */
	void showPriceDetailsAndComputeCharges() 
	{
		// Each of the five blocks below follows one pattern for its passenger type. It shows the
		// row, writes the count with a singular or plural label and shows the per-person base and
		// tax. It then adds (base + tax) times the count to totalCharges, along with the
		// insurance, travel assist, discount and service fee sums. A type with a count of 0 is
		// skipped and adds nothing.
		if (numAdults != 0) 
		{
			layoutAdult.setVisibility(View.VISIBLE);

			if (numAdults > 1) 
			{
				// Two or more adults take the plural label, for example "3 " followed by the
				// adults text.
				passengerDescTxtAdult.setText(numAdults + " " + hashTable.get("global_textLabel_adults"));
			} 
			else 
			{
				passengerDescTxtAdult.setText(numAdults + " " + hashTable.get("global_textLabel_adult"));
			}

			// Worked example: baseFare 200, fees 10 and taxesandFees 50 show a base of $210.00 and
			// a tax of $40.00. Their sum, 250, is what each adult adds to totalCharges, so the fee
			// is counted only once.
			basePriceTxtAdult.setText("$"+convertStringToFloat(getCalculatedBaseFare(
							segmentRefDetailsVO, TYPE_ADULT)));
					
			taxesTxtAdult.setText("$"+convertStringToFloat(getCalculatedTaxNFee(
							segmentRefDetailsVO, TYPE_ADULT)));
			
			// The fare is computed again rather than read back, because the views hold formatted
			// strings. For 2 adults in the example above this adds 500.
			totalCharges += (getCalculatedBaseFare(segmentRefDetailsVO,TYPE_ADULT) 
								+ getCalculatedTaxNFee(segmentRefDetailsVO,TYPE_ADULT))* numAdults;
			
			// Insurance per person times the count goes into both the insurance sum and
			// totalCharges. With insAmt 15 and 2 adults, each gains 30.
			if(isInsuranceSelected.equalsIgnoreCase("true"))
			{
				totalInsuranceCost=totalInsuranceCost+(Float.parseFloat(segmentRefDetailsVO.getPTC_FareBreakdownVO().getAdultVO().getInsAmt())*numAdults);
				totalCharges=totalCharges+(Float.parseFloat(segmentRefDetailsVO.getPTC_FareBreakdownVO().getAdultVO().getInsAmt())*numAdults);
			}
			
			// With travel assist, the tax text is rewritten to include one taAmount per person:
			// taxes of 40 and a taAmount of 5 show $45.00. The totals gain taAmount times the
			// count.
			if (isTravelAssistSelected.equalsIgnoreCase("true")) 
			{
				taxesTxtAdult.setText("$"+convertStringToFloat((getCalculatedTaxNFee(segmentRefDetailsVO, TYPE_ADULT)+taAmount)));
				totalTravelAssistCost=totalTravelAssistCost+(taAmount*numAdults);
				totalCharges=totalCharges+(taAmount*numAdults);
			}
			// The discount and service fee sums only collect here. showTotalCharge applies the
			// discount, and showAmountPayableNow uses the fee sum.
			initialDiscountAmount= initialDiscountAmount+(Float.parseFloat(segmentRefDetailsVO.getPTC_FareBreakdownVO().getAdultVO().getDiscount())*numAdults);
			totalServiceFee=totalServiceFee+(Float.parseFloat(segmentRefDetailsVO.getPTC_FareBreakdownVO().getAdultVO().getFees())*numAdults);
		}
		
		// Seniors follow the adult pattern, reading the seniors fare object for every figure.
		if(numSeniors != 0)
		{
			layoutSenior.setVisibility(View.VISIBLE);

			if (numSeniors > 1) 
			{
				passengerDescTxtSenior.setText(numSeniors + " " + hashTable.get("global_textLabel_seniors"));
			} 
			else 
			{
				passengerDescTxtSenior.setText(numSeniors + " " + hashTable.get("global_textLabel_senior"));
			}

			basePriceTxtSenior.setText("$"+convertStringToFloat(getCalculatedBaseFare(
							segmentRefDetailsVO, TYPE_SENIOR)));
					
			taxesTxtSenior.setText("$"+convertStringToFloat(getCalculatedTaxNFee(
							segmentRefDetailsVO, TYPE_SENIOR)));
			totalCharges += (getCalculatedBaseFare(segmentRefDetailsVO, TYPE_SENIOR) + getCalculatedTaxNFee(segmentRefDetailsVO,
					TYPE_SENIOR)) * numSeniors;
			if(isInsuranceSelected.equalsIgnoreCase("true"))
			{
				totalInsuranceCost=totalInsuranceCost+(Float.parseFloat(segmentRefDetailsVO.getPTC_FareBreakdownVO().getSeniorsVO().getInsAmt())*numSeniors);
				totalCharges=totalCharges+(Float.parseFloat(segmentRefDetailsVO.getPTC_FareBreakdownVO().getSeniorsVO().getInsAmt())*numSeniors);
			}
			
			if (isTravelAssistSelected.equalsIgnoreCase("true")) 
			{
				taxesTxtSenior.setText("$"+convertStringToFloat((getCalculatedTaxNFee(segmentRefDetailsVO, TYPE_SENIOR)+taAmount)));
				totalTravelAssistCost=totalTravelAssistCost+(taAmount*numSeniors);
				totalCharges=totalCharges+(taAmount*numSeniors);
			}
			
			initialDiscountAmount= initialDiscountAmount+(Float.parseFloat(segmentRefDetailsVO.getPTC_FareBreakdownVO().getSeniorsVO().getDiscount())*numSeniors);
			totalServiceFee=totalServiceFee+(Float.parseFloat(segmentRefDetailsVO.getPTC_FareBreakdownVO().getSeniorsVO().getFees())*numSeniors);
		}

		// Children test for exactly one rather than more than one, so any count other than 1 takes
		// the plural label.
		if (numChild != 0) 
		{
			layoutChild.setVisibility(View.VISIBLE);

			if (numChild == 1) 
			{
				passengerDescTxtChild.setText(numChild + " " + hashTable.get("global_textLabel_child"));
			} 
			else 
			{
				passengerDescTxtChild.setText(numChild + " " + hashTable.get("global_textLabel_children"));
			}

			basePriceTxtChild.setText("$"+convertStringToFloat(getCalculatedBaseFare(
							segmentRefDetailsVO, TYPE_CHILD)));
					
			taxesTxtChild.setText("$"+convertStringToFloat(getCalculatedTaxNFee(
							segmentRefDetailsVO, TYPE_CHILD)));

			// Children add (base + tax) times numChild. A base of 160, a tax of 30 and 2 children
			// add 380.
			totalCharges += (getCalculatedBaseFare(segmentRefDetailsVO, TYPE_CHILD) + getCalculatedTaxNFee(segmentRefDetailsVO,
					TYPE_CHILD)) * numChild;
			if(isInsuranceSelected.equalsIgnoreCase("true"))
			{
				totalInsuranceCost=totalInsuranceCost+(Float.parseFloat(segmentRefDetailsVO.getPTC_FareBreakdownVO().getChildVO().getInsAmt())*numChild);
				totalCharges=totalCharges+(Float.parseFloat(segmentRefDetailsVO.getPTC_FareBreakdownVO().getChildVO().getInsAmt())*numChild);
			}
			if (isTravelAssistSelected.equalsIgnoreCase("true")) 
			{
				taxesTxtChild.setText("$"+convertStringToFloat(((getCalculatedTaxNFee(segmentRefDetailsVO, TYPE_CHILD)+taAmount))));
				totalTravelAssistCost=totalTravelAssistCost+(taAmount*numChild);
				totalCharges=totalCharges+(taAmount*numChild);
			}
			initialDiscountAmount= initialDiscountAmount+(Float.parseFloat(segmentRefDetailsVO.getPTC_FareBreakdownVO().getChildVO().getDiscount())*numChild);
			totalServiceFee=totalServiceFee+(Float.parseFloat(segmentRefDetailsVO.getPTC_FareBreakdownVO().getChildVO().getFees())*numChild);
		}

		// Infants on a seat read the seat-infant fare object. Insurance, travel assist, discount
		// and fee follow the same per-person rule as the other types.
		if (numInfantOnSeat != 0) 
		{
			layoutInfantSeat.setVisibility(View.VISIBLE);

			if (numInfantOnSeat > 1) 
			{
				passengerDescTxtSeatInfant.setText(numInfantOnSeat + " " + hashTable.get("global_textLabel_infantsOnSeat"));
			} 
			else 
			{
				passengerDescTxtSeatInfant.setText(numInfantOnSeat + " " + hashTable.get("global_textLabel_infantOnSeat"));
			}

			basePriceTxtSeatInfant.setText("$"+convertStringToFloat(getCalculatedBaseFare(segmentRefDetailsVO,
							TYPE_INFANT_SEAT)));
					
			taxesTxtSeatInfant.setText("$"+convertStringToFloat(getCalculatedTaxNFee(segmentRefDetailsVO,
							TYPE_INFANT_SEAT)));
			
			// The seat-infant total is added with the same (base + tax) times count arithmetic as
			// every other type.
			totalCharges += (getCalculatedBaseFare(segmentRefDetailsVO, TYPE_INFANT_SEAT) + getCalculatedTaxNFee(segmentRefDetailsVO,
					TYPE_INFANT_SEAT)) * numInfantOnSeat;
			if(isInsuranceSelected.equalsIgnoreCase("true"))
			{
				totalInsuranceCost=totalInsuranceCost+(Float.parseFloat(segmentRefDetailsVO.getPTC_FareBreakdownVO().getSeatInfantVO().getInsAmt())*numInfantOnSeat);
				totalCharges=totalCharges+(Float.parseFloat(segmentRefDetailsVO.getPTC_FareBreakdownVO().getSeatInfantVO().getInsAmt())*numInfantOnSeat);
			}
			
			if (isTravelAssistSelected.equalsIgnoreCase("true")) 
			{
				taxesTxtSeatInfant.setText("$"+convertStringToFloat((getCalculatedTaxNFee(segmentRefDetailsVO, TYPE_INFANT_SEAT)+taAmount)));
				totalTravelAssistCost=totalTravelAssistCost+(taAmount*numInfantOnSeat);
				totalCharges=totalCharges+(taAmount*numInfantOnSeat);
			}
			initialDiscountAmount= initialDiscountAmount+(Float.parseFloat(segmentRefDetailsVO.getPTC_FareBreakdownVO().getSeatInfantVO().getDiscount())*numInfantOnSeat);
			totalServiceFee=totalServiceFee+(Float.parseFloat(segmentRefDetailsVO.getPTC_FareBreakdownVO().getSeatInfantVO().getFees())*numInfantOnSeat);
		}

		// Infants in a lap read the lap-infant fare object. Travel assist is still added once per
		// lap infant, as for every other type.
		if (numInfantInLap != 0) 
		{
			layoutInfantLap.setVisibility(View.VISIBLE);

			if (numInfantInLap > 1) 
			{
				passengerDescTxtLapInfant.setText(numInfantInLap + " " + hashTable.get("global_textLabel_infantsInLap"));
			} 
			else 
			{
				passengerDescTxtLapInfant.setText(numInfantInLap + " " + hashTable.get("global_textLabel_infantInLap"));
			}

			basePriceTxtLapInfant.setText("$"+convertStringToFloat(getCalculatedBaseFare(
							segmentRefDetailsVO, TYPE_INFANT_LAP)));
					
			taxesTxtLapInfant.setText("$"+convertStringToFloat(getCalculatedTaxNFee(
							segmentRefDetailsVO, TYPE_INFANT_LAP)));
			
			totalCharges += (getCalculatedBaseFare(segmentRefDetailsVO, TYPE_INFANT_LAP) + getCalculatedTaxNFee(segmentRefDetailsVO,
					TYPE_INFANT_LAP)) * numInfantInLap;
			if(isInsuranceSelected.equalsIgnoreCase("true"))
			{
				totalInsuranceCost=totalInsuranceCost+(Float.parseFloat(segmentRefDetailsVO.getPTC_FareBreakdownVO().getLapInfantVO().getInsAmt())*numInfantInLap);
				totalCharges=totalCharges+(Float.parseFloat(segmentRefDetailsVO.getPTC_FareBreakdownVO().getLapInfantVO().getInsAmt())*numInfantInLap);
			}
			
			if (isTravelAssistSelected.equalsIgnoreCase("true")) {
				taxesTxtLapInfant.setText("$" + convertStringToFloat((getCalculatedTaxNFee(segmentRefDetailsVO, TYPE_INFANT_LAP)+taAmount)));
				totalTravelAssistCost=totalTravelAssistCost+(taAmount*numInfantInLap);
				totalCharges=totalCharges+(taAmount*numInfantInLap);
			}
			initialDiscountAmount= initialDiscountAmount+(Float.parseFloat(segmentRefDetailsVO.getPTC_FareBreakdownVO().getLapInfantVO().getDiscount())*numInfantInLap);
			totalServiceFee=totalServiceFee+(Float.parseFloat(segmentRefDetailsVO.getPTC_FareBreakdownVO().getLapInfantVO().getFees())*numInfantInLap);
		}
		
	}

	/**
	 * Splits the discounted total into what was charged and what remains. Paid is totalServiceFee,
	 * plus totalTravelAssistCost when travel assist is selected, and payable is totalCharges minus
	 * paid. Example: a total of 480 after discount, fees of 20 and travel assist of 30 give $50.00
	 * paid and $430.00 payable. It reads totalCharges, so it must run after showTotalCharge.
	 */
	void showAmountPayableNow()
	{
		layoutLMFAmountPayable.setVisibility(View.VISIBLE);
		layoutLMFAmountPaid.setVisibility(View.VISIBLE);
		float totalPayableAmount;
		// The assist sum stays 0 when travel assist is not selected, so both branches give the
		// same figure in that case.
		if(isTravelAssistSelected.equalsIgnoreCase("true"))
		{
			totalPayableAmount=totalServiceFee+totalTravelAssistCost;
		}
		else
		{
			totalPayableAmount=totalServiceFee;
		}
		tvAmountPaid.setText("$"+convertStringToFloat(totalPayableAmount));
		// Nothing limits the result, so a paid figure larger than the total produces text such as
		// "$-5.00".
		tvAmountPayable.setText("$"+convertStringToFloat(totalCharges-totalPayableAmount));
	}

	/**
	 * Show total charge.
	 */
	void showTotalCharge()
	{
		// Takes the absolute value of the discount sum: whether it arrives as -15 or 15, 15 is
		// what gets subtracted.
		if(initialDiscountAmount<0)
		{
			initialDiscountAmount=initialDiscountAmount*(-1);
		}
		// A promo discount above zero replaces the per-type discount rather than adding to it.
		// With an initial discount of 15 and a promo of 25, the row shows -$25.00 and the total
		// drops by 25. With a promo of 0, it shows -$15.00 and the total drops by 15.
		if(promoDiscount<=0)
		{
			tvDiscountAmount.setText("-$"+convertStringToFloat(initialDiscountAmount));
			totalCharges=totalCharges-initialDiscountAmount;
		}
		else
		{
			tvDiscountAmount.setText("-$"+convertStringToFloat(promoDiscount));
			totalCharges=totalCharges-promoDiscount;
		}
		
		// The insurance text is written only when insurance is selected. Whether the row is shown
		// depends on the sum below, not on the flag.
		if(isInsuranceSelected.equalsIgnoreCase("true"))
		{
			totalInsurance.setText("$"+convertStringToFloat(totalInsuranceCost));
		}

		if(isTravelAssistSelected.equalsIgnoreCase("true"))
		{
			totalTravelAssistAmount.setText("$"+convertStringToFloat(totalTravelAssistCost));
		}
		
		// Rows are hidden by their sums, so a row with the flag set but every per-person amount at
		// 0 still disappears.
		if(totalInsuranceCost<=0)
		{
			insuranceLayout.setVisibility(View.GONE);
		}
		
		if(totalTravelAssistCost<=0)
		{
			travelerAssistLayout.setVisibility(View.GONE);
		}
		
		// totalCharges now holds fares, taxes, add-ons and the chosen discount, and it is the
		// figure showAmountPayableNow splits.
		totalChargeValue.setText("$"+convertStringToFloat(totalCharges));
		// The promotion row is hidden only when both discounts are at or below zero. After the
		// absolute value above, that means the per-type discount is exactly 0.
		if(initialDiscountAmount<=0 && promoDiscount<=0)
		promoDetailsLayout.setVisibility(View.GONE);
	}

	/**
	 * Formats with two decimals and rounding: 3.456 becomes "3.46" and 12.5 becomes "12.50".
	 * String.format without a Locale uses the device default, so the decimal mark can be a comma.
	 */
	private String convertStringToFloat(float value) 
	{	
		return String.format("%.2f", value);
	}

	/**
	 * Closes this screen through the mediator after the base class has handled the menu tap.
	 */
	@Override
	protected void onMainMenuClicked() {
		super.onMainMenuClicked();
		AbstractMediator.popScreen(instance);
	}
	
	/**
	 * Per-person base shown on screen: baseFare plus fees from the fare object matching the type.
	 * Matching ignores case, and an unknown type returns 0. Each branch throws if its fare object
	 * is null or its strings are not numbers. Example: a child baseFare of 150 and fees of 10 give
	 * 160.
	 */
	private float getCalculatedBaseFare(SegmentRefDetailsVO segmentRefDetailsVO, String type)
	{
			return (type.equalsIgnoreCase(TYPE_ADULT)) ? (Float.parseFloat(segmentRefDetailsVO.getPTC_FareBreakdownVO().getAdultVO().getBaseFare()) 
					+Float.parseFloat(segmentRefDetailsVO.getPTC_FareBreakdownVO().getAdultVO().getFees())) :


					(type.equalsIgnoreCase(TYPE_SENIOR)) ? (Float.parseFloat(segmentRefDetailsVO.getPTC_FareBreakdownVO().getSeniorsVO().getBaseFare()) 
					+Float.parseFloat(segmentRefDetailsVO.getPTC_FareBreakdownVO().getSeniorsVO().getFees())) :
				
					(type.equalsIgnoreCase(TYPE_CHILD)) ? (Float.parseFloat(segmentRefDetailsVO.getPTC_FareBreakdownVO().getChildVO().getBaseFare()) 
					+Float.parseFloat(segmentRefDetailsVO.getPTC_FareBreakdownVO().getChildVO().getFees())) :


					(type.equalsIgnoreCase(TYPE_INFANT_SEAT)) ? (Float.parseFloat(segmentRefDetailsVO.getPTC_FareBreakdownVO().getSeatInfantVO().getBaseFare()) 
					+Float.parseFloat(segmentRefDetailsVO.getPTC_FareBreakdownVO().getSeatInfantVO().getFees())) :


					(type.equalsIgnoreCase(TYPE_INFANT_LAP)) ? (Float.parseFloat(segmentRefDetailsVO.getPTC_FareBreakdownVO().getLapInfantVO().getBaseFare()) 
					+Float.parseFloat(segmentRefDetailsVO.getPTC_FareBreakdownVO().getLapInfantVO().getFees())) : 0;
	}

	/**
	 * Per-person tax shown on screen: taxesandFees minus fees, so the fee already moved into the
	 * base figure is not counted twice. Example: taxesandFees of 50 and fees of 10 give 40, and
	 * base plus tax then equals baseFare plus taxesandFees.
	 */
	private float getCalculatedTaxNFee(SegmentRefDetailsVO segmentRefDetailsVO, String type) 
	{
			return (type.equalsIgnoreCase(TYPE_ADULT)) ? (Float.parseFloat(segmentRefDetailsVO.getPTC_FareBreakdownVO().getAdultVO().getTaxesandFees())) 
					-(Float.parseFloat(segmentRefDetailsVO.getPTC_FareBreakdownVO().getAdultVO().getFees())):

					(type.equalsIgnoreCase(TYPE_SENIOR)) ? (Float.parseFloat(segmentRefDetailsVO.getPTC_FareBreakdownVO().getSeniorsVO().getTaxesandFees())) 
					-(Float.parseFloat(segmentRefDetailsVO.getPTC_FareBreakdownVO().getSeniorsVO().getFees())):

					(type.equalsIgnoreCase(TYPE_CHILD)) ? (Float.parseFloat(segmentRefDetailsVO.getPTC_FareBreakdownVO().getChildVO().getTaxesandFees()))
					-(Float.parseFloat(segmentRefDetailsVO.getPTC_FareBreakdownVO().getChildVO().getFees())):

					(type.equalsIgnoreCase(TYPE_INFANT_SEAT)) ? (Float.parseFloat(segmentRefDetailsVO.getPTC_FareBreakdownVO().getSeatInfantVO().getTaxesandFees()))
					-(Float.parseFloat(segmentRefDetailsVO.getPTC_FareBreakdownVO().getSeatInfantVO().getFees())):

					(type.equalsIgnoreCase(TYPE_INFANT_LAP)) ? (Float.parseFloat(segmentRefDetailsVO.getPTC_FareBreakdownVO().getLapInfantVO().getTaxesandFees()))
					-(Float.parseFloat(segmentRefDetailsVO.getPTC_FareBreakdownVO().getLapInfantVO().getFees())): 0;
					
	}
	
	/**
	 * Same five-block pattern as showPriceDetailsAndComputeCharges, but every figure comes from
	 * the increased-price breakdown of the booking result. Insurance uses getInsuranceFees, the
	 * discount uses getDisount and the fee uses getServiceFees.
	 */
	private void showPriceDetailOnPriceChange()
	{
		if (numAdults != 0) 
		{
			layoutAdult.setVisibility(View.VISIBLE);

			if (numAdults > 1) 
			{
				passengerDescTxtAdult.setText(numAdults + " " + hashTable.get("global_textLabel_adults"));
			} 
			else 
			{
				passengerDescTxtAdult.setText(numAdults + " " + hashTable.get("global_textLabel_adult"));
			}
			
			// Example: basePrice 220, serviceFees 10 and tax 60 show $230.00 and $50.00, and each
			// adult adds 280 to totalCharges.
			basePriceTxtAdult.setText("$"+convertStringToFloat(getCalculatedBaseFareOnPriceChange(bookFlightAvailibilty20ResultVO,
							TYPE_ADULT)));
					
			taxesTxtAdult.setText("$"+convertStringToFloat(getCalculatedTaxNFeeOnPriceChange(
							bookFlightAvailibilty20ResultVO, TYPE_ADULT)));

			totalCharges += (getCalculatedBaseFareOnPriceChange(bookFlightAvailibilty20ResultVO,TYPE_ADULT) + getCalculatedTaxNFeeOnPriceChange(bookFlightAvailibilty20ResultVO,TYPE_ADULT))* numAdults;
			if(isInsuranceSelected.equalsIgnoreCase("true"))
			{
				totalInsuranceCost=totalInsuranceCost+(Float.parseFloat(bookFlightAvailibilty20ResultVO.getIncreasedPriceBreakDownVO().getAdultFareVO().getInsuranceFees())*numAdults);
				// Insurance comes from getInsuranceFees of the increased-price breakdown. With 40
				// and 2 adults, both sums gain 80.
				totalCharges=totalCharges+(Float.parseFloat(bookFlightAvailibilty20ResultVO.getIncreasedPriceBreakDownVO().getAdultFareVO().getInsuranceFees())*numAdults);
			}
			
			if (isTravelAssistSelected.equalsIgnoreCase("true")) 
			{
				// Travel assist is still the flat taAmount from the intent in this branch; only
				// the fare parts change source.
				taxesTxtAdult.setText("$"+convertStringToFloat((getCalculatedTaxNFeeOnPriceChange(bookFlightAvailibilty20ResultVO, TYPE_ADULT)+taAmount)));
				totalTravelAssistCost=totalTravelAssistCost+(taAmount*numAdults);
				totalCharges=totalCharges+(taAmount*numAdults);
			}
			// This branch builds the same sums as the other one, so showTotalCharge and
			// showAmountPayableNow work unchanged whichever branch ran.
			initialDiscountAmount= initialDiscountAmount+(Float.parseFloat(bookFlightAvailibilty20ResultVO.getIncreasedPriceBreakDownVO().getAdultFareVO().getDisount())*numAdults);
			totalServiceFee=totalServiceFee+(Float.parseFloat(bookFlightAvailibilty20ResultVO.getIncreasedPriceBreakDownVO().getAdultFareVO().getServiceFees())*numAdults);
		}

		if(numSeniors != 0)
		{
			layoutSenior.setVisibility(View.VISIBLE);

			if (numSeniors > 1) 
			{
				passengerDescTxtSenior.setText(numSeniors + " " + hashTable.get("global_textLabel_seniors"));
			} 
			else 
			{
				passengerDescTxtSenior.setText(numSeniors + " " + hashTable.get("global_textLabel_senior"));
			}
			
			basePriceTxtSenior.setText("$"+convertStringToFloat(getCalculatedBaseFareOnPriceChange(bookFlightAvailibilty20ResultVO,
							TYPE_SENIOR)));
					
			taxesTxtSenior.setText("$"+convertStringToFloat(getCalculatedTaxNFeeOnPriceChange(
							bookFlightAvailibilty20ResultVO, TYPE_SENIOR)));

			totalCharges += (getCalculatedBaseFareOnPriceChange(bookFlightAvailibilty20ResultVO,TYPE_SENIOR) + getCalculatedTaxNFeeOnPriceChange(bookFlightAvailibilty20ResultVO,TYPE_SENIOR))* numSeniors;
			if(isInsuranceSelected.equalsIgnoreCase("true"))
			{
				totalInsuranceCost=totalInsuranceCost+(Float.parseFloat(bookFlightAvailibilty20ResultVO.getIncreasedPriceBreakDownVO().getSeniorFareVO().getInsuranceFees())*numSeniors);
				totalCharges=totalCharges+(Float.parseFloat(bookFlightAvailibilty20ResultVO.getIncreasedPriceBreakDownVO().getSeniorFareVO().getInsuranceFees())*numSeniors);
			}
			
			if (isTravelAssistSelected.equalsIgnoreCase("true")) 
			{
				taxesTxtSenior.setText("$"+convertStringToFloat((getCalculatedTaxNFeeOnPriceChange(bookFlightAvailibilty20ResultVO, TYPE_SENIOR)+taAmount)));
				totalTravelAssistCost=totalTravelAssistCost+(taAmount*numSeniors);
				totalCharges=totalCharges+(taAmount*numSeniors);
			}
			initialDiscountAmount= initialDiscountAmount+(Float.parseFloat(bookFlightAvailibilty20ResultVO.getIncreasedPriceBreakDownVO().getSeniorFareVO().getDisount())*numSeniors);
			totalServiceFee=totalServiceFee+(Float.parseFloat(bookFlightAvailibilty20ResultVO.getIncreasedPriceBreakDownVO().getSeniorFareVO().getServiceFees())*numSeniors);
		}
		
		if (numChild != 0) 
		{
			layoutChild.setVisibility(View.VISIBLE);

			// As in the other branch, only a count of exactly 1 takes the singular child label.
			if (numChild == 1) 
			{
				passengerDescTxtChild.setText(numChild + " " + hashTable.get("global_textLabel_child"));
			} 
			else 
			{
				passengerDescTxtChild.setText(numChild + " " + hashTable.get("global_textLabel_children"));
			}
			
			basePriceTxtChild.setText("$"+convertStringToFloat(getCalculatedBaseFareOnPriceChange(bookFlightAvailibilty20ResultVO,
							TYPE_CHILD)));
					
			taxesTxtChild.setText("$"+convertStringToFloat(getCalculatedTaxNFeeOnPriceChange(
							bookFlightAvailibilty20ResultVO, TYPE_CHILD)));

			totalCharges += (getCalculatedBaseFareOnPriceChange(bookFlightAvailibilty20ResultVO,TYPE_CHILD) + getCalculatedTaxNFeeOnPriceChange(bookFlightAvailibilty20ResultVO,TYPE_CHILD))* numChild;
			if(isInsuranceSelected.equalsIgnoreCase("true"))
			{
				totalInsuranceCost=totalInsuranceCost+(Float.parseFloat(bookFlightAvailibilty20ResultVO.getIncreasedPriceBreakDownVO().getChildFareVO().getInsuranceFees())*numChild);
				totalCharges=totalCharges+(Float.parseFloat(bookFlightAvailibilty20ResultVO.getIncreasedPriceBreakDownVO().getChildFareVO().getInsuranceFees())*numChild);
			}
			
			if (isTravelAssistSelected.equalsIgnoreCase("true")) 
			{
				taxesTxtChild.setText("$"+convertStringToFloat((getCalculatedTaxNFeeOnPriceChange(bookFlightAvailibilty20ResultVO, TYPE_CHILD)+taAmount)));
				totalTravelAssistCost=totalTravelAssistCost+(taAmount*numChild);
				totalCharges=totalCharges+(taAmount*numChild);
			}
			initialDiscountAmount= initialDiscountAmount+(Float.parseFloat(bookFlightAvailibilty20ResultVO.getIncreasedPriceBreakDownVO().getChildFareVO().getDisount())*numChild);
			totalServiceFee=totalServiceFee+(Float.parseFloat(bookFlightAvailibilty20ResultVO.getIncreasedPriceBreakDownVO().getChildFareVO().getServiceFees())*numChild);
		}

		if (numInfantOnSeat != 0) 
		{
			layoutInfantSeat.setVisibility(View.VISIBLE);
			
			if (numInfantOnSeat > 1) 
			{
				passengerDescTxtSeatInfant.setText(numInfantOnSeat + " " + hashTable.get("global_textLabel_infantsOnSeat"));
			} 
			else 
			{
				passengerDescTxtSeatInfant.setText(numInfantOnSeat + " " + hashTable.get("global_textLabel_infantOnSeat"));
			}
			
			basePriceTxtSeatInfant.setText("$"+convertStringToFloat(getCalculatedBaseFareOnPriceChange(bookFlightAvailibilty20ResultVO,
							TYPE_INFANT_SEAT)));
					
			taxesTxtSeatInfant.setText("$"+convertStringToFloat(getCalculatedTaxNFeeOnPriceChange(
							bookFlightAvailibilty20ResultVO, TYPE_INFANT_SEAT)));
			
			totalCharges += (getCalculatedBaseFareOnPriceChange(bookFlightAvailibilty20ResultVO,TYPE_INFANT_SEAT) + getCalculatedTaxNFeeOnPriceChange(bookFlightAvailibilty20ResultVO,TYPE_INFANT_SEAT))* numInfantOnSeat;
			if(isInsuranceSelected.equalsIgnoreCase("true"))
			{
				totalInsuranceCost=totalInsuranceCost+(Float.parseFloat(bookFlightAvailibilty20ResultVO.getIncreasedPriceBreakDownVO().getInfantOnSeatFareVO().getInsuranceFees())*numInfantOnSeat);
				totalCharges=totalCharges+(Float.parseFloat(bookFlightAvailibilty20ResultVO.getIncreasedPriceBreakDownVO().getInfantOnSeatFareVO().getInsuranceFees())*numInfantOnSeat);
			}
			
			if (isTravelAssistSelected.equalsIgnoreCase("true")) 
			{
				taxesTxtSeatInfant.setText("$"+convertStringToFloat((getCalculatedTaxNFeeOnPriceChange(bookFlightAvailibilty20ResultVO, TYPE_INFANT_SEAT)+taAmount)));
				totalTravelAssistCost=totalTravelAssistCost+(taAmount*numInfantOnSeat);
				totalCharges=totalCharges+(taAmount*numInfantOnSeat);
			}
			initialDiscountAmount= initialDiscountAmount+(Float.parseFloat(bookFlightAvailibilty20ResultVO.getIncreasedPriceBreakDownVO().getInfantOnSeatFareVO().getDisount())*numInfantOnSeat);
			totalServiceFee=totalServiceFee+(Float.parseFloat(bookFlightAvailibilty20ResultVO.getIncreasedPriceBreakDownVO().getInfantOnSeatFareVO().getServiceFees())*numInfantOnSeat);
		}

		// Lap infants close the list. As in every block, a count of 0 leaves the row hidden and
		// the totals unchanged.
		if (numInfantInLap != 0) 
		{
			layoutInfantLap.setVisibility(View.VISIBLE);

			if (numInfantInLap > 1) 
			{
				passengerDescTxtLapInfant.setText(numInfantInLap + " " + hashTable.get("global_textLabel_infantsInLap"));
			} 
			else 
			{
				passengerDescTxtLapInfant.setText(numInfantInLap + " " + hashTable.get("global_textLabel_infantInLap"));
			}
			
			basePriceTxtLapInfant.setText("$"+convertStringToFloat(getCalculatedBaseFareOnPriceChange(bookFlightAvailibilty20ResultVO,
							TYPE_INFANT_LAP)));
					
			taxesTxtLapInfant.setText("$"+convertStringToFloat(getCalculatedTaxNFeeOnPriceChange(
							bookFlightAvailibilty20ResultVO, TYPE_INFANT_LAP)));
			
			totalCharges += (getCalculatedBaseFareOnPriceChange(bookFlightAvailibilty20ResultVO,TYPE_INFANT_LAP) + getCalculatedTaxNFeeOnPriceChange(bookFlightAvailibilty20ResultVO,TYPE_INFANT_LAP))* numInfantInLap;
			if(isInsuranceSelected.equalsIgnoreCase("true"))
			{
				totalInsuranceCost=totalInsuranceCost+(Float.parseFloat(bookFlightAvailibilty20ResultVO.getIncreasedPriceBreakDownVO().getInfantLapFareVO().getInsuranceFees())*numInfantInLap);
				totalCharges=totalCharges+(Float.parseFloat(bookFlightAvailibilty20ResultVO.getIncreasedPriceBreakDownVO().getInfantLapFareVO().getInsuranceFees())*numInfantInLap);
			}
			
			if (isTravelAssistSelected.equalsIgnoreCase("true")) {
				taxesTxtLapInfant.setText("$" + convertStringToFloat((getCalculatedTaxNFeeOnPriceChange(bookFlightAvailibilty20ResultVO, TYPE_INFANT_LAP)+taAmount)));
				totalTravelAssistCost=totalTravelAssistCost+(taAmount*numInfantInLap);
				totalCharges=totalCharges+(taAmount*numInfantInLap);
			}
			initialDiscountAmount= initialDiscountAmount+(Float.parseFloat(bookFlightAvailibilty20ResultVO.getIncreasedPriceBreakDownVO().getInfantLapFareVO().getDisount())*numInfantInLap);
			totalServiceFee=totalServiceFee+(Float.parseFloat(bookFlightAvailibilty20ResultVO.getIncreasedPriceBreakDownVO().getInfantLapFareVO().getServiceFees())*numInfantInLap);
		}
		
	}
	
	/**
	 * Increased-price counterpart of getCalculatedBaseFare. It returns basePrice plus serviceFees
	 * for the matching type, ignoring case, and 0 for an unknown type.
	 */
	private float getCalculatedBaseFareOnPriceChange(BookFlightAvailibilty20ResultVO bookFlightAvailibilty20ResultVO, String type)
	{
			return (type.equalsIgnoreCase(TYPE_ADULT)) ? (Float.parseFloat(bookFlightAvailibilty20ResultVO.getIncreasedPriceBreakDownVO().getAdultFareVO().getBasePrice()) 
					+Float.parseFloat(bookFlightAvailibilty20ResultVO.getIncreasedPriceBreakDownVO().getAdultFareVO().getServiceFees())) :


					(type.equalsIgnoreCase(TYPE_SENIOR)) ? (Float.parseFloat(bookFlightAvailibilty20ResultVO.getIncreasedPriceBreakDownVO().getSeniorFareVO().getBasePrice()) 
					+Float.parseFloat(bookFlightAvailibilty20ResultVO.getIncreasedPriceBreakDownVO().getSeniorFareVO().getServiceFees())) :
				
					(type.equalsIgnoreCase(TYPE_CHILD)) ? (Float.parseFloat(bookFlightAvailibilty20ResultVO.getIncreasedPriceBreakDownVO().getChildFareVO().getBasePrice()) 
					+Float.parseFloat(bookFlightAvailibilty20ResultVO.getIncreasedPriceBreakDownVO().getChildFareVO().getServiceFees())) :


					(type.equalsIgnoreCase(TYPE_INFANT_SEAT)) ? (Float.parseFloat(bookFlightAvailibilty20ResultVO.getIncreasedPriceBreakDownVO().getInfantOnSeatFareVO().getBasePrice()) 
					+Float.parseFloat(bookFlightAvailibilty20ResultVO.getIncreasedPriceBreakDownVO().getInfantOnSeatFareVO().getServiceFees())) :


					(type.equalsIgnoreCase(TYPE_INFANT_LAP)) ? (Float.parseFloat(bookFlightAvailibilty20ResultVO.getIncreasedPriceBreakDownVO().getInfantLapFareVO().getBasePrice()) 
					+Float.parseFloat(bookFlightAvailibilty20ResultVO.getIncreasedPriceBreakDownVO().getInfantLapFareVO().getServiceFees())) : 0;
	}

	/**
	 * Increased-price counterpart of getCalculatedTaxNFee. It returns tax minus serviceFees, so
	 * adding it to the base figure gives basePrice plus tax per person.
	 */
	private float getCalculatedTaxNFeeOnPriceChange(BookFlightAvailibilty20ResultVO bookFlightAvailibilty20ResultVO, String type) 
	{
			return (type.equalsIgnoreCase(TYPE_ADULT)) ? (Float.parseFloat(bookFlightAvailibilty20ResultVO.getIncreasedPriceBreakDownVO().getAdultFareVO().getTax())) 
					-(Float.parseFloat(bookFlightAvailibilty20ResultVO.getIncreasedPriceBreakDownVO().getAdultFareVO().getServiceFees())):

					(type.equalsIgnoreCase(TYPE_SENIOR)) ? (Float.parseFloat(bookFlightAvailibilty20ResultVO.getIncreasedPriceBreakDownVO().getSeniorFareVO().getTax())) 
					-(Float.parseFloat(bookFlightAvailibilty20ResultVO.getIncreasedPriceBreakDownVO().getSeniorFareVO().getServiceFees())):

					(type.equalsIgnoreCase(TYPE_CHILD)) ? (Float.parseFloat(bookFlightAvailibilty20ResultVO.getIncreasedPriceBreakDownVO().getChildFareVO().getTax()))
					-(Float.parseFloat(bookFlightAvailibilty20ResultVO.getIncreasedPriceBreakDownVO().getChildFareVO().getServiceFees())):

					(type.equalsIgnoreCase(TYPE_INFANT_SEAT)) ? (Float.parseFloat(bookFlightAvailibilty20ResultVO.getIncreasedPriceBreakDownVO().getInfantOnSeatFareVO().getTax()))
					-(Float.parseFloat(bookFlightAvailibilty20ResultVO.getIncreasedPriceBreakDownVO().getInfantOnSeatFareVO().getServiceFees())):

					(type.equalsIgnoreCase(TYPE_INFANT_LAP)) ? (Float.parseFloat(bookFlightAvailibilty20ResultVO.getIncreasedPriceBreakDownVO().getInfantLapFareVO().getTax()))
					-(Float.parseFloat(bookFlightAvailibilty20ResultVO.getIncreasedPriceBreakDownVO().getInfantLapFareVO().getServiceFees())): 0;
					
	}
	/**
	 * Releases the screen's references. unbindDrawables runs on the root layout first, while the
	 * view tree can still be reached; then the data objects, label table, key list and view fields
	 * are set to null. After this, none of the show or init methods can work, because each one
	 * reads these fields.
	 */
	@Override
	public void dInitMemory() 
	{
		unbindDrawables(findViewById(R.id.air_booking_confirmation_price_details_screen_main_layout));
		hashTable=null;
		content_identifier=null;
		outBoundOptionVO = null;
		inBoundOptionVO = null;
		segmentRefDetailsVO = null;
		bookFlightAvailibilty20ResultVO = null;
		confirmationPriceDetailsSO = null;
	    isTravelAssistSelected = null;
		isInsuranceSelected = null;
		tvTaxesNFeesLabel = null;
		tvBasePriceLabel = null;
		tvTotalChargesLabel = null;
		tvBookedOnLabel = null;
		tvBookingNoLabel = null;
		tvInsuranceAmountLabel = null;
		tvTravelAssistLabel = null;
		tvPriceDetailsLabel = null; 
		tvDiscountAmount = null; 
		tvDiscountLabel = null;
		taxesAndFees = null;
		tvBookingDate = null;
		tvBookingNumber	= null;
		totalInsurance = null; 
		totalTravelAssistAmount	= null; 
		totalChargeValue = null; 
		taxesTxtSeatInfant = null; 
		basePriceTxtSeatInfant = null;
		passengerDescTxtSeatInfant = null; 
		taxesTxtLapInfant = null; 
		basePriceTxtLapInfant = null;
		passengerDescTxtLapInfant = null; 
		taxesTxtChild = null; 
		basePriceTxtChild = null;
		passengerDescTxtChild = null; 
		taxesTxtSenior = null; 
		basePriceTxtSenior = null;
		passengerDescTxtSenior = null; 
		taxesTxtAdult = null; 
		basePriceTxtAdult = null;
		passengerDescTxtAdult = null; 
		promoDetailsLayout = null;
		insuranceLayout	= null; 
		travelerAssistLayout = null; 
		layoutInfantLap = null; 
		layoutInfantSeat = null; 
		layoutChild = null; 
		layoutSenior = null; 
		layoutAdult = null;
		layoutLMFAmountPaid	= null; 
		layoutLMFAmountPayable = null; 
		tvAmountPaid = null; 
		tvAmountPayable = null;
		tvLMFAmountPayableLabel = null;
		tvLMFAmountPaidLabel = null;
	}

}
