/*
 * Serializable bundle of policy data for a vehicle. It holds a list of vendor policy entries, the
 * vehicle specifications, vendor opening and closing hours, and a free-text exceptional-hours
 * value. The vendor list can be grown entry by entry through the add method or replaced whole
 * through the setter. The other parts are set directly.
 */
package com.fp.cheapoair.Car.Domain.CarDetails;

import java.io.Serializable;
import java.util.ArrayList;

public class VehiclePolicyInformationVO implements Serializable
{
	private static final long serialVersionUID = 1L;
	/**
	 * The list stays null until the first add or a set call, so readers must handle null as well
	 * as an empty list.
	 */
	private ArrayList<VehicleVendorPolicyInformationVO> vehiclesVendorPolicyInformationVO;
	
	private VehicleSpecificationsVO vehicleSpecificationsVO;      
	private OpeningAndClosingHoursVO openingAndClosingHoursVO;
	
	 /**
	  * Exceptional hours are kept as a single unparsed string, separate from the structured
	  * openingAndClosingHoursVO.
	  */
	 private String ExceptionalHours;
	
	
	/**
	 * On the first call a new list is created, and each later call appends to it. Calling
	 * setVehiclesVendorPolicyInformationVO afterwards discards everything added before.
	 */
	public void addVehicleVendorPolicyInformationVO(VehicleVendorPolicyInformationVO vehicleVendorPolicyInformationVO)
	{
		if(vehiclesVendorPolicyInformationVO==null)
		{
			vehiclesVendorPolicyInformationVO= new ArrayList<VehicleVendorPolicyInformationVO>();
		}
			vehiclesVendorPolicyInformationVO.add(vehicleVendorPolicyInformationVO);
	}
	
	/**
	 * Returns the internal list itself, so callers who change it change this object.
	 */
	public ArrayList<VehicleVendorPolicyInformationVO> getVehiclesVendorPolicyInformationVO()
    {
    	return vehiclesVendorPolicyInformationVO;
    }
	public void setVehiclesVendorPolicyInformationVO(ArrayList<VehicleVendorPolicyInformationVO> vehiclesVendorPolicyInformationVO)
    {
    	this.vehiclesVendorPolicyInformationVO = vehiclesVendorPolicyInformationVO;
    }
	public VehicleSpecificationsVO getVehicleSpecificationsVO()
    {
    	return vehicleSpecificationsVO;
    }
	public void setVehicleSpecificationsVO(VehicleSpecificationsVO vehicleSpecificationsVO)
    {
    	this.vehicleSpecificationsVO = vehicleSpecificationsVO;
    }
	public OpeningAndClosingHoursVO getOpeningAndClosingHoursVO()
    {
    	return openingAndClosingHoursVO;
    }
	public void setOpeningAndClosingHoursVO(OpeningAndClosingHoursVO openingAndClosingHoursVO)
    {
    	this.openingAndClosingHoursVO = openingAndClosingHoursVO;
    }
	public String getExceptionalHours()
    {
    	return ExceptionalHours;
    }
	public void setExceptionalHours(String exceptionalHours)
    {
    	ExceptionalHours = exceptionalHours;
    }
	
	
	
}
