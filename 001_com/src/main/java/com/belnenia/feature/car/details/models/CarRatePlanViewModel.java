/*
 * Describes a car rate plan for display, covering the base rate, mileage and the charges for extra
 * days, hours and mileage. Every amount is held as a String, so values are stored exactly as the
 * caller supplies them, with no parsing or arithmetic here.
 */
package com.belnenia.feature.car.details.models;

import java.io.Serializable;

public class CarRatePlanViewModel implements Serializable{


	private String carRatePlan;
	/**
	 * Write-only here, because no getter is shown for it.
	 */
	private boolean isNetCarRental;
	private String extraDaymileage;
	private String extraHourMileage;
	private String extraDayRate;
	private String extraMileageCharge;
	private String extraHourRate;
	private String mileage;
	private String carRate;
	/**
	 * The accessors are named getRatePlanUrl and setRatePlanUrl even though the field is spelled
	 * ratePlanurl. Reflection-based mappers that match on property names would see "ratePlanUrl".
	 */
	private String ratePlanurl;
	

	/**
	 * Returns null until a URL is set.
	 */
	public String getRatePlanUrl() {
		return ratePlanurl;
	}

	public void setRatePlanUrl(String ratePlanurl) {
		this.ratePlanurl = ratePlanurl;
	}

	public String getCarRate() {
		return carRate;
	}

	public void setCarRate(String carRate) {
		this.carRate = carRate;
	}

	public String getCarRatePlan() {
		return carRatePlan;
	}

	public void setCarRatePlan(String carRatePlan) {
		this.carRatePlan = carRatePlan;
	}

	public String getExtraDayMileage() {
		return extraDaymileage;
	}

	public void setExtraDayMileage(String extraDaymileage) {
		this.extraDaymileage = extraDaymileage;
	}

	public String getExtraDayRate() {
		return extraDayRate;
	}

	public void setExtraDayRate(String extraDayRate) {
		this.extraDayRate = extraDayRate;
	}

	public String getMileage() {
		return mileage;
	}

	public void setMileage(String mileage) {
		this.mileage = mileage;
	}

	public String getExtraHourRate() {
		return extraHourRate;
	}

	public void setExtraHourRate(String extraHourRate) {
		this.extraHourRate = extraHourRate;
	}

	public String getExtraHourMileage() {
		return extraHourMileage;
	}

	public void setExtraHourMileage(String extraHourMileage) {
		this.extraHourMileage = extraHourMileage;
	}

	public String getExtraMileageCharge() {
		return extraMileageCharge;
	}

	public void setExtraMileageCharge(String extraMileageCharge) {
		this.extraMileageCharge = extraMileageCharge;
	}


	public void setNetCarRental(boolean isNetCarRental) {
		this.isNetCarRental = isNetCarRental;
	}
}
