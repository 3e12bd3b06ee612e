package com.belnenia.feature.other.other.views.customview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnenia.common.events.listeners.AircraftClickListener;
import com.fp.cheapoair.R;

import fb.belnenia.domain.flight.FlightDataModel;
import fb.belnenia.domain.flight.FlightSegmentOldDomainModel;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * One segment of a booked flight: airline and flight number, departure and arrival with their
 * times, the aircraft (a tap asks the listener to name it), and below it the layover before the
 * next segment or, on the flight's last segment, the flight's total duration.
 */
public class FlightSegmentView extends LinearLayout {
    private Runnable onBasicEconomyInfoClickListener;

    public FlightSegmentView(Context context, AircraftClickListener aircraftClickListener,
                             FlightSegmentOldDomainModel segment, boolean isShowUpgradeTicket,
                             String durationString, FlightDataModel flight, boolean isLastSegment,
                             int flightIndex, View.OnClickListener upgradeClickListener, int segmentIndex,
                             boolean isBooked, boolean isBasicEconomy, boolean isUpSellDisplaying) {
        super(context);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.layout_flight_segment_view, this, true);
        SimpleDateFormat time = new SimpleDateFormat("h:mm a", Locale.US);

        String airline = segment.getMarketingAirline() != null ? segment.getMarketingAirline().getName() : "";
        ((TextView) findViewById(R.id.flight_segment_airline_text_view))
                .setText(context.getString(R.string.flight_segment_airline_format, airline, segment.getFlightNumber()));
        ((TextView) findViewById(R.id.flight_segment_departure_text_view)).setText(context.getString(
                R.string.flight_segment_airport_format, time.format(segment.getDepartureDateTime().getTime()),
                segment.getDepartureAirport().getCode()));
        ((TextView) findViewById(R.id.flight_segment_arrival_text_view)).setText(context.getString(
                R.string.flight_segment_airport_format, time.format(segment.getArrivalDateTime().getTime()),
                segment.getArrivalAirport().getCode()));

        TextView aircraft = findViewById(R.id.flight_segment_aircraft_text_view);
        if (segment.getAircraft() != null && segment.getAircraft().getCode() != null) {
            aircraft.setText(segment.getAircraft().getCode());
            aircraft.setOnClickListener(v -> aircraftClickListener.onAircraftClick(v, segment.getAircraft()));
        } else {
            aircraft.setVisibility(GONE);
        }

        ((TextView) findViewById(R.id.flight_segment_duration_text_view)).setText(context.getString(
                isLastSegment ? R.string.flight_segment_total_duration : R.string.flight_segment_layover, durationString));

        TextView basicEconomy = findViewById(R.id.flight_segment_basic_economy_text_view);
        basicEconomy.setVisibility(isBasicEconomy ? VISIBLE : GONE);
        basicEconomy.setOnClickListener(v -> {
            if (onBasicEconomyInfoClickListener != null) {
                onBasicEconomyInfoClickListener.run();
            }
        });

        TextView upgrade = findViewById(R.id.flight_segment_upgrade_text_view);
        upgrade.setVisibility(isShowUpgradeTicket && isUpSellDisplaying ? VISIBLE : GONE);
        upgrade.setOnClickListener(upgradeClickListener);
    }

    public void setOnBasicEconomyInfoClickListener(Runnable listener) {
        onBasicEconomyInfoClickListener = listener;
    }
}
