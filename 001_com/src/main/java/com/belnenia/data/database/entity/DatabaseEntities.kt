package com.belnenia.data.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A link a notification brought, kept with when it came and whether it was opened.
 */
@Entity(tableName = "deeplink")
data class DeeplinkEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val deeplink: String,
    val message: String?,
    val promoCode: String?,
    val promoCodeExpiration: Long?,
    val receivedAt: Long,
    val opened: Boolean
)

/**
 * One leg of a recent flight search.
 */
@Entity(tableName = "flight_segment")
data class FlightSegmentEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val segmentNumber: Int,
    val source: String,
    val destination: String,
    val flightDate: Long
)

/**
 * A saved traveler's loyalty membership.
 */
@Entity(tableName = "traveler_membership")
data class TravelerMembershipEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val type: String,
    val code: String,
    val number: String,
    val detail: String
)
