/*
 * Serializable currency record holding a name, a code and a ratio that defaults to 1.
 */
package com.belnenia.feature.other.currency.models;

import java.io.Serializable;

public class CurrencySO implements Serializable {

    String currencyName;
    String currencyCode;
    float currencyRatio = 1;
}
