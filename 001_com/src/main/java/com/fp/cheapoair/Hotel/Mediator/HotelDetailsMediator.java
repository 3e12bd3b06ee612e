package com.fp.cheapoair.Hotel.Mediator;

import android.content.Context;
import android.os.Handler;

import com.fp.cheapoair.Base.Domain.ErrorReportVO;
import com.fp.cheapoair.Base.Mediator.AbstractMediator;
import com.fp.cheapoair.Base.Mediator.ProgressUpdate;
import com.fp.cheapoair.Base.Service.ServiceUtilityFunctions;
import com.fp.cheapoair.Base.View.BaseScreen;
import com.fp.cheapoair.Base.View.RetrieveScreenContent;
import com.fp.cheapoair.Hotel.Domain.AvailableHotelDetails.HotelDetailsSO;
import com.fp.cheapoair.Hotel.Domain.HotelDetails.HotelDetailsCriteriaSO;
import com.fp.cheapoair.Hotel.Service.HotelService;
import com.fp.cheapoair.Hotel.View.HotelDetailsScreen;

import java.util.Hashtable;

/**
 * HotelDetailsMediator will retrieve the details of a hotel
 * and show them on the HotelDetailsScreen.
 */
public class HotelDetailsMediator extends AbstractMediator
{
	private String response;
	private HotelDetailsSO hotelDetails;
	private Context objContext;
	private ErrorReportVO errorReportVO = new ErrorReportVO();
	ProgressUpdate progressUpdate = null;
	private Hashtable<String, String> hashTable;
	
	/**	
	 * content_identifier holds the keys used to retrieve 
	 * the content of the screen.
	 */	
	private String[] content_identifier = {
		"global_menuLabel_continue",
		"global_buttonText_back",
		"base_httpRequest_errorMsg_100",
		"global_screentitle_cheapoair",
		"global_alertText_Ok"
		};
	
	/** 
	 * This is the constructor for the class
	 * which will be used to initialize the super class.
	 *           
	 */
	public HotelDetailsMediator(Context context)
	{
		super(context);
		objContext = context;
		hashTable = RetrieveScreenContent.getContent(content_identifier,objContext);
		progressUpdate = ProgressUpdate.getInstance();
		
	} 
	
	/**
	 * This method will start the animated progress indicator
	 * which will be used to inform the user that processing is
	 * ongoing.
	 */
	
