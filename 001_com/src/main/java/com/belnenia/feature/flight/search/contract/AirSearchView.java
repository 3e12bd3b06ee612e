package com.belnenia.feature.flight.search.contract;

import androidx.viewpager.widget.ViewPager;

import com.belnenia.feature.flight.data.models.SearchSuggestion;
import com.belnenia.feature.flight.search.presenter.AirSearchPresenter;

import java.util.List;

/**
 * The flight search form as its presenter sees it; the form's pages switch the trip type.
 */
public interface AirSearchView extends ViewPager.OnPageChangeListener {

    void onDepartureSelected(AirSearchPresenter.DepartureSelection model);

    void onArrivalSelected(AirSearchPresenter.ArrivalSelection model);

    /**
     * True once loading is over.
     */
    void onLoadingChanged(boolean loadingChanged);

    void onDialogAction(int action, String message);

    void onFlightListReady(List<SearchSuggestion> flightList);

    void onRefreshRequested();

    void openAirListing();
}
