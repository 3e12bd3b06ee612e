/*
 * Serializable record of one points redemption: code, type, redemption date as text, points,
 * booking id, currency value, card flags and an attached narration model. It has only plain
 * getters and setters; nothing here checks, converts or derives a value. Because the nested
 * narration model is Serializable too, a whole redemption entry can be serialized together with
 * the lists that hold it.
 */
package com.belnenia.feature.userprofile.rewards.models;

import java.io.Serializable;

public class UserProfilePointsRedemptionDetailsModel implements Serializable {

    String code;
    String type;
    String redemptionType;
    /**
     * Kept as a string exactly as set; no date parsing happens here.
     */
    String redeemedOn;
    String currency;
    int points;
    int bookingId;
    int redeemedBy;
    /**
     * Stored as given by the setter, with no rounding or currency conversion in this class.
     */
    float currencyEquivalentPointsValue;
    boolean isHotelCard;
    boolean isGiftCard;
    /**
     * Starts false, like the other flags by language default, so a new entry reports no gift-card
     * redemption in progress until the setter is called.
     */
    boolean isGiftCardRedeemptionProcessing = false;

    /**
     * Null until setNarrationModel is called; the getter returns the same stored reference.
     */
    UserProfileRewardPointsRedemptionHistoryNarrationModel narrationModel;
    String merchantParam;

    String cardNumber;

    String challengeCode;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMerchantParam(String merchantParam) {
        this.merchantParam = merchantParam;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setRedemptionType(String redemptionType) {
        this.redemptionType = redemptionType;
    }

    public String getRedeemedOn() {
        return redeemedOn;
    }

    public void setRedeemedOn(String redeemedOn) {
        this.redeemedOn = redeemedOn;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public UserProfileRewardPointsRedemptionHistoryNarrationModel getNarrationModel() {
        return narrationModel;
    }

    public void setNarrationModel(UserProfileRewardPointsRedemptionHistoryNarrationModel narrationModel) {
        this.narrationModel = narrationModel;
    }

    public int getPoints() {
        return points;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public void setRedeemedBy(int redeemedBy) {
        this.redeemedBy = redeemedBy;
    }

    public int getBookingId() {
        return bookingId;
    }

    public void setBookingId(int bookingId) {
        this.bookingId = bookingId;
    }

    public float getCurrencyEquivalentPointsValue() {
        return currencyEquivalentPointsValue;
    }

    public void setCurrencyEquivalentPointsValue(float currencyEquivalentPointsValue) {
        this.currencyEquivalentPointsValue = currencyEquivalentPointsValue;
    }

    public boolean isHotelCard() {
        return isHotelCard;
    }

    /**
     * The setter name carries an Is prefix while the getter is isHotelCard; the same pattern holds
     * for the other two flags.
     */
    public void setIsHotelCard(boolean isHotelCard) {
        this.isHotelCard = isHotelCard;
    }

    public boolean isGiftCard() {
        return isGiftCard;
    }

    public void setIsGiftCard(boolean isGiftCard) {
        this.isGiftCard = isGiftCard;
    }

    public boolean isGiftCardRedeemptionProcessing() {
        return isGiftCardRedeemptionProcessing;
    }

    public void setIsGiftCardRedeemptionProcessing(boolean isGiftCardRedeemptionProcessing) {
        this.isGiftCardRedeemptionProcessing = isGiftCardRedeemptionProcessing;
    }

    public String getRedemptionType() {
        return redemptionType;
    }
}
