package com.fp.cheapoair.Base.Mediator;

import com.fp.cheapoair.Base.Domain.AutoSuggest.LocationSelectionDB;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * @LocationZIPDetailsParser Parser class for ZIP code location details
 */
public class LocationZIPDetailsParser extends BaseParser{

	/**
	 * Package-visible so LocationDetailsAsyncTask can read it directly after parsing.
	 */
	LocationSelectionDB	location	=	null;

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		super.startElement(uri, localName, qName, attributes);
		if(localName.equalsIgnoreCase("ZipLocations") || localName.equalsIgnoreCase("ZipLocationDetailResponse")) {
			location	=	new LocationSelectionDB();
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		super.endElement(uri, localName, qName);
		if(location == null) {
			return;
		}
		// The ZIP code is the location's id; DisplayName supplies both the name and the text.
		if(localName.equalsIgnoreCase("ZipCode")) {
			location.setLocationID(strBuilder.toString());
			strBuilder	=	null;
		}
		else if(localName.equalsIgnoreCase("DisplayName")) {
			location.setDisplayName(strBuilder.toString());
			location.setDisplayText(strBuilder.toString());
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

	@Override
	public void dinitMemory() {

	}
}
