/*
 * Parses the credit card details XML for GetCreditCardDetailsMediator, which reads this parser's
 * profileCreditCardsVO, sessionTokenAccessVO and domainBase error report after parsing.
 * startElement creates the card list at profileCreditCards, a new card object at each
 * ProfileCreditCardsParams and an error report at ErrorReport. endElement fills the open card from
 * its leaf elements and hands the card to the list when its ProfileCreditCardsParams closes.
 */
package com.fp.cheapoair.UserProfile.Mediator;

import com.fp.cheapoair.Base.Domain.ErrorReportVO;
import com.fp.cheapoair.Base.Mediator.BaseParser;
import com.fp.cheapoair.UserProfile.Domain.ProfileCreditCardDetailsVO;
import com.fp.cheapoair.UserProfile.Domain.ProfileCreditCardsVO;
import com.fp.cheapoair.UserProfile.Domain.SessionTokenAccessVO;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class GetCreditCardDetailsParser extends BaseParser{
    ErrorReportVO errorReportVO;
	public ProfileCreditCardsVO profileCreditCardsVO;
	ProfileCreditCardDetailsVO profileCreditCardDetailsVO;
	/**
	 * Package-private and read directly by the mediator in the same package; it stays null when no
	 * TokenAccess element closes.
	 */
	SessionTokenAccessVO sessionTokenAccessVO;
	
	
	/**
	 * Clears nothing, so all parsed objects stay readable after parsing ends.
	 */
	@Override
	public void dinitMemory() {
	}

	@Override
	public void startElement(String namespaceURI, String localName,String qName, Attributes attrs) throws SAXException {
		super.startElement(namespaceURI, localName, qName, attrs);
		if(localName.equalsIgnoreCase("profileCreditCards")){
			profileCreditCardsVO = new ProfileCreditCardsVO();
		}else if(localName.equalsIgnoreCase("ProfileCreditCardsParams")){
			profileCreditCardDetailsVO = new ProfileCreditCardDetailsVO();
		}
		else if (localName.equalsIgnoreCase("ErrorReport")) {
			errorReportVO = new ErrorReportVO();
		}
	}
	
	/**
	 * Every leaf check is a separate if, so each closing tag is tested against all names. Each
	 * match copies the element text from strBuilder into the card currently open and clears
	 * strBuilder. A card leaf therefore needs an enclosing ProfileCreditCardsParams to have opened
	 * first.
	 */
	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		super.endElement(uri, localName, qName);
		// The card is handed to the list when its element closes. strBuilder is cleared here as
		// well, so any text collected between the last leaf and this tag is dropped.
		if(localName.equalsIgnoreCase("ProfileCreditCardsParams")){
			if(profileCreditCardDetailsVO!=null){
		    profileCreditCardsVO.setProfileCreditCardDetailsVOArray(profileCreditCardDetailsVO);
		    }
			strBuilder = null;
		}
		if(localName.equalsIgnoreCase("Address1")){
	    	profileCreditCardDetailsVO.setAddress1(strBuilder.toString());
			strBuilder = null;
	    }
	    if(localName.equalsIgnoreCase("Address2")){
	    	profileCreditCardDetailsVO.setAddress2(strBuilder.toString());
			strBuilder = null;
	    }
	    if(localName.equalsIgnoreCase("AddressID")){
	    	profileCreditCardDetailsVO.setAddressId(strBuilder.toString());
			strBuilder = null;
	    }
	    if(localName.equalsIgnoreCase("BillingPhone")){
	    	profileCreditCardDetailsVO.setBillingPhone(strBuilder.toString());
			strBuilder = null;
	    }
	    if(localName.equalsIgnoreCase("City")){
	    	profileCreditCardDetailsVO.setCity(strBuilder.toString());
			strBuilder = null;
	    }
	    if(localName.equalsIgnoreCase("State")){
	    	profileCreditCardDetailsVO.setState(strBuilder.toString());
			strBuilder = null;
	    }
	    if(localName.equalsIgnoreCase("Country")){
	    	profileCreditCardDetailsVO.setCountry(strBuilder.toString());
			strBuilder = null;
	    }
	    if(localName.equalsIgnoreCase("PostalCode")){
	    	profileCreditCardDetailsVO.setPostalCode(strBuilder.toString());
			strBuilder = null;
	    }
	    if(localName.equalsIgnoreCase("Alias")){
	    	profileCreditCardDetailsVO.setAlias(strBuilder.toString());
			strBuilder = null;
	    }
	    if(localName.equalsIgnoreCase("CVV")){
	    	profileCreditCardDetailsVO.setCVV(strBuilder.toString());
			strBuilder = null;
	    }
	    if(localName.equalsIgnoreCase("CardId")){
	    	profileCreditCardDetailsVO.setCardId(strBuilder.toString());
			strBuilder = null;
	    }
	    if(localName.equalsIgnoreCase("CardNumber")){
	    	profileCreditCardDetailsVO.setCardNumber(strBuilder.toString());
			strBuilder = null;
	    }
	    if(localName.equalsIgnoreCase("CardType")){
	    	profileCreditCardDetailsVO.setCardType(strBuilder.toString());
			strBuilder = null;
	    }
	    if(localName.equalsIgnoreCase("ExpirationDate")){
	    	profileCreditCardDetailsVO.setExpirationDate(strBuilder.toString());
			strBuilder = null;
	    }
	    if(localName.equalsIgnoreCase("FirstName")){
	    	profileCreditCardDetailsVO.setFirstName(strBuilder.toString());
			strBuilder = null;
	    }
	    if(localName.equalsIgnoreCase("LastName")){
	    	profileCreditCardDetailsVO.setLastName(strBuilder.toString());
			strBuilder = null;
	    }
	    if(localName.equalsIgnoreCase("IsDefault")){
	    	profileCreditCardDetailsVO.setIsDefault(strBuilder.toString());
			strBuilder = null;
	    }
	    
		// Missing text in ErrorCode or ErrorDescription drops the error report, so a report with
		// an empty code or description never reaches domainBase when ErrorReport closes.
		if (localName.equalsIgnoreCase("ErrorCode")) {
			if(strBuilder!=null){
			errorReportVO.setErrorCode(strBuilder.toString());
			strBuilder = null;
			}else{
				errorReportVO =null;
			}
		} else if (localName.equalsIgnoreCase("ErrorDescription")) {
			if(strBuilder!=null){
			errorReportVO.setErrorDescription(strBuilder.toString());
			strBuilder = null;
			}else{
				errorReportVO =null;
			}
		} else if (localName.equalsIgnoreCase("ErrorReport")) {
			if(errorReportVO!=null){
			domainBase.errorReportVO = errorReportVO;
			}
		}
		if(localName.equalsIgnoreCase("TokenAccess")){ 
        	sessionTokenAccessVO = new SessionTokenAccessVO(); 
        	sessionTokenAccessVO.setTokenAccess(strBuilder.toString());
        	strBuilder = null; 
        }
	}
	
	

}
