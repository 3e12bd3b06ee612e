/*
 * Serializable collection of per-vehicle tax and fee entries, built through repeated add calls or
 * replaced in a single call through the setter.
 */
package com.fp.cheapoair.Car.Domain.CarDetails;

import java.io.Serializable;
import java.util.ArrayList;

public class TaxesAndFeeDetailsVO implements Serializable
{
	private static final long serialVersionUID = 1L;
	private ArrayList<VehicleTaxAndFeeDetailVO> vehicleTaxAndFeeDetailVOArray;
	public ArrayList<VehicleTaxAndFeeDetailVO> getVehicleTaxAndFeeDetailVOArray()
    {
    	return vehicleTaxAndFeeDetailVOArray;
    }
	public void setVehicleTaxAndFeeDetailVOArray(ArrayList<VehicleTaxAndFeeDetailVO> vehicleTaxAndFeeDetailVOArray)
    {
    	this.vehicleTaxAndFeeDetailVOArray = vehicleTaxAndFeeDetailVOArray;
    }
	
	/**
	 * Creates the list only on the first add. Entries keep insertion order, and duplicates and
	 * nulls are stored as given.
	 */
	public void addVehicleTaxAndFeeDetail(VehicleTaxAndFeeDetailVO vehicleTaxAndFeeDetailVO)
	{
		if(vehicleTaxAndFeeDetailVOArray==null)
			vehicleTaxAndFeeDetailVOArray = new ArrayList<VehicleTaxAndFeeDetailVO>();
		vehicleTaxAndFeeDetailVOArray.add(vehicleTaxAndFeeDetailVO);
	}
	
}
