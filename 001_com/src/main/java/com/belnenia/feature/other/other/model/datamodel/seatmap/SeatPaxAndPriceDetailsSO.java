/*
 * Pairs a seat's passenger info with its pricing info; the fields are package-private, so this
 * package can read the pax info, which has no getter.
 */
package com.belnenia.feature.other.other.model.datamodel.seatmap;

import java.io.Serializable;

public class SeatPaxAndPriceDetailsSO implements Serializable
{
	SeatPaxInfoSO seatPaxInfoSO;
	SeatPricingInfoSO seatPricingInfoSO;

	public void setSeatPaxInfoSO(SeatPaxInfoSO seatPaxInfoSO) {
		this.seatPaxInfoSO = seatPaxInfoSO;
	}

	public SeatPricingInfoSO getSeatPricingInfoSO() {
        return seatPricingInfoSO;
    }

    public void setSeatPricingInfoSO(SeatPricingInfoSO seatPricingInfoSO) {
		this.seatPricingInfoSO = seatPricingInfoSO;
	}
}
