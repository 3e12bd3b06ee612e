/*
 * Holds one co-traveler as read from JSON, with Gson mapping each capitalised key such as
 * "FirstName" or "DOB" onto a private field. Nested flight preferences arrive as a
 * FlightPreferenceDataModel. Two names are derived from the first, middle and last names: a
 * lower-case key that CoTravelerListViewModel sorts by, and a display form that keeps the original
 * casing.
 */
package com.belnenia.feature.userprofile.cotravelers.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CoTravelerDataModel implements Serializable{

    @SerializedName("Title")
    private String title;
    @SerializedName("FirstName")
    private String firstName;
    @SerializedName("MiddleName")
    private String middleName;
    @SerializedName("LastName")
    private String lastName;

    @SerializedName("TitleCategory")
    private String titleCategory;
    /**
     * Stays the raw string from the payload; CoTravelerListActivity parses it with
     * DateUtils.parseDate and rewrites it as MM/dd/yyyy.
     */
    @SerializedName("DOB")
    private String dateOfBirth;

    @SerializedName("Gender")
    private String gender;

    @SerializedName("PreferenceId")
    private String preferenceId;

    @SerializedName("CoTravelerId")
    private String coTravelerId;
    @SerializedName("FlightPreference")
    private FlightPreferenceDataModel flightPreference;
    /**
     * Only a getter exists, so this flag is set only when Gson fills the object from JSON.
     */
    @SerializedName("IsDeleted")
    private boolean isDeleted;


    @SerializedName("PassportIssuingCountryCode")
    private String passportIssuingCountryCode;
    @SerializedName("TSARedress")
    private String TSARedress;
    @SerializedName("PassportNumber")
    private String passportNumber;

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

    public String getCoTravelerId() {
        return coTravelerId;
    }

    public void setCoTravelerId(String coTravelerId) {
        this.coTravelerId = coTravelerId;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public void setDateOfBirth(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public String getPreferenceId() {
        return preferenceId;
    }

    public void setPreferenceId(String preferenceId) {
        this.preferenceId = preferenceId;
    }



    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTSARedress() {
        return TSARedress;
    }

    public void setTSARedress(String TSARedress) {
        this.TSARedress = TSARedress;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public FlightPreferenceDataModel getFlightPreference() {
        return flightPreference;
    }

    public void setFlightPreference(FlightPreferenceDataModel flightPreference) {
        this.flightPreference = flightPreference;
    }

    public boolean isDeleted() {
        return isDeleted;
    }

    /**
     * Package-private sort key. Each missing part becomes an empty string, a present middle name
     * carries its own trailing space, and every part is lower-cased so ordering ignores case.
     * "Ann", null, "Lee" gives "ann lee"; with middle "Marie" it gives "ann marie lee". A missing
     * first name leaves a leading space, as in " lee", which sorts before keys that start with a
     * letter.
     */
    String getSortName() {
        String firstName = getFirstName() != null ? getFirstName().toLowerCase() : "";
        String middleName = getMiddleName() != null ? (getMiddleName().toLowerCase() + " ") : "";
        String lastName = getLastName() != null ? getLastName().toLowerCase() : "";
        return firstName + " " + middleName + lastName;
    }

    /**
     * Builds the name the same way as getSortName but keeps the casing, so "Ann", "Marie", "Lee"
     * gives "Ann Marie Lee", and three null parts give a single space.
     */
    public String getFullName() {
        String firstName = getFirstName() != null ? (getFirstName()) : "";
        String middleName = getMiddleName() != null ? (getMiddleName() + " ") : "";
        String lastName = getLastName() != null ? getLastName() : "";
        return firstName + " " + middleName + lastName;
    }


}
