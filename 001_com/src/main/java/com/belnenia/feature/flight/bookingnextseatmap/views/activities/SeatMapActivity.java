/*
 * Shows the seat map for one flight segment per activity instance: onCreate reads a serialized
 * view model from the intent, hosts a CustomSeatHighlighter fragment that draws the seats, and
 * builds the toolbar and legend around it. Outside the prebooking flow, continuing opens
 * SeatMapConfirmationActivity. Inside it, the segment's data and selection are stored in maps on
 * the shared SeatMapRequestSO, keyed by segment index, and the next segment opens in a new
 * instance, either from cache or through SeatMapMediator. After the last segment the maps become
 * an AirBookingCriteria. The view model survives recreation as JSON in a KeyValueStore, and two
 * static flags span instances.
 */
package com.belnenia.feature.flight.bookingnextseatmap.views.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextPaint;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.belnenia.analitycs.AnalyticsTracker;
import com.belnenia.di.locator.ServiceLocator;
import com.belnenia.brandnew.analytics.event.SeatMapScreenEvent;
import com.belnenia.brandnew.analytics.event.SeatSource;
import com.belnenia.brandnew.analytics.event.SeatSourceEvent;
import com.belnenia.brandnew.flow.flight.review.seats.SeatSelectionAdapterActivity;
import com.belnenia.common.mediator.booking.BookingsDetailsMediator;
import com.belnenia.common.mediator.flight.seatmap.BookSeatsMediator;
import com.belnenia.common.mediator.flight.seatmap.SeatMapMediator;
import com.belnenia.common.mediator.NavigationMediator.ActivityNavigator;
import com.belnenia.common.ui.seatmap.listener.SeatSelectionListener;
import com.belnenia.domain.entity.search.TripType;
import com.belnenia.feature.flight.booking.model.datamodel.FlightBooking;
import com.belnenia.feature.other.base.BaseActivity;
import com.belnenia.feature.other.other.model.criteria.AirBookingCriteria;
import com.belnenia.feature.other.other.model.datamodel.BaseControllerPropertiesModel;
import com.belnenia.feature.other.other.model.datamodel.seatmap.BookSeatsCriteriaSO;
import com.belnenia.feature.other.other.model.datamodel.seatmap.FlightDetailSO;
import com.belnenia.feature.other.other.model.datamodel.seatmap.FlightSegmentDetailsSO;
import com.belnenia.feature.other.other.model.datamodel.seatmap.PassengerDetailsSO;
import com.belnenia.feature.other.other.model.datamodel.seatmap.SeatMapConfirmationViewModelSO;
import com.belnenia.feature.other.other.model.datamodel.seatmap.SeatMapDataViewModelSO;
import com.belnenia.feature.other.other.model.datamodel.seatmap.SeatMapInfoValuesSO;
import com.belnenia.feature.other.other.model.datamodel.seatmap.SeatMapRequestSO;
import com.belnenia.feature.other.other.model.datamodel.seatmap.SeatMapResultModel;
import com.belnenia.feature.other.other.model.datamodel.seatmap.SeatVerbiageSO;
import com.belnenia.feature.other.other.model.datamodel.seatmap.SelectedFlightSeatSO;
import com.belnenia.feature.other.other.model.datamodel.seatmap.SelectedSeatModel;
import com.belnenia.feature.other.other.model.datamodel.seatmap.TravellerSeatDetailsSO;
import com.belnenia.feature.other.other.model.enums.BaseControllerTypeEnum;
import com.belnenia.feature.other.other.views.customview.TextViewCOAFont;
import com.belnenia.feature.other.other.views.customview.seatmap.CustomSeatHighlighter;
import com.belnenia.logger.Logger;
import com.belnenia.utilities.flight.AirlineUtils;
import com.belnenia.common.extensions.TripTypeExtensions;
import com.belnenia.utilities.network.NetworkUtils;
import com.belnenia.utilities.other.DateUtils;
import com.belnenia.utilities.other.JsonUtils;
import com.fp.cheapoair.R;

import fb.belnenia.interfaces.KeyValueStore;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Receives selection changes and resets from the hosted fragment through SeatSelectionListener. It
 * receives clicks on the skip layout, the cancel text and the banner close icon through
 * View.OnClickListener.
 */
public class SeatMapActivity extends BaseActivity implements SeatSelectionListener, View.OnClickListener {

    /**
     * Storage key under which onSaveInstanceState writes the JSON form of seatMapData. onCreate
     * reads it back only when a saved state bundle exists, so the entry is not consulted on a
     * fresh launch.
     */
    private static final String payload_key_last_cached_seat_init_data = "bookingnextseatmap_views_activities_seat_map_activity_init_data_saved_state";

    /**
     * View model of the segment on screen. It is replaced by the deserialized copy on recreation,
     * and its first flight-details entry is the flight this screen works with.
     */
    private SeatMapDataViewModelSO seatMapData;
    /**
     * Serves both as the first list position and as a plain zero in counts, padding, loop starts
     * and comparisons, so changing it would shift far more than the flight lookup.
     */
    private final int defaultIndex = 0;
    /**
     * Converts the zero-based segment index to a one-based count (index 0 is shown as flight 1).
     * It also selects the label column of the two-column legend entries.
     */
    private final int defaultStep = 1;

    /**
     * Copied from the incoming view model in onCreate and handed back unchanged by
     * buildConfirmationModel: basePrice comes from getESACharge, tripId from getCardType and
     * tripKey from getPartialCardNumber.
     */
    private float basePrice;
    private String tripId;
    private String tripKey;
    /**
     * Total number of segments from the view model. The loops over the per-segment maps look up
     * keys 0 to flightCount - 1.
     */
    private int flightCount = 0;
    /**
     * Set to the first flight's operated-by value when one exists, otherwise left empty, and
     * passed to the fragment through seatInfoValues.
     */
    private String departureCity = "";
    /**
     * postBooking selects the toolbar layout, the skip and banner views, and the final booking
     * step. prebooking, read from getPostBookingSeatMap on the result object, selects the legend
     * set and the per-segment flow in proceedToNextStep.
     */
    private boolean postBooking;
    private boolean prebooking = false;
    /**
     * isLastFlightFlag holds getTravelAssistSelected and isRoundTripFlag holds getFromCMB. Both
     * are forwarded to the next segment or to the confirmation model rather than read here.
     */
    private boolean isLastFlightFlag, isRoundTripFlag;

    /**
     * Request taken from the launching intent's view model. proceedToNextStep stores the
     * per-segment maps on it and passes it to the next screen or mediator.
     */
    private SeatMapRequestSO seatMapRequest;

    /**
     * Key-value store from the service locator, used here for the saved view model JSON.
     */
    private KeyValueStore storage;

    //Layout
    private View toolbarView;
    private FrameLayout fragmentHolder;
    /**
     * Table to which buildLegend appends up to two rows of legend entries.
     */
    private TableLayout legendTable;

    /**
     * Header data for the fragment. It stays null when the first flight's airline name is null or
     * empty, and the fragment then receives null.
     */
    private SeatMapInfoValuesSO seatInfoValues;

    /**
     * Copied from getBookingSeatsForFirstTime and forwarded to the confirmation model.
     */
    private boolean hasSeatFees;

    /**
     * Model of the screen before this one, forwarded untouched to the confirmation model.
     */
    private Object extraData;

    /**
     * Skip layout and banner, whose visibility is set in post-booking mode.
     */
    private RelativeLayout skipSeatLayout, greatChoiceLayout;

    /**
     * Close icon of the banner. Its click hides the banner and sets greatChoiceDismissed.
     */
    private TextViewCOAFont cancelButton;

    private TextView greatChoiceText;

    /**
     * Static, so one value is shared by every instance of this activity in the process. onResume,
     * onSeatSelectionChanged and the saved bundle set it, and checkSelectionBeforeContinue does
     * nothing while it is false.
     */
    private static boolean seatSelected;

    /**
     * Static, so once the banner is closed it stays hidden for later instances in the same
     * process, including the screens of later segments.
     */
    private static boolean greatChoiceDismissed;


    /**
     * Hosted fragment, looked up or created in onCreate. This class reads the current selection,
     * the continue button and the adapter's passengers from it, so it must exist before onResume
     * runs.
     */
    private CustomSeatHighlighter seatMapFragment;

    /**
     * Booking GUID in post-booking mode, empty otherwise. It becomes the FlightBooking GUID and
     * the confirmation model's record locator, and it is written back before a post-booking fetch.
     */
    private String recordLocator = "";
    /**
     * Zero-based position of this segment in the journey, taken from the segment id of the first
     * flight entry. It keys the per-segment maps and drives the "Flight n of m" text and the
     * continue label.
     */
    private int currentFlightIndex;

