/*
 * Lets the user choose a generic seat preference for one booking and sends it as a seat booking
 * request. onCreate restores the seat map data, either from saved state or from the launching
 * intent, and builds a per-passenger preference list, then initViews builds the screen. The option
 * handlers keep two things in step: the layout, built by one of the two arrange methods, and the
 * contents of paxPreferences. buildSearchCriteria turns that list into one generic seat per
 * passenger for requestSeatMap, and onSaveInstanceState writes the list back into the data bundle
 * so a restore resumes the same choices.
 */
package com.belnenia.feature.flight.bookingnextseatmap.views.activities;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.belnenia.common.mediator.NavigationMediator.ActivityNavigator;
import com.belnenia.common.mediator.request.seatmap.SeatBookingRequest;
import com.belnenia.feature.other.base.BaseActivity;
import com.belnenia.feature.other.currency.models.CurrencyFormatter;
import com.belnenia.feature.other.other.model.datamodel.seatmap.BookSeatsCriteriaSO;
import com.belnenia.feature.other.other.model.datamodel.seatmap.PassengerDetailsSO;
import com.belnenia.feature.other.other.model.datamodel.seatmap.SeatMapDataViewModelSO;
import com.belnenia.feature.other.other.model.datamodel.seatmap.SeatMapResultModel;
import com.belnenia.feature.other.other.model.datamodel.seatmap.SelectedFlightSeatSO;
import com.belnenia.feature.other.other.views.customview.FooterViewLayout;
import com.belnenia.feature.other.other.views.customview.seatmap.PaxPreferenceView;
import com.belnenia.utilities.network.NetworkUtils;
import com.belnenia.utilities.other.DialogHelper;
import com.fp.cheapoair.R;

import java.util.ArrayList;

public class GenericSeatMapSelectionActivity extends BaseActivity
{
    /**
     * Holds the screen's whole input model; it is re-serialized under "outState" on save and read
     * back in onCreate.
     */
    SeatMapDataViewModelSO seatMapData;
    SeatMapResultModel seatMapResult;
    /**
     * One entry per passenger, in passenger-list order: "SeatTogether", "AnySeat", "AisleSeat" or
     * "WindowSeat". The list is replaced, not mutated, whenever a master option resets it, so code
     * must read the field at use time rather than keep a reference.
     */
    ArrayList<String> paxPreferences;
    String sessionKey;
    String cardChargedNo;
    Object sessionData;
    float basePrice;
    boolean isRefundable;
    boolean isDomestic;
    boolean isInternational;
    /**
     * When false, the price summary shows the included text and the disclaimer carries no amount.
     */
    boolean showPriceInfo = false;
    /**
     * True when the passenger list has at most one entry; it decides which labels the two master
     * options show and whether the per-passenger rows expose their radio groups.
     */
    boolean anySeatSelected;
    String bookingKey = "";
    int firstPreferenceId;
    int secondPreferenceId;
    /**
     * Ten density-independent pixels converted to pixels in initViews, used for every margin the
     * arrange methods set.
     */
    int dividerMargin;
    int flightIndex = 0;

    RadioGroup preferenceGroup;
    RadioButton firstPreferenceButton;
    RadioButton secondPreferenceButton;
    FooterViewLayout footerButton;
    TextView disclaimerText;
    RelativeLayout masterLayout;
    ScrollView paxPreferenceScroll;
    LinearLayout paxPreferenceLayout;
    LinearLayout priceLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreateWithLayout(savedInstanceState, R.layout.generic_seatmap_selection_screen);
        setScreenTitle(getString(R.string.seatmap_book_service_header));
        setLoadingMessages(new String[]{getString(R.string.seatmap_book_service_message)});
        String initialSeat = "";

        //Restore the data

        if (savedInstanceState != null)
        {
            // The key "outState" matches the one written in onSaveInstanceState, so a recreated
            // activity resumes with the saved preferences inside the seat map result.
            seatMapData = (SeatMapDataViewModelSO) savedInstanceState.getSerializable("outState");
        }
        else
        {
            seatMapData = new SeatMapDataViewModelSO();
            // First launch requires the intent extras to carry the model under "INIT_DATA"; the
            // instance created on the line above is immediately replaced.
            seatMapData = (SeatMapDataViewModelSO) getIntent().getExtras().getSerializable(
                "INIT_DATA");
        }

        //Initialize Data

