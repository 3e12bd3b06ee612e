package com.fp.cheapoair.Air.View.FlightSearch;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.fp.cheapoair.Base.Mediator.LocationDetailsAsyncTask;
import com.fp.cheapoair.Base.View.BaseScreen;
import com.fp.cheapoair.R;

/**
 * Keeps separate search state for each trip type and copies it into the views in
 * updateActivityResult. Changing one-way fields leaves the round-trip and multicity fields as they
 * are.
 */
public class FlightSearchScreen extends BaseScreen implements LocationDetailsAsyncTask.LocationDetailsListner {

	TextView txt_oneWay_departAirportName, txt_oneWay_returnAirportName,
			txt_oneWay_departAirportCode, txt_oneWay_returnAirportCode,
			txt_oneWay_departDate_month, txt_oneWay_departDate_date,
			txt_oneWay_departDate_anytimeDay, txt_round_departAirportName,
			txt_round_returnAirportName, txt_round_departAirportCode,
			txt_round_returnAirportCode, txt_round_departDate_month,
			txt_round_departDate_date, txt_round_departDate_anytimeDay,
			txt_round_returnDate_month, txt_round_returnDate_date,
			txt_round_returnDate_anytimeDay, txt_multicity_addButton,
			txt_multicity_deleteButton, txt_multicity_departAirportCode1,
			txt_multicity_departAirportName1, txt_multicity_departDate_month1,
			txt_multicity_departDate_date1,
			txt_multicity_departDate_anytimeDay1,
			txt_multicity_returnAirportCode1, txt_multicity_returnAirportName1,
			txt_multicity_departAirportCode2, txt_multicity_departAirportName2,
			txt_multicity_departDate_month2, txt_multicity_departDate_date2,
			txt_multicity_departDate_anytimeDay2,
			txt_multicity_returnAirportCode2, txt_multicity_returnAirportName2,
			txt_multicity_departAirportCode3, txt_multicity_departAirportName3,
			txt_multicity_departDate_month3, txt_multicity_departDate_date3,
			txt_multicity_departDate_anytimeDay3,
			txt_multicity_returnAirportCode3, txt_multicity_returnAirportName3,
			txt_multicity_departAirportCode4, txt_multicity_departAirportName4,
			txt_multicity_departDate_month4, txt_multicity_departDate_date4,
			txt_multicity_departDate_anytimeDay4,
			txt_multicity_returnAirportCode4, txt_multicity_returnAirportName4,
			txt_multicity_departAirportCode5, txt_multicity_departAirportName5,
			txt_multicity_departDate_month5, txt_multicity_departDate_date5,
			txt_multicity_departDate_anytimeDay5,
			txt_multicity_returnAirportCode5, txt_multicity_returnAirportName5,
			txt_multicity_departAirportCode6, txt_multicity_departAirportName6,
			txt_multicity_departDate_month6, txt_multicity_departDate_date6,
			txt_multicity_departDate_anytimeDay6,
			txt_multicity_returnAirportCode6, txt_multicity_returnAirportName6,
			txt_travelerCount, txt_travelClass;

	ImageView img_travelClassIcon;

	RelativeLayout layout_multicity_segment3, layout_multicity_segment4,
			layout_multicity_segment5, layout_multicity_segment6;
	/**
	 * These labels are only for display. travelClassType holds the codes "FIRST" and "BUSINESS"
	 * instead, and any other value is shown as Economy.
	 */
	String LABEL_TRAVEL_CLASS_BUSINESS = "Business";
	String LABEL_TRAVEL_CLASS_ECONOMY = "Economy";
	String LABEL_TRAVEL_CLASS_FISRT_CLASS = "First Class";

	/**
	 * travelTripType is compared, ignoring case, against "Round Trip", "One Way" and "Multicity".
	 * Any other value refreshes only the class and traveler count.
	 */
	String travelTripType = "Round Trip",
			travelClassType = "ECONOMY";

