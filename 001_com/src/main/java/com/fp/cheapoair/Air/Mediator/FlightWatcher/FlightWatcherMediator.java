package com.fp.cheapoair.Air.Mediator.FlightWatcher;

import android.content.Context;

import com.fp.cheapoair.Air.Domain.FlightStatus.FLightStatusSO;
import com.fp.cheapoair.Air.Domain.FlightStatus.FLightStatusVO;
import com.fp.cheapoair.Air.Domain.FlightStatus.FlightStatusInfoVO;
import com.fp.cheapoair.Air.Service.FlightWatcher.FlightWatcherService;
import com.fp.cheapoair.Air.View.FlightWatcher.FlightStatusDetailScreen;
import com.fp.cheapoair.Air.View.FlightWatcher.IntermediateFlightListScreen;
import com.fp.cheapoair.Base.Domain.ErrorReportVO;
import com.fp.cheapoair.Base.Mediator.AbstractMediator;
import com.fp.cheapoair.Base.Mediator.ProgressUpdate;
import com.fp.cheapoair.Base.Service.ServiceUtilityFunctions;
import com.fp.cheapoair.Base.View.BaseScreen;
import com.fp.cheapoair.Base.View.RetrieveScreenContent;

import java.util.Hashtable;

/**
 * Runs the flight status lookup as a background task. On success it opens the detail screen for
 * one flight or the intermediate list screen for several.
 */
public class FlightWatcherMediator extends AbstractMediator {
	private Context objContext;
	private Hashtable<String, String> hashTable;
	 /**
     * Instance of the class ProgressUpdate  
     * This is used to display the progress dialog 
     */
	ProgressUpdate progressUpdate = null;
	
	/** boolean flag to find refresh of flight data has been performed **/
	boolean isFlightDataRefersh;
	boolean isPostBooking;
	/** Declaration of ErrorReportVO
	 * This ErrorReportVO is set while there are is some exception in the 
	  * async background task while parsing
	 */
    private ErrorReportVO errorReportVO;
	/** Declaration of FLightStatusVO **/
	FLightStatusVO flightStatusVO;
	
	/** Declaration of FLightStatusSO **/
	FLightStatusSO flightStatusSO;
	
    /**
     * Error code set when the response parses cleanly but holds no usable flight data.
     */
    public static final String ERROR_CODE_FLIGHTSTATUS = "FlightStatus_Error";	
	/**
	 * Hashtable elements
	 */ 
	private String[] content_identifier = {"global_menuLabel_done","global_buttonText_back", "base_httpRequest_errorMsg_100","global_FlightStatus_screenTitle","FlightStatusMediator_errorMsg_fourday"};

	/**
     * Calling Super class Constructor
     * @param context
     */
	public FlightWatcherMediator(Context context) {
		super(context);
		objContext = context;
		// Loads the localized strings only for the keys in content_identifier, so hashTable.get
		// finds nothing for any other key. This must run before dinitMemory clears
		// content_identifier.
		hashTable = RetrieveScreenContent.getContent(content_identifier, objContext);
		/** Get the instance of the ProgressUpdate class **/
		progressUpdate = ProgressUpdate.getInstance();	
	}

	/**   
	 * Progress dialog display called from server screen flow.
	 */
	@Override
	protected void onPreExecute() {
		if(super.screenWithProgress){
			/**  Implement the Progress dialog **/
			progressUpdate.startProgress(this);
		}
	}

