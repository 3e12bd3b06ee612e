/*
 * Serializable billing address with capitalized field names.
 * CreditCardListActivity.toPaymentDetails reads the street, city, zip, country, state and landline
 * values from it and copies them into the billing view model. Every accessor is a direct field get
 * or set with no checks.
 */
package com.belnenia.feature.userprofile.billing.models;

import java.io.Serializable;

public class AddressInfoDataModel implements Serializable {
    String Country;
    String Zip;
    String City;
    String Street1;
    String Street2;
    /**
     * When the state code below is null or empty, toPaymentDetails falls back to this name as the
     * billing state.
     */
    String StateName;
    /**
     * toPaymentDetails uses this code as the billing state in preference to StateName whenever it
     * is non-empty.
     */
    String StateCode;
    String Id;
    /**
     * Copied into the billing phone number when a saved card is opened for editing.
     */
    String Landline;

    public String getLandline() {
        return Landline;
    }

    public void setLandline(String landline) {
        Landline = landline;
    }

    public String getStreet1() {
        return Street1;
    }

    public void setStreet1(String street1) {
        Street1 = street1;
    }

    public String getStreet2() {
        return Street2;
    }

    public void setStreet2(String street2) {
        Street2 = street2;
    }

    public String getCountry() {
        return Country;
    }

    public void setCountry(String country) {
        Country = country;
    }

    public String getZip() {
        return Zip;
    }

    public void setZip(String zip) {
        Zip = zip;
    }

    public String getCity() {
        return City;
    }

    public void setCity(String city) {
        City = city;
    }

    public String getStateName() {
        return StateName;
    }

    public void setStateName(String stateName) {
        StateName = stateName;
    }

    public String getStateCode() {
        return StateCode;
    }

    public void setStateCode(String stateCode) {
        StateCode = stateCode;
    }

}
