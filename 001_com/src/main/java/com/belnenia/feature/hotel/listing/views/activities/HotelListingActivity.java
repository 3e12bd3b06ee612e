/*
 * Displays a list of hotel search results, lets the user sort and filter them or switch to a map,
 * and opens the details of a tapped hotel. Hotels come from an in-memory cache or data store. They
 * are kept as a full list and a shown list, and the shown list is re-sorted, given one header row
 * and handed to the adapter. A shared view model records the sort type, whether a filter or sort
 * is applied, map mode and the selected option, and the option bar's colors and visibility are
 * drawn from it. The shown list and that view model survive recreation through the saved-state
 * bundle and a JSON copy in the session store. With social proofing on, one delayed task opens a
 * web listing after ten seconds, and self-scheduling tasks slide small info panels in and out.
 */
package com.belnenia.feature.hotel.listing.views.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.ListPopupWindow;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belnenia.di.component.AppComponent;
import com.belnenia.di.locator.ServiceLocator;
import com.belnenia.analitycs.AnalyticsEvent;
import com.belnenia.analitycs.AnalyticsTracker;
import com.belnenia.brandnew.analytics.event.BackButtonEvent;
import com.belnenia.brandnew.analytics.event.CallbackAnalyticsEvent;
import com.belnenia.brandnew.analytics.event.ScreenViewEvent;
import com.belnenia.feature.other.base.BaseActivity;
import com.belnenia.common.listeners.event.ListingEventListener;
import com.belnenia.common.extensions.SupportMenuHelper;
import com.belnenia.common.mediator.NavigationMediator;
import com.belnenia.common.mediator.request.ContextRequest;
import com.belnenia.common.mediator.userprofile.ProfileRequestWrapper;
import com.belnenia.common.mediator.userprofile.UserProfileCallback;
import com.belnenia.feature.flight.listing.views.adapters.viewholders.ListingItemViewHolder;
import com.belnenia.feature.hotel.booking.models.criteria.HotelBookingCriteria;
import com.belnenia.feature.hotel.details.models.HotelDetailsCriteria;
import com.belnenia.feature.hotel.details.models.HotelInformationViewModel;
import com.belnenia.feature.hotel.filter.models.HotelFilterAmenitiesViewModel;
import com.belnenia.feature.hotel.filter.models.HotelFilterDistanceViewModel;
import com.belnenia.feature.hotel.filter.models.HotelFilterNameViewModel;
import com.belnenia.feature.hotel.filter.models.HotelFilterPriceViewModel;
import com.belnenia.feature.hotel.filter.models.HotelFilterRatingViewModel;
import com.belnenia.feature.hotel.filter.models.HotelFilterScreenViewModel;
import com.belnenia.feature.hotel.filter.models.HotelNameFiltersListItemDataModel;
import com.belnenia.feature.hotel.filter.views.activities.HotelFiltersActivity;
import com.belnenia.feature.hotel.listing.models.HotelListingViewModel;
import com.belnenia.feature.hotel.listing.views.adapters.HotelListingAdapter;
import com.belnenia.feature.hotel.listing.views.adapters.SortOptionsAdapter;
import com.belnenia.feature.hotel.listing.views.customviews.HotelListingOptionsView;
import com.belnenia.feature.hotel.listing.views.customviews.ListItemSpacingDecoration;
import com.belnenia.feature.hotel.map.views.fragments.HotelMapFragment;
import com.belnenia.feature.hotel.search.models.HotelRoomInfoDataModel;
import com.belnenia.feature.other.other.model.datamodel.BaseControllerPropertiesModel;
import com.belnenia.feature.other.other.model.enums.BaseControllerTypeEnum;
import com.belnenia.feature.other.other.views.customview.TextViewCOAFont;
import com.belnenia.feature.userprofile.rateapp.helper.RateAppHelper;
import com.belnenia.logger.Logger;
import com.belnenia.utilities.analytics.helper.AnalyticsEventFactory;
import com.belnenia.utilities.analytics.helper.AnalyticsHelper;
import com.belnenia.utilities.hotel.HotelListSorter;
import com.belnenia.utilities.mapper.hotel.HotelDetailsMapper;
import com.belnenia.utilities.other.ActivityDataStore;
import com.belnenia.utilities.other.AppCache;
import com.fp.cheapoair.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import fb.belnenia.domain.portal.IPortalConfiguration;
import fb.belnenia.interfaces.KeyValueStore;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Reacts to taps on hotel rows through the adapter callback and to data changes through the
 * listing event callback, and owns the filter-screen round trip keyed by FILTERS_REQUEST_CODE.
 */
public class HotelListingActivity extends BaseActivity implements ListingEventListener, HotelListingAdapter.HotelClickListener {
    /**
     * The filter screen is launched with this code, and onActivityResult acts only on results that
     * carry it.
     */
    private static final int FILTERS_REQUEST_CODE = 2000;
    /**
     * The four option ids are the cases of highlightOption and are also stored as the view model's
     * listing options index, so refreshListing can restore the highlighted option after
     * recreation.
     */
    private static final int SORT_MENU_ITEM_ID = 0;
    private static final int FILTER_MENU_ITEM_ID = 1;
    private static final int MAP_MENU_ITEM_ID = 2;
    private static final int LIST_MENU_ITEM_ID = 3;
    private RecyclerView resultsRecyclerView;
    /**
     * Selected sort type, 0 to 5, passed to SortOptionsAdapter as the marked row; it is kept in
     * step with the view model by syncSortOptionFromModel and set directly from the popup position
     * when a row is chosen.
     */
    int sortOption = 0;
    private HotelMapFragment mapFragment;
    private SimpleDateFormat dateFormat;
    private HotelListingOptionsView optionsBar;
    /**
     * Unfiltered copy of the search results; it is the sort source whenever the booking criteria
     * are not marked as filtered.
     */
    private ArrayList<HotelInformationViewModel> allHotels;
    /**
     * List given to the adapter and the map; it can be the filtered list from the data store, a
     * sorted result, or the same object as allHotels once a filter is cleared.
     */
    private ArrayList<HotelInformationViewModel> displayedHotels;
    /**
     * Becomes true once a hotel is tapped and is saved with the state, so a recreated screen shows
     * the loading message again.
     */
    private boolean loadingShown = false;
    private SortOptionsAdapter sortPopupAdapter;
    private ListPopupWindow sortPopupWindow;
    private HotelBookingCriteria bookingCriteria;
    private HotelListingViewModel viewModel;
    private IPortalConfiguration portalConfiguration;
    private KeyValueStore sessionStore;
    private HotelListingAdapter resultsAdapter;

    /**
     * Handler used for social proofing
     */
    private Handler handler;

