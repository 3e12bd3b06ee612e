package com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch;

import java.io.Serializable;
import java.util.Hashtable;

public class InBoundOptionsVO implements Serializable {

	/** The inbound options, keyed by segment id. */
	Hashtable<String, InBoundOptionVO> inBoundOptionVO = new Hashtable<String, InBoundOptionVO>();

	/**
	 * Adds the inbound option under its segment id.
	 * 
	 * @param pusgDtl
	 *            the inbound option
	 */
	public void setInBoundOptionVO(InBoundOptionVO pusgDtl) {
		// Hashtable rejects a null key, so segmentid must be set first. An option with an existing
		// id replaces the earlier one.
		inBoundOptionVO.put(pusgDtl.segmentid, pusgDtl);
	}

	/**
	 * Creates a new, empty inbound option vo.
	 * 
	 * @return a new inbound option vo
	 */
	public InBoundOptionVO getInBoundOptionVO() {
		InBoundOptionVO temp = new InBoundOptionVO();
		return temp;
	}

	/**
	 * Gets the inbound options.
	 * 
	 * @return the inbound options keyed by segment id
	 */
	public Hashtable<String, InBoundOptionVO> getInBoundOptionVOArray() {
		// Returns the live table. Its iteration order is not insertion order.
		return inBoundOptionVO;
	}
}
