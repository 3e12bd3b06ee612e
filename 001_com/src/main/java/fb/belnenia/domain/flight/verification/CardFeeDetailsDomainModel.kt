package fb.belnenia.domain.flight.verification

/**
 * Lists per-card charge details, all priced in one shared currency string.
 */
data class CardFeeDetailsDomainModel (
    val currency: String,
    val cardChargeDetails: List<CardChargeDetailsDomainModel>)
