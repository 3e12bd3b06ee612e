/*
 * Units of the booking flow in which compliance capture can be switched on.
 */
package com.belnenia.domain.entity.compliance

enum class ComplianceEnabledUnit {
    PRICE_BREAK_UP, PRICE_CHANGE, INSURANCE_PRICE_CHANGE, DETAILS, REVIEW, TRAVELERS, PAYMENT, CONFIRMATION
}
