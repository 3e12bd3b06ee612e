/*
 * Pairs the mandatory fee in the default currency with the same fee in the true currency; only the
 * default-currency detail has a getter.
 */
package com.belnenia.feature.car.search.models;

import java.io.Serializable;

public class MandatoryFeeDetails implements Serializable {

	MandatoryFeeDetail defaultCurrencyDetail, trueCurrencyDetail;

	public MandatoryFeeDetail getDefaultCurrencyDetail() {
		return defaultCurrencyDetail;
	}

	public void setDefaultCurrencyDetail(MandatoryFeeDetail defaultCurrencyDetail) {
		this.defaultCurrencyDetail = defaultCurrencyDetail;
	}

	public void setTrueCurrencyDetail(MandatoryFeeDetail trueCurrencyDetail) {
		this.trueCurrencyDetail = trueCurrencyDetail;
	}
}
