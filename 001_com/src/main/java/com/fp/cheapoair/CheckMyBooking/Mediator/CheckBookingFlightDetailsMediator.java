/*
 * Fetches the details of one flight booking in the background, using the booking number, PNR and
 * GUID, and parses the reply with BookingDetailsParser. It gathers the parser's booking, flight
 * and traveller arrays into a BookingDetailsSO and opens the booking details screen with that
 * object. As in the car flow, doInBackground leaves its outcome in the errorReportVO and
 * bookingDetailsSO fields for onPostExecute to read. Both the result path and the cancel path end
 * in dinitMemory.
 */
package com.fp.cheapoair.CheckMyBooking.Mediator;

import android.content.Context;

import com.fp.cheapoair.Base.Domain.ErrorReportVO;
import com.fp.cheapoair.Base.Mediator.AbstractMediator;
import com.fp.cheapoair.Base.Mediator.ProgressUpdate;
import com.fp.cheapoair.Base.Service.ServiceUtilityFunctions;
import com.fp.cheapoair.Base.View.BaseScreen;
import com.fp.cheapoair.Base.View.RetrieveScreenContent;
import com.fp.cheapoair.CheckMyBooking.Domain.BookingDetails.BookingDetailsSO;
import com.fp.cheapoair.CheckMyBooking.Domain.BookingList.CheckAirBookingListingSO;
import com.fp.cheapoair.CheckMyBooking.Service.CheckBookingService;
import com.fp.cheapoair.CheckMyBooking.View.Air.BookingDetailsScreen;

import java.util.Hashtable;

public class CheckBookingFlightDetailsMediator extends AbstractMediator {
	public static final String ERROR_CODE_11					= "CODE_11";
	
	private Context objContext;
	private ErrorReportVO errorReportVO;
	
	private BookingDetailsSO bookingDetailsSO;
	
	private Hashtable<String, String> hashTable;
	
	private String[] content_identifier							= {	
		"checkBookingDetailsMediator_screenTitle_bookingDetails",
		"base_httpRequest_errorMsg_100",
		"global_menuLabel_done",
		"checkBookingDetailsMediator_alertMessage_noBookingsFound",
		"global_screentitle_cheapoair",
		"global_buttonText_back",
		"global_alertText_Ok"
	};
	
	/**
	 * Kept in a field so that the GUID sent to the service is also stored on the result object.
	 */
	String bookingGUID	= "";
	
	ProgressUpdate progressUpdate								= null;
	
	public CheckBookingFlightDetailsMediator(Context context) {
		super(context);
		
		objContext = context;
		hashTable = RetrieveScreenContent.getContent(content_identifier, objContext);
		
		progressUpdate = ProgressUpdate.getInstance();
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		
		if(screenWithProgress)
			progressUpdate.startProgress(this);
	}

	@Override
	protected Object doInBackground(Object... param) {
		if(param != null){
			// The first argument must be a CheckAirBookingListingSO; it supplies the booking
			// number, PNR, GUID and the payment page flag.
			CheckAirBookingListingSO bookingListingSO	= (CheckAirBookingListingSO)param[0];
		
			CheckBookingService checkBookingService	= new CheckBookingService();
			setAssociatedService(checkBookingService);
	
			bookingGUID = bookingListingSO.getBookingGUID();
			String response = checkBookingService.getFlightBookingDetails(bookingListingSO.getBookingNo(), bookingListingSO.getPnr(), bookingGUID, objContext);
			
			ServiceUtilityFunctions.drawXml(response, "Cheapoair_res.xml");
			
			if(response != null && !response.equals("")){
				BookingDetailsParser parser = new BookingDetailsParser();
				errorReportVO				= parseServiceResponse(response, parser);
				
				// The result object is built only on NO_ERROR; on any other code bookingDetailsSO
				// stays null.
				if(errorReportVO.getErrorCode().equalsIgnoreCase("NO_ERROR")){
					bookingDetailsSO	= new BookingDetailsSO(); 
					bookingDetailsSO.setMyBookingsDetails(parser.latestBookings);
					bookingDetailsSO.setMyFlightArray(parser.flightArray);
					bookingDetailsSO.setMyTravelersDetails(parser.travelersArray);
					bookingDetailsSO.setAdultDetails(parser.adultArray);
					bookingDetailsSO.setSeniorDetails(parser.seniorArray);
					bookingDetailsSO.setChildDetails(parser.childArray);
					bookingDetailsSO.setInfantOnSeatDetails(parser.infantOnSeatArray);
					bookingDetailsSO.setInfantInLapDetails(parser.infantOnLapArray);
					bookingDetailsSO.setBookingGUID(bookingGUID);
					
					// Copies the listing's flag so the details screen knows whether it was opened
					// from the payment page.
					if( bookingListingSO.isLaunchFromPaymentPage() )
						bookingDetailsSO.setLaunchFromPaymentPage(true);
					else
						bookingDetailsSO.setLaunchFromPaymentPage(false);

					// Reads the first entry of latestBookings; a booking number of "-1" there
					// counts as not found and gives CODE_11, even though bookingDetailsSO has
					// already been filled.
					if(parser.latestBookings.get(0).getBookingNumber().equalsIgnoreCase("-1")){
						errorReportVO.setErrorCode(ERROR_CODE_11);
						errorReportVO.setErrorDescription(hashTable.get("checkBookingDetailsMediator_alertMessage_noBookingsFound"));
					}
				}
				
			}
			else{
				errorReportVO = new ErrorReportVO();
				errorReportVO.setErrorCode("100");
				errorReportVO.setErrorDescription(hashTable.get("base_httpRequest_errorMsg_100"));
			}
		}
		else{
			// A null argument array gets the same "100" HTTP error as an empty reply.
			errorReportVO = new ErrorReportVO();
			errorReportVO.setErrorCode("100");
			errorReportVO.setErrorDescription(hashTable.get("base_httpRequest_errorMsg_100"));
		}
		
		return null;
	}

	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);

		progressUpdate.completeProgress();
		
		// The screen is pushed only when the sanity check accepts errorReportVO; objContext must
		// be a BaseScreen for the cast to succeed.
		if(super.checkServiceResponseSanity(errorReportVO)){
			BookingDetailsScreen bookingDetailsScreen	= new BookingDetailsScreen();
						
		    pushScreen((BaseScreen)objContext, bookingDetailsScreen, BaseScreen.SCREEN_WITH_HELP_MENU, hashTable.get("checkBookingDetailsMediator_screenTitle_bookingDetails"),hashTable.get("checkBookingDetailsMediator_screenTitle_bookingDetails"),
		    				hashTable.get("global_menuLabel_done"),false,false,hashTable.get("global_buttonText_back"),bookingDetailsSO);
		}
		
		dinitMemory();
	}
	
	@Override
    protected void onCancelled() {
		super.onCancelled();

		progressUpdate.cancelledProgress();
		
		dinitMemory();
	}
	
	/**
	 * bookingGUID and progressUpdate are left as they are; the other request state is cleared.
	 */
	public void dinitMemory(){
		super.dinitMemory();
		
		content_identifier	= null;
		hashTable			= null;
		objContext			= null;
		errorReportVO		= null;
		
		bookingDetailsSO	= null;
	}

}
