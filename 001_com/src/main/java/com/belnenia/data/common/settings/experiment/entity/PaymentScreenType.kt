/*
 * Three payment screen variants, the newest adding a price table and promo code.
 */
package com.belnenia.data.common.settings.experiment.entity

enum class PaymentScreenType {
    OLD,
    NEW,
    NEW_WITH_PRICE_TABLE_AND_PROMO_CODE
}
