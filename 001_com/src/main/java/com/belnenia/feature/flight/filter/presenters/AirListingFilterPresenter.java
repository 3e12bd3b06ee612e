/*
 * Backs the flight listing filter screen by editing a private copy of the listing's filter options
 * and writing it back only when the user confirms. attach registers on EventBus and loads the
 * options from FlightListingState. The UI items in FilterState are then rebuilt on the executor's
 * scheduler, and the trips and tabs are refreshed on the post-execution scheduler. Per-tab
 * presenters post change events. Each handler maps the selected UI items back to domain copies
 * through lookup maps keyed by airline code, airport code, time key or stop count, then reruns
 * FilterTripsUseCase to update the trip count and cheapest price. detach unregisters and clears
 * every pending subscription, so attach must come before any other call.
 */
package com.belnenia.feature.flight.filter.presenters;

import android.content.Context;
import android.util.SparseArray;

import com.belnenia.analitycs.AnalyticsTracker;
import com.belnenia.brandnew.analytics.event.FiltersAppliedEvent;
import com.belnenia.brandnew.analytics.event.SameDepartureReturnFilterEvent;
import com.belnenia.brandnew.analytics.event.TimeFilterAppliedEvent;
import com.belnenia.domain.entity.search.TripLeg;
import com.belnenia.feature.flight.filter.model.AirlineFilterItem;
import com.belnenia.feature.flight.filter.model.AirportFilterGroup;
import com.belnenia.feature.flight.filter.model.AirportFilterItem;
import com.belnenia.feature.flight.filter.model.FilterState;
import com.belnenia.feature.flight.filter.model.PriceFilterItem;
import com.belnenia.feature.flight.filter.model.StopFilterItem;
import com.belnenia.feature.flight.filter.model.TimeFilterItem;
import com.belnenia.feature.flight.filter.contract.AirListingFilterView;
import com.belnenia.feature.flight.listing.models.FlightListingState;
import com.belnenia.logger.Logger;
import com.belnenia.utilities.analytics.helper.NoResultsAnalyticsMapper;
import com.belnenia.utilities.flight.FlightUtils;
import com.belnenia.utilities.mapper.flight.filter.FilterItemMapper;
import com.fp.cheapoair.R;

import fb.belnenia.domain.filter.FilterOptionsDomainModel;
import fb.belnenia.domain.filter.FilterOptionsDomainModelKt;
import fb.belnenia.domain.filter.FilterStopDomainModel;
import fb.belnenia.domain.filter.FilterTimeDomainModel;
import fb.belnenia.domain.flight.AirSearchResponseDomainModel;
import fb.belnenia.domain.flight.AirlineDomainModel;
import fb.belnenia.domain.flight.AirportDomainModel;
import fb.belnenia.domain.portal.IPortalConfiguration;
import fb.belnenia.interfaces.IAirListingManager;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;

/**
 * Presenter that manages all filter screen of the application COntrolls the filter options in all the screen
 */
public class AirListingFilterPresenter {

    //Dependancies
    private final fb.belnenia.executor.ThreadExecutor uiScheduler;
    /**
     * Scheduler that use case and Rx results are observed on; the other executor runs the
     * filtering and rebuild work.
     */
    private final fb.belnenia.executor.PostExecutionThread threadProvider;
    private final IAirListingManager airListingManager;
    /**
     * UI-facing filter items and their applied flags, shared with the per-tab presenters that post
     * change events back here.
     */
    private FilterState filterState;
    private FlightListingState searchState;
    private Context context;

    //Logic
    private final io.reactivex.disposables.CompositeDisposable disposables;

    //UI
    private AirListingFilterView filterView;

    //Data
    private int tripCount;
    /**
     * Working copy of the listing's options; searchState only receives it in applyAndClose.
     */
    private FilterOptionsDomainModel filterOptions;
    /**
     * The four lookup maps are refilled by each rebuild and turn a selected UI item back into its
     * domain model.
     */
    private Map<String, FilterTimeDomainModel> timeFilterModels = new HashMap<>();
    private Map<String, AirlineDomainModel> airlineModels = new HashMap<>();
    private Map<String, AirportDomainModel> airportModels = new HashMap<>();
    /**
     * Keyed by number of stops, e.g. 0 for nonstop and 1 for one stop.
     */
    private SparseArray<FilterStopDomainModel> stopModels = new SparseArray<>();
    private final IPortalConfiguration portalConfiguration;
    private String oneStopLabel;
    private String stopsLabel;
    private String nonStopLabel;

