package com.belnenia.common.listeners.event;

/**
 * A results screen, told when the data behind its list changed so it redraws the list.
 */
public interface ListingEventListener {
    void onDataChanged();
}
