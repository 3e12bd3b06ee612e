/*
 * Displays the price breakdown of a booked flight. onCreate reads the booking data from the
 * "INIT_DATA" intent extra and counts travelers by type with paxCount. It then binds the views and
 * fills one row per traveler type that has travelers, plus rows for insurance, travel assist and
 * any promo discount, the total amount and, for last-minute (LMF) bookings, paid and payable
 * amounts. The numeric fields and totalCharges are filled in that order during onCreate. onStart
 * reloads the localized labels and applies them. dInitMemory releases drawables and every
 * reference once the screen is finished with.
 */
package com.fp.cheapoair.CheckMyBooking.View.Air;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fp.cheapoair.Base.Mediator.AbstractMediator;
import com.fp.cheapoair.Base.Service.ServiceUtilityFunctions;
import com.fp.cheapoair.Base.View.BaseScreen;
import com.fp.cheapoair.Base.View.RetrieveScreenContent;
import com.fp.cheapoair.Base.View.WebsiteDisplayScreen;
import com.fp.cheapoair.CheckMyBooking.Domain.BookingDetails.AdultFareVO;
import com.fp.cheapoair.CheckMyBooking.Domain.BookingDetails.BookingDetailsSO;
import com.fp.cheapoair.CheckMyBooking.Domain.BookingDetails.BookingDetailsVO;
import com.fp.cheapoair.CheckMyBooking.Domain.BookingDetails.ChildFareVO;
import com.fp.cheapoair.CheckMyBooking.Domain.BookingDetails.InfantInLapFareVO;
import com.fp.cheapoair.CheckMyBooking.Domain.BookingDetails.InfantOnSeatFareVO;
import com.fp.cheapoair.CheckMyBooking.Domain.BookingDetails.SeniorFareVO;
import com.fp.cheapoair.CheckMyBooking.Domain.BookingDetails.TravelersDetailsVO;
import com.fp.cheapoair.R;

import java.util.ArrayList;
import java.util.Hashtable;

