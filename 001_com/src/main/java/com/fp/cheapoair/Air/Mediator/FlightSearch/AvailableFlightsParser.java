/*
 * Builds a low-fare flight search result from a SAX event stream by looking up each element's
 * local name in two handler maps. Start handlers create a fresh value object for the element and
 * copy its attributes into it. End handlers attach the just-finished object to its parent, or copy
 * text from the inherited strBuilder into a field. A child always attaches to the most recently
 * started object of its parent's type, so the handlers depend on the document nesting children
 * inside their parents. startDocument must run before any element event because it builds both
 * maps, and dinitMemory afterwards clears the working objects.
 */
package com.fp.cheapoair.Air.Mediator.FlightSearch;

import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.AdultVO;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.AirlineVO;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.ArrivalAirportVO;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.CNTVO;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.ChildVO;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.DepartureAirportVO;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.EquipmentVO;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.FlexiDateOptionsVO;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.FlexiOptionVO;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.FlightCabinVO;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.FlightClassVO;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.FlightSegmentVO;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.FlightVO;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.FpSearch_AirLowFaresRSVO;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.InBoundOptionVO;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.InBoundOptionsVO;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.LapInfantVO;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.MarketingAirlineVO;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.OperatedByAirlineVO;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.OriginDestinationOptionsVO;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.OutBoundOptionVO;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.OutBoundOptionsVO;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.PTC_FareBreakdownVO;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.SeatInfantVO;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.SegmentRefDetailsVO;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.SegmentReferenceVO;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.SeniorsVO;
import com.fp.cheapoair.Base.Domain.DomainBase;
import com.fp.cheapoair.Base.Domain.ErrorReportVO;
import com.fp.cheapoair.Base.Mediator.BaseParser;

