package com.belnenia.common.events.listeners;

import android.view.View;

import fb.belnenia.domain.flight.AircraftDomainModel;

/**
 * Told when the aircraft of a flight segment is tapped.
 */
public interface AircraftClickListener {
    void onAircraftClick(View view, AircraftDomainModel aircraft);
}
