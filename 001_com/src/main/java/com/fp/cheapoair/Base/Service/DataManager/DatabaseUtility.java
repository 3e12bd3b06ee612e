/*
 * Static helpers that read and write the app's SQLite database over the shared connection from
 * Database.getDBConnection; the Context only matters on the first call, when that connection is
 * created. Email values are kept in DTCmbEmail as key/value rows, written by update-or-insert and
 * read back by key. Code lookups return a display name from the airline, airport or aircraft
 * tables and fall back to the code itself. The passenger readers build TravelerIconDetails from
 * grouped DtPassengerInfo rows, add each one's DtTravelerMembership rows, and on SQLiteException
 * return a default or the partial result instead of throwing.
 */
package com.fp.cheapoair.Base.Service.DataManager;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.fp.cheapoair.Air.Domain.FlightSearch.TravelersDetails.MemberShipDetailsVO;
import com.fp.cheapoair.Air.Domain.FlightSearch.TravelersDetails.TravelerIconDetails;
import com.fp.cheapoair.Air.Service.FlightSearch.FlightUtility;

import java.util.ArrayList;

public class DatabaseUtility {

	public static final String CHECK_MY_BOOKING_EMAIL = "check_myBooking_email";
	public static final String USER_PROFILE_EMAIL = "user_profile_email";

	/**
	 * Updating the email in DB with the one passed in string
	 * 
	 * @param email
	 * @param keyVal
	 */
	public static void setEmailInDB(String email, String keyVal,
			Context objContext) {
		Cursor c = null;
		try {
			SQLiteDatabase database = Database.getDBConnection(objContext);
			// SQLite's LIKE ignores ASCII case, so a key of "ABC" also matches a row stored as
			// "abc"; the update below uses the same LIKE test, so both steps agree on which rows
			// count as the key.
			String queryString = "Select * From DTCmbEmail where Key like ?";
			c = database.rawQuery(queryString,
					new String[] { String.valueOf(keyVal) });
			// count stays 0 when no cursor comes back, which sends the flow to the insert branch.
			int count = 0;
			if (database != null) {
				if (c != null) {
					c.moveToFirst();
					count = c.getCount();
					// The read cursor is closed before the write; the finally block only closes it
					// if an exception skipped this line.
					c.close();
				}
				ContentValues values = new ContentValues();
				values.put("Value", email);
				values.put("Key", keyVal);
				// Any matching row means every row whose key matches gets the new value; with
				// none, one new row is inserted, so repeated calls with the same key don't add
				// duplicates.
				if (count > 0) {
					database.update("DTCmbEmail", values, "key Like?",
							new String[] { keyVal });
				} else {
					database.insert("DTCmbEmail", null, values);
				}
			}
		} catch (SQLiteException e) {
			e.printStackTrace();
		} finally {
			if (c != null && !c.isClosed()) {
				c.close();
			}
		}
	}

	/**
	 * Returns the email which has previously stored in db
	 * 
	 * @return
	 */
	public static String getEmailFromDB(String keyVal, Context objContext) {
		Cursor c = null;
		String Email = null;
		try {
			// Key is column 0 and value is column 1, which is why the value is read with index 1
			// below.
			String queryString = "Select key, value From DTCmbEmail where Key like ?";
			SQLiteDatabase db = Database.getDBConnection(objContext);
			c = db.rawQuery(queryString, new String[] { String.valueOf(keyVal) });
			if (c != null) {
				// Only the first matching row is used; the result stays null when nothing matches,
				// the value is null, or the query fails.
				if (c.getCount() > 0) {
					c.moveToFirst();
					if (c.getString(1) != null) {
						Email = c.getString(1);
					}
				}
				c.close();
			}
		} catch (SQLiteException e) {
			e.printStackTrace();
		} finally {
			if (c != null && !c.isClosed()) {
				c.close();
			}
		}
		return Email;
	}

