/*
 * Shows the car rental search results as a sortable list with a sort popup and a filter screen,
 * and opens a car's details when a card is tapped. onCreate finds the search result, then picks
 * the car list and view model from the launch intent or from saved state, and fills the adapter.
 * Sorting re-sorts carList in place through refreshCarList. Filtering hands bookingCriteria to
 * CarFilterActivity, and the result returns through onActivityResult under request code 2000.
 * bookingCriteria is the shared state carried between screens. viewModel holds the sort type, the
 * applied flags and which option is highlighted, which the colour methods read.
 */
package com.belnenia.feature.car.listing.views.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.appcompat.widget.ListPopupWindow;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belnenia.analitycs.AnalyticsEvent;
import com.belnenia.analitycs.AnalyticsTracker;
import com.belnenia.brandnew.analytics.event.CallbackAnalyticsEvent;
import com.belnenia.common.extensions.SupportMenuHelper;
import com.belnenia.common.listeners.click.ListingClickListener;
import com.belnenia.common.listeners.event.ListingEventListener;
import com.belnenia.common.mediator.context.ScreenNavigationContext;
import com.belnenia.common.mediator.NavigationMediator.ActivityNavigator;
import com.belnenia.common.mediator.userprofile.ProfileRequestWrapper;
import com.belnenia.common.mediator.userprofile.UserProfileCallback;
import com.belnenia.di.locator.ServiceLocator;
import com.belnenia.feature.car.booking.models.criteria.CarBookingCriteria;
import com.belnenia.feature.car.details.models.CarDetailCriteria;
import com.belnenia.feature.car.details.models.CarDetailCriteriaFactory;
import com.belnenia.feature.car.details.models.CarListingViewModel;
import com.belnenia.feature.car.filter.models.CarAgencyAndClassFiltersListItemDataModel;
import com.belnenia.feature.car.filter.models.CarFilterAgencyAndClassViewModel;
import com.belnenia.feature.car.filter.models.CarFilterLocationDataModel;
import com.belnenia.feature.car.filter.models.CarFilterLocationViewModel;
import com.belnenia.feature.car.filter.models.CarFilterPriceViewModel;
import com.belnenia.feature.car.filter.models.CarFilterScreenViewModel;
import com.belnenia.feature.car.filter.models.CarInfoListItemViewModel;
import com.belnenia.feature.car.filter.views.activities.CarFilterActivity;
import com.belnenia.feature.car.listing.views.adapters.CarListingAdapter;
import com.belnenia.feature.car.listing.views.adapters.CarSortPopupAdapter;
import com.belnenia.feature.car.listing.views.widgets.CarOptionsHeaderView;
import com.belnenia.feature.car.search.models.CarSearchInfoDataModel;
import com.belnenia.feature.flight.listing.views.adapters.viewholders.ListingItemViewHolder;
import com.belnenia.feature.other.base.BaseActivity;
import com.belnenia.feature.other.other.model.datamodel.BaseControllerPropertiesModel;
import com.belnenia.feature.other.other.model.enums.BaseControllerTypeEnum;
import com.belnenia.feature.other.portal.models.PortalManager;
import com.belnenia.feature.userprofile.rateapp.helper.RateAppHelper;
import com.belnenia.logger.Logger;
import com.belnenia.utilities.analytics.helper.AnalyticsHelper;
import com.belnenia.utilities.imaging.CarDisplayHelper;
import com.belnenia.utilities.other.ActivityDataStore;
import com.belnenia.utilities.other.AppCache;
import com.belnenia.utilities.other.DateFormatter;
import com.belnenia.utilities.other.DateUtils;
import com.fp.cheapoair.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import fb.belnenia.interfaces.KeyValueStore;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

public class CarListingActivity extends BaseActivity implements ListingClickListener, ListingEventListener {

    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private CarListingAdapter adapter;
    private CarSearchInfoDataModel searchInfo;
    /**
     * The list currently shown; applyCarList replaces it with its sorted copy and hands that same
     * list to the adapter.
     */
    private ArrayList<CarInfoListItemViewModel> carList;
    private CarOptionsHeaderView optionsView;
    private CarSortPopupAdapter sortAdapter;
    /**
     * Sort type, sort and filter applied flags, highlighted option index (0 sort, 1 filter) and
     * selected card index; saved and restored through the instance-state bundle.
     */
    private CarListingViewModel viewModel;
    private ListPopupWindow sortPopup;
    /**
     * True once a card was tapped; showLoadingState only fills the loading title and messages when
     * this is set, and it survives recreation through the bundle.
     */
    private boolean loadingMessageShown = false;
    /**
     * Carries search criteria, filter state, currency and the chosen car between this screen, the
     * filter screen and the details screen.
     */
    private CarBookingCriteria bookingCriteria;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreateWithLayout(savedInstanceState, R.layout.layout_car_listing_screen);
        // The search result is looked up first in the app cache and then in the activity data
        // store; if neither has it, onCreate stops after setting the layout and adapter stays
        // null.
        searchInfo = (CarSearchInfoDataModel) AppCache.getInstance().get("car_search_database");

