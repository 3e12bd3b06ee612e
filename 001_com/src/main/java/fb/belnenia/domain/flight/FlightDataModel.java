/*
 * Describes one flight leg made of ordered segments, with values derived from those segments and
 * display strings filled in by callers. setFlightSegments is the one place that recomputes the
 * departure and arrival minutes of day, the airline set and the total duration. Changing the list
 * afterward through getFlightSegments does not refresh these values. The remaining queries read
 * the segment list on each call, taking the first segment as the departure and the last as the
 * arrival. The airport and date queries index the list, so they need it non-empty.
 */
package fb.belnenia.domain.flight;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class FlightDataModel implements Serializable {


	private boolean isOutboundFlight;
	private int durationInMinutes;
	private int departureTimeMinutesOfDay;
	private int arrivalTimeMinutesOfDay;
	/**
	 * fillAirlines fills this set. setAirlines stores the given set itself, so a later
	 * setFlightSegments clears and refills that same set object.
	 */
	private HashSet<AirlineDomainModel> airlines = new HashSet<>();
	private List<FlightSegmentOldDomainModel> flightSegments = new ArrayList<>();
	private String forAdapterFormattedDepartTime = "";
	private String forAdapterFormattedArrivalTime = "";
	private String forAdapterTotalStops = "";
	private String forAdapterDuration = "";
	private int forAdapterViewType = -1;
	private String segmentId;
	private boolean mDurationIsSame;
	private boolean isImportantAlertApplicable;


	@Override
	public String toString() {
		return "FlightDataModel{" +
				"isOutboundFlight=" + isOutboundFlight +
				", durationInMinutes=" + durationInMinutes +
				", departureTimeMinutesOfDay=" + departureTimeMinutesOfDay +
				", arrivalTimeMinutesOfDay=" + arrivalTimeMinutesOfDay +
				", airlines=" + airlines +
				", flightSegments=" + flightSegments +
				", forAdapterFormattedDepartTime='" + forAdapterFormattedDepartTime + '\'' +
				", forAdapterFormattedArrivalTime='" + forAdapterFormattedArrivalTime + '\'' +
				", forAdapterTotalStops='" + forAdapterTotalStops + '\'' +
				", forAdapterDuration='" + forAdapterDuration + '\'' +
				", forAdapterViewType=" + forAdapterViewType +
				", segmentId='" + segmentId + '\'' +
				", mDurationIsSame=" + mDurationIsSame +
				'}';
	}

	public HashSet<AirlineDomainModel> getAirlines() {
		return airlines;
	}

	public void setAirlines(HashSet<AirlineDomainModel> airlines) {
		this.airlines = airlines;
	}

	public String getForAdapterDuration() {
		return forAdapterDuration;
	}

	public void setForAdapterDuration(String forAdapterDuration) {
		this.forAdapterDuration = forAdapterDuration;
	}

	public String getForAdapterFormattedArrivalTime() {
		return forAdapterFormattedArrivalTime;
	}

	public void setForAdapterFormattedArrivalTime(String forAdapterFormattedArrivalTime) {
		this.forAdapterFormattedArrivalTime = forAdapterFormattedArrivalTime;
	}

	public String getForAdapterFormattedDepartureTime() {
		return forAdapterFormattedDepartTime;
	}

	public void setForAdapterFormattedDepartTime(String forAdapterFormattedDepartTime) {
		this.forAdapterFormattedDepartTime = forAdapterFormattedDepartTime;
	}

	public int getForAdapterViewType() {
		return forAdapterViewType;
	}

	public void setForAdapterViewType(int forAdapterViewType) {
		this.forAdapterViewType = forAdapterViewType;
	}

	public String getForAdapterTotalStops() {
		return forAdapterTotalStops;
	}

	public void setForAdapterTotalStops(String forAdapterTotalStops) {
		this.forAdapterTotalStops = forAdapterTotalStops;
	}


	public int getDurationInMinutes() {
		// Returns the magnitude, so a stored -30 reads back as 30. A negative value can come from
		// setDurationInMinutes or from negative gaps summed in fillDuration.
		return Math.abs(durationInMinutes);
	}

	public void setDurationInMinutes(int duration) {
		this.durationInMinutes = Integer.valueOf(duration);
	}

	public List<FlightSegmentOldDomainModel> getFlightSegments() {
		return flightSegments;
	}

	public void setFlightSegments(List<FlightSegmentOldDomainModel> flightSegments) {
		// The list must be non-null and non-empty. fillDepartureAndArrivalTimeInMinutesOfDay runs
		// first and reads index 0, so it raises NullPointerException or IndexOutOfBoundsException
		// after the list is stored but before any derived field changes.
		this.flightSegments = flightSegments;
		fillDepartureAndArrivalTimeInMinutesOfDay();
		fillAirlines();
		fillDuration();
	}


	public boolean isOutboundFlight() {
		return isOutboundFlight;
	}


	public void setOutboundFlight(boolean isOutboundFlight) {
		this.isOutboundFlight = isOutboundFlight;
	}

	/**
	 * The total is each segment's own duration plus the gap between one segment's arrival and the
	 * next segment's departure. Example: segments of 90 and 60 minutes, with the first arriving at
	 * 10:00 and the second departing at 11:15, give 90 + 75 + 60 = 225. Gaps are measured between
	 * absolute instants, so Calendars in different time zones do not skew them.
	 */
	private void fillDuration() {
		int totalMinutes = 0;
		FlightSegmentOldDomainModel previousSegment = null;
		for (FlightSegmentOldDomainModel currentSegment : flightSegments) {
			if (previousSegment != null) {
				long differenceInMinutes = differenceInMinutes(currentSegment.getDepartureDateTime().getTime(), previousSegment.getArrivalDateTime().getTime());
				totalMinutes += differenceInMinutes;
			}
			totalMinutes += currentSegment.getDuration();
			previousSegment = currentSegment;
		}
		durationInMinutes = totalMinutes;
	}

	private long differenceInMinutes(Date newDate, Date existingDate) {
		long oldSms = newDate.getTime();
		long nextSms = existingDate.getTime();
		// toMinutes truncates toward zero, so a 75.5-minute gap counts as 75 and a gap shorter
		// than one minute counts as 0.
		return TimeUnit.MILLISECONDS.toMinutes(oldSms - nextSms);
	}

	private void fillDepartureAndArrivalTimeInMinutesOfDay() {
		// Date.getHours and getMinutes read the instant in the JVM's default time zone, not in the
		// Calendar's own zone. Example: a 14:35 departure gives 14 * 60 + 35 = 875, which falls in
		// the range 0 to 1439.
		departureTimeMinutesOfDay = flightSegments.get(0).getDepartureDateTime().getTime().getHours() * 60 + flightSegments.get(0).getDepartureDateTime().getTime().getMinutes();
		arrivalTimeMinutesOfDay = flightSegments.get(flightSegments.size() - 1).getArrivalDateTime().getTime().getHours() * 60 + flightSegments.get(flightSegments.size() - 1).getArrivalDateTime().getTime().getMinutes();

	}

	private void fillAirlines() {
		airlines.clear();

		for (FlightSegmentOldDomainModel segment : flightSegments) {
			// Segments with a positive opaque type add no airline. Duplicate airlines collapse
			// according to AirlineDomainModel's equals and hashCode.
			if (segment.getOpaqueType() > 0) {
				continue;
			}
			airlines.add(segment.getAirline());
		}
	}

	public AirportDomainModel getDepartureAirport() {
		// The null check here, and in the three similar methods below, guards only against a null
		// list. An empty list still raises IndexOutOfBoundsException at the index lookup.
		if (flightSegments != null)
			return flightSegments.get(0).getDepartureAirport();
		else
			return null;
	}

	public AirportDomainModel getArrivalAirport() {
		if (flightSegments != null)
			return flightSegments.get(flightSegments.size() - 1).getArrivalAirport();
		else
			return null;
	}

	public Calendar departDateTime() {
		if (flightSegments != null)
			return flightSegments.get(0).getDepartureDateTime();
		else
			return null;
	}

	public Calendar arrivelDateTime() {
		if (flightSegments != null)
			return flightSegments.get(flightSegments.size() - 1).getArrivalDateTime();
		else
			return null;
	}

	public int getArrivalTimeMinutesOfDay() {
		return arrivalTimeMinutesOfDay;
	}

	public void setArrivalTimeMinutesOfDay(int arrivalTimeMinutesOfDay) {
		this.arrivalTimeMinutesOfDay = arrivalTimeMinutesOfDay;
	}

	public int getDepartureTimeMinutesOfDay() {
		return departureTimeMinutesOfDay;
	}

	public void setDepartureTimeMinutesOfDay(int departureTimeMinutesOfDay) {
		this.departureTimeMinutesOfDay = departureTimeMinutesOfDay;
	}

	public int getTotalStops() {
		// Three segments give 2 stops, and an empty list gives -1.
		return flightSegments.size() - 1;
	}


	public boolean isBaggageAlert() {
		for (FlightSegmentOldDomainModel segment : flightSegments) {
			if (segment.hasBaggageAlert()) {
				return true;
			}
		}
		return false;

	}


	public boolean isOperatedByPartnerAirline() {
		for (FlightSegmentOldDomainModel flightSegment : flightSegments) {
			if (flightSegment.getIsOperatedByPartnerAirline()) {
				// The returned value is always true at this point, so the loop stops at the first
				// segment operated by a partner airline.
				return flightSegment.getIsOperatedByPartnerAirline();
			}
		}
		return false;
	}

	public boolean isAirportTrainBusResult() {
		boolean hasFlight = false;
		boolean hasTrainOrBus = false;
		List<FlightSegmentOldDomainModel> segments = getFlightSegments();
		for (FlightSegmentOldDomainModel segment : segments) {
			// A code of TRN or BUS, in any letter case, marks a ground segment. Every other
			// aircraft code counts as a flight.
			if (!segment.getAircraft().getCode().equalsIgnoreCase("TRN") && !segment.getAircraft().getCode().equalsIgnoreCase("BUS"))
				hasFlight = true;
			else
				hasTrainOrBus = true;

		}
		// Returns true only for a mix of the two. Two flights and one bus give true, while all
		// flights, all ground segments or an empty list give false.
		return (hasFlight && hasTrainOrBus);


	}

	public void setSegmentId(String segmentId) {
		this.segmentId = segmentId;
	}

	public String getSegmentId() {
		return this.segmentId;
	}

	public void setDurationIsSame(boolean durationIsSame) {
		mDurationIsSame = durationIsSame;
	}

	public boolean isDurationIsSame() {
		return mDurationIsSame;
	}

	public boolean isImportantAlertApplicable() {
		return isImportantAlertApplicable;
	}

	public void setImportantAlertApplicable(boolean importantAlertApplicable) {
		isImportantAlertApplicable = importantAlertApplicable;
	}
}
