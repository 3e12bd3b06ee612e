/*
 * Holds the billing address, phone numbers, email and picker selections entered for a booking
 * payment, and is serializable with the rest of the payment model. Three of the index fields take
 * their start value from the PortalManager singleton when the object is built, so the singleton
 * must be usable at that point. reset() clears the entered text and selections so the same
 * instance can be filled again.
 */
package com.belnenia.feature.flight.booking.model;

import com.belnenia.feature.other.portal.models.PortalManager;

import java.io.Serializable;

public class BillingInformationViewModel implements Serializable
{
	private String billingAddress1;
	private String billingAddress2;
	private String billingCity;
	private String billingZip;
	private String billingCountry;
	private String billingState;
	private String billingPhoneNo;
	/**
	 * Has a getter but no setter here; reset() sets it back to null.
	 */
	private String contactPhoneNo;
	private String emailAddress;
	/**
	 * The state index starts at -1, and reset() puts it back to -1.
	 */
	private int stateDataIndex = -1;
	/**
	 * Starts as true and has no setter in this class; reset() leaves it unchanged.
	 */
	private boolean isSendMePromotions = true;
	/**
	 * The country, billing phone code and contact phone code indexes all start at the portal's
	 * default country label, read once per instance at construction.
	 */
	private int countryDataIndex = PortalManager.getInstance().getDefaultCountryLabel();
	private int BillingPhoneCodeIndex = PortalManager.getInstance().getDefaultCountryLabel();
	private int ContactPhoneCodeIndex = PortalManager.getInstance().getDefaultCountryLabel();
	private String mappedCardNumber;
	private boolean isTravelerDetailsUpdated;

	public boolean isSendMePromotions()
	{
		return isSendMePromotions;
	}

	public String getBillingAddress1()
	{
		return billingAddress1;
	}

	public void setBillingAddress1(String billingAddress1)
	{
		this.billingAddress1 = billingAddress1;
	}

	public String getBillingAddress2()
	{
		return billingAddress2;
	}

	public void setBillingAddress2(String billingAddress2)
	{
		this.billingAddress2 = billingAddress2;
	}

	public String getBillingCity()
	{
		return billingCity;
	}

	public void setBillingCity(String billingCity)
	{
		this.billingCity = billingCity;

	}

	public String getBillingZip()
	{
		return billingZip;
	}

	public void setBillingZip(String billingZip)
	{
		this.billingZip = billingZip;
	}

	public String getBillingCountry()
	{
		return billingCountry;
	}

	public void setBillingCountry(String billingCountry)
	{
		this.billingCountry = billingCountry;
	}

	public String getBillingState()
	{
		return billingState;
	}

	public void setBillingState(String billingState)
	{
		this.billingState = billingState;
	}

	public String getBillingPhoneNo()
	{
		return billingPhoneNo;
	}

	public void setBillingPhoneNo(String billingPhoneNo)
	{
		this.billingPhoneNo = billingPhoneNo;
	}

	public String getContactPhoneNo()
	{
		return contactPhoneNo;
	}

	public String getEmailAddress()
	{
		return emailAddress;
	}

	public void setEmailAddress(String emailAddress)
	{
		this.emailAddress = emailAddress;
	}

	public int getCountryDataIndex()
	{
		return countryDataIndex;
	}

	public void setCountryDataIndex(int countryDataIndex)
	{
		this.countryDataIndex = countryDataIndex;
	}

	public int getStateDataIndex()
	{
		return stateDataIndex;
	}

	public void setStateDataIndex(int stateDataIndex)
	{
		this.stateDataIndex = stateDataIndex;
	}

	public int getBillingPhoneCodeIndex()
	{
		return BillingPhoneCodeIndex;
	}

	public void setBillingPhoneCodeIndex(int billingPhoneCodeIndex)
	{
		BillingPhoneCodeIndex = billingPhoneCodeIndex;
	}

	public int getContactPhoneCodeIndex()
	{
		return ContactPhoneCodeIndex;
	}

	public void setContactPhoneCodeIndex(int contactPhoneCodeIndex)
	{
		ContactPhoneCodeIndex = contactPhoneCodeIndex;
	}

	public String getMappedCardNumber()
	{
		return mappedCardNumber;
	}

	public void setMappedCardNumber(String mappedCardNumber)
	{
		this.mappedCardNumber = mappedCardNumber;
	}

	/**
	 * Sets every address, phone and mapped card string to null and returns the country index to
	 * the current portal default, but sets the state index and both phone code indexes to -1
	 * rather than to their construction-time values; emailAddress and the two boolean flags are
	 * kept.
	 */
	public void reset()
	{
		mappedCardNumber = null;
		billingAddress1 = null;
		billingAddress2 = null;
		billingCity = null;
		billingZip = null;
		billingCountry = null;
		billingState = null;
		billingPhoneNo = null;
		contactPhoneNo = null;
		countryDataIndex = PortalManager.getInstance().getDefaultCountryLabel();
		stateDataIndex = -1;
		BillingPhoneCodeIndex = -1;
		ContactPhoneCodeIndex = -1;
	}

}
