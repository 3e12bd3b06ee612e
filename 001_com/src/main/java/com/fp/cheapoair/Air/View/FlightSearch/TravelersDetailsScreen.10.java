package com.fp.cheapoair.Air.View.FlightSearch;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.AdX.tag.AdXConnect;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.FpSearch_AirLowFaresRSVO;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.InBoundOptionVO;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.OutBoundOptionVO;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.SegmentRefDetailsVO;
import com.fp.cheapoair.Air.Domain.FlightSearch.PriceSummary.PriceSummarySO;
import com.fp.cheapoair.Air.Domain.FlightSearch.TravelersDetails.TravelerIconDetails;
import com.fp.cheapoair.Base.View.BaseScreen;
import com.fp.cheapoair.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Hashtable;

/**
 * Screen for entering traveler details, with date checks for passport fields and release of held
 * references through dInitMemory.
 */
public class TravelersDetailsScreen extends BaseScreen {
	Hashtable<String, String> hashTable;
	String[] content_identifier;

	TextView additional_requests_dropdown, layout_traveler_three_detail,
			layout_traveler_two_detail, layout_traveler_one_detail;
	RelativeLayout layout_traveler_three, layout_traveler_two,
			layout_traveler_one;
	LinearLayout additional_request_layout;
	ImageView arrow_right, arrow_left, additional_requests_arrow, info_icon,
			layout_traveler_three_bg, layout_traveler_two_bg,
			layout_traveler_one_bg, layout_traveler_three_icon,
			layout_traveler_two_icon, layout_traveler_one_icon;
	String selectedGender, date_of_birth;
	String numAdults, numSeniors, numChild, numInfantOnSeat, numInfantInLap;
	String isTravelAssistSelected, isInsuranceSelected;

	String taAmount, couponCode, discountCouponKey, promoDiscount,
			departAirportCode, returnAirportCode, CntKey, typeOfTrip;
	String selectedSegment;

	EditText titleTxt, firstNameTxt, middleNameTxt, lastNameTxt, dobTxt,
			genderTxt, seatPreferenceTxt, mealPreferenceTxt,
			specialServicesTxt, tsaRedressTxt, freqFlyerAirlineTxt,
			freqFlyerNumberTxt, previousPessengerTxt;
	String[] titleArray, genderArray, seatPreferenceArray,
			mealPreferenceArrayChild, mealPreferenceArrayNonChild,
			specialServicesArray, freqFlyerAirlinesArray,
			previousPassengerDisplayArray;
	AlertDialog.Builder manageTtile, manageGender, manageSeat,
			manageMealPreference, manageSpecialServices,
			manageFreqFlyerAirline, managePreviousPessenger;
	DatePickerDialog datePicker;

	ArrayList<TravelerIconDetails> travelersData, previousPassengerDataArray;
	FpSearch_AirLowFaresRSVO fpSearch_AirLowFaresRSVO;
	OutBoundOptionVO outBoundOptionVO;
	InBoundOptionVO inBoundOptionVO, inBoundOptionVO1, inBoundOptionVO2,
			inBoundOptionVO3, inBoundOptionVO4, inBoundOptionVO5;
	SegmentRefDetailsVO segmentRefDetailsVO;
	PriceSummarySO priceSummarySO;
	GregorianCalendar selectedDepartDate;

	/******************** Validations for Passport Issuing Date and DOB ****************/
	public boolean isValidPassportIssueDateBeforeDOB(
			String passportIssueDateStr, String dobDate) {
		// Stays false when parsing fails, so a malformed or null date string reads as invalid
		// rather than throwing.
		boolean isBeforeDate = false;
		try {
			/*********** For Passport Issue Date ***********************/
			String[] passportIssueDateArr = passportIssueDateStr.trim().split(
					"-");
			// gets MM-dd-yyyy format
			int monthIssueDate = Integer.parseInt(passportIssueDateArr[0]);
			int dayIssueDate = Integer.parseInt(passportIssueDateArr[1]);
			int yearIssueDate = Integer.parseInt(passportIssueDateArr[2]);
			Calendar calPassportIssueDate = Calendar.getInstance();
			// The parsed month goes in unchanged, e.g. "03-15-2010" sets year 2010, month field 3,
			// day 15. The date of birth below is built the same way, so both sides of the
			// comparison use the same month numbering.
			calPassportIssueDate.set(yearIssueDate, monthIssueDate,
					dayIssueDate);

			/*********** For DOB Date ***********************/
			String[] dobDateStr = dobDate.trim().split("-"); // gets MM-dd-yyyy
																// format
			int dobMonth = Integer.parseInt(dobDateStr[0]);
			int dobDay = Integer.parseInt(dobDateStr[1]);
			int dobYear = Integer.parseInt(dobDateStr[2]);
			Calendar calDOB = Calendar.getInstance();
			calDOB.set(dobYear, dobMonth, dobDay);

			// Returns true when the issue date falls on or after the date of birth, and false when
			// it falls before it.
			if (calPassportIssueDate.before(calDOB)) {
				isBeforeDate = false;
			} else {
				isBeforeDate = true;
			}

		} catch (Exception ex) {
			ex.printStackTrace();
		}
		// Input needs three dash-separated numeric parts, month first. Fewer parts, non-numeric
		// parts or null input end in the catch block and give false.
		return isBeforeDate;
	}

