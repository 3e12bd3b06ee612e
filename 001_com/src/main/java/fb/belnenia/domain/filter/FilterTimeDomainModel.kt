package fb.belnenia.domain.filter

/**
 * The defaults span the whole day, from minute 0 to minutesInDay (1439).
 */
data class FilterTimeDomainModel(
    var minDepartureTimeOfDay: Int = 0,
    var maxDepartureTimeOfDay: Int = minutesInDay,
    var departureAirportCode: String? = null,
    var arrivalAirportCode: String? = null
)
