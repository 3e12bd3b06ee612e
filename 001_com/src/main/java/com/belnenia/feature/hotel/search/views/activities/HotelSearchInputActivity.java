/*
 * Hosts either a date calendar or a location suggestion list in one frame layout and returns the
 * edited hotel search as a result. The launching intent supplies a HotelSearchViewModel under
 * "INIT_DATA" and a request code under "REQUEST_CODE"; the code picks the fragment in
 * handleResultCode. Both values are saved and restored across recreation. A chosen location leads
 * on to the calendar while check-in or checkout is still missing, and otherwise ends the screen.
 * Chosen dates end it at once. The result carries the model back under the same "INIT_DATA" key.
 */
package com.belnenia.feature.hotel.search.views.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentTransaction;

import com.solletor.MainApplication;
import com.belnenia.common.extensions.SupportMenuHelper;
import com.belnenia.common.listener.location.LocationSearchListener;
import com.belnenia.common.mediator.NavigationMediator.ActivityNavigator;
import com.belnenia.domain.entity.common.FlowType;
import com.belnenia.feature.flight.search.views.fragments.LocationSuggestFragment;
import com.belnenia.feature.hotel.search.models.HotelDateSelectionModel;
import com.belnenia.feature.hotel.search.models.HotelSearchViewModel;
import com.belnenia.feature.car.search.views.fragments.CalendarFragment;
import com.belnenia.feature.other.base.BaseActivity;
import com.belnenia.feature.other.other.model.datamodel.TravelDateSelectionModel;
import com.belnenia.feature.other.other.model.location.LocationSearchModel;
import com.fp.cheapoair.R;

/**
 * Fragment results arrive through onLocationSelected and onDatesSelected, and both of them end in
 * finishWithResult.
 */
public class HotelSearchInputActivity extends BaseActivity implements LocationSearchListener,CalendarFragment.CalendarSelectionListener<TravelDateSelectionModel>{
    /**
     * Search state that is edited here and returned. It stays null when the extras hold no
     * "INIT_DATA", and each callback creates one if it is still null.
     */
    HotelSearchViewModel searchViewModel;
    LocationSuggestFragment locationFragment;
    CalendarFragment calendarFragment;
    MainApplication app;
    /**
     * Picks the fragment to show and doubles as the calendar's travel date type. If the intent has
     * no extras it keeps its default of 0, which matches no case in handleResultCode, so no
     * fragment is added.
     */
    int requestCode;
    FrameLayout searchFrameLayout;
    Bundle savedOutState;

    @Override
    @SuppressLint("MissingSuperCall")
    protected void onCreate(Bundle savedInstance) {
        super.onCreateWithLayout(savedInstance, R.layout.layout_hotel_search_input_screen);
        app = (MainApplication) getApplication();
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();

        // A fresh start reads the intent, and a recreation reads the saved bundle. Any "INIT_DATA"
        // extra must be a HotelSearchViewModel because it is cast directly.
        if(savedInstance == null){
            if(bundle!=null){
                Object object = bundle.get("INIT_DATA");
                if(object!=null){
                    searchViewModel = (HotelSearchViewModel) object;
                }
                requestCode  = intent.getExtras().getInt("REQUEST_CODE");
            }
            else{
                searchViewModel = new HotelSearchViewModel();
            }
        }
        else{
            // These keys must match the ones written in onSaveInstanceState.
            searchViewModel = (HotelSearchViewModel) savedInstance.getSerializable("outState");
            requestCode = savedInstance.getInt("SearchScreenRequestCode");
        }
        app = (MainApplication)getApplication();
        searchFrameLayout = (FrameLayout) findViewById(R.id.hotel_search_input_screen_framelayout);
        // This runs on every creation, including recreation, so the fragment for the current code
        // is replaced with a new instance each time.
        handleResultCode(requestCode);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState){
        outState.putSerializable("outState", searchViewModel);
        outState.putInt("SearchScreenRequestCode",requestCode);
        savedOutState = outState;
        super.onSaveInstanceState(outState);
    }

    /**
     * Codes not listed here are ignored and leave the frame empty.
     */
    public void handleResultCode(int requestCode){
        // 15 and 16 open the calendar, 400 opens the location search
        switch (requestCode){
            case 15:
            case 16:
                hideKeyboard();
                showCalendar(false);
                break;
            case 400:
                hideKeyboard();
                showLocationSearch(false);
                break;
        }
    }

