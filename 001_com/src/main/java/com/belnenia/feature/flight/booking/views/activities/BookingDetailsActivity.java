/*
 * Shows the booking details screen for an air booking as a column of cards, and sends each card
 * tap either to another screen or to a background request. The BookingDetails model comes
 * serialized in the launching intent under "INIT_DATA", or from saved state. It is held in the
 * bookingDetails field and attached to bookingCriteria. initViews then rebuilds the trip summary,
 * trip extras and action cards into cardContainer in that order. onResume, onActivityResult and
 * onNewIntent later update that same model and the views kept in fields. Request-backed actions
 * show loading text and hand a criteria object plus a mediator callback to
 * ActivityNavigator.execute. Navigation actions pass a BaseControllerPropertiesModel that
 * describes the next screen's title, buttons and layout type.
 */
package com.belnenia.feature.flight.booking.views.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belnenia.common.listener.RecyclerItemClickListener;
import com.belnenia.common.mediator.booking.BookingMediatorCallback2;
import com.belnenia.common.mediator.booking.FetchBaggageCallback;
import com.belnenia.common.mediator.booking.TerminalMapCallback;
import com.belnenia.common.mediator.NavigationMediator.ActivityNavigator;
import com.belnenia.domain.entity.search.TripType;
import com.belnenia.feature.flight.booking.model.criteria.CMBFlightWatcherCheckServiceCriteriaSO;
import com.belnenia.feature.flight.booking.model.criteria.CMBTravelAssistAndInsuanceCriteriaSO;
import com.belnenia.feature.flight.booking.model.criteria.FetchTerminalMapCriteriaSO;
import com.belnenia.feature.flight.booking.model.datamodel.CMBFlightWatcherCheckServiceBuilder;
import com.belnenia.feature.flight.booking.views.customview.BookingDetailsCardItemView;
import com.belnenia.feature.flight.booking.views.customview.TripExtrasView;
import com.belnenia.feature.other.base.BaseActivity;
import com.belnenia.feature.other.other.model.criteria.AirBookingCriteria;
import com.belnenia.feature.other.other.model.datamodel.BaseControllerPropertiesModel;
import com.belnenia.feature.other.other.model.datamodel.BookingDetails;
import com.belnenia.feature.other.other.model.datamodel.seatmap.GetBookedSeatsDetailCriteriaSO;
import com.belnenia.feature.other.other.model.enums.BaseControllerTypeEnum;
import com.belnenia.feature.other.other.views.controller.FlightStatusListingActivity;
import com.belnenia.feature.other.other.views.customview.AirListingCellExpandView;
import com.belnenia.feature.other.portal.models.PortalManager;
import com.belnenia.feature.other.web.views.activities.WebActivity;
import com.belnenia.logger.Logger;
import com.belnenia.utilities.network.NetworkUtils;
import com.belnenia.utilities.flight.FlightUtils;
import com.belnenia.utilities.imageloader.ImageLoader2;
import com.belnenia.utilities.other.ActivityUtils;
import com.belnenia.utilities.other.DateUtils;
import com.belnenia.utilities.parser.booking.BookingParser2;
import com.belnenia.utilities.parser.booking.FlightSegmentGrouper;
import com.fp.cheapoair.R;

import fb.belnenia.domain.flight.AirlineDomainModel;
import fb.belnenia.domain.flight.FlightSegmentOldDomainModel;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Activity that holds one BookingDetails model for its lifetime and keeps references to the views
 * it must refresh later.
 */
public class BookingDetailsActivity extends BaseActivity {

    /**
     * Vertical container for every card. initViews clears it before adding cards again, so a
     * rebuild on the same activity does not stack duplicates.
     */
    private LinearLayout cardContainer;
    /**
     * Set in onCreate to this activity; used as the context for the recycler row click listener.
     */
    Context context;
    /**
     * Created once per activity and pointed at the current model in initViews; the review screen
     * receives it, and openReviewBookingDetails writes baggage totals into its model.
     */
    AirBookingCriteria bookingCriteria = new AirBookingCriteria();
    /**
     * Model for the booking on screen; if the intent or saved state yields null, initViews builds
     * no cards.
     */
    BookingDetails bookingDetails;
    /**
     * Trip extras view, assigned only when addTripExtrasCard builds that card; onResume checks it
     * for null before changing the seat status.
     */
    TripExtrasView baggageView;
    /**
     * Action rows kept so onResume can reset and refresh their labels; travelProtectionView is
     * assigned only when the protection row is built, and onResume checks both for null.
     */
    BookingDetailsCardItemView travelProtectionView, travelAssistView;

    /**
     * Instantiates a new Booking details activity.
     */
    public BookingDetailsActivity() {
    }

