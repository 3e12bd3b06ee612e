/*
 * Looks up all bookings that match an email, last name and phone number, and opens the booking
 * list screen with them. The constructor loads the screen texts into hashTable. doInBackground
 * calls CheckBookingService, cleans the escaped entities and parses the reply with
 * BookingListParser. It then either records an error code or wraps the flight, hotel and car lists
 * into bookingsListSO. onPostExecute pushes MyBookingListingScreen with bookingsListSO only when
 * checkServiceResponseSanity accepts errorReportVO. Finally dinitMemory clears the fields, so each
 * instance handles one request.
 */
package com.fp.cheapoair.CheckMyBooking.Mediator;

import android.content.Context;

import com.fp.cheapoair.Base.Domain.ErrorReportVO;
import com.fp.cheapoair.Base.Mediator.AbstractMediator;
import com.fp.cheapoair.Base.Mediator.ProgressUpdate;
import com.fp.cheapoair.Base.Service.AnalyticsTrackingUtility;
import com.fp.cheapoair.Base.Service.ServiceUtilityFunctions;
import com.fp.cheapoair.Base.View.BaseScreen;
import com.fp.cheapoair.Base.View.RetrieveScreenContent;
import com.fp.cheapoair.CheckMyBooking.Domain.BookingList.BookingsListSO;
import com.fp.cheapoair.CheckMyBooking.Domain.BookingList.CarBookingsVO;
import com.fp.cheapoair.CheckMyBooking.Domain.BookingList.FlightBookingsVO;
import com.fp.cheapoair.CheckMyBooking.Domain.BookingList.HotelBookingsVO;
import com.fp.cheapoair.CheckMyBooking.Domain.CheckMyBookingScreenSO;
import com.fp.cheapoair.CheckMyBooking.Service.CheckBookingService;
import com.fp.cheapoair.CheckMyBooking.View.MyBookingListingScreen;

import java.util.Hashtable;

public class CheckBookingListMediator extends AbstractMediator {
	
	private ErrorReportVO errorReportVO;
	private Context objContext;
	private BookingsListSO bookingsListSO;
	private FlightBookingsVO flightBookingListVO;	
	private HotelBookingsVO hotelBookingListVO;	
	private CarBookingsVO carBookingListVO;
	private Hashtable<String, String> hashTable;
	/**
	 * CODE_9 marks an error code reported inside the parsed reply, and CODE_10 marks a reply whose
	 * booking lists all look empty. Both carry the same no-bookings text.
	 */
	public static final String ERROR_CODE_9				= "CODE_9";
	public static final String ERROR_CODE_10			= "CODE_10";     
    private String[] content_identifier = { "checkBookingListMediator_errorMsg_noBookingFound",
   			  								"checkBookingListMediator_screenTitle_bookingListingScreen",
   			  								"global_buttonText_back",
   			  								"global_screentitle_cheapoair",
   			  								"global_alertText_Ok",
   			  								"global_menuLabel_done",
   			  								"base_httpRequest_errorMsg_100"};
	
	ProgressUpdate progressUpdate = null;
	
	public CheckBookingListMediator(Context context) {
		super(context);
		objContext = context;
		// Texts are fetched once here; dinitMemory sets the table to null after the run.
		hashTable = RetrieveScreenContent.getContent(content_identifier,objContext);
		progressUpdate = ProgressUpdate.getInstance();
	}
	
	protected void onPreExecute() {
		super.onPreExecute();
		// The progress indicator starts only for mediators flagged with screenWithProgress.
		if(screenWithProgress){
		progressUpdate.startProgress(this);
		}
	}

