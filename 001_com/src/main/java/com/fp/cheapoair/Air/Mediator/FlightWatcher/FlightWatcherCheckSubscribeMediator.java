/*
 * Sends a booking GUID, service type and subscribe flag to the flight-watcher service on a
 * background thread, then classifies the parsed reply. The outcome is a booking already
 * subscribed, not yet subscribed, just unsubscribed, or an error. doInBackground stores that
 * outcome only in fields (errorReportVO, isAlreadySubscribe, isUnSubscribe,
 * flightWatcherCheckSubscribeVO) and returns null. onPostExecute therefore reads those fields, not
 * its argument. It shows an unsubscribe confirmation that pops the screen, or opens
 * FlightWatcherScreen labelled "Update" or "Subscribe". Cancellation and completion both end in
 * dinitMemory.
 */
package com.fp.cheapoair.Air.Mediator.FlightWatcher;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.fp.cheapoair.Air.Domain.FlightWatcher.FlightWatcherCheckSubscribeVO;
import com.fp.cheapoair.Air.Domain.FlightWatcher.FlightWatcherSO;
import com.fp.cheapoair.Air.Service.FlightWatcher.FlightWatcherService;
import com.fp.cheapoair.Air.View.FlightWatcher.FlightWatcherScreen;
import com.fp.cheapoair.Base.Domain.ErrorReportVO;
import com.fp.cheapoair.Base.Mediator.AbstractMediator;
import com.fp.cheapoair.Base.Mediator.ProgressUpdate;
import com.fp.cheapoair.Base.Service.AnalyticsTrackingUtility;
import com.fp.cheapoair.Base.Service.ServiceUtilityFunctions;
import com.fp.cheapoair.Base.View.BaseScreen;
import com.fp.cheapoair.Base.View.RetrieveScreenContent;

import java.util.Hashtable;

public class FlightWatcherCheckSubscribeMediator extends AbstractMediator
{
	private Context objContext;
	private ErrorReportVO errorReportVO;
	FlightWatcherSO flightWatcherSO;
	
	FlightWatcherCheckSubscribeVO flightWatcherCheckSubscribeVO;
	
	/**
	 * Both start false; onPostExecute checks isUnSubscribe first, so it wins over
	 * isAlreadySubscribe.
	 */
	boolean isAlreadySubscribe = false, isUnSubscribe=false; 
	
	static public final String ERROR_CODE_FLIGHWATCHER		= "FlightWatcher_Error";
	
	/**
	 * Copied from the request; onPostExecute maps 0, 1 and 2 to the unsubscribe message wording,
	 * and any other value leaves the message empty.
	 */
	int notificationType = 0;
	
	/**
	 * Kept from the request so onPostExecute can stamp it onto the VO returned by the service.
	 */
	String bookingGUID = "";
	
	private Hashtable<String, String> hashTable = null;
	private String[] content_identifier = { "global_buttonText_back", "base_httpRequest_errorMsg_100", "global_screentitle_cheapoair", "global_alertText_Ok" };
	
	ProgressUpdate progressUpdate=null;
	
