package com.belnenia.feature.userprofile.rateapp.viewmodel

/**
 * Steps of the rate-app flow, plus two validation error states.
 */
enum class RateAppState {
    RATE,
    RATE_ON_PLAY_STORE,
    FEEDBACK,
    FEEDBACK_SENT,
    RATE_NOT_SELECTED,
    FEEDBACK_EMPTY, // When feedback text box kept empty
    INVALID_EMAIL_ERROR // When email address is not valid
}
