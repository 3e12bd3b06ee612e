/*
 * Shows a finished booking as three tappable sections (traveler, flight and price details), each
 * of which opens its own detail screen. onCreate reads the booking object from the launching
 * intent's "INIT_DATA" extra and copies its payment-detail values into fields. It then finds the
 * section views and attaches one click listener to each. Each listener packs those fields into a
 * section-specific data object and pushes the matching detail screen through
 * AbstractMediator.pushCompendiumScreen, using titles from hashTable. hashTable is filled in
 * onStart, which also sets the section labels, and dInitMemory later clears every field.
 */
package com.fp.cheapoair.Air.View.FlightSearch;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fp.cheapoair.Air.Domain.FlightSearch.BookFlight.BookFlightAvailibilty20ResultVO;
import com.fp.cheapoair.Air.Domain.FlightSearch.BookFlight.BookingConfirmationSO;
import com.fp.cheapoair.Air.Domain.FlightSearch.Confirmation.ConfirmationFlightDetailsSO;
import com.fp.cheapoair.Air.Domain.FlightSearch.Confirmation.ConfirmationPriceDetailsSO;
import com.fp.cheapoair.Air.Domain.FlightSearch.Confirmation.ConfirmationTravelerDetailsSO;
import com.fp.cheapoair.Air.Domain.FlightSearch.Confirmation.MultiCityConfirmationFlightDetailsSO;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.InBoundOptionVO;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.OutBoundOptionVO;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.SegmentRefDetailsVO;
import com.fp.cheapoair.Air.Domain.FlightSearch.PaymentDetails.PaymentData;
import com.fp.cheapoair.Air.Domain.FlightSearch.TravelersDetails.TravelerIconDetails;
import com.fp.cheapoair.Base.Mediator.AbstractMediator;
import com.fp.cheapoair.Base.View.BookingConfirmationBaseScreen;
import com.fp.cheapoair.Base.View.RetrieveScreenContent;
import com.fp.cheapoair.R;

import java.util.ArrayList;
import java.util.Hashtable;

public class BookingConfirmationBookingDetailsScreen extends BookingConfirmationBaseScreen {
	/**
	 * Filled only from the payment details and read only by the multi-city branch of the flight
	 * listener; the other branches use the single inBoundOptionVO instead.
	 */
	InBoundOptionVO inBoundOptionVO1, inBoundOptionVO2, inBoundOptionVO3,
			inBoundOptionVO4, inBoundOptionVO5;
	String selectedSegment;
	String numAdults, numSeniors, numChild, numInfantOnSeat, numInfantInLap;
	String departAirportCode, returnAirportCode, typeOfTrip;
	Context objContext;
	BookFlightAvailibilty20ResultVO bookFlightAvailibilty20ResultVO;
	String isInsuranceSelected, isTravelAssistSelected, taAmount, promoDiscount;
	TextView tvTravelerDetailsLabel, tvFlightDetailLabel, tvPriceDetailLabel;
	Hashtable<String, String> hashTable;
	/**
	 * Content keys passed to RetrieveScreenContent.getContent in onStart; every string this screen
	 * shows or forwards is looked up in hashTable by one of these keys, so a key used with
	 * hashTable.get must appear here.
	 */
	String content_identifier[] = {
			"bookingConfirmationMainScreen_screenTitle_priceDetailScreen",
			"global_bookingDtls_screenTitle_flightDetails",
			"global_bookingDtls_screenTitle_priceDetails",
			"global_bookingDtls_screenTitle_travelerDetails",
			"global_buttonText_back",
			"global_menuLabel_done",
			"global_bookingdetailScreen_helpText"};
	LinearLayout ll_priceDetailsBg, ll_travelerDetailsBg, ll_flightDetailsBg;
	BookingConfirmationSO bookingConfirmationSO;

	SegmentRefDetailsVO segmentRefDetailsVO;
	OutBoundOptionVO outBoundOptionVO;
	InBoundOptionVO inBoundOptionVO;
	PaymentData paymentInfo;
	ArrayList<TravelerIconDetails> travelerInfo;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The base class receives the layout id here, so the findViewById calls further down
		// depend on this call running first.
		super.onCreate(savedInstanceState,
				R.layout.air_booking_confirm_booking_detail_screen);

