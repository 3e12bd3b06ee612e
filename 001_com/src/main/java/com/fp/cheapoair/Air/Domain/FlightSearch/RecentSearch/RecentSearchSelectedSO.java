/*
 * Holds a list of RecentSearchVO entries together with a string marking which recent search
 * segment was picked, and stores both exactly as given.
 */
package com.fp.cheapoair.Air.Domain.FlightSearch.RecentSearch;

import java.io.Serializable;
import java.util.ArrayList;

public class RecentSearchSelectedSO implements Serializable {
	
	/**
	 * The setter keeps the caller's list itself, not a copy, so later edits to that list show
	 * through the getter.
	 */
	ArrayList<RecentSearchVO> recentSearchArray;
	String SelectedRecentSearchSegment;
	public ArrayList<RecentSearchVO> getRecentSearchArray() {
		return recentSearchArray;
	}
	public void setRecentSearchArray(ArrayList<RecentSearchVO> recentSearchArray) {
		this.recentSearchArray = recentSearchArray;
	}
	public String getSelectedRecentSearchSegment() {
		return SelectedRecentSearchSegment;
	}
	public void setSelectedRecentSearchSegment(String selectedRecentSearchSegment) {
		SelectedRecentSearchSegment = selectedRecentSearchSegment;
	}
	
	
}
