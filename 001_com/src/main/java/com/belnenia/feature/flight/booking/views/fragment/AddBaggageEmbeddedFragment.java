/*
 * Drives a two-page baggage selection screen for one trip. It gets either an AirBookingCriteria or
 * a BookingDetails: after recreation from a JSON string in the key-value store, otherwise from the
 * host intent's INIT_DATA extra. It copies travelers, flight segments and the per-direction
 * paid-baggage models out of that object and hands them to a BaggagePagerAdapter shown under a
 * SlidingTabLayout. The usesBookingDetails flag decides which of the two objects every later read,
 * write and navigation uses. A same-baggage checkbox collapses the pager to one page and merges
 * the models through keepSameBaggageForBoth, and onContinueClicked turns the checked bags into an
 * alert or a move to BaggageConfirmationActivity.
 */
package com.belnenia.feature.flight.booking.views.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.belnenia.di.locator.ServiceLocator;
import com.belnenia.domain.entity.search.TripType;
import com.belnenia.feature.flight.booking.views.adapter.BaggagePagerAdapter;
import com.belnenia.feature.flight.booking.views.activities.BaggageConfirmationActivity;
import com.belnenia.feature.flight.booking.views.activities.BookingDetailsActivity;
import com.belnenia.feature.other.base.BaseActivity;
import com.belnenia.feature.other.other.model.criteria.AirBookingCriteria;
import com.belnenia.feature.other.other.model.criteria.AirTravelerDataCriteria;
import com.belnenia.feature.other.other.model.datamodel.BaseControllerPropertiesModel;
import com.belnenia.feature.other.other.model.datamodel.BookingDetails;
import com.belnenia.feature.other.other.model.enums.BaseControllerTypeEnum;
import com.belnenia.feature.other.other.model.viewmodel.AddPaidBaggageViewModel;
import com.belnenia.feature.other.other.views.customview.SlidingTabLayout;
import com.belnenia.common.mediator.NavigationMediator;
import com.belnenia.utilities.other.DateUtils;
import com.belnenia.utilities.other.JsonUtils;
import com.belnenia.utilities.parser.booking.FlightSegmentGrouper;
import com.fp.cheapoair.R;

import fb.belnenia.domain.flight.BaggageDetailsDomainModel;
import fb.belnenia.domain.flight.FlightDataModel;
import fb.belnenia.domain.flight.FlightSegmentOldDomainModel;
import fb.belnenia.interfaces.KeyValueStore;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;

/**
 * Retained across configuration changes, so its fields outlive the views; onActivityCreated
 * rebuilds the views each time but reloads the source object only when neither source field is
 * set.
 */
public class AddBaggageEmbeddedFragment extends Fragment {

    /**
     * Used twice: as the Bundle key of a boolean flag and as the key-value store key under which
     * the serialized source object is kept.
     */
    private static final String FRAGMENT_KEY_BIG_SAVED_MODEL = "add_baggage_embedded_fragment_key_big_saved_model";

    /**
     * At most one of these two source objects is filled by the restore or intent paths;
     * usesBookingDetails records which one.
     */
    private BookingDetails bookingDetails;
    private AirBookingCriteria airBookingCriteria;

    private KeyValueStore keyValueStore;
    /**
     * True when the source object is a BookingDetails. It selects the branch in loadTripData,
     * onContinueClicked, the alert handlers, onSaveInstanceState and saveTravelerBaggage.
     */
    private boolean usesBookingDetails;

    private TripType tripType;

    /**
     * Copied from the source object's add-baggage-for-depart flag; when same baggage is off it
     * picks page 0 (true) or page 1 (false) as the opening page.
     */
    private boolean startOnDepartTab = true;
    /**
     * Copied from the source object's edit-baggage flag. While true, the same-baggage choice is
     * forced off, is not written back on Continue, and is passed as clearTop to navigation.
     */
    private boolean restrictSameBaggage;
    /**
     * Results of the previous onContinueClicked scan; the next press reads them before resetting
     * and recounting.
     */
    private boolean departBaggageChecked;
    private boolean returnBaggageChecked;

    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    private BaggagePagerAdapter pagerAdapter;
    /**
     * Non-infant-in-lap travelers only, in the source object's order; the same list is handed to
     * each adapter created here.
     */
    private ArrayList<AirTravelerDataCriteria> travelers = new ArrayList<AirTravelerDataCriteria>();
    /**
     * One list per flight that has at least one segment; the first list supplies the airport codes
     * for the tab titles.
     */
    private ArrayList<ArrayList<FlightSegmentOldDomainModel>> flightSegments = new ArrayList<ArrayList<FlightSegmentOldDomainModel>>();
    /**
     * Index 0 holds the depart model and index 1 the return model; each maps a traveler to that
     * traveler's baggage options.
     */
    private ArrayList<AddPaidBaggageViewModel> paidBaggageModels;

    /**
     * Kept in step with the pager by the scroll listener; onContinueClicked switches on it, and
     * only 0 and 1 are ever stored.
     */
    private int currentPage = 0;
    /**
     * Indexed [direction][title, source airport, destination airport]; row 0 is depart, row 1
     * return.
     */
    private CharSequence[][] pageTitles;

    /**
     * Static, so one value is shared by every instance and survives recreation; it is set to 1 for
     * one-way trips or while same baggage is on, and to 2 for separate round-trip pages.
     */
    private static int selectedTabIndex = 2;

    /** The number of pages the pager shows. */
    public static int getSelectedTabIndex() {
        return selectedTabIndex;
    }

