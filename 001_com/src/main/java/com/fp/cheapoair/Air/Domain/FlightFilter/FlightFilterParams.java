/*
 * Gathers the whole flight filter state in one serializable object: five sub-parameter objects for
 * airline, airport, time, price and stops, filtered result lists in plain and price order, two
 * integer maps, the cheapest price, trip type, sort key, booking kind and a fragment number. The
 * constructor creates each sub-parameter object, so their getters return an object until a setter
 * replaces one. isAnyFilterApplied is gated by isFiltersEnabled. Since every sub-parameter class
 * implements Serializable, writing this object out carries their state with it.
 */
package com.fp.cheapoair.Air.Domain.FlightFilter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Hashtable;

public class FlightFilterParams implements Serializable
{
	private static final long serialVersionUID = 1L;

	boolean isAnyFilterApplied = false;

	/**
	 * Starts false and the constructor leaves it so; until setFiltersEnabled(true) runs,
	 * isAnyFilterApplied reports false whatever was stored.
	 */
	boolean isFiltersEnabled = false;
	
	private AirlineFilterParams mAirlineFilterParams;

	private AirportFilterParams mAirportFilterParams;

	private TimeFilterParams mTimeFilterParams;

	private PriceFilterParams mPriceFilterParams;

	private StopsFilterParams mStopsFilterParams;

	ArrayList<String> mFilteredList, mFilteredListSortedByPrice;

	String mCheapestPrice;

	boolean isAdultBooking;

	/**
	 * The field initializer runs before the constructor body, which does not touch this field, so
	 * a new instance reports ROUNDTRIP.
	 */
	String mFlightTripType = "ROUNDTRIP";
	
	private int currentFragment;
	
	/**
	 * Both maps start null; the constructor does not create them.
	 */
	Hashtable<Integer, Integer> mFilteredHash,mFilteredRestHash;
	

	public boolean isFiltersEnabled()
	{
		return isFiltersEnabled;
	}

	public void setFiltersEnabled(boolean isFiltersEnabled)
	{
		this.isFiltersEnabled = isFiltersEnabled;
	}

	public int getCurrentFragment()
	{
		return currentFragment;
	}

	public void setCurrentFragment(int currentFragment)
	{
		this.currentFragment = currentFragment;
	}

	public Hashtable<Integer, Integer> getFilteredRestHash()
	{
		return mFilteredRestHash;
	}

	public void setFilteredRestHash(Hashtable<Integer, Integer> mFilteredRestHash)
	{
		this.mFilteredRestHash = mFilteredRestHash;
	}

	public boolean isAnyFilterApplied()
	{
		// Returns the stored flag only while filters are enabled: after setAnyFilterApplied(true)
		// with filters disabled this returns false, and the same object returns true once
		// setFiltersEnabled(true) is called, since the stored value is kept.
		return isFiltersEnabled ? isAnyFilterApplied : false;
	}

	public void setAnyFilterApplied(boolean isAnyFilterApplied)
	{
		this.isAnyFilterApplied = isAnyFilterApplied;
	}

	/**
	 * Unlike isAnyFilterApplied, this flag is returned as stored, with no check of
	 * isFiltersEnabled.
	 */
	boolean isAnyOtherFilterApplied;

	String mFlightSortByKey;

	public boolean isAnyOtherFilterApplied()
	{
		return isAnyOtherFilterApplied;
	}

	public void setAnyOtherFilterApplied(boolean isAnyOtherFilterApplied)
	{
		this.isAnyOtherFilterApplied = isAnyOtherFilterApplied;
	}

	public String getFlightSortByKey()
	{
		return mFlightSortByKey;
	}

	public void setFlightSortByKey(String mFlightSortByKey)
	{
		this.mFlightSortByKey = mFlightSortByKey;
	}

	public AirlineFilterParams getAirlineFilterParams()
	{
		return mAirlineFilterParams;
	}

	public void setAirlineFilterParams(AirlineFilterParams mAirlineFilterParams)
	{
		this.mAirlineFilterParams = mAirlineFilterParams;
	}

	public AirportFilterParams getAirportFilterParams()
	{
		return mAirportFilterParams;
	}

	public void setAirportFilterParams(AirportFilterParams mAirportFilterParams)
	{
		this.mAirportFilterParams = mAirportFilterParams;
	}

	public StopsFilterParams getStopsFilterParams()
	{
		return mStopsFilterParams;
	}

	public void setStopsFilterParams(StopsFilterParams mStopsFilterParams)
	{
		this.mStopsFilterParams = mStopsFilterParams;
	}

	public PriceFilterParams getPriceFilterParams()
	{
		return mPriceFilterParams;
	}

	public void setPriceFilterParams(PriceFilterParams mPriceFilterParams)
	{
		this.mPriceFilterParams = mPriceFilterParams;
	}

	public TimeFilterParams getTimeFilterParams()
	{
		return mTimeFilterParams;
	}

	public void setTimeFilterParams(TimeFilterParams mTimeFilterParams)
	{
		this.mTimeFilterParams = mTimeFilterParams;
	}

	public ArrayList<String> getFilteredList()
	{
		return mFilteredList;
	}

	public void setFilteredList(ArrayList<String> filteredList)
	{
		this.mFilteredList = filteredList;
	}

	public String getCheapestPrice()
	{
		return mCheapestPrice;
	}

	public void setCheapestPrice(String mCheapestPrice)
	{
		this.mCheapestPrice = mCheapestPrice;
	}

	public boolean isAdultBooking()
	{
		return isAdultBooking;
	}

	public void setAdultBooking(boolean isAdultBooking)
	{
		this.isAdultBooking = isAdultBooking;
	}

	public String getFlightTripType()
	{
		return mFlightTripType;
	}

	public void setFlightTripType(String mFlightTripType)
	{
		this.mFlightTripType = mFlightTripType;
	}

	public ArrayList<String> getFilteredListSortedByPrice()
	{
		return mFilteredListSortedByPrice;
	}

	public void setFilteredListSortedByPrice(ArrayList<String> mFilteredListSortedByPrice)
	{
		this.mFilteredListSortedByPrice = mFilteredListSortedByPrice;
	}

	public Hashtable<Integer, Integer> getFilteredHash()
	{
		return mFilteredHash;
	}

	public void setFilteredHash(Hashtable<Integer, Integer> mFilteredHash)
	{
		this.mFilteredHash = mFilteredHash;
	}

	public FlightFilterParams()
	{
		isAnyFilterApplied = false;
		mFilteredList = null;
		// The cheapest price is a String that starts as the text None rather than null, so string
		// methods called on it before setCheapestPrice do not hit a null.
		mCheapestPrice = "None";
		isAdultBooking = true;
		// Each sub-parameter object is created here, so getAirlineFilterParams and the other four
		// such getters return an object on a new instance.
		mAirlineFilterParams = new AirlineFilterParams();
		mAirportFilterParams = new AirportFilterParams();
		mTimeFilterParams = new TimeFilterParams();
		mPriceFilterParams = new PriceFilterParams();
		mStopsFilterParams = new StopsFilterParams();
		currentFragment = 1;
	}
}
