/*
 * Serializable state for a car policy screen. It holds the car's code and type, its special
 * equipment, its policy information, and a flag for opening the screen at the age policy.
 * Everything is exposed through plain accessors.
 */
package com.fp.cheapoair.Car.Domain.CarDetails;

import java.io.Serializable;

public class CarPolicyScreenSO implements Serializable {

	private static final long serialVersionUID = 1L;
	private SpecialEquipmentsVO specialEquipmentsVO;
	private VehiclePolicyInformationVO vehiclePolicyInformationVO;
	private String Car_Code;
	private String Car_Type;
	/**
	 * The explicit false matches Java's default, so the flag is only on after
	 * setJumptoAgePolicy(true) is called.
	 */
	private boolean jumptoAgePolicy = false;

	public VehiclePolicyInformationVO getVehiclePolicyInformationVO() {
		return vehiclePolicyInformationVO;
	}

	public void setVehiclePolicyInformationVO(
	        VehiclePolicyInformationVO vehiclePolicyInformationVO) {
		this.vehiclePolicyInformationVO = vehiclePolicyInformationVO;
	}

	public String getCar_Code() {
		return Car_Code;
	}

	public void setCar_Code(String car_Code) {
		Car_Code = car_Code;
	}

	public SpecialEquipmentsVO getSpecialEquipmentsVO() {
		return specialEquipmentsVO;
	}

	public void setSpecialEquipmentsVO(SpecialEquipmentsVO specialEquipmentsVO) {
		this.specialEquipmentsVO = specialEquipmentsVO;
	}

	public boolean isJumptoAgePolicy() {
		return jumptoAgePolicy;
	}

	public void setJumptoAgePolicy(boolean jumptoAgePolicy) {
		this.jumptoAgePolicy = jumptoAgePolicy;
	}

	public String getCar_Type() {
		return Car_Type;
	}

	public void setCar_Type(String car_Type) {
		Car_Type = car_Type;
	}

}
