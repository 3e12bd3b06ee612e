/*
 * Fetches the details of one hotel booking and opens the booking details screen with them. The
 * constructor loads the screen texts listed in content_identifier into hashTable. doInBackground
 * takes a CheckHotelBookingListingSO, calls CheckBookingService, cleans the escaped entities in
 * the reply and parses it, leaving the outcome in errorReportVO and checkMyBookingsHotelDetailVO.
 * onPostExecute reads those two fields and pushes HotelBookingDetailsScreen only if
 * checkServiceResponseSanity accepts errorReportVO. It then releases the fields through
 * dinitMemory.
 */
package com.fp.cheapoair.CheckMyBooking.Mediator;

import android.content.Context;

import com.fp.cheapoair.Base.Domain.ErrorReportVO;
import com.fp.cheapoair.Base.Mediator.AbstractMediator;
import com.fp.cheapoair.Base.Mediator.ProgressUpdate;
import com.fp.cheapoair.Base.Service.ServiceUtilityFunctions;
import com.fp.cheapoair.Base.View.BaseScreen;
import com.fp.cheapoair.Base.View.RetrieveScreenContent;
import com.fp.cheapoair.CheckMyBooking.Domain.BookingDetails.Hotel.CheckMyBookingsHotelDetailVO;
import com.fp.cheapoair.CheckMyBooking.Domain.BookingList.CheckHotelBookingListingSO;
import com.fp.cheapoair.CheckMyBooking.Service.CheckBookingService;
import com.fp.cheapoair.CheckMyBooking.View.Hotel.HotelBookingDetailsScreen;

import java.util.Hashtable;

public class CheckBookingHotelDetailsMediator extends AbstractMediator {

	/**
	 * Set only when the parsed booking has a booking number other than "0"; otherwise it keeps its
	 * earlier value and is what onPostExecute hands to the details screen.
	 */
	CheckMyBookingsHotelDetailVO checkMyBookingsHotelDetailVO;
	private ErrorReportVO errorReportVO;
	private Context objContext;
	public static final String ERROR_CODE_11			= "CODE_11";
	private Hashtable<String, String> hashTable;
    private String[] content_identifier = { 
    		"checkBookingDetailsMediator_screenTitle_bookingDetails",   
    		"base_httpRequest_errorMsg_100",
    		"global_menuLabel_done",
    		"checkBookingDetailsMediator_alertMessage_noBookingsFound",
    		"global_screentitle_cheapoair",
    		"global_buttonText_back",
    		"global_alertText_Ok" };
	ProgressUpdate progressUpdate = null;
	
	public CheckBookingHotelDetailsMediator(Context context) {
		super(context);
		objContext = context;
		// Every later text lookup reads this table, and dinitMemory sets it to null at the end of
		// a run, so an instance serves a single request.
		hashTable = RetrieveScreenContent.getContent(content_identifier,objContext);
		progressUpdate = ProgressUpdate.getInstance();
	}

	protected void onPreExecute() {
		super.onPreExecute();
		// The progress indicator starts only for mediators flagged with the inherited
		// screenWithProgress.
		if(screenWithProgress){
		progressUpdate.startProgress(this);
		}
	}

