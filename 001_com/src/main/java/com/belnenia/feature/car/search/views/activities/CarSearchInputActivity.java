/*
 * Hosts one step of the car search form, either a location picker or a date calendar, chosen by
 * the request code the caller sends with the search model. The fragment reports back through
 * onLocationSelected or onDatesSelected, which update the shared CarSearchViewModel and send it
 * back as the activity result. Picking a drop-off location with no pickup date yet leads straight
 * into the calendar before returning. The model and the current request code are saved and
 * restored, so the same step is shown again after recreation.
 */
package com.belnenia.feature.car.search.views.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.solletor.MainApplication;
import com.belnenia.common.listener.location.LocationSearchListener;
import com.belnenia.common.mediator.NavigationMediator;
import com.belnenia.domain.entity.common.FlowType;
import com.belnenia.feature.car.search.models.CarDateSelectionModel;
import com.belnenia.feature.car.search.models.CarSearchViewModel;
import com.belnenia.feature.car.search.views.fragments.CalendarFragment;
import com.belnenia.feature.flight.search.views.fragments.LocationSuggestFragment;
import com.belnenia.feature.other.base.BaseActivity;
import com.belnenia.feature.other.other.model.location.LocationSearchModel;
import com.belnenia.logger.Logger;
import com.fp.cheapoair.R;

public class CarSearchInputActivity extends BaseActivity implements LocationSearchListener, CalendarFragment.CalendarSelectionListener<CarDateSelectionModel> {

    private MainApplication application;
    private FragmentManager fragmentManager;
    private int requestCode;
    private CarSearchViewModel searchViewModel;
    private CalendarFragment calendarFragment;
    private LocationSuggestFragment locationFragment;

    /**
     * The layout is inflated through onCreateWithLayout instead of super.onCreate, which is why
     * the missing-super-call lint check is suppressed.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    public void onCreate(Bundle savedInstance) {

        super.onCreateWithLayout(savedInstance, R.layout.layout_car_search_input_screen);
        application = (MainApplication) getApplication();
        Intent intent = getIntent();
        Bundle inState = intent.getExtras();

        // A fresh launch takes the model and request code from the Intent. Without extras,
        // requestCode stays 0, which handleRequestCode ignores, so no fragment is shown.
        if (savedInstance == null) {
            if (inState != null) {
                CarSearchViewModel requestSearchViewModel = (CarSearchViewModel) inState.get("INIT_DATA");
                // Without an INIT_DATA extra, an empty model is used, as when there are no extras.
                if (requestSearchViewModel != null) {
                    searchViewModel = requestSearchViewModel;
                } else {
                    searchViewModel = new CarSearchViewModel();
                }
                requestCode = intent.getExtras().getInt("REQUEST_CODE");
            } else {
                searchViewModel = new CarSearchViewModel();
            }
        } else {
            // Reads back the two keys that onSaveInstanceState writes.
            searchViewModel = (CarSearchViewModel) savedInstance.getSerializable("outState");
            requestCode = savedInstance.getInt("SearchScreenRequestCode");
        }

        fragmentManager = getSupportFragmentManager();
        // This also runs on restore, so the fragment for the saved step is replaced by a new one
        // built from the saved model.
        handleRequestCode(requestCode);
    }

    /**
     * Codes 4 and 5 open location search, and onLocationSelected later treats 4 as pickup and 5 as
     * drop-off. Codes 15 and 16 open the calendar. Any other code leaves the screen without a
     * fragment.
     */
    public void handleRequestCode(int mRequestCode) {
        switch (mRequestCode) {
            case 4:
            case 5:
                hideKeyboard();
                showLocationSearch(false);
                break;

            case 15:
            case 16:
                hideKeyboard();
                showCalendar(false);
                break;
        }
    }

    /**
     * Shows {@link CalendarFragment}
     *
     * @param doAnim : determines if animation is required.
     */
    private void showCalendar(boolean doAnim) {

        // The request code (15 or 16) becomes the travel date type, and the current dates and
        // times are copied in. The model is marked as already selected whenever the search model
        // exists, even if its dates are still null.
        CarDateSelectionModel travelDateSelectionModel = new CarDateSelectionModel();

        travelDateSelectionModel.setTravelDateType(requestCode);
        if (searchViewModel != null) {
            travelDateSelectionModel.setDepartDate(searchViewModel.getPickupDate());
            travelDateSelectionModel.setReturnDate(searchViewModel.getDropOffDate());
            travelDateSelectionModel.setPickupTime(searchViewModel.getPickupTime());
            travelDateSelectionModel.setDropOffTime(searchViewModel.getDropOffTime());
            travelDateSelectionModel.setAlreadySelected(true);
        }

        this.setScreenTitle(getString(R.string.selectDatesLabel));
        application.setCurrentActivity(this);

        calendarFragment = CalendarFragment.newInstance(travelDateSelectionModel);
        FragmentTransaction ft;
        // A failing transaction is logged instead of crashing the screen. commitAllowingStateLoss
        // lets the commit go through even after state has been saved.
        try {
            ft = getSupportFragmentManager().beginTransaction();
            if (doAnim)
                ft.setCustomAnimations(R.anim.base_anim_from_top_translate, R.anim.base_anim_out_to_bottom_translate);
            ft.replace(R.id.car_search_input_screen_framelayout, calendarFragment, "calendarFragment");
            ft.commitAllowingStateLoss();
        } catch (Exception e) {
            Logger.logException(e);
        }

    }

