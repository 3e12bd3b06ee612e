/*
 * Signs a user in during booking as a background task, then loads their saved cards, copies the
 * profile's travelers, memberships and billing address into local database tables, stores session
 * data in app preferences and starts the flight booking mediator. doInBackground calls the sign-in
 * and credit card services and leaves its results in fields. onPostExecute reads those fields
 * after the work finishes. It builds 13-element string rows in travelerInfoList and userDetails,
 * and saveTravelerDetailsToDB writes them out. dInitMemory clears most fields at the end, so the
 * shared state is meant for a single run.
 */
package com.fp.cheapoair.Air.Mediator.FlightSearch;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.fp.cheapoair.Air.Domain.FlightSearch.PaymentDetails.PaymentData;
import com.fp.cheapoair.Air.Domain.FlightSearch.PaymentDetails.PaymentDetailsSO;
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
import com.fp.cheapoair.Home.Domain.UserProfile.TravelerMembershipsVO;
import com.fp.cheapoair.UserProfile.Domain.TravelerPreferencesVO;
import com.fp.cheapoair.UserProfile.Domain.TravelerProfileInfoVO;
import com.fp.cheapoair.UserProfile.Domain.UserAdditionalVO;
import com.fp.cheapoair.UserProfile.Mediator.GetCreditCardDetailsParser;
import com.fp.cheapoair.UserProfile.Mediator.SignInParser;
import com.fp.cheapoair.UserProfile.Service.UserProfileCreditCardService;
import com.fp.cheapoair.UserProfile.Service.UserProfileService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;

/**
 * This mediator handles the sign in done during booking
 * It sends the request to SignIn service and parses the response
 * 
 * This class extends {@link AbstractMediator} class
 * 
 */

public class BookingSignInMediator extends AbstractMediator{
	/**
	 * Keys of the localized strings loaded into hashTable by the constructor; the alert title, OK
	 * label and invalid email or password text are read from it when sign-in fails.
	 */
	private String content_identifier[] = {"global_screentitle_cheapoair","global_alertText_Ok",
			"globel_alertText_invalid_email_or_pswd",
			"global_menuLabel_done","global_buttonText_back",
			"usr_prfl_mainScreen_screenTitle"};


	SignInSO signInSO ;
	/**
	 * Localized text keyed by the entries of content_identifier; filled once in the constructor
	 * and set to null by dInitMemory.
	 */
	private Hashtable<String, String> hashTable;
	/**
	 * Kept as a field because onPostExecute reads the parsed sign-in response that doInBackground
	 * leaves in it.
	 */
	private SignInParser userProfileSignInParser = null;
	/**
	 * Result of the latest parse; the credit card parse overwrites the sign-in result, so
	 * onPostExecute checks whichever ran last.
	 */
	private ErrorReportVO errorReportVO = null;
	Context objContext;
	/**
	 * Set in onPostExecute before saveTravelerDetailsToDB runs, because getMemberShipDetails reads
	 * it while storing memberships.
	 */
	private MembershipVO membershipVO;
	/**
	 * Must be set before the traveler rows are built, since getPrefernce reads it for every
	 * traveler.
	 */
	private PreferenceVO preferenceVO;
	private CoTravelersVO coTravelersVO;
	/**
	 * Stays null unless the card response held a card array; it is serialized either way in
	 * onPostExecute.
	 */
	private ProfileCreditCardsVO profileCreditCardVO;
	private List<String> countryList;
	/**
	 * One row per traveler: 0-4 title, first, middle, last and gender; 5 date of birth as
	 * MM-DD-YYYY or 00-00-0000; 6-8 seat, meal and special request; 9 TSA number; 10 frequent
	 * flyer (always empty here); 11 passenger type; 12 traveler ID.
	 */
	private ArrayList<String[]> travelerInfoList = new ArrayList<String[]>();
	/**
	 * Billing row: 0-5 address lines, city, state, country and postal code; 6-7 billing and
	 * contact phone; 8 email; 9 flat number; 10-11 phone country codes; 12 passenger type.
	 */
	private String[] userDetails;