    /**
     * Copies the intent's fields, restores or creates the fragment, and fills the toolbar. The
     * fields must be copied before showSeatLegend runs, because the legend set depends on
     * prebooking, which is read just before that call. A recreated screen takes its view model
     * from storage instead of the intent, so selections saved by onSaveInstanceState survive.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreateWithLayout(savedInstanceState, R.layout.bookingnext_seatmapparentlayout);

        // Tracks the screen view on each creation, recreation included.
        AnalyticsTracker.track(new SeatMapScreenEvent(false));

        storage = ServiceLocator.from(this).getKeyValueStore();

        fragmentHolder = (FrameLayout) findViewById(R.id.seatMapFrameLayout_fragmentHolder);
        legendTable = (TableLayout) findViewById(R.id.seatMapLowerLayoutNew);
        skipSeatLayout = (RelativeLayout) findViewById(R.id.layout_skip_seat_selection);
        greatChoiceLayout = (RelativeLayout) findViewById(R.id.layout_great_choice_msg);
        cancelButton = (TextViewCOAFont) findViewById(R.id.iv_cancel);
        greatChoiceText = (TextView) findViewById(R.id.tvGreat);

        setLoadingTitle(getString(R.string.text_loader_header_please_wait));

        if (this.getIntent().getExtras() != null) {
            seatMapData = (SeatMapDataViewModelSO) this.getIntent().getExtras().getSerializable("INIT_DATA");

            hasSeatFees = seatMapData.getBookingSeatsForFirstTime();
            basePrice = seatMapData.getESACharge();
            tripId = seatMapData.getCardType();
            tripKey = seatMapData.getPartialCardNumber();
            flightCount = seatMapData.getTotalFlightSegments();
            isLastFlightFlag = seatMapData.getTravelAssistSelected();
            postBooking = seatMapData.getPostBooking();
            isRoundTripFlag = seatMapData.getFromCMB();
            extraData = seatMapData.getPreviousScreenDataModel();
            prebooking = seatMapData.getSeatMapResultObject().getPostBookingSeatMap();
            // This screen uses only list position 0 of the flight details, so that entry's segment
            // id decides which segment this is.
            currentFlightIndex = seatMapData.getSeatMapResultObject().getFlightDetailsList().get(defaultIndex).getSegmentId();
            seatMapRequest = seatMapData.getSeatMapRequestSO();
            showSeatLegend(seatMapData.getSeatVerbiageDataSO());

        }

        if (seatMapData.getSeatMapResultObject() != null && seatMapData.getSeatMapResultObject().getFlightDetailsList() != null
                && seatMapData.getSeatMapResultObject().getFlightDetailsList().get(defaultIndex) != null) {

            // Builds the flight title from the airline name, the localized word for flight and the
            // flight number. With an operated-by value, a trailing ", " is added and the value is
            // kept in departureCity; for example, airline "AB" and flight 123 give "AB Flight 123,
            // " when the word is "Flight".
            String newChoiceTxt = getString(R.string.flight) + " ";
            String seatLegendTxt = "";
            if (seatMapData.getSeatMapResultObject().getFlightDetailsList().get(defaultIndex).getOperatedBy() != null) {
                seatLegendTxt = seatMapData.getSeatMapResultObject().getFlightDetailsList().get(defaultIndex).getAirLineName() + " " + newChoiceTxt + "" + seatMapData.getSeatMapResultObject().getFlightDetailsList().get(defaultIndex).getFlightNumber() + ", ";
                departureCity = seatMapData.getSeatMapResultObject().getFlightDetailsList().get(defaultIndex).getOperatedBy();
            } else {
                seatLegendTxt = seatMapData.getSeatMapResultObject().getFlightDetailsList().get(defaultIndex).getAirLineName() + " " + newChoiceTxt + "" + seatMapData.getSeatMapResultObject().getFlightDetailsList().get(defaultIndex).getFlightNumber();
            }

            String airline = seatMapData.getSeatMapResultObject().getFlightDetailsList().get(defaultIndex).getAirLineName();
            // Header data is built only when the airline name is non-empty; otherwise
            // seatInfoValues stays null.
            if ((seatLegendTxt.length() > 0) && (airline != null && airline.length() > 0)) {
                seatInfoValues = new SeatMapInfoValuesSO();
                seatInfoValues.setFlightTitle(seatLegendTxt);
                seatInfoValues.setHandicapSeatsText(getResources().getString(R.string.handicapSeat));
                seatInfoValues.setAirlineCode(airline);
                seatInfoValues.setMainTitle(seatMapData.getSeatVerbiageDataSO().getMainTitle());
                seatInfoValues.setDepartureCity(departureCity);
            }
        }

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();




        // On a fresh launch, the previous-segment flag is cleared and a new fragment is added
        // under the tag that recreation looks up. executePendingTransactions attaches it
        // synchronously so onResume can call into it.
        if (savedInstanceState == null) {
            seatMapData.setPreviousSagment(false);
            // finish() only asks for the activity to close, so onCreate returns right after it.
            if (seatMapData.getSeatMapRequestSO() == null) {
                Logger.log("SeatMapRequestSO is null, inconsistent state, can't proceed");
                finish();
                return;
            }
            seatMapFragment = CustomSeatHighlighter.newInstance(seatMapData, seatInfoValues);
            ft.add(R.id.seatMapFrameLayout_fragmentHolder, seatMapFragment, "SeatMapFragmentView");
            ft.commit();
            fm.executePendingTransactions();
        } else {

            // On recreation, the view model comes from the JSON stored by onSaveInstanceState, not
            // from the intent, and is flagged as coming from a previous segment.
            String initData = storage.getString(payload_key_last_cached_seat_init_data, "");
            seatMapData = (SeatMapDataViewModelSO) JsonUtils.deserialize(initData);
            seatMapData.setPreviousSagment(true);
            // Outside the prebooking flow, the FragmentManager has already restored the fragment,
            // so it is found by tag and the selection flag is read from the bundle.
            if (!prebooking) {
                seatSelected = savedInstanceState.getBoolean("isSeatSelectedForPassengerToggle");
                seatMapFragment = (CustomSeatHighlighter) fm.findFragmentByTag("SeatMapFragmentView");

                ft = fm.beginTransaction();
                ft.commit();
                fm.executePendingTransactions();
            } else {
                // In the prebooking flow, a fresh fragment replaces the restored one. It is built
                // from the deserialized view model, which carries the stored selections.
                seatMapFragment = CustomSeatHighlighter.newInstance(seatMapData, seatInfoValues);
                ft.replace(R.id.seatMapFrameLayout_fragmentHolder, seatMapFragment, "SeatMapFragmentView");
                ft.commit();
                fm.executePendingTransactions();
            }
        }


        // In post-booking mode, the booking GUID becomes recordLocator, the toolbar greets the
        // account holder and the skip layout is shown. The banner appears only on segment 0 when
        // travel protection was accepted and the banner has not been closed.
        if (postBooking) {

            AirBookingCriteria airBookingCriteria = seatMapData.getSeatMapRequestSO().getAirBookingCriteria();
            recordLocator = airBookingCriteria.getBookingDetailsSO().getGuid();

            toolbarView = getInflater().inflate(R.layout.postbooking_seatmap_toolbar, null);
            ((TextView) toolbarView.findViewById(R.id.tv_thank_you)).setText(getString(R.string.thankyou_text) + " " + airBookingCriteria.getBookingDetailsSO().getAccountHolderName());

            skipSeatLayout.setVisibility(View.VISIBLE);
            if (seatMapData.getTravelProtectionAccepted() && currentFlightIndex == 0 && !greatChoiceDismissed) {
                greatChoiceLayout.setVisibility(View.VISIBLE);
                greatChoiceText.setText(Html.fromHtml(getResources().getString(R.string.great_choice)));
            } else {
                greatChoiceLayout.setVisibility(View.GONE);
            }
            cancelButton.setOnClickListener(this);
            skipSeatLayout.setOnClickListener(this);

        } else {
            // Pre-booking toolbar. Its cancel text leads through onClick to the cancel dialog with
            // action 2.
            toolbarView = getInflater().inflate(R.layout.prebooking_seatmap_toolbar, null);
            ((TextViewCOAFont) toolbarView.findViewById(R.id.cancel_seat_selection)).setOnClickListener(this);
        }

        TextView dateTxt = (TextView) toolbarView.findViewById(R.id.textview_depart_arrival_date);
        TextView fromTxt = (TextView) toolbarView.findViewById(R.id.textview_depart_code);
        TextView toTxt = (TextView) toolbarView.findViewById(R.id.textview_arrival_code);
        TextViewCOAFont flightTypeImg = (TextViewCOAFont) toolbarView.findViewById(R.id.image_trip_type);


        // A null request, or a trip type that is neither one-way nor multi-city, leaves the icon
        // text from the layout unchanged.
        TripType flightTypeTxt = (seatMapData.getSeatMapRequestSO() != null) ? TripTypeExtensions.toTripType(seatMapData.getSeatMapRequestSO().getTripType()) : null;
        if (flightTypeTxt == TripType.ONE_WAY) {
            flightTypeImg.setText(getString(R.string.font_icon_trip_type_one_way));
        } else if (flightTypeTxt == TripType.MULTI_TRIP) {
            flightTypeImg.setText(getString(R.string.font_icon_trip_type_multi_city));
        }
        // For currentFlightIndex 1 and three segments this reads "Flight 2 of 3".
        dateTxt.setText(getString(R.string.flight) + " " + (currentFlightIndex + defaultStep) + " of " + seatMapData.getTotalFlightSegments());
        fromTxt.setText(seatMapData.getSeatMapResultObject().getFlightDetailsList().get(defaultIndex).getDepartureCityCode());
        toTxt.setText(seatMapData.getSeatMapResultObject().getFlightDetailsList().get(defaultIndex).getArrivalCityCode());

        // The toolbar view is attached after all its texts are set.
        addCustomViewToToolbar(toolbarView);

    }

    /**
     * Blocks back navigation on the first segment in post-booking mode. Elsewhere the base
     * handling runs and the activity finishes.
     */
    @Override
    protected void onBackNavigation() {
        if (postBooking && currentFlightIndex == defaultIndex) {
            // no back navigation from the first flight of a postbooking seatmap
            return;
        }
        super.onBackNavigation();
        finish();
    }

