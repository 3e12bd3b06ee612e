/*
 * Collects every price figure for one car rental quote: fare, taxes, discounts, insurance, fees,
 * drop-off charges, estimated total, and the amounts due at booking and at the rental desk. It
 * also holds promo-code results and a per-period breakdown as pairs of price and count, for
 * months, weeks, days, weekends and hours, each with a detail string. It stores values and does no
 * arithmetic, so the caller fills in each total and keeps the totals consistent with each other.
 * The only setter with a rule is setNumOfDays, which ignores zero.
 */
package com.belnenia.feature.car.details.models;

import fb.belnenia.domain.portal.currency.ICurrency;

import java.io.Serializable;
import java.util.ArrayList;

public class CarRateViewModel implements Serializable{

    /**
     * Currency code or label as a String, kept alongside trueCurrencyAmount, which is also text,
     * while the other totals are floats.
     */
    String trueCurrency;
    /**
     * Money is held as float, which stores many decimal values such as 0.1 only approximately.
     * Round when formatting for display.
     */
    float baseFair;
    float TaxesAndFee;
    float TotalDiscount;
    float TotalInsurance;
    float TotalReservationCharges;
    float TransactionFee;
    String trueCurrencyAmount;
    /**
     * This and AmountToBePaidOnRentalDesk split the payment between booking time and the desk.
     * Nothing here checks that they add up to EstimatedTotal.
     */
    float AmountToBePaidOnBooking;
    float AmountToBePaidOnRentalDesk;
    float DropOffCharges;
    float EstimatedTotal;
    String Mileage;
    /**
     * Defaults to false until setInsuranceApplied is called.
     */
    boolean insuranceApplied;

    /**
     * Write-only in this class. Serializing the model also requires the ICurrency implementation
     * to be serializable.
     */
    ICurrency selectedCurrencyAtBookingTime;
    /**
     * No accessors are shown, so it keeps its default of false.
     */
    boolean showMaxDiscountAvailPopUpDialog;

    /**
     * Read through isOpaqueFair and written through setOpaqueFair.
     */
    boolean isOpaqueFair;
    private float mandatoryFee;
    /**
     * A list of breakup entries with no accessors in this class, so it stays null unless set from
     * within the package.
     */
    ArrayList<CarRateMileageBreakUpDataModel> rateOrMileagebreakUpType;

    private String descriptionText;
    private String descriptionAmount;

    /**
     * Each price defaults to 0 with a count of 0, so a period that was never filled in contributes
     * nothing to a breakdown. For example, weekprice 0 with numOfWeeks 0 means no weekly charge.
     */
    private float monthPrice = 0;
    private int numOfMonths = 0;

    private float weekprice = 0;
    private int numOfWeeks = 0;

    private float dayprice = 0;
    private int numOfDays = 0;

    private float weekendprice = 0;
    private int numOfWeekends = 0;

    private float hourprice = 0;
    private int numOfHours = 0;

    /**
     * Write-only here through setRentalPeriod; isRentalPeriod reads it back.
     */
    boolean isRentalPeriod;
    String days;
    /**
     * Starts null, unlike the other detail strings, which start as "". Callers must handle null
     * for weekends only.
     */
    private String weekendPriceDetails;
    /**
     * Initialized to "" so the detail text can be concatenated or shown before it is set.
     */
    private String monthPriceDetails = "";
    private String weekPriceDetails = "";
    private String dayPriceDetails = "";
    private String hourPriceDetails = "";

    /**
     * Filled in together with promoCode, promoCodeApplied and discountLocatorKey once a coupon is
     * accepted. No logic here keeps these fields in step.
     */
    private float promoCodeDiscount;
    private String promoCode;
    private float amountPayableNow;
    /**
     * Starts as "" rather than null, so reading it before any promo code is applied returns empty
     * text.
     */
    private String discountLocatorKey = "";
    /**
     * Defaults to false. It is separate from promoCodeDiscount, so a zero discount does not by
     * itself mean no code was applied.
     */
    boolean promoCodeApplied;

    /**
     * No accessors are shown, so it stays false unless written from within the package.
     */
    boolean isNetCars;

    public float getAmountToBePaidOnRentalDesk() {
        return AmountToBePaidOnRentalDesk;
    }

