/*
 * Fetches the details of one car booking in the background and, when the result passes the sanity
 * check, opens the car booking details screen with the parsed reservation. onPreExecute starts the
 * shared progress indicator. doInBackground calls the service, parses the reply and leaves its
 * outcome in the errorReportVO and reservationRSVO fields, and onPostExecute reads those fields,
 * so they carry state from the background step to the result step. Both the result path and the
 * cancel path end in dinitMemory, which nulls the text table and the context, so an instance
 * cannot be reused after it finishes.
 */
package com.fp.cheapoair.CheckMyBooking.Mediator;

import android.content.Context;

import com.fp.cheapoair.Base.Domain.ErrorReportVO;
import com.fp.cheapoair.Base.Mediator.AbstractMediator;
import com.fp.cheapoair.Base.Mediator.ProgressUpdate;
import com.fp.cheapoair.Base.Service.ServiceUtilityFunctions;
import com.fp.cheapoair.Base.View.BaseScreen;
import com.fp.cheapoair.Base.View.RetrieveScreenContent;
import com.fp.cheapoair.Car.Domain.CarBooking.VehicleReservationRSVO;
import com.fp.cheapoair.Car.Mediator.CarBookingParser;
import com.fp.cheapoair.CheckMyBooking.Domain.BookingList.CarBookingListingSO;
import com.fp.cheapoair.CheckMyBooking.Service.CheckBookingService;
import com.fp.cheapoair.CheckMyBooking.View.Car.CarBookingDetailsScreen;

import java.util.Hashtable;

public class CheckBookingCarDetailsMediator extends AbstractMediator {
	/**
	 * This code is set when parsing reports NO_ERROR but the reply still holds no usable booking.
	 */
	private final String ERROR_CODE_CAR_BOOKING_DETAILS			= "ECODE_CD";
	
	private ErrorReportVO errorReportVO;
	private VehicleReservationRSVO reservationRSVO;
	
	private Context objContext;
	private String response;
	private Hashtable<String, String> hashTable;
	
	//Error Constants
	public static final String ERROR_CODE_11					= "CODE_11";
	
	/**
	 * Keys of the localized texts that the constructor loads into hashTable; every message and
	 * screen title below is looked up by one of these keys.
	 */
	private String[] content_identifier							= {	
		"checkBookingDetailsMediator_screenTitle_bookingDetails",
		"base_httpRequest_errorMsg_100",
		"global_menuLabel_done",
		"carCMBDetailsMediator_alertMessage_noBookingsFound",
		"global_screentitle_cheapoair",
		"global_buttonText_back",
		"global_alertText_Ok"
	};
	
	ProgressUpdate progressUpdate								= null;
	
	public CheckBookingCarDetailsMediator(Context context) {
		super(context);
		
		objContext = context;
		// The texts are loaded here, before any background work, because the error branches in
		// doInBackground need them.
		hashTable = RetrieveScreenContent.getContent(content_identifier, objContext);
		
		progressUpdate = ProgressUpdate.getInstance();
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		
		// The progress indicator is started only when the inherited screenWithProgress flag is
		// set; it is completed or cancelled later in any case.
		if(screenWithProgress)
			progressUpdate.startProgress(this);
	}

	@Override
	protected Object doInBackground(Object... param) {
		if(param != null){
			// The first argument must be a CarBookingListingSO; only its GUID is sent to the
			// service.
			CarBookingListingSO carBookingListingSO = (CarBookingListingSO)param[0];
			
			CheckBookingService checkBookingService	= new CheckBookingService();
			setAssociatedService(checkBookingService);
	
			response = checkBookingService.getCarBookingDetails(carBookingListingSO.getGUID(), objContext);
			
			ServiceUtilityFunctions.drawXml(response, "car_output_booking.xml");
			
			// A null or empty reply is reported as code "100" with the HTTP error text.
			if(response != null && !response.equals("")){
				CarBookingParser parser = new CarBookingParser();
				errorReportVO			= parseServiceResponse(response, parser);
				
				// The reply is inspected further only on NO_ERROR; any other code from
				// parseServiceResponse is passed on unchanged.
				if(errorReportVO.getErrorCode().equalsIgnoreCase("NO_ERROR")){
					// An error report inside the reply that has both a code and a description
					// means no booking was found, so it is replaced by the localized no-bookings
					// message.
					if(parser.domainBase != null && parser.domainBase.errorReportVO != null 
							&& parser.domainBase.errorReportVO.getErrorCode() != null && parser.domainBase.errorReportVO.getErrorDescription() != null){
						errorReportVO.setErrorCode(ERROR_CODE_CAR_BOOKING_DETAILS);
						errorReportVO.setErrorDescription(hashTable.get("carCMBDetailsMediator_alertMessage_noBookingsFound"));
					}
					else{
						reservationRSVO	=	parser.getVehicleReservationRSVO();
						
						// A reservation is accepted only with a non-empty transaction GUID and a
						// non-empty booking number; for example, an empty booking number gives
						// ECODE_CD.
						if(reservationRSVO == null || reservationRSVO.getTransactionGuid() == null || !(reservationRSVO.getTransactionGuid().length() > 0) || reservationRSVO.getBookingNumber() == null || !(reservationRSVO.getBookingNumber().length() > 0)){
							errorReportVO.setErrorCode(ERROR_CODE_CAR_BOOKING_DETAILS);
							errorReportVO.setErrorDescription(hashTable.get("carCMBDetailsMediator_alertMessage_noBookingsFound"));
						}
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
			// A null argument array is reported with the literal code ERROR_CODE_CAR_SEARCH and
			// the no-bookings text.
			errorReportVO = new ErrorReportVO();
			errorReportVO.setErrorCode("ERROR_CODE_CAR_SEARCH");
			errorReportVO.setErrorDescription(hashTable.get("carCMBDetailsMediator_alertMessage_noBookingsFound"));
		}

		// The outcome is passed through fields rather than through this return value.
		return null;
	}

	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);
		
		progressUpdate.completeProgress();
		
		// The screen is pushed only when the sanity check accepts errorReportVO; objContext must
		// be a BaseScreen for the cast to succeed.
		if(super.checkServiceResponseSanity(errorReportVO)){
			CarBookingDetailsScreen carBookingDetailsScreen	= new CarBookingDetailsScreen();
						
		    pushScreen((BaseScreen)objContext, carBookingDetailsScreen, BaseScreen.SCREEN_WITH_HELP_MENU, hashTable.get("checkBookingDetailsMediator_screenTitle_bookingDetails"),hashTable.get("checkBookingDetailsMediator_screenTitle_bookingDetails"),
		    				hashTable.get("global_menuLabel_done"),false,false,hashTable.get("global_buttonText_back"), reservationRSVO);		    
		}
		
		// Runs whether or not the screen was pushed.
		dinitMemory();
	}

	@Override
    protected void onCancelled() {
		super.onCancelled();

		progressUpdate.cancelledProgress();
		
		dinitMemory();
	}
	
	/**
	 * Clears everything that was set up for the request, including the text table, so later
	 * lookups through hashTable would fail.
	 */
	public void dinitMemory(){
		super.dinitMemory();
		
		content_identifier	= null;
		hashTable			= null;
		objContext			= null;
		response			= null;
		errorReportVO		= null;
		reservationRSVO		= null;
	}
}
