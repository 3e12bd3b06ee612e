/*
 * Builds a FlightVerificationRSVO from a flight verification XML response through SAX callbacks:
 * startElement creates the value object for a container tag, and endElement either copies the
 * gathered text into the current object or attaches a finished child to its parent. Fare values go
 * to one of five passenger fare objects, chosen by currentStrValue, which the latest fare start
 * tag sets. Those fare objects are attached to the price breakdown, which is in turn attached to
 * the response. Sold-out flights and card charge details are gathered item by item into lists that
 * are handed to the response when their wrapper closes. Parent objects must be created by their
 * start tags before child end tags arrive, so the handlers depend on document order.
 */
package com.fp.cheapoair.Air.Mediator.FlightSearch;

import com.fp.cheapoair.Air.Domain.FlightSearch.BookFlight.IncreasedPriceBreakDownVO;
import com.fp.cheapoair.Air.Domain.FlightSearch.CardDetail.CardDetailsVO;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightVerification.FlightVerificationRSVO;
import com.fp.cheapoair.Air.Domain.FlightSearch.SoldOutFlight.SoldOutFlightVO;
import com.fp.cheapoair.Base.Domain.ErrorReportVO;
import com.fp.cheapoair.Base.Mediator.BaseParser;
import com.fp.cheapoair.CheckMyBooking.Domain.BookingDetails.AdultFareVO;
import com.fp.cheapoair.CheckMyBooking.Domain.BookingDetails.ChildFareVO;
import com.fp.cheapoair.CheckMyBooking.Domain.BookingDetails.InfantInLapFareVO;
import com.fp.cheapoair.CheckMyBooking.Domain.BookingDetails.InfantOnSeatFareVO;
import com.fp.cheapoair.CheckMyBooking.Domain.BookingDetails.SeniorFareVO;

