/*
 * Keeps an ordered list of rate or mileage breakup entries, which callers add one at a time and
 * read back as the same list object.
 */
package com.belnenia.feature.car.details.models;

import java.io.Serializable;
import java.util.ArrayList;

public class RateOrMileageBreakupVO  implements Serializable {
	
	
	private static final long serialVersionUID = 1L;
	ArrayList<CarRateMileageBreakUpDataModel> vehicleRateOrMileageBreakupVOArray;

	

	public ArrayList<CarRateMileageBreakUpDataModel> getVehicleRateOrMileageBreakupVOArray() {
		return vehicleRateOrMileageBreakupVOArray;
	}
	
	/**
	 * Creates the list on the first call, so the getter returns null until an item has been added.
	 */
	public void addRateOrMileageBreakup(CarRateMileageBreakUpDataModel item) {
		if (this.vehicleRateOrMileageBreakupVOArray == null) {
			this.vehicleRateOrMileageBreakupVOArray = new ArrayList<CarRateMileageBreakUpDataModel>();
		}
		this.vehicleRateOrMileageBreakupVOArray.add(item);

	}
	
	
	

}
