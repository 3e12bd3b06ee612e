/*
 * Sends requests to a set of backend services through HttpConnectionManager and returns each
 * service's reply as a String. Every public post method first checks network availability and,
 * when offline, returns a canned XML error report with code 101 instead of calling the manager.
 * Otherwise it creates a fresh manager, calls the matching manager method, and returns the reply
 * either raw or re-decoded as UTF-8. Many of the methods store their request in lastHttpRequest
 * before doing anything else, and cancelHttpRequest aborts whatever request is stored there.
 * Several methods skip that step, so their requests cannot be reached through cancelHttpRequest.
 */
package com.fp.cheapoair.Base.Service;

import android.content.Context;

import com.fp.cheapoair.Base.Mediator.AppPreference;
import com.fp.cheapoair.Base.Service.ConnectionManager.HttpConnectionManager;
import com.fp.cheapoair.Base.Service.ConnectionManager.HttpRequest;
import com.fp.cheapoair.Base.Service.DeviceInfoManager.DeviceInfoManager;

import org.apache.http.util.EncodingUtils;

public class AbstractService {

    /**
     * Holds the request from the most recent call to a method that records it. Each such call
     * overwrites it, and nothing clears it, so it may still point at a request that has already
     * finished. If a non-recording method runs afterwards, this field still points at the earlier
     * request, and cancelling aborts that one instead.
     */
    HttpRequest lastHttpRequest = null;


    /**
     * Aborts only the stored request, and only when one is stored and not already aborted. It
     * returns true in every case, including when nothing was aborted, so the result does not tell
     * the caller whether a request was stopped.
     */
    public boolean cancelHttpRequest(){

        if (lastHttpRequest != null && !lastHttpRequest.isAborted()){
            lastHttpRequest.abort();
        }
        
        return true;
    }

    public String postHttpRequest(HttpRequest reqObj, Context context ){

        // Stored before the network check and the manager call, so a cancelHttpRequest issued
        // while this call is under way can find the request.
        lastHttpRequest = reqObj;

        String response;
        
        // The context must not be null, because getApplicationContext is called on it. When
        // offline, callers get the 101 error XML as an ordinary return value, not an exception, so
        // they must parse it the same way as a service reply.
        if(!DeviceInfoManager.isNetworkAvailable(context.getApplicationContext())){
        	response= responseWithErrorCode("101");
        }
        else {
        	
        	// A new manager is built for each call, so no connection object is shared between
        	// calls or methods; lastHttpRequest is the only state kept between them.
        	HttpConnectionManager myConnectionManager = new HttpConnectionManager( );
            // This empty string is replaced by the manager's result on the next assignment.
            String tempStr = new String();

            // Returned exactly as the connection manager produced it, not read back as UTF-8
            // like most methods below.
            tempStr = myConnectionManager.postHttpRequest(reqObj);
            response = tempStr;
        }

        return response;
    }
    
    
    /**
     * Follows the same flow as postHttpRequest: it records the request for cancellation and
     * returns the manager's string without the UTF-8 read-back.
     */
    public String postHttpRequestToBase(HttpRequest requestObj, Context context){
   	 
    	lastHttpRequest = requestObj;

        String response;
        
        if(!DeviceInfoManager.isNetworkAvailable(context.getApplicationContext())){
        	response= responseWithErrorCode("101");
        }
        else {
        	
        	HttpConnectionManager myConnectionManager = new HttpConnectionManager( );
            String tempStr = new String();

            tempStr = myConnectionManager.postHttpRequestToBase(requestObj);
            response = tempStr;
        }

        return response;
   	}
    
