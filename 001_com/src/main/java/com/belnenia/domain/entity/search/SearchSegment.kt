package com.belnenia.domain.entity.search

/**
 * One leg of a recent search: its position in the search, the airports, the date, and whether it
 * can be searched again.
 */
data class SearchSegment(
    val flightSegment: Int,
    val source: String,
    val destination: String,
    val timestampMillis: Long,
    val good: Boolean,
    val valid: Boolean
)
