/*
 * Pairs a FlightStatusResponseSO with a status counter. The counter is static, so every instance
 * reads and writes one shared value, and each constructor call resets it to zero.
 */
package com.belnenia.feature.other.other.model.viewmodel.flightstatus;

import com.belnenia.feature.other.other.model.datamodel.FlightStatusResponseSO;

import java.io.Serializable;

public class FlightStatusDetailsViewModel implements Serializable
{
	// Shared by all instances; reset whenever a new model is created.
	static int statusCounter;
	
	
	/**
	 * Stays null until setFlightStatusResponseSO is called.
	 */
	FlightStatusResponseSO flightStatusResponseSO; 
	
	public FlightStatusDetailsViewModel()
	{
		statusCounter = 0;
	}
	
	public int getStatusCounter() {
		return statusCounter;
	}
	/**
	 * Writes the static field, so the new value is seen through every instance until the next
	 * constructor call sets it back to zero.
	 */
	public void setStatusCounter(int statusCounterParam) {
		FlightStatusDetailsViewModel.statusCounter = statusCounterParam;
	}
	

	public FlightStatusResponseSO getFlightStatusResponseSO() {
		return flightStatusResponseSO;
	}
	public void setFlightStatusResponseSO(
			FlightStatusResponseSO flightStatusResponseSO) {
		this.flightStatusResponseSO = flightStatusResponseSO;
	}
	
}
