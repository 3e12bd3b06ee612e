/*
 * Serializable holder for two int fields, segmentId and engine, with no accessors.
 */
package com.belnenia.feature.flight.booking.model;

import java.io.Serializable;

public class SegmentDetail implements Serializable {

    private int segmentId;
    private int engine;
}
