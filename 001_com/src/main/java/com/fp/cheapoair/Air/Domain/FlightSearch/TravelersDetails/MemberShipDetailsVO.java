package com.fp.cheapoair.Air.Domain.FlightSearch.TravelersDetails;

import com.fp.cheapoair.Base.Domain.DomainBase;

public class MemberShipDetailsVO extends DomainBase {

	private int type;
	private String code;
	private String number;

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}
}
