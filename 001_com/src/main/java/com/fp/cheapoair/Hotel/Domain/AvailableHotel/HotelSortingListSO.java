/*
 * Bundles four lists of HotelInformationSO entries into one Serializable object, one list per
 * ordering: price, star rating, guest rating and most popular. The class never sorts anything, so
 * callers must build each list in its order before setting it.
 */
package com.fp.cheapoair.Hotel.Domain.AvailableHotel;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The Class HotelSortingListSO will hold all the Lists that contains Hotel objects arranged according to
 * their respective Sorting method.
 * */
public class HotelSortingListSO implements Serializable 
{

	/**
	 * Fixed version id for serialized instances.
	 */
	private static final long serialVersionUID = 1L;

	private ArrayList<HotelInformationSO>  priceSortedHotelList;
	private ArrayList<HotelInformationSO>  starRatingSortedHotelList;
	private ArrayList<HotelInformationSO>  guestRatingSortedHotelList;
	private ArrayList<HotelInformationSO>  mostPopularSortedHotelList;
	
	public ArrayList<HotelInformationSO> getPriceSortedHotelList() 
	{
		// Returns the stored list itself, so sorting or editing it through the caller changes this
		// holder as well. The other three getters behave the same way.
		return priceSortedHotelList;
	}
	public void setPriceSortedHotelList(ArrayList<HotelInformationSO> priceSortedHotelList) 
	{
		// Stores the reference passed in, and lists never set stay null.
		this.priceSortedHotelList = priceSortedHotelList;
	}
	public ArrayList<HotelInformationSO> getStarRatingSortedHotelList() 
	{
		return starRatingSortedHotelList;
	}
	public void setStarRatingSortedHotelList(ArrayList<HotelInformationSO> starRatingSortedHotelList) 
	{
		this.starRatingSortedHotelList = starRatingSortedHotelList;
	}
	public ArrayList<HotelInformationSO> getGuestRatingSortedHotelList() 
	{
		return guestRatingSortedHotelList;
	}
	public void setGuestRatingSortedHotelList(ArrayList<HotelInformationSO> guestRatingSortedHotelList) 
	{
		this.guestRatingSortedHotelList = guestRatingSortedHotelList;
	}
	public ArrayList<HotelInformationSO> getMostPopularSortedHotelList() 
	{
		return mostPopularSortedHotelList;
	}
	public void setMostPopularSortedHotelList(ArrayList<HotelInformationSO> mostPopularSortedHotelList) 
	{
		this.mostPopularSortedHotelList = mostPopularSortedHotelList;
	}
}
