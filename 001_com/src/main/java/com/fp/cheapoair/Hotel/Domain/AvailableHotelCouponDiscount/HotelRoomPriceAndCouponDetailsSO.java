/*
 * Bundles a priced room selection for a hotel reservation: the counts of rooms, guests and nights,
 * a room subtotal and the total to be paid. It also carries nested room price details and the
 * coupon result held in HotelCouponDiscountDetailsSO. The class only stores these values and never
 * derives the total from the subtotal or the discount, so whatever fills it must set each figure
 * itself.
 */
package com.fp.cheapoair.Hotel.Domain.AvailableHotelCouponDiscount;

import com.fp.cheapoair.Hotel.Domain.AvailableHotelRoomPriceDetails.HotelRoomPriceDetailsSO;

import java.io.Serializable;

public class HotelRoomPriceAndCouponDetailsSO implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Numeric fields start at 0 and both nested objects start at null until set, so readers should
	 * check getCouponDetails() before dereferencing it.
	 */
	private float roomSubTotal;
	private int noOfRooms;
	private int noOfGuests;
	private float totalReservationPriceToBePaid;
	private int noOfNights;
	
	private HotelRoomPriceDetailsSO roomPriceDetails;
	private HotelCouponDiscountDetailsSO couponDetails;
	
	public float getRoomSubTotal() {
		return roomSubTotal;
	}
	public void setRoomSubTotal(float roomSubTotal) {
		this.roomSubTotal = roomSubTotal;
	}
	public int getNoOfRooms() {
		return noOfRooms;
	}
	public void setNoOfRooms(int noOfRooms) {
		this.noOfRooms = noOfRooms;
	}
	public int getNoOfGuests() {
		return noOfGuests;
	}
	public void setNoOfGuests(int noOfGuests) {
		this.noOfGuests = noOfGuests;
	}
	public float getTotalReservationPriceToBePaid() {
		return totalReservationPriceToBePaid;
	}
	public void setTotalReservationPriceToBePaid(
			float totalReservationPriceToBePaid) {
		this.totalReservationPriceToBePaid = totalReservationPriceToBePaid;
	}
	public int getNoOfNights() {
		return noOfNights;
	}
	public void setNoOfNights(int noOfNights) {
		this.noOfNights = noOfNights;
	}
	public HotelRoomPriceDetailsSO getRoomPriceDetails() {
		return roomPriceDetails;
	}
	public void setRoomPriceDetails(HotelRoomPriceDetailsSO roomPriceDetails) {
		this.roomPriceDetails = roomPriceDetails;
	}
	public HotelCouponDiscountDetailsSO getCouponDetails() {
		return couponDetails;
	}
	public void setCouponDetails(HotelCouponDiscountDetailsSO couponDetails) {
		this.couponDetails = couponDetails;
	}
	
	
	
}
