/*
 * Serializable root of a seat map: a column list and a row list, which the constructor creates
 * empty, plus error, flight and row-range fields. Both containers start non-null, but the setters
 * store whatever is passed, including null.
 */
package com.belnenia.feature.other.other.model.datamodel.seatmap;

import java.io.Serializable;

public class FPSeatMap implements Serializable {
	
	private static final long serialVersionUID = 9207039306887563133L;
	private FPColumns fpColumns;
	private FPSeatRows fpSeatRows;
	
	private String ErrorCode;
	private String ErrorAtNode;
	
	private String SegmentNo ;
	private String FlightNo ;
	private String FlightName ;
	
	/**
	 * Wing and row ranges are strings, so callers must parse them before any numeric comparison.
	 */
	private String WingRow_To;
	private String WingRow_From;
	private String RowsTo;
	private String RowsFrom;
	private String AircraftType;
	private String FlightDeparted;
	
	public FPSeatMap(){
		setFpColumns(new FPColumns());
		setFpSeatRows(new FPSeatRows());
	}
	public void setFpColumns(FPColumns fpColumns) {
		this.fpColumns = fpColumns;
	}
	public void setFpSeatRows(FPSeatRows fpSeatRows) {
		this.fpSeatRows = fpSeatRows;
	}

	
}
