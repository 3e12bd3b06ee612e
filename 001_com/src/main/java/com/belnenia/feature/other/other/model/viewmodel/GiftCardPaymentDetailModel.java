/*
 * Holds the card and billing details for a gift-card payment as a serializable value object.
 * Amount and card type have getters and setters, the address, expiry, phone-country and
 * holder-name fields have only setters, and none of the values are checked.
 */
package com.belnenia.feature.other.other.model.viewmodel;

import java.io.Serializable;

public class GiftCardPaymentDetailModel implements Serializable {
    /**
     * cardType, amount and cardNumber have package-private access, so classes in this package can
     * read or write them directly without going through the accessors.
     */
    String cardType;
    float amount;

    private String address1;
    private String address2;
    private String billingPhoneCountry;
    String cardNumber;
    private String cardExpiryDate;
    private String city;
    private String state;
    private String zip;
    private String accountHolderName;

    public float getAmount() {
        return amount;
    }

    /**
     * Stores any float, including zero or a negative value, unchanged.
     */
    public void setAmount(float amount) {
        this.amount = amount;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public void setAddress1(String address1) {
        this.address1 = address1;
    }

    public void setAddress2(String address2) {
        this.address2 = address2;
    }

    public void setBillingPhoneCountry(String billingPhoneCountry) {
        this.billingPhoneCountry = billingPhoneCountry;
    }

    public void setCardExpiryDate(String cardExpiryDate) {
        this.cardExpiryDate = cardExpiryDate;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }

    public void setAccountHolderName(String accountHolderName) {
        this.accountHolderName = accountHolderName;
    }
}
