/*
 * Sends edited personal details to the profile service and, when the server answers with code
 * MD002, treats the update as successful. It then stores the user's full name in app preferences
 * and writes the returned details to the local database. doInBackground does the network call,
 * parsing with GetMyDetailsParser, and these writes, leaving its status in errorReportVO.
 * onPostExecute reads that status and shows a success alert whose OK button pops the screen. Other
 * replies become unable_to_update, a session-expiry code, or code 100 for an empty reply.
 */
package com.fp.cheapoair.UserProfile.Mediator;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.fp.cheapoair.Base.Domain.ErrorReportVO;
import com.fp.cheapoair.Base.Mediator.AbstractMediator;
import com.fp.cheapoair.Base.Mediator.AppPreference;
import com.fp.cheapoair.Base.Mediator.ProgressUpdate;
import com.fp.cheapoair.Base.Service.ServiceUtilityFunctions;
import com.fp.cheapoair.Base.View.BaseScreen;
import com.fp.cheapoair.Base.View.RetrieveScreenContent;
import com.fp.cheapoair.UserProfile.Domain.UpdateMyDetailsDataSO;
import com.fp.cheapoair.UserProfile.Domain.UserProfileGetMyDetailsResponseSO;
import com.fp.cheapoair.UserProfile.Service.UserProfileDatabaseUtility;
import com.fp.cheapoair.UserProfile.Service.UserProfileService;

import java.util.Hashtable;

public class UpdateMyDetailsMediator extends AbstractMediator {
	/**
	 * Set when the reply has no MD002 error report.
	 */
	private static final String ERROR_CODE_UNABLE_TO_UPDATE = "unable_to_update";
	/**
	 * Localized text keys, resolved once in the constructor.
	 */
	String[] content_identifier = new String[] {
			"base_httpRequest_errorMsg_100",
			"usr_prfl_myDtls_alertMsg_updateSuccessful",
			"global_screentitle_cheapoair", "global_alertText_Ok",
			"usr_prfl_global_alertMsg_unableToUpdate" };
	/**
	 * Copy of the parsed profile that is written to the database; dInitMemory clears it.
	 */
	UserProfileGetMyDetailsResponseSO userProfileGetMyDetailsResponseSO;
	ErrorReportVO errorReportVO;
	Hashtable<String, String> hashTable;
	ProgressUpdate progressUpdate = null;

	public UpdateMyDetailsMediator(Context context) {
		super(context);
		objContext = context;
		hashTable = RetrieveScreenContent.getContent(content_identifier,
				objContext);
		progressUpdate = ProgressUpdate.getInstance();
	}

	@Override
	protected void onPreExecute() {
		if (screenWithProgress)
			progressUpdate.startProgress(this);
	}

