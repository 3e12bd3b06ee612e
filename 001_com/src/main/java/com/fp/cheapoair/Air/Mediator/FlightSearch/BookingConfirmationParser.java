/*
 * SAX handler that turns a booking or rebooking response into one BookFlightAvailibilty20ResultVO.
 * startElement starts a fresh text buffer (strBuilder from BaseParser) and creates the object for
 * each container element, while endElement copies the buffered text into the matching field of the
 * object for the closing leaf. Increased-price details and breakdown are linked to the result as
 * soon as they open, and each passenger-type fare is linked to the breakdown when it closes.
 * currentStrValue records which fare is open so the shared child tags BasePrice, Tax, ServiceFee,
 * Discount and InsuranceFee reach the right fare. Parent elements must open before their children,
 * since the child branches dereference the parent objects.
 */
package com.fp.cheapoair.Air.Mediator.FlightSearch;

import com.fp.cheapoair.Air.Domain.FlightSearch.BookFlight.BookFlightAvailibilty20ResultVO;
import com.fp.cheapoair.Air.Domain.FlightSearch.BookFlight.IncreasedPriceBreakDownVO;
import com.fp.cheapoair.Air.Domain.FlightSearch.BookFlight.IncreasedPriceDetailsVO;
import com.fp.cheapoair.Base.Domain.ErrorReportVO;
import com.fp.cheapoair.Base.Mediator.BaseParser;
import com.fp.cheapoair.CheckMyBooking.Domain.BookingDetails.AdultFareVO;
import com.fp.cheapoair.CheckMyBooking.Domain.BookingDetails.ChildFareVO;
import com.fp.cheapoair.CheckMyBooking.Domain.BookingDetails.InfantInLapFareVO;
import com.fp.cheapoair.CheckMyBooking.Domain.BookingDetails.InfantOnSeatFareVO;
import com.fp.cheapoair.CheckMyBooking.Domain.BookingDetails.SeniorFareVO;

