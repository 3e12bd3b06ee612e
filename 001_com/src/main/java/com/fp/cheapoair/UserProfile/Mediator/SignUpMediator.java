/*
 * Creates a user account by sending the entered names, email and password to the profile service,
 * then parsing the XML reply with SignUpParser. doInBackground always returns null, so it passes
 * its outcome to onPostExecute through the fields errorReportVO, accountCreated and
 * passwordChangeSO. When the reply is accepted and carries a user guid, onPostExecute saves the
 * account data locally, sets the activity result and opens the profile main screen. Localized
 * messages come from hashTable, which is filled in the constructor and cleared by dInitMemory at
 * the end of onPostExecute.
 */
package com.fp.cheapoair.UserProfile.Mediator;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.fp.cheapoair.Base.Domain.ErrorReportVO;
import com.fp.cheapoair.Base.Mediator.AbstractMediator;
import com.fp.cheapoair.Base.Mediator.AppPreference;
import com.fp.cheapoair.Base.Mediator.ProgressUpdate;
import com.fp.cheapoair.Base.Service.DataManager.DatabaseUtility;
import com.fp.cheapoair.Base.Service.ServiceUtilityFunctions;
import com.fp.cheapoair.Base.View.BaseScreen;
import com.fp.cheapoair.Base.View.RetrieveScreenContent;
import com.fp.cheapoair.UserProfile.Domain.PasswordChangeSO;
import com.fp.cheapoair.UserProfile.Domain.SignUpSO;
import com.fp.cheapoair.UserProfile.Domain.UserAddInfoVO;
import com.fp.cheapoair.UserProfile.Domain.UserBillingInformationSO;
import com.fp.cheapoair.UserProfile.Domain.UserProfileGetMyDetailsResponseSO;
import com.fp.cheapoair.UserProfile.Service.UserProfileDatabaseUtility;
import com.fp.cheapoair.UserProfile.Service.UserProfileService;
import com.fp.cheapoair.UserProfile.View.MainScreen;

import java.util.Hashtable;

public class SignUpMediator extends AbstractMediator {

	/**
	 * Keys resolved to display text in the constructor; every hashTable.get in this class uses one
	 * of these keys, and a key missing from this list would make Hashtable.get return null.
	 */
	private String [] content_identifier = 
			{"global_screentitle_cheapoair",
		"base_httpRequest_errorMsg_100",
		"global_alertText_Ok",
		"global_menuLabel_done",
		"global_buttonText_back",

		"usr_prfl_signup_errCode_userAlreadyExist",
		"usr_prfl_signup_errMsg_unableToCreateAccnt",
		"usr_prfl_mainScreen_screenTitle",
	};

	private Hashtable<String, String>hashTable;
	String responseMessage;
	/**
	 * Set to true only when the service answers with response code US001; onPostExecute reads it
	 * to decide whether to save the account and change screens.
	 */
	boolean accountCreated = false;
	private ErrorReportVO errorReportVO;
	private PasswordChangeSO passwordChangeSO;
	/**
	 * Error code reported for any non-null response code other than US001 or US002.
	 */
	private final String ERROR_CODE_CREATE_ACCOUNT = "error_signup";
	boolean signupSuccess = false;
	
	// Handling progress bar
	ProgressUpdate progressUpdate = null;
	
