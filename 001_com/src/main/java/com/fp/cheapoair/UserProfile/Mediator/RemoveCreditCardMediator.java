/*
 * Deletes one saved credit card from the user's profile and then reloads the remaining cards so
 * the stored profile data and the card list screen stay current. The constructor loads the display
 * strings and the progress indicator. doInBackground sends the delete request, parses the reply
 * and, when the delete is accepted, fetches the card list again. It leaves its outcome in
 * errorReportVO and profileCreditCardVO rather than in its return value. onPostExecute reads those
 * two fields to choose between showing the error and replacing the screen with a refreshed card
 * list.
 */
package com.fp.cheapoair.UserProfile.Mediator;

import android.content.Context;

import com.fp.cheapoair.Base.Domain.ErrorReportVO;
import com.fp.cheapoair.Base.Mediator.AbstractMediator;
import com.fp.cheapoair.Base.Mediator.AppPreference;
import com.fp.cheapoair.Base.Mediator.ProgressUpdate;
import com.fp.cheapoair.Base.Service.AnalyticsTrackingUtility;
import com.fp.cheapoair.Base.Service.ServiceUtilityFunctions;
import com.fp.cheapoair.Base.View.BaseScreen;
import com.fp.cheapoair.Base.View.RetrieveScreenContent;
import com.fp.cheapoair.UserProfile.Domain.ProfileCreditCardDetailsVO;
import com.fp.cheapoair.UserProfile.Domain.ProfileCreditCardsVO;
import com.fp.cheapoair.UserProfile.Service.UserProfileCreditCardService;
import com.fp.cheapoair.UserProfile.View.CreditCardListScreen;

import java.util.Hashtable;

public class RemoveCreditCardMediator extends AbstractMediator {
	/**
	 * Refreshed card list from the second request. It stays null unless that request parses a
	 * list, and onPostExecute only pushes the list screen when it holds a card array.
	 */
	private ProfileCreditCardsVO profileCreditCardVO;

	private final String ERROR_CODE_DELETE_CREDIT_CARD = "error_connecting_with_server";
	private final String ERROR_CODE_SERVER_CONNECTION = "unable_to_connect_with_server";
	/**
	 * Keys looked up once in the constructor. Only three of them are read in this class: the
	 * connection error text, the done label and the back button label.
	 */
	private String[] content_identifier = {
			"global_screentitle_cheapoair",
			"global_alertText_Ok",
			"global_buttonText_back", 
			"global_menuLabel_done",
			"base_httpRequest_errorMsg_100",
			"usr_prfl_global_alertMsg_unableToConnectToServer"};
	
	ProgressUpdate progressUpdate = null;
	private ErrorReportVO errorReportVO;
	private Hashtable<String, String> hashTable;

	private ProfileCreditCardDetailsVO profileCreditCardDetailsVO;
	/**
	 * Static, so it is shared across instances. It is set to true after a successful delete and is
	 * never reset in this class.
	 */
	public static boolean drawnFromRemoveCard = false;
	
	public RemoveCreditCardMediator(Context context) {
		super(context);
		this.objContext = context;
		hashTable = RetrieveScreenContent.getContent(content_identifier, objContext);
		progressUpdate =  ProgressUpdate.getInstance();
	}
	
	@Override
	protected void onPreExecute() {
		// screenWithProgress comes from the base class; when it is false, no progress indicator is
		// shown.
		if(screenWithProgress)
			progressUpdate.startProgress(this);
	}

