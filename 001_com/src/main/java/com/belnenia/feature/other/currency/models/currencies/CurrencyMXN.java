/*
 * Constant ICurrency for MXN: every method returns a fixed value, pairing the MXN enum entry with
 * its code string, the MXN$ symbol and the ratio key name.
 */
package com.belnenia.feature.other.currency.models.currencies;

import com.belnenia.domain.entity.currency.CurrencyCode;

import fb.belnenia.domain.portal.currency.ICurrency;

public class CurrencyMXN implements ICurrency {

    private static final CurrencyCode currencyCode = CurrencyCode.MXN;

    @Override
    public CurrencyCode getCurrencyCode() {
        return currencyCode;
    }

    @Override
    public String getCode() {
        return "MXN";
    }

    @Override
    public String getSymbol() {
        return "MXN$";
    }

    @Override
    public String getRatioName() {
        return "MXNRatio";
    }

    @Override
    public int getHowManyCharsToSubstringInTotalPrice() {
        // Equals the length of the four-character symbol MXN$.
        return 4;
    }

}
