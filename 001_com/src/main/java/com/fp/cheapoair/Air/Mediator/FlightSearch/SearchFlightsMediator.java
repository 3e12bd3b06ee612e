/*
 * Runs one round-trip flight search as a background task and prepares its results for the listing
 * screen. doInBackground calls AirService, parses the reply with AvailableFlightsParser and marks
 * empty results as NO_FLIGHT_FOUND_ERROR. For a non-empty result, manageAvailbleFlights fills in
 * rounded fares, dates and stop counts for each fare entry and drops entries whose outbound or
 * inbound option cannot be found. It then stores four sorted key orders in a SortingListSO, caches
 * and writes that object, and passes the data to FlightFilterService. The errorReportVO field
 * carries the outcome to onPostExecute, which pushes the results screen and reports timings only
 * when the sanity check passes. dinitMemory then clears the fields, so each instance runs a single
 * search.
 */
package com.fp.cheapoair.Air.Mediator.FlightSearch;

import android.content.Context;

import com.fp.cheapoair.Air.Domain.FlightFilter.AirDepartReturnVO;
import com.fp.cheapoair.Air.Domain.FlightSearch.AvailableFlights.AvailableFlightsScreenSO;
import com.fp.cheapoair.Air.Domain.FlightSearch.AvailableFlights.SortingListSO;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.FlexiOptionVO;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.FlightSegmentVO;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.FpSearch_AirLowFaresRSVO;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.InBoundOptionVO;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.OutBoundOptionVO;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.SegmentRefDetailsVO;
import com.fp.cheapoair.Air.Service.FlightFilter.FlightFilterService;
import com.fp.cheapoair.Air.Service.FlightSearch.AirService;
import com.fp.cheapoair.Air.View.FlightSearch.HighResAvailableFlightsScreen;
import com.fp.cheapoair.Base.Domain.ErrorReportVO;
import com.fp.cheapoair.Base.Mediator.AbstractMediator;
import com.fp.cheapoair.Base.Mediator.ProgressUpdate;
import com.fp.cheapoair.Base.Service.AnalyticsTrackingUtility;
import com.fp.cheapoair.Base.Service.DataCache;
import com.fp.cheapoair.Base.Service.FileReadWriteUtility;
import com.fp.cheapoair.Base.Service.PerformanceUtility;
import com.fp.cheapoair.Base.Service.ServiceUtilityFunctions;
import com.fp.cheapoair.Base.View.BaseScreen;
import com.fp.cheapoair.Base.View.RetrieveScreenContent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;

public class SearchFlightsMediator extends AbstractMediator {
	/**
	 * Screen context passed to the service, parser setup, content lookup and filter service; it is
	 * cast to BaseScreen when the next screen is pushed.
	 */
	Context objContext;
	/**
	 * Search request taken from params[0]; its trip type, dates, passenger counts and adult/senior
	 * flag drive the search, the sort order and the filters.
	 */
	AvailableFlightsScreenSO availableFlightsScreenSO = null;
	/**
	 * Keys of the localized strings loaded into hashTable; the lookups below only work for keys
	 * listed here.
	 */
	String[] content_identifier = new String[]{ "availableFlightsScreen_screenTitle","availableFlightsScreen_mainMenuLabel",
			 "availableFlightsScreen_validate_search",
			 "global_screentitle_cheapoair", "global_alertText_Ok", "global_buttonText_back"};
	/**
	 * Localized text keyed by content_identifier, filled in the constructor; it is read for the
	 * no-flights message, the screen title and the back button label.
	 */
	Hashtable<String,String> hashTable;
	ProgressUpdate progressUpdate = null;
	// Comparator for comparing FlexiOptionVO objects by total fare
	Comparator<FlexiOptionVO> flexiDatePriceComparator;
	/**
	 * Two city pairs, the searched route and its reverse, built for each search and stored in the
	 * SortingListSO.
	 */
	private ArrayList<AirDepartReturnVO> airDepartReturnCities;
	 
	/**
	 * Outcome handed from doInBackground to onPostExecute; doInBackground returns null, so this
	 * field is the only result channel.
	 */
	private ErrorReportVO errorReportVO;
	
	/**
	 * The TotalTime timer starts here at construction, not in doInBackground, so the reported
	 * total also covers the wait before the task runs and the screen push that comes after it.
	 */
	public SearchFlightsMediator(Context context) {
		super(context);
		
		// Orders flexi-date options by ascending total fare using explicit comparisons rather than
		// a subtraction; for example, fares 250 and 180 compare as 1, so 180 sorts first.
		flexiDatePriceComparator = new Comparator<FlexiOptionVO>() {
			public int compare(FlexiOptionVO flexiVO1, FlexiOptionVO flexiVO2)
			{
				if(flexiVO1.getTotalFare()>flexiVO2.getTotalFare())
		    	{
					return 1;
		    	}
		    	else if(flexiVO1.getTotalFare()<flexiVO2.getTotalFare())
		    	{
		    		return -1;
		    	}
		    	else
		    	{
		    		return 0;
		    	}
			}
		};
		
		objContext = context;
		// start timer
		PerformanceUtility.setStartTime("TotalTime", System.currentTimeMillis());

		// Strings are loaded up front so that the worker thread and onPostExecute can read them
		// from hashTable without another lookup.
		hashTable =RetrieveScreenContent.getContent( content_identifier,objContext );
		progressUpdate = ProgressUpdate.getInstance();
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// The progress dialog appears only for mediators flagged with screenWithProgress;
		// completeProgress and cancelledProgress below close it.
		if (screenWithProgress) {
			progressUpdate.startProgress(this,
					"Searching for our best flight deals...", "Stop Search");
		}
	}