public class BookingPriceDetailScreen extends BaseScreen{
	/**
	 * Fare lists per traveler type. Only the first element of each list is read, for the fare
	 * shown in that type's row.
	 */
	private ArrayList<AdultFareVO> adultDetailsArray;
	private ArrayList<SeniorFareVO> seniorDetailsArray;
	private ArrayList<ChildFareVO> childDetailsArray;
	private ArrayList<InfantOnSeatFareVO> infantOnSeatDetailsArray;
	private ArrayList<InfantInLapFareVO> infantOnLapDetailsArray;
	private ArrayList<BookingDetailsVO> bookingDetails;
	private ArrayList<TravelersDetailsVO> travelersDetails;
	private BookingDetailsSO bookingDetailsSO;
	private TextView passengerDescTxtAdult,basePriceTxtAdult,taxesTxtAdult,tvBookingDate;
	private TextView passengerDescTxtSenior,basePriceTxtSenior,taxesTxtSenior,tvBookingNumber;
	private TextView passengerDescTxtChild,basePriceTxtChild,taxesTxtChild,totalInsurance;
	private TextView passengerDescTxtLapInfant,basePriceTxtLapInfant,taxesTxtLapInfant,totalTravelAssistAmount,totalChargeValue;
	private TextView passengerDescTxtSeatInfant,basePriceTxtSeatInfant,taxesTxtSeatInfant, tvTaxesNFeesLabel,taxesAndFees, tvBasePriceLabel,tvTotalChargesLabel,tvDiscountAmount;
	private TextView tvDiscountLabel,tvBookedOnLabel,tvBookingNoLabel,tvInsuranceAmountLabel,tvTravelAssistLabel,tvPriceDetailsLabel;
	private LinearLayout layoutAdult,layoutSenior,layoutChild,layoutInfantSeat,layoutInfantLap, promoDetailsLayout, insuranceLayout,travelerAssistLayout;
	/**
	 * Traveler counts filled by paxCount. They decide which rows appear and whether a label is
	 * singular or plural.
	 */
	private int adultCount = 0;
	private int childCount = 0;
	private int seniorCount = 0;
	private int infantOnLapCount = 0;
	private int infantOnSeatCount = 0;
	/**
	 * Running sum built first by showPriceDetailsAndComputeCharges and then by showTotalCharge. It
	 * starts at 0 because it is an instance field.
	 */
	private float totalCharges;
	private float promoDiscount;
	private TextView tvAmountPaid,tvLMFAmountPaidLabel,tvAmountPayable,tvLMFAmountPayableLabel;
	private LinearLayout layoutLMFAmountPaid,layoutLMFAmountPayable;
	/**
	 * Content keys passed to RetrieveScreenContent.getContent. Each string read from hashTable in
	 * this class is looked up by one of these keys.
	 */
	private String[] content_identifier = { "bookingPriceDetailScreen_helpText",
			"global_priceDetailScreen_screenText_priceDetails",
			"global_textLabel_adult",
			"global_textLabel_adults",
			"global_textLabel_senior",
			"global_textLabel_seniors",
			"global_textLabel_child",
			"global_textLabel_children",
			"global_textLabel_infantOnSeat",
			"global_textLabel_infantsOnSeat",
			"global_textLabel_infantsInLap",
			"global_textLabel_infantInLap",
			"global_textLabel_travelAssistLabel",
			"global_textLabel_insuranceAmountLabel",
			"global_textLabel_bookingNo", "global_textLabel_bookedOn",
			"global_textLabel_totalChargesLabel",
			"global_textLabel_basePriceLabel",
			"global_textLabel_taxesNFeesLabel",
			"global_buttonText_taxesNFees",
			"flightPriceSummaryScreen_screenTitle_taxFessWebScreen",
			"global_menuLabel_done",
			"global_buttonText_back",
			"priceSummaryScreen_screenText_instantDiscountPromo"
	};
	/**
	 * Maps each content key to its localized text. It is loaded in onCreate so the click listener
	 * and the price methods can read labels, and loaded again in every onStart.
	 */
	private Hashtable<String, String> hashTable;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The base class inflates the given layout, so every findViewById call below depends on
		// this line running first.
		super.onCreate(savedInstanceState, R.layout.air_booking_confirmation_price_details_screen);
		Intent myIntent = getIntent();
		// The booking object arrives as a serialized extra under "INIT_DATA". The lists below are
		// assigned only when it is non-null.
		bookingDetailsSO = (BookingDetailsSO)myIntent.getExtras().get("INIT_DATA");
		hashTable = RetrieveScreenContent.getContent(content_identifier, this);
		if(bookingDetailsSO != null){
			adultDetailsArray = bookingDetailsSO.getAdultDetails();
			seniorDetailsArray = bookingDetailsSO.getSeniorDetails();
			childDetailsArray = bookingDetailsSO.getChildDetails();
			infantOnSeatDetailsArray = bookingDetailsSO.getInfantOnSeatDetails();
			infantOnLapDetailsArray = bookingDetailsSO.getInfantInLapDetails();
			bookingDetails = bookingDetailsSO.getMyBookingsDetails();
			travelersDetails = bookingDetailsSO.getMyTravelersDetails();
		}

		// Counts must exist before the row visibility checks and before
		// showPriceDetailsAndComputeCharges, because both branch on them.
		paxCount();
		tvBookingNumber = (TextView)findViewById(R.id.air_book_cnf_prc_dtls_booking_no);
		tvBookingDate = (TextView)findViewById(R.id.air_book_cnf_prc_dtls_booking_date);
		// Booking number and booked-on date come from the first entry of the booking details list.
		// The date is passed through the multilingual date formatter with this screen as context.
		tvBookingNumber.setText(bookingDetails.get(0).getBookingNumber());
		tvBookingDate.setText(ServiceUtilityFunctions.getCMBMultilinguleDate(instance, bookingDetails.get(0).getBookedOn()));
		totalInsurance = (TextView)findViewById(R.id.air_conf_flt_prc_total_insurance_value);
		totalChargeValue = (TextView)findViewById(R.id.air_conf_flt_prc_total_charge_value);
		totalTravelAssistAmount = (TextView)findViewById(R.id.air_conf_flt_prc_travel_assist_value);

		passengerDescTxtAdult = (TextView)findViewById(R.id.air_conf_flt_prc_desc_txt_adult);
		basePriceTxtAdult = (TextView)findViewById(R.id.air_conf_flt_prc_base_price_txt_adult);
		taxesTxtAdult = (TextView)findViewById(R.id.air_conf_flt_prc_taxes_txt_adult);