	protected void onPreExecute() 
	{
		super.onPreExecute();
		// The progress indicator starts only when screenWithProgress is set. completeProgress is
		// still posted in onPostExecute either way.
		if(screenWithProgress ){
			progressUpdate.startProgress(this);	
		}
	}
	
	
	/**
	 * This method will send the hotel details criteria to the server
	 * for processing. The response XML will then be parsed 
	 * and kept for the next screen i.e. HotelDetailsScreen. 
	 * 
	 * @param params List of arguments which are required to process 
	 * the request; the first one is the hotel details criteria 
	 * 
	 */
	@Override
	protected Object doInBackground(Object... params) 
	{
		if(params != null){
			// Only params[0] is read. It must be a HotelDetailsCriteriaSO, or a ClassCastException
			// is thrown. An empty array throws ArrayIndexOutOfBoundsException.
			HotelDetailsCriteriaSO hotelDetailsCriteria = (HotelDetailsCriteriaSO)params[0];
			HotelService hotelDetailsService = new HotelService();
			setAssociatedService(hotelDetailsService);
			response = hotelDetailsService.getHotelDetails(objContext, hotelDetailsCriteria);
		
			if(response!=null)
			{
				// Collapses double-escaped entities so the parser yields the plain character. For
				// example, "A &amp;amp; B" becomes "A &amp; B", which parses to "A & B".
				response = response.replaceAll("amp;amp;", "amp;");
				response = response.replaceAll("amp;apos;", "apos;");
				ServiceUtilityFunctions.drawXml(response, "hotel_output_Search.xml");
			}
			
			// A null or empty response skips parsing and takes the code "100" branch below.
			if(response != null && !response.isEmpty())
			{
				//xml parsing starts here
				HotelDetailsResponseParser hotelDetailsParser = new HotelDetailsResponseParser();
				
				errorReportVO = parseServiceResponse(response, hotelDetailsParser);
				
				// Only a NO_ERROR parse result reaches the detail checks. Any other code is
				// replaced by the generic hotel search error.
				if(errorReportVO.getErrorCode().equalsIgnoreCase("NO_ERROR")){
					//Display Hotel Sold out error
					if(hotelDetailsParser.hotelDetails != null && hotelDetailsParser.hotelDetails.getIsHotelSoldOut())
					{
						errorReportVO.setErrorCode("ERROR_CODE_HOTEL_SEARCH");
						errorReportVO.setErrorDescription("We're sorry - this hotel is sold out. Please select a different hotel or call customer service at 1-800-555-0100 for assistance.");
					}
					// Handle any error in response parser object
					else if(hotelDetailsParser.domainBase!= null && 
							hotelDetailsParser.domainBase.errorReportVO!= null && 
							hotelDetailsParser.domainBase.errorReportVO.getErrorCode()!= null && 
							hotelDetailsParser.domainBase.errorReportVO.getErrorDescription() != null){
						errorReportVO.setErrorCode("ERROR_CODE_HOTEL_SEARCH");
						errorReportVO.setErrorDescription("Detail of this hotel is currently unavailable. Please try later.");
					}
					else{
						hotelDetails = hotelDetailsParser.hotelDetails;
						// If the details and the criteria are both null, no error is set and
						// errorReportVO stays NO_ERROR. onPostExecute then shows no screen because
						// hotelDetails is null.
						if(hotelDetails != null && hotelDetailsCriteria!= null){
							//Set the Hotel promo title to display on Hotel details screen.
							if(hotelDetailsCriteria.getHotelPromoTitle()!= null){
								hotelDetails.setHotelPromoTitle(hotelDetailsCriteria.getHotelPromoTitle());								
							}
							// Keep the hotel details criteria with the hotel details
							hotelDetails.setHotelDetailsCriteria(hotelDetailsCriteria);
						}
						else if(hotelDetailsCriteria!= null){
							errorReportVO.setErrorCode("ERROR_CODE_HOTEL_SEARCH");
							errorReportVO.setErrorDescription("Detail of this hotel is currently unavailable. Please try later.");
						}
					}
				}
				else{
					errorReportVO.setErrorCode("ERROR_CODE_HOTEL_SEARCH");
					errorReportVO.setErrorDescription("Detail of this hotel is currently unavailable. Please try later.");
				}
			}
			else
			{
				errorReportVO.setErrorCode("100");
				// This text comes from the screen content loaded once in the constructor.
				errorReportVO.setErrorDescription(hashTable.get("base_httpRequest_errorMsg_100"));
			}
		} else{
			errorReportVO.setErrorCode("ERROR_CODE_HOTEL_SEARCH");
			errorReportVO.setErrorDescription("Detail of this hotel is currently unavailable. Please try later.");
		}
		// The result is passed through fields, not this return value. onPostExecute reads
		// errorReportVO and hotelDetails.
		return null;
	}

	/**
	 * This method will stop the animated progress indicator
	 * which will be used to inform the user that processing
	 * has been completed and user will be redirected to next screen. 
	 * 
	 * onPostExcute method is an override of parent method defined in AbstractMediator class
	 * 
	 */
	@Override
	protected void onPostExecute(Object postFunction) 
	{
		super.onPostExecute(postFunction);
		if(super.checkServiceResponseSanity(errorReportVO)) 
		{
			//Show the details only if the hotel is not sold out
			if(hotelDetails != null && !hotelDetails.getIsHotelSoldOut())
			{
				HotelDetailsScreen hotelDetailsScreen = new HotelDetailsScreen();
								
				if(hotelDetails!=null)
					pushScreenWithHelpMenu((BaseScreen)objContext,hotelDetailsScreen,BaseScreen.SCREEN_WITH_HELP_MENU,"Hotel Details","Continue","Hotel Details",false,hashTable.get("global_buttonText_back"),hotelDetails);
			}
		}
		
		// A Handler built with no arguments uses the current thread's looper. completeProgress
		// therefore runs on a later pass of this thread's message loop, after the screen push
		// above.
		Handler handler = new Handler();
		handler.post(new Runnable()
		{
			public void run()
			{
				progressUpdate.completeProgress();
			}
		});
		dinitMemory();
	}
	
	
}
