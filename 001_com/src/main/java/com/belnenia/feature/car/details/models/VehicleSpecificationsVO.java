/*
 * Describes a vehicle's type, make class group, example, and passenger, door and bag counts as
 * strings. It can also hold a list of further VehicleSpecificationsVO objects of this same class.
 */
package com.belnenia.feature.car.details.models;

import java.io.Serializable;
import java.util.ArrayList;

public class VehicleSpecificationsVO implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	
	/**
	 * The list holds objects of this very class, so one instance can serve as a container, as a
	 * single specification, or as both.
	 */
	private ArrayList<VehicleSpecificationsVO> vehicleSpecificationsVOList;

	private String VehicleType;
	private String MakeClassGroup;
	private String Example;
	/**
	 * Counts are strings, so a caller who needs numbers must parse them and handle text that is
	 * not numeric.
	 */
	private String PassengerCapacity;
	private String NumberOfDoors;
	private String NumberOfBags;
	


	/**
	 * Creates the list on the first call, so getVehicleSpecificationsVOList returns null until
	 * then; items keep the order in which they were added.
	 */
	public void addVehicleSpecifications(VehicleSpecificationsVO item) {
		if (this.vehicleSpecificationsVOList == null) {
			this.vehicleSpecificationsVOList = new ArrayList<VehicleSpecificationsVO>();
		}
		this.vehicleSpecificationsVOList.add(item);

	}

	public ArrayList<VehicleSpecificationsVO> getVehicleSpecificationsVOList() {
		return vehicleSpecificationsVOList;
	}

	public String getVehicleType() {
		return VehicleType;
	}

	public void setVehicleType(String VehicleType) {
		this.VehicleType = VehicleType;
	}

	public String getMakeClassGroup() {
		return MakeClassGroup;
	}

	public void setMakeClassGroup(String MakeClassGroup) {
		this.MakeClassGroup = MakeClassGroup;
	}

	public String getExample() {
		return Example;
	}

	public void setExample(String Example) {
		this.Example = Example;
	}

	public String getPassengerCapacity() {
		return PassengerCapacity;
	}

	public void setPassengerCapacity(String PassengerCapacity) {
		this.PassengerCapacity = PassengerCapacity;
	}

	public String getNumberOfDoors() {
		return NumberOfDoors;
	}

	public void setNumberOfDoors(String NumberOfDoors) {
		this.NumberOfDoors = NumberOfDoors;
	}

	public String getNumberOfBags() {
		return NumberOfBags;
	}

	public void setNumberOfBags(String NumberOfBags) {
		this.NumberOfBags = NumberOfBags;
	}

	
}
