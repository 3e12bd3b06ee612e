/*
 * Holds the price breakdown of one car rate as received. It covers base and display rate, taxes,
 * drop-off, insurance and transaction charges, the total, mileage and extra-hour or extra-day
 * terms, discount and savings. It also splits the amount paid at booking from the amount paid at
 * the rental desk, and carries flags for discounted, opaque and net rental deals. Amounts are
 * Strings, so no arithmetic or formatting happens here. It also records the currency the user had
 * selected at booking time and that currency's ratio.
 */
package com.belnenia.feature.car.search.models;

import com.belnenia.feature.car.details.models.EstimatedTotalInTrueCurrency;

import fb.belnenia.domain.portal.currency.ICurrency;

import java.io.Serializable;

public class RateDetailInfoDataModel implements Serializable {

	/**
	 * CarRate and CarRateToDisplay are separate values; neither is derived from the other here.
	 */
	String CarRate;
	String CarRateToDisplay;
	String TaxesAndFee;
	String DropOffCharges;
	String TotalInsurance;
	String TransactionFee;
	String EstimatedTotal;
	String RatePlan;
	String RentalPeriod;
	String Mileage;
	String MileageUnit;
	String ExtraHourMileage;
	String ExtraDayMileage;
	String ExtraMileageCharge;
	String TotalDiscount;
	String ExtraHourRate;
	String ExtraDayRate;
	String CurrencyCode;
	/**
	 * The booking and rental-desk amounts are stored independently, and nothing here checks that
	 * they add up to EstimatedTotal.
	 */
	String AmountToBePaidOnBooking;
	String AmountToBePaidOnRentalDesk;
	/**
	 * Serializing this model also writes this object, the fee details and the booking-time
	 * currency, so each must be Serializable at runtime or writing throws
	 * NotSerializableException.
	 */
	EstimatedTotalInTrueCurrency estimatedTotalInTrueCurrency;
	MandatoryFeeDetails mandatoryFeeDetails;
	/**
	 * Has a getter but no setter here, so it stays null unless same-package code assigns it
	 * directly.
	 */
	String savings;
	boolean isDiscountedDeal;
	/**
	 * All three deal flags are false until their setters are called.
	 */
	boolean isOpaqueCar;
	boolean isNetCarRental;

	ICurrency selectedCurrencyAtBookingTime;
	/**
	 * The ratio is kept as a String and can only be set here.
	 */
	String selectedCurrencyRatioAtBookingTime;

	public boolean isDiscountedDeal() {
		return isDiscountedDeal;
	}

	public void setDiscountedDeal(boolean discountedDeal) {
		isDiscountedDeal = discountedDeal;
	}

	public boolean isOpaqueCar() {
		return isOpaqueCar;
	}

	public void setOpaqueCar(boolean opaqueCar) {
		isOpaqueCar = opaqueCar;
	}

	public String getSavings() {

		return savings;
	}

	public MandatoryFeeDetails getMandatoryFeeDetails() {
		return mandatoryFeeDetails;
	}

	public void setMandatoryFeeDetails(MandatoryFeeDetails mandatoryFeeDetails) {
		this.mandatoryFeeDetails = mandatoryFeeDetails;
	}

	public ICurrency getSelectedCurrencyAtBookingTime() {
		return selectedCurrencyAtBookingTime;
	}

	public void setSelectedCurrencyAtBookingTime(ICurrency selectedCurrencyAtBookingTime) {
		this.selectedCurrencyAtBookingTime = selectedCurrencyAtBookingTime;
	}

	public void setSelectedCurrencyRatioAtBookingTime(String selectedCurrencyRatioAtBookingTime) {
		this.selectedCurrencyRatioAtBookingTime = selectedCurrencyRatioAtBookingTime;
	}

	/**
	 * Both payment-split getters return null until the matching setter runs.
	 */
	public String getAmountToBePaidOnBooking() {
		return AmountToBePaidOnBooking;
	}
	public void setAmountToBePaidOnBooking(String value) {
		this.AmountToBePaidOnBooking = value;
	}

