package com.belnenia.feature.flight.filter.model

import com.belnenia.domain.entity.search.TripType

/**
 * What the filter screen's pages show and change: the filter items of each kind, and which kinds
 * differ from letting every trip through.
 */
class FilterState {
    var tripType: TripType = TripType.NONE
    var isPriceFilterApplied = false
    var isStopFilterApplied = false
    var isTimeFilterApplied = false
    var isAirlineFilterApplied = false
    var isAirportFilterApplied = false
    var isSameDepartureReturnApplied = false
    var sameDepartureReturnPrice = 0.0
    var priceFilter: PriceFilterItem? = null
    var stopFilters: List<StopFilterItem> = emptyList()
    var airlineFilters: List<AirlineFilterItem> = emptyList()
    var airportFilterGroups: Map<String, AirportFilterGroup> = emptyMap()
    var timeFilters: List<TimeFilterItem> = emptyList()

    /** Whether any filter is applied (so there is something to clear). */
    val filterSummary: Boolean
        get() = isPriceFilterApplied || isStopFilterApplied || isTimeFilterApplied || isAirlineFilterApplied ||
            isAirportFilterApplied || isSameDepartureReturnApplied
}
