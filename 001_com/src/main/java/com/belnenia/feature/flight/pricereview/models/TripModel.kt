/*
 * A whole trip: its FlightModel list, trip alerts and an OPAQUE_TYPE value.
 */
package com.belnenia.feature.flight.pricereview.models

import fb.belnenia.domain.flight.OPAQUE_TYPE

import java.io.Serializable

class TripModel(
    val list: List<FlightModel>,
    val tripAlerts: List<TripAlert>,
    val opaqueType: OPAQUE_TYPE
) : Serializable
