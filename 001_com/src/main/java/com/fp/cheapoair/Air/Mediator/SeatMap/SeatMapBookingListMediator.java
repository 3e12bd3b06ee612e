/*
 * Fetches the booking list for an email address and last name in the background and parses it. The
 * result becomes either a FlightBookingsVO holding the bookings or an errorReportVO with a code
 * and a screen message. onPostExecute shows the seat map booking listing screen only when
 * errorReportVO passes the base sanity check. Both onPostExecute and onCancelled end by releasing
 * state through dinitMemory.
 */
package com.fp.cheapoair.Air.Mediator.SeatMap;

import android.content.Context;

import com.fp.cheapoair.Air.Service.SeatMap.BookingListService;
import com.fp.cheapoair.Air.View.SeatMap.MySeatMapBookingListingScreen;
import com.fp.cheapoair.Base.Domain.ErrorReportVO;
import com.fp.cheapoair.Base.Mediator.AbstractMediator;
import com.fp.cheapoair.Base.Mediator.ProgressUpdate;
import com.fp.cheapoair.Base.View.BaseScreen;
import com.fp.cheapoair.Base.View.RetrieveScreenContent;
import com.fp.cheapoair.CheckMyBooking.Domain.BookingList.FlightBookingsVO;
import com.fp.cheapoair.CheckMyBooking.Domain.CheckMyBookingScreenSO;
import com.fp.cheapoair.CheckMyBooking.View.MyBookingListingScreen;

import java.util.Hashtable;

/**
 * SeatMapBookingListMediator class is mediator for MySeatMapBookingListingScreen
 */
public class SeatMapBookingListMediator extends AbstractMediator {
    
    String lastname             = null;
    String emailId              = null;
    MyBookingListingScreen myBookingListingScreen	= null;
    /**
     * Both codes show the same "no booking found" text; CODE_9 marks an error reported inside the
     * response and CODE_10 an empty or missing booking list.
     */
    final String ERROR_CODE_9 = "CODE_9"; 
    final String ERROR_CODE_10 = "CODE_10";
    Context objContext							=null;
    Hashtable<String , String> hashTable		=null;
    String content_identifier[]   			={"seatMapListMediator_errorMsg_noBookingFound","base_httpRequest_errorMsg_100","checkBookingListMediator_screenTitle_bookingListingScreen","global_alertText_Ok","global_menuLabel_done","global_buttonText_back","global_screentitle_cheapoair"};
    private ErrorReportVO errorReportVO = null;
    FlightBookingsVO bookingListSO = null;
    ProgressUpdate progressUpdate=null;
    
    /**
     * Constructor to initialize hash table and progress update
     * Input parameters :Context  
     */
    public SeatMapBookingListMediator(Context context) {
    	 super(context);
    	 objContext =context; 
    	 hashTable =RetrieveScreenContent.getContent(content_identifier, objContext);
         progressUpdate=ProgressUpdate.getInstance();
    }
    
    /** 
     * This method is called at the time before task is started.
     * This method is used to start progress bar
     */
    @Override
    protected void onPreExecute()
    {
    	super.onPreExecute();
              if(screenWithProgress)
                  progressUpdate.startProgress(this);
    }
    
