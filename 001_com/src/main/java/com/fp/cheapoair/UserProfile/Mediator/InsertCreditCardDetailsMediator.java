/*
 * Adds a new saved credit card through the profile service and, once the insert is confirmed,
 * fetches the full card list and returns it to the calling screen. doInBackground takes a
 * UserAdditionalVO from params[0] and calls addNewCreditCard. It parses the reply with
 * InsertCreditCardDetailsParser and turns each outcome into a code and text on errorReportVO.
 * After a confirmed insert it calls getCreditCardDetails and keeps the parsed list in
 * profileCreditCardVO. onPostExecute reads just these two fields: if checkServiceResponseSanity
 * accepts the report, it stores the list, sets it as the activity result and pops the screen.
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
import com.fp.cheapoair.UserProfile.View.CreditCardListScreen;

import java.util.Hashtable;

/**
 * InsertCreditCardDetailsMediator class to start service call to insert credit card details.
 */
public class InsertCreditCardDetailsMediator extends AbstractMediator {

	/**
	 * Card list from the follow-up details call. It stays null unless that call parses without
	 * error and yields a list. It is then written to storage and put in the result intent.
	 */
	private ProfileCreditCardsVO profileCreditCardVO;

	private UserAdditionalVO userAdditionalVO; // VO to hold credit card details

	private ErrorReportVO errorReportVO; // VO to hold errors from services

	/**
	 * Text lookup keyed by the entries of content_identifier and filled once in the constructor.
	 * Every user-facing error text except the session-expired one comes from here.
	 */
	private Hashtable<String, String> hashTable;

	// Constants for errors codes
	private final String ERROR_CODE_INSERT_CREDIT_CARD = "error_connecting_with_server",
			ERROR_CODE_SERVER_CONNECTION = "unable_to_connect_with_server";

	// String array to fetch content from db
	private String content_identifier[] = { "usr_prfl_global_alertMsg_unableToConnectToServer",
			"global_screentitle_cheapoair", "global_alertText_Ok", "base_httpRequest_errorMsg_100",
			"usr_prfl_global_alertMsg_unableToInsertInfo" };

	ProgressUpdate progressUpdate = null;

	/**
	 * Constructor for InsertCreditCardDetailsMediator and set objContext and hashTable
	 * 
	 * @param context
	 */
	public InsertCreditCardDetailsMediator(Context context) {
		super(context);
		objContext = context;
		// Must come after objContext is assigned, because the lookup reads content through that
		// context.
		hashTable = RetrieveScreenContent.getContent(content_identifier, objContext);
		progressUpdate = ProgressUpdate.getInstance();
	}

	@Override
	protected void onPreExecute() {
		// When screenWithProgress is false nothing is started, but onPostExecute still calls
		// completeProgress.
		if (screenWithProgress) {
			progressUpdate.startProgress(this);
		}
	}