    /**
     * Views for social proofing layouts
     */
    private TextView calendarTextView;
    private TextView peopleTextView;
    private TextView clockTextView;

    private RelativeLayout calendarLayout;
    private RelativeLayout peopleLayout;
    private RelativeLayout clockLayout;

    private TextViewCOAFont calendarCloseIcon;
    private TextViewCOAFont peopleCloseIcon;
    private TextViewCOAFont clockCloseIcon;

    /**
     * Tasks for social proofing
     */
    private HotelListingActivity.AutoHideTask calendarHider;
    private HotelListingActivity.AutoHideTask peopleHider;
    private HotelListingActivity.AutoHideTask clockHider;
    /**
     * Delayed task that opens the web listing; it is kept in a field so onStop can cancel it
     * before it fires.
     */
    private Runnable hideRunnable;


    /**
     * Static, so one lock is shared by every instance of this activity; the map and list taps
     * clear it and a delayed task sets it again after 500 ms, which drops taps that come faster
     * than the fragment animation.
     */
    private static boolean clickEnabled = true;

    /**
     * Single instance used as the header row; refreshAdapterList finds earlier copies by this
     * hotel name, so the name must not change.
     */
    private HotelInformationViewModel rewardPointHeader;

    /**
     * The header row is built once per activity so every refresh inserts the same object.
     */
    public HotelListingActivity() {
        this.rewardPointHeader = new HotelInformationViewModel();
        this.rewardPointHeader.setHotelName("REWARD_POINT_HEADER_NAME");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The base class inflates the listing layout here, so the findViewById calls in initViews
        // depend on this running first.
        super.onCreateWithLayout(savedInstanceState, R.layout.layout_hotel_listing_screen);

        // The key-value store and portal configuration are read before anything else because
        // initViews, the saved-state restore and the social proofing check all use them.
        AppComponent appComponent = ServiceLocator.from(this);
        sessionStore = appComponent.getKeyValueStore();
        portalConfiguration = appComponent.getPortalConfiguration();


        // Track screen view event
        AnalyticsTracker.track(new ScreenViewEvent());

        // Results are looked up first in the app cache and then in the activity data store; if
        // neither has them the screen closes at once and none of the setup below runs.
        ArrayList<HotelInformationViewModel> list = (ArrayList<HotelInformationViewModel>) AppCache.getInstance().get("hotel_search_database");

        if (list == null) {
            list = (ArrayList<HotelInformationViewModel>) ActivityDataStore.get("hotel_search_result");

            if (list == null) {
                finish();
                return;
            }
        }

        // A fresh list is built so that re-sorting or inserting the header does not change the
        // cached list object itself.
        allHotels = new ArrayList<>();
        allHotels.addAll(list);

        initViews();

        // Sort and filter stay clickable only with at least two results; for a single result
        // bindOptionClickListeners attaches no listeners and paints both options in the disabled
        // color.
        if (list.size() > 1) {
            optionsBar.getSortOptionLinearLayout().setClickable(true);
            optionsBar.getFilterOptionLinearLayout().setClickable(true);
        } else {
            optionsBar.getSortOptionLinearLayout().setClickable(false);
            optionsBar.getFilterOptionLinearLayout().setClickable(false);
        }

        resultsRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        resultsRecyclerView.setHasFixedSize(true);
        resultsRecyclerView.addItemDecoration(new ListItemSpacingDecoration());

        resultsAdapter = new HotelListingAdapter(this);

        resultsRecyclerView.setAdapter(resultsAdapter);

        // A first launch reads the criteria from the intent, while a recreation restores the
        // criteria, view model and shown list written by onSaveInstanceState.
        if (savedInstanceState == null) {
            bookingCriteria = (HotelBookingCriteria) getIntent().getExtras().getSerializable("INIT_DATA");

            // The stored filtered list is used only for a filtered search that did not start from
            // an air booking confirmation; in every other case the full list is sorted below.
            if (bookingCriteria != null && bookingCriteria.isHotelFiltered()
                    && !bookingCriteria.isSearchFromAirBookingConfirmation()) {
                displayedHotels = (ArrayList<HotelInformationViewModel>) ActivityDataStore.get("hotel_list_filtered_data");
            }

            viewModel = new HotelListingViewModel();

            // Example: with no filtered list, displayedHotels becomes the sorted result of
            // allHotels using the new view model's default sorting type.
            if (list != null && displayedHotels == null) {
                displayedHotels = HotelListSorter.sort(allHotels, viewModel.getSortingType());
            } else if (displayedHotels != null) {
                HotelListSorter.sort(displayedHotels, viewModel.getSortingType());
            }

            // The map fragment is created here but added to the layout only when the map option is
            // tapped.
            mapFragment = HotelMapFragment.newInstance(bookingCriteria);
        } else {
            viewModel = (HotelListingViewModel) savedInstanceState.getSerializable("outState");
            loadingShown = savedInstanceState.getBoolean("loadingMessage");
            bookingCriteria = (HotelBookingCriteria) savedInstanceState.getSerializable("hotelBookingCriteria");
            // The shown list comes back from the JSON that onSaveInstanceState wrote to the
            // session store under the same key, using a TypeToken so Gson builds
            // HotelInformationViewModel items.
            displayedHotels = new Gson().fromJson(
                    sessionStore.getString("hotel_listing_activity_saved_instance_hotel_list_data", ""),
                    new TypeToken<ArrayList<HotelInformationViewModel>>() {
                    }.getType()
            );


            // Restores option visibility, the highlighted option and sortOption from the restored
            // view model.
            refreshListing();

            // The map fragment is looked up by the tag it was added with in onMapOptionClicked; a
            // new one is made when no such fragment is found.
            mapFragment = (HotelMapFragment) getSupportFragmentManager().findFragmentByTag("mapFragment");

            if (mapFragment == null) {
                mapFragment = HotelMapFragment.newInstance(bookingCriteria);
            }
        }

        // Every step in this block uses bookingCriteria, so without criteria the screen keeps an
        // empty adapter and no option listeners.
        if (bookingCriteria != null) {
            if (displayedHotels != null && displayedHotels.size() > 0) {
                refreshAdapterList();
            }

            bindOptionClickListeners();

            setupEditSearchBar();

            showLoadingState();

            // Social proofing runs only when the current portal enables it; without it the handler
            // stays null and scheduleAutoHide does nothing.
            if (portalConfiguration.getCurrentPortal().isSocialProofingApplicable()) {
                startSocialProofingTimer();
            }
        }


        if (bookingCriteria != null) {
            // buildFilterScreenModel needs a non-empty allHotels, so an empty list is skipped.
            if (bookingCriteria.isSearchFromAirBookingConfirmation()
                    && bookingCriteria.getHotelFilterScreenViewModel() == null
                    && !allHotels.isEmpty()) {
                bookingCriteria.setHotelFilterScreenViewModel(buildFilterScreenModel(allHotels));
            }
        }

        // Gives the rate-app helper a chance to run each time the listing screen is created.
        RateAppHelper.checkAndShow(ServiceLocator.from(this).getKeyValueStore());

        // The event carries a callback rather than a value, so the id is resolved through
        // resolveAnalyticsId against the session store when the tracker calls it.
        AnalyticsTracker.track(new CallbackAnalyticsEvent(this::resolveAnalyticsId));
    }

