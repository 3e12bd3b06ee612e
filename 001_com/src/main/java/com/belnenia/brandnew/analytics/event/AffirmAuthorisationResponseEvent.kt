/*
 * Analytics event that records how an Affirm authorisation ended. Its one State value is tagged
 * with the property key "State".
 */
package com.belnenia.brandnew.analytics.event

import com.belnenia.analitycs.AnalyticsEvent
import com.belnenia.analitycs.annotation.EventName
import com.belnenia.analitycs.annotation.EventProperty

@EventName(value = "FlightsPayment_Affirm_AuthorisationResponse")
class AffirmAuthorisationResponseEvent(
    @EventProperty("State") private val state: State,
) : AnalyticsEvent {
    enum class State {
        SUCCESS, FAILURE, CANCEL
    }
}
