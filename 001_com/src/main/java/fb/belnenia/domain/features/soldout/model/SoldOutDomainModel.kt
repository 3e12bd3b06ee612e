/*
 * Pairs a sold-out trip card with a list of alternative trip cards and the search criteria they
 * belong to, and offers a placeholder instance through the companion.
 */
package fb.belnenia.domain.features.soldout.model

import com.belnenia.domain.entity.search.SearchCriteria
import com.belnenia.domain.entity.search.TravelClass
import com.belnenia.domain.entity.search.TripType
import fb.belnenia.domain.flight.AirSearchResponseDomainModel
import fb.belnenia.domain.flight.ITripCardDomainModel
import fb.belnenia.domain.flight.createTripCard

class SoldOutDomainModel(
    val soldOutTrip: ITripCardDomainModel,
    val alternativeTrips: List<ITripCardDomainModel>,
    val searchRequest: SearchCriteria
) {
    
    companion object {
        /**
         * Each call builds a new placeholder from an empty trip's card, no alternatives, and
         * criteria with an empty map and list, COACH class and TripType.NONE.
         */
        fun empty() = SoldOutDomainModel(
            AirSearchResponseDomainModel.TripDomainModel.emptyTrip().createTripCard(),
            emptyList(),
            SearchCriteria(mapOf(), TravelClass.COACH, listOf(), TripType.NONE)
        )
    }
}
