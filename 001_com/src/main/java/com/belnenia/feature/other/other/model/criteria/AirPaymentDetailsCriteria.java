/*
 * Holds the card, billing and contact details for a booking payment, each string kept inside an
 * EncryptedValue wrapper, plus four plain booleans. Setters wrap a non-null string in a new
 * EncryptedValue and keep null as null. Getters return null for an empty field or unwrap it with
 * getValue(), so callers handle only plain strings. Java serialization goes through the private
 * writeObject and readObject pair, which move the unwrapped strings and then the booleans in one
 * fixed order. A slot added, removed or moved in one method but not the other shifts every later
 * read.
 */
package com.belnenia.feature.other.other.model.criteria;

import com.belnenia.data.common.encryption.EncryptedValue;

import java.io.EOFException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class AirPaymentDetailsCriteria implements Serializable {

    /**
     * A plain boolean, not wrapped; it goes into the stream as a raw boolean after
     * isSendMePromotions.
     */
    private boolean isUserProfileBooking;
    //Payment info:
    private EncryptedValue<String> creditCardName;
    /**
     * Like creditCardName above, this and every wrapped field down to cardId is either null or a
     * wrapper built by its setter from a non-null string; setters never wrap null.
     */
    private EncryptedValue<String> creditCardHolderName;
    private EncryptedValue<String> creditCardTypeName;
    private EncryptedValue<String> creditCardNumber;
    private EncryptedValue<String> googlePayTokenId;
    private EncryptedValue<String> creditCardCCVNumber;
    private EncryptedValue<String> creditCardExpiryDate;
    private EncryptedValue<String> billingAddress1;
    private EncryptedValue<String> billingAddress2;
    private EncryptedValue<String> billingCity;
    private EncryptedValue<String> billingZip;
    private EncryptedValue<String> billingCountry;
    private EncryptedValue<String> billingState;
    private EncryptedValue<String> billingPhoneNo;
    private EncryptedValue<String> contactPhoneNo;
    private EncryptedValue<String> emailAddress;
    private EncryptedValue<String> retypeEmail;
    /**
     * The session token and user id are wrapped and serialized like the card fields, in slots 16
     * and 17 of the stream.
     */
    private EncryptedValue<String> sessionTokenId;
    private EncryptedValue<String> userId;
    private EncryptedValue<String> cardId;
    /**
     * These three flags default to false and, like isUserProfileBooking, are written after all
     * twenty strings.
     */
    private boolean isDebitCard;
    private boolean isSendMePromotions;
    private boolean isCmbOnly;

    /**
     * Null clears the field. Any other string, even an empty one, gets a new EncryptedValue that
     * replaces the old wrapper instead of updating it.
     */
    public void setUserId(String userId) {
        this.userId = userId == null ? null : new EncryptedValue<>(userId);
    }

    /**
     * Returns null both when the token was never set and after it was set to null; otherwise the
     * value comes from getValue().
     */
    public String getGooglePayTokenId() {
        return googlePayTokenId == null ? null : googlePayTokenId.getValue();
    }

    public boolean isUserProfileBooking() {
        return isUserProfileBooking;
    }

    public void setUserProfileBooking(boolean userProfileBooking) {
        isUserProfileBooking = userProfileBooking;
    }

    public String getSessionTokenId() {
        return sessionTokenId == null ? null : sessionTokenId.getValue();
    }

    public void setSessionTokenId(String sessionTokenId) {
        this.sessionTokenId = sessionTokenId == null ? null : new EncryptedValue<>(sessionTokenId);
    }

    public String getCreditCardHolderName() {
        return creditCardHolderName == null ? null : creditCardHolderName.getValue();
    }

    /**
     * Same rule as every setter here: the wrapper is rebuilt on each call, so the previous one is
     * dropped.
     */
    public void setCreditCardHolderName(String creditCardHolderName) {
        this.creditCardHolderName = creditCardHolderName == null ? null : new EncryptedValue<>(creditCardHolderName);
    }

    public String getCreditCardTypeName() {
        return creditCardTypeName == null ? null : creditCardTypeName.getValue();
    }

    public void setCreditCardTypeName(String creditCardTypeName) {
        this.creditCardTypeName = creditCardTypeName == null ? null : new EncryptedValue<>(creditCardTypeName);
    }

    public String getCreditCardNumber() {
        return creditCardNumber == null ? null : creditCardNumber.getValue();
    }

    /**
     * Only null leaves the field null. An empty string is still wrapped, so getCreditCardNumber
     * then returns whatever getValue() gives rather than taking the null branch.
     */
    public void setCreditCardNumber(String creditCardNumber) {
        this.creditCardNumber = creditCardNumber == null ? null : new EncryptedValue<>(creditCardNumber);
    }

    public String getCreditCardCCVNumber() {
        return creditCardCCVNumber == null ? null : creditCardCCVNumber.getValue();
    }

    public void setCreditCardCCVNumber(String creditCardCCVNumber) {
        this.creditCardCCVNumber = creditCardCCVNumber == null ? null : new EncryptedValue<>(creditCardCCVNumber);
    }

    public String getCreditCardExpiryDate() {
        return creditCardExpiryDate == null ? null : creditCardExpiryDate.getValue();
    }

    public void setCreditCardExpiryDate(String creditCardExpiryDate) {
        this.creditCardExpiryDate = creditCardExpiryDate == null ? null : new EncryptedValue<>(creditCardExpiryDate);
    }

    public String getBillingAddress1() {
        return billingAddress1 == null ? null : billingAddress1.getValue();
    }

    public void setBillingAddress1(String billingAddress1) {
        this.billingAddress1 = billingAddress1 == null ? null : new EncryptedValue<>(billingAddress1);
    }

    public String getBillingAddress2() {
        return billingAddress2 == null ? null : billingAddress2.getValue();
    }

    public void setBillingAddress2(String billingAddress2) {
        this.billingAddress2 = billingAddress2 == null ? null : new EncryptedValue<>(billingAddress2);
    }

    public String getBillingCity() {
        return billingCity == null ? null : billingCity.getValue();
    }

    public void setBillingCity(String billingCity) {
        this.billingCity = billingCity == null ? null : new EncryptedValue<>(billingCity);
    }

    public String getBillingZip() {
        return billingZip == null ? null : billingZip.getValue();
    }

    public void setBillingZip(String billingZip) {
        this.billingZip = billingZip == null ? null : new EncryptedValue<>(billingZip);
    }

    public String getBillingCountry() {
        return billingCountry == null ? null : billingCountry.getValue();
    }

    public void setBillingCountry(String billingCountry) {
        this.billingCountry = billingCountry == null ? null : new EncryptedValue<>(billingCountry);
    }

    public String getBillingState() {
        return billingState == null ? null : billingState.getValue();
    }

    public void setBillingState(String billingState) {
        this.billingState = billingState == null ? null : new EncryptedValue<>(billingState);
    }

    public String getBillingPhoneNo() {
        return billingPhoneNo == null ? null : billingPhoneNo.getValue();
    }

    public void setBillingPhoneNo(String billingPhoneNo) {
        this.billingPhoneNo = billingPhoneNo == null ? null : new EncryptedValue<>(billingPhoneNo);
    }

    public String getContactPhoneNo() {
        return contactPhoneNo == null ? null : contactPhoneNo.getValue();
    }

    public void setContactPhoneNo(String contactPhoneNo) {
        this.contactPhoneNo = contactPhoneNo == null ? null : new EncryptedValue<>(contactPhoneNo);
    }

    public String getEmailAddress() {
        return emailAddress == null ? null : emailAddress.getValue();
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress == null ? null : new EncryptedValue<>(emailAddress);
    }

    public String getRetypeEmail() {
        return retypeEmail == null ? null : retypeEmail.getValue();
    }

    public void setRetypeEmail(String retypeEmail) {
        // Stored separately from emailAddress; nothing in this class compares the two.
        this.retypeEmail = retypeEmail == null ? null : new EncryptedValue<>(retypeEmail);
    }

    public boolean isSendMePromotions() {
        return isSendMePromotions;
    }

    public void setSendMePromotions(boolean sendMePromotions) {
        isSendMePromotions = sendMePromotions;
    }

    /**
     * Its getter, isDebitCard, sits further down next to isCmbOnly.
     */
    public void setDebitCard(boolean debitCard) {
        isDebitCard = debitCard;
    }

    /**
     * Null if the card id was never set or was set to null.
     */
    public String getCardId() {
        return cardId == null ? null : cardId.getValue();
    }

    public void setCardId(String cardId) {
        this.cardId = cardId == null ? null : new EncryptedValue<>(cardId);
    }

    public void setCreditCardName(String creditCardName) {
        this.creditCardName = creditCardName == null ? null : new EncryptedValue<>(creditCardName);
    }

    /**
     * Kept in its own slot, the last of the twenty strings in writeObject and readObject.
     */
    public void setGooglePayTokenId(String googlePayTokenId) {
        this.googlePayTokenId = googlePayTokenId == null ? null : new EncryptedValue<>(googlePayTokenId);
    }

    /**
     * Calls no defaultWriteObject, so only what is written here reaches the stream: 20 strings,
     * then isSendMePromotions, isUserProfileBooking, isDebitCard and isCmbOnly, in this exact order. Each
     * string is the value from getValue(), not the EncryptedValue object, so the wrapper objects
     * themselves are never written.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        // Writing null for a missing field keeps every slot present, so the stream always holds
        // twenty objects before the booleans and readObject's positions line up.
        out.writeObject(creditCardHolderName == null ? null : creditCardHolderName.getValue());
        out.writeObject(creditCardTypeName == null ? null : creditCardTypeName.getValue());
        out.writeObject(creditCardNumber == null ? null : creditCardNumber.getValue());
        out.writeObject(creditCardCCVNumber == null ? null : creditCardCCVNumber.getValue());
        out.writeObject(creditCardExpiryDate == null ? null : creditCardExpiryDate.getValue());
        out.writeObject(billingAddress1 == null ? null : billingAddress1.getValue());
        out.writeObject(billingAddress2 == null ? null : billingAddress2.getValue());
        out.writeObject(billingCity == null ? null : billingCity.getValue());
        out.writeObject(billingZip == null ? null : billingZip.getValue());
        out.writeObject(billingCountry == null ? null : billingCountry.getValue());
        out.writeObject(billingState == null ? null : billingState.getValue());
        out.writeObject(billingPhoneNo == null ? null : billingPhoneNo.getValue());
        out.writeObject(contactPhoneNo == null ? null : contactPhoneNo.getValue());
        out.writeObject(emailAddress == null ? null : emailAddress.getValue());
        out.writeObject(retypeEmail == null ? null : retypeEmail.getValue());
        out.writeObject(sessionTokenId == null ? null : sessionTokenId.getValue());
        out.writeObject(userId == null ? null : userId.getValue());
        out.writeObject(cardId == null ? null : cardId.getValue());
        // creditCardName and googlePayTokenId are declared near the top but written last among the
        // strings; readObject follows this write order, not declaration order.
        out.writeObject(creditCardName == null ? null : creditCardName.getValue());
        out.writeObject(googlePayTokenId == null ? null : googlePayTokenId.getValue());

        // Booleans go out with writeBoolean after the strings, matching the readBoolean calls in
        // the same order.
        out.writeBoolean(isSendMePromotions);
        out.writeBoolean(isUserProfileBooking);

        out.writeBoolean(isDebitCard);
        // isCmbOnly must stay the final value written, since it is the one readObject can do
        // without.
        out.writeBoolean(isCmbOnly);
    }

    /**
     * Reads the twenty strings in writeObject's order and passes each through its setter, so a
     * non-null string gets a fresh EncryptedValue and null leaves the field null. An object that
     * is not a String in any slot fails the cast with ClassCastException.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        // The holder name comes first because writeObject writes it first; the read order, not the
        // field order, decides which value lands in which field.
        setCreditCardHolderName((String) in.readObject());
        setCreditCardTypeName((String) in.readObject());
        setCreditCardNumber((String) in.readObject());
        setCreditCardCCVNumber((String) in.readObject());
        setCreditCardExpiryDate((String) in.readObject());
        setBillingAddress1((String) in.readObject());
        setBillingAddress2((String) in.readObject());
        setBillingCity((String) in.readObject());
        setBillingZip((String) in.readObject());
        setBillingCountry((String) in.readObject());
        setBillingState((String) in.readObject());
        setBillingPhoneNo((String) in.readObject());
        setContactPhoneNo((String) in.readObject());
        setEmailAddress((String) in.readObject());
        setRetypeEmail((String) in.readObject());
        setSessionTokenId((String) in.readObject());
        setUserId((String) in.readObject());
        setCardId((String) in.readObject());
        setCreditCardName((String) in.readObject());
        setGooglePayTokenId((String) in.readObject());

        // Read raw into the fields, with no setter involved.
        isSendMePromotions = in.readBoolean();
        isUserProfileBooking = in.readBoolean();

        this.isDebitCard = in.readBoolean();
        // Only this last read is guarded: a stream that stops before an earlier value throws from
        // that read, and the object is not restored. For example, twenty strings and three
        // booleans give isDebitCard its saved value and leave isCmbOnly false.
        try {
            isCmbOnly = in.readBoolean();
        } catch (EOFException e) {
            // Data saved before this flag was written ends here.
            isCmbOnly = false;
        }
    }

    /**
     * Returns the flag as set by setDebitCard or restored by readObject.
     */
    public boolean isDebitCard() {
        return isDebitCard;
    }

    public boolean isCmbOnly() {
        return isCmbOnly;
    }

    /**
     * Also carried through the stream as the last boolean.
     */
    public void setCmbOnly(boolean cmbOnly) {
        isCmbOnly = cmbOnly;
    }
}
