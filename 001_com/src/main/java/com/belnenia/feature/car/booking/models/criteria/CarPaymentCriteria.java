/*
 * Collects the payment and contact data for a car booking. This covers card name, holder, type,
 * number, security code, expiry and ID; billing address and phones; email and its retyped copy; an
 * affiliate code; user and session identifiers; and flags for profile booking and promotions. Each
 * value is stored exactly as given, with no validation or formatting. Fields sit next to their
 * accessors, and their order in the source has no effect on behaviour.
 */
package com.belnenia.feature.car.booking.models.criteria;

import java.io.Serializable;

public class CarPaymentCriteria implements Serializable {

    /**
     * Starts as an empty string rather than null, so getCreditCardName returns "" until it is set.
     * Passing null to the setter replaces that default with null.
     */
    private String creditCardName = "";

    public String getAffiliateCode() {
        return affiliateCode;
    }

    public void setAffiliateCode(String affiliateCode) {
        this.affiliateCode = affiliateCode;
    }

    private String affiliateCode;

    /**
     * Returns the mobile phone field, which is initialized to an empty string.
     */
    public String getMobilePhone() {
        return mobilePhone;
    }

    private String mobilePhone = "";

    public String getCreditCardName() {
        return creditCardName;
    }

    public void setCreditCardName(String creditCardName) {
        this.creditCardName = creditCardName;
    }

    public String getIsBookingCCD() {
        return IsBookingCCD;
    }

    /**
     * Kept as the text "false", not a boolean, so getIsBookingCCD returns a string and callers
     * must compare text rather than test a flag.
     */
    private String IsBookingCCD = "false";

    public void setUserProfileBooking(boolean userProfileBooking) {
        isUserProfileBooking = userProfileBooking;
    }

    /**
     * Starts false and changes through setUserProfileBooking.
     */
    private boolean isUserProfileBooking = false;



    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * userId and sessionTokenId are stored as given, and null is accepted.
     */
    private String userId;

    public void setSessionTokenId(String val) {
        this.sessionTokenId = val;
    }

    private String sessionTokenId;


    public String getCreditCardHolderName() {
        return creditCardHolderName;
    }

    public void setCreditCardHolderName(String creditCardHolderName) {
        this.creditCardHolderName = creditCardHolderName;
    }

    private String creditCardHolderName;


    public String getCreditCardTypeName() {
        return creditCardTypeName;
    }

    public void setCreditCardTypeName(String creditCardTypeName) {
        this.creditCardTypeName = creditCardTypeName;
    }

    private String creditCardTypeName;



    public String getCreditCardNumber() {
        return creditCardNumber;
    }

    public void setCreditCardNumber(String creditCardNumber) {
        this.creditCardNumber = creditCardNumber;
    }

    /**
     * Card number, security code and expiry are stored and returned exactly as set, with no format
     * or length check. The expiry keeps whatever layout the caller supplies.
     */
    private String creditCardNumber;


    public String getCreditCardCCVNumber() {
        return creditCardCCVNumber;
    }

    public void setCreditCardCCVNumber(String creditCardCCVNumber) {
        this.creditCardCCVNumber = creditCardCCVNumber;
    }

    private String creditCardCCVNumber;


    public String getCreditCardExpiryDate() {
        return creditCardExpiryDate;
    }

    public void setCreditCardExpiryDate(String creditCardExpiryDate) {
        this.creditCardExpiryDate = creditCardExpiryDate;
    }

    private String creditCardExpiryDate;


    public String getCreditCardId() {
        return creditCardId;
    }

    public void setCreditCardId(String creditCardId) {
        this.creditCardId = creditCardId;
    }

    private String creditCardId;


    public String getBillingAddress1() {
        return billingAddress1;
    }

    public void setBillingAddress1(String billingAddress1) {
        this.billingAddress1 = billingAddress1;
    }

    private String billingAddress1;



    public String getBillingAddress2() {
        return billingAddress2;
    }

    public void setBillingAddress2(String billingAddress2) {
        this.billingAddress2 = billingAddress2;
    }

    private String billingAddress2;

    public String getBillingCity() {
        return billingCity;
    }

    public void setBillingCity(String billingCity) {
        this.billingCity = billingCity;
    }

    private String billingCity;


    public String getBillingZip() {
        return billingZip;
    }

    public void setBillingZip(String billingZip) {
        this.billingZip = billingZip;
    }

    private String billingZip;


    public String getBillingCountry() {
        return billingCountry;
    }

    public void setBillingCountry(String billingCountry) {
        this.billingCountry = billingCountry;
    }

    private String billingCountry;

    public String getBillingState() {
        return billingState;
    }

    public void setBillingState(String billingState) {
        this.billingState = billingState;
    }

    private String billingState;

    public String getBillingPhoneNo() {
        return billingPhoneNo;
    }

    public void setBillingPhoneNo(String billingPhoneNo) {
        this.billingPhoneNo = billingPhoneNo;
    }

    private String billingPhoneNo;

    public String getContactPhoneNo() {
        return contactPhoneNo;
    }

    public void setContactPhoneNo(String contactPhoneNo) {
        this.contactPhoneNo = contactPhoneNo;
    }

    private String contactPhoneNo;

    public String getEmailAddress() {
        return emailAddress;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    private String emailAddress;

    /**
     * The retyped email is kept separately, and nothing in this class compares it with
     * emailAddress.
     */
    public void setRetypeEmail(String retypeEmail) {
        this.retypeEmail = retypeEmail;
    }

    private String retypeEmail;

    public boolean isSendMePromotions() {
        return isSendMePromotions;
    }

    public void setSendMePromotions(boolean sendMePromotions) {
        isSendMePromotions = sendMePromotions;
    }

    /**
     * Starts false, so promotions stay off unless setSendMePromotions(true) is called.
     */
    private boolean isSendMePromotions;




}
