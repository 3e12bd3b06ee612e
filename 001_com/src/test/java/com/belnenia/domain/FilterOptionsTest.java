package com.belnenia.domain;

import fb.belnenia.domain.filter.FilterOptionsDomainModel;
import fb.belnenia.domain.filter.FilterOptionsDomainModelKt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import fb.belnenia.domain.flight.AirportDomainModel;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

/** Listing filter state: clearing and the nearby-airport flag. */
public class FilterOptionsTest {

    private static AirportDomainModel airport(String code, boolean nearBy) {
        AirportDomainModel airport = new AirportDomainModel();
        airport.setCode(code);
        airport.setNearBy(nearBy);
        return airport;
    }

    @Test
    public void clearingDropsNearbyAirportsAndRoundsThePriceRangeUp() {
        FilterOptionsDomainModel options = new FilterOptionsDomainModel();
        options.setRawAirports(Arrays.asList(airport("JFK", false), airport("EWR", true)));
        options.setAppliedAirports(Collections.singletonList(airport("EWR", true)));
        FilterOptionsDomainModelKt.updateNearByFlag(options);
        assertTrue(options.isNearByFilterApplied());
        options.setNotRoundedMinPrice(99.2);
        options.setNotRoundedMaxPrice(410.01);
        options.setAppliedMaxPrice(200);
        options.setSameDepartureReturn(true);

        FilterOptionsDomainModelKt.clearFilters(options);

        assertEquals(1, options.getAppliedAirports().size());
        assertEquals("JFK", options.getAppliedAirports().get(0).getCode());
        assertEquals(100, options.getAppliedMinPrice());
        assertEquals(411, options.getAppliedMaxPrice());
        assertFalse(options.isNearByFilterApplied());
        assertFalse(options.isSameDepartureReturn());
    }
}
