package com.belnenia.deeplink.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * A search link's values: the page it opens, the hotel stay and rooms, the car rental's locations
 * and dates. A value the link leaves out is null (rooms: empty).
 */
public class DeepLinkParams implements Serializable {

    private final Enum<?> page;
    private final Date checkInDate;
    private final Date checkOutDate;
    private final List<DeepLinkRoom> rooms;
    private final String pickupLocation;
    private final String dropOffLocation;
    private final Date pickupDate;
    private final Date dropOffDate;
    private final LocationType locationType;

    public DeepLinkParams(Enum<?> page, Date checkInDate, Date checkOutDate, List<DeepLinkRoom> rooms,
                          String pickupLocation, String dropOffLocation, Date pickupDate, Date dropOffDate,
                          LocationType locationType) {
        this.page = page;
        this.checkInDate = checkInDate;
        this.checkOutDate = checkOutDate;
        this.rooms = rooms != null ? rooms : new ArrayList<>();
        this.pickupLocation = pickupLocation;
        this.dropOffLocation = dropOffLocation;
        this.pickupDate = pickupDate;
        this.dropOffDate = dropOffDate;
        this.locationType = locationType;
    }

    /**
     * A {@link HotelPage} for hotel links, a {@link CarPage} for car links.
     */
    public Enum<?> getPage() {
        return page;
    }

    public Date getCheckInDate() {
        return checkInDate;
    }

    public Date getCheckOutDate() {
        return checkOutDate;
    }

    public List<DeepLinkRoom> getRooms() {
        return rooms;
    }

    public String getPickupLocation() {
        return pickupLocation;
    }

    public String getDropOffLocation() {
        return dropOffLocation;
    }

    public Date getPickupDate() {
        return pickupDate;
    }

    public Date getDropOffDate() {
        return dropOffDate;
    }

    public LocationType getLocationType() {
        return locationType;
    }
}
