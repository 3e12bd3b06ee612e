/*
 * Carries five text values for one rate plan row, each set and read through its own plain accessor
 * pair with no parsing or checks.
 */
package com.belnenia.feature.car.details.models;

import java.io.Serializable;

/**
 * Amounts stay as strings, so any number formatting or arithmetic happens outside this class.
 */
public class RatePlan implements Serializable {

    /**
     * The fields are package-private, so classes in the same package can read them without the
     * accessors.
     */
    String ratePlan;
    String carRate;
    String distanceUnit;
    String apply;
    String amount;

    public String getRatePlan() {
        return ratePlan;
    }

    public void setRatePlan(String ratePlan) {
        this.ratePlan = ratePlan;
    }

    public String getCarRate() {
        return carRate;
    }

    public void setCarRate(String carRate) {
        this.carRate = carRate;
    }

    public String getDistanceUnit() {
        return distanceUnit;
    }

    public void setDistanceUnit(String distanceUnit) {
        this.distanceUnit = distanceUnit;
    }

    public String getApply() {
        return apply;
    }

    public void setApply(String apply) {
        this.apply = apply;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }


}
