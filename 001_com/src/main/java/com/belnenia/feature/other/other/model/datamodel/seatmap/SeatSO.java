/*
 * Describes one seat in a column: its column name, availability, type, pax and price details, and
 * a characteristics string that is also split into a list when set.
 */
package com.belnenia.feature.other.other.model.datamodel.seatmap;

import java.io.Serializable;
import java.util.ArrayList;

public class SeatSO implements Serializable
{
	private String columnName;
	private String seatAvailability;
	private String seatCharacteristics;
	private String seatType;
	private SeatPaxAndPriceDetailsSO seatPaxAndPricingDetailsSO;

	private ArrayList<String> seatCharacteristicsArray = new ArrayList<String>();

	public String getColumnName() {
		return columnName;
	}

	public void setColumnName(String columnName) {
		this.columnName = columnName;
	}

	public String getSeatAvailability() {
		return seatAvailability;
	}

	public void setSeatAvailability(String seatAvailability) {
		this.seatAvailability = seatAvailability;
	}

	public String getSeatCharacteristics() {
		return seatCharacteristics;
	}

	public void setSeatCharacteristics(String seatCharacteristics) {
		this.seatCharacteristics = seatCharacteristics;

		// Splits on semicolons and appends each part to the list, so a second call adds to the
		// entries of the first. For example, "W;E;" adds "W" and "E" because split drops trailing
		// empty parts, while "" adds one empty string. A null argument throws NullPointerException
		// here, after the field has been assigned.
		String[] array = this.seatCharacteristics.split(";");
		for(int index = 0; index < array.length; index++)
			seatCharacteristicsArray.add(array[index]);
	}

	public String getSeatType() {
		return seatType;
	}

	public void setSeatType(String seatType) {
		this.seatType = seatType;
	}

	public SeatPaxAndPriceDetailsSO getSeatPaxAndPricingDetailsSO() {
		return seatPaxAndPricingDetailsSO;
	}

	public void setSeatPaxAndPricingDetailsSO(SeatPaxAndPriceDetailsSO seatPaxAndPricingDetailsSO) {
		this.seatPaxAndPricingDetailsSO = seatPaxAndPricingDetailsSO;
	}

	public ArrayList<String> getSeatCharacteristicsArray() {
		return seatCharacteristicsArray;
	}
}
