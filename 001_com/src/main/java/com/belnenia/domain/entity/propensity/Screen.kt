/*
 * Five screen constants in order: listing, traveler, price, payment, confirmation.
 */
package com.belnenia.domain.entity.propensity

enum class Screen { LISTING, TRAVELER, PRICE, PAYMENT, CONFIRMATION}
