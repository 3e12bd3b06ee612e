package com.belnenia.common.events.listeners;

/**
 * A screen that waits for a text answer (e.g. fare rules); null when none came.
 */
public interface TextResponseListener {

    void onResponse(String response);

    /** Redraws the screen (e.g. after the currency changed). */
    void onRefreshScreen();
}
