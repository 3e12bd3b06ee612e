/*
 * Carries the chosen hotel and the selected room together as one serializable value, so a later
 * room price and details request can take both from a single object.
 */
package com.fp.cheapoair.Hotel.Domain.HotelRoomPriceDetails;

import com.fp.cheapoair.Hotel.Domain.AvailableHotelDetails.HotelDetailsSO;
import com.fp.cheapoair.Hotel.Domain.AvailableHotelDetails.HotelRoomSO;

import java.io.Serializable;

/*
 * This class is used to get parameters for getting rooms specific room price and details
 */

public class HotelRoomPriceDetailsCriteriaSO implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * Both fields are package-private and stay null until their setters are called.
	 */
	HotelDetailsSO hotelDetails;
	HotelRoomSO hotelRoomSelected;

	public HotelRoomSO getHotelRoomSelected() {
		return hotelRoomSelected;
	}

	public void setHotelRoomSelected(HotelRoomSO hotelRoomSelected) {
		this.hotelRoomSelected = hotelRoomSelected;
	}

	public HotelDetailsSO getHotelDetails() {
		return hotelDetails;
	}

	public void setHotelDetails(HotelDetailsSO hotelDetails) {
		this.hotelDetails = hotelDetails;
	}

}
