/*
 * Holds one fare-watch alert record as mutable properties, with only the equals, hashCode, copy
 * and toString that a data class generates.
 */
package fb.belnenia.domain.features.watchmyfare.server

/**
 * Every property has a default, so it can be built without arguments; portalId defaults to -1 and
 * both fares to Double.MIN_VALUE, the smallest positive double rather than zero.
 */
data class WatchMyFareAlertItemServerDomainModel(
    var personGuid: String = "",
    var recentSearchId: String = "",
    var portalId: Int = -1,
    var originCode: String = "",
    var destinationCode: String = "",
    var departureDate: String = "",
    var returnDate: String = "",
    var originalFare: Double = Double.MIN_VALUE,
    var currentFare: Double = Double.MIN_VALUE,
    var tripType: String = "",
    var affiliateCode: String = "",
    var stopWatching: Boolean = false,
    var applicationName: String = "",
    var pageReferrer: String = "",
    var pageComponent: String = "",
    var deviceId: String = "",
    var anonymousId: String = "",
    var emailAlert: Boolean = false,
    var todayQueue: Boolean = false,
    var platform: String = "",
    var updateOn: String = "",
    var insertOn: String = ""
)
