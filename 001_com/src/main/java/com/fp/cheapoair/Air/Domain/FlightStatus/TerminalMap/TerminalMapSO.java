/*
 * Carries the inputs of a terminal map lookup as plain strings: airport code, image format, image
 * sizes, map type and a legend option, each stored and returned unchanged.
 */
package com.fp.cheapoair.Air.Domain.FlightStatus.TerminalMap;

import java.io.Serializable;

public class TerminalMapSO implements Serializable{
	
	private static final long serialVersionUID = 1L;
	
	String airportCode;
	
	String imageFormat;
	
	String imageSizes;
	
	String mapType;
	
	/**
	 * A String rather than a boolean, so nothing here limits it to a yes or no value; unset means
	 * null.
	 */
	String withLegend;

	public String getImageFormat() {
		return imageFormat;
	}

	public void setImageFormat(String imageFormat) {
		this.imageFormat = imageFormat;
	}

	public String getAirportCode() {
		return airportCode;
	}

	public void setAirportCode(String airportCode) {
		this.airportCode = airportCode;
	}

	public String getImageSizes() {
		return imageSizes;
	}

	public void setImageSizes(String imageSizes) {
		this.imageSizes = imageSizes;
	}

	public String getMapType() {
		return mapType;
	}

	public void setMapType(String mapType) {
		this.mapType = mapType;
	}

	public String getWithLegend() {
		return withLegend;
	}

	public void setWithLegend(String withLegend) {
		this.withLegend = withLegend;
	}	
}