    /**
     * Starts true, then loadTripData overwrites it from the source object and a saved Bundle
     * overwrites it again.
     */
    private boolean sameBaggageApplicable = true;
    private RelativeLayout sameBaggageLayout;
    private CheckBox sameBaggageCheckBox;
    private View tabDivider;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // With the instance retained, a rotation keeps bookingDetails or airBookingCriteria set,
        // which lets the null check in onActivityCreated skip the restore and intent paths.
        setRetainInstance(true);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only inflates; the views are looked up in onActivityCreated, after getView() returns
        // this layout.
        return inflater.inflate(R.layout.layout_add_baggage_screen_fragment, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Must be set before the restore below and before onSaveInstanceState, which writes
        // through the same store.
        keyValueStore = ServiceLocator.from(requireContext()).getKeyValueStore();

        // A retained instance already holds its source object, so only a fresh instance reaches
        // the restore or intent path.
        if (bookingDetails == null && airBookingCriteria == null) {
            // The flag is present only if onSaveInstanceState found a non-null source object and
            // stored its JSON under the same key.
            if (savedInstanceState != null && savedInstanceState.getBoolean(FRAGMENT_KEY_BIG_SAVED_MODEL)) {
                final String bigObjStr = keyValueStore.getString(FRAGMENT_KEY_BIG_SAVED_MODEL, "");
                // The deserialized object's runtime type chooses the source; if it is neither
                // type, both fields stay null and loadTripData leaves the trip fields at their
                // defaults.
                final Serializable criteriaOrDetails = (Serializable) JsonUtils.deserialize(bigObjStr);
                if (criteriaOrDetails instanceof AirBookingCriteria) {
                    airBookingCriteria = (AirBookingCriteria) criteriaOrDetails;
                    usesBookingDetails = false;
                } else if (criteriaOrDetails instanceof BookingDetails) {
                    bookingDetails = (BookingDetails) criteriaOrDetails;
                    usesBookingDetails = true;
                }
            } else {
                // First launch: the host activity's INIT_DATA extra supplies the source object.
                readInitData(getActivity().getIntent());
            }
        }

        // Runs on every onActivityCreated, so tripType, travelers, segments and paidBaggageModels
        // are re-read from the source object each time the views are rebuilt.
        loadTripData();

        // Read after loadTripData so the saved checkbox state wins over the flag stored in the
        // source object.
        if (savedInstanceState != null) {
            sameBaggageApplicable = savedInstanceState.getBoolean("isSameBaggageApplicable");
        }
        viewPager = (ViewPager) getView().findViewById(R.id.add_baggage_screen_viewPager);
        tabDivider = getView().findViewById(R.id.add_baggage_screen_slidingTabLayout_divider);
        tabLayout = (SlidingTabLayout) getView().findViewById(R.id.add_baggage_screen_slidingTabLayout);
        sameBaggageLayout = (RelativeLayout) getView().findViewById(R.id.add_baggage_depart_return_same_baggage_layout);
        sameBaggageCheckBox = (CheckBox) getView().findViewById(R.id.add_baggage_depart_return_checkbox);
        // First departure and last arrival of the first flight, e.g. segments JFK-ORD and ORD-LAX
        // give {JFK, LAX}; an empty flightSegments throws IndexOutOfBoundsException here.
        String[] airports = {flightSegments.get(0).get(0).getDepartureAirport().getCode(),
                flightSegments.get(0).get(flightSegments.get(0).size() - 1).getArrivalAirport().getCode()};

        // Trip types other than one-way and round trip leave the static value from the previous
        // instance.
        if (tripType == TripType.ONE_WAY) {
            selectedTabIndex = 1;
        } else if (tripType == TripType.ROUND_TRIP) {
            selectedTabIndex = 2;
        }

        // The return row swaps the same pair, so the example above titles the pages JFK to LAX and
        // LAX to JFK; the second flight's own airports are not used.
        pageTitles = new CharSequence[2][3];
        pageTitles[0] = buildPageTitles(R.string.screen_text_add_depart_baggage, airports[0], airports[1]);
        pageTitles[1] = buildPageTitles(R.string.screen_text_add_return_baggage, airports[1], airports[0]);
        // The adapter receives the fragment's own travelers and paidBaggageModels references, not
        // copies made here.
        pagerAdapter = new BaggagePagerAdapter(getChildFragmentManager(), pageTitles, travelers, paidBaggageModels);
        viewPager.setAdapter(pagerAdapter);

        // Two entries, both false, one per tab.
        tabLayout.setSelectedPositions(new boolean[2]);
        // Layout and view ids the tab strip uses to build each custom title view (title, source,
        // destination, separator, container).
        tabLayout.setTabLayoutIds(R.layout.layout_custom_title_baggage_fragment, R.id.fragment_title, R.id.fragment_title_source,
                R.id.fragment_title_destination, R.id.fragment_separator, R.id.fragment_title_layout);

        // Spread the tabs evenly across the layout
        tabLayout.setDistributeEvenly(true);
        // Binds the strip to the pager; the scroll listener below is then registered on the strip
        // rather than directly on the pager.
        tabLayout.setViewPager(viewPager);

        // ViewPager reports the leftmost visible page as position, so currentPage changes to 1
        // only once page 1 is the leftmost page; the current tab gets the true indicator offset
        // and the other the false one.
        tabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                switch (position) {
                    case 0:
                        currentPage = 0;
                        tabLayout.setIndicatorOffset(true, 0);
                        tabLayout.setIndicatorOffset(false, 1);
                        break;
                    case 1:
                        currentPage = 1;
                        tabLayout.setIndicatorOffset(true, 1);
                        tabLayout.setIndicatorOffset(false, 0);
                        break;
                }
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The checkbox row appears only for a round trip built from AirBookingCriteria; with same
        // baggage on the tabs are hidden, so the divider goes too.
        if (tripType == TripType.ROUND_TRIP && airBookingCriteria != null) {
            sameBaggageLayout.setVisibility(View.VISIBLE);
            if (sameBaggageApplicable) {
                tabDivider.setVisibility(View.GONE);
            }
        } else {
            sameBaggageLayout.setVisibility(View.GONE);
            tabDivider.setVisibility(View.GONE);
        }
        sameBaggageLayout.setOnClickListener(view -> onSameBaggageClicked(view));
        // setChecked runs here before the checked-change listener is attached at the end of this
        // method, so restoring the checked state does not call setSameBaggageApplicable or merge
        // the models.
        if (tripType == TripType.ROUND_TRIP && sameBaggageApplicable) {
            sameBaggageCheckBox.setChecked(true);
            tabLayout.setVisibility(View.GONE);
            selectedTabIndex = 1;
            pagerAdapter.notifyDataSetChanged();
            // The fragment returned for the single page is not kept.
            pagerAdapter.getItem(selectedTabIndex);
        } else if (!sameBaggageApplicable) {
            if (startOnDepartTab) {
                viewPager.setCurrentItem(0);
            } else {
                viewPager.setCurrentItem(1);
            }
        }
        // Attached last so the programmatic setChecked above does not fire it.
        sameBaggageCheckBox.setOnCheckedChangeListener((button, checked) -> onSameBaggageCheckChanged(button, checked));
    }