    /**
     * Rechecks the fragment's selection each time the screen returns to the foreground, because
     * the static flag may have been changed by another segment's instance. When a selection exists
     * and the fragment is not at position 0, the position is reset. The continue button is then
     * labelled: for index 0 of 2 segments, 0 + 1 != 2 gives "next flight"; for index 1 it gives
     * "confirm".
     */
    @Override
    protected void onResume() {
        super.onResume();

        // check if seat is selected or not
        if (seatMapFragment.getBookSeatsCriteria(false).getPaxDetails().size() > 0) {
            seatSelected = true;
            if (seatMapFragment.getCurrentPosition() != 0) {
                seatMapFragment.resetPosition();
            }
        } else {
            seatSelected = false;
        }

        if (currentFlightIndex + defaultStep != seatMapData.getTotalFlightSegments()) {
            seatMapFragment.getContinueButton().setText(getString(R.string.next_flight));
        } else {
            seatMapFragment.getContinueButton().setText(getString(R.string.confirm));
        }

    }

    /**
     * Reads the seat legend verbiage to be displayed.
     *
     * @param seatVerbiageDataSO
     */
    private void showSeatLegend(SeatVerbiageSO seatVerbiageDataSO) {
        // The prebooking flow uses the filtered legend map and other flows the full one. Only keys
        // are taken here, since buildLegendEntries looks labels up by key in the full map.
        LinkedHashMap<String, String> legendsFromServerResponse = null;
        if (!prebooking) {
            legendsFromServerResponse = seatVerbiageDataSO.getSeatLegend();
        } else {
            legendsFromServerResponse = seatVerbiageDataSO.getFilteredSeatLegend();
        }
        // Keys keep the map's insertion order. A "CS" key, in any letter case, is replaced by its
        // localized tag string.
        String[] legendKeysArray = new String[legendsFromServerResponse.size()];
        int arrayIndex = 0;
        for (Map.Entry<String, String> entry : legendsFromServerResponse.entrySet()) {
            if (entry.getKey().equalsIgnoreCase("CS"))
                legendKeysArray[arrayIndex] = getString(R.string.seatmap_choice_seat_tag);
            else
                legendKeysArray[arrayIndex] = entry.getKey();
            arrayIndex++;
        }

        // The dimension resource is divided by display density to turn pixels back into a
        // density-independent size.
        float legendTextSize = getResources().getDimension(2131166012)
                / getResources().getDisplayMetrics().density;
        buildLegend(legendKeysArray, legendTextSize, seatVerbiageDataSO, seatMapData.getSeatMapResultObject());
    }

