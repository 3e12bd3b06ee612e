/*
 * Builds a list of booking records from a booking-details XML response by reacting to SAX start
 * and end events. startElement creates a fresh value object whenever a booking, traveler, flight,
 * payment or fare element opens, and remembers which fare type is open. endElement copies the
 * collected element text from the inherited strBuilder into whichever object is current, and adds
 * finished objects to their lists. The "current" fields link the two callbacks, so the code relies
 * on elements nesting as the response lays them out. Finished bookings are collected in
 * latestBookings, and dinitMemory later drops the per-item references.
 */
package com.fp.cheapoair.CheckMyBooking.Mediator;

import com.fp.cheapoair.Base.Domain.DomainBase;
import com.fp.cheapoair.Base.Domain.ErrorReportVO;
import com.fp.cheapoair.Base.Mediator.BaseParser;
import com.fp.cheapoair.CheckMyBooking.Domain.BookingDetails.AdultFareVO;
import com.fp.cheapoair.CheckMyBooking.Domain.BookingDetails.BookingDetailsVO;
import com.fp.cheapoair.CheckMyBooking.Domain.BookingDetails.ChildFareVO;
import com.fp.cheapoair.CheckMyBooking.Domain.BookingDetails.FlightDetailsVO;
import com.fp.cheapoair.CheckMyBooking.Domain.BookingDetails.InfantInLapFareVO;
import com.fp.cheapoair.CheckMyBooking.Domain.BookingDetails.InfantOnSeatFareVO;
import com.fp.cheapoair.CheckMyBooking.Domain.BookingDetails.PaymentDetailsVO;
import com.fp.cheapoair.CheckMyBooking.Domain.BookingDetails.SeniorFareVO;
import com.fp.cheapoair.CheckMyBooking.Domain.BookingDetails.TravelersDetailsVO;

import java.io.Serializable;
import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Holds parse results and in-progress objects as fields, so one instance should parse one document
 * at a time.
 */
public class BookingDetailsParser extends BaseParser implements Serializable {
	/**
	 * Gets one entry for each closed BookingDetailsResult, and is replaced by a new empty list at
	 * every BookingDetailsResponse start.
	 */
	ArrayList<BookingDetailsVO> latestBookings;
	private BookingDetailsVO bookingDetailsVO;
	ArrayList<TravelersDetailsVO> travelersArray;
	private TravelersDetailsVO travelersDetailsVO;
	ArrayList<FlightDetailsVO> flightArray;
	private FlightDetailsVO flightDetailsVO;
	private PaymentDetailsVO paymentDetailsVO;
	ArrayList<AdultFareVO> adultArray;
	private AdultFareVO adultFareVO;
	ArrayList<SeniorFareVO> seniorArray;
	private SeniorFareVO seniorFareVO;
	ArrayList<ChildFareVO> childArray;
	private ChildFareVO childFareVO;
	ArrayList<InfantOnSeatFareVO> infantOnSeatArray;
	private InfantOnSeatFareVO infantOnSeatFareVO;
	ArrayList<InfantInLapFareVO> infantOnLapArray;
	private InfantInLapFareVO infantInLapFareVO;

	/**
	 * Holds one of "adult", "senior", "child", "seatinfant" or "lapinfant", set when a fare
	 * element opens and never cleared when it closes.
	 */
	private String currentPricingElement;

