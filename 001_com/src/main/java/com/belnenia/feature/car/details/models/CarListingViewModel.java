/*
 * Keeps the list screen's sort and filter state so it can be serialized and restored. It holds a
 * sorting type, the selected item, sort and option indexes, and flags for whether sorting or
 * filtering is active.
 */
package com.belnenia.feature.car.details.models;

import java.io.Serializable;

public class CarListingViewModel implements Serializable{

	int sortingType = 0;
	/**
	 * Defaults to 0, which is the first row.
	 */
	int selectedListItemIndex;
	/**
	 * Starts at -1, a value outside any list index, so it marks that no sort option is chosen yet.
	 * It has no accessors here.
	 */
	int selectedSortIndex = -1;
	/**
	 * Starts at -1, so it reads as "none selected" until setListingOptionsIndex is called.
	 */
	int listingOptionsIndex = -1;
	boolean isSortApplied = false;
	boolean isFilterApplied = false;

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

	public int getSelectedListItemIndex() {
		return selectedListItemIndex;
	}

	public void setSelectedListItemIndex(int selectedListItemIndex) {
		this.selectedListItemIndex = selectedListItemIndex;
	}

	public boolean isSortApplied() {
		return isSortApplied;
	}

	public void setSortApplied(boolean isSortApplied) {
		this.isSortApplied = isSortApplied;
	}

	public boolean isFilterApplied() {
		return isFilterApplied;
	}

	public void setFilterApplied(boolean isFilterApplied) {
		this.isFilterApplied = isFilterApplied;
	}
}
