/*
 * Asks the seat-map service which seats are already booked for one booking, sending the trimmed,
 * escaped GUID under the GetBookedSeatsDetails action. It returns the raw response text, or null
 * once a caught exception has been printed.
 */
package com.fp.cheapoair.Air.Service.SeatMap;

import android.content.Context;
import android.text.TextUtils;

import com.fp.cheapoair.Base.Service.AbstractService;
import com.fp.cheapoair.Base.Service.ConnectionManager.HttpRequest;

public class GetBookedSeatStatusService extends AbstractService {

	public String getBookedSeatStatus(String gUID, Context context) {
		// The GUID is trimmed before it is escaped. A null GUID throws here, outside the try
		// block.
		String requestParamString = "<seat:FPBookedSeatsDetailsRQ><seat:BookingGUID>"
				+ TextUtils.htmlEncode(gUID.trim())
				+ "</seat:BookingGUID></seat:FPBookedSeatsDetailsRQ>";
		String result = null;
		try {

			HttpRequest myrequest = new HttpRequest();
			myrequest.addRequestParams(requestParamString);
			myrequest
					.addHeader("SOAPAction",
							"http://booking-api.example/Seatmap.svc/GetBookedSeatsDetails");

			result = this.postHttpRequestToSeatMapService(myrequest,
					context.getApplicationContext());

		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return result;
	}

}