		passengerDescTxtSenior = (TextView)findViewById(R.id.air_conf_flt_prc_desc_txt_senior);
		basePriceTxtSenior = (TextView)findViewById(R.id.air_conf_flt_prc_base_price_txt_senior);
		taxesTxtSenior = (TextView)findViewById(R.id.air_conf_flt_prc_taxes_txt_senior);

		passengerDescTxtChild = (TextView)findViewById(R.id.air_conf_flt_prc_desc_txt_children);
		basePriceTxtChild = (TextView)findViewById(R.id.air_conf_flt_prc_base_price_txt_children);
		taxesTxtChild = (TextView)findViewById(R.id.air_conf_flt_prc_taxes_txt_children);

		passengerDescTxtLapInfant = (TextView)findViewById(R.id.air_conf_flt_prc_desc_txt_infant_lap);
		basePriceTxtLapInfant = (TextView)findViewById(R.id.air_conf_flt_prc_base_price_txt_infant_lap);
		taxesTxtLapInfant = (TextView)findViewById(R.id.air_conf_flt_prc_taxes_txt_infant_lap);

		passengerDescTxtSeatInfant = (TextView)findViewById(R.id.air_conf_flt_prc_desc_txt_infant_seat);
		basePriceTxtSeatInfant = (TextView)findViewById(R.id.air_conf_flt_prc_base_price_txt_infant_seat);
		taxesTxtSeatInfant = (TextView)findViewById(R.id.air_conf_flt_prc_taxes_txt_infant_seat);

		layoutAdult = (LinearLayout)findViewById(R.id.air_conf_flt_prc_detail_adult);
		layoutSenior = (LinearLayout)findViewById(R.id.air_conf_flt_prc_detail_senior);
		layoutChild = (LinearLayout)findViewById(R.id.air_conf_flt_prc_detail_child);
		layoutInfantSeat = (LinearLayout)findViewById(R.id.air_conf_flt_prc_detail_infant_on_seat);
		layoutInfantLap = (LinearLayout)findViewById(R.id.air_conf_flt_prc_detail_infant_on_lap);
		travelerAssistLayout = (LinearLayout)findViewById(R.id.air_conf_flt_prc_detail_travel_assist);
		insuranceLayout  = (LinearLayout)findViewById(R.id.air_conf_flt_prc_detail_travel_insurance);

		// LMF price details
		layoutLMFAmountPaid = (LinearLayout)findViewById(R.id.air_conf_flt_prc_detail_layout_paidAmount);
		// LMF paid and payable rows start hidden. Only showAmountPayableNow makes them visible.
		layoutLMFAmountPaid.setVisibility(View.GONE);
		layoutLMFAmountPayable = (LinearLayout)findViewById(R.id.air_conf_flt_prc_detail_layout_payableAmount);
		layoutLMFAmountPayable.setVisibility(View.GONE);

		tvTravelAssistLabel = (TextView)findViewById(R.id.air_conf_flt_prc_travel_assist_label);
		tvPriceDetailsLabel = (TextView)findViewById(R.id.air_book_cnf_prc_dtls_price_label);
		tvInsuranceAmountLabel = (TextView)findViewById(R.id.air_conf_flt_prc_travel_insurance_label);
		tvBookingNoLabel = (TextView)findViewById(R.id.air_book_cnf_prc_dtls_booking_no_label);
		tvBookedOnLabel = (TextView)findViewById(R.id.air_book_cnf_prc_dtls_booked_on_label);
		tvTotalChargesLabel = (TextView)findViewById(R.id.air_conf_flt_prc_total_charge_label);
		tvBasePriceLabel = (TextView)findViewById(R.id.air_conf_flt_prc_base_price_label);
		tvTaxesNFeesLabel = (TextView)findViewById(R.id.air_conf_flt_prc_taxes_fees);

