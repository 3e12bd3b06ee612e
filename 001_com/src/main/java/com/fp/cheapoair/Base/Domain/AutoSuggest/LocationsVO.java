/*
 * Serializable, ordered list of LocationVO entries. The auto-suggest parser appends entries one at
 * a time, and callers read them by index or as the whole list.
 */
package com.fp.cheapoair.Base.Domain.AutoSuggest;

import java.io.Serializable;
import java.util.ArrayList;

public class LocationsVO implements Serializable {

	private static final long serialVersionUID = 1L;

	private ArrayList<LocationVO> locations = new ArrayList<LocationVO>();
	/**
	 * Returns the internal list itself, so any change made through it changes this object.
	 */
	public ArrayList<LocationVO> getLocations(){
		return locations;
	}
	
	public void addLocationVO(LocationVO locationVo)
	{
		locations.add(locationVo);
	}
	
	/**
	 * Throws IndexOutOfBoundsException for an index outside 0 to size minus 1.
	 */
	public LocationVO getLocationVO(int index)
	{
		return locations.get(index);		
	}
}