    /**
     * Seeds the calendar with the current check-in and checkout dates. Whenever a model exists it
     * is marked as already selected, even if those dates are null. The commit allows state loss so
     * it does not throw after state is saved, and any exception is only logged.
     */
    private void showCalendar(boolean isAnimated){
        HotelDateSelectionModel model = new HotelDateSelectionModel();
        model.setTravelDateType(requestCode);
        if(searchViewModel!=null){
            model.setDepartDate(searchViewModel.getCheckInCalendar());
            model.setReturnDate(searchViewModel.getCheckoutCalendar());
            model.setAlreadySelected(true);
        }
        setScreenTitle(getString(R.string.selectDatesLabel));
        app.setCurrentActivity(this);
        calendarFragment = CalendarFragment.newInstance(model);
        try {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            if(isAnimated) {
                transaction.setCustomAnimations(R.anim.base_anim_from_top_translate, R.anim.base_anim_out_to_bottom_translate);
            }
            transaction.replace(R.id.hotel_search_input_screen_framelayout,calendarFragment,"calendarFragment");
            transaction.commitAllowingStateLoss();
        } catch (Exception ex) {
            com.belnenia.logger.Logger.logException(ex);
        }
    }

    /**
     * Unlike showCalendar, this has no try/catch. executePendingTransactions runs the replace at
     * once instead of on a later frame.
     */
    public void showLocationSearch(boolean isAnimated) {
        setScreenTitle(getString(R.string.screen_title_select_location));
        LocationSearchModel modelSO = new LocationSearchModel();
        modelSO.setFlowType(FlowType.HOTEL);
        locationFragment = LocationSuggestFragment.newInstance(modelSO);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if(isAnimated){
            transaction.setCustomAnimations(R.anim.base_anim_from_top_translate, R.anim.base_anim_out_to_bottom_translate);
        }
        transaction.replace(R.id.hotel_search_input_screen_framelayout,locationFragment,"locationSuggestDepart");
        transaction.commitAllowingStateLoss();
        hideKeyboard();
        getSupportFragmentManager().executePendingTransactions();
    }

    /**
     *  Called when Calendar module is finished
     */
    @Override
    public void onDatesSelected(TravelDateSelectionModel selectionModelSO) {
        // A null selection still finishes with the model unchanged. Only non-null dates overwrite:
        // the depart date goes to check-in and the return date goes to checkout.
        if(selectionModelSO!=null) {
            if(searchViewModel == null){
                searchViewModel = new HotelSearchViewModel();
            }
            if(selectionModelSO.getDepartDate() != null){
                searchViewModel.setCheckInCalendar(selectionModelSO.getDepartDate());
            }
            if(selectionModelSO!=null && selectionModelSO.getReturnDate()!=null) {
                searchViewModel.setCheckoutCalendar(selectionModelSO.getReturnDate());
            }

        }

        finishWithResult();
    }

    @Override
    public void onLocationSelected(LocationSearchModel locationSearchModelSO) {
        // Example: with no check-in the code becomes 16 and the calendar slides in. With check-in
        // set but no checkout it becomes 15. With both set the screen finishes. A null location
        // finishes without touching the model.
        if(locationSearchModelSO!=null){
            if(searchViewModel == null){
                searchViewModel = new HotelSearchViewModel();
            }
            searchViewModel.setDestinationLocation(locationSearchModelSO);
            if(searchViewModel.getCheckInCalendar()==null){
                requestCode = 16;
                showCalendar(true);
            }
            else if(searchViewModel.getCheckoutCalendar()==null){
                requestCode = 15;
                showCalendar(true);
            }
            else{
                finishWithResult();
            }
        }
        else{
            finishWithResult();
        }
    }

    /**
     * When this activity is embedded in a parent, the result is set on the parent instead. The
     * extra may be null if no model was ever created.
     */
    private void finishWithResult(){
        Intent intent = new Intent();
        intent.putExtra("INIT_DATA",searchViewModel);
        if(getParent() == null){
            setResult(RESULT_OK,intent);

        }else{
            getParent().setResult(RESULT_OK, intent);
        }
        ActivityNavigator.finishActivity(this);
    }

    public void setTitleText(String title){
        setScreenTitle(title);
    }

    @Override
    protected void onMenuItemSelected(MenuItem menuItem) {
        // The support menu uses the car and hotel support number from the portal configuration.
        SupportMenuHelper.handleMenuItem(this, menuItem, com.belnenia.di.locator.ServiceLocator.from(this).getPortalConfiguration().getCarHotelSupportNumber());
    }

}
