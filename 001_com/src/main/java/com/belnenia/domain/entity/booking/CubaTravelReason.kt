/*
 * Fixed set of reasons a booking can declare for travel to Cuba; declaration order defines each
 * ordinal.
 */
package com.belnenia.domain.entity.booking

enum class CubaTravelReason {
    FAMILY,
    GOVERMENT,
    JOURNALISM,
    PROFESSIONAL,
    EDUCATION,
    RELIGIOUS,
    PERFORMANCE,
    SUPPORT,
    HUMANITARIAN,
    RESEARCH,
    INFORMATION,
    EXPORT
}
