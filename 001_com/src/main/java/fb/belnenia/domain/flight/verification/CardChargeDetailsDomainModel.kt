package fb.belnenia.domain.flight.verification

/**
 * Describes one card's name and code along with its fee as a Float.
 */
data class CardChargeDetailsDomainModel (
    val cardName: String,
    val cardFee: Float,
    val cardCode: String)
