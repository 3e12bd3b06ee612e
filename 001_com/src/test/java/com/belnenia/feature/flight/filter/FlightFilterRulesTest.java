package com.belnenia.feature.flight.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.belnenia.data.feature.listing.AirListingManager;
import com.belnenia.domain.entity.common.PaxType;
import com.belnenia.domain.entity.search.SearchCriteria;
import com.belnenia.domain.entity.search.TravelClass;
import com.belnenia.domain.entity.search.TripLeg;
import com.belnenia.domain.entity.search.TripType;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

import fb.belnenia.domain.filter.FilterOptionsDomainModel;
import fb.belnenia.domain.flight.AirSearchResponseDomainModel.FlightDomainModel;
import fb.belnenia.domain.flight.AirSearchResponseDomainModel.TripDomainModel;
import fb.belnenia.domain.flight.AirlineDomainModel;
import fb.belnenia.domain.flight.AirportDomainModel;

/** The filtering rule the listing and the filter screen share. */
public class FlightFilterRulesTest {

    private static AirportDomainModel airport(String code) {
        AirportDomainModel airport = new AirportDomainModel();
        airport.setCode(code);
        return airport;
    }

    private static FlightDomainModel flight(String from, String to, int departsMinute) {
        FlightDomainModel flight = new FlightDomainModel();
        flight.setFlightDepartureAirport(airport(from));
        flight.setFlightArrivalAirport(airport(to));
        flight.setDepartureTimeMinutesOfDay(departsMinute);
        return flight;
    }

    private static TripDomainModel trip(double price, int stops, String airline, FlightDomainModel... flights) {
        TripDomainModel trip = new TripDomainModel();
        trip.setTripPrice(price);
        trip.setMaxTotalStops(stops);
        AirlineDomainModel carrier = new AirlineDomainModel();
        carrier.setCode(airline);
        trip.setListAirlines(Collections.singletonList(carrier));
        trip.setListFlights(Arrays.asList(flights));
        return trip;
    }

    private static final SearchCriteria ROUND_TRIP = new SearchCriteria(Collections.singletonMap(PaxType.ADULT, 1), TravelClass.COACH,
            Arrays.asList(new TripLeg("JFK", "New York", "LAX", "Los Angeles", 0), new TripLeg("LAX", "Los Angeles", "JFK", "New York", 0)),
            TripType.ROUND_TRIP);

    private final TripDomainModel morning = trip(300.4, 0, "AA", flight("JFK", "LAX", 8 * 60), flight("LAX", "JFK", 9 * 60));
    private final TripDomainModel evening = trip(250, 1, "DL", flight("JFK", "LAX", 19 * 60), flight("LAX", "LGA", 21 * 60));

    @Test
    public void theSearchsOptionsLetEveryTripThroughAndRoundThePriceCapUp() {
        FilterOptionsDomainModel options = AirListingManager.filterOptionsOf(ROUND_TRIP, Arrays.asList(morning, evening));
        assertTrue(AirListingManager.passes(morning, options));
        assertTrue(AirListingManager.passes(evening, options));
        assertEquals(301, options.getAppliedMaxPrice());
        assertEquals(2, options.getRawStops().size());
        assertEquals(3, options.getRawAirports().size());
        assertEquals(2, options.getAppliedTimeRanges().size());
    }

    @Test
    public void eachAppliedOptionNarrowsTheTrips() {
        FilterOptionsDomainModel options = AirListingManager.filterOptionsOf(ROUND_TRIP, Arrays.asList(morning, evening));
        options.setAppliedMaxPrice(280);
        assertFalse(AirListingManager.passes(morning, options));
        assertTrue(AirListingManager.passes(evening, options));

        options = AirListingManager.filterOptionsOf(ROUND_TRIP, Arrays.asList(morning, evening));
        // Leaving New York before noon on the way out.
        options.getAppliedTimeRanges().get(0).setMaxDepartureTimeOfDay(12 * 60);
        assertTrue(AirListingManager.passes(morning, options));
        assertFalse(AirListingManager.passes(evening, options));

        options = AirListingManager.filterOptionsOf(ROUND_TRIP, Arrays.asList(morning, evening));
        options.setSameDepartureReturn(true);
        assertTrue(AirListingManager.passes(morning, options));
        assertFalse(AirListingManager.passes(evening, options));

        options = AirListingManager.filterOptionsOf(ROUND_TRIP, Arrays.asList(morning, evening));
        options.setAppliedAirports(Arrays.asList(airport("JFK"), airport("LAX")));
        assertTrue(AirListingManager.passes(morning, options));
        assertFalse(AirListingManager.passes(evening, options));
    }
}
