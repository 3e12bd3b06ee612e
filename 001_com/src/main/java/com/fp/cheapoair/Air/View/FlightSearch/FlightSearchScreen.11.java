package com.fp.cheapoair.Air.View.FlightSearch;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.widget.Button;
import android.widget.TextView;
import com.fp.cheapoair.Base.Mediator.LocationDetailsAsyncTask;
import com.fp.cheapoair.Base.Service.DataManager.Database;
import com.fp.cheapoair.Base.View.BaseScreen;
import java.util.Calendar;
import java.util.Hashtable;

/**
 * Search form for one-way, round-trip and multicity flights. Each trip type keeps its own airport,
 * date and time fields, so switching type does not overwrite the others. Labels come from
 * hashTable.
 */
public class FlightSearchScreen extends BaseScreen implements LocationDetailsAsyncTask.LocationDetailsListner {

	/**
	 * Localized strings keyed by id. It must be filled before initScreenData or getMonthName runs.
	 * A missing key gives null, not an empty string.
	 */
	Hashtable<String, String> hashTable;
	/**
	 * Number of multicity segments in use. saveRecentSearchData stores segments 3 to 6 only when
	 * this is 3, 4, 5 or 6; any other value stores just the first two.
	 */
	int selectedSegmentNumber;
	Button txtMulticity;
	Button txtOneWay;
	Button txtRoundTrip;
	TextView txt_directFlight;
	TextView txt_multicity_addButton;
	TextView txt_multicity_datebadge_departLabel1;
	TextView txt_multicity_datebadge_departLabel2;
	TextView txt_multicity_datebadge_departLabel3;
	TextView txt_multicity_datebadge_departLabel4;
	TextView txt_multicity_datebadge_departLabel5;
	TextView txt_multicity_datebadge_departLabel6;
	TextView txt_multicity_deleteButton;
	TextView txt_round_dateBadge_departLabel;
	TextView txt_round_dateBadge_returnLabel;
	TextView txt_travelClass;
	TextView txt_travelerLabel;

	String LABEL_TRAVEL_CLASS_BUSINESS = "Business";
	String LABEL_TRAVEL_CLASS_ECONOMY = "Economy";
	String LABEL_TRAVEL_CLASS_FISRT_CLASS = "First Class";

	/**
	 * saveRecentSearchData compares this, ignoring case, with "One Way", "Round Trip" and
	 * "Multicity". Any other value saves only the shared fields and "0" placeholders.
	 */
	String travelTripType = "Round Trip";
	String travelClassType = "ECONOMY";
	boolean isdirectFlightSelected = false;
	/**
	 * Traveler counts are kept as strings and stored in the database as they are.
	 */
	String countAdults = "1";
	String countSeniors = "0";
	String countChildren = "0";
	String countInfantsOnSeat = "0";
	String countInfantsOnLap = "0";
	/**
	 * Largest number of rows DTRecentSearches keeps after each save.
	 */
	int recentSearchesToDisplay = 10;

	String departCountryCode = "";
	/**
	 * Placeholder texts stay in these fields until the user picks a value, and are saved as they
	 * are if never replaced.
	 */
	String departAirportDetails = "Select \"From\" Airport";
	String returnAirportDetails = "Select \"To\" Airport";
	String depart_date = "N/A";
	String depart_time = "11 AM";
	String return_date = "N/A";
	String return_time = "11 AM";

	String roundTripDepartCountryCode = "";
	String roundTripDepartAirportDetails = "Select \"From\" Airport";
	String roundTripReturnAirportDetails = "Select \"To\" Airport";
	String roundTripDepart_date = "N/A";
	String roundTripDepart_time = "11 AM";
	String roundTripReturn_date = "N/A";
	String roundTripReturn_time = "11 AM";

