/*
 * Gathers a GUID with four result objects: booking details, flight status with its seat maps,
 * booked seat status, and seat status screen data. Each part is set separately and starts null, so
 * readers must expect any of them to be missing until its setter has run.
 */
package com.fp.cheapoair.Air.Domain.SeatMap;

import java.io.Serializable;

public class SeatMapListingVO implements Serializable {

    private String GUID;
    private BookingDetailsResultVO bookingDetailsResultVO;
    /**
     * FlightStatusResultVO and GetBookedSeatStatusResultVO each hold their own error code and
     * error node; this class has no combined error field.
     */
    private FlightStatusResultVO flightStatusResultVO;
    private GetBookedSeatStatusResultVO getBookedSeatStatusResultVO;
    private SeatStatusScreenVO seatStatusScreenVO;

    public void setGUID(String GUID) {
        this.GUID = GUID;
    }

    public String getGUID() {
        return GUID;
    }

    public void setBookingDetailsResultVO(BookingDetailsResultVO bookingDetailsResultVO) {
        this.bookingDetailsResultVO = bookingDetailsResultVO;
    }

    public BookingDetailsResultVO getBookingDetailsResultVO() {
        return bookingDetailsResultVO;
    }

    public void setFlightStatusResultVO(FlightStatusResultVO flightStatusResultVO) {
        this.flightStatusResultVO = flightStatusResultVO;
    }

    public FlightStatusResultVO getFlightStatusResultVO() {
        return flightStatusResultVO;
    }

    public void setGetBookedSeatStatusResultVO(GetBookedSeatStatusResultVO getBookedSeatStatusResultVO) {
        this.getBookedSeatStatusResultVO = getBookedSeatStatusResultVO;
    }

    public GetBookedSeatStatusResultVO getGetBookedSeatStatusResultVO() {
        return getBookedSeatStatusResultVO;
    }

    public void setSeatStatusScreenVO(SeatStatusScreenVO seatStatusScreenVO) {
        this.seatStatusScreenVO = seatStatusScreenVO;
    }

    public SeatStatusScreenVO getSeatStatusScreenVO() {
        return seatStatusScreenVO;
    }
}