	public boolean isValidPassportDateCheckWithCurrentDate(
			String passportDateStr, int type) {
		// type 0: valid when the date is not after the current date
		// type 1: valid when the date is after the current date
		boolean isValid = false;
		try {
			/*********** For Passport Date ***********************/
			String[] passportDateArr = passportDateStr.trim().split("-"); // gets
																			// MM-dd-yyyy
																			// format
			int monthIssueDate = Integer.parseInt(passportDateArr[0]);
			int dayIssueDate = Integer.parseInt(passportDateArr[1]);
			int yearIssueDate = Integer.parseInt(passportDateArr[2]);
			Calendar calPassportDate = Calendar.getInstance();
			calPassportDate.set(yearIssueDate, monthIssueDate, dayIssueDate);

			if (type == 0) {
				/*********** For Current Date ***********************/
				Calendar calDate = Calendar.getInstance();
				int curYear = calDate.get(Calendar.YEAR);
				// The month is raised by one here so that today uses the same numbering as the
				// parsed passport date, which is set without subtracting one.
				int curMonth = calDate.get(Calendar.MONTH) + 1;
				int curDay = calDate.get(Calendar.DAY_OF_MONTH);
				// This keeps the current time of day from getInstance, and so does the passport
				// date. Only the year, month and day are overwritten.
				calDate.set(curYear, curMonth, curDay);

				// Type 0 accepts today or any earlier date and rejects only a date after today.
				if (calDate.before(calPassportDate)) {
					isValid = false;
				} else {
					isValid = true;
				}
			}
			if (type == 1) {

				/*********** For Current Date ***********************/
				Calendar calDate = Calendar.getInstance();
				int curYear = calDate.get(Calendar.YEAR);
				int curMonth = calDate.get(Calendar.MONTH) + 1; // add 1 as JAN
																// is 0 for
																// Calendar class
				int curDay = calDate.get(Calendar.DAY_OF_MONTH);
				calDate.set(curYear, curMonth, curDay);

				// Type 1 rejects today and earlier dates and accepts only a later one. Both
				// calendars come from separate getInstance calls, so equals also compares their
				// time of day.
				if (calDate.after(calPassportDate)
						|| calDate.equals(calPassportDate)) {
					isValid = false;
				} else {
					isValid = true;
				}
			}

		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return isValid;
	}

	/**
	 * The product name joins the two codes with a slash, e.g. "JFK" and "LAX" give "JFK/LAX", with
	 * quantity 1.
	 */
	void addAdxTravelerDetailsPageEvent(String departAirportCode,
			String returnAirportCode, String totalTravelAmount) {
		try {
			AdXConnect.startNewExtendedEvent(getApplicationContext());
			AdXConnect.setEventParameterOfName("a", 5827);
			// A null or non-numeric totalTravelAmount throws here, after the event has been
			// started but before it is sent. The catch block then drops the event.
			AdXConnect.addProductToList(departAirportCode + "/"
					+ returnAirportCode, Double.parseDouble(totalTravelAmount),
					1);
			AdXConnect.sendExtendedEvent(4);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**************** Free the allocated memory ********************/
	@Override
	public void dInitMemory() {
		// Runs first, while the main layout can still be looked up by id. The field clearing below
		// does not depend on the views.
		unbindDrawables(findViewById(R.id.air_travelers_details_screen_main_layout));
		// From here every view, dialog, value and array reference held by the screen is cleared.
		// Code that reads these fields after dInitMemory gets null until they are assigned again.
		if (hashTable != null)
			hashTable = null;
		if (content_identifier != null)
			content_identifier = null;
		if (additional_requests_dropdown != null)
			additional_requests_dropdown = null;
		if (layout_traveler_three_detail != null)
			layout_traveler_three_detail = null;
		if (layout_traveler_two_detail != null)
			layout_traveler_two_detail = null;
		if (layout_traveler_one_detail != null)
			layout_traveler_one_detail = null;
		if (layout_traveler_three != null)
			layout_traveler_three = null;
		if (layout_traveler_two != null)
			layout_traveler_two = null;
		if (layout_traveler_one != null)
			layout_traveler_one = null;
		if (additional_request_layout != null)
			additional_request_layout = null;
		if (arrow_right != null)
			arrow_right = null;
		if (arrow_left != null)
			arrow_left = null;
		if (additional_requests_arrow != null)
			additional_requests_arrow = null;
		if (info_icon != null)
			info_icon = null;
		if (layout_traveler_three_bg != null)
			layout_traveler_three_bg = null;
		if (layout_traveler_two_bg != null)
			layout_traveler_two_bg = null;
		if (layout_traveler_one_bg != null)
			layout_traveler_one_bg = null;
		if (layout_traveler_three_icon != null)
			layout_traveler_three_icon = null;
		if (layout_traveler_two_icon != null)
			layout_traveler_two_icon = null;
		if (layout_traveler_one_icon != null)
			layout_traveler_one_icon = null;
		if (isTravelAssistSelected != null)
			isTravelAssistSelected = null;
		if (isInsuranceSelected != null)
			isInsuranceSelected = null;
		if (date_of_birth != null)
			date_of_birth = null;
		if (selectedGender != null)
			selectedGender = null;
		if (selectedSegment != null)
			selectedSegment = null;
		if (typeOfTrip != null)
			typeOfTrip = null;
		if (CntKey != null)
			CntKey = null;
		if (returnAirportCode != null)
			returnAirportCode = null;
		if (departAirportCode != null)
			departAirportCode = null;
		if (promoDiscount != null)
			promoDiscount = null;
		if (discountCouponKey != null)
			discountCouponKey = null;
		if (couponCode != null)
			couponCode = null;
		if (taAmount != null)
			taAmount = null;
		if (numInfantOnSeat != null)
			numInfantOnSeat = null;
		if (numInfantInLap != null)
			numInfantInLap = null;
		if (numChild != null)
			numChild = null;
		if (numSeniors != null)
			numSeniors = null;
		if (numAdults != null)
			numAdults = null;

		if (travelersData != null)
			travelersData = null;
		if (outBoundOptionVO != null)
			outBoundOptionVO = null;
		if (fpSearch_AirLowFaresRSVO != null)
			fpSearch_AirLowFaresRSVO = null;
		if (inBoundOptionVO5 != null)
			inBoundOptionVO5 = null;
		if (inBoundOptionVO4 != null)
			inBoundOptionVO4 = null;
		if (inBoundOptionVO3 != null)
			inBoundOptionVO3 = null;
		if (inBoundOptionVO2 != null)
			inBoundOptionVO2 = null;
		if (inBoundOptionVO1 != null)
			inBoundOptionVO1 = null;
		if (inBoundOptionVO != null)
			inBoundOptionVO = null;
		if (selectedDepartDate != null)
			selectedDepartDate = null;

		if (genderTxt != null)
			genderTxt = null;
		if (previousPessengerTxt != null)
			previousPessengerTxt = null;
		if (freqFlyerNumberTxt != null)
			freqFlyerNumberTxt = null;
		if (freqFlyerAirlineTxt != null)
			freqFlyerAirlineTxt = null;
		if (tsaRedressTxt != null)
			tsaRedressTxt = null;

		if (specialServicesTxt != null)
			specialServicesTxt = null;
		if (mealPreferenceTxt != null)
			mealPreferenceTxt = null;
		if (seatPreferenceTxt != null)
			seatPreferenceTxt = null;

		if (dobTxt != null)
			dobTxt = null;
		if (lastNameTxt != null)
			lastNameTxt = null;
		if (middleNameTxt != null)
			middleNameTxt = null;
		if (firstNameTxt != null)
			firstNameTxt = null;
		if (titleTxt != null)
			titleTxt = null;

		if (datePicker != null)
			datePicker = null;
		if (manageFreqFlyerAirline != null)
			manageFreqFlyerAirline = null;
		if (priceSummarySO != null)
			priceSummarySO = null;
		if (segmentRefDetailsVO != null)
			segmentRefDetailsVO = null;
		if (previousPassengerDataArray != null)
			previousPassengerDataArray = null;

		if (manageSpecialServices != null)
			manageSpecialServices = null;
		if (manageSeat != null)
			manageSeat = null;
		if (manageGender != null)
			manageGender = null;
		if (manageMealPreference != null)
			manageMealPreference = null;
		if (manageTtile != null)
			manageTtile = null;
		if (managePreviousPessenger != null)
			managePreviousPessenger = null;
		if (previousPassengerDisplayArray != null)
			previousPassengerDisplayArray = null;
		if (mealPreferenceArrayChild != null)
			mealPreferenceArrayChild = null;
		if (mealPreferenceArrayNonChild != null)
			mealPreferenceArrayNonChild = null;
		if (genderArray != null)
			genderArray = null;
		if (freqFlyerAirlinesArray != null)
			freqFlyerAirlinesArray = null;
		if (specialServicesArray != null)
			specialServicesArray = null;
		if (seatPreferenceArray != null)
			seatPreferenceArray = null;
		if (titleArray != null)
			titleArray = null;
	}
}
