/*
 * Serializable bag of rate figures for one car offer. It holds base and display rates, currency,
 * drop-off charges and estimated total. It also holds extra-day and extra-hour rates and mileage,
 * mileage unit, rate plan and rental period. The rest are taxes, discount, insurance, transaction
 * fee, and the split between the amount paid on booking and at the rental desk. Every value,
 * numeric or not, is a String passed through unchanged, so formatting and arithmetic happen
 * outside this class. No serialVersionUID is declared, so the serialization id Java computes
 * changes whenever a field is added or removed.
 */
package com.fp.cheapoair.Car.Domain.CarSearch;

import java.io.Serializable;

public class RateDetailsVO implements Serializable
{
	/**
	 * Fields are package-private and capitalised; the setters assign them directly, with no
	 * trimming, null checks or number validation.
	 */
	String CarRate;
	String CarRateToDisplay;
	String CurrencyCode;
	String DropOffCharges;
	/**
	 * Whether this total includes taxes, fees or discounts is not worked out here; it is whatever
	 * string the caller stored.
	 */
	String EstimatedTotal;
	String ExtraDayMileage;
	String ExtraDayRate;
	String ExtraHourMileage;
	String ExtraHourRate;
	String ExtraMileageCharge;
	String Mileage;
	/**
	 * Unit text for the mileage fields; nothing here converts between units.
	 */
	String MileageUnit;
	String RatePlan;
	String RentalPeriod;
	String TaxesAndFee;
	String TotalDiscount;
	String TotalInsurance;
	String TransactionFee;
	/**
	 * These two amounts are stored independently; nothing checks that they add up to
	 * EstimatedTotal.
	 */
	String AmountToBePaidOnBooking;
	String AmountToBePaidOnRentalDesk;
	/**
	 * Getters return the stored reference as is, so null comes back for any field never set.
	 */
	public String getAmountToBePaidOnBooking() {
		return AmountToBePaidOnBooking;
	}
	public void setAmountToBePaidOnBooking(String amountToBePaidOnBooking) {
		AmountToBePaidOnBooking = amountToBePaidOnBooking;
	}
	public String getAmountToBePaidOnRentalDesk() {
		return AmountToBePaidOnRentalDesk;
	}
	public void setAmountToBePaidOnRentalDesk(String amountToBePaidOnRentalDesk) {
		AmountToBePaidOnRentalDesk = amountToBePaidOnRentalDesk;
	}
	public String getCarRate() {
		return CarRate;
	}
	public void setCarRate(String carRate) {
		CarRate = carRate;
	}
	public String getCarRateToDisplay() {
		return CarRateToDisplay;
	}
	public void setCarRateToDisplay(String carRateToDisplay) {
		CarRateToDisplay = carRateToDisplay;
	}
	public String getCurrencyCode() {
		return CurrencyCode;
	}
	public void setCurrencyCode(String currencyCode) {
		CurrencyCode = currencyCode;
	}
	public String getDropOffCharges() {
		return DropOffCharges;
	}
	public void setDropOffCharges(String dropOffCharges) {
		DropOffCharges = dropOffCharges;
	}
	public String getEstimatedTotal() {
		return EstimatedTotal;
	}
	public void setEstimatedTotal(String estimatedTotal) {
		EstimatedTotal = estimatedTotal;
	}
	public String getExtraDayMileage() {
		return ExtraDayMileage;
	}
	public void setExtraDayMileage(String extraDayMileage) {
		ExtraDayMileage = extraDayMileage;
	}
	public String getExtraDayRate() {
		return ExtraDayRate;
	}
	public void setExtraDayRate(String extraDayRate) {
		ExtraDayRate = extraDayRate;
	}
	public String getExtraHourMileage() {
		return ExtraHourMileage;
	}
	public void setExtraHourMileage(String extraHourMileage) {
		ExtraHourMileage = extraHourMileage;
	}
	public String getExtraHourRate() {
		return ExtraHourRate;
	}
	public void setExtraHourRate(String extraHourRate) {
		ExtraHourRate = extraHourRate;
	}
	public String getExtraMileageCharge() {
		return ExtraMileageCharge;
	}
	public void setExtraMileageCharge(String extraMileageCharge) {
		ExtraMileageCharge = extraMileageCharge;
	}
	public String getMileage() {
		return Mileage;
	}
	public void setMileage(String mileage) {
		Mileage = mileage;
	}
	public String getMileageUnit() {
		return MileageUnit;
	}
	public void setMileageUnit(String mileageUnit) {
		MileageUnit = mileageUnit;
	}
	public String getRatePlan() {
		return RatePlan;
	}
	public void setRatePlan(String ratePlan) {
		RatePlan = ratePlan;
	}
	public String getRentalPeriod() {
		return RentalPeriod;
	}
	public void setRentalPeriod(String rentalPeriod) {
		RentalPeriod = rentalPeriod;
	}
	public String getTaxesAndFee() {
		return TaxesAndFee;
	}
	public void setTaxesAndFee(String taxesAndFee) {
		TaxesAndFee = taxesAndFee;
	}
	public String getTotalDiscount() {
		return TotalDiscount;
	}
	public void setTotalDiscount(String totalDiscount) {
		TotalDiscount = totalDiscount;
	}
	public String getTotalInsurance() {
		return TotalInsurance;
	}
	public void setTotalInsurance(String totalInsurance) {
		TotalInsurance = totalInsurance;
	}
	public String getTransactionFee() {
		return TransactionFee;
	}
	public void setTransactionFee(String transactionFee) {
		TransactionFee = transactionFee;
	}


}