	public FlightWatcherCheckSubscribeMediator(Context context)
	{
		super(context);
		this.objContext = context;
		hashTable = RetrieveScreenContent.getContent(content_identifier, objContext);
		progressUpdate= ProgressUpdate.getInstance();
	}
	@Override
	protected void onPreExecute() 
	{
		 if(screenWithProgress)
			 progressUpdate.startProgress(this);
	}
	@Override
	protected Object doInBackground(Object... params){
			
		if(params != null)
		{
			// Only params[0] is read, and it must be a FlightWatcherSO.
			flightWatcherSO = (FlightWatcherSO)params[0];
			
			FlightWatcherService flightWatcherService = new FlightWatcherService();
			super.setAssociatedService(flightWatcherService);
			bookingGUID = flightWatcherSO.getBookingGUID();
			notificationType = flightWatcherSO.getNotificationType();
			
			String response = flightWatcherService.checkForSubscribePayedService(this.objContext, flightWatcherSO.getBookingGUID(), 
					flightWatcherSO.getTypeOfService(), flightWatcherSO.getIsSubscribe());
			
			ServiceUtilityFunctions.drawXml(response, "cheapoair_flightwatcher.xml");
			
			// A null or empty reply produces error code "100" with the generic message, the same
			// as a missing params array.
			if (response != null && !response.equals(""))
			{
				FlightWathcerCheckSubscribeParser parser = new FlightWathcerCheckSubscribeParser();
				// The parser keeps its own VO and domainBase, which the branches below inspect.
				// Classification happens only when the returned report says "NO_ERROR"; any other
				// code is left for checkServiceResponseSanity in onPostExecute.
				this.errorReportVO = parseServiceResponse(response, parser);
				
				if(errorReportVO.getErrorCode().equalsIgnoreCase("NO_ERROR"))
				{
					// The branches are checked in order on the VO's error code. "FPWB A9121"
					// becomes a cancelled-booking error, "FPWB A9910" means not subscribed, and
					// "FPWB A9909" means unsubscribed. An empty or null code means already
					// subscribed.
					if(parser.flightWatcherCheckSubscribeVO != null && parser.flightWatcherCheckSubscribeVO.getErrorCode() != null  && parser.flightWatcherCheckSubscribeVO.getErrorCode().equalsIgnoreCase("FPWB A9121"))
					{
						this.errorReportVO.setErrorCode("FPWB A9121");
						this.errorReportVO.setErrorDescription("The booking number you entered is for a flight that has been cancelled.");
					}
					else if(parser.flightWatcherCheckSubscribeVO != null && parser.flightWatcherCheckSubscribeVO.getErrorCode() != null  && parser.flightWatcherCheckSubscribeVO.getErrorCode().equalsIgnoreCase("FPWB A9910"))
					{
						isAlreadySubscribe = false;
						flightWatcherCheckSubscribeVO = parser.flightWatcherCheckSubscribeVO;
					}
					else if(parser.flightWatcherCheckSubscribeVO != null && parser.flightWatcherCheckSubscribeVO.getErrorCode() != null  && parser.flightWatcherCheckSubscribeVO.getErrorCode().equalsIgnoreCase("FPWB A9909"))
					{		
						this.isUnSubscribe=true;
						flightWatcherCheckSubscribeVO = parser.flightWatcherCheckSubscribeVO;
					}
					else if(parser.flightWatcherCheckSubscribeVO != null && parser.flightWatcherCheckSubscribeVO.getErrorCode() != null  && parser.flightWatcherCheckSubscribeVO.getErrorCode().equalsIgnoreCase(""))
					{		
						isAlreadySubscribe = true;
						flightWatcherCheckSubscribeVO = parser.flightWatcherCheckSubscribeVO;
					}
					else if(parser.flightWatcherCheckSubscribeVO != null && parser.flightWatcherCheckSubscribeVO.getErrorCode() == null )
					{
						isAlreadySubscribe = true;
						flightWatcherCheckSubscribeVO = parser.flightWatcherCheckSubscribeVO;
					}
					else if(parser.domainBase != null && parser.domainBase.errorReportVO != null && parser.domainBase.errorReportVO.getErrorCode() != null ){
						
						this.errorReportVO.setErrorCode(ERROR_CODE_FLIGHWATCHER);
						this.errorReportVO.setErrorDescription(hashTable.get("base_httpRequest_errorMsg_100"));
					}
					else if(parser.domainBase != null && parser.domainBase.errorReportVO != null && parser.domainBase.errorReportVO.getErrorCode() != null && parser.domainBase.errorReportVO.getErrorDescription() != null){
						
						this.errorReportVO.setErrorCode(ERROR_CODE_FLIGHWATCHER);
						this.errorReportVO.setErrorDescription(hashTable.get("base_httpRequest_errorMsg_100"));
					}
					else if(parser.flightWatcherCheckSubscribeVO == null)
					{
						this.errorReportVO.setErrorCode(ERROR_CODE_FLIGHWATCHER);
						this.errorReportVO.setErrorDescription(hashTable.get("base_httpRequest_errorMsg_100"));
					}
					else
					{
						// Keeps the VO with both flags false, so onPostExecute opens the screen in
						// Subscribe mode.
						flightWatcherCheckSubscribeVO = parser.flightWatcherCheckSubscribeVO;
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
		return null;
	}
	@Override
	protected void onPostExecute(Object postFunction)
	{
		progressUpdate.completeProgress();
		// When the sanity check fails, neither the dialog nor the screen is shown, but dinitMemory
		// still runs.
		if (super.checkServiceResponseSanity(errorReportVO))
		 {
			if(isUnSubscribe) 
			{
				AnalyticsTrackingUtility.generateGAEvent("Flight Watcher Unsubscribe Success", "Unsubscribe Successfully ", 0L);
				
				String message = "";				
				// For example, notificationType 1 selects the email-only wording.
				if(notificationType == 0)
					message = "You have successfully unsubscribed from Flight Watcher. You will no longer receive updates on your flight via SMS and your email inbox. ";
				else if(notificationType == 1)
					message = "You have successfully unsubscribed from Flight Watcher. You will no longer receive updates on your flight via your email inbox.";
				else if(notificationType == 2)
					message = "You have successfully unsubscribed from Flight Watcher. You will no longer receive updates on your flight via SMS.";
				
				AlertDialog.Builder alertDialog = new AlertDialog.Builder(objContext);		
				// The dialog cannot be dismissed by cancelling, so OK, which pops the current
				// screen, is the only way out.
				alertDialog.setCancelable(false);			
				alertDialog.setTitle(hashTable.get("global_screentitle_cheapoair"));
				alertDialog.setMessage(message);
				alertDialog.setNegativeButton(hashTable.get("global_alertText_Ok"), new DialogInterface.OnClickListener() 
				{
					@Override
					public void onClick(DialogInterface dialog,int which) {
						// objContext is still set here because this class's dinitMemory does not
						// null it, and the dialog outlives onPostExecute.
						AbstractMediator.popScreen((BaseScreen)objContext);
					}
				});
				alertDialog.show();
			}
			else
			{
				// The GUID and subscribe flag ride on the VO so FlightWatcherScreen receives them
				// together.
				flightWatcherCheckSubscribeVO.setBookingGUID(bookingGUID);
				flightWatcherCheckSubscribeVO.setAlreaySubscribe(isAlreadySubscribe);
				// The two pushes differ only in the menu label, "Update" for an existing
				// subscription and "Subscribe" otherwise.
				if(isAlreadySubscribe)
				{				
					 FlightWatcherScreen flightWatcherScreen= new FlightWatcherScreen();	
					 AbstractMediator.pushScreenWithHelpMenu((BaseScreen)objContext, flightWatcherScreen, BaseScreen.SCREEN_TYPE_COMPENDIUM, "Flight Watcher", "Update","Flight Watcher", false, hashTable.get("global_buttonText_back"),flightWatcherCheckSubscribeVO);  				
				}
				else
				{
					FlightWatcherScreen flightWatcherScreen= new FlightWatcherScreen();	
					AbstractMediator.pushScreenWithHelpMenu((BaseScreen)objContext, flightWatcherScreen, BaseScreen.SCREEN_TYPE_COMPENDIUM, "Flight Watcher", "Subscribe","Flight Watcher", false, hashTable.get("global_buttonText_back"),flightWatcherCheckSubscribeVO);  				
				}
			}
		 }
		dinitMemory();

	}
	
	@Override
	protected void onCancelled()
	{
		super.onCancelled();
		progressUpdate.cancelledProgress();
		// A cancelled task skips onPostExecute, so the shared progress is cancelled and memory
		// released here.
		dinitMemory();
	}
	@Override
	public void dinitMemory()
	{
		super.dinitMemory();
		hashTable = null;
		errorReportVO = null;
		content_identifier = null;
	}
}
