/*
 * Carries a user's profile record as plain Serializable string fields plus a nested
 * AddressInfoDataModel, with accessors for only some of them. Fields such as PersonId, Password,
 * Role or SeatPref have no getter or setter here, so they are reached only through direct field
 * access, from the same package or by reflection. getFullName does not return the FullName field;
 * it rebuilds a name from FirstName and LastName.
 */
package com.belnenia.feature.userprofile.details.models;

import com.belnenia.feature.userprofile.billing.models.AddressInfoDataModel;

import java.io.Serializable;

public class MyProfileDataModel implements Serializable {
    String Title;
    String FullName;
    String DOB;
    String Gender;
    String Email;
    String MobileNumber;
    String TsaNumber;
    String IsActive;
    String LastName;
    String PersonId;
    String AccountNumber;
    String PersonDetailId;
    String UsePersonalAddressForBilling;
    String MealPref;
    String HomeAirport;
    String TravelFrequency;
    String FirstName;
    String TravelReason;
    String Password;
    String Role;
    String UserName;
    String MiddleName;
    String TitleCategory;
    String SeatPref;
    AddressInfoDataModel AddressInfo;

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getFirstName() {
        return FirstName;
    }

    public void setFirstName(String firstName) {
        FirstName = firstName;
    }

    public String getMiddleName() {
        return MiddleName;
    }

    public void setMiddleName(String middleName) {
        MiddleName = middleName;
    }

    public String getLastName() {
        return LastName;
    }

    public void setLastName(String lastName) {
        LastName = lastName;
    }

    public String getDOB() {
        return DOB;
    }

    public void setDOB(String DOB) {
        this.DOB = DOB;
    }

    public String getGender() {
        return Gender;
    }

    public void setGender(String gender) {
        Gender = gender;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public String getMobileNumber() {
        return MobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        MobileNumber = mobileNumber;
    }

    public String getTsaNumber() {
        return TsaNumber;
    }

    public void setTsaNumber(String tsaNumber) {
        TsaNumber = tsaNumber;
    }

    /**
     * Joins the first and last names with one space, skipping null or empty parts and leaving out
     * MiddleName. "Ana" and "Ruiz" give "Ana Ruiz", null and "Ruiz" give "Ruiz", and two empty
     * names give an empty string.
     */
    public String getFullName() {
        StringBuilder builder = new StringBuilder();

        if(FirstName!=null && !FirstName.equalsIgnoreCase("")){
            builder.append(FirstName);
        }

        if(LastName!=null && !LastName.equalsIgnoreCase("")){
            // The builder's length shows whether a first name was written, so a space is added
            // only between two names.
            builder.append(builder.length()==0 ? getLastName() : " "+getLastName());
        }

        return builder.toString();
    }

    public AddressInfoDataModel getAddressInfo() {
        return AddressInfo;
    }

    public void setAddressInfo(AddressInfoDataModel addressInfo) {
        AddressInfo = addressInfo;
    }
}
