/*
 * Maps string ids to RateVO entries; addRate skips a null id or rate, and a repeated id replaces
 * the earlier rate.
 */
package com.belnenia.feature.car.search.models;

import java.io.Serializable;
import java.util.Hashtable;

public class RatesVO  implements Serializable {



	public void addRate(RateVO rate,String rID) {

		if(ratesVO!=null&&rID!=null&&rate!=null) {
			ratesVO.put(""+rID, rate);
		}
	}

	public Hashtable<String, RateVO> getRatesVO() {
		return ratesVO;
	}

	private Hashtable<String, RateVO> ratesVO;

	public RatesVO() {

		if (ratesVO == null) {
			ratesVO = new Hashtable<String, RateVO>(50);
		}
	}


}
