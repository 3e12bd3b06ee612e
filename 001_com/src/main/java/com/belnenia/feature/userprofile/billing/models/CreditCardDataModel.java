/*
 * Read-only description of one saved card: holder name, type, number, ids, expiry, default flag
 * and a nested address. Only getters exist, and the fields are package-private, so nothing outside
 * the package sets them through this class's methods.
 */
package com.belnenia.feature.userprofile.billing.models;

import java.io.Serializable;

public class CreditCardDataModel implements Serializable {
    String CardNumber;
    String FirstName;
    String LastName;
    String CardType;
    String CardId;
    String CardNickName;
    /**
     * Can be null; toPaymentDetails then leaves the billing section empty.
     */
    AddressInfoDataModel AddressInfo;
    /**
     * Parsed with DateUtils.parseDate and reformatted as MM/yy when the card is opened for
     * editing.
     */
    String ExpiryDate;
    /**
     * Kept as text; Boolean.valueOf treats only "true", in any letter case, as true, and anything
     * else, including null, as false.
     */
    String IsDefault;
    String FinanceServiceCardId;
    String PersonId;

    public String getCardNumber() {
        return CardNumber;
    }

    public String getFirstName() {
        return FirstName;
    }

    public String getLastName() {
        return LastName;
    }

    public String getCardType() {
        return CardType;
    }

    public String getCardId() {
        return CardId;
    }

    public String getCardNickName() {
        return CardNickName;
    }

    public AddressInfoDataModel getAddressInfo() {
        return AddressInfo;
    }

    public String getExpiryDate() {
        return ExpiryDate;
    }

    public String getIsDefault() {
        return IsDefault;
    }

    public String getFinanceServiceCardId() {
        return FinanceServiceCardId;
    }

    public String getPersonId() {
        return PersonId;
    }
}
