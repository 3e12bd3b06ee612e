package com.belnenia.brandnew.flow.flight.boardingpass

import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The date formats of the boarding-pass screens.
 */
object DateFormats {

    /** A day as "EEE, MMM d" (e.g. "Mon, Jun 3"). */
    fun shortDate() = SimpleDateFormat("EEE, MMM d", Locale.getDefault())
}
