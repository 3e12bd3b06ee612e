/*
 * Sends one credit-card update for a user and, when the server accepts it, fetches the user's
 * stored cards again and hands them back to the calling screen. doInBackground calls
 * UserProfileCreditCardService, parses the reply with UpdateCreditCardDetailsParser, and checks
 * the parse status, session token access, any server error report and the response flags, in that
 * order. A successful update triggers a second call parsed by GetCreditCardDetailsParser. The
 * outcome is left in the errorReportVO and profileCreditCardVO fields, so onPostExecute must run
 * after doInBackground. When the base class's sanity check accepts errorReportVO, onPostExecute
 * saves the cards, returns them with RESULT_OK, closes the screen and logs an analytics event.
 */
package com.fp.cheapoair.UserProfile.Mediator;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import androidx.fragment.app.FragmentActivity;

import com.fp.cheapoair.Base.Domain.ErrorReportVO;
import com.fp.cheapoair.Base.Mediator.AbstractMediator;
import com.fp.cheapoair.Base.Mediator.ProgressUpdate;
import com.fp.cheapoair.Base.Service.AnalyticsTrackingUtility;
import com.fp.cheapoair.Base.Service.ServiceUtilityFunctions;
import com.fp.cheapoair.Base.View.BaseScreen;
import com.fp.cheapoair.Base.View.RetrieveScreenContent;
import com.fp.cheapoair.UserProfile.Domain.ProfileCreditCardsVO;
import com.fp.cheapoair.UserProfile.Domain.UserAdditionalVO;
import com.fp.cheapoair.UserProfile.Service.UserProfileCreditCardService;

import java.util.Hashtable;

/**
 * UpdateCreditCardDetailsMediator is the controller class which invokes
 * service class and returns response to UI after parsing.
 */
public class UpdateCreditCardDetailsMediator extends AbstractMediator {
	/**
	 * Request data taken from params[0]; the guid and user ID for the reload call come from it,
	 * and dInitMemory clears it.
	 */
	private UserAdditionalVO userAdditionalVO;
	/**
	 * Result of the last run, later judged by checkServiceResponseSanity; the branches below
	 * overwrite its code and description to pick the message the user sees.
	 */
	private ErrorReportVO errorReportVO;
	/**
	 * Code set when the update reply is missing, gives no usable response, or reports failure
	 * without an error report.
	 */
	private final String ERROR_CODE_UPDATE_CREDIT_CARD = "error_connecting_with_server";
	private final String ERROR_CODE_SERVER_CONNECTION = "unable_to_connect_with_server";
	/**
	 * Keys for localized text, resolved once in the constructor into hashTable; doInBackground
	 * reads the unableToConnect, unableToUpdate and errorMsg_100 entries.
	 */
	private String[] content_identifier = new String[] {
			"usr_prfl_global_alertMsg_unableToConnectToServer",
			"global_screentitle_cheapoair","global_alertText_Ok","global_menuLabel_done","global_buttonText_back",
			"usr_prfl_global_alertMsg_unableToUpdate",
			"base_httpRequest_errorMsg_100"};
	/**
	 * Cards from the reload call; stays null unless that reply parses with no error report and a
	 * card list.
	 */
	private ProfileCreditCardsVO profileCreditCardVO;
	ProgressUpdate progressUpdate = null;
	private Hashtable<String, String> hashTable;

	public UpdateCreditCardDetailsMediator(Context context) {
		super(context);
		objContext = context;
		// Text is resolved here, so the background code only reads entries from the finished
		// table.
		hashTable = RetrieveScreenContent.getContent(content_identifier,
				objContext);
		
		progressUpdate = ProgressUpdate.getInstance();
	}

	@Override
	protected void onPreExecute() {
		if (screenWithProgress) {
			progressUpdate.startProgress(this);
		}
	}

