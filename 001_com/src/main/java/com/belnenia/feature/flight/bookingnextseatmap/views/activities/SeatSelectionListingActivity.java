/*
 * Shows the seats chosen on each flight segment and the price breakup for them, and lets the user
 * open a segment to pick or change its seats. onCreate reads a SelectedSeatModel from the intent
 * and copies its values into fields. It then calls bindSummary, which sums the seat prices, works
 * out the service fee and grand total, and calls populateFlightCards to build one card per
 * segment. The stored amounts are formatted again on every resume and restart, and
 * onBackNavigation writes them into the previous screen's model. A card click goes to
 * startSeatBooking, which sends a BookingParamSO through SeatSelectionListener, or, in the
 * pre-booking flow, to openSeatMapForSegment, which opens SeatMapActivity for that segment.
 */
package com.belnenia.feature.flight.bookingnextseatmap.views.activities;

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
import com.belnenia.common.mediator.callback.seatmap.SeatSelectionListener;
import com.belnenia.common.mediator.NavigationMediator.ActivityNavigator;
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
 * The activity is the click listener only for the remove-all control; the service-fee info icon
 * and the seat cards get lambdas instead.
 */
public class SeatSelectionListingActivity extends BaseActivity implements View.OnClickListener {

    /**
     * All bound once in onCreate; the USD total text and price pair is visible only while a
     * foreign currency is selected.
     */
    private TextView subtotalText, subtotalDummyText, subtotalPrice, serviceFeeText, serviceFeePrice, totalText, totalTextInUsd, totalPrice, totalPriceInUsd;
    private TextView cardChargedNoText, noteText, disclaimerText;
    private View serviceFeeInfoIcon, removeAllSeats, removeAllDivider;
    private LinearLayout flightCardsContainer, priceBreakupLayout;
    /**
     * The card type and partial card number are joined with no separator for the charged-card
     * line. bookingId defaults to an empty string and is passed on as the booking GUID when a
     * segment is opened.
     */
    private String cardNumberFirst, cardNumberLast, bookingId = "";
    /**
     * Amounts are kept as plain floats and formatted only for display. seatsTotalPrice is built up
     * with += in bindSummary, so it is correct only while bindSummary runs once per instance.
     */
    private float seatsTotalPrice = 0.00f, serviceFeeAmount = 0.00f, grandTotal = 0.00f, pricePerSeat = 0.00f;
    /**
     * seatCount is the total passenger count. It is multiplied by pricePerSeat for the fee, and a
     * segment's typed seats are compared with it to decide whether that segment's card stays
     * clickable.
     */
    private int seatCount;
    /**
     * hasTravellerSeats turns true once any segment has at least one traveller seat. It gates the
     * price breakup, the write-back in onBackNavigation, the last card's divider and the
     * first-time flag sent by startSeatBooking.
     */
    private boolean hasTravellerSeats, isAirBooking, isBookingDetails, isTravelAssistSeatMap;

    /**
     * Maps each segment to the seat details of its travellers; as a LinkedHashMap its key order is
     * the order of the cards on screen.
     */
    private LinkedHashMap<FlightSegmentDetailsSO, ArrayList<TravellerSeatDetailsSO>> flightSegmentList;
    /**
     * Starts as an empty list, so the loops in bindSummary run zero times when the map is null or
     * has no keys.
     */
    private ArrayList<FlightSegmentDetailsSO> segments = new ArrayList<FlightSegmentDetailsSO>();
    private SelectedSeatModel selectedSeatModel;
    /**
     * Status labels read from a string array. Indexes 0 to 7 follow the order checked in
     * getSeatStatusLabel, and index 8 is used for a segment without travellers, so the array needs
     * at least nine entries.
     */
    private List<String> seatmapStatusType;
    /**
     * Whatever the previous screen passed in; onBackNavigation casts it to a concrete type chosen
     * by the isAirBooking and isBookingDetails flags.
     */
    private Object previousScreenDataModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The loading title and message are set before anything on this screen can start a
        // request.
        super.onCreateWithLayout(savedInstanceState, R.layout.seatmap_selection_listing_screen);
        setLoadingTitle(getString(R.string.common_loading_title_moment_more));
        setLoadingMessages(new String[]{getString(R.string.seatmap_response_service_message)});

        flightCardsContainer = (LinearLayout) findViewById(R.id.seatmap_flightlistings_card_items_linear_layout);

        subtotalText = (TextView) findViewById(R.id.seat_sel_listing_subtotal_txt);
        subtotalDummyText = (TextView) findViewById(R.id.seat_sel_listing_subtotal_dummy_txt);
        subtotalPrice = (TextView) findViewById(R.id.seat_sel_listing_subtotal_price);
        serviceFeeText = (TextView) findViewById(R.id.seat_sel_listing_subtotal_sevice_fee_txt);
        serviceFeePrice = (TextView) findViewById(R.id.seat_sel_listing_subtotal_sevice_fee_price);
        totalText = (TextView) findViewById(R.id.seat_sel_listing_total_txt);
        totalPrice = (TextView) findViewById(R.id.seat_sel_listing_total_price);
        totalPriceInUsd = (TextView) findViewById(R.id.seat_sel_listing_total_price_in_usd);
        totalTextInUsd = (TextView) findViewById(R.id.seat_sel_listing_total_txt_in_usd);
        cardChargedNoText = (TextView) findViewById(R.id.seat_sel_listing_card_charged_no);
        noteText = (TextView) findViewById(R.id.seat_sel_listing_note_text);
        disclaimerText = (TextView) findViewById(R.id.seat_sel_listing_disclaimer_text);

        serviceFeeInfoIcon = findViewById(R.id.seat_sel_listing_subtotal_sevice_fee_info_icon);
        priceBreakupLayout = (LinearLayout) findViewById(R.id.seat_sel_listing_price_breakup_layout);

