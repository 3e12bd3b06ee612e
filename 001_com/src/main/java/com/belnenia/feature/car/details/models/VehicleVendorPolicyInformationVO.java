/*
 * Holds one policy entry's title and description, plus an optional sub-information object whose
 * list holds more entries of this type, forming a tree.
 */
package com.belnenia.feature.car.details.models;

import java.io.Serializable;

public class VehicleVendorPolicyInformationVO implements Serializable {

	private static final long serialVersionUID = 1L;

	private String Title;
	private String Description;

	/**
	 * This stays null unless it is set, and a null marks an entry with no nested policies.
	 */
	private VehiclePolicySubInformationVO vehiclePolicySubInformationVO;

	public VehiclePolicySubInformationVO getVehiclePolicySubInformationVO() {
		return vehiclePolicySubInformationVO;
	}

	public void setVehiclePolicySubInformationVO(
			VehiclePolicySubInformationVO vehiclePolicySubInformationVO) {
		this.vehiclePolicySubInformationVO = vehiclePolicySubInformationVO;
	}

	public String getTitle() {
		return Title;
	}

	public void setTitle(String title) {
		Title = title;
	}

	public String getDescription() {
		return Description;
	}

	public void setDescription(String description) {
		Description = description;
	}

}
