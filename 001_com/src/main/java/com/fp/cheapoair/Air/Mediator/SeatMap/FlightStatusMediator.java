/*
 * Fetches seat-map data for one booking by calling three services in a fixed order (flight status,
 * then booking details, then booked-seat status) and opens the seat-map listing screen if the
 * outcome passes the base mediator's check. The background step parses each response with its
 * parser and copies each successful result into one SeatMapListingVO. It stops at the first
 * failure and records that failure in errorReportVO, which is shared with the post-execute step.
 * Both the post-execute and cancel paths end in dinitMemory, which nulls the context, strings and
 * results, so an instance runs once.
 */
package com.fp.cheapoair.Air.Mediator.SeatMap;

import android.content.Context;

import com.fp.cheapoair.Air.Domain.SeatMap.FlightStatusResultVO;
import com.fp.cheapoair.Air.Domain.SeatMap.SeatMapGuidSO;
import com.fp.cheapoair.Air.Domain.SeatMap.SeatMapListingVO;
import com.fp.cheapoair.Air.Service.SeatMap.BookingDetailsService;
import com.fp.cheapoair.Air.Service.SeatMap.FlightStatusService;
import com.fp.cheapoair.Air.Service.SeatMap.GetBookedSeatStatusService;
import com.fp.cheapoair.Air.View.SeatMap.SeatMapListingScreen;
import com.fp.cheapoair.Base.Domain.ErrorReportVO;
import com.fp.cheapoair.Base.Mediator.AbstractMediator;
import com.fp.cheapoair.Base.Mediator.ProgressUpdate;
import com.fp.cheapoair.Base.Service.ServiceUtilityFunctions;
import com.fp.cheapoair.Base.View.BaseScreen;
import com.fp.cheapoair.Base.View.RetrieveScreenContent;

import java.util.Hashtable;

public class FlightStatusMediator extends AbstractMediator
{
	// Service Responses
	String flightStatusResponse;
	String bookingDetailsResponse;
	String getBookedSeatStatusResponse;
	
	// Parsers
	FlightStatusParser flightStatusParser;	
	BookingDetailsParser bookingDetailsParser;	
	GetBookedSeatStatusParser getBookedSeatStatusParser;	
	
	// Error Report
	ErrorReportVO errorReportVO;	
	
	// Result
	FlightStatusResultVO flightStatusResultVO;
	/**
	 * Input taken from params[0]; its GUID keys all three service calls and its booking number is
	 * used in the FPWB A9724 message.
	 */
	SeatMapGuidSO seatMapGuidVO;
	/**
	 * Collects the parsed result of each successful call and is passed to the listing screen as
	 * its data.
	 */
	SeatMapListingVO seatMapListingVO;
	
	/**
	 * Every key this class later reads through hashTable.get is in this list. Only these keys are
	 * passed to getContent, so a new message lookup needs its key added here.
	 */
	String[] content_identifier = {
			"global_screentitle_cheapoair"
			,"global_buttonText_back"
			,"global_menuLabel_done"
			,"global_alertText_Ok"
			,"global_menuLabel_search"
			,"global_menuLabel_home"
			,"baseScreen_btntxt_cancel"
			,"global_btnText_upgrade"
			,"global_alertMsg_systemMaintenance"
			,"global_alertMsg_cannotProcessReq"
			,"seatmap_booking_status_fail_msg_part1"
			,"seatmap_booking_status_fail_msg_part2"
			,"seatmap_booking_status_fail_no_add_service"
			,"seatmap_request_fail"
			,"seatmap_booking_status_fail_msg_booking_confirmation"
			,"seatmap_title"
			};
	
	Hashtable<String, String> hashTable;
	/**
	 * Chooses which of the two FPWB A9724 messages is shown.
	 */
	boolean blnbookingConfirmationScreen = false;
	Context objContext;
	ProgressUpdate progressUpdate = null;