    /**
     * Builds the legend in three steps: the key list is adjusted for booked seats, turned into
     * name and label pairs, and laid out in at most two rows of at most two entries. At most four
     * entries therefore appear, and later keys are not shown.
     */
    private void buildLegend(String[] newStatusKeyArray, float legendTextSize, SeatVerbiageSO seatVerbiageDataSO, SeatMapResultModel extraLegends) {

        String[] statusKeyArray = newStatusKeyArray;
        boolean isBookedSeatPresent = false;
        // The search can succeed only outside the prebooking flow. In prebooking, "Booked Seat" is
        // appended even if the key is already present.
        for (String status : newStatusKeyArray) {
            if (status.equalsIgnoreCase("Booked Seat") && !prebooking) {
                isBookedSeatPresent = true;
                break;
            }
        }

        // Appends "Booked Seat" as the last key; for example, [AS, SS, US] becomes [AS, SS, US,
        // Booked Seat].
        if (!isBookedSeatPresent) {
            statusKeyArray = new String[newStatusKeyArray.length + 1];
            int j = defaultIndex;
            for (j = 0; j < newStatusKeyArray.length; j++) {
                statusKeyArray[j] = newStatusKeyArray[j];
            }
            statusKeyArray[j] = "Booked Seat";
        }

        // When the first flight has no booked seats (a null or empty list), booked entries are
        // dropped again. The copy loop runs over the original key count, so the key appended at
        // that position is not copied; for example, [AS, SS, US, Booked Seat] with three original
        // keys gives [AS, SS, US].
        if (extraLegends.getFlightDetailsList().get(defaultIndex).getBookedSeats() == null || (extraLegends.getFlightDetailsList().get(defaultIndex).getBookedSeats() != null && extraLegends.getFlightDetailsList().get(defaultIndex).getBookedSeats().size() == defaultIndex)) {
            List<String> legendsList = new ArrayList();
            for (int i = 0; i < newStatusKeyArray.length; i++) {
                if (!statusKeyArray[i].equalsIgnoreCase("Booked Seat")) {
                    legendsList.add(statusKeyArray[i]);
                }
            }

            String[] statusKeyArray2 = new String[legendsList.size()];
            int i = defaultIndex;
            for (String s : legendsList) {
                statusKeyArray2[i] = s;
                i++;
            }

            statusKeyArray = statusKeyArray2;
        }
        String[][] buildLegendList = buildLegendEntries(statusKeyArray, seatVerbiageDataSO);
        // Screen width in pixels from the default display. A row stops adding entries once this
        // width would be exceeded.
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        android.view.Display display = windowManager.getDefaultDisplay();
        display.getMetrics(outMetrics);

        float screenWidthDp = outMetrics.widthPixels;
        // Fixed cell width is the widest label plus a fifth, scaled by density. For example, a
        // widest label of 100 at density 2 gives (100 + 20) * 2 = 240.
        float widthPixels = dpToPx(measureLegendWidth(buildLegendList) + measureLegendWidth(buildLegendList) / 5);

        // Starting icon comes from a drawable resource id. An entry whose name matches none of the
        // branches below keeps the icon of the previous entry.
        Drawable legendDrawable = getResources().getDrawable(2131231527);

        // k is shared by both rows, so the second row continues where the first stopped. Null
        // labels, left by keys that produced no entry, are skipped.
        int k = defaultIndex;
        for (int row = defaultIndex; row < 2; row++) {
            TableRow tableRow = new TableRow(this);
            float totalWidth = defaultIndex;
            for (int column = 0; column < 2; column++) {
                while (k < statusKeyArray.length && buildLegendList[k][defaultStep] == null) k++;
                if (k < statusKeyArray.length) {
                    // The fit check adds the measured label plus two spaces to the running total,
                    // but the total itself grows by the fixed cell width. For example, with cells
                    // of 240, the second entry is checked against 240 plus its own width.
                    float possibleWidth = measureTextWidth(buildLegendList[k][1] + "  ");
                    if (totalWidth + possibleWidth > screenWidthDp) {
                        break;
                    }
                    TextView legendTextView = new TextView(this);

                    // Matching uses the entry name in column 0. For the PS, AS, SS, US and booked
                    // entries that name is a string resource, so a branch is taken only when that
                    // text equals the English word, ignoring case; when no branch matches, no text
                    // is set.
                    if (buildLegendList[k][0].equalsIgnoreCase("Unavailable")) {
                        legendDrawable = getResources().getDrawable(R.drawable.newseatmapicon_unavailable);
                        legendDrawable.setBounds(0, 0, legendDrawable.getIntrinsicWidth(), legendDrawable.getIntrinsicHeight());
                        legendTextView.setText(buildLegendList[k][1] + "  ");
                    } else if (buildLegendList[k][0].equalsIgnoreCase("Available")) {
                        legendDrawable = getResources().getDrawable(R.drawable.newseatmapicon_available);
                        legendDrawable.setBounds(0, 0, legendDrawable.getIntrinsicWidth(), legendDrawable.getIntrinsicHeight());
                        legendTextView.setText(buildLegendList[k][1] + "  ");
                    } else if (buildLegendList[k][0].equalsIgnoreCase("Selected")) {
                        legendDrawable = getResources().getDrawable(R.drawable.newseatmapicon_selected);
                        legendDrawable.setBounds(0, 0, legendDrawable.getIntrinsicWidth(), legendDrawable.getIntrinsicHeight());
                        legendTextView.setText(buildLegendList[k][1] + "  ");
                    } else if (buildLegendList[k][0].equalsIgnoreCase("ChoiceSeats")) {
                        legendDrawable = getResources().getDrawable(R.drawable.newseatmapicon_prefferedseat);
                        legendDrawable.setBounds(0, 0, legendDrawable.getIntrinsicWidth(), legendDrawable.getIntrinsicHeight());
                        // The choice-seat label is fixed text with a small superscript mark
                        // rendered from HTML, not the verbiage label.
                        legendTextView.setText(Html.fromHtml("ChoiceSeats<small><small><sup>SM</small></small></sup>") + "  ");
                    } else if (buildLegendList[k][0].equalsIgnoreCase("MCE")) {
                        legendDrawable = getResources().getDrawable(R.drawable.newseatmapicon_cabinextra);
                        legendDrawable.setBounds(0, 0, legendDrawable.getIntrinsicWidth(), legendDrawable.getIntrinsicHeight());
                        // The MCE label comes straight from the full verbiage map, with the
                        // substring "seat" removed and no trailing spaces.
                        legendTextView.setText(seatMapData.getSeatVerbiageDataSO().getSeatLegend().get(buildLegendList[k][0]).replace("seat", ""));
                    } else if (buildLegendList[k][0].equalsIgnoreCase("Booked")) {
                        legendDrawable = getResources().getDrawable(2131231520);
                        legendDrawable.setBounds(0, 0, legendDrawable.getIntrinsicWidth(), legendDrawable.getIntrinsicHeight());
                        legendTextView.setText(buildLegendList[k][1] + "  ");
                    } else if (buildLegendList[k][0].equalsIgnoreCase("Preferred Seat")) {
                        legendDrawable = getResources().getDrawable(R.drawable.newseatmapicon_prefferedseat);
                        legendDrawable.setBounds(0, 0, legendDrawable.getIntrinsicWidth(), legendDrawable.getIntrinsicHeight());
                        legendTextView.setText(buildLegendList[k][1] + "  ");
                    }

                    // Text size is a dimension resource divided by density, the same size used for
                    // measuring.
                    float legendTextSizeLocal = getResources().getDimension(2131166013) / getResources().getDisplayMetrics().density;
                    legendTextView.setTextColor(getResources().getColor(R.color.base_primary_placeholder_color));
                    legendTextView.setTextSize(legendTextSizeLocal);
                    legendTextView.setCompoundDrawables(legendDrawable, null, null, null);
                    legendTextView.setCompoundDrawablePadding((int) dpToPx(6));
                    // A right padding of 9 dp separates the first column from the second, and the
                    // second column gets none; at density 2 that is 18 px versus 0.
                    int rightPadding = (int) dpToPx(9);
                    if (2 == column + 1)
                        rightPadding = defaultIndex;
                    legendTextView.setPadding(defaultIndex, defaultIndex, rightPadding, (int) dpToPx(6));
                    legendTextView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
                    tableRow.addView(legendTextView);
                    totalWidth = totalWidth + widthPixels;
                    ++k;
                }
            }
            // Rows get 10 px of top and bottom padding, not scaled by density.
            tableRow.setPadding(defaultIndex, 10, defaultIndex, 10);
            legendTable.addView(tableRow);
        }
    }

    /**
     * Turns keys into {name, label} rows in a fixed order (MCE, PS, choice seats, AS, SS, US,
     * booked), whatever the input order. The array has one row per input key, but only recognized
     * keys fill a row. The remaining rows stay null and buildLegend skips them, and a key listed
     * twice still yields one row. Labels are read from the full verbiage map.
     */
    private String[][] buildLegendEntries(String[] newStatusKeyArray, SeatVerbiageSO seatVerbiageDataSO) {
        int k = defaultIndex;
        ArrayList<String> statusKeyArray = new ArrayList();
        String[][] buildLegendList = new String[newStatusKeyArray.length][2];

        for (String key : newStatusKeyArray) {
            statusKeyArray.add(key);
        }

        if (statusKeyArray.contains("MCE")) {
            buildLegendList[k][defaultIndex] = "MCE";
            buildLegendList[k][defaultStep] = seatVerbiageDataSO.getSeatLegend().get("MCE");
            k++;
        }
        if (statusKeyArray.contains("PS")) {
            // The row name is a localized string, while the label comes from the verbiage map.
            buildLegendList[k][defaultIndex] = DateUtils.getLocalizedString(this, R.string.seatmap_preferred_seat_text);
            buildLegendList[k][defaultStep] = seatVerbiageDataSO.getSeatLegend().get("PS");
            k++;
        }

        if (statusKeyArray.contains("Choice Seats")) {
            // A missing label falls back to the name itself.
            buildLegendList[k][defaultIndex] = "ChoiceSeats";
            buildLegendList[k][defaultStep] = seatVerbiageDataSO.getSeatLegend().get("Choice Seats");
            if (buildLegendList[k][defaultStep] == null)
                buildLegendList[k][defaultStep] = "ChoiceSeats";
            k++;
        }

        if (statusKeyArray.contains("AS")) {
            buildLegendList[k][defaultIndex] = DateUtils.getLocalizedString(this, R.string.available_text);
            String seatLegend = seatVerbiageDataSO.getSeatLegend().get("AS");
            // The available label is cut to its first word only when it has a space and contains
            // "seat"; for example, "Available seat" becomes "Available". The selected and
            // unavailable labels below are cut at the first space whenever one exists.
            if (seatLegend.contains(" ") && seatLegend.contains("seat"))
                seatLegend = seatLegend.split(" ")[defaultIndex];
            buildLegendList[k][defaultStep] = seatLegend;
            k++;
        }

        if (statusKeyArray.contains("SS")) {
            buildLegendList[k][defaultIndex] = DateUtils.getLocalizedString(this, R.string.selected_text);
            String seatLegend = seatVerbiageDataSO.getSeatLegend().get("SS");
            if (seatLegend.contains(" "))
                seatLegend = seatLegend.split(" ")[defaultIndex];
            buildLegendList[k][defaultStep] = seatLegend;
            k++;
        }

        if (statusKeyArray.contains("US")) {
            buildLegendList[k][defaultIndex] = getString(R.string.ScreenTxtFlightDurationUnavailablewDot);
            String seatLegend = seatVerbiageDataSO.getSeatLegend().get("US");
            if (seatLegend.contains(" "))
                seatLegend = seatLegend.split(" ")[defaultIndex];
            buildLegendList[k][defaultStep] = seatLegend;
            k++;
        }

        // This is the last possible entry, so k is not advanced. A missing label falls back to
        // "Booked".
        if (statusKeyArray.contains("Booked Seat")) {
            buildLegendList[k][defaultIndex] = DateUtils.getLocalizedString(this, R.string.booked_text);
            buildLegendList[k][defaultStep] = seatVerbiageDataSO.getSeatLegend().get("Booked Seat");
            if (buildLegendList[k][defaultStep] == null) {
                buildLegendList[k][defaultStep] = "Booked";
            }
        }

        return buildLegendList;
    }

    /**
     * Scales a density-independent value by display density; for example, 6 dp at density 2.0 is
     * 12 px.
     */
    public float dpToPx(final float dp) {
        return dp * getResources().getDisplayMetrics().density;
    }

