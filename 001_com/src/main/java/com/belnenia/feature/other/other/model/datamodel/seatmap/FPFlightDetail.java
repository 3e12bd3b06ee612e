/*
 * Serializable record of a flight number, flight name, seat number, passenger name and status, all
 * strings, with no accessors.
 */
package com.belnenia.feature.other.other.model.datamodel.seatmap;

import java.io.Serializable;

public class FPFlightDetail implements Serializable {
	
	private static final long serialVersionUID = 3542151500070028515L;
	private String FlightNumer;
	private String FlightName;
	private String SeatNo;
	private String PaxName;
	private String Status;

}
