/*
 * Collects a booking GUID, an email, a mobile number, a carrier type, a service type, a
 * notification type and a subscribe flag. It is a serializable holder with plain accessors and no
 * checks, so any value, including null, is stored as given.
 */
package com.fp.cheapoair.Air.Domain.FlightWatcher;

import java.io.Serializable;

public class FlightWatcherSO implements Serializable {

	private static final long serialVersionUID = 1L;
	String bookingGUID;
	String emailID;
	String mobilenumber;
	String carrierType;
	String typeOfService;
	/**
	 * Because this is a primitive int, it reads 0 when never set and can never be null, so an
	 * unset value looks the same as an explicit 0.
	 */
	int notificationType;
	/**
	 * Held as text rather than boolean, and nothing here limits which strings it may take.
	 */
	String isSubscribe;
	
	public String getIsSubscribe() {
		return isSubscribe;
	}

	public void setIsSubscribe(String isSubscribe) {
		this.isSubscribe = isSubscribe;
	}

	public int getNotificationType() {
		return notificationType;
	}

	public void setNotificationType(int notificationType) {
		this.notificationType = notificationType;
	}

	public String getBookingGUID() {
		return bookingGUID;
	}

	public void setBookingGUID(String bookingGUID) {
		this.bookingGUID = bookingGUID;
	}

	public String getEmailID() {
		return emailID;
	}

	public void setEmailID(String emailID) {
		this.emailID = emailID;
	}

	public String getMobilenumber() {
		return mobilenumber;
	}

	public void setMobilenumber(String mobilenumber) {
		this.mobilenumber = mobilenumber;
	}

	public String getCarrierType() {
		return carrierType;
	}

	public void setCarrierType(String carrierType) {
		this.carrierType = carrierType;
	}

	public String getTypeOfService() {
		return typeOfService;
	}

	public void setTypeOfService(String typeOfService) {
		this.typeOfService = typeOfService;
	}
}
