/*
 * Holds a card payment's details as strings, plus a transaction ID and a wallet client reference,
 * behind plain getters and setters. The class is Serializable, but the wallet client field is
 * transient. That field is left out when the object is serialized and reads as null on any
 * deserialized copy, so code receiving a copy needs to set the client again before using it.
 */
package com.fp.cheapoair.Hotel.Domain.HotelBookingInformation;

import com.google.android.gms.wallet.WalletClient;

import java.io.Serializable;

public class HotelBookingPaymentDetailsSO implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * These fields have no access modifier, so code in the same package can read or write them
	 * directly without going through the setters.
	 */
	String CardType;
	String CardNumber;
	String CardHolder;
	String ExpirationDate;
	String VerificationNumber;
	String IsBookingCCD;
	String CardName;
	String googleTransactionID;
	transient WalletClient mwalletClient;
	public WalletClient getMwalletClient() {
		return mwalletClient;
	}
	public void setMwalletClient(WalletClient mwalletClient) {
		this.mwalletClient = mwalletClient;
	}
	public String getGoogleTransactionID() {
		return googleTransactionID;
	}
	public void setGoogleTransactionID(String googleTransactionID) {
		this.googleTransactionID = googleTransactionID;
	}
	public String getCardType() {
		return CardType;
	}
	public void setCardType(String cardType) {
		CardType = cardType;
	}
	public String getCardNumber() {
		return CardNumber;
	}
	public void setCardNumber(String cardNumber) {
		CardNumber = cardNumber;
	}
	public String getCardHolder() {
		return CardHolder;
	}
	public void setCardHolder(String cardHolder) {
		CardHolder = cardHolder;
	}
	public String getExpirationDate() {
		return ExpirationDate;
	}
	public void setExpirationDate(String expirationDate) {
		ExpirationDate = expirationDate;
	}
	public String getVerificationNumber() {
		return VerificationNumber;
	}
	public void setVerificationNumber(String verificationNumber) {
		VerificationNumber = verificationNumber;
	}
	public String getIsBookingCCD() {
		return IsBookingCCD;
	}
	public void setIsBookingCCD(String isBookingCCD) {
		IsBookingCCD = isBookingCCD;
	}
	public String getCardName() {
		return CardName;
	}
	public void setCardName(String cardName) {
		CardName = cardName;
	}
	
	
}
