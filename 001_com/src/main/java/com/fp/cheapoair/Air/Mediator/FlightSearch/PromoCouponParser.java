/*
 * Reads the reply to a promo coupon request through SAX callbacks into a PromoCouponDetailsVO and
 * the inherited errorReportVO.
 */
package com.fp.cheapoair.Air.Mediator.FlightSearch;

import com.fp.cheapoair.Air.Domain.FlightSearch.PromoCode.PromoCouponDetailsVO;
import com.fp.cheapoair.Base.Domain.ErrorReportVO;
import com.fp.cheapoair.Base.Mediator.BaseParser;

import java.io.Serializable;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class PromoCouponParser extends BaseParser implements Serializable{

	/**
	 * The parse result; null until an ApplyCouponDiscountResult start tag is seen, and dinitMemory
	 * leaves it set.
	 */
	public PromoCouponDetailsVO promoCouponDetailsVO;
	
	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		super.startElement(uri, localName, qName, attributes);
		// An ErrorReportVO is made at the first start tag and kept, so every error field
		// read during the parse remains on it when parsing ends.
		if(errorReportVO == null){
			errorReportVO = new ErrorReportVO();
		}
		
		if(localName.equalsIgnoreCase("ApplyCouponDiscountResult")){
			promoCouponDetailsVO=new PromoCouponDetailsVO();
		}
	}
	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		super.endElement(uri, localName, qName);
		
		// The first four tests are separate ifs and the rest form an else-if chain, but the tag
		// names all differ, so at most one branch runs. Coupon fields need
		// ApplyCouponDiscountResult to have started, while error fields go to the report that
		// startElement ensures exists.
		if(localName.equalsIgnoreCase("ContractId")){
			promoCouponDetailsVO.setContractId(strBuilder.toString());
			strBuilder = null;
		}if(localName.equalsIgnoreCase("DiscountResponseKey")){
			promoCouponDetailsVO.setDiscountResponseKey(strBuilder.toString());
			strBuilder = null;
		}if(localName.equalsIgnoreCase("Discount")){
			promoCouponDetailsVO.setDiscount(strBuilder.toString());
			strBuilder = null;
		}if(localName.equalsIgnoreCase("Message")){
			promoCouponDetailsVO.setMessage(strBuilder.toString());
			strBuilder = null;
		}else if(localName.equalsIgnoreCase("ErrorNode")){
			promoCouponDetailsVO.setErrorNode(strBuilder.toString());
			strBuilder =null;
		}else if(localName.equalsIgnoreCase("ErrorCode")){
			errorReportVO.setErrorCode(strBuilder.toString());
			strBuilder =null;
		}else if(localName.equalsIgnoreCase("ErrorDescription")){
			errorReportVO.setErrorDescription(strBuilder.toString());
			strBuilder =null;
		}
		
		
		
	}
	/**
	 * Has no body, so nothing is cleared after parsing.
	 */
	@Override
	public void dinitMemory() {
		
	}
	
}
