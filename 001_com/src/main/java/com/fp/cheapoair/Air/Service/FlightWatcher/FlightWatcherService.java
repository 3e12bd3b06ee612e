/*
 * Sends four SOAP requests: flight status, airport terminal maps, adding a paid traveller service
 * to a booking, and changing a booking's flight watcher state. Each method escapes its string
 * parameters into an XML body, wraps the body in an HttpRequest with a SOAPAction header, and
 * posts it through a post method inherited from AbstractService. It returns the response text, or
 * null after printing any exception. No state is kept between calls, so the methods can be called
 * in any order.
 */
package com.fp.cheapoair.Air.Service.FlightWatcher;

import android.content.Context;

import com.fp.cheapoair.Base.Service.AbstractService;
import com.fp.cheapoair.Base.Service.ConnectionManager.HttpRequest;

public class FlightWatcherService extends AbstractService{

	// Escapes a value before it is placed inside the SOAP request body
	private static String escapeXml(String value){
		// A null input stays null, and the callers' string concatenation then writes the four
		// letters null into the element.
		if (value == null) {
			return null;
		}
		// "&" must be replaced first so that the ampersands of the entities added after it are not
		// escaped again. For example, "a<b" becomes "a&lt;b", not "a&amp;lt;b".
		return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&apos;");
	}

	/**
	 * Asks the flight status service for the history of one flight between two airports on a
	 * departure date. The application ID is fixed, and airport detail is turned off in the
	 * request.
	 */
	public String getFlightStatus(Context context,String airlineCode,String flightNumber,String departureDate,
			String departAirportCode,String arrivalAirportCode){
		String responseString = null;
	    String requestParamString = "<tem:GetFlightHistory>"
			+"<tem:AppID>ANDROID</tem:AppID>"
               +"<tem:AirlineCode>"+escapeXml(airlineCode)+"</tem:AirlineCode>"
		       +"<tem:FlightNumber>"+escapeXml(flightNumber)+"</tem:FlightNumber>"
    	       +"<tem:DepartureDate>"+escapeXml(departureDate)+"</tem:DepartureDate>"
    	       +"<tem:From>"+escapeXml(departAirportCode)+"</tem:From>"
    	       +"<tem:To>"+escapeXml(arrivalAirportCode)+"</tem:To>"
    	       +"<tem:IncludeAirportDetail>false</tem:IncludeAirportDetail>"
    	       +"</tem:GetFlightHistory>";  
		
		try{
			HttpRequest myrequest= new HttpRequest();
			myrequest.addRequestParams(requestParamString);
			myrequest.addHeaderValue("SOAPAction", "http://tempuri.org/IFlightStats/GetFlightHistory");
			// The post gets the application context rather than the context passed in. An
			// exception anywhere in this block leaves responseString null.
			responseString = postHttpRequestToFlightStatusService(myrequest,context.getApplicationContext());
		}catch (Exception e) {
			e.printStackTrace();
		}
		return responseString;
	 }
	
	/**
	 * Requests a terminal map image for one airport with the given sizes, map type and legend
	 * setting, and the body always asks for PNG as the preferred format.
	 */
	public String getTerminalMapService(Context context,String airportCode,String imageSizes,String mapType,String withLegend,
			String imageFormat){
		String responseString = null;
		String requestParamString = "<tem:GetTerminalMap>"
		    +"<tem:AppID>ANDROID</tem:AppID>"
	        +"<tem:AirportCode>"+escapeXml(airportCode)+"</tem:AirportCode>"
	        +"<tem:ImageSizes>"+escapeXml(imageSizes)+"</tem:ImageSizes>"
	        +"<tem:mapType>"+escapeXml(mapType)+"</tem:mapType>"
	        +"<tem:WithLegend>"+escapeXml(withLegend)+"</tem:WithLegend>"
	        +"<tem:preferredFormat>PNG</tem:preferredFormat>"
	        +"</tem:GetTerminalMap>"; 
		
		try{
			HttpRequest myrequest= new HttpRequest();
			myrequest.addRequestParams(requestParamString);
			myrequest.addHeaderValue("SOAPAction", "http://tempuri.org/IFlightStats/GetTerminalMap");
			responseString = postHttpRequestToFlightStatusService(myrequest,context.getApplicationContext());
		}catch (Exception e) {
			e.printStackTrace();
		}
		return responseString;
	}
	
