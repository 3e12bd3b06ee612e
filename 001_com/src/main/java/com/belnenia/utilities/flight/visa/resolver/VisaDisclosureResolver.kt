package com.belnenia.utilities.flight.visa.resolver

import com.belnenia.utilities.flight.visa.VisaDisclosureType
import com.belnenia.utilities.flight.visa.rules.VisaRuleChecker
import fb.belnenia.domain.flight.AirSearchResponseDomainModel.TripDomainModel

/** The visa notice a trip carries, or null when it carries none. */
object VisaDisclosureResolver {

    fun resolve(trip: TripDomainModel): VisaDisclosureType? =
        if (VisaRuleChecker().matches(trip.listFlights)) VisaDisclosureType.UK_TRAVEL_ADVISORY else null
}
