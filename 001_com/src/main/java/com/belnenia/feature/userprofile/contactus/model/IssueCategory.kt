/*
 * Enumerates six issue kinds a support request can fall under, ending with OTHER.
 */
package com.belnenia.feature.userprofile.contactus.model

enum class IssueCategory {
    MAKE_NEW_BOOKING, CHANGE_BOOKING, CANCEL_BOOKING, DETAILS_ON_BOOKING, SCHEDULE_CHANGE, OTHER
}