    public AirListingFilterPresenter(fb.belnenia.executor.ThreadExecutor uiScheduler,
                                     fb.belnenia.executor.PostExecutionThread threadProvider,
                                     IAirListingManager airListingManager,
                                     FilterState filterState,
                                     FlightListingState searchState,
                                     Context context,
                                     IPortalConfiguration portalConfiguration) {

        this.uiScheduler = uiScheduler;
        this.threadProvider = threadProvider;
        this.airListingManager = airListingManager;
        this.filterState = filterState;
        this.searchState = searchState;
        this.context = context;
        this.disposables = new io.reactivex.disposables.CompositeDisposable();
        this.portalConfiguration = portalConfiguration;

        // Labels are read once here and reused by every rebuild of the stop filters.
        loadLabels();
    }

    private void loadLabels() {
        oneStopLabel = context.getString(R.string.GlobalOneStop);
        stopsLabel = context.getString(R.string.GlobalStops);
        nonStopLabel = context.getString(R.string.GlobalNonStop);
    }

    public void attach(AirListingFilterView filterView) {
        this.filterView = filterView;
        // Registering before loading trips lets events posted during the first refresh reach this
        // presenter.
        registerListeners();
    }

    /**
     * Clearing the disposables cancels pending rebuilds and trip loads, so none of them calls into
     * the view after it is set to null.
     */
    public void detach() {
        unregisterListeners();
        this.filterView = null;
    }

    private void unregisterListeners() {
        org.greenrobot.eventbus.EventBus.getDefault()
                .unregister(this);
        disposables.clear();
    }

    private void registerListeners() {
        org.greenrobot.eventbus.EventBus.getDefault()
                .register(this);
        loadTripsFromSearch();
    }

    private void fetchTrips() {
        fb.belnenia.usecase.UseCase<List<AirSearchResponseDomainModel.TripDomainModel>> fetchTripsRequest;
        // The use case filters through airListingManager using the current filterOptions; results
        // arrive on the post-execution scheduler through TripsSubscriber.
        fetchTripsRequest = new fb.belnenia.usecase.filter.FilterTripsUseCase(io.reactivex.schedulers.Schedulers.from(uiScheduler), threadProvider.getScheduler(), airListingManager, filterOptions);
        TripsSubscriber subscriber = new TripsSubscriber(this);
        disposables.add(subscriber);
        fetchTripsRequest.execute(subscriber);
    }

    private void loadTripsFromSearch() {
        // Starts the first rebuild from the options held by the listing screen.
        setFilterOptions(searchState.getFilterOptions());
    }


    private void refreshFilters() {
        fetchTrips();
        updateFilterViews();
    }

    private void updateFilterViews() {
        filterView.setupTabs(searchState.getSelectedTab());
        updateSelectedCount();
        updateFilterSummary();
    }

    private void updateFilterSummary() {
        // The airport tab shows as changed for either an airport selection or the
        // same-departure-return option.
        filterView.setChangedTabs(filterState.isStopFilterApplied(),
                filterState.isTimeFilterApplied(),
                filterState.isAirlineFilterApplied(),
                filterState.isAirportFilterApplied() || filterState.isSameDepartureReturnApplied(),
                filterState.isPriceFilterApplied());
    }

    /**
     * With zero matching trips the filters are not applied; the view shows a no-match notice and
     * the screen stays open.
     */
    public void onDoneClicked() {
        if (tripCount == 0) {
            filterView.showNoMatchedFilters();
        } else {
            applyAndClose();
        }
    }

    public void onCancelClicked() {
        filterView.closeScreen();
    }

    /**
     * The working copy becomes the listing's options before analytics are tracked and the screen
     * closes.
     */
    private void applyAndClose() {
        searchState.setFilterOptions(filterOptions);
        trackFilterAnalytics();
        notifyFiltersApplied();
    }

