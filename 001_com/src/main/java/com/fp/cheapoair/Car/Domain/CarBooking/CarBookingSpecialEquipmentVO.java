package com.fp.cheapoair.Car.Domain.CarBooking;

import com.fp.cheapoair.Base.Domain.DomainBase;

public class CarBookingSpecialEquipmentVO extends DomainBase {

	private String ID;
	private String code;
	private String description;
	private String charges;
	private boolean isIncluded;
	private boolean isTaxIncluded;

	public String getID() {
		return ID;
	}

	public void setID(String ID) {
		this.ID = ID;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getCharges() {
		return charges;
	}

	public void setCharges(String charges) {
		this.charges = charges;
	}

	public boolean getIsIncluded() {
		return isIncluded;
	}

	public void setIsIncluded(boolean isIncluded) {
		this.isIncluded = isIncluded;
	}

	public boolean getIsTaxIncluded() {
		return isTaxIncluded;
	}

	public void setIsTaxIncluded(boolean isTaxIncluded) {
		this.isTaxIncluded = isTaxIncluded;
	}
}
