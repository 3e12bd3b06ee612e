/*
 * Mutable data class that holds three strings: status, message and code.
 */
package com.belnenia.data.entity.flights.watchmyfare

data class WatchFareAlertResponse(
        var status:String,
        var message:String,
        var code:String)