        removeAllDivider = findViewById(R.id.remove_all_seats_divider);
        removeAllSeats = findViewById(R.id.remove_all_seats);

        // The intent must carry extras. If INIT_DATA is absent the model is null, so nothing is
        // bound, but the disclaimer and remove-all steps below still run.
        selectedSeatModel = (SelectedSeatModel) getIntent().getExtras().get("INIT_DATA");

        if (selectedSeatModel != null) {
            flightSegmentList = selectedSeatModel.getFlightSegmentList();
            cardNumberFirst = selectedSeatModel.getCardType();
            cardNumberLast = selectedSeatModel.getPartialCardNumber();
            bookingId = selectedSeatModel.getBookingGUID();
            // The ESA charge arrives as a string; parseFloat throws when it is null or not a
            // number, so the model must hold a numeric value here.
            pricePerSeat = Float.parseFloat(selectedSeatModel.getESACharge());
            seatCount = selectedSeatModel.getTotalPassengers();
            isAirBooking = selectedSeatModel.isPostBooking();
            isBookingDetails = selectedSeatModel.isFromCMB();
            previousScreenDataModel = selectedSeatModel.getPreviousScreenDataModel();
            isTravelAssistSeatMap = selectedSeatModel.isTravelAssistSelected();
            // Loaded before bindSummary because populateFlightCards reads these labels by index
            // while it builds the cards.
            seatmapStatusType = Arrays.asList(getResources().getStringArray(R.array.seatmap_seatstatus_type));
            bindSummary();
            bindClickListeners();

            // The alert is shown over the finished summary; the screen stays usable after it is
            // dismissed.
            if (!selectedSeatModel.isSeatSelectorAvailable())
                ActivityNavigator.showAlert(this, ActivityUtils.getBrandName(this),
                        getResources().getString(R.string.seatmap_double_deck_seat_unavailable),
                        getResources().getString(R.string.GlobalOk));
        }

