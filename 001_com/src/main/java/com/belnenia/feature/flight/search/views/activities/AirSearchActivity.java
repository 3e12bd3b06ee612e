/*
 * Hosts the flight search form as a three-page pager: round trip on page 0, one way on page 1 and
 * multi-city on page 2. All three pages share one SearchScreenViewModel held in searchViewModel.
 * onCreate fills that model from saved instance state, launch extras, a deep link or the
 * Gson-serialized search cached in the key-value store, then either starts a search at once or
 * waits for the call-to-action. A search that passes validateSearch is cached, written to the
 * recent-search history in two content-provider tables, converted by buildCriteria and handed to
 * AirSearchPresenter, which replies through the AirSearchView callbacks. Those history tables also
 * feed the recent-search list, and the activity exchanges events with other components over
 * EventBus between onStart and onStop.
 */
package com.belnenia.feature.flight.search.views.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.solletor.MainApplication;
import com.belnenia.common.contentprovider.ContentProviderUris;
import com.belnenia.common.contentprovider.RecentSaveSearchHistoryUpdate;
import com.belnenia.common.contentprovider.RecentSavedSearchFlightHistoryUpdate;
import com.belnenia.di.locator.ServiceLocator;
import com.belnenia.common.extensions.TripTypeExtensions;
import com.belnenia.common.mediator.events.AppConfigEvents;
import com.belnenia.common.mediator.NavigationMediator;
import com.belnenia.common.mediator.NavigationMediator.ActivityNavigator;
import com.belnenia.common.mediator.service.UserDetailsHandler;
import com.belnenia.common.mediator.service.UserDetailsRequest;
import com.belnenia.common.preferences.PreferenceManager;
import com.belnenia.feature.other.base.BaseActivity;
import com.belnenia.deeplink.entity.DeepLink;
import com.belnenia.di.component.ActivityComponent;
import com.belnenia.domain.entity.search.TripType;
import com.belnenia.feature.flight.data.models.SearchSuggestion;
import com.belnenia.feature.flight.listing.models.AirListingModel;
import com.belnenia.feature.flight.listing.views.activities.AirListingActivity;
import com.belnenia.feature.flight.location.LocationHelper;
import com.belnenia.feature.flight.recentsearch.models.RecentSaveSearchViewModelSO;
import com.belnenia.feature.flight.recentsearch.views.adapters.RecentSearchAdapter;
import com.belnenia.feature.flight.search.contract.AirSearchView;
import com.belnenia.feature.flight.search.helper.LegacySearchCacheConverter;
import com.belnenia.feature.flight.search.models.AirSearchCriteriaOld;
import com.belnenia.feature.flight.search.models.AirSearchNumTravelerModel;
import com.belnenia.feature.flight.search.models.SearchScreenViewModel;
import com.belnenia.feature.flight.search.presenter.AirSearchPresenter;
import com.belnenia.feature.flight.search.views.adapters.SearchPagerAdapter;
import com.belnenia.feature.flight.search.views.fragments.MultiCitySearchFragment;
import com.belnenia.feature.flight.search.views.fragments.OneWaySearchFragment;
import com.belnenia.feature.flight.search.views.fragments.RoundTripSearchFragment;
import com.belnenia.feature.flight.search.views.fragments.popular.PopularDestinationEvent;
import com.belnenia.feature.flight.search.views.helpers.DeepLinkSearchMapper;
import com.belnenia.feature.other.appupgrade.views.AppForceUpgrade;
import com.belnenia.feature.other.home.views.activities.HomeActivity;
import com.belnenia.feature.other.language.models.LanguageManager;
import com.belnenia.feature.other.other.model.Affiliate;
import com.belnenia.feature.other.other.model.criteria.AirBookingCriteria;
import com.belnenia.feature.other.other.model.datamodel.BaseControllerPropertiesModel;
import com.belnenia.feature.other.other.model.enums.BaseControllerTypeEnum;
import com.belnenia.feature.other.other.model.viewmodel.GiftCardRedeemedViewModel;
import com.belnenia.feature.other.other.views.customview.SlidingTabLayout;
import com.belnenia.feature.other.portal.models.PortalManager;
import com.belnenia.feature.other.web.views.activities.WebActivity;
import com.belnenia.feature.userprofile.rewards.views.activities.UserRewardsDetailsActivity;
import com.belnenia.logger.Logger;
import com.belnenia.analitycs.AnalyticsTracker;
import com.belnenia.utilities.analytics.GoogleAnalyticsTrackerHelper;
import com.belnenia.utilities.analytics.ScreenTracker;
import com.belnenia.utilities.analytics.TimingTracker;
import com.belnenia.utilities.flight.AffiliateUtils;
import com.belnenia.utilities.flight.DurationFormatter;
import com.belnenia.utilities.navigation.TransitionNavigator;
import com.belnenia.utilities.network.NetworkUtils;
import com.belnenia.utilities.other.ClickTracker;
import com.belnenia.utilities.other.DateUtils;
import com.fp.cheapoair.R;
import com.google.gson.Gson;

import fb.belnenia.domain.flight.AirSegmentDomainModel;
import fb.belnenia.interfaces.KeyValueStore;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Air search form initialisation component
 */
public class AirSearchActivity extends BaseActivity implements AirSearchView {

    /**
     * Static, so one flag is shared by every instance and read through isSearchInProgress. This
     * class sets it to true in onCreate, before each validated search and at the end of
     * storeDataIntoDB2; within this class, only setSearchInProgress can set it back to false.
     */
    private static boolean searchInProgress = false;
    AirSearchPresenter _presenter;
    /**
     * Criteria of the last search that passed validation while the device was online; assigned in
     * onCallToActionClicked just before the history write and the presenter request.
     */
    AirSearchCriteriaOld criteria;
    TransitionNavigator navigator;
    SearchPagerAdapter pagerAdapter;
    SearchScreenViewModel searchViewModel;
    MainApplication app;
    SlidingTabLayout tabLayout;
    ArrayList<RecentSaveSearchViewModelSO> recentSearches;
    private ViewPager viewPager;
    /**
     * Scroll position of the recent-search list, -1 until a caller sets it through
     * setRecentSearchScrolledPosition; saved in onSaveInstanceState and restored in onCreate.
     */
    int recentSearchScrolledPosition = -1;
    /**
     * Text for the loading panel, rebuilt by makeLoadingMessage2 and again by validateSearch.
     * While it is empty, callers show the generic air_search_loading_message string instead.
     */
    String loadingMessage = "";
    RecentSearchAdapter recentSearchAdapter;
    /**
     * List exposed by getRecentSearches. loadRecentSearches replaces it with a reordered copy of
     * the history and uses recentSearches as its working buffer.
     */
    List<RecentSaveSearchViewModelSO> recentSearchList = new ArrayList<>();
    /**
     * Set when the instance is constructed. Every timing log in this class prints the milliseconds
     * elapsed since then, so the "phase" lines show how far into the activity's life each step
     * ran.
     */
    private long startTimeMillis = System.currentTimeMillis();
    /**
     * Created fresh for each validated search in onCallToActionClicked and later sent to the
     * listing screen by openAirListing, so it stays null until the first search has been started.
     */
    private AirBookingCriteria bookingCriteria;
    /**
     * Read from the nested BUNDLE_DATA_OBJECT bundle on a fresh launch; when true, back navigation
     * finishes this screen instead of opening the home screen.
     */
    private boolean defaultNavigation;
    /**
     * Read from the launch extras; like defaultNavigation, a true value makes back navigation
     * finish instead of opening the home screen.
     */
    private boolean navigateToWatchlist;
    AirListingModel listingModel;
    /**
     * Page index last passed to the presenter by onPageSelected. It starts at -1 so that the first
     * real page selection counts as a change.
     */
    private int lastPageIndex = -1;
    /**
     * Last popular-destination event received; trackPopularSearchClick compares it with the first
     * flight of each search.
     */
    private PopularDestinationEvent popularDestination;

    /**
     * super.onCreate is not called directly; the base activity's onCreateWithLayout is used
     * instead, which is why the missing-super-call lint is suppressed. The steps run in order:
     * screen properties, base layout, presenter attach, then the search model, the pager and tabs,
     * recent searches, the loading text and an optional auto-start.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Puts the screen properties into this activity's intent before onCreateWithLayout runs.
        initSearchProperties();
        super.onCreateWithLayout(savedInstanceState, R.layout.layout_air_search_screen);
        // Calls the static AirBookingCriteria.reset; onCallToActionClicked calls it again before
        // each search it builds.
        AirBookingCriteria.reset();
        // _presenter must already exist here. It is created in injectDependencies, and a null
        // presenter would throw at this call.
        _presenter.attachView(this);
        Logger.log("onCreate() passed phase 2 on " + (System.currentTimeMillis() - startTimeMillis) + " ms");
        app = (MainApplication) getApplication();
        // Requests the user details only when the stored signed-in flag is set.
        notifySignedInUser();
        TimingTracker.startTiming("time_to_book_key");
        DeepLink deepLink = null;
        // A fresh launch reads the intent. A re-creation instead restores the model and the
        // recent-list scroll position written by onSaveInstanceState, and leaves deepLink null so
        // that its parameters are not applied a second time.
        if (null == savedInstanceState) {
            Bundle extras = getIntent().getExtras();
            if (null != extras) {
                deepLink = DeepLink.parse(extras);
                Bundle data = extras.getBundle("BUNDLE_DATA_OBJECT");
                if (null != data) {
                    // The default of false applies when the nested bundle exists but lacks the
                    // key; without the nested bundle the field keeps its initial false.
                    defaultNavigation = data.getBoolean("default_navigation", false);
                }
                navigateToWatchlist = extras.getBoolean("navigate_to_watchlist_key", false);
                // An explicit model under INIT_DATA wins. Otherwise the search cached by
                // saveCachedSearch is used, which can also be null when nothing is cached.
                searchViewModel = (SearchScreenViewModel) extras.get("INIT_DATA");
                if (null == searchViewModel)
                    searchViewModel = loadCachedSearch();

                // Both this check and the next one normalize a non-null model. Only a model
                // flagged for recent searches is also written to the history, and its flag is
                // cleared first so that the copies later cached or saved to instance state no
                // longer carry it.
                if (null != searchViewModel && !searchViewModel.isSaveToRecentSearches()) {
                    normalizeSegments(searchViewModel);
                }

                if (null != searchViewModel && searchViewModel.isSaveToRecentSearches()) {
                    searchViewModel.setSaveToRecentSearches(false);
                    normalizeSegments(searchViewModel);
                    storeDataIntoDB2();
                }
            } else {
                // Launched with no extras at all: the cached search is used, or an empty model
                // when there is none.
                searchViewModel = loadCachedSearch();
                if (searchViewModel == null) {
                    searchViewModel = new SearchScreenViewModel();
                }
            }
        } else {
            // The keys match those written in onSaveInstanceState. A null saved model is replaced
            // with an empty one by the check inside the try block below.
            searchViewModel = (SearchScreenViewModel) savedInstanceState.getSerializable("outState");
            recentSearchScrolledPosition = savedInstanceState.getInt("recentSearchScrolledPosition");
        }
        // A failure while setting up the gift card, deep link, pager or auto-start is logged and
        // swallowed, so loadInitialData and screen tracking after the block still run.
        try {
            searchInProgress = true;
            pagerAdapter = new SearchPagerAdapter(AirSearchActivity.this, getSupportFragmentManager());
            // Guarantees a model for the rest of onCreate, whichever path above left it null.
            if (null == searchViewModel) {
                searchViewModel = new SearchScreenViewModel();
            }
            Bundle dataObject = getIntent().getExtras();

            // A gift card model passed in the nested BUNDLE_DATA_OBJECT bundle, under the key that
            // createGiftCardBundle uses, is attached to the model. When the nested bundle exists
            // but holds no such entry, the model's gift card is set to null.
            if (dataObject != null) {
                Bundle component = dataObject.getBundle("BUNDLE_DATA_OBJECT");
                if (component != null) {
                    GiftCardRedeemedViewModel m = (GiftCardRedeemedViewModel) component.getSerializable("gift_card_view_model");
                    searchViewModel.setGiftCardViewModel(m);
                }
            }

            // Deep link parameters overwrite fields of the model through DeepLinkSearchMapper,
            // before the pager shows it.
            if (deepLink != null && deepLink.getParameters() != null) {
                DeepLinkSearchMapper.apply(searchViewModel, this, deepLink);
            }

            viewPager = (ViewPager) findViewById(R.id.pager);
            // ViewPager keeps up to this many pages on each side of the current one, so with three
            // pages the fragments of the other two stay alive while one is shown.
            viewPager.setOffscreenPageLimit(3);
            viewPager.setAdapter(pagerAdapter);
            tabLayout = (SlidingTabLayout) findViewById(R.id.tabs);
            tabLayout.setBackgroundResource(R.color.white);
            // One selected flag per page, all false at the start.
            tabLayout.setSelectedPositions(new boolean[3]);
            tabLayout.setDistributeEvenly(true);
            tabLayout.setViewPager(viewPager);
            recentSearches = new ArrayList<>();
            // Reads the stored history before the pager is moved to the model's page.
            loadRecentSearches();
            if (searchViewModel != null) {
                makeLoadingMessage2(searchViewModel);
                // Shows the page for the model's trip type: a one-way model goes to page 1,
                // multi-city to page 2 and a round trip to page 0.
                int pos = pagePositionForTrip(searchViewModel.getTripType());
                viewPager.setCurrentItem(pos);
            }
            // The listener is added after setCurrentItem, so moving to the restored page above
            // does not run onPageSelected and does not send an early updateSearch to the
            // presenter.
            viewPager.addOnPageChangeListener(this);
            // An auto-start model either prefills airports from a deep link that has no origin
            // code, or runs the whole search at once through onCallToActionClicked. A deep link
            // with an origin code also takes the second route.
            if (searchViewModel.isSearchAutoStart()) {
                // For a deep link without an origin, the departure comes from the model's one-way
                // or round-trip segment, falling back to LocationHelper's airport code; the
                // arrival comes from getArrivalCode2. No search request is sent on this path, only
                // an analytics event.
                if (deepLink != null && deepLink.getParameters() != null && TextUtils.isEmpty(deepLink.getOriginCode())) {
                    String location = "";
                    if (searchViewModel.getTripType() == TripType.ONE_WAY) {
                        location = searchViewModel.getOneWayFlight().getDepartCode();
                    } else if (searchViewModel.getTripType() == TripType.ROUND_TRIP) {
                        location = searchViewModel.getRoundTripFlight().getDepartCode();
                    }
                    if (TextUtils.isEmpty(location)) {
                        location = LocationHelper.getInstance(this).getAirportCode();
                    }
                    _presenter.setDepartureAirport(location, false);
                    String arrivalCode = getArrivalCode2();
                    if (!TextUtils.isEmpty(arrivalCode)) {
                        _presenter.setArrivalAirport(arrivalCode);
                    }
                    StringBuilder sb = new StringBuilder();
                    sb.append("Deeplink Search initiated");
                    AnalyticsTracker.trackEvent(this, sb.toString());
                } else {
                    onCallToActionClicked();
                }
            }
        } catch (Exception e) {
            Logger.logException(e);
        }
        // Runs even when the try block above failed.
        _presenter.loadInitialData();
        ScreenTracker.trackScreen(this, "Flight Search");
        // If the departure code checked for the current page is null, the presenter is asked to
        // detect the nearest airport.
        int pos = viewPager.getCurrentItem();
        boolean searchCriteria = (pos == 0 && searchViewModel.getOneWayFlight().getDepartCode() == null) || (pos == 1 && searchViewModel.getRoundTripFlight().getDepartCode() == null)
                || (pos == 2 && searchViewModel.getMultiCitySegmentFlights()[0].getDepartCode() == null);

        if (searchCriteria) {
            _presenter.detectNearestAirport();
        }
    }

    /**
     * The properties show the call-to-action with the search label, set the search title and use
     * the default screen type. They travel in this activity's own intent under
     * NavigationMediator.PROPERTIES_KEY.
     */
    private void initSearchProperties() {
        BaseControllerPropertiesModel propertiesModel = new BaseControllerPropertiesModel();
        propertiesModel.setCallToActionVisible(true);
        propertiesModel.setCallToActionLabel(getString(R.string.label_call_to_action_search_screen));
        propertiesModel.setScreenTitle(getString(R.string.title_search_screen));
        propertiesModel.setScreenType(BaseControllerTypeEnum.DEFAULT);
        getIntent().putExtra(NavigationMediator.PROPERTIES_KEY, propertiesModel);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the shared base-controller menu; returning true displays it.
        getMenuInflater().inflate(R.menu.menu_base_controller, menu);
        return true;
    }

