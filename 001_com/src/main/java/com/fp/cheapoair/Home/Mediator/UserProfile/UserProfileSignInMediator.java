/*
 * Signs a user in through UserProfileService and, on success, copies the returned profile into
 * local SQLite tables. doInBackground sends the email and password, parses the reply with a
 * SignInParser and leaves the parser and an ErrorReportVO in fields. onPostExecute reads those
 * fields, so it depends on doInBackground having run first. It flattens the main traveler and each
 * co-traveler into 13-slot string rows and the address into a 13-slot userDetails array. It then
 * either shows an invalid-login popup or writes the rows to DtPassengerInfo, DtTravelerMembership
 * and DtPaymentInfo and closes the current screen.
 */
package com.fp.cheapoair.Home.Mediator.UserProfile;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.fp.cheapoair.Base.Domain.ErrorReportVO;
import com.fp.cheapoair.Base.Mediator.AbstractMediator;
import com.fp.cheapoair.Base.Mediator.AppPreference;
import com.fp.cheapoair.Base.Service.DataManager.Database;
import com.fp.cheapoair.Base.View.BaseScreen;
import com.fp.cheapoair.Base.View.RetrieveScreenContent;
import com.fp.cheapoair.UserProfile.Domain.CoTravelersVO;
import com.fp.cheapoair.UserProfile.Domain.MembershipVO;
import com.fp.cheapoair.UserProfile.Domain.PreferenceVO;
import com.fp.cheapoair.UserProfile.Domain.SignInSO;
import com.fp.cheapoair.Home.Domain.UserProfile.TravelerMembershipsVO;
import com.fp.cheapoair.UserProfile.Domain.TravelerPreferencesVO;
import com.fp.cheapoair.UserProfile.Domain.TravelerProfileInfoVO;
import com.fp.cheapoair.UserProfile.Domain.UserAdditionalVO;
import com.fp.cheapoair.Home.Service.UserProfileService;
import com.fp.cheapoair.UserProfile.Mediator.SignInParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;

public class UserProfileSignInMediator extends AbstractMediator  {
	/**
	 * Keys of the localized texts this mediator shows; the constructor resolves them into
	 * hashTable, and each hashTable.get below uses one of these four keys.
	 */
	String[] content_identifier =	{
			
			"global_screentitle_cheapoair",
			"global_alertText_Ok",
			"globel_alertText_invalid_email_or_pswd",
			"base_httpRequest_errorMsg_100"
			
	};
	/**
	 * Assigned by doInBackground only when the service returns a non-empty reply; onPostExecute
	 * reads its parsed response.
	 */
	SignInParser userProfileSignInParser = null;
	/**
	 * Outcome passed between the two phases: both branches of doInBackground assign it, and
	 * onPostExecute hands it to checkServiceResponseSanity.
	 */
	ErrorReportVO errorReportVO = null;
	Hashtable<String, String> hashTable;
	Context objContext;
	
	public UserProfileSignInMediator(Context context) {
		super(context);
		objContext = context;
		// Resolved once here, so the texts are ready before either phase runs.
		hashTable = RetrieveScreenContent.getContent(content_identifier,
				objContext);
	}

