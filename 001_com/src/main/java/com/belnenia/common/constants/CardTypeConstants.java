package com.belnenia.common.constants;

import java.util.HashMap;
import java.util.Map;

/**
 * Rules by card type name (as the payment form names a card by its number).
 */
public final class CardTypeConstants {

    private static final Map<String, String> CVV_RULES = new HashMap<>();

    static {
        CVV_RULES.put("VISA", "3");
        CVV_RULES.put("MASTERCARD", "3");
        CVV_RULES.put("DISCOVER", "3");
        CVV_RULES.put("AMEX", "4");
    }

    private CardTypeConstants() {
    }

    /**
     * The security code's length for each card type, e.g. "4" for AMEX.
     */
    public static Map<String, String> getCvvRules() {
        return CVV_RULES;
    }
}
