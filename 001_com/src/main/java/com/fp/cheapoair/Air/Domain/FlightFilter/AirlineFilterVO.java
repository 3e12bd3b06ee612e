package com.fp.cheapoair.Air.Domain.FlightFilter;

import com.fp.cheapoair.Base.Domain.DomainBase;

public class AirlineFilterVO extends DomainBase {

	private String airlineCode;
	private String airlineName;
	private long airlineBitMaskCode;
	private boolean checked;

	public String getAirlineCode() {
		return airlineCode;
	}

	public void setAirlineCode(String airlineCode) {
		this.airlineCode = airlineCode;
	}

	public String getAirlineName() {
		return airlineName;
	}

	public void setAirlineName(String airlineName) {
		this.airlineName = airlineName;
	}

	public long getAirlineBitMaskCode() {
		return airlineBitMaskCode;
	}

	public void setAirlineBitMaskCode(long airlineBitMaskCode) {
		this.airlineBitMaskCode = airlineBitMaskCode;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}
}
