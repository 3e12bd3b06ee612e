/*
 * Runs the hotel filter screen. It reads the booking criteria, which carry the filter screen
 * model, from saved state or the launch intent, and loads the search results from AppCache,
 * falling back to ActivityDataStore. It then shows the filter pages in a ViewPager driven by a
 * sliding tab strip. The filter screen model reports each new filtered list back through
 * onFiltersApplied, which stores it, flags the criteria and refreshes the summary row, the Clear
 * All link and the tab indicators. Leaving through the call-to-action or back navigation finishes
 * the activity and hands the model back to the caller as the activity result, and a confirmed
 * Clear All changes which result back navigation sends.
 */
package com.belnenia.feature.hotel.filter.views.activities;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.belnenia.di.locator.ServiceLocator;
import com.belnenia.analitycs.AnalyticsTracker;
import com.belnenia.common.extensions.SupportMenuHelper;
import com.belnenia.common.mediator.NavigationMediator;
import com.belnenia.feature.hotel.booking.models.criteria.HotelBookingCriteria;
import com.belnenia.feature.hotel.details.models.HotelInformationViewModel;
import com.belnenia.feature.hotel.filter.models.HotelFilterAmenitiesViewModel;
import com.belnenia.feature.hotel.filter.models.HotelFilterDistanceViewModel;
import com.belnenia.feature.hotel.filter.models.HotelFilterNameViewModel;
import com.belnenia.feature.hotel.filter.models.HotelFilterPriceViewModel;
import com.belnenia.feature.hotel.filter.models.HotelFilterRatingViewModel;
import com.belnenia.feature.hotel.filter.models.HotelFilterScreenViewModel;
import com.belnenia.feature.hotel.filter.models.HotelFiveStarRatingViewModel;
import com.belnenia.feature.hotel.filter.models.HotelNameFiltersListItemDataModel;
import com.belnenia.feature.hotel.filter.views.adapters.HotelFilterPagerAdapter;
import com.belnenia.feature.other.base.BaseActivity;
import com.belnenia.feature.other.currency.models.CurrencyFormatter;
import com.belnenia.feature.other.other.views.customview.SlidingTabLayout;
import com.belnenia.utilities.analytics.helper.AnalyticsEventFactory;
import com.belnenia.utilities.analytics.helper.FilterType;
import com.belnenia.utilities.filter.ResultsFilterUpdater;
import com.belnenia.utilities.other.ActivityDataStore;
import com.belnenia.utilities.other.AppCache;
import com.fp.cheapoair.R;

import fb.belnenia.domain.portal.currency.ICurrency;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * Registered as the filter screen model's result listener in setupFilters, so filter changes made
 * in the pager's fragments arrive here through onFiltersApplied.
 */
public class HotelFiltersActivity extends BaseActivity implements HotelFilterScreenViewModel.FilterResultListener{

    ViewPager viewPager;
    SlidingTabLayout tabLayout;

    HotelFilterPagerAdapter pagerAdapter;
    /**
     * Rebuilt from filteredList on every page-scroll callback and passed to the name filter model
     * as the ids it should list.
     */
    ArrayList<Integer> filteredIds;
    /**
     * Null means no filtered subset is held, and getFilteredResults(true) then falls back to the
     * full searchResults; survives recreation through the saved instance state.
     */
    ArrayList<HotelInformationViewModel> filteredList;
    /**
     * Keyed by each result's getOriginalIndexForNameFilter value and filled once in
     * buildResultsMap; exposed to other code through getResultsById.
     */
    private HashMap<Integer, HotelInformationViewModel> resultsById = new HashMap<Integer, HotelInformationViewModel>();
    ArrayList<HotelInformationViewModel> searchResults;
    TextView resultsCountView;
    TextView cheapestPriceView;
    TextView clearAllView;

