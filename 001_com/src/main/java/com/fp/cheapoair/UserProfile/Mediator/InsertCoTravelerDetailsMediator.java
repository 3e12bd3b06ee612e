/*
 * Runs the add co-traveler request as a background task. onPreExecute may start the shared
 * progress indicator, and doInBackground sends the CoTravelerDetailsSO passed as the first
 * argument to UserProfileService, parses the reply and records the outcome in errorReportVO and
 * coTravelerDetailsResponseSO. onPostExecute stops the progress and, if the base sanity check
 * accepts errorReportVO, shows a confirmation alert whose OK button returns the saved co-traveler
 * to the caller and pops this screen. Because doInBackground returns null, results pass between
 * the steps through fields.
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
import com.fp.cheapoair.UserProfile.View.CoTravelerScreen;

import java.util.Hashtable;

/**
 * This class initiates the add co-traveler call through UserProfileService,
 * parses the service response, stores the returned co-traveler details
 * and shows the result or the detected error in an alert to the user.
 *
 */
public class InsertCoTravelerDetailsMediator extends AbstractMediator {

	/**
	 * The error code set when the service returns a null or empty reply.
	 */
	private final String ERROR_CODE_INSERT_COTRAVELER = "error_connecting_with_server";
	private CoTravelerDetailsSO coTravelerDetailsSO;
	private CoTravelerDetailsResponseSO coTravelerDetailsResponseSO;
	private ErrorReportVO errorReportVO;
	 ProgressUpdate progressUpdate = null;
	/**
	 * Content keys resolved into hashTable in the constructor; texts are later looked up by these
	 * same keys.
	 */
	private String[] content_identifier = {
			"usr_prfl_global_alertMsg_unableToConnectToServer",
			"global_screentitle_cheapoair","global_alertText_Ok","usr_prfl_coTrvlr_errorCode_CT005_insertCoTrvlr",
			"usr_prfl_global_alertMsg_unableToInsertInfo","usr_prfl_coTrvlr_alertMsg_travelerAdded",
			"global_menuLabel_done","global_buttonText_back"
		};
	private Hashtable<String, String> hashTable;
	
	public InsertCoTravelerDetailsMediator(Context objContext) {
		super(objContext);
		this.objContext = objContext;
		// Texts are fetched once here, so doInBackground and onPostExecute only read from
		// hashTable.
		hashTable = RetrieveScreenContent.getContent(content_identifier,
				this.objContext);
		progressUpdate = ProgressUpdate.getInstance();
	}
	
	@Override
	protected void onPreExecute() {
		// screenWithProgress is an inherited flag; when it is false no progress is started, though
		// onPostExecute still calls completeProgress.
		if(screenWithProgress)
			progressUpdate.startProgress(this);
	}