    /**
     * Does not store the request in lastHttpRequest, so cancelHttpRequest cannot abort a booking
     * request and would instead abort whatever request was recorded earlier.
     */
    public String postHttpRequestToBooking(HttpRequest requestObj, Context context){

        String response;
        
        if(!DeviceInfoManager.isNetworkAvailable(context.getApplicationContext())){
        	response= responseWithErrorCode("101");
        }
        else {
        	
        	HttpConnectionManager myConnectionManager = new HttpConnectionManager( );
            String tempStr = new String();

            tempStr = myConnectionManager.postHttpRequestToBooking(requestObj);
            response = tempStr;
        }

        return response;
   	}
    public String postHttpRequestToMobileService(HttpRequest requestObj, Context context ){

        lastHttpRequest = requestObj;

        String response;
        
        if(!DeviceInfoManager.isNetworkAvailable(context.getApplicationContext())){
        	response= responseWithErrorCode("101");
        }
        else {
            
        	HttpConnectionManager myConnectionManager = new HttpConnectionManager( );
            String tempStr = new String();
            // Replaced by the decoded reply below; it is only read in the online branch.
            String asciiStr = "";

            tempStr = myConnectionManager.postHttpRequestToMobileService( requestObj );

            // The body is encoded with the platform default charset, then read back as UTF-8, the
            // charset the services answer in, so text such as "é" comes back as sent. If the
            // manager returned null, getBytes would throw a NullPointerException here.
            asciiStr = EncodingUtils.getString(tempStr.getBytes(), "UTF-8");
            
            // Copies the decoded text into the result. The content is the same as asciiStr.
            response = new String(asciiStr);
        }

        return response;
    }
    /**
     * Decodes the reply as UTF-8 like the mobile-service call, but does not record the request, so
     * it cannot be cancelled through cancelHttpRequest.
     */
    public String postHttpRequestToPushNotificationService(HttpRequest requestObj, Context context ){
    	
        String response;
        
        if(!DeviceInfoManager.isNetworkAvailable(context.getApplicationContext())){
        	response= responseWithErrorCode("101");
        }
        else {
            
        	HttpConnectionManager myConnectionManager = new HttpConnectionManager( );
            String tempStr = new String();
            String asciiStr = "";

            tempStr = myConnectionManager.postHttpRequestToPushNotificationService( requestObj );

            asciiStr = EncodingUtils.getString(tempStr.getBytes(), "UTF-8");
            
            response = new String(asciiStr);
        }

        return response;
    }
    /**
     * Records the request for cancellation, calls the weather endpoint through the manager, and
     * re-decodes the reply as UTF-8.
     */
    public String postHttpRequestToWeatherService( HttpRequest requestObj, Context context ){

        lastHttpRequest = requestObj;

        String response;
        
        if(!DeviceInfoManager.isNetworkAvailable(context.getApplicationContext())){
        	response= responseWithErrorCode("101");
        }
        else {
            
        	HttpConnectionManager myConnectionManager = new HttpConnectionManager( );
            String tempStr = new String();
            String asciiStr = "";

            tempStr = myConnectionManager.postHttpRequestToWeatherService( requestObj );

            asciiStr = EncodingUtils.getString(tempStr.getBytes(), "UTF-8");
            
            response = new String(asciiStr);
        }

        return response;
    }
    /**
     * Records the request for cancellation and re-decodes the car-service reply as UTF-8. A null
     * reply from the manager would throw at getBytes.
     */
    public String postHttpRequestToCarService( HttpRequest requestObj, Context context ){

        lastHttpRequest = requestObj;

        String response;
        
        if(!DeviceInfoManager.isNetworkAvailable(context.getApplicationContext())){
        	response= responseWithErrorCode("101");
        }
        else {
            
        	HttpConnectionManager myConnectionManager = new HttpConnectionManager( );
            String tempStr = new String();
            String asciiStr = "";

            tempStr = myConnectionManager.postHttpRequestToCarService( requestObj );

            asciiStr = EncodingUtils.getString(tempStr.getBytes(), "UTF-8");
            
            response = new String(asciiStr);
        }

        return response;
    }
    
    /**
     * Records the request, so it can be cancelled, unlike
     * postHttpRequestForBookingToCarBookingService below, which calls a different manager method
     * and records nothing.
     */
    public String postHttpRequestToCarBookingService( HttpRequest requestObj, Context context ){

        lastHttpRequest = requestObj;

        String response;
        
        if(!DeviceInfoManager.isNetworkAvailable(context.getApplicationContext())){
        	response= responseWithErrorCode("101");
        }
        else {
            
        	HttpConnectionManager myConnectionManager = new HttpConnectionManager( );
            String tempStr = new String();
            String asciiStr = "";

            tempStr = myConnectionManager.postHttpRequestToCarBookingService( requestObj );

            asciiStr = EncodingUtils.getString(tempStr.getBytes(), "UTF-8");
            
            response = new String(asciiStr);
        }

        return response;
    }
    /**
     * Does not set lastHttpRequest, so an in-flight request sent here cannot be aborted through
     * cancelHttpRequest.
     */
    public String postHttpRequestForBookingToCarBookingService(HttpRequest requestObj,
			Context context) {
		
    	String response;
        
        if(!DeviceInfoManager.isNetworkAvailable(context.getApplicationContext())){
        	response= responseWithErrorCode("101");
        }
        else {
            
        	HttpConnectionManager myConnectionManager = new HttpConnectionManager( );
            String tempStr = new String();
            String asciiStr = "";

            tempStr = myConnectionManager.postHttpRequestForBookingToCarBookingService( requestObj );

            asciiStr = EncodingUtils.getString(tempStr.getBytes(), "UTF-8");
            
            response = new String(asciiStr);
        }

        return response;
	}
    
