/*
 * Holds child policy entries beneath a VehicleVendorPolicyInformationVO, so policy information can
 * nest to any depth.
 */
package com.belnenia.feature.car.details.models;

import java.io.Serializable;
import java.util.ArrayList;

public class VehiclePolicySubInformationVO implements Serializable {

	private static final long serialVersionUID = 1L;

	private ArrayList<VehicleVendorPolicyInformationVO> vehicleVendorPolicyInformationVOList;

	/**
	 * The list is made on the first call, so the getter yields null until an entry is added.
	 */
	public void addVehicleVendorPolicyInformation(
			VehicleVendorPolicyInformationVO item) {
		if (this.vehicleVendorPolicyInformationVOList == null) {
			this.vehicleVendorPolicyInformationVOList = new ArrayList<VehicleVendorPolicyInformationVO>();
		}
		this.vehicleVendorPolicyInformationVOList.add(item);

	}

	public ArrayList<VehicleVendorPolicyInformationVO> getVehicleVendorPolicyInformationVOList() {
		return vehicleVendorPolicyInformationVOList;
	}

	
	

}
