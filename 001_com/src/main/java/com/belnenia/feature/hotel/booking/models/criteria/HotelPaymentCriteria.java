/*
 * Holds card, billing address, contact, email and account values for a hotel payment as one
 * mutable Serializable object; HotelBookingCriteria creates one up front and lets callers replace
 * it. Every value is stored exactly as given, with no validation or formatting, and every String
 * stays null until set. Only some fields have getters; several have only a setter, and because all
 * fields are package-private, classes in the same package can also read or set them directly.
 */
package com.belnenia.feature.hotel.booking.models.criteria;

import java.io.Serializable;

public class HotelPaymentCriteria implements Serializable {

    /**
     * Card values are kept as raw strings; the expiry, for example, keeps whatever format the
     * caller passes in, since nothing here parses it.
     */
    String creditCardHolderName;
    String creditCardTypeName;
    String creditCardNumber;
    String creditCardCCVNumber;
    String creditCardExpiryDate;
    String creditCardId;
    String billingAddress1;
    String billingAddress2;
    String billingCity;
    String billingZip;
    String billingCountry;
    String billingState;
    String billingPhoneNo;
    String contactPhoneNo;
    String emailAddress;
    /**
     * Stored beside emailAddress, but no comparison between the two happens in this class.
     */
    String retypeEmail;
    boolean isSendMePromotions;
    /**
     * Explicitly false, matching the boolean default; setUserProfileBooking is its only accessor,
     * so outside this package the flag can be set but not read.
     */
    boolean isUserProfileBooking = false;
    String userId;
    String sessionTokenId;
    String googleTransactionId;

    public void setUserProfileBooking(boolean userProfileBooking) {
        isUserProfileBooking = userProfileBooking;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setSessionTokenId(String sessionTokenId) {
        this.sessionTokenId = sessionTokenId;

    }

    public String getCreditCardHolderName() {
        return creditCardHolderName;
    }

    public void setCreditCardHolderName(String creditCardHolderName) {
        this.creditCardHolderName = creditCardHolderName;
    }

    public String getCreditCardTypeName() {
        return creditCardTypeName;
    }

    public void setCreditCardTypeName(String creditCardTypeName) {
        this.creditCardTypeName = creditCardTypeName;
    }

    public String getCreditCardNumber() {
        return creditCardNumber;
    }

    public void setCreditCardNumber(String creditCardNumber) {
        this.creditCardNumber = creditCardNumber;
    }

    public String getCreditCardCCVNumber() {
        return creditCardCCVNumber;
    }

    public void setCreditCardCCVNumber(String creditCardCCVNumber) {
        this.creditCardCCVNumber = creditCardCCVNumber;
    }

    public String getCreditCardExpiryDate() {
        return creditCardExpiryDate;
    }

    public void setCreditCardExpiryDate(String creditCardExpiryDate) {
        this.creditCardExpiryDate = creditCardExpiryDate;
    }

    public String getCreditCardId() {
        return creditCardId;
    }

    public void setCreditCardId(String creditCardId) {
        this.creditCardId = creditCardId;
    }

    public String getBillingAddress1() {
        return billingAddress1;
    }

    public void setBillingAddress1(String billingAddress1) {
        this.billingAddress1 = billingAddress1;
    }

    public String getBillingAddress2() {
        return billingAddress2;
    }

    public void setBillingAddress2(String billingAddress2) {
        this.billingAddress2 = billingAddress2;
    }

    public String getBillingCity() {
        return billingCity;
    }

    public void setBillingCity(String billingCity) {
        this.billingCity = billingCity;
    }

    public String getBillingZip() {
        return billingZip;
    }

    public void setBillingZip(String billingZip) {
        this.billingZip = billingZip;
    }

    public String getBillingCountry() {
        return billingCountry;
    }

    public void setBillingCountry(String billingCountry) {
        this.billingCountry = billingCountry;
    }

    public String getBillingState() {
        return billingState;
    }

    public void setBillingState(String billingState) {
        this.billingState = billingState;
    }

    public String getBillingPhoneNo() {
        return billingPhoneNo;
    }

    public void setBillingPhoneNo(String billingPhoneNo) {
        this.billingPhoneNo = billingPhoneNo;
    }

    public String getContactPhoneNo() {
        return contactPhoneNo;
    }

    public void setContactPhoneNo(String contactPhoneNo) {
        this.contactPhoneNo = contactPhoneNo;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    /**
     * Write-only like setSendMePromotions below; each stores the value for same-package code to
     * read from the field.
     */
    public void setRetypeEmail(String retypeEmail) {
        this.retypeEmail = retypeEmail;
    }

    public void setSendMePromotions(boolean sendMePromotions) {
        isSendMePromotions = sendMePromotions;
    }

}
