/*
 * Collects traveler profile records in one list that addTravelerProfileInfo appends to and
 * getTravelerProfileInfoArray returns directly, not as a copy.
 */
package com.fp.cheapoair.Home.Domain.UserProfile;

import com.fp.cheapoair.Base.Domain.DomainBase;
import com.fp.cheapoair.UserProfile.Domain.TravelerProfileInfoVO;

import java.util.ArrayList;

public class CoTravelersVO extends DomainBase{

	/**
	 * Built empty here, so the getter returns an empty list rather than null before any add, and
	 * changes made through the returned list show up here.
	 */
	ArrayList<TravelerProfileInfoVO> travelerProfileInfoVOArray = new ArrayList<TravelerProfileInfoVO>();
	
	
	public ArrayList<TravelerProfileInfoVO> getTravelerProfileInfoArray() {
		return travelerProfileInfoVOArray;
	}

	public void addTravelerProfileInfo(TravelerProfileInfoVO travelerProfileInfo) {
		
		travelerProfileInfoVOArray.add(travelerProfileInfo);
	}


	
	
}
