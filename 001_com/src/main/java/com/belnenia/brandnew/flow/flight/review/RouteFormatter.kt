/*
 * Joins a pair of airport codes with the separator and single spaces, e.g. ("A", "B") with "to"
 * gives "A to B".
 */
package com.belnenia.brandnew.flow.flight.review

import kotlin.jvm.internal.Lambda

internal class RouteFormatter(
    private val airportCodesSeparator: String
) : Lambda<String>(1), (Pair<String, String>) -> String {
    public override fun invoke(
        airportCodes: Pair<String, String>
    ): String {
        return "${airportCodes.first} $airportCodesSeparator ${airportCodes.second}"
    }
}
