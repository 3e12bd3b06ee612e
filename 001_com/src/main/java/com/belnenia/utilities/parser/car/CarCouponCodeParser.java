/*
 * Builds a CarPromoCodeDetailsModel from a SAX parse of a coupon response. startElement creates a
 * fresh model when the VehicleDiscountCouponRS_V2 element opens. As each known child element
 * closes, endElement copies the text collected in the inherited strBuilder into the matching model
 * field. Element names are matched by local name, ignoring case. After parsing,
 * getCarPromoCodeDetailsModel returns the filled model, while appliedPromoCode changes only
 * through its setter.
 */
package com.belnenia.utilities.parser.car;

import com.belnenia.feature.car.details.models.CarPromoCodeDetailsModel;
import com.belnenia.utilities.parser.base.SaxHandlerBase;

import java.io.Serializable;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CarCouponCodeParser extends SaxHandlerBase implements Serializable {
	
	private CarPromoCodeDetailsModel carPromoCodeDetailsModel;
	
	private String appliedPromoCode;

	public String getAppliedPromoCode() {
		return appliedPromoCode;
	}

	public void setAppliedPromoCode(String appliedPromoCode) {
		this.appliedPromoCode = appliedPromoCode;
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		super.startElement(uri, localName, qName, attributes);
		// A new model is made for each root element, so parsing another response with the same
		// handler replaces the earlier result; the child branches in endElement rely on this model
		// having been created first.
		if (localName.equalsIgnoreCase("VehicleDiscountCouponRS_V2")) {
			carPromoCodeDetailsModel = new CarPromoCodeDetailsModel();
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		super.endElement(uri, localName, qName);
		// With no collected text there is nothing to store; each branch below sets strBuilder to
		// null after using it, so the same text isn't stored again.
		if (strBuilder == null) {
			return;
		} 
		
		else if (localName.equalsIgnoreCase("DiscountCouponLocatorKey")) {
			carPromoCodeDetailsModel.setDiscountCouponLocatorkey(strBuilder
					.toString());
			strBuilder = null;
		} 
		
		else if (localName.equalsIgnoreCase("CouponCode")) {
			carPromoCodeDetailsModel.setCouponCode(strBuilder.toString());
			strBuilder = null;
		} 
		
		else if (localName.equalsIgnoreCase("TotalDiscount")) {
			// Float.parseFloat throws NumberFormatException for non-numeric text; for example
			// "12.50" becomes 12.5f.
			carPromoCodeDetailsModel.setCouponDiscountAmount(Float.parseFloat(strBuilder.toString()));
			strBuilder = null;
		} 
		
		else if (localName.equalsIgnoreCase("AppliedCouponDiscount")) {
			// Boolean.parseBoolean gives true only for "true" in any letter case; any other text,
			// such as "yes", gives false.
			carPromoCodeDetailsModel.setCouponAppliedSuccessfully(Boolean.parseBoolean(strBuilder.toString()));
			strBuilder = null;
		}
		
		else if (localName.equalsIgnoreCase("PlainTextMessage")) {
			carPromoCodeDetailsModel.setCouponApplicableMessage(strBuilder.toString());
			strBuilder = null;
		}
	}

	public CarPromoCodeDetailsModel getCarPromoCodeDetailsModel() {
		return carPromoCodeDetailsModel;
	}
	
	

}
