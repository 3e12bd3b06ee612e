/*
 * Pairs a seat-map listing with a seat map. Both fields are package-private and start null, so
 * code in the same package may read them without the getters.
 */
package com.fp.cheapoair.Air.Domain.SeatMap;

import java.io.Serializable;

public class SeatStatusDataVO implements Serializable {

	SeatMapListingVO seatMapListingVO;
	SeatMapVO seatMapVO;

	public SeatMapListingVO getSeatMapListingVO() {
		return seatMapListingVO;
	}

	public void setSeatMapListingVO(SeatMapListingVO seatMapListingVO) {
		this.seatMapListingVO = seatMapListingVO;
	}

	public SeatMapVO getSeatMapVO() {
		return seatMapVO;
	}

	public void setSeatMapVO(SeatMapVO seatMapVO) {
		this.seatMapVO = seatMapVO;
	}

}