		objContext = this;
		Intent myIntent = getIntent();
		// The booking object must be stored as a serializable or parcelable extra under
		// "INIT_DATA"; the cast fails if another type is stored there.
		bookingConfirmationSO = (BookingConfirmationSO) myIntent.getExtras()
				.get("INIT_DATA");
		// When the booking object or its payment details are absent, every copied field stays
		// null, and the listeners forward those nulls to the detail screens unchanged.
		if (bookingConfirmationSO != null) {
			if (bookingConfirmationSO.getPaymentDetailsSO() != null) {
				numAdults = bookingConfirmationSO.getPaymentDetailsSO()
						.getNumAdults();
				numSeniors = bookingConfirmationSO.getPaymentDetailsSO()
						.getNumSeniors();
				numChild = bookingConfirmationSO.getPaymentDetailsSO()
						.getNumChild();
				numInfantOnSeat = bookingConfirmationSO.getPaymentDetailsSO()
						.getNumInfantOnSeat();
				numInfantInLap = bookingConfirmationSO.getPaymentDetailsSO()
						.getNumInfantInLap();
				departAirportCode = bookingConfirmationSO.getPaymentDetailsSO()
						.getDepartAirportCode();
				returnAirportCode = bookingConfirmationSO.getPaymentDetailsSO()
						.getReturnAirportCode();
				typeOfTrip = bookingConfirmationSO.getPaymentDetailsSO()
						.getTypeOfTrip();
				outBoundOptionVO = bookingConfirmationSO.getPaymentDetailsSO()
						.getOutBoundOptionVO();
				inBoundOptionVO = bookingConfirmationSO.getPaymentDetailsSO()
						.getInBoundOptionVO();
				segmentRefDetailsVO = bookingConfirmationSO.getPaymentDetailsSO()
						.getSegmentRefDetailsVO();
				paymentInfo = bookingConfirmationSO.getPaymentDetailsSO()
						.getPaymentInfo();
				travelerInfo = bookingConfirmationSO.getPaymentDetailsSO()
						.getTravelerInfo();

				// These four values are forwarded only to the price screen.
				isInsuranceSelected = bookingConfirmationSO
						.getPaymentDetailsSO().getIsInsuranceSelected();
				isTravelAssistSelected = bookingConfirmationSO
						.getPaymentDetailsSO().getIsTravelAssistSelected();
				taAmount = bookingConfirmationSO.getPaymentDetailsSO()
						.getTaAmount();
				promoDiscount = bookingConfirmationSO.getPaymentDetailsSO()
						.getPromoDiscount();

				// The five inbound options and the selected segment matter only for multi-city
				// trips; for other trip types they are copied but never forwarded.
				inBoundOptionVO1 = bookingConfirmationSO.getPaymentDetailsSO()
						.getInBoundOptionVO1();
				inBoundOptionVO2 = bookingConfirmationSO.getPaymentDetailsSO()
						.getInBoundOptionVO2();
				inBoundOptionVO3 = bookingConfirmationSO.getPaymentDetailsSO()
						.getInBoundOptionVO3();
				inBoundOptionVO4 = bookingConfirmationSO.getPaymentDetailsSO()
						.getInBoundOptionVO4();
				inBoundOptionVO5 = bookingConfirmationSO.getPaymentDetailsSO()
						.getInBoundOptionVO5();
				selectedSegment = bookingConfirmationSO.getPaymentDetailsSO()
						.getSelectedSegment();

			}

			// Kept separate from the payment details, so this result can still be set when the
			// payment details are null.
			if (bookingConfirmationSO.getBookFlightAvailibilty20ResultVO() != null) {
				bookFlightAvailibilty20ResultVO = bookingConfirmationSO
						.getBookFlightAvailibilty20ResultVO();
			}
		}

		/*Finding the views*/
		tvTravelerDetailsLabel = (TextView)findViewById(R.id.air_book_cnf_tvl_dtl_tv);
		tvFlightDetailLabel = (TextView)findViewById(R.id.air_book_cnf_flt_dtl_tv);
		tvPriceDetailLabel = (TextView)findViewById(R.id.air_book_cnf_prc_dtl_tv);

		ll_priceDetailsBg = (LinearLayout) findViewById(R.id.air_book_cnf_prc_dtl_layout);
		ll_travelerDetailsBg = (LinearLayout) findViewById(R.id.air_book_cnf_tvl_dtl_layout);
		ll_flightDetailsBg = (LinearLayout) findViewById(R.id.air_book_cnf_flt_dtl_layout);

