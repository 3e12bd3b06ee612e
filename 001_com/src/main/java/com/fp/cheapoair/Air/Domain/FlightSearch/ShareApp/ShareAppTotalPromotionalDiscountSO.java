/*
 * Holds one coupon code discount amount as an unparsed String; the getter returns whatever the
 * setter last stored, or null before any set.
 */
package com.fp.cheapoair.Air.Domain.FlightSearch.ShareApp;

import java.io.Serializable;

public class ShareAppTotalPromotionalDiscountSO implements Serializable{
	
	String couponCodeDiscountAmount;

	
	public String getCouponCodeDiscountAmount() {
		return couponCodeDiscountAmount;
	}

	public void setCouponCodeDiscountAmount(String couponCodeDiscountAmount) {
		this.couponCodeDiscountAmount = couponCodeDiscountAmount;
	}

	

}