		// LMF price details
		tvLMFAmountPayableLabel = (TextView)findViewById(R.id.air_conf_flt_prc_detail_payable_amnt_label);
		tvAmountPayable = (TextView)findViewById(R.id.air_conf_flt_prc_detail_tv_payable_amount);
		tvLMFAmountPaidLabel = (TextView)findViewById(R.id.air_conf_flt_prc_detail_paid_amnt_label);
		tvAmountPaid = (TextView)findViewById(R.id.air_conf_flt_prc_detail_tv_paid_amount);

		// The adult row is hidden only when there are no adults. The other optional rows are
		// hidden unconditionally here, and the later methods show them again when their count or
		// amount is non-zero.
		if(adultCount == 0){
			layoutAdult.setVisibility(View.GONE);   
		}
		layoutSenior.setVisibility(View.GONE);
		layoutChild.setVisibility(View.GONE);
		layoutInfantSeat.setVisibility(View.GONE);
		layoutInfantLap.setVisibility(View.GONE);
		insuranceLayout.setVisibility(View.GONE);
		travelerAssistLayout.setVisibility(View.GONE);

		tvDiscountLabel = (TextView)findViewById(R.id.air_conf_flt_prc_travel_promotion_label);
		tvDiscountAmount = (TextView)findViewById(R.id.air_conf_flt_prc_total_promotion_value);
		promoDetailsLayout = (LinearLayout)findViewById(R.id.air_conf_flt_prc_detail_promotion_discount);

		taxesAndFees = (TextView)findViewById(R.id.air_book_cnf_prc_details_taxes_button);

