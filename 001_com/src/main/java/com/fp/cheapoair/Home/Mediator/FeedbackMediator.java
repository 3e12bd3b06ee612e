package com.fp.cheapoair.Home.Mediator;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.fp.cheapoair.Base.Domain.ErrorReportVO;
import com.fp.cheapoair.Base.Mediator.AbstractMediator;
import com.fp.cheapoair.Base.Mediator.ProgressUpdate;
import com.fp.cheapoair.Base.View.BaseScreen;
import com.fp.cheapoair.Base.View.RetrieveScreenContent;
import com.fp.cheapoair.Home.Service.FeedbackService;

import java.util.Hashtable;

/**
 * This class contains protected functionality overridden differently with respect to the Asynchronous. 
 * http request It invokes service which fetch the response. This is parsed and handed over to Screen.
 */
public class FeedbackMediator extends AbstractMediator {

	/**
	 * This is the reference of parser class to parse feedback data.
	 */
	FeedbackParser feedbackParser;

	
	/**
	 * This String contains the tags used to identify the controls values.
	 */
	String[] content_identifier = {
			"base_httpRequest_errorMsg_100",
			"global_screentitle_cheapoair","global_alertText_Ok","feedbackScreenMediator_alertMsg_thankyouFeedback"};
	
	/**
	 * This VO is used to handle the service responses if service was not
	 * completed successfully.
	 */
	ErrorReportVO errorReportVO ;

	ProgressUpdate progressUpdate=null;

	/**
	 * This String is used to handle the Service Response.
	 */
	String response;

	Context objContext;

	/**
	 * This Hashtable holds the language labels.
	 */
	Hashtable<String, String> hashTable;

	/**
	 * Parameterized Constructor stores the instance of Context.
	 */
	public FeedbackMediator(Context _objContext) {
		super(_objContext);
		this.objContext = _objContext;
		// Labels are loaded once here. Every dialog string below comes from this table, keyed by
		// content_identifier.
		hashTable = RetrieveScreenContent.getContent(content_identifier, objContext);
		progressUpdate=ProgressUpdate.getInstance();
	}

	/**
	 * This method is responsible for displaying the Progress Dialog and will
	 * start it if the screen is in foreground and is the Progress bar not
	 * visible.
	 */
	protected void onPreExecute() {
		super.onPreExecute();
		if (screenWithProgress) {
			progressUpdate.startProgress(this);
		}
	}

	/**
	 * This method is responsible for invoking service asynchronously in the
	 * background.
	 */
	protected Object doInBackground(Object... params) {
		// params[0] must hold three '#'-separated parts, e.g. "a#b#c" gives {a,b,c}. split drops
		// trailing empties, so "a#b#" gives two parts and the indexing below throws
		// ArrayIndexOutOfBoundsException.
		String[] feedback = parseData(params[0].toString());
		FeedbackService feedbckservice = new FeedbackService();
		setAssociatedService(feedbckservice);
		// This runs off the UI thread. The result is kept in a field because onPostExecute reads
		// it, not the return value.
		response = feedbckservice.sendFeedback(feedback[0], feedback[1], feedback[2], objContext);

		if (response != null && response.length() > 0) {
			feedbackParser = new FeedbackParser();
			errorReportVO = parseServiceResponse(response, feedbackParser);
		} else {
			// A null or empty response becomes error code 100 with the localized message. An
			// existing errorReportVO is reused.
			if (errorReportVO == null) {
				errorReportVO = new ErrorReportVO();
			}
			errorReportVO.setErrorCode("100");
			errorReportVO.setErrorDescription(hashTable
					.get("base_httpRequest_errorMsg_100"));
		}
		// The return value is unused; all outcome state lives in fields.
		return null;
	}

	/**
	 * This method is responsible for dismissing the Progress Dialog and
	 * shows the feedback response if the service response is valid.
	 */
	protected void onPostExecute(Object postFunction) {
		super.onPostExecute(postFunction);
		// Progress is completed before the sanity check, so the dialog closes whether or not the
		// response passes.
		progressUpdate.completeProgress();
		if (super.checkServiceResponseSanity(errorReportVO)) {
			// Every branch shows the same thank-you message, so parser state only decides which
			// branch runs.
			manageFeedbackResponse(response);
		}
	}

	protected void onCancelled() {
		super.onCancelled();
		progressUpdate.cancelledProgress();	
		// After this, the fields are null and the mediator cannot show dialogs.
		dinitMemory();
	}

	/**
	 * This method split the parameter and add in the String array.
	 */
	private String[] parseData(String request) {
		String[] feedback = request.split("#");
		return feedback;
	}

	private void manageFeedbackResponse(String response){
		
		if(feedbackParser!=null && feedbackParser.sendFeedbackResultVO!=null){
			
			if(feedbackParser.sendFeedbackResultVO.ErrorNode!=null && !feedbackParser.sendFeedbackResultVO.ErrorNode.equals("")){
				showThanksMessage(objContext, hashTable.get("global_screentitle_cheapoair"), hashTable
						.get("feedbackScreenMediator_alertMsg_thankyouFeedback"), hashTable.get("global_alertText_Ok"));
				return;
			}
			showThanksMessage(objContext, hashTable.get("global_screentitle_cheapoair"), hashTable
					.get("feedbackScreenMediator_alertMsg_thankyouFeedback"), hashTable.get("global_alertText_Ok"));

		
		}else{
			showThanksMessage(objContext, hashTable.get("global_screentitle_cheapoair"), hashTable
					.get("feedbackScreenMediator_alertMsg_thankyouFeedback"), hashTable.get("global_alertText_Ok"));
		}

		
	}
	
	
	/**
	 * This method is responsible for showing the thank you message dialog
	 * and closes the screen when its button is pressed.
	 * 
	 * @param m_objContext
	 *            Parent Context.
	 * @param errorMessage
	 *            Message to be displayed.
	 * @param errorHeading
	 *            Heading or title of the dialog.
	 * @param buttonText
	 *            Text to display on the button.
	 */
	private void showThanksMessage(Context m_objContext, String errorHeading,
			String errorMessage, String buttonText) {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(m_objContext);
		alertDialog.setInverseBackgroundForced(true);
		// The dialog cannot be cancelled, so the button is the only way out, and the button pops
		// the screen.
		alertDialog.setCancelable(false);
		alertDialog.setTitle(errorHeading);
		alertDialog.setMessage(errorMessage);

		alertDialog.setNegativeButton(buttonText,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// This uses the objContext field, not m_objContext. It must be a
						// BaseScreen, or the cast throws ClassCastException.
						BaseScreen dummy = (BaseScreen) objContext;
						popScreen(dummy);
					}
				});
		alertDialog.show();
	}

	/**
	 * This method will set all pointers to null.
	 */
	public void dinitMemory() {
		super.dinitMemory();
		objContext = null;
		content_identifier = null;
		feedbackParser = null;
		errorReportVO =null;
		objContext = null;
		response =null;
		hashTable = null;
	}
	
}
