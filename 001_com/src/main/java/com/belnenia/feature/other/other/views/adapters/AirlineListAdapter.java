package com.belnenia.feature.other.other.views.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.fp.cheapoair.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import fb.belnenia.domain.flight.AirlineDomainModel;

/**
 * Airline suggestions for an auto-complete field: a row shows "Name (CODE)"; typing filters by code
 * or name prefix, and a picked row writes its name into the field.
 */
public class AirlineListAdapter extends ArrayAdapter<AirlineDomainModel> {

    private final int rowLayout;
    private final List<AirlineDomainModel> all;

    public AirlineListAdapter(Context context, int rowLayout, List<AirlineDomainModel> airlines) {
        super(context, rowLayout, new ArrayList<>(airlines));
        this.rowLayout = rowLayout;
        this.all = new ArrayList<>(airlines);
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        View row = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(rowLayout, parent, false);
        AirlineDomainModel airline = getItem(position);
        ((TextView) row.findViewById(R.id.flight_status_airline_textview)).setText(airline.getName() + " (" + airline.getCode() + ")");
        return row;
    }

    @NonNull
    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                String prefix = constraint == null ? "" : constraint.toString().toLowerCase(Locale.US);
                List<AirlineDomainModel> matches = new ArrayList<>();
                for (AirlineDomainModel airline : all) {
                    if (airline.getCode().toLowerCase(Locale.US).startsWith(prefix)
                            || airline.getName().toLowerCase(Locale.US).startsWith(prefix)) {
                        matches.add(airline);
                    }
                }
                FilterResults results = new FilterResults();
                results.values = matches;
                results.count = matches.size();
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                clear();
                if (results.values != null) {
                    addAll((List<AirlineDomainModel>) results.values);
                }
                notifyDataSetChanged();
            }

            @Override
            public CharSequence convertResultToString(Object resultValue) {
                return ((AirlineDomainModel) resultValue).getName();
            }
        };
    }
}
