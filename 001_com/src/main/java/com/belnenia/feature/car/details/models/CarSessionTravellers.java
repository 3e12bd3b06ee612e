/*
 * Keeps the session's travellers keyed by an integer, plus the key of the currently selected
 * traveller.
 */
package com.belnenia.feature.car.details.models;

import java.io.Serializable;
import java.util.LinkedHashMap;

public class CarSessionTravellers implements Serializable{
	/**
	 * LinkedHashMap keeps insertion order, so travellers come back in the order they were added.
	 * The getter returns this live map, so callers add and remove entries on it directly.
	 */
	LinkedHashMap<Integer, CarDriverDetailModel> carTravelersDetailsModel=new LinkedHashMap<>();
	/**
	 * Defaults to 0 and has no accessors here.
	 */
	int selectedTravelerKey;
	public LinkedHashMap<Integer, CarDriverDetailModel> getCarTravelersDetailsModel() {
		return carTravelersDetailsModel;
	}


}
