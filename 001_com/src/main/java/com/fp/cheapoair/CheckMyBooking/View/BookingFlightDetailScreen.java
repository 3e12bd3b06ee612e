/*
 * Shows the flight segments of one booking, which arrives through the intent as a BookingDetailsSO
 * under "INIT_DATA", with the booking number and booking date at the top. onCreate splits the
 * segment list into a depart bound and a return bound. displayDepartDetails then builds one
 * FlightDetailsLayout per segment through initSegmentInfo and inserts a layover row between
 * consecutive segments; for a round trip, displayReturnDetails does the same. Airline, airport and
 * aircraft codes are turned into names by queries on the app's SQLite database. Visible labels
 * come from hashTable, which is filled from the content_identifier keys, and the setNearbyAirport
 * field is written by the display loops just before each initSegmentInfo call reads it.
 */
package com.fp.cheapoair.CheckMyBooking.View;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.fp.cheapoair.Base.Mediator.AbstractMediator;
import com.fp.cheapoair.Base.Service.DataManager.Database;
import com.fp.cheapoair.Base.Service.ServiceUtilityFunctions;
import com.fp.cheapoair.Base.View.BaseScreen;
import com.fp.cheapoair.Base.View.FlightDetailsLayout;
import com.fp.cheapoair.Base.View.RetrieveScreenContent;
import com.fp.cheapoair.CheckMyBooking.Domain.BookingDetails.BookingDetailsSO;
import com.fp.cheapoair.CheckMyBooking.Domain.BookingDetails.BookingDetailsVO;
import com.fp.cheapoair.CheckMyBooking.Domain.BookingDetails.FlightDetailsVO;
import com.fp.cheapoair.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;
import java.util.concurrent.TimeUnit;

public class BookingFlightDetailScreen extends BaseScreen {

	LinearLayout layout_depart;
	LinearLayout layout_return;
	LinearLayout layout_depart_heading;
	LinearLayout layout_return_heading;

	FlightDetailsLayout layout_element;

	TextView tvDepartDetails, tvReturnDetails, tvBookingNumberLabel, tvBookedOnLabel, tvBookingNumber, tvBookingDate;

	BookingDetailsSO bookingDetailsSO;
	/**
	 * Every segment of the booking in the order the SO supplies them; onCreate copies them by
	 * position into flightDataDepart and flightDataReturn.
	 */
	ArrayList<FlightDetailsVO> FlightData;
	ArrayList<FlightDetailsVO> flightDataDepart;
	ArrayList<FlightDetailsVO> flightDataReturn;
	ArrayList<BookingDetailsVO> bookingDetails;
	String departAirportCode, returnAirportCode;
	/**
	 * Maps each content_identifier key to its localized text; it is filled in onCreate and filled
	 * again in every onStart.
	 */
	Hashtable<String, String> hashTable;
	/**
	 * "2" marks a one-way booking until onCreate finds any segment whose bound type is "1".
	 */
	String flightBoundType = "2";
	/**
	 * Both counts start at zero and are only incremented by the counting loop in onCreate, which
	 * sizes the positional split that follows.
	 */
	int departCount, returnCount;

	Bundle bundle;

	/**
	 * Every key later passed to hashTable.get must be listed here, because only these keys are
	 * requested from RetrieveScreenContent; a key missing from this list yields null from the
	 * table.
	 */
	String[] content_identifier = { "bookingFlightDetailsScreen_helpText", "global_flightDetailsScreen_textlabel_totalPriceInfo",
			"global_flightDetailsScreen_textlabel_nearbyAirport", "global_flightDetailsScreen_textlabel_arrive",
			"global_flightDetailsScreen_textlabel_stops", "global_flightDetailsScreen_textlabel_flight",
			"global_flightDetailsScreen_textlabel_aircraft", "global_flightDetailsScreen_textlabel_operatedBy",
			"global_flightDetailsScreen_textlabel_cabin", "global_imageLabel_depart", "global_imageLabel_return",
			"global_textLabel_notApplicable", "global_textLabel_notAvailable", "global_textLabel_bookingNo",
			"global_textLabel_layover", "global_textLabel_bookedOn", "availableFlightsScreen_texlLabel_nonStop", "global_textLabel_to",
			"travelClassScreen_imagelabel_business", "travelClassScreen_imagelabel_first", "travelClassScreen_imagelabel_coach",
			"global_imageLabel_departCaps", "global_imageLabel_returnCaps", "dateScreen_monthShort_jan", "dateScreen_monthShort_feb",
			"dateScreen_monthShort_mar", "dateScreen_monthShort_apr", "dateScreen_monthShort_may", "dateScreen_monthShort_jun",
			"dateScreen_monthShort_jul", "dateScreen_monthShort_aug", "dateScreen_monthShort_sep", "dateScreen_monthShort_oct",
			"dateScreen_monthShort_nov", "dateScreen_monthShort_dec" };

