/*
 * Builds a FlightStatusResultVO from a seat-map XML response through SAX start and end callbacks.
 * Opening tags create the response result and the current seat map, column, row and seat. Closing
 * tags copy the buffered text into whichever of these is open and attach each finished child to
 * its parent: seats to rows, and rows and columns to seat maps. ErrorCode and ErrorAtNode go to
 * the open seat map if there is one, otherwise to the response level. FlightStatusMediator reads
 * that response-level error code directly from flightStatusResultVO.
 */
package com.fp.cheapoair.Air.Mediator.SeatMap;

import com.fp.cheapoair.Air.Domain.SeatMap.FPSeat;
import com.fp.cheapoair.Air.Domain.SeatMap.FPSeatColumn;
import com.fp.cheapoair.Air.Domain.SeatMap.FPSeatMap;
import com.fp.cheapoair.Air.Domain.SeatMap.FPSeatRow;
import com.fp.cheapoair.Air.Domain.SeatMap.FlightStatusResultVO;
import com.fp.cheapoair.Base.Mediator.BaseParser;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class FlightStatusParser extends BaseParser
{
	/**
	 * Left package-visible so FlightStatusMediator can read it after parsing; it stays null unless
	 * an FPSeatMapRS element was opened.
	 */
	FlightStatusResultVO flightStatusResultVO;
	private FPSeatMap currentFpSeatMap;
	private FPSeatColumn currentFpSeatColumn;
	private FPSeatRow currentFPSeatRow;
	private FPSeat currentFPSeat;
	
	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException
	{
		super.startElement(uri, localName, qName, attributes);
		if(localName.equalsIgnoreCase("FPSeatMapRS"))
		{
			flightStatusResultVO = new FlightStatusResultVO();
		}
		else if(localName.equalsIgnoreCase("FPSeatMap"))
		{
			// Seat maps are built only inside a response; outside one this cursor stays null and
			// every seat-map field below is ignored.
			if(flightStatusResultVO != null)
				currentFpSeatMap  = new FPSeatMap();
		}
		else if(localName.equalsIgnoreCase("FPSeatColumn"))
		{
			currentFpSeatColumn = new FPSeatColumn();
		}
		else if(localName.equalsIgnoreCase("FPSeatRow"))
		{
			currentFPSeatRow = new FPSeatRow();
		}
		else if(localName.equalsIgnoreCase("FPSeat"))
		{
			currentFPSeat = new FPSeat();
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException
	{
		super.endElement(uri, localName, qName);
	    if(localName.equalsIgnoreCase("ErrorCode"))
		{
			if(flightStatusResultVO != null)
			{
				// The same tag is routed by position. In <FPSeatMapRS><ErrorCode>X</ErrorCode>, X
				// goes to the response, but an ErrorCode inside an FPSeatMap goes to that map.
				if(currentFpSeatMap != null)
					currentFpSeatMap.setErrorCode(strBuilder.toString());
				else
					flightStatusResultVO.setErrorCode(strBuilder.toString());
			}
		}
	    else if(localName.equalsIgnoreCase("Status"))
		{
			// Status is recorded only at the response level, even when it appears inside a seat
			// map.
			if(flightStatusResultVO != null)
				flightStatusResultVO.setStatus(strBuilder.toString());
		}
		else if(localName.equalsIgnoreCase("ErrorAtNode"))
		{
			if(flightStatusResultVO != null)
			{
				if(currentFpSeatMap != null)
					currentFpSeatMap.setErrorAtNode(strBuilder.toString());
				else
					flightStatusResultVO.setErrorAtNode(strBuilder.toString());
			}
		}
		else if(localName.equalsIgnoreCase("FPSeatMap"))
		{
			if(flightStatusResultVO != null)
			{
				// Adds the finished map and clears the cursor, so later ErrorCode and ErrorAtNode
				// tags fall back to the response level.
				flightStatusResultVO.getFpSeatMaps().add(currentFpSeatMap);
				currentFpSeatMap = null;
			}
		}
		else if(localName.equalsIgnoreCase("AircraftType"))
		{
			if(currentFpSeatMap != null)
				currentFpSeatMap.setAircraftType(strBuilder.toString());
		}
		else if(localName.equalsIgnoreCase("FPSeatColumn"))
		{
			if(currentFpSeatMap != null)
			{
				// Columns and rows are attached only while a seat map is open; without one the
				// cursor is not cleared and is overwritten by the next opening tag.
				currentFpSeatMap.getFpColumns().getSeatColumn().add(currentFpSeatColumn);
				currentFpSeatColumn = null;
			}
		}
		else if(localName.equalsIgnoreCase("FPSeatRow"))
		{
			if(currentFpSeatMap != null)
			{
				currentFpSeatMap.getFpSeatRows().getSeatRow().add(currentFPSeatRow);
				currentFPSeatRow = null;
			}
		}
		else if(localName.equalsIgnoreCase("Name"))
		{
			// An open column takes precedence, so a Name is given to the seat only when no column
			// cursor is set.
			if(currentFpSeatColumn != null)
				currentFpSeatColumn.setName(strBuilder.toString());
			else if(currentFPSeat != null)
				currentFPSeat.setName(strBuilder.toString());
		}
		else if(localName.equalsIgnoreCase("Type"))
		{
			if(currentFpSeatColumn != null)
				currentFpSeatColumn.setType(strBuilder.toString());
		}
		else if(localName.equalsIgnoreCase("RowIndex"))
		{
			if(currentFPSeatRow != null)
				currentFPSeatRow.setRowIndex(strBuilder.toString());
		}
		else if(localName.equalsIgnoreCase("FPSeat"))
		{
			if(currentFPSeatRow != null)
			{
				// A finished seat is attached only if a row is open, which also clears the seat
				// cursor.
				currentFPSeatRow.getSeat().add(currentFPSeat);
				currentFPSeat = null;
			}
		}
		else if(localName.equalsIgnoreCase("IsAvailable"))
		{
			if(currentFPSeat != null)
				currentFPSeat.setIsAvailable(strBuilder.toString());
		}
		else if(localName.equalsIgnoreCase("SeatCode"))
		{
			if(currentFPSeat != null)
				currentFPSeat.setSeatCode(strBuilder.toString());
		}
		else if(localName.equalsIgnoreCase("FlightName"))
		{
			if(currentFpSeatMap != null)
				currentFpSeatMap.setFlightName(strBuilder.toString());
		}
		else if(localName.equalsIgnoreCase("FlightDeparted"))
		{
			if(currentFpSeatMap != null)
				currentFpSeatMap.setFlightDeparted(strBuilder.toString());
		}
		else if(localName.equalsIgnoreCase("FlightNo"))
		{
			if(currentFpSeatMap != null)
				currentFpSeatMap.setFlightNo(strBuilder.toString());
		}
		else if(localName.equalsIgnoreCase("RowsFrom"))
		{
			if(currentFpSeatMap != null)
				currentFpSeatMap.setRowsFrom(strBuilder.toString());
		}
		else if(localName.equalsIgnoreCase("RowsTo"))
		{
			if(currentFpSeatMap != null)
				currentFpSeatMap.setRowsTo(strBuilder.toString());
		}
		else if(localName.equalsIgnoreCase("SegmentNo"))
		{
			if(currentFpSeatMap != null)
				currentFpSeatMap.setSegmentNo(strBuilder.toString());
		}
		else if(localName.equalsIgnoreCase("WingRow_From"))
		{
			if(currentFpSeatMap != null)
				currentFpSeatMap.setWingRow_From(strBuilder.toString());
		}
		else if(localName.equalsIgnoreCase("WingRow_To"))
		{
			if(currentFpSeatMap != null)
				currentFpSeatMap.setWingRow_To(strBuilder.toString());
		}
		else if(localName.equalsIgnoreCase("SeatMapKey"))
		{
			// SeatMapKey is stored on the response, not on any seat map.
			if(flightStatusResultVO != null)
				flightStatusResultVO.setSeatMapKey(strBuilder.toString());
		}
		
		// The text buffer is dropped after every closing tag so one element's text is not read for
		// another.
		strBuilder = null;
	}

	@Override
	public void dinitMemory()
	{
		// Clears only the build cursors; flightStatusResultVO is kept so the parsed result can
		// still be read.
		currentFpSeatMap = null;
		currentFpSeatColumn =  null;
		currentFPSeatRow = null;
		currentFPSeat = null;
	}
}
