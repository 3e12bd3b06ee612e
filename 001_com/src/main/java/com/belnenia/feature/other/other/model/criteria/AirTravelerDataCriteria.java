/*
 * Holds one air traveler's details as a serializable bean. It covers passenger order and type,
 * names, date of birth, frequent-flyer number, seat, meal and special-service preferences, gender,
 * redress and ticket numbers, title and passport data, with every date kept as a plain string. A
 * new instance starts with every string null and both int fields at -1, and callers fill it in
 * field by field. getFullName is the only method that derives a value, joining the three name
 * parts into one string.
 */
package com.belnenia.feature.other.other.model.criteria;

import java.io.Serializable;

public class AirTravelerDataCriteria implements Serializable {

    /**
     * Position of this traveler in the booking; it is -1 from the constructor until setPaxOrder is
     * called.
     */
    private int paxOrder;
    private String paxType;
    private String dateOfBirth;
    private String firstName;
    private String middleName;
    private String lastName;
    private String freqFlightNo;
    private String seatPreference;
    private String mealPreference;
    private String specialService;
    private String gender;
    private String TSARedressNumber;
    /**
     * Starts at -1 like paxOrder and is read through getAssociatedOrderId, whose spelling of the
     * name differs from the field's.
     */
    private int associatedOrderID;
    private String ticketNumber;
    private String title;
    private String passportNumber;
    private String passportCity;
    private String passportCountryCode;
    private String passportIssueDate;
    private String passportExpiryDate;

    /**
     * Sets each field explicitly; the two ints get -1 instead of Java's default 0, which leaves 0
     * free as a real value a caller can set.
     */
    public AirTravelerDataCriteria() {
        paxOrder = -1;
        paxType = null;
        dateOfBirth = null;
        firstName = null;
        middleName = null;
        lastName = null;
        freqFlightNo = null;
        seatPreference = null;
        mealPreference = null;
        specialService = null;
        gender = null;
        TSARedressNumber = null;
        associatedOrderID = -1;
        ticketNumber = null;
        title = null;
        passportNumber = null;
        passportCity = null;
        passportCountryCode = null;
        passportIssueDate = null;
        passportExpiryDate = null;
    }

    public int getPaxOrder() {
        return paxOrder;
    }

    public void setPaxOrder(int paxOrder) {
        this.paxOrder = paxOrder;
    }

    public String getPaxType() {
        return paxType;
    }

    public void setPaxType(String paxType) {
        this.paxType = paxType;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public void setDateOfBirth(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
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

    public String getFreqFlightNo() {
        return freqFlightNo;
    }

    public void setFreqFlightNo(String freqFlightNo) {
        this.freqFlightNo = freqFlightNo;
    }

    public String getSeatPreference() {
        return seatPreference;
    }

    public void setSeatPreference(String seatPreference) {
        this.seatPreference = seatPreference;
    }

    public String getMealPreference() {
        return mealPreference;
    }

    public void setMealPreference(String mealPreference) {
        this.mealPreference = mealPreference;
    }

    public String getSpecialService() {
        return specialService;
    }

    public void setSpecialService(String specialService) {
        this.specialService = specialService;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getTSARedressNumber() {
        return TSARedressNumber;
    }

    public void setTSARedressNumber(String TSARedressNumber) {
        this.TSARedressNumber = TSARedressNumber;
    }

    public String getTicketNumber() {
        return ticketNumber;
    }

    public void setTicketNumber(String ticketNumber) {
        this.ticketNumber = ticketNumber;
    }

    /**
     * Joins first, middle and last name with single spaces and leaves out a middle or last name
     * that is null or empty, so first "Ana", middle "" and last "Ruiz" gives "Ana Ruiz".
     */
    public String getFullName() {
        StringBuilder builder = new StringBuilder();
        // The first name is appended without a check: StringBuilder writes a null as the text
        // "null", and an empty first name makes the result start with a space, as in " Ruiz".
        builder.append(this.firstName);

        // Each optional part brings its own leading space, so a missing middle or last name leaves
        // no trailing or doubled space.
        builder.append(this.middleName != null && !this.middleName.isEmpty() ? " " + this.middleName : "");
        builder.append(this.lastName != null && !this.lastName.isEmpty() ? " " + this.lastName : "");

        return builder.toString();
    }

    public String getPassportNumber() {
        return passportNumber;
    }

    public String getPassportIssueDate() {
        return passportIssueDate;
    }

    public int getAssociatedOrderId() {
        return associatedOrderID;
    }

    public String getPassportExpiryDate() {
        return passportExpiryDate;
    }

    public String getPassportCity() {
        return passportCity;
    }

    public String getPassportCountryCode() {
        return passportCountryCode;
    }
}
