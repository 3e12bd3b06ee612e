/*
 * Holds a traveler's personal details for a form: names, title, gender, date of birth and contact
 * phone number as strings. Title, gender and phone code are also kept as int list positions. No
 * setter checks or converts its value, so callers decide the date string's format and keep the
 * indexes in range.
 */
package com.belnenia.feature.userprofile.details.models;

import java.io.Serializable;

public class UserProfilePersonalInformationViewModel implements Serializable {
    String firstName;
    String lastName;
    String middleName;
    String title;
    String gender;
    String dob;
    String contactPhoneNumber;
    /**
     * Each index starts at -1, which is no valid list position. It is set separately from its
     * matching text field, so both must be updated together.
     */
    int contactPhoneCodeIndex = -1;
    int genderIndex = -1;
    int titleIndex = -1;

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDob() {
        return dob;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public String getContactPhoneNumber() {
        return contactPhoneNumber;
    }

    public void setContactPhoneNumber(String contactPhoneNumber) {
        this.contactPhoneNumber = contactPhoneNumber;
    }

    public int getContactPhoneCodeIndex() {
        return contactPhoneCodeIndex;
    }

    public void setContactPhoneCodeIndex(int contactPhoneCodeIndex) {
        this.contactPhoneCodeIndex = contactPhoneCodeIndex;
    }

    public int getGenderIndex() {
        return genderIndex;
    }

    public void setGenderIndex(int genderIndex) {
        this.genderIndex = genderIndex;
    }

    public int getTitleIndex() {
        return titleIndex;
    }

    public void setTitleIndex(int titleIndex) {
        this.titleIndex = titleIndex;
    }
}
