/*
 * Holds the stops filter: an applied flag, a result list, an index and a cheapest price for each
 * of four stop counts (nonstop, one, two and more than two), and a list of selected checkboxes.
 * The indexes and prices all start at -1, and only their setters change them.
 */
package com.fp.cheapoair.Air.Domain.FlightFilter;

import java.io.Serializable;
import java.util.ArrayList;

public class StopsFilterParams implements Serializable
{
	private static final long serialVersionUID = 1L;

	boolean isFilterApplied = false;

	ArrayList<String> resultList;

	/**
	 * The four index fields and four price fields start at -1 rather than Java's default of 0, so
	 * a 0 read back was set by a caller.
	 */
	int indexNonstop = -1;

	int indexOnestop = -1;

	int indexTwostop = -1;

	int indexTwoPlusStop = -1;

	int nonStopCheapestPrice = -1;

	int oneStopCheapestPrice = -1;

	int twoStopCheapestPrice = -1;

	int twoPlusStopCheapestPrice = -1;

	/**
	 * Starts as an empty list, while resultList starts null. It holds plain Objects, so
	 * serializing this class throws NotSerializableException if any element is not Serializable.
	 */
	ArrayList<Object> selectedCheckbox = new ArrayList<Object>();

	
	
	public int getNonStopCheapestPrice()
	{
		return nonStopCheapestPrice;
	}

	public void setNonStopCheapestPrice(int nonStopCheapestPrice)
	{
		this.nonStopCheapestPrice = nonStopCheapestPrice;
	}

	public int getOneStopCheapestPrice()
	{
		return oneStopCheapestPrice;
	}

	public void setOneStopCheapestPrice(int oneStopCheapestPrice)
	{
		this.oneStopCheapestPrice = oneStopCheapestPrice;
	}

	public int getTwoStopCheapestPrice()
	{
		return twoStopCheapestPrice;
	}

	public void setTwoStopCheapestPrice(int twoStopCheapestPrice)
	{
		this.twoStopCheapestPrice = twoStopCheapestPrice;
	}

	public int getTwoPlusStopCheapestPrice()
	{
		return twoPlusStopCheapestPrice;
	}

	public void setTwoPlusStopCheapestPrice(int twoPlusStopCheapestPrice)
	{
		this.twoPlusStopCheapestPrice = twoPlusStopCheapestPrice;
	}

	public int getIndexNonstop()
	{
		return indexNonstop;
	}

	public void setIndexNonstop(int indexNonstop)
	{
		this.indexNonstop = indexNonstop;
	}

	public int getIndexOnestop()
	{
		return indexOnestop;
	}

	public void setIndexOnestop(int indexOnestop)
	{
		this.indexOnestop = indexOnestop;
	}

	public int getIndexTwostop()
	{
		return indexTwostop;
	}

	public void setIndexTwostop(int indexTwostop)
	{
		this.indexTwostop = indexTwostop;
	}

	public int getIndexTwoPlusStop()
	{
		return indexTwoPlusStop;
	}

	public void setIndexTwoPlusStop(int indexTwoPlusStop)
	{
		this.indexTwoPlusStop = indexTwoPlusStop;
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

	public ArrayList<Object> getSelectedCheckbox()
	{
		return selectedCheckbox;
	}

	/**
	 * Replaces the list reference; passing null makes getSelectedCheckbox return null.
	 */
	public void setSelectedCheckbox(ArrayList<Object> selectedCheckbox)
	{
		this.selectedCheckbox = selectedCheckbox;
	}
}
