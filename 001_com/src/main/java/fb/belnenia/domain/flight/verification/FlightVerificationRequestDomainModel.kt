/*
 * Holds a flight verification request as immutable data: a numeric contract id, a contract locator
 * key and five boolean option flags.
 */
package fb.belnenia.domain.flight.verification

/**
 * As a data class, its equality, hashing and copy() cover all seven constructor properties.
 */
data class FlightVerificationRequestDomainModel(
        val contractId : Int,
        val contractLocatorKey : String,
        val isInsuranceSelected: Boolean,
        val isFareVerificationNeeded : Boolean,
        val isTravelAssistClassicSelected: Boolean,
        val isTravelAssistSelected : Boolean,
        val isRequireBookingReason : Boolean

)
