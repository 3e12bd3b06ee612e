package com.fp.cheapoair.Air.Service.FlightSearch;

import android.content.Context;
import android.util.TypedValue;

import com.fp.cheapoair.Car.Service.CarUtility;

/**
 * Lists and look-ups the flight, hotel, car and profile screens share: sort keys, filter buckets,
 * month names, the country, state and card lists, and the traveller preference lists. Each display
 * list is parallel to its server-request list: entry i of both describes the same choice.
 */
public class FlightUtility {

	public static final String KEY_SORT_BY_PRICE = "price";
	public static final String KEY_SORT_BY_DEPART_TIME = "departtime";
	public static final String KEY_SORT_BY_RETURN_TIME = "returntime";
	public static final String KEY_SORT_BY_STOPS = "numofstops";

	/**
	 * Headings of the flight list by the time bucket FlightFilterService gives each flight: 0 for an
	 * earlier date, 1 to 8 for the three-hour ranges of the selected day, 9 for a later date.
	 */
	public static final String[] AIR_FLIGHT_LIST_TIME_BUCKET = { "Earlier dates", "12 AM - 3 AM", "3 AM - 6 AM", "6 AM - 9 AM",
			"9 AM - 12 PM", "12 PM - 3 PM", "3 PM - 6 PM", "6 PM - 9 PM", "9 PM - 12 AM", "Later dates" };

	/**
	 * Lower bounds of the 24 price buckets FlightFilterService gives each flight: one per hundred up
	 * to 2000, then 2000, 2500, 3000 and 5000; the last bucket is open-ended.
	 */
	public static final int[] AIR_FLIGHT_PRICE_FILTER_BUCKET = { 0, 100, 200, 300, 400, 500, 600, 700, 800, 900, 1000, 1100, 1200,
			1300, 1400, 1500, 1600, 1700, 1800, 1900, 2000, 2500, 3000, 5000 };

	public static final String[] STR_ARRAY_CONSTANT_MONTH_NAMES = { "January", "February", "March", "April", "May", "June", "July",
			"August", "September", "October", "November", "December" };

	public static final String[] countryStringList = CarUtility.carCountryStringList;
	public static final String[] countryServerReqStringList = CarUtility.carCountryServerReqStringList;
	public static final String[] countryPhoneCode = CarUtility.carCountryPhoneCode;
	public static final String[] passportIssueCountryList = CarUtility.carCountryStringList;
	public static final String[] passportIssueCountryrReqArray = CarUtility.carCountryServerReqStringList;

	public static final String[] stateUSStringList = { "Alabama", "Alaska", "Arizona", "Arkansas", "California", "Colorado",
			"Connecticut", "Delaware", "District of Columbia", "Florida", "Georgia", "Hawaii", "Idaho", "Illinois", "Indiana", "Iowa",
			"Kansas", "Kentucky", "Louisiana", "Maine", "Maryland", "Massachusetts", "Michigan", "Minnesota", "Mississippi",
			"Missouri", "Montana", "Nebraska", "Nevada", "New Hampshire", "New Jersey", "New Mexico", "New York", "North Carolina",
			"North Dakota", "Ohio", "Oklahoma", "Oregon", "Pennsylvania", "Rhode Island", "South Carolina", "South Dakota",
			"Tennessee", "Texas", "Utah", "Vermont", "Virginia", "Washington", "West Virginia", "Wisconsin", "Wyoming" };
	public static final String[] stateServerReqUSStringList = { "AL", "AK", "AZ", "AR", "CA", "CO", "CT", "DE", "DC", "FL", "GA",
			"HI", "ID", "IL", "IN", "IA", "KS", "KY", "LA", "ME", "MD", "MA", "MI", "MN", "MS", "MO", "MT", "NE", "NV", "NH", "NJ",
			"NM", "NY", "NC", "ND", "OH", "OK", "OR", "PA", "RI", "SC", "SD", "TN", "TX", "UT", "VT", "VA", "WA", "WV", "WI", "WY" };
	public static final String[] stateCanadaStringList = { "Alberta", "British Columbia", "Manitoba", "New Brunswick",
			"Newfoundland and Labrador", "Northwest Territories", "Nova Scotia", "Nunavut", "Ontario", "Prince Edward Island",
			"Quebec", "Saskatchewan", "Yukon" };
	public static final String[] stateServerReqCanadaStringList = { "AB", "BC", "MB", "NB", "NL", "NT", "NS", "NU", "ON", "PE",
			"QC", "SK", "YT" };

