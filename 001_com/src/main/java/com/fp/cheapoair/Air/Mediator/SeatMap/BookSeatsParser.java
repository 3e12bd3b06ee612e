/*
 * Builds a seat-booking result from a streamed SAX response. startElement creates a
 * BookSeatsResultVO when the FPSeatMapBookRS element opens, and a fresh
 * FPSeatBookingResponseDetails for each details block. endElement copies each closed leaf's text
 * from the inherited strBuilder into whichever of those two objects owns it. A details block joins
 * the result's flight list when its own tag closes.
 */
package com.fp.cheapoair.Air.Mediator.SeatMap;

import com.fp.cheapoair.Air.Domain.SeatMap.BookSeatsResultVO;
import com.fp.cheapoair.Air.Domain.SeatMap.FPSeatBookingResponseDetails;
import com.fp.cheapoair.Base.Mediator.BaseParser;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Parses the BookSeats API response.
 */

public class BookSeatsParser extends BaseParser {

	/**
	 * Result object. It stays null until FPSeatMapBookRS opens, and every write to it is skipped
	 * while it is null, so leaves that appear before that element are dropped.
	 */
	BookSeatsResultVO bookSeatsResultVO = null;
	/**
	 * Details block being filled. It is replaced at each FPSeatBookingResponseDetails start, so
	 * Message, PaxName, SeatNo and the other per-seat leaves always land in the most recently
	 * opened block.
	 */
	FPSeatBookingResponseDetails fPSeatBookingResponseDetails = null;

	@Override
	public void dinitMemory()
	{
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException 
	{
		super.startElement(uri, localName, qName, attributes);

		if (localName.equalsIgnoreCase("FPSeatBookingResponseDetails"))
		{
			fPSeatBookingResponseDetails = new FPSeatBookingResponseDetails();
		}
		else if (localName.equalsIgnoreCase("FPSeatMapBookRS"))
		{
			bookSeatsResultVO = new BookSeatsResultVO();
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName) throws SAXException 
	{
		super.endElement(uri, localName, qName);

		// Leaf values are handled only while text is buffered. Container closes take the else
		// branch, which needs strBuilder to be null at that moment.
		if(null != strBuilder && null != strBuilder.toString())
		{
			if(localName.equalsIgnoreCase("ErrorCode"))
			{
				if(null != bookSeatsResultVO)
				{
					bookSeatsResultVO.setErrorCode(strBuilder.toString());
				}
			}
			else if(localName.equalsIgnoreCase("ErrorAtNode") || localName.equalsIgnoreCase("ErrorDescription"))
			{
				if(null != bookSeatsResultVO)
				{
					bookSeatsResultVO.setErrorAtNode(strBuilder.toString());
				}
			}
			else if (localName.equalsIgnoreCase("Message"))
			{
				if(null != fPSeatBookingResponseDetails)
				{
					fPSeatBookingResponseDetails.setMessage(strBuilder.toString());
				}
			}
			else if (localName.equalsIgnoreCase("PaxName"))
			{
				if(null != fPSeatBookingResponseDetails)
				{
					fPSeatBookingResponseDetails.setPaxName(strBuilder.toString());
				}
			}
			else if (localName.equalsIgnoreCase("SeatNo"))
			{
				if(null != fPSeatBookingResponseDetails)
				{
					fPSeatBookingResponseDetails.setSeatNo(strBuilder.toString());
				}
			}
			else if (localName.equalsIgnoreCase("SeatType"))
			{
				if(null != fPSeatBookingResponseDetails)
				{
					fPSeatBookingResponseDetails.setSeatType(strBuilder.toString());
				}
			}
			else if (localName.equalsIgnoreCase("Status"))
			{
				if(null != fPSeatBookingResponseDetails)
				{
					fPSeatBookingResponseDetails.setStatus(strBuilder.toString());
				}
			}
			else if (localName.equalsIgnoreCase("IsRequestedSeatBooked"))
			{
				if(null != fPSeatBookingResponseDetails)
				{
					fPSeatBookingResponseDetails.setIsRequestedSeatBooked(strBuilder.toString());
				}
			}
			else if (localName.equalsIgnoreCase("FlightName"))
			{
				if(null != bookSeatsResultVO)
				{
					// Flight name and number go into the flight object returned by the result VO,
					// not into the current details block.
					bookSeatsResultVO.getFpSeatMapFlight().setFlightName(strBuilder.toString());
				}
			}
			else if (localName.equalsIgnoreCase("FlightNumer"))
			{
				if(null != bookSeatsResultVO)
				{
					bookSeatsResultVO.getFpSeatMapFlight().setFlightNumer(strBuilder.toString());
				}
			}

			// Clearing the buffer after a leaf is what lets a following container close see null
			// and reach the else branch.
			strBuilder = null;
		}
		else
		{
			// The current details block is appended once per closing tag and the field is not
			// reset. A second close before a new block opens would add the same reference again.
			if (localName.equalsIgnoreCase("FPSeatBookingResponseDetails"))
			{
				if(null != bookSeatsResultVO)
				{
					bookSeatsResultVO.getFpSeatMapFlight().getFpSeatBookingResponseDetails().add(fPSeatBookingResponseDetails);
				}
			}
		}
	}
}
