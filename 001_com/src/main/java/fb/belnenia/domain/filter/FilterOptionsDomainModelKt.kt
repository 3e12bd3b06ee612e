@file:JvmName("FilterOptionsDomainModelKt")

package fb.belnenia.domain.filter

/**
 * Rounds up, so 199.01 becomes 200 and the bound never falls below the priciest fare.
 */
fun FilterOptionsDomainModel.getMaxPrice(): Int {
    return Math.ceil(notRoundedMaxPrice).toInt()
}

fun FilterOptionsDomainModel.getMinPrice(): Int {
    return Math.ceil(notRoundedMinPrice).toInt()
}


fun FilterOptionsDomainModel.clearFilters() {
    appliedAirlines = rawAirlines
    appliedTimeRanges = rawTimeRanges
    // Nearby airports are dropped here, which keeps the nearby flag below false after clearing.
    appliedAirports = rawAirports.filter { airport -> !airport.isNearBy }.toMutableList()
    // Price bounds reset to the rounded full range.
    appliedMaxPrice = getMaxPrice()
    appliedMinPrice = getMinPrice()
    appliedStops = rawStops
    isNearByFilterApplied = false
    isSameDepartureReturn = false
}

/**
 * If any of the airports in applied airports contain the nearby boolean, nearBy filter should be
 * marked as applied.
 */
fun FilterOptionsDomainModel.updateNearByFlag() {
    isNearByFilterApplied = appliedAirports.any { airport -> airport.isNearBy }
}
