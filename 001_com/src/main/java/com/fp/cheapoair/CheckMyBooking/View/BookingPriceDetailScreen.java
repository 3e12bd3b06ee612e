/*
 * Shows the price breakdown of one booking, read from a BookingDetailsSO passed in the launching
 * intent. onCreate counts travelers by passenger type and finds the views. It hides every price
 * row, then re-shows and fills the rows for the passenger types present, plus the insurance,
 * travel-assist and promotion rows when their amounts are set. Fares and taxes come from the first
 * fare entry of each type, and the booking number, date and totals come from the first booking
 * entry. Localized labels are fetched into a key-to-text table, which is filled in onCreate for
 * the price rows and again in onStart for the static labels.
 */
package com.fp.cheapoair.CheckMyBooking.View;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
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
import java.util.Locale;

public class BookingPriceDetailScreen extends BaseScreen {

	LinearLayout layoutAdult, layoutChild, layoutInfantLap, layoutInfantSeat, layoutSenior;
	LinearLayout travelerAssistLayout, insuranceLayout,promoDetailsLayout;
	int totalPassenger;
	/**
	 * Passenger counts per type start at zero and are incremented only by paxCount. Every
	 * visibility and plural choice in showPriceDetailsAndComputeCharges depends on them.
	 */
	int adultCount = 0;
	int childCount = 0;
	int seniorCount = 0;
	int infantOnLapCount = 0;
	int infantOnSeatCount = 0;
	/**
	 * Running sum added to by showPriceDetailsAndComputeCharges and then showTotalCharge. The
	 * total shown on screen is not this sum; it is read from the booking's own total amount.
	 */
	float totalCharges;

	TextView basePriceTxtAdult, basePriceTxtChild, basePriceTxtLapInfant,
			basePriceTxtSeatInfant, basePriceTxtSenior;
	TextView passengerDescTxtAdult, passengerDescTxtChild,
			passengerDescTxtLapInfant, passengerDescTxtSeatInfant,
			passengerDescTxtSenior;
	TextView taxesTxtAdult, taxesTxtChild, taxesTxtLapInfant,
			taxesTxtSeatInfant, taxesTxtSenior;
	TextView taxesAndFees;
	TextView totalInsurance, totalTravelAssistAmount, totalChargeValue,
			tvBookingNumber, tvBookingDate;
	TextView tvDiscountAmount, tvDiscountLabel;

	String cheapoBookingBonus;
	Bundle bundle;
	BookingDetailsSO bookingDetailsSO;
	ArrayList<AdultFareVO> adultDetailsArray;
	ArrayList<SeniorFareVO> seniorDetailsArray;
	ArrayList<ChildFareVO> childDetailsArray;
	ArrayList<InfantOnSeatFareVO> infantOnSeatDetailsArray;
	ArrayList<InfantInLapFareVO> infantOnLapDetailsArray;
	ArrayList<BookingDetailsVO> bookingDetails;
	ArrayList<TravelersDetailsVO> travelersDetails;
	String insuranceCost, noInsuranceCost;
	String taAmount;
	String isInsuranceSelected;
	String isTravelAssistSelected;
	float promoDiscount;
	float totalInsuranceCost;
	float totalTravelAssistCost;
	float totalDiscountAmount;
	
	
	TextView tvTravelAssistLabel,tvPriceDetailsLabel,tvInsuranceAmountLabel,tvBookingNoLabel,tvBookedOnLabel,tvTotalChargesLabel,tvBasePriceLabel,tvTaxesNFeesLabel;

	/**
	 * Content keys passed to RetrieveScreenContent.getContent. The resulting table maps each key
	 * to its display text, and every hashTable.get in this class uses one of these keys.
	 */
	String[] content_identifier = {
			"bookingPriceDetailScreen_helpText",
			"global_priceDetailScreen_screenText_priceDetails",
			"global_textLabel_adult", "global_textLabel_adults",
			"global_textLabel_senior", "global_textLabel_seniors",
			"global_textLabel_child", "global_textLabel_children",
			"global_textLabel_infantOnSeat", "global_textLabel_infantsOnSeat",
			"global_textLabel_infantsInLap", "global_textLabel_infantInLap",
			"global_textLabel_travelAssistLabel",
			"global_textLabel_insuranceAmountLabel",
			"global_textLabel_bookingNo",
			"global_textLabel_bookedOn",
			"global_textLabel_totalChargesLabel",
			"global_textLabel_basePriceLabel",
			"global_textLabel_taxesNFeesLabel",
			"global_buttonText_taxesNFees",
			"flightPriceSummaryScreen_screenTitle_taxFessWebScreen",
			"global_menuLabel_done",
			"global_buttonText_back",
			"priceSummaryScreen_screenText_instantDiscountPromo",

	};

