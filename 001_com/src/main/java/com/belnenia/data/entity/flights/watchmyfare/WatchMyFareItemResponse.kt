/*
 * Holds one fare record as a mutable data class with route codes, dates, original and current
 * fares, trip type, alert flags and timestamps. Equals, hashCode, copy and toString come from
 * every constructor property.
 */
package com.belnenia.data.entity.flights.watchmyfare

/**
 * Every property has a default, so a no-argument instance is possible. Strings start empty,
 * returndate starts null, portalid starts at Integer.MIN_VALUE, and both fares start at
 * Double.MIN_VALUE, which is the smallest positive double, not a negative number.
 */
data class WatchMyFareItemResponse(
    var personguid: String = "",
    var recentsearchid: String = "",
    var portalid: Int = Integer.MIN_VALUE,
    var origincode: String = "",
    var destinationcode: String = "",
    var departuredate: String = "",
    var returndate: String? = null,
    var originalfare: Double = Double.MIN_VALUE,
    var currentfare: Double = Double.MIN_VALUE,
    var triptype: String = "",
    var affiliatecode: String = "",
    var stopwatching: Boolean = false,
    var applicationname: String = "",
    var pagereferrer: String = "",
    var pagecomponent: String = "",
    var deviceId: String = "",
    var anonymousId: String?="",
    var emailalert: Boolean = false,
    var todayqueue: Boolean = false,
    var platform: String="",
    var updatedon: String = "",
    var insertedon: String = ""
)
