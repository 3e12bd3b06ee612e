/*
 * Shows a confirmation screen for the seats chosen on each flight segment and then sends the
 * booking request. onCreate copies the view model from the intent extra "INIT_DATA" into fields
 * and finds the views. bindSummary then builds one card per segment through addFlightCards and
 * computes the subtotal, the service fee and the total. showDisclaimer and onCurrencyChanged reuse
 * that total through the shared totalAmount field. When the call-to-action is tapped, the card,
 * session and flag fields are copied into the booking criteria, which goes to the navigation
 * mediator only while a network is available.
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
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnenia.common.mediator.NavigationMediator;
import com.belnenia.common.mediator.request.seatmap.SeatBookingRequest;
import com.belnenia.feature.other.base.BaseActivity;
import com.belnenia.feature.other.currency.models.CurrencyFormatter;
import com.belnenia.feature.other.other.model.datamodel.seatmap.BookSeatsCriteriaSO;
import com.belnenia.feature.other.other.model.datamodel.seatmap.FlightSegmentDetailsSO;
import com.belnenia.feature.other.other.model.datamodel.seatmap.SeatMapConfirmationViewModelSO;
import com.belnenia.feature.other.other.model.datamodel.seatmap.TravellerSeatDetailsSO;
import com.belnenia.feature.other.other.views.customview.TextViewCOAFont;
import com.belnenia.feature.other.other.views.customview.seatmap.FlightSeatCardView;
import com.belnenia.feature.other.portal.models.PortalManager;
import com.belnenia.utilities.imageloader.ImageLoader2;
import com.belnenia.utilities.network.NetworkUtils;
import com.belnenia.utilities.other.DateUtils;
import com.belnenia.utilities.other.DialogHelper;
import com.fp.cheapoair.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * The activity keeps every value it needs in fields, so bindSummary can run again on a currency
 * change without reading the intent a second time.
 */
public class SeatMapConfirmationActivity extends BaseActivity {

    LinearLayout flightListContainer;
    TextView disclaimerText;
    TextView subtotalLabel, subtotalDummyText, subtotalPrice, serviceFeeLabel, serviceFeePrice, totalLabel,
            totalLabelInUsd, totalPrice, totalPriceInUsd, cardChargedText, noteText;
    TextViewCOAFont serviceFeeInfoIcon;
    LinearLayout priceBreakupLayout;

    /**
     * Source of the intent data. addFlightCards also reads its airline verbiage map, so after
     * onCreate it must stay non-null whenever a segment has travellers.
     */
    SeatMapConfirmationViewModelSO viewModelData;
    /**
     * The map is keyed by segment, with the travellers seated on that segment as values.
     * LinkedHashMap keeps insertion order, so the cards and the subtotal follow the order the view
     * model supplied.
     */
    LinkedHashMap<FlightSegmentDetailsSO,
            ArrayList<TravellerSeatDetailsSO>> segmentSeatMap;
    /**
     * Rebuilt from the map keys in bindSummary. It stays null when the map is null or empty, which
     * skips both the cards and the subtotal loop.
     */
    ArrayList<FlightSegmentDetailsSO> flightSegments;
    List<String> seatStatusTypes;
    BookSeatsCriteriaSO bookSeatsCriteria;
    Object paymentInfo;
    /**
     * sessionId starts as an empty string and is replaced by the view model's record locator. It
     * is later sent as the transaction id.
     */
    String cardNumber, cardLastDigits, sessionId = "";
    /**
     * All four are recomputed in bindSummary. totalAmount is read afterwards by showDisclaimer and
     * onCurrencyChanged, so bindSummary has to run first.
     */
    float seatsSubtotal = 0.0f, serviceFee = 0.0f, totalAmount = 0.0f, seatPrice = 0.0f;
    int seatCount = 0;
    /**
     * Flags copied from the view model in onCreate and written back into the criteria on confirm.
     * isPaidSeatMode picks the fee branch in bindSummary, and isSeatsIncluded can remove the fee
     * and hide rows.
     */
    boolean isPaidSeatMode = false, isSeatsIncluded = false, isTravelerEligible, isRefundable;

    // Indexes into the seat status type array
    int airportCheckinIndex = 0;
    /**
     * Each index must match the position of its label in R.array.seatmap_seatstatus_type.
     * noneIndex is 8, so the array needs at least nine entries or the status lookup throws.
     */
    int alreadyBookedIndex = 1;
    int bookingInProgressIndex = 2;

