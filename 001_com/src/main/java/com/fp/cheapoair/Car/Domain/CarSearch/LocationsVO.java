/*
 * Keyed store of LocationVO objects, backed by a Hashtable the constructor creates with initial
 * capacity 50. Puts skip null keys or values, and gets return null for a null key, instead of
 * throwing.
 */
package com.fp.cheapoair.Car.Domain.CarSearch;

import java.io.Serializable;
import java.util.Hashtable;

public class LocationsVO implements Serializable
{
	public Hashtable<String, LocationVO> locationsVO;

	public LocationsVO()
	{
		if (locationsVO == null)
		{
			locationsVO = new Hashtable<String, LocationVO>(50); // initial capacity of 50 locations
		}
	}

	public void setLocationVO(LocationVO value, String key)
	{
		if (locationsVO != null && key != null && value != null)
		{
			// Appending an empty string leaves the key text unchanged; a repeated key replaces the
			// earlier location.
			locationsVO.put(key + "", value);
		}
	}

	public LocationVO getLocationVO(String key)
	{
		LocationVO temp = null;
		{
			if (locationsVO != null && key != null)
			{
				temp = locationsVO.get(key);
			}
		}
		return temp;
	}

	public Hashtable<String, LocationVO> getLocationsVOArray()
	{
		return locationsVO;
	}
}