    private void trackFilterAnalytics() {
        if (hasTimeChanges()) {
            AnalyticsTracker.track(new TimeFilterAppliedEvent());
        }

        if (hasAirlineChanges()) {
            AnalyticsTracker.track(NoResultsAnalyticsMapper.createAirlineFilterEvent(filterOptions.getAppliedAirlines()));
        }

        if (hasStopChanges()) {
            AnalyticsTracker.track(NoResultsAnalyticsMapper.createStopFilterEvent(filterOptions.getAppliedStops()));
        }

        // This event is sent whenever the option is on, even if it was already on when the screen
        // opened.
        if (filterOptions.isSameDepartureReturn()) {
            AnalyticsTracker.track(new SameDepartureReturnFilterEvent());
        }

        AnalyticsTracker.track(new FiltersAppliedEvent());
    }


    public void onDismissClicked() {
        filterView.showClearFilterDialog();
    }

    /**
     * Clears the working options, reloads trips for the cleared set, then rebuilds the UI items so
     * the tabs show the reset state.
     */
    public void resetFilters() {
        clearFilterOptions();
        reloadTrips();
        scheduleFilterReload();
    }

    private void scheduleFilterReload() {
        // Same thread split as setFilterOptions: rebuild on the executor, then publishFilterUpdate
        // on the post-execution scheduler.
        io.reactivex.disposables.Disposable rebuilderReference
                = Completable.create(this::applySelection)
                .observeOn(threadProvider.getScheduler())
                .subscribeOn(io.reactivex.schedulers.Schedulers.from(uiScheduler))
                .subscribe(this::publishFilterUpdate, AirListingFilterPresenter::handleError);

        disposables.add(rebuilderReference);
    }

    private void applySelection(CompletableEmitter emitter) throws Exception {
        rebuildFilters();
        emitter.onComplete();
    }

    private static void handleError(Throwable error) throws Exception {
        Logger.log(error);
    }


    /**
     * After the rebuild, FilterRefreshedEvent tells listeners that FilterState holds fresh items.
     */
    private void publishFilterUpdate() {
        updateFilterSummary();
        updateSelectedCount();
        org.greenrobot.eventbus.EventBus.getDefault()
                .post(new FilterRefreshedEvent());
    }

    private void updateSelectedCount() {
        filterView.setClearFilterEnabled(filterState.getFilterSummary());
    }

    private void clearFilterOptions() {
        FilterOptionsDomainModelKt.clearFilters(filterOptions);
    }

    public void selectTab(int index) {
        // The index is used as an ordinal of SelectedFilterTab, so 0 is PRICE and 4 is AIRPORT;
        // any other value throws.
        this.searchState.setSelectedTab(SelectedFilterTab.values()[index]);
    }

    /**
     * The count goes to the view at once, while the cheapest trip is searched for on the executor
     * and shown once found.
     */
    private void onTripsLoaded(List<AirSearchResponseDomainModel.TripDomainModel> trips) {
        tripCount = trips.size();
        setTripCount(tripCount);
        io.reactivex.disposables.Disposable priceReference
                = Observable.create((ObservableOnSubscribe<AirSearchResponseDomainModel.TripDomainModel>) emitter -> {
            buildCheapestTrip(trips, emitter);
        })
                .subscribeOn(io.reactivex.schedulers.Schedulers.from(uiScheduler))
                .observeOn(threadProvider.getScheduler())
                .subscribe(this::showMinPrice);

        disposables.add(priceReference);
    }

    private static void buildCheapestTrip(List trips, ObservableEmitter<AirSearchResponseDomainModel.TripDomainModel> emitter) throws Exception {
        AirSearchResponseDomainModel.TripDomainModel trip = FlightUtils.findCheapestTrip(trips);
        // An empty list yields no cheapest trip, so the empty trip is emitted instead and
        // showMinPrice receives a value.
        emitter.onNext(trip == null ? AirSearchResponseDomainModel.TripDomainModel.Companion.emptyTrip() : trip);
        emitter.onComplete();
    }

    private void setTripCount(final int count) {
        filterView.setTripCount(count);
    }

