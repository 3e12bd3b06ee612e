/*
 * Books the passenger's preferred seats in the background and, when that succeeds, chains three
 * more service calls keyed by the booking GUID: flight status, then booking details, then booked
 * seat status. Their parsed results are collected into a SeatMapListingVO. Each stage runs only if
 * the one before it parsed to "NO_ERROR" and reported no service-level error code. Otherwise
 * errorReportVO takes a code and a screen message from hashTable, and the later stages are
 * skipped. onPostExecute reads the fields filled in the background, opens the seat map listing
 * screen when errorReportVO passes the sanity check, and then releases everything through
 * dinitMemory.
 */
package com.fp.cheapoair.Air.Mediator.SeatMap;

import android.content.Context;

import com.fp.cheapoair.Air.Domain.SeatMap.BookSeatVO;
import com.fp.cheapoair.Air.Domain.SeatMap.FlightStatusResultVO;
import com.fp.cheapoair.Air.Domain.SeatMap.SeatMapGuidSO;
import com.fp.cheapoair.Air.Domain.SeatMap.SeatMapListingVO;
import com.fp.cheapoair.Air.Service.SeatMap.BookSeatService;
import com.fp.cheapoair.Air.Service.SeatMap.BookingDetailsService;
import com.fp.cheapoair.Air.Service.SeatMap.FlightStatusService;
import com.fp.cheapoair.Air.Service.SeatMap.GetBookedSeatStatusService;
import com.fp.cheapoair.Air.View.SeatMap.SeatMapListingScreen;
import com.fp.cheapoair.Base.Domain.ErrorReportVO;
import com.fp.cheapoair.Base.Mediator.AbstractMediator;
import com.fp.cheapoair.Base.Mediator.ProgressUpdate;
import com.fp.cheapoair.Base.Service.AnalyticsTrackingUtility;
import com.fp.cheapoair.Base.View.BaseScreen;
import com.fp.cheapoair.Base.View.RetrieveScreenContent;

import java.util.Hashtable;

public class NoSeatMapMediator extends AbstractMediator {
    Context objContext=null;
    Hashtable<String , String> hashTable=null;
    /**
     * Keys of the screen texts loaded into hashTable by the constructor; any hashTable.get below
     * must use a key from this list.
     */
    String content_identifier[]={"global_screentitle_cheapoair","global_alertText_Ok","flightStatusScreenMediator_alertMsg_thankyouFeedback","seatmap_title","seatmap_seat_booking_fail_messasge","seatmap_request_fail","seatmap_booking_error_seat_already_booked_single_pax","seatmap_booking_error_seat_already_booked_single_multipax","seatmap_booking_status_fail_no_add_service","global_menuLabel_done","global_buttonText_back"};
    BookSeatVO bookSeatVO=null;
    SeatMapGuidSO seatMapGuidVO=null;
    FlightStatusResultVO flightStatusResultVO=null;
    SeatMapListingVO seatMapListingVO = null;
    String getBookedSeatStatusResponse = null;
	String bookingDetailsResponse=null;
	String flightStatusResponse=null;
	String response = null;
	private ErrorReportVO errorReportVO = null;
	private BookingDetailsParser bookingDetailsParser=null;
	BookSeatsParser bookSeatsParser=null;
   
    
    /**
     * The context must also be a BaseScreen, because onPostExecute casts it to one to pop the
     * current screen.
     */
    public NoSeatMapMediator(Context activity) {    
        super(activity);    	
        objContext=activity;
        hashTable=RetrieveScreenContent.getContent(content_identifier, objContext);
        progressUpdate= ProgressUpdate.getInstance();
    }

