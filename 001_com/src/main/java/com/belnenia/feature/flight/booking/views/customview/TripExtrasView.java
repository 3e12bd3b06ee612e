package com.belnenia.feature.flight.booking.views.customview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.fp.cheapoair.R;

/**
 * A booking's extras card: a paid baggage section (label and action) and a seat map section
 * (status and action), either of which can be hidden.
 */
public class TripExtrasView extends LinearLayout {
    private final View baggageSection;
    private final TextView paidBaggageLabel;
    private final TextView paidBaggageTextView;
    private final View seatMapSection;
    private final TextView seatMapStatus;
    private final TextView seatMapLabel;

    public TripExtrasView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.layout_bookingdetails_trip_extras_view, this, true);
        baggageSection = findViewById(R.id.bookingdetails_trip_extras_baggage_layout);
        paidBaggageLabel = findViewById(R.id.bookingdetails_trip_extras_baggage_label_textview);
        paidBaggageTextView = findViewById(R.id.bookingdetails_trip_extras_baggage_textview);
        seatMapSection = findViewById(R.id.bookingdetails_trip_extras_seat_map_layout);
        seatMapStatus = findViewById(R.id.bookingdetails_trip_extras_seat_map_status_textview);
        seatMapLabel = findViewById(R.id.bookingdetails_trip_extras_seat_map_label_textview);
    }

    public void showBaggageSection() {
        baggageSection.setVisibility(VISIBLE);
    }

    public void hideBaggageSection() {
        baggageSection.setVisibility(GONE);
    }

    public void setBaggageLabelText(String text) {
        paidBaggageLabel.setText(text);
    }

    public void setBaggageText(String text) {
        paidBaggageTextView.setText(text);
    }

    public TextView getPaidBaggageLabel() {
        return paidBaggageLabel;
    }

    public TextView getPaidBaggageTextView() {
        return paidBaggageTextView;
    }

    public void setBaggageTextViewBackgroundColor(int backgroundResId) {
        paidBaggageTextView.setBackgroundResource(backgroundResId);
    }

    public void hideSeatMapSection() {
        seatMapSection.setVisibility(GONE);
    }

    /** The seat status line; {@code added} marks it in the confirmation colour. */
    public void setSeatMapStatus(String status, boolean added) {
        seatMapStatus.setText(status);
        seatMapStatus.setTextColor(ContextCompat.getColor(getContext(), added ? R.color.trip_extras_added_text : R.color.trip_extras_pending_text));
    }

    public TextView getSeatMapLabel() {
        return seatMapLabel;
    }

    public void setSeatMapLabel(String text) {
        seatMapLabel.setText(text);
    }

    /** Seats already chosen show their action on a light background, seats to choose on the accent. */
    public void setSeatMapBackGroundColor(boolean added) {
        seatMapLabel.setBackgroundColor(ContextCompat.getColor(getContext(), added ? R.color.trip_extras_added_background : R.color.trip_extras_pending_background));
    }
}
