/*
 * Holds the editable state of the co-traveler form: names, title, gender, date of birth, TSA
 * redress number, seat, meal and special service choices, and frequent flyer rows.
 * CoTravelerListActivity fills it from a CoTravelerDataModel before opening the details screen.
 * CoTravelerAddActivity starts from an empty instance when no data arrives. Being Serializable, it
 * travels in intent extras under "INIT_DATA" and in saved instance state under "outState", so the
 * form survives activity recreation.
 */
package com.belnenia.feature.userprofile.cotravelers.models;

import com.belnenia.feature.userprofile.details.models.UserProfileFrequentFlierInformationViewModel;

import java.io.Serializable;
import java.util.ArrayList;

public class UserProfileCoTravelerViewModel implements Serializable {
    String gender, firstName, middleName, lastName, title;
    /**
     * The selection indices start at -1, outside any list position, until a setter stores a chosen
     * position.
     */
    int seatPrefDataIndex = -1;
    int mealPrefDataIndex = -1;
    int specialServiceDataIndex = -1;

    /**
     * Holds MM/dd/yyyy text when filled by CoTravelerListActivity.
     */
    String dob;
    String coTravelerId, preferenceId;
    /**
     * Seat, meal and special service hold the codes copied from FlightPreferenceDataModel, not the
     * readable names.
     */
    String tsaNumber, seatPref, mealPref, specialService;
    /**
     * Stays null when the co-traveler has no frequent programs. CoTravelerAddActivity treats null
     * and empty alike when deciding whether to add a flyer row.
     */
    ArrayList<UserProfileFrequentFlierInformationViewModel> flyerInformationViewModelArrayList;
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

    public String getTsaNumber() {
        return tsaNumber;
    }

    public void setTsaNumber(String tsaNumber) {
        this.tsaNumber = tsaNumber;
    }

    public String getSeatPref() {
        return seatPref;
    }

    public void setSeatPref(String seatPref) {
        this.seatPref = seatPref;
    }

    public String getMealPref() {
        return mealPref;
    }

    public void setMealPref(String mealPref) {
        this.mealPref = mealPref;
    }

    public String getSpecialService() {
        return specialService;
    }

    public void setSpecialService(String specialService) {
        this.specialService = specialService;
    }

    public int getGenderIndex() {
        return genderIndex;
    }

    public void setGenderIndex(int genderIndex) {
        this.genderIndex = genderIndex;
    }

    /**
     * titleIndex has no setter, so only code in this package can move it away from -1.
     */
    public int getTitleIndex() {
        return titleIndex;
    }

    public int getSeatPrefDataIndex() {
        return seatPrefDataIndex;
    }

    public void setSeatPrefDataIndex(int seatPrefDataIndex) {
        this.seatPrefDataIndex = seatPrefDataIndex;
    }

    public int getMealPrefDataIndex() {
        return mealPrefDataIndex;
    }

    public void setMealPrefDataIndex(int mealPrefDataIndex) {
        this.mealPrefDataIndex = mealPrefDataIndex;
    }

    public int getSpecialServiceDataIndex() {
        return specialServiceDataIndex;
    }

    public void setSpecialServiceDataIndex(int specialServiceDataIndex) {
        this.specialServiceDataIndex = specialServiceDataIndex;
    }

    public ArrayList<UserProfileFrequentFlierInformationViewModel> getFlyerInformationList() {
        return flyerInformationViewModelArrayList;
    }

    public void setFlyerInformationList(ArrayList<UserProfileFrequentFlierInformationViewModel> flyerInformationViewModelArrayList) {
        this.flyerInformationViewModelArrayList = flyerInformationViewModelArrayList;
    }

    public String getPreferenceId() {
        return preferenceId;
    }

    public void setPreferenceId(String preferenceId) {
        this.preferenceId = preferenceId;
    }

    public String getCoTravelerId() {
        return coTravelerId;
    }

    public void setCoTravelerId(String coTravelerId) {
        this.coTravelerId = coTravelerId;
    }
}
