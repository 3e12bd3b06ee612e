package com.belnenia.feature.other.other.views.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belnenia.common.interfaces.seatmap.SeatSelectionListener;
import com.belnenia.feature.other.other.model.datamodel.seatmap.PassengerDetailsSO;
import com.belnenia.feature.other.other.model.viewmodel.SeatMapChildScreenViewModel;
import com.fp.cheapoair.R;

/**
 * The travellers who may take one seat, each with the seat picked for them so far; a tap gives the
 * seat to that traveller.
 */
public class SeatPassengerAdapter extends BaseAdapter {

    private final Context context;
    private final SeatMapChildScreenViewModel model;
    private final SeatSelectionListener listener;

    public SeatPassengerAdapter(Context context, SeatMapChildScreenViewModel model, SeatSelectionListener listener) {
        this.context = context;
        this.model = model;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return model.getPassengerList().size();
    }

    @Override
    public PassengerDetailsSO getItem(int position) {
        return model.getPassengerList().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_seat_passenger, parent, false);
        PassengerDetailsSO passenger = getItem(position);
        ((TextView) row.findViewById(R.id.seat_passenger_name)).setText(passenger.getFirstName() + " " + passenger.getLastName());
        String seat = model.getSeatSelectedMap().get(position);
        ((TextView) row.findViewById(R.id.seat_passenger_seat)).setText(seat != null ? seat : "");
        row.setOnClickListener(v -> listener.onSeatChosen(model, position));
        return row;
    }
}