	String labelTravelClassType = LABEL_TRAVEL_CLASS_ECONOMY;
	/**
	 * The counts are kept as strings but must stay parseable integers. An empty or non-numeric
	 * value makes Integer.parseInt throw when the screen is refreshed.
	 */
	String countAdults = "1", countSeniors = "0", countChildren = "0",
			countInfantsOnSeat = "0", countInfantsOnLap = "0";

	/**
	 * "---" is the placeholder code shown until an airport is chosen.
	 */
	String departAirportCode = "---";
	String departAirportDetails = "Select \"From\" Airport";

	String returnAirportDetails = "Select \"To\" Airport";
	String returnAirportCode = "---";

	/**
	 * The "..." placeholder is three characters long, so the zero-padding of the day never changes
	 * it.
	 */
	String depart_date_month_name = "...",
			depart_date_day = "...",
			depart_date_dateTime_dayName = "Anytime | Day";

	String roundTripDepartAirportCode = "---";
	String roundTripDepartAirportDetails = "Select \"From\" Airport";
	String roundTripReturnAirportDetails = "Select \"To\" Airport";
	String roundTripReturnAirportCode = "---";

	String roundTripDepart_date_month_name = "...",
			roundTripDepart_date_day = "...",
			roundTripDepart_date_dateTime_dayName = "Anytime | Day";

	String roundTripReturn_date_month_name = "...",
			roundTripReturn_date_day = "...",
			roundTripReturn_date_dateTime_dayName = "Anytime | Day";

	String multicityDepartAirportCode1 = "---";
	String multicityDepartAirportDetails1 = "Select \"From\" Airport";

