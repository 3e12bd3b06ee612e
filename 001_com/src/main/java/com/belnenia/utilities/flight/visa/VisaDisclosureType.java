package com.belnenia.utilities.flight.visa;

/**
 * The visa or travel notices a booking can carry.
 */
public enum VisaDisclosureType {
    UK_TRAVEL_ADVISORY
}
