package com.belnenia.feature.other.other.model.datamodel;

import com.belnenia.domain.entity.search.TripType;

import java.io.Serializable;
import java.util.Calendar;


/**
 * Each instance starts as a round trip, with nStatsHighLightDatesInRoundTrip at 13 and
 * travelDateType at -1. Other ints start at 0, and references start null.
 */
public class TravelDateSelectionModel  implements Serializable {

	protected Calendar departDate;
	protected Calendar returnDate;
	protected TripType nTripType = TripType.ROUND_TRIP;
	protected int nStatsHighLightDatesInRoundTrip = 13;
	protected int travelDateType = -1;
	private int nSegmentNumber;
	private String startDestination;
	private String endDestination;
	private Calendar[] multiCitySegmentDates;
	private boolean isAlreadySelected;
	private int diffInDays;

}
