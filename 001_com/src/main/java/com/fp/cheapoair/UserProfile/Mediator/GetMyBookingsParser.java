/*
 * Builds flight bookings, an error report and a session token flag from a latest-bookings XML
 * response through SAX callbacks. startElement creates the object for each container element;
 * endElement fills the current booking from the text held in the inherited strBuilder and, at each
 * container's end, keeps or drops what was built. At the end of FPLatestBookingsRS the collected
 * list is stored on the result object.
 */
package com.fp.cheapoair.UserProfile.Mediator;

import com.fp.cheapoair.Base.Domain.ErrorReportVO;
import com.fp.cheapoair.Base.Mediator.BaseParser;
import com.fp.cheapoair.UserProfile.Domain.FPLatestBookingsRSSO;
import com.fp.cheapoair.UserProfile.Domain.FlightBookingSO;
import com.fp.cheapoair.UserProfile.Domain.SessionTokenAccessVO;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * This class parses the xml response for getMyBookings service.
 */
public class GetMyBookingsParser extends BaseParser {

	private ArrayList<FlightBookingSO> flightBookings;
	private FlightBookingSO flightBookingSO;
	private ErrorReportVO errorReportVO;
	/**
	 * Package-visible; the token object is created only when a TokenAccess element ends, so it
	 * stays null for a response without one.
	 */
	FPLatestBookingsRSSO fpLatestBookingRSVO;
	SessionTokenAccessVO sessionTokenAccessVO;

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		super.startElement(uri, localName, qName, attributes);
		if (localName.equalsIgnoreCase("FPLatestBookingsRS")) {
			fpLatestBookingRSVO = new FPLatestBookingsRSSO();
		} else if (localName.equalsIgnoreCase("FlightBookings")) {
			// Each FlightBookings start replaces the current booking. The list is created once and
			// gathers every kept booking.
			flightBookingSO = new FlightBookingSO();
			if (flightBookings == null) {
				flightBookings = new ArrayList<FlightBookingSO>();
			}
		} else if (localName.equalsIgnoreCase("ErrorReport")) {
			errorReportVO = new ErrorReportVO();
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		super.endElement(uri, localName, qName);

		if (localName.equalsIgnoreCase("AirlineName")) {
			flightBookingSO.setAirlineName(strBuilder.toString());
			strBuilder = null;
		} else if (localName.equalsIgnoreCase("BookedOn")) {
			flightBookingSO.setBookedOn(strBuilder.toString());
			strBuilder = null;
		} else if (localName.equalsIgnoreCase("BookingNumber")) {
			flightBookingSO.setBookingNumber(strBuilder.toString());
			strBuilder = null;
		} else if (localName.equalsIgnoreCase("DepartureDateTime")) {
			flightBookingSO.setDepartureDateTime(strBuilder.toString());
			strBuilder = null;
		} else if (localName.equalsIgnoreCase("Email")) {
			flightBookingSO.setEmail(strBuilder.toString());
			strBuilder = null;
		} else if (localName.equalsIgnoreCase("FromCity")) {
			flightBookingSO.setFromCity(strBuilder.toString());
			strBuilder = null;
		} else if (localName.equalsIgnoreCase("PNR")) {
			flightBookingSO.setPNR(strBuilder.toString());
			strBuilder = null;
		} else if (localName.equalsIgnoreCase("ToCity")) {
			flightBookingSO.setToCity(strBuilder.toString());
			strBuilder = null;
		} else if (localName.equalsIgnoreCase("TravellerName")) {
			flightBookingSO.setTravelerName(strBuilder.toString());
			strBuilder = null;
		} else if (localName.equalsIgnoreCase("FlightBookings")) {
			// A booking is kept only with a non-empty booking number, so an empty BookingNumber
			// element, or none at all, drops it. The field branches above write to
			// flightBookingSO, which only a FlightBookings start creates.
			if (flightBookingSO != null
					&& flightBookingSO.getBookingNumber() != null
					&& flightBookingSO.getBookingNumber().length() > 0) {
				flightBookings.add(flightBookingSO);
			} else {
				flightBookingSO = null;
			}
		} else if (localName.equalsIgnoreCase("FPLatestBookingsRS")) {
			// The list is stored on the result. An empty list is stored as null.
			{

				if (flightBookings == null || flightBookings.isEmpty()) {
					fpLatestBookingRSVO.setFlightBookings(null);

				} else {
					fpLatestBookingRSVO.setFlightBookings(flightBookings);

				}
			}
		} 		else if (localName.equalsIgnoreCase("ErrorReport")) {
			// Child end events arrive before this one, so an empty ErrorAtNode or ErrorCode child
			// has already nulled errorReportVO and nothing is copied to domainBase.
			if (errorReportVO != null) {
				domainBase.errorReportVO = errorReportVO;
			}
		}
		if (localName.equalsIgnoreCase("ErrorAtNode")) {

			if (strBuilder != null && strBuilder.length() > 0) {
				errorReportVO.setErrorDescription(strBuilder.toString());
				strBuilder = null;
			} else {
				errorReportVO = null;
			}
		}

		// Example: an ErrorReport whose ErrorCode element is empty discards the report here,
		// leaving domainBase.errorReportVO unchanged.
		if (localName.equalsIgnoreCase("ErrorCode")) {
			if (strBuilder != null && strBuilder.length() > 0 && errorReportVO != null) {
				errorReportVO.setErrorCode(strBuilder.toString());
				strBuilder = null;
			} else {
				errorReportVO = null;
			}
		}
		
	 // Each TokenAccess end replaces any earlier token object with a new one holding this
	 // element's text.
	 if (localName.equalsIgnoreCase("TokenAccess")) {
			sessionTokenAccessVO = new SessionTokenAccessVO();
			sessionTokenAccessVO
					.setTokenAccess(strBuilder.toString());
			strBuilder = null;
	 }
	}
	@Override
	public void dinitMemory() {
		// Clears only the three private working fields; the result object and token object stay
		// readable.
		flightBookingSO = null;
		flightBookings = null;
		errorReportVO = null;
	}
}
