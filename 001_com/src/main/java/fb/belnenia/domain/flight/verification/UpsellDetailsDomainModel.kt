/*
 * Pairs a list of fare details with a list of flight details; nothing here ties their sizes or
 * order together.
 */
package fb.belnenia.domain.flight.verification

data class UpsellDetailsDomainModel( val fareDetails: List<FareDetailsDomainModel>,
                                val flightDetails: List<FlightDetailsDomainModel>)
