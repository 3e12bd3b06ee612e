package com.fp.cheapoair.Air.View.FlightSearch;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteStatement;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import com.fp.cheapoair.Air.Domain.FlightSearch.TravelersDetails.MemberShipDetailsVO;
import com.fp.cheapoair.Air.Domain.FlightSearch.TravelersDetails.TravelerIconDetails;
import com.fp.cheapoair.Air.Service.FlightSearch.FlightUtility;
import com.fp.cheapoair.Base.Service.DataManager.Database;
import com.fp.cheapoair.Base.Service.DeviceInfoManager.DeviceInfoManager;
import com.fp.cheapoair.Base.Service.ServiceUtilityFunctions;
import com.fp.cheapoair.Base.View.BaseScreen;

import java.util.ArrayList;
import java.util.Hashtable;

/** Traveler details screen. Saves traveler records to the local database, fills the
 *  form from a previously saved passenger, sets the field hints, keeps state in the
 *  saved instance state, and refreshes the saved passenger list on sign-out.
 */
public class TravelersDetailsScreen extends BaseScreen {
	/*****************************Class Members***********************************************************/
	ArrayList<TravelerIconDetails> travelersData;
	/**
	 * Index into travelersData plus one. The form code reads the current traveler as
	 * currentSelectedTraveler - 1.
	 */
	int currentSelectedTraveler;
	boolean isAdditional_request;

	Hashtable<String, String> hashTable;

	// previous passenger
	EditText previousPessengerTxt;
	ArrayList<TravelerIconDetails> previousPassengerDataArray;
	String[] previousPassengerDisplayArray;

	// additional request
	TextView additional_requests_dropdown;
	EditText titleTxt;
	EditText firstNameTxt;
	EditText middleNameTxt;
	EditText lastNameTxt;
	EditText genderTxt;
	EditText dobTxt;
	EditText seatPreferenceTxt;
	EditText mealPreferenceTxt;
	EditText specialServicesTxt;
	EditText tsaRedressTxt;

	EditText freqFlyerAirlineTxt;
	EditText freqFlyerNumberTxt;

	/**
	 * Positions in the matching display arrays of the entry shown in each picker. Zero when the
	 * field is cleared.
	 */
	int indexTitleArray, indexGenderArray,
			indexSeatPreferenceArray, indexMealPreferenceArray,
			indexSpecialServicesArray;

	String[] titleArray, genderArray, seatPreferenceArray,
			mealPreferenceArrayChild, mealPreferenceArrayNonChild,
			specialServicesArray;

	/**
	 * Raw DOB as stored on the saved passenger. dobTxt shows the localized form of it instead.
	 */
	String date_of_birth;
	
	String selectedGender;
	
	// Passport fields
	TextView passport_requests_dropdown;
	EditText passportNumberTxt;
	EditText passportDateIssueTxt;
	EditText passportExpiryDateTxt;
	EditText passportCountryIssueNameTxt;
	EditText passportCityIssueNameTxt;
	
