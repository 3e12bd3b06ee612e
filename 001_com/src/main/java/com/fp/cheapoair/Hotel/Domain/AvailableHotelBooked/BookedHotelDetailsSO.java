package com.fp.cheapoair.Hotel.Domain.AvailableHotelBooked;

import com.fp.cheapoair.Hotel.Domain.HotelBookingInformation.HotelBookingCriteriaSO;

import java.io.Serializable;
import java.util.GregorianCalendar;

/**
 * The Class BookedHotelDetailsSO will be the container for the complete details of the booked hotel. It will
 * store the date of booking and the booking detail of the hotel
 */
public class BookedHotelDetailsSO implements Serializable
{
	private static final long serialVersionUID = 1L;
	/**
	 * The booking date, the booking result and the criteria are kept together so that one object
	 * can be serialized. Each field is null until it is set. The calendar is mutable and is shared
	 * with whoever calls the getter.
	 */
	private GregorianCalendar bookingDate;
	private BookedHotelInformationSO hotelBookingInfo;
	private HotelBookingCriteriaSO bookingCriteria;
	
	public GregorianCalendar getBookingDate()
	{
		return bookingDate;
	}
	public void setBookingDate(GregorianCalendar bookingDate) 
	{
		this.bookingDate = bookingDate;
	}
	public BookedHotelInformationSO getHotelBookingInfo() 
	{
		return hotelBookingInfo;
	}
	public void setHotelBookingInfo(BookedHotelInformationSO hotelBookingInfo)
	{
		this.hotelBookingInfo = hotelBookingInfo;
	}
	
	public HotelBookingCriteriaSO getBookingCriteria()
	{
		return bookingCriteria;
	}
	public void setBookingCriteria(HotelBookingCriteriaSO bookingCriteria) 
	{
		this.bookingCriteria = bookingCriteria;
	}
}
