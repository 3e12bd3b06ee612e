/*
 * SAX handler that turns booking list XML into a SeatMapFlightDetailsSO. A SeatMapFlightDetails
 * element creates the container, and each LatestBookingDetails element starts a FlightBookingVO.
 * Leaf elements fill that VO from the text in the inherited strBuilder, and the closing
 * LatestBookingDetails tag appends the VO to the container. Local names are compared without
 * regard to case, and SeatMapBookingListMediator reads seatMapFlightDetailsSO after parsing.
 */
package com.fp.cheapoair.Air.Mediator.SeatMap;

import com.fp.cheapoair.Air.Domain.SeatMap.SeatMapFlightDetailsSO;
import com.fp.cheapoair.Base.Mediator.BaseParser;
import com.fp.cheapoair.CheckMyBooking.Domain.BookingList.FlightBookingVO;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class SeatMapBookingListParser extends BaseParser
{
	/**
	 * Package-private so the mediator can read it; stays null when the XML has no
	 * SeatMapFlightDetails element.
	 */
	SeatMapFlightDetailsSO seatMapFlightDetailsSO=null;
	/**
	 * The booking being filled; non-null only between a LatestBookingDetails start tag and its end
	 * tag.
	 */
	private FlightBookingVO latestBookingDetailsSO = null;

	@Override
	public void startElement(final String uri, final String localName, final String qName, final Attributes attributes)
			throws SAXException
	{
		// The base handler runs first for every element before this class checks for its own.
		super.startElement(uri, localName, qName, attributes);
		if(localName.equalsIgnoreCase("SeatMapFlightDetails"))
		{
			seatMapFlightDetailsSO = new SeatMapFlightDetailsSO();
		}
		else if( localName.equalsIgnoreCase("LatestBookingDetails") ) 
        {
			latestBookingDetailsSO = new FlightBookingVO();
        } 
	}

	@Override
	public void endElement(String uri, String localName, String qName) throws SAXException
	{
		super.endElement(uri, localName, qName);
		if(localName.equalsIgnoreCase("LatestBookingDetails"))
		{
			// Requires a SeatMapFlightDetails element to have opened earlier; the finished booking
			// is appended and the slot cleared for the next one.
			seatMapFlightDetailsSO.addLatestBookingDetailsSOArray(latestBookingDetailsSO);
			latestBookingDetailsSO = null;
		}
		else if( localName.equalsIgnoreCase("AirlineName") ) 
        {
			// Leaf fields are expected inside a LatestBookingDetails element; strBuilder is set to
			// null after each read so one element's text is not reused for the next.
			latestBookingDetailsSO.setAirlineName(strBuilder.toString());
            strBuilder = null;
        }else if( localName.equalsIgnoreCase("BookedOn") ) 
        {
        	latestBookingDetailsSO.setBookedOn(strBuilder.toString());
            strBuilder = null;
        }else if( localName.equalsIgnoreCase("BookingGUID") ) 
        {
        	latestBookingDetailsSO.setBookingGUID(strBuilder.toString());
            strBuilder = null;
        }else if( localName.equalsIgnoreCase("BookingNumber") ) 
        {
        	latestBookingDetailsSO.setBookingNumber(strBuilder.toString());
            strBuilder = null;
        }else if( localName.equalsIgnoreCase("DepartureDateTime") ) 
        {
        	latestBookingDetailsSO.setDepartureDateTime(strBuilder.toString());
            strBuilder = null;
        }else if( localName.equalsIgnoreCase("Email") ) 
        {
        	latestBookingDetailsSO.setEmail(strBuilder.toString());
            strBuilder = null;
        }else if( localName.equalsIgnoreCase("FromCity") ) 
        {
        	latestBookingDetailsSO.setFromCity(strBuilder.toString());
            strBuilder = null;
        }else if( localName.equalsIgnoreCase("PNR") ) 
        {
        	latestBookingDetailsSO.setPNR(strBuilder.toString());
            strBuilder = null;
        }else if( localName.equalsIgnoreCase("ToCity") ) 
        {
        	latestBookingDetailsSO.setToCity(strBuilder.toString());
            strBuilder = null;
        }else if( localName.equalsIgnoreCase("TravellerName") ) 
        {
        	latestBookingDetailsSO.setTravellerName(strBuilder.toString());
            strBuilder = null;
        }
	}
	
	 /**
	   * This method is used for memory handling
	   * Input parameters: void
	   * Return type: Void
	    */
	    @Override
	    public void dinitMemory()
	    {
	    	// Only the in-progress booking is cleared; seatMapFlightDetailsSO is kept for the
	    	// mediator that reads it.
	    	latestBookingDetailsSO = null;
	    }

}
