package com.belnenia.domain.entity.traveler

/**
 * A traveler's loyalty membership: its kind, the program code, the member number and details.
 */
data class TravelerMembership(
    val type: String,
    val code: String,
    val number: String,
    val detail: String
)
