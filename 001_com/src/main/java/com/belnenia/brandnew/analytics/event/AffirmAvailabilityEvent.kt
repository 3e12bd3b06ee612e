/*
 * Analytics event reporting whether Affirm is available, under "State". The nullable "FalseReason"
 * takes one of four Reason values, or null.
 */
package com.belnenia.brandnew.analytics.event

import com.belnenia.analitycs.AnalyticsEvent
import com.belnenia.analitycs.annotation.EventName
import com.belnenia.analitycs.annotation.EventProperty

@EventName(value = "FlightsPayment_Affirm_Available")
class AffirmAvailabilityEvent(
    @EventProperty("State") private val state: Boolean,
    @EventProperty("FalseReason") private val falseReason: Reason?,
) : AnalyticsEvent {
    enum class Reason {
        SERVER_NOT_APPLICABLE, NON_USD, PRICE_RANGE, OTHER
    }
}
