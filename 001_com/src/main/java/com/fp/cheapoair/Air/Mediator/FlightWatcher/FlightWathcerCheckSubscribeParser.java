package com.fp.cheapoair.Air.Mediator.FlightWatcher;

import com.fp.cheapoair.Air.Domain.FlightWatcher.FlightWatcherCheckSubscribeVO;
import com.fp.cheapoair.Base.Mediator.BaseParser;

import java.io.Serializable;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * 	This class extends BaseParser class.
 * It parses the service response to get the details for FlightWatcherCheckSubscribeVO.
 * 
 * The nodes read from the response XML are:
 * 
 * <AddFlightWatcherResult>
 * 	<IsAlreadyAdded></IsAlreadyAdded>
 * 	<EmailID></EmailID>
 * 	<PhoneNumber></PhoneNumber>
 * 	<ServiceProvider></ServiceProvider>
 * 	<ErrorAtNode></ErrorAtNode>
 *  <ErrorCode></ErrorCode>
 * 	</AddFlightWatcherResult>
 */
public class FlightWathcerCheckSubscribeParser extends BaseParser  implements Serializable {

	/** FlightWatcherCheckSubscribeVO **/
	FlightWatcherCheckSubscribeVO flightWatcherCheckSubscribeVO;

	/**
	 * Called when an element start has been reached
	 *
	 * @param uri
	 * @param localName
	 * @param qName
	 * @param attributes
	 */
	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		// The base class handles every element before the checks below.
		super.startElement(uri, localName, qName, attributes);
		/** check for sub nodes to initialize object **/
		if (localName.equalsIgnoreCase("AddFlightWatcherResult")) {
			// A new VO is created at each AddFlightWatcherResult start, so a later result element
			// replaces an earlier one.
			flightWatcherCheckSubscribeVO = new FlightWatcherCheckSubscribeVO();
			
		}
	}

	/**
	 * Called when an element end has been reached
	 *
	 * @param uri
	 * @param localName
	 * @param qName
	 */
	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		super.endElement(uri, localName, qName);
		/** Check for Name and set data to FlightWatcherCheckSubscribeVO **/
		
		if (localName.equalsIgnoreCase("IsAlreadyAdded")) {
			// These setters assume AddFlightWatcherResult has already started. strBuilder is reset
			// after each field so text does not carry into the next element.
			flightWatcherCheckSubscribeVO.setIsAlreadyAdded(strBuilder.toString());
			strBuilder = null;
		} else if (localName.equalsIgnoreCase("EmailID")) {
			flightWatcherCheckSubscribeVO.setEmailID(strBuilder.toString());
			strBuilder = null;
		} else if (localName.equalsIgnoreCase("PhoneNumber")) {
			flightWatcherCheckSubscribeVO.setPhoneNumber(strBuilder.toString());
			strBuilder = null;
		} else if (localName.equalsIgnoreCase("ServiceProvider")) {
			flightWatcherCheckSubscribeVO.setServiceProvider(strBuilder.toString());
			strBuilder = null;
		} else if (localName.equalsIgnoreCase("ErrorAtNode")) {
			flightWatcherCheckSubscribeVO.setErrorAtNode(strBuilder.toString());
			strBuilder = null;
		} else if (localName.equalsIgnoreCase("ErrorCode")) {
			// Only ErrorCode checks for null. Its value is copied to both the shared error report
			// and the VO.
			if(errorReportVO != null && strBuilder != null)
				errorReportVO.setErrorCode(strBuilder.toString());
			if(flightWatcherCheckSubscribeVO != null && strBuilder != null)
				flightWatcherCheckSubscribeVO.setErrorCode(strBuilder.toString());
			strBuilder = null;
		}
	}

	/**
	 * Nothing to release
	 */
	@Override
	public void dinitMemory() {
	}

}
