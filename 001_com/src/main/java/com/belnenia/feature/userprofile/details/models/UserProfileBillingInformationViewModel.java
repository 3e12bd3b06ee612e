/*
 * Holds billing address, travel preferences, TSA number and a list of frequent-flyer entries for a
 * profile form. Each choice is stored both as a text value and as an int list position. The
 * setters do not link a text field to its index, so code that changes one must update the other.
 * Country starts at position 0, while seat, meal, special service and state start at -1.
 */
package com.belnenia.feature.userprofile.details.models;

import java.io.Serializable;
import java.util.ArrayList;

public class UserProfileBillingInformationViewModel implements Serializable {
    String seatPref;
    String mealPref;
    String specialService;
    String billingAddress1;
    String billingAddress2;
    String billingCity;
    String billingState;
    String billingCountry;
    String tsaNumber;
    String billingZip;
    /**
     * An index of 0 cannot be told apart from a real choice of the first country.
     */
    int countryDataIndex= 0;
    /**
     * -1 is no valid list position, so any caller that indexes a list with these values must check
     * for it first.
     */
    int seatPrefDataIndex = -1;
    int mealPrefDataIndex = -1;
    int specialServiceDataIndex = -1;
    int stateDataIndex = -1;
    /**
     * Stays null until set; the getter hands back this same list, so changes made through it
     * change this model.
     */
    ArrayList<UserProfileFrequentFlierInformationViewModel> flyerInformationViewModelArrayList;


    public String getBillingAddress1() {
        return billingAddress1;
    }

    public void setBillingAddress1(String billingAddress1) {
        this.billingAddress1 = billingAddress1;
    }

    public String getBillingAddress2() {
        return billingAddress2;
    }

    public void setBillingAddress2(String billingAddress2) {
        this.billingAddress2 = billingAddress2;
    }

    public String getBillingCity() {
        return billingCity;
    }

    public void setBillingCity(String billingCity) {
        this.billingCity = billingCity;
    }

    public String getBillingZip() {
        return billingZip;
    }

    public void setBillingZip(String billingZip) {
        this.billingZip = billingZip;
    }

    public String getBillingCountry() {
        return billingCountry;
    }

    public void setBillingCountry(String billingCountry) {
        this.billingCountry = billingCountry;
    }

    public String getBillingState() {
        return billingState;
    }

    public void setBillingState(String billingState) {
        this.billingState = billingState;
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

    public int getCountryDataIndex() {
        return countryDataIndex;
    }

    public void setCountryDataIndex(int countryDataIndex) {
        this.countryDataIndex = countryDataIndex;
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

    public int getStateDataIndex() {
        return stateDataIndex;
    }

    public void setStateDataIndex(int stateDataIndex) {
        this.stateDataIndex = stateDataIndex;
    }

    public ArrayList<UserProfileFrequentFlierInformationViewModel> getFlyerInformationViewModelArrayList() {
        return flyerInformationViewModelArrayList;
    }

    /**
     * Stores the reference passed in, without copying.
     */
    public void setFlyerInformationViewModelArrayList(ArrayList<UserProfileFrequentFlierInformationViewModel> flyerInformationViewModelArrayList) {
        this.flyerInformationViewModelArrayList = flyerInformationViewModelArrayList;
    }
}