	@Override
	protected Object doInBackground(Object... params) {
		// Only params[0] is read, and it must be a UserAdditionalVO. With null params nothing is
		// called and errorReportVO keeps its earlier value, which is null on a new mediator.
		if (null != params) {
			userAdditionalVO = (UserAdditionalVO) params[0];

			UserProfileCreditCardService userProfileService = new UserProfileCreditCardService();
			setAssociatedService(userProfileService);
			String response = userProfileService.addNewCreditCard(userAdditionalVO.getGuid(), userAdditionalVO.getUserID(),
					userAdditionalVO.getAddress1(), userAdditionalVO.getAddress2(), userAdditionalVO.getCity(),
					userAdditionalVO.getState(), userAdditionalVO.getCountry(), userAdditionalVO.getPostalCode(),
					userAdditionalVO.getBillingPhone(), userAdditionalVO.getCardAlias(), userAdditionalVO.getFirstName(),
					userAdditionalVO.getLastName(), userAdditionalVO.getCardNumber(), userAdditionalVO.getExpirationDate(),
					userAdditionalVO.getCardType(), userAdditionalVO.getIsDefaultCard(), objContext);
			// The raw response goes to drawXml under the name cheapoair_res.xml before any null or
			// empty check.
			ServiceUtilityFunctions.drawXml(response, "cheapoair_res.xml");
			if (null != response && response.length() > 0) {

				InsertCreditCardDetailsParser userProfileParser = new InsertCreditCardDetailsParser();
				errorReportVO = parseServiceResponse(response, userProfileParser);
				// NO_ERROR only means the reply parsed. Service-level failures are still sorted
				// out by the branches inside.
				if (errorReportVO.getErrorCode().equalsIgnoreCase("NO_ERROR")) {
					// A missing TokenAccess element, or any value other than "true" ignoring case,
					// sends the call to the session-timeout branch.
					if (userProfileParser.sessionTokenAccessVO != null && userProfileParser.sessionTokenAccessVO.getTokenAccess().equalsIgnoreCase("true")) {
						// The branches are tested in order. With neither
						// ProfileCreditCardAddResponse nor ResponseText in the reply, the insert
						// counts as failed, even when an ErrorReport was also parsed.
						if ((null == userProfileParser.profileCreditCardsVO) && (null == userProfileParser.creditCardDetailsResponseVO)) {
							errorReportVO.setErrorCode(ERROR_CODE_INSERT_CREDIT_CARD);
							errorReportVO.setErrorDescription(hashTable.get("usr_prfl_global_alertMsg_unableToInsertInfo"));
						} else if (null != userProfileParser.domainBase
								&& null != userProfileParser.domainBase.errorReportVO.getErrorCode()
								&& (userProfileParser.domainBase.errorReportVO.getErrorCode().length() > 0)) {
							errorReportVO.setErrorCode(userProfileParser.domainBase.errorReportVO.getErrorCode());
							// The service's own error code is kept, but the text shown is the
							// generic unable-to-connect message.
							errorReportVO.setErrorDescription(hashTable.get("usr_prfl_global_alertMsg_unableToConnectToServer"));
						} else if ((null != userProfileParser.profileCreditCardsVO && null != userProfileParser.profileCreditCardDetailsVO
								&& userProfileParser.profileCreditCardsVO.getProfileCreditCardDetailsVOArray().size() > 0 && userProfileParser.profileCreditCardsVO
								.getProfileCreditCardDetailsVOArray().get(0).getCardNumber() != null)
								|| (null != userProfileParser.creditCardDetailsResponseVO
										&& userProfileParser.creditCardDetailsResponseVO.getResponseCode()
												.equalsIgnoreCase("true") && userProfileParser.creditCardDetailsResponseVO
										.getResponseValue().equalsIgnoreCase("true"))) {
							// service call to get the complete credit card details after credit card inserted
							String userprofile_response = userProfileService.getCreditCardDetails(userAdditionalVO.getGuid(),
									userAdditionalVO.getUserID(), objContext);

							// Reached only on a confirmed insert: either the first parsed card has
							// a card number, or ResponseCode and ResponseValue both equal "true"
							// ignoring case. An empty follow-up reply gives code 100.
							if (null != userprofile_response && userprofile_response.length() > 0) {

								GetCreditCardDetailsParser userprofileparser = new GetCreditCardDetailsParser();
								errorReportVO = parseServiceResponse(userprofile_response, userprofileparser);
								// If the follow-up reply does not parse, errorReportVO stays
								// exactly as parseServiceResponse returned it.
								if (errorReportVO.getErrorCode().equalsIgnoreCase("NO_ERROR")) {
									// The follow-up counts as clean when no ErrorReport was
									// published or when its code or description is missing. It
									// becomes ERROR_CODE_SERVER_CONNECTION only when both are
									// present.
									if (null == userprofileparser.domainBase	|| null == userprofileparser.domainBase.errorReportVO.getErrorCode()
											|| null == userprofileparser.domainBase.errorReportVO.getErrorDescription()) {
										// Without a parsed list, profileCreditCardVO stays null
										// and no error is set.
										if (null != userprofileparser.profileCreditCardsVO) {
											profileCreditCardVO = userprofileparser.profileCreditCardsVO;
										}
									} else {
										errorReportVO.setErrorCode(ERROR_CODE_SERVER_CONNECTION);
										errorReportVO.setErrorDescription(hashTable.get("usr_prfl_global_alertMsg_unableToConnectToServer"));
									}
								}
							} else {
								errorReportVO.setErrorCode("100");
								errorReportVO.setErrorDescription(hashTable.get("base_httpRequest_errorMsg_100"));
							}
						} else if (null != userProfileParser.domainBase
								&& null != userProfileParser.domainBase.errorReportVO.getErrorCode()
								&& null != userProfileParser.domainBase.errorReportVO.getErrorDescription()) {
							// An ErrorReport with both code and description keeps the service's
							// code, paired with the unable-to-insert text.
							errorReportVO.setErrorCode(userProfileParser.domainBase.errorReportVO.getErrorCode());
							errorReportVO.setErrorDescription(hashTable.get("usr_prfl_global_alertMsg_unableToInsertInfo"));
						} else {
							errorReportVO.setErrorCode(ERROR_CODE_INSERT_CREDIT_CARD);
							errorReportVO.setErrorDescription(hashTable.get("usr_prfl_global_alertMsg_unableToInsertInfo"));
						}
					} else{
						// This description is fixed English text and is not read from hashTable.
						errorReportVO.setErrorCode("USER_PROFILE_SESSION_TIME_OUT");
						errorReportVO.setErrorDescription("USER PROFILE SESSION EXPIRED");
					}
				}
			} else {
				// no response was parsed, so there is no report to fill yet
				if (null == errorReportVO) {
					errorReportVO = new ErrorReportVO();
				}
				// An empty first reply uses ERROR_CODE_INSERT_CREDIT_CARD. An empty follow-up
				// reply uses code 100 instead.
				errorReportVO.setErrorCode(ERROR_CODE_INSERT_CREDIT_CARD);
				errorReportVO.setErrorDescription(hashTable.get("usr_prfl_global_alertMsg_unableToConnectToServer"));
			}
		}
		// The return value carries nothing. Results reach onPostExecute only through the fields.
		return null;
	}

	/**
	 * Commence all the UI Operations
	 */
	@Override
	protected void onPostExecute(Object postFunction) {
		// Progress is closed whatever the outcome, before the report is checked.
		progressUpdate.completeProgress();
		if (super.checkServiceResponseSanity(errorReportVO)) {
			// On success the steps run in this order: store the list, set the result, finish the
			// request-coded activity, clear the flag, pop the screen, then log the analytics
			// event.
			ServiceUtilityFunctions.writeSerializeData(profileCreditCardVO,"userprofiledata");
			
			Intent intent = new Intent();
			// The extra can be null when the follow-up call parsed but returned no card list.
			intent.putExtra("Response", profileCreditCardVO);
			((FragmentActivity) objContext).setResult(Activity.RESULT_OK, intent);
			((FragmentActivity) objContext).finishActivity(BaseScreen.REQUEST_CODE_USER_PROFILE_ADD_CREDIT_CARD_SCREEN);

			CreditCardListScreen.newCreditCard = false;
			AbstractMediator.popScreen((BaseScreen) objContext);
			
			AnalyticsTrackingUtility.generateGAEvent("Credit Card Added Success", "Credit Card Added Successfully", 0L);
		}
		dInitMemory();
	}

	private void dInitMemory() {
	}
}
