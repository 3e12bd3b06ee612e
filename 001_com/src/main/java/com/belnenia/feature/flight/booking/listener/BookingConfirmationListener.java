package com.belnenia.feature.flight.booking.listener;

import com.belnenia.feature.car.booking.models.criteria.CarBookingCriteria;
import com.belnenia.feature.other.other.model.datamodel.AirCrossSellBookingDetails;

/**
 * The booking confirmation screen as its cross-sell and card-decline parts see it.
 */
public interface BookingConfirmationListener {
    void onServiceSelected(String serviceName);

    void onCarAdded(CarBookingCriteria criteria);

    void showCreditCardDeclineDialog(String guid, String bookingUrl);

    void startCcdCheck(String name);

    void stopCcdCheck(String name);

    AirCrossSellBookingDetails getBookingDetails();
}
