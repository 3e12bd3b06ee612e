package com.belnenia.data.net.api.server.flight;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import fb.belnenia.domain.flight.AirSearchResponseDomainModel.FlightSegmentDomainModel;
import fb.belnenia.domain.flight.OPAQUE_TYPE;

import java.util.Date;

import org.junit.Test;

/** Segment comparators and the opaque-type filter. */
public class SegmentRulesTest {

    private static FlightSegmentDomainModel segment(long departure, long arrival, OPAQUE_TYPE type) {
        FlightSegmentDomainModel segment = new FlightSegmentDomainModel();
        segment.setDepartureDateTime(new Date(departure));
        segment.setArrivalDateTime(new Date(arrival));
        segment.setOpaqueType(type);
        return segment;
    }

    @Test
    public void departureIsComparedWithTheOtherSegmentsArrival() {
        FlightSegmentDomainModel first = segment(1_000, 5_000, OPAQUE_TYPE.NONE);
        FlightSegmentDomainModel second = segment(7_000, 9_000, OPAQUE_TYPE.NONE);

        assertTrue(SegmentDepartureComparator.INSTANCE.compare(first, second) < 0);
        assertTrue(SegmentDepartureComparator.INSTANCE.compare(second, first) > 0);
        assertTrue(SegmentArrivalComparator.INSTANCE.compare(second, first) > 0);
    }

    @Test
    public void onlyMoreOpaqueSegmentsPassTheFilter() {
        OpaqueTypeFilter filter = new OpaqueTypeFilter(() -> OPAQUE_TYPE.PARTIAL);

        assertTrue(filter.hasHigherOpaqueType(segment(0, 0, OPAQUE_TYPE.FULL)));
        assertFalse(filter.hasHigherOpaqueType(segment(0, 0, OPAQUE_TYPE.PARTIAL)));
        assertFalse(filter.hasHigherOpaqueType(segment(0, 0, OPAQUE_TYPE.NONE)));
    }
}
