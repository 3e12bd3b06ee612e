/*
 * Serializable holder for a sold-out flight's airline code, number, departure Date and class, with
 * no accessors.
 */
package com.belnenia.feature.other.other.model.datamodel.searchresult;

import java.io.Serializable;
import java.util.Date;

public class SoldOutFlightDetailsModel implements Serializable {
    String airlineCode;
    String airlineNumber;
    Date departureDate;
    String classOfFlight;
}
