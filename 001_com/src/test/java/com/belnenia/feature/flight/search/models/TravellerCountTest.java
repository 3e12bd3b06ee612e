package com.belnenia.feature.flight.search.models;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.belnenia.data.common.extension.SearchExtensions;
import com.belnenia.domain.entity.common.PaxType;
import com.belnenia.domain.entity.search.SearchCriteria;
import com.belnenia.domain.entity.search.TravelClass;
import com.belnenia.domain.entity.search.TravelersAmount;
import com.belnenia.domain.entity.search.TripType;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

import org.junit.Test;

/** Traveller counts of a flight search. */
public class TravellerCountTest {

    @Test
    public void pickerStartsWithOneAdultAndNeverGoesBelowZero() {
        AirSearchNumTravelerModel travelers = new AirSearchNumTravelerModel();
        travelers.addChild();
        travelers.addInfantOnLap();
        travelers.addInfantOnSeat();
        travelers.removeSenior();
        travelers.removeAdult();
        travelers.removeAdult();

        assertEquals(0, travelers.getNumAdults());
        assertEquals(0, travelers.getNumSeniors());
        assertEquals(3, travelers.getTotalTravelers());
    }

    @Test
    public void searchCountsBothInfantKindsAsInfants() {
        Map<PaxType, Integer> passengers = new EnumMap<>(PaxType.class);
        passengers.put(PaxType.ADULT, 2);
        passengers.put(PaxType.INFANT_IN_LAP, 1);
        passengers.put(PaxType.INFANT_ON_SEAT, 1);
        SearchCriteria criteria =
                new SearchCriteria(passengers, TravelClass.COACH, Collections.emptyList(), TripType.ONE_WAY);

        assertEquals(4, criteria.passengersCount());
        assertEquals(2, SearchExtensions.adultsCount(criteria));
        assertEquals(2, SearchExtensions.infantsCount(criteria));
        assertEquals(0, SearchExtensions.seniorsCount(criteria));
    }

    @Test
    public void nineTravellersOfAnyTypeReachTheCap() {
        assertFalse(new TravelersAmount(4, 2, 1, 0, 1).isMaxReached());
        assertTrue(new TravelersAmount(5, 4, 0, 0, 0).isMaxReached());
    }
}
