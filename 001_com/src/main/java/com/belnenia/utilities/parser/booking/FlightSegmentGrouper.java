package com.belnenia.utilities.parser.booking;

import fb.belnenia.domain.flight.FlightSegmentOldDomainModel;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Groups a booking's flat segment list into its flights (outbound, return, ...) by bound type,
 * in the order the bounds first appear.
 */
public class FlightSegmentGrouper {

    public static ArrayList<ArrayList<FlightSegmentOldDomainModel>> groupSegments(ArrayList<FlightSegmentOldDomainModel> segments) {
        LinkedHashMap<Integer, ArrayList<FlightSegmentOldDomainModel>> bounds = new LinkedHashMap<>();
        if (segments != null) {
            for (FlightSegmentOldDomainModel segment : segments) {
                bounds.computeIfAbsent(segment.getBoundType(), k -> new ArrayList<>()).add(segment);
            }
        }
        return new ArrayList<>(bounds.values());
    }
}