	/**
	 * Adds a traveller service to an existing booking, identified by its GUID, with a contact
	 * email, phone number and phone provider. The payment and billing elements are sent empty with
	 * a total of zero and UseExistingPaymentDetails set to true, so the request carries no card
	 * data of its own.
	 */
	public String addFlightWatcherService(Context context,String bookingGUID,String emailID,String mobilenumber,String carrierType,
			String typeOfService){
		String responseString = null;
		String requestParamString = "<gat:FPAdditionalServicesRQ><gat:BookingGUID>"+escapeXml(bookingGUID)+"</gat:BookingGUID>"
            +"<gat:EmailId>"+escapeXml(emailID)+"</gat:EmailId>"
            +"<gat:ErrorAtNode></gat:ErrorAtNode><gat:ErrorCode></gat:ErrorCode><gat:IsSuccess>false</gat:IsSuccess><gat:Message></gat:Message>"
            +"<gat:PaymentInfo><fpw:BillingInfo><fpw:Address1></fpw:Address1><fpw:Address2></fpw:Address2><fpw:City></fpw:City><fpw:ContactPhone></fpw:ContactPhone><fpw:Country></fpw:Country><fpw:Email></fpw:Email><fpw:FlatNumber></fpw:FlatNumber><fpw:Phone></fpw:Phone><fpw:State></fpw:State><fpw:Zip></fpw:Zip></fpw:BillingInfo>"
            +"<fpw:CCExpirationDate></fpw:CCExpirationDate><fpw:CVNumber></fpw:CVNumber><fpw:CardCode>VI</fpw:CardCode><fpw:CardHolderName></fpw:CardHolderName><fpw:CardNumber></fpw:CardNumber><fpw:Guid></fpw:Guid></gat:PaymentInfo>"
            +"<gat:PhoneNumber>"+escapeXml(mobilenumber)+"</gat:PhoneNumber>"
            +"<gat:PhoneServiceProvider>"+escapeXml(carrierType)+"</gat:PhoneServiceProvider>"
            +"<gat:SoapHeader><fpw:Password>SERVICE_PASSWORD</fpw:Password><fpw:UserName>SERVICE_USERNAME</fpw:UserName></gat:SoapHeader>"
            +"<gat:TotalAmount>0</gat:TotalAmount>"
	        +"<gat:TravelerServices><fpw1:TravellerAssistanceServiceType>"+escapeXml(typeOfService)+"</fpw1:TravellerAssistanceServiceType></gat:TravelerServices>"
		    +"<gat:UseExistingPaymentDetails>true</gat:UseExistingPaymentDetails>"
		    +"<gat:Version></gat:Version>"
	        +"</gat:FPAdditionalServicesRQ>"; 
		
		try{
		HttpRequest myrequest= new HttpRequest();
		myrequest.addRequestParams(requestParamString);
		myrequest.addHeaderValue("SOAPAction", "http://postbooking.example/GatewayPostBooking.svc/AddAdditionalServices");
		// Unlike the two status calls above, this goes through
		// postHttpRequestToFlightWatcherService, a separate inherited post method.
		responseString = postHttpRequestToFlightWatcherService(myrequest,context.getApplicationContext());
		}catch (Exception e) {
			e.printStackTrace();
		}
		return responseString;
	}
	
	/**
	 * Sets the flight watcher state of one service type on a booking. isUnSubscribe is copied
	 * as-is into the State element, so the caller decides the exact text the service receives.
	 */
	public String checkForSubscribePayedService(Context context,String bookingGUID,String typeOfService,String isUnSubscribe){
		String responseString = null;
		String requestParamString = "<gat:AddFlightWatcher><gat:addTravelerServiceRQ_><fpw:BookingGUID>"+escapeXml(bookingGUID)+"</fpw:BookingGUID><fpw:SoapHeader><fpw1:Password>SERVICE_PASSWORD</fpw1:Password><fpw1:UserName>SERVICE_USERNAME</fpw1:UserName></fpw:SoapHeader><fpw:State>"+escapeXml(isUnSubscribe)+"</fpw:State>"
            +"<fpw:TravellerServiceType>"+escapeXml(typeOfService)+"</fpw:TravellerServiceType></gat:addTravelerServiceRQ_></gat:AddFlightWatcher>";
	    try{
			HttpRequest myrequest= new HttpRequest();
			myrequest.addRequestParams(requestParamString);
			myrequest.addHeaderValue("SOAPAction", "http://postbooking.example/GatewayPostBooking.svc/AddFlightWatcher");
			// Posted through a third inherited method,
			// postHttpRequestToCheckAlreadySubscribeFlightWatcherService, and as in the other
			// methods any exception leaves the result null.
			responseString = postHttpRequestToCheckAlreadySubscribeFlightWatcherService(myrequest,context.getApplicationContext());
			}catch (Exception e) {
				e.printStackTrace();
			}
			return responseString;
	}
	
}