    /**
     * Inflates the screen layout through the base class, then picks the model. Saved state under
     * "outState" wins over the intent's "INIT_DATA", so a recreated activity keeps changes made to
     * the model during its life, such as the baggage flag set by onSeeBaggageClicked.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreateWithLayout(savedInstanceState, R.layout.layout_bookingdetails_confirmation_screen);
        cardContainer = findViewById(R.id.bookingdetails_confirmation_card_items_linear_layout);
        context = this;

        if (savedInstanceState != null) {
            bookingDetails = (BookingDetails) savedInstanceState.getSerializable("outState");
        } else {
            bookingDetails = new BookingDetails();
            bookingDetails = (BookingDetails) getIntent().getExtras().getSerializable("INIT_DATA");
        }
        // Views are built only after the model is chosen, because every card reads from it.
        initViews();
    }

    /**
     * Init views.
     */
    public void initViews() {

        // A null model leaves the container untouched. Otherwise the old cards are removed first,
        // because onNewIntent calls this again on the same activity.
        if (bookingDetails != null) {
            cardContainer.removeAllViews();

            // The confirmation header stays visible only for post-booking entries and is hidden on
            // the other path.
            if (!bookingDetails.isPostBooking()) {
                findViewById(R.id.bookingdetails_confirmation_header).setVisibility(View.GONE);
            }

            // The model must be attached before any card is built, because card click handlers
            // navigate with bookingCriteria.
            bookingCriteria.setBookingDetailsSO(bookingDetails);

            // The order of these calls sets the on-screen card order: summary, then extras (only
            // when baggage or seats apply), then the action list.
            addTripSummaryCard(bookingDetails);
            addTripExtrasCard(bookingDetails);
            addConfirmationCardItems();
        }
    }



    /**
     * Refreshes the seat state and add-on labels each time the screen comes back to the
     * foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();

        // The seat check runs when either stored fee is zero, and it re-reads the current intent,
        // which onNewIntent may have replaced. Example: stored fees 0 and 0, intent fees 0 and 25;
        // the seat amount becomes 25, the ESA fee stays 0, and the seat row switches to its added
        // state.
        if((bookingDetails.getTotalPaidSeatESAFee() == 0 ) || (bookingDetails.getTotalPaidSeatAmount() == 0)) {
            BookingDetails data = (BookingDetails) getIntent().getExtras().getSerializable("INIT_DATA");
            if(data.getTotalPaidSeatESAFee() > 0 || data.getTotalPaidSeatAmount() > 0) {


                bookingDetails.setTotalPaidSeatESAFee(data.getTotalPaidSeatESAFee());
                bookingDetails.setTotalPaidSeatAmount(data.getTotalPaidSeatAmount());

                if(baggageView != null) {
                    baggageView.setSeatMapStatus(getString(R.string.ScreenTxtSeatsAdded), true);
                    baggageView.setSeatMapLabel(getString(R.string.ScreenButtonTextViewSeats));
                    baggageView.setSeatMapBackGroundColor(true);

                    // A positive ESA fee in the intent also clears the child views of the travel
                    // assist row.
                    if(data.getTotalPaidSeatESAFee() > 0) {
                        if(travelAssistView != null)
                            travelAssistView.removeAllViews();

                    }
                }
            }
        }

        // The label is reset to its add variant on each resume and upgraded only when the price is
        // positive. If reading the price throws, for example because the price details are null,
        // the exception is logged and the add label stays.
        if (travelAssistView != null) {
            travelAssistView.setLabelText(R.string.text_add_travel_assist);
            try {
                if (bookingDetails.getPriceDetailsSO().getTravelAssistPrice()> 0) {
                    travelAssistView.setLabelText(R.string.text_travel_assist);
                }

            } catch (Exception e) {
                Logger.log(e);
            }
        }
        // Same reset-then-upgrade rule for the protection row, using the insurance price instead
        // of the travel assist price.
        if (travelProtectionView != null) {
            travelProtectionView.setLabelText(R.string.text_add_travel_protection);
            try {
                if (bookingDetails.getPriceDetailsSO().getInsurancePrice()> 0) {
                    travelProtectionView.setLabelText(R.string.additions_travel_protection);
                }

            } catch (Exception e) {
                Logger.log(e);
            }
        }
    }

    /**
     * Opens the review screen with bookingCriteria. The baggage totals are written into the
     * criteria's model before navigating: BookingParser2 returns an array whose index 0 is stored
     * as the total baggage amount and index 1 as the total baggage service fee.
     */
    private void openReviewBookingDetails() {
        if (bookingDetails.isBaggageAdded() || bookingDetails.isBaggageBookingSuccessful()) {
            // Calculate the total baggage amount and service fee and pass them on to the review booking screen
            float[] array = BookingParser2.calculateBaggageAmounts(FlightSegmentGrouper.groupSegments(bookingDetails.getFlightSegmentArray()),
                    bookingDetails.getAddPaidBaggageViewModel(), bookingDetails.isBaggageAdded(), bookingDetails.getBaggageServiceFeePerPax());
            bookingCriteria.getBookingDetailsSO().setTotalBaggageAmount(array[0]);
            bookingCriteria.getBookingDetailsSO().setTotalBaggageServiceFee(array[1]);
        }

        // The review screen gets no call-to-action, a visible back button, and the default
        // non-full-screen layout.
        BaseControllerPropertiesModel controllerPropertiesModel = new BaseControllerPropertiesModel();
        controllerPropertiesModel.setCallToActionVisible(false);
        controllerPropertiesModel.setBackButtonVisible(true);
        controllerPropertiesModel.setScreenTitle(getString(R.string.TitleBookingDetails));
        controllerPropertiesModel.setScreenType(BaseControllerTypeEnum.DEFAULT);
        controllerPropertiesModel.setFullScreen(false);

        ActivityNavigator.navigate(BookingDetailsActivity.this,
                ReviewBookingDetailsActivity.class, controllerPropertiesModel, bookingCriteria);
    }

