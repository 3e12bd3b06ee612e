/*
 * Gathers TerminalMapVO entries into a list; each setTerminalMapsVOArray call appends one, and the
 * getter returns the live list itself.
 */
package com.fp.cheapoair.Air.Domain.FlightStatus.TerminalMap;

import java.io.Serializable;
import java.util.ArrayList;

public class TerminalMapsVO implements Serializable{
	private static final long serialVersionUID = 1L;
	
	ArrayList<TerminalMapVO> terminalMapsVOArray = new ArrayList<TerminalMapVO>();

	public ArrayList<TerminalMapVO> getTerminalMapsVOArray() {
		return terminalMapsVOArray;
	}

	public void setTerminalMapsVOArray(TerminalMapVO terminalMapsVOObject) {
		this.terminalMapsVOArray.add(terminalMapsVOObject);
	}		
	
}
