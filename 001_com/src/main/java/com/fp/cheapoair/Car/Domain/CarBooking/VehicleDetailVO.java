package com.fp.cheapoair.Car.Domain.CarBooking;

import java.io.Serializable;

/**
 * Vehicle and vendor details, all kept as Strings and all null until set. The fields start with a
 * capital letter, but the accessors use bean-style names such as getVendorCode, so code that goes
 * through the accessors does not see the field names.
 */
public class VehicleDetailVO implements Serializable {

	private static final long serialVersionUID = 1L;
	private String VendorCode;
	private String VendorName;
	private String VendorPhoneNumber;
	private String VehicleTypeCode;
	private String VehicleTypeName;
	private String VehicleModel;
	private String VehicleImageUrl;
	/**
	 * AirConditioning, Transmission, NumberOfPassengers and IsGreenCar hold text, not booleans or
	 * ints. Compare them as strings, or parse them, and handle null for values that were never
	 * set.
	 */
	private String AirConditioning;
	private String Transmission;
	private String NumberOfPassengers;
	private String IsGreenCar;
	/**
	 * CarTypeGroupCode is separate from VehicleTypeCode, and its accessors come last in the class.
	 */
	private String CarTypeGroupCode;

	/**
	 * @return the vendorCode
	 */
	public String getVendorCode() {
		return VendorCode;
	}

	/**
	 * @param vendorCode
	 *            the vendorCode to set
	 */
	public void setVendorCode(String vendorCode) {
		VendorCode = vendorCode;
	}

	/**
	 * @return the vendorName
	 */
	public String getVendorName() {
		return VendorName;
	}

	/**
	 * @param vendorName
	 *            the vendorName to set
	 */
	public void setVendorName(String vendorName) {
		VendorName = vendorName;
	}

	/**
	 * @return the vehicleTypeCode
	 */
	public String getVehicleTypeCode() {
		return VehicleTypeCode;
	}

	/**
	 * @param vehicleTypeCode
	 *            the vehicleTypeCode to set
	 */
	public void setVehicleTypeCode(String vehicleTypeCode) {
		VehicleTypeCode = vehicleTypeCode;
	}

	/**
	 * @return the vehicleTypeName
	 */
	public String getVehicleTypeName() {
		return VehicleTypeName;
	}

	/**
	 * @param vehicleTypeName
	 *            the vehicleTypeName to set
	 */
	public void setVehicleTypeName(String vehicleTypeName) {
		VehicleTypeName = vehicleTypeName;
	}

	/**
	 * @return the vehicleModel
	 */
	public String getVehicleModel() {
		return VehicleModel;
	}

	/**
	 * @param vehicleModel
	 *            the vehicleModel to set
	 */
	public void setVehicleModel(String vehicleModel) {
		VehicleModel = vehicleModel;
	}

	/**
	 * @return the vehicleImageUrl
	 */
	public String getVehicleImageUrl() {
		return VehicleImageUrl;
	}

	/**
	 * @param vehicleImageUrl
	 *            the vehicleImageUrl to set
	 */
	public void setVehicleImageUrl(String vehicleImageUrl) {
		VehicleImageUrl = vehicleImageUrl;
	}

	/**
	 * @return the airConditioning
	 */
	public String getAirConditioning() {
		return AirConditioning;
	}

	/**
	 * @param airConditioning
	 *            the airConditioning to set
	 */
	public void setAirConditioning(String airConditioning) {
		AirConditioning = airConditioning;
	}

	/**
	 * @return the transmission
	 */
	public String getTransmission() {
		return Transmission;
	}

	/**
	 * @param transmission
	 *            the transmission to set
	 */
	public void setTransmission(String transmission) {
		Transmission = transmission;
	}

	/**
	 * @return the numberOfPassengers
	 */
	public String getNumberOfPassengers() {
		return NumberOfPassengers;
	}

	/**
	 * @param numberOfPassengers
	 *            the numberOfPassengers to set
	 */
	public void setNumberOfPassengers(String numberOfPassengers) {
		NumberOfPassengers = numberOfPassengers;
	}

	/**
	 * @return the isGreenCar
	 */
	public String getIsGreenCar() {
		return IsGreenCar;
	}

	/**
	 * @param isGreenCar
	 *            the isGreenCar to set
	 */
	public void setIsGreenCar(String isGreenCar) {
		IsGreenCar = isGreenCar;
	}

	/**
	 * @return the vendorPhoneNumber
	 */
	public String getVendorPhoneNumber() {
		return VendorPhoneNumber;
	}

	/**
	 * @param vendorPhoneNumber the vendorPhoneNumber to set
	 */
	public void setVendorPhoneNumber(String vendorPhoneNumber) {
		VendorPhoneNumber = vendorPhoneNumber;
	}

	/**
	 * @return the carTypeGroupCode
	 */
	public String getCarTypeGroupCode() {
		return CarTypeGroupCode;
	}

	/**
	 * @param carTypeGroupCode the carTypeGroupCode to set
	 */
	public void setCarTypeGroupCode(String carTypeGroupCode) {
		CarTypeGroupCode = carTypeGroupCode;
	}

}
