/*
 * Serializable holder for one traveler's first and last name, each set through its own setter and
 * stored as given.
 */
package com.belnenia.feature.car.booking.models.criteria;

import java.io.Serializable;

public class CarTravelerCriteria implements Serializable {
	
	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	String firstName,lastName;

}
