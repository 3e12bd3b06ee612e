/*
 * Constant ICurrency for EUR: every method returns a fixed value, pairing the EUR enum entry with
 * its code string, the € symbol and the ratio key name.
 */
package com.belnenia.feature.other.currency.models.currencies;

import com.belnenia.domain.entity.currency.CurrencyCode;

import fb.belnenia.domain.portal.currency.ICurrency;

public class CurrencyEUR implements ICurrency {

    private static final CurrencyCode currencyCode = CurrencyCode.EUR;

    @Override
    public CurrencyCode getCurrencyCode() {
        return currencyCode;
    }

    @Override
    public String getCode() {
        return "EUR";
    }

    @Override
    public String getSymbol() {
        return "€";
    }

    @Override
    public String getRatioName() {
        return "EURRatio";
    }

    @Override
    public int getHowManyCharsToSubstringInTotalPrice() {
        // Equals the length of the one-character symbol €.
        return 1;
    }

}