    private void showMinPrice(AirSearchResponseDomainModel.TripDomainModel trip) {
        // An empty trip maps to Integer.MIN_VALUE as the price passed to the view; real prices are
        // rounded up, e.g. 123.40 becomes 124.
        double price = !trip.isEmpty() ? trip.getTripPrice() : Integer.MIN_VALUE;
        filterView.showCheapestPrice((int) Math.ceil(price));
    }


    @Subscribe
    public void onPriceFilterChanged(PriceFilterPresenter.PriceChangedEvent event) {
        // The new maximum is copied only when FilterState has a price item; trips are reloaded
        // either way.
        PriceFilterItem priceFilter = filterState.getPriceFilter();
        if (priceFilter != null) {
            filterOptions.setAppliedMaxPrice(priceFilter.getSelectedMaxPrice());
        }
        reloadTrips();
    }


    @Subscribe
    public void onAirlineFilterChanged(AirlineFilterPresenter.AirlineSelectionChangedEvent event) {
        List<AirlineDomainModel> appliedAirlines = collectAirlineFilters();
        filterOptions.setAppliedAirlines(appliedAirlines);
        // Tells the airline tab whether the applied airlines now differ in count from all
        // airlines.
        org.greenrobot.eventbus.EventBus.getDefault().post(new AirlineFilterPresenter.AirlineFilterStateEvent(hasAirlineChanges()));
        reloadTrips();
    }

    @Subscribe
    public void onAirportFilterChanged(AirportFilterPresenter.AirportSelectionChangedEvent event) {
        List<AirportDomainModel> appliedAirlines = collectAirportFilters();
        filterOptions.setAppliedAirports(appliedAirlines);
        reloadTrips();
    }

    private List<AirportDomainModel> collectAirportFilters() {
        // Only airports marked as selected in any group are collected, each mapped back by code to
        // the copy stored during the rebuild.
        List<AirportDomainModel> appliedAirports = new LinkedList<>();
        for (AirportFilterGroup airlineFiltersGroup : filterState.getAirportFilterGroups().values()) {
            for (AirportFilterItem airportFiltersGroup : airlineFiltersGroup.getAirportFilters()) {
                if (airportFiltersGroup.isSelected()) {
                    appliedAirports.add(airportModels.get(airportFiltersGroup.getCode()));
                }
            }
        }
        return appliedAirports;
    }


    @Subscribe
    public void onTimeFilterChanged(TimeFilterPresenter.TimeChangedEvent event) {
        List<FilterTimeDomainModel> appliedTimes = collectTimeFilters();
        filterOptions.setAppliedTimeRanges(appliedTimes);
        reloadTrips();
    }

    @Subscribe
    public void onSameDepartureReturnChanged(AirportFilterPresenter.SameDepartureReturnChangedEvent event) {
        filterOptions.setSameDepartureReturn(event.isSameDepartureReturn());
        reloadTrips();
    }

    private List<FilterTimeDomainModel> collectTimeFilters() {
        // Every time item is included, not only changed ones; its current bounds are written onto
        // the stored copy for its key, and that copy is returned.
        List<FilterTimeDomainModel> appliedTimes = new ArrayList<>(filterState.getTimeFilters().size());

        for (TimeFilterItem filter : filterState.getTimeFilters()) {
            FilterTimeDomainModel timeFilter = timeFilterModels.get(filter.getKey());
            timeFilter.setMaxDepartureTimeOfDay(filter.getMaxDepartureTime());
            timeFilter.setMinDepartureTimeOfDay(filter.getMinDepartureTime());
            appliedTimes.add(timeFilter);
        }

        return appliedTimes;
    }


    @Subscribe
    public void onStopFilterChanged(StopFilterPresenter.StopSelectionChangedEvent event) {
        List<FilterStopDomainModel> appliedStops = collectStopFilters();
        filterOptions.setAppliedStops(appliedStops);
        // Tells the stop tab whether the applied stop options now differ in count from all stop
        // options.
        org.greenrobot.eventbus.EventBus.getDefault().post(new StopFilterPresenter.StopFilterStateEvent(hasStopChanges()));
        reloadTrips();
    }