        // These two run even with a null model: the disclaimer then uses a grandTotal of zero, and
        // updateRemoveAllVisibility hides the remove-all control.
        updateDisclaimerText();
        updateRemoveAllVisibility();
    }

    public void updateDisclaimerText() {
        if (CurrencyFormatter.isForeignCurrency()) {
            // The disclaimer is built for grandTotal in the selected currency and parsed as HTML.
            // The first six characters of the rendered text are dropped, so that text must be at
            // least six characters long or subSequence throws.
            String priceDetailsInDollar = CurrencyFormatter.getDisclaimerText(this, grandTotal,
                    CurrencyFormatter.getSelectedCurrency());
            Spanned spanAmount = Html.fromHtml(priceDetailsInDollar);
            disclaimerText.setText(spanAmount.subSequence(6, spanAmount.length()));
            disclaimerText.setVisibility(View.VISIBLE);
        } else {
            disclaimerText.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCurrencyChanged() {
        // Only formats the stored amounts again in the current currency; nothing is recomputed, so
        // the figures from bindSummary stay the same.
        subtotalPrice.setText(CurrencyFormatter.formatPrice(this.seatsTotalPrice, false));
        serviceFeePrice.setText(CurrencyFormatter.formatPrice(serviceFeeAmount, false));
        totalPrice.setText(CurrencyFormatter.formatPrice(grandTotal, false));
        totalPriceInUsd.setText(CurrencyFormatter.formatPrice(grandTotal, false));
        // The second total line appears only for a foreign currency and is hidden again when the
        // user switches back.
        if (CurrencyFormatter.isForeignCurrency()) {
            totalPriceInUsd.setText(CurrencyFormatter.formatPrice(grandTotal, false));
            totalPriceInUsd.setVisibility(View.VISIBLE);
            totalTextInUsd.setVisibility(View.VISIBLE);
        } else {
            totalPriceInUsd.setVisibility(View.GONE);
            totalTextInUsd.setVisibility(View.GONE);
        }
        // Rebuilt last so the disclaimer follows the currency that was just applied.
        updateDisclaimerText();
    }

    /**
     * Holds one card's views, taken from the FlightSeatCardView getters. A new holder is made for
     * each card, so no two cards share views.
     */
    private class FlightCardHolder {
        ViewGroup seatsInfoLayout;
        ViewGroup seatStatusLayout;
        TextView travellerName;
        TextView seatsPrice;
        TextView seatsInfo;
        TextView arrow;
    }

    public void bindSummary() {

        // This only hides the USD pair; onCurrencyChanged shows it again when a foreign currency
        // is selected.
        if (!CurrencyFormatter.isForeignCurrency()) {
            totalTextInUsd.setVisibility(View.GONE);
            totalPriceInUsd.setVisibility(View.GONE);
        }

        // The keys are copied in insertion order so the cards, the divider index and the segment
        // count in startSeatBooking all agree on one order.
        if (flightSegmentList != null && flightSegmentList.keySet().size() > 0) {

            segments = new ArrayList<FlightSegmentDetailsSO>();
            for (FlightSegmentDetailsSO segment : flightSegmentList.keySet()) {
                segments.add(segment);
            }
        }
        // Sums every traveller's total amount across all segments. For example, two segments with
        // seats of 10.0 and 15.0, and 15.0 alone, give seatsTotalPrice 40.0.
        for (FlightSegmentDetailsSO segment : segments){
            if(flightSegmentList.get(segment) != null && flightSegmentList.get(segment).size() > 0){
                hasTravellerSeats = true;

                for (TravellerSeatDetailsSO travellerSeatDetailsSO : flightSegmentList.get(segment)) {
                    seatsTotalPrice += travellerSeatDetailsSO.getTotalAmount();
                }
            }
        }

        // Cards are built only when at least one segment exists; otherwise the container stays
        // empty.
        if (segments != null && segments.size() > 0) {
            populateFlightCards();
        }

        if (hasTravellerSeats) {
            subtotalText.setText(getString(R.string.subtotal_price_label));
            serviceFeeText.setText(getString(R.string.service_fee_label));
            totalText.setText(getString(R.string.total_seat_price_label));

            // The fee is charged only when both the per-seat charge and the passenger count are
            // positive, and either the portal has travel assist classic or this is not a
            // travel-assist seat map. For example, 5.0 per seat times 3 passengers gives a fee of
            // 15.0, so seats of 40.0 make a grandTotal of 55.0. Otherwise the fee stays 0 and the
            // total equals the seat sum.
            if (pricePerSeat > 0 && seatCount > 0 && (PortalManager.getInstance().getCurrentPortal().isTravelAssistClassicAvailable() || !isTravelAssistSeatMap)) {
                serviceFeeAmount = pricePerSeat * seatCount;
            }
            grandTotal = seatsTotalPrice + serviceFeeAmount;
            priceBreakupLayout.setVisibility(View.VISIBLE);
            subtotalPrice.setText(CurrencyFormatter.formatPrice(this.seatsTotalPrice, false));
            serviceFeePrice.setText(CurrencyFormatter.formatPrice(serviceFeeAmount, false));
            totalPrice.setText(CurrencyFormatter.formatPrice(grandTotal, false));
            totalPriceInUsd.setText(CurrencyFormatter.formatPrice(grandTotal, false));

            // The first four characters of the note are also made black; the note string must be
            // at least four characters long, or setSpan throws.
            Spannable spann = new SpannableString(getString(R.string.seatmap_disclaimer_note));
            ForegroundColorSpan foregroundSpan = new ForegroundColorSpan(
                    Color.BLACK);
            spann.setSpan(foregroundSpan, 0, 4,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            StyleSpan bss = new StyleSpan(Typeface.BOLD); // Span to make text bold
            spann.setSpan(bss, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // make first 4 characters Bold
            noteText.setText(spann);

            // The card type and partial number are joined as they come; null parts are skipped.
            // When both are null or empty, the charged-card line is hidden instead of shown
            // without a number.
            String cardNumber = "";
            if (cardNumberFirst != null) {
                cardNumber += cardNumberFirst;
            }
            if (cardNumberLast != null) {
                cardNumber += cardNumberLast;
            }
            if (cardNumber.length() > 0) {
                cardChargedNoText.setText(getString(R.string.card_charged_to_label) + cardNumber);
            } else {
                cardChargedNoText.setVisibility(View.GONE);
            }
        } else {
            // With no seats on any segment the whole breakup is hidden, and the fee and total keep
            // their starting value of zero.
            priceBreakupLayout.setVisibility(View.GONE);
        }

        // This is the fee condition turned around: when the portal lacks travel assist classic and
        // this is a travel-assist seat map, the subtotal and fee rows are hidden and only the
        // total remains. It runs whether or not any seats exist.
        int visibility = View.VISIBLE;
        if (!PortalManager.getInstance().getCurrentPortal().isTravelAssistClassicAvailable() && isTravelAssistSeatMap) {
            visibility = View.GONE;
        }
        subtotalPrice.setVisibility(visibility);
        subtotalDummyText.setVisibility(visibility);
        subtotalText.setVisibility(visibility);
        serviceFeePrice.setVisibility(visibility);
        serviceFeeText.setVisibility(visibility);
        serviceFeeInfoIcon.setVisibility(visibility);
    }

    /**
     * Shows the prices again in the currency chosen meanwhile.
     */
    private void refreshScreen() {
        onCurrencyChanged();
    }


    private void updateRemoveAllVisibility() {
        // The remove-all control and its divider stay visible only in the pre-booking seat map
        // flow; a null model hides them too.
        if (selectedSeatModel == null || !selectedSeatModel.isPreBookingSeatMapFlow()) {
            removeAllSeats.setVisibility(View.GONE);
            removeAllDivider.setVisibility(View.GONE);
        }
    }

    private void onServiceFeeInfoClick(View view) {
        // The info icon next to the service fee opens the enhanced-seat dialog; the clicked view
        // is not used.
        DialogHelper.showEnhancedSeatDialog(this);
    }

    public void bindClickListeners() {
        // Set only after bindSummary, and only when a model exists.
        serviceFeeInfoIcon.setOnClickListener((v) -> onServiceFeeInfoClick(v));
        removeAllSeats.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Prices are formatted again here so that a currency chosen on another screen shows up
        // when the user comes back.
        refreshScreen();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also follows onCreate, so the amounts are formatted once more right after the
        // first bind.
        refreshScreen();
    }

    @Override
    protected void onBackNavigation() {
        // The base handling runs first; the routing below applies only outside the pre-booking
        // flow, where nothing more is done.
        super.onBackNavigation();
        if (!selectedSeatModel.isPreBookingSeatMapFlow()) {
            // There are three routes: isBookingDetails goes to BookingDetailsActivity,
            // isAirBooking alone goes to the air booking confirmation screen, and neither flag
            // goes back to SeatMapBookingListingActivity.
            if (isAirBooking || isBookingDetails) {
                if (isBookingDetails) {
                    // The previous-screen model must really be a BookingDetails when
                    // isBookingDetails is set, or this cast throws ClassCastException.
                    BookingDetails bookingDetails = (BookingDetails) selectedSeatModel.getPreviousScreenDataModel();
                    // The totals are written back only when seats exist, so the target keeps its
                    // earlier amounts when this segment list was empty.
                    if (hasTravellerSeats) {
                        bookingDetails.setTotalPaidSeatAmount(seatsTotalPrice);
                        bookingDetails.setTotalPaidSeatESAFee(serviceFeeAmount);
                    }
                    BaseControllerPropertiesModel propertiesModel = new BaseControllerPropertiesModel();
                    propertiesModel.setCallToActionVisible(false);
                    propertiesModel.setMenuVisible(true);
                    propertiesModel.setScreenTitle(getString(R.string.text_confirmation));
                    propertiesModel.setScreenType(BaseControllerTypeEnum.DEFAULT);
                    propertiesModel.setBackButtonVisible(true);
                    propertiesModel.setClearTask(false);
                    propertiesModel.setClearTopAndSingleTop(true);
                    ActivityNavigator.navigate(this, "com.belnenia.feature.flight.booking.views.activities.BookingDetailsActivity", propertiesModel, bookingDetails);
                    // Each back route here swaps in the from-left and out-to-right animation pair
                    // in place of the default transition.
                    this.overridePendingTransition(R.anim.base_anim_from_left_translate, R.anim.base_anim_out_to_right_translate);
                } else {
                    // isAirBooking without isBookingDetails: the model must be an
                    // AirBookingCriteria, and it gets the same write-back of seat total and fee.
                    AirBookingCriteria airBookingCriteria = (AirBookingCriteria) this.selectedSeatModel.getPreviousScreenDataModel();
                    if (this.hasTravellerSeats) {
                        airBookingCriteria.setTotalPaidSeatAmount(this.seatsTotalPrice);
                        airBookingCriteria.setTotalPaidSeatESAFee(this.serviceFeeAmount);
                    }
                    BaseControllerPropertiesModel propertiesModel = new BaseControllerPropertiesModel();
                    propertiesModel.setCallToActionVisible(true);
                    propertiesModel.setMenuVisible(true);
                    propertiesModel.setScreenTitle(getResources().getString(R.string.ScreenTxtBookingConfirmation));
                    propertiesModel.setCallToActionLabel(getResources().getString(R.string.label_call_to_action_cmb_login));
                    propertiesModel.setScreenType(BaseControllerTypeEnum.DEFAULT);
                    propertiesModel.setBackButtonVisible(true);
                    propertiesModel.setNavigateToHome(true);
                    propertiesModel.setClearTask(false);
                    propertiesModel.setClearTopAndSingleTop(true);
                    ActivityNavigator.navigate(this, "com.belnenia.feature.other.other.views.controller.AirBookingConfirmationActivityOld", propertiesModel, airBookingCriteria);
                    overridePendingTransition(R.anim.base_anim_from_left_translate, R.anim.base_anim_out_to_right_translate);
                }
            } else {
                // Neither flag is set: the model is treated as FlightBookingsVO and passed back
                // unchanged, with no totals written.
                FlightBookingsVO flightBookingsVO = (FlightBookingsVO) selectedSeatModel.getPreviousScreenDataModel();
                BaseControllerPropertiesModel propertiesModel = new BaseControllerPropertiesModel();
                propertiesModel.setCallToActionVisible(true);
                propertiesModel.setMenuVisible(true);
                propertiesModel.setScreenTitle(getString(R.string.MyTripsLabel));
                propertiesModel.setScreenType(BaseControllerTypeEnum.DEFAULT);
                propertiesModel.setBackButtonVisible(true);
                propertiesModel.setClearTask(false);
                propertiesModel.setClearTopAndSingleTop(true);
                ActivityNavigator.navigate(this, SeatMapBookingListingActivity.class, propertiesModel, flightBookingsVO);
                this.overridePendingTransition(R.anim.base_anim_from_left_translate, R.anim.base_anim_out_to_right_translate);
            }
        }
    }

    public void startSeatBooking(FlightSegmentDetailsSO flightSegmentDetailsSO) {
        // Packs the current screen state for the selected segment into a BookingParamSO, so the
        // next step gets the booking, card, fee and flow flags together with the full selection
        // model.
        BookingParamSO bookingParamSO = new BookingParamSO();
        bookingParamSO.setArrivalCityCode(flightSegmentDetailsSO.getArrivalCityCode());
        bookingParamSO.setDepartureCityCode(flightSegmentDetailsSO.getDepartureCityCode());
        bookingParamSO.setBookingGUID(bookingId);
        // Marked as a first-time booking only when no segment has any traveller seat yet.
        bookingParamSO.setBookingSeatsForFirstTime(!hasTravellerSeats);
        bookingParamSO.setESACharge(pricePerSeat);
        bookingParamSO.setCardType(cardNumberFirst);
        bookingParamSO.setPostBooking(isAirBooking);
        bookingParamSO.setFromCMB(isBookingDetails);
        bookingParamSO.setTravelAssistSelected(isTravelAssistSeatMap);
        bookingParamSO.setPartialCardNumber(cardNumberLast);
        // Uses the segments list built in bindSummary, so the count matches the number of cards.
        bookingParamSO.setTotalFlightSegements(segments.size());
        bookingParamSO.setPreviousScreenDataModel(previousScreenDataModel);
        bookingParamSO.setSeatListingDetails(selectedSeatModel);
        // Without a network connection no request is made; the user sees only the network error
        // alert.
        if (NetworkUtils.isNetworkAvailable(this)) {
            ActivityNavigator.execute(new SeatSelectionListener(this), bookingParamSO, true);
        } else {
            ActivityNavigator.showAlert(this, null,
                    getString(R.string.GlobalAlertNetworkError),
                    getString(R.string.GlobalOK));
        }
    }

    /**
     * Builds one card per segment inside a single inflated wrapper and adds that wrapper to the
     * screen once, after the loop.
     */
    private void populateFlightCards() {
        // Inflated against the container so it gets its layout params, but not attached yet; it is
        // added at the end of this method.
        View dynamicLayout = getInflater().inflate(
                R.layout.seatmap_flightlist_card_cell_view, flightCardsContainer, false);
        LinearLayout linearLayout = (LinearLayout) dynamicLayout
                .findViewById(R.id.seatmap_flightlisting_card_items_linear_layout);

        // index counts the cards built so far, so the last card can be recognised when it equals
        // size.
        int index = 0;
        int size = segments.size();
        for (final FlightSegmentDetailsSO segment : segments) {
            FlightSeatCardView cardView = new FlightSeatCardView(this);
            FlightCardHolder cardHolder = new FlightCardHolder();
            cardHolder.travellerName = cardView.getTravellerNameTextView();
            cardHolder.seatsInfo = cardView.getseatsInfoTextView();
            cardHolder.seatsPrice = cardView.getseatsPriceTextView();
            cardHolder.seatStatusLayout = cardView.getseatStatusLayout();
            cardHolder.seatsInfoLayout = cardView.getseatsInfoLayout();
            cardHolder.arrow = cardView.getArrowView();

            ImageView imageView = cardView.getFlightImageView();
            imageView.setBackgroundResource(android.R.color.transparent);
            // The logo URL is derived from the segment's airline name and loaded straight into the
            // card image.
            ImageLoader2.load(DateUtils.getAirlineLogoUrl(segment
                    .getAirlineName())).into(imageView);

            // Missing or empty flight numbers and city codes become empty text, not the word null.
            if (segment.getFlightNumber() != null && segment.getFlightNumber().length() > 0) {
                cardView.setFlightNumberText(getString(R.string.flight) + " " + segment.getFlightNumber());
            } else {
                cardView.setFlightNumberText("");
            }

            if (segment.getDepartureCityCode() != null && segment.getDepartureCityCode().length() > 0) {
                cardView.setSourceText("" + segment.getDepartureCityCode());
            } else {
                cardView.setSourceText("");
            }
            if (segment.getArrivalCityCode() != null && segment.getArrivalCityCode().length() > 0) {
                cardView.setDestinationText("" + segment.getArrivalCityCode());
            } else {
                cardView.setDestinationText("");
            }
            // Stays true unless every passenger on the segment has a counted seat type; it decides
            // whether the card gets an arrow and a click.
            Boolean arrowVisible = true;
            if(flightSegmentList.get(segment) != null && flightSegmentList.get(segment).size() > 0){
                cardHolder.travellerName.setVisibility(View.VISIBLE);
                cardHolder.seatsInfoLayout.setVisibility(View.VISIBLE);
                // Old status lines are cleared before new per-seat lines are added.
                cardHolder.seatStatusLayout.removeAllViews();
                // The counters are declared inside the loop, so each card starts from zero. The
                // first group counts seat statuses; mce, regularSeats, paidSeats and
                // preferredSeats count paid seat types.
                int reqSent = 0, airportChk = 0, confrm = 0, preferredSeats = 0, paidSeats = 0, regularSeats = 0, confirmed = 0, booking = 0, cancelled = 0, togds = 0, pending = 0, mce = 0;

                float totalPriceSeatSegment = 0.00f;

                String travellerNamesDisplay = "";

                for (int travellerIndex = 0; travellerIndex < flightSegmentList.get(segment).size(); travellerIndex++) {
                    TravellerSeatDetailsSO travellerSeatDetailsSO = flightSegmentList.get(segment).get(travellerIndex);
                    PassengerDetailsSO passengerDetailsSO = travellerSeatDetailsSO.getTravellerDetails();
                    // In the pre-booking flow the passenger comes from the model's map by pax id,
                    // which can be null. A null passenger leaves that traveller out of the name
                    // list, but the seat is still counted and priced.
                    if (selectedSeatModel.isPreBookingSeatMapFlow()) {
                        passengerDetailsSO = selectedSeatModel.getPassengerDetails().get(passengerDetailsSO.getPaxId());
                    }

                    if (passengerDetailsSO != null) {
                        // getSeatType must not be null. A non-empty type is shown after the seat
                        // number in brackets, for example "First Last 12A (Window)"; an empty type
                        // shows only the name and seat number.
                        if (!travellerSeatDetailsSO.getSeatType().equals("")) {
                            travellerNamesDisplay += passengerDetailsSO.getFirstName() + " " + passengerDetailsSO.getLastName() + " " + travellerSeatDetailsSO.getSeatNo() + " (" + capitalizeStatus(travellerSeatDetailsSO.getSeatType()) + ")";
                        } else {
                            travellerNamesDisplay += passengerDetailsSO.getFirstName() + " " + passengerDetailsSO.getLastName() + " " + travellerSeatDetailsSO.getSeatNo();
                        }
                    }
                    // A line break goes between entries but not after the last, and it is added
                    // even when that entry's name was skipped.
                    if (travellerIndex != flightSegmentList.get(segment).size() - 1) {
                        travellerNamesDisplay += "\n";
                    }

                    // Status strings are compared ignoring case. A status that matches none of
                    // these is counted nowhere, so that segment cannot get the single-status
                    // summary below.
                    if (travellerSeatDetailsSO.getSeatStatus().equalsIgnoreCase("AIRPORTCHECKIN")) {
                        airportChk++;
                    } else if (travellerSeatDetailsSO.getSeatStatus().equalsIgnoreCase("ALREADYBOOKED")) {
                        confrm++;
                    } else if (travellerSeatDetailsSO.getSeatStatus().equalsIgnoreCase("BOOKINGINPROGRESS")) {
                        booking++;
                    } else if (travellerSeatDetailsSO.getSeatStatus().equalsIgnoreCase("CANCELLED")) {
                        cancelled++;
                    } else if (travellerSeatDetailsSO.getSeatStatus().equalsIgnoreCase("CONFIRMED")) {
                        confirmed++;
                    } else if (travellerSeatDetailsSO.getSeatStatus().equalsIgnoreCase("PENDING")) {
                        pending++;
                    } else if (travellerSeatDetailsSO.getSeatStatus().equalsIgnoreCase("REQUESTSENT")) {
                        reqSent++;
                    } else if (travellerSeatDetailsSO.getSeatStatus().equalsIgnoreCase("TOBESENTTOGDS")) {
                        togds++;
                    }

                    // Each paid seat type feeds one counter; an unmatched type is counted nowhere,
                    // which can keep the arrow visible further down.
                    if (travellerSeatDetailsSO.getPaidSeatType().equalsIgnoreCase("MainCabinExtraPaidSeat")) {
                        mce++;
                    } else if (travellerSeatDetailsSO.getPaidSeatType().equalsIgnoreCase("NONE")) {
                        regularSeats++;
                    } else if (travellerSeatDetailsSO.getPaidSeatType().equalsIgnoreCase("PaidSeat")) {
                        paidSeats++;
                    } else if (travellerSeatDetailsSO.getPaidSeatType().equalsIgnoreCase("PrefferedSeat")) {
                        preferredSeats++;
                    }
                    // Outside the pre-booking flow each seat gets its own status line, made of the
                    // seat number, the status word and the label from getSeatStatusLabel.
                    if (!selectedSeatModel.isPreBookingSeatMapFlow()) {
                        cardHolder.seatStatusLayout.addView(createStatusTextView(travellerSeatDetailsSO.getSeatNo() + " " + getString(R.string.seatmap_seat_status_text) + ": " + getSeatStatusLabel(travellerSeatDetailsSO.getSeatStatus())));
                    }
                    // Summed per segment for this card's price; the screen-wide total was already
                    // built in bindSummary.
                    totalPriceSeatSegment += travellerSeatDetailsSO.getTotalAmount();

                }
                cardHolder.travellerName.setText("" + travellerNamesDisplay);

                // When every seat of the segment shares one status, show that status once
                if (!selectedSeatModel.isPreBookingSeatMapFlow()) {
                    // The statuses are tested in this fixed order. For example, three travellers
                    // who are all CONFIRMED replace the three per-seat lines with one line using
                    // label 4, while a mix of CONFIRMED and PENDING keeps the per-seat lines.
                    if (confirmed == flightSegmentList.get(segment).size()) {
                        cardHolder.seatStatusLayout.removeAllViews();
                        cardHolder.seatStatusLayout.addView(createStatusTextView(getString(R.string.seatmap_seat_status_text) + ": " + seatmapStatusType.get(4)));
                    } else if (cancelled == flightSegmentList.get(segment).size()) {
                        cardHolder.seatStatusLayout.removeAllViews();
                        cardHolder.seatStatusLayout.addView(createStatusTextView(getString(R.string.seatmap_seat_status_text) + ": " + seatmapStatusType.get(3)));
                    } else if (pending == flightSegmentList.get(segment).size()) {
                        cardHolder.seatStatusLayout.removeAllViews();
                        cardHolder.seatStatusLayout.addView(createStatusTextView(getString(R.string.seatmap_seat_status_text) + ": " + seatmapStatusType.get(5)));
                    } else if (reqSent == flightSegmentList.get(segment).size()) {
                        cardHolder.seatStatusLayout.removeAllViews();
                        cardHolder.seatStatusLayout.addView(createStatusTextView(getString(R.string.seatmap_seat_status_text) + ": " + seatmapStatusType.get(6)));
                    } else if (togds == flightSegmentList.get(segment).size()) {
                        cardHolder.seatStatusLayout.removeAllViews();
                        cardHolder.seatStatusLayout.addView(createStatusTextView(getString(R.string.seatmap_seat_status_text) + ": " + seatmapStatusType.get(7)));
                    } else if (booking == flightSegmentList.get(segment).size()) {
                        cardHolder.seatStatusLayout.removeAllViews();
                        cardHolder.seatStatusLayout.addView(createStatusTextView(getString(R.string.seatmap_seat_status_text) + " " + seatmapStatusType.get(2)));
                    } else if (confrm == flightSegmentList.get(segment).size()) {
                        cardHolder.seatStatusLayout.removeAllViews();
                        cardHolder.seatStatusLayout.addView(createStatusTextView(getString(R.string.seatmap_seat_status_text) + ": " + seatmapStatusType.get(1)));
                    } else if (airportChk == flightSegmentList.get(segment).size()) {
                        cardHolder.seatStatusLayout.removeAllViews();
                        cardHolder.seatStatusLayout.addView(createStatusTextView(getString(R.string.seatmap_seat_status_text) + ": " + seatmapStatusType.get(0)));
                    }
                }


                // A non-negative segment total shows the price and the seat-type text; a negative
                // total hides the whole seats info block.
                if (totalPriceSeatSegment >= 0) {

                    cardHolder.seatsPrice.setText(CurrencyFormatter.formatPrice(totalPriceSeatSegment, false));

                    // The parts are joined in a fixed order, main cabin extra, preferred, paid,
                    // regular, with " + " between them. For example, 1 extra and 2 regular seats
                    // give "1 <extra tag> + 2 <regular tag>".
                    String seatsText = "";
                    if (mce > 0) {
                        String status = getString(R.string.seatmap_mce_seat_tag);
                        // The airline's verbiage is looked up by airline name. When its seats
                        // container has key "3", that title plus the localized s_text suffix
                        // replaces the default tag.
                        if (selectedSeatModel.getAirlinesVerbiageList().get(segment.getAirlineName()) != null) {
                            if (selectedSeatModel.getAirlinesVerbiageList().get(segment.getAirlineName()).getSeatsInfoContainer().get("3") != null) {
                                status = selectedSeatModel.getAirlinesVerbiageList().get(segment.getAirlineName()).getSeatsInfoContainer().get("3").getSeatTitle() + DateUtils.getLocalizedString(this, R.string.s_text);
                            }
                        }
                        if (status == null)
                            status = getString(R.string.seatmap_mce_seat_tag);
                        seatsText += "" + mce + " " + status;
                    }
                    if (preferredSeats > 0) {
                        String status = getString(R.string.seatmap_preferred_seat_tag);
                        // An airline name of "US" (ignoring case) uses container key "1". Other
                        // airlines, and "US" without key "1", fall through to key "2"; with
                        // neither key, the default preferred tag stays.
                        if (selectedSeatModel.getAirlinesVerbiageList().get(segment.getAirlineName()) != null) {
                            if (segment.getAirlineName().equalsIgnoreCase("US") && selectedSeatModel.getAirlinesVerbiageList().get(segment.getAirlineName()).
                                    getSeatsInfoContainer().get("1") != null) {
                                status = selectedSeatModel.getAirlinesVerbiageList().get(segment.getAirlineName()).getSeatsInfoContainer().get("1").getSeatTitle() + DateUtils.getLocalizedString(this, R.string.s_text);
                            } else {
                                if (selectedSeatModel.getAirlinesVerbiageList().get(segment.getAirlineName()).getSeatsInfoContainer().get("2") != null) {
                                    status = selectedSeatModel.getAirlinesVerbiageList().get(segment.getAirlineName()).getSeatsInfoContainer().get("2").getSeatTitle() + DateUtils.getLocalizedString(this, R.string.s_text);
                                }
                            }
                        }
                        if (status == null) {
                            status = getString(R.string.seatmap_preferred_seat_tag);
                        }

                        if (seatsText.length() > 0) {
                            seatsText += " + " + preferredSeats + " " + status;
                        } else {
                            seatsText += preferredSeats + " " + status;
                        }
                    }
                    if (paidSeats > 0) {
                        if (seatsText.length() > 0) {
                            seatsText += " + " + paidSeats + " " + getString(R.string.seatmap_paid_seat_tag);
                        } else {
                            seatsText += paidSeats + " " + getString(R.string.seatmap_paid_seat_tag);
                        }
                    }
                    if (regularSeats > 0) {
                        String status = getString(R.string.seatmap_regular_seat_tag);
                        if (selectedSeatModel.getAirlinesVerbiageList().get(segment.getAirlineName()) != null) {
                            // The airline's "AS" seat legend renames regular seats. A legend of
                            // more than two words loses "Available ", so "Available Economy Seat"
                            // becomes "Economy Seat" plus s_text. A two-word legend is used as it
                            // is unless it equals "Available seat" ignoring case, which keeps the
                            // default tag.
                            if (selectedSeatModel.getAirlinesVerbiageList().get(segment.getAirlineName()).getSeatLegend().get("AS") != null) {
                                if (selectedSeatModel.getAirlinesVerbiageList().get(segment.getAirlineName()).getSeatLegend().get("AS").split(" ").length > 2) {
                                    status = selectedSeatModel.getAirlinesVerbiageList().get(segment.getAirlineName()).getSeatLegend().get("AS").replace("Available ", "") + DateUtils.getLocalizedString(this, R.string.s_text);
                                } else {
                                    if (!(selectedSeatModel.getAirlinesVerbiageList().get(segment.getAirlineName()).getSeatLegend().get("AS")).equalsIgnoreCase("Available seat")) {
                                        status = selectedSeatModel.getAirlinesVerbiageList().get(segment.getAirlineName()).getSeatLegend().get("AS") + DateUtils.getLocalizedString(this, R.string.s_text);
                                    }
                                }
                            }
                        }
                        if (status == null) {
                            status = getString(R.string.seatmap_regular_seat_tag);
                        }
                        if (seatsText.length() > 0) {
                            seatsText += " + " + regularSeats + " " + status;
                        } else {
                            seatsText += regularSeats + " " + status;
                        }
                    }

                    if (seatsText.length() > 0) {
                        cardHolder.seatsInfo.setText("" + seatsText);
                    } else {
                        cardHolder.seatsInfo.setText("");
                    }

                    // When the counted seat types equal the passenger count, every passenger
                    // already has a seat here. For example, with 2 passengers holding 1 regular
                    // and 1 paid seat, the arrow is hidden and the card gets no click listener,
                    // unless the pre-booking override below applies.
                    if ((mce + regularSeats + paidSeats + preferredSeats) == seatCount) {
                        arrowVisible = false;
                    }
                } else {
                    cardHolder.seatsInfoLayout.setVisibility(View.GONE);
                }
            } else {
                // A segment without travellers hides the name and seat info and, outside
                // pre-booking, shows one status line using label 8.
                cardHolder.travellerName.setVisibility(View.GONE);
                cardHolder.seatsInfoLayout.setVisibility(View.GONE);
                cardHolder.seatStatusLayout.removeAllViews();
                if (!selectedSeatModel.isPreBookingSeatMapFlow()) {
                    cardHolder.seatStatusLayout.addView(createStatusTextView(getString(R.string.seatmap_seat_status_text) + ": " + seatmapStatusType.get(8)));
                }
            }

            index++;
            // The last card's divider is hidden only when some segment has seats, so with no seats
            // the last card keeps its divider.
            if(index == size && hasTravellerSeats){
                cardView.getDivider().setVisibility(View.GONE);
            }

            if (arrowVisible) {
                cardHolder.arrow.setVisibility(View.VISIBLE);
                // A click on a card with an arrow starts seat booking for that segment.
                cardView.setOnClickListener(view -> onSeatCardClick(segment, view));
            } else {
                cardHolder.arrow.setVisibility(View.INVISIBLE);
            }
            // In the pre-booking flow the arrow is always shown, and this listener replaces any
            // set above, so clicks open the seat map instead of starting seat booking.
            if (selectedSeatModel.isPreBookingSeatMapFlow()) {
                cardHolder.arrow.setVisibility(View.VISIBLE);
                cardView.setOnClickListener(view -> openSeatMapForSegment(segment, view));
            }
            linearLayout.addView(cardView);
        }

        flightCardsContainer.addView(dynamicLayout);
    }

    private void onSeatCardClick(FlightSegmentDetailsSO segment, View view) {
        startSeatBooking(segment);
    }

    private void openSeatMapForSegment(FlightSegmentDetailsSO segment, View view) {
        // The segment id is parsed as an integer and used as the index into the pre-booking
        // segment list, so ids must be numeric and within that list's range.
        SeatMapDataViewModelSO seatMapDataViewModelSO =
                selectedSeatModel.getPreBookingSeatMapRequestSO()
                        .getPreBookingFlightSeatMapSegments()
                        .get(Integer.parseInt(segment.getSegmentId()));
        // The travel-assist flag and the model's passenger list are copied into the view model and
        // its stored result before SeatMapActivity receives them.
        seatMapDataViewModelSO.setTravelAssistSelected(isTravelAssistSeatMap);
        SeatMapResultModel seatMapResultModel = seatMapDataViewModelSO.getSeatMapResultObject();
        if (seatMapResultModel != null) {
            seatMapResultModel.setTravelAssistSelected(isTravelAssistSeatMap);
            seatMapResultModel.setPassengerList(selectedSeatModel.getPassengerDetails());
            seatMapDataViewModelSO.setSeatMapResultObject(seatMapResultModel);
        }
        AirBookingCriteria airBookingCriteria = seatMapDataViewModelSO.getSeatMapRequestSO().getAirBookingCriteria();
        // The price summary from the selection model is attached to the booking criteria of this
        // segment's request, so the seat map screen gets the current prices.
        airBookingCriteria.setAirPriceSummaryViewModel(selectedSeatModel.getAirPriceSummaryViewModel());
        SeatMapRequestSO seatMapRequestSO = seatMapDataViewModelSO.getSeatMapRequestSO();
        seatMapRequestSO.setAirBookingCriteria(airBookingCriteria);
        seatMapDataViewModelSO.setSeatMapRequestSO(seatMapRequestSO);
        BaseControllerPropertiesModel dataModel = new BaseControllerPropertiesModel();
        dataModel.setCallToActionVisible(true);
        dataModel.setMenuVisible(true);
        dataModel.setScreenType(BaseControllerTypeEnum.DEFAULT);
        dataModel.setBackButtonVisible(true);

        // Every segment except the last gets the continue-to-next-flight label. For example, with
        // 3 segments, ids "0" and "1" continue and id "2" gets the confirm label.
        if (Integer.parseInt(segment.getSegmentId()) != seatMapDataViewModelSO.getTotalFlightSegments() - 1) {
            dataModel.setCallToActionLabel(getString(R.string.label_seatmap_continuetonextflight));
        } else {
            dataModel.setCallToActionLabel(getString(R.string.label_seatmap_confirm_my_seats));
        }
        if (seatMapDataViewModelSO.getSeatMapRequestSO() == null) {
            Logger.logException(new Throwable("SeatMapRequestSO is going to be null in SeatMapActivity, inconsistent state"));
        }

        ActivityNavigator.navigate(this, SeatMapActivity.class, dataModel, seatMapDataViewModelSO);
    }

    public String capitalizeStatus(String str) {
        // Keeps the first character as it is and lowercases the rest, so "WINDOW" becomes
        // "Window". An empty string makes charAt(0) throw, which is why the caller checks for an
        // empty seat type first.
        return str.charAt(0) + str.substring(1).toLowerCase();
    }

    /**
     * Maps a status string, ignoring case, to its label in seatmapStatusType using the same
     * indexes as the summary in populateFlightCards; an unknown status returns an empty string.
     */
    public String getSeatStatusLabel(String str) {

        String seatStatus = "";

        if (str.equalsIgnoreCase("AIRPORTCHECKIN")) {
            seatStatus = seatmapStatusType.get(0);
        } else if (str.equalsIgnoreCase("ALREADYBOOKED")) {
            seatStatus = seatmapStatusType.get(1);
        } else if (str.equalsIgnoreCase("BOOKINGINPROGRESS")) {
            seatStatus = seatmapStatusType.get(2);
        } else if (str.equalsIgnoreCase("CANCELLED")) {
            seatStatus = seatmapStatusType.get(3);
        } else if (str.equalsIgnoreCase("CONFIRMED")) {
            seatStatus = seatmapStatusType.get(4);
        } else if (str.equalsIgnoreCase("PENDING")) {
            seatStatus = seatmapStatusType.get(5);
        } else if (str.equalsIgnoreCase("REQUESTSENT")) {
            seatStatus = seatmapStatusType.get(6);
        } else if (str.equalsIgnoreCase("TOBESENTTOGDS")) {
            seatStatus = seatmapStatusType.get(7);
        }

        return seatStatus;
    }

    public TextView createStatusTextView(String text) {
        // The dimension is read in pixels and divided by the screen density to give a dp value,
        // because setTextSize(float) takes scaled units, not pixels.
        float sizeInPixel = getResources().getDimension(2131166041);
        float density = getResources().getDisplayMetrics().density;
        float sizeInDp = sizeInPixel / density;
        // The 8 dp top margin is turned into pixels for this display and cast down to an int for
        // setMargins.
        float marginTop = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());

        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        textParams.setMargins(0, (int) marginTop, 0, 0);

        TextView textView = new TextView(this);
        textView.setText(text);
        textView.setTextSize(sizeInDp);
        textView.setTextColor(getResources().getColor(R.color.black900));
        textView.setLayoutParams(textParams);

        return textView;
    }
}
