/*
 * Bundles the car, flight and hotel booking collections into one serializable object, with one
 * field per booking kind, each set and read through plain accessors that do no checks.
 */
package com.fp.cheapoair.CheckMyBooking.Domain.BookingList;

import java.io.Serializable;

public class BookingsListSO implements Serializable{
	private static final long serialVersionUID = 1L;
	/**
	 * The three fields start null and stay null until their setters run, so callers must check
	 * each getter's result before using it.
	 */
	CarBookingsVO carBookingsVO;
	FlightBookingsVO flightBookingsVO;
	HotelBookingsVO hotelBookingsVO;
	public CarBookingsVO getCarBookingsVO() {
		return carBookingsVO;
	}
	public void setCarBookingsVO(CarBookingsVO carBookingsVO) {
		this.carBookingsVO = carBookingsVO;
	}
	public FlightBookingsVO getFlightBookingsVO() {
		return flightBookingsVO;
	}
	public void setFlightBookingsVO(FlightBookingsVO flightBookingsVO) {
		this.flightBookingsVO = flightBookingsVO;
	}
	public HotelBookingsVO getHotelBookingsVO() {
		return hotelBookingsVO;
	}
	public void setHotelBookingsVO(HotelBookingsVO hotelBookingsVO) {
		this.hotelBookingsVO = hotelBookingsVO;
	}
}