	public FlightStatusMediator(Context context,boolean isbookingConfirmationScreen)
	{
		super(context);
		objContext = context;
		blnbookingConfirmationScreen = isbookingConfirmationScreen;
		// Resolves the localized text for content_identifier once, here, so the background and
		// post-execute steps only read hashTable.
		hashTable = RetrieveScreenContent.getContent(content_identifier, objContext);
		progressUpdate = ProgressUpdate.getInstance();
	}

	@Override
	protected void onPreExecute()
	{
		super.onPreExecute();
		// screenWithProgress is inherited; when it is false no progress is started here, though
		// onPostExecute still calls completeProgress.
		if(screenWithProgress)
			progressUpdate.startProgress(this);
	}

	@Override
	protected Object doInBackground(Object... params)
	{
		// The caller must pass a SeatMapGuidSO first; any other type fails this cast.
		seatMapGuidVO = (SeatMapGuidSO) params[0];
		seatMapListingVO = new SeatMapListingVO();
		// The GUID is copied into the listing so the third call can read it back from
		// seatMapListingVO.
		seatMapListingVO.setGUID(seatMapGuidVO.getGUID());
		
		FlightStatusService flightstatusservice = new FlightStatusService();
		setAssociatedService(flightstatusservice);
		flightStatusResponse = flightstatusservice.getFlightStatus(seatMapGuidVO.getGUID(), objContext);
		// Writes the raw flight status response to cheapoair_res.xml; the + "" turns a null
		// response into the text "null" before it is written.
		ServiceUtilityFunctions.drawXml(flightStatusResponse+"", "cheapoair_res.xml");
		// A null or empty response skips all parsing and ends in error code 206.
		if(flightStatusResponse != null && !(flightStatusResponse.equalsIgnoreCase("")))
		{
			FlightStatusParser flightStatusParser = new FlightStatusParser();
			// If the returned report is null or not NO_ERROR, no further service is called and
			// this report reaches onPostExecute unchanged.
			errorReportVO = parseServiceResponse(flightStatusResponse,	flightStatusParser);
			if(errorReportVO != null && errorReportVO.getErrorCode().equalsIgnoreCase("NO_ERROR"))
			{
				// Only a non-blank error code on the response-level result counts as a service
				// error; a null result VO goes to the else branch, so the flow continues with a
				// null flight status.
				if(flightStatusParser.flightStatusResultVO != null &&
						flightStatusParser.flightStatusResultVO.getErrorCode() != null &&
						!(flightStatusParser.flightStatusResultVO.getErrorCode().trim().equalsIgnoreCase("")))
				{
					//Service Returned error in the response
					System.out.println("ECODE: "+flightStatusParser.flightStatusResultVO.getErrorCode());
					//Check for FPWB A9724
					if(flightStatusParser.flightStatusResultVO.getErrorCode().equalsIgnoreCase("FPWB A9724"))
					{
						// The message depends on the calling screen. Off the confirmation screen,
						// booking number 12345 gives part1 + " #12345 " + part2.
						errorReportVO.setErrorCode("FPWB A9724");
						
						//Check if this call is coming from booking confirmation screen.
						if(blnbookingConfirmationScreen)
							errorReportVO.setErrorDescription(hashTable.get("seatmap_booking_status_fail_msg_booking_confirmation"));
						else
							errorReportVO.setErrorDescription(hashTable.get("seatmap_booking_status_fail_msg_part1") + " #"+
									seatMapGuidVO.getBookingNumber()+" "+hashTable.get("seatmap_booking_status_fail_msg_part2"));
					}
					//Check for FPWB A9703
					else if(flightStatusParser.flightStatusResultVO.getErrorCode().equalsIgnoreCase("FPWB A9703"))
					{
						// FPWB A9703 has its own message instead of the general request-failed
						// text.
						errorReportVO.setErrorCode("FPWB A9703");
						errorReportVO.setErrorDescription(hashTable.get("seatmap_booking_status_fail_no_add_service"));
					}
					else
					{
						//Either of the service failed while requesting the seat map details
						//set error code & description
						errorReportVO.setErrorCode("-1");
						// Any other service error code is reported as "-1" with the general
						// request-failed message.
						errorReportVO.setErrorDescription(hashTable.get("seatmap_request_fail"));
					}
				}
				else
				{
					//Proceed to next service
					seatMapListingVO.setFlightStatusResultVO(flightStatusParser.flightStatusResultVO);
	
					////////////////////////////////////call for booking details service////////////////////////////////////
					BookingDetailsService bookingDetailsService = new BookingDetailsService();
					// Runs only after the flight status step succeeded, and uses the same GUID.
					bookingDetailsResponse = bookingDetailsService.getBookingDetails(seatMapGuidVO.getGUID(), objContext);
					if(bookingDetailsResponse != null && !(bookingDetailsResponse.equalsIgnoreCase("")))
					{
						bookingDetailsParser = new BookingDetailsParser();
						errorReportVO = parseServiceResponse(bookingDetailsResponse, 
								bookingDetailsParser);
						// A report other than NO_ERROR ends the flow, and that parser report is
						// what onPostExecute receives.
						if(errorReportVO.getErrorCode().equalsIgnoreCase("NO_ERROR"))
						{
							// A missing, empty or NO_ERROR code on a present result lets the flow
							// continue; any other code, or a null result, goes to error 203.
							if(bookingDetailsParser.bookingDetailsResultVO != null &&
									(bookingDetailsParser.bookingDetailsResultVO.getErrorCode() == null ||
									bookingDetailsParser.bookingDetailsResultVO.getErrorCode().equalsIgnoreCase("") ||
									bookingDetailsParser.bookingDetailsResultVO.getErrorCode().equalsIgnoreCase("NO_ERROR")))
							{
								if(bookingDetailsParser.bookingDetailsResultVO.getErrorCode() != null &&
										!bookingDetailsParser.bookingDetailsResultVO.getErrorCode().equals("") &&
										!bookingDetailsParser.bookingDetailsResultVO.getErrorCode().equalsIgnoreCase("NO_ERROR"))
								{
									System.out.println("ECODE: "+bookingDetailsParser.bookingDetailsResultVO.getErrorCode());
									//Check for FPWB error code and set them to error code and description.
									errorReportVO.setErrorCode(bookingDetailsParser.bookingDetailsResultVO.getErrorCode());
									errorReportVO.setErrorDescription(hashTable.get("seatmap_request_fail"));
								}
								else
								{
									// Booking details are stored before the third call, so they
									// reach the screen even if that call later fails.
									seatMapListingVO.setBookingDetailsResultVO(bookingDetailsParser.bookingDetailsResultVO);
									
									GetBookedSeatStatusService getBookedSeatStatusService = new GetBookedSeatStatusService();
									// The third call takes its GUID from the listing, which was
									// set from the same input GUID.
									getBookedSeatStatusResponse = getBookedSeatStatusService.getBookedSeatStatus(
											seatMapListingVO.getGUID(), objContext);
									if(getBookedSeatStatusResponse != null && !(getBookedSeatStatusResponse.equalsIgnoreCase("")))
									{
										if(bookingDetailsParser.bookingDetailsResultVO != null)
										{
											seatMapListingVO.setBookingDetailsResultVO(bookingDetailsParser.bookingDetailsResultVO);
											
											GetBookedSeatStatusParser getBookedSeatStatusParser = new GetBookedSeatStatusParser();
											// If this report is not NO_ERROR, it is kept as the
											// outcome and the booked-seat result is left unset on
											// the listing.
											errorReportVO = parseServiceResponse(getBookedSeatStatusResponse, getBookedSeatStatusParser);
											if(errorReportVO.getErrorCode().equalsIgnoreCase("NO_ERROR"))
											{
												//No errors in the getBookedSeatStatus() service
												seatMapListingVO.setGetBookedSeatStatusResultVO(getBookedSeatStatusParser.getBookedSeatStatusResultVO);
											}
										}
										else
										{
											//Either of the service failed while requesting the seat map details
											//set error code & description
											System.out.println("ECODE: SM201");
											errorReportVO.setErrorCode("201");
											errorReportVO.setErrorDescription(hashTable.get("seatmap_request_fail"));
										}
									}
									else
									{
										//Either of the service failed while requesting the seat map details
										//set error code & description
										System.out.println("ECODE: SM202");
										// An empty or null booked-seat response gives 202.
										errorReportVO.setErrorCode("202");
										errorReportVO.setErrorDescription(hashTable.get("seatmap_request_fail"));
									}
								}
							}
							else
							{
								//Either of the service failed while requesting the seat map details
								//set error code & description
								System.out.println("ECODE: SM203");
								// Reached when the booking details result is null or carries an
								// unrecognized error code.
								errorReportVO.setErrorCode("203");
								errorReportVO.setErrorDescription(hashTable.get("seatmap_request_fail"));
							}
						}
					}
					else
					{
						//Either of the service failed while requesting the seat map details
						//set error code & description
						System.out.println("ECODE: SM204");
						// An empty or null booking details response gives 204.
						errorReportVO.setErrorCode("204");
						errorReportVO.setErrorDescription(hashTable.get("seatmap_request_fail"));
					}
				}
			}
		}
		else
		{
			//Either of the service failed while requesting the seat map details
			//set error code & description
			System.out.println("ECODE: SM206");
			// No parse has run on this path, so a fresh report must be created to carry code 206.
			errorReportVO = new ErrorReportVO();
			errorReportVO.setErrorCode("206");
			errorReportVO.setErrorDescription(hashTable.get("seatmap_request_fail"));
		}
		// The results travel to onPostExecute through fields, not through this return value.
		return null;
	}

