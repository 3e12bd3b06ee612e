package fb.belnenia.domain.filter

// Ranges in minutes of the day; NIGHT wraps past midnight (min is greater than max).
enum class TimeRange(val minRangeValue: Int, val maxRangeValue: Int) {
    /**
     * A minute falls in NIGHT if it is at least 1200 or at most 299, not between them.
     */
    NIGHT(NIGHT_MIN_RANGE_VALUE, NIGHT_MAX_RANGE_VALUE),
    MORNING(MORNING_MIN_RANGE_VALUE, MORNING_MAX_RANGE_VALUE),
    AFTERNOON(AFTERNOON_MIN_RANGE_VALUE, AFTERNOON_MAX_RANGE_VALUE),
    EVENING(EVENING_MIN_RANGE_VALUE, EVENING_MAX_RANGE_VALUE);
}
