/*
 * Holds one driver's or traveller's details for a car booking as plain strings and flags, and is
 * Serializable so it can be passed whole between screens. Most members are simple accessors. Two
 * methods compute a result: the date-of-birth getter fills in and caches a default when the value
 * is blank, and the full-name getter joins the name parts with single spaces.
 */
package com.belnenia.feature.car.details.models;

import com.belnenia.utilities.other.DateFormatter;

import java.io.Serializable;
import java.util.Calendar;

public class CarDriverDetailModel implements Serializable{


	private String firstName;
	private String lastName;
	private String age;
	private String title;
	private String middleName;
	private String DOB;
	private String Country;
	private String Email;
	private String ContactNumber;
	private String airlineNumber;
    private String airlineCode;
	private String membershipID;
	private String state;
	/**
	 * Has a getter but no setter in this class, so it stays null unless written some other way.
	 */
	private String numberOfPassenegers;
	/**
	 * Marks whether these details came from the user's stored profile rather than being typed in.
	 */
	private boolean isUserProfileData;
	/**
	 * Defaults to 0; no setter is shown, so callers read 0 unless it is written some other way.
	 */
	private int paxOrder;
	private String travelerID;
	private boolean isCoTraveller;


	public String getNumberOfPassengers() {
		return numberOfPassenegers;
	}
	public String getMembershipID() {
		return membershipID;
	}
	public void setMembershipID(String membershipID) {
		this.membershipID = membershipID;
	}

	public void setCoTraveller(boolean coTraveller) {
		isCoTraveller = coTraveller;
	}

	public String getTravelerID() {
		return travelerID;
	}
	public void setTravelerID(String travelerID) {
		this.travelerID = travelerID;
	}
	public int getPaxOrder() {
		return paxOrder;
	}
	public boolean isUserProfileData() {
		return isUserProfileData;
	}
	public void setUserProfileData(boolean isUserProfileData) {
		this.isUserProfileData = isUserProfileData;
	}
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
	public String getAge() {
		return age;
	}
	public String getState() {
		return state;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getMiddleName() {
		return middleName;
	}
	public void setMiddleName(String middleName) {
		this.middleName = middleName;
	}
	// Falls back to a date of birth 26 years before today when none is set
	public String getDateOfBirth(){
		// Null and the empty string are both treated as unset. The computed string is written back
		// into DOB, so reading changes the object's state. Later calls return that cached string
		// even if the date has moved on, until setDateOfBirth replaces it.
		if(DOB==null||DOB.isEmpty()){
			Calendar calendar=Calendar.getInstance();
			calendar.add(Calendar.YEAR, -26);
			// The output format depends entirely on DateFormatter.formatDate. For example, a call
			// on 10 March returns a date 26 years before that same day.
			DOB=DateFormatter.formatDate(calendar.getTime());
		}
		return DOB;
	}

	public void setDateOfBirth(String dOB) {
		DOB = dOB;
	}
	public String getCountry() {
		return Country;
	}
	public void setCountry(String country) {
		Country = country;
	}
	public String getEmail() {
		return Email;
	}
	public void setEmail(String email) {
		Email = email;
	}
	public String getContactNumber() {
		return ContactNumber;
	}
	public void setContactNumber(String contactNumber) {
		ContactNumber = contactNumber;
	}
	public String getAirlineNumber() {
		return airlineNumber;
	}
	public void setAirlineNumber(String airlineNumber) {
		this.airlineNumber = airlineNumber;
	}

	public String getAirlineCode() {
		return airlineCode;
	}

	public void setAirlineCode(String airlineCode) {
		this.airlineCode = airlineCode;
	}

	public String getFullName() {
		// Middle and last names are added only when non-null and non-empty, each with a leading
		// space. For example, "Ana", null, "Lee" gives "Ana Lee". firstName is concatenated
		// without a check, so it is expected to be set.
		return firstName+ (isNotEmpty(middleName) ? " "+middleName : "")+ (isNotEmpty(lastName) ? " "+lastName : "");
	}
	/**
	 * Null-safe check: null or "" gives false, and anything else gives true. Whitespace-only text
	 * counts as not empty.
	 */
	private boolean isNotEmpty(String text){

		return text!=null&&!text.isEmpty();
	}
}
