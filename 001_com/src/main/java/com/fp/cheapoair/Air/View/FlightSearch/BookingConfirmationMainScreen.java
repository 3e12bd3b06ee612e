package com.fp.cheapoair.Air.View.FlightSearch;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fp.cheapoair.Air.Domain.FlightSearch.BookFlight.BookFlightAvailibilty20ResultVO;
import com.fp.cheapoair.Air.Domain.FlightSearch.BookFlight.BookingConfirmationSO;
import com.fp.cheapoair.Air.Domain.FlightSearch.PaymentDetails.PaymentData;
import com.fp.cheapoair.Air.Domain.FlightSearch.PaymentDetails.PaymentDetailsSO;
import com.fp.cheapoair.Base.Mediator.AbstractMediator;
import com.fp.cheapoair.Base.Service.ServiceUtilityFunctions;
import com.fp.cheapoair.Base.View.BookingConfirmationBaseScreen;
import com.fp.cheapoair.Base.View.RetrieveScreenContent;
import com.fp.cheapoair.Car.View.CarSearch.CarAvailableListScreen;
import com.fp.cheapoair.Hotel.View.HotelAvailableListScreen;
import com.fp.cheapoair.R;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Hashtable;

/**
 * @Overview Screen shown once a flight is booked (BookFlightMediator starts it with the
 *           BookingConfirmationSO). It shows the booking number and the buyer's contact details,
 *           and four tiles push the booking details, flight watcher, share and purchased services
 *           screens with the same BookingConfirmationSO; two more offer hotels and cars at the
 *           destination.
 */
public class BookingConfirmationMainScreen extends BookingConfirmationBaseScreen {

