/*
 * Returns a flight's segment list as is, with no filtering or sorting, through an extension lambda
 * called on the flight.
 */
package com.belnenia.data.net.api.server.flight

import fb.belnenia.domain.flight.AirSearchResponseDomainModel.FlightDomainModel
import fb.belnenia.domain.flight.AirSearchResponseDomainModel.FlightSegmentDomainModel

val FlightSegmentsSelector: FlightDomainModel.() -> List<FlightSegmentDomainModel> =
    { listFlightsSegment }
