/*
 * Runs one multi-city flight search of two to six legs and turns the reply into the data the
 * results screen needs. doInBackground copies the trimmed leg codes and dates from the screen
 * object into fields, calls AirService, and hands the reply to searchMultiCityFlights. That method
 * parses the reply and looks up nearby airports in the local database. It splits each itinerary
 * that arrives as a single outbound option into one option per leg, then builds the next screen's
 * object. manageAvailbleFlights computes stops and rounded fares, stores three sorted key lists
 * and primes the filter service. onPostExecute pushes the screen and records timings, and
 * dinitMemory then nulls the fields, so each instance serves one search.
 */
package com.fp.cheapoair.Air.Mediator.FlightSearch;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;

import com.fp.cheapoair.Air.Domain.FlightFilter.AirDepartReturnVO;
import com.fp.cheapoair.Air.Domain.FlightSearch.AvailableFlights.MulticityAvailableFlightsScreenSO;
import com.fp.cheapoair.Air.Domain.FlightSearch.AvailableFlights.SortingListSO;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.FlightSegmentVO;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.FpSearch_AirLowFaresRSVO;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.InBoundOptionVO;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.OutBoundOptionVO;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.SegmentRefDetailsVO;
import com.fp.cheapoair.Air.Service.FlightFilter.FlightFilterService;
import com.fp.cheapoair.Air.Service.FlightSearch.AirService;
import com.fp.cheapoair.Air.View.FlightSearch.MultiCityHighResAvailableFlightsScreen;
import com.fp.cheapoair.Base.Domain.ErrorReportVO;
import com.fp.cheapoair.Base.Mediator.AbstractMediator;
import com.fp.cheapoair.Base.Mediator.ProgressUpdate;
import com.fp.cheapoair.Base.Service.AnalyticsTrackingUtility;
import com.fp.cheapoair.Base.Service.DataCache;
import com.fp.cheapoair.Base.Service.DataManager.Database;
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
import java.util.Map.Entry;

/**
 * The fields are shared between the phases: doInBackground and the private helpers fill them,
 * onPostExecute reads them, and dinitMemory clears them at the end of a run or on cancel.
 */
public class MultiCityFlightsMediator extends AbstractMediator{
	/**
	 * onPostExecute casts this context to BaseScreen to push the results screen, so a caller that
	 * expects results must pass a BaseScreen. It is also used for content lookup, database access
	 * and the service call.
	 */
	Context objContext;

	/**
	 * Holds the localized texts for the keys in content_identifier, loaded once in the
	 * constructor. It supplies the no-flight error description, the screen title and the back
	 * button label.
	 */
	Hashtable<String, String> hashTable ;

	MulticityAvailableFlightsScreenSO availableFlightsScreenSO;

	/**
	 * These keys are passed to RetrieveScreenContent in the constructor. The lookups in this class
	 * use only the title, validate_search and back button entries.
	 */
	String []  content_identifier = {"availableFlightsScreen_screenTitle","availableFlightsScreen_mainMenuLabel","availableFlightsScreen_validate_search","global_screentitle_cheapoair","global_alertText_Ok","global_buttonText_back"};
	/**
	 * Taken from ProgressUpdate.getInstance() rather than created here. It is started in
	 * onPreExecute only when screenWithProgress is set, but it is completed or cancelled on every
	 * run.
	 */
	ProgressUpdate progressUpdate=null;

	/**
	 * The localized content and the progress handle are loaded here, so both exist before any
	 * lifecycle hook runs.
	 */
	public MultiCityFlightsMediator(Context context) {
		super(context);
		objContext = context;
		// TotalTime starts when the mediator is built, not in onPreExecute, so the reported total
		// also covers any delay before execution begins.
		PerformanceUtility.setStartTime("TotalTime",System.currentTimeMillis());
		hashTable = RetrieveScreenContent.getContent(content_identifier,objContext);
		progressUpdate = ProgressUpdate.getInstance();
	}

	/**
	 * screenWithProgress comes from AbstractMediator. When it is false, no progress UI is started
	 * for this search.
	 */
	@Override
	protected void onPreExecute() {

		super.onPreExecute();
		// The two strings are the progress message and the label of the button that stops the
		// search.
		if(screenWithProgress)
			progressUpdate.startProgress(MultiCityFlightsMediator.this ,"Searching for our best flight deals...", "Stop Search");
		
	}

	/**
	 * params[0] must be a MulticityAvailableFlightsScreenSO. The method always returns null and
	 * reports its outcome only through the errorReportVO field, which onPostExecute checks.
	 */
	@Override
	protected Object doInBackground(Object... params) {

		// A fresh report is created for each run, and searchMultiCityFlights may replace it with
		// the parser's own report.
		errorReportVO = new ErrorReportVO();
		if(params != null){
			// Only a null params array is guarded against; the first element is read without a
			// length check.
			availableFlightsScreenSO = (MulticityAvailableFlightsScreenSO) params[0];

			// The number of legs, parsed from a string. A non-numeric value throws
			// NumberFormatException here. The value decides which nearby-airport lookups and which
			// splitting branch run later.
			selectedSegment = Integer.parseInt(availableFlightsScreenSO.getSelectedSegment());

			// A depart/return pair is added only when both codes of a leg are non-null, and pairs
			// keep leg order. For example, if leg 3 has a depart code but a null return code, the
			// list gets no entry for leg 3, so list positions need not match leg numbers.
			airDepartReturnCities = new ArrayList<AirDepartReturnVO>();
			AirDepartReturnVO tempDepartReturn = null;
			departAirportCode1 = availableFlightsScreenSO.getDepartAirportCode1();
			if (departAirportCode1 != null) {
				departAirportCode1 = departAirportCode1.trim();
				tempDepartReturn = new AirDepartReturnVO();
				tempDepartReturn.setDepart(departAirportCode1);
			}
			returnAirportCode1 = availableFlightsScreenSO.getReturnAirportCode1();
			if (returnAirportCode1 != null) {
				returnAirportCode1 = returnAirportCode1.trim();
				// The pair is completed and stored only if this leg's depart code was present. A
				// return code without a depart code is kept in its field but not listed.
				if (tempDepartReturn != null) {
					tempDepartReturn.setReturn(returnAirportCode1);
					airDepartReturnCities.add(tempDepartReturn);
				}
			}


			// The temporary pair is reset before each leg. Otherwise, a leg with a null depart
			// code would reuse the previous leg's object, overwrite its return code and add it to
			// the list a second time.
			tempDepartReturn = null;
			departAirportCode2 = availableFlightsScreenSO.getDepartAirportCode2();
			if (departAirportCode2 != null) {
				departAirportCode2 = departAirportCode2.trim();
				tempDepartReturn = new AirDepartReturnVO();
				tempDepartReturn.setDepart(departAirportCode2);
			}
			returnAirportCode2 = availableFlightsScreenSO.getReturnAirportCode2();
			if (returnAirportCode2 != null) {
				returnAirportCode2 = returnAirportCode2.trim();
				if (tempDepartReturn != null) {
					tempDepartReturn.setReturn(returnAirportCode2);
					airDepartReturnCities.add(tempDepartReturn);
				}
			}

			tempDepartReturn = null;
			departAirportCode3 = availableFlightsScreenSO.getDepartAirportCode3();
			if (departAirportCode3 != null) {
				departAirportCode3 = departAirportCode3.trim();
				tempDepartReturn = new AirDepartReturnVO();
				tempDepartReturn.setDepart(departAirportCode3);
			}
			returnAirportCode3 = availableFlightsScreenSO.getReturnAirportCode3();
			if (returnAirportCode3 != null) {
				returnAirportCode3 = returnAirportCode3.trim();
				if (tempDepartReturn != null) {
					tempDepartReturn.setReturn(returnAirportCode3);
					airDepartReturnCities.add(tempDepartReturn);
				}
			}


			tempDepartReturn = null;
			departAirportCode4 = availableFlightsScreenSO.getDepartAirportCode4();
			if (departAirportCode4 != null) {
				departAirportCode4 = departAirportCode4.trim();
				tempDepartReturn = new AirDepartReturnVO();
				tempDepartReturn.setDepart(departAirportCode4);
			}
			returnAirportCode4 = availableFlightsScreenSO.getReturnAirportCode4();
			if (returnAirportCode4 != null) {
				returnAirportCode4 = returnAirportCode4.trim();
				if (tempDepartReturn != null) {
					tempDepartReturn.setReturn(returnAirportCode4);
					airDepartReturnCities.add(tempDepartReturn);
				}
			}


			tempDepartReturn = null;
			departAirportCode5 = availableFlightsScreenSO.getDepartAirportCode5();
			if (departAirportCode5 != null) {
				departAirportCode5 = departAirportCode5.trim();
				tempDepartReturn = new AirDepartReturnVO();
				tempDepartReturn.setDepart(departAirportCode5);
			}
			returnAirportCode5 = availableFlightsScreenSO.getReturnAirportCode5();
			if (returnAirportCode5 != null) {
				returnAirportCode5 = returnAirportCode5.trim();
				if (tempDepartReturn != null) {
					tempDepartReturn.setReturn(returnAirportCode5);
					airDepartReturnCities.add(tempDepartReturn);
				}
			}

			tempDepartReturn = null;
			departAirportCode6 = availableFlightsScreenSO.getDepartAirportCode6();
			if (departAirportCode6 != null) {
				departAirportCode6 = departAirportCode6.trim();
				tempDepartReturn = new AirDepartReturnVO();
				tempDepartReturn.setDepart(departAirportCode6);
			}
			returnAirportCode6 = availableFlightsScreenSO.getReturnAirportCode6();
			if (returnAirportCode6 != null) {
				returnAirportCode6 = returnAirportCode6.trim();
				if (tempDepartReturn != null) {
					tempDepartReturn.setReturn(returnAirportCode6);
					airDepartReturnCities.add(tempDepartReturn);
				}
			}


			// The dates are trimmed like the codes, and null dates stay null so that unused legs
			// pass through unchanged.
			departDate1 = availableFlightsScreenSO.getDepart_date1();
			if (departDate1 != null)
				departDate1 = departDate1.trim();
			departDate2 = availableFlightsScreenSO.getDepart_date2();
			if (departDate2 != null)
				departDate2 = departDate2.trim();
			departDate3 = availableFlightsScreenSO.getDepart_date3();
			if (departDate3 != null)
				departDate3 = departDate3.trim();
			departDate4 = availableFlightsScreenSO.getDepart_date4();
			if (departDate4 != null)
				departDate4 = departDate4.trim();
			departDate5 = availableFlightsScreenSO.getDepart_date5();
			if (departDate5 != null)
				departDate5 = departDate5.trim();
			departDate6 = availableFlightsScreenSO.getDepart_date6();
			if (departDate6 != null)
				departDate6 = departDate6.trim();

			// The service is registered with the base mediator before the call.
			AirService airService = new AirService();
			setAssociatedService(airService);
			// All six legs go to the service whatever selectedSegment is, so unused legs are sent
			// as null. The travel class and the five passenger counts are trimmed inline, so none
			// of them may be null.
			String response = airService.searchMultiCityFlights(objContext, Integer.parseInt(availableFlightsScreenSO.getSelectedSegment()), departAirportCode1, returnAirportCode1, departAirportCode2, returnAirportCode2, departAirportCode3, returnAirportCode3, departAirportCode4, returnAirportCode4, departAirportCode5, returnAirportCode5, departAirportCode6, returnAirportCode6, departDate1, availableFlightsScreenSO.getDepartTime1(), departDate2, availableFlightsScreenSO.getDepartTime2(), departDate3, availableFlightsScreenSO.getDepartTime3(), departDate4, availableFlightsScreenSO.getDepartTime4(), departDate5, availableFlightsScreenSO.getDepartTime5(), departDate6, availableFlightsScreenSO.getDepartTime6(),availableFlightsScreenSO.getTravelClass().trim(),availableFlightsScreenSO.getNumAdults().trim(),availableFlightsScreenSO.getNumChild().trim(),availableFlightsScreenSO.getNumSeniors().trim(),availableFlightsScreenSO.getNumInfantInLap().trim(),availableFlightsScreenSO.getNumInfantOnSeat().trim());
			// This end mark for DownloadingTime is read back in onPostExecute, where it is
			// reported only if it falls between 0 and 60 seconds.
			PerformanceUtility.setEndTime("DownloadingTime", System.currentTimeMillis());
			// A null response, or one that is the empty literal, skips parsing and becomes a
			// NO_FLIGHT_FOUND_ERROR with the localized validate_search text.
			if(response != null && response != ""){

				// The raw XML is written out through ServiceUtilityFunctions before parsing, so
				// the dump exists even if parsing then fails.
				ServiceUtilityFunctions.drawXml(response, "Cheap_res.xml");

				// This call may replace errorReportVO, and on success it builds
				// multicityAvailableFlightsScreenSO, which onPostExecute relies on.
				searchMultiCityFlights(response);


			}else{
				errorReportVO.setErrorCode("NO_FLIGHT_FOUND_ERROR");
				errorReportVO.setErrorDescription(hashTable.get("availableFlightsScreen_validate_search"));

			}

		}else{
			// A null params array gets the same error as an empty response, so onPostExecute sees
			// a single failure code in both cases.
			errorReportVO.setErrorCode("NO_FLIGHT_FOUND_ERROR");
			errorReportVO.setErrorDescription(hashTable.get("availableFlightsScreen_validate_search"));

		}
		return null;
	}

