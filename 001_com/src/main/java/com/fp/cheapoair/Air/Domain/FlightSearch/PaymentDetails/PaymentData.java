package com.fp.cheapoair.Air.Domain.FlightSearch.PaymentDetails;

import com.fp.cheapoair.Base.Domain.DomainBase;
import com.google.android.gms.wallet.WalletClient;

public class PaymentData extends DomainBase {

	private String cardHolderName;
	private String cardNumber;
	private String cardExpirationDate;
	private String ccvNumber;
	private String creditCardID;
	private String creditCardCode;
	private String billingAddress1;
	private String billingAddress2;
	private String billingFlatNumber;
	private String billingCity;
	private String billingState;
	private String billingZip;
	private String billingCountry;
	private String billingEmail;
	private String billingPhoneCode;
	private String billingPhoneNumber;
	private String mobileToken;
	private String googleTransactionID;
	private boolean promotion;

	public String getCardHolderName() {
		return cardHolderName;
	}

	public void setCardHolderName(String cardHolderName) {
		this.cardHolderName = cardHolderName;
	}

	public String getCardNumber() {
		return cardNumber;
	}

	public void setCardNumber(String cardNumber) {
		this.cardNumber = cardNumber;
	}

	public String getCardExpirationDate() {
		return cardExpirationDate;
	}

	public void setCardExpirationDate(String cardExpirationDate) {
		this.cardExpirationDate = cardExpirationDate;
	}

	public String getCcvNumber() {
		return ccvNumber;
	}

	public void setCcvNumber(String ccvNumber) {
		this.ccvNumber = ccvNumber;
	}

	public String getCreditCardID() {
		return creditCardID;
	}

	public void setCreditCardID(String creditCardID) {
		this.creditCardID = creditCardID;
	}

	public String getCreditCardCode() {
		return creditCardCode;
	}

	public void setCreditCardCode(String creditCardCode) {
		this.creditCardCode = creditCardCode;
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

	public String getBillingFlatNumber() {
		return billingFlatNumber;
	}

	public void setBillingFlatNumber(String billingFlatNumber) {
		this.billingFlatNumber = billingFlatNumber;
	}

	public String getBillingCity() {
		return billingCity;
	}

	public void setBillingCity(String billingCity) {
		this.billingCity = billingCity;
	}

	public String getBillingState() {
		return billingState;
	}

	public void setBillingState(String billingState) {
		this.billingState = billingState;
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

	public String getBillingEmail() {
		return billingEmail;
	}

	public void setBillingEmail(String billingEmail) {
		this.billingEmail = billingEmail;
	}

	public String getBillingPhoneCode() {
		return billingPhoneCode;
	}

	public void setBillingPhoneCode(String billingPhoneCode) {
		this.billingPhoneCode = billingPhoneCode;
	}

	public String getBillingPhoneNumber() {
		return billingPhoneNumber;
	}

	public void setBillingPhoneNumber(String billingPhoneNumber) {
		this.billingPhoneNumber = billingPhoneNumber;
	}

	public String getMobileToken() {
		return mobileToken;
	}

	public void setMobileToken(String mobileToken) {
		this.mobileToken = mobileToken;
	}

	public String getGoogleTransactionID() {
		return googleTransactionID;
	}

	public void setGoogleTransactionID(String googleTransactionID) {
		this.googleTransactionID = googleTransactionID;
	}

	public boolean isPromotion() {
		return promotion;
	}

	public void setPromotion(boolean promotion) {
		this.promotion = promotion;
	}

	transient WalletClient mwalletClient;

	public WalletClient getMwalletClient() {
		return mwalletClient;
	}

	public void setMwalletClient(WalletClient mwalletClient) {
		this.mwalletClient = mwalletClient;
	}
}
