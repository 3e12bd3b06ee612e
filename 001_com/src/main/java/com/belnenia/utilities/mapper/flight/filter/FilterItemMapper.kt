package com.belnenia.utilities.mapper.flight.filter

import com.belnenia.feature.flight.filter.model.AirlineFilterItem
import com.belnenia.feature.flight.filter.model.AirportFilterGroup
import com.belnenia.feature.flight.filter.model.AirportFilterItem
import com.belnenia.feature.flight.filter.model.PriceFilterItem
import com.belnenia.feature.flight.filter.model.StopFilterItem
import com.belnenia.feature.flight.filter.model.TimeFilterItem
import fb.belnenia.domain.filter.FilterStopDomainModel
import fb.belnenia.domain.filter.FilterTimeDomainModel
import fb.belnenia.domain.flight.AirlineDomainModel
import fb.belnenia.domain.flight.AirportDomainModel

/**
 * Turns the search's filter options into the filter screen's items.
 */
class FilterItemMapper {

    /** Labels: no stops, one stop, or the count and the plural. */
    fun mapStopFilter(stop: FilterStopDomainModel, nonStopLabel: String, oneStopLabel: String, stopsLabel: String) =
        StopFilterItem(
            stop.numberOfStops,
            when (stop.numberOfStops) {
                0 -> nonStopLabel
                1 -> oneStopLabel
                else -> "${stop.numberOfStops} $stopsLabel"
            },
            stop.minimumPriceOfStop
        )

    fun mapAirportGroup(groupCode: String?) = AirportFilterGroup(groupCode ?: "")

    fun mapAirportFilter(airport: AirportDomainModel, price: Double?) =
        AirportFilterItem(airport.code, airport.name ?: airport.code, price ?: 0.0)

    fun mapTimeFilter(time: FilterTimeDomainModel) =
        TimeFilterItem("${time.departureAirportCode}-${time.arrivalAirportCode}", time.minDepartureTimeOfDay, time.maxDepartureTimeOfDay)

    /** An airline without a code (an undisclosed one) is listed under [genericCode]. */
    fun mapAirlineFilter(airline: AirlineDomainModel, genericCode: String) =
        AirlineFilterItem(airline.code?.takeIf { it.isNotEmpty() } ?: genericCode, airline.name?.takeIf { it.isNotEmpty() } ?: genericCode)

    fun mapPriceFilter(minPrice: Int, maxPrice: Int, appliedMaxPrice: Int) = PriceFilterItem(minPrice, maxPrice, appliedMaxPrice)
}
