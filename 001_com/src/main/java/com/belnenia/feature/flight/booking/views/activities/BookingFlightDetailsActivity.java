/*
 * Shows every flight of a booking as a vertical list in which each flight gets a dated header row
 * followed by one FlightSegmentView per segment. onCreate takes the BookingDetails from saved
 * state or from the launching intent, looks up segmentsLayout, and then calls populateFlights.
 * populateFlights adds a divider and a header for each flight and hands the flight to
 * addSegmentViews, which appends the segment rows to the same segmentsLayout. The activity
 * implements AircraftClickListener and passes itself into each segment view; it also opens a basic
 * economy info screen from those views.
 */
package com.belnenia.feature.flight.booking.views.activities;

import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.belnenia.brandnew.common.formatting.TripDurationFormatter;
import com.belnenia.feature.other.base.BaseActivity;
import com.belnenia.common.events.listeners.AircraftClickListener;
import com.belnenia.domain.entity.search.TripType;
import com.belnenia.feature.flight.basiceconomy.BasicEconomyMoreInfoActivity;
import com.belnenia.feature.flight.listing.views.mapper.FlightListingMapper;
import com.belnenia.feature.other.other.model.UpsellDetails;
import com.belnenia.feature.other.other.model.datamodel.BookingDetails;
import com.belnenia.feature.other.other.views.customview.FlightSegmentView;
import com.belnenia.feature.other.other.views.customview.SegmentHeaderView;
import com.belnenia.feature.other.portal.models.PortalManager;
import com.belnenia.utilities.flight.AirlineUtils;
import com.belnenia.utilities.flight.FlightUtils;
import com.belnenia.utilities.other.DateFormatter;
import com.fp.cheapoair.R;

import fb.belnenia.domain.flight.AircraftDomainModel;
import fb.belnenia.domain.flight.FlightDataModel;
import fb.belnenia.domain.flight.FlightSegmentOldDomainModel;

import java.text.SimpleDateFormat;
import java.util.List;

public class BookingFlightDetailsActivity extends BaseActivity implements AircraftClickListener {
    private BookingDetails bookingDetails;
    /**
     * Container that both populateFlights and addSegmentViews append to. It is only looked up in
     * onCreate when a booking exists, so it must be set before either method runs.
     */
    LinearLayout segmentsLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreateWithLayout(savedInstanceState, R.layout.layout_bookingdetails_price_details_screen);

        // On recreation the booking comes back under the same "outState" key that
        // onSaveInstanceState writes.
        if (savedInstanceState != null) {
            bookingDetails = (BookingDetails) savedInstanceState.getSerializable("outState");
        } else {
            // get passed booking details
            bookingDetails = new BookingDetails();
            // The launching screen must put the booking into the intent extras under "INIT_DATA".
            // getExtras() is dereferenced directly here.
            bookingDetails = (BookingDetails) getIntent().getExtras().getSerializable("INIT_DATA");
        }
        // With no booking, neither the title nor any rows are set, and the screen stays at its
        // layout defaults.
        if (bookingDetails != null) {
            segmentsLayout = (LinearLayout) this.findViewById(R.id.bookingdetails_listing_card_items_linear_layout);

            TextView title = (TextView) this.findViewById(R.id.bookingdetails_listing_card_heading);
            title.setText(R.string.text_flight_details);
            //iterate over the flights and show them
            populateFlights(bookingDetails);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putSerializable("outState", this.bookingDetails);
        super.onSaveInstanceState(outState);
    }