	/**
	 * The results screen is pushed only if checkServiceResponseSanity accepts errorReportVO. On
	 * success, multicityAvailableFlightsScreenSO has already been built by searchMultiCityFlights
	 * and is passed to the new screen. Progress completion and dinitMemory run on both success and
	 * failure, so the fields are cleared once this returns.
	 */
	@Override
	protected void onPostExecute(Object postFunction) {

		super.onPostExecute(postFunction);
		if(super.checkServiceResponseSanity(errorReportVO)){
			MultiCityHighResAvailableFlightsScreen availableFlightsScreen = new MultiCityHighResAvailableFlightsScreen(); 
			// The input object's flag chooses the push helper: the flexi-date variant when
			// results-expiry handling is requested, otherwise the plain help-menu push. Both get
			// the same title, button texts and output object.
			if(availableFlightsScreenSO.isHandleResultExpires()){

				AbstractMediator.pushFlightListingScreenFromFlexiDate((BaseScreen) objContext, availableFlightsScreen,BaseScreen.SCREEN_WITH_HELP_MENU,hashTable.get("availableFlightsScreen_screenTitle"), "Continue", hashTable.get("availableFlightsScreen_screenTitle"),false,hashTable.get("global_buttonText_back"),multicityAvailableFlightsScreenSO);	
			}else{
				AbstractMediator.pushScreenWithHelpMenu((BaseScreen) objContext, availableFlightsScreen,BaseScreen.SCREEN_WITH_HELP_MENU,hashTable.get("availableFlightsScreen_screenTitle"), "Continue", hashTable.get("availableFlightsScreen_screenTitle"),false,hashTable.get("global_buttonText_back"),multicityAvailableFlightsScreenSO);	
			}
			
			// TotalTime ends here, after the screen push has been issued, so the push itself
			// counts toward the total.
			PerformanceUtility.setEndTime("TotalTime", System.currentTimeMillis());
			// Each timing is sent to analytics only inside its window: ServerTime between 0 and
			// 30000 ms, DownloadingTime between 0 and 60000 ms, and TotalTime between 0 and 120000
			// ms, all exclusive. For example, a TotalTime of 125000 ms is not reported, and
			// neither is a value of 0.
			if((PerformanceUtility.getValueFromMap("ServerTime") > 0) && (PerformanceUtility.getValueFromMap("ServerTime") < 30000L)){
				AnalyticsTrackingUtility.generateGATiming(PerformanceUtility.getValueFromMap("ServerTime"), "Flight Search Server Time", "MultiCity");
			}
			if((PerformanceUtility.getValueFromMap("DownloadingTime") > 0) && (PerformanceUtility.getValueFromMap("DownloadingTime") < 60000L)){
				AnalyticsTrackingUtility.generateGATiming(PerformanceUtility.getValueFromMap("DownloadingTime"), "Flight Search Client Downloading Time", "MultiCity");
			}
			if((PerformanceUtility.getValueFromMap("TotalTime") > 0) && (PerformanceUtility.getValueFromMap("TotalTime") < 120000L)){
				AnalyticsTrackingUtility.generateGATiming(PerformanceUtility.getValueFromMap("TotalTime"), "Flight Search Total Time", "MultiCity");
			}


		}
		// This is called whether or not startProgress ran in onPreExecute.
		progressUpdate.completeProgress();
		// dinitMemory runs last because every line above still reads hashTable, objContext and the
		// screen objects.
		dinitMemory();
	}
	/**
	 * Scratch references for the itinerary being split in searchMultiCityFlights, reassigned for
	 * each segment reference that has no inbound options.
	 */
	OutBoundOptionVO	outBoundOptionVO;
	InBoundOptionVO		inBoundOptionVO;
	SegmentRefDetailsVO			segmentRefDetailsVO;
	/**
	 * Carries the outcome from the background phase to onPostExecute. Its error code must be
	 * non-null, because searchMultiCityFlights compares it with equalsIgnoreCase.
	 */
	private ErrorReportVO		errorReportVO ;
	/**
	 * The object handed to the results screen, created only when parsing finds at least one
	 * segment reference.
	 */
	MulticityAvailableFlightsScreenSO multicityAvailableFlightsScreenSO;

	String couponCodeStr,couponCode;
	float discountedValue;
	String contractLocationKey;

	/**
	 * These pairs end up in the SortingListSO that manageAvailbleFlights stores.
	 */
	ArrayList<AirDepartReturnVO> airDepartReturnCities = null;
	/**
	 * The trimmed airport codes and dates for legs one to six, filled in doInBackground and copied
	 * into the output object. The return code of a leg serves as the point where that leg ends
	 * when an itinerary is split.
	 */
	String departDate6,departDate5, departDate4, departDate3,	departDate2,	departDate1, departAirportCode6,departAirportCode5,
	departAirportCode4, departAirportCode3,departAirportCode2, departAirportCode1, returnAirportCode6, returnAirportCode5, returnAirportCode4,
	returnAirportCode3, returnAirportCode2, returnAirportCode1;

	/**
	 * The number of legs, from 2 to 6 for the lookup and splitting branches. Any other value
	 * leaves every nearby list empty and splits nothing.
	 */
	int selectedSegment;
	/**
	 * For leg N, the airport codes that count as the end of that leg: the return code itself, plus
	 * the airports sharing its metro city. Legs beyond selectedSegment keep empty lists.
	 */
	ArrayList<String> nearByAirportCodeArray1;
	ArrayList<String> nearByAirportCodeArray2;
	ArrayList<String> nearByAirportCodeArray3;
	ArrayList<String> nearByAirportCodeArray4;
	ArrayList<String> nearByAirportCodeArray5;
	ArrayList<String> nearByAirportCodeArray6;


	/**
	 * The flight segments assigned to leg N while one outbound option is being split. New lists
	 * are made for every segment reference that is split.
	 */
	ArrayList<FlightSegmentVO> tempArray1;
	ArrayList<FlightSegmentVO> tempArray2;
	ArrayList<FlightSegmentVO> tempArray3;
	ArrayList<FlightSegmentVO> tempArray4;
	ArrayList<FlightSegmentVO> tempArray5;
	ArrayList<FlightSegmentVO> tempArray6;
	InBoundOptionVO inBoundOptionVO5;
	InBoundOptionVO inBoundOptionVO4;
	InBoundOptionVO inBoundOptionVO3;
	InBoundOptionVO inBoundOptionVO2;
	InBoundOptionVO inBoundOptionVO1;
	/**
	 * A counter for the ids of the options created by splitting. It rises by one for each new
	 * option across every reference in this run, so new ids do not repeat within the run. For
	 * example, with three legs the first split reference gets outbound "0" and inbound "1" and
	 * "2", and the next one gets "3", "4" and "5".
	 */
	int globalKey = 0;



	/**
	 * Appends the DISTINCT AirportCode rows of the query to the nearby list chosen by index; an
	 * index outside 1..6 reads the rows but stores none. An SQLiteException is printed and
	 * swallowed, which leaves the list partly filled or empty. The finally block closes the cursor
	 * on every path.
	 */
	private void findNearByAirport(String departCode, int index) {

		// A row matches in three ways: its MCity equals the MCity of the given airport, where a
		// row whose MCity is the literal 'NUL' gives no shared city; its AirportCode is the code
		// itself; or its MCity equals the code, so a city code also expands to its airports.
		final String NEAR_BY_AIRPORT_QUERY = "SELECT Distinct AirportCode FROM DTAirportCity WHERE MCity=(Select MCITY from DTAirportCity WHERE AirportCode = ?  AND MCity <> 'NUL') OR AirportCode = ?  OR MCity=?";
		// a null code is bound as the text "null"
		String code = String.valueOf(departCode);

		Cursor c = null;
		try {
			String selectQuery = NEAR_BY_AIRPORT_QUERY;

			// The same code is bound to all three placeholders, once for each alternative in the
			// WHERE clause.
			c = Database.getDBConnection(objContext).rawQuery(selectQuery, new String[] {code, code, code});
			if (c != null) {
				if (c.getCount() > 0) {
					// A new cursor sits before the first row, so moveToNext visits every row,
					// starting with the first.
					while (c.moveToNext()) {
						// Separate if statements instead of a switch: exactly one matches for an
						// index from 1 to 6.
						if (index == 1){
							nearByAirportCodeArray1.add(c.getString(0));
						}
						if (index == 2){
							nearByAirportCodeArray2.add(c.getString(0));
						}
						if (index == 3){
							nearByAirportCodeArray3.add(c.getString(0));
						}
						if (index == 4){
							nearByAirportCodeArray4.add(c.getString(0));
						}
						if (index == 5){
							nearByAirportCodeArray5.add(c.getString(0));
						}
						if (index == 6){
							nearByAirportCodeArray6.add(c.getString(0));
						}
					}

				}
			}
		} catch (SQLiteException e) {

			e.printStackTrace();
		} finally {
			if (c != null) {
				c.close();
			}
		}
	}

