package com.belnenia.common.listeners.click;

/**
 * A list's screen, told when a row is tapped and when a row's own choice (e.g. Select) is made.
 */
public interface ListingClickListener {
    void onItemClick(int position);

    void onItemSelected(int position);
}
