/*
 * One flight with a header, duration text, its segment and layover elements, and a FlightType.
 */
package com.belnenia.feature.flight.pricereview.models

import java.io.Serializable

class FlightModel(
    val header: String,
    val duration: String,
    val list: List<FlightElement>,
    val flightType: FlightType
) : Serializable
