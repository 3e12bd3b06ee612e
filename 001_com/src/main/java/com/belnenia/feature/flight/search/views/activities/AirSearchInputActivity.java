/*
 * Lets the user pick flight locations and dates, then hands the edited SearchScreenViewModel back
 * to the launching screen as the "INIT_DATA" result extra. onCreate reads the model and a request
 * code from the intent, or from saved state after recreation. handleRequestCode then fills the
 * single frame layout with either the location suggestion fragment or the calendar fragment. The
 * fragments report back through onLocationSelected and onDatesSelected. These callbacks write each
 * choice into the one-way, round-trip and multi-city segments, keeping the first leg in step
 * across all three. They then either open the next missing step (destination after origin, dates
 * after locations) or set the result and finish. The model and request code are the only state,
 * and onSaveInstanceState keeps both across recreation.
 */
package com.belnenia.feature.flight.search.views.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.belnenia.common.listener.location.LocationSearchListener;
import com.belnenia.common.mediator.NavigationMediator.ActivityNavigator;
import com.belnenia.feature.other.base.BaseActivity;
import com.belnenia.di.component.ActivityComponent;
import com.belnenia.domain.entity.common.FlowType;
import com.belnenia.domain.entity.search.TripType;
import com.belnenia.feature.flight.search.calendar.CalendarFragment;
import com.belnenia.feature.flight.search.calendar.CalendarFragment.CalendarSelectionListener;
import com.belnenia.feature.flight.search.models.SearchScreenViewModel;
import com.belnenia.feature.flight.search.views.fragments.LocationSuggestFragment;
import com.belnenia.feature.other.other.model.datamodel.TravelDateSelectionModel;
import com.belnenia.feature.other.other.model.location.LocationSearchModel;
import com.belnenia.logger.Logger;
import com.belnenia.utilities.flight.DurationFormatter;
import com.fp.cheapoair.R;

import fb.belnenia.domain.flight.AirSegmentDomainModel;

import java.util.Calendar;

/**
 * Hosts the location and calendar fragments and receives their selection callbacks. Both callbacks
 * change the same viewModel instance, and that instance is the one returned to the caller.
 */
public class AirSearchInputActivity extends BaseActivity implements LocationSearchListener, CalendarSelectionListener {
    /**
     * Chooses which screen handleRequestCode opens. showDatePicker sets it to 200 once the
     * calendar commit succeeds, so a recreated activity reopens the calendar rather than the
     * location search.
     */
    private int requestCode;
    /**
     * The search being edited. The three segment holders in it (one-way, round-trip, multi-city
     * array) are updated together, so the first leg stays the same when the trip type changes.
     */
    private SearchScreenViewModel viewModel;

    /**
     * The layout is set through BaseActivity's onCreateWithLayout. The lint suppression covers the
     * absence of a direct super.onCreate call.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreateWithLayout(savedInstanceState, R.layout.layout_air_search_input_screen);

        Intent serviceIntent = getIntent();
        Bundle bundle = serviceIntent.getExtras();
        // A fresh start reads from the intent extras. A recreation reads from the bundle written
        // in onSaveInstanceState.
        if (savedInstanceState == null) {
            if (bundle != null) {
                // The extra is read under the same "INIT_DATA" key that returnResultToCaller and
                // onDatesSelected use for the result, so the caller reads and writes one key.
                SearchScreenViewModel serializable = (SearchScreenViewModel)(bundle.get("INIT_DATA"));
                if (serializable != null)
                    viewModel = serializable;
                // get Request Code
                requestCode = serviceIntent.getExtras().getInt("REQUEST_CODE");
            } else {
                // With no extras a blank model is used and requestCode keeps its default 0. No
                // case in handleRequestCode matches 0, so no fragment is shown.
                viewModel = new SearchScreenViewModel();
            }
        } else {
            // These keys must match the ones written in onSaveInstanceState, or the restored model
            // and code would be null and 0.
            viewModel = (SearchScreenViewModel)savedInstanceState.getSerializable("outState");
            requestCode = savedInstanceState.getInt("search_screen_request_code");
        }
        // Runs on both paths. After recreation, the screen for the saved code is built again from
        // the restored model.
        handleRequestCode(requestCode);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The model is stored as a Serializable, like the intent extra it came from. Renaming
        // either key here requires the same change in onCreate.
        outState.putSerializable("outState", viewModel);
        outState.putInt("search_screen_request_code", requestCode);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onBackNavigation() {
        // Going back does not discard the edits. The current model is returned exactly as when a
        // flow ends normally.
        returnResultToCaller();
    }

    @Override
    protected void injectDependencies(@NonNull ActivityComponent activityComponent) {
        super.injectDependencies(activityComponent);
        activityComponent.inject(this);
    }

    /**
     * Code 200 opens the calendar and code 300 opens the location search without animation. Both
     * first hide the loading message. Any other value leaves the frame empty.
     */
    public void handleRequestCode(int requestCode) {
        switch (requestCode) {
            case 200:
                //Open Calendar
                hideLoadingMessage();
                showDatePicker();
                break;
            case 300:
                //Open Location Search
                hideLoadingMessage();
                openLocationSearch(false);
                break;
        }
    }