    private List<FilterStopDomainModel> collectStopFilters() {
        // Selected items are mapped by stop count to the copies stored in stopModels.
        List<FilterStopDomainModel> appliedStops = new ArrayList<>(filterState.getStopFilters().size());
        for (StopFilterItem filter : filterState.getStopFilters()) {
            if (filter.isSelected()) {
                appliedStops.add(stopModels.get(filter.getNumberOfStops()));
            }
        }
        return appliedStops;
    }


    private List<AirlineDomainModel> collectAirlineFilters() {
        // Selected airlines are mapped by code to the copies stored during the rebuild.
        List<AirlineDomainModel> appliedAirlines = new LinkedList<>();
        for (AirlineFilterItem filterItem : filterState.getAirlineFilters()) {
            if (filterItem.isSelected()) {
                AirlineDomainModel airlinefilter = airlineModels.get(filterItem.getCode());
                appliedAirlines.add(airlinefilter);
            }
        }
        return appliedAirlines;
    }


    private void reloadTrips() {
        // The applied flags and summary are synced before the trip query, so the tabs reflect the
        // change while trips load.
        syncFilterFlags();
        updateFilterSummary();
        updateSelectedCount();

        fb.belnenia.usecase.UseCase<List<AirSearchResponseDomainModel.TripDomainModel>> fetchTripsRequest;
        fetchTripsRequest = new fb.belnenia.usecase.filter.FilterTripsUseCase(io.reactivex.schedulers.Schedulers.from(uiScheduler), threadProvider.getScheduler(), airListingManager, filterOptions);
        TripsSubscriber subscriber = new TripsSubscriber(this);
        fetchTripsRequest.execute(subscriber);
        disposables.add(subscriber);
    }


    private void setFilterOptions(FilterOptionsDomainModel filterOptions) {
        // Taking a copy keeps edits out of the listing's options until Done applies them.
        this.filterOptions = filterOptions.copy();
        disposables.add(Completable.create(this::applyFilterSelection)
                .subscribeOn(io.reactivex.schedulers.Schedulers.from(uiScheduler))
                .observeOn(threadProvider.getScheduler())
                .subscribe(this::refreshFilters, AirListingFilterPresenter::handleFilterError));
    }

    private void applyFilterSelection(CompletableEmitter emitter) throws Exception {
        rebuildFilters();
        emitter.onComplete();
    }

    private static void handleFilterError(Throwable error) throws Exception {
        Logger.log(error);
    }

    private void rebuildFilters() {
        // Trip type is set before the items are built, from the listing's current search criteria.
        filterState.setTripType(searchState.getSearchCriteria()
                .getTripType());
        syncFilterFlags();

        FilterItemMapper filterMapper = new FilterItemMapper();

        buildPriceFilter(filterMapper);
        buildAirlineFilters(filterMapper);
        buildAirportFilters(filterMapper);
        buildTimeFilters(filterMapper);
        buildStopFilters(filterMapper);
        // Stop items are built last; the same-departure-return price is then passed through
        // unchanged.
        filterState.setSameDepartureReturnPrice(filterOptions.getSameDepartureReturnPrice());
    }

    /**
     * A filter counts as applied when it differs from the unfiltered set. For example, with 5
     * airlines and 3 applied the airline flag is true, and with all 5 applied it is false. Price
     * is applied when the chosen maximum differs from the overall maximum price.
     */
    private void syncFilterFlags() {
        filterState.setStopFilterApplied(hasStopChanges());
        filterState.setAirlineFilterApplied(hasAirlineChanges());
        filterState.setPriceFilterApplied(filterOptions.getAppliedMaxPrice() != FilterOptionsDomainModelKt.getMaxPrice(filterOptions));
        filterState.setTimeFilterApplied(hasTimeChanges());
        filterState.setAirportFilterApplied(filterOptions.getAppliedAirports()
                .size() != filterOptions.getRawAirports()
                .size());
        filterState.setSameDepartureReturnApplied(filterOptions.isSameDepartureReturn());
    }

    /**
     * Stop changes count as applied when the number of applied stop options differs from the
     * number of all stop options.
     */
    private boolean hasStopChanges() {
        return filterOptions.getAppliedStops()
                .size() != filterOptions.getRawStops()
                .size();
    }

