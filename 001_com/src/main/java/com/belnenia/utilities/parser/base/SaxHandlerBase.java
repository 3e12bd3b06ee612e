package com.belnenia.utilities.parser.base;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Base of the SAX reply parsers: each start tag opens a fresh text buffer, strBuilder, that the
 * element's text is gathered into; a parser reads it at the end tag and sets it to null once used.
 */
public class SaxHandlerBase extends DefaultHandler {

    protected StringBuilder strBuilder;

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        strBuilder = new StringBuilder();
    }

    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        if (strBuilder != null) {
            strBuilder.append(ch, start, length);
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
    }
}
