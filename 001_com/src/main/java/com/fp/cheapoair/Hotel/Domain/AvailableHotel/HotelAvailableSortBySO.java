package com.fp.cheapoair.Hotel.Domain.AvailableHotel;

import java.io.Serializable;

/**
 * The Class HotelAvailableSortBySO holds the sort key used for sorting the Hotel Listing.
 * */
public class HotelAvailableSortBySO implements Serializable 
{
	private static final long serialVersionUID = 1L;
	/**
	 * Sort key for the hotel listing. It stays 0 until it is set.
	 */
	private int sortByKey;
	
	public int getSortByKey() 
	{
		return sortByKey;
	}
	public void setSortByKey(int sortByKey) 
	{
		this.sortByKey	=	sortByKey;
	}
}