    /**
     * Clicking the row toggles the box; because setChecked fires the listener attached in
     * onActivityCreated, setSameBaggageApplicable runs there and then again on the next line with
     * the same value.
     */
    private void onSameBaggageClicked(final View view) {
        sameBaggageCheckBox.setChecked(!sameBaggageCheckBox.isChecked());
        setSameBaggageApplicable(sameBaggageCheckBox.isChecked());
    }

    private void onSameBaggageCheckChanged(CompoundButton buttonView, boolean isChecked) {
        setSameBaggageApplicable(isChecked);
    }

    /**
     * Public; if INIT_DATA is neither type, neither source field nor usesBookingDetails is
     * changed.
     */
    public void readInitData(Intent intent) {
        final Bundle extras = intent.getExtras();
        if (extras.getSerializable("INIT_DATA") instanceof AirBookingCriteria) {
            airBookingCriteria = (AirBookingCriteria) extras.getSerializable("INIT_DATA");
            usesBookingDetails = false;
        } else if (extras.getSerializable("INIT_DATA") instanceof BookingDetails) {
            bookingDetails = (BookingDetails) extras.getSerializable("INIT_DATA");
            usesBookingDetails = true;
        }
    }

    /**
     * Public; when the source object selected by usesBookingDetails is null, every trip field
     * keeps its previous or default value.
     */
    public void loadTripData() {
        if (!usesBookingDetails) {
            if (airBookingCriteria != null) {
                tripType = airBookingCriteria.getAirSearchCriteriaOld().getTripType();
                // Same flags and filters in both branches; only where segments and travelers come
                // from differs.
                startOnDepartTab = airBookingCriteria.isAddBaggageForDepart();
                restrictSameBaggage = airBookingCriteria.isEditBaggage();
                // while baggage is being edited, the same-baggage option is off
                if (!restrictSameBaggage) {
                    sameBaggageApplicable = airBookingCriteria.isSameBaggageForAllFlights();
                } else {
                    sameBaggageApplicable = false;
                }
                // The list returned by the source object's getter; the adapter and
                // keepSameBaggageForBoth work on this reference.
                paidBaggageModels = airBookingCriteria.getAddPaidBaggageViewModel();

                travelers = new ArrayList<>();
                for (AirTravelerDataCriteria criteria : airBookingCriteria.getAirTravelerDataCriteria()) {
                    // Infant-in-lap passengers get no baggage entry; any other pax type is kept.
                    if (!criteria.getPaxType().equals("INFANTINLAP")) {
                        travelers.add(criteria);
                    }
                }

                // Flights with no segments are skipped, so flights with 2, 0 and 1 segments give
                // two lists and the second list belongs to the third flight.
                flightSegments = new ArrayList<>();
                for (FlightDataModel flight : airBookingCriteria.getTrip().getFlights()) {
                    ArrayList<FlightSegmentOldDomainModel> arr = new ArrayList<FlightSegmentOldDomainModel>();
                    for (FlightSegmentOldDomainModel internal : flight.getFlightSegments()) {
                        arr.add(internal);

                    }
                    if (arr.size() > 0) {
                        flightSegments.add(arr);
                    }
                }
            }
        } else {
            if (bookingDetails != null) {
                // Apart from the segment source, this mirrors the criteria branch above.
                tripType = bookingDetails.getTripType();
                startOnDepartTab = bookingDetails.isAddBaggageForDepart();
                restrictSameBaggage = bookingDetails.isEditBaggage();
                if (!restrictSameBaggage) {
                    sameBaggageApplicable = bookingDetails.isSameBaggageForAllFlights();
                } else {
                    // while baggage is being edited, the same-baggage option is off
                    sameBaggageApplicable = false;
                }
                paidBaggageModels = bookingDetails.getAddPaidBaggageViewModel();

                travelers = new ArrayList<>();
                for (AirTravelerDataCriteria criteria : bookingDetails.getTravelers()) {
                    if (!criteria.getPaxType().equals("INFANTINLAP")) {
                        travelers.add(criteria);
                    }
                }

                // BookingDetails supplies one flat segment array, which FlightSegmentGrouper
                // splits into per-flight lists.
                flightSegments = FlightSegmentGrouper.groupSegments(bookingDetails.getFlightSegmentArray());
            }
        }
    }