    /**
     * Called back by the tracker for the event posted at the end of onCreate; the lookup uses the
     * session store loaded in onCreate.
     */
    private Integer resolveAnalyticsId(AnalyticsEvent event) {
        return AnalyticsHelper.resolveValue(event, sessionStore);
    }


    private void startSocialProofingTimer() {
        // The handler callback always returns false, so a message would fall through to the
        // Handler's own handleMessage; only posted runnables do work here.
        handler = new Handler(HotelListingActivity::handleSocialProofingMessage);

        hideRunnable = this::openWebView;

        // The web listing opens 10,000 ms after setup unless onStop removes the callback first.
        handler.postDelayed(hideRunnable, 10 * 1000);
    }

    /**
     * Passes the current booking criteria so the web screen receives the same search.
     */
    private void openWebView() {
        NavigationMediator.ActivityNavigator.navigate(this, "com.belnenia.brandnew.hotelslisting.HotelsListingWebViewActivity", null, bookingCriteria);
    }


    /**
     * Redraws the option bar from the view model: visibility from map mode, colors from the stored
     * option index, and the popup's selected sort type.
     */
    private void refreshListing() {
        updateOptionVisibility();
        highlightOption(viewModel.getListingOptionsIndex());
        syncSortOptionFromModel();
    }

    /**
     * Any sorting type outside 0 to 5 leaves sortOption at its previous value.
     */
    private void syncSortOptionFromModel() {
        switch (viewModel.getSortingType()) {
            case 0: {
                sortOption = 0;
                break;
            }

            case 1: {
                sortOption = 1;
                break;
            }

            case 2: {
                sortOption = 2;
                break;
            }

            case 3: {
                sortOption = 3;
                break;
            }

            case 4: {
                sortOption = 4;
                break;
            }

            case 5: {
                sortOption = 5;
                break;
            }
        }
    }


    /**
     * Handles a new intent sent to a running instance; viewModel must already exist from onCreate
     * for the calls below.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // The new criteria replace the current ones, so applyFilterAndRefresh picks its source
        // list from the new filtered flag.
        bookingCriteria = (HotelBookingCriteria) intent.getExtras().getSerializable("INIT_DATA");

        if (bookingCriteria != null) {
            if (bookingCriteria.isHotelFiltered()) {
                displayedHotels = (ArrayList<HotelInformationViewModel>) ActivityDataStore.get("hotel_list_filtered_data");
                viewModel.setFilterApplied(true);
            } else {
                // displayedHotels now refers to the same list as allHotels, so the header inserted
                // later is also added to allHotels.
                displayedHotels = allHotels;
                viewModel.setFilterApplied(false);
            }

            applyFilterAndRefresh();
        }
    }

    /**
     * Listeners are attached only to clickable options, using the clickability set in onCreate
     * from the result count.
     */
    private void bindOptionClickListeners() {
        if (optionsBar.getSortOptionLinearLayout().isClickable()) {
            optionsBar.getSortOptionLinearLayout().setOnClickListener(this::onSortOptionClicked);
        } else {
            // A non-clickable sort option goes through highlightOption only to receive the
            // disabled color.
            highlightOption(SORT_MENU_ITEM_ID);
        }

        if (optionsBar.getFilterOptionLinearLayout().isClickable()) {
            optionsBar.getFilterOptionLinearLayout().setOnClickListener(this::onFilterOptionClicked);
        } else {
            highlightOption(FILTER_MENU_ITEM_ID);
        }

        // Map and list options are always bound; updateOptionVisibility decides which of the two
        // is visible.
        optionsBar.getMapOptionLinearLayout().setOnClickListener(this::onMapOptionClicked);

        optionsBar.getListOptionLinearLayout().setOnClickListener(this::onListOptionClicked);

        calendarCloseIcon.setOnClickListener(this::onCalendarCloseClicked);

        peopleCloseIcon.setOnClickListener(this::onPeopleCloseClicked);

        clockCloseIcon.setOnClickListener(this::onClockCloseClicked);
    }

    /**
     * The index is stored before highlighting so a recreation restores the sort option as
     * selected.
     */
    private void onSortOptionClicked(View view) {
        viewModel.setListingOptionsIndex(SORT_MENU_ITEM_ID);
        highlightOption(SORT_MENU_ITEM_ID);
        showSortPopup();
    }

    /**
     * The filters screen is opened with FILTERS_REQUEST_CODE, and its result is handled under
     * the same code in onActivityResult.
     */
    private void onFilterOptionClicked(View view) {
        // The filter option is painted blue before leaving, and highlightOption below then resets
        // the other options.
        optionsBar.getFilterIconImageView().setTextColor(this.getResources().getColor(R.color.blue500));
        optionsBar.getFilterOptionTextView().setTextColor(this.getResources().getColor(R.color.blue500));

        BaseControllerPropertiesModel model = new BaseControllerPropertiesModel();

        model.setCallToActionVisible(true);
        model.setCallToActionLabel(getResources().getString(R.string.text_apply_filters));
        model.setMenuVisible(true);
        model.setScreenTitle(getResources().getString(R.string.text_filters_screen_title));
        model.setScreenSubTitle("");
        model.setScreenType(BaseControllerTypeEnum.COMPENDIUM);
        model.setCompendiumScreenRequestCode(FILTERS_REQUEST_CODE);
        model.setBackButtonVisible(true);

        NavigationMediator.ActivityNavigator.navigate(this, HotelFiltersActivity.class, model, bookingCriteria);

        viewModel.setListingOptionsIndex(FILTER_MENU_ITEM_ID);
        highlightOption(FILTER_MENU_ITEM_ID);
    }