    /**
     * Airline changes count as applied when the number of applied airlines differs from the number
     * of all airlines.
     */
    private boolean hasAirlineChanges() {
        return filterOptions.getAppliedAirlines()
                .size() != filterOptions.getRawAirlines()
                .size();
    }

    /**
     * Compares raw and applied time ranges by position, so the applied list needs an entry at each
     * raw index. The first range whose minimum or maximum departure time differs ends the loop
     * with true.
     */
    private boolean hasTimeChanges() {
        boolean hasTimeChanges = false;
        for (int i = 0; i < filterOptions.getRawTimeRanges()
                .size(); i++) {
            FilterTimeDomainModel rawTime = filterOptions.getRawTimeRanges()
                    .get(i);
            FilterTimeDomainModel appliedTime = filterOptions.getAppliedTimeRanges()
                    .get(i);
            if ((rawTime.getMaxDepartureTimeOfDay() != appliedTime.getMaxDepartureTimeOfDay()) ||
                    (rawTime.getMinDepartureTimeOfDay() != appliedTime.getMinDepartureTimeOfDay())) {
                hasTimeChanges = true;
                break;
            }
        }
        return hasTimeChanges;
    }

    private void buildStopFilters(FilterItemMapper filterMapper) {
        // The map is cleared first so that counts absent from the new options do not keep stale
        // models.
        stopModels.clear();
        List<StopFilterItem> stopFilters = createStopFilters(filterMapper);
        markAppliedStops(stopFilters);

        filterState.setStopFilters(stopFilters);
    }

    private void markAppliedStops(List<StopFilterItem> stopFilters) {
        for (StopFilterItem filterOption : stopFilters) {
            for (FilterStopDomainModel selectedStop : filterOptions.getAppliedStops()) {
                // Selection is matched on stop count alone.
                if (filterOption.getNumberOfStops() == selectedStop.getNumberOfStops()) {
                    filterOption.setSelected(true);
                }
            }
        }
    }

    private List<StopFilterItem> createStopFilters(FilterItemMapper filterMapper) {
        List<FilterStopDomainModel> stops = filterOptions.getRawStops();
        List<StopFilterItem> stopFilters = new ArrayList<>(stops.size());
        for (FilterStopDomainModel stop : stops) {
            StopFilterItem stopFilter = filterMapper.mapStopFilter(stop, nonStopLabel, oneStopLabel, stopsLabel);
            stopFilters.add(stopFilter);
            // A copy is stored, so later edits to the lookup model leave the raw option untouched.
            stopModels.put(stopFilter.getNumberOfStops(), stop.copy());
        }

        // Sorted by ascending stop count, so nonstop comes first.
        Collections.sort(stopFilters,
                AirListingFilterPresenter::compareStopFilters);

        return stopFilters;
    }

    private static int compareStopFilters(StopFilterItem o1, StopFilterItem o2) {
        return o1.getNumberOfStops() > o2.getNumberOfStops()
                ? 1
                : (o1.getNumberOfStops() < o2.getNumberOfStops())
                        ? -1
                        : 0;
    }

    /**
     * Airport models are cleared and refilled while the groups are built, before the selection is
     * marked.
     */
    private void buildAirportFilters(FilterItemMapper filterMapper) {
        airportModels.clear();

        Map<String, AirportFilterGroup> airportFilterGroups = createAirportGroups(filterMapper);
        markSelectedAirports(airportFilterGroups);

        filterState.setAirportFilterGroups(airportFilterGroups);
    }


    private void markSelectedAirports(Map<String, AirportFilterGroup> airportFilterGroups) {
        for (AirportFilterGroup filterGroup : airportFilterGroups.values()) {
            for (AirportFilterItem filterAirport : filterGroup.getAirportFilters()) {
                for (AirportDomainModel airport : filterOptions.getAppliedAirports()) {
                    // Codes are matched without regard to case.
                    if (airport.getCode()
                            .equalsIgnoreCase(filterAirport.getCode())) {
                        filterAirport.setSelected(true);
                    }
                }
            }
        }
    }