    /**
     * Set once the user confirms Clear All and kept across recreation; onBackNavigation uses it to
     * choose between the RESULT_OK path and the 909099 result.
     */
    boolean isReset = false;
    HotelBookingCriteria criteria;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreateWithLayout(savedInstanceState, R.layout.hotel_filters_screen_controller_layout);
        // Saved state takes priority over intent extras; the keys read here match the ones written
        // in onSaveInstanceState.
        if (savedInstanceState != null) {
            criteria = (HotelBookingCriteria) savedInstanceState.getSerializable("outState");
            setFilteredList((ArrayList<HotelInformationViewModel>) savedInstanceState.getSerializable("instanceHotelFilteredList"));
            isReset = savedInstanceState.getBoolean("instanceIsReset", false);
        } else if (getIntent() != null && getIntent().getExtras() != null) {
            Bundle extra = getIntent().getExtras();
            criteria = (HotelBookingCriteria) extra.getSerializable("INIT_DATA");
        }

        // Without search results from either store the screen stops here, before any views are
        // bound or filters set up.
        searchResults = (ArrayList<HotelInformationViewModel>) AppCache.getInstance().get("hotel_search_database");
        if(searchResults == null){
            searchResults = (ArrayList<HotelInformationViewModel>) ActivityDataStore.get("hotel_search_result");
            if(searchResults == null){
                return;
            }
        }
        buildResultsMap();
        if (criteria == null) {
            return;
        }
        // Only on a fresh launch: reuse the filtered list from ActivityDataStore when the criteria
        // say a filter is active, otherwise drop any stale stored list.
        if (savedInstanceState == null) {
            if(criteria.isHotelFiltered()) {
                setFilteredList((ArrayList<HotelInformationViewModel>) ActivityDataStore.get("hotel_list_filtered_data"));
            } else {
                ActivityDataStore.remove(this, "hotel_list_filtered_data");
            }
        }
        // Views must be bound before setupFilters, which sets up viewPager, tabLayout and
        // clearAllView and calls updateSummary.
        bindViews();
        setupFilters();
        if(savedInstanceState == null && getFilterScreenModel() != null){
            // Example: with 120 total matches and 45 filtered matches, a null filtered list, or
            // one whose size is not 45, causes the full search results and the model to be passed
            // to ResultsFilterUpdater.update. When the two counts are equal, nothing is passed.
            if(getFilterScreenModel().getMaxMatchedFilteredResult() != getFilterScreenModel().getMaxMatchedResult()) {
                if(getFilteredList() == null || (getFilteredList() != null && getFilteredList().size() != getFilterScreenModel().getMaxMatchedFilteredResult())){
                    ResultsFilterUpdater.update(getFilteredResults(false), criteria.getHotelFilterScreenViewModel());
                }
            }
        }
    }

    /**
     * Sorts a copy so searchResults keeps its order. Because the map is keyed by original index,
     * the sort only decides which result wins when two results share a key: the later one in name
     * order overwrites the earlier.
     */
    public void buildResultsMap() {
        ArrayList<HotelInformationViewModel> sortedResults = new ArrayList<HotelInformationViewModel>();
        sortedResults.addAll(searchResults);
        Collections.sort(sortedResults, HotelInformationViewModel.hotelNameComparator);
        for(int i = 0; i < sortedResults.size(); i++){
            resultsById.put(sortedResults.get(i).getOriginalIndexForNameFilter(), sortedResults.get(i));
        }

    }

    protected void bindViews(){
        resultsCountView = (TextView) findViewById(R.id.hotel_filter_no_of_results_textview);
        cheapestPriceView = (TextView) findViewById(R.id.hotel_filter_cheapest_price_textview);
        clearAllView = (TextView) findViewById(R.id.hotel_filter_screen_clear_all_filters_text);
        viewPager = (ViewPager) findViewById(R.id.hotel_filter_screen_viewPager);
        tabLayout = (SlidingTabLayout) findViewById(R.id.hotel_filter_screen_slidingTabLayout);
    }

    /**
     * Does nothing when the criteria or the filter screen model is missing, which leaves the pager
     * without an adapter and the summary unset.
     */
    protected void setupFilters() {
        if (criteria != null && criteria.getHotelFilterScreenViewModel() != null) {
            HotelFilterScreenViewModel source = criteria.getHotelFilterScreenViewModel();
            source.setResultListener(this);
            // Instantiate the PagerAdapter.
            pagerAdapter = new HotelFilterPagerAdapter(getSupportFragmentManager(), this);
            HotelFilterNameViewModel hotelFilterNameViewModel = source.getHotelFilterNameViewModel();
            // Currency and rate are pushed into the name and price models before the adapter
            // receives the model, so their prices use the same currency that getCurrency and
            // getCurrencyRate report.
            hotelFilterNameViewModel.setSelectedCurrency(getCurrency());
            hotelFilterNameViewModel.setSelectedCurrencyRatio(getCurrencyRate());

            HotelFilterPriceViewModel hotelFilterPriceViewModel = source.getHotelFilterPriceViewModel();
            hotelFilterPriceViewModel.setSelectedCurrency(getCurrency());
            hotelFilterPriceViewModel.setSelectedCurrencyRatio(getCurrencyRate());
            pagerAdapter.setFilterScreenModel(source);
            viewPager.setAdapter(pagerAdapter);
            tabLayout.setTabViewTextSizeSp(12);
            tabLayout.setTabViewPaddingDp(16);
            tabLayout.setDistributeEvenly(true);
            // One flag per tab, all false at the start; the indicator state is later set per tab
            // in updateTabIndicators.
            tabLayout.setSelectedPositions(new boolean[5]);
            tabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {
                    // Runs on every scroll callback, so the id list is rebuilt often; with no
                    // filtered list the name model gets null, and the name fragment, if it exists,
                    // is refreshed either way.
                    if(filteredList != null) {
                        filteredIds = new ArrayList<Integer>();
                        for (int z = 0; z < filteredList.size(); z++) {
                            filteredIds.add(filteredList.get(z).getOriginalIndexForNameFilter());
                        }
                        getFilterScreenModel().getHotelFilterNameViewModel().setHotelListWithNonNullPriceComponent(filteredIds);
                    } else if(filteredList == null){
                        getFilterScreenModel().getHotelFilterNameViewModel().setHotelListWithNonNullPriceComponent((ArrayList<Integer>) null);
                    }
                    if(pagerAdapter.getNameFilterFragment() != null){
                        pagerAdapter.getNameFilterFragment().refreshList();
                    }
                }

                @Override
                public void onPageSelected(int i) {
                   // Recomputing on selection keeps the indicator under the newly current tab.
                   updateTabIndicators();

                }

                @Override
                public void onPageScrollStateChanged(int i) {
                }
            });

            // The ViewPager is attached after the page listener is set up.
            tabLayout.setViewPager(viewPager);

            clearAllView.setOnClickListener(view -> onClearAllClicked(view));
            // Reopens the page saved in the model, jumping straight to it without animation.
            viewPager.setCurrentItem(source.getCurrentSelectedFilterItem(), false);
            updateSummary();
        }
    }

    private void onClearAllClicked(View v) {
        showClearFilterDialog();
    }

    private double getCurrencyRate() {
        // Searches launched from an air booking confirmation use the ratio saved at booking time,
        // others use the app's current rate; getCurrency follows the same rule, so price and
        // currency always match.
        return criteria.isSearchFromAirBookingConfirmation() ?  criteria.getSelectedCurrencyRatioAtBookingTime() : CurrencyFormatter.getConversionRate();
    }

    private ICurrency getCurrency() {
        return criteria.isSearchFromAirBookingConfirmation() ?  criteria.getSelectedCurrencyAtBookingTime() : CurrencyFormatter.getSelectedCurrency();
    }



    /**
     * Tab order is 0 price, 1 amenities, 2 rating, 3 distance, 4 name. When the whole model is at
     * its original values every indicator is cleared first, so only the current tab's indicator
     * ends up shown.
     */
    private void updateTabIndicators() {
        if(getFilterScreenModel() == null) return;
        if (getFilterScreenModel().isAllOriginalValue()) {
            tabLayout.setIndicatorOffset(false, 0);
            tabLayout.setIndicatorOffset(false, 1);
            tabLayout.setIndicatorOffset(false, 2);
            tabLayout.setIndicatorOffset(false, 3);
            tabLayout.setIndicatorOffset(false, 4);
        } else {
            /*  if price filter is original, don't show indicator */
            if (getFilterScreenModel().getHotelFilterPriceViewModel().isAllOriginalValue()) {
                tabLayout.setIndicatorOffset(false, 0);
            } else {
                tabLayout.setIndicatorOffset(true, 0);
            }

            /*  if amenities filter is original, don't show indicator */
            if (getFilterScreenModel().getHotelFilterAmenitiesViewModel().isAllOriginalValue()) {
                tabLayout.setIndicatorOffset(false, 1);

            } else {
                tabLayout.setIndicatorOffset(true, 1);
            }

            /*  if rating filter is original, don't show indicator */
            if (getFilterScreenModel().getHotelFilterRatingViewModel().isAllOriginalValue()) {
                tabLayout.setIndicatorOffset(false, 2);

            } else {
                tabLayout.setIndicatorOffset(true, 2);
            }

            /*  if distance filter is original, don't show indicator */
            if (getFilterScreenModel().getHotelFilterDistanceViewModel().isAllOriginalValue()) {
                tabLayout.setIndicatorOffset(false, 3);

            } else {
                tabLayout.setIndicatorOffset(true, 3);
            }

            /*  if name filter is original, don't show indicator */
            if (getFilterScreenModel().getHotelFilterNameViewModel().isAllOriginalValue()) {
                tabLayout.setIndicatorOffset(false, 4);

            } else {
                tabLayout.setIndicatorOffset(true, 4);
            }
        }

        /*  always show the indicator on the current tab */
        tabLayout.setIndicatorOffset(true, viewPager.getCurrentItem());
    }

    /**
     * The dialog is cancelable; only the OK button runs the reset, and Cancel just dismisses it.
     */
    private void showClearFilterDialog() {
        AlertDialog.Builder build = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle);
        build.setInverseBackgroundForced(true);
        build.setCancelable(true);
        build.setTitle(null);
        build.setMessage(R.string.air_filter_clear_filter_text);
        build.setPositiveButton(R.string.GlobalOK, (dialogInterface, i) -> onClearConfirmed(dialogInterface, i));
        build.setNegativeButton(R.string.GlobalCancel, (dialogInterface, i) -> onClearCancelled(dialogInterface, i));
        build.show();
    }

    /**
     * Besides resetting the model, the name fragment's own selection and search lists are emptied,
     * since they are held in the fragment and not in the model.
     */
    private void onClearConfirmed(DialogInterface dialogInterface, int i) {
        if (criteria != null && criteria.getHotelFilterScreenViewModel() != null) {
            criteria.getHotelFilterScreenViewModel().reset();
            if(pagerAdapter.getNameFilterFragment() != null){
                pagerAdapter.getNameFilterFragment().getSelectedItems().clear();
                pagerAdapter.getNameFilterFragment().getSearchItems().clear();
            }
            // Only recorded here; the effect on the result sent back comes later, in
            // onBackNavigation.
            isReset = true;
        }
    }

    private static void onClearCancelled(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }

    /**
     * Needs bindViews and a non-null model. A cheapest price of zero or less shows the "none" text
     * instead of a formatted amount; for example, 0 with 0 matches shows "0" and the "none" text.
     */
    public void updateSummary() {
        resultsCountView.setText("" + criteria.getHotelFilterScreenViewModel().getMaxMatchedFilteredResult());
        if (criteria.getHotelFilterScreenViewModel().getMinFilteredCheapestPrice() > 0) {
            cheapestPriceView.setText(CurrencyFormatter.formatPrice(criteria.getHotelFilterScreenViewModel().getMinFilteredCheapestPrice(), true, getCurrency(), getCurrencyRate()));
        } else {
            cheapestPriceView.setText(R.string.text_none);
        }
        updateClearAllState();
        updateTabIndicators();
    }

    /**
     * Clear All is made unclickable and greyed when nothing differs from the original values, and
     * clickable and blue otherwise.
     */
    public void updateClearAllState() {
        if (criteria != null && criteria.getHotelFilterScreenViewModel() != null) {
            if (criteria.getHotelFilterScreenViewModel().isAllOriginalValue()) {
                clearAllView.setClickable(false);
                clearAllView.setTextColor(getResources().getColor(R.color.text_unselected));
            } else {
                clearAllView.setClickable(true);
                clearAllView.setTextColor(getResources().getColor(R.color.blue500));
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The current page is written into the model before the criteria are serialized, so
        // setupFilters reopens the same tab after recreation.
        if (viewPager != null) {
            criteria.getHotelFilterScreenViewModel().setCurrentSelectedFilterItem(viewPager.getCurrentItem());
        }
        outState.putSerializable("outState", criteria);
        outState.putBoolean("instanceIsReset", isReset);
        outState.putSerializable("instanceHotelFilteredList", getFilteredList());
    }

    /**
     * A null list marks the criteria as unfiltered; any list, even an empty one, marks them
     * filtered.
     */
    @Override
    public void onFiltersApplied(ArrayList<HotelInformationViewModel> filteredResults) {
        setFilteredList(filteredResults);
        criteria.setHotelFiltered(filteredResults != null);
        updateSummary();
    }

    /**
     * With isApplied false the full search results are always returned; with true the filtered
     * list is preferred when one is held.
     */
    public ArrayList<HotelInformationViewModel> getFilteredResults(boolean isApplied) {
        ArrayList<HotelInformationViewModel> res = null;
        if(isApplied){
            if(getFilteredList() != null){
                res = getFilteredList();
            } else {
                res = searchResults;
            }
        } else {
            res = searchResults;
        }

       return res;
    }

    public HotelFilterScreenViewModel getFilterScreenModel(){
        return criteria.getHotelFilterScreenViewModel();
    }

    private ArrayList<HotelInformationViewModel> getFilteredList() {
        return filteredList;
    }

    @Override
    protected void onCallToActionClicked() {
        super.onCallToActionClicked();
        // Blocks leaving only when no filtered list exists and the model reports zero matches,
        // showing an alert instead; otherwise the filters are applied and the screen closes.
        if(getFilteredList() == null && criteria.getHotelFilterScreenViewModel().getMaxMatchedFilteredResult() == 0){
            NavigationMediator.ActivityNavigator.showAlert(this,null, getString(R.string.hotel_alert_no_matched_filters), getString(R.string.GlobalOK));
        } else {
            applyFilters(true);
        }

    }

    /**
     * The name model's search-name map is set to null before the model is put into the result
     * intent.
     */
    private void applyFilters(boolean isBackPressed) {
        if (viewPager != null) {
            criteria.getHotelFilterScreenViewModel().setCurrentSelectedFilterItem(viewPager.getCurrentItem());
        }
        criteria.getHotelFilterScreenViewModel().getHotelFilterNameViewModel().setSearchHotelNamesHashMap((LinkedHashMap<Integer, HotelNameFiltersListItemDataModel>) null);

        // The true path returns RESULT_OK with the model and the filtered flag, stores the
        // filtered list when filtering is on, and logs analytics. The false path returns result
        // code 909099 with only the model.
        if(isBackPressed){
            if(criteria.isHotelFiltered()){
                ActivityDataStore.save(this, getFilteredList(), "hotel_list_filtered_data");
            }
            Intent intent = new Intent();
            intent.putExtra("resultDataHotelFilterScreenViewModel", criteria.getHotelFilterScreenViewModel());
            intent.putExtra("resultBooleanIsHotelFiltered", criteria.isHotelFiltered());
            setResult(Activity.RESULT_OK, intent);
            logAppliedFilters();
        } else {
            Intent intent = new Intent();
            intent.putExtra("resultDataHotelFilterScreenViewModel", criteria.getHotelFilterScreenViewModel());
            setResult(909099, intent);
        }
        NavigationMediator.ActivityNavigator.finishActivity(this);

    }

    /**
     * Sends one analytics event for each filter type whose check below finds a non-default
     * selection, so several events can fire for a single apply.
     */
    private void logAppliedFilters() {
        if(hasPriceFilter()){
            AnalyticsTracker.track(AnalyticsEventFactory.filterApplied(FilterType.PRICE));
        }
        if(hasAmenitiesFilter()){
            AnalyticsTracker.track(AnalyticsEventFactory.filterApplied(FilterType.AMENITIES));
        }
        if(hasRatingFilter()){
            AnalyticsTracker.track(AnalyticsEventFactory.filterApplied(FilterType.RATING));
        }
        if(hasDistanceFilter()){
            AnalyticsTracker.track(AnalyticsEventFactory.filterApplied(FilterType.DISTANCE));
        }
        if(hasNameFilter()){
            AnalyticsTracker.track(AnalyticsEventFactory.filterApplied(FilterType.NAME));
        }
    }

    private boolean hasNameFilter(){
        HotelFilterNameViewModel nameViewModel = getFilterScreenModel().getHotelFilterNameViewModel();
        // Any selected hotel name counts as an active name filter.
        return !nameViewModel.getSelectedHotelNames().isEmpty();
    }

    private boolean hasDistanceFilter(){
        HotelFilterDistanceViewModel distanceViewModel = getFilterScreenModel().getHotelFilterDistanceViewModel();
        boolean hasMinDistance, hasMaxDistance;

        // The selected lower bound is compared with the minimum distance, and the selected upper
        // bound with the maximum distance below; any exact float difference counts as a distance
        // filter.
        float minOriginal = distanceViewModel.getSelectedMinimumDistanceRange();
        float maxOriginal = distanceViewModel.getMinimumDistance();
        hasMinDistance = minOriginal != maxOriginal;

        float minFiltered = distanceViewModel.getSelectedMaximumDistanceRange();
        float maxFiltered = distanceViewModel.getMaximumDistance();
        hasMaxDistance = minFiltered != maxFiltered;
        boolean hasDistanceFilter = hasMinDistance || hasMaxDistance;

        return hasDistanceFilter;
    }

    private boolean hasRatingFilter(){
        HotelFilterRatingViewModel ratingViewModel = getFilterScreenModel().getHotelFilterRatingViewModel();
        HotelFiveStarRatingViewModel max = ratingViewModel.getStarRatingViewModel();
        HotelFiveStarRatingViewModel min = ratingViewModel.getGuestRatingViewModel();
        boolean hasMinRating, hasMaxRating;
        // Here max holds the star rating model and min the guest rating model; a change to either
        // bound of either model counts as a rating filter.
        hasMinRating = max.getMinRating() != max.getSelectedMinRating() || max.getMaxRating() != max.getSelectedMaxRating();
        hasMaxRating = min.getMinRating() != min.getSelectedMinRating() || min.getMaxRating() != min.getSelectedMaxRating();
        boolean hasRatingFilter = hasMinRating || hasMaxRating;

        return hasRatingFilter;
    }

    private boolean hasAmenitiesFilter(){
        HotelFilterAmenitiesViewModel amenitiesViewModel = getFilterScreenModel().getHotelFilterAmenitiesViewModel();
        // Active whenever the number of selected amenity keys differs from the number of amenities
        // in the map.
        return amenitiesViewModel.getAmenitiesHashMap().values().size() != amenitiesViewModel.getSelectedAmenitiesKeyList().size();
    }

    private boolean hasPriceFilter(){
        HotelFilterPriceViewModel priceViewModel = getFilterScreenModel().getHotelFilterPriceViewModel();
        // Only the selected maximum is compared with the maximum price, so a raised minimum alone
        // does not log a price filter.
        return priceViewModel.getSelectedMaximumPriceRange() != priceViewModel.getMaximumPrice();
    }

    @Override
    protected void onBackNavigation() {
        // After a confirmed Clear All, the filtered list and the stored copy are dropped and the
        // criteria marked unfiltered before returning RESULT_OK. Without a reset, back navigation
        // sends the 909099 result.
        if(isReset){
            setFilteredList(null);
            ActivityDataStore.remove(this, "hotel_list_filtered_data");
            criteria.setHotelFiltered(false);
            applyFilters(true);
        } else {
            applyFilters(false);
        }
        // The transition is set after applyFilters has already requested the finish.
        overridePendingTransition(R.anim.base_anim_stay, R.anim.base_anim_out_to_bottom_translate);
    }

    public void setFilteredList(ArrayList<HotelInformationViewModel> filteredList) {
        this.filteredList = filteredList;
    }

    /**
     * Returns the map itself, so changes made by callers alter this activity's map.
     */
    public HashMap<Integer, HotelInformationViewModel> getResultsById() {
        return resultsById;
    }

    @Override
    protected void onMenuItemSelected(MenuItem item) {
        // The support number is read from the portal configuration each time a menu item is
        // selected.
        SupportMenuHelper.handleMenuItem(this, item, ServiceLocator.from(this).getPortalConfiguration().getCarHotelSupportNumber());
    }
}
