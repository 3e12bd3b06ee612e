package com.fp.cheapoair.Car.Domain.CarDetails;

import com.fp.cheapoair.Base.Domain.DomainBase;

public class VendorOpeningAndClosingHoursVO extends DomainBase {

	private String date;
	private String dayOfWeek;
	private String openHours;
	private String closingHours;

	public void setDate(String date) {
		this.date = date;
	}

	public String getDayOfWeek() {
		return dayOfWeek;
	}

	public void setDayOfWeek(String dayOfWeek) {
		this.dayOfWeek = dayOfWeek;
	}

	public String getOpenHours() {
		return openHours;
	}

	public void setOpenHours(String openHours) {
		this.openHours = openHours;
	}

	public String getClosingHours() {
		return closingHours;
	}

	public void setClosingHours(String closingHours) {
		this.closingHours = closingHours;
	}
}
