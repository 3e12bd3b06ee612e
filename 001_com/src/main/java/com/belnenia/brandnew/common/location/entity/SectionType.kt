/*
 * Three section kinds; code branching on them must cover each value.
 */
package com.belnenia.brandnew.common.location.entity

enum class SectionType {
    RECENT_SEARCHES,
    PLACES,
    AIRPORTS
}
