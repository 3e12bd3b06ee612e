package com.belnenia.common.card;

/**
 * Writes a card number in the groups printed on the card: 4-6-5 for American Express, fours for
 * the others (masked digits included), e.g. "4111111111111111" as "4111 1111 1111 1111".
 */
public final class CardNumberFormatter {

    private CardNumberFormatter() {
    }

    public static String formatCardNumber(String cardType, String cardNumber) {
        if (cardNumber == null) {
            return null;
        }
        String digits = cardNumber.replace(" ", "");
        int[] groups = cardType != null && cardType.toLowerCase().contains("american") ? new int[]{4, 6, 5} : null;
        StringBuilder formatted = new StringBuilder();
        int start = 0;
        for (int group = 0; start < digits.length(); group++) {
            int length = groups != null && group < groups.length ? groups[group] : 4;
            if (formatted.length() > 0) {
                formatted.append(' ');
            }
            formatted.append(digits, start, Math.min(digits.length(), start + length));
            start += length;
        }
        return formatted.toString();
    }
}
