/*
 * Bundles a seat-map listing with a flight number and a booked flag. isBooked starts false, the
 * Java default, until setBooked is called.
 */
package com.fp.cheapoair.Air.Domain.SeatMap;

import java.io.Serializable;

public class NoSeatMapScreenVO implements Serializable {

	private static final long serialVersionUID = 1L;
	private SeatMapListingVO seatMapListingVO;
	private boolean isBooked;
	private String flightNo;

	public void setFlightNo(String flightNo) {
		this.flightNo = flightNo;
	}

	public String getFlightNo() {
		return flightNo;
	}

	public void setSeatMapListingVO(SeatMapListingVO seatMapListingVO) {
		this.seatMapListingVO = seatMapListingVO;
	}

	public SeatMapListingVO getSeatMapListingVO() {
		return seatMapListingVO;
	}

	/**
	 * The accessor pair follows the bean convention for booleans, isBooked and setBooked.
	 */
	public void setBooked(boolean isBooked) {
		this.isBooked = isBooked;
	}

	public boolean isBooked() {
		return isBooked;
	}

}
