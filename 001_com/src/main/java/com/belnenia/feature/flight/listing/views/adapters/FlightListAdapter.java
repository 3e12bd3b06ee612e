package com.belnenia.feature.flight.listing.views.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fp.cheapoair.R;

import fb.belnenia.domain.flight.AirSearchResponseDomainModel;
import fb.belnenia.domain.flight.FlightDataModel;
import fb.belnenia.domain.flight.FlightSegmentOldDomainModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

/**
 * The flights of one trip in the older listing cell: per flight the airline, the times and a line
 * with the day, airports, duration and stops (left out when compact). Tapping a row asks the cell
 * to expand.
 */
public class FlightListAdapter extends RecyclerView.Adapter<FlightListAdapter.RowHolder> {

    static class RowHolder extends RecyclerView.ViewHolder {
        final TextView airline;
        final TextView times;
        final TextView details;

        RowHolder(View view) {
            super(view);
            airline = view.findViewById(R.id.flightCardAirline);
            times = view.findViewById(R.id.flightCardTimes);
            details = view.findViewById(R.id.flightCardDetails);
        }
    }

    private final Context context;
    private final Runnable expandAttempt;
    private ArrayList<FlightDataModel> flights = new ArrayList<>();
    private boolean compact;

    public FlightListAdapter(Context context, Runnable expandAttempt) {
        this.context = context;
        this.expandAttempt = expandAttempt;
    }

    /** The value deal details are shown by the cell, not per row. */
    public void setData(ArrayList<FlightDataModel> flights, AirSearchResponseDomainModel.TripDomainModel.SriDetailsDomainModel sriDetails) {
        this.flights = flights != null ? flights : new ArrayList<>();
        notifyDataSetChanged();
    }

    public void setCompact(boolean compact) {
        this.compact = compact;
        notifyDataSetChanged();
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RowHolder(LayoutInflater.from(context).inflate(R.layout.flight_listing_flight_row, parent, false));
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        FlightDataModel flight = flights.get(position);
        FlightSegmentOldDomainModel first = flight.getFlightSegments().get(0);
        SimpleDateFormat time = new SimpleDateFormat("hh:mm a", Locale.US);
        holder.airline.setText(first.getAirline() != null ? first.getAirline().getName() : null);
        holder.times.setText(context.getString(R.string.flight_card_times, time.format(flight.departDateTime().getTime()),
                time.format(flight.arrivelDateTime().getTime())));
        int stops = flight.getTotalStops();
        String stopText = stops == 0 ? context.getString(R.string.GlobalNonStop)
                : stops == 1 ? context.getString(R.string.GlobalOneStop) : stops + " " + context.getString(R.string.GlobalStops);
        holder.details.setText(context.getString(R.string.flight_card_details,
                new SimpleDateFormat("MMM dd", Locale.US).format(flight.departDateTime().getTime()),
                flight.getDepartureAirport().getCode(), flight.getArrivalAirport().getCode(),
                flight.getDurationInMinutes() / 60, flight.getDurationInMinutes() % 60, stopText));
        holder.details.setVisibility(compact ? View.GONE : View.VISIBLE);
        holder.itemView.setOnClickListener(v -> expandAttempt.run());
    }

    @Override
    public int getItemCount() {
        return flights.size();
    }
}
