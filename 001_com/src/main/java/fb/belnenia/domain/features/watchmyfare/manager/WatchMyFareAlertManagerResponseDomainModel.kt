/*
 * Wraps the alert manager's reply as one mutable string.
 */
package fb.belnenia.domain.features.watchmyfare.manager

data class WatchMyFareAlertManagerResponseDomainModel(var response: String) {
}
