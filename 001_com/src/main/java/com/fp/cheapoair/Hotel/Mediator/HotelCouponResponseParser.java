package com.fp.cheapoair.Hotel.Mediator;

import com.fp.cheapoair.Base.Mediator.BaseParser;
import com.fp.cheapoair.Hotel.Domain.AvailableHotelCouponDiscount.HotelCouponDiscountDetailsSO;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * HotelCouponResponseParser will parse the XML response 
 * send by the VerifyHotelCoupon service.
 *
 */
public class HotelCouponResponseParser extends BaseParser
{
	public HotelCouponDiscountDetailsSO hotelCouponDetails;
		
	/**
	 * This method will parse the XML Response  
	 * from the VerifyHotelCoupon service.
	 * 
	 * @param uri 
	 * @param localName 
	 * @param qName
	 */
	public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException 
	{
		super.startElement(uri, localName, qName, attributes);
		// A new details object is created each time this element opens, so anything set before the
		// root opened is lost. Fields that close before the root opens are skipped by the null
		// checks below.
		if(localName.equalsIgnoreCase("VerifyHotelCouponRS")) 
		{
			hotelCouponDetails = new HotelCouponDiscountDetailsSO();
		}
	}

	/**
	 * This method will store the text of the closed element 
	 * in the coupon details and reset the string builder to null.
	 * 
	 * @param uri 
	 * @param localName 
	 * @param qName
	 */	
	public void endElement(String uri, String localName, String qName) throws SAXException 
	{
		super.endElement(uri, localName, qName);
		if (localName.equalsIgnoreCase("CouponCode")) 
		{
			if(hotelCouponDetails != null)
				hotelCouponDetails.setCouponCode(strBuilder.toString());
			strBuilder = null;
		} 
		else if(localName.equalsIgnoreCase("IsCouponAppliedSuccessfully")) 
		{
			// Boolean.parseBoolean gives true only for "true" in any letter case. Any other text,
			// including empty text, gives false.
			if(hotelCouponDetails != null)
				hotelCouponDetails.setCouponAppliedSuccessfully(Boolean.parseBoolean(strBuilder.toString()));
			strBuilder = null;
		} 
		else if(localName.equalsIgnoreCase("CouponApplicableMessage")) 
		{
			if(hotelCouponDetails != null)
				hotelCouponDetails.setCouponApplicableMessage(strBuilder.toString());
			strBuilder = null;
		}
		else if(localName.equalsIgnoreCase("CouponDiscountAmount")) 
		{
			// Float.parseFloat throws NumberFormatException on empty or non-numeric text, and that
			// exception leaves this handler.
			if(hotelCouponDetails != null)
				hotelCouponDetails.setCouponDiscountAmount(Float.parseFloat(strBuilder.toString()));
			strBuilder = null;
		} 
	}

	/**
	 * Nothing is released here. hotelCouponDetails is the parse result and stays readable after
	 * parsing.
	 */
	@Override
	public void dinitMemory() 
	{
		
	}
}