	/**
	 * params[0] must be a CheckMyBookingScreenSO, whose email, last name and phone number are sent
	 * to getBookingList. The method always returns null, and the result reaches onPostExecute
	 * through errorReportVO and bookingsListSO.
	 */
	protected Object doInBackground(Object... params) {
		if (params != null) {
			CheckMyBookingScreenSO checkMyBookingScreenSO =  (CheckMyBookingScreenSO) params[0];
			CheckBookingService checkBookingService = new CheckBookingService();
			setAssociatedService(checkBookingService);
			String checkBookingListingResponse = checkBookingService.getBookingList(checkMyBookingScreenSO.getEmailId(),
					checkMyBookingScreenSO.getLastName(), checkMyBookingScreenSO.getPhoneNumber(),objContext);			
			if (checkBookingListingResponse != null) {
				// Collapses doubly escaped entities in this order, so "&amp;amp;apos;" ends as
				// "&apos;". In reverse order, "&amp;apos;" would remain.
				checkBookingListingResponse = checkBookingListingResponse.replaceAll("amp;amp;", "amp;");
				checkBookingListingResponse = checkBookingListingResponse.replaceAll("amp;apos;", "apos;");
				// The cleaned reply is passed to drawXml under a fixed file name before parsing.
				ServiceUtilityFunctions.drawXml(checkBookingListingResponse,"cheapoair_guid.xml");
			}
			// A null or empty reply and a null params array both end as error code "100" with the
			// generic HTTP error text.
			if (checkBookingListingResponse != null && !checkBookingListingResponse.equals("")) {
				BookingListParser parser = new BookingListParser();
				errorReportVO = super.parseServiceResponse(checkBookingListingResponse, parser);			
				// Only a NO_ERROR result from parseServiceResponse is inspected further; other
				// codes pass unchanged to the sanity check.
				if (errorReportVO.getErrorCode().equalsIgnoreCase("NO_ERROR")) {
					// The parser's own error report is checked before the booking lists, so a
					// non-empty code there wins even if lists were also parsed.
					if( (parser.domainBase != null) && (parser.domainBase.errorReportVO != null) && 
							(parser.domainBase.errorReportVO.getErrorCode() != null) && 
							!(parser.domainBase.errorReportVO.getErrorCode().equalsIgnoreCase("")) ){
						/* A non-empty error code from the parser means no bookings were found.
						 * Tracking error: Bookings not available. */
						errorReportVO.setErrorCode(ERROR_CODE_9);
						errorReportVO.setErrorDescription(hashTable.get("checkBookingListMediator_errorMsg_noBookingFound"));
					}else if((parser.flightBookingsVO == null && parser.carBookingsVO == null && parser.hotelBookingsVO == null) ||
							( ( parser.flightBookingsVO != null && parser.flightBookingsVO.get(0) == null) &&
							  ( parser.carBookingsVO != null && parser.carBookingsVO.get(0)==null) &&
							  ( parser.hotelBookingsVO != null && parser.hotelBookingsVO.get(0)==null) )||
							  (( ( parser.flightBookingsVO != null && parser.flightBookingsVO.get(0) != null) &&
							  (parser.flightBookingsVO.get(0).getBookingNumber() == null || parser.flightBookingsVO.get(0).getBookingNumber().equalsIgnoreCase(""))) &&
							  ( ( parser.carBookingsVO != null && parser.carBookingsVO.get(0) != null) &&
							  ( parser.carBookingsVO.get(0).getBookingNumber() == null || parser.carBookingsVO.get(0).getBookingNumber().equalsIgnoreCase("")) ) &&
							  ( ( parser.hotelBookingsVO != null &&	parser.hotelBookingsVO.get(0) != null) &&
							  ( parser.hotelBookingsVO.get(0).getBookingNumber() == null || parser.hotelBookingsVO.get(0).getBookingNumber().equalsIgnoreCase("")) )
							  )){

						/* Tracking error: Bookings not available. */
						errorReportVO.setErrorCode(ERROR_CODE_10);
						errorReportVO.setErrorDescription(hashTable.get("checkBookingListMediator_errorMsg_noBookingFound"));
					}else{
						// Reached when no parser error code is present and the lists match none of
						// the three empty cases tested above. Those cases are: all three lists
						// null; all three present with a null first element; or all three present
						// with first elements whose booking numbers are null or empty. Only the
						// first element of each list is examined. For example, three lists whose
						// first bookings all have number "" give CODE_10. A null flight list
						// beside a hotel list with a numbered first booking lands here.
						flightBookingListVO = new FlightBookingsVO();
						flightBookingListVO.setFlightBookings(parser.flightBookingsVO);
						
						hotelBookingListVO = new HotelBookingsVO();
						hotelBookingListVO.setHotelBookings(parser.hotelBookingsVO);

						carBookingListVO = new CarBookingsVO();
						carBookingListVO.setCarBookings(parser.carBookingsVO);
						
						// Each parsed list is wrapped in its own VO, even when it is null, and the
						// three VOs are gathered into bookingsListSO.
						bookingsListSO = new BookingsListSO();
						bookingsListSO.setCarBookingsVO(carBookingListVO);
						bookingsListSO.setFlightBookingsVO(flightBookingListVO);
						bookingsListSO.setHotelBookingsVO(hotelBookingListVO);
						// The analytics event is sent only on this success path.
						AnalyticsTrackingUtility.generateGAEvent("CheckMyBooking Sucess", "", 0L);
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
		// completeProgress runs even when onPreExecute did not start progress.
		progressUpdate.completeProgress();
		if (super.checkServiceResponseSanity(errorReportVO)) {
			MyBookingListingScreen myBookingListingScreen = new MyBookingListingScreen();
			
			// bookingsListSO is set only on the success path of doInBackground; on every other
			// path it is still null here.
			AbstractMediator.pushScreenWithHelpMenu((BaseScreen)objContext, myBookingListingScreen, BaseScreen.SCREEN_TYPE_COMPENDIUM, 
					hashTable.get("checkBookingListMediator_screenTitle_bookingListingScreen"),
					hashTable.get("global_menuLabel_done"),
					hashTable.get("checkBookingListMediator_screenTitle_bookingListingScreen"),
					false,
					hashTable.get("global_buttonText_back"),
					bookingsListSO);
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
		// Clears every field except progressUpdate. The texts and context are not reloaded, so the
		// same instance cannot serve another request.
		super.dinitMemory();
		objContext							= null;
		hashTable							= null;
		errorReportVO						= null;
		bookingsListSO						= null;
		flightBookingListVO					= null;
		hotelBookingListVO					= null;
		carBookingListVO					= null;
		content_identifier					= null;
	}
}
