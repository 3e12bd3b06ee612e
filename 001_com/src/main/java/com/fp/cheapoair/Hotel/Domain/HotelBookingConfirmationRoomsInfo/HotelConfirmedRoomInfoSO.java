/*
 * Serializable record of one confirmed room: its confirmation number, lead guest name and room
 * code. All three are plain strings, stored and returned through accessors with no validation, so
 * an unset field reads as null.
 */
package com.fp.cheapoair.Hotel.Domain.HotelBookingConfirmationRoomsInfo;

import java.io.Serializable;

public class HotelConfirmedRoomInfoSO implements Serializable{

	private static final long serialVersionUID = 1L;
	private String roomConfirmationNumber;
	private String leadGuestName;
	private String roomCode;
	public String getLeadGuestName() {
		return leadGuestName;
	}
	public void setLeadGuestName(String leadGuestName) {
		this.leadGuestName = leadGuestName;
	}
	public String getRoomCode() {
		return roomCode;
	}
	public void setRoomCode(String roomCode) {
		this.roomCode = roomCode;
	}
	public String getRoomConfirmationNumber() {
		return roomConfirmationNumber;
	}
	public void setRoomConfirmationNumber(String roomConfirmationNumber) {
		this.roomConfirmationNumber = roomConfirmationNumber;
	}
	
	
	
	
}