	/**
	 * Always returns null; the outcome reaches onPostExecute through the errorReportVO and
	 * checkMyBookingsHotelDetailVO fields. params[0] must be a CheckHotelBookingListingSO, whose
	 * booking number and GUID select the booking.
	 */
	protected Object doInBackground(Object... params) {
		if (params != null) {
			CheckHotelBookingListingSO checkHotelBookingListingSO = (CheckHotelBookingListingSO) params[0];
			CheckBookingService checkBookingService = new CheckBookingService();
			setAssociatedService(checkBookingService);
			String response = checkBookingService.getHotelBookingDetails(
					checkHotelBookingListingSO.getBookingNo(),
					checkHotelBookingListingSO.getBookingGUID(),objContext);
			
			if (response != null) {
				// Collapses doubly escaped entities before parsing, first "amp;amp;" and then
				// "amp;apos;". So "&amp;amp;apos;" becomes "&amp;apos;" and then "&apos;". With
				// the two lines swapped, "&amp;apos;" would be left behind.
				response = response.replaceAll("amp;amp;", "amp;");
				response = response.replaceAll("amp;apos;", "apos;");
				// The cleaned reply is passed to drawXml under a fixed file name before it is
				// parsed.
				ServiceUtilityFunctions.drawXml(response,"Cheapoair_hotel_booking_res.xml");
			}
			// A null or empty reply ends as error code "100" with the generic HTTP error text, the
			// same result as a null params array below.
			if (response != null && !response.equals("")) {
				HotelBookingDetailParser parser = new HotelBookingDetailParser();
				errorReportVO = super.parseServiceResponse(response, parser);			
				// Any other code from parseServiceResponse is left unchanged for the sanity check
				// in onPostExecute.
				if (errorReportVO.getErrorCode().equalsIgnoreCase("NO_ERROR")) {
					// A booking number of "0" counts as no booking. For example, a parsed VO with
					// booking number "0" is dropped, and errorReportVO becomes CODE_11 with the
					// no-bookings text.
					if( parser.checkMyBookingsHotelDetailVO != null &&
							parser.checkMyBookingsHotelDetailVO.getBookingNumber() != null &&
							!parser.checkMyBookingsHotelDetailVO.getBookingNumber().equalsIgnoreCase("0") ){	
						checkMyBookingsHotelDetailVO = parser.checkMyBookingsHotelDetailVO;
					}else{
						/* Tracking error: Bookings not available. */
						errorReportVO.setErrorCode(ERROR_CODE_11);
						errorReportVO.setErrorDescription(hashTable.get("checkBookingDetailsMediator_alertMessage_noBookingsFound"));
					}
				}
			}else{
				/*Tracking error: Service call is failed, because of server down or no network present.*/
				errorReportVO = new ErrorReportVO();
				errorReportVO.setErrorCode("100");
				errorReportVO.setErrorDescription(hashTable.get("base_httpRequest_errorMsg_100"));
			}
		}else{
			/*Tracking error: Service call is failed, because wrong parameter are sent*/
			errorReportVO = new ErrorReportVO();
			errorReportVO.setErrorCode("100");
			errorReportVO.setErrorDescription(hashTable.get("base_httpRequest_errorMsg_100"));
		}
		return null;
	}

	protected void onPostExecute(Object postFunction) {
		super.onPostExecute(postFunction);
		// completeProgress runs even when screenWithProgress kept onPreExecute from starting
		// progress.
		progressUpdate.completeProgress();
		if (super.checkServiceResponseSanity(errorReportVO)) {
			HotelBookingDetailsScreen bookingDetailsScreen = new HotelBookingDetailsScreen();

			// The booking-details title text fills both title arguments, and
			// checkMyBookingsHotelDetailVO is the data given to the new screen.
			AbstractMediator.pushScreen(
					(BaseScreen) objContext,
					bookingDetailsScreen,
					BaseScreen.SCREEN_WITH_HELP_MENU,
					hashTable.get("checkBookingDetailsMediator_screenTitle_bookingDetails"),
					hashTable.get("checkBookingDetailsMediator_screenTitle_bookingDetails"),
					hashTable.get("global_menuLabel_done"), false, false,hashTable.get("global_buttonText_back"),
					checkMyBookingsHotelDetailVO);
		}
		dinitMemory();
	}

	protected void onCancelled() {
		super.onCancelled();
		progressUpdate.cancelledProgress();
		dinitMemory();
	}
	
	@Override
	public void dinitMemory() {
		// Clears the context, texts and error report; checkMyBookingsHotelDetailVO and
		// progressUpdate stay set.
		super.dinitMemory();
		content_identifier				= null;
		hashTable						= null;
		objContext						= null;
		errorReportVO					= null;
	}

}
