package com.fp.cheapoair.Car.Domain.CarDetails;

import com.fp.cheapoair.Base.Domain.DomainBase;

public class VehicleVendorPolicyInformationVO extends DomainBase {

	private String title;
	private String description;
	private VehiclePolicySubInformationVO vehiclePolicySubInformationVO;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public VehiclePolicySubInformationVO getVehiclePolicySubInformationVO() {
		return vehiclePolicySubInformationVO;
	}

	public void setVehiclePolicySubInformationVO(VehiclePolicySubInformationVO vehiclePolicySubInformationVO) {
		this.vehiclePolicySubInformationVO = vehiclePolicySubInformationVO;
	}
}
