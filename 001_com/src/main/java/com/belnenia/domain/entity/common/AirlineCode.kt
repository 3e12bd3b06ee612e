/*
 * Maps two-letter airline code strings to enum values, falling back to UNKNOWN for unmatched
 * input.
 */
package com.belnenia.domain.entity.common

enum class AirlineCode(val code: String) {
    AMERICAN_AIRLINES("AA"),
    UNITED_AIRLINES("UA"),
    ALASKA("AS"),
    UNKNOWN("Unknown");

    companion object {
        /**
         * Lets Java callers write AirlineCode.fromString without going through Companion.
         */
        @JvmStatic
        fun fromString(value: String): AirlineCode {
            // Linear scan with an exact, case-sensitive match: "UA" gives UNITED_AIRLINES, but
            // "ua" or "" gives UNKNOWN.
            for (type in values()) {
                if (type.code == value) return type
            }
            return UNKNOWN
        }
    }
}
