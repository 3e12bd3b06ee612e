/*
 * Builds a flight status object from a SAX XML response, one element event at a time. startElement
 * creates the holder objects when a FlightStatus, FlightStatusInfo or Errors element opens.
 * endElement copies each leaf element's text, read from the inherited strBuilder, into the
 * matching field of flightStatusInfoVO. When FlightStatusInfo closes, the filled info object is
 * attached to flightStatusVO. Error data goes into the inherited errorReportVO and domainBase,
 * which an opening Error element links together before its ErrorCode is read.
 */
package com.fp.cheapoair.Air.Mediator.FlightWatcher;

import com.fp.cheapoair.Air.Domain.FlightStatus.FLightStatusVO;
import com.fp.cheapoair.Air.Domain.FlightStatus.FlightStatusInfoVO;
import com.fp.cheapoair.Base.Domain.DomainBase;
import com.fp.cheapoair.Base.Domain.ErrorReportVO;
import com.fp.cheapoair.Base.Mediator.BaseParser;

import java.io.Serializable;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class FlightWathcerParser extends BaseParser implements Serializable {

	/**
	 * Top-level result; it is created when a FlightStatus element opens and given its info object
	 * when FlightStatusInfo closes.
	 */
	FLightStatusVO  flightStatusVO;
	
	/**
	 * Target of every leaf field in endElement, so it must exist before those elements close;
	 * FlightStatusInfo has to open first.
	 */
	FlightStatusInfoVO flightStatusInfoVO;
	
	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
		super.startElement(uri, localName, qName, attributes);
		
		// Names are compared whole and without regard to case, so FlightStatusInfo never falls
		// into the FlightStatus branch.
		if (localName.equalsIgnoreCase("FlightStatus")) {
			flightStatusVO = new FLightStatusVO();
		} else if (localName.equalsIgnoreCase("FlightStatusInfo")) {
			flightStatusInfoVO = new FlightStatusInfoVO();
		} else if (localName.equalsIgnoreCase("Errors")) {
			// An Errors element replaces both error holders, so error data from an earlier Errors
			// block is not carried into this domainBase.
			errorReportVO = new ErrorReportVO();
			domainBase = new DomainBase();
		} else if (localName.equalsIgnoreCase("Error")) {
			// Links the fresh report into domainBase; the ErrorCode handler writes through this
			// link, so an ErrorCode is expected inside an Error that sits inside Errors.
			domainBase.errorReportVO = errorReportVO;
		}
	}
	
	@Override
	public void endElement(String uri, String localName, String qName) throws SAXException {
		super.endElement(uri, localName, qName);
		
		// This is a separate if rather than part of the chain below, and its null check skips the
		// write when no text buffer exists, while strBuilder is still reset.
		if(localName.equalsIgnoreCase("ErrorCode")) {
			
			if(strBuilder != null)
				domainBase.errorReportVO.setErrorCode(strBuilder.toString());
			strBuilder=null;
			
		}
		
		if (localName.equalsIgnoreCase("FlightStatusInfo")) {
			// Attaches the completed info object; its leaf fields are already set here, because
			// they all close before their FlightStatusInfo parent.
			flightStatusVO.setFlightStatusInfoVO(flightStatusInfoVO);
			strBuilder=null;
		} else if (localName.equalsIgnoreCase("ActualAirTime")) {
			flightStatusInfoVO.setActualAirTime(strBuilder.toString());
			strBuilder=null;
		} else if (localName.equalsIgnoreCase("ActualAircraftType")) {
			flightStatusInfoVO.setActualAircraftType(strBuilder.toString());
			strBuilder=null;
		} else if (localName.equalsIgnoreCase("ActualBlockTime")) {
			flightStatusInfoVO.setActualBlockTime(strBuilder.toString());
			strBuilder=null;
		} else if (localName.equalsIgnoreCase("ActualGateArrivalDate")) {
			flightStatusInfoVO.setActualGateArrivalDate(strBuilder.toString());
			strBuilder=null;
		} else if (localName.equalsIgnoreCase("ActualGateDepartureDate")) {
			flightStatusInfoVO.setActualGateDepartureDate(strBuilder.toString());
			strBuilder=null;
		} else if (localName.equalsIgnoreCase("ActualRunwayArrivalDate")) {
			flightStatusInfoVO.setActualRunwayArrivalDate(strBuilder.toString());
			strBuilder=null;
		} else if (localName.equalsIgnoreCase("ActualRunwayDepartureDate")) {
			flightStatusInfoVO.setActualRunwayDepartureDate(strBuilder.toString());
			strBuilder=null;
		} else if (localName.equalsIgnoreCase("AirlineCode")) {
			flightStatusInfoVO.setAirlineCode(strBuilder.toString());
			strBuilder=null;
		} else if (localName.equalsIgnoreCase("AirlineName")) {
			flightStatusInfoVO.setAirlineName(strBuilder.toString());
			strBuilder=null;
		} else if (localName.equalsIgnoreCase("ArrivalDate")) {
			flightStatusInfoVO.setArrivalDate(strBuilder.toString());
			strBuilder=null;
		} else if (localName.equalsIgnoreCase("ArrivalGate")) {
			flightStatusInfoVO.setArrivalGate(strBuilder.toString());
			strBuilder=null;
		} else if (localName.equalsIgnoreCase("ArrivalTerminal")) {
			flightStatusInfoVO.setArrivalTerminal(strBuilder.toString());
			strBuilder=null;
		} else if (localName.equalsIgnoreCase("DepartureDate")) {
			flightStatusInfoVO.setDepartureDate(strBuilder.toString());
			strBuilder=null;
		} else if (localName.equalsIgnoreCase("DepartureGate")) {
			flightStatusInfoVO.setDepartureGate(strBuilder.toString());
			strBuilder=null;
		} else if (localName.equalsIgnoreCase("DepartureTerminal")) {
			flightStatusInfoVO.setDepartureTerminal(strBuilder.toString());
			strBuilder=null;
		} else if (localName.equalsIgnoreCase("DestinationAirportCode")) {
			flightStatusInfoVO.setDestinationAirportCode(strBuilder.toString());
			strBuilder=null;
		} else if (localName.equalsIgnoreCase("DestinationAirportName")) {
			flightStatusInfoVO.setDestinationAirportName(strBuilder.toString());
			strBuilder=null;
		} else if (localName.equalsIgnoreCase("DestinationAirportTimeZoneOffset")) {
			flightStatusInfoVO.setDestinationAirportTimeZoneOffset(strBuilder.toString());
			strBuilder=null;
		} else if (localName.equalsIgnoreCase("EstimatedGateArrivalDate")) {
			flightStatusInfoVO.setEstimatedGateArrivalDate(strBuilder.toString());
			strBuilder=null;
		} else if (localName.equalsIgnoreCase("EstimatedGateDepartureDate")) {
			flightStatusInfoVO.setEstimatedGateDepartureDate(strBuilder.toString());
			strBuilder=null;
		} else if (localName.equalsIgnoreCase("EstimatedRunwayArrivalDate")) {
			flightStatusInfoVO.setEstimatedRunwayArrivalDate(strBuilder.toString());
			strBuilder=null;
		} else if (localName.equalsIgnoreCase("EstimatedRunwayDepartureDate")) {
			flightStatusInfoVO.setEstimatedRunwayDepartureDate(strBuilder.toString());
			strBuilder=null;
		} else if (localName.equalsIgnoreCase("FlightNumber")) {
			flightStatusInfoVO.setFlightNumber(strBuilder.toString());
			strBuilder=null;
		} else if (localName.equalsIgnoreCase("OriginAirportCode")) {
			flightStatusInfoVO.setOriginAirportCode(strBuilder.toString());
			strBuilder=null;
		} else if (localName.equalsIgnoreCase("OriginAirportName")) {
			flightStatusInfoVO.setOriginAirportName(strBuilder.toString());
			strBuilder=null;
		} else if (localName.equalsIgnoreCase("OriginAirportTimeZoneOffset")) {
			flightStatusInfoVO.setOriginAirportTimeZoneOffset(strBuilder.toString());
			strBuilder=null;
		} else if (localName.equalsIgnoreCase("PublishedArrivalDate")) {
			flightStatusInfoVO.setPublishedArrivalDate(strBuilder.toString());
			strBuilder=null;
		} else if (localName.equalsIgnoreCase("PublishedDepartureDate")) {
			flightStatusInfoVO.setPublishedDepartureDate(strBuilder.toString());
			strBuilder=null;
		} else if (localName.equalsIgnoreCase("ScheduledAirTime")) {
			flightStatusInfoVO.setScheduledAirTime(strBuilder.toString());
			strBuilder=null;
		} else if (localName.equalsIgnoreCase("ScheduledAircraftType")) {
			flightStatusInfoVO.setScheduledAircraftType(strBuilder.toString());
			strBuilder=null;
		} else if (localName.equalsIgnoreCase("ScheduledBlockTime")) {
			flightStatusInfoVO.setScheduledBlockTime(strBuilder.toString());
			strBuilder=null;
		} else if (localName.equalsIgnoreCase("ScheduledGateArrivalDate")) {
			flightStatusInfoVO.setScheduledGateArrivalDate(strBuilder.toString());
			strBuilder=null;
		} else if (localName.equalsIgnoreCase("ScheduledGateDepartureDate")) {
			flightStatusInfoVO.setScheduledGateDepartureDate(strBuilder.toString());
			strBuilder=null;
		} else if (localName.equalsIgnoreCase("ScheduledRunwayArrivalDate")) {
			flightStatusInfoVO.setScheduledRunwayArrivalDate(strBuilder.toString());
			strBuilder=null;
		} else if (localName.equalsIgnoreCase("ScheduledRunwayDepartureDate")) {
			flightStatusInfoVO.setScheduledRunwayDepartureDate(strBuilder.toString());
			strBuilder=null;
		} else if (localName.equalsIgnoreCase("Status")) {
			flightStatusInfoVO.setStatus(strBuilder.toString());
			strBuilder=null;
		} else if (localName.equalsIgnoreCase("StatusCode")) {
			flightStatusInfoVO.setStatusCode(strBuilder.toString());
			strBuilder=null;
		}
		
	}

	/**
	 * Only the info reference is dropped; flightStatusVO keeps the object set on it, so the parsed
	 * result stays reachable from there.
	 */
	@Override
	public void dinitMemory() {
		flightStatusInfoVO=null;
		
	}
}
