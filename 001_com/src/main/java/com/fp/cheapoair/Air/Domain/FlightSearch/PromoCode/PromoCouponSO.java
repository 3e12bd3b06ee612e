/*
 * Serializable holder for the three strings that identify a promo coupon: contract id, contract
 * locator key and coupon code.
 */
package com.fp.cheapoair.Air.Domain.FlightSearch.PromoCode;

import java.io.Serializable;

public class PromoCouponSO implements Serializable {
	/**
	 * Fixed at 1L, so serialized instances stay readable after changes that keep the field layout
	 * compatible.
	 */
	private static final long serialVersionUID = 1L;
	String ContractId;
	public String getContractId() {
		return ContractId;
	}
	public void setContractId(String contractId) {
		ContractId = contractId;
	}
	public String getContractLocatorKey() {
		return ContractLocatorKey;
	}
	public void setContractLocatorKey(String contractLocatorKey) {
		ContractLocatorKey = contractLocatorKey;
	}
	String ContractLocatorKey;
	public String getCouponCode() {
		return CouponCode;
	}
	public void setCouponCode(String couuponCode) {
		CouponCode = couuponCode;
	}
	String CouponCode;
	
}
