package com.belnenia.feature.flight.filter.contract;

import androidx.viewpager.widget.ViewPager;

import com.belnenia.feature.flight.filter.presenters.AirListingFilterPresenter;

/**
 * The flight filter screen as its presenter drives it; the screen also follows its pages.
 */
public interface AirListingFilterView extends ViewPager.OnPageChangeListener {

    /** The cheapest trip left, or none (zero or below). */
    void showCheapestPrice(int cheapestPrice);

    void setTripCount(int tripCount);

    void setupTabs(AirListingFilterPresenter.SelectedFilterTab selectedTab);

    /** Asks whether to clear every filter. */
    void showClearFilterDialog();

    void setChangedTabs(boolean isStopDifferent, boolean isTimeDifferent, boolean isAirlineDifferent,
                        boolean isAirportDifferent, boolean isPriceDifferent);

    void showNoMatchedFilters();

    void goHome();

    void closeScreen();

    void setClearFilterEnabled(boolean enabled);
}
