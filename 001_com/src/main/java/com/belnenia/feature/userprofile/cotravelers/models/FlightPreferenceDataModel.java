/*
 * Describes a co-traveler's flight preferences as read from JSON, with Gson mapping keys like
 * "SeatType" and "MealTypeName" onto private fields. Several preferences come as a code plus a
 * readable name, but accessors exist only for the meal, seat and special service codes and the
 * frequent program list. CoTravelerListActivity copies those values into the editable
 * UserProfileCoTravelerViewModel.
 */
package com.belnenia.feature.userprofile.cotravelers.models;

import com.belnenia.feature.userprofile.details.models.FrequentFlyerDataModel;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class FlightPreferenceDataModel implements Serializable {

    @SerializedName("AirlineCode")
    private String airlineCode;
    @SerializedName("Airline")
    private String airline;
    @SerializedName("AirportCode")
    private String airportCode;
    @SerializedName("MealType")
    private String mealType;
    @SerializedName("MealTypeName")
    private String mealTypeName;
    @SerializedName("SeatType")
    private String seatType;
    @SerializedName("SeatTypeName")
    private String seatTypeName;

    @SerializedName("SpecialService")
    private String specialService;
    @SerializedName("SpecialServiceName")
    private String specialServiceName;
    @SerializedName("Misc")
    private String misc;
    /**
     * May be null or empty; CoTravelerListActivity skips the frequent flyer mapping in both cases.
     */
    @SerializedName("FrequentProgramList")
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

    public List<FrequentFlyerDataModel> getFrequentProgramList() {
        return frequentProgramList;
    }

    public void setFrequentProgramList(List<FrequentFlyerDataModel> frequentProgramList) {
        this.frequentProgramList = frequentProgramList;
    }
}
