/*
 * Shows a summary of the seats chosen for a booking: one card per flight segment lists travellers,
 * seat numbers, seat kinds, statuses and a price, above a breakup of seat subtotal, service fee
 * and total. onCreate reads a SelectedSeatModel from the intent extras under "INIT_DATA" and
 * copies its card, booking and price data into fields. updatePriceSummary then sums the seat
 * amounts, builds the cards through addFlightCards and fills the price texts. Tapping a card
 * either starts a seat map request through SeatMapCallback or, in the pre-booking flow, opens
 * SeatMapActivity for that segment. Prices are redrawn in the current currency on resume and
 * restart, and back navigation can hand the computed subtotal and fee to the screen the model came
 * from.
 */
package com.belnenia.feature.flight.seatselector.views.activities;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnenia.feature.other.base.BaseActivity;
import com.belnenia.common.mediator.NavigationMediator;
import com.belnenia.common.mediator.service.seatmap.SeatMapCallback;
import com.belnenia.feature.flight.bookingnextseatmap.views.activities.SeatMapActivity;
import com.belnenia.feature.flight.bookingnextseatmap.views.activities.SeatMapBookingListingActivity;
import com.belnenia.feature.other.currency.models.CurrencyFormatter;
import com.belnenia.feature.other.other.model.criteria.AirBookingCriteria;
import com.belnenia.feature.other.other.model.datamodel.BaseControllerPropertiesModel;
import com.belnenia.feature.other.other.model.datamodel.BookingDetails;
import com.belnenia.feature.other.other.model.datamodel.seatmap.BookingParamSO;
import com.belnenia.feature.other.other.model.datamodel.seatmap.FlightBookingsVO;
import com.belnenia.feature.other.other.model.datamodel.seatmap.FlightSegmentDetailsSO;
import com.belnenia.feature.other.other.model.datamodel.seatmap.PassengerDetailsSO;
import com.belnenia.feature.other.other.model.datamodel.seatmap.SeatMapDataViewModelSO;
import com.belnenia.feature.other.other.model.datamodel.seatmap.SeatMapRequestSO;
import com.belnenia.feature.other.other.model.datamodel.seatmap.SeatMapResultModel;
import com.belnenia.feature.other.other.model.datamodel.seatmap.SelectedSeatModel;
import com.belnenia.feature.other.other.model.datamodel.seatmap.TravellerSeatDetailsSO;
import com.belnenia.feature.other.other.model.enums.BaseControllerTypeEnum;
import com.belnenia.feature.other.other.views.customview.seatmap.FlightSeatCardView;
import com.belnenia.feature.other.portal.models.PortalManager;
import com.belnenia.logger.Logger;
import com.belnenia.utilities.network.NetworkUtils;
import com.belnenia.utilities.imageloader.ImageLoader2;
import com.belnenia.utilities.other.ActivityUtils;
import com.belnenia.utilities.other.DateUtils;
import com.belnenia.utilities.other.DialogHelper;
import com.fp.cheapoair.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Keeps all computed prices in fields so that onCurrencyChanged can reformat them later without
 * summing again.
 */
public class SeatSelectionListingActivity extends BaseActivity implements View.OnClickListener {

    /**
     * UI related variables
     */
    LinearLayout flightCardsContainer;
    /**
     * Shown only in the pre-booking seat map flow; hideRemoveAllSection hides it otherwise.
     */
    private View removeAllDivider;
    private View removeAllButton;
    TextView subtotalLabel;
    TextView subtotalDummyText;
    TextView subtotalPriceText;
    TextView serviceFeeLabel;
    TextView serviceFeePriceText;
    TextView totalLabel;
    TextView totalUsdLabel;
    TextView totalPriceText;
    TextView totalPriceUsdText;
    TextView cardChargedText;
    TextView noteText;
    TextView disclaimerText;
    View serviceFeeInfoIcon;
    LinearLayout priceBreakupLayout;

    /**
     * Other data related variables
     */
    SelectedSeatModel seatSelectionModel;
    /**
     * Maps each flight segment to the seats chosen on it. As a LinkedHashMap it keeps insertion
     * order, and the cards appear in that same order. A segment may map to null or to an empty
     * list, which is drawn as a card with no seats.
     */
    LinkedHashMap<FlightSegmentDetailsSO, ArrayList<TravellerSeatDetailsSO>> segmentSeatMap;
    /**
     * Filled from the key set of segmentSeatMap. It stays null when the map is null or empty, so
     * no cards are built and no card can reach startSeatBooking.
     */
    ArrayList<FlightSegmentDetailsSO> flightSegments;
    /**
     * Joined with cardNumberSuffix, with no separator, to form the "card charged" line; it is also
     * passed on as the card type when booking.
     */
    String cardNumberPrefix;
    String cardNumberSuffix;
    /**
     * Booking GUID from the model, forwarded to BookingParamSO in startSeatBooking.
     */
    String referenceNumber = "";
    /**
     * Running sum of every seat's total amount across all segments, added to in
     * updatePriceSummary.
     */
    float seatSubtotal = 0;
    /**
     * Stays 0 unless updatePriceSummary finds a positive per-seat charge, a positive passenger
     * count and a portal or flag that allows the charge.
     */
    float serviceFee = 0;
    float totalPrice = 0;
    /**
     * Parsed from the model's charge string. Float.parseFloat throws on a null or non-numeric
     * value, so onCreate fails if the model carries such a value.
     */
    float pricePerSeat = 0;
    /**
     * Total passenger count. It is used both for the fee and to decide whether a card still shows
     * its arrow.
     */
    int seatCount = 0;
    /**
     * Set to true once any segment holds at least one seat. It controls whether the price breakup
     * is shown, which card divider is hidden, and the first-time flag sent with a booking request.
     */
    boolean hasSeats = false;
    boolean suppressRefresh = false;
    /**
     * Taken from isPostBooking; on back it selects the older confirmation screen with an
     * AirBookingCriteria model.
     */
    boolean useLegacyCriteria;
    /**
     * Taken from isFromCMB; on back it selects the booking confirmation screen with a
     * BookingDetails model, and it is checked before useLegacyCriteria.
     */
    boolean showBookingDetails;
    Object bookingData;
    /**
     * When true and the portal lacks classic travel assist, no service fee is charged and the
     * subtotal and fee rows are hidden.
     */
    boolean travelAssistOnly;