	/**
	 * Runs off the UI thread and sets errorReportVO in every branch that completes, because the
	 * return value is always null.
	 */
	@Override
	protected Object doInBackground(Object... params) {
		String response = "";
		
		if (params != null) {
			// Only the first parameter is read; it must be an AvailableFlightsScreenSO or the cast
			// throws.
			availableFlightsScreenSO = (AvailableFlightsScreenSO) params[0];
			AirService airService = new AirService();
			setAssociatedService(airService);
			// For a search from A to B this builds the pairs depart A/return B and depart B/return
			// A, in that order.
			airDepartReturnCities = new ArrayList<AirDepartReturnVO>();
			AirDepartReturnVO airDepartReturnVO = new AirDepartReturnVO();
			airDepartReturnVO.setDepart(availableFlightsScreenSO.getDepartAirportCode());
			airDepartReturnVO.setReturn(availableFlightsScreenSO.getReturnAirportCode());
			airDepartReturnCities.add(airDepartReturnVO);
			airDepartReturnVO = new AirDepartReturnVO();
			airDepartReturnVO.setReturn(availableFlightsScreenSO.getDepartAirportCode());
			airDepartReturnVO.setDepart(availableFlightsScreenSO.getReturnAirportCode());
			airDepartReturnCities.add(airDepartReturnVO);
			// The request always includes both the return date and the return time, which matches
			// the ROUNDTRIP trip type set below.
			response = airService.searchFlights(objContext
					, availableFlightsScreenSO.getDepartAirportCode(), availableFlightsScreenSO
							.getReturnAirportCode(), availableFlightsScreenSO
							.getDepart_date(),availableFlightsScreenSO.getDepartTime(),
							availableFlightsScreenSO.getReturn_date(),availableFlightsScreenSO.getReturnTime(),
							availableFlightsScreenSO.getTravelClass(), availableFlightsScreenSO.getNumAdults(),
							availableFlightsScreenSO.getNumChild(),
							availableFlightsScreenSO.getNumSeniors(),
							availableFlightsScreenSO
									.getNumInfantInLap(), availableFlightsScreenSO
									.getNumInfantOnSeat());

			/* Draw the response xml file */
			 ServiceUtilityFunctions.drawXml(response, "flexiDate_Response.xml");
			
			PerformanceUtility.setEndTime("DownloadingTime", System.currentTimeMillis());
			
			// When the service gives no response, parsing is skipped and a fresh error report is
			// built in the else branch, since no parser produced one.
			if (response != null && response!="") {
				PerformanceUtility.setStartTime("ParsingTime", System.currentTimeMillis());
				// parseServiceResponse fills objParser.fpSearch_AirLowFaresRSVO and returns the
				// error report that is checked next.
				AvailableFlightsParser objParser = new AvailableFlightsParser();
				errorReportVO = parseServiceResponse(response,
						objParser);
				PerformanceUtility.setEndTime("ParsingTime", System.currentTimeMillis());
				
				// Any error code other than NO_ERROR is kept as the parser reported it; only a
				// clean parse goes on to the emptiness checks.
				if (errorReportVO.getErrorCode().equalsIgnoreCase(
						"NO_ERROR")) {
					// Each of four empty states becomes NO_FLIGHT_FOUND_ERROR with the same
					// localized message: no parsed result, no segment reference, a null details
					// map or an empty details map.
					if(objParser.fpSearch_AirLowFaresRSVO!=null){
						if(objParser.fpSearch_AirLowFaresRSVO.getSegmentReferenceVO()==null){
							errorReportVO.setErrorCode("NO_FLIGHT_FOUND_ERROR");
							errorReportVO.setErrorDescription(hashTable.get("availableFlightsScreen_validate_search"));
						}else{
							if(objParser.fpSearch_AirLowFaresRSVO.getSegmentReferenceVO().getSegmentRefDetailsVOArray()==null){
								errorReportVO.setErrorCode("NO_FLIGHT_FOUND_ERROR");
								errorReportVO.setErrorDescription(hashTable.get("availableFlightsScreen_validate_search"));
							}else{
								if(objParser.fpSearch_AirLowFaresRSVO.getSegmentReferenceVO().getSegmentRefDetailsVOArray().size()==0){
									errorReportVO.setErrorCode("NO_FLIGHT_FOUND_ERROR");
									errorReportVO.setErrorDescription(hashTable.get("availableFlightsScreen_validate_search"));
								}else{
									// The ROUNDTRIP value is read again later as the trip type
									// passed to initFilterService.
									availableFlightsScreenSO.setTypeOfTrip("ROUNDTRIP");
									availableFlightsScreenSO.setSelectedDepartDate(availableFlightsScreenSO.getSelectedDepartDate());
									availableFlightsScreenSO.setSelectedReturnDate(availableFlightsScreenSO.getSelectedReturnDate());
									// Post-processing runs here on the worker thread, so sorting,
									// caching and filtering finish before onPostExecute shows the
									// screen.
									manageAvailbleFlights(objParser.fpSearch_AirLowFaresRSVO);
								}
							}
						}
					}else{
						errorReportVO.setErrorCode("NO_FLIGHT_FOUND_ERROR");
						errorReportVO.setErrorDescription(hashTable.get("availableFlightsScreen_validate_search"));
					}
				}
				
			} else {
				// A new report is needed here because parseServiceResponse was never called in
				// this branch.
				errorReportVO = new ErrorReportVO();
				errorReportVO.setErrorCode("NO_FLIGHT_FOUND_ERROR");
				errorReportVO.setErrorDescription(hashTable.get("availableFlightsScreen_validate_search"));
			}

		} else {
			errorReportVO.setErrorCode("NO_FLIGHT_FOUND_ERROR");
			errorReportVO.setErrorDescription(hashTable.get("availableFlightsScreen_validate_search"));
		}

		return null;
	}
	