    /**
     * Shows the map over the list; the back-stack entry added here is what onBackNavigation pops
     * to return to the list.
     */
    private void onMapOptionClicked(View view) {
        if (clickEnabled) {
            clickEnabled = false;
            highlightOption(MAP_MENU_ITEM_ID);
            viewModel.setListingOptionsIndex(MAP_MENU_ITEM_ID);
            // Map mode is flipped rather than set, so the fragment is added only when the flip
            // results in map mode.
            viewModel.setMapShowing(!viewModel.isMapShowing());

            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.setCustomAnimations(R.anim.sliding_in_from_right, R.anim.sliding_out_to_right);

            if (viewModel.isMapShowing()) {
                fragmentTransaction.add(R.id.hotel_listing_map_framelayout, mapFragment, "mapFragment");
                // Adding to the back stack lets the system back path remove the map and lets
                // onListOptionClicked pop that entry.
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();
                resultsRecyclerView.setVisibility(View.GONE);
            }

            // Update view based on the model
            updateOptionVisibility();

            // Releases the static tap lock 500 ms later, after the slide animation has had time to
            // run.
            new Handler().postDelayed(HotelListingActivity::resetMapClickLock, 500);
        }
    }

    private static void resetMapClickLock() { clickEnabled = true;}

    /**
     * Leaves map mode by removing the map fragment and showing the list again.
     */
    private void onListOptionClicked(View view) {
        if (clickEnabled) {
            clickEnabled = false;
            highlightOption(LIST_MENU_ITEM_ID);
            viewModel.setListingOptionsIndex(LIST_MENU_ITEM_ID);
            viewModel.setMapShowing(!viewModel.isMapShowing());

            if (!viewModel.isMapShowing()) {
                FragmentManager supportFragmentManager = getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
                fragmentTransaction.setCustomAnimations(R.anim.sliding_in_from_right, R.anim.sliding_out_to_right);
                fragmentTransaction.remove(mapFragment);
                fragmentTransaction.commit();

                // Runs the removal at once so the fragment is gone before the list is made
                // visible.
                supportFragmentManager.executePendingTransactions();

                resultsRecyclerView.setVisibility(View.VISIBLE);

                // The back-stack entry from the map's add is popped on the next loop pass, so a
                // later back press does not try to undo the map a second time.
                new Handler().post(() -> popMapBackStack(supportFragmentManager));

                new Handler().postDelayed(HotelListingActivity::resetListClickLock, 500);
            }

            // Update view based on the model
            updateOptionVisibility();
        }
    }

    private static void popMapBackStack(FragmentManager supportFragmentManager) {
        supportFragmentManager.popBackStack();
    }

    private static void resetListClickLock() { clickEnabled = true;}

    //Social Proofing
    private void onCalendarCloseClicked(View view) {
        // Marking the task shown makes its next run take the hide branch, and the zero delay runs
        // it on the next handler pass.
        calendarHider.setShown(true);
        scheduleAutoHide(0, calendarHider);
    }

    private void onPeopleCloseClicked(View view) {
        peopleHider.setShown(true);
        scheduleAutoHide(0, peopleHider);
    }

    private void onClockCloseClicked(View view) {
        clockHider.setShown(true);
        scheduleAutoHide(0, clockHider);
    }

    /**
     * A new popup and adapter are built on every tap, with sortOption marking the current sort.
     */
    private void showSortPopup() {
        sortPopupWindow = new ListPopupWindow(this);
        sortPopupAdapter = new SortOptionsAdapter(this, getLayoutInflater(), sortOption);
        sortPopupWindow.setAdapter(sortPopupAdapter);
        sortPopupWindow.setAnchorView(optionsBar.getSortOptionTextView());
        sortPopupWindow.setOnItemClickListener(this::onSortPopupItemSelected);

        optionsBar.setSortOptionTextView((TextView) findViewById(R.id.hotel_listing_sort_option_text));
        optionsBar.setFilterOptionTextView((TextView) findViewById(R.id.hotel_listing_filter_option_text));
        optionsBar.setMapOptionTextView((TextView) findViewById(R.id.hotel_listing_map_option_text));

        sortPopupWindow.setWidth(getResources().getDimensionPixelOffset(R.dimen.listing_screen_sort_popup_window_width));
        sortPopupWindow.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        // Modal means touches outside the popup dismiss it instead of reaching the screen below.
        sortPopupWindow.setModal(true);
        sortPopupWindow.show();
    }

    /**
     * Position updates the popup's mark, while the sort type applied is read from the tag of the
     * tapped row's view holder.
     */
    private void onSortPopupItemSelected(AdapterView parent, View view, int position, long id) {
        sortOption = position;
        // A new adapter with the new position shows the choice before the popup closes.
        sortPopupAdapter = new SortOptionsAdapter(this, getLayoutInflater(), sortOption);
        sortPopupWindow.setAdapter(sortPopupAdapter);

        // Closing after 100 ms leaves the updated mark visible for a moment.
        new Handler().postDelayed(this::dismissSortPopup, 100);
        ListingItemViewHolder tag = (ListingItemViewHolder) view.getTag();

        switch (tag.getSortType()) {
            case 0: {
                // Sort type 0 records no sort as applied, which gives the sort option the
                // unselected color in highlightSortOption; types 1 to 5 record it as applied.
                viewModel.setSortingType(0);
                viewModel.setSortApplied(false);
                applyFilterAndRefresh();
                break;
            }

            case 1: {
                viewModel.setSortingType(1);
                viewModel.setSortApplied(true);
                applyFilterAndRefresh();
                break;
            }

            case 2: {
                viewModel.setSortingType(2);
                viewModel.setSortApplied(true);
                applyFilterAndRefresh();
                break;
            }

            case 3: {
                viewModel.setSortingType(3);
                viewModel.setSortApplied(true);
                applyFilterAndRefresh();
                break;
            }

            case 4: {
                viewModel.setSortingType(4);
                viewModel.setSortApplied(true);
                applyFilterAndRefresh();
                break;
            }

            case 5: {
                viewModel.setSortingType(5);
                viewModel.setSortApplied(true);
                applyFilterAndRefresh();
                break;
            }
        }

        // Tracked after the switch, so an unknown sort type reports the sort type already in the
        // view model.
        trackSortSelection();
    }

    private void dismissSortPopup() {
        sortPopupWindow.dismiss();
    }

    private void trackSortSelection() {
        AnalyticsTracker.track(AnalyticsEventFactory.create(viewModel.getSortingType()));
    }

    /**
     * Needs non-null bookingCriteria; the filtered flag picks whether the filtered list or the
     * full list is sorted.
     */
    private void applyFilterAndRefresh() {
        if (bookingCriteria.isHotelFiltered()) {
            displayedHotels = HotelListSorter.sort(displayedHotels, viewModel.getSortingType());
        } else {
            displayedHotels = HotelListSorter.sort(allHotels, viewModel.getSortingType());
        }

        // The header row is re-inserted at index 0 after every sort, so it stays first whatever
        // the order.
        refreshAdapterList();

        // Each new sort or filter shows the list from its first row.
        resultsRecyclerView.scrollToPosition(0);
        refreshListing();
    }

