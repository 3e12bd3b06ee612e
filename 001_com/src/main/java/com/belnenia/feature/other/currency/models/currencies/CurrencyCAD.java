/*
 * Constant ICurrency for CAD: every method returns a fixed value, pairing the CAD enum entry with
 * its code string, the C$ symbol and the ratio key name.
 */
package com.belnenia.feature.other.currency.models.currencies;

import com.belnenia.domain.entity.currency.CurrencyCode;

import fb.belnenia.domain.portal.currency.ICurrency;

public class CurrencyCAD implements ICurrency {

    private static final CurrencyCode currencyCode = CurrencyCode.CAD;

    @Override
    public CurrencyCode getCurrencyCode() {
        return currencyCode;
    }

    @Override
    public String getCode() {
        return "CAD";
    }

    @Override
    public String getSymbol() {
        return "C$";
    }

    @Override
    public String getRatioName() {
        return "CADRatio";
    }

    @Override
    public int getHowManyCharsToSubstringInTotalPrice() {
        // Equals the length of the symbol C$.
        return 2;
    }

}
