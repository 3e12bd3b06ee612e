/*
 * Submits a contest winner's mailing address to the mobile service and reports the outcome in a
 * dialog. The constructor loads display strings for the keys in content_identifier. doInBackground
 * checks the network, sends the fields of the SaveContestWinnerAddressSO given as its first
 * parameter through HomeScreenService, and reduces the reply to the errorReportVO field.
 * onPostExecute reads that field, so it must run after doInBackground; it shows either the
 * inherited error popup or a dialog whose button closes the claim screen.
 */
package com.fp.cheapoair.Home.Mediator;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import androidx.fragment.app.FragmentActivity;

import com.fp.cheapoair.Base.Domain.ErrorReportVO;
import com.fp.cheapoair.Base.Mediator.AbstractMediator;
import com.fp.cheapoair.Base.Mediator.ProgressUpdate;
import com.fp.cheapoair.Base.Service.AnalyticsTrackingUtility;
import com.fp.cheapoair.Base.Service.DeviceInfoManager.DeviceInfoManager;
import com.fp.cheapoair.Base.View.BaseScreen;
import com.fp.cheapoair.Base.View.RetrieveScreenContent;
import com.fp.cheapoair.Home.Domain.Home.SaveContestWinnerAddressSO;
import com.fp.cheapoair.Home.Service.HomeScreenService;
import com.fp.cheapoair.Home.View.HomeScreen;

import java.util.Hashtable;

public class SaveContestWinnerAddressMediator extends AbstractMediator{

	/**
	 * Keys resolved once into hashTable: codes 100 and 101 supply error texts, the other two the
	 * dialog title and button label.
	 */
	String[] content_identifier =  {
			"base_httpRequest_errorMsg_100",
			"base_httpRequest_errorMsg_101",
			"global_screentitle_cheapoair",
			"global_alertText_Ok"
			};
	
	String response ;
	/**
	 * Outcome handed from doInBackground to onPostExecute; it stays NO_ERROR only when the reply
	 * parsed cleanly and reported the address as saved.
	 */
	ErrorReportVO errorReportVO ;
	SaveContestWinnerAddressParser saveContestWinnerAddressParser;
	Context objContext ;
	Hashtable<String,String> hashTable;
	ProgressUpdate progressUpdate = null ;


	public SaveContestWinnerAddressMediator(Context context) {
		super(context);
		objContext = context ;
		hashTable = RetrieveScreenContent.getContent(content_identifier, objContext);
		progressUpdate = ProgressUpdate.getInstance();

	}

	@Override
	protected void onPreExecute() 	
	{
		if(screenWithProgress)progressUpdate.startProgress(this);

	}

