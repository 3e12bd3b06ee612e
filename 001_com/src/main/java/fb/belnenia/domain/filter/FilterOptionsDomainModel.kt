/*
 * Holds one set of flight-filter state as paired "applied" and "raw" fields per filter kind
 * (stops, time ranges, special fares, airports, airlines, duration, alternate dates), plus price
 * bounds, the cheapest trip and a few flags. The class only stores values and has no logic linking
 * the pairs, so callers decide what each list holds. Both copy paths are shallow: the lists, sets
 * and map are shared by reference between the original and the copy.
 */
package fb.belnenia.domain.filter

import fb.belnenia.domain.flight.AirSearchResponseDomainModel
import fb.belnenia.domain.flight.AirlineDomainModel
import fb.belnenia.domain.flight.AirportDomainModel

/**
 * Each instance gets its own fresh empty ArrayList, HashSet or HashMap from the defaults, and the
 * int and double prices start at 0. equals and hashCode cover every constructor property. Because
 * the two MutableSet fields can change in place, adding to them changes hashCode, so an instance
 * should not be mutated while it is a key in a hash-based collection.
 */
data class FilterOptionsDomainModel
(
        var appliedMaxPrice: Int = 0,
        var appliedMinPrice: Int = 0,
        var appliedStops: List<FilterStopDomainModel> = ArrayList(),
        var rawStops: List<FilterStopDomainModel> = ArrayList(),
        var appliedTimeRanges: List<FilterTimeDomainModel> = ArrayList(),
        var rawTimeRanges: List<FilterTimeDomainModel> = ArrayList(),
        var appliedDepartureTimeRanges: List<NewFilterTimeDomainModel> = ArrayList(),
        var rawDepartureTimeRanges: List<NewFilterTimeDomainModel> = ArrayList(),
        var appliedArrivalTimeRanges: List<NewFilterTimeDomainModel> = ArrayList(),
        var rawArrivalTimeRanges: List<NewFilterTimeDomainModel> = ArrayList(),
        var rawFilterSpecialFares: MutableSet<SpecialFareType> = HashSet(),
        var appliedFilterSpecialFares: MutableSet<SpecialFareType> = HashSet(),
        var appliedAirports: List<AirportDomainModel> = ArrayList(),
        var rawAirports: List<AirportDomainModel> = ArrayList(),
        var airportPriceMap: Map<String, Double> = HashMap(),
        var appliedAirlines: List<AirlineDomainModel> = ArrayList(),
        var rawAirlines: List<AirlineDomainModel> = ArrayList(),
        var appliedFilterDuration: List<FilterDurationDomainModel> = ArrayList(),
        var rawFilterDuration: List<FilterDurationDomainModel> = ArrayList(),
        var appliedAlternateDateFilters: MutableSet<FilterAlternateDateDomainModel> = HashSet(),
        var rawAlternateDateFilters: MutableSet<FilterAlternateDateDomainModel> = HashSet(),
        var cheapestTrip : AirSearchResponseDomainModel.TripDomainModel = AirSearchResponseDomainModel.TripDomainModel.emptyTrip(),
        var notRoundedMinPrice: Double = 0.0,
        var notRoundedMaxPrice: Double = 0.0,
        var isNearByFilterApplied: Boolean = false,
        var isEmpty:Boolean = false,
        var isArrivalFilterTimeApplied: Boolean = false,
        var isFilteringEnabled: Boolean = true,
        var isSameDepartureReturn : Boolean = false,
        var sameDepartureReturnPrice : Double = 0.0
)
{
    // No-argument copy; isArrivalFilterTimeApplied is taken over by the default of the generated copy
    fun copy(): FilterOptionsDomainModel = copy(
            appliedMaxPrice = appliedMaxPrice,
            appliedMinPrice = appliedMinPrice,
            appliedStops = appliedStops,
            rawStops = rawStops,
            appliedTimeRanges = appliedTimeRanges,
            rawTimeRanges = rawTimeRanges,
            appliedDepartureTimeRanges = appliedDepartureTimeRanges,
            rawDepartureTimeRanges = rawDepartureTimeRanges,
            appliedArrivalTimeRanges = appliedArrivalTimeRanges,
            rawArrivalTimeRanges = rawArrivalTimeRanges,
            rawFilterSpecialFares = rawFilterSpecialFares,
            appliedFilterSpecialFares = appliedFilterSpecialFares,
            appliedAirports = appliedAirports,
            rawAirports = rawAirports,
            airportPriceMap = airportPriceMap,
            appliedAirlines = appliedAirlines,
            rawAirlines = rawAirlines,
            appliedFilterDuration = appliedFilterDuration,
            rawFilterDuration = rawFilterDuration,
            appliedAlternateDateFilters = appliedAlternateDateFilters,
            rawAlternateDateFilters = rawAlternateDateFilters,
            cheapestTrip = cheapestTrip,
            notRoundedMinPrice = notRoundedMinPrice,
            notRoundedMaxPrice = notRoundedMaxPrice,
            isNearByFilterApplied = isNearByFilterApplied,
            isEmpty = isEmpty,
            isFilteringEnabled = isFilteringEnabled,
            isSameDepartureReturn = isSameDepartureReturn,
            sameDepartureReturnPrice = sameDepartureReturnPrice
    )

    // empty() differs from the no-argument constructor only in setting isEmpty to true. For
    // example, FilterOptionsDomainModel() has isEmpty false, so it is not equal to empty() even
    // though every other field matches.
    companion object {
        // Lets Java callers write FilterOptionsDomainModel.empty() directly instead of going
        // through Companion.
        @JvmStatic
        fun empty(): FilterOptionsDomainModel = FilterOptionsDomainModel().apply { isEmpty = true }
    }
}
