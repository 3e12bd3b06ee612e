/*
 * Holds the mutable state of one air listing: filter options, separate trip lists and trip card
 * lists for main, alternate, more-than-two-stops and super saver results, the cheapest trips,
 * recommended ids and several status flags and counts. The class has no behaviour, so callers read
 * and replace these fields directly.
 */
package fb.belnenia.domain.flight

import fb.belnenia.domain.filter.FilterOptionsDomainModel

/**
 * Every parameter has a default, so AirListingDomainModel() gives empty mutable lists, null
 * cheapest trips, false flags and newTripsAmount 0. Nothing here links a trip list to its card
 * list, so callers must keep each pair consistent themselves.
 */
class AirListingDomainModel (
        var filterOptionsDomainModel: FilterOptionsDomainModel = FilterOptionsDomainModel(),
        var tripDomainModels: MutableList<AirSearchResponseDomainModel.TripDomainModel> = mutableListOf(),
        var alternateTripDomainModels: MutableList<AirSearchResponseDomainModel.TripDomainModel> = mutableListOf(),
        var moreThanTwoStopsTripDomainModels: MutableList<AirSearchResponseDomainModel.TripDomainModel> = mutableListOf(),
        var superSaverTripDomainModels: MutableList<AirSearchResponseDomainModel.TripDomainModel> = mutableListOf(),
        var tripCardDomainModelList: MutableList<ITripCardDomainModel> = mutableListOf(),
        var cheapestTrip: AirSearchResponseDomainModel.TripDomainModel? = null,
        var superSaverTripCardDomainModels: MutableList<ITripCardDomainModel> = mutableListOf(),
        var moreThanTwoStopsTripCardDomainModels: MutableList<ITripCardDomainModel> = mutableListOf(),
        var alternateTripCardDomainModels: MutableList<ITripCardDomainModel> = mutableListOf(),
        var recommendedTripsIds: MutableList<Int> = mutableListOf(),
        var hasNearbyAirports: Boolean = false,
        var hasAllNearbyTrips: Boolean = false,
        var newTripsAmount: Int = 0,

        var isComplete: Boolean = false,
        var isFirst: Boolean = false,
        var isFromCache: Boolean = false,
        var isTripListEmptyBeforeFiltering: Boolean = false,
        var cheapestAlternate: AirSearchResponseDomainModel.TripDomainModel? = null,
        var cheapestNearBy: AirSearchResponseDomainModel.TripDomainModel? = null,
        var isAlternatesOnly: Boolean = false


) {
}
