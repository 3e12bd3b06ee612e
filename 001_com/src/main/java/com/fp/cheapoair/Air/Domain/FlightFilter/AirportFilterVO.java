/*
 * Describes one airport in the airport filter: its code, city name and details, coordinates kept
 * as strings, a bitmask code, whether it is checked, whether it is the first airport, whether it
 * is marked as not nearby, and its cheapest price. It only stores and returns these values.
 */
package com.fp.cheapoair.Air.Domain.FlightFilter;

import java.io.Serializable;

public class AirportFilterVO implements Serializable 
{
	private static final long serialVersionUID = 1L;
	
	private String AirportCityName;

	private String AirportCode;

	private String AirportDetails;
	
	private long airportBitMaskCode;
	
	/**
	 * checked, isFirstAirport, Latitude and Longitude have no access modifier, so classes in this
	 * package can set them without the setters.
	 */
	boolean checked;
	
	boolean isFirstAirport;
	
	String Latitude;
	
	String Longitude;

	/**
	 * Starts at -1, while airportBitMaskCode starts at 0 and the booleans at false, until
	 * setCheapestPrice runs.
	 */
	private int CheapestPrice = -1;

	private boolean isNotNearByAirport;
	
	
	public boolean isNotNearByAirport()
	{
		return isNotNearByAirport;
	}

	public void setNotNearByAirport(boolean isNotNearByAirport)
	{
		this.isNotNearByAirport = isNotNearByAirport;
	}


	public int getCheapestPrice()
	{
		return CheapestPrice;
	}

	public void setCheapestPrice(int cheapestPrice)
	{
		CheapestPrice = cheapestPrice;
	}


	public boolean isFirstAirport()
	{
		return isFirstAirport;
	}

	public void setFirstAirport(boolean isFirstAirport)
	{
		this.isFirstAirport = isFirstAirport;
	}
	
	public String getLatitude()
	{
		return Latitude;
	}

	public void setLatitude(String latitude)
	{
		Latitude = latitude;
	}

	public String getLongitude()
	{
		return Longitude;
	}

	public void setLongitude(String longitude)
	{
		Longitude = longitude;
	}

	public String getAirportCityName()
	{
		return AirportCityName;
	}

	public void setAirportCityName(String airportCityName)
	{
		AirportCityName = airportCityName;
	}

	public String getAirportCode()
	{
		return AirportCode;
	}

	public void setAirportCode(String airportCode)
	{
		AirportCode = airportCode;
	}

	public String getAirportDetails()
	{
		return AirportDetails;
	}

	public void setAirportDetails(String airportDetails)
	{
		AirportDetails = airportDetails;
	}

	public long getAirportBitMaskCode()
	{
		return airportBitMaskCode;
	}

	public void setAirportBitMaskCode(long airportBitMaskCode)
	{
		this.airportBitMaskCode = airportBitMaskCode;
	}
	
	public boolean isChecked()
	{
		return checked;
	}

	public void setChecked(boolean checked)
	{
		this.checked = checked;
	} 
	
}
