package com.fp.cheapoair.Home.Mediator;

import com.fp.cheapoair.Base.Mediator.BaseParser;
import com.fp.cheapoair.Home.Domain.Home.SaveContestWinnerAddressResultVO;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Responsible for parsing the "SaveContestWinnerAddress" service reply: whether the address was
 * saved, and the error report that came with a refusal.
 */
public class SaveContestWinnerAddressParser extends BaseParser {

	public SaveContestWinnerAddressResultVO saveContestWinnerAddressResultVO;

	public void startElement(String namespaceURI, String localName, String qName, Attributes atts) throws SAXException {
		super.startElement(namespaceURI, localName, qName, atts);
		if (localName.equalsIgnoreCase("SaveContestWinnerAddressResult")) {
			saveContestWinnerAddressResultVO = new SaveContestWinnerAddressResultVO();
		}
	}

	public void endElement(String namespaceURI, String localName, String qName) throws SAXException {
		if (saveContestWinnerAddressResultVO != null && localName.equalsIgnoreCase("IsSaved")) {
			saveContestWinnerAddressResultVO.setBlnIsSaved(strBuilder.toString());
		}
		super.endElement(namespaceURI, localName, qName);
		if (saveContestWinnerAddressResultVO != null && localName.equalsIgnoreCase("SaveContestWinnerAddressResult")) {
			saveContestWinnerAddressResultVO.errorReportVO = errorReportVO;
		}
	}

	public void dinitMemory() {
	}
}
