/*
 * Collects the parts of a credit-card update reply as SAX events arrive. Start tags only create
 * containers (ResponseText, ErrorReport). End tags copy the inherited strBuilder text into them
 * and then set strBuilder to null to mark the text as consumed. TokenAccess builds a
 * SessionTokenAccessVO when it ends. At the end of ErrorReport, the report is published on
 * domainBase for the mediator to read.
 */
package com.fp.cheapoair.UserProfile.Mediator;

import com.fp.cheapoair.Base.Domain.ErrorReportVO;
import com.fp.cheapoair.Base.Mediator.BaseParser;
import com.fp.cheapoair.UserProfile.Domain.CreditCardDetailsResponseVO;
import com.fp.cheapoair.UserProfile.Domain.SessionTokenAccessVO;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * UpdateCreditCardDetailsParser is the parser class.It parses the response,set
 * to the VO's, then return the result to mediator.
 */
public class UpdateCreditCardDetailsParser extends BaseParser {
	/**
	 * Exists only after a ResponseText start tag; ResponseCode and ResponseValue rely on it having
	 * been created.
	 */
	CreditCardDetailsResponseVO creditCardDetailsResponseVO;
	ErrorReportVO errorReportVO;
	SessionTokenAccessVO sessionTokenAccessVO;

	/**
	 * Invoked when the start tag is found.
	 */
	@Override
	public void startElement(String namespaceURI, String localName,
			String qName, Attributes atts) throws SAXException {
		super.startElement(namespaceURI, localName, qName, atts);
		if (localName.equalsIgnoreCase("ResponseText")) {
			creditCardDetailsResponseVO = new CreditCardDetailsResponseVO();
		}
		if (localName.equalsIgnoreCase("ErrorReport")) {
			errorReportVO = new ErrorReportVO();
		}
	}

	/**
	 * Invoked when the end tag is found.
	 */
	@Override
	public void endElement(String namespaceURI, String localName, String qName)
			throws SAXException {
		super.endElement(namespaceURI, localName, qName);
		if (localName.equalsIgnoreCase("ResponseCode")) {
			creditCardDetailsResponseVO.setResponseCode(strBuilder.toString());
			strBuilder = null;
		}
		if (localName.equalsIgnoreCase("ResponseValue")) {
			creditCardDetailsResponseVO.setResponseValue(strBuilder.toString());
			strBuilder = null;
		}
		if (localName.equalsIgnoreCase("TokenAccess")) {
			sessionTokenAccessVO = new SessionTokenAccessVO();
			sessionTokenAccessVO.setTokenAccess(strBuilder.toString());
			strBuilder = null;
		}
		// An ErrorCode or ErrorDescription with no text drops the whole report, so domainBase gets
		// nothing when ErrorReport ends.
		if (localName.equalsIgnoreCase("ErrorCode")) {
			if (strBuilder != null) {
				errorReportVO.setErrorCode(strBuilder.toString());
				strBuilder = null;
			} else {
				errorReportVO = null;
			}
		} else if (localName.equalsIgnoreCase("ErrorDescription")) {
			if (strBuilder != null) {
				errorReportVO.setErrorDescription(strBuilder.toString());
				strBuilder = null;
			} else {
				errorReportVO = null;
			}
		} else if (localName.equalsIgnoreCase("ErrorReport")) {
			// A report dropped above leaves domainBase's existing error report in place.
			if (errorReportVO != null) {
				domainBase.errorReportVO = errorReportVO;
			}
		}
	}

	@Override
	public void dinitMemory() {
	}
}
