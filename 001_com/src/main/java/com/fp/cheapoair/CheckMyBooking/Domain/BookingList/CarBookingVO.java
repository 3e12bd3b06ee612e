/*
 * Holds the display details of one car booking as plain strings: pick-up and drop-off city, car
 * name, booking and pick-up dates, contact email, passenger name, booking number and GUID. Each
 * accessor stores or returns its field unchanged, with no parsing or validation.
 */
package com.fp.cheapoair.CheckMyBooking.Domain.BookingList;

import com.fp.cheapoair.Base.Domain.DomainBase;

import java.io.Serializable;

public class CarBookingVO extends DomainBase implements Serializable{
	String PickUpCity;
	String DropOfCity;
	String CarName;
	/**
	 * BookedOn and PickUpDate are kept as strings, so any date format passes through as given and
	 * nothing here orders or compares them.
	 */
	String BookedOn;
	String PickUpDate;
	String Email;
	String PaxName;
	String BookingNumber;
	/**
	 * All fields are package-private and start null, so code in the same package can read or write
	 * them directly, bypassing these accessors.
	 */
	String BookingGUID;
	
	public String getPickUpCity() {
		return PickUpCity;
	}
	public void setPickUpCity(String pickUpCity) {
		PickUpCity = pickUpCity;
	}
	public String getDropOfCity() {
		return DropOfCity;
	}
	public void setDropOfCity(String dropOfCity) {
		DropOfCity = dropOfCity;
	}
	public String getCarName() {
		return CarName;
	}
	public void setCarName(String carName) {
		CarName = carName;
	}
	public String getBookedOn() {
		return BookedOn;
	}
	public void setBookedOn(String bookedOn) {
		BookedOn = bookedOn;
	}
	public String getPickUpDate() {
		return PickUpDate;
	}
	public void setPickUpDate(String pickUpDate) {
		PickUpDate = pickUpDate;
	}
	public String getEmail() {
		return Email;
	}
	public void setEmail(String email) {
		Email = email;
	}
	public String getPaxName() {
		return PaxName;
	}
	public void setPaxName(String paxName) {
		PaxName = paxName;
	}
	public String getBookingNumber() {
		return BookingNumber;
	}
	public void setBookingNumber(String bookingNumber) {
		BookingNumber = bookingNumber;
	}
	public String getBookingGUID() {
		return BookingGUID;
	}
	public void setBookingGUID(String bookingGUID) {
		BookingGUID = bookingGUID;
	}
	

}
