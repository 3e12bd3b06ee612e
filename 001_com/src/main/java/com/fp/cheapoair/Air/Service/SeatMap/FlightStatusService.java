/*
 * Fetches the seat map for one booking by sending its trimmed, escaped GUID under the GetSeatMap
 * action. It returns the raw response text, or null when an exception is caught.
 */
package com.fp.cheapoair.Air.Service.SeatMap;

import android.content.Context;
import android.text.TextUtils;

import com.fp.cheapoair.Base.Service.AbstractService;
import com.fp.cheapoair.Base.Service.ConnectionManager.HttpRequest;

public class FlightStatusService extends AbstractService {

	public String getFlightStatus(String gUID, Context context) {
		// The GUID must be non-null. It is trimmed outside the try block, so a null throws to the
		// caller instead of producing a null result.
		String requestParamString = "<seat:FPSeatMapRQ><seat:BookingGUID>"
				+ TextUtils.htmlEncode(gUID.trim())
				+ "</seat:BookingGUID>"
				+ "</seat:FPSeatMapRQ>";
		String result = null;
		try {

			HttpRequest myrequest = new HttpRequest();
			myrequest.addRequestParams(requestParamString);
			myrequest
					.addHeader("SOAPAction",
							"http://booking-api.example/Seatmap.svc/GetSeatMap");

			result = this.postHttpRequestToSeatMapService(myrequest,
					context.getApplicationContext());

		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return result;
	}

}
