package com.belnenia.feature.other.other.views.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belnenia.feature.other.other.model.datamodel.FlightStatusResponseSO;
import com.belnenia.utilities.other.DateFormatter;
import com.fp.cheapoair.R;

import java.util.List;

/**
 * Flights a status search found: airline and number, route, departure time and status per row.
 */
public class FlightStatusIntermediateAdapter extends RecyclerView.Adapter<FlightStatusIntermediateAdapter.RowHolder> {

    public interface OnItemClickListener {
        void onItemClicked(FlightStatusResponseSO model, int position);
    }

    private final Context context;
    private final OnItemClickListener listener;
    private final List<FlightStatusResponseSO> flights;

    public FlightStatusIntermediateAdapter(Context context, OnItemClickListener listener, List<FlightStatusResponseSO> flights) {
        this.context = context;
        this.listener = listener;
        this.flights = flights;
    }

    @NonNull
    @Override
    public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RowHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.flight_status_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RowHolder holder, int position) {
        FlightStatusResponseSO flight = flights.get(position);
        holder.title.setText(flight.getAirlineName() + " " + flight.getFlightNumber() + " - " + flight.getStatus());
        holder.route.setText(flight.getOriginAirportCode() + " - " + flight.getDestinationAirportCode());
        holder.time.setText(DateFormatter.format(flight.getDepartureDate(), "hh:mm a", context));
        holder.itemView.setOnClickListener(v -> listener.onItemClicked(flight, holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return flights.size();
    }

    static class RowHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView route;
        final TextView time;

        RowHolder(View view) {
            super(view);
            title = view.findViewById(R.id.flight_status_item_title);
            route = view.findViewById(R.id.flight_status_item_route);
            time = view.findViewById(R.id.flight_status_item_time);
        }
    }
}
