/*
 * Submits a password change for a signed-in user and shows the outcome. The constructor loads
 * localized strings for the keys in content_identifier into hashTable. doInBackground reads a
 * PasswordChangeSO from its first parameter, calls UserProfileService.resetPassword, parses the
 * reply with ChangePasswordParser, and folds session expiry and the CP001 and CP003 response codes
 * into errorReportVO. onPostExecute stops progress and lets checkServiceResponseSanity judge
 * errorReportVO; on success it shows a dialog whose OK button pops the current screen. Every path
 * through doInBackground assigns errorReportVO, which is the only result passed on to
 * onPostExecute.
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
import com.fp.cheapoair.UserProfile.Domain.PasswordChangeSO;
import com.fp.cheapoair.UserProfile.Service.UserProfileService;

import java.util.Hashtable;

public class ChangePasswordMediator extends AbstractMediator 
{
	/**
	 * Result of the background step. Its code stays NO_ERROR only when parsing reported no error,
	 * the session token was accepted, and the response code was neither CP001 nor CP003.
	 */
	private ErrorReportVO errorReportVO;
	/**
	 * Keys passed to RetrieveScreenContent.getContent in the constructor to build hashTable. The
	 * dialog texts and the CP001 and CP003 messages are later read from hashTable by these same
	 * keys.
	 */
	String content_identifier[] =
	{
			"global_screentitle_cheapoair", 
			"base_httpRequest_errorMsg_100",
			"global_alertText_Ok",
			"global_menuLabel_done",
			"global_buttonText_back",
			"usr_prfl_changePswd_responseCode_CP002",
			"usr_prfl_changePswd_errorCode_CP001",
			"usr_prfl_changePswd_errorCode_CP003"
			
	};
	ProgressUpdate 		progressUpdate 	= null;
	Hashtable<String, String> hashTable;

	public ChangePasswordMediator(Context context) 
	{
		super(context);
		objContext = context;
		hashTable = RetrieveScreenContent.getContent(content_identifier, objContext);
		progressUpdate 	= ProgressUpdate.getInstance();
	}
	/**
	 * Kept as a field rather than a local so dInitMemory can release it after onPostExecute has
	 * used the result.
	 */
	private ChangePasswordParser userProfileChangePasswordParser;
	protected void onPreExecute()
	{
		// Progress is shown only when screenWithProgress is set, but onPostExecute calls
		// completeProgress either way.
		if (screenWithProgress)
			progressUpdate.startProgress(this);
	}
	protected Object doInBackground(Object... params) 
	{

		// With no parameters there is nothing to send, so the same code 100 network error is
		// reported as for an empty reply.
		if (params != null) 
		{
			// Only the first parameter is read. It must be a PasswordChangeSO holding the current
			// and new password and the user's guid, id and name.
			PasswordChangeSO passwordChangeSO = (PasswordChangeSO) params[0];

			UserProfileService userProfileService = new UserProfileService();
			setAssociatedService(userProfileService);

			String response = userProfileService.resetPassword(
					passwordChangeSO.getCurrentPassword(),
					passwordChangeSO.getNewPassword(), 
					passwordChangeSO.getUserGuid(),
					passwordChangeSO.getUserId(),
					passwordChangeSO.getUserName(),
					objContext);
			// A null or zero-length reply is not parsed. It is reported as code 100 with the
			// localized request-failure message.
			if (response != null && response.length() > 0)
			{

				// The raw reply goes to ServiceUtilityFunctions.drawXml first, and the same string
				// is then parsed.
				ServiceUtilityFunctions.drawXml(response, "cheapoair_res.xml");
					userProfileChangePasswordParser = new ChangePasswordParser();
					errorReportVO = parseServiceResponse(response,userProfileChangePasswordParser);
					// Any error reported by parseServiceResponse is kept as it is. The checks
					// below only refine a NO_ERROR result.
					if (errorReportVO.getErrorCode().equalsIgnoreCase("NO_ERROR")) 
					{
						// A missing TokenAccess value, or any text other than true (ignoring
						// case), is treated as an expired session.
						if (userProfileChangePasswordParser.sessionTokenAccessVO != null && userProfileChangePasswordParser.sessionTokenAccessVO.getTokenAccess().equalsIgnoreCase("true")) 
						{
							// CP001 and CP003 become errors carrying localized text. CP002, any
							// other code or a missing response object all leave NO_ERROR, so the
							// success dialog appears.
							if(userProfileChangePasswordParser.changePasswordServiceResponseVO!=null && userProfileChangePasswordParser.changePasswordServiceResponseVO.getResponseCode() != null && userProfileChangePasswordParser.changePasswordServiceResponseVO.getResponseCode().equalsIgnoreCase("CP001")) 
							{ 
								errorReportVO.setErrorCode("CP001");
								errorReportVO.setErrorDescription(hashTable.get("usr_prfl_changePswd_errorCode_CP001"));
							}
							else if(userProfileChangePasswordParser.changePasswordServiceResponseVO!=null && userProfileChangePasswordParser.changePasswordServiceResponseVO.getResponseCode() != null && userProfileChangePasswordParser.changePasswordServiceResponseVO.getResponseCode().equalsIgnoreCase("CP003")) 
							{ 
								errorReportVO.setErrorCode("CP003");
								errorReportVO.setErrorDescription(hashTable.get("usr_prfl_changePswd_errorCode_CP003"));
							}
							else if(userProfileChangePasswordParser.changePasswordServiceResponseVO!=null && userProfileChangePasswordParser.changePasswordServiceResponseVO.getResponseCode() != null && userProfileChangePasswordParser.changePasswordServiceResponseVO.getResponseCode().equalsIgnoreCase("CP002")) 
							{ 
								// CP002 is the success code; the dialog in onPostExecute reports it
							}
						}
						else
						{
							// This session-expiry text is fixed here and not looked up in
							// hashTable.
							errorReportVO.setErrorCode("USER_PROFILE_SESSION_TIME_OUT");
							errorReportVO.setErrorDescription("USER PROFILE SESSION EXPIRED");
						}
					}
			}
			else
			{
				errorReportVO = new ErrorReportVO();
				errorReportVO.setErrorCode("100");
				errorReportVO.setErrorDescription(hashTable.get("base_httpRequest_errorMsg_100"));
			}
		}
		else
		{
			errorReportVO = new ErrorReportVO();
			errorReportVO.setErrorCode("100");
			errorReportVO.setErrorDescription(hashTable.get("base_httpRequest_errorMsg_100"));
		}
		// The outcome travels only through errorReportVO; the returned object is always null.
		return null;
	}


	protected void onPostExecute(Object postFunction) 
	{
		// Progress is completed before the sanity check, so the indicator is cleared on error
		// paths as well.
		progressUpdate.completeProgress();

		if (super.checkServiceResponseSanity(errorReportVO)) 
		{
			AlertDialog.Builder dialogBox = new AlertDialog.Builder(objContext);
			// The dialog is cancelable, so dismissing it with back skips onClick and leaves the
			// screen in place.
			dialogBox.setCancelable(true);
			dialogBox.setTitle(hashTable.get("global_screentitle_cheapoair"));
			// The success text is read under the CP002 key, which is the code the server uses for
			// success.
			dialogBox.setMessage(hashTable.get("usr_prfl_changePswd_responseCode_CP002"));
			dialogBox.setNegativeButton(hashTable.get("global_alertText_Ok"), new DialogInterface.OnClickListener() 
			{
				public void onClick(DialogInterface dialog, int which) 
				{
					// OK pops the screen that started the change and drops the context reference
					// held by this mediator.
					popScreen((BaseScreen)objContext);
					objContext = null;
				}
			});
			dialogBox.show();
		}
		// Runs whether or not the dialog was shown, releasing the parser once its result has been
		// read.
		dInitMemory();
		
	}
	private void dInitMemory()
	{
		userProfileChangePasswordParser=null;
	}
}
