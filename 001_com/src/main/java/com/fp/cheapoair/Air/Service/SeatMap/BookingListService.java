/*
 * Looks up a customer's flights by email and last name under the seat-map GetFlightStatus action.
 * It returns the raw response text, or null once any exception has been caught and printed.
 */
package com.fp.cheapoair.Air.Service.SeatMap;

import android.content.Context;
import android.text.TextUtils;

import com.fp.cheapoair.Base.Service.AbstractService;
import com.fp.cheapoair.Base.Service.ConnectionManager.HttpRequest;

public class BookingListService extends AbstractService {

	public String getBookingList(String emailId, String lastName, Context context) {
		// Both inputs are escaped but not trimmed. A null input becomes null from escapeXml and
		// does not throw, unlike the GUID-based services.
		String requestParamString = "<seat:FPSeatMapFlightStatusRQ><seat:EmailID>"
				+ escapeXml(emailId)
				+ "</seat:EmailID>"
				+"<seat:IPAddress>192.168.0.1</seat:IPAddress>"
				+"<seat:LastName>"+escapeXml(lastName)+"</seat:LastName>"
				+ "</seat:FPSeatMapFlightStatusRQ>";
		String result = null;
		try {

			HttpRequest myrequest = new HttpRequest();
			myrequest.addRequestParams(requestParamString);
			myrequest
					.addHeader("SOAPAction",
							"http://booking-api.example/Seatmap.svc/GetFlightStatus");

			result = this.postHttpRequestToSeatMapService(myrequest,
					context.getApplicationContext());

		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return result;
	}

	// Escapes user input before it is placed into the request XML; null is kept as is.
	private static String escapeXml(String value) {
		return value == null ? null : TextUtils.htmlEncode(value);
	}

}