	public String getAmountToBePaidOnRentalDesk() {
		return AmountToBePaidOnRentalDesk;
	}
	public void setAmountToBePaidOnRentalDesk(String value) {
		this.AmountToBePaidOnRentalDesk = value;
	}

	// rate plan details
	public String getCarRate() {
		return CarRate;
	}
	public void setCarRate(String value) {
		this.CarRate = value;
	}

	public String getCarRateToDisplay() {
		return CarRateToDisplay;
	}

	public void setCarRateToDisplay(String carRateToDisplay) {
		CarRateToDisplay = carRateToDisplay;
	}

	/**
	 * CurrencyCode and MileageUnit can be set but not read back through this class.
	 */
	public void setCurrencyCode(String value) {
		this.CurrencyCode = value;
	}

	public String getDropOffCharges() {
		return DropOffCharges;
	}
	public void setDropOffCharges(String value) {
		this.DropOffCharges = value;
	}

	/**
	 * Returned as supplied, not recomputed from the parts above.
	 */
	public String getEstimatedTotal() {
		return EstimatedTotal;
	}
	public void setEstimatedTotal(String value) {
		this.EstimatedTotal = value;
	}

	public String getExtraDayMileage() {
		return ExtraDayMileage;
	}
	public void setExtraDayMileage(String value) {
		this.ExtraDayMileage = value;
	}

	public String getExtraDayRate() {
		return ExtraDayRate;
	}
	public void setExtraDayRate(String value) {
		this.ExtraDayRate = value;
	}

	public String getExtraHourMileage() {
		return ExtraHourMileage;
	}
	public void setExtraHourMileage(String value) {
		this.ExtraHourMileage = value;
	}

	public String getExtraHourRate() {
		return ExtraHourRate;
	}
	public void setExtraHourRate(String value) {
		this.ExtraHourRate = value;
	}

	public String getExtraMileageCharge() {
		return ExtraMileageCharge;
	}
	public void setExtraMileageCharge(String value) {
		this.ExtraMileageCharge = value;
	}

	public String getMileage() {
		return Mileage;
	}
	public void setMileage(String value) {
		this.Mileage = value;
	}

	public void setMileageUnit(String value) {
		this.MileageUnit = value;
	}

	public String getRatePlan() {
		return RatePlan;
	}
	public void setRatePlan(String value) {
		this.RatePlan = value;
	}

	public String getRentalPeriod() {
		return RentalPeriod;
	}
	public void setRentalPeriod(String value) {
		this.RentalPeriod = value;
	}

	public String getTaxesAndFee() {
		return TaxesAndFee;
	}
	public void setTaxesAndFee(String value) {
		this.TaxesAndFee = value;
	}

	public String getTotalDiscount() {
		return TotalDiscount;
	}
	public void setTotalDiscount(String value) {
		this.TotalDiscount = value;
	}

	public String getTotalInsurance() {
		return TotalInsurance;
	}
	public void setTotalInsurance(String value) {
		this.TotalInsurance = value;
	}

	public String getTransactionFee() {
		return TransactionFee;
	}
	public void setTransactionFee(String value) {
		this.TransactionFee = value;
	}

	/**
	 * Total in the true currency, kept apart from the String EstimatedTotal.
	 */
	public EstimatedTotalInTrueCurrency getEstimatedTotalInTrueCurrency() {
		return estimatedTotalInTrueCurrency;
	}

	public void setEstimatedTotalInTrueCurrency(EstimatedTotalInTrueCurrency estimatedTotalInTrueCurrency) {
		this.estimatedTotalInTrueCurrency = estimatedTotalInTrueCurrency;
	}

	public boolean isNetCarRental() {
		return isNetCarRental;
	}

	public void setNetCarRental(boolean netCarRental) {
		isNetCarRental = netCarRental;
	}
}
