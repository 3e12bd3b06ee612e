/*
 * Maps a connection reference from the search response to its domain model.
 */
package com.belnenia.data.net.api.server.flight

import com.belnenia.data.entity.flights.search.interfaces.IFlightSearchResponse.IFlightResponse.ISegmentReference.IRefDetails.ISriDetails

import fb.belnenia.domain.flight.AirSearchResponseDomainModel.TripDomainModel

/**
 * Reads only ref from the receiver.
 */
val ConnectionRefMapper:
            ISriDetails.IConnectionRef.() -> TripDomainModel.ConnectionRefDomainModel =
    { TripDomainModel.ConnectionRefDomainModel(ref) }
