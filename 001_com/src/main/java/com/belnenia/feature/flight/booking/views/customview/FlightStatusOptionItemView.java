package com.belnenia.feature.flight.booking.views.customview;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fp.cheapoair.R;

/**
 * One row of the flight status options: an icon-font glyph and a label.
 */
public class FlightStatusOptionItemView extends LinearLayout {

    private final TextView iconView;
    private final TextView labelView;

    public FlightStatusOptionItemView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.flight_status_option_item, this, true);
        iconView = findViewById(R.id.flight_status_option_icon);
        labelView = findViewById(R.id.flight_status_option_label);
        setClickable(true);
    }

    public void setContent(int iconTextId, int labelTextId) {
        iconView.setText(iconTextId);
        labelView.setText(labelTextId);
    }
}
