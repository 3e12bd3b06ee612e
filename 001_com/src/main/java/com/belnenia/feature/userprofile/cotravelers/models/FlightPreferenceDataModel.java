package com.belnenia.feature.userprofile.cotravelers.models;

import com.belnenia.feature.userprofile.details.models.FrequentFlyerDataModel;
import com.google.gson.a.c;

import java.io.Serializable;
import java.util.List;

/**
 * Flight preferences nested in CoTravelerDataModel. Only the meal, seat and special-service type
 * fields and the program list have accessors here. The *Name fields have none, and the list screen
 * copies the type values, not the names.
 */
public class FlightPreferenceDataModel implements Serializable {

    @c(a = "AirlineCode")
    private String airlineCode;
    @c(a = "Airline")
    private String airline;
    @c(a = "AirportCode")
    private String airportCode;
    @c(a = "MealType")
    private String mealType;
    @c(a = "MealTypeName")
    private String mealTypeName;
    @c(a = "SeatType")
    private String seatType;
    @c(a = "SeatTypeName")
    private String seatTypeName;

    @c(a = "SpecialService")
    private String specialService;
    @c(a = "SpecialServiceName")
    private String specialServiceName;
    @c(a = "Misc")
    private String misc;
    @c(a = "FrequentProgramList")
    private List<FrequentFlyerDataModel> frequentProgramList;

    public String getMealType() {
        return mealType;
    }

    public void setMealType(String mealType) {
        this.mealType = mealType;
    }

    public String getSeatType() {
        return seatType;
    }

    public void setSeatType(String seatType) {
        this.seatType = seatType;
    }

    public String getSpecialService() {
        return specialService;
    }

    public void setSpecialService(String specialService) {
        this.specialService = specialService;
    }

    /**
     * May be null or empty. CoTravelerListActivity checks both before mapping entries.
     */
    public List<FrequentFlyerDataModel> getFrequentProgramList() {
        return frequentProgramList;
    }

    public void setFrequentProgramList(List<FrequentFlyerDataModel> frequentProgramList) {
        this.frequentProgramList = frequentProgramList;
    }
}
