package com.belnenia.feature.flight.similarbooking.contract;

import com.belnenia.feature.flight.booking.model.datamodel.FlightBooking;
import com.belnenia.feature.flight.similarbooking.models.SimilarBookingModel;
import com.belnenia.feature.other.other.model.datamodel.BaseControllerPropertiesModel;

/**
 * The similar-booking screen as its presenter drives it.
 */
public interface SimilarBookingView {

    void loadInitialData();

    void onInitDataLoaded(SimilarBookingModel model);

    void showDestinationDescription(String from, String to, String departTime);

    void showCallUsLink();

    void openBookingDetails(BaseControllerPropertiesModel controllerPropertiesModel, FlightBooking flightBooking);
}
