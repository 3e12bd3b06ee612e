/*
 * Holds the outcome of one seat selection: a success flag, an error message, a status string and
 * the SelectedFlightSeatSO involved; isSuccess stays false until setSuccess is called.
 */
package com.belnenia.feature.other.other.model.datamodel.seatmap;

import java.io.Serializable;

public class SelectedSeatStatusSO implements Serializable
{
	private static final long serialVersionUID = 1L;
	private boolean isSuccess;
	private String errorMessage;
	private String seatStatus;
	private SelectedFlightSeatSO selectedSeat;

	public void setErrorMessage(String errorMessage)
	{
		this.errorMessage = errorMessage;
	}

	public boolean isSuccess() {
		return isSuccess;
	}

	public void setSuccess(boolean isSuccess) {
		this.isSuccess = isSuccess;
	}

	public void setSeatStatus(String seatStatus) {
		this.seatStatus = seatStatus;
	}

	public void setSelectedSeat(SelectedFlightSeatSO selectedSeat) {
		this.selectedSeat = selectedSeat;
	}
}
