package com.fp.cheapoair.Home.Mediator;

import com.fp.cheapoair.Base.Mediator.BaseParser;
import com.fp.cheapoair.Home.Domain.Feedback.SendFeedbackResultVO;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Responsible for parsing the "SendFeedback" service reply into sendFeedbackResultVO.
 */
public class FeedbackParser extends BaseParser {

	public SendFeedbackResultVO sendFeedbackResultVO;

	public void startElement(String namespaceURI, String localName, String qName, Attributes atts) throws SAXException {
		super.startElement(namespaceURI, localName, qName, atts);
		if (localName.equalsIgnoreCase("SendFeedbackResult")) {
			sendFeedbackResultVO = new SendFeedbackResultVO();
		}
	}

	public void endElement(String namespaceURI, String localName, String qName) throws SAXException {
		if (sendFeedbackResultVO != null && errorReportVO == null) {
			if (localName.equalsIgnoreCase("ErrorCode")) {
				sendFeedbackResultVO.ErrorCode = strBuilder.toString();
			} else if (localName.equalsIgnoreCase("Status")) {
				sendFeedbackResultVO.Status = strBuilder.toString();
			} else if (localName.equalsIgnoreCase("ErrorNode")) {
				sendFeedbackResultVO.ErrorNode = strBuilder.toString();
			}
		}
		super.endElement(namespaceURI, localName, qName);
	}

	public void dinitMemory() {
	}
}
