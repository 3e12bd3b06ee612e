package com.belnenia.feature.other.currency.manager;

/**
 * Posted (on the app's event bus) when a screen's currency rates refresh has finished: whether the
 * rates could be had, so the currency list can open.
 */
public class CurrencyChangeEvent {

    private final boolean success;

    public CurrencyChangeEvent(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
