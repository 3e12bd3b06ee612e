package com.fp.cheapoair.Car.Domain.CarSearch;

import com.fp.cheapoair.Base.Domain.DomainBase;

public class CarDateSelectionScreenSO extends DomainBase {

	private String dateType;
	private String pickupDate;
	private String pickupTime;
	private String dropoffDate;
	private String dropoffTime;

	public String getDateType() {
		return dateType;
	}
	public void setDateType(String dateType) {
		this.dateType = dateType;
	}

	public String getPickupDate() {
		return pickupDate;
	}

	public void setPickupDate(String pickupDate) {
		this.pickupDate = pickupDate;
	}

	public String getPickupTime() {
		return pickupTime;
	}

	public void setPickupTime(String pickupTime) {
		this.pickupTime = pickupTime;
	}

	public String getDropoffDate() {
		return dropoffDate;
	}

	public void setDropoffDate(String dropoffDate) {
		this.dropoffDate = dropoffDate;
	}

	public String getDropoffTime() {
		return dropoffTime;
	}

	public void setDropoffTime(String dropoffTime) {
		this.dropoffTime = dropoffTime;
	}
}
