package com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch;

import java.io.Serializable;
import java.util.ArrayList;

public class OutBoundOptionVO implements Serializable {

	/** The flight segment vo. */
	ArrayList<FlightSegmentVO> flightSegmentVO = new ArrayList<FlightSegmentVO>(
			10);

	// Unique string which identifies every segment
	String segmentid;

	// Number of stops for the segment
	int stops;

	// Bitmask of the segment's carriers
	long airlineBitmask;

	// Bitmask of the segment's arrival and departure airports
	long airportBitmask;

	// Bitmask of the segment's time
	long timeBitmask;
	
	// Identifies the airport is Orginal airport or nearby airport
	boolean nearbyAirport;

	public boolean isNearbyAirport() {
		return nearbyAirport;
	}

	public void setNearbyAirport(boolean isNearbyAirport) {
		this.nearbyAirport = isNearbyAirport;
	}

	/**
	 * Adds the flight segment vo.
	 * 
	 * @param pusgDtl
	 *            the flight segment to append
	 */
	public void addFlightSegmentVO(FlightSegmentVO pusgDtl) {
		// Inserting at size() appends, so segments stay in the order added. The capacity of 10 is
		// only a starting size.
		int cnt = flightSegmentVO.size();
		flightSegmentVO.add(cnt, pusgDtl);
	}

	/**
	 * Creates a new, empty flight segment vo.
	 * 
	 * @return a new flight segment vo
	 */
	public FlightSegmentVO getFlightSegmentVO() {
		// Returns a new segment that is not held in the list. It is kept only once passed to
		// addFlightSegmentVO.
		FlightSegmentVO temp = new FlightSegmentVO();
		return temp;
	}

	/**
	 * Gets the flight segment vo array.
	 * 
	 * @return the flight segment vo array
	 */
	public ArrayList<FlightSegmentVO> getFlightSegmentVOArray() {
		return flightSegmentVO;
	}

	/**
	 * Sets the segmentid.
	 * 
	 * @param segmentid
	 *            the new segmentid
	 */
	public void setSegmentid(String segmentid) {
		// OutBoundOptionsVO keys this option by segmentid, so set it before adding.
		this.segmentid = segmentid;
	}

	/**
	 * Gets the segmentid.
	 * 
	 * @return the segmentid
	 */
	public String getSegmentid() {
		return segmentid;
	}

	public int getStops() {
		return stops;
	}

	public void setStops(int stops) {
		this.stops = stops;
	}

	public long getAirlineBitmask() {
		return airlineBitmask;
	}

	public void setAirlineBitmask(long airlineBitmask) {
		this.airlineBitmask = airlineBitmask;
	}

	public long getAirportBitmask() {
		return airportBitmask;
	}

	public void setAirportBitmask(long airportBitmask) {
		this.airportBitmask = airportBitmask;
	}

	/**
	 * timeBitmask starts at 0 here, while InBoundOptionVO's starts at -1.
	 */
	public long getTimeBitmask() {
		return timeBitmask;
	}

	public void setTimeBitmask(long timeBitmask) {
		this.timeBitmask = timeBitmask;
	}
}