        if (seatMapData != null)
        {
            // Each of these fields is later written back through the setter that matches the
            // getter used here, so requestSeatMap sends the booking context unchanged.
            this.bookingKey = this.seatMapData.getBookingGUID();
            this.showPriceInfo = this.seatMapData.getBookingSeatsForFirstTime();
            this.basePrice = this.seatMapData.getESACharge();
            this.sessionKey = this.seatMapData.getCardType();
            this.cardChargedNo = this.seatMapData.getPartialCardNumber();
            this.flightIndex = this.seatMapData.getTotalFlightSegments();
            this.isInternational = this.seatMapData.getTravelAssistSelected();
            this.isRefundable = this.seatMapData.getPostBooking();
            this.isDomestic = this.seatMapData.getFromCMB();
            this.sessionData = seatMapData.getPreviousScreenDataModel();
            this.seatMapResult = seatMapData.getSeatMapResultObject();

            // The default preference depends on the passenger count. For example, with 3
            // passengers the default is "SeatTogether"; with 1 it is "AnySeat".
            if (seatMapResult.getPassengerList().size() > 1)
            {
                anySeatSelected = false;
                initialSeat = "SeatTogether";
            }
            else
            {
                anySeatSelected = true;
                initialSeat = "AnySeat";
            }

            paxPreferences = seatMapResult.getGenericPaxSeatPref();
            // A saved list is kept only when it has exactly one entry per passenger. Otherwise
            // every passenger gets the default, so index-based lookups in addPaxPreferenceRows and
            // buildSearchCriteria stay in range.
            if (paxPreferences == null || paxPreferences.size() != seatMapResult.getPassengerList().size())
            {
                paxPreferences = new ArrayList<String>();
                for (PassengerDetailsSO item : seatMapResult.getPassengerList())
                {
                    paxPreferences.add(initialSeat);
                }
            }
        }

        //Delay the view setup when a non-default preference is being restored