	public static final String[] creditCardTypeStringList = { "Visa", "MasterCard", "American Express", "Discover", "Diners Club" };
	public static final String[] creditCardServerReqStringList = { "VI", "MC", "AX", "DS", "DC" };

	public static String[] titleArray;
	public static final String[] titleReqArray = { "--", "Mr", "Mrs", "Miss", "Ms", "Dr", "Rev" };
	public static String[] genderArray;
	public static final String[] genderReqArray = { "M", "F" };
	public static final String[] genderReqArrayUserProfile = { "Male", "Female" };
	public static String[] seatPreferenceArray;
	public static final String[] seatPreferenceServerReqArray = { "NoPreference", "Aisle", "Window" };
	public static final String[] seatPreferenceServerReqArrayUserProfile = { "_Default", "NSSA", "NSSW" };
	// Titles, meals and services in the order the profile screens list them. The profile service writes four-letter
	// codes (the IATA ones; low-carbohydrate, no-salt and peanut-free have none) and _Default for none; the three
	// wheelchairs are carried (WCHC), up and down stairs (WCHR) and to the seat (WCHS).
	public static String[] mealPreferenceArrayNonChild;
	public static final String[] mealPreferenceServerReqArrayNonChild = { "NoPreference", "AVML", "BLML", "DBML", "GFML", "HNML",
			"KSML", "LCML", "LCRB", "LFML", "LSML", "MOML", "NLML", "NSML", "PFML", "RVML", "SFML", "SPML", "VGML", "VLML" };
	public static final String[] mealPreferenceServerReqArrayUserProfileNonChild = { "_Default", "AVML", "BLML", "DBML", "GFML",
			"HNML", "KSML", "LCML", "LCRB", "LFML", "LSML", "MOML", "NLML", "NSML", "PFML", "RVML", "SFML", "SPML", "VGML", "VLML" };
	public static String[] mealPreferenceArrayChild;
	public static final String[] mealPreferenceServerReqArrayChild = { "NoPreference", "AVML", "BLML", "BBML", "DBML", "CHML",
			"GFML", "HNML", "KSML", "LCML", "LCRB", "LFML", "LSML", "MOML", "NLML", "NSML", "PFML", "RVML", "SFML", "SPML", "VGML",
			"VLML" };
	public static final String[] mealPreferenceServerReqArrayUserProfileChild = { "_Default", "AVML", "BLML", "BBML", "DBML",
			"CHML", "GFML", "HNML", "KSML", "LCML", "LCRB", "LFML", "LSML", "MOML", "NLML", "NSML", "PFML", "RVML", "SFML", "SPML",
			"VGML", "VLML" };
	public static String[] specialServicesArray;
	public static final String[] specialServicesServerReqArray = { "None", "BLND", "DEAF", "STCR", "WCHC", "WCHR", "WCHS" };
	public static final String[] specialServicesServerReqArrayUserProfile = { "_Default", "BLND", "DEAF", "STCR", "WCHC", "WCHR",
			"WCHS" };

	private static boolean FLIGHT_DUPLICATE_BOOKING_FLAG = false;
	private static boolean LOG_EVENTS_ON_PRICE_SUMMARY = false;

	static {
		initTravelerPrefernceArray(null);
	}