	/**
	 * check the status of response and business logic for the on post execute phase
	 * @param postFunction
	 */
	@Override
	protected void onPostExecute(Object postFunction) {
		super.onPostExecute(postFunction);
		 // The sanity check on errorReportVO decides whether any screen is pushed or any timing is
		 // sent; progress cleanup and memory release below run in either case.
		 if(super.checkServiceResponseSanity(errorReportVO)){				
			 HighResAvailableFlightsScreen airAvailableFlightScreen = null;
			 
			 airAvailableFlightScreen = new HighResAvailableFlightsScreen();
			 
			 // Searches started from the flexi-date screen, or repeated after results expire, use
			 // the flexi-date push variant; all other searches use the standard help-menu push.
			 // Both receive the same titles and the same screen SO.
			 if(availableFlightsScreenSO.isFlexiDateScreen() ||availableFlightsScreenSO.isHandleResultExpires())
			 {
				 AbstractMediator.pushFlightListingScreenFromFlexiDate((BaseScreen)objContext,airAvailableFlightScreen
							, BaseScreen.SCREEN_WITH_HELP_MENU, hashTable.get("availableFlightsScreen_screenTitle")
							, "Continue", hashTable.get("availableFlightsScreen_screenTitle")
							,false,hashTable.get("global_buttonText_back"),availableFlightsScreenSO);
						
			 }
			 else
			 {
				AbstractMediator.pushScreenWithHelpMenu((BaseScreen)objContext,airAvailableFlightScreen
					, BaseScreen.SCREEN_WITH_HELP_MENU, hashTable.get("availableFlightsScreen_screenTitle")
					, "Continue", hashTable.get("availableFlightsScreen_screenTitle")
					,false,hashTable.get("global_buttonText_back"),availableFlightsScreenSO);
			 }
			
			// end time for total time timer
				PerformanceUtility.setEndTime("TotalTime", System.currentTimeMillis());
				
				
				// Generate GA data related to timing.
				if(PerformanceUtility.getValueFromMap("ServerTime") > 0 && PerformanceUtility.getValueFromMap("ServerTime") < 30000)
					AnalyticsTrackingUtility.generateGATiming(PerformanceUtility.getValueFromMap("ServerTime"), 
							"Flight Search Server Time", "Round Trip");
				
				// Downloading time is capped at 60000 ms, so a 45000 ms download is reported and a
				// 0 ms one is not.
				if(PerformanceUtility.getValueFromMap("DownloadingTime") > 0 && PerformanceUtility.getValueFromMap("DownloadingTime") < 60000)	
					AnalyticsTrackingUtility.generateGATiming(PerformanceUtility.getValueFromMap("DownloadingTime"), 
							"Flight Search Client Downloading Time" , "Round Trip");
				
				// Total time is capped at 120000 ms and runs from construction to this point, so
				// it includes the screen push above.
				if(PerformanceUtility.getValueFromMap("TotalTime") > 0 && PerformanceUtility.getValueFromMap("TotalTime") < 120000)	
						AnalyticsTrackingUtility.generateGATiming(PerformanceUtility.getValueFromMap("TotalTime"), 
								"Flight Search Total Time" , "Round Trip");
				
		}
		 // Runs after both success and failure, so the progress dialog always closes and the
		 // fields are always released once the task finishes.
		 progressUpdate.completeProgress();
		dinitMemory();
					
	}
	
	/**
	 * handle the on cancel event of the screen
	 */
	@Override
	protected void onCancelled() {
		// A cancelled task closes its progress dialog and releases its fields in the same way as a
		// finished one, but it pushes no screen.
		super.onCancelled();
		progressUpdate.cancelledProgress();
		dinitMemory();
	}
	
