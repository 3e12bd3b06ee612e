/*
 * Serializable record of one car rate offer. It holds identifiers for the rate, the rental company
 * and the pick-up and drop-off locations, plus string fields for the breakup and tax details. It
 * also nests a VehicleTypeVO and a RateDetailsVO and carries six int index fields. The int fields
 * default to 0 and change only through their setters, so a stored 0 cannot be told apart from one
 * never set.
 */
package com.fp.cheapoair.Car.Domain.CarSearch;

import java.io.Serializable;

public class RateVO implements Serializable
{
	String ID;
	String CompanyCode;
	String CompanyName;
	String PickUpLocationID;
	String DropOffLocationID;
	/**
	 * Each is stored as one string; this class does not parse them into breakup or tax records.
	 */
	String RateOrMileageBreakup;
	String TaxesAndFeeDetails;
	String IsTaxesAndFeeBreakUpMatch;
	/**
	 * Nested objects are stored by reference: the setters keep the caller's instance, so later
	 * changes to it show through getVehicleType and getRateDetails.
	 */
	VehicleTypeVO VehicleType;
	RateDetailsVO RateDetails;

	//Indexes
	private int priceInt = 0;
	/**
	 * Nothing here derives these ints from RateDetails or the string fields, so callers must set
	 * each one themselves.
	 */
	private int price_Daily_Int = 0;
	private int priceBucket = 0;
	private int price_Daily_Bucket = 0;
	private int carTypeIndex = 0;
	private int carCompanyIndex = 0;

	

	public String getID()
	{
		return ID;
	}

	public void setID(String iD)
	{
		ID = iD;
	}

	public String getCompanyCode()
	{
		return CompanyCode;
	}

	public void setCompanyCode(String companyCode)
	{
		CompanyCode = companyCode;
	}

	public String getCompanyName()
	{
		return CompanyName;
	}

	public void setCompanyName(String companyName)
	{
		CompanyName = companyName;
	}

	public String getPickUpLocationID()
	{
		return PickUpLocationID;
	}

	public void setPickUpLocationID(String pickUpLocationID)
	{
		PickUpLocationID = pickUpLocationID;
	}

	public String getDropOffLocationID()
	{
		return DropOffLocationID;
	}

	public void setDropOffLocationID(String dropOffLocationID)
	{
		DropOffLocationID = dropOffLocationID;
	}

	public String getRateOrMileageBreakup()
	{
		return RateOrMileageBreakup;
	}

	public void setRateOrMileageBreakup(String rateOrMileageBreakup)
	{
		RateOrMileageBreakup = rateOrMileageBreakup;
	}

	public String getTaxesAndFeeDetails()
	{
		return TaxesAndFeeDetails;
	}

	public void setTaxesAndFeeDetails(String taxesAndFeeDetails)
	{
		TaxesAndFeeDetails = taxesAndFeeDetails;
	}

	public String getIsTaxesAndFeeBreakUpMatch()
	{
		return IsTaxesAndFeeBreakUpMatch;
	}

	public void setIsTaxesAndFeeBreakUpMatch(String isTaxesAndFeeBreakUpMatch)
	{
		IsTaxesAndFeeBreakUpMatch = isTaxesAndFeeBreakUpMatch;
	}

	public VehicleTypeVO getVehicleType()
	{
		return VehicleType;
	}

	public void setVehicleType(VehicleTypeVO vehicleType)
	{
		VehicleType = vehicleType;
	}

	public RateDetailsVO getRateDetails()
	{
		return RateDetails;
	}

	public void setRateDetails(RateDetailsVO rateDetails)
	{
		RateDetails = rateDetails;
	}

	/**
	 * Plain int accessors with no rounding or bucketing done here; any bucket value is exactly
	 * what was passed to its setter.
	 */
	public int getPriceInt()
	{
		return priceInt;
	}

	public void setPriceInt(int priceInt)
	{
		this.priceInt = priceInt;
	}
	
	public int getPriceBucket()
	{
		return priceBucket;
	}

	public void setPriceBucket(int priceBucket)
	{
		this.priceBucket = priceBucket;
	}

	public int getCarTypeIndex()
	{
		return carTypeIndex;
	}

	public void setCarTypeIndex(int carTypeIndex)
	{
		this.carTypeIndex = carTypeIndex;
	}

	public int getCarCompanyIndex()
	{
		return carCompanyIndex;
	}

	/**
	 * The parameter is named carVendorIndex, but it sets carCompanyIndex, which getCarCompanyIndex
	 * returns.
	 */
	public void setCarCompanyIndex(int carVendorIndex)
	{
		this.carCompanyIndex = carVendorIndex;
	}

	public int getPrice_Daily_Int()
	{
		return price_Daily_Int;
	}

	public void setPrice_Daily_Int(int price_Daily_Int)
	{
		this.price_Daily_Int = price_Daily_Int;
	}

	public int getPrice_Daily_Bucket()
	{
		return price_Daily_Bucket;
	}

	public void setPrice_Daily_Bucket(int price_Daily_Bucket)
	{
		this.price_Daily_Bucket = price_Daily_Bucket;
	}

}
