package com.belnenia.common.mediator.flight.seatmap;

import android.content.Context;

import com.belnenia.feature.flight.bookingnextseatmap.views.activities.SeatMapActivity;
import com.belnenia.feature.other.other.model.datamodel.seatmap.BookingParamSO;
import com.belnenia.feature.other.other.model.datamodel.seatmap.FlightSegmentDetailsSO;
import com.belnenia.feature.other.other.model.datamodel.seatmap.SeatMapDataViewModelSO;
import com.belnenia.feature.other.other.model.datamodel.seatmap.SeatMapRequestSO;

import java.util.ArrayList;

/**
 * Reads the seat map of the request's current flight and opens it, keeping the request (with the
 * flights picked so far) along.
 */
public class SeatMapMediator extends SeatMapServiceRequest<SeatMapRequestSO> {

    /**
     * The booking the seat maps are for.
     */
    public static class Params {
        final boolean postBooking;
        final boolean travelProtectionAccepted;
        final float esaCharge;
        final String bookingKey;
        final String sessionId;

        public Params(boolean postBooking, boolean travelProtectionAccepted, float esaCharge, String bookingKey, String sessionId) {
            this.postBooking = postBooking;
            this.travelProtectionAccepted = travelProtectionAccepted;
            this.esaCharge = esaCharge;
            this.bookingKey = bookingKey;
            this.sessionId = sessionId;
        }
    }

    private final Params params;
    private SeatMapRequestSO request;

    public SeatMapMediator(Context context, Params params) {
        super(context);
        this.params = params;
    }

    @Override
    protected String doInBackground(SeatMapRequestSO request) throws Exception {
        this.request = request;
        // The request's flight is the booking's segment at its index, in the booking's order.
        FlightSegmentDetailsSO segment = new ArrayList<>(request.getSelectedSeatModel().getFlightSegmentList().keySet())
                .get(request.getSegmentIDforRequest());
        BookingParamSO flight = new BookingParamSO();
        flight.setBookingGUID(params.bookingKey);
        flight.setDepartureCityCode(segment.getDepartureCityCode());
        flight.setArrivalCityCode(segment.getArrivalCityCode());
        flight.setTotalFlightSegements(request.getTotalFlightSegments());
        return post("seatmap_map", flight);
    }

    @Override
    protected void onResult(String result) {
        SeatMapDataViewModelSO data = GSON.fromJson(result, SeatMapDataViewModelSO.class);
        data.setSeatMapRequestSO(request);
        data.setPostBooking(params.postBooking);
        data.setTravelProtectionAccepted(params.travelProtectionAccepted);
        data.setESACharge(params.esaCharge);
        data.setBookingGUID(params.bookingKey);
        data.setGuid(params.sessionId);
        data.setTotalFlightSegments(request.getTotalFlightSegments());
        open(SeatMapActivity.class, data);
    }
}
