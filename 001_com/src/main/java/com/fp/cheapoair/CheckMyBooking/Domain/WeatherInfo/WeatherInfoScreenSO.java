package com.fp.cheapoair.CheckMyBooking.Domain.WeatherInfo;

import com.fp.cheapoair.Base.Domain.DomainBase;

public class WeatherInfoScreenSO extends DomainBase {

	private String originCode;
	private String destinationCode;

	public String getOriginCode() {
		return originCode;
	}

	public void setOriginCode(String originCode) {
		this.originCode = originCode;
	}

	public String getDestinationCode() {
		return destinationCode;
	}

	public void setDestinationCode(String destinationCode) {
		this.destinationCode = destinationCode;
	}
}
