package com.belnenia.di.component.common

import com.belnenia.domain.entity.search.SearchCriteria
import fb.belnenia.domain.flight.AirSearchResponseDomainModel.TripDomainModel

/**
 * One flight flow's component (from its search to its booking), kept in the app component's
 * component store while the flow runs.
 */
class FlowComponent {

    private val cache = AirFlowCache()

    fun airFlowCache(): AirFlowCache = cache

    /**
     * What the flow has chosen so far: the search, its trips and cheapest price, the picked trip.
     */
    class AirFlowCache {
        var searchCriteria: SearchCriteria? = null
            private set
        var list: List<TripDomainModel> = emptyList()
            private set
        var trip: TripDomainModel? = null
            private set
        var cheapestPrice: Double = 0.0
            private set
        var cntKey: String? = null
            private set

        fun setSearchCriteria(criteria: SearchCriteria) {
            searchCriteria = criteria
        }

        fun setList(trips: List<TripDomainModel>) {
            list = trips
        }

        fun setTrip(trip: TripDomainModel) {
            this.trip = trip
        }

        fun setCheapestPrice(price: Double) {
            cheapestPrice = price
        }

        fun setCntKey(key: String?) {
            cntKey = key
        }
    }
}
