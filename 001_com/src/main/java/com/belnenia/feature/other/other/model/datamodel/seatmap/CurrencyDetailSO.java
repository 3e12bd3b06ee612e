/*
 * Serializable currency settings for one transaction. The conversion rate is kept as a string, and
 * only the transaction id has a setter.
 */
package com.belnenia.feature.other.other.model.datamodel.seatmap;

import java.io.Serializable;

public class CurrencyDetailSO implements Serializable {
	
	String ChargedCurrency;
	String CultureName;
	String CurrencyConversionRate;
	String DefaultCurrency;
	int TransactionID;
	public void setTransactionID(int transactionID) {
		TransactionID = transactionID;
	}

	
	

}
