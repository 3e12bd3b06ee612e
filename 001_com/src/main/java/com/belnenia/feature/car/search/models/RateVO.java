/*
 * Describes one car rate offer: ids, company, pickup and drop-off location ids, driver age limits,
 * text breakdowns, the vehicle type, and a RateDetailInfoDataModel with the price figures. It is
 * serializable, so a non-null VehicleTypeVO and RateDetailInfoDataModel must be serializable too
 * when it is written out.
 */
package com.belnenia.feature.car.search.models;

import java.io.Serializable;

public class RateVO implements Serializable {

	String ID;
	String CompanyCode;
	String CompanyName;
	/**
	 * Location ids are plain strings; this class does not resolve them to LocationVO objects.
	 */
	String PickUpLocationID;
	String DropOffLocationID;
	String RateOrMileageBreakup;
	String TaxesAndFeeDetails;
	/**
	 * Kept as a String; like the two breakdown fields above it, it can only be set here.
	 */
	String IsTaxesAndFeeBreakUpMatch;
	/**
	 * Both age limits are 0 until set, and the class does not check that the minimum is below the
	 * maximum.
	 */
	int minimumDriverAge;
	int MaximumDriverAge;
	VehicleTypeVO VehicleType;
	/**
	 * Null until setRateDetails is called, so callers of getRateDetails must handle null.
	 */
	RateDetailInfoDataModel RateDetails;
	private float carPrice;
	private int priceInt = 0;
	private int price_Daily_Int = 0;
	private int priceBucket = 0;
	private int price_Daily_Bucket = 0;
	private int carTypeIndex = 0;
	private int carCompanyIndex = 0;

	public RateDetailInfoDataModel getRateDetails() {
		return RateDetails;
	}

	public int getMinimumDriverAge() {
		return minimumDriverAge;
	}

	public void setMinimumDriverAge(int minimumDriverAge) {
		this.minimumDriverAge = minimumDriverAge;
	}

	public int getMaximumDriverAge() {
		return MaximumDriverAge;
	}
	public void setMaximumDriverAge(int value) {
		this.MaximumDriverAge = value;
	}

	public String getID() {
		return ID;
	}
	public void setID(String value) {
		this.ID = value;
	}

	public String getCompanyCode() {
		return CompanyCode;
	}
	public void setCompanyCode(String value) {
		this.CompanyCode = value;
	}

	public String getCompanyName() {
		return CompanyName;
	}
	public void setCompanyName(String value) {
		this.CompanyName = value;
	}

	public String getPickUpLocationID() {
		return PickUpLocationID;
	}
	public void setPickUpLocationID(String value) {
		this.PickUpLocationID = value;
	}

	public String getDropOffLocationID() {
		return DropOffLocationID;
	}
	public void setDropOffLocationID(String value) {
		this.DropOffLocationID = value;
	}

	public void setRateOrMileageBreakup(String value) {
		this.RateOrMileageBreakup = value;
	}

	public void setTaxesAndFeeDetails(String value) {
		this.TaxesAndFeeDetails = value;
	}

	public void setIsTaxesAndFeeBreakUpMatch(String value) {
		this.IsTaxesAndFeeBreakUpMatch = value;
	}

	public VehicleTypeVO getVehicleType() {
		return VehicleType;
	}

	public void setVehicleType(VehicleTypeVO vehicleType) {
		this.VehicleType = vehicleType;
	}

	public void setRateDetails(RateDetailInfoDataModel rateDetails) {
		this.RateDetails = rateDetails;
	}
}
