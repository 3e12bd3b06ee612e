package com.fp.cheapoair.Car.Domain.CarDetails;

import com.fp.cheapoair.Base.Domain.DomainBase;

public class CompanyDetailsVO extends DomainBase {

	private String companyCode;
	private String companyName;
	private String phoneNumber;
	private String faxNumber;
	private String emergencyPhoneNumber;
	private String rentalDeskLocation;
	private String distanceUnit;

	public void setCompanyCode(String companyCode) {
		this.companyCode = companyCode;
	}

	public String getCompanyName() {
		return companyName;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	public void setFaxNumber(String faxNumber) {
		this.faxNumber = faxNumber;
	}

	public void setEmergencyPhoneNumber(String emergencyPhoneNumber) {
		this.emergencyPhoneNumber = emergencyPhoneNumber;
	}

	public void setRentalDeskLocation(String rentalDeskLocation) {
		this.rentalDeskLocation = rentalDeskLocation;
	}

	public void setDistanceUnit(String distanceUnit) {
		this.distanceUnit = distanceUnit;
	}
}
