/*
 * Builds SOAP request bodies that book, cancel or book by preference the seats of one booking
 * GUID, and posts them through the inherited seat-map transport. Each method escapes values into a
 * fixed XML template, adds a SOAPAction header naming the operation, and returns the raw response
 * text. Book requests are built from the FPSeatDetails list. Cancel requests are built from the
 * FPFlightDetail list, splitting the name and seat strings. No state is kept between calls.
 */
package com.fp.cheapoair.Air.Service.SeatMap;

import android.content.Context;
import android.text.TextUtils;

import com.fp.cheapoair.Air.Domain.SeatMap.BookSeatVO;
import com.fp.cheapoair.Air.Domain.SeatMap.FPFlightDetail;
import com.fp.cheapoair.Air.Domain.SeatMap.FPSeatDetails;
import com.fp.cheapoair.Base.Service.AbstractService;
import com.fp.cheapoair.Base.Service.ConnectionManager.HttpRequest;

public class BookSeatService extends AbstractService {

	/**
	 * cancelBookSeats returns this instead of a response when no flight detail has a seat number,
	 * so callers can tell that case apart from a null failure result.
	 */
	public static final String NO_SEATS_TO_CANCEL = "No Seats to Cancel";

	/**
	 * Adds one FPSeatDetails element per seat entry, in list order. The GUID must be non-null,
	 * since trimming it happens outside the try block. The seat type is fixed to NONE, because a
	 * row and a column are given.
	 */
	public String bookSeats(BookSeatVO seatDetailsVO, Context context) {

		String requestParamString = "<seat:FPSeatMapBookRQ><seat:BookingGUID>"+escapeXml(seatDetailsVO.getGUID().trim())+"</seat:BookingGUID><seat:SeatDetails>";
		for (FPSeatDetails seatDetails : seatDetailsVO.getSeatDetails()) {
			requestParamString += "<fpw:FPSeatDetails><fpw:FlightName>"+escapeXml(seatDetails.getFlightName())+"</fpw:FlightName>"
					+ "<fpw:FlightNumer>"+escapeXml(seatDetails.getFlightNumber())+"</fpw:FlightNumer><fpw:PaxFirstName>"+escapeXml(seatDetails.getPaxFirstName())+"</fpw:PaxFirstName>"
					+ "<fpw:PaxLastName>"+escapeXml(seatDetails.getPaxLastName())+"</fpw:PaxLastName>";
			
			// A null or empty middle name is sent as an empty element, so every passenger carries
			// the tag.
			if(seatDetails.getPaxMiddleName()!=null && !seatDetails.getPaxMiddleName().equals(""))
				requestParamString +=  "<fpw:PaxMiddleName>"+escapeXml(seatDetails.getPaxMiddleName())+"</fpw:PaxMiddleName>";
			else
				requestParamString += "<fpw:PaxMiddleName/>";
			    
			requestParamString += "<fpw:SeatColumnName>"+escapeXml(seatDetails.getSeatColumnName())+"</fpw:SeatColumnName><fpw:SeatRowNumber>"
					+ escapeXml(seatDetails.getSeatRowNumber())+"</fpw:SeatRowNumber><fpw:SeatType>NONE</fpw:SeatType></fpw:FPSeatDetails>";
		}
		requestParamString += "</seat:SeatDetails></seat:FPSeatMapBookRQ>";
		String result = null;
		try {

			HttpRequest myrequest = new HttpRequest();
			myrequest.addRequestParams(requestParamString);
			myrequest
					.addHeader("SOAPAction",
							"http://booking-api.example/Seatmap.svc/BookSeat");

			result = this.postHttpRequestToSeatMapService(myrequest,
					context.getApplicationContext());

		} catch (Exception e) {
			// The trace is printed and result stays null, so any failure reaches the caller as a
			// null return rather than an exception.
			e.printStackTrace();
		}
		
		return result;
	}

