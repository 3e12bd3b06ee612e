/*
 * Holds a fare-watch alert request as one data class whose fields all have defaults, so it can be
 * built empty and filled in by assignment.
 */
package com.belnenia.data.entity.flights.watchmyfare


/**
 * Fare defaults are Double.MIN_VALUE, the smallest positive double, not a negative number;
 * PushPlatformTypeId is the only val, so it stays 1 unless passed to the constructor.
 */
data class WatchMyFareAlertRequest(
        var personguid: String = "",
        var recentsearchid: String = "",
        var portalid: Int = -1,
        var origincode: String = "",
        var destinationcode: String = "",
        var departuredate: String = "",
        var returndate: String? = null,
        var originalfare: Double = Double.MIN_VALUE,
        var currentfare: Double = Double.MIN_VALUE,
        var triptype: String = "",
        var stopwatching: Boolean = false,
        var applicationname: String = "",
        var pagereferrer: String = "",
        var pagecomponent: String = "",
        var deviceId: String = "",
        var anonymousId: String = "",
        var emailalert: Boolean = false,
        var todayqueue: Boolean = false,
        var platform: String = "",
        var fpAffiliate: String = "",
        val PushPlatformTypeId: Int = 1
)
