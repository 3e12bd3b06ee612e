/*
 * Serializable record of one traveler's booking details: order and type, birth date, name parts,
 * ticket and frequent-flyer numbers, seat and meal preferences, special request, gender, TSA
 * redress number and an associated order ID. Each field has one plain getter and setter with no
 * validation or conversion, so callers own all formatting and parsing.
 */
package com.fp.cheapoair.Air.Domain.SeatMap;

import java.io.Serializable;

public class Traveler implements Serializable
{
	/**
	 * A fixed serialVersionUID keeps earlier serialized travelers readable while it stays the
	 * same; changing it makes those forms fail to deserialize.
	 */
	private static final long	serialVersionUID	= -5999475796816995400L;
	/**
	 * Every field is a String, including order, birth date and numbers, so values such as a pax
	 * order or a date are stored exactly as given, and an unset field reads back as null.
	 */
	private String				PaxOrder, PaxType, BirthDate, Title, FirstName, MiddleInitial, LastName, TicketNumber,
			FreqFlightNo, SeatPreference, MealPreference, SpecialRequest, Gender, TSARedressNumber, AssociatedOrderID;

	public void setPaxOrder(String paxOrder)
	{
		PaxOrder = paxOrder;
	}

	public String getPaxOrder()
	{
		return PaxOrder;
	}

	public void setPaxType(String paxType)
	{
		PaxType = paxType;
	}

	public String getPaxType()
	{
		return PaxType;
	}

	public void setBirthDate(String birthDate)
	{
		BirthDate = birthDate;
	}

	public String getBirthDate()
	{
		return BirthDate;
	}

	public void setTitle(String title)
	{
		Title = title;
	}

	public String getTitle()
	{
		return Title;
	}

	public void setFirstName(String firstName)
	{
		FirstName = firstName;
	}

	public String getFirstName()
	{
		return FirstName;
	}

	public void setMiddleInitial(String middleInitial)
	{
		MiddleInitial = middleInitial;
	}

	public String getMiddleInitial()
	{
		return MiddleInitial;
	}

	public void setLastName(String lastName)
	{
		LastName = lastName;
	}

	public String getLastName()
	{
		return LastName;
	}

	public void setTicketNumber(String ticketNumber)
	{
		TicketNumber = ticketNumber;
	}

	public String getTicketNumber()
	{
		return TicketNumber;
	}

	public void setFreqFlightNo(String freqFlightNo)
	{
		FreqFlightNo = freqFlightNo;
	}

	public String getFreqFlightNo()
	{
		return FreqFlightNo;
	}

	public void setSeatPreference(String seatPreference)
	{
		SeatPreference = seatPreference;
	}

	public String getSeatPreference()
	{
		return SeatPreference;
	}

	public void setMealPreference(String mealPreference)
	{
		MealPreference = mealPreference;
	}

	public String getMealPreference()
	{
		return MealPreference;
	}

	public void setSpecialRequest(String specialRequest)
	{
		SpecialRequest = specialRequest;
	}

	public String getSpecialRequest()
	{
		return SpecialRequest;
	}

	public void setGender(String gender)
	{
		Gender = gender;
	}

	public String getGender()
	{
		return Gender;
	}

	public void setTSARedressNumber(String tSARedressNumber)
	{
		TSARedressNumber = tSARedressNumber;
	}

	public String getTSARedressNumber()
	{
		return TSARedressNumber;
	}

	public void setAssociatedOrderID(String associatedOrderID)
	{
		AssociatedOrderID = associatedOrderID;
	}

	public String getAssociatedOrderID()
	{
		return AssociatedOrderID;
	}
}
