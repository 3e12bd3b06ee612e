/*
 * Holds the price breakdown of a hotel booking as separate float amounts, plus the coupon code,
 * disclaimer text and the per-room rate list. No total is computed here; each getter returns
 * exactly what its setter stored, and amounts never set read as 0.0. It hangs off
 * CMBHotelDetailsDataModel through getHotelDetailPricingVO, and fixing serialVersionUID at 1L
 * keeps stored forms readable across compatible changes.
 */
package com.belnenia.feature.flight.booking.model.datamodel.hotel;

import java.io.Serializable;
import java.util.ArrayList;

public class CMBHotelPriceDetailDataModel implements Serializable{

    private static final long serialVersionUID = 1L;

    /**
     * Amounts are float, which keeps about seven significant digits. For example, 12345.67f is
     * held as 12345.669921875, so sums of these values can drift by fractions of a cent.
     */
    float hotelTotalRate;
    float totalTaxesAndFees;
    float bookingCredit;
    float couponDiscountAmount;
    float tripSavingAmount;
    float insuranceFee;
    String couponCode;
    String disclaimerText;
    float rewardDiscountAmount;
    float rewardsAndPromoDiscountAmount;

    public float getHotelTotalRate() {
        return hotelTotalRate;
    }

    public void setHotelTotalRate(float hotelTotalRate) {
        this.hotelTotalRate = hotelTotalRate;
    }

    public float getTotalTaxesAndFees() {
        return totalTaxesAndFees;
    }

    public void setTotalTaxesAndFees(float totalTaxesAndFees) {
        this.totalTaxesAndFees = totalTaxesAndFees;
    }

    public float getBookingCredit() {
        return bookingCredit;
    }

    public void setBookingCredit(float bookingCredit) {
        this.bookingCredit = bookingCredit;
    }

    public float getCouponDiscountAmount() {
        return couponDiscountAmount;
    }

    public void setCouponDiscountAmount(float couponDiscountAmount) {
        this.couponDiscountAmount = couponDiscountAmount;
    }

    public float getTripSavingAmount() {
        return tripSavingAmount;
    }

    public void setTripSavingAmount(float tripSavingAmount) {
        this.tripSavingAmount = tripSavingAmount;
    }

    public float getInsuranceFee() {
        return insuranceFee;
    }

    public void setInsuranceFee(float insuranceFee) {
        this.insuranceFee = insuranceFee;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public void setDisclaimerText(String disclaimerText) {
        this.disclaimerText = disclaimerText;
    }

    /**
     * Null until set. The getter returns the same list instance, so adding to it changes this
     * model's room list.
     */
    ArrayList<CMBHotelRoomRateInfoDetailDataModel> hotelDetailRoomRatesInfoList;

    public ArrayList<CMBHotelRoomRateInfoDetailDataModel> getHotelDetailRoomRatesInfoList() {
        return hotelDetailRoomRatesInfoList;
    }

    public void setHotelDetailRoomRatesInfoList(ArrayList<CMBHotelRoomRateInfoDetailDataModel> hotelDetailRoomRatesInfoList) {
        this.hotelDetailRoomRatesInfoList = hotelDetailRoomRatesInfoList;
    }

    public float getRewardDiscountAmount() {
        return rewardDiscountAmount;
    }

    public void setRewardDiscountAmount(float rewardDiscountAmount) {
        this.rewardDiscountAmount = rewardDiscountAmount;
    }

    public float getRewardsAndPromoDiscountAmount() {
        return rewardsAndPromoDiscountAmount;
    }

    public void setRewardsAndPromoDiscountAmount(float rewardsAndPromoDiscountAmount) {
        this.rewardsAndPromoDiscountAmount = rewardsAndPromoDiscountAmount;
    }
}
