/*
 * Serializable wrapper around a list of rate or mileage breakup entries. The list is created on
 * the first add or supplied whole through the setter.
 */
package com.fp.cheapoair.Car.Domain.CarDetails;

import java.io.Serializable;
import java.util.ArrayList;

public class RateOrMileageBreakupVO implements Serializable
{

	private static final long serialVersionUID = 1L;
	/**
	 * The list has package access and stays null until it is set or its first entry is added.
	 */
	ArrayList<VehicleRateOrMileageBreakupVO> vehicleRateOrMileageBreakupVOArray;
	public ArrayList<VehicleRateOrMileageBreakupVO> getVehicleRateOrMileageBreakupVOArray()
    {
    	return vehicleRateOrMileageBreakupVOArray;
    }
	public void setVehicleRateOrMileageBreakupVOArray(ArrayList<VehicleRateOrMileageBreakupVO> vehicleRateOrMileageBreakupVOArray)
    {
    	this.vehicleRateOrMileageBreakupVOArray = vehicleRateOrMileageBreakupVOArray;
    }
	
	/**
	 * Appends in call order, so two adds give a list of size 2 with the first entry at index 0.
	 * Duplicates and nulls are kept.
	 */
	public void addRateOrMileageBreakup(VehicleRateOrMileageBreakupVO vehicleRateOrMileageBreakupVO)
	{
		if(vehicleRateOrMileageBreakupVOArray==null)
			vehicleRateOrMileageBreakupVOArray=new ArrayList<VehicleRateOrMileageBreakupVO>();
		vehicleRateOrMileageBreakupVOArray.add(vehicleRateOrMileageBreakupVO);
	}
	
}
