/*
 * Signs a user in and caches the profile on the device. doInBackground calls the sign-in service
 * and parses the reply; if that succeeds and a user GUID is present, it saves the session token
 * and fetches the saved credit cards. onPostExecute then turns the main traveler and each
 * co-traveler into 13-slot string rows and the address into one 13-slot row.
 * saveTravelerDetailsToDB writes these rows and the membership entries to SQLite, and the names,
 * GUID and token go to app preferences before the screen changes. State passes between the steps
 * only through the instance fields, which dInitMemory clears at the end, so each instance serves a
 * single sign-in.
 */
package com.fp.cheapoair.UserProfile.Mediator;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.fp.cheapoair.Air.Service.FlightSearch.FlightUtility;
import com.fp.cheapoair.Base.Domain.ErrorReportVO;
import com.fp.cheapoair.Base.Mediator.AbstractMediator;
import com.fp.cheapoair.Base.Mediator.AppPreference;
import com.fp.cheapoair.Base.Mediator.ProgressUpdate;
import com.fp.cheapoair.Base.Service.AnalyticsTrackingUtility;
import com.fp.cheapoair.Base.Service.DataManager.Database;
import com.fp.cheapoair.Base.Service.ServiceUtilityFunctions;
import com.fp.cheapoair.Base.View.BaseScreen;
import com.fp.cheapoair.Base.View.RetrieveScreenContent;
import com.fp.cheapoair.UserProfile.Domain.CoTravelersVO;
import com.fp.cheapoair.UserProfile.Domain.MembershipVO;
import com.fp.cheapoair.UserProfile.Domain.PreferenceVO;
import com.fp.cheapoair.UserProfile.Domain.ProfileCreditCardsVO;
import com.fp.cheapoair.UserProfile.Domain.SignInSO;
import com.fp.cheapoair.UserProfile.Domain.TravelerPreferencesVO;
import com.fp.cheapoair.UserProfile.Domain.UserAdditionalVO;
import com.fp.cheapoair.UserProfile.Service.UserProfileCreditCardService;
import com.fp.cheapoair.UserProfile.Service.UserProfileService;
import com.fp.cheapoair.UserProfile.View.MainScreen;
import com.kahuna.sdk.KahunaAnalytics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;

/**
 * Sign in mediator class: signs the user in and stores the profile data
 */

public class SignInMediator extends AbstractMediator {

	/**
	 * Keys for the alert, title and button texts; the constructor resolves them through
	 * RetrieveScreenContent into hashTable.
	 */
	private String[] content_identifier = { 
											"global_screentitle_cheapoair",
											"global_alertText_Ok",	
											"globel_alertText_invalid_email_or_pswd",
											"global_menuLabel_done",
											"global_buttonText_back",
											"usr_prfl_mainScreen_screenTitle",
										  };

	/**
	 * Maps each key of content_identifier to its text; dInitMemory sets it to null, so lookups
	 * work only until the end of onPostExecute.
	 */
	private Hashtable<String, String> hashTable;
	
	// ===============================================
	// Call Web service, parse the XML and fill object
	// Using Parser and VO classes.
	// ===============================================

	private SignInParser userProfileSignInParser = null;
	/**
	 * Holds the result of the latest parse; a successful credit card call replaces the sign-in
	 * result, so onPostExecute checks the card reply's status in that case.
	 */
	private ErrorReportVO errorReportVO = null;
	/**
	 * Set in onPostExecute from the sign-in reply; getPrefernce searches it, so it must be set
	 * before the traveler rows are built.
	 */
	private PreferenceVO preferenceVO;
	/**
	 * Set in onPostExecute; getMemberShipDetails reads it while saveTravelerDetailsToDB runs.
	 */
	private MembershipVO membershipVO;
	private CoTravelersVO coTravelersVO;
	private List<String> countryList; 
	/**
	 * One row per traveler, main traveler first: 0 title, 1 first, 2 middle, 3 last, 4 gender, 5
	 * birth date, 6 seat, 7 meal, 8 special request, 9 TSA number, 10 frequent flyer, 11 pax type,
	 * 12 traveler ID.
	 */
	private ArrayList<String[]>travelerInfoList = new ArrayList<String[]>();
	/**
	 * Address row: 0-3 address lines, city and state, 4 country name, 5 postal code, 6 and 7
	 * phone, 8 email, 9 flat number, 10 and 11 phone country codes, 12 pax type.
	 */
	private String[] userDetails;
	/**
	 * Stays null unless the card reply parsed into a card array; onPostExecute serializes it
	 * either way.
	 */
	private ProfileCreditCardsVO profileCreditCardVO;
	SignInSO signInSO;
	/**
	 * Copied from SignInSO; when true a successful sign-in replaces the current screen with
	 * MainScreen, otherwise the current screen is only popped.
	 */
	boolean blnShowAccountScreen = false;

