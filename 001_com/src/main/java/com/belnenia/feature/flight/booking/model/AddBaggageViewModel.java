/*
 * Carries the state for adding baggage to a flight booking in serializable form: an int position,
 * the list of traveler criteria, the paid-baggage view model, and one applicability flag for each
 * of the depart and return legs.
 */
package com.belnenia.feature.flight.booking.model;

import com.belnenia.feature.other.other.model.criteria.AirTravelerDataCriteria;
import com.belnenia.feature.other.other.model.viewmodel.AddPaidBaggageViewModel;

import java.io.Serializable;
import java.util.ArrayList;

public class AddBaggageViewModel implements Serializable
{
	int position;
	/**
	 * The getter hands back this same list rather than a copy, so changes a caller makes to it
	 * show up in this model.
	 */
	ArrayList<AirTravelerDataCriteria> travelers;
	AddPaidBaggageViewModel addPaidBaggageViewModel;
	/**
	 * Both leg flags start as false until their setters are called.
	 */
	private boolean isAmadeusDepartBaggageApplicable;
	private boolean isAmadeusReturnBaggageApplicable;

	public int getPosition()
	{
		return position;
	}

	public void setPosition(int position)
	{
		this.position = position;
	}

	public ArrayList<AirTravelerDataCriteria> getTravelers()
	{
		return travelers;
	}

	public void setTravelers(ArrayList<AirTravelerDataCriteria> travelers)
	{
		this.travelers = travelers;
	}

	public AddPaidBaggageViewModel getAddPaidBaggageViewModel()
	{
		return addPaidBaggageViewModel;
	}

	public void setAddPaidBaggageViewModel(AddPaidBaggageViewModel addPaidBaggageViewModel)
	{
		this.addPaidBaggageViewModel = addPaidBaggageViewModel;
	}


	public boolean isAmadeusDepartBaggageApplicable()
	{
		return isAmadeusDepartBaggageApplicable;
	}

	public void setAmadeusDepartBaggageApplicable(boolean amadeusDepartBaggageApplicable)
	{
		isAmadeusDepartBaggageApplicable = amadeusDepartBaggageApplicable;
	}

	public boolean isAmadeusReturnBaggageApplicable()
	{
		return isAmadeusReturnBaggageApplicable;
	}

	public void setAmadeusReturnBaggageApplicable(boolean amadeusReturnBaggageApplicable)
	{
		isAmadeusReturnBaggageApplicable = amadeusReturnBaggageApplicable;
	}
}
