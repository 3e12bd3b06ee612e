/*
 * Records whether a gift card was redeemed and, if so, its code, amount and currency;
 * CMBPriceDetailsSO keeps one of these as a field.
 */
package com.belnenia.feature.other.other.model.viewmodel;

import java.io.Serializable;

public class GiftCardRedeemedViewModel implements Serializable {
    /**
     * A new instance reads as not applied, with amount 0 and a null code and currency, until the
     * setters run; setting the amount doesn't set the applied flag.
     */
    boolean isGiftCardApplied = false;
    float giftCardAmount;
    String giftCardCode;
    String currency;

    public boolean isGiftCardApplied() {
        return isGiftCardApplied;
    }

    public void setGiftCardApplied(boolean giftCardApplied) {
        isGiftCardApplied = giftCardApplied;
    }

    public float getGiftCardAmount() {
        return giftCardAmount;
    }

    public void setGiftCardAmount(float giftCardAmount) {
        this.giftCardAmount = giftCardAmount;
    }

    public String getGiftCardCode() {
        return giftCardCode;
    }

    public void setGiftCardCode(String giftCardCode) {
        this.giftCardCode = giftCardCode;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }


}
