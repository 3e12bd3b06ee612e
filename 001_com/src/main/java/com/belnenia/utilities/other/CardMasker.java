package com.belnenia.utilities.other;

/**
 * Hides a card number for logs and saved page content.
 */
public final class CardMasker {

    private static final int VISIBLE_DIGITS = 4;

    private CardMasker() {
    }

    /**
     * The card number with every digit but the last four replaced by 'X'.
     */
    public static String mask(String cardNumber) {
        if (cardNumber == null) {
            return "";
        }
        StringBuilder masked = new StringBuilder();
        int keepFrom = cardNumber.length() - VISIBLE_DIGITS;
        for (int i = 0; i < cardNumber.length(); i++) {
            masked.append(i < keepFrom ? 'X' : cardNumber.charAt(i));
        }
        return masked.toString();
    }
}