	@Override
	protected Object doInBackground(Object... params) {
		// params[0] must be a UserAdditionalVO, or the cast throws.
		if (params != null) {
			userAdditionalVO = (UserAdditionalVO) params[0];
			UserProfileCreditCardService userProfileCreditCardService = new UserProfileCreditCardService();
			setAssociatedService(userProfileCreditCardService);
			String xmlResponse = userProfileCreditCardService.updateCreditCard(
					userAdditionalVO, objContext);
			ServiceUtilityFunctions.drawXml(xmlResponse, "cheapoair_res.xml");
			// A null or empty reply skips parsing, so a new ErrorReportVO is built here instead of
			// using one from parseServiceResponse.
			if (xmlResponse != null && xmlResponse.length() > 0) {
				UpdateCreditCardDetailsParser creaditCardDetailsParser = new UpdateCreditCardDetailsParser();
				errorReportVO = parseServiceResponse(
						xmlResponse, creaditCardDetailsParser);
				// Any code other than NO_ERROR from parseServiceResponse is left unchanged for
				// onPostExecute.
				if (errorReportVO.getErrorCode().equalsIgnoreCase(
						"NO_ERROR")) {
					// The TokenAccess text must equal "true", ignoring case; no TokenAccess
					// element or any other value is reported as an expired session.
					if (creaditCardDetailsParser.sessionTokenAccessVO != null
							&& creaditCardDetailsParser.sessionTokenAccessVO
							.getTokenAccess().equalsIgnoreCase("true")) {
						if (creaditCardDetailsParser.creditCardDetailsResponseVO != null) {
							// A server error report with a non-empty code takes priority over the
							// response flags; its code is kept but the message is replaced by the
							// localized unableToUpdate text.
							if (creaditCardDetailsParser.domainBase != null
									&& creaditCardDetailsParser.domainBase.errorReportVO
											.getErrorCode() != null
									&& creaditCardDetailsParser.domainBase.errorReportVO
											.getErrorCode().length() > 0) {
								errorReportVO.setErrorCode(creaditCardDetailsParser.domainBase.errorReportVO
												.getErrorCode());
								errorReportVO
										.setErrorDescription(hashTable
												.get("usr_prfl_global_alertMsg_unableToUpdate"));
							} else if (creaditCardDetailsParser.creditCardDetailsResponseVO != null
									&& creaditCardDetailsParser.creditCardDetailsResponseVO
											.getResponseCode().equalsIgnoreCase(
													"true")
									&& creaditCardDetailsParser.creditCardDetailsResponseVO
											.getResponseValue()
											.equalsIgnoreCase("true")) {
								// Update succeeded: reload the stored credit cards
								xmlResponse = userProfileCreditCardService
										.getCreditCardDetails(
												userAdditionalVO.getGuid(),
												userAdditionalVO.getUserID(),
												objContext);
								// The reload runs only when ResponseCode and ResponseValue both
								// read "true"; an empty reload reply is reported as code 100.
								if (xmlResponse != null
										&& xmlResponse.length() > 0) {
									GetCreditCardDetailsParser creaditCardDetailsParser1 = new GetCreditCardDetailsParser();
									// errorReportVO is replaced by the reload's status, so nothing
									// from the update phase carries over.
									errorReportVO = parseServiceResponse(
											xmlResponse, creaditCardDetailsParser1);
									if (errorReportVO
											.getErrorCode()
											.equalsIgnoreCase(
													"NO_ERROR")) {
										// In the reload reply, an error report with both code and
										// description is shown as a connection failure, whatever
										// its code.
										if (creaditCardDetailsParser1.domainBase != null
												&& creaditCardDetailsParser1.domainBase.errorReportVO
														.getErrorCode() != null
												&& creaditCardDetailsParser1.domainBase.errorReportVO
														.getErrorDescription() != null) {
											errorReportVO
													.setErrorCode(ERROR_CODE_SERVER_CONNECTION);
											errorReportVO
													.setErrorDescription(hashTable
															.get("usr_prfl_global_alertMsg_unableToConnectToServer"));

										} else if (creaditCardDetailsParser1.profileCreditCardsVO != null) {
											// The only place the cards are set; if the reload
											// parses cleanly without a card list, the field stays
											// null and null is returned to the caller.
											profileCreditCardVO = creaditCardDetailsParser1.profileCreditCardsVO;
										}
									}
								} else {
									errorReportVO
											.setErrorCode("100");
									errorReportVO
											.setErrorDescription(hashTable
													.get("base_httpRequest_errorMsg_100"));
								}
							} else if (creaditCardDetailsParser.domainBase != null
									&& creaditCardDetailsParser.domainBase.errorReportVO
											.getErrorCode() != null
									&& creaditCardDetailsParser.domainBase.errorReportVO
											.getErrorDescription() != null) {

								// Non-empty codes were caught in the first branch, so this branch
								// is reached only with an empty error code plus a description.
								errorReportVO
										.setErrorCode(creaditCardDetailsParser.domainBase.errorReportVO
												.getErrorCode());
								errorReportVO
										.setErrorDescription(hashTable
												.get("usr_prfl_global_alertMsg_unableToUpdate"));
							} else {
								errorReportVO.setErrorCode(ERROR_CODE_UPDATE_CREDIT_CARD);
								errorReportVO
										.setErrorDescription(hashTable
												.get("usr_prfl_global_alertMsg_unableToUpdate"));
							}
						} else {
							// Reached when the reply had no ResponseText element.
							errorReportVO.setErrorCode(ERROR_CODE_UPDATE_CREDIT_CARD);
							errorReportVO
									.setErrorDescription(hashTable
											.get("usr_prfl_global_alertMsg_unableToUpdate"));
						}
					} else {
						// This code and text are fixed strings, not looked up in hashTable.
						errorReportVO.setErrorCode("USER_PROFILE_SESSION_TIME_OUT");
						errorReportVO.setErrorDescription("USER PROFILE SESSION EXPIRED");
					}
				}
			} else {
				errorReportVO = new ErrorReportVO();
				errorReportVO.setErrorCode(ERROR_CODE_UPDATE_CREDIT_CARD);
				errorReportVO
						.setErrorDescription(hashTable
								.get("usr_prfl_global_alertMsg_unableToConnectToServer"));
			}
		}
		// Results reach onPostExecute only through the fields.
		return null;
	}

	@Override
	protected void onPostExecute(Object postFunction) {
		// Progress is closed before the check, so it also ends on failure.
		progressUpdate.completeProgress();
        if (super.checkServiceResponseSanity(errorReportVO)) {
        	
    			// Cards are saved under "userprofiledata" before they are returned.
    			ServiceUtilityFunctions.writeSerializeData(profileCreditCardVO,
    					"userprofiledata");
    			Intent i=new Intent();
    			i.putExtra("Response",profileCreditCardVO);
    			
    			((FragmentActivity)objContext).setResult(Activity.RESULT_OK,i);
    			((FragmentActivity)objContext).finishActivity(BaseScreen.REQUEST_CODE_USER_PROFILE_UPDATE_CREDIT_CARD_SCREEN);
    			
    			// The screen is popped only after the result intent is set.
    			popScreen((BaseScreen) objContext);
    			
    			AnalyticsTrackingUtility.generateGAEvent(
    					"Credit Card Update Success",
    					"Credit Card Updated Successfully", 0L);
            }
		// Clears only the request; errorReportVO and profileCreditCardVO keep their values.
		dInitMemory();
	}

	private void dInitMemory() {
		userAdditionalVO = null;
	}
}