    public void setAmountToBePaidOnRentalDesk(float amountToBePaidOnRentalDesk) {
        AmountToBePaidOnRentalDesk = amountToBePaidOnRentalDesk;
    }

    public float getMandatoryFee() {
        return mandatoryFee;
    }

    public void setMandatoryFee(float mandatoryFee) {
        this.mandatoryFee = mandatoryFee;
    }

    public String getDiscountLocatorKey() {
        return discountLocatorKey;
    }

    public void setDiscountLocatorKey(String discountLocatorKey) {
        this.discountLocatorKey = discountLocatorKey;
    }

    public float getAmountPayableNow() {
        return amountPayableNow;
    }

    /**
     * Stored as given, with no link to AmountToBePaidOnBooking or to promoCodeDiscount.
     */
    public void setAmountPayableNow(float amountPayableNow) {
        this.amountPayableNow = amountPayableNow;
    }

    public String getPromoCode() {
        return promoCode;
    }

    public void setPromoCode(String promoCode) {
        this.promoCode = promoCode;
    }

    public float getPromoCodeDiscount() {
        return promoCodeDiscount;
    }

    public void setPromoCodeDiscount(float promoCodeDiscount) {
        this.promoCodeDiscount = promoCodeDiscount;
    }

    public String getDescriptionText() {
        return descriptionText;
    }

    public void setDescriptionText(String descriptionText) {
        this.descriptionText = descriptionText;
    }

    public String getDescriptionAmount() {
        return descriptionAmount;
    }

    public void setDescriptionAmount(String descriptionAmount) {
        this.descriptionAmount = descriptionAmount;
    }

    public String getWeekendPriceDetails() {
        return weekendPriceDetails;
    }

    public void setWeekendPriceDetails(String weekendPriceDetails) {
        this.weekendPriceDetails = weekendPriceDetails;
    }


    public String getHourPriceDetails() {
        return hourPriceDetails;
    }

    public void setHourPriceDetails(String hourPriceDetails) {
        this.hourPriceDetails = hourPriceDetails;
    }

    public String getWeekPriceDetails() {
        return weekPriceDetails;
    }

    public void setWeekPriceDetails(String weekPriceDetails) {
        this.weekPriceDetails = weekPriceDetails;
    }

    public String getDayPriceDetails() {
        return dayPriceDetails;
    }

    public void setDayPriceDetails(String dayPriceDetails) {
        this.dayPriceDetails = dayPriceDetails;
    }

    public String getMonthPriceDetails() {
        return monthPriceDetails;
    }

    public void setMonthPriceDetails(String monthPriceDetails) {
        this.monthPriceDetails = monthPriceDetails;
    }

    public int getNumOfWeeks() {
        return numOfWeeks;
    }

    public void setNumOfWeeks(int numOfWeeks) {
        this.numOfWeeks = numOfWeeks;
    }

    public float getMonthPrice() {
        return monthPrice;
    }

    public void setMonthPrice(float monthPrice) {
        this.monthPrice = monthPrice;
    }

    public int getNumOfMonths() {
        return numOfMonths;
    }

    public void setNumOfMonths(int numOfMonths) {
        this.numOfMonths = numOfMonths;
    }

    public float getWeekPrice() {
        return weekprice;
    }

    public void setWeekPrice(float weekprice) {
        this.weekprice = weekprice;
    }

    public float getDayPrice() {
        return dayprice;
    }

    public void setDayPrice(float dayprice) {
        this.dayprice = dayprice;
    }

    public int getNumOfDays() {
        return numOfDays;
    }

    /**
     * Zero is ignored, so an earlier non-zero count survives. For example, setNumOfDays(3)
     * followed by setNumOfDays(0) leaves numOfDays at 3. Negative values are stored as given.
     */
    public void setNumOfDays(int numOfDays) {
        if (numOfDays == 0) {
            return;
        }
        this.numOfDays = numOfDays;
    }

    public float getWeekendPrice() {
        return weekendprice;
    }

    public void setWeekendPrice(float weekendprice) {
        this.weekendprice = weekendprice;
    }

    public int getNumOfWeekends() {
        return numOfWeekends;
    }

