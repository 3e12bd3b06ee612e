package com.belnenia.feature.flight.recentsearch.views.adapters;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.belnenia.feature.flight.recentsearch.models.RecentSaveSearchViewModelSO;

import java.util.List;

/**
 * The flight search form's recent searches.
 */
public class RecentSearchAdapter extends ArrayAdapter<RecentSaveSearchViewModelSO> {

    public RecentSearchAdapter(Context context, List<RecentSaveSearchViewModelSO> searches) {
        super(context, android.R.layout.simple_list_item_1, searches);
    }
}
