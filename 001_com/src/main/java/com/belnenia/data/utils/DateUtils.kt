package com.belnenia.data.utils

import java.util.Calendar
import java.util.Date

object DateUtils {

    /**
     * True when both dates fall on the same calendar day in the device's time zone; a missing
     * date is never the same day as anything.
     */
    @JvmStatic
    fun isSameDay(first: Date?, second: Date?): Boolean {
        if (first == null || second == null) {
            return false
        }
        val firstDay = Calendar.getInstance().apply { time = first }
        val secondDay = Calendar.getInstance().apply { time = second }
        return firstDay.get(Calendar.YEAR) == secondDay.get(Calendar.YEAR) &&
            firstDay.get(Calendar.DAY_OF_YEAR) == secondDay.get(Calendar.DAY_OF_YEAR)
    }
}