    /**
     * Any header row, matched by its name, is removed before it is re-added, so repeated refreshes keep exactly one
     * header at index 0. This mutates displayedHotels in place. When displayedHotels is the same
     * list as allHotels (after clearing a filter), the header is inserted into allHotels as well.
     */
    private void refreshAdapterList() {
        displayedHotels.removeIf(h -> h != null && "REWARD_POINT_HEADER_NAME".equals(h.getHotelName()));
        displayedHotels.add(0, rewardPointHeader);

        resultsAdapter.submitList(displayedHotels);
    }

    /**
     * Builds the custom toolbar view showing destination, dates and room and guest counts; any
     * exception is logged and the toolbar is left without it.
     */
    private void setupEditSearchBar() {
        try {
            // Inflated with no parent because addCustomViewToToolbar attaches it later.
            @SuppressLint("InflateParams") View customMenuView = getInflater().inflate(R.layout.layout_hotel_listing_edit_search, (ViewGroup) null);

            if (customMenuView != null) {
                TextView destinationTextView = customMenuView.findViewById(R.id.hotelDestinationView);
                TextView dateTextView = customMenuView.findViewById(R.id.hotelTitleDateView);

                setupRoomsGuestsCounter(customMenuView);

                destinationTextView.setText(bookingCriteria.getHotelSearchCriteria().getLocationNameToDisplay());

                // Non-blank location details replace the display name; a null or whitespace-only
                // value keeps the name set above.
                if (bookingCriteria.getHotelSearchCriteria().getLocationDetails() != null
                        && bookingCriteria.getHotelSearchCriteria().getLocationDetails().trim().length() > 0) {
                    destinationTextView.setText(bookingCriteria.getHotelSearchCriteria().getLocationDetails());
                }

                // Uses the day-comma-month pattern built in initViews, so initViews must run
                // before this method.
                dateTextView.setText(
                        dateFormat.format(bookingCriteria.getHotelSearchCriteria().getCheckInDate().getTime())
                                + " - " +
                                dateFormat.format(bookingCriteria.getHotelSearchCriteria().getCheckOutDate().getTime())
                );

                addCustomViewToToolbar(customMenuView);
            }
        } catch (Exception e) {
            Logger.log(e);
        }
    }

    /**
     * Example: rooms of 2 adults with 1 child and of 1 adult give 4 guests and 2 rooms, each
     * passed to its plural resource with the count as argument.
     */
    private void setupRoomsGuestsCounter(View customMenuView) {
        TextView roomsGuestsCounterView = customMenuView.findViewById(R.id.roomsGuestsCounterView);

        // The stream sums per-room guest counts; an empty room list yields 0 through orElse.
        Integer guestsCounter = bookingCriteria.getHotelSearchCriteria().getHotelRoomInformationList()
                .stream()
                .map(HotelListingActivity::countGuests)
                .reduce(Integer::sum)
                .orElse(0);

        int roomsCounter = bookingCriteria.getHotelSearchCriteria().getHotelRoomInformationList().size();

        String roomsString = this.getResources().getQuantityString(R.plurals.number_hotel_rooms, roomsCounter, roomsCounter);
        String guestsString = this.getResources().getQuantityString(R.plurals.number_hotel_quests, guestsCounter, guestsCounter);

        roomsGuestsCounterView.setText(this.getString(R.string.room_quests_hotel_counter, guestsString, roomsString));

        // Tapping anywhere on the summary leaves the listing, taking the user back to edit the
        // search.
        customMenuView.setOnClickListener(this::onEditSearchClicked);
    }

    /**
     * A null child-age list counts as no children, so a room's total is its adult count.
     */
    private static Integer countGuests(HotelRoomInfoDataModel hotelRoomInfoDataModel) {
        int childListCounter = hotelRoomInfoDataModel.getChildAgeArrayList() != null
                ? hotelRoomInfoDataModel.getChildAgeArrayList().size()
                : 0;
        return hotelRoomInfoDataModel.getNumberOfAdult() + childListCounter;
    }

    private void onEditSearchClicked(View view) {
        exitWithTracking();
    }

    /**
     * The back event is tracked before the back press so it is recorded even if the screen closes.
     */
    private void exitWithTracking() {
        AnalyticsTracker.track(new BackButtonEvent());
        onBackPressed();
    }

    /**
     * Reads the views from the inflated layout and adds the option bar, whose getters every later
     * method relies on.
     */
    private void initViews() {
        // The date pattern comes from the portal configuration, so the toolbar dates follow the
        // current portal.
        dateFormat = new SimpleDateFormat(portalConfiguration.getDayCommaMonthDateFormatString());
        resultsRecyclerView = findViewById(R.id.hotel_listing_recycle_view);
        LinearLayout optionsBarContainer = findViewById(R.id.hotel_listing_options_layout);

        calendarTextView = findViewById(R.id.social_proofing_calendar_text_view);
        peopleTextView = findViewById(R.id.social_proofing_people_text_view);
        clockTextView = findViewById(R.id.social_proofing_clock_text_view);

        calendarLayout = findViewById(R.id.social_proofing_calendar_layout);
        peopleLayout = findViewById(R.id.social_proofing_people_layout);
        clockLayout = findViewById(R.id.social_proofing_clock_layout);

        calendarCloseIcon = findViewById(R.id.calendar_close_icon);
        peopleCloseIcon = findViewById(R.id.people_close_icon);
        clockCloseIcon = findViewById(R.id.clock_close_icon);


        // The option bar is created in code and appended to its container.
        optionsBar = new HotelListingOptionsView(this);
        optionsBarContainer.addView(optionsBar);
    }


    /**
     * Keys written here match those read back in onCreate's restore branch.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putSerializable("outState", viewModel);
        outState.putBoolean("loadingMessage", loadingShown);
        outState.putSerializable("hotelBookingCriteria", bookingCriteria);
        // The shown list is written as JSON to the session store instead of the bundle, and
        // onCreate reads it back from the same key.
        sessionStore.putString("hotel_listing_activity_saved_instance_hotel_list_data", new Gson().toJson(displayedHotels));
        super.onSaveInstanceState(outState);
    }

    /**
     * Map mode shows filter and list; list mode shows sort, filter and map, so exactly one of map
     * and list is visible at any time.
     */
    private void updateOptionVisibility() {
        if (viewModel.isMapShowing()) {
            optionsBar.getSortOptionLinearLayout().setVisibility(View.GONE);
            optionsBar.getMapOptionLinearLayout().setVisibility(View.GONE);
            optionsBar.getFilterOptionLinearLayout().setVisibility(View.VISIBLE);
            optionsBar.getListOptionLinearLayout().setVisibility(View.VISIBLE);
        } else if (!viewModel.isMapShowing()) {
            optionsBar.getSortOptionLinearLayout().setVisibility(View.VISIBLE);
            optionsBar.getFilterOptionLinearLayout().setVisibility(View.VISIBLE);
            optionsBar.getMapOptionLinearLayout().setVisibility(View.VISIBLE);
            optionsBar.getListOptionLinearLayout().setVisibility(View.GONE);
        }
    }

