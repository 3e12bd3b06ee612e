package com.fp.cheapoair.Air.Domain.SeatMap;

import java.io.Serializable;

/**
 * One seat in a row. IsAvailable is a String, not a boolean, so readers must compare its text, and
 * it is null until set.
 */
public class FPSeat implements Serializable {

	private static final long serialVersionUID = -7478425511100184388L;

	private String IsAvailable;
	private String Name;
	private String SeatCode;

	/**
	 * @param isAvailable
	 *            the isAvailable to set
	 */
	public void setIsAvailable(String isAvailable) {
		IsAvailable = isAvailable;
	}

	/**
	 * @return the isAvailable
	 */
	public String getIsAvailable() {
		return IsAvailable;
	}

	/**
	 * @param name
	 *            the name to set
	 */
	public void setName(String name) {
		Name = name;
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return Name;
	}

	/**
	 * @param seatCode
	 *            the seatCode to set
	 */
	public void setSeatCode(String seatCode) {
		SeatCode = seatCode;
	}

	/**
	 * @return the seatCode
	 */
	public String getSeatCode() {
		return SeatCode;
	}
}
