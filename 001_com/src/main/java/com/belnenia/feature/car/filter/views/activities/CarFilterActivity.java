/*
 * Runs the car filter screen: it takes the booking criteria and its car list from saved state or
 * the launching intent, builds a lookup of cars by their filter indexes, and shows the filter
 * pages in a tabbed pager. The criteria's filter view model is the shared state; this activity
 * registers as its listener, and each onFilterApplied call stores the filtered list and redraws
 * the result count, cheapest price, clear button and tab markers. Setup must run in order:
 * criteria, index maps, bindViews, then setupPager. Leaving through the call to action or back
 * navigation saves the current tab and the filtered list, navigates to the listing with the
 * criteria, then finishes.
 */
package com.belnenia.feature.car.filter.views.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.belnenia.di.locator.ServiceLocator;
import com.belnenia.common.extensions.SupportMenuHelper;
import com.belnenia.common.mediator.NavigationMediator;
import com.belnenia.feature.car.booking.models.criteria.CarBookingCriteria;
import com.belnenia.feature.car.filter.models.CarFilterAgencyAndClassViewModel;
import com.belnenia.feature.car.filter.models.CarFilterPriceViewModel;
import com.belnenia.feature.car.filter.models.CarFilterScreenViewModel;
import com.belnenia.feature.car.filter.models.CarInfoListItemViewModel;
import com.belnenia.feature.car.filter.views.activities.CarFilterPagerAdapter;
import com.belnenia.feature.car.listing.views.activities.CarListingActivity;
import com.belnenia.feature.other.base.BaseActivity;
import com.belnenia.feature.other.currency.models.CurrencyFormatter;
import com.belnenia.feature.other.other.model.datamodel.BaseControllerPropertiesModel;
import com.belnenia.feature.other.other.views.customview.SlidingTabLayout;
import com.belnenia.utilities.imaging.FilterSnapshotSaver;
import com.belnenia.utilities.other.ActivityDataStore;
import com.fp.cheapoair.R;

