package com.fp.cheapoair.Car.Domain.CarBooking;

import com.fp.cheapoair.Car.Domain.CarSearch.RateDetailsVO;

import java.io.Serializable;

/**
 * Pairs the rate details with a rate plan URL. Both are null until set, and the setters store the
 * caller's reference.
 */
public class CarRatePlanSO implements Serializable{

	private static final long serialVersionUID = 1L;
	private RateDetailsVO rateDetailsVO;
	private String ratePlanUrl;

	/**
	 * @param rateDetailsVO the rateDetailsVO to set
	 */
	public void setRateDetailsVO(RateDetailsVO rateDetailsVO) {
		this.rateDetailsVO = rateDetailsVO;
	}

	/**
	 * @return the rateDetailsVO
	 */
	public RateDetailsVO getRateDetailsVO() {
		return rateDetailsVO;
	}

	/**
	 * @param ratePlanUrl the ratePlanUrl to set
	 */
	public void setRatePlanUrl(String ratePlanUrl) {
		this.ratePlanUrl = ratePlanUrl;
	}

	/**
	 * @return the ratePlanUrl
	 */
	public String getRatePlanUrl() {
		return ratePlanUrl;
	}
	
	

}
