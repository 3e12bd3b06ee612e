/*
 * Reads the response to a flight watcher subscription into one FlightWatcherVO, which is created
 * when the FPAdditionalServicesRS root opens and filled from the text of IsSuccess, Message,
 * TotalAmount, ErrorAtNode and ErrorCode as each closes.
 */
package com.fp.cheapoair.Air.Mediator.FlightWatcher;

import com.fp.cheapoair.Air.Domain.FlightWatcher.FlightWatcherVO;
import com.fp.cheapoair.Base.Mediator.BaseParser;

import java.io.Serializable;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class FlightWathcerSubscribeParser extends BaseParser implements Serializable {

	FlightWatcherVO flightWatcherVO;
	
	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
		super.startElement(uri, localName, qName, attributes);
		
		if (localName.equalsIgnoreCase("FPAdditionalServicesRS")) {
			flightWatcherVO = new FlightWatcherVO();
		}
	}

	/**
	 * Nothing is held beyond flightWatcherVO, which stays as the parse result, so there is nothing
	 * to release.
	 */
	@Override
	public void dinitMemory() {
		
	}

	@Override
	public void endElement(String uri, String localName, String qName) throws SAXException {
		super.endElement(uri, localName, qName);
		
		if (localName.equalsIgnoreCase("IsSuccess")) {
			flightWatcherVO.setIsSuccess(strBuilder.toString());
			strBuilder = null;
		} else if (localName.equalsIgnoreCase("Message")) {
			flightWatcherVO.setMessage(strBuilder.toString());
			strBuilder = null;
		} else if (localName.equalsIgnoreCase("TotalAmount")) {
			flightWatcherVO.setTotalAmount(strBuilder.toString());
			strBuilder = null;
		} else if (localName.equalsIgnoreCase("ErrorAtNode")) {
			flightWatcherVO.setErrorAtNode(strBuilder.toString());
			strBuilder = null;
		} else if (localName.equalsIgnoreCase("ErrorCode")) {
			// ErrorCode is copied to both the inherited errorReportVO and the result, each only
			// when that target and the text buffer exist; strBuilder is reset either way.
			if (errorReportVO != null && strBuilder != null) {
				errorReportVO.setErrorCode(strBuilder.toString());
			}
			if (flightWatcherVO != null && strBuilder != null) {
				flightWatcherVO.setErrorCode(strBuilder.toString());
			}
			strBuilder = null;
		}
	
	}

}
