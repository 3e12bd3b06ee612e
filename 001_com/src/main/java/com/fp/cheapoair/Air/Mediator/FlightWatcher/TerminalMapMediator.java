/*
 * Fetches terminal maps for an airport in the background, checks the parsed reply, and opens the
 * terminal list screen on success. The constructor loads localized strings for four content keys.
 * doInBackground calls FlightWatcherService with the fields of the TerminalMapSO passed as the
 * first parameter and parses the reply with TerminalMapParser. Each failure path leaves an error
 * code and localized message in errorReportVO, which onPostExecute hands to
 * checkServiceResponseSanity before pushing the screen. Both onPostExecute and onCancelled end
 * with dinitMemory.
 */
package com.fp.cheapoair.Air.Mediator.FlightWatcher;

import android.content.Context;

import com.fp.cheapoair.Air.Domain.FlightStatus.TerminalMap.GetTerminalMapResultVO;
import com.fp.cheapoair.Air.Domain.FlightStatus.TerminalMap.TerminalMapSO;
import com.fp.cheapoair.Air.Service.FlightWatcher.FlightWatcherService;
import com.fp.cheapoair.Air.View.FlightWatcher.AirportTerminalListScreen;
import com.fp.cheapoair.Base.Domain.ErrorReportVO;
import com.fp.cheapoair.Base.Mediator.AbstractMediator;
import com.fp.cheapoair.Base.Mediator.ProgressUpdate;
import com.fp.cheapoair.Base.Service.ServiceUtilityFunctions;
import com.fp.cheapoair.Base.View.BaseScreen;
import com.fp.cheapoair.Base.View.RetrieveScreenContent;

import java.util.Hashtable;

public class TerminalMapMediator extends AbstractMediator {
	public static final String ERROR_CODE_FLIGHTSTATUS = "TerminalMap_Error";
	
	/**
	 * Keys for the localized strings loaded in the constructor; the lookups below use these same
	 * keys.
	 */
	private String [] content_identifier = {
			"global_menuLabel_done", "global_buttonText_back", "base_httpRequest_errorMsg_100", "terminalMapMediator_screenTitle_terminals"};

	private Context objContext;
	
	private ErrorReportVO errorReportVO;

	GetTerminalMapResultVO getTerminalMapResultVO;
	
	boolean isFlightDataRefersh;
	
	private Hashtable<String, String> hashTable;

	ProgressUpdate progressUpdate = null;
	
	public TerminalMapMediator(Context objContext) {
		super(objContext);
		this.objContext = objContext;
		hashTable = RetrieveScreenContent.getContent(content_identifier, objContext);
		progressUpdate = ProgressUpdate.getInstance();
	}

	@Override
	protected void onPreExecute() {
		
		if (screenWithProgress)
		progressUpdate.startProgress(this);
	}
	
	@Override
	protected Object doInBackground(Object... params) {
		if(params!=null)
		{
			// params[0] must be a TerminalMapSO, or the cast throws ClassCastException.
			TerminalMapSO terminalMapSO=(TerminalMapSO) params[0];

			FlightWatcherService flightWatcherService = new FlightWatcherService();

			setAssociatedService(flightWatcherService);
			
			String strResponse = flightWatcherService.getTerminalMapService(objContext, terminalMapSO.getAirportCode(), terminalMapSO.getImageSizes(), terminalMapSO.getMapType(), terminalMapSO.getWithLegend(), terminalMapSO.getImageFormat());
			
			ServiceUtilityFunctions.drawXml(strResponse, "cheapoair_res.xml");
			
			if(strResponse!=null && !strResponse.equals(""))
			{
			
				TerminalMapParser terminalMapParser= new TerminalMapParser();
	
				errorReportVO = parseServiceResponse(strResponse, terminalMapParser);
				
				// NO_ERROR only means the reply parsed; the branch below still checks its content.
				// Any other code is left as parseServiceResponse returned it.
				if (errorReportVO.getErrorCode().equalsIgnoreCase("NO_ERROR"))
				{
					// A complete error entry in the response counts as a failure
					if(terminalMapParser.domainBase==null || terminalMapParser.domainBase.errorReportVO==null || terminalMapParser.domainBase.errorReportVO.getErrorCode()==null || terminalMapParser.domainBase.errorReportVO.getErrorDescription()==null)
					{
						// TerminalMapParser creates this object only when a GetTerminalMapResult
						// element opens, so null means the reply lacked that element.
						if (terminalMapParser.getTerminalMapResultVO == null) {
	
							errorReportVO.setErrorCode(ERROR_CODE_FLIGHTSTATUS);
							errorReportVO.setErrorDescription(hashTable.get("base_httpRequest_errorMsg_100"));
	
						} else if (terminalMapParser.getTerminalMapResultVO.getTerminalMapsVO() == null
								|| terminalMapParser.getTerminalMapResultVO.getTerminalMapsVO().getTerminalMapsVOArray().size() == 0) {
	
							errorReportVO.setErrorCode(ERROR_CODE_FLIGHTSTATUS);
							errorReportVO.setErrorDescription(hashTable.get("base_httpRequest_errorMsg_100"));
	
						} else {
	
							// This is the only path that stores a result; the screen push in
							// onPostExecute reads this field.
							getTerminalMapResultVO = terminalMapParser.getTerminalMapResultVO;
	
						}
					}
					else
					{
						errorReportVO.setErrorCode(ERROR_CODE_FLIGHTSTATUS);
						errorReportVO.setErrorDescription(hashTable.get("base_httpRequest_errorMsg_100"));	
					}
				}	
				
			}
			else
			{
				// No parse took place, so errorReportVO may still be null; it is created if needed
				// and given code 100 with the localized generic message.
				if (errorReportVO == null)
					errorReportVO = new ErrorReportVO();
				errorReportVO.setErrorCode("100");
				errorReportVO.setErrorDescription(hashTable.get("base_httpRequest_errorMsg_100"));
			}
			
		}
		else
		{
			if (errorReportVO == null)
				errorReportVO = new ErrorReportVO();
			errorReportVO.setErrorCode("100");
			errorReportVO.setErrorDescription(hashTable.get("base_httpRequest_errorMsg_100"));
		}
				
		
		return null;
	}

	@Override
	protected void onPostExecute(Object postFunction) {
		progressUpdate.completeProgress();
		
		if(super.checkServiceResponseSanity(errorReportVO))
		{
			AirportTerminalListScreen airportTerminalListScreen=new AirportTerminalListScreen();
	
			// Passes the terminal list to the new screen along with the localized title, menu and
			// back labels.
			pushScreenWithHelpMenu((BaseScreen)objContext, airportTerminalListScreen, 
					BaseScreen.SCREEN_WITH_HELP_MENU, hashTable.get("terminalMapMediator_screenTitle_terminals"), 
					hashTable.get("global_menuLabel_done"), hashTable.get("terminalMapMediator_screenTitle_terminals"), false, 
					hashTable.get("global_buttonText_back"), getTerminalMapResultVO.getTerminalMapsVO());
		}
		// Runs whether or not the screen was pushed; afterwards the strings and context loaded in
		// the constructor are gone, so another request needs a new mediator.
		dinitMemory();
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
		progressUpdate.cancelledProgress();
		dinitMemory();
	}

	@Override
	public void dinitMemory() {
		super.dinitMemory();
		hashTable = null;
		errorReportVO = null;
		objContext = null;
		content_identifier = null;
		progressUpdate = null;
	}

}
