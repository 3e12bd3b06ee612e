package com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch;

import java.io.Serializable;
import java.util.Hashtable;

public class OutBoundOptionsVO implements Serializable {

	/** The outbound options, keyed by segment id. */
	Hashtable<String, OutBoundOptionVO> outBoundOptionVO = new Hashtable<String, OutBoundOptionVO>(
			150);

	/**
	 * Adds the outbound option under its segment id.
	 * 
	 * @param pusgDtl
	 *            the outbound option
	 */
	public void addOutBoundOptionVO(OutBoundOptionVO pusgDtl) {
		// Hashtable rejects a null key, so segmentid must be set first. A repeated id replaces the
		// earlier option.
		outBoundOptionVO.put(pusgDtl.segmentid, pusgDtl);
	}

	/**
	 * Creates a new, empty outbound option vo.
	 * 
	 * @return a new outbound option vo
	 */
	public OutBoundOptionVO getOutBoundOptionVO() {
		OutBoundOptionVO temp = new OutBoundOptionVO();
		return temp;
	}

	/**
	 * Gets the outbound options.
	 * 
	 * @return the outbound options keyed by segment id
	 */
	public Hashtable<String, OutBoundOptionVO> getOutBoundOptionVOArray() {

		// Returns the live table, not a copy, initially sized for 150 entries. Its iteration order
		// is not insertion order.
		return outBoundOptionVO;
	}

}
