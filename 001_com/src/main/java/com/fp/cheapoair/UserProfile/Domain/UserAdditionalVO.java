package com.fp.cheapoair.UserProfile.Domain;

import com.fp.cheapoair.Base.Domain.DomainBase;

public class UserAdditionalVO extends DomainBase {

	private String accountHolder;
	private String accountNumber;
	private String address1;
	private String address2;
	private String addressID;
	private String addressType;
	private String billingPhone;
	private String billingPhoneCode;
	private String cardAlias;
	private String cardCvv;
	private String cardID;
	private String cardNumber;
	private String cardType;
	private String cellPhone;
	private String chatID;
	private String chatProgram;
	private String city;
	private String contact1;
	private String country;
	private String dateOfHire;
	private String DOB;
	private String expirationDate;
	private String firstName;
	private String fullName;
	private String GDS;
	private String GDSSignIn;
	private String gender;
	private String guid;
	private String hiddenCardCvv;
	private String hiddenCardNumber;
	private String hintQuestion1Id;
	private String hintQuestionOneAnswer;
	private String homePhone;
	private String isDefaultCard;
	private String lastName;
	private String mailStopDesk;
	private String middleName;
	private String modifiedBy;
	private String modifiedOn;
	private String newPassword;
	private String orderNumber;
	private String password;
	private String passwordAns;
	private String passwordHint;
	private String personalEmail;
	private String phone1;
	private String portalId;
	private String position;
	private String postalCode;
	private String relationship1;
	private String remarks;
	private String state;
	private String status;
	private String street1;
	private String street2;
	private String title;
	private String travelerID;
	private String TSANumber;
	private String userID;
	private String userName;
	private String userType;
	private String website;
	private String zip;

	public void setAccountHolder(String accountHolder) {
		this.accountHolder = accountHolder;
	}

	public void setAccountNumber(String accountNumber) {
		this.accountNumber = accountNumber;
	}

	public String getAddress1() {
		return address1;
	}

	public void setAddress1(String address1) {
		this.address1 = address1;
	}

	public String getAddress2() {
		return address2;
	}

	public void setAddress2(String address2) {
		this.address2 = address2;
	}

	public String getAddressID() {
		return addressID;
	}

	public void setAddressID(String addressID) {
		this.addressID = addressID;
	}

	public void setAddressType(String addressType) {
		this.addressType = addressType;
	}

	public String getBillingPhone() {
		return billingPhone;
	}

	public void setBillingPhone(String billingPhone) {
		this.billingPhone = billingPhone;
	}

	public void setBillingPhoneCode(String billingPhoneCode) {
		this.billingPhoneCode = billingPhoneCode;
	}

	public String getCardAlias() {
		return cardAlias;
	}

	public void setCardAlias(String cardAlias) {
		this.cardAlias = cardAlias;
	}

	public void setCardCvv(String cardCvv) {
		this.cardCvv = cardCvv;
	}

	public String getCardID() {
		return cardID;
	}

	public void setCardID(String cardID) {
		this.cardID = cardID;
	}

	public String getCardNumber() {
		return cardNumber;
	}

	public void setCardNumber(String cardNumber) {
		this.cardNumber = cardNumber;
	}

	public String getCardType() {
		return cardType;
	}

	public void setCardType(String cardType) {
		this.cardType = cardType;
	}

	public void setCellPhone(String cellPhone) {
		this.cellPhone = cellPhone;
	}

	public void setChatID(String chatID) {
		this.chatID = chatID;
	}

	public void setChatProgram(String chatProgram) {
		this.chatProgram = chatProgram;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setContact1(String contact1) {
		this.contact1 = contact1;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public void setDateOfHire(String dateOfHire) {
		this.dateOfHire = dateOfHire;
	}

	public String getDOB() {
		return DOB;
	}

	public void setDOB(String DOB) {
		this.DOB = DOB;
	}

	public String getExpirationDate() {
		return expirationDate;
	}

	public void setExpirationDate(String expirationDate) {
		this.expirationDate = expirationDate;
	}

	public String getFirstName() {
		return firstName;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public String getFullName() {
		return fullName;
	}

	public void setFullName(String fullName) {
		this.fullName = fullName;
	}

	public void setGDS(String GDS) {
		this.GDS = GDS;
	}

	public void setGDSSignIn(String GDSSignIn) {
		this.GDSSignIn = GDSSignIn;
	}

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public String getGuid() {
		return guid;
	}

	public void setGuid(String guid) {
		this.guid = guid;
	}

	public void setHiddenCardCvv(String hiddenCardCvv) {
		this.hiddenCardCvv = hiddenCardCvv;
	}

	public void setHiddenCardNumber(String hiddenCardNumber) {
		this.hiddenCardNumber = hiddenCardNumber;
	}

	public void setHintQuestion1Id(String hintQuestion1Id) {
		this.hintQuestion1Id = hintQuestion1Id;
	}

	public void setHintQuestionOneAnswer(String hintQuestionOneAnswer) {
		this.hintQuestionOneAnswer = hintQuestionOneAnswer;
	}

	public void setHomePhone(String homePhone) {
		this.homePhone = homePhone;
	}

	public String getIsDefaultCard() {
		return isDefaultCard;
	}

	public void setIsDefaultCard(String isDefaultCard) {
		this.isDefaultCard = isDefaultCard;
	}

	public String getLastName() {
		return lastName;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public void setMailStopDesk(String mailStopDesk) {
		this.mailStopDesk = mailStopDesk;
	}

	public String getMiddleName() {
		return middleName;
	}

	public void setMiddleName(String middleName) {
		this.middleName = middleName;
	}

	public void setModifiedBy(String modifiedBy) {
		this.modifiedBy = modifiedBy;
	}

	public void setModifiedOn(String modifiedOn) {
		this.modifiedOn = modifiedOn;
	}

	public void setNewPassword(String newPassword) {
		this.newPassword = newPassword;
	}

	public void setOrderNumber(String orderNumber) {
		this.orderNumber = orderNumber;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setPasswordAns(String passwordAns) {
		this.passwordAns = passwordAns;
	}

	public void setPasswordHint(String passwordHint) {
		this.passwordHint = passwordHint;
	}

	public String getPersonalEmail() {
		return personalEmail;
	}

	public void setPersonalEmail(String personalEmail) {
		this.personalEmail = personalEmail;
	}

	public void setPhone1(String phone1) {
		this.phone1 = phone1;
	}

	public void setPortalId(String portalId) {
		this.portalId = portalId;
	}

	public void setPosition(String position) {
		this.position = position;
	}

	public String getPostalCode() {
		return postalCode;
	}

	public void setPostalCode(String postalCode) {
		this.postalCode = postalCode;
	}

	public void setRelationship1(String relationship1) {
		this.relationship1 = relationship1;
	}

	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setStreet1(String street1) {
		this.street1 = street1;
	}

	public void setStreet2(String street2) {
		this.street2 = street2;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTravelerID() {
		return travelerID;
	}

	public void setTravelerID(String travelerID) {
		this.travelerID = travelerID;
	}

	public String getTSANumber() {
		return TSANumber;
	}

	public void setTSANumber(String TSANumber) {
		this.TSANumber = TSANumber;
	}

	public String getUserID() {
		return userID;
	}

	public void setUserID(String userID) {
		this.userID = userID;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setUserType(String userType) {
		this.userType = userType;
	}

	public void setWebsite(String website) {
		this.website = website;
	}

	public void setZip(String zip) {
		this.zip = zip;
	}
}
