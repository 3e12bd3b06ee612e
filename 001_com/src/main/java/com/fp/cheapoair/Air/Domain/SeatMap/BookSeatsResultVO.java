/*
 * Wraps an error code, an error node and an FPSeatMapFlight. Unlike the serializable holders
 * beside it, this class is not Serializable.
 */
package com.fp.cheapoair.Air.Domain.SeatMap;

public class BookSeatsResultVO {

	private String ErrorCode;
	private String ErrorAtNode;
	private FPSeatMapFlight fpSeatMapFlight;

	/**
	 * Starts with an empty FPSeatMapFlight, so getFpSeatMapFlight returns non-null unless a caller
	 * sets null.
	 */
	public BookSeatsResultVO() {
		this.setFpSeatMapFlight(new FPSeatMapFlight());
	}

	/**
	 * @param errorCode
	 *            the errorCode to set
	 */
	public void setErrorCode(String errorCode) {
		ErrorCode = errorCode;
	}

	/**
	 * @return the errorCode
	 */
	public String getErrorCode() {
		return ErrorCode;
	}

	public void setErrorAtNode(String errorAtNode) {
		ErrorAtNode = errorAtNode;
	}

	public String getErrorAtNode() {
		return ErrorAtNode;
	}

	public FPSeatMapFlight getFpSeatMapFlight() {
		return fpSeatMapFlight;
	}

	public void setFpSeatMapFlight(FPSeatMapFlight fpSeatMapFlight) {
		this.fpSeatMapFlight = fpSeatMapFlight;
	}

}