    /**
     * Builds the first card: airline logo and name, the booking number row, and the expandable
     * flight list. Taps on the expand view and on the whole container open the review screen.
     */
    private void addTripSummaryCard(BookingDetails bookingDetails) {
        View view = createCardView(getString(R.string.text_trip_summary));
        LinearLayout contentView =
                view.findViewById(R.id.bookingdetails_listing_card_items_linear_layout);

        View bookingDetailsTripSummaryCardView = getInflater()
                .inflate(R.layout.layout_bookingdetails_trip_summary_cell_view, contentView, false);

        ImageView imgAirlineLogo = bookingDetailsTripSummaryCardView
                .findViewById(R.id.bookingdetails_trip_summary_air_airline_image);
        TextView tvMultiAirlineText = (TextView) bookingDetailsTripSummaryCardView
                .findViewById(R.id.bookingdetails_trip_summary_airline_name_textview);
        AirListingCellExpandView airListingCellExpandView = (AirListingCellExpandView)
                bookingDetailsTripSummaryCardView
                        .findViewById(R.id.bookingdetails_trip_summary_air_flight_details_cell_expanding_view);

        if (!bookingDetails.isPostBooking()) {
            //If it is from confirmation page need to show the confirmation booking details click action
            RecyclerView flightListView = (RecyclerView) airListingCellExpandView
                    .findViewById(R.id.air_listing_cell_expanding_flight_data_recycler);
            // Row taps on the inner flight RecyclerView also open the review screen; a long press
            // does nothing.
            flightListView.addOnItemTouchListener(new RecyclerItemClickListener(
                    context, flightListView, new RecyclerItemClickListener.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            openReviewBookingDetails();
                        }

                        @Override
                        public void onLongItemClick(View view, int position) {

                        }
                    }));
            TextView bookingNumberText = bookingDetailsTripSummaryCardView
                    .findViewById(R.id.bookingdetails_trip_summary_booking_number_text_view);
            // The format string gets the brand name from ActivityUtils, and the booking number is
            // appended after a single space.
            bookingNumberText.setText(String.format(getString(R.string.ScreenTxtBookingConfirmationNumber),
                    ActivityUtils.getBrandName(this.getApplicationContext()))
                    + " " + bookingDetails.getBookingNo());
        } else {
            bookingDetailsTripSummaryCardView.findViewById(R.id.bookingdetails_trip_summary_booking_number_linear_layout).setVisibility(View.GONE);
        }

        //Showing multiple images for multiple/no airlines
        if (bookingDetails.getFlightSegmentArray() != null && bookingDetails.getFlightSegmentArray().size() > 0) {
            // Airlines are collected from every segment into a LinkedHashSet. It keeps first-seen
            // order and drops entries that the model's equals treats as duplicates, so the set
            // size decides between the single-airline and multi-airline display.
            airListingCellExpandView.updateAlertVisibility();
            FlightSegmentOldDomainModel flightSegmentSO = bookingDetails.getFlightSegmentArray().get(0);
            Set<AirlineDomainModel> airlinesSet = new LinkedHashSet<>();
            for (FlightSegmentOldDomainModel flightSegmentSO1 : bookingDetails.getFlightSegmentArray()) {
                airlinesSet.add(flightSegmentSO1.getMarketingAirline());
            }

            // Several airlines show the shared multi-airline image and a comma-joined name list.
            // Example: names A and B build "A, B, ", and replacing from the last comma to the end
            // leaves "A, B".
            if (airlinesSet.size() > 1) {
                imgAirlineLogo.setImageResource(R.drawable.multiple_airline_new);
                StringBuffer strBuffer = new StringBuffer();
                Iterator<AirlineDomainModel> itr = airlinesSet.iterator();
                while (itr.hasNext()) {
                    AirlineDomainModel airlineSO = itr.next();
                    strBuffer.append(airlineSO.getName() + ", ");
                }
                strBuffer.replace(strBuffer.lastIndexOf(","), strBuffer.length(), "");
                tvMultiAirlineText.setText(strBuffer.toString());
            } else {
                // A single airline uses the first segment's carrier. Its logo URL is built from
                // the airline code, and the placeholder shows while loading and on error.
                AirlineDomainModel airlineSO = flightSegmentSO.getMarketingAirline();
                String imagePath = DateUtils.getAirlineLogoUrl(airlineSO.getCode());
                ImageLoader2.load(imagePath).placeholder(R.drawable.airline_logo_placeholder)
                        .error(R.drawable.airline_logo_placeholder).into(imgAirlineLogo);
                tvMultiAirlineText.setText(airlineSO.getName());
            }
            // The flight list is filled only from the flight array; a segment array without it
            // leaves the list empty.
            if (bookingDetails.getFlightSOArray() != null) {
                airListingCellExpandView.setFlights(bookingDetails.getFlightSOArray());
                airListingCellExpandView.setupFlightList(bookingDetails.getFlightSOArray(), null);
            }

        } else {
            // With no segments, the logo and airline name are hidden and only the alert visibility
            // is updated.
            airListingCellExpandView.updateAlertVisibility();
            imgAirlineLogo.setVisibility(View.GONE);
            tvMultiAirlineText.setVisibility(View.GONE);
        }

        // Both targets share clickListener, so a tap on the expand view or anywhere on the
        // container opens the review screen.
        airListingCellExpandView.setOnClickListener(clickListener);
        cardContainer.setOnClickListener(clickListener);
        // The card was inflated without attaching, so it is added explicitly here; it becomes the
        // first child because initViews has just cleared the container.
        contentView.addView(bookingDetailsTripSummaryCardView);
        cardContainer.addView(view);
    }

    /**
     * Builds the optional trip extras card with a baggage section and a seat section. When neither
     * applies, no card is added and baggageView is not assigned here.
     */
    private void addTripExtrasCard(BookingDetails bookingDetails) {
        // The seat section depends only on the portal's seat selector flag.
        boolean isSpiritAirlineAvailable = PortalManager.getInstance().isSeatSelectorAvailable();
        boolean isMultiTrip = bookingDetails.getTripType() == TripType.MULTI_TRIP;
        //Check whether a F9 or NK carrier is part of the booking
        boolean isCheckedBudgetAirline = false;
        // Scans the segments for either of two marketing airline codes, compared
        // case-insensitively, and stops at the first match. The baggage section needs one of these
        // codes to be present.
        for (int i = 0; i < bookingDetails.getFlightSegmentArray().size(); i++) {
            if (bookingDetails.getFlightSegmentArray().get(i).getMarketingAirline().getCode()
                    .equalsIgnoreCase("F9") ||
                    bookingDetails.getFlightSegmentArray().get(i).getMarketingAirline().getCode()
                            .equalsIgnoreCase("NK")){
                isCheckedBudgetAirline = true;
                break;
            }
        }

        //disable Paid baggage option if select multi trip itinerary
        boolean isBaggageAvailable = isCheckedBudgetAirline && !isMultiTrip
                && PortalManager.getInstance().isBaggagePurchaseAvailable();

        // Example: a round trip with a matching carrier and baggage purchase enabled but seat
        // selection off builds the card with only the baggage section and no divider.
        if (isBaggageAvailable || isSpiritAirlineAvailable) {
            View view = createCardView(getString(R.string.text_trip_extras));
            LinearLayout contentView = view.findViewById(R.id.bookingdetails_listing_card_items_linear_layout);

            baggageView = new TripExtrasView(this);

            TextView emptyDivider = baggageView.findViewById(R.id.bookingdetails_trip_extras_empty_divider_textview);

            // The divider between the sections is shown only when both sections are present.
            if (isBaggageAvailable && isSpiritAirlineAvailable) {
                emptyDivider.setVisibility(View.VISIBLE);
            } else {
                emptyDivider.setVisibility(View.GONE);
            }

            if (isBaggageAvailable) {
                // When baggage is neither added nor booked, the button offers to add it and starts
                // a baggage fetch. Otherwise it switches to the see-baggage style and opens the
                // baggage confirmation screen.
                if (!(bookingDetails.isBaggageAdded() || bookingDetails.isBaggageBookingSuccessful())) {
                    baggageView.showBaggageSection();
                    baggageView.setBaggageLabelText(getString(R.string.ScreenTxtAddPaidBaggage));
                    baggageView.setBaggageText(getString(R.string.ScreenButtonTextAddBaggage));
                    baggageView.getPaidBaggageTextView().setOnClickListener(v -> onAddBaggageClicked(bookingDetails, v));
                } else {
                    baggageView.setBaggageText(getString(R.string.ScreenButtonTextSeeBaggage));
                    baggageView.getPaidBaggageTextView().setTextColor(getResources().getColor(R.color.black900));
                    baggageView.setBaggageTextViewBackgroundColor(R.drawable.see_baggage_layout_background);
                    // The see-paid-baggage label is used only when booking succeeded and
                    // isBaggageAdded is false; every other case in this branch goes to the else.
                    if (bookingDetails.isBaggageBookingSuccessful() && !bookingDetails.isBaggageAdded()) {
                        baggageView.setBaggageLabelText(getString(R.string.ScreenTxtSeePaidBaggage));
                    } else {
                        //Baggage already added, no separate label is shown
                        baggageView.showBaggageSection();
                        baggageView.getPaidBaggageLabel().setVisibility(View.GONE);
                    }
                    baggageView.getPaidBaggageTextView().setOnClickListener(v -> onSeeBaggageClicked(bookingDetails, v));
                }
            } else {
                baggageView.hideBaggageSection();
            }

            // Seats count as added when either stored seat fee is positive or any segment has a
            // non-empty seat detail list. Example: fees 0 and 0, with one segment holding two
            // seats, still shows the added state.
            if (isSpiritAirlineAvailable) {
                baggageView.getSeatMapLabel().setOnClickListener(v -> onSeatMapClicked(bookingDetails, v));
                boolean isSeatAdded = false;

                if(bookingDetails.getTotalPaidSeatESAFee()> 0 || bookingDetails.getTotalPaidSeatAmount() > 0) {
                    isSeatAdded = true;
                }
                for (int i = 0; i < bookingDetails.getFlightSegmentArray().size(); i++) {
                    if (bookingDetails.getFlightSegmentArray().get(i).getSeatDetails() != null &&
                            bookingDetails.getFlightSegmentArray().get(i).getSeatDetails().size() > 0) {
                        isSeatAdded = true;
                    }
                }

                if (isSeatAdded) {
                    baggageView.setSeatMapStatus(getString(R.string.ScreenTxtSeatsAdded), true);
                    baggageView.setSeatMapLabel(getString(R.string.ScreenButtonTextViewSeats));
                    baggageView.setSeatMapBackGroundColor(true);
                } else {
                    baggageView.setSeatMapLabel(getString(R.string.ScreenButtonTextSelectSeats));
                    baggageView.setSeatMapStatus(getString(R.string.ScreenTxtSelectSeats), false);
                    baggageView.setSeatMapBackGroundColor(false);
                }
            } else {
                baggageView.hideSeatMapSection();
            }
            // The extras view goes into the card's inner layout, and the card goes into the
            // container after the summary card.
            contentView.addView(baggageView);

            cardContainer.addView(view);
        }
    }

    /**
     * Marks the model as baggage booked before navigating, so a later rebuild from this same
     * object shows the see-baggage state. The target activity is named by its fully qualified
     * class name string, and it gets a Continue call-to-action plus the model itself as data.
     */
    private void onSeeBaggageClicked(BookingDetails bookingDetails, View v) {
        bookingDetails.setBaggageBookingSuccessful(true);

        BaseControllerPropertiesModel controllerPropertiesModel =
                new com.belnenia.feature.other.other.model.datamodel.BaseControllerPropertiesModel();
        controllerPropertiesModel.setCallToActionVisible(true);
        controllerPropertiesModel.setCallToActionLabel(getString(R.string.GlobalContinue));
        controllerPropertiesModel.setBackButtonVisible(true);
        controllerPropertiesModel.setScreenTitle(getString(R.string.ScreenButtonTextSeeBaggage));
        controllerPropertiesModel.setScreenType(BaseControllerTypeEnum.DEFAULT);
        controllerPropertiesModel.setFullScreen(false);

        ActivityNavigator.navigate(BookingDetailsActivity.this, "com.belnenia.feature.flight.booking.views.activities.BaggageConfirmationActivity",
                controllerPropertiesModel, bookingDetails);
    }

    /**
     * With no network, only an alert appears. With network, the loading title and message are set
     * first, and then FetchBaggageCallback runs with the model as its criteria.
     */
    private void onAddBaggageClicked(BookingDetails bookingDetails, View v) {
        if (NetworkUtils.isNetworkAvailable(this)) {
            setLoadingTitle(getString(R.string.common_loading_title_moment_more));
            showLoadingMessages(new String[]{getString(R.string.get_baggage_loading_message)});
            ActivityNavigator.execute(new FetchBaggageCallback(this), bookingDetails, true);
        } else {
            ActivityNavigator.showAlert(BookingDetailsActivity.this, null, getString(R.string.GlobalAlertNetworkError),
                    getString(R.string.GlobalOK));
        }
    }

    /**
     * Builds the booked seats request from the model's guid and partial card data, with fromCMB
     * true, post-booking false, and the model attached as previous screen data. Travel assist
     * counts as selected when its price is positive. The loading text is set before the network
     * check is made.
     */
    private void onSeatMapClicked(BookingDetails bookingDetails, View v) {
        Boolean isTravelAssistSelected = false;
        if (bookingDetails.getPriceDetailsSO().getTravelAssistPrice() > 0) {
            isTravelAssistSelected = true;
        }
        setLoadingTitle(getResources().getString(R.string.common_loading_title_moment_more));
        showLoadingMessages(new String[]{getResources().getString(R.string.text_loading_message_gather_booking_details)});
        GetBookedSeatsDetailCriteriaSO criteria = new GetBookedSeatsDetailCriteriaSO();
        criteria.setGuid(bookingDetails.getGuid());
        criteria.setCardType(bookingDetails.getCardType());
        criteria.setPartialCardNumber(bookingDetails.getCardNumber());
        criteria.setTravelAssistSelected(isTravelAssistSelected);
        criteria.setFromCMB(true);
        criteria.setPostBooking(false);
        criteria.setPreviousScreenDataModel(bookingDetails);

        com.belnenia.common.mediator.seatmap.callback.BookedSeatsCallback callback =
                new com.belnenia.common.mediator.seatmap.callback.BookedSeatsCallback(BookingDetailsActivity.this);

        if (NetworkUtils.isNetworkAvailable(BookingDetailsActivity.this)) {
            ActivityNavigator.execute(callback, criteria, true);
        } else {
            ActivityNavigator.showAlert(BookingDetailsActivity.this, null, getString(R.string.GlobalAlertNetworkError),
                    getString(R.string.GlobalOK));
        }
    }
    /**
     * Field initializer, so the listener exists before onCreate runs. Both summary targets go
     * through onTripSummaryClicked.
     */
    View.OnClickListener clickListener = this::onTripSummaryClicked;


    private void onTripSummaryClicked(View view) {
        openReviewBookingDetails();
    }


    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Stores the model under the key that onCreate reads back, so changes made here (baggage flag,
     * seat fees, service amounts) survive recreation.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putSerializable("outState", bookingDetails);
        super.onSaveInstanceState(outState);
    }

    /**
     * Result codes are compared as plain numbers: 1 stores the returned amount as the additional
     * service amount, and 2 stores it as the seat service amount, both on the price details.
     * Either update happens only when the purchaseSuccessful extra is true. A missing boolean
     * reads as false, and a missing float reads as 0.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == 1) {

            Bundle bundle = data.getExtras();
            boolean purchaseSuccessFul = bundle.getBoolean("purchaseSuccessful");
            if (purchaseSuccessFul) {
                float additionalServiceAmount = bundle.getFloat("additionalServiceAmount");
                bookingDetails.getPriceDetailsSO().setAdditionalServiceAmount(additionalServiceAmount);
            }
        }else  if (resultCode == 2) {

            Bundle bundle = data.getExtras();
            boolean purchaseSuccessFul = bundle.getBoolean("purchaseSuccessful");
            if (purchaseSuccessFul) {
                float additionalServiceAmount = bundle.getFloat("additionalServiceAmount");
                bookingDetails.getPriceDetailsSO().setSeatServiceAmount(additionalServiceAmount);
            }
        }
    }

    /**
     * The intent is replaced first, so later getIntent reads, including the seat fee check in
     * onResume, see the new extras. Then the new model is loaded and all cards are rebuilt.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        bookingDetails = (BookingDetails) getIntent().getExtras().getSerializable("INIT_DATA");
        this.initViews();
    }

    /**
     * Builds the action card without a heading. Review booking details, flight status and terminal
     * maps always appear. Manage my bookings and flight watcher depend on portal flags. Travel
     * protection needs the portal flag, the booking's insurance availability, and isLMFBooking
     * being false.
     */
    private void addConfirmationCardItems() {
        View parentView = createCardView("");
        parentView.findViewById(R.id.bookingdetails_listing_card_heading).setVisibility(View.GONE);
        LinearLayout fareTripInsuanceLayout =
                parentView.findViewById(R.id.bookingdetails_listing_card_items_linear_layout);
        // The cast relies on the items layout having a FrameLayout parent in the card layout. The
        // top and bottom margins come from dimension resources, truncated to whole pixels, and the
        // side margins become 0.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) fareTripInsuanceLayout.getLayoutParams();
        params.setMargins(0, (int) getResources()
                        .getDimension(R.dimen.bookingdetails_flightbookingdetails_margin_top), 0,
                (int) getResources()
                        .getDimension(R.dimen.bookingdetails_flightbookingdetails_margin_bottom));
        fareTripInsuanceLayout.setLayoutParams(params);
        // One variable is reused for every row, but each row is a new instance with its own
        // listener, added in display order.
        BookingDetailsCardItemView confirmationCardItem = new BookingDetailsCardItemView(this);
        confirmationCardItem.setLabelText(R.string.text_review_booking_details);
        confirmationCardItem.setOnClickListener(v -> onReviewBookingDetailsClicked(v));
        fareTripInsuanceLayout.addView(confirmationCardItem);

        if (PortalManager.getInstance().isManageMyBookingApplicable()) {
            confirmationCardItem = new BookingDetailsCardItemView(this);
            confirmationCardItem.setLabelText(R.string.text_manage_my_bookings);
            confirmationCardItem.setOnClickListener(v -> onManageMyBookingsClicked(v));
            fareTripInsuanceLayout.addView(confirmationCardItem);
        }

        if (PortalManager.getInstance().isTravelInsuranceAvailable() && bookingDetails.isInsuranceAvailable() &&
                !bookingDetails.isLMFBooking()) {
            confirmationCardItem = new BookingDetailsCardItemView(this);
            // Kept in a field so onResume can reset and refresh its label.
            travelProtectionView = confirmationCardItem;
            travelProtectionView.setLabelText(R.string.text_add_travel_protection);
            // Same label rule as onResume: an exception while reading the price is logged and
            // leaves the add label.
            try {
                if (bookingDetails.getPriceDetailsSO().getInsurancePrice() > 0) {
                    travelProtectionView.setLabelText(R.string.additions_travel_protection);
                }
            } catch (Exception e) {
                Logger.log(e);
            }
            confirmationCardItem.setOnClickListener(v -> onTravelProtectionClicked(v));
            fareTripInsuanceLayout.addView(confirmationCardItem);
        }

        if (PortalManager.getInstance().isFlightWatcherAvailable()) {
            confirmationCardItem = new BookingDetailsCardItemView(this);
            confirmationCardItem.setLabelText(R.string.text_add_flight_watcher);
            confirmationCardItem.setOnClickListener(v -> onFlightWatcherClicked(v));
            fareTripInsuanceLayout.addView(confirmationCardItem);
        }

        confirmationCardItem = new BookingDetailsCardItemView(this);
        confirmationCardItem.setLabelText(R.string.text_flight_status);
        confirmationCardItem.setOnClickListener(v -> onFlightStatusClicked(v));
        fareTripInsuanceLayout.addView(confirmationCardItem);

        confirmationCardItem = new BookingDetailsCardItemView(this);
        confirmationCardItem.setLabelText(R.string.text_terminal_maps);
        confirmationCardItem.setOnClickListener(v -> onTerminalMapsClicked(v));
        fareTripInsuanceLayout.addView(confirmationCardItem);

        cardContainer.addView(parentView);
    }

    private void onReviewBookingDetailsClicked(View v) {

        openReviewBookingDetails();
    }

    /**
     * Opens a web view screen at the current portal's URL for the numeric key passed to
     * getWebsiteUrl; no model is passed.
     */
    private void onManageMyBookingsClicked(View v) {
        BaseControllerPropertiesModel controllerPropertiesModel = new BaseControllerPropertiesModel();
        controllerPropertiesModel.setCallToActionVisible(false);
        controllerPropertiesModel.setBackButtonVisible(true);
        controllerPropertiesModel.setScreenTitle(getString(R.string.text_manage_my_bookings));
        controllerPropertiesModel.setScreenType(BaseControllerTypeEnum.WEB_VIEW);
        controllerPropertiesModel.setFullScreen(false);
        controllerPropertiesModel.setWebsiteURL(PortalManager.getInstance().getCurrentPortal()
                .getWebsiteUrl(10007));

        ActivityNavigator.navigate(BookingDetailsActivity.this, WebActivity.class, controllerPropertiesModel, null);
    }

    /**
     * Loading text is set before the network check. The request is built from the booking guid,
     * the "INSURANCE" type and the post-booking flag, and TravelInsuranceCallback handles the
     * response.
     */
    private void onTravelProtectionClicked(View view) {
        setLoadingTitle(getResources().getString(R.string.common_loading_title_moment_more));
        showLoadingMessages(new String[]{getResources().getString(R.string.text_loading_we_are_gathering_your_details)});

        CMBTravelAssistAndInsuanceCriteriaSO travelAssistAndInsuanceCriteriaSO =
                new com.belnenia.feature.flight.booking.model.datamodel.CMBTravelAssistAndInsuanceBuilder().build(bookingDetails.getGuid(),
                        "INSURANCE", bookingDetails.isPostBooking());

        if (NetworkUtils.isNetworkAvailable(this)) {
            ActivityNavigator.execute(new com.belnenia.common.mediator.booking.TravelInsuranceCallback(this), travelAssistAndInsuanceCriteriaSO,
                    true);
        } else {
            ActivityNavigator.showAlert(BookingDetailsActivity.this, null, getString(R.string.GlobalAlertNetworkError),
                    getString(R.string.GlobalOK));
        }
    }

    /**
     * Requests a "SUBSCRIBE" action of type "FLIGHT_WATCHER" for the booking guid. The booking
     * email is set on the criteria after the builder creates it, and BookingMediatorCallback2
     * receives the result.
     */
    private void onFlightWatcherClicked(View view) {
        setLoadingTitle(getResources().getString(R.string.common_loading_title_moment_more));
        showLoadingMessages(new String[]{getResources().getString(R.string.text_loading_we_are_gathering_your_details)});

        CMBFlightWatcherCheckServiceCriteriaSO flightWatcherSO = new CMBFlightWatcherCheckServiceBuilder()
                .build(bookingDetails.getGuid(), "SUBSCRIBE", "FLIGHT_WATCHER");
        flightWatcherSO.setEmail(bookingDetails.getEmail());

        if (NetworkUtils.isNetworkAvailable(this)) {
            ActivityNavigator.execute(new BookingMediatorCallback2(this), flightWatcherSO, true);
        } else {
            ActivityNavigator.showAlert(BookingDetailsActivity.this, null, getString(R.string.GlobalAlertNetworkError),
                    getString(R.string.GlobalOK));
        }
    }

    /**
     * Sets loading messages without calling showLoadingMessages, then navigates straight to the
     * flight status list with the model; this screen runs no request for it.
     */
    private void onFlightStatusClicked(View view) {
        setLoadingTitle(getResources().getString(R.string.text_loading_hold_tight));
        setLoadingMessages(new String[]{getResources().getString(R.string.text_loading_we_are_checking_status_of_flight)});

        BaseControllerPropertiesModel controllerPropertiesModel = new BaseControllerPropertiesModel();
        controllerPropertiesModel.setCallToActionVisible(false);
        controllerPropertiesModel.setBackButtonVisible(true);
        controllerPropertiesModel.setScreenTitle(getString(R.string.myflightstatus_title));
        controllerPropertiesModel.setScreenType(BaseControllerTypeEnum.DEFAULT);
        controllerPropertiesModel.setFullScreen(false);

        if (NetworkUtils.isNetworkAvailable(this)) {
            ActivityNavigator.navigate(BookingDetailsActivity.this, FlightStatusListingActivity.class, controllerPropertiesModel,
                    bookingDetails);
        } else {
            ActivityNavigator.showAlert(BookingDetailsActivity.this, null, getString(R.string.GlobalAlertNetworkError),
                    getString(R.string.GlobalOK));
        }
    }

    /**
     * Airport codes are collected from all segments by FlightUtils. The request asks for all
     * terminals, non-detailed maps, PNG images sized for this screen, and passes the flag values
     * as strings.
     */
    private void onTerminalMapsClicked(View view) {
        setLoadingTitle(getResources().getString(R.string.common_loading_title_moment_more));
        showLoadingMessages(new String[]{getResources().getString(R.string.text_loading_we_are_gathering_your_details)});

        FetchTerminalMapCriteriaSO fetchTerminalMapCriteriaSO = new FetchTerminalMapCriteriaSO();
        fetchTerminalMapCriteriaSO.setAirportCodes(FlightUtils
                .getAirportCodes(bookingDetails.getFlightSegmentArray()));
        fetchTerminalMapCriteriaSO.setScreenSize(FlightUtils.getScreenSize(this));
        fetchTerminalMapCriteriaSO.setTerminalFilter("All");
        fetchTerminalMapCriteriaSO.setDetailed("false");
        fetchTerminalMapCriteriaSO.setImageFormat("PNG");

        if (NetworkUtils.isNetworkAvailable(this)) {
            ActivityNavigator.execute(new TerminalMapCallback(this), fetchTerminalMapCriteriaSO, true);
        } else {
            ActivityNavigator.showAlert(BookingDetailsActivity.this, null, getString(R.string.GlobalAlertNetworkError),getString(R.string.GlobalOK));
        }
    }

    /**
     * Inflates a card against cardContainer to get its layout params but does not attach it;
     * callers fill the inner items layout and add the card themselves. An empty heading is still
     * set, and addConfirmationCardItems hides the heading view.
     */
    private View createCardView(String heading) {
        View view = getInflater().inflate(R.layout.layout_bookingdetails_listing_card_cell_view, cardContainer, false);
        TextView headingText = (TextView) view.findViewById(R.id.bookingdetails_listing_card_heading);
        headingText.setText(heading);
        return view;
    }

}