	/**
	 * This method accepts context and used to get airline name on the basis of
	 * airline code as input. Falls back to the code itself.
	 * 
	 * @param objContext
	 * @param airlineCode
	 */
	public static String getAirlineNameForAirlineCode(Context objContext,
			String airlineCode) {
		String queryString = "SELECT AirlineName FROM DTAirlineInfo WHERE AirlineCode = ?";
		// The code is the default, so an unknown code such as "XX" comes back as "XX"; a row found
		// replaces it with column 0 of the first match.
		String airlineName = airlineCode;
		Cursor c = null;
		try {
			SQLiteDatabase db = Database.getDBConnection(objContext);
			c = db.rawQuery(queryString,
					new String[] { String.valueOf(airlineCode) });
			if (c != null && c.getCount() > 0) {
				c.moveToFirst();
				airlineName = c.getString(0);
			}
			return airlineName;
		} catch (SQLiteException e) {
			// keep the airline code as name
		} finally {
			// Runs on both the return and the exception path, so the cursor is closed either way.
			if (c != null)
				c.close();
		}
		return airlineName;
	}

	/**
	 * This method accepts context and used to get airportCity name on the basis
	 * of airport code as input. Falls back to the code itself.
	 * 
	 * @param objContext
	 * @param airportCode
	 */
	public static String getCityForAirportCode(Context objContext,
			String airportCode) {
		// Only rows of type B or A count; a code that has rows of other types only still falls
		// back to the code itself.
		String queryString = "SELECT AirportCityName FROM DTAirportCity WHERE AirportCode = ?"
				+ " AND (Type = 'B' OR Type = 'A')";
		Cursor c = null;
		String AirportCityName = airportCode;
		try {
			SQLiteDatabase db = Database.getDBConnection(objContext);
			c = db.rawQuery(queryString,
					new String[] { String.valueOf(airportCode) });
			if (c != null && c.getCount() > 0) {
				c.moveToFirst();
				AirportCityName = c.getString(0);
				c.close();
			}
			return AirportCityName;
		} catch (SQLiteException e) {
			// keep the airport code as city name
		}
		return AirportCityName;
	}

	public static String getAirportDetailsFromAirportCode(Context context,
			String airportCode) {
		// Unlike getCityForAirportCode, there is no Type filter, so the first row for the code of
		// any type supplies the search key.
		String queryString = "SELECT SearchKey FROM DTAirportCity WHERE AirportCode = ?";
		Cursor cursor = null;
		String DisplayName = airportCode;
		try {
				SQLiteDatabase db = Database.getDBConnection(context);
				cursor = db.rawQuery(queryString,
						new String[] { String.valueOf(airportCode) });

				if (cursor != null && cursor.getCount() > 0) {
					cursor.moveToFirst();
					DisplayName = cursor.getString(0);
					cursor.close();
				}
		} catch (SQLiteException e) {
			e.printStackTrace();
		}

		// Turn the dash separated search key into a readable, comma separated text
		DisplayName = DisplayName.replaceAll("---", ", ").replaceAll(
				"--", ", ");
		// Example: "Paris---CDG-Charles de Gaulle" becomes "Paris, CDG-Charles de Gaulle" after
		// the step above and "Paris, CDG, Charles de Gaulle" after this one.
		DisplayName = DisplayName.replaceAll("-", ", ");
		// The first separator becomes " - " and the rest are normalised to ", ", so the example
		// ends as "Paris - CDG, Charles de Gaulle"; commas already in the key, as in "A,B", also
		// come out as "A, B".
		DisplayName = DisplayName.replaceFirst(", ", " - ").
				replaceAll(", ",",").replaceAll(",",", ");

		return DisplayName;
	}

	/*
	 * Check for the Aircraft and fetch its description from the database
	 */
	public static String getAircraftDescriptionFromCode(Context objContext,
			String aircraftCode) {

		// Same lookup pattern as the airline and airport methods: the code is returned unchanged
		// when no description row exists or the query fails.
		String queryString = "SELECT Description FROM DtAirCraftInfo WHERE Code = ?";
		String Description = aircraftCode;

		Cursor c = null;
		try {
			SQLiteDatabase db = Database.getDBConnection(objContext);
			c = db.rawQuery(queryString,
					new String[] { String.valueOf(aircraftCode) });
			if (c != null && c.getCount() > 0) {
				c.moveToFirst();
				Description = c.getString(0);
				c.close();
			}

			return Description;
		} catch (SQLiteException e) {
			// keep the aircraft code as description
		}

		return Description;
	}

