/*
 * Holds one record as a mutable data class: person and device identifiers, origin and destination
 * codes, dates, original and current fares, referrer details and flags.
 */
package fb.belnenia.domain.features.watchmyfare.manager

import java.util.Date

/**
 * Every property has a default, so a no-argument constructor exists. The three non-null dates
 * default to construction time, returnDate to null, and portalId to -1. Both fares default to
 * Double.MIN_VALUE, which is the smallest positive double, not a negative value.
 */
data class WatchMyFareAlertItemManagerDomainModel(
        var personGuid: String = "",
        var recentSearchId: String = "",
        var portalId: Int = -1,
        var originCode: String = "",
        var destinationCode: String = "",
        var departureDate: Date = Date(),
        var returnDate: Date? = null,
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
        var updateOn: Date = Date(),
        var insertOn: Date = Date(),
)
