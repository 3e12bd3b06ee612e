package com.belnenia.data.net.api.server.flight

import fb.belnenia.domain.flight.AirSearchResponseDomainModel.FlightSegmentDomainModel
import fb.belnenia.domain.flight.OPAQUE_TYPE

// Reads the current opaque type on every check, so later changes to it are seen.
class OpaqueTypeFilter(private val opaqueType: () -> OPAQUE_TYPE) : (FlightSegmentDomainModel) -> Boolean {
    override fun invoke(item: FlightSegmentDomainModel): Boolean = hasHigherOpaqueType(item)

    fun hasHigherOpaqueType(item: FlightSegmentDomainModel): Boolean {
        // Depends on the declaration order of OPAQUE_TYPE, and an equal type fails. Reordering
        // constants changes which segments pass.
        return (item.opaqueType.ordinal > opaqueType().ordinal)
    }
}
