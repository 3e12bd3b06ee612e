package com.belnenia.feature.other.other.views.customview;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fp.cheapoair.R;

/**
 * The header above a flight's segments: its label (depart, return, flight n) and its date.
 */
public class SegmentHeaderView extends LinearLayout {
    private final TextView titleTextView;
    private final TextView dateTextView;

    public SegmentHeaderView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.layout_segment_header_view, this, true);
        titleTextView = findViewById(R.id.segment_header_title_text_view);
        dateTextView = findViewById(R.id.segment_header_date_text_view);
    }

    public void setHeader(String title, String date) {
        titleTextView.setText(title);
        dateTextView.setText(date);
    }
}
