package com.belnenia.brandnew.common.location.entity

import java.io.Serializable

/**
 * What a location search is for: a departure or arrival place, and the code of the trip's other
 * end, which can't be picked again.
 */
data class LocationConfig(val flightType: FlightType, val otherEndCode: String? = null) : Serializable