    /**
     * Labels are looked up by position: 0 to 7 match the status codes in the order used by
     * seatStatusLabel, and 8 marks a segment without seats. The resource array must have at least
     * nine entries whenever a seatless card is drawn outside the pre-booking flow.
     */
    List<String> seatStatusLabels;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Every view is looked up before updatePriceSummary runs, because that method writes to
        // them directly.
        super.onCreateWithLayout(savedInstanceState, R.layout.seatmap_selection_listing_screen);

        setLoadingTitle(getString(R.string.common_loading_title_moment_more));

        setLoadingMessages(new String[]{getString(R.string.seatmap_response_service_message)});

        flightCardsContainer = (LinearLayout) findViewById(R.id.seatmap_flightlistings_card_items_linear_layout);
        subtotalLabel = (TextView) findViewById(R.id.seat_sel_listing_subtotal_txt);
        subtotalDummyText = (TextView) findViewById(R.id.seat_sel_listing_subtotal_dummy_txt);
        subtotalPriceText = (TextView) findViewById(R.id.seat_sel_listing_subtotal_price);
        serviceFeeLabel = (TextView) findViewById(R.id.seat_sel_listing_subtotal_sevice_fee_txt);
        serviceFeePriceText = (TextView) findViewById(R.id.seat_sel_listing_subtotal_sevice_fee_price);
        totalLabel = (TextView) findViewById(R.id.seat_sel_listing_total_txt);
        totalPriceText = (TextView) findViewById(R.id.seat_sel_listing_total_price);
        totalPriceUsdText = (TextView) findViewById(R.id.seat_sel_listing_total_price_in_usd);
        totalUsdLabel = (TextView) findViewById(R.id.seat_sel_listing_total_txt_in_usd);
        cardChargedText = (TextView) findViewById(R.id.seat_sel_listing_card_charged_no);
        noteText = (TextView) findViewById(R.id.seat_sel_listing_note_text);
        disclaimerText = (TextView) findViewById(R.id.seat_sel_listing_disclaimer_text);
        serviceFeeInfoIcon = findViewById(R.id.seat_sel_listing_subtotal_sevice_fee_info_icon);
        priceBreakupLayout = (LinearLayout) findViewById(R.id.seat_sel_listing_price_breakup_layout);

        //Remove all
        removeAllDivider = findViewById(R.id.remove_all_seats_divider);
        removeAllButton = findViewById(R.id.remove_all_seats);

        // Assumes the intent carries extras. A null model skips all price and card work, but the
        // disclaimer and the "Remove All" handling below still run.
        seatSelectionModel = (SelectedSeatModel) getIntent().getExtras().get("INIT_DATA");
        if (seatSelectionModel != null) {

            segmentSeatMap = seatSelectionModel.getFlightSegmentList();
            cardNumberPrefix = seatSelectionModel.getCardType();
            cardNumberSuffix = seatSelectionModel.getPartialCardNumber();
            referenceNumber = seatSelectionModel.getBookingGUID();
            pricePerSeat = Float.parseFloat(seatSelectionModel.getESACharge());
            seatCount = seatSelectionModel.getTotalPassengers();
            useLegacyCriteria = seatSelectionModel.isPostBooking();
            showBookingDetails = seatSelectionModel.isFromCMB();
            bookingData = seatSelectionModel.getPreviousScreenDataModel();
            travelAssistOnly = seatSelectionModel.isTravelAssistSelected();

            // Must be loaded before updatePriceSummary, because addFlightCards reads the labels
            // while building status lines.
            seatStatusLabels = Arrays.asList(getResources().getStringArray(R.array.seatmap_seatstatus_type));

            updatePriceSummary();
            bindClickListeners();

            // The alert appears on top of the already built summary when the model reports the
            // seat selector as unavailable.
            if (!seatSelectionModel.isSeatSelectorAvailable()) {
                NavigationMediator.ActivityNavigator.showAlert(this, ActivityUtils.getBrandName(this), getResources().getString(R.string.seatmap_double_deck_seat_unavailable), getResources().getString(R.string.GlobalOk));
            }
        }

        // Runs even without a model; totalPrice is then still 0.
        updateDisclaimer();

