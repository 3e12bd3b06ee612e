/*
 * Works out one price per listing category for an air listing. getPricesByType filters the
 * listing's trip cards into one mutable list, and each category getter then sorts that same list
 * in place with its own comparator and reads the price of the first trip. Because every comparator
 * falls back to price, the price returned depends only on that getter's own sort. Alternate and
 * near-by prices come straight from the listing, and any category with no trip yields 0.0.
 */
package com.belnenia.data.feature.listing

import fb.belnenia.domain.flight.AirListingDomainModel
import fb.belnenia.domain.flight.AirSearchResponseDomainModel.TripDomainModel
import fb.belnenia.domain.flight.ITripCardDomainModel

object AirListingPriceHelper {

    enum class Type {
        RECOMMENDED,
        CHEAPEST,
        SHORTEST,
        ALTERNATE,
        NEAR_BY,
        EARLIEST,
        STOPS
    }

    /**
     * Keeps only cards of TRIP_CARD_TYPE and drops any trip equal to the listing's cheapest
     * alternate or near-by trip, so those two are priced only through their own map entries.
     */
    private fun getSuitableTripModels(model: AirListingDomainModel): MutableList<TripDomainModel> =
        model.tripCardDomainModelList
            .asSequence()
            .filter { s -> s.tripCardType == ITripCardDomainModel.TripCardType.TRIP_CARD_TYPE }
            .map { it.tripDomainModel }
            .filter {
                it != model.cheapestAlternate
            }
            .filter {
                it != model.cheapestNearBy
            }
            .toMutableList()

    /**
     * Sorts ascending by price alone, and the size check skips the sort when there is nothing to
     * reorder.
     */
    private fun getCheapestPrice(tripPrices: MutableList<TripDomainModel>): Double {
        if (tripPrices.size > 1)
            tripPrices.sortWith(TripPriceComparator())
        return getFirstTripPrice(tripPrices)
    }

    private fun getShortestPrice(tripPrices: MutableList<TripDomainModel>): Double {
        tripPrices.sortWith(TripDurationComparator)
        return getFirstTripPrice(tripPrices)
    }

    private fun getEarliestPrice(tripPrices: MutableList<TripDomainModel>): Double {
        tripPrices.sortWith(DepartureTimeComparator)
        return getFirstTripPrice(tripPrices)
    }

    private fun getStopsPrice(tripPrices: MutableList<TripDomainModel>): Double {
        tripPrices.sortWith(TripStopsComparator)
        return getFirstTripPrice(tripPrices)
    }

    /**
     * Indexes trips by cnt.id, where a repeated id keeps the last trip, then keeps only the ids
     * that match a trip and takes the lowest price. For example, ids [3, 7] with trip 3 at 120.0
     * and trip 7 at 95.0 give 95.0, while no ids or no matches give 0.0.
     */
    private fun getRecommendedPrice(tripPrices: List<TripDomainModel>, recommendedIds: List<Int>): Double {
        if (recommendedIds.isNotEmpty()) {
            val mapByCntIds = tripPrices.associateBy { it.cnt.id }
            return recommendedIds
                .mapNotNull { mapByCntIds[it] }
                .minByOrNull { it.tripPrice }
                ?.tripPrice ?: 0.0
        } else {
            return 0.0
        }
    }

    /**
     * Entries are computed in the listed order, so RECOMMENDED reads the list before any sort, and
     * each later getter reorders it in place.
     */
    @JvmStatic
    fun getPricesByType(airListingModel: AirListingDomainModel) : Map<Type, Double> =
        getSuitableTripModels(airListingModel).let { tripCardDomainModelList ->
            mapOf(
                Type.RECOMMENDED to getRecommendedPrice(
                    tripCardDomainModelList,
                    airListingModel.recommendedTripsIds
                ),
                Type.CHEAPEST to getCheapestPrice(tripCardDomainModelList),
                Type.SHORTEST to getShortestPrice(tripCardDomainModelList),
                Type.ALTERNATE to airListingModel.cheapestAlternate.getTripPriceOrZero(),
                Type.NEAR_BY to airListingModel.cheapestNearBy.getTripPriceOrZero(),
                Type.EARLIEST to getEarliestPrice(tripCardDomainModelList),
                Type.STOPS to getStopsPrice(tripCardDomainModelList)
            )
        }

    private object TripDurationComparator : Comparator<TripDomainModel> {

        override fun compare(o1: TripDomainModel, o2: TripDomainModel): Int = compareByDuration(o1, o2)

        fun compareByDuration(o1: TripDomainModel, o2: TripDomainModel): Int {
            // The shorter total duration comes first, and equal durations fall back to the lower
            // price.
            var res = o1.totalTripDuration.compareTo(o2.totalTripDuration)
            if (res == 0) {
                res = AirListingPriceHelper.compareTripPrices(o1, o2)
            }
            return res
        }
    }

    private object TripStopsComparator : Comparator<TripDomainModel> {

        override fun compare(o1: TripDomainModel, o2: TripDomainModel): Int = compareByStops(o1, o2)

        fun compareByStops(o1: TripDomainModel, o2: TripDomainModel): Int =
            if (o1.totalStops == o2.totalStops) {
                AirListingPriceHelper.compareTripPrices(o1, o2)
            } else {
                if (o1.totalStops < o2.totalStops) -1 else 1
            }
    }

    private object DepartureTimeComparator : Comparator<TripDomainModel> {

        override fun compare(o1: TripDomainModel, o2: TripDomainModel): Int = compareByDepartureTime(o1, o2)

        /**
         * Trips without a departure time come after trips with one, and two trips without one
         * are ordered by price.
         */
        fun compareByDepartureTime(o1: TripDomainModel, o2: TripDomainModel): Int {
            val res = if (o1.tripDepartureTime != null && o2.tripDepartureTime != null) {
                o1.tripDepartureTime!!.compareTo(o2.tripDepartureTime!!)
            } else if (o1.tripDepartureTime != null) {
                -1
            } else if (o2.tripDepartureTime != null) {
                1
            } else {
                0
            }
            // Equal departure times, including two missing ones, fall back to price.
            if (res == 0) {
                return AirListingPriceHelper.compareTripPrices(o1, o2)
            }
            return res
        }
    }

    /**
     * Orders by price only, with no tie-breaker, and the list sort is stable, so trips at the same
     * price keep their current order.
     */
    private class TripPriceComparator<T> : Comparator<T> {
        override fun compare(o1: T, o2: T): Int {
            return compareValues(
                    (o1 as TripDomainModel).tripPrice,
                    (o2 as TripDomainModel).tripPrice
                )
        }
    }

    /**
     * Double.compareTo is a total order, so NaN sorts after every other price.
     */
    private fun compareTripPrices(o1: TripDomainModel, o2: TripDomainModel) =
        o1.tripPrice.compareTo(o2.tripPrice)

    private fun TripDomainModel?.getTripPriceOrZero() =
        this?.tripPrice ?: 0.0

    /**
     * An empty list gives 0.0, so 0.0 stands both for no trip and for a trip priced at zero.
     */
    private fun getFirstTripPrice(tripPrices: List<TripDomainModel>): Double =
        tripPrices.getOrNull(0)?.tripPrice ?: 0.0
}
