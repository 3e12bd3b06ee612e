package com.fp.cheapoair.UserProfile.Domain;

import com.fp.cheapoair.Base.Domain.DomainBase;

/**
 * Sign-in reply bundling memberships, preferences, co-travelers, additional user data, the session
 * token and the user GUID; every field is null until set.
 */
public class UserSignInMobileServiceResponseVO extends DomainBase{
	/**
	 * Each field shares its type's name, e.g. field MembershipVO of type MembershipVO. Inside
	 * expressions in this class the bare name means the field.
	 */
	MembershipVO MembershipVO;
	PreferenceVO PreferenceVO;
	CoTravelersVO CoTravelersVO;
	UserAdditionalVO UserAdditionalVO;
	String sessionToken;
	String userGUID;
	
	public String getSessionToken() {
		return sessionToken;
	}
	public void setSessionToken(String sessionToken) {
		this.sessionToken = sessionToken;
	}
	/**
	 * @return the membershipVO
	 */
	public MembershipVO getMembershipVO() {
		return MembershipVO;
	}
	/**
	 * @param membershipVO the membershipVO to set
	 */
	public void setMembershipVO(MembershipVO membershipVO) {
		MembershipVO = membershipVO;
	}
	/**
	 * @return the preferenceVO
	 */
	public PreferenceVO getPreferenceVO() {
		return PreferenceVO;
	}
	/**
	 * @param preferenceVO the preferenceVO to set
	 */
	public void setPreferenceVO(PreferenceVO preferenceVO) {
		PreferenceVO = preferenceVO;
	}
	/**
	 * @return the coTravelersVO
	 */
	public CoTravelersVO getCoTravelersVO() {
		return CoTravelersVO;
	}
	/**
	 * @param coTravelersVO the coTravelersVO to set
	 */
	public void setCoTravelersVO(CoTravelersVO coTravelersVO) {
		CoTravelersVO = coTravelersVO;
	}
	/**
	 * @return the userAdditionalVO
	 */
	public UserAdditionalVO getUserAdditionalVO() {
		return UserAdditionalVO;
	}
	/**
	 * @param userAdditionalVO the userAdditionalVO to set
	 */
	public void setUserAdditionalVO(UserAdditionalVO userAdditionalVO) {
		UserAdditionalVO = userAdditionalVO;
	}
	public String getUserGUID() {
		return userGUID;
	}
	public void setUserGUID(String userGUID) {
		this.userGUID = userGUID;
	}
}