		// Built on each click from the current field values, so the price screen sees whatever
		// onCreate copied, not a snapshot taken at listener creation.
		ll_priceDetailsBg.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				ConfirmationPriceDetailsSO confirmationPriceDetailsSO = new ConfirmationPriceDetailsSO();

				confirmationPriceDetailsSO.setNumAdults(numAdults);
				confirmationPriceDetailsSO.setNumSeniors(numSeniors);
				confirmationPriceDetailsSO.setNumChild(numChild);
				confirmationPriceDetailsSO.setNumInfantOnSeat(numInfantOnSeat);
				confirmationPriceDetailsSO.setNumInfantInLap(numInfantInLap);

				confirmationPriceDetailsSO
						.setSegmentRefDetailsVO(segmentRefDetailsVO);
				confirmationPriceDetailsSO.setOutBoundOptionVO(outBoundOptionVO);
				confirmationPriceDetailsSO.setInBoundOptionVO(inBoundOptionVO);
				confirmationPriceDetailsSO
						.setIsInsuranceSelected(isInsuranceSelected);
				confirmationPriceDetailsSO
						.setIsTravelAssistSelected(isTravelAssistSelected);

				confirmationPriceDetailsSO
						.setBookFlightAvailibilty20ResultVO(bookFlightAvailibilty20ResultVO);
				confirmationPriceDetailsSO.setTaAmount(taAmount);
				confirmationPriceDetailsSO.setPromoDiscount(promoDiscount);

				// Setting flag for price changed.
				confirmationPriceDetailsSO
						.setPriceChanged(bookingConfirmationSO != null
								&& bookingConfirmationSO.getPaymentDetailsSO() != null
								&& bookingConfirmationSO.getPaymentDetailsSO().isRebook());
				BookingConfirmationPriceDetailsScreen price_screen = new BookingConfirmationPriceDetailsScreen();

