package com.belnenia.utilities.mapper.hotel;

import com.belnenia.feature.hotel.search.models.HotelSearchCriteria;
import com.belnenia.feature.hotel.search.models.HotelSearchViewModel;
import com.belnenia.feature.other.other.model.location.LocationSearchModel;

/**
 * The hotel search form as the criteria of a search request.
 */
public class HotelSearchCriteriaMapper {

    public HotelSearchCriteria map(HotelSearchViewModel model) {
        HotelSearchCriteria criteria = new HotelSearchCriteria();
        LocationSearchModel destination = model.getDestinationLocation();
        if (destination != null) {
            String id = destination.getLocationId() != null && !destination.getLocationId().isEmpty()
                    ? destination.getLocationId() : destination.getCode();
            criteria.setLocationID(id);
            criteria.setAirportCode(destination.getCode());
            criteria.setLocationNameToDisplay(destination.getName());
            criteria.setLocationDetails(destination.getDetail());
        }
        criteria.setCheckInDate(model.getCheckInCalendar());
        criteria.setCheckOutDate(model.getCheckoutCalendar());
        criteria.setHotelRoomInformationList(model.getHotelRoomInformationList());
        return criteria;
    }
}
