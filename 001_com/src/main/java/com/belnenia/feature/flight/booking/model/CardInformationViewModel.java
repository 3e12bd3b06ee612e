/*
 * Holds the card payment entry for a booking: type selections, holder, number, security code,
 * expiry, saved-card details and the chosen card fee index, and is serializable with the payment
 * model. Index fields start at -1, and reset() sets most of them back. getExpiryDateFullYear()
 * turns the stored two-digit-year expiry into a four-digit-year form for output.
 */
package com.belnenia.feature.flight.booking.model;

import com.belnenia.feature.other.other.model.enums.CreditCardEnum;

import java.io.Serializable;
import java.util.Calendar;

public class CardInformationViewModel implements Serializable
{
	/**
	 * Two separate card type enums are kept; reset() clears both to null.
	 */
	private CreditCardEnum pickerCreditCardTypeID, creditCardTypeID;
	private String creditCardHolderName;
	private String creditCardNumber;
	private String creditCardCCVNumber;
	private String creditCardExpiryDate;
	private String creditCardTypeName;
	/**
	 * -1 is the start value for this index and for the other selection indexes.
	 */
	private int creditCardTypeIndex = -1;

	/**
	 * Both flags start as false; only the saved-card flag has accessors in this class.
	 */
	private boolean isSavedCreditCard, isSynchronyServiceCalled = false;
	private String creditCardAliasName;

	private String cardId;
	private String financeServiceCardId;
	private int savedCreditCardSelectedIndex = -1;
	private CardFeeDetailsModel cardFeeDetailsModel;
	private int cardFeeDetailSelectedIndex = -1;

	public boolean isSavedCreditCard()
	{
		return isSavedCreditCard;
	}

	public void setSavedCreditCard(boolean isSavedCreditCard)
	{
		this.isSavedCreditCard = isSavedCreditCard;
	}

	public CreditCardEnum getPickerCreditCardTypeID()
	{
		return pickerCreditCardTypeID;
	}

	public void setPickerCreditCardTypeID(CreditCardEnum pickerCreditCardTypeID)
	{
		this.pickerCreditCardTypeID = pickerCreditCardTypeID;
	}

	public CreditCardEnum getCreditCardTypeID()
	{
		return creditCardTypeID;
	}

	public void setCreditCardTypeID(CreditCardEnum creditCardTypeID)
	{
		this.creditCardTypeID = creditCardTypeID;
	}

	public String getCreditCardTypeName()
	{
		return creditCardTypeName;
	}

	public void setCreditCardTypeName(String creditCardTypeName)
	{
		this.creditCardTypeName = creditCardTypeName;
	}

	public String getCreditCardHolderName()
	{
		return creditCardHolderName;
	}

	public void setCreditCardHolderName(String creditCardHolderName)
	{
		this.creditCardHolderName = creditCardHolderName;
	}

	public String getCreditCardNumber()
	{
		return creditCardNumber;
	}

	public void setCreditCardNumber(String creditCardNumber)
	{
		this.creditCardNumber = creditCardNumber;
	}

	public String getCreditCardCCVNumber()
	{
		return creditCardCCVNumber;
	}

	public void setCreditCardCCVNumber(String creditCardCCVNumber)
	{
		this.creditCardCCVNumber = creditCardCCVNumber;
	}

	public String getCreditCardExpiryDate()
	{
		return creditCardExpiryDate;
	}

	/**
	 * Expects creditCardExpiryDate in month/year form with a two-digit year, and puts the current
	 * century from the device clock in front of the year; for 08/27 in 2024 the century is 2024 /
	 * 100 = 20, giving 08/2027.
	 */
	public String getExpiryDateFullYear()
	{
		int currentcenturyValue = (Calendar.getInstance()).get(Calendar.YEAR) / 100;
		// A null expiry throws NullPointerException here, and a string without a slash throws
		// ArrayIndexOutOfBoundsException on the next line.
		String[] dateString = creditCardExpiryDate.split("/");
		return dateString[0] + "/" + currentcenturyValue + dateString[1];
	}

	public void setCreditCardExpiryDate(String creditCardExpiryDate)
	{
		this.creditCardExpiryDate = creditCardExpiryDate;
	}

	public int getCreditCardTypeIndex()
	{
		return creditCardTypeIndex;
	}

	public void setCreditCardTypeIndex(int creditCardTypeIndex)
	{
		this.creditCardTypeIndex = creditCardTypeIndex;
	}

	public String getCreditCardAliasName()
	{
		return creditCardAliasName;
	}

	public void setCreditCardAliasName(String creditCardAliasName)
	{
		this.creditCardAliasName = creditCardAliasName;
	}

	public String getCardId()
	{
		return cardId;
	}

	public void setCardId(String cardId)
	{
		this.cardId = cardId;
	}

	public String getFinanceServiceCardId()
	{
		return financeServiceCardId;
	}

	public void setFinanceServiceCardId(String financeServiceCardId)
	{
		this.financeServiceCardId = financeServiceCardId;
	}

	public int getSavedCreditCardSelectedIndex()
	{
		return savedCreditCardSelectedIndex;
	}

	public void setSavedCreditCardSelectedIndex(int savedCreditCardSelectedIndex)
	{
		this.savedCreditCardSelectedIndex = savedCreditCardSelectedIndex;
	}

	/**
	 * Clears the holder, number, security code, expiry and card type data and sets the type and
	 * fee indexes to -1; the saved-card flag, alias, card ids and saved-card index are kept.
	 */
	public void reset()
	{
		creditCardHolderName = null;
		creditCardTypeID = null;
		pickerCreditCardTypeID = null;
		creditCardNumber = null;
		creditCardCCVNumber = null;
		creditCardExpiryDate = null;
		creditCardTypeIndex = -1;
		creditCardTypeName = null;
		cardFeeDetailSelectedIndex = -1;
	}


	public CardFeeDetailsModel getCardFeeDetailsModel()
	{
		return cardFeeDetailsModel;
	}

	public int getCardFeeDetailSelectedIndex()
	{
		return cardFeeDetailSelectedIndex;
	}

	public void setCardFeeDetailSelectedIndex(int cardFeeDetailSelectedIndex)
	{
		this.cardFeeDetailSelectedIndex = cardFeeDetailSelectedIndex;
	}
}
