package com.fp.cheapoair.UserProfile.Domain;

import com.fp.cheapoair.Home.Domain.UserProfile.TravelerMembershipsVO;

import java.util.ArrayList;

public class CoTravelerDetailsSO extends TravelerProfileInfoVO {

	private String userGuid;
	private String seatPreference;
	private String mealPreference;
	private String airSpecialServiceRequest;
	private ArrayList<TravelerMembershipsVO> travelerMembershipVOArray;
	private int position;

	public String getUserGuid() {
		return userGuid;
	}

	public void setUserGuid(String userGuid) {
		this.userGuid = userGuid;
	}

	public String getSeatPreference() {
		return seatPreference;
	}

	public void setSeatPreference(String seatPreference) {
		this.seatPreference = seatPreference;
	}

	public String getMealPreference() {
		return mealPreference;
	}

	public void setMealPreference(String mealPreference) {
		this.mealPreference = mealPreference;
	}

	public String getAirSpecialServiceRequest() {
		return airSpecialServiceRequest;
	}

	public void setAirSpecialServiceRequest(String airSpecialServiceRequest) {
		this.airSpecialServiceRequest = airSpecialServiceRequest;
	}

	public ArrayList<TravelerMembershipsVO> getTravelerMembershipVOArray() {
		return travelerMembershipVOArray;
	}

	public void setTravelerMembershipVOArray(ArrayList<TravelerMembershipsVO> travelerMembershipVOArray) {
		this.travelerMembershipVOArray = travelerMembershipVOArray;
	}

	public void setPosition(int position) {
		this.position = position;
	}
}
