/*
 * Serializable holder for a seat-status screen: a GUID, a list of flight details, a flight number
 * and a list of travelers, each with a plain getter and setter. The constructor starts the status
 * list empty so callers can add to it at once, while travelers stays null until set.
 */
package com.fp.cheapoair.Air.Domain.SeatMap;

import java.io.Serializable;
import java.util.ArrayList;

public class SeatStatusScreenVO implements Serializable
{
	private static final long	serialVersionUID	= 955670203552251772L;
	private String				GUID;
	private ArrayList<FPFlightDetail>	statusList;
	private String				flightNumber		= null;
	private ArrayList<Traveler>	travelers;

	public SeatStatusScreenVO()
	{
		// Going through the setter gives a non-null list from construction, so getStatusList can
		// be added to without a null check.
		setStatusList(new ArrayList<FPFlightDetail>());
	}

	public void setGUID(String gUID)
	{
		GUID = gUID;
	}

	public String getGUID()
	{
		return GUID;
	}

	public void setStatusList(ArrayList<FPFlightDetail> statusList)
	{
		this.statusList = statusList;
	}

	public ArrayList<FPFlightDetail> getStatusList()
	{
		return statusList;
	}

	public void setFlightNumber(String flightNumber)
	{
		this.flightNumber = flightNumber;
	}

	public String getFlightNumber()
	{
		return flightNumber;
	}

	public void setTravelers(ArrayList<Traveler> travelers)
	{
		this.travelers = travelers;
	}

	public ArrayList<Traveler> getTravelers()
	{
		return travelers;
	}
}
