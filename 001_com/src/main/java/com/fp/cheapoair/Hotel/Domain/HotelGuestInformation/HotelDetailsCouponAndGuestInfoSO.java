/*
 * Pairs the room price and coupon details with the guest list for a hotel booking, behind
 * accessors that store and return the same references. The guest list is typed as ArrayList rather
 * than List, so the setter accepts only ArrayList or its subclasses.
 */
package com.fp.cheapoair.Hotel.Domain.HotelGuestInformation;

import com.fp.cheapoair.Air.Domain.FlightSearch.TravelersDetails.TravelerIconDetails;
import com.fp.cheapoair.Hotel.Domain.AvailableHotelCouponDiscount.HotelRoomPriceAndCouponDetailsSO;

import java.io.Serializable;
import java.util.ArrayList;

public class HotelDetailsCouponAndGuestInfoSO implements Serializable {

	private static final long serialVersionUID = 1L;
	private HotelRoomPriceAndCouponDetailsSO roomPriceAndCouponDetails;
	private ArrayList<TravelerIconDetails> guestInfoList;
	
	public HotelRoomPriceAndCouponDetailsSO getRoomPriceAndCouponDetails() {
		return roomPriceAndCouponDetails;
	}
	public void setRoomPriceAndCouponDetails(
			HotelRoomPriceAndCouponDetailsSO roomPriceAndCouponDetails) {
		this.roomPriceAndCouponDetails = roomPriceAndCouponDetails;
	}
	public ArrayList<TravelerIconDetails> getGuestInfoList() {
		return guestInfoList;
	}
	public void setGuestInfoList(ArrayList<TravelerIconDetails> guestInfoList) {
		this.guestInfoList = guestInfoList;
	}	
	
}
