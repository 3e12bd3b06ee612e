package com.belnenia.feature.flight.search.helper;

import com.belnenia.feature.flight.search.models.SearchScreenViewModel;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

/**
 * Turns a flight search cached by an earlier version into the current cache's JSON; what can't be
 * read becomes an empty search.
 */
public final class LegacySearchCacheConverter {

    private LegacySearchCacheConverter() {
    }

    public static String convert(String data) {
        Gson gson = new Gson();
        SearchScreenViewModel model;
        try {
            model = gson.fromJson(data, SearchScreenViewModel.class);
        } catch (JsonSyntaxException e) {
            model = null;
        }
        return gson.toJson(model != null ? model : new SearchScreenViewModel());
    }
}