    /**
     * Shows {@link LocationSuggestFragment}
     *
     * @param doAnim : determines if animation is required.
     */
    public void showLocationSearch(boolean doAnim) {

        this.setScreenTitle(getString(R.string.screen_title_select_location));

        LocationSearchModel locationSearchModel = new LocationSearchModel();
        locationSearchModel.setFlowType(FlowType.CAR);

        locationFragment = LocationSuggestFragment.newInstance(locationSearchModel);
        FragmentTransaction ft = fragmentManager.beginTransaction();
        if (doAnim)
            ft.setCustomAnimations(R.anim.base_anim_from_top_translate, R.anim.base_anim_out_to_bottom_translate);
        ft.replace(R.id.car_search_input_screen_framelayout, locationFragment, "locationSuggestDepart");
        ft.commitAllowingStateLoss();

        hideKeyboard();
        // Runs the replace right away instead of on a later main-thread pass.
        fragmentManager.executePendingTransactions();

    }

    @Override
    public void onLocationSelected(LocationSearchModel locationSearchModel) {
        if (locationSearchModel != null) {
            switch (requestCode) {

                case 4:
                    searchViewModel.setPickupLocation(locationSearchModel);
                    application.setCurrentActivity(this);
                    returnResult();
                    break;

                case 5:
                    searchViewModel.setDropOffLocation(locationSearchModel);
                    application.setCurrentActivity(this);
                    // Without a pickup date the calendar is shown next
                    if (searchViewModel.getPickupDate() == null) {
                        // Switching to 16 makes it the calendar's travel date type and the value
                        // onSaveInstanceState stores, so a recreated activity reopens the calendar
                        // rather than location search.
                        requestCode = 16;
                        showCalendar(true);
                    } else {
                        returnResult();
                    }
                    break;

                default:
                    break;
            }
        } else {
            // A null selection closes the screen with RESULT_OK and the model unchanged.
            returnResult();
        }

    }

    /**
     * The model goes back under INIT_DATA, the same key onCreate reads. When this activity is
     * embedded in a parent, the result is set on the parent instead.
     */
    private void returnResult() {
        Intent intent;
        intent = new Intent();
        intent.putExtra("INIT_DATA", searchViewModel);
        if (this.getParent() == null) {
            this.setResult(RESULT_OK, intent);
        } else {
            this.getParent().setResult(RESULT_OK, intent);
        }
        NavigationMediator.ActivityNavigator.finishActivity(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putSerializable("outState", searchViewModel);
        outState.putInt("SearchScreenRequestCode", requestCode);
        super.onSaveInstanceState(outState);
    }

    public void showTitle(String title) {
        this.setScreenTitle(title);
    }

    @Override
    public void onDatesSelected(CarDateSelectionModel carDateSelectionModel) {
        // Each value is copied only when non-null. A selection with a pickup date but no drop-off
        // date therefore keeps the drop-off date already in the model.
        if (carDateSelectionModel != null && carDateSelectionModel.getDepartDate() != null) {
            searchViewModel.setPickupDate(carDateSelectionModel.getDepartDate());
        }
        if (carDateSelectionModel != null && carDateSelectionModel.getReturnDate() != null) {
            searchViewModel.setDropOffDate(carDateSelectionModel.getReturnDate());
        }
        if (carDateSelectionModel != null && carDateSelectionModel.getPickupTime() != null) {
            searchViewModel.setPickupTime(carDateSelectionModel.getPickupTime());
        }
        if (carDateSelectionModel != null && carDateSelectionModel.getDropOffTime() != null) {
            searchViewModel.setDropOffTime(carDateSelectionModel.getDropOffTime());
        }

        // The result is returned even for a null selection, leaving the model as it was.
        returnResult();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onMenuItemSelected(MenuItem menuItem) {
        // Hands the menu item to the shared helper along with the car and hotel support number
        // from the portal configuration.
        com.belnenia.common.extensions.SupportMenuHelper.handleMenuItem(this, menuItem, com.belnenia.di.locator.ServiceLocator.from(this).getPortalConfiguration().getCarHotelSupportNumber());
    }
}
