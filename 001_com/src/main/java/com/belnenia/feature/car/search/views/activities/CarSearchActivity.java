/*
 * Runs the car-rental search form. It keeps one CarSearchViewModel as the form's state and pushes
 * it into a CarSearchView after every change. The model is filled from saved instance state, from
 * a JSON copy kept in preferences, or from deep-link extras. Taps on the form open
 * CarSearchInputActivity with a numeric request code, and onActivityResult takes the edited model
 * back. Deep-link locations are resolved by LocationLookupTask, whose callbacks count down a
 * shared AtomicInteger and may start the search themselves. Starting a search caches and validates
 * the model, upserts it into the recent-search content provider, reloads that list into the
 * recent-search fragment, and hands the mapped criteria to CarSearchMediator while a loading
 * message is shown.
 */
package com.belnenia.feature.car.search.views.activities;

import android.annotation.SuppressLint;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.Settings;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.belnenia.feature.other.base.BaseActivity;
import com.belnenia.common.contentprovider.ContentProviderUris;
import com.belnenia.common.contentprovider.RecentSearchCarUpdate;
import com.belnenia.common.extensions.SupportMenuHelper;
import com.belnenia.common.mediator.car.CarSearchMediator;
import com.belnenia.common.mediator.task.LocationLookupTask;
import com.belnenia.common.mediator.NavigationMediator.ActivityNavigator;
import com.belnenia.common.preferences.PreferenceManager;
import com.belnenia.deeplink.entity.CarPage;
import com.belnenia.deeplink.entity.DeepLinkParams;
import com.belnenia.deeplink.entity.LocationType;
import com.belnenia.deeplink.parser.DeepLinkParser;
import com.belnenia.di.component.ActivityComponent;
import com.belnenia.di.locator.ServiceLocator;
import com.belnenia.feature.car.booking.models.criteria.CarBookingCriteria;
import com.belnenia.feature.car.recentsearch.views.fragments.CarRecentSearchFragment;
import com.belnenia.feature.car.recentsearch.views.listener.CarListingEvent;
import com.belnenia.feature.car.search.models.CarRecentSearchViewModel;
import com.belnenia.feature.car.search.models.CarSearchCriteria;
import com.belnenia.feature.car.search.models.CarSearchCriteriaMapper;
import com.belnenia.feature.car.search.models.CarSearchViewModel;
import com.belnenia.feature.car.search.views.custom.CarSearchView;
import com.belnenia.feature.other.other.model.datamodel.BaseControllerPropertiesModel;
import com.belnenia.feature.other.other.model.enums.BaseControllerTypeEnum;
import com.belnenia.feature.other.other.model.location.LocationDetailsModel;
import com.belnenia.feature.other.other.model.location.LocationSearchModel;
import com.belnenia.feature.other.portal.models.PortalManager;
import com.belnenia.logger.Logger;
import com.belnenia.analitycs.AnalyticsTracker;
import com.belnenia.utilities.analytics.ScreenTracker;
import com.belnenia.utilities.date.DateRangeValidator;
import com.belnenia.utilities.other.AffiliateHelper;
import com.belnenia.utilities.other.AppCache;
import com.belnenia.utilities.other.ActivityDataStore;
import com.belnenia.utilities.other.DateUtils;
import com.fp.cheapoair.R;
import com.google.gson.Gson;

import fb.belnenia.domain.portal.IPortalConfiguration;
import fb.belnenia.domain.portal.affiliate.AffiliateCode;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Acts as its own lookup listener, recent-search listener and base-screen callback target, so
 * every asynchronous result arrives on this instance and edits the same searchViewModel field.
 */
public class CarSearchActivity extends BaseActivity implements LocationLookupTask.LocationLookupListener,CarListingEvent.CarSearchEventListener, BaseActivity.Callbacks {

    /**
     * Hosts the CarSearchView that onCreate builds in code and adds here.
     */
    private FrameLayout searchContainer;
    /**
     * Hidden when the recent list is empty and shown otherwise; the recent-search fragment is
     * placed into this container's id.
     */
    private FrameLayout recentContainer;
    private CarSearchView searchView;
    /**
     * The fragment currently attached. It is replaced by a new instance on each show, and removed
     * and set to null first when fewer than three entries exist.
     */
    private CarRecentSearchFragment recentFragment;
    /**
     * Process-wide flag shared through the static accessors below; within this class it is only
     * ever set to true, once per started search.
     */
    private static boolean staticFlag = false;

    /**
     * View model that is passed around to hld data for the search
     */
    private CarSearchViewModel searchViewModel;

    /**
     * Mapper and criteria are rebuilt on every started search; searchCriteria also supplies the
     * date line of the loading message, so that line reflects the last mapped search, not unsaved
     * form edits.
     */
    private CarSearchCriteriaMapper criteriaMapper;
    private CarSearchCriteria searchCriteria;
    private CarBookingCriteria bookingCriteria;

    /**
     * A new mediator is created per search and run through ActivityNavigator.execute.
     */
    CarSearchMediator searchMediator = null;
    /**
     * Appended to the analytics label of a search; onResume sets it when the developer option is
     * on.
     */
    String debugStatus = "";

    /**
     * Pickup and drop-off time for a brand-new model, in the same "hh:mm AM" shape the deep-link
     * formatter produces.
     */
    private String defaultTime = "10:00 AM";

    /**
     * -1 means no position recorded yet; the value survives recreation through onSaveInstanceState
     * and is exposed through the public accessors.
     */
    int recentScrolledPosition = -1;
    /**
     * True when the deep link targets the listing page; then the lookup callback that brings
     * pendingLookups to zero starts the search by itself.
     */
    private boolean startAutoSearch = false;
    /**
     * Persisted across recreation so a restored screen does not apply the launching intent's deep
     * link again over the restored model.
     */
    private boolean deepLinkHandled = false;

    /**
     * Set while a deep-link pickup lookup is outstanding; updateLoadingMessage writes the detailed
     * text only when both pending flags are false.
     */
    private boolean pickupSearchPending = false;
    private boolean dropOffSearchPending = false;
    /**
     * True from the start of a search until onRequestCompleted or onRequestFailed; it gates
     * updateLoadingMessage and is saved across recreation.
     */
    private boolean loadMessageDetails = false;
    private boolean startSearchFromDeepLinkWebsiteURL = false;
    /**
     * The same list object is kept and refilled in place by loadRecentSearches, and
     * getRecentSearches hands out this live list.
     */
    private List<CarRecentSearchViewModel> recentSearches = new ArrayList<>();

