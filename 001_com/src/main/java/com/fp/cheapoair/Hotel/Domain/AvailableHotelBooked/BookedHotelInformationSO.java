package com.fp.cheapoair.Hotel.Domain.AvailableHotelBooked;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Result of creating a hotel booking: the numbers, a sold-out flag and the booked rooms. Because
 * this class is Serializable, every field type must stay Serializable too, including
 * HotelRoomBookedInfoSO.
 */
public class BookedHotelInformationSO implements Serializable 
{
	private static final long serialVersionUID = 1L;
	/**
	 * @bookingNumber			:Booking number for the Hotel Booking
	 * @hotelConfirmationNumber	:Confirmation Number of Hotel
	 * @isHotelSoldOut			:Condition for Hotel Sold out
	 * @hotelConfirmationMessage:Confirmation Message from Service
	 * @roomsBookedInfoList		:List of all Rooms that were booked during creating booking
	 * @bookingGUID				:GUID of the booking
	 */
	private String bookingNumber,hotelConfirmationNumber,hotelConfirmationMessage,bookingGUID;
	/**
	 * This defaults to false, so a booking reads as not sold out until the flag is set.
	 */
	private boolean isHotelSoldOut;
	private ArrayList<HotelRoomBookedInfoSO> roomsBookedInfoList;
    
    public String getBookingNumber() 
    {
    	return bookingNumber;
    }
    public void setBookingNumber(String bookingNumber) 
    {
    	this.bookingNumber = bookingNumber;
    }
    
    public String getHotelConfirmationNumber()
    {
    	return hotelConfirmationNumber;
    }
    public void setHotelConfirmationNumber(String hotelConfirmationNumber)
    {
    	this.hotelConfirmationNumber = hotelConfirmationNumber;
    }
    
    public String getHotelConfirmationMessage()
    {
    	return hotelConfirmationMessage;
    }
    public void setHotelConfirmationMessage(String hotelConfirmationMessage) 
    {
    	this.hotelConfirmationMessage = hotelConfirmationMessage;
    }
	public boolean isHotelSoldOut()
	{
		return isHotelSoldOut;
	}
	/**
	 * The setter drops the "is" prefix so it pairs with the isHotelSoldOut getter under JavaBeans
	 * naming.
	 */
	public void setHotelSoldOut(boolean isHotelSoldOut) 
	{
		this.isHotelSoldOut = isHotelSoldOut;
	}
	public ArrayList<HotelRoomBookedInfoSO> getRoomsBookedInfoList()
	{
		return roomsBookedInfoList;
	}
	public void setRoomsBookedInfoList(ArrayList<HotelRoomBookedInfoSO> roomsBookedInfoList) 
	{
		this.roomsBookedInfoList = roomsBookedInfoList;
	}
	public String getBookingGUID()
	{
		return bookingGUID;
	}
	public void setBookingGUID(String bookingGUID)
	{
		this.bookingGUID = bookingGUID;
	}
}
