package com.fp.cheapoair.Air.Domain.SeatMap;

import com.fp.cheapoair.Base.Domain.DomainBase;

public class FPSeatColumn extends DomainBase {

	private String name;
	private String type;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
