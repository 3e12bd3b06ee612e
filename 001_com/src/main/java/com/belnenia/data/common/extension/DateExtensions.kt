package com.belnenia.data.common.extension

import org.threeten.bp.LocalDate
import org.threeten.bp.temporal.ChronoUnit

/**
 * Whole days from this date to [other]; negative when [other] is earlier.
 */
fun LocalDate.daysBetween(other: LocalDate): Long = ChronoUnit.DAYS.between(this, other)
