package com.belnenia.feature.flight.booking.model.datamodel;

import com.belnenia.feature.flight.booking.model.criteria.CMBTravelAssistAndInsuanceCriteriaSO;

/**
 * Builds the request for a booking's travel assist or insurance details ("INSURANCE" or the
 * travel assist type).
 */
public class CMBTravelAssistAndInsuanceBuilder {

    public CMBTravelAssistAndInsuanceCriteriaSO build(String guid, String additionalServiceType, boolean postBooking) {
        CMBTravelAssistAndInsuanceCriteriaSO criteria = new CMBTravelAssistAndInsuanceCriteriaSO();
        criteria.setGUID(guid);
        criteria.setAdditionalServiceType(additionalServiceType);
        criteria.setPostBooking(postBooking);
        return criteria;
    }
}