	/**
	 * Times the parse, then checks the reply layer by layer: parser status, then response object,
	 * then segment references, then a non-empty reference map. Any missing layer becomes
	 * NO_FLIGHT_FOUND_ERROR. On success it loads the nearby airports, splits single-option
	 * itineraries into legs, builds multicityAvailableFlightsScreenSO and calls
	 * manageAvailbleFlights.
	 */
	private void searchMultiCityFlights(String response) {
		PerformanceUtility.setStartTime("ParsingTime" , System.currentTimeMillis());
		AvailableFlightsParser availableFlightsParser = new AvailableFlightsParser();
		// parseServiceResponse from AbstractMediator runs the parser over the XML and returns its
		// own report, which replaces the one made in doInBackground.
		errorReportVO = parseServiceResponse(response, availableFlightsParser);
		PerformanceUtility.setEndTime("ParsingTime" , System.currentTimeMillis());
		/*
		 * Check whether xml is parsed  successfully without any error.
		 */
		if(errorReportVO.getErrorCode().equalsIgnoreCase("NO_ERROR")){
			// If the parser reports an error other than NO_ERROR, the outer check is skipped and
			// that error stays in errorReportVO for onPostExecute.
			if(availableFlightsParser.fpSearch_AirLowFaresRSVO != null){

				if(availableFlightsParser.fpSearch_AirLowFaresRSVO.getSegmentReferenceVO() == null) {
					errorReportVO.setErrorCode("NO_FLIGHT_FOUND_ERROR");
					errorReportVO.setErrorDescription(hashTable.get("availableFlightsScreen_validate_search"));

				}else{
					// The reference collection is keyed by strings and read with get, keys and
					// remove. A null collection and an empty one, handled at the final else, both
					// give the no-flight error.
					if( availableFlightsParser.fpSearch_AirLowFaresRSVO.getSegmentReferenceVO().getSegmentRefDetailsVOArray() == null){
						errorReportVO.setErrorCode("NO_FLIGHT_FOUND_ERROR");
						errorReportVO.setErrorDescription(hashTable.get("availableFlightsScreen_validate_search"));

					}else if( availableFlightsParser.fpSearch_AirLowFaresRSVO.getSegmentReferenceVO().getSegmentRefDetailsVOArray().size() != 0){

						// New lists are made for each search, so codes from an earlier run never
						// carry over. The capacity of 6 is only an initial size.
						nearByAirportCodeArray1 = new ArrayList<String>(6);
						nearByAirportCodeArray2 = new ArrayList<String>(6);
						nearByAirportCodeArray3 = new ArrayList<String>(6);
						nearByAirportCodeArray4 = new ArrayList<String>(6);
						nearByAirportCodeArray5 = new ArrayList<String>(6);
						nearByAirportCodeArray6 = new ArrayList<String>(6);
						// Only the return codes of legs 1 to selectedSegment are looked up. For
						// example, with 3 legs, lists 1 to 3 are filled and lists 4 to 6 stay
						// empty.
						if (selectedSegment ==2){
							findNearByAirport(returnAirportCode1, 1);
							findNearByAirport(returnAirportCode2, 2);
						}
						else if(selectedSegment == 3){
							findNearByAirport(returnAirportCode1, 1);
							findNearByAirport(returnAirportCode2, 2);
							findNearByAirport(returnAirportCode3, 3);
						}
						else if(selectedSegment == 4){
							findNearByAirport(returnAirportCode1, 1);
							findNearByAirport(returnAirportCode2, 2);
							findNearByAirport(returnAirportCode3, 3);
							findNearByAirport(returnAirportCode4, 4);
						}
						else if(selectedSegment == 5){
							findNearByAirport(returnAirportCode1, 1);
							findNearByAirport(returnAirportCode2, 2);
							findNearByAirport(returnAirportCode3, 3);
							findNearByAirport(returnAirportCode4, 4);
							findNearByAirport(returnAirportCode5, 5);
						}
						else if(selectedSegment == 6){
							findNearByAirport(returnAirportCode1, 1);
							findNearByAirport(returnAirportCode2, 2);
							findNearByAirport(returnAirportCode3, 3);
							findNearByAirport(returnAirportCode4, 4);
							findNearByAirport(returnAirportCode5, 5);
							findNearByAirport(returnAirportCode6, 6);
						}


						// Reads the keys "0" to size-1 as strings, so the parser's keys must be
						// exactly those consecutive integers. A missing key makes get return null
						// and the next call throw.
						for (int i=0;i<availableFlightsParser.fpSearch_AirLowFaresRSVO.getSegmentReferenceVO().getSegmentRefDetailsVOArray().size();i++){
							/*
							 * Splitting the outbound option of a segment without inbound options into one option per leg
							 */
							if(availableFlightsParser.fpSearch_AirLowFaresRSVO.getSegmentReferenceVO().getSegmentRefDetailsVOArray().get(i+"").getInBoundOptionIdArray().size() == 0){

								// Kept in a field so that the setOutBoundOptionId and
								// setInBoundOptionId calls below change this reference in place.
								segmentRefDetailsVO=availableFlightsParser.fpSearch_AirLowFaresRSVO.getSegmentReferenceVO().getSegmentRefDetailsVOArray().get(i+"");
								// The outbound option is found by the id stored on the reference.
								// Its segment list is then cut up, so the map entry under the old
								// id loses the segments moved out.
								outBoundOptionVO=availableFlightsParser.fpSearch_AirLowFaresRSVO.getOriginDestinationOptionsVO().getOutBoundOptionsVO().getOutBoundOptionVOArray().get(segmentRefDetailsVO.getOutBoundOptionId());

								// New lists per reference, so legs from an earlier itinerary never
								// leak into this one.
								tempArray1 = new ArrayList<FlightSegmentVO>(6);
								tempArray2 = new ArrayList<FlightSegmentVO>(6);
								tempArray3 = new ArrayList<FlightSegmentVO>(6);
								tempArray4 = new ArrayList<FlightSegmentVO>(6);
								tempArray5 = new ArrayList<FlightSegmentVO>(6);
								tempArray6 = new ArrayList<FlightSegmentVO>(6);

								// The two-leg split: scan the outbound segments from the front,
								// and the first one whose arrival code matches any leg 1 nearby
								// code closes leg 1. That segment and everything before it move to
								// tempArray1. Example: segments A-B, B-C, C-D, D-E with leg 1
								// nearby {C} match at e=1, so A-B and B-C move out. Scanning C-D,
								// D-E for leg 2 nearby {E} then moves both to tempArray2.
								if (selectedSegment ==2){
									boolean flag =false;
									// Looking in first location (name of the city)
									for (int e=0;e<outBoundOptionVO.getFlightSegmentVOArray().size();e++){
										for (int f=0;f<nearByAirportCodeArray1.size();f++){
											if (outBoundOptionVO.getFlightSegmentVOArray().get(e).getArrivalAirportVO().getLocationCode().equalsIgnoreCase(nearByAirportCodeArray1.get(f))){
												flag =true;
												// Removing index 0 a total of e+1 times moves the
												// matched segment and every earlier one in order,
												// because after each removal the next segment shifts
												// to index 0.
												for (int g=0;g<=e;g++){
													tempArray1.add(outBoundOptionVO.getFlightSegmentVOArray().get(0));
													outBoundOptionVO.getFlightSegmentVOArray().remove(0);
												}
												// The list has just shrunk, so index e is no longer
												// valid. This break leaves the code loop, and the
												// flag check below leaves the segment loop.
												break;
											}
										}
										if (flag)
											break;
									}
									// Looking in second location (name of the city)
									flag =false;
									for (int e=0;e<outBoundOptionVO.getFlightSegmentVOArray().size();e++){
										for (int f=0;f<nearByAirportCodeArray2.size();f++){
											if (outBoundOptionVO.getFlightSegmentVOArray().get(e).getArrivalAirportVO().getLocationCode().equalsIgnoreCase(nearByAirportCodeArray2.get(f))){
												flag =true;
												for (int g=0;g<=e;g++){
													tempArray2.add(outBoundOptionVO.getFlightSegmentVOArray().get(0));
													outBoundOptionVO.getFlightSegmentVOArray().remove(0);
												}
												break;

											}
										}
										if (flag)
											break;
									}

									// Leg 1 becomes a new outbound option under id globalKey, and
									// the reference is pointed at it. manageAvailbleFlights later
									// looks the option up by that id, so the id on the option and
									// the id on the reference must stay equal.
									OutBoundOptionVO outopVO = new OutBoundOptionVO();
									outopVO.setSegmentid(globalKey+"");
									for (int e=0;e<tempArray1.size();e++)
										outopVO.getFlightSegmentVOArray().add(tempArray1.get(e));
									availableFlightsParser.fpSearch_AirLowFaresRSVO.getOriginDestinationOptionsVO().getOutBoundOptionsVO().addOutBoundOptionVO(outopVO);
									segmentRefDetailsVO.setOutBoundOptionId(globalKey+"");
									globalKey =globalKey+1;
									
									// Leg 2 becomes an inbound option with the next id.
									// getNumberOfStops reaches inbound options through the
									// reference's getInBoundOptionIdArray, using these ids.
									InBoundOptionVO inBoundOptionVO1 = new InBoundOptionVO();
									inBoundOptionVO1.setSegmentid(globalKey+"");
									for (int e=0;e<tempArray2.size();e++)
										inBoundOptionVO1.getFlightSegmentVOArray().add(tempArray2.get(e));
									availableFlightsParser.fpSearch_AirLowFaresRSVO.getOriginDestinationOptionsVO().getInBoundOptionsVO().setInBoundOptionVO(inBoundOptionVO1);
									segmentRefDetailsVO.setInBoundOptionId(globalKey+"");
									globalKey =globalKey+1;
								}
								else if (selectedSegment ==3){
									// The three-leg split uses the same front-of-list carving as
									// the two-leg case, run three times in leg order. Leg 1
									// becomes the outbound option, and legs 2 and 3 become inbound
									// options with the next two consecutive ids. Example: segments
									// A-B, B-C, C-D with ends {B}, {C}, {D} give one segment per
									// leg.
									boolean flag =false;
									// Looking in first location (name of the city)
									for (int e=0;e<outBoundOptionVO.getFlightSegmentVOArray().size();e++){
										for (int f=0;f<nearByAirportCodeArray1.size();f++){
											if (outBoundOptionVO.getFlightSegmentVOArray().get(e).getArrivalAirportVO().getLocationCode().equalsIgnoreCase(nearByAirportCodeArray1.get(f))){
												flag =true;
												for (int g=0;g<=e;g++){
													tempArray1.add(outBoundOptionVO.getFlightSegmentVOArray().get(0));
													outBoundOptionVO.getFlightSegmentVOArray().remove(0);
												}
												break;
											}
										}
										if (flag)
											break;
									}
									// Looking in second location (name of the city)
									flag =false;
									for (int e=0;e<outBoundOptionVO.getFlightSegmentVOArray().size();e++){
										for (int f=0;f<nearByAirportCodeArray2.size();f++){
											if (outBoundOptionVO.getFlightSegmentVOArray().get(e).getArrivalAirportVO().getLocationCode().equalsIgnoreCase(nearByAirportCodeArray2.get(f))){
												flag =true;
												for (int g=0;g<=e;g++){
													tempArray2.add(outBoundOptionVO.getFlightSegmentVOArray().get(0));
													outBoundOptionVO.getFlightSegmentVOArray().remove(0);
												}
												break;

											}
										}
										if (flag)
											break;
									}
									// Looking in third location (name of the city)
									flag =false;
									for (int e=0;e<outBoundOptionVO.getFlightSegmentVOArray().size();e++){
										for (int f=0;f<nearByAirportCodeArray3.size();f++){
											if (outBoundOptionVO.getFlightSegmentVOArray().get(e).getArrivalAirportVO().getLocationCode().equalsIgnoreCase(nearByAirportCodeArray3.get(f))){
												flag =true;
												for (int g=0;g<=e;g++){
													tempArray3.add(outBoundOptionVO.getFlightSegmentVOArray().get(0));
													outBoundOptionVO.getFlightSegmentVOArray().remove(0);
												}
												break;

											}
										}
										if (flag)
											break;
									}

									// The outbound option gets the lowest of this reference's new
									// ids. Each inbound option that follows takes the next value
									// of globalKey.
									OutBoundOptionVO outopVO = new OutBoundOptionVO();
									outopVO.setSegmentid(globalKey+"");
									for (int e=0;e<tempArray1.size();e++){
										outopVO.getFlightSegmentVOArray().add(tempArray1.get(e));
									}
									availableFlightsParser.fpSearch_AirLowFaresRSVO.getOriginDestinationOptionsVO().getOutBoundOptionsVO().addOutBoundOptionVO(outopVO);
									segmentRefDetailsVO.setOutBoundOptionId(globalKey+"");
									globalKey =globalKey+1;
									
									InBoundOptionVO inBoundOptionVO1 = new InBoundOptionVO();
									inBoundOptionVO1.setSegmentid(globalKey+"");
									for (int e=0;e<tempArray2.size();e++){
										inBoundOptionVO1.getFlightSegmentVOArray().add(tempArray2.get(e));
									}
									availableFlightsParser.fpSearch_AirLowFaresRSVO.getOriginDestinationOptionsVO().getInBoundOptionsVO().setInBoundOptionVO(inBoundOptionVO1);
									segmentRefDetailsVO.setInBoundOptionId(globalKey+"");
									globalKey =globalKey+1;
									
									// The second inbound option, for leg 3, is created, registered
									// and assigned to the reference exactly like the first, under
									// the next id.
									InBoundOptionVO inBoundOptionVO2 = new InBoundOptionVO();
									inBoundOptionVO2.setSegmentid(globalKey+"");
									for (int e=0;e<tempArray3.size();e++){
										inBoundOptionVO2.getFlightSegmentVOArray().add(tempArray3.get(e));
									}
									availableFlightsParser.fpSearch_AirLowFaresRSVO.getOriginDestinationOptionsVO().getInBoundOptionsVO().setInBoundOptionVO(inBoundOptionVO2);
									segmentRefDetailsVO.setInBoundOptionId(globalKey+"");
									globalKey =globalKey+1;
								}

								else if(selectedSegment == 4){
									// The four-leg split: four carving passes in leg order, then
									// one outbound option and three inbound options with
									// consecutive ids. For example, if globalKey is 10 on entry,
									// the ids become "10" to "13" and globalKey leaves at 14.
									boolean flag =false;
									// Looking in first location (name of the city)
									for (int e=0;e<outBoundOptionVO.getFlightSegmentVOArray().size();e++){
										for (int f=0;f<nearByAirportCodeArray1.size();f++){
											if (outBoundOptionVO.getFlightSegmentVOArray().get(e).getArrivalAirportVO().getLocationCode().equalsIgnoreCase(nearByAirportCodeArray1.get(f))){
												flag =true;
												for (int g=0;g<=e;g++){
													tempArray1.add(outBoundOptionVO.getFlightSegmentVOArray().get(0));
													outBoundOptionVO.getFlightSegmentVOArray().remove(0);
												}
												break;
											}
										}
										if (flag)
											break;
									}
									// Looking in second location (name of the city)
									flag =false;
									for (int e=0;e<outBoundOptionVO.getFlightSegmentVOArray().size();e++){
										for (int f=0;f<nearByAirportCodeArray2.size();f++){
											if (outBoundOptionVO.getFlightSegmentVOArray().get(e).getArrivalAirportVO().getLocationCode().equalsIgnoreCase(nearByAirportCodeArray2.get(f))){
												flag =true;
												for (int g=0;g<=e;g++){
													tempArray2.add(outBoundOptionVO.getFlightSegmentVOArray().get(0));
													outBoundOptionVO.getFlightSegmentVOArray().remove(0);
												}
												break;

											}
										}
										if (flag)
											break;
									}
									// Looking in third location (name of the city)
									flag =false;
									for (int e=0;e<outBoundOptionVO.getFlightSegmentVOArray().size();e++){
										for (int f=0;f<nearByAirportCodeArray3.size();f++){
											if (outBoundOptionVO.getFlightSegmentVOArray().get(e).getArrivalAirportVO().getLocationCode().equalsIgnoreCase(nearByAirportCodeArray3.get(f))){
												flag =true;
												for (int g=0;g<=e;g++){
													tempArray3.add(outBoundOptionVO.getFlightSegmentVOArray().get(0));
													outBoundOptionVO.getFlightSegmentVOArray().remove(0);
												}
												break;

											}
										}
										if (flag)
											break;
									}
									// Looking in fourth location (name of the city)
									flag =false;
									for (int e=0;e<outBoundOptionVO.getFlightSegmentVOArray().size();e++){
										for (int f=0;f<nearByAirportCodeArray4.size();f++){
											if (outBoundOptionVO.getFlightSegmentVOArray().get(e).getArrivalAirportVO().getLocationCode().equalsIgnoreCase(nearByAirportCodeArray4.get(f))){
												flag =true;
												for (int g=0;g<=e;g++){
													tempArray4.add(outBoundOptionVO.getFlightSegmentVOArray().get(0));
													outBoundOptionVO.getFlightSegmentVOArray().remove(0);
												}
												break;

											}
										}
										if (flag)
											break;
									}

									OutBoundOptionVO outopVO = new OutBoundOptionVO();
									outopVO.setSegmentid(globalKey+"");
									for (int e=0;e<tempArray1.size();e++){
										outopVO.getFlightSegmentVOArray().add(tempArray1.get(e));
									}
									availableFlightsParser.fpSearch_AirLowFaresRSVO.getOriginDestinationOptionsVO().getOutBoundOptionsVO().addOutBoundOptionVO(outopVO);
									segmentRefDetailsVO.setOutBoundOptionId(globalKey+"");
									globalKey =globalKey+1;
									
									InBoundOptionVO inBoundOptionVO1 = new InBoundOptionVO();
									inBoundOptionVO1.setSegmentid(globalKey+"");
									for (int e=0;e<tempArray2.size();e++){
										inBoundOptionVO1.getFlightSegmentVOArray().add(tempArray2.get(e));
									}
									availableFlightsParser.fpSearch_AirLowFaresRSVO.getOriginDestinationOptionsVO().getInBoundOptionsVO().setInBoundOptionVO(inBoundOptionVO1);
									segmentRefDetailsVO.setInBoundOptionId(globalKey+"");
									globalKey =globalKey+1;
									
									InBoundOptionVO inBoundOptionVO2 = new InBoundOptionVO();
									inBoundOptionVO2.setSegmentid(globalKey+"");
									for (int e=0;e<tempArray3.size();e++){
										inBoundOptionVO2.getFlightSegmentVOArray().add(tempArray3.get(e));
									}
									availableFlightsParser.fpSearch_AirLowFaresRSVO.getOriginDestinationOptionsVO().getInBoundOptionsVO().setInBoundOptionVO(inBoundOptionVO2);
									segmentRefDetailsVO.setInBoundOptionId(globalKey+"");
									globalKey =globalKey+1;
									
									// The third inbound option holds leg 4's segments. A leg whose
									// end was never matched gets an empty inbound option, which
									// getNumberOfStops skips when counting.
									InBoundOptionVO inBoundOptionVO3 = new InBoundOptionVO();
									inBoundOptionVO3.setSegmentid(globalKey+"");
									for (int e=0;e<tempArray4.size();e++){
										inBoundOptionVO3.getFlightSegmentVOArray().add(tempArray4.get(e));
									}
									availableFlightsParser.fpSearch_AirLowFaresRSVO.getOriginDestinationOptionsVO().getInBoundOptionsVO().setInBoundOptionVO(inBoundOptionVO3);
									segmentRefDetailsVO.setInBoundOptionId(globalKey+"");
									globalKey =globalKey+1;
								}
								else if(selectedSegment == 5){
									// The five-leg split follows the same pattern with five
									// carving passes. Any segments after the last matched leg stay
									// in the original outbound option, not in any new one.
									boolean flag =false;
									// Looking in first location (name of the city)
									for (int e=0;e<outBoundOptionVO.getFlightSegmentVOArray().size();e++){
										for (int f=0;f<nearByAirportCodeArray1.size();f++){
											if (outBoundOptionVO.getFlightSegmentVOArray().get(e).getArrivalAirportVO().getLocationCode().equalsIgnoreCase(nearByAirportCodeArray1.get(f))){
												flag =true;
												for (int g=0;g<=e;g++){
													tempArray1.add(outBoundOptionVO.getFlightSegmentVOArray().get(0));
													outBoundOptionVO.getFlightSegmentVOArray().remove(0);
												}
												break;
											}
										}
										if (flag)
											break;
									}
									// Looking in second location (name of the city)
									flag =false;
									for (int e=0;e<outBoundOptionVO.getFlightSegmentVOArray().size();e++){
										for (int f=0;f<nearByAirportCodeArray2.size();f++){
											if (outBoundOptionVO.getFlightSegmentVOArray().get(e).getArrivalAirportVO().getLocationCode().equalsIgnoreCase(nearByAirportCodeArray2.get(f))){
												flag =true;
												for (int g=0;g<=e;g++){
													tempArray2.add(outBoundOptionVO.getFlightSegmentVOArray().get(0));
													outBoundOptionVO.getFlightSegmentVOArray().remove(0);
												}
												break;

											}
										}
										if (flag)
											break;
									}
									// Looking in third location (name of the city)
									flag =false;
									for (int e=0;e<outBoundOptionVO.getFlightSegmentVOArray().size();e++){
										for (int f=0;f<nearByAirportCodeArray3.size();f++){
											if (outBoundOptionVO.getFlightSegmentVOArray().get(e).getArrivalAirportVO().getLocationCode().equalsIgnoreCase(nearByAirportCodeArray3.get(f))){
												flag =true;
												for (int g=0;g<=e;g++){
													tempArray3.add(outBoundOptionVO.getFlightSegmentVOArray().get(0));
													outBoundOptionVO.getFlightSegmentVOArray().remove(0);
												}
												break;

											}
										}
										if (flag)
											break;
									}
									// Looking in fourth location (name of the city)
									flag =false;
									for (int e=0;e<outBoundOptionVO.getFlightSegmentVOArray().size();e++){
										for (int f=0;f<nearByAirportCodeArray4.size();f++){
											if (outBoundOptionVO.getFlightSegmentVOArray().get(e).getArrivalAirportVO().getLocationCode().equalsIgnoreCase(nearByAirportCodeArray4.get(f))){
												flag =true;
												for (int g=0;g<=e;g++){
													tempArray4.add(outBoundOptionVO.getFlightSegmentVOArray().get(0));
													outBoundOptionVO.getFlightSegmentVOArray().remove(0);
												}
												break;

											}
										}
										if (flag)
											break;
									}
									// Looking in fifth location (name of the city)
									flag =false;
									for (int e=0;e<outBoundOptionVO.getFlightSegmentVOArray().size();e++){
										for (int f=0;f<nearByAirportCodeArray5.size();f++){
											if (outBoundOptionVO.getFlightSegmentVOArray().get(e).getArrivalAirportVO().getLocationCode().equalsIgnoreCase(nearByAirportCodeArray5.get(f))){
												flag =true;
												for (int g=0;g<=e;g++){
													tempArray5.add(outBoundOptionVO.getFlightSegmentVOArray().get(0));
													outBoundOptionVO.getFlightSegmentVOArray().remove(0);
												}
												break;

											}
										}
										if (flag)
											break;
									}

									OutBoundOptionVO outopVO = new OutBoundOptionVO();
									outopVO.setSegmentid(globalKey+"");
									for (int e=0;e<tempArray1.size();e++){
										outopVO.getFlightSegmentVOArray().add(tempArray1.get(e));
									}
									availableFlightsParser.fpSearch_AirLowFaresRSVO.getOriginDestinationOptionsVO().getOutBoundOptionsVO().addOutBoundOptionVO(outopVO);
									segmentRefDetailsVO.setOutBoundOptionId(globalKey+"");
									globalKey =globalKey+1;
									
									InBoundOptionVO inBoundOptionVO1 = new InBoundOptionVO();
									inBoundOptionVO1.setSegmentid(globalKey+"");
									for (int e=0;e<tempArray2.size();e++){
										inBoundOptionVO1.getFlightSegmentVOArray().add(tempArray2.get(e));
									}
									availableFlightsParser.fpSearch_AirLowFaresRSVO.getOriginDestinationOptionsVO().getInBoundOptionsVO().setInBoundOptionVO(inBoundOptionVO1);
									segmentRefDetailsVO.setInBoundOptionId(globalKey+"");
									globalKey =globalKey+1;
									
									InBoundOptionVO inBoundOptionVO2 = new InBoundOptionVO();
									inBoundOptionVO2.setSegmentid(globalKey+"");
									for (int e=0;e<tempArray3.size();e++){
										inBoundOptionVO2.getFlightSegmentVOArray().add(tempArray3.get(e));
									}
									availableFlightsParser.fpSearch_AirLowFaresRSVO.getOriginDestinationOptionsVO().getInBoundOptionsVO().setInBoundOptionVO(inBoundOptionVO2);
									segmentRefDetailsVO.setInBoundOptionId(globalKey+"");
									globalKey =globalKey+1;
									
									InBoundOptionVO inBoundOptionVO3 = new InBoundOptionVO();
									inBoundOptionVO3.setSegmentid(globalKey+"");
									for (int e=0;e<tempArray4.size();e++){
										inBoundOptionVO3.getFlightSegmentVOArray().add(tempArray4.get(e));
									}
									availableFlightsParser.fpSearch_AirLowFaresRSVO.getOriginDestinationOptionsVO().getInBoundOptionsVO().setInBoundOptionVO(inBoundOptionVO3);
									segmentRefDetailsVO.setInBoundOptionId(globalKey+"");
									globalKey =globalKey+1;
									
									// The fourth inbound option carries leg 5 and is the last id
									// this reference uses in the five-leg case.
									InBoundOptionVO inBoundOptionVO4 = new InBoundOptionVO();
									inBoundOptionVO4.setSegmentid(globalKey+"");
									for (int e=0;e<tempArray5.size();e++){
										inBoundOptionVO4.getFlightSegmentVOArray().add(tempArray5.get(e));
									}
									availableFlightsParser.fpSearch_AirLowFaresRSVO.getOriginDestinationOptionsVO().getInBoundOptionsVO().setInBoundOptionVO(inBoundOptionVO4);
									segmentRefDetailsVO.setInBoundOptionId(globalKey+"");
									globalKey =globalKey+1;
								}
								else if(selectedSegment == 6){
									// The six-leg split: six carving passes, then one outbound
									// option and five inbound options, so globalKey rises by six
									// for each reference split here.
									boolean flag =false;
									// Looking in first location (name of the city)
									for (int e=0;e<outBoundOptionVO.getFlightSegmentVOArray().size();e++){
										for (int f=0;f<nearByAirportCodeArray1.size();f++){
											if (outBoundOptionVO.getFlightSegmentVOArray().get(e).getArrivalAirportVO().getLocationCode().equalsIgnoreCase(nearByAirportCodeArray1.get(f))){
												flag =true;
												for (int g=0;g<=e;g++){
													tempArray1.add(outBoundOptionVO.getFlightSegmentVOArray().get(0));
													outBoundOptionVO.getFlightSegmentVOArray().remove(0);
												}
												break;
											}
										}
										if (flag)
											break;
									}
									// Looking in second location (name of the city)
									flag =false;
									for (int e=0;e<outBoundOptionVO.getFlightSegmentVOArray().size();e++){
										for (int f=0;f<nearByAirportCodeArray2.size();f++){
											if (outBoundOptionVO.getFlightSegmentVOArray().get(e).getArrivalAirportVO().getLocationCode().equalsIgnoreCase(nearByAirportCodeArray2.get(f))){
												flag =true;
												for (int g=0;g<=e;g++){
													tempArray2.add(outBoundOptionVO.getFlightSegmentVOArray().get(0));
													outBoundOptionVO.getFlightSegmentVOArray().remove(0);
												}
												break;

											}
										}
										if (flag)
											break;
									}
									// Looking in third location (name of the city)
									flag =false;
									for (int e=0;e<outBoundOptionVO.getFlightSegmentVOArray().size();e++){
										for (int f=0;f<nearByAirportCodeArray3.size();f++){
											if (outBoundOptionVO.getFlightSegmentVOArray().get(e).getArrivalAirportVO().getLocationCode().equalsIgnoreCase(nearByAirportCodeArray3.get(f))){
												flag =true;
												for (int g=0;g<=e;g++){
													tempArray3.add(outBoundOptionVO.getFlightSegmentVOArray().get(0));
													outBoundOptionVO.getFlightSegmentVOArray().remove(0);
												}
												break;

											}
										}
										if (flag)
											break;
									}
									// Looking in fourth location (name of the city)
									flag =false;
									for (int e=0;e<outBoundOptionVO.getFlightSegmentVOArray().size();e++){
										for (int f=0;f<nearByAirportCodeArray4.size();f++){
											if (outBoundOptionVO.getFlightSegmentVOArray().get(e).getArrivalAirportVO().getLocationCode().equalsIgnoreCase(nearByAirportCodeArray4.get(f))){
												flag =true;
												for (int g=0;g<=e;g++){
													tempArray4.add(outBoundOptionVO.getFlightSegmentVOArray().get(0));
													outBoundOptionVO.getFlightSegmentVOArray().remove(0);
												}
												break;

											}
										}
										if (flag)
											break;
									}
									// Looking in fifth location (name of the city)
									flag =false;
									for (int e=0;e<outBoundOptionVO.getFlightSegmentVOArray().size();e++){
										for (int f=0;f<nearByAirportCodeArray5.size();f++){
											if (outBoundOptionVO.getFlightSegmentVOArray().get(e).getArrivalAirportVO().getLocationCode().equalsIgnoreCase(nearByAirportCodeArray5.get(f))){
												flag =true;
												for (int g=0;g<=e;g++){
													tempArray5.add(outBoundOptionVO.getFlightSegmentVOArray().get(0));
													outBoundOptionVO.getFlightSegmentVOArray().remove(0);
												}
												break;

											}
										}
										if (flag)
											break;
									}
									// Looking in sixth location (name of the city)
									flag =false;
									for (int e=0;e<outBoundOptionVO.getFlightSegmentVOArray().size();e++){
										for (int f=0;f<nearByAirportCodeArray6.size();f++){
											if (outBoundOptionVO.getFlightSegmentVOArray().get(e).getArrivalAirportVO().getLocationCode().equalsIgnoreCase(nearByAirportCodeArray6.get(f))){
												flag =true;
												for (int g=0;g<=e;g++){
													tempArray6.add(outBoundOptionVO.getFlightSegmentVOArray().get(0));
													outBoundOptionVO.getFlightSegmentVOArray().remove(0);
												}
												break;

											}
										}
										if (flag)
											break;
									}


									OutBoundOptionVO outopVO = new OutBoundOptionVO();
									outopVO.setSegmentid(globalKey+"");
									for (int e=0;e<tempArray1.size();e++){
										outopVO.getFlightSegmentVOArray().add(tempArray1.get(e));
									}
									availableFlightsParser.fpSearch_AirLowFaresRSVO.getOriginDestinationOptionsVO().getOutBoundOptionsVO().addOutBoundOptionVO(outopVO);
									segmentRefDetailsVO.setOutBoundOptionId(globalKey+"");
									globalKey =globalKey+1;
									
									InBoundOptionVO inBoundOptionVO1 = new InBoundOptionVO();
									inBoundOptionVO1.setSegmentid(globalKey+"");
									for (int e=0;e<tempArray2.size();e++){
										inBoundOptionVO1.getFlightSegmentVOArray().add(tempArray2.get(e));
									}
									availableFlightsParser.fpSearch_AirLowFaresRSVO.getOriginDestinationOptionsVO().getInBoundOptionsVO().setInBoundOptionVO(inBoundOptionVO1);
									segmentRefDetailsVO.setInBoundOptionId(globalKey+"");
									globalKey =globalKey+1;
									
									InBoundOptionVO inBoundOptionVO2 = new InBoundOptionVO();
									inBoundOptionVO2.setSegmentid(globalKey+"");
									for (int e=0;e<tempArray3.size();e++){
										inBoundOptionVO2.getFlightSegmentVOArray().add(tempArray3.get(e));
									}
									availableFlightsParser.fpSearch_AirLowFaresRSVO.getOriginDestinationOptionsVO().getInBoundOptionsVO().setInBoundOptionVO(inBoundOptionVO2);
									segmentRefDetailsVO.setInBoundOptionId(globalKey+"");
									globalKey =globalKey+1;
									
									InBoundOptionVO inBoundOptionVO3 = new InBoundOptionVO();
									inBoundOptionVO3.setSegmentid(globalKey+"");
									for (int e=0;e<tempArray4.size();e++){
										inBoundOptionVO3.getFlightSegmentVOArray().add(tempArray4.get(e));
									}
									availableFlightsParser.fpSearch_AirLowFaresRSVO.getOriginDestinationOptionsVO().getInBoundOptionsVO().setInBoundOptionVO(inBoundOptionVO3);
									segmentRefDetailsVO.setInBoundOptionId(globalKey+"");
									globalKey =globalKey+1;
									
									InBoundOptionVO inBoundOptionVO4 = new InBoundOptionVO();
									inBoundOptionVO4.setSegmentid(globalKey+"");
									for (int e=0;e<tempArray5.size();e++){
										inBoundOptionVO4.getFlightSegmentVOArray().add(tempArray5.get(e));
									}
									availableFlightsParser.fpSearch_AirLowFaresRSVO.getOriginDestinationOptionsVO().getInBoundOptionsVO().setInBoundOptionVO(inBoundOptionVO4);
									segmentRefDetailsVO.setInBoundOptionId(globalKey+"");
									globalKey =globalKey+1;
									
									// The fifth inbound option holds leg 6. It closes the six-leg
									// case, which is the only branch that reads
									// nearByAirportCodeArray6 and tempArray6.
									InBoundOptionVO inBoundOptionVO5 = new InBoundOptionVO();
									inBoundOptionVO5.setSegmentid(globalKey+"");
									for (int e=0;e<tempArray6.size();e++){
										inBoundOptionVO5.getFlightSegmentVOArray().add(tempArray6.get(e));
									}
									availableFlightsParser.fpSearch_AirLowFaresRSVO.getOriginDestinationOptionsVO().getInBoundOptionsVO().setInBoundOptionVO(inBoundOptionVO5);
									segmentRefDetailsVO.setInBoundOptionId(globalKey+"");
									globalKey =globalKey+1;
								}
							}
						}
						// The output object is built once, after all references are split. It
						// carries the trimmed codes and dates and the input's raw selections to
						// the results screen.
						multicityAvailableFlightsScreenSO =new MulticityAvailableFlightsScreenSO();

						multicityAvailableFlightsScreenSO.setDepartAirportCode1(departAirportCode1);
						multicityAvailableFlightsScreenSO.setDepartAirportCode2(departAirportCode2);
						multicityAvailableFlightsScreenSO.setDepartAirportCode3(departAirportCode3);
						multicityAvailableFlightsScreenSO.setDepartAirportCode4(departAirportCode4);
						multicityAvailableFlightsScreenSO.setDepartAirportCode5(departAirportCode5);
						multicityAvailableFlightsScreenSO.setDepartAirportCode6(departAirportCode6);
						multicityAvailableFlightsScreenSO.setReturnAirportCode1(returnAirportCode1);
						multicityAvailableFlightsScreenSO.setReturnAirportCode2(returnAirportCode2);
						multicityAvailableFlightsScreenSO.setReturnAirportCode3(returnAirportCode3);
						multicityAvailableFlightsScreenSO.setReturnAirportCode4(returnAirportCode4);
						multicityAvailableFlightsScreenSO.setReturnAirportCode5(returnAirportCode5);
						multicityAvailableFlightsScreenSO.setReturnAirportCode6(returnAirportCode6);

						multicityAvailableFlightsScreenSO.setDepart_date1(departDate1);
						multicityAvailableFlightsScreenSO.setDepart_date2(departDate2);
						multicityAvailableFlightsScreenSO.setDepart_date3(departDate3);
						multicityAvailableFlightsScreenSO.setDepart_date4(departDate4);
						multicityAvailableFlightsScreenSO.setDepart_date5(departDate5);
						multicityAvailableFlightsScreenSO.setDepart_date6(departDate6);

						multicityAvailableFlightsScreenSO.setSelectedDepartDate1(availableFlightsScreenSO.getSelectedDepartDate1());
						multicityAvailableFlightsScreenSO.setSelectedDepartDate2(availableFlightsScreenSO.getSelectedDepartDate2());
						multicityAvailableFlightsScreenSO.setSelectedDepartDate3(availableFlightsScreenSO.getSelectedDepartDate3());
						multicityAvailableFlightsScreenSO.setSelectedDepartDate4(availableFlightsScreenSO.getSelectedDepartDate4());
						multicityAvailableFlightsScreenSO.setSelectedDepartDate5(availableFlightsScreenSO.getSelectedDepartDate5());
						multicityAvailableFlightsScreenSO.setSelectedDepartDate6(availableFlightsScreenSO.getSelectedDepartDate6());

						multicityAvailableFlightsScreenSO.setDepartMonth1(availableFlightsScreenSO.getDepartMonth1());
						multicityAvailableFlightsScreenSO.setDepartMonth2(availableFlightsScreenSO.getDepartMonth2());
						multicityAvailableFlightsScreenSO.setDepartMonth3(availableFlightsScreenSO.getDepartMonth3());
						multicityAvailableFlightsScreenSO.setDepartMonth4(availableFlightsScreenSO.getDepartMonth4());
						multicityAvailableFlightsScreenSO.setDepartMonth5(availableFlightsScreenSO.getDepartMonth5());
						multicityAvailableFlightsScreenSO.setDepartMonth6(availableFlightsScreenSO.getDepartMonth6());
						multicityAvailableFlightsScreenSO.setDepartDay1(availableFlightsScreenSO.getDepartDay1());
						multicityAvailableFlightsScreenSO.setDepartDay2(availableFlightsScreenSO.getDepartDay2());
						multicityAvailableFlightsScreenSO.setDepartDay3(availableFlightsScreenSO.getDepartDay3());
						multicityAvailableFlightsScreenSO.setDepartDay4(availableFlightsScreenSO.getDepartDay4());
						multicityAvailableFlightsScreenSO.setDepartDay5(availableFlightsScreenSO.getDepartDay5());
						multicityAvailableFlightsScreenSO.setDepartDay6(availableFlightsScreenSO.getDepartDay6());
						// selectedSegment is turned back into a string because the screen object
						// stores it as text.
						multicityAvailableFlightsScreenSO.setSelectedSegment(selectedSegment+"");
						// The setTypeOfTrip call further down overwrites this value with the
						// input's trip type, so the later call decides what is stored.
						multicityAvailableFlightsScreenSO.setTypeOfTrip("MULTICITY");

						// The passenger counts are copied untrimmed here, although the service
						// call received trimmed copies.
						multicityAvailableFlightsScreenSO.setNumAdults(availableFlightsScreenSO.getNumAdults());
						multicityAvailableFlightsScreenSO.setNumChild(availableFlightsScreenSO.getNumChild());
						multicityAvailableFlightsScreenSO.setNumSeniors(availableFlightsScreenSO.getNumSeniors());
						multicityAvailableFlightsScreenSO.setNumInfantInLap(availableFlightsScreenSO.getNumInfantInLap());
						multicityAvailableFlightsScreenSO.setNumInfantOnSeat(availableFlightsScreenSO.getNumInfantOnSeat());
						multicityAvailableFlightsScreenSO.setTypeOfTrip(availableFlightsScreenSO.getTypeOfTrip());
						multicityAvailableFlightsScreenSO.setIsAdultBooking(availableFlightsScreenSO.getIsAdultBooking());
						multicityAvailableFlightsScreenSO.setTravelClass(availableFlightsScreenSO.getTravelClass());

						multicityAvailableFlightsScreenSO.setDepartTime1(availableFlightsScreenSO.getDepartTime1());
						multicityAvailableFlightsScreenSO.setDepartTime2(availableFlightsScreenSO.getDepartTime2());
						multicityAvailableFlightsScreenSO.setDepartTime3(availableFlightsScreenSO.getDepartTime3());
						multicityAvailableFlightsScreenSO.setDepartTime4(availableFlightsScreenSO.getDepartTime4());
						multicityAvailableFlightsScreenSO.setDepartTime5(availableFlightsScreenSO.getDepartTime5());
						multicityAvailableFlightsScreenSO.setDepartTime6(availableFlightsScreenSO.getDepartTime6());


						//Calling method to handle and manage available flights. 
						manageAvailbleFlights(availableFlightsParser.fpSearch_AirLowFaresRSVO);

					}
					else{
						// A reference collection that exists but has no entries gets the same
						// no-flight error as a missing one.
						errorReportVO.setErrorCode("NO_FLIGHT_FOUND_ERROR");
						errorReportVO.setErrorDescription(hashTable.get("availableFlightsScreen_validate_search"));

					}
				}
			}else{
				// A null parsed response object gets the same no-flight error as an empty response
				// in doInBackground.
				errorReportVO.setErrorCode("NO_FLIGHT_FOUND_ERROR");
				errorReportVO.setErrorDescription(hashTable.get("availableFlightsScreen_validate_search"));

			}
		}
	}