		// Tapping the taxes-and-fees button opens an in-app web screen explaining taxes and fees.
		taxesAndFees.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				WebsiteDisplayScreen webScreen = new WebsiteDisplayScreen();
				// The localized tax-and-fees title is passed for both title arguments, along with
				// the localized back and done labels and a fixed hint about pinch zoom.
				AbstractMediator.pushWebViewScreen(instance,webScreen, SCREEN_WEB_VIEW, "http://m.travel-booking.example/portals/92/en-US/apps/HTML/taxes_fees.html",hashTable.get("flightPriceSummaryScreen_screenTitle_taxFessWebScreen"),hashTable.get("flightPriceSummaryScreen_screenTitle_taxFessWebScreen"),hashTable.get("global_buttonText_back"),hashTable.get("global_menuLabel_done"),"You can use pinch to zoom to view finer text.",null);
			}
		});


		// Per-traveler charges are added before insurance and travel assist, so both methods add
		// to the same totalCharges.
		showPriceDetailsAndComputeCharges();		
		showTotalCharge();
		// The payable section is requested only for last-minute bookings that carry an LMF payable
		// amount. showAmountPayableNow checks both conditions again and hides its rows when either
		// fails.
		if(bookingDetails.get(0).isLastMinumteBooking()){
			if(bookingDetails.get(0).getLMFAmountPayable()!= null){
				showAmountPayableNow();
			}
		}
	}	

	@Override
	protected void onStart() {
		// onStart runs after onCreate, so all label views are bound by the time initScreenData
		// uses them.
		super.onStart();
		hashTable = null;
		// The content table is fetched again on each start, so label text is refreshed whenever
		// the screen returns to the foreground.
		hashTable = RetrieveScreenContent.getContent(content_identifier, this);
		setHelpText(hashTable.get("bookingPriceDetailScreen_helpText"));
		initScreenData();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	/**
	 * Sets the static labels from the content table. getCMBMultilinguleDate handles the date, and
	 * the numeric fields are filled in onCreate. The two LMF labels use fixed English text rather
	 * than table keys.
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
		tvLMFAmountPaidLabel.setText("Amount Paid");
		tvLMFAmountPayableLabel.setText("Pay at Airline Counter");


	}
	Float getAdultBaseFare(AdultFareVO adultVO){
		adultVO.getBasePrice();

		return 0f;

	}


	/**
	 * To set the price and tax details and compute the total charges.
	 */
	void showPriceDetailsAndComputeCharges() {
		// Adult row: the count picks singular or plural (for example "2" plus the plural adult
		// label). The charge adds count times (base + tax). With 2 adults, base "100" and tax
		// "20.5", the sum grows by 2 * 120.5 = 241.
		if(adultCount != 0){
			layoutAdult.setVisibility(View.VISIBLE);
			if(adultCount > 1){
				passengerDescTxtAdult.setText(adultCount+" "+hashTable.get("global_textLabel_adults"));
			}else{
				passengerDescTxtAdult.setText(adultCount+" "+hashTable.get("global_textLabel_adult"));
			}
			basePriceTxtAdult.setText("$"+convertStringToFloat(adultDetailsArray.get(0).getBasePrice()));
			taxesTxtAdult.setText("$"+convertStringToFloat(adultDetailsArray.get(0).getTaxandFee()));
			totalCharges += adultCount *
					(Float.parseFloat(adultDetailsArray.get(0).getBasePrice()) +
							Float.parseFloat(adultDetailsArray.get(0).getTaxandFee()));
		}
		// Senior row: the label follows the same plural rule. The charge added is the fare entry's
		// total price, parsed as a float.
		if(seniorCount != 0){
			layoutSenior.setVisibility(View.VISIBLE);
			if(seniorCount > 1){
				passengerDescTxtSenior.setText(seniorCount+" "+hashTable.get("global_textLabel_seniors"));
			}else{
				passengerDescTxtSenior.setText(seniorCount+" "+hashTable.get("global_textLabel_senior"));
			}
			basePriceTxtSenior.setText("$"+convertStringToFloat(seniorDetailsArray.get(0).getBasePrice()));
			taxesTxtSenior.setText("$"+convertStringToFloat(seniorDetailsArray.get(0).getTaxandFee()));
			totalCharges += Float.parseFloat(seniorDetailsArray.get(0).getTotalPrice());
		}
		// The child label tests count == 1 for the singular. The other types test count > 1 for
		// the plural, so a count of 1 gives the singular in every case.
		if(childCount != 0) {
			layoutChild.setVisibility(View.VISIBLE);
			if(childCount == 1){
				passengerDescTxtChild.setText(childCount+" "+hashTable.get("global_textLabel_child"));
			}else{
				passengerDescTxtChild.setText(childCount+" "+hashTable.get("global_textLabel_children"));
			}
			basePriceTxtChild.setText("$"+convertStringToFloat(childDetailsArray.get(0).getBasePrice()));
			taxesTxtChild.setText("$"+convertStringToFloat(childDetailsArray.get(0).getTaxandFee()));
			totalCharges += Float.parseFloat(childDetailsArray.get(0).getTotalPrice());
		}
		// Infant-on-seat row: the text and the total-price addition follow the same pattern as
		// seniors.
		if(infantOnSeatCount != 0) {
			layoutInfantSeat.setVisibility(View.VISIBLE);
			if(infantOnSeatCount > 1){
				passengerDescTxtSeatInfant.setText(infantOnSeatCount+" "+hashTable.get("global_textLabel_infantsOnSeat"));
			}else{
				passengerDescTxtSeatInfant.setText(infantOnSeatCount+" "+hashTable.get("global_textLabel_infantOnSeat"));
			}
			basePriceTxtSeatInfant.setText("$"+convertStringToFloat(infantOnSeatDetailsArray.get(0).getBasePrice()));
			taxesTxtSeatInfant.setText("$"+convertStringToFloat(infantOnSeatDetailsArray.get(0).getTaxandFee()));
			totalCharges += Float.parseFloat(infantOnSeatDetailsArray.get(0).getTotalPrice());
		}

		// Infant-in-lap row: same pattern. The list comes from getInfantInLapDetails.
		if(infantOnLapCount != 0) {
			layoutInfantLap.setVisibility(View.VISIBLE);
			if(infantOnLapCount > 1){
				passengerDescTxtLapInfant.setText(infantOnLapCount+" "+hashTable.get("global_textLabel_infantsInLap"));
			}else{
				passengerDescTxtLapInfant.setText(infantOnLapCount+" "+hashTable.get("global_textLabel_infantInLap"));
			}
			basePriceTxtLapInfant.setText("$"+convertStringToFloat(infantOnLapDetailsArray.get(0).getBasePrice()));
			taxesTxtLapInfant.setText("$"+convertStringToFloat(infantOnLapDetailsArray.get(0).getTaxandFee()));
			totalCharges += Float.parseFloat(infantOnLapDetailsArray.get(0).getTotalPrice());
		}
	}

	/**
	 * LMF - To calculate Amount Paid and Amount Payable amount
	 */
	void showAmountPayableNow(){	

		layoutLMFAmountPayable.setVisibility(View.VISIBLE);
		layoutLMFAmountPaid.setVisibility(View.VISIBLE);
		if(bookingDetails.get(0).isLastMinumteBooking()){
			if(bookingDetails.get(0).getLMFAmountPayable()!= null){
				float amountPayable = 0;
				// This parse sits outside the try block, so a non-numeric payable string throws
				// out of the method.
				amountPayable = Float.parseFloat(bookingDetails.get(0).getLMFAmountPayable());
				// A travel assist amount is added when present and not the literal "0". Example:
				// payable "50", assist "10", total "300" makes the paid text "$60.00" and the
				// payable text "$240.00".
				if(bookingDetails.get(0).getTravelAssistAmount()!=null && !bookingDetails.get(0).getTravelAssistAmount().equalsIgnoreCase("0")){
					amountPayable = amountPayable + Float.parseFloat(bookingDetails.get(0).getTravelAssistAmount());
				}

				try{
					tvAmountPaid.setText("$"+convertStringToFloat(amountPayable));

					// The remaining figure is the booking total minus the computed amount. A parse
					// failure here is caught and only printed, which leaves that text unset.
					tvAmountPayable.setText("$"+convertStringToFloat(Float.parseFloat(bookingDetails.get(0).getTotalAmount()) - amountPayable));
				}catch(Exception e){
					e.printStackTrace();
				}

			}
			else{
				layoutLMFAmountPayable.setVisibility(View.GONE);
				layoutLMFAmountPaid.setVisibility(View.GONE);
			}
		}
		else{
			layoutLMFAmountPayable.setVisibility(View.GONE);
			layoutLMFAmountPaid.setVisibility(View.GONE);
		}
	}


	/**
	 * Adds optional insurance and travel assist rows, shows or hides the promo discount, and
	 * prints the booking's total amount.
	 */
	void  showTotalCharge() {
		// Only a null or the exact string "0" (case does not matter) hides the insurance row. A
		// value such as "0.00" passes this check and shows "$0.00".
		if(bookingDetails.get(0).getInsuranceAmount()!=null && !bookingDetails.get(0).getInsuranceAmount().equalsIgnoreCase("0")){
			insuranceLayout.setVisibility(View.VISIBLE);
			totalInsurance.setText("$"+convertStringToFloat(bookingDetails.get(0).getInsuranceAmount()));
			totalCharges += Float.parseFloat(bookingDetails.get(0).getInsuranceAmount());
		}
		// Travel assist uses the same rule as insurance: shown and added to totalCharges unless it
		// is null or "0".
		if(bookingDetails.get(0).getTravelAssistAmount()!=null && !bookingDetails.get(0).getTravelAssistAmount().equalsIgnoreCase("0")){
			travelerAssistLayout.setVisibility(View.VISIBLE);
			totalTravelAssistAmount.setText("$"+convertStringToFloat(bookingDetails.get(0).getTravelAssistAmount()));
			totalCharges += Float.parseFloat(bookingDetails.get(0).getTravelAssistAmount());
		}

		// Reset on every call, so a booking with no coupon amount leaves the discount at zero.
		promoDiscount =0f;
		if(bookingDetails.get(0).getCouponDiscountAmount()!=null && !bookingDetails.get(0).getCouponDiscountAmount().equalsIgnoreCase("0")){

			promoDiscount =Float.parseFloat(bookingDetails.get(0).getCouponDiscountAmount());

		}


		// The discount is tested after parsing, so a coupon string like "0.00" parses to 0f and
		// still hides the promo row.
		if(promoDiscount != 0f){

			promoDetailsLayout.setVisibility(View.VISIBLE);
			// Negative coupon values are flipped so the display always reads "-$" plus a positive
			// figure. For example, "-15" becomes 15 and shows "-$15.00".
			if(promoDiscount < 0){
				promoDiscount = promoDiscount * -1;
			}

			tvDiscountAmount.setText("-$"+convertStringToFloat(promoDiscount));

		}
		else{

			promoDetailsLayout.setVisibility(View.GONE);
		}

		// The total shown is the booking's own total amount, parsed and then formatted to two
		// decimals.
		totalChargeValue.setText("$"+convertStringToFloat(Float.parseFloat(bookingDetails.get(0).getTotalAmount())));
	}

	/**
	 * Formats an amount given as a string with two decimal places.
	 */
	private String convertStringToFloat(String amount){
		// Parses the string and formats it to two decimals, for example "12.5" becomes "12.50".
		// String.format uses the default locale, so the decimal separator follows device settings.
		// A non-numeric string throws NumberFormatException.
		String grandTotal = String.format("%.2f", Float.parseFloat(amount));
		return grandTotal;
	}

	/**
	 * Formats an amount with two decimal places.
	 */
	private String convertStringToFloat(float amount){
		// Overload for values already computed as floats, such as the LMF amounts and the positive
		// promo discount.
		String grandTotal = String.format("%.2f", amount);
		return grandTotal;
	}
	/**
	 * Counts the travelers of each passenger type.
	 */
	void paxCount()
	{
		// Each traveler's type is compared case-insensitively against five fixed names. A type
		// matching none of them is not counted anywhere. A null type would throw, since
		// equalsIgnoreCase is called on it.
		for(int i=0;i<travelersDetails.size();i++)
		{
			if(travelersDetails.get(i).getPaxType().equalsIgnoreCase("ADULT"))
				adultCount++;
			if(travelersDetails.get(i).getPaxType().equalsIgnoreCase("CHILD"))
				childCount++;
			if(travelersDetails.get(i).getPaxType().equalsIgnoreCase("SENIOR"))
				seniorCount++;	
			if(travelersDetails.get(i).getPaxType().equalsIgnoreCase("INFANTINLAP"))
				infantOnLapCount++;
			if(travelersDetails.get(i).getPaxType().equalsIgnoreCase("INFANTONSEAT"))
				infantOnSeatCount++;	
		}
	}

	/*
	 * Closes this screen when the main menu is selected.
	 */
	@Override
	protected void onMainMenuClicked() {
		// After the base class handles the main-menu action, this screen removes itself from the
		// screen stack.
		super.onMainMenuClicked();
		AbstractMediator.popScreen(this);
	}
	@Override
	public void dInitMemory() {
		// Drawables under the root layout are released first, while the view references are still
		// set. After this method none of the views, lists or the content table can be used again.
		unbindDrawables(findViewById(R.id.air_booking_confirmation_price_details_screen_main_layout));
		adultDetailsArray = null; 
		seniorDetailsArray = null; 
		childDetailsArray = null;
		infantOnSeatDetailsArray = null; 
		infantOnLapDetailsArray = null; 
		bookingDetails = null; 
		travelersDetails = null; 
		bookingDetailsSO = null;
		passengerDescTxtAdult = null; basePriceTxtAdult = null; taxesTxtAdult = null;
		passengerDescTxtSenior = null; basePriceTxtSenior = null; taxesTxtSenior = null;
		passengerDescTxtChild = null; basePriceTxtChild = null; taxesTxtChild = null;
		passengerDescTxtLapInfant = null; basePriceTxtLapInfant = null; taxesTxtLapInfant = null;
		passengerDescTxtSeatInfant = null; basePriceTxtSeatInfant = null; taxesTxtSeatInfant = null;
		taxesAndFees=null;tvBookingDate=null; tvBookingNumber = null;totalInsurance = null;
		totalTravelAssistAmount = null;totalChargeValue=null;tvTaxesNFeesLabel = null;
		tvBasePriceLabel = null;tvTotalChargesLabel=null;tvDiscountAmount = null;
		tvDiscountLabel = null;tvBookedOnLabel=null; tvBookingNoLabel=null;
		tvInsuranceAmountLabel=null; tvTravelAssistLabel=null; tvPriceDetailsLabel=null;
		layoutInfantLap=null; layoutInfantSeat=null; layoutChild=null;
		layoutSenior=null;layoutAdult=null; promoDetailsLayout = null;
		insuranceLayout=null; travelerAssistLayout=null; tvAmountPaid = null;
		tvLMFAmountPaidLabel = null;tvAmountPayable=null; tvLMFAmountPayableLabel=null;
		layoutLMFAmountPaid=null; layoutLMFAmountPayable=null;
		content_identifier=null;
		hashTable=null;		
	}
}