    /**
     * Its null initializer runs before the constructor body, so the assignment in the constructor
     * is kept even though this declaration comes later in the text.
     */
    ProgressUpdate progressUpdate=null;
    @Override
    protected void onPreExecute() {
        // screenWithProgress is inherited from AbstractMediator.
        if (screenWithProgress) {
            progressUpdate.startProgress(this);
        }
    }
    @Override
    protected Object doInBackground(Object... params) {
		// params[0] must be a BookSeatVO, or the cast throws.
		bookSeatVO     = (BookSeatVO)(params[0]);
        BookSeatService bookSeatService=new BookSeatService();
        this.setAssociatedService(bookSeatService);
        response = bookSeatService.bookSeatsByPreference(bookSeatVO, objContext);
        // A false result skips every listing stage; errorReportVO then holds the booking error, or
        // stays null when the booking response was empty.
        if(processBookSeatResponse(response))
        {

			// Only the GUID carries over from the booking request; every later service call is
			// keyed by it.
			seatMapGuidVO        = new SeatMapGuidSO();
			seatMapGuidVO.setGUID(bookSeatVO.getGUID());
			 
			loadSeatmapListingScreen();
        }
        return null;
       
    }
    
    /**
     * Returns true when the response is non-empty and the parsed result does not carry both a
     * non-empty error code and a non-empty error node; a code without a node counts as success.
     */
    private boolean processBookSeatResponse(String response2) {
		boolean ret = true;
		 if(response != null && response != ""){
	       //parsing
	    	bookSeatsParser = new BookSeatsParser();
	        errorReportVO = super.parseServiceResponse(response, bookSeatsParser);	       
	        if((bookSeatsParser.bookSeatsResultVO!=null)&&(bookSeatsParser.bookSeatsResultVO.getErrorCode()!=null)&&(bookSeatsParser.bookSeatsResultVO.getErrorAtNode()!=null)&&(!bookSeatsParser.bookSeatsResultVO.getErrorCode().equalsIgnoreCase(""))&&(!bookSeatsParser.bookSeatsResultVO.getErrorAtNode().equalsIgnoreCase("")))
	        {
	        	System.out.println("ECODE: "+bookSeatsParser.bookSeatsResultVO.getErrorCode());                        
				// By default the server's error node text becomes the message; the two codes
				// checked next replace it with localized texts.
				errorReportVO.setErrorCode(bookSeatsParser.bookSeatsResultVO.getErrorCode()); 
				errorReportVO.setErrorDescription(bookSeatsParser.bookSeatsResultVO.getErrorAtNode());
				
				if(bookSeatsParser.bookSeatsResultVO.getErrorCode().equalsIgnoreCase("FPWB A9724"))
					errorReportVO.setErrorDescription(hashTable.get("seatmap_seat_booking_fail_messasge"));
				else if(bookSeatsParser.bookSeatsResultVO.getErrorCode().equalsIgnoreCase("FPWB A9715"))
				{
					// With one seat detail (or none) the single-passenger text is used; with two
					// or more, for example a two-passenger request, the multi-passenger text is
					// used.
					if(bookSeatVO.getSeatDetails().size()<=1)
						errorReportVO.setErrorDescription(hashTable.get("seatmap_booking_error_seat_already_booked_single_pax"));
					else
						errorReportVO.setErrorDescription(hashTable.get("seatmap_booking_error_seat_already_booked_single_multipax"));
				}
					
				ret = false;
	        } 
		}
		else
		{
			ret = false;
		}
		return ret;
	}

