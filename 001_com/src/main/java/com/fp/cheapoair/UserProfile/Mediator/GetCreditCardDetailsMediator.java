/*
 * Fetches the user's saved credit cards from the profile service and opens the card list screen
 * with them. The background step calls UserProfileCreditCardService, parses the XML with
 * GetCreditCardDetailsParser and leaves the outcome in the fields errorReportVO and
 * profileCreditCardVO. The post-execute step reads those fields, checks the error report and only
 * then pushes CreditCardListScreen. A progress indicator from the shared ProgressUpdate instance
 * is started before the request and completed or cancelled afterwards.
 */
package com.fp.cheapoair.UserProfile.Mediator;

import android.content.Context;

import com.fp.cheapoair.Base.Domain.ErrorReportVO;
import com.fp.cheapoair.Base.Mediator.AbstractMediator;
import com.fp.cheapoair.Base.Mediator.ProgressUpdate;
import com.fp.cheapoair.Base.Service.ServiceUtilityFunctions;
import com.fp.cheapoair.Base.View.BaseScreen;
import com.fp.cheapoair.Base.View.RetrieveScreenContent;
import com.fp.cheapoair.UserProfile.Domain.PasswordChangeSO;
import com.fp.cheapoair.UserProfile.Domain.ProfileCreditCardsVO;
import com.fp.cheapoair.UserProfile.Service.UserProfileCreditCardService;
import com.fp.cheapoair.UserProfile.View.CreditCardListScreen;

import java.util.Hashtable;

/**
 * Mediator that fetches the user profile's saved credit cards and shows them.
 */
public class GetCreditCardDetailsMediator extends AbstractMediator {
	/**
	 * Error code set when a response parses with NO_ERROR but its parser still recorded an error
	 * code and description in domainBase.
	 */
	private final String ERROR_CODE_SERVER_CONNECTION = "unable_to_connect_with_server";
	ProfileCreditCardsVO profileCreditCardVO;
	private ErrorReportVO errorReportVO;
	/**
	 * Content keys that the constructor resolves once into hashTable; the values supply the error
	 * texts and button labels used below.
	 */
	private String[] content_identifier = { "base_httpRequest_errorMsg_100",
			"global_menuLabel_done", "global_buttonText_back",
			"usr_prfl_global_alertMsg_unableToConnectToServer",
			"global_alertText_Ok","global_screentitle_cheapoair"
			};
	private Hashtable<String, String> hashTable;
	ProgressUpdate progressUpdate;

	/**
	 * Initialize the hashTable class.
	 */
	public GetCreditCardDetailsMediator(Context context) {
		super(context);
		this.objContext = context;
		hashTable = RetrieveScreenContent.getContent(content_identifier,
				objContext);
		progressUpdate = ProgressUpdate.getInstance();
	}

	/**
	 * For starting the progress dialog
	 */
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (screenWithProgress)
			progressUpdate.startProgress(this);
	}

	/**
	 * Sending the request to the server
	 */
	@Override
	protected Object doInBackground(Object... params) {
		// params[0] must be a PasswordChangeSO carrying the user GUID and user id. The results are
		// left in fields and null is returned.
		if(params!=null){
			PasswordChangeSO passwordChangeSO = (PasswordChangeSO) params[0];
			UserProfileCreditCardService creditCardService = new UserProfileCreditCardService();
			setAssociatedService(creditCardService);
			String responseString = creditCardService.getCreditCardDetails(passwordChangeSO.getUserGuid(),
					passwordChangeSO.getUserId(), objContext);
			if(responseString!=null && responseString.length()>0){
				GetCreditCardDetailsParser creditCardParser = new GetCreditCardDetailsParser();
				errorReportVO = parseServiceResponse(responseString,creditCardParser);
				// Outcomes: NO_ERROR with TokenAccess "true" and an error report in domainBase
				// gives the server-connection error. NO_ERROR with TokenAccess "true" and no such
				// report keeps the parsed cards. NO_ERROR without TokenAccess "true" gives a
				// session timeout. Any other code is left as parsed.
				if(errorReportVO.getErrorCode().equalsIgnoreCase("NO_ERROR")){
					if(creditCardParser.sessionTokenAccessVO!=null && "true".equalsIgnoreCase(creditCardParser.sessionTokenAccessVO.getTokenAccess())){
						if((creditCardParser.domainBase!=null) && (creditCardParser.domainBase.errorReportVO.getErrorCode()!=null) && (creditCardParser.domainBase.errorReportVO.getErrorDescription()!=null)){
							 errorReportVO.setErrorCode(ERROR_CODE_SERVER_CONNECTION);
							 errorReportVO.setErrorDescription(hashTable.get("usr_prfl_global_alertMsg_unableToConnectToServer"));
						 }else{
							 if(creditCardParser.profileCreditCardsVO!=null){
								 profileCreditCardVO = creditCardParser.profileCreditCardsVO;
							 } 
						 }
					}else{
						errorReportVO.setErrorCode("USER_PROFILE_SESSION_TIME_OUT");
						errorReportVO.setErrorDescription("USER PROFILE SESSION EXPIRED");
						}
				}
				} else {
				// No response was parsed, so there is no error report to fill yet
				if (errorReportVO == null) {
					errorReportVO = new ErrorReportVO();
				}
				errorReportVO.setErrorCode("100");
				errorReportVO.setErrorDescription(hashTable
						.get("base_httpRequest_errorMsg_100"));
    }
}
		return null;
	}

	/**
	 * Displaying the result after the response is received from the server
	 */
	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);
		progressUpdate.completeProgress();
		// When the sanity check passes, the cards are serialized under "userprofiledata" even if
		// profileCreditCardVO is null, but the list screen opens only when a card array exists.
		if (super.checkServiceResponseSanity(errorReportVO)) {
			CreditCardListScreen creditCardListScreen = new CreditCardListScreen();
			ServiceUtilityFunctions.writeSerializeData(profileCreditCardVO, "userprofiledata");
			if(profileCreditCardVO!=null && profileCreditCardVO.getProfileCreditCardDetailsVOArray()!=null){
				AbstractMediator.pushScreenWithHelpMenu((BaseScreen)objContext, creditCardListScreen, BaseScreen.SCREEN_WITH_HELP_MENU, "Billing Information", hashTable
						.get("global_menuLabel_done"), "Billing Information", false, hashTable
						.get("global_buttonText_back"),profileCreditCardVO);
			}
		}
		dInitMemory();
	}

	/**
	 * Stops the progress dialog when the task is cancelled.
	 */
	@Override
	protected void onCancelled() {
		super.onCancelled();
    	// A cancelled task ends the progress with cancelledProgress instead of completeProgress.
    	progressUpdate.cancelledProgress();
    	dinitMemory();
	}

	private void dInitMemory(){
	}
}