	@Override
	protected void onPostExecute(Object postFunction)
	{
		super.onPostExecute(postFunction);
		// Progress is completed on every outcome, before the sanity check.
		progressUpdate.completeProgress();
		// The screen opens only when the base mediator's check accepts the report; otherwise only
		// cleanup follows.
		if(super.checkServiceResponseSanity(errorReportVO))
		{
			SeatMapListingScreen seatMapListingScreen = new SeatMapListingScreen();
			// The listing screen gets the localized title, done and back labels, and
			// seatMapListingVO as its data.
			AbstractMediator.pushScreen(objContext, seatMapListingScreen, BaseScreen.SCREEN_WITH_HELP_MENU, "seatMapListingScreen", hashTable.get("seatmap_title"), hashTable.get("global_menuLabel_done"), false, false, hashTable.get("global_buttonText_back"), seatMapListingVO);
		}
		// Called after the screen push, because the push still needs objContext, hashTable and
		// seatMapListingVO.
		dinitMemory();
	}
	
	@Override
	protected void onCancelled()
	{
		super.onCancelled();
		// Ends the progress display without opening a screen, then releases the state as the
		// post-execute path does.
		progressUpdate.cancelledProgress();
		dinitMemory();
	}

	@Override
	public void dinitMemory()
	{
		// After this runs, objContext, hashTable and content_identifier are null, so this instance
		// cannot run its background step again.
		super.dinitMemory();
		objContext = null;
		hashTable = null;
		content_identifier = null;
		seatMapGuidVO = null;
		flightStatusResultVO = null;
		seatMapListingVO = null;
		getBookedSeatStatusResponse = null;
		bookingDetailsResponse = null;
		flightStatusResponse = null;
		errorReportVO = null;
		flightStatusParser = null;
		bookingDetailsParser = null;
		getBookedSeatStatusParser = null;
	}
}
