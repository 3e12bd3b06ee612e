/*
 * Tracks a price change state code and whether the change was accepted; acceptance stays false
 * until setPriceChangeAccepted runs.
 */
package com.belnenia.feature.other.other.model.viewmodel;

import java.io.Serializable;

public class AirPriceChangeViewModelSO implements Serializable {
	int priceChangeState;
	boolean isPriceChangeAccepted=false;

	public boolean isPriceChangeAccepted() {
		return isPriceChangeAccepted;
	}

	public void setPriceChangeAccepted(boolean value) {
		this.isPriceChangeAccepted = value;
	}
}
