package com.belnenia.domain;

import fb.belnenia.domain.flight.FareDomainModel;
import fb.belnenia.domain.flight.TripOldDomainModel;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Price order of the older trip model: average price when eligible, else the adult or senior fare. */
public class TripPriceOrderTest {

    private static FareDomainModel fare(float base, float taxes, float discount) {
        FareDomainModel fare = new FareDomainModel();
        fare.setBaseFare(base);
        fare.setTaxes(taxes);
        fare.setDiscount(discount);
        return fare;
    }

    private static TripOldDomainModel trip(FareDomainModel adult, FareDomainModel senior, float average) {
        TripOldDomainModel trip = new TripOldDomainModel();
        trip.getFares().setAdultFare(adult);
        trip.getFares().setSeniorFare(senior);
        trip.setAveragePrice(average);
        return trip;
    }

    @Test
    public void cheaperFareSortsFirstAndSeniorsStandInForMissingAdults() {
        TripOldDomainModel adults = trip(fare(200, 40, -15), null, 0);
        TripOldDomainModel seniorsOnly = trip(fare(0, 0, 0), fare(180, 30, 0), 0);

        // 225 for the adult fare against the senior fare of 210.
        assertEquals(1, adults.compareTripPrices(seniorsOnly));
        assertEquals(-1, seniorsOnly.compareTripPrices(adults));
        assertEquals(0, adults.compareTripPrices(adults));
    }

    @Test
    public void averagePriceDecidesWhenThisTripIsEligible() {
        TripOldDomainModel expensive = trip(fare(500, 0, 0), null, 100);
        TripOldDomainModel cheap = trip(fare(100, 0, 0), null, 150);
        expensive.setEligibleForAveragePrice(true);

        assertEquals(-1, expensive.compareTripPrices(cheap));
        assertEquals(-1, cheap.compareTripPrices(expensive));
    }
}