        //Showing/Hiding "Remove All" section
        hideRemoveAllSection();
    }

    /**
     * Shows a currency disclaimer only when a foreign currency is selected. The text is built for
     * the current totalPrice, rendered from HTML, and shown from its seventh character onward, so
     * the rendered text must be at least six characters long.
     */
    public void updateDisclaimer() {
        if (CurrencyFormatter.isForeignCurrency()) {
            String dollarText = CurrencyFormatter.getDisclaimerText(this, totalPrice, CurrencyFormatter.getSelectedCurrency());
            Spanned htmlSpan = Html.fromHtml(dollarText);
            disclaimerText.setText(htmlSpan.subSequence(6, htmlSpan.length()));
            disclaimerText.setVisibility(View.VISIBLE);
        } else {
            disclaimerText.setVisibility(View.GONE);
        }
    }

    /**
     * Reformats the stored subtotal, fee and total in the current currency without recomputing
     * them. The second total text gets the same formatPrice call as the main total, and is shown
     * together with its label only for a foreign currency.
     */
    @Override
    public void onCurrencyChanged() {
        subtotalPriceText.setText(CurrencyFormatter.formatPrice(seatSubtotal, false));
        serviceFeePriceText.setText(CurrencyFormatter.formatPrice(serviceFee, false));
        totalPriceText.setText(CurrencyFormatter.formatPrice(totalPrice, false));
        totalPriceUsdText.setText(CurrencyFormatter.formatPrice(totalPrice, false));

        if (CurrencyFormatter.isForeignCurrency()) {
            totalPriceUsdText.setText(CurrencyFormatter.formatPrice(totalPrice, false));
            totalPriceUsdText.setVisibility(View.VISIBLE);
            totalUsdLabel.setVisibility(View.VISIBLE);
        } else {
            totalPriceUsdText.setVisibility(View.GONE);
            totalUsdLabel.setVisibility(View.GONE);
        }

        updateDisclaimer();
    }

    /**
     * Builds the whole summary from segmentSeatMap. Example: segment A holds seats priced 12.5 and
     * 7.5 and segment B holds none, so seatSubtotal is 20 and hasSeats is true. With a per-seat
     * charge of 5, 2 passengers and the fee allowed, serviceFee is 10 and totalPrice is 30.
     */
    public void updatePriceSummary() {
        if (!CurrencyFormatter.isForeignCurrency()) {
            totalUsdLabel.setVisibility(View.GONE);
            totalPriceUsdText.setVisibility(View.GONE);
        }
        // Copies the keys so that they can be iterated by index and counted later, keeping the
        // map's insertion order.
        if (segmentSeatMap != null && segmentSeatMap.keySet().size() > 0) {
            flightSegments = new ArrayList<>();
            for (FlightSegmentDetailsSO itinKey : segmentSeatMap.keySet()) {
                flightSegments.add(itinKey);
            }
        }

        if (flightSegments != null) {
            for (FlightSegmentDetailsSO itinKey : flightSegments) {
                // Null or empty seat lists add nothing and leave hasSeats unchanged.
                if (segmentSeatMap.get(itinKey) != null && segmentSeatMap.get(itinKey).size() > 0) {
                    hasSeats = true;
                    for (TravellerSeatDetailsSO seatInfo : segmentSeatMap.get(itinKey)) {
                        seatSubtotal += seatInfo.getTotalAmount();
                    }
                }
            }
        }

        // Cards are built only after seatSubtotal and hasSeats are known, because addFlightCards
        // reads hasSeats to decide whether to hide the last divider.
        if (flightSegments != null && flightSegments.size() > 0) {
            addFlightCards();
        }

        if (hasSeats) {
            subtotalLabel.setText(getString(R.string.subtotal_price_label));
            serviceFeeLabel.setText(getString(R.string.service_fee_label));
            totalLabel.setText(getString(R.string.total_seat_price_label));

            // The fee is the per-seat charge times the passenger count, not times the number of
            // seats. It is skipped when the portal lacks classic travel assist and
            // travelAssistOnly is set, which is the same case that hides the fee rows below.
            if (pricePerSeat > 0 && seatCount > 0
                    && (PortalManager.getInstance().getCurrentPortal().isTravelAssistClassicAvailable() || !travelAssistOnly))
                serviceFee = pricePerSeat * seatCount;
            totalPrice = seatSubtotal + serviceFee;

            priceBreakupLayout.setVisibility(View.VISIBLE);

            subtotalPriceText.setText(CurrencyFormatter.formatPrice(seatSubtotal, false));
            serviceFeePriceText.setText(CurrencyFormatter.formatPrice(serviceFee, false));
            totalPriceText.setText(CurrencyFormatter.formatPrice(totalPrice, false));
            totalPriceUsdText.setText(CurrencyFormatter.formatPrice(totalPrice, false));

            // Marks the first four characters of the note as black and bold; setSpan throws if the
            // string is shorter than four characters.
            Spannable sb = new SpannableString(getString(R.string.seatmap_disclaimer_note));
            sb.setSpan(new ForegroundColorSpan(Color.BLACK), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            sb.setSpan(new StyleSpan(Typeface.BOLD), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            noteText.setText(sb);

            // Null parts are skipped. If both parts are null, the string stays empty and the "card
            // charged" line is hidden instead of showing a bare label.
            String cardNo = "";
            if (cardNumberPrefix != null) {
                cardNo = cardNo + cardNumberPrefix;
            }
            if (cardNumberSuffix != null) {
                cardNo = cardNo + cardNumberSuffix;
            }
            if (cardNo.length() > 0)
                cardChargedText.setText(getString(R.string.card_charged_to_label) + cardNo);
            else
                cardChargedText.setVisibility(View.GONE);
        } else {
            priceBreakupLayout.setVisibility(View.GONE);
        }
        // This is applied whether or not any seats exist, so the rows can be hidden even when the
        // breakup layout is visible.
        int visibility = (!PortalManager.getInstance().getCurrentPortal().isTravelAssistClassicAvailable() && travelAssistOnly) ? View.GONE : View.VISIBLE;
        subtotalPriceText.setVisibility(visibility);
        subtotalDummyText.setVisibility(visibility);
        subtotalLabel.setVisibility(visibility);
        serviceFeePriceText.setVisibility(visibility);
        serviceFeeLabel.setVisibility(visibility);
        serviceFeeInfoIcon.setVisibility(visibility);
    }

    /**
     * Hides the "Remove All" section unless the model is in the booking flow.
     */
    private void hideRemoveAllSection() {
        // A null model also hides the section, which keeps a missing INIT_DATA from reaching
        // isPreBookingSeatMapFlow.
        if (seatSelectionModel == null || !seatSelectionModel.isPreBookingSeatMapFlow()) {
            removeAllButton.setVisibility(View.GONE);
            removeAllDivider.setVisibility(View.GONE);
        }
    }

    /**
     * Called from onCreate only when the model is present; the info icon opens the enhanced seat
     * dialog.
     */
    public void bindClickListeners() {
        serviceFeeInfoIcon.setOnClickListener(view -> SeatSelectionListingActivity.this.showServiceFeeInfo(view));
        removeAllButton.setOnClickListener(this);
    }

    private void showServiceFeeInfo(final View view){
        DialogHelper.showEnhancedSeatDialog(this);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (suppressRefresh == true) {
            suppressRefresh = false;
        }
    }

    /**
     * On a return to this screen Android calls onRestart and then onResume, so the prices are
     * reformatted twice in a row; reformatting is repeatable because it only reads the stored
     * amounts.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        refreshScreen();
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshScreen();
    }

    /**
     * Shows the prices again in the currency chosen meanwhile.
     */
    private void refreshScreen() {
        onCurrencyChanged();
    }

    /**
     * Runs the base back handling first, then, outside the pre-booking flow, opens one of three
     * screens. The previous screen model is cast to the type each branch expects, so it must match
     * the flags. The model must have been present in onCreate, because it is read here without a
     * null check.
     */
    @Override
    protected void onBackNavigation() {
        super.onBackNavigation();
        if (!seatSelectionModel.isPreBookingSeatMapFlow()) {
            // With neither flag set, the user returns to the booking listing with the
            // FlightBookingsVO the model was built from.
            if (!useLegacyCriteria && !showBookingDetails) {
                BaseControllerPropertiesModel modelValues = new BaseControllerPropertiesModel();
                modelValues.setBackButtonVisible(true);
                modelValues.setScreenTitle(getString(R.string.MyTripsLabel));
                modelValues.setScreenType(BaseControllerTypeEnum.DEFAULT);
                modelValues.setMenuVisible(false);
                modelValues.setBackAnimation(true);

                NavigationMediator.ActivityNavigator.navigate(this, SeatMapBookingListingActivity.class, modelValues, (FlightBookingsVO) seatSelectionModel.getPreviousScreenDataModel());
                overridePendingTransition(R.anim.base_anim_from_left_translate, R.anim.base_anim_out_to_right_translate);

            } else if (showBookingDetails) {
                //Creating booking confirmation activity
                BookingDetails bookingDetails = (BookingDetails) seatSelectionModel.getPreviousScreenDataModel();
                // Writes the seat subtotal and fee into the shared BookingDetails only when seats
                // exist, so the confirmation screen can show what was paid.
                if (hasSeats) {
                    bookingDetails.setTotalPaidSeatAmount(seatSubtotal);
                    bookingDetails.setTotalPaidSeatESAFee(serviceFee);
                }
                BaseControllerPropertiesModel baseControllerPropertiesModel = new BaseControllerPropertiesModel();
                baseControllerPropertiesModel.setBackButtonVisible(false);
                baseControllerPropertiesModel.setScreenTitle(getString(R.string.text_confirmation));
                baseControllerPropertiesModel.setScreenType(BaseControllerTypeEnum.DEFAULT);
                baseControllerPropertiesModel.setMenuVisible(false);
                baseControllerPropertiesModel.setBackAnimation(true);
                // The target activity is named by its class string and resolved by
                // NavigationMediator.
                NavigationMediator.ActivityNavigator.navigate(this, "com.belnenia.feature.flight.booking.views.activities.AirBookingConfirmationActivity", baseControllerPropertiesModel, bookingDetails);
                overridePendingTransition(R.anim.base_anim_from_left_translate, R.anim.base_anim_out_to_right_translate);
            } else if (useLegacyCriteria) {
                AirBookingCriteria air_BookingCriteria = (AirBookingCriteria) seatSelectionModel.getPreviousScreenDataModel();
                // Same hand-over as above, but into the legacy criteria object.
                if (hasSeats) {
                    air_BookingCriteria.setTotalPaidSeatAmount(seatSubtotal);
                    air_BookingCriteria.setTotalPaidSeatESAFee(serviceFee);
                }

                BaseControllerPropertiesModel controllerValues = new BaseControllerPropertiesModel();
                controllerValues
                        .setBackButtonVisible(true);
                controllerValues
                        .setScreenTitle(getResources().getString(R.string.ScreenTxtBookingConfirmation));
                controllerValues
                        .setCallToActionLabel(getResources().getString(R.string.label_call_to_action_cmb_login));
                controllerValues
                        .setScreenType(BaseControllerTypeEnum.DEFAULT);
                controllerValues
                        .setCallToActionVisible(true);
                controllerValues
                        .setMenuVisible(false);
                controllerValues
                        .setBackAnimation(true);

                NavigationMediator.ActivityNavigator.navigate(this, "com.belnenia.feature.other.other.views.controller.AirBookingConfirmationActivityOld", controllerValues, air_BookingCriteria);
                overridePendingTransition(R.anim.base_anim_from_left_translate, R.anim.base_anim_out_to_right_translate);
            }
        }
    }

    /**
     * Packs the segment's city codes and this screen's booking, card and fee data into
     * BookingParamSO and runs SeatMapCallback, which receives this activity. The request is made
     * only when a network is available; otherwise a network error alert is shown.
     */
    public void startSeatBooking(FlightSegmentDetailsSO flightInfo) {

        BookingParamSO bookingParams = new BookingParamSO();

        bookingParams.setArrivalCityCode(flightInfo.getArrivalCityCode());

        bookingParams.setDepartureCityCode(flightInfo.getDepartureCityCode());

        bookingParams.setBookingGUID(referenceNumber);
        // Marks the request as a first-time seat booking only when no segment currently holds a
        // seat.
        bookingParams.setBookingSeatsForFirstTime(hasSeats == false);
        bookingParams.setESACharge(pricePerSeat);
        bookingParams.setCardType(cardNumberPrefix);
        bookingParams.setPostBooking(useLegacyCriteria);
        bookingParams.setFromCMB(showBookingDetails);
        bookingParams.setTravelAssistSelected(travelAssistOnly);
        bookingParams.setPartialCardNumber(cardNumberSuffix);
        // flightSegments is non-null here when called from a card, because cards exist only when
        // that list is non-empty.
        bookingParams.setTotalFlightSegements(flightSegments.size());
        bookingParams.setPreviousScreenDataModel(bookingData);
        // The whole selection model travels with the request, so the next screen can rebuild this
        // listing.
        bookingParams.setSeatListingDetails(seatSelectionModel);

        if (NetworkUtils.isNetworkAvailable(this)) {
            SeatMapCallback seatMapCallback = new SeatMapCallback(this);
            NavigationMediator.ActivityNavigator.execute(seatMapCallback, bookingParams, true);
        } else {
            NavigationMediator.ActivityNavigator.showAlert(this, null, getString(R.string.GlobalAlertNetworkError), getString(R.string.GlobalOK));
        }
    }

    /**
     * Adds one flight card for each flight segment.
     */
    private void addFlightCards() {
        View flightlistCellView = getInflater().inflate(R.layout.seatmap_flightlist_card_cell_view, flightCardsContainer, false);
        LinearLayout cardsLinearView = (LinearLayout) flightlistCellView.findViewById(R.id.seatmap_flightlisting_card_items_linear_layout);
        int index = 0;
        int segmentCount = flightSegments.size();
        for (FlightSegmentDetailsSO flightItinerary : flightSegments) {
            FlightSeatCardView cardView = new FlightSeatCardView(this);

            FlightCardHolder cardHolder = new FlightCardHolder();
            cardHolder.travellerNameView = cardView.getTravellerNameTextView();
            cardHolder.seatsInfoView = cardView.getseatsInfoTextView();
            cardHolder.seatsPriceView = cardView.getseatsPriceTextView();
            cardHolder.seatStatusContainer = cardView.getseatStatusLayout();
            cardHolder.seatsInfoContainer = cardView.getseatsInfoLayout();
            cardHolder.arrowView = cardView.getArrowView();

            ImageView snapshot = cardView.getFlightImageView();
            snapshot.setBackgroundResource(android.R.color.transparent);

            DateUtils.getAirlineLogoUrl(flightItinerary.getAirlineName());

            // The logo URL is derived from the segment's airline name, and the image background is
            // cleared first so the loaded logo shows without a fill colour.
            ImageLoader2.load(DateUtils.getAirlineLogoUrl(flightItinerary.getAirlineName())).into(snapshot);

            // A missing or empty flight number leaves the text blank instead of showing the
            // "flight" label alone.
            if (flightItinerary.getFlightNumber() != null && flightItinerary.getFlightNumber().length() > 0) {
                cardView.setFlightNumberText(getString(R.string.flight)+" "+flightItinerary.getFlightNumber());
            } else {
                cardView.setFlightNumberText("");
            }

            if (flightItinerary.getDepartureCityCode() != null && flightItinerary.getDepartureCityCode().length() > 0) {
                cardView.setSourceText(""+flightItinerary.getDepartureCityCode());
            } else {
                cardView.setSourceText("");
            }

            if (flightItinerary.getArrivalCityCode() != null && flightItinerary.getArrivalCityCode().length() > 0) {
                cardView.setDestinationText(""+flightItinerary.getArrivalCityCode());
            } else {
                cardView.setDestinationText("");
            }

            // Counters restart for every segment. The status counters feed the single-status
            // summary and the seat-type counters feed the seat-kind text and the arrow check.
            int mceCount = 0;
            int noneCount = 0;
            int paidCount = 0;
            int preferredCount = 0;
            int pendingCount = 0;
            int requestSentCount = 0;
            int toBeSentCount = 0;
            int inProgressCount = 0;
            int cancelledCount = 0;
            int alreadyBookedCount = 0;
            int confirmedCount = 0;
            int airportCheckinCount = 0;
            // Stays true unless the typed-seat count matches the passenger count below.
            Boolean showArrow = true;
            String seatsName = "";

            // Removes old status views before adding new ones, so the container holds only this
            // segment's lines.
            if (segmentSeatMap.get(flightItinerary) != null && segmentSeatMap.get(flightItinerary).size() > 0) {
                cardHolder.travellerNameView.setVisibility(View.VISIBLE);
                cardHolder.seatsInfoContainer.setVisibility(View.VISIBLE);
                cardHolder.seatStatusContainer.removeAllViews();
                float seatsPrice = 0;
                for (int i = 0; i < segmentSeatMap.get(flightItinerary).size(); i++) {
                    TravellerSeatDetailsSO seatInfo = segmentSeatMap.get(flightItinerary).get(i);

                    PassengerDetailsSO passengerInfo = seatInfo.getTravellerDetails();

                    // In the pre-booking flow the traveller is looked up by pax id in the model's
                    // passenger map. A missing entry gives null, and no name is written for that
                    // seat.
                    if (seatSelectionModel.isPreBookingSeatMapFlow()) {
                        passengerInfo = seatSelectionModel.getPassengerDetails().get(passengerInfo.getPaxId());
                    }

                    if (passengerInfo != null) {
                        // getSeatType must not be null. An empty type omits the parenthesised
                        // part, which also keeps toTitleCase away from an empty string. Example:
                        // "Jane Roe 12A (Aisle)" for type "AISLE".
                        if (!seatInfo.getSeatType().equals("")) {
                            seatsName = seatsName + passengerInfo.getFirstName() + " " + passengerInfo.getLastName() + " " +
                                    seatInfo.getSeatNo() + " (" + toTitleCase(seatInfo.getSeatType()) + ")";
                        } else {
                            seatsName = seatsName + passengerInfo.getFirstName() + " " + passengerInfo.getLastName() + " " +
                                    seatInfo.getSeatNo();
                        }
                    }

                    // A newline separates entries, and none follows the last one.
                    if (i != (segmentSeatMap.get(flightItinerary).size() - 1)) {
                        seatsName = seatsName + "\n";
                    }

                    // Status codes are compared case-insensitively. A code outside this list is
                    // counted nowhere, so that segment never gets the single-status summary.
                    if (seatInfo.getSeatStatus().equalsIgnoreCase("AIRPORTCHECKIN")) {
                        airportCheckinCount++;
                    } else if (seatInfo.getSeatStatus().equalsIgnoreCase("ALREADYBOOKED")) {
                        alreadyBookedCount++;
                    } else if (seatInfo.getSeatStatus().equalsIgnoreCase("BOOKINGINPROGRESS")) {
                        inProgressCount++;
                    } else if (seatInfo.getSeatStatus().equalsIgnoreCase("CANCELLED")) {
                        cancelledCount++;
                    } else if (seatInfo.getSeatStatus().equalsIgnoreCase("CONFIRMED")) {
                        confirmedCount++;
                    } else if (seatInfo.getSeatStatus().equalsIgnoreCase("PENDING")) {
                        pendingCount++;
                    } else if (seatInfo.getSeatStatus().equalsIgnoreCase("REQUESTSENT")) {
                        requestSentCount++;
                    } else if (seatInfo.getSeatStatus().equalsIgnoreCase("TOBESENTTOGDS")) {
                        toBeSentCount++;
                    }

                    // Only these four seat types are counted. Any other value leaves the total
                    // short of the passenger count, so the card keeps its arrow.
                    if (seatInfo.getPaidSeatType().equalsIgnoreCase("MainCabinExtraPaidSeat")) {
                        mceCount++;
                    } else if (seatInfo.getPaidSeatType().equalsIgnoreCase("NONE")) {
                        noneCount++;
                    } else if (seatInfo.getPaidSeatType().equalsIgnoreCase("PaidSeat")) {
                        paidCount++;
                    } else if (seatInfo.getPaidSeatType().equalsIgnoreCase("PrefferedSeat")) {
                        preferredCount++;
                    }

                    // Outside the pre-booking flow each seat gets its own status line, for example
                    // "12A <status text>: <label>".
                    if (!seatSelectionModel.isPreBookingSeatMapFlow()) {
                        cardHolder.seatStatusContainer.addView(createStatusTextView(seatInfo.getSeatNo() + " " + getString(R.string.seatmap_seat_status_text) + ": " + seatStatusLabel(seatInfo.getSeatStatus())));
                    }

                    seatsPrice += seatInfo.getTotalAmount();
                }
                cardHolder.travellerNameView.setText(seatsName);

                // When every seat on the segment shares one status, the per-seat lines are
                // replaced by a single line with that status label. The label indices match those
                // in seatStatusLabel.
                if (!seatSelectionModel.isPreBookingSeatMapFlow()) {
                    if (confirmedCount == segmentSeatMap.get(flightItinerary).size()) {
                        cardHolder.seatStatusContainer.removeAllViews();
                        cardHolder.seatStatusContainer.addView(createStatusTextView(getString(R.string.seatmap_seat_status_text) + ": " + seatStatusLabels.get(4)));
                    } else if (cancelledCount == segmentSeatMap.get(flightItinerary).size()) {
                        cardHolder.seatStatusContainer.removeAllViews();
                        cardHolder.seatStatusContainer.addView(createStatusTextView(getString(R.string.seatmap_seat_status_text) + ": " + seatStatusLabels.get(3)));
                    } else if (pendingCount == segmentSeatMap.get(flightItinerary).size()) {
                        cardHolder.seatStatusContainer.removeAllViews();
                        cardHolder.seatStatusContainer.addView(createStatusTextView(getString(R.string.seatmap_seat_status_text) + ": " + seatStatusLabels.get(5)));
                    } else if (requestSentCount == segmentSeatMap.get(flightItinerary).size()) {
                        cardHolder.seatStatusContainer.removeAllViews();
                        cardHolder.seatStatusContainer.addView(createStatusTextView(getString(R.string.seatmap_seat_status_text) + ": " + seatStatusLabels.get(6)));
                    } else if (toBeSentCount == segmentSeatMap.get(flightItinerary).size()) {
                        cardHolder.seatStatusContainer.removeAllViews();
                        cardHolder.seatStatusContainer.addView(createStatusTextView(getString(R.string.seatmap_seat_status_text) + ": " + seatStatusLabels.get(7)));
                    } else if (inProgressCount == segmentSeatMap.get(flightItinerary).size()) {
                        cardHolder.seatStatusContainer.removeAllViews();
                        cardHolder.seatStatusContainer.addView(createStatusTextView(getString(R.string.seatmap_seat_status_text) + " " + seatStatusLabels.get(2)));
                    } else if (alreadyBookedCount == segmentSeatMap.get(flightItinerary).size()) {
                        cardHolder.seatStatusContainer.removeAllViews();
                        cardHolder.seatStatusContainer.addView(createStatusTextView(getString(R.string.seatmap_seat_status_text) + ": " + seatStatusLabels.get(1)));
                    } else if (airportCheckinCount == segmentSeatMap.get(flightItinerary).size()) {
                        cardHolder.seatStatusContainer.removeAllViews();
                        cardHolder.seatStatusContainer.addView(createStatusTextView(getString(R.string.seatmap_seat_status_text) + ": " + seatStatusLabels.get(0)));
                    }
                }

                // Only a negative sum hides the seat-kind row; a sum of exactly 0 is still shown
                // as a formatted price.
                if (seatsPrice >= 0) {
                    cardHolder.seatsPriceView.setText(CurrencyFormatter.formatPrice(seatsPrice, false));

                    String seatsInfo = "";

                    // The seat title comes from the airline's verbiage entry under key "3" with
                    // "(s)" appended, so 2 such seats titled T read "2 T(s)". Without an entry,
                    // the resource tag is used.
                    if (mceCount > 0) {
                        String mceSeatName = getString(R.string.seatmap_mce_seat_tag);

                        if (seatSelectionModel.getAirlinesVerbiageList().get(flightItinerary.getAirlineName()) != null) {
                            if (seatSelectionModel.getAirlinesVerbiageList().get(flightItinerary.getAirlineName()).getSeatsInfoContainer().get("3") != null) {
                                mceSeatName = seatSelectionModel.getAirlinesVerbiageList().get(flightItinerary.getAirlineName()).getSeatsInfoContainer().get("3").getSeatTitle() + "(s)";
                            }
                        }

                        if (mceSeatName == null) {
                            mceSeatName = getString(R.string.seatmap_mce_seat_tag);
                        }
                        seatsInfo = mceCount + " " + mceSeatName;
                    }

                    // For airline name "US" the title under key "1" is tried first. If it is
                    // absent, or the airline is another one, the title under key "2" is used, and
                    // the resource tag remains otherwise.
                    if (preferredCount > 0) {
                        String preferredSeatName = getString(R.string.seatmap_preferred_seat_tag);

                        if (seatSelectionModel.getAirlinesVerbiageList().get(flightItinerary.getAirlineName()) != null) {
                            //if flight is for an us airline
                            if (flightItinerary.getAirlineName().equalsIgnoreCase("US")
                                    && seatSelectionModel.getAirlinesVerbiageList().get(flightItinerary.getAirlineName()).getSeatsInfoContainer().get("1") != null) {
                                preferredSeatName = seatSelectionModel.getAirlinesVerbiageList().get(flightItinerary.getAirlineName()).getSeatsInfoContainer().get("1").getSeatTitle() + "(s)";
                            } else if (seatSelectionModel.getAirlinesVerbiageList().get(flightItinerary.getAirlineName()).getSeatsInfoContainer().get("2") != null) {
                                preferredSeatName = seatSelectionModel.getAirlinesVerbiageList().get(flightItinerary.getAirlineName()).getSeatsInfoContainer().get("2").getSeatTitle() + "(s)";
                            }
                        }

                        if (preferredSeatName == null) {
                            preferredSeatName = getString(R.string.seatmap_preferred_seat_tag);
                        }

                        // Parts are joined with " + ", so 1 seat of the first kind and 2 of the
                        // second read "1 M + 2 P" for labels M and P.
                        if (seatsInfo.length() > 0) {
                            seatsInfo = seatsInfo + " + " + preferredCount + " " + preferredSeatName;
                        } else {
                            seatsInfo = seatsInfo + preferredCount + " " + preferredSeatName;
                        }
                    }

                    if (paidCount > 0) {
                        String paidSeatName = getString(R.string.seatmap_paid_seat_tag);

                        if (seatsInfo.length() > 0) {
                            seatsInfo = seatsInfo + " + " + paidCount + " " + paidSeatName;
                        } else {
                            seatsInfo = seatsInfo + paidCount + " " + paidSeatName;
                        }
                    }

                    // The legend text under "AS" decides the label. With more than two words, the
                    // "Available " prefix is removed and "(s)" appended: "Available exit row seat"
                    // becomes "exit row seat(s)". With two words or fewer, it is used as is with
                    // "(s)", unless it equals "Available seat" ignoring case, which keeps the
                    // resource tag.
                    if (noneCount > 0) {
                        String noSeatName = getString(R.string.seatmap_regular_seat_tag);

                        if (seatSelectionModel.getAirlinesVerbiageList().get(flightItinerary.getAirlineName()) != null) {
                            if (seatSelectionModel.getAirlinesVerbiageList().get(flightItinerary.getAirlineName()).getSeatLegend().get("AS") != null) {
                                if (seatSelectionModel.getAirlinesVerbiageList().get(flightItinerary.getAirlineName()).getSeatLegend().get("AS").split(" ").length > 2) {
                                    noSeatName = seatSelectionModel.getAirlinesVerbiageList().get(flightItinerary.getAirlineName()).getSeatLegend().get("AS").replace("Available ", "") + "(s)";
                                } else {
                                    if (!seatSelectionModel.getAirlinesVerbiageList().get(flightItinerary.getAirlineName()).getSeatLegend().get("AS").equalsIgnoreCase("Available seat")) {
                                        noSeatName = seatSelectionModel.getAirlinesVerbiageList().get(flightItinerary.getAirlineName()).getSeatLegend().get("AS") + "(s)";
                                    }
                                }
                            }
                        }

                        if (noSeatName == null) {
                            noSeatName = getString(R.string.seatmap_regular_seat_tag);
                        }

                        if (seatsInfo.length() > 0) {
                            seatsInfo = seatsInfo + " + " + noneCount + " " + noSeatName;
                        } else {
                            seatsInfo = seatsInfo + noneCount + " " + noSeatName;
                        }
                    }

                    if (seatsInfo.length() > 0) {
                        cardHolder.seatsInfoView.setText("" + seatsInfo);
                    } else {
                        cardHolder.seatsInfoView.setText("");
                    }

                    // Example: 2 passengers with one NONE and one PaidSeat seat gives 2 == 2, so
                    // the card loses its arrow and is disabled.
                    if ((mceCount + noneCount + paidCount + preferredCount) == seatCount)
                        showArrow = false;
                } else {
                    cardHolder.seatsInfoContainer.setVisibility(View.GONE);
                }
            } else {
                // A segment without seats shows no traveller or seat-kind rows. Outside the
                // pre-booking flow it gets the status label at index 8.
                cardHolder.travellerNameView.setVisibility(View.GONE);
                cardHolder.seatsInfoContainer.setVisibility(View.GONE);
                cardHolder.seatStatusContainer.removeAllViews();
                if (!seatSelectionModel.isPreBookingSeatMapFlow()) {
                    cardHolder.seatStatusContainer.addView(createStatusTextView(getString(R.string.seatmap_seat_status_text) + ": " + seatStatusLabels.get(8)));
                }
            }

            // The divider is hidden on the last card only when some segment holds seats.
            index = index+1;
            if(index == segmentCount && hasSeats == true) {
                cardView.getDivider().setVisibility(View.GONE);
            }

            // A card that keeps its arrow starts a seat booking request for its segment; otherwise
            // it is disabled and its arrow is made invisible while keeping its space.
            if (showArrow) {
                cardHolder.arrowView.setVisibility(View.VISIBLE);
                cardView.setOnClickListener(view -> onFlightCardClicked(flightItinerary, view));
            } else {
                cardView.disableCard();
                cardHolder.arrowView.setVisibility(View.INVISIBLE);
            }

            // In the pre-booking flow every card gets a visible arrow and opens the seat map,
            // replacing any listener set above.
            if (seatSelectionModel.isPreBookingSeatMapFlow()) {
                cardHolder.arrowView.setVisibility(View.VISIBLE);
                cardView.setOnClickListener(view -> openSeatMapForSegment(flightItinerary, view));
            }
            cardsLinearView.addView(cardView);
        }

        flightCardsContainer.addView(flightlistCellView);
    }

    private void onFlightCardClicked(FlightSegmentDetailsSO childView2, View view) {
        startSeatBooking(childView2);
    }

    private void openSeatMapForSegment(FlightSegmentDetailsSO fsDetails, View view) {
        // The segment id is parsed and used as an index into the pre-booking segment list, so it
        // must be a numeric string within that list's range.
        SeatMapDataViewModelSO seatMapDataVO = seatSelectionModel.getPreBookingSeatMapRequestSO().getPreBookingFlightSeatMapSegments().get(Integer.parseInt(fsDetails.getSegmentId()));
        seatMapDataVO.setTravelAssistSelected(travelAssistOnly);
        SeatMapResultModel seatMapDataModel = seatMapDataVO.getSeatMapResultObject();

        if (seatMapDataModel != null) {
            // The travel assist flag and the passenger map are copied into the stored result
            // object, when there is one, before the seat map screen reads them.
            seatMapDataModel.setTravelAssistSelected(travelAssistOnly);
            seatMapDataModel.setPassengerList(seatSelectionModel.getPassengerDetails());
            seatMapDataVO.setSeatMapResultObject(seatMapDataModel);
        }

        AirBookingCriteria bookingCriteria = seatMapDataVO.getSeatMapRequestSO().getAirBookingCriteria();
        // The price summary from the model is put into the request's booking criteria, so the seat
        // map sees the current fare totals.
        bookingCriteria.setAirPriceSummaryViewModel(seatSelectionModel.getAirPriceSummaryViewModel());

        SeatMapRequestSO parcelableData = seatMapDataVO.getSeatMapRequestSO();
        parcelableData.setAirBookingCriteria(bookingCriteria);
        seatMapDataVO.setSeatMapRequestSO(parcelableData);

        BaseControllerPropertiesModel controllerValues = new BaseControllerPropertiesModel();
        controllerValues.setBackButtonVisible(true);
        controllerValues.setScreenType(BaseControllerTypeEnum.DEFAULT);

        // Only the last segment gets the confirm label. Example: with 3 segments, ids "0" and "1"
        // get "continue to next flight" and id "2" gets "confirm my seats".
        if (Integer.parseInt(fsDetails.getSegmentId()) != seatMapDataVO.getTotalFlightSegments() - 1) {
            controllerValues.setCallToActionLabel(getString(R.string.label_seatmap_continuetonextflight));
        } else {
            controllerValues.setCallToActionLabel(getString(R.string.label_seatmap_confirm_my_seats));
        }

        // Logs an exception and still navigates.
        if (seatMapDataVO.getSeatMapRequestSO() == null) {
            Logger.logException(new Throwable("SeatMapRequestSO is going to be null in SeatMapActivity, inconsistent state"));
        }

        NavigationMediator.ActivityNavigator.navigate(this, SeatMapActivity.class, controllerValues, seatMapDataVO);
    }

    /**
     * Keeps the first character unchanged and lowercases the rest, so "AISLE" becomes "Aisle". An
     * empty string throws StringIndexOutOfBoundsException.
     */
    public String toTitleCase(String chars) {
        return chars.charAt(0) + chars.substring(1).toLowerCase();
    }

    /**
     * Maps a status code, ignoring case, to its label by position. Unknown codes give an empty
     * label, so the line ends after the colon. The order must match the counters in
     * addFlightCards.
     */
    public String seatStatusLabel(String status) {
        String statusLabel = "";
        if (status.equalsIgnoreCase("AIRPORTCHECKIN")) {
            statusLabel = seatStatusLabels.get(0);
        } else if (status.equalsIgnoreCase("ALREADYBOOKED")) {
            statusLabel = seatStatusLabels.get(1);
        } else if (status.equalsIgnoreCase("BOOKINGINPROGRESS")) {
            statusLabel = seatStatusLabels.get(2);
        } else if (status.equalsIgnoreCase("CANCELLED")) {
            statusLabel = seatStatusLabels.get(3);
        } else if (status.equalsIgnoreCase("CONFIRMED")) {
            statusLabel = seatStatusLabels.get(4);
        } else if (status.equalsIgnoreCase("PENDING")) {
            statusLabel = seatStatusLabels.get(5);
        } else if (status.equalsIgnoreCase("REQUESTSENT")) {
            statusLabel = seatStatusLabels.get(6);
        } else if (status.equalsIgnoreCase("TOBESENTTOGDS")) {
            statusLabel = seatStatusLabels.get(7);
        }
        return statusLabel;
    }

    public TextView createStatusTextView(String text) {
        // Divides the dimension in pixels by the density to get a dp value, which setTextSize
        // treats as sp. Example: a 12dp dimension at density 2 is 24px, and 24 / 2 gives 12.
        float textFontSizePixels = getResources().getDimension(R.dimen.base_text_small) / getResources().getDisplayMetrics().density;
        // An 8dp top margin in pixels, for example 16px at density 2, spaces stacked status lines
        // apart.
        float topMarginPixel = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        LinearLayout.LayoutParams layoutParameters = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParameters.setMargins(0, (int) topMarginPixel, 0, 0);
        TextView textView = new TextView(this);
        textView.setText(text);
        textView.setTextSize(textFontSizePixels);
        textView.setTextColor(getResources().getColor(R.color.black900));
        textView.setLayoutParams(layoutParameters);
        return textView;
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Groups one card's views while the loop fills them in; a fresh holder is made for every card
     * and none is kept after the loop.
     */
    private class FlightCardHolder {
        TextView travellerNameView;
        TextView seatsInfoView;
        TextView seatsPriceView;
        TextView arrowView;
        ViewGroup seatStatusContainer;
        ViewGroup seatsInfoContainer;
    }
}
