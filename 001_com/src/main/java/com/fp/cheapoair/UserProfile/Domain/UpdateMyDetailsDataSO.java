package com.fp.cheapoair.UserProfile.Domain;

import com.fp.cheapoair.Home.Domain.UserProfile.TravelerMembershipsVO;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializable form of the profile details to update. Field declarations are scattered between the
 * accessors; methods may use fields declared further down, so this order carries no meaning.
 */
public class UpdateMyDetailsDataSO implements Serializable
{
	/**
	 * @return the myDtlsCountry
	 */
	public String getMyDtlsCountry() {
		return myDtlsCountry;
	}

	/**
	 * @param myDtlsCountry the myDtlsCountry to set
	 */
	public void setMyDtlsCountry(String myDtlsCountry) {
		this.myDtlsCountry = myDtlsCountry;
	}

	/**
	 * Fields are package-private, so code in the same package can read and write them without the
	 * accessors.
	 */
	String UserGuid;

	/**
	 * @return the tSARedress
	 */
	public String getTSARedress() {
		return TSARedress;
	}

	/**
	 * @param tSARedress the tSARedress to set
	 */
	public void setTSARedress(String tSARedress) {
		TSARedress = tSARedress;
	}

	/**
	 * TSARedress keeps its capitalised name; the accessors are getTSARedress and setTSARedress.
	 */
	String TSARedress;
	String myDtlsCountry;

	/**
	 * @return the userGuid
	 */
	public String getUserGuid() {
		return UserGuid;
	}

	/**
	 * @param userGuid the userGuid to set
	 */
	public void setUserGuid(String userGuid) {
		UserGuid = userGuid;
	}

	/**
	 * @return the userId
	 */
	public String getUserId() {
		return UserId;
	}

	/**
	 * @param userId the userId to set
	 */
	public void setUserId(String userId) {
		UserId = userId;
	}
	String UserId;
	
	/**
	 * @return the homeAirport
	 */
	public String getHomeAirport() {
		return HomeAirport;
	}

	/**
	 * @param homeAirport the homeAirport to set
	 */
	public void setHomeAirport(String homeAirport) {
		HomeAirport = homeAirport;
	}

	/**
	 * @return the airSpecialServiceRequest
	 */
	public String getAirSpecialServiceRequest() {
		return AirSpecialServiceRequest;
	}

	/**
	 * @param airSpecialServiceRequest the airSpecialServiceRequest to set
	 */
	public void setAirSpecialServiceRequest(String airSpecialServiceRequest) {
		AirSpecialServiceRequest = airSpecialServiceRequest;
	}

	/**
	 * @return the mealPrefrence
	 */
	public String getMealPrefrence() {
		return MealPrefrence;
	}

	/**
	 * @param mealPrefrence the mealPrefrence to set
	 */
	public void setMealPrefrence(String mealPrefrence) {
		MealPrefrence = mealPrefrence;
	}

	/**
	 * @return the seatPreference
	 */
	public String getSeatPreference() {
		return SeatPreference;
	}

	/**
	 * @param seatPreference the seatPreference to set
	 */
	public void setSeatPreference(String seatPreference) {
		SeatPreference = seatPreference;
	}

	String HomeAirport;
	String AirSpecialServiceRequest;
	String MealPrefrence;
	String SeatPreference;
	
	/**
	 * Starts as an empty list, but the setter replaces it with whatever is passed, including null.
	 */
	ArrayList<TravelerMembershipsVO> travelerMembershipVOArray = new ArrayList<TravelerMembershipsVO>();
	/**
	 * @return the travelerMembershipVOArray
	 */
	public ArrayList<TravelerMembershipsVO> getTravelerMembershipVOArray() {
		return travelerMembershipVOArray;
	}

	/**
	 * @param travelerMembershipVOArray the travelerMembershipVOArray to set
	 */
	public void setTravelerMembershipVOArray(
			ArrayList<TravelerMembershipsVO> travelerMembershipVOArray) {
		// Stores the caller's list itself, so later changes to that list show up here.
		this.travelerMembershipVOArray = travelerMembershipVOArray;
	}

	/**
	 * @return the firstName
	 */
	public String getFirstName() {
		return FirstName;
	}

	/**
	 * @param firstName the firstName to set
	 */
	public void setFirstName(String firstName) {
		FirstName = firstName;
	}

	/**
	 * @return the lastName
	 */
	public String getLastName() {
		return LastName;
	}

	/**
	 * @param lastName the lastName to set
	 */
	public void setLastName(String lastName) {
		LastName = lastName;
	}

	/**
	 * @return the middleName
	 */
	public String getMiddleName() {
		return MiddleName;
	}

	/**
	 * @param middleName the middleName to set
	 */
	public void setMiddleName(String middleName) {
		MiddleName = middleName;
	}

	/**
	 * @return the gender
	 */
	public String getGender() {
		return Gender;
	}

	/**
	 * @param gender the gender to set
	 */
	public void setGender(String gender) {
		Gender = gender;
	}

	String FirstName;
	String LastName;
	String MiddleName;
	String Gender;
	String Title;
	String TravelerType;
	
	public String getTravelerType() {
		return TravelerType;
	}

	public void setTravelerType(String travelerType) {
		TravelerType = travelerType;
	}

	String CellPhone;
	/**
	 * DOB is kept as a plain String; no format is enforced here.
	 */
	String DOB;

	/**
	 * @return the cellPhone
	 */
	public String getCellPhone() {
		return CellPhone;
	}

	/**
	 * @param cellPhone the cellPhone to set
	 */
	public void setCellPhone(String cellPhone) {
		CellPhone = cellPhone;
	}

	/**
	 * @return the dOB
	 */
	public String getDOB() {
		return DOB;
	}

	/**
	 * @param dOB the dOB to set
	 */
	public void setDOB(String dOB) {
		DOB = dOB;
	}

	/**
	 * @return the title
	 */
	public String getTitle() {
		return Title;
	}

	/**
	 * @param title the title to set
	 */
	public void setTitle(String title) {
		Title = title;
	}
}
