package com.belnenia.feature.other.other.views.customview.seatmap;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fp.cheapoair.R;

/**
 * One flight's card in the seat lists: its airline, number and route, its traveller, the seats
 * and their price, and the seats' booking status.
 */
public class FlightSeatCardView extends LinearLayout {

    private final TextView flightNumberText;
    private final TextView sourceText;
    private final TextView destinationText;

    public FlightSeatCardView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_flight_seat_card, this, true);
        flightNumberText = findViewById(R.id.flight_seat_card_flight_number);
        sourceText = findViewById(R.id.flight_seat_card_source);
        destinationText = findViewById(R.id.flight_seat_card_destination);
    }

    public TextView getTravellerNameTextView() {
        return findViewById(R.id.flight_seat_card_traveller_name);
    }

    public TextView getseatsInfoTextView() {
        return findViewById(R.id.flight_seat_card_seats_info);
    }

    public TextView getseatsPriceTextView() {
        return findViewById(R.id.flight_seat_card_seats_price);
    }

    public LinearLayout getseatStatusLayout() {
        return findViewById(R.id.flight_seat_card_status_layout);
    }

    public LinearLayout getseatsInfoLayout() {
        return findViewById(R.id.flight_seat_card_seats_info_layout);
    }

    public TextView getArrowView() {
        return findViewById(R.id.flight_seat_card_arrow);
    }

    public ImageView getFlightImageView() {
        return findViewById(R.id.flight_seat_card_image);
    }

    public View getDivider() {
        return findViewById(R.id.flight_seat_card_divider);
    }

    public void setFlightNumberText(String text) {
        flightNumberText.setText(text);
    }

    public void setSourceText(String text) {
        sourceText.setText(text);
    }

    public void setDestinationText(String text) {
        destinationText.setText(text);
    }

    /**
     * The card no longer answers taps and shows so.
     */
    public void disableCard() {
        setEnabled(false);
        setClickable(false);
        setAlpha(0.5f);
    }
}