    /**
     * Inflates the shared menu resource; onPrepareOptionsMenu below decides whether it appears.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_base_controller, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // returning false keeps the options menu from being shown
        return false;
    }

    /**
     * Called by the fragment when a seat is picked or released. The argument is ignored and the
     * state is recomputed from the fragment's criteria. The seat source event is tracked on each
     * call that finds a non-empty selection.
     */
    @Override
    public void onSeatSelectionChanged(boolean seatUnSelected) {
        if (seatMapFragment.getBookSeatsCriteria(false).getPaxDetails().size() > 0) {
            seatSelected = true;
            AnalyticsTracker.track(new SeatSourceEvent(prebooking ? SeatSource.PREBOOKING : SeatSource.POSTBOOKING));
        } else {
            seatSelected = false;
        }
    }

    /**
     * Saves the selection flag to the bundle and the view model to storage. In the prebooking
     * flow, the fragment's seats are first copied into the view model. The view model and criteria
     * are then stored in the request's per-segment maps at the current index, so the serialized
     * JSON carries the segments recorded so far. seatMapData then becomes the entry just stored,
     * with the request reattached.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("isSeatSelectedForPassengerToggle", seatSelected);
        if (prebooking) {
            seatMapData.setPreBookingSelectedSeats(seatMapFragment.getSelectedSeats());
            SeatMapRequestSO seatMapRequestSO = seatMapData.getSeatMapRequestSO();
            seatMapRequestSO.setPreBookingFlightSeatMapSegments(collectSeatMapData());
            seatMapRequestSO.setPreBookingBookSeatsCriteria(collectSeatCriteria());

            seatMapData = seatMapRequestSO.getPreBookingFlightSeatMapSegments().get(currentFlightIndex);
            seatMapData.setSeatMapRequestSO(seatMapRequestSO);
        }
        storage.putString(payload_key_last_cached_seat_init_data, JsonUtils.serialize(seatMapData));
    }

    /**
     * Builds the confirmation screen's model outside the prebooking flow. It holds one segment
     * entry from the first flight details and one traveller entry per passenger in the criteria.
     * Passengers and selected seats are paired by position, so the selected seat list must be at
     * least as long as the passenger list. A null criteria yields an empty model.
     */
    private SeatMapConfirmationViewModelSO buildConfirmationModel() {
        SeatMapConfirmationViewModelSO seatMapPassed = new SeatMapConfirmationViewModelSO();
        BookSeatsCriteriaSO leSelectedSeat = seatMapFragment.getBookSeatsCriteria(false);
        if (leSelectedSeat != null) {
            LinkedHashMap<FlightSegmentDetailsSO, ArrayList<TravellerSeatDetailsSO>> flightSegmentMap = new LinkedHashMap<>();
            FlightSegmentDetailsSO segmentDetailsSO = new FlightSegmentDetailsSO();
            FlightDetailSO item = seatMapData.getSeatMapResultObject().getFlightDetailsList().get(defaultIndex);
            if (item != null) {
                segmentDetailsSO.setAirlineName(item.getAirLineName());
                segmentDetailsSO.setArrivalCityCode(item.getArrivalCityCode());
                segmentDetailsSO.setDepartureCityCode(item.getDepartureCityCode());
                segmentDetailsSO.setFlightNumber(String.valueOf(item.getFlightNumber()));
                segmentDetailsSO.setDepartureDate(item.getDepartureDate());
                segmentDetailsSO.setSegmentId(String.valueOf(item.getSegmentId()));
            }

            ArrayList<TravellerSeatDetailsSO> travellerSeatDetailsSOList = new ArrayList<>();
            // Traveller entries are added only when both lists are non-empty; otherwise the
            // segment maps to an empty list.
            if (leSelectedSeat.getPaxDetails() != null && leSelectedSeat.getPaxDetails().size() > 0
                    && leSelectedSeat.getSelectedSeats() != null && leSelectedSeat.getSelectedSeats().size() > 0) {
                for (int cntr = defaultIndex; cntr < leSelectedSeat.getPaxDetails().size(); cntr++) {
                    TravellerSeatDetailsSO travellerSeatDetailsSO = new TravellerSeatDetailsSO();
                    travellerSeatDetailsSO.setBasePrice(leSelectedSeat.getSelectedSeats().get(cntr).getBasePrice());
                    travellerSeatDetailsSO.setSeatType(leSelectedSeat.getSelectedSeats().get(cntr).getSeatLocationType());
                    travellerSeatDetailsSO.setSeatNo(leSelectedSeat.getSelectedSeats().get(cntr).getRowNumber() + leSelectedSeat.getSelectedSeats().get(cntr).getColumnNumber());
                    travellerSeatDetailsSO.setPaidSeatType(leSelectedSeat.getSelectedSeats().get(cntr).getPaidSeatType());
                    travellerSeatDetailsSO.setSeatStatus("");
                    travellerSeatDetailsSO.setSegmentId(leSelectedSeat.getSegmentId());
                    travellerSeatDetailsSO.setTax(leSelectedSeat.getSelectedSeats().get(cntr).getTax());
                    // Total is base price plus tax; for example, 20 and 3.5 give 23.5.
                    travellerSeatDetailsSO.setTotalAmount(leSelectedSeat.getSelectedSeats().get(cntr).getBasePrice() + leSelectedSeat.getSelectedSeats().get(cntr).getTax());
                    travellerSeatDetailsSO.setTravellerDetails(leSelectedSeat.getPaxDetails().get(cntr));

                    travellerSeatDetailsSOList.add(travellerSeatDetailsSO);
                }
            }
            flightSegmentMap.put(segmentDetailsSO, travellerSeatDetailsSOList);
            seatMapPassed.setFlightSegmentList(flightSegmentMap);

            seatMapPassed.setRecordLocator(recordLocator);
            seatMapPassed.setBookingSeatsForFirstTime(hasSeatFees);
            seatMapPassed.setCardType(tripId);
            // The ESA charge travels as text; for example, 12.5f becomes "12.5".
            seatMapPassed.setESACharge(String.valueOf(basePrice));
            seatMapPassed.setPartialCardNumber(tripKey);
            // The passenger count comes from the seat map result, not from the selection.
            seatMapPassed.setTotalPassengers(seatMapData.getSeatMapResultObject().getPassengerList().size());
            seatMapPassed.setBookingCriteria(leSelectedSeat);
            seatMapPassed.setTravelAssistSelected(isLastFlightFlag);
            seatMapPassed.setPostBooking(postBooking);
            seatMapPassed.setFromCMB(isRoundTripFlag);
            seatMapPassed.setPreviousScreenDataModel(extraData);
            seatMapPassed.setAirlinesVerbiageList(seatMapData.getSeatMapResultObject().getSeatListingDetails().getAirlinesVerbiageList());
        }
        return seatMapPassed;
    }

    /**
     * Returns the widest non-null label measured at the legend text size, or 0 when no label is
     * set. The width is in paint units, before density scaling.
     */
    private float measureLegendWidth(String[][] buildLegendList) {
        float legendTextSize = getResources().getDimension(2131166013) / getResources().getDisplayMetrics().density;
        TextPaint textPaint = new TextPaint();
        textPaint.setTextSize(legendTextSize);
        float maxWidth = 0;
        for (int k = 0; k < buildLegendList.length; k++) {
            if (buildLegendList[k][defaultStep] == null) {
                continue;
            }
            float measureTextWidth = textPaint.measureText(buildLegendList[k][defaultStep]);
            if (maxWidth < measureTextWidth) {
                maxWidth = measureTextWidth;
            }
        }
        return maxWidth;
    }

    /**
     * Measures one string at the legend size and scales it by density, so it can be compared with
     * the screen width in pixels. The caller includes the two trailing spaces that are added to
     * labels.
     */
    private float measureTextWidth(String text) {
        float legendTextSize = getResources().getDimension(2131166013) / getResources().getDisplayMetrics().density;
        TextPaint textPaint = new TextPaint();
        textPaint.setTextSize(legendTextSize);
        return dpToPx(textPaint.measureText(text));
    }

