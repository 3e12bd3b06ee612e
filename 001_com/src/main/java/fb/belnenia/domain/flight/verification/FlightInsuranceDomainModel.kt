package fb.belnenia.domain.flight.verification

/**
 * Three insurance tier amounts (basic, choice and choice-plus) for one passenger type.
 */
data class FlightInsuranceDomainModel (
    val paxType: String,
    val basicInsuranceAmount: Float,
    val choiceInsuranceAmount: Float,
    val choicePlusInsuranceAmount: Float)
