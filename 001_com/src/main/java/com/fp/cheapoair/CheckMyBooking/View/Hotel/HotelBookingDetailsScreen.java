/*
 * Shows one hotel booking that arrives through the launching intent. onCreate binds the layout's
 * views, then initOnCreate reads the booking object from the "INIT_DATA" extra, fills the value
 * fields once and attaches handlers to four tappable rows. onStart reloads localized text by key
 * each time the screen becomes visible and sets the labels, so labels are refreshed on every start
 * while the values are set only at creation. The guest, price and hotel rows push detail screens
 * through AbstractMediator and hand each one the same booking object, while back and main menu
 * both pop this screen.
 */
package com.fp.cheapoair.CheckMyBooking.View.Hotel;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fp.cheapoair.Base.Mediator.AbstractMediator;
import com.fp.cheapoair.Base.Service.ServiceUtilityFunctions;
import com.fp.cheapoair.Base.View.RetrieveScreenContent;
import com.fp.cheapoair.CheckMyBooking.Domain.BookingDetails.Hotel.CheckMyBookingsHotelDetailVO;
import com.fp.cheapoair.Hotel.View.HotelBaseScreen;
import com.fp.cheapoair.Hotel.View.HotelBookingConfirmationGuestsInformationScreen;
import com.fp.cheapoair.Hotel.View.HotelBookingConfirmationHotelAndRoomScreen;
import com.fp.cheapoair.Hotel.View.HotelBookingConfirmationPriceDetailsScreen;
import com.fp.cheapoair.R;

import java.util.Hashtable;

/**
 * Displays the booking details of a hotel booking.
 */


public class HotelBookingDetailsScreen extends HotelBaseScreen {

    /**
     * Keys passed to RetrieveScreenContent.getContent to fill hashTable. initScreenData and the
     * click handlers read several of them, such as global_menuLabel_done and
     * global_buttonText_back, so a key used elsewhere in this class belongs in this list.
     */
    private String content_identifier[] = {
            "checkBookingDetailsScreen_helpText",
            "global_menuLabel_done",
            "checkBookingDetailsScreen_screenText_bookingInfo",
            "checkBookingDetailsScreen_screenText_viewItinerary",
            "global_screenText_name",
            "global_screenText_phoneNumber",
            "global_screenText_emailId",
            "global_textLabel_bookingNo",
            "global_textLabel_bookedOn",
            "global_infoText_marketReview",
            "baseScreen_btntxt_cancel",
            "global_menuLabel_continue",
            "global_screentitle_cheapoair",
            "global_textLabel_notAvailable",
            "checkBookingDetailsScreen_ImageLabel_travelerAssist",
            "checkBookingDetailsMediator_screenTitle_bookingDetails",
            "global_ScreenTitle_TravelCheck",
            "global_text_share",
            "global_alertText_Ok",
            "global_menuLabel_home",
            "global_menuLabel_search",
            "global_buttonText_back"

    };

    /**
     * Localized text keyed by the strings in content_identifier, rebuilt in both onCreate and
     * onStart.
     */
    private Hashtable<String, String> hashTable;

    private TextView tv_Name, tvPNR, tv_PhoneNo, tv_Email, tv_BookingNo, tv_BookedOn, tvBookingInfo,
            tvViewItinerary, tvNameLabel, tvPhoneLabel, tvEmailLabel, tvBookingNoLabel, tvBookedOnLabel, tvPnrLabel;

    /**
     * Booking received from the intent extra. When it is null the value fields keep their layout
     * defaults and the guest, price and hotel rows ignore taps.
     */
    private CheckMyBookingsHotelDetailVO checkMyBookingsHotelDetailVO;

    /**
     * Tappable rows, each given a click listener in initOnCreate.
     */
    LinearLayout ll_GuestDetailBg, ll_PriceDetailBg, ll_shareOptionBg, ll_HotelDetailBG;

