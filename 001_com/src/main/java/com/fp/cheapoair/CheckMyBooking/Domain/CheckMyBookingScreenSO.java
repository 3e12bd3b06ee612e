package com.fp.cheapoair.CheckMyBooking.Domain;

import com.fp.cheapoair.Base.Domain.DomainBase;

public class CheckMyBookingScreenSO extends DomainBase {

	private String emailId;
	private String lastName;
	private String phoneNumber;

	public String getEmailId() {
		return emailId;
	}

	public void setEmailId(String emailId) {
		this.emailId = emailId;
	}

	public String getLastName() {
		return lastName;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}
}