	/**
	 * Prepares the parsed results for the listing screen. It drops references whose outbound
	 * option is missing or empty, fills in depart date, stop count and rounded fares, and produces
	 * three orderings of the remaining keys. The SortingListSO is written to file and to
	 * DataCache, then passed with the response to FlightFilterService. The comparators read
	 * availableFlightsScreenSO, so this must run before dinitMemory.
	 */
	private void manageAvailbleFlights(FpSearch_AirLowFaresRSVO fpSearch_AirLowFaresRSVO) {

		SortingListSO sortingListSO = new SortingListSO();

		// Keys to drop are collected first and removed after the loop, so the map is never changed
		// while its keys are being enumerated.
		ArrayList<String> indexToDelete = new ArrayList<String>(fpSearch_AirLowFaresRSVO.getSegmentReferenceVO().getSegmentRefDetailsVOArray().size()+1);
		for (Enumeration<String> e = fpSearch_AirLowFaresRSVO.getSegmentReferenceVO().getSegmentRefDetailsVOArray().keys(); e.hasMoreElements();) {
			String key = e.nextElement();
			SegmentRefDetailsVO segRef = fpSearch_AirLowFaresRSVO.getSegmentReferenceVO().getSegmentRefDetailsVOArray().get(key);
			// The outbound option is found by the id on the reference. For split references, this
			// is the id set during splitting.
			OutBoundOptionVO tempOutOp = fpSearch_AirLowFaresRSVO.getOriginDestinationOptionsVO().getOutBoundOptionsVO().getOutBoundOptionVOArray().get(segRef.getOutBoundOptionId());
			/*
			 * Checking out-bound segment array for it's size has to be greater then 0
			 */
			if(tempOutOp != null){
				if(tempOutOp.getFlightSegmentVOArray().size() > 0 ){
					/*
					 * setting departure date for first flight for out bound segment
					 */
					try{
						// The depart date comes from the first outbound segment. If formatting
						// throws, both dates are set to null, and the two comparators that use
						// dates then skip the date step for that reference.
						segRef.setDepartDate(ServiceUtilityFunctions.getDateFormatForFlightDuration(tempOutOp.getFlightSegmentVOArray().get(0).getDepartureDateTime()));
					}catch(Exception exception){
						segRef.setDepartDate(null);
						segRef.setReturnDate(null);

					}

					// Stored on the reference, this is the largest stop count among its outbound
					// and inbound options, and all three sort orders use it.
					segRef.setStops(getNumberOfStops(fpSearch_AirLowFaresRSVO, segRef, tempOutOp));
					/*
					 * Rounding up the total fare for adult and senior
					 */

					if(segRef.getPTC_FareBreakdownVO().getAdultVO() != null){
						String fare = segRef.getPTC_FareBreakdownVO().getAdultVO().getTotalAdultFare();
						if(fare != null && fare.length()>0){
							float price = (float) Math.ceil(Float.parseFloat(fare));
							segRef.getPTC_FareBreakdownVO().getAdultVO().setTotalAdultFareFloat(price);							
						}
					}

					if(segRef.getPTC_FareBreakdownVO().getSeniorsVO() != null){
						String fare = segRef.getPTC_FareBreakdownVO().getSeniorsVO().getTotalSeniorFare();
						if(fare != null && fare.length()>0){
							float price = (float) Math.ceil(Float.parseFloat(fare));
							segRef.getPTC_FareBreakdownVO().getSeniorsVO().setTotalSeniorFareFloat(price);							
						}

					}
				}else{
					indexToDelete.add(key);
				}
			}else{
				indexToDelete.add(key);
			}

		}

		/*
		 * Removing invalid segment information from data
		 */
		for(int i = 0; i<indexToDelete.size(); i++){
			// Removal uses the string keys gathered above, so the sorts below see only references
			// that have outbound segments.
			fpSearch_AirLowFaresRSVO.getSegmentReferenceVO().getSegmentRefDetailsVOArray().remove(indexToDelete.get(i));
		}

		Map<String, SegmentRefDetailsVO> map01 = fpSearch_AirLowFaresRSVO
		.getSegmentReferenceVO().getSegmentRefDetailsVOArray();
		// The entries are copied into a list because the map cannot be sorted. Collections.sort is
		// stable, so ties keep the order of the map's entrySet.
		LinkedList<Map.Entry<String, SegmentRefDetailsVO>> linkedList1 = new LinkedList<Map.Entry<String, SegmentRefDetailsVO>>(
				map01.entrySet());
		// The departure-time order: earliest depart date first, then the lower fare for the
		// booking type, then fewer stops. If either date is null the pair compares as equal, and
		// any exception in the comparison also gives 0.
		Collections.sort(linkedList1,
				new Comparator<Map.Entry<String, SegmentRefDetailsVO>>() {

			@Override
			public int compare(Map.Entry<String, SegmentRefDetailsVO> o1,
					Map.Entry<String, SegmentRefDetailsVO> o2) {
				int result = 0;
				try {
					if (o1.getValue().getDepartDate() != null
							&& o2.getValue().getDepartDate() != null) {
						result = (o1.getValue().getDepartDate())
						.compareTo(o2.getValue().getDepartDate());
						if (result == 0) {
							// The comparator reads availableFlightsScreenSO when the sort runs,
							// which is still inside the background work and before dinitMemory
							// clears it.
							if (availableFlightsScreenSO.getIsAdultBooking()) {
								if (o1.getValue().getPTC_FareBreakdownVO()
										.getAdultVO()
										.getTotalAdultFareFloat() > o2
										.getValue().getPTC_FareBreakdownVO()
										.getAdultVO()
										.getTotalAdultFareFloat()) {
									result = 1;
								} else if (o1.getValue()
										.getPTC_FareBreakdownVO()
										.getAdultVO()
										.getTotalAdultFareFloat() < o2
										.getValue().getPTC_FareBreakdownVO()
										.getAdultVO()
										.getTotalAdultFareFloat()) {
									result = -1;
								} else {

									// Subtracting stop counts gives a negative result when o1 has
									// fewer stops, so fewer stops sort first. For example, 1 and 2
									// stops give -1.
									result = o1.getValue().getStops()-o2.getValue().getStops();
								}
							} else {
								if (o1.getValue().getPTC_FareBreakdownVO()
										.getSeniorsVO()
										.getTotalSeniorFareFloat() > o2
										.getValue().getPTC_FareBreakdownVO()
										.getSeniorsVO()
										.getTotalSeniorFareFloat()) {
									result = 1;
								} else if (o1.getValue()
										.getPTC_FareBreakdownVO()
										.getSeniorsVO()
										.getTotalSeniorFareFloat() < o2
										.getValue().getPTC_FareBreakdownVO()
										.getSeniorsVO()
										.getTotalSeniorFareFloat()) {
									result = -1;
								} else {
									result = o1.getValue().getStops()-o2.getValue().getStops();
								}
							}
						}
					}
				} catch (Exception e) {
					result = 0;
				}
				return result;
			}
		});
		ArrayList<String> lstSortedKeyByDeaprtTime = new ArrayList<String>();
		for (Iterator<Map.Entry<String, SegmentRefDetailsVO>> sortedIt = linkedList1
				.iterator(); sortedIt.hasNext();) {
			Entry<String, SegmentRefDetailsVO> entry2 = sortedIt
			.next();

			String key = entry2.getKey();
			lstSortedKeyByDeaprtTime.add(key);
		}
		// Only the keys are kept. The screen looks each reference up in the response by key.
		sortingListSO.setLstSortedKeyByDeaprtTime(lstSortedKeyByDeaprtTime);

		// The price order, lowest fare first, with ties broken by fewer stops and then by earlier
		// depart date. Example: fares 200, 200 and 150 with stops 1, 0 and 2 sort as the 150 fare,
		// then the 200 fare with 0 stops, then the 200 fare with 1 stop.
		Map<String, SegmentRefDetailsVO> map = fpSearch_AirLowFaresRSVO
		.getSegmentReferenceVO().getSegmentRefDetailsVOArray();
		LinkedList<Map.Entry<String, SegmentRefDetailsVO>> linkedList = new LinkedList<Map.Entry<String, SegmentRefDetailsVO>>(
				map.entrySet());
		// This comparator has no try/catch, so every remaining reference needs the fare object for
		// the booking type (adult or senior). An exception here would leave Collections.sort.
		Collections.sort(linkedList,
				new Comparator<Map.Entry<String, SegmentRefDetailsVO>>() {

			@Override
			public int compare(Map.Entry<String, SegmentRefDetailsVO> o1,
					Map.Entry<String, SegmentRefDetailsVO> o2) {
				int result = 0;
				if (availableFlightsScreenSO.getIsAdultBooking()) {
					if (o1.getValue().getPTC_FareBreakdownVO().getAdultVO()
							.getTotalAdultFareFloat() > o2
							.getValue().getPTC_FareBreakdownVO()
							.getAdultVO().getTotalAdultFareFloat()) {
						result = 1;
					} else if (o1.getValue().getPTC_FareBreakdownVO()
							.getAdultVO().getTotalAdultFareFloat() < o2
							.getValue().getPTC_FareBreakdownVO()
							.getAdultVO().getTotalAdultFareFloat()) {
						result = -1;
					} else {
						result = o1.getValue().getStops()-o2.getValue().getStops();
						if (result == 0) {
							// Null depart dates leave the result at 0, so such ties keep their
							// entrySet order because the sort is stable.
							if (o1.getValue().getDepartDate() != null
									&& o2.getValue().getDepartDate() != null) {
								result = (o1.getValue().getDepartDate())
								.compareTo(o2.getValue()
										.getDepartDate());
							}
						}
					}
				} else {
					if (o1.getValue().getPTC_FareBreakdownVO()
							.getSeniorsVO().getTotalSeniorFareFloat() > o2
							.getValue().getPTC_FareBreakdownVO()
							.getSeniorsVO().getTotalSeniorFareFloat()) {
						result = 1;
					} else if (o1.getValue().getPTC_FareBreakdownVO()
							.getSeniorsVO().getTotalSeniorFareFloat() < o2
							.getValue().getPTC_FareBreakdownVO()
							.getSeniorsVO().getTotalSeniorFareFloat()) {
						result = -1;
					} else {
						result = o1.getValue().getStops()-o2.getValue().getStops();
						if (result == 0) {
							if (o1.getValue().getDepartDate() != null
									&& o2.getValue().getDepartDate() != null) {
								result = (o1.getValue().getDepartDate())
								.compareTo(o2.getValue()
										.getDepartDate());
							}
						}
					}
				}
				return result;
			}
		});


		// These keys, in price order, go into the SortingListSO beside the other two lists.
		ArrayList<String> lstSortedKeyByPrice = new ArrayList<String>();
		for (Iterator<Map.Entry<String, SegmentRefDetailsVO>> sortedIt = linkedList
				.iterator(); sortedIt.hasNext();) {
			Entry<String, SegmentRefDetailsVO> entry1 = sortedIt
			.next();
			String key = entry1.getKey();
			lstSortedKeyByPrice.add(key);
		}
		sortingListSO.setLstSortedKeyByPrice(lstSortedKeyByPrice);

		/*
		 * Sorting by stops, then by fare
		 */
		Map<String, SegmentRefDetailsVO> map2 = fpSearch_AirLowFaresRSVO
		.getSegmentReferenceVO().getSegmentRefDetailsVOArray();
		// The stops order, fewest stops first, then lowest fare. Example: A with 0 stops at 300, B
		// with 1 stop at 200 and C with 0 stops at 250 sort as C, A, B. Exceptions compare as
		// equal.
		LinkedList<Map.Entry<String, SegmentRefDetailsVO>> linkedList2 = new LinkedList<Map.Entry<String, SegmentRefDetailsVO>>(
				map2.entrySet());
		Collections.sort(linkedList2,
				new Comparator<Map.Entry<String, SegmentRefDetailsVO>>() {

			@Override
			public int compare(Map.Entry<String, SegmentRefDetailsVO> o1,
					Map.Entry<String, SegmentRefDetailsVO> o2) {
				int result = 0;
				try {

					result = o1.getValue().getStops()-o2.getValue().getStops();

					if (result == 0) {

						if (availableFlightsScreenSO.getIsAdultBooking()) {
							if (o1.getValue().getPTC_FareBreakdownVO().getAdultVO().getTotalAdultFareFloat() > o2.getValue().getPTC_FareBreakdownVO().getAdultVO().getTotalAdultFareFloat()) {
								result = 1;
							} else if (o1.getValue().getPTC_FareBreakdownVO().getAdultVO().getTotalAdultFareFloat() < o2.getValue().getPTC_FareBreakdownVO().getAdultVO().getTotalAdultFareFloat()) {
								result = -1;
							} 	
						} else {
							if (o1.getValue().getPTC_FareBreakdownVO().getSeniorsVO().getTotalSeniorFareFloat() > o2.getValue().getPTC_FareBreakdownVO().getSeniorsVO().getTotalSeniorFareFloat()) {
								result = 1;
							} else if (o1.getValue().getPTC_FareBreakdownVO().getSeniorsVO().getTotalSeniorFareFloat() < o2.getValue().getPTC_FareBreakdownVO().getSeniorsVO().getTotalSeniorFareFloat()) {
								result = -1;
							}
						}

					}

				} catch (Exception e) {
					result = 0;
				}
				return result;
			}
		});
		// These keys are stored in stops order.
		ArrayList<String> lstSortedKeyByStops = new ArrayList<String>();
		for (Iterator<Map.Entry<String, SegmentRefDetailsVO>> sortedIt = linkedList2
				.iterator(); sortedIt.hasNext();) {
			Entry<String, SegmentRefDetailsVO> entry1 = sortedIt
			.next();
			String key = entry1.getKey();
			lstSortedKeyByStops.add(key);
		}
		sortingListSO.setLstSortedKeyByStops(lstSortedKeyByStops);
		// The depart/return pairs built in doInBackground go along with the three key lists.
		sortingListSO.setAirDepartReturnCities(airDepartReturnCities);
		// The same SortingListSO is written to file and cached in memory under
		// "flightsearchsortingdata".
		FileReadWriteUtility.writeFlightSearchSortingObject(sortingListSO);
		DataCache.addOrUpdateCache("flightsearchsortingdata",sortingListSO);
		// Filter setup runs after the sorted data is stored, so an exception here, which is only
		// printed, still leaves the sorted lists saved.
		try{
			FlightFilterService fs = FlightFilterService.getInstance();
			// applyAllBuckets gets only the first leg's selected date, with true and null as its
			// fixed flags and the sorted lists as the last argument.
			if ( fs != null )
				fs.applyAllBuckets(objContext, fpSearch_AirLowFaresRSVO, availableFlightsScreenSO.getIsAdultBooking(), true, availableFlightsScreenSO.getSelectedDepartDate1(), null, sortingListSO);

			ArrayList<GregorianCalendar> departDateList = new ArrayList<GregorianCalendar>();

			// The date list always has six entries in leg order, including the selected dates of
			// unused legs, and goes to initFilterService with the trip type and the trimmed adult
			// count.
			if (fs != null){
				departDateList.add(availableFlightsScreenSO.getSelectedDepartDate1());
				departDateList.add(availableFlightsScreenSO.getSelectedDepartDate2());
				departDateList.add(availableFlightsScreenSO.getSelectedDepartDate3());
				departDateList.add(availableFlightsScreenSO.getSelectedDepartDate4());
				departDateList.add(availableFlightsScreenSO.getSelectedDepartDate5());
				departDateList.add(availableFlightsScreenSO.getSelectedDepartDate6());
				fs.initFilterService(objContext, availableFlightsScreenSO.getTypeOfTrip(), availableFlightsScreenSO.getNumAdults().trim(), fpSearch_AirLowFaresRSVO, departDateList);

			}
		}catch(Exception exception){
			exception.printStackTrace();
		}
	}