    TextView tvGuestDetailLabel, tvPriceDetailLabel, tvShareOptionLabel, tvHotelDetailLabel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Cleared before the base onCreate runs with this screen's layout, and cleared again in
        // onStart.
        isMainMenuBGWithArrow = false;
        super.onCreate(savedInstanceState, R.layout.hotel_check_my_booking_details_screen);
        // Text is loaded here, but labels are only applied in initScreenData, which runs from
        // onStart.
        hashTable = RetrieveScreenContent.getContent(content_identifier, this);
        tv_Name = (TextView) findViewById(R.id.hotel_chk_book_dtl_name_tv);
        tvPNR = (TextView) findViewById(R.id.hotel_chk_book_dtl_pnr_number_tv);
        tv_PhoneNo = (TextView) findViewById(R.id.hotel_chk_book_dtl_phone_tv);
        tv_Email = (TextView) findViewById(R.id.hotel_chk_book_dtl_email_tv);
        tv_BookingNo = (TextView) findViewById(R.id.hotel_chk_book_dtl_booking_number_tv);
        tv_BookedOn = (TextView) findViewById(R.id.hotel_chk_book_dtl_booked_on_tv);
        tvBookingInfo = (TextView) findViewById(R.id.hotel_chk_book_dtl_booking_info_tv);
        tvViewItinerary = (TextView) findViewById(R.id.hotel_chk_book_dtl_view_your_itinerary_tv);
        tvNameLabel = (TextView) findViewById(R.id.hotel_chk_book_dtl_name_label_tv);
        tvPhoneLabel = (TextView) findViewById(R.id.hotel_chk_book_dtl_phone_label_tv);
        tvEmailLabel = (TextView) findViewById(R.id.hotel_chk_book_dtl_email_label_tv);
        tvBookingNoLabel = (TextView) findViewById(R.id.hotel_chk_book_dtl_booking_number_label_tv);
        tvBookedOnLabel = (TextView) findViewById(R.id.hotel_chk_book_dtl_booked_on_label_tv);
        tvPnrLabel = (TextView) findViewById(R.id.hotel_chk_book_dtl_pnr_label_tv);

        tvGuestDetailLabel = (TextView) findViewById(R.id.hotel_chk_book_cnf_guest_dtl_tv);
        tvPriceDetailLabel = (TextView) findViewById(R.id.hotel_chk_book_cnf_price_detail_tv);
        tvHotelDetailLabel = (TextView) findViewById(R.id.hotel_chk_book_cnf_room_detail_tv);
        tvShareOptionLabel = (TextView) findViewById(R.id.hotel_chk_book_cnf_share_option_tv);

