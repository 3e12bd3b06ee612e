package com.belnenia.feature.flight.eachway.contract;

/**
 * A listing that can offer each-way trips (outbound and return picked apart).
 */
public interface EachWayView {
}
