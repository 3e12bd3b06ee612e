/*
 * Payment line with an amount, card number and account holder name; only the card number can be
 * read back.
 */
package com.belnenia.feature.other.other.model.datamodel.seatmap;

import java.io.Serializable;

public class PaymentDetailSO implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * A float that stays 0 until setAmount is called.
	 */
	private float amount;
	private String cardNumber;
	private String accountHolderName;

	public PaymentDetailSO() {
	}

	public void setAccountHolderName(String accountHolderName) {
		this.accountHolderName = accountHolderName;
	}

	public void setAmount(float amount) {
		this.amount = amount;
	}

	public String getCardNumber() {
		return cardNumber;
	}

	public void setCardNumber(String cardNumber) {
		this.cardNumber = cardNumber;
	}
}