	/**
	 * get the number of stops either in depart or return for the one way/ round trip
	 * @param outOpVO
	 * @param inOpVO
	 * @return the larger of the outbound and inbound stop counts
	 */
	int getNumberOfStops(OutBoundOptionVO outOpVO,InBoundOptionVO inOpVO){
		
		// Counts stops for each direction as the sum of the stated per-segment stop quantities
		// plus one connection between each pair of consecutive segments. It writes each count back
		// onto its option and returns the larger of the two. Example: outbound segments with
		// quantities "1" and "" give 1 + (2 - 1) = 2, and a single inbound segment with "0" gives
		// 0, so the result is 2. An empty segment list gives -1 for that direction.
		String stopQuantity;
		int totalstops_outbound=0;
		int totalstops_inbound=0;
		FlightSegmentVO tempFlightSegment;
		
		for(int i=0;i<outOpVO.getFlightSegmentVOArray().size();i++){
			tempFlightSegment=outOpVO.getFlightSegmentVOArray().get(i);
			stopQuantity=tempFlightSegment.getStopQuantity();
			// A null or empty stop quantity counts as zero; any other text must parse as an int,
			// or parseInt throws.
			if(stopQuantity!=null && !stopQuantity.equalsIgnoreCase("")){
				int stops=Integer.parseInt(stopQuantity);
				totalstops_outbound=totalstops_outbound+stops;
			}
		}
		// Connections add size - 1; for example, three segments add two stops.
		totalstops_outbound=totalstops_outbound+outOpVO.getFlightSegmentVOArray().size()-1;

		outOpVO.setStops(totalstops_outbound);
		
		for(int i=0;i<inOpVO.getFlightSegmentVOArray().size();i++){
			tempFlightSegment=inOpVO.getFlightSegmentVOArray().get(i);
			stopQuantity=tempFlightSegment.getStopQuantity();
			if(stopQuantity!=null && !stopQuantity.equalsIgnoreCase("")){
				int stops=Integer.parseInt(stopQuantity);
				totalstops_inbound=totalstops_inbound+stops;
			}
		}
		totalstops_inbound=totalstops_inbound+inOpVO.getFlightSegmentVOArray().size()-1;


		inOpVO.setStops(totalstops_inbound);

		// On a tie the shared value is returned, for example 1 when both directions have one stop.
		return totalstops_outbound>totalstops_inbound?totalstops_outbound:totalstops_inbound;
	}
	