        if (searchInfo == null) {
            searchInfo = (CarSearchInfoDataModel) ActivityDataStore.get("car_search_result");

            if (searchInfo == null) {
                return;
            }
        }


        initViews();
        if (null != this.searchInfo) {
            // setupOptionClicks and the colour methods test these clickable flags to decide
            // whether to attach listeners and whether to draw options as enabled or disabled.
            optionsView.getSortOptionLinearLayout().setClickable(true);
            optionsView.getFilterOptionLinearLayout().setClickable(true);
        } else {
            optionsView.getSortOptionLinearLayout().setClickable(false);
            optionsView.getFilterOptionLinearLayout().setClickable(false);
        }
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        // The activity serves as both the card click listener and the listing event listener for
        // the adapter.
        adapter = new CarListingAdapter(this, this);
        adapter.setHasStableIds(true);
        recyclerView.setAdapter(adapter);

        if (savedInstanceState == null) {
            // A fresh launch reads the criteria from the intent extra; a filtered launch takes its
            // already filtered list from the data store and marks filter as the highlighted
            // option.
            bookingCriteria = (CarBookingCriteria) getIntent().getExtras().getSerializable("INIT_DATA");

            if (bookingCriteria != null && bookingCriteria.isCarFiltered()) {
                carList = (ArrayList<CarInfoListItemViewModel>) ActivityDataStore.get("car_list_filtered_data");
                viewModel = bookingCriteria.getCarListingViewModel();
                viewModel.setListingOptionsIndex(1);
            } else {
                if (bookingCriteria != null && bookingCriteria.getCarListingViewModel() != null) {
                    viewModel = bookingCriteria.getCarListingViewModel();
                } else {
                    viewModel = new CarListingViewModel();
                }
                // Unfiltered lists are rebuilt from the raw search result whenever none was taken
                // from elsewhere.
                if (searchInfo != null && carList == null) {
                    carList = CarDisplayHelper.buildCarList(searchInfo);
                }

            }
        } else {
            // On recreation the car list comes back from the key-value store as JSON written by
            // onSaveInstanceState, deserialised with a TypeToken so Gson builds
            // CarInfoListItemViewModel elements rather than generic maps.
            viewModel = (CarListingViewModel) savedInstanceState.getSerializable("outState");
            loadingMessageShown = savedInstanceState.getBoolean("loadingMessage");
            bookingCriteria = (CarBookingCriteria) savedInstanceState.getSerializable("carBookingCriteria");
            KeyValueStore keyValueStore = ServiceLocator.from(this).getKeyValueStore();
            Gson gson = new Gson();
            String carListJson = keyValueStore.getString("carListData", "");
            Type type = new TypeToken<ArrayList<CarInfoListItemViewModel>>() {
            }.getType();
            carList = gson.fromJson(carListJson, type);

        }

        if (bookingCriteria != null) {
            // A filtered list keeps its current sort type through refreshCarList; an unfiltered
            // list is sorted with type 0.
            if (bookingCriteria.isCarFiltered()) {
                viewModel.setFilterApplied(true);
                refreshCarList();
            } else {
                viewModel.setFilterApplied(false);
                applyCarList(carList, 0);
            }

            adapter.setBookingCurrency(bookingCriteria.getSelectedCurrencyAtBookingTime(), bookingCriteria.getSelectedCurrencyRatioAtBookingTime());

            // The filter screen model is built once from carList and then reused;
            // buildFilterScreenModel needs carList to be non-null here.
            if (bookingCriteria.getCarFilterScreenViewModel() == null) {
                bookingCriteria.setCarFilterScreenViewModel(buildFilterScreenModel());
            }

            // Index starts at -1 and is raised before use, so a fresh three-car list is stamped 0,
            // 1 and 2 for both the agency and the class index.
            int index = -1;
            ArrayList<CarInfoListItemViewModel> cars = CarDisplayHelper.buildCarList(searchInfo);

            for (CarInfoListItemViewModel item : cars) {
                index++;
                cars.get(index).setOriginalIndexForAgencyFilter(index);
                cars.get(index).setOriginalIndexForCarClassFilter(index);
            }

            // This unsorted, freshly built list with its positions stamped is what the criteria
            // keep as the sorted list, separate from the list shown.
            bookingCriteria.setCarInfoSortedListItemViewModels(cars);

            // setupOptionClicks runs after this and resets the highlighted option to sort, so sort
            // ends up highlighted after onCreate even when a filtered launch set the index to 1.
            refreshOptionSelection();
            setupOptionClicks();
            updateTopBar();
            showLoadingState();
        }
        RateAppHelper.checkAndShow(ServiceLocator.from(this).getKeyValueStore());

