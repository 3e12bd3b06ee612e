package com.belnenia.feature.flight.bookingnextseatmap.views.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnenia.brandnew.main.MainActivity;
import com.belnenia.common.mediator.NavigationMediator.ActivityNavigator;
import com.belnenia.common.mediator.request.seatmap.BookingListingRequest;
import com.belnenia.feature.other.other.views.customview.seatmap.FlightBookingCardView;
import com.belnenia.feature.other.base.BaseActivity;
import com.belnenia.feature.other.other.model.datamodel.seatmap.CheckAirBookingListingSO;
import com.belnenia.feature.other.other.model.datamodel.seatmap.FlightBookingVO;
import com.belnenia.feature.other.other.model.datamodel.seatmap.FlightBookingsVO;
import com.belnenia.utilities.imageloader.ImageLoader2;
import com.belnenia.utilities.network.NetworkUtils;
import com.belnenia.utilities.other.DateFormatter;
import com.belnenia.utilities.other.DateUtils;
import com.fp.cheapoair.R;

import java.util.ArrayList;

/**
 * Lists the user's flight bookings as cards. Tapping a card requests that booking's seat-selection
 * data.
 */
public class SeatMapBookingListingActivity extends BaseActivity
{
    private FlightBookingsVO bookingsData;
    private LinearLayout listingContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreateWithLayout(savedInstanceState, R.layout.layout_bookingdetails_listings_screen);
        listingContainer = findViewById(R.id.bookingdetails_listings_card_items_linear_layout);

        // Restore passed data

        Bundle extras = getIntent().getExtras();
        // With no extras, or with no bookings, no card section is added; only the header is set.
        if(extras != null)
        {
            // The key "INIT_DATA" must match the one the sender used.
            bookingsData = (FlightBookingsVO) extras.getSerializable("INIT_DATA");

            // Add Flight Booking Cards

            if(bookingsData.getFlightBookings() != null && bookingsData.getFlightBookings().size() > 0)
            {
                addFlightCards(bookingsData.getFlightBookings());
            }
        }

        // Setup Header

        setScreenTitle(getString(R.string.seatmap_flight_detailslist_header));
        setLoadingMessages(new String[]{getString(R.string.seatmap_flight_detailslist_message)});
    }

    /**
     * Create, convert and bind the list of flight booking objects to the UI view.
     *
     * @param flightBookings list of flight booking Objects to be bound to the UI view
     */
    private void addFlightCards(ArrayList<FlightBookingVO> flightBookings)
    {
        // Create a Cell Header View

        View headerView = createCardHeader(getString(R.string.booking_listings_title_flights));

        // Get reference to the child view of the Header view

        LinearLayout cardContainerView = headerView.findViewById(
            R.id.bookingdetails_listing_card_items_linear_layout);

        // Create a Flight Card Cell View for each index of flight booking Objects and bind to the UI view.

        int flightBookingsIndex = 1, flightBookingsSize = flightBookings.size();

        // Each booking's cities and dates must be non-null, since trim() is called on them.
        for (FlightBookingVO flightBookingObj : flightBookings)
        {
            final FlightBookingCardView flightCard = new FlightBookingCardView(this);
            flightCard.bind(
                flightBookingObj.getFromCity().trim(),
                flightBookingObj.getToCity().trim(),
                formatBookingDate(flightBookingObj.getDepartureDateTime().trim()),
                formatBookingDate(flightBookingObj.getBookedOn().trim()));

            // Bind flight airline icon

            ImageView flightImageView = flightCard.getFlightImageView();
            // The background is cleared before the logo loads, so nothing left over shows behind
            // it.
            flightImageView.setBackgroundResource(android.R.color.transparent);
            ImageLoader2.load(DateUtils.getAirlineLogoUrl(flightBookingObj.getAirlineName()))
                        .into(flightImageView);

            // The index starts at 1 and is compared before incrementing, so only the last card
            // matches, e.g. the third of three. INVISIBLE keeps the divider's space.
            if (flightBookingsIndex++ == flightBookingsSize)
            {
                flightCard.getDivider().setVisibility(View.INVISIBLE);
            }

            //flightCard on click listener for accessing card info.
            flightCard.setOnClickListener((View view) -> {
                onFlightCardClick(flightBookingObj, view);
            });
            cardContainerView.addView(flightCard);
        }

        // Add the populated Listing header view to the main UI layout

        listingContainer.addView(headerView);
    }

    private void onFlightCardClick(FlightBookingVO flightBookingVO, View view)
    {
        BookingListingRequest bookingListingRequest = new BookingListingRequest(this);
        CheckAirBookingListingSO checkAirBookingListingSO = new CheckAirBookingListingSO();

        checkAirBookingListingSO.setBookingGUID(flightBookingVO.getBookingGUID());
        checkAirBookingListingSO.setLaunchFromSeatSelectorOption(true);
        checkAirBookingListingSO.setLaunchFromCMB(false);
        checkAirBookingListingSO.setLaunchFromPaymentPage(false);

        // The whole listing travels with the request, in the form this screen received it.
        checkAirBookingListingSO.setMySeatMapBookingListingScreen(bookingsData);

        // Without a network only an alert is shown.
        if(NetworkUtils.isNetworkAvailable(this))
        {
            ActivityNavigator.execute(bookingListingRequest, checkAirBookingListingSO, true);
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
     * Formats the passed string to a correct date format the UI will display
     *
     * @param date raw date text
     * @return formated date text
     */
    private String formatBookingDate(String date)
    {
        // The input pattern is yyyy-MM-dd'T'hh:mm:ss and the output is MM-dd-yyyy, so the time
        // part is dropped.
        String dateFormatted = DateFormatter.format(
            DateFormatter.parse(date, "yyyy-MM-dd'T'hh:mm:ss"), "MM-dd-yyyy", this);

        return dateFormatted;
    }

    /**
     * Create Listing Header view, sets the card header text and returns the view
     *
     * @param headingText text to display on the UI view
     * @return View an object of the Header card
     */
    private View createCardHeader(String headingText)
    {
        // Inflate the Card Header layout view from the layout resource

        View headerCellView = getInflater().inflate(R.layout.layout_bookingdetails_listing_card_cell_view,
            listingContainer, false);

        // Get reference to the child view of the Header view

        TextView headerTextView = (TextView) headerCellView.findViewById(
            R.id.bookingdetails_listing_card_heading);

        // Set heading text of the header view

        headerTextView.setText(headingText);

        return headerCellView;
    }

    @Override
    protected void onBackNavigation()
    {
        super.onBackNavigation();

        // When set, MainActivity starts as the root of a new task and the existing back stack is
        // cleared.
        if(openHomeOnBack)
        {
            Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
    }
}