    /**
     * The host activity must implement BaseActivity, or this cast throws ClassCastException.
     */
    public BaseActivity getBaggageHost() {
        return (BaseActivity)getActivity();
    }

    /**
     * Returns three entries in the order the tab layout ids expect: localized title for the
     * resource id, then source and arrival codes as given.
     */
    public CharSequence[] buildPageTitles(int baggageTitleRes, String source, String arrival) {
        return new CharSequence[]{
                DateUtils.getLocalizedString(getBaggageHost(), baggageTitleRes),
                source, arrival
        };
    }

    /**
     * Coverage rule: a traveler counts once any of their options is checked, so partial coverage
     * shows up when the number of counted travelers is below the size of that page's map. Nothing
     * checked with same baggage on offers exit; otherwise the branch for currentPage alerts or
     * opens BaggageConfirmationActivity with the source object.
     */
    public void onContinueClicked() {

        // departBaggageChecked and returnBaggageChecked still hold the previous press's result here.
        // This reset can therefore fire only on a first press or after a Continue that found no
        // checked bag.
        if (!departBaggageChecked && !returnBaggageChecked && restrictSameBaggage && sameBaggageApplicable)
            restrictSameBaggage = false;

        // store the same-baggage choice unless baggage is being edited
        if (!restrictSameBaggage)
            if (!usesBookingDetails) {
                airBookingCriteria.setSameBaggageForAllFlights(sameBaggageApplicable);
            } else {
                bookingDetails.setSameBaggageForAllFlights(sameBaggageApplicable);
            }

        // Keyed by pax order with only true values, so only the key count matters; travelers
        // sharing a pax order count once.
        Hashtable<Integer, Boolean> traveler = new Hashtable<>();
        Hashtable<Integer, Boolean> returnTraveler = new Hashtable<>();
        // Cleared after the reset check above has used the previous press's results.
        departBaggageChecked = false;
        returnBaggageChecked = false;

        // Always scans the depart model, whatever page is showing.
        for (Map.Entry<AirTravelerDataCriteria, ArrayList<BaggageDetailsDomainModel>> entry : paidBaggageModels.get(0).getHashMap()
                .entrySet()) {
            int travelerIndex = entry.getKey().getPaxOrder();

            for (int i = 0; i < entry.getValue().size(); i++) {
                if (entry.getValue().get(i).isBaggageChecked()) {

                    departBaggageChecked = true;

                    traveler.put(travelerIndex, departBaggageChecked);
                }
            }
        }

        // for a round trip with separate baggage per direction, also check the return model
        if (tripType == TripType.ROUND_TRIP && !sameBaggageApplicable) {
            for (Map.Entry<AirTravelerDataCriteria, ArrayList<BaggageDetailsDomainModel>> entry : paidBaggageModels.get(1).getHashMap()
                    .entrySet()) {
                int travelerIndex = entry.getKey().getPaxOrder();

                for (int i = 0; i < entry.getValue().size(); i++) {
                    if (entry.getValue().get(i).isBaggageChecked()) {

                        this.returnBaggageChecked = true;


                        returnTraveler.put(travelerIndex, this.returnBaggageChecked);
                    }
                }
            }
        }

        // Runs after both scans, so the checked flags counted above come from the models as they
        // were before this merge.
        if (sameBaggageApplicable && tripType == TripType.ROUND_TRIP) {
            keepSameBaggageForBoth();
        }

        // Exit alert with clearTop true; its positive button leaves via onExitConfirmed.
        if (!departBaggageChecked && !returnBaggageChecked && sameBaggageApplicable) {

            showBaggageAlert(getBaggageHost().getResources().getString(R.string.alert_no_baggage_selected_exit),
                    getBaggageHost().getResources().getString(R.string.alert_no_baggage_selected_exit_message), false, false, true, true);
        } else {
            // currentPage is only ever 0 or 1, so one of these cases always runs.
            switch (currentPage) {

                case 0:

                    // No depart bag: a round trip gets an alert whose Continue moves to the return
                    // page, a one-way trip gets the exit alert, and other trip types get nothing.
                    if (!departBaggageChecked) {
                        if (tripType == TripType.ROUND_TRIP) {
                            showBaggageAlert(getBaggageHost().getResources().getString(R.string.alert_no_depart_baggage_selected_title),
                                    getBaggageHost().getResources().getString(R.string.alert_no_depart_baggage_selected_message), true, false, false, false);
                        } else if (tripType == TripType.ONE_WAY) {
                            showBaggageAlert(getBaggageHost().getResources().getString(R.string.alert_no_baggage_selected_exit),
                                    getBaggageHost().getResources().getString(R.string.alert_no_baggage_selected_exit_message), false, false, true, true);
                        }
                    } else {
                        // Partial coverage, e.g. 2 of 3 travelers with a checked bag fills the
                        // message with "2" and "3".
                        if (traveler.size() != paidBaggageModels.get(0).getHashMap().size()) {
                            String message = getString(R.string.alert_less_traveler_baggage_message,
                                    String.valueOf(traveler.size()), String.valueOf(paidBaggageModels.get(0).getHashMap().size()));

                            boolean checkSameBaggage = false;

                            if (tripType == TripType.ROUND_TRIP && !sameBaggageApplicable) {
                                showBaggageAlert(getBaggageHost().getResources().getString(R.string.alert_no_depart_baggage_selected_title),
                                        message, true, false, false, false);
                            } else if (tripType == TripType.ONE_WAY || (tripType == TripType.ROUND_TRIP && sameBaggageApplicable)) {
                                // restrictSameBaggage rides along as clearTop to
                                // onContinueConfirmed.
                                checkSameBaggage = restrictSameBaggage;
                                showBaggageAlert(getBaggageHost().getResources().getString(R.string.alert_continue_to_baggage_confirmation_title),
                                        message, false, true, false, checkSameBaggage);
                            }
                        } else {
                            // Every traveler covered: separate round-trip pages move on to the
                            // return page instead of navigating, so that path reaches confirmation
                            // only from page 1.
                            if (tripType == TripType.ROUND_TRIP && !sameBaggageApplicable) {
                                viewPager.setCurrentItem(1);
                            } else if (tripType == TripType.ONE_WAY || (tripType == TripType.ROUND_TRIP && sameBaggageApplicable)) {
                                boolean clearTop = restrictSameBaggage;

                                BaseControllerPropertiesModel model = new BaseControllerPropertiesModel();
                                model.setCallToActionVisible(true);
                                model.setCallToActionLabel(getBaggageHost().getString(R.string.GlobalContinue));
                                model.setMenuVisible(true);
                                model.setScreenTitle(getBaggageHost().getResources().getString(R.string.ScreenButtonTextAddBaggage));
                                model.setScreenType(BaseControllerTypeEnum.DEFAULT);
                                model.setBackButtonVisible(true);
                                model.setClearTop(clearTop);

                                // The edit flag is switched off on the source object before it is
                                // handed to the next screen.
                                if (!usesBookingDetails) {
                                    airBookingCriteria.setEditBaggage(false);
                                    NavigationMediator.ActivityNavigator.navigate(getBaggageHost(), BaggageConfirmationActivity.class,
                                            model, airBookingCriteria);
                                } else {
                                    bookingDetails.setEditBaggage(false);
                                    NavigationMediator.ActivityNavigator.navigate(getBaggageHost(), BaggageConfirmationActivity.class,
                                            model, bookingDetails);
                                }

                            }

                        }
                    }
                    break;
                // Reached after a swipe or a setCurrentItem(1); here an uncovered return direction
                // never moves back to page 0.
                case 1:
                    boolean checkSameBaggage = false;
                    if (!returnBaggageChecked) {
                        if (!departBaggageChecked) {
                            showBaggageAlert(getBaggageHost().getResources().getString(R.string.alert_no_baggage_selected_exit),
                                    getBaggageHost().getResources().getString(R.string.alert_no_baggage_selected_exit_message), false, false, true, true);
                        } else {
                            // Return page empty but depart filled: the alert's Continue goes
                            // straight to confirmation with restrictSameBaggage as clearTop.
                            checkSameBaggage = restrictSameBaggage;
                            showBaggageAlert(getBaggageHost().getResources().getString(R.string.alert_continue_to_baggage_confirmation_title),
                                    getBaggageHost().getResources().getString(R.string.alert_no_depart_baggage_selected_message), false, true, false, checkSameBaggage);
                        }
                    } else {
                        // Same coverage count as page 0, but against the return model's map size.
                        if (returnTraveler.size() != paidBaggageModels.get(1).getHashMap().size()) {
                            checkSameBaggage = restrictSameBaggage;
                            String message = getString(R.string.alert_less_traveler_baggage_message,
                                    String.valueOf(returnTraveler.size()), String.valueOf(paidBaggageModels.get(1).getHashMap().size()));

                            showBaggageAlert(getBaggageHost().getResources().getString(R.string.alert_continue_to_baggage_confirmation_title),
                                    message, false, true, false, checkSameBaggage);
                        } else {
                            // Every traveler covered on the return page; the model matches the one
                            // built for page 0.
                            boolean clearTop = restrictSameBaggage;

                            BaseControllerPropertiesModel model = new BaseControllerPropertiesModel();
                            model.setCallToActionVisible(true);
                            model.setCallToActionLabel(getBaggageHost().getString(R.string.GlobalContinue));
                            model.setMenuVisible(true);
                            model.setScreenTitle(getBaggageHost().getResources().getString(R.string.ScreenButtonTextAddBaggage));
                            model.setScreenType(BaseControllerTypeEnum.DEFAULT);
                            model.setBackButtonVisible(true);
                            model.setClearTop(clearTop);

                            if (!usesBookingDetails) {
                                airBookingCriteria.setEditBaggage(false);
                                NavigationMediator.ActivityNavigator.navigate(getBaggageHost(), BaggageConfirmationActivity.class,
                                        model, airBookingCriteria);
                            } else {
                                bookingDetails.setEditBaggage(false);
                                NavigationMediator.ActivityNavigator.navigate(getBaggageHost(), BaggageConfirmationActivity.class,
                                        model, bookingDetails);
                            }
                        }

                    }
                    break;
            }
        }

    }

