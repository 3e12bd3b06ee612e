package com.fp.cheapoair.Air.Domain.SeatMap;

import com.fp.cheapoair.Base.Domain.DomainBase;

public class FPSeatBookingResponseDetails extends DomainBase {

	private String paxName;
	private String seatNo;
	private String seatType;
	private String status;
	private String message;
	private String isRequestedSeatBooked;

	public String getPaxName() {
		return paxName;
	}

	public void setPaxName(String paxName) {
		this.paxName = paxName;
	}

	public String getSeatNo() {
		return seatNo;
	}

	public void setSeatNo(String seatNo) {
		this.seatNo = seatNo;
	}

	public void setSeatType(String seatType) {
		this.seatType = seatType;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getIsRequestedSeatBooked() {
		return isRequestedSeatBooked;
	}

	public void setIsRequestedSeatBooked(String isRequestedSeatBooked) {
		this.isRequestedSeatBooked = isRequestedSeatBooked;
	}
}