	/**
	 * Writes each traveler in travelersData to DtPassengerInfo. A traveler counts as already saved
	 * when a row matches first, middle and last name and DOB. Null fields go through "" + value,
	 * so they are stored and matched as the text "null".
	 */
	void saveAllTravelerDataToDB() {
		SQLiteDatabase sqLiteDatabase;
		SQLiteStatement sqLiteStatement;
		try {
			sqLiteDatabase = Database.getDBConnection(TravelersDetailsScreen.this);
			Cursor c;
			int ID = -1;
			for (int i = 0; i < travelersData.size(); i++) {
				// Reset for each traveler so a match from the previous traveler cannot carry over;
				// -1 means no row was found.
				ID = -1;

				c = sqLiteDatabase.rawQuery(
						"Select ID from DtPassengerInfo" +" where FirstName = ?" +
								" and MiddleName = ?" +
								" and LastName = ?" +
								" and DOB = ?",
						new String[] { "" + travelersData.get(i).getFirstName(),
								"" + travelersData.get(i).getMiddleName(),
								"" + travelersData.get(i).getLastName(),
								"" + travelersData.get(i).getDob() });

				if (c != null && c.getCount() > 0) {
					c.moveToFirst();
					ID = c.getInt(0);
					if (!c.isClosed())
						c.close();
				}
				// No matching row, so insert a new passenger and then its memberships.
				if (ID == -1) {
					ContentValues cv = new ContentValues();
					cv.put("Title", "" + travelersData.get(i).getTitle());
					cv.put("FirstName", ""+ travelersData.get(i).getFirstName());
					cv.put("MiddleName", ""+ travelersData.get(i).getMiddleName());
					cv.put("LastName", ""+ travelersData.get(i).getLastName());
					cv.put("Gender", ""+ travelersData.get(i).getGender());
					cv.put("DOB", ""+ travelersData.get(i).getDob());
					cv.put("SeatPreference", ""+ travelersData.get(i).getSeatPreference());
					cv.put("MealPreference", ""+ travelersData.get(i).getMealPreference());
					cv.put("SpecialService", ""+ travelersData.get(i).getSpecialServices());
					cv.put("TSARedress", ""+ travelersData.get(i).getTsaRedressNumber());
					cv.put("FrequentFlyer", ""+ travelersData.get(i).getFreqFlyerNumber());
					sqLiteDatabase.insert("DtPassengerInfo", null, cv);

					if (travelersData.get(i).getMembershipList() != null) {
						for (int j = 0; j < travelersData.get(i)
								.getMembershipList().size(); j++) {
							// Membership entries with a null or blank code or number are skipped,
							// so neither bound value below is null.
							if (((MemberShipDetailsVO) travelersData.get(i).getMembershipList().get(j)).getCode() == null ||
									((MemberShipDetailsVO) travelersData.get(i).getMembershipList().get(j)).getCode().trim().equalsIgnoreCase("") || 
									((MemberShipDetailsVO) travelersData.get(i).getMembershipList().get(j)).getNumber() == null ||
									((MemberShipDetailsVO) travelersData.get(i).getMembershipList().get(j)).getNumber().trim().equalsIgnoreCase("")){
									continue;
							}
							// Looks up the ID of the row just inserted, matching on gender as well
							// as name and DOB.
							c = sqLiteDatabase.rawQuery("Select ID from DtPassengerInfo" +
									" where FirstName = ?" +
									" and MiddleName = ?" +
									" and LastName = ?" +
									" and DOB = ?" +
									" and Gender = ?",
									new String[] { "" + travelersData.get(i).getFirstName(),
											"" + travelersData.get(i).getMiddleName(),
											"" + travelersData.get(i).getLastName(),
											"" + travelersData.get(i).getDob(),
											"" + travelersData.get(i).getGender() });

							if (c != null && c.getCount() > 0) {
								c.moveToFirst();
								ID = c.getInt(0);
								c.close();
							}
							sqLiteStatement = sqLiteDatabase.compileStatement("insert into"+
									" DtTravelerMembership" +
									" (ID,Type,Code,Number) values (?,?,?,?)");
							sqLiteStatement.bindLong(1, ID);
							// Membership rows written here always use type "1". The update branch
							// matches on the same value.
							sqLiteStatement.bindString(2, "1");
							sqLiteStatement.bindString(3, ((MemberShipDetailsVO) travelersData.get(i).getMembershipList().
									get(j)).getCode());
							sqLiteStatement.bindString(4, ((MemberShipDetailsVO) travelersData.get(i).getMembershipList().
									get(j)).getNumber());
							sqLiteStatement.executeInsert();
						}
					}

				}
				else {
					ContentValues cv = new ContentValues();
					cv.put("Title", ""+travelersData.get(i).getTitle());
					cv.put("Gender", ""+travelersData.get(i).getGender());
					cv.put("DOB", ""+travelersData.get(i).getDob());
					cv.put("SeatPreference", ""+travelersData.get(i).getSeatPreference());
					cv.put("MealPreference", ""+travelersData.get(i).getMealPreference());
					cv.put("SpecialService", ""+travelersData.get(i).getSpecialServices());
					cv.put("TSARedress", ""	+ travelersData.get(i).getTsaRedressNumber());
					cv.put("FrequentFlyer", ""+ travelersData.get(i).getFreqFlyerNumber());

					// The update matches on first and last name only, so every row with that name
					// pair is updated, not just the row whose ID was found above.
					sqLiteDatabase.update(
							"DtPassengerInfo",
							cv,
							"FirstName=? and LastName=?",
							new String[] { "" + travelersData.get(i).getFirstName(),
									"" + travelersData.get(i).getLastName() });
					if (travelersData.get(i).getMembershipList() != null) {
						for (int j = 0; j < travelersData.get(i)
								.getMembershipList().size(); j++) {
							cv = new ContentValues();
							cv.put("Number", ((MemberShipDetailsVO) travelersData.get(i)
									.getMembershipList().get(j)).getNumber());
							// An entry with a blank number is left as it is in the database rather
							// than cleared.
							if (((MemberShipDetailsVO) travelersData.get(i).getMembershipList().get(j))
									.getNumber() != null
									&& !((MemberShipDetailsVO) travelersData.get(i).getMembershipList()
											.get(j)).getNumber().trim()
											.equalsIgnoreCase("")) {
								// Update the number for this ID, type and code. If no row changed,
								// insert one instead.
								if (sqLiteDatabase.update(
										"DtTravelerMembership",
										cv,
										"ID = ? AND Type = ? AND Code = ?",
										new String[] {
												ID + "",
												"1",
												((MemberShipDetailsVO) travelersData
																.get(i)
																.getMembershipList()
																.get(j)).getCode() }) <= 0) {
									sqLiteStatement = sqLiteDatabase
											.compileStatement("insert into DtTravelerMembership (ID,Type,Code,Number) values (?,?,?,?)");
									sqLiteStatement.bindLong(1, ID);
									sqLiteStatement.bindString(2, "1");
									sqLiteStatement.bindString(
											3,
											((MemberShipDetailsVO) travelersData.get(i)
													.getMembershipList().get(j))
													.getCode());
									sqLiteStatement.bindString(
											4,
											((MemberShipDetailsVO) travelersData.get(i)
													.getMembershipList().get(j))
													.getNumber());
									sqLiteStatement.executeInsert();
								}
							}
						}
					}

				}
			}
		} catch (SQLiteException e) {
			e.printStackTrace();
		}
	}

/**
 * Fills the form for the current traveler from the saved passenger at whichTravViewIsSelected. A
 * null entry leaves the form unchanged.
 */
void fillScreenDataFromDatabase(int whichTravViewIsSelected) {

		if (previousPassengerDataArray.get(whichTravViewIsSelected) != null) {
			
			firstNameTxt.setText(previousPassengerDataArray.get(
					whichTravViewIsSelected).getFirstName());
			
			if (previousPassengerDataArray.get(whichTravViewIsSelected).getMiddleName() != null 
					&& previousPassengerDataArray.get(whichTravViewIsSelected).getMiddleName().trim().length() >0) {
				middleNameTxt.setText(previousPassengerDataArray.get(
					whichTravViewIsSelected).getMiddleName());
			}
			else {
				middleNameTxt.setText("");
				middleNameTxt.setHint(hashTable.get("travelersDetailsScreen_hint_middleName"));
			}
			
			lastNameTxt.setText(previousPassengerDataArray.get(
				whichTravViewIsSelected).getLastName());
			
			if (previousPassengerDataArray.get(whichTravViewIsSelected).getDob() != null
				&& previousPassengerDataArray.get(whichTravViewIsSelected).getDob().trim().length() >0) {
				// These values are treated as "no date", so the field and date_of_birth are
				// cleared instead of showing them.
				if (!previousPassengerDataArray.get(whichTravViewIsSelected).getDob().trim().equalsIgnoreCase("00-00-0000")
					&& !previousPassengerDataArray.get(whichTravViewIsSelected).getDob().trim().equalsIgnoreCase("01/01/0001")
					&& !previousPassengerDataArray.get(whichTravViewIsSelected).getDob().trim().equalsIgnoreCase("01-01-0001")) {
					dobTxt.setText(ServiceUtilityFunctions.getMultilinguleDate(instance,previousPassengerDataArray.get(whichTravViewIsSelected).getDob()));
					date_of_birth = previousPassengerDataArray
							.get(whichTravViewIsSelected).getDob();
				}
				else {
					dobTxt.setText("");
					date_of_birth = "";
				}
			}
			else {
				dobTxt.setText("");
				date_of_birth = "";
			}
				
			// Infant types decide which preferences apply. Seat is not filled for an infant in
			// lap. Meal and special services are not filled for either infant type.
			boolean flagInfantSeat = false;
			boolean flagInfantLap = false;
			if (previousPassengerDataArray.get(whichTravViewIsSelected)
					.getTravelerType() != null
					&& previousPassengerDataArray.get(
							whichTravViewIsSelected).getTravelerType()
							.equalsIgnoreCase("INFANTONSEAT")) {
				flagInfantSeat = true;
			}
			if (previousPassengerDataArray.get(whichTravViewIsSelected)
					.getTravelerType() != null
					&& previousPassengerDataArray.get(
							whichTravViewIsSelected).getTravelerType()
							.equalsIgnoreCase("INFANTINLAP")) {
				flagInfantLap = true;
			}
			if (previousPassengerDataArray.get(whichTravViewIsSelected)
					.getTitle() != null) {
				// Request codes and display strings share indexes, so a match at i shows
				// titleArray[i]. If the stored title matches no code, the field and index keep
				// their previous values.
				for (int i = 0; i < FlightUtility.titleReqArray.length; i++) {
					if (previousPassengerDataArray.get(whichTravViewIsSelected)
							.getTitle()
							.equalsIgnoreCase(FlightUtility.titleReqArray[i])) {
						titleTxt.setText(titleArray[i]);
						indexTitleArray = i;
						break;
					}
				}
			} else {
				titleTxt.setText(""); 
				indexTitleArray = 0;
			}
			if (previousPassengerDataArray.get(whichTravViewIsSelected)
					.getGender() != null) {
				for (int i = 0; i < FlightUtility.genderReqArray.length; i++) {
					// The stored gender may be in request form or user-profile form. Both arrays
					// are read at the same index, so they must have the same length.
					if (previousPassengerDataArray.get(whichTravViewIsSelected)
							.getGender()
							.equalsIgnoreCase(FlightUtility.genderReqArray[i])
							||
							previousPassengerDataArray.get(whichTravViewIsSelected)
							.getGender()
							.equalsIgnoreCase(FlightUtility.genderReqArrayUserProfile[i])
							) {
						
						genderTxt.setText(genderArray[i]);
						selectedGender = genderArray[i];
						indexGenderArray = i;
						break;
					}
				}
			} else {
				genderTxt.setText("");
				selectedGender = "";
				indexGenderArray = 0;
			}
			if (previousPassengerDataArray.get(whichTravViewIsSelected)
					.getSeatPreference() != null && !flagInfantLap) {
				for (int i = 0; i < FlightUtility.seatPreferenceServerReqArray.length; i++) {
					if (previousPassengerDataArray.get(whichTravViewIsSelected)
							.getSeatPreference()
							.equalsIgnoreCase(FlightUtility.seatPreferenceServerReqArray[i])
							||
							previousPassengerDataArray.get(whichTravViewIsSelected)
							.getSeatPreference()
							.equalsIgnoreCase(FlightUtility.seatPreferenceServerReqArrayUserProfile[i])) {
						
						seatPreferenceTxt.setText(seatPreferenceArray[i]);
						indexSeatPreferenceArray = i;
						break;
					}
				}
			} else {
				seatPreferenceTxt.setText("");
				indexSeatPreferenceArray = 0;
			}
			// Whether to use the child or non-child meal list depends on the type of the traveler
			// being edited, not of the saved passenger.
			if (previousPassengerDataArray.get(whichTravViewIsSelected)
					.getMealPreference() != null
					&& travelersData.get(currentSelectedTraveler - 1)
							.getTravelerType() != null && !flagInfantLap
					&& !flagInfantSeat) {
				if (travelersData.get(currentSelectedTraveler - 1)
						.getTravelerType().equalsIgnoreCase("CHILD")) {

					for (int i = 0; i < FlightUtility.mealPreferenceServerReqArrayChild.length; i++) {
						if (previousPassengerDataArray.get(
								whichTravViewIsSelected).getMealPreference()
								.equalsIgnoreCase(
										FlightUtility.mealPreferenceServerReqArrayChild[i])
								||
								previousPassengerDataArray.get(whichTravViewIsSelected)
								.getMealPreference()
								.equalsIgnoreCase(FlightUtility.mealPreferenceServerReqArrayUserProfileChild[i])) {
							
							mealPreferenceTxt.setText(mealPreferenceArrayChild[i]);
							indexMealPreferenceArray = i;
							break;
						}
					}
				} else {
					for (int i = 0; i < FlightUtility.mealPreferenceServerReqArrayNonChild.length; i++) {
						if (previousPassengerDataArray.get(
								whichTravViewIsSelected).getMealPreference()
								.equalsIgnoreCase(
										FlightUtility.mealPreferenceServerReqArrayNonChild[i])
							||
							previousPassengerDataArray.get(whichTravViewIsSelected)
							.getMealPreference()
							.equalsIgnoreCase(FlightUtility.mealPreferenceServerReqArrayUserProfileNonChild[i])) {
							mealPreferenceTxt
									.setText(mealPreferenceArrayNonChild[i]);
							indexMealPreferenceArray = i;
							break;
						}
					}
				}
			} else {
				mealPreferenceTxt.setText("");
				indexMealPreferenceArray = 0;
			}

			if (previousPassengerDataArray.get(whichTravViewIsSelected)
					.getSpecialServices() != null
					&& !flagInfantLap
					&& !flagInfantSeat) {
				for (int i = 0; i < FlightUtility.specialServicesServerReqArray.length; i++) {
					if (previousPassengerDataArray
							.get(whichTravViewIsSelected).getSpecialServices()
							.equalsIgnoreCase(FlightUtility.specialServicesServerReqArray[i])
						||
						previousPassengerDataArray.get(whichTravViewIsSelected)
							.getSpecialServices()
							.equalsIgnoreCase(FlightUtility.specialServicesServerReqArrayUserProfile[i])
							) {
							
						specialServicesTxt
								.setText(specialServicesArray[i]);
						indexSpecialServicesArray = i;
						break;
					}
				}
			} else {
				specialServicesTxt.setText("");
				indexSpecialServicesArray = 0;
			}

			if (previousPassengerDataArray.get(whichTravViewIsSelected)
					.getTsaRedressNumber() != null) {
				tsaRedressTxt.setText(previousPassengerDataArray.get(
						whichTravViewIsSelected).getTsaRedressNumber());	
			} else {
				tsaRedressTxt.setText("");
				
			}
			// Frequent flyer fields are always cleared
			{
				freqFlyerAirlineTxt.setText("");
				freqFlyerNumberTxt.setText("");
			}

			// Links the traveler being edited to the saved row and its memberships, so a later
			// save reuses them.
			travelersData.get(currentSelectedTraveler - 1).setID(
					previousPassengerDataArray.get(whichTravViewIsSelected)
							.getID());
			travelersData
					.get(currentSelectedTraveler - 1)
					.setMembershipList(
							previousPassengerDataArray.get(
									whichTravViewIsSelected)
									.getMembershipList());
			
			// Passport fields are always cleared
			{
				passportNumberTxt.setText("");
				passportDateIssueTxt.setText("");
				passportExpiryDateTxt.setText("");
				passportCityIssueNameTxt.setText("");
				passportCountryIssueNameTxt.setText("");
			}
		}
	}