	/**
	 * Each option's stop count is its segment count plus the sum of its segments' stopQuantity
	 * values, minus one, and it is stored on the option. The method returns the largest count
	 * across the outbound option and all inbound options. Example: outbound segments with "1" and
	 * "" give 2+1-1=2; an inbound option with one segment of "0" gives 0; the result is 2.
	 */
	private int getNumberOfStops(FpSearch_AirLowFaresRSVO fpSearch_AirLowFaresRSVO, SegmentRefDetailsVO segRef, OutBoundOptionVO tempOutOp) {

		FlightSegmentVO tempFlightSegment;
		int totalstops = 0;
		// maxStop starts at 0, so a negative count is never returned.
		int maxStop = 0;
		int stops, j,i;
		String numberOfStops;
		for ( i = 0; i< tempOutOp.getFlightSegmentVOArray().size(); i++) {
			tempFlightSegment = tempOutOp.getFlightSegmentVOArray().get(i);

			numberOfStops = tempFlightSegment.getStopQuantity();

			// A null or empty stopQuantity adds nothing. Any other value must be an integer,
			// because Integer.parseInt is not guarded.
			if (numberOfStops != null && !numberOfStops.equalsIgnoreCase("")) {
				stops = Integer.parseInt(numberOfStops);
				totalstops += (stops);
			}
		}
		// Each change of plane counts as a stop: n segments add n-1 stops to the stops inside the
		// segments. This count is -1 only for an empty list, which manageAvailbleFlights never
		// passes in.
		totalstops = tempOutOp.getFlightSegmentVOArray().size() + totalstops - 1;
		tempOutOp.setStops(totalstops);
		if (maxStop < totalstops) {
			maxStop = totalstops;
		}
		for ( j = 0; j < segRef.getInBoundOptionIdArray().size(); j++) {
			// The count is reset for each inbound option, so each one is measured on its own
			// before being compared with maxStop.
			totalstops = 0;
			InBoundOptionVO tempInOp = fpSearch_AirLowFaresRSVO
			.getOriginDestinationOptionsVO().getInBoundOptionsVO()
			.getInBoundOptionVOArray().get(
					segRef.getInBoundOptionIdArray().get(j));
			// An inbound id with no matching option is skipped. An option with no segments keeps a
			// count of 0 and is not given a stop value.
			if(tempInOp != null){
				if (tempInOp.getFlightSegmentVOArray() != null
						&& tempInOp.getFlightSegmentVOArray().size() > 0) {
					for ( i = 0; i < tempInOp
					.getFlightSegmentVOArray().size(); i++) {
						tempFlightSegment = tempInOp
						.getFlightSegmentVOArray().get(i);
						numberOfStops = tempFlightSegment.getStopQuantity();
						if (numberOfStops != null && !numberOfStops.equalsIgnoreCase("")) {
							stops = Integer.parseInt(numberOfStops);

							totalstops += stops;
						}
					}

					totalstops = tempInOp.getFlightSegmentVOArray().size() + totalstops - 1;
					tempInOp.setStops(totalstops);
				}
				if (maxStop < totalstops) {
					maxStop = totalstops;
				}
			}
		}
		return maxStop;
	}

