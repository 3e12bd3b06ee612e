package com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch;

import java.io.Serializable;

/**
 * Pairs the outbound and inbound option sets of a search. Each is held by reference and stays null
 * until set. Nothing here requires the inbound side to be present.
 */
public class OriginDestinationOptionsVO implements Serializable {

	/** The out bound options vo. */
	OutBoundOptionsVO outBoundOptionsVO;

	/** The in bound options vo. */
	InBoundOptionsVO inBoundOptionsVO;

	/**
	 * Sets the out bound options vo.
	 * 
	 * @param outBoundOptionsVO
	 *            the new out bound options vo
	 */
	public void setOutBoundOptionsVO(OutBoundOptionsVO outBoundOptionsVO) {
		this.outBoundOptionsVO = outBoundOptionsVO;
	}

	/**
	 * Gets the out bound options vo.
	 * 
	 * @return the out bound options vo
	 */
	public OutBoundOptionsVO getOutBoundOptionsVO() {
		return outBoundOptionsVO;
	}

	/**
	 * Sets the in bound options vo.
	 * 
	 * @param inBoundOptionsVO
	 *            the new in bound options vo
	 */
	public void setInBoundOptionsVO(InBoundOptionsVO inBoundOptionsVO) {
		this.inBoundOptionsVO = inBoundOptionsVO;
	}

	/**
	 * Gets the in bound options vo.
	 * 
	 * @return the in bound options vo
	 */
	public InBoundOptionsVO getInBoundOptionsVO() {
		return inBoundOptionsVO;
	}
}
