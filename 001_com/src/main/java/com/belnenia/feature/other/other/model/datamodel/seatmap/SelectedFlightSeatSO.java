/*
 * Records one passenger's chosen seat on a flight: its position as a numeric row and a string
 * column, its holder by int pax id, and its price split into base and tax. Generic and paid seats
 * each have a boolean flag and a type string. Nothing here ties a flag to its string or stores a
 * total, so callers derive the sum of base and tax.
 */
package com.belnenia.feature.other.other.model.datamodel.seatmap;

import java.io.Serializable;

public class SelectedFlightSeatSO implements Serializable
{
	private float basePrice;
	private String columnNumber;
	private boolean isGenericSeat;
	private boolean isPaidSeat;
	private String paidSeatType;
	/**
	 * An int here, unlike the string paxId of SeatPaxInfoSO, so values must be converted when
	 * matched across the two.
	 */
	private int paxId;
	private int rowNumber;
	private String seatLocationType;
	private float tax;
	private String genericSeatType;

	public float getBasePrice() {
		return basePrice;
	}

	public void setBasePrice(float basePrice) {
		this.basePrice = basePrice;
	}

	public String getColumnNumber() {
		return columnNumber;
	}

	public void setColumnNumber(String columnNumber) {
		this.columnNumber = columnNumber;
	}

	public boolean isGenericSeat() {
		return isGenericSeat;
	}

	public void setGenericSeat(boolean isGenericSeat) {
		this.isGenericSeat = isGenericSeat;
	}

	public boolean isPaidSeat() {
		return isPaidSeat;
	}

	public void setPaidSeat(boolean isPaidSeat) {
		this.isPaidSeat = isPaidSeat;
	}

	public String getPaidSeatType() {
		return paidSeatType;
	}

	public void setPaidSeatType(String paidSeatType) {
		this.paidSeatType = paidSeatType;
	}

	public int getPaxId() {
		return paxId;
	}

	public void setPaxId(int paxId) {
		this.paxId = paxId;
	}

	public int getRowNumber() {
		return rowNumber;
	}

	public void setRowNumber(int rowNumber) {
		this.rowNumber = rowNumber;
	}

	public String getSeatLocationType() {
		return seatLocationType;
	}

	public void setSeatLocationType(String seatLocationType) {
		this.seatLocationType = seatLocationType;
	}

	public float getTax() {
		return tax;
	}

	public void setTax(float tax) {
		this.tax = tax;
	}

	public String getGenericSeatType() {
		return genericSeatType;
	}

	public void setGenericSeatType(String genericSeatType) {
		this.genericSeatType = genericSeatType;
	}
}