        ll_GuestDetailBg = (LinearLayout) findViewById(R.id.hotel_chk_book_cnf_guest_dtl_layout);
        ll_PriceDetailBg = (LinearLayout) findViewById(R.id.hotel_chk_book_cnf_price_detail_layout);
        ll_shareOptionBg = (LinearLayout) findViewById(R.id.hotel_chk_book_cnf_share_option_layout);
        ll_HotelDetailBG = (LinearLayout) findViewById(R.id.hotel_chk_book_cnf_room_detail_layout);
        // Must follow every findViewById call above, because displayBookingDetails and the
        // listeners dereference these view fields.
        initOnCreate();
    }

    void initOnCreate() {

        Intent myIntent = getIntent();
        // The extra is cast to the booking type; displayBookingDetails and every row handler that
        // uses it check it for null first.
        checkMyBookingsHotelDetailVO = (CheckMyBookingsHotelDetailVO) myIntent.getExtras().get("INIT_DATA");
        displayBookingDetails();

        ll_GuestDetailBg.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (checkMyBookingsHotelDetailVO != null) {
                    HotelBookingConfirmationGuestsInformationScreen guestInfoScreen = new HotelBookingConfirmationGuestsInformationScreen();

                    // Hands the same booking object to the guest screen. The two "Guest Info"
                    // arguments are literal text, while the done and back labels come from
                    // hashTable.
                    AbstractMediator.pushScreenWithHelpMenu(instance, guestInfoScreen, SCREEN_TYPE_COMPENDIUM, "Guest Info", hashTable.get("global_menuLabel_done"), "Guest Info", false, hashTable.get("global_buttonText_back"), checkMyBookingsHotelDetailVO);
                }
            }
        });

        ll_PriceDetailBg.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (checkMyBookingsHotelDetailVO != null) {
                    HotelBookingConfirmationPriceDetailsScreen priceDetailsScreen = new HotelBookingConfirmationPriceDetailsScreen();
                    // Same call shape as the guest row, with literal "Price Details" text and the
                    // same booking object.
                    AbstractMediator.pushScreenWithHelpMenu(instance, priceDetailsScreen, SCREEN_TYPE_COMPENDIUM, "Price Details", hashTable.get("global_menuLabel_done"), "Price Details", false, hashTable.get("global_buttonText_back"), checkMyBookingsHotelDetailVO);
                }
            }
        });

        ll_shareOptionBg.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The share row does not depend on the booking object, so it has no null guard.
                manageSubmitReview();
            }
        });

        ll_HotelDetailBG.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (checkMyBookingsHotelDetailVO != null) {
                    HotelBookingConfirmationHotelAndRoomScreen hotelAndRoomScreen = new HotelBookingConfirmationHotelAndRoomScreen();

                    // Same call shape again, with literal "Hotel & Room" text.
                    AbstractMediator.pushScreenWithHelpMenu(instance, hotelAndRoomScreen, SCREEN_TYPE_COMPENDIUM, "Hotel & Room", hashTable.get("global_menuLabel_done"), "Hotel & Room", false, hashTable.get("global_buttonText_back"), checkMyBookingsHotelDetailVO);
                }
            }
        });
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Reset on every start, not only at creation.
        this.isMainMenuBGWithArrow = false;
        // Rebuilt on each start so the labels set in initScreenData reflect the current content.
        hashTable = RetrieveScreenContent.getContent(content_identifier, this);
        initScreenData();

    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    /**
     * Sets only label text, not booking values. The PNR label, the four row labels and the help
     * text are literals here, while the other labels come from hashTable.
     */
    void initScreenData() {

        setHelpText("Here are the details for this booking, including:\n\n-Name\n"
                + "-Email Address\n-Phone Number\n-Booking Number\n-Booking Date\n-Hotel Booking Number\n\n"
                + "From here, you can view your itinerary, see guest info, hotel & room, price details, or submit a review of your CheapOair booking experience.");
        tvNameLabel.setText(hashTable.get("global_screenText_name"));
        tvPhoneLabel.setText(hashTable.get("global_screenText_phoneNumber"));
        tvEmailLabel.setText(hashTable.get("global_screenText_emailId"));
        tvBookingNoLabel.setText(hashTable.get("global_textLabel_bookingNo"));
        tvBookedOnLabel.setText(hashTable.get("global_textLabel_bookedOn"));
        tvPnrLabel.setText("Supplier No:");
        tvBookingInfo.setText(" " + hashTable.get("checkBookingDetailsScreen_screenText_bookingInfo"));
        tvViewItinerary.setText(" " + hashTable.get("checkBookingDetailsScreen_screenText_viewItinerary"));
        tvGuestDetailLabel.setText("Guest Info");
        tvPriceDetailLabel.setText("Price Details");
        tvShareOptionLabel.setText("Rate Us");
        tvHotelDetailLabel.setText("Hotel & Room");
    }

    /**
     * Each value is shown only when it is non-null and non-empty. Otherwise both the value view
     * and its label are set to GONE, so the row takes no space.
     */
    void displayBookingDetails() {
        if (checkMyBookingsHotelDetailVO != null) {
            if (checkMyBookingsHotelDetailVO.getAccountHolder() != null && checkMyBookingsHotelDetailVO.getAccountHolder().length() > 0) {
                tv_Name.setText(checkMyBookingsHotelDetailVO.getAccountHolder());
            } else {
                tv_Name.setVisibility(View.GONE);
                tvNameLabel.setVisibility(View.GONE);
            }

            if (checkMyBookingsHotelDetailVO.getHotelDetailsVO().getCreditCardHolderEmail() != null && checkMyBookingsHotelDetailVO.getHotelDetailsVO().getCreditCardHolderEmail().length() > 0) {
                tv_Email.setText(checkMyBookingsHotelDetailVO.getHotelDetailsVO().getCreditCardHolderEmail());
            } else {
                tv_Email.setVisibility(View.GONE);
                tvEmailLabel.setVisibility(View.GONE);
            }

            // The non-empty test is implied by the length test, so the row needs more than 8
            // characters. For example, "1234567890" becomes "123-456-7890" and "123456789" becomes
            // "123-456-789". A value of 8 characters or fewer hides the phone row.
            if (checkMyBookingsHotelDetailVO.getHotelDetailsVO().getCreditCardHolderPhone() != null && checkMyBookingsHotelDetailVO.getHotelDetailsVO().getCreditCardHolderPhone().length() > 0 && checkMyBookingsHotelDetailVO.getHotelDetailsVO().getCreditCardHolderPhone().length() > 8) {
                // Format as XXX-XXX-XXXX
                String phoneNumber = checkMyBookingsHotelDetailVO.getHotelDetailsVO().getCreditCardHolderPhone().substring(0, 3);
                phoneNumber += "-" + checkMyBookingsHotelDetailVO.getHotelDetailsVO().getCreditCardHolderPhone().substring(3, 6);
                phoneNumber += "-" + checkMyBookingsHotelDetailVO.getHotelDetailsVO().getCreditCardHolderPhone().substring(6);
                tv_PhoneNo.setText(phoneNumber);
            } else {
                tv_PhoneNo.setVisibility(View.GONE);
                tvPhoneLabel.setVisibility(View.GONE);
            }

            if (checkMyBookingsHotelDetailVO.getBookingNumber() != null && checkMyBookingsHotelDetailVO.getBookingNumber().length() > 0) {
                tv_BookingNo.setText(checkMyBookingsHotelDetailVO.getBookingNumber());
            } else {
                tv_BookingNo.setVisibility(View.GONE);
                tvBookingNoLabel.setVisibility(View.GONE);
            }
            if (checkMyBookingsHotelDetailVO.getBookedOn() != null && checkMyBookingsHotelDetailVO.getBookedOn().length() > 0) {
                // The stored booking date string is reformatted by getCMBMultilinguleDate, using
                // this screen as the context.
                tv_BookedOn.setText(ServiceUtilityFunctions.getCMBMultilinguleDate(instance, checkMyBookingsHotelDetailVO.getBookedOn()));
            } else {
                tv_BookedOn.setVisibility(View.GONE);
                tvBookedOnLabel.setVisibility(View.GONE);
            }

            if (checkMyBookingsHotelDetailVO.getHotelPNR() != null && checkMyBookingsHotelDetailVO.getHotelPNR().length() > 0) {
                tvPNR.setText(checkMyBookingsHotelDetailVO.getHotelPNR());
            } else {
                // Only the value is hidden here; tvPnrLabel stays visible with its "Supplier No:"
                // text.
                tvPNR.setVisibility(View.GONE);
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Requests a garbage collection after the base teardown.
        System.gc();

    }

    @Override
    protected void onMainMenuClicked() {
        super.onMainMenuClicked();
        // After the base handling, the main menu takes the same path as back and pops this screen.
        manageBackButtonClicked();
    }

    @Override
    protected void manageBackButtonClicked() {
        // Removes this screen through the mediator.
        AbstractMediator.popScreen(instance);
    }

    @Override
    public void dInitMemory() {
        // Releases drawables under the screen's root layout when the base class asks this screen
        // to free memory.
        unbindDrawables(findViewById(R.id.hotel_check_my_booking_details_screen_main_layout));
    }

}
