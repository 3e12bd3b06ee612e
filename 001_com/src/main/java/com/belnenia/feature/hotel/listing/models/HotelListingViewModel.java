/*
 * Serializable holder for the hotel listing screen's state: the sorting type, the selected
 * listing-option and sort indexes, whether a sort or filter is applied, whether the map is
 * showing, and the selected list item.
 */
package com.belnenia.feature.hotel.listing.models;

import java.io.Serializable;

public class HotelListingViewModel implements Serializable{
    int sortingType=0;
    /**
     * Starts at -1 rather than 0, so "nothing chosen yet" stays distinct from the first real entry
     * at index 0.
     */
    int listingOptionsIndex=-1;
    int selectedSortIndex=-1;
    boolean isSortApplied=false;
    boolean isFilterApplied=false;
    /**
     * Starts false, like the applied flags, until setMapShowing changes it.
     */
    boolean isMapShowing;
    int selectedListItemIndex;

    public int getSortingType() {
        return sortingType;
    }

    public void setSortingType(int sortingType) {
        this.sortingType = sortingType;
    }

    public int getListingOptionsIndex() {
        return listingOptionsIndex;
    }

    public void setListingOptionsIndex(int listingOptionsIndex) {
        this.listingOptionsIndex = listingOptionsIndex;
    }

    public void setSelectedListItemIndex(int selectedListItemIndex) {
        this.selectedListItemIndex = selectedListItemIndex;
    }

    public boolean isSortApplied() {
        return isSortApplied;
    }

    public void setSortApplied(boolean sortApplied) {
        isSortApplied = sortApplied;
    }

    public boolean isFilterApplied() {
        return isFilterApplied;
    }

    public void setFilterApplied(boolean filterApplied) {
        isFilterApplied = filterApplied;
    }

    public boolean isMapShowing() {
        return isMapShowing;
    }

    public void setMapShowing(boolean mapShowing) {
        isMapShowing = mapShowing;
    }
}