	@Override
	public void startElement(String uri, String localName,
			String qName, Attributes attributes) throws SAXException {
		// The base handler runs before the dispatch below. Names are compared on localName
		// ignoring case, so "flight" and "Flight" select the same branch, while "Flights" and
		// "Flight" stay distinct because the whole name must match.
		super.startElement(uri, localName, qName, attributes);
		if (localName.equalsIgnoreCase("BookingDetailsResponse")) {

			// The capacity of 100 only sizes the backing array, so the list still grows past 100
			// bookings.
			latestBookings = new ArrayList<BookingDetailsVO>(100);
		}else if (localName.equalsIgnoreCase("BookingDetailsResult")) {

			// Each result gets its own object, which the leaf handlers in endElement fill until
			// the matching end tag adds it to latestBookings.
			bookingDetailsVO = new BookingDetailsVO();
		} else if (localName.equalsIgnoreCase("Travelers")) {

			travelersArray = new ArrayList<TravelersDetailsVO>(100);
		} else if (localName.equalsIgnoreCase("Traveler")) {

			travelersDetailsVO = new TravelersDetailsVO();
		} else if (localName.equalsIgnoreCase("Flights")) {

			flightArray = new ArrayList<FlightDetailsVO>(100);
		} else if (localName.equalsIgnoreCase("Flight")) {

			flightDetailsVO = new FlightDetailsVO();
		} else if (localName.equalsIgnoreCase("PaymentDetails")) {

			// Opening payment details resets all five fare lists, so fares from the previous
			// booking cannot leak into this one. The lists are attached to the payment object only
			// when PaymentDetails closes.
			paymentDetailsVO = new PaymentDetailsVO();
			adultArray = new ArrayList<AdultFareVO>(100);
			seniorArray = new ArrayList<SeniorFareVO>(100);
			childArray = new ArrayList<ChildFareVO>(100);
			infantOnSeatArray = new ArrayList<InfantOnSeatFareVO>(100);
			infantOnLapArray = new ArrayList<InfantInLapFareVO>(100);
		}

		else if (localName.equalsIgnoreCase("AdultFare")) {
			adultFareVO = new AdultFareVO();
			// BasePrice, TaxandFee and TotalPrice have the same names under every fare type. This
			// tag tells endElement which fare object should receive them.
			currentPricingElement = "adult";
		} else if (localName.equalsIgnoreCase("SeniorFare")) {
			seniorFareVO = new SeniorFareVO();
			currentPricingElement = "senior";
		} else if (localName.equalsIgnoreCase("ChildFare")) {
			childFareVO = new ChildFareVO();
			currentPricingElement = "child";
		} else if (localName.equalsIgnoreCase("InfantOnSeatFare")) {
			infantOnSeatFareVO = new InfantOnSeatFareVO();
			currentPricingElement = "seatinfant";
		} else if (localName.equalsIgnoreCase("InantInLapFare")) {
			infantInLapFareVO = new InfantInLapFareVO();
			currentPricingElement = "lapinfant";
		} else if(localName.equalsIgnoreCase("ErrorCode")){
			// Both objects are replaced at each ErrorCode start, so only the most recent error
			// element ends up linked when its end tag runs.
			errorReportVO = new ErrorReportVO();
			this.domainBase = new DomainBase();
		}
	}

