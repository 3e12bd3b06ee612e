/*
 * Fetches the fare rules for a chosen flight in the background, parses them and, on screens that
 * show progress, opens the fare rule screen. onPreExecute starts the progress display, and
 * doInBackground calls AirService with the flight's contract key and id, then fills
 * fareRuleResponse or errorReportVO. onPostExecute stops progress and either shows the error text
 * in a toast or pushes the screen. doInBackground returns null, so results pass between the steps
 * only through these fields.
 */
package com.fp.cheapoair.Air.Mediator.FlightSearch;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.fp.cheapoair.Air.Domain.FlightSearch.FlightDetails.FlightDetailsSO;
import com.fp.cheapoair.Air.Domain.FlightSearch.GetFareRules.FareRulesResponseSO;
import com.fp.cheapoair.Air.Service.FlightSearch.AirService;
import com.fp.cheapoair.Air.View.FlightSearch.FlightFareRuleScreen;
import com.fp.cheapoair.Base.Domain.ErrorReportVO;
import com.fp.cheapoair.Base.Mediator.AbstractMediator;
import com.fp.cheapoair.Base.Mediator.ProgressUpdate;
import com.fp.cheapoair.Base.Service.ServiceUtilityFunctions;
import com.fp.cheapoair.Base.View.BaseScreen;
import com.fp.cheapoair.Base.View.RetrieveScreenContent;

import java.util.Hashtable;

public class GetFareRulesMediator extends AbstractMediator {

	ProgressUpdate progressUpdate = null;
	/**
	 * Starts as an empty report so onPostExecute always has an object to read; a parse replaces it
	 * with the report the parser returns.
	 */
	ErrorReportVO errorReportVO = new ErrorReportVO();
	public FareRulesResponseSO fareRuleResponse;
	FlightDetailsSO flightDetailsSO = null;

	/**
	 * Keys of localized strings, loaded once into hashTable by the constructor; the error paths
	 * use the base_httpRequest_errorMsg_100 entry as their message.
	 */
	String[] content_identifier = { "bookFlightMediator_validate_flightsoldOut",
			"global_buttonText_back", "base_httpRequest_errorMsg_100",
			"priceChangedScreen_screenTitle", "global_menuLabel_continue",
			"global_screentitle_cheapoair", "global_menuLabel_submit", "homeScreen_screenTitle_checkBooking","flightDetailsScreen_screenTitle_flightPriceSummaryScreen",
			"availableFlightsScreen_screenTitle","availableFlightsScreen_mainMenuLabel","global_menuLabel_done"};

	Context objContext;

	Hashtable<String, String> hashTable;

	public GetFareRulesMediator(Context context) {
		super(context);
		objContext = context;
		progressUpdate = ProgressUpdate.getInstance();
		hashTable = RetrieveScreenContent.getContent(content_identifier,
				objContext);

	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();

		if (screenWithProgress) {
			progressUpdate.startProgress(this);
		}
	}

	@Override
	protected Object doInBackground(Object... params) {

		if (params != null) {
			// params[0] must be a FlightDetailsSO; any other type throws ClassCastException here.
			flightDetailsSO = (FlightDetailsSO) params[0];
			AirService airService = new AirService();
			setAssociatedService(airService);
			
			String response = airService.getFareRule(
					flightDetailsSO.getCntKey(), flightDetailsSO.getCntId(),
					objContext);
			ServiceUtilityFunctions.drawXml(response, "cheapoair_getfarerules_res.xml");
			// wrap the fare rules text in CDATA so the parser keeps its markup
			if (response != null) {
				response = response.replaceFirst("<FareRules>", "<FareRules><![CDATA["); 
				// replaceFirst changes only the first opening and closing tag, so only one
				// FareRules block is wrapped.
				response = response.replaceFirst("</FareRules>", "]]></FareRules>");
				Log.e("response :",response);
			}
			if (response != null && !response.isEmpty()) {

				GetFareRulesParser parser = new GetFareRulesParser();
				errorReportVO = parseServiceResponse(response, parser);
				// When the parser reports an error code other than NO_ERROR, its report is kept as
				// it is and fareRuleResponse stays null, so onPostExecute shows that report's
				// description.
				if (errorReportVO.getErrorCode().equalsIgnoreCase(
						"NO_ERROR")) {


					if (parser != null && parser.fareRulesResponse!=null) {
							fareRuleResponse = parser.fareRulesResponse;
					}
					else{
						errorReportVO.setErrorCode("100");
						errorReportVO.setErrorDescription(hashTable
								.get("base_httpRequest_errorMsg_100"));
					}

				}

			} else {
				// An empty or null response gets the generic code 100 with the localized message,
				// the same outcome as a parsed response that has no fare rules.
				errorReportVO.setErrorCode("100");
				errorReportVO.setErrorDescription(hashTable
						.get("base_httpRequest_errorMsg_100"));
			}
		}

		else {
			errorReportVO.setErrorCode("100");
			errorReportVO.setErrorDescription(hashTable
					.get("base_httpRequest_errorMsg_100"));

		}

		return null;
	}

	@Override
	protected void onPostExecute(Object postFunction) {
		super.onPostExecute(postFunction);

		// The fare rule screen is pushed only for screens that show progress and only when fare
		// rules were received, with fareRuleResponse as its data.
		if (screenWithProgress) {
			progressUpdate.completeProgress();
			if (fareRuleResponse == null) {
				Toast.makeText(objContext, errorReportVO.getErrorDescription(),
						Toast.LENGTH_LONG).show();
				return;
			}
			FlightFareRuleScreen fareRuleScreen = new FlightFareRuleScreen();
			pushCompendiumScreen((BaseScreen) objContext, fareRuleScreen, 4,"Fare Rules", hashTable.get("global_menuLabel_done"),"Fare Rules", hashTable.get("global_buttonText_back"), fareRuleResponse, 0,"You can use pinch to zoom to view finer print.");
		}
	}

}
