/*
 * Holds the price filter: the full price range, the selected sub-range, an applied flag, a result
 * list and two thumb X positions. The three constructors set the ranges differently: the
 * no-argument one leaves all four at 0, the two-argument one selects the full range, and the
 * four-argument one takes the selection as given.
 */
package com.fp.cheapoair.Air.Domain.FlightFilter;

import java.io.Serializable;
import java.util.ArrayList;

public class PriceFilterParams implements Serializable
{
	private static final long serialVersionUID = 1L;

	ArrayList<String> resultList;

	private int priceRangeLeft;

	private int priceRangeRight;

	private int priceRangeLeftSelected;

	private int priceRangeRightSelected;

	private boolean isFilterApplied = false;


	/**
	 * Both thumb positions start at -1; no constructor sets them, only the setters do.
	 */
	private int leftThumbX = -1;
	
	private int rightThumbX = -1;

	public PriceFilterParams()
	{
	}

	/**
	 * Starts with the selection equal to the full range: new PriceFilterParams(100, 900) gives a
	 * selected range of 100 to 900.
	 */
	public PriceFilterParams(int rangeLeft, int rangeRight)
	{
		priceRangeLeft = rangeLeft;
		priceRangeRight = rangeRight;

		priceRangeLeftSelected = rangeLeft;
		priceRangeRightSelected = rangeRight;
	}

	/**
	 * Stores all four values as passed, with no check that left is below right or that the
	 * selection lies within the range.
	 */
	public PriceFilterParams(int rangeLeft, int rangeRight, int rangeLeftSelected, int rangeRightSelected)
	{
		priceRangeLeft = rangeLeft;
		priceRangeRight = rangeRight;
		priceRangeLeftSelected = rangeLeftSelected;
		priceRangeRightSelected = rangeRightSelected;
	}

	public ArrayList<String> getResultList()
	{
		return resultList;
	}

	public void setResultList(ArrayList<String> resultList)
	{
		this.resultList = resultList;
	}

	public int getRangeLeft()
	{
		return priceRangeLeft;
	}

	public void setRangeLeft(int rangeLeft)
	{
		this.priceRangeLeft = rangeLeft;
	}

	public int getRangeRight()
	{
		return priceRangeRight;
	}

	public void setRangeRight(int rangeRight)
	{
		this.priceRangeRight = rangeRight;
	}

	public int getRangeLeftSelected()
	{
		return priceRangeLeftSelected;
	}

	public void setRangeLeftSelected(int rangeLeftSelected)
	{
		this.priceRangeLeftSelected = rangeLeftSelected;
	}

	public int getRangeRightSelected()
	{
		return priceRangeRightSelected;
	}

	public void setRangeRightSelected(int rangeRightSelected)
	{
		this.priceRangeRightSelected = rangeRightSelected;
	}

	public boolean isFilterApplied()
	{
		return isFilterApplied;
	}

	public void setFilterApplied(boolean isFilterApplied)
	{
		this.isFilterApplied = isFilterApplied;
	}

	public int getLeftThumbX()
	{
		return leftThumbX;
	}

	public void setLeftThumbX(int leftThumbX)
	{
		this.leftThumbX = leftThumbX;
	}

	public int getRightThumbX()
	{
		return rightThumbX;
	}

	public void setRightThumbX(int rightThumbX)
	{
		this.rightThumbX = rightThumbX;
	}

	
}
