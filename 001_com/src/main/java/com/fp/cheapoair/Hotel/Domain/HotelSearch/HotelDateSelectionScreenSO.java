package com.fp.cheapoair.Hotel.Domain.HotelSearch;

import com.fp.cheapoair.Base.Domain.DomainBase;

public class HotelDateSelectionScreenSO extends DomainBase {

	private String dateType;
	private String checkinDate;
	private String checkoutDate;

	public String getDateType() {
		return dateType;
	}

	public void setDateType(String dateType) {
		this.dateType = dateType;
	}

	public String getCheckinDate() {
		return checkinDate;
	}

	public void setCheckinDate(String checkinDate) {
		this.checkinDate = checkinDate;
	}

	public String getCheckoutDate() {
		return checkoutDate;
	}

	public void setCheckoutDate(String checkoutDate) {
		this.checkoutDate = checkoutDate;
	}
}
