/*
 * Carries the pickup and drop-off addresses plus their coordinates for a map view, as a
 * Serializable holder.
 */
package com.belnenia.feature.car.details.models;

import java.io.Serializable;

public class CarMapModel implements Serializable{


	private String mPickupAddress;
	private String mDropAddress;
	/**
	 * Coordinates are boxed Doubles, so they stay null until set. Callers must null-check them
	 * before unboxing, or unboxing throws a NullPointerException.
	 */
	private Double dropLat;
	private Double dropLng;
	private Double pickupLat;
	private Double pickupLng;
	public String getPickupAddress() {
		return mPickupAddress;
	}
	public void setPickupAddress(String mPickupAddress) {
		this.mPickupAddress = mPickupAddress;
	}
	public String getDropAddress() {
		return mDropAddress;
	}
	public Double getDropLat() {
		return dropLat;
	}
	public void setDropLat(Double dropLat) {
		this.dropLat = dropLat;
	}
	public Double getDropLng() {
		return dropLng;
	}
	public void setDropLng(Double dropLng) {
		this.dropLng = dropLng;
	}
	public Double getPickupLat() {
		return pickupLat;
	}
	public void setPickupLat(Double pickupLat) {
		this.pickupLat = pickupLat;
	}
	public Double getPickupLng() {
		return pickupLng;
	}
	public void setPickupLng(Double pickupLng) {
		this.pickupLng = pickupLng;
	}
	public void setDropAddress(String dropAddress) {
		mDropAddress = dropAddress;
	}

	

}
