/*
 * Serializable holder for the card and billing details entered when adding a card. Nearly every
 * member is a plain getter or setter on the matching field. There are two exceptions: a null
 * expiry date is ignored, and setFullName fills both holder-name fields from one full-name string.
 * No method depends on another having been called first.
 */
package com.belnenia.feature.userprofile.billing.models;

import java.io.Serializable;

public class AddCardCriteria implements Serializable {
    String creditCardHolderFirstName;
    String creditCardHolderLastName;
    String creditCardTypeName;
    String creditCardNumber;
    String creditCardAliasName;
    String creditCardExpiryDate;
    String billingAddress1;
    String billingAddress2;
    String billingCity;
    String billingZip;
    String billingCountry;
    String billingState;
    String billingPhoneNo;
    /**
     * Read and written through getIsDefaultCard and setIsDefaultCard rather than the usual boolean
     * "is" accessor names; it defaults to false until set.
     */
    boolean isDefaultCard;
    String cardId;
    String financeServiceCardId;

    public String getCreditCardHolderFirstName() {
        return creditCardHolderFirstName;
    }

    public void setCreditCardHolderFirstName(String creditCardHolderFirstName) {
        this.creditCardHolderFirstName = creditCardHolderFirstName;
    }

    public String getCreditCardHolderLastName() {
        return creditCardHolderLastName;
    }

    public void setCreditCardHolderLastName(String creditCardHolderLastName) {
        this.creditCardHolderLastName = creditCardHolderLastName;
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

    public String getCreditCardAliasName() {
        return creditCardAliasName;
    }

    public void setCreditCardAliasName(String creditCardAliasName) {
        this.creditCardAliasName = creditCardAliasName;
    }

    public String getCreditCardExpiryDate() {
        return creditCardExpiryDate;
    }

    /**
     * A null argument is ignored, so an expiry date already stored is kept; an empty string still
     * overwrites it.
     */
    public void setCreditCardExpiryDate(String creditCardExpiryDate) {
        if (creditCardExpiryDate != null) {
            this.creditCardExpiryDate = creditCardExpiryDate;
        }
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

    public boolean getIsDefaultCard() {
        return isDefaultCard;
    }

    public void setIsDefaultCard(boolean isDefaultCard) {
        this.isDefaultCard = isDefaultCard;
    }

    /**
     * Collapses every run of whitespace to one space, trims the ends, then splits on spaces. The
     * first word becomes the first name and the last word becomes the last name, so middle words
     * are dropped. For example, "  Ann  Marie   Lee " becomes "Ann Marie Lee", which gives first
     * name "Ann" and last name "Lee". A single word such as "Cher" sets both names to "Cher". A
     * blank string splits to one empty word, so both names become "". Null leaves both fields
     * unchanged.
     */
    public void setFullName(String fullName){
        if(fullName != null){
            fullName = fullName.replaceAll("\\s+", " ").trim(); //to limit extra white spaces
            String[] splittedArray = fullName.split(" ");
            // After trimming, split returns at least one element, even for an empty string, so
            // this branch runs for every non-null name.
            if (splittedArray != null && splittedArray.length >= 1) {
                setCreditCardHolderFirstName(splittedArray[0]);
                // Uses the final element rather than index 1, so any number of middle names falls
                // between the two stored parts.
                setCreditCardHolderLastName(splittedArray[splittedArray.length - 1]);
            }
        }

    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getFinanceServiceCardId() {
        return financeServiceCardId;
    }

    public void setFinanceServiceCardId(String financeServiceCardId) {
        this.financeServiceCardId = financeServiceCardId;
    }
}
