/*
 * Accumulates tax and fee entries in the order they are added.
 */
package com.belnenia.feature.car.details.models;

import java.io.Serializable;
import java.util.ArrayList;

public class TaxesAndFeeDetailsVO implements Serializable {

	private static final long serialVersionUID = 1L;

	private ArrayList<VehicleTaxAndFeeDetailVO> vehicleTaxAndFeeDetailVOArray;

	public ArrayList<VehicleTaxAndFeeDetailVO> getVehicleTaxAndFeeDetailVOArray() {
		return vehicleTaxAndFeeDetailVOArray;
	}

	/**
	 * Creates the list on the first add, so the getter returns null until then; after that it
	 * returns the list itself, not a copy.
	 */
	public void addVehicleTaxAndFeeDetail(VehicleTaxAndFeeDetailVO item) {
		if (this.vehicleTaxAndFeeDetailVOArray == null) {
			this.vehicleTaxAndFeeDetailVOArray = new ArrayList<VehicleTaxAndFeeDetailVO>();
		}
		this.vehicleTaxAndFeeDetailVOArray.add(item);

	}

}
