/*
 * Parses the add-credit-card reply as SAX events into value objects that
 * InsertCreditCardDetailsMediator reads straight from package-visible fields. startElement creates
 * a new object for each container element. endElement copies the text that BaseParser gathers in
 * strBuilder into the matching object, then nulls strBuilder to mark it as used. An ErrorReport
 * reaches domainBase.errorReportVO only on its closing tag, and only if its code and description
 * both had text.
 */
package com.fp.cheapoair.UserProfile.Mediator;

import com.fp.cheapoair.Base.Domain.ErrorReportVO;
import com.fp.cheapoair.Base.Mediator.BaseParser;
import com.fp.cheapoair.UserProfile.Domain.CreditCardDetailsResponseVO;
import com.fp.cheapoair.UserProfile.Domain.ProfileCreditCardDetailsVO;
import com.fp.cheapoair.UserProfile.Domain.ProfileCreditCardsVO;
import com.fp.cheapoair.UserProfile.Domain.SessionTokenAccessVO;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * InsertCreditCardDetailsParser class to parse Insert credit card Details Response
 */

public class InsertCreditCardDetailsParser extends BaseParser {

	/**
	 * Created on ResponseText and filled by ResponseCode and ResponseValue. The mediator counts
	 * both equal to "true" as a confirmed insert.
	 */
	CreditCardDetailsResponseVO creditCardDetailsResponseVO;

	/**
	 * Created on ProfileCreditCardAddResponse. It must exist before a profileCreditCards element
	 * closes, because that close adds the current card to it.
	 */
	ProfileCreditCardsVO profileCreditCardsVO;

	ProfileCreditCardDetailsVO profileCreditCardDetailsVO;

	/**
	 * Created only when a TokenAccess element closes, so it is null when the reply has none. A
	 * later TokenAccess replaces an earlier one.
	 */
	SessionTokenAccessVO sessionTokenAccessVO;

	/**
	 * Report under construction. It is published to domainBase only when ErrorReport closes, and
	 * it is nulled if the code or description is empty.
	 */
	ErrorReportVO errorReportVO;

	@Override
	public void dinitMemory() {
	}

