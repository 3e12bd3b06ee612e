package fb.belnenia.domain.filter

/**
 * The defaults span the whole day, from minute 0 to lastMinuteOfDay (1439).
 */
data class FilterTimeDomainModel(
    var minDepartureTimeOfDay: Int = 0,
    var maxDepartureTimeOfDay: Int = lastMinuteOfDay,
    var departureAirportCode: String? = null,
    var arrivalAirportCode: String? = null
)
