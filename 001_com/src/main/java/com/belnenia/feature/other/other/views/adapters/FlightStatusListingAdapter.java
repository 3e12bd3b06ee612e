package com.belnenia.feature.other.other.views.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belnenia.feature.other.other.model.datamodel.FlightStatusRequestSO;
import com.fp.cheapoair.R;

import java.util.List;

/**
 * The booked flights whose status can be looked up: airline and number, route and date per row.
 */
public class FlightStatusListingAdapter extends RecyclerView.Adapter<FlightStatusListingAdapter.RowHolder> {

    public interface OnItemClickListener {
        void onStatusItemClicked(FlightStatusRequestSO request);
    }

    private final OnItemClickListener listener;
    private final List<FlightStatusRequestSO> requests;

    public FlightStatusListingAdapter(OnItemClickListener listener, List<FlightStatusRequestSO> requests) {
        this.listener = listener;
        this.requests = requests;
    }

    @NonNull
    @Override
    public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RowHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.flight_status_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RowHolder holder, int position) {
        FlightStatusRequestSO request = requests.get(position);
        holder.title.setText(request.getAirlineCode() + " " + request.getFlightNumber());
        holder.route.setText(request.getDepartAirportCode() + " - " + request.getArrivalAirportCode());
        holder.time.setText(request.getDepartureDate());
        holder.itemView.setOnClickListener(v -> listener.onStatusItemClicked(request));
    }

    @Override
    public int getItemCount() {
        return requests.size();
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
