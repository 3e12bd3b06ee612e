/*
 * Serializable wrapper around a single TaxesAndFeeDetailsVO, and the getter returns null until the
 * setter is called. Serializing the wrapper also writes that object, so the object must itself be
 * serializable.
 */
package com.fp.cheapoair.Car.Domain.CarBooking;

import com.fp.cheapoair.Car.Domain.CarDetails.TaxesAndFeeDetailsVO;

import java.io.Serializable;

public class CarTaxDetailsSO implements Serializable{

	private static final long serialVersionUID = 1L;
	private TaxesAndFeeDetailsVO taxesAndFeeDetailsVO;

	/**
	 * @param taxesAndFeeDetailsVO the taxesAndFeeDetailsVO to set
	 */
	public void setTaxesAndFeeDetailsVO(TaxesAndFeeDetailsVO taxesAndFeeDetailsVO) {
		this.taxesAndFeeDetailsVO = taxesAndFeeDetailsVO;
	}

	/**
	 * @return the taxesAndFeeDetailsVO
	 */
	public TaxesAndFeeDetailsVO getTaxesAndFeeDetailsVO() {
		return taxesAndFeeDetailsVO;
	}
	
	

}
