/*
 * Serializable lookup form for a booking, holding an email, a last name and a phone number.
 * phoneNumber has no accessor, so only code in the same package can reach it.
 */
package com.belnenia.feature.other.other.model.datamodel.seatmap;

import java.io.Serializable;

public class CheckMyBookingScreenSO implements Serializable {
	
	String emailId;
	String lastName;
	String phoneNumber;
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


}
