/*
 * Groups the parts of a sign-in response: the membership, preference and co-traveler collections,
 * additional user data and a user GUID string, each stored and returned through a plain accessor.
 */
package com.fp.cheapoair.Home.Domain.UserProfile;

import com.fp.cheapoair.Base.Domain.DomainBase;
import com.fp.cheapoair.UserProfile.Domain.UserAdditionalVO;

public class UserSignInMobileServiceResponseVO extends DomainBase{

	
	/**
	 * Each field shares its type's name; inside this class a bare name such as MembershipVO in an
	 * expression means the field, which is why the setters assign without this. Every field starts
	 * null.
	 */
	MembershipVO MembershipVO;                
    PreferenceVO PreferenceVO;                
    CoTravelersVO CoTravelersVO; 
    UserAdditionalVO UserAdditionalVO;
    String userGUID;

    
    
	public MembershipVO getMembershipVO() {
		return MembershipVO;
	}



	public void setMembershipVO(MembershipVO membershipVO) {
		MembershipVO = membershipVO;
	}



	public PreferenceVO getPreferenceVO() {
		return PreferenceVO;
	}



	public void setPreferenceVO(PreferenceVO preferenceVO) {
		PreferenceVO = preferenceVO;
	}



	public CoTravelersVO getCoTravelersVO() {
		return CoTravelersVO;
	}



	public void setCoTravelersVO(CoTravelersVO coTravelersVO) {
		CoTravelersVO = coTravelersVO;
	}



	public UserAdditionalVO getUserAdditionalVO() {
		return UserAdditionalVO;
	}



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
