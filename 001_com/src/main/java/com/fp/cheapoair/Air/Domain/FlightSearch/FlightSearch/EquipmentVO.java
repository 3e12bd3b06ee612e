package com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch;

import java.io.Serializable;

/**
 * Holds the aircraft type code as a plain String. It is not checked or parsed, and it stays null
 * until set.
 */
public class EquipmentVO implements Serializable {

	// Aircraft type called equipmentVO
	String AirEquipType;

	/**
	 * Sets the aircraft type.
	 * 
	 * @param AirEquipType
	 *            the new aircraft type
	 */
	public void setAirEquipType(String AirEquipType) {
		this.AirEquipType = AirEquipType;
	}

	/**
	 * Gets the aircraft type.
	 * 
	 * @return the aircraft type
	 */
	public String getAirEquipType() {
		return (this.AirEquipType);
	}
}
