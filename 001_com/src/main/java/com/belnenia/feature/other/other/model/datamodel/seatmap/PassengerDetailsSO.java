/*
 * Mutable holder of one passenger's names, passenger type string and numeric id, read and written
 * through plain accessors.
 */
package com.belnenia.feature.other.other.model.datamodel.seatmap;

import java.io.Serializable;

public class PassengerDetailsSO implements Serializable{
	
	String firstName;
	String lastName;
	String middleName;
	String paxType;
	/**
	 * An int, so it reads 0 until setPaxId is called; a never-set id cannot be told apart from an
	 * explicit id of 0.
	 */
	int paxId;
	
	public String getFirstName() {
		return firstName;
	}
	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}
	public String getLastName() {
		return lastName;
	}
	public void setLastName(String lastName) {
		this.lastName = lastName;
	}
	public String getMiddleName() {
		return middleName;
	}
	public void setMiddleName(String middleName) {
		this.middleName = middleName;
	}
	public String getPaxType() {
		return paxType;
	}
	public void setPaxType(String paxType) {
		this.paxType = paxType;
	}
	public int getPaxId() {
		return paxId;
	}
	public void setPaxId(int paxId) {
		this.paxId = paxId;
	}
	
	
	

}
