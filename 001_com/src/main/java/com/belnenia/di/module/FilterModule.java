package com.belnenia.di.module;

import android.content.Context;

import com.belnenia.feature.flight.filter.model.FilterState;

/**
 * What one flight filter screen provides: its filter state.
 */
public class FilterModule {

    private final Context context;
    private final FilterState filterState = new FilterState();

    public FilterModule(Context context) {
        this.context = context;
    }

    public FilterState getFilterState() {
        return filterState;
    }
}