	/**
	 * Fills the traveller preference display lists: the lists the profile screens show, in English as the content
	 * database words them.
	 */
	public static void initTravelerPrefernceArray(Context context) {
		titleArray = new String[] { "--", "Mr", "Mrs", "Miss", "Ms", "Dr", "Rev" };
		genderArray = new String[] { "Male", "Female" };
		seatPreferenceArray = new String[] { "No Preference", "Aisle", "Window" };
		mealPreferenceArrayNonChild = new String[] { "Any meal", "Asian vegetarian meal", "Bland meal", "Diabetic meal",
				"Gluten-free meal", "Hindu meal", "Kosher meal", "Low-calorie meal", "Low-carbohydrate meal", "Low-cholesterol meal",
				"Low-sodium meal", "Muslim meal", "Lactose-free meal", "No-salt meal", "Peanut-free meal", "Raw vegetarian meal",
				"Seafood meal", "Special meal", "Vegetarian meal", "Lacto-ovo vegetarian meal" };
		mealPreferenceArrayChild = new String[] { "Any meal", "Asian vegetarian meal", "Bland meal", "Baby meal", "Diabetic meal",
				"Child meal", "Gluten-free meal", "Hindu meal", "Kosher meal", "Low-calorie meal", "Low-carbohydrate meal",
				"Low-cholesterol meal", "Low-sodium meal", "Muslim meal", "Lactose-free meal", "No-salt meal", "Peanut-free meal",
				"Raw vegetarian meal", "Seafood meal", "Special meal", "Vegetarian meal", "Lacto-ovo vegetarian meal" };
		specialServicesArray = new String[] { "No special service", "Blind passenger assistance", "Deaf passenger assistance",
				"Stretcher", "Wheelchair", "Wheelchair up and down stairs", "Wheelchair to the seat" };
	}

	public static boolean isFLIGHT_DUPLICATE_BOOKING_FLAG() {
		return FLIGHT_DUPLICATE_BOOKING_FLAG;
	}

	public static void setFLIGHT_DUPLICATE_BOOKING_FLAG(boolean flag) {
		FLIGHT_DUPLICATE_BOOKING_FLAG = flag;
	}

	public static boolean isLOG_EVENTS_ON_PRICE_SUMMARY() {
		return LOG_EVENTS_ON_PRICE_SUMMARY;
	}

	public static void setLOG_EVENTS_ON_PRICE_SUMMARY(boolean flag) {
		LOG_EVENTS_ON_PRICE_SUMMARY = flag;
	}

	public static float getPxFromDp(Context context, float dp) {
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
	}

	/** Index of a country by its two-letter code or its name; 0 (the first country) when unknown. */
	public static int getSelectedCountryCodeIndex(String country) {
		return CarUtility.getSelectedCountryCodeIndex(country == null ? "" : country);
	}

	public static int getSelectedCountryNameIndex(String countryName) {
		return indexOf(countryStringList, countryName);
	}

	public static int getSelectedPhoneCodeIndex(String phoneCode) {
		for (int i = 0; phoneCode != null && i < countryPhoneCode.length; i++) {
			if (countryPhoneCode[i].trim().equalsIgnoreCase(phoneCode.trim()) || countryPhoneCode[i].startsWith(phoneCode.trim() + " ")) {
				return i;
			}
		}
		return 0;
	}

	public static int getSelectedCardCodeIndex(String cardCode) {
		return indexOf(creditCardServerReqStringList, cardCode);
	}

	public static int getSelectedCardNameIndex(String cardName) {
		return indexOf(creditCardTypeStringList, cardName);
	}

	public static int getSelectedTitleIndex(String title) {
		return indexOf(titleReqArray, title);
	}

	public static int getSelectedGenderIndex(String gender) {
		int index = indexOf(genderReqArray, gender);
		return index != 0 ? index : indexOf(genderReqArrayUserProfile, gender);
	}

	public static int getSelectedSeatPreferenceIndex(String seat) {
		int index = indexOf(seatPreferenceServerReqArray, seat);
		return index != 0 ? index : indexOf(seatPreferenceServerReqArrayUserProfile, seat);
	}

	public static int getSelectedMealPreferenceNonChildIndex(String meal) {
		int index = indexOf(mealPreferenceServerReqArrayNonChild, meal);
		return index != 0 ? index : indexOf(mealPreferenceServerReqArrayUserProfileNonChild, meal);
	}

	public static int getSelectedMealPreferenceChildIndex(String meal) {
		int index = indexOf(mealPreferenceServerReqArrayChild, meal);
		return index != 0 ? index : indexOf(mealPreferenceServerReqArrayUserProfileChild, meal);
	}

	public static int getSpecialServiceIndex(String service) {
		int index = indexOf(specialServicesServerReqArray, service);
		return index != 0 ? index : indexOf(specialServicesServerReqArrayUserProfile, service);
	}

	/** Index of value in list, ignoring case; 0 when absent or null. */
	private static int indexOf(String[] list, String value) {
		for (int i = 0; value != null && i < list.length; i++) {
			if (list[i].equalsIgnoreCase(value.trim())) {
				return i;
			}
		}
		return 0;
	}
}
