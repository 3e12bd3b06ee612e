/*
 * Holds refine filters with preset defaults, so a search that sets none of them still carries a
 * star range and a contract type.
 */
package com.fp.cheapoair.Hotel.Domain.HotelSearch;

import java.io.Serializable;

/*
 * This class stores  optional parameters for hotel search
 */
public class OptionalRefineItemsVO implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * The hotel name is the only field with no default, so it starts null.
	 */
	private String hotelName;
	/**
	 * The star range defaults to 1 through 5. The setters store any int and do not check that the
	 * minimum stays at or below the maximum.
	 */
	private int minimumStarValue = 1;
	private int maximumStarValue = 5;
	private String contractType = "H";

	public String getContractType() {
		return contractType;
	}

	public void setContractType(String contractType) {
		this.contractType = contractType;
	}

	public String getHotelName() {
		return hotelName;
	}

	public void setHotelName(String hotelName) {
		this.hotelName = hotelName;
	}

	public int getMinimumStarValue() {
		return minimumStarValue;
	}

	public void setMinimumStarValue(int minimumStarValue) {
		this.minimumStarValue = minimumStarValue;
	}

	public int getMaximumStarValue() {
		return maximumStarValue;
	}

	public void setMaximumStarValue(int maximumStarValue) {
		this.maximumStarValue = maximumStarValue;
	}
}
