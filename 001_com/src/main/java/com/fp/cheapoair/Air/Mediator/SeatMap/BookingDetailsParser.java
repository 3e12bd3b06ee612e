/*
 * Turns a streamed booking-details response into one BookingDetailsResultVO. startElement opens
 * objects: the result on BookingDetailsResult, a Traveler or Flight for each such element, and a
 * fare-type marker for each fare block. endElement copies the closing leaf's text from the
 * inherited strBuilder into whichever open object owns that tag. When a Traveler or Flight closes,
 * it is appended to the result's list and its pointer is cleared. The parser depends on the SAX
 * order of opens and closes, and it clears strBuilder after every close, so each value must be
 * gathered anew per element.
 */
package com.fp.cheapoair.Air.Mediator.SeatMap;

import com.fp.cheapoair.Air.Domain.SeatMap.BookingDetailsResultVO;
import com.fp.cheapoair.Air.Domain.SeatMap.Flight;
import com.fp.cheapoair.Air.Domain.SeatMap.Traveler;
import com.fp.cheapoair.Base.Mediator.BaseParser;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Parses the bookingDetails API response.
 */

public class BookingDetailsParser extends BaseParser {

	/**
	 * Root result. It is created only when BookingDetailsResult opens, and writes to it are
	 * skipped while it is null.
	 */
	BookingDetailsResultVO bookingDetailsResultVO = null;
	/**
	 * Traveler whose child tags are being read. Its leaves are ignored while it is null, for
	 * example after it has been appended.
	 */
	private Traveler currentTraveler = null;
	/**
	 * Flight whose child tags are being read. It is filled and appended the same way as the
	 * traveler.
	 */
	private Flight currentFlight = null;
	/**
	 * Name of the fare block currently open, or null outside one. BasePrice, TaxandFee and
	 * TotalPrice are routed by this value.
	 */
	private String currentFareType = null;

