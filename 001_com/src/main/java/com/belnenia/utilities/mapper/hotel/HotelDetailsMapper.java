package com.belnenia.utilities.mapper.hotel;

import com.belnenia.feature.hotel.details.models.HotelDetailsCriteria;
import com.belnenia.feature.hotel.details.models.HotelInformationViewModel;

/**
 * A listed hotel as the criteria of its details request.
 */
public final class HotelDetailsMapper {

    private HotelDetailsMapper() {
    }

    public static HotelDetailsCriteria map(HotelInformationViewModel hotel) {
        HotelDetailsCriteria criteria = new HotelDetailsCriteria();
        criteria.setEngineId(hotel.getEngineId());
        criteria.setHotelPropertyCode(hotel.getHotelPropertyCode());
        criteria.setHotelName(hotel.getHotelName());
        criteria.setHotelPromoTitle(hotel.getHotelPromoTitle());
        criteria.setHotelAmenitiesHashMap(hotel.getAmenitiesHashMap());
        criteria.setAmenitiesList(hotel.getAmenitiesList());
        criteria.setHotelMainImageURL(hotel.getHotelMainImageURL());
        criteria.setDistanceFromLocation(hotel.getDistanceFromLocation());
        return criteria;
    }
}