    /**
     * Counts deep-link lookups still running; handleDeepLink replaces it with a fresh zero counter
     * each time.
     */
    private AtomicInteger pendingLookups = new AtomicInteger(0);

    /**
     * Set in injectDependencies; supplies the date format for the loading message and the support
     * number for the menu.
     */
    IPortalConfiguration portalConfiguration;

    /**
     * Returns the shared flag that onCallToActionClicked sets.
     */
    public static boolean getStaticFlag() {
        return staticFlag;
    }

    public static void setStaticFlag(boolean val) {
        CarSearchActivity.staticFlag = val;
    }

    /**
     * Setup order: the screen properties go onto the intent before the base layout call, then
     * state is restored or read from preferences, the view is built, the deep link applied, and
     * the loading message and recent list refreshed.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before onCreateWithLayout so the properties extra is already on the intent during
        // base setup.
        putPropertiesExtra();
        super.onCreateWithLayout(savedInstanceState, R.layout.car_search_screen);
        // The layout is the older app's screen too: its bar and its form stay hidden under this screen's form.
        findViewById(R.id.layout_Basescreen_top).setVisibility(View.GONE);
        findViewById(R.id.car_search_screen_older_form).setVisibility(View.GONE);

        // Recreated instance: the whole model was saved under the key "outState", plus the flags
        // that steer loading text and deep-link handling.
        if (savedInstanceState != null) {

            searchViewModel = (CarSearchViewModel) savedInstanceState.getSerializable("outState");
            loadMessageDetails = savedInstanceState.getBoolean("loadMessageDetails");
            recentScrolledPosition = savedInstanceState.getInt("recentSearchScrolledPosition");
            startAutoSearch = savedInstanceState.getBoolean("startSearchFromDeepLink");
            startSearchFromDeepLinkWebsiteURL = savedInstanceState.getBoolean("startSearchFromDeepLinkWebsiteURL");
            deepLinkHandled = savedInstanceState.getBoolean("deepLinkHandled");
        } else {
            // Fresh start: reuse the last form saved by cacheSearchCriteria. The default ""
            // matches the empty pattern, so only a stored non-empty JSON string is parsed, and its
            // dates are then moved forward if they have passed.
            Gson gson = new Gson();

            String json = PreferenceManager.getInstance().getString("cached_car_object","");

            if((!json.matches(""))){
                searchViewModel = gson.fromJson(json, CarSearchViewModel.class);
                adjustDatesToToday();
            }
        }

        searchContainer = findViewById(R.id.car_search_screen_frame_container);
        recentContainer = findViewById(R.id.car_search_recent_frame_container);
        // The form view is created in code rather than inflated, then added to the frame from the
        // layout.
        searchView = new CarSearchView(this);
        searchContainer.addView(searchView);

        // No saved or cached model: both dates stay null so validation asks for them, and both
        // times start at defaultTime.
        if(searchViewModel == null) {
            searchViewModel = new CarSearchViewModel();
            searchViewModel.setPickupDate(null);
            searchViewModel.setDropOffDate(null);
            searchViewModel.setPickupTime(defaultTime);
            searchViewModel.setDropOffTime(defaultTime);
        }

        bindClickListeners();
        // The deep link is applied once per instance, and only when AffiliateHelper returns one
        // specific affiliate code; the flag is set even if parsing failed inside handleDeepLink.
        if (!deepLinkHandled && AffiliateHelper.getAffiliateCode(this) == AffiliateCode.CHEAPOAIR) {
            handleDeepLink(getIntent());
            deepLinkHandled = true;
        }
        try{
            // After recreation during a search, the restored loadMessageDetails makes this show
            // the detailed message again.
            updateLoadingMessage();
        }catch(Exception ex){

        }
        // Also shows or hides the recent-search container through refreshRecentSearches.
        loadRecentSearches();

        ScreenTracker.trackScreen(this,"Cars Search");


    }

    /**
     * Add Custom Properties in Intent
     */
    private void putPropertiesExtra() {
        // Builds a non-full-screen DEFAULT screen with a title, a back button and a visible
        // call-to-action labelled for car search, stored on the intent under the navigation
        // properties key.
        BaseControllerPropertiesModel properties = new BaseControllerPropertiesModel();
        properties.setFullScreen(false);
        properties.setScreenTitle(getString(R.string.title_car_search_screen));
        properties.setCallToActionVisible(true);
        properties.setCallToActionLabel(getString(R.string.label_call_to_search_car));
        properties.setScreenType(BaseControllerTypeEnum.DEFAULT);
        properties.setBackButtonVisible(true);
        getIntent().putExtra(com.belnenia.common.mediator.NavigationMediator.PROPERTIES_KEY, properties);
    }

    /**
     * Calls the base injection first, then injects this activity, then reads the portal
     * configuration from the ServiceLocator; later uses of portalConfiguration rely on this having
     * run.
     */
    @Override
    protected void injectDependencies(@NonNull ActivityComponent appComponent) {
        super.injectDependencies(appComponent);
        appComponent.inject(this);
        portalConfiguration = ServiceLocator.from(this).getPortalConfiguration();
    }

    /**
     * Compare today date with selected pickup/return dates. If the pickup or return
     * date is in the past, adjust the date to match today/tomorrow
     */
    private void adjustDatesToToday() {
        // Both bounds are midnight: start is today at 00:00:00 and end is tomorrow at 00:00:00.
        // For example, a cached pickup a week ago moves to today's midnight, and a drop-off two
        // days ahead stays as it is.
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        endDate.add(Calendar.DAY_OF_MONTH, 1);

        startDate.set(Calendar.HOUR_OF_DAY, 0);
        startDate.set(Calendar.MINUTE, 0);
        startDate.set(Calendar.SECOND, 0);

        endDate.set(Calendar.HOUR_OF_DAY, 0);
        endDate.set(Calendar.MINUTE, 0);
        endDate.set(Calendar.SECOND, 0);
        if (searchViewModel != null) {
            if (searchViewModel.getPickupDate() != null
                    && DateUtils.compareDates(searchViewModel.getPickupDate().getTime(), startDate.getTime()) < 0) {
                searchViewModel.setPickupDate(startDate);
            }
            // The drop-off check runs after any pickup change, so it compares against the adjusted
            // pickup; a drop-off earlier than tomorrow's midnight or earlier than the pickup
            // becomes tomorrow's midnight.
            if (searchViewModel.getDropOffDate() != null
                    && (searchViewModel.getDropOffDate().getTime().before(endDate.getTime())
                    || (searchViewModel.getDropOffDate().getTime().before(searchViewModel.getPickupDate().getTime())))) {
                searchViewModel.setDropOffDate(endDate);
            }
        }
    }

