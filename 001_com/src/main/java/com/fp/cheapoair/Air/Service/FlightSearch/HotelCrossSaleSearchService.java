/*
 * Turns the flights a user chose into hotel search criteria for a cross-sell search.
 * getHotelSearchData first clears earlier stored hotel results. For round or one-way trips only,
 * it takes check-in from the last outbound arrival and check-out from the first inbound departure,
 * or three days after check-in. It then totals the travellers and asks getRoomInformationList to
 * split them into rooms. That split fills the hotelRoomInformationList field, which
 * getHotelSearchData resets just before calling it, so within one search the reset must come
 * before the split.
 */
package com.fp.cheapoair.Air.Service.FlightSearch;

import android.content.Context;

import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.InBoundOptionVO;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.OutBoundOptionVO;
import com.fp.cheapoair.Base.Domain.AutoSuggest.LocationSelectionDB;
import com.fp.cheapoair.Base.Service.ServiceUtilityFunctions;
import com.fp.cheapoair.Car.Service.CarUtility;
import com.fp.cheapoair.Hotel.Domain.HotelSearch.HotelChildInfoVO;
import com.fp.cheapoair.Hotel.Domain.HotelSearch.HotelRoomInformationVO;
import com.fp.cheapoair.Hotel.Domain.HotelSearch.HotelSearchCriteriaSO;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * Builds hotel search criteria from the flights the user picked. Rooms built by
 * getRoomInformationList are appended to a list created anew for each search, and the dates are
 * fields that keep their values between calls.
 */
public class HotelCrossSaleSearchService {

	/**
	 * Created anew on every getHotelSearchData call, so each caller gets its own criteria object
	 * back.
	 */
	private HotelSearchCriteriaSO hotelSearchCriteria;

	private GregorianCalendar checkInDate;
	private GregorianCalendar checkOutDate;
	private List<HotelRoomInformationVO> hotelRoomInformationList = new ArrayList<HotelRoomInformationVO>();

