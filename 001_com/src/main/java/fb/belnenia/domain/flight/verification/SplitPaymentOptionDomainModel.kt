/*
 * Carries split payment settings: an on/off flag, how many cards are used, the first card's
 * default percentage and a flag for showing the cardholder name only on the first card.
 */
package fb.belnenia.domain.flight.verification

data class SplitPaymentOptionDomainModel(val isEnabled: Boolean,
                                         val numberOfSplitPaymentCards: Int,
                                         val defaultPercentageForFirstCreditCard: Int,
                                         val isShowCardHolderNameOnlyForFirstCard: Boolean) {
}