    int cancelledIndex = 3;
    int confirmedIndex = 4;
    int pendingIndex = 5;
    int requestSentIndex = 6;
    int toBeSentToGdsIndex = 7;
    int noneIndex = 8;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Sets the layout before any findViewById call, because every view field below depends on
        // it.
        super.onCreateWithLayout(savedInstanceState, R.layout.seatmap_confirmation_screen);
        setScreenTitle(getString(R.string.seatmap_book_service_header));
        setLoadingMessages(new String[]{getString(R.string.seatmap_book_service_message)});

        // Reads the serialized view model stored under "INIT_DATA". If it is null, every field
        // keeps its default: zero prices, null map and card values, and false flags.
        viewModelData = (SeatMapConfirmationViewModelSO) getIntent().getExtras().get("INIT_DATA");

        if (viewModelData != null) {
            segmentSeatMap = viewModelData.getFlightSegmentList();
            cardNumber = viewModelData.getCardType();
            cardLastDigits = viewModelData.getPartialCardNumber();
            sessionId = viewModelData.getRecordLocator();
            // Float.parseFloat throws on a null or non-numeric charge, so the view model must
            // supply a numeric string. For example "12.50" gives 12.5.
            seatPrice = Float.parseFloat(viewModelData.getESACharge());
            seatCount = viewModelData.getTotalPassengers();
            bookSeatsCriteria = viewModelData.getBookingCriteria();
            isPaidSeatMode = viewModelData.isBookingSeatsForFirstTime();
            isSeatsIncluded = viewModelData.isFromCMB();
            isTravelerEligible = viewModelData.isTravelAssistSelected();
            isRefundable = viewModelData.isPostBooking();
            paymentInfo = viewModelData.getPreviousScreenDataModel();
        }

        flightListContainer = (LinearLayout) findViewById(R.id.seatmap_flightlistings_card_items_linear_layout);
        disclaimerText = (TextView) findViewById(R.id.seat_sel_confirmation_screen_disclaimer_text);
        subtotalLabel = (TextView) findViewById(R.id.seat_sel_listing_subtotal_txt);
        subtotalDummyText = (TextView) findViewById(R.id.seat_sel_listing_subtotal_dummy_txt);
        subtotalPrice = (TextView) findViewById(R.id.seat_sel_listing_subtotal_price);
        serviceFeeLabel = (TextView) findViewById(R.id.seat_sel_listing_subtotal_sevice_fee_txt);
        serviceFeePrice = (TextView) findViewById(R.id.seat_sel_listing_subtotal_sevice_fee_price);
        totalLabel = (TextView) findViewById(R.id.seat_sel_listing_total_txt);
        totalLabelInUsd = (TextView) findViewById(R.id.seat_sel_listing_total_txt_in_usd);
        totalPrice = (TextView) findViewById(R.id.seat_sel_listing_total_price);
        totalPriceInUsd = (TextView) findViewById(R.id.seat_sel_listing_total_price_in_usd);
        cardChargedText = (TextView) findViewById(R.id.seat_sel_listing_card_charged_no);
        noteText = (TextView) findViewById(R.id.seat_sel_listing_note_text);
        serviceFeeInfoIcon = (TextViewCOAFont) findViewById(R.id.seat_sel_listing_subtotal_sevice_fee_info_icon);
        priceBreakupLayout = (LinearLayout) findViewById(R.id.seat_sel_listing_price_breakup_layout);

