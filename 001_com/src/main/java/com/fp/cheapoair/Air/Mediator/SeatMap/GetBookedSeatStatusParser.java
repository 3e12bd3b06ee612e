/*
 * Parses a booked-seat XML response into a GetBookedSeatStatusResultVO through SAX start and end
 * callbacks. Each FPFlightDetail element becomes one detail object. Its FlightName, FlightNumer,
 * PaxName, SeatNo and Status values are filled in while it is open, and the detail is appended to
 * the result's booked-flight list when its closing tag arrives. ErrorCode and ErrorAtNode are
 * always stored on the result.
 */
package com.fp.cheapoair.Air.Mediator.SeatMap;

import com.fp.cheapoair.Air.Domain.SeatMap.FPFlightDetail;
import com.fp.cheapoair.Air.Domain.SeatMap.GetBookedSeatStatusResultVO;
import com.fp.cheapoair.Base.Mediator.BaseParser;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class GetBookedSeatStatusParser extends BaseParser
{
	/**
	 * Public so the mediator can copy it onto the listing; it stays null unless an
	 * FPBookedSeatsDetailsRS element was opened.
	 */
	public GetBookedSeatStatusResultVO getBookedSeatStatusResultVO;
	private FPFlightDetail currentFPFlightDetail;
	
	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException
	{
		super.startElement(uri, localName, qName, attributes);
		if(localName.equalsIgnoreCase("FPBookedSeatsDetailsRS"))
		{
			getBookedSeatStatusResultVO = new GetBookedSeatStatusResultVO();
		}
		else if(localName.equalsIgnoreCase("FPFlightDetail"))
		{
			currentFPFlightDetail = new FPFlightDetail();
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException
	{
		super.endElement(uri, localName, qName);
		if(localName.equalsIgnoreCase("FPFlightDetail"))
		{
			if(getBookedSeatStatusResultVO != null)
			{
				// A detail is appended and its cursor cleared only inside a response; without one
				// the cursor is overwritten by the next FPFlightDetail.
				getBookedSeatStatusResultVO.getBookedFlight().add(currentFPFlightDetail);
				currentFPFlightDetail = null;
			}
		}
		else if(localName.equalsIgnoreCase("FlightName"))
		{
			if(currentFPFlightDetail != null)
				currentFPFlightDetail.setFlightName(strBuilder.toString());
		}
		else if(localName.equalsIgnoreCase("FlightNumer"))
		{
			if(currentFPFlightDetail != null)
				currentFPFlightDetail.setFlightNumer(strBuilder.toString());
		}
		else if(localName.equalsIgnoreCase("PaxName"))
		{
			if(currentFPFlightDetail != null)
				currentFPFlightDetail.setPaxName(strBuilder.toString());
		}
		else if(localName.equalsIgnoreCase("SeatNo"))
		{
			if(currentFPFlightDetail != null)
				currentFPFlightDetail.setSeatNo(strBuilder.toString());
		}
		else if(localName.equalsIgnoreCase("Status"))
		{
			// Status here belongs to a flight detail only; outside a detail it is ignored.
			if(currentFPFlightDetail != null)
				currentFPFlightDetail.setStatus(strBuilder.toString());
		}
		else if(localName.equalsIgnoreCase("ErrorAtNode"))
		{
			if(getBookedSeatStatusResultVO != null)
				getBookedSeatStatusResultVO.setErrorAtNode(strBuilder.toString());
		}
		else if(localName.equalsIgnoreCase("ErrorCode"))
		{
			// Error values always go to the response result, whether or not a flight detail is
			// open.
			if(getBookedSeatStatusResultVO != null)
				getBookedSeatStatusResultVO.setErrorCode(strBuilder.toString());
		}

		// Dropped after each closing tag so element text does not leak into the next one.
		strBuilder = null;
	}

	@Override
	public void dinitMemory()
	{
		// Keeps getBookedSeatStatusResultVO so the mediator can still read the parsed result.
		currentFPFlightDetail = null;
	}
}
