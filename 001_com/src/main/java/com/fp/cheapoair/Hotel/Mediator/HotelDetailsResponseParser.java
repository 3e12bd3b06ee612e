/*
 * Builds a HotelDetailsSO from a SAX stream of the hotel details response, matching element local
 * names without regard to case. Container elements (the root, Address, the media, room, daily-rate
 * and amenity lists, and each room or daily rate) create a fresh object when they open. Leaf
 * elements copy the text in strBuilder into the innermost open object when they close, then set
 * strBuilder to null. Each container is attached to its parent when it closes, and its field is
 * then cleared, so nesting is tracked only through these fields. Leaves that arrive before the
 * root, or outside their container, are dropped by the null checks.
 */
package com.fp.cheapoair.Hotel.Mediator;

import com.fp.cheapoair.Base.Mediator.BaseParser;
import com.fp.cheapoair.Hotel.Domain.AvailableHotelDetails.HotelAddressSO;
import com.fp.cheapoair.Hotel.Domain.AvailableHotelDetails.HotelDetailsSO;
import com.fp.cheapoair.Hotel.Domain.AvailableHotelDetails.HotelRoomSO;
import com.fp.cheapoair.Hotel.Domain.AvailableHotelDetails.RoomDailyRatesSO;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * HotelDetailsResponseParser will parse the XML response from the HotelDetails service.
 */
public class HotelDetailsResponseParser extends BaseParser {
	/**
	 * The parse result. It stays null unless a HotelRoomRatesDetailsRS element was seen.
	 */
	public HotelDetailsSO hotelDetails;
	/**
	 * Scratch objects for the container that is currently open. Each is non-null only between its
	 * start and end element; the address is the exception and is cleared when CountryCode closes.
	 */
	private HotelAddressSO hotelAddress;
	private List<String> hotelImagesList;
	private List<HotelRoomSO> hotelRoomsList;
	private HotelRoomSO hotelRoom;
	private List<RoomDailyRatesSO> hotelRoomDailyRatesList;
	private RoomDailyRatesSO hotelRoomDailyRates;
	private List<String> hotelRoomAmenityInfoList;

