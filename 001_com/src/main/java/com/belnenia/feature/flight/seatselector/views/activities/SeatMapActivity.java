/*
 * Shows the seat map for one flight segment of a booking and collects seat choices for it. It also
 * builds a legend table from the seat verbiage and sets up a toolbar with departure and arrival
 * codes and a call-to-action footer. The initial view model arrives as the "INIT_DATA" intent
 * extra, and a hosted SeatMapFragment reports selection changes back through
 * SeatSelectionListener. In prebooking mode, per-segment view models and seat criteria are stored
 * in maps keyed by flight index on the shared request object, and another instance of this
 * activity is opened for a different segment. Otherwise the call-to-action builds a confirmation
 * model and opens the confirmation screen. On recreation, the view model comes back from JSON that
 * onSaveInstanceState wrote to a key-value store.
 */
package com.belnenia.feature.flight.seatselector.views.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextPaint;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.belnenia.analitycs.AnalyticsTracker;
import com.belnenia.brandnew.analytics.event.SeatSource;
import com.belnenia.brandnew.analytics.event.SeatSourceEvent;
import com.belnenia.common.mediator.NavigationMediator.ActivityNavigator;
import com.belnenia.common.ui.seatmap.listener.SeatSelectionListener;
import com.belnenia.di.locator.ServiceLocator;
import com.belnenia.feature.other.base.BaseActivity;
import com.belnenia.feature.other.other.model.criteria.AirBookingCriteria;
import com.belnenia.feature.other.other.model.datamodel.BaseControllerPropertiesModel;
import com.belnenia.feature.other.other.model.datamodel.seatmap.BookSeatsCriteriaSO;
import com.belnenia.feature.other.other.model.datamodel.seatmap.FlightDetailSO;
import com.belnenia.feature.other.other.model.datamodel.seatmap.FlightSegmentDetailsSO;
import com.belnenia.feature.other.other.model.datamodel.seatmap.SeatMapConfirmationViewModelSO;
import com.belnenia.feature.other.other.model.datamodel.seatmap.SeatMapDataViewModelSO;
import com.belnenia.feature.other.other.model.datamodel.seatmap.SeatMapInfoValuesSO;
import com.belnenia.feature.other.other.model.datamodel.seatmap.SeatMapRequestSO;
import com.belnenia.feature.other.other.model.datamodel.seatmap.SeatMapResultModel;
import com.belnenia.feature.other.other.model.datamodel.seatmap.SeatVerbiageSO;
import com.belnenia.feature.other.other.model.datamodel.seatmap.SelectedFlightSeatSO;
import com.belnenia.feature.other.other.model.datamodel.seatmap.TravellerSeatDetailsSO;
import com.belnenia.feature.other.other.model.enums.BaseControllerTypeEnum;
import com.belnenia.feature.other.other.views.customview.FooterViewLayout;
import com.belnenia.feature.other.other.views.customview.TextViewCOAFont;
import com.belnenia.feature.other.other.views.fragment.SeatMapFragment;
import com.belnenia.logger.Logger;
import com.belnenia.utilities.flight.AirlineUtils;
import com.belnenia.utilities.other.JsonUtils;
import com.fp.cheapoair.R;

