/*
 * Declares what the flight listing screen must offer its controlling code, on top of the base,
 * each-way, listing-callback and smart-ad view contracts it extends. The methods cover progress
 * and refresh indicators, empty and error states, filter and sort controls, and several ways to
 * render trips: full lists, appends, updates, sorted or filtered lists, and trip cards. Others
 * open further screens, such as checkout, sign-in, seat selection or the fare calendar, or toggle
 * panels like the map, banner and smart ad in show and hide pairs. ListingError names the error
 * cases passed to showError.
 */
package com.belnenia.feature.flight.listing.interfaces;

import android.view.Menu;

import com.belnenia.feature.other.splash.BaseView;
import com.belnenia.brandnew.common.model.BookingSelection;
import com.belnenia.brandnew.flow.flight.listing.entity.ListingTrip;
import com.belnenia.domain.entity.flight.common.EconomyRestrictionType;
import com.belnenia.domain.entity.search.TripType;
import com.belnenia.feature.flight.eachway.contract.EachWayView;
import com.belnenia.feature.flight.listing.models.ListingState;
import com.belnenia.feature.flight.listing.models.TripCardApplication;
import com.belnenia.feature.flight.smartadvertisement.contract.SmartAdvertisementView;
import com.belnenia.feature.userprofile.auth.signin.models.LoginViewModel;

import java.util.List;
import java.util.Locale;
import java.util.Set;

public interface AirListingView extends
        BaseView,
        EachWayView,
        ListingCallbacks,
        SmartAdvertisementView
{
    void showProgress();
    void hideProgress();

    void showEmptyState();
    void showErrorState();
    void showFilters();
    void hideFilters();
    boolean isFiltersVisible();
    Locale getLocale();
    void showSortOptions();
    void hideSortOptions();
    int getTripCount();
    void showRefreshing();
    void hideRefreshing();
    void showAlertDialog();
    void selectTab(int tabIndex);

    /**
     * The boolean decides whether the filter menu item carries a badge.
     */
    void setupMenu(int menuId, int titleId, Menu menu, boolean showFilterBadge);

    void updateMenuItem(Menu menu, int itemId);
    void showBookingSelection(BookingSelection selection);

    void showError(ListingError error);
    void showTripCard(TripCardApplication trip, int selectedIndex);

    void renderState(ListingState state);
    void openSignIn(LoginViewModel loginViewModel);
    /**
     * Methods taking ListingTrip lists and those taking TripCardApplication lists form two
     * parallel families, each with its own show, append and update calls.
     */
    void showTrips(List<ListingTrip> tripList);
    void showTripCards(List<TripCardApplication> trips, TripType tripType, String originName, String destinationName, String departureDate);
    void showTripsSorted(List<ListingTrip> tripList, boolean isInClassic);
    void showCardsState(List<TripCardApplication> trips, boolean isInstantSearch, boolean isClassicEnabled);
    void showRestrictions(Set<EconomyRestrictionType> restrictionLabels);
    void hideNoTrips();
    void setTripCountValue(int tripCount);
    void appendTripCards(List<TripCardApplication> trips);
    void appendTrips(List<ListingTrip> tripList, boolean isInClassic);
    void setLoading(boolean isLoading);
    void clearTrips();
    void updateTrips(List<ListingTrip> tripList);
    void updateTripCards(List<TripCardApplication> tripList, boolean isInstantSearch);
    void setRefreshEnabled(boolean isEnabled);
    void dismissDialogs();
    void showFilteredTrips(List<ListingTrip> tripList);
    void setSortEnabled(boolean isEnabled);
    void navigateToDetails();
    void setFilterEnabled(boolean isEnabled);
    void openFilters();
    /**
     * Has the same signature as Activity.finish, so an Activity implementing this interface meets
     * it without extra code.
     */
    void finish();

    void showMap();
    void hideMap();

    void showLocationPicker();
    void hideLocationPicker();

    void showBanner();
    void hideBanner();

    void showSmartAd();
    void hideSmartAd();

    boolean isLoggedIn();
    void showLoginPrompt();
    void showCheckout();
    void showWatchList();
    void showSeatSelection();
    void showCmb();
    void showReview();
    void showConfirmation();
    void showPriceAlert();
    void showFareCalendar();
    void showFareCalendarDialog();
    void refreshTrips();

    /**
     * Passed to showError so the implementation can tell a missing-results case from unsupported
     * input or a general failure.
     */
    enum ListingError {
        UNSUPPORTED_DATE,
        UNSUPPORTED_ORIGIN_DESTINATION,
        NO_RESULTS,
        ALTERNATES_OR_NEARBY,
        ALTERNATES_ONLY,
        NEARBY_ONLY,
        GENERAL
    }
}
