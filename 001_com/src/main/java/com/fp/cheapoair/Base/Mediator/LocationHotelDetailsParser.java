/*
 * SAX handler that fills one LocationSelectionDB from an airport or hotel location-details
 * response. A HotelLocations or HotelLocationDetailResponse element creates the object, and named
 * child elements copy the buffered text into it. Text buffering and error handling come from
 * BaseParser through the super calls. The result stays in location after parsing for
 * LocationDetailsAsyncTask to read.
 */
package com.fp.cheapoair.Base.Mediator;

import com.fp.cheapoair.Base.Domain.AutoSuggest.LocationSelectionDB;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * @LocationHotelDetailsParser Parser class for Airport/Hotel code auto suggest 
 * 							details 
 *                          
 */
public class LocationHotelDetailsParser extends BaseParser{
	
	
	/**
	 * Null if neither start element appears in the response.
	 */
	LocationSelectionDB	location	=	null;
	
	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		super.startElement(uri, localName, qName, attributes);
		if(localName.equalsIgnoreCase("HotelLocations") || localName.equalsIgnoreCase("HotelLocationDetailResponse")) {
			// Each matching element replaces the object, so when there are several, the last one
			// wins.
			location	=	new LocationSelectionDB();
		}
	}
	
	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		super.endElement(uri, localName, qName);
		// Child elements need a prior start element, or location is still null. DisplayName fills
		// both the name and the display text.
		if(localName.equalsIgnoreCase("DisplayName")) {
			location.setDisplayName(strBuilder.toString());
			location.setDisplayText(strBuilder.toString());
			strBuilder	=	null;
		}
		else if(localName.equalsIgnoreCase("LocationID")) {
			location.setLocationID(strBuilder.toString());
			strBuilder	=	null;
		}
		else if(localName.equalsIgnoreCase("CityName")) {
			location.setCityName(strBuilder.toString());
			strBuilder	=	null;
		}
		else if(localName.equalsIgnoreCase("StateName")) {
			location.setStateName(strBuilder.toString());
			strBuilder	=	null;
		}
		else if(localName.equalsIgnoreCase("CountryName")) {
			location.setCountryName(strBuilder.toString());
			strBuilder	=	null;
		}
	}
	
	
	/**
	 * Nothing is cleared here, so location stays available after endDocument.
	 */
	@Override
	public void dinitMemory() {
		
	}


}
