package com.belnenia.feature.hotel.details.models;

import java.io.Serializable;

public class HotelAddressDataModel implements Serializable
{
    String streetAddress;
    String cityName;
    String stateCode;
    String countryCode;
    String zipCode;
    String fullAddress;

    public String getStreetAddress() {
        return streetAddress;
    }

    public void setStreetAddress(String streetAddress) {
        this.streetAddress = streetAddress;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public String getStateCode() {
        return stateCode;
    }

    public void setStateCode(String stateCode) {
        this.stateCode = stateCode;
    }

    /**
     * Joins the non-empty parts with ", " in the order street, city, state, country, zip. The
     * result is stored back into fullAddress on every call. The result is rebuilt from the parts
     * alone on each call and is null when all parts are empty. Example: "12 Main St, Springfield, IL,
     * US, 62701".
     */
    public String getFullAddress() {

        fullAddress = null;
        if(getStreetAddress() != null && getStreetAddress().length() > 0) {
            fullAddress = getStreetAddress();
        }

        if(getCityName() != null && getCityName().length() > 0) {
            fullAddress = joinPart(fullAddress, getCityName());
        }

        if(getStateCode() != null && getStateCode().length() > 0) {
            fullAddress = joinPart(fullAddress, getStateCode());
        }

        if(getCountryCode() != null && getCountryCode().length() > 0) {
            fullAddress = joinPart(fullAddress, getCountryCode());
        }

        if(getZipCode() != null && getZipCode().length() > 0) {
            fullAddress = joinPart(fullAddress, getZipCode());
        }

        return fullAddress;
    }

    private static String joinPart(String head, String part) {
        return head == null ? part : head + ", " + part;
    }
}