import java.io.Serializable;
import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class FlightVerificationParser extends BaseParser implements Serializable{
	
	/**
	 * Set only after an ErrorReport start tag; the ErrorCode end tag then writes to it as well as
	 * to the response object.
	 */
	private ErrorReportVO errorReportVO = null;
	
	private IncreasedPriceBreakDownVO increasedPricBreakDownVO = null;
	private AdultFareVO adultFareVO = null;
	private SeniorFareVO seniorFareVO = null;
	private ChildFareVO childFareVO = null;
	private InfantInLapFareVO infantInLapFareVO = null;
	private InfantOnSeatFareVO infantOnSeatFareVO = null;
	/**
	 * Tells which fare object receives BasePrice, Tax, ServiceFee, Discount and InsuranceFee
	 * values; it is null until a fare start tag is seen and keeps its last value after that fare
	 * closes.
	 */
	private String currentStrValue = null;
	
	private ArrayList<SoldOutFlightVO> soldOutFLightList;
	private SoldOutFlightVO soldOutFlightVO;
	
	private ArrayList<CardDetailsVO> cardDetailsList;
	private CardDetailsVO cardDetailsVO;
	
	/**
	 * The parse result, public so the caller can read it; it exists only once a
	 * FlightVerificationRS start tag has been seen, and dinitMemory does not clear it.
	 */
	public FlightVerificationRSVO flightVerificationRSVO;
	
	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		// Each start tag replaces strBuilder with an empty builder, and the end-tag handlers read
		// it with toString before setting it to null.
		strBuilder = new StringBuilder();
		if(localName.equalsIgnoreCase("FlightVerificationRS")){
			flightVerificationRSVO = new FlightVerificationRSVO();
		}
		else if(localName.equalsIgnoreCase("ChangedPriceDetails")){
			increasedPricBreakDownVO = new IncreasedPriceBreakDownVO();
		}
		else if(localName.equalsIgnoreCase("AdultFare")){
			adultFareVO = new AdultFareVO();
			// For example, <AdultFare><BasePrice>120</BasePrice></AdultFare> sets the marker to
			// "adult" here, stores "120" as adultFareVO's base price at the BasePrice end tag, and
			// attaches adultFareVO to the price breakdown at the AdultFare end tag.
			currentStrValue = "adult";
		}
		else if(localName.equalsIgnoreCase("SeniorFare")){
			seniorFareVO = new SeniorFareVO();
			currentStrValue = "senior";
		}
		else if(localName.equalsIgnoreCase("ChildFare")){
			childFareVO = new ChildFareVO();
			currentStrValue = "child";
		}
		else if(localName.equalsIgnoreCase("InfantOnSeatFare")){
			infantOnSeatFareVO = new InfantOnSeatFareVO();
			// The marker is compared in endElement with equalsIgnoreCase, so "infantonseat" set
			// here still matches the "infantOnSeat" test there; the same holds for "infantinlap".
			currentStrValue = "infantonseat";
		}
		else if(localName.equalsIgnoreCase("InantInLapFare")){
			infantInLapFareVO = new InfantInLapFareVO();
			currentStrValue = "infantinlap";
		}
		
		else if(localName.equalsIgnoreCase("SoldOutFlights")){
			// A new list at each SoldOutFlights start discards any list from an earlier block; the
			// list reaches the response only at the matching end tag.
			soldOutFLightList = new ArrayList<SoldOutFlightVO>();
		}
		else if(localName.equalsIgnoreCase("SoldFlight")){
			soldOutFlightVO = new SoldOutFlightVO();
		}
		
		else if(localName.equalsIgnoreCase("CardChargeDetails")){
			cardDetailsList = new ArrayList<CardDetailsVO>();
		}
		else if(localName.equalsIgnoreCase("CardDetails")){
			cardDetailsVO = new CardDetailsVO();
		}
		
		else if(localName.equalsIgnoreCase("ErrorReport")){
			errorReportVO = new ErrorReportVO();
		}
		
		
		
	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		
		// Container end tags attach the finished child object to its parent, while leaf end tags
		// copy the gathered text into the current object. Both need the target object to have been
		// created by an earlier start tag, otherwise the setter is called on null.
		if(localName.equalsIgnoreCase("FlightVerificationStatus")){
			flightVerificationRSVO.setFlightVerificationStatus(strBuilder.toString());
			strBuilder = null;
		}
		else if(localName.equalsIgnoreCase("ChangedPriceDetails")){
			flightVerificationRSVO.setIncreasedPriceBreakDownVO(increasedPricBreakDownVO);
			strBuilder = null;
		}
		else if(localName.equalsIgnoreCase("AdultFare")){
			increasedPricBreakDownVO.setAdultFareVO(adultFareVO);
			strBuilder = null;
		}
		else if(localName.equalsIgnoreCase("SeniorFare")){
			increasedPricBreakDownVO.setSeniorFareVO(seniorFareVO);
			strBuilder = null;
		}
		else if(localName.equalsIgnoreCase("ChildFare")){
			increasedPricBreakDownVO.setChildFareVO(childFareVO);
			strBuilder = null;
		}
		else if(localName.equalsIgnoreCase("InfantOnSeatFare")){
			increasedPricBreakDownVO.setInfantOnSeatFareVO(infantOnSeatFareVO);
			strBuilder = null;
		}
		else if(localName.equalsIgnoreCase("InantInLapFare")){
			increasedPricBreakDownVO.setInfantLapFareVO(infantInLapFareVO);
			strBuilder = null;
		}
		
		else if(localName.equalsIgnoreCase("BasePrice")){
			// The five checks are separate ifs, but the marker holds one value at a time, so at
			// most one fare object receives the text. If no fare start tag has come yet,
			// currentStrValue is null and this comparison throws.
			if(currentStrValue.equalsIgnoreCase("adult")){
				adultFareVO.setBasePrice(strBuilder.toString());
				strBuilder = null;
			}
			if(currentStrValue.equalsIgnoreCase("senior")){
				seniorFareVO.setBasePrice(strBuilder.toString());
				strBuilder = null;
			}
			if(currentStrValue.equalsIgnoreCase("child")){
				childFareVO.setBasePrice(strBuilder.toString());
				strBuilder = null;
			}
			if(currentStrValue.equalsIgnoreCase("infantOnSeat")){
				infantOnSeatFareVO.setBasePrice(strBuilder.toString());
				strBuilder = null;
			}
			if(currentStrValue.equalsIgnoreCase("infantInLap")){
				infantInLapFareVO.setBasePrice(strBuilder.toString());
				strBuilder = null;
			}
			
		}
		else if(localName.equalsIgnoreCase("Tax")){
			if(currentStrValue.equalsIgnoreCase("adult")){
				adultFareVO.setTax(strBuilder.toString());
				strBuilder = null;
			}
			if(currentStrValue.equalsIgnoreCase("senior")){
				seniorFareVO.setTax(strBuilder.toString());
				strBuilder = null;
			}
			if(currentStrValue.equalsIgnoreCase("child")){
				childFareVO.setTax(strBuilder.toString());
				strBuilder = null;
			}
			if(currentStrValue.equalsIgnoreCase("infantOnSeat")){
				infantOnSeatFareVO.setTax(strBuilder.toString());
				strBuilder = null;
			}
			if(currentStrValue.equalsIgnoreCase("infantInLap")){
				infantInLapFareVO.setTax(strBuilder.toString());
				strBuilder = null;
			}
		}
		else if(localName.equalsIgnoreCase("ServiceFee")){
			if(currentStrValue.equalsIgnoreCase("adult")){
				adultFareVO.setServiceFees(strBuilder.toString());
				strBuilder = null;
			}
			if(currentStrValue.equalsIgnoreCase("senior")){
				seniorFareVO.setServiceFees(strBuilder.toString());
				strBuilder = null;
			}
			if(currentStrValue.equalsIgnoreCase("child")){
				childFareVO.setServiceFees(strBuilder.toString());
				strBuilder = null;
			}
			if(currentStrValue.equalsIgnoreCase("infantOnSeat")){
				infantOnSeatFareVO.setServiceFees(strBuilder.toString());
				strBuilder = null;
			}
			if(currentStrValue.equalsIgnoreCase("infantInLap")){
				infantInLapFareVO.setServiceFees(strBuilder.toString());
				strBuilder = null;
			}
		}
		else if(localName.equalsIgnoreCase("Discount")){
			if(currentStrValue.equalsIgnoreCase("adult")){
				adultFareVO.setDisount(strBuilder.toString());
				strBuilder = null;
			}
			if(currentStrValue.equalsIgnoreCase("senior")){
				seniorFareVO.setDisount(strBuilder.toString());
				strBuilder = null;
			}
			if(currentStrValue.equalsIgnoreCase("child")){
				childFareVO.setDisount(strBuilder.toString());
				strBuilder = null;
			}
			if(currentStrValue.equalsIgnoreCase("infantOnSeat")){
				infantOnSeatFareVO.setDisount(strBuilder.toString());
				strBuilder = null;
			}
			if(currentStrValue.equalsIgnoreCase("infantInLap")){
				infantInLapFareVO.setDisount(strBuilder.toString());
				strBuilder = null;
			}
		}
		else if(localName.equalsIgnoreCase("InsuranceFee")){
			if(currentStrValue.equalsIgnoreCase("adult")){
				adultFareVO.setInsuranceFees(strBuilder.toString());
				strBuilder = null;
			}
			if(currentStrValue.equalsIgnoreCase("senior")){
				seniorFareVO.setInsuranceFees(strBuilder.toString());
				strBuilder = null;
			}
			if(currentStrValue.equalsIgnoreCase("child")){
				childFareVO.setInsuranceFees(strBuilder.toString());
				strBuilder = null;
			}
			if(currentStrValue.equalsIgnoreCase("infantOnSeat")){
				infantOnSeatFareVO.setInsuranceFees(strBuilder.toString());
				strBuilder = null;
			}
			if(currentStrValue.equalsIgnoreCase("infantInLap")){
				infantInLapFareVO.setInsuranceFees(strBuilder.toString());
				strBuilder = null;
			}
		}
		else if(localName.equalsIgnoreCase("AirlineCode")){
			// Flight fields go to soldOutFlightVO, the object created by the most recent
			// SoldFlight start tag.
			soldOutFlightVO.setAirlineCode(strBuilder.toString());
			strBuilder = null;
		}
		else if(localName.equalsIgnoreCase("AirlineNumber")){
			soldOutFlightVO.setAirlineNumber(strBuilder.toString());
			strBuilder = null;
		}
		else if(localName.equalsIgnoreCase("ClassOfFlight")){
			soldOutFlightVO.setClassOfFlight(strBuilder.toString());
			strBuilder = null;
		}
		else if(localName.equalsIgnoreCase("DepartureDate")){
			soldOutFlightVO.setDepartureDate(strBuilder.toString());
			strBuilder = null;
		}
		else if(localName.equalsIgnoreCase("DepartureTime")){
			soldOutFlightVO.setDepartureTime(strBuilder.toString());
			strBuilder = null;
		}
		else if(localName.equalsIgnoreCase("DepartureAirport")){
			soldOutFlightVO.setDepartureAirport(strBuilder.toString());
			strBuilder = null;
		}
		else if(localName.equalsIgnoreCase("Bound")){
			soldOutFlightVO.setBound(strBuilder.toString());
			strBuilder = null;
		}
		else if(localName.equalsIgnoreCase("SoldFlight")){
			// Adds the object to the list but leaves strBuilder as it is; the next start tag
			// replaces it anyway.
			soldOutFLightList.add(soldOutFlightVO);
		}
		
		else if(localName.equalsIgnoreCase("SoldOutFlights")){
			flightVerificationRSVO.setSoldOutFlightsList(soldOutFLightList);
		}
		
		else if(localName.equalsIgnoreCase("CardFee")){
			cardDetailsVO.setCardFee(strBuilder.toString());
			strBuilder = null;
		}
		else if(localName.equalsIgnoreCase("CardName")){
			cardDetailsVO.setCardName(strBuilder.toString());
			strBuilder = null;
		}
		else if(localName.equalsIgnoreCase("Type")){
			cardDetailsVO.setCardType(strBuilder.toString());
			strBuilder = null;
		}
		else if(localName.equalsIgnoreCase("Currency")){
			// Currency is stored on the response itself, not on a card or fare object.
			flightVerificationRSVO.setCurrency(strBuilder.toString());
			strBuilder = null;
		}
		else if(localName.equalsIgnoreCase("CardDetails")){
			cardDetailsList.add(cardDetailsVO);
		}
		else if(localName.equalsIgnoreCase("CardChargeDetails")){
			flightVerificationRSVO.setCardDetailsVO(cardDetailsList);
		}
		else if(localName.equalsIgnoreCase("ErrorCode")){
			if(errorReportVO != null){
				errorReportVO.setErrorCode(strBuilder.toString());
			}
			if(flightVerificationRSVO!=null){
				flightVerificationRSVO.setErrorCode(strBuilder.toString());
			}
			strBuilder = null;
		}
		else if(localName.equalsIgnoreCase("ErrorAtNode")){
			if(flightVerificationRSVO!=null){
				flightVerificationRSVO.setErrorAtNode(strBuilder.toString());
			}
			strBuilder = null;

		}
	}

	@Override
	public void dinitMemory() {
		increasedPricBreakDownVO = null;
		adultFareVO = null;
		seniorFareVO = null;
		childFareVO = null;
		infantInLapFareVO = null;
		infantOnSeatFareVO = null;
		currentStrValue = null;
		
		soldOutFLightList = null;
		soldOutFlightVO = null;
		
		cardDetailsList = null;
		cardDetailsVO = null;
	}

}
