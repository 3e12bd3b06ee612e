/*
 * Serializable bean describing the booked vehicle: capacity, vendor, type codes and names, model,
 * transmission, image and logo URLs, air conditioning, passenger count, a green-car flag and a car
 * type group code. Every value is a string stored as given, including counts and yes/no flags.
 * Callers must parse these values when they need numbers or booleans.
 */
package com.belnenia.feature.car.booking.models;

import java.io.Serializable;

public class VehicleDetailVO implements Serializable {


	private static final long serialVersionUID = 1L;
	private String LuggageCapacity;
	private String VendorCode;
	private String VendorName;
	private String VendorPhoneNumber;
	private String VehicleTypeCode;
	private String VehicleTypeName;
	private String VehicleModel;
	private String Transmission;
	private String VehicleImageUrl;
	private String AirConditioning;
	private String NumberOfPassengers;
	/**
	 * IsGreenCar and VendorPhoneNumber have only setters in this class.
	 */
	private String IsGreenCar;
	private String carVendorLogoUrl;
	private String CarTypeGroupCode;
	
	public VehicleDetailVO(){
		
	}
	/**
	 * Returns the capacity text as set, or null if it was never set. A caller that parses it must
	 * handle null and non-numeric text.
	 */
	public String getLuggageCapacity() {
		return LuggageCapacity;
	}
	public void setLuggageCapacity(String luggageCapacity) {
		LuggageCapacity = luggageCapacity;
	}
	public String getVendorCode() {
		return VendorCode;
	}
	public void setVendorCode(String vendorCode) {
		VendorCode = vendorCode;
	}
	public String getVendorName() {
		return VendorName;
	}
	public void setVendorName(String vendorName) {
		VendorName = vendorName;
	}
	public String getVehicleTypeCode() {
		return VehicleTypeCode;
	}
	public void setVehicleTypeCode(String vehicleTypeCode) {
		VehicleTypeCode = vehicleTypeCode;
	}
	public String getVehicleTypeName() {
		return VehicleTypeName;
	}
	public void setVehicleTypeName(String vehicleTypeName) {
		VehicleTypeName = vehicleTypeName;
	}
	public String getVehicleModel() {
		return VehicleModel;
	}
	public void setVehicleModel(String vehicleModel) {
		VehicleModel = vehicleModel;
	}
	public String getVehicleImageUrl() {
		return VehicleImageUrl;
	}
	public void setVehicleImageUrl(String vehicleImageUrl) {
		VehicleImageUrl = vehicleImageUrl;
	}
	public String getAirConditioning() {
		return AirConditioning;
	}
	public void setAirConditioning(String airConditioning) {
		AirConditioning = airConditioning;
	}

	public String getTransmission() {
		return Transmission;
	}
	public void setTransmission(String transmission) {
		Transmission = transmission;
	}
	/**
	 * Returns the passenger count as text. For example, "5" must be parsed before any arithmetic.
	 */
	public String getNumberOfPassengers() {
		return NumberOfPassengers;
	}
	public void setNumberOfPassengers(String numberOfPassengers) {
		NumberOfPassengers = numberOfPassengers;
	}
	
	/**
	 * Needs this. because the parameter has the same capitalized name as the field. Without it,
	 * the parameter would be assigned to itself and the field would stay null.
	 */
	public void setIsGreenCar(String IsGreenCar) {
		this.IsGreenCar = IsGreenCar;
	}
	/**
	 * Works without this. because the lowercase parameter name differs from the field name.
	 */
	public void setVendorPhoneNumber(String vendorPhoneNumber) {
		VendorPhoneNumber = vendorPhoneNumber;
	}
	public String getCarTypeGroupCode() {
		return CarTypeGroupCode;
	}
	public void setCarTypeGroupCode(String carTypeGroupCode) {
		CarTypeGroupCode = carTypeGroupCode;
	}
	public String getCarVendorLogoUrl() {
		return carVendorLogoUrl;
	}

	public void setCarVendorLogoUrl(String carVendorLogoUrl) {
		this.carVendorLogoUrl = carVendorLogoUrl;
	}
}
