/*
 * Runs the hotel search form: it keeps one HotelSearchViewModel, shows it in a HotelSearchView,
 * and sends each field to a separate input screen whose result replaces the model in
 * onActivityResult. The model is restored from saved instance state, else from a JSON copy stored
 * in PreferenceManager under "cached_hotel_object", else built with tonight-to-tomorrow dates; a
 * one-room, two-adult default is added when the room list is missing or empty. Deep-link extras
 * may then overwrite dates and rooms, and startAutoSearch limits this to the first creation. The
 * call-to-action validates the model, maps it to booking criteria and runs a
 * MediatorSearchRequest, while the "room tonight" shortcut looks up a nearby location and then
 * enters that same search path.
 */
package com.belnenia.feature.hotel.search.views.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;


import com.belnenia.brandnew.analytics.event.ScreenViewEvent;
import com.belnenia.common.extensions.SupportMenuHelper;
import com.belnenia.common.mediator.NavigationMediator.ActivityNavigator;
import com.belnenia.common.mediator.request.MediatorSearchRequest;
import com.belnenia.common.mediator.task.LocationLookupTask;
import com.belnenia.common.mediator.task.MediatorTask;
import com.belnenia.common.preferences.PreferenceManager;
import com.belnenia.feature.other.base.BaseActivity;
import com.belnenia.deeplink.entity.DeepLinkParams;
import com.belnenia.deeplink.entity.DeepLinkRoom;
import com.belnenia.deeplink.entity.HotelPage;
import com.belnenia.deeplink.parser.DeepLinkParser;
import com.belnenia.di.component.ActivityComponent;
import com.belnenia.feature.hotel.booking.models.criteria.HotelBookingCriteria;
import com.belnenia.feature.hotel.search.models.HotelChildInfoDataModel;
import com.belnenia.feature.hotel.search.models.HotelRoomInfoDataModel;
import com.belnenia.feature.hotel.search.models.HotelSearchCriteria;
import com.belnenia.feature.hotel.search.models.HotelSearchViewModel;
import com.belnenia.feature.hotel.search.views.custom.HotelSearchView;
import com.belnenia.brandnew.main.MainActivity;
import com.belnenia.feature.other.other.model.datamodel.BaseControllerPropertiesModel;
import com.belnenia.feature.other.other.model.enums.BaseControllerTypeEnum;
import com.belnenia.feature.other.other.model.location.LocationDetailsModel;
import com.belnenia.feature.other.other.model.location.LocationSearchModel;
import com.belnenia.logger.Logger;
import com.belnenia.analitycs.AnalyticsTracker;
import com.belnenia.utilities.analytics.ScreenTracker;
import com.belnenia.utilities.mapper.hotel.HotelSearchCriteriaMapper;
import com.belnenia.utilities.network.NetworkUtils;
import com.belnenia.utilities.other.AffiliateHelper;
import com.belnenia.utilities.other.DateUtils;
import com.belnenia.utilities.other.ClickTracker;
import com.belnenia.utilities.other.AppCache;
import com.belnenia.utilities.other.ActivityDataStore;
import com.belnenia.utilities.other.DateUtils;
import com.belnenia.utilities.other.LocationManager;
import com.fp.cheapoair.R;
import com.google.gson.Gson;

import fb.belnenia.domain.portal.IPortalConfiguration;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

