/*
 * Shows the details of one confirmed hotel booking, read from a booking detail object passed in
 * the launching Intent's extras under "INIT_DATA". onCreate binds the layout's views and attaches
 * two click handlers that open web view screens. It then fills the hotel, price, stay, rating and
 * room sections through initializeScreen, and the booking number and date through
 * showBookingNumberAndDate. onStart loads localized strings into hashTable, which both click
 * handlers and the taxes-and-fees label read. Because onStart follows onCreate, the table is
 * filled before any tap can reach a handler. Each room amenity becomes its own row, inflated by
 * getView and appended to a linear layout.
 */
package com.fp.cheapoair.Hotel.View;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fp.cheapoair.Base.Mediator.AbstractMediator;
import com.fp.cheapoair.Base.Service.ServiceUtilityFunctions;
import com.fp.cheapoair.Base.View.RetrieveScreenContent;
import com.fp.cheapoair.CheapoairConfiguration;
import com.fp.cheapoair.CheckMyBooking.Domain.BookingDetails.Hotel.CheckMyBookingsHotelDetailVO;
import com.fp.cheapoair.Hotel.Service.HotelUtility;
import com.fp.cheapoair.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Hashtable;

public class HotelBookingConfirmationHotelAndRoomScreen extends HotelBaseScreen {

    private ImageView hotelMainImageView;
    /**
     * The second star layout starts hidden and is shown only when the first room has no
     * description; both layouts get the same stars drawn into them.
     */
    LinearLayout amenitiesListLinearLayout,hotelStarLinearLayout,hotelStarLinearLayout1;

    RelativeLayout guestRatingRelativeLayout;
    RelativeLayout hotelAndRoomDetailsTextRelativeLayout;
    RelativeLayout hotelAndRoomRelativeLayout;
	/**
	 * Localized strings keyed by the entries of content_identifier; null until onStart first runs,
	 * and rebuilt on every later onStart.
	 */
	private Hashtable<String, String> hashTable;
	
    TextView allFaresTextTextView;
    TextView hotelNameTextView;
    TextView hotelNoOfRoomsTextView;
    TextView hotelNoOfGuestsTextView;
    TextView hotelNoOfNightsTextView;
    TextView priceDetailsTextTextView;
    TextView hotelTripAdvisorReviewRatingTextView;
    TextView hotelTripAdvisorNoOfReviewsTextView;
    TextView hotelTotalReservationPriceTextView;
    TextView hotelRoomNameTextView;
    TextView hotelRoomDescriptionTextView;
    TextView hotelAmenitiesTextView;
    TextView hotelAndRoomDetailsTextTextView;
    TextView hotelRoomDescriptionTextTextView;
    TextView hotelRoomAmenitiesTextTextView;
    TextView taxesAndFeesTextTextView;
    TextView totalReservationPriceTextTextView;
    /**
     * Bound to the same view id as taxesAndFeesTextTextView, so both fields refer to one TextView:
     * it is both the label and the tap target for the taxes-and-fees page.
     */
    TextView taxes_fee_icon;
    
    LayoutInflater mInflator;
    RelativeLayout bookingInfoLinearLayout;
    private CheckMyBookingsHotelDetailVO checkMyBookingsHotelDetailVO;
    
