/*
 * Describes the occupants of one hotel room in a search, as an adult count plus a list of child
 * entries.
 */
package com.fp.cheapoair.Hotel.Domain.HotelSearch;

import java.io.Serializable;
import java.util.ArrayList;

public class HotelRoomInformationVO implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * Defaults to two adults if the setter is never called, and the setter accepts any int.
	 */
	private int numberOfAdult = 2;
	private ArrayList<HotelChildInfoVO> childAge;

	public int getNumberOfAdult() {
		return numberOfAdult;
	}

	public void setNumberOfAdult(int numberOfAdult) {
		this.numberOfAdult = numberOfAdult;
	}

	public ArrayList<HotelChildInfoVO> getChildAge() {
		return childAge;
	}

	public void setChildAge(ArrayList<HotelChildInfoVO> childAge) {
		this.childAge = childAge;
	}
}
