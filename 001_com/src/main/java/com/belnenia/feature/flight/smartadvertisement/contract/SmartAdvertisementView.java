package com.belnenia.feature.flight.smartadvertisement.contract;

/**
 * A listing that can show smart advertisement cards between its trips.
 */
public interface SmartAdvertisementView {
}
