/*
 * Holds a rental company's contact and desk details: code, name, phone, fax, emergency phone, desk
 * location and distance unit.
 */
package com.belnenia.feature.car.details.models;

import java.io.Serializable;

public class CompanyDetailsVO implements Serializable{

	/**
	 * Fixed id so serialized forms stay compatible across compatible field changes.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * One of only two fields with a getter here. Company name and distance unit can be read back;
	 * the rest are write-only.
	 */
	private String DistanceUnit;
	private String RentalDeskLocation;
	private String EmergencyPhoneNumber;
	private String FaxNumber;
	private String PhoneNumber;
    private String CompanyCode;
	private String CompanyName;
	/**
	 * Code, phone, fax, emergency phone and desk location have setters only. They can still be
	 * read by serialization or reflection.
	 */
	public void setCompanyCode(String companyCode) {
		CompanyCode = companyCode;
	}
	public String getCompanyName() {
		return CompanyName;
	}
	public void setCompanyName(String companyName) {
		CompanyName = companyName;
	}
	public void setPhoneNumber(String phoneNumber) {
		PhoneNumber = phoneNumber;
	}
	public void setFaxNumber(String faxNumber) {
		FaxNumber = faxNumber;
	}
	public void setEmergencyPhoneNumber(String emergencyPhoneNumber) {
		EmergencyPhoneNumber = emergencyPhoneNumber;
	}
	public void setRentalDeskLocation(String rentalDeskLocation) {
		RentalDeskLocation = rentalDeskLocation;
	}
    public String getDistanceUnit() {
		return DistanceUnit;
	}
	public void setDistanceUnit(String distanceUnit) {
		DistanceUnit = distanceUnit;
	}
	
	
}
