/*
 * Credit card types a payment can carry, including NO_CARD for no card.
 */
package com.belnenia.domain.entity.creditcard

enum class CreditCardType {
    VISA_CHEAPOAIR, CHEAPOAIR, ONETRAVEL, VISA, VISA_TEST, MASTERCARD, AMERICAN_EXPRESS, CARTE_BLANCHE, DINERS_CLUB, DISCOVER, UNION_PAY_CARD, NO_CARD
}