	/**Set hints and labels for the traveler details fields*/
	private void initScreenData()
	{
		titleTxt.setHint(hashTable.get("travelersDetailsScreen_hint_title"));
		firstNameTxt.setHint(hashTable.get("travelersDetailsScreen_hint_firstName"));
		middleNameTxt.setHint(hashTable.get("travelersDetailsScreen_hint_middleName"));
		lastNameTxt.setHint(hashTable.get("travelersDetailsScreen_hint_lastName"));
		dobTxt.setHint(hashTable.get("travelersDetailsScreen_hint_dob"));
		seatPreferenceTxt.setHint(hashTable.get("travelersDetailsScreen_hint_seatPreference"));
		mealPreferenceTxt.setHint(hashTable.get("travelersDetailsScreen_hint_mealPreference"));
		specialServicesTxt.setHint(hashTable.get("travelersDetailsScreen_hint_specialServices"));
		tsaRedressTxt.setHint(hashTable.get("travelersDetailsScreen_hint_tsaRedress"));
		freqFlyerAirlineTxt.setHint(hashTable.get("travelersDetailsScreen_hint_freqFlyerNumber"));
		freqFlyerNumberTxt.setHint(hashTable.get("travelersDetailsScreen_hint_freqFlyerAirline"));
		additional_requests_dropdown.setText(hashTable.get("travelersDetailsScreen_textLabel_additionalRequest"));
		// The asterisk marks gender as required.
		genderTxt.setHint(hashTable.get("travelerDetailsScreen_hintText_gender")+"*");
		previousPessengerTxt.setHint(hashTable.get("travelersDetailsScreen_hint_prePassenger"));
		
		// Passport fields
		{
			// These labels are fixed text and are not taken from hashTable.
			passport_requests_dropdown.setText("Passport Details");
			passportNumberTxt.setHint("Passport Number*");
			passportDateIssueTxt.setHint("Date Issued*");
			passportExpiryDateTxt.setHint("Expiry Date*");
			passportCityIssueNameTxt.setHint("City Issued In*");
			passportCountryIssueNameTxt.setHint("Country Issued In*");
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// State is only written on API level 11 and above. On lower levels nothing is put into
		// outState.
		if(DeviceInfoManager.getDeviceAPILevel() >= 11)
		{
			outState.putString("SelectedGender", selectedGender);
			
			outState.putBoolean("AdditionalRequest", !isAdditional_request);
			outState.putString("date_of_birth", date_of_birth);	
			
			// travelersData goes in as Serializable, so TravelerIconDetails and what it holds must
			// be serializable.
			outState.putSerializable("TravelersData", travelersData);
			outState.putInt("CurrentSelectedTraveler", currentSelectedTraveler);
			super.onSaveInstanceState(outState);
	    }
		
	}
	
	/**
	 * Reloads the saved passengers after a sign-out and shows the previous passenger field only if any remain.
	 */
	@Override
	protected void manageGlobalSignOut() {
		super.manageGlobalSignOut();
		previousPassengerDataArray = null;
		previousPassengerDataArray = getPreviousPassengersFromDB();
		previousPassengerDisplayArray = null;
		previousPassengerDisplayArray = getPreviousPassengersDisplayArray(previousPassengerDataArray);
		// The field is hidden when no saved passengers remain after sign-out, including when the
		// lookup returns null.
		if (previousPassengerDisplayArray == null || previousPassengerDisplayArray.length == 0) {
			previousPessengerTxt.setVisibility(View.GONE);
		} else {
			previousPessengerTxt.setVisibility(View.VISIBLE);
		}
		
	}
}