	public HotelSearchCriteriaSO getHotelSearchData(final Context objContext, final OutBoundOptionVO outBoundOptionVO, final InBoundOptionVO inBoundOptionVO,
	        final String typeOfTrip, final LocationSelectionDB returnLocation, final String noOfAdults, final String noOfSeniors, final String noOfChildren,
	        final String noOfInfantsOnLap, final String noOfInfantOnSeat) {

		hotelSearchCriteria = new HotelSearchCriteriaSO();
		// The results an earlier hotel search stored are not this trip's.
		ServiceUtilityFunctions.deletefile("hotelSearchData");
		ServiceUtilityFunctions.deletefile("hotelSortedSearchData");
		String[] pickup_date = null;
		String[] dropoff_date = null;
		// Any other trip type skips everything below and returns a criteria object with no fields
		// set, although the stored results have already been deleted.
		if ((typeOfTrip.equalsIgnoreCase("ROUNDTRIP") || (typeOfTrip.equalsIgnoreCase("ONEWAYTRIP")))) {

			if (returnLocation != null && returnLocation.getLocationID() != null && returnLocation.getLocationID() != "") {
				hotelSearchCriteria.setLocationID(returnLocation.getLocationID());
			}

			// Check-in is the arrival day of the last outbound segment, check-out defaults to three days later
			if (outBoundOptionVO != null && (outBoundOptionVO.getFlightSegmentVOArray() != null && outBoundOptionVO.getFlightSegmentVOArray().size() > 0)
			        && outBoundOptionVO.getFlightSegmentVOArray().get(outBoundOptionVO.getFlightSegmentVOArray().size() - 1).getArrivalDateTime() != null) {

				// Splitting on "T" keeps the date part at index 0. The substrings below read it as
				// a two-digit day (characters 0–1), a three-letter month name (characters 2–4) and
				// then the year, from character 5 to the end.
				pickup_date = outBoundOptionVO.getFlightSegmentVOArray().get(outBoundOptionVO.getFlightSegmentVOArray().size() - 1).getArrivalDateTime()
				        .split("T");
				String pickupDate_month = pickup_date[0].substring(2, 5);
				int day = Integer.parseInt(pickup_date[0].substring(0, 2));
				int year = Integer.parseInt(pickup_date[0].substring(5));
				// The month name goes through CarUtility.getMonthFromString, and its result is
				// passed straight to GregorianCalendar as the month argument.
				int month = CarUtility.getMonthFromString(pickupDate_month);
				checkInDate = new GregorianCalendar(year, month, day);

				checkOutDate = new GregorianCalendar(year, month, day);
				// Calendar.add rolls over month and year ends, so an arrival in the last days of a
				// month gives a check-out in the next month.
				checkOutDate.add(Calendar.DATE, 3);
			}
			// For round trips the check-out is the departure day of the first inbound segment
			if (typeOfTrip.equalsIgnoreCase("ROUNDTRIP") && inBoundOptionVO != null && inBoundOptionVO.getFlightSegmentVOArray() != null
			        && inBoundOptionVO.getFlightSegmentVOArray().size() > 0 && inBoundOptionVO.getFlightSegmentVOArray().get(0) != null) {

				dropoff_date = inBoundOptionVO.getFlightSegmentVOArray().get(0).getDepartureDateTime().split("T");
				String dropOffDate_month = dropoff_date[0].substring(2, 5);
				int day = Integer.parseInt(dropoff_date[0].substring(0, 2));
				int year = Integer.parseInt(dropoff_date[0].substring(5));
				int month = CarUtility.getMonthFromString(dropOffDate_month);
				// Replaces the three-day default, so for round trips the stay ends on the return
				// flight's departure day.
				checkOutDate = new GregorianCalendar(year, month, day);
			}

			int numberOfAdults = 0, numberOfSeniors = 0, numberOfChildren = 0, numberOfInfantOnLap = 0, numberOfInfantOnSeat = 0, totalAdults = 0, totalChildren = 0;

			// Null or empty counts are treated as zero, while a non-numeric string makes parseInt
			// throw NumberFormatException out of this method.
			if (noOfAdults != null && !noOfAdults.equals(""))
				numberOfAdults = Integer.parseInt(noOfAdults);

			if (noOfSeniors != null && !noOfSeniors.equals(""))
				numberOfSeniors = Integer.parseInt(noOfSeniors);

			if (noOfChildren != null && !noOfChildren.equals(""))
				numberOfChildren = Integer.parseInt(noOfChildren);

			if (noOfInfantOnSeat != null && !noOfInfantOnSeat.equals(""))
				numberOfInfantOnSeat = Integer.parseInt(noOfInfantOnSeat);

			if (noOfInfantsOnLap != null && !noOfInfantsOnLap.equals(""))
				numberOfInfantOnLap = Integer.parseInt(noOfInfantsOnLap);

			// Seniors share rooms as adults, and both kinds of infant are counted with children,
			// so each of them gets a child entry in some room.
			totalAdults = numberOfAdults + numberOfSeniors;
			totalChildren = numberOfChildren + numberOfInfantOnSeat + numberOfInfantOnLap;

			// Cleared here because getRoomInformationList only appends; without this, rooms from
			// an earlier search would be sent again.
			hotelRoomInformationList = new ArrayList<HotelRoomInformationVO>();
			getRoomInformationList(totalAdults, totalChildren);

			// If no outbound arrival time was found, these still hold the dates of an earlier call
			// on this instance, or null on the first call.
			hotelSearchCriteria.setCheckInDate(checkInDate);
			hotelSearchCriteria.setCheckOutDate(checkOutDate);
			hotelSearchCriteria.setEntryPoint_forHotels("Air");
			hotelSearchCriteria.setHotelRoomInformationList(hotelRoomInformationList);

			String locationDetail = "";

			// Gives "City, State, Country" when all three are present and the city alone when only
			// the city is. It gives an empty string otherwise, including when returnLocation is
			// null.
			if (returnLocation != null) {
				if ((returnLocation.getCityName() != null && returnLocation.getCityName() != "")
				        && (returnLocation.getStateName() != null && returnLocation.getStateName() != "")
				        && (returnLocation.getCountryName() != null && returnLocation.getCountryName() != "")) {
					locationDetail = locationDetail + (returnLocation.getCityName() + "," + " " + returnLocation.getStateName() + ", " + returnLocation
					        .getCountryName());
				} else if (returnLocation.getCityName() != null && returnLocation.getCityName() != "") {
					locationDetail = locationDetail + returnLocation.getCityName();
				}
			}
			hotelSearchCriteria.setLocationDetails(locationDetail);

		}
		return hotelSearchCriteria;

	}

