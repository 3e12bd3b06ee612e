/*
 * Holds the price figures shown for a hotel room booking. These are the subtotal, per-night and
 * total taxes, reservation total, coupon, reward and combined discounts, the most promo discount
 * allowed, and the number of nights. It also holds flags for insurance, promo code, rewards and a
 * max-discount pop-up. Each setter stores its value unchecked and no total is computed here, so
 * relations such as a total less its discounts are kept by callers.
 */
package com.belnenia.feature.hotel.booking.models.viewmodel;

import java.io.Serializable;

/**
 * This model represents hotel room price view model.
 */

public class HotelRoomPriceViewModel implements Serializable
{
    /**
     * These amounts are floats that default to 0, so any amount never set reads as zero.
     */
    float roomSubTotalPrice, taxesPerNight , totalTaxPrice ,totalReservationPrice, couponDiscountAmount;
    float totalDiscountPrice;
    /**
     * The ceiling for the promo discount, stored as set. Nothing here limits couponDiscountAmount
     * to it.
     */
    float maxPromoDiscountAmount;

    public float getMaxPromoDiscountAmount() {
        return maxPromoDiscountAmount;
    }

    public void setMaxPromoDiscountAmount(float maxPromoDiscountAmount) {
        this.maxPromoDiscountAmount = maxPromoDiscountAmount;
    }

    /**
     * The combined amount is stored apart from the reward and coupon amounts, and nothing here
     * checks that it equals their sum. With a reward of 5.0 and a coupon of 10.0, this field holds
     * whatever was set, not 15.0 on its own.
     */
    float rewardsAndPromoDiscountAmount;
    float rewardDiscountAmount;
    /**
     * Defaults to 0 until set.
     */
    int noOfNights ;

    /**
     * isRewardsApplied starts true, while the insurance, promo and pop-up flags start false. A new
     * object therefore reports rewards as applied before any setter runs.
     */
    boolean isInsuranceApplied, isPromoCodeApplied, isRewardsApplied  = true, isShowMaxDiscountAvailPopUpDialog = false;

    /**
     * Null until set. isPromoCodeApplied is a separate flag and is not derived from this code.
     */
    String couponCode;

    public float getRewardsAndPromoDiscountAmount() {
        return rewardsAndPromoDiscountAmount;
    }

    public void setRewardsAndPromoDiscountAmount(float rewardsAndPromoDiscountAmount) {
        this.rewardsAndPromoDiscountAmount = rewardsAndPromoDiscountAmount;
    }

    public float getRewardDiscountAmount() {
        return rewardDiscountAmount;
    }

    public void setRewardDiscountAmount(float rewardDiscountAmount) {
        this.rewardDiscountAmount = rewardDiscountAmount;
    }

    public float getRoomSubTotalPrice() {
        return roomSubTotalPrice;
    }

    public void setRoomSubTotalPrice(float roomSubTotalPrice) {
        this.roomSubTotalPrice = roomSubTotalPrice;
    }

    public float getTaxesPerNight() {
        return taxesPerNight;
    }

    public void setTaxesPerNight(float taxesPerNight) {
        this.taxesPerNight = taxesPerNight;
    }

    public float getTotalTaxPrice() {
        return totalTaxPrice;
    }

    public void setTotalTaxPrice(float totalTaxPrice) {
        this.totalTaxPrice = totalTaxPrice;
    }

    /**
     * The total the guest is charged for the room: the reservation total.
     */
    public float getTotalPrice() {
        // Reads the same field as getTotalReservationPrice, so the two getters always return the
        // same value.
        return totalReservationPrice;
    }

    public float getTotalReservationPrice() {
        return totalReservationPrice;
    }

    public void setTotalReservationPrice(float totalReservationPrice) {
        this.totalReservationPrice = totalReservationPrice;
    }

    public float getTotalDiscountPrice() {
        return totalDiscountPrice;
    }

    public void setTotalDiscountPrice(float totalDiscountPrice) {
        this.totalDiscountPrice = totalDiscountPrice;
    }

    public int getNoOfNights()
    {
        return noOfNights;
    }

    public void setNoOfNights(int noOfNights) {
        this.noOfNights = noOfNights;
    }

    public boolean isInsuranceApplied() {
        return isInsuranceApplied;
    }

    public void setInsuranceApplied(boolean insuranceApplied)
    {
        isInsuranceApplied = insuranceApplied;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public boolean isPromoCodeApplied() {
        return isPromoCodeApplied;
    }

    public void setPromoCodeApplied(boolean promoCodeApplied) {
        isPromoCodeApplied = promoCodeApplied;
    }

    public boolean isRewardsApplied() {
        return isRewardsApplied;
    }

    public float getCouponDiscountAmount() {
        return couponDiscountAmount;
    }

    public void setCouponDiscountAmount(float couponDiscountAmount) {
        this.couponDiscountAmount = couponDiscountAmount;
    }

    public boolean isShowMaxDiscountAvailPopUpDialog() {
        return isShowMaxDiscountAvailPopUpDialog;
    }

    public void setShowMaxDiscountAvailPopUpDialog(boolean showMaxDiscountAvailPopUpDialog) {
        isShowMaxDiscountAvailPopUpDialog = showMaxDiscountAvailPopUpDialog;
    }
}
