/*
 * Shows the hotel and room details of a confirmed booking by passing the booking from the launch
 * extras to a custom rooms layout. It hides the bar and summary parts of its layout first.
 */
package com.belnenia.feature.hotel.booking.views.activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import com.belnenia.di.locator.ServiceLocator;
import com.belnenia.common.extensions.SupportMenuHelper;
import com.belnenia.feature.other.base.BaseActivity;
import com.belnenia.feature.flight.booking.model.datamodel.hotel.CMBHotelBookingDetailsDataModel;
import com.belnenia.feature.hotel.booking.views.customviews.HotelPriceDetailsHotelRoomsLayout;
import com.fp.cheapoair.R;

public class HotelBookingConfirmationHotelAndRoomActivity extends BaseActivity {
    HotelPriceDetailsHotelRoomsLayout roomsLayout;
    private CMBHotelBookingDetailsDataModel bookingDetails;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreateWithLayout(savedInstanceState, R.layout.hotel_booking_confirmation_hotel_and_room_screen);
        // The layout is the older app's screen too: its bar and the summary it fills stay hidden here.
        findViewById(R.id.layout_Basescreen_top).setVisibility(View.GONE);
        findViewById(R.id.hotel_booking_confirmation_hotel_and_room_summary_layout).setVisibility(View.GONE);
        this.bookingDetails = (CMBHotelBookingDetailsDataModel) this.getIntent().getExtras().get("INIT_DATA");
        roomsLayout = (HotelPriceDetailsHotelRoomsLayout) findViewById(R.id.hotel_price_details_hotel_n_rooms_layout);
        renderHotelAndRooms();
    }

    /**
     * With a booking, the rooms layout fills itself from it; without one, it is emptied, so the
     * screen shows no rooms.
     */
    public void renderHotelAndRooms() {
        if (bookingDetails != null) {
            roomsLayout.setCMBRoomNHotelDataToView(bookingDetails);
        } else {
            roomsLayout.removeAllViews();
        }
    }

    @Override
    protected void onMenuItemSelected(MenuItem item) {
        // Menu items are handled with the portal's car and hotel support number.
        SupportMenuHelper.handleMenuItem(this, item, ServiceLocator.from(this).getPortalConfiguration().getCarHotelSupportNumber());
    }

}
