/*
 * Turns a SAX stream of terminal map XML into a GetTerminalMapResultVO holding terminals and, for
 * each terminal, its maps. Nesting is tracked with one current object per level: when a Map
 * closes, mapVO is added to the current terminal, and when a TerminalMap closes, that terminal is
 * added to terminalMapsVO if it has maps. Error elements fill errorReportVO and link it into
 * domainBase, which TerminalMapMediator inspects after parsing.
 */
package com.fp.cheapoair.Air.Mediator.FlightWatcher;

import com.fp.cheapoair.Air.Domain.FlightStatus.TerminalMap.GetTerminalMapResultVO;
import com.fp.cheapoair.Air.Domain.FlightStatus.TerminalMap.MapVO;
import com.fp.cheapoair.Air.Domain.FlightStatus.TerminalMap.MapsVO;
import com.fp.cheapoair.Air.Domain.FlightStatus.TerminalMap.TerminalMapVO;
import com.fp.cheapoair.Air.Domain.FlightStatus.TerminalMap.TerminalMapsVO;
import com.fp.cheapoair.Base.Domain.DomainBase;
import com.fp.cheapoair.Base.Domain.ErrorReportVO;
import com.fp.cheapoair.Base.Mediator.BaseParser;

import java.io.Serializable;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class TerminalMapParser extends BaseParser implements Serializable {

	GetTerminalMapResultVO getTerminalMapResultVO;
	
	TerminalMapsVO terminalMapsVO;
	
	TerminalMapVO terminalMapVO;
	
	MapsVO mapsVO;
	
	MapVO mapVO;
	
	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
		super.startElement(uri, localName, qName, attributes);
		
		if (localName.equalsIgnoreCase("GetTerminalMapResult")) {
			// Fresh error holders for each result, so domainBase.errorReportVO stays unset unless
			// an Error element closes after this.
			getTerminalMapResultVO = new GetTerminalMapResultVO();
			errorReportVO = new ErrorReportVO();
			domainBase = new DomainBase();
		}  else if (localName.equalsIgnoreCase("TerminalMaps")) {
			terminalMapsVO = new TerminalMapsVO();
		}  else if (localName.equalsIgnoreCase("TerminalMap")) {
			terminalMapVO = new TerminalMapVO();
		}  else if (localName.equalsIgnoreCase("Maps")) {
			mapsVO = new MapsVO();
		}  else if (localName.equalsIgnoreCase("Map")) {
			mapVO = new MapVO();
		}
	}
	
	@Override
	public void endElement(String uri, String localName, String qName) throws SAXException {
		super.endElement(uri, localName, qName);
		
		if (localName.equalsIgnoreCase("GetTerminalMapResult")) {
			// The list is set again at the end; if no TerminalMaps element appeared,
			// terminalMapsVO is still null here, which the mediator treats as having no maps.
			getTerminalMapResultVO.setTerminalMapsVO( terminalMapsVO);
			strBuilder=null;
		}
		
		if(localName.equalsIgnoreCase("Error")) {
			
			// The link is made when Error closes, so an ErrorCode nested inside it has already
			// been written into this same errorReportVO.
			domainBase.errorReportVO = errorReportVO;
			strBuilder=null;
		}

		if(localName.equalsIgnoreCase("ErrorCode")) {
			
			if(strBuilder != null)
				errorReportVO.setErrorCode(strBuilder.toString());
			strBuilder=null;
			
		}
		
		if (localName.equalsIgnoreCase("IsSucceeded")) {
			getTerminalMapResultVO.setIsSucceeded(strBuilder.toString());
			strBuilder = null;
		} else if (localName.equalsIgnoreCase("TerminalMaps")) {
			getTerminalMapResultVO.setTerminalMapsVO(terminalMapsVO);
			strBuilder = null;
		} else if (localName.equalsIgnoreCase("TerminalMap")) {
			// Terminals without any maps are skipped
			if(terminalMapVO.getMapVOArray().size() !=0){
			terminalMapsVO.setTerminalMapsVOArray(terminalMapVO);
			}
			strBuilder = null;
		}else if (localName.equalsIgnoreCase("AirportCode")) {
			terminalMapVO.setAirportCode(strBuilder.toString());
			strBuilder = null;
		}else if (localName.equalsIgnoreCase("Map")) {
			// Each closing Map hands the current mapVO to terminalMapVO's list; the next Map start
			// makes a new MapVO, so entries are not shared.
			terminalMapVO.setMapVOArray(mapVO);
			
			strBuilder = null;
		}else if (localName.equalsIgnoreCase("ImageURL")) {
			mapVO.setImageURL(strBuilder.toString());
			strBuilder = null;
		}else if (localName.equalsIgnoreCase("MapName")) {
			mapVO.setMapName(strBuilder.toString());
			strBuilder = null;
		}else if (localName.equalsIgnoreCase("MapType")) {
			mapVO.setMapType(strBuilder.toString());
			strBuilder = null;
		}else if (localName.equalsIgnoreCase("WithLegend")) {
			mapVO.setWithLegend(strBuilder.toString());
			strBuilder = null;
		}
	}

	/**
	 * Clears the working objects but not getTerminalMapResultVO, so the finished result stays
	 * readable.
	 */
	@Override
	public void dinitMemory() {
		terminalMapsVO=null;
		terminalMapVO=null;
		mapsVO=null;
		mapVO=null;
	}
}
