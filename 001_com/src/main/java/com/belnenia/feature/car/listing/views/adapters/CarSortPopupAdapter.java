package com.belnenia.feature.car.listing.views.adapters;

import android.content.Context;
import android.view.LayoutInflater;

import com.belnenia.feature.hotel.listing.views.adapters.SortOptionsAdapter;
import com.fp.cheapoair.R;

/**
 * The car results' sort menu (price, vendor, car type);
 * the row of the sort in use is highlighted. Each row's tag holds its sort type.
 */
public class CarSortPopupAdapter extends SortOptionsAdapter {

    public CarSortPopupAdapter(Context context, LayoutInflater inflater, int selected) {
        super(context, inflater, selected, R.array.car_sort_options);
    }
}
