/*
 * SAX handler that builds a HotelRoomPriceDetailsSO from a price verification reply. startElement
 * creates a fresh object when VerifyHotelBookingRS opens, and endElement copies the text gathered
 * in strBuilder into the matching field as each known child element closes.
 */
package com.fp.cheapoair.Hotel.Mediator;

import com.fp.cheapoair.Base.Mediator.BaseParser;
import com.fp.cheapoair.Hotel.Domain.AvailableHotelRoomPriceDetails.HotelRoomPriceDetailsSO;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class HotelRoomPriceDetailsResponseParser extends BaseParser {

	/**
	 * Stays null until VerifyHotelBookingRS opens, and a second such element replaces the earlier
	 * object. The mediator reads this field directly once parsing is done.
	 */
	public HotelRoomPriceDetailsSO roomPriceDetails;

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes)
			throws SAXException {
		// The base handler runs first so its own handling still sees every element.
		super.startElement(uri, localName, qName, attributes);

		if (localName.equalsIgnoreCase("VerifyHotelBookingRS")) {
			roomPriceDetails = new HotelRoomPriceDetailsSO();
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		super.endElement(uri, localName, qName);

		if (localName.equalsIgnoreCase("IsHotelSoldOut")) {
			if (roomPriceDetails != null) {
				// parseBoolean returns true only for the text true in any case: "TRUE" gives true,
				// while "1" or "yes" give false.
				roomPriceDetails.setHotelSoldOut(Boolean.parseBoolean(strBuilder.toString()));
			}
			// The gathered text is dropped once used, so it is not carried into a later element.
			strBuilder = null;
		} else if (localName.equalsIgnoreCase("IsRoomRatesChanged")) {
			if (roomPriceDetails != null) {
				roomPriceDetails.setRoomRatesChanged(Boolean.parseBoolean(strBuilder.toString()));
			}
			strBuilder = null;
		} else if (localName.equalsIgnoreCase("TotalTaxesAndFees")) {
			if (roomPriceDetails != null) {
				// parseFloat turns "12.50" into 12.5f and throws NumberFormatException for
				// non-numeric text, which propagates out of endElement.
				roomPriceDetails.setTotalTaxesAndFees(Float.parseFloat(strBuilder.toString()));
			}
			strBuilder = null;
		} else if (localName.equalsIgnoreCase("ServiceFee")) {
			if (roomPriceDetails != null) {
				roomPriceDetails.setServiceFee(Float.parseFloat(strBuilder.toString()));
			}
			strBuilder = null;
		}else if (localName.equalsIgnoreCase("BookingCreditDiscountAmount")) {
			if (roomPriceDetails != null) {
				roomPriceDetails.setBookingCreditDiscountAmount(Float.parseFloat(strBuilder.toString()));
			}
			strBuilder = null;
		}else if (localName.equalsIgnoreCase("TripSavingAmount")) {
			if (roomPriceDetails != null) {
				roomPriceDetails.setTripSavingAmount(Float.parseFloat(strBuilder.toString()));
			}
			strBuilder = null;
		}else if (localName.equalsIgnoreCase("DisclaimerText")) {
			if (roomPriceDetails != null) {
				roomPriceDetails.setDisclaimerText(strBuilder.toString());
			}
			strBuilder = null;
		} 
	}

	/**
	 * Nothing is released here; the parsed object stays reachable through roomPriceDetails for the
	 * mediator.
	 */
	@Override
	public void dinitMemory() {

	}
}
