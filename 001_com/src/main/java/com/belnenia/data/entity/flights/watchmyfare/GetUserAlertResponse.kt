/*
 * Mutable holder for a status string and a list of WatchMyFareItemResponse items.
 */
package com.belnenia.data.entity.flights.watchmyfare

data class GetUserAlertResponse(
        var status:String,
        var items:List<WatchMyFareItemResponse>
)
