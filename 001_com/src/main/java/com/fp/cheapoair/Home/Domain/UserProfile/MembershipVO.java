/*
 * Collects TravelerMembershipsVO rows in insertion order; addTravelerMemberships appends one, and
 * the getter returns the same list object, so changes made through it show up here.
 */
package com.fp.cheapoair.Home.Domain.UserProfile;

import com.fp.cheapoair.Base.Domain.DomainBase;

import java.util.ArrayList;

public class MembershipVO extends DomainBase{
	/**
	 * Never null: it is built empty when the object is constructed.
	 */
	ArrayList<TravelerMembershipsVO> travelerMembershipsVOArray = new ArrayList<TravelerMembershipsVO>();
	
	


	public ArrayList<TravelerMembershipsVO> getTravelerMembershipsVOArray() {
		return travelerMembershipsVOArray;
	}




	public void addTravelerMemberships(
			TravelerMembershipsVO travelerMembershipsVO) {
		travelerMembershipsVOArray.add(travelerMembershipsVO);
		
	}
	
	
	
}
