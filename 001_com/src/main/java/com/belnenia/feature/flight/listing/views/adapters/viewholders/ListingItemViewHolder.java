package com.belnenia.feature.flight.listing.views.adapters.viewholders;

import android.widget.TextView;

/**
 * One row of a results screen's sort menu: its label and the sort it applies.
 */
public class ListingItemViewHolder {

    private final TextView label;
    private final int sortType;

    public ListingItemViewHolder(TextView label, int sortType) {
        this.label = label;
        this.sortType = sortType;
    }

    public TextView getLabel() {
        return label;
    }

    public int getSortType() {
        return sortType;
    }
}