	/**Service communication
	 * Invokes FlightStatus_Service  
	 */
	@Override
	 protected Object doInBackground(Object... parameter) {
		// The first argument must be a FLightStatusSO, or the cast fails.
		if (parameter != null) {
			/** Parse Service request data **/
			flightStatusSO = (FLightStatusSO) parameter[0];
			/** Creating instance of service class*/
			FlightWatcherService objFlightWatcherService =  new FlightWatcherService();
			/** Cancel service on back press implementation **/
			super.setAssociatedService(objFlightWatcherService);	
			isFlightDataRefersh = flightStatusSO.isDataRefresh();
			// Kept in a field because onPostExecute copies it onto the flight list it hands to the
			// list screen.
			isPostBooking = flightStatusSO.isPostBooking();
			/** Invoking FlightStatus_Service*/
			String serviceResposne = objFlightWatcherService.getFlightStatus(objContext,flightStatusSO.getAirlineCode(),flightStatusSO.getFlightNumber(),flightStatusSO.getDepartureDate(),flightStatusSO.getDepartAirportCode(),flightStatusSO.getArrivalAirportCode());
			ServiceUtilityFunctions.drawXml(serviceResposne,"cheapoair_res.xml");
			/**Check for serviceResponse**/	
			if (serviceResposne != null && serviceResposne != "") {
				/** Parse Service response data **/	
				FlightWathcerParser objFLightStatusParser = new FlightWathcerParser();
				// Only a report of "NO_ERROR" goes on to inspect the parsed data. Any other code
				// passes through unchanged to checkServiceResponseSanity.
				errorReportVO = super.parseServiceResponse(serviceResposne, objFLightStatusParser);
				// The checks run in a fixed order: FH01, then NR or FHWS01, then any other coded
				// error with a description, then a missing or empty flight list. The result is
				// kept only when all of them pass. Server codes are trimmed and compared ignoring
				// case.
				if (errorReportVO.getErrorCode().equalsIgnoreCase("NO_ERROR")) {
					/** Check for errors **/	
					if(objFLightStatusParser.domainBase != null && objFLightStatusParser.domainBase.errorReportVO != null && objFLightStatusParser.domainBase.errorReportVO.getErrorCode() != null && objFLightStatusParser.domainBase.errorReportVO.getErrorCode().trim().equalsIgnoreCase("FH01")){
						/** Check for exception **/
						errorReportVO.setErrorCode("FH01");
						errorReportVO.setErrorDescription(hashTable.get("FlightStatusMediator_errorMsg_fourday"));
					}else if(objFLightStatusParser.domainBase != null && objFLightStatusParser.domainBase.errorReportVO != null && objFLightStatusParser.domainBase.errorReportVO.getErrorCode() != null && (objFLightStatusParser.domainBase.errorReportVO.getErrorCode().trim().equalsIgnoreCase("NR") || objFLightStatusParser.domainBase.errorReportVO.getErrorCode().trim().equalsIgnoreCase("FHWS01"))){
						// "NR" and "FHWS01" are both reported as "NR", with a fixed English
						// message rather than a localized one.
						errorReportVO.setErrorCode("NR");
						errorReportVO.setErrorDescription("Please check if you entered everything correctly and search again.");        				
					}else if(objFLightStatusParser.domainBase != null && objFLightStatusParser.domainBase.errorReportVO != null && objFLightStatusParser.domainBase.errorReportVO.getErrorCode() != null && objFLightStatusParser.domainBase.errorReportVO.getErrorDescription() != null){
						// For other server errors the generic localized message is shown, not the
						// server's own description.
						errorReportVO.setErrorCode(ERROR_CODE_FLIGHTSTATUS);
						errorReportVO.setErrorDescription(hashTable.get("base_httpRequest_errorMsg_100"));             				
					}else if(objFLightStatusParser.flightStatusVO == null){
						errorReportVO.setErrorCode(ERROR_CODE_FLIGHTSTATUS);
						errorReportVO.setErrorDescription(hashTable.get("base_httpRequest_errorMsg_100"));		
					}else if(objFLightStatusParser.flightStatusVO.getFlightStatusInfoArray() == null || objFLightStatusParser.flightStatusVO.getFlightStatusInfoArray().size() == 0){
						errorReportVO.setErrorCode(ERROR_CODE_FLIGHTSTATUS);
						errorReportVO.setErrorDescription(hashTable.get("base_httpRequest_errorMsg_100"));
					}else {
						/** keep the result for the next screen **/
						flightStatusVO = objFLightStatusParser.flightStatusVO;
					}
				}
			}else{
				/**Set custom error message when serviceResponse is null */
				errorReportVO = new ErrorReportVO();
				errorReportVO.setErrorCode("100");
				errorReportVO.setErrorDescription(hashTable.get("base_httpRequest_errorMsg_100"));
			}
		}else{
			/**Set custom error message when serviceRequest is null */
			errorReportVO.setErrorCode("100");
			errorReportVO.setErrorDescription(hashTable.get("base_httpRequest_errorMsg_100"));
		}
		// Results travel through fields, not the return value.
		return null;
	}
	/**
	 * Called after the services connection is over.
	 */
	 @Override
	 protected void onPostExecute(final Object postFunction) {
		 /** dismiss Progress dialog **/
		 progressUpdate.completeProgress();
		 // A screen is pushed only when checkServiceResponseSanity accepts the report.
		 if (super.checkServiceResponseSanity(errorReportVO)) { 
			 //get response for direct flight
			FlightStatusInfoVO objFLightStatusInfoVO = checkForValidSegment(flightStatusVO);
			 // On a refresh, nothing is pushed when no entry matches the requested airports. The
			 // list screen is offered only for a new search.
			 if(flightStatusSO.isDataRefresh()){
				 if(objFLightStatusInfoVO != null){
					 // set FlightStatusSO obj To FlightStatusInfoVO
					 objFLightStatusInfoVO.setFlightStatusSO(flightStatusSO);
					 FlightStatusDetailScreen objFlightStatusDetailScreen = new FlightStatusDetailScreen();
					 AbstractMediator.pushScreenWithHelpMenu((BaseScreen) objContext, objFlightStatusDetailScreen, BaseScreen.SCREEN_TYPE_COMPENDIUM, hashTable.get("global_FlightStatus_screenTitle"), hashTable.get("global_menuLabel_done"),hashTable.get("global_FlightStatus_screenTitle"), false, hashTable.get("global_buttonText_back"), objFLightStatusInfoVO);
				 }
			 }else {
				 if(objFLightStatusInfoVO != null){
					// set FlightStatusSO obj To FlightStatusInfoVO
					 objFLightStatusInfoVO.setFlightStatusSO(flightStatusSO);
					 FlightStatusDetailScreen objFlightStatusDetailScreen = new FlightStatusDetailScreen();
					 AbstractMediator.pushScreenWithHelpMenu((BaseScreen) objContext, objFlightStatusDetailScreen, BaseScreen.SCREEN_TYPE_COMPENDIUM, hashTable.get("global_FlightStatus_screenTitle"), hashTable.get("global_menuLabel_done"),hashTable.get("global_FlightStatus_screenTitle"), false, hashTable.get("global_buttonText_back"), objFLightStatusInfoVO);
				 }else{
					 flightStatusVO.setPostBooking(isPostBooking);
					 // A single flight goes straight to the detail screen. Two or more go to the
					 // list screen.
					 if(flightStatusVO != null && flightStatusVO.getFlightStatusInfoArray().size() == 1){
						 FlightStatusInfoVO flightStatusInfoVO = flightStatusVO.getFlightStatusInfoArray().get(0);
						 // set FlightStatusSO on the FlightStatusInfoVO
						 flightStatusInfoVO.setFlightStatusSO(flightStatusSO);
						 FlightStatusDetailScreen objFlightStatusDetailScreen = new FlightStatusDetailScreen();
						 AbstractMediator.pushScreenWithHelpMenu((BaseScreen) objContext, objFlightStatusDetailScreen, BaseScreen.SCREEN_TYPE_COMPENDIUM, hashTable.get("global_FlightStatus_screenTitle"), hashTable.get("global_menuLabel_done"),hashTable.get("global_FlightStatus_screenTitle"), false, hashTable.get("global_buttonText_back"), flightStatusInfoVO);
					 }else{
						 IntermediateFlightListScreen objFlightStatusDetailScreen = new IntermediateFlightListScreen();
						 AbstractMediator.pushScreenWithHelpMenu((BaseScreen) objContext, objFlightStatusDetailScreen, BaseScreen.SCREEN_TYPE_COMPENDIUM, hashTable.get("global_FlightStatus_screenTitle"), hashTable.get("global_menuLabel_done"),hashTable.get("global_FlightStatus_screenTitle"), false, hashTable.get("global_buttonText_back"), flightStatusVO);
					 }
				 }
			 }
		 }
		 // Runs on every path, whether or not a screen was pushed. The pushed screen receives its
		 // data as an argument, not through these fields.
		 dinitMemory(); 
	 }
	 
