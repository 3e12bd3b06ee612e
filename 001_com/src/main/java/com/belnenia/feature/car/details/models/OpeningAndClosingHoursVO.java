/*
 * Collects vendor opening and closing hours into a list that is created on the first add.
 */
package com.belnenia.feature.car.details.models;

import java.io.Serializable;
import java.util.ArrayList;

public class OpeningAndClosingHoursVO implements Serializable {

	private static final long serialVersionUID = 1L;
	private ArrayList<VendorOpeningAndClosingHoursVO> vendorOpeningAndClosingHoursVOList;

	/**
	 * Creates the list lazily, so an instance with nothing added holds no list. Entries keep their
	 * insertion order, and duplicates and nulls are accepted.
	 */
	public void addVendorOpeningAndClosingHours(VendorOpeningAndClosingHoursVO vendorOpeningAndClosingHoursVO) {
		if (vendorOpeningAndClosingHoursVOList == null) {
			vendorOpeningAndClosingHoursVOList = new ArrayList<>();
		}
		this.vendorOpeningAndClosingHoursVOList.add(vendorOpeningAndClosingHoursVO);
	}

	/**
	 * Returns null, not an empty list, until the first add, so callers must null-check it before
	 * iterating.
	 */
	public ArrayList<VendorOpeningAndClosingHoursVO> getVendorOpeningAndClosingHoursVOList() {
		return vendorOpeningAndClosingHoursVOList;
	}

}
