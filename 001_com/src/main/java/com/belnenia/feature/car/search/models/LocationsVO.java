/*
 * Maps string ids to LocationVO entries in a Hashtable created with room for 50.
 */
package com.belnenia.feature.car.search.models;

import java.io.Serializable;
import java.util.Hashtable;

public class LocationsVO  implements Serializable {



	/**
	 * Skips a null id or location, which Hashtable rejects; a repeated id replaces the earlier
	 * location.
	 */
	public void addLocation(LocationVO location,String lID) {

		if(locationsVO!=null&&lID!=null&&location!=null) {
			locationsVO.put(""+lID, location);
		}
	}

	public Hashtable<String, LocationVO> getLocationsVO() {
		return locationsVO;
	}

	private Hashtable<String, LocationVO> locationsVO;

	public LocationsVO() {

		if (locationsVO == null) {
			locationsVO = new Hashtable<String, LocationVO>(50);
		}
	}


}
