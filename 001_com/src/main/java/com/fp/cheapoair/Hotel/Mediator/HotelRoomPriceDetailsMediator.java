/*
 * Fetches the price details for one hotel room as a background job. onPreExecute may start the
 * shared progress indicator. doInBackground calls HotelService, parses the reply with
 * HotelRoomPriceDetailsResponseParser and settles on an error code and text. onPostExecute opens
 * HotelRoomPriceDetailsScreen with the parsed result when its checks pass. The hooks share state
 * through fields: the criteria, the parsed response, errorReportVO and isShowDialog are written in
 * the earlier steps and read in the later ones, and labels come from a lookup table loaded in the
 * constructor.
 */
package com.fp.cheapoair.Hotel.Mediator;

import android.content.Context;
import android.os.Handler;

import com.fp.cheapoair.Base.Domain.ErrorReportVO;
import com.fp.cheapoair.Base.Mediator.AbstractMediator;
import com.fp.cheapoair.Base.Mediator.ProgressUpdate;
import com.fp.cheapoair.Base.Service.ServiceUtilityFunctions;
import com.fp.cheapoair.Base.View.BaseScreen;
import com.fp.cheapoair.Base.View.RetrieveScreenContent;
import com.fp.cheapoair.Hotel.Domain.AvailableHotelRoomPriceDetails.HotelRoomPriceDetailsSO;
import com.fp.cheapoair.Hotel.Domain.HotelRoomPriceDetails.HotelRoomPriceDetailsCriteriaSO;
import com.fp.cheapoair.Hotel.Service.HotelService;
import com.fp.cheapoair.Hotel.View.HotelRoomPriceDetailsScreen;

import java.util.Hashtable;

public class HotelRoomPriceDetailsMediator extends AbstractMediator {

	/**
	 * Keys read into hashTable by the constructor; only these keys can be looked up later, such as
	 * the message used for error code 100.
	 */
	private String[] content_identifier = { "global_menuLabel_continue", "global_buttonText_back",
			"base_httpRequest_errorMsg_100", "global_screentitle_cheapoair", "global_alertText_Ok" };
	private Context objContext;
	private String response;
	/**
	 * Starts as an empty report so onPostExecute has something to check even when no branch below
	 * sets it; a successful parse replaces it with the report from parseServiceResponse.
	 */
	private ErrorReportVO errorReportVO = new ErrorReportVO();
	private Hashtable<String, String> hashTable;
	private HotelRoomPriceDetailsCriteriaSO roomPriceDetailsCriteria;
	private HotelRoomPriceDetailsSO roomPriceDetailsResponse;
	/**
	 * Set only when this run started the progress indicator, so onPostExecute completes only
	 * progress it began.
	 */
	private boolean isShowDialog = false;
	ProgressUpdate progressUpdate = null;

	public HotelRoomPriceDetailsMediator(Context context) {
		super(context);
		objContext = context;
		hashTable = RetrieveScreenContent.getContent(content_identifier, objContext);
		progressUpdate = ProgressUpdate.getInstance();
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// screenWithProgress is inherited from AbstractMediator; when it is false no indicator is
		// shown and isShowDialog stays false.
		if (screenWithProgress) {
			isShowDialog = true;
			progressUpdate.startProgress(this);
		} else {
			isShowDialog = false;
		}
	}

