/*
 * Shows the seat-booking confirmation screen and starts the seat booking when the user confirms.
 * onCreate reads a SeatMapConfirmationViewModelSO from the "INIT_DATA" extra into fields, finds
 * the views, then calls bindPriceSummary and updateDisclaimer in that order. bindPriceSummary
 * builds one flight card per segment through addFlightCards and computes the subtotal, service fee
 * and total. The total is kept in a field that the disclaimer and currency-change code read later.
 * onCurrencyChanged repeats the binding for a newly selected currency. onCallToActionClicked
 * copies the stored booking values into the booking criteria and dispatches them through
 * ActivityNavigator, but only when the network is reachable.
 */
package com.belnenia.feature.flight.seatselector.views.activities;

import android.os.Bundle;
import android.graphics.Color;
import android.graphics.Typeface;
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

import com.belnenia.common.mediator.callbacks.seatmap.SeatBookingCallback;
import com.belnenia.common.mediator.NavigationMediator.ActivityNavigator;
import com.belnenia.feature.other.base.BaseActivity;
import com.belnenia.feature.other.currency.models.CurrencyFormatter;
import com.belnenia.feature.other.other.model.datamodel.seatmap.BookSeatsCriteriaSO;
import com.belnenia.feature.other.other.model.datamodel.seatmap.FlightSegmentDetailsSO;
import com.belnenia.feature.other.other.model.datamodel.seatmap.SeatMapConfirmationViewModelSO;
import com.belnenia.feature.other.other.model.datamodel.seatmap.TravellerSeatDetailsSO;
import com.belnenia.feature.other.other.views.customview.seatmap.FlightSeatCardView;
import com.belnenia.feature.other.portal.models.PortalManager;
import com.belnenia.utilities.imageloader.ImageLoader2;
import com.belnenia.utilities.network.NetworkUtils;
import com.belnenia.utilities.other.DateUtils;
import com.belnenia.utilities.other.DialogHelper;
import com.fp.cheapoair.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Activity whose fields carry view-model values from onCreate to bindPriceSummary, addFlightCards
 * and onCallToActionClicked, so those methods rely on onCreate having run first.
 */