    /**
     * Does not record the request. Otherwise it follows the same offline check and UTF-8 read-back
     * as the car-service methods.
     */
    public String postHttpRequestToCarAutoSuggest( HttpRequest requestObj, Context context ){

        String response;
        
        if(!DeviceInfoManager.isNetworkAvailable(context.getApplicationContext())){
        	response= responseWithErrorCode("101");
        }
        else {
            
        	HttpConnectionManager myConnectionManager = new HttpConnectionManager( );
            String tempStr = new String();
            String asciiStr = "";

            tempStr = myConnectionManager.postHttpRequestToCarAutoSuggest( requestObj );

            asciiStr = EncodingUtils.getString(tempStr.getBytes(), "UTF-8");
            
            response = new String(asciiStr);
        }

        return response;
    }
    
    /**
     * Picks between two fixed reports by a case-insensitive match on the code. "101" gives the
     * no-connection message; any other value, such as "100", "500" or "abc", gives the generic
     * report with code 100. A null code throws a NullPointerException at equalsIgnoreCase.
     */
    public String responseWithErrorCode(String errorCode){
        String tempStr;
    	
    	if(errorCode.equalsIgnoreCase("101")){
    		tempStr = "<ErrorReport><ErrorCode>101</ErrorCode><ErrorDescription>Please check that your device is connected to the Internet.</ErrorDescription></ErrorReport>";
    	}
    	else {
    		tempStr = "<ErrorReport><ErrorCode>100</ErrorCode><ErrorDescription>We're sorry - there is an error connecting with the service. Please try again.</ErrorDescription></ErrorReport>";
    	}
    	
    	return tempStr;
    }

/**
 * Same flow as the other methods that read the body back as UTF-8, but it also forwards the
 * device ID and the stored session token to the connection manager.
 */
public String postHttpRequestToUserProfile(HttpRequest requestObj,
		Context context) {
	lastHttpRequest = requestObj;

    String response;
    
    if(!DeviceInfoManager.isNetworkAvailable(context.getApplicationContext())){
    	response= responseWithErrorCode("101");
    }
    else {
        
    	HttpConnectionManager myConnectionManager = new HttpConnectionManager( );
        String tempStr = new String();
        String asciiStr = "";
        // Read in the online branch only, so an offline call never queries the device ID.
        String deviceIdStr = DeviceInfoManager.getUniqueDeviceID(context);
        // Reads the stored session token with "" as the default when the preference is absent.
        String sessionToken = AppPreference.getAppPreference(context, "session_token","");
	
        // Makes sure the manager always receives a non-null token. A null value becomes "", and an
        // empty value stays "", so a missing session is sent as an empty string.
        if(sessionToken==null || sessionToken.length()==0){
        	sessionToken = "";
        }

        // Unlike the other service calls, the manager receives the device ID and token alongside
        // the request.
        tempStr = myConnectionManager.postHttpRequestToUserProfile( requestObj,deviceIdStr,sessionToken );

        asciiStr = EncodingUtils.getString(tempStr.getBytes(), "UTF-8");
        
        response = new String(asciiStr);
    }

    return response;
}
/**
 * Records the request for cancellation and re-decodes the booking-details reply as UTF-8.
 */
public String postHttpRequestToBookingDetailsService(HttpRequest requestObj,
		Context context ){

    lastHttpRequest = requestObj;

    String response;
    
    if(!DeviceInfoManager.isNetworkAvailable(context.getApplicationContext())){
    	response= responseWithErrorCode("101");
    }
    else {
        
    	HttpConnectionManager myConnectionManager = new HttpConnectionManager( );
        String tempStr = new String();
        String asciiStr = "";

        tempStr = myConnectionManager.postHttpRequestToBookingDetailsService( requestObj );

        asciiStr = EncodingUtils.getString(tempStr.getBytes(), "UTF-8");
        
        response = new String(asciiStr);
    }

    return response;
}
/**
 * Does not record the request, so cancelHttpRequest cannot abort a seat-map call.
 */
public String postHttpRequestToSeatMapService(HttpRequest requestObj,
		Context context ){

    String response;
    
    if(!DeviceInfoManager.isNetworkAvailable(context.getApplicationContext())){
    	response= responseWithErrorCode("101");
    }
    else {
        
    	HttpConnectionManager myConnectionManager = new HttpConnectionManager( );
        String tempStr = new String();
        String asciiStr = "";

        tempStr = myConnectionManager.postHttpRequestToSeatMapService( requestObj );

        asciiStr = EncodingUtils.getString(tempStr.getBytes(), "UTF-8");
        
        response = new String(asciiStr);
    }

    return response;
}
/**
 * Records the request, so cancelHttpRequest can abort an email send while it is under way.
 */
public String postHttpRequestToSendEmailService(HttpRequest requestObj,
		Context context) {
    lastHttpRequest = requestObj;

    String response;
    
    if(!DeviceInfoManager.isNetworkAvailable(context.getApplicationContext())){
    	response= responseWithErrorCode("101");
    }
    else {
        
    	HttpConnectionManager myConnectionManager = new HttpConnectionManager( );
        String tempStr = new String();
        String asciiStr = "";

        tempStr = myConnectionManager.postHttpRequestToSendEmailService( requestObj );

        asciiStr = EncodingUtils.getString(tempStr.getBytes(), "UTF-8");
        
        response = new String(asciiStr);
    }

    return response;
}
/**
 * Does not record the request; the reply gets the same UTF-8 read-back as the other mobile-service
 * call.
 */
public String postHttpRequestToMobileServiceRegisterDeviceAndClaimPrize(HttpRequest requestObj, Context context) {
	
    String response;
    
    if(!DeviceInfoManager.isNetworkAvailable(context.getApplicationContext())){
    	response= responseWithErrorCode("101");
    }
    else {
        
    	HttpConnectionManager myConnectionManager = new HttpConnectionManager( );
        String tempStr = new String();
        String asciiStr = "";

        tempStr = myConnectionManager.postHttpRequestToMobileServiceRegisterDeviceAndClaimPrize( requestObj );

        asciiStr = EncodingUtils.getString(tempStr.getBytes(), "UTF-8");
        
        response = new String(asciiStr);
    }

    return response;
} 
/**
 * Records the request for cancellation and re-decodes the flight-status reply as UTF-8.
 */
public String postHttpRequestToFlightStatusService( HttpRequest requestObj, Context context ){

    lastHttpRequest = requestObj;

    String response;
    
    if(!DeviceInfoManager.isNetworkAvailable(context.getApplicationContext())){
    	response= responseWithErrorCode("101");
    }
    else {
        
    	HttpConnectionManager myConnectionManager = new HttpConnectionManager( );
        String tempStr = new String();
        String asciiStr = "";

        tempStr = myConnectionManager.postHttpRequestToFlightStatusService( requestObj );

        asciiStr = EncodingUtils.getString(tempStr.getBytes(), "UTF-8");
        
        response = new String(asciiStr);
    }

    return response;
}
/**
 * Same flow as the flight-status method, sent through the manager's flight-watcher method.
 */
public String postHttpRequestToFlightWatcherService( HttpRequest requestObj, Context context ){

    lastHttpRequest = requestObj;

    String response;
    
    if(!DeviceInfoManager.isNetworkAvailable(context.getApplicationContext())){
    	response= responseWithErrorCode("101");
    }
    else {
        
    	HttpConnectionManager myConnectionManager = new HttpConnectionManager( );
        String tempStr = new String();
        String asciiStr = "";

        tempStr = myConnectionManager.postHttpRequestToFlightWatcherService( requestObj );

        asciiStr = EncodingUtils.getString(tempStr.getBytes(), "UTF-8");
        
        response = new String(asciiStr);
    }

    return response;
}
/**
 * Records the request, then calls the manager method
 * postHttpRequestToCheckAlreadyFlightWatcherService, whose name differs from this method's name.
 */
public String postHttpRequestToCheckAlreadySubscribeFlightWatcherService(HttpRequest requestObj, Context context) {
	
	lastHttpRequest = requestObj;

    String response;
    
    if(!DeviceInfoManager.isNetworkAvailable(context.getApplicationContext())){
    	response= responseWithErrorCode("101");
    }
    else {
        
    	HttpConnectionManager myConnectionManager = new HttpConnectionManager( );
        String tempStr = new String();
        String asciiStr = "";

        tempStr = myConnectionManager.postHttpRequestToCheckAlreadyFlightWatcherService( requestObj );

        asciiStr = EncodingUtils.getString(tempStr.getBytes(), "UTF-8");
        
        response = new String(asciiStr);
    }

    return response;
}
/**
 * Does not record the request, so a save call cannot be cancelled through cancelHttpRequest.
 */
public String postHttpRequestToSaveScreenContent(HttpRequest requestObj,
		Context context) {

    String response;
    
    if(!DeviceInfoManager.isNetworkAvailable(context.getApplicationContext())){
    	response= responseWithErrorCode("101");
    }
    else {
        
    	HttpConnectionManager myConnectionManager = new HttpConnectionManager( );
        String tempStr = new String();
        String asciiStr = "";

        tempStr = myConnectionManager.postHttpRequestToSaveScreenContent( requestObj );

        asciiStr = EncodingUtils.getString(tempStr.getBytes(), "UTF-8");
        
        response = new String(asciiStr);
    }

    return response;
}
/**
 * The fare-rules response is returned raw, without the UTF-8 read-back applied to most other
 * services.
 */
public String postHttpRequestToGetFareRules(HttpRequest requestObj,
		Context context) {


    // The request is not recorded here either, so fare-rules calls cannot be cancelled.
    String response;
    
    if(!DeviceInfoManager.isNetworkAvailable(context.getApplicationContext())){
    	response= responseWithErrorCode("101");
    }
    else {
        
    	HttpConnectionManager myConnectionManager = new HttpConnectionManager( );
        String tempStr = new String();

        // The manager's string is passed through unchanged, so a null from the manager is returned
        // as null instead of throwing at getBytes.
        tempStr = myConnectionManager.postHttpRequestToGetFareRules( requestObj );
        
        response = tempStr;
    }

    return response;
	
}
/**
 * Does not record the request; the reply is re-decoded as UTF-8, so a null reply would throw at
 * getBytes.
 */
public String postHttpRequestToFlightVerification(HttpRequest requestObj,
		Context context) {

    String response;
    
    if(!DeviceInfoManager.isNetworkAvailable(context.getApplicationContext())){
    	response= responseWithErrorCode("101");
    }
    else {
        
    	HttpConnectionManager myConnectionManager = new HttpConnectionManager( );
        String tempStr = new String();
        String asciiStr = "";

        tempStr = myConnectionManager.postHttpRequestToFlightVerification( requestObj );

        asciiStr = EncodingUtils.getString(tempStr.getBytes(), "UTF-8");
        
        response = new String(asciiStr);
    }

    return response;
	
}


/**
 * The hotel search response is returned raw, while the hotel booking response below is read back
 * as UTF-8.
 */
public String postHttpRequestToHotelSearchService(HttpRequest requestObj,
		Context context) {

		// Recorded, so a hotel search can be cancelled through cancelHttpRequest.
		lastHttpRequest = requestObj;

	    String response;
	    
	    if(!DeviceInfoManager.isNetworkAvailable(context.getApplicationContext())){
	    	response= responseWithErrorCode("101");
	    }
	    else {
	        
	    	HttpConnectionManager myConnectionManager = new HttpConnectionManager( );
	        String tempStr = new String();

	        tempStr = myConnectionManager.postHttpRequestToHotelSearchService( requestObj );

	        // Returned without the UTF-8 read-back, so the text keeps whatever decoding the
	        // manager applied.
	        response = tempStr;
	    }

	    return response;
	 }

public String postHttpRequestToHotelBookingService(HttpRequest requestObj,
		Context context) {

		 // Recorded before the network check, replacing any earlier search request as the one
		 // cancelHttpRequest would abort.
		 lastHttpRequest = requestObj;

		    String response;
		    
		    if(!DeviceInfoManager.isNetworkAvailable(context.getApplicationContext())){
		    	response= responseWithErrorCode("101");
		    }
		    else {
		        
		    	HttpConnectionManager myConnectionManager = new HttpConnectionManager( );
		        String tempStr = new String();
		        String asciiStr = "";

		        tempStr = myConnectionManager.postHttpRequestToHotelBookingService( requestObj );

		        // Same read-back as the other services. A null reply from the booking endpoint
		        // throws here, while the raw search method above would return the null.
		        asciiStr = EncodingUtils.getString(tempStr.getBytes(), "UTF-8");
		        
		        response = new String(asciiStr);
		    }

		    return response;
}

}
