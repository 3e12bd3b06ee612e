/*
 * Keeps the airline filter's state between uses: whether it is applied or shown, whether there is
 * an opaque flight, a result list, per-airline entries, a result map and a checkbox bitmask held
 * in a long. The getters return the stored list and map themselves, so a caller that edits a
 * returned collection edits this object. Being Serializable with a fixed serialVersionUID, an
 * instance can be written out and read back with its lists and map.
 */
package com.fp.cheapoair.Air.Domain.FlightFilter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Hashtable;

public class AirlineFilterParams implements Serializable
{

	private static final long serialVersionUID = 1L;

	/**
	 * Fields with no access modifier can also be read and written directly by other classes in
	 * this package, bypassing the setters.
	 */
	boolean isFilterApplied = false;

	boolean hasOpaqueFlight = false;

	/**
	 * Starts true, as does isAirlineFilterVisible; the other two flags start false.
	 */
	boolean checkAllradioButtonState = true;

	/**
	 * resultList, airlineNameBitMask and airlineResultBitMask stay null until set, so code reading
	 * them first must check for null.
	 */
	ArrayList<String> resultList;

	ArrayList<AirlineFilterVO> airlineNameBitMask;

	Hashtable<String, String> airlineResultBitMask;

	long checkBoxAirlineBitMask = 0;

	/**
	 * determines whether to display the filter or not.
	 */
	boolean isAirlineFilterVisible = true;


	public boolean isAirlineFilterVisible()
	{
		return isAirlineFilterVisible;
	}

	public void setAirlineFilterVisible(boolean isAirlineFilterVisible)
	{
		this.isAirlineFilterVisible = isAirlineFilterVisible;
	}

	public boolean isFilterApplied()
	{
		return isFilterApplied;
	}

	public void setFilterApplied(boolean isFilterApplied)
	{
		this.isFilterApplied = isFilterApplied;
	}

	public boolean isHasOpaqueFlight()
	{
		return hasOpaqueFlight;
	}

	public void setHasOpaqueFlight(boolean hasOpaqueFlight)
	{
		this.hasOpaqueFlight = hasOpaqueFlight;
	}

	public ArrayList<String> getResultList()
	{
		return resultList;
	}

	public void setResultList(ArrayList<String> resultList)
	{
		this.resultList = resultList;
	}

	public ArrayList<AirlineFilterVO> getAirlineNameBitMask()
	{
		return airlineNameBitMask;
	}

	public void setAirlineNameBitMask(ArrayList<AirlineFilterVO> airlineNameBitMask)
	{
		this.airlineNameBitMask = airlineNameBitMask;
	}

	public Hashtable<String, String> getAirlineResultBitMask()
	{
		return airlineResultBitMask;
	}

	public void setAirlineResultBitMask(Hashtable<String, String> airlineResultBitMask)
	{
		this.airlineResultBitMask = airlineResultBitMask;
	}

	public boolean isCheckAllradioButtonState()
	{
		return checkAllradioButtonState;
	}

	public void setCheckAllradioButtonState(boolean checkAllradioButtonState)
	{
		this.checkAllradioButtonState = checkAllradioButtonState;
	}

	public long getCheckBoxAirlineBitMask()
	{
		return checkBoxAirlineBitMask;
	}

	public void setCheckBoxAirlineBitMask(long checkBoxAirlineBitMask)
	{
		this.checkBoxAirlineBitMask = checkBoxAirlineBitMask;
	}


}