    @Override
    protected void onBackNavigation() {
        // Before leaving, gift card redemption is undone, auto-start is cleared and the
        // preferred-airline filters are emptied, and only then is the model cached. A later launch
        // that reads the cache therefore gets the route and dates back but not those settings, and
        // it does not start a search on its own.
        clearRewardsState();
        searchViewModel.setSearchAutoStart(false);
        clearSearchFields();
        saveCachedSearch();

        // Screens opened from the default navigation or from the watchlist simply finish; any
        // other launch goes to the home screen.
        if (!defaultNavigation && !navigateToWatchlist) {
            openHomeScreen();
        } else {
            finish();
        }
    }

    private void openHomeScreen() {
        BaseControllerPropertiesModel baseControllerPropertiesModel = new BaseControllerPropertiesModel();
        baseControllerPropertiesModel.setScreenType(BaseControllerTypeEnum.DEFAULT);
        ActivityNavigator.navigate(this, HomeActivity.class, baseControllerPropertiesModel, null);
    }

    /**
     * Only a round trip reads the round-trip segment; one way, multi-city and any other type read
     * the one-way arrival code.
     */
    private String getArrivalCode2() {
        String arrivalCode;
        if (searchViewModel.getTripType() == TripType.ROUND_TRIP) {
            arrivalCode = searchViewModel.getRoundTripFlight().getArrivalCode();
        } else {
            arrivalCode = searchViewModel.getOneWayFlight().getArrivalCode();
        }
        return arrivalCode;
    }

    @Override
    public void onArrivalSelected(AirSearchPresenter.ArrivalSelection model) {
        // Only the one-way and round-trip segments are updated. On the multi-city page neither
        // branch matches and just the traveler check takes effect.
        int currentItem = viewPager.getCurrentItem();
        Fragment fragment = pagerAdapter.getItem(currentItem);
        // A model with zero travelers gets a default traveler model before the airport is stored.
        ensureTravelerModel();
        // The description loses every dash and then the code followed by a space. For example,
        // code ABC with description "ABC Springfield" gives "Springfield", which is stored as the
        // arrival detail.
        String replace = model.getDescription().replace("-", "").replace(model.getCode() + " ", "");
        boolean onewayFragment = fragment instanceof OneWaySearchFragment;
        if (onewayFragment) {
            searchViewModel.getOneWayFlight().setArrivalCode(model.getCode());
            searchViewModel.getOneWayFlight().setReturnDetail(replace);
        } else if (fragment instanceof RoundTripSearchFragment) {
            searchViewModel.getRoundTripFlight().setArrivalCode(model.getCode());
            searchViewModel.getRoundTripFlight().setReturnDetail(replace);
        }
        if (onewayFragment) {
            searchViewModel.getOneWayFlight().setArrivalCode(model.getCode());
            searchViewModel.getOneWayFlight().setReturnDetail(model.getDescription().replace("-", "").replace(model.getCode() + " ", ""));
        } else if (fragment instanceof RoundTripSearchFragment) {
            searchViewModel.getRoundTripFlight().setArrivalCode(model.getCode());
            searchViewModel.getRoundTripFlight().setReturnDetail(model.getDescription().replace("-", "").replace(model.getCode() + " ", ""));

        }
    }

    @Override
    public void onLoadingChanged(boolean loadingChanged) {
        // The flag is read inverted: true hides the loading panel and false shows it.
        if (loadingChanged) {
            hideLoadingMessage();
        } else {
            showLoadingMessages();
        }
    }


