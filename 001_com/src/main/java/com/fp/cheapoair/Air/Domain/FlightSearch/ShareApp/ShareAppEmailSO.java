package com.fp.cheapoair.Air.Domain.FlightSearch.ShareApp;

import com.fp.cheapoair.Base.Domain.DomainBase;

public class ShareAppEmailSO extends DomainBase {

	private String productType;

	public String getProductType() {
		return productType;
	}

	public void setProductType(String productType) {
		this.productType = productType;
	}
}
