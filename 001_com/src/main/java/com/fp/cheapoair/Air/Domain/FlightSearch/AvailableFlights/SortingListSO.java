/*
 * Serializable holder for one list of AirDepartReturnVO objects and four lists of string keys,
 * each named for a sort criterion. It stores and returns these lists as given and does no sorting
 * itself. Every field is null until its setter runs.
 */
package com.fp.cheapoair.Air.Domain.FlightSearch.AvailableFlights;

import com.fp.cheapoair.Air.Domain.FlightFilter.AirDepartReturnVO;

import java.io.Serializable;
import java.util.ArrayList;

public class SortingListSO implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Serialization of this object succeeds only if every element in this list is itself
	 * serializable.
	 */
	ArrayList<AirDepartReturnVO> airDepartReturnCities;
	ArrayList<String> lstSortedKeyByDeaprtTime;
	ArrayList<String> lstSortedKeyByStops;
	ArrayList<String> lstSortedKeyByReturnTime;
	ArrayList<String> lstSortedKeyByPrice;

	/**
	 * The getters and setters pass list references through unchanged, so edits a caller makes to a
	 * list it passed in or got back show up here.
	 */
	public ArrayList<AirDepartReturnVO> getAirDepartReturnCities() {
		return airDepartReturnCities;
	}
	public void setAirDepartReturnCities(
			ArrayList<AirDepartReturnVO> airDepartReturnCities) {
		this.airDepartReturnCities = airDepartReturnCities;
	}
	public ArrayList<String> getLstSortedKeyByDeaprtTime() {
		return lstSortedKeyByDeaprtTime;
	}
	public void setLstSortedKeyByDeaprtTime(
			ArrayList<String> lstSortedKeyByDeaprtTime) {
		this.lstSortedKeyByDeaprtTime = lstSortedKeyByDeaprtTime;
	}
	public ArrayList<String> getLstSortedKeyByStops() {
		return lstSortedKeyByStops;
	}
	public void setLstSortedKeyByStops(
			ArrayList<String> lstSortedKeyByStops) {
		this.lstSortedKeyByStops = lstSortedKeyByStops;
	}
	public ArrayList<String> getLstSortedKeyByReturnTime() {
		return lstSortedKeyByReturnTime;
	}
	public void setLstSortedKeyByReturnTime(
			ArrayList<String> lstSortedKeyByReturnTime) {
		this.lstSortedKeyByReturnTime = lstSortedKeyByReturnTime;
	}
	public ArrayList<String> getLstSortedKeyByPrice() {
		return lstSortedKeyByPrice;
	}
	public void setLstSortedKeyByPrice(ArrayList<String> lstSortedKeyByPrice) {
		this.lstSortedKeyByPrice = lstSortedKeyByPrice;
	}
	
}