    /**
     * Moves past the current segment. Outside the prebooking flow it opens the confirmation screen
     * with the model from buildConfirmationModel. In the prebooking flow it records this segment
     * and then shows the next segment, from cache or by fetching it. After the last segment it
     * finishes the post-booking or pre-booking path.
     */
    private void proceedToNextStep() {
        if (!prebooking) {
            BaseControllerPropertiesModel propertiesMV = new BaseControllerPropertiesModel();
            propertiesMV.setBackButtonVisible(true);
            propertiesMV.setCallToActionVisible(true);
            propertiesMV.setScreenTitle(getString(R.string.title_seat_selector_screen));
            propertiesMV.setScreenType(BaseControllerTypeEnum.DEFAULT);
            propertiesMV.setNavigateToHome(true);
            propertiesMV.setCallToActionLabel(getString(R.string.label_seatmap_bookseats));
            ActivityNavigator.navigate(this, SeatMapConfirmationActivity.class, propertiesMV, buildConfirmationModel());

        } else {
            // The current segment's seats, view model and criteria must be stored before leaving,
            // because later screens and buildSelectionPair read them from the maps.
            seatMapData.setPreBookingSelectedSeats(seatMapFragment.getSelectedSeats());
            seatMapRequest.setPreBookingFlightSeatMapSegments(collectSeatMapData());
            seatMapRequest.setPreBookingBookSeatsCriteria(collectSeatCriteria());

            // For segment 0 of 2, newIdx is 1, which is below 2, so the next segment is shown. For
            // segment 1 of 2, newIdx is 2 and the final step runs.
            int newIdx = currentFlightIndex + defaultStep;
            if (newIdx < seatMapData.getTotalFlightSegments()) {
                seatMapRequest.setSegmentIDforRequest(newIdx);
                // A cached entry exists when that segment's data was stored earlier. It is reused
                // without a fetch, after its passengers, travel assist flag and price summary are
                // updated from the current data.
                if (seatMapRequest.getPreBookingFlightSeatMapSegments().containsKey(newIdx)) {
                    SeatMapDataViewModelSO nextFlightData = seatMapRequest.getPreBookingFlightSeatMapSegments().get(newIdx);
                    nextFlightData.setSeatMapRequestSO(seatMapRequest);
                    nextFlightData.setTravelAssistSelected(isLastFlightFlag);
                    SeatMapResultModel resultModel = nextFlightData.getSeatMapResultObject();
                    if (resultModel != null) {
                        resultModel.setTravelAssistSelected(isLastFlightFlag);
                        resultModel.setPassengerList(seatMapData.getSeatMapResultObject().getPassengerList());
                        nextFlightData.setSeatMapResultObject(resultModel);
                    }
                    SeatMapRequestSO nextFlightRequest = nextFlightData.getSeatMapRequestSO();
                    AirBookingCriteria seatBookingCriteria = nextFlightRequest.getAirBookingCriteria();
                    if (seatBookingCriteria != null) {
                        seatBookingCriteria.setAirPriceSummaryViewModel(seatMapRequest.getAirBookingCriteria().getAirPriceSummaryViewModel());
                        nextFlightRequest.setAirBookingCriteria(seatBookingCriteria);
                    }
                    nextFlightData.setSeatMapRequestSO(nextFlightRequest);

                    BaseControllerPropertiesModel propertiesMV = new BaseControllerPropertiesModel();
                    propertiesMV.setBackButtonVisible(true);
                    propertiesMV.setScreenType(BaseControllerTypeEnum.DEFAULT);
                    propertiesMV.setNavigateToHome(true);

                    // Sets the continue button label on this screen from the next segment's
                    // position; for example, newIdx 1 of 2 gives "confirm".
                    if (newIdx + defaultStep != seatMapData.getTotalFlightSegments()) {
                        seatMapFragment.getContinueButton().setText(getString(R.string.next_flight));
                    } else {
                        seatMapFragment.getContinueButton().setText(getString(R.string.confirm));
                    }
                    // The problem is only logged; navigation goes ahead with whatever request
                    // object is present.
                    if (nextFlightData.getSeatMapRequestSO() == null) {
                        Logger.logException(new Throwable("SeatMapRequestSO is going to be null in SeatMapActivity, inconsistent state"));
                    }
                    // Opens a new instance of this activity for the next segment.
                    ActivityNavigator.navigate(this, SeatMapActivity.class, propertiesMV, nextFlightData);
                } else {
                    // When the segment is not cached, the loader is shown and SeatMapMediator is
                    // asked to fetch the next segment if a network is available. Otherwise a
                    // network error alert is shown and the screen stays here.
                    setLoadingTitle(getString(R.string.text_loader_header_please_wait)+"...");
                    showLoadingMessages(new String[]{getResources().getString(R.string.text_loading_message_fetch_seats)});
                    if (NetworkUtils.isNetworkAvailable(this)) {
                        if (postBooking) {
                            AirBookingCriteria seatBookingCriteria = seatMapRequest.getAirBookingCriteria();
                            // The record locator is written into the booking details before the
                            // parameters read the GUID back. A null GUID becomes an empty string
                            // in one parameter.
                            seatBookingCriteria.getBookingDetailsSO().setGuid(recordLocator);
                            ActivityNavigator.execute(new SeatMapMediator(this, new SeatMapMediator.Params(true, !seatBookingCriteria.isInsuranceOmitted(), 0.0F, seatBookingCriteria.getBookingDetailsSO().getGuid() == null ? "" : seatBookingCriteria.getBookingDetailsSO().getGuid(), seatBookingCriteria.getBookingDetailsSO().getGuid())), seatMapRequest, true);
                        } else {
                            // Outside post-booking mode, the fetch parameters come from the
                            // current view model.
                            ActivityNavigator.execute(new SeatMapMediator(this, new SeatMapMediator.Params(false,
                                    seatMapData.getTravelProtectionAccepted(),
                                    seatMapData.getESACharge(),
                                    seatMapData.getBookingGUID(),
                                    seatMapData.getGuid())), seatMapRequest, true);
                        }
                    } else {
                        ActivityNavigator.showAlert(this, null, getString(R.string.GlobalAlertNetworkError), getString(R.string.GlobalOK));
                    }
                }
            } else {
                // On the last segment in post-booking mode, new selections are booked through
                // BookSeatsMediator with the criteria from buildSelectionPair. Without new
                // selections, the booking details are loaded instead.
                if (postBooking) {
                    if (seatMapFragment.getNewSelectedSeats().size() > 0) {
                        // Any loader already shown is hidden first, so the booking title and
                        // message replace it.
                        if (isLoadingShown()) {
                            hideLoadingMessage();
                        }
                        setLoadingTitle(getString(R.string.AirBookingLoadingScreenTitle) +"...");
                        showLoadingMessages(new String[]{getString(R.string.AirBookingLoadingScreenMsg)});
                        ActivityNavigator.execute(new BookSeatsMediator(this), buildSelectionPair(seatMapRequest).first, false);
                    } else {
                        openBooking(seatMapData.getSeatMapRequestSO().getAirBookingCriteria());
                    }

                } else {
                    // On the last segment of the pre-booking path, buildSelectionPair fills the
                    // criteria. SeatSelectionAdapterActivity is started with that criteria only
                    // when the request had none and a new one was created. With CLEAR_TOP and
                    // SINGLE_TOP, an existing instance of that activity in the task is brought
                    // forward and the activities above it are closed.
                    Pair<AirBookingCriteria, Boolean> confirmedPassenger_selectedSeats = buildSelectionPair(seatMapRequest);
                    if (confirmedPassenger_selectedSeats.second) {
                        Intent selectionIntent = new Intent(this, SeatSelectionAdapterActivity.class);
                        selectionIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        selectionIntent.putExtra("seat_selection_result_key", confirmedPassenger_selectedSeats.first);
                        startActivity(selectionIntent);
                    }
                }
            }
        }
    }

    /**
     * Resets the fragment's seat map in the prebooking flow; other flows ignore the callback.
     */
    @Override
    public void onSeatMapReset() {
        if (prebooking) {
            seatMapFragment.resetSeatMap();
        }
    }

    /**
     * One-shot hand-off of the seats stored for this segment: the stored list is returned and
     * replaced by an empty one, so a second call gets an empty list. An absent map or entry also
     * gives an empty list.
     */
    public ArrayList<SelectedFlightSeatSO> takeSelectedSeats() {
        if (seatMapData.getSeatMapRequestSO().getPreBookingFlightSeatMapSegments() == null ||
                !seatMapData.getSeatMapRequestSO().getPreBookingFlightSeatMapSegments().containsKey(currentFlightIndex)
                || seatMapData.getSeatMapRequestSO().getPreBookingFlightSeatMapSegments().get(currentFlightIndex) == null) {
            return new ArrayList<>();
        } else {
            ArrayList<SelectedFlightSeatSO> selectedFlightSeatSOArrayList = seatMapData.getSeatMapRequestSO().getPreBookingFlightSeatMapSegments().get(currentFlightIndex).getPreBookingSelectedSeats();
            seatMapData.getSeatMapRequestSO().getPreBookingFlightSeatMapSegments().get(currentFlightIndex).setPreBookingSelectedSeats(new ArrayList<>());

            return selectedFlightSeatSOArrayList;
        }
    }