import fb.belnenia.interfaces.KeyValueStore;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class SeatMapActivity extends BaseActivity implements SeatSelectionListener {

    /**
     * Hosted fragment that this activity queries for selected seats, seat criteria and traveller
     * data; onCreate either creates it or looks it up by the tag "seatMapFragment".
     */
    SeatMapFragment seatMapFragment;
    FragmentManager fragmentManager;
    TableLayout seatMapTable;
    LinearLayout lowerLayout;
    Button ctaButton;
    /**
     * Header values for the fragment; they stay null unless onCreate finds both a non-empty flight
     * title and an airline name.
     */
    SeatMapInfoValuesSO infoValues;
    /**
     * Recreated on each displaySeatLegend call and filled with rows only in prebooking mode, where
     * the fragment receives them instead of the activity's own table.
     */
    ArrayList<TableRow> legendRows;

    //Values passed through from caller
    String pageTitle = "";
    /**
     * Total segment count, which bounds the key range scanned by getOtherFlightSeats.
     */
    int flightCount;
    /**
     * Segment id of the first flight detail; it keys the per-segment maps and is shown 1-based in
     * the toolbar.
     */
    int flightIndex;
    /**
     * Taken from the result object's getPostBookingSeatMap flag; it selects the filtered legend,
     * the multi-segment navigation flow and the fragment handling on recreation.
     */
    boolean prebooking;
    boolean bookingSeatsForFirstTime;
    float esaCharge;
    String cardType;
    String partialCardNumber;
    boolean travelAssistSelected;
    boolean postBooking;
    boolean fromCmb;
    Object previousScreenData;

    /**
     * Single storage key, so every instance of this activity writes to the same entry and the most
     * recent save is what a recreated instance reads.
     */
    private static final String INIT_DATA_SAVED_STATE = "seatselector_views_activities_seat_map_activity_init_data_saved_state";
    /**
     * Built in onCreate as "<airline> Flight <number>", with a trailing ", " when an operated-by
     * value exists.
     */
    String flightInfo = "";
    String airportName = "";

    private SeatMapDataViewModelSO viewModel;
    /**
     * True when the fragment's seat criteria hold at least one passenger detail; the
     * call-to-action does nothing while it is false.
     */
    private boolean seatSelected;
    private KeyValueStore storage;


    /**
     * Order matters here: storage and the legend views must exist before the extras are unpacked,
     * prebooking must be set before loadVerbiage, and the legend must be built before the fragment
     * is created so that legendRows can be passed to it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreateWithLayout(savedInstanceState, R.layout.seatmapparentlayout);
        // Obtained before the recreation branch below, which reads the saved view model from it.
        storage = ServiceLocator.from(this).getKeyValueStore();

        setLoadingTitle(getString(R.string.text_loader_header_please_wait));

        // Looked up before loadVerbiage runs, because displaySeatLegend adds rows to seatMapTable
        // or hides lowerLayout.
        seatMapTable = findViewById(R.id.seatMapLowerLayoutNew);
        lowerLayout = findViewById(R.id.seatMapLowerlayout);

        Bundle bd = getIntent().getExtras();

        if (bd != null) {
            // The remaining caller values are copied out of this model; later code treats the
            // model as present.
            viewModel = (SeatMapDataViewModelSO) bd.getSerializable("INIT_DATA");
            pageTitle = viewModel.getBookingGUID();
            bookingSeatsForFirstTime = viewModel.getBookingSeatsForFirstTime();
            esaCharge = viewModel.getESACharge();
            cardType = viewModel.getCardType();
            partialCardNumber = viewModel.getPartialCardNumber();
            flightCount = viewModel.getTotalFlightSegments();
            travelAssistSelected = viewModel.getTravelAssistSelected();
            postBooking = viewModel.getPostBooking();
            fromCmb = viewModel.getFromCMB();
            previousScreenData = viewModel.getPreviousScreenDataModel();
            // Assigned before loadVerbiage on the next lines, which picks the full or the filtered
            // legend from it.
            prebooking = viewModel.getSeatMapResultObject().getPostBookingSeatMap();
            // Only the first entry of the flight details list is used for this screen, so the list
            // must hold at least one element.
            flightIndex = viewModel.getSeatMapResultObject()
                    .getFlightDetailsList()
                    .get(0)
                    .getSegmentId();
            // Called here so that legendRows is already filled when SeatMapFragment.newInstance
            // receives it below.
            loadVerbiage(viewModel.getSeatVerbiageDataSO());
        }

        if (viewModel.getSeatMapResultObject() != null
                && viewModel.getSeatMapResultObject().getFlightDetailsList() != null
                && viewModel.getSeatMapResultObject().getFlightDetailsList().get(0) != null) {
            if (viewModel.getSeatMapResultObject()
                    .getFlightDetailsList()
                    .get(0).getOperatedBy() != null) {
                // For example, airline name "XY" and flight number 123 give "XY Flight 123, ", and
                // the operated-by value is kept to become the header's departure city.
                flightInfo = viewModel.getSeatMapResultObject()
                        .getFlightDetailsList()
                        .get(0)
                        .getAirLineName() + " Flight " + viewModel.getSeatMapResultObject()
                        .getFlightDetailsList()
                        .get(0)
                        .getFlightNumber() + ", ";
                airportName = viewModel.getSeatMapResultObject()
                        .getFlightDetailsList()
                        .get(0).getOperatedBy();
            } else {
                flightInfo = viewModel.getSeatMapResultObject()
                        .getFlightDetailsList()
                        .get(0)
                        .getAirLineName() + " Flight " + viewModel.getSeatMapResultObject()
                        .getFlightDetailsList()
                        .get(0)
                        .getFlightNumber();
            }

            String airlineId = viewModel.getSeatMapResultObject()
                    .getFlightDetailsList()
                    .get(0)
                    .getAirLineName();

            // When this check fails, infoValues stays null and the fragment is created with a null
            // header.
            if (flightInfo != null && flightInfo.length() > 0 && airlineId != null && airlineId.length() > 0) {

                infoValues = new SeatMapInfoValuesSO();
                infoValues.setFlightTitle(this.flightInfo);
                infoValues.setHandicapSeatsText(getResources().getString(R.string.handicapSeat));
                infoValues.setAirlineCode(airlineId);
                infoValues.setMainTitle(viewModel.getSeatVerbiageDataSO().getMainTitle());
                infoValues.setDepartureCity(airportName);
            }

        }


        fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        // Fresh start: the fragment is added under its tag and executePendingTransactions runs the
        // add immediately rather than on a later pass, before the fragment is queried further
        // down.
        if (savedInstanceState == null) {
            seatMapFragment = SeatMapFragment.newInstance(
                    viewModel.getSeatMapResultObject(),
                    viewModel.getSeatVerbiageDataSO(),
                    this,
                    infoValues,
                    legendRows);
            fragmentTransaction.add(
                    R.id.seatMapFrameLayout_fragmentHolder,
                    seatMapFragment,
                    "seatMapFragment"
            );

            fragmentTransaction.commit();
            fragmentManager.executePendingTransactions();

        } else {

            // On recreation the view model is replaced by the JSON that onSaveInstanceState
            // stored; prebooking still holds the value read from the intent extras above.
            viewModel = (SeatMapDataViewModelSO) JsonUtils.deserialize(
                    storage.getString(INIT_DATA_SAVED_STATE, "")
            );

            // Outside prebooking, the fragment restored by the fragment manager is reused and the
            // selection flag comes from the bundle.
            if (prebooking == false) {
                seatSelected = savedInstanceState.getBoolean("isSeatSelectedForPassengerToggle");

                seatMapFragment = (SeatMapFragment) fragmentManager.findFragmentByTag(
                        "seatMapFragment");
                // The callback is set through a static method, so it is pointed at this new
                // activity instance.
                SeatMapFragment.setCallback(this);

                // Commits an empty transaction and flushes the pending queue synchronously, so the
                // restored fragment's transactions have run before it is used.
                fragmentManager.beginTransaction()
                        .commit();
                fragmentManager.executePendingTransactions();


            } else {
                // In prebooking the fragment is rebuilt from the restored model and replaces the
                // restored one under the same tag; infoValues and legendRows still come from the
                // intent data.
                seatMapFragment = SeatMapFragment.newInstance(
                        viewModel.getSeatMapResultObject(),
                        viewModel.getSeatVerbiageDataSO(),
                        this,
                        infoValues,
                        legendRows
                );
                fragmentTransaction.replace(
                        R.id.seatMapFrameLayout_fragmentHolder,
                        seatMapFragment,
                        "seatMapFragment"
                );
                fragmentTransaction.commit();
                fragmentManager.executePendingTransactions();
            }
        }

        // Custom toolbar view showing the departure code, the arrival code and a segment counter.
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.seatmap_flight_arrival2dep_toolbar, null);

        TextView txt1 = view.findViewById(R.id.tv_depart_code);
        TextView txt2 = view.findViewById(R.id.tv_arrival_code);
        TextView txt3 = view.findViewById(R.id.tv_date);
        TextViewCOAFont ttfIcon = view.findViewById(R.id.tv_image_destination);
        ttfIcon.setText(getString(R.string.font_icon_trip_type_one_way));

        txt1.setText(
                viewModel.getSeatMapResultObject().getFlightDetailsList().get(0).getDepartureCityCode());
        txt2.setText(
                viewModel.getSeatMapResultObject().getFlightDetailsList().get(0).getArrivalCityCode());
        // With flightIndex 0 and 3 total segments the counter reads "(<flight text> 1 of 3)".
        txt3.setText("(" + getString(R.string.flight) +" "+ (flightIndex + 1) + " of " + viewModel
                .getTotalFlightSegments() + ")");

        addCustomViewToToolbar(view);

        FooterViewLayout footerViewLayout = findViewById(R.id.seatmap_controller_calltoaction_button);
        // The footer is hidden when the booked-seat count equals the passenger count, for example
        // 2 booked seats for 2 passengers, because nobody is left to seat.
        if (viewModel.getSeatMapResultObject()
                        .getFlightDetailsList()
                        .get(0)
                        .getBookedSeats() != null
                && viewModel.getSeatMapResultObject()
                        .getFlightDetailsList()
                        .get(0)
                        .getBookedSeats()
                        .size() == viewModel.getSeatMapResultObject().getPassengerList().size()) {

            footerViewLayout.setVisibility(View.GONE);
        }

        ctaButton = footerViewLayout.findViewById(R.id.baseCallToActionButton);
        // The button is orange in prebooking, or after a restore with seatSelected true where the
        // fragment has no single selected seat or has passenger details. On a fresh start
        // seatSelected is false, so outside prebooking the button starts in the icon color.
        if ((seatSelected == true && (seatMapFragment.getSelectedSeat() == null
                || seatMapFragment.getBookSeatsCriteria(false).getPaxDetails().size() > 0))
                || prebooking == true) {
            ctaButton.setBackgroundResource(R.drawable.orange_button_background);
        } else {
            ctaButton.setBackgroundColor(getResources().getColor(R.color.base_primary_icon_color));
        }
    }

    /**
     * Outside prebooking, or on the segment at index 0, this only clears the fragment's selection
     * through a static flag and resets seatSelected. In prebooking with a non-zero index, it saves
     * the current segment and opens the segment keyed flightIndex - 1.
     */
    protected void goToNextFlight() {
        if (!prebooking || flightIndex == 0) {
            SeatMapFragment.setClearSelection(true);
            seatSelected = false;
        }

        if (prebooking && flightIndex != 0) {

            if (seatMapFragment != null) {
                // Stores the fragment's seats on the view model, so the copy that
                // getSeatMapsWithCurrent puts in the segment map carries them.
                viewModel.setPreBookingSelectedSeats(seatMapFragment.getSelectedSeats());
            }

            SeatMapRequestSO newSO = viewModel.getSeatMapRequestSO();

            if (seatMapFragment != null) {
                // Both helpers add this segment's entry at flightIndex and return the request's
                // existing maps when present, so the other segments' entries are kept.
                newSO.setPreBookingFlightSeatMapSegments(getSeatMapsWithCurrent());
                newSO.setPreBookingBookSeatsCriteria(getCriteriaMap());
            }

            // The segment map must already hold an entry for flightIndex - 1; a missing key yields
            // null here.
            SeatMapDataViewModelSO seatMapDataViewModelSO = newSO.getPreBookingFlightSeatMapSegments()
                    .get(flightIndex - 1);
            // Attaching the shared request object lets the target segment see every segment's
            // saved seats and criteria.
            seatMapDataViewModelSO.setSeatMapRequestSO(newSO);
            seatMapDataViewModelSO.setTravelAssistSelected(travelAssistSelected);

            SeatMapResultModel smrm = seatMapDataViewModelSO.getSeatMapResultObject();

            if (smrm != null) {
                smrm.setTravelAssistSelected(travelAssistSelected);
                // The target segment reuses this segment's passenger list so both show the same
                // travellers.
                smrm.setPassengerList(viewModel.getSeatMapResultObject().getPassengerList());
                seatMapDataViewModelSO.setSeatMapResultObject(smrm);
            }

            SeatMapRequestSO smr = seatMapDataViewModelSO.getSeatMapRequestSO();
            AirBookingCriteria abc = smr.getAirBookingCriteria();
            // Copies the price summary from the current request's booking criteria onto the
            // target's booking criteria.
            abc.setAirPriceSummaryViewModel(newSO.getAirBookingCriteria().getAirPriceSummaryViewModel());

            smr.setAirBookingCriteria(abc);
            seatMapDataViewModelSO.setSeatMapRequestSO(smr);

            // Navigation properties for the target screen: back button, menu and call-to-action
            // visible, clear-top set, and a "continue to next flight" label.
            BaseControllerPropertiesModel baseControllerPropertiesModel = new BaseControllerPropertiesModel();
            baseControllerPropertiesModel.setCallToActionVisible(true);
            baseControllerPropertiesModel.setMenuVisible(true);
            baseControllerPropertiesModel.setScreenType(BaseControllerTypeEnum.DEFAULT);
            baseControllerPropertiesModel.setBackButtonVisible(true);
            baseControllerPropertiesModel.setClearTop(true);
            baseControllerPropertiesModel.setCallToActionLabel(getString(R.string.label_seatmap_continuetonextflight));

            ActivityNavigator.navigate(
                    this,
                    SeatMapActivity.class,
                    baseControllerPropertiesModel,
                    seatMapDataViewModelSO
            );
            // Slides the new screen in from the left.
            overridePendingTransition(R.anim.base_anim_from_left_translate,
                    R.anim.base_anim_out_to_right_translate);
        }
    }

    /**
     * Re-derives seatSelected from the fragment's criteria when the screen returns to the
     * foreground, so the call-to-action gate matches the fragment's current state.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if (seatMapFragment.getBookSeatsCriteria(false).getPaxDetails().size() > 0) {
            seatSelected = true;
        } else {
            seatSelected = false;
        }
    }

    /**
     * Loads the verbiage from the LinkedHashMap if Seat map is not associated with prebooking seats, else displays the
     * reduced legend set.
     */
    public void loadVerbiage(SeatVerbiageSO seatVerbiageSO) {
        LinkedHashMap<String, String> linkedHashMap;
        if (!prebooking) {
            linkedHashMap = seatVerbiageSO.getSeatLegend();
        } else {
            linkedHashMap = seatVerbiageSO.getFilteredSeatLegend();
        }

        // Turns the legend keys into an array in map order; a "CS" key (any case) becomes the
        // choice-seat tag text and other keys stay unchanged. For example, keys AS, SS and CS give
        // ["AS", "SS", <tag text>].
        String[] verbiage = new String[linkedHashMap.size()];
        int i = 0;
        for (Map.Entry<String, String> entry : linkedHashMap.entrySet()) {
            if (entry.getKey().equalsIgnoreCase("CS")) {
                verbiage[i] = getString(R.string.seatmap_choice_seat_tag);
            } else {
                verbiage[i] = entry.getKey();
            }
            i += 1;
        }
        // The dimension is divided by display density to get the value passed as the label font
        // size.
        displaySeatLegend(verbiage, getResources().getDimension(2131166012) / getResources().getDisplayMetrics().density, seatVerbiageSO, viewModel.getSeatMapResultObject());
    }

    /**
     * Displays the seat legend in dynamic table rows and columns with rectangular spaces.
     */
    void displaySeatLegend(String[] verbiage, float labelFontSize, SeatVerbiageSO seatVerbiageSO, SeatMapResultModel seatMapResultModel) {
        // Adjusts the "Booked Seat" entry, maps codes to kind/label pairs, works out a column
        // count from the widest label and the screen width, then lays the labels out as rows of
        // icon-and-text cells.
        String[] items = verbiage;

        // Check for any 'Booked' labels and remove it from the seat legend display if
        // there are no contents within the bookedSeats list.
        int flag = 0;
        // The flag is set only outside prebooking and only when "Booked Seat" is present; in
        // prebooking it stays 0, so "Booked Seat" is always appended there.
        for (String str: verbiage) {
            if (str.equalsIgnoreCase("Booked Seat") && !prebooking) {
                flag = 1;
            }
        }

        // For example, ["AS", "SS"] becomes ["AS", "SS", "Booked Seat"].
        if (flag == 0) {
            // The Verbiage dont have the 'Booked' verbiage. We need to append the Booked verbiage
            items = new String[verbiage.length + 1];
            int i = 0;
            for (; i < verbiage.length; i++) {
                items[i] = verbiage[i];
            }
            items[i] = "Booked Seat";
        }
        // When the first flight has no booked seats (null or empty list), items is rebuilt without
        // "Booked Seat". Only the first verbiage.length entries are scanned, so with verbiage
        // length 2 and items ["AS", "SS", "Booked Seat"] the result is ["AS", "SS"].
        if (seatMapResultModel.getFlightDetailsList().get(0).getBookedSeats() == null
            || (seatMapResultModel.getFlightDetailsList().get(0).getBookedSeats() != null
                    && seatMapResultModel.getFlightDetailsList().get(0).getBookedSeats().size() == 0)) {
            ArrayList<String> elements = new ArrayList<String>();
            // Loop, strip and display only if there are booked seats
            for(int i=0;i<verbiage.length;i++) {
                if (!items[i].equalsIgnoreCase("Booked Seat")) {
                    elements.add(items[i]);
                }
            }
            int i = 0;
            items = new String[elements.size()];
            for(String s: elements) {
                items[i] = s;
                i++;
            }
        }

        // Each row of data holds a kind at [0] and a display label at [1]; rows that
        // buildLegendRows did not fill have a null label.
        String[][] data = buildLegendRows(items, seatVerbiageSO);

        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        // The widest label is padded by one fifth and then converted to pixels. For example, a
        // widest label of 50 becomes 60, which is 120px at density 2; on a 1080px screen that
        // allows 9 columns, which the cap below reduces to 3.
        float columnWidth = maxTextWidth(data) + (maxTextWidth(data) / 5F);
        columnWidth = dpToPx(columnWidth);
        int numColumns = (int) (width / columnWidth);
        final float widthPx = width;
        if (numColumns > 3) {
            numColumns = 3;
        }
        int numRows;
        // Ceiling division: 7 items in 3 columns give 3 rows.
        if (items.length % numColumns == 0) {
            numRows = items.length / numColumns;
        } else {
            numRows = items.length / numColumns + 1;
        }
        // Initial icon; each matching kind below replaces it, so a kind that matches no branch
        // reuses the previous cell's icon.
        Drawable drawable = getResources().getDrawable(2131231527);
        legendRows = new ArrayList<>();
        int index = 0;
        for (int numRow = 0; numRow < numRows; numRow++) {
            TableRow rowTable = new TableRow(this);
            float currentWidth = 0;
            // Every row tries 3 slots regardless of numColumns. Null-label rows are skipped. When
            // the next label would overflow the screen width, the row ends without advancing
            // index, so that entry starts the next row.
            for (int column = 0; column < 3; column++) {
                while (index < items.length && data[index][1] == null) index++;
                if (index < items.length) {
                    if ((currentWidth + measureTextWidth(data[index][1] + "  ")) > widthPx) {
                        break;
                    }
                    TextView cellTextView = new TextView(this);
                    // The kind for the "US" code comes from a string resource, so this branch
                    // matches only when that resource text equals "Unavailable" ignoring case.
                    if (data[index][0].equalsIgnoreCase("Unavailable")) {
                        drawable = getResources().getDrawable(2131231527);
                        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                        cellTextView.setText(data[index][1] + "  ");
                    } else if (data[index][0].equalsIgnoreCase("Available")) {
                        drawable = getResources().getDrawable(2131231515);
                        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                        cellTextView.setText(data[index][1] + "  ");
                    } else if (data[index][0].equalsIgnoreCase("Selected")) {
                        drawable = getResources().getDrawable(2131231525);
                        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                        cellTextView.setText(data[index][1] + "  ");
                    } else if (data[index][0].equalsIgnoreCase("ChoiceSeats")) {
                        drawable = getResources().getDrawable(2131231523);
                        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                        // The choice-seat label is fixed text with a small superscript "SM" mark
                        // rendered from HTML, not the verbiage value.
                        cellTextView.setText(Html.fromHtml("ChoiceSeats<small><small><sup>SM</small></small></sup>") + "  ");
                    } else if (data[index][0].equalsIgnoreCase("MCE")) {
                        drawable = getResources().getDrawable(2131231518);
                        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                        // The MCE label is read from the full seat legend with "seat" removed, and
                        // unlike the other cells gets no two-space padding.
                        cellTextView.setText(viewModel.getSeatVerbiageDataSO().getSeatLegend().get(data[index][0]).replace("seat", ""));
                    } else if (data[index][0].equalsIgnoreCase("Booked")) {
                        drawable = getResources().getDrawable(2131231520);
                        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                        cellTextView.setText(data[index][1] + "  ");
                    } else if (data[index][0].equalsIgnoreCase("Preferred Seat")) {
                        drawable = getResources().getDrawable(2131231523);
                        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                        cellTextView.setText(data[index][1] + "  ");
                    }
                    // Uses the same density-divided size as maxTextWidth and measureTextWidth, so
                    // the measured widths match what is drawn.
                    float textSize = getResources().getDimension(2131166013) / getResources().getDisplayMetrics().density;
                    cellTextView.setTextColor(Color.BLACK);
                    cellTextView.setTextSize(textSize);
                    cellTextView.setCompoundDrawables(drawable, null, null, null);
                    cellTextView.setCompoundDrawablePadding((int) dpToPx(6));

                    int rightPadding = (int) dpToPx(9);
                    // The cell in the last column given by numColumns gets no right padding.
                    if (numColumns == column + 1) {
                        rightPadding = 0;
                    }

                    cellTextView.setPadding(0, 0, rightPadding, (int) dpToPx(6));
                    cellTextView.setGravity(Gravity.CENTER_VERTICAL);
                    rowTable.addView(cellTextView);
                    // Adds the fixed column width rather than the cell's measured width, so the
                    // overflow check above works in whole columns.
                    currentWidth += columnWidth;
                }
                index++;
            }

            // Raw pixel padding: 10 between rows and 5 under the last row.
            int bottomPadding = 10;
            if (numRow == numRows - 1) { // Last row
                bottomPadding = 5;
            }
            rowTable.setPadding(0, 0, 0, bottomPadding);
            // Outside prebooking the row goes into the activity's legend table at position numRow;
            // in prebooking the activity's legend area is hidden and the rows are kept for the
            // fragment.
            if (!prebooking) {
                seatMapTable.addView(rowTable, numRow);
            } else {
                lowerLayout.setVisibility(View.GONE);
                legendRows.add(rowTable);
            }
        }
    }

    /**
     * Emits kind/label pairs in a fixed order (MCE, PS, Choice Seats, AS, SS, US, Booked Seat)
     * regardless of input order. The array is sized to the input length, so unmatched slots stay
     * null. Labels always come from the full seat legend, even when the filtered legend supplied
     * the codes.
     */
    public String[][] buildLegendRows(String[] tempData, SeatVerbiageSO seatVerbiageSO) {

        ArrayList<String> tempDataList = new ArrayList<String>();
        String seatData[][] = new String[tempData.length][2];
        for (String temp : tempData) {
            tempDataList.add(temp);
        }

        int i = 0;
        if (tempDataList.contains("MCE")) {

            seatData[i][0] = "MCE";
            seatData[i][1] = seatVerbiageSO.getSeatLegend().get("MCE");
            i++;
        }

        if (tempDataList.contains("PS")) {
            seatData[i][0] = "Preferred Seat";
            seatData[i][1] = seatVerbiageSO.getSeatLegend().get("PS");
            i++;
        }

        // Matches only the literal "Choice Seats"; the "CS" key is rewritten to the tag text in
        // loadVerbiage and reaches this check in that form.
        if (tempDataList.contains("Choice Seats")) {
            seatData[i][0] = "ChoiceSeats";
            seatData[i][1] = seatVerbiageSO.getSeatLegend().get("Choice Seats");
            if (seatData[i][1] == null) {
                seatData[i][1] = "ChoiceSeats";
            }
            i++;
        }

        if (tempDataList.contains("AS")) {
            seatData[i][0] = "Available";
            String value = seatVerbiageSO.getSeatLegend().get("AS");
            // An AS label is cut to its first word only if it contains both a space and "seat", so
            // "Available seat" becomes "Available".
            if (value.contains(" ") && value.contains("seat")) {
                value = value.split(" ")[0];
            }
            seatData[i][1] = value;
            i++;
        }

        if (tempDataList.contains("SS")) {
            seatData[i][0] = "Selected";
            String value = seatVerbiageSO.getSeatLegend().get("SS");
            // SS and US labels are cut to their first word whenever they contain a space, whatever
            // the words are.
            if (value.contains(" ")) {
                value = value.split(" ")[0];
            }
            seatData[i][1] = value;
            i++;
        }

        if (tempDataList.contains("US")) {
            seatData[i][0] = getString(R.string.ScreenTxtFlightDurationUnavailablewDot);
            String value = seatVerbiageSO.getSeatLegend().get("US");
            if (value.contains(" ")) {
                value = value.split(" ")[0];
            }
            seatData[i][1] = value;
            i++;
        }

        // Booked Seat is the last possible entry, so the counter is not advanced; a missing label
        // falls back to "Booked".
        if (tempDataList.contains("Booked Seat")) {
            seatData[i][0] = "Booked";
            seatData[i][1] = seatVerbiageSO.getSeatLegend().get("Booked Seat");
            if (seatData[i][1] == null) {
                seatData[i][1] = "Booked";
            }
        }
        return seatData;
    }

    /**
     * Multiplies by display density: 6dp at density 2.5 is 15px.
     */
    public float dpToPx(float dp) {
        return dp * (getResources().getDisplayMetrics().density);
    }

    /**
     * Checks if at least one seat has been selected and updates the call-to-action button accordingly.
     */
    @Override
    public void onSeatSelectionChanged(boolean isSelectedForPaxToggle) {
        // The boolean argument is not read; the state is recomputed from the fragment's criteria.
        // A selection marks the button orange and records an analytics event tagged prebooking or
        // postbooking. With no selection, the button turns to the icon color outside prebooking
        // and stays orange in prebooking.
        if (seatMapFragment.getBookSeatsCriteria(false).getPaxDetails().size() > 0) {
            seatSelected = true;
            ctaButton.setBackgroundResource(R.drawable.orange_button_background);
            AnalyticsTracker.track(new SeatSourceEvent(
                    prebooking ? SeatSource.PREBOOKING : SeatSource.POSTBOOKING));
        } else {
            if (!prebooking) {
                ctaButton.setBackgroundColor(
                        getResources().getColor(R.color.base_primary_icon_color));
            } else {
                ctaButton.setBackgroundResource(R.drawable.orange_button_background);
            }
            seatSelected = false;
        }

    }


    /**
     * The selection flag goes into the bundle, while the view model goes to the key-value store as
     * JSON because onCreate reads it from there on recreation.
     */
    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.putBoolean("isSeatSelectedForPassengerToggle", seatSelected);

        if (prebooking) {
            // Same bookkeeping as goToNextFlight: the current seats, segment map and criteria map
            // are written onto the shared request.
            viewModel.setPreBookingSelectedSeats(seatMapFragment.getSelectedSeats());
            SeatMapRequestSO newSO = viewModel.getSeatMapRequestSO();
            newSO.setPreBookingFlightSeatMapSegments(getSeatMapsWithCurrent());
            newSO.setPreBookingBookSeatsCriteria(getCriteriaMap());
            // Reads back the entry that getSeatMapsWithCurrent just stored at flightIndex, then
            // reattaches the updated request so the saved JSON includes every segment's state.
            viewModel = newSO.getPreBookingFlightSeatMapSegments().get(flightIndex);
            viewModel.setSeatMapRequestSO(newSO);
        }

        storage.putString(INIT_DATA_SAVED_STATE, JsonUtils.serialize(viewModel));
    }

    /**
     * Generates confirmation view based on the built model object
     */
    @Override
    protected void onCallToActionClicked() {
        // Does nothing unless seatSelected. Unbooked seats are travellers minus already booked
        // seats, for example 3 - 1 = 2. Selecting 1 of those shows a "1 of 2" warning, and
        // selecting 2 goes straight to confirmation.
        super.onCallToActionClicked();

        if (seatSelected) {
            int unbookedSeats =
                    seatMapFragment.getTravellerData().getTravellers().size() - (viewModel.getSeatMapResultObject()
                            .getFlightDetailsList()
                            .get(0)
                            .getBookedSeats() == null ? 0 : viewModel.getSeatMapResultObject()
                            .getFlightDetailsList()
                            .get(0)
                            .getBookedSeats()
                            .size());
            int noOfSeats;
            // The selection count here uses getBookSeatsCriteria(true), while seatSelected was set
            // from getBookSeatsCriteria(false).
            if (seatMapFragment.getBookSeatsCriteria(true) == null) {
                noOfSeats = 0;
            } else {
                noOfSeats = seatMapFragment.getBookSeatsCriteria(true).getPaxDetails().size();
            }
            // if seats not selected, show alert
            if (noOfSeats != 0) {
                if (noOfSeats < unbookedSeats) {
                    showConfirmDialog(
                            getString(R.string.GlobalWait) + "!",
                            getString(R.string.seatmap_seatnotselected_popup_1) + " " +
                                    noOfSeats + " " +
                                    getString(R.string.seatmap_of_text) + " " +
                                    unbookedSeats + " " +
                                    getString(R.string.seatmap_seatnotselected_popup_2),
                            getString(R.string.GlobalCancel),
                            getString(R.string.GlobalContinue));
                } else {
                    openConfirmation();
                }

            } else if (prebooking) {
                if (viewModel.getSeatMapResultObject()
                        .getFlightDetailsList()
                        .get(0)
                        .getCarrierInfo() != null
                        && viewModel.getSeatMapResultObject()
                        .getFlightDetailsList()
                        .get(0).getCarrierInfo().isSeatSelectionRequired()) {
                    showConfirmDialog(
                            getString(R.string.GlobalWait) + "!",
                            getString(R.string.seatmap_seatnoselected_popup) + "\n\n\n",
                            getString(R.string.GlobalCancel),
                            getString(R.string.GlobalContinue));
                } else {
                    openConfirmation();
                }
            }
        }
    }

    /**
     * Builds a one-segment confirmation model: the segment header comes from the first flight
     * detail, and each passenger i is paired with selected seat i. The seat list therefore needs
     * at least as many entries as passenger details. A null criteria object yields an empty model.
     */
    public SeatMapConfirmationViewModelSO buildConfirmationModel() {
        SeatMapConfirmationViewModelSO seatMapConfirmationViewModelSO = new SeatMapConfirmationViewModelSO();


        BookSeatsCriteriaSO bookSeatsCriteriaSO = seatMapFragment.getBookSeatsCriteria(false);


        if (bookSeatsCriteriaSO != null) {
            LinkedHashMap<FlightSegmentDetailsSO, ArrayList<TravellerSeatDetailsSO>> seatsDetailsSOLinkedHashMap = new LinkedHashMap<FlightSegmentDetailsSO, ArrayList<TravellerSeatDetailsSO>>();
            FlightSegmentDetailsSO flightSegmentDetailsSO = new FlightSegmentDetailsSO();
            FlightDetailSO flightDetailSO = viewModel.getSeatMapResultObject()
                    .getFlightDetailsList()
                    .get(0);
            if (flightDetailSO != null) {
                flightSegmentDetailsSO.setAirlineName(flightDetailSO.getAirLineName());
                flightSegmentDetailsSO.setArrivalCityCode(flightDetailSO.getArrivalCityCode());
                flightSegmentDetailsSO.setDepartureCityCode(flightDetailSO.getDepartureCityCode());
                flightSegmentDetailsSO.setFlightNumber(String.valueOf(flightDetailSO.getFlightNumber()));
                flightSegmentDetailsSO.setOperatedBy(flightDetailSO.getOperatedBy());
                flightSegmentDetailsSO.setSegmentId(String.valueOf(flightDetailSO.getSegmentId()));
            }

            ArrayList<TravellerSeatDetailsSO> arrayList = new ArrayList<TravellerSeatDetailsSO>();

            if (bookSeatsCriteriaSO.getPaxDetails() != null &&
                    bookSeatsCriteriaSO.getPaxDetails().size() > 0 &&
                    bookSeatsCriteriaSO.getSelectedSeats() != null &&
                    bookSeatsCriteriaSO.getSelectedSeats().size() > 0) {
                int i = 0;
                while (i < bookSeatsCriteriaSO.getPaxDetails().size()) {
                    TravellerSeatDetailsSO travellerSeatDetailsSO = new TravellerSeatDetailsSO();
                    travellerSeatDetailsSO.setBasePrice(bookSeatsCriteriaSO.getSelectedSeats()
                            .get(i)
                            .getBasePrice());
                    travellerSeatDetailsSO.setPaidSeatType(bookSeatsCriteriaSO.getSelectedSeats()
                            .get(i)
                            .getPaidSeatType());
                    // The seat number is formed by applying + to the row number and the column
                    // number of the same selected seat.
                    travellerSeatDetailsSO.setSeatNo(bookSeatsCriteriaSO.getSelectedSeats()
                            .get(i)
                            .getRowNumber()
                            + bookSeatsCriteriaSO.getSelectedSeats().get(i).getColumnNumber());
                    travellerSeatDetailsSO.setSeatType(bookSeatsCriteriaSO.getSelectedSeats()
                            .get(i)
                            .getSeatLocationType());
                    travellerSeatDetailsSO.setSeatStatus("");
                    travellerSeatDetailsSO.setSegmentId(bookSeatsCriteriaSO.getSegmentId());
                    travellerSeatDetailsSO.setTax(bookSeatsCriteriaSO.getSelectedSeats()
                            .get(i)
                            .getTax());
                    // The total amount is the base price plus tax of the paired seat.
                    travellerSeatDetailsSO.setTotalAmount(
                            bookSeatsCriteriaSO.getSelectedSeats()
                                    .get(i)
                                    .getBasePrice() + bookSeatsCriteriaSO.getSelectedSeats()
                                    .get(i)
                                    .getTax());
                    travellerSeatDetailsSO.setTravellerDetails(bookSeatsCriteriaSO.getPaxDetails().get(i));
                    arrayList.add(travellerSeatDetailsSO);
                    i++;
                }
            }
            seatsDetailsSOLinkedHashMap.put(flightSegmentDetailsSO, arrayList);
            seatMapConfirmationViewModelSO.setFlightSegmentList(seatsDetailsSOLinkedHashMap);
            seatMapConfirmationViewModelSO.setBookingGUID(pageTitle);
            seatMapConfirmationViewModelSO.setBookingSeatsForFirstTime(bookingSeatsForFirstTime);
            seatMapConfirmationViewModelSO.setCardType(cardType);
            seatMapConfirmationViewModelSO.setESACharge(String.valueOf(esaCharge));
            seatMapConfirmationViewModelSO.setPartialCardNumber(partialCardNumber);
            seatMapConfirmationViewModelSO.setTotalPassengers(viewModel.getSeatMapResultObject().getPassengerList().size());
            seatMapConfirmationViewModelSO.setBookingCriteria(bookSeatsCriteriaSO);
            seatMapConfirmationViewModelSO.setTravelAssistSelected(travelAssistSelected);
            seatMapConfirmationViewModelSO.setPostBooking(postBooking);
            seatMapConfirmationViewModelSO.setFromCMB(fromCmb);
            seatMapConfirmationViewModelSO.setPreviousScreenDataModel(previousScreenData);
            seatMapConfirmationViewModelSO.setAirlinesVerbiageList(viewModel.getSeatMapResultObject()
                    .getSeatListingDetails().getAirlinesVerbiageList());
        }
        return seatMapConfirmationViewModelSO;
    }

    /**
     * The button labelled by neutralMessage is the negative button and only dismisses; the one
     * labelled by negativeMessage is the positive button and continues to confirmation.
     */
    public void showConfirmDialog(String title,
                                  String message,
                                  String neutralMessage,
                                  String negativeMessage) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this,
                R.style.AppCompatAlertDialogStyle);
        alertDialogBuilder.setTitle(title);
        alertDialogBuilder.setMessage(message);
        alertDialogBuilder.setNegativeButton(
                neutralMessage,
                SeatMapActivity::dismissDialog

        );

        alertDialogBuilder.setPositiveButton(
                negativeMessage,
                this::confirmAndContinue

        );

        // Showing Alert Message
        alertDialogBuilder.create()
                .show();
    }

    private static void dismissDialog(DialogInterface dialog, int which){
        dialog.dismiss();
    }

    /**
     * Opens confirmation first, then dismisses the dialog.
     */
    private void confirmAndContinue(DialogInterface dialog, int which){
        openConfirmation();
        dialog.dismiss();
    }

    /**
     * Based on input data, returns the maximum width required to fit the text
     */
    private float maxTextWidth(String[][] data) {
        // Measures raw labels at the density-divided text size and returns the widest; null labels
        // count as 0, and the result is not yet converted to pixels (the caller does that).
        float textSize = getResources().getDimension(2131166013) / getResources().getDisplayMetrics().density;
        TextPaint paint = new TextPaint();
        paint.setTextSize(textSize);
        float maxTextWidth = 0;
        for (int i = 0; i < data.length; i++) {
            float tempWidth = data[i][1] == null ? 0 : paint.measureText(data[i][1]);
            if (maxTextWidth < tempWidth) {
                maxTextWidth = tempWidth;
            }
        }
        return maxTextWidth;
    }

    /**
     * Gets the measured text width from the input string
     */
    private float measureTextWidth(String text) {
        // Unlike maxTextWidth, the result is converted to pixels so it can be compared directly
        // with the screen width in pixels.
        float textSize = getResources().getDimension(2131166013) / getResources().getDisplayMetrics().density;
        TextPaint paint = new TextPaint();
        paint.setTextSize(textSize);
        return dpToPx(paint.measureText(text));
    }

    /**
     * Navigates to the confirmation screen with a "book seats" call-to-action outside prebooking;
     * in prebooking it does nothing.
     */
    public void openConfirmation() {
        // call confirmation page
        if (!prebooking) {
            BaseControllerPropertiesModel baseControllerPropertiesModel = new BaseControllerPropertiesModel();
            baseControllerPropertiesModel.setCallToActionVisible(true);
            baseControllerPropertiesModel.setMenuVisible(true);
            baseControllerPropertiesModel.setScreenTitle(getString(R.string.title_seat_selector_screen));
            baseControllerPropertiesModel.setScreenType(BaseControllerTypeEnum.DEFAULT);
            baseControllerPropertiesModel.setBackButtonVisible(true);
            baseControllerPropertiesModel.setCallToActionLabel(getString(R.string.label_seatmap_bookseats));

            ActivityNavigator.navigate(
                    this,
                    SeatMapConfirmationActivity.class,
                    baseControllerPropertiesModel,
                    buildConfirmationModel()
            );
        }
    }


    /**
     * Gathers saved seats from every segment key from 0 to flightCount - 1 except the current one;
     * with 3 segments and flightIndex 1, keys 0 and 2 are read.
     */
    public ArrayList<SelectedFlightSeatSO> getOtherFlightSeats() {
        ArrayList<SelectedFlightSeatSO> selectedSeats = new ArrayList<>();

        for (int i = 0; i < flightCount; i++) {
            LinkedHashMap<Integer, SeatMapDataViewModelSO> seatMapSegments = viewModel.getSeatMapRequestSO()
                    .getPreBookingFlightSeatMapSegments();
            if (i != flightIndex &&
                    seatMapSegments != null
                    && seatMapSegments.containsKey(i)
                    && seatMapSegments.get(i) != null
                    && seatMapSegments.get(i).getPreBookingSelectedSeats() != null) {
                selectedSeats.addAll(seatMapSegments.get(i).getPreBookingSelectedSeats());
            }
        }

        return selectedSeats;
    }

    @Override
    public void onRefresh() {
        // The fragment's seat map is refreshed only in prebooking mode; outside it the refresh
        // request is ignored.
        if (prebooking) {
            seatMapFragment.refreshSeatMap();
        }
    }

    /**
     * Hands over the current segment's saved seats and replaces them with an empty list, so a
     * second call returns nothing until seats are saved again.
     */
    public ArrayList<SelectedFlightSeatSO> takeCurrentFlightSeats() {
        LinkedHashMap<Integer, SeatMapDataViewModelSO> seatMapSegments = viewModel.getSeatMapRequestSO()
                .getPreBookingFlightSeatMapSegments();
        if (seatMapSegments != null
                && seatMapSegments.containsKey(flightIndex)
                && seatMapSegments.get(flightIndex) != null) {
            ArrayList<SelectedFlightSeatSO> selectedSeats = seatMapSegments.get(flightIndex).getPreBookingSelectedSeats();
            seatMapSegments.get(flightIndex).setPreBookingSelectedSeats(new ArrayList<>());
            return selectedSeats;
        }
        return new ArrayList<>();
    }

    /**
     * Returns the request's own map with the current view model put at flightIndex. When the
     * request has no map, a new one is returned but not stored on the request; the caller sets it.
     */
    public LinkedHashMap<Integer, SeatMapDataViewModelSO> getSeatMapsWithCurrent() {
        LinkedHashMap<Integer, SeatMapDataViewModelSO> segments = viewModel.getSeatMapRequestSO()
                .getPreBookingFlightSeatMapSegments();
        if (segments == null) {
            segments = new LinkedHashMap<>();
        }

        segments.put(flightIndex, viewModel);

        return segments;
    }


    /**
     * Same pattern for seat criteria: the fragment's current criteria are put at flightIndex in
     * the request's map, or in a new map the caller must store.
     */
    public LinkedHashMap<Integer, BookSeatsCriteriaSO> getCriteriaMap() {
        LinkedHashMap<Integer, BookSeatsCriteriaSO> existingMap = viewModel.getSeatMapRequestSO()
                .getPreBookingBookSeatsCriteria();
        if (existingMap == null) {
            existingMap = new LinkedHashMap<>();
        }

        existingMap.put(flightIndex, seatMapFragment.getBookSeatsCriteria(false));

        return existingMap;
    }

    /**
     * Shows a non-cancelable error whose OK button moves on through goToNextFlight. If building or
     * showing the dialog throws, the exception is logged and goToNextFlight runs directly, so the
     * flow still continues.
     */
    public void showNoInteractiveSelectionError() {
        try {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this,
                    R.style.AppCompatAlertDialogStyle);

            alertDialogBuilder.setInverseBackgroundForced(true);

            // Setting Pop Up Message
            alertDialogBuilder.setCancelable(false);
            alertDialogBuilder.setMessage(getString(R.string.seatmap_error_desc_no_interactive_selection));

            alertDialogBuilder.setPositiveButton(
                    getString(R.string.GlobalOK),
                    this::onErrorDismissed
            );

            // Showing Alert Message
            alertDialogBuilder.show();
        } catch (Exception e) {
            Logger.logException(e);

            goToNextFlight();
        }
    }

    private void onErrorDismissed(DialogInterface dialog, int which) {
        goToNextFlight();
    }
}
