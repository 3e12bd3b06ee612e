package fb.belnenia.domain.flight.verification

/**
 * Flight number and class per passenger type, which is a String here, not Int.
 */
data class FlightDetailsDomainModel (
        val paxType: String,
        val flightNumber: String,
        val classOfFlight: String)
