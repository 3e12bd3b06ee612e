/*
 * Serializable holder for a promo contract ID, coupon code and locator key.
 */
package com.belnenia.feature.other.other.model.criteria;

import java.io.Serializable;

public class AirPromoCodeCriteria implements Serializable {
	String contractId;
	String couponCode;
	String contractLocatorKey;
}
