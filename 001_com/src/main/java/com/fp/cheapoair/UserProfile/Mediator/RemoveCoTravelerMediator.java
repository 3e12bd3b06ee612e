/*
 * Deletes one co-traveler through the profile service and, on success, shows a confirmation that
 * moves the user to a fresh co-traveler list. doInBackground takes a CoTravelerDetailsSO from
 * params[0], calls removeCoTraveler and parses the reply with GetCoTravelerDetailsParser. The
 * service reports success as error code CT003; any other code becomes an error on errorReportVO.
 * onPostExecute shows the dialog only when checkServiceResponseSanity accepts that report. The
 * dialog's OK handler does the navigation and the local delete, then clears the fields.
 */
package com.fp.cheapoair.UserProfile.Mediator;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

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
import com.fp.cheapoair.UserProfile.View.CoTravelerScreen;

import java.util.Hashtable;

public class RemoveCoTravelerMediator extends AbstractMediator {

	/**
	 * Its traveler and user IDs drive the service call, and its traveler ID drives the local
	 * delete on OK.
	 */
	private CoTravelerDetailsSO coTravelerDetailsSO = null; // co-traveler to remove

	/**
	 * Filled only on the CT003 success path, then handed to the new CoTravelerScreen as its data.
	 */
	private CoTravelerDetailsResponseSO coTravelerDetailsResponseSO = null; // co-travelers returned by the service

	private ErrorReportVO errorReportVO; // holds the error id and description

	private Hashtable<String, String> hashTable;

	private final String ERROR_CODE_UNABLE_TO_DELETE = "unable_to_delete_traveler";
	
	/**
	 * Public static flag set to true when OK is pressed; nothing in this class resets it.
	 */
	public static boolean drawnFromRemoveTraveler = false;

	/**
	 * String array to fetch content from db
	 */
	private String content_identifier[] = { "global_screentitle_cheapoair", "global_alertText_Ok",
			"global_buttonText_back", "global_menuLabel_done", "usr_prfl_coTravelers_screenTitle","usr_prfl_coTrvlr_alertMsg_tvlrDeletedSuccessfully",
			"usr_prfl_global_alertMsg_unableToDeleteCoTrvlr", "base_httpRequest_errorMsg_100" };

	ProgressUpdate progressUpdate = null;

