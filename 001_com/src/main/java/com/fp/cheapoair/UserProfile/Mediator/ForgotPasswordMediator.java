/*
 * Asks the server to send password-recovery email for an address and reports the result.
 * doInBackground takes the email from a PasswordChangeSO, calls UserProfileService.ForgotPassword
 * and parses the reply with ForgotPasswordParser. It then maps the parser's response value onto
 * errorReportVO and logs an analytics event on success. onPostExecute clears progress and, when
 * checkServiceResponseSanity accepts errorReportVO, shows a confirmation dialog whose OK button
 * pops the current screen. No session-token check is made in this flow.
 */
package com.fp.cheapoair.UserProfile.Mediator;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.fp.cheapoair.Base.Domain.ErrorReportVO;
import com.fp.cheapoair.Base.Mediator.AbstractMediator;
import com.fp.cheapoair.Base.Mediator.ProgressUpdate;
import com.fp.cheapoair.Base.Service.AnalyticsTrackingUtility;
import com.fp.cheapoair.Base.Service.ServiceUtilityFunctions;
import com.fp.cheapoair.Base.View.BaseScreen;
import com.fp.cheapoair.Base.View.RetrieveScreenContent;
import com.fp.cheapoair.UserProfile.Domain.PasswordChangeSO;
import com.fp.cheapoair.UserProfile.Service.UserProfileService;

import java.util.Hashtable;

public class ForgotPasswordMediator extends AbstractMediator {

	/**
	 * Result of the background step, assigned on every path and read by onPostExecute.
	 */
	private ErrorReportVO errorReportVO;
	/**
	 * Only three keys are loaded. The error texts for the Error and unknown-user replies and the
	 * confirmation message are fixed English strings rather than hashTable lookups.
	 */
	String content_identifier[] =
		{
			"global_screentitle_cheapoair", 
			"base_httpRequest_errorMsg_100",
			"global_alertText_Ok"
		};
	ProgressUpdate 		progressUpdate 	= null;
	Hashtable<String, String> hashTable;

	public ForgotPasswordMediator(Context context) {
		super(context);
		objContext = context;
		hashTable = RetrieveScreenContent.getContent(content_identifier, objContext);
		progressUpdate 	= ProgressUpdate.getInstance();
	}
	/**
	 * Kept as a field so dInitMemory can release it after onPostExecute.
	 */
	private ForgotPasswordParser userProfileForgotPasswordParser;
	protected void onPreExecute()
	{
		// Progress is shown only when screenWithProgress is set; onPostExecute completes it either
		// way.
		if (screenWithProgress)
			progressUpdate.startProgress(this);
	}
	protected Object doInBackground(Object... params) 
	{

		// A null parameter array is reported as the code 100 request failure, the same as an empty
		// reply.
		if (params != null) 
		{
			// Only the email address is taken from the PasswordChangeSO in the first parameter.
			PasswordChangeSO passwordChangeSO = (PasswordChangeSO) params[0];

			UserProfileService userProfileService = new UserProfileService();
			setAssociatedService(userProfileService);

			String response = userProfileService.ForgotPassword(passwordChangeSO.getEmailId(),
			objContext);
			// A null or zero-length reply is reported as code 100 without parsing.
			if (response != null && response.length() > 0)
			{

				ServiceUtilityFunctions.drawXml(response, "cheapoair_res.xml");
					userProfileForgotPasswordParser = new ForgotPasswordParser();
					errorReportVO = parseServiceResponse(response,userProfileForgotPasswordParser);
					// Errors found by parseServiceResponse pass through unchanged. Only a NO_ERROR
					// result is examined further.
					if (errorReportVO.getErrorCode().equalsIgnoreCase("NO_ERROR")) 
					{
						// Response values are compared ignoring case. Success keeps NO_ERROR and
						// logs an analytics event with value 0. Error and the unknown-user text
						// both give code Error with different messages.
						if (userProfileForgotPasswordParser.forgotPasswordServiceResponseVO!=null && userProfileForgotPasswordParser.forgotPasswordServiceResponseVO.getResponseValue() != null && userProfileForgotPasswordParser.forgotPasswordServiceResponseVO.getResponseValue().equalsIgnoreCase("Success")) 
						{ 
							AnalyticsTrackingUtility.generateGAEvent("Recover Password Successfully", "Recover Password Successfully", 0L);
						}
						else if(userProfileForgotPasswordParser.forgotPasswordServiceResponseVO!=null && userProfileForgotPasswordParser.forgotPasswordServiceResponseVO.getResponseValue() != null && userProfileForgotPasswordParser.forgotPasswordServiceResponseVO.getResponseValue().equalsIgnoreCase("Error")) 
						{ 
							errorReportVO.setErrorCode("Error");
							errorReportVO.setErrorDescription("At this time, we are unable to recover your password. Please try again later.");
						}
						else if(userProfileForgotPasswordParser.forgotPasswordServiceResponseVO!=null && userProfileForgotPasswordParser.forgotPasswordServiceResponseVO.getResponseValue() != null && userProfileForgotPasswordParser.forgotPasswordServiceResponseVO.getResponseValue().equalsIgnoreCase("User Does Not Exits")) 
						{ 
							errorReportVO.setErrorCode("Error");
							errorReportVO.setErrorDescription("This email is not linked to a CheapOair account.");
						}
						else
						{
							// Reached when the response object or its value is missing, or when
							// the value matches none of the three texts. Such replies are shown as
							// the generic code 100 failure.
							errorReportVO.setErrorCode("100");
							errorReportVO.setErrorDescription(hashTable.get("base_httpRequest_errorMsg_100"));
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
		// The result travels only through errorReportVO; null is always returned.
		return null;
	}


	protected void onPostExecute(Object postFunction) 
	{
		// Progress is cleared before the sanity check, so it also ends on error paths.
		progressUpdate.completeProgress();

		if (super.checkServiceResponseSanity(errorReportVO)) 
		{
			AlertDialog.Builder dialogBox = new AlertDialog.Builder(objContext);
			// The dialog is cancelable, so dismissing it with back does not run onClick and the
			// screen is not popped.
			dialogBox.setCancelable(true);
			dialogBox.setTitle(hashTable.get("global_screentitle_cheapoair"));
			dialogBox.setMessage("We've emailed you so you can recover your password.");
			dialogBox.setNegativeButton(hashTable.get("global_alertText_Ok"), new DialogInterface.OnClickListener() 
			{
				public void onClick(DialogInterface dialog, int which) 
				{
					// OK pops the screen that made the request and drops this mediator's context
					// reference.
					popScreen((BaseScreen)objContext);
					objContext = null;
				}
			});
			dialogBox.show();
		}
		// Runs on every outcome, releasing the parser after its result has been used.
		dInitMemory();
		
	}
	private void dInitMemory()
	{
		userProfileForgotPasswordParser=null;
	}
}
