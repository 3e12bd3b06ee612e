package com.belnenia.feature.flight.filter.model

/** The price filter: the trips' price range and the highest price let through. */
class PriceFilterItem(val minPrice: Int, val maxPrice: Int, var selectedMaxPrice: Int)

/** A stop count the trips have, its label and cheapest price, and whether it is let through. */
class StopFilterItem(val numberOfStops: Int, val label: String, val price: Double, var isSelected: Boolean = false)

/** An airline the trips fly, and whether it is let through. */
class AirlineFilterItem(val code: String, val name: String, var isSelected: Boolean = false)

/** An airport the trips use, the cheapest price through it, and whether it is let through. */
class AirportFilterItem(val code: String, val name: String, val price: Double, var isSelected: Boolean = false)

/** The airports that stand for one searched airport (it and its nearby ones), titled by it. */
class AirportFilterGroup(val groupCode: String, var title: String? = null) {
    val airportFilters: MutableList<AirportFilterItem> = mutableListOf()

    fun addAirportFilter(filter: AirportFilterItem) {
        airportFilters.add(filter)
    }
}

/** A leg's departure window in minutes of the day; [key] names the leg ("JFK-LAX"). */
class TimeFilterItem(val key: String, var minDepartureTime: Int, var maxDepartureTime: Int)