	/**
	 * Constructor of RemoveCoTravelerMediator and set objContext and hashTable
	 * 
	 * @param context
	 */
	public RemoveCoTravelerMediator(Context context) {
		super(context);
		objContext = context;
		// Must come after objContext is assigned, because the lookup reads content through that
		// context.
		hashTable = RetrieveScreenContent.getContent(content_identifier, objContext);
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
		// With null params, no call is made and errorReportVO stays null on a new mediator.
		if (null != params) {

			coTravelerDetailsSO = (CoTravelerDetailsSO) params[0];

			// Call Service
			UserProfileService userProfileService = new UserProfileService();
			setAssociatedService(userProfileService);
			String response = userProfileService.removeCoTraveler(coTravelerDetailsSO.getTravelerID(), coTravelerDetailsSO.getUserID(),
					objContext);
			// The raw response goes to drawXml before any null or empty check.
			ServiceUtilityFunctions.drawXml(response, "cheapoair_res.xml");
			if (null != response && response.length() > 0) {
				GetCoTravelerDetailsParser coTravelerParser = new GetCoTravelerDetailsParser();

				errorReportVO = parseServiceResponse(response, coTravelerParser);
				if (errorReportVO.getErrorCode().equalsIgnoreCase("NO_ERROR")) {
					// The session counts as valid only when the parser produced both a co-traveler
					// response and TokenAccess "true". A reply that has no co-traveler data is
					// therefore also reported as an expired session.
					if ((null != coTravelerParser.coTravelerDetailsResponseSO && coTravelerParser.sessionTokenAccessVO != null && coTravelerParser.sessionTokenAccessVO.getTokenAccess().equalsIgnoreCase("true"))) {
						// CT003 is the success signal. Only the traveler info is copied into a new
						// response object.
						if (null != coTravelerParser.domainBase.errorReportVO.getErrorCode()
								&& coTravelerParser.domainBase.errorReportVO.getErrorCode().equalsIgnoreCase("CT003")) {
							coTravelerDetailsResponseSO = new CoTravelerDetailsResponseSO();
							coTravelerDetailsResponseSO.setCoTravelerInfoVO(coTravelerParser.coTravelerDetailsResponseSO.getCoTravelerInfoVO());
						}else if (null != coTravelerParser.domainBase.errorReportVO.getErrorCode()
								&& null != coTravelerParser.domainBase.errorReportVO.getErrorDescription() ) {
							// Any other code that comes with a description is kept, paired with
							// the unable-to-delete text.
							errorReportVO.setErrorCode(coTravelerParser.domainBase.errorReportVO.getErrorCode());
							errorReportVO.setErrorDescription(hashTable.get("usr_prfl_global_alertMsg_unableToDeleteCoTrvlr"));
						} else {
							// A missing code, or a code with no description, falls back to
							// ERROR_CODE_UNABLE_TO_DELETE.
							errorReportVO.setErrorCode(ERROR_CODE_UNABLE_TO_DELETE);
							errorReportVO.setErrorDescription(hashTable.get("usr_prfl_global_alertMsg_unableToDeleteCoTrvlr"));
						}
					}else
					{
						errorReportVO.setErrorCode("USER_PROFILE_SESSION_TIME_OUT");
						errorReportVO.setErrorDescription("USER PROFILE SESSION EXPIRED");
					}
				}
			} else {
				// no response was parsed, so there is no report to fill yet
				if (null == errorReportVO) {
					errorReportVO = new ErrorReportVO();
				}
				// An empty or null reply is reported as code 100 with the base HTTP error text.
				errorReportVO.setErrorCode("100");
				errorReportVO.setErrorDescription(hashTable.get("base_httpRequest_errorMsg_100"));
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
			AlertDialog.Builder alertDialog = new AlertDialog.Builder(objContext);
			// Because the dialog cannot be cancelled, its OK button is the only way out, and OK
			// carries out all the follow-up steps.
			alertDialog.setCancelable(false);
			alertDialog.setTitle(hashTable.get("global_screentitle_cheapoair"));
			alertDialog.setMessage(hashTable.get("usr_prfl_coTrvlr_alertMsg_tvlrDeletedSuccessfully"));
			alertDialog.setNegativeButton(hashTable.get("global_alertText_Ok"), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					drawnFromRemoveTraveler = true;
					AbstractMediator.popScreen((BaseScreen) objContext);
					// remove the deleted traveler from the local database
					UserProfileDatabaseUtility.deleteCoTraveler(coTravelerDetailsSO.getTravelerID(), objContext);
					CoTravelerScreen userProfileCoTravelerScreen = new CoTravelerScreen();
					// The new screen gets coTravelerDetailsResponseSO, which holds the traveler
					// info the service returned with CT003.
					AbstractMediator.pushScreenWithHelpMenu((BaseScreen) objContext, userProfileCoTravelerScreen,
							BaseScreen.SCREEN_WITH_HELP_MENU, hashTable.get("usr_prfl_coTravelers_screenTitle"), hashTable.get("global_menuLabel_done"),
							hashTable.get("usr_prfl_coTravelers_screenTitle"), false, hashTable.get("global_buttonText_back"), coTravelerDetailsResponseSO);
					
					coTravelerDetailsResponseSO = null;
					// After this, objContext and hashTable are null, so this mediator cannot drive
					// the UI again.
					objContext = null;
					hashTable = null;
					content_identifier = null;
					coTravelerDetailsSO = null;
					errorReportVO = null;
					
				}
			});
			alertDialog.show();
		}
		// dInitMemory does nothing. The real cleanup waits for the OK handler, because the dialog
		// still needs these fields after this method returns.
		dInitMemory();
	}

	private void dInitMemory() {
	}
}