    /**
     * Applies deep-link extras to the existing model: dates and times first, then each given
     * location as a placeholder plus an asynchronous lookup. An intent without extras changes
     * nothing.
     */
    public void handleDeepLink(Intent intent) {
        if (null == intent.getExtras()) {
            return;
        }
        DeepLinkParams deepLinkParams = DeepLinkParser.parse(intent.getExtras());
        try {

            String sourceType = getLocationTypeKey(deepLinkParams);
            // Only the listing page sets automatic search; any other page just fills the form.
            this.startAutoSearch = deepLinkParams.getPage() == CarPage.CAR_LISTING;
            // Formats times like the form does, e.g. a date at 14:30 becomes "02:30 PM"; Locale.US
            // keeps the AM/PM marker in English.
            SimpleDateFormat sdf = new SimpleDateFormat("hh:mm aaa", Locale.US);
            if (deepLinkParams.getPickupDate() != null) {
                // The time string is taken from the same Date before it becomes the model's
                // Calendar.
                searchViewModel.setPickupTime(sdf.format(deepLinkParams.getPickupDate()));
                searchViewModel.setPickupDate(toCalendar(deepLinkParams.getPickupDate()));
            }
            if (deepLinkParams.getDropOffDate() != null) {
                searchViewModel.setDropOffTime(sdf.format(deepLinkParams.getDropOffDate()));
                searchViewModel.setDropOffDate(toCalendar(deepLinkParams.getDropOffDate()));
            }
            pendingLookups = new AtomicInteger(0);
            if (deepLinkParams.getPickupLocation() != null) {
                LocationSearchModel pickup = new LocationSearchModel();
                // The trimmed code stands in as search text, name and id until the lookup result
                // replaces the name, city and id.
                String code = deepLinkParams.getPickupLocation().trim();
                pickup.setSearchText(code);
                pickup.setName(code);
                pickup.setLocationId(code);
                pickup.setSourceType(sourceType);
                searchViewModel.setPickupLocation(pickup);
                pickupSearchPending = true;
                // Request code 2 selects the pickup branch of onLocationDetailsResult; the
                // drop-off lookup below uses 3.
                LocationLookupTask locationLookupTask = new LocationLookupTask(this, this, 2);
                String[] params = new String[2];
                params[0] = code;
                params[1] = sourceType;
                showLoadingMessages(getString(R.string.common_loading_title_moment_more));
                setLoadingMessages(null);
                ActivityNavigator.execute(locationLookupTask, params);
                // Each started lookup adds one to the counter, and each lookup callback takes one
                // away.
                pendingLookups.incrementAndGet();
            }
            if (deepLinkParams.getDropOffLocation() != null) {
                LocationSearchModel dropOff = new LocationSearchModel();
                String code = deepLinkParams.getDropOffLocation().trim();
                dropOff.setSearchText(code);
                dropOff.setName(code);
                dropOff.setLocationId(code);
                dropOff.setSourceType(sourceType);
                searchViewModel.setDropOffLocation(dropOff);
                // An explicit drop-off in the link means the form must not treat it as
                // same-as-pickup.
                searchViewModel.setSameAsaPickup(false);
                LocationLookupTask locationLookupTask = new LocationLookupTask(this, this, 3);
                String[] params = new String[2];
                params[0] = code;
                params[1] = sourceType;
                showLoadingMessages(getString(R.string.common_loading_title_moment_more));
                setLoadingMessages(null);
                ActivityNavigator.execute(locationLookupTask, params);
                pendingLookups.incrementAndGet();
            }
        } catch (Exception e) {
            Logger.log(e);
        }

    }

    /**
     * Wraps a Date in a GregorianCalendar in the default time zone, as the model stores Calendars.
     */
    private Calendar toCalendar(Date dateToConvert) {
        GregorianCalendar cal = new GregorianCalendar();
        cal.setTime(dateToConvert);
        return cal;
    }

    /**
     * Maps the deep link's location type to the source-type key sent to the lookup and stored on
     * the location; a null or unmapped type yields "".
     */
    private String getLocationTypeKey(DeepLinkParams deepLinkParams) {
        LocationType locationType = deepLinkParams.getLocationType();
        if (locationType == null) return "";

        String key = "";
        switch (deepLinkParams.getLocationType()) {
            case AIR:
                key = "AIR_LOCATIONS";
                break;
            case ZIP:
                key = "ZIP_CODES";
                break;
            case HOTEL:
                key = "HOTEL_LOCATIONS";
                break;
            default:
                break;
        }
        return key;
    }

    /**
     * binds the click listeners to the controls in the search view
     */
    void bindClickListeners() {
        // Each tappable area of the form opens its input screen; the time areas open the same date
        // screens as the date areas.
        searchView.getPickUpSelectionLayout().setOnClickListener(v -> CarSearchActivity.this.onPickUpClicked(v));
        searchView.getDropOffSelectionLayout().setOnClickListener(v -> CarSearchActivity.this.onDropOffClicked(v));
        searchView.getPickupDateSelectionLayout().setOnClickListener(v -> CarSearchActivity.this.onPickupDateClicked(v));
        searchView.getDropOffDateSelectionLayout().setOnClickListener(v -> CarSearchActivity.this.onDropOffDateClicked(v));
        searchView.getPickupTimeSelectionLayout().setOnClickListener(v -> CarSearchActivity.this.onPickupTimeClicked(v));
        searchView.getDropOffTimeSelectionLayout().setOnClickListener(v -> CarSearchActivity.this.onDropOffTimeClicked(v));
    }

