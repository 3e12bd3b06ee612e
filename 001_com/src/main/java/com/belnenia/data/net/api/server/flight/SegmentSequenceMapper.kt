/*
 * Wraps a segment list in a lazy Sequence, so later steps run per element only when it is
 * iterated.
 */
package com.belnenia.data.net.api.server.flight

import fb.belnenia.domain.flight.AirSearchResponseDomainModel.FlightSegmentDomainModel

val SegmentSequenceMapper:
            List<FlightSegmentDomainModel>.() -> Sequence<FlightSegmentDomainModel> =
    { this.asSequence() }
