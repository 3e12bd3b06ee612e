package com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch;

import java.io.Serializable;
import java.util.ArrayList;

public class InBoundOptionVO implements Serializable {

	/** The flight segment vo. */
	ArrayList<FlightSegmentVO> flightSegmentVO = new ArrayList<FlightSegmentVO>(10);
	/**
	 * This is the key under which InBoundOptionsVO stores this option, so it must be set before
	 * that call.
	 */
	String segmentid;
	int stops;
	long airlineBitmask;
	long airportBitmask;
	/**
	 * Starts at -1, which has all 64 bits set. OutBoundOptionVO's timeBitmask starts at 0.
	 */
	long timeBitmask = -1;
	boolean nearByAirport;

	public boolean isNearByAirport() {
		return nearByAirport;
	}

	public void setNearByAirport(boolean nearByAirport) {
		this.nearByAirport = nearByAirport;
	}

	/**
	 * Adds the flight segment vo.
	 * 
	 * @param pusgDtl
	 *            the flight segment to append
	 */
	public void addFlightSegmentVO(FlightSegmentVO pusgDtl) {
		// Inserting at size() appends, so segments stay in call order. The capacity of 10 is only
		// a starting size.
		int cnt = flightSegmentVO.size();
		flightSegmentVO.add(cnt, pusgDtl);
	}

	/**
	 * Creates a new, empty flight segment vo.
	 * 
	 * @return a new flight segment vo
	 */
	public FlightSegmentVO getFlightSegmentVO() {
		// Returns a new segment that is not in the list. Only addFlightSegmentVO keeps it.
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

	public long getTimeBitmask() {
		return timeBitmask;
	}

	public void setTimeBitmask(long timeBitmask) {
		this.timeBitmask = timeBitmask;
	}
}
