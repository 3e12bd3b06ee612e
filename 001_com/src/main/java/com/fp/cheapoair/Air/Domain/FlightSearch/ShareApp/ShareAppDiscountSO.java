package com.fp.cheapoair.Air.Domain.FlightSearch.ShareApp;

import com.fp.cheapoair.Base.Domain.DomainBase;

public class ShareAppDiscountSO extends DomainBase {

	private String productType;
	private String discount;
	private String couponCodeDiscountAmount;

	public String getProductType() {
		return productType;
	}

	public void setProductType(String productType) {
		this.productType = productType;
	}

	public String getDiscount() {
		return discount;
	}

	public void setDiscount(String discount) {
		this.discount = discount;
	}

	public String getCouponCodeDiscountAmount() {
		return couponCodeDiscountAmount;
	}

	public void setCouponCodeDiscountAmount(String couponCodeDiscountAmount) {
		this.couponCodeDiscountAmount = couponCodeDiscountAmount;
	}
}
