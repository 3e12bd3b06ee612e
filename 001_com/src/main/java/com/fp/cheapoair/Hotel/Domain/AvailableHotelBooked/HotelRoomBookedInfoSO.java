/*
 * Serializable holder for one booked room: its room code and its confirmation numbers, kept
 * together in a single String.
 */
package com.fp.cheapoair.Hotel.Domain.AvailableHotelBooked;

import java.io.Serializable;

public class HotelRoomBookedInfoSO implements Serializable 
{
	private static final long serialVersionUID = 1L;

	/**
	 * Both fields stay null until their setters run, and no parsing or checks are done.
	 */
	private String roomCode,roomsConfirmationNumbers;

	public String getRoomCode()
	{
		return roomCode;
	}
	public void setRoomCode(String roomCode) {
		this.roomCode = roomCode;
	}

	public String getRoomsConfirmationNumbers() {
		return roomsConfirmationNumbers;
	}
	public void setRoomsConfirmationNumbers(String roomsConfirmationNumbers) 
	{
		this.roomsConfirmationNumbers = roomsConfirmationNumbers;
	}
	
}
