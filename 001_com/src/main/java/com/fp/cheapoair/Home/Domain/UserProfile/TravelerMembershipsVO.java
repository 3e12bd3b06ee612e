/*
 * Carries one membership row for a traveler: seven string identifiers and values, plus a numeric
 * deletion flag and three booleans for editing state. Every field is set and read through its own
 * accessor, with no validation or conversion between fields, and every string stays null until it
 * is set.
 */
package com.fp.cheapoair.Home.Domain.UserProfile;

import com.fp.cheapoair.Base.Domain.DomainBase;

public class TravelerMembershipsVO extends  DomainBase{
	
	String CodeID;
	String CodeName;
	String FlowType;
	/**
	 * Held as one String; no splitting or parsing happens here.
	 */
	String MembershipNumbers;
	String TravelerID;
	String TravelerMembershipID;
	String UserID;
	
	public String getCodeID() {
		return CodeID;
	}
	public void setCodeID(String codeID) {
		CodeID = codeID;
	}
	public String getCodeName() {
		return CodeName;
	}
	public void setCodeName(String codeName) {
		CodeName = codeName;
	}
	public String getFlowType() {
		return FlowType;
	}
	public void setFlowType(String flowType) {
		FlowType = flowType;
	}
	public String getMembershipNumbers() {
		return MembershipNumbers;
	}
	public void setMembershipNumbers(String membershipNumbers) {
		MembershipNumbers = membershipNumbers;
	}
	public String getTravelerID() {
		return TravelerID;
	}
	public void setTravelerID(String travelerID) {
		TravelerID = travelerID;
	}
	public String getTravelerMembershipID() {
		return TravelerMembershipID;
	}
	public void setTravelerMembershipID(String travelerMembershipID) {
		TravelerMembershipID = travelerMembershipID;
	}
	public String getUserID() {
		return UserID;
	}
	public void setUserID(String userID) {
		UserID = userID;
	}

	/**
	 * Screen state of a membership row: IsDeleted is sent to the server as given; isNew,
	 * newFieldDeleted and visible are kept only while the profile screens edit the list.
	 */
	int IsDeleted;
	boolean isNew;
	boolean newFieldDeleted;
	boolean visible;

	/**
	 * Defaults to 0 until setIsDeleted is called; any int is stored as given.
	 */
	public int getIsDeleted() {
		return IsDeleted;
	}
	public void setIsDeleted(int isDeleted) {
		IsDeleted = isDeleted;
	}
	public boolean isNew() {
		return isNew;
	}
	/**
	 * The parameter has the same name as the field and hides it, hence this.isNew; like isNew, the
	 * other two booleans default to false.
	 */
	public void setNew(boolean isNew) {
		this.isNew = isNew;
	}
	public boolean isNewFieldDeleted() {
		return newFieldDeleted;
	}
	public void setNewFieldDeleted(boolean newFieldDeleted) {
		this.newFieldDeleted = newFieldDeleted;
	}
	public boolean isVisible() {
		return visible;
	}
	public void setVisible(boolean visible) {
		this.visible = visible;
	}
	
	

}