    public void setNumOfWeekends(int numOfWeekends) {
        this.numOfWeekends = numOfWeekends;
    }

    public float getHourPrice() {
        return hourprice;
    }

    public void setHourPrice(float hourprice) {
        this.hourprice = hourprice;
    }

    public int getNumOfHours() {
        return numOfHours;
    }

    public void setNumOfHours(int numOfHours) {
        this.numOfHours = numOfHours;
    }

    public boolean isRentalPeriod() {
        return isRentalPeriod;
    }

    public void setRentalPeriod(boolean isRentalPeriod) {
        this.isRentalPeriod = isRentalPeriod;
    }


    /**
     * The day text is write-only in this class, with no getter.
     */
    public void setDays(String days) {
        this.days = days;
    }

    public String getTrueCurrency() {
        return trueCurrency;
    }

    public void setTrueCurrency(String trueCurrency) {
        this.trueCurrency = trueCurrency;
    }

    public String getTrueCurrencyAmount() {
        return trueCurrencyAmount;
    }

    /**
     * Stored as text, so any formatting or currency symbol is whatever the caller passes.
     */
    public void setTrueCurrencyAmount(String trueCurrencyAmount) {
        this.trueCurrencyAmount = trueCurrencyAmount;
    }

    public boolean isOpaqueFair() {
        return isOpaqueFair;
    }

    public void setOpaqueFair(boolean opaqueFair) {
        isOpaqueFair = opaqueFair;
    }

    public float getTotalReservationCharges() {
        return TotalReservationCharges;
    }

    /**
     * A plain store; it is not derived from baseFair, taxes or fees.
     */
    public void setTotalReservationCharges(float totalReservationCharges) {
        TotalReservationCharges = totalReservationCharges;
    }

    public boolean isInsuranceApplied() {
        return insuranceApplied;
    }

    public void setInsuranceApplied(boolean insuranceApplied) {
        this.insuranceApplied = insuranceApplied;
    }

    public float getAmountToBePaidOnBooking() {
        return AmountToBePaidOnBooking;
    }

    public void setAmountToBePaidOnBooking(float amountToBePaidOnBooking) {
        AmountToBePaidOnBooking = amountToBePaidOnBooking;
    }

    public float getDropOffCharges() {
        return DropOffCharges;
    }

    public void setDropOffCharges(float dropOffCharges) {
        DropOffCharges = dropOffCharges;
    }

    public float getEstimatedTotal() {
        return EstimatedTotal;
    }

    /**
     * The estimated total is set by the caller and never computed from the other figures here.
     */
    public void setEstimatedTotal(float estimatedTotal) {
        EstimatedTotal = estimatedTotal;
    }

    /**
     * Mileage has a setter but no getter in this class.
     */
    public void setMileage(String mileage) {
        Mileage = mileage;
    }

    public float getBaseFair() {
        return baseFair;
    }

    public void setBaseFair(float baseFair) {
        this.baseFair = baseFair;
    }

    public float getTaxesAndFee() {
        return TaxesAndFee;
    }

    public void setTaxesAndFee(float taxesAndFee) {
        TaxesAndFee = taxesAndFee;
    }

    public float getTotalDiscount() {
        return TotalDiscount;
    }

    public void setTotalDiscount(float totalDiscount) {
        TotalDiscount = totalDiscount;
    }

    public float getTotalInsurance() {
        return TotalInsurance;
    }

    public void setTotalInsurance(float totalInsurance) {
        TotalInsurance = totalInsurance;
    }

    public float getTransactionFee() {
        return TransactionFee;
    }

    public void setTransactionFee(float transactionFee) {
        TransactionFee = transactionFee;
    }

    /**
     * Keeps the caller's currency object reference as it was at booking time.
     */
    public void setSelectedCurrencyAtBookingTime(ICurrency selectedCurrencyAtBookingTime) {
        this.selectedCurrencyAtBookingTime = selectedCurrencyAtBookingTime;
    }

    public boolean isPromoCodeApplied() {
        return promoCodeApplied;
    }

    /**
     * Only flips the flag; promoCode and promoCodeDiscount must be set separately.
     */
    public void setPromoCodeApplied(boolean promoCodeApplied) {
        this.promoCodeApplied = promoCodeApplied;
    }

}
