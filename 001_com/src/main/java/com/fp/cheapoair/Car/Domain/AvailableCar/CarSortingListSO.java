package com.fp.cheapoair.Car.Domain.AvailableCar;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Holds one list of string keys for each sort order: price, car type and company. Each list is
 * null until set. The setters keep the caller's list rather than a copy, so later changes to that
 * list show here.
 */
public class CarSortingListSO  implements Serializable{

	private static final long serialVersionUID = 1L;
	ArrayList<String> lstSortedKeyByPrice;
	ArrayList<String> listSortedKeyByCarType;
	ArrayList<String> listSortedKeyByCarCompany;

	/**
	 * @param lstSortedKeyByPrice the lstSortedKeyByPrice to set
	 */
	public void setLstSortedKeyByPrice(ArrayList<String> lstSortedKeyByPrice) {
		this.lstSortedKeyByPrice = lstSortedKeyByPrice;
	}

	/**
	 * @return the lstSortedKeyByPrice
	 */
	public ArrayList<String> getLstSortedKeyByPrice() {
		return lstSortedKeyByPrice;
	}

	/**
	 * @param listSortedKeyByCarType the listSortedKeyByCarType to set
	 */
	public void setListSortedKeyByCarType(ArrayList<String> listSortedKeyByCarType) {
		this.listSortedKeyByCarType = listSortedKeyByCarType;
	}

	/**
	 * @return the listSortedKeyByCarType
	 */
	public ArrayList<String> getListSortedKeyByCarType() {
		return listSortedKeyByCarType;
	}

	/**
	 * @param listSortedKeyByCarCompany the listSortedKeyByCarCompany to set
	 */
	public void setListSortedKeyByCarCompany(
			ArrayList<String> listSortedKeyByCarCompany) {
		this.listSortedKeyByCarCompany = listSortedKeyByCarCompany;
	}

	/**
	 * @return the listSortedKeyByCarCompany
	 */
	public ArrayList<String> getListSortedKeyByCarCompany() {
		return listSortedKeyByCarCompany;
	}

}
