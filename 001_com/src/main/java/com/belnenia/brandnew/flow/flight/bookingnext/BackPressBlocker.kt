package com.belnenia.brandnew.flow.flight.bookingnext

import androidx.activity.OnBackPressedCallback

/**
 * While enabled, the empty handler swallows every back press.
 */
class BackPressBlocker(isEnabled : Boolean) : OnBackPressedCallback(isEnabled) {

    // Consumes back presses so the user cannot leave this screen.
    override fun handleOnBackPressed() {
    }

}
