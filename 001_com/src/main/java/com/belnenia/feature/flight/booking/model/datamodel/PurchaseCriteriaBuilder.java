package com.belnenia.feature.flight.booking.model.datamodel;

import com.belnenia.feature.flight.booking.model.criteria.CMBTravelAssistAndInsurancePurchaseCriteriaSO;

/**
 * Turns the travel assist or insurance offer of a booking into the criteria its purchase is sent
 * with: the booking's GUID, the service, its amount and whether it is bought after the booking.
 */
public class PurchaseCriteriaBuilder {

    public CMBTravelAssistAndInsurancePurchaseCriteriaSO build(CMBTravelAssistAndInsuranceModelSO model) {
        CMBTravelAssistAndInsurancePurchaseCriteriaSO criteria = new CMBTravelAssistAndInsurancePurchaseCriteriaSO();
        criteria.setGUID(model.getGUID());
        criteria.setServiceType(model.getServicetype());
        criteria.setAmount(model.getAdditionalServiceAmount());
        criteria.setPostBooking(model.getPostbooking());
        criteria.setBookingNextInsurance(model.getBookingNextInsurance());
        return criteria;
    }
}
