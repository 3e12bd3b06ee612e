/*
 * Carries a fare-watch alert request's fields as one data class; every property is a mutable var
 * with a default, so it can be built empty and filled later.
 */
package fb.belnenia.domain.features.watchmyfare.server

/**
 * Only returnDate may be null; the Double.MIN_VALUE defaults are the smallest positive Double, not
 * a negative number.
 */
data class WatchMyFareAlertServerRequestDomainModel(

        var personGuid: String = "",
        var recentSearchId: String = "",

        var portalId: Int = Int.MIN_VALUE,
        var originCode: String = "",
        var destinationCode: String = "",
        var departureDate: String = "",
        var returnDate: String? = null,
        var originalFare: Double = Double.MIN_VALUE,
        var currentFare: Double = Double.MIN_VALUE,
        var tripType: String = "",
        var applicationName: String = "",
        var pageReferrer: String = "",
        var pageComponent: String = "",
        var deviceId: String = "",
        var anonymousId: String = "",

        var emailAlert: Boolean = false,
        var todayQueue: Boolean = false,
        var platform: String = "",
        var stopWatching: Boolean = false,

        var fpAffiliate: String = ""
)
