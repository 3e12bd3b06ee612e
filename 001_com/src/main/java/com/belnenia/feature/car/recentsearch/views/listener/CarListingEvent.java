package com.belnenia.feature.car.recentsearch.views.listener;

import com.belnenia.feature.car.search.models.CarRecentSearchViewModel;

/**
 * What happens on the car search screen's recent searches.
 */
public class CarListingEvent {

    /**
     * The screen holding the recent searches.
     */
    public interface CarSearchEventListener {
        /** A recent search was picked; with triggerSearch it is searched again at once. */
        void onRecentSearchSelected(CarRecentSearchViewModel recentSearch, boolean triggerSearch);

        void onPageSelected(int position);

        void onDataCleared();
    }
}
