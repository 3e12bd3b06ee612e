/*
 * Groups the parts of one car search result: opaque car details, a server name, a contract locator
 * key, the rental date-time block, locations keyed by id and rates keyed by id. Server name and
 * rental date-time can be set but not read back here.
 */
package com.belnenia.feature.car.search.models;

import java.io.Serializable;

public class CarSearchInfoDataModel implements Serializable {

	OpaqueCarDetails opaqueCarDetails;
	String ServerName;
	String ContractLocatorKey;
	VehRentalDateTimeVO vehRentalDateTimeVO;
	LocationsVO locationsVO;
	RatesVO ratesVO;

	public OpaqueCarDetails getOpaqueCarDetails() {
		return opaqueCarDetails;
	}

	public void setOpaqueCarDetails(OpaqueCarDetails opaqueCarDetails) {
		this.opaqueCarDetails = opaqueCarDetails;
	}

	public String getContractLocatorKey() {
		return ContractLocatorKey;
	}

	public void setContractLocatorKey(String value) {
		this.ContractLocatorKey = value;
	}

	public void setVehRentalDateTime(VehRentalDateTimeVO value) {
		this.vehRentalDateTimeVO = value;
	}

	public LocationsVO getLocationsVO() {
		return locationsVO;
	}

	public void setLocationsVO(LocationsVO locationsVO) {
		this.locationsVO = locationsVO;
	}

	public RatesVO getRatesVO() {
		return ratesVO;
	}

	public void setRatesVO(RatesVO ratesVO) {
		this.ratesVO = ratesVO;
	}

	public void setServerName(String value) {
		this.ServerName = value;
	}
}
