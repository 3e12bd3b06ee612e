/*
 * Collects TravelerMembershipsVO entries in a list created empty with the object. The getter
 * returns that same live list, so changes made through it affect this object.
 */
package com.fp.cheapoair.UserProfile.Domain;

import com.fp.cheapoair.Base.Domain.DomainBase;
import com.fp.cheapoair.Home.Domain.UserProfile.TravelerMembershipsVO;

import java.util.ArrayList;

public class MembershipVO extends DomainBase{

	ArrayList<TravelerMembershipsVO> travelerMembershipsVOArray = new ArrayList<TravelerMembershipsVO>();
	
	public ArrayList<TravelerMembershipsVO> getTravelerMembershipsVOArray() {
		return travelerMembershipsVOArray;
	}

	/**
	 * Appends in call order, with no check for null or duplicate entries.
	 */
	public void addTravelerMemberships(TravelerMembershipsVO travelerMembershipsVO) {
		this.travelerMembershipsVOArray.add(travelerMembershipsVO);
	}
}