    /**
     * Not cancelable, so only the buttons close it. The positive button is picked in the order
     * isExit, showReturn, showContinue; with all three false only Cancel shows. clearTop reaches
     * only the exit and continue handlers.
     */
    public void showBaggageAlert(final String title, final String message, boolean showReturn, boolean showContinue, boolean isExit,
                                 final boolean clearTop) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getBaggageHost(), R.style.AppCompatAlertDialogStyle);
        builder.setCancelable(false);
        final AlertDialog alertDialog = builder.create();
        builder.setTitle(title);
        builder.setMessage(message);
        // The handlers dismiss the AlertDialog from create(), and only while it is showing.
        builder.setNegativeButton(getString(R.string.GlobalCancel), (dialog, which) -> dismissDialog(alertDialog, dialog, which));
        if (isExit) {
            builder.setPositiveButton(getString(R.string.GlobalExit), (dialog, which) -> onExitConfirmed(alertDialog, clearTop, dialog, which));
        } else if (showReturn) {
            builder.setPositiveButton(getString(R.string.GlobalContinue), (dialog, which) -> goToReturnTab(alertDialog, dialog, which));
        } else if (showContinue) {
            builder.setPositiveButton(getString(R.string.GlobalContinue), (dialog, which) -> onContinueConfirmed(alertDialog, clearTop, dialog, which));
        }
        builder.show();
    }

    /**
     * Static because it touches only the dialog passed in; which and dialog are ignored.
     */
    private static void dismissDialog(AlertDialog alertDialog, DialogInterface dialog, int which) {
        if (alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
    }

    /**
     * Exit path: turns editing off on the source object and opens a screen with no call to action,
     * chosen by usesBookingDetails.
     */
    private void onExitConfirmed(AlertDialog alertDialog, boolean clearTop, DialogInterface dialog, int which) {
        if (alertDialog.isShowing()) {
            alertDialog.dismiss();
        }

        if (!usesBookingDetails) {
            airBookingCriteria.setEditBaggage(false);
            BaseControllerPropertiesModel model = new BaseControllerPropertiesModel();
            model.setCallToActionVisible(false);
            model.setMenuVisible(true);
            model.setScreenTitle(getBaggageHost().getResources().getString(R.string.ScreenTxtBookingConfirmation));
            model.setScreenType(BaseControllerTypeEnum.DEFAULT);
            model.setBackButtonVisible(true);
            model.setClearTop(clearTop);

            // The target activity is named by its fully qualified class name string rather than a
            // class literal.
            NavigationMediator.ActivityNavigator.navigate(getBaggageHost(), "com.belnenia.feature.other.other.views.controller.AirBookingConfirmationActivityOld",
                    model, airBookingCriteria);
        } else {
            bookingDetails.setEditBaggage(false);
            BaseControllerPropertiesModel model = new BaseControllerPropertiesModel();
            model.setCallToActionVisible(false);
            model.setMenuVisible(true);
            model.setScreenTitle(getBaggageHost().getString(R.string.TitleBookingDetails));
            model.setScreenType(BaseControllerTypeEnum.DEFAULT);
            model.setBackButtonVisible(true);
            model.setClearTop(clearTop);

            NavigationMediator.ActivityNavigator.navigate(getBaggageHost(), BookingDetailsActivity.class, model,
                    bookingDetails);
        }
    }

    /**
     * Moving to page 1 makes the scroll listener set currentPage to 1 once the page settles.
     */
    private void goToReturnTab(AlertDialog alertDialog, DialogInterface dialog, int which) {
        if (alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
        viewPager.setCurrentItem(1);
    }

    /**
     * Builds the same screen model as the direct navigation in onContinueClicked, with clearTop
     * taken from the alert's caller.
     */
    private void onContinueConfirmed(AlertDialog alertDialog, boolean clearTop, DialogInterface dialog, int which) {
        if (alertDialog.isShowing()) {
            alertDialog.dismiss();
        }

        if (!usesBookingDetails) {
            airBookingCriteria.setEditBaggage(false);
            BaseControllerPropertiesModel model = new BaseControllerPropertiesModel();
            model.setCallToActionVisible(true);
            model.setCallToActionLabel(getBaggageHost().getString(R.string.GlobalContinue));
            model.setMenuVisible(true);
            model.setScreenTitle(getBaggageHost().getResources().getString(R.string.ScreenButtonTextAddBaggage));
            model.setScreenType(BaseControllerTypeEnum.DEFAULT);
            model.setBackButtonVisible(true);
            model.setClearTop(clearTop);

            NavigationMediator.ActivityNavigator.navigate(getBaggageHost(), BaggageConfirmationActivity.class, model, airBookingCriteria);
        } else {
            bookingDetails.setEditBaggage(false);
            BaseControllerPropertiesModel model = new BaseControllerPropertiesModel();
            model.setCallToActionVisible(true);
            model.setCallToActionLabel(getBaggageHost().getString(R.string.GlobalContinue));
            model.setMenuVisible(true);
            model.setScreenTitle(getBaggageHost().getString(R.string.ScreenButtonTextAddBaggage));
            model.setScreenType(BaseControllerTypeEnum.DEFAULT);
            model.setBackButtonVisible(true);
            model.setClearTop(clearTop);

            NavigationMediator.ActivityNavigator.navigate(getBaggageHost(), BaggageConfirmationActivity.class, model,
                    bookingDetails);
        }
    }

    /**
     * Rebuilds the depart model from a clone of index 0: each traveler's options pass through a
     * LinkedHashSet, which keeps their order while dropping options that compare equal. The return
     * model's options are matched by baggage type, ignoring case, against the same traveler's
     * depart options. The list is then replaced by two clones of the result.
     */
    public void keepSameBaggageForBoth() {
        LinkedHashMap<AirTravelerDataCriteria, LinkedHashSet<BaggageDetailsDomainModel>> sameMaps = new LinkedHashMap<>();
        AddPaidBaggageViewModel paidBaggageFinal = (AddPaidBaggageViewModel) paidBaggageModels.get(0).clone();

        for (Map.Entry<AirTravelerDataCriteria, ArrayList<BaggageDetailsDomainModel>> entry : paidBaggageFinal.getHashMap().entrySet()) {
            LinkedHashSet<BaggageDetailsDomainModel> conditionSet = new LinkedHashSet<>();
            conditionSet.addAll(entry.getValue());

            sameMaps.put(entry.getKey(), conditionSet);
        }

        for (Map.Entry<AirTravelerDataCriteria, ArrayList<BaggageDetailsDomainModel>> entry : paidBaggageModels.get(1).getHashMap()
                .entrySet()) {

            for (int i = 0; i < entry.getValue().size(); i++) {
                // The lookup uses the return entry's traveler key in the map built from the depart
                // model.
                for (BaggageDetailsDomainModel internal : sameMaps.get(entry.getKey())) {

                    if (internal.getBaggageType().equalsIgnoreCase(entry.getValue().get(i).getBaggageType())) {

                        // Applies only when the depart option of that type is unchecked and the
                        // return one is checked.
                        if (!internal.isBaggageChecked() && entry.getValue().get(i).isBaggageChecked()) {

                            internal.setBaggageChecked(false);
                        }
                    }
                }
            }
        }

        // The merged model's map is refilled from the sets, so options dropped as duplicates are
        // gone from it.
        paidBaggageFinal.getHashMap().clear();

        for (Map.Entry<AirTravelerDataCriteria, LinkedHashSet<BaggageDetailsDomainModel>> entry : sameMaps.entrySet()) {
            ArrayList<BaggageDetailsDomainModel> conditionSet = new ArrayList<>();
            conditionSet.addAll(entry.getValue());

            paidBaggageFinal.getHashMap().put(entry.getKey(), conditionSet);
        }

        // Both indices end up holding clones of the merged depart model; whatever the return model
        // held before is replaced.
        paidBaggageModels.clear();
        paidBaggageModels.add(0, (AddPaidBaggageViewModel) paidBaggageFinal.clone());
        paidBaggageModels.add(1, (AddPaidBaggageViewModel) paidBaggageFinal.clone());
    }

    /**
     * Checked: merges the models on a round trip, hides the tabs and uses one page. Unchecked:
     * shows the tabs and uses two pages. Either way a new adapter is created from the current
     * paidBaggageModels, so unchecking shows the merged copies rather than the earlier return
     * choices.
     */
    public void setSameBaggageApplicable(boolean isChecked) {
        if (isChecked) {
            sameBaggageApplicable = true;
            // sameBaggageApplicable was just set, so only the trip type decides the merge.
            if (sameBaggageApplicable && tripType == TripType.ROUND_TRIP) {
                keepSameBaggageForBoth();
            }
            tabLayout.setVisibility(View.GONE);
            tabDivider.setVisibility(View.GONE);
            selectedTabIndex = 1;
            pagerAdapter = new BaggagePagerAdapter(getChildFragmentManager(), pageTitles, travelers, paidBaggageModels);
            viewPager.setAdapter(pagerAdapter);
        } else {
            sameBaggageApplicable = false;
            tabLayout.setVisibility(View.VISIBLE);
            tabDivider.setVisibility(View.VISIBLE);
            selectedTabIndex = 2;
            pagerAdapter = new BaggagePagerAdapter(getChildFragmentManager(), pageTitles, travelers, paidBaggageModels);
            viewPager.setAdapter(pagerAdapter);
        }
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {

        Serializable criteriaOrDetails;
        if (usesBookingDetails)
            criteriaOrDetails = bookingDetails;
        else
            criteriaOrDetails = airBookingCriteria;

        // With no source object the flag is not written, so the next onActivityCreated falls back
        // to the intent.
        if (criteriaOrDetails != null) {
            outState.putBoolean(FRAGMENT_KEY_BIG_SAVED_MODEL, true);
            keyValueStore.putString(FRAGMENT_KEY_BIG_SAVED_MODEL, JsonUtils.serialize(criteriaOrDetails));
        }

        // Restored after loadTripData so this value overrides the flag held in the source object.
        outState.putBoolean("isSameBaggageApplicable", sameBaggageApplicable);

        super.onSaveInstanceState(outState);
    }

    /**
     * Public write-back of one page's selections. Criteria not opened from the booking
     * confirmation screen are updated through getAddPaidBaggageViewModel. Otherwise the fragment's
     * paidBaggageModels list is updated. Each write swaps in a clone of the slot's model with the
     * new map, via remove and add at the same index, so the order stays depart then return.
     */
    public void saveTravelerBaggage(int page, LinkedHashMap<AirTravelerDataCriteria, ArrayList<BaggageDetailsDomainModel>> conditions) {
        // Also true when airBookingCriteria is null, and then the inner null check leaves
        // everything unchanged.
        if (!usesBookingDetails && (airBookingCriteria == null || !airBookingCriteria.isFromBookingConfirmationScreen())) {
            if (airBookingCriteria != null) {
                if (sameBaggageApplicable) {
                    // With same baggage on, only page 0 writes, and it fills both directions.
                    if (page == 0) {
                        AddPaidBaggageViewModel paidBaggageFinal = (AddPaidBaggageViewModel) airBookingCriteria
                                .getAddPaidBaggageViewModel().get(0).clone();
                        paidBaggageFinal.getHashMap().clear();

                        ArrayList<ArrayList<BaggageDetailsDomainModel>> first = new ArrayList<>();
                        ArrayList<ArrayList<BaggageDetailsDomainModel>> second = new ArrayList<>();

                        // first keeps the caller's option lists, while second holds a clone() of
                        // each option, so the two directions get distinct option objects.
                        for (Map.Entry<AirTravelerDataCriteria, ArrayList<BaggageDetailsDomainModel>> item : conditions.entrySet()) {
                            first.add(item.getValue());
                            ArrayList<BaggageDetailsDomainModel> arrayList = new ArrayList<>();

                            for (BaggageDetailsDomainModel internal : item.getValue()) {
                                arrayList.add((BaggageDetailsDomainModel) internal.clone());
                            }
                            second.add(arrayList);
                        }

                        LinkedHashMap<AirTravelerDataCriteria, ArrayList<BaggageDetailsDomainModel>> conditionsSecond = new LinkedHashMap<>();
                        LinkedHashMap<AirTravelerDataCriteria, ArrayList<BaggageDetailsDomainModel>> conditionFirst = new LinkedHashMap<>();
                        int index = 0;
                        // LinkedHashMap walks entrySet and keySet in the same insertion order, so
                        // the k-th key pairs with the k-th list in first and second.
                        for (AirTravelerDataCriteria key : conditions.keySet()) {
                            conditionFirst.put(key, first.get(index));
                            conditionsSecond.put(key, second.get(index));
                            index++;
                        }

                        // The depart slot gets the cloned options; the return slot below gets the
                        // caller's own lists.
                        paidBaggageFinal.setHashMap(conditionsSecond);
                        airBookingCriteria.getAddPaidBaggageViewModel().remove(0);
                        airBookingCriteria.getAddPaidBaggageViewModel().add(0, paidBaggageFinal);

                        if (tripType == TripType.ROUND_TRIP) {
                            AddPaidBaggageViewModel paidBaggage = (AddPaidBaggageViewModel) airBookingCriteria
                                    .getAddPaidBaggageViewModel().get(1).clone();
                            paidBaggage.getHashMap().clear();
                            paidBaggage.setHashMap(conditionFirst);
                            airBookingCriteria.getAddPaidBaggageViewModel().remove(1);
                            airBookingCriteria.getAddPaidBaggageViewModel().add(1, paidBaggage);
                        }

                    }
                } else {
                    // Separate directions: the caller's map is stored as given in the slot of the
                    // page it came from.
                    if (page == 0) {
                        AddPaidBaggageViewModel paidBaggageFinal = (AddPaidBaggageViewModel) airBookingCriteria
                                .getAddPaidBaggageViewModel().get(0).clone();
                        paidBaggageFinal.getHashMap().clear();

                        ArrayList<ArrayList<BaggageDetailsDomainModel>> first = new ArrayList<>();
                        for (Map.Entry<AirTravelerDataCriteria, ArrayList<BaggageDetailsDomainModel>> item : conditions.entrySet()) {
                            first.add(item.getValue());
                        }

                        paidBaggageFinal.setHashMap(conditions);
                        airBookingCriteria.getAddPaidBaggageViewModel().remove(0);
                        airBookingCriteria.getAddPaidBaggageViewModel().add(0, paidBaggageFinal);
                    } else {
                        // Page 1 writes only on a round trip; other page values change nothing.
                        if (tripType == TripType.ROUND_TRIP && page == 1) {
                            AddPaidBaggageViewModel paidBaggageFinal = (AddPaidBaggageViewModel) airBookingCriteria
                                    .getAddPaidBaggageViewModel().get(1).clone();
                            paidBaggageFinal.getHashMap().clear();

                            ArrayList<ArrayList<BaggageDetailsDomainModel>> first = new ArrayList<>();

                            for (Map.Entry<AirTravelerDataCriteria, ArrayList<BaggageDetailsDomainModel>> item : conditions.entrySet()) {
                                first.add(item.getValue());
                            }

                            paidBaggageFinal.setHashMap(conditions);
                            airBookingCriteria.getAddPaidBaggageViewModel().remove(1);
                            airBookingCriteria.getAddPaidBaggageViewModel().add(1, paidBaggageFinal);
                        }
                    }
                }
            }
        } else {
            // This path ignores sameBaggageApplicable and writes only the slot of the given page.
            if (page == 0) {
                AddPaidBaggageViewModel paidBaggageFinal = (AddPaidBaggageViewModel) paidBaggageModels.get(0).clone();
                paidBaggageFinal.getHashMap().clear();

                paidBaggageFinal.setHashMap(conditions);
                paidBaggageModels.remove(0);
                paidBaggageModels.add(0, paidBaggageFinal);
            } else {
                if (tripType == TripType.ROUND_TRIP && page == 1) {
                    AddPaidBaggageViewModel paidBaggageFinal = (AddPaidBaggageViewModel) paidBaggageModels.get(1).clone();
                    paidBaggageFinal.getHashMap().clear();

                    paidBaggageFinal.setHashMap(conditions);
                    paidBaggageModels.remove(1);
                    paidBaggageModels.add(1, paidBaggageFinal);
                }
            }
        }
    }

    /**
     * Public; applies the current flag again, which rebuilds the adapter and, on a round trip with
     * same baggage on, merges the models again.
     */
    public void refreshSameBaggage() {
        setSameBaggageApplicable(sameBaggageApplicable);
    }



}