	@Override
	protected Object doInBackground(Object... params) {
		// params[0] must be a SignInSO; any other type throws ClassCastException here.
		SignInSO signInSO = (SignInSO)params[0];
		UserProfileService profileService = new UserProfileService();
		String responseStr = profileService.signIn(signInSO.getUserEmail(), signInSO.getPassword(),
				objContext);
		// A null or empty reply skips parsing and goes to the else branch, which reports error
		// code "100".
		if(responseStr!=null && responseStr.length() > 0) {
			userProfileSignInParser = new SignInParser();

			errorReportVO = parseServiceResponse(responseStr,
					userProfileSignInParser);
			// Only a clean parse gets the extra check; any other error code from
			// parseServiceResponse is left as it is for onPostExecute.
			if (errorReportVO.getErrorCode().equalsIgnoreCase(
					"NO_ERROR")) {
				// A successful parse still counts as error "100" unless the reply carries a
				// response VO, its UserAdditionalVO and a user ID.
				if (userProfileSignInParser.userSignInMobileServiceResponseVO != null
						&& userProfileSignInParser.userSignInMobileServiceResponseVO
								.getUserAdditionalVO() != null
						&& userProfileSignInParser.userSignInMobileServiceResponseVO
								.getUserAdditionalVO().getUserID() != null) {
					String userID = userProfileSignInParser.userSignInMobileServiceResponseVO
							.getUserAdditionalVO().getUserID();
					if (userID == null) {
						errorReportVO.setErrorCode("100");
						errorReportVO.setErrorDescription(hashTable
								.get("base_httpRequest_errorMsg_100"));
					}
				} else {
					errorReportVO.setErrorCode("100");
					errorReportVO.setErrorDescription(hashTable
							.get("base_httpRequest_errorMsg_100"));
				}
			}
		} else {
			errorReportVO = new ErrorReportVO();
			errorReportVO.setErrorCode("100");
			errorReportVO
				.setErrorDescription(hashTable.get("base_httpRequest_errorMsg_100"));
		}
			// The return value is not used; onPostExecute works from the fields set above.
			return null;
	}
	
