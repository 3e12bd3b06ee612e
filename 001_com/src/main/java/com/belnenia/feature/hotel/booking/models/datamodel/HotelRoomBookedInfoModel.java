package com.belnenia.feature.hotel.booking.models.datamodel;

import java.io.Serializable;

public class HotelRoomBookedInfoModel implements Serializable
{
    /**
     * The version is fixed, like the one in BookedHotelInformationModel, which holds a list of
     * these. Changing it breaks reading older copies of both.
     */
    private static final long serialVersionUID = 1L;
    /** It stores room code*/
    private String roomCode;
    /** It stores room confirmation number which identifies room booking*/
    private String roomsConfirmationNumbers;

    public void setRoomCode(String roomCode) {
        this.roomCode = roomCode;
    }

    /**
     * The value is stored as one String exactly as passed, with no splitting.
     */
    public void setRoomsConfirmationNumbers(String roomsConfirmationNumbers) {
        this.roomsConfirmationNumbers = roomsConfirmationNumbers;
    }
}
