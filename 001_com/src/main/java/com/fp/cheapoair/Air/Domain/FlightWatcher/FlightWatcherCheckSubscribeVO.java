/*
 * Holds a booking GUID, an email, a phone number, a service provider, an already-added flag and
 * error code and node, all as strings, plus a boolean subscribe flag. Its accessors only read or
 * assign fields. Those fields have package access, so classes in this package can bypass the
 * accessors.
 */
package com.fp.cheapoair.Air.Domain.FlightWatcher;

import java.io.Serializable;

public class FlightWatcherCheckSubscribeVO implements Serializable {

	private static final long serialVersionUID = 1L;

	public boolean isAlreaySubscribe() {
		return isAlreaySubscribe;
	}

	public void setAlreaySubscribe(boolean isAlreaySubscribe) {
		this.isAlreaySubscribe = isAlreaySubscribe;
	}

	String bookingGUID;
	String EmailID;
	/**
	 * This text flag is separate from the boolean below, and setting one never changes the other,
	 * so each must be set on its own.
	 */
	String IsAlreadyAdded;
	String PhoneNumber;
	String ServiceProvider;
	String ErrorAtNode;
	String ErrorCode;
	/**
	 * Defaults to false until setAlreaySubscribe is called.
	 */
	boolean isAlreaySubscribe;

	public String getBookingGUID() {
		return bookingGUID;
	}

	public void setBookingGUID(String bookingGUID) {
		this.bookingGUID = bookingGUID;
	}

	public String getEmailID() {
		return EmailID;
	}

	public void setEmailID(String emailID) {
		EmailID = emailID;
	}

	public String getIsAlreadyAdded() {
		return IsAlreadyAdded;
	}

	public void setIsAlreadyAdded(String isAlreadyAdded) {
		IsAlreadyAdded = isAlreadyAdded;
	}

	public String getPhoneNumber() {
		return PhoneNumber;
	}

	public void setPhoneNumber(String phoneNumber) {
		PhoneNumber = phoneNumber;
	}

	public String getServiceProvider() {
		return ServiceProvider;
	}

	public void setServiceProvider(String serviceProvider) {
		ServiceProvider = serviceProvider;
	}

	public String getErrorAtNode() {
		return ErrorAtNode;
	}

	public void setErrorAtNode(String errorAtNode) {
		ErrorAtNode = errorAtNode;
	}

	public String getErrorCode() {
		return ErrorCode;
	}

	public void setErrorCode(String errorCode) {
		ErrorCode = errorCode;
	}
}
