/*
 * Sends edited co-traveler details to the profile service and parses the XML reply with
 * GetCoTravelerDetailsParser. The outcome depends on the token access flag and on the error code
 * in the parser's domainBase: CT002 saves the returned traveler info to the local database, while
 * CT005 and other codes report a localized error. On success a dialog confirms the update, and its
 * OK button returns the saved details to the hosting activity and pops the screen. Results pass
 * from doInBackground to onPostExecute through the errorReportVO and coTravelerDetailsResponseSO
 * fields.
 */
package com.fp.cheapoair.UserProfile.Mediator;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import androidx.fragment.app.FragmentActivity;

import com.fp.cheapoair.Base.Domain.ErrorReportVO;
import com.fp.cheapoair.Base.Mediator.AbstractMediator;
import com.fp.cheapoair.Base.Mediator.ProgressUpdate;
import com.fp.cheapoair.Base.Service.ServiceUtilityFunctions;
import com.fp.cheapoair.Base.View.BaseScreen;
import com.fp.cheapoair.Base.View.RetrieveScreenContent;
import com.fp.cheapoair.UserProfile.Domain.CoTravelerDetailsResponseSO;
import com.fp.cheapoair.UserProfile.Domain.CoTravelerDetailsSO;
import com.fp.cheapoair.UserProfile.Service.UserProfileDatabaseUtility;
import com.fp.cheapoair.UserProfile.Service.UserProfileService;

import java.util.Hashtable;

public class UpdateCoTravelerDetailsMediator extends AbstractMediator {

	private ErrorReportVO errorReportVO;
	/**
	 * Filled only on a CT002 reply and returned under "Response" in the result Intent; it is null
	 * in every other case.
	 */
	private CoTravelerDetailsResponseSO coTravelerDetailsResponseSO;
	private CoTravelerDetailsSO coTravelerDetailsSO;
	private String [] content_identifier = {
			"global_screentitle_cheapoair",
			"global_alertText_Ok",
			"usr_prfl_coTrvlr_errorCode_CT005_insertCoTrvlr",
			"usr_prfl_coTrvlr_alertMsg_travelerInfoUpdated",
			"usr_prfl_global_alertMsg_unableToUpdate",
			"global_menuLabel_done",
			"global_buttonText_back",
			"base_httpRequest_errorMsg_100",
	};
	private Hashtable<String, String>hashTable;
	ProgressUpdate progressUpdate = null;

	public UpdateCoTravelerDetailsMediator(Context context) {
		super(context);
		objContext = context;
		hashTable = RetrieveScreenContent.getContent(content_identifier, objContext);
		progressUpdate = ProgressUpdate.getInstance();
	}
	@Override
	protected void onPreExecute() {
		if(screenWithProgress)
			progressUpdate.startProgress(this);
	}

