package com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch;

import com.fp.cheapoair.Base.Domain.DomainBase;

import java.util.Calendar;

public class FlexiOptionVO extends DomainBase {

	private String departureDate;
	private String returnDate;
	private Calendar departCalendar;
	private Calendar returnCalendar;
	private String fare;
	private float totalFare;
	private boolean cheapestPrice;

	public String getDepartureDate() {
		return departureDate;
	}

	public void setDepartureDate(String departureDate) {
		this.departureDate = departureDate;
	}

	public String getReturnDate() {
		return returnDate;
	}

	public void setReturnDate(String returnDate) {
		this.returnDate = returnDate;
	}

	public Calendar getDepartCalendar() {
		return departCalendar;
	}

	public void setDepartCalendar(Calendar departCalendar) {
		this.departCalendar = departCalendar;
	}

	public Calendar getReturnCalendar() {
		return returnCalendar;
	}

	public void setReturnCalendar(Calendar returnCalendar) {
		this.returnCalendar = returnCalendar;
	}

	public String getFare() {
		return fare;
	}

	public void setFare(String fare) {
		this.fare = fare;
	}

	public float getTotalFare() {
		return totalFare;
	}

	public void setTotalFare(float totalFare) {
		this.totalFare = totalFare;
	}

	public boolean isCheapestPrice() {
		return cheapestPrice;
	}

	public void setCheapestPrice(boolean cheapestPrice) {
		this.cheapestPrice = cheapestPrice;
	}
}