	@Override
	protected Object doInBackground(Object... params) {

		if (params != null) {

			// Only the first parameter is read, and it must be a HotelRoomPriceDetailsCriteriaSO
			// or the cast throws ClassCastException.
			roomPriceDetailsCriteria = (HotelRoomPriceDetailsCriteriaSO) params[0];

			HotelService hotelDetailsService = new HotelService();
			setAssociatedService(hotelDetailsService);
			response = hotelDetailsService.getHotelRoomPriceDetails(objContext, roomPriceDetailsCriteria);

			if (response != null) {
				// Dump the returned XML
				ServiceUtilityFunctions.drawXml(response, "hotel_output_Search.xml");
			}

			// A null or empty reply skips parsing and goes to the code 100 branch, whose text
			// comes from the lookup table.
			if (response != null && !response.equals("")) {

				HotelRoomPriceDetailsResponseParser priceDetailsParser = new HotelRoomPriceDetailsResponseParser();
				errorReportVO = parseServiceResponse(response, priceDetailsParser);

				// If parsing itself reported an error, that report is kept unchanged. Otherwise
				// the checks run in order, sold out first, then an error carried inside the reply,
				// then a usable result, and only the first match applies.
				if (errorReportVO.getErrorCode().equalsIgnoreCase("NO_ERROR")) {

					// Checking for sold out
					if (priceDetailsParser.roomPriceDetails != null
							&& priceDetailsParser.roomPriceDetails.isHotelSoldOut()) {

						errorReportVO.setErrorCode("ERROR_CODE_HOTEL_SEARCH");
						errorReportVO.setErrorDescription("We're sorry - this hotel is sold out. Please select a different hotel or call customer service at 1-800-555-0100 for assistance.");
					}

					// Checking the error Code
					else if (priceDetailsParser.domainBase != null
							&& priceDetailsParser.domainBase.errorReportVO != null
							&& priceDetailsParser.domainBase.errorReportVO.getErrorCode() != null
							&& priceDetailsParser.domainBase.errorReportVO.getErrorDescription() != null) {

						// unable to progress with the corresponding error msg
						if (roomPriceDetailsCriteria != null) {
							errorReportVO.setErrorCode("ERROR_CODE_HOTEL_SEARCH");
							errorReportVO.setErrorDescription("Detail of this hotel is currently unavailable. Please try later.");
						}
					}

					// Getting the response(Hotel price details) from the
					// Parser.
					else if (priceDetailsParser.roomPriceDetails != null && roomPriceDetailsCriteria != null) {
						roomPriceDetailsResponse = priceDetailsParser.roomPriceDetails;

						// The request criteria are attached to the parsed result, so the next
						// screen receives both in one object.
						roomPriceDetailsResponse.setRoomPriceDetails(roomPriceDetailsCriteria);
					}

					else if (roomPriceDetailsCriteria != null) {

						errorReportVO.setErrorCode("ERROR_CODE_HOTEL_SEARCH");
						errorReportVO.setErrorDescription("Detail of this hotel is currently unavailable. Please try later.");
					}

				}

			} else {

				if (roomPriceDetailsCriteria != null) {
					errorReportVO.setErrorCode("100");
					errorReportVO.setErrorDescription(hashTable.get("base_httpRequest_errorMsg_100"));
				}
			}
		} else {
			errorReportVO.setErrorCode("ERROR_CODE_HOTEL_SEARCH");
			errorReportVO.setErrorDescription("Detail of this hotel is currently unavailable. Please try later.");
		}

		return null;
	}

	@Override
	protected void onPostExecute(Object postFunction) {
		super.onPostExecute(postFunction);

		// The screen opens only when criteria were set, the base sanity check accepts
		// errorReportVO and the hotel is not sold out.
		if (roomPriceDetailsCriteria != null && super.checkServiceResponseSanity(errorReportVO)
				&& (!roomPriceDetailsResponse.isHotelSoldOut())) {

			HotelRoomPriceDetailsScreen priceDetailsScreen = new HotelRoomPriceDetailsScreen();
			pushScreenWithHelpMenu((BaseScreen) objContext, priceDetailsScreen, BaseScreen.SCREEN_WITH_HELP_MENU,
					"Price Details", hashTable.get("global_menuLabel_continue"),
					"Price Details", false, hashTable.get("global_buttonText_back"),
					roomPriceDetailsResponse);
		}
		if (screenWithProgress && isShowDialog) {
			// TO handle loading dialog
			Handler handler = new Handler();
			handler.post(new Runnable() {
				@Override
				public void run() {
					progressUpdate.completeProgress();
				}
			});
		}

		// Cleanup comes after the screen push and the progress post, which still read objContext,
		// hashTable and the parsed response.
		dinitMemory();
	}

}
