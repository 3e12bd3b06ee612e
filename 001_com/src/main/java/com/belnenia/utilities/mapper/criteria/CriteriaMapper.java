package com.belnenia.utilities.mapper.criteria;

import com.belnenia.feature.hotel.booking.models.criteria.HotelGetTravelInsurancePriceCriteria;

/**
 * Builds request criteria from what a booking screen holds.
 */
public class CriteriaMapper {

    /**
     * The travel protection quote request of a booked stay.
     */
    public HotelGetTravelInsurancePriceCriteria mapTravelInsurancePriceCriteria(String bookingNumber, String bookingGuid) {
        HotelGetTravelInsurancePriceCriteria criteria = new HotelGetTravelInsurancePriceCriteria();
        criteria.setBookingNumber(bookingNumber);
        criteria.setBookingGuid(bookingGuid);
        return criteria;
    }
}
