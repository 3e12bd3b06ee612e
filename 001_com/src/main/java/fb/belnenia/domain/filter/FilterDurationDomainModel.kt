/*
 * Holds applied and default duration bounds per airport pair; the default min starts at
 * Int.MAX_VALUE and the max at Int.MIN_VALUE.
 */
package fb.belnenia.domain.filter

data class FilterDurationDomainModel(
    var departureAirportCode: String = "",
    var arrivalAirportCode: String = "",
    var appliedMinFlightDuration: Int = 0,
    var appliedMaxFlightDuration: Int = 0,
    var defaultMinFlightDuration: Int = Int.MAX_VALUE,
    var defaultMaxFlightDuration: Int = Int.MIN_VALUE
)
