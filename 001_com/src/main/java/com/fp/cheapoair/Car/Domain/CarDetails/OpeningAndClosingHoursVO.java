/*
 * Serializable wrapper around a list of vendor opening and closing hours. The list can be built
 * one entry at a time through the add method or replaced in a single call through the setter.
 */
package com.fp.cheapoair.Car.Domain.CarDetails;

import java.io.Serializable;
import java.util.ArrayList;

public class OpeningAndClosingHoursVO implements Serializable
{
	private static final long serialVersionUID = 1L;
	
	private ArrayList<VendorOpeningAndClosingHoursVO> vendorOpeningAndClosingHoursVOList;
	
	/**
	 * The list is created on the first add, so it stays null until something is added or set. Null
	 * entries are accepted and kept.
	 */
	public void addOpeningAndClosingHoursVO(VendorOpeningAndClosingHoursVO openingAndClosingHoursVO)
	{
		if(vendorOpeningAndClosingHoursVOList==null)
		{
			vendorOpeningAndClosingHoursVOList = new ArrayList<VendorOpeningAndClosingHoursVO>();
		}
			vendorOpeningAndClosingHoursVOList.add(openingAndClosingHoursVO);
		
	}

	/**
	 * Returns the live list or null. Changes to the returned list show up in this object.
	 */
	public ArrayList<VendorOpeningAndClosingHoursVO> getVendorOpeningAndClosingHoursVOList()
    {
    	return vendorOpeningAndClosingHoursVOList;
    }

	public void setVendorOpeningAndClosingHoursVOList(ArrayList<VendorOpeningAndClosingHoursVO> vendorOpeningAndClosingHoursVOList)
    {
    	this.vendorOpeningAndClosingHoursVOList = vendorOpeningAndClosingHoursVOList;
    }
	
}
