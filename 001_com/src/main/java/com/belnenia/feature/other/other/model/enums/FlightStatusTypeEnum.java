/*
 * Flight status search kinds with codes 1001 to 1004, plus FLIGHT_STATUS_NONE at 0. A static map
 * built from every constant lets fromInt turn a stored code back into its constant, and
 * getNumericValue gives the code out.
 */
package com.belnenia.feature.other.other.model.enums;

import java.util.HashMap;
import java.util.Map;

public enum FlightStatusTypeEnum {


    FLIGHT_STATUS_BY_FLIGHT_NUMBER(1001),
    FLIGHT_STATUS_BY_DEPART_AIRPORT(1002),
    FLIGHT_STATUS_BY_ARRIVAL_AIRPORT(1003),
    FLIGHT_STATUS_BY_ROUTE_MAP(1004),
    FLIGHT_STATUS_NONE(0);

    private static final Map<Integer, FlightStatusTypeEnum> intToTypeMap = new HashMap<Integer, FlightStatusTypeEnum>();

    static {
        for (FlightStatusTypeEnum type : FlightStatusTypeEnum.values()) {
            intToTypeMap.put(type.flightStatusType, type);
        }
    }

    int flightStatusType;

    FlightStatusTypeEnum(int flightStatusType) {
        this.flightStatusType = flightStatusType;
    }

    /**
     * Unknown codes fall back to FLIGHT_STATUS_NONE, so the result is never null. For example,
     * fromInt(1003) returns FLIGHT_STATUS_BY_ARRIVAL_AIRPORT, while fromInt(7) returns
     * FLIGHT_STATUS_NONE.
     */
    public static FlightStatusTypeEnum fromInt(int i) {
        FlightStatusTypeEnum type = intToTypeMap.get(Integer.valueOf(i));
        if (type == null) {
            return FlightStatusTypeEnum.FLIGHT_STATUS_NONE;
        }
        return type;
    }

    //CALLERS
    public int getNumericValue() {
        return this.flightStatusType;
    }

}