	/**
	 * This method will parse the XML Response send by the HotelDetails service.
	 * 
	 * @param uri the uri
	 * @param localName the local name
	 * @param qName the q name
	 */
	public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
		super.startElement(uri, localName, qName, attributes);
		if (localName.equalsIgnoreCase("HotelRoomRatesDetailsRS")) {
			// Opening the root again replaces any earlier result, so only the last
			// HotelRoomRatesDetailsRS in a stream is kept.
			hotelDetails = new HotelDetailsSO();
		} else if (localName.equalsIgnoreCase("Address")) {
			hotelAddress = new HotelAddressSO();
		} else if (localName.equalsIgnoreCase("HotelMediaList")) {
			hotelImagesList = new ArrayList<String>();
		} else if (localName.equalsIgnoreCase("HotelRoomsList")) {
			hotelRoomsList = new ArrayList<HotelRoomSO>();
		} else if (localName.equalsIgnoreCase("HotelRooms")) {
			// A new room is made for each HotelRooms element and filled by the room leaves until
			// its end tag adds it to hotelRoomsList.
			hotelRoom = new HotelRoomSO();
		} else if (localName.equalsIgnoreCase("HotelRoomDailyRatesList")) {
			hotelRoomDailyRatesList = new ArrayList<RoomDailyRatesSO>();
		} else if (localName.equalsIgnoreCase("HotelRoomDailyRates")) {
			hotelRoomDailyRates = new RoomDailyRatesSO();
		}else if (localName.equalsIgnoreCase("RoomAmenityInfoList")) {
			hotelRoomAmenityInfoList = new ArrayList<String>();
		}
	}

	/**
	 * This method will store the text of the closed element in the
	 * parsed hotel objects and reset the string builder to null.
	 * 
	 * @param uri the uri
	 * @param localName the local name
	 * @param qName the q name
	 */
	public void endElement(String uri, String localName, String qName) throws SAXException {
		super.endElement(uri, localName, qName);
		if (localName.equalsIgnoreCase("IsHotelSoldOut")) {
			// Boolean.valueOf is true only for "true" in any case, so "TRUE" gives true, while
			// "yes" or empty text gives false.
			if (hotelDetails != null)
				hotelDetails.setIsHotelSoldOut((Boolean.valueOf(strBuilder.toString())).booleanValue());
			strBuilder = null;
		}else if (localName.equalsIgnoreCase("HotelName")) {
			if (hotelDetails != null)
				hotelDetails.setHotelName(strBuilder.toString());
			strBuilder = null;
		} else if (localName.equalsIgnoreCase("BookingCredit")) {
			if (hotelDetails != null)
				hotelDetails.setBookingCredit(strBuilder.toString());
			strBuilder = null;
		} else if (localName.equalsIgnoreCase("Address")) {
			// Address both creates the address object when it opens and supplies the street text
			// when it closes. CityName and CountryCode must therefore come as later siblings to
			// reach the same object.
			if (hotelDetails != null && hotelAddress != null)
				hotelAddress.setStreetAddress(strBuilder.toString());
			strBuilder = null;
		} else if (localName.equalsIgnoreCase("CityName")) {
			if (hotelDetails != null && hotelAddress != null)
				hotelAddress.setCityName(strBuilder.toString());
			strBuilder = null;
		} else if (localName.equalsIgnoreCase("CountryCode")) {
			// CountryCode finishes the address: the object is attached to hotelDetails here and
			// then cleared, so an address with no CountryCode is never attached.
			if (hotelDetails != null && hotelAddress != null) {
				hotelAddress.setCountryCode(strBuilder.toString());
				hotelDetails.setHotelAddress(hotelAddress);
			}
			hotelAddress = null;
			strBuilder = null;
		} else if (localName.equalsIgnoreCase("Latitude")) {
			if (hotelDetails != null)
				hotelDetails.setLatitude(strBuilder.toString());
			strBuilder = null;
		} else if (localName.equalsIgnoreCase("Longitude")) {
			if (hotelDetails != null)
				hotelDetails.setLongitude(strBuilder.toString());
			strBuilder = null;
		} else if (localName.equalsIgnoreCase("TripAdvisorReviewRating")) {
			// Float.parseFloat throws NumberFormatException on empty or non-numeric text. For
			// example, "4.5" gives 4.5f, but "" stops the parse. The same holds for every numeric
			// field below.
			if (hotelDetails != null)
				hotelDetails.setTripAdvisorReviewRating(Float.parseFloat(strBuilder.toString()));
			strBuilder = null;
		} else if (localName.equalsIgnoreCase("TripAdvisorNoOfReviews")) {
			if (hotelDetails != null)
				hotelDetails.setTripAdvisorNoOfReviews(strBuilder.toString());
			strBuilder = null;
		} else if (localName.equalsIgnoreCase("TripAdvisorReviewURL")) {
			if (hotelDetails != null)
				hotelDetails.setTripAdvisorReviewURL(strBuilder.toString());
			strBuilder = null;
		} else if (localName.equalsIgnoreCase("StarRating")) {
			if (hotelDetails != null)
				hotelDetails.setStarRating(Float.parseFloat(strBuilder.toString()));
			strBuilder = null;
		} else if (localName.equalsIgnoreCase("Description")) {
			if (hotelDetails != null)
				hotelDetails.setHotelDescription(strBuilder.toString());
			strBuilder = null;
		} else if (localName.equalsIgnoreCase("ImageURL")) {
			// Each ImageURL is appended in document order. Images outside an open HotelMediaList
			// are dropped.
			if (hotelDetails != null && hotelImagesList != null)
				hotelImagesList.add(strBuilder.toString());
			strBuilder = null;
		} else if (localName.equalsIgnoreCase("HotelMediaList")) {
			if (hotelDetails != null && hotelImagesList != null)
				hotelDetails.setHotelImagesList(hotelImagesList);
			hotelImagesList = null;
		} else if (localName.equalsIgnoreCase("RoomCode")) {
				// Room leaves check only hotelRoom and not hotelDetails, because the room reaches
				// hotelDetails later, through HotelRoomsList.
				if (hotelRoom != null)
					hotelRoom.setRoomCode(strBuilder.toString());
				strBuilder = null;
		} else if (localName.equalsIgnoreCase("RoomKey")) {
			if (hotelRoom != null)
				hotelRoom.setRoomKey(strBuilder.toString());
			strBuilder = null;
		} else if (localName.equalsIgnoreCase("RoomRateTypeCode")) {
			if (hotelRoom != null)
				hotelRoom.setRoomRateTypeCode(strBuilder.toString());
			strBuilder = null;
		} else if (localName.equalsIgnoreCase("RoomName")) {
			if (hotelRoom != null)
				hotelRoom.setRoomName(strBuilder.toString());
			strBuilder = null;
		} else if (localName.equalsIgnoreCase("RoomDescription")) {
			if (hotelRoom != null)
				hotelRoom.setRoomDescription(strBuilder.toString());
			strBuilder = null;
		} else if (localName.equalsIgnoreCase("RatePlanDescription")) {
			if (hotelRoom != null)
				hotelRoom.setRatePlanDescription(strBuilder.toString());
			strBuilder = null;
		} else if (localName.equalsIgnoreCase("RoomCancelPolicy")) {
			if (hotelRoom != null)
				hotelRoom.setRoomCancelPolicy(strBuilder.toString());
			strBuilder = null;
		} else if (localName.equalsIgnoreCase("RoomBedType")) {
			if (hotelRoom != null)
				hotelRoom.setRoomBedType(strBuilder.toString());
			strBuilder = null;
		} else if (localName.equalsIgnoreCase("RoomRateDesc")) {
			if (hotelRoom != null)
				hotelRoom.setRoomRateDescription(strBuilder.toString());
			strBuilder = null;
		} else if (localName.equalsIgnoreCase("IsAvailable")) {
			if (hotelRoom != null)
				hotelRoom.setAvailable(Boolean.parseBoolean(strBuilder.toString()));
			strBuilder = null;
		} else if (localName.equalsIgnoreCase("NumberOfPaidNights")) {
			// Integer.parseInt also rejects decimal text, so "3.0" throws here.
			if (hotelRoom != null)
				hotelRoom.setNoOfPaidNights(Integer.parseInt(strBuilder.toString()));
			strBuilder = null;
		} else if (localName.equalsIgnoreCase("DisplayAverageNightlyRate")) {
			if (hotelRoom != null)
				hotelRoom.setDisplayAverageNightlyRate(Float.parseFloat(strBuilder.toString()));
			strBuilder = null;
		} else if (localName.equalsIgnoreCase("OriginalAverageNightlyRate")) {
			if (hotelRoom != null)
				hotelRoom.setOriginalAverageNightlyRate(Float.parseFloat(strBuilder.toString()));
			strBuilder = null;
		} else if (localName.equalsIgnoreCase("TotalBaseRate")) {
			if (hotelRoom != null)
				hotelRoom.setTotalBaseRate(Float.parseFloat(strBuilder.toString()));
			strBuilder = null;
		} else if (localName.equalsIgnoreCase("TotalTax")) {
			if (hotelRoom != null)
				hotelRoom.setTotalTax(Float.parseFloat(strBuilder.toString()));
			strBuilder = null;
		} else if (localName.equalsIgnoreCase("ExtraPersonFees")) {
			if (hotelRoom != null)
				hotelRoom.setExtraPersonFees(Float.parseFloat(strBuilder.toString()));
			strBuilder = null;
		} else if (localName.equalsIgnoreCase("RateDate")) {
			// Each daily rate is added to its list when HotelRoomDailyRates closes. The list is
			// attached to the room when HotelRoomDailyRatesList closes, which has to happen before
			// HotelRooms closes and clears the room.
			if (hotelRoomDailyRates != null)
				hotelRoomDailyRates.setRateDate(strBuilder.toString());
			strBuilder = null;
		} else if (localName.equalsIgnoreCase("DisplayRate")) {
			if (hotelRoomDailyRates != null)
				hotelRoomDailyRates.setDisplayRate(Float.parseFloat(strBuilder.toString()));
			strBuilder = null;
		} else if (localName.equalsIgnoreCase("OriginalRate")) {
			if (hotelRoomDailyRates != null)
				hotelRoomDailyRates.setOriginalRate(Float.parseFloat(strBuilder.toString()));
			strBuilder = null;
		} else if (localName.equalsIgnoreCase("HotelRoomDailyRates")) {
			if (hotelRoomDailyRatesList != null && hotelRoomDailyRates != null)
				hotelRoomDailyRatesList.add(hotelRoomDailyRates);
			hotelRoomDailyRates = null;
			strBuilder = null;
		} else if (localName.equalsIgnoreCase("HotelRoomDailyRatesList")) {
			if (hotelRoom != null && hotelRoomDailyRatesList != null)
				hotelRoom.setRoomDailyRatesList(hotelRoomDailyRatesList);
			hotelRoomDailyRatesList = null;
			strBuilder = null;
		} else if (localName.equalsIgnoreCase("RoomAmenityInfoTitle")) {
			// Amenity titles are collected as plain strings and attached to the current room when
			// RoomAmenityInfoList closes.
			if (hotelRoomAmenityInfoList != null)
				hotelRoomAmenityInfoList.add(strBuilder.toString());
			strBuilder = null;
		}else if (localName.equalsIgnoreCase("RoomAmenityInfoList")) {
			if (hotelRoom != null && hotelRoomAmenityInfoList != null)
				hotelRoom.setRoomAmenityInfoList(hotelRoomAmenityInfoList);
			hotelRoomAmenityInfoList = null;
			strBuilder = null;
		}else if (localName.equalsIgnoreCase("HotelRooms")) {
			// The finished room is added only if a HotelRoomsList is open. A room outside one is
			// lost when hotelRoom is cleared.
			if (hotelRoomsList != null && hotelRoom != null)
				hotelRoomsList.add(hotelRoom);
			hotelRoom = null;
		} else if (localName.equalsIgnoreCase("HotelRoomsList")) {
			// Rooms reach hotelDetails only when HotelRoomsList closes, so a stream that ends
			// inside the list leaves the result with no rooms set.
			if (hotelDetails != null && hotelRoomsList != null)
				hotelDetails.setHotelRoomsList(hotelRoomsList);
			hotelRoomsList = null;
		}
	}

	@Override
	public void dinitMemory() {
		// Clears only the scratch containers. hotelDetails is kept, and HotelDetailsMediator reads
		// it after parseServiceResponse returns.
		hotelRoomsList = null;
		hotelAddress = null;
		hotelRoom = null;
		hotelImagesList = null;
		hotelRoomDailyRatesList = null;
		hotelRoomDailyRates = null;
		hotelRoomAmenityInfoList = null;
	}
}
