/*
 * Serializable record of one vehicle's specification strings: type, make/class group, example,
 * passenger, door and bag counts. It can also carry a nested list of further
 * VehicleSpecificationsVO entries. Counts are kept as strings, so any numeric parsing is left to
 * callers. The nested list is created on the first add or supplied through the setter.
 */
package com.fp.cheapoair.Car.Domain.CarDetails;

import java.io.Serializable;
import java.util.ArrayList;

public class VehicleSpecificationsVO implements Serializable
{
	private static final long serialVersionUID = 1L;
	private String VehicleType;
	private String MakeClassGroup;
	private String Example;
	private String PassengerCapacity;
	private String NumberOfDoors;
	private String NumberOfBags;
	
	/**
	 * Holds child instances of this same class. It is null until addVehicleSpecifications or the
	 * setter runs, and each child has its own separate list.
	 */
	private java.util.ArrayList<VehicleSpecificationsVO>vehicleSpecificationsVOList;
	
	public void addVehicleSpecifications(VehicleSpecificationsVO vehicleSpecificationsVO)
	{
		// Because the list is created lazily, the getter returns null rather than an empty list
		// when nothing was added.
		if(vehicleSpecificationsVOList==null)
			vehicleSpecificationsVOList=new ArrayList<VehicleSpecificationsVO>();
		vehicleSpecificationsVOList.add(vehicleSpecificationsVO);
	}
	public java.util.ArrayList<VehicleSpecificationsVO> getVehicleSpecificationsVOList()
	{
		return vehicleSpecificationsVOList;
	}
	public void setVehicleSpecificationsVOList(java.util.ArrayList<VehicleSpecificationsVO> vehicleSpecificationsVOList)
	{
		this.vehicleSpecificationsVOList = vehicleSpecificationsVOList;
	}
	public String getVehicleType()
	{
		return VehicleType;
	}
	public void setVehicleType(String vehicleType)
	{
		VehicleType = vehicleType;
	}
	public String getMakeClassGroup()
	{
		return MakeClassGroup;
	}
	public void setMakeClassGroup(String makeClassGroup)
	{
		MakeClassGroup = makeClassGroup;
	}
	public String getExample()
	{
		return Example;
	}
	public void setExample(String example)
	{
		Example = example;
	}
	public String getPassengerCapacity()
	{
		return PassengerCapacity;
	}
	public void setPassengerCapacity(String passengerCapacity)
	{
		PassengerCapacity = passengerCapacity;
	}
	public String getNumberOfDoors()
	{
		return NumberOfDoors;
	}
	public void setNumberOfDoors(String numberOfDoors)
	{
		NumberOfDoors = numberOfDoors;
	}
	public String getNumberOfBags()
	{
		return NumberOfBags;
	}
	public void setNumberOfBags(String numberOfBags)
	{
		NumberOfBags = numberOfBags;
	}
}