    private Map<String, AirportFilterGroup> createAirportGroups(FilterItemMapper filterMapper) {
        List<TripLeg> legs = searchState.getSearchCriteria()
                .getTripLegs();
        // LinkedHashMap keeps groups in the order their first airport appears in the raw list.
        Map<String, AirportFilterGroup> airportFilterGroups = new LinkedHashMap<>();
        Map<String, Double> airportFares = filterOptions.getAirportPriceMap();
        List<AirportDomainModel> airports = filterOptions.getRawAirports();

        for (AirportDomainModel airport : airports) {
            String groupCode = airport.getGroupCode();
            // A group is created the first time its group code is seen; airports with the same
            // group code then join it.
            AirportFilterGroup group = airportFilterGroups.get(groupCode);

            if (group == null) {
                group = filterMapper.mapAirportGroup(groupCode);
            }

            // The price comes from the options' airport price map, looked up by airport code.
            AirportFilterItem filter = filterMapper.mapAirportFilter(airport, airportFares.get(airport.getCode()));
            airportModels.put(filter.getCode(), airport.copy());

            group.addAirportFilter(filter);
            airportFilterGroups.put(groupCode, group);
        }

        // Sorting and labelling run only after every airport has been grouped.
        sortAirportsWithinGroups(airportFilterGroups);
        labelAirportGroups(airportFilterGroups.values(), legs);

        return airportFilterGroups;
    }

    private void labelAirportGroups(Collection<AirportFilterGroup> airportFilterGroups, List<TripLeg> legs) {
        for (AirportFilterGroup group : airportFilterGroups) {
            // A title is set from the first leg whose destination or origin matches the group
            // code, destination first. For example, group "NYC" with origin NYC on the first leg
            // gets "NYC - " plus that origin's name, and later legs are skipped once the title is
            // set.
            for (TripLeg leg : legs) {
                String airportCode = group.getGroupCode();

                if (group.getTitle() == null) {

                    if (leg.getDestinationCode()
                            .equals(airportCode)) {
                        group.setTitle(airportCode + " - " + leg.getDestinationName());
                    } else if (leg.getOriginCode()
                            .equals(airportCode)) {
                        group.setTitle(airportCode + " - " + leg.getOriginName());
                    }
                }
            }
        }
    }

    private void sortAirportsWithinGroups(Map<String, AirportFilterGroup> airportFilterGroups) {
        for (final AirportFilterGroup filterGroup : airportFilterGroups.values()) {
            // Airports within each group are sorted by ascending price; Collections.sort is
            // stable, so equal prices keep their input order.
            Collections.sort(filterGroup.getAirportFilters(), AirListingFilterPresenter::compareAirportFilters);
        }
    }

    private static int compareAirportFilters(AirportFilterItem o1, AirportFilterItem o2) {
        return (o1.getPrice() > o2.getPrice())
                ? 1
                : o1.getPrice() < o2.getPrice()
                        ? -1
                        : 0;
    }


    private void buildTimeFilters(FilterItemMapper filterMapper) {
        timeFilterModels.clear();

        // Items are built from the applied ranges, so a rebuild shows the bounds already chosen
        // rather than the raw ones.
        List<FilterTimeDomainModel> appliedTimes = filterOptions.getAppliedTimeRanges();

        List<TimeFilterItem> timeFilters = new ArrayList<>(filterOptions.getRawTimeRanges()
                .size());

        for (FilterTimeDomainModel timeFilter : appliedTimes) {
            TimeFilterItem filter = filterMapper.mapTimeFilter(timeFilter);
            // Each stored copy carries the applied bounds and airports, and collectTimeFilters
            // later updates it under the same key.
            timeFilterModels.put(filter.getKey(), timeFilter.copy(timeFilter.getMinDepartureTimeOfDay(),
                    timeFilter.getMaxDepartureTimeOfDay(), timeFilter.getDepartureAirportCode(),
                    timeFilter.getArrivalAirportCode()));
            timeFilters.add(filter);
        }
        filterState.setTimeFilters(timeFilters);
    }

