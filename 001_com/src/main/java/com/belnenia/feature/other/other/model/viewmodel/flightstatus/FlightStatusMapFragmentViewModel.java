/*
 * Holds the latitude and longitude of the departure and arrival airports, plus a status code
 * string, for the flight-status map. getInstance creates one shared instance on its first call and
 * returns that same instance afterwards.
 */
package com.belnenia.feature.other.other.model.viewmodel.flightstatus;

import java.io.Serializable;

public class FlightStatusMapFragmentViewModel implements Serializable{
	
	/**Arrival Airport Latitude**/
	private double arrivalAirportLatitude;
	/**Arrival Airport Longitude**/
	private double arrivalAirportLongitude;
	/**Departure Airport Latitude**/
	private double departureAirportLatitude;
	/**Departure Airport Longitude**/
	private double departureAirportLongitude;
	/**Status Code**/
	private String statusCode;
	
	
	/**
	 * Stays null until the first getInstance call.
	 */
	private static FlightStatusMapFragmentViewModel instance = null;
	/**
	 * Each caller of getInstance receives the same object, so coordinates set by one caller are
	 * what the next caller reads.
	 */
	public static FlightStatusMapFragmentViewModel getInstance() {
		if(instance == null) {
	         instance = new FlightStatusMapFragmentViewModel();
	      }
	      return instance;
	}
	
	

	public double getArrivalAirportLatitude() {
		return arrivalAirportLatitude;
	}
	public void setArrivalAirportLatitude(double arrivalAirportLatitude) {
		this.arrivalAirportLatitude = arrivalAirportLatitude;
	}
	public double getArrivalAirportLongitude() {
		return arrivalAirportLongitude;
	}
	public void setArrivalAirportLongitude(double arrivalAirportLongitude) {
		this.arrivalAirportLongitude = arrivalAirportLongitude;
	}
	public double getDepartureAirportLatitude() {
		return departureAirportLatitude;
	}
	public void setDepartureAirportLatitude(double departureAirportLatitude) {
		this.departureAirportLatitude = departureAirportLatitude;
	}
	public double getDepartureAirportLongitude() {
		return departureAirportLongitude;
	}
	public void setDepartureAirportLongitude(double departureAirportLongitude) {
		this.departureAirportLongitude = departureAirportLongitude;
	}
	public String getStatusCode() {
		return statusCode;
	}
	/**
	 * statusCode is a plain String with no checks; it stays null until set.
	 */
	public void setStatusCode(String statusCode) {
		this.statusCode = statusCode;
	}

}