	@Override
	protected Object doInBackground(Object... postFunction) {
		
		if (postFunction != null){
			// Only the first argument is used, and it must be a CoTravelerDetailsSO or the cast
			// throws.
			coTravelerDetailsSO = (CoTravelerDetailsSO) postFunction[0];
			
			UserProfileService userProfileService = new UserProfileService();
			setAssociatedService(userProfileService);
			
			String response = userProfileService.addCoTraveler(coTravelerDetailsSO.getUserGuid(), coTravelerDetailsSO.getUserID(), coTravelerDetailsSO.getFirstName(),
					coTravelerDetailsSO.getMiddleInitial(), coTravelerDetailsSO.getLastName(), coTravelerDetailsSO.getGender(), coTravelerDetailsSO.getBirthDate(),
					coTravelerDetailsSO.getMealPreference(), coTravelerDetailsSO.getSeatPreference(), coTravelerDetailsSO.getTitle(), coTravelerDetailsSO.getAirSpecialServiceRequest(), 
					coTravelerDetailsSO.getTsaNumber(), coTravelerDetailsSO.getTravelerMembershipVOArray(), objContext);
			
			// Writes the raw reply to cheapoair_res.xml before the reply is checked, so even an
			// empty reply reaches drawXml.
			ServiceUtilityFunctions.drawXml(response, "cheapoair_res.xml");

			if (response != null && response.length()>0 ) {
				GetCoTravelerDetailsParser parser = new GetCoTravelerDetailsParser();
				// parseServiceResponse gives the overall outcome: only NO_ERROR goes on to read
				// the parsed body, and any other code is left as the result.
				errorReportVO = parseServiceResponse(response, parser);

				if (errorReportVO.getErrorCode().equalsIgnoreCase("NO_ERROR")) {

					// Goes on only when a co-traveler response was parsed and the session token
					// text is true, in any case; otherwise the outcome becomes a session timeout.
					if(parser.coTravelerDetailsResponseSO != null && parser.sessionTokenAccessVO != null && parser.sessionTokenAccessVO.getTokenAccess().equalsIgnoreCase("true")){
						if (parser.domainBase != null
								&& parser.domainBase.errorReportVO.getErrorCode() != null
								&& parser.domainBase.errorReportVO.getErrorCode()
										.equalsIgnoreCase("CT005")) {

							// CT005 keeps its code but replaces the message with the localized
							// CT005 text.
							errorReportVO.setErrorCode(parser.domainBase.errorReportVO
									.getErrorCode());
							errorReportVO.setErrorDescription(hashTable.get("usr_prfl_coTrvlr_errorCode_CT005_insertCoTrvlr"));
						}

						// service sent the response, check the error code
						else if (parser.domainBase != null
								&& parser.domainBase.errorReportVO.getErrorCode() != null
								&& parser.domainBase.errorReportVO.getErrorCode()
										.equalsIgnoreCase("CT001")) {
							// CT001 is the only branch that stores a result: the parsed
							// co-traveler is copied into a new response object and written to the
							// local database, and errorReportVO keeps NO_ERROR.
							coTravelerDetailsResponseSO = new CoTravelerDetailsResponseSO();
							coTravelerDetailsResponseSO.setCoTravelerInfoVO(parser.coTravelerDetailsResponseSO.getCoTravelerInfoVO());
							
							UserProfileDatabaseUtility.updateCoTravelerDetails( coTravelerDetailsResponseSO, objContext);
						}

						// Service sent some other errorCode and associated
						// error message.
						// Display error message to user.
						else if (parser.domainBase != null
								&& parser.domainBase.errorReportVO.getErrorCode() != null
								&& parser.domainBase.errorReportVO
										.getErrorDescription() != null) {
							// Any other code that has a description is reported with a generic
							// unable-to-insert text. A code without a description matches no
							// branch, leaving NO_ERROR and no stored result.
							errorReportVO.setErrorCode(parser.domainBase.errorReportVO
									.getErrorCode());
							errorReportVO.setErrorDescription(hashTable.get("usr_prfl_global_alertMsg_unableToInsertInfo"));
						}

					} else {
						errorReportVO.setErrorCode("USER_PROFILE_SESSION_TIME_OUT");
						errorReportVO.setErrorDescription("USER PROFILE SESSION EXPIRED");
					}
				}
			} 
			// No response from the server
			else {
				// On a first run errorReportVO is null here because parsing was skipped; a reused
				// instance keeps its earlier object, whose fields are overwritten.
				if (errorReportVO == null)
					errorReportVO = new ErrorReportVO();
				errorReportVO.setErrorCode(ERROR_CODE_INSERT_COTRAVELER);
				errorReportVO.setErrorDescription(hashTable.get("usr_prfl_global_alertMsg_unableToConnectToServer"));
			}
		}
		return null;
	}

	@Override
	protected void onPostExecute(Object postFunction) {
		// Progress is completed before the sanity check, so the indicator closes whatever the
		// outcome.
		progressUpdate.completeProgress();
		// The alert appears only if the base check accepts errorReportVO; otherwise nothing is
		// shown here.
		if(super.checkServiceResponseSanity(errorReportVO)) {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(objContext); 
		// Not cancelable, so the alert closes only through the OK button.
		alertDialog.setCancelable(false);
		alertDialog.setTitle(hashTable.get("global_screentitle_cheapoair"));

		// Setting Dialog Message 
		alertDialog.setMessage(hashTable.get("usr_prfl_coTrvlr_alertMsg_travelerAdded")); 

		// Setting "OK" Button 
		alertDialog.setNegativeButton(hashTable.get("global_alertText_Ok"), 
				new DialogInterface.OnClickListener() { 
			// objContext must be both a FragmentActivity and a BaseScreen. finishActivity
			// closes an activity this one started with the add request code. objContext is set to null
			// last because every earlier step uses it.
			public void onClick(DialogInterface dialog, int which) {
				Intent intent = new Intent();	
				// Holds the saved co-traveler only if the CT001 branch ran; otherwise null is put
				// under Response.
				intent.putExtra("Response",coTravelerDetailsResponseSO);
				((FragmentActivity) objContext).setResult(Activity.RESULT_OK, intent);
				((FragmentActivity) objContext).finishActivity(BaseScreen.REQUEST_CODE_USER_PROFILE_ADD_COTRAVELERS_SCREEN);
				// Resets the shared flag on CoTravelerScreen before leaving.
				CoTravelerScreen.newTraveler=false;
				AbstractMediator.popScreen((BaseScreen)objContext);
				objContext = null;
				coTravelerDetailsResponseSO = null;
			} 

		}); 
		alertDialog.show();
		}
		// Runs whether or not the alert appears; the response object is kept for the OK handler,
		// which clears it itself.
		dInitMemory();
	}
	
	private void dInitMemory() {
		coTravelerDetailsSO = null;
	}

}
