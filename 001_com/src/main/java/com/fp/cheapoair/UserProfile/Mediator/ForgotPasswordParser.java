package com.fp.cheapoair.UserProfile.Mediator;

import com.fp.cheapoair.Base.Mediator.BaseParser;
import com.fp.cheapoair.UserProfile.Domain.ForgotPasswordServiceResponseVO;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * SAX handler for the forgot-password reply: its response code and value.
 */
public class ForgotPasswordParser extends BaseParser {

	ForgotPasswordServiceResponseVO forgotPasswordServiceResponseVO;

	@Override
	public void startElement(String namespaceURI, String localName,
			String qName, Attributes atts) throws SAXException {
		super.startElement(namespaceURI, localName, qName, atts);
		if (localName.equalsIgnoreCase("ForgotPasswordResponse")) {
			forgotPasswordServiceResponseVO = new ForgotPasswordServiceResponseVO();
		}
	}

	@Override
	public void endElement(String namespaceURI, String localName, String qName)
			throws SAXException {
		super.endElement(namespaceURI, localName, qName);
		if (forgotPasswordServiceResponseVO != null && localName.equalsIgnoreCase("ResponseCode")) {
			forgotPasswordServiceResponseVO.setResponseCode(strBuilder.toString());
			strBuilder = null;
		} else if (forgotPasswordServiceResponseVO != null && localName.equalsIgnoreCase("ResponseValue")) {
			forgotPasswordServiceResponseVO.setResponseValue(strBuilder.toString());
			strBuilder = null;
		}
	}

	@Override
	public void dinitMemory() {
	}
}