	@Override
	protected void onPostExecute(Object postFunction) {
		// Everything below runs only when the inherited sanity check accepts errorReportVO.
		if (super.checkServiceResponseSanity(errorReportVO)) {
			if (userProfileSignInParser.userSignInMobileServiceResponseVO != null) {
				if (userProfileSignInParser.userSignInMobileServiceResponseVO
						.getMembershipVO() != null) {
					// Kept in fields so getMemberShipDetails and getPrefernce can look up
					// per-traveler data later.
					membershipVO = userProfileSignInParser.userSignInMobileServiceResponseVO
							.getMembershipVO();
				}
				if (userProfileSignInParser.userSignInMobileServiceResponseVO
						.getPreferenceVO() != null) {
					preferenceVO = userProfileSignInParser.userSignInMobileServiceResponseVO
							.getPreferenceVO();
				}
				if (userProfileSignInParser.userSignInMobileServiceResponseVO
						.getUserAdditionalVO() != null) {
					UserAdditionalVO obj = userProfileSignInParser.userSignInMobileServiceResponseVO
							.getUserAdditionalVO();
					// Row layout read by saveTravelerDetailsToDB: 0 title, 1 first, 2 middle, 3
					// last, 4 gender, 5 DOB, 6-8 seat, meal and special request, 9 TSA number, 10
					// frequent flyer (empty), 11 passenger type "1", 12 traveler ID. Slots 6-8
					// stay null when no preference matches.
					String[] travelerDetails = new String[13];
					travelerDetails[0] = obj.getTitle();
					travelerDetails[1] = obj.getFirstName();
					travelerDetails[2] = obj.getMiddleName();
					travelerDetails[3] = obj.getLastName();
					travelerDetails[4] = obj.getGender();

					try{
					// Any failure in the date conversion, including a null or too-short date,
					// stores the placeholder "00-00-0000".
					travelerDetails[5] = convertMainTravlerDOB(obj.getDOB());
					}catch(Exception e){travelerDetails[5] = "00-00-0000";}
					// The main traveler's preferences are looked up under traveler ID "-1".
					TravelerPreferencesVO pObj = getPrefernce("-1");
					if (pObj != null) {
						travelerDetails[6] = pObj.getSeatPreference();
						travelerDetails[7] = pObj.getMealPreference();
						travelerDetails[8] = pObj.getAirSpecialRequest();
					}
					travelerDetails[9] = obj.getTSANumber();
					travelerDetails[10] = "";
					travelerDetails[11] = "1";
					travelerDetails[12] = obj.getTravelerID();
					// The main traveler's row is added ahead of the co-traveler rows from the same
					// reply.
					travelerInfoList.add(travelerDetails);
					travelerDetails = null;
				}
				if (userProfileSignInParser.userSignInMobileServiceResponseVO
						.getCoTravelersVO() != null) {
					coTravelersVO = userProfileSignInParser.userSignInMobileServiceResponseVO
							.getCoTravelersVO();
					if (coTravelersVO.getTravelerProfileInfoArray() != null) {
						for (int i = 0; i < coTravelersVO
								.getTravelerProfileInfoArray().size(); i++) {
							// Null entries in the co-traveler list are skipped rather than stored
							// as rows.
							if (coTravelersVO.getTravelerProfileInfoArray()
									.get(i) != null) {
								String[] coTravelerDetails = new String[13];
								coTravelerDetails[0] = coTravelersVO
										.getTravelerProfileInfoArray().get(i)
										.getTitle();
								coTravelerDetails[1] = coTravelersVO
										.getTravelerProfileInfoArray().get(i)
										.getFirstName();
								// Co-travelers supply a middle initial where the main traveler
								// supplies a middle name; both go into slot 2.
								coTravelerDetails[2] = coTravelersVO
										.getTravelerProfileInfoArray().get(i)
										.getMiddleInitial();
								coTravelerDetails[3] = coTravelersVO
										.getTravelerProfileInfoArray().get(i)
										.getLastName();
								coTravelerDetails[4] = coTravelersVO
										.getTravelerProfileInfoArray().get(i)
										.getGender();
								try{
								// Co-traveler dates go through convertCoTravlerDOB instead of the
								// main traveler's converter; failures fall back to "00-00-0000".
								coTravelerDetails[5] = convertCoTravlerDOB(coTravelersVO
										.getTravelerProfileInfoArray().get(i)
										.getBirthDate());
								}catch(Exception e){coTravelerDetails[5] = "00-00-0000";}
								// Preferences are matched by this co-traveler's own traveler ID.
								TravelerPreferencesVO pObj = getPrefernce(coTravelersVO
										.getTravelerProfileInfoArray().get(i)
										.getTravelerID());
								if (pObj != null) {
									coTravelerDetails[6] = pObj
											.getSeatPreference();
									coTravelerDetails[7] = pObj
											.getMealPreference();
									coTravelerDetails[8] = pObj
											.getAirSpecialRequest();
								}
								coTravelerDetails[9] = coTravelersVO
										.getTravelerProfileInfoArray().get(i)
										.getTsaNumber();
								coTravelerDetails[10] = "";
								coTravelerDetails[11] = "1";
								coTravelerDetails[12] = coTravelersVO
										.getTravelerProfileInfoArray().get(i)
										.getTravelerID();
								travelerInfoList.add(coTravelerDetails);
							}
						}

					}
				}
				if (userProfileSignInParser.userSignInMobileServiceResponseVO
						.getUserAdditionalVO() != null) {
					// List views over the parallel arrays below; an index found in countryList is
					// used to read countryStringList and countryPhoneCode.
					countryPhoneCodeList = Arrays.asList(countryPhoneCode);
					countryList = Arrays.asList(countryServerReqStringList);
					UserAdditionalVO obj = userProfileSignInParser.userSignInMobileServiceResponseVO
							.getUserAdditionalVO();
					// Layout read by saveTravelerDetailsToDB for DtPaymentInfo: 0-1 address lines,
					// 2 city, 3 state, 4 country name, 5 postal code, 6-7 billing phone (used for
					// both phones), 8 email, 9 flat number (empty), 10-11 dial codes, 12 passenger
					// type "1".
					userDetails = new String[13];
					userDetails[0] = obj.getAddress1();
					userDetails[1] = obj.getAddress2();
					userDetails[2] = obj.getCity();
					userDetails[3] = obj.getState();
					// The server's country code is turned into a display name by position: "IN"
					// sits at index 23, giving "India". A code not in the list leaves an empty
					// string.
					if (countryList.contains(obj.getCountry())) {
						userDetails[4] = countryStringList[countryList
								.indexOf(obj.getCountry())];
					} else {
						userDetails[4] = "";
					}
					userDetails[5] = obj.getPostalCode();
					// String concatenation turns a null phone into the text "null".
					userDetails[6] = "" + obj.getBillingPhone();
					userDetails[7] = "" + obj.getBillingPhone();
					userDetails[8] = obj.getPersonalEmail();
					userDetails[9] = "";
					if (countryList.contains(obj.getCountry())) {
						// The same index gives the dial code, e.g. "IN" gives "+91 (IN)"; the
						// billing and contact codes get the same value.
						userDetails[10] = countryPhoneCode[countryList
								.indexOf(obj.getCountry())];
						userDetails[11] = countryPhoneCode[countryList
								.indexOf(obj.getCountry())];
					} else {
						userDetails[10] = "";
						userDetails[11] = "";
					}
					userDetails[12] = "1";
				}
				// A user ID of "-1" marks a rejected login, so the popup is shown and nothing is
				// saved. Any other ID leads to the database writes and the screen being closed.
				if (userProfileSignInParser.userSignInMobileServiceResponseVO
						.getUserAdditionalVO().getUserID() != null
						&& userProfileSignInParser.userSignInMobileServiceResponseVO
								.getUserAdditionalVO().getUserID()
								.equalsIgnoreCase("-1")) {
					showPopupForMessageDisplay(objContext, hashTable
							.get("global_screentitle_cheapoair"), hashTable
							.get("globel_alertText_invalid_email_or_pswd"),
							hashTable.get("global_alertText_Ok"));
				} else {
					saveTravelerDetailsToDB();
					// Set only after the database writes above; what the two values mean is
					// decided inside AppPreference.
					AppPreference.setAppPreference(objContext, "false", "true");
					AbstractMediator.popScreen((BaseScreen) objContext);
				}
			}
		}
	}