	/**
	 * Splits the travellers into rooms and appends them to hotelRoomInformationList. For example,
	 * 5 adults and 6 children give 5/2 = 2 rooms of two and 5%2 = 1 room of one, so three rooms
	 * with 2, 2 and 1 adults. The children fill up to four per room in order, giving 4, then 2,
	 * then none. With more than six adults the three rooms get 2, 2 and 3 adults, and zero adults
	 * gives no rooms at all.
	 */
	public void getRoomInformationList(final int totalAdults, final int totalChildren) {

		ArrayList<HotelChildInfoVO> childAgeList;
		int rTemp = 0;
		int requestedNumberOfRooms = 0;
		// Per-room cap for children; each room takes at most this many, and the rest move on to
		// the next room.
		int maxChild = 4;
		int expectedNumberOfRoomsForTwoAdt = 0;
		int expectedNumberOfRoomsForOneAdt = 0;
		int numberOfChildren_ = totalChildren;

		int totalNumberOfPax = totalAdults;

		// Up to six adults: two per room plus one room for an odd adult; more than six: three rooms
		if (totalNumberOfPax <= 6) {
			expectedNumberOfRoomsForTwoAdt = totalNumberOfPax / 2;
			expectedNumberOfRoomsForOneAdt = totalNumberOfPax % 2;
			requestedNumberOfRooms = expectedNumberOfRoomsForTwoAdt + expectedNumberOfRoomsForOneAdt;
		} else {
			requestedNumberOfRooms = 3;
		}

		while (rTemp < requestedNumberOfRooms) {
			HotelRoomInformationVO hotelRoomInformation = new HotelRoomInformationVO();
			childAgeList = new ArrayList<HotelChildInfoVO>();

			int NumberOfAdults = 0;
			int NumberOfChildren = 0;

			// One adult already yields one room of one from the formula above (1/2 = 0, 1%2 = 1),
			// and this branch fills that room with a single adult.
			if (totalNumberOfPax == 1) {
				NumberOfAdults = 1;
			} else if ((totalNumberOfPax > 1 && totalNumberOfPax <= 6)) {
				if ((rTemp + 1) <= expectedNumberOfRoomsForTwoAdt) {
					NumberOfAdults = 2;
				} else {
					NumberOfAdults = 1;
				}
			} else if (rTemp == 2) {
				NumberOfAdults = 3;
			} else {
				NumberOfAdults = 2;
			}

			hotelRoomInformation.setNumberOfAdult(NumberOfAdults);

			int rTempChildAges = 0;
			if (numberOfChildren_ > 0) {
				if (numberOfChildren_ > maxChild) {
					NumberOfChildren = maxChild;
				} else {
					NumberOfChildren = numberOfChildren_;
				}

				while (rTempChildAges < NumberOfChildren) {
					// Each child entry is created without setting any field, so only the list's
					// size carries the child count for the room.
					HotelChildInfoVO childInfo = new HotelChildInfoVO();
					childAgeList.add(childInfo);
					rTempChildAges++;
				}
			}
			// The full cap is subtracted even when fewer children were placed, so the count
			// reaches zero or below. Once every child is placed, later rooms get an empty child
			// list.
			numberOfChildren_ = numberOfChildren_ - maxChild;
			hotelRoomInformation.setChildAge(childAgeList);
			hotelRoomInformationList.add(hotelRoomInformation);
			rTemp++;
		}
	}
}