	/**
	 * Returns the previous passengers with pax type 1, newest first, together
	 * with their memberships.
	 * 
	 * @param objContext
	 * @return {@link TravelerIconDetails}
	 */
	public static ArrayList<TravelerIconDetails> getPreviousPassengersFromDB(
			Context objContext) {
		ArrayList<TravelerIconDetails> tempTraveleData = new ArrayList<TravelerIconDetails>();
		Cursor c = null;
		try {
			SQLiteDatabase db = Database.getDBConnection(objContext);
			String columns[] = { "Title", "FirstName", "MiddleName",
					"LastName", "Gender", "DOB", "SeatPreference",
					"MealPreference", "SpecialService", "TSARedress",
					"FrequentFlyer", "PaxType", "TravelerID", "ID" };
			// Group by first name, last name and date of birth folds repeated bookings of one
			// person into one row, newest ID first; columns outside the group take values from one
			// row of the group, chosen by SQLite.
			c = db.query(true, "DtPassengerInfo", columns, "paxType=?",
					new String[] { "1" }, "FirstName, LastName, DOB", null,
					"ID desc", null);
			if (c != null) {
				if (c.getCount() > 0) {
					c.moveToFirst();
					do {
						TravelerIconDetails tempTravelerIconDetails = new TravelerIconDetails();
						// Each nullable column is mapped to a non-null value: empty text for names
						// and numbers, and the first entry of the matching FlightUtility request
						// array for seat, meal and special service.
						if (c.getString(0) != null) {
							tempTravelerIconDetails.setTitle(c.getString(0));
						} else {
							tempTravelerIconDetails.setTitle("");
						}

						if (c.getString(1) != null) {
							tempTravelerIconDetails.setFirstName(c.getString(1));
						} else {
							tempTravelerIconDetails.setFirstName("");
						}

						if (c.getString(2) != null) {
							tempTravelerIconDetails.setMiddleName(c
									.getString(2));
						} else {
							tempTravelerIconDetails.setMiddleName("");
						}

						if (c.getString(3) != null) {
							tempTravelerIconDetails.setLastName(c.getString(3));
						} else {
							tempTravelerIconDetails.setLastName("");
						}

						if (c.getString(4) != null) {
							tempTravelerIconDetails.setGender(c.getString(4));
						} else {
							tempTravelerIconDetails.setGender("");
						}

						if (c.getString(5) != null) {
							tempTravelerIconDetails.setDob(c.getString(5));
						} else {
							tempTravelerIconDetails.setDob("");
						}

						if (c.getString(6) != null) {
							tempTravelerIconDetails.setSeatPreference(c
									.getString(6));
						} else {
							tempTravelerIconDetails
									.setSeatPreference(FlightUtility.seatPreferenceServerReqArray[0]);
						}

						if (c.getString(7) != null) {
							tempTravelerIconDetails.setMealPreference(c
									.getString(7));
						} else {
							tempTravelerIconDetails
									.setMealPreference(FlightUtility.mealPreferenceServerReqArrayNonChild[0]);
						}

						if (c.getString(8) != null) {
							tempTravelerIconDetails.setSpecialServices(c
									.getString(8));
						} else {
							tempTravelerIconDetails
									.setSpecialServices(FlightUtility.specialServicesServerReqArray[0]);
						}

						if (c.getString(9) != null) {
							tempTravelerIconDetails.setTsaRedressNumber(c
									.getString(9));
						} else {
							tempTravelerIconDetails.setTsaRedressNumber("");
						}

						if (c.getString(10) != null) {
							tempTravelerIconDetails.setFreqFlyerNumber(c
									.getString(10));
						} else {
							tempTravelerIconDetails.setFreqFlyerNumber("");
						}

						if (c.getString(11) != null) {
							tempTravelerIconDetails
									.setPaxType(c.getString(11));
						} else {
							tempTravelerIconDetails.setPaxType("");
						}

						if (c.getString(12) != null) {
							tempTravelerIconDetails.setTravelerID(c
									.getString(12));
						} else {
							tempTravelerIconDetails.setTravelerID("");
						}

						if (c.getString(13) != null) {
							tempTravelerIconDetails.setID(c.getString(13));
						} else {
							// "-1" marks a row without an ID; the membership query below then
							// matches no rows.
							tempTravelerIconDetails.setID("-1");
						}

						// A fresh list per passenger, so each traveler carries only its own
						// memberships, and an empty list when there are none.
						ArrayList<MemberShipDetailsVO> memberShipList = new ArrayList<MemberShipDetailsVO>();

						// The ID is placed in the SQL text; if it is null the clause reads "ID =
						// null", which is never true in SQL and yields no memberships.
						Cursor temp = db
								.rawQuery(
										"Select * from DtTravelerMembership where ID = "
												+ c.getString(13), null);
						if (temp != null) {
							if (temp.getCount() > 0) {
								temp.moveToFirst();
								do {
									MemberShipDetailsVO memberShipVO = new MemberShipDetailsVO();
									// Columns 1 to 3 are read by position as type, code and
									// number, so this depends on the column order of
									// DtTravelerMembership.
									memberShipVO.setType(temp.getInt(1));
									memberShipVO.setCode(temp.getString(2));
									memberShipVO.setNumber(temp.getString(3));
									memberShipList.add(memberShipVO);
								} while (temp.moveToNext());
							}

							if (!temp.isClosed()) {
								temp.close();
							}
						}

						tempTravelerIconDetails
								.setMembershipList(memberShipList);
						// Added only after its membership list is set, so every listed passenger
						// has a non-null list.
						tempTraveleData.add(tempTravelerIconDetails);
					} while (c.moveToNext());
				}

				if (!c.isClosed()) {
					c.close();
				}
			}
		} catch (SQLiteException e) {
			// The list is still returned, holding the passengers built before the failure.
			e.printStackTrace();
		}
		return tempTraveleData;
	}