	@Override
	protected Object doInBackground(Object... params) {
		if (params != null) {
			// Only params[0] is used, and it must be a ProfileCreditCardDetailsVO. It supplies the
			// address and card ids for the delete and the user id for the reload.
			this.profileCreditCardDetailsVO = (ProfileCreditCardDetailsVO) params[0];
			
			UserProfileCreditCardService userProfileCreditCardService = new UserProfileCreditCardService();
			setAssociatedService(userProfileCreditCardService);
			// The user guid is read from app preferences, with null as the default when none is
			// stored.
			String response = userProfileCreditCardService.DeleteCreditCard(AppPreference.getAppPreference(this.objContext, "user_guid", null), this.objContext,this.profileCreditCardDetailsVO.getAddressId(),this.profileCreditCardDetailsVO.getCardId());
			ServiceUtilityFunctions.drawXml(response, "cheapoair_delete.xml");
			
			if(response != null && response.length() > 0) {
				UpdateCreditCardDetailsParser parser = new UpdateCreditCardDetailsParser();
				errorReportVO = parseServiceResponse(response, parser);
				// When parsing reports an error, the parse result itself is kept as the outcome
				// and none of the branches below run.
				if(errorReportVO.getErrorCode().equalsIgnoreCase("NO_ERROR")) {
					// Without a session token whose access flag is "true", every other result is
					// ignored and the session timeout code is reported.
					if(parser.sessionTokenAccessVO != null && parser.sessionTokenAccessVO.getTokenAccess().equalsIgnoreCase("true")) {
						if (parser.creditCardDetailsResponseVO!=null) {							
							// Branch order matters here. A domain error code from the delete wins
							// first. Next, a response code and value both equal to "true" mean the
							// delete was accepted. Only after that is a domain error with a
							// description checked, and anything else falls to the generic failure.
							if (parser.domainBase != null && parser.domainBase.errorReportVO.getErrorCode()!=null &&  parser.domainBase.errorReportVO.getErrorCode().length()>0) {
								errorReportVO.setErrorCode(parser.domainBase.errorReportVO.getErrorCode());
								errorReportVO.setErrorDescription("We're sorry - we cannot delete your credit card information at this moment. Please try again later.");
							}else if (parser.creditCardDetailsResponseVO!=null && parser.creditCardDetailsResponseVO.getResponseCode().equalsIgnoreCase("true") && parser.creditCardDetailsResponseVO.getResponseValue().equalsIgnoreCase("true")) {
								
								// A second request reloads the user's cards so the saved data no
								// longer holds the deleted one.
								String creditCardDetailsResponse = userProfileCreditCardService.getCreditCardDetails(AppPreference.getAppPreference(this.objContext, "user_guid", null), this.profileCreditCardDetailsVO.getUserId(), this.objContext);
								if(creditCardDetailsResponse != null && creditCardDetailsResponse.length()>0)
								{
									GetCreditCardDetailsParser creaditCardDetailsParser = new GetCreditCardDetailsParser();
									errorReportVO = parseServiceResponse(creditCardDetailsResponse, creaditCardDetailsParser);
									if(errorReportVO.getErrorCode().equalsIgnoreCase("NO_ERROR")) {
										// Although the delete already succeeded, a domain error on
										// the reload is reported as a server connection failure.
										if (creaditCardDetailsParser.domainBase != null && creaditCardDetailsParser.domainBase.errorReportVO.getErrorCode()!=null && creaditCardDetailsParser.domainBase.errorReportVO.getErrorDescription()!=null) {
											errorReportVO.setErrorCode(ERROR_CODE_SERVER_CONNECTION);
											errorReportVO.setErrorDescription(hashTable.get("usr_prfl_global_alertMsg_unableToConnectToServer"));
										}else{
											// When no list is parsed, profileCreditCardVO stays
											// null, so the current screen is popped but no list
											// screen is pushed.
											if(creaditCardDetailsParser.profileCreditCardsVO!=null)
												profileCreditCardVO=creaditCardDetailsParser.profileCreditCardsVO;
										}
									}
								}else {
									errorReportVO.setErrorCode(ERROR_CODE_DELETE_CREDIT_CARD);
									errorReportVO.setErrorDescription(hashTable.get("usr_prfl_global_alertMsg_unableToConnectToServer"));
								}
							}else if (parser.domainBase != null && parser.domainBase.errorReportVO.getErrorCode()!=null && parser.domainBase.errorReportVO.getErrorDescription()!=null) {
								errorReportVO.setErrorCode(parser.domainBase.errorReportVO.getErrorCode());
								errorReportVO.setErrorDescription("We're sorry - we cannot delete your credit card information at this moment. Please try again later.");	
							}
							else{
								errorReportVO.setErrorCode(ERROR_CODE_DELETE_CREDIT_CARD);
								errorReportVO.setErrorDescription("We're sorry - we cannot delete your credit card information at this moment. Please try again later.");
							}
						}else {
							errorReportVO.setErrorCode(ERROR_CODE_DELETE_CREDIT_CARD);
							errorReportVO.setErrorDescription("We're sorry - we cannot delete your credit card information at this moment. Please try again later.");
						}
					}else {
						errorReportVO.setErrorCode("USER_PROFILE_SESSION_TIME_OUT");
						errorReportVO.setErrorDescription("USER PROFILE SESSION EXPIRED");
					}
				}
			}else {
				// no response was parsed, so there is no report to fill in yet
				if (errorReportVO == null)
					errorReportVO = new ErrorReportVO();
				errorReportVO.setErrorCode(ERROR_CODE_DELETE_CREDIT_CARD);
				errorReportVO.setErrorDescription(hashTable.get("usr_prfl_global_alertMsg_unableToConnectToServer"));
			}
		}
		// Callers get their result through errorReportVO and profileCreditCardVO, not through this
		// return value.
		return null;
	}

	@Override
	protected void onPostExecute(Object postFunction) {
		// The progress indicator is completed before the outcome is checked, so it closes on both
		// success and failure.
		progressUpdate.completeProgress();
		if(super.checkServiceResponseSanity(errorReportVO)) {
			RemoveCreditCardMediator.drawnFromRemoveCard = true;
			// The current screen is popped before a fresh list screen is pushed, so the user lands
			// on a list built from the reloaded data instead of the stale one.
			AbstractMediator.popScreen((BaseScreen)this.objContext);
			// The refreshed list is stored under "userprofiledata" before the list screen is built
			// from it.
			ServiceUtilityFunctions.writeSerializeData(profileCreditCardVO, "userprofiledata");
			AnalyticsTrackingUtility.generateGAEvent("Credit Card Delete Success", "Credit Card Deleted Successfully", 0L);
			
			CreditCardListScreen creditCardListScreen = new CreditCardListScreen();
			if (profileCreditCardVO!=null && profileCreditCardVO.getProfileCreditCardDetailsVOArray()!=null) {
				AbstractMediator.pushScreenWithHelpMenu((BaseScreen)this.objContext, creditCardListScreen, BaseScreen.SCREEN_WITH_HELP_MENU, "Billing Information", hashTable.get("global_menuLabel_done"), "Billing Information", false, hashTable.get("global_buttonText_back"), profileCreditCardVO);
			}
		}
		dInitMemory();
	}
	
	private void dInitMemory() {
	
	}
}
