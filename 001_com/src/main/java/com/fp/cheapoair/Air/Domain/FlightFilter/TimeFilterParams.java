/*
 * Holds the time filter: an applied flag, a result list, a result map, two checkbox bitmasks in
 * longs and two boolean arrays of checkbox states. The arrays are null until initCheckBoxArraySize
 * or their setters run, so code reading them first gets null.
 */
package com.fp.cheapoair.Air.Domain.FlightFilter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Hashtable;

public class TimeFilterParams  implements Serializable{
	
	private static final long serialVersionUID = 1L;

	boolean isFilterApplied = false;
	
	ArrayList<String> resultList;
	
	Hashtable<String, String> timeResultBitMask;
	
	//Bits of the time filter checkboxes
	long checkBoxTimeFilterBitMask=0;
	
	//Bits of the checkboxes that are visible
	long checkBoxVisibleBitMask=0;

	/**
	 * Array lengths are chosen by the caller and are not tied to how many bits the masks above
	 * use.
	 */
	boolean checkBoxState[];
	
	boolean anytimeCheckBoxState[];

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

	public Hashtable<String, String> getTimeResultBitMask()
	{
		return timeResultBitMask;
	}

	public void setTimeResultBitMask(Hashtable<String, String> timeResultBitMask)
	{
		this.timeResultBitMask = timeResultBitMask;
	}

	public long getCheckBoxTimeFilterBitMask()
	{
		return checkBoxTimeFilterBitMask;
	}

	public void setCheckBoxTimeFilterBitMask(long checkBoxTimeFilterBitMask)
	{
		this.checkBoxTimeFilterBitMask = checkBoxTimeFilterBitMask;
	}

	public long getCheckBoxVisibleBitMask()
	{
		return checkBoxVisibleBitMask;
	}

	public void setCheckBoxVisibleBitMask(long checkBoxVisibleBitMask)
	{
		this.checkBoxVisibleBitMask = checkBoxVisibleBitMask;
	}

	public boolean[] getCheckBoxState()
	{
		return checkBoxState;
	}

	public void setCheckBoxState(boolean[] checkBoxState)
	{
		this.checkBoxState = checkBoxState;
	}

	public boolean[] getAnytimeCheckBoxState()
	{
		return anytimeCheckBoxState;
	}

	public void setAnytimeCheckBoxState(boolean[] anytimeCheckBoxState)
	{
		this.anytimeCheckBoxState = anytimeCheckBoxState;
	}
		
	/**
	 * Allocates fresh arrays of the given sizes with every entry false, dropping any earlier
	 * states; a negative size throws NegativeArraySizeException.
	 */
	public void initCheckBoxArraySize(int cbSize, int anyTimeCbSize) 
	{
		checkBoxState = new boolean[cbSize];
		anytimeCheckBoxState = new boolean[anyTimeCbSize];
	}
	
}
