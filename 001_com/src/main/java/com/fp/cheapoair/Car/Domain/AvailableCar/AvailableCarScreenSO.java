/*
 * Holds the search criteria for a car availability query as a serializable bean. It stores pickup
 * and drop-off times in both string and calendar form, pickup and drop-off locations, vendor,
 * vehicle type, driver age, an insurance choice and an entry-point string. Every member is a plain
 * getter or setter with no validation, so callers keep the fields consistent with each other.
 */
package com.fp.cheapoair.Car.Domain.AvailableCar;

import com.fp.cheapoair.Base.Service.LocationAutoSuggest.LocationSelectionScreenSO;

import java.io.Serializable;
import java.util.GregorianCalendar;

public class AvailableCarScreenSO implements Serializable{

	private static final long serialVersionUID = 1L;

	/**
	 * The string and calendar forms of each time are stored separately, and no setter updates one
	 * from the other, so code that changes a date must set both forms.
	 */
	String pickup_dateTime;
	String dropOff_dateTime;

	GregorianCalendar cal_pickup_Date, cal_dropOffDate;
	
	/**
	 * Both locations are null until set. Like the other fields they are package-private, so code
	 * in this package can read and write them without these accessors.
	 */
	LocationSelectionScreenSO pickup_carlocationSO, dropOff_carlocationSO;
	
	String carVendor;
	
	String vehicalType;
	
	/**
	 * Defaults to 0 until set, and no range is enforced.
	 */
	int driverAge;
	
	/**
	 * Defaults to false. The getter and setter drop the "is" from the field name, so they are
	 * isInsuranceRequired and setInsuranceRequired.
	 */
	boolean isInsuranceRequired;
	String entryPoint_forCars;
	
	public String getPickup_dateTime() {
		return pickup_dateTime;
	}

	public void setPickup_dateTime(String pickup_dateTime) {
		this.pickup_dateTime = pickup_dateTime;
	}

	public String getDropOff_dateTime() {
		return dropOff_dateTime;
	}

	public void setDropOff_dateTime(String dropOff_dateTime) {
		this.dropOff_dateTime = dropOff_dateTime;
	}

	public LocationSelectionScreenSO getPickup_carlocationSO() {
		return pickup_carlocationSO;
	}

	public void setPickup_carlocationSO(LocationSelectionScreenSO pickup_carlocationSO) {
		this.pickup_carlocationSO = pickup_carlocationSO;
	}

	public LocationSelectionScreenSO getDropOff_carlocationSO() {
		return dropOff_carlocationSO;
	}

	public void setDropOff_carlocationSO(
			LocationSelectionScreenSO dropOff_carlocationSO) {
		this.dropOff_carlocationSO = dropOff_carlocationSO;
	}

	public String getCarVendor() {
		return carVendor;
	}

	public void setCarVendor(String carVendor) {
		this.carVendor = carVendor;
	}

	public String getVehicalType() {
		return vehicalType;
	}

	public void setVehicalType(String vehicalType) {
		this.vehicalType = vehicalType;
	}

	public int getDriverAge() {
		return driverAge;
	}

	public void setDriverAge(int driverAge) {
		this.driverAge = driverAge;
	}

	

	public boolean isInsuranceRequired() {
		return isInsuranceRequired;
	}

	public void setInsuranceRequired(boolean isInsuranceRequired) {
		this.isInsuranceRequired = isInsuranceRequired;
	}

	public GregorianCalendar getCal_pickup_Date() {
		return cal_pickup_Date;
	}

	public void setCal_pickup_Date(GregorianCalendar cal_pickup_Date) {
		this.cal_pickup_Date = cal_pickup_Date;
	}

	public GregorianCalendar getCal_dropOffDate() {
		return cal_dropOffDate;
	}

	public void setCal_dropOffDate(GregorianCalendar cal_dropOffDate) {
		this.cal_dropOffDate = cal_dropOffDate;
	}

	public String getEntryPoint_forCars() {
		return entryPoint_forCars;
	}

	public void setEntryPoint_forCars(String entryPoint_forCars) {
		this.entryPoint_forCars = entryPoint_forCars;
	}

}
