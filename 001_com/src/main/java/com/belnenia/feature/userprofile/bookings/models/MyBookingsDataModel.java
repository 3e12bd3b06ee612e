/*
 * Carries one booking's summary as plain strings behind getters: identifiers, PNR, route codes,
 * times and carrier, hotel or car company details. It has no setters and no constructor arguments,
 * so its package-private fields can only be filled by code in this package or by something that
 * writes fields directly.
 */
package com.belnenia.feature.userprofile.bookings.models;

import java.io.Serializable;

public class MyBookingsDataModel implements Serializable {
    String BookingId, TransactionGuid;
    String BookedOn, PNR, FromCity, FromCityCode,ToCity,ToCityCode,FromDateTime,ToDateTime,AirlineCode;
    String IsCancellable,CAStatus,HotelName,TripType,CarCompanyCode,FlowType;

    public String getAirlineCode() {
        return AirlineCode;
    }

    public String getBookedOn() {
        return BookedOn;
    }

    public String getBookingId() {
        return BookingId;
    }

    public String getFromCityCode() {
        return FromCityCode;
    }

    public String getFromDateTime() {
        return FromDateTime;
    }

    /**
     * Reads the upper-case PNR field; the getter name uses different casing from the field.
     */
    public String getPnr() {
        return PNR;
    }

    public String getToCityCode() {
        return ToCityCode;
    }

    public String getToDateTime() {
        return ToDateTime;
    }

    public String getTransactionGuid() {
        return TransactionGuid;
    }

    public String getCarCompanyCode() {
        return CarCompanyCode;
    }

    public String getFlowType() {
        return FlowType;
    }

    public String getTripType() {
        return TripType;
    }
    public String getHotelName() {
        return HotelName;
    }
}