	 /**
	     * Called when a cancelled task and flow is executed.
	     */
		@Override
		protected void onCancelled() {
			super.onCancelled();
			/** dismiss Progress dialog **/
			progressUpdate.cancelledProgress();
			this.dinitMemory();
		}

		/** 
		 * All local variables are set to null
		 */
		@Override
		public void dinitMemory() {
			// Afterwards hashTable and objContext are null, so this instance cannot be run again.
			super.dinitMemory();
			hashTable = null;
			errorReportVO = null;
			objContext = null;
			content_identifier = null;
		}

		/**
		 * Find segment info from FLightStatusVO and flightStatusSO
		 * @param flightStatusVO
		 * @return FlightStatusInfoVO
		 */
		public FlightStatusInfoVO checkForValidSegment(FLightStatusVO flightStatusVO){
			// Returns the first entry whose origin and destination both match the request,
			// ignoring case. Returns null for a null VO, a null list or no match.
			if(flightStatusVO != null && flightStatusVO.getFlightStatusInfoArray() != null){
				for(int i=0;i<flightStatusVO.getFlightStatusInfoArray().size();i++){
					FlightStatusInfoVO objFlightStatusInfoVO = flightStatusVO.getFlightStatusInfoArray().get(i);
					// Relies on flightStatusSO already being set by doInBackground. Each entry's
					// origin and destination codes must be non-null.
					if(objFlightStatusInfoVO.getOriginAirportCode().equalsIgnoreCase(flightStatusSO.getDepartAirportCode()) && objFlightStatusInfoVO.getDestinationAirportCode().equalsIgnoreCase(flightStatusSO.getArrivalAirportCode())){
						return objFlightStatusInfoVO;
					}
				}
			}
			return null;
		}

}