    /**
     * Collects the stored selections of the other segments in segment order. It skips the current
     * segment and any segment without a stored entry or list; for example, with three segments and
     * index 1 it returns the seats of segments 0 and 2.
     */
    public ArrayList<SelectedFlightSeatSO> getAllSelectedSeats() {
        ArrayList<SelectedFlightSeatSO> allSelectedSeatList = new ArrayList<>();
        for (int i = defaultIndex; i < flightCount; i++) {
            if (i == currentFlightIndex || seatMapData.getSeatMapRequestSO().getPreBookingFlightSeatMapSegments() == null ||
                    !seatMapData.getSeatMapRequestSO().getPreBookingFlightSeatMapSegments().containsKey(i)
                    || seatMapData.getSeatMapRequestSO().getPreBookingFlightSeatMapSegments().get(i) == null
                    || seatMapData.getSeatMapRequestSO().getPreBookingFlightSeatMapSegments().get(i).getPreBookingSelectedSeats() == null) {
                continue;
            } else {
                allSelectedSeatList.addAll(seatMapData.getSeatMapRequestSO().getPreBookingFlightSeatMapSegments().get(i).getPreBookingSelectedSeats());
            }

        }
        return allSelectedSeatList;
    }

    /**
     * Sums base price and tax over the stored selections of segments 0 to flightCount - 1,
     * including the current one when it is stored. It then adds the ESA charge per passenger; for
     * example, seats of 20 + 2 and 15 + 1.5 with a charge of 5 and two passengers give 38.5 + 10 =
     * 48.5.
     */
    private float totalSeatPrice() {
        float totalSeatPrice = 0f;
        for (int i = defaultIndex; i < flightCount; i++) {
            if (seatMapData.getSeatMapRequestSO().getPreBookingFlightSeatMapSegments() == null ||
                    !seatMapData.getSeatMapRequestSO().getPreBookingFlightSeatMapSegments().containsKey(i)
                    || seatMapData.getSeatMapRequestSO().getPreBookingFlightSeatMapSegments().get(i) == null
                    || seatMapData.getSeatMapRequestSO().getPreBookingFlightSeatMapSegments().get(i).getPreBookingSelectedSeats() == null) {
                continue;
            } else {
                ArrayList<SelectedFlightSeatSO> selectedFlightSeatSOArrayList = seatMapData.getSeatMapRequestSO().getPreBookingFlightSeatMapSegments().get(i).getPreBookingSelectedSeats();
                for (SelectedFlightSeatSO seatSO : selectedFlightSeatSOArrayList) {
                    totalSeatPrice = totalSeatPrice + seatSO.getBasePrice() + seatSO.getTax();
                }
            }
        }
        return totalSeatPrice + (seatMapData.getSeatMapResultObject().getESACharge() * seatMapData.getSeatMapResultObject().getPassengerList().size());
    }

    /**
     * Adds this segment's criteria to the map held by seatMapData's request, creating the map if
     * it is absent. An existing map is changed in place.
     */
    private LinkedHashMap<Integer, BookSeatsCriteriaSO> collectSeatCriteria() {
        LinkedHashMap<Integer, BookSeatsCriteriaSO> collectedCriterias = seatMapData.getSeatMapRequestSO().getPreBookingBookSeatsCriteria();
        if (collectedCriterias == null) {
            collectedCriterias = new LinkedHashMap<>();
        }
        collectedCriterias.put(currentFlightIndex, seatMapFragment.getBookSeatsCriteria(false));
        return collectedCriterias;
    }

    /**
     * Does the same for view models, but takes the map from the seatMapRequest field. The current
     * view model is stored under the current index, replacing any earlier entry.
     */
    private LinkedHashMap<Integer, SeatMapDataViewModelSO> collectSeatMapData() {
        LinkedHashMap<Integer, SeatMapDataViewModelSO> collectedSeats = seatMapRequest.getPreBookingFlightSeatMapSegments();
        if (collectedSeats == null) {
            collectedSeats = new LinkedHashMap<>();
        }
        collectedSeats.put(currentFlightIndex, seatMapData);
        return collectedSeats;
    }


