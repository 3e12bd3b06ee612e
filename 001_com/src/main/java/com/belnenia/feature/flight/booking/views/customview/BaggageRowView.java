package com.belnenia.feature.flight.booking.views.customview;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fp.cheapoair.R;

/**
 * One row of the baggage confirmation: a traveller and the bags chosen, with their price.
 */
public class BaggageRowView extends LinearLayout {

    public BaggageRowView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.layout_baggage_row_view, this, true);
    }

    public void bind(String label, String value) {
        ((TextView) findViewById(R.id.baggage_row_label_text_view)).setText(label);
        ((TextView) findViewById(R.id.baggage_row_value_text_view)).setText(value);
    }
}
