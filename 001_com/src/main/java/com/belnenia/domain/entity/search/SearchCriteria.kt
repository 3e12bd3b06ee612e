package com.belnenia.domain.entity.search

import com.belnenia.domain.entity.common.PaxType
import java.io.Serializable

/**
 * A flight search: passengers by type, cabin, the searched legs in travel order and the trip type.
 */
class SearchCriteria(
    val passengers: Map<PaxType, Int>,
    val cabinClass: TravelClass,
    val tripLegs: List<TripLeg>,
    val tripType: TripType
) : Serializable {

    fun passengersCount(): Int = passengers.values.sum()
}
