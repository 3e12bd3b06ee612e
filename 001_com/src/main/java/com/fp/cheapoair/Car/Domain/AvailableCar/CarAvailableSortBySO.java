/*
 * Serializable holder for one integer sort choice; getCarSortByType returns 0 until
 * setCarSortByType is called.
 */
package com.fp.cheapoair.Car.Domain.AvailableCar;

import java.io.Serializable;

public class CarAvailableSortBySO implements Serializable{

	private static final long serialVersionUID = 1L;
	private int carSortByType;

	public void setCarSortByType(int carSortByType) {
		this.carSortByType = carSortByType;
	}

	/**
	 * @return the carSortByType
	 */
	public int getCarSortByType() {
		return carSortByType;
	}

	
}