	String multicityDepartCountryCode1 = "";
	String multicityDepartAirportDetails1 = "Select \"From\" Airport";
	String multicityReturnAirportDetails1 = "Select \"To\" Airport";
	String multicityDepart_date1 = "N/A";
	String multicityDepart_time1 = "11 AM";
	String multicityDepartAirportDetails2 = "Select \"From\" Airport";
	String multicityReturnAirportDetails2 = "Select \"To\" Airport";
	String multicityDepart_date2 = "N/A";
	String multicityDepart_time2 = "11 AM";
	String multicityDepartAirportDetails3 = "Select \"From\" Airport";
	String multicityReturnAirportDetails3 = "Select \"To\" Airport";
	String multicityDepart_date3 = "N/A";
	String multicityDepart_time3 = "11 AM";
	String multicityDepartAirportDetails4 = "Select \"From\" Airport";
	String multicityReturnAirportDetails4 = "Select \"To\" Airport";
	String multicityDepart_date4 = "N/A";
	String multicityDepart_time4 = "11 AM";
	String multicityDepartAirportDetails5 = "Select \"From\" Airport";
	String multicityReturnAirportDetails5 = "Select \"To\" Airport";
	String multicityDepart_date5 = "N/A";
	String multicityDepart_time5 = "11 AM";
	String multicityDepartAirportDetails6 = "Select \"From\" Airport";
	String multicityReturnAirportDetails6 = "Select \"To\" Airport";
	String multicityDepart_date6 = "N/A";
	String multicityDepart_time6 = "11 AM";

	/*
	 * This function is used to know whether the departure date is not earlier
	 * than the current date.
	 * 
	 * @Parameters : departDate
	 */
	public boolean isValidDepartDate(String departDate) {
		boolean retValue = false;
		Calendar calCurrentDate = Calendar.getInstance();
		// set(year, month, day) leaves the time of day untouched. Both calendars therefore carry
		// the moment they were created, and calDepartDate is created later, so a departure dated
		// today passes.
		calCurrentDate.set(calCurrentDate.get(Calendar.YEAR), calCurrentDate.get(Calendar.MONTH),
				calCurrentDate.get(Calendar.DAY_OF_MONTH));
		// Expects month-day-year joined by "-". The placeholder "N/A" or any part that is not a
		// number throws here or in the parses below, because this method has no length check.
		String[] departDateComponents = departDate.trim().split("-");

		int yearDepartDate = Integer.parseInt(departDateComponents[2]);
		int monthDepartDate = Integer.parseInt(departDateComponents[0]);
		int dayDepartDate = Integer.parseInt(departDateComponents[1]);
		Calendar calDepartDate = Calendar.getInstance();
		calDepartDate.set(yearDepartDate, monthDepartDate, dayDepartDate);

		// after() is strict, so equal moments count as valid.
		if (calCurrentDate.after(calDepartDate)) {
			// Erroneous Case--> current date is greater than departDate
			retValue = false;
		} else {
			// Correct Case--> current date is not greater than depart date
			retValue = true;
		}

		return retValue;
	}

	/*
	 * This function is used to validate that the first segment's departure is
	 * not later than the second segment's departure. Returns false when either
	 * date is incomplete.
	 * 
	 * @Parameters : departDate1,departTime1,departDate2,departTime2
	 */
	boolean validateMulticityDepartDate(String departDate1, String departTime1,
			String departDate2, String departTime2) {
		boolean retValue = false;
		String[] departDateComponents = departDate1.trim().split("-");
		// Fewer than three parts in either date, such as "N/A", leaves retValue false.
		if (departDateComponents.length < 3) {

		} else {
			int yearDepartDate = Integer.parseInt(departDateComponents[2]);
			int monthDepartDate = Integer.parseInt(departDateComponents[0]);
			int dayDepartDate = Integer.parseInt(departDateComponents[1]);
			Calendar calDepartDate1 = Calendar.getInstance();
			// The hour is parsed with Integer.parseInt, so getUserSelectedtime must return plain
			// digits for both times. Otherwise a NumberFormatException escapes.
			calDepartDate1.set(yearDepartDate, monthDepartDate, dayDepartDate,
					Integer.parseInt(getUserSelectedtime(departTime1)), 0, 0);

			String[] returnDateComponents = departDate2.trim().split("-");

			if (returnDateComponents.length < 3) {

			} else {
				int yearRetrunDate = Integer.parseInt(returnDateComponents[2]);
				int monthReturnDate = Integer.parseInt(returnDateComponents[0]);
				int dayReturnDate = Integer.parseInt(returnDateComponents[1]);
				Calendar calDepartDate2 = Calendar.getInstance();
				calDepartDate2.set(yearRetrunDate, monthReturnDate, dayReturnDate,
						Integer.parseInt(getUserSelectedtime(departTime2)), 0, 0);

				// Same date and hour counts as valid. Only a first segment strictly later than the
				// second fails.
				if (calDepartDate1.after(calDepartDate2))
					retValue = false;
				else
					retValue = true;

			}

		}

		return retValue;
	}

