/*
 * Describes one bookable room offer within a hotel, grouped as room identity, rate plan, price
 * figures and per-night detail. Prices are held as an original and a display average nightly rate,
 * with totals for base rate, tax and extra-person fees. roomDailyRatesList holds RoomDailyRatesSO
 * entries, each with its own original and display rate. Every member is a plain accessor, so
 * nothing here derives the averages or totals from the daily list or checks them against it.
 */
package com.fp.cheapoair.Hotel.Domain.AvailableHotelDetails;

import java.io.Serializable;
import java.util.List;

public class HotelRoomSO implements Serializable {

	
	private static final long serialVersionUID = 1L;
	
	//room
	private String roomKey;
	private String roomCode;
	private String roomName;
	private String roomDescription;
	private String roomBedType;
	
	//rate plan
	private String ratePlanDescription;
	private String roomRateTypeCode;
	private String roomRateDescription;
	private String roomCancelPolicy;
	
	//price
	private float originalAverageNightlyRate;
	/**
	 * Both average rates default to 0, so a zero display rate may mean the price was never filled
	 * in.
	 */
	private float displayAverageNightlyRate;
	/**
	 * The paid-night count is kept apart from the daily rate list, so it need not equal that
	 * list's size, and nothing here ties the two together.
	 */
	private int noOfPaidNights;
	private float totalBaseRate;
	private float totalTax;
	private float extraPersonFees;
	
	//list
	private List<RoomDailyRatesSO> roomDailyRatesList;
	/**
	 * Amenity entries are free-text strings, and no structure is enforced on them here.
	 */
	private List<String> roomAmenityInfoList;
	
	/**
	 * Being a primitive flag, a new room reads as unavailable until setAvailable(true) is called.
	 * Under JavaBeans naming the property is available, not isAvailable.
	 */
	private boolean isAvailable;

	
	
	public String getRatePlanDescription() {
		return ratePlanDescription;
	}

	public void setRatePlanDescription(String ratePlanDescription) {
		this.ratePlanDescription = ratePlanDescription;
	}

	public boolean isAvailable() {
		return isAvailable;
	}

	public void setAvailable(boolean isAvailable) {
		this.isAvailable = isAvailable;
	}

	public int getNoOfPaidNights() {
		return noOfPaidNights;
	}

	public void setNoOfPaidNights(int noOfPaidNights) {
		this.noOfPaidNights = noOfPaidNights;
	}

	public String getRoomCancelPolicy() {
		return roomCancelPolicy;
	}

	public void setRoomCancelPolicy(String roomCancelPolicy) {
		this.roomCancelPolicy = roomCancelPolicy;
	}

	public String getRoomBedType() {
		return roomBedType;
	}

	public void setRoomBedType(String roomBedType) {
		this.roomBedType = roomBedType;
	}

	public String getRoomRateDescription() {
		return roomRateDescription;
	}

	public void setRoomRateDescription(String roomRateDescription) {
		this.roomRateDescription = roomRateDescription;
	}

	public String getRoomCode() {
		return roomCode;
	}

	public void setRoomCode(String roomCode) {
		this.roomCode = roomCode;
	}

	public String getRoomKey() {
		return roomKey;
	}

	public void setRoomKey(String roomKey) {
		this.roomKey = roomKey;
	}

	public String getRoomRateTypeCode() {
		return roomRateTypeCode;
	}

	public void setRoomRateTypeCode(String roomRateTypeCode) {
		this.roomRateTypeCode = roomRateTypeCode;
	}

	public String getRoomDescription() {
		return roomDescription;
	}

	public void setRoomDescription(String roomDescription) {
		this.roomDescription = roomDescription;
	}

	public float getTotalBaseRate() {
		return totalBaseRate;
	}

	public void setTotalBaseRate(float totalBaseRate) {
		this.totalBaseRate = totalBaseRate;
	}

	public float getTotalTax() {
		return totalTax;
	}

	public void setTotalTax(float totalTax) {
		this.totalTax = totalTax;
	}

	public float getExtraPersonFees() {
		return extraPersonFees;
	}

	public void setExtraPersonFees(float extraPersonFees) {
		this.extraPersonFees = extraPersonFees;
	}

	/**
	 * Returns the stored list itself, or null if it was never set, so edits made through it change
	 * this room's data.
	 */
	public List<RoomDailyRatesSO> getRoomDailyRatesList() {
		return roomDailyRatesList;
	}

	public void setRoomDailyRatesList(List<RoomDailyRatesSO> roomDailyRatesList) {
		this.roomDailyRatesList = roomDailyRatesList;
	}

	public List<String> getRoomAmenityInfoList() {
		return roomAmenityInfoList;
	}

	public void setRoomAmenityInfoList(List<String> roomAmenityInfoList) {
		this.roomAmenityInfoList = roomAmenityInfoList;
	}

	public String getRoomName() {
		return roomName;
	}

	public void setRoomName(String roomName) {
		this.roomName = roomName;
	}

	public float getOriginalAverageNightlyRate() {
		return originalAverageNightlyRate;
	}

	public void setOriginalAverageNightlyRate(float originalAverageNightlyRate) {
		this.originalAverageNightlyRate = originalAverageNightlyRate;
	}

	public float getDisplayAverageNightlyRate() {
		return displayAverageNightlyRate;
	}

	public void setDisplayAverageNightlyRate(float displayAverageNightlyRate) {
		this.displayAverageNightlyRate = displayAverageNightlyRate;
	}
	
	
		
}
