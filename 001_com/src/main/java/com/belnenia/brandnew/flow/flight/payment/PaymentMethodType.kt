/*
 * Lists the four payment method kinds as plain enum constants.
 */
package com.belnenia.brandnew.flow.flight.payment

enum class PaymentMethodType {
    GOOGLE_PAY,
    AFFIRM,
    SAVED_CARD,
    NEW_CARD
}