	/**
	 * Returns the email address stored with pax type 1 to prefetch it in the
	 * email address field, or an empty string.
	 * 
	 * @param objContext
	 * @return String
	 */
	public static String getEmailAddressFromDB(Context objContext) {
		// Reads the first PaxType 1 row of dtpaymentInfo; an empty string, not null, comes back
		// when there is no row, the email is null, or the query fails.
		String queryString = "SELECT email FROM dtpaymentInfo where PaxType = 1";
		String emailAddress = "";
		Cursor c = null;
		try {
			SQLiteDatabase db = Database.getDBConnection(objContext);
			c = db.rawQuery(queryString, null);
			if (c != null) {
				if (c.getCount() > 0) {
					c.moveToFirst();
					if (c.getString(0) != null) {
						emailAddress = c.getString(0);
					}
				}
				c.close();
			}
		} catch (SQLiteException e) {
			// keep the empty email address
		}
		return emailAddress;
	}

	/**
	 * Returns the previous passengers of all pax types, distinct by first
	 * name, last name and date of birth, newest first, together with their
	 * memberships.
	 * 
	 * @param objContext
	 * @return {@link TravelerIconDetails}
	 */
	public static ArrayList<TravelerIconDetails> getPreviousPassengersFromDatabase(
			Context objContext) {
		// Same row mapping as getPreviousPassengersFromDB, but across all pax types rather than
		// only type 1.
		ArrayList<TravelerIconDetails> tempTraveleData = new ArrayList<TravelerIconDetails>();
		Cursor c = null;
		try {
			SQLiteDatabase db = Database.getDBConnection(objContext);
			String columns[] = { "Title", "FirstName", "MiddleName",
					"LastName", "Gender", "DOB", "SeatPreference",
					"MealPreference", "SpecialService", "TSARedress",
					"FrequentFlyer", "Max(PaxType)", "TravelerID", "ID" };
			// No selection, so every pax type is read; the grouping keeps one row per first name,
			// last name and date of birth.
			c = db.query(true, "DtPassengerInfo", columns, null, null,
					"FirstName, LastName, DOB", null, "ID desc", null);
			if (c != null) {
				if (c.getCount() > 0) {
					c.moveToFirst();
					do {
						TravelerIconDetails tempTravelerIconDetails = new TravelerIconDetails();
						if (c.getString(0) != null) {
							tempTravelerIconDetails.setTitle(c.getString(0));
						} else {
							tempTravelerIconDetails.setTitle("");
						}

						if (c.getString(1) != null) {
							tempTravelerIconDetails.setFirstName(c.getString(1));
						} else {
							tempTravelerIconDetails.setFirstName("");
						}

						if (c.getString(2) != null) {
							tempTravelerIconDetails.setMiddleName(c
									.getString(2));
						} else {
							tempTravelerIconDetails.setMiddleName("");
						}

						if (c.getString(3) != null) {
							tempTravelerIconDetails.setLastName(c.getString(3));
						} else {
							tempTravelerIconDetails.setLastName("");
						}

						if (c.getString(4) != null) {
							tempTravelerIconDetails.setGender(c.getString(4));
						} else {
							tempTravelerIconDetails.setGender("");
						}

						if (c.getString(5) != null) {
							tempTravelerIconDetails.setDob(c.getString(5));
						} else {
							tempTravelerIconDetails.setDob("");
						}

						if (c.getString(6) != null) {
							tempTravelerIconDetails.setSeatPreference(c
									.getString(6));
						} else {
							tempTravelerIconDetails
									.setSeatPreference(FlightUtility.seatPreferenceServerReqArray[0]);
						}

						if (c.getString(7) != null) {
							tempTravelerIconDetails.setMealPreference(c
									.getString(7));
						} else {
							tempTravelerIconDetails
									.setMealPreference(FlightUtility.mealPreferenceServerReqArrayNonChild[0]);
						}

						if (c.getString(8) != null) {
							tempTravelerIconDetails.setSpecialServices(c
									.getString(8));
						} else {
							tempTravelerIconDetails
									.setSpecialServices(FlightUtility.specialServicesServerReqArray[0]);
						}

						if (c.getString(9) != null) {
							tempTravelerIconDetails.setTsaRedressNumber(c
									.getString(9));
						} else {
							tempTravelerIconDetails.setTsaRedressNumber("");
						}

						if (c.getString(10) != null) {
							tempTravelerIconDetails.setFreqFlyerNumber(c
									.getString(10));
						} else {
							tempTravelerIconDetails.setFreqFlyerNumber("");
						}

						if (c.getString(11) != null) {
							tempTravelerIconDetails
									.setPaxType(c.getString(11));
						} else {
							tempTravelerIconDetails.setPaxType("");
						}

						if (c.getString(12) != null) {
							tempTravelerIconDetails.setTravelerID(c
									.getString(12));
						} else {
							tempTravelerIconDetails.setTravelerID("");
						}

						if (c.getString(13) != null) {
							tempTravelerIconDetails.setID(c.getString(13));
						} else {
							tempTravelerIconDetails.setID("-1");
						}

						ArrayList<MemberShipDetailsVO> memberShipList = new ArrayList<MemberShipDetailsVO>();

						// Same per-passenger membership lookup as above; a null ID gives "ID =
						// null" and therefore an empty list.
						Cursor temp = db
								.rawQuery(
										"Select * from DtTravelerMembership where ID = "
												+ c.getString(13), null);
						if (temp != null) {
							if (temp.getCount() > 0) {
								temp.moveToFirst();
								do {
									MemberShipDetailsVO memberShipVO = new MemberShipDetailsVO();
									memberShipVO.setType(temp.getInt(1));
									memberShipVO.setCode(temp.getString(2));
									memberShipVO.setNumber(temp.getString(3));
									memberShipList.add(memberShipVO);
								} while (temp.moveToNext());
							}

							if (!temp.isClosed()) {
								temp.close();
							}
						}

						tempTravelerIconDetails
								.setMembershipList(memberShipList);
						tempTraveleData.add(tempTravelerIconDetails);
					} while (c.moveToNext());
				}

				if (!c.isClosed()) {
					c.close();
				}
			}
		} catch (SQLiteException e) {
			// return the passengers read so far
		}
		// Returns the passengers read so far, so callers get an empty or shorter list rather than
		// an exception.
		return tempTraveleData;
	}

}
