/*
 * Maps numeric air trip source codes to enum constants and back. A static map is built once from
 * every constant, and getAirTripSourceString uses it to turn a code into its constant, falling
 * back to NONE. Each constant's description string repeats that constant's name.
 */
package com.belnenia.feature.other.other.model.enums;

import java.util.HashMap;
import java.util.Map;

public enum AirTripSourceEnum {
    SABRE(1, "SABRE"),
    FARELOGIX(2, "FARELOGIX"),
    SABREJCB(6, "SABREJCB"),
    AMADEUS(9, "AMADEUS"),
    AMADEUSJCB(10, "AMADEUSJCB"),
    PRAVIATION(14, "PRAVIATION"),
    AC2U(20, "AC2U"),
    SOFTVOYAGE(21, "SOFTVOYAGE"),
    EASYJET(22, "EASYJET"),
    INTERJET(23, "INTERJET"),
    JETSTAR(25, "JETSTAR"),
    MYSTIFLYGDS(100, "MYSTIFLYGDS"),
    MYSTIFLYLCC(101, "MYSTIFLYLCC"),
    AERLINGUS(27, "AERLINGUS"),
    AIRARABIA(18, "AIRARABIA"),
    TRAVELFUSION(19, "TRAVELFUSION"),

    DIRECTCONNECT(255, "DIRECTCONNECT"),
    VUELING(26, "VUELING"),
    MONARCH(28, "MONARCH"),
    AIRASIA(29, "AIRASIA"),

    NONE(-1, "NONE");
    
    /**
     * Raw map keyed by each constant's boxed code. The static block below runs only after all
     * constants are built, so values() is complete when the map is filled. The codes are all
     * distinct, so no entry overwrites another.
     */
    private static final Map lookup = new HashMap();
    static{
    	for(AirTripSourceEnum ats : AirTripSourceEnum.values())
    		lookup.put(ats.getValue(),ats);
    }
    private int sourceValue;
    private String description;

    //private constructor
    AirTripSourceEnum(int sourceValue, String description) {
        this.sourceValue = sourceValue;
        this.description = description;
    }

    /**
     * Unknown codes give NONE: 3 maps to NONE, while 9 maps to the constant declared with 9. NONE
     * is itself stored under -1, so -1 also gives NONE. The int is boxed to Integer for both
     * lookups, and the result is never null.
     */
    public static AirTripSourceEnum getAirTripSourceString(int i) {
    	return (AirTripSourceEnum)lookup.get(i)!=null ?(AirTripSourceEnum)lookup.get(i):AirTripSourceEnum.NONE;    	
    }

    public int getValue() {
        return sourceValue;
    }

    public String getDescription() {
        return description;
    }
}
