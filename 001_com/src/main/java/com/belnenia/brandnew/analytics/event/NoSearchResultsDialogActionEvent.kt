/*
 * Analytics event that pairs why a search returned nothing, as a NoResultsReason under "Reason",
 * with what the user then did in the dialog, as a UserAction under "UserAction".
 */
package com.belnenia.brandnew.analytics.event

import com.belnenia.analitycs.AnalyticsEvent
import com.belnenia.analitycs.annotation.EventName
import com.belnenia.analitycs.annotation.EventProperty

@EventName("NoSearchResultsDialogAction")
class NoSearchResultsDialogActionEvent(
    @EventProperty(value = "Reason")
    private var reason: NoResultsReason,

    @EventProperty(value = "UserAction")
    private var userAction: UserAction
    ): AnalyticsEvent {

        enum class UserAction {
            CALL_AGENT, EDIT_SEARCH, RETRY_SEARCH, CHECK_ALTERNATIVE_RESULTS, BACK_PRESSED
        }
}
