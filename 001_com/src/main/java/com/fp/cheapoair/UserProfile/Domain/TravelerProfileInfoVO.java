package com.fp.cheapoair.UserProfile.Domain;

import com.fp.cheapoair.Base.Domain.DomainBase;

import java.util.ArrayList;

public class TravelerProfileInfoVO extends DomainBase {

	private String travelerID;
	private String userID;
	private String orderNumber;
	private String passengerType;
	private String title;
	private String firstName;
	private String middleInitial;
	private String lastName;
	private String gender;
	private String birthDate;
	private String dateOfBirth;
	private String emailID;
	private String tsaNumber;
	private PreferenceVO preference;
	private ArrayList<MembershipVO> userProfileMembershipVOArray;

	public String getTravelerID() {
		return travelerID;
	}

	public void setTravelerID(String travelerID) {
		this.travelerID = travelerID;
	}

	public String getUserID() {
		return userID;
	}

	public void setUserID(String userID) {
		this.userID = userID;
	}

	public String getOrderNumber() {
		return orderNumber;
	}

	public void setOrderNumber(String orderNumber) {
		this.orderNumber = orderNumber;
	}

	public String getPassengerType() {
		return passengerType;
	}

	public void setPassengerType(String passengerType) {
		this.passengerType = passengerType;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getFirstName() {
		return firstName;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public String getMiddleInitial() {
		return middleInitial;
	}

	public void setMiddleInitial(String middleInitial) {
		this.middleInitial = middleInitial;
	}

	public String getLastName() {
		return lastName;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public String getBirthDate() {
		return birthDate;
	}

	public void setBirthDate(String birthDate) {
		this.birthDate = birthDate;
	}

	public String getDateOfBirth() {
		return dateOfBirth;
	}

	public void setDateOfBirth(String dateOfBirth) {
		this.dateOfBirth = dateOfBirth;
	}

	public String getEmailID() {
		return emailID;
	}

	public void setEmailID(String emailID) {
		this.emailID = emailID;
	}

	public String getTsaNumber() {
		return tsaNumber;
	}

	public void setTsaNumber(String tsaNumber) {
		this.tsaNumber = tsaNumber;
	}

	public PreferenceVO getPreference() {
		return preference;
	}

	public void setPreference(PreferenceVO preference) {
		this.preference = preference;
	}

	public ArrayList<MembershipVO> getUserProfileMembershipVOArray() {
		return userProfileMembershipVOArray;
	}

	public void setUserProfileMembershipVOArray(ArrayList<MembershipVO> userProfileMembershipVOArray) {
		this.userProfileMembershipVOArray = userProfileMembershipVOArray;
	}

	/**
	 * Appends one membership, creating the list on first use.
	 */
	public void setUserProfileMembership(MembershipVO userProfileMembership) {
		if (userProfileMembershipVOArray == null) {
			userProfileMembershipVOArray = new ArrayList<MembershipVO>();
		}
		userProfileMembershipVOArray.add(userProfileMembership);
	}
}
