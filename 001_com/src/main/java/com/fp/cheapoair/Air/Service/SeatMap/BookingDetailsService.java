/*
 * Fetches one booking's details by sending its trimmed, escaped GUID, together with booking number
 * 0 and an empty PNR, under the gateway's BookingDetails action. It returns the raw response text,
 * or null once a caught exception has been printed.
 */
package com.fp.cheapoair.Air.Service.SeatMap;

import android.content.Context;
import android.text.TextUtils;

import com.fp.cheapoair.Base.Service.AbstractService;
import com.fp.cheapoair.Base.Service.ConnectionManager.HttpRequest;

public class BookingDetailsService extends AbstractService {

	public String getBookingDetails(String gUID, Context context) {
		String requestParamString = "<BookingDetails xmlns='http://booking-api.example/Gateway.asmx'>"
									+"<bookingDetailsRQ_>"
									+"<BookingNumber>0</BookingNumber>"
									+"<PNR></PNR>" 
									+ " <BookingGUID>"
									+ TextUtils.htmlEncode(gUID.trim())
									+ "</BookingGUID>"
									+"</bookingDetailsRQ_>"
									+"</BookingDetails>";
		
		String result = null;
		try {

			HttpRequest myrequest = new HttpRequest();
			myrequest.addRequestParams(requestParamString);
			myrequest
					.addHeader("SOAPAction",
							"http://booking-api.example/Gateway.asmx/BookingDetails");

			// Uses the booking-details transport, while the other services here post to the
			// seat-map one.
			result = this.postHttpRequestToBookingDetailsService(myrequest,
					context.getApplicationContext());

		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return result;
	}

}
