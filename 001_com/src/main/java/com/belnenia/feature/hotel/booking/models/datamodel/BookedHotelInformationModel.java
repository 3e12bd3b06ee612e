package com.belnenia.feature.hotel.booking.models.datamodel;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * This model will be used to map booked hotel information
 */

public class BookedHotelInformationModel implements Serializable
{
    /**
     * The version number is fixed, so Java serialization still reads stored instances after
     * compatible field changes. Changing it makes earlier serialized copies fail to load.
     */
    private static final long serialVersionUID = 1L;
    /**It stores booking number*/
    private String bookingNumber;
    /**It stores booking GUID*/
    private String bookingGUID;
    /**It stores hotel confirmation number*/
    private String hotelConfirmationNumber;
    /**It stores hotel confirmation message*/
    private String hotelConfirmationMessage;
    /**It stores boolean value, if it is true hotel is sold out otherwise it is available*/
    private boolean isHotelSoldOut;
    /**It stores the list of reserved rooms information */
    private ArrayList<HotelRoomBookedInfoModel> roomsBookedInfoList;

    public String getBookingNumber() {
        return bookingNumber;
    }

    public void setBookingNumber(String bookingNumber) {
        this.bookingNumber = bookingNumber;
    }

    public String getHotelConfirmationNumber() {
        return hotelConfirmationNumber;
    }

    public void setHotelConfirmationNumber(String hotelConfirmationNumber) {
        this.hotelConfirmationNumber = hotelConfirmationNumber;
    }

    public void setHotelConfirmationMessage(String hotelConfirmationMessage) {
        this.hotelConfirmationMessage = hotelConfirmationMessage;

    }

    public boolean isHotelSoldOut() {
        return isHotelSoldOut;
    }

    public void setHotelSoldOut(boolean hotelSoldOut) {
        this.isHotelSoldOut = hotelSoldOut;
    }

    /**
     * The list is kept by reference, not copied, so later changes the caller makes to it show up
     * here. Its ArrayList type is itself Serializable.
     */
    public void setRoomsBookedInfoList(ArrayList<HotelRoomBookedInfoModel> roomsBookedInfoList) {
        this.roomsBookedInfoList = roomsBookedInfoList;
    }

    public String getBookingGUID() {
        return bookingGUID;
    }

    public void setBookingGUID(String bookingGUID) {
        this.bookingGUID = bookingGUID;
    }
}
