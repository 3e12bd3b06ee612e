/*
 * Bundles what a vehicle policy screen needs: the policy information, the special-equipment list,
 * the car code and type, and a flag asking the screen to jump to the age-policy section.
 */
package com.belnenia.feature.car.details.models;

import java.io.Serializable;
import java.util.ArrayList;

public class CarPolicyScreenViewModel implements Serializable{

	/**
	 * The fixed serialVersionUID keeps earlier serialized forms readable after compatible field
	 * changes. Without it the JVM computes an id from the class shape.
	 */
	private static final long serialVersionUID = 1L;
    /**
     * Defaults to false. It is set to true only through setJumptoAgePolicy.
     */
    private boolean jumptoAgePolicy=false;
	private VehiclePolicyInformationVO vehiclePolicyInformationVO;
	private ArrayList<SpecialEquipmentVO> specialEquipmentsVO;
	private String Car_Code;
	private String Car_Type;

	public VehiclePolicyInformationVO getVehiclePolicyInformationVO() {
		return vehiclePolicyInformationVO;
	}

	public void setVehiclePolicyInformationVO(
			VehiclePolicyInformationVO vehiclePolicyInformationVO) {
		this.vehiclePolicyInformationVO = vehiclePolicyInformationVO;
	}

	/**
	 * Returns the stored list itself, not a copy, so changes made by the caller show up in this
	 * model.
	 */
	public ArrayList<SpecialEquipmentVO> getSpecialEquipmentsVO() {
		return specialEquipmentsVO;
	}

	public void setSpecialEquipmentsVO(ArrayList<SpecialEquipmentVO> specialEquipmentsVO) {
		this.specialEquipmentsVO = specialEquipmentsVO;
	}

	public String getCarCode() {
		return Car_Code;
	}

	public void setCarCode(String carCode) {
		Car_Code = carCode;
	}

	public String getCarType() {
		return Car_Type;
	}

	public void setCarType(String carType) {
		Car_Type = carType;
	}

	public boolean isJumptoAgePolicy() {
		return jumptoAgePolicy;
	}

	public void setJumptoAgePolicy(boolean jumptoAgePolicy) {
		this.jumptoAgePolicy = jumptoAgePolicy;
	}

}
