package com.fp.cheapoair.Air.Domain.FlightSearch.TravelersDetails;

import com.fp.cheapoair.Base.Domain.DomainBase;

import java.util.ArrayList;

public class TravelerIconDetails extends DomainBase {

	private String ID;
	private String travelerID;
	private String paxType;
	private String iconType;
	private String iconLabel;
	private String travelerType;
	private int travelerNumber;
	private String associatedOrderId;
	private boolean checked;
	private String title;
	private String titleDisplayText;
	private String firstName;
	private String middleName;
	private String lastName;
	private String gender;
	private String dob;
	private String mealPreference;
	private String mealPreferenceDisplayText;
	private String seatPreference;
	private String seatPreferenceDisplayText;
	private String specialServices;
	private String specialServicesDisplayText;
	private String freqFlyerAirline;
	private String freqFlyerNumber;
	private ArrayList<MemberShipDetailsVO> membershipList;
	private String tsaRedressNumber;
	private String passportNumber;
	private String passportIssueDate;
	private String passportExpiryDate;
	private String passportCityIssuedName;
	private String passportCountryIssuedName;
	private String passportCountryIssuedDisplayTxt;

	public String getID() {
		return ID;
	}

	public void setID(String ID) {
		this.ID = ID;
	}

	public void setTravelerID(String travelerID) {
		this.travelerID = travelerID;
	}

	public void setPaxType(String paxType) {
		this.paxType = paxType;
	}

	public String getIconType() {
		return iconType;
	}

	public void setIconType(String iconType) {
		this.iconType = iconType;
	}

	public String getIconLabel() {
		return iconLabel;
	}

	public void setIconLabel(String iconLabel) {
		this.iconLabel = iconLabel;
	}

	public String getTravelerType() {
		return travelerType;
	}

	public void setTravelerType(String travelerType) {
		this.travelerType = travelerType;
	}

	public int getTravelerNumber() {
		return travelerNumber;
	}

	public void setTravelerNumber(int travelerNumber) {
		this.travelerNumber = travelerNumber;
	}

	public String getAssociatedOrderId() {
		return associatedOrderId;
	}

	public void setAssociatedOrderId(String associatedOrderId) {
		this.associatedOrderId = associatedOrderId;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTitleDisplayText() {
		return titleDisplayText;
	}

	public void setTitleDisplayText(String titleDisplayText) {
		this.titleDisplayText = titleDisplayText;
	}

	public String getFirstName() {
		return firstName;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public String getMiddleName() {
		return middleName;
	}

	public void setMiddleName(String middleName) {
		this.middleName = middleName;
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

	public String getDob() {
		return dob;
	}

	public void setDob(String dob) {
		this.dob = dob;
	}

	public String getMealPreference() {
		return mealPreference;
	}

	public void setMealPreference(String mealPreference) {
		this.mealPreference = mealPreference;
	}

	public String getMealPreferenceDisplayText() {
		return mealPreferenceDisplayText;
	}

	public void setMealPreferenceDisplayText(String mealPreferenceDisplayText) {
		this.mealPreferenceDisplayText = mealPreferenceDisplayText;
	}

	public String getSeatPreference() {
		return seatPreference;
	}

	public void setSeatPreference(String seatPreference) {
		this.seatPreference = seatPreference;
	}

	public String getSeatPreferenceDisplayText() {
		return seatPreferenceDisplayText;
	}

	public void setSeatPreferenceDisplayText(String seatPreferenceDisplayText) {
		this.seatPreferenceDisplayText = seatPreferenceDisplayText;
	}

	public String getSpecialServices() {
		return specialServices;
	}

	public void setSpecialServices(String specialServices) {
		this.specialServices = specialServices;
	}

	public String getSpecialServicesDisplayText() {
		return specialServicesDisplayText;
	}

	public void setSpecialServicesDisplayText(String specialServicesDisplayText) {
		this.specialServicesDisplayText = specialServicesDisplayText;
	}

	public String getFreqFlyerAirline() {
		return freqFlyerAirline;
	}

	public void setFreqFlyerAirline(String freqFlyerAirline) {
		this.freqFlyerAirline = freqFlyerAirline;
	}

	public String getFreqFlyerNumber() {
		return freqFlyerNumber;
	}

	public void setFreqFlyerNumber(String freqFlyerNumber) {
		this.freqFlyerNumber = freqFlyerNumber;
	}

	public ArrayList<MemberShipDetailsVO> getMembershipList() {
		return membershipList;
	}

	public void setMembershipList(ArrayList<MemberShipDetailsVO> membershipList) {
		this.membershipList = membershipList;
	}

	public String getTsaRedressNumber() {
		return tsaRedressNumber;
	}

	public void setTsaRedressNumber(String tsaRedressNumber) {
		this.tsaRedressNumber = tsaRedressNumber;
	}

	public String getPassportNumber() {
		return passportNumber;
	}

	public void setPassportNumber(String passportNumber) {
		this.passportNumber = passportNumber;
	}

	public String getPassportIssueDate() {
		return passportIssueDate;
	}

	public void setPassportIssueDate(String passportIssueDate) {
		this.passportIssueDate = passportIssueDate;
	}

	public String getPassportExpiryDate() {
		return passportExpiryDate;
	}

	public void setPassportExpiryDate(String passportExpiryDate) {
		this.passportExpiryDate = passportExpiryDate;
	}

	public String getPassportCityIssuedName() {
		return passportCityIssuedName;
	}

	public void setPassportCityIssuedName(String passportCityIssuedName) {
		this.passportCityIssuedName = passportCityIssuedName;
	}

	public String getPassportCountryIssuedName() {
		return passportCountryIssuedName;
	}

	public void setPassportCountryIssuedName(String passportCountryIssuedName) {
		this.passportCountryIssuedName = passportCountryIssuedName;
	}

	public String getPassportCountryIssuedDisplayTxt() {
		return passportCountryIssuedDisplayTxt;
	}

	public void setPassportCountryIssuedDisplayTxt(String passportCountryIssuedDisplayTxt) {
		this.passportCountryIssuedDisplayTxt = passportCountryIssuedDisplayTxt;
	}

	private String genderDisplayText;

	public String getgenderDisplayText() {
		return genderDisplayText;
	}

	public void setGenderDisplayText(String genderDisplayText) {
		this.genderDisplayText = genderDisplayText;
	}
}
