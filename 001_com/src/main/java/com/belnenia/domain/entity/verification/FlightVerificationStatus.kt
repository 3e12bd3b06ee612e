/*
 * Verification outcomes: NONE, SUCCESS, or a price change, sell-out or expiry.
 */
package com.belnenia.domain.entity.verification

enum class FlightVerificationStatus { NONE, SUCCESS, PRICE_CHANGED, SOLD_OUT, EXPIRED}