				// The same title key is passed twice, once per title slot, alongside the done and
				// back labels. The index argument is 0 here, 1 for flight details and 2 for
				// traveler details, and the last argument is a literal help string for the pushed
				// screen.
				AbstractMediator.pushCompendiumScreen(instance, price_screen, 4,
						hashTable.get("bookingConfirmationMainScreen_screenTitle_priceDetailScreen"),
						hashTable.get("global_menuLabel_done"),
						 hashTable.get("bookingConfirmationMainScreen_screenTitle_priceDetailScreen"),
						hashTable.get("global_buttonText_back"),
						confirmationPriceDetailsSO, 0,
						"Price Information:\n\n- Taxes and fees\n- Total Charges\n- Booking Number\n- Date of Booking");

			}
		});

		ll_flightDetailsBg.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				// The comparison is called on the literal, so a null typeOfTrip simply takes the
				// else branch. For example, "multicity" or "MultiCity" opens the multi-city
				// screen, while any other value or null opens the standard flight screen.
				if ("MULTICITY".equalsIgnoreCase(typeOfTrip)) {

					// Carries everything the standard object gets except the single
					// inBoundOptionVO. In its place it takes the five numbered inbound options and
					// the selected segment.
					MultiCityConfirmationFlightDetailsSO multiCityConfirmationFlightDetailsSO = new MultiCityConfirmationFlightDetailsSO();
					multiCityConfirmationFlightDetailsSO
							.setSegmentRefDetailsVO(segmentRefDetailsVO);
					multiCityConfirmationFlightDetailsSO
							.setOutBoundOptionVO(outBoundOptionVO);
					multiCityConfirmationFlightDetailsSO
							.setInBoundOptionVO1(inBoundOptionVO1);
					multiCityConfirmationFlightDetailsSO
							.setInBoundOptionVO2(inBoundOptionVO2);
					multiCityConfirmationFlightDetailsSO
							.setInBoundOptionVO3(inBoundOptionVO3);
					multiCityConfirmationFlightDetailsSO
							.setInBoundOptionVO4(inBoundOptionVO4);
					multiCityConfirmationFlightDetailsSO
							.setInBoundOptionVO5(inBoundOptionVO5);
					multiCityConfirmationFlightDetailsSO
							.setSelectedSegment(selectedSegment);
					multiCityConfirmationFlightDetailsSO.setNumAdults(numAdults);
					multiCityConfirmationFlightDetailsSO.setNumChild(numChild);
					multiCityConfirmationFlightDetailsSO.setNumSeniors(numSeniors);
					multiCityConfirmationFlightDetailsSO
							.setNumInfantInLap(numInfantInLap);
					multiCityConfirmationFlightDetailsSO
							.setNumInfantOnSeat(numInfantOnSeat);
					multiCityConfirmationFlightDetailsSO
							.setDepartAirportCode(departAirportCode);
					multiCityConfirmationFlightDetailsSO
							.setReturnAirportCode(returnAirportCode);
					multiCityConfirmationFlightDetailsSO.setTypeOfTrip(typeOfTrip);
					multiCityConfirmationFlightDetailsSO
							.setBookFlightAvailibilty20ResultVO(bookFlightAvailibilty20ResultVO);
					MultiCityBookingConfirmationFlightDetailsScreen multiCityBookingConfirmationFlightDetailsScreen = new MultiCityBookingConfirmationFlightDetailsScreen();
					AbstractMediator
							.pushCompendiumScreen(
									instance,
									multiCityBookingConfirmationFlightDetailsScreen,
									4,
									hashTable.get("global_bookingDtls_screenTitle_flightDetails"),
									hashTable.get("global_menuLabel_done"),
									hashTable.get("global_bookingDtls_screenTitle_flightDetails"),
									hashTable.get("global_buttonText_back"),
									multiCityConfirmationFlightDetailsSO,
									1,
									"Flight's information:\n\n- Departing and Arriving Airports\n- Departure and Arrival flight timings\n- Date\n- Time\n- Booking Number\n- Confirmation Number");

				} else {

					// Standard trips need only one outbound and one inbound option, plus the same
					// passenger counts, airport codes and trip type.
					ConfirmationFlightDetailsSO confirmationFlightDetailsSO = new ConfirmationFlightDetailsSO();

					confirmationFlightDetailsSO
							.setBookFlightAvailibilty20ResultVO(bookFlightAvailibilty20ResultVO);
					confirmationFlightDetailsSO.setInBoundOptionVO(inBoundOptionVO);
					confirmationFlightDetailsSO.setOutBoundOptionVO(outBoundOptionVO);
					confirmationFlightDetailsSO
							.setSegmentRefDetailsVO(segmentRefDetailsVO);
					confirmationFlightDetailsSO.setNumAdults(numAdults);
					confirmationFlightDetailsSO.setNumSeniors(numSeniors);
					confirmationFlightDetailsSO.setNumChild(numChild);
					confirmationFlightDetailsSO.setNumInfantOnSeat(numInfantOnSeat);
					confirmationFlightDetailsSO.setNumInfantInLap(numInfantInLap);

					confirmationFlightDetailsSO
							.setDepartAirportCode(departAirportCode);
					confirmationFlightDetailsSO
							.setReturnAirportCode(returnAirportCode);
					confirmationFlightDetailsSO.setTypeOfTrip(typeOfTrip);

					BookingConfirmationFlightDetailsScreen flightDetailsScreen = new BookingConfirmationFlightDetailsScreen();
					AbstractMediator
							.pushCompendiumScreen(
									instance,
									flightDetailsScreen,
									4,
									hashTable.get("global_bookingDtls_screenTitle_flightDetails"),
									hashTable.get("global_menuLabel_done"),
									hashTable.get("global_bookingDtls_screenTitle_flightDetails"),
									hashTable.get("global_buttonText_back"),
									confirmationFlightDetailsSO,
									1,
									"Flight's information:\n\n- Departing and Arriving Airports\n- Departure and Arrival flight timings\n- Date\n- Time\n- Booking Number\n- Confirmation Number");
				
				}

			}
		});

		ll_travelerDetailsBg.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				ConfirmationTravelerDetailsSO confirmationTravelerDetailsSO = new ConfirmationTravelerDetailsSO();

				confirmationTravelerDetailsSO.setNumAdults(numAdults);
				confirmationTravelerDetailsSO.setNumSeniors(numSeniors);
				confirmationTravelerDetailsSO.setNumChild(numChild);
				confirmationTravelerDetailsSO.setNumInfantOnSeat(numInfantOnSeat);
				confirmationTravelerDetailsSO.setNumInfantInLap(numInfantInLap);
				confirmationTravelerDetailsSO.setTravelersData(travelerInfo);
				confirmationTravelerDetailsSO
						.setBookFlightAvailibilty20ResultVO(bookFlightAvailibilty20ResultVO);
				
				// Each link in the chain is checked before it is used, so a missing segment
				// reference or CNTVO yields false rather than an exception. For example, getLMF()
				// returning 0 gives false, and returning 3 gives true.
				if (segmentRefDetailsVO != null
						&& segmentRefDetailsVO.getCNTVO() != null
						&& segmentRefDetailsVO.getCNTVO().getLMF() != 0) {
					confirmationTravelerDetailsSO.setLMF(true);
				} else {
					confirmationTravelerDetailsSO.setLMF(false);
				}

				// A fresh screen object is created on every click and handed to the mediator
				// together with the data object.
				BookingConfirmationTravelerDetailsScreen traveler_screen = new BookingConfirmationTravelerDetailsScreen();

				AbstractMediator
						.pushCompendiumScreen(
								instance,
								traveler_screen,
								4,
								hashTable.get("global_bookingDtls_screenTitle_travelerDetails"),
								hashTable.get("global_menuLabel_done"),
								hashTable.get("global_bookingDtls_screenTitle_travelerDetails"),
								hashTable.get("global_buttonText_back"),
								confirmationTravelerDetailsSO,
								2,
								"Traveler's Information:\n\n- Personal Information\n- Additional Request\n- Booking Number\n- Date of Booking");

			}
		});

	}

	protected void onStart() {
		super.onStart();
		// Reloaded every time the screen starts, including when it returns to the foreground. The
		// help text and initScreenData below both read from this table, so it must be loaded
		// before they run.
		hashTable = RetrieveScreenContent.getContent(content_identifier, this);
		/*Setting the help text*/
		setHelpText(hashTable.get("global_bookingdetailScreen_helpText"));
		// Runs after hashTable is loaded because initScreenData reads the labels from it.
		initScreenData();
	}

	/**
	 * Adds nothing beyond the base behaviour.
	 */
	protected void onStop() {
		super.onStop();
	}
	/***
	 * This method will release the resources of views
	 */
	@Override
	public void dInitMemory() {
			
		// Drawables are unbound from the root layout while the view fields still exist. Afterwards
		// every field is null, including hashTable and content_identifier, so onStart,
		// initScreenData or any click listener would fail. This must therefore run only once the
		// screen will not be shown or touched again.
		unbindDrawables(findViewById(R.id.air_booking_confirm_booking_details_screen_main_layout));
		returnAirportCode = null;
		departAirportCode = null;
		numInfantOnSeat = null;
		numInfantInLap = null;
		numSeniors = null;
		numChild = null;
		numAdults = null;
		inBoundOptionVO5 = null;
		inBoundOptionVO4 = null;
		inBoundOptionVO3 = null;
		inBoundOptionVO2 = null;
		inBoundOptionVO1 = null;
		selectedSegment = null;
		taAmount = null;
		typeOfTrip = null;
		isTravelAssistSelected = null;
		isInsuranceSelected = null;
		bookFlightAvailibilty20ResultVO  = null;
		segmentRefDetailsVO = null;
		bookingConfirmationSO  = null;
		content_identifier = null;
		outBoundOptionVO = null;
		inBoundOptionVO = null;
		hashTable = null;
		paymentInfo = null;
		travelerInfo = null;
		objContext = null;
		ll_flightDetailsBg = null;
		ll_travelerDetailsBg = null;
		ll_priceDetailsBg = null;
		tvPriceDetailLabel = null;
		tvFlightDetailLabel = null;
		tvTravelerDetailsLabel = null;

	}

	/*
	 * Main menu clicked
	 */
	@Override
	protected void onMainMenuClicked() {
		// The main-menu action ends in the same back handling as the hardware back key.
		super.onMainMenuClicked();
		manageBackButtonClicked();
	}

	/*
	 * Back button clicked
	 */
	public void onBackPressed() {
		// The base back handling runs first, then manageBackButtonClicked.
		super.onBackPressed();
		manageBackButtonClicked();
	}

	/**
	 * Delegates to the base class unchanged, so both callers above share whatever the base class
	 * does.
	 */
	protected void manageBackButtonClicked() {
		super.manageBackButtonClicked();	
	}

	/**
	 * Sets the three section labels from the localized table. The price label uses the
	 * priceDetails key, while the pushed price screen is titled with the separate main-screen
	 * price title key.
	 */
	void initScreenData() {

		tvTravelerDetailsLabel.setText(hashTable.get("global_bookingDtls_screenTitle_travelerDetails"));
		tvFlightDetailLabel.setText(hashTable.get("global_bookingDtls_screenTitle_flightDetails"));
		tvPriceDetailLabel.setText(hashTable.get("global_bookingDtls_screenTitle_priceDetails"));

	}

}