	public SignUpMediator (Context context) {
		super(context);
		objContext = context;		
		// Resolves each key in content_identifier once, so that both the background and post steps
		// can read messages from hashTable.
		hashTable = RetrieveScreenContent.getContent(content_identifier, objContext);
		progressUpdate = ProgressUpdate.getInstance();
	}
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// The progress indicator starts only on screens flagged by the inherited
		// screenWithProgress, but onPostExecute always calls completeProgress.
		if(screenWithProgress)
			progressUpdate.startProgress(this);
	}
	@Override
	protected Object doInBackground(Object... params) {

		if(params != null) {
			// The first argument must be a SignUpSO, and any further arguments are ignored.
			SignUpSO signUpSO = (SignUpSO) params[0];

			UserProfileService userProfileService = new UserProfileService();
			setAssociatedService(userProfileService);
			String response = userProfileService.userSignUp(signUpSO.getFirstName(), 
					signUpSO.getLastName(),signUpSO.getEmailId(),
					signUpSO.getPassword(), objContext);
			
			// Copies the entered details before the reply is checked, so they are ready for the
			// main screen; for example, "Ann" and "Lee" give the full name "Ann Lee".
			passwordChangeSO = new PasswordChangeSO();
			passwordChangeSO.setFullName(signUpSO.getFirstName()+" "+signUpSO.getLastName());
			passwordChangeSO.setUserName(signUpSO.getEmailId());
			passwordChangeSO.setFirstName(signUpSO.getFirstName());
			passwordChangeSO.setLastName(signUpSO.getLastName());
			passwordChangeSO.setEmailId(signUpSO.getEmailId());

			ServiceUtilityFunctions.drawXml(response, "cheapoair_res.xml");

			// A null or empty reply skips parsing and reports error code 100 with the HTTP error
			// message.
			if(response != null && response.length() > 0) {
				SignUpParser userProfileSignUpParser = new SignUpParser();
				errorReportVO = parseServiceResponse(response, userProfileSignUpParser);
				// Sign-up specific codes are examined only when parsing reports NO_ERROR; any
				// other code is left for checkServiceResponseSanity in onPostExecute.
				if(errorReportVO.getErrorCode().equalsIgnoreCase("NO_ERROR")) {
					
					// Replaces the raw XML with the ResponseValue text, which becomes the user
					// guid on US001.
					if(userProfileSignUpParser != null && userProfileSignUpParser.userSignUpServiceResponseVO !=null)
						response = userProfileSignUpParser.userSignUpServiceResponseVO.getResponseValue();
					
					// Stays empty when the reply has no MobileToken element.
					String sessionToken = "";
					if(userProfileSignUpParser != null && userProfileSignUpParser.userSignUpServiceResponseVO != null &&
							userProfileSignUpParser.userSignUpServiceResponseVO.getSessionToken() != null) {
						sessionToken = userProfileSignUpParser.userSignUpServiceResponseVO.getSessionToken();
					}					
					
					// US002 means the account already exists, US001 means success, and any other
					// non-null code is a generic failure; a null code leaves NO_ERROR with
					// accountCreated false.
					if(userProfileSignUpParser.userSignUpServiceResponseVO != null 
							&&  userProfileSignUpParser.userSignUpServiceResponseVO.getResponseCode() != null
							&& userProfileSignUpParser.userSignUpServiceResponseVO.getResponseCode().equalsIgnoreCase("US002")) {
						errorReportVO.setErrorCode("US002");
						errorReportVO.setErrorDescription(hashTable.get("usr_prfl_signup_errCode_userAlreadyExist"));
					} else if(userProfileSignUpParser.userSignUpServiceResponseVO != null 
							&&  userProfileSignUpParser.userSignUpServiceResponseVO.getResponseCode() != null
							&& userProfileSignUpParser.userSignUpServiceResponseVO.getResponseCode().equalsIgnoreCase("US001")) {
						
						accountCreated = true;
						passwordChangeSO.setUserGuid(response);
						passwordChangeSO.setSessionToken(sessionToken);
						
						// Stores the email under "user_profile_email" in the local database during
						// the background step.
						DatabaseUtility.setEmailInDB(signUpSO.getEmailId(),		
								"user_profile_email", objContext);
						
					} else if(userProfileSignUpParser.userSignUpServiceResponseVO != null 
							&&  userProfileSignUpParser.userSignUpServiceResponseVO.getResponseCode() != null) {
						errorReportVO.setErrorCode(ERROR_CODE_CREATE_ACCOUNT);
						errorReportVO.setErrorDescription(hashTable.get("usr_prfl_signup_errMsg_unableToCreateAccnt"));
					} 

				}
			} else {
				errorReportVO = new ErrorReportVO();
				errorReportVO.setErrorCode("100");
				errorReportVO.setErrorDescription(hashTable.get("base_httpRequest_errorMsg_100"));
			}
		}
		return null;
	}


	@Override
	protected void onPostExecute(Object postFunction) {
		super.onPostExecute(postFunction);
		progressUpdate.completeProgress();
		// All saving and navigation happen only when the inherited sanity check accepts
		// errorReportVO.
		if(super.checkServiceResponseSanity(errorReportVO)) {
			if(accountCreated) {
				// Save guid to Shared Preferences
				if(passwordChangeSO.getUserGuid()!=null && passwordChangeSO.getUserGuid().length() > 0) {
					AppPreference.setAppPreference(objContext, "user_guid", passwordChangeSO.getUserGuid());
					AppPreference.setAppPreference(objContext, "user_full_name", passwordChangeSO.getFullName());
					AppPreference.setAppPreference(objContext, "session_token", passwordChangeSO.getSessionToken());
					
					// Writes only the first and last name into the local personal details.
					UserProfileGetMyDetailsResponseSO userProfileGetMyDetailsResponseSO = new UserProfileGetMyDetailsResponseSO();
					
					UserAddInfoVO userAddInfoVO = new UserAddInfoVO();
					userAddInfoVO.setFirstName(passwordChangeSO.getFirstName());
					userAddInfoVO.setLastName(passwordChangeSO.getLastName());
					userProfileGetMyDetailsResponseSO.setUserAddInfoVO(userAddInfoVO);
					UserProfileDatabaseUtility.updatePersonalDetails(userProfileGetMyDetailsResponseSO, objContext);
					
					// Storing user email to save it to Billing and Shipping info					
					UserBillingInformationSO userBillingInformationSO = new UserBillingInformationSO();
					userBillingInformationSO.setEmailId(passwordChangeSO.getEmailId());
					// Saves a billing record that holds only the email, passing the array {"1"} as
					// given.
					UserProfileDatabaseUtility.saveBillingInfoToDB(userBillingInformationSO, new String[] {"1"}, objContext);
					// Sets RESULT_OK with "Success" on the hosting activity before objContext is
					// cleared below.
					manageSuccessfulSignUp(true);
					MainScreen userProfileMainScreen = new MainScreen();
					// The main screen receives passwordChangeSO with the names, email, guid and
					// session token, after which the field is released.
					AbstractMediator.pushScreenWithHelpMenu((BaseScreen) objContext, 
							userProfileMainScreen, BaseScreen.SCREEN_WITH_HELP_MENU, hashTable.get("usr_prfl_mainScreen_screenTitle"), 
							hashTable.get("global_menuLabel_done"), hashTable.get("usr_prfl_mainScreen_screenTitle"), 
							true, hashTable.get("global_buttonText_back"), passwordChangeSO);
					passwordChangeSO = null;
				}
				// Pops the sign-up screen whenever accountCreated is true; objContext is then
				// cleared, so manageSuccessfulSignUp can no longer set a result.
				AbstractMediator.popScreen((BaseScreen) objContext); // Sign up Screen
				objContext = null;
			}
		}
		// Runs on every path, including failures.
		dInitMemory();
	}

	/**
	 * Puts "Success" or "Failure" under the key "Response" but sets RESULT_OK in both cases; it
	 * does nothing when objContext is null.
	 */
	public void manageSuccessfulSignUp(boolean signupSuccess){
		Intent i = new Intent();
		if(signupSuccess){
			i.putExtra("Response", "Success");
		}else
			i.putExtra("Response", "Failure");

		if (objContext!=null)
			((Activity)objContext).setResult(Activity.RESULT_OK, i);			
	}

	/**
	 * Releases the strings and the error report; accountCreated and passwordChangeSO are not reset
	 * here.
	 */
	private void dInitMemory() {
		responseMessage = null;
		errorReportVO = null;
		hashTable = null;
		content_identifier =null;
	}
}