    //================================================================================
    // Click Handlers
    //================================================================================

    /**
     * Launch input screen to select pickup location
     */
    private void onPickUpClicked(View v) {
        // Request codes 4, 5, 16 and 15 are the ones onActivityResult switches on; location
        // screens pass false and date screens pass true as the last argument.
        launchInputScreen(4, CarSearchInputActivity.class, R.string.carLocationSelectionScreen_screenTitle_selectPickup, false);
    }

    /**
     * Launch input screen to select dropoff location
     */
    private void onDropOffClicked(View v) {
        launchInputScreen(5, CarSearchInputActivity.class, R.string.carLocationSelectionScreen_screenTitle_selectDropOff, false);
    }

    /**
     * Launch input screen to select pickup date and time
     */
    private void onPickupDateClicked(View v) {
        launchInputScreen(16, CarSearchInputActivity.class, R.string.selectDatesLabel, true);
    }

    /**
     * Launch input screen to select return date and time
     */
    private void onDropOffDateClicked(View v) {
        launchInputScreen(15, CarSearchInputActivity.class, R.string.selectDatesLabel, true);
    }

    /**
     * Launch input screen to select pickup date and time
     */
    private void onPickupTimeClicked(View v) {
        launchInputScreen(16, CarSearchInputActivity.class, R.string.selectDatesLabel, true);
    }

    /**
     * Launch input screen to select return date and time
     */
    private void onDropOffTimeClicked(View v) {
        launchInputScreen(15, CarSearchInputActivity.class, R.string.selectDatesLabel, true);
    }

    /**
     * called to save the current state of the activity.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves the model and the flags that onCreate reads back when savedInstanceState is not
        // null.
        super.onSaveInstanceState(outState);

        outState.putSerializable("outState", searchViewModel);
        outState.putInt("recentSearchScrolledPosition", recentScrolledPosition);
        outState.putBoolean("loadMessageDetails", loadMessageDetails);
        outState.putBoolean("startAutoSearch", startAutoSearch);
        outState.putBoolean("startSearchFromDeepLinkWebsiteURL", startSearchFromDeepLinkWebsiteURL);
        outState.putBoolean("deepLinkHandled", deepLinkHandled);
    }

    /**
     * Called when the activity restores state
     */
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        // Restoration itself is done in onCreate from the same bundle.
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    //===========================================================
    // activity result
    //===========================================================

    @Override
    protected void onStart() {
        // Renders the model each time the screen starts, so changes made while it was stopped are
        // shown.
        super.onStart();
        refreshSearchView();
    }

