/*
 * Runs one seat booking request as a background task of AbstractMediator. onPreExecute may start a
 * progress indicator. doInBackground first cancels the seats already booked when the request is a
 * seat update, then books the requested seats. When booking succeeds, loadSeatmapListingScreen
 * fetches flight status, booking details and booked seat status into one SeatMapListingVO. Every
 * step reports through the shared errorReportVO field, and its error code decides whether the next
 * step runs. onPostExecute merges the booking response into the booked-seat list, then shows
 * either a popup naming the seats that were not granted or the seat status screen, and dinitMemory
 * finally clears the context, the content table and all request state.
 */
package com.fp.cheapoair.Air.Mediator.SeatMap;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.fp.cheapoair.Air.Domain.SeatMap.BookSeatVO;
import com.fp.cheapoair.Air.Domain.SeatMap.FPFlightDetail;
import com.fp.cheapoair.Air.Domain.SeatMap.FPSeatBookingResponseDetails;
import com.fp.cheapoair.Air.Domain.SeatMap.FPSeatDetails;
import com.fp.cheapoair.Air.Domain.SeatMap.FlightStatusResultVO;
import com.fp.cheapoair.Air.Domain.SeatMap.SeatMapGuidSO;
import com.fp.cheapoair.Air.Domain.SeatMap.SeatMapListingVO;
import com.fp.cheapoair.Air.Domain.SeatMap.SeatStatusScreenVO;
import com.fp.cheapoair.Air.Service.SeatMap.BookSeatService;
import com.fp.cheapoair.Air.Service.SeatMap.BookingDetailsService;
import com.fp.cheapoair.Air.Service.SeatMap.FlightStatusService;
import com.fp.cheapoair.Air.Service.SeatMap.GetBookedSeatStatusService;
import com.fp.cheapoair.Air.View.SeatMap.SeatStatusScreen;
import com.fp.cheapoair.Base.Domain.ErrorReportVO;
import com.fp.cheapoair.Base.Mediator.AbstractMediator;
import com.fp.cheapoair.Base.Mediator.ProgressUpdate;
import com.fp.cheapoair.Base.Service.AnalyticsTrackingUtility;
import com.fp.cheapoair.Base.Service.ServiceUtilityFunctions;
import com.fp.cheapoair.Base.View.BaseScreen;
import com.fp.cheapoair.Base.View.RetrieveScreenContent;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;

/**
 * Books (or cancels and rebooks) seats through the seat map services and,
 * on success, opens the seat status screen with the booked seats.
 */
