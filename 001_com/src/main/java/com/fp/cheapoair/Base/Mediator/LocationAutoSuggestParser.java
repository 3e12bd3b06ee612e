/*
 * SAX handler that turns an auto-suggest XML response into a LocationsVO. A Location element
 * starts a new list, and each AutoSuggest element starts a LocationVO. Its Text, Code, Type and
 * Source children are filled from the text that BaseParser buffers. The closing AutoSuggest tag
 * appends the entry to the list. Error and fault blocks are handled by the super calls.
 */
package com.fp.cheapoair.Base.Mediator;

import com.fp.cheapoair.Base.Domain.AutoSuggest.LocationVO;
import com.fp.cheapoair.Base.Domain.AutoSuggest.LocationsVO;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * @LocationAutoSuggestParser Parser class for Airport ,Hotel and ZIP code auto suggest
 *                          
 */
public class LocationAutoSuggestParser extends BaseParser{
	
	
	public LocationsVO	locations	=	null;
	private LocationVO location = null; 
	
	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		super.startElement(uri, localName, qName, attributes);
		// A second Location element replaces the list, so any entries gathered before it are
		// dropped.
		if(localName.equalsIgnoreCase("Location")) {
			locations	=	new LocationsVO();
		}else if(localName.equalsIgnoreCase("AutoSuggest")){
			location = new LocationVO();
		}
	}
	
	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		super.endElement(uri, localName, qName);
		// Assumes an AutoSuggest element is open, since location is null until then. Also assumes
		// strBuilder was created by this same element's start tag.
		if(localName.equalsIgnoreCase("Text")) {
			location.setText(strBuilder.toString());
			strBuilder	=	null;
		} else if(localName.equalsIgnoreCase("Code")) {
			location.setCode(strBuilder.toString());
			strBuilder	=	null;
		} else if(localName.equalsIgnoreCase("Type")) {
			location.setType(strBuilder.toString());
			strBuilder	=	null;
		}else if(localName.equalsIgnoreCase("Source")) {
			location.setSource(strBuilder.toString());
			strBuilder	=	null;
		}else if(localName.equalsIgnoreCase("AutoSuggest")){
			// Appends the current object by reference. A fresh LocationVO is only created at the
			// next AutoSuggest start.
			locations.addLocationVO(location);
		}
		
		
	}
	
	/**
	 * Runs from endDocument. It clears only the working entry and leaves locations for the caller
	 * to read.
	 */
	@Override
	public void dinitMemory() {
		location = null;
	}
	


}