	public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
		// Invoke the start element() of the base class with the passed parameters
		super.startElement(uri, localName, qName, attributes);
		// Each profileCreditCards start replaces the current card object, so card fields fill the
		// most recently opened card.
		if (localName.equalsIgnoreCase("profileCreditCards")) {
			profileCreditCardDetailsVO = new ProfileCreditCardDetailsVO();
		} else if (localName.equalsIgnoreCase("ProfileCreditCardAddResponse")) {
			profileCreditCardsVO = new ProfileCreditCardsVO();
		} else if (localName.equalsIgnoreCase("ResponseText")) {
			creditCardDetailsResponseVO = new CreditCardDetailsResponseVO();
		} else if (localName.equalsIgnoreCase("ErrorReport")) {
			errorReportVO = new ErrorReportVO();
		}

	}

	public void endElement(String namespaceURI, String localName, String qName) throws SAXException {
		// The base class handles the event first; only after that are the fields below filled from
		// strBuilder.
		super.endElement(namespaceURI, localName, qName);

		if (localName.equalsIgnoreCase("ResponseCode")) {
			// ResponseCode and ResponseValue expect ResponseText to have opened earlier, since
			// creditCardDetailsResponseVO is created only there.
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

		if (localName.equalsIgnoreCase("profileCreditCards")) {
			if (null != profileCreditCardDetailsVO)
				profileCreditCardsVO.setProfileCreditCardDetailsVOArray(profileCreditCardDetailsVO);
			// Nulling the text here makes the card-field block below skip this closing tag.
			strBuilder = null;
		}

		// Every card field from here on needs an open "profileCreditCards" element.
		// An empty card field leaves its value unset.
		if (null != strBuilder) {
		// Tag names match ignoring case. Each match nulls strBuilder, and the tags differ, so at
		// most one setter runs per closing tag.
		if (localName.equalsIgnoreCase("Address1")) {
			profileCreditCardDetailsVO.setAddress1(strBuilder.toString());
			strBuilder = null;
		}
		if (localName.equalsIgnoreCase("Address2")) {
			profileCreditCardDetailsVO.setAddress2(strBuilder.toString());
			strBuilder = null;
		}
		if (localName.equalsIgnoreCase("AddressID")) {
			profileCreditCardDetailsVO.setAddressId(strBuilder.toString());
			strBuilder = null;
		}
		if (localName.equalsIgnoreCase("BillingPhone")) {
			profileCreditCardDetailsVO.setBillingPhone(strBuilder.toString());
			strBuilder = null;
		}
		if (localName.equalsIgnoreCase("City")) {
			profileCreditCardDetailsVO.setCity(strBuilder.toString());
			strBuilder = null;
		}
		if (localName.equalsIgnoreCase("State")) {
			profileCreditCardDetailsVO.setState(strBuilder.toString());
			strBuilder = null;
		}
		if (localName.equalsIgnoreCase("Country")) {
			profileCreditCardDetailsVO.setCountry(strBuilder.toString());
			strBuilder = null;
		}
		if (localName.equalsIgnoreCase("PostalCode")) {
			profileCreditCardDetailsVO.setPostalCode(strBuilder.toString());
			strBuilder = null;
		}
		if (localName.equalsIgnoreCase("Alias")) {
			profileCreditCardDetailsVO.setAlias(strBuilder.toString());
			strBuilder = null;
		}
		if (localName.equalsIgnoreCase("CVV")) {
			profileCreditCardDetailsVO.setCVV(strBuilder.toString());
			strBuilder = null;
		}
		if (localName.equalsIgnoreCase("CardId")) {
			profileCreditCardDetailsVO.setCardId(strBuilder.toString());
			strBuilder = null;
		}
		if (localName.equalsIgnoreCase("CardNumber")) {
			profileCreditCardDetailsVO.setCardNumber(strBuilder.toString());
			strBuilder = null;
		}
		if (localName.equalsIgnoreCase("CardType")) {
			profileCreditCardDetailsVO.setCardType(strBuilder.toString());
			strBuilder = null;
		}
		if (localName.equalsIgnoreCase("ExpirationDate")) {
			profileCreditCardDetailsVO.setExpirationDate(strBuilder.toString());
			strBuilder = null;
		}
		if (localName.equalsIgnoreCase("FirstName")) {
			profileCreditCardDetailsVO.setFirstName(strBuilder.toString());
			strBuilder = null;
		}
		if (localName.equalsIgnoreCase("LastName")) {
			profileCreditCardDetailsVO.setLastName(strBuilder.toString());
			strBuilder = null;
		}
		if (localName.equalsIgnoreCase("IsDefault")) {
			profileCreditCardDetailsVO.setIsDefault(strBuilder.toString());
			strBuilder = null;
		}
		}
		// An ErrorCode with no text drops the whole report, so that ErrorReport is never
		// published.
		if (localName.equalsIgnoreCase("ErrorCode")) {
			if (null != strBuilder) {
				errorReportVO.setErrorCode(strBuilder.toString());
				strBuilder = null;
			} else
				errorReportVO = null;
		} else if (localName.equalsIgnoreCase("ErrorDescription")) {

			// The description is stored only if the report still exists. An empty description also
			// drops the report.
			if (null != strBuilder) {
				if (null != errorReportVO)
					errorReportVO.setErrorDescription(strBuilder.toString());
				strBuilder = null;
			} else
				errorReportVO = null;
		} else if (localName.equalsIgnoreCase("ErrorReport") && errorReportVO != null) {
			// With no surviving report, domainBase.errorReportVO keeps whatever the base parser
			// left there.
			domainBase.errorReportVO = errorReportVO;
		}

	}
}
