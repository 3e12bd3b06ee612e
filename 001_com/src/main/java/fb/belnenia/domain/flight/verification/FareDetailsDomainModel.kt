package fb.belnenia.domain.flight.verification

/**
 * Splits one passenger type's fare into base, service and upgrade amounts.
 */
data class FareDetailsDomainModel (
    val paxType: Int,
    val basePrice: Float,
    val serviceFee: Float,
    val upgradeFee: Float)
