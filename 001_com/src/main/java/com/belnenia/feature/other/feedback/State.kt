/*
 * Form states that FeedbackFragment renders, from the blank form to confirmation.
 */
package com.belnenia.feature.other.feedback

enum class State {
    DEFAULT,
    FEEDBACK_EMPTY_ERROR,
    INVALID_EMAIL_ERROR,
    FEEDBACK_RECEIVED,
    FEEDBACK_WITH_EMAIL_RECEIVED
}
