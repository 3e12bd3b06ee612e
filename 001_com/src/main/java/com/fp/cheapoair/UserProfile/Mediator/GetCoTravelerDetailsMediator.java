/*
 * Fetches a user's co-travelers, stores them locally and opens the co-traveler screen.
 * doInBackground sends the user guid and id from a PasswordChangeSO to
 * UserProfileService.getCoTravelerDetails and parses the reply with GetCoTravelerDetailsParser.
 * After a session-token check, it copies the parsed list into a new CoTravelerDetailsResponseSO
 * and saves it through UserProfileDatabaseUtility. onPostExecute clears progress and, when
 * checkServiceResponseSanity accepts errorReportVO, pushes a CoTravelerScreen carrying that
 * object. errorReportVO and coTravelerDetailsResponseSO carry the result from the background step
 * to onPostExecute, while onCancelled cancels progress and pushes no screen.
 */
package com.fp.cheapoair.UserProfile.Mediator;

import android.content.Context;

import com.fp.cheapoair.Base.Domain.ErrorReportVO;
import com.fp.cheapoair.Base.Mediator.AbstractMediator;
import com.fp.cheapoair.Base.Mediator.ProgressUpdate;
import com.fp.cheapoair.Base.Service.ServiceUtilityFunctions;
import com.fp.cheapoair.Base.View.BaseScreen;
import com.fp.cheapoair.Base.View.RetrieveScreenContent;
import com.fp.cheapoair.UserProfile.Domain.CoTravelerDetailsResponseSO;
import com.fp.cheapoair.UserProfile.Domain.PasswordChangeSO;
import com.fp.cheapoair.UserProfile.Service.UserProfileDatabaseUtility;
import com.fp.cheapoair.UserProfile.Service.UserProfileService;
import com.fp.cheapoair.UserProfile.View.CoTravelerScreen;

import java.util.Hashtable;

public class GetCoTravelerDetailsMediator extends AbstractMediator 
{
	private ErrorReportVO errorReportVO;
	/**
	 * Set only when the parser produced co-traveler data. Otherwise it stays null and the screen
	 * is pushed with null.
	 */
	private CoTravelerDetailsResponseSO coTravelerDetailsResponseSO;
	/**
	 * Keys for the screen title, button labels and request-failure message, loaded once into
	 * hashTable by the constructor.
	 */
	private String[] content_identifier = {"global_menuLabel_done",	"global_buttonText_back","usr_prfl_coTravelers_screenTitle",
			"base_httpRequest_errorMsg_100"};
	ProgressUpdate progressUpdate 							= 	null;
	private Hashtable<String, String> hashTable;

	public GetCoTravelerDetailsMediator(Context context) 
	{
		super(context);				
		objContext = context;
		hashTable = RetrieveScreenContent.getContent(content_identifier, objContext);
		progressUpdate 											= 	ProgressUpdate.getInstance();
	}
	protected void onPreExecute() 
	{
		// The base class's onPreExecute runs before progress is started.
		super.onPreExecute();				
		if (screenWithProgress)
			progressUpdate.startProgress(this);
	}
	protected Object doInBackground(Object... params) 
	{
		if(params != null)
		{
			// Only the first parameter is read, and only its user guid and id are sent.
			PasswordChangeSO passwordChangeSO = (PasswordChangeSO) params[0];
			UserProfileService userProfileService = new UserProfileService();
			setAssociatedService(userProfileService);
			String response = userProfileService.getCoTravelerDetails(passwordChangeSO.getUserGuid(),
					passwordChangeSO.getUserId(),	objContext);
			ServiceUtilityFunctions.drawXml(response,"cheapoair_res.xml");
			// Only a null reply counts as a failed request here; an empty string is still passed
			// to the parser.
			if(response != null)
			{
				GetCoTravelerDetailsParser getCoTravelerDetailsParser = new GetCoTravelerDetailsParser();
				errorReportVO = parseServiceResponse(response, getCoTravelerDetailsParser);
				// Errors from parseServiceResponse are kept as they are. Only a NO_ERROR result
				// goes on to the token check.
				if (errorReportVO.getErrorCode().equalsIgnoreCase("NO_ERROR")) 
				{
					// A missing token, or any value other than true (ignoring case), is reported
					// as an expired session.
					if (getCoTravelerDetailsParser.sessionTokenAccessVO != null && getCoTravelerDetailsParser.sessionTokenAccessVO.getTokenAccess().equalsIgnoreCase("true")) 
					{
						if (getCoTravelerDetailsParser.coTravelerDetailsResponseSO != null)
						{
							// A new response object is built holding just the parsed co-traveler
							// list. That same object is saved locally and later handed to the next
							// screen.
							coTravelerDetailsResponseSO = new CoTravelerDetailsResponseSO();
							coTravelerDetailsResponseSO.setCoTravelerInfoVO(getCoTravelerDetailsParser.coTravelerDetailsResponseSO.getCoTravelerInfoVO());
							UserProfileDatabaseUtility.updateCoTravelerDetails(coTravelerDetailsResponseSO, objContext);
						}
					}
					else
					{
						// Fixed session-expiry text, not taken from hashTable.
						errorReportVO.setErrorCode("USER_PROFILE_SESSION_TIME_OUT");
						errorReportVO.setErrorDescription("USER PROFILE SESSION EXPIRED");
					}
				}
			}
			else
			{
				// A null reply is reported as code 100 with the localized request-failure message.
				errorReportVO = new ErrorReportVO();
				errorReportVO.setErrorCode("100");
				errorReportVO.setErrorDescription(hashTable.get("base_httpRequest_errorMsg_100"));
			}
		}
		return null;
	}
	protected void onPostExecute(Object postFunction) 
	{
		// The base class's onPostExecute runs before progress is completed and the result is
		// checked.
		super.onPostExecute(postFunction);
		progressUpdate.completeProgress();
		if (super.checkServiceResponseSanity(errorReportVO)) 
		{
			CoTravelerScreen userProfileCoTravelerScreen = new CoTravelerScreen();
			// The new screen receives coTravelerDetailsResponseSO along with the localized title
			// and button labels from hashTable.
			pushScreenWithHelpMenu((BaseScreen)objContext, userProfileCoTravelerScreen,BaseScreen.SCREEN_WITH_HELP_MENU,hashTable.get("usr_prfl_coTravelers_screenTitle"), hashTable.get("global_menuLabel_done"), hashTable.get("usr_prfl_coTravelers_screenTitle"), false,hashTable.get("global_buttonText_back"), coTravelerDetailsResponseSO);
			// The context reference is dropped once navigation has been started from it.
			objContext = null;
		}
		dInitMemory();
	}
	/**
	 * On cancellation, progress is cancelled rather than completed and no screen is pushed.
	 */
	protected void onCancelled() 
	{
		super.onCancelled();
		progressUpdate.cancelledProgress();
		dinitMemory();
	}
	private void dInitMemory(){}
}
