/*
 * Wraps one string in an immutable data class with generated equality and copy().
 */
package fb.belnenia.domain.flight.verification

data class ThirdPartyPaymentDetailsDomainModel(val test : String) {
}