    /**
     * Shows a non-cancelable alert that seat selection is not interactive, and OK leads back
     * through onBackNavigation. If the dialog cannot be built or shown, the error is logged and
     * the screen goes back at once.
     */
    public void showNoInteractiveDialog() {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle);
            builder.setInverseBackgroundForced(true);
            builder.setCancelable(false);
            builder.setMessage(getString(R.string.seatmap_error_desc_no_interactive_selection));
            builder.setPositiveButton(getString(R.string.GlobalOK), this::onNoInteractiveOk);
            builder.show();
        } catch (Exception ex) {
            Logger.logException(ex);
            onBackNavigation();
        }
    }

    private void onNoInteractiveOk(DialogInterface dialogInterface, int which) {
        onBackNavigation();
    }


    /**
     * Skip opens the skip dialog with action 0 and cancel opens it with action 2. The close icon
     * hides the banner and keeps it hidden for later segments.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_skip_seat_selection:
                showSkipDialog(getString(R.string.message_no_seat_selected), 0);
                break;

            case R.id.cancel_seat_selection:
                showSkipDialog(getString(R.string.seat_selection_cancel_alert), 2);
                break;

            case R.id.iv_cancel:
                greatChoiceLayout.setVisibility(View.GONE);
                greatChoiceDismissed = true;
                break;

            default:
                break;
        }
    }

    /**
     * Runs the checks before continuing and does nothing while no seat is selected. Seats still to
     * fill are the fragment's passengers minus the first flight's booked seats, and a partial
     * selection asks for confirmation. For example, three passengers with one booked seat leave
     * two, so one selected seat shows "1 of 2" and two selected seats proceed. With no seats in
     * the criteria, only the prebooking flow continues, asking first when the carrier requires a
     * seat.
     */
    public void checkSelectionBeforeContinue() {
        if (seatSelected) {
            int totalSeats = seatMapFragment.getSeatMapAdapter().getPassengers().size();
            FlightDetailSO flightDetail = seatMapData.getSeatMapResultObject().getFlightDetailsList().get(defaultIndex);
            int emptySeatCount = totalSeats - (flightDetail.getBookedSeats() == null ? 0 : flightDetail.getBookedSeats().size());
            // Counts passengers in the criteria built with true; a null criteria counts as zero.
            int bookedSeatCount = seatMapFragment.getBookSeatsCriteria(true) != null ? seatMapFragment.getBookSeatsCriteria(true).getPaxDetails().size() : defaultIndex;

            if (bookedSeatCount != defaultIndex) {
                if (bookedSeatCount < emptySeatCount) {
                    showSkipDialog(getString(R.string.seatmap_seatnotselected_popup_1) + " " +
                            bookedSeatCount + " " +
                            getString(R.string.seatmap_of_text) + " " + emptySeatCount + " " +
                            getString(R.string.seatmap_seatnotselected_popup_2), 1);
                } else {
                    proceedToNextStep();
                }
            } else {
                if (prebooking) {
                        if(seatMapData.getSeatMapResultObject().getFlightDetailsList().get(defaultIndex).getCarrierInfo()!=null && seatMapData.getSeatMapResultObject().getFlightDetailsList().get(defaultIndex).getCarrierInfo().isSeatSelectionRequired()) {
                            showSkipDialog(getString(R.string.no_seat_selection_alert), 1);
                        } else {
                            proceedToNextStep();
                        }
                }
            }
        }
    }

    /**
     * Segment index of this screen, for callers outside the class.
     */
    public int getFlightIndex() {
        return currentFlightIndex;
    }

    /**
     * Shows the custom confirmation dialog. The action selects what Yes does in
     * handleSkipDialogAction: 0 skips to booking details, 1 continues, and 2 leaves the
     * pre-booking selection. Action 1 also swaps the seat image for the text icon. No just closes
     * the dialog.
     */
    private void showSkipDialog(String message, int action) {

        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_dialog_skip_seat_selection);
        TextView text = (TextView) dialog.findViewById(R.id.tvMessage);
        TextViewCOAFont tvSeat = (TextViewCOAFont) dialog.findViewById(R.id.tvSeat);
        ImageView ivSeat = (ImageView) dialog.findViewById(R.id.ivSeat);
        Button dialogButtonYes = (Button) dialog.findViewById(R.id.btnYes);
        Button dialogButtonNo = (Button) dialog.findViewById(R.id.btnNo);
        if (action == 1) {
            ivSeat.setVisibility(View.GONE);
            tvSeat.setVisibility(View.VISIBLE);
        } else {
            ivSeat.setVisibility(View.VISIBLE);
            tvSeat.setVisibility(View.GONE);
        }
        text.setText(message);
        dialogButtonYes.setOnClickListener(v -> handleSkipDialogAction(action, dialog, v));

        dialogButtonNo.setOnClickListener(v -> dismissDialog(dialog, v));
        dialog.show();

    }

    /**
     * Runs the Yes action and then closes the dialog. Action 0 opens booking details only when the
     * request has booking criteria. Action 2 builds the selection pair, which can also update the
     * stored criteria, and opens SeatSelectionAdapterActivity without extras only when new
     * criteria were created.
     */
    private void handleSkipDialogAction(int action, Dialog dialog, View view) {
        switch (action) {
            case 0:
                if (seatMapData.getSeatMapRequestSO().getAirBookingCriteria() != null)
                    openBooking(seatMapData.getSeatMapRequestSO().getAirBookingCriteria());
                break;
            case 1:
                proceedToNextStep();
                break;
            case 2:
                Pair<AirBookingCriteria, Boolean> returningPassenger_confirmedSeats = buildSelectionPair(seatMapRequest);
                if (returningPassenger_confirmedSeats.second) {
                    Intent selectionIntent = new Intent(this, SeatSelectionAdapterActivity.class);
                    selectionIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(selectionIntent);
                }
                break;
            default:
                break;
        }

        dialog.dismiss();
    }

    private static void dismissDialog(Dialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * Entry point used by the skip action and the post-booking final step.
     */
    private void openBooking(AirBookingCriteria airBookingCriteria) {
        loadBookingDetails(airBookingCriteria);
    }

    /**
     * Loads booking details in post-booking form. The GUID is recordLocator, the email and payment
     * details are copied when present, and BookingsDetailsMediator runs behind a loader.
     */
    private void loadBookingDetails(AirBookingCriteria airBookingCriteria) {
        FlightBooking flightBooking = new FlightBooking();
        flightBooking.setBookingGUID(recordLocator);

        if (airBookingCriteria != null && airBookingCriteria.getAirPaymentDetailsCriteria() != null && airBookingCriteria.getAirPaymentDetailsCriteria().getEmailAddress() != null) {
            flightBooking.setEmail(airBookingCriteria.getAirPaymentDetailsCriteria().getEmailAddress());
        }
        if (airBookingCriteria != null && airBookingCriteria.getAirPaymentDetailsCriteria() != null) {
            flightBooking.setPaymentDetailsCriteria(airBookingCriteria.getAirPaymentDetailsCriteria());
        }
        flightBooking.setFromCMB(false);
        flightBooking.setFromPostBooking(true);
        flightBooking.setAirBookingCriteria(airBookingCriteria);
        setLoadingTitle(getString(R.string.AirBookingLoadingScreenTitle) +"...");
        showLoadingMessages(new String[]{getString(R.string.AirBookingLoadingScreenMsg)});
        ActivityNavigator.execute(new BookingsDetailsMediator(this), flightBooking, false);
    }

    /**
     * Builds booking criteria from the stored segments. The pair's second value is true only when
     * the request had no criteria and one was created here. Whether any seat was converted is
     * recorded separately through setPreBookingSeatsSelected. When no segments are stored, only
     * the seat snapshot and the pair are produced.
     */
    private Pair<AirBookingCriteria, Boolean> buildSelectionPair(SeatMapRequestSO seatMapRequestSO) {
        seatMapData.setPreBookingSelectedSeats(seatMapFragment.getSelectedSeats());
        AirBookingCriteria seatBookingCriteria = seatMapRequestSO.getAirBookingCriteria();
        Boolean airBookingCriteriaCreated = false;
        Pair<AirBookingCriteria, Boolean> selectedSeatModelModelPair;
        if (seatBookingCriteria == null) {
            seatBookingCriteria = new AirBookingCriteria();
            selectedSeatModelModelPair = new Pair<>(seatBookingCriteria, true);
        } else {
            selectedSeatModelModelPair = new Pair<>(seatBookingCriteria, false);
        }
        // The request's selected seat model must exist. Its segment keys are taken in its map's
        // iteration order, and the key at position i is used for segment i.
        SelectedSeatModel selectedSeatModel = seatMapRequestSO.getSelectedSeatModel();
        List<FlightSegmentDetailsSO> flightDetailsList = new ArrayList<>();
        flightDetailsList.addAll(selectedSeatModel.getFlightSegmentList().keySet());

        LinkedHashMap<FlightSegmentDetailsSO, ArrayList<TravellerSeatDetailsSO>> flightSegmentList = new LinkedHashMap<>();
        if (seatMapData.getSeatMapRequestSO().getPreBookingFlightSeatMapSegments() != null
                && seatMapData.getSeatMapRequestSO().getPreBookingFlightSeatMapSegments().size() > 0) {
            for (int flightIndex = defaultIndex; flightIndex < flightCount; flightIndex++) {
                // Segments without stored data are skipped and get no entry in the new map.
                SeatMapDataViewModelSO flightSeatData = seatMapData.getSeatMapRequestSO().getPreBookingFlightSeatMapSegments().get(flightIndex);
                if (flightSeatData != null) {
                    ArrayList<SelectedFlightSeatSO> selectedSeatList = flightSeatData.getPreBookingSelectedSeats();
                    FlightSegmentDetailsSO flightSegmentData = flightDetailsList.get(flightIndex);
                    ArrayList<TravellerSeatDetailsSO> flightSeatDataList = new ArrayList<>();
                    for (SelectedFlightSeatSO selectedFlightSeatSO : selectedSeatList) {
                        TravellerSeatDetailsSO travellerSeatDetailsSO = new TravellerSeatDetailsSO();
                        travellerSeatDetailsSO.setSeatNo(selectedFlightSeatSO.getRowNumber() + selectedFlightSeatSO.getColumnNumber());
                        travellerSeatDetailsSO.setSeatStatus("");
                        travellerSeatDetailsSO.setPaidSeatType(selectedFlightSeatSO.getPaidSeatType());
                        travellerSeatDetailsSO.setSegmentId(flightIndex);
                        travellerSeatDetailsSO.setSeatType(selectedFlightSeatSO.getSeatLocationType());
                        travellerSeatDetailsSO.setBasePrice(selectedFlightSeatSO.getBasePrice());
                        travellerSeatDetailsSO.setTax(selectedFlightSeatSO.getTax());
                        travellerSeatDetailsSO.setTotalAmount(selectedFlightSeatSO.getBasePrice() + selectedFlightSeatSO.getTax());

                        // Passenger details come from the seat map result by matching paxId. When
                        // none match, the traveller entry has no passenger details.
                        for (PassengerDetailsSO passengerDetailsSOItem : seatMapData.getSeatMapResultObject().getPassengerList()) {
                            if (selectedFlightSeatSO.getPaxId() == passengerDetailsSOItem.getPaxId()) {
                                travellerSeatDetailsSO.setTravellerDetails(passengerDetailsSOItem); // get pax details from seatmap result
                                break;
                            } else {
                                continue;
                            }
                        }
                        flightSeatDataList.add(travellerSeatDetailsSO);
                        // Set as soon as one seat is converted for any segment.
                        airBookingCriteriaCreated = true;
                    }
                    flightSegmentList.put(flightSegmentData, flightSeatDataList);
                }
            }
            selectedSeatModel.setFlightSegmentList(flightSegmentList);
            selectedSeatModel.setAirlinesVerbiageList(seatMapRequestSO.getAirlinesVerbiageList());
            selectedSeatModel.setPreBookingSeatMapFlow(true);
            selectedSeatModel.setPreBookingSeatMapRequestSO(seatMapRequestSO);
            selectedSeatModel.setTotalPassengers(seatMapData.getSeatMapResultObject().getPassengerList().size());
            selectedSeatModel.setESACharge(String.valueOf(seatMapData.getESACharge()));
            seatBookingCriteria.setSelectedSeatModel(selectedSeatModel);
            seatBookingCriteria.setPreBookingSeatsSelected(airBookingCriteriaCreated);
            // build air price summary
            float newSeatTotal = totalSeatPrice();
            seatBookingCriteria.setTotalPreSeatSelectionAmount(newSeatTotal);
            seatBookingCriteria.setTotalPreSeatBasePrice(newSeatTotal - (seatMapData.getSeatMapResultObject().getESACharge()
                    * seatMapData.getSeatMapResultObject().getPassengerList().size()));
            // Stores this segment's criteria, so the request carries it onward together with the
            // earlier ones.
            seatMapRequestSO.setPreBookingBookSeatsCriteria(collectSeatCriteria());
        }
        return selectedSeatModelModelPair;
    }

}
