package com.belnenia.common.listeners.click;

/**
 * A list's screen, told when a row is tapped and when a row's own choice (e.g. Select) is made.
 * Screens answer the calls their rows make; the others do nothing.
 */
public interface ListingClickListener {
    default void onItemClick(int position) {
    }

    default void onItemSelected(int position) {
    }

    /** A result card was tapped. */
    default void onCardItemClick(int position) {
    }

    /** A row's secondary action was used. */
    default void onListingItemAction(int position) {
    }
}
