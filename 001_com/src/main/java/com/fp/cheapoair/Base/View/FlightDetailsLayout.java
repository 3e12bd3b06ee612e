package com.fp.cheapoair.Base.View;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.fp.cheapoair.R;

/**
 * One flight segment's details block (airline, airports, times, stops), which the flight and
 * booking screens add to their depart and return frames and fill through findViewById.
 */
public class FlightDetailsLayout extends LinearLayout {

	public FlightDetailsLayout(Context context) {
		super(context);
		setOrientation(VERTICAL);
		LayoutInflater.from(context).inflate(R.layout.flight_details_layout, this, true);
	}
}
