/*
 * Holds the traveler list for entry, which traveler is selected and whether passport fields are
 * required.
 */
package com.belnenia.feature.other.other.model.viewmodel;

import java.io.Serializable;
import java.util.ArrayList;

public class AirTravelerDetailsViewModel implements Serializable {

	ArrayList<AirTravelerDetailsModel> airTravelerDetailsModels;
    int selectedTravelerIndex;
    boolean isPassportFieldRequired;

	/**
	 * Starts with an empty list and index 0, so the selected index points at no traveler until one
	 * is added.
	 */
	public AirTravelerDetailsViewModel(){
        airTravelerDetailsModels=new ArrayList<AirTravelerDetailsModel>();
		selectedTravelerIndex=0;
	}

    public void setPassportFieldRequired(boolean passportFieldRequired) {
        isPassportFieldRequired = passportFieldRequired;
    }

    public void setAirTravelerDetailsModels(ArrayList<AirTravelerDetailsModel> airTravelerDetailsModels) {
        this.airTravelerDetailsModels = airTravelerDetailsModels;
    }

    /**
     * Returns the list itself, so adding to or removing from it changes this model.
     */
    public ArrayList<AirTravelerDetailsModel> getTravelers() {
        return airTravelerDetailsModels;
    }

    public int getSelectedIndex() {
        return selectedTravelerIndex;
    }

    /**
     * Accepts any int; nothing checks it against the list size.
     */
    public void setSelectedIndex(int selectedIndex) {
        selectedTravelerIndex = selectedIndex;
    }
}
