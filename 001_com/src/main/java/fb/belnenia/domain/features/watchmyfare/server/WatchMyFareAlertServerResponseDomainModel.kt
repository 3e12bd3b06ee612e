/*
 * Wraps the server's reply as a single required, mutable string.
 */
package fb.belnenia.domain.features.watchmyfare.server

data class WatchMyFareAlertServerResponseDomainModel(

        var response: String
)