	@Override
	protected Object doInBackground(Object... params) 
	{
		// Without a network connection no request is sent and the outcome is code 101 with its
		// stored message.
		if (!DeviceInfoManager.isNetworkAvailable(objContext.getApplicationContext())) 
		{
			errorReportVO = new ErrorReportVO();
			errorReportVO.setErrorCode("101");
			errorReportVO.setErrorDescription(hashTable.get("base_httpRequest_errorMsg_101"));
		} else 
		{  
			
			HomeScreenService homeScreenService = new HomeScreenService();
			setAssociatedService(homeScreenService);
			// params[0] must be a SaveContestWinnerAddressSO, or this cast throws.
			SaveContestWinnerAddressSO saveContestWinnerAddressSO = (SaveContestWinnerAddressSO) params[0];

			response = homeScreenService.saveContestWinnerAddress(objContext,saveContestWinnerAddressSO.getDeviceUID(),
					saveContestWinnerAddressSO.getFullname(), saveContestWinnerAddressSO.getEmail(),
					saveContestWinnerAddressSO.getAddress1(), saveContestWinnerAddressSO.getAddress2(),
					saveContestWinnerAddressSO.getCity(), saveContestWinnerAddressSO.getZipcode(),
					saveContestWinnerAddressSO.getState(), saveContestWinnerAddressSO.getCountry());
			// A null or empty reply skips parsing and becomes code 100 below.
			if (response != null && response.length() > 0) 
			{
				saveContestWinnerAddressParser = new SaveContestWinnerAddressParser();
				errorReportVO = parseServiceResponse(response,saveContestWinnerAddressParser);
				// A non-NO_ERROR code from the parser is kept as is; only a clean parse is checked
				// further and turned into a failure unless the result says saved.
				if (errorReportVO.getErrorCode().equalsIgnoreCase("NO_ERROR"))
				{
					if(saveContestWinnerAddressParser.saveContestWinnerAddressResultVO!=null)
					{
						if(saveContestWinnerAddressParser.saveContestWinnerAddressResultVO.getBlnIsSaved()!=null)
						{
							// Any value other than "true" (case ignored) means not saved: the
							// server's own error is copied when present, else code 100. For
							// example "false" with an attached code APML EX02 leads to the
							// already-saved branch of onPostExecute.
							if(!saveContestWinnerAddressParser.saveContestWinnerAddressResultVO.getBlnIsSaved().equalsIgnoreCase("true"))
							{
								if(saveContestWinnerAddressParser.saveContestWinnerAddressResultVO.errorReportVO!=null)
								{
									errorReportVO.setErrorCode(saveContestWinnerAddressParser.
											saveContestWinnerAddressResultVO.errorReportVO.getErrorCode());

									errorReportVO.setErrorDescription(saveContestWinnerAddressParser.
											saveContestWinnerAddressResultVO.errorReportVO.getErrorDescription());
								}
								else
								{
									errorReportVO.setErrorCode("100");
									errorReportVO.setErrorDescription(hashTable.get("base_httpRequest_errorMsg_100"));
								}
							}
						}
						else
						{
							errorReportVO.setErrorCode("100");
							errorReportVO.setErrorDescription(hashTable.get("base_httpRequest_errorMsg_100"));
						}
					}
					else
					{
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
		// The return value is unused; the outcome travels through errorReportVO.
		return null;
	}
	@Override
	protected void onPostExecute(Object postFunction) 
	{	
		progressUpdate.completeProgress(); 

		// Only NO_ERROR and APML EX02 pass; other codes have already been shown by the check
		// itself.
		if (checkServiceResponseSanity(errorReportVO)) 
		{
			// Passing with a code other than APML EX02 means NO_ERROR, so the confirmation is
			// shown and a success event logged.
			if (errorReportVO.getErrorCode() == null ||
			(!errorReportVO.getErrorCode().equalsIgnoreCase("APML EX02"))) 
			{
				showPopupMessage(objContext,hashTable.get("global_screentitle_cheapoair"),
						"We have received your submission and we will mail your gift card soon.",
						hashTable.get("global_alertText_Ok"));
				
				AnalyticsTrackingUtility.generateGAEvent(
						"Claim Details Submit Status", 
						"Successful Submit", 0L);
			}
			else{
				
				// For APML EX02 the server's description is shown, or a fixed already-saved text
				// when none came back.
				if (errorReportVO.getErrorDescription() != null) {
				showPopupMessage(objContext,hashTable.get("global_screentitle_cheapoair"),
						errorReportVO.getErrorDescription(),
						hashTable.get("global_alertText_Ok"));
				}
				else{
					showPopupMessage(objContext,hashTable.get("global_screentitle_cheapoair"),
							"Your Address details has already been saved. Please contact customer support for further enquiry.",
							hashTable.get("global_alertText_Ok"));
				}
			}
		}
	}

	/**
	 * The dialog cannot be dismissed except by its button, which sets the claim result code,
	 * finishes the claim activity and pops the screen; objContext must be both a FragmentActivity
	 * and a BaseScreen or the casts throw.
	 */
	private void showPopupMessage(Context context, String title, String message, String buttonText) {

		AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
			alertDialog.setInverseBackgroundForced(true);
			
		alertDialog.setCancelable(false);
		alertDialog.setTitle(title);
		alertDialog.setMessage(message);
		alertDialog.setNegativeButton(
				buttonText,
				new android.content.DialogInterface.OnClickListener() 
				{
					public void onClick(DialogInterface dialog, int which) {

						// finish the claim activity class and goto back
						((FragmentActivity) objContext).setResult(HomeScreen.RESULT_CODE_CLAIM_PRIZE_SCREEN);
						((FragmentActivity) objContext).finishActivity(HomeScreen.REQUSET_CODE_CLAIM_PRIZE_SCREEN);

						AbstractMediator.popScreen((BaseScreen) objContext);
					}
				});
		alertDialog.show();
	}

	@Override
	public boolean checkServiceResponseSanity(ErrorReportVO errorReportVO) 
	{
		boolean flag = true;

		// Each non-NO_ERROR code, APML EX02 included, is logged to analytics and standard output
		// before the decision.
		if (errorReportVO != null
				&& errorReportVO.getErrorCode() != null
				&& !errorReportVO.getErrorCode().equalsIgnoreCase("NO_ERROR")) {
			System.out.println("ECODE: "+errorReportVO.getErrorCode());
			AnalyticsTrackingUtility.generateGAEvent(
					"Claim Details Submit Status", 
					"Error Code-"+errorReportVO.getErrorCode(), 0L);
		}
		// APML EX02 returns true so onPostExecute can word its own message; any other code, such
		// as 100 or 101, is shown here through the inherited popup and returns false.
		if (errorReportVO.getErrorCode().equalsIgnoreCase("NO_ERROR") ||errorReportVO.getErrorCode().equalsIgnoreCase("APML EX02")) {
			flag = true;
		} else {			
			showPopupForMessageDisplay(
					objContext,
					hashTable.get("global_screentitle_cheapoair"),
					errorReportVO.getErrorDescription(),
					hashTable.get("global_alertText_Ok"));
			flag = false;
		}
		return flag;
	}
}
