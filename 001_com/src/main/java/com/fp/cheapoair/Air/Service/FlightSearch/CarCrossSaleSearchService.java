/*
 * Turns a chosen flight into pre-filled data for a car search offered with it. getCarSearchData
 * takes the pickup from the arrival of the last outbound segment, rounded later. For a round trip
 * it takes the drop-off from the departure of the first inbound segment, rounded earlier. For a
 * one-way trip the drop-off comes seven days after the pickup date and must pass
 * extremeDateCheckForDropOff. Dates are rebuilt as "month-day-year" and times as "hh:mm AM/PM",
 * using changeTimeFormat and the one-day shift helpers, then handed to ServiceUtilityFunctions for
 * display text and calendars. Both pickup and drop-off use the outbound arrival airport, kept in a
 * field.
 */
package com.fp.cheapoair.Air.Service.FlightSearch;

import android.content.Context;

import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.FlightSegmentVO;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.InBoundOptionVO;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.OutBoundOptionVO;
import com.fp.cheapoair.Base.Service.DataManager.DatabaseUtility;
import com.fp.cheapoair.Base.Service.LocationAutoSuggest.LocationSelectionScreenSO;
import com.fp.cheapoair.Base.Service.ServiceUtilityFunctions;
import com.fp.cheapoair.Car.Domain.AvailableCar.AvailableCarScreenSO;
import com.fp.cheapoair.Car.Service.CarUtility;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class CarCrossSaleSearchService {

	/**
	 * Because this is a field, a later call on the same instance whose flight lacks an arrival
	 * code reuses the location set by an earlier call.
	 */
	LocationSelectionScreenSO returnLocationSO;

	public CarCrossSaleSearchService() {
	}

	/**
	 * Builds the car search data for a car cross-sale from the given flight
	 * options.
	 * 
	 * @param: objContext: context of Actvity calling this .
	 * @param:outBoundOptionVO: A valid object of OutBoundOption.
	 * @param:inBoundOptionVO: A valid object of InBoundOptionVO.
	 * @param:typeOfTrip: A String to represent type of Air Trip , like:
	 *                      ONEWAYTRIP. ROUNDTRIP .
	 * 
	 * @return an object of AvailableCarScreenSO, or null when the one way
	 *         drop-off date is out of range or cannot be computed
	 */

	public AvailableCarScreenSO getCarSearchData(Context objContext, OutBoundOptionVO outBoundOptionVO,
			InBoundOptionVO inBoundOptionVO, String typeOfTrip) {

		AvailableCarScreenSO availableCarScreenSO = new AvailableCarScreenSO();
		// The results an earlier car search stored are not this trip's.
		ServiceUtilityFunctions.deletefile("carSearchData");
		ServiceUtilityFunctions.deletefile("carSorting");
		// "N/A" and a null calendar remain when a branch below does not run, for example on an
		// unknown trip type or a missing leg.
		String pickupTimeFormat = "N/A";
		GregorianCalendar calPickupTimeFormat = null;
		String dropOffTimeFormat = "N/A";
		GregorianCalendar calDropOffTimeFormat = null;
		if (typeOfTrip.equalsIgnoreCase("ROUNDTRIP")) {

			if (outBoundOptionVO != null && outBoundOptionVO.getFlightSegmentVOArray() != null
					&& outBoundOptionVO.getFlightSegmentVOArray().size() > 0
					&& outBoundOptionVO.getFlightSegmentVOArray()
							.get(outBoundOptionVO.getFlightSegmentVOArray().size() - 1).getArrivalDateTime() != null) {

				// The date-time is split on "T". The date part is read as two day characters,
				// three month characters and then the year; the time part as "hh:mm AM" or "hh:mm
				// PM".
				String[] pickup_date = outBoundOptionVO.getFlightSegmentVOArray()
						.get(outBoundOptionVO.getFlightSegmentVOArray().size() - 1).getArrivalDateTime().split("T");

				String pickupDate_month = pickup_date[0].substring(2, 5);
				String date = pickup_date[0].substring(0, 2);
				String year = pickup_date[0].substring(5);
				String month = CarUtility.getMonthFromString(pickupDate_month) + "";
				pickup_date[0] = "";
				pickup_date[0] = month + "-" + date + "-" + year;
				String[] pickup_time = null;

				if (pickup_date != null && pickup_date.length >= 2) {
					pickup_time = pickup_date[1].split(":");
				}
				int hours = Integer.parseInt(pickup_time[0]);
				int original_hours = Integer.parseInt(pickup_time[0]);
				String[] time_am_pm = pickup_time[1].split(" ");
				int minutes = Integer.parseInt(time_am_pm[0].trim());

				time_am_pm[1] = time_am_pm[1].trim();
				// The pickup moves later by rounding. Minutes above 45 add two hours and reset to
				// :00, 15 to 45 add one hour and set :30, and under 15 add one hour at :00. For
				// example, 10:40 gives 11:30.
				if (minutes > 45) {
					hours++;
					hours++;
					minutes = 0;
				} else if (minutes >= 15 && minutes <= 45) {
					hours++;
					minutes = 30;
				} else if (minutes < 15) {
					hours++;
					minutes = 0;
				}
				// An AM time pushed to 12 or past it becomes PM. For example, 10:50 AM becomes
				// hour 12, then 0 PM, which is shown below as 12:00 PM. A 12:xx AM start keeps AM,
				// so 12:10 AM gives 01:00 AM.
				if (time_am_pm[1].equalsIgnoreCase("AM")) {
					if (original_hours == 12) {
						hours -= 12;
						hours = Math.abs(hours);
						time_am_pm[1] = "AM";
					} else if (hours >= 12 && original_hours < 12) {
						hours -= 12;
						hours = Math.abs(hours);
						time_am_pm[1] = "PM";
					}
				} else if (time_am_pm[1].equalsIgnoreCase("PM")) {
					if (original_hours == 12) {
						hours -= 12;
						hours = Math.abs(hours);
						time_am_pm[1] = "PM";
					} else if (hours >= 12 && original_hours < 12) {
						hours -= 12;
						hours = Math.abs(hours);
						time_am_pm[1] = "AM";
						pickup_date[0] = incrementDateBy1(year, month, date);
					} else if (hours >= 12 && original_hours > 12) {
						hours -= 12;
						hours = Math.abs(hours);
						time_am_pm[1] = "PM";

					}
				}
				// The 12-hour clock has no hour 0, so a result of 0 is shown as 12.
				if (hours == 0) {
					hours = 12;
				}
				pickup_date[1] = "";
				// changeTimeFormat pads the hour and the minute to two digits, for example "1:0
				// AM" becomes "01:00 AM".
				pickup_date[1] = changeTimeFormat(hours + ":" + minutes + " " + time_am_pm[1]);

				try {
					if (pickup_date != null) {
						if (pickup_date.length >= 2) {
							pickupTimeFormat = ServiceUtilityFunctions.dateFormatForCarSearch(pickup_date[0],
									pickup_date[1]);
							calPickupTimeFormat = ServiceUtilityFunctions.getCalenderForCarSearch(pickup_date[0],
									pickup_date[1]);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			}

			if (inBoundOptionVO != null && inBoundOptionVO.getFlightSegmentVOArray() != null
					&& inBoundOptionVO.getFlightSegmentVOArray().size() > 0
					&& inBoundOptionVO.getFlightSegmentVOArray().get(0) != null) {
				// For a round trip the drop-off comes from the departure of the first inbound
				// segment.
				String[] dropoff_date = inBoundOptionVO.getFlightSegmentVOArray().get(0).getDepartureDateTime()
						.split("T");
				String dropOffDate_month = dropoff_date[0].substring(2, 5);
				String date = dropoff_date[0].substring(0, 2);
				String year = dropoff_date[0].substring(5);
				String month = CarUtility.getMonthFromString(dropOffDate_month) + "";
				dropoff_date[0] = "";
				dropoff_date[0] = month + "-" + date + "-" + year;

				String[] dropoff_time = null;

				if (dropoff_date != null && dropoff_date.length >= 2) {
					dropoff_time = dropoff_date[1].split(":");
				}
				int hours = Integer.parseInt(dropoff_time[0]);
				String[] time_am_pm = dropoff_time[1].split(" ");
				int minutes = Integer.parseInt(time_am_pm[0]);
				// The drop-off moves one hour earlier. Minutes above 30 become :30, and 0 to 30
				// become :00. For example, 3:45 PM gives 2:30 PM.
				if (minutes > 30) {
					hours--;
					minutes = 30;
				} else if (minutes >= 0 && minutes <= 30) {
					hours--;
					minutes = 00;
				}
				// Stepping back from 1 AM gives hour 0, shown as 12 AM. Stepping back from 12:xx
				// AM gives 11 PM of the previous day, so the date moves back one day.
				if (time_am_pm[1].equalsIgnoreCase("AM")) {
					if (hours == 0) {
						hours = 12;
						time_am_pm[1] = "AM";
					} else if (hours + 1 == 12) {
						time_am_pm[1] = "PM";
						dropoff_date[0] = decrementDateBy1(year, month, date);
					}
				} else if (time_am_pm[1].equalsIgnoreCase("PM")) {
					// Stepping back from 12:xx PM gives 11 AM on the same date.
					if (hours + 1 == 12) {
						time_am_pm[1] = "AM";
					} else if (hours == 0) {
						hours = 12;
					}

				}
				dropoff_date[1] = "";
				dropoff_date[1] = changeTimeFormat(hours + ":" + minutes + " " + time_am_pm[1]);
				try {
					dropOffTimeFormat = ServiceUtilityFunctions.dateFormatForCarSearch(dropoff_date[0], dropoff_date[1]);
					calDropOffTimeFormat = ServiceUtilityFunctions.getCalenderForCarSearch(dropoff_date[0],
							dropoff_date[1]);

				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		} else if (typeOfTrip.equalsIgnoreCase("ONEWAYTRIP")) {
			if (outBoundOptionVO != null && outBoundOptionVO.getFlightSegmentVOArray() != null
					&& outBoundOptionVO.getFlightSegmentVOArray().size() > 0
					&& outBoundOptionVO.getFlightSegmentVOArray()
							.get(outBoundOptionVO.getFlightSegmentVOArray().size() - 1).getArrivalDateTime() != null) {

				String[] pickup_date = outBoundOptionVO.getFlightSegmentVOArray()
						.get(outBoundOptionVO.getFlightSegmentVOArray().size() - 1).getArrivalDateTime().split("T");

				// The drop-off starts from the same arrival string as the pickup. Only its time
				// part is used, because its date is replaced by the pickup date plus seven days.
				String[] dropoff_date = outBoundOptionVO.getFlightSegmentVOArray()
						.get(outBoundOptionVO.getFlightSegmentVOArray().size() - 1).getArrivalDateTime().split("T");

				String pickupDate_month = pickup_date[0].substring(2, 5);
				String date = pickup_date[0].substring(0, 2);
				String year = pickup_date[0].substring(5);
				String month = CarUtility.getMonthFromString(pickupDate_month) + "";
				pickup_date[0] = "";
				pickup_date[0] = month + "-" + date + "-" + year;
				String[] pickup_time = null;

				if (pickup_date != null && pickup_date.length >= 2) {
					pickup_time = pickup_date[1].split(":");
				}
				int hours = Integer.parseInt(pickup_time[0]);
				int original_hours = Integer.parseInt(pickup_time[0]);
				String[] time_am_pm = pickup_time[1].split(" ");
				int minutes = Integer.parseInt(time_am_pm[0]);

				if (minutes > 45) {
					hours++;
					hours++;
					minutes = 0;
				} else if (minutes >= 15 && minutes <= 45) {
					hours++;
					minutes = 30;
				} else if (minutes < 15) {
					hours++;
					minutes = 0;
				}
				// This AM branch tests the rounded hour first. For example, 10:50 AM becomes 12,
				// then 0 PM, which is shown as 12:00 PM.
				if (time_am_pm[1].equalsIgnoreCase("AM")) {
					if (hours == 12) {
						hours -= 12;
						hours = Math.abs(hours);
						time_am_pm[1] = "PM";
					} else if (original_hours == 12) {
						hours -= 12;
						time_am_pm[1] = "AM";
					} else if (hours > 12 && original_hours < 12) {
						hours -= 12;
						hours = Math.abs(hours);
						time_am_pm[1] = "PM";

					}
				} else if (time_am_pm[1].equalsIgnoreCase("PM")) {
					if (original_hours == 12) {
						hours -= 12;
						hours = Math.abs(hours);
						time_am_pm[1] = "PM";
					} else if (hours >= 12 && original_hours < 12) {
						hours -= 12;
						hours = Math.abs(hours);
						time_am_pm[1] = "AM";
						pickup_date[0] = incrementDateBy1(year, month, date);

					} else if (hours >= 12 && original_hours > 12) {
						hours -= 12;
						hours = Math.abs(hours);
						time_am_pm[1] = "PM";

					}
				}
				if (hours == 0) {
					hours = 12;

				}
				pickup_date[1] = "";
				pickup_date[1] = changeTimeFormat(hours + ":" + minutes + " " + time_am_pm[1]);

				try {
					if (pickup_date != null) {
						if (pickup_date.length >= 2) {
							pickupTimeFormat = ServiceUtilityFunctions.dateFormatForCarSearch(pickup_date[0],
									pickup_date[1]);
							calPickupTimeFormat = ServiceUtilityFunctions.getCalenderForCarSearch(pickup_date[0],
									pickup_date[1]);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

				// one way trips get a drop-off one week after the pickup
				GregorianCalendar gre_date = new GregorianCalendar(Integer.parseInt(year), Integer.parseInt(month),
						Integer.parseInt(date));
				// A GregorianCalendar carries the addition over month and year ends, and the
				// result is read back in the same month numbering. For example, day 28 of month 11
				// in 2015 becomes "0-4-2016".
				gre_date.add(Calendar.DATE, 7);
				String drop_date = gre_date.get(Calendar.DATE) + "";
				String drop_month = gre_date.get(Calendar.MONTH) + "";
				String drop_year = gre_date.get(Calendar.YEAR) + "";
				dropoff_date[0] = "";
				dropoff_date[0] = drop_month + "-" + drop_date + "-" + drop_year;

				try {
					String temp_date = ServiceUtilityFunctions.correctYearInDateFormat(dropoff_date[0]);

					// A drop-off outside the window makes the whole method return null, so callers
					// must handle a null result.
					boolean extreme_date_check = extremeDateCheckForDropOff(temp_date);
					if (!extreme_date_check) {
						return null;
					}
					String[] dropoff_time = null;

					if (dropoff_date != null && dropoff_date.length >= 2) {
						dropoff_time = dropoff_date[1].split(":");
					}
					int drop_hours = Integer.parseInt(dropoff_time[0]);
					String[] drop_time_am_pm = dropoff_time[1].split(" ");
					// The minutes come from the arrival time already split for the pickup, which
					// is the same string. For example, an arrival at 10:40 AM gives a drop-off at
					// 09:30 AM seven days later.
					int drop_minutes = Integer.parseInt(time_am_pm[0]);
					if (drop_minutes > 30) {
						drop_hours--;
						drop_minutes = 30;
					} else if (drop_minutes >= 0 && drop_minutes <= 30) {
						drop_hours--;
						drop_minutes = 0;
					}

					if (drop_time_am_pm[1].equalsIgnoreCase("AM")) {
						if (drop_hours == 0) {
							drop_hours = 12;
							drop_time_am_pm[1] = "AM";
						} else if (drop_hours + 1 == 12) {
							drop_time_am_pm[1] = "PM";
							// As in the round-trip case, a drop-off before 12:xx AM wraps to 11
							// PM, so the drop-off date moves back one day.
							dropoff_date[0] = decrementDateBy1(drop_year, drop_month, drop_date);
						}
					} else if (drop_time_am_pm[1].equalsIgnoreCase("PM")) {
						if (drop_hours + 1 == 12) {
							drop_time_am_pm[1] = "AM";
						} else if (drop_hours == 0) {
							drop_hours = 12;
						}

					}

					dropoff_date[1] = "";
					dropoff_date[1] = changeTimeFormat(drop_hours + ":" + drop_minutes + " " + drop_time_am_pm[1]);
					try {
						dropOffTimeFormat = ServiceUtilityFunctions.dateFormatForCarSearch(dropoff_date[0],
								dropoff_date[1]);
						calDropOffTimeFormat = ServiceUtilityFunctions.getCalenderForCarSearch(dropoff_date[0],
								dropoff_date[1]);

					} catch (Exception e) {
						e.printStackTrace();
					}

				} catch (Exception e) {
					e.printStackTrace();
					return null;
				}
			}
		}
		// Values the branches did not set are still "N/A" or null at this point.
		availableCarScreenSO.setPickup_dateTime(pickupTimeFormat);
		availableCarScreenSO.setDropOff_dateTime(dropOffTimeFormat);
		availableCarScreenSO.setCal_pickup_Date(calPickupTimeFormat);
		availableCarScreenSO.setCal_dropOffDate(calDropOffTimeFormat);

		// The last outbound segment's arrival airport is used for both pickup and drop-off, since
		// the car is collected and returned where the flight lands.
		if (outBoundOptionVO != null && outBoundOptionVO.getFlightSegmentVOArray() != null
				&& outBoundOptionVO.getFlightSegmentVOArray().size() > 0
				&& outBoundOptionVO.getFlightSegmentVOArray().get(outBoundOptionVO.getFlightSegmentVOArray().size() - 1)
						.getArrivalAirportVO() != null
				&& outBoundOptionVO.getFlightSegmentVOArray()
						.get(outBoundOptionVO.getFlightSegmentVOArray().size() - 1).getArrivalAirportVO()
						.getLocationCode() != null) {
			returnLocationSO = new LocationSelectionScreenSO();
			returnLocationSO.setLocationCode(outBoundOptionVO.getFlightSegmentVOArray()
					.get(outBoundOptionVO.getFlightSegmentVOArray().size() - 1).getArrivalAirportVO().getLocationCode());
			// The location ID is set to the airport code.
			returnLocationSO.setLocationID(outBoundOptionVO.getFlightSegmentVOArray()
					.get(outBoundOptionVO.getFlightSegmentVOArray().size() - 1).getArrivalAirportVO().getLocationCode());

			returnLocationSO
					.setLocationDetail(DatabaseUtility.getCityForAirportCode(objContext, outBoundOptionVO
							.getFlightSegmentVOArray().get(outBoundOptionVO.getFlightSegmentVOArray().size() - 1)
							.getArrivalAirportVO().getLocationCode()));
			returnLocationSO.setSourcetype("AIR_LOCATIONS");
		}
		if (returnLocationSO != null) {
			availableCarScreenSO.setPickup_carlocationSO(returnLocationSO);
			availableCarScreenSO.setDropOff_carlocationSO(returnLocationSO);
		}
		// The search is pre-filled with a driver age of 18, no insurance, and an entry point
		// marked as Air.
		availableCarScreenSO.setDriverAge(18);
		availableCarScreenSO.setInsuranceRequired(false);
		availableCarScreenSO.setEntryPoint_forCars("Air");
		return availableCarScreenSO;
	}

	/**
	 * Pads both the hour and the minute of "h:m X" to two digits. Any input without exactly one
	 * space and one colon, or a null input, is returned unchanged.
	 */
	public String changeTimeFormat(String time) {
		if (time != null) {
			String[] temp_time = time.split(" ");
			if (temp_time != null && temp_time.length == 2) {
				String[] temp_time1 = temp_time[0].split(":");
				if (temp_time1 != null && temp_time1.length == 2) {
					time = (temp_time1[0].length() < 2 ? "0" + temp_time1[0] : temp_time1[0]) + ":"
							+ (temp_time1[1].length() < 2 ? "0" + temp_time1[1] : temp_time1[1]) + " " + temp_time[1];
				}
			}
		}
		return time;
	}

	/**
	 * Returns the next day as "month-day-year" without padding. For example, ("2015", "11", "31")
	 * gives "0-1-2016" in Calendar month numbering. If any argument is null, the inputs are joined
	 * as they are.
	 */
	public String incrementDateBy1(String year, String month, String date) {
		if (year != null && month != null && date != null) {
			GregorianCalendar gre_date = new GregorianCalendar(Integer.parseInt(year), Integer.parseInt(month),
					Integer.parseInt(date));
			gre_date.add(Calendar.DATE, 1);
			date = gre_date.get(Calendar.DATE) + "";
			month = gre_date.get(Calendar.MONTH) + "";
			year = gre_date.get(Calendar.YEAR) + "";
		}
		return month + "-" + date + "-" + year;
	}

	/**
	 * Returns the previous day in the same form. For example, ("2016", "0", "1") gives
	 * "11-31-2015".
	 */
	public String decrementDateBy1(String year, String month, String date) {
		if (year != null && month != null && date != null) {
			GregorianCalendar gre_date = new GregorianCalendar(Integer.parseInt(year), Integer.parseInt(month),
					Integer.parseInt(date));
			gre_date.add(Calendar.DATE, -1);
			date = gre_date.get(Calendar.DATE) + "";
			month = gre_date.get(Calendar.MONTH) + "";
			year = gre_date.get(Calendar.YEAR) + "";
		}
		return month + "-" + date + "-" + year;
	}

	/**
	 * Returns true only when a "month-day-year" date falls before the moment 329 days from now.
	 * Malformed input returns false.
	 */
	public boolean extremeDateCheckForDropOff(String date) {
		if (date != null) {
			String[] temp_date = date.split("-");
			if (temp_date != null && temp_date.length == 3) {
				Calendar calExtremeDate = Calendar.getInstance();
				calExtremeDate.add(Calendar.DAY_OF_YEAR, 329);
				Calendar calEstimatedDate = Calendar.getInstance();
				// set changes only year, month and day, so both calendars keep the current time of
				// day. A date exactly 329 days ahead therefore compares equal and returns false.
				calEstimatedDate.set(Integer.parseInt(temp_date[2]), Integer.parseInt(temp_date[0]),
						Integer.parseInt(temp_date[1]));
				if (calExtremeDate.after(calEstimatedDate)) {
					return true;
				} else
					return false;
			}
		}
		return false;
	}
}
