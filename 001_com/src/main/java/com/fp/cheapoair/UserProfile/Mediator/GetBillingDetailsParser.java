/*
 * SAX handler that turns a billing-details reply into a UserBillingInformationResponseVO, a
 * SessionTokenAccessVO and, when present, an ErrorReportVO. startElement creates the value objects
 * as their enclosing elements open. endElement copies the text collected in the BaseParser field
 * strBuilder into the matching setter, then sets strBuilder to null. The three fields are
 * package-visible, so a mediator in this package can read them after parsing.
 */
package com.fp.cheapoair.UserProfile.Mediator;

import com.fp.cheapoair.Base.Domain.ErrorReportVO;
import com.fp.cheapoair.Base.Mediator.BaseParser;
import com.fp.cheapoair.UserProfile.Domain.SessionTokenAccessVO;
import com.fp.cheapoair.UserProfile.Domain.UserBillingInformationResponseVO;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class GetBillingDetailsParser extends BaseParser {

	/**
	 * Created only when a TokenAccess element closes, so it stays null if the reply has none.
	 */
	SessionTokenAccessVO sessionTokenAccessVO; 
	/**
	 * Created when UserBillingDetailsResponse opens. The Billing element handlers below write into
	 * it, so they rely on that element having opened first.
	 */
	UserBillingInformationResponseVO userBillingInformationResponseVO;
	ErrorReportVO errorReportVO;

	@Override
	public void startElement(String namespaceURI, String localName,
			String qName, Attributes atts) throws SAXException {
		// BaseParser's handling runs before the checks here.
		super.startElement(namespaceURI, localName, qName, atts);
		if (localName.equalsIgnoreCase("UserBillingDetailsResponse")) 
		{
			userBillingInformationResponseVO = new UserBillingInformationResponseVO();
		}
		else if(localName.equalsIgnoreCase("ErrorReport"))
		{
			errorReportVO = new ErrorReportVO();
		}
		else if(localName.equalsIgnoreCase("userAddInfo"))
		{

		}
	}

	@Override
	public void endElement(String namespaceURI, String localName, String qName)
			throws SAXException {
		// BaseParser's handling runs first, before the collected text is read below.
		super.endElement(namespaceURI, localName, qName);
		// Tag names are matched ignoring case. TokenAccess is handled wherever it closes,
		// independent of the billing and error elements.
		if(localName.equalsIgnoreCase("TokenAccess")) 
		{
			sessionTokenAccessVO = new SessionTokenAccessVO();
			sessionTokenAccessVO.setTokenAccess(strBuilder.toString());
			strBuilder=null;
		}
		// Each Billing element sets one address or contact field from its text and then clears
		// strBuilder.
		if(localName.equalsIgnoreCase("BillingAddress1")) 
		{
			userBillingInformationResponseVO.setAddress1(strBuilder.toString());
			strBuilder=null;
		}
		if(localName.equalsIgnoreCase("BillingAddress2")) 
		{
			userBillingInformationResponseVO.setAddress2(strBuilder.toString());
			strBuilder=null;
		}
		
		if(localName.equalsIgnoreCase("BillingCity")) 
		{
			userBillingInformationResponseVO.setCity(strBuilder.toString());
			strBuilder=null;
		}
		if(localName.equalsIgnoreCase("BillingCountry")) 
		{
			userBillingInformationResponseVO.setCountry(strBuilder.toString());
			strBuilder=null;
		}
		
		if(localName.equalsIgnoreCase("BillingPhone")) 
		{
			userBillingInformationResponseVO.setBillingPhone(strBuilder.toString());
			strBuilder=null;
		}
		
		if(localName.equalsIgnoreCase("BillingPostalCode")) 
		{
			userBillingInformationResponseVO.setPostalCode(strBuilder.toString());
			strBuilder=null;
		}
		
		if(localName.equalsIgnoreCase("BillingState")) 
		{
			userBillingInformationResponseVO.setState(strBuilder.toString());
			strBuilder=null;
		}
		
		// If no text was collected for ErrorCode or ErrorDescription (strBuilder is null), the
		// whole error report is discarded. The closing ErrorReport then publishes nothing.
		if (localName.equalsIgnoreCase("ErrorCode")) {
			if(strBuilder!=null)
			{
				errorReportVO.setErrorCode(strBuilder.toString());
				strBuilder=null;
			}else
				errorReportVO=null;
		}
		else if (localName.equalsIgnoreCase("ErrorDescription")) {
			if(strBuilder!=null)
			{
				errorReportVO.setErrorDescription(strBuilder.toString());
				strBuilder=null;
			}else
				errorReportVO=null;
		}
		else if(localName.equalsIgnoreCase("ErrorReport"))
		{
			// Only a report that survived its child elements is copied to
			// domainBase.errorReportVO.
			if(errorReportVO!=null)
				domainBase.errorReportVO = errorReportVO;
		}

	}

	/**
	 * Nothing is held here that needs releasing.
	 */
	@Override
	public void dinitMemory() {
	}
}
