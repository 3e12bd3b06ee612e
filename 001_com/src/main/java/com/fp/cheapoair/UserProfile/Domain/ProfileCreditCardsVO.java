/*
 * Serializable collection of saved card details, held in a list created empty at construction. The
 * set method appends one entry rather than replacing the list.
 */
package com.fp.cheapoair.UserProfile.Domain;

import java.io.Serializable;
import java.util.ArrayList;

public class ProfileCreditCardsVO implements Serializable {
	/**
	 * Fixed serial version, so serialized instances stay compatible while the class fields are
	 * unchanged.
	 */
	private static final long serialVersionUID = 1L;
	ArrayList<ProfileCreditCardDetailsVO> profileCreditCardDetailsVOArray = new ArrayList<ProfileCreditCardDetailsVO>();

	public ArrayList<ProfileCreditCardDetailsVO> getProfileCreditCardDetailsVOArray() {
		return profileCreditCardDetailsVOArray;
	}

	public void setProfileCreditCardDetailsVOArray(
			ProfileCreditCardDetailsVO profileCreditCardDetailsVO) {
		if (profileCreditCardDetailsVOArray != null) {
			this.profileCreditCardDetailsVOArray
					.add(profileCreditCardDetailsVO);
		}
	}
}
