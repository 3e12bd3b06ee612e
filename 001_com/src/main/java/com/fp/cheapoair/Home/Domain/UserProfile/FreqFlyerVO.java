/*
 * Plain holder of four independent string fields, each with its own getter and setter and no
 * checks; unlike the other value classes here it does not extend DomainBase.
 */
package com.fp.cheapoair.Home.Domain.UserProfile;

public class FreqFlyerVO {
	/**
	 * The field name starts with a capital, so setTravelerID assigns it without this; every field
	 * stays null until its setter runs.
	 */
	String TravelerID;
	String memberShipCode;
	String memberShipNumber;
	String memberShipType;
	
	public String getMemberShipCode() {
		return memberShipCode;
	}
	public void setMemberShipCode(String memberShipCode) {
		this.memberShipCode = memberShipCode;
	}
	public String getMemberShipNumber() {
		return memberShipNumber;
	}
	public void setMemberShipNumber(String memberShipNumber) {
		this.memberShipNumber = memberShipNumber;
	}
	public String getTravelerID() {
		return TravelerID;
	}
	public void setTravelerID(String travelerID) {
		TravelerID = travelerID;
	}
	public String getMemberShipType() {
		return memberShipType;
	}
	public void setMemberShipType(String memberShipType) {
		this.memberShipType = memberShipType;
	}
	
	
	

}
