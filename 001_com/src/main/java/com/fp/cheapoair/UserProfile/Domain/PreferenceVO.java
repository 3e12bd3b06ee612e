/*
 * Gathers traveler preference entries in a list created empty with the object. Each add appends in
 * call order, and the getter hands back that same list.
 */
package com.fp.cheapoair.UserProfile.Domain;

import com.fp.cheapoair.Base.Domain.DomainBase;

import java.util.ArrayList;

public class PreferenceVO extends DomainBase{
	
	ArrayList<TravelerPreferencesVO> TravelerPreferencesVOArray = new ArrayList<TravelerPreferencesVO>();
	 
	public ArrayList<TravelerPreferencesVO> getTravelerPreferencesVOArray() {
		return TravelerPreferencesVOArray;
	}

	public void addTravelerPreferencesVO(TravelerPreferencesVO TravelerPreferencesVO) {
		TravelerPreferencesVOArray.add(TravelerPreferencesVO);
	}
}