	@Override
	public void endElement(String uri, String localName,
			String qName) throws SAXException {
		super.endElement(uri, localName, qName);
		// This test stands apart from the chain below, so it is checked on every end tag. It
		// requires that a BookingDetailsResponse start came first, because latestBookings is only
		// created there.
		if (localName.equalsIgnoreCase("BookingDetailsResult")) {

			latestBookings.add(bookingDetailsVO);
		}

		if (localName.equalsIgnoreCase("BookingNumber")) {
			// Leaf handlers read the buffered text into the current object and then set strBuilder
			// to null. Each branch below follows this read-then-null order, so the following
			// element's text is not appended to this one.
			bookingDetailsVO.setBookingNumber((strBuilder.toString()));
			strBuilder = null;
		} else if (localName.equalsIgnoreCase("PNR")) {
			bookingDetailsVO.setPNR((strBuilder.toString()));
			strBuilder = null;
		} else if (localName.equalsIgnoreCase("BookingStatus")) {
			bookingDetailsVO.setBookingStatus((strBuilder.toString()));
			strBuilder = null;
		} else if (localName.equalsIgnoreCase("BookedOn")) {
			bookingDetailsVO.setBookedOn((strBuilder.toString()));
			strBuilder = null;
		} else if (localName.equalsIgnoreCase("TicketExpireTime")) {
			bookingDetailsVO.setTicketExpireTime((strBuilder.toString()));
			strBuilder = null;
		} else if (localName.equalsIgnoreCase("TicketedOn")) {
			bookingDetailsVO.setTicketedOn((strBuilder.toString()));
			strBuilder = null;
		} else if (localName.equalsIgnoreCase("TotalAmount")) {
			bookingDetailsVO.setTotalAmount((strBuilder.toString()));
			strBuilder = null;
		} else if (localName.equalsIgnoreCase("InsuranceAmount")) {
			bookingDetailsVO.setInsuranceAmount((strBuilder.toString()));
			strBuilder = null;
		} else if (localName.equalsIgnoreCase("CouponDiscountAmount")) {
			bookingDetailsVO
					.setCouponDiscountAmount((strBuilder.toString()));
			strBuilder = null;
		} else if (localName.equalsIgnoreCase("PaidAmount")) {
			bookingDetailsVO.setPaidAmount((strBuilder.toString()));
			strBuilder = null;
		} else if (localName.equalsIgnoreCase("TicketType")) {
			bookingDetailsVO.setTicketType((strBuilder.toString()));
			strBuilder = null;
		} else if (localName.equalsIgnoreCase("Email")) {
			bookingDetailsVO.setEmail((strBuilder.toString()));
			strBuilder = null;
		} else if (localName.equalsIgnoreCase("ContactNumber")) {
			bookingDetailsVO.setContactNum((strBuilder.toString()));
			strBuilder = null;
		} else if (localName.equalsIgnoreCase("TravelAssistAmount")) {
			bookingDetailsVO.setTravelAssistAmount((strBuilder.toString()));
			strBuilder = null;
		} else if (localName.equalsIgnoreCase("LastMinumteBooking")) {
			try {
				// Boolean.parseBoolean returns true only for "true" in any letter case, so "TRUE"
				// gives true, while "yes", "1" or a null string give false.
				bookingDetailsVO.setLastMinumteBooking(Boolean
						.parseBoolean((strBuilder.toString())));
				strBuilder = null;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else if (localName.equalsIgnoreCase("LMFAmountPayable")) {
			bookingDetailsVO.setLMFAmountPayable((strBuilder.toString()));
			strBuilder = null;
		}

		else if (localName.equalsIgnoreCase("Travelers")) {
			// container element, nothing to store
		} else if (localName.equalsIgnoreCase("Traveler")) {

			// A traveler is added to travelersArray only when its element closes, after all its
			// leaf fields have been set on the same object.
			travelersArray.add(travelersDetailsVO);
		} else if (localName.equalsIgnoreCase("PaxOrder")) {
			travelersDetailsVO.setPaxOrder((strBuilder.toString()));
			strBuilder = null;
		} else if (localName.equalsIgnoreCase("PaxType")) {
			travelersDetailsVO.setPaxType((strBuilder.toString()));
			strBuilder = null;
		} else if (localName.equalsIgnoreCase("BirthDate")) {
			travelersDetailsVO.setBirthDate((strBuilder.toString()));
			strBuilder = null;
		} else if (localName.equalsIgnoreCase("Title")) {
			travelersDetailsVO.setTitle((strBuilder.toString()));
			strBuilder = null;
		} else if (localName.equalsIgnoreCase("FirstName")) {
			travelersDetailsVO.setFirstName((strBuilder.toString()));
			strBuilder = null;
		} else if (localName.equalsIgnoreCase("MiddleInitial")) {
			travelersDetailsVO.setMiddleInitial((strBuilder.toString()));
			strBuilder = null;
		} else if (localName.equalsIgnoreCase("LastName")) {
			travelersDetailsVO.setLastName((strBuilder.toString()));
			strBuilder = null;
		} else if (localName.equalsIgnoreCase("TicketNumber")) {
			travelersDetailsVO.setTicketNumber((strBuilder.toString()));
			strBuilder = null;
		} else if (localName.equalsIgnoreCase("FreqFlightNo")) {
			travelersDetailsVO.setFreqFlightNo((strBuilder.toString()));
			strBuilder = null;
		} else if (localName.equalsIgnoreCase("SeatPreference")) {
			travelersDetailsVO.setSeatPreference((strBuilder.toString()));
			strBuilder = null;
		} else if (localName.equalsIgnoreCase("MealPreference")) {
			travelersDetailsVO.setMealPreference((strBuilder.toString()));
			strBuilder = null;
		} else if (localName.equalsIgnoreCase("SpecialRequest")) {
			travelersDetailsVO.setSpecialRequest((strBuilder.toString()));
			strBuilder = null;
		} else if (localName.equalsIgnoreCase("Gender")) {
			travelersDetailsVO.setGender((strBuilder.toString()));
			strBuilder = null;
		}else if (localName.equalsIgnoreCase("TSARedressNumber")) {
			travelersDetailsVO.setTSARedressNumber((strBuilder.toString()));
			strBuilder = null;
		}else if (localName.equalsIgnoreCase("AssociatedOrderID")) {
			travelersDetailsVO.setAssociatedOrderID((strBuilder.toString()));
			strBuilder = null;
		}

		else if (localName.equalsIgnoreCase("Flights")) {
			// container element, nothing to store
		} else if (localName.equalsIgnoreCase("Flight")) {

			// A flight is added only when its element closes, so every flight leaf such as
			// FlightNumber must appear inside a Flight element.
			flightArray.add(flightDetailsVO);
		} else if (localName.equalsIgnoreCase("FlightNumber")) {
			flightDetailsVO.setFlightNumber((strBuilder.toString()));
			strBuilder = null;
		} else if (localName.equalsIgnoreCase("AirlineName")) {
			flightDetailsVO.setAirlineName((strBuilder.toString()));
			strBuilder = null;
		} else if (localName.equalsIgnoreCase("ConfirmationNumber")) {
			flightDetailsVO.setConfirmationNumber((strBuilder.toString()));
			strBuilder = null;
		} else if (localName.equalsIgnoreCase("SourceCity")) {
			flightDetailsVO.setSourceCity((strBuilder.toString()));
			strBuilder = null;
		} else if (localName.equalsIgnoreCase("DestinationCity")) {
			flightDetailsVO.setDestinationCity((strBuilder.toString()));
			strBuilder = null;
		} 
		else if (localName.equalsIgnoreCase("DepartureTime")) {
			if(strBuilder.toString()!=null){
				flightDetailsVO.setDepartureTime((strBuilder.toString()));
			}else{
				flightDetailsVO.setDepartureTime("");
			}
			strBuilder = null;
		} 
		else if (localName.equalsIgnoreCase("ArrivalTime")) {
			if(strBuilder.toString()!=null){
				flightDetailsVO.setArrivalTime((strBuilder.toString()));
			}else{
				flightDetailsVO.setArrivalTime("");
			}
			strBuilder = null;
		} else if (localName.equalsIgnoreCase("Cabin")) {
			flightDetailsVO.setCabin((strBuilder.toString()));
			strBuilder = null;
		} else if (localName.equalsIgnoreCase("Class")) {
			flightDetailsVO.setClass((strBuilder.toString()));
			strBuilder = null;
		} else if (localName.equalsIgnoreCase("Equipment")) {
			flightDetailsVO.setEquipment((strBuilder.toString()));
			strBuilder = null;
		} else if (localName.equalsIgnoreCase("OperatedBy")) {
			flightDetailsVO.setOperatedBy((strBuilder.toString()));
			strBuilder = null;
		}else if (localName.equalsIgnoreCase("BoundType")) {
	        flightDetailsVO.setBoundType((strBuilder.toString()));
            strBuilder = null;
		}else if (localName.equalsIgnoreCase("FDType")) {
	        flightDetailsVO.setFDType((strBuilder.toString()));
            strBuilder = null;
		} else if (localName.equalsIgnoreCase("Duration")) {
	        flightDetailsVO.setDuration((strBuilder.toString()));
            strBuilder = null;
		} else if (localName.equalsIgnoreCase("Stops")) {
	        flightDetailsVO.setStops((strBuilder.toString()));
            strBuilder = null;
		} else if (localName.equalsIgnoreCase("BaggageInfo")) {
	        try{
	        // Parsed the same way as LastMinumteBooking. If anything in the try throws, the alert
	        // is explicitly set to false instead of keeping whatever value it had.
	        flightDetailsVO.setBaggageAlert(Boolean
					.parseBoolean((strBuilder.toString())));
	        }catch(Exception e){
	        	e.printStackTrace();
	        	flightDetailsVO.setBaggageAlert(false);
	        }
            strBuilder = null;
		}

		else if (localName.equalsIgnoreCase("PaymentDetails")) {

			// The five lists filled since PaymentDetails opened are handed over as they are, and
			// the payment object is attached to the current booking. This requires PaymentDetails
			// to sit inside a BookingDetailsResult.
			paymentDetailsVO.setAdultArray(adultArray);
			paymentDetailsVO.setSeniorArray(seniorArray);
			paymentDetailsVO.setChildArray(childArray);
			paymentDetailsVO.setInfantOnSeatArray(infantOnSeatArray);
			paymentDetailsVO.setInfantOnLapArray(infantOnLapArray);
			bookingDetailsVO.setPaymentDetails(paymentDetailsVO);
		}

		else if (localName.equalsIgnoreCase("AdultFare")) {
			// An adult fare is added only after its BasePrice, TaxandFee and TotalPrice leaves
			// have been routed to it through currentPricingElement.
			adultArray.add(adultFareVO);
		} else if (localName.equalsIgnoreCase("BasePrice")) {
			// Routes the price to the fare object named by currentPricingElement. For example,
			// after a SeniorFare start, a BasePrice of "120.00" goes to seniorFareVO. If no fare
			// start has run since creation or dinitMemory, currentPricingElement is null and this
			// call throws a NullPointerException. If the value matches no branch, strBuilder is
			// not cleared.
			if (currentPricingElement.equalsIgnoreCase("adult")) {
				adultFareVO.setBasePrice(strBuilder.toString());
				strBuilder = null;
			} else if (currentPricingElement.equalsIgnoreCase("senior")) {
				seniorFareVO.setBasePrice(strBuilder.toString());
				strBuilder = null;
			} else if (currentPricingElement.equalsIgnoreCase("child")) {
				childFareVO.setBasePrice(strBuilder.toString());
				strBuilder = null;
			} else if (currentPricingElement.equalsIgnoreCase("seatinfant")) {
				infantOnSeatFareVO.setBasePrice(strBuilder.toString());
				strBuilder = null;
			} else if (currentPricingElement.equalsIgnoreCase("lapinfant")) {
				infantInLapFareVO.setBasePrice(strBuilder.toString());
				strBuilder = null;
			}
		} else if (localName.equalsIgnoreCase("TaxandFee")) {
			// Uses the same routing as BasePrice. Because the tag is not reset when a fare closes,
			// a TaxandFee that appears after AdultFare closes still goes to the last adult fare.
			if (currentPricingElement.equalsIgnoreCase("adult")) {
				adultFareVO.setTaxandFee(strBuilder.toString());
				strBuilder = null;
			} else if (currentPricingElement.equalsIgnoreCase("senior")) {
				seniorFareVO.setTaxandFee(strBuilder.toString());
				strBuilder = null;
			} else if (currentPricingElement.equalsIgnoreCase("child")) {
				childFareVO.setTaxandFee(strBuilder.toString());
				strBuilder = null;
			} else if (currentPricingElement.equalsIgnoreCase("seatinfant")) {
				infantOnSeatFareVO.setTaxandFee(strBuilder.toString());
				strBuilder = null;
			} else if (currentPricingElement.equalsIgnoreCase("lapinfant")) {
				infantInLapFareVO.setTaxandFee(strBuilder.toString());
				strBuilder = null;
			}
		} else if (localName.equalsIgnoreCase("TotalPrice")) {
			// Uses the same five-way routing for the total. Each branch clears strBuilder only
			// after the setter has consumed the text.
			if (currentPricingElement.equalsIgnoreCase("adult")) {
				adultFareVO.setTotalPrice(strBuilder.toString());
				strBuilder = null;
			} else if (currentPricingElement.equalsIgnoreCase("senior")) {
				seniorFareVO.setTotalPrice(strBuilder.toString());
				strBuilder = null;
			} else if (currentPricingElement.equalsIgnoreCase("child")) {
				childFareVO.setTotalPrice(strBuilder.toString());
				strBuilder = null;
			} else if (currentPricingElement.equalsIgnoreCase("seatinfant")) {
				infantOnSeatFareVO.setTotalPrice(strBuilder.toString());
				strBuilder = null;
			} else if (currentPricingElement.equalsIgnoreCase("lapinfant")) {
				infantInLapFareVO.setTotalPrice(strBuilder.toString());
				strBuilder = null;
			}
		} else if (localName.equalsIgnoreCase("SeniorFare")) {
			// The senior, child, seat-infant and lap-infant fares are added to their lists at
			// their own end tags, the same way as adult fares.
			seniorArray.add(seniorFareVO);
		} else if (localName.equalsIgnoreCase("ChildFare")) {
			childArray.add(childFareVO);
		} else if (localName.equalsIgnoreCase("InfantOnSeatFare")) {
			infantOnSeatArray.add(infantOnSeatFareVO);
		} else if (localName.equalsIgnoreCase("InantInLapFare")) {
			infantOnLapArray.add(infantInLapFareVO);
		}else if(localName.equalsIgnoreCase("ErrorCode")){
			// Attaches the error object created at ErrorCode start, and any fields the base parser
			// filled on it in the meantime, to the new DomainBase.
			domainBase.errorReportVO = errorReportVO;
		}
	}

	@Override
	public void dinitMemory() {
		// Only the in-progress objects and the fare tag are released. latestBookings and the other
		// lists keep their contents, so the parsed results stay available after this call. Any
		// BasePrice, TaxandFee or TotalPrice end tag that arrives before the next fare start fails
		// on the null tag.
		bookingDetailsVO = null;
		travelersDetailsVO = null;
		flightDetailsVO = null;
		paymentDetailsVO = null;
		childFareVO = null;
		seniorFareVO = null;
		adultFareVO = null;
		infantOnSeatFareVO = null;
		infantInLapFareVO = null;
		currentPricingElement = null;
	}

}