	ProgressUpdate progressUpdate = null;
	// ===============================================
	// Constructors
	// ===============================================
	Context objContext = null;

	public SignInMediator(Context context) {
		super(context);
		objContext = context;
		// Texts are loaded once per instance, before any run.
		this.hashTable = RetrieveScreenContent.getContent(content_identifier, context);
		this.progressUpdate = ProgressUpdate.getInstance();
	}

	// ===============================================
	// AsyncTask OnPreExxecute, doWorkInBackgound and OnPostExecute Methods.
	// ===============================================
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (this.screenWithProgress) {
			// The progress display starts only for mediators flagged with screenWithProgress;
			// onPostExecute completes it in every case.
			progressUpdate.startProgress(this);
		}
	}

	protected Object doInBackground(Object... params) {
		String response =null;
		// params[0] must be a SignInSO, or the cast throws.
		signInSO = (SignInSO)params[0];
		blnShowAccountScreen= signInSO.getBlnShowAccountScreen();
		UserProfileService userProfileService = new UserProfileService();
		setAssociatedService(userProfileService);
		 response = userProfileService.signIn(signInSO.getUserEmail(), signInSO.getPassword(), objContext);
		ServiceUtilityFunctions.drawXml(response,"cheapoair_signin.xml");
		userProfileSignInParser = new SignInParser();
		// The parser keeps the parsed reply in userSignInMobileServiceResponseVO, which
		// onPostExecute reads later; the returned report must not be null, because its error code
		// is read next.
		errorReportVO = this.parseServiceResponse(response, userProfileSignInParser);
		
		// Call the credit card service
		if (errorReportVO.getErrorCode().equalsIgnoreCase("NO_ERROR") ){
			String uerGUID =null;
			// The GUID is read only when the reply also carries the additional user data; if
			// either is missing, the sign-in is treated as failed.
			if(userProfileSignInParser.userSignInMobileServiceResponseVO!=null){
				if(userProfileSignInParser.userSignInMobileServiceResponseVO.getUserAdditionalVO()!=null){
					uerGUID = userProfileSignInParser.userSignInMobileServiceResponseVO.getUserGUID();
				}
			}
			
			if(uerGUID ==null ){
				// Code -1 and the invalid email or password text are what onPostExecute hands to
				// checkServiceResponseSanity.
				errorReportVO.setErrorCode("-1");
				errorReportVO.setErrorDescription(hashTable.get("globel_alertText_invalid_email_or_pswd"));
			}else{
				if(uerGUID != null){
					// The session token is saved as soon as a GUID is known, before the card call,
					// and saved again on success in onPostExecute.
					AppPreference.setAppPreference(objContext, "session_token",userProfileSignInParser.userSignInMobileServiceResponseVO.getSessionToken());
					UserProfileCreditCardService userProfileCreditCardService = new UserProfileCreditCardService();
					response = userProfileCreditCardService.getCreditCardDetails(uerGUID, "0", objContext);
					// A null or empty card reply leaves errorReportVO as the sign-in result and
					// profileCreditCardVO null.
					if(response!=null && response.length()>0){
						GetCreditCardDetailsParser creaditCardDetailsParser = new GetCreditCardDetailsParser();
						// From here the card parse decides the status that onPostExecute sees.
						errorReportVO = this.parseServiceResponse(response, creaditCardDetailsParser);
						ServiceUtilityFunctions.drawXml(response,"cheapoair_creditcard.xml");
						if(creaditCardDetailsParser.profileCreditCardsVO!=null){
							if(creaditCardDetailsParser.profileCreditCardsVO.getProfileCreditCardDetailsVOArray()!=null){
								profileCreditCardVO = creaditCardDetailsParser.profileCreditCardsVO;
							}
						}
					}
				}
			}
		}
		return null;
	}																																														

	protected void onPostExecute(Object postFunction) {

		super.onPostExecute(postFunction);
		// Progress is completed before the sanity check, so it ends on failure as well.
		progressUpdate.completeProgress();
		if (super.checkServiceResponseSanity(errorReportVO)) {
				if(userProfileSignInParser.userSignInMobileServiceResponseVO != null){
					// Written under "userprofiledata" even when no card array was parsed and the
					// value is null.
					ServiceUtilityFunctions.writeSerializeData(profileCreditCardVO, "userprofiledata");
					if(userProfileSignInParser.userSignInMobileServiceResponseVO.getMembershipVO()!=null){
						membershipVO =userProfileSignInParser.userSignInMobileServiceResponseVO.getMembershipVO();
					}
					
					if(userProfileSignInParser.userSignInMobileServiceResponseVO.getPreferenceVO()!=null){
						preferenceVO = userProfileSignInParser.userSignInMobileServiceResponseVO.getPreferenceVO();
					}
					
					if(userProfileSignInParser.userSignInMobileServiceResponseVO.getUserAdditionalVO()!=null){
						UserAdditionalVO userAdditionalVO  = userProfileSignInParser.userSignInMobileServiceResponseVO.getUserAdditionalVO();
						// Main traveler row in the travelerInfoList layout.
						String[] userAddInfo = new String[13];
						userAddInfo[0] =userAdditionalVO.getTitle();
						userAddInfo[1] =userAdditionalVO.getFirstName();
						userAddInfo[2] = userAdditionalVO.getMiddleName();
						userAddInfo[3] = userAdditionalVO.getLastName();
						userAddInfo[4] = userAdditionalVO.getGender();
						try {
							// A null date and the two forms "01-01-0001" and "01/01/0001" become
							// "00-00-0000", as does any exception thrown by the conversion.
							if(userAdditionalVO.getDOB()!=null && !(userAdditionalVO.getDOB().equalsIgnoreCase("01-01-0001") || 
									userAdditionalVO.getDOB().equalsIgnoreCase("01/01/0001")) ){
								userAddInfo[5] = convertMainTravlerDOB(userAdditionalVO.getDOB());
							}else{
								userAddInfo[5] = "00-00-0000";
							}
						} catch (Exception e) {
							userAddInfo[5] = "00-00-0000";
						}
						// Preferences for the main traveler are looked up under the traveler ID
						// "-1".
						TravelerPreferencesVO travelerPreferencesVO = getPrefernce("-1");
						if(travelerPreferencesVO!=null){
							userAddInfo[6] = travelerPreferencesVO.getSeatPreference();
							userAddInfo[7] = travelerPreferencesVO.getMealPreference();
							userAddInfo[8] = travelerPreferencesVO.getAirSpecialRequest();
						}
						userAddInfo[9] = userAdditionalVO.getTSANumber();
						// The frequent flyer slot is always empty and the pax type is always "1";
						// the main traveler's own ID goes in slot 12.
						userAddInfo[10] = "";
						userAddInfo[11] = "1";
						userAddInfo[12] = userAdditionalVO.getTravelerID();
						travelerInfoList.add(userAddInfo);
					}
				
				
				
				if(userProfileSignInParser.userSignInMobileServiceResponseVO.getCoTravelersVO()!=null){				
					coTravelersVO = userProfileSignInParser.userSignInMobileServiceResponseVO.getCoTravelersVO();
					if(coTravelersVO.getTravelerProfileInfoArray()!=null){
						for(int i=0;i<coTravelersVO.getTravelerProfileInfoArray().size();i++){
							// Null entries in the co-traveler list are skipped, so they add no
							// row.
							if(coTravelersVO.getTravelerProfileInfoArray().get(i) !=null){
								String[] coTravelerDetails = new String[13];
								coTravelerDetails[0] = coTravelersVO.getTravelerProfileInfoArray().get(i).getTitle();
								coTravelerDetails[1] = coTravelersVO.getTravelerProfileInfoArray().get(i).getFirstName();
								coTravelerDetails[2] = coTravelersVO.getTravelerProfileInfoArray().get(i).getMiddleInitial();
								coTravelerDetails[3] = coTravelersVO.getTravelerProfileInfoArray().get(i).getLastName();
								coTravelerDetails[4] = coTravelersVO.getTravelerProfileInfoArray().get(i).getGender();
								try {
									if(coTravelersVO.getTravelerProfileInfoArray().get(i).getBirthDate()!=null && !(coTravelersVO.getTravelerProfileInfoArray().get(i).getBirthDate().equalsIgnoreCase("01-01-0001") || 
											coTravelersVO.getTravelerProfileInfoArray().get(i).getBirthDate().equalsIgnoreCase("01/01/0001")) ){
										// Co-traveler dates use slashes, for example "07/23/1985"
										// becomes "07-23-1985", unlike the main traveler's
										// year-first form.
										coTravelerDetails[5] = convertCoTravlerDOB(coTravelersVO.getTravelerProfileInfoArray().get(i).getBirthDate());
									}else{
										coTravelerDetails[5] = "00-00-0000";
									}									
								} catch (Exception e) {
									coTravelerDetails[5] = "00-00-0000";
								}

								
								// With a null traveler ID no preferences are found, slots 6-8 stay
								// null, and saveTravelerDetailsToDB stores them as "".
								TravelerPreferencesVO tempTravelerPreferencesVO = getPrefernce(coTravelersVO.getTravelerProfileInfoArray().get(i).getTravelerID());
								if(tempTravelerPreferencesVO!=null){
									coTravelerDetails[6] = tempTravelerPreferencesVO.getSeatPreference();
									coTravelerDetails[7] = tempTravelerPreferencesVO.getMealPreference();
									coTravelerDetails[8] = tempTravelerPreferencesVO.getAirSpecialRequest();
								}
								coTravelerDetails[9] = coTravelersVO.getTravelerProfileInfoArray().get(i).getTsaNumber();
								coTravelerDetails[10] = "";
								coTravelerDetails[11] = "1";
								coTravelerDetails[12] = coTravelersVO.getTravelerProfileInfoArray().get(i).getTravelerID();
								travelerInfoList.add(coTravelerDetails);
							}						
						}						
					}
					
					}
					if(userProfileSignInParser.userSignInMobileServiceResponseVO.getUserAdditionalVO()!=null){
						UserAdditionalVO userAdditionalVO  = userProfileSignInParser.userSignInMobileServiceResponseVO.getUserAdditionalVO();
						userDetails = new String[13];
						userDetails[0] = userAdditionalVO.getAddress1();
						userDetails[1] = userAdditionalVO.getAddress2();
						userDetails[2] = userAdditionalVO.getCity();
						userDetails[3] = userAdditionalVO.getState();
						// An empty country is looked up in countryServerReqStringList and any
						// other value in countryStringList; the index found is then used in
						// countryStringList and countryPhoneCode, so these arrays must line up by
						// position.
						if(userAdditionalVO.getCountry()!=null && userAdditionalVO.getCountry().length() == 0){
							countryList = Arrays.asList(FlightUtility.countryServerReqStringList);
						}else{
							countryList = Arrays.asList(FlightUtility.countryStringList);
						}						
						// A null or unknown country leaves the country name empty.
						if (userAdditionalVO.getCountry()!=null && countryList.contains(userAdditionalVO.getCountry())) {
							userDetails[4] =FlightUtility.countryStringList[countryList.indexOf(userAdditionalVO.getCountry())];
						} else {
							userDetails[4] = "";
						}
						userDetails[5] = userAdditionalVO.getPostalCode();
						// Both phone slots get the same billing phone, turned into text by the
						// concatenation.
						userDetails[6] = userAdditionalVO.getBillingPhone() + "";
						userDetails[7] = userAdditionalVO.getBillingPhone() + "";
						userDetails[8] = userAdditionalVO.getPersonalEmail();
						userDetails[9] = "";
						// The phone country code comes from the same index as the country name;
						// with no match both code slots are empty.
						if (userAdditionalVO.getCountry()!=null && countryList.contains(userAdditionalVO.getCountry())) {
							userDetails[10] = FlightUtility.countryPhoneCode[countryList.indexOf(userAdditionalVO.getCountry())];
							userDetails[11] = FlightUtility.countryPhoneCode[countryList.indexOf(userAdditionalVO.getCountry())];
						} else {
							userDetails[10] = "";
							userDetails[11] = "";
						}
						userDetails[12] = "1";						
					}					
					// A user ID of "-1" means the sign-in failed: an analytics event is sent, a
					// popup is shown, and nothing is stored.
					if(userProfileSignInParser.userSignInMobileServiceResponseVO.getUserAdditionalVO().getUserID()!=null && userProfileSignInParser.userSignInMobileServiceResponseVO.getUserAdditionalVO().getUserID().equalsIgnoreCase("-1")){
						AnalyticsTrackingUtility.generateGAEvent("Failure in Signin From Anywhere", BaseScreen.SignedInFromWhere, 0);
						showPopupForMessageDisplay(objContext,hashTable.get("global_screentitle_cheapoair"), hashTable.get("globel_alertText_invalid_email_or_pswd"),hashTable.get("global_alertText_Ok"));
					}else{
						// The database is written before any preference, so the traveler,
						// membership and payment rows are already stored when the screen changes.
						saveTravelerDetailsToDB();
						
						// Store the user data in the shared preferences.
						AppPreference.setAppPreference(objContext, "user_guid",userProfileSignInParser.userSignInMobileServiceResponseVO.getUserGUID());
						String sFullName = userProfileSignInParser.userSignInMobileServiceResponseVO.getUserAdditionalVO().getFullName();
						// The name goes in this order: the full name; else "first last"; else only
						// first or only last; if all are empty, user_full_name is not written and
						// any earlier value stays. For example, first "Ana" with an empty last
						// name stores "Ana".
						if ((sFullName == null) || (sFullName.length() <= 0)) {
							
							String firstName = userProfileSignInParser.userSignInMobileServiceResponseVO.getUserAdditionalVO().getFirstName();
							String lastName = userProfileSignInParser.userSignInMobileServiceResponseVO.getUserAdditionalVO().getLastName();

							if ((firstName != null) && (firstName.length() > 0)) {
								if((lastName != null) && (lastName.length() > 0))
									AppPreference.setAppPreference(objContext, "user_full_name",userProfileSignInParser.userSignInMobileServiceResponseVO.getUserAdditionalVO().getFirstName() + " " + userProfileSignInParser.userSignInMobileServiceResponseVO.getUserAdditionalVO().getLastName());
								else 
									AppPreference.setAppPreference(objContext, "user_full_name",userProfileSignInParser.userSignInMobileServiceResponseVO.getUserAdditionalVO().getFirstName());
							}
							else {
								if((lastName != null) && (lastName.length() > 0))
									AppPreference.setAppPreference(objContext, "user_full_name",userProfileSignInParser.userSignInMobileServiceResponseVO.getUserAdditionalVO().getLastName());
							}
						}
						else {
							AppPreference.setAppPreference(objContext, "user_full_name", userProfileSignInParser.userSignInMobileServiceResponseVO.getUserAdditionalVO().getFullName());
						}
						AppPreference.setAppPreference(objContext, "session_token", userProfileSignInParser.userSignInMobileServiceResponseVO.getSessionToken());
						if (blnShowAccountScreen) {
							// The current screen is popped before MainScreen is pushed, so the
							// account screen takes its place.
							AbstractMediator.popScreen((BaseScreen) objContext);
							MainScreen usrProfileMainScreen = new MainScreen();
							AbstractMediator.pushScreenWithHelpMenu((BaseScreen) objContext,usrProfileMainScreen, BaseScreen.SCREEN_WITH_HELP_MENU,
									hashTable.get("usr_prfl_mainScreen_screenTitle"), hashTable.get("global_menuLabel_done"), hashTable.get("usr_prfl_mainScreen_screenTitle"),
									true,hashTable.get("global_buttonText_back"),null);

							AnalyticsTrackingUtility.generateGAEvent("Successfull Signin From Main Screen", "Successful Sign in From Main Screen", 0);
						}else {
							AnalyticsTrackingUtility.generateGAEvent("Successfull Signin From Anywhere", BaseScreen.SignedInFromWhere, 0);
							AbstractMediator.popScreen((BaseScreen) objContext);
						}
						// The name passed is read back from the user_full_name preference, with
						// the sign-in email given as the extra argument.
						KahunaAnalytics.setUsernameAndEmail(AppPreference.getAppPreference(objContext, "user_full_name",signInSO.getUserEmail()),	signInSO.getUserEmail());
						
					}
				}
		}
		
		// Runs on success and on failure, so the instance's fields are cleared after every run.
		this.dInitMemory();
	}
	
	/**
	 * Scans the preference list in order and returns the first entry whose traveler ID matches,
	 * ignoring letter case; entries with a null ID are skipped. It returns null when the ID is
	 * null, when there is no preference data, or when nothing matches.
	 */
	TravelerPreferencesVO getPrefernce(String TravelerID){
		if(TravelerID!=null)	{	
			if(preferenceVO!=null){
				if(preferenceVO.getTravelerPreferencesVOArray()!=null){					
					for(int i=0;i<preferenceVO.getTravelerPreferencesVOArray().size();i++){
						
				if((preferenceVO.getTravelerPreferencesVOArray().get(i).getTravelerID()!=null)){
				if((preferenceVO.getTravelerPreferencesVOArray().get(i).getTravelerID()).equalsIgnoreCase(TravelerID)){
									return preferenceVO.getTravelerPreferencesVOArray().get(i);
								}
							}
						}
				}
			}
		}
		return null;
	}
	
	/**
	 * Gathers every membership whose traveler ID matches, ignoring letter case, as rows of
	 * [traveler ID, flow type, code ID, numbers] made into text by concatenation. A traveler can
	 * have several rows, and the list is empty when nothing matches.
	 */
	ArrayList<String[]> getMemberShipDetails(String TravelerID){
		ArrayList<String[]> memberShipDataList = new ArrayList<String[]>();
		if(TravelerID!=null)	{	
			if(membershipVO!=null){
				if(membershipVO.getTravelerMembershipsVOArray()!=null){					
					for(int i=0;i<membershipVO.getTravelerMembershipsVOArray().size();i++){
						String[] memberShipFieldArray = new String[4] ;
						if((membershipVO.getTravelerMembershipsVOArray().get(i).getTravelerID()!=null)){
							if((membershipVO.getTravelerMembershipsVOArray().get(i).getTravelerID()).equalsIgnoreCase(TravelerID)){
								memberShipFieldArray[0] = TravelerID;
								memberShipFieldArray[1] = membershipVO.getTravelerMembershipsVOArray().get(i).getFlowType()+"" ;
								memberShipFieldArray[2] = membershipVO.getTravelerMembershipsVOArray().get(i).getCodeID()+"";
								memberShipFieldArray[3] = membershipVO.getTravelerMembershipsVOArray().get(i).getMembershipNumbers()+"";
								memberShipDataList.add(memberShipFieldArray);
							}
						}												
					}
				}
			}
		}
		return memberShipDataList;
	}
	
	/**
	 * Works in three stages: add each traveler row not yet stored, add the memberships of stored
	 * travelers, then add one payment row. Only SQLiteException is caught, so any other exception
	 * leaves the later stages undone.
	 */
	void saveTravelerDetailsToDB(){
		try {
			SQLiteDatabase sqlDatabase = Database.getDBConnection(objContext);
			if (sqlDatabase != null) {
				
				for(int i=0;i<travelerInfoList.size();i++){
					String[] tempPassenger = travelerInfoList.get(i);
					boolean retriveResult = true;
					// A passenger counts as stored when the first, middle and last names all
					// match; other fields are not compared.
					String storedDataQuery = "Select TravelerID from DtPassengerInfo where FirstName=? AND MiddleName=? AND LastName=?";
					// A passenger counts as already stored when first, middle and last name match
					// exactly. A null or blank name is matched as an empty string, as it is
					// stored.
					Cursor cursor = sqlDatabase.rawQuery(storedDataQuery, new String[] {
							(tempPassenger[1] != null && tempPassenger[1].trim().length() > 0) ? tempPassenger[1] : "",
							(tempPassenger[2] != null && tempPassenger[2].trim().length() > 0) ? tempPassenger[2] : "",
							(tempPassenger[3] != null && tempPassenger[3].trim().length() > 0) ? tempPassenger[3] : "" });
					if (cursor != null){
						if (cursor.getCount() > 0)	{						
							retriveResult = false;
						}
						cursor.close();						
					}
					
					// Null or blank fields are stored as "", the same form the duplicate check
					// above searches for.
					if (retriveResult)	{	
						ContentValues insertValues = new ContentValues();
						insertValues.put("Title", (tempPassenger[0] != null && tempPassenger[0].trim().length() > 0) ? tempPassenger[0] : "");
						insertValues.put("FirstName", (tempPassenger[1] != null && tempPassenger[1].trim().length() > 0) ? tempPassenger[1] : "");
						insertValues.put("MiddleName", (tempPassenger[2] != null && tempPassenger[2].trim().length() > 0) ? tempPassenger[2] : "");
						insertValues.put("LastName", (tempPassenger[3] != null && tempPassenger[3].trim().length() > 0) ? tempPassenger[3] : "");
						insertValues.put("Gender", (tempPassenger[4] != null && tempPassenger[4].trim().length() > 0) ? tempPassenger[4]	: "");
						insertValues.put("DOB", (tempPassenger[5] != null && tempPassenger[5].trim().length() > 0) ? tempPassenger[5] : "");
						insertValues.put("SeatPreference", (tempPassenger[6] != null && tempPassenger[6].trim().length() > 0) ? tempPassenger[6] : "");
						insertValues.put("MealPreference", (tempPassenger[7] != null && tempPassenger[7].trim().length() > 0) ? tempPassenger[7] : "");
						insertValues.put("SpecialService", (tempPassenger[8] != null && tempPassenger[8].trim().length() > 0) ? tempPassenger[8] : "");
						insertValues.put("TSARedress", (tempPassenger[9] != null && tempPassenger[9].trim().length() > 0) ? tempPassenger[9] : "");
						insertValues.put("FrequentFlyer", (tempPassenger[10] != null && tempPassenger[10].trim().length() > 0) ? tempPassenger[10] : "");
						try {
							// A pax type that is not a number is stored as 0.
							insertValues.put("PaxType", Integer.parseInt(tempPassenger[11]));
						} catch (Exception e) {
							insertValues.put("PaxType", 0);
							e.printStackTrace();
						}
						try {
							// A missing or non-numeric traveler ID is stored as 0, and rows with 0
							// are left out of the membership query below.
							insertValues.put("TravelerID", Integer.parseInt( tempPassenger[12]));
						} catch (Exception e) {
							insertValues.put("TravelerID", 0);
							e.printStackTrace();
						}
						sqlDatabase.insert("DtPassengerInfo", null, insertValues);						
					}
				}
				
				// Selects every stored passenger with a non-zero TravelerID, including rows from
				// earlier sign-ins, so memberships can attach to any of them.
				String aiMembershipQuery = "Select * from DtPassengerInfo where TravelerID <> '0' ";
				Cursor temCursor = sqlDatabase.rawQuery(aiMembershipQuery, null);
				if (temCursor!=null && temCursor.moveToFirst()) {
					while(true){
						// The stored TravelerID is read as text and matched against the membership
						// list, ignoring letter case.
						ArrayList<String[]> tempList = getMemberShipDetails(temCursor.getString(temCursor
								.getColumnIndex("TravelerID")));
						for(int i=0;i<tempList.size();i++){
							String[] tempArray = tempList.get(i);
							ContentValues insertValues = new ContentValues();
							// The membership row is linked to the passenger through the passenger
							// row's ID column, not the traveler ID.
							insertValues.put("ID", temCursor.getInt(temCursor.getColumnIndex("ID")));
							insertValues.put( "Type", (tempArray[1] != null && tempArray[1].trim().length() > 0) ? tempArray[1]	: "");
							insertValues.put("Code", (tempArray[2] != null && tempArray[2].trim().length() > 0) ? tempArray[2] : "");
							insertValues.put("Number", (tempArray[3] != null && tempArray[3].trim().length() > 0) ? tempArray[3] : "");
							// A membership is inserted only when no row has the same ID, type,
							// code and number, so signing in again adds no duplicates.
							Cursor memberCursor = sqlDatabase.rawQuery("Select ID from DtTravelerMembership where ID=? AND Type=? AND Code=? AND Number=?",
									new String[] { insertValues.getAsString("ID"), insertValues.getAsString("Type"), insertValues.getAsString("Code"), insertValues.getAsString("Number") });
							boolean membershipStored = memberCursor != null && memberCursor.getCount() > 0;
							if (memberCursor != null) {
								memberCursor.close();
							}
							if (!membershipStored) {
								sqlDatabase.insert("DtTravelerMembership", null,
										insertValues);
							}
						}
						// Move to the next data row in Cursor.
						if (temCursor.moveToNext() == false) {
							temCursor.close();
							break;
						}
					}
				}
				
				// The payment row is inserted each time this runs, with no existing-row check,
				// unlike the passenger and membership inserts.
				ContentValues insertValues = new ContentValues();
				insertValues.put( "Address1", (userDetails[0] != null && userDetails[0].trim().length() > 0) ? userDetails[0] : "");
				insertValues.put("Address2", (userDetails[1] != null && userDetails[1].trim().length() > 0) ? userDetails[1]	: "");
				insertValues.put("city", (userDetails[2] != null && userDetails[2].trim().length() > 0) ? userDetails[2] : "");
				insertValues.put("state", (userDetails[3] != null && userDetails[3].trim().length() > 0) ? userDetails[3] : "");
				insertValues.put("country", (userDetails[4] != null && userDetails[4].trim().length() > 0) ? userDetails[4] : "");
				insertValues.put("zip", (userDetails[5] != null && userDetails[5].trim().length() > 0) ? userDetails[5] : "");
				insertValues.put("billingphone", (userDetails[6] != null && userDetails[6].trim().length() > 0) ? userDetails[6] : "");
				insertValues.put("contactphone", (userDetails[7] != null && userDetails[7].trim().length() > 0) ? userDetails[7] : "");
				insertValues.put("email",(userDetails[8] != null && userDetails[8].trim().length() > 0) ? userDetails[8] : "");
				insertValues.put("FlatNumber", (userDetails[9] != null && userDetails[9].trim().length() > 0) ? userDetails[9] : "");
				insertValues.put("BillingCountryCode", (userDetails[10] != null && userDetails[10].trim().length() > 0) ? userDetails[10] : "");
				insertValues.put( "ContactCountryCode", (userDetails[11] != null && userDetails[11].trim().length() > 0) ? userDetails[11] : "");
				try {
					// The pax type is parsed from "1", with 0 as the fallback when parsing fails.
					insertValues.put("PaxType", Integer.parseInt(userDetails[12]));
				} catch (Exception e) {
					insertValues.put("PaxType", 0);
					e.printStackTrace();
				}
				sqlDatabase.insert("DtPaymentInfo", null, insertValues);
			}
		} catch (SQLiteException e1) {
			e1.printStackTrace();
		}
	}
	
	/**
	 * Reads the first ten characters as year-month-day and returns month-day-year; for example
	 * "1985-07-23T00:00:00" gives "07-23-1985". A shorter string or one with fewer than three dash
	 * parts throws, and the caller then stores "00-00-0000".
	 */
	String convertMainTravlerDOB(String dob)throws Exception{
		String orderedDate="";
		String birthDate[] = dob.substring(0,10).split("-");			
		orderedDate = birthDate[1]+"-"+birthDate[2]+"-"+birthDate[0];						
		return orderedDate;
	}
	
	String convertCoTravlerDOB(String dob)throws Exception{
		// Swaps every slash for a dash and leaves the order of the parts as it is.
		return dob.replace("/", "-");
	}

	/**
	 * Method to initialize all the data members and memory objects to 'null'
	 */
	private void dInitMemory() {
		// Sets the fields read by the three stages to null, so this instance cannot run another
		// sign-in after onPostExecute.
		hashTable = null;
		userProfileSignInParser = null;
		errorReportVO = null;
		preferenceVO =null;
		membershipVO = null;
		coTravelersVO = null;
		countryList = null; 
		travelerInfoList = null;
		userDetails =null;
		signInSO = null;
	}
	
}
