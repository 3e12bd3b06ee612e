package com.belnenia.data.feature.listing;

import static org.junit.Assert.assertEquals;

import fb.belnenia.domain.flight.AirListingDomainModel;
import fb.belnenia.domain.flight.AirSearchResponseDomainModel.TripDomainModel;
import fb.belnenia.domain.flight.TripCardDomainModelExtKt;

import java.util.Arrays;
import java.util.Date;
import java.util.Map;

import org.junit.Test;

/** The price the listing shows on each sort tab. */
public class AirListingPriceHelperTest {

    private static TripDomainModel trip(int id, double price, int minutes, int stops, long departure) {
        TripDomainModel trip = new TripDomainModel();
        trip.getCnt().setId(id);
        trip.setTripPrice(price);
        trip.setTotalTripDuration(minutes);
        trip.setTotalStops(stops);
        trip.setTripDepartureTime(new Date(departure));
        return trip;
    }

    @Test
    public void eachTabTakesTheFirstTripOfItsOrderAndTiesGoToTheCheaper() {
        TripDomainModel fast = trip(1, 300, 120, 1, 5000);
        TripDomainModel cheap = trip(2, 150, 400, 2, 9000);
        TripDomainModel direct = trip(3, 250, 120, 0, 1000);
        TripDomainModel alternate = trip(4, 90, 60, 0, 500);
        AirListingDomainModel listing = new AirListingDomainModel();
        for (TripDomainModel t : Arrays.asList(fast, cheap, direct, alternate)) {
            listing.getTripCardDomainModelList().add(TripCardDomainModelExtKt.createTripCard(t));
        }
        listing.setCheapestAlternate(alternate);
        listing.setRecommendedTripsIds(Arrays.asList(1, 3, 99));

        Map<AirListingPriceHelper.Type, Double> prices = AirListingPriceHelper.getPricesByType(listing);

        assertEquals(150.0, prices.get(AirListingPriceHelper.Type.CHEAPEST), 0);
        // 120 minutes twice: the cheaper of the two wins.
        assertEquals(250.0, prices.get(AirListingPriceHelper.Type.SHORTEST), 0);
        assertEquals(250.0, prices.get(AirListingPriceHelper.Type.STOPS), 0);
        assertEquals(250.0, prices.get(AirListingPriceHelper.Type.EARLIEST), 0);
        // Cheapest of the recommended ids that exist; the alternate stays out of every list.
        assertEquals(250.0, prices.get(AirListingPriceHelper.Type.RECOMMENDED), 0);
        assertEquals(90.0, prices.get(AirListingPriceHelper.Type.ALTERNATE), 0);
        assertEquals(0.0, prices.get(AirListingPriceHelper.Type.NEAR_BY), 0);
    }

    @Test
    public void emptyListingPricesEveryTabAtZero() {
        Map<AirListingPriceHelper.Type, Double> prices =
                AirListingPriceHelper.getPricesByType(new AirListingDomainModel());
        for (double price : prices.values()) {
            assertEquals(0.0, price, 0);
        }
        assertEquals(AirListingPriceHelper.Type.values().length, prices.size());
    }
}
