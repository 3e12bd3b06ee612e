/*
 * SAX handler that fills the public CheckDuplicateBookingResultVO from a duplicate-booking check
 * response. startElement starts a new strBuilder buffer and creates the result or error-report
 * object, and endElement copies the buffered text into booking number, booking GUID and error
 * fields. BookingNumber and BookingGUID need the result element opened first, while the error
 * fields are null-checked and are dropped when their target has not opened.
 */
package com.fp.cheapoair.Air.Mediator.FlightSearch;

import com.fp.cheapoair.Air.Domain.FlightSearch.BookFlight.CheckDuplicateBookingResultVO;
import com.fp.cheapoair.Base.Domain.ErrorReportVO;
import com.fp.cheapoair.Base.Mediator.BaseParser;

import java.io.Serializable;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CheckDuplicateBookingParser extends BaseParser implements Serializable {
	
	public CheckDuplicateBookingResultVO 	checkDuplicateBookingResultVO;
	private ErrorReportVO 					errorReportVO = null;
	
	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		strBuilder = new StringBuilder();

		if (localName.equalsIgnoreCase("CheckDuplicateBookingResult")) {
			checkDuplicateBookingResultVO = new CheckDuplicateBookingResultVO();
		} else if (localName.equalsIgnoreCase("ErrorReport")) {
			errorReportVO = new ErrorReportVO();
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		if (localName.equalsIgnoreCase("BookingNumber")) {
			checkDuplicateBookingResultVO.setBookingNumber(strBuilder.toString());
			strBuilder = null;
		}
		else if (localName.equalsIgnoreCase("BookingGUID")) {
			checkDuplicateBookingResultVO.setBookingGUID(strBuilder.toString());
			strBuilder = null;
		}else if (localName.equalsIgnoreCase("ErrorCode")) {
			// The error code is copied to both objects when each exists, so either holder reports
			// it.
			if (errorReportVO != null) {
				errorReportVO.setErrorCode(strBuilder.toString());
			}
			if (checkDuplicateBookingResultVO != null) {
				checkDuplicateBookingResultVO.setErrorCode(strBuilder.toString());
			}
			strBuilder = null;
		} else if (localName.equalsIgnoreCase("ErrorAtNode")) {
			if (checkDuplicateBookingResultVO != null) {
				checkDuplicateBookingResultVO.setErrorAtNode(strBuilder.toString());
			}
			strBuilder = null;
		} else if (localName.equalsIgnoreCase("ErrorDescription")) {
			// Kept only when ErrorReport has opened before this tag.
			if (errorReportVO != null) {
				errorReportVO.setErrorDescription(strBuilder.toString());
			}
			strBuilder = null;
		}

	}

	@Override
	public void dinitMemory() {
	}

}
