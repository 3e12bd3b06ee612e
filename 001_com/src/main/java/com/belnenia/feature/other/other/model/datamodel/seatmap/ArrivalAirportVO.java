/*
 * Serializable holder for an arrival airport's location code, with no accessors.
 */
package com.belnenia.feature.other.other.model.datamodel.seatmap;

import java.io.Serializable;

public class ArrivalAirportVO implements Serializable {
    String LocationCode;
}
