/*
 * Lists the guests of a confirmed hotel booking, one section per room rate entry, showing the
 * first guest's name, room code and confirmation number. The booking comes from the launch extras
 * in onCreate and is rendered once there. Parts of the shared layout that this screen does not use
 * are hidden first.
 */
package com.belnenia.feature.hotel.booking.views.activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnenia.di.locator.ServiceLocator;
import com.belnenia.common.extensions.SupportMenuHelper;
import com.belnenia.feature.other.base.BaseActivity;
import com.belnenia.feature.flight.booking.model.datamodel.hotel.CMBHotelBookingDetailsDataModel;
import com.fp.cheapoair.R;

public class HotelBookingConfirmationGuestsInformationActivity extends BaseActivity {
    LinearLayout guestListContainer;
    private CMBHotelBookingDetailsDataModel bookingDetails;
    /**
     * Set to the number of room rate entries in renderGuestSections, where it bounds the loop.
     */
    private int guestCount = 0;
    private int placeholderCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreateWithLayout(savedInstanceState, R.layout.hotel_booking_confirmation_guests_information_screen);
        // The layout is the older app's screen too: its bar and the room tabs and guest it fills stay hidden here.
        findViewById(R.id.layout_Basescreen_top).setVisibility(View.GONE);
        findViewById(R.id.hotel_booking_confirmation_guests_room_layout).setVisibility(View.GONE);
        // The booking is read under "INIT_DATA" and cast to the booking model.
        this.bookingDetails = (CMBHotelBookingDetailsDataModel) this.getIntent().getExtras().get("INIT_DATA");
        guestListContainer = (LinearLayout) findViewById(R.id.hotel_booking_confirmation_guest_info_master_layout);
        renderGuestSections();
    }

    @Override
    protected void onStart() {
        super.onStart();
        this.refreshGuests();

    }

    private void refreshGuests() {

    }
    public void renderGuestSections() {
        // The container is cleared first, so calling this again rebuilds the list instead of
        // adding to it.
        guestListContainer.removeAllViews();
        if (bookingDetails != null) {
            // A null or empty room list leaves the container empty.
            if (bookingDetails.getHotelDetailsVO().getHotelDetailPricingVO().getHotelDetailRoomRatesInfoList() != null && bookingDetails.getHotelDetailsVO().getHotelDetailPricingVO().getHotelDetailRoomRatesInfoList().size() > 0) {
                guestCount = bookingDetails.getHotelDetailsVO().getHotelDetailPricingVO().getHotelDetailRoomRatesInfoList().size();
                for (int i = 0; i < guestCount; i++) {
                    // Inflated against the container for layout params but not attached; it is
                    // added only when its entry is non-null. With entries [a, null, c], sections
                    // appear for rooms 1 and 3.
                    View tempView = getInflater().inflate(R.layout.hotel_cmb_guest_info_section, guestListContainer, false);

                    TextView guestTitle = (TextView) tempView.findViewById(R.id.hotel_booking_confirmation_guests_title);

                    TextView guestNameTextTextView = (TextView) tempView.findViewById(R.id.hotel_booking_confirmation_guests_name_text_textview);
                    TextView guestNameTextView = (TextView) tempView.findViewById(R.id.hotel_booking_confirmation_guests_name_textview);

                    TextView guestRoomCodeTextTextView = (TextView) tempView.findViewById(R.id.hotel_booking_confirmation_guests_room_code_text_textview);
                    TextView guestRoomCodeTextView = (TextView) tempView.findViewById(R.id.hotel_booking_confirmation_guests_room_code_textview);

                    TextView guestConfirmationTextTextView = (TextView) tempView.findViewById(R.id.hotel_booking_confirmation_guests_confirmation_text_textview);
                    TextView guestConfirmationTextView = (TextView) tempView.findViewById(R.id.hotel_booking_confirmation_guests_confirmation_textview);

                    TextView leadguestStrip = (TextView) tempView.findViewById(R.id.hotel_booking_confirmation_guests_lead_guest_strip_textview);

                    if (bookingDetails.getHotelDetailsVO().getHotelDetailPricingVO().getHotelDetailRoomRatesInfoList().get(i) != null) {
                        guestNameTextTextView.setText("Name:");
                        guestRoomCodeTextTextView.setText("Room Code:");
                        guestConfirmationTextTextView.setText("Confirmation No.:");
                        // The lead guest strip stays only on index 0. If entry 0 is null, no
                        // section shows the strip.
                        if (i > 0) {
                            leadguestStrip.setVisibility(View.GONE);
                        }
                        String guestName = bookingDetails.getHotelDetailsVO().getHotelDetailPricingVO().getHotelDetailRoomRatesInfoList().get(i).getRoomGuestName();
                        // The title is set only when a name exists, so an unnamed room keeps the
                        // layout's title. Index 0 gives "First Guest in Room 1".
                        if (guestName != null && guestName.length() > 0) {
                            guestTitle.setText("First Guest in Room " + (i + 1));
                            guestNameTextView.setText(guestName.trim());
                        } else {
                            guestNameTextView.setText("");
                        }

                        String roomCode = bookingDetails.getHotelDetailsVO().getHotelDetailPricingVO().getHotelDetailRoomRatesInfoList().get(i).getRoomCode();
                        // Empty or missing codes and confirmation numbers are shown as blank text.
                        if (roomCode != null && roomCode.length() > 0) {
                            guestRoomCodeTextView.setText(roomCode);
                        } else {
                            guestRoomCodeTextView.setText("");
                        }

                        String confirmationNumber = bookingDetails.getHotelDetailsVO().getHotelDetailPricingVO().getHotelDetailRoomRatesInfoList().get(i).getRoomConfirmationNumber();
                        if (confirmationNumber != null && confirmationNumber.length() > 0) {
                            guestConfirmationTextView.setText(confirmationNumber);
                        } else {
                            guestConfirmationTextView.setText("");
                        }

                        guestListContainer.addView(tempView);
                    }
                }
            }
        }
    }

    @Override
    protected void onMenuItemSelected(MenuItem item) {
        // Menu items are handled with the portal's car and hotel support number.
        SupportMenuHelper.handleMenuItem(this, item, ServiceLocator.from(this).getPortalConfiguration().getCarHotelSupportNumber());
    }
}