	/**
	 * Entries without a seat number are skipped. If every entry is skipped, nothing is posted and
	 * NO_SEATS_TO_CANCEL is returned.
	 */
	public String cancelBookSeats(BookSeatVO seatDetailsVO, Context context) {

		String requestParamString = "<seat:FPSeatMapCancelRQ><seat:BookingGUID>"+escapeXml(seatDetailsVO.getGUID().trim())+"</seat:BookingGUID><seat:SeatDetails>";
		
		// Cleared once any entry with a seat is appended, and that alone decides whether the
		// request is posted.
		boolean flag = true;
		for (FPFlightDetail seatDetails : seatDetailsVO.getFlightDetails()) {
			// The name must hold at least two words. With three or more, words 0, 1 and 2 become
			// first, middle and last: "A B C" gives first A, middle B, last C, and later words are
			// dropped. "A C" gives first A, last C and an empty middle.
			String[] nameArray = seatDetails.getPaxName().split("\\s+");
			if(seatDetails.getSeatNo() != null && !seatDetails.getSeatNo().equalsIgnoreCase("")) {
				flag = false;
				requestParamString += "<fpw:FPCancelSeatDetails><fpw:FlightName>"+escapeXml(seatDetails.getFlightName())+"</fpw:FlightName>"
						+ "<fpw:FlightNumer>"+escapeXml(seatDetails.getFlightNumer())+"</fpw:FlightNumer><fpw:PaxFirstName>"+escapeXml(nameArray[0])+"</fpw:PaxFirstName>";
				
				if(nameArray.length>2)
					requestParamString += "<fpw:PaxLastName>"+escapeXml(nameArray[2])+"</fpw:PaxLastName><fpw:PaxMiddleName>"+escapeXml(nameArray[1])+"</fpw:PaxMiddleName>";
				else
					requestParamString += "<fpw:PaxLastName>"+escapeXml(nameArray[1])+"</fpw:PaxLastName><fpw:PaxMiddleName/>";
				
				
				
				// Every character except the last is the row and the last character is the column,
				// so "12C" gives row 12 and column C. The non-empty check above keeps these bounds
				// valid.
				String seatRowNo = seatDetails.getSeatNo().substring(0, seatDetails.getSeatNo().length() - 1);
				String seatColName = seatDetails.getSeatNo().substring(seatDetails.getSeatNo().length() - 1);
				
				requestParamString += 
				"<fpw:SeatColumnName>"+escapeXml(seatColName)+"</fpw:SeatColumnName>"
						+ "<fpw:SeatRowNumber>"+escapeXml(seatRowNo)+"</fpw:SeatRowNumber>"
						+"</fpw:FPCancelSeatDetails>";
			}
		}
		requestParamString += "</seat:SeatDetails> </seat:FPSeatMapCancelRQ>";
		String result = null;
		if(!flag)
			try {

				HttpRequest myrequest = new HttpRequest();
				myrequest.addRequestParams(requestParamString);
				myrequest
						.addHeader("SOAPAction",
								"http://booking-api.example/Seatmap.svc/CancelSeat");

				result = this.postHttpRequestToSeatMapService(myrequest,
						context.getApplicationContext());

			} catch (Exception e) {
				e.printStackTrace();
			}
		else
			result = NO_SEATS_TO_CANCEL;
		return result;
	}
	
	

	
	/**
	 * Unlike bookSeats, each entry sends row 0, its own seat type and no column name, under the
	 * same BookSeat action.
	 */
	public String bookSeatsByPreference(BookSeatVO seatDetailsVO, Context context) {

		String requestParamString = "<seat:FPSeatMapBookRQ><seat:BookingGUID>"+escapeXml(seatDetailsVO.getGUID().trim())+"</seat:BookingGUID><seat:SeatDetails>";
		for (FPSeatDetails seatDetails : seatDetailsVO.getSeatDetails()) {
			requestParamString += "<fpw:FPSeatDetails><fpw:FlightName>"+escapeXml(seatDetails.getFlightName())+"</fpw:FlightName>"
					+ "<fpw:FlightNumer>"+escapeXml(seatDetails.getFlightNumber())+"</fpw:FlightNumer><fpw:PaxFirstName>"+escapeXml(seatDetails.getPaxFirstName())+"</fpw:PaxFirstName>"
					+ "<fpw:PaxLastName>"+escapeXml(seatDetails.getPaxLastName())+"</fpw:PaxLastName>";
			
			if(seatDetails.getPaxMiddleName()!=null && !seatDetails.getPaxMiddleName().equals(""))
				requestParamString +=  "<fpw:PaxMiddleName>"+escapeXml(seatDetails.getPaxMiddleName())+"</fpw:PaxMiddleName>";
			else
				requestParamString += "<fpw:PaxMiddleName/>";

			requestParamString += "<fpw:SeatRowNumber>0</fpw:SeatRowNumber>"
									+ "<fpw:SeatType>"+escapeXml(seatDetails.getSeatType())+"</fpw:SeatType>"
				    + "</fpw:FPSeatDetails>";
		}
		requestParamString += "</seat:SeatDetails></seat:FPSeatMapBookRQ>";
		String result = null;
		try {

			HttpRequest myrequest = new HttpRequest();
			myrequest.addRequestParams(requestParamString);
			myrequest
					.addHeader("SOAPAction",
							"http://booking-api.example/Seatmap.svc/BookSeat");

			result = this.postHttpRequestToSeatMapService(myrequest,
					context.getApplicationContext());

		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return result;
	}

	// Escapes a value before it is placed into the request XML; null is kept as is.
	private static String escapeXml(Object value) {
		return value == null ? null : TextUtils.htmlEncode(String.valueOf(value));
	}

}