	@Override
	protected Object doInBackground(Object... params) {

		if(params != null) {
			// The first argument must be a CoTravelerDetailsSO, which is held until dInitMemory
			// runs.
			coTravelerDetailsSO = (CoTravelerDetailsSO) params[0];

			UserProfileService userProfileService = new UserProfileService();
			setAssociatedService(userProfileService);
			String response = userProfileService.updateCoTraveler(coTravelerDetailsSO.getUserGuid(),
					coTravelerDetailsSO.getUserID(), coTravelerDetailsSO.getFirstName(), 
					coTravelerDetailsSO.getMiddleInitial(), coTravelerDetailsSO.getLastName(),
					coTravelerDetailsSO.getGender(), coTravelerDetailsSO.getBirthDate(),
					coTravelerDetailsSO.getMealPreference(), coTravelerDetailsSO.getSeatPreference(),
					coTravelerDetailsSO.getTitle(), coTravelerDetailsSO.getAirSpecialServiceRequest(),
					coTravelerDetailsSO.getTsaNumber(), coTravelerDetailsSO.getTravelerID(), 
					coTravelerDetailsSO.getTravelerMembershipVOArray(), objContext);

			ServiceUtilityFunctions.drawXml(response, "cheapoair_res.xml");

			// A null or empty reply skips parsing and falls to the else branch with error code
			// 100.
			if(response != null && response.length() > 0 ) {
				GetCoTravelerDetailsParser userProfileCoTravelerParser = new GetCoTravelerDetailsParser();
				errorReportVO = parseServiceResponse(response, userProfileCoTravelerParser);				

				if(errorReportVO.getErrorCode().equalsIgnoreCase("NO_ERROR")) {
					// Token access must exist and read "true" in any case; otherwise the session
					// is reported as expired with a fixed English description.
					if(userProfileCoTravelerParser.sessionTokenAccessVO != null && userProfileCoTravelerParser.sessionTokenAccessVO.getTokenAccess().equalsIgnoreCase("true")) {							
						// When no co-traveler details were parsed, errorReportVO stays NO_ERROR
						// and the success dialog still shows, with a null "Response" extra.
						if(userProfileCoTravelerParser.coTravelerDetailsResponseSO != null) {
							// Execution completed but some other condition was not met to successfully bring back the required list
							if(userProfileCoTravelerParser.domainBase!= null && userProfileCoTravelerParser.domainBase.errorReportVO.getErrorCode()!=null 
									&& userProfileCoTravelerParser.domainBase.errorReportVO.getErrorCode().equalsIgnoreCase("CT005")) {
								// Keeps the server's CT005 code but shows the localized message
								// for a failed insert.
								errorReportVO.setErrorCode(userProfileCoTravelerParser.domainBase.errorReportVO.getErrorCode());
								errorReportVO.setErrorDescription(hashTable.get("usr_prfl_coTrvlr_errorCode_CT005_insertCoTrvlr"));
							} else {
								if(userProfileCoTravelerParser.domainBase != null && userProfileCoTravelerParser.domainBase.errorReportVO.getErrorCode() != null
										&& userProfileCoTravelerParser.domainBase.errorReportVO.getErrorCode().equalsIgnoreCase("CT002")) {
									// Treats CT002 as success and copies only the CoTravelerInfoVO
									// into a new response object before updating the local
									// database.
									coTravelerDetailsResponseSO = new CoTravelerDetailsResponseSO();
									coTravelerDetailsResponseSO.setCoTravelerInfoVO(userProfileCoTravelerParser.coTravelerDetailsResponseSO.getCoTravelerInfoVO());
									UserProfileDatabaseUtility.updateCoTravelerDetails(coTravelerDetailsResponseSO, objContext);
								} else {
									// Any other case reports domainBase's code; for example, a
									// null domainBase gives "unable_to_update".
									errorReportVO.setErrorCode(userProfileCoTravelerParser.domainBase != null
											? userProfileCoTravelerParser.domainBase.errorReportVO.getErrorCode() : "unable_to_update");
									errorReportVO.setErrorDescription(hashTable.get("usr_prfl_global_alertMsg_unableToUpdate"));
								}
							}
						}
					} else {
						errorReportVO.setErrorCode("USER_PROFILE_SESSION_TIME_OUT");
						errorReportVO.setErrorDescription("USER PROFILE SESSION EXPIRED");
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
		progressUpdate.completeProgress();
		// The dialog is shown only when the inherited sanity check accepts errorReportVO.
		if(super.checkServiceResponseSanity(errorReportVO)) {
			AlertDialog.Builder alertDialog = new AlertDialog.Builder(objContext);
			// Because the dialog cannot be cancelled, OK is the only way to close it, so the
			// result is always set.
			alertDialog.setCancelable(false);
			alertDialog.setTitle(hashTable.get("global_screentitle_cheapoair"));
			alertDialog.setMessage(hashTable.get("usr_prfl_coTrvlr_alertMsg_travelerInfoUpdated"));
			alertDialog.setNegativeButton(hashTable.get("global_alertText_Ok"),
					new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					Intent i = new Intent();
					// finishActivity ends a child activity that this activity started with the update
					// request code.
					i.putExtra("Response", coTravelerDetailsResponseSO);
					((FragmentActivity)objContext).setResult(Activity.RESULT_OK, i);
					((FragmentActivity)objContext).finishActivity(BaseScreen.REQUEST_CODE_USER_PROFILE_UPDATE_COTRAVELERS_SCREEN);
					// objContext and the response are cleared only after the screen is popped,
					// because this handler is their last user.
					AbstractMediator.popScreen((BaseScreen) objContext);
					objContext = null;
					coTravelerDetailsResponseSO = null;
				}
			});
			alertDialog.show();	
		}
		// Runs right after show() and before OK is pressed; it clears only the request object, so
		// hashTable, objContext and the response stay available to the click handler.
		dInitMemory();
	}

	private void dInitMemory() {
		coTravelerDetailsSO = null;
	}
}
