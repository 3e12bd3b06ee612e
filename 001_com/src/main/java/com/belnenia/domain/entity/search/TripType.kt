/*
 * Four trip shapes plus NONE, as plain constants without data.
 */
package com.belnenia.domain.entity.search

enum class TripType { NONE, ONE_WAY, ROUND_TRIP, MULTI_TRIP, OPEN_JAW}
