/*
 * Holds the price breakdown of a hotel booking: taxes and fees, service fee, reservation total,
 * insurance, booking credit and trip saving amounts, and the reward-point ceiling. It also carries
 * disclaimer and cancellation text, sold-out and rate-change flags, and the user's loyalty account
 * details. Values are stored as set and nothing here adds or checks them, so any relation between
 * the total and its parts is kept by the code that fills this object. Because it is Serializable,
 * its serialized form includes the loyalty details object, which is Serializable too.
 */
package com.belnenia.feature.hotel.booking.models.datamodel;

import com.belnenia.feature.hotel.booking.models.viewmodel.HotelUserLoyaltyAccountDetailsViewModel;

import java.io.Serializable;

/**
 * This model represents hotel price details model
 */

public class HotelPriceDetailsModel implements Serializable
{
    /**
     * Null until set. The getter returns this same reference, so changes made through it are seen
     * here.
     */
    private HotelUserLoyaltyAccountDetailsViewModel userLoyaltyAccountDetailsViewModel;
    /**
     * These six amounts are floats that default to 0, so an unset amount reads as zero. No field
     * is derived from the others; for example, a reservation total of 200.0 is not checked against
     * its taxes, fees and discounts.
     */
    private float totalTaxesAndFees;
    private float serviceFee;
    private float totalReservationPrice;
    private float insuranceAmount;
    private float bookingCreditDiscountAmount;
    private float tripSavingAmount;
    /**
     * The most the reward points may take off this booking.
     */
    private float maxDiscount;
    /**
     * The text fields are null until set.
     */
    private String disclaimerText;
    private String cancellationPolicy;
    /**
     * Both flags default to false, so a new object reads as available with unchanged rates.
     */
    private boolean isHotelSoldOut, isRoomRatesChanged;


    public HotelUserLoyaltyAccountDetailsViewModel getUserLoyaltyAccountDetailsViewModel()
    {
        return userLoyaltyAccountDetailsViewModel;
    }

    public void setUserLoyaltyAccountDetailsViewModel(HotelUserLoyaltyAccountDetailsViewModel userLoyaltyAccountDetailsViewModel)
    {
        this.userLoyaltyAccountDetailsViewModel = userLoyaltyAccountDetailsViewModel;
    }

    public boolean isHotelSoldOut() {
        return isHotelSoldOut;
    }

    public void setHotelSoldOut(boolean hotelSoldOut)
    {
        this.isHotelSoldOut = hotelSoldOut;
    }

    public void setRoomRatesChanged(boolean roomRatesChanged) {
        this.isRoomRatesChanged = roomRatesChanged;
    }

    public float getTotalTaxesAndFees() {
        return totalTaxesAndFees;
    }

    public void setTotalTaxesAndFees(float totalTaxesAndFees)
    {
        this.totalTaxesAndFees = totalTaxesAndFees;
    }

    public float getServiceFee() {
        return serviceFee;
    }

    public void setServiceFee(float serviceFee)
    {
        this.serviceFee = serviceFee;
    }

    public float getBookingCreditDiscountAmount() {
        return bookingCreditDiscountAmount;
    }

    public void setBookingCreditDiscountAmount(float bookingCreditDiscountAmount) {
        this.bookingCreditDiscountAmount = bookingCreditDiscountAmount;
    }

    public float getTripSavingAmount() {
        return tripSavingAmount;
    }

    public void setTripSavingAmount(float tripSavingAmount) {
        this.tripSavingAmount = tripSavingAmount;
    }
    public float getInsuranceAmount() {
        return insuranceAmount;
    }

    public void setInsuranceAmount(float insuranceAmount) {
        this.insuranceAmount = insuranceAmount;
    }

    public void setDisclaimerText(String disclaimerText) {
        this.disclaimerText = disclaimerText;
    }

    public float getTotalReservationPrice()
    {
        return totalReservationPrice;
    }

    public void setTotalReservationPrice(float totalReservationPrice) {
        this.totalReservationPrice = totalReservationPrice;
    }

    public void setCancellationPolicy(String cancellationPolicy) {
        this.cancellationPolicy = cancellationPolicy;
    }

    public float getMaxDiscount() {
        return maxDiscount;
    }

    public void setMaxDiscount(float maxDiscount) {
        this.maxDiscount = maxDiscount;
    }
}
