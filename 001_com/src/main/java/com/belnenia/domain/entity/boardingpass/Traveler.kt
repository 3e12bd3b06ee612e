package com.belnenia.domain.entity.boardingpass

/**
 * A traveler of the booking and the passport fields the airline requires of them.
 */
data class Traveler(
    val name: String,
    val fields: List<RequiredItem>
)

/**
 * What was entered for one traveler: the name and a value per required field.
 */
data class TravelerInfo(
    val name: String,
    val values: Map<RequiredItem, String>
)