    private void buildAirlineFilters(FilterItemMapper filterMapper) {
        airlineModels.clear();

        List<AirlineFilterItem> filters = createAirlineFilters(filterMapper);
        markSelectedAirlines(filters);

        filterState.setAirlineFilters(filters);
    }

    private void markSelectedAirlines(final List<AirlineFilterItem> filters) {
        // Applied codes are lowercased into a set, making the match case-insensitive and turning
        // each check into a set lookup.
        Set<String> selectedIdSet = new HashSet<>();
        for (final AirlineDomainModel appliedAirline : filterOptions.getAppliedAirlines()) {
            selectedIdSet.add(appliedAirline.getCode()
                    .toLowerCase());
        }

        for (final AirlineFilterItem filter : filters) {
            filter.setSelected(selectedIdSet.contains(filter.getCode()
                    .toLowerCase()));
        }
    }

    private List<AirlineFilterItem> createAirlineFilters(FilterItemMapper filterMapper) {
        List<AirlineDomainModel> airlines = filterOptions.getRawAirlines();
        List<AirlineFilterItem> airlineFilters = new ArrayList<>(airlines.size());
        for (AirlineDomainModel airline : airlines) {
            // The generic airline code string is passed to the mapper with each airline.
            AirlineFilterItem filter = filterMapper.mapAirlineFilter(airline, context.getString(R.string.GlobalGenericAirlineCode));
            airlineFilters.add(filter);
            airlineModels.put(filter.getCode(), airline.copy());
        }

        // Airline items are listed alphabetically by display name.
        airlineFilters.sort(Comparator.comparing(AirlineFilterItem::getName));

        return airlineFilters;
    }

    private void buildPriceFilter(FilterItemMapper filterMapper) {
        // The slider gets the overall minimum and maximum prices plus the currently applied
        // maximum.
        PriceFilterItem priceFilter = filterMapper.mapPriceFilter(FilterOptionsDomainModelKt.getMinPrice(filterOptions),
                FilterOptionsDomainModelKt.getMaxPrice(filterOptions),
                filterOptions.getAppliedMaxPrice());
        filterState.setPriceFilter(priceFilter);
    }

    private void notifyFiltersApplied() {
        org.greenrobot.eventbus.EventBus.getDefault()
                .post(new FilterStateEvent(true));
        filterView.closeScreen();
    }


    public void onViewHidden() {
    }

    public void onViewShown() {
    }

    /**
     * Posted when filters are applied; selected is true when posted from this presenter.
     */
    public static class FilterStateEvent {
        private boolean selected;

        public FilterStateEvent(boolean selected) {
            this.selected = selected;
        }


        public boolean isSelected() {
            return selected;
        }
    }

    /**
     * Carries no data; listeners re-read FilterState when it arrives.
     */
    public static class FilterRefreshedEvent {

    }

    /**
     * Declaration order defines the ordinals that selectTab uses as tab indices.
     */
    public enum SelectedFilterTab {
        PRICE, STOPS, TIME, AIRLINE, AIRPORT
    }

    private class TripsSubscriber extends fb.belnenia.usecase.DefaultObserver {

        /**
         * The presenter is held weakly, and both callbacks do nothing once the referenced
         * presenter is gone.
         */
        private WeakReference<AirListingFilterPresenter> presenterRef;

        TripsSubscriber(AirListingFilterPresenter presenter) {
            this.presenterRef = new WeakReference<>(presenter);
        }

        @Override
        public void onNext(Object trips) {
            // The use case emits an untyped value, which is cast to the trip list here.
            deliverTrips((List<AirSearchResponseDomainModel.TripDomainModel>) trips);
        }

        public void deliverTrips(List<AirSearchResponseDomainModel.TripDomainModel> trips) {
            AirListingFilterPresenter presenter = presenterRef.get();
            if (presenter != null) {
                presenter.onTripsLoaded(trips);
            }
        }

        @Override
        public void onError(Throwable e) {
            Logger.log(e);
            AirListingFilterPresenter presenter = presenterRef.get();
            if (presenter != null) {
                // On error an empty list is delivered, so the count becomes 0 and Done shows the
                // no-match notice.
                presenter.onTripsLoaded(new LinkedList<>());
            }
        }
    }
}
