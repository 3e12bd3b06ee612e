/*
 * Keeps the airport filter's state: an applied flag, a result list, a result map, a checkbox
 * bitmask, a nearby checkbox bitmask and a computed nearby bitmask held in longs, the per-airport
 * entries and the set of airports the user picked. Collections are stored and returned by
 * reference, so a caller editing a returned list, map or set edits this object. Unlike the other
 * collections, the airport entry list starts as an empty list rather than null.
 */
package com.fp.cheapoair.Air.Domain.FlightFilter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Set;

public class AirportFilterParams implements Serializable 
{
	private static final long serialVersionUID = 1L;

	private boolean isFilterApplied =false;
	
	private ArrayList<String> resultList;
	
	/**
	 * Null until setAirportResultBitMask is called; resultList and uniqueAirportsSelectedByUser
	 * likewise start null.
	 */
	private Hashtable<String, String> airportResultBitMask;
	
	private long checkBoxAirportBitMask=0;
	
	/**
	 * Starts as an empty list, so it can be iterated before any setter runs; passing null to
	 * setAirportNameList removes that guarantee.
	 */
	private List<AirportFilterVO> airportNameList = new ArrayList<AirportFilterVO>();
	
	/**
	 * Airports selected by the user
	 */
	private Set<String> uniqueAirportsSelectedByUser;

	/**
	 * Both nearby masks start at 0, with no bits set; a long holds up to 64 bits.
	 */
	private long NearbyCheckBoxAirportBitMask=0;
	private long CalculatedNearByBitMask=0;
	
	public long getNearbyCheckBoxAirportBitMask()
	{
		return NearbyCheckBoxAirportBitMask;
	}

	public void setNearbyCheckBoxAirportBitMask(long nearbyCheckBoxAirportBitMask) {
		NearbyCheckBoxAirportBitMask = nearbyCheckBoxAirportBitMask;
	}

	public long getCalculatedNearByBitMask()
	{
		return CalculatedNearByBitMask;
	}

	public void setCalculatedNearByBitMask(long calculatedNearByBitMask)
	{
		CalculatedNearByBitMask = calculatedNearByBitMask;
	}

	/**
	 * Public, so any class can change it without going through the setter below; it starts false.
	 */
	public boolean nearByAirportFlag =false;


	public boolean isNearByAirportFlag() {
		return nearByAirportFlag;
	}

	public void setNearByAirportFlag(boolean nearByAirportFlag) {
		this.nearByAirportFlag = nearByAirportFlag;
	}


	public Set<String> getUniqueAirportsSelectedByUser()
	{
		return uniqueAirportsSelectedByUser;
	}

	public void setUniqueAirportsSelectedByUser(Set<String> uniqueAirportsSelectedByUser)
	{
		this.uniqueAirportsSelectedByUser = uniqueAirportsSelectedByUser;
	}

	public long getCheckBoxAirportBitMask()
	{
		return checkBoxAirportBitMask;
	}

	public void setCheckBoxAirportBitMask(long checkBoxAirportBitMask)
	{
		this.checkBoxAirportBitMask = checkBoxAirportBitMask;
	}

	public List<AirportFilterVO> getAirportNameList()
	{
		return airportNameList;
	}

	public void setAirportNameList(List<AirportFilterVO> airportNameList)
	{
		this.airportNameList = airportNameList;
	}

	public Hashtable<String, String> getAirportResultBitMask()
	{
		return airportResultBitMask;
	}

	public void setAirportResultBitMask(Hashtable<String, String> airportResultBitMask)
	{
		this.airportResultBitMask = airportResultBitMask;
	}

	public boolean isFilterApplied()
	{
		return isFilterApplied;
	}

	public void setFilterApplied(boolean isFilterApplied)
	{
		this.isFilterApplied = isFilterApplied;
	}

	public ArrayList<String> getResultList()
	{
		return resultList;
	}

	public void setResultList(ArrayList<String> resultList)
	{
		this.resultList = resultList;
	}
	
	
}
