/*
 * Carries a single car booking GUID string, which the setter stores and the getter returns
 * unchanged.
 */
package com.fp.cheapoair.CheckMyBooking.Domain.BookingList;

import java.io.Serializable;

public class CarBookingListingSO implements Serializable{
	private String GUID; 
	
	public String getGUID() {
		return GUID;
	}
	public void setGUID(String guid) {
		this.GUID = guid;
	}
}
