/*
 * Lists each traveler on a booking as a TravelerCellView, in list order. The BookingDetails comes
 * from saved state on recreation or from the launching intent's "INIT_DATA" extra, and it is saved
 * again under "outState".
 */
package com.belnenia.feature.flight.booking.views.activities;

import android.os.Bundle;
import android.widget.LinearLayout;

import com.belnenia.feature.other.base.BaseActivity;
import com.belnenia.feature.flight.booking.views.customview.TravelerCellView;
import com.belnenia.feature.other.other.model.criteria.AirTravelerDataCriteria;
import com.belnenia.feature.other.other.model.datamodel.BookingDetails;
import com.fp.cheapoair.R;

import java.util.ArrayList;

public class BookingTravelerDetailsActivity extends BaseActivity {

    private BookingDetails bookingDetails;
    private ArrayList<AirTravelerDataCriteria> travelerCriteria;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreateWithLayout(savedInstanceState, R.layout.layout_bookingdetails_traveler_details_screen);
        LinearLayout travelerDetailLayout = (LinearLayout) findViewById(R.id.bookingdetails_traveler_details_parent_linear_layout);

        if (savedInstanceState != null) {
            bookingDetails = (BookingDetails) savedInstanceState.getSerializable("outState");
        } else {
            // get passed booking details
            bookingDetails = new BookingDetails();
            // The launching intent must carry extras, because getExtras() is used directly.
            bookingDetails = (BookingDetails) getIntent().getExtras().getSerializable("INIT_DATA");
        }

        if (bookingDetails != null) {
            travelerCriteria = bookingDetails.getTravelers();
            // Numbering starts at 1, so the third traveler is shown as 3. When a booking is
            // present, its traveler list must be non-null for the loop.
            int travelerCount = 1;
            for (AirTravelerDataCriteria t : travelerCriteria) {
                TravelerCellView tvView = new TravelerCellView(this);
                tvView.setTravelerData(t, travelerCount);
                travelerDetailLayout.addView(tvView);
                travelerCount++;
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saved under the key that onCreate reads back when the activity is recreated.
        outState.putSerializable("outState", bookingDetails);
        super.onSaveInstanceState(outState);
    }
}
