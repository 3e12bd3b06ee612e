package com.fp.cheapoair.Air.Mediator.FlightSearch;

import com.fp.cheapoair.Air.Domain.FlightSearch.GetFareRules.FareRulesResponseSO;
import com.fp.cheapoair.Base.Mediator.BaseParser;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * SAX handler for the fare-rules reply: the text of its FareRules element (the mediator wraps it
 * in CDATA before parsing).
 */
public class GetFareRulesParser extends BaseParser {

	public FareRulesResponseSO fareRulesResponse;

	@Override
	public void startElement(String namespaceURI, String localName,
			String qName, Attributes atts) throws SAXException {
		super.startElement(namespaceURI, localName, qName, atts);
	}

	@Override
	public void endElement(String namespaceURI, String localName, String qName)
			throws SAXException {
		if (localName.equalsIgnoreCase("FareRules")) {
			fareRulesResponse = new FareRulesResponseSO();
			fareRulesResponse.setFareRulesText(strBuilder.toString());
		}
		super.endElement(namespaceURI, localName, qName);
	}

	@Override
	public void dinitMemory() {
	}
}