	/** 
     * This method is used to load flight status, booking details and booked seat status
     * for the seat request GUID and fill the seat map listing data
     * Return Type:void
     */
    private void loadSeatmapListingScreen()
    {
    	  seatMapListingVO = new SeatMapListingVO();
    	  
          seatMapListingVO.setGUID(seatMapGuidVO.getGUID());
          FlightStatusService flightstatusservice        = new FlightStatusService();
          flightStatusResponse = flightstatusservice.getFlightStatus(seatMapGuidVO.getGUID(),objContext);
          // An empty or null flight status response ends the chain with code "206".
          if(flightStatusResponse != null && !flightStatusResponse.equalsIgnoreCase("")){
          		//parsing
          		FlightStatusParser flightStatusParser=new FlightStatusParser();
          		errorReportVO =   super.parseServiceResponse(flightStatusResponse, flightStatusParser); 

				// Only when the transport-level parse gives "NO_ERROR" are the service's own error
				// codes inspected; any other parse result is left in errorReportVO unchanged and
				// no further stage runs.
				if(errorReportVO != null && errorReportVO.getErrorCode().equalsIgnoreCase("NO_ERROR"))    
				{
					if(flightStatusParser.flightStatusResultVO != null 
				    	&& flightStatusParser.flightStatusResultVO.getErrorCode()!=null 
				    	&& !flightStatusParser.flightStatusResultVO.getErrorCode().trim().equalsIgnoreCase("")) 				    					    	 					
					{	
        				System.out.println("ECODE: "+flightStatusParser.flightStatusResultVO.getErrorCode());

						// Flight status errors map to codes here: "FPWB A9724" and "FPWB A9703"
						// keep their codes with their own messages, and anything else becomes "-1"
						// with the generic failure text.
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
					}
				   else
				    {  
				    	// Flight status is stored before the booking details call, so it is
				    	// already in the listing VO if a later stage fails.
				    	seatMapListingVO.setFlightStatusResultVO(flightStatusParser.flightStatusResultVO);
				      	BookingDetailsService bookingDetailsService = new BookingDetailsService();
				       	bookingDetailsResponse=bookingDetailsService.getBookingDetails(seatMapGuidVO.getGUID(),objContext);
				       	// An empty booking details response ends the chain with code "204".
				       	if(bookingDetailsResponse!=null && !bookingDetailsResponse.equalsIgnoreCase(""))
				       	{
				       		 bookingDetailsParser = new BookingDetailsParser();
				       		 errorReportVO = super.parseServiceResponse(bookingDetailsResponse, bookingDetailsParser);
				       		 if(errorReportVO.getErrorCode().equalsIgnoreCase("NO_ERROR"))
       						 {	
				       		 // Booking details are accepted when their error code is null, empty
				       		 // or "NO_ERROR"; any other value gives code "203".
				       		 if(bookingDetailsParser.bookingDetailsResultVO!=null&&(bookingDetailsParser.bookingDetailsResultVO.getErrorCode()==null || bookingDetailsParser.bookingDetailsResultVO.getErrorCode().equalsIgnoreCase("")||bookingDetailsParser.bookingDetailsResultVO.getErrorCode().equalsIgnoreCase("NO_ERROR")))
				       		 {
				       			 seatMapListingVO.setBookingDetailsResultVO(bookingDetailsParser.bookingDetailsResultVO);
				       			 GetBookedSeatStatusService getBookedSeatStatusService=new GetBookedSeatStatusService();
				       			 getBookedSeatStatusResponse=getBookedSeatStatusService.getBookedSeatStatus(seatMapListingVO.getGUID(),objContext);
				       			 	// An empty booked seat status response gives code "202".
				       			 	if(getBookedSeatStatusResponse!=null && !getBookedSeatStatusResponse.equalsIgnoreCase(""))
				       			 	{
										if(bookingDetailsParser.bookingDetailsResultVO!=null)
										{
											seatMapListingVO.setBookingDetailsResultVO(bookingDetailsParser.bookingDetailsResultVO);
											GetBookedSeatStatusParser getBookedSeatStatusParser=new GetBookedSeatStatusParser();								
											errorReportVO =   super.parseServiceResponse(getBookedSeatStatusResponse, getBookedSeatStatusParser);
											if(errorReportVO.getErrorCode().equalsIgnoreCase("NO_ERROR"))
			  					           	{
												// The seat status result is stored even when it
												// carries "FPWB A9703", so the listing VO still
												// holds it alongside the error.
												seatMapListingVO.setGetBookedSeatStatusResultVO(getBookedSeatStatusParser.getBookedSeatStatusResultVO);
												// The constant is compared first, so a null error
												// code is simply a mismatch; the message here is the
												// server's error node text, not a hashTable entry.
												if(getBookedSeatStatusParser.getBookedSeatStatusResultVO != null && "FPWB A9703".equalsIgnoreCase(getBookedSeatStatusParser.getBookedSeatStatusResultVO.getErrorCode()))
				        						{
                                                                                                        System.out.println("ECODE: FPWB A9703");
													errorReportVO.setErrorCode("FPWB A9703");		
				        							errorReportVO.setErrorDescription(getBookedSeatStatusParser.getBookedSeatStatusResultVO.getErrorAtNode());
				        						}
											}
										}
										else
										{
                                                                                        System.out.println("ECODE: SM201");		
											errorReportVO.setErrorCode("201"); 
											errorReportVO.setErrorDescription(hashTable.get("seatmap_request_fail"));
								        }
				       			 	}
				       			 else
								 {
                                         System.out.println("ECODE: SM202");		
                                    errorReportVO.setErrorCode("202");
								 	errorReportVO.setErrorDescription(hashTable.get("seatmap_request_fail"));
								 }
				       		 }
				       		 else
				       		 {
                                         System.out.println("ECODE: SM203");		
								errorReportVO.setErrorCode("203");
				        	     errorReportVO.setErrorDescription(hashTable.get("seatmap_request_fail"));
				        		
				       		 }
       						}
				       	}
				       	else
				       	{
                                System.out.println("ECODE: SM204");		
							 errorReportVO.setErrorCode("204");
							 errorReportVO.setErrorDescription(hashTable.get("seatmap_request_fail"));
				       	}	
				    }
				}
          }
          else
          {
                System.out.println("ECODE: SM206");		
			errorReportVO.setErrorCode("206"); 
			errorReportVO.setErrorDescription(hashTable.get("seatmap_request_fail"));
          }
          
	    }

    	 
	@Override
    protected void onPostExecute( Object postFunction ) {
        progressUpdate.completeProgress();
        // A null errorReportVO, as after an empty booking response, skips navigation entirely.
        if (errorReportVO != null && super.checkServiceResponseSanity(errorReportVO)) {
              SeatMapListingScreen seatMapListingScreen = new SeatMapListingScreen();
              // The listing screen receives seatMapListingVO with whatever stages completed, plus
              // localized title and button texts.
              AbstractMediator.pushScreenAndClearTop(objContext,
					seatMapListingScreen, BaseScreen.SCREEN_WITH_HELP_MENU, "seatMapListingScreen",
					hashTable.get("seatmap_title"), hashTable
							.get("global_menuLabel_done"), false, false,
					hashTable.get("global_buttonText_back"), seatMapListingVO);
            // The current screen is popped after the new one is pushed, so this screen does not
            // stay behind the listing.
            BaseScreen current = (BaseScreen) objContext;  
			AbstractMediator.popScreen(current);
            AnalyticsTrackingUtility.generateGAEvent("Seat Requested", "From NoSeatMapMediator", 0L);
        }
        // Runs on every outcome, so this mediator's fields are all null afterwards and it cannot
        // run again.
        dinitMemory();
    }
    @Override
    public void dinitMemory() {
        super.dinitMemory();
        objContext       =null;
        hashTable        =null;
        content_identifier        =null;
        bookSeatVO=null;
        seatMapGuidVO				=null;
    	flightStatusResultVO		=null;
    	seatMapListingVO		= null;
    	getBookedSeatStatusResponse=null;
    	bookingDetailsResponse		=null;
    	flightStatusResponse		=null;
    	response					=null;
    	errorReportVO				=null;
       	bookingDetailsParser		=null;
   	 	bookSeatsParser				=null;

    }

}
