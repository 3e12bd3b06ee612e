/*
 * Holds a read-only list of integer ids, fixed at construction.
 */
package fb.belnenia.domain.flight

class FlightRecommenderDomainModel(
        val flightsContractsId: List<Int>
) {}
