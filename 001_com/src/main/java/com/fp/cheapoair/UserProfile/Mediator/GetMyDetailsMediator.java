/*
 * Fetches a signed-in user's profile details from the user profile service, passes them to
 * UserProfileDatabaseUtility.updatePersonalDetails and opens the details screen. The constructor
 * loads localized strings; onPreExecute starts the shared progress indicator; doInBackground calls
 * the service, parses the XML and, on a live session, builds a response object and updates the
 * stored personal details. onPostExecute stops progress and, if the error report passes the base
 * class check, pushes the details screen with that object. The steps share results through the
 * errorReportVO and userProfileGetMyDetailsResponseSO fields.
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
import com.fp.cheapoair.UserProfile.Domain.UserProfileGetMyDetailsResponseSO;
import com.fp.cheapoair.UserProfile.Service.UserProfileDatabaseUtility;
import com.fp.cheapoair.UserProfile.Service.UserProfileService;
import com.fp.cheapoair.UserProfile.View.MyDetailsScreen;

import java.util.Hashtable;

/**
 * This class implements functionality to serve UserProfile Getdetails.
 * 
 * 
 */
public class GetMyDetailsMediator extends AbstractMediator {

	private UserProfileGetMyDetailsResponseSO userProfileGetMyDetailsResponseSO;

	private ErrorReportVO errorReportVO;

	private Hashtable<String, String> hashTable;

	private String[] content_identifier = { "usr_prfl_myDetails_screenTitle",
			"global_text_update", "global_buttonText_back",
			"base_httpRequest_errorMsg_100" };

	ProgressUpdate progressUpdate = null;

	/**
	 * This is a constructor that will initialize the necessary components.
	 * 
	 * @param context
	 */
	public GetMyDetailsMediator(Context context) {
		super(context);
		// objContext is the inherited field, as this class declares none; it must be a BaseScreen
		// for the cast in onPostExecute.
		objContext = context;
		hashTable = RetrieveScreenContent.getContent(content_identifier,
				objContext);
		progressUpdate = ProgressUpdate.getInstance();
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (screenWithProgress) {
			progressUpdate.startProgress(this);
		}
	}

	@Override
	protected Object doInBackground(final Object... params) {
		// Null params set no error code here, so errorReportVO keeps its previous value, null on a
		// new instance.
		if (params != null) {
			PasswordChangeSO passwordChangeSO = (PasswordChangeSO) params[0];
			UserProfileService userProfileService = new UserProfileService();
			setAssociatedService(userProfileService);
			String xmlResponse = userProfileService.getMyDetailsInformation(
					passwordChangeSO.getUserGuid(),
					passwordChangeSO.getUserId(), objContext);
			ServiceUtilityFunctions.drawXml(xmlResponse, "cheapoair_res.xml");
			if (xmlResponse != null && xmlResponse.length() > 0) {
				GetMyDetailsParser userProfileGetMyDetailsParser = new GetMyDetailsParser();
				errorReportVO = parseServiceResponse(xmlResponse,
						userProfileGetMyDetailsParser);
				if(errorReportVO.getErrorCode().equalsIgnoreCase("NO_ERROR")){	
					// A response without a TokenAccess element counts as an expired session.
					if (userProfileGetMyDetailsParser.sessionTokenAccessVO != null && userProfileGetMyDetailsParser.sessionTokenAccessVO.getTokenAccess().equalsIgnoreCase("true")) {
						userProfileGetMyDetailsResponseSO = new UserProfileGetMyDetailsResponseSO();
						// With no parsed details object, the new empty response object is still
						// what the screen receives, and the stored details are not updated.
						if(userProfileGetMyDetailsParser.userProfileGetMyDetailsResponseSO!=null){
						// Only address info, preferences and memberships are copied from the
						// parsed object into the new one.
						userProfileGetMyDetailsResponseSO
								.setUserAddInfoVO(userProfileGetMyDetailsParser.userProfileGetMyDetailsResponseSO.getUserAddInfoVO());
						userProfileGetMyDetailsResponseSO
								.setPreference(userProfileGetMyDetailsParser.userProfileGetMyDetailsResponseSO.getPreference());
						userProfileGetMyDetailsResponseSO
								.setUserProfileMembershipVOArray(userProfileGetMyDetailsParser.userProfileGetMyDetailsResponseSO.getUserProfileMembershipVOArray());

						// The stored details change in the background step, before the screen is
						// shown, and only on the NO_ERROR live-session path.
						UserProfileDatabaseUtility
								.updatePersonalDetails(
										userProfileGetMyDetailsResponseSO,
										objContext);}
					} else {
						errorReportVO.setErrorCode("USER_PROFILE_SESSION_TIME_OUT");
						errorReportVO
								.setErrorDescription("USER PROFILE SESSION EXPIRED");
					}

				}
			} else {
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

	@Override
	protected void onPostExecute(final Object postFunction) {
		super.onPostExecute(postFunction);
		progressUpdate.completeProgress();
		if (super.checkServiceResponseSanity(errorReportVO)) {
						
						MyDetailsScreen userProfileMyDetailsScreen = new MyDetailsScreen();
						AbstractMediator.pushScreenWithHelpMenu(
								(BaseScreen) objContext,
								userProfileMyDetailsScreen,
								BaseScreen.SCREEN_WITH_HELP_MENU,
								hashTable.get("usr_prfl_myDetails_screenTitle"),
								hashTable.get("global_text_update"),
								hashTable.get("usr_prfl_myDetails_screenTitle"),
								false, hashTable.get("global_buttonText_back"),
								userProfileGetMyDetailsResponseSO);
						// Dropped after being handed to the screen, so a second onPostExecute
						// would push null.
						userProfileGetMyDetailsResponseSO = null;

		}
		// Runs whether or not the check passed, but dInitMemory has an empty body, so nothing is
		// cleared here.
		dInitMemory();
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
		progressUpdate.cancelledProgress();
		// This is the inherited dinitMemory, since this class declares none of its own; the
		// private dInitMemory differs in case and is not called.
		dinitMemory();
	}

	private void dInitMemory() {

	}
}
