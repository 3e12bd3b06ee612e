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

    /** The same request for the booking of an earlier check's answer, with its e-mail and amount. */
    public CMBFlightWatcherCheckServiceCriteriaSO createCheckServiceCriteria(CMBFlightWatcherCheckServiceResponseModelSO response,
                                                                            String state, String serviceType) {
        CMBFlightWatcherCheckServiceCriteriaSO criteria = build(response.getBookingGUID(), state, serviceType);
        criteria.setEmail(response.getEmailId());
        criteria.setAmount(response.getAmount());
        return criteria;
    }
}
