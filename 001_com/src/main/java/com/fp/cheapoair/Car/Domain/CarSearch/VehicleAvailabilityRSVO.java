/*
 * Serializable top-level container for a vehicle availability result: a contract locator key, the
 * rental date-time holder, and the keyed location and rate stores.
 */
package com.fp.cheapoair.Car.Domain.CarSearch;

import java.io.Serializable;

public class VehicleAvailabilityRSVO implements Serializable
{
	String ContractLocatorKey;
	VehRentalDateTimeVO vehRentalDateTimeVO;
	/**
	 * These start null until their setters run. The getters return the same instances, not copies,
	 * so edits made through them change this response.
	 */
	LocationsVO locationsVO;
	RatesVO ratesVO;

	public String getContractLocatorKey()
	{
		return ContractLocatorKey;
	}

	public void setContractLocatorKey(String contractLocatorKey)
	{
		ContractLocatorKey = contractLocatorKey;
	}
	
	public VehRentalDateTimeVO getVehRentalDateTimeVO()
	{
		return vehRentalDateTimeVO;
	}

	public void setVehRentalDateTimeVO(VehRentalDateTimeVO vehRentalDateTimeVO)
	{
		this.vehRentalDateTimeVO = vehRentalDateTimeVO;
	}

	public LocationsVO getLocationsVO()
	{
		return locationsVO;
	}

	public void setLocationsVO(LocationsVO locationsVO)
	{
		this.locationsVO = locationsVO;
	}

	public RatesVO getRatesVO()
	{
		return ratesVO;
	}

	public void setRatesVO(RatesVO ratesVO)
	{
		this.ratesVO = ratesVO;
	}
}
