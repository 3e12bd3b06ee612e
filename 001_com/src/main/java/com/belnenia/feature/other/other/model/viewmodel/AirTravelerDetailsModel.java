/*
 * Serializable data for one traveler: names, birth date, passport and redress data, email,
 * frequent flyer memberships, and title, seat, meal, special service and gender choices kept as
 * indexes. Values arrive through setters, and only the traveler type and the three name fields are
 * read back in this class. Name, date and passport fields start null, and the choice indexes start
 * at -1.
 */
package com.belnenia.feature.other.other.model.viewmodel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class AirTravelerDetailsModel implements Serializable {
    private boolean isSingleAdult;
    private boolean isUserProfileData;
    private String moduleType;
    /**
     * The choice indexes (title, seat, special service, meal, gender, passport country) start at
     * -1. No zero-based list position equals -1, so an unset choice stays distinct from the first
     * entry.
     */
    private int titlePreferenceIndex = -1;
    private String titlePreferenceText;
    private int paxIndexCorrespondingToTravelerType = 0;
    private int paxOrder = 0;
    /**
     * Starts at 4 until setTravelerType replaces it.
     */
    private int travelerType = 4;
    private String firstName = null;
    private String middleName = null;
    private String lastName = null;
    /**
     * Calendar objects are mutable and the setters store the given object itself. A caller that
     * changes its Calendar after passing it therefore changes this traveler's date too.
     */
    private Calendar dateOfBirth = null;
    private Calendar passportIssueDate = null;
    private Calendar passportExpiryDate = null;
    private String TSARedressNumber = null;
    private String passportDetail = null;
    private String passportNumber = null;
    private String passportCity = null;
    private String ticketNumber;
    private int associatedOrderID = 0;
    private int seatPreferenceIndex = -1;
    private String seatPreferenceText;
    private int specialServiceIndex = -1;
    private String specialPreferenceText;
    private int mealPreferenceIndex = -1;
    private String mealPreference;
    private int genderPreferenceIndex = -1;
    private int passportCountryCodeIndex = -1;
    /**
     * Boolean.FALSE unboxes to the primitive false.
     */
    private boolean isAdditionalSectionVisible = Boolean.FALSE;
    /**
     * Starts as an empty list, so reading memberships before any set gives no entries rather than
     * null. setArrayFreqFlyerMembership replaces this reference with the caller's own list, and
     * passing null leaves it null.
     */
    private List<MembershipDetailsModel> arrayFreqFlyerMembership = new ArrayList<MembershipDetailsModel>();

    private String email;

    public void setPaxOrder(int paxOrder) {
        this.paxOrder = paxOrder;
    }

    public int getTravelerType() {
        return travelerType;
    }

    public void setTravelerType(int travelerType) {
        this.travelerType = travelerType;
    }

    /**
     * Returns null until setFirstName runs; the middle and last names behave the same way.
     */
    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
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


    public void setDateOfBirth(Calendar dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }



    public void setTSARedressNumber(String TSARedressNumber) {
        this.TSARedressNumber = TSARedressNumber;
    }


    public void setAssociatedOrderID(int associatedOrderID) {
        this.associatedOrderID = associatedOrderID;
    }

    public void setSeatPreferenceIndex(int seatPreferenceIndex) {
        this.seatPreferenceIndex = seatPreferenceIndex;
    }

    public void setSpecialServiceIndex(int specialServiceIndex) {
        this.specialServiceIndex = specialServiceIndex;
    }

    public void setMealPreferenceIndex(int mealPreferenceIndex) {
        this.mealPreferenceIndex = mealPreferenceIndex;
    }

    public void setGenderPreferenceIndex(int genderPreferenceIndex) {
        this.genderPreferenceIndex = genderPreferenceIndex;
    }


    public void setArrayFreqFlyerMembership(List<MembershipDetailsModel> arrayFreqFlyerMembership) {
        this.arrayFreqFlyerMembership = arrayFreqFlyerMembership;
    }

    public void setPassportNumber(String passportNumber) {
        this.passportNumber = passportNumber;
    }

    public void setPassportCity(String passportCity) {
        this.passportCity = passportCity;
    }


    public void setPassportCountryCodeIndex(int passportCountryCodeIndex) {
        this.passportCountryCodeIndex = passportCountryCodeIndex;
    }


    public void setPassportIssueDate(Calendar passportIssueDate) {
        this.passportIssueDate = passportIssueDate;
    }

    public void setPassportExpiryDate(Calendar passportExpiryDate) {
        this.passportExpiryDate = passportExpiryDate;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMiddleName() {
        return middleName;
    }
}