	/**
	 * Pushes the stored class, traveler count and trip-type fields into the views. Every view
	 * field it touches must already be assigned, or the call throws NullPointerException.
	 */
	public void updateActivityResult() {

		// FIRST and BUSINESS get their own label and icon. Every other code, including unknown
		// ones, falls back to Economy.
		if (travelClassType.equalsIgnoreCase("FIRST")) {
			labelTravelClassType = LABEL_TRAVEL_CLASS_FISRT_CLASS;
			img_travelClassIcon
					.setImageResource(R.drawable.air_flt_srch_first_class_orange_icon);
		} else if (travelClassType.equalsIgnoreCase("BUSINESS")) {
			labelTravelClassType = LABEL_TRAVEL_CLASS_BUSINESS;
			img_travelClassIcon
					.setImageResource(R.drawable.air_flt_srch_business_orange_icon);
		} else {
			labelTravelClassType = LABEL_TRAVEL_CLASS_ECONOMY;
			img_travelClassIcon
					.setImageResource(R.drawable.air_flt_srch_economy_orange_icon);
		}
		txt_travelClass.setText(labelTravelClassType);

		// The total covers all five traveler kinds. For example, 2 adults, 1 child and 1 lap
		// infant show as "(4)".
		int count = Integer.parseInt(countAdults)
				+ Integer.parseInt(countChildren)
				+ Integer.parseInt(countInfantsOnLap)
				+ Integer.parseInt(countInfantsOnSeat)
				+ Integer.parseInt(countSeniors);

		txt_travelerCount.setText("(" + count + ")");

		// The three trip-type checks are separate ifs rather than else-ifs. Because the strings
		// differ, at most one branch runs.
		if (travelTripType.equalsIgnoreCase("Round Trip")) {
			// The add and delete buttons are hidden here and in the one-way branch, but the
			// multicity branch never makes them visible again.
			txt_multicity_addButton.setVisibility(View.GONE);
			txt_multicity_deleteButton.setVisibility(View.GONE);

			txt_round_departAirportCode.setText(roundTripDepartAirportCode);
			txt_round_returnAirportCode.setText(roundTripReturnAirportCode);

			txt_round_departAirportName.setText(roundTripDepartAirportDetails);
			txt_round_returnAirportName.setText(roundTripReturnAirportDetails);

			// A one-character day is padded to two digits, so "5" is shown as "05". Longer values,
			// such as "12" or "...", are shown unchanged.
			if (roundTripDepart_date_day.length() < 2) {
				txt_round_departDate_date.setText("0"
						+ roundTripDepart_date_day);
			} else {
				txt_round_departDate_date.setText(roundTripDepart_date_day);
			}
			txt_round_departDate_month.setText(roundTripDepart_date_month_name);
			txt_round_departDate_anytimeDay
					.setText(roundTripDepart_date_dateTime_dayName);

			if (roundTripReturn_date_day.length() < 2) {
				txt_round_returnDate_date.setText("0"
						+ roundTripReturn_date_day);
			} else {
				txt_round_returnDate_date.setText(roundTripReturn_date_day);
			}

			txt_round_returnDate_month
					.setText(roundTripReturn_date_month_name);
			txt_round_returnDate_anytimeDay
					.setText(roundTripReturn_date_dateTime_dayName);
		}

		if (travelTripType
				.equalsIgnoreCase("One Way")) {
			txt_multicity_addButton.setVisibility(View.GONE);
			txt_multicity_deleteButton.setVisibility(View.GONE);

			txt_oneWay_departAirportCode.setText(departAirportCode);
			txt_oneWay_returnAirportCode.setText(returnAirportCode);

			txt_oneWay_departAirportName.setText(departAirportDetails);
			txt_oneWay_returnAirportName.setText(returnAirportDetails);

			if (depart_date_day.length() < 2) {
				txt_oneWay_departDate_date.setText("0" + depart_date_day);
			} else {
				txt_oneWay_departDate_date.setText(depart_date_day);
			}

			txt_oneWay_departDate_month.setText(depart_date_month_name);
			txt_oneWay_departDate_anytimeDay
					.setText(depart_date_dateTime_dayName);
		}

		// Segments 1 and 2 are always refreshed.
		if (travelTripType
				.equalsIgnoreCase("Multicity")) {

			// segment1
			txt_multicity_departAirportCode1
					.setText(multicityDepartAirportCode1);
			txt_multicity_returnAirportCode1
					.setText(multicityReturnAirportCode1);

			txt_multicity_departAirportName1
					.setText(multicityDepartAirportDetails1);
			txt_multicity_returnAirportName1
					.setText(multicityReturnAirportDetails1);

			if (multicityDepart_date_day1.length() < 2) {
				txt_multicity_departDate_date1.setText("0"
						+ multicityDepart_date_day1);
			} else {
				txt_multicity_departDate_date1
						.setText(multicityDepart_date_day1);
			}
			txt_multicity_departDate_month1
					.setText(multicityDepart_date_month_name1);
			txt_multicity_departDate_anytimeDay1
					.setText(multicityDepart_date_dateTime_dayName1);

			// segment2
			txt_multicity_departAirportCode2
					.setText(multicityDepartAirportCode2);
			txt_multicity_returnAirportCode2
					.setText(multicityReturnAirportCode2);

			txt_multicity_departAirportName2
					.setText(multicityDepartAirportDetails2);
			txt_multicity_returnAirportName2
					.setText(multicityReturnAirportDetails2);

			if (multicityDepart_date_day2.length() < 2) {
				txt_multicity_departDate_date2.setText("0"
						+ multicityDepart_date_day2);
			} else {
				txt_multicity_departDate_date2
						.setText(multicityDepart_date_day2);
			}
			txt_multicity_departDate_month2
					.setText(multicityDepart_date_month_name2);
			txt_multicity_departDate_anytimeDay2
					.setText(multicityDepart_date_dateTime_dayName2);

			// Segments 3 to 6 are refreshed only while their layout is visible. A hidden segment
			// keeps whatever text it last had.
			if (layout_multicity_segment3.getVisibility() == View.VISIBLE) {
				// segment3
				txt_multicity_departAirportCode3
						.setText(multicityDepartAirportCode3);
				txt_multicity_returnAirportCode3
						.setText(multicityReturnAirportCode3);

				txt_multicity_departAirportName3
						.setText(multicityDepartAirportDetails3);
				txt_multicity_returnAirportName3
						.setText(multicityReturnAirportDetails3);

				if (multicityDepart_date_day3.length() < 2) {
					txt_multicity_departDate_date3.setText("0"
							+ multicityDepart_date_day3);
				} else {
					txt_multicity_departDate_date3
							.setText(multicityDepart_date_day3);
				}
				txt_multicity_departDate_month3
						.setText(multicityDepart_date_month_name3);
				txt_multicity_departDate_anytimeDay3
						.setText(multicityDepart_date_dateTime_dayName3);
			}

			if (layout_multicity_segment4.getVisibility() == View.VISIBLE) {
				// segment4
				txt_multicity_departAirportCode4
						.setText(multicityDepartAirportCode4);
				txt_multicity_returnAirportCode4
						.setText(multicityReturnAirportCode4);

				txt_multicity_departAirportName4
						.setText(multicityDepartAirportDetails4);
				txt_multicity_returnAirportName4
						.setText(multicityReturnAirportDetails4);

				if (multicityDepart_date_day4.length() < 2) {
					txt_multicity_departDate_date4.setText("0"
							+ multicityDepart_date_day4);
				} else {
					txt_multicity_departDate_date4
							.setText(multicityDepart_date_day4);
				}
				txt_multicity_departDate_month4
						.setText(multicityDepart_date_month_name4);
				txt_multicity_departDate_anytimeDay4
						.setText(multicityDepart_date_dateTime_dayName4);
			}

			if (layout_multicity_segment5.getVisibility() == View.VISIBLE) {
				// segment5
				txt_multicity_departAirportCode5
						.setText(multicityDepartAirportCode5);
				txt_multicity_returnAirportCode5
						.setText(multicityReturnAirportCode5);

				txt_multicity_departAirportName5
						.setText(multicityDepartAirportDetails5);
				txt_multicity_returnAirportName5
						.setText(multicityReturnAirportDetails5);

				if (multicityDepart_date_day5.length() < 2) {
					txt_multicity_departDate_date5.setText("0"
							+ multicityDepart_date_day5);
				} else {
					txt_multicity_departDate_date5
							.setText(multicityDepart_date_day5);
				}
				txt_multicity_departDate_month5
						.setText(multicityDepart_date_month_name5);
				txt_multicity_departDate_anytimeDay5
						.setText(multicityDepart_date_dateTime_dayName5);
			}

			if (layout_multicity_segment6.getVisibility() == View.VISIBLE) {
				// segment6
				txt_multicity_departAirportCode6
						.setText(multicityDepartAirportCode6);
				txt_multicity_returnAirportCode6
						.setText(multicityReturnAirportCode6);

				txt_multicity_departAirportName6
						.setText(multicityDepartAirportDetails6);
				txt_multicity_returnAirportName6
						.setText(multicityReturnAirportDetails6);

				if (multicityDepart_date_day6.length() < 2) {
					txt_multicity_departDate_date6.setText("0"
							+ multicityDepart_date_day6);
				} else {
					txt_multicity_departDate_date6
							.setText(multicityDepart_date_day6);
				}
				txt_multicity_departDate_month6
						.setText(multicityDepart_date_month_name6);
				txt_multicity_departDate_anytimeDay6
						.setText(multicityDepart_date_dateTime_dayName6);
			}

		}

		// This is called after all text has been set, whatever the trip type.
		manageTripType();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// The flag is cleared only when focus is gained. Losing focus leaves it unchanged, and the
		// superclass is notified after the reset.
		if (hasFocus)
			isMainMenuClicked = false;
		super.onWindowFocusChanged(hasFocus);
	}

}
