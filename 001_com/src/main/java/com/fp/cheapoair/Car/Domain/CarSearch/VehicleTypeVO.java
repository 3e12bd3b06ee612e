/*
 * Serializable description of a car type: air conditioning, model, group code, image names, code,
 * description, drive type, engine, fuel, green-car flag, luggage, doors, passenger capacity and
 * transmission. Every field is a String with a plain getter and setter, so flags and counts are
 * left for callers to interpret.
 */
package com.fp.cheapoair.Car.Domain.CarSearch;

import java.io.Serializable;

public class VehicleTypeVO implements Serializable
{
	/**
	 * Accessor names mirror these field names exactly, for example getAirconitioning and
	 * getPessengerCapacity, so renaming a field means renaming its accessors and every caller too.
	 */
	String Airconitioning;
	String CarModel;
	String CarTypeGroupCode;
	/**
	 * The two image fields are kept separately; nothing here derives DisplayCarTypeImage from
	 * CarTypeImage.
	 */
	String CarTypeImage;
	String Code;
	String Description;
	String DisplayCarTypeImage;
	String DriveType;
	String Engine;
	String FuelType;
	/**
	 * Flag stored as text, not boolean; no parsing happens in this class.
	 */
	String IsGreenCar;
	/**
	 * Capacities and door count are strings too, so a caller must parse a value such as "5" before
	 * any numeric comparison.
	 */
	String LuggageCapacity;
	String NumberOfDoors;
	String PessengerCapacity;
	String Transmission;

	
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
	
	public String getCarTypeImage()
	{
		return CarTypeImage;
	}
	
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
	
	public String getDescription()
	{
		return Description;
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
	
	public String getDriveType()
	{
		return DriveType;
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
	
	public String getFuelType()
	{
		return FuelType;
	}
	
	public void setFuelType(String fuelType)
	{
		FuelType = fuelType;
	}
	
	public String getIsGreenCar()
	{
		return IsGreenCar;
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
	
	public String getNumberOfDoors()
	{
		return NumberOfDoors;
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
