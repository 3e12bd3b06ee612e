/*
 * Describes one booked room: its code, name, description, confirmation number, guest name, display
 * nightly rate, amenities, per-night rates and policy lines. Instances sit in the room rate list
 * of CMBHotelPriceDetailDataModel, and each one holds its nights as RoomDailyRatesSO entries.
 */
package com.belnenia.feature.flight.booking.model.datamodel.hotel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CMBHotelRoomRateInfoDetailDataModel implements Serializable{
	
	private static final long serialVersionUID = 1L;
	
	String roomDescription;
	String roomCode;
	String roomName;
	String roomConfirmationNumber;
	String roomGuestName;
	/**
	 * Kept as a string, unlike the float per-night rates held in roomDailyRatesList.
	 */
	String roomDisplayAverageNightlyRate;
	/**
	 * Both lists stay null until their setters are called, unlike policies, which starts as an
	 * empty list.
	 */
	List<RoomDailyRatesSO> roomDailyRatesList;
	List<String> roomAmenitiesList;
	
	public String getRoomDescription() {
		return roomDescription;
	}
	public void setRoomDescription(String roomDescription) {
		this.roomDescription = roomDescription;
	}

	public List<String> getRoomAmenitiesList() {
		return roomAmenitiesList;
	}

	public void setRoomAmenitiesList(List<String> roomAmenitiesList) {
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
	public void setRoomDisplayAverageNightlyRate(
			String roomDisplayAverageNightlyRate) {
		this.roomDisplayAverageNightlyRate = roomDisplayAverageNightlyRate;
	}
	public void setRoomDailyRatesList(List<RoomDailyRatesSO> roomDailyRatesList) {
		this.roomDailyRatesList = roomDailyRatesList;
	
	}

    /**
     * The room's policies and fees as lines of text (e.g. its cancellation policy).
     */
    private List<String> policies = new ArrayList<>();

    /**
     * Returns an empty list for a new instance and null only after setPolicies(null). The list
     * returned is the stored instance, so lines added to it stay in this model.
     */
    public List<String> getPolicies() {
        return policies;
    }

    public void setPolicies(List<String> policies) {
        this.policies = policies;
    }
}