    /**
     * Colors the chosen option blue and resets the others: sort and filter follow whether they are
     * applied, map and list get the unselected color.
     */
    private void highlightOption(int selectedItemId) {
        switch (selectedItemId) {
            // A disabled sort option only receives the disabled color, and the other options keep
            // their colors.
            case SORT_MENU_ITEM_ID: {
                if (optionsBar.getSortOptionLinearLayout().isClickable()) {
                    optionsBar.getSortIconImageView().setTextColor(this.getResources().getColor(R.color.blue500));
                    optionsBar.getSortOptionTextView().setTextColor(this.getResources().getColor(R.color.blue500));

                    highlightFilterOption();
                    unhighlightMapOption();
                    unhighlightListOption();
                } else {
                    optionsBar.getSortIconImageView().setTextColor(this.getResources().getColor(R.color.view_disabled_color));
                    optionsBar.getSortOptionTextView().setTextColor(this.getResources().getColor(R.color.view_disabled_color));
                }
                break;
            }

            case FILTER_MENU_ITEM_ID: {
                if (optionsBar.getFilterOptionLinearLayout().isClickable()) {
                    optionsBar.getFilterIconImageView().setTextColor(this.getResources().getColor(R.color.blue500));
                    optionsBar.getFilterOptionTextView().setTextColor(this.getResources().getColor(R.color.blue500));

                    highlightSortOption();
                    unhighlightMapOption();
                    unhighlightListOption();
                } else {
                    optionsBar.getFilterIconImageView().setTextColor(this.getResources().getColor(R.color.view_disabled_color));
                    optionsBar.getFilterOptionTextView().setTextColor(this.getResources().getColor(R.color.view_disabled_color));
                }

                break;
            }

            // Map and list have no clickable check because their listeners are always bound.
            case MAP_MENU_ITEM_ID: {
                optionsBar.getMapIconImageView().setTextColor(this.getResources().getColor(R.color.blue500));
                optionsBar.getMapOptionTextView().setTextColor(this.getResources().getColor(R.color.blue500));

                highlightSortOption();
                highlightFilterOption();
                unhighlightListOption();
                break;
            }

            // The extra selected marker is shown only here and hidden again by
            // unhighlightListOption.
            case LIST_MENU_ITEM_ID: {
                optionsBar.getListIconImageView().setTextColor(this.getResources().getColor(R.color.blue500));
                optionsBar.getListOptionTextView().setTextColor(this.getResources().getColor(R.color.blue500));
                optionsBar.getListOptionSelectedTextView().setVisibility(View.VISIBLE);

                highlightSortOption();
                highlightFilterOption();
                break;
            }
        }
    }

    /**
     * Does nothing for a disabled option, so its disabled color is never replaced.
     */
    private void highlightSortOption() {
        if (optionsBar.getSortOptionLinearLayout().isClickable()) {
            if (viewModel.isSortApplied()) {
                optionsBar.getSortIconImageView().setTextColor(this.getResources().getColor(R.color.blue500));
                optionsBar.getSortOptionTextView().setTextColor(this.getResources().getColor(R.color.blue500));
            } else {
                optionsBar.getSortIconImageView().setTextColor(this.getResources().getColor(R.color.text_unselected));
                optionsBar.getSortOptionTextView().setTextColor(this.getResources().getColor(R.color.text_unselected));
            }
        }
    }

    /**
     * Same rule as highlightSortOption, keyed on whether a filter is applied.
     */
    private void highlightFilterOption() {
        if (optionsBar.getFilterOptionLinearLayout().isClickable()) {
            if (viewModel.isFilterApplied()) {
                optionsBar.getFilterIconImageView().setTextColor(this.getResources().getColor(R.color.blue500));
                optionsBar.getFilterOptionTextView().setTextColor(this.getResources().getColor(R.color.blue500));
            } else {
                optionsBar.getFilterIconImageView().setTextColor(this.getResources().getColor(R.color.text_unselected));
                optionsBar.getFilterOptionTextView().setTextColor(this.getResources().getColor(R.color.text_unselected));
            }
        }
    }

    private void unhighlightMapOption() {
        optionsBar.getMapIconImageView().setTextColor(this.getResources().getColor(R.color.text_unselected));
        optionsBar.getMapOptionTextView().setTextColor(this.getResources().getColor(R.color.text_unselected));
    }

    private void unhighlightListOption() {
        optionsBar.getListIconImageView().setTextColor(this.getResources().getColor(R.color.text_unselected));
        optionsBar.getListOptionTextView().setTextColor(this.getResources().getColor(R.color.text_unselected));
        optionsBar.getListOptionSelectedTextView().setVisibility(View.INVISIBLE);
    }

    /**
     * Only the first string is shown; a null array or a missing message view leaves the text as it
     * was.
     */
    public void setLoadingMessage(String[] message) {
        if (getLoadingMessageView() != null) {
            if (message != null) {
                getLoadingMessageView().setText(message[0]);
            }
        }
    }

    /**
     * Runs only once loadingShown is set, which happens on a hotel tap or after restoring a saved
     * true value.
     */
    private void showLoadingState() {
        if (loadingShown) {
            // This local format shadows the field and uses the portal's day-month-date-year
            // pattern for the loading text.
            SimpleDateFormat dateFormat = new SimpleDateFormat(portalConfiguration.getDayMonthDateYearFormatString());
            String[] message;

            setLoadingTitle(this.getString(R.string.common_loading_title_moment_more));

            String searchSummary = "";

            if (bookingCriteria != null) {
                if (bookingCriteria.getHotelSearchCriteria().getLocationNameToDisplay() != null
                        && bookingCriteria.getHotelSearchCriteria().getLocationNameToDisplay().length() > 0) {
                    searchSummary += bookingCriteria.getHotelSearchCriteria().getLocationNameToDisplay();
                }

                if (bookingCriteria.getHotelSearchCriteria().getCheckInDate() != null
                        && bookingCriteria.getHotelSearchCriteria().getCheckOutDate() != null) {
                    // Example: location "Paris" with both dates set gives "Paris", two line
                    // breaks, then the check-in date, the text_to string and the check-out date.
                    searchSummary += "\n\n" +
                            dateFormat.format(bookingCriteria.getHotelSearchCriteria().getCheckInDate().getTime())
                            + getString(R.string.text_to) +
                            dateFormat.format(bookingCriteria.getHotelSearchCriteria().getCheckOutDate().getTime());
                }

                // When neither location nor dates are present, the generic search loading message
                // is used instead.
                if (searchSummary.length() > 0) {
                    message = new String[]{searchSummary};
                    setLoadingMessages(message);
                } else {
                    message = new String[]{getString(R.string.air_search_loading_message)};
                    setLoadingMessages(message);
                }

                setLoadingMessage(message);
            }
        }
    }

