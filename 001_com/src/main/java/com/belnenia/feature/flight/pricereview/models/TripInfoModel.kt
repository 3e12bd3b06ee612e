package com.belnenia.feature.flight.pricereview.models

import com.belnenia.domain.entity.search.TripType

/**
 * The trip header of the price review: route codes, the formatted dates, the trip type and, when
 * few are left, the number of tickets left.
 */
data class TripInfoModel(
    val departureCode: String,
    val arrivalCode: String,
    val dates: String,
    val tripType: TripType,
    val ticketsLeft: Int?
)