import java.io.Serializable;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class BookingConfirmationParser extends BaseParser implements Serializable
{
	/**
	 * The result being built; dinitMemory leaves it alone, so it can still be read after cleanup.
	 */
	BookFlightAvailibilty20ResultVO	bookFlightAvailibilty20ResultVO	= null;
	private IncreasedPriceDetailsVO	increasedPriceDetailsVO			= null;
	private IncreasedPriceBreakDownVO	increasedPricBreakDownVO		= null;
	private AdultFareVO				adultFareVO						= null;
	private SeniorFareVO			seniorFareVO					= null;
	private ChildFareVO				childFareVO						= null;
	private InfantInLapFareVO		infantInLapFareVO				= null;
	private InfantOnSeatFareVO		infantOnSeatFareVO				= null;

	/**
	 * Holds "adult", "senior", "child", "infantonseat" or "infantinlap" once a fare element opens;
	 * it is not cleared when the fare closes, and it must be set before any BasePrice, Tax,
	 * ServiceFee, Discount or InsuranceFee tag closes.
	 */
	private String					currentStrValue					= null;
	private ErrorReportVO			errorReportVO					= null;

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException
	{
		// With a fresh buffer at each opening tag, a leaf's closing tag sees only that leaf's
		// text; a container's buffer is replaced by each child, which is why no container end
		// branch reads it.
		this.strBuilder = new StringBuilder();

		if (localName.equalsIgnoreCase("BookFlightAvailibilty23Result"))
		{
			bookFlightAvailibilty20ResultVO = new BookFlightAvailibilty20ResultVO();
		}
		else if (localName.equalsIgnoreCase("ReBookFlightAvailibiltyResult"))
		{
			// Booking and rebooking results fill the same VO type, so every later branch serves
			// both responses.
			bookFlightAvailibilty20ResultVO = new BookFlightAvailibilty20ResultVO();
		}
		else if (localName.equalsIgnoreCase("IncreasedPriceDetails"))
		{
			increasedPriceDetailsVO = new IncreasedPriceDetailsVO();
			// The details object is linked before its fields arrive, so OldPriceTotal and
			// IncreasedPriceTotal later write straight into the linked object; this needs a result
			// element opened first.
			bookFlightAvailibilty20ResultVO.setIncreasedPriceDetailsVO(increasedPriceDetailsVO);
		}
		else if (localName.equalsIgnoreCase("IncreasedPriceBreakDown"))
		{
			increasedPricBreakDownVO = new IncreasedPriceBreakDownVO();
			bookFlightAvailibilty20ResultVO.setIncreasedPriceBreakDownVO(increasedPricBreakDownVO);
		}
		else if (localName.equalsIgnoreCase("AdultFare"))
		{
			// The fare object is only created here; it is attached to the breakdown at its closing
			// tag.
			adultFareVO = new AdultFareVO();
			currentStrValue = "adult";
		}
		else if (localName.equalsIgnoreCase("SeniorFare"))
		{
			seniorFareVO = new SeniorFareVO();
			currentStrValue = "senior";
		}
		else if (localName.equalsIgnoreCase("ChildFare"))
		{
			childFareVO = new ChildFareVO();
			currentStrValue = "child";
		}
		else if (localName.equalsIgnoreCase("InfantOnSeatFare"))
		{
			infantOnSeatFareVO = new InfantOnSeatFareVO();
			currentStrValue = "infantonseat";
		}
		else if (localName.equalsIgnoreCase("InantInLapFare"))
		{
			infantInLapFareVO = new InfantInLapFareVO();
			// Stored in lower case, yet the later checks compare with "infantInLap";
			// equalsIgnoreCase makes the two equal.
			currentStrValue = "infantinlap";
		}
		else if (localName.equalsIgnoreCase("ErrorReport"))
		{
			errorReportVO = new ErrorReportVO();
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName) throws SAXException
	{

		// The root element's closing tag is matched and ignored.
		if (localName.equalsIgnoreCase("FpSearch_AirLowFaresRS"))
		{
		}
		else if (localName.equalsIgnoreCase("BookingNumber"))
		{
			bookFlightAvailibilty20ResultVO.setBookingNumber(strBuilder.toString());
			// Dropping the buffer after each use keeps one element's text from reaching another
			// field; the next opening tag supplies a new buffer.
			strBuilder = null;
		}
		else if (localName.equalsIgnoreCase("AirlinePnrs"))
		{
			bookFlightAvailibilty20ResultVO.setAirlineLocatorNumber(strBuilder.toString());
			strBuilder = null;
		}
		else if (localName.equalsIgnoreCase("PNR"))
		{
			bookFlightAvailibilty20ResultVO.setPNR(strBuilder.toString());
			strBuilder = null;
		}
		else if (localName.equalsIgnoreCase("Messages"))
		{
			bookFlightAvailibilty20ResultVO.setMessages(strBuilder.toString());
			strBuilder = null;
		}
		else if (localName.equalsIgnoreCase("IsConfirmed"))
		{
			bookFlightAvailibilty20ResultVO.setIsConfirmed(strBuilder.toString());
			strBuilder = null;
		}
		else if (localName.equalsIgnoreCase("TotalAmount"))
		{
			bookFlightAvailibilty20ResultVO.setTotalAmount(strBuilder.toString());
			strBuilder = null;
		}
		else if (localName.equalsIgnoreCase("ErrorAtNode"))
		{
			bookFlightAvailibilty20ResultVO.setErrorAtNode(strBuilder.toString());
			strBuilder = null;
		}
		else if (localName.equalsIgnoreCase("BookingGUID"))
		{
			bookFlightAvailibilty20ResultVO.setBookingGUID(strBuilder.toString());
			strBuilder = null;
		}

		else if (localName.equalsIgnoreCase("ErrorCode"))
		{
			// The code goes to the error report and to the result, each only if it already exists,
			// so it is readable from either object.
			if (errorReportVO != null)
			{
				errorReportVO.setErrorCode(strBuilder.toString());
			}
			if (bookFlightAvailibilty20ResultVO != null)
			{
				bookFlightAvailibilty20ResultVO.setErrorCode(strBuilder.toString());
			}
			strBuilder = null;
		}

		else if (localName.equalsIgnoreCase("ErrorDescription"))
		{
			// Unlike ErrorCode, this needs an ErrorReport element opened earlier, since
			// errorReportVO is used without a check.
			errorReportVO.setErrorDescription(strBuilder.toString());
			strBuilder = null;
		}
		else if (localName.equalsIgnoreCase("OldPriceTotal"))
		{
			// Needs IncreasedPriceDetails opened earlier in the response.
			increasedPriceDetailsVO.setOldPriceTotal(strBuilder.toString());
			strBuilder = null;
		}
		else if (localName.equalsIgnoreCase("IncreasedPriceTotal"))
		{
			increasedPriceDetailsVO.setIncreasedPriceTotal(strBuilder.toString());
			strBuilder = null;
		}

		else if (localName.equalsIgnoreCase("AdultFare"))
		{
			// Needs IncreasedPriceBreakDown opened earlier; currentStrValue stays "adult"
			// afterwards, so a later fare child tag outside any fare would still update this adult
			// fare.
			increasedPricBreakDownVO.setAdultFareVO(adultFareVO);
			strBuilder = null;
		}
		else if (localName.equalsIgnoreCase("SeniorFare"))
		{
			increasedPricBreakDownVO.setSeniorFareVO(seniorFareVO);
			strBuilder = null;
		}
		else if (localName.equalsIgnoreCase("ChildFare"))
		{
			increasedPricBreakDownVO.setChildFareVO(childFareVO);
			strBuilder = null;
		}
		else if (localName.equalsIgnoreCase("InfantOnSeatFare"))
		{
			increasedPricBreakDownVO.setInfantOnSeatFareVO(infantOnSeatFareVO);
			strBuilder = null;
		}
		else if (localName.equalsIgnoreCase("InantInLapFare"))
		{
			increasedPricBreakDownVO.setInfantLapFareVO(infantInLapFareVO);
			strBuilder = null;
		}

		else if (localName.equalsIgnoreCase("BasePrice"))
		{
			// These ifs are independent, but only one can match because currentStrValue holds one
			// value; inside SeniorFare, for example, it is "senior" and only seniorFareVO gets the
			// base price.
			if (currentStrValue.equalsIgnoreCase("adult"))
			{
				adultFareVO.setBasePrice(strBuilder.toString());
				strBuilder = null;
			}
			if (currentStrValue.equalsIgnoreCase("senior"))
			{
				seniorFareVO.setBasePrice(strBuilder.toString());
				strBuilder = null;
			}
			if (currentStrValue.equalsIgnoreCase("child"))
			{
				childFareVO.setBasePrice(strBuilder.toString());
				strBuilder = null;
			}
			// "infantOnSeat" matches the stored "infantonseat" only because the comparison ignores
			// case.
			if (currentStrValue.equalsIgnoreCase("infantOnSeat"))
			{
				infantOnSeatFareVO.setBasePrice(strBuilder.toString());
				strBuilder = null;
			}
			if (currentStrValue.equalsIgnoreCase("infantInLap"))
			{
				infantInLapFareVO.setBasePrice(strBuilder.toString());
				strBuilder = null;
			}
		}
		else if (localName.equalsIgnoreCase("Tax"))
		{
			if (currentStrValue.equalsIgnoreCase("adult"))
			{
				adultFareVO.setTax(strBuilder.toString());
				strBuilder = null;
			}
			if (currentStrValue.equalsIgnoreCase("senior"))
			{
				seniorFareVO.setTax(strBuilder.toString());
				strBuilder = null;
			}
			if (currentStrValue.equalsIgnoreCase("child"))
			{
				childFareVO.setTax(strBuilder.toString());
				strBuilder = null;
			}
			if (currentStrValue.equalsIgnoreCase("infantOnSeat"))
			{
				infantOnSeatFareVO.setTax(strBuilder.toString());
				strBuilder = null;
			}
			if (currentStrValue.equalsIgnoreCase("infantInLap"))
			{
				infantInLapFareVO.setTax(strBuilder.toString());
				strBuilder = null;
			}
		}
		else if (localName.equalsIgnoreCase("ServiceFee"))
		{
			if (currentStrValue.equalsIgnoreCase("adult"))
			{
				adultFareVO.setServiceFees(strBuilder.toString());
				strBuilder = null;
			}
			if (currentStrValue.equalsIgnoreCase("senior"))
			{
				seniorFareVO.setServiceFees(strBuilder.toString());
				strBuilder = null;
			}
			if (currentStrValue.equalsIgnoreCase("child"))
			{
				childFareVO.setServiceFees(strBuilder.toString());
				strBuilder = null;
			}
			if (currentStrValue.equalsIgnoreCase("infantOnSeat"))
			{
				infantOnSeatFareVO.setServiceFees(strBuilder.toString());
				strBuilder = null;
			}
			if (currentStrValue.equalsIgnoreCase("infantInLap"))
			{
				infantInLapFareVO.setServiceFees(strBuilder.toString());
				strBuilder = null;
			}
		}
		else if (localName.equalsIgnoreCase("Discount"))
		{
			// Discount text goes to each fare's setDisount setter, following the same routing by
			// passenger type.
			if (currentStrValue.equalsIgnoreCase("adult"))
			{
				adultFareVO.setDisount(strBuilder.toString());
				strBuilder = null;
			}
			if (currentStrValue.equalsIgnoreCase("senior"))
			{
				seniorFareVO.setDisount(strBuilder.toString());
				strBuilder = null;
			}
			if (currentStrValue.equalsIgnoreCase("child"))
			{
				childFareVO.setDisount(strBuilder.toString());
				strBuilder = null;
			}
			if (currentStrValue.equalsIgnoreCase("infantOnSeat"))
			{
				infantOnSeatFareVO.setDisount(strBuilder.toString());
				strBuilder = null;
			}
			if (currentStrValue.equalsIgnoreCase("infantInLap"))
			{
				infantInLapFareVO.setDisount(strBuilder.toString());
				strBuilder = null;
			}
		}
		else if (localName.equalsIgnoreCase("InsuranceFee"))
		{
			// InsuranceFee text is stored through setInsuranceFees on the fare named by
			// currentStrValue.
			if (currentStrValue.equalsIgnoreCase("adult"))
			{
				adultFareVO.setInsuranceFees(strBuilder.toString());
				strBuilder = null;
			}
			if (currentStrValue.equalsIgnoreCase("senior"))
			{
				seniorFareVO.setInsuranceFees(strBuilder.toString());
				strBuilder = null;
			}
			if (currentStrValue.equalsIgnoreCase("child"))
			{
				childFareVO.setInsuranceFees(strBuilder.toString());
				strBuilder = null;
			}
			if (currentStrValue.equalsIgnoreCase("infantOnSeat"))
			{
				infantOnSeatFareVO.setInsuranceFees(strBuilder.toString());
				strBuilder = null;
			}
			if (currentStrValue.equalsIgnoreCase("infantInLap"))
			{
				infantInLapFareVO.setInsuranceFees(strBuilder.toString());
				strBuilder = null;
			}
		}
	}

	@Override
	public void dinitMemory()
	{
		increasedPriceDetailsVO = null;
		increasedPricBreakDownVO = null;
		adultFareVO = null;
		seniorFareVO = null;
		childFareVO = null;
		infantInLapFareVO = null;
		infantOnSeatFareVO = null;

		currentStrValue = null;
		errorReportVO = null;
	}
}