	/*
	 * This function is used to set up the UI labels
	 * 
	 */
	void initScreenData() {
		txtOneWay.setText(hashTable.get("flightSearchScreen_imageLabel_oneWayTrip"));
		txtRoundTrip.setText(hashTable.get("flightSearchScreen_imageLabel_roundTrip"));
		txtMulticity.setText(hashTable.get("flightSearchScreen_btnText_multicity"));
		txt_travelerLabel.setText(hashTable.get("flightSearchScreen_imageLabel_travelers"));
		txt_directFlight.setText(hashTable.get("flightSearchScreen_imageLabel_directFlight"));
		// The travel class label is set here before the LABEL_TRAVEL_CLASS_* fields are replaced
		// by their localized values below.
		txt_travelClass.setText(hashTable.get("flightSearchScreen_textLabel_business"));
		// These replace the English defaults. A key missing from hashTable leaves the field null.
		LABEL_TRAVEL_CLASS_BUSINESS = hashTable.get("flightSearchScreen_textLabel_business");
		LABEL_TRAVEL_CLASS_ECONOMY = hashTable.get("flightSearchScreen_textLabel_economy");
		LABEL_TRAVEL_CLASS_FISRT_CLASS = hashTable.get("flightSearchScreen_textLabel_firstClass");
		txt_round_dateBadge_departLabel.setText(hashTable.get("global_imageLabel_depart"));
		txt_round_dateBadge_returnLabel.setText(hashTable.get("global_imageLabel_return"));
		txt_multicity_datebadge_departLabel1.setText(hashTable.get("global_imageLabel_depart"));
		txt_multicity_datebadge_departLabel2.setText(hashTable.get("global_imageLabel_depart"));
		txt_multicity_datebadge_departLabel3.setText(hashTable.get("global_imageLabel_depart"));
		txt_multicity_datebadge_departLabel4.setText(hashTable.get("global_imageLabel_depart"));
		txt_multicity_datebadge_departLabel5.setText(hashTable.get("global_imageLabel_depart"));
		txt_multicity_datebadge_departLabel6.setText(hashTable.get("global_imageLabel_depart"));

		txt_multicity_addButton.setText(hashTable.get("multicitySearch_btnText_addFlight"));
		txt_multicity_deleteButton.setText(hashTable.get("multicitySearch_btnText_deleteFlight"));

	}

	/*
	 * This function provides the name of the month
	 * 
	 * @Parameters : month
	 * 
	 * @returnType : String
	 */
	public String getMonthName(int month) {
		String label_Month = "...";

		// Months are zero-based, as in Calendar.MONTH, so 0 gives January and 11 gives December.
		// Values outside 0 to 11 return "...".
		switch (month) {
		case 0:
			label_Month = hashTable.get("dateScreen_monthShort_jan");
			break;
		case 1:
			label_Month = hashTable.get("dateScreen_monthShort_feb");
			break;
		case 2:
			label_Month = hashTable.get("dateScreen_monthShort_mar");
			break;
		case 3:
			label_Month = hashTable.get("dateScreen_monthShort_apr");
			break;
		case 4:
			label_Month = hashTable.get("dateScreen_monthShort_may");
			break;
		case 5:
			label_Month = hashTable.get("dateScreen_monthShort_jun");
			break;
		case 6:
			label_Month = hashTable.get("dateScreen_monthShort_jul");
			break;
		case 7:
			label_Month = hashTable.get("dateScreen_monthShort_aug");
			break;
		case 8:
			label_Month = hashTable.get("dateScreen_monthShort_sep");
			break;
		case 9:
			label_Month = hashTable.get("dateScreen_monthShort_oct");
			break;
		case 10:
			label_Month = hashTable.get("dateScreen_monthShort_nov");
			break;
		case 11:
			label_Month = hashTable.get("dateScreen_monthShort_dec");
			break;
		}
		return label_Month;
	}

