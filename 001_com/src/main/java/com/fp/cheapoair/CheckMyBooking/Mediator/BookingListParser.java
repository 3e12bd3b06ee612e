/*
 * Turns a booking list XML response into separate lists of flight, car and hotel booking objects,
 * plus an optional error report and session token, using SAX callbacks. startElement creates a new
 * list when a FlightBookings, CarBookings or HotelBookings wrapper begins, and records which kind
 * it is in parentBookingType. It also creates a fresh booking object at each single booking
 * element. endElement copies the text gathered in the inherited strBuilder into the current
 * booking object, and appends that object to its list when the booking element closes. Fields that
 * all kinds share, such as BookingNumber, BookedOn, Email and BookingGUID, go to the right object
 * by parentBookingType, so those elements must sit inside their wrapper.
 */
package com.fp.cheapoair.CheckMyBooking.Mediator;

import com.fp.cheapoair.Base.Domain.ErrorReportVO;
import com.fp.cheapoair.Base.Mediator.BaseParser;
import com.fp.cheapoair.CheckMyBooking.Domain.BookingList.CarBookingVO;
import com.fp.cheapoair.CheckMyBooking.Domain.BookingList.FlightBookingVO;
import com.fp.cheapoair.CheckMyBooking.Domain.BookingList.HotelBookingVO;
import com.fp.cheapoair.UserProfile.Domain.SessionTokenAccessVO;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class BookingListParser extends BaseParser{
	/**
	 * These values are stored in parentBookingType to record which wrapper element is being read.
	 */
	public static final int BOOKING_TYPE_AIR 	= 0x00;
	public static final int BOOKING_TYPE_CAR 	= 0x01;
	public static final int BOOKING_TYPE_HOTEL 	= 0x02;
	
	/**
	 * Stays -1 until the first wrapper element starts; while it is -1, no branch matches, so
	 * shared fields such as BookingNumber are not stored anywhere.
	 */
	int parentBookingType		 				= -1;
	
	/**
	 * A new object replaces this at each FlightBooking start, so a booking already added to the
	 * list is not overwritten by the next one.
	 */
	private FlightBookingVO flightBookingVO; //reusable value object
	/**
	 * Read by the caller after parsing; it stays null if no FlightBookings element appears, and a
	 * second FlightBookings element replaces the list with an empty one.
	 */
	public ArrayList<FlightBookingVO> flightBookingsVO;
	
	private ErrorReportVO errorReportVO;
	
	private CarBookingVO carBookingVO;
	public ArrayList<CarBookingVO> carBookingsVO;
	
	private HotelBookingVO hotelBookingVO;
	public ArrayList<HotelBookingVO> hotelBookingsVO;
	
	public SessionTokenAccessVO sessionTokenAccessVO;
	
	public void startElement(String uri, String localName,
	        String qName, Attributes attrs) throws SAXException {
		super.startElement(uri, localName, qName,attrs);
	
		// All element names are compared ignoring case, so FLIGHTBOOKINGS matches here too.
		if( localName.equalsIgnoreCase("FlightBookings") )			{
			parentBookingType	= BOOKING_TYPE_AIR; 
			flightBookingsVO = new ArrayList<FlightBookingVO>(); 
			}
		else if(localName.equalsIgnoreCase("FlightBooking"))		{flightBookingVO = new FlightBookingVO(); }
		else if( localName.equalsIgnoreCase("CarBookings") )		{
			parentBookingType	= BOOKING_TYPE_CAR; 
			carBookingsVO = new ArrayList<CarBookingVO>();
			}
		else if(localName.equalsIgnoreCase("CarBooking"))			{carBookingVO = new CarBookingVO(); }
		else if( localName.equalsIgnoreCase("HotelBookings") )		{
			parentBookingType	= BOOKING_TYPE_HOTEL; 
			hotelBookingsVO = new ArrayList<HotelBookingVO>();
			}
		else if(localName.equalsIgnoreCase("HotelBooking"))			{hotelBookingVO = new HotelBookingVO(); }
		else if(localName.equalsIgnoreCase("ErrorReport"))			{errorReportVO = new ErrorReportVO(); }
	}

	public void endElement(String uri, String localName, String qName)	throws SAXException 	{
		super.endElement(uri, localName, qName); 
		
		// The booking is appended only at its closing tag, into the list created by the enclosing
		// wrapper element.
		if(localName.equalsIgnoreCase("FlightBooking"))	{ flightBookingsVO.add(flightBookingVO); }
		else if(localName.equalsIgnoreCase("CarBooking"))			{ carBookingsVO.add(carBookingVO); }
		else if(localName.equalsIgnoreCase("HotelBooking"))		{ hotelBookingsVO.add(hotelBookingVO); }
		
		else if(localName.equalsIgnoreCase("BookingNumber"))		{
			if(parentBookingType	== BOOKING_TYPE_AIR)
					flightBookingVO.setBookingNumber(strBuilder.toString());
			else if(parentBookingType	== BOOKING_TYPE_CAR)
					carBookingVO.setBookingNumber(strBuilder.toString());
			else if(parentBookingType	== BOOKING_TYPE_HOTEL)
					hotelBookingVO.setBookingNumber(strBuilder.toString());

			// A null strBuilder after each field is what the ErrorCode and ErrorDescription
			// branches below test for to detect an element with no text.
			strBuilder = null;
		}
		else if(localName.equalsIgnoreCase("BookedOn"))		{
			if(parentBookingType	== BOOKING_TYPE_AIR)
							flightBookingVO.setBookedOn(strBuilder.toString()); 
			else if(parentBookingType	== BOOKING_TYPE_CAR)
							carBookingVO.setBookedOn(strBuilder.toString()); 
			else if(parentBookingType	== BOOKING_TYPE_HOTEL)
							hotelBookingVO.setBookedOn(strBuilder.toString()); 

			strBuilder = null;
		}
		else if( localName.equalsIgnoreCase("Email") ){
			if(parentBookingType	== BOOKING_TYPE_AIR)
				flightBookingVO.setEmail(strBuilder.toString());
			else if(parentBookingType	== BOOKING_TYPE_CAR)
				carBookingVO.setEmail(strBuilder.toString());
			else if(parentBookingType	== BOOKING_TYPE_HOTEL)
				hotelBookingVO.setEmail(strBuilder.toString());

			strBuilder = null;
		}
		else if( localName.equalsIgnoreCase("BookingGUID") ){
			if(parentBookingType	== BOOKING_TYPE_AIR)
					flightBookingVO.setBookingGUID(strBuilder.toString());
			else if(parentBookingType	== BOOKING_TYPE_CAR)
					carBookingVO.setBookingGUID(strBuilder.toString());
			else if(parentBookingType	== BOOKING_TYPE_HOTEL)
					hotelBookingVO.setBookingGUID(strBuilder.toString());

			strBuilder = null;
		}
		else if(localName.equalsIgnoreCase("PNR")){		
			// There is no car branch, so a PNR inside CarBookings is read and then discarded.
			if(parentBookingType	== BOOKING_TYPE_AIR)	
				flightBookingVO.setPNR(strBuilder.toString()); 
			else if(parentBookingType	== BOOKING_TYPE_HOTEL)	
				hotelBookingVO.setPNR(strBuilder.toString()); 
			
			strBuilder = null;
		}
		else if(localName.equalsIgnoreCase("FromCity"))	{ 		flightBookingVO.setFromCity(strBuilder.toString()); strBuilder = null;}
		else if(localName.equalsIgnoreCase("ToCity"))	{ 		flightBookingVO.setToCity(strBuilder.toString()); strBuilder = null;}
		else if(localName.equalsIgnoreCase("AirlineName"))	{ 	flightBookingVO.setAirlineName(strBuilder.toString()); strBuilder = null;}
		else if(localName.equalsIgnoreCase("DepartureDateTime"))	{ 	flightBookingVO.setDepartureDateTime(strBuilder.toString()); strBuilder = null;}
		else if(localName.equalsIgnoreCase("TravellerName"))	{ 	flightBookingVO.setTravellerName(strBuilder.toString()); strBuilder = null;}
		
		else if(localName.equalsIgnoreCase("PickUpCity"))	{ 		carBookingVO.setPickUpCity(strBuilder.toString()); strBuilder = null;}
		else if(localName.equalsIgnoreCase("DropOfCity"))	{ 		carBookingVO.setDropOfCity(strBuilder.toString()); strBuilder = null;}
		else if(localName.equalsIgnoreCase("CarName"))	{ 			carBookingVO.setCarName(strBuilder.toString()); strBuilder = null;}
		else if(localName.equalsIgnoreCase("PickUpDate"))	{ 		carBookingVO.setPickUpDate(strBuilder.toString()); strBuilder = null;}
		else if(localName.equalsIgnoreCase("PaxName"))	{ 			carBookingVO.setPaxName(strBuilder.toString()); strBuilder = null;}
		
		else if( localName.equalsIgnoreCase("CityName")	) { hotelBookingVO.setCityName(strBuilder.toString()); strBuilder = null;}
		else if( localName.equalsIgnoreCase("HotelName")	) { hotelBookingVO.setHotelName(strBuilder.toString()); strBuilder = null;}
		else if( localName.equalsIgnoreCase("CheckInDate")	) { hotelBookingVO.setCheckinDate(strBuilder.toString()); strBuilder = null;}
		else if( localName.equalsIgnoreCase("CheckOutDate")	) { hotelBookingVO.setCheckoutDate(strBuilder.toString()); strBuilder = null;}
		else if( localName.equalsIgnoreCase("GuestName")	) { hotelBookingVO.setGuestName(strBuilder.toString()); strBuilder = null;}
		
		else if(localName.equalsIgnoreCase("ErrorCode")){
			// A null strBuilder here means the element carried no text; the whole pending error
			// report is then dropped, so the closing ErrorReport does not publish it.
			if( strBuilder != null ){
			errorReportVO.setErrorCode(strBuilder.toString());
			strBuilder = null;
			}
			else
				errorReportVO = null;
		}
		else if(localName.equalsIgnoreCase("ErrorDescription")){
			if( strBuilder != null ){
			errorReportVO.setErrorDescription(strBuilder.toString());
			strBuilder = null;
			}
			else
				errorReportVO = null;
		}
		else if(localName.equalsIgnoreCase("ErrorReport"))			{ 
			// The report is published into the inherited domainBase only if neither ErrorCode nor
			// ErrorDescription was empty.
			if( errorReportVO != null )
				domainBase.errorReportVO = errorReportVO; 
		}
		
		// This is a separate if rather than part of the else chain, so TokenAccess is tested after
		// every closing element, and each TokenAccess builds a new token object.
		if(localName.equalsIgnoreCase("TokenAccess"))	{ 	
			sessionTokenAccessVO = new SessionTokenAccessVO(); 
			sessionTokenAccessVO.setTokenAccess(strBuilder.toString()); strBuilder = null;
		}
		
	}

	/**
	 * Only the per-booking working objects are cleared; the three lists and sessionTokenAccessVO
	 * stay available to the caller.
	 */
	public void dinitMemory(){
		flightBookingVO = null;
		carBookingVO = null;
		hotelBookingVO = null;
	}
}
