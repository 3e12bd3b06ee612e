package com.fp.cheapoair.Air.Mediator.SeatMap;

import com.fp.cheapoair.Air.Domain.SeatMap.BookSeatsResultVO;
import com.fp.cheapoair.Base.Mediator.BaseParser;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * SAX handler for the cancel-seats reply: its error code and the node it names. The result is
 * created when FPSeatMapCancelRS opens.
 */
public class CancelSeatsParser extends BaseParser {

	BookSeatsResultVO cancelSeatsResultVO = null;

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		super.startElement(uri, localName, qName, attributes);
		if (localName.equalsIgnoreCase("FPSeatMapCancelRS")) {
			cancelSeatsResultVO = new BookSeatsResultVO();
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		if (cancelSeatsResultVO != null && strBuilder != null) {
			if (localName.equalsIgnoreCase("ErrorCode")) {
				cancelSeatsResultVO.setErrorCode(strBuilder.toString());
			} else if (localName.equalsIgnoreCase("ErrorAtNode") || localName.equalsIgnoreCase("ErrorDescription")) {
				cancelSeatsResultVO.setErrorAtNode(strBuilder.toString());
			}
		}
		super.endElement(uri, localName, qName);
	}

	@Override
	public void dinitMemory() {
	}
}
