/*
 * Serializable holder for one CoTravelersVO, which starts null; the getter returns it and the
 * setter replaces it as given.
 */
package com.fp.cheapoair.UserProfile.Domain;

import java.io.Serializable;

public class CoTravelerDetailsResponseSO implements Serializable {
CoTravelersVO coTravelerInfoVO;

public CoTravelersVO getCoTravelerInfoVO() {
	return coTravelerInfoVO;
}

public void setCoTravelerInfoVO(CoTravelersVO coTravelerInfoVO) {
	this.coTravelerInfoVO = coTravelerInfoVO;
}
}
