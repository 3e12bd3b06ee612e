/*
 * Serializable holder for a list of VehicleVendorPolicyInformationVO entries, filled one at a time
 * through the add method or replaced whole through the setter.
 */
package com.fp.cheapoair.Car.Domain.CarDetails;

import java.io.Serializable;
import java.util.ArrayList;

public class VehiclePolicySubInformationVO implements Serializable
{
	private static final long serialVersionUID = 1L;	
	 
	/**
	 * Stays null until the first add or set call, so the getter returns null on an untouched
	 * instance.
	 */
	private java.util.ArrayList<VehicleVendorPolicyInformationVO>vehicleVendorPolicyInformationVOList;
	
	public void  addVehicleVendorPolicyInformationVO(VehicleVendorPolicyInformationVO vehicleVendorPolicyInformationVO)
	{
		// Creates the list lazily on the first add; a null argument is still appended, since
		// ArrayList accepts null.
		if(vehicleVendorPolicyInformationVOList==null)
			vehicleVendorPolicyInformationVOList=new ArrayList<VehicleVendorPolicyInformationVO>();
		vehicleVendorPolicyInformationVOList.add(vehicleVendorPolicyInformationVO);
	}
	
	public java.util.ArrayList<VehicleVendorPolicyInformationVO> getVehicleVendorPolicyInformationVOList()
	{
		return vehicleVendorPolicyInformationVOList;
	}

	public void setVehicleVendorPolicyInformationVOList(java.util.ArrayList<VehicleVendorPolicyInformationVO> vehicleVendorPolicyInformationVOList)
	{
		this.vehicleVendorPolicyInformationVOList = vehicleVendorPolicyInformationVOList;
	}

}
