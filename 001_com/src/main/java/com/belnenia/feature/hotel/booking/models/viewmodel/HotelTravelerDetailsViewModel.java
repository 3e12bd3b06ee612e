/*
 * Holds the list of traveler detail models for a booking, the searched date pair and selected
 * price as text, and the index of the selected traveler.
 */
package com.belnenia.feature.hotel.booking.models.viewmodel;

import com.belnenia.feature.hotel.booking.models.datamodel.HotelTravelerDetailsModel;

import java.io.Serializable;
import java.util.ArrayList;

public class HotelTravelerDetailsViewModel implements Serializable
{
    /**
     * Created eagerly, so the getter never returns null. Callers add travelers through the
     * returned list itself.
     */
    ArrayList<HotelTravelerDetailsModel> travelerDetailsModels = new ArrayList<>();

    String searchedDatePair, priceSelected;

    /**
     * Defaults to 0, the first list position, even while the list is empty.
     */
    int selectedTravelerIndex;

    public ArrayList<HotelTravelerDetailsModel> getTravelerDetailsModels() {
        return travelerDetailsModels;
    }

    public String getSearchedDatePair() {
        return searchedDatePair;
    }

    public void setSearchedDatePair(String searchedDatePair) {
        this.searchedDatePair = searchedDatePair;
    }

    public String getPriceSelected() {
        return priceSelected;
    }

    public void setPriceSelected(String priceSelected) {
        this.priceSelected = priceSelected;
    }
}
