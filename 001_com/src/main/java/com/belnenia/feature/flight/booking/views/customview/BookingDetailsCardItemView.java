package com.belnenia.feature.flight.booking.views.customview;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fp.cheapoair.R;

/**
 * A tappable action row of a booking's details card (review, travel protection, flight status,
 * terminal maps, ...).
 */
public class BookingDetailsCardItemView extends LinearLayout {

    public BookingDetailsCardItemView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.layout_bookingdetails_card_item_view, this, true);
    }

    public void setLabelText(int labelResId) {
        ((TextView) findViewById(R.id.bookingdetails_card_item_label_text_view)).setText(labelResId);
    }
}