	ProgressUpdate progressUpdate = null;
	/**
	 * Set when progress is closed before the booking mediator is launched, so the final check in
	 * onPostExecute does not close it twice.
	 */
	boolean progressComplete;
	/**
	 * Taken from params[0]; supplies the credentials, receives the mobile token and is handed on
	 * to BookFlightMediator.
	 */
	private PaymentDetailsSO paymentDetailsSO;

	/**
	 * creates an object
	 * @param torchScreen context of the calling screen
	 */
	public BookingSignInMediator(Context torchScreen) {
		super(torchScreen);
		objContext = torchScreen;
		// Strings are loaded once here and used by both doInBackground and onPostExecute.
		hashTable = RetrieveScreenContent.getContent(content_identifier,objContext);
		progressUpdate = ProgressUpdate.getInstance();
		progressComplete = false;
	}

	/**
	 * called before doInBackground , starts progressbar
	 */
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// screenWithProgress comes from the base mediator; the progress indicator shows only when
		// it is set.
		if(screenWithProgress)
			progressUpdate.startProgress(BookingSignInMediator.this);
	}

	/**
	 * sends request for sign in service
	 * sends request for getCreditCard service and parse the response for credit card details
	 * @param params PaymentDetailsSO at index 0
	 */
	@Override
	protected Object doInBackground(Object... params) {
		// The caller must pass a PaymentDetailsSO first, otherwise the cast throws
		// ClassCastException.
		this.paymentDetailsSO = (PaymentDetailsSO) params[0];
		UserProfileService signInService = new UserProfileService();
		setAssociatedService(signInService);

		// Credentials come from the payment details the caller filled in.
		String response =  signInService.signIn(this.paymentDetailsSO.getUserEmail(), this.paymentDetailsSO.getPassword(), objContext);
		
		ServiceUtilityFunctions.drawXml(response, "cheapoair_res.xml");

		userProfileSignInParser = new SignInParser();
		// The parser keeps the parsed response while the returned report carries the error code.
		errorReportVO = parseServiceResponse(response, userProfileSignInParser);

		String userGUID = null;

		// Only a NO_ERROR result leads on to reading the GUID and loading cards.
		if(errorReportVO.getErrorCode().equalsIgnoreCase("NO_ERROR"))
		{

			// The GUID is read only when both the response and its additional user info exist, so
			// a missing block leaves it null.
			if(userProfileSignInParser.userSignInMobileServiceResponseVO!=null  && 
					userProfileSignInParser.userSignInMobileServiceResponseVO.getUserAdditionalVO()!=null)
			{
				userGUID=userProfileSignInParser.userSignInMobileServiceResponseVO.getUserGUID();		

			}

			// A parse that succeeded but gave no GUID is turned into error -1 with the invalid
			// credentials text, so the sanity check in onPostExecute reports it.
			if(userGUID == null)
			{
				errorReportVO.setErrorCode("-1");
				errorReportVO.setErrorDescription(hashTable.get("globel_alertText_invalid_email_or_pswd"));

			}

			else if(userGUID!=null)
			{

				// Stored now because the card request that follows runs after sign-in;
				// onPostExecute stores it again on success.
				AppPreference.setAppPreference(objContext,"session_token",userProfileSignInParser.userSignInMobileServiceResponseVO.getSessionToken());

				UserProfileCreditCardService getCreditCardService = new UserProfileCreditCardService();
				String response1 = getCreditCardService.getCreditCardDetails(userGUID, "0", objContext);
				// A null or empty card response leaves the sign-in error report in place and
				// profileCreditCardVO null.
				if(response1 != null && response1.length() >0)
				{
					GetCreditCardDetailsParser creaditCardDetailsParser =  new GetCreditCardDetailsParser();
					// Replaces the sign-in report, so an error here makes onPostExecute treat the
					// whole sign-in as failed.
					errorReportVO =  parseServiceResponse(response1,creaditCardDetailsParser );
					
					ServiceUtilityFunctions.drawXml(response1, "cheapoair_creditcard.xml");

					if(creaditCardDetailsParser.profileCreditCardsVO!=null  && creaditCardDetailsParser.profileCreditCardsVO.getProfileCreditCardDetailsVOArray()!=null)
						profileCreditCardVO =  creaditCardDetailsParser.profileCreditCardsVO;
				}
			}
		}
		// Results travel to onPostExecute through fields, not the return value.
		return null;

	}


	/**
	 * called after doInBackground(), dismisses progressbar
	 * shows an error popup or continues with the booking
	 * @param postFunction of type Object
	 */
	@Override
	protected void onPostExecute(Object postFunction) {

		super.onPostExecute(postFunction);


		// All profile handling below runs only when the base class accepts errorReportVO.
		if(super.checkServiceResponseSanity(errorReportVO)){

			if(userProfileSignInParser.userSignInMobileServiceResponseVO!=null){

				// Writes the cards under the given name even when profileCreditCardVO is null
				// because no cards came back.
				ServiceUtilityFunctions.writeSerializeData(profileCreditCardVO, "userprofiledata");			

				// Memberships and preferences are captured first because the traveler rows and the
				// database step below read them.
				if(userProfileSignInParser.userSignInMobileServiceResponseVO.getMembershipVO()!=null){

					membershipVO = userProfileSignInParser.userSignInMobileServiceResponseVO.getMembershipVO();


				}
				if(userProfileSignInParser.userSignInMobileServiceResponseVO.getPreferenceVO()!=null){

					preferenceVO = userProfileSignInParser.userSignInMobileServiceResponseVO.getPreferenceVO();
				}

				if(userProfileSignInParser.userSignInMobileServiceResponseVO.getUserAdditionalVO()!=null){

					UserAdditionalVO userAdditionalVO = userProfileSignInParser.userSignInMobileServiceResponseVO.getUserAdditionalVO();

					String[] MainTravlerAddInfo = new String[13];
					MainTravlerAddInfo[0] = userAdditionalVO.getTitle();
					MainTravlerAddInfo[1] = userAdditionalVO.getFirstName();
					MainTravlerAddInfo[2] = userAdditionalVO.getMiddleName();
					MainTravlerAddInfo[3] = userAdditionalVO.getLastName();
					MainTravlerAddInfo[4] = userAdditionalVO.getGender();

					try {
						// Null dates and the 01-01-0001 or 01/01/0001 placeholders become
						// 00-00-0000; otherwise the date is reordered, so 1985-07-23T00:00:00
						// gives 07-23-1985. Any exception during conversion also falls back to
						// 00-00-0000.
						MainTravlerAddInfo[5] = (userAdditionalVO.getDOB()!=null && 
								(!userAdditionalVO.getDOB().equalsIgnoreCase("01-01-0001") && 
										!userAdditionalVO.getDOB().equalsIgnoreCase("01/01/0001")))? convertMainTravlerDOB(userAdditionalVO.getDOB()):"00-00-0000";
					} catch (Exception e) {
						MainTravlerAddInfo[5] ="00-00-0000";
					}
					// The main traveler's preferences are looked up under traveler ID -1; with no
					// match, slots 6-8 stay null and are stored as empty text.
					TravelerPreferencesVO travelerPreferencesVO = getPrefernce("-1");

					if(travelerPreferencesVO!=null){

						MainTravlerAddInfo[6] = travelerPreferencesVO.getSeatPreference(); 
						MainTravlerAddInfo[7] = travelerPreferencesVO.getMealPreference(); 
						MainTravlerAddInfo[8] = travelerPreferencesVO.getAirSpecialRequest();
					}


					MainTravlerAddInfo[9] = userAdditionalVO.getTSANumber(); 
					MainTravlerAddInfo[10] = ""; 
					// Slot 11 holds the passenger type and slot 12 the traveler ID; both are later
					// parsed with Integer.parseInt, so they must be numeric text.
					MainTravlerAddInfo[11] = "1"; 
					MainTravlerAddInfo[12] = userAdditionalVO.getTravelerID(); 

					// main passenger details, stored later in the temp DB
					travelerInfoList.add(MainTravlerAddInfo);
				}

				if(userProfileSignInParser.userSignInMobileServiceResponseVO.getCoTravelersVO()!=null){

					coTravelersVO = userProfileSignInParser.userSignInMobileServiceResponseVO.getCoTravelersVO();

					// Null entries in the co-traveler list are skipped, so the row count can be
					// lower than the list size.
					if(coTravelersVO!=null && coTravelersVO.getTravelerProfileInfoArray()!=null){
						for(int i=0;i<coTravelersVO.getTravelerProfileInfoArray().size();i++){

							if(coTravelersVO.getTravelerProfileInfoArray().get(i)!=null ){

								TravelerProfileInfoVO travelerProfileInfoVO = coTravelersVO.getTravelerProfileInfoArray().get(i);
								String[] travelerInfoDetails = new String[13];

								travelerInfoDetails[0] = travelerProfileInfoVO.getTitle();
								travelerInfoDetails[1] = travelerProfileInfoVO.getFirstName();
								travelerInfoDetails[2] = travelerProfileInfoVO.getMiddleInitial();
								travelerInfoDetails[3] = travelerProfileInfoVO.getLastName();
								travelerInfoDetails[4] = travelerProfileInfoVO.getGender();
								try {
									// Co-traveler dates only have slashes replaced, so 07/23/1985
									// becomes 07-23-1985; placeholders and failures give
									// 00-00-0000.
									travelerInfoDetails[5] = (travelerProfileInfoVO.getBirthDate()!=null && 
											(!travelerProfileInfoVO.getBirthDate().equalsIgnoreCase("01-01-0001") && 
													!travelerProfileInfoVO.getBirthDate().equalsIgnoreCase("01/01/0001")))? convertCoTravlerDOB(travelerProfileInfoVO.getBirthDate()):"00-00-0000";
								} catch (Exception e) {
									travelerInfoDetails[5] = "00-00-0000";
								}


								// Co-travelers find their preferences under their own traveler ID.
								TravelerPreferencesVO travelerPreferencesVO = getPrefernce(travelerProfileInfoVO.getTravelerID());

								if(travelerPreferencesVO!=null){
									travelerInfoDetails[6] = travelerPreferencesVO.getSeatPreference(); 
									travelerInfoDetails[7] = travelerPreferencesVO.getMealPreference(); 
									travelerInfoDetails[8] = travelerPreferencesVO.getAirSpecialRequest();
								}

								travelerInfoDetails[9] = travelerProfileInfoVO.getTsaNumber(); 
								travelerInfoDetails[10] = ""; 
								travelerInfoDetails[11] = "1"; 
								travelerInfoDetails[12] = travelerProfileInfoVO.getTravelerID(); 

								travelerInfoList.add(travelerInfoDetails);

							}
						}
					}
				}


				if(userProfileSignInParser.userSignInMobileServiceResponseVO.getUserAdditionalVO()!=null){

					UserAdditionalVO userAdditionalVO = userProfileSignInParser.userSignInMobileServiceResponseVO.getUserAdditionalVO();

					userDetails = new String[13];
					userDetails[0] = userAdditionalVO.getAddress1(); 
					userDetails[1] = userAdditionalVO.getAddress2(); 
					userDetails[2] = userAdditionalVO.getCity(); 
					userDetails[3] = userAdditionalVO.getState(); 
					// An empty country selects the server request list, any other value the
					// display list; the index found there is then reused in countryStringList and
					// countryPhoneCode, so these arrays must line up entry for entry.
					if (userAdditionalVO.getCountry().length() == 0) 
						countryList = Arrays.asList(FlightUtility.countryServerReqStringList);
					else
						countryList = Arrays.asList(FlightUtility.countryStringList);

					// A country missing from the chosen list leaves the country and both phone
					// codes empty.
					if (countryList.contains(userAdditionalVO.getCountry()))  
						userDetails[4] = FlightUtility.countryStringList[countryList.indexOf(userAdditionalVO.getCountry())];  
					else  
						userDetails[4] = "";
					userDetails[5] = userAdditionalVO.getPostalCode(); 

					// The one billing phone fills both the billing and contact phone slots.
					userDetails[6] = userAdditionalVO.getBillingPhone()+""; 
					userDetails[7] = userAdditionalVO.getBillingPhone()+"";

					userDetails[8] = userAdditionalVO.getPersonalEmail(); 
					userDetails[9] = ""; 
					if (countryList.contains(userAdditionalVO.getCountry())) {
						userDetails[10] = FlightUtility.countryPhoneCode[countryList.indexOf(userAdditionalVO.getCountry())];
						userDetails[11] = FlightUtility.countryPhoneCode[countryList.indexOf(userAdditionalVO.getCountry())];
					} else {
						userDetails[10] = "";
						userDetails[11] = "";
					}
					userDetails[12] = "1";  
				}


				// A user ID of -1 marks a failed sign-in: an analytics event is sent and the
				// invalid credentials popup is shown, and nothing is saved.
				if(userProfileSignInParser.userSignInMobileServiceResponseVO.getUserAdditionalVO().getUserID()!=null &&
						userProfileSignInParser.userSignInMobileServiceResponseVO.getUserAdditionalVO().getUserID().equalsIgnoreCase("-1")){

					AnalyticsTrackingUtility.generateGAEvent("Failure in Signin From Anywhere", BaseScreen.SignedInFromWhere, 0L);
					showPopupForMessageDisplay(objContext, hashTable.get("global_screentitle_cheapoair"), hashTable.get("globel_alertText_invalid_email_or_pswd"), hashTable.get("global_alertText_Ok"));
				}
				else{

					// Saves travelers, memberships and billing details before the user is marked
					// signed in through preferences.
					saveTravelerDetailsToDB();
					AppPreference.setAppPreference(objContext,"user_guid",userProfileSignInParser.userSignInMobileServiceResponseVO.getUserGUID());

					// Name fallback: full name if present, else first and last joined by a space,
					// else whichever one is present; for first Ann and empty last, Ann is stored.
					// With both empty nothing is stored.
					String userFullName = userProfileSignInParser.userSignInMobileServiceResponseVO.getUserAdditionalVO().getFullName();
					if(userFullName!=null && userFullName.length()>0)
						AppPreference.setAppPreference(objContext,"user_full_name",userProfileSignInParser.userSignInMobileServiceResponseVO.getUserAdditionalVO().getFullName());
					else{
						String firstName = userProfileSignInParser.userSignInMobileServiceResponseVO.getUserAdditionalVO().getFirstName();
						String lastName = userProfileSignInParser.userSignInMobileServiceResponseVO.getUserAdditionalVO().getLastName();
						if(firstName!=null && firstName.length()>0){
							if(lastName!=null && lastName.length()>0){
								AppPreference.setAppPreference(objContext,"user_full_name",userProfileSignInParser.userSignInMobileServiceResponseVO.getUserAdditionalVO().getFirstName()+" "+userProfileSignInParser.userSignInMobileServiceResponseVO.getUserAdditionalVO().getLastName());
							}
							else{
								AppPreference.setAppPreference(objContext,"user_full_name",userProfileSignInParser.userSignInMobileServiceResponseVO.getUserAdditionalVO().getFirstName());
							}
						}
						else
							if(lastName!=null && lastName.length()>0){
								AppPreference.setAppPreference(objContext,"user_full_name",userProfileSignInParser.userSignInMobileServiceResponseVO.getUserAdditionalVO().getLastName());
							
						}
					}		
					
					AppPreference.setAppPreference(objContext,"session_token",userProfileSignInParser.userSignInMobileServiceResponseVO.getSessionToken());


					PaymentData paymentData = paymentDetailsSO.getPaymentInfo();
					String mobileToken = userProfileSignInParser.userSignInMobileServiceResponseVO.getSessionToken();
					// The mobile token joins the session token and the chosen card ID with a bar,
					// so token abc and card 12 give abc|12.
					mobileToken = mobileToken+"|"+paymentData.getCreditCardID();
					paymentData.setMobileToken(mobileToken);
					// Completed signin here

					progressUpdate.completeProgress();
					progressComplete = true;

					BookFlightMediator bookFlightMediator = new BookFlightMediator(objContext);
					// The booking mediator gets the same payment details, now carrying the mobile
					// token.
					launchMediator(bookFlightMediator,this.paymentDetailsSO,false);

				}
			}
		}




		// Covers every path that did not reach the booking launch, such as a failed check or user
		// ID -1.
		if(!progressComplete)
			progressUpdate.completeProgress();

		// Runs on every path, after all fields have been read.
		dInitMemory();
	}


	/**
	 * Returns the first preference entry whose traveler ID matches, ignoring case; gives null when
	 * the ID is null, no preferences were loaded or nothing matches.
	 */
	TravelerPreferencesVO getPrefernce(String TravelerID){

		if(TravelerID != null && preferenceVO!=null &&
				preferenceVO.getTravelerPreferencesVOArray()!=null){

			for(int i=0;i<preferenceVO.getTravelerPreferencesVOArray().size();i++){

				TravelerPreferencesVO travelerPreferencesVO = preferenceVO.getTravelerPreferencesVOArray().get(i);
				if(travelerPreferencesVO.getTravelerID()!=null)
				{
					if(travelerPreferencesVO.getTravelerID().equalsIgnoreCase(TravelerID)){

						return travelerPreferencesVO;
					}
				}
			}
		}
		return null;
	}

	/**
	 * Collects every membership for the traveler as [traveler ID, flow type, code ID, numbers],
	 * each turned to text by concatenation; returns an empty list when the ID is null or nothing
	 * matches.
	 */
	ArrayList<String[]> getMemberShipDetails(String TravelerID){

		ArrayList<String[]> memberShipDataList = new ArrayList<String[]>();

		if(TravelerID != null && membershipVO!=null &&
				membershipVO.getTravelerMembershipsVOArray()!=null){

			for(int i=0;i<membershipVO.getTravelerMembershipsVOArray().size();i++){
				// A fresh array is made for each entry but only added to the list when the
				// traveler IDs match.
				String[] memberShipFieldArray = new String[4];
				TravelerMembershipsVO travelerMembershipsVO = membershipVO.getTravelerMembershipsVOArray().get(i);
				if(travelerMembershipsVO.getTravelerID()!=null)
				{
					if(travelerMembershipsVO.getTravelerID().
							equalsIgnoreCase(TravelerID)){
						memberShipFieldArray[0] = TravelerID;
						memberShipFieldArray[1] = travelerMembershipsVO.getFlowType()+"";
						memberShipFieldArray[2] = travelerMembershipsVO.getCodeID()+"";
						memberShipFieldArray[3] = travelerMembershipsVO.getMembershipNumbers()+"";
						memberShipDataList.add(memberShipFieldArray);
					}
				}
			}

		}
		return memberShipDataList;
	}

	/**
	 * Save Travelers Details into DB
	 * <p>Save MainTraveler, MembershipTraveler and CoTraveler details and the billing details in to DB</p>
	 * 
	 */
	void saveTravelerDetailsToDB(){

		try {

			// When no connection is returned, nothing is written.
			SQLiteDatabase db = Database.getDBConnection(objContext);
			if(db != null){

				Cursor temp=null;
				String[] travlerDetails;

				for(int i = 0;i<travelerInfoList.size(); i++ ){
					travlerDetails = travelerInfoList.get(i);

					boolean travelerIsNew = true; 
					// A traveler counts as already stored when first, middle and last names match;
					// a null or blank middle name is sent as empty text to match
					// ifnull(MiddleName,'').
					String emailId="Select TravelerID from DtPassengerInfo where FirstName=? AND ifnull(MiddleName,'')=? AND LastName=?";

					temp=db.rawQuery(emailId,new String[]{String.valueOf(travlerDetails[1]), (travlerDetails[2]!=null && travlerDetails[2].trim().length() > 0)?travlerDetails[2]:"", String.valueOf(travlerDetails[3])});
					if (temp != null){

						// Any matching row skips the insert, so signing in again does not
						// duplicate passengers.
						if(temp.getCount() >0){
							travelerIsNew = false;
						}
						temp.close();
					}
					if(travelerIsNew){
						ContentValues values = new ContentValues();

						// Each text column gets empty text for a null or blank value.
						values.put("Title",(travlerDetails[0]!=null && travlerDetails[0].trim().length() > 0)?travlerDetails[0]:"");
						values.put("FirstName",(travlerDetails[1]!=null && travlerDetails[1].trim().length() > 0)?travlerDetails[1]:"");
						values.put("MiddleName",(travlerDetails[2]!=null && travlerDetails[2].trim().length() > 0)?travlerDetails[2]:"");
						values.put("LastName",(travlerDetails[3]!=null && travlerDetails[3].trim().length() > 0)?travlerDetails[3]:"");
						values.put("Gender",(travlerDetails[4]!=null && travlerDetails[4].trim().length() > 0)?travlerDetails[4]:"");
						values.put("DOB",(travlerDetails[5]!=null && travlerDetails[5].trim().length() > 0)?travlerDetails[5]:"");
						values.put("SeatPreference",(travlerDetails[6]!=null && travlerDetails[6].trim().length() > 0)?travlerDetails[6]:"");
						values.put("MealPreference",(travlerDetails[7]!=null && travlerDetails[7].trim().length() > 0)?travlerDetails[7]:"");
						values.put("SpecialService",(travlerDetails[8]!=null && travlerDetails[8].trim().length() > 0)?travlerDetails[8]:"");
						values.put("TSARedress",(travlerDetails[9]!=null && travlerDetails[9].trim().length() > 0)?travlerDetails[9]:"");
						values.put("FrequentFlyer",(travlerDetails[10]!=null && travlerDetails[10].trim().length() > 0)?travlerDetails[10]:"");
						// Passenger type and traveler ID are stored as integers parsed from the
						// row.
						values.put("PaxType",Integer.parseInt(travlerDetails[11]));
						values.put("TravelerID",Integer.parseInt(travlerDetails[12]));

						db.insert("DtPassengerInfo",null, values);
					}

				}


				// Every stored passenger with a nonzero TravelerID is visited, including rows left
				// by earlier sign-ins.
				String emailId="Select * from DtPassengerInfo where TravelerID <> '0' ";

				temp=db.rawQuery(emailId,null);
				if (temp != null){

					// The do-while is the single statement under this if, so the loop runs only
					// when the cursor has a first row.
					if (temp.moveToFirst())

					do {

						String travelerID = temp.getString(temp.getColumnIndex("TravelerID")); 
						ArrayList<String[]> memberShipData= getMemberShipDetails(travelerID);
						String[] membershipArray;

						for(int i =0; i<memberShipData.size(); i++ ){
							membershipArray = memberShipData.get(i);
							ContentValues values = new ContentValues();
							// Memberships are linked to the passenger's local row ID, not to the
							// profile's traveler ID.
							values.put("ID",temp.getInt(temp.getColumnIndex("ID")));
							values.put("Type",(membershipArray[1]!=null && membershipArray[1].trim().length() > 0)?membershipArray[1]:"");
							values.put("Code",(membershipArray[2]!=null && membershipArray[2].trim().length() > 0)?membershipArray[2]:"");
							values.put("Number",(membershipArray[3]!=null && membershipArray[3].trim().length() > 0)?membershipArray[3]:"");

							// A membership stored by an earlier sign-in is not stored again.
							if (DatabaseUtils.queryNumEntries(db, "DtTravelerMembership", "ID=? AND Type=? AND Code=? AND Number=?", new String[]{
									values.getAsString("ID"), values.getAsString("Type"), values.getAsString("Code"), values.getAsString("Number")}) == 0)
								db.insert("DtTravelerMembership",null, values);
						}
					} while (temp.moveToNext());
					temp.close();
				}

				// The billing row is inserted on each call, with no lookup of earlier rows.
				ContentValues values = new ContentValues();

				values.put("Address1",(userDetails[0]!=null && userDetails[0].trim().length() > 0)?userDetails[0]:"");
				values.put("Address2",(userDetails[1]!=null && userDetails[1].trim().length() > 0)?userDetails[1]:"");
				values.put("city",(userDetails[2]!=null && userDetails[2].trim().length() > 0)?userDetails[2]:"");

				values.put("state",(userDetails[3]!=null && userDetails[3].trim().length() > 0)?userDetails[3]:"");
				values.put("country",(userDetails[4]!=null && userDetails[4].trim().length() > 0)?userDetails[4]:"");
				values.put("zip",(userDetails[5]!=null && userDetails[5].trim().length() > 0)?userDetails[5]:"");

				values.put("billingphone",(userDetails[6]!=null && userDetails[6].trim().length() > 0)?userDetails[6]:"");
				values.put("contactphone",(userDetails[7]!=null && userDetails[7].trim().length() > 0)?userDetails[7]:"");
				values.put("email",(userDetails[8]!=null && userDetails[8].trim().length() > 0)?userDetails[8]:"");

				values.put("FlatNumber",(userDetails[9]!=null && userDetails[9].trim().length() > 0)?userDetails[9]:"");

				values.put("BillingCountryCode",(userDetails[10]!=null && userDetails[10].trim().length() > 0)?userDetails[10]:"");
				values.put("ContactCountryCode",(userDetails[11]!=null && userDetails[11].trim().length() > 0)?userDetails[11]:"");

				// Passenger type is parsed from slot 12 of the billing row.
				values.put("PaxType",Integer.parseInt(userDetails[12]));


				db.insert("DtPaymentInfo",null, values);
			}


		} catch (SQLiteException e) {

			// SQLite errors are only printed; rows inserted before the error remain, since no
			// transaction wraps these writes.
			e.printStackTrace();
		}
	}


	/**
	 * Takes the first ten characters as YYYY-MM-DD and returns MM-DD-YYYY; a shorter string
	 * throws, and the caller then stores 00-00-0000.
	 */
	String convertMainTravlerDOB(String origDOB)throws Exception{

		String tempDOB  = origDOB.substring(0,10);
		String tempDOBArray[] = tempDOB.split("-");
		return tempDOBArray[1] +"-"+tempDOBArray[2]+"-"+tempDOBArray[0];
	}

	/**
	 * Only swaps slashes for dashes, so field order stays as the service sent it.
	 */
	String convertCoTravlerDOB(String origDOB)throws Exception{

		return origDOB.replace("/", "-");

	}

	/**
	 * Drops the sign-in data after onPostExecute; paymentDetailsSO, profileCreditCardVO and
	 * objContext are left as they are.
	 */
	private void dInitMemory() {
		hashTable = null;
		userProfileSignInParser = null;
		errorReportVO = null;
		preferenceVO = null;
		membershipVO = null;
		coTravelersVO = null;
		countryList = null;
		travelerInfoList = null;
		userDetails = null;
		signInSO = null;
	}
}