	/**
	 * Cancelling releases the progress UI through cancelledProgress instead of completeProgress,
	 * then clears the fields just as a completed run does.
	 */
	@Override
	protected void onCancelled() {
		super.onCancelled();
		progressUpdate.cancelledProgress();
		dinitMemory();
	}

	/**
	 * Clears the base state and then every reference field, so this instance cannot run a second
	 * search: hashTable and objContext are null afterward. globalKey and selectedSegment are
	 * primitives and keep their values.
	 */
	@Override
	public void dinitMemory() {
		super.dinitMemory();
		objContext = null;
		hashTable = null;
		content_identifier = null;
		outBoundOptionVO = null;
		inBoundOptionVO = null;
		segmentRefDetailsVO = null;
		errorReportVO = null;
		multicityAvailableFlightsScreenSO = null;
		couponCodeStr = null;
		couponCode = null;
		contractLocationKey = null;
		departDate6 = null;
		departDate5 = null;
		departDate4 = null;
		departDate3 = null;
		departDate2 = null;
		departDate1 = null;
		departAirportCode6 = null;
		departAirportCode5 = null;
		departAirportCode4 = null;
		departAirportCode3 = null;
		departAirportCode2 = null;
		departAirportCode1 = null;
		returnAirportCode6 = null;
		returnAirportCode5 = null;
		returnAirportCode4 = null;
		returnAirportCode3 = null;
		returnAirportCode2 = null;
		returnAirportCode1 = null;
		nearByAirportCodeArray6 = null;
		nearByAirportCodeArray5 = null;
		nearByAirportCodeArray4 = null;
		nearByAirportCodeArray3 = null;
		nearByAirportCodeArray2 = null;
		nearByAirportCodeArray1 = null;
		tempArray6 = null;
		tempArray5 = null;
		tempArray4 = null;
		tempArray3 = null;
		tempArray2 = null;
		tempArray1 = null;
		inBoundOptionVO5 = null;
		inBoundOptionVO4 = null;
		inBoundOptionVO3 = null;
		inBoundOptionVO2 = null;
		inBoundOptionVO1 = null;
		airDepartReturnCities = null;
		availableFlightsScreenSO = null;
	}
}
