/*
 * SAX handler that turns a VehicleDiscountCouponRS reply into a VehicleDiscountCouponRSVO plus an
 * ErrorReportVO. startElement creates these objects when the root element opens. endElement then
 * copies the text gathered in strBuilder into the matching field as each child element closes, and
 * clears strBuilder after each use.
 */
package com.fp.cheapoair.Car.Mediator;

import com.fp.cheapoair.Base.Domain.DomainBase;
import com.fp.cheapoair.Base.Domain.ErrorReportVO;
import com.fp.cheapoair.Base.Mediator.BaseParser;
import com.fp.cheapoair.Car.Domain.CarBooking.CouponCode.VehicleDiscountCouponRSVO;

import java.io.Serializable;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CarPromoCouponParser extends BaseParser implements Serializable {

	public VehicleDiscountCouponRSVO vehicleDiscountCouponRSVO;

	@Override
	public void startElement(String namespaceURI, String localName,
			String qName, Attributes attr) throws SAXException {
		super.startElement(namespaceURI,localName,qName,attr);
		// Each VehicleDiscountCouponRS start replaces the result and error objects, so the field
		// elements must arrive inside it; a field element that comes earlier finds
		// vehicleDiscountCouponRSVO null.
		if (localName.equalsIgnoreCase("VehicleDiscountCouponRS")) {
			vehicleDiscountCouponRSVO = new VehicleDiscountCouponRSVO();
			this.errorReportVO = new ErrorReportVO();
			this.domainBase = new DomainBase();
		}
	}

	@Override
	public void endElement(String namespaceURI, String localName, String qName)
			throws SAXException {
		// Tags are matched by local name, ignoring case and nesting, so a CarId found anywhere in
		// the reply lands in the same field.
		super.endElement(namespaceURI,localName,qName);
		if (localName.equalsIgnoreCase("DiscountCouponLocatorKey")) {
			vehicleDiscountCouponRSVO.setDiscountCouponLocatorKey(strBuilder
					.toString());
			strBuilder = null;
		}
		if (localName.equalsIgnoreCase("CarId")) {
			vehicleDiscountCouponRSVO.setCarId(strBuilder.toString());
			strBuilder = null;
		}
		if (localName.equalsIgnoreCase("CouponCode")) {
			vehicleDiscountCouponRSVO.setCouponCode(strBuilder.toString());
			strBuilder = null;
		}
		if (localName.equalsIgnoreCase("TotalDiscount")) {
			vehicleDiscountCouponRSVO.setTotalDiscount(strBuilder.toString());
			strBuilder = null;
		}
		if (localName.equalsIgnoreCase("AppliedDiscount")) {
			vehicleDiscountCouponRSVO.setAppliedDiscount(strBuilder.toString());
			strBuilder = null;
		}
		if (localName.equalsIgnoreCase("Message")) {
			vehicleDiscountCouponRSVO.setMessage(strBuilder.toString());
			strBuilder = null;
		}

		// Error Report reference, used for validity checking
		else if (localName.equalsIgnoreCase("ErrorCode")) {
			this.errorReportVO.setErrorCode(strBuilder.toString());
			strBuilder = null;
		} else if (localName.equalsIgnoreCase("ErrorDescription")) {
			this.errorReportVO.setErrorDescription(strBuilder.toString());
			strBuilder = null;
		}

	}

	@Override
	public void dinitMemory() {
	}

}