        int delay = 0;
        // Reads the first passenger's entry, so at least one passenger is required. With 2
        // passengers restored as ["AisleSeat","AnySeat"], the entry differs from "SeatTogether"
        // and the setup waits 50 ms.
        if (!(paxPreferences.get(0).equals(initialSeat)))
        {
            delay = 50;
        }
        // Even with a 0 ms delay, initViews runs on a later pass of this thread's message loop,
        // after onCreate has returned.
        new Handler().postDelayed(() -> {
            initViews();
        }, delay);
    }

    /**
     * Initialize the preference views
     **/
    private void initViews()
    {
        // onPreferenceChanged compares incoming checked ids against these two ids to tell the
        // options apart.
        this.firstPreferenceId = R.id.checkBoxFirst;
        this.secondPreferenceId = R.id.checkBoxSecond;

        // The views are looked up only after setContentWork in onCreateWithLayout, because
        // initViews is posted from onCreate.
        this.preferenceGroup = (RadioGroup) findViewById(R.id.generic_seatmap_masterpreference_button);
        firstPreferenceButton = (RadioButton) findViewById(R.id.checkBoxFirst);
        secondPreferenceButton = (RadioButton) findViewById(R.id.checkBoxSecond);
        footerButton = (FooterViewLayout) findViewById(R.id.generic_seatmap_footer_button);
        disclaimerText = (TextView) findViewById(R.id.generic_seatmap_disclaimer);

        masterLayout = (RelativeLayout) findViewById(R.id.generic_seatmap_master_layout);
        paxPreferenceScroll = (ScrollView) findViewById(R.id.generic_seatmap_pax_preference_scroll);
        paxPreferenceLayout = (LinearLayout) findViewById(R.id.generic_seatmap_pax_preference_layout);
        priceLayout = (LinearLayout) findViewById(R.id.generic_seatmap_price_layout);

        TextView firstPref = (TextView) findViewById(R.id.firstPreference);
        TextView secondPref = (TextView) findViewById(R.id.secondPreference);
        View serviceFeeInfoIcon = (View) findViewById(R.id.seat_sel_listing_subtotal_sevice_fee_info_icon);

        // Initial Custom Setup

        if (anySeatSelected)
        {
            firstPref.setText(getString(R.string.generic_seatmap_request_anyseat));
            secondPref.setText(getString(R.string.generic_seatmap_request_pref));
        }
        else
        {
            firstPref.setText(getString(R.string.generic_seatmap_request_together));
            secondPref.setText(getString(R.string.generic_seatmap_request_anyseat));
        }

        //Price Information setup

        bindPriceSummary(
            this,
            priceLayout,
            basePrice,
            cardChargedNo,
            showPriceInfo,
            seatMapData.getSeatMapResultObject().getPassengerList().size());

        //Disclaimer Information Setup

        bindDisclaimer(
            this,
            disclaimerText,
            basePrice * seatMapData.getSeatMapResultObject().getPassengerList().size(),
            showPriceInfo);

        //Pixel space between the views

        dividerMargin = (int) TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            10,
            getResources().getDisplayMetrics());

        // This listener is registered before any button is checked below, so the setChecked calls
        // that follow can already route through onPreferenceChanged.
        preferenceGroup.setOnCheckedChangeListener((RadioGroup group, int checkedId) -> {
            onPreferenceChanged(group, checkedId);
        });

        firstPref.setOnClickListener((View v) -> {
            onFirstPreferenceClick(v);
        });

        secondPref.setOnClickListener((View v) -> {
            onSecondPreferenceClick(v);
        });

        serviceFeeInfoIcon.setOnClickListener((View v) -> {
            onServiceFeeInfoClick(v);
        });

        // The restored first entry picks the starting option. A default value selects the first
        // button. Any other value selects the second button and shows the per-passenger rows with
        // the saved choices pre-checked, as when a single passenger was saved with "WindowSeat".
        if (paxPreferences.get(0).equals("SeatTogether") && !anySeatSelected)
        {
            firstPreferenceButton.setChecked(true);
            arrangeSeatTogetherLayout(
                footerButton,
                disclaimerText,
                priceLayout,
                paxPreferenceLayout,
                paxPreferenceScroll,
                masterLayout,
                dividerMargin);
        }
        else if (paxPreferences.get(0).equals("AnySeat") && anySeatSelected)
        {
            firstPreferenceButton.setChecked(true);
            arrangeAnySeatLayout(
                footerButton,
                disclaimerText,
                priceLayout,
                paxPreferenceLayout,
                masterLayout,
                dividerMargin);
        }
        else
        {
            // Checking the second button can fire the group listener, whose handler swaps in a
            // fresh all-"AnySeat" list. Keeping the old reference and reassigning it afterwards
            // preserves the restored per-passenger choices before the rows are built from them.
            ArrayList<String> restoredPreferences = paxPreferences;
            secondPreferenceButton.setChecked(true);
            paxPreferences = restoredPreferences;
            arrangeSeatTogetherLayout(
                footerButton,
                disclaimerText,
                priceLayout,
                paxPreferenceLayout,
                paxPreferenceScroll,
                masterLayout,
                dividerMargin);
        }

    }

    /**
     * Sets the selected view and preferences
     * @param radioGroup
     * @param checkid
     */
    private void onPreferenceChanged(RadioGroup radioGroup, int checkid)
    {
        // Each branch pairs a layout with a list reset. The first option with one passenger gives
        // the compact any-seat layout and all "AnySeat". The first option with several passengers
        // gives the row layout and all "SeatTogether". The second option gives the row layout and
        // all "AnySeat".
        if (checkid == firstPreferenceId)
        {
            if(anySeatSelected)
            {
                arrangeAnySeatLayout(
                    footerButton,
                    disclaimerText,
                    priceLayout,
                    paxPreferenceLayout,
                    masterLayout,
                    dividerMargin);
                setAnySeatPreferences();
            }
            else
            {
                arrangeSeatTogetherLayout(
                    footerButton,
                    disclaimerText,
                    priceLayout,
                    paxPreferenceLayout,
                    paxPreferenceScroll,
                    masterLayout,
                    dividerMargin);
                setSeatTogetherPreferences();
            }
        }
        else if (checkid == secondPreferenceId)
        {
            // The rows are built from the current list before the reset on the next call replaces
            // it. Row listeners read the paxPreferences field when they fire, so later taps update
            // the new list.
            arrangeSeatTogetherLayout(
                footerButton,
                disclaimerText,
                priceLayout,
                paxPreferenceLayout,
                paxPreferenceScroll,
                masterLayout,
                dividerMargin);
            setAnySeatPreferences();
        }
    }

    /**
     * A tap on the label text checks the matching button, which may also run onPreferenceChanged
     * through the group listener. The layout and reset below then run again and end in the same
     * state.
     */
    private void onFirstPreferenceClick(View v)
    {
        firstPreferenceButton.setChecked(true);
        if(anySeatSelected)
        {
            arrangeAnySeatLayout(
                footerButton,
                disclaimerText,
                priceLayout,
                paxPreferenceLayout,
                masterLayout,
                dividerMargin);
            setAnySeatPreferences();
        }
        else
        {
            arrangeSeatTogetherLayout(
                footerButton,
                disclaimerText,
                priceLayout,
                paxPreferenceLayout,
                paxPreferenceScroll,
                masterLayout,
                dividerMargin);
            setSeatTogetherPreferences();
        }
    }

    /**
     * Same pattern as onFirstPreferenceClick for the second option: row layout, then every
     * passenger reset to "AnySeat".
     */
    private void onSecondPreferenceClick(View v)
    {
        secondPreferenceButton.setChecked(true);
        arrangeSeatTogetherLayout(
            footerButton,
            disclaimerText,
            priceLayout,
            paxPreferenceLayout,
            paxPreferenceScroll,
            masterLayout,
            dividerMargin);
        setAnySeatPreferences();
    }

    private void onServiceFeeInfoClick(View view)
    {
        DialogHelper.showEnhancedSeatDialog(this);
    }

    /**
     * Override the BaseActivity Request Seat Map to make a server call
     */
    @Override
    protected void requestSeatMap()
    {
        // The request carries one generic seat per passenger from buildSearchCriteria plus the
        // booking fields copied back from the input model. It is sent only when a network is
        // available; otherwise the user gets an alert and nothing is sent.
        super.requestSeatMap();
        SeatBookingRequest seatMapRequest = new SeatBookingRequest
            (
                this
            );

        BookSeatsCriteriaSO searchCriteria = buildSearchCriteria();
        searchCriteria.setBookingGUID(bookingKey);
        searchCriteria.setCardType(sessionKey);
        searchCriteria.setPartialCardNumber(cardChargedNo);
        searchCriteria.setPostBooking(isRefundable);
        searchCriteria.setFromCMB(isDomestic);
        searchCriteria.setTravelAssistSelected(isInternational);
        searchCriteria.setPreviousScreenDataModel(sessionData);
        searchCriteria.setGenericSeat(true);
        if(NetworkUtils.isNetworkAvailable(this))
        {
            ActivityNavigator.navigate(seatMapRequest, searchCriteria, false);
        }
        else
        {
            ActivityNavigator.showAlert(
                this,
                null,
                getString(R.string.GlobalAlertNetworkError),
                getString(R.string.GlobalOK));
        }
    }

    /**
     * Creates and adds the PaxPreferenceView to the paxPreferenceLayout
     * @param paxPreferenceArea
     * @param passLists
     */
    private void addPaxPreferenceRows(LinearLayout paxPreferenceArea,
                                      ArrayList<PassengerDetailsSO> passLists)
    {
        // The index runs alongside the passenger loop, so row i reads and writes paxPreferences at
        // position i; the list must be at least as long as the passenger list.
        int index = 0;
        for(PassengerDetailsSO pax : passLists)
        {
            // A new row view is created per passenger on every call. Callers clear the container
            // first, so rebuilding does not duplicate rows.
            final PaxPreferenceView paxPreferenceView = new PaxPreferenceView
            (
                this
            );

            PaxPreferenceViews paxPreferenceViews = new PaxPreferenceViews();
            paxPreferenceViews.paxNameText = paxPreferenceView.getPaxNameTextView();
            paxPreferenceViews.prefGroup = paxPreferenceView.getPaxPrefGroup();
            paxPreferenceViews.aisleRadio = paxPreferenceView.getCheckBoxAisle();
            paxPreferenceViews.windowRadio = paxPreferenceView.getCheckBoxWindow();
            paxPreferenceViews.noPrefRadio = paxPreferenceView.getCheckBoxNoPref();
            paxPreferenceViews.windowLabel = paxPreferenceView.getWindowTextView();
            paxPreferenceViews.aisleLabel = paxPreferenceView.getAisleTextView();
            paxPreferenceViews.noPrefLabel = paxPreferenceView.getNoPrefTextView();
            paxPreferenceViews.divider = paxPreferenceView.getDivider();
            paxPreferenceViews.prefNameLayout = paxPreferenceView.getPaxPrefNameLayout();
            paxPreferenceViews.paxNameText.setText(pax.getFirstName() + " " + pax.getLastName());

            // Only the single-passenger case wires the aisle/window/no-preference controls. Any
            // stored value other than "AisleSeat" or "WindowSeat", including "AnySeat", checks no
            // preference.
            if (anySeatSelected)
            {
                if(paxPreferences.get(index).equals("AisleSeat"))
                {
                    paxPreferenceViews.aisleRadio.setChecked(true);
                }
                else if(paxPreferences.get(index).equals("WindowSeat"))
                {
                    paxPreferenceViews.windowRadio.setChecked(true);
                }
                else
                {
                    paxPreferenceViews.noPrefRadio.setChecked(true);
                }

                // The loop variable changes after each pass, so the lambdas capture this fixed
                // copy of the passenger's position.
                int indexId = index;
                paxPreferenceViews.prefGroup.setOnCheckedChangeListener((RadioGroup group, int checkid)
                    -> {
                    onPaxPreferenceChanged(paxPreferenceViews, indexId, group, checkid);
                });

                paxPreferenceViews.windowLabel.setOnClickListener((View v)
                    -> {
                    onPaxWindowClick(paxPreferenceViews, indexId, v);
                });

                paxPreferenceViews.noPrefLabel.setOnClickListener((View v)
                    -> {
                    onPaxNoPrefClick(paxPreferenceViews, indexId, v);
                });

                paxPreferenceViews.aisleLabel.setOnClickListener((View v)
                    -> {
                    onPaxAisleClick(paxPreferenceViews, indexId, v);
                });
            }
            else
            {
                // With several passengers the row keeps only the passenger name; no per-passenger
                // listeners are attached, so the list stays as the master option set it.
                paxPreferenceViews.prefNameLayout.setVisibility(View.GONE);
            }

            paxPreferenceArea.addView(paxPreferenceView);
            index++;

        }
    }

    /**
     * Selects The Given Option as Passenger Preference and Adds it to the List of available Options
     * @param paxPreferenceViews
     * @param index
     * @param radioGroup
     * @param checkId
     */
    private void onPaxPreferenceChanged(PaxPreferenceViews paxPreferenceViews,
                                        int index,
                                        RadioGroup radioGroup,
                                        int checkId)
    {
        // Maps the checked radio id to the stored value, with no preference stored as "AnySeat".
        // An id matching none of the three buttons leaves the entry unchanged.
        if (checkId == paxPreferenceViews.aisleRadio.getId())
        {
            paxPreferences.set(index, "AisleSeat");
        }
        else if (checkId == paxPreferenceViews.windowRadio.getId())
        {
            paxPreferences.set(index, "WindowSeat");
        }
        else if (checkId == paxPreferenceViews.noPrefRadio.getId())
        {
            paxPreferences.set(index, "AnySeat");
        }
    }

    /**
     * The label taps check the radio and store the value directly. Checking the radio may also
     * trigger onPaxPreferenceChanged, which writes the same value.
     */
    private void onPaxWindowClick(PaxPreferenceViews paxPreferenceViews, int index, View view)
    {
        paxPreferenceViews.windowRadio.setChecked(true);
        paxPreferences.set(index, "WindowSeat");
    }

    private void onPaxNoPrefClick(PaxPreferenceViews paxPreferenceViews, int index, View view)
    {
        paxPreferenceViews.noPrefRadio.setChecked(true);
        paxPreferences.set(index, "AnySeat");
    }

    private void onPaxAisleClick(PaxPreferenceViews paxPreferenceViews, int index, View view)
    {
        paxPreferenceViews.aisleRadio.setChecked(true);
        paxPreferences.set(index, "AisleSeat");
    }

    /**
     * class for the nested Pax preference views
     */
    private class PaxPreferenceViews
    {
        /**
         * Holds the sub-views of one PaxPreferenceView so each row's listeners can reach its own
         * radios.
         */
        TextView paxNameText;
        RadioGroup prefGroup;
        RadioButton windowRadio;
        RadioButton aisleRadio;
        RadioButton noPrefRadio;
        TextView windowLabel;
        TextView aisleLabel;
        TextView noPrefLabel;
        View divider;
        RelativeLayout prefNameLayout;
    }

    /**
     * class for the nested price views
     */
    private class SeatPriceViews
    {
        /**
         * Filled fresh from the price layout on each bindPriceSummary call; nothing keeps these
         * references between calls.
         */
        TextView servicePriceText;
        TextView totalPriceText;
        TextView cardChargedText;
        TextView totalUsdText;
        TextView totalUsdLabelText;
    }

    /**
     * Saves the instance state of parent class and our own class
     **/
    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        // The preference list goes into the result object before the model is serialized, so the
        // restore path in onCreate sees the user's current choices.
        super.onSaveInstanceState(outState);
        seatMapResult.setGenericPaxSeatPref(paxPreferences);
        seatMapData.setSeatMapResultObject(seatMapResult);
        outState.putSerializable("outState", seatMapData);
    }

    /**
     * Updates the search criteria to go for backend request and updated fields are flight details, pax details
     * used for selected seats for every pax
     * @return
     */
    public BookSeatsCriteriaSO buildSearchCriteria()
    {
        // Flight identity comes only from the first entry of the flight details list. When the
        // list is empty those fields stay unset, and the passenger seats are still built.
        BookSeatsCriteriaSO searchCriteria = new BookSeatsCriteriaSO();

        if (seatMapResult.getFlightDetailsList().size() > 0)
        {
            // Concatenating with an empty string turns the numeric values into the text the
            // criteria setters take.
            searchCriteria.setFlightNumber(seatMapResult.getFlightDetailsList().get(0).getFlightNumber() + "");
            searchCriteria.setMarketingAirlineCode(seatMapResult.getFlightDetailsList().get(0).getAirLineName());
            searchCriteria.setSegmentId(seatMapResult.getFlightDetailsList().get(0).getSegmentId());
            searchCriteria.setTransactionId(seatMapResult.getFlightDetailsList().get(0).getTransactionId() + "");
        }

        searchCriteria.setFareLogixPaidSeatsList(seatMapResult.getFareLogixPaidSeatsList());
        searchCriteria.setPaxDetails(seatMapResult.getPassengerList());
        ArrayList<SelectedFlightSeatSO> seats = new ArrayList<SelectedFlightSeatSO>();
        SelectedFlightSeatSO seat;
        // Builds one unpaid generic seat per passenger. For example, two passengers on the default
        // ["SeatTogether","SeatTogether"] give two seats with paid type "NONE", location "NA" and
        // generic type "SeatTogether", each tagged with its passenger id.
        for(int j = 0; j < seatMapResult.getPassengerList().size(); j++)
        {
            seat = new SelectedFlightSeatSO();
            seat.setGenericSeat(true);
            seat.setPaidSeat(false);
            seat.setPaidSeatType("NONE");
            seat.setSeatLocationType("NA");
            seat.setPaxId(seatMapResult.getPassengerList().get(j).getPaxId());
            seat.setGenericSeatType(paxPreferences.get(j));
            seats.add(seat);
        }
        searchCriteria.setSelectedSeats(seats);
        return searchCriteria;
    }

    /**
     * Rearranges the view as per preference (AnySeat)
     * @param footerLayout
     * @param disclaimerText
     * @param priceLayout
     * @param paxPreferenceLayout
     * @param relativeLayout
     * @param margin
     */
    public void arrangeAnySeatLayout(FooterViewLayout footerLayout,
                        TextView disclaimerText,
                        LinearLayout priceLayout,
                        LinearLayout paxPreferenceLayout,
                        RelativeLayout relativeLayout,
                        int margin)
    {
        // Remove the child Views from it's parent

        ((ViewGroup)footerLayout.getParent()).removeView(footerLayout);
        ((ViewGroup)disclaimerText.getParent()).removeView(disclaimerText);
        ((ViewGroup)priceLayout.getParent()).removeView(priceLayout);
        // The footer, disclaimer and price views must be detached from their current parents
        // before they are added again, because a view that still has a parent cannot be added
        // elsewhere. Clearing the rows leaves the scroll area empty in this layout.
        paxPreferenceLayout.removeAllViews();

        // Fills the parent layout from the bottom up: footer at the bottom, price above the
        // footer, disclaimer above the price. Each ABOVE rule needs the anchor view to have an id.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams
        (
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        );

        //Arrangement looks like paxpreference - priceSummary - disclaimer - footer

        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, ViewGroup.LayoutParams.MATCH_PARENT);
        // Footer margin example: at density 2.0 the 10dp margin is 20 px on every side.
        params.bottomMargin = margin;
        params.topMargin = margin;
        params.leftMargin = margin;
        params.rightMargin = margin;
        relativeLayout.addView(footerLayout, params);

        params = new RelativeLayout.LayoutParams
        (
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        );

        params.addRule(RelativeLayout.ABOVE, footerLayout.getId());
        params.bottomMargin = margin;
        params.leftMargin = margin;
        params.rightMargin = margin;

        //Binds the price summary information

        bindPriceSummary(
            this,
            priceLayout,
            basePrice,
            cardChargedNo,
            showPriceInfo,
            seatMapData.getSeatMapResultObject().getPassengerList().size());
        relativeLayout.addView(priceLayout, params);

        params = new RelativeLayout.LayoutParams
        (
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        );
        params.addRule(RelativeLayout.ABOVE, priceLayout.getId());
        params.bottomMargin = margin;
        params.topMargin = margin;
        params.leftMargin = margin;
        params.rightMargin = margin;

        //Binds the disclaimer information

        bindDisclaimer(
            this,
            disclaimerText,
            basePrice * seatMapData.getSeatMapResultObject().getPassengerList().size(),
            showPriceInfo);
        // Converts the pixel value of a dimension resource back to a density-independent number
        // for setTextSize, which takes sp. For example, 28 px at density 2.0 gives 14.
        disclaimerText.setTextSize(getResources().getDimension(2131166029)/getResources().getDisplayMetrics().density);
        disclaimerText.setTextColor(getResources().getColor(R.color.black900));
        relativeLayout.addView(disclaimerText, params);
    }

    /**
     * Rearranges the view as per preference (SeatTogether)
     * @param footerLayout
     * @param disclaimerText
     * @param priceLayout
     * @param paxPreferenceLayout
     * @param paxPreferenceScroll
     * @param relativeLayout
     * @param margin
     */
    public void arrangeSeatTogetherLayout(FooterViewLayout footerLayout,
                                   TextView disclaimerText,
                                   LinearLayout priceLayout,
                                   LinearLayout paxPreferenceLayout,
                                   ScrollView paxPreferenceScroll,
                                   RelativeLayout relativeLayout,
                                   int margin)
    {
        // Remove the child view from it's parent

        ((ViewGroup)footerLayout.getParent()).removeView(footerLayout);
        ((ViewGroup)disclaimerText.getParent()).removeView(disclaimerText);
        ((ViewGroup)priceLayout.getParent()).removeView(priceLayout);
        // The rows are added first and the disclaimer after them, so the disclaimer scrolls at the
        // end of the passenger list.
        paxPreferenceLayout.removeAllViews();
        addPaxPreferenceRows(paxPreferenceLayout, seatMapData.getSeatMapResultObject().getPassengerList());

        // Stacking order here is rows and disclaimer inside the scroll view, then price, then
        // footer at the bottom.
        LinearLayout.LayoutParams params_disclaimer = new LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT);

        bindDisclaimer(
            this,
            disclaimerText,
            basePrice * seatMapData.getSeatMapResultObject().getPassengerList().size(),
            showPriceInfo);
        disclaimerText.setTextSize(getResources().getDimension(2131166029)/getResources().getDisplayMetrics().density);
        disclaimerText.setTextColor(getResources().getColor(R.color.black900));
        paxPreferenceLayout.addView(disclaimerText, params_disclaimer);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams
        (
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        );

        //Arrangement looks like paxpreference - disclaimer - priceSummary - footer

        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, ViewGroup.LayoutParams.MATCH_PARENT);
        params.bottomMargin = margin;
        params.topMargin = margin;
        params.leftMargin = margin;
        params.rightMargin = margin;
        relativeLayout.addView(footerLayout, params);

        params = new RelativeLayout.LayoutParams
        (
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        );

        // Unlike the any-seat layout, the price block gets no top or bottom margin here, only side
        // margins.
        params.addRule(RelativeLayout.ABOVE, footerLayout.getId());
        params.leftMargin = margin;
        params.rightMargin = margin;
        bindPriceSummary(
            this,
            priceLayout,
            basePrice,
            cardChargedNo,
            showPriceInfo,
            seatMapData.getSeatMapResultObject().getPassengerList().size());
        relativeLayout.addView(priceLayout, params);

        // Reuses the scroll view's existing params and adds the ABOVE rule so the scrolled rows
        // end where the price block begins.
        params = (RelativeLayout.LayoutParams)paxPreferenceScroll.getLayoutParams();
        params.addRule(RelativeLayout.ABOVE, priceLayout.getId());
        paxPreferenceScroll.setLayoutParams(params);
    }

    /**
     * Assigns a new list with one "SeatTogether" per passenger. Any earlier per-passenger choice
     * is discarded.
     */
    public void setSeatTogetherPreferences()
    {
        paxPreferences = new ArrayList<String>();
        for(PassengerDetailsSO pax : seatMapResult.getPassengerList())
        {
            paxPreferences.add("SeatTogether");
        }
    }

    /**
     * Assigns a new list with one "AnySeat" per passenger, the neutral state the aisle/window rows
     * start from.
     */
    public void setAnySeatPreferences()
    {
        paxPreferences = new ArrayList<String>();
        for(PassengerDetailsSO pax : seatMapResult.getPassengerList())
        {
            paxPreferences.add("AnySeat");
        }
    }

    /**
     * Shows the pricing summary details
     * @param context
     * @param priceLayout
     * @param price
     * @param cardChargedNo
     * @param showPriceInfo
     * @param noOfPax
     */
    public void bindPriceSummary(Context context,
                                 LinearLayout priceLayout,
                                 float price,
                                 String cardChargedNo,
                                 boolean showPriceInfo,
                                 int noOfPax)
    {
        // Finds the price views inside the given layout on every call, so it works whichever
        // parent the layout currently sits in.
        SeatPriceViews priceSummaryViews = new SeatPriceViews();
        priceSummaryViews.servicePriceText = (TextView) priceLayout.findViewById(R.id.seat_sel_listing_subtotal_sevice_fee_price);
        priceSummaryViews.totalPriceText = (TextView) priceLayout.findViewById(R.id.seat_sel_listing_total_price);
        priceSummaryViews.cardChargedText = (TextView) priceLayout.findViewById(R.id.seat_sel_listing_card_charged_no);
        priceSummaryViews.totalUsdText = (TextView) priceLayout.findViewById(R.id.seat_sel_listing_total_price_in_usd);
        priceSummaryViews.totalUsdLabelText = (TextView) priceLayout.findViewById(R.id.seat_sel_listing_total_txt_in_usd);

        // The card line appears only for a non-empty card number. Once it is hidden with GONE,
        // nothing in this method shows it again.
        if(cardChargedNo != null && cardChargedNo.length() > 0)
        {
            priceSummaryViews.cardChargedText.setText(context.getString(R.string.card_charged_to_label) + cardChargedNo);
        }
        else
        {
            priceSummaryViews.cardChargedText.setVisibility(View.GONE);
        }

        if(showPriceInfo)
        {
            // The total is the per-passenger charge times the passenger count. For example, 12.50
            // per passenger for 3 passengers shows 12.50 as the service fee and 37.50 as the
            // total.
            Float finalPrice = noOfPax * price;
            priceSummaryViews.servicePriceText.setText(CurrencyFormatter.formatPrice(price, false));
            priceSummaryViews.totalPriceText.setText(CurrencyFormatter.formatPrice(finalPrice, false));
            priceSummaryViews.totalUsdText.setText(CurrencyFormatter.formatPrice(finalPrice, false));
            if(CurrencyFormatter.isUsdEnabled())
            {
                priceSummaryViews.totalUsdText.setText(CurrencyFormatter.formatPrice(finalPrice, false));
            }
            else
            {
                priceSummaryViews.totalUsdText.setVisibility(View.GONE);
                priceSummaryViews.totalUsdLabelText.setVisibility(View.GONE);
            }
        }
        else
        {
            // When prices are not shown, both lines show the included text and the USD row is
            // hidden.
            priceSummaryViews.servicePriceText.setText(getString(R.string.seat_map_included));
            priceSummaryViews.totalPriceText.setText(getString(R.string.seat_map_included));
            priceSummaryViews.totalUsdText.setVisibility(View.GONE);
            priceSummaryViews.totalUsdLabelText.setVisibility(View.GONE);
        }
    }

    /**
     * shows the disclaimer information
     * @param context
     * @param disclaimerText
     * @param price
     * @param showPriceInfo
     */
    public void bindDisclaimer(Context context, TextView disclaimerText, float price, boolean showPriceInfo)
    {
        Spannable spannable;
        // The amount line is added only when USD is enabled and prices are shown. Callers pass the
        // total, for example 20 for 10 per passenger and 2 passengers.
        if(CurrencyFormatter.isUsdEnabled() && showPriceInfo)
        {
            TextView tempView = new TextView(context);
            // Html.fromHtml turns the formatted markup into styled text, and toString then keeps
            // only the plain characters.
            tempView.setText(Html.fromHtml(CurrencyFormatter.formatAmountInCurrency(context, price, CurrencyFormatter.getSelectedCurrency())));
            String usdString = tempView.getText().toString();

            String disclaimerString = context.getString(R.string.seatmap_generic_disclaimer_note);
            // Requires the formatted amount to have at least six characters and drops the first
            // six. The note and the amount are separated by two line breaks.
            spannable = new SpannableString(disclaimerString + "\n\n" + usdString.substring(6, usdString.length()));
            // The first five characters are bolded and colored black900, so the disclaimer string
            // resource must be at least five characters long.
            spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.black900)), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new StyleSpan(Typeface.BOLD), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        else
        {
            spannable = new SpannableString(context.getString(R.string.seatmap_generic_disclaimer_note));
            spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.black900)), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new StyleSpan(Typeface.BOLD), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        disclaimerText.setText(spannable);
    }
}
