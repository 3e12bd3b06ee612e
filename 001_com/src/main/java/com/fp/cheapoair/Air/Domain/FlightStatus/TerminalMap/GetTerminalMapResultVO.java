/*
 * Pairs a success indicator with the TerminalMapsVO result of a terminal map lookup, each stored
 * and returned unchanged.
 */
package com.fp.cheapoair.Air.Domain.FlightStatus.TerminalMap;

import java.io.Serializable;

public class GetTerminalMapResultVO implements Serializable{
		
	private static final long serialVersionUID = 1L;

	/**
	 * A String, not a boolean, so callers compare text; unset means null.
	 */
	String isSucceeded;
	
	TerminalMapsVO terminalMapsVO;

	public String getIsSucceeded() {
		return isSucceeded;
	}

	public void setIsSucceeded(String isSucceeded) {
		this.isSucceeded = isSucceeded;
	}

	public TerminalMapsVO getTerminalMapsVO() {
		return terminalMapsVO;
	}

	public void setTerminalMapsVO(TerminalMapsVO terminalMapsVO) {
		this.terminalMapsVO = terminalMapsVO;
	}
}
