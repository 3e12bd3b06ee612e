package com.belnenia.feature.flight.booking.model.datamodel;

import com.belnenia.feature.flight.booking.model.criteria.CMBFlightWatcherSubscribeCriteriaSO;

/**
 * Builds a flight watcher subscription for a booking: where the alerts go (e-mail, mobile number
 * and its carrier code) and the service type (e.g. "FLIGHT_WATCHER").
 */
public class CMBFlightWatcherSubscribeBuilder {

    public CMBFlightWatcherSubscribeCriteriaSO createSubscribeCriteria(String bookingGuid, String email, String mobileNumber,
                                                                       String carrierType, String typeOfService) {
        CMBFlightWatcherSubscribeCriteriaSO criteria = new CMBFlightWatcherSubscribeCriteriaSO();
        criteria.setBookingGUID(bookingGuid);
        criteria.setEmailId(email);
        criteria.setMobileNumber(mobileNumber);
        criteria.setCarrierType(carrierType);
        criteria.setTypeOfService(typeOfService);
        return criteria;
    }
}
