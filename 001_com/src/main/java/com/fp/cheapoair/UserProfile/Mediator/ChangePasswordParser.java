package com.fp.cheapoair.UserProfile.Mediator;

import com.fp.cheapoair.Base.Mediator.BaseParser;
import com.fp.cheapoair.UserProfile.Domain.ChangePasswordServiceResponseVO;
import com.fp.cheapoair.UserProfile.Domain.SessionTokenAccessVO;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * SAX handler for the change-password reply: the session token access flag and the response code
 * and value.
 */
public class ChangePasswordParser extends BaseParser {

	SessionTokenAccessVO sessionTokenAccessVO;
	ChangePasswordServiceResponseVO changePasswordServiceResponseVO;

	@Override
	public void startElement(String namespaceURI, String localName,
			String qName, Attributes atts) throws SAXException {
		super.startElement(namespaceURI, localName, qName, atts);
		if (localName.equalsIgnoreCase("ChangePasswordResponse")) {
			changePasswordServiceResponseVO = new ChangePasswordServiceResponseVO();
		}
	}

	@Override
	public void endElement(String namespaceURI, String localName, String qName)
			throws SAXException {
		super.endElement(namespaceURI, localName, qName);
		if (localName.equalsIgnoreCase("TokenAccess")) {
			sessionTokenAccessVO = new SessionTokenAccessVO();
			sessionTokenAccessVO.setTokenAccess(strBuilder.toString());
			strBuilder = null;
		} else if (changePasswordServiceResponseVO != null && localName.equalsIgnoreCase("ResponseCode")) {
			changePasswordServiceResponseVO.setResponseCode(strBuilder.toString());
			strBuilder = null;
		} else if (changePasswordServiceResponseVO != null && localName.equalsIgnoreCase("ResponseValue")) {
			changePasswordServiceResponseVO.setResponseValue(strBuilder.toString());
			strBuilder = null;
		}
	}

	@Override
	public void dinitMemory() {
	}
}
