/*
 * Lets the user pick flight-status airports through a LocationSuggestFragment and returns the
 * resulting FlightStatusRouteLocation as the activity result under "INIT_DATA". The route location
 * comes from saved state or from the launching intent, and its request model decides whether the
 * depart or the arrive search opens first. The route-map status type needs both ends, so after one
 * pick the search opens again for the other end; every other type finishes after a single pick.
 * The activity removes itself from the application's listener registry before it finishes or
 * navigates back.
 */
package com.belnenia.feature.other.other.views.controller;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.belnenia.application.AppListenerRegistry;
import com.belnenia.common.listener.location.LocationSearchListener;
import com.belnenia.common.mediator.NavigationMediator.ActivityNavigator;
import com.belnenia.feature.flight.search.views.fragments.LocationSuggestFragment;
import com.belnenia.feature.other.base.BaseActivity;
import com.belnenia.feature.other.other.model.datamodel.FlightStatusRouteLocation;
import com.belnenia.feature.other.other.model.enums.FlightStatusTypeEnum;
import com.belnenia.feature.other.other.model.location.LocationSearchModel;
import com.fp.cheapoair.R;

public class FlightStatusInputActivity extends BaseActivity implements LocationSearchListener {
    FragmentManager fragmentManager;
    LocationSuggestFragment locationSuggestFragment;
    FlightStatusRouteLocation routeLocation;
    LocationSearchModel departLocation;
    LocationSearchModel arriveLocation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreateWithLayout(savedInstanceState, R.layout.layout_flight_status_input_screen);
        fragmentManager = getSupportFragmentManager();
        if (savedInstanceState != null) {
            routeLocation = (FlightStatusRouteLocation) savedInstanceState.getSerializable("outState");
        } else {
            routeLocation = (FlightStatusRouteLocation) getIntent().getSerializableExtra("INIT_DATA");
        }
        // routeLocation must be non-null here. The first search opens from its stored request
        // model, without animation.
        showLocationSearch(routeLocation.getLocationSearchRequestModel(), false);
    }

    // location type 11 marks a departure airport, 12 an arrival airport
    @Override
    public void onLocationSelected(LocationSearchModel resultLocation) {
        if (resultLocation != null) {
            // The chosen model becomes the next request model. A copy, with the name placed in
            // both name slots, goes into the depart slot for type 11 and into the arrival slot for
            // any other type.
            routeLocation.setLocationSearchRequestModel(resultLocation);
            if (resultLocation.getSearchType() == 11) {
                departLocation = new LocationSearchModel(resultLocation.getSearchType(), resultLocation.getCode(), resultLocation.getName(), resultLocation.getName());
                routeLocation.setDepartLocation(departLocation);
            } else {
                arriveLocation = new LocationSearchModel(resultLocation.getSearchType(), resultLocation.getCode(), resultLocation.getName(), resultLocation.getName());
                routeLocation.setArrivalLocation(arriveLocation);
            }
            if (routeLocation.getFlightStatusType() == FlightStatusTypeEnum.FLIGHT_STATUS_BY_ROUTE_MAP.getNumericValue()) {
                if (resultLocation.getSearchType() == 11) {
                    if (routeLocation.getArrivalLocation() == null) {
                        // For example, in a route-map search where depart is picked first and
                        // there is no arrival yet, the same object is switched to type 12 and
                        // reused for the next search, so the title becomes the arrive text.
                        // routeLocation holds this object as its request model, so its stored type
                        // changes too.
                        resultLocation.setSearchType(12);
                        showLocationSearch(resultLocation, true);
                    } else {
                        finishWithResult(routeLocation);
                    }
                } else if (resultLocation.getSearchType() == 12) {
                    if (routeLocation.getDepartLocation() == null) {
                        resultLocation.setSearchType(11);
                        showLocationSearch(resultLocation, true);
                    } else {
                        finishWithResult(routeLocation);
                    }
                }
            } else {
                finishWithResult(routeLocation);
            }
        } else {
            // A null selection returns the route unchanged.
            finishWithResult(routeLocation);
        }
    }

    /**
     * Sets the result on the parent activity when there is one, otherwise on this activity, so the
     * caller receives the route under "INIT_DATA".
     */
    private void finishWithResult(FlightStatusRouteLocation location) {
        unregisterListener();
        Intent returnIntent = new Intent();
        returnIntent.putExtra("INIT_DATA", location);
        if (getParent() == null) {
            setResult(RESULT_OK, returnIntent);
        } else {
            getParent().setResult(Activity.RESULT_OK, returnIntent);
        }
        // close the activity application view
        ActivityNavigator.finishActivity(FlightStatusInputActivity.this);
    }

    @Override
    protected void onBackNavigation() {
        unregisterListener();
        super.onBackNavigation();
    }

    private void unregisterListener() {
        ((AppListenerRegistry) getApplication()).removeListener(this);
    }

    /**
     * Both search types replace the same frame under one tag, so only one search fragment exists
     * at a time. Pending transactions run first so that setEditable reaches the newly added
     * fragment.
     */
    public void showLocationSearch(LocationSearchModel model, boolean showAnimation) {
        String title;
        if (model.getSearchType() == 11) {
            title = getString(R.string.flightstatus_depart_airport);
        } else {
            title = getString(R.string.flightstatus_arrive_airport);
        }
        setScreenTitle(title);

        locationSuggestFragment = LocationSuggestFragment.newInstance(model);
        if (fragmentManager == null) {
            fragmentManager = getSupportFragmentManager();
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (showAnimation) {
            transaction.setCustomAnimations(R.anim.base_anim_from_top_translate, R.anim.base_anim_out_to_bottom_translate);
        }
        transaction.replace(R.id.frame_flight_status_location, locationSuggestFragment, "locationSuggestDepart");
        transaction.commitAllowingStateLoss();
        fragmentManager.executePendingTransactions();
        if (locationSuggestFragment != null)
            locationSuggestFragment.setEditable(false);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored under "outState" for the restore path in onCreate, including any airports picked
        // so far.
        outState.putSerializable("outState", routeLocation);
    }
}
