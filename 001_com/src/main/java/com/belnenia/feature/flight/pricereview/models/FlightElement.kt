/*
 * Sealed base of FlightModel list entries, extended by LayoverModel and SegmentModel.
 */
package com.belnenia.feature.flight.pricereview.models

import java.io.Serializable

sealed class FlightElement : Serializable