	@Override
	public void dinitMemory()
	{
		// Only the working pointers are reset. bookingDetailsResultVO keeps whatever was parsed.
		currentTraveler = null;
		currentFlight = null;
		currentFareType = null;
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException 
	{
		super.startElement(uri, localName, qName, attributes);

		if (localName.equalsIgnoreCase("BookingDetailsResult")) 
		{
			bookingDetailsResultVO = new BookingDetailsResultVO();
		}
		else if (localName.equalsIgnoreCase("Traveler")) 
		{
			// A new Traveler replaces any earlier one that was not appended, so nested or unclosed
			// Traveler tags lose the earlier object.
			currentTraveler = new Traveler();
		}
		else if (localName.equalsIgnoreCase("Flight")) 
		{
			currentFlight = new Flight();
		}
		else if (localName.equalsIgnoreCase("AdultFare")) 
		{
			// The marker holds the same text as the tag, so the branches in endElement can compare
			// against it directly. For example, opening AdultFare and then closing a BasePrice of
			// 100 sends 100 to getAdultFare().setBasePrice.
			currentFareType = "AdultFare";
		}
		else if (localName.equalsIgnoreCase("SeniorFare")) 
		{
			currentFareType = "SeniorFare";
		}
		else if (localName.equalsIgnoreCase("ChildFare")) 
		{
			currentFareType = "ChildFare";
		}
		else if (localName.equalsIgnoreCase("InfantOnSeatFare")) 
		{
			currentFareType = "InfantOnSeatFare";
		}
		else if (localName.equalsIgnoreCase("InantInLapFare")) 
		{
			currentFareType = "InantInLapFare";
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName) throws SAXException 
	{
		super.endElement(uri, localName, qName);

		// Tags are matched by local name only, ignoring case and context. A tag name that appears
		// under several parents is written to the same target every time.
		if(localName.equalsIgnoreCase("BookingNumber"))
		{
			if(null != bookingDetailsResultVO)
			{
				bookingDetailsResultVO.setBookingNumber(strBuilder.toString());
			}
		}
		else if(localName.equalsIgnoreCase("PNR"))
		{
			if(null != bookingDetailsResultVO)
			{
				bookingDetailsResultVO.setPNR(strBuilder.toString());
			}
		}
		else if(localName.equalsIgnoreCase("BookingStatus"))
		{
			if(null != bookingDetailsResultVO)
			{
				bookingDetailsResultVO.setBookingStatus(strBuilder.toString());
			}
		}
		else if(localName.equalsIgnoreCase("BookedOn"))
		{
			if(null != bookingDetailsResultVO)
			{
				bookingDetailsResultVO.setBookedOn(strBuilder.toString());
			}
		}
		else if(localName.equalsIgnoreCase("TicketExpireTime"))
		{
			if(null != bookingDetailsResultVO)
			{
				bookingDetailsResultVO.setTicketExpireTime(strBuilder.toString());
			}
		}
		else if(localName.equalsIgnoreCase("TicketedOn"))
		{
			if(null != bookingDetailsResultVO)
			{
				bookingDetailsResultVO.setTicketedOn(strBuilder.toString());
			}
		}
		else if(localName.equalsIgnoreCase("Traveler"))
		{
			// The traveler is appended and cleared only when the result exists. Without a result
			// it stays current, and its later leaves still fill it.
			if(null != bookingDetailsResultVO)
			{
				bookingDetailsResultVO.getTravelers().add(currentTraveler);
				currentTraveler = null;
			}
		}
		else if(localName.equalsIgnoreCase("PaxOrder"))
		{
			// Traveler leaves need a traveler to be open. A PaxOrder seen after its Traveler
			// closed finds null and is dropped.
			if(null != currentTraveler)
			{
				currentTraveler.setPaxOrder(strBuilder.toString());
			}
		}
		else if(localName.equalsIgnoreCase("PaxType"))
		{
			if(null != currentTraveler)
			{
				currentTraveler.setPaxType(strBuilder.toString());
			}
		}
		else if(localName.equalsIgnoreCase("BirthDate"))
		{
			if(null != currentTraveler)
			{
				currentTraveler.setBirthDate(strBuilder.toString());
			}
		}
		else if(localName.equalsIgnoreCase("Title"))
		{
			if(null != currentTraveler)
			{
				currentTraveler.setTitle(strBuilder.toString());
			}
		}
		else if(localName.equalsIgnoreCase("FirstName"))
		{
			if(null != currentTraveler)
			{
				currentTraveler.setFirstName(strBuilder.toString());
			}
		}
		else if(localName.equalsIgnoreCase("MiddleInitial"))
		{
			if(null != currentTraveler)
			{
				currentTraveler.setMiddleInitial(strBuilder.toString());
			}
		}
		else if(localName.equalsIgnoreCase("LastName"))
		{
			if(null != currentTraveler)
			{
				currentTraveler.setLastName(strBuilder.toString());
			}
		}
		else if(localName.equalsIgnoreCase("TicketNumber"))
		{
			if(null != currentTraveler)
			{
				currentTraveler.setTicketNumber(strBuilder.toString());
			}
		}
		else if(localName.equalsIgnoreCase("PaxOrder"))
		{
			if(null != currentTraveler)
			{
				currentTraveler.setPaxOrder(strBuilder.toString());
			}
		}
		else if(localName.equalsIgnoreCase("FreqFlightNo"))
		{
			if(null != currentTraveler)
			{
				currentTraveler.setFreqFlightNo(strBuilder.toString());
			}
		}
		else if(localName.equalsIgnoreCase("SeatPreference"))
		{
			if(null != currentTraveler)
			{
				currentTraveler.setSeatPreference(strBuilder.toString());
			}
		}
		else if(localName.equalsIgnoreCase("MealPreference"))
		{
			if(null != currentTraveler)
			{
				currentTraveler.setMealPreference(strBuilder.toString());
			}
		}
		else if(localName.equalsIgnoreCase("SpecialRequest"))
		{
			if(null != currentTraveler)
			{
				currentTraveler.setSpecialRequest(strBuilder.toString());
			}
		}
		else if(localName.equalsIgnoreCase("Gender"))
		{
			if(null != currentTraveler)
			{
				currentTraveler.setGender(strBuilder.toString());
			}
		}
		else if(localName.equalsIgnoreCase("TSARedressNumber"))
		{
			if(null != currentTraveler)
			{
				currentTraveler.setTSARedressNumber(strBuilder.toString());
			}
		}
		else if(localName.equalsIgnoreCase("AssociatedOrderID"))
		{
			if(null != currentTraveler)
			{
				currentTraveler.setAssociatedOrderID(strBuilder.toString());
			}
		}
		else if(localName.equalsIgnoreCase("Flight"))
		{
			if(null != bookingDetailsResultVO)
			{
				bookingDetailsResultVO.getFlights().add(currentFlight);
				currentFlight = null;
			}
		}
		else if(localName.equalsIgnoreCase("FlightNumber"))
		{
			if(null != currentFlight)
			{
				currentFlight.setFlightNumber(strBuilder.toString());
			}
		}
		else if(localName.equalsIgnoreCase("AirlineName"))
		{
			if(null != currentFlight)
			{
				currentFlight.setAirlineName(strBuilder.toString());
			}
		}
		else if(localName.equalsIgnoreCase("ConfirmationNumber"))
		{
			if(null != currentFlight)
			{
				currentFlight.setConfirmationNumber(strBuilder.toString());
			}
		}
		else if(localName.equalsIgnoreCase("SourceCity"))
		{
			if(null != currentFlight)
			{
				currentFlight.setSourceCity(strBuilder.toString());
			}
		}
		else if(localName.equalsIgnoreCase("DestinationCity"))
		{
			if(null != currentFlight)
			{
				currentFlight.setDestinationCity(strBuilder.toString());
			}
		}
		else if(localName.equalsIgnoreCase("DepartureTime"))
		{
			if(null != currentFlight)
			{
				currentFlight.setDepartureTime(strBuilder.toString());
			}
		}
		else if(localName.equalsIgnoreCase("ArrivalTime"))
		{
			if(null != currentFlight)
			{
				currentFlight.setArrivalTime(strBuilder.toString());
			}
		}
		else if(localName.equalsIgnoreCase("Cabin"))
		{
			if(null != currentFlight)
			{
				currentFlight.setCabin(strBuilder.toString());
			}
		}
		else if(localName.equalsIgnoreCase("Class"))
		{
			// The Class tag is stored through setClassName.
			if(null != currentFlight)
			{
				currentFlight.setClassName(strBuilder.toString());
			}
		}
		else if(localName.equalsIgnoreCase("Equipment"))
		{
			if(null != currentFlight)
			{
				currentFlight.setEquipment(strBuilder.toString());
			}
		}
		else if(localName.equalsIgnoreCase("OperatedBy"))
		{
			if(null != currentFlight)
			{
				currentFlight.setOperatedBy(strBuilder.toString());
			}
		}
		else if(localName.equalsIgnoreCase("BoundType"))
		{
			if(null != currentFlight)
			{
				currentFlight.setBoundType(strBuilder.toString());
			}
		}
		else if(localName.equalsIgnoreCase("Duration"))
		{
			if(null != currentFlight)
			{
				currentFlight.setDuration(strBuilder.toString());
			}
		}
		else if(localName.equalsIgnoreCase("FDType"))
		{
			if(null != currentFlight)
			{
				currentFlight.setFDType(strBuilder.toString());
			}
		}
		else if(localName.equalsIgnoreCase("Stops"))
		{
			if(null != currentFlight)
			{
				currentFlight.setStops(strBuilder.toString());
			}
		}
		else if(localName.equalsIgnoreCase("BasePrice") && null != currentFareType && null != bookingDetailsResultVO)
		{
			// The marker picks one of the five fare objects from getPaymentDetails. A marker that
			// matches none writes nothing.
			if(currentFareType.equalsIgnoreCase("AdultFare"))
			{
				bookingDetailsResultVO.getPaymentDetails().getAdultFare().setBasePrice(strBuilder.toString());
			}
			else if(currentFareType.equalsIgnoreCase("SeniorFare"))
			{
				bookingDetailsResultVO.getPaymentDetails().getSeniorFare().setBasePrice(strBuilder.toString());
			}		
			else if(currentFareType.equalsIgnoreCase("ChildFare"))
			{
				bookingDetailsResultVO.getPaymentDetails().getChildFare().setBasePrice(strBuilder.toString());
			}
			else if(currentFareType.equalsIgnoreCase("InfantOnSeatFare"))
			{
				bookingDetailsResultVO.getPaymentDetails().getInfantOnSeatFare().setBasePrice(strBuilder.toString());
			}
			else if(currentFareType.equalsIgnoreCase("InantInLapFare"))
			{
				bookingDetailsResultVO.getPaymentDetails().getInantInLapFare().setBasePrice(strBuilder.toString());
			}
		}
		else if(localName.equalsIgnoreCase("TaxandFee") && null != currentFareType && null != bookingDetailsResultVO)
		{
			if(currentFareType.equalsIgnoreCase("AdultFare"))
			{
				bookingDetailsResultVO.getPaymentDetails().getAdultFare().setTaxandFee(strBuilder.toString());
			}
			else if(currentFareType.equalsIgnoreCase("SeniorFare"))
			{
				bookingDetailsResultVO.getPaymentDetails().getSeniorFare().setTaxandFee(strBuilder.toString());
			}		
			else if(currentFareType.equalsIgnoreCase("ChildFare"))
			{
				bookingDetailsResultVO.getPaymentDetails().getChildFare().setTaxandFee(strBuilder.toString());
			}
			else if(currentFareType.equalsIgnoreCase("InfantOnSeatFare"))
			{
				bookingDetailsResultVO.getPaymentDetails().getInfantOnSeatFare().setTaxandFee(strBuilder.toString());
			}
			else if(currentFareType.equalsIgnoreCase("InantInLapFare"))
			{
				bookingDetailsResultVO.getPaymentDetails().getInantInLapFare().setTaxandFee(strBuilder.toString());
			}
		}
		else if(localName.equalsIgnoreCase("TotalPrice") && null != currentFareType && null != bookingDetailsResultVO)
		{
			if(currentFareType.equalsIgnoreCase("AdultFare"))
			{
				bookingDetailsResultVO.getPaymentDetails().getAdultFare().setTotalPrice(strBuilder.toString());
			}
			else if(currentFareType.equalsIgnoreCase("SeniorFare"))
			{
				bookingDetailsResultVO.getPaymentDetails().getSeniorFare().setTotalPrice(strBuilder.toString());
			}		
			else if(currentFareType.equalsIgnoreCase("ChildFare"))
			{
				bookingDetailsResultVO.getPaymentDetails().getChildFare().setTotalPrice(strBuilder.toString());
			}
			else if(currentFareType.equalsIgnoreCase("InfantOnSeatFare"))
			{
				bookingDetailsResultVO.getPaymentDetails().getInfantOnSeatFare().setTotalPrice(strBuilder.toString());
			}
			else if(currentFareType.equalsIgnoreCase("InantInLapFare"))
			{
				bookingDetailsResultVO.getPaymentDetails().getInantInLapFare().setTotalPrice(strBuilder.toString());
			}
		}
		else if(localName.equalsIgnoreCase("AdultFare"))
		{
			currentFareType = null;
		}
		else if(localName.equalsIgnoreCase("SeniorFare"))
		{
			currentFareType = null;
		}
		else if(localName.equalsIgnoreCase("ChildFare"))
		{
			currentFareType = null;
		}
		else if(localName.equalsIgnoreCase("InfantOnSeatFare"))
		{
			currentFareType = null;
		}
		else if(localName.equalsIgnoreCase("InantInLapFare"))
		{
			currentFareType = null;
		}
		else if(localName.equalsIgnoreCase("TotalAmount"))
		{
			if(null != bookingDetailsResultVO)
			{
				bookingDetailsResultVO.setTotalAmount(strBuilder.toString());
			}
		}
		else if(localName.equalsIgnoreCase("PaidAmount"))
		{
			if(null != bookingDetailsResultVO)
			{
				bookingDetailsResultVO.setPaidAmount(strBuilder.toString());
			}
		}
		else if(localName.equalsIgnoreCase("InsuranceAmount"))
		{
			if(null != bookingDetailsResultVO)
			{
				bookingDetailsResultVO.setInsuranceAmount(strBuilder.toString());
			}
		}
		else if(localName.equalsIgnoreCase("CouponDiscountAmount"))
		{
			if(null != bookingDetailsResultVO)
			{
				bookingDetailsResultVO.setCouponDiscountAmount(strBuilder.toString());
			}
		}
		else if(localName.equalsIgnoreCase("TravelAssistAmount"))
		{
			if(null != bookingDetailsResultVO)
			{
				bookingDetailsResultVO.setTravelAssistAmount(strBuilder.toString());
			}
		}
		else if(localName.equalsIgnoreCase("TicketType"))
		{
			if(null != bookingDetailsResultVO)
			{
				bookingDetailsResultVO.setTicketType(strBuilder.toString());
			}
		}
		else if(localName.equalsIgnoreCase("Address"))
		{
			if(null != bookingDetailsResultVO)
			{
				bookingDetailsResultVO.setAddress(strBuilder.toString());
			}
		}
		else if(localName.equalsIgnoreCase("City"))
		{
			if(null != bookingDetailsResultVO)
			{
				bookingDetailsResultVO.setCity(strBuilder.toString());
			}
		}
		else if(localName.equalsIgnoreCase("State"))
		{
			if(null != bookingDetailsResultVO)
			{
				bookingDetailsResultVO.setState(strBuilder.toString());
			}
		}
		else if(localName.equalsIgnoreCase("Country"))
		{
			if(null != bookingDetailsResultVO)
			{
				bookingDetailsResultVO.setCountry(strBuilder.toString());
			}
		}
		else if(localName.equalsIgnoreCase("Zip"))
		{
			if(null != bookingDetailsResultVO)
			{
				bookingDetailsResultVO.setZip(strBuilder.toString());
			}
		}
		else if(localName.equalsIgnoreCase("Email"))
		{
			if(null != bookingDetailsResultVO)
			{
				bookingDetailsResultVO.setEmail(strBuilder.toString());
			}
		}
		else if(localName.equalsIgnoreCase("ContactNumber"))
		{
			if(null != bookingDetailsResultVO)
			{
				bookingDetailsResultVO.setContactNumber(strBuilder.toString());
			}
		}
		else if(localName.equalsIgnoreCase("ErrorCode"))
		{
			if(null != bookingDetailsResultVO)
			{
				bookingDetailsResultVO.setErrorCode(strBuilder.toString());
			}
		}
		else if(localName.equalsIgnoreCase("ErrorAtNode"))
		{
			if(null != bookingDetailsResultVO)
			{
				bookingDetailsResultVO.setErrorAtNode(strBuilder.toString());
			}
		}

		// The buffer is cleared after every close, mapped or not. Each element's text therefore
		// starts empty rather than carrying over from a sibling or child.
		strBuilder = null;		
	}
}
