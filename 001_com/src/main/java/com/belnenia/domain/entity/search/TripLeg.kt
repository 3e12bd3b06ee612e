package com.belnenia.domain.entity.search

import java.io.Serializable

/**
 * One searched leg: origin and destination airport codes with their display names, and the
 * departure date in epoch milliseconds.
 */
class TripLeg(
    val originCode: String,
    val originName: String,
    val destinationCode: String,
    val destinationName: String,
    val dateInMillis: Long
) : Serializable
