package com.belnenia.feature.flight.listing.views.mapper;

import com.belnenia.domain.entity.common.AirlineCode;
import com.belnenia.domain.entity.flight.common.EconomyRestrictionType;

import java.util.EnumSet;
import java.util.List;
import java.util.Set;

/**
 * Maps flight models to what the listing's screens show.
 */
public final class FlightListingMapper {

    private FlightListingMapper() {
    }

    /**
     * The basic economy restrictions of the airlines (by code) whose basic economy fares a trip
     * holds: the carriers with their own rules by name, any other airline the default rules.
     */
    public static Set<EconomyRestrictionType> map(List<String> basicEconomyAirlineCodes) {
        Set<EconomyRestrictionType> restrictions = EnumSet.noneOf(EconomyRestrictionType.class);
        if (basicEconomyAirlineCodes != null) {
            for (String code : basicEconomyAirlineCodes) {
                AirlineCode airline = AirlineCode.fromString(code);
                restrictions.add(airline == AirlineCode.UNKNOWN
                        ? EconomyRestrictionType.DEFAULT : EconomyRestrictionType.valueOf(airline.name()));
            }
        }
        return restrictions;
    }
}