public class SeatMapConfirmationActivity extends BaseActivity {
    TextView totalPriceView;
    LinearLayout flightListContainer;
    /**
     * Filled from the seatmap_seatstatus_type array; the array needs at least nine entries,
     * because statusIndexNone reads index 8.
     */
    List<String> seatStatusTypes;
    boolean isPostBooking;
    boolean isFromCmb;
    Object previousScreenDataModel;
    SeatMapConfirmationViewModelSO viewModel;
    /**
     * A LinkedHashMap iterates in insertion order, so flight cards and flightSegments follow the
     * order the view model put the segments in.
     */
    LinkedHashMap<FlightSegmentDetailsSO, ArrayList<TravellerSeatDetailsSO>> travellerSeatsBySegment;
    /**
     * Starts empty, so bindPriceSummary's loops do nothing when the view model gives no segments;
     * it is rebuilt from the map's keys only when the map is non-empty.
     */
    ArrayList<FlightSegmentDetailsSO> flightSegments = new ArrayList<>();
    String cardLastFour;
    String cardBrand;
    String sessionId = "";
    /**
     * Sum of every traveller seat's total amount across all segments, reset to zero on each
     * bindPriceSummary call.
     */
    float seatsSubtotal = 0.0f;
    float serviceFee = 0.0f;
    /**
     * Written by bindPriceSummary and read by updateDisclaimer and onCurrencyChanged, so it must
     * be computed before the disclaimer is built.
     */
    float totalPrice = 0.0f;
    /**
     * Per-seat fee parsed from the view model's ESA charge; it is multiplied by seatCount to give
     * serviceFee.
     */
    float seatFeeRate = 0.0f;
    int seatCount = 0;
    /**
     * Taken from isBookingSeatsForFirstTime; when false, bindPriceSummary forces the fee to zero
     * and shows the included text instead.
     */
    boolean hasPaidSeats = false;
    /**
     * Taken from isTravelAssistSelected; together with the portal's classic travel-assist flag, it
     * decides whether the fee is charged and whether the subtotal and fee rows are shown.
     */
    boolean isFreeSeatMap = false;
    TextView subtotalLabel;
    TextView subtotalPriceView;
    TextView serviceFeePriceView;
    TextView totalLabel;
    TextView totalPriceUsdView;
    TextView cardChargedView;
    TextView disclaimerView;
    TextView noteView;
    View serviceFeeInfoIcon;
    TextView totalLabelUsd;
    TextView subtotalDummyText;
    BookSeatsCriteriaSO criteria;
    LinearLayout priceBreakupLayout;
    TextView serviceFeeLabel;
    // Indexes into the seatmap_seatstatus_type string array
    int statusIndexAirportCheckin = 0;
    int statusIndexAlreadyBooked = 1;
    int statusIndexBookingInProgress = 2;
    int statusIndexCancelled = 3;
    int statusIndexConfirmed = 4;
    int statusIndexPending = 5;
    int statusIndexRequestSent = 6;
    int statusIndexToBeSentToGds = 7;
    int statusIndexNone = 8;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Inflates the layout through the base class, so every findViewById below depends on that
        // layout holding those ids.
        super.onCreateWithLayout(savedInstanceState, R.layout.seatmap_confirmation_screen);
        setScreenTitle(getString(R.string.seatmap_book_service_header));
        setLoadingMessages(new String[]{getString(R.string.seatmap_book_service_message)});
        // getExtras() must be non-null here; if the extra is absent or null, all the fields below
        // keep their defaults.
        this.viewModel = (SeatMapConfirmationViewModelSO) getIntent().getExtras().get("INIT_DATA");
        if (this.viewModel != null) {
            this.travellerSeatsBySegment = this.viewModel.getFlightSegmentList();
            this.cardLastFour = this.viewModel.getCardType();
            // cardLastFour receives the card type and cardBrand receives the partial card number;
            // onCallToActionClicked writes them back to the matching criteria setters in the same
            // pairing.
            this.cardBrand = this.viewModel.getPartialCardNumber();

            this.sessionId = this.viewModel.getBookingGUID();
            // Float.parseFloat throws NumberFormatException on non-numeric text and
            // NullPointerException on null, so the ESA charge must be a numeric string.
            this.seatFeeRate = Float.parseFloat(this.viewModel.getESACharge());
            this.seatCount = this.viewModel.getTotalPassengers();
            criteria = this.viewModel.getBookingCriteria();
            this.hasPaidSeats = this.viewModel.isBookingSeatsForFirstTime();
            this.isFreeSeatMap = this.viewModel.isTravelAssistSelected();

            this.isPostBooking = this.viewModel.isPostBooking();
            this.isFromCmb = this.viewModel.isFromCMB();
            this.previousScreenDataModel = this.viewModel.getPreviousScreenDataModel();
        }
        this.flightListContainer = (LinearLayout) findViewById(R.id.seatmap_flightlistings_card_items_linear_layout);
        this.disclaimerView = (TextView) findViewById(R.id.seat_sel_confirmation_screen_disclaimer_text);
        this.subtotalLabel = (TextView) findViewById(R.id.seat_sel_listing_subtotal_txt);
        this.subtotalDummyText = (TextView) findViewById(R.id.seat_sel_listing_subtotal_dummy_txt);
        this.subtotalPriceView = (TextView) findViewById(R.id.seat_sel_listing_subtotal_price);
        this.serviceFeeLabel = (TextView) findViewById(R.id.seat_sel_listing_subtotal_sevice_fee_txt);
        this.serviceFeePriceView = (TextView) findViewById(R.id.seat_sel_listing_subtotal_sevice_fee_price);
        totalLabel = (TextView) findViewById(R.id.seat_sel_listing_total_txt);
        totalLabelUsd = (TextView) findViewById(R.id.seat_sel_listing_total_txt_in_usd);
        this.totalPriceView = (TextView) findViewById(R.id.seat_sel_listing_total_price);
        this.totalPriceUsdView = (TextView) findViewById(R.id.seat_sel_listing_total_price_in_usd);
        cardChargedView = (TextView) findViewById(R.id.seat_sel_listing_card_charged_no);
        this.noteView = (TextView) findViewById(R.id.seat_sel_listing_note_text);
        this.serviceFeeInfoIcon = findViewById(R.id.seat_sel_listing_subtotal_sevice_fee_info_icon);
        this.priceBreakupLayout = (LinearLayout) findViewById(R.id.seat_sel_listing_price_breakup_layout);
        // Read before bindPriceSummary because addFlightCards, which it calls, looks up status
        // labels in this list.
        this.seatStatusTypes = Arrays.asList(getResources().getStringArray(R.array.seatmap_seatstatus_type));
        // bindPriceSummary must run before updateDisclaimer, since the disclaimer text is built
        // from the totalPrice that bindPriceSummary computes.
        bindPriceSummary();
        bindFeeInfoClick();
        updateDisclaimer();
    }

    /**
     * The disclaimer is shown only for a non-USD currency. Otherwise it is hidden until a non-USD
     * currency is selected.
     */
    public void updateDisclaimer() {
        if (CurrencyFormatter.isForeignCurrency()) {
            // Builds the disclaimer from the current totalPrice and selected currency, then parses
            // it as HTML.
            Spanned _spannedDisclaimer = Html.fromHtml(CurrencyFormatter.getDisclaimerText(this, this.totalPrice, CurrencyFormatter.getSelectedCurrency()));
            // Drops the first six characters of the parsed text; parsed text shorter than six
            // characters would make subSequence throw.
            disclaimerView.setText(_spannedDisclaimer.subSequence(6, _spannedDisclaimer.length()));
            disclaimerView.setVisibility(View.VISIBLE);
            return;
        }
        this.disclaimerView.setVisibility(View.GONE);
    }


    @Override
    public void onCurrencyChanged() {
        // updateDisclaimer runs before bindPriceSummary here, so it uses the totalPrice from the
        // previous binding; the seat amounts are the same, so the total normally matches.
        updateDisclaimer();
        bindPriceSummary();
        // The USD row repeats the same formatted total and shows only while a non-USD currency is
        // selected.
        if (CurrencyFormatter.isForeignCurrency()) {
            this.totalPriceUsdView.setText(CurrencyFormatter.formatPrice(this.totalPrice, false));
            totalLabelUsd.setVisibility(View.VISIBLE);
            this.totalPriceUsdView.setVisibility(View.VISIBLE);
            return;
        }

        totalLabelUsd.setVisibility(View.GONE);
        this.totalPriceUsdView.setVisibility(View.GONE);
    }


    public void bindPriceSummary() {
        this.subtotalLabel.setText(getString(R.string.subtotal_price_label));
        this.serviceFeeLabel.setText(getString(R.string.service_fee_label));
        this.totalLabel.setText(getString(R.string.total_seat_price_label));
        // Used at the end of the method to show or hide the subtotal and fee rows as one group.
        int totalPriceVisibility = View.VISIBLE;


        // Only hides the USD total label here; onCurrencyChanged is the code that shows it again.
        if (!CurrencyFormatter.isForeignCurrency()) {
            this.totalLabelUsd.setVisibility(View.GONE);
        }
        String noteStr = getString(R.string.seatmap_disclaimer_note);
        Spannable spannable = new SpannableString(noteStr);
        // This colours the first four characters of the note opaque black. Text inserted at the
        // edges does not take the style.
        spannable.setSpan(new ForegroundColorSpan(Color.BLACK), 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The note string must be at least four characters long, or setSpan throws.
        spannable.setSpan(new StyleSpan(Typeface.BOLD), 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        this.noteView.setText(spannable);
        String cardText = "";
        if (this.cardLastFour != null) {
            cardText = cardText + this.cardLastFour;
        }
        if (this.cardBrand != null) {
            cardText = cardText + this.cardBrand;
        }
        // The two card values are joined with no separator after the card-charged label; when both
        // are null the row is hidden.
        if (cardText.length() > 0) {
            this.cardChargedView.setText(getString(R.string.card_charged_to_label) + cardText);
        } else {
            this.cardChargedView.setVisibility(View.GONE);
        }
        // Copies the map's keys so the segments keep the map's insertion order.
        if (!(this.travellerSeatsBySegment == null || this.travellerSeatsBySegment.keySet().size() <= 0)) {
            this.flightSegments = new ArrayList<>();
            for (FlightSegmentDetailsSO aFlightSegment : this.travellerSeatsBySegment.keySet()) {
                this.flightSegments.add(aFlightSegment);
            }
        }
        if (this.flightSegments != null && this.flightSegments.size() > 0) {
            // Clearing first stops repeated calls, such as from onCurrencyChanged, from stacking
            // duplicate flight cards.
            this.flightListContainer.removeAllViews();
            addFlightCards();
        }
        // Reset before summing so each call starts from zero; without it, every currency change
        // would add the seat amounts again.
        this.seatsSubtotal = 0.0f;
        for (FlightSegmentDetailsSO aFlightSegment2 : this.flightSegments) {
            // The lookup cannot fail on a null map here, because flightSegments is non-empty only
            // when it was built from that map's keys.
            if (!(this.travellerSeatsBySegment.get(aFlightSegment2) == null || this.travellerSeatsBySegment.get(aFlightSegment2).size() <= 0)) {
                for (TravellerSeatDetailsSO aTravellerSeat : this.travellerSeatsBySegment.get(aFlightSegment2)) {
                    this.seatsSubtotal += aTravellerSeat.getTotalAmount();
                }
            }
        }
        if (this.hasPaidSeats) {
            // The fee is charged per passenger only when both rate and count are positive, e.g.
            // seatCount 2 and seatFeeRate 5.0 give serviceFee 10.0; with a 30.0 subtotal the total
            // is 40.0.
            if (this.seatFeeRate > 0.0f && this.seatCount > 0) {
                // Same condition as the row-visibility check below: the fee applies when the
                // portal offers classic travel assist or the free seat map was not selected.
                if (PortalManager.getInstance().getCurrentPortal().isTravelAssistClassicAvailable() || !this.isFreeSeatMap) {
                    this.serviceFee = ((float) this.seatCount) * this.seatFeeRate;
                }
            }
            this.totalPrice = this.seatsSubtotal + this.serviceFee;
            this.priceBreakupLayout.setVisibility(View.VISIBLE);
            this.subtotalPriceView.setText(CurrencyFormatter.formatPrice(this.seatsSubtotal, false));
            this.serviceFeePriceView.setText(CurrencyFormatter.formatPrice(this.serviceFee, false));
            this.totalPriceView.setText(CurrencyFormatter.formatPrice(this.totalPrice, false));
            if (CurrencyFormatter.isForeignCurrency()) {
                this.totalPriceUsdView.setText(CurrencyFormatter.formatPrice(this.totalPrice, false));
            } else {
                this.totalPriceUsdView.setVisibility(View.GONE);
            }
        } else {
            // Seats already booked carry no service fee, so the total equals the subtotal and the
            // fee cell shows the included text in place of a price.
            this.serviceFee = 0.0f;
            this.totalPrice = this.seatsSubtotal + this.serviceFee;
            this.priceBreakupLayout.setVisibility(View.VISIBLE);
            this.subtotalPriceView.setText(CurrencyFormatter.formatPrice(this.seatsSubtotal, false));
            this.serviceFeePriceView.setText(getString(R.string.seat_map_included));
            this.totalPriceView.setText(CurrencyFormatter.formatPrice(this.totalPrice, false));
            if (CurrencyFormatter.isForeignCurrency()) {
                this.totalPriceUsdView.setText(CurrencyFormatter.formatPrice(this.totalPrice, false));
            } else {
                this.totalPriceUsdView.setVisibility(View.GONE);
            }
        }
        // Hides the subtotal and fee rows only when the free seat map is selected on a portal
        // without classic travel assist; the total row stays visible.
        if (PortalManager.getInstance().getCurrentPortal().isTravelAssistClassicAvailable() || !this.isFreeSeatMap) {
            totalPriceVisibility = View.VISIBLE;
        } else {
            totalPriceVisibility = View.GONE;
        }
        this.subtotalPriceView.setVisibility(totalPriceVisibility );
        this.subtotalDummyText.setVisibility(totalPriceVisibility);
        this.subtotalLabel.setVisibility(totalPriceVisibility);
        this.serviceFeePriceView.setVisibility(totalPriceVisibility);
        this.serviceFeeLabel.setVisibility(totalPriceVisibility);
        this.serviceFeeInfoIcon.setVisibility(totalPriceVisibility);
    }

    public void bindFeeInfoClick() {
        final SeatMapConfirmationActivity context = this;
        // The lambda passes the clicked view on, but showServiceFeeInfo ignores it and opens the
        // seat dialog on this activity.
        this.serviceFeeInfoIcon.setOnClickListener(view -> context.showServiceFeeInfo(view));
    }

    private void showServiceFeeInfo(View view) {
        DialogHelper.showEnhancedSeatDialog(this);
    }


    @Override
    protected void onCallToActionClicked() {
        super.onCallToActionClicked();
        // Every stored booking value is written into criteria before dispatch, so the callback
        // receives the full booking state.
        SeatBookingCallback callback = new SeatBookingCallback(this);
            this.criteria.setBookingGUID(this.sessionId);
            this.criteria.setCardType(this.cardLastFour);
            this.criteria.setPartialCardNumber(this.cardBrand);
            this.criteria.setPostBooking(this.isPostBooking);
            this.criteria.setFromCMB(this.isFromCmb);
            this.criteria.setTravelAssistSelected(this.isFreeSeatMap);
            this.criteria.setPreviousScreenDataModel(this.previousScreenDataModel);
            // When offline, only an alert is shown and the criteria are not dispatched.
            if (NetworkUtils.isNetworkAvailable(this)) {
                ActivityNavigator.execute(callback, this.criteria, false);
            } else {
                ActivityNavigator.showAlert(this, null, getString(R.string.GlobalAlertNetworkError), getString(R.string.GlobalOK));
            }

    }

    private void addFlightCards() {
        // Inflates one outer card into which each segment's FlightSeatCardView is added; the card
        // joins flightListContainer only after all segments are added.
        View flightListCard = getInflater().inflate(R.layout.seatmap_flightlist_card_cell_view, this.flightListContainer, false);
        LinearLayout flightListInnerLayout = (LinearLayout) flightListCard.findViewById(R.id.seatmap_flightlisting_card_items_linear_layout);
        // limit and i identify the last segment so its divider can be hidden.
        int limit = this.flightSegments.size();
        int i = 0;
        Iterator<FlightSegmentDetailsSO> seatAssignView = this.flightSegments.iterator();
        while (seatAssignView.hasNext()) {
            FlightSegmentDetailsSO aFlightSegment = seatAssignView.next();
            FlightSeatCardView fsceView = new FlightSeatCardView(this);
            // A fresh holder per segment groups that card's child views; holders are not reused
            // between segments.
            SeatMapConfirmationActivity.SeatViewHolder seat_holder_view = new SeatViewHolder();
            seat_holder_view.travellerNameView = fsceView.getTravellerNameTextView();
            seat_holder_view.seatsInfoView = fsceView.getseatsInfoTextView();
            seat_holder_view.seatsPriceView = fsceView.getseatsPriceTextView();
            seat_holder_view.seatStatusLayout = fsceView.getseatStatusLayout();
            seat_holder_view.seatsInfoLayout = fsceView.getseatsInfoLayout();

            ImageView flightImage = fsceView.getFlightImageView();
            // Clears the image background before the logo is loaded into it.
            flightImage.setBackgroundResource(android.R.color.transparent);

            // The logo URL is looked up from the segment's airline name and loaded asynchronously
            // into the card image.
            String imageUrl = DateUtils.getAirlineLogoUrl(aFlightSegment.getAirlineName());
            ImageLoader2.load(imageUrl).into(flightImage);


            // A null or empty flight number yields empty text rather than a "Flight" label with
            // nothing after it.
            if (aFlightSegment.getFlightNumber() == null || aFlightSegment.getFlightNumber().length() <= 0) {
                fsceView.setFlightNumberText("");
            } else {
                fsceView.setFlightNumberText(getString(R.string.flight) + " " + aFlightSegment.getFlightNumber());
            }
            if (aFlightSegment.getDepartureCityCode() == null || aFlightSegment.getDepartureCityCode().length() <= 0) {
                fsceView.setSourceText("");
            } else {
                fsceView.setSourceText("" + aFlightSegment.getDepartureCityCode());
            }
            if (aFlightSegment.getArrivalCityCode() == null || aFlightSegment.getArrivalCityCode().length() <= 0) {
                fsceView.setDestinationText("");
            } else {
                fsceView.setDestinationText("" + aFlightSegment.getArrivalCityCode());
            }
            // A segment with no seats hides the traveller and seat-info rows and shows only the
            // status entry at statusIndexNone.
            if (this.travellerSeatsBySegment.get(aFlightSegment) == null || this.travellerSeatsBySegment.get(aFlightSegment).size() <= 0) {
                seat_holder_view.travellerNameView.setVisibility(View.GONE);
                seat_holder_view.seatsInfoLayout.setVisibility(View.GONE);
                seat_holder_view.seatStatusLayout.removeAllViews();
                seat_holder_view.seatStatusLayout.addView(createStatusTextView(getString(R.string.seatmap_seat_status_text) + ": " + this.seatStatusTypes.get(this.statusIndexNone)));

            } else {
                seat_holder_view.travellerNameView.setVisibility(View.VISIBLE);
                seat_holder_view.seatsInfoLayout.setVisibility(View.VISIBLE);
                seat_holder_view.seatStatusLayout.removeAllViews();

                // Per-segment subtotal and counters, kept apart from the screen-wide seatsSubtotal
                // and reset for each segment.
                float seatSubtotal = 0.0f;
                String travellerSeatDetailsString = "";
                int seatsConfirmedNo = 0;
                int seatsCancelledNo = 0;
                int seatsPendingNo = 0;
                int seatsRequestSentNo = 0;
                int seatsToBeSentToGds = 0;
                int seatsBookingInProgressNo = 0;
                int seatsAlreadyBookedNo = 0;
                int seatsAirportCheckinNo = 0;
                int seatsMCENo = 0;
                int seatsPreferredNo = 0;
                int seatsPaidNo = 0;
                int seatsRegularNo = 0;

                // The same list is fetched from the map on each pass; every counted seat adds to
                // exactly one status counter at most and one paid-type counter at most.
                for (int counter = 0; counter < ((ArrayList) this.travellerSeatsBySegment.get(aFlightSegment)).size(); counter++) {
                    TravellerSeatDetailsSO aResTravellerSeat = (TravellerSeatDetailsSO) ((ArrayList) this.travellerSeatsBySegment.get(aFlightSegment)).get(counter);
                    // Only the last traveller line lacks a trailing newline, e.g. "Ann Lee 12A
                    // (Window)\nBo Kim 12B (Middle)".
                    if (counter == ((ArrayList) this.travellerSeatsBySegment.get(aFlightSegment)).size() - 1) {
                        travellerSeatDetailsString = travellerSeatDetailsString + aResTravellerSeat.getTravellerDetails().getFirstName() + " " + aResTravellerSeat.getTravellerDetails().getLastName() + " " + aResTravellerSeat.getSeatNo() + " (" + toTitleCase(aResTravellerSeat.getSeatType()) + ")";
                    } else {
                        travellerSeatDetailsString = travellerSeatDetailsString + aResTravellerSeat.getTravellerDetails().getFirstName() + " " + aResTravellerSeat.getTravellerDetails().getLastName() + " " + aResTravellerSeat.getSeatNo() + " (" + toTitleCase(aResTravellerSeat.getSeatType()) + ")\n";
                    }
                    // Status matching ignores case; a status matching none of these values is
                    // counted nowhere, so that segment can never show a single shared status.
                    if (aResTravellerSeat.getSeatStatus().equalsIgnoreCase("AIRPORTCHECKIN")) {
                        seatsAirportCheckinNo++;
                    } else if (aResTravellerSeat.getSeatStatus().equalsIgnoreCase("ALREADYBOOKED")) {
                        seatsAlreadyBookedNo++;
                    } else if (aResTravellerSeat.getSeatStatus().equalsIgnoreCase("BOOKINGINPROGRESS")) {
                        seatsBookingInProgressNo++;
                    } else if (aResTravellerSeat.getSeatStatus().equalsIgnoreCase("CANCELLED")) {
                        seatsCancelledNo++;
                    } else if (aResTravellerSeat.getSeatStatus().equalsIgnoreCase("CONFIRMED")) {
                        seatsConfirmedNo++;
                    } else if (aResTravellerSeat.getSeatStatus().equalsIgnoreCase("PENDING")) {
                        seatsPendingNo++;
                    } else if (aResTravellerSeat.getSeatStatus().equalsIgnoreCase("REQUESTSENT")) {
                        seatsRequestSentNo++;
                    } else if (aResTravellerSeat.getSeatStatus().equalsIgnoreCase("TOBESENTTOGDS")) {
                        seatsToBeSentToGds++;
                    }
                    // Seats with a null paid type, or one not listed here, add to no seat-type
                    // count, though their amount still goes into seatSubtotal.
                    if (aResTravellerSeat.getPaidSeatType() != null) {
                        if (aResTravellerSeat.getPaidSeatType().equalsIgnoreCase("MAINCABINEXTRAPAIDSEAT")) {
                            seatsMCENo++;
                        } else if (aResTravellerSeat.getPaidSeatType().equalsIgnoreCase("NONE")) {
                            seatsRegularNo++;
                        } else if (aResTravellerSeat.getPaidSeatType().equalsIgnoreCase("PAIDSEAT")) {
                            seatsPaidNo++;
                        } else if (aResTravellerSeat.getPaidSeatType().equalsIgnoreCase("PREFFEREDSEAT")) {
                            seatsPreferredNo++;
                        }
                    }
                    seatSubtotal += aResTravellerSeat.getTotalAmount();
                }
                seat_holder_view.travellerNameView.setText("" + travellerSeatDetailsString);
                // A status label is added only when every seat on the segment has that status;
                // with mixed statuses the layout stays empty after the clear made earlier. At most
                // one branch can match, because the list is non-empty and each seat counts once.
                if (seatsConfirmedNo == ((ArrayList) this.travellerSeatsBySegment.get(aFlightSegment)).size()) {
                    seat_holder_view.seatStatusLayout.removeAllViews();
                    seat_holder_view.seatStatusLayout.addView(createStatusTextView(getString(R.string.seatmap_seat_status_text) + ": " + this.seatStatusTypes.get(this.statusIndexConfirmed)));
                } else if (seatsCancelledNo == ((ArrayList) this.travellerSeatsBySegment.get(aFlightSegment)).size()) {
                    seat_holder_view.seatStatusLayout.removeAllViews();
                    seat_holder_view.seatStatusLayout.addView(createStatusTextView(getString(R.string.seatmap_seat_status_text) + ": " + this.seatStatusTypes.get(this.statusIndexCancelled)));
                } else if (seatsPendingNo == ((ArrayList) this.travellerSeatsBySegment.get(aFlightSegment)).size()) {
                    seat_holder_view.seatStatusLayout.removeAllViews();
                    seat_holder_view.seatStatusLayout.addView(createStatusTextView(getString(R.string.seatmap_seat_status_text) + ": " + this.seatStatusTypes.get(this.statusIndexPending)));
                } else if (seatsRequestSentNo == ((ArrayList) this.travellerSeatsBySegment.get(aFlightSegment)).size()) {
                    seat_holder_view.seatStatusLayout.removeAllViews();
                    seat_holder_view.seatStatusLayout.addView(createStatusTextView(getString(R.string.seatmap_seat_status_text) + ": " + this.seatStatusTypes.get(this.statusIndexRequestSent)));
                } else if (seatsToBeSentToGds == ((ArrayList) this.travellerSeatsBySegment.get(aFlightSegment)).size()) {
                    seat_holder_view.seatStatusLayout.removeAllViews();
                    seat_holder_view.seatStatusLayout.addView(createStatusTextView(getString(R.string.seatmap_seat_status_text) + ": " + this.seatStatusTypes.get(this.statusIndexToBeSentToGds)));
                } else if (seatsBookingInProgressNo == ((ArrayList) this.travellerSeatsBySegment.get(aFlightSegment)).size()) {
                    seat_holder_view.seatStatusLayout.removeAllViews();
                    seat_holder_view.seatStatusLayout.addView(createStatusTextView(getString(R.string.seatmap_seat_status_text) + " " + this.seatStatusTypes.get(this.statusIndexBookingInProgress)));
                } else if (seatsAlreadyBookedNo == ((ArrayList) this.travellerSeatsBySegment.get(aFlightSegment)).size()) {
                    seat_holder_view.seatStatusLayout.removeAllViews();
                    seat_holder_view.seatStatusLayout.addView(createStatusTextView(getString(R.string.seatmap_seat_status_text) + ": " + this.seatStatusTypes.get(this.statusIndexAlreadyBooked)));
                } else if (seatsAirportCheckinNo == ((ArrayList) this.travellerSeatsBySegment.get(aFlightSegment)).size()) {
                    seat_holder_view.seatStatusLayout.removeAllViews();
                    seat_holder_view.seatStatusLayout.addView(createStatusTextView(getString(R.string.seatmap_seat_status_text) + ": " + this.seatStatusTypes.get(this.statusIndexAirportCheckin)));
                }
                // A negative segment subtotal hides the seat-info row; zero or more shows the
                // formatted price and the seat-type summary.
                if (seatSubtotal >= 0.0f) {
                    seat_holder_view.seatsPriceView.setText(CurrencyFormatter.formatPrice(seatSubtotal, false));

                    String s = "";
                    // The airline verbiage entry under key "3" supplies the title for these seats,
                    // with "(s)" appended; otherwise the default tag is kept.
                    if (seatsMCENo > 0) {
                        String seatType = getString(R.string.seatmap_mce_seat_tag);
                        if (this.viewModel.getAirlinesVerbiageList().get(aFlightSegment.getAirlineName()) != null) {
                            if (this.viewModel.getAirlinesVerbiageList().get(aFlightSegment.getAirlineName()).getSeatsInfoContainer().get("3") != null) {
                                seatType = this.viewModel.getAirlinesVerbiageList().get(aFlightSegment.getAirlineName()).getSeatsInfoContainer().get("3").getSeatTitle() + "(s)";
                            }
                        }
                        if (seatType == null) {
                            seatType = getString(R.string.seatmap_mce_seat_tag);
                        }
                        // Parts are joined with " + ", e.g. one MCE and two regular seats give "1
                        // <MCE title> + 2 <regular title>".
                        s = "" + seatsMCENo + " " + seatType;
                    }
                    if (seatsPreferredNo > 0) {
                        String seatType2 = getString(R.string.seatmap_preferred_seat_tag);
                        if (this.viewModel.getAirlinesVerbiageList().get(aFlightSegment.getAirlineName()) != null) {
                            // For airline name "US" the key "1" entry is tried first; for other
                            // airlines, or when it is absent, the key "2" entry is used if
                            // present.
                            if (aFlightSegment.getAirlineName().equalsIgnoreCase("US") && this.viewModel.getAirlinesVerbiageList().get(aFlightSegment.getAirlineName()).getSeatsInfoContainer().get("1") != null) {
                                seatType2 = this.viewModel.getAirlinesVerbiageList().get(aFlightSegment.getAirlineName()).getSeatsInfoContainer().get("1").getSeatTitle() + "(s)";
                            } else if (this.viewModel.getAirlinesVerbiageList().get(aFlightSegment.getAirlineName()).getSeatsInfoContainer().get("2") != null) {
                                seatType2 = this.viewModel.getAirlinesVerbiageList().get(aFlightSegment.getAirlineName()).getSeatsInfoContainer().get("2").getSeatTitle() + "(s)";
                            }
                        }
                        if (seatType2 == null) {
                            seatType2 = getString(R.string.seatmap_preferred_seat_tag);
                        }
                        if (s.length() > 0) {
                            s = s + " + " + seatsPreferredNo + " " + seatType2;
                        } else {
                            s = s + seatsPreferredNo + " " + seatType2;
                        }
                    }
                    // Paid seats always use the fixed paid tag, with no airline lookup.
                    if (seatsPaidNo > 0) {
                        if (s.length() > 0) {
                            s = s + " + " + seatsPaidNo + " " + getString(R.string.seatmap_paid_seat_tag);
                        } else {
                            s = s + seatsPaidNo + " " + getString(R.string.seatmap_paid_seat_tag);
                        }
                    }
                    if (seatsRegularNo > 0) {
                        String seatType3 = getString(R.string.seatmap_regular_seat_tag);
                        // As in the branches above, a missing airline verbiage entry keeps the
                        // default regular tag.
                        if (this.viewModel.getAirlinesVerbiageList().get(aFlightSegment.getAirlineName()) != null && this.viewModel.getAirlinesVerbiageList().get(aFlightSegment.getAirlineName()).getSeatLegend().get("AS") != null) {
                            // A legend of more than two words has "Available " removed
                            // (case-sensitive) and "(s)" appended, e.g. "Available Economy Seat"
                            // becomes "Economy Seat(s)".
                            if (this.viewModel.getAirlinesVerbiageList().get(aFlightSegment.getAirlineName()).getSeatLegend().get("AS").split(" ").length > 2) {
                                seatType3 = this.viewModel.getAirlinesVerbiageList().get(aFlightSegment.getAirlineName()).getSeatLegend().get("AS").replace("Available ", "") + "(s)";
                            } else if (!this.viewModel.getAirlinesVerbiageList().get(aFlightSegment.getAirlineName()).getSeatLegend().get("AS").equalsIgnoreCase("Available seat")) {
                                seatType3 = this.viewModel.getAirlinesVerbiageList().get(aFlightSegment.getAirlineName()).getSeatLegend().get("AS") + "(s)";
                            }
                        }
                        if (seatType3 == null) {
                            seatType3 = getString(R.string.seatmap_regular_seat_tag);
                        }
                        if (s.length() > 0) {
                            s = s + " + " + seatsRegularNo + " " + seatType3;
                        } else {
                            s = s + seatsRegularNo + " " + seatType3;
                        }
                    }
                    // An empty summary, when no seat type was counted, sets empty text so nothing
                    // is left from an earlier binding.
                    if (s.length() > 0) {
                        seat_holder_view.seatsInfoView.setText("" + s);
                    } else {
                        seat_holder_view.seatsInfoView.setText("");
                    }
                } else {
                    seat_holder_view.seatsInfoLayout.setVisibility(View.GONE);
                }
            }
            // i is incremented before the comparison, so it reaches limit on the last segment and
            // only that card's divider becomes invisible.
            if (++i == limit) {
                fsceView.getDivider().setVisibility(View.INVISIBLE);
            }
            flightListInnerLayout.addView(fsceView);
        }
        this.flightListContainer.addView(flightListCard);
    }

    /**
     * Keeps the first character as it is and lowercases the rest, e.g. "WINDOW" gives "Window"; an
     * empty string makes charAt throw and null throws NullPointerException.
     */
    public String toTitleCase(String str) {
        return str.charAt(0) + str.substring(1).toLowerCase();
    }

    public TextView createStatusTextView(String statusText) {
        // Divides the dimension's pixel value by display density and passes it to setTextSize,
        // which reads it as sp, e.g. 24px at density 2.0 gives 12sp.
        float seatsDummyTextView = getResources().getDimension(R.dimen.seatmap_seat_blockutton_dim) / getResources().getDisplayMetrics().density;
        TextView tv = new TextView(this);
        tv.setText(statusText);
        tv.setTextSize(seatsDummyTextView);
        tv.setTextColor(getResources().getColor(R.color.air_listing_airline_color));
        return tv;
    }

    /**
     * Groups one FlightSeatCardView's child views so the per-segment code in addFlightCards can
     * reach them through one object.
     */
    private class SeatViewHolder {
        TextView travellerNameView;
        TextView seatsInfoView;
        TextView seatsPriceView;
        ViewGroup seatStatusLayout;
        ViewGroup seatsInfoLayout;
    }
}
