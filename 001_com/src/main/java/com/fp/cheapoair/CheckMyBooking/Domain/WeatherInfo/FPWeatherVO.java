/*
 * Holds weather data for one city: its name, a last-updated string, a single weather entry, a list
 * of entries, and error node and error code strings. All accessors store and return values
 * directly.
 */
package com.fp.cheapoair.CheckMyBooking.Domain.WeatherInfo;

import com.fp.cheapoair.Base.Domain.DomainBase;

import java.io.Serializable;
import java.util.ArrayList;

public class FPWeatherVO extends DomainBase implements Serializable {
	String CityName;

	String LastUpdatedOn;
	WeatherInfoVO weatherVO;
	/**
	 * weatherVO and this list are separate fields, and nothing here keeps them consistent with
	 * each other.
	 */
	ArrayList<WeatherInfoVO> weatherInfoVOArray;
	/**
	 * Both error fields start null and change only through their setters, so a null check tells
	 * whether an error was recorded.
	 */
	String ErrorAtNode = null;
	String ErrorCode = null;

	public String getCityName() {
		return CityName;
	}

	public void setCityName(String cityName) {
		CityName = cityName;
	}

	public String getLastUpdatedOn() {
		return LastUpdatedOn;
	}

	public void setLastUpdatedOn(String lastUpdatedOn) {
		LastUpdatedOn = lastUpdatedOn;
	}

	public WeatherInfoVO getWeatherVO() {
		return weatherVO;
	}

	public void setWeatherVO(WeatherInfoVO weatherVO) {
		this.weatherVO = weatherVO;
	}

	public String getErrorAtNode() {
		return ErrorAtNode;
	}

	public void setErrorAtNode(String errorAtNode) {
		ErrorAtNode = errorAtNode;
	}

	public String getErrorCode() {
		return ErrorCode;
	}

	public void setErrorCode(String errorCode) {
		ErrorCode = errorCode;
	}

	public ArrayList<WeatherInfoVO> getWeatherInfoVOArray() {
		return weatherInfoVOArray;
	}

	public void setWeatherInfoVOArray(
			ArrayList<WeatherInfoVO> weatherInfoVOArray) {
		this.weatherInfoVOArray = weatherInfoVOArray;
	}
}
