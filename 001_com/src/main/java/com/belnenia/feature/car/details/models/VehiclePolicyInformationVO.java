/*
 * Bundles vendor policy entries, a vehicle specifications object, an opening and closing hours
 * object and an exceptional-hours text into one serializable object. Each part is replaced as a
 * whole through its setter, and there are no add helpers.
 */
package com.belnenia.feature.car.details.models;

import java.io.Serializable;
import java.util.ArrayList;

public class VehiclePolicyInformationVO implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Each entry can hold a VehiclePolicySubInformationVO that contains further entries of the
	 * same type, so this list can be the root of a nested tree.
	 */
	private ArrayList<VehicleVendorPolicyInformationVO> vehiclesVendorPolicyInformationVO;

	private VehicleSpecificationsVO vehicleSpecificationsVO;

	private OpeningAndClosingHoursVO openingAndClosingHoursVO;
	private String ExceptionalHours;

	public ArrayList<VehicleVendorPolicyInformationVO> getVehiclesVendorPolicyInformationVO() {
		return vehiclesVendorPolicyInformationVO;
	}

	/**
	 * Stores the given list by reference with no copy, so the caller and this object share it.
	 */
	public void setVehiclesVendorPolicyInformationVO(
			ArrayList<VehicleVendorPolicyInformationVO> vehiclesVendorPolicyInformationVO) {
		this.vehiclesVendorPolicyInformationVO = vehiclesVendorPolicyInformationVO;
	}

	public VehicleSpecificationsVO getVehicleSpecificationsVO() {
		return vehicleSpecificationsVO;
	}

	public void setVehicleSpecificationsVO(
			VehicleSpecificationsVO vehicleSpecificationsVO) {
		this.vehicleSpecificationsVO = vehicleSpecificationsVO;
	}

	public OpeningAndClosingHoursVO getOpeningAndClosingHoursVO() {
		return openingAndClosingHoursVO;
	}

	public void setOpeningAndClosingHoursVO(
			OpeningAndClosingHoursVO openingAndClosingHoursVO) {
		this.openingAndClosingHoursVO = openingAndClosingHoursVO;
	}

	public String getExceptionalHours() {
		return ExceptionalHours;
	}

	public void setExceptionalHours(String exceptionalHours) {
		this.ExceptionalHours = exceptionalHours;
	}

	

}