        // The event gets its value lazily through resolveAnalyticsValue, which reads from the
        // key-value store.
        AnalyticsTracker.track(new CallbackAnalyticsEvent(this::resolveAnalyticsValue));
    }


    private Integer resolveAnalyticsValue(AnalyticsEvent event) {
        return AnalyticsHelper.resolveValue(event, ServiceLocator.from(this).getKeyValueStore());
    }

    /**
     * Method to set click listeners for sort and filter options
     */
    private void setupOptionClicks() {
        // A listener is attached only to a clickable option; a non-clickable one is drawn in the
        // disabled colours instead.
        if (optionsView.getSortOptionLinearLayout().isClickable()) {
            optionsView.getSortOptionLinearLayout().setOnClickListener(view -> onSortOptionClick(view));
        } else {
            updateOptionSelectionColors(0);
        }
        if (optionsView.getFilterOptionLinearLayout().isClickable()) {
            optionsView.getFilterOptionLinearLayout().setOnClickListener(view -> onFilterOptionClick(view));
        } else {
            updateOptionSelectionColors(1);
        }
        // Sort is always made the highlighted option at the end, whatever was highlighted before.
        viewModel.setListingOptionsIndex(0);
        updateOptionSelectionColors(0);
    }

    /**
     * Event Handler when Sort option is clicked
     *
     * @param view Sort option linear layout
     */
    private void onSortOptionClick(View view) {
        /*  When sort option is clicked,
            highlight the sort option and show popup for sort options
         */
        viewModel.setListingOptionsIndex(0);
        // Highlighting happens before the popup opens, so the sort option is already blue while
        // the popup is visible.
        updateOptionSelectionColors(0);
        showSortPopup();
    }

    /**
     * Event Handler when Filter option is clicked
     *
     * @param view Filter option linear layout
     */
    private void onFilterOptionClick(View view) {
        /* When filter option is clicked,
           highlight the filter option in blue500 and launch CarFilterActivity
        */
        optionsView.getFilterIconImageView().setTextColor(getResources().getColor(R.color.blue500));
        optionsView.getFilterOptionTextView().setTextColor(getResources().getColor(R.color.blue500));
        // The filter option is highlighted directly here, and then again through
        // updateOptionSelectionColors below, which also recolours sort by its applied state.
        optionsView.getFilterOptionSelectedTextView().setVisibility(View.VISIBLE);

        BaseControllerPropertiesModel carFilterControllerModel = new BaseControllerPropertiesModel();
        carFilterControllerModel.setCallToActionVisible(true);
        carFilterControllerModel.setCallToActionLabel(getResources().getString(R.string.text_apply_filters));
        carFilterControllerModel.setScreenTitle(getResources().getString(R.string.text_filters_screen_title));
        carFilterControllerModel.setScreenSubTitle("");
        carFilterControllerModel.setScreenType(BaseControllerTypeEnum.COMPENDIUM);
        // Request code 2000 is the value onActivityResult checks to recognise the filter screen's
        // result.
        carFilterControllerModel.setCompendiumScreenRequestCode(2000);
        viewModel.setListingOptionsIndex(1);
        updateOptionSelectionColors(1);
        // The current view model is stored in the criteria before navigating so the filter screen
        // and any relaunch through INIT_DATA carry the sort and filter state.
        bookingCriteria.setCarListingViewModel(viewModel);
        ActivityNavigator.navigate(this, CarFilterActivity.class, carFilterControllerModel, bookingCriteria);
    }

    /**
     * Method that shows sort options popup
     */
    private void showSortPopup() {
        // A new popup and adapter are built on each open; the adapter is seeded with the current
        // sorting type.
        sortPopup = new ListPopupWindow(this);
        sortAdapter = new CarSortPopupAdapter(this, getLayoutInflater(), viewModel.getSortingType());
        sortPopup.setAdapter(sortAdapter);
        sortPopup.setAnchorView(optionsView.getSortOptionTextView());
        sortPopup.setOnItemClickListener((adapterView, view, i, l) -> onSortItemSelected(adapterView, view, i, l));
        // The sort and filter text views are looked up again by id and set back on the header view
        // each time the popup opens.
        optionsView.setSortOptionTextView((TextView) findViewById(R.id.car_listing_sort_option_text));
        optionsView.setFilterOptionTextView((TextView) findViewById(R.id.car_listing_filter_option_text));
        sortPopup.setWidth(getResources().getDimensionPixelOffset(R.dimen.listing_screen_sort_popup_window_width));
        sortPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Modal makes the popup take touches until it is dismissed.
        sortPopup.setModal(true);
        sortPopup.show();
    }

    /**
     * Event Handler for when sort item is selected from popup
     *
     * @param parent   Adapter view that was clicked
     * @param view     sort popup item that was clicked
     * @param position position in popup list of item that was clicked
     * @param id       id of sort popup item that was clicked
     */
    private void onSortItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // A new adapter for the clicked position replaces the old one so the popup shows the new
        // selection before it closes.
        sortAdapter = new CarSortPopupAdapter(this, getLayoutInflater(), position);
        sortPopup.setAdapter(sortAdapter);
        Handler handler = new Handler();
        // Dismissal waits 100 ms on a handler for the current thread, leaving the new selection
        // visible briefly.
        handler.postDelayed(() -> dismissSortPopup(), 100);
        ListingItemViewHolder listingViewHolder = (ListingItemViewHolder) view.getTag();
        // The sort type comes from the view holder stored in the row's tag; types 0, 1 and 2 each
        // set the type, mark sort as applied and re-sort, and any other value changes nothing.
        switch (listingViewHolder.getSortType()) {
            case 0: {
                viewModel.setSortingType(0);
                viewModel.setSortApplied(true);
                refreshCarList();
                break;
            }
            case 1: {
                viewModel.setSortingType(1);
                viewModel.setSortApplied(true);
                refreshCarList();
                break;
            }
            case 2: {
                viewModel.setSortingType(2);
                viewModel.setSortApplied(true);
                refreshCarList();
                break;
            }
        }
    }

    private void dismissSortPopup() {
        sortPopup.dismiss();
    }

    /**
     * Re-sorts the current list with the stored sort type and redraws the option highlight; used
     * after sorting and after a filter result.
     */
    private void refreshCarList() {
        applyCarList(carList, viewModel.getSortingType());
        refreshOptionSelection();
    }

    private void updateTopBar() {
        try {
            // Inflated with no parent; addCustomViewToToolbar places it in the toolbar.
            View headerView = getInflater().inflate(R.layout.layout_car_listing_top_bar_details_info_view, null);
            if (headerView != null) {
                TextView destination = headerView.findViewById(R.id.car_top_bar_destination_name_text_view);
                TextView date = headerView.findViewById(R.id.car_top_bar_date_text_view);

                if (bookingCriteria.getCarSearchCriteria().getPickupCarLocation() != null && bookingCriteria.getCarSearchCriteria().getDropOffCarLocation() != null) {
                    // The same name ignoring case shows once; different names show as "pickup -
                    // drop-off".
                    if(bookingCriteria.getCarSearchCriteria().getPickupCarLocation().getName().equalsIgnoreCase(bookingCriteria.getCarSearchCriteria().getDropOffCarLocation().getName())) {
                        destination.setText(bookingCriteria.getCarSearchCriteria().getPickupCarLocation().getName());
                    } else {
                        destination.setText(bookingCriteria.getCarSearchCriteria().getPickupCarLocation().getName() + " - " + bookingCriteria.getCarSearchCriteria().getDropOffCarLocation().getName());
                    }
                }

                // The time is the part after the first "T"; for "xT10:30" this gives "10:30". With
                // no "T", indexOf gives -1, so the whole string is kept.
                String pickUpTimeText = bookingCriteria.getCarSearchCriteria().getPickupDateTime().substring(bookingCriteria.getCarSearchCriteria().getPickupDateTime().indexOf("T") + 1);
                String dropOffTimeText = bookingCriteria.getCarSearchCriteria().getDropOffDateTime().substring(bookingCriteria.getCarSearchCriteria().getDropOffDateTime().indexOf("T") + 1);
                String pickUpTime = PortalManager.getInstance().getFormattedTimeCar(DateFormatter.parseTime(pickUpTimeText));
                String dropOffTime = PortalManager.getInstance().getFormattedTimeCar(DateFormatter.parseTime(dropOffTimeText));

                Calendar calendarPickUp = bookingCriteria.getCarSearchCriteria().getPickupDate();
                Calendar calendarDropOff = bookingCriteria.getCarSearchCriteria().getDropOffDate();
                // Each date shows the month name from the 0-based Calendar.MONTH and a two-digit
                // day: day 5 becomes "05" and day 12 stays "12", followed by the formatted time.
                date.setText(
                        DateUtils.getMonthName(calendarPickUp.get(Calendar.MONTH)) + " " +
                                ((calendarPickUp.get(Calendar.DAY_OF_MONTH) < 10) ? "0" + String.valueOf(calendarPickUp.get(Calendar.DAY_OF_MONTH)) : calendarPickUp.get(Calendar.DAY_OF_MONTH)) + ", " + pickUpTime

                                + "  -  " +
                                DateUtils.getMonthName(calendarDropOff.get(Calendar.MONTH)) + " " +
                                ((calendarDropOff.get(Calendar.DAY_OF_MONTH) < 10) ? "0" + String.valueOf(calendarDropOff.get(Calendar.DAY_OF_MONTH)) : calendarDropOff.get(Calendar.DAY_OF_MONTH)) + ", " + dropOffTime);
                addCustomViewToToolbar(headerView);
            }
        } catch (Exception e) {
            // Any failure while building the header is logged. If it happens before
            // addCustomViewToToolbar, the toolbar gets no custom header.
            Logger.logException(e);
        }
    }

    /**
     * Method thats sorts and applied new car list
     *
     * @param cars     list of cars to be added in recycler view
     * @param sortType type of sort to be applied to cars
     */
    private void applyCarList(ArrayList<CarInfoListItemViewModel> cars, int sortType) {
        // A null list is ignored, leaving the adapter and carList as they were.
        if (cars != null) {
            carList = CarDisplayHelper.sortCarList(cars, sortType);
            adapter.setCars(carList);
            adapter.notifyDataSetChanged();
        }
    }

    private CarFilterScreenViewModel buildFilterScreenModel() {

        ArrayList<CarAgencyAndClassFiltersListItemDataModel> agencies = buildAgencyOrClassFilters(false);
        ArrayList<CarAgencyAndClassFiltersListItemDataModel> classes = buildAgencyOrClassFilters(true);
        HashMap<Integer, CarFilterLocationDataModel> locationViewdata = buildLocationFilterMap();
        // The scan finds the price range: for prices 40, 25 and 60 it gives low 25 and high 60. An
        // empty list keeps Float.MAX_VALUE and Float.MIN_VALUE, the smallest positive float.
        float lowPrice = Float.MAX_VALUE;
        float highPrice = Float.MIN_VALUE;

        for (CarInfoListItemViewModel car : carList) {
            float priceOfCar = car.getCarPrice();
            if (priceOfCar < lowPrice) {
                lowPrice = priceOfCar;
            }
            if (priceOfCar > highPrice) {
                highPrice = priceOfCar;
            }
        }
        // The screen model gets the lowest price and the car count; the price model gets both
        // bounds.
        CarFilterScreenViewModel filterScreenViewModel = new CarFilterScreenViewModel(lowPrice, carList.size());
        CarFilterPriceViewModel filterPriceViewModel = new CarFilterPriceViewModel(lowPrice, highPrice);
        CarFilterLocationViewModel filterLocationViewModel = new CarFilterLocationViewModel(locationViewdata);
        CarFilterAgencyAndClassViewModel filterAgencyViewModel = new CarFilterAgencyAndClassViewModel(agencies);
        CarFilterAgencyAndClassViewModel filterClassViewModel = new CarFilterAgencyAndClassViewModel(classes);

        filterScreenViewModel.setCarFilterPriceViewModel(filterPriceViewModel);
        filterScreenViewModel.setCarFilterLocationViewModel(filterLocationViewModel);
        filterScreenViewModel.setCarFilterAgencyViewModel(filterAgencyViewModel);
        filterScreenViewModel.setCarFilterClassViewModel(filterClassViewModel);
        return filterScreenViewModel;
    }

    private HashMap<Integer, CarFilterLocationDataModel> buildLocationFilterMap() {
        // The map is keyed 0 for city deals and 1 for airport deals.
        HashMap<Integer, CarFilterLocationDataModel> locations = new HashMap<>();
        ArrayList<CarInfoListItemViewModel> cityDeals = new ArrayList<>();
        ArrayList<CarInfoListItemViewModel> airportDeals = new ArrayList<>();

        for (CarInfoListItemViewModel car : carList) {
            boolean isAirportPick = car.isAirportLocationForPickUp();
            boolean isAirportDrop = car.isAirportLocationForDrop();
            // A car counts as an airport deal if either pickup or drop-off is at an airport; only
            // cars with neither go to city deals, so each car lands in one group.
            if (isAirportPick) {
                airportDeals.add(car);
                continue;
            }

            if (isAirportDrop) {
                airportDeals.add(car);
                continue;
            }
            cityDeals.add(car);
        }

        // Both location groups are created with true.
        CarFilterLocationDataModel cityLocationModel = new CarFilterLocationDataModel(true);
        cityLocationModel.setCarOriginalListIndices(cityDeals);

        CarFilterLocationDataModel airportLocationModel = new CarFilterLocationDataModel(true);
        airportLocationModel.setCarOriginalListIndices(airportDeals);

        locations.put(1, airportLocationModel);
        locations.put(0, cityLocationModel);
        return locations;
    }

    /**
     * Groups the cars by class (isCarClass true) or by agency into filter entries. It also stamps
     * each car in carList with its position in the matching original-index field, which the
     * entries record.
     */
    private ArrayList<CarAgencyAndClassFiltersListItemDataModel> buildAgencyOrClassFilters(boolean isCarClass) {
        int originalIndex = -1;
        ArrayList<CarAgencyAndClassFiltersListItemDataModel> data = new ArrayList<>();
        for (CarInfoListItemViewModel car : carList) {
            float carPrice = car.getCarPrice();
            // The position is raised before use, so the first car gets 0. Cars with blank names
            // are still stamped before they are skipped.
            originalIndex++;
            if (isCarClass) {
                carList.get(originalIndex).setOriginalIndexForCarClassFilter(originalIndex);
            } else {
                carList.get(originalIndex).setOriginalIndexForAgencyFilter(originalIndex);
            }

            String filterName = isCarClass ? car.getCarType() : car.getCarAgency();
            // Null, empty or whitespace-only names make no filter entry.
            if (filterName == null || filterName.trim().length() <= 0) {
                continue;
            }

            if (data.size() != 0) {
                boolean foundSameEntry = false;
                for (CarAgencyAndClassFiltersListItemDataModel item : data) {
                    // Names match ignoring case; the entry keeps the spelling and price of the
                    // first car seen with that name.
                    if (item.getName().equalsIgnoreCase(filterName)) {
                        foundSameEntry = true;
                        // A match is removed and added back at the end with the new index
                        // appended. Agencies "A", "B", "a" end as B [1], then A [0, 2]. The break
                        // right after changing the list stops the for-each before its iterator is
                        // used again.
                        data.remove(item);
                        item.getCarOriginalListIndices().add(isCarClass ? car.getOriginalIndexForCarClassFilter() : car.getOriginalIndexForAgencyFilter());
                        data.add(item);
                        break;
                    }
                }
                if (!foundSameEntry) {
                    // A new name makes an entry from this car's index and price, and its index
                    // list starts with that same index.
                    CarAgencyAndClassFiltersListItemDataModel item = new CarAgencyAndClassFiltersListItemDataModel(filterName, isCarClass ? car.getOriginalIndexForCarClassFilter() : car.getOriginalIndexForAgencyFilter(), carPrice, true);
                    item.getCarOriginalListIndices().add(isCarClass ? car.getOriginalIndexForCarClassFilter() : car.getOriginalIndexForAgencyFilter());
                    data.add(item);
                }
            } else {
                CarAgencyAndClassFiltersListItemDataModel item = new CarAgencyAndClassFiltersListItemDataModel(filterName, isCarClass ? car.getOriginalIndexForCarClassFilter() : car.getOriginalIndexForAgencyFilter(), carPrice, true);
                item.getCarOriginalListIndices().add(isCarClass ? car.getOriginalIndexForCarClassFilter() : car.getOriginalIndexForAgencyFilter());
                data.add(item);
            }


        }
        return data;
    }

    /**
     * Method that refreshes the option selection(sort and filter specifically)
     */
    private void refreshOptionSelection() {
        // Redraws the highlight for the option index stored in the view model.
        updateOptionSelectionColors(viewModel.getListingOptionsIndex());
    }

    /**
     * Method that updates current options selection to show which option is applied
     *
     * @param optionType specifies which option sort or filter
     */
    private void updateOptionSelectionColors(int optionType) {
        // Index 0 highlights sort and recolours filter by its applied state; index 1 does the
        // reverse. Any other value changes nothing.
        switch (optionType) {
            case 0: {
                // An enabled option gets blue with its selected marker shown; a disabled one gets
                // the disabled colour with the marker hidden.
                if (optionsView.getSortOptionLinearLayout().isClickable()) {
                    optionsView.getSortIconImageView().setTextColor(ContextCompat.getColor(this, R.color.blue500));
                    optionsView.getSortOptionTextView().setTextColor(ContextCompat.getColor(this, R.color.blue500));
                    optionsView.getSortOptionSelectedTextView().setVisibility(View.VISIBLE);
                    updateFilterSelectionColors();
                } else {
                    optionsView.getSortIconImageView().setTextColor(ContextCompat.getColor(this, R.color.view_disabled_color));
                    optionsView.getSortOptionTextView().setTextColor(ContextCompat.getColor(this, R.color.view_disabled_color));
                    optionsView.getSortOptionSelectedTextView().setVisibility(View.INVISIBLE);
                }
                break;
            }
            case 1: {
                if (optionsView.getFilterOptionLinearLayout().isClickable()) {
                    optionsView.getFilterIconImageView().setTextColor(ContextCompat.getColor(this, R.color.blue500));
                    optionsView.getFilterOptionTextView().setTextColor(ContextCompat.getColor(this, R.color.blue500));
                    optionsView.getFilterOptionSelectedTextView().setVisibility(View.VISIBLE);
                    updateSortSelectionColors();
                } else {
                    optionsView.getFilterIconImageView().setTextColor(ContextCompat.getColor(this, R.color.view_disabled_color));
                    optionsView.getFilterOptionTextView().setTextColor(ContextCompat.getColor(this, R.color.view_disabled_color));
                    optionsView.getFilterOptionSelectedTextView().setVisibility(View.INVISIBLE);
                }
                break;
            }
        }

    }

    /**
     * Draws sort as not selected: blue if a sort was applied, otherwise the unselected colour,
     * with the marker hidden in both cases. Nothing happens while sort is disabled.
     */
    private void updateSortSelectionColors() {
        if (optionsView.getSortOptionLinearLayout().isClickable()) {
            if (viewModel.isSortApplied()) {
                optionsView.getSortIconImageView().setTextColor(ContextCompat.getColor(this, R.color.blue500));
                optionsView.getSortOptionTextView().setTextColor(ContextCompat.getColor(this, R.color.blue500));
                optionsView.getSortOptionSelectedTextView().setVisibility(View.INVISIBLE);
            } else {
                optionsView.getSortIconImageView().setTextColor(ContextCompat.getColor(this, R.color.text_unselected));
                optionsView.getSortOptionTextView().setTextColor(ContextCompat.getColor(this, R.color.text_unselected));
                optionsView.getSortOptionSelectedTextView().setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Draws filter as not selected: blue if a filter is applied, otherwise the unselected colour,
     * with the marker hidden in both cases. Nothing happens while filter is disabled.
     */
    private void updateFilterSelectionColors() {
        if (optionsView.getFilterOptionLinearLayout().isClickable()) {
            if (viewModel.isFilterApplied()) {
                optionsView.getFilterIconImageView().setTextColor(ContextCompat.getColor(this, R.color.blue500));
                optionsView.getFilterOptionTextView().setTextColor(ContextCompat.getColor(this, R.color.blue500));
                optionsView.getFilterOptionSelectedTextView().setVisibility(View.INVISIBLE);
            } else {
                optionsView.getFilterIconImageView().setTextColor(ContextCompat.getColor(this, R.color.text_unselected));
                optionsView.getFilterOptionTextView().setTextColor(ContextCompat.getColor(this, R.color.text_unselected));
                optionsView.getFilterOptionSelectedTextView().setVisibility(View.INVISIBLE);
            }
        }
    }

    private void showLoadingState() {
        // Does nothing until a card tap sets loadingMessageShown. The title is set even without
        // criteria, but messages are only set when bookingCriteria exists.
        if (loadingMessageShown) {
            setLoadingTitle(getString(R.string.common_loading_title_moment_more));

            String headline = "";

            if (bookingCriteria != null) {
                // The headline names pickup and drop-off only when both locations are known;
                // otherwise a general loading message is used.
                if (bookingCriteria.getCarSearchCriteria().getPickupCarLocation() != null && bookingCriteria.getCarSearchCriteria().getDropOffCarLocation() != null) {
                    headline = bookingCriteria.getCarSearchCriteria().getPickupCarLocation().getName() + " - " + bookingCriteria.getCarSearchCriteria().getDropOffCarLocation().getName();
                }

                if (headline.length() > 0) {
                    String[] headlines = new String[]{headline};
                    setLoadingMessages(headlines);
                    updateLoadingMessage(headlines);
                } else {
                    String[] headlinesWithoutLocations = new String[]{getString(R.string.air_search_loading_message)};
                    setLoadingMessages(headlinesWithoutLocations);
                    updateLoadingMessage(headlinesWithoutLocations);
                }
            }
        }
    }

    /**
     * Shows the first of the given messages in the loading message view
     */
    public void updateLoadingMessage(String[] messages) {
        // Only the first message is shown, so a non-null array must have at least one element.
        if (getLoadingMessageView() != null && messages != null) {
            getLoadingMessageView().setText(messages[0]);
        }
    }

    @Override
    public void onListingDataChanged() {
        // adapter is null when onCreate stopped early for lack of a search result.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onMenuItemSelected(MenuItem item) {
        // The support number passed comes from the portal configuration's car and hotel entry.
        SupportMenuHelper.handleMenuItem(this, item, ServiceLocator.from(this).getPortalConfiguration().getCarHotelSupportNumber());
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Rebinds the list each time the screen becomes visible again, for example after returning
        // from details.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    private void initViews() {
        recyclerView = (RecyclerView) findViewById(R.id.car_listing_recycle_view);
        ViewGroup viewGroup = (ViewGroup) findViewById(R.id.car_listing_options_layout);
        layoutManager = new LinearLayoutManager(this);
        // The sort and filter header is created in code and added to its container, so optionsView
        // exists only after this runs.
        optionsView = new CarOptionsHeaderView(this);
        viewGroup.addView(optionsView);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("loadingMessage", loadingMessageShown);
        outState.putSerializable("carBookingCriteria", bookingCriteria);
        KeyValueStore keyValueStore = ServiceLocator.from(this).getKeyValueStore();
        Gson gson = new Gson();
        // The car list is stored as JSON in the key-value store under "carListData" instead of in
        // the bundle. onCreate reads it back under the same key on recreation.
        String bulkData = gson.toJson(carList);
        keyValueStore.putString("carListData", bulkData);
        outState.putSerializable("outState", viewModel);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Accepts the filter screen's result for request code 2000 with RESULT_OK or 909099. Both
        // store the returned filter screen model, but only RESULT_OK changes the list.
        if (requestCode == 2000 && (resultCode == RESULT_OK || resultCode == 909099)) {
            Bundle resultData = data.getExtras();
            if (resultData != null) {
                CarFilterScreenViewModel incomingFilterViewModel = (CarFilterScreenViewModel) resultData.getSerializable("resultDataCarFilterScreenViewModel");
                bookingCriteria.setCarFilterScreenViewModel(incomingFilterViewModel);

                if (resultCode == RESULT_OK) {
                    bookingCriteria.setCarFiltered(resultData.getBoolean("resultBooleanIsCarFiltered"));
                    if (bookingCriteria.isCarFiltered()) {
                        // A filtered result replaces the list with the filtered cars from the
                        // intent. Clearing the filter rebuilds the full list from the search
                        // result, and both are then re-sorted with the current sort type.
                        carList = (ArrayList<CarInfoListItemViewModel>) data.getSerializableExtra("car_list_filtered_data");
                        viewModel.setFilterApplied(true);

                    } else {
                        viewModel.setFilterApplied(false);
                        carList = CarDisplayHelper.buildCarList(searchInfo);
                    }
                    refreshCarList();
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onBackNavigation() {
        finish();
    }

    @Override
    public void onCardItemClick(int itemPosition) {
        // The index refers to the adapter's current list, which is the sorted and filtered one
        // shown.
        viewModel.setSelectedListItemIndex(itemPosition);
        CarDetailCriteriaFactory carDetailCriteriaFactory = new CarDetailCriteriaFactory();
        CarDetailCriteria carDetailsCriteria = new CarDetailCriteria();
        CarInfoListItemViewModel selectedCar = null;

        // For a negative index the details criteria stay empty and the selected car stays null,
        // but navigation still goes ahead.
        if (this.viewModel != null && this.viewModel.getSelectedListItemIndex() >= 0) {
            selectedCar = adapter.getCars().get(viewModel.getSelectedListItemIndex());

            if (selectedCar != null) {
                // Details criteria are made by the factory with the type "Car", and then get the
                // opaque details from the search result.
                carDetailsCriteria = carDetailCriteriaFactory.createCriteria(selectedCar, "Car");
                carDetailsCriteria.setOpaqueCarDetails(searchInfo.getOpaqueCarDetails());
            }
        }

        // The flag is set before showLoadingState so the loading title and headline are filled; it
        // is saved with the instance state.
        loadingMessageShown = true;
        showLoadingState();
        this.bookingCriteria.setCarDetailsCriteria(carDetailsCriteria);
        this.bookingCriteria.setSelectedCar(selectedCar);
        ScreenNavigationContext carDetailsScreenNavigationContext = new ScreenNavigationContext(this);
        carDetailsScreenNavigationContext.setBookingCriteria(bookingCriteria);
        // This replaces the headline messages just set by showLoadingState with a single empty
        // message before navigating.
        setLoadingMessages(new String[]{""});
        // The booking criteria, now holding the chosen car and its details criteria, travel with
        // the navigation context.
        ActivityNavigator.execute(carDetailsScreenNavigationContext, carDetailsCriteria, true);
        ProfileRequestWrapper userProfileRequestWrapper = new ProfileRequestWrapper(this, new UserProfileCallback(this), null);
        // A profile request is started right after the details navigation, with
        // UserProfileCallback bound to this activity.
        ActivityNavigator.execute(userProfileRequestWrapper, null);
    }

    @Override
    public void onListingItemAction(int index) {
        // Not used on this screen.
    }

}
