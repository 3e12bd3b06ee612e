/*
 * Holds the descriptive attributes of one rental vehicle type as plain strings, and is
 * serializable so a filled instance can be passed along as a whole. It has no behaviour beyond
 * field access: values go in through the setters and come back out through the getters, with no
 * checks or conversion in between.
 */
package com.belnenia.feature.car.search.models;

import java.io.Serializable;

public class VehicleTypeVO implements Serializable
{
	/**
	 * Every attribute is a String, including numeric-looking ones such as the capacities and the
	 * door count, so a reader that needs a number must parse it and allow for null.
	 */
	String Airconitioning;
	/**
	 * Code and CarModel share one declaration but are separate values, each with its own getter
	 * and setter.
	 */
	String Code, CarModel;
	String DisplayCarTypeImage;
	String IsGreenCar;
	String LuggageCapacity;
	String PessengerCapacity;
	String Transmission;
	String carVendorLogoUrl;
	String luggageLarge;
	String luggageSmall;
	String Description;
	String DriveType;
	String Engine;
	String FuelType;
	String NumberOfDoors;
	String CarTypeGroupCode;
	String CarTypeImage;

	public String getCarVendorLogoUrl()
	{
		return carVendorLogoUrl;
	}

	public void setCarVendorLogoUrl(String carVendorLogoUrl)
	{
		this.carVendorLogoUrl = carVendorLogoUrl;
	}

	public String getLuggageSmall()
	{
		return luggageSmall;
	}

	public void setLuggageSmall(String luggageSmall)
	{
		this.luggageSmall = luggageSmall;
	}

	public String getLuggageLarge()
	{
		return luggageLarge;
	}

	public void setLuggageLarge(String luggageLarge)
	{
		this.luggageLarge = luggageLarge;
	}

	public String getAirconitioning()
	{
		return Airconitioning;
	}

	public void setAirconitioning(String airconitioning)
	{
		Airconitioning = airconitioning;
	}

	public String getCarModel()
	{
		return CarModel;
	}

	public void setCarModel(String carModel)
	{
		CarModel = carModel;
	}

	public String getCarTypeGroupCode()
	{
		return CarTypeGroupCode;
	}

	public void setCarTypeGroupCode(String carTypeGroupCode)
	{
		CarTypeGroupCode = carTypeGroupCode;
	}

	/**
	 * CarTypeImage, like Description, DriveType, FuelType, IsGreenCar and NumberOfDoors, has a
	 * setter but no getter here; the fields are package-private, so classes in this package can
	 * still read them directly.
	 */
	public void setCarTypeImage(String carTypeImage)
	{
		CarTypeImage = carTypeImage;
	}

	public String getCode()
	{
		return Code;
	}

	public void setCode(String code)
	{
		Code = code;
	}

	public void setDescription(String description)
	{
		Description = description;
	}

	public String getDisplayCarTypeImage()
	{
		return DisplayCarTypeImage;
	}

	public void setDisplayCarTypeImage(String displayCarTypeImage)
	{
		DisplayCarTypeImage = displayCarTypeImage;
	}

	public void setDriveType(String driveType)
	{
		DriveType = driveType;
	}

	public String getEngine()
	{
		return Engine;
	}

	public void setEngine(String engine)
	{
		Engine = engine;
	}

	public void setFuelType(String fuelType)
	{
		FuelType = fuelType;
	}

	public void setIsGreenCar(String isGreenCar)
	{
		IsGreenCar = isGreenCar;
	}

	public String getLuggageCapacity()
	{
		return LuggageCapacity;
	}

	public void setLuggageCapacity(String luggageCapacity)
	{
		LuggageCapacity = luggageCapacity;
	}

	public void setNumberOfDoors(String numberOfDoors)
	{
		NumberOfDoors = numberOfDoors;
	}

	public String getPessengerCapacity()
	{
		return PessengerCapacity;
	}

	public void setPessengerCapacity(String pessengerCapacity)
	{
		PessengerCapacity = pessengerCapacity;
	}

	public String getTransmission()
	{
		return Transmission;
	}

	public void setTransmission(String transmission)
	{
		Transmission = transmission;
	}

}