	/**
	 * Shared between the display loops and initSegmentInfo: each loop sets it for the current
	 * segment and initSegmentInfo reads it to show or hide the nearby-airport label.
	 */
	boolean setNearbyAirport = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState, R.layout.air_booking_confirmation_flight_details_screen);

		Intent myIntent = getIntent();
		bundle = myIntent.getExtras();

		bookingDetailsSO = ((BookingDetailsSO) bundle.get("INIT_DATA"));
		// Loaded here as well as in onStart because the booking number and date fallbacks below
		// already need the not-available text.
		hashTable = RetrieveScreenContent.getContent(content_identifier, this);

		if (bookingDetailsSO != null) {
			FlightData = bookingDetailsSO.getMyFlightArray();
			bookingDetails = bookingDetailsSO.getMyBookingsDetails();
		}

		this.layout_depart = (LinearLayout) findViewById(R.id.air_flt_dtls_layout_depart);
		this.layout_return = (LinearLayout) findViewById(R.id.air_flt_dtls_layout_return);
		this.layout_depart_heading = (LinearLayout) findViewById(R.id.air_flt_dtls_layout_label_depart);
		this.layout_return_heading = (LinearLayout) findViewById(R.id.air_flt_dtls_layout_label_return);

		this.tvDepartDetails = (TextView) findViewById(R.id.air_flt_dtls_top_depart_details);
		this.tvReturnDetails = (TextView) findViewById(R.id.air_flt_dtls_top_return_details);

		this.tvBookingNumberLabel = (TextView) findViewById(R.id.air_book_cnf_prc_dtls_booking_no_label);
		this.tvBookedOnLabel = (TextView) findViewById(R.id.air_book_cnf_prc_dtls_booked_on_label);
		this.tvBookingNumber = (TextView) findViewById(R.id.air_book_cnf_prc_dtls_booking_no);
		this.tvBookingDate = (TextView) findViewById(R.id.air_book_cnf_prc_dtls_booking_date);

		// Setting Booking Number
		if (bookingDetails.get(0).getBookingNumber() != null) {
			// Only the first BookingDetailsVO is read for the header; a null number falls back to
			// the localized not-available text.
			this.tvBookingNumber.setText(bookingDetails.get(0).getBookingNumber());
		} else {
			this.tvBookingNumber.setText(hashTable.get("global_textLabel_notAvailable"));
		}

		// Setting booking Date.
		if (bookingDetails.get(0).getBookedOn() != null) {
			// The booked-on value is formatted by ServiceUtilityFunctions.getCMBMultilinguleDate
			// before display.
			this.tvBookingDate.setText(ServiceUtilityFunctions.getCMBMultilinguleDate(instance, bookingDetails.get(0).getBookedOn()));
		} else {
			this.tvBookingDate.setText(hashTable.get("global_textLabel_notAvailable"));
		}

		// This instance is replaced by a new layout for every segment in the display methods.
		layout_element = new FlightDetailsLayout(instance);
		// The capacity of 10 is only an initial size; the lists grow if a bound has more segments.
		flightDataDepart = new ArrayList<FlightDetailsVO>(10);
		flightDataReturn = new ArrayList<FlightDetailsVO>(10);

		if (FlightData != null) {
			// Counting segments of each bound type
			int i;
			// A bound type of "2" counts as depart and any other non-null value counts as return;
			// a segment with a null bound type is counted in neither.
			for (i = 0; i < FlightData.size(); i++) {
				if (FlightData.get(i).getBoundType() != null) {
					if (FlightData.get(i).getBoundType().equalsIgnoreCase("2")) {
						departCount++;
					}
					else {
						returnCount++;
					}
				}
			}

			// Creating Arraylist for each bound type
			int x;
			// The split is by position, not by bound type: the first departCount entries go to
			// depart and the next returnCount to return. For bound types 2,2,1,1 the depart list
			// gets entries 0–1 and the return list gets entries 2–3, so the list must hold every
			// depart segment before any return segment.
			for (x = 0; x < departCount; x++) {
				flightDataDepart.add(FlightData.get(x));
			}

			// y starts where the depart loop stopped, so the return list continues from the first
			// entry after the depart block.
			for (int y = x; y < (returnCount + x); y++) {
				flightDataReturn.add(FlightData.get(y));
			}

			// Checking ROUND TRIP
			for (i = 0; i < FlightData.size(); i++) {
				// A single segment with bound type "1" is enough to mark the booking as a round
				// trip.
				if (FlightData.get(i).getBoundType() != null && FlightData.get(i).getBoundType().equalsIgnoreCase("1")) {
					flightBoundType = "1";
				}
			}

			// The booking holds no searched airports, so the depart flight's own end points stand
			// for them.
			if (departCount > 0) {
				departAirportCode = flightDataDepart.get(0).getSourceCity();
				// The last depart segment's destination, such as the second stop of a two-leg
				// outbound, is the point the return bound is compared against in
				// displayReturnDetails.
				returnAirportCode = flightDataDepart.get(departCount - 1).getDestinationCity();
			}

			// Displaying Depart and return details
			displayDepartDetails();

			if (flightBoundType != null && flightBoundType.equalsIgnoreCase("1")) {
				displayReturnDetails();
			} else {
				// INVISIBLE hides the return section but keeps its space in the layout, unlike
				// GONE.
				this.layout_return.setVisibility(View.INVISIBLE);
				this.layout_return_heading.setVisibility(View.INVISIBLE);
			}

		}

	}

	@Override
	protected void onStart() {
		super.onStart();

		// Starts the analytics session, which is paired with onEndSession in onStop.
		FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");

		hashTable = null;
		// Filled again on every start so that initScreenData below works from a freshly loaded
		// table.
		hashTable = RetrieveScreenContent.getContent(content_identifier, this);

		// onStart runs after onCreate, so these header labels are set after the segment views have
		// been built.
		initScreenData();

	}

	@Override
	protected void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(this);
	}

	void initScreenData() {

		// Sets the help text and the fixed header labels only; segment labels are set per layout
		// in initSegmentInfo.
		setHelpText(hashTable.get("bookingFlightDetailsScreen_helpText"));

		this.tvBookingNumberLabel.setText(hashTable.get("global_textLabel_bookingNo"));
		this.tvBookedOnLabel.setText(hashTable.get("global_textLabel_bookedOn"));

		this.tvDepartDetails.setText(hashTable.get("global_imageLabel_departCaps"));
		this.tvReturnDetails.setText(hashTable.get("global_imageLabel_returnCaps"));

	}

	// Function to display multiple segment for one bound
	@SuppressWarnings("unused")
	void displayDepartDetails() {

		// Segment layouts and layover rows are appended to this inner frame in order, so each
		// layover row sits between the two segments it separates.
		LinearLayout inner_layout = (LinearLayout) this.layout_depart.findViewById(R.id.flight_detail_frame_linerLayout);

		if (this.flightDataDepart != null) {
			for (int i = 0; i < this.flightDataDepart.size(); i++) {

				// Reset for every segment because initSegmentInfo reads the shared field and would
				// otherwise keep the previous segment's value.
				setNearbyAirport = false;
				// Setting nearby depart
				if (i == 0 && !this.flightDataDepart.get(0).getSourceCity().equalsIgnoreCase(departAirportCode)) {
					setNearbyAirport = true;
				}

				// Only the last segment's destination is checked against returnAirportCode; middle
				// segments never set the flag.
				if ((i == this.flightDataDepart.size() - 1) && !this.flightDataDepart.get(i).getDestinationCity().equalsIgnoreCase(returnAirportCode)) {
					setNearbyAirport = true;
				}

				// A new layout is needed for each segment, because a view that already has a
				// parent cannot be added to another container.
				this.layout_element = new FlightDetailsLayout(instance);
				initSegmentInfo(this.layout_element, this.flightDataDepart.get(i));
				inner_layout.addView(this.layout_element);

				// Layover calculation after each set of element.
				try {
					// The arrival is parsed for every segment, the last one included, before the
					// check for a following segment.
					Date currentSegmentArrivalDate = ServiceUtilityFunctions.getDateFormatForFlightDuration(this.flightDataDepart.get(i).getArrivalTime());

					if (i < (this.flightDataDepart.size() - 1)) {
						Date nextSegmentDepartDate = ServiceUtilityFunctions.getDateFormatForFlightDuration(this.flightDataDepart.get(i + 1)
								.getDepartureTime());

						// The gap runs from this segment's arrival to the next segment's
						// departure; for example, an arrival at 10:00 and a departure at 12:30
						// give 9000 seconds.
						long timeDifference = getTimeDifferenceinSeconds(currentSegmentArrivalDate, nextSegmentDepartDate);

						// Using 9000 seconds: 9000 / 3600 gives 2 hours, and 9000 % 3600 = 1800,
						// divided by 60, gives 30 minutes, so the text is "2h 30m". Hours are not
						// zero-padded.
						String hh = String.valueOf((int) Math.floor((timeDifference) / 3600));
						String mm = String.valueOf((((int) (timeDifference % 3600)) / 60));

						TextView layoverTxt = getLayoverTimeView(hh + "h " + mm + "m");
						LinearLayout tempLayout = new LinearLayout(instance);
						tempLayout.setGravity(Gravity.CENTER_HORIZONTAL);
						tempLayout.addView(layoverTxt);
						inner_layout.addView(tempLayout);
					}

				} catch (Exception e) {
					// Any exception from either parse adds a not-applicable layover row, even when
					// it happens on the last segment.
					TextView layoverTxt = getLayoverTimeView(hashTable.get("global_textLabel_notApplicable"));
					LinearLayout tempLayout = new LinearLayout(instance);
					tempLayout.setGravity(Gravity.CENTER_HORIZONTAL);
					tempLayout.addView(layoverTxt);
					inner_layout.addView(tempLayout);
				}

			}
		}
	}

	// Function to display multiple segment for one bound
	@SuppressWarnings("unused")
	void displayReturnDetails() {

		// No null check is needed here, since onCreate always creates flightDataReturn before
		// calling this method.
		LinearLayout inner_layout = (LinearLayout) this.layout_return.findViewById(R.id.flight_detail_frame_linerLayout);

		for (int i = 0; i < this.flightDataReturn.size(); i++) {

			setNearbyAirport = false;
			// Setting nearby depart
			if (i == 0 && !this.flightDataReturn.get(0).getSourceCity().equalsIgnoreCase(returnAirportCode)) {
				setNearbyAirport = true;
			}
			if ((i == this.flightDataReturn.size() - 1) && !this.flightDataReturn.get(i).getDestinationCity().equalsIgnoreCase(departAirportCode)) {
				setNearbyAirport = true;
			}

			// As for the depart bound, every segment gets its own layout, because one view cannot
			// be added to two parents.
			this.layout_element = new FlightDetailsLayout(instance);
			initSegmentInfo(this.layout_element, this.flightDataReturn.get(i));
			inner_layout.addView(this.layout_element);

			try {
				Date currentSegmentArrivalDate = ServiceUtilityFunctions.getDateFormatForFlightDuration(this.flightDataReturn.get(i).getArrivalTime());

				// A layover row is added only between two return segments, never after the last
				// one unless a parse fails.
				if (i < (this.flightDataReturn.size() - 1)) {
					Date nextSegmentDepartDate = ServiceUtilityFunctions.getDateFormatForFlightDuration(this.flightDataReturn.get(i + 1)
							.getDepartureTime());

					long timeDifference = getTimeDifferenceinSeconds(currentSegmentArrivalDate, nextSegmentDepartDate);

					String hh = String.valueOf((int) Math.floor((timeDifference) / 3600));
					String mm = String.valueOf((((int) (timeDifference % 3600)) / 60));

					TextView layoverTxt = getLayoverTimeView(hh + "h " + mm + "m");
					LinearLayout tempLayout = new LinearLayout(instance);
					tempLayout.setGravity(Gravity.CENTER_HORIZONTAL);
					tempLayout.addView(layoverTxt);
					inner_layout.addView(tempLayout);
				}

			} catch (Exception e) {
				TextView layoverTxt = getLayoverTimeView(hashTable.get("global_textLabel_notApplicable"));
				LinearLayout tempLayout = new LinearLayout(instance);
				tempLayout.setGravity(Gravity.CENTER_HORIZONTAL);
				tempLayout.addView(layoverTxt);
				inner_layout.addView(tempLayout);
			}

		}
	}

	TextView getLayoverTimeView(String time) {
		// Builds the bold black 13sp text used for every layover row, in both bounds and in the
		// not-applicable fallback.
		TextView layoverTxt = new TextView(instance);
		layoverTxt.setTextColor(Color.BLACK);
		layoverTxt.setGravity(Gravity.LEFT);
		layoverTxt.setTypeface(null, Typeface.BOLD);
		layoverTxt.setTextSize(13);

		Drawable layoverIcon = (Drawable) getResources().getDrawable(R.drawable.air_flt_dtls_layover_time_icon);
		// setCompoundDrawables uses the drawable's own bounds, so the bounds must be set first;
		// here they are the intrinsic size shifted by one pixel.
		layoverIcon.setBounds(1, 1, layoverIcon.getIntrinsicWidth() + 1, layoverIcon.getIntrinsicHeight() + 1);
		layoverTxt.setCompoundDrawables(layoverIcon, null, null, null);
		// The result reads as a space, the localized layover label, a space, then the time, for
		// example " Layover 2h 30m" when the label text is "Layover".
		layoverTxt.setText(" " + hashTable.get("global_textLabel_layover") + " " + time);

		return layoverTxt;
	}

	// Inflating common view with subsequent data
	void initSegmentInfo(FlightDetailsLayout layout, FlightDetailsVO segmentDetails) {

		// All views are looked up inside the passed layout rather than the activity, so each
		// segment fills only its own copy.
		ImageView airlineIcon = (ImageView) layout.findViewById(R.id.flight_detail_layout_flag);
		TextView airlineNameTxt = (TextView) layout.findViewById(R.id.flight_detail_layout_airline_name);
		TextView toLabel = (TextView) layout.findViewById(R.id.flight_detail_layout_to_label);
		TextView departAirportNameTxt = (TextView) layout.findViewById(R.id.flight_detail_layout_source_airprt);
		TextView arrivalAirportNameTxt = (TextView) layout.findViewById(R.id.flight_detail_layout_return_airport_name);
		TextView departAirportCodeTxt = (TextView) layout.findViewById(R.id.flight_detail_layout_depart_airport_code);
		TextView arrivalAirportCodeTxt = (TextView) layout.findViewById(R.id.flight_detail_layout_return_airport_code);

		TextView nearbyAirportTxt = (TextView) layout.findViewById(R.id.flight_detail_layout_alerts_label);

		TextView departTimeTxt = (TextView) layout.findViewById(R.id.flight_detail_layout_table_depart_time_label);
		TextView departDateTxt = (TextView) layout.findViewById(R.id.flight_detail_layout_depart_date_label);
		TextView arriveTimeTxt = (TextView) layout.findViewById(R.id.flight_detail_layout_table_arrival_time_label);
		TextView arrivalDateTxt = (TextView) layout.findViewById(R.id.flight_detail_layout_arrival_date_label);

		TextView durationTxt = (TextView) layout.findViewById(R.id.flight_detail_layout_time_duration_label);
		ImageView durationIcon = (ImageView) layout.findViewById(R.id.flight_detail_layout_table_time_icon);
		TextView stopsTxt = (TextView) layout.findViewById(R.id.flight_detail_layout_stops_value);
		TextView flightTxt = (TextView) layout.findViewById(R.id.flight_detail_layout_flight_value);
		TextView aircraftTxt = (TextView) layout.findViewById(R.id.flight_detail_layout_aircraft_name);
		TextView operatedByTxt = (TextView) layout.findViewById(R.id.flight_detail_layout_airline_name_label);
		TextView cabinTxt = (TextView) layout.findViewById(R.id.flight_detail_layout_cabin_value_label);

		// The fixed labels are set even when segmentDetails is null, in which case the layout
		// shows labels without values.
		nearbyAirportTxt.setText(hashTable.get("global_flightDetailsScreen_textlabel_nearbyAirport"));

		TextView departLabel = (TextView) layout.findViewById(R.id.flight_detail_layout_table_depart_label);
		departLabel.setText(hashTable.get("global_imageLabel_depart"));
		TextView arriveLabel = (TextView) layout.findViewById(R.id.flight_detail_layout_table_arrival_label);
		arriveLabel.setText(hashTable.get("global_flightDetailsScreen_textlabel_arrive"));
		TextView stopsLabel = (TextView) layout.findViewById(R.id.flight_detail_layout_stops_label);
		stopsLabel.setText(hashTable.get("global_flightDetailsScreen_textlabel_stops"));
		TextView flightLabel = (TextView) layout.findViewById(R.id.flight_detail_layout_flight_label);
		flightLabel.setText(hashTable.get("global_flightDetailsScreen_textlabel_flight"));
		TextView aircraftLabel = (TextView) layout.findViewById(R.id.flight_detail_layout_aircraft_label);
		aircraftLabel.setText(hashTable.get("global_flightDetailsScreen_textlabel_aircraft"));
		TextView operatedbyLabel = (TextView) layout.findViewById(R.id.flight_detail_layout_operatedBy_label);
		operatedbyLabel.setText(hashTable.get("global_flightDetailsScreen_textlabel_operatedBy"));
		TextView cabinLabel = (TextView) layout.findViewById(R.id.flight_detail_layout_cabin_label);
		cabinLabel.setText(hashTable.get("global_flightDetailsScreen_textlabel_cabin"));
		toLabel.setText(hashTable.get("global_textLabel_to"));

		if (segmentDetails != null) {
			if (segmentDetails.getAirlineName() != null) {
				// The airline value is mapped to a drawable named after it by getResorceID.
				airlineIcon.setImageResource(getResorceID(segmentDetails.getAirlineName()));
			}
			// The name fields show database lookups, while the code fields show the raw codes; a
			// code with no match is shown as the name too.
			departAirportNameTxt.setText(getCityForAirportCode(segmentDetails.getSourceCity()));
			arrivalAirportNameTxt.setText(getCityForAirportCode(segmentDetails.getDestinationCity()));
			departAirportCodeTxt.setText(segmentDetails.getSourceCity());
			arrivalAirportCodeTxt.setText(segmentDetails.getDestinationCity());
			// Reads the shared flag that the calling display loop set for this segment.
			if (setNearbyAirport) {
				nearbyAirportTxt.setVisibility(View.VISIBLE);
			}
			else {
				nearbyAirportTxt.setVisibility(View.INVISIBLE);
			}

			try {
				// Each time and date field has its own try, so a bad departure or arrival value
				// puts not-applicable text into that one field only.
				departTimeTxt.setText(ServiceUtilityFunctions.dateFormatForFlightTimes(
						ServiceUtilityFunctions.getDefaultDateFormat(segmentDetails.getDepartureTime()), false));
			} catch (Exception e) {
				departTimeTxt.setText(hashTable.get("global_textLabel_notApplicable"));
			}

			try {
				// Exceptions from getMonthNameAndDate, such as a date string with no space, end up
				// in this catch and show not-applicable text.
				departDateTxt.setText(getMonthNameAndDate(ServiceUtilityFunctions.dateFormatForFlightDates(ServiceUtilityFunctions
						.getDefaultDateFormat(segmentDetails.getDepartureTime()))));
			} catch (Exception e) {
				departDateTxt.setText(hashTable.get("global_textLabel_notApplicable"));
			}

			try {
				arriveTimeTxt.setText(ServiceUtilityFunctions.dateFormatForFlightTimes(
						ServiceUtilityFunctions.getDefaultDateFormat(segmentDetails.getArrivalTime()), false));
			} catch (Exception e) {
				arriveTimeTxt.setText(hashTable.get("global_textLabel_notApplicable"));
			}

			try {
				arrivalDateTxt.setText(getMonthNameAndDate(ServiceUtilityFunctions.dateFormatForFlightDates(ServiceUtilityFunctions
						.getDefaultDateFormat(segmentDetails.getArrivalTime()))));
			} catch (Exception e) {
				arrivalDateTxt.setText(hashTable.get("global_textLabel_notApplicable"));
			}

			String totalHrsStr1 = "", totalMinStr1 = "";
			// Only segments of FD type "S" show a duration, which is read as hours and minutes
			// separated by a dot. For example, "2.5" becomes "02h 05m", "12" becomes "12h 00m" and
			// "0.45" becomes "0h 45m".
			if (segmentDetails.getFDType() != null && segmentDetails.getFDType().equalsIgnoreCase("S")) {
				String[] timeItems = segmentDetails.getDuration().split("[.]");
				if (timeItems != null) {
					totalHrsStr1 = timeItems[0];
					if (timeItems.length > 1) {
						totalMinStr1 = timeItems[1];
					}
				}

				// A single "0" hour is left unpadded, so only hours 1 to 9 gain a leading zero.
				if (totalHrsStr1.length() == 1 && !totalHrsStr1.equalsIgnoreCase("0")) {
					totalHrsStr1 = "0" + totalHrsStr1;
				}
				if (totalMinStr1.length() == 0) {
					totalMinStr1 = "00";
				}
				if (totalMinStr1.length() == 1) {
					totalMinStr1 = "0" + totalMinStr1;
				}
				durationTxt.setText(totalHrsStr1 + "h " + totalMinStr1 + "m");
			} else {
				// Both the duration text and its icon are hidden, and their space is kept.
				durationTxt.setVisibility(View.INVISIBLE);
				durationIcon.setVisibility(View.INVISIBLE);
			}

			// A stop count of "0" shows the localized non-stop label; any other value, null
			// included, is shown as given.
			if (segmentDetails.getStops() != null && segmentDetails.getStops().equalsIgnoreCase("0")) {
				stopsTxt.setText(hashTable.get("availableFlightsScreen_texlLabel_nonStop"));
			} else {
				stopsTxt.setText(segmentDetails.getStops());
			}

			flightTxt.setText(segmentDetails.getFlightNumber());
			aircraftTxt.setText(getAircraftDescriptionFromCode(segmentDetails.getEquipment()));

			if (segmentDetails.getAirlineName() != null) {
				// A two-character value is treated as an airline code and looked up; longer values
				// are taken as names already.
				if (segmentDetails.getAirlineName().length() == 2) {
					airlineNameTxt.setText(getAirlineNameForAirlineCode(segmentDetails.getAirlineName()));
				}
				else {
					airlineNameTxt.setText(segmentDetails.getAirlineName());
				}
			}
			else {
				airlineNameTxt.setText(hashTable.get("global_textLabel_notApplicable"));
			}
			if (segmentDetails.getOperatedBy() != null) {
				// Uses the same two-character code rule as the airline name above.
				if (segmentDetails.getOperatedBy().length() == 2) {
					operatedByTxt.setText(getAirlineNameForAirlineCode(segmentDetails.getOperatedBy()));
				} else {
					operatedByTxt.setText(segmentDetails.getOperatedBy());
				}
			} else {
				operatedByTxt.setText(hashTable.get("global_textLabel_notApplicable"));
			}
			// The cabin code is mapped to a localized class label by getSeatClassFromCode.
			cabinTxt.setText(getSeatClassFromCode(segmentDetails.getCabin()));

		}
	}

	// Function to get the airline name for the airline code
	String getAirlineNameForAirlineCode(String airlineCode) {
		Cursor c = null;
		// Starts with the code itself, so the code is returned when no row matches or the query
		// throws SQLiteException.
		String AirportCityName = airlineCode;
		String queryString = "SELECT AirlineName FROM DTAirlineInfo WHERE AirlineCode = ?";
		try {
			// The code is bound as a query argument rather than joined into the SQL text;
			// String.valueOf turns a null code into the text "null".
			c = Database.getDBConnection(instance).rawQuery(queryString, new String[] { String.valueOf(airlineCode) });
			if (c != null && c.getCount() > 0) {
				c.moveToFirst();
				// Only the first matching row is used if several share the code.
				AirportCityName = c.getString(0);
				c.close();
			}
		} catch (SQLiteException e) {
		}

		return AirportCityName;

	}

	// Function to get the city name from airport code
	String getCityForAirportCode(String airportCode) {
		Cursor c = null;
		String AirportCityName = airportCode;
		// Only rows of Type 'B' or 'A' are considered, and the first match supplies the city name.
		final String queryString = "SELECT AirportCityName FROM DTAirportCity WHERE AirportCode = ?"
				+ " AND (Type = 'B' OR Type = 'A')";
		try {
			c = Database.getDBConnection(instance).rawQuery(queryString, new String[] { String.valueOf(airportCode) });
			if (c != null && c.getCount() > 0) {
				c.moveToFirst();
				AirportCityName = c.getString(0);

				c.close();
			}
		} catch (SQLiteException e) {
		}

		return AirportCityName;
	}

	// Function to retrieve airaircraft name for aircraft code from Database
	String getAircraftDescriptionFromCode(String aircraftCode) {
		Cursor c = null;
		// Falls back to the raw aircraft code when there is no matching description or when the
		// query throws SQLiteException.
		String Description = aircraftCode;
		final String queryString = "SELECT Description FROM DtAirCraftInfo WHERE Code = ?";
		try {
			c = Database.getDBConnection(instance).rawQuery(queryString, new String[] { String.valueOf(aircraftCode) });
			if (c != null && c.getCount() > 0) {
				c.moveToFirst();
				Description = c.getString(0);
				c.close();
			}
		} catch (SQLiteException e) {
		}

		return Description;

	}

	String getSeatClassFromCode(String classCode) {

		// "Y" maps to coach, "C" to business and "F" to first; any other code also falls through
		// to coach.
		if (classCode.equalsIgnoreCase("Y")) {
			return hashTable.get("travelClassScreen_imagelabel_coach");
		}

		else if (classCode.equalsIgnoreCase("C")) {
			return hashTable.get("travelClassScreen_imagelabel_business");
		}

		else if (classCode.equalsIgnoreCase("F")) {
			return hashTable.get("travelClassScreen_imagelabel_first");
		}

		else {
			return hashTable.get("travelClassScreen_imagelabel_coach");
		}

	}

	int getResorceID(String imageName) {
		// Hyphens become underscores and the whole name is lower-cased, so "AA" maps to
		// "airline_icon_aa" and "B-6" to "airline_icon_b_6".
		imageName = "airline_icon_" + imageName.replaceAll("-", "_");
		imageName = imageName.toLowerCase();
		// getIdentifier returns 0 when no drawable has that name.
		int resID = getResources().getIdentifier(imageName, "drawable", getPackageName());
		return resID;
	}

	// Function to get difference betwwen two time in seconds
	long getTimeDifferenceinSeconds(Date startDate, Date endDate) {
		// The result is negative when endDate is before startDate, and toSeconds drops any
		// leftover milliseconds.
		long timeDiffernceinMillis = endDate.getTime() - startDate.getTime();
		return TimeUnit.MILLISECONDS.toSeconds(timeDiffernceinMillis);

	}

	@Override
	protected void onMainMenuClicked() {
		super.onMainMenuClicked();
		// After the base handling, this screen is handed to AbstractMediator.popScreen.
		AbstractMediator.popScreen(this);
	}

	private String getMonthNameAndDate(String date) {

		// The input is expected to be a short English month, a space, then the day. For example,
		// "Mar 14" returns the localized March label, a space and "14".
		String monthName[] = date.split(" ");

		String newMonth = null;

		if (monthName[0].equalsIgnoreCase("Jan"))
			newMonth = hashTable.get("dateScreen_monthShort_jan");
		if (monthName[0].equalsIgnoreCase("Feb"))
			newMonth = hashTable.get("dateScreen_monthShort_feb");
		if (monthName[0].equalsIgnoreCase("Mar"))
			newMonth = hashTable.get("dateScreen_monthShort_mar");
		if (monthName[0].equalsIgnoreCase("Apr"))
			newMonth = hashTable.get("dateScreen_monthShort_apr");
		if (monthName[0].equalsIgnoreCase("May"))
			newMonth = hashTable.get("dateScreen_monthShort_may");
		if (monthName[0].equalsIgnoreCase("Jun"))
			newMonth = hashTable.get("dateScreen_monthShort_jun");
		if (monthName[0].equalsIgnoreCase("Jul"))
			newMonth = hashTable.get("dateScreen_monthShort_jul");
		if (monthName[0].equalsIgnoreCase("Aug"))
			newMonth = hashTable.get("dateScreen_monthShort_aug");
		if (monthName[0].equalsIgnoreCase("Sep"))
			newMonth = hashTable.get("dateScreen_monthShort_sep");
		if (monthName[0].equalsIgnoreCase("Oct"))
			newMonth = hashTable.get("dateScreen_monthShort_oct");
		if (monthName[0].equalsIgnoreCase("Nov"))
			newMonth = hashTable.get("dateScreen_monthShort_nov");
		if (monthName[0].equalsIgnoreCase("Dec"))
			newMonth = hashTable.get("dateScreen_monthShort_dec");

		// If the first token matches no month, newMonth stays null and the result begins with the
		// text "null".
		return (newMonth + " " + monthName[1]);

	}

}