    /**
     * Updates screen for location search
     */
    public void openLocationSearch(boolean shouldAddAnimation) {
        // When the segment for the current trip type is null, this empty model is passed as it is,
        // so the suggestion fragment gets no code, search type or trip type.
        LocationSearchModel locationSearchModel = new LocationSearchModel();
        // Multi-city reads the segment at getSegmentToCheck, so that index must lie within the
        // segment array.
        if (viewModel.getTripType() == TripType.MULTI_TRIP) {
            // The same index goes out as the segment index, so onLocationSelected writes the pick
            // back into this slot.
            int segmentToCheck = viewModel.getSegmentToCheck();
            if (viewModel.getMultiCitySegmentFlights()[segmentToCheck] != null) {
                locationSearchModel.setFlowType(FlowType.FLIGHT);
                locationSearchModel.setCode(viewModel.getMultiCitySegmentFlights()[segmentToCheck].getDepartCode());
                locationSearchModel.setDetail(viewModel.getMultiCitySegmentFlights()[segmentToCheck].getDepartDetail());

                // search type 12 picks the destination, 11 the origin
                if (viewModel.getMultiCitySegmentFlights()[segmentToCheck].getInputCategory() == 2) {
                    locationSearchModel.setSearchType(12);
                } else
                    locationSearchModel.setSearchType(11);
                locationSearchModel.setSegmentIndex(segmentToCheck);
                locationSearchModel.setTripType(viewModel.getTripType());

                // Any existing suggestion fragment is removed in its own transaction before the
                // replace below adds a new instance under the same tag.
                removeLocationFragment();
                showLocationFragment(locationSearchModel, shouldAddAnimation);
            } else {
                removeLocationFragment();
                showLocationFragment(locationSearchModel, shouldAddAnimation);
            }
        } else if (viewModel.getTripType() == TripType.ROUND_TRIP) {
            if (viewModel.getRoundTripFlight() != null) {
                locationSearchModel.setFlowType(FlowType.FLIGHT);
                locationSearchModel.setCode(viewModel.getRoundTripFlight().getDepartCode());
                locationSearchModel.setDetail(viewModel.getRoundTripFlight().getDepartDetail());

                if (viewModel.getRoundTripFlight().getInputCategory() == 2) {
                    locationSearchModel.setSearchType(12);
                } else
                    locationSearchModel.setSearchType(11);

                locationSearchModel.setSegmentIndex(0);
                locationSearchModel.setTripType(viewModel.getTripType());

                removeLocationFragment();
                showLocationFragment(locationSearchModel, shouldAddAnimation);
            } else {
                removeLocationFragment();
                showLocationFragment(locationSearchModel, shouldAddAnimation);
            }
        } else {
            if (viewModel.getOneWayFlight() != null) {
                locationSearchModel.setFlowType(FlowType.FLIGHT);
                locationSearchModel.setCode(viewModel.getOneWayFlight().getDepartCode());
                locationSearchModel.setDetail(viewModel.getOneWayFlight().getDepartDetail());
                if (viewModel.getOneWayFlight().getInputCategory() == 2) {
                    locationSearchModel.setSearchType(12);
                } else
                    locationSearchModel.setSearchType(11);
                locationSearchModel.setSegmentIndex(0);
                locationSearchModel.setTripType(viewModel.getTripType());

                removeLocationFragment();
                showLocationFragment(locationSearchModel, shouldAddAnimation);
            } else {
                removeLocationFragment();
                showLocationFragment(locationSearchModel, shouldAddAnimation);
            }
        }

    }

    /**
     * Updates content for location search
     */
    public void showLocationFragment(LocationSearchModel locationSearchModel, boolean shouldAddAnimation) {
        // The fragment is added under "location_suggestion_fragment_tag", which is the tag
        // removeLocationFragment looks up. commitAllowingStateLoss lets this run after the state
        // has been saved, but the change is then not part of the saved state.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (shouldAddAnimation)
            transaction.setCustomAnimations(R.anim.base_anim_from_top_translate, R.anim.base_anim_out_to_bottom_translate);
        transaction.replace(R.id.air_search_input_screen_framelayout,
                LocationSuggestFragment.newInstance(locationSearchModel),
                "location_suggestion_fragment_tag");
        transaction.commitAllowingStateLoss();
        hideLoadingMessage();
    }

