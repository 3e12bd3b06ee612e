/*
 * Serializable request state for loading a car's details. It carries an entry-point marker, a
 * contract locator key, the chosen rate and the rental dates. The rental dates use
 * VehRentalDateTimeVO from the search package rather than RentalDateTimeVO in this package. No
 * serialVersionUID is declared.
 */
package com.fp.cheapoair.Car.Domain.CarDetails;

import com.fp.cheapoair.Car.Domain.CarSearch.RateVO;
import com.fp.cheapoair.Car.Domain.CarSearch.VehRentalDateTimeVO;

import java.io.Serializable;

public class CarDetailsSO implements Serializable
{

	/**
	 * Package-access fields: classes in this package can bypass the accessors.
	 */
	String entry_point_forCars;
	String ContractLocatorKey;	
	RateVO rateVO;
	VehRentalDateTimeVO rentalDateTimeVO;
	
	
			public String getEntry_point_forCars()
		    {
			    return entry_point_forCars;
		    }
	
			public void setEntry_point_forCars(String entry_point_forCars)
		    {
			    this.entry_point_forCars = entry_point_forCars;
		    }
	
	
	public String getContractLocatorKey() {
		return ContractLocatorKey;
	}
	public void setContractLocatorKey(String contractLocatorKey) {
		ContractLocatorKey = contractLocatorKey;
	}
	public RateVO getRateVO() {
		return rateVO;
	}
	public void setRateVO(RateVO rateVO) {
		this.rateVO = rateVO;
	}
	public VehRentalDateTimeVO getRentalDateTimeVO() {
		return rentalDateTimeVO;
	}
	public void setRentalDateTimeVO(VehRentalDateTimeVO rentalDateTimeVO) {
		this.rentalDateTimeVO = rentalDateTimeVO;
	}
	
	
	
}