	Hashtable<String, String> hashTable;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState,
				R.layout.air_booking_confirmation_price_details_screen);

		Intent myIntent = getIntent();
		bundle = myIntent.getExtras();
		// Expects the extras to hold a BookingDetailsSO under "INIT_DATA". The lists copied from
		// it below are what paxCount and both display methods read.
		bookingDetailsSO = (BookingDetailsSO) bundle.get("INIT_DATA");

		// Fetched here as well as in onStart because onStart runs only after onCreate. The
		// passenger labels and web-screen titles used during onCreate need the table already
		// filled.
		hashTable = RetrieveScreenContent.getContent(content_identifier,
				BookingPriceDetailScreen.this);

		if (bookingDetailsSO != null) {
			adultDetailsArray = bookingDetailsSO.getAdultDetails();
			seniorDetailsArray = bookingDetailsSO.getSeniorDetails();
			childDetailsArray = bookingDetailsSO.getChildDetails();
			infantOnSeatDetailsArray = bookingDetailsSO
					.getInfantOnSeatDetails();
			infantOnLapDetailsArray = bookingDetailsSO.getInfantInLapDetails();
			bookingDetails = bookingDetailsSO.getMyBookingsDetails();
			travelersDetails = bookingDetailsSO.getMyTravelersDetails();
		}

		noInsuranceCost = "0.00";

		// Must run before the rows are hidden and shown, since the counts it fills decide which
		// passenger rows appear and whether labels are singular or plural.
		paxCount();

		tvBookingNumber = (TextView) findViewById(R.id.air_book_cnf_prc_dtls_booking_no);
		tvBookingDate = (TextView) findViewById(R.id.air_book_cnf_prc_dtls_booking_date);

		// Only the first booking entry is read, both here and in showTotalCharge.
		tvBookingNumber.setText(bookingDetails.get(0).getBookingNumber());
		tvBookingDate.setText(ServiceUtilityFunctions.getCMBMultilinguleDate(
				instance, bookingDetails.get(0).getBookedOn()));

		// booking price detail
		totalInsurance = (TextView) findViewById(R.id.air_conf_flt_prc_total_insurance_value);
		totalChargeValue = (TextView) findViewById(R.id.air_conf_flt_prc_total_charge_value);
		/** Travel Assist **/
		totalTravelAssistAmount = (TextView) findViewById(R.id.air_conf_flt_prc_travel_assist_value);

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
		layoutSenior = (LinearLayout) findViewById(R.id.air_conf_flt_prc_detail_senior);
		layoutChild = (LinearLayout) findViewById(R.id.air_conf_flt_prc_detail_child);
		layoutInfantSeat = (LinearLayout) findViewById(R.id.air_conf_flt_prc_detail_infant_on_seat);
		layoutInfantLap = (LinearLayout) findViewById(R.id.air_conf_flt_prc_detail_infant_on_lap);
		/** Travel assist layout **/
		travelerAssistLayout = (LinearLayout) findViewById(R.id.air_conf_flt_prc_detail_travel_assist);
		insuranceLayout = (LinearLayout) findViewById(R.id.air_conf_flt_prc_detail_travel_insurance);
		
		tvTravelAssistLabel = (TextView)findViewById(R.id.air_conf_flt_prc_travel_assist_label);
		tvPriceDetailsLabel = (TextView)findViewById(R.id.air_book_cnf_prc_dtls_price_label);
		tvInsuranceAmountLabel = (TextView)findViewById(R.id.air_conf_flt_prc_travel_insurance_label);
		tvBookingNoLabel =  (TextView)findViewById(R.id.air_book_cnf_prc_dtls_booking_no_label);
		tvBookedOnLabel =  (TextView)findViewById(R.id.air_book_cnf_prc_dtls_booked_on_label);
		tvTotalChargesLabel = (TextView)findViewById(R.id.air_conf_flt_prc_total_charge_label);
		tvBasePriceLabel  =  (TextView)findViewById(R.id.air_conf_flt_prc_base_price_label);
		tvTaxesNFeesLabel =  (TextView)findViewById(R.id.air_conf_flt_prc_taxes_fees);
		
		

		// Every optional row is hidden here and re-shown by the two methods called at the end of
		// onCreate. A type with a zero count, or an amount that is null or exactly "0", therefore
		// stays hidden.
		if (adultCount == 0)
			layoutAdult.setVisibility(View.GONE);

		layoutSenior.setVisibility(View.GONE);
		layoutChild.setVisibility(View.GONE);
		layoutInfantSeat.setVisibility(View.GONE);
		layoutInfantLap.setVisibility(View.GONE);
		insuranceLayout.setVisibility(View.GONE);
		travelerAssistLayout.setVisibility(View.GONE);
		
		tvDiscountLabel = (TextView) findViewById(R.id.air_conf_flt_prc_travel_promotion_label);
		tvDiscountAmount = (TextView) findViewById(R.id.air_conf_flt_prc_total_promotion_value);
		
		promoDetailsLayout = (LinearLayout)findViewById(R.id.air_conf_flt_prc_detail_promotion_discount);

		taxesAndFees = (TextView) findViewById(R.id.air_book_cnf_prc_details_taxes_button);
		// Opens a web-view screen on the taxes and fees page through the mediator. The title and
		// button texts are looked up in hashTable when the button is clicked, so they reflect the
		// table as it stands at that moment.
		taxesAndFees.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				WebsiteDisplayScreen webScreen = new WebsiteDisplayScreen();
				AbstractMediator
						.pushWebViewScreen(
								instance,
								webScreen,
								3,
								"http://m.travelapp.example/portals/92/en-US/apps/HTML/taxes_fees.html",
								hashTable
										.get("flightPriceSummaryScreen_screenTitle_taxFessWebScreen"),
								hashTable
										.get("flightPriceSummaryScreen_screenTitle_taxFessWebScreen"),
								hashTable.get("global_buttonText_back"),
								hashTable.get("global_menuLabel_done"),
								"You can use pinch to zoom to view finer text.",
								null);
			}
		});

		// Passenger rows are added to totalCharges first, then insurance and travel assist in
		// showTotalCharge, which also sets the promotion row and the displayed total.
		showPriceDetailsAndComputeCharges();
		showTotalCharge();

	}

	@Override
	protected void onStart() {
		super.onStart();
		// Starts the analytics session that onStop ends, so the two calls stay paired on each
		// visible period of the screen.
		FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
		hashTable = null;
		// Reloaded on every start so the help text and static labels are set again each time the
		// screen returns to the foreground. initScreenData relies on the views found in onCreate.
		hashTable = RetrieveScreenContent.getContent(content_identifier, this);
		setHelpText(hashTable.get("bookingPriceDetailScreen_helpText"));
		initScreenData();
	}

	@Override
	protected void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(this);
	}

	/**
	 * Sets only the fixed captions. Passenger descriptions and amounts are set once in onCreate
	 * and are not refreshed here.
	 */
	void initScreenData() {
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

	}

	/**
	 * Calls the getter but discards its result, so the returned value is always 0.00f whatever the
	 * fare holds.
	 */
	Float getAdultBaseFare(AdultFareVO adultVO) {

		adultVO.getBasePrice();
		return 0.00f;

	}

	/**
	 * For each passenger type with a nonzero count, this shows its row, writes "count label" with
	 * the singular or plural text, and shows base price and taxes from the first fare entry
	 * formatted to two decimals. It then adds that type's share to totalCharges. A type with a
	 * nonzero count and an empty fare list would throw on get(0).
	 */
	void showPriceDetailsAndComputeCharges() {

		if (adultCount != 0) {
			layoutAdult.setVisibility(View.VISIBLE);
			if (adultCount > 1) {
				passengerDescTxtAdult.setText(adultCount + " "
						+ hashTable.get("global_textLabel_adults"));
			} else {
				passengerDescTxtAdult.setText(adultCount + " "
						+ hashTable.get("global_textLabel_adult"));
			}

			basePriceTxtAdult.setText("$"
					+ convertStringToFloat((adultDetailsArray.get(0)
							.getBasePrice())));
			taxesTxtAdult.setText("$"
					+ convertStringToFloat((adultDetailsArray.get(0)
							.getTaxandFee())));

			// Adults are charged as count times (base plus tax) of the first entry. For example, 2
			// adults with base "100.00" and tax "20.50" add 2 × 120.5 = 241.0.
			totalCharges += adultCount
					* (Float.parseFloat(adultDetailsArray.get(0).getBasePrice()) + Float
							.parseFloat(adultDetailsArray.get(0).getTaxandFee()));

		}

		if (seniorCount != 0) {
			layoutSenior.setVisibility(View.VISIBLE);
			if (seniorCount > 1) {
				passengerDescTxtSenior.setText(seniorCount + " "
						+ hashTable.get("global_textLabel_seniors"));
			} else {
				passengerDescTxtSenior.setText(seniorCount + " "
						+ hashTable.get("global_textLabel_senior"));
			}

			basePriceTxtSenior.setText("$"
					+ convertStringToFloat((seniorDetailsArray.get(0)
							.getBasePrice())));
			taxesTxtSenior.setText("$"
					+ convertStringToFloat((seniorDetailsArray.get(0)
							.getTaxandFee())));

			// Seniors, and the other types below, add the first entry's total price once, with no
			// multiplication by the count.
			totalCharges += Float
					.parseFloat((convertStringToFloat(seniorDetailsArray.get(0)
							.getTotalPrice())));

		}

		if (childCount != 0) {
			layoutChild.setVisibility(View.VISIBLE);
			// Tests for exactly one rather than more than one. Since this branch runs only for a
			// nonzero count, the outcome matches the other types.
			if (childCount == 1) {
				passengerDescTxtChild.setText(childCount + " "
						+ hashTable.get("global_textLabel_child"));
			} else {
				passengerDescTxtChild.setText(childCount + " "
						+ hashTable.get("global_textLabel_children"));
			}

			basePriceTxtChild.setText("$"
					+ convertStringToFloat((childDetailsArray.get(0)
							.getBasePrice())));
			taxesTxtChild.setText("$"
					+ convertStringToFloat((childDetailsArray.get(0)
							.getTaxandFee())));

			totalCharges += Float
					.parseFloat(convertStringToFloat((childDetailsArray.get(0)
							.getTotalPrice())));

		}

		if (infantOnSeatCount != 0) {
			layoutInfantSeat.setVisibility(View.VISIBLE);

			if (infantOnSeatCount > 1) {
				passengerDescTxtSeatInfant.setText(infantOnSeatCount + " "
						+ hashTable.get("global_textLabel_infantsOnSeat"));
			} else {
				passengerDescTxtSeatInfant.setText(infantOnSeatCount + " "
						+ hashTable.get("global_textLabel_infantOnSeat"));
			}

			basePriceTxtSeatInfant
					.setText("$"
							+ convertStringToFloat((infantOnSeatDetailsArray
									.get(0).getBasePrice())));
			taxesTxtSeatInfant.setText("$"
					+ convertStringToFloat((infantOnSeatDetailsArray.get(0)
							.getTaxandFee())));

			totalCharges += Float
					.parseFloat(convertStringToFloat((infantOnSeatDetailsArray
							.get(0).getTotalPrice())));
		}
		if (infantOnLapCount != 0) {
			layoutInfantLap.setVisibility(View.VISIBLE);
			if (infantOnLapCount > 1) {
				passengerDescTxtLapInfant.setText(infantOnLapCount + " "
						+ hashTable.get("global_textLabel_infantsInLap"));
			} else {
				passengerDescTxtLapInfant.setText(infantOnLapCount + " "
						+ hashTable.get("global_textLabel_infantInLap"));
			}

			basePriceTxtLapInfant.setText("$"
					+ convertStringToFloat((infantOnLapDetailsArray.get(0)
							.getBasePrice())));
			taxesTxtLapInfant.setText("$"
					+ convertStringToFloat((infantOnLapDetailsArray.get(0)
							.getTaxandFee())));

			totalCharges += Float
					.parseFloat(convertStringToFloat((infantOnLapDetailsArray
							.get(0).getTotalPrice())));

		}

	}

	void showTotalCharge() {

		// The row is hidden only when the amount is null or the exact text "0", ignoring case. A
		// value like "0.00" passes the test and shows "$0.00".
		if (!((bookingDetails.get(0).getInsuranceAmount() == null) || bookingDetails
				.get(0).getInsuranceAmount().equalsIgnoreCase("0"))) {

			insuranceLayout.setVisibility(View.VISIBLE);
			totalInsurance.setText("$"
					+ convertStringToFloat(bookingDetails.get(0)
							.getInsuranceAmount()));
			totalCharges += Float
					.parseFloat(convertStringToFloat(bookingDetails.get(0)
							.getInsuranceAmount()));

		}
		if (!((bookingDetails.get(0).getTravelAssistAmount() == null) || bookingDetails
				.get(0).getTravelAssistAmount().equalsIgnoreCase("0"))) {
			travelerAssistLayout.setVisibility(View.VISIBLE);

			totalTravelAssistAmount.setText("$"
					+ convertStringToFloat(bookingDetails.get(0)
							.getTravelAssistAmount()));

			totalCharges += Float
					.parseFloat(convertStringToFloat(bookingDetails.get(0)
							.getTravelAssistAmount()));
		}

		// Reset before each evaluation so a missing or "0" coupon leaves the promotion row hidden.
		promoDiscount = 0;

		if (!((bookingDetails.get(0).getCouponDiscountAmount() == null) || bookingDetails
				.get(0).getCouponDiscountAmount().equalsIgnoreCase("0"))) {
			promoDiscount = Float.parseFloat(bookingDetails.get(0)
					.getCouponDiscountAmount());

		}

		// The sign is dropped before display, so a coupon of "-25" and one of "25" both show
		// "-$25.00". A coupon of "0.00" parses to zero and hides the row.
		if (promoDiscount != 0) {
			promoDetailsLayout.setVisibility(View.VISIBLE);
			if (promoDiscount < 0) {
				promoDiscount = promoDiscount * -1;
			}
			tvDiscountAmount.setText("-$"
					+ convertStringToFloat(promoDiscount));
		} else
			promoDetailsLayout.setVisibility(View.GONE);

		// Parses the booking's total amount and formats it to two decimals, so "350.5" shows as
		// "$350.50". Non-numeric or null text makes Float.parseFloat throw.
		totalChargeValue.setText("$"
				+ convertStringToFloat(Float.parseFloat(bookingDetails.get(0)
						.getTotalAmount())));
	}

	/**
	 * Parses a decimal string and reformats it with two decimals under Locale.US, so the separator
	 * is always a dot. For example, "1234.567" becomes "1234.57". Null or non-numeric text makes
	 * Float.parseFloat throw.
	 */
	private String convertStringToFloat(String number) {
		return String.format(Locale.US, "%.2f", Float.parseFloat(number));
	}

	/**
	 * Same two-decimal US formatting for an already parsed value, used for the promotion discount.
	 */
	private String convertStringToFloat(float number) {
		return String.format(Locale.US, "%.2f", number);
	}

	void paxCount() {
		// Each traveler's type is compared case-insensitively with five fixed names, and a match
		// increments that count. A type matching none of them is not counted anywhere, and running
		// this twice would double every count.
		for (int i = 0; i < travelersDetails.size(); i++) {

			if (travelersDetails.get(i).getPaxType()
					.equalsIgnoreCase("ADULT")) {
				adultCount++;
			}
			if (travelersDetails.get(i).getPaxType()
					.equalsIgnoreCase("CHILD")) {
				childCount++;
			}
			if (travelersDetails.get(i).getPaxType()
					.equalsIgnoreCase("SENIOR")) {
				seniorCount++;
			}
			if (travelersDetails.get(i).getPaxType()
					.equalsIgnoreCase("INFANTINLAP")) {
				infantOnLapCount++;
			}
			if (travelersDetails.get(i).getPaxType()
					.equalsIgnoreCase("INFANTONSEAT")) {
				infantOnSeatCount++;
			}
		}

	}

	@Override
	protected void onMainMenuClicked() {
		super.onMainMenuClicked();
		AbstractMediator.popScreen(this);
	}

}