public class SeatMapMediator extends AbstractMediator{

	
	/**
	 * The request taken from the first argument of doInBackground. Its isBooked flag is cleared
	 * once the booking step is reached, and onPostExecute reads that flag later.
	 */
	BookSeatVO bookSeatVO;
	/**
	 * Kept as a field because injectBookingtResponse reads its bookSeatsResultVO in onPostExecute,
	 * after the background work has finished.
	 */
	private BookSeatsParser bookSeatsParser;
	private BookingDetailsParser bookingDetailsParser;
	/**
	 * Outcome of the latest step, replaced or updated by each step in turn. A null, empty or
	 * "NO_ERROR" code lets the booking step run, and a parsed "NO_ERROR" lets each later step
	 * continue.
	 */
	private ErrorReportVO errorReportVO;
	String response;
	SeatMapGuidSO seatMapGuidVO;
	FlightStatusResultVO flightStatusResultVO;
	SeatMapListingVO seatMapListingVO;
	String flightStatusResponse;
	String bookingDetailsResponse;
	String getBookedSeatStatusResponse;
	ProgressUpdate progressUpdate = null;
	
	
	/**
	 * Keys passed to RetrieveScreenContent in the constructor. The display text behind them is
	 * read from hashTable by key for error descriptions, dialog labels and screen titles.
	 */
	String[] content_identifier = { "seatmap_title",
			"seatmap_generic_error", "global_screentitle_cheapoair",
			"global_buttonText_back", "global_menuLabel_done",
			"global_alertText_Ok", "global_menuLabel_search",
			"global_menuLabel_home", "baseScreen_btntxt_cancel",
			"global_btnText_upgrade", "global_alertMsg_systemMaintenance",
			"global_alertMsg_cannotProcessReq","seatmap_request_fail","seatmap_requested_seat_failed_multipax",
			"seatmap_requested_seat_failed_singlepax","seatmap_seat_booking_fail_messasge",
			"seatmap_booking_status_fail_no_add_service"};
	String requestedFlightNumber = "";
	String requestFlightName = "";
	/**
	 * Holds the seat numbers the booking response marks as not granted, each preceded by a
	 * newline. For example, failed seats 10B and 10C give "\n10B\n10C", which is appended to the
	 * popup prefix.
	 */
	String requestedSeatFailMessage = null;
	/**
	 * Counts the seats that were not granted. A count above 1 selects the multi-passenger popup
	 * text instead of the single-passenger one.
	 */
	int requestSeatFailCount = 0;
	/**
	 * Set to false when any booking detail reports its requested seat as not booked. onPostExecute
	 * then shows the mismatch popup instead of opening the status screen directly.
	 */
	boolean isRequestedConfirm = true;
	/**
	 * Set only when the cancel step runs. It chooses between the "Seat Modified" and "Seat
	 * Requested" analytics events.
	 */
	boolean isSeatUpdateRequest = false;
	Context objContext;
	Hashtable<String, String> hashTable;
	
	
	/**
	 * Loads the display strings for every key once, while the context is still set, and takes the
	 * shared ProgressUpdate instance.
	 */
	public SeatMapMediator(Context context) {
		super(context);
		objContext = context;
		hashTable = RetrieveScreenContent.getContent(content_identifier,objContext);
		progressUpdate = ProgressUpdate.getInstance();
	}

	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// screenWithProgress is inherited from the base mediator, so progress starts only when it
		// is set. completeProgress is still called unconditionally in onPostExecute.
		if(screenWithProgress){
  		  progressUpdate.startProgress(SeatMapMediator.this); 
  		}
	}

	/**
	 * doInBackground:
	 * Cancels the already booked seats when this is a seat update, books the
	 * requested seats and loads the data needed by the seat status screen.
	 */
	@Override
	protected Object doInBackground(Object... postFunction) {
		
		 // The first argument must be a BookSeatVO; any other type makes this cast throw
		 // ClassCastException.
		 bookSeatVO = (BookSeatVO)postFunction[0];
		 
		 BookSeatService objBookSeatService = new BookSeatService();
		 
		 setAssociatedService(objBookSeatService);
		// The cancel step runs only for a request flagged as booked that has at least one flight
		// detail. Otherwise errorReportVO is untouched, and the booking check below sees it as it
		// was.
		if(bookSeatVO.isBooked && bookSeatVO.getFlightDetails().size()>0)
		{
			isSeatUpdateRequest = true;
			String cancelSeatResponse = objBookSeatService.cancelBookSeats(bookSeatVO, objContext);
			
			// A null or blank cancel reply sets code "200" with the generic message. That code is
			// neither empty nor "NO_ERROR", so the booking step is skipped.
			if (cancelSeatResponse == null
					|| cancelSeatResponse.equalsIgnoreCase("")) {

				
				errorReportVO = new ErrorReportVO();
				System.out.println("ECODE: SMM 200");
				errorReportVO.setErrorCode("200");
				errorReportVO.setErrorDescription(hashTable.get("seatmap_request_fail"));
			} else {
				// A "No Seats to Cancel" reply counts as success. The report is cleared so that
				// booking goes ahead.
				if(cancelSeatResponse.equalsIgnoreCase("No Seats to Cancel"))
				{
					errorReportVO = null;	
				}
				else
				{
					CancelSeatsParser cancelSeatsParser = new CancelSeatsParser();
					errorReportVO = parseServiceResponse(cancelSeatResponse,cancelSeatsParser);
				
					// A result-level error counts only when both its code and its error node are
					// non-empty. The report then carries that code, which stops the booking step.
					if (cancelSeatsParser.cancelSeatsResultVO!=null && cancelSeatsParser.cancelSeatsResultVO.getErrorCode()!=null && 
						cancelSeatsParser.cancelSeatsResultVO.getErrorAtNode()!=null && !cancelSeatsParser.cancelSeatsResultVO.getErrorCode().equalsIgnoreCase("")
						&& !cancelSeatsParser.cancelSeatsResultVO.getErrorAtNode().equalsIgnoreCase("")) {
				
						System.out.println("ECODE: "+cancelSeatsParser.cancelSeatsResultVO.getErrorCode());
						errorReportVO.setErrorCode(cancelSeatsParser.cancelSeatsResultVO.getErrorCode());
						errorReportVO.setErrorDescription(hashTable.get("seatmap_request_fail"));
						// Matching is a case-insensitive substring test, so "FPWB A9724" takes the
						// A9724 branch. Only that branch changes the code and the message; the
						// other branches keep the result code and the generic message and differ
						// only in what they log.
						if(cancelSeatsParser.cancelSeatsResultVO.getErrorCode().toLowerCase().contains("A9718".toLowerCase()) ||
								cancelSeatsParser.cancelSeatsResultVO.getErrorCode().toLowerCase().contains("A9721".toLowerCase()) ||
								cancelSeatsParser.cancelSeatsResultVO.getErrorCode().toLowerCase().contains("A9719".toLowerCase()))
						{
							// these codes keep the generic failure description set above
						}
						else if(cancelSeatsParser.cancelSeatsResultVO.getErrorCode().toLowerCase().contains("A9724".toLowerCase()))
						{
							errorReportVO.setErrorCode("FPWB A9724");
							errorReportVO.setErrorDescription(hashTable.get("seatmap_seat_booking_fail_messasge"));
						}
						else if(cancelSeatsParser.cancelSeatsResultVO.getErrorCode().toLowerCase().contains("A9105".toLowerCase()))
						{
							System.out.println("ECODE: A9105");
							errorReportVO.setErrorDescription(hashTable.get("seatmap_request_fail"));
						}
						else if(cancelSeatsParser.cancelSeatsResultVO.getErrorCode().toLowerCase().contains("A9101".toLowerCase()))
						{
							System.out.println("ECODE: A9101");
							errorReportVO.setErrorDescription(hashTable.get("seatmap_request_fail"));
						}
						else if(cancelSeatsParser.cancelSeatsResultVO.getErrorCode().toLowerCase().contains("A9702".toLowerCase()))
						{
							System.out.println("ECODE: A9702");
							errorReportVO.setErrorDescription(hashTable.get("seatmap_request_fail"));
						}
						else if(cancelSeatsParser.cancelSeatsResultVO.getErrorCode().toLowerCase().contains("A9706".toLowerCase()))
						{
							System.out.println("ECODE: A9706");
							errorReportVO.setErrorDescription(hashTable.get("seatmap_request_fail"));
						}
						else if(cancelSeatsParser.cancelSeatsResultVO.getErrorCode().toLowerCase().contains("A9710".toLowerCase()))
						{
							System.out.println("ECODE: A9710");
							errorReportVO.setErrorDescription(hashTable.get("seatmap_request_fail"));
						}
						else 
						{
							System.out.println("ECODE: EXCEPTION");
							errorReportVO.setErrorDescription(hashTable.get("seatmap_request_fail"));
						}
						
					}
				}
			}
		}
		
		// Booking goes ahead when no report exists or its code is null, empty or "NO_ERROR". That
		// covers three cases: no cancel step, a "No Seats to Cancel" reply, or a cancel reply
		// parsed without a result-level error.
		if(errorReportVO == null || errorReportVO.getErrorCode()==null || errorReportVO.getErrorCode().equalsIgnoreCase("") ||
				errorReportVO.getErrorCode().equalsIgnoreCase("NO_ERROR"))
		{
			
				// Clearing isBooked here marks that booking was attempted. onPostExecute shows
				// results only when the flag is false, so a request stopped by a cancel failure
				// shows no screen.
				bookSeatVO.isBooked = false;
				response = objBookSeatService.bookSeats(bookSeatVO, objContext);
				
				// If the response is null or blank
				if (response == null || response.equalsIgnoreCase("")) {

					// The report may still be null when no cancel step ran, so one is created
					// before code "206" is set.
					if (errorReportVO == null) {
						errorReportVO = new ErrorReportVO();
					}
					System.out.println("ECODE: SM206");
					errorReportVO.setErrorCode("206");
					errorReportVO.setErrorDescription(hashTable.get("seatmap_request_fail"));
				} else { // Processing the response from the Service Controller.
					bookSeatsParser = new BookSeatsParser();
					errorReportVO = parseServiceResponse(response,
							bookSeatsParser);

					// Result-level checks run only on a report parsed as "NO_ERROR". Any other
					// parse code is left exactly as parseServiceResponse returned it.
					if (errorReportVO != null&& errorReportVO.getErrorCode().equalsIgnoreCase("NO_ERROR")) {
						
				
						// This uses the same rule as the cancel step: both code and node must be
						// non-empty. Here, though, "FPWB A9724" is matched exactly, and every
						// other code is kept with the generic message.
						if (bookSeatsParser.bookSeatsResultVO!=null && bookSeatsParser.bookSeatsResultVO.getErrorCode()!=null && 
								bookSeatsParser.bookSeatsResultVO.getErrorAtNode()!=null && !bookSeatsParser.bookSeatsResultVO.getErrorCode().equalsIgnoreCase("")
								&& !bookSeatsParser.bookSeatsResultVO.getErrorAtNode().equalsIgnoreCase("")) {
						
							if(bookSeatsParser.bookSeatsResultVO.getErrorCode().equalsIgnoreCase("FPWB A9724"))
							{
								errorReportVO.setErrorCode("FPWB A9724");
								errorReportVO.setErrorDescription(hashTable.get("seatmap_seat_booking_fail_messasge"));
							}
							else
							{
								errorReportVO.setErrorCode(bookSeatsParser.bookSeatsResultVO.getErrorCode());
								errorReportVO.setErrorDescription(hashTable.get("seatmap_request_fail"));
							}
						}
						else
						{
							// The follow-up calls need both the response details and the result.
							// Without them, the report gets code "-1".
							if (bookSeatsParser!=null && bookSeatsParser.fPSeatBookingResponseDetails!=null &&
									bookSeatsParser.bookSeatsResultVO!=null) {
								
								seatMapGuidVO = new SeatMapGuidSO();
								seatMapGuidVO.setGUID(bookSeatVO.getGUID());
								// Starts as an empty string so that each appended seat number
								// follows a newline.
								requestedSeatFailMessage = "";
								// Any value other than a case-insensitive "false" counts as
								// booked. Trace: details with "true", "false" and "false" for
								// seats 10A, 10B and 10C leave the count at 2, the message as
								// "\n10B\n10C", and isRequestedConfirm false.
								for(int i=0;i<bookSeatsParser.bookSeatsResultVO.getFpSeatMapFlight().getFpSeatBookingResponseDetails().size();i++)
								{
									if(bookSeatsParser.bookSeatsResultVO.getFpSeatMapFlight().getFpSeatBookingResponseDetails().get(i).getIsRequestedSeatBooked().equalsIgnoreCase("false"))
									{
										isRequestedConfirm = false;
										requestSeatFailCount++;
										requestedSeatFailMessage = requestedSeatFailMessage+"\n";
										requestedSeatFailMessage = requestedSeatFailMessage+bookSeatsParser.bookSeatsResultVO.getFpSeatMapFlight().getFpSeatBookingResponseDetails().get(i).getSeatNo();
									}
								}
								// The follow-up fetches run even when some seats failed. The popup
								// that reports those seats is shown later, in onPostExecute.
								loadSeatmapListingScreen();
							} else {
								System.out.println("ECODE: SMM -1");
								errorReportVO.setErrorCode("-1");
								errorReportVO.setErrorDescription(hashTable.get("seatmap_request_fail"));
							}
						}
					}

				}
		}
		
		return null;
	}
	
	
	/**
	 * Chains three service calls keyed by the request GUID: flight status, then booking details,
	 * then booked seat status. Each call starts only when the previous response parsed as
	 * "NO_ERROR" and passed its own result check, and partial results build up in
	 * seatMapListingVO. A blank response sets one of the codes 206, 204, 202 or 201, and a failed
	 * result check sets 203, "-1" or a mapped FPWB code. Either way, the remaining calls are
	 * skipped.
	 */
	private void loadSeatmapListingScreen()
	{
		seatMapListingVO = new SeatMapListingVO();
		seatMapListingVO.setGUID(seatMapGuidVO.getGUID());
		FlightStatusService flightstatusservice = new FlightStatusService();
		flightStatusResponse = flightstatusservice.getFlightStatus(seatMapGuidVO.getGUID(),objContext);
		
		ServiceUtilityFunctions.drawXml(""+flightStatusResponse, "cheapoair_res.xml");
		
		// If the response is null or blank
		if (flightStatusResponse == null
				|| flightStatusResponse.equalsIgnoreCase("")) {

			System.out.println("ECODE: SM206");
			// errorReportVO is non-null here, because this method is reached only after the
			// booking report parsed as "NO_ERROR". Its code is overwritten with "206".
			errorReportVO.setErrorCode("206");
			errorReportVO.setErrorDescription(hashTable.get("seatmap_request_fail"));
		} else { // Processing the response from the Service Controller.
			FlightStatusParser flightStatusParser = new FlightStatusParser();
			errorReportVO = parseServiceResponse(flightStatusResponse,
					flightStatusParser);

			if (errorReportVO != null
					&& errorReportVO.getErrorCode().equalsIgnoreCase(
							"NO_ERROR")) {
				
				// Only the trimmed code is checked here, with no error-node condition. Two FPWB
				// codes get specific messages, and every other non-empty code becomes "-1".
				if (flightStatusParser.flightStatusResultVO!=null && flightStatusParser.flightStatusResultVO.getErrorCode()!=null && !flightStatusParser.flightStatusResultVO.getErrorCode().trim().equalsIgnoreCase("")) {
					System.out.println("ECODE: "+flightStatusParser.flightStatusResultVO.getErrorCode());
					
					if(flightStatusParser.flightStatusResultVO.getErrorCode().equalsIgnoreCase("FPWB A9724"))
					{
						errorReportVO.setErrorCode("FPWB A9724");
						errorReportVO.setErrorDescription(hashTable.get("seatmap_seat_booking_fail_messasge"));
					}
					else if(flightStatusParser.flightStatusResultVO.getErrorCode().equalsIgnoreCase("FPWB A9703"))
					{
						errorReportVO.setErrorCode("FPWB A9703");
						errorReportVO.setErrorDescription(hashTable.get("seatmap_booking_status_fail_no_add_service"));
					}
					else
					{
						errorReportVO.setErrorCode("-1");
						errorReportVO.setErrorDescription(hashTable.get("seatmap_request_fail"));
					}
				
				} else {
					
					// The flight status result is stored before booking details are requested, so
					// it is kept even if a later call fails.
					seatMapListingVO.setFlightStatusResultVO(flightStatusParser.flightStatusResultVO);
					BookingDetailsService bookingdetailsservice = new BookingDetailsService();
					bookingDetailsResponse = bookingdetailsservice
							.getBookingDetails(seatMapGuidVO.getGUID(),objContext);

					// If the response is null or blank
					if (bookingDetailsResponse == null
							|| bookingDetailsResponse.equalsIgnoreCase("")) {
						
						System.out.println("ECODE: SM204");
						errorReportVO
								.setErrorCode("204");
						errorReportVO.setErrorDescription(hashTable.get("seatmap_request_fail"));
					} else { // Processing the response from the Service
								// Controller.
						bookingDetailsParser = new BookingDetailsParser();
						errorReportVO = parseServiceResponse(
								bookingDetailsResponse, bookingDetailsParser);

						if (errorReportVO.getErrorCode().equalsIgnoreCase(
								"NO_ERROR")) {

							// Booking details are accepted when a result exists and its code is
							// null, empty or "NO_ERROR". Any other code sets "203", and the seat
							// status call is skipped.
							if (bookingDetailsParser.bookingDetailsResultVO!=null && 
								(bookingDetailsParser.bookingDetailsResultVO.getErrorCode() == null || bookingDetailsParser.bookingDetailsResultVO.getErrorCode().equalsIgnoreCase("") || bookingDetailsParser.bookingDetailsResultVO.getErrorCode().equalsIgnoreCase("NO_ERROR"))) {

								seatMapListingVO.setBookingDetailsResultVO(bookingDetailsParser.bookingDetailsResultVO);

								GetBookedSeatStatusService getBookedSeatStatusService = new GetBookedSeatStatusService();

								getBookedSeatStatusResponse = getBookedSeatStatusService
										.getBookedSeatStatus(
												seatMapListingVO.getGUID(),objContext);

								// If the response is null or blank
								if (getBookedSeatStatusResponse == null
										|| getBookedSeatStatusResponse
												.equalsIgnoreCase("")) {
									
									System.out.println("ECODE: SM202");
									errorReportVO
											.setErrorCode("202");
									errorReportVO
											.setErrorDescription(hashTable.get("seatmap_request_fail"));
								} else {
									// Processing the response from the Service
									// Controller.

									if (bookingDetailsParser.bookingDetailsResultVO != null) {
										seatMapListingVO.setBookingDetailsResultVO(bookingDetailsParser.bookingDetailsResultVO);
										// The booked seat status result is attached only when the
										// parse gives "NO_ERROR". Otherwise the report keeps the
										// parser's code, and onPostExecute's sanity check decides
										// what happens next.
										GetBookedSeatStatusParser getBookedSeatStatusParser = new GetBookedSeatStatusParser();
										
										errorReportVO = parseServiceResponse(getBookedSeatStatusResponse,getBookedSeatStatusParser);
										
										if (errorReportVO.getErrorCode().equalsIgnoreCase("NO_ERROR")) {
													seatMapListingVO.setGetBookedSeatStatusResultVO(getBookedSeatStatusParser.getBookedSeatStatusResultVO);
										}
										
									} else {
										
										System.out.println("ECODE: SM201");
										errorReportVO.setErrorCode("201");
										errorReportVO.setErrorDescription(hashTable.get("seatmap_request_fail"));
									}

								}
							} else {
								
								System.out.println("ECODE: SM203");
								errorReportVO.setErrorCode("203");
								errorReportVO.setErrorDescription(hashTable.get("seatmap_request_fail"));
							}
						}

					}

				}

			}

		}
		
	}
	
	@Override
	protected void onPostExecute(Object result) {

		super.onPostExecute(result);
		// Progress is completed whether or not onPreExecute started it.
		progressUpdate.completeProgress();
		boolean popupShown = false;
		// The status screen and the analytics event come only from a non-null report that also
		// passes the base sanity check. dinitMemory runs here on every path except the mismatch
		// popup, which runs it when the popup is closed.
		if(errorReportVO!=null && super.checkServiceResponseSanity(errorReportVO))
		{
			// isBooked is false only when the booking step was reached, because it is cleared at
			// that point in doInBackground.
			if(!bookSeatVO.isBooked)
			{
				// The merge must come before getSeatStatusVO, which filters the same booked-flight
				// list.
				injectBookingtResponse();
				if(!isRequestedConfirm){
					
					String prefixStr = hashTable.get("seatmap_requested_seat_failed_singlepax");
					// Picks the text by failure count and appends the seat list. A count of 2 with
					// "\n10B\n10C" gives the multipax text followed by two lines of seat numbers.
					if(requestSeatFailCount > 1)
						prefixStr = hashTable.get("seatmap_requested_seat_failed_multipax");
					prefixStr = prefixStr + requestedSeatFailMessage;
					
					showPopupForBookingMismatch(prefixStr);
					popupShown = true;
					
				}else{
					SeatStatusScreen seatStatusScreen = new SeatStatusScreen();
					
					// The status screen shows the flight number of the first seat detail in the
					// request.
					seatMapListingVO.setSeatStatusScreenVO(getSeatStatusVO(bookSeatVO.getSeatDetails().get(0).getFlightNumber()));
					
					AbstractMediator
							.pushScreen(objContext, seatStatusScreen,
									BaseScreen.SCREEN_WITH_HELP_MENU,
									"seatStatusScreen",
									hashTable.get("seatmap_title"),
									hashTable.get("global_menuLabel_done"),
									false,
									false,
									hashTable
											.get("global_buttonText_back"),
									seatMapListingVO);
					// After pushing the status screen, the current screen is popped, which
					// requires objContext to be a BaseScreen.
					AbstractMediator.popScreen((BaseScreen) objContext);
				}
				
				if(isSeatUpdateRequest)
		    		AnalyticsTrackingUtility.generateGAEvent("Seat Modified", "From SeatMapMediator", 0L);
				else	
					AnalyticsTrackingUtility.generateGAEvent("Seat Requested", "From SeatMapMediator", 0L);
			}
		}
		
		if(!popupShown)
			dinitMemory();
	}

	/**
	 * Replaces the booked-seat entries for the booked flight with the fresh booking response. It
	 * first removes entries whose flight number and passenger name both match a response detail,
	 * then appends one FPFlightDetail per detail with flight name, number, passenger, seat and
	 * status. Nothing happens unless the parser result, its flight, its details, the listing, the
	 * seat status result and its booked-flight list are all non-null.
	 */
	private void injectBookingtResponse() {
		
		if(bookSeatsParser!=null && bookSeatsParser.bookSeatsResultVO!=null && bookSeatsParser.bookSeatsResultVO.getFpSeatMapFlight()!=null && 
				bookSeatsParser.bookSeatsResultVO.getFpSeatMapFlight().getFpSeatBookingResponseDetails()!=null &&
				seatMapListingVO!=null && seatMapListingVO.getGetBookedSeatStatusResultVO()!=null && seatMapListingVO.getGetBookedSeatStatusResultVO().getBookedFlight()!=null)
		{
			ArrayList<FPFlightDetail> fPFlightDetails = seatMapListingVO.getGetBookedSeatStatusResultVO().getBookedFlight();
			ArrayList<FPSeatBookingResponseDetails> fPSeatBookingResponseDetails = bookSeatsParser.bookSeatsResultVO.getFpSeatMapFlight().getFpSeatBookingResponseDetails();
			
			for(int i=0;i<fPSeatBookingResponseDetails.size();i++)
			{
				for(int j=0;j<fPFlightDetails.size();j++)
				{
					if(fPFlightDetails.get(j).getFlightNumer().equalsIgnoreCase(bookSeatsParser.bookSeatsResultVO.getFpSeatMapFlight().getFlightNumer()) &&
							fPFlightDetails.get(j).getPaxName().equalsIgnoreCase(fPSeatBookingResponseDetails.get(i).getPaxName()))
					{
						fPFlightDetails.remove(j);
					}
				}
			}
			
			// Appends through the getter to the same list fetched above, so the removals and
			// additions land in one list.
			for(int k=0;k<fPSeatBookingResponseDetails.size();k++)
			{
				seatMapListingVO.getGetBookedSeatStatusResultVO().getBookedFlight().add(
											new FPFlightDetail(bookSeatsParser.bookSeatsResultVO.getFpSeatMapFlight().getFlightName(),
																			   bookSeatsParser.bookSeatsResultVO.getFpSeatMapFlight().getFlightNumer(),
																			   fPSeatBookingResponseDetails.get(k).getPaxName(),
																			   fPSeatBookingResponseDetails.get(k).getSeatNo(),
																			   fPSeatBookingResponseDetails.get(k).getStatus()));
			}
			
		}
	}

	/**
	 * Builds the status screen data. It copies the GUID and travelers from the listing, and keeps
	 * the booked-flight entries whose flight number equals flightNo, ignoring case and skipping
	 * null entries or numbers. It needs the booking details and booked seat status results to be
	 * set on seatMapListingVO.
	 */
	private SeatStatusScreenVO getSeatStatusVO(String flightNo)
	{
		SeatStatusScreenVO seatStatusScreenVO = new SeatStatusScreenVO();
		seatStatusScreenVO.setGUID(seatMapListingVO.getGUID());
		seatStatusScreenVO.setTravelers(seatMapListingVO.getBookingDetailsResultVO().getTravelers());
		seatStatusScreenVO.setFlightNumber(flightNo);
		Iterator<FPFlightDetail> smIter = seatMapListingVO.getGetBookedSeatStatusResultVO().getBookedFlight().iterator();
		while(smIter!=null && smIter.hasNext())
		{
			FPFlightDetail obj = smIter.next();
			if(obj!=null && obj.getFlightNumer()!=null && obj.getFlightNumer().equalsIgnoreCase(seatStatusScreenVO.getFlightNumber()))
			{
				seatStatusScreenVO.getStatusList().add(obj);
			}
		}	
		return seatStatusScreenVO;
	}
	
	/**
	 * Cancelable, so dismissing the dialog with back runs onCancel. Both OK and cancel call
	 * dinitMemory, and OK also opens the status screen when the first seat detail has a flight
	 * number.
	 */
	private void showPopupForBookingMismatch(String message) {
		
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(
				objContext);
		alertDialog.setInverseBackgroundForced(true);
		alertDialog.setCancelable(true);
		alertDialog
				.setTitle(hashTable
						.get("global_screentitle_cheapoair"));
		alertDialog.setMessage(message);

		alertDialog.setNegativeButton(
				hashTable.get("global_alertText_Ok"),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog,
							int which) {

						SeatStatusScreen seatStatusScreen = new SeatStatusScreen();
										
										if(bookSeatVO!=null && bookSeatVO.getSeatDetails()!=null && bookSeatVO.getSeatDetails().get(0)!=null && 
												bookSeatVO.getSeatDetails().get(0).getFlightNumber() != null){
											seatMapListingVO.setSeatStatusScreenVO(getSeatStatusVO(bookSeatVO.getSeatDetails().get(0).getFlightNumber()));					
											AbstractMediator
													.pushScreen(
															objContext,
															seatStatusScreen,
															BaseScreen.SCREEN_WITH_HELP_MENU,
															"seatStatusScreen",
															hashTable.get("seatmap_title"),
															hashTable.get("global_menuLabel_done"),
															false,
															false,
															hashTable
																	.get("global_buttonText_back"),
															seatMapListingVO);
											AbstractMediator.popScreen((BaseScreen) objContext);
										}
										// Cleanup is deferred until this point because the
										// listener reads bookSeatVO, seatMapListingVO, hashTable
										// and objContext.
										dinitMemory();
									}
								});
						alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
							@Override
							public void onCancel(DialogInterface dialog) {
								dinitMemory();
							}
						});
						alertDialog.show();
		}
	
	/**
	 * After the base cleanup, this clears the context, the content table and every request and
	 * response field. Any later use of this instance finds them null.
	 */
	@Override
	public void dinitMemory() {

		super.dinitMemory();
		objContext = null;
		hashTable = null;
		content_identifier = null;
		bookSeatVO = null;
		requestedSeatFailMessage = null;
		requestFlightName = null;
		requestedFlightNumber = null;
		getBookedSeatStatusResponse = null;
		bookingDetailsResponse = null;
		flightStatusResponse = null;
		response = null;
		seatMapGuidVO = null;
		flightStatusResultVO = null;
		seatMapListingVO = null;
		errorReportVO = null;
		bookingDetailsParser = null;
		bookSeatsParser = null;
		
	}
}