        // The status labels are loaded before bindSummary because addFlightCards looks them up by
        // the index fields.
        seatStatusTypes = Arrays.asList(getResources().getStringArray(R.array.seatmap_seatstatus_type));
        // Order matters here: bindSummary sets totalAmount before showDisclaimer passes it to the
        // currency formatter.
        bindSummary();
        bindListeners();
        showDisclaimer();
    }

    /**
     * Shows the currency disclaimer only when a foreign currency is selected, built from the
     * current totalAmount and that currency.
     */
    public void showDisclaimer() {
        if (CurrencyFormatter.isForeignCurrency()) {
            Spanned text = Html.fromHtml(CurrencyFormatter.getDisclaimerText(this, totalAmount, CurrencyFormatter.getSelectedCurrency()));
            disclaimerText.setVisibility(View.VISIBLE);
            // The HTML is rendered, then the first six characters of the result are dropped. The
            // rendered text must be at least six characters long, or subSequence throws.
            disclaimerText.setText(text.subSequence(6, text.length()));
        } else {
            disclaimerText.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds the disclaimer and the summary after the user switches currency. The secondary
     * total row and label are shown only for a foreign currency, holding totalAmount formatted the
     * same way as the main total.
     */
    @Override
    public void onCurrencyChanged() {
        showDisclaimer();
        bindSummary();
        if (CurrencyFormatter.isForeignCurrency()) {
            totalLabelInUsd.setVisibility(View.VISIBLE);
            totalPriceInUsd.setVisibility(View.VISIBLE);
            totalPriceInUsd.setText(CurrencyFormatter.formatPrice(totalAmount, false));
        } else {
            totalLabelInUsd.setVisibility(View.GONE);
            totalPriceInUsd.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the labels, the note, the card line, the segment cards and the three prices. It can
     * run again, because the container and the subtotal are reset before use.
     */
    public void bindSummary() {
        subtotalLabel.setText(getString(R.string.subtotal_price_label));
        serviceFeeLabel.setText(getString(R.string.service_fee_label));
        totalLabel.setText(getString(R.string.total_seat_price_label));

        if (!CurrencyFormatter.isForeignCurrency()) {
            totalLabelInUsd.setVisibility(View.GONE);
        }

        Spannable spannablenoteText = new SpannableString(getString(R.string.seatmap_disclaimer_note));
        // Colors the first four characters of the note black and makes them bold. The string
        // resource must be at least four characters long, or setSpan throws.
        spannablenoteText.setSpan(new ForegroundColorSpan(Color.BLACK), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannablenoteText.setSpan(new StyleSpan(Typeface.BOLD), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        noteText.setText(spannablenoteText);

        // Card type and last digits are joined with no separator. For example "VI" and "1111" give
        // "VI1111" after the label. When both are null the string stays empty and the row is
        // hidden.
        String cardInfo = "";
        if (cardNumber != null)
            cardInfo += cardNumber;
        if (cardLastDigits != null)
            cardInfo += cardLastDigits;
        if (cardInfo.length() > 0)
            cardChargedText.setText(getString(R.string.card_charged_to_label) + cardInfo);
        else
            cardChargedText.setVisibility(View.GONE);

        // Copies the map keys into a list in map order. The list is only replaced when the map has
        // keys, so an empty map leaves the earlier list in place.
        if (segmentSeatMap != null && segmentSeatMap.keySet().size() > 0) {
            flightSegments = new ArrayList<FlightSegmentDetailsSO>();
            for (FlightSegmentDetailsSO flightSegmentDetailsSO : segmentSeatMap.keySet()) {
                flightSegments.add(flightSegmentDetailsSO);
            }
        }

        // Clearing first keeps a second bindSummary call (from onCurrencyChanged) from stacking
        // duplicate cards.
        flightListContainer.removeAllViews();
        if (flightSegments != null && flightSegments.size() > 0)
            addFlightCards();


        // Reset so repeated binds do not accumulate. The subtotal adds each traveller's total
        // amount across all segments. For example 15.0 and 10.0 on one segment plus 20.0 on
        // another gives 45.0.
        seatsSubtotal = 0.0f;
        if (flightSegments != null)
        for (FlightSegmentDetailsSO key : flightSegments) {
            if (segmentSeatMap.get(key) != null && segmentSeatMap.get(key).size() > 0) {
                for (TravellerSeatDetailsSO seatDetailsSO : segmentSeatMap.get(key)) {
                    seatsSubtotal += seatDetailsSO.getTotalAmount();
                }
            }
        }

        // In paid mode the fee is seatPrice times seatCount. It applies when the portal flag is
        // set, or otherwise only when seats are not included. For example 5.0 × 3 = 15.0, and with
        // a 45.0 subtotal the total is 60.0.
        if (isPaidSeatMode) {
            if (PortalManager.getInstance().getCurrentPortal().isTravelAssistClassicAvailable()) {
                if (seatPrice > 0f && seatCount > 0)
                    serviceFee = (seatPrice * seatCount);
            } else {
                if (seatPrice > 0f && seatCount > 0 && !isSeatsIncluded)
                    serviceFee = (seatPrice * seatCount);
            }
            totalAmount = (seatsSubtotal + serviceFee);
            priceBreakupLayout.setVisibility(View.VISIBLE);
            subtotalPrice.setText(CurrencyFormatter.formatPrice(seatsSubtotal, false));
            serviceFeePrice.setText(CurrencyFormatter.formatPrice(serviceFee, false));
            totalPrice.setText(CurrencyFormatter.formatPrice(totalAmount, false));

            // With a foreign currency the same total is also written to the secondary row.
            // Otherwise that row is hidden.
            if (CurrencyFormatter.isForeignCurrency())
                totalPriceInUsd.setText(CurrencyFormatter.formatPrice(totalAmount, false));
            else
                totalPriceInUsd.setVisibility(View.GONE);

        } else {
            // Outside paid mode the fee is reset to zero. It is charged only when the portal flag
            // is set. Otherwise the fee row shows the "included" text and the total equals the
            // subtotal.
            serviceFee = 0.0f;
            if (PortalManager.getInstance().getCurrentPortal().isTravelAssistClassicAvailable()) {
                serviceFee = seatPrice * seatCount;
                serviceFeePrice.setText(CurrencyFormatter.formatPrice(serviceFee, false));
            } else {
                serviceFeePrice.setText(getString(R.string.seat_map_included));
            }
            totalAmount = (seatsSubtotal + serviceFee);
            priceBreakupLayout.setVisibility(View.VISIBLE);
            subtotalPrice.setText(CurrencyFormatter.formatPrice(seatsSubtotal, false));
            totalPrice.setText(CurrencyFormatter.formatPrice(totalAmount, false));

            if (CurrencyFormatter.isForeignCurrency())
                totalPriceInUsd.setText(CurrencyFormatter.formatPrice(totalAmount, false));
            else
                totalPriceInUsd.setVisibility(View.GONE);
        }

        // When the portal flag is off and seats are included, the subtotal, service-fee rows and
        // info icon are hidden, leaving only the total.
        if (!PortalManager.getInstance().getCurrentPortal().isTravelAssistClassicAvailable()) {
            if (PortalManager.getInstance().getCurrentPortal().isTravelAssistClassicAvailable()) {
                subtotalPrice.setVisibility(View.VISIBLE);
                subtotalDummyText.setVisibility(View.VISIBLE);
                subtotalLabel.setVisibility(View.VISIBLE);
                serviceFeePrice.setVisibility(View.VISIBLE);
                serviceFeeLabel.setVisibility(View.VISIBLE);
                serviceFeeInfoIcon.setVisibility(View.VISIBLE);
            } else if (isSeatsIncluded) {
                subtotalPrice.setVisibility(View.GONE);
                subtotalDummyText.setVisibility(View.GONE);
                subtotalLabel.setVisibility(View.GONE);
                serviceFeePrice.setVisibility(View.GONE);
                serviceFeeLabel.setVisibility(View.GONE);
                serviceFeeInfoIcon.setVisibility(View.GONE);
            }
        }
    }

    public void bindListeners() {

        // Tapping the fee info icon opens the seat information dialog.
        serviceFeeInfoIcon.setOnClickListener((View view) -> onInfoIconClick(view));

    }

    private void onInfoIconClick(View view) {
        DialogHelper.showEnhancedSeatDialog(this);
    }

    /**
     * Fills the criteria taken from the view model with the session, card and flag fields, then
     * starts the booking request. It relies on bookSeatsCriteria having been set in onCreate.
     */
    @Override
    protected void onCallToActionClicked() {
        super.onCallToActionClicked();
        SeatBookingRequest bookSeatsRequest = new SeatBookingRequest(this);
        bookSeatsCriteria.setTransactionId(sessionId);
        bookSeatsCriteria.setCardType(cardNumber);
        bookSeatsCriteria.setPartialCardNumber(cardLastDigits);
        bookSeatsCriteria.setTravelAssistSelected(isTravelerEligible);
        bookSeatsCriteria.setPostBooking(isRefundable);
        bookSeatsCriteria.setFromCMB(isSeatsIncluded);
        bookSeatsCriteria.setPreviousScreenDataModel(paymentInfo);

        // When offline, only a network error alert is shown and no request is made, so the user
        // can tap again later.
        if (NetworkUtils.isNetworkAvailable(this))
            NavigationMediator.ActivityNavigator.execute(bookSeatsRequest, bookSeatsCriteria, false);
        else
            NavigationMediator.ActivityNavigator.showAlert(this, null, getString(R.string.GlobalAlertNetworkError), getString(R.string.GlobalOK));
    }


    /**
     * Inflates one card container, adds one FlightSeatCardView per segment in list order, then
     * attaches the container to the screen once. The caller ensures flightSegments is non-empty.
     */
    private void addFlightCards() {

        LinearLayout parentLinearLayout;
        SegmentViewHolder viewHolder;
        View rootView = getInflater().inflate(R.layout.seatmap_flightlist_card_cell_view, flightListContainer, false);
        parentLinearLayout = (LinearLayout) rootView.findViewById(R.id.seatmap_flightlisting_card_items_linear_layout);

        int totalSegments = flightSegments.size();
        int count = 0;

        for (FlightSegmentDetailsSO details : flightSegments) {
            // A fresh card view is created for every segment. The holder below only groups
            // references to its child views for this pass.
            FlightSeatCardView flightSeatCardView = new FlightSeatCardView(SeatMapConfirmationActivity.this);

            viewHolder = new SegmentViewHolder();
            viewHolder.travellerNameText = flightSeatCardView.getTravellerNameTextView();
            viewHolder.seatsInfoText = flightSeatCardView.getseatsInfoTextView();
            viewHolder.seatsPriceText = flightSeatCardView.getseatsPriceTextView();
            viewHolder.seatStatusLayout = flightSeatCardView.getseatStatusLayout();
            viewHolder.seatsInfoLayout = flightSeatCardView.getseatsInfoLayout();

            ImageView flightImageView = flightSeatCardView.getFlightImageView();
            // Clears the image background before the airline logo, looked up by airline name, is
            // loaded asynchronously into it.
            flightImageView.setBackgroundResource(android.R.color.transparent);

            ImageLoader2.load(DateUtils.getAirlineLogoUrl(details.getAirlineName())).into(flightImageView);

            // Shows the flight label, a space and the number. A null or empty number blanks the
            // text rather than leaving an earlier value.
            if (details.getFlightNumber() != null && details.getFlightNumber().length() > 0)
                flightSeatCardView.setFlightNumberText(getString(R.string.flight) + " " + details.getFlightNumber());
            else
                flightSeatCardView.setFlightNumberText("");

            // The city codes get the same treatment: shown as given, or blank when null or empty.
            if (details.getDepartureCityCode() != null && details.getDepartureCityCode().length() > 0)
                flightSeatCardView.setSourceText(details.getDepartureCityCode() + "");
            else
                flightSeatCardView.setSourceText("");

            if (details.getArrivalCityCode() != null && details.getArrivalCityCode().length() > 0)
                flightSeatCardView.setDestinationText(details.getArrivalCityCode() + "");
            else
                flightSeatCardView.setDestinationText("");

            // A segment with travellers gets names, seat types, price and a shared status. A
            // segment without them shows only the status label at noneIndex.
            if (segmentSeatMap.get(details) != null && segmentSeatMap.get(details).size() > 0) {
                // Per-segment tallies that are reset for each card. They drive the single status
                // row and the seat-type summary text.
                String seatsNumInfo = "", travellerNameInfo = "", paidSeatInfo = "", preferredSeatInfo = "", regularSeatInfo = "";
                float flightPrice = 0.0f;
                int confirmedCount = 0, cancelledCount = 0, pendingCount = 0, requestSentCount = 0, toBeSentToGdsCount = 0, bookingInProgressCount = 0, alreadyBookedCount = 0, airportCheckinCount = 0;
                int paidSeatCount = 0, preferredSeatCount = 0, noneCount = 0, mceCount = 0;

                viewHolder.travellerNameText.setVisibility(View.VISIBLE);
                viewHolder.seatsInfoLayout.setVisibility(View.VISIBLE);

                // Clears the status rows so only the row chosen below remains.
                viewHolder.seatStatusLayout.removeAllViews();

                // Builds one line per traveller as first name, last name, seat number and seat
                // type in parentheses. For example "First Last 12A (Window)". Lines are joined by
                // newlines, with none after the last one.
                for (int i = 0; i < segmentSeatMap.get(details).size(); i++) {
                    TravellerSeatDetailsSO seatDetailsSO = segmentSeatMap.get(details).get(i);
                    if (i == segmentSeatMap.get(details).size() - 1) {
                        travellerNameInfo = travellerNameInfo + seatDetailsSO.getTravellerDetails().getFirstName() + " " + seatDetailsSO.getTravellerDetails().getLastName() + " " + seatDetailsSO.getSeatNo() + " (" + toTitleCase(seatDetailsSO.getSeatType()) + ")";
                    } else {
                        travellerNameInfo = travellerNameInfo + seatDetailsSO.getTravellerDetails().getFirstName() + " " + seatDetailsSO.getTravellerDetails().getLastName() + " " + seatDetailsSO.getSeatNo() + " (" + toTitleCase(seatDetailsSO.getSeatType()) + ")\n";
                    }

                    // Statuses are compared ignoring case. A status that matches none of these
                    // strings adds to no count, which later keeps the status row empty.
                    if (seatDetailsSO.getSeatStatus().equalsIgnoreCase("AIRPORTCHECKIN"))
                        airportCheckinCount++;
                    else if (seatDetailsSO.getSeatStatus().equalsIgnoreCase("ALREADYBOOKED"))
                        alreadyBookedCount++;
                    else if (seatDetailsSO.getSeatStatus().equalsIgnoreCase("BOOKINGINPROGRESS"))
                        bookingInProgressCount++;
                    else if (seatDetailsSO.getSeatStatus().equalsIgnoreCase("CANCELLED"))
                        cancelledCount++;
                    else if (seatDetailsSO.getSeatStatus().equalsIgnoreCase("CONFIRMED"))
                        confirmedCount++;
                    else if (seatDetailsSO.getSeatStatus().equalsIgnoreCase("PENDING"))
                        pendingCount++;
                    else if (seatDetailsSO.getSeatStatus().equalsIgnoreCase("REQUESTSENT"))
                        requestSentCount++;
                    else if (seatDetailsSO.getSeatStatus().equalsIgnoreCase("TOBESENTTOGDS"))
                        toBeSentToGdsCount++;

                    // The paid seat type is tallied only when non-null, against the exact strings
                    // shown, ignoring case. Other values count toward no seat-type group.
                    if (seatDetailsSO.getPaidSeatType() != null) {
                        if (seatDetailsSO.getPaidSeatType().equalsIgnoreCase("MAINCABINEXTRAPAIDSEAT"))
                            mceCount++;
                        else if (seatDetailsSO.getPaidSeatType().equalsIgnoreCase("NONE"))
                            noneCount++;
                        else if (seatDetailsSO.getPaidSeatType().equalsIgnoreCase("PAIDSEAT"))
                            paidSeatCount++;
                        else if (seatDetailsSO.getPaidSeatType().equalsIgnoreCase("PREFFEREDSEAT"))
                            preferredSeatCount++;
                    }
                    // Adds up the segment price, which is shown on the card if it is not negative.
                    flightPrice += seatDetailsSO.getTotalAmount();
                }


                viewHolder.travellerNameText.setText(travellerNameInfo + "");

                // A status row appears only when every traveller on the segment has the same
                // status, checked in this order. For example two CONFIRMED travellers give the
                // label for index 4. One CONFIRMED and one PENDING give no row.
                if (confirmedCount == segmentSeatMap.get(details).size()) {
                    if (viewHolder.seatStatusLayout.getChildCount() > 0)
                        viewHolder.seatStatusLayout.removeAllViews();

                    viewHolder.seatStatusLayout.addView(createTextRow(getString(R.string.seatmap_seat_status_text) + ": " + seatStatusTypes.get(confirmedIndex)));

                } else if (cancelledCount == segmentSeatMap.get(details).size()) {
                    if (viewHolder.seatStatusLayout.getChildCount() > 0)
                        viewHolder.seatStatusLayout.removeAllViews();

                    viewHolder.seatStatusLayout.addView(createTextRow(getString(R.string.seatmap_seat_status_text) + ": " + seatStatusTypes.get(cancelledIndex)));

                } else if (pendingCount == segmentSeatMap.get(details).size()) {
                    if (viewHolder.seatStatusLayout.getChildCount() > 0)
                        viewHolder.seatStatusLayout.removeAllViews();

                    viewHolder.seatStatusLayout.addView(createTextRow(getString(R.string.seatmap_seat_status_text) + ": " + seatStatusTypes.get(pendingIndex)));

                } else if (requestSentCount == segmentSeatMap.get(details).size()) {
                    if (viewHolder.seatStatusLayout.getChildCount() > 0)
                        viewHolder.seatStatusLayout.removeAllViews();

                    viewHolder.seatStatusLayout.addView(createTextRow(getString(R.string.seatmap_seat_status_text) + ": " + seatStatusTypes.get(requestSentIndex)));

                } else if (toBeSentToGdsCount == segmentSeatMap.get(details).size()) {
                    if (viewHolder.seatStatusLayout.getChildCount() > 0)
                        viewHolder.seatStatusLayout.removeAllViews();

                    viewHolder.seatStatusLayout.addView(createTextRow(getString(R.string.seatmap_seat_status_text) + ": " + seatStatusTypes.get(toBeSentToGdsIndex)));

                } else if (bookingInProgressCount == segmentSeatMap.get(details).size()) {
                    if (viewHolder.seatStatusLayout.getChildCount() > 0)
                        viewHolder.seatStatusLayout.removeAllViews();

                    viewHolder.seatStatusLayout.addView(createTextRow(getString(R.string.seatmap_seat_status_text) + " " + seatStatusTypes.get(bookingInProgressIndex)));

                } else if (alreadyBookedCount == segmentSeatMap.get(details).size()) {
                    if (viewHolder.seatStatusLayout.getChildCount() > 0)
                        viewHolder.seatStatusLayout.removeAllViews();

                    viewHolder.seatStatusLayout.addView(createTextRow(getString(R.string.seatmap_seat_status_text) + ": " + seatStatusTypes.get(alreadyBookedIndex)));

                } else if (airportCheckinCount == segmentSeatMap.get(details).size()) {
                    if (viewHolder.seatStatusLayout.getChildCount() > 0)
                        viewHolder.seatStatusLayout.removeAllViews();

                    viewHolder.seatStatusLayout.addView(createTextRow(getString(R.string.seatmap_seat_status_text) + ": " + seatStatusTypes.get(airportCheckinIndex)));
                }

                // A non-negative segment total shows the price and the seat-type summary. A
                // negative total hides the whole info layout.
                if (flightPrice >= 0.0f) {
                    viewHolder.seatsPriceText.setText(CurrencyFormatter.formatPrice(flightPrice, false));
                    // The main-cabin-extra count uses the airline's seat title under key "3" plus
                    // the plural suffix when present, otherwise the default tag. The count is
                    // prefixed, as in "2 " followed by the tag.
                    if (mceCount > 0) {
                        paidSeatInfo = getString(R.string.seatmap_mce_seat_tag);
                        if (viewModelData.getAirlinesVerbiageList().get(details.getAirlineName()) != null && viewModelData.getAirlinesVerbiageList().get(details.getAirlineName()).getSeatsInfoContainer().get("3") != null)
                            paidSeatInfo = viewModelData.getAirlinesVerbiageList().get(details.getAirlineName()).getSeatsInfoContainer().get("3").getSeatTitle() + DateUtils.getLocalizedString(this, R.string.s_text);

                        if (paidSeatInfo == null)
                            paidSeatInfo = getString(R.string.seatmap_mce_seat_tag);

                        paidSeatInfo = (mceCount + " " + paidSeatInfo);
                        seatsNumInfo = paidSeatInfo;
                    }

                    // For airline name "US" the preferred title comes from key "1". Other
                    // airlines, or "US" without a "1" entry, use key "2". If neither applies, the
                    // default preferred tag stays.
                    if (preferredSeatCount > 0) {
                        preferredSeatInfo = getString(R.string.seatmap_preferred_seat_tag);
                        if (viewModelData.getAirlinesVerbiageList().get(details.getAirlineName()) != null) {
                            if (details.getAirlineName().equalsIgnoreCase("US") && viewModelData.getAirlinesVerbiageList().get(details.getAirlineName()).getSeatsInfoContainer().get("1") != null) {
                                preferredSeatInfo = viewModelData.getAirlinesVerbiageList().get(details.getAirlineName()).getSeatsInfoContainer().get("1").getSeatTitle() + DateUtils.getLocalizedString(this, R.string.s_text);
                            } else if (viewModelData.getAirlinesVerbiageList().get(details.getAirlineName()).getSeatsInfoContainer().get("2") != null) {
                                preferredSeatInfo = viewModelData.getAirlinesVerbiageList().get(details.getAirlineName()).getSeatsInfoContainer().get("2").getSeatTitle() + DateUtils.getLocalizedString(this, R.string.s_text);
                            }
                        }

                        if (preferredSeatInfo == null)
                            preferredSeatInfo = getString(R.string.seatmap_preferred_seat_tag);

                        // Groups are joined with " + " only after the first non-empty group. For
                        // example "2 <extra> + 1 <preferred>".
                        if (seatsNumInfo.length() > 0) {
                            seatsNumInfo = (seatsNumInfo + " + " + preferredSeatCount + " " + preferredSeatInfo);
                        } else {
                            seatsNumInfo = (seatsNumInfo + preferredSeatCount + " " + preferredSeatInfo);
                        }
                    }

                    // Paid seats always use the fixed paid-seat tag, with no airline-specific
                    // wording.
                    if (paidSeatCount > 0) {
                        if (seatsNumInfo.length() > 0)
                            seatsNumInfo = (seatsNumInfo + " + " + paidSeatCount + " " + getString(R.string.seatmap_paid_seat_tag));
                        else
                            seatsNumInfo = (seatsNumInfo + paidSeatCount + " " + getString(R.string.seatmap_paid_seat_tag));
                    }

                    // Regular seats use the airline's "AS" legend entry. With more than two words,
                    // "Available " is removed and the suffix added. With two or fewer words the
                    // whole legend is used unless it equals "Available seat", ignoring case. In
                    // that case the default tag stays.
                    if (noneCount > 0) {
                        regularSeatInfo = getString(R.string.seatmap_regular_seat_tag);
                        if (viewModelData.getAirlinesVerbiageList().get(details.getAirlineName()) != null
                                && viewModelData.getAirlinesVerbiageList().get(details.getAirlineName()).getSeatLegend().get("AS") != null) {
                            if (viewModelData.getAirlinesVerbiageList().get(details.getAirlineName()).getSeatLegend().get("AS").split(" ").length > 2) {
                                regularSeatInfo = (viewModelData.getAirlinesVerbiageList().get(details.getAirlineName()).getSeatLegend().get("AS").replace("Available ", "") + DateUtils.getLocalizedString(this, R.string.s_text));
                            } else if (!viewModelData.getAirlinesVerbiageList().get(details.getAirlineName()).getSeatLegend().get("AS").equalsIgnoreCase("Available seat")) {
                                regularSeatInfo = (viewModelData.getAirlinesVerbiageList().get(details.getAirlineName()).getSeatLegend().get("AS") + DateUtils.getLocalizedString(this, R.string.s_text));
                            }
                        }

                        if (regularSeatInfo == null)
                            regularSeatInfo = getString(R.string.seatmap_regular_seat_tag);

                        if (seatsNumInfo.length() > 0)
                            seatsNumInfo = (seatsNumInfo + " + " + noneCount + " " + regularSeatInfo);
                        else
                            seatsNumInfo = (seatsNumInfo + noneCount + " " + regularSeatInfo);
                    }

                    // An empty summary blanks the text so no stale value shows on the card.
                    if (seatsNumInfo.length() > 0)
                        viewHolder.seatsInfoText.setText(seatsNumInfo + "");
                    else
                        viewHolder.seatsInfoText.setText("");
                } else {
                    viewHolder.seatsInfoLayout.setVisibility(View.GONE);
                }
            } else {
                // Without travellers the name and info areas are hidden and a single status row
                // shows the label at noneIndex.
                viewHolder.travellerNameText.setVisibility(View.GONE);
                viewHolder.seatsInfoLayout.setVisibility(View.GONE);
                if (viewHolder.seatStatusLayout.getChildCount() > 0)
                    viewHolder.seatStatusLayout.removeAllViews();

                viewHolder.seatStatusLayout.addView(createTextRow(getString(R.string.seatmap_seat_status_text) + ": " + seatStatusTypes.get(noneIndex)));
            }

            // The last card's divider is made invisible, which keeps its space but hides the line
            // under the final segment.
            count++;
            if (count == totalSegments) {
                flightSeatCardView.getDivider().setVisibility(View.INVISIBLE);
            }

            parentLinearLayout.addView(flightSeatCardView);
        }
        flightListContainer.addView(rootView);
    }

    /**
     * Holds the child views of one card while it is being filled. A new one is created per segment
     * and it is not kept afterwards.
     */
    private class SegmentViewHolder {
        TextView travellerNameText;
        TextView seatsInfoText;
        TextView seatsPriceText;
        ViewGroup seatsInfoLayout;
        ViewGroup seatStatusLayout;
    }

    /**
     * Keeps the first character as given and lowercases the rest. For example "WINDOW" becomes
     * "Window". The word must be non-null and at least one character long, or charAt throws.
     */
    public String toTitleCase(String word) {

        return word.charAt(0) + word.substring(1).toLowerCase();
    }

    /**
     * Builds a plain status row. The font size is the dimension in pixels divided by screen
     * density, which setTextSize then treats as scaled pixels. For example 42 px at density 3.0
     * gives 14.
     */
    public TextView createTextRow(String rowText) {

        float fontSize = getResources().getDimension(R.dimen.air_listing_flight_details_font_size) /
                getResources().getDisplayMetrics().density;
        TextView secondaryTextView = new TextView(SeatMapConfirmationActivity.this);
        secondaryTextView.setText(rowText);
        secondaryTextView.setTextSize(fontSize);
        secondaryTextView.setTextColor(getResources().getColor(R.color.air_listing_airline_color));

        return secondaryTextView;
    }

}
