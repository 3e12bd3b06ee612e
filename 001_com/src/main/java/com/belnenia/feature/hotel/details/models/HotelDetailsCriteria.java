/*
 * Serializable bean holding a hotel's engine and property codes, name, promo title, amenities,
 * main image URL and distance, along with stay date, location and room list fields. Its fields are
 * package-private, so classes in the same package can read them without going through accessors.
 */
package com.belnenia.feature.hotel.details.models;

import com.belnenia.feature.hotel.search.models.HotelRoomInfoDataModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class HotelDetailsCriteria implements Serializable
{
    /**
     * Read and written through getEngineId and setEngineId, even though the field name is
     * capitalised differently.
     */
    String engineID;
    String hotelPropertyCode;
    String hotelName;
    String hotelPromoTitle;
    HashMap<String, String> hotelAmenitiesHashMap;
    String hotelMainImageURL;
    String entryPoint_forHotels;
    float distanceFromLocation;
    ArrayList<String> amenitiesList;
    /**
     * Calendar, HashMap and ArrayList are serializable types. The run-time type of the List field
     * and its HotelRoomInfoDataModel elements must also be serializable, or Java serialization of
     * this object throws NotSerializableException.
     */
    Calendar checkInDate;
    Calendar checkOutDate;
    String locationId;
    String locationDetails;
    List<HotelRoomInfoDataModel> HotelRoomInformationList;

    public String getEngineId() {
        return engineID;
    }

    public void setEngineId(String engineId) {
        this.engineID = engineId;
    }

    public String getHotelPropertyCode() {
        return hotelPropertyCode;
    }

    public void setHotelPropertyCode(String hotelPropertyCode) {
        this.hotelPropertyCode = hotelPropertyCode;
    }

    public String getHotelName() {
        return hotelName;
    }

    public void setHotelName(String hotelName) {
        this.hotelName = hotelName;
    }

    public String getHotelPromoTitle() {
        return hotelPromoTitle;
    }

    public void setHotelPromoTitle(String hotelPromoTitle) {
        this.hotelPromoTitle = hotelPromoTitle;
    }

    public HashMap<String, String> getHotelAmenitiesHashMap() {
        return hotelAmenitiesHashMap;
    }

    public void setHotelAmenitiesHashMap(HashMap<String, String> hotelAmenitiesHashMap) {
        this.hotelAmenitiesHashMap = hotelAmenitiesHashMap;
    }

    public String getHotelMainImageURL() {
        return hotelMainImageURL;
    }

    public void setHotelMainImageURL(String hotelMainImageURL) {
        this.hotelMainImageURL = hotelMainImageURL;
    }

    public float getDistanceFromLocation() {
        return distanceFromLocation;
    }

    public void setDistanceFromLocation(float distanceFromLocation) {
        this.distanceFromLocation = distanceFromLocation;
    }

    public ArrayList<String> getAmenitiesList() {
        return amenitiesList;
    }

    public void setAmenitiesList(ArrayList<String> amenitiesList) {
        this.amenitiesList = amenitiesList;
    }
}
