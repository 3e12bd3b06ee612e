package com.belnenia.feature.userprofile.rateapp

/**
 * The rate-app prompt's callbacks to the screen that shows it.
 */
object RateAppDialog {
    interface RateFeedbackReceiver {
        fun onRateAppFeedbackReceived()
    }
}
