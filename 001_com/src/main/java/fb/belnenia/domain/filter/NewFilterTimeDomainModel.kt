/*
 * Holds the selected time ranges for one departure and arrival airport pair.
 */
package fb.belnenia.domain.filter

data class NewFilterTimeDomainModel(
        var timeRangeList: MutableList<TimeRange> = mutableListOf(),
        var departureAirportCode: String = "",
        var arrivalAirportCode: String = ""
)