	/*
	 * This function Saves the latest up to 10 searches into the databse by
	 * creating a new record
	 */
	public void saveRecentSearchData() {
		String SNo = null;
		String totalCountOfRecentSearch = null;
		// Every column first gets "0", so segments the trip type does not use are stored as "0".
		// The puts below replace only the columns that type fills.
		ContentValues values = new ContentValues();
		values.put("DepartAirport1", "0");
		values.put("ArrivalAirport1", "0");
		values.put("SelectedDepartDate1", "0");
		values.put("DepartTime1", "0");
		values.put("DepartCountryCode", "0");
		values.put("SelectedReturnDate1", "0");
		values.put("ReturnTime1", "0");
		values.put("DepartAirport2", "0");
		values.put("ArrivalAirport2", "0");
		values.put("SelectedDepartDate2", "0");
		values.put("DepartTime2", "0");
		values.put("DepartAirport3", "0");
		values.put("ArrivalAirport3", "0");
		values.put("SelectedDepartDate3", "0");
		values.put("DepartTime3", "0");
		values.put("DepartAirport4", "0");
		values.put("ArrivalAirport4", "0");
		values.put("SelectedDepartDate4", "0");
		values.put("DepartTime4", "0");
		values.put("DepartAirport5", "0");
		values.put("ArrivalAirport5", "0");
		values.put("SelectedDepartDate5", "0");
		values.put("DepartTime5", "0");
		values.put("DepartAirport6", "0");
		values.put("ArrivalAirport6", "0");
		values.put("SelectedDepartDate6", "0");
		values.put("DepartTime6", "0");
		values.put("TypeOfTrip", travelTripType);
		values.put("DirectFlight", isdirectFlightSelected);
		values.put("ClassOfService", travelClassType);
		values.put("NumAdults", countAdults);
		values.put("NumSeniors", countSeniors);
		values.put("NumChild", countChildren);
		values.put("NumInfantInLap", countInfantsOnLap);
		values.put("NumInfantOnSeat", countInfantsOnSeat);
		if (travelTripType.equalsIgnoreCase("One Way")) {
			values.put("DepartAirport1", departAirportDetails);
			values.put("ArrivalAirport1", returnAirportDetails);
			values.put("SelectedDepartDate1", depart_date);
			values.put("DepartTime1", depart_time);
			values.put("DepartCountryCode", departCountryCode);
			values.put("SelectedReturnDate1", return_date);
			values.put("ReturnTime1", return_time);
		} else if (travelTripType.equalsIgnoreCase("Round Trip")) {
			values.put("DepartAirport1", roundTripDepartAirportDetails);
			values.put("ArrivalAirport1", roundTripReturnAirportDetails);
			values.put("SelectedDepartDate1", roundTripDepart_date);
			values.put("DepartTime1", roundTripDepart_time);
			values.put("SelectedReturnDate1", roundTripReturn_date);
			values.put("ReturnTime1", roundTripReturn_time);
			values.put("DepartCountryCode", roundTripDepartCountryCode);
		} else if (travelTripType.equalsIgnoreCase("Multicity")) {
			// Only the first multicity segment's country code is stored.
			values.put("DepartCountryCode", multicityDepartCountryCode1);
			values.put("DepartAirport1", multicityDepartAirportDetails1);
			values.put("ArrivalAirport1", multicityReturnAirportDetails1);
			values.put("SelectedDepartDate1", multicityDepart_date1);
			values.put("DepartTime1", multicityDepart_time1);
			values.put("DepartAirport2", multicityDepartAirportDetails2);
			values.put("ArrivalAirport2", multicityReturnAirportDetails2);
			values.put("SelectedDepartDate2", multicityDepart_date2);
			values.put("DepartTime2", multicityDepart_time2);

			if (selectedSegmentNumber == 3) {
				values.put("DepartAirport3", multicityDepartAirportDetails3);
				values.put("ArrivalAirport3", multicityReturnAirportDetails3);
				values.put("SelectedDepartDate3", multicityDepart_date3);
				values.put("DepartTime3", multicityDepart_time3);
			} else if (selectedSegmentNumber == 4) {
				values.put("DepartAirport3", multicityDepartAirportDetails3);
				values.put("ArrivalAirport3", multicityReturnAirportDetails3);
				values.put("SelectedDepartDate3", multicityDepart_date3);
				values.put("DepartTime3", multicityDepart_time3);
				values.put("DepartAirport4", multicityDepartAirportDetails4);
				values.put("ArrivalAirport4", multicityReturnAirportDetails4);
				values.put("SelectedDepartDate4", multicityDepart_date4);
				values.put("DepartTime4", multicityDepart_time4);
			} else if (selectedSegmentNumber == 5) {
				values.put("DepartAirport3", multicityDepartAirportDetails3);
				values.put("ArrivalAirport3", multicityReturnAirportDetails3);
				values.put("SelectedDepartDate3", multicityDepart_date3);
				values.put("DepartTime3", multicityDepart_time3);
				values.put("DepartAirport4", multicityDepartAirportDetails4);
				values.put("ArrivalAirport4", multicityReturnAirportDetails4);
				values.put("SelectedDepartDate4", multicityDepart_date4);
				values.put("DepartTime4", multicityDepart_time4);
				values.put("DepartAirport5", multicityDepartAirportDetails5);
				values.put("ArrivalAirport5", multicityReturnAirportDetails5);
				values.put("SelectedDepartDate5", multicityDepart_date5);
				values.put("DepartTime5", multicityDepart_time5);
			}
			// This is a separate if, but selectedSegmentNumber can match only one branch, so
			// segments 3 to 6 are written once.
			if (selectedSegmentNumber == 6) {
				values.put("DepartAirport3", multicityDepartAirportDetails3);
				values.put("ArrivalAirport3", multicityReturnAirportDetails3);
				values.put("SelectedDepartDate3", multicityDepart_date3);
				values.put("DepartTime3", multicityDepart_time3);
				values.put("DepartAirport4", multicityDepartAirportDetails4);
				values.put("ArrivalAirport4", multicityReturnAirportDetails4);
				values.put("SelectedDepartDate4", multicityDepart_date4);
				values.put("DepartTime4", multicityDepart_time4);
				values.put("DepartAirport5", multicityDepartAirportDetails5);
				values.put("ArrivalAirport5", multicityReturnAirportDetails5);
				values.put("SelectedDepartDate5", multicityDepart_date5);
				values.put("DepartTime5", multicityDepart_time5);
				values.put("DepartAirport6", multicityDepartAirportDetails6);
				values.put("ArrivalAirport6", multicityReturnAirportDetails6);
				values.put("SelectedDepartDate6", multicityDepart_date6);
				values.put("DepartTime6", multicityDepart_time6);
			}
		}
		SQLiteDatabase database;
		Cursor c = null;
		try {
			database = Database.getDBConnection(this);
			String queryString;
			if (values != null) {
				database.insert("DTRecentSearches", null, values);
			}

			// count() always returns one row, so totalCountOfRecentSearch is set before the parse
			// below whenever the query succeeds.
			queryString = "Select count(SNO) From DTRecentSearches";
			c = database.rawQuery(queryString, null);

			if (c != null && c.getCount() > 0) {
				c.moveToFirst();
				totalCountOfRecentSearch = c.getString(0);
			}

			// Drop the oldest record once more searches are stored than displayed
			if (Integer.parseInt(totalCountOfRecentSearch) > recentSearchesToDisplay) {
				// The first cursor is closed before c is reused. Otherwise only the last cursor
				// would reach the finally block and the first would stay open.
				if (c != null) {
					c.close();
				}
				c = null;
				String queryStringNew = "Select MIN(SNO) From DTRecentSearches";
				c = database.rawQuery(queryStringNew, null);
				if (c != null && c.getCount() > 0) {
					c.moveToFirst();
					SNo = c.getString(0);
				}

				database.delete("DTRecentSearches", "SNO =?", new String[] { SNo });
			}

		} catch (SQLiteException e) {
			e.printStackTrace();

		} finally {
			// This closes whichever cursor c refers to last, on both the success path and the
			// failure path.
			if (c != null && !c.isClosed()) {
				c.close();
			}
		}
	}

}
