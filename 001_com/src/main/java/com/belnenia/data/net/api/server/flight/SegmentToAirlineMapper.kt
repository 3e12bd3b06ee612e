/*
 * Gives a flight segment's airline by reading the airline property of the receiver.
 */
package com.belnenia.data.net.api.server.flight

import fb.belnenia.domain.flight.AirSearchResponseDomainModel.FlightSegmentDomainModel
import fb.belnenia.domain.flight.AirlineDomainModel

val SegmentToAirlineMapper: FlightSegmentDomainModel.() -> AirlineDomainModel =
    { airline }