    /**
     * Reads the filter screen's result, which carries the filter screen model and, for RESULT_OK,
     * the filtered flag.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == FILTERS_REQUEST_CODE) {
            // Both accepted codes store the returned filter screen model, but only RESULT_OK
            // changes the filtered flag and the shown list.
            if (resultCode == RESULT_OK || resultCode == 909099) {
                Bundle bundle = data.getExtras();

                if (bundle != null) {
                    // Stored on the criteria so the next visit to the filter screen starts from
                    // these settings.
                    bookingCriteria.setHotelFilterScreenViewModel((HotelFilterScreenViewModel) bundle.getSerializable("resultDataHotelFilterScreenViewModel"));

                    if (resultCode == RESULT_OK) {
                        bookingCriteria.setHotelFiltered(bundle.getBoolean("resultBooleanIsHotelFiltered"));

                        if (bookingCriteria.isHotelFiltered()) {
                            displayedHotels = (ArrayList<HotelInformationViewModel>) ActivityDataStore.get("hotel_list_filtered_data");
                            viewModel.setFilterApplied(true);
                        } else {
                            viewModel.setFilterApplied(false);
                            displayedHotels = allHotels;
                        }

                        applyFilterAndRefresh();
                        // The map gets the same list after sorting and the header insert, keeping
                        // map and list in step.
                        mapFragment.setHotels(displayedHotels);
                    }
                }
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Back with the map open pops the map's back-stack entry and returns to the list instead of
     * leaving the screen.
     */
    @Override
    protected void onBackNavigation() {
        FragmentManager supportFragmentManager = getSupportFragmentManager();

        // Any back-stack entry here comes from onMapOptionClicked adding the map.
        if (supportFragmentManager.getBackStackEntryCount() > 0) {
            supportFragmentManager.popBackStack();

            // Flipped rather than set false, matching the flips in the map and list taps.
            viewModel.setMapShowing(!viewModel.isMapShowing());
            resultsRecyclerView.setVisibility(View.VISIBLE);

            updateOptionVisibility();
        } else {
            super.onBackNavigation();
        }
    }

    /**
     * Rebinds every row, since the change is not reported for single items.
     */
    @Override
    public void onDataChanged() {
        resultsAdapter.notifyDataSetChanged();
    }

    /**
     * Returning false makes a message fall through to the Handler's own handleMessage.
     */
    private static boolean handleSocialProofingMessage(Message msg) {
        return false;
    }


    /**
     * Shows the social proofing layout with a slide-in animation
     */
    private void showSocialProofingLayout(RelativeLayout relativeLayout, TextView textView, String message) {
        // Made visible before the animation starts so the slide-in is drawn.
        relativeLayout.setVisibility(View.VISIBLE);

        //Slide in from right animation
        Animation slideIn = AnimationUtils.loadAnimation(this, R.anim.slide_in_from_right);

        relativeLayout.startAnimation(slideIn);

        textView.setText(message);
    }

    /**
     * Posts the given social proofing task after the given delay
     */
    private void scheduleAutoHide(int time, HotelListingActivity.AutoHideTask autoHideTask) {
        // With social proofing off the handler is null and nothing is scheduled.
        if (handler != null) {
            handler.postDelayed(autoHideTask, time);
        }
    }