    /**
     * This method is used to fetch the booking list, getting response
     * and parsing it with relative parser
     */
    @Override
    protected Object doInBackground(Object... objectParams) 
    {
    	 // Null parameters give code "100" with the HTTP error text, the same result as an empty
    	 // service response.
    	 if(objectParams != null)
    	 {
    	    // objectParams[0] must be a CheckMyBookingScreenSO supplying the email and last name
    	    // for the lookup.
    	    CheckMyBookingScreenSO checkMyBookingScreenSO=(CheckMyBookingScreenSO)objectParams[0];
		    
			BookingListService bookingListService = new BookingListService();
            this.setAssociatedService(bookingListService);
			String response = bookingListService.getBookingList(checkMyBookingScreenSO.getEmailId(), checkMyBookingScreenSO.getLastName(),objContext);
		    if (response != null && response != "") {
		    	SeatMapBookingListParser bookingListingParser = new SeatMapBookingListParser();
		    	errorReportVO =super.parseServiceResponse(response, bookingListingParser);
		    		// Handles single or multiple booking data
		    		if(errorReportVO.getErrorCode().equalsIgnoreCase("NO_ERROR"))
		    		{
	    				// An error code inside the parsed body takes precedence over any bookings
	    				// it may also contain.
	    				if(bookingListingParser.domainBase != null 
	    					&& bookingListingParser.domainBase.errorReportVO != null 
	    					&& bookingListingParser.domainBase.errorReportVO.getErrorCode() != null
	    					&& !bookingListingParser.domainBase.errorReportVO.getErrorCode().equalsIgnoreCase(""))
	    				{
	    					errorReportVO.setErrorCode(ERROR_CODE_9);
		    	 	    	errorReportVO.setErrorDescription(hashTable.get("seatMapListMediator_errorMsg_noBookingFound"));
	    				}
	    				else if(bookingListingParser.seatMapFlightDetailsSO != null && bookingListingParser.seatMapFlightDetailsSO.getLatestBookingDetailsVOArray().size()!=0)
		    	 		{
		    				bookingListSO = new FlightBookingsVO();
		    				bookingListSO.setFlightBookings(bookingListingParser.seatMapFlightDetailsSO.getLatestBookingDetailsVOArray());
		    	 		}
					    else
					    {
					    	 // Reached when the container element was never parsed or held no
					    	 // LatestBookingDetails entries.
					    	 errorReportVO.setErrorCode(ERROR_CODE_10);
					    	 errorReportVO.setErrorDescription(hashTable.get("seatMapListMediator_errorMsg_noBookingFound"));
					    }	
		    		}
		    	}
				else
		    	{
	       		  errorReportVO = new ErrorReportVO();
	       		  errorReportVO.setErrorCode("100");
	    	 	  errorReportVO.setErrorDescription(hashTable.get("base_httpRequest_errorMsg_100"));	
		    	}
    	 }
    	 else
    	 {
      		 errorReportVO = new ErrorReportVO();
      		 errorReportVO.setErrorCode("100");
    	 	 errorReportVO.setErrorDescription(hashTable.get("base_httpRequest_errorMsg_100"));
    	 }
       return null;
    }
    
    
    /** 
     * This method is used to go to the seat map booking listing screen, 
     * Input parameters: Object postFunction
     * Return Type:void
     */
    @Override
    protected void onPostExecute( Object postFunction ) {
      super.onPostExecute( postFunction );
      progressUpdate.completeProgress();
      // The screen is pushed only on success; on failure bookingListSO is null and the base class
      // handles errorReportVO.
      if(super.checkServiceResponseSanity(errorReportVO))
      {
    	  MySeatMapBookingListingScreen seatMapBookingListingScreen=new MySeatMapBookingListingScreen();
    	  // The list screen takes the booking list VO as its data and reuses the screen title key
    	  // for both its title and its header text.
    	  pushScreenWithHelpMenu((BaseScreen)objContext, seatMapBookingListingScreen, BaseScreen.SCREEN_TYPE_COMPENDIUM, hashTable.get("checkBookingListMediator_screenTitle_bookingListingScreen"),
    			hashTable.get("global_menuLabel_done"), hashTable.get("checkBookingListMediator_screenTitle_bookingListingScreen"), false,
  			hashTable.get("global_buttonText_back"), bookingListSO);
    	  
      }
      dinitMemory();
    }
    @Override
    protected void onCancelled() {
        super.onCancelled();
        // Cancellation ends the progress display with cancelledProgress rather than
        // completeProgress.
        progressUpdate.cancelledProgress();
        dinitMemory();
    }
	
    /** 
     * This method is used to release the references held by this mediator
     * Return Type:void
     */
    @Override
    public void dinitMemory() {
        super.dinitMemory();
        objContext 			=null;
        hashTable			=null;
        content_identifier	=null;
         lastname            =null;
         emailId             =null;
         myBookingListingScreen	=null;
         errorReportVO		=null;
         bookingListSO     = null;
    	
    }
}