import fb.belnenia.domain.portal.currency.ICurrency;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class CarFilterActivity extends BaseActivity implements CarFilterScreenViewModel.FilterListener {
    TextView resultsCountView;
    TextView cheapestPriceView;
    TextView clearAllView;
    ViewPager viewPager;
    SlidingTabLayout tabLayout;
    CarFilterPagerAdapter pagerAdapter;

    ArrayList<Integer> classIndexes;
    ArrayList<Integer> agencyIndexes;
    /**
     * Maps a car's original filter index to the car; both build methods write into this one map,
     * so when an agency index equals a class index the later put replaces the earlier entry.
     */
    private HashMap<Integer, CarInfoListItemViewModel> indexToCar = new HashMap<>();

    ArrayList<CarInfoListItemViewModel> carList;
    /**
     * Null until the filter view model reports a result, and set to null again when back
     * navigation follows a confirmed Clear.
     */
    ArrayList<CarInfoListItemViewModel> filteredList;
    CarBookingCriteria bookingCriteria;
    /**
     * Set once Clear is confirmed and kept across recreation through the saved state; back
     * navigation reads it to decide whether to drop the filtered list.
     */
    boolean isReset = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreateWithLayout(savedInstanceState, R.layout.car_filters_screen_controller_layout);
        // On recreation all three values come from the bundle keys written by onSaveInstanceState;
        // the intent is not read again.
        if (savedInstanceState != null) {
            bookingCriteria = (CarBookingCriteria) savedInstanceState.getSerializable("outState");
            filteredList = (ArrayList<CarInfoListItemViewModel>) savedInstanceState
                    .getSerializable("car_list_filtered_data");
            isReset = savedInstanceState.getBoolean("instanceIsReset", false);
        } else {
            Intent intent = getIntent();
            if (intent != null) {
                Bundle extras = intent.getExtras();
                if (extras != null) {
                    // On a first launch only the criteria arrive, under INIT_DATA; if the intent
                    // or its extras are missing, bookingCriteria stays null and the rest of setup
                    // is skipped.
                    bookingCriteria = (CarBookingCriteria) extras.getSerializable("INIT_DATA");
                }
            }
        }
        if (bookingCriteria != null) {
            carList = bookingCriteria.getCarInfoSortedListItemViewModels();
            // The agency map is built before the class map, so for a key both write, the class
            // entry is what remains.
            buildAgencyIndexMap();
            buildClassIndexMap();
            // bindViews must run before setupPager, which uses viewPager, tabLayout and
            // clearAllView and ends by calling refreshSummary.
            bindViews();
            setupPager();
            if (savedInstanceState == null) {
                if (getFilterViewModel() != null) {
                    // Only when the filters narrow the results and no matching filtered list is kept
                    if ((getFilterViewModel().getMaxMatchedFilteredResult() != getFilterViewModel().getMaxMatchedResult()) &&
                            ((getFilteredList() == null) || (getFilteredList().size() != getFilterViewModel().getMaxMatchedFilteredResult()))) {
                        // Saves the full unfiltered list with the filter view model. Example: 40
                        // cars match overall and 12 after filtering; with no kept filtered list,
                        // or one whose size is not 12, the snapshot is saved, while equal counts
                        // such as 40 and 40 skip it.
                        FilterSnapshotSaver.save(getCarList(false), bookingCriteria.getCarFilterScreenViewModel());
                    }
                }
            }
        }
    }

    /**
     * Copies carList so its own order is untouched, sorts the copy by car type and puts each car
     * under its class index; since the key is the index, the sort only decides which car wins when
     * two cars share an index.
     */
    public void buildClassIndexMap() {
        ArrayList<CarInfoListItemViewModel> tempList = new ArrayList<>();
        tempList.addAll(carList);
        Collections.sort(tempList, CarInfoListItemViewModel.carTypeComparator);
        int i = 0;
        while (i < tempList.size()) {
            indexToCar.put(tempList.get(i).getOriginalIndexForCarClassFilter(), tempList.get(i));
            i++;
        }
    }

    /**
     * Same as the class map but sorted by agency and keyed by the agency index; an empty carList
     * adds nothing.
     */
    public void buildAgencyIndexMap() {
        ArrayList<CarInfoListItemViewModel> tempList = new ArrayList<>();
        tempList.addAll(carList);
        Collections.sort(tempList, CarInfoListItemViewModel.agencyComparator);
        int i = 0;
        while (i < tempList.size()) {
            indexToCar.put(tempList.get(i).getOriginalIndexForAgencyFilter(), tempList.get(i));
            i++;
        }
    }

    protected void bindViews() {
        resultsCountView = (TextView) findViewById(R.id.car_filter_no_of_results_textview);
        cheapestPriceView = (TextView) findViewById(R.id.car_filter_cheapest_price_textview);

        clearAllView = (TextView) findViewById(R.id.car_filter_screen_clear_all_filters_text);
        viewPager = (ViewPager) findViewById(R.id.car_filter_screen_viewPager);
        tabLayout = (SlidingTabLayout) findViewById(R.id.car_filter_screen_slidingTabLayout);
    }

    /**
     * A search started from an air booking confirmation uses the ratio saved at booking time; any
     * other search uses the current conversion rate. getDisplayCurrency tests the same condition,
     * so a price is never shown in one currency at the other's ratio.
     */
    private double getExchangeRate() {
        return bookingCriteria.isSearchFromAirBookingConfirmation()
                ? bookingCriteria.getSelectedCurrencyRatioAtBookingTime() : CurrencyFormatter.getConversionRate();
    }

    private ICurrency getDisplayCurrency() {
        return bookingCriteria.isSearchFromAirBookingConfirmation()
                ? bookingCriteria.getSelectedCurrencyAtBookingTime() : CurrencyFormatter.getSelectedCurrency();
    }


    protected void setupPager() {
        if ((bookingCriteria != null) && (bookingCriteria.getCarFilterScreenViewModel() != null)) {
            CarFilterScreenViewModel filterViewModel = bookingCriteria.getCarFilterScreenViewModel();
            // Registers this activity so the view model can deliver filtered lists to
            // onFilterApplied.
            filterViewModel.setChangeListener(this);

            pagerAdapter = new CarFilterPagerAdapter(getSupportFragmentManager(), this);
            CarFilterAgencyAndClassViewModel agencyVM = filterViewModel.getCarFilterAgencyViewModel();
            // Agency, class and price pages each get the display currency and its ratio; the
            // location view model gets neither here.
            agencyVM.setSelectedCurrency(getDisplayCurrency());
            agencyVM.setSelectedCurrencyRatio(getExchangeRate());
            CarFilterAgencyAndClassViewModel classVM = filterViewModel.getCarFilterClassViewModel();
            classVM.setSelectedCurrency(getDisplayCurrency());
            classVM.setSelectedCurrencyRatio(getExchangeRate());

            CarFilterPriceViewModel priceVM = filterViewModel.getCarFilterPriceViewModel();
            priceVM.setSelectedCurrency(getDisplayCurrency());
            priceVM.setSelectedCurrencyRatio(getExchangeRate());

            pagerAdapter.setFilterScreenViewModel(filterViewModel);
            viewPager.setAdapter(pagerAdapter);
            tabLayout.setTabViewTextSizeSp(12);
            tabLayout.setTabViewPaddingDp(16);
            tabLayout.setDistributeEvenly(true);
            // Keeps up to five pages on each side of the current one alive, so swiping does not
            // recreate the filter pages.
            viewPager.setOffscreenPageLimit(5);
            boolean b[] = new boolean[5];
            tabLayout.setSelectedPositions(b);

            tabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                @Override
                public void onPageScrolled(int i, float v, int i1) {
                    if (filteredList != null) {
                        agencyIndexes = new ArrayList<>();
                        classIndexes = new ArrayList<>();
                        for (int j = 0; j < filteredList.size(); j++) {
                            agencyIndexes.add(filteredList.get(j).getOriginalIndexForAgencyFilter());
                            classIndexes.add(filteredList.get(j).getOriginalIndexForCarClassFilter());
                        }
                        getFilterViewModel().getCarFilterAgencyViewModel().setCarListWithNonNullPriceComponent(agencyIndexes);
                        getFilterViewModel().getCarFilterClassViewModel().setCarListWithNonNullPriceComponent(classIndexes);
                    } else {
                        if (filteredList == null) {
                            getFilterViewModel().getCarFilterClassViewModel().setCarListWithNonNullPriceComponent((ArrayList<Integer>) null);
                            getFilterViewModel().getCarFilterAgencyViewModel().setCarListWithNonNullPriceComponent((ArrayList<Integer>) null);
                        }
                    }
                }

                @Override
                public void onPageSelected(int i) {
                    // Refreshing on selection marks the newly shown tab, since updateTabIndicators
                    // always marks the current item.
                    updateTabIndicators();
                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });
            tabLayout.setViewPager(viewPager);

            clearAllView.setOnClickListener(this::onClearClicked);
            // Reopens the tab stored in the view model, without animation; onSaveInstanceState and
            // returnToListing store it there.
            viewPager.setCurrentItem(filterViewModel.getCurrentSelectedFilterItem(), false);
            refreshSummary();
        }
    }

    private void onClearClicked(View view) {
        showClearConfirmation();
    }


    /**
     * Tabs 0 to 3 stand for price, location, agency and class; true marks a tab whose filter
     * differs from its original value. The current tab is marked last regardless. Example: with
     * only the agency changed while tab 0 is shown, tabs 0 and 2 are marked.
     */
    private void updateTabIndicators() {
        if (getFilterViewModel() != null) {
            if (getFilterViewModel().isOriginalValue()) {
                tabLayout.setIndicatorOffset(false,
                        0);
                tabLayout.setIndicatorOffset(false,
                        1);
                tabLayout.setIndicatorOffset(false,
                        2);
                tabLayout.setIndicatorOffset(false,
                        3);
            } else {
                if (getFilterViewModel().getCarFilterPriceViewModel().isOriginalValue()) {
                    tabLayout.setIndicatorOffset(false,
                            0);
                } else {
                    tabLayout.setIndicatorOffset(true,
                            0);
                }
                if (getFilterViewModel().getCarFilterLocationViewModel().isOriginalValue()) {
                    tabLayout.setIndicatorOffset(false,
                            1);
                } else {
                    tabLayout.setIndicatorOffset(true,
                            1);
                }
                if (getFilterViewModel().getCarFilterAgencyViewModel().isOriginalValue()) {
                    tabLayout.setIndicatorOffset(false,
                            2);
                } else {
                    tabLayout.setIndicatorOffset(true,
                            2);
                }
                if (getFilterViewModel().getCarFilterClassViewModel().isOriginalValue()) {
                    tabLayout.setIndicatorOffset(false,
                            3);
                } else {
                    tabLayout.setIndicatorOffset(true,
                            3);
                }
            }
            tabLayout.setIndicatorOffset(true,
                    viewPager.getCurrentItem());
        }
    }

    private void showClearConfirmation() {
        // Cancelable, so tapping outside or pressing back closes it without a reset; OK resets the
        // filters and Cancel dismisses.
        AlertDialog.Builder builder = new AlertDialog.Builder(CarFilterActivity.this, R.style.AppCompatAlertDialogStyle);
        builder.setInverseBackgroundForced(true);
        builder.setCancelable(true);
        builder.setTitle(null);
        builder.setMessage(R.string.air_filter_clear_filter_text);
        builder.setPositiveButton(R.string.GlobalOK, this::onClearConfirmed);
        builder.setNegativeButton(R.string.GlobalCancel, CarFilterActivity::onClearCancelled);
        builder.show();
    }

    private void onClearConfirmed(DialogInterface dialog, int which) {
        if ((bookingCriteria != null) && (bookingCriteria.getCarFilterScreenViewModel() != null)) {
            // Reset clears the filter values but leaves filteredList as it is; isReset makes
            // onBackNavigation drop it later.
            bookingCriteria.getCarFilterScreenViewModel().reset();
            refreshSummary();
            isReset = true;
        }
    }

    private static void onClearCancelled(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * The count is always the filtered match count. The cheapest price appears only when it is
     * above zero and is formatted with the same currency and ratio as the filter pages; zero or
     * less shows the "none" text.
     */
    public void refreshSummary() {
        // Appending an empty string turns the int count into text, so setText takes it as
        // characters rather than as a string resource id.
        resultsCountView.setText(bookingCriteria.getCarFilterScreenViewModel().getMaxMatchedFilteredResult() + "");
        if (bookingCriteria.getCarFilterScreenViewModel().getMinFilteredCheapestPrice() > 0) {
            String lowestPriceCurrency = CurrencyFormatter.formatPrice(
                    bookingCriteria.getCarFilterScreenViewModel().getMinFilteredCheapestPrice(),
                    true,
                    getDisplayCurrency(),
                    getExchangeRate());
            cheapestPriceView.setText(lowestPriceCurrency);
        } else {
            cheapestPriceView.setText(R.string.text_none);
        }
        updateClearButton();
        updateTabIndicators();
    }

    /**
     * Clear is disabled and shown in the unselected text colour while the filter view model
     * reports original values, and enabled in blue otherwise; nothing changes without criteria or
     * a view model.
     */
    public void updateClearButton() {
        if ((bookingCriteria != null) && (bookingCriteria.getCarFilterScreenViewModel() != null)) {
            if (bookingCriteria.getCarFilterScreenViewModel().isOriginalValue()) {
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
        // The current tab is written into the view model before the criteria go into the bundle,
        // so the restored model reopens on the same page.
        bookingCriteria.getCarFilterScreenViewModel().setCurrentSelectedFilterItem(viewPager.getCurrentItem());
        outState.putSerializable("outState", bookingCriteria);
        outState.putBoolean("instanceIsReset", isReset);
        // Same key that onCreate reads back; a null filtered list is stored as null.
        outState.putSerializable("car_list_filtered_data", getFilteredList());
    }

    @Override
    public void onFilterApplied(ArrayList<CarInfoListItemViewModel> filteredList) {
        setFilteredList(filteredList);
        // A null list marks the criteria unfiltered; any list, even an empty one, marks them
        // filtered.
        bookingCriteria.setCarFiltered(filteredList != null);
        refreshSummary();
    }

    public ArrayList<CarInfoListItemViewModel> getCarList(boolean filtered) {
        // Asking for the filtered list falls back to the full carList while none exists.
        if (filtered && getFilteredList() != null) {
            return getFilteredList();
        } else {
            return carList;
        }
    }

    public CarFilterScreenViewModel getFilterViewModel() {
        return bookingCriteria.getCarFilterScreenViewModel();
    }

    private ArrayList<CarInfoListItemViewModel> getFilteredList() {
        return filteredList;
    }

    @Override
    protected void onCallToActionClicked() {
        super.onCallToActionClicked();
        // Leaves only if a filtered list exists or the match count is non-zero; with no list and a
        // count of 0, an alert is shown and the screen stays.
        if ((getFilteredList() != null) || (bookingCriteria.getCarFilterScreenViewModel().getMaxMatchedFilteredResult() != 0)) {
            returnToListing(true);
            this.overridePendingTransition(R.anim.base_anim_stay,
                    R.anim.base_anim_out_to_bottom_translate);
        } else {
            NavigationMediator.ActivityNavigator.showAlert(this, null, getString(R.string.car_alert_no_matched_filters), getString(R.string.GlobalOK));
        }
    }

    private void returnToListing(boolean setFiltered) {
        bookingCriteria.getCarFilterScreenViewModel().setCurrentSelectedFilterItem(viewPager.getCurrentItem());
        // The filtered list goes to ActivityDataStore only when the criteria are marked filtered,
        // so after a Clear followed by back nothing is saved. ClearTop with the criteria reopens
        // the listing, and finish closes this screen.
        if (bookingCriteria.isCarFiltered()) {
            ActivityDataStore.save(this, getFilteredList(), "car_list_filtered_data");
        }
        BaseControllerPropertiesModel controllerPropertiesModel = new BaseControllerPropertiesModel();
        controllerPropertiesModel.setBackButtonVisible(true);
        controllerPropertiesModel.setClearTop(true);
        NavigationMediator.ActivityNavigator.navigate(this, CarListingActivity.class, controllerPropertiesModel, bookingCriteria);
        this.finish();
    }

    @Override
    protected void onBackNavigation() {
        // After a confirmed Clear, the filtered list is dropped and the criteria are marked
        // unfiltered before returning, so returnToListing saves nothing; otherwise the kept
        // filtered state goes back unchanged.
        if (isReset) {
            setFilteredList((ArrayList<CarInfoListItemViewModel>) null);
            bookingCriteria.setCarFiltered(false);
            returnToListing(true);
        } else {
            returnToListing(false);
        }
        this.overridePendingTransition(R.anim.base_anim_stay,
                R.anim.base_anim_out_to_bottom_translate);
    }


    public void setFilteredList(ArrayList<CarInfoListItemViewModel> filteredList) {
        this.filteredList = filteredList;
    }

    @Override
    protected void onMenuItemSelected(MenuItem item) {
        // Support menu items use the car and hotel support number from the portal configuration.
        SupportMenuHelper.handleMenuItem(this, item, ServiceLocator.from(this).getPortalConfiguration().getCarHotelSupportNumber());
    }
}