    /**
     * Stays empty unless the booking carries a non-empty review URL; the guest rating handler
     * opens whatever value it holds at tap time.
     */
    String tripAdvisorReviewURL = "";
    /**
     * Keys requested from RetrieveScreenContent in onStart; each key is read back from hashTable
     * by the click handlers or by initScreenData.
     */
    String[] content_identifier = new String[] {
			"flightPriceSummaryScreen_screenTitle_taxFessWebScreen",
			"global_buttonText_back",
			"global_menuLabel_done",
			"global_buttonText_taxesNFees",
	};
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState,
				R.layout.hotel_booking_confirmation_hotel_and_room_screen);
		// The Intent must carry extras; getExtras returns null otherwise and the next call on
		// bundle would throw.
		Intent myIntent = getIntent(); // gets the previously created intent
		Bundle bundle = myIntent.getExtras();
		mInflator = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Cast to the booking detail type; if the key is absent this stays null, and
		// initializeScreen then skips every data section.
		checkMyBookingsHotelDetailVO = (CheckMyBookingsHotelDetailVO) bundle.get("INIT_DATA");
		
        hotelNameTextView = (TextView)findViewById(R.id.hotel_booking_confirmation_room_hotelname_textview);
        hotelTotalReservationPriceTextView = (TextView)findViewById(R.id.hotel_booking_confirmation_room_total_price_textview);
        hotelNoOfNightsTextView = (TextView)findViewById(R.id.hotel_booking_confirmation_room_no_of_nights_textview);
        hotelNoOfRoomsTextView = (TextView)findViewById(R.id.hotel_booking_confirmation_room_no_of_rooms_textview);
        hotelNoOfGuestsTextView = (TextView)findViewById(R.id.hotel_booking_confirmation_room_no_of_guests_textview);
        hotelTripAdvisorReviewRatingTextView = (TextView)findViewById(R.id.hotel_booking_confirmation_room_guest_rating_textview);
        hotelTripAdvisorNoOfReviewsTextView = (TextView)findViewById(R.id.hotel_booking_confirmation_guest_no_of_reviews_textview);
        hotelRoomNameTextView = (TextView)findViewById(R.id.hotel_booking_confirmation_room_room_name_textview);
        hotelRoomDescriptionTextView = (TextView)findViewById(R.id.hotel_booking_confirmation_room_room_description_text_textview);
        hotelAmenitiesTextView = (TextView)findViewById(R.id.hotel_booking_confirmation_room_amenities_list_textview);
        taxesAndFeesTextTextView = (TextView)findViewById(R.id.hotel_booking_confirmation_taxes_and_fees_textview);
        hotelRoomAmenitiesTextTextView = (TextView)findViewById(R.id.hotel_booking_confirmation_room_amenities_textview);
        priceDetailsTextTextView = (TextView)findViewById(R.id.hotel_booking_confirmation_room_pricedetails1_textview);
        allFaresTextTextView = (TextView)findViewById(R.id.hotel_booking_confirmation_room_pricedetails2_textview);
        totalReservationPriceTextTextView = (TextView)findViewById(R.id.hotel_booking_confirmation_room_reservation_textview);
        hotelAndRoomDetailsTextTextView = (TextView)findViewById(R.id.hotel_booking_confirmation_room_hotel_details_textview);
        hotelRoomDescriptionTextTextView = (TextView)findViewById(R.id.hotel_booking_confirmation_room_room_description_textview);
        hotelAndRoomRelativeLayout = (RelativeLayout)findViewById(R.id.hotel_booking_confirmation_hotel_and_room_text_relative_layout);
        // Same id as the previous lookup, so hotelAndRoomRelativeLayout and
        // hotelAndRoomDetailsTextRelativeLayout refer to one layout.
        hotelAndRoomDetailsTextRelativeLayout = (RelativeLayout)findViewById(R.id.hotel_booking_confirmation_hotel_and_room_text_relative_layout);
        guestRatingRelativeLayout = (RelativeLayout)findViewById(R.id.hotel_guest_rating_relativelayout);
        hotelStarLinearLayout = (LinearLayout) findViewById(R.id.hotel_booking_confirmation_room_star_rating_layout);
        hotelStarLinearLayout1 = (LinearLayout) findViewById(R.id.hotel_booking_confirmation_room_star_rating_layout1);
        amenitiesListLinearLayout = (LinearLayout) findViewById(R.id.hotel_booking_confirmation_amenities_list_linearlayout);
        hotelMainImageView = (ImageView) findViewById(R.id.hotel_booking_confirmation_room_hotel_imageview);
        
        taxes_fee_icon = (TextView)findViewById(R.id.hotel_booking_confirmation_taxes_and_fees_textview);
    	// Opens the taxes-and-fees web page, using link index 6 from the configuration; titles and
    	// button labels come from hashTable, so this relies on onStart having filled it.
    	taxes_fee_icon.setOnClickListener(new View.OnClickListener() {
                         @Override
                         public void onClick(View arg0) {
                             HotelWebsiteDisplayScreen screen = new HotelWebsiteDisplayScreen();
                             AbstractMediator.pushWebViewScreen(instance, screen, 
                            		 				SCREEN_WEB_VIEW, 
                            		 				CheapoairConfiguration.getWeblinkURL(6),
                            		 				hashTable.get("flightPriceSummaryScreen_screenTitle_taxFessWebScreen"),
                            		 				hashTable.get("flightPriceSummaryScreen_screenTitle_taxFessWebScreen"), 
                            		 				hashTable.get("global_buttonText_back"), 
                            		 				hashTable.get("global_menuLabel_done"),
                            		 				"You can use pinch to zoom to view finer print.",
                            		 				null);
                         }
    	});
    	
    	// Opens the hotel's review page at tripAdvisorReviewURL; if that is still empty, the empty
    	// string is passed as the address.
    	guestRatingRelativeLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    // The same help text is set on the screen and also passed to
                    // pushWebViewScreen.
                    String help_text = "-Here are reviews of the hotel you're interested in by people who've stayed there\n\n-You can write a review and rate the hotel, if you'd like";
                    HotelWebsiteDisplayScreen screen = new HotelWebsiteDisplayScreen();
                            screen.setHelpText(help_text);
                    AbstractMediator.pushWebViewScreen(instance, screen, 
                                                    SCREEN_WEB_VIEW, 
                                                    tripAdvisorReviewURL,
                                                    "Hotel Reviews",
                                                    "Hotel Reviews", 
                                                    hashTable.get("global_buttonText_back"), 
                                                    hashTable.get("global_menuLabel_done"),
                                                    help_text,
                                                    null);
                } catch (Exception e) {
                    // Any failure while building or pushing the screen is printed, and the tap
                    // then does nothing.
                    e.printStackTrace();
                }
            }
        });
        
        // Data sections are filled before the booking header; both read
        // checkMyBookingsHotelDetailVO, which is set just above.
        initializeScreen();
        showBookingNumberAndDate();
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		// Runs on every start, so the strings and help text are refreshed whenever the screen
		// returns to the foreground.
		hashTable = RetrieveScreenContent.getContent(content_identifier, this);
		
		String global_Help_Text = "Here are all of your booking details, including:\n\n-Nights, Rooms, and Guests\n-Total Price and Price Breakdown\n" + 
		                					"-Guest Rating and Star Rating\n-Your selected Room Option\n-Room Description and Amenities";	                          
		setHelpText(global_Help_Text);
		// Must follow the hashTable load. It also overwrites the "Taxes & Fees" text that
		// initializeScreen set, because the label and taxes_fee_icon are one view.
		initScreenData();
	}
	
	private void initScreenData() {
		taxes_fee_icon.setText(hashTable.get("global_buttonText_taxesNFees"));
	}
	
	/**
	 * View holder attached as the tag of each inflated amenity row, keeping a reference to the
	 * row's name TextView.
	 */
	private class AmenitiesNameHolder {
        TextView amenityNameTextView;
    }

    /**
     * Empty override; this screen releases nothing extra here.
     */
    @Override
    public void dInitMemory() {

    }
    
    @Override
	protected void onMainMenuClicked() {
		// After the base class handles the menu tap, this screen is popped from the mediator's
		// stack.
		super.onMainMenuClicked();		
		AbstractMediator.popScreen(instance);
	}

    /**
     * Fills the section headings, then each data section from the booking detail object. The
     * nested hotel details object is dereferenced without a null check, so it must be present
     * whenever the booking object is. Each optional value either sets its view or clears or hides
     * it.
     */
    public void initializeScreen() {
        priceDetailsTextTextView.setText("Booking Details");
        allFaresTextTextView.setText("(All rates are quoted in USD)");
        taxesAndFeesTextTextView.setText("Taxes & Fees");
        totalReservationPriceTextTextView.setText("Total Reservation Price");
        hotelAndRoomDetailsTextTextView.setText("Hotel and Room Details");
        hotelRoomDescriptionTextTextView.setText("Room Description:");
        hotelRoomAmenitiesTextTextView.setText("Amenities:");
        hotelStarLinearLayout1.setVisibility(View.GONE);
        // With no booking object, only the fixed headings above are shown.
        if (null != checkMyBookingsHotelDetailVO) {
            if ((null != checkMyBookingsHotelDetailVO.getHotelDetailsVO().getHotelName()) && (checkMyBookingsHotelDetailVO.getHotelDetailsVO().getHotelName().length() > 0)) {
                hotelNameTextView.setText(checkMyBookingsHotelDetailVO.getHotelDetailsVO().getHotelName());
            } else {
                hotelNameTextView.setText("");
            }
            // Only a non-empty URL replaces the default empty string.
            if ((null != checkMyBookingsHotelDetailVO.getHotelDetailsVO().getHotelTripAdvisorReviewURL()) && (checkMyBookingsHotelDetailVO.getHotelDetailsVO().getHotelTripAdvisorReviewURL().length() > 0)) {
                tripAdvisorReviewURL = checkMyBookingsHotelDetailVO.getHotelDetailsVO().getHotelTripAdvisorReviewURL();
            }
            if ((null != checkMyBookingsHotelDetailVO.getHotelDetailsVO()
                    .getHotelMainImageURL()) && (checkMyBookingsHotelDetailVO.getHotelDetailsVO().getHotelMainImageURL().length() > 0)) {
                // The image is loaded through the shared ImageLoader instance into the main image
                // view; with no URL, the layout's default image stays.
                ImageLoader.getInstance().displayImage(checkMyBookingsHotelDetailVO.getHotelDetailsVO().getHotelMainImageURL(), hotelMainImageView);
            }

            // The total sums only the parts whose sign matches their role. Hotel rate and taxes
            // are added only when positive; booking credit, trip saving and coupon are added only
            // when negative, so discounts must arrive as negative amounts. Example: rate 200,
            // taxes 30, coupon -20, credit 0 and saving 0 give 210.0, shown as "$210.00". A coupon
            // of +20 would be skipped, giving 230.0.
            if (null != checkMyBookingsHotelDetailVO.getHotelDetailsVO().getHotelDetailPricingVO()) {
                float totalReservationPrice = 0.0f;
                if (checkMyBookingsHotelDetailVO.getHotelDetailsVO().getHotelDetailPricingVO().getHotelTotalRate() > 0.0) {
                    totalReservationPrice += checkMyBookingsHotelDetailVO.getHotelDetailsVO().getHotelDetailPricingVO().getHotelTotalRate();
                }
                if (checkMyBookingsHotelDetailVO.getHotelDetailsVO().getHotelDetailPricingVO().getTotalTaxesAndFees() > 0.0) {
                    totalReservationPrice += checkMyBookingsHotelDetailVO.getHotelDetailsVO().getHotelDetailPricingVO().getTotalTaxesAndFees();
                }
                if (-checkMyBookingsHotelDetailVO.getHotelDetailsVO().getHotelDetailPricingVO().getBookingCredit() > 0.0) {
                    totalReservationPrice += checkMyBookingsHotelDetailVO.getHotelDetailsVO().getHotelDetailPricingVO().getBookingCredit();
                }
                if (-checkMyBookingsHotelDetailVO.getHotelDetailsVO().getHotelDetailPricingVO().getTripSavingAmount() > 0.0) {
                    totalReservationPrice += checkMyBookingsHotelDetailVO.getHotelDetailsVO().getHotelDetailPricingVO().getTripSavingAmount();
                }
                if (-checkMyBookingsHotelDetailVO.getHotelDetailsVO().getHotelDetailPricingVO().getCouponDiscountAmount() > 0.0) {
                    totalReservationPrice += checkMyBookingsHotelDetailVO.getHotelDetailsVO().getHotelDetailPricingVO().getCouponDiscountAmount();
                }
            
                // A zero or negative total leaves the price view with whatever text the layout
                // gave it.
                if (totalReservationPrice > 0.0) {
                    hotelTotalReservationPriceTextView.setText("$"+String.format("%.2f", totalReservationPrice));
                }
            } else {
                hotelTotalReservationPriceTextView.setText("");
            }

            // Counts of one get the singular word ("1 Night") and larger counts the plural ("3
            // Nights"); zero or negative hides the view. Rooms and guests follow the same rule
            // below.
            if (checkMyBookingsHotelDetailVO.getHotelDetailsVO().getNumberOfNights() > 0) {
                if (checkMyBookingsHotelDetailVO.getHotelDetailsVO().getNumberOfNights() == 1) {
                    hotelNoOfNightsTextView.setText(checkMyBookingsHotelDetailVO.getHotelDetailsVO().getNumberOfNights() + " Night");
                } else {
                    hotelNoOfNightsTextView.setText(checkMyBookingsHotelDetailVO.getHotelDetailsVO().getNumberOfNights() + " Nights");
                }
            } else {
                hotelNoOfNightsTextView.setVisibility(View.GONE);
            }

            if (checkMyBookingsHotelDetailVO.getHotelDetailsVO().getNumberOfRooms() > 0) {
                if (checkMyBookingsHotelDetailVO.getHotelDetailsVO().getNumberOfRooms() == 1) {
                    hotelNoOfRoomsTextView.setText(checkMyBookingsHotelDetailVO.getHotelDetailsVO().getNumberOfRooms() + " Room");
                } else {
                    hotelNoOfRoomsTextView.setText(checkMyBookingsHotelDetailVO.getHotelDetailsVO().getNumberOfRooms() + " Rooms");
                }
            } else {
                hotelNoOfRoomsTextView.setVisibility(View.GONE);
            }

            if (checkMyBookingsHotelDetailVO.getHotelDetailsVO().getTotalNumberOfGuests() > 0) {
                if (checkMyBookingsHotelDetailVO.getHotelDetailsVO().getTotalNumberOfGuests() == 1) {
                    hotelNoOfGuestsTextView.setText(checkMyBookingsHotelDetailVO.getHotelDetailsVO().getTotalNumberOfGuests() + " Guest");
                } else {
                    hotelNoOfGuestsTextView.setText(checkMyBookingsHotelDetailVO.getHotelDetailsVO().getTotalNumberOfGuests() + " Guests");
                }
            } else {
                hotelNoOfGuestsTextView.setVisibility(View.GONE);
            }

            // The rating must be numeric text: Float.parseFloat throws on anything else, and no
            // catch surrounds this method. The parsed number is turned into display text by
            // HotelUtility.
            if ((null != checkMyBookingsHotelDetailVO.getHotelDetailsVO().getHotelTripAdvisorReviewRating()) && (checkMyBookingsHotelDetailVO.getHotelDetailsVO().getHotelTripAdvisorReviewRating().length() > 0)) {
                hotelTripAdvisorReviewRatingTextView.setText(HotelUtility.getFullRatingTextByRating(Float.parseFloat(checkMyBookingsHotelDetailVO.getHotelDetailsVO().getHotelTripAdvisorReviewRating())));
            } else {
                hotelTripAdvisorReviewRatingTextView.setVisibility(View.GONE);
            }

            if ((null != checkMyBookingsHotelDetailVO.getHotelDetailsVO().getHotelTripAdvisorNoOfReviews()) && (checkMyBookingsHotelDetailVO.getHotelDetailsVO().getHotelTripAdvisorNoOfReviews().length() > 0)) {
                // The review count is shown as given, followed by " Reviews", e.g. "128" becomes
                // "128 Reviews".
                hotelTripAdvisorNoOfReviewsTextView.setText(checkMyBookingsHotelDetailVO.getHotelDetailsVO().getHotelTripAdvisorNoOfReviews() + " Reviews");
            } else {
                hotelTripAdvisorNoOfReviewsTextView.setText("");
            }

            // Stars are drawn into both star layouts so either can be shown later. The same
            // numeric-text requirement applies as for the guest rating.
            if ((null != checkMyBookingsHotelDetailVO.getHotelDetailsVO().getHotelStarRating()) && (checkMyBookingsHotelDetailVO.getHotelDetailsVO().getHotelStarRating().length() > 0)) {
                HotelDetailsScreen.showHotelStars(hotelStarLinearLayout, Float.parseFloat(checkMyBookingsHotelDetailVO.getHotelDetailsVO().getHotelStarRating()), instance);
                HotelDetailsScreen.showHotelStars(hotelStarLinearLayout1, Float.parseFloat(checkMyBookingsHotelDetailVO.getHotelDetailsVO().getHotelStarRating()), instance);
            } else {
                hotelStarLinearLayout.setVisibility(View.GONE);
            }

            // room details come from the first room rate entry, if there is one
            if (null != checkMyBookingsHotelDetailVO.getHotelDetailsVO().getHotelDetailPricingVO()
                    && null != checkMyBookingsHotelDetailVO.getHotelDetailsVO().getHotelDetailPricingVO().getHotelDetailRoomRatesInfoList()
                    && !checkMyBookingsHotelDetailVO.getHotelDetailsVO().getHotelDetailPricingVO().getHotelDetailRoomRatesInfoList().isEmpty()
                    && null != checkMyBookingsHotelDetailVO.getHotelDetailsVO().getHotelDetailPricingVO().getHotelDetailRoomRatesInfoList().get(0)) {
                // A missing or empty room name clears the name view.
                if ((null != checkMyBookingsHotelDetailVO.getHotelDetailsVO().getHotelDetailPricingVO().getHotelDetailRoomRatesInfoList().get(0).getRoomName()) && (checkMyBookingsHotelDetailVO.getHotelDetailsVO().getHotelDetailPricingVO().getHotelDetailRoomRatesInfoList().get(0).getRoomName().length() > 0)) {
                    hotelRoomNameTextView.setText(checkMyBookingsHotelDetailVO.getHotelDetailsVO().getHotelDetailPricingVO().getHotelDetailRoomRatesInfoList().get(0).getRoomName());
                } else {
                    hotelRoomNameTextView.setText("");
                }
                // Without a room description, the room section collapses. Description, room name
                // and amenity labels are cleared, the main stars and the hotel-and-room header are
                // hidden, and the second star layout is shown in their place.
                if ((null != checkMyBookingsHotelDetailVO.getHotelDetailsVO().getHotelDetailPricingVO().getHotelDetailRoomRatesInfoList().get(0).getRoomDescription()) && (checkMyBookingsHotelDetailVO.getHotelDetailsVO().getHotelDetailPricingVO().getHotelDetailRoomRatesInfoList().get(0).getRoomDescription().length() > 0)) {
                    hotelRoomDescriptionTextView.setText(checkMyBookingsHotelDetailVO.getHotelDetailsVO().getHotelDetailPricingVO().getHotelDetailRoomRatesInfoList().get(0).getRoomDescription());
                } else {
                    hotelRoomDescriptionTextView.setText("");
                    hotelRoomDescriptionTextTextView.setText("");
                    hotelRoomNameTextView.setText("");
                    hotelStarLinearLayout.setVisibility(View.GONE);
                    hotelAndRoomDetailsTextRelativeLayout.setVisibility(View.GONE);
                    hotelAmenitiesTextView.setText("");
                    hotelRoomAmenitiesTextTextView.setText("");
                    hotelStarLinearLayout1.setVisibility(View.VISIBLE);
                }
                // One row is added per amenity string, without removing existing rows, so this
                // method must run only once per layout; onCreate is its only caller here.
                if ((null != checkMyBookingsHotelDetailVO.getHotelDetailsVO().getHotelDetailPricingVO().getHotelDetailRoomRatesInfoList().get(0).getRoomAmenitiesList()) && (checkMyBookingsHotelDetailVO.getHotelDetailsVO().getHotelDetailPricingVO().getHotelDetailRoomRatesInfoList().get(0).getRoomAmenitiesList().size() > 0)) {
                    for (String string : checkMyBookingsHotelDetailVO.getHotelDetailsVO().getHotelDetailPricingVO().getHotelDetailRoomRatesInfoList().get(0).getRoomAmenitiesList()) {
                        amenitiesListLinearLayout.addView(getView(string));
                    }
                    // The single amenities TextView is emptied because the rows carry the list.
                    hotelAmenitiesTextView.setText("");
                } else {
                    // With no amenities, both the list text and its heading are hidden.
                    hotelAmenitiesTextView.setVisibility(View.GONE);
                    hotelRoomAmenitiesTextTextView.setVisibility(View.GONE);
                }
            }
        }
    }
    
    /**
     * Fills the booking number and booking date header from checkMyBookingsHotelDetailVO, which
     * onCreate must have set.
     */
    public void showBookingNumberAndDate(){
        TextView tvBookingNumber = (TextView) findViewById(R.id.hotel_book_cnf_prc_dtls_booking_no);
        TextView tvBookingDate = (TextView) findViewById(R.id.hotel_book_cnf_booking_date);
        TextView tvBookingNoLabel = (TextView) findViewById(R.id.hotel_book_cnf_booking_no_label);
        TextView tvBookedOnLabel = (TextView) findViewById(R.id.hotel_book_cnf_booked_on_label);
        // Both labels are cleared before the try, so they stay empty even if reading the booking
        // data fails.
        tvBookingNoLabel.setText("");
        tvBookedOnLabel.setText("");
        // A null booking object or a failing date conversion is caught and printed; whatever was
        // set before the failure stays on screen.
        try {
            if ((null != checkMyBookingsHotelDetailVO.getBookingNumber()) && checkMyBookingsHotelDetailVO.getBookingNumber().length() > 0) {
                // Shown as "Booking No.: " plus the number; an empty or missing number hides the
                // view.
                tvBookingNumber.setText("Booking No.: " + checkMyBookingsHotelDetailVO.getBookingNumber());
            } else {
                tvBookingNumber.setVisibility(View.GONE);
            }
            if ((null != checkMyBookingsHotelDetailVO.getBookedOn())
                    && checkMyBookingsHotelDetailVO.getBookedOn().length() > 0) {
                // The stored date string is reformatted by
                // ServiceUtilityFunctions.getDOBFormatForCarSearch before display; an empty or
                // missing date leaves the view blank.
                tvBookingDate.setText("Booked On: " + ServiceUtilityFunctions.getDOBFormatForCarSearch(checkMyBookingsHotelDetailVO.getBookedOn()));
            } else {
                tvBookingDate.setText("");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds one amenity row for the list. A new row is inflated on every call without a parent,
     * and its holder is kept as the row's tag.
     */
    public View getView(String amenityName) {
        View view = null;
        AmenitiesNameHolder viewHolder = new AmenitiesNameHolder();
        view = mInflator.inflate(R.layout.hotel_room_price_details_amenities_strip, null);
        if (null != view) {
            
            // init holder object
            viewHolder.amenityNameTextView = (TextView) view.findViewById(R.id.hotel_amenity_name_textview);
            
            view.setTag(viewHolder);
        }

        // A null name leaves the row with the layout's default text.
        if (null != amenityName) {
            viewHolder.amenityNameTextView.setText(amenityName);
        }
       
        return view;

    }
}