    @Override
    protected void injectDependencies(@NonNull ActivityComponent activityComponent) {
        super.injectDependencies(activityComponent);
        activityComponent.inject(this);
        _presenter = new AirSearchPresenter(this);
        navigator = new TransitionNavigator();
        listingModel = new AirListingModel();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // These keys are read back by onCreate when savedInstanceState is not null.
        outState.putSerializable("outState", searchViewModel);
        outState.putInt("recentSearchScrolledPosition", recentSearchScrolledPosition);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageSelected(int position) {
        // Switching pages changes the model's trip type every time. The presenter is updated only
        // when auto-start is off and the page differs from the last one reported, so swiping back
        // and forth between the same two pages still reports each switch, while repeated selection
        // of one page does not.
        if (null != searchViewModel) {
            TripType tripType = tripTypeFromPosition(position);
            searchViewModel.setTripType(tripType);
            if (!searchViewModel.isSearchAutoStart() && lastPageIndex != position) {
                lastPageIndex = position;
                _presenter.updateSearch(searchViewModel);
            }
        }
    }

    public SearchScreenViewModel getSearchScreenViewModel() {
        // Returns a new empty model, which is not stored, when none is set, so callers always get
        // a non-null value.
        if (null == searchViewModel)
            return new SearchScreenViewModel();
        return searchViewModel;
    }

    @Subscribe
    public void setSearchScreenViewModel(SearchScreenViewModel searchViewVo) {
        this.searchViewModel = searchViewVo;
        refreshAdapters();
    }


    private void refreshAdapters() {
        // A page that has not been created yet has no registered fragment and is skipped. The
        // casts follow the page order: 0 round trip, 1 one way, 2 multi-city.
        RoundTripSearchFragment roundTripFragment = (RoundTripSearchFragment) pagerAdapter.getRegisteredFragment(0);
        if (roundTripFragment != null) {
            roundTripFragment.refresh();
        }
        OneWaySearchFragment oneWayFragment = (OneWaySearchFragment) pagerAdapter.getRegisteredFragment(1);
        if (null != oneWayFragment) {
            oneWayFragment.refresh();
        }
        MultiCitySearchFragment multiCityFragment = (MultiCitySearchFragment) pagerAdapter.getRegisteredFragment(2);
        if (null != multiCityFragment) {
            multiCityFragment.refresh();
        }
        // The recent-search adapter is told to redraw only once one has been attached through
        // setRecentAdapter.
        if (null != recentSearchAdapter) {
            recentSearchAdapter.notifyDataSetChanged();
        }
        pagerAdapter.notifyDataSetChanged();
    }

    public void showFirstPage() {
        // Page 0 is the round-trip form.
        viewPager.setCurrentItem(0);
        pagerAdapter.notifyDataSetChanged();
    }

    private void normalizeSegments(SearchScreenViewModel searchViewVo) {
        // Fills in missing segments so that later reads of the one-way segment, the round-trip
        // segment and the first two multi-city slots do not meet null. The multi-city array must
        // already exist and have at least two slots. Slot 1 is replaced only together with an
        // empty slot 0, so a null slot 1 next to a filled slot 0 stays null.
        if (null == searchViewVo.getRoundTripFlight()) {
            searchViewVo.setRoundTripFlight(new AirSegmentDomainModel());
        }
        if (null == searchViewVo.getOneWayFlight()) {
            searchViewVo.setOneWayFlight(new AirSegmentDomainModel());
        }
        if (null == searchViewVo.getMultiCitySegmentFlights()[0]) {
            searchViewVo.getMultiCitySegmentFlights()[0] = new AirSegmentDomainModel();
            searchViewVo.getMultiCitySegmentFlights()[1] = new AirSegmentDomainModel();
        }

        AirSegmentDomainModel airSegmentVo = null;
        AirSegmentDomainModel[] segments = null;

        // Picks the segment, or the pair of multi-city segments, for the active trip type. For any
        // other type both stay null and the copy block below does nothing.
        if (searchViewVo.getTripType() == TripType.ONE_WAY) {
            airSegmentVo = searchViewVo.getOneWayFlight();
        } else if (searchViewVo.getTripType() == TripType.ROUND_TRIP) {
            airSegmentVo = searchViewVo.getRoundTripFlight();
        } else if (searchViewVo.getTripType() == TripType.MULTI_TRIP) {
            segments = new AirSegmentDomainModel[2];
            segments[0] = searchViewVo.getMultiCitySegmentFlights()[0];
            segments[1] = searchViewVo.getMultiCitySegmentFlights()[1];

        }

        // The copies run inside a try block, so a failure is logged and the model is still stored
        // on the field at the end.
        try {

            if (null != airSegmentVo) {
                if (searchViewVo.getTripType().equals(TripType.ROUND_TRIP)) {
                    searchViewVo.getRoundTripFlight().setDepartCode(airSegmentVo.getDepartCode());
                    searchViewVo.getRoundTripFlight().setDepartDetail(airSegmentVo.getDepartDetail());
                    searchViewVo.getRoundTripFlight().setArrivalCode(airSegmentVo.getArrivalCode());
                    searchViewVo.getRoundTripFlight().setReturnDetail(airSegmentVo.getReturnDetail());
                    searchViewVo.getRoundTripFlight().setDepartDate(airSegmentVo.getDepartDate());
                }
                if (searchViewVo.getTripType().equals(TripType.ONE_WAY)) {

                    searchViewVo.getOneWayFlight().setDepartCode(airSegmentVo.getDepartCode());
                    searchViewVo.getOneWayFlight().setDepartDetail(airSegmentVo.getDepartDetail());
                    searchViewVo.getOneWayFlight().setArrivalCode(airSegmentVo.getArrivalCode());
                    searchViewVo.getOneWayFlight().setReturnDetail(airSegmentVo.getReturnDetail());
                    searchViewVo.getOneWayFlight().setDepartDate(airSegmentVo.getDepartDate());
                }

            }

            if (null != segments && searchViewVo.getTripType().equals(TripType.MULTI_TRIP)) {

                searchViewVo.getMultiCitySegmentFlights()[0].setDepartCode(segments[0].getDepartCode());
                searchViewVo.getMultiCitySegmentFlights()[0].setDepartDetail(segments[0].getDepartDetail());
                searchViewVo.getMultiCitySegmentFlights()[0].setArrivalCode(segments[0].getArrivalCode());
                searchViewVo.getMultiCitySegmentFlights()[0].setReturnDetail(segments[0].getReturnDetail());

                // The second multi-city slot gets its codes written only when more than one
                // segment is in use; only slot 0 gets its date written.
                if (searchViewVo.getSegmentCount() > 1) {
                    searchViewVo.getMultiCitySegmentFlights()[1].setDepartCode(segments[1].getDepartCode());
                    searchViewVo.getMultiCitySegmentFlights()[1].setDepartDetail(segments[1].getDepartDetail());
                }

                searchViewVo.getMultiCitySegmentFlights()[0].setDepartDate(segments[0].getDepartDate());

            }

        } catch (Exception e) {
            Logger.logException(e);
        }
        // The model passed in becomes the activity's model, so callers that pass another instance
        // also switch the shared field.
        this.searchViewModel = searchViewVo;
    }


    private void clearRewardsState() {
        try {
            // A model without a gift card is left alone. Otherwise its code, amount and applied
            // flag are cleared, and the static redeemed flag of UserRewardsDetailsActivity is set
            // to false.
            if (null != searchViewModel.getGiftCardViewModel()) {
                searchViewModel.getGiftCardViewModel().setGiftCardCode("");
                searchViewModel.getGiftCardViewModel().setGiftCardAmount(0.0f);
                searchViewModel.getGiftCardViewModel().setGiftCardApplied(false);
                UserRewardsDetailsActivity.setGiftCardRedeemed(false);
            }

        } catch (Exception e) {
            // Any failure while clearing is logged, and back navigation continues.
            Logger.logException(e);
        }

    }

    private void clearSearchFields() {
        // Preferred airline and stops act as per-search filters; they are cleared on back
        // navigation before the model is cached.
        searchViewModel.setPreferredAirlineName("");
        searchViewModel.setPreferredAirlineCode("");
        searchViewModel.setPreferredStopsSelected(false);
    }

    private void saveCachedSearch() {
        // The whole model is serialized with Gson under air_search_cached_data, the same key that
        // loadCachedSearch and migrateLegacyCache read.
        Gson gson = new Gson();
        String createString = gson.toJson(searchViewModel);
        ServiceLocator.from(this).getKeyValueStore()
                .putString("air_search_cached_data", createString);
    }

    private SearchScreenViewModel loadCachedSearch() {
        KeyValueStore preferenceStore = ServiceLocator.from(this).getKeyValueStore();
        Gson gson = new Gson();
        // The migration runs first, so a search cached under the old key and format is found under
        // the new key below.
        migrateLegacyCache(preferenceStore);
        String createString = preferenceStore
                .getString("air_search_cached_data", "");
        // An empty string, the default for a missing key, means nothing is cached and the caller
        // falls back to another model.
        if (createString.isEmpty()) {
            return null;
        }
        return gson.fromJson(createString, SearchScreenViewModel.class);
    }

    // Moves a search cached under the old key and format to the current one.
    private void migrateLegacyCache(KeyValueStore preferenceStore) {
        // The null default tells a missing key apart from a stored value; any stored value, even
        // an empty one, stops the migration.
        if (preferenceStore.getString("air_search_cached_data", null) != null) {
            return;
        }
        // The old entry is converted, then removed, then written under the new key. All of this
        // happens only when the old entry is not empty.
        String data = preferenceStore.getString("cached_air_search_object", "");
        if (!data.isEmpty()) {
            String createString = LegacySearchCacheConverter.convert(data);
            preferenceStore.remove("cached_air_search_object");
            preferenceStore.putString("air_search_cached_data", createString);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        _presenter.onResume();
        ClickTracker.saveTimestamp(this, "HomeScreen.FlightButton.Click", System.currentTimeMillis());
    }

    /**
     * Validates and starts a search. On success the search is cached, written to history, the
     * listing model is prepared and the presenter fetches flights. On validation failure or when
     * offline, onLoadingChanged(true) hides the loading panel and no search is sent.
     */
    @Override
    public void onCallToActionClicked() {
        // onLoadingChanged(false) shows the loading panel first. Auto-start is cleared so that
        // onStart and onPageSelected, which both check the flag, can call updateSearch again
        // later.
        super.onCallToActionClicked();
        boolean autoSearch = false;
        onLoadingChanged(autoSearch);
        searchViewModel.setSearchAutoStart(false);
        // validateSearch shows its own alert on failure and also rebuilds loadingMessage for a
        // valid model.
        if (validateSearch(this, searchViewModel)) {
            saveCachedSearch();
            searchInProgress = true;
            setLoadingTitle(getString(R.string.air_search_loading_title));
            // loadingMessage was just rebuilt by validateSearch; an empty value falls back to the
            // generic loading message.
            if (!loadingMessage.matches("")) {
                setLoadingMessages(new String[]{loadingMessage});
            } else {
                setLoadingMessages(new String[]{getString(R.string.air_search_loading_message)});

            }
            bookingCriteria = new AirBookingCriteria();
            AirBookingCriteria.reset();
            final AirSearchCriteriaOld airSearchCriteriaOld = buildCriteria(searchViewModel);
            // The affiliate codes are empty strings when AffiliateUtils returns no affiliate, so
            // the criteria never receive null for them.
            String finalSubAffCode  = "";
            String finalAffCode = "";
            Affiliate affiliate = AffiliateUtils.getAffiliate(this);
            if (affiliate != null) {
                finalAffCode = affiliate.getCode();
                finalSubAffCode = affiliate.getSubCode();
            }
            airSearchCriteriaOld.setAffiliate(finalAffCode);
            airSearchCriteriaOld.setSubAffiliate(finalSubAffCode);
            Logger.log("AffiliateCode:" + finalAffCode);
            Logger.log("Sub AffiliateCode:" + finalSubAffCode);
            bookingCriteria.setAirSearchCriteriaOld(airSearchCriteriaOld);
            // The gift card travels with the booking criteria, and the model's search-from-Evature
            // flag is cleared for each search started here.
            if (null != searchViewModel) {
                bookingCriteria.setGiftCardRedeemedViewModel(searchViewModel.getGiftCardViewModel());
                searchViewModel.setSearchFromEvature(false);
            }
            // When offline, an alert is shown and the loading panel is hidden. The history is not
            // updated, the listing model is not prepared and no request is sent.
            if (NetworkUtils.isNetworkAvailable(this)) {
                criteria = airSearchCriteriaOld;
                Bundle extras = new Bundle();
                extras.putString("OneTravelprogress.dialog.title", getString(R.string.air_search_loading_title));
                extras.putString("OneTravelprogress.dialog.loading.message", loadingMessage);
                // reloadSearch writes this search to the history tables and reloads the recent
                // list before the request starts.
                reloadSearch();
                trackPopularSearchClick();
                listingModel.setBookingCriteria(bookingCriteria);
                // The listing model is prepared with the same booking criteria that openAirListing
                // later passes to the listing screen.
                listingModel.prepare();
                _presenter.searchFlights(airSearchCriteriaOld, searchViewModel.isSearchAutoStart() || searchViewModel.isFromWatchList());
            } else {
                ActivityNavigator.showAlert(this, null, getString(R.string.GlobalAlertNetworkError), getString(R.string.GlobalOk));
                onLoadingChanged(true);
            }
            // The search event is logged for every valid search, whether or not the network was
            // available.
            DurationFormatter.logSearchEvent(getApplicationContext(), "view_search_results", airSearchCriteriaOld);
        } else {
            onLoadingChanged(true);
        }
    }

    private void trackPopularSearchClick() {
        AirSearchCriteriaOld criteria = bookingCriteria.getAirSearchCriteriaOld();
        // A popular-destination click is counted when the first flight of a search goes to the
        // last received popular destination, compared by arrival code and by detail. For example,
        // an event for ABC with detail "Springfield" matches a first flight arriving at ABC whose
        // return detail is "Springfield". Multi-city searches are never counted.
        if (popularDestination != null && criteria.getTripType() != TripType.MULTI_TRIP) {
            AirSegmentDomainModel segment = criteria.getFlights().get(0);
            if (popularDestination.getArrivalCode().equals(segment.getArrivalCode()) && popularDestination.getArrivalDetail().equals(segment.getReturnDetail())) {
                GoogleAnalyticsTrackerHelper.trackEvent(this, GoogleAnalyticsTrackerHelper.Category.FEATURE,
                        GoogleAnalyticsTrackerHelper.createAction("Popular_Search_Click"));
            }
        }
    }

    public void reloadSearch(){
        // The order matters: the history is written before it is read back, so the new search
        // already appears in the refreshed list that the pages redraw.
        storeDataIntoDB2();
        loadRecentSearches();
        refreshAdapters();
    }

    @Override
    public void onDialogAction(int action, String message) {
        // Action 0 shows the empty-listing dialog and action 1 shows the message in a plain alert;
        // any other value is ignored.
        if (action == 0) {
            showEmptyListingDialog();
        } else if (action == 1) {
            showAlert(message);
        }
    }

    @Override
    public void onFlightListReady(List<SearchSuggestion> flightList) {
        // Results are forwarded over the default EventBus as FlightListEvent.
        EventBus.getDefault().post(new FlightListEvent(flightList));
    }

    @Override
    public void onRefreshRequested() {
        // Asks subscribers to refresh by posting an empty SearchRefreshEvent.
        EventBus.getDefault().post(new SearchRefreshEvent());
    }

    private void showAlert(String message) {
        // A message-only alert with no buttons, so the user dismisses it by touching outside or
        // pressing back.
        AlertDialog.Builder alertBox = new AlertDialog.Builder(this).setMessage(message);
        alertBox.show();
    }

    private void showEmptyListingDialog() {
        // The single positive button opens the current portal's airlines page in WebActivity
        // through openAirlinesWebView.
        AlertDialog.Builder builder = new AlertDialog.Builder(this).setMessage(getString(R.string.air_str_empty_listing_air_search));
        builder.setPositiveButton(getString(R.string.air_str_view_airlines), (dialog, which) -> openAirlinesWebView(dialog, which));

        builder.show();
    }

    private void openAirlinesWebView(DialogInterface dialog, int which) {
        // Builds a web-view screen with the airlines title and an empty subtitle. The URL comes
        // from the current portal, using the value 20 exactly as written.
        BaseControllerPropertiesModel basePropertiesObject = new BaseControllerPropertiesModel();
        basePropertiesObject.setScreenTitle(getString(R.string.air_str_title_view_airlines));
        basePropertiesObject.setScreenSubTitle("");
        basePropertiesObject.setScreenType(BaseControllerTypeEnum.WEB_VIEW);
        basePropertiesObject.setWebsiteURL(PortalManager.getInstance()
                .getCurrentPortal().getWebsiteUrl(20));
        ActivityNavigator.navigate(this, WebActivity.class, basePropertiesObject, null);
    }

    private void notifySignedInUser() {
        // Only a stored signed-in flag triggers the user-details request; a missing flag counts as
        // signed out.
        boolean isUserSignedIn = PreferenceManager.getInstance().getBoolean("isUserSignedIn", false);
        if (isUserSignedIn) {
            ActivityNavigator.execute(new UserDetailsRequest(this, new UserDetailsHandler(this), null), null);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is detached after the base class has been destroyed, matching the
        // attachView call in onCreate.
        _presenter.detachView();
    }

    public void storeDataIntoDB2() {
        // Records the current search in two provider tables: one search-history row holding class,
        // search time and traveler counts, plus one flight-history row per leg, linked to it by
        // SearchId. A search that is already stored is refreshed by rewriting its search row,
        // which moves its SearchDate to now. A new search is inserted while the per-type limit
        // allows; otherwise the row that sorts first by SearchDate is overwritten. The travel
        // class, traveler model and depart dates of the active trip must be set.
        Logger.log("storeDataIntoDB() passed phase 0 on " + (System.currentTimeMillis() - startTimeMillis) + " ms");
        Calendar cal = Calendar.getInstance();

        // seatClassValues is the search-history row. Its SearchDate is the time of this call, and
        // the recent list is ordered by it.
        ContentValues seatClassValues = new ContentValues();
        seatClassValues.put("SeatClass", searchViewModel.getTravelClassModel().getTravelClass().getNumericValue());
        seatClassValues.put("SearchDate", cal.getTimeInMillis());
        seatClassValues.put("NumberOfAdult", searchViewModel.getAirSearchNumTraveler().getNumAdults());
        seatClassValues.put("NumberOfSenior", searchViewModel.getAirSearchNumTraveler().getNumSeniors());
        seatClassValues.put("NumberOfChild", searchViewModel.getAirSearchNumTraveler().getNumChildren());
        seatClassValues.put("NumberOfInfantOnSeat", searchViewModel.getAirSearchNumTraveler().getNumInfantOnSeat());
        seatClassValues.put("NumberOfInfantOnLap", searchViewModel.getAirSearchNumTraveler().getNumInfantOnLap());
        RecentSaveSearchHistoryUpdate recentSaveSearchHistory = new RecentSaveSearchHistoryUpdate();
        RecentSavedSearchFlightHistoryUpdate recentSaveSearchFlightHistory = new RecentSavedSearchFlightHistoryUpdate();

        // airstaValues holds the flight-history row and is reused for each leg written, so values
        // not overwritten carry over from one leg to the next.
        ContentValues airstaValues = new ContentValues();
        Logger.log("storeDataIntoDB() passed phase 1 on " + (System.currentTimeMillis() - startTimeMillis) + " ms");

        if (searchViewModel.getTripType() == TripType.ONE_WAY) {

            airstaValues.put("SourceAirportCode", searchViewModel.getOneWayFlight().getDepartCode());
            airstaValues.put("DestinationAirportCode", searchViewModel.getOneWayFlight().getArrivalCode());
            airstaValues.put("FlightDate", searchViewModel.getOneWayFlight().getDepartDate().getTimeInMillis());
            airstaValues.put("SegmentNumber", 0);
            airstaValues.put("TripType", TripTypeExtensions.toStorageValue(TripType.ONE_WAY));
            airstaValues.put("ClassType", searchViewModel.getTravelClassModel().getTravelClass().getNumericValue());
            airstaValues.put("TravelerCount", searchViewModel.getAirSearchNumTraveler().getTotalTravelers());
            // Exact-match lookup on route, depart date, trip type, class and traveler count.
            // getAsString turns the stored numbers into strings for the selection arguments, such
            // as a date of 1700000000000 milliseconds becoming "1700000000000".
            Cursor oneWaySearchFlightHistoryCursor = recentSaveSearchFlightHistory.query(ContentProviderUris.FLIGHT_HISTORY_URI,
                    null,
                    "SourceAirportCode =? AND DestinationAirportCode =? AND FlightDate =? AND TripType =? AND ClassType =? AND TravelerCount =?",
                    new String[]{airstaValues.getAsString("SourceAirportCode"),
                            airstaValues.getAsString("DestinationAirportCode"),
                            airstaValues.getAsString("FlightDate"),
                            airstaValues.getAsString("TripType"),
                            airstaValues.getAsString("ClassType"),
                            airstaValues.getAsString("TravelerCount")}, null);
            // When the search is already stored, each matching row's SearchId is tried in turn
            // until one search row is updated. That refreshes the row's SearchDate and counts
            // without adding a new search.
            if (oneWaySearchFlightHistoryCursor != null && oneWaySearchFlightHistoryCursor.getCount() > 0) {
                oneWaySearchFlightHistoryCursor.moveToFirst();
                do {
                    String[] mSelectionArgs = {oneWaySearchFlightHistoryCursor.getString(oneWaySearchFlightHistoryCursor.getColumnIndex("SearchId"))};
                    int updatedRows = recentSaveSearchHistory.update(ContentProviderUris.SEARCH_HISTORY_URI, seatClassValues, "SearchId =? ", mSelectionArgs);
                    if (updatedRows > 0)
                        break;
                } while (oneWaySearchFlightHistoryCursor.moveToNext());
            } else {
                // When the search is not stored, the one-way flight rows are counted. Each one-way
                // search stored here has one row, so fewer than 10 rows leaves room for a new
                // search.
                Cursor recentSaveSearchHistoryCursor = recentSaveSearchFlightHistory.query(
                        ContentProviderUris.FLIGHT_HISTORY_URI,
                        null,
                        "TripType =? ",
                        new String[]{airstaValues.getAsString("TripType")}, null);
                if (null != recentSaveSearchHistoryCursor &&
                        (recentSaveSearchHistoryCursor.getCount() == 0 || recentSaveSearchHistoryCursor.getCount() < 10)) {
                    // The search row is inserted first so that its id can link the flight row. The
                    // provider returns the new row's URI, and the last path segment becomes
                    // SearchId: a path ending in /42 gives "42".
                    Uri uri = recentSaveSearchHistory.insert(ContentProviderUris.SEARCH_HISTORY_URI, seatClassValues);
                    String id = uri.getPath();
                    String[] split = id.split("/");
                    airstaValues.put("SearchId", split[split.length - 1]);
                    recentSaveSearchFlightHistory.insert(ContentProviderUris.FLIGHT_HISTORY_URI, airstaValues);
                } else {
                    // History is full: overwrite the oldest search of this trip type.
                    Cursor mCursor = recentSaveSearchHistory.query(ContentUris.withAppendedId(ContentProviderUris.SEARCH_HISTORY_URI, 2),
                            null,
                            "TripType =? ",
                            new String[]{airstaValues.getAsString("TripType")},
                            "SearchDate"
                    );
                    if (mCursor != null && mCursor.getCount() > 0) {
                        mCursor.moveToFirst();
                        String[] mSelectionArgs = {""+mCursor.getString(mCursor.getColumnIndex("SearchId"))};
                        // The overwritten search keeps its SearchId, while both its search row and
                        // its single flight row take the new values.
                        recentSaveSearchHistory.update(ContentProviderUris.SEARCH_HISTORY_URI, seatClassValues, "SearchId =? ", mSelectionArgs);
                        airstaValues.put("SearchId", mCursor.getString(mCursor.getColumnIndex("SearchId")));
                        mSelectionArgs = new String[]{""+mCursor.getString(mCursor.getColumnIndex("SearchId"))};
                        recentSaveSearchFlightHistory.update(ContentProviderUris.FLIGHT_HISTORY_URI, airstaValues, "SearchId =? ", mSelectionArgs);
                    }

                    if (null != mCursor && !mCursor.isClosed()) {
                        mCursor.close();
                    }

                }

                if (null != recentSaveSearchHistoryCursor && !recentSaveSearchHistoryCursor.isClosed()) {
                    recentSaveSearchHistoryCursor.close();
                }
            }

            // The exact-match cursor is closed on both paths, after the branch that used it.
            if (null != oneWaySearchFlightHistoryCursor && !oneWaySearchFlightHistoryCursor.isClosed()) {
                oneWaySearchFlightHistoryCursor.close();
            }
        } else if (searchViewModel.getTripType() == TripType.ROUND_TRIP) {

            // The outbound leg is prepared first as segment 0; the return leg is derived from it
            // further down.
            airstaValues.put("SourceAirportCode", searchViewModel.getRoundTripFlight().getDepartCode());
            airstaValues.put("DestinationAirportCode", searchViewModel.getRoundTripFlight().getArrivalCode());
            airstaValues.put("FlightDate", searchViewModel.getRoundTripFlight().getDepartDate().getTimeInMillis());
            airstaValues.put("SegmentNumber", 0);
            airstaValues.put("TripType", TripTypeExtensions.toStorageValue(TripType.ROUND_TRIP));
            airstaValues.put("ClassType", searchViewModel.getTravelClassModel().getTravelClass().getNumericValue());
            airstaValues.put("TravelerCount", searchViewModel.getAirSearchNumTraveler().getTotalTravelers());
            // The outbound leg must match exactly. A stored round trip then counts as the same
            // search only if it also has a leg on the return date, which the loop below checks.
            Cursor roundTripSearchFlightHistoryCursor = recentSaveSearchFlightHistory.query(
                    ContentProviderUris.FLIGHT_HISTORY_URI,
                    null,
                    "SourceAirportCode =? AND DestinationAirportCode =? AND FlightDate =? AND TripType =? AND ClassType =? AND TravelerCount =?",
                    new String[]{airstaValues.getAsString("SourceAirportCode"),
                            airstaValues.getAsString("DestinationAirportCode"),
                            airstaValues.getAsString("FlightDate"),
                            airstaValues.getAsString("TripType"),
                            airstaValues.getAsString("ClassType"),
                            airstaValues.getAsString("TravelerCount")}, null);
            if (roundTripSearchFlightHistoryCursor != null && roundTripSearchFlightHistoryCursor.getCount() > 0) {
                roundTripSearchFlightHistoryCursor.moveToFirst();
                String matchingSearchId = null;
                boolean returnLegFound = false;
                // Look for a stored search whose return leg has the same date.
                do {
                    // One query per matching outbound row. The loop stops at the first SearchId
                    // that also has a leg on the return date; that id is kept in matchingSearchId.
                    Cursor recentSaveSearchHistoryCursor = recentSaveSearchFlightHistory.query(
                            ContentProviderUris.FLIGHT_HISTORY_URI,
                            null,
                            "SearchId =? AND FlightDate =? ",
                            new String[]{roundTripSearchFlightHistoryCursor.getString(roundTripSearchFlightHistoryCursor.getColumnIndex("SearchId")),
                                    String.valueOf(searchViewModel.getRoundTripFlight().getReturnDate().getTimeInMillis())
                            }, null);
                    if (recentSaveSearchHistoryCursor != null && recentSaveSearchHistoryCursor.getCount() > 0) {
                        recentSaveSearchHistoryCursor.moveToFirst();
                        matchingSearchId = recentSaveSearchHistoryCursor.getString(recentSaveSearchHistoryCursor.getColumnIndex("SearchId"));
                        returnLegFound = true;
                    }
                    if (null != recentSaveSearchHistoryCursor && !recentSaveSearchHistoryCursor.isClosed()) {
                        recentSaveSearchHistoryCursor.close();
                    }

                    if (returnLegFound) {
                        break;
                    }
                } while (roundTripSearchFlightHistoryCursor.moveToNext());

                // On a full match only the search row is refreshed; its two legs already hold the
                // same route and dates.
                if (returnLegFound && null != matchingSearchId) {
                    String[] mSelectionArgs = {matchingSearchId};
                    recentSaveSearchHistory.update(ContentProviderUris.SEARCH_HISTORY_URI, seatClassValues, "SearchId =? ", mSelectionArgs);
                } else {
                    // With no full match, search rows of this type are counted, with a limit of
                    // 20.
                    Cursor recentSaveSearchHistoryCursor = recentSaveSearchHistory.query(
                            ContentUris.withAppendedId(ContentProviderUris.SEARCH_HISTORY_URI, 2),
                            null,
                            "TripType =? ",
                            new String[]{airstaValues.getAsString("TripType")},
                            null);
                    if (null != recentSaveSearchHistoryCursor &&
                            (recentSaveSearchHistoryCursor.getCount() < 20)) {
                        // There is a second limit on flight rows of this type; each round trip
                        // written here adds two rows. When search rows are under 20 but flight
                        // rows have reached 20, this search is not stored.
                        Cursor mCursor = recentSaveSearchFlightHistory.query(
                                ContentProviderUris.FLIGHT_HISTORY_URI, null, "TripType =? ", new String[]{airstaValues.getAsString("TripType")}, null
                        );

                        if (null != mCursor &&
                                (mCursor.getCount() == 0 || mCursor.getCount() < 20)) {

                            Uri uri = recentSaveSearchHistory.insert(ContentProviderUris.SEARCH_HISTORY_URI, seatClassValues);
                            String id = uri.getPath();
                            String[] split = id.split("/");
                            airstaValues.put("SearchId", split[split.length - 1]);
                            recentSaveSearchFlightHistory.insert(ContentProviderUris.FLIGHT_HISTORY_URI, airstaValues);

                            // The return leg reverses the airports, uses the return date and is
                            // segment 1 under the same SearchId. Class, trip type and traveler
                            // count carry over from the outbound values.
                            airstaValues.put("SourceAirportCode", searchViewModel.getRoundTripFlight().getArrivalCode());
                            airstaValues.put("DestinationAirportCode", searchViewModel.getRoundTripFlight().getDepartCode());
                            airstaValues.put("FlightDate", searchViewModel.getRoundTripFlight().getReturnDate().getTimeInMillis());
                            airstaValues.put("SegmentNumber", 1);
                            airstaValues.put("SearchId", split[split.length - 1]);
                            recentSaveSearchFlightHistory.insert(ContentProviderUris.FLIGHT_HISTORY_URI, airstaValues);
                        }
                        if (null != mCursor && !mCursor.isClosed()) {
                            mCursor.close();
                        }

                    } else {
                        // Overwrite path: the search row that sorts first by SearchDate and both
                        // of its legs, each addressed by SearchId plus SegmentNumber 0 or 1.
                        Cursor mCursor = recentSaveSearchHistory.query(ContentUris.withAppendedId(ContentProviderUris.SEARCH_HISTORY_URI, 2),
                                null,
                                "TripType =? ",
                                new String[]{airstaValues.getAsString("TripType")},
                                "SearchDate"
                        );
                        if (mCursor != null && mCursor.getCount() > 0) {
                            mCursor.moveToFirst();
                            String[] mSelectionArgs = {""+mCursor.getString(mCursor.getColumnIndex("SearchId"))};
                            recentSaveSearchHistory.update(ContentProviderUris.SEARCH_HISTORY_URI, seatClassValues, "SearchId =? ", mSelectionArgs);
                            airstaValues.put("SearchId", mCursor.getString(mCursor.getColumnIndex("SearchId")));
                            mSelectionArgs = new String[]{""+mCursor.getString(mCursor.getColumnIndex("SearchId")),"0"};
                            recentSaveSearchFlightHistory.update(ContentProviderUris.FLIGHT_HISTORY_URI, airstaValues, "SearchId =? AND SegmentNumber =? ", mSelectionArgs);

                            airstaValues.put("SourceAirportCode", searchViewModel.getRoundTripFlight().getArrivalCode());
                            airstaValues.put("DestinationAirportCode", searchViewModel.getRoundTripFlight().getDepartCode());
                            airstaValues.put("FlightDate", searchViewModel.getRoundTripFlight().getReturnDate().getTimeInMillis());
                            airstaValues.put("SegmentNumber", 1);
                            airstaValues.put("SearchId", mCursor.getString(mCursor.getColumnIndex("SearchId")));

                            mSelectionArgs = new String[]{""+mCursor.getString(mCursor.getColumnIndex("SearchId")),"1"};
                            recentSaveSearchFlightHistory.update(ContentProviderUris.FLIGHT_HISTORY_URI, airstaValues, "SearchId =? AND SegmentNumber =? ", mSelectionArgs);
                        }
                        if (null != mCursor && !mCursor.isClosed()) {
                            mCursor.close();
                        }

                    }

                    if (null != recentSaveSearchHistoryCursor && !recentSaveSearchHistoryCursor.isClosed()) {
                        recentSaveSearchHistoryCursor.close();
                    }
                }
            } else {
                // No outbound match at all: the same insert-or-overwrite as above, but guarded
                // only by the limit of 20 search rows.
                Cursor recentSaveSearchHistoryCursor = recentSaveSearchHistory.query(
                        ContentUris.withAppendedId(ContentProviderUris.SEARCH_HISTORY_URI, 2),
                        null,
                        "TripType =? ",
                        new String[]{airstaValues.getAsString("TripType")},
                        null);
                if (null != recentSaveSearchHistoryCursor &&
                        (recentSaveSearchHistoryCursor.getCount() < 20)) {

                    Uri uri = recentSaveSearchHistory.insert(ContentProviderUris.SEARCH_HISTORY_URI, seatClassValues);
                    String id = uri.getPath();
                    String[] split = id.split("/");
                    airstaValues.put("SearchId", split[split.length - 1]);
                    recentSaveSearchFlightHistory.insert(ContentProviderUris.FLIGHT_HISTORY_URI, airstaValues);

                    airstaValues.put("SourceAirportCode", searchViewModel.getRoundTripFlight().getArrivalCode());
                    airstaValues.put("DestinationAirportCode", searchViewModel.getRoundTripFlight().getDepartCode());
                    airstaValues.put("FlightDate", searchViewModel.getRoundTripFlight().getReturnDate().getTimeInMillis());
                    airstaValues.put("SegmentNumber", 1);
                    airstaValues.put("SearchId", split[split.length - 1]);
                    recentSaveSearchFlightHistory.insert(ContentProviderUris.FLIGHT_HISTORY_URI, airstaValues);

                } else {
                    Cursor mCursor = recentSaveSearchHistory.query(ContentUris.withAppendedId(ContentProviderUris.SEARCH_HISTORY_URI, 2),
                            null,
                            "TripType =? ",
                            new String[]{airstaValues.getAsString("TripType")},
                            "SearchDate"
                    );
                    if (mCursor != null && mCursor.getCount() > 0) {
                        mCursor.moveToFirst();
                        String[] mSelectionArgs = {""+mCursor.getString(mCursor.getColumnIndex("SearchId"))};
                        recentSaveSearchHistory.update(ContentProviderUris.SEARCH_HISTORY_URI, seatClassValues, "SearchId =? ", mSelectionArgs);
                        airstaValues.put("SearchId", mCursor.getString(mCursor.getColumnIndex("SearchId")));
                        mSelectionArgs = new String[]{""+mCursor.getString(mCursor.getColumnIndex("SearchId")),"0"};
                        recentSaveSearchFlightHistory.update(ContentProviderUris.FLIGHT_HISTORY_URI, airstaValues, "SearchId =? AND SegmentNumber =? ", mSelectionArgs);

                        airstaValues.put("SourceAirportCode", searchViewModel.getRoundTripFlight().getArrivalCode());
                        airstaValues.put("DestinationAirportCode", searchViewModel.getRoundTripFlight().getDepartCode());
                        airstaValues.put("FlightDate", searchViewModel.getRoundTripFlight().getReturnDate().getTimeInMillis());
                        airstaValues.put("SegmentNumber", 1);
                        airstaValues.put("SearchId", mCursor.getString(mCursor.getColumnIndex("SearchId")));

                        mSelectionArgs = new String[]{""+mCursor.getString(mCursor.getColumnIndex("SearchId")),"1"};
                        recentSaveSearchFlightHistory.update(ContentProviderUris.FLIGHT_HISTORY_URI, airstaValues, "SearchId =? AND SegmentNumber =? ", mSelectionArgs);
                    }
                    if (null != mCursor && !mCursor.isClosed()) {
                        mCursor.close();
                    }

                }

                if (null != recentSaveSearchHistoryCursor && !recentSaveSearchHistoryCursor.isClosed()) {
                    recentSaveSearchHistoryCursor.close();
                }
            }

            if (null != roundTripSearchFlightHistoryCursor && !roundTripSearchFlightHistoryCursor.isClosed()) {
                roundTripSearchFlightHistoryCursor.close();
            }

        } else if (searchViewModel.getTripType() == TripType.MULTI_TRIP) {

            // The multi-city search starts with segment 0's values, and queryMultiCitySegment2
            // takes over from segment 0.
            airstaValues.put("SourceAirportCode", searchViewModel.getMultiCitySegmentFlights()[0].getDepartCode());
            airstaValues.put("DestinationAirportCode", searchViewModel.getMultiCitySegmentFlights()[0].getArrivalCode());
            airstaValues.put("FlightDate", searchViewModel.getMultiCitySegmentFlights()[0].getDepartDate().getTimeInMillis());
            airstaValues.put("SegmentNumber", 0);
            airstaValues.put("TripType", TripTypeExtensions.toStorageValue(TripType.MULTI_TRIP));
            airstaValues.put("ClassType", searchViewModel.getTravelClassModel().getTravelClass().getNumericValue());
            airstaValues.put("TravelerCount", searchViewModel.getAirSearchNumTraveler().getTotalTravelers());

            queryMultiCitySegment2(0, recentSaveSearchFlightHistory, airstaValues, recentSaveSearchHistory, seatClassValues);
        }
        Logger.log("storeDataIntoDB() passed phase 2 on " + (System.currentTimeMillis() - startTimeMillis) + " ms");
        // The flag is set again after the history write, whichever trip type was stored.
        searchInProgress = true;
    }

    private void queryMultiCitySegment2(int pos, RecentSavedSearchFlightHistoryUpdate rsfh, ContentValues airstaValues, RecentSaveSearchHistoryUpdate rsh, ContentValues seatClassValues) {
        // Walks the multi-city segments by recursion. Each call looks up flight rows equal to the
        // current airstaValues. On a match it loads segment pos into airstaValues and, when
        // segment pos + 1 is within getSegmentCount and has a depart date, recurses so that the
        // next call looks up those values. When every lookup matches, nothing is written. The
        // first miss stores the whole search, inserting while fewer than 10 multi-city searches
        // exist and otherwise overwriting the one that sorts first by SearchDate.
        Logger.log("queryMultiCitySegment() passed phase 0 on " + (System.currentTimeMillis() - startTimeMillis) + " ms");
        Cursor segmentCursor = rsfh.query(ContentProviderUris.FLIGHT_HISTORY_URI,
                null,
                "SourceAirportCode =? AND DestinationAirportCode =? AND FlightDate =? AND TripType =? AND ClassType =? AND TravelerCount =?",
                new String[]{airstaValues.getAsString("SourceAirportCode"),
                        airstaValues.getAsString("DestinationAirportCode"),
                        airstaValues.getAsString("FlightDate"),
                        airstaValues.getAsString("TripType"),
                        airstaValues.getAsString("ClassType"),
                        airstaValues.getAsString("TravelerCount")}, null);

        Logger.log("queryMultiCitySegment() passed phase 1 on " + (System.currentTimeMillis() - startTimeMillis) + " ms");
        if (segmentCursor != null && segmentCursor.getCount() > 0) {
            segmentCursor.moveToFirst();
            // The matched values are replaced by segment pos, and the trip type is written in its
            // enum-name form.
            airstaValues.put("SourceAirportCode", searchViewModel.getMultiCitySegmentFlights()[pos].getDepartCode());
            airstaValues.put("DestinationAirportCode", searchViewModel.getMultiCitySegmentFlights()[pos].getArrivalCode());
            airstaValues.put("FlightDate", searchViewModel.getMultiCitySegmentFlights()[pos].getDepartDate().getTimeInMillis());
            airstaValues.put("SegmentNumber", pos);
            airstaValues.put("TripType", TripType.MULTI_TRIP.name());
            // The recursion stops at the last counted segment or at a segment with no depart date.
            // For example, with 3 segments the calls run for pos 0, 1 and 2 at most.
            if (pos + 1 < searchViewModel.getSegmentCount()) {
                if (searchViewModel.getMultiCitySegmentFlights()[pos + 1].getDepartDate() != null) {
                    queryMultiCitySegment2(pos + 1, rsfh, airstaValues, rsh, seatClassValues);
                }
            }
        } else {

            // The selection closes the provider's clause so that rows are grouped by search id.
            Cursor recentSaveCursor = rsh.query(
                    ContentUris.withAppendedId(ContentProviderUris.SEARCH_HISTORY_URI, 2),
                    new String[]{"SearchId"},
                    "TripType =? ) GROUP BY (fh.SearchId",
                    new String[]{airstaValues.getAsString("TripType")},
                    null);

            // Grouped rows count searches rather than legs, so under 10 searches a new one is
            // inserted.
            if (null != recentSaveCursor && (recentSaveCursor.getCount() == 0 || recentSaveCursor.getCount() < 10)) {
                // The new search row's id, the last path segment of the returned URI, becomes the
                // SearchId of every leg.
                Uri uri = rsh.insert(ContentProviderUris.SEARCH_HISTORY_URI, seatClassValues);
                String id = uri.getPath();
                String[] split = id.split("/");

                airstaValues.put("SourceAirportCode", searchViewModel.getMultiCitySegmentFlights()[0].getDepartCode());
                airstaValues.put("DestinationAirportCode", searchViewModel.getMultiCitySegmentFlights()[0].getArrivalCode());
                airstaValues.put("FlightDate", searchViewModel.getMultiCitySegmentFlights()[0].getDepartDate().getTimeInMillis());
                airstaValues.put("SegmentNumber", 0);
                airstaValues.put("TripType", TripType.MULTI_TRIP.name());
                airstaValues.put("SearchId", split[split.length - 1]);
                rsfh.insert(ContentProviderUris.FLIGHT_HISTORY_URI, airstaValues);

                // Legs 1 up to getSegmentToCheck() - 1 follow, each with its index as
                // SegmentNumber; for example, a value of 3 writes legs 1 and 2.
                for (int i = 1; i < searchViewModel.getSegmentToCheck(); i++) {
                    airstaValues.put("SourceAirportCode", searchViewModel.getMultiCitySegmentFlights()[i].getDepartCode());
                    airstaValues.put("DestinationAirportCode", searchViewModel.getMultiCitySegmentFlights()[i].getArrivalCode());
                    airstaValues.put("FlightDate", searchViewModel.getMultiCitySegmentFlights()[i].getDepartDate().getTimeInMillis());
                    airstaValues.put("SegmentNumber", i);
                    airstaValues.put("TripType", TripType.MULTI_TRIP.name());
                    airstaValues.put("SearchId", split[split.length - 1]);
                    rsfh.insert(ContentProviderUris.FLIGHT_HISTORY_URI, airstaValues);
                }
            } else {
                // Overwrite path: the search row that sorts first by SearchDate keeps its id and
                // takes the new class, time and traveler counts.
                Cursor mCursor = rsh.query(ContentUris.withAppendedId(ContentProviderUris.SEARCH_HISTORY_URI, 2),
                        null,
                        "TripType =? ",
                        new String[]{airstaValues.getAsString("TripType")},
                        "SearchDate"
                );
                if (mCursor != null && mCursor.getCount() > 0) {
                    mCursor.moveToFirst();
                    String[] mSelectionArgs = {""+mCursor.getString(mCursor.getColumnIndex("SearchId"))};
                    rsh.update(ContentProviderUris.SEARCH_HISTORY_URI, seatClassValues, "SearchId =? ", mSelectionArgs);

                    airstaValues.put("SourceAirportCode", searchViewModel.getMultiCitySegmentFlights()[0].getDepartCode());
                    airstaValues.put("DestinationAirportCode", searchViewModel.getMultiCitySegmentFlights()[0].getArrivalCode());
                    airstaValues.put("FlightDate", searchViewModel.getMultiCitySegmentFlights()[0].getDepartDate().getTimeInMillis());
                    airstaValues.put("SegmentNumber", 0);
                    airstaValues.put("TripType", TripType.MULTI_TRIP.name());
                    airstaValues.put("SearchId", mCursor.getString(mCursor.getColumnIndex("SearchId")));
                    mSelectionArgs = new String[]{""+mCursor.getString(mCursor.getColumnIndex("SearchId")),"0"};
                    rsfh.update(ContentProviderUris.FLIGHT_HISTORY_URI, airstaValues, "SearchId =? AND SegmentNumber =? ", mSelectionArgs);

                    // Each later leg is updated by SearchId and SegmentNumber. A leg that fails,
                    // such as one with a null date, is logged and the remaining legs continue.
                    for (int i = 1; i < searchViewModel.getSegmentCount(); i++) {
                        try{
                            airstaValues.put("SourceAirportCode", searchViewModel.getMultiCitySegmentFlights()[i].getDepartCode());
                            airstaValues.put("DestinationAirportCode", searchViewModel.getMultiCitySegmentFlights()[i].getArrivalCode());
                            airstaValues.put("FlightDate", searchViewModel.getMultiCitySegmentFlights()[i].getDepartDate().getTimeInMillis());
                            airstaValues.put("SegmentNumber", i);
                            airstaValues.put("TripType", TripType.MULTI_TRIP.name());
                            airstaValues.put("SearchId", mCursor.getString(mCursor.getColumnIndex("SearchId")));

                            mSelectionArgs = new String[]{""+mCursor.getString(mCursor.getColumnIndex("SearchId")),""+i};
                            rsfh.update(ContentProviderUris.FLIGHT_HISTORY_URI, airstaValues, "SearchId =? AND SegmentNumber =? ", mSelectionArgs);
                        }catch (Exception ex){
                            Logger.logException(ex);
                        }
                    }
                }
                if (null != mCursor && !mCursor.isClosed()) {
                    mCursor.close();
                }

            }
            if (null != recentSaveCursor && !recentSaveCursor.isClosed()) {
                recentSaveCursor.close();
            }

        }
        // The lookup cursor of this call is closed after any recursive calls have finished.
        if (null != segmentCursor && !segmentCursor.isClosed()) {
            segmentCursor.close();
        }
        Logger.log("queryMultiCitySegment() passed phase 2 on " + (System.currentTimeMillis() - startTimeMillis) + " ms");
    }

    AirSearchCriteriaOld buildCriteria(SearchScreenViewModel searchViewVo) {
        // Converts the model into request criteria: trip type, cabin class from
        // DurationFormatter.toCabinClass, traveler counts, popular-destination data, preferred
        // airline and stops, and the list of flights.
        AirSearchCriteriaOld airSearchCriteria = new AirSearchCriteriaOld();
        airSearchCriteria.setTripType(searchViewVo.getTripType());
        airSearchCriteria.setTravelClass(DurationFormatter.toCabinClass(searchViewVo.getTravelClassModel().getTravelClass()));
        AirSearchNumTravelerModel traveler = searchViewVo.getAirSearchNumTraveler();
        airSearchCriteria.setNumAdults(traveler.getNumAdults());
        airSearchCriteria.setNumSeniors(traveler.getNumSeniors());
        airSearchCriteria.setNumChildren(traveler.getNumChildren());
        airSearchCriteria.setNumInfantOnSeat(traveler.getNumInfantOnSeat());
        airSearchCriteria.setNumInfantInLap(traveler.getNumInfantOnLap());
        airSearchCriteria.setPopularDestinationsDepart(searchViewVo.getPopularDestinationsDepart());
        airSearchCriteria.setPopularDestinationsArrival(searchViewVo.getPopularDestinationsArrival());
        ArrayList<AirSegmentDomainModel> airSegments = null;
        // A round trip becomes two new legs. For example, a segment from A to B gives A to B on
        // the depart date, then B to A on the return date. The outbound leg keeps the segment's
        // depart and return details, the return leg swaps them, and only the return leg gets the
        // return location id.
        if (searchViewVo.getTripType() == TripType.ROUND_TRIP) {
            airSegments = new ArrayList<>();
            AirSegmentDomainModel returnFlightSegment = new AirSegmentDomainModel();
            AirSegmentDomainModel rtSegment = searchViewVo.getRoundTripFlight();
            String sourceCode = rtSegment.getDepartCode();
            String sourceDetail = rtSegment.getReturnDetail();
            String destinationCode = rtSegment.getArrivalCode();
            String destinationDetail = rtSegment.getDepartDetail();

            returnFlightSegment.setDepartCode(sourceCode);
            returnFlightSegment.setArrivalCode(destinationCode);
            returnFlightSegment.setDepartDetail(destinationDetail);
            returnFlightSegment.setReturnDetail(sourceDetail);
            returnFlightSegment.setDepartDate(rtSegment.getDepartDate());

            AirSegmentDomainModel returnSegment = new AirSegmentDomainModel();
            returnSegment.setDepartCode(destinationCode);
            returnSegment.setArrivalCode(sourceCode);
            returnSegment.setDepartDetail(sourceDetail);
            returnSegment.setReturnDetail(destinationDetail);
            returnSegment.setDepartDate(rtSegment.getReturnDate());
            returnSegment.setReturnLocationId(rtSegment.getReturnLocationId());

            airSegments.add(returnFlightSegment);
            airSegments.add(returnSegment);
        } else if (searchViewVo.getTripType() == TripType.ONE_WAY) {
            // One way: a new leg copying the single segment's codes, details, date and return
            // location id.
            airSegments = new ArrayList<>();
            AirSegmentDomainModel segmentOneWay = new AirSegmentDomainModel();
            AirSegmentDomainModel ow = searchViewVo.getOneWayFlight();
            segmentOneWay.setDepartCode(ow.getDepartCode());
            segmentOneWay.setArrivalCode(ow.getArrivalCode());
            segmentOneWay.setDepartDetail(ow.getDepartDetail());
            segmentOneWay.setReturnDetail(ow.getReturnDetail());
            segmentOneWay.setDepartDate(ow.getDepartDate());
            segmentOneWay.setReturnLocationId(ow.getReturnLocationId());

            airSegments.add(segmentOneWay);
        } else {
            // Multi-city, and any other trip type: the first getSegmentToCheck() array entries are
            // added themselves rather than copied.
            airSegments = new ArrayList<>();
            for (int i = 0; i < searchViewVo.getSegmentToCheck(); i++) {
                airSegments.add(searchViewVo.getMultiCitySegmentFlights()[i]);
            }
        }
        airSearchCriteria.setPreferredAirlineName(searchViewVo.getPreferredAirlineName());
        airSearchCriteria.setPreferredAirlineCode(searchViewVo.getPreferredAirlineCode());
        airSearchCriteria.setPreferredStopsSelected(searchViewVo.isPreferredStopsSelected());
        airSearchCriteria.setFlights(airSegments);
        return airSearchCriteria;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.log("onActivityResult() passed phase 0 on " + (System.currentTimeMillis() - startTimeMillis) + " ms");
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1001 returns the pager to page 0 and is then handled like RESULT_OK.
        if (resultCode == 1001) {
            showFirstPage();
        }
        if (resultCode == Activity.RESULT_OK || resultCode == 1001) {
            // Both accepted result codes expect a returned Intent that carries extras.
            Bundle extras = data.getExtras();
            switch (requestCode) {
                // Request 100 returns traveler counts. This request and 400 notify the presenter,
                // while 200 and 300 only replace the model. A null INIT_DATA leaves the model
                // unchanged.
                case 100: {
                    AirSearchNumTravelerModel travelerModel = (AirSearchNumTravelerModel) extras.getSerializable("INIT_DATA");
                    if (null != travelerModel) {
                        searchViewModel.setAirSearchNumTraveler(travelerModel);
                        _presenter.updateSearch(searchViewModel);
                    }
                    break;
                }
                case 200: {
                    SearchScreenViewModel viewModelSO = (SearchScreenViewModel) extras.getSerializable("INIT_DATA");
                    if (null != viewModelSO) {
                        searchViewModel = viewModelSO;
                    }
                    break;
                }
                case 300: {
                    SearchScreenViewModel viewModelSO = (SearchScreenViewModel) extras.getSerializable("INIT_DATA");
                    if (null != viewModelSO) {
                        searchViewModel = viewModelSO;
                    }
                    break;
                }
                case 400: {
                    SearchScreenViewModel viewModelSO = (SearchScreenViewModel) extras.getSerializable("INIT_DATA");
                    if (null != viewModelSO) {
                        searchViewModel = viewModelSO;
                        _presenter.updateSearch(searchViewModel);
                    }
                    break;
                }

            }
        }
        Logger.log("onActivityResult() passed phase 1 on " + (System.currentTimeMillis() - startTimeMillis) + " ms");
        // The current page is read before notifyDataSetChanged and set again after it, for any
        // result code.
        if (viewPager != null && pagerAdapter != null) {
            int pos = viewPager.getCurrentItem();
            pagerAdapter.notifyDataSetChanged();
            viewPager.setCurrentItem(pos);
        }
        Logger.log("onActivityResult() passed phase 2 on " + (System.currentTimeMillis() - startTimeMillis) + " ms");
    }

    public SearchPagerAdapter getPagerAdapter() {
        return this.pagerAdapter;
    }

    private void makeLoadingMessage2(SearchScreenViewModel air_search_vo) {
        // Fills the loading panel's title and message with the route and dates of the model's trip
        // type. Dates use the portal's day-month-date-year format in the current app language's
        // locale. Any exception, such as a multi-city segment with no date, is logged, and the
        // panel keeps its earlier text.
        Logger.log("makeLoadingMessage() passed phase 0 on " + (System.currentTimeMillis() - startTimeMillis) + " ms");
        try {
            String sourceCode = "", sourceDetail = "", destinationCode = "", destinationDetail = "", singleDate = "", departDate = "", returnDate = "";

            SimpleDateFormat sdf = new SimpleDateFormat(PortalManager.getInstance().getDayMonthDateYearFormatString(), LanguageManager.INSTANCE.getCurrentLanguage().getLocale());

            if (air_search_vo.getTripType() == TripType.ONE_WAY) {
                if (air_search_vo.getOneWayFlight() != null) {
                    sourceCode = air_search_vo.getOneWayFlight().getDepartCode();
                    sourceDetail = air_search_vo.getOneWayFlight().getDepartDetail();
                    if (air_search_vo.getOneWayFlight().getDepartDate() != null)
                        singleDate = sdf.format(air_search_vo.getOneWayFlight().getDepartDate().getTime());
                    destinationCode = air_search_vo.getOneWayFlight().getArrivalCode();
                    destinationDetail = air_search_vo.getOneWayFlight().getReturnDetail();
                }
            } else if (air_search_vo.getTripType() == TripType.ROUND_TRIP) {
                if (air_search_vo.getRoundTripFlight() != null) {
                    sourceCode = air_search_vo.getRoundTripFlight().getDepartCode();
                    sourceDetail = air_search_vo.getRoundTripFlight().getDepartDetail();

                    if (air_search_vo.getRoundTripFlight().getDepartDate() != null)
                        departDate = sdf.format(air_search_vo.getRoundTripFlight().getDepartDate().getTime());

                    if (air_search_vo.getRoundTripFlight().getReturnDate() != null)
                        returnDate = sdf.format(air_search_vo.getRoundTripFlight().getReturnDate().getTime());

                    destinationCode = air_search_vo.getRoundTripFlight().getArrivalCode();
                    destinationDetail = air_search_vo.getRoundTripFlight().getReturnDetail();

                }
                // A round trip shows "depart - return"; a missing date leaves its side empty, and
                // with neither date the text is " - ".
                singleDate = departDate + " - " + returnDate;
            }
            if (air_search_vo.getTripType() == TripType.MULTI_TRIP) {
                // With more than 2 segments, the last slot counts only if it has a non-blank code
                // or a date. For example, 4 segments with an empty slot 3 give pos 3, so slots 0
                // to 2 are shown; a filled slot 3 brings pos back to 4. With 2 or fewer segments,
                // all of them are used.
                int pos = air_search_vo.getSegmentCount();
                if (air_search_vo.getSegmentCount() > 2) {
                    pos = air_search_vo.getSegmentCount() - 1;
                    if ((air_search_vo.getMultiCitySegmentFlights()[pos].getDepartCode() != null && air_search_vo.getMultiCitySegmentFlights()[pos].getDepartCode().trim().compareToIgnoreCase("") != 0) ||
                            (air_search_vo.getMultiCitySegmentFlights()[pos].getArrivalCode() != null && air_search_vo.getMultiCitySegmentFlights()[pos].getArrivalCode().trim().compareToIgnoreCase("") != 0) || (air_search_vo.getMultiCitySegmentFlights()[pos].getDepartDate() != null)) {
                        pos += 1;
                        air_search_vo.setSegmentCount(pos);
                    }
                }
                ArrayList<AirSegmentDomainModel> airSegments = new ArrayList<>();
                for (int i = 0; i < pos; i++) {
                    airSegments.add(air_search_vo.getMultiCitySegmentFlights()[i]);
                }
                // The message runs from the first segment's origin and depart date to the last
                // used segment's destination and depart date.
                sourceCode = airSegments.get(0).getDepartCode();
                sourceDetail = airSegments.get(0).getDepartDetail();

                departDate = sdf.format(airSegments.get(0).getDepartDate().getTime());
                returnDate = sdf.format(airSegments.get(airSegments.size() - 1).getDepartDate().getTime());
                destinationCode = airSegments.get(airSegments.size() - 1).getArrivalCode();
                destinationDetail = airSegments.get(airSegments.size() - 1).getReturnDetail();

                singleDate = departDate + " - " + returnDate;
            }

            // The five arguments, in order, are origin code, origin detail, destination code,
            // destination detail and the date text.
            loadingMessage = String.format(getString(R.string.air_search_loading_formatter),
                    sourceCode,
                    sourceDetail,
                    destinationCode,
                    destinationDetail,
                    singleDate);

            setLoadingTitle(getString(R.string.air_search_loading_title));
            if (!loadingMessage.matches("")) {
                setLoadingMessages(new String[]{loadingMessage});
            } else {
                setLoadingMessages(new String[]{getString(R.string.air_search_loading_message)});
            }

        } catch (Exception ex) {
            Logger.logException(ex);
        }
        Logger.log("makeLoadingMessage() passed phase 1 on " + (System.currentTimeMillis() - startTimeMillis) + " ms");
    }

    boolean validateSearch(BaseActivity activity, SearchScreenViewModel air_search_vo) {

        // Checks the active trip type and stops at the first failing rule with its alert,
        // returning false. Airport codes are compared after trimming and ignoring case, so "abc "
        // and "ABC" count as the same airport. On success loadingMessage is rebuilt with dates in
        // the default locale, while makeLoadingMessage2 uses the app language's locale.
        String sourceCode = "", sourceDetail = "", destinationCode = "", destinationDetail = "", singleDate = "", departDate = "", returnDate = "";
        SimpleDateFormat sdf = new SimpleDateFormat(PortalManager.getInstance().getDayMonthDateYearFormatString(), Locale.getDefault());

        if (air_search_vo.getTripType() == TripType.ONE_WAY) {
            // A null code and a blank code are rejected separately but with the same alert; the
            // null check comes first so that trim is never called on null.
            if (air_search_vo.getOneWayFlight().getDepartCode() == null) {
                ActivityNavigator.showAlert(this, null, getString(R.string.AlertNoSourceAirport), getString(R.string.GlobalOK));
                return false;
            }

            if (air_search_vo.getOneWayFlight().getDepartCode().trim().compareToIgnoreCase("") == 0) {
                ActivityNavigator.showAlert(this, null, getString(R.string.AlertNoSourceAirport), getString(R.string.GlobalOK));
                return false;
            }

            if (air_search_vo.getOneWayFlight().getArrivalCode() == null) {
                ActivityNavigator.showAlert(this, null, getString(R.string.AlertNoDestinationAirport), getString(R.string.GlobalOK));
                return false;
            }

            if (air_search_vo.getOneWayFlight().getArrivalCode().trim().compareToIgnoreCase("") == 0) {
                ActivityNavigator.showAlert(this, null, getString(R.string.AlertNoDestinationAirport), getString(R.string.GlobalOK));
                return false;
            }

            if (air_search_vo.getOneWayFlight().getArrivalCode().trim().compareToIgnoreCase(air_search_vo.getOneWayFlight().getDepartCode().trim()) == 0) {
                ActivityNavigator.showAlert(this, null, getString(R.string.AlertSameSourceDestinationAirport), getString(R.string.GlobalOK));
                return false;
            }

            if (air_search_vo.getOneWayFlight().getDepartDate() == null) {
                ActivityNavigator.showAlert(this, null, getString(R.string.AlertNoDepartDate), getString(R.string.GlobalOK));
                return false;
            }

            // A depart date earlier than DateUtils.getToday() is rejected.
            if (air_search_vo.getOneWayFlight().getDepartDate().getTime().before
                    (DateUtils.getToday())) {
                ActivityNavigator.showAlert(this, null, getString(R.string.AlertInvalidDepartDate), getString(R.string.GlobalOK));
                return false;
            }


            ArrayList<AirSegmentDomainModel> airSegments = new ArrayList<>();
            airSegments.add(air_search_vo.getOneWayFlight());

            sourceCode = air_search_vo.getOneWayFlight().getDepartCode();
            sourceDetail = air_search_vo.getOneWayFlight().getDepartDetail();
            singleDate = sdf.format(air_search_vo.getOneWayFlight().getDepartDate().getTime());
            destinationCode = air_search_vo.getOneWayFlight().getArrivalCode();
            destinationDetail = air_search_vo.getOneWayFlight().getReturnDetail();
        }

        if (air_search_vo.getTripType() == TripType.ROUND_TRIP) {
            if (air_search_vo.getRoundTripFlight().getDepartCode() == null) {
                ActivityNavigator.showAlert(this, null, getString(R.string.AlertNoSourceAirport), getString(R.string.GlobalOK));
                return false;
            }

            if (air_search_vo.getRoundTripFlight().getDepartCode().trim().compareToIgnoreCase("") == 0) {
                ActivityNavigator.showAlert(this, null, getString(R.string.AlertNoSourceAirport), getString(R.string.GlobalOK));
                return false;
            }

            if (air_search_vo.getRoundTripFlight().getArrivalCode() == null) {
                ActivityNavigator.showAlert(this, null, getString(R.string.AlertNoDestinationAirport), getString(R.string.GlobalOK));
                return false;
            }

            if (air_search_vo.getRoundTripFlight().getArrivalCode().trim().compareToIgnoreCase("") == 0) {
                ActivityNavigator.showAlert(this, null, getString(R.string.AlertNoDestinationAirport), getString(R.string.GlobalOK));
                return false;
            }

            if (air_search_vo.getRoundTripFlight().getArrivalCode().trim().compareToIgnoreCase(air_search_vo.getRoundTripFlight().getDepartCode().trim()) == 0) {
                ActivityNavigator.showAlert(this, null, getString(R.string.AlertSameSourceDestinationAirport), getString(R.string.GlobalOK));
                return false;
            }

            if (air_search_vo.getRoundTripFlight().getDepartDate() == null) {
                ActivityNavigator.showAlert(this, null, getString(R.string.AlertNoDepartDate), getString(R.string.GlobalOK));
                return false;
            }

            if (air_search_vo.getRoundTripFlight().getDepartDate().getTime().before(DateUtils.getToday())) {
                ActivityNavigator.showAlert(this, null, getString(R.string.AlertInvalidDepartDate), getString(R.string.GlobalOK));
                return false;
            }

            if (air_search_vo.getRoundTripFlight().getReturnDate() == null) {
                ActivityNavigator.showAlert(this, null, getString(R.string.AlertNoReturnDate), getString(R.string.GlobalOK));
                return false;
            }

            // A return on the same moment as the departure passes; only a depart date after the
            // return date fails.
            if (air_search_vo.getRoundTripFlight().getDepartDate().after(air_search_vo.getRoundTripFlight().getReturnDate())) {
                ActivityNavigator.showAlert(this, null, getString(R.string.AlertInvalidReturnDate), getString(R.string.GlobalOK));
                return false;
            }

            ArrayList<AirSegmentDomainModel> airSegments = new ArrayList<>();
            AirSegmentDomainModel seg = new AirSegmentDomainModel();
            seg.setDepartCode(air_search_vo.getRoundTripFlight().getDepartCode());
            seg.setArrivalCode(air_search_vo.getRoundTripFlight().getArrivalCode());
            seg.setDepartDate(air_search_vo.getRoundTripFlight().getDepartDate());
            airSegments.add(seg);

            AirSegmentDomainModel retSeg = new AirSegmentDomainModel();
            retSeg.setDepartCode(air_search_vo.getRoundTripFlight().getArrivalCode());
            retSeg.setArrivalCode(air_search_vo.getRoundTripFlight().getDepartCode());
            retSeg.setDepartDate(air_search_vo.getRoundTripFlight().getReturnDate());
            airSegments.add(retSeg);

            sourceCode = air_search_vo.getRoundTripFlight().getDepartCode();
            sourceDetail = air_search_vo.getRoundTripFlight().getDepartDetail();

            departDate = sdf.format(air_search_vo.getRoundTripFlight().getDepartDate().getTime());
            returnDate = sdf.format(air_search_vo.getRoundTripFlight().getReturnDate().getTime());
            destinationCode = air_search_vo.getRoundTripFlight().getArrivalCode();
            destinationDetail = air_search_vo.getRoundTripFlight().getReturnDetail();
            singleDate = departDate + " - " + returnDate;
        }

        if (air_search_vo.getTripType() == TripType.MULTI_TRIP) {

            // Trims an empty last slot in the same way as makeLoadingMessage2, but also checks the
            // array bounds. The resulting count is also stored on the activity's model.
            int pos = air_search_vo.getSegmentCount();
            if (air_search_vo.getSegmentCount() > 2) {
                pos = air_search_vo.getSegmentCount() - 1;
                if (pos < air_search_vo.getMultiCitySegmentFlights().length) {
                    if ((air_search_vo.getMultiCitySegmentFlights()[pos].getDepartCode() != null && air_search_vo.getMultiCitySegmentFlights()[pos].getDepartCode().trim().compareToIgnoreCase("") != 0) ||
                            (air_search_vo.getMultiCitySegmentFlights()[pos].getArrivalCode() != null && air_search_vo.getMultiCitySegmentFlights()[pos].getArrivalCode().trim().compareToIgnoreCase("") != 0) || (air_search_vo.getMultiCitySegmentFlights()[pos].getDepartDate() != null)) {
                        pos += 1;
                        air_search_vo.setSegmentCount(pos);
                    }
                }
            }
            searchViewModel.setSegmentCount(pos);
            // Each used segment needs both codes, two different airports and a depart date that is
            // neither before today nor before any earlier segment. Alerts append the 1-based
            // segment number, so the first segment is reported as 1.
            for (int i = 0; i < pos; i++) {
                if (air_search_vo.getMultiCitySegmentFlights()[i].getDepartCode() == null) {
                    ActivityNavigator.showAlert(this, null,
                            getString(R.string.AlertNoMulticitySourceAirport) + " " + (i + 1) + ".",
                            getString(R.string.GlobalOK));
                    return false;
                }

                if (air_search_vo.getMultiCitySegmentFlights()[i].getArrivalCode() == null) {
                    ActivityNavigator.showAlert(this, null,
                            getString(R.string.AlertNoMulticityDestinationAirport) + " " + (i + 1) + ".",
                            getString(R.string.GlobalOK));
                    return false;
                }

                if (air_search_vo.getMultiCitySegmentFlights()[i].getArrivalCode().trim()
                        .compareToIgnoreCase(air_search_vo.getMultiCitySegmentFlights()[i].getDepartCode().trim()) == 0) {
                    ActivityNavigator.showAlert(this, null,
                            getString(R.string.AlertSameMulticitySourceDestinationAirport) + " " + (i + 1) + ".",
                            getString(R.string.GlobalOK));
                    return false;
                }

                if (air_search_vo.getMultiCitySegmentFlights()[i].getDepartDate() == null) {
                    ActivityNavigator.showAlert(this, null,
                            getString(R.string.AlertNoMulticityDepartDate) + " " + (i + 1) + ".",
                            getString(R.string.GlobalOK));
                    return false;
                }

                if (air_search_vo.getMultiCitySegmentFlights()[i].getDepartDate().getTime().before(DateUtils.getToday())) {
                    ActivityNavigator.showAlert(this, null, getString(R.string.AlertInvalidDepartDate), getString(R.string.GlobalOK));
                    return false;
                }

                // For example, if segment 3 is dated before segment 1, the check fails at j = 0
                // and the alert names segments 3 and 1.
                for (int j = 0; j < i; j++) {
                    if (air_search_vo.getMultiCitySegmentFlights()[i].getDepartDate().before(air_search_vo.getMultiCitySegmentFlights()[j].getDepartDate())) {
                        ActivityNavigator.showAlert(this, null, getString(R.string.AlertInvalidMulticityReturnDatePart1) + " " + (i + 1) + " " +
                                activity.getString(R.string.AlertInvalidMulticityReturnDatePart2) + " " + (j + 1) + ".", getString(R.string.GlobalOK));
                        return false;
                    }
                }
            }

            ArrayList<AirSegmentDomainModel> airSegments = new ArrayList<>();
            // The summary covers only the first pos entries of the segment array.
            airSegments.addAll(Arrays.asList(air_search_vo.getMultiCitySegmentFlights()).subList(0, pos));

            sourceCode = airSegments.get(0).getDepartCode();
            sourceDetail = airSegments.get(0).getDepartDetail();

            departDate = sdf.format(airSegments.get(0).getDepartDate().getTime());
            returnDate = sdf.format(airSegments.get(airSegments.size() - 1).getDepartDate().getTime());
            destinationCode = airSegments.get(airSegments.size() - 1).getArrivalCode();
            destinationDetail = airSegments.get(airSegments.size() - 1).getReturnDetail();
            singleDate = departDate + " - " + returnDate;
        }

        // The message is built only after every rule has passed, so a failed validation leaves the
        // previous text in place.
        loadingMessage = String.format(getString(R.string.air_search_loading_formatter),
                sourceCode,
                sourceDetail,
                destinationCode,
                destinationDetail,
                singleDate);
        return true;
    }

    private TripType tripTypeFromPosition(int position) {
        // The inverse of pagePositionForTrip: index 1 is one way, 0 is round trip and any other
        // index is multi-city.
        TripType tripType;
        if (position == 1)
            tripType = TripType.ONE_WAY;
        else if (position == 0)
            tripType = TripType.ROUND_TRIP;
        else
            tripType = TripType.MULTI_TRIP;
        return tripType;
    }

    private void loadRecentSearches() {
        // Rebuilds the recent-search list from flight history. It reads the segment 0 leg of up to
        // 10 searches, newest first, then makes extra lookups for round-trip return dates and
        // multi-city final legs.
        ArrayList<RecentSaveSearchViewModelSO> tempArr;
        if (recentSearches == null) {
            recentSearches = new ArrayList<>();
        }
        if (recentSearchList == null) {
            recentSearchList = new ArrayList<>();
        }
        RecentSavedSearchFlightHistoryUpdate historyUpdate = new RecentSavedSearchFlightHistoryUpdate();
        Uri uri = ContentUris.withAppendedId(ContentProviderUris.FLIGHT_HISTORY_URI, 2);
        String[] selectionArgs = {"0"};
        // The LIMIT clause is carried inside the sort-order argument together with the descending
        // SearchDate order.
        Cursor recentCursor = historyUpdate.query(uri, null,
                "SegmentNumber =? ",
                selectionArgs,
                "SearchDate DESC LIMIT 10");
        if (null != recentCursor && recentCursor.getCount() > 0) {
            // The buffer is cleared only when the query returns rows.
            recentSearches.clear();
            recentCursor.moveToFirst();
            do {
                RecentSaveSearchViewModelSO recentSaveSearchVo = new RecentSaveSearchViewModelSO();
                recentSaveSearchVo.setSourceAirportCode(recentCursor.getString(recentCursor
                        .getColumnIndex("SourceAirportCode")));
                recentSaveSearchVo.setDestinationAirportCode(
                        recentCursor.getString(recentCursor.getColumnIndex("DestinationAirportCode")));
                // FlightDate holds epoch milliseconds, as written by storeDataIntoDB2.
                recentSaveSearchVo.setDepartDate(new Date(recentCursor.getLong(recentCursor.getColumnIndex("FlightDate"))));
                recentSaveSearchVo.setTripType(TripTypeExtensions.toTripType(recentCursor.getString(recentCursor.getColumnIndex("TripType"))));
                recentSaveSearchVo.setSearchId(Long.parseLong(recentCursor.getString(recentCursor.getColumnIndex("SearchId"))));
                // The card destination starts as the first leg's destination; multi-city replaces
                // it with the last leg's destination below.
                recentSaveSearchVo.setDestinationAirportCodeForRecentCard(recentCursor.getString(recentCursor.getColumnIndex("DestinationAirportCode")));
                if (TripType.ONE_WAY == recentSaveSearchVo.getTripType()) {
                    recentSaveSearchVo.setArrivalDate((Date) null);

                } else if (TripType.ROUND_TRIP == recentSaveSearchVo.getTripType()) {

                    // The return date comes from the segment 1 leg of the same SearchId; when
                    // there is none, the arrival date is left unset.
                    Cursor recentCursor2 = historyUpdate.query(ContentProviderUris.FLIGHT_HISTORY_URI, null, "SearchId = ? AND SegmentNumber =? ",
                            new String[]{recentCursor.getString(recentCursor.getColumnIndex("SearchId")),
                                    "1"
                            }, null);
                    if (null != recentCursor2 && recentCursor2.getCount() > 0) {
                        recentCursor2.moveToFirst();
                        recentSaveSearchVo.setArrivalDate(new Date(recentCursor2.getLong(recentCursor2.getColumnIndex("FlightDate"))));
                    }
                    if (null != recentCursor2 && !recentCursor2.isClosed()) {
                        recentCursor2.close();
                    }
                } else if (TripType.MULTI_TRIP == recentSaveSearchVo.getTripType()) {

                    // Counts this search's legs. A search with n legs has them numbered 0 to n -
                    // 1, so 3 legs lead to the segment 2 lookup below.
                    Cursor recentCursor2 = historyUpdate.query(ContentProviderUris.FLIGHT_HISTORY_URI, null,
                            "SearchId = ? ",
                            new String[]{""+recentCursor.getString(recentCursor.getColumnIndex("SearchId"))},
                            "FlightDate DESC");
                    if (recentCursor2 != null && recentCursor2.getCount() > 0) {
                        // The last segment holds the final destination and date of the trip.
                        Cursor lastSegmentCursor = historyUpdate.query(ContentProviderUris.FLIGHT_HISTORY_URI, null, "SearchId = ? AND SegmentNumber =? ",
                                new String[]{
                                        recentCursor.getString(recentCursor.getColumnIndex("SearchId")),
                                        "" + (recentCursor2.getCount() - 1)
                                },
                                null);
                        if (lastSegmentCursor != null && lastSegmentCursor.getCount() > 0) {
                            lastSegmentCursor.moveToFirst();
                            recentSaveSearchVo.setArrivalDate(new Date(lastSegmentCursor.getLong(lastSegmentCursor.getColumnIndex("FlightDate"))));
                            recentSaveSearchVo.setDestinationAirportCodeForRecentCard(
                                    lastSegmentCursor.getString(lastSegmentCursor.getColumnIndex("DestinationAirportCode")));
                        }
                        if (null != lastSegmentCursor && !lastSegmentCursor.isClosed()) {
                            lastSegmentCursor.close();
                        }
                    }
                    if (null != recentCursor2 && !recentCursor2.isClosed()) {
                        recentCursor2.close();
                    }
                }
                recentSearches.add(recentSaveSearchVo);

            } while (recentCursor.moveToNext());
            if (null != recentCursor && !recentCursor.isClosed()) {
                recentCursor.close();
            }
        }

        if (recentSearches.size() > 0) {
            // Order: remaining searches reversed, then the latest one, then the remaining in stored order.
            RecentSaveSearchViewModelSO firstRecent = recentSearches.get(0);
            // For example, [A, B, C, D] with A newest gives a buffer reversed to [D, C, B], then
            // A, then [B, C, D], so the new list is [D, C, B, A, B, C, D].
            recentSearches.remove(0);
            tempArr = new ArrayList<>(recentSearches);
            Collections.reverse(recentSearches);
            List<RecentSaveSearchViewModelSO> updatedRecentSearches = new ArrayList<>(recentSearches);
            updatedRecentSearches.add(firstRecent);
            updatedRecentSearches.addAll(tempArr);
            setRecentSearches(updatedRecentSearches);
        }

        // An attached adapter is told to redraw whether or not rows were found.
        if (recentSearchAdapter != null) {
            recentSearchAdapter.notifyDataSetChanged();
        }
    }


    public void selectTripType(TripType tripType) {
        try {
            // An animated page change. When the page actually changes, onPageSelected updates the
            // model's trip type. A failure is logged.
            if (viewPager != null) {
                int page = 0;
                page = pagePositionForTrip(tripType);
                viewPager.setCurrentItem(page, true);
            }
        } catch (Exception e) {
            Logger.logException(e);
        }

    }

    private int pagePositionForTrip(TripType tripType) {
        int position;
        // Round trip and any other value, including null, map to page 0.
        if (TripType.ONE_WAY == tripType) {
            position = 1;
        } else if (TripType.MULTI_TRIP == tripType) {
            position = 2;
        } else {
            position = 0;
        }
        return position;
    }

    public void setRecentAdapter(RecentSearchAdapter adapter) {
        // Once attached, loadRecentSearches and refreshAdapters notify this adapter of changes.
        this.recentSearchAdapter = adapter;
    }

    public int getRecentSearchScrolledPosition() {
        return recentSearchScrolledPosition;
    }

    public void setRecentSearchScrolledPosition(int recentSearchScrolledPosition) {
        this.recentSearchScrolledPosition = recentSearchScrolledPosition;
    }

    public List<RecentSaveSearchViewModelSO> getRecentSearches() {
        // Returns the reordered list built by loadRecentSearches, not the recentSearches buffer.
        return recentSearchList;
    }

    public void setRecentSearches(List<RecentSaveSearchViewModelSO> recentSearches) {
        this.recentSearchList = recentSearches;
    }

    private void ensureTravelerModel() {
        // A model with zero travelers is replaced by a new default AirSearchNumTravelerModel
        // before an airport is written.
        if (0 == searchViewModel.getAirSearchNumTraveler().getTotalTravelers()) {
            AirSearchNumTravelerModel traveler = new AirSearchNumTravelerModel();
            searchViewModel.setAirSearchNumTraveler(traveler);
        }
    }

    @Override
    public void onDepartureSelected(AirSearchPresenter.DepartureSelection model) {
        // The fragment of the current page decides which segment gets the airport; the multi-city
        // page sets nothing unless applyToAll is set. applyToAll copies the code and description
        // to the one-way segment, the round-trip segment and the first multi-city segment.
        int currentItem = viewPager.getCurrentItem();
        Fragment fragment = pagerAdapter.getItem(currentItem);
        ensureTravelerModel();
        if (fragment instanceof OneWaySearchFragment) {
            searchViewModel.getOneWayFlight().setDepartCode(model.getCode());
            searchViewModel.getOneWayFlight().setDepartDetail(model.getDescription());
        } else if (fragment instanceof RoundTripSearchFragment) {
            searchViewModel.getRoundTripFlight().setDepartCode(model.getCode());
            searchViewModel.getRoundTripFlight().setDepartDetail(model.getDescription());
        }
        if (model.isApplyToAll()) {
            searchViewModel.getOneWayFlight().setDepartCode(model.getCode());
            searchViewModel.getRoundTripFlight().setDepartCode(model.getCode());
            searchViewModel.getMultiCitySegmentFlights()[0].setDepartCode(model.getCode());
            searchViewModel.getOneWayFlight().setDepartDetail(model.getDescription());
            searchViewModel.getRoundTripFlight().setDepartDetail(model.getDescription());
            searchViewModel.getMultiCitySegmentFlights()[0].setDepartDetail(model.getDescription());
        }
    }

    @Override
    public void openAirListing() {
        // Sends the bookingCriteria built by the last onCallToActionClicked under INIT_DATA, with
        // fade-in and fade-out animations.
        Bundle args = new Bundle();
        args.putSerializable("INIT_DATA", bookingCriteria);
        navigator.startActivity(this, AirListingActivity.class, R.anim.base_anim_fade_in, R.anim.base_anim_fade_out, args);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // EventBus delivery to this activity stops here and resumes in onStart.
        EventBus.getDefault().unregister(this);
    }

    public void refreshPresenter() {
        _presenter.updateSearch(getSearchScreenViewModel());
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Subscribes for events while the activity is started. Unless a search is set to start
        // automatically, the presenter then gets the current model, which must not be null here.
        EventBus.getDefault().register(this);
        if (!searchViewModel.isSearchAutoStart()) {
            _presenter.updateSearch(searchViewModel);
        }
    }

    @Subscribe
    public void showPromotionBanner(AppConfigEvents.UpgradeStatusEvent model) {
        // Status 2 opens the force-upgrade screen; any other status is ignored.
        if (model.getStatus() == 2) {
            navigator.startActivity(this, AppForceUpgrade.class, R.anim.base_anim_fade_in, R.anim.base_anim_fade_out);
        }
    }

    @Subscribe
    public void onPopularDestinationEvent(PopularDestinationEvent popularDestination) {
        // The event is kept for trackPopularSearchClick, and the presenter is given the current
        // model again.
        this.popularDestination = popularDestination;
        _presenter.updateSearch(searchViewModel);
    }

    /**
     * Static, so any component can read the flag without holding an instance.
     */
    public static boolean isSearchInProgress() {
        return searchInProgress;
    }

    public static void setSearchInProgress(boolean searchInProgress) {
        AirSearchActivity.searchInProgress = searchInProgress;
    }

    public static Bundle createGiftCardBundle(GiftCardRedeemedViewModel giftCardRedeemedViewModel) {
        // Wraps a gift card model under gift_card_view_model, the key onCreate reads from the
        // nested BUNDLE_DATA_OBJECT bundle.
        Bundle dataBundle = new Bundle();
        dataBundle.putSerializable("gift_card_view_model", giftCardRedeemedViewModel);
        return dataBundle;
    }

    /**
     * Posted by onRefreshRequested; carries no data.
     */
    public static class SearchRefreshEvent {
    }

    /**
     * Posted by onFlightListReady with the suggestions the presenter returned; the list is held as
     * given.
     */
    public static class FlightListEvent {

        private final List<SearchSuggestion> items;

        public FlightListEvent(List<SearchSuggestion> items) {
            this.items = items;
        }

        public List<SearchSuggestion> getItems() {
            return items;
        }
    }

}