	CoTravelersVO coTravelersVO;
	MembershipVO membershipVO;
	PreferenceVO preferenceVO;
	List<String> countryPhoneCodeList;
	List<String> countryList;
	/**
	 * countryPhoneCode, countryServerReqStringList and countryStringList are parallel arrays of 44
	 * entries each. Entries at the same index describe the same country, so adding or reordering
	 * an entry in one array needs the same change in the other two.
	 */
	String[] countryPhoneCode = { "+01 (US)", "+01 (CA)", "+61 (AU)",
			"+01 (AI)", "+01 (AG)", "+297 (AW)", "+43 (AT)", "+01 (BS)",
			"+01 (BB)", "+32 (BE)", "+55 (BR)", "+01 (VG)", "+01 (KY)",
			"+45 (DK)", "+01 (DM)", "+01 (DO)", "+358 (FI)", "+33 (FR)",
			"+49 (DE)", "+01 (GD)", "+590 (GP)", "+509 (HT)", "+36 (HU)",
			"+91 (IN)", "+353 (IE)", "+39 (IT)", "+01 (JM)", "+352 (LU)",
			"+596 (MQ)", "+31 (NL)", "+599 (AN)", "+47 (NO)", "+351 (PT)",
			"+01 (PR)", "+421 (SK)", "+34 (ES)", "+46 (SE)", "+41 (CH)",
			"+01 (KN)", "+01 (LC)", "+01 (VC)", "+01 (TT)", "+01 (TC)",
			"+44 (GB)" };
	String[] countryServerReqStringList = { "US", "CA", "AU", "AI", "AG", "AW",
			"AT", "BS", "BB", "BE", "BR", "VG", "KY", "DK", "DM", "DO", "FI",
			"FR", "DE", "GD", "GP", "HT", "HU", "IN", "IE", "IT", "JM", "LU",
			"MQ", "NL", "AN", "NO", "PT", "PR", "SK", "ES", "SE", "CH", "KN",
			"LC", "VC", "TT", "TC", "GB" };
	String[] countryStringList = { "United States", "Canada", "Australia",
			"Anguilla", "Antigua and Barbuda", "Aruba", "Austria", "Bahamas",
			"Barbados", "Belgium", "Brazil", "British Virgin Islands",
			"Cayman Islands", "Denmark", "Dominica", "Dominican Republic",
			"Finland", "France", "Germany", "Grenada", "Guadeloupe", "Haiti",
			"Hungary", "India", "Ireland", "Italy", "Jamaica", "Luxembourg",
			"Martinique", "Netherlands", "Netherlands Antilles", "Norway",
			"Portugal", "Puerto Rico", "Slovakia", "Spain", "Sweden",
			"Switzerland", "St. Christopher (St. Kitts) Nevis", "St. Lucia",
			"St. Vincent and The Grenadines", "Trinidad and Tobago",
			"Turks and Caicos Islands", "United Kingdom" };
	