	@Override
	protected Object doInBackground(Object... params) {
		if (params != null) {
			// params[0] must be an UpdateMyDetailsDataSO, or the cast throws.
			UpdateMyDetailsDataSO updateMyDetailsDataSO = (UpdateMyDetailsDataSO) params[0];
			UserProfileService userProfileService = new UserProfileService();
			setAssociatedService(userProfileService);
			String xmlResponse = userProfileService.updateMyDetails(
					updateMyDetailsDataSO.getCellPhone(),
					updateMyDetailsDataSO.getDOB(),
					updateMyDetailsDataSO.getGender(),
					updateMyDetailsDataSO.getHomeAirport(),
					updateMyDetailsDataSO.getFirstName(),
					updateMyDetailsDataSO.getMiddleName(),
					updateMyDetailsDataSO.getLastName(),
					updateMyDetailsDataSO.getMyDtlsCountry(),
					updateMyDetailsDataSO.getTSARedress(),
					updateMyDetailsDataSO.getTitle(),
					updateMyDetailsDataSO.getUserGuid(),
					updateMyDetailsDataSO.getUserId(),
					updateMyDetailsDataSO.getMealPrefrence(),
					updateMyDetailsDataSO.getSeatPreference(),
					updateMyDetailsDataSO.getAirSpecialServiceRequest(),
					updateMyDetailsDataSO.getTravelerMembershipVOArray(),
					objContext);
			ServiceUtilityFunctions.drawXml(xmlResponse, "cheapoair_res.xml");
			// A null or empty reply skips parsing and is reported as code 100.
			if (xmlResponse != null && xmlResponse.length() > 0) {
				GetMyDetailsParser getMyDetailsParser = new GetMyDetailsParser();
				errorReportVO = parseServiceResponse(
						xmlResponse, getMyDetailsParser);
				// Any non-NO_ERROR code from parseServiceResponse is passed on unchanged.
				if (errorReportVO.getErrorCode().equalsIgnoreCase(
						"NO_ERROR")) {
					// TokenAccess must read "true", ignoring case; otherwise the session is
					// reported as expired.
					if (getMyDetailsParser.sessionTokenAccessVO != null
							&& getMyDetailsParser.sessionTokenAccessVO
							.getTokenAccess().equalsIgnoreCase("true")) {
						// Success is signalled through the error report: only code MD002 counts,
						// and any other code or a missing report becomes unable_to_update.
						if (getMyDetailsParser.domainBase != null
								&& getMyDetailsParser.domainBase.errorReportVO
										.getErrorCode() != null
								&& getMyDetailsParser.domainBase.errorReportVO
										.getErrorCode().equalsIgnoreCase("MD002")) {
							// Builds a new SO holding only the additional info, preference and
							// membership list from the parsed reply.
							userProfileGetMyDetailsResponseSO = new UserProfileGetMyDetailsResponseSO();
							userProfileGetMyDetailsResponseSO
									.setUserAddInfoVO(getMyDetailsParser.userProfileGetMyDetailsResponseSO
											.getUserAddInfoVO());
							userProfileGetMyDetailsResponseSO
									.setPreference(getMyDetailsParser.userProfileGetMyDetailsResponseSO
											.getPreference());
							userProfileGetMyDetailsResponseSO
									.setUserProfileMembershipVOArray(getMyDetailsParser.userProfileGetMyDetailsResponseSO
											.getUserProfileMembershipVOArray());
							/*
							 * Store the user's full name when a first or last
							 * name is present, then save the personal details
							 * to the database.
							 */
							if (!(userProfileGetMyDetailsResponseSO
									.getUserAddInfoVO().getFirstName() == null)
									&& userProfileGetMyDetailsResponseSO
											.getUserAddInfoVO().getFirstName()
											.length() > 0||
									!(userProfileGetMyDetailsResponseSO
											.getUserAddInfoVO().getLastName() == null)
											&& userProfileGetMyDetailsResponseSO
													.getUserAddInfoVO().getLastName()
													.length() > 0) {
								// Because && binds tighter than ||, this runs when either the
								// first or the last name is non-empty; for example, "Ann" and
								// "Lee" are stored as "Ann Lee".
								AppPreference.setAppPreference(objContext,
										"user_full_name",
										userProfileGetMyDetailsResponseSO
												.getUserAddInfoVO()
												.getFirstName()
												+ " "
												+ userProfileGetMyDetailsResponseSO
														.getUserAddInfoVO()
														.getLastName());
							}
							// Runs for every MD002 reply, even when both names are empty.
							UserProfileDatabaseUtility.updatePersonalDetails(
									userProfileGetMyDetailsResponseSO,
									objContext);
						} else {
							errorReportVO
									.setErrorCode(ERROR_CODE_UNABLE_TO_UPDATE);
							errorReportVO
									.setErrorDescription(hashTable
											.get("usr_prfl_global_alertMsg_unableToUpdate"));
						}
					} else {
						// Fixed strings, not looked up in hashTable.
						errorReportVO
						.setErrorCode("USER_PROFILE_SESSION_TIME_OUT");
				errorReportVO
						.setErrorDescription("USER PROFILE SESSION EXPIRED");
					}
				}
			} else {
				errorReportVO = new ErrorReportVO();
				errorReportVO.setErrorCode("100");
				errorReportVO.setErrorDescription(hashTable
						.get("base_httpRequest_errorMsg_100"));
			}
		}
		// The outcome reaches onPostExecute only through errorReportVO.
		return null;

	}

	@Override
	protected void onPostExecute(Object postFunction) {
		progressUpdate.completeProgress();
		// The success alert appears only when the base check accepts errorReportVO.
		if (super.checkServiceResponseSanity(errorReportVO)) {
			final AlertDialog.Builder alertDialog = new AlertDialog.Builder(
					objContext);
			alertDialog.setCancelable(true);
			alertDialog.setTitle(hashTable.get("global_screentitle_cheapoair"));
			alertDialog
					.setMessage(hashTable
							.get("usr_prfl_myDtls_alertMsg_updateSuccessful"));
			alertDialog.setNegativeButton(
					hashTable.get("global_alertText_Ok"),
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							popScreen(((BaseScreen) objContext));
							// objContext is cleared only after the screen is popped, when the user
							// taps OK.
							objContext = null;
						}
					});
			alertDialog.show();
		}
		// Runs as soon as the alert is shown, before OK is pressed, and clears only the response
		// SO.
		dInitMemory();
	}

	private void dInitMemory() {
		userProfileGetMyDetailsResponseSO = null;
	}
}
