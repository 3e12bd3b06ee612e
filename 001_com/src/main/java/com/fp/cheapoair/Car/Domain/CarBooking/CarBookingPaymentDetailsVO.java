/*
 * Carries the card details for a car booking as strings, along with a transaction id and a
 * WalletClient reference, through plain accessors with no validation. When the object is
 * serialized, every field except the WalletClient is written.
 */
package com.fp.cheapoair.Car.Domain.CarBooking;

import com.google.android.gms.wallet.WalletClient;

import java.io.Serializable;

public class CarBookingPaymentDetailsVO implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * All card fields are strings, including the expiration date and the IsBookingCCD flag, so
	 * callers must format and parse them; testFill in CarBookingParamSO passes "false" for the
	 * flag.
	 */
	String CardType, CardNumber, CardHolder, ExpirationDate, VerificationNumber,
			IsBookingCCD, CardName;
	String googleTransactionID;
	/**
	 * Marked transient, so serialization skips it. After deserialization this field is null and
	 * has to be set again with setMwalletClient before use.
	 */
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
