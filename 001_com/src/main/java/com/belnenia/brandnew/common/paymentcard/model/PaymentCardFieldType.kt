/*
 * Identifies each of the four input fields of a payment card form.
 */
package com.belnenia.brandnew.common.paymentcard.model

enum class PaymentCardFieldType {
    NUMBER,
    HOLDER,
    EXPIRATION_DATE,
    CVV
}
