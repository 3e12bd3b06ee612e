/*
 * Holds one popular-destination record that Gson reads from or writes to JSON, with each private
 * field bound to a snake_case key by its @SerializedName annotation. The Java field names never
 * appear in the JSON. Gson sets fields directly by reflection, so the getters and setters serve
 * only the app's own code. None of them validates or converts a value.
 */
package com.belnenia.data.entity.flights.search.response;

import com.google.gson.annotations.SerializedName;

public class PopularDestinationResponseEntity {

    @SerializedName(value = "origin")
    private String mOrigin;
    @SerializedName(value = "destination")
    private String mDestination;
    /**
     * Numeric keys land in primitive doubles, so a key that is missing or null in the JSON leaves
     * the value at 0.0 rather than null. Callers cannot tell an absent score, fare or trip length
     * from a real zero.
     */
    @SerializedName(value = "overall_score")
    private double mOverallScore;
    @SerializedName(value = "avg_cheapest_fare")
    private double mAverageCheapestFare;
    @SerializedName(value = "avg_trip_length")
    private double mAverageTripLength;
    @SerializedName(value = "cheapest_airline")
    private String mCheapestAirline;
    @SerializedName(value = "airport_name")
    private String mAirportName;
    @SerializedName(value = "city_name")
    private String mCityName;
    @SerializedName(value = "continent_code")
    private String mContinentCode;
    @SerializedName(value = "country_name")
    private String mCountryName;
    @SerializedName(value = "country_code")
    private String mCountryCode;
    /**
     * The "destination_full" key is bound to mDestinationDetails, and its getter is named
     * getDestionationDetails. Renaming the field or either accessor is harmless as long as the
     * annotation value stays the same; changing that value stops the key from mapping.
     */
    @SerializedName(value = "destination_full")
    private String mDestinationDetails;
    /**
     * Latitude and longitude are kept as text. Any arithmetic or map use needs a parse step by the
     * caller, which must handle null and non-numeric strings itself.
     */
    @SerializedName(value = "latitude")
    private String mLatitude;
    @SerializedName(value = "longitude")
    private String mLongitude;
    @SerializedName(value = "region_name")
    private String mRegionName;

    public String getOrigin() {
        return mOrigin;
    }

    public void setOrigin(String mOrigin) {
        this.mOrigin = mOrigin;
    }

    public String getDestination() {
        return mDestination;
    }

    public void setDestination(String mDestination) {
        this.mDestination = mDestination;
    }

    public double getOverallScore() {
        return mOverallScore;
    }

    public void setOverallScore(double mOverallScore) {
        this.mOverallScore = mOverallScore;
    }

    public double getAverageCheapestFare() {
        return mAverageCheapestFare;
    }

    public void setAverageCheapestFare(double mAverageCheapestFare) {
        this.mAverageCheapestFare = mAverageCheapestFare;
    }

    public double getAverageTripLength() {
        return mAverageTripLength;
    }

    public void setAverageTripLength(double mAverageTripLength) {
        this.mAverageTripLength = mAverageTripLength;
    }

    public String getCheapestAirline() {
        return mCheapestAirline;
    }

    public void setCheapestAirline(String mCheapestAirline) {
        this.mCheapestAirline = mCheapestAirline;
    }

    public String getAirportName() {
        return mAirportName;
    }

    public void setAirportName(String mAirportName) {
        this.mAirportName = mAirportName;
    }

    public String getCityName() {
        return mCityName;
    }

    public void setCityName(String mCityName) {
        this.mCityName = mCityName;
    }

    public String getContinentCode() {
        return mContinentCode;
    }

    public void setContinentCode(String mContinentCode) {
        this.mContinentCode = mContinentCode;
    }

    public String getCountryName() {
        return mCountryName;
    }

    public void setCountryName(String mCountryName) {
        this.mCountryName = mCountryName;
    }

    public String getCountryCode() {
        return mCountryCode;
    }

    public void setCountryCode(String mCountryCode) {
        this.mCountryCode = mCountryCode;
    }

    /**
     * Returns the value read from "destination_full"; it pairs with setDestinationDetails even
     * though the two names are spelled differently.
     */
    public String getDestionationDetails() {
        return mDestinationDetails;
    }

    public void setDestinationDetails(String mDestinationDetails) {
        this.mDestinationDetails = mDestinationDetails;
    }

    public String getLatitude() {
        return mLatitude;
    }

    public void setLatitude(String mLatitude) {
        this.mLatitude = mLatitude;
    }

    public String getLongitude() {
        return mLongitude;
    }

    public void setLongitude(String mLongitude) {
        this.mLongitude = mLongitude;
    }

    public String getRegionName() {
        return mRegionName;
    }

    public void setRegionName(String mRegionName) {
        this.mRegionName = mRegionName;
    }
}
