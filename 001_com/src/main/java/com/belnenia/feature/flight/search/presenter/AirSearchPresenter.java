package com.belnenia.feature.flight.search.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.belnenia.feature.flight.location.LocationHelper;
import com.belnenia.feature.flight.search.contract.AirSearchView;
import com.belnenia.feature.flight.search.models.AirSearchCriteriaOld;
import com.belnenia.feature.flight.search.models.SearchScreenViewModel;

/**
 * Fills the flight search form's airports and hands a checked search on to the results.
 */
public class AirSearchPresenter {

    private final Context context;
    private AirSearchView view;

    public AirSearchPresenter(Context context) {
        this.context = context.getApplicationContext();
    }

    public void attachView(AirSearchView view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
    }

    public void loadInitialData() {
        if (view != null) {
            view.onRefreshRequested();
        }
    }

    public void onResume() {
    }

    /**
     * The device's nearest airport becomes the origin of every trip type.
     */
    public void detectNearestAirport() {
        String code = LocationHelper.getInstance(context).getAirportCode();
        if (!TextUtils.isEmpty(code)) {
            setDepartureAirport(code, true);
        }
    }

    public void setDepartureAirport(String code, boolean applyToAll) {
        if (view != null) {
            view.onDepartureSelected(new DepartureSelection(code, code, applyToAll));
            view.onRefreshRequested();
        }
    }

    public void setArrivalAirport(String code) {
        if (view != null) {
            view.onArrivalSelected(new ArrivalSelection(code, code));
            view.onRefreshRequested();
        }
    }

    public void updateSearch(SearchScreenViewModel model) {
        if (view != null) {
            view.onRefreshRequested();
        }
    }

    /**
     * The results screen sends the search itself.
     */
    public void searchFlights(AirSearchCriteriaOld criteria, boolean autoStart) {
        if (view != null) {
            view.onLoadingChanged(true);
            view.openAirListing();
        }
    }

    /**
     * An airport picked as the destination.
     */
    public static class ArrivalSelection {
        private final String code;
        private final String description;

        public ArrivalSelection(String code, String description) {
            this.code = code;
            this.description = description;
        }

        public String getCode() {
            return code;
        }

        public String getDescription() {
            return description;
        }
    }

    /**
     * An airport picked as the origin, for the current trip type or for all of them.
     */
    public static class DepartureSelection extends ArrivalSelection {
        private final boolean applyToAll;

        public DepartureSelection(String code, String description, boolean applyToAll) {
            super(code, description);
            this.applyToAll = applyToAll;
        }

        public boolean isApplyToAll() {
            return applyToAll;
        }
    }
}
