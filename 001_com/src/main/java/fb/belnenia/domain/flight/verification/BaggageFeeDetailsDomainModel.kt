/*
 * Carries a single string, test, with data-class equality, hashing and copy.
 */
package fb.belnenia.domain.flight.verification

data class BaggageFeeDetailsDomainModel (val test: String)
