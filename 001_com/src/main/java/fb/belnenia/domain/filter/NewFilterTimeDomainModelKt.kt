/*
 * Minute-of-day bounds for the four TimeRange buckets; together they cover 0 to 1439 without gaps,
 * e.g. morning 300–719 is 5:00 to 11:59.
 */
@file:JvmName("NewFilterTimeDomainModelKt")

package fb.belnenia.domain.filter

internal const val NIGHT_MIN_RANGE_VALUE = 1200
internal const val NIGHT_MAX_RANGE_VALUE = 299
internal const val MORNING_MIN_RANGE_VALUE = 300
internal const val MORNING_MAX_RANGE_VALUE = 719
internal const val AFTERNOON_MIN_RANGE_VALUE = 720
internal const val AFTERNOON_MAX_RANGE_VALUE = 959
internal const val EVENING_MIN_RANGE_VALUE = 960
internal const val EVENING_MAX_RANGE_VALUE = 1199
