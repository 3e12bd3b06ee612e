package com.fp.cheapoair.Base.Domain.CriteoDeepLink;

import java.io.Serializable;

public class CriteoDeepLinkSearchCriteria implements Serializable {

	private static final long serialVersionUID = 1L;

	private String productID;

	public String getProductID() {
		return productID;
	}
}