	private TextView tvThankyou, tvFlightBookedLabel, tvCallhelpNumber, tvBookingInfo,
			tvBookingNumberLabel, tvBookedOnLabel, tvIternaryLabel, tvBookingName, tvBookingEmail,
			tvBookingContactNumber, tvBookingNumber, tvBookedOn, tvBookingDetailsLabel,
			tvFlightWatcherLabel, tvShareOptionLabel, tvPurchasedServiceLabel, tvHotelLabel, tvCarLabel;
	private LinearLayout ll_bookingDetailsBg, ll_flightWatcherBg, ll_shareOptionBg, ll_purchasedServiceBg,
			ll_hotelBg, ll_carBg;
	private BookingConfirmationSO bookingConfirmationSO;
	private Hashtable<String, String> hashTable;
	String[] content_identifier = { "bookingConfirmationMainScreen_helpText",
			"bookingConfirmationMainScreen_textLabel_thankyou",
			"bookingConfirmationMainScreen_textLabel_BookedInfo",
			"bookingConfirmationMainScreen_textLabel_helpNumber",
			"bookingConfirmationMainScreen_textLabel_bookingInfo",
			"bookingConfirmationMainScreen_textLabel_bookingNumber",
			"bookingConfirmationMainScreen_textLabel_iternary", "global_textLabel_bookedOn",
			"checkBookingDetailsMediator_screenTitle_bookingDetails", "global_ScreenTitle_TravelCheck",
			"global_text_share", "global_buttonText_back", "global_menuLabel_done",
			"global_menuLabel_continue", "carAvailableListScreen_title" };

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState, R.layout.air_booking_confirm_main_screen);
		hashTable = RetrieveScreenContent.getContent(content_identifier, this);
		Intent myIntent = getIntent();
		bookingConfirmationSO = (BookingConfirmationSO) myIntent.getExtras().get("INIT_DATA");

		tvThankyou = (TextView) findViewById(R.id.air_book_cnf_thankyou_label);
		tvFlightBookedLabel = (TextView) findViewById(R.id.air_book_cnf_your_flt_booked_label);
		tvCallhelpNumber = (TextView) findViewById(R.id.air_book_cnf_call_help_number_label);
		tvBookingInfo = (TextView) findViewById(R.id.air_book_cnf_booking_info_label);
		tvBookingNumberLabel = (TextView) findViewById(R.id.air_book_cnf_booking_number_label);
		tvBookedOnLabel = (TextView) findViewById(R.id.air_book_cnf_booked_on_label);
		tvIternaryLabel = (TextView) findViewById(R.id.air_book_cnf_view_itinerary_tv);
		tvBookingName = (TextView) findViewById(R.id.air_book_cnf_booking_name);
		tvBookingEmail = (TextView) findViewById(R.id.air_book_cnf_booking_emailID);
		tvBookingContactNumber = (TextView) findViewById(R.id.air_book_cnf_booking_contact_no);
		tvBookingNumber = (TextView) findViewById(R.id.air_book_cnf_booking_number);
		tvBookedOn = (TextView) findViewById(R.id.air_book_cnf_booking_date);
		tvBookingDetailsLabel = (TextView) findViewById(R.id.air_book_cnf_booking_dtl_tv);
		tvFlightWatcherLabel = (TextView) findViewById(R.id.air_book_cnf_flt_watcher_tv);
		tvShareOptionLabel = (TextView) findViewById(R.id.air_book_cnf_share_option_tv);
		tvPurchasedServiceLabel = (TextView) findViewById(R.id.air_book_cnf_purchased_service_tv);
		tvHotelLabel = (TextView) findViewById(R.id.air_book_cnf_hotel_tv);
		tvCarLabel = (TextView) findViewById(R.id.air_book_cnf_car_tv);
		ll_bookingDetailsBg = (LinearLayout) findViewById(R.id.air_book_cnf_booking_dtl_layout);
		ll_flightWatcherBg = (LinearLayout) findViewById(R.id.air_book_cnf_flt_watcher_layout);
		ll_shareOptionBg = (LinearLayout) findViewById(R.id.air_book_cnf_share_option_layout);
		ll_purchasedServiceBg = (LinearLayout) findViewById(R.id.air_book_cnf_purchased_service_layout);
		ll_hotelBg = (LinearLayout) findViewById(R.id.air_book_cnf_hotel_layout);
		ll_carBg = (LinearLayout) findViewById(R.id.air_book_cnf_car_layout);

		// The booking is made today: its date, month-day-year as on the car confirmation, is the
		// booking's date that this label and the details screens show.
		GregorianCalendar today = new GregorianCalendar();
		String bookedOn = (today.get(Calendar.MONTH) + 1) + "-" + today.get(Calendar.DAY_OF_MONTH) + "-" + today.get(Calendar.YEAR);
		if (bookingConfirmationSO != null) {
			BookFlightAvailibilty20ResultVO result = bookingConfirmationSO.getBookFlightAvailibilty20ResultVO();
			if (result != null) {
				tvBookingNumber.setText(result.getBookingNumber());
				result.setBookingDate(bookedOn);
			}
			if (bookingConfirmationSO.getPaymentDetailsSO() != null
					&& bookingConfirmationSO.getPaymentDetailsSO().getPaymentInfo() != null) {
				PaymentData paymentInfo = bookingConfirmationSO.getPaymentDetailsSO().getPaymentInfo();
				tvBookingName.setText(paymentInfo.getCardHolderName());
				tvBookingEmail.setText(paymentInfo.getBillingEmail());
				tvBookingContactNumber.setText(paymentInfo.getBillingPhoneNumber());
			}
		}

		initCrossSale();

		tvBookedOn.setText(ServiceUtilityFunctions.getMultilinguleDate(instance, bookedOn));

		// Every tile passes 4 and the same BookingConfirmationSO; the trailing int tells them
		// apart: 0 booking details, 1 flight watcher, 2 share, 3 purchased services.
		ll_bookingDetailsBg.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				AbstractMediator.pushCompendiumScreen(instance, new BookingConfirmationBookingDetailsScreen(), 4,
						hashTable.get("checkBookingDetailsMediator_screenTitle_bookingDetails"),
						hashTable.get("global_menuLabel_done"),
						hashTable.get("checkBookingDetailsMediator_screenTitle_bookingDetails"),
						hashTable.get("global_buttonText_back"), bookingConfirmationSO, 0, "");
			}
		});
		ll_flightWatcherBg.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				AbstractMediator.pushCompendiumScreen(instance, new BookingConfirmationFlightWatcherScreen(), 4,
						hashTable.get("global_ScreenTitle_TravelCheck"), hashTable.get("global_menuLabel_done"),
						hashTable.get("global_ScreenTitle_TravelCheck"), hashTable.get("global_buttonText_back"),
						bookingConfirmationSO, 1, "");
			}
		});
		ll_shareOptionBg.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				AbstractMediator.pushCompendiumScreen(instance, new BookingConfirmationShareOptionScreen(), 4,
						hashTable.get("global_text_share"), hashTable.get("global_menuLabel_done"),
						hashTable.get("global_text_share"), hashTable.get("global_buttonText_back"),
						bookingConfirmationSO, 2, "");
			}
		});
		ll_purchasedServiceBg.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				AbstractMediator.pushCompendiumScreen(instance, new BookingConfirmationPurchaseServiceScreen(), 4,
						"Most Popular", hashTable.get("global_menuLabel_done"), "Most Popular",
						hashTable.get("global_buttonText_back"), bookingConfirmationSO, 3, "");
			}
		});
	}

	/**
	 * Hotels and cars at the destination: the travellers screen searched them (for the trip's
	 * dates) while the booking went on, and the list screens show the results those searches
	 * stored. A tile shows only when its search ran and stored results (building a search's
	 * criteria drops the results of earlier searches).
	 */
	void initCrossSale() {
		final PaymentDetailsSO paymentDetailsSO = bookingConfirmationSO != null ? bookingConfirmationSO.getPaymentDetailsSO() : null;
		if (paymentDetailsSO == null || paymentDetailsSO.getHotelSearchDataSO() == null
				|| ServiceUtilityFunctions.readSerilizableData("hotelSearchData") == null) {
			ll_hotelBg.setVisibility(View.GONE);
		}
		if (paymentDetailsSO == null || paymentDetailsSO.getCarSearchDataSO() == null
				|| ServiceUtilityFunctions.readSerilizableData("carSearchData") == null) {
			ll_carBg.setVisibility(View.GONE);
		}
		ll_hotelBg.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				AbstractMediator.pushScreenWithHelpMenu(instance, new HotelAvailableListScreen(), SCREEN_WITH_HELP_MENU, "Hotels",
						hashTable.get("global_menuLabel_continue"), "Hotels", false,
						hashTable.get("global_buttonText_back"), paymentDetailsSO.getHotelSearchDataSO());
			}
		});
		ll_carBg.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				AbstractMediator.pushScreenWithHelpMenu(instance, new CarAvailableListScreen(), SCREEN_TYPE_COMPENDIUM,
						hashTable.get("carAvailableListScreen_title"), "Continue",
						hashTable.get("carAvailableListScreen_title"), false,
						hashTable.get("global_buttonText_back"), paymentDetailsSO.getCarSearchDataSO());
			}
		});
	}

	@Override
	protected void onStart() {
		super.onStart();
		setHelpText(hashTable.get("bookingConfirmationMainScreen_helpText"));
		tvThankyou.setText(hashTable.get("bookingConfirmationMainScreen_textLabel_thankyou"));
		tvFlightBookedLabel.setText(hashTable.get("bookingConfirmationMainScreen_textLabel_BookedInfo"));
		tvCallhelpNumber.setText(hashTable.get("bookingConfirmationMainScreen_textLabel_helpNumber"));
		tvBookingInfo.setText(hashTable.get("bookingConfirmationMainScreen_textLabel_bookingInfo"));
		tvBookingNumberLabel.setText(hashTable.get("bookingConfirmationMainScreen_textLabel_bookingNumber"));
		tvBookedOnLabel.setText(hashTable.get("global_textLabel_bookedOn"));
		tvIternaryLabel.setText(hashTable.get("bookingConfirmationMainScreen_textLabel_iternary"));
		tvBookingDetailsLabel.setText(hashTable.get("checkBookingDetailsMediator_screenTitle_bookingDetails"));
		tvFlightWatcherLabel.setText(hashTable.get("global_ScreenTitle_TravelCheck"));
		tvShareOptionLabel.setText(hashTable.get("global_text_share"));
		tvPurchasedServiceLabel.setText("Most Popular");
		tvHotelLabel.setText("Hotels at your destination");
		tvCarLabel.setText("Cars at your destination");
	}

	@Override
	public void dInitMemory() {
		unbindDrawables(findViewById(R.id.air_booking_confirm_main_screen_main_layout));
		bookingConfirmationSO = null;
		hashTable = null;
		content_identifier = null;
	}
}
