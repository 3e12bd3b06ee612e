package com.fp.cheapoair.Car.Domain.DriverDetails;

import com.fp.cheapoair.Base.Domain.DomainBase;

public class DriverIconDetails extends DomainBase {

	private String ID;
	private String driverID;
	private String paxType;
	private String iconType;
	private String iconLabel;
	private String travelerType;
	private String title;
	private String firstName;
	private String middleName;
	private String lastName;
	private String gender;
	private String genderDisplayText;
	private String dob;
	private String airlineCode;
	private String airlineName;
	private String airlineNumber;

	public String getID() {
		return ID;
	}

	public void setID(String ID) {
		this.ID = ID;
	}

	public void setDriverID(String driverID) {
		this.driverID = driverID;
	}

	public void setPaxType(String paxType) {
		this.paxType = paxType;
	}

	public void setIconType(String iconType) {
		this.iconType = iconType;
	}

	public void setIconLabel(String iconLabel) {
		this.iconLabel = iconLabel;
	}

	public String getTravelerType() {
		return travelerType;
	}

	public void setTravelerType(String travelerType) {
		this.travelerType = travelerType;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getFirstName() {
		return firstName;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public String getMiddleName() {
		return middleName;
	}

	public void setMiddleName(String middleName) {
		this.middleName = middleName;
	}

	public String getLastName() {
		return lastName;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public void setGenderDisplayText(String genderDisplayText) {
		this.genderDisplayText = genderDisplayText;
	}

	public String getDob() {
		return dob;
	}

	public void setDob(String dob) {
		this.dob = dob;
	}

	public String getAirlineCode() {
		return airlineCode;
	}

	public void setAirlineCode(String airlineCode) {
		this.airlineCode = airlineCode;
	}

	public String getAirlineName() {
		return airlineName;
	}

	public void setAirlineName(String airlineName) {
		this.airlineName = airlineName;
	}

	public String getAirlineNumber() {
		return airlineNumber;
	}

	public void setAirlineNumber(String airlineNumber) {
		this.airlineNumber = airlineNumber;
	}
}
