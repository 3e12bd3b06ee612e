/*
 * Shows the booking confirmation header. Either constructor inflates the layout and binds the
 * description text view, and setValues then fills that text from the booking details. It hides the
 * header title for bookings that are not post-booking.
 */
package com.belnenia.feature.other.other.views.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belnenia.feature.other.other.model.datamodel.AirCrossSellBookingDetails;
import com.belnenia.utilities.other.ActivityUtils;
import com.fp.cheapoair.R;

public class BookingConfirmationView extends FrameLayout {

    public BookingConfirmationView(@NonNull Context context) {
        super(context);
        initView();
    }

    public BookingConfirmationView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private TextView headerDescription;

    /**
     * Inflates with this frame as the attached parent, so findViewById on this view reaches the
     * header children directly.
     */
    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_booking_confirmation_number, this, true);
        headerDescription = findViewById(R.id.bookingdetails_confirmation_new_header_description_text_view);
    }

    public void setValues(AirCrossSellBookingDetails details) {
        // The arguments fill the format string in this order: brand name, booking number,
        // email.
        headerDescription.setText(String.format(getResources().getString(R.string.ScreenTitleItenaryComfirmation), ActivityUtils.getBrandName(getContext()), details.getBookingNo(), details.getEmail()));
        // The title is only ever hidden here; nothing in this class shows it again, so a reused
        // view keeps it hidden after a non-post-booking call.
        if (!details.isPostBooking())
            findViewById(R.id.bookingdetails_confirmation_new_header_title_text_view).setVisibility(GONE);
    }
}
