package com.belnenia.feature.flight;

import android.app.Application;

import com.belnenia.application.AppListenerRegistry;

import java.util.ArrayList;
import java.util.List;

/**
 * The application the flight screens run in under test: a plain application that keeps the
 * screens registered as app-wide listeners, as the app's own application does.
 */
public class FlightsTestApplication extends Application implements AppListenerRegistry {

    final List<Object> listeners = new ArrayList<>();

    @Override
    public void addListener(Object listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(Object listener) {
        listeners.remove(listener);
    }
}
