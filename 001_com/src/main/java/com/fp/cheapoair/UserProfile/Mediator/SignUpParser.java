/*
 * SAX handler that collects the sign-up reply into a UserSignUpServiceResponseVO, which
 * SignUpMediator reads directly through package-private fields. BaseParser gathers element text in
 * strBuilder, and each end tag handled here copies that text and then sets strBuilder to null.
 */
package com.fp.cheapoair.UserProfile.Mediator;

import com.fp.cheapoair.Base.Mediator.BaseParser;
import com.fp.cheapoair.UserProfile.Domain.SessionTokenAccessVO;
import com.fp.cheapoair.UserProfile.Domain.UserSignUpServiceResponseVO;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class SignUpParser extends BaseParser {

	/**
	 * Created at each ResponseText start tag, so that tag must come before ResponseValue,
	 * ResponseCode, MobileToken and TokenExpTime; a later ResponseText replaces it.
	 */
	UserSignUpServiceResponseVO userSignUpServiceResponseVO;
	SessionTokenAccessVO sessionTokenAccessVO;

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {

		super.startElement(uri, localName, qName, attributes);

		// Element names are matched on localName, ignoring case.
		if (localName.equalsIgnoreCase("ResponseText")) {
			userSignUpServiceResponseVO = new UserSignUpServiceResponseVO();
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {

		super.endElement(uri, localName, qName);

		if (localName.equalsIgnoreCase("ResponseValue")) {
			userSignUpServiceResponseVO.setResponseValue(strBuilder.toString());
			strBuilder = null;
		}
		if (localName.equalsIgnoreCase("ResponseCode")) {
			userSignUpServiceResponseVO.setResponseCode(strBuilder.toString());
			strBuilder = null;
		}
		if(localName.equalsIgnoreCase("MobileToken")){
			userSignUpServiceResponseVO.setSessionToken(strBuilder.toString());
			strBuilder = null;
		}
		// Token access goes into a separate object that SignUpMediator does not read.
		if (localName.equalsIgnoreCase("TokenAccess")) {
			sessionTokenAccessVO = new SessionTokenAccessVO();
			sessionTokenAccessVO.setTokenAccess(strBuilder.toString());
			strBuilder = null;
		}
		if(localName.equalsIgnoreCase("TokenExpTime")){
			userSignUpServiceResponseVO.setTokenExpTime(strBuilder.toString());
			strBuilder = null;
		}
	}

	/**
	 * Leaves the collected objects in place.
	 */
	@Override
	public void dinitMemory() {
		
	}
}
