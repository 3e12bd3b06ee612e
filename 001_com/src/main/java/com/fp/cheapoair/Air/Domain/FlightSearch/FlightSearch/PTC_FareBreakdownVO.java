package com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch;

import java.io.Serializable;

/**
 * Fare breakdown by passenger type, with one object per type. Each is null when not set, so
 * callers must check before reading. AdultVO, ChildVO, LapInfantVO and SeatInfantVO share the
 * FareDetailsBase fields, so base fare, taxes and fees read the same way for each.
 */
public class PTC_FareBreakdownVO implements Serializable {

	/** The adult vo. */
	AdultVO adultVO;

	/** The child vo. */
	ChildVO childVO;

	/** The lap infant vo. */
	LapInfantVO lapInfantVO;

	/** The seat infant vo. */
	SeatInfantVO seatInfantVO;

	/** The seniors vo. */
	SeniorsVO seniorsVO;

	/**
	 * Sets the adult vo.
	 * 
	 * @param adultVO
	 *            the new adult vo
	 */
	public void setAdultVO(AdultVO adultVO) {
		this.adultVO = adultVO;
	}

	/**
	 * Gets the adult vo.
	 * 
	 * @return the adult vo
	 */
	public AdultVO getAdultVO() {
		return (this.adultVO);
	}

	/**
	 * Sets the child vo.
	 * 
	 * @param childVO
	 *            the new child vo
	 */
	public void setChildVO(ChildVO childVO) {
		this.childVO = childVO;
	}

	/**
	 * Gets the child vo.
	 * 
	 * @return the child vo
	 */
	public ChildVO getChildVO() {
		return (this.childVO);
	}

	/**
	 * Sets the lap infant vo.
	 * 
	 * @param lapInfantVO
	 *            the new lap infant vo
	 */
	public void setLapInfantVO(LapInfantVO lapInfantVO) {
		this.lapInfantVO = lapInfantVO;
	}

	/**
	 * Gets the lap infant vo.
	 * 
	 * @return the lap infant vo
	 */
	public LapInfantVO getLapInfantVO() {
		return (this.lapInfantVO);
	}

	/**
	 * Sets the seat infant vo.
	 * 
	 * @param seatInfantVO
	 *            the new seat infant vo
	 */
	public void setSeatInfantVO(SeatInfantVO seatInfantVO) {
		this.seatInfantVO = seatInfantVO;
	}

	/**
	 * Gets the seat infant vo.
	 * 
	 * @return the seat infant vo
	 */
	public SeatInfantVO getSeatInfantVO() {
		return (this.seatInfantVO);
	}

	/**
	 * Sets the seniors vo.
	 * 
	 * @param seniorsVO
	 *            the new seniors vo
	 */
	public void setSeniorsVO(SeniorsVO seniorsVO) {
		this.seniorsVO = seniorsVO;
	}

	/**
	 * Gets the seniors vo.
	 * 
	 * @return the seniors vo
	 */
	public SeniorsVO getSeniorsVO() {
		return (this.seniorsVO);
	}

}
