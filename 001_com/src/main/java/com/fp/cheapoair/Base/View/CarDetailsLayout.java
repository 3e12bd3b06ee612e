package com.fp.cheapoair.Base.View;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.fp.cheapoair.R;

/**
 * One car's details block (company logo, features, pick-up and drop-off places and times), which
 * the car screens add to their pick-up frame and fill through findViewById.
 */
public class CarDetailsLayout extends LinearLayout {

	public CarDetailsLayout(Context context) {
		super(context);
		setOrientation(VERTICAL);
		LayoutInflater.from(context).inflate(R.layout.car_details_layout, this, true);
	}
}