	/**
	 * Method to manage the sorting details and filtering the 
	 * available flights in background thread and cache the data for the later use
	 * @param fpSearch_AirLowFaresRSVO
	 */
	void manageAvailbleFlights(FpSearch_AirLowFaresRSVO fpSearch_AirLowFaresRSVO){
		// Prepares each fare entry, removes entries that cannot be shown, and builds four key
		// orders from the remaining entries: by depart time, stops, return time and price. It then
		// caches the orders, sorts the flexi-date options by fare and runs bucketing and
		// filtering. The key orders must be built after invalid entries are removed, because each
		// order is read straight from the map.
		int stops;
		
		SortingListSO sortingListSO=new SortingListSO();
		
		SegmentRefDetailsVO tempSegRef;
		OutBoundOptionVO tempOutOp;
		InBoundOptionVO tempInOp;
		
		
		 PerformanceUtility.setStartTime("InvalidSegmentTime", System.currentTimeMillis());
		// Capacity is the entry count plus one, so the list never has to grow even if every entry
		// turns out to be invalid.
		ArrayList <String> invalidSegmentList=new ArrayList<String>(fpSearch_AirLowFaresRSVO.getSegmentReferenceVO().getSegmentRefDetailsVOArray().size()+1);
		Enumeration <String> enumerator=fpSearch_AirLowFaresRSVO.getSegmentReferenceVO().getSegmentRefDetailsVOArray().keys();
		String key,price;
		float roundedPrice; 
		// Keys are only collected during the walk; they are removed in a separate loop so the map
		// being enumerated is not changed mid-walk.
		while(enumerator.hasMoreElements()){
			key=enumerator.nextElement();
			tempSegRef=fpSearch_AirLowFaresRSVO.getSegmentReferenceVO().getSegmentRefDetailsVOArray().get(key);
			tempOutOp=fpSearch_AirLowFaresRSVO.getOriginDestinationOptionsVO().getOutBoundOptionsVO().getOutBoundOptionVOArray().get(tempSegRef.getOutBoundOptionId());

			// Fare text is parsed and rounded up to a whole amount, for example "199.01" becomes
			// 200.0. The float value set here is the one that every comparator below compares.
			if(tempSegRef.getPTC_FareBreakdownVO().getAdultVO()!=null)
			{
				price=tempSegRef.getPTC_FareBreakdownVO().getAdultVO().getTotalAdultFare();
				if(price!=null && price.length()>0){
					roundedPrice=(float)Math.ceil(Float.parseFloat(price));
					tempSegRef.getPTC_FareBreakdownVO().getAdultVO().setTotalAdultFareFloat(roundedPrice);
				}
			}
			
			if(tempSegRef.getPTC_FareBreakdownVO().getSeniorsVO()!=null)
			{
				price=tempSegRef.getPTC_FareBreakdownVO().getSeniorsVO().getTotalSeniorFare();
				if(price!=null && price.length()>0){
					roundedPrice=(float)Math.ceil(Float.parseFloat(price));
					tempSegRef.getPTC_FareBreakdownVO().getSeniorsVO().setTotalSeniorFareFloat(roundedPrice);
				}
			}
			// Only the first inbound id is used to find the return option. When the entry lists no
			// inbound id, the lookup uses the empty-string key instead.
			if(tempSegRef.getInBoundOptionIdArray().size()>0){
					tempInOp=fpSearch_AirLowFaresRSVO.getOriginDestinationOptionsVO().getInBoundOptionsVO().getInBoundOptionVOArray().get(tempSegRef.getInBoundOptionIdArray().get(0));
			}else{
					tempInOp=fpSearch_AirLowFaresRSVO.getOriginDestinationOptionsVO().getInBoundOptionsVO().getInBoundOptionVOArray().get("");
			}

			// An entry is kept only when both its outbound and its inbound options resolve;
			// otherwise its key is queued for removal.
			if(tempOutOp!=null && tempInOp!=null){
				try{
					// A departure time that cannot be read leaves the date null rather than
					// failing the search; the comparators skip any date comparison in which either
					// side is null.
					tempSegRef.setDepartDate(ServiceUtilityFunctions.getDateFormatForFlightDuration(tempOutOp.getFlightSegmentVOArray().get(0).getDepartureDateTime()));
				}
				catch(Exception e){
					tempSegRef.setDepartDate(null);
				}
				try{
						tempSegRef.setReturnDate(ServiceUtilityFunctions.getDateFormatForFlightDuration(tempInOp.getFlightSegmentVOArray().get(0).getDepartureDateTime()));		
				}
				catch(Exception e){
					tempSegRef.setReturnDate(null);
				}
				// This call also writes per-direction stop counts onto both options, and those
				// counts come from the option objects the entry references.
				stops=getNumberOfStops(tempOutOp, tempInOp);
				tempSegRef.setStops(stops);
			}
			else{
				invalidSegmentList.add(key);
			}


		}
		
		// After this loop every remaining entry has both options, dates that are set or null, and
		// a stop count.
		for(int i=0;i<invalidSegmentList.size();i++){
			fpSearch_AirLowFaresRSVO.getSegmentReferenceVO().getSegmentRefDetailsVOArray().remove(invalidSegmentList.get(i));
		}


		 PerformanceUtility.setEndTime("InvalidSegmentTime", System.currentTimeMillis());
		 
		 // Start timer here for sorting the results.
		 PerformanceUtility.setStartTime("SortingTime", System.currentTimeMillis());
		
		// SORTING by depart time, stops, return time and price, then save the key lists into the sorting SO
		Map<String, SegmentRefDetailsVO> map = fpSearch_AirLowFaresRSVO.getSegmentReferenceVO().getSegmentRefDetailsVOArray();   

		// Sorting a copied list of entries leaves the map itself unordered; only the resulting key
		// order is kept.
		LinkedList<Map.Entry<String, SegmentRefDetailsVO>> entryList = new LinkedList<Map.Entry<String, SegmentRefDetailsVO>>(map.entrySet()); 

		// Sort once and keep the resulting key order in a list, so the sorting need not be repeated
		Collections.sort(entryList, new Comparator<Map.Entry<String, SegmentRefDetailsVO>>() {

			// The sort keys are depart date, then fare, then stops, then return date. If either
			// depart date is null, the entries tie, and any exception also produces a tie.
			// Collections.sort is stable, so tied entries keep the order in which the map produced
			// them.
			public int compare(Map.Entry<String, SegmentRefDetailsVO> entry1, Map.Entry<String, SegmentRefDetailsVO> entry2) {
				
				int result=0;
				try{
					if(entry1.getValue().getDepartDate()!=null && entry2.getValue().getDepartDate()!=null){
						result=entry1.getValue().getDepartDate().compareTo(entry2.getValue().getDepartDate());
						if(result==0){
							// The fare compared is the rounded adult total for adult bookings and
							// the rounded senior total otherwise. The matching fare breakdown must
							// be present, or the exception makes the pair tie.
							if(availableFlightsScreenSO.getIsAdultBooking()){
								if(entry1.getValue().getPTC_FareBreakdownVO().getAdultVO().getTotalAdultFareFloat()>entry2.getValue().getPTC_FareBreakdownVO().getAdultVO().getTotalAdultFareFloat())
								{
									result=1;
						    	}
						    	else if(entry1.getValue().getPTC_FareBreakdownVO().getAdultVO().getTotalAdultFareFloat()<entry2.getValue().getPTC_FareBreakdownVO().getAdultVO().getTotalAdultFareFloat())
						    	{
						    		result=-1;
						    	}
						    	else
						    	{
						    		// Stop counts are small, so subtracting them cannot overflow;
						    		// for example, 2 stops against 0 gives 2, which places the
						    		// first entry later.
						    		result=entry1.getValue().getStops()-entry2.getValue().getStops();
						    		if(result==0){
						    			if(entry1.getValue().getReturnDate()!=null && entry2.getValue().getReturnDate()!=null){
						    				result=entry1.getValue().getReturnDate().compareTo(entry2.getValue().getReturnDate());
						    			}
						    			
						    		}
						    	}
							}else{
								if(entry1.getValue().getPTC_FareBreakdownVO().getSeniorsVO().getTotalSeniorFareFloat()>entry2.getValue().getPTC_FareBreakdownVO().getSeniorsVO().getTotalSeniorFareFloat())
								{
									result=1;
						    	}
						    	else if(entry1.getValue().getPTC_FareBreakdownVO().getSeniorsVO().getTotalSeniorFareFloat()<entry2.getValue().getPTC_FareBreakdownVO().getSeniorsVO().getTotalSeniorFareFloat())
						    	{
						    		result=-1;
						    	}
						    	else
						    	{
						    		result=entry1.getValue().getStops()-entry2.getValue().getStops();
						    		if(result==0){
						    			if(entry1.getValue().getReturnDate()!=null && entry2.getValue().getReturnDate()!=null){
						    				result=entry1.getValue().getReturnDate().compareTo(entry2.getValue().getReturnDate());
						    			}
						    			
						    		}
						    	}
							}
						}
					}	
				}catch(Exception e){
					result=0;
				}
				return result;  
			} 
		});

		
		
		
		 // Keeps only the sorted keys; the listing code resolves each key back through the details
		 // map.
		 ArrayList<String> lstSortedKeyByDeaprtTime=new ArrayList<String>();
		// list of keys according to the parameter sorting
		  Iterator<Map.Entry<String, SegmentRefDetailsVO>> entryIterator = entryList.iterator();
		
		  while (entryIterator.hasNext()) {
		      Map.Entry<String, SegmentRefDetailsVO> entry = entryIterator.next();
		      key = entry.getKey();
		      lstSortedKeyByDeaprtTime.add(key);
		  }
		  
		  // add the sorted depart time
		  sortingListSO.setLstSortedKeyByDeaprtTime(lstSortedKeyByDeaprtTime);
		  
		// do the compare for the number of stops parameter...
			
		  // SORTING
		   map = fpSearch_AirLowFaresRSVO.getSegmentReferenceVO().getSegmentRefDetailsVOArray();   

		   // A fresh copy of the entries is taken so the stop sort does not start from the
		   // depart-time order.
		   entryList = new LinkedList<Map.Entry<String, SegmentRefDetailsVO>>(map.entrySet()); 

		   Collections.sort(entryList, new Comparator<Map.Entry<String, SegmentRefDetailsVO>>() {

			// The sort keys are stops, then fare, then depart date, then return date. Unlike the
			// depart sort, a missing depart date here does not end the comparison; it passes the
			// zero result on to the return-date check.
			public int compare(Map.Entry<String, SegmentRefDetailsVO> entry1, Map.Entry<String, SegmentRefDetailsVO> entry2) {
				
				int result=0;
				try{
					result=entry1.getValue().getStops()-entry2.getValue().getStops();
					if(result==0){
						if(availableFlightsScreenSO.getIsAdultBooking()){
							if(entry1.getValue().getPTC_FareBreakdownVO().getAdultVO().getTotalAdultFareFloat()>entry2.getValue().getPTC_FareBreakdownVO().getAdultVO().getTotalAdultFareFloat())
							{
								result=1;
					    	}
					    	else if(entry1.getValue().getPTC_FareBreakdownVO().getAdultVO().getTotalAdultFareFloat()<entry2.getValue().getPTC_FareBreakdownVO().getAdultVO().getTotalAdultFareFloat())
					    	{
					    		result=-1;
					    	}
					    	else
					    	{
					    		// Reached only when the stop counts and the fares are equal, so
					    		// result is still 0 if either depart date is null.
					    		if(entry1.getValue().getDepartDate()!=null && entry2.getValue().getDepartDate()!=null){
					    			result=entry1.getValue().getDepartDate().compareTo(entry2.getValue().getDepartDate());
					    		}
					    		if(result==0){
					    			if(entry1.getValue().getReturnDate()!=null && entry2.getValue().getReturnDate()!=null){
					    				result=entry1.getValue().getReturnDate().compareTo(entry2.getValue().getReturnDate());
					    			}
					    			
					    		}
					    	}
						}else{
							if(entry1.getValue().getPTC_FareBreakdownVO().getSeniorsVO().getTotalSeniorFareFloat()>entry2.getValue().getPTC_FareBreakdownVO().getSeniorsVO().getTotalSeniorFareFloat())
							{
								result=1;
					    	}
					    	else if(entry1.getValue().getPTC_FareBreakdownVO().getSeniorsVO().getTotalSeniorFareFloat()<entry2.getValue().getPTC_FareBreakdownVO().getSeniorsVO().getTotalSeniorFareFloat())
					    	{
					    		result=-1;
					    	}
					    	else
					    	{
					    		if(entry1.getValue().getDepartDate()!=null && entry2.getValue().getDepartDate()!=null){
					    			result=entry1.getValue().getDepartDate().compareTo(entry2.getValue().getDepartDate());
					    		}
					    		if(result==0){
					    			if(entry1.getValue().getReturnDate()!=null && entry2.getValue().getReturnDate()!=null){
					    				result=entry1.getValue().getReturnDate().compareTo(entry2.getValue().getReturnDate());
					    			}
					    			
					    		}
					    	}
						}
					}
				}catch(Exception e)
				{
					result=0;
				}

				return result;  
			} 
		});
		   
		   ArrayList<String> lstSortedKeyByStops=new ArrayList<String>();

		// list of keys according to the parameter sorting
		   entryIterator = entryList.iterator();
		  while (entryIterator.hasNext()) {
		      Map.Entry<String, SegmentRefDetailsVO> entry = entryIterator.next();
		      key = entry.getKey();
		      lstSortedKeyByStops.add(key);
		  }
		  
		  // add the sorted stops into the so
		  sortingListSO.setLstSortedKeyByStops(lstSortedKeyByStops);
		  
		// do the compare for the return time parameter...
			
		  // SORTING
		   map = fpSearch_AirLowFaresRSVO.getSegmentReferenceVO().getSegmentRefDetailsVOArray();   

		   // Another fresh copy of the entries is taken for the return-time order.
		   entryList = new LinkedList<Map.Entry<String, SegmentRefDetailsVO>>(map.entrySet()); 

		 Collections.sort(entryList, new Comparator<Map.Entry<String, SegmentRefDetailsVO>>() {

			// This mirrors the depart sort with the dates swapped: return date first, then fare,
			// then stops, then depart date. A null return date on either side makes the two
			// entries tie.
			public int compare(Map.Entry<String, SegmentRefDetailsVO> entry1, Map.Entry<String, SegmentRefDetailsVO> entry2) {
				
				int result=0;
				try{
					if(entry1.getValue().getReturnDate()!=null && entry2.getValue().getReturnDate()!=null){
						result=entry1.getValue().getReturnDate().compareTo(entry2.getValue().getReturnDate());
						if(result==0){
							if(availableFlightsScreenSO.getIsAdultBooking()){
								if(entry1.getValue().getPTC_FareBreakdownVO().getAdultVO().getTotalAdultFareFloat()>entry2.getValue().getPTC_FareBreakdownVO().getAdultVO().getTotalAdultFareFloat())
								{
									result=1;
						    	}
						    	else if(entry1.getValue().getPTC_FareBreakdownVO().getAdultVO().getTotalAdultFareFloat()<entry2.getValue().getPTC_FareBreakdownVO().getAdultVO().getTotalAdultFareFloat())
						    	{
						    		result=-1;
						    	}
						    	else
						    	{
						    		result=entry1.getValue().getStops()-entry2.getValue().getStops();
						    		if(result==0){
						    			if(entry1.getValue().getDepartDate()!=null && entry2.getValue().getDepartDate()!=null){
						    				result=entry1.getValue().getDepartDate().compareTo(entry2.getValue().getDepartDate());
						    			}
						    			
						    		}
						    	}
							}else{
								if(entry1.getValue().getPTC_FareBreakdownVO().getSeniorsVO().getTotalSeniorFareFloat()>entry2.getValue().getPTC_FareBreakdownVO().getSeniorsVO().getTotalSeniorFareFloat())
								{
									result=1;
						    	}
						    	else if(entry1.getValue().getPTC_FareBreakdownVO().getSeniorsVO().getTotalSeniorFareFloat()<entry2.getValue().getPTC_FareBreakdownVO().getSeniorsVO().getTotalSeniorFareFloat())
						    	{
						    		result=-1;
						    	}
						    	else
						    	{
						    		result=entry1.getValue().getStops()-entry2.getValue().getStops();
						    		if(result==0){
						    			if(entry1.getValue().getDepartDate()!=null && entry2.getValue().getDepartDate()!=null){
						    				result=entry1.getValue().getDepartDate().compareTo(entry2.getValue().getDepartDate());
						    			}
						    			
						    		}
						    	}
							}
						}
					}
				}catch(Exception e){
					result=0;
				}
								
				return result;  
			} 
		});
		 
		 ArrayList<String> lstSortedKeyByReturnTime=new ArrayList<String>();
		 // list of keys according to the parameter sorting
		   entryIterator = entryList.iterator();
		  while (entryIterator.hasNext()) {
		      Map.Entry<String, SegmentRefDetailsVO> entry = entryIterator.next();
		      key = entry.getKey();
		      lstSortedKeyByReturnTime.add(key);
		  }
		  
		  sortingListSO.setLstSortedKeyByReturnTime(lstSortedKeyByReturnTime);
		  
		  // SORTING by price
			 map = fpSearch_AirLowFaresRSVO.getSegmentReferenceVO().getSegmentRefDetailsVOArray();   

			 // The last fresh copy is taken for the price order.
			 entryList = new LinkedList<Map.Entry<String, SegmentRefDetailsVO>>(map.entrySet()); 

			 Collections.sort(entryList, new Comparator<Map.Entry<String, SegmentRefDetailsVO>>() {

				// The sort keys are fare, then stops, then depart date, then return date. For
				// example, two $300 adult fares with 0 and 1 stops sort with the nonstop entry
				// first. Unlike the other three comparators, this one has no try/catch.
				public int compare(Map.Entry<String, SegmentRefDetailsVO> entry1, Map.Entry<String, SegmentRefDetailsVO> entry2) {
					
					int result=0;
					if(availableFlightsScreenSO.getIsAdultBooking()){
						if(entry1.getValue().getPTC_FareBreakdownVO().getAdultVO().getTotalAdultFareFloat()>entry2.getValue().getPTC_FareBreakdownVO().getAdultVO().getTotalAdultFareFloat())
						{
							result=1;
				    	}
				    	else if(entry1.getValue().getPTC_FareBreakdownVO().getAdultVO().getTotalAdultFareFloat()<entry2.getValue().getPTC_FareBreakdownVO().getAdultVO().getTotalAdultFareFloat())
				    	{
				    		result=-1;
				    	}
				    	else
				    	{
				    		result=entry1.getValue().getStops()-entry2.getValue().getStops();
				    		if(result==0){
				    			if(entry1.getValue().getDepartDate()!=null && entry2.getValue().getDepartDate()!=null){
				    				result=entry1.getValue().getDepartDate().compareTo(entry2.getValue().getDepartDate());
				    			}
				    		}
				    		// Runs even when the depart-date check was skipped for null dates,
				    		// because result is still 0 in that case.
				    		if(result==0){
				    			if(entry1.getValue().getReturnDate()!=null && entry2.getValue().getReturnDate()!=null){
				    				result=entry1.getValue().getReturnDate().compareTo(entry2.getValue().getReturnDate());
				    			}
				    			
				    		}
				    	}
					}else{
						if(entry1.getValue().getPTC_FareBreakdownVO().getSeniorsVO().getTotalSeniorFareFloat()>entry2.getValue().getPTC_FareBreakdownVO().getSeniorsVO().getTotalSeniorFareFloat())
						{
							result=1;
				    	}
				    	else if(entry1.getValue().getPTC_FareBreakdownVO().getSeniorsVO().getTotalSeniorFareFloat()<entry2.getValue().getPTC_FareBreakdownVO().getSeniorsVO().getTotalSeniorFareFloat())
				    	{
				    		result=-1;
				    	}
				    	else
				    	{
				    		result=entry1.getValue().getStops()-entry2.getValue().getStops();
				    		if(result==0){
				    			if(entry1.getValue().getDepartDate()!=null && entry2.getValue().getDepartDate()!=null){
				    				result=entry1.getValue().getDepartDate().compareTo(entry2.getValue().getDepartDate());
				    			}
				    		}
				    		if(result==0){
				    			if(entry1.getValue().getReturnDate()!=null && entry2.getValue().getReturnDate()!=null){
				    				result=entry1.getValue().getReturnDate().compareTo(entry2.getValue().getReturnDate());
				    			}
				    			
				    		}
				    	}
					}

					

					return result;  
				} 
			}); 
			 
			 ArrayList<String> lstSortedKeyByPrice=new ArrayList<String>();

			// list of keys according to the parameter sorting, according to the price
			  entryIterator = entryList.iterator();
			  while (entryIterator.hasNext()) {
			      Map.Entry<String, SegmentRefDetailsVO> entry = entryIterator.next();
			      key = entry.getKey();
			      lstSortedKeyByPrice.add(key);
			  }
			  
			  sortingListSO.setLstSortedKeyByPrice(lstSortedKeyByPrice);
		
		
		// sort flexi date list by fare 
			if (fpSearch_AirLowFaresRSVO != null
				&& fpSearch_AirLowFaresRSVO.getFlexiDateOptionsVO() != null
				&& fpSearch_AirLowFaresRSVO.getFlexiDateOptionsVO()
						.getFlexiOptionVOArray() != null) {
			// Sorts the flexi-date options in place by ascending total fare, and only when that
			// list exists.
			Collections.sort(fpSearch_AirLowFaresRSVO.getFlexiDateOptionsVO()
					.getFlexiOptionVOArray(), flexiDatePriceComparator);
		}
			  // The cached object bundles the four key orders with the two city pairs built in
			  // doInBackground.
			  sortingListSO.setAirDepartReturnCities(airDepartReturnCities);
			  
		// cache the data related to sorting...
			  DataCache.addOrUpdateCache("flightsearchsortingdata",sortingListSO);
			  
			// write data to file
			  FileReadWriteUtility.writeFlightSearchSortingObject(sortingListSO);
			  
			// Stop timer here for sorting the results.
				 PerformanceUtility.setEndTime("SortingTime", System.currentTimeMillis());

		
		// For the flexi-date screen, the cancel button is hidden and the current filter service is
		// torn down before the bucketing step below fetches the instance again.
		if(availableFlightsScreenSO.isFlexiDateScreen())
		{
			FlightFilterService fs = FlightFilterService.getInstance();
			// Flexi Date Hub screen should get to know that cancel button should not be visible.
			setCancelButtonVisibility(false);
			//destroy filter instance
			if(fs!=null)
				fs.deinit();
		}
			
			// Holds exactly two dates in a fixed order, the selected depart date and then the
			// selected return date, and is passed to initFilterService.
			ArrayList<GregorianCalendar> departDateList = new ArrayList<GregorianCalendar>();
			departDateList.add(availableFlightsScreenSO.getSelectedDepartDate());
			departDateList.add(availableFlightsScreenSO.getSelectedReturnDate());
			
			 // Start timer here for bucketing the results.
			 PerformanceUtility.setStartTime("BucketingTime", System.currentTimeMillis());
			
			// create all the buckets depending upon the criteria of search.
			 try{
				// Bucketing runs before the filter service is initialized, and both use the same
				// parsed result, which has already been pruned and enriched above.
				FlightFilterService fs= FlightFilterService.getInstance();
				if(fs != null)
				{	
				 fs.applyAllBuckets(objContext,fpSearch_AirLowFaresRSVO,availableFlightsScreenSO.getIsAdultBooking(),false,availableFlightsScreenSO.getSelectedDepartDate(),availableFlightsScreenSO.getSelectedReturnDate()
						 ,sortingListSO);
				 
				  // Stop timer here for the bucketing operation.
					 PerformanceUtility.setEndTime("BucketingTime", System.currentTimeMillis());
				}
				 
				 if(fs != null)
				 {
					// Start timer here for the filtering operation for real data.
					 PerformanceUtility.setStartTime("FilteringTime", System.currentTimeMillis());
					 
					 // getNumAdults is trimmed before use, so it must not be null.
					 fs.initFilterService(objContext, availableFlightsScreenSO.getTypeOfTrip(), availableFlightsScreenSO.getNumAdults().trim(),fpSearch_AirLowFaresRSVO, departDateList);
					 
					//stop timer for filtering operation
				 	PerformanceUtility.setEndTime("FilteringTime", System.currentTimeMillis());
				 }
				 
			}catch(Exception e){
				// Failures in bucketing or filtering are only logged; errorReportVO is left
				// unchanged, so the results screen is still pushed.
				e.printStackTrace();
			}
			 
			// Outputs the timers collected during this search, ending with the filtering step.
			PerformanceUtility.drawTiming();
	}
	
	// release references held by this mediator
		@Override
		public void dinitMemory() {
			// After this call the screen SO, the localized strings and the error report are gone,
			// so this instance cannot run another search.
			super.dinitMemory();
			objContext = null;
			content_identifier = null;
			hashTable = null;
			availableFlightsScreenSO = null;
			airDepartReturnCities = null;
			errorReportVO = null;
		}
}