    /**
     * The two branches differ only in divider placement and header wording. Multi-trip flights are
     * labelled with a number counted from 1, while other trips use Depart for index 0 and Return
     * after that. A flight whose segment list is null is skipped, but its index still counts. For
     * example, if flight 0 of a multi-trip is skipped, the next header reads "... 2" and a divider
     * still goes above it.
     */
    public void populateFlights(BookingDetails bookingDetails) {
        //populate Multi Trips
        if (TripType.MULTI_TRIP == bookingDetails.getTripType()) {
            for (int i = 0; i < bookingDetails.getFlightSOArray().size(); i++) {

                FlightDataModel flightInfo = bookingDetails.getFlightSOArray().get(i);
                List<FlightSegmentOldDomainModel> flightSegmentsInfo = flightInfo.getFlightSegments();

                if (flightSegmentsInfo == null)
                    continue;

                // Every multi-trip flight after index 0 gets a full-width divider above its
                // header; the height of 5 is in pixels.
                if (i >= 1) {
                    View divider = new View(this);
                    LinearLayout.LayoutParams layParms = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, 5);
                    layParms.setMargins(
                            (int) getResources().getDimension(
                                    R.dimen.bookingdetails_flightdetails_line_margin), 0, (int) getResources()
                                    .getDimension(R.dimen.bookingdetails_flightdetails_line_margin), 0);
                    divider.setLayoutParams(layParms);
                    divider.setBackgroundColor(getResources().getColor(R.color.divider_color_light));

                    this.segmentsLayout.addView(divider);
                }

                // The date pattern comes from the current portal and formats the flight's
                // departure time for the header.
                SimpleDateFormat formatter = new SimpleDateFormat(PortalManager.getInstance()
                        .getDayMonthDateYearFormatString());

                SegmentHeaderView segmentHeaderView = new SegmentHeaderView(this);
                segmentHeaderView.setHeader(getString(R.string.ScreenTxtFlight) + " "
                        + (i + 1), formatter.format(flightInfo.departDateTime().getTime()));
                segmentHeaderView.setPadding(
                        0,
                        (int) getResources().getDimension(
                                R.dimen.bookingdetails_flightdetails_segment_type_padding_top), 0, 0);
                segmentHeaderView.setBackgroundColor(getResources().getColor(R.color.white));
                this.segmentsLayout.addView(segmentHeaderView);

                addSegmentViews(flightInfo, i);
            }
        } else {
            //populate One Way or Round Trip
            for (int i = 0; i < bookingDetails.getFlightSOArray().size(); i++) {
                FlightDataModel flightInfo = bookingDetails.getFlightSOArray().get(i);
                List<FlightSegmentOldDomainModel> flightSegmentsInfo = flightInfo.getFlightSegments();
                if (flightSegmentsInfo == null)
                    continue;

                // Only index 1 gets a divider here, so a third flight in a non-multi-trip booking
                // would follow the second with no line.
                if (i == 1) {
                    View divider = new View(this);
                    LinearLayout.LayoutParams layParms = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, 5);
                    layParms.setMargins(
                            (int) getResources().getDimension(
                                    R.dimen.bookingdetails_flightdetails_line_margin), 0, (int) getResources()
                                    .getDimension(R.dimen.bookingdetails_flightdetails_line_margin), 0);
                    divider.setLayoutParams(layParms);
                    divider.setBackgroundColor(getResources().getColor(R.color.divider_color_light));

                    this.segmentsLayout.addView(divider);
                }

                SimpleDateFormat formatter = new SimpleDateFormat(PortalManager.getInstance()
                        .getDayMonthDateYearFormatString());

                SegmentHeaderView segmentHeaderView = new SegmentHeaderView(this);
                segmentHeaderView.setHeader(
                        (i == 0 ? getString(R.string.ScreenTxtDepart) : getString(R.string.ScreenTxtReturn)),
                        formatter.format(flightInfo.departDateTime().getTime()));
                segmentHeaderView.setPadding(
                        0,
                        (int) getResources().getDimension(
                                R.dimen.bookingdetails_flightdetails_segment_type_padding_top), 0, 0);
                segmentHeaderView.setBackgroundColor(getResources().getColor(R.color.white));
                this.segmentsLayout.addView(segmentHeaderView);

                addSegmentViews(flightInfo, i);
            }
        }
    }

    /**
     * This method is used to add all segment views
     *
     * @param flightInfo - details for flight information
     * @param flightIndex - flight index
     */
    public void addSegmentViews(
            FlightDataModel flightInfo,
            int flightIndex) {
        // Holds either the layover before the next segment or, for the last segment, the whole
        // flight's duration.
        String durationString = "";
        // The upgrade flag depends only on the booking, so every segment of every flight gets the
        // same value.
        boolean isShowUpgradeTicket = (this.bookingDetails.isNewBooking() || this.bookingDetails.isUpgradeAllowed());
        UpsellDetails upsellDetails = bookingDetails.getUpsellDetails();
        boolean isUpSellDisplaying = false;

        // j is incremented straight after the segment is read. Inside the loop j therefore indexes
        // the next segment and j - 1 the current one, which is also the index passed to the view.
        int j = 0;
        while (j < flightInfo.getFlightSegments().size()) {

            FlightSegmentOldDomainModel segmentInfo = flightInfo.getFlightSegments().get(j);
            j++;

            // Reset for each segment, then looked up by that segment's flight number when the
            // booking carries upsell details.
            isUpSellDisplaying = false;
            if (upsellDetails != null) {
                isUpSellDisplaying = upsellDetails.isUpgradeAvailable(segmentInfo.getFlightNumber());
            }

            FlightSegmentView segmentView = null;
            // Computed over all segments of the flight, so it is identical for each segment of
            // that flight.
            boolean isBasicEconomy=
                    FlightUtils.hasBasicEconomy(flightInfo.getFlightSegments(), null);

            // Not the last segment: the duration is the gap from this segment's arrival to the
            // next one's departure. With three segments, the first pass (j = 1) measures segment 1
            // departure minus segment 0 arrival. The seventh constructor argument is false here.
            if (j < flightInfo.getFlightSegments().size()) {
                durationString = DateFormatter.getTimeDifference(flightInfo.getFlightSegments().get(j).getDepartureDateTime().getTime(), flightInfo.getFlightSegments().get(j - 1).getArrivalDateTime().getTime());
                segmentView = new FlightSegmentView(this, this, segmentInfo, isShowUpgradeTicket, durationString, flightInfo, false, flightIndex, null, j - 1, true, isBasicEconomy, isUpSellDisplaying);

            } else if (j == flightInfo.getFlightSegments().size()) {
                // Last segment (j equals size): the duration is the flight's total minutes
                // formatted, and the seventh argument is true, which marks the final row.
                durationString = TripDurationFormatter.format(this, flightInfo.getDurationInMinutes());
                segmentView = new FlightSegmentView(this, this, segmentInfo, isShowUpgradeTicket, durationString, flightInfo, true, flightIndex, null, j - 1, true, isBasicEconomy, isUpSellDisplaying);
            }

            if (segmentView != null) {
                // A tap on the row's basic economy info routes to openBasicEconomyInfo.
                segmentView.setOnBasicEconomyInfoClickListener(this::openBasicEconomyInfo);
            }
            segmentsLayout.addView(segmentView);
        }
    }

    private void openBasicEconomyInfo() {
        // Converts the booking's basic economy details with FlightListingMapper for the info
        // screen. The slide animation is set after startActivity so that it applies to this
        // transition.
        startActivity(BasicEconomyMoreInfoActivity.createIntent(this, FlightListingMapper.map(bookingDetails.getBasicEconomyDetails())));
        overridePendingTransition(R.anim.base_anim_from_right_translate, R.anim.base_anim_out_to_left_translate);
    }

    @Override
    public void onAircraftClick(View view, AircraftDomainModel aircraft) {
        // The popup is themed through a ContextThemeWrapper and anchored centred on the tapped
        // view.
        final ContextThemeWrapper themeWrapper = new ContextThemeWrapper(BookingFlightDetailsActivity.this, com.fp.cheapoair.R.style.PopupMenu);

        PopupMenu popup = new PopupMenu(themeWrapper, view, Gravity.CENTER);
        // With a null or empty aircraft code the method returns before show(), so nothing appears.
        if (aircraft.getCode() == null || aircraft.getCode().length() <= 0) return;
        // Shows the readable aircraft name when AirlineUtils knows the code, and falls back to the
        // raw code otherwise.
        if (AirlineUtils.getAircraftName(this, aircraft.getCode()) == null) {
            popup.getMenu().add(aircraft.getCode());
        } else {
            popup.getMenu().add(AirlineUtils.getAircraftName(this, aircraft.getCode()));
        }
        popup.show();

    }
}