	/**
	 * Stays null when the reply has no UserAdditionalVO; saveTravelerDetailsToDB reads it after
	 * the traveler rows.
	 */
	String userDetails[];
	/**
	 * Never cleared, so each onPostExecute on the same instance appends to the rows already
	 * collected.
	 */
	ArrayList<String[]> travelerInfoList = new ArrayList<String[]>();
	/**
	 * Linear scan that returns the first preference whose traveler ID matches case-insensitively.
	 * It returns null for a null ID, missing preferences or no match.
	 */
	TravelerPreferencesVO getPrefernce(String travelerID) {
		if(travelerID!=null && preferenceVO != null && preferenceVO.getTravelerPreferencesVOArray() != null) {
			for(int i=0;i<preferenceVO.getTravelerPreferencesVOArray().size();i++) {
				if(preferenceVO.getTravelerPreferencesVOArray().get(i).getTravelerID()!=null && preferenceVO.getTravelerPreferencesVOArray().get(i).getTravelerID().equalsIgnoreCase(travelerID))
				return preferenceVO.getTravelerPreferencesVOArray().get(i);
			}
		}
		return null;
	}

	/**
	 * Collects [travelerID, flowType, codeID, membership numbers] for every membership of the
	 * given traveler, matched case-insensitively. Values are turned into text by concatenation, so
	 * nulls become "null". Both return paths give a list, which is empty when nothing matches.
	 */
	@SuppressWarnings("deprecation")
	ArrayList<String[]> getMemberShipDetails(String TravelerID) {
		ArrayList<String[]> memberShipDataList = new ArrayList<String[]>();
		if(TravelerID != null && membershipVO!=null && membershipVO.getTravelerMembershipsVOArray()!=null) {
			for(int i=0;i<membershipVO.getTravelerMembershipsVOArray().size();i++) {
				// Allocated on every pass but added only for matching entries.
				String[] memberShipFieldArray = new String[4];
				if(membershipVO.getTravelerMembershipsVOArray().get(i).getTravelerID()!=null && membershipVO.getTravelerMembershipsVOArray().get(i).getTravelerID().equalsIgnoreCase(TravelerID)) {
					memberShipFieldArray[0] = TravelerID;
					memberShipFieldArray[1] = ""+membershipVO.getTravelerMembershipsVOArray().get(i).getFlowType();
					memberShipFieldArray[2] = ""+membershipVO.getTravelerMembershipsVOArray().get(i).getCodeID();
					memberShipFieldArray[3] = ""+membershipVO.getTravelerMembershipsVOArray().get(i).getMembershipNumbers();
					memberShipDataList.add(memberShipFieldArray);
				}
			}
			return memberShipDataList;
		}
		return memberShipDataList;
	}
	
