/*
 * Maps response segments to domain segments.
 */
package com.belnenia.data.net.api.server.flight

import com.belnenia.data.entity.flights.search.interfaces.IFlightSearchResponse.IFlightResponse.ISegmentReference.IRefDetails.ISriDetails.ISegment

import fb.belnenia.domain.flight.AirSearchResponseDomainModel.TripDomainModel.SegmentDomainModel

/**
 * Ignores the receiver and builds a new SegmentDomainModel with no arguments on each call.
 */
val SegmentMapper: ISegment.() -> SegmentDomainModel = {
    SegmentDomainModel()
}
