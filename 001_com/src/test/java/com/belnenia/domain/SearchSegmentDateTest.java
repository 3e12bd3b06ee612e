package com.belnenia.domain;

import fb.belnenia.domain.flight.AirSegmentDomainModel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.util.Calendar;
import java.util.GregorianCalendar;

import org.junit.Test;

/** A searched segment's dates count by calendar day: the time of day is dropped. */
public class SearchSegmentDateTest {

    private static AirSegmentDomainModel segment(Calendar depart) {
        AirSegmentDomainModel segment = new AirSegmentDomainModel();
        segment.setDepartCode("JFK");
        segment.setArrivalCode("LHR");
        segment.setDepartDate(depart);
        return segment;
    }

    @Test
    public void sameDayAtAnotherHourIsTheSameSegment() {
        AirSegmentDomainModel morning = segment(new GregorianCalendar(2030, Calendar.JANUARY, 10, 8, 15));
        AirSegmentDomainModel evening = segment(new GregorianCalendar(2030, Calendar.JANUARY, 10, 21, 40));
        AirSegmentDomainModel nextDay = segment(new GregorianCalendar(2030, Calendar.JANUARY, 11, 8, 15));

        assertEquals(morning, evening);
        assertEquals(morning.hashCode(), evening.hashCode());
        assertEquals(0, evening.getDepartDate().get(Calendar.HOUR_OF_DAY));
        assertNotEquals(morning, nextDay);
    }
}
