package com.fp.cheapoair.CheckMyBooking.Service;

import android.content.Context;

import com.fp.cheapoair.Base.Service.AbstractService;
import com.fp.cheapoair.Base.Service.ConnectionManager.HttpRequest;
import com.fp.cheapoair.Base.Service.ServiceUtilityFunctions;

/**
 * This Service manage the functions pertaining to  Checking Booking  
 */

public class CheckBookingService extends AbstractService {
	
	Context context;
	
	/**
	 * All three user-entered values pass through escapeXml, so characters such as & or < cannot
	 * break the request element. Returns null when posting throws, because the exception is only
	 * printed.
	 */
	public String getBookingList(String email,String lastname,String phNumer, Context appContext) {
		String bookingListXML = null;
		
		String requestString = "<GetLatestBookingsDetails23 xmlns='http://booking.example/Gateway.asmx'><emailId_>"
				+ escapeXml(email)
				+ "</emailId_><lastName_>"
				+ escapeXml(lastname)+ "</lastName_><zipCodeOrPhone_>" + escapeXml(phNumer) + "</zipCodeOrPhone_></GetLatestBookingsDetails23>";
		
		try {
			HttpRequest myrequest = new HttpRequest();
			myrequest.addRequestParams(requestString);
			myrequest.addHeaderValue("SOAPAction", "http://booking.example/Gateway.asmx/GetLatestBookingsDetails23");
			bookingListXML = this.postHttpRequestToBooking(myrequest,appContext.getApplicationContext());
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bookingListXML;
	}
	
	/**
	 * This function request Air Booking details  and send booking details request to server 
	 * 
	 */
	
	
	public String getFlightBookingDetails(String bookingNumber, String pnrNumber, String bookingGUID,
			Context appContext) {
		this.context = appContext;
		String bookingDetailsXML = null;
		HttpRequest myrequest = new HttpRequest();
		String requestString = "<BookingDetails xmlns='http://booking.example/Gateway.asmx'><bookingDetailsRQ_><BookingNumber>"
				+ bookingNumber
				+ "</BookingNumber><BookingGUID>"
				+ bookingGUID
				+ "</BookingGUID></bookingDetailsRQ_></BookingDetails>";
		try {
			myrequest.addRequestParams(requestString);
			myrequest.addHeaderValue("SOAPAction", "http://booking.example/Gateway.asmx/BookingDetails");
			bookingDetailsXML = this.postHttpRequestToBooking(myrequest,appContext.getApplicationContext());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bookingDetailsXML;
	}
	
	
	/**
	 * This service method for retrieving Car booking details from server
	 * @param GUID transaction guid of the car booking
	 * @param appContext application context 
	 * @return car booking details as xml format
	 */
	
	public String getCarBookingDetails(String GUID, Context appContext) 
	{
		String bookingListXML = null;
		HttpRequest myrequest = new HttpRequest();
		String requestString =
			"<tem:VehicleReservationDetailRQ>" +
					"<tem:SoapBody>" +
				            "<car:TransactionGuid>"+ GUID + "</car:TransactionGuid>" +
				     "</tem:SoapBody>" +
				"</tem:VehicleReservationDetailRQ>";

		ServiceUtilityFunctions.drawXml(requestString, "car_input_booking.xml");
		myrequest.addRequestParams(requestString);
		myrequest.addHeaderValue("SOAPAction", "http://tempuri.org/ICarBookingGateway/GetVehicleReservationDetail");
		// This method has no try/catch, so an exception from the post reaches the caller instead
		// of yielding null.
		bookingListXML = this.postHttpRequestToCarBookingService(myrequest,appContext.getApplicationContext());

		return bookingListXML;
	}
	
	
	
	public String getHotelBookingDetails(String bookingNumber,String bookingGUID, Context appContext) {
		this.context = appContext;
		String bookingListXML = null;
		HttpRequest myrequest = new HttpRequest();
		String requestString = "<gat:MessageContractCheckMyBookingsHotelDetailRQ>" +
				"<gat:CheckMyBookingsHotelDetailRQ>" +
				"<fpp1:BookingNumber>" + bookingNumber + "</fpp1:BookingNumber>" +
				"</gat:CheckMyBookingsHotelDetailRQ>" +
				"</gat:MessageContractCheckMyBookingsHotelDetailRQ>";
		try {
			ServiceUtilityFunctions.drawXml(requestString, "hotel_input_search.xml");
			myrequest.addRequestParams(requestString);
			myrequest.addHeaderValue("SOAPAction", "http://hotels.example/GatewayHotelBooking.svc/CheckMyBookingsHotelDetail");
			bookingListXML = this.postHttpRequestToHotelBookingService(myrequest,appContext.getApplicationContext());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bookingListXML;
	}

	// escapes user input before it is placed into the request xml
	private static String escapeXml(String value) {
		// Null passes through unchanged, so the caller's string concatenation receives it as is.
		if (value == null) {
			return null;
		}
		// & must be replaced first. Otherwise the & inside entities made by the later replacements
		// would be escaped again, turning "<" into "&amp;lt;". For example, "Smith & O'Neil"
		// becomes "Smith &amp; O&apos;Neil".
		return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
				.replace("\"", "&quot;").replace("'", "&apos;");
	}
}
