/*
 * Fetches the details of one booking in the background and opens the booking details screen with
 * them. doInBackground asks the booking service for the booking number and PNR taken from the
 * listing object it is given, then parses the reply. It records success or failure in
 * errorReportVO and returns null, so the results reach onPostExecute only through the
 * errorReportVO and bookingDetailsSO fields. The constructor loads the localized texts once into
 * hashTable, which supplies the error messages and screen labels.
 */
package com.fp.cheapoair.CheckMyBooking.Mediator;

import android.content.Context;

import com.fp.cheapoair.Base.Domain.ErrorReportVO;
import com.fp.cheapoair.Base.Mediator.AbstractMediator;
import com.fp.cheapoair.Base.View.BaseScreen;
import com.fp.cheapoair.Base.View.RetrieveScreenContent;
import com.fp.cheapoair.CheckMyBooking.Domain.BookingDetails.BookingDetailsSO;
import com.fp.cheapoair.CheckMyBooking.Domain.BookingList.CheckBookingListingSO;
import com.fp.cheapoair.CheckMyBooking.Service.CheckBookingService;
import com.fp.cheapoair.CheckMyBooking.View.BookingDetailsScreen;

import java.util.Hashtable;

public class CheckBookingDetailsMediator extends AbstractMediator {
	
	/**
	 * Replaces "NO_ERROR" when the reply parses cleanly but its first booking carries the number
	 * "-1".
	 */
	public static final String ERROR_CODE_11 = "CODE_11";

	private ErrorReportVO errorReportVO = new ErrorReportVO();
	Hashtable<String,String > hashTable;
	
	/**
	 * Keys whose texts are loaded in the constructor; any hashTable.get below with a key not
	 * listed here would return null.
	 */
	String[] content_identifier={
			"checkBookingDetailsMediator_screenTitle_bookingDetails",
			"base_httpRequest_errorMsg_100",
			"global_menuLabel_done",
			"global_alertText_Ok",
			"checkBookingDetailsMediator_alertMessage_noBookingsFound",
			"global_screentitle_cheapoair",
			"global_buttonText_back"
	};
	
	/**
	 * Assigned only when the parser reports "NO_ERROR"; otherwise it stays null.
	 */
	BookingDetailsSO bookingDetailsSO;
	
	Context objContext;

	public CheckBookingDetailsMediator(Context context) {
		super(context);
		objContext = context;
		hashTable=RetrieveScreenContent.getContent(content_identifier, objContext);
	}

	@Override
	protected Object doInBackground(Object... params) {

		// Both the no-parameters path and the empty-reply path set code "100" with the generic
		// HTTP error text.
		if (params != null) {
			CheckBookingListingSO checkBookingListingSO = (CheckBookingListingSO) params[0];
			CheckBookingService checkBookingService = new CheckBookingService();
			String response = checkBookingService.getBookingDetails(checkBookingListingSO.getBookingNo(), checkBookingListingSO.getPnr(), objContext);

			if (response != null && !response.equals("")) {

				BookingDetailsParser parser = new BookingDetailsParser();
				// The parser's report replaces errorReportVO entirely, and the parser's arrays are
				// read only if that report says "NO_ERROR".
				errorReportVO = parseServiceResponse(response, parser);
				
				if (errorReportVO.getErrorCode().equalsIgnoreCase("NO_ERROR")) 
				{
					bookingDetailsSO = new BookingDetailsSO();
					bookingDetailsSO.setMyBookingsDetails(parser.latestBookings);
					bookingDetailsSO.setMyFlightArray(parser.flightArray);
					bookingDetailsSO.setMyTravelersDetails(parser.travelersArray);
					bookingDetailsSO.setAdultDetails(parser.adultArray);
					bookingDetailsSO.setSeniorDetails(parser.seniorArray);
					bookingDetailsSO.setChildDetails(parser.childArray);
					bookingDetailsSO.setInfantOnSeatDetails(parser.infantOnSeatArray);
					bookingDetailsSO.setInfantInLapDetails(parser.infantOnLapArray);
					bookingDetailsSO.setBookingGUID(checkBookingListingSO.getBookingGUID());
					
					// A booking number of "-1" means no booking was found
					if(parser.latestBookings.get(0).getBookingNumber().equalsIgnoreCase("-1"))
					{
						errorReportVO.setErrorCode(ERROR_CODE_11);
						errorReportVO.setErrorDescription(hashTable.get("checkBookingDetailsMediator_alertMessage_noBookingsFound"));
					}
					
				}

			} else {
				errorReportVO.setErrorCode("100");
				errorReportVO.setErrorDescription(hashTable.get("base_httpRequest_errorMsg_100"));
			}
		} 
		else 
		{
			errorReportVO.setErrorCode("100");
			errorReportVO.setErrorDescription(hashTable.get("base_httpRequest_errorMsg_100"));
		}
		return null; 
	}

	@Override
	protected void onPostExecute(Object postFunction) {
		
		// The screen is pushed only when checkServiceResponseSanity accepts the report, and
		// bookingDetailsSO travels to it as the last argument.
		if (super.checkServiceResponseSanity(errorReportVO)) 
		{
		BookingDetailsScreen bookingDetailsScreen = new BookingDetailsScreen();
		AbstractMediator.pushScreen((BaseScreen) objContext, bookingDetailsScreen,2,hashTable.get("checkBookingDetailsMediator_screenTitle_bookingDetails"),hashTable.get("checkBookingDetailsMediator_screenTitle_bookingDetails"),
				hashTable.get("global_menuLabel_done"),false,false,hashTable.get("global_buttonText_back"),bookingDetailsSO);
		}
		
	}
	
}