	/**
	 * Writes in three stages: passengers not already stored under the same name, then memberships
	 * for every stored passenger with a nonzero TravelerID, then one DtPaymentInfo row. Only
	 * SQLiteException is caught, so other exceptions leave the method.
	 */
	@SuppressWarnings("deprecation")
	void saveTravelerDetailsToDB() {
		try {
			SQLiteDatabase database = Database.getDBConnection(objContext);
		
		// If no connection is returned, nothing is written.
		if (database != null) {
			for(int i=0;i<travelerInfoList.size();i++) {
				String[] tempPassenger = travelerInfoList.get(i);
				String temp = "";
				Cursor tempCursor=null;
				boolean flag = true;
				// skip passengers already stored under the same name
				temp = "Select TravelerID from DtPassengerInfo where FirstName=? AND ifnull(MiddleName,'')=? AND LastName=?";
				// String.valueOf turns a null first or last name into "null". A null middle name
				// is compared as "" to line up with ifnull in the query.
				tempCursor = database.rawQuery(temp, new String[] {
						String.valueOf(tempPassenger[1]),
						tempPassenger[2] == null ? "" : tempPassenger[2],
						String.valueOf(tempPassenger[3]) }); 
				if(tempCursor!=null) {
					if(tempCursor.getCount()>0)
						flag = false;
					tempCursor.close();
				}
				if(flag) {
					ContentValues values = new ContentValues();
					values.put("Title",tempPassenger[0]);
					values.put("FirstName",tempPassenger[1]);
					values.put("MiddleName",tempPassenger[2]);
					values.put("LastName",tempPassenger[3]);
					values.put("Gender",tempPassenger[4]);
					values.put("DOB",tempPassenger[5]);
					values.put("SeatPreference",tempPassenger[6]);
					values.put("MealPreference",tempPassenger[7]);
					values.put("SpecialService",tempPassenger[8]);
					values.put("TSARedress",tempPassenger[9]);
					values.put("FrequentFlyer",tempPassenger[10]);
					// Slots 11 and 12 must hold integer text; otherwise Integer.parseInt throws
					// NumberFormatException, which the handler below does not catch.
					values.put("PaxType", Integer.parseInt(tempPassenger[11]));
					values.put("TravelerID", Integer.parseInt(tempPassenger[12]));
					database.insert("DtPassengerInfo", null, values);
				}
			}
			
			// Visits every stored passenger with a nonzero TravelerID, including rows from earlier
			// sign-ins, and attaches memberships by that ID.
			String temp = "Select * from DtPassengerInfo where TravelerID <> '0' ";
			Cursor tempCursor = database.rawQuery(temp, null); 
			ArrayList<String[]> tempList;
			String[] tempArray;
			if(tempCursor!=null) {
			      int columnIndex;
			      columnIndex = tempCursor.getColumnIndex("TravelerID");
				  // moveToFirst returns false on an empty result, so the do-while body runs only
				  // when at least one row exists.
				  if (tempCursor.moveToFirst())
				  do {
					  tempList = getMemberShipDetails(tempCursor.getString(columnIndex));
					  for(int i=0;i<tempList.size();i++) {
						  tempArray = tempList.get(i);
						  ContentValues values = new ContentValues();
						  // Memberships are linked by the passenger row's ID column, not by
						  // TravelerID.
						  values.put("ID", tempCursor.getInt( tempCursor.getColumnIndex("ID")));
						  values.put("Type",tempArray[1]);
						  values.put("Code",tempArray[2]);
						  values.put("Number",tempArray[3]);
						  // A membership stored by an earlier sign-in is not stored again.
						  if (DatabaseUtils.queryNumEntries(database, "DtTravelerMembership", "ID=? AND Type=? AND Code=? AND Number=?", new String[] {
								  values.getAsString("ID"), tempArray[1], tempArray[2], tempArray[3] }) == 0)
							  database.insert("DtTravelerMembership", null, values);
					}
				  }while(tempCursor.moveToNext());
				tempCursor.close();
			}

			// One payment row is inserted on every save with no duplicate check, and userDetails
			// must be non-null by this point.
			ContentValues values = new ContentValues();
				values.put("Address1",userDetails[0]);
				values.put("Address2",userDetails[1]);
				values.put("city",userDetails[2]);
				values.put("state",userDetails[3]);
				values.put("country",userDetails[4]);
				values.put("zip",userDetails[5]);
				values.put("billingphone",userDetails[6]);
				values.put("contactphone",userDetails[7]);
				values.put("email",userDetails[8]);
				values.put("FlatNumber",	userDetails[9]);
				values.put("BillingCountryCode", userDetails[10]);
				values.put("ContactCountryCode",userDetails[11]);
				values.put("PaxType",Integer.parseInt(userDetails[12]));
			database.insert("DtPaymentInfo", null,	values);
		}
		} catch (SQLiteException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Reorders a year-first date by splitting its first 10 characters on "-":
	 * "1980-04-15T00:00:00" becomes "04-15-1980". A null or shorter string throws, and the caller
	 * turns that into "00-00-0000".
	 */
	@SuppressWarnings("unused")
	String convertMainTravlerDOB(String dob) throws Exception{
		String[] tempArray = dob.substring(0,10).split("-");
		return tempArray[1]+"-" + tempArray[2] + "-"+tempArray[0];
	}
	/**
	 * Only replaces slashes and keeps the field order, e.g. "04/15/1980" becomes "04-15-1980".
	 */
	@SuppressWarnings("unused")
	String convertCoTravlerDOB(String dob) throws Exception{
		return dob.replace("/","-");
		
	}
}