    /**
     * Does the same as showLocationFragment, except that any exception from building or committing
     * the transaction is logged instead of thrown. onLocationSelected uses this version when
     * chaining to the destination search.
     */
    public void showLocationFragmentSafely(LocationSearchModel locationSearchModel, boolean shouldAddAnimation) {
        try {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            if (shouldAddAnimation)
                transaction.setCustomAnimations(R.anim.base_anim_from_top_translate, R.anim.base_anim_out_to_bottom_translate);
            transaction.replace(R.id.air_search_input_screen_framelayout,
                    LocationSuggestFragment.newInstance(locationSearchModel),
                    "location_suggestion_fragment_tag");
            transaction.commitAllowingStateLoss();
            hideLoadingMessage();
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    /**
     * Fills a TravelDateSelectionModel from the segment of the current trip type and shows
     * CalendarFragment with it. Only the first branch whose segment is non-null and whose trip
     * type matches is used. If none matches, a model with only default values is sent.
     */
    public void showDatePicker() {
        TravelDateSelectionModel model = new TravelDateSelectionModel();

        // Default title. The one-way and multi-city branches replace it.
        setScreenTitle(getString(R.string.selectDatesLabel));


        appDependencies.getActivityComponent().inject(this);

        // For one-way, the endpoints are always copied. The depart date is copied only when the
        // input category is 3, and the return and multi-city dates are then cleared.
        if (viewModel.getOneWayFlight() != null && viewModel.getTripType() == TripType.ONE_WAY) {
            setScreenTitle(getString(R.string.GlobalSelectDate));
            model.setTripType(TripType.ONE_WAY);
            model.setCalendarMode(16);
            model.setStartDestination(viewModel.getOneWayFlight().getDepartCode());
            model.setEndDestination(viewModel.getOneWayFlight().getArrivalCode());

            if (viewModel.getOneWayFlight().getInputCategory() == 3) {
                model.setDepartDate(viewModel.getOneWayFlight().getDepartDate());
                model.setReturnDate(null);
                model.setMultiCitySegmentDates((Calendar[]) null);
            }

        } else if (viewModel.getRoundTripFlight() != null && viewModel.getTripType() == TripType.ROUND_TRIP) {
            model.setTripType(TripType.ROUND_TRIP);
            model.setStartDestination(viewModel.getRoundTripFlight().getDepartCode());
            model.setEndDestination(viewModel.getRoundTripFlight().getArrivalCode());

            setScreenTitle(getString(R.string.selectDatesLabel));
            // Any category other than 3 or 4 is normalised from the dates. It becomes 3 when there
            // is no depart date and 4 when there is one. For example, a depart date set, no return
            // date and category 2 give category 4, so calendar mode 15 is used below.
            if (viewModel.getRoundTripFlight().getInputCategory() != 3 && viewModel.getRoundTripFlight().getInputCategory() != 4) {
                if (viewModel.getRoundTripFlight().getDepartDate() == null &&
                        viewModel.getRoundTripFlight().getReturnDate() == null) {
                    //nothing is selected
                    viewModel.getRoundTripFlight().setInputCategory(3);
                } else {
                    if (viewModel.getRoundTripFlight().getDepartDate() == null) {
                        viewModel.getRoundTripFlight().setInputCategory(3);
                    } else {
                        viewModel.getRoundTripFlight().setInputCategory(4);
                    }
                }
            }

            // Category 3 uses calendar mode 16. The model is marked as already selected only when
            // both dates exist.
            if (viewModel.getRoundTripFlight().getInputCategory() == 3) {

                model.setDepartDate(viewModel.getRoundTripFlight().getDepartDate());
                model.setReturnDate(viewModel.getRoundTripFlight().getReturnDate());
                model.setMultiCitySegmentDates((Calendar[]) null);
                model.setCalendarMode(16);

                //In case only round trips
                if (viewModel.getRoundTripFlight().getDepartDate() != null &&
                        viewModel.getRoundTripFlight().getReturnDate() != null) {
                    model.setAlreadySelected(true);
                }
            }

            else if (viewModel.getRoundTripFlight().getInputCategory() == 4) {
                // Category 4 differs from category 3 only in using calendar mode 15 and in setting
                // the trip type again.
                model.setTripType(TripType.ROUND_TRIP);
                model.setDepartDate(viewModel.getRoundTripFlight().getDepartDate());
                model.setReturnDate(viewModel.getRoundTripFlight().getReturnDate());
                model.setMultiCitySegmentDates((Calendar[]) null);
                model.setCalendarMode(15);

                //In case only round trips
                if (viewModel.getRoundTripFlight().getDepartDate() != null &&
                        viewModel.getRoundTripFlight().getReturnDate() != null) {
                    model.setAlreadySelected(true);
                }
            }
        } else if (viewModel.getTripType() == TripType.MULTI_TRIP) {
            // Multi-city always uses mode 16. The segment at getSegmentToCheck must be non-null
            // here, because it is read without a check.
            setScreenTitle(getString(R.string.GlobalSelectDate));
            int segmentToCheck = viewModel.getSegmentToCheck();


            model.setTripType(TripType.MULTI_TRIP);
            model.setCalendarMode(16);

            // Dates are copied only for category 3. The whole dates array goes with the segment
            // number, so the calendar can see the other legs' dates.
            if (viewModel.getMultiCitySegmentFlights()[segmentToCheck].getInputCategory() == 3) {
                model.setDepartDate(viewModel.getMultiCitySegmentFlights()[segmentToCheck].getDepartDate());
                model.setReturnDate(null);
                model.setSegmentNumber(segmentToCheck);
                model.setMultiCitySegmentDates(viewModel.getMultiCitySegmentDates());
                model.setCalendarMode(16);
            }

        }

        // A plain commit is used here, unlike the location fragment. If it throws, the exception
        // is logged and requestCode stays unchanged.
        try {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.air_search_input_screen_framelayout,
                    CalendarFragment.newInstance(model),
                    "calendar_fragment_tag");
            transaction.commit();
            // Set only after the commit returns, so the saved state records that the calendar is
            // open.
            requestCode = 200;
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    /**
     * Applies the selected location to the flight segments
     */
    @Override
    public void onLocationSelected(LocationSearchModel locationSearchModel) {
        /*
         *get instances for all three origin destination
         */
        if (locationSearchModel != null) {
            // The three segment holders are read once, and every write below goes through these
            // references.
            AirSegmentDomainModel roundTripFlight = viewModel.getRoundTripFlight();
            AirSegmentDomainModel oneWayFlight = viewModel.getOneWayFlight();
            AirSegmentDomainModel[] multiCitySegmentFlights = viewModel.getMultiCitySegmentFlights();

            // In the round-trip branch, a destination pick (type 12) is written to all three
            // segment holders. An origin pick (type 11) is also written to all three and then
            // leads to the destination search. For any other type, the dates are checked.
            if (viewModel.getTripType() == TripType.ROUND_TRIP) {
                // The destination goes into the round-trip segment, the one-way segment and
                // multi-city segment 0 alike. Switching trip type later therefore keeps the same
                // first-leg destination.
                if (locationSearchModel.getSearchType() == 12) {
                    roundTripFlight.setArrivalCode(locationSearchModel.getCode());
                    roundTripFlight.setReturnDetail(DurationFormatter.format(locationSearchModel.getCode(), locationSearchModel.getDetail()));
                    roundTripFlight.setReturnLocationId(locationSearchModel.getLocationId());
                    roundTripFlight.setCityDestination(locationSearchModel.isCity());

                    oneWayFlight.setArrivalCode(locationSearchModel.getCode());
                    oneWayFlight.setReturnDetail(DurationFormatter.format(locationSearchModel.getCode(), locationSearchModel.getDetail()));
                    oneWayFlight.setReturnLocationId(locationSearchModel.getLocationId());
                    oneWayFlight.setCityDestination(locationSearchModel.isCity());

                    multiCitySegmentFlights[0].setArrivalCode(locationSearchModel.getCode());
                    multiCitySegmentFlights[0].setReturnDetail(DurationFormatter.format(locationSearchModel.getCode(), locationSearchModel.getDetail()));
                    multiCitySegmentFlights[0].setReturnLocationId(locationSearchModel.getLocationId());
                    multiCitySegmentFlights[0].setCityDestination(locationSearchModel.isCity());

                    // Makes the chosen destination the origin of multi-city segment 1, so a later
                    // multi-city search starts its second leg there.
                    applyLocationToSegments(locationSearchModel, multiCitySegmentFlights);
                }

                //Destination also needs to be set
                if (locationSearchModel.getSearchType() == 11) {
                    //Now show destination search for same
                    LocationSearchModel completeModel = new LocationSearchModel();
                    // A follow-up search for the destination. It carries the origin just picked
                    // and type 12, so its result goes through the destination path of this method.
                    completeModel.setFlowType(FlowType.FLIGHT);
                    completeModel.setCode(locationSearchModel.getCode());
                    completeModel.setDetail(locationSearchModel.getDetail());
                    completeModel.setSearchType(12);
                    completeModel.setSegmentIndex(0);//No need for segment id
                    completeModel.setTripType(viewModel.getTripType());


                    // With no round-trip segment yet, a blank one is stored in the model. This
                    // call then neither writes the origin nor opens another screen.
                    if (roundTripFlight == null) {
                        viewModel.setRoundTripFlight(new AirSegmentDomainModel());
                    } else {
                        // The origin goes into all three segment holders, mirroring what the
                        // destination path does for the arrival.
                        roundTripFlight.setDepartCode(completeModel.getCode());
                        roundTripFlight.setDepartDetail(DurationFormatter.format(completeModel.getCode(), completeModel.getDetail()));
                        roundTripFlight.setCityOrigin(locationSearchModel.isCity());

                        oneWayFlight.setDepartCode(completeModel.getCode());
                        oneWayFlight.setDepartDetail(DurationFormatter.format(completeModel.getCode(), completeModel.getDetail()));
                        oneWayFlight.setCityOrigin(locationSearchModel.isCity());

                        multiCitySegmentFlights[0].setDepartCode(locationSearchModel.getCode());
                        multiCitySegmentFlights[0].setDepartDetail(DurationFormatter.format(locationSearchModel.getCode(), locationSearchModel.getDetail()));
                        multiCitySegmentFlights[0].setCityOrigin(locationSearchModel.isCity());

                        // Picks the next step. With no destination yet, the animated destination
                        // search opens. With a destination but a missing date, the calendar opens.
                        // With everything set, the model is returned.
                        if (roundTripFlight.getArrivalCode() == null || roundTripFlight.getReturnDetail() == null) {
                            setScreenTitle(getString(R.string.title_location_air_return));
                            removeLocationFragment();
                            showLocationFragmentSafely(completeModel, true);
                        } else {
                            //Changed in origin
                            if (roundTripFlight.getDepartDate() == null ||
                                    roundTripFlight.getReturnDate() == null) {
                                showDatePicker();
                            } else {
                                returnResultToCaller();
                            }
                        }
                    }
                } else {
                    // Reached for any search type other than 11, including after a destination
                    // pick. The category is set to 3 when the depart date is missing and to 4 when
                    // only the return date is missing. showDatePicker keeps either value, and they
                    // select calendar mode 16 or 15.
                    if (roundTripFlight.getDepartDate() == null ||
                            roundTripFlight.getReturnDate() == null) {

                        if (roundTripFlight.getDepartDate() == null) {
                            roundTripFlight.setInputCategory(3);
                        } else {
                            roundTripFlight.setInputCategory(4);
                        }
                        showDatePicker();
                    } else {

                        returnResultToCaller();
                    }
                }
            } else if (viewModel.getTripType() == TripType.ONE_WAY) {
                // Mirrors the round-trip branch, but it starts from the one-way segment and writes
                // the same values into the round-trip segment and multi-city segment 0.
                if (locationSearchModel.getSearchType() == 12) {
                    oneWayFlight.setArrivalCode(locationSearchModel.getCode());
                    oneWayFlight.setReturnDetail(DurationFormatter.format(locationSearchModel.getCode(), locationSearchModel.getDetail()));
                    oneWayFlight.setReturnLocationId(locationSearchModel.getLocationId());
                    oneWayFlight.setCityDestination(locationSearchModel.isCity());

                    roundTripFlight.setArrivalCode(locationSearchModel.getCode());
                    roundTripFlight.setReturnDetail(DurationFormatter.format(locationSearchModel.getCode(), locationSearchModel.getDetail()));
                    roundTripFlight.setReturnLocationId(locationSearchModel.getLocationId());
                    roundTripFlight.setCityDestination(locationSearchModel.isCity());

                    multiCitySegmentFlights[0].setArrivalCode(locationSearchModel.getCode());
                    multiCitySegmentFlights[0].setReturnDetail(DurationFormatter.format(locationSearchModel.getCode(), locationSearchModel.getDetail()));
                    multiCitySegmentFlights[0].setReturnLocationId(locationSearchModel.getLocationId());
                    multiCitySegmentFlights[0].setCityDestination(locationSearchModel.isCity());

                    applyLocationToSegments(locationSearchModel, multiCitySegmentFlights);
                }

                //Destination also needs to be set
                if (locationSearchModel.getSearchType() == 11) {
                    //Now show destination search for same
                    LocationSearchModel completeModel = new LocationSearchModel();
                    completeModel.setFlowType(FlowType.FLIGHT);
                    completeModel.setCode(locationSearchModel.getCode());
                    completeModel.setDetail(locationSearchModel.getDetail());
                    completeModel.setSearchType(12);
                    completeModel.setSegmentIndex(0);//No need for segment id
                    completeModel.setTripType(viewModel.getTripType());
                    /*
                     * If no origin destination has been selected previously
                     */
                    if (oneWayFlight == null) {
                        viewModel.setOneWayFlight(new AirSegmentDomainModel());
                    } else {
                        oneWayFlight.setDepartCode(completeModel.getCode());
                        oneWayFlight.setDepartDetail(DurationFormatter.format(completeModel.getCode(), completeModel.getDetail()));
                        oneWayFlight.setCityOrigin(locationSearchModel.isCity());

                        roundTripFlight.setDepartCode(locationSearchModel.getCode());
                        roundTripFlight.setDepartDetail(DurationFormatter.format(locationSearchModel.getCode(), locationSearchModel.getDetail()));
                        roundTripFlight.setCityOrigin(locationSearchModel.isCity());

                        multiCitySegmentFlights[0].setDepartCode(locationSearchModel.getCode());
                        multiCitySegmentFlights[0].setDepartDetail(DurationFormatter.format(locationSearchModel.getCode(), locationSearchModel.getDetail()));
                        multiCitySegmentFlights[0].setCityOrigin(locationSearchModel.isCity());

                        // One-way needs only a depart date, so the return date is not checked
                        // before finishing.
                        if (oneWayFlight.getArrivalCode() == null ||
                                oneWayFlight.getReturnDetail() == null) {
                            //Now show destination search for same
                            setScreenTitle(getString(R.string.title_location_air_return));
                            removeLocationFragment();
                            showLocationFragmentSafely(completeModel, true);
                        } else {
                            //Changed in origin
                            if (oneWayFlight.getDepartDate() == null) {
                                showDatePicker();
                            } else {
                                returnResultToCaller();
                            }
                        }
                    }
                } else {

                    // After a destination pick, the calendar opens only when the depart date is
                    // missing. Otherwise the model is returned right away.
                    if (oneWayFlight.getDepartDate() == null) {
                        showDatePicker();
                    } else {
                        returnResultToCaller();
                    }
                }
            } else if (viewModel.getTripType() == TripType.MULTI_TRIP) {
                //For multicity
                int segmentId = locationSearchModel.getSegmentIndex();

                // The pick applies to the segment index the fragment carried, which
                // showLocationFragment took from getSegmentToCheck.
                if (locationSearchModel.getSearchType() == 12) {
                    multiCitySegmentFlights[segmentId].setArrivalCode(locationSearchModel.getCode());
                    multiCitySegmentFlights[segmentId].setReturnDetail(DurationFormatter.format(locationSearchModel.getCode(), locationSearchModel.getDetail()));
                    multiCitySegmentFlights[segmentId].setReturnLocationId(locationSearchModel.getLocationId());
                    multiCitySegmentFlights[segmentId].setCityDestination(locationSearchModel.isCity());

                    // The next leg's origin is filled only when that leg exists and has no origin
                    // yet, so an origin the user already chose is kept. For example, a destination
                    // X on segment 0 fills segment 1's empty origin with X.
                    if (segmentId + 1 < multiCitySegmentFlights.length && multiCitySegmentFlights[segmentId + 1] != null &&
                            multiCitySegmentFlights[segmentId + 1].getDepartCode() == null) {
                        multiCitySegmentFlights[segmentId + 1].setDepartCode(locationSearchModel.getCode());
                        multiCitySegmentFlights[segmentId + 1].setCityOrigin(locationSearchModel.isCity());
                        multiCitySegmentFlights[segmentId + 1].setDepartDetail(DurationFormatter.format(locationSearchModel.getCode(), locationSearchModel.getDetail()));
                    }

                    // A first-leg destination is copied to the round-trip and one-way segments.
                    // applyLocationToSegments then sets segment 1's origin whether or not it was
                    // already set.
                    if (segmentId == 0) {
                        roundTripFlight.setArrivalCode(locationSearchModel.getCode());
                        roundTripFlight.setReturnDetail(DurationFormatter.format(locationSearchModel.getCode(), locationSearchModel.getDetail()));
                        roundTripFlight.setReturnLocationId(locationSearchModel.getLocationId());
                        roundTripFlight.setCityDestination(locationSearchModel.isCity());

                        oneWayFlight.setArrivalCode(locationSearchModel.getCode());
                        oneWayFlight.setReturnDetail(DurationFormatter.format(locationSearchModel.getCode(), locationSearchModel.getDetail()));
                        oneWayFlight.setReturnLocationId(locationSearchModel.getLocationId());
                        oneWayFlight.setCityDestination(locationSearchModel.isCity());

                        applyLocationToSegments(locationSearchModel, multiCitySegmentFlights);
                    }


                }

                //Movement to destination screen
                if (locationSearchModel.getSearchType() == 11) {
                    //Now show destination search for same
                    LocationSearchModel completeModel = new LocationSearchModel();
                    completeModel.setFlowType(FlowType.FLIGHT);
                    completeModel.setCode(locationSearchModel.getCode());
                    completeModel.setDetail(locationSearchModel.getDetail());
                    completeModel.setSearchType(12);
                    completeModel.setSegmentIndex(segmentId);
                    completeModel.setTripType(viewModel.getTripType());
                    /*
                     * If no origin destination has been selected previously
                     */
                    if (multiCitySegmentFlights[segmentId] == null) {
                        // An empty slot gets a new segment, so the origin can always be written at
                        // segmentId.
                        multiCitySegmentFlights[segmentId] = new AirSegmentDomainModel();
                    }
                    multiCitySegmentFlights[segmentId].setDepartCode(completeModel.getCode());
                    multiCitySegmentFlights[segmentId].setDepartDetail(DurationFormatter.format(completeModel.getCode(), completeModel.getDetail()));
                    multiCitySegmentFlights[segmentId].setCityOrigin(locationSearchModel.isCity());

                    // A first-leg origin is copied to the round-trip and one-way segments, like
                    // the arrival above.
                    if (segmentId == 0) {
                        roundTripFlight.setDepartCode(locationSearchModel.getCode());
                        roundTripFlight.setDepartDetail(DurationFormatter.format(completeModel.getCode(), completeModel.getDetail()));
                        roundTripFlight.setCityOrigin(locationSearchModel.isCity());

                        oneWayFlight.setDepartCode(locationSearchModel.getCode());
                        oneWayFlight.setDepartDetail(DurationFormatter.format(completeModel.getCode(), completeModel.getDetail()));
                        oneWayFlight.setCityOrigin(locationSearchModel.isCity());

                    }


                    // Same ordering as the other trip types: destination first, then dates.
                    // Category 3 is set before the calendar opens, so showDatePicker copies this
                    // leg's depart date and the multi-city dates.
                    if (multiCitySegmentFlights[segmentId].getArrivalCode() == null ||
                            multiCitySegmentFlights[segmentId].getReturnDetail() == null) {
                        //Now show destination search for same
                        setScreenTitle(getString(R.string.title_location_air_return));
                        removeLocationFragment();
                        showLocationFragmentSafely(completeModel, true);
                    } else {
                        //Changed in origin
                        if (multiCitySegmentFlights[segmentId].getDepartDate() == null) {
                            multiCitySegmentFlights[segmentId].setInputCategory(3);
                            showDatePicker();
                        } else {
                            returnResultToCaller();
                        }
                    }

                } else {
                    // After a destination pick, the leg either goes to the calendar with category
                    // 3 or, if it already has a depart date, is returned.
                    if (multiCitySegmentFlights[segmentId].getDepartDate() == null) {
                        multiCitySegmentFlights[segmentId].setInputCategory(3);
                        showDatePicker();
                    } else {
                        returnResultToCaller();
                    }
                }
            }
        } else {
            // A null selection returns the model unchanged.
            returnResultToCaller();
        }
    }

    /**
     * Applies location on segments
     */
    private void applyLocationToSegments(LocationSearchModel locationSearchModel,
                                         AirSegmentDomainModel[] multiCitySegmentFlights) {
        // Writes to index 1, so the multi-city array needs at least two slots. Only the code and
        // detail are set; the city flag and location id are not.
        if (multiCitySegmentFlights[1] == null) {
            multiCitySegmentFlights[1] = new AirSegmentDomainModel();
        }
        multiCitySegmentFlights[1].setDepartCode(locationSearchModel.getCode());
        multiCitySegmentFlights[1].setDepartDetail(DurationFormatter.format(locationSearchModel.getCode(), locationSearchModel.getDetail()));
    }

    /**
     * Removes location suggestion fragment
     */
    private void removeLocationFragment() {
        // The tag is the one showLocationFragment uses. The transaction is committed only when a
        // fragment is found; otherwise it is dropped without being committed.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("location_suggestion_fragment_tag");
        if (fragment != null) {
            transaction.remove(fragment);
            transaction.commit();
        }
    }

    /**
     * Returns the result to caller
     */
    private void returnResultToCaller() {

        // CalendarFragment's static isRoundTrip flag decides the result. When it is set, the trip
        // type is forced to round-trip and result code 1001 is used. Otherwise the result is
        // RESULT_OK.
        if (CalendarFragment.isRoundTrip()) {
            Intent calendarIntent = new Intent();
            viewModel.setTripType(TripType.ROUND_TRIP);
            calendarIntent.putExtra("INIT_DATA", viewModel);
            // When this activity is embedded in a parent activity, the result is set on the
            // parent, which is the activity that reports it onward.
            if (getParent() == null) {
                setResult(1001, calendarIntent);
            } else {
                getParent().setResult(1001, calendarIntent);
            }

        } else {
            Intent calendarIntent = new Intent();
            calendarIntent.putExtra("INIT_DATA", viewModel);
            if (getParent() == null) {
                setResult(RESULT_OK, calendarIntent);
            } else {
                getParent().setResult(RESULT_OK, calendarIntent);
            }
        }

        // The result must be set before this call so that it is delivered when the activity
        // finishes.
        ActivityNavigator.finishActivity(this);
    }

    @Override
    public void onDatesSelected(@NonNull TravelDateSelectionModel selectionModel) {
        //Chek if round trip slider is selected
        if (CalendarFragment.isRoundTrip())
            viewModel.setTripType(TripType.ROUND_TRIP);

        // Read after the round-trip flag is applied, so a one-way selection from the calendar
        // overrides that flag.
        TripType selectedTripType = selectionModel.getTripType();
        //Handle if single date cliked event for round trip
        if (selectedTripType == TripType.ONE_WAY)
            viewModel.setTripType(TripType.ONE_WAY);

        //get instances
        AirSegmentDomainModel[] multiTripSegments = viewModel.getMultiCitySegmentFlights();
        AirSegmentDomainModel oneWaySegment = viewModel.getOneWayFlight();

        // For round-trip, the depart date always updates the round-trip segment. The one-way
        // segment is updated only if it has no date or the round-trip flag is set. Multi-city
        // segment 0 and slot 0 of the dates array are updated only if that segment exists and has
        // no date.
        if (viewModel.getTripType() == TripType.ROUND_TRIP) {
            if (selectionModel.getDepartDate() != null) {
                viewModel.getRoundTripFlight().setDepartDate(selectionModel.getDepartDate());
                if (oneWaySegment.getDepartDate() == null || CalendarFragment.isRoundTrip())
                    oneWaySegment.setDepartDate(selectionModel.getDepartDate());
                //Get First segment in case of multiCity
                if (multiTripSegments[0] != null && multiTripSegments[0].getDepartDate() == null) {
                    multiTripSegments[0].setDepartDate(selectionModel.getDepartDate());
                    viewModel.getMultiCitySegmentDates()[0] = selectionModel.getDepartDate();
                }

            }
            // A null return date leaves any earlier return date in place.
            if (selectionModel.getReturnDate() != null)
                viewModel.getRoundTripFlight().setReturnDate(selectionModel.getReturnDate());
        } else if (viewModel.getTripType() == TripType.ONE_WAY) {
            // For one-way, the date also fills the round-trip segment and multi-city segment 0,
            // but only where they have no date yet.
            if (selectionModel.getDepartDate() != null) {
                oneWaySegment.setDepartDate(selectionModel.getDepartDate());

                if (viewModel.getRoundTripFlight().getDepartDate() == null) {
                    viewModel.getRoundTripFlight().setDepartDate(selectionModel.getDepartDate());
                }
                //Get First segment in case of multiCity
                if (multiTripSegments[0] != null && multiTripSegments[0].getDepartDate() == null) {
                    multiTripSegments[0].setDepartDate(selectionModel.getDepartDate());
                    viewModel.getMultiCitySegmentDates()[0] = selectionModel.getDepartDate();
                }
            }
        }

        // The chosen leg gets the depart date, and the dates array slot is overwritten even when
        // the selection's date is null.
        if (viewModel.getTripType() == TripType.MULTI_TRIP) {
            int segmentToCheck = viewModel.getSegmentToCheck();
            if (selectionModel.getDepartDate() != null) {
                multiTripSegments[segmentToCheck].setDepartDate(selectionModel.getDepartDate());
            }

            if (viewModel.getMultiCitySegmentDates() != null)
                viewModel.getMultiCitySegmentDates()[segmentToCheck] = selectionModel.getDepartDate();


            // For the first leg only, the date also fills empty depart dates on the round-trip and
            // one-way segments.
            if (segmentToCheck == 0) {
                if (viewModel.getRoundTripFlight().getDepartDate() == null) {
                    viewModel.getRoundTripFlight().setDepartDate(selectionModel.getDepartDate());
                }

                if (oneWaySegment.getDepartDate() == null) {
                    oneWaySegment.setDepartDate(selectionModel.getDepartDate());
                }
            }
        }

        //Check return date is null then round trip is null and do not return calander input
        if (viewModel.getTripType() != TripType.ROUND_TRIP || selectionModel.getReturnDate() != null) {
            // Results are sent for every trip type except round-trip without a return date. In
            // that case nothing happens, so the calendar stays open for the second date.
            Intent calendarIntent = new Intent();
            calendarIntent.putExtra("INIT_DATA", viewModel);
            if (getParent() == null) {
                setResult(RESULT_OK, calendarIntent);
            } else {
                getParent().setResult(RESULT_OK, calendarIntent);
            }

            // With the round-trip flag, returnResultToCaller sets the result again with code 1001,
            // replacing the RESULT_OK just set, and then finishes. Otherwise the activity finishes
            // with RESULT_OK.
            if (viewModel.getTripType() == TripType.ROUND_TRIP && CalendarFragment.isRoundTrip()) {
                returnResultToCaller();
            } else {
                ActivityNavigator.finishActivity(this);
            }
        }
    }

    /**
     * Makes BaseActivity's setScreenTitle callable through a public method of this activity.
     */
    public void setTitleText(String titleText) {
        setScreenTitle(titleText);
    }
}
