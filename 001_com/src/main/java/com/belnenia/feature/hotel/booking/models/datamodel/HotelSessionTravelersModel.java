/*
 * Keeps traveler details under integer keys in a map that keeps insertion order, so iteration
 * returns travelers in the order they were put.
 */
package com.belnenia.feature.hotel.booking.models.datamodel;

import java.io.Serializable;
import java.util.LinkedHashMap;

public class HotelSessionTravelersModel implements Serializable
{
   /**
    * Created eagerly, so the getter never returns null.
    */
   LinkedHashMap<Integer,HotelTravelerDetailsModel> hotelTravelersDetailsModel = new LinkedHashMap<>();

    public LinkedHashMap<Integer, HotelTravelerDetailsModel> getHotelTravelersDetailsModel() {
        return hotelTravelersDetailsModel;
    }

}
