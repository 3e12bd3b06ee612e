package com.belnenia.common.mediator.userprofile;

import android.app.Activity;

import com.belnenia.feature.flight.booking.model.datamodel.CarBooking;
import com.belnenia.feature.flight.booking.model.datamodel.FlightBooking;
import com.belnenia.feature.flight.booking.model.datamodel.HotelBooking;

import fb.belnenia.domain.portal.BaseServiceURLType;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the signed-in user's trips: flights, hotels and cars.
 */
public class MyBookingsRequest extends ProfileRequest<Object> {

    public interface Listener {
        void onBookingsLoaded(Bookings bookings);
    }

    public static class Bookings {
        List<FlightBooking> flights = new ArrayList<>();
        List<HotelBooking> hotels = new ArrayList<>();
        List<CarBooking> cars = new ArrayList<>();

        public List<FlightBooking> getFlights() {
            return flights;
        }

        public List<HotelBooking> getHotels() {
            return hotels;
        }

        public List<CarBooking> getCars() {
            return cars;
        }
    }

    private final Listener listener;

    public MyBookingsRequest(Activity activity, Listener listener) {
        super(activity);
        this.listener = listener;
    }

    @Override
    protected String doInBackground(Object data) throws Exception {
        return call(BaseServiceURLType.SERVICE_URL_USERPROFILE_TRIP_DETAILS, "", null);
    }

    @Override
    protected void onResult(String result) {
        listener.onBookingsLoaded(GSON.fromJson(result, Bookings.class));
    }
}
