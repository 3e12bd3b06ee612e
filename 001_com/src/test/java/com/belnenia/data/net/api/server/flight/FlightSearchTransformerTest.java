package com.belnenia.data.net.api.server.flight;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.belnenia.data.entity.flights.search.response.FlightSearchResponseJsonEntity;
import com.belnenia.domain.entity.common.PaxType;
import com.belnenia.domain.entity.search.SearchCriteria;
import com.belnenia.domain.entity.search.TravelClass;
import com.belnenia.domain.entity.search.TripLeg;
import com.belnenia.domain.entity.search.TripType;
import com.google.gson.Gson;

import fb.belnenia.domain.flight.AirSearchResponseDomainModel;
import fb.belnenia.domain.flight.AirSearchResponseDomainModel.TripDomainModel;
import fb.belnenia.domain.flight.AircraftDomainModel;
import fb.belnenia.domain.flight.AirlineDomainModel;
import fb.belnenia.domain.flight.AirportDomainModel;
import fb.belnenia.domain.flight.OPAQUE_TYPE;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The search reply turned into the listing's trips. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FlightSearchTransformerTest {

    private static long day(int dayOfMonth) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(2030, Calendar.JANUARY, dayOfMonth);
        return calendar.getTimeInMillis();
    }

    private static AirportDomainModel airport(String code, String country) {
        AirportDomainModel airport = new AirportDomainModel();
        airport.setCode(code);
        airport.setCountryCode(country);
        return airport;
    }

    private static AirlineDomainModel airline(String code, String name) {
        AirlineDomainModel airline = new AirlineDomainModel();
        airline.setCode(code);
        airline.setName(name);
        return airline;
    }

    @Test
    public void roundTripReplyBecomesRegularAlternateAndSuperSaverTrips() throws Exception {
        FlightSearchResponseJsonEntity reply;
        try (Reader json = new InputStreamReader(getClass().getResourceAsStream("/belnenia/flight_search_round_trip.json"),
                StandardCharsets.UTF_8)) {
            reply = new Gson().fromJson(json, FlightSearchResponseJsonEntity.class);
        }
        SearchCriteria criteria = new SearchCriteria(Collections.singletonMap(PaxType.ADULT, 1), TravelClass.COACH,
                Arrays.asList(new TripLeg("JFK", "New York", "LHR", "London", day(10)),
                        new TripLeg("LHR", "London", "JFK", "New York", day(17))),
                TripType.ROUND_TRIP);
        Map<String, AirportDomainModel> airports = new HashMap<>();
        for (AirportDomainModel a : Arrays.asList(airport("JFK", "US"), airport("LHR", "GB"), airport("BOS", "US"))) {
            airports.put(a.getCode(), a);
        }
        Map<String, AirlineDomainModel> airlines = new HashMap<>();
        airlines.put("XA", airline("XA", "Alpha Air"));
        airlines.put("YB", airline("YB", "Beta Air"));
        FlightSearchWrapper wrapper = new FlightSearchWrapper(airports, airlines,
                Collections.<String, AircraftDomainModel>emptyMap(), new HashSet<>(Arrays.asList("JFK", "LHR")));

        AirSearchResponseDomainModel result = new FlightDataToDomainTransformer()
                .transformSearchResponse(reply, criteria, wrapper, false, false);

        assertEquals(2, result.getListTrips().size());
        TripDomainModel direct = result.getListTrips().get(0);
        TripDomainModel viaBoston = result.getListTrips().get(1);
        assertEquals(500.0, direct.getTripPrice(), 0);
        assertEquals(420, direct.getListFlights().get(0).getFlightDurationInMinutes());
        assertTrue(direct.isInternational());

        // Two segments with different durations: 90 + 420 minutes flown plus a 90-minute connection.
        assertEquals(600, viaBoston.getListFlights().get(0).getFlightDurationInMinutes());
        assertEquals(1, viaBoston.getMaxTotalStops());
        assertEquals(OPAQUE_TYPE.MEDIUM, viaBoston.getTripOpaqueType());
        assertEquals("Beta Air, Alpha Air", viaBoston.getMultipleTripAirlineNames());
        assertFalse(viaBoston.isSeatLeft());
        assertSame(viaBoston, result.getCheapestTrip());
        assertTrue(viaBoston.isTripCheapest());
        assertEquals(450.0, result.getCheapestPriceExcludeAlternateAndNearByTrips(), 0);
        assertEquals(Collections.singletonList(viaBoston), result.getSuperSaverFareTrips());

        // Leaving a day after the searched date makes the cheapest trip an alternate.
        assertEquals(1, result.getAlternateListTrips().size());
        TripDomainModel nextDay = result.getAlternateListTrips().get(0);
        assertEquals(350.0, nextDay.getTripPrice(), 0);
        assertSame(nextDay, result.getCheapestAlternate());
        assertTrue(result.hasAlternates());

        assertEquals(new HashSet<>(Arrays.asList(0, 1)), result.getStopsSet());
        assertArrayEquals(new int[]{3, 7}, result.getVerificationEngines());
        assertArrayEquals(new String[]{"GB"}, result.getPassportRequired());
        assertFalse(result.isNeedToShowAveragePrice());
    }
}
