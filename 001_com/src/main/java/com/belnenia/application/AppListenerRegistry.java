package com.belnenia.application;

/**
 * The application keeps the screens that listen for app-wide picks (e.g. a location chosen in a
 * suggestion list); a screen removes itself when it closes.
 */
public interface AppListenerRegistry {
    void addListener(Object listener);

    void removeListener(Object listener);
}