    /**
     * Every input screen returns the whole edited model under "INIT_DATA", which replaces this
     * activity's model. Codes 4 and 5 are pickup and drop-off location; 16 and 15 are pickup and
     * drop-off dates.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        CarSearchViewModel vm;

        switch (requestCode) {
            case 4:
                if (resultCode == RESULT_OK) {
                    /* if location is selected from list */
                    vm = (CarSearchViewModel) data.getExtras().get("INIT_DATA");
                    if (searchViewModel != null) {
                        searchViewModel = vm;
                    }
                }
                // opens the date selection when a pickup is set but neither a dropoff nor a pickup date
                if (searchViewModel != null && searchViewModel.getPickupLocation() != null
                        && searchViewModel.getDropOffLocation() == null && searchViewModel.getPickupDate() == null) {
                    launchInputScreen(16, CarSearchInputActivity.class, R.string.selectDatesLabel, true);
                }
                break;
            // After a drop-off or date edit, same-as-pickup is recomputed: it is true only when
            // name and location id both match ignoring case, e.g. "Austin, Texas" with the same id
            // on both sides.
            case 5:
            case 16:
            case 15:
                if (resultCode == RESULT_OK) {
                    vm = (CarSearchViewModel) data.getExtras().get("INIT_DATA");
                    if (searchViewModel != null) {
                        searchViewModel = vm;
                        if (searchViewModel.getDropOffLocation() != null
                                && searchViewModel.getPickupLocation() != null) {
                            if (searchViewModel.getPickupLocation().getName()
                                    .equalsIgnoreCase(searchViewModel.getDropOffLocation().getName())
                                    && searchViewModel.getPickupLocation().getLocationId()
                                    .equalsIgnoreCase(searchViewModel.getDropOffLocation().getLocationId())) {
                                searchViewModel.setSameAsaPickup(true);
                            } else {
                                searchViewModel.setSameAsaPickup(false);
                            }

                        }
                    }
                }
                break;
        }
        // Runs for every request code and result, including a cancelled one.
        refreshSearchView();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Only gaining focus is passed on to the base class.
        if (hasFocus) {
            super.onWindowFocusChanged(hasFocus);
        }
    }

    /**
     * Starts the search process if the entered search is valid
     */
    @Override
    protected void onCallToActionClicked() {
        // The model is cached before validation, so even an invalid form is restored the next time
        // the screen opens.
        super.onCallToActionClicked();
        cacheSearchCriteria();

        if (validateSearch()) {
            // Same-as-pickup copies the pickup into the drop-off before mapping, so the criteria
            // always carry both locations.
            if (searchViewModel.isSameAsaPickup()) {
                searchViewModel.setDropOffLocation(searchViewModel.getPickupLocation());
            }

            criteriaMapper = new CarSearchCriteriaMapper();
            searchCriteria = new CarSearchCriteria();
            bookingCriteria = new CarBookingCriteria();

            if (searchViewModel != null) {
                searchCriteria = criteriaMapper.toCriteria(searchViewModel);
            }

            // Marks through the shared static flag that a search was started.
            setStaticFlag(true);
            // The search is stored first and the list reloaded afterwards, so the new entry
            // appears in the recent-search fragment.
            saveRecentSearch();
            loadRecentSearches();
            loadMessageDetails = true;
            updateLoadingMessage();

            // Labels the analytics event by whether the mapped pickup and drop-off cities are
            // equal.
            String searchType = searchCriteria.getPickupCarLocation().getCity().equals(searchCriteria.getDropOffCarLocation().getCity()) ? "same loc" : "diff loc" + debugStatus;
            AnalyticsTracker.trackEvent(getApplicationContext(), "Car Search", searchType, 0L);
            searchMediator = new CarSearchMediator(this, searchCriteria);
            bookingCriteria.setCarSearchCriteria(searchCriteria);
            loadMessageDetails = true;
            updateLoadingMessage();
            // Earlier stored results under "car_search_database" are cleared from both caches
            // before the new search runs.
            AppCache.getInstance().clearData("car_search_database");
            ActivityDataStore.remove(this, "car_search_database");
            ActivityNavigator.execute(searchMediator, bookingCriteria, true);
        }
    }

    /**
     * Shows only the first element; a null array or a missing loading view leaves the text
     * unchanged.
     */
    public void showMessage(String[] msgString) {
        //msgString[0] = Message
        if (getLoadingMessageView() != null && msgString != null) {
            getLoadingMessageView().setText(msgString[0]);
        }
    }

    /**
     * Shows the loading screen during a search and, once no deep-link lookup is pending, writes a
     * message built from the location names and the last mapped dates.
     */
    public void updateLoadingMessage() {
        if (loadMessageDetails) {
            showLoadingMessages(getString(R.string.common_loading_title_moment_more));

            if (!dropOffSearchPending && !pickupSearchPending) {
                SimpleDateFormat sdf = new SimpleDateFormat(portalConfiguration.getDayMonthDateYearFormatString());
                String msgText = "";
                String pikupStr = null, dropoffStr = null;
                if (searchViewModel.getPickupLocation() != null) {
                    pikupStr = searchViewModel.getPickupLocation().getName();
                }
                if (searchViewModel.getDropOffLocation() != null) {
                    dropoffStr = searchViewModel.getDropOffLocation().getName();
                }
                // The location line needs both names: "Austin" and "Dallas" give "from Austin to
                // Dallas", while names equal ignoring case give "in Austin".
                if (pikupStr != null && pikupStr.length() > 0 && dropoffStr != null
                        && dropoffStr.length() > 0) {
                    if (!pikupStr.equalsIgnoreCase(dropoffStr)) {
                        msgText = getString(R.string.text_Searching_Cars_from) + pikupStr
                                + getString(R.string.text_to) + dropoffStr;
                    } else {
                        msgText = getString(R.string.text_Searching_Cars_in) + pikupStr;
                    }
                }

                // A second line with the date range is added only when the mapped criteria carry
                // both dates.
                if (searchCriteria != null && searchCriteria.getPickupDate() != null && searchCriteria.getDropOffDate() != null) {
                    msgText += "\n\n" + sdf.format(searchCriteria.getPickupDate().getTime()) + " - " + sdf.format(searchCriteria.getDropOffDate().getTime());
                }

                String[] msg = null;
                // With no location line and no dates, a generic loading message is used instead.
                if (msgText.length() > 0) {
                    msg = new String[]{msgText};
                    setLoadingMessages(msg);
                } else {
                    msg = new String[]{getString(R.string.air_search_loading_message)};
                    setLoadingMessages(msg);
                }
                showMessage(msg);
            }
        }
    }

    /**
     * Rules, in order: a pickup with a name is needed. A missing drop-off becomes the pickup; this
     * changes the model even if a later check fails. Both dates must be set, the pick-up must not
     * have passed and the drop-off must come after it (DateRangeValidator). Last, the countries must match unless same-as-pickup
     * is set. Each failure shows one alert and returns false; a null model returns false with no
     * alert.
     */
    boolean validateSearch() {
        if (searchViewModel != null) {
            if (searchViewModel.getPickupLocation() != null
                    && searchViewModel.getPickupLocation().getName() != null) {
                if (searchViewModel.getDropOffLocation() != null
                        && searchViewModel.getDropOffLocation().getName() != null) {
                    if (searchViewModel.getPickupDate() == null
                            || searchViewModel.getDropOffDate() == null) {
                        ActivityNavigator.showAlert(CarSearchActivity.this, null,
                                getString(R.string.carSearchScreen_validate_pickupNdropoff_empty),
                                getString(R.string.GlobalOk));
                        return false;
                    }

                    if (searchViewModel.getPickupDate() != null
                            && searchViewModel.getDropOffDate() != null) {
                        if (!DateRangeValidator.isValid(searchViewModel.getPickupDate(), searchViewModel.getPickupTime())) {
                            ActivityNavigator.showAlert(CarSearchActivity.this, null,
                                    getResources().getString(R.string.carDateTimeSelectionScreen_validate_beforeCurrentDate),
                                    getResources().getString(R.string.GlobalOk));
                            return false;
                        }
                        if (!DateRangeValidator.isAfter(searchViewModel.getDropOffDate(), searchViewModel.getDropOffTime(),
                                searchViewModel.getPickupDate(), searchViewModel.getPickupTime())) {
                            ActivityNavigator.showAlert(CarSearchActivity.this, null,
                                    getResources().getString(R.string.carDateTimeSelectionScreen_validate_drop_before_pickDate),
                                    getResources().getString(R.string.GlobalOk));
                            return false;
                        }
                    }
                } else {
                    searchViewModel.setDropOffLocation(searchViewModel.getPickupLocation()); // assume same as pickup
                    if (searchViewModel.getPickupDate() == null
                            || searchViewModel.getDropOffDate() == null) {
                        ActivityNavigator.showAlert(CarSearchActivity.this, null,
                                getString(R.string.carSearchScreen_validate_pickupNdropoff_empty),
                                getString(R.string.GlobalOk));
                        return false;
                    }
                }
            } else {
                ActivityNavigator.showAlert(CarSearchActivity.this, null,
                        getString(R.string.carSearchScreen_validate_pickup_empty),
                        getString(R.string.GlobalOk));
                return false;
            }

            // Country check: each name is split on ", " and its last part compared ignoring case.
            // "Austin, Texas, United States" gives "United States", and a name with no separator
            // is compared whole.
            String[] pickupCountry = null;
            String[] dropoffCountry = null;

            if (searchViewModel.getPickupLocation() != null) {
                pickupCountry = searchViewModel.getPickupLocation().getName().split(", ", 0);
            }
            if (searchViewModel.getDropOffLocation() != null) {
                dropoffCountry = searchViewModel.getDropOffLocation().getName().split(", ", 0);
            }
            String pickupCountryStr = null;
            String dropoffCountryStr = null;
            if (pickupCountry != null && pickupCountry.length > 0) {
                pickupCountryStr = pickupCountry[pickupCountry.length - 1]; // Country is the last element
            }
            if (dropoffCountry != null && dropoffCountry.length > 0) {
                dropoffCountryStr = dropoffCountry[dropoffCountry.length - 1];
            }
            // Different countries fail only when same-as-pickup is off; with it on, the drop-off
            // was copied from the pickup above in any case.
            if (pickupCountryStr != null && dropoffCountryStr != null) {
                if (!pickupCountryStr.equalsIgnoreCase(dropoffCountryStr)) {
                    if (!searchViewModel.isSameAsaPickup()) {
                        ActivityNavigator.showAlert(CarSearchActivity.this, null,
                                getString(R.string.carSearchScreen_validate_sameCountry),
                                getString(R.string.GlobalOk));
                        return false;
                    }
                }
            }
            return true;
        }
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // tags the search analytics when the "always finish activities" developer option is on
        try {
            // Reads the global setting with default 0; a read failure is logged and debugStatus
            // keeps its value, and once set it is not cleared here.
            if (Settings.System.getInt(getContentResolver(), "always_finish_activities", 0) != 0) {
                debugStatus = "Dev single activity";
            }
        } catch (Exception e) {
            Logger.log(e);
        }
    }

    /**
     * Joins city, state and country with ", ". A city, state and country give "Austin, Texas,
     * United States"; a missing city gives ", Texas, United States"; all missing gives "", which
     * the lookup callback treats as not found.
     */
    String formatLocation(LocationDetailsModel res) {
        String legacyStr = "";
        if (res != null) {
            if (res.getCityName() != null && res.getCityName().length() > 0) {
                legacyStr += res.getCityName();
            }
            if (res.getStateName() != null && res.getStateName().length() > 0) {
                legacyStr += ", " + res.getStateName();
            }
            if (res.getCountryName() != null && res.getCountryName().length() > 0) {
                legacyStr += ", " + res.getCountryName();
            }
        }
        return legacyStr;
    }

    /**
     * Completes one deep-link lookup: code 2 updates the pickup placeholder and code 3 the
     * drop-off, then the form and message refresh and the pending counter is decremented.
     */
    @Override
    public void onLocationDetailsResult(LocationDetailsModel res, int requestCode) {
        if (2 == requestCode) { // pickup
            try {
                // Cleared before the model update, so the loading message below can switch to the
                // detailed text.
                pickupSearchPending = false;
                LocationSearchModel pickupLocationModel = searchViewModel.getPickupLocation();
                pickupLocationModel.setLocationId(res.getLocationID());
                pickupLocationModel.setCity(res.getCityName());
                pickupLocationModel.setName(formatLocation(res));
                pickupLocationModel.setLocationId(res.getLocationID());

                // An empty formatted name means the lookup found nothing, so the pickup is removed
                // from the model and the view.
                if (!pickupLocationModel.getName().isEmpty()) {
                    searchViewModel.setPickupLocation(pickupLocationModel);
                } else {
                    searchViewModel.setPickupLocation(null);
                    pickupSearchPending = false;
                    searchView.clearPickupLocation();
                }
                updateLoadingMessage();
                refreshSearchView();
                // When this was the last outstanding lookup and the deep link asked for the
                // listing, the search starts at once.
                int lookupsPending = pendingLookups.decrementAndGet();
                if (lookupsPending <= 0 && startAutoSearch) {
                    onCallToActionClicked();
                }
            } catch (Exception err) {
                ActivityNavigator.showAlert(CarSearchActivity.this, null,
                        getString(R.string.carDetailMediator_errorMsg_notFindCarDetails),
                        getString(R.string.GlobalOk));
            }

        } else if (3 == requestCode) { // dropoff
            try {
                dropOffSearchPending = false;

                LocationSearchModel dropOff = searchViewModel.getDropOffLocation();
                dropOff.setLocationId(res.getLocationID());
                dropOff.setCity(res.getCityName());
                dropOff.setName(formatLocation(res));
                dropOff.setLocationId(res.getLocationID());

                // An empty name removes the drop-off and turns on same-as-pickup, so the search
                // falls back to returning at the pickup.
                if (!dropOff.getName().isEmpty()) {
                    searchViewModel.setDropOffLocation(dropOff);
                } else {
                    searchViewModel.setDropOffLocation(null);
                    searchViewModel.setSameAsaPickup(true);
                    searchView.clearDropOffLocation();
                }
                updateLoadingMessage();
                refreshSearchView();
                int lookupsPending = pendingLookups.decrementAndGet();
                if (lookupsPending <= 0 && startAutoSearch) {
                    onCallToActionClicked();
                }

            } catch (Exception err) {
                ActivityNavigator.showAlert(CarSearchActivity.this, null,
                        getString(R.string.carDetailMediator_errorMsg_notFindCarDetails),
                        getString(R.string.GlobalOk));
            }
        }
    }

    /**
     * Clearing the flag turns any later updateLoadingMessage call into a no-op until the next
     * search.
     */
    @Override
    public void onRequestCompleted() {
        loadMessageDetails = false;
    }

    @Override
    public void onRequestFailed() {
        loadMessageDetails = false;
    }

    /**
     * Serialises the whole model with Gson under the preference key that onCreate reads on a fresh
     * start.
     */
    private void cacheSearchCriteria(){
        Gson gson = new Gson();
        String json = gson.toJson(searchViewModel);
        PreferenceManager.getInstance().putString("cached_car_object",json);
    }

    @Override
    protected void onBackNavigation() {
        // The form is cached before the screen closes so it reappears next time.
        cacheSearchCriteria();
        finish();
    }

    //================================================================================
    // Recent Searches
    //================================================================================

    /**
     * Shows or hides the recent searches section and attaches the recent search fragment
     */
    public void refreshRecentSearches() {
        // Shows or hides the recent-search section: an empty list hides the container, fewer than
        // three entries drop the old fragment first, and any non-empty list gets a new fragment.
        try {
            if (getRecentSearches() != null) {

                if (getRecentSearches().size() == 0) {
                    if (recentContainer != null) {
                        recentContainer.setVisibility(View.GONE);
                    }
                } else {
                    recentContainer.setVisibility(View.VISIBLE);
                    if (getRecentSearches().size() < 3) {
                        if (recentFragment != null) {
                            FragmentManager fragmentManager = getSupportFragmentManager();
                            FragmentTransaction transaction = fragmentManager.beginTransaction();
                            transaction.remove(recentFragment);
                            // commitAllowingStateLoss lets the removal run even after the activity
                            // state has been saved.
                            transaction.commitAllowingStateLoss();
                            recentFragment = null;
                        }
                        // With exactly two entries the first is appended again, so the fragment
                        // receives three.
                        if (getRecentSearches().size() == 2) {
                            getRecentSearches().add(getRecentSearches().get(0));
                        }
                        showRecentFragment();
                    } else if (getRecentSearches().size() >= 3) {
                        showRecentFragment();
                    }
                }
            }
        } catch (Exception e) {
            Logger.log(e);
        }
    }

    /**
     * Helper method that initiates the recent search fragment
     */
    private void showRecentFragment() {
        // Always creates a new fragment and replaces whatever occupies the container; failures are
        // only logged.
        try {
            FragmentManager fragmentManager;
            fragmentManager = getSupportFragmentManager();
            recentFragment = new CarRecentSearchFragment();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.car_search_recent_frame_container, recentFragment);
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
            Logger.log(e);
        }
    }

    /**
     * Returns the list of recent searches
     */
    public List<CarRecentSearchViewModel> getRecentSearches() {
        // Returns the live list, so changes made by a caller are seen here too.
        return recentSearches;
    }

    /**
     * Returns the scrolled position of the recent searches view
     */
    public int getRecentScrolledPosition() {
        return recentScrolledPosition;
    }

    /**
     * Sets the scrolled position of the recent search view
     *
     * @param position
     */
    public void setRecentScrolledPosition(int position) {
        // Stores the position that onSaveInstanceState writes out.
        this.recentScrolledPosition = position;
    }

    /**
     * Listener that detects the item that was selected from the recent search adapter
     * and, if requested, launches a search using this information
     *
     * @param recentSearch
     */
    @Override
    public void onRecentSearchSelected(CarRecentSearchViewModel recentSearch, boolean triggerSearch) {

        // Loads a recent search into the form. With triggerSearch false the form is only refilled;
        // with true the search runs if valid, and otherwise the previous model comes back.
        try {
            CarSearchViewModel oldViewModel = searchViewModel;
            searchViewModel = recentSearch.toCarSearchViewModel();
            // Same-as-pickup is set from name and id equality ignoring case, as in
            // onActivityResult.
            if (searchViewModel.getDropOffLocation() != null &&
                    searchViewModel.getPickupLocation() != null) {
                if (searchViewModel.getPickupLocation().getName()
                        .equalsIgnoreCase(searchViewModel.getDropOffLocation().getName())
                        && searchViewModel.getPickupLocation().getLocationId()
                        .equalsIgnoreCase(searchViewModel.getDropOffLocation().getLocationId())) {
                    searchViewModel.setSameAsaPickup(true);
                } else {
                    searchViewModel.setSameAsaPickup(false);
                }
            }
            if (triggerSearch) {
                if (validateSearch()) {
                    // onCallToActionClicked validates again and also caches this model before
                    // searching.
                    onCallToActionClicked();
                    AnalyticsTracker.trackEvent(this, "Car Search History",
                            "Car Search History To Listing");
                } else {
                    // validateSearch has already shown its alert; the rejected model, including
                    // any drop-off it filled in, is dropped.
                    searchViewModel = oldViewModel;
                    AnalyticsTracker.trackEvent(this, "Car Search History",
                            "Car Search History Populate Form");
                }
            }
            refreshSearchView();
        } catch (Exception e) {
            Logger.log(e);
        }
    }

    /**
     * Updates the search view with new details
     */
    private void refreshSearchView() {
        if (searchViewModel != null) {
            searchView.setDetails(searchViewModel);
        }
    }

    /**
     * Loads the recent searches stored on the device
     */
    private void loadRecentSearches() {
        // Reads up to ten stored searches, newest first by SearchId, into temporary models, then
        // rewrites recentSearches in a mirrored order and refreshes the section.
        List<CarRecentSearchViewModel> Objtempflightsearchlist = new ArrayList<>();

        if (recentSearches == null) {
            recentSearches = new ArrayList<>();
        }

        RecentSearchCarUpdate recentSearchResults = new RecentSearchCarUpdate();
        // The sort argument both orders by SearchId descending and limits the rows to ten.
        Cursor recentSearchCursor = recentSearchResults.query(ContentUris.withAppendedId(ContentProviderUris.CAR_SEARCH, 2L), null, null, null, "SearchId DESC LIMIT 10");
        if (recentSearchCursor != null && recentSearchCursor.getCount() > 0) {
            Objtempflightsearchlist.clear();
            recentSearchCursor.moveToFirst();
            do {
                CarRecentSearchViewModel recentSearchViewModel = new CarRecentSearchViewModel();
                recentSearchViewModel.setPickUpLocationId(recentSearchCursor.getString(recentSearchCursor.getColumnIndex("PickupLocationId")));
                recentSearchViewModel.setDropOffLocationId(recentSearchCursor.getString(recentSearchCursor.getColumnIndex("DropoffLocationId")));
                recentSearchViewModel.setCarPickUpLocationDetail(recentSearchCursor.getString(recentSearchCursor.getColumnIndex("PickupLocationName")));
                recentSearchViewModel.setCarDropOffLocationDetail(recentSearchCursor.getString(recentSearchCursor.getColumnIndex("DropoffLocationName")));
                recentSearchViewModel.setPickUpDate(recentSearchCursor.getString(recentSearchCursor.getColumnIndex("PickupDate")));
                recentSearchViewModel.setDropOffDate(recentSearchCursor.getString(recentSearchCursor.getColumnIndex("DropOffDate")));
                recentSearchViewModel.setPickupSourceType(recentSearchCursor.getString(recentSearchCursor.getColumnIndex("pickupSourceType")));
                recentSearchViewModel.setDropOffSourceType(recentSearchCursor.getString(recentSearchCursor.getColumnIndex("dropSourceType")));
                recentSearchViewModel.setPickupTime(recentSearchCursor.getString(recentSearchCursor.getColumnIndex("PickupTime")));
                recentSearchViewModel.setDropOffTime(recentSearchCursor.getString(recentSearchCursor.getColumnIndex("DropOffTime")));

                recentSearchViewModel.setSearchId(recentSearchCursor.getString(recentSearchCursor.getColumnIndex("SearchId")));
                Objtempflightsearchlist.add(recentSearchViewModel);
            } while (recentSearchCursor.moveToNext());
        }
        // The cursor is closed once the rows are copied; a null cursor leaves the list unchanged.
        if (recentSearchCursor != null && !recentSearchCursor.isClosed()) {
            recentSearchCursor.close();
        }

        // Mirrored order with the newest in the middle: rows A (newest), B, C give C, B, A, B, C,
        // and A, B give B, A, B. With no rows the old list is kept.
        if (Objtempflightsearchlist.size() > 0) {

            List<CarRecentSearchViewModel> listRecentSearches = new ArrayList<>();
            List<CarRecentSearchViewModel> listSortedRecentSearches = new ArrayList<>();
            CarRecentSearchViewModel objRecentSearch = Objtempflightsearchlist.get(0);
            Objtempflightsearchlist.remove(0);
            listRecentSearches.addAll(Objtempflightsearchlist);
            Collections.reverse(Objtempflightsearchlist);
            listSortedRecentSearches.addAll(Objtempflightsearchlist);
            listSortedRecentSearches.add(objRecentSearch);
            listSortedRecentSearches.addAll(listRecentSearches);
            recentSearches.clear();
            recentSearches.addAll(listSortedRecentSearches);

        }
        refreshRecentSearches();
    }


    /**
     * Launches the car search input activity to select the input data
     *
     * @param requestCode
     * @param launchIntentClass
     * @param title
     * @param morePermissions
     */
    private void launchInputScreen(int requestCode, Class<?> launchIntentClass, int title, boolean morePermissions) {

        // Opens CarSearchInputActivity as a COMPENDIUM screen with the given title, carrying the
        // request code in the properties and the current model, which comes back through
        // onActivityResult.
        BaseControllerPropertiesModel propertiesModel = new BaseControllerPropertiesModel();
        propertiesModel.setFullScreen(false);
        propertiesModel.setScreenTitle(getString(title));
        propertiesModel.setScreenType(BaseControllerTypeEnum.COMPENDIUM);
        propertiesModel.setCompendiumScreenRequestCode(requestCode);
        propertiesModel.setBackButtonVisible(true);


        ActivityNavigator.navigate(this, launchIntentClass, propertiesModel, searchViewModel);
    }

    /**
     * saves the current search into the database
     */
    private void saveRecentSearch() {

        // Assumes both dates and both locations are non-null; onCallToActionClicked calls this
        // only after validateSearch has passed.
        Date startDate = new Date(searchViewModel.getPickupDate().getTimeInMillis());
        Date endDate = new Date(searchViewModel.getDropOffDate().getTimeInMillis());
        String pickupDate = DateUtils.formatDate(startDate);
        String dropOffDate = DateUtils.formatDate(endDate);
        String pickupLocationID = searchViewModel.getPickupLocation().getLocationId();
        String dropOffLocationID = searchViewModel.getDropOffLocation().getLocationId();
        String pickupLocationName = searchViewModel.getPickupLocation().getName();
        String dropOffLocationName = searchViewModel.getDropOffLocation().getName();
        String pickupSourceType = searchViewModel.getPickupLocation().getSourceType();
        String dropOffSourceType = searchViewModel.getDropOffLocation().getSourceType();
        String pickupTime = searchViewModel.getPickupTime();
        String dropOffTime = searchViewModel.getDropOffTime();

        // Column names here must match those read in loadRecentSearches.
        ContentValues values = new ContentValues();

        values.put("PickupLocationId", pickupLocationID);
        values.put("DropoffLocationId", dropOffLocationID);
        values.put("PickupLocationName", pickupLocationName);
        values.put("DropoffLocationName", dropOffLocationName);
        values.put("PickupDate", pickupDate);
        values.put("DropOffDate", dropOffDate);
        values.put("PickupTime", pickupTime);
        values.put("DropOffTime", dropOffTime);
        values.put("pickupSourceType", pickupSourceType);
        values.put("dropSourceType", dropOffSourceType);


        RecentSearchCarUpdate recentSearchCar = new RecentSearchCarUpdate();
        Cursor cursorSearchResult;
        // Looks for a stored row with the same names, dates and times; location ids and source
        // types are not part of the match.
        cursorSearchResult = recentSearchCar.query(ContentProviderUris.CAR_SEARCH, null,
                "PickupLocationName =? AND DropoffLocationName =? AND PickupDate =? AND DropOffDate =? AND PickupTime =? AND DropOffTime =? ",
                new String[]{values.getAsString("PickupLocationName"),
                        values.getAsString("DropoffLocationName"),
                        values.getAsString("PickupDate"),
                        values.getAsString("DropOffDate"),
                        values.getAsString("PickupTime"),
                        values.getAsString("DropOffTime")}, null);

        // A matching row is overwritten with the new values, stopping at the first update that
        // changes a row; with no match a new row is inserted.
        if (cursorSearchResult != null && cursorSearchResult.getCount() > 0) {
            cursorSearchResult.moveToFirst();
            do {
                int upadteid = recentSearchCar.update(ContentProviderUris.CAR_SEARCH, values, "SearchId =? ", new String[]{cursorSearchResult.getString(cursorSearchResult.getColumnIndex("SearchId"))});
                if (upadteid > 0) {
                    break;
                }
            } while (cursorSearchResult.moveToNext());
        } else {
            recentSearchCar.insert(ContentProviderUris.CAR_SEARCH, values);
        }
        if (cursorSearchResult != null && !cursorSearchResult.isClosed()) {
            cursorSearchResult.close();
        }
    }


    @Override
    protected void onMenuItemSelected(MenuItem item) {
        // Menu items are handled by SupportMenuHelper with the car and hotel support number from
        // the portal configuration.
        SupportMenuHelper.handleMenuItem(this, item, portalConfiguration.getCarHotelSupportNumber());
    }

    @Override
    public void onPageSelected(int position) { }

    public void onCarListingEvent(CarListingEvent event) {
    }

    @Override
    public void onDataCleared() {
    }
}
