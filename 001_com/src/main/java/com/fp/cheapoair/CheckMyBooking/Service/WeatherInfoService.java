/*
 * Asks the weather service for conditions at a trip's origin and destination airports and returns
 * the raw XML reply. It builds a SOAP body with both airport codes, posts it with the
 * GetWeatherInfo action, and returns null if any exception is thrown.
 */
package com.fp.cheapoair.CheckMyBooking.Service;

import android.content.Context;

import com.fp.cheapoair.Base.Service.AbstractService;
import com.fp.cheapoair.Base.Service.ConnectionManager.HttpRequest;

/**
 * weather Info service manages functions which makes connection with server  
 */

public class WeatherInfoService  extends AbstractService {
	/**
	 * Never assigned in the code shown.
	 */
	Context context;
	public String getWeatherInfo(String destinationCode, String originCode,
			Context applicationContext) {
		String weatherInfoXML = null;

		// The codes go into the body as given, and the unit system is always fixed to USSystem.
		String requestParamString = "<FPWeatherRQ xmlns='http://booking.example/weatherservice.svc'><Weather xmlns:d4p1='http://schemas.datacontract.org/2004/07/FPWebBox.BusinessObjects' xmlns:i='http://www.w3.org/2001/XMLSchema-instance' xmlns='http://booking.example/weatherservice.svc'><d4p1:DestinationAirport>"+destinationCode+"</d4p1:DestinationAirport><d4p1:OriginAirport>"+originCode+"</d4p1:OriginAirport><d4p1:UnitType>USSystem</d4p1:UnitType></Weather></FPWeatherRQ>";
		
		
		
		try {
			HttpRequest httpRequest = new HttpRequest();
			httpRequest.addRequestParams(requestParamString);
			httpRequest.addHeaderValue("SOAPAction", "http://booking.example/weatherservice.svc/GetWeatherInfo");
			// The application context, not the caller's context, is handed to the post.
			weatherInfoXML = this.postHttpRequestToWeatherService(httpRequest,applicationContext.getApplicationContext());
		} catch (Exception e) {
			// Any failure is only printed, so callers receive null and must handle it.
			e.printStackTrace();
		}

		return weatherInfoXML;
	}

}
