/*
 * A layover entry in a FlightModel's element list, with optional airport-change text and an
 * optional Alert.
 */
package com.belnenia.feature.flight.pricereview.models

import java.io.Serializable

class LayoverModel(
    val city: String,
    val airportsChange: String?,
    val duration: String,
    val isIconHidden: Boolean,
    val alert: Alert? = null
) : FlightElement(), Serializable
