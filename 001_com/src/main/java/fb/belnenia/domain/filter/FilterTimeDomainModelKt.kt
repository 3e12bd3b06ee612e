/*
 * Derives the last minute of a day: 24 × 60 − 1 = 1439.
 */
@file:JvmName("FilterTimeDomainModelKt")

package fb.belnenia.domain.filter

import java.util.concurrent.TimeUnit

internal val lastMinuteOfDay =
    (TimeUnit.MINUTES.convert(1, TimeUnit.DAYS) - 1).toInt()
