package com.belnenia.feature.hotel.details.views.customviews;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Map;

/**
 * Builds the amenity rows of a hotel's details.
 */
public class HotelRoomInfoAdapter {

    private final Context context;

    public HotelRoomInfoAdapter(Context context) {
        this.context = context;
    }

    /**
     * One row per amenity, its name as the hotel gives it.
     */
    public ArrayList<View> createAmenityViews(Map<String, String> amenities) {
        ArrayList<View> views = new ArrayList<>();
        for (String amenity : amenities.values()) {
            TextView row = new TextView(context);
            row.setText("\u2022 " + amenity);
            row.setPadding(0, 4, 0, 4);
            views.add(row);
        }
        return views;
    }
}