public class HotelSearchActivity extends BaseActivity
        implements LocationLookupTask.LocationLookupListener {

    /**
     * Set in injectDependencies from the ServiceLocator; it supplies the date pattern for the
     * loading message and the support number for the menu, so it must be set before either is
     * used.
     */
    IPortalConfiguration portalConfiguration;

    /**
     * The search state every method reads and writes; onActivityResult, the deep link and the
     * nearby-location result all replace or edit it, and it is what gets saved, cached and mapped
     * into the search request.
     */
    HotelSearchViewModel viewModel;

    FrameLayout container;

    HotelSearchView searchView;

    MediatorSearchRequest searchRequest;

    /**
     * Only assigned in onSaveInstanceState, holding the last Bundle passed there.
     */
    Bundle savedState;

    HotelBookingCriteria bookingCriteria;

    /**
     * True only when the deep link targets HotelPage.HOTEL_LISTING and the resulting dates then
     * pass validateDates.
     */
    private boolean isListingPage = false;

    /**
     * Written to the saved state under "recentSearchScrolledPosition"; -1 is its value before
     * anything sets it.
     */
    int recentSearchScrolledPosition = -1;

    /**
     * False on a fresh start; onCreate sets it true after applying the deep link, and it is saved,
     * so a recreated activity skips the deep link and keeps the fields the user has since edited.
     */
    boolean startAutoSearch = false;

    HotelSearchCriteriaMapper criteriaMapper;

    HotelSearchCriteria searchCriteria;

    /**
     * Turns true when a search starts; it is saved so that updateSearchMessage in onCreate redraws
     * the loading text after recreation, and it gates the location request in
     * NearbyLocationCallback.
     */
    private boolean loadMessageDetails = false;


    /**
     * Read from the "default_navigation" flag of the "BUNDLE_DATA_OBJECT" bundle; when false,
     * going back also opens the home screen.
     */
    private boolean defaultNavigation;

    @SuppressLint("MissingSuperCall")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before onCreateWithLayout so the screen properties extra is already on the intent
        // when the base setup runs.
        configureBaseProperties();
        super.onCreateWithLayout(savedInstanceState, R.layout.layout_hotel_search_screen);
        AnalyticsTracker.track(new ScreenViewEvent());
        ((com.solletor.MainApplication) getApplication()).setCurrentActivity(this);
        // A restored state wins over the preference cache; the cache is only read on a fresh
        // creation.
        if (savedInstanceState != null) {
            viewModel = (HotelSearchViewModel) savedInstanceState.getSerializable("outState");
            loadMessageDetails = savedInstanceState.getBoolean("loadMessageDetails");
            startAutoSearch = savedInstanceState.getBoolean("startAutoSearch");
        } else {
            Gson gson = new Gson();
            // The empty default means nothing was cached, and then the model stays null and gets
            // the defaults further down.
            String cachedValue = PreferenceManager.getInstance().getString("cached_hotel_object", "");
            if (!cachedValue.matches("")) {
                viewModel = gson.fromJson(cachedValue, HotelSearchViewModel.class);
                // A cached search can hold dates that are now past, so they are moved up to today
                // and tomorrow before display.
                clampSearchDates();
            }
        }
        if (getIntent() != null && getIntent().getExtras() != null) {
            Bundle data = getIntent().getExtras().getBundle("BUNDLE_DATA_OBJECT");
            if (data != null) {
                defaultNavigation = data.getBoolean("default_navigation", false);
            }
        }
        container = findViewById(R.id.hotel_search_screen_frame_container);

        // The view is added before the model is complete; refreshSearchView below is what fills
        // it.
        searchView = new HotelSearchView(this);

        container.addView(searchView);

        // Default stay is tonight: at 15:40 on the 10th, check-in becomes 00:00:00 on the 10th and
        // checkout 00:00:00 on the 11th; milliseconds are left as they are.
        if (viewModel == null) {
            viewModel = new HotelSearchViewModel();
            Calendar calendarFrom = Calendar.getInstance();
            Calendar calendarTo = Calendar.getInstance();
            calendarTo.add(Calendar.DAY_OF_MONTH, 1);
            calendarFrom.set(Calendar.HOUR_OF_DAY, 0);
            calendarFrom.set(Calendar.MINUTE, 0);
            calendarFrom.set(Calendar.SECOND, 0);
            calendarTo.set(Calendar.HOUR_OF_DAY, 0);
            calendarTo.set(Calendar.MINUTE, 0);
            calendarTo.set(Calendar.SECOND, 0);
            viewModel.setCheckInCalendar(calendarFrom);
            viewModel.setCheckoutCalendar(calendarTo);
        }
        // Makes sure the room list has at least one room, so the view and the room screen never
        // get an empty list.
        if (null == viewModel.getHotelRoomInformationList() || viewModel.getHotelRoomInformationList().size() == 0) {
            HotelRoomInfoDataModel hotelRoomInfoDataModel = new HotelRoomInfoDataModel();
            hotelRoomInfoDataModel.setNumberOfAdult(2);
            ArrayList<HotelRoomInfoDataModel> list = new ArrayList<>();
            list.add(hotelRoomInfoDataModel);
            viewModel.setHotelRoomInformationList(list);
        }

        // Draws the restored or default model first; the second refresh after the deep link shows
        // whatever handleDeepLink changed.
        refreshSearchView();
        bindClickListeners();
        updateSearchMessage();
        // On a recreation restored with startAutoSearch true, this block is skipped entirely.
        if (!startAutoSearch) {
            handleDeepLink(getIntent());
            refreshSearchView();
            startAutoSearch = true;
        }
        ScreenTracker.trackScreen(this, "Hotel Search");

    }

    /**
     * Builds the toolbar and call-to-action setup for this screen and stores it on the launching
     * intent under NavigationMediator.PROPERTIES_KEY.
     */
    private void configureBaseProperties() {
        BaseControllerPropertiesModel propertiesDataModel = new BaseControllerPropertiesModel();
        propertiesDataModel.setCallToActionVisible(true);
        propertiesDataModel.setNavigateToHome(true);
        propertiesDataModel.setScreenTitle(getString(R.string.hotelSearchLabel));
        propertiesDataModel.setCallToActionLabel(getString(R.string.hotelSearchLabelText));
        propertiesDataModel.setScreenType(BaseControllerTypeEnum.DEFAULT);
        propertiesDataModel.setBackButtonVisible(true);
        this.getIntent().putExtra(com.belnenia.common.mediator.NavigationMediator.PROPERTIES_KEY, propertiesDataModel);
    }

    /**
     * Injects this activity and then fetches the portal configuration; both must be done before
     * onCreate reaches updateSearchMessage.
     */
    @Override
    protected void injectDependencies(@NonNull ActivityComponent activityComponent) {
        super.injectDependencies(activityComponent);
        activityComponent.inject(this);
        portalConfiguration = com.belnenia.di.locator.ServiceLocator.from(this).getPortalConfiguration();
    }

    @Override
    protected void onBackNavigation() {
        // Caches the current model first so the next opening of this screen restores the same
        // search.
        cacheSearchModel();
        // Home is opened before the base back handling runs, unless the launcher asked for default
        // navigation.
        if (!defaultNavigation) {
            openHomeScreen();
        }
        super.onBackNavigation();
    }


    /**
     * Navigates to MainActivity with a default screen setup and no payload; used on back and when
     * a search is cancelled before it completes.
     */
    private void openHomeScreen() {
        BaseControllerPropertiesModel propertiesDataModel = new BaseControllerPropertiesModel();
        propertiesDataModel.setCallToActionVisible(true);
        propertiesDataModel.setNavigateToHome(true);
        propertiesDataModel.setScreenType(BaseControllerTypeEnum.DEFAULT);
        propertiesDataModel.setBackButtonVisible(true);
        ActivityNavigator.navigate(this, MainActivity.class, propertiesDataModel, null);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // These keys must match those read back in onCreate; the model is stored as a
        // Serializable.
        outState.putSerializable("outState", viewModel);
        outState.putInt("recentSearchScrolledPosition", recentSearchScrolledPosition);
        outState.putBoolean("loadMessageDetails", loadMessageDetails);
        outState.putBoolean("startAutoSearch", startAutoSearch);
        savedState = outState;
        super.onSaveInstanceState(outState);
    }

    private void bindClickListeners() {

        // Rooms and guests share one picker, while dates and destination share the input screen
        // with different request codes.
        searchView.getRoomSelectionLayout().setOnClickListener(this::onRoomSelectionClick);
        searchView.getGuestSelectionLayout().setOnClickListener(this::onGuestSelectionClick);
        searchView.getCheckOutDateSelectionLayout().setOnClickListener(this::onCheckOutClick);
        searchView.getCheckInDateSelectionLayout().setOnClickListener(this::onCheckInClick);
        searchView.getDestinationSelectionLayout().setOnClickListener(this::onDestinationClick);
        searchView.getRoomTonightSelectionLayout().setOnClickListener(this::onRoomTonightClick);
    }

    private void onRoomSelectionClick(View view) {
        openRoomGuestSelection();
    }

    private void onGuestSelectionClick(View view) {
        openRoomGuestSelection();
    }

    private void onCheckOutClick(View view) {
        openSearchInputScreen(15);
    }

    private void onCheckInClick(View view) {
        openSearchInputScreen(16);
    }

    private void onDestinationClick(View view) {
        openSearchInputScreen(400);
    }

    /**
     * Sets the stay to tonight and tomorrow and then searches near the device; the dates are
     * written even if the location or network checks below stop the search.
     */
    private void onRoomTonightClick(View view) {
        if (viewModel == null) {
            viewModel = new HotelSearchViewModel();
        }
        GregorianCalendar gregorianCalendar = new GregorianCalendar();
        GregorianCalendar gregorianCalendar1 = new GregorianCalendar();
        gregorianCalendar.setTime(new Date());
        gregorianCalendar1.setTime(new Date());
        gregorianCalendar1.add(Calendar.DAY_OF_MONTH, 1);
        gregorianCalendar.set(Calendar.HOUR_OF_DAY, 00);
        // HOUR is the 12-hour field; clearing it together with HOUR_OF_DAY keeps both at midnight.
        gregorianCalendar.set(Calendar.HOUR, 00);
        gregorianCalendar.set(Calendar.MINUTE, 00);
        gregorianCalendar.set(Calendar.SECOND, 00);

        gregorianCalendar1.set(Calendar.HOUR_OF_DAY, 00);
        gregorianCalendar1.set(Calendar.HOUR, 00);
        gregorianCalendar1.set(Calendar.MINUTE, 00);
        gregorianCalendar1.set(Calendar.SECOND, 00);
        viewModel.setCheckInCalendar(gregorianCalendar);
        viewModel.setCheckoutCalendar(gregorianCalendar1);
        // Proceeds only when DateUtils.ensureLocationEnabled returns true; the message passed in
        // names the affiliate from AffiliateHelper.
        if (DateUtils.ensureLocationEnabled(this, getString(R.string.location_suggest_setting_dialog_message, AffiliateHelper.getAffiliateName(this)))) {
            if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                ActivityNavigator.showAlert(this, null, getString(R.string.network_error_description_101), getString(R.string.GlobalOK));
            } else {
                showLoadingMessages(getString(R.string.common_loading_title_moment_more));
                // The loading overlay starts with only the title and no detail lines.
                setLoadingMessages((String[]) null);
                // The callback runs doInBackground and later onResult, which sets the destination
                // and starts the search.
                ActivityNavigator.execute(new NearbyLocationCallback(this), null, true);
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Passes the whole model to HotelSearchInputActivity and stores the request code in the
     * properties model; onActivityResult switches on the same codes to take the edited model back.
     */
    private void openSearchInputScreen(int requestCode) {
        BaseControllerPropertiesModel propertiesModel = new BaseControllerPropertiesModel();
        propertiesModel.setBackButtonVisible(true);
        propertiesModel.setCallToActionVisible(false);
        propertiesModel.setScreenTitle(getString(R.string.hotel_select_rooms_title));
        propertiesModel.setMenuVisible(false);
        propertiesModel.setCompendiumScreenRequestCode(requestCode);
        propertiesModel.setScreenType(BaseControllerTypeEnum.COMPENDIUM);
        ActivityNavigator.navigate(this, HotelSearchInputActivity.class, propertiesModel, viewModel);
    }

    private void openRoomGuestSelection() {
        // Guards the same empty-list case as onCreate, because onActivityResult may have stored a
        // null room list.
        if (null == viewModel.getHotelRoomInformationList() || viewModel.getHotelRoomInformationList().size() == 0) {
            HotelRoomInfoDataModel hotelRoomInfoDataModel = new HotelRoomInfoDataModel();
            hotelRoomInfoDataModel.setNumberOfAdult(2);
            ArrayList<HotelRoomInfoDataModel> list = new ArrayList<>();
            list.add(hotelRoomInfoDataModel);
            viewModel.setHotelRoomInformationList(list);
        }
        BaseControllerPropertiesModel propertiesModel = new BaseControllerPropertiesModel();
        propertiesModel.setBackButtonVisible(true);
        propertiesModel.setCallToActionVisible(true);
        propertiesModel.setCallToActionLabel(getString(R.string.car_done_label));
        propertiesModel.setScreenTitle(getString(R.string.hotel_select_rooms_title));
        propertiesModel.setMenuVisible(false);
        propertiesModel.setCompendiumScreenRequestCode(0);
        propertiesModel.setScreenType(BaseControllerTypeEnum.COMPENDIUM);
        // Unlike the other inputs, only the room list is passed, with code 0, and only a list
        // comes back.
        ActivityNavigator.navigate(this, HotelRoomGuestSelectionActivity.class, propertiesModel, viewModel.getHotelRoomInformationList());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 400: destination, 16: check-in, 15: check-out, 0: rooms and guests
        switch (requestCode) {
            case 400:
                // The intent extras are only read on RESULT_OK; a null model in the result leaves
                // the current one in place.
                if (resultCode == RESULT_OK) {
                    HotelSearchViewModel resultViewModel =
                            (HotelSearchViewModel) data.getExtras().get("INIT_DATA");
                    if (resultViewModel != null) {
                        this.viewModel = resultViewModel;
                    }
                }
                break;
            case 16:
                if (resultCode == RESULT_OK) {
                    HotelSearchViewModel resultViewModel =
                            (HotelSearchViewModel) data.getExtras().get("INIT_DATA");
                    if (resultViewModel != null) {
                        this.viewModel = resultViewModel;
                    }
                }
                break;
            case 15:
                if (resultCode == RESULT_OK) {
                    HotelSearchViewModel resultViewModel =
                            (HotelSearchViewModel) data.getExtras().get("INIT_DATA");
                    if (resultViewModel != null) {
                        this.viewModel = resultViewModel;
                    }
                }
                break;
            // The returned list is stored as is, even when null; openRoomGuestSelection refills an
            // empty or null list next time.
            case 0: {
                if (resultCode == RESULT_OK) {
                    ArrayList<HotelRoomInfoDataModel> roomInfoDataModels =
                            (ArrayList<HotelRoomInfoDataModel>) data.getExtras().
                                    get("INIT_DATA");
                    if (viewModel != null) {
                        viewModel.setHotelRoomInformationList(roomInfoDataModels);
                    }
                }
                break;
            }
        }
        // Runs for every request code and result, so a cancelled input screen still redraws the
        // current model.
        refreshSearchView();
    }

    /**
     * Builds today and tomorrow at midnight and pulls stale dates up to them. Example: cached
     * check-in on the 3rd, checkout on the 5th, today the 10th: check-in becomes the 10th and
     * checkout, being before the 11th, becomes the 11th.
     */
    private void clampSearchDates() {
        Calendar calendarFrom = Calendar.getInstance();
        Calendar calendarTo = Calendar.getInstance();
        calendarTo.add(Calendar.DAY_OF_MONTH, 1);
        calendarFrom.set(Calendar.HOUR_OF_DAY, 0);
        calendarFrom.set(Calendar.MINUTE, 0);
        calendarFrom.set(Calendar.SECOND, 0);
        calendarTo.set(Calendar.HOUR_OF_DAY, 0);
        calendarTo.set(Calendar.MINUTE, 0);
        calendarTo.set(Calendar.SECOND, 0);
        if (viewModel != null) {
            // Check-in is adjusted first, so the checkout test below compares against the already
            // moved check-in.
            if (viewModel.getCheckInCalendar() != null &&
                    DateUtils.compareDates(viewModel.getCheckInCalendar().getTime(), calendarFrom.getTime()) < 0) {
                viewModel.setCheckInCalendar(calendarFrom);
            }
            // A checkout on the same day as check-in is kept here; validateDates later rejects it
            // with the same-date alert.
            if (viewModel.getCheckoutCalendar() != null &&
                    (viewModel.getCheckoutCalendar().getTime().before(calendarTo.getTime()) ||
                            viewModel.getCheckoutCalendar().getTime().before(viewModel.getCheckInCalendar().getTime()))) {
                viewModel.setCheckoutCalendar(calendarTo);
            }
        }
    }


    /**
     * A null model leaves the view as it was.
     */
    private void refreshSearchView() {
        if (viewModel != null) {
            searchView.setDetails(viewModel);
        }
    }

    @Override
    protected void onCallToActionClicked() {
        super.onCallToActionClicked();
        // The model is cached before validation, so even an invalid search is remembered for the
        // next visit.
        cacheSearchModel();
        if (validateSearch()) {
            // Fresh mapper and criteria each time; the criteria are only filled from the model
            // when one exists.
            criteriaMapper = new HotelSearchCriteriaMapper();
            searchCriteria = new HotelSearchCriteria();
            bookingCriteria = new HotelBookingCriteria();
            if (viewModel != null) {
                searchCriteria = criteriaMapper.map(viewModel);
            }
            // Set before updateSearchMessage so the loading overlay shows the destination and
            // dates of this search.
            loadMessageDetails = true;
            updateSearchMessage();
            searchRequest = new MediatorSearchRequest(this);
            bookingCriteria.setHotelSearchCriteria(searchCriteria);
            // Previous results stored under these keys are removed before the new request runs.
            AppCache.getInstance().clearData("hotel_search_database");
            ActivityDataStore.remove(this, "hotel_search_result");
            ActivityNavigator.execute(searchRequest, bookingCriteria, true);
            // validateSearch has already required a destination, so reading its name here follows
            // that check.
            AnalyticsTracker.trackEvent(this, "Hotel Search Screen Button Clicked ", "Location Searched :" + viewModel.getDestinationLocation().getName(), Long.valueOf(0));
        }
    }

    /**
     * Serializes the model with Gson into the same preference key onCreate reads on a fresh start.
     */
    private void cacheSearchModel() {
        Gson gson = new Gson();
        String modelData = gson.toJson(viewModel);
        PreferenceManager.getInstance().putString("cached_hotel_object", modelData);
    }


    /**
     * Shows only the first message of the array and does nothing when the loading view or the
     * array is null.
     */
    public void showMessage(String message[]) {
        if (getLoadingMessageView() != null) {
            if (message != null) {
                getLoadingMessageView().setText(message[0]);
            }
        }
    }

    /*
     * This method is used to update loading view
     */
    void updateSearchMessage() {
        // Only builds text once a search has started. Example: destination "Paris" and dates on
        // the 10th and 12th give the searching text, then "Paris", a blank line, then both dates
        // in the portal's day-month format joined by the "to" text.
        if (loadMessageDetails) {
            showLoadingMessages(getString(R.string.common_loading_title_moment_more));
            // Locale.US fixes the day and month names, whatever the device language.
            SimpleDateFormat sdf = new SimpleDateFormat(portalConfiguration.getDayMonthDateYearFormatString(), Locale.US);
            String loadingMessage = "" + getString(R.string.text_Searching_Hotels_in);
            // Any exception while reading the destination is swallowed, so the message still goes
            // on with the dates.
            try {
                if (viewModel.getDestinationLocation().getName() != null && viewModel.getDestinationLocation().getName().trim().length() > 0) {
                    loadingMessage += viewModel.getDestinationLocation().getName();
                } else {
                    loadingMessage += viewModel.getDestinationLocation().getName();

                }
            } catch (Exception e) {
            }

            if (null != viewModel.getCheckInCalendar() && null != viewModel.getCheckoutCalendar()) {
                loadingMessage += "\n\n" + sdf.format(viewModel.getCheckInCalendar().getTime()) + getString(R.string.text_to)
                        + sdf.format(viewModel.getCheckoutCalendar().getTime());
            }
            String[] messages;
            if (loadingMessage.length() > 0) {
                messages = new String[]{loadingMessage};
                setLoadingMessages(messages);
            } else {
                messages = new String[]{getString(R.string.air_search_loading_message)};
                setLoadingMessages(messages);
            }
            // The chosen lines are both registered with the loading view and shown immediately
            // through showMessage.
            showMessage(messages);
        }
    }


    /**
     * Returns true only when the model exists, a destination is set, validateDates passes and the
     * room list is not empty; a null model fails without any alert, and validateDates shows its
     * own alerts.
     */
    boolean validateSearch() {
        boolean hotelValidSearch = false;
        if (viewModel == null) {
            hotelValidSearch = false;
        } else if (viewModel.getDestinationLocation() == null) {
            ActivityNavigator.showAlert(this, null, getString(R.string.selectLocationAlertText), getString(R.string.GlobalOk));

        } else if (validateDates()) {
            if (null != viewModel.getHotelRoomInformationList() && !(null == viewModel.getHotelRoomInformationList() || viewModel.getHotelRoomInformationList().size() == 0)) {
                hotelValidSearch = true;
            } else {
                ActivityNavigator.showAlert(this, null, getString(R.string.selectLocationAlertText), getString(R.string.GlobalOk));
            }
        }
        return hotelValidSearch;
    }

    boolean validateDates() {
        // Builds today at 00:00:00.000 as the lower bound that both dates are compared against.
        Calendar calendarCurrent = Calendar.getInstance();
        calendarCurrent.set(calendarCurrent.get(Calendar.YEAR), calendarCurrent.get(Calendar.MONTH),
                calendarCurrent.get(Calendar.DAY_OF_MONTH));
        calendarCurrent.set(Calendar.HOUR_OF_DAY, 0);
        calendarCurrent.set(Calendar.MINUTE, 0);
        calendarCurrent.set(Calendar.SECOND, 0);
        calendarCurrent.set(Calendar.MILLISECOND, 0);

        if (viewModel.getCheckInCalendar() == null || viewModel.getCheckoutCalendar() == null) {
            ActivityNavigator.showAlert(this, null, getString(R.string.checkinDatesText), getString(R.string.GlobalOk));
            return false;
        } else {
            Calendar checkInCalendar = viewModel.getCheckInCalendar();
            Calendar checkoutCalendar = viewModel.getCheckoutCalendar();
            // These calendars belong to the model, so clearing their milliseconds changes the
            // stored dates as well as the comparison.
            checkInCalendar.set(Calendar.MILLISECOND, 0);
            checkoutCalendar.set(Calendar.MILLISECOND, 0);

            // The checks run in a fixed order, and only the first failing one shows an alert: same
            // day, then checkout before check-in, then either date before today, then a stay
            // longer than 30 by DateUtils.daysBetween. For example, check-in and checkout both on
            // the 5th gives the same-date alert, not the past-date one.
            if (checkInCalendar.getTime().equals(checkoutCalendar
                    .getTime())) {
                ActivityNavigator.showAlert(this, null, getString(R.string.hotelSameDateText), getString(R.string.GlobalOk));
                return false;
            } else if (checkoutCalendar.getTime().before(checkInCalendar.getTime())) {
                ActivityNavigator.showAlert(this, null, getString(R.string.hotelDateTimeSelectionScreen_validate_drop_before_pickDate), getString(R.string.GlobalOk));
                return false;
            } else if (checkInCalendar.getTime().before(calendarCurrent.getTime())
                    || checkoutCalendar.getTime().before(calendarCurrent.getTime())) {

                ActivityNavigator.showAlert(this, null, getString(R.string.hotelDateTimeSelectionScreen_validate_beforeCurrentDate), getString(R.string.GlobalOk));
                return false;
            } else if (DateUtils.daysBetween(
                    checkoutCalendar,
                    checkInCalendar) > 30) {
                ActivityNavigator.showAlert(this, null,
                        getString(R.string.hotelBookingFutureText), getString(R.string.GlobalOk));
                return false;
            }
        }


        return true;
    }

    /**
     * Finds a location near the device as a MediatorTask and, when one with a non-blank ID comes
     * back, uses it as destination and starts the normal search.
     */
    private class NearbyLocationCallback extends MediatorTask {

        /**
         * Records that requestLocation was called, so stopping updates only follows a request made
         * by this task.
         */
        boolean registered = false;
        LocationManager locationManager = LocationManager.getInstance();


        NearbyLocationCallback(Context context) {
            super(context);
        }

        @Override
        protected Object doInBackground(Object data) {
            // Requests location updates only once a search has started; getNearbyLocations is
            // returned as the task result either way.
            onTaskStarted();
            return locationManager.getNearbyLocations();
        }

        /**
         * Cancelling the task cancels the pending location request.
         */
        protected void onTaskCancelled() {
            locationManager.cancelRequest();
        }

        protected void onTaskStarted() {
            if (loadMessageDetails) {
                registered = true;
                locationManager.requestLocation(this);
            }
        }

        @Override
        protected void onResult(Object result) {
            // Only the first entry is used; a list whose first entry lacks a usable ID does
            // nothing, with no alert.
            ArrayList<? extends Object> locationDetailsModels = (ArrayList<? extends Object>) result;
            if (locationDetailsModels != null && locationDetailsModels.size() > 0) {
                if (locationDetailsModels.get(0) != null &&
                        ((LocationDetailsModel) locationDetailsModels.get(0)).getLocationID() != null &&
                        ((LocationDetailsModel) locationDetailsModels.get(0)).getLocationID().trim().length() > 0) {
                    // The label shown for the destination is the "current location" string, while
                    // the ID and display text come from the found location.
                    LocationSearchModel locationSearchModel =
                            new LocationSearchModel(3, ((LocationDetailsModel) locationDetailsModels.get(0)).getLocationID(),
                                    ((LocationDetailsModel) locationDetailsModels.get(0)).getDisplayText(), getString(R.string.GlobalCurrentLocation));

                    if (viewModel != null) {
                        viewModel.setDestinationLocation(locationSearchModel);
                    }
                    refreshSearchView();
                    // Goes through the same validation and request as the call-to-action button,
                    // using the tonight dates set earlier.
                    onCallToActionClicked();
                }
            } else {
                // An empty or null result shows this alert; location updates are stopped later on
                // a Handler, and only when a request was registered.
                ActivityNavigator.showAlert(HotelSearchActivity.this, null, getString(R.string.hotel_nearby_location_not_found), getString(R.string.GlobalOK));
                if (loadMessageDetails) {
                    if (registered) {
                        new Handler().post(this::stopTaskRunner);
                    }
                }
            }
        }

        private void stopTaskRunner() {
            locationManager.stopLocationUpdates();
        }
    }

    @Override
    public void onLocationDetailsResult(LocationDetailsModel model, int id) {

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Saves the current time under this key on every resume.
        ClickTracker.saveTimestamp(this, "HomeScreen.HotelButton.Click", System.currentTimeMillis());
    }


    /**
     * Applies deep-link dates and rooms to the model; with no extras it returns without change.
     * Any exception is logged, and whatever was set before it stays in the model.
     */
    void handleDeepLink(Intent intent) {
        if (intent.getExtras() == null) return;
        DeepLinkParams deeplinkInfo = DeepLinkParser.parse(intent.getExtras());
        try {
            // True only for the listing page; validateDates then keeps it true only when the
            // linked dates pass, and may show one of its alerts.
            isListingPage = (deeplinkInfo.getPage() == HotelPage.HOTEL_LISTING);
            // Each date is only replaced when the link carries one, so a link with only a checkout
            // date keeps the current check-in.
            if (deeplinkInfo.getCheckInDate() != null) {
                viewModel.setCheckInCalendar(toCalendar(deeplinkInfo.getCheckInDate()));
            }
            if (deeplinkInfo.getCheckOutDate() != null) {
                viewModel.setCheckoutCalendar(toCalendar(deeplinkInfo.getCheckOutDate()));
            }
            if (isListingPage) {
                isListingPage = validateDates();
            }
            ArrayList<HotelRoomInfoDataModel> rooms = new ArrayList<>();
            for (DeepLinkRoom room : deeplinkInfo.getRooms()) {
                HotelRoomInfoDataModel hRoomInfo = new HotelRoomInfoDataModel();
                // A missing adult count becomes 0 adults for that room.
                hRoomInfo.setNumberOfAdult(room.getAdultCount() != null ? room.getAdultCount() : 0);
                List<Integer> childInfo = room.getChildAges();
                if (childInfo == null) childInfo = new ArrayList<>();
                ArrayList<HotelChildInfoDataModel> children = new ArrayList<>();
                // Each age becomes one child entry with a label. Example: ages 4 and 9 give two
                // children labelled "4 " and "9 " followed by the child picker text.
                for (int age : childInfo) {
                    HotelChildInfoDataModel child = new HotelChildInfoDataModel();
                    child.setAge(age);
                    child.setChildAge(age + " " + getString(R.string.hotelChildPickerText));
                    children.add(child);
                }
                hRoomInfo.setChildAgeArrayList(children);
                rooms.add(hRoomInfo);
            }
            // A link without rooms still yields one room, here with one adult, not the two-adult
            // default from onCreate.
            if (rooms.isEmpty()) {
                HotelRoomInfoDataModel room = new HotelRoomInfoDataModel();
                room.setNumberOfAdult(1);
                rooms.add(room);
            }
            viewModel.setHotelRoomInformationList(rooms);
        } catch (Exception e) {
            Logger.log(e);
        }
    }

    /**
     * Disposes the running request; when it has not completed, the user is sent to the home
     * screen.
     */
    public void onSearchCancelled() {
        if (searchRequest != null) {
            searchRequest.dispose();
            if (!searchRequest.hasCompleted()) {
                openHomeScreen();
            }
        }
    }

    @Override
    protected void onMenuItemSelected(MenuItem item) {
        // Menu handling gets the car and hotel support number from the portal configuration.
        SupportMenuHelper.handleMenuItem(this, item, portalConfiguration.getCarHotelSupportNumber());
    }

    /**
     * Wraps the date in a new GregorianCalendar in the default time zone, keeping its time of day
     * as given.
     */
    private Calendar toCalendar(Date date) {
        GregorianCalendar calendar = new GregorianCalendar();
        calendar.setTime(date);
        return calendar;
    }
}