    /**
     * The visibility check stops a second hide from replaying the animation, for example a close
     * tap at 0 ms followed by the task's timed hide after 10,000 ms.
     */
    private void hideSocialProofingLayout(RelativeLayout relativeLayout) {
        if (relativeLayout.getVisibility() != View.INVISIBLE) {
            Animation slideOut = AnimationUtils.loadAnimation(this, R.anim.slide_out_to_right);

            relativeLayout.startAnimation(slideOut);

            relativeLayout.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * Pending social proofing tasks and the web listing callback are removed when the screen
     * stops; nothing in this class posts them again on return.
     */
    @Override
    protected void onStop() {
        super.onStop();

        if (handler != null) {
            handler.removeCallbacks(calendarHider);
            handler.removeCallbacks(peopleHider);
            handler.removeCallbacks(clockHider);
            handler.removeCallbacks(hideRunnable);
        }
    }


    /**
     * Scans the results once to derive the ranges and lists for the filter screen; the list must
     * hold at least one hotel because the first one seeds every minimum and maximum.
     */
    public static HotelFilterScreenViewModel buildFilterScreenModel(ArrayList<HotelInformationViewModel> hotelInformationViewModels) {
        float minStar;
        float maxStar;
        float minReview;
        float maxReview;
        float minDistance;
        float maxDistance;

        float minPrice;
        float maxPrice;

        HashMap<String, String> cumulatedAmenties = new HashMap<>();
        ArrayList<HotelNameFiltersListItemDataModel> listItemDataModels = new ArrayList<>();

        Iterator<HotelInformationViewModel> iterator = hotelInformationViewModels.iterator();
        // The first hotel seeds all eight bounds, so the loop compares only the remaining hotels.
        HotelInformationViewModel hotelInformationViewModel = iterator.next();

        minPrice = hotelInformationViewModel.getDisplayAverageNightlyRate();
        maxPrice = hotelInformationViewModel.getDisplayAverageNightlyRate();

        minStar = hotelInformationViewModel.getStarRating();
        maxStar = hotelInformationViewModel.getStarRating();

        minReview = hotelInformationViewModel.getTripAdvisorReviewRating();
        maxReview = hotelInformationViewModel.getTripAdvisorReviewRating();

        minDistance = hotelInformationViewModel.getDistanceFromLocation();
        maxDistance = hotelInformationViewModel.getDistanceFromLocation();

        // Amenities are merged into one map; when two hotels share a key, the value from the later
        // hotel is kept.
        cumulatedAmenties.putAll(hotelInformationViewModel.getAmenitiesHashMap());

        int index = 0;
        // Each hotel gets its position in the input as its name-filter index, 0 to size minus 1,
        // and this changes the passed-in models.
        hotelInformationViewModel.setOriginalIndexForNameFilter(index);
        listItemDataModels.add(new HotelNameFiltersListItemDataModel(hotelInformationViewModel.getHotelName(), hotelInformationViewModel.getOriginalIndexForNameFilter(), hotelInformationViewModel.getDisplayAverageNightlyRate(), false));

        index++;

        HotelInformationViewModel current;

        while (iterator.hasNext()) {
            current = iterator.next();

            // A new minimum skips the maximum check, which is fine because the seeds share one
            // value and a new low can never also be a new high.
            if (minPrice > current.getDisplayAverageNightlyRate()) {
                minPrice = current.getDisplayAverageNightlyRate();
            } else if (maxPrice < current.getDisplayAverageNightlyRate()) {
                maxPrice = current.getDisplayAverageNightlyRate();
            }

            if (minStar > current.getStarRating()) {
                minStar = current.getStarRating();
            } else if (maxStar < current.getStarRating()) {
                maxStar = current.getStarRating();
            }

            if (minReview > current.getTripAdvisorReviewRating()) {
                minReview = current.getTripAdvisorReviewRating();
            } else if (maxReview < current.getTripAdvisorReviewRating()) {
                maxReview = current.getTripAdvisorReviewRating();
            }

            if (minDistance > current.getDistanceFromLocation()) {
                minDistance = current.getDistanceFromLocation();
            } else if (maxDistance < current.getDistanceFromLocation()) {
                maxDistance = current.getDistanceFromLocation();
            }

            current.setOriginalIndexForNameFilter(index);
            listItemDataModels.add(new HotelNameFiltersListItemDataModel(current.getHotelName(), current.getOriginalIndexForNameFilter(), current.getDisplayAverageNightlyRate(), false));

            cumulatedAmenties.putAll(current.getAmenitiesHashMap());
            index++;
        }

        // Both distance bounds pass through the sorter's rounding before use.
        minDistance = HotelListSorter.roundDistance(minDistance);
        maxDistance = HotelListSorter.roundDistance(maxDistance);

        // Casting drops the fraction, so the minimum star is rounded down for non-negative
        // ratings.
        int truncated = (int) minStar;
        minStar = truncated;

        // Example: a maximum of 4.5 has 4 as its whole part and becomes 5, while 4.0 stays 4, so
        // the upper bound is rounded up.
        truncated = (int) maxStar;
        if (maxStar > truncated) {
            maxStar = truncated + 1;
        } else {
            maxStar = truncated;
        }

        truncated = (int) minReview;
        minReview = truncated;

        truncated = (int) maxReview;
        if (maxReview > truncated) {
            maxReview = truncated + 1;
        } else {
            maxReview = truncated;
        }

        // Built from the lowest price and the number of hotels.
        HotelFilterScreenViewModel model = new HotelFilterScreenViewModel(minPrice, hotelInformationViewModels.size());

        HotelFilterDistanceViewModel distanceViewModel = new HotelFilterDistanceViewModel(minDistance, maxDistance);
        HotelFilterRatingViewModel ratingViewModel = new HotelFilterRatingViewModel((int) minStar, (int) maxStar, (int) minReview, (int) maxReview);
        HotelFilterPriceViewModel priceViewModel = new HotelFilterPriceViewModel(minPrice, maxPrice);
        HotelFilterNameViewModel nameViewModel = new HotelFilterNameViewModel(listItemDataModels);
        HotelFilterAmenitiesViewModel amenitiesViewModel = new HotelFilterAmenitiesViewModel(cumulatedAmenties);

        model.setHotelFilterDistanceViewModel(distanceViewModel);
        model.setHotelFilterRatingViewModel(ratingViewModel);
        model.setHotelFilterPriceViewModel(priceViewModel);
        model.setHotelFilterNameViewModel(nameViewModel);
        model.setHotelFilterAmenitiesViewModel(amenitiesViewModel);

        return model;
    }

    /**
     * Opens details for a tapped hotel: the position is stored, the hotel is mapped to details
     * criteria and the loading message is shown before navigation.
     */
    @Override
    public void onHotelSelected(int position, HotelInformationViewModel hotel) {
        viewModel.setSelectedListItemIndex(position);
        HotelDetailsCriteria hotelDetailsCriteria = HotelDetailsMapper.map(hotel);
        // Set before showLoadingState, which does nothing while the flag is false.
        loadingShown = true;
        showLoadingState();

        bookingCriteria.setHotelDetailsCriteria(hotelDetailsCriteria);
        bookingCriteria.setSelectedHotel(hotel);

        // The booking criteria, now holding the selected hotel and its details criteria, are
        // passed on for navigation.
        NavigationMediator.ActivityNavigator.execute(new ContextRequest(this), bookingCriteria, true);
        // A separate profile request is sent with a UserProfileCallback bound to this activity.
        NavigationMediator.ActivityNavigator.execute(new ProfileRequestWrapper(this, new UserProfileCallback(this), null), null);

        AnalyticsTracker.track(AnalyticsEventFactory.create(
                        hotel,
                        bookingCriteria.getHotelSearchCriteria())
        );
    }

    public void onPageSelected(int position) {
    }

    /**
     * Forwards menu taps with the portal's car and hotel support number.
     */
    @Override
    protected void onMenuItemSelected(MenuItem item) {
        SupportMenuHelper.handleMenuItem(this, item, portalConfiguration.getCarHotelSupportNumber());
    }

    /**
     * One social proofing panel as a two-phase task: the first run shows it and schedules itself
     * again, the second run hides it.
     */
    class AutoHideTask implements Runnable {
        /**
         * Task started 2,000 ms after this one is shown, so panels appear one after another.
         */
        AutoHideTask next;
        /**
         * False means the next run shows the panel, true means it hides it; a close tap sets it
         * true to force the hide.
         */
        boolean shown;
        RelativeLayout relativeLayout;
        TextView textView;
        String message;

        public void setShown(boolean shown) {
            this.shown = shown;
        }

        /**
         * Example: a panel shown at 0 s starts its next task at 2 s and hides itself at 10 s; the
         * next task in turn hides at 12 s.
         */
        @Override
        public void run() {

            if (shown) {
                hideSocialProofingLayout(relativeLayout);
            } else {
                // Set before showing so the run scheduled below takes the hide branch.
                shown = true;
                showSocialProofingLayout(relativeLayout, textView, message);
                // The same task runs again after 10,000 ms to slide the panel out.
                scheduleAutoHide(10000, this);

                if (next != null) {
                    handler.postDelayed(next, 2000);
                }
            }
        }
    }
}
