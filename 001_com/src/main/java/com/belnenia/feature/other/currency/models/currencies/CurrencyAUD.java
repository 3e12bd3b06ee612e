/*
 * Constant ICurrency for AUD: every method returns a fixed value, pairing the AUD enum entry with
 * its code string, the A$ symbol and the ratio key name.
 */
package com.belnenia.feature.other.currency.models.currencies;

import com.belnenia.domain.entity.currency.CurrencyCode;

import fb.belnenia.domain.portal.currency.ICurrency;

public class CurrencyAUD implements ICurrency {

    private static final CurrencyCode currencyCode = CurrencyCode.AUD;

    @Override
    public CurrencyCode getCurrencyCode() {
        return currencyCode;
    }

    @Override
    public String getCode() {
        return "AUD";
    }

    @Override
    public String getSymbol() {
        return "A$";
    }

    @Override
    public String getRatioName() {
        return "AUDRatio";
    }

    @Override
    public int getHowManyCharsToSubstringInTotalPrice() {
        // Equals the length of the symbol A$.
        return 2;
    }

}
