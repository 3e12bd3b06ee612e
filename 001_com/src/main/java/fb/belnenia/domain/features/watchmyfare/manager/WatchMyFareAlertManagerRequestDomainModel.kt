/*
 * Carries the request fields for a fare watch alert as mutable properties, so a caller can build
 * it empty and fill it in piece by piece.
 */
package fb.belnenia.domain.features.watchmyfare.manager

/**
 * Unset values show up as an empty string, null returnDate, Int.MIN_VALUE portalId or NaN fares,
 * not as a missing property.
 */
data class WatchMyFareAlertManagerRequestDomainModel(
        var personGuid: String = "",
        var recentSearchId: String = "",
        var portalId: Int = Int.MIN_VALUE,
        var originCode: String = "",
        var destinationCode: String = "",
        var departureDate: String = "",
        var returnDate: String? = null,
        var originalFare: Double = Double.NaN,
        var currentFare: Double = Double.NaN,
        var tripType: String = "",
        var applicationName: String = "",
        var pageReferrer: String = "",
        var pageComponent: String = "",
        var deviceId: String = "",
        var anonymousId: String = "",
        var emailAlert: Boolean = false,
        var todayQueue: Boolean = false,
        var platform: String = "",
        var fpAffiliate: String = "") {
}
