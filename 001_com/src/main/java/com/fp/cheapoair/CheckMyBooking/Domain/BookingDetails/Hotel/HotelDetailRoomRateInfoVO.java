/*
 * Describes one room within a booked hotel's pricing: its code, name, description, amenities,
 * confirmation number, guest name, a display average nightly rate and a list of daily rates.
 * Instances sit in the list held by HotelDetailPricingVO, and each accessor only reads or writes
 * one field.
 */
package com.fp.cheapoair.CheckMyBooking.Domain.BookingDetails.Hotel;

import com.fp.cheapoair.Hotel.Domain.AvailableHotelDetails.RoomDailyRatesSO;

import java.io.Serializable;
import java.util.ArrayList;

public class HotelDetailRoomRateInfoVO implements Serializable {

	private static final long serialVersionUID = 1L;

	String roomDescription;
	ArrayList<String> roomAmenitiesList;
	String roomCode;
	String roomName;
	String roomConfirmationNumber;
	String roomGuestName;
	/**
	 * Kept as a String rather than a number, so the text is shown as given and no nightly average
	 * is computed here from roomDailyRatesList.
	 */
	String roomDisplayAverageNightlyRate;
	/**
	 * Both lists start null and are stored by reference; serializing this object also serializes
	 * every RoomDailyRatesSO entry, which therefore must be Serializable.
	 */
	ArrayList<RoomDailyRatesSO> roomDailyRatesList;

	

	public String getRoomDescription() {
		return roomDescription;
	}

	public void setRoomDescription(String roomDescription) {
		this.roomDescription = roomDescription;
	}

	public ArrayList<String> getRoomAmenitiesList() {
		return roomAmenitiesList;
	}

	public void setRoomAmenitiesList(ArrayList<String> roomAmenitiesList) {
		this.roomAmenitiesList = roomAmenitiesList;
	}

	public String getRoomCode() {
		return roomCode;
	}

	public void setRoomCode(String roomCode) {
		this.roomCode = roomCode;
	}

	public String getRoomName() {
		return roomName;
	}

	public void setRoomName(String roomName) {
		this.roomName = roomName;
	}

	public String getRoomConfirmationNumber() {
		return roomConfirmationNumber;
	}

	public void setRoomConfirmationNumber(String roomConfirmationNumber) {
		this.roomConfirmationNumber = roomConfirmationNumber;
	}

	public String getRoomGuestName() {
		return roomGuestName;
	}

	public void setRoomGuestName(String roomGuestName) {
		this.roomGuestName = roomGuestName;
	}

	public String getRoomDisplayAverageNightlyRate() {
		return roomDisplayAverageNightlyRate;
	}

	public void setRoomDisplayAverageNightlyRate(
			String roomDisplayAverageNightlyRate) {
		this.roomDisplayAverageNightlyRate = roomDisplayAverageNightlyRate;
	}

	public ArrayList<RoomDailyRatesSO> getRoomDailyRatesList() {
		return roomDailyRatesList;
	}

	public void setRoomDailyRatesList(ArrayList<RoomDailyRatesSO> roomDailyRatesList) {
		this.roomDailyRatesList = roomDailyRatesList;
	}

}
