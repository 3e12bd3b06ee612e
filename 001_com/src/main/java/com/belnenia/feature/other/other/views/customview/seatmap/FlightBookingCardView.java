package com.belnenia.feature.other.other.views.customview.seatmap;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fp.cheapoair.R;

/**
 * One flight booking in the seat map's booking list: its route, departure and booking dates.
 */
public class FlightBookingCardView extends LinearLayout {

    public FlightBookingCardView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_flight_booking_card, this, true);
    }

    public void bind(String fromCity, String toCity, String departureDate, String bookedOn) {
        ((TextView) findViewById(R.id.flight_booking_card_route)).setText(fromCity + " - " + toCity);
        ((TextView) findViewById(R.id.flight_booking_card_departure)).setText(departureDate);
        ((TextView) findViewById(R.id.flight_booking_card_booked_on)).setText(bookedOn);
    }

    public ImageView getFlightImageView() {
        return findViewById(R.id.flight_booking_card_image);
    }

    public View getDivider() {
        return findViewById(R.id.flight_booking_card_divider);
    }
}
