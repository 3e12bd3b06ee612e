/*
 * Wraps a list of TravelerPreferencesVO entries that addTravelerPreferencesVO appends to and the
 * getter returns directly, not as a copy.
 */
package com.fp.cheapoair.Home.Domain.UserProfile;

import com.fp.cheapoair.Base.Domain.DomainBase;

import java.util.ArrayList;

public class PreferenceVO extends DomainBase{
	ArrayList<TravelerPreferencesVO> TravelerPreferencesVOArray = new ArrayList<TravelerPreferencesVO>();


	public ArrayList<TravelerPreferencesVO> getTravelerPreferencesVOArray() {
		return TravelerPreferencesVOArray;
	}

	/**
	 * Appends the argument as given; ArrayList accepts null and duplicate entries.
	 */
	public void addTravelerPreferencesVO(TravelerPreferencesVO TravelerPreferencesVO) {
		TravelerPreferencesVOArray.add(TravelerPreferencesVO);
		
	}
	
	
}
