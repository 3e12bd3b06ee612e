package com.belnenia.feature.flight.booking.model.datamodel;

import com.belnenia.feature.flight.booking.model.criteria.CMBFlightWatcherCheckServiceCriteriaSO;

/**
 * Builds the flight watcher service request for a booking: the booking GUID, the state asked for
 * (e.g. "SUBSCRIBE") and the service type (e.g. "FLIGHT_WATCHER").
 */
public class CMBFlightWatcherCheckServiceBuilder {

    public CMBFlightWatcherCheckServiceCriteriaSO build(String bookingGuid, String state, String serviceType) {
        CMBFlightWatcherCheckServiceCriteriaSO criteria = new CMBFlightWatcherCheckServiceCriteriaSO();
        criteria.setBookingGUID(bookingGuid);
        criteria.setState(state);
        criteria.setServiceType(serviceType);
        return criteria;
    }
}