import java.io.Serializable;
import java.util.HashMap;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class AvailableFlightsParser extends BaseParser implements Serializable{

	/**
	 * Working objects, one per element type. Each is replaced when its element starts and is read
	 * by the end handlers of its children and of itself, so it always holds the most recently
	 * opened element of that type.
	 */
	private OriginDestinationOptionsVO originDestinationOptionsVO=null;
	private OutBoundOptionsVO outBoundOptionsVO=null;
	private OutBoundOptionVO outBoundOptionVO=null;
	private InBoundOptionsVO inBoundOptionsVO=null;
	private InBoundOptionVO inBoundOptionVO=null;
	/**
	 * Root of the parsed result, created when FpSearch_AirLowFaresRS starts. It has package
	 * access, unlike the other working objects. Segment references, origin-destination options,
	 * flexi-date options and top-level text values are all stored on it.
	 */
	FpSearch_AirLowFaresRSVO fpSearch_AirLowFaresRSVO;
	private FlexiDateOptionsVO flexiDateOptionsVO=null;
	private FlexiOptionVO flexiOptionVO=null;

	private FlightSegmentVO flightSegmentVO=null;
	private AirlineVO airlineVO=null;
	private DepartureAirportVO departureAirportVO=null;
	private ArrivalAirportVO arrivalAirportVO=null;
	private EquipmentVO equipmentVO=null;
	private FlightCabinVO flightCabinVO=null;
	private FlightClassVO flightClassVO=null;
	private MarketingAirlineVO marketingAirlineVO=null;
	private OperatedByAirlineVO operatedByAirlineVO=null;
	private FlightVO flightVO=null;
	private SegmentReferenceVO segmentReferenceVO=null;
	private SegmentRefDetailsVO segmentRefDetailsVO=null;
	private CNTVO cNTVO=null;
	private PTC_FareBreakdownVO pTC_FareBreakdownVO=null;
	private AdultVO adultVO=null;
	private SeniorsVO seniorsVO=null;
	private ChildVO childVO=null;
	private SeatInfantVO seatInfantVO=null;
	private LapInfantVO lapInfantVO=null;

	/**
	 * True after OutBoundOptions starts and false after InBoundOptions starts; the FlightSegment
	 * end handler uses it to choose which option a segment is added to. It starts false, so a
	 * segment that closes before either options element goes the inbound way.
	 */
	boolean parsingOutBound;
	/**
	 * Set true when a SegmentReference element starts and false when it ends.
	 */
	boolean inSegmentReference;
	/**
	 * Set true when either InBoundOptions or OutBoundOptions starts and false when either ends, so
	 * it does not tell the two apart; parsingOutBound does that.
	 */
	boolean inOutbound;

	/**
	 * Maps an element's local name to the action run when that element opens; filled by
	 * setStartElements.
	 */
	private HashMap<String, StartElementHandler> startElements;
	
	/**
	 * Rebuilds the start map with a new handler object per element name. It is called from
	 * startDocument, so each document gets a fresh map. An element name with no entry is ignored
	 * at start.
	 */
	public void setStartElements() {
		startElements=new HashMap<String,StartElementHandler>(50);
		
		// Only creates the holder. Its CNT, option ids and fare breakdown arrive later through the
		// end handlers of its child elements, and the SegmentRefDetails end handler decides
		// whether it is kept.
		startElements.put ("SegmentRefDetails", new StartElementHandler() {
			public void startElement(Attributes attributes) throws SAXException {
				segmentRefDetailsVO=new SegmentRefDetailsVO();
			}
		});
		// Reads CNT's attributes at once, so the CNT end handler only has to link this object to
		// the current SegmentRefDetails.
		startElements.put ("CNT", new StartElementHandler() {
			public void startElement(Attributes attributes) throws SAXException {
				cNTVO=new CNTVO();
				setAttributeValueCNT(attributes,cNTVO);
			}
		});
		startElements.put ("PTC_FareBreakdown", new StartElementHandler() {
			public void startElement(Attributes attributes) throws SAXException {
				pTC_FareBreakdownVO=new PTC_FareBreakdownVO();
			}
		});
		// Each passenger-type handler here fills its object entirely from attributes; the matching
		// end handler links it to the current PTC_FareBreakdown.
		startElements.put ("Adult", new StartElementHandler() {
			public void startElement(Attributes attributes) throws SAXException {
				adultVO=new AdultVO();
				setAttributeValueAdult(attributes,adultVO);
			}
		});
		startElements.put ("Seniors", new StartElementHandler() {
			public void startElement(Attributes attributes) throws SAXException {
				seniorsVO=new SeniorsVO();
				setAttributeValueSenior(attributes,seniorsVO);
			}
		});
		
		startElements.put ("Child", new StartElementHandler() {
			public void startElement(Attributes attributes) throws SAXException {
				childVO=new ChildVO();
				setAttributeValueChild(attributes,childVO);
			}
		});
		startElements.put ("SeatInfant", new StartElementHandler() {
			public void startElement(Attributes attributes) throws SAXException {
				seatInfantVO=new SeatInfantVO();
				setAttributeValueSeatInfant(attributes,seatInfantVO);
			}
		});

		startElements.put ("LapInfant", new StartElementHandler() {
			public void startElement(Attributes attributes) throws SAXException {
				lapInfantVO=new LapInfantVO();
				setAttributeValueLapInfant(attributes,lapInfantVO);
			}
		});
		// A new segment object per FlightSegment start means each child element below (Airline,
		// the airports, Equipment, cabin, class, the airlines, Flight) attaches to this segment
		// only, and values from an earlier segment never carry over.
		startElements.put ("FlightSegment", new StartElementHandler() {
			public void startElement(Attributes attributes) throws SAXException {
				flightSegmentVO=new FlightSegmentVO();
				setAttributeValueFlightSegment(attributes,flightSegmentVO);
			}
		});
		startElements.put ("Airline", new StartElementHandler() {
			public void startElement(Attributes attributes) throws SAXException {
				airlineVO=new AirlineVO();
				setAttributeValueAirline(attributes,airlineVO);
			}
		});
		startElements.put ("DepartureAirport", new StartElementHandler() {
			public void startElement(Attributes attributes) throws SAXException {
				departureAirportVO=new DepartureAirportVO();
				setAttributeValueDepartureAirport(attributes,departureAirportVO);
			}
		});
		startElements.put ("ArrivalAirport", new StartElementHandler() {
			public void startElement(Attributes attributes) throws SAXException {
				arrivalAirportVO=new ArrivalAirportVO();
				setAttributeValueArrivalAirport(attributes,arrivalAirportVO);
			}
		});
		startElements.put ("Equipment", new StartElementHandler() {
			public void startElement(Attributes attributes) throws SAXException {
				equipmentVO=new EquipmentVO();
				setAttributeValueEquipment(attributes,equipmentVO);
			}
		});
		startElements.put ("FlightCabin", new StartElementHandler() {
			public void startElement(Attributes attributes) throws SAXException {
				flightCabinVO=new FlightCabinVO();
				setAttributeValueFlightCabin(attributes,flightCabinVO);
			}
		});
		startElements.put ("FlightClass", new StartElementHandler() {
			public void startElement(Attributes attributes) throws SAXException {
				flightClassVO=new FlightClassVO();
				setAttributeValueFlightClass(attributes,flightClassVO);
			}
		});
		startElements.put ("MarketingAirline", new StartElementHandler() {
			public void startElement(Attributes attributes) throws SAXException {
				marketingAirlineVO=new MarketingAirlineVO();
				setAttributeValueMarketingAirline(attributes,marketingAirlineVO);
			}
		});
		startElements.put ("OperatedByAirline", new StartElementHandler() {
			public void startElement(Attributes attributes) throws SAXException {
				operatedByAirlineVO=new OperatedByAirlineVO();
				setAttributeValueOperatedByAirline(attributes,operatedByAirlineVO);
			}
		});
		startElements.put ("Flight", new StartElementHandler() {
			public void startElement(Attributes attributes) throws SAXException {
				flightVO=new FlightVO();
				setAttributeValueFlight(attributes,flightVO);
			}
		});
		// Only the segmentid attribute is read here; the option's segments are added by the
		// FlightSegment end handler while this option is current.
		startElements.put ("InBoundOption", new StartElementHandler() {
			public void startElement(Attributes attributes) throws SAXException {
				inBoundOptionVO=new InBoundOptionVO();
				setAttributeValueInBoundOption(attributes,inBoundOptionVO);
			}
		});
		startElements.put ("OutBoundOption", new StartElementHandler() {
			public void startElement(Attributes attributes) throws SAXException {
				outBoundOptionVO=new OutBoundOptionVO();
				setAttributeValueOutBoundOption(attributes,outBoundOptionVO);
			}
		});
		// Marks what follows as inbound before any nested FlightSegment ends, which is what makes
		// those segments go to inBoundOptionVO.
		startElements.put ("InBoundOptions", new StartElementHandler() {
			public void startElement(Attributes attributes) throws SAXException {
				parsingOutBound=false;
				inBoundOptionsVO=new InBoundOptionsVO();
				inOutbound = true;
			}
		});
		// Same as InBoundOptions, but selects the outbound path for the FlightSegment end handler.
		startElements.put ("OutBoundOptions", new StartElementHandler() {
			public void startElement(Attributes attributes) throws SAXException {
				parsingOutBound=true;
				outBoundOptionsVO=new OutBoundOptionsVO();
				inOutbound = true;
			}
		});
		// Creates the holder that an accepted SegmentRefDetails is stored on; the holder is handed
		// to the result root when SegmentReference ends.
		startElements.put ("SegmentReference", new StartElementHandler() {
			public void startElement(Attributes attributes) throws SAXException {
				inSegmentReference = true;
				segmentReferenceVO=new SegmentReferenceVO();
			}
		});
		startElements.put ("FlexiOption", new StartElementHandler() {
			public void startElement(Attributes attributes) throws SAXException {
				flexiOptionVO = new FlexiOptionVO();
			}
		});
		startElements.put ("FlexiDateOptions", new StartElementHandler() {
			public void startElement(Attributes attributes) throws SAXException {
				flexiDateOptionsVO = new FlexiDateOptionsVO();
			}
		});
		startElements.put ("OriginDestinationOptions", new StartElementHandler() {
			public void startElement(Attributes attributes) throws SAXException {
				originDestinationOptionsVO = new OriginDestinationOptionsVO();
			}
		});
		// Creates the result root; every handler that writes to fpSearch_AirLowFaresRSVO needs
		// this element to have started first.
		startElements.put ("FpSearch_AirLowFaresRS", new StartElementHandler() {
			public void startElement(Attributes attributes) throws SAXException {
				fpSearch_AirLowFaresRSVO=new FpSearch_AirLowFaresRSVO();
			}
		});
		
		// Replaces the inherited errorReportVO and domainBase for this itinerary block; the
		// PricedItineraries end handler links the two.
		startElements.put ("PricedItineraries", new StartElementHandler() {
			public void startElement(Attributes attributes) throws SAXException {
				errorReportVO = new ErrorReportVO();
				domainBase = new DomainBase();
			}
		});
		
	}

	
	/**
	 * Maps an element's local name to the action run when that element closes; filled by
	 * setEndElements.
	 */
	private HashMap<String, EndElementHandler> endElements;
	
	/**
	 * Rebuilds the end map. Each handler either links a finished child object to its current
	 * parent, or copies the element's text from the inherited strBuilder into a field and usually
	 * then sets strBuilder to null.
	 */
	void setEndElements() {
		endElements=new HashMap<String, EndElementHandler>(50);
		
		endElements.put ("SegmentRefDetails", new EndElementHandler() {
			public void endElement() throws SAXException {
				// try and figure out if the webresponse does't have elements.
				if(segmentRefDetailsVO!=null)
				{
					//here for now Checking for only one of them(CTVO)
					if(segmentRefDetailsVO.getCNTVO()!=null)
					{
						// Keeps the details only when its CNT has an ETicket attribute equal to
						// True ignoring case, so TRUE or true pass. A missing ETicket, a value
						// such as False, or no CNT child leaves segmentReferenceVO without these
						// details.
						if((segmentRefDetailsVO.getCNTVO().getETicket()!=null)&&(segmentRefDetailsVO.getCNTVO().getETicket()).equalsIgnoreCase("True"))
						{
							segmentReferenceVO.setSegmentRefDetailsVO(segmentRefDetailsVO);
						}
					}
				}
			}
		});
		// Requires a SegmentRefDetails to be open, since it writes to the current
		// segmentRefDetailsVO; the ETicket check in that element's end handler reads what is set
		// here.
		endElements.put ("CNT", new EndElementHandler() {
			public void endElement() throws SAXException {
				segmentRefDetailsVO.setCNTVO(cNTVO);
			}
		});
		// Stores the element's text as a string and then nulls strBuilder.
		endElements.put ("OutBoundOptionId", new EndElementHandler() {
			public void endElement() throws SAXException {
				segmentRefDetailsVO.setOutBoundOptionId(strBuilder.toString());
				strBuilder=null;
			}
		});
		endElements.put ("InBoundOptionId", new EndElementHandler() {
			public void endElement() throws SAXException {
				segmentRefDetailsVO.setInBoundOptionId(strBuilder.toString());
				strBuilder=null;
			}
		});
		// Links the fare breakdown, whose passenger-type children were already attached by their
		// own end handlers because they close before it.
		endElements.put ("PTC_FareBreakdown", new EndElementHandler() {
			public void endElement() throws SAXException {
				segmentRefDetailsVO.setPTC_FareBreakdownVO(pTC_FareBreakdownVO);
			}
		});
		endElements.put ("Adult", new EndElementHandler() {
			public void endElement() throws SAXException {
				pTC_FareBreakdownVO.setAdultVO(adultVO);
			}
		});
		endElements.put ("Seniors", new EndElementHandler() {
			public void endElement() throws SAXException {
				pTC_FareBreakdownVO.setSeniorsVO(seniorsVO);
			}
		});
		endElements.put ("Child", new EndElementHandler() {
			public void endElement() throws SAXException {
				pTC_FareBreakdownVO.setChildVO(childVO);
			}
		});
		endElements.put ("SeatInfant", new EndElementHandler() {
			public void endElement() throws SAXException {
				pTC_FareBreakdownVO.setSeatInfantVO(seatInfantVO);
			}
		});
		endElements.put ("LapInfant", new EndElementHandler() {
			public void endElement() throws SAXException {
				pTC_FareBreakdownVO.setLapInfantVO(lapInfantVO);
			}
		});
		// Passes the current reference to the result root, with or without details depending on
		// the ETicket check, and clears inSegmentReference.
		endElements.put ("SegmentReference", new EndElementHandler() {
			public void endElement() throws SAXException {
				fpSearch_AirLowFaresRSVO.setSegmentReferenceVO(segmentReferenceVO);
				inSegmentReference = false;
			}
		});
		
		// Adds the finished segment to the current outbound or inbound option, as chosen by
		// parsingOutBound. That option must already have started, since its object is created only
		// by its own start handler.
		endElements.put ("FlightSegment", new EndElementHandler() {
			public void endElement() throws SAXException {
				if (parsingOutBound)
					outBoundOptionVO.addFlightSegmentVO(flightSegmentVO);
				else 
					inBoundOptionVO.addFlightSegmentVO(flightSegmentVO);
				
			}
		});
		
		// This handler and the ones after it up to Flight link the child object built at its start
		// to the segment currently open, so each needs an enclosing FlightSegment.
		endElements.put ("Airline", new EndElementHandler() {
			public void endElement() throws SAXException {
				flightSegmentVO.setAirlineVO(airlineVO);
			}
		});
		endElements.put ("DepartureAirport", new EndElementHandler() {
			public void endElement() throws SAXException {
				flightSegmentVO.setDepartureAirportVO(departureAirportVO);
			}
		});
		endElements.put ("ArrivalAirport", new EndElementHandler() {
			public void endElement() throws SAXException {
				flightSegmentVO.setArrivalAirportVO(arrivalAirportVO);
			}
		});
		endElements.put ("Equipment", new EndElementHandler() {
			public void endElement() throws SAXException {
				flightSegmentVO.setEquipmentVO(equipmentVO);
			}
		});
		endElements.put ("FlightCabin", new EndElementHandler() {
			public void endElement() throws SAXException {
				flightSegmentVO.setFlightCabinVO(flightCabinVO);
			}
		});
		endElements.put ("FlightClass", new EndElementHandler() {
			public void endElement() throws SAXException {
				flightSegmentVO.setFlightClassVO(flightClassVO);
			}
		});
		endElements.put ("MarketingAirline", new EndElementHandler() {
			public void endElement() throws SAXException {
				flightSegmentVO.setMarketingAirlineVO(marketingAirlineVO);
			}
		});
		endElements.put ("OperatedByAirline", new EndElementHandler() {
			public void endElement() throws SAXException {
				flightSegmentVO.setOperatedByAirlineVO(operatedByAirlineVO);
			}
		});
		endElements.put ("Flight", new EndElementHandler() {
			public void endElement() throws SAXException {
				flightSegmentVO.setFlightVO(flightVO);
			}
		});
		// Maps the text to a type and an opaque flag: 0 gives type 0 and not opaque, while 1, 2 or
		// 3 give that type and opaque true. Any other text, such as 4 or a digit with surrounding
		// spaces, changes neither field.
		endElements.put ("OpaqueType", new EndElementHandler() {
			public void endElement() throws SAXException {
				String currentElementValue = strBuilder.toString();
				if (currentElementValue.equalsIgnoreCase("0")) {
					flightSegmentVO.setOpaqueType(0);
					flightSegmentVO.setOpaque(false);
				}
				else if (currentElementValue.equalsIgnoreCase("1")) {
					flightSegmentVO.setOpaqueType(1);
					flightSegmentVO.setOpaque(true);
				}
				else if (currentElementValue.equalsIgnoreCase("2")) {
					flightSegmentVO.setOpaqueType(2);
					flightSegmentVO.setOpaque(true);
				}
				else if (currentElementValue.equalsIgnoreCase("3")) {
					flightSegmentVO.setOpaqueType(3);
					flightSegmentVO.setOpaque(true);
				}		
				// strBuilder is nulled whatever the value was.
				strBuilder = null;

			}
		});
		
		endElements.put ("BA", new EndElementHandler() {
			public void endElement() throws SAXException {
				// here we need to neglect the invalid data in the BA tag.
				// so taking the Default value as false.
				boolean value = false;
				try {
					// Boolean.parseBoolean gives true only for true in any letter case, so yes or
					// 1 become false. The catch covers strBuilder being null, which also yields
					// false.
					value = Boolean.parseBoolean(strBuilder.toString());
					flightSegmentVO.setBaggageAlert(value);
				} catch (Exception e) {
					e.printStackTrace();
					flightSegmentVO.setBaggageAlert(false);
				}
				strBuilder = null;

			}
		});

		// Stores the finished option on the current inbound options object.
		endElements.put ("InBoundOption", new EndElementHandler() {
			public void endElement() throws SAXException {
				inBoundOptionsVO.setInBoundOptionVO(inBoundOptionVO);
			}
		});
		// Adds each finished outbound option to the current outbound options object.
		endElements.put ("OutBoundOption", new EndElementHandler() {
			public void endElement() throws SAXException {
				outBoundOptionsVO.addOutBoundOptionVO(outBoundOptionVO);
			}
		});
		// Hands the options block to the current OriginDestinationOptions and clears inOutbound;
		// OriginDestinationOptions must have started before this.
		endElements.put ("OutBoundOptions", new EndElementHandler() {
			public void endElement() throws SAXException {
				originDestinationOptionsVO.setOutBoundOptionsVO(outBoundOptionsVO);
				inOutbound = false;			
			}
		});
		endElements.put ("InBoundOptions", new EndElementHandler() {
			public void endElement() throws SAXException {
				originDestinationOptionsVO.setInBoundOptionsVO(inBoundOptionsVO);
				inOutbound = false;
			}
		});

		
		// This handler and the text handlers further down copy the element's text into the result
		// root.
		endElements.put ("ServerStamp", new EndElementHandler() {
			
			public void endElement() throws SAXException {
				fpSearch_AirLowFaresRSVO.setServerStamp(strBuilder.toString());
				strBuilder=null;
			}
		});
		
		// Stores the origin-destination block, already holding its outbound and inbound options,
		// on the result root.
		endElements.put ("OriginDestinationOptions", new EndElementHandler() {
			
			public void endElement() throws SAXException {
				fpSearch_AirLowFaresRSVO.setOriginDestinationOptionsVO(originDestinationOptionsVO);
				
			}
		});
		
		// Links the error report created at PricedItineraries start into domainBase.
		endElements.put ("PricedItineraries", new EndElementHandler() {
			
			public void endElement() throws SAXException {
				domainBase.errorReportVO = errorReportVO;				
			}
		});

		endElements.put ("CntKey", new EndElementHandler() {
			public void endElement() throws SAXException {
				fpSearch_AirLowFaresRSVO.setCntKey(strBuilder.toString());
				strBuilder = null;
			}
		});

		endElements.put ("TAAmount", new EndElementHandler() {
			public void endElement() throws SAXException {
				fpSearch_AirLowFaresRSVO.setTAAmount(strBuilder.toString());
				strBuilder = null;
			}
		});

		endElements.put ("InsuranceApplicability", new EndElementHandler() {
			public void endElement() throws SAXException {
				fpSearch_AirLowFaresRSVO.setInsuranceApplicability(strBuilder.toString());
				strBuilder = null;
			}
		});
		
		// DepartureDate, ReturnDate and Fare all write to the FlexiOption currently open.
		endElements.put ("DepartureDate", new EndElementHandler() {
			public void endElement() throws SAXException {
				flexiOptionVO.setDepartureDate(strBuilder.toString());
				strBuilder = null;
				
			}
		});
		
		endElements.put ("ReturnDate", new EndElementHandler() {
			public void endElement() throws SAXException {
				flexiOptionVO.setReturnDate(strBuilder.toString());
				strBuilder = null;
				
			}
		});
		
		endElements.put ("Fare", new EndElementHandler() {
			public void endElement() throws SAXException {
				flexiOptionVO.setFare(strBuilder.toString());
				try {
					// Keeps the raw text and also a float total: text 199.50 gives 199.5f. Text
					// that does not parse prints a stack trace and leaves the total as it was,
					// while the raw text is still stored.
					flexiOptionVO.setTotalFare(Float.parseFloat(strBuilder.toString()));
				} catch (Exception e) {
					e.printStackTrace();
				}
				strBuilder = null;
				
			}
		});
		
		// Adds the finished flexi option to the current flexi-date block, which is stored on the
		// result root when FlexiDateOptions ends.
		endElements.put ("FlexiOption", new EndElementHandler() {
			public void endElement() throws SAXException {
				flexiDateOptionsVO.addFlexiOptionVO(flexiOptionVO);
				
			}
		});
		endElements.put ("FlexiDateOptions", new EndElementHandler() {
			public void endElement() throws SAXException {
				fpSearch_AirLowFaresRSVO.setFlexiDateOptionsVO(flexiDateOptionsVO);
				
			}
		});

		// PassportRequired and VerificationEngines copy the text into the result root but leave
		// strBuilder as it is.
		endElements.put ("PassportRequired", new EndElementHandler() {
			public void endElement() throws SAXException {
				fpSearch_AirLowFaresRSVO.setPassportRequired(strBuilder.toString());
			}
		});

		endElements.put ("VerificationEngines", new EndElementHandler() {
			public void endElement() throws SAXException {
				fpSearch_AirLowFaresRSVO.setVerificationEngines(strBuilder.toString());
			}
		});
		
	}

	/**
	 * Builds both handler maps before delegating to the base class, so they are in place for the
	 * first element event. A later document parsed with this instance gets new maps.
	 */
	public void startDocument() throws SAXException {
		setStartElements();
		setEndElements();
		super.startDocument();
	}
	
	/**
	 * Runs the base class handling first, then the element's own start handler if its local name
	 * is in the map. The lookup needs startDocument to have run, otherwise startElements is null.
	 */
	public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
		super.startElement(uri, localName, qName, attributes);
		StartElementHandler elementHandler=startElements.get(localName);
		if(elementHandler!=null){
			elementHandler.startElement(attributes);
		}
	}
	
	/**
	 * Same order on close: base handling, then the mapped end handler. Elements with no entry do
	 * nothing here.
	 */
	public void endElement(String uri, String localName, String qName) throws SAXException {
		super.endElement(uri, localName, qName);
		EndElementHandler elementHandler=endElements.get(localName);
		if(elementHandler!=null){
			elementHandler.endElement();
		}
	}
	
	/**
	 * Copies the segment attributes as strings with no parsing. getValue with an empty namespace
	 * URI matches attributes by local name and returns null for any that are absent, so a missing
	 * attribute sets its field to null.
	 */
	public void setAttributeValueFlightSegment(Attributes attributes, FlightSegmentVO flightSegmentVOLocal) {
		flightSegmentVOLocal.setFlightNumber(attributes.getValue("","FlightNumber"));
		flightSegmentVOLocal.setDepartureDateTime(attributes.getValue("","DepartureDateTime"));
		flightSegmentVOLocal.setArrivalDateTime(attributes.getValue("","ArrivalDateTime"));
		flightSegmentVOLocal.setFlightDuration(attributes.getValue("","FlightDuration"));
		flightSegmentVOLocal.setFDType(attributes.getValue("","FDType"));
		flightSegmentVOLocal.setStopQuantity(attributes.getValue("","StopQuantity"));
		flightSegmentVOLocal.setRPH(attributes.getValue("","RPH"));
	}

	/**
	 * The five passenger-type readers share this shape and differ only in the name of the
	 * total-fare attribute.
	 */
	public void setAttributeValueAdult(Attributes attributes, AdultVO adultVOLocal) {
		adultVOLocal.setBaseFare(attributes.getValue("","BaseFare"));
		adultVOLocal.setTaxesandFees(attributes.getValue("","TaxesandFees"));
		adultVOLocal.setTotalAdultFare(attributes.getValue("","TotalAdultFare"));
		adultVOLocal.setInsAmt(attributes.getValue("","InsAmt"));
		adultVOLocal.setFees(attributes.getValue("","Fees"));
		adultVOLocal.setDiscount(attributes.getValue("","Discount"));
	
	}

	public void setAttributeValueChild(Attributes attributes,ChildVO childVOLocal) {
		childVOLocal.setBaseFare(attributes.getValue("","BaseFare"));
		childVOLocal.setTaxesandFees(attributes.getValue("","TaxesandFees"));
		childVOLocal.setTotalChildFare(attributes.getValue("","TotalChildFare"));
		childVOLocal.setInsAmt(attributes.getValue("","InsAmt"));
		childVOLocal.setFees(attributes.getValue("","Fees"));
		childVOLocal.setDiscount(attributes.getValue("","Discount"));

	}

	public void setAttributeValueSenior(Attributes attributes, SeniorsVO seniorVOLocal) {
		seniorVOLocal.setBaseFare(attributes.getValue("","BaseFare"));
		seniorVOLocal.setTaxesandFees(attributes.getValue("","TaxesandFees"));
		seniorVOLocal.setTotalSeniorFare(attributes.getValue("","TotalSeniorFare"));
		seniorVOLocal.setInsAmt(attributes.getValue("","InsAmt"));
		seniorVOLocal.setFees(attributes.getValue("","Fees"));
		seniorVOLocal.setDiscount(attributes.getValue("","Discount"));

	}

	public void setAttributeValueLapInfant(Attributes attributes,LapInfantVO lapInfantVOLocal) {
		lapInfantVOLocal.setBaseFare(attributes.getValue("","BaseFare"));
		lapInfantVOLocal.setTaxesandFees(attributes.getValue("","TaxesandFees"));
		lapInfantVOLocal.setTotalLapInfantFare(attributes.getValue("","TotalLapInfantFare"));
		lapInfantVOLocal.setInsAmt(attributes.getValue("","InsAmt"));
		lapInfantVOLocal.setFees(attributes.getValue("","Fees"));
		lapInfantVOLocal.setDiscount(attributes.getValue("","Discount"));

	}

	public void setAttributeValueSeatInfant(Attributes attributes,SeatInfantVO seatInfantVOLocal) {
		seatInfantVOLocal.setBaseFare(attributes.getValue("","BaseFare"));
		seatInfantVOLocal.setTaxesandFees(attributes.getValue("","TaxesandFees"));
		seatInfantVOLocal.setTotalSeatInfantFare(attributes.getValue("","TotalSeatInfantFare"));
		seatInfantVOLocal.setInsAmt(attributes.getValue("","InsAmt"));
		seatInfantVOLocal.setFees(attributes.getValue("","Fees"));
		seatInfantVOLocal.setDiscount(attributes.getValue("","Discount"));

	}

	/**
	 * This reader and the single-attribute readers after it each copy one attribute string, which
	 * is null when the attribute is absent.
	 */
	public void setAttributeValueOutBoundOption(Attributes attributes, OutBoundOptionVO outBoundOptionVOLocal) {
		outBoundOptionVOLocal.setSegmentid(attributes.getValue("","segmentid"));
	}

	public void setAttributeValueInBoundOption(Attributes attributes, InBoundOptionVO inBoundOptionVOLocal) {
		inBoundOptionVOLocal.setSegmentid(attributes.getValue("","segmentid"));
	}

	public void setAttributeValueAirline(Attributes attributes, AirlineVO airlineVOLocal) {
		airlineVOLocal.setCode(attributes.getValue("","Code"));
	}

	public void setAttributeValueDepartureAirport(Attributes attributes, DepartureAirportVO departureAirportVOLocal) {
		departureAirportVOLocal.setLocationCode(attributes.getValue("","LocationCode"));
	}

	public void setAttributeValueArrivalAirport(Attributes attributes, ArrivalAirportVO arrivalAirportVOLocal) {
		arrivalAirportVOLocal.setLocationCode(attributes.getValue("","LocationCode"));
	}

	public void setAttributeValueEquipment(Attributes attributes, EquipmentVO equipmentVOLocal) {
		equipmentVOLocal.setAirEquipType(attributes.getValue("","AirEquipType"));
	}

	public void setAttributeValueFlightCabin(Attributes attributes, FlightCabinVO flightCabinVOLocal) {
		flightCabinVOLocal.setCabinType(attributes.getValue("","CabinType"));
	}

	public void setAttributeValueFlightClass(Attributes attributes, FlightClassVO flightClassVOLocal) {
		flightClassVOLocal.setClassType(attributes.getValue("","ClassType"));
	}

	public void setAttributeValueMarketingAirline(Attributes attributes, MarketingAirlineVO marketingAirlineVOLocal) {
		marketingAirlineVOLocal.setCode(attributes.getValue("","Code"));
	}

	public void setAttributeValueOperatedByAirline(Attributes attributes, OperatedByAirlineVO operatedByAirlineVOLocal) {
		operatedByAirlineVOLocal.setCompanyText(attributes.getValue("","CompanyText"));
	}

	public void setAttributeValueFlight(Attributes attributes, FlightVO flightVOLocal) {
		flightVOLocal.setFlightType(attributes.getValue("","FlightType"));
	}
	/**
	 * ID, ETicket, Source and SeatsLeft are kept as strings; IsLmf and IsGw are parsed as
	 * integers.
	 */
	public void setAttributeValueCNT(Attributes attributes, CNTVO cntvoLocal) {
		cntvoLocal.setID(attributes.getValue("","ID"));
		cntvoLocal.setETicket(attributes.getValue("","ETicket"));
		cntvoLocal.setSource(attributes.getValue("","Source"));
		cntvoLocal.setSeatsLeft(attributes.getValue("","SeatsLeft"));
		try {
			// A missing or non-numeric IsLmf makes Integer.parseInt throw; the exception is caught
			// and the LMF value is left unset.
			cntvoLocal.setLMF(Integer.parseInt(attributes.getValue("","IsLmf")));
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			// A missing IsGw means 0; a value that is present but not numeric, such as yes, is
			// caught and leaves the value unset.
			if (attributes.getValue("","IsGw") != null)
				cntvoLocal.setIsGW(Integer.parseInt(attributes.getValue("","IsGw")));
			else
				cntvoLocal.setIsGW(0);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Nulls the per-element working objects. fpSearch_AirLowFaresRSVO, the flexi-date objects, the
	 * flags and both handler maps are left as they are.
	 */
	@Override
	public void dinitMemory() {
		originDestinationOptionsVO=null;
		outBoundOptionsVO=null;
		outBoundOptionVO=null;
		inBoundOptionsVO=null;
		inBoundOptionVO=null;
		flightSegmentVO=null;
		airlineVO=null;
		departureAirportVO=null;
		arrivalAirportVO=null;
		equipmentVO=null;
		flightCabinVO=null;
		flightClassVO=null;
		marketingAirlineVO=null;
		operatedByAirlineVO=null;
		flightVO=null;
		segmentReferenceVO=null;
		segmentRefDetailsVO=null;
		cNTVO=null;
		pTC_FareBreakdownVO=null;
		adultVO=null;
		seniorsVO=null;
		childVO=null;
		seatInfantVO=null;
		lapInfantVO=null;
	}
	
	/**
	 * Callback for an element's start, given only its attributes; each map entry is an anonymous
	 * implementation that writes to this parser's fields.
	 */
	public interface StartElementHandler{
		public void startElement(Attributes attributes)throws SAXException;
	}
	/**
	 * Callback for an element's end. It takes no arguments, so any text must come from the
	 * inherited strBuilder.
	 */
	public interface EndElementHandler{
		public void endElement()throws SAXException;
	}
}
