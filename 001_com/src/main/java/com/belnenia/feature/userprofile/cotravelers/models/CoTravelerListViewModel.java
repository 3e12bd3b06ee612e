/*
 * Holds the co-traveler list that CoTravelerListActivity shows, together with flags that survive
 * serialization: one-shot add, update and delete alert flags, and whether remove mode should be
 * restored. A list can be stored as given, or stored and sorted by each traveler's lower-cased
 * name.
 */
package com.belnenia.feature.userprofile.cotravelers.models;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;

public class CoTravelerListViewModel implements Serializable {
    /**
     * CoTravelerListActivity reads these three flags and clears each one before showing its alert.
     */
    private boolean showAddCoTraveler = false, showUpdateCoTraveler = false, showDeleteCoTraveler = false;
    private ArrayList<CoTravelerDataModel> coTravelerDetailsList;

    private boolean isRemoveVisible;

    public ArrayList<CoTravelerDataModel> getCoTravelers() {
        return coTravelerDetailsList;
    }

    public void setCoTravelers(ArrayList<CoTravelerDataModel> coTravelerDetails) {
        this.coTravelerDetailsList = coTravelerDetails;
    }

    /**
     * Sorts the caller's own list in place, so the list passed in is reordered as well. Null or
     * empty input is stored without sorting.
     */
    public void setAndSortCoTravelers(ArrayList<CoTravelerDataModel> coTravelerDetails) {
        this.coTravelerDetailsList = coTravelerDetails;
        if (coTravelerDetails != null && !coTravelerDetails.isEmpty()) {
            Collections.sort(this.coTravelerDetailsList, (lhs, rhs) -> compareBySortName(lhs, rhs));
        }
    }

    /**
     * Compares the keys from CoTravelerDataModel.getSortName with String.compareTo, so "ann lee"
     * comes before "bob ray" whatever the original capitalisation.
     */
    private static int compareBySortName(final CoTravelerDataModel lhs, final CoTravelerDataModel rhs) {
        return lhs.getSortName().compareTo(rhs.getSortName());
    }

    public boolean isRemoveVisible() {
        return isRemoveVisible;
    }

    public void setRemoveVisible(boolean removeVisible) {
        isRemoveVisible = removeVisible;
    }

    public boolean isShowAddCoTraveler() {
        return showAddCoTraveler;
    }

    public void setShowAddCoTraveler(boolean showAddCoTraveler) {
        this.showAddCoTraveler = showAddCoTraveler;
    }

    public boolean isShowUpdateCoTraveler() {
        return showUpdateCoTraveler;
    }

    public void setShowUpdateCoTraveler(boolean showUpdateCoTraveler) {
        this.showUpdateCoTraveler = showUpdateCoTraveler;
    }

    public boolean isShowDeleteCoTraveler() {
        return showDeleteCoTraveler;
    }

    public void setShowDeleteCoTraveler(boolean showDeleteCoTraveler) {
        this.showDeleteCoTraveler = showDeleteCoTraveler;
    }
}
