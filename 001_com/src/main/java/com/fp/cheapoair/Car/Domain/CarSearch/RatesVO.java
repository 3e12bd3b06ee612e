/*
 * Keyed store of RateVO objects in a Hashtable of initial capacity 50, created in the constructor.
 * Null keys or values are skipped on put, and a null key returns null on get.
 */
package com.fp.cheapoair.Car.Domain.CarSearch;

import java.io.Serializable;
import java.util.Hashtable;

public class RatesVO implements Serializable
{
	public Hashtable<String, RateVO> ratesVO;

	public RatesVO()
	{
		if (ratesVO == null)
		{
			ratesVO = new Hashtable<String, RateVO>(50);
		}
	}

	public void setRateVO(RateVO value, String key)
	{
		if (ratesVO != null && key != null && value != null)
		{
			ratesVO.put(key + "", value);
		}
	}

	public RateVO getRateVO(String key)
	{
		RateVO temp = null;
		{
			if (ratesVO != null && key != null)
			{
				temp = ratesVO.get(key);
			}
		}
		return temp;
	}

	public Hashtable<String, RateVO> getRatesVOArray()
	{
		return ratesVO;
	}
}
