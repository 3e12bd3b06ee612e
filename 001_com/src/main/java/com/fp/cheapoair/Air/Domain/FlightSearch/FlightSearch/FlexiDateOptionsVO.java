package com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch;

import java.io.Serializable;
import java.util.ArrayList;

public class FlexiDateOptionsVO implements Serializable {

	/**
	 * Keeps insertion order and accepts duplicates and null. The getter hands out this same list,
	 * so changes made by callers show up here.
	 */
	ArrayList<FlexiOptionVO> flexiOptionVO = new ArrayList<FlexiOptionVO>();

	
	/**
	 * Adds a flexi option.
	 * 
	 * @param flexiOptionVO1
	 *            the flexi option to add
	 */
	public void addFlexiOptionVO(FlexiOptionVO flexiOptionVO1) {
		flexiOptionVO.add(flexiOptionVO1);
	}

	/**
	 * Gets the flexi options.
	 * 
	 * @return the list of flexi options
	 */
	public ArrayList<FlexiOptionVO> getFlexiOptionVOArray() {
		return flexiOptionVO;
	}

}
