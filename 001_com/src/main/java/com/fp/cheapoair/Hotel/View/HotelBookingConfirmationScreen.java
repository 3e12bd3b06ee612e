/*
 * Shows the confirmation screen after a hotel booking and hands its details on to follow-up
 * screens. onCreate reads a BookedHotelDetailsSO from the launching intent's INIT_DATA extra. When
 * that extra is present, populateBookingData copies it into a CheckMyBookingsHotelDetailVO tree of
 * hotel details, pricing and one room-rate entry per booked room. onCreate then finds the views,
 * initializeScreen fills fixed labels and booking-specific text, and manageViewClicks wires the
 * four action rows. Three rows push detail screens that all receive that same VO and ignore taps
 * when no booking data arrived; the fourth calls manageSubmitReview.
 */
package com.fp.cheapoair.Hotel.View;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fp.cheapoair.Base.Mediator.AbstractMediator;
import com.fp.cheapoair.Base.View.RetrieveScreenContent;
import com.fp.cheapoair.CheckMyBooking.Domain.BookingDetails.Hotel.CheckMyBookingsHotelDetailVO;
import com.fp.cheapoair.CheckMyBooking.Domain.BookingDetails.Hotel.HotelDetailPricingVO;
import com.fp.cheapoair.CheckMyBooking.Domain.BookingDetails.Hotel.HotelDetailRoomRateInfoVO;
import com.fp.cheapoair.CheckMyBooking.Domain.BookingDetails.Hotel.HotelDetailsVO;
import com.fp.cheapoair.Hotel.Domain.AvailableHotelBooked.BookedHotelDetailsSO;
import com.fp.cheapoair.Hotel.Domain.AvailableHotelBooked.HotelRoomBookedInfoSO;
import com.fp.cheapoair.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Hashtable;

public class HotelBookingConfirmationScreen extends HotelBaseScreen  {

	/**
	 * Keys of localized strings fetched into hashTable by initializeScreen; the click handlers
	 * look up the Done and Back button labels by these same keys.
	 */
	private String[] content_identifier={"global_menuLabel_done",
			"global_buttonText_back"
	};
	/**
	 * Full timestamp pattern with milliseconds and a numeric zone offset, used only for the
	 * bookedOn value handed to the detail screens.
	 */
	private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
	/**
	 * Month-day-year pattern with dashes, used only for the booking date shown on this screen.
	 */
	private SimpleDateFormat sdf1 = new SimpleDateFormat("MM-dd-yyyy");
	
	/**
	 * Root object passed to the three detail screens; it stays null unless populateBookingData
	 * ran, and the click handlers test exactly that.
	 */
	private CheckMyBookingsHotelDetailVO checkMyBookingsHotelDetailVO;
	private HotelDetailsVO hotelDetailsVO;
	private HotelDetailPricingVO hotelDetailPricingVO;
	private HotelDetailRoomRateInfoVO hotelDetailRoomRateInfoVO;
	/**
	 * Gathers one entry per booked room; attached to the pricing object at the end of
	 * populateBookingData.
	 */
	private ArrayList<HotelDetailRoomRateInfoVO> HotelDetailRoomRateInfoList;
	/**
	 * Booking data received from the intent; when null, only fixed labels are shown and no VO tree
	 * is built.
	 */
	private BookedHotelDetailsSO bookedHotelDetails;
	
	TextView hotelThankYouTextTextView;
	TextView hotelItineraryEmailToTextTextView;
	TextView hotelEmailIdTextView;
	TextView hotelCallHelpNumberTextTextView;
	TextView hotelBookingInformationTextTextView;
	TextView hotelGuestNameTextView;
	TextView hotelGuestEmailIdTextView;
	TextView hotelBookingNumberTextView;
	TextView hotelBookingNumberTextTextView;
	TextView hotelBookingDateTextView;
	TextView hotelBookedOnTextTextView;
	TextView hotelGuestPhoneTextView;
	
	TextView hotelViewYourItineraryTextTextView;
	TextView hotelGuestInfoTextTextView;
	TextView hotelHotelAndRoomTextTextView;
	TextView hotelPriceDetailsTextTextView;
	TextView hotelSubmitAReviewTextTextView;
	TextView supplierNoLabelTextView;
	TextView supplierNoTextView;
	
	/**
	 * Tappable rows; their listeners are attached in manageViewClicks, which needs these lookups
	 * done first.
	 */
	LinearLayout hotelGuestInfoLinearLayout,hotelHotelAndRoomLinearLayout,hotelPriceDetailsLinearLayout,hotelSubmitAReviewLinearLayout;
	
	/**
	 * Localized strings keyed by content_identifier; filled in initializeScreen, which runs before
	 * manageViewClicks, so the listeners always find it populated.
	 */
	private Hashtable<String, String> hashTable;
	
	/**
	 * Order matters: the VO tree is built first, views must be found before initializeScreen sets
	 * their text, and initializeScreen must precede manageViewClicks because the listeners read
	 * hashTable.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState, R.layout.hotel_booking_confirmation_screen);
		Intent myIntent = getIntent();
		// Expects the intent to carry extras with INIT_DATA holding a BookedHotelDetailsSO; a null
		// value is allowed and handled below.
		bookedHotelDetails = (BookedHotelDetailsSO)myIntent.getExtras().get("INIT_DATA");
		// Without booking data, checkMyBookingsHotelDetailVO stays null and the three detail rows
		// do nothing when tapped.
		if (bookedHotelDetails != null)
			populateBookingData();
		
		hotelThankYouTextTextView = (TextView)findViewById(R.id.hotel_book_cnf_thankyou_label);
		hotelItineraryEmailToTextTextView = (TextView)findViewById(R.id.hotel_book_cnf_your_flt_booked_label);
		hotelEmailIdTextView = (TextView)findViewById(R.id.hotel_book_cnf_ticket_booking_emailID);
		hotelCallHelpNumberTextTextView = (TextView)findViewById(R.id.hotel_book_cnf_call_help_number_label);
		hotelBookingInformationTextTextView = (TextView)findViewById(R.id.hotel_book_cnf_booking_info_label);
		hotelGuestNameTextView = (TextView)findViewById(R.id.hotel_book_cnf_booking_name);
		hotelGuestEmailIdTextView = (TextView)findViewById(R.id.hotel_book_cnf_booking_emailID);
		hotelBookingNumberTextView = (TextView)findViewById(R.id.hotel_book_cnf_booking_number);
		hotelBookingNumberTextTextView = (TextView)findViewById(R.id.hotel_book_cnf_booking_number_label);
		hotelBookingDateTextView = (TextView)findViewById(R.id.hotel_book_cnf_booking_date);
		hotelBookedOnTextTextView = (TextView)findViewById(R.id.hotel_book_cnf_booked_on_label);
		hotelGuestPhoneTextView = (TextView)findViewById(R.id.hotel_book_cnf_booking_contact_no);
		hotelViewYourItineraryTextTextView = (TextView)findViewById(R.id.hotel_book_cnf_view_itinerary_tv);
		hotelGuestInfoTextTextView = (TextView)findViewById(R.id.hotel_book_cnf_tvl_dtl_tv);
		hotelHotelAndRoomTextTextView = (TextView)findViewById(R.id.hotel_book_cnf_flt_dtl_tv);
		hotelPriceDetailsTextTextView = (TextView)findViewById(R.id.hotel_book_cnf_prc_dtl_tv);
		hotelSubmitAReviewTextTextView = (TextView)findViewById(R.id.hotel_book_cnf_submit_review_tv);
		
		supplierNoLabelTextView = (TextView)findViewById(R.id.hotel_book_cnf_supplier_no_label);
		supplierNoTextView = (TextView)findViewById(R.id.hotel_book_cnf_supplier_no_text);
		
		hotelGuestInfoLinearLayout = (LinearLayout)findViewById(R.id.hotel_book_cnf_tvl_dtl_layout);
		hotelHotelAndRoomLinearLayout = (LinearLayout)findViewById(R.id.hotel_book_cnf_flt_dtl_layout);
		hotelPriceDetailsLinearLayout = (LinearLayout)findViewById(R.id.hotel_book_cnf_prc_dtl_layout);
		hotelSubmitAReviewLinearLayout = (LinearLayout)findViewById(R.id.hotel_book_cnf_submit_review_layout);

		initializeScreen();

		manageViewClicks();
	}

	
	/**
	 * Loads localized labels, sets fixed text, then overwrites the value fields from
	 * bookedHotelDetails where each piece of data is present.
	 */
	public void initializeScreen(){
		//update your content of the screen
		hashTable=RetrieveScreenContent.getContent(content_identifier,this);
		setHelpText("Your booking is confirmed! We'll email you an itinerary. Please contact us if you need " +
				"any help or have changes.\n\nFrom here, you can view your itinerary, see guest info, hotel " +
				"& room, price details, or submit a review of your CheapOair booking experience.");
		
		hotelThankYouTextTextView.setText("Thank you for booking with cheapOair.");
		
		hotelItineraryEmailToTextTextView.setText("Itinerary emailed to:");
		// Value fields start blank and are filled below only when matching data exists, so missing
		// data leaves them empty.
		hotelEmailIdTextView.setText("");
		
		hotelCallHelpNumberTextTextView.setText("For any changes, please call 1-800-555-0199");
		hotelBookingInformationTextTextView.setText("Booking Information");
		
		hotelGuestNameTextView.setText("");
		hotelGuestEmailIdTextView.setText("");
		hotelBookingNumberTextView.setText("");
		hotelBookingNumberTextTextView.setText("Booking No.:");
		hotelBookingDateTextView.setText("");
		hotelBookedOnTextTextView.setText("Booked On:");
		hotelGuestPhoneTextView.setText("");
		hotelViewYourItineraryTextTextView.setText("View Your Itinerary");
		hotelGuestInfoTextTextView.setText("Guest Info");
		hotelHotelAndRoomTextTextView.setText("Hotel & Room");
		hotelPriceDetailsTextTextView.setText("Price Details");
		hotelSubmitAReviewTextTextView.setText("Rate Us");
		supplierNoLabelTextView.setText("Supplier No.:");
		
		if (bookedHotelDetails != null){
			// Shown as month-day-year; skipped when the date is null or its string form is empty.
			if((bookedHotelDetails.getBookingDate() !=null) && (bookedHotelDetails.getBookingDate().toString().length()>0))
				hotelBookingDateTextView.setText(sdf1.format(bookedHotelDetails.getBookingDate().getTime()));
		
		
			// Once booking criteria exist, its billing and payment details are read without
			// further checks, so both are expected to be set.
			if(bookedHotelDetails.getBookingCriteria() != null) {
				// The one billing email fills both the itinerary recipient line and the guest
				// email field.
				if (bookedHotelDetails.getBookingCriteria().getBillingDetails().getEmail() !=null){
					hotelEmailIdTextView.setText(bookedHotelDetails.getBookingCriteria().getBillingDetails().getEmail());
					hotelGuestEmailIdTextView.setText(bookedHotelDetails.getBookingCriteria().getBillingDetails().getEmail());
				}
				// The card holder's name stands in as the guest name.
				if (bookedHotelDetails.getBookingCriteria().getPaymentDetails().getCardHolder() !=null){
					hotelGuestNameTextView.setText(bookedHotelDetails.getBookingCriteria().getPaymentDetails().getCardHolder());
				}
				// Numbers longer than 8 characters are split 3-3-rest, e.g. "1234567890" becomes
				// "123-456-7890" and "123456789" becomes "123-456-789"; shorter or null numbers
				// leave the field blank.
				if ((bookedHotelDetails.getBookingCriteria().getBillingDetails().getContactPhone() !=null) && 
						(bookedHotelDetails.getBookingCriteria().getBillingDetails().getContactPhone().length()>8)){
					hotelGuestPhoneTextView.setText(bookedHotelDetails.getBookingCriteria().getBillingDetails().getContactPhone().substring(0, 3) +"-"+
							bookedHotelDetails.getBookingCriteria().getBillingDetails().getContactPhone().substring(3, 6) +"-"+
							bookedHotelDetails.getBookingCriteria().getBillingDetails().getContactPhone().substring(6));
				}
			}
			
			// Without hotel booking info, the booking number stays blank and the supplier label
			// keeps its default text.
			if(bookedHotelDetails.getHotelBookingInfo() != null){
				if(bookedHotelDetails.getHotelBookingInfo().getBookingNumber() !=null)
					hotelBookingNumberTextView.setText(bookedHotelDetails.getHotelBookingInfo().getBookingNumber());
				if(bookedHotelDetails.getHotelBookingInfo().getHotelConfirmationNumber() !=null)
					supplierNoTextView.setText(bookedHotelDetails.getHotelBookingInfo().getHotelConfirmationNumber());
				else{
					supplierNoLabelTextView.setText("");
					supplierNoTextView.setText("");
				}
			}
		}
		
	}
	
	@Override
	public void dInitMemory() {
		
	}

	/**
	 * After the base handling, runs the same back-button handling as the device back key, so both
	 * routes end alike.
	 */
	@Override
	protected void onMainMenuClicked() {
		super.onMainMenuClicked();
		manageBackButtonClicked();
	}
	
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		manageBackButtonClicked();
	}	
	
	/**
	 * Attaches listeners to the four action rows; the detail screens receive
	 * checkMyBookingsHotelDetailVO built by populateBookingData.
	 */
	public void manageViewClicks() {
		
		hotelGuestInfoLinearLayout.setOnClickListener( new View.OnClickListener() {
			public void onClick(View v) {
				// Guards against a screen launched without booking data, where the VO was never
				// built.
				if(checkMyBookingsHotelDetailVO != null){
					HotelBookingConfirmationGuestsInformationScreen hotelBookingConfirmationGIScreen =
						new HotelBookingConfirmationGuestsInformationScreen();
					// Pushes the detail screen with its title and help title, localized Done and
					// Back labels from hashTable, and the shared booking VO as its data.
					AbstractMediator.pushScreenWithHelpMenu(instance,
							hotelBookingConfirmationGIScreen,
							SCREEN_TYPE_COMPENDIUM,
							"Guest Info", hashTable.get("global_menuLabel_done"), "Guest Info", false,
							hashTable.get("global_buttonText_back"), checkMyBookingsHotelDetailVO);
				}
			}
		});
		
		hotelHotelAndRoomLinearLayout.setOnClickListener( new View.OnClickListener() {
			public void onClick(View v) {
				if(checkMyBookingsHotelDetailVO != null){
					HotelBookingConfirmationHotelAndRoomScreen hotelBookingConfirmationHARScreen =
						new HotelBookingConfirmationHotelAndRoomScreen();
					AbstractMediator.pushScreenWithHelpMenu(instance,
							hotelBookingConfirmationHARScreen,
							SCREEN_TYPE_COMPENDIUM,
							"Hotel & Room", hashTable.get("global_menuLabel_done"), "Hotel & Room", false,
							hashTable.get("global_buttonText_back"), checkMyBookingsHotelDetailVO);
				}
			}
		});

		hotelPriceDetailsLinearLayout.setOnClickListener( new View.OnClickListener() {
			public void onClick(View v) {
				if(checkMyBookingsHotelDetailVO != null){
					HotelBookingConfirmationPriceDetailsScreen hotelBookingConfirmationPDScreen =
						new HotelBookingConfirmationPriceDetailsScreen();
					AbstractMediator.pushScreenWithHelpMenu(instance,
							hotelBookingConfirmationPDScreen,
							SCREEN_TYPE_COMPENDIUM,
							"Price Details", hashTable.get("global_menuLabel_done"), "Price Details", false,
							hashTable.get("global_buttonText_back"), checkMyBookingsHotelDetailVO);
				}
			}
		});

		// The review row has no data guard and works even when no booking data arrived.
		hotelSubmitAReviewLinearLayout.setOnClickListener( new View.OnClickListener() {
			public void onClick(View v) {
				manageSubmitReview();
			}
		});

	}
	
	
	/**
	 * Copies bookedHotelDetails into the VO tree read by the detail screens. Requires
	 * bookedHotelDetails, its hotel booking info, its booking criteria and the nested hotel and
	 * room-price chain to be non-null, since they are read directly. Each optional value is copied
	 * only if it passes its check, leaving the VO's own default otherwise.
	 */
	public void populateBookingData() {
		checkMyBookingsHotelDetailVO = new CheckMyBookingsHotelDetailVO();
		hotelDetailsVO = new HotelDetailsVO();
		hotelDetailPricingVO = new HotelDetailPricingVO();
		HotelDetailRoomRateInfoList = new ArrayList<HotelDetailRoomRateInfoVO>();
		
		// Booking number and GUID are copied only when non-empty.
		if((bookedHotelDetails.getHotelBookingInfo().getBookingNumber() !=null) && 
				(bookedHotelDetails.getHotelBookingInfo().getBookingNumber().length() > 0))
		checkMyBookingsHotelDetailVO.setBookingNumber(bookedHotelDetails.getHotelBookingInfo().getBookingNumber());
		
		if((bookedHotelDetails.getHotelBookingInfo().getBookingGUID() !=null) && 
				(bookedHotelDetails.getHotelBookingInfo().getBookingGUID().length() > 0))
		checkMyBookingsHotelDetailVO.setBookingGuid(bookedHotelDetails.getHotelBookingInfo().getBookingGUID());
		
		// Stored as a full timestamp string via sdf, unlike the short date shown on this screen.
		if((bookedHotelDetails.getBookingDate() !=null))
			checkMyBookingsHotelDetailVO.setBookedOn(sdf.format(bookedHotelDetails.getBookingDate().getTime()));

		// Star rating is kept only within 0 to 5 inclusive and turned into text by string
		// concatenation; e.g. 4 becomes "4", while 6 or -1 leaves it unset.
		if((bookedHotelDetails.getBookingCriteria().getHotelDetails().getRoomPriceAndCouponDetails().getRoomPriceDetails().getRoomPriceDetails().getHotelDetails().getStarRating() >= 0) && 
				(bookedHotelDetails.getBookingCriteria().getHotelDetails().getRoomPriceAndCouponDetails().getRoomPriceDetails().getRoomPriceDetails().getHotelDetails().getStarRating() <= 5))
		hotelDetailsVO.setHotelStarRating(bookedHotelDetails.getBookingCriteria().getHotelDetails().getRoomPriceAndCouponDetails().getRoomPriceDetails().getRoomPriceDetails().getHotelDetails().getStarRating()+"");
		
		// The review rating uses the same 0 to 5 inclusive range and text conversion as the star
		// rating.
		if((bookedHotelDetails.getBookingCriteria().getHotelDetails().getRoomPriceAndCouponDetails().getRoomPriceDetails().getRoomPriceDetails().getHotelDetails().getTripAdvisorReviewRating() >= 0) &&
				(bookedHotelDetails.getBookingCriteria().getHotelDetails().getRoomPriceAndCouponDetails().getRoomPriceDetails().getRoomPriceDetails().getHotelDetails().getTripAdvisorReviewRating() <= 5))
		hotelDetailsVO.setHotelTripAdvisorReviewRating(bookedHotelDetails.getBookingCriteria().getHotelDetails().getRoomPriceAndCouponDetails().getRoomPriceDetails().getRoomPriceDetails().getHotelDetails().getTripAdvisorReviewRating()+"");
		
		if((bookedHotelDetails.getBookingCriteria().getHotelDetails().getRoomPriceAndCouponDetails().getRoomPriceDetails().getRoomPriceDetails().getHotelDetails().getTripAdvisorNoOfReviews() !=null) &&
				(bookedHotelDetails.getBookingCriteria().getHotelDetails().getRoomPriceAndCouponDetails().getRoomPriceDetails().getRoomPriceDetails().getHotelDetails().getTripAdvisorNoOfReviews().length() > 0))
		hotelDetailsVO.setHotelTripAdvisorNoOfReviews(bookedHotelDetails.getBookingCriteria().getHotelDetails().getRoomPriceAndCouponDetails().getRoomPriceDetails().getRoomPriceDetails().getHotelDetails().getTripAdvisorNoOfReviews());
		
		if((bookedHotelDetails.getBookingCriteria().getHotelDetails().getRoomPriceAndCouponDetails().getRoomPriceDetails().getRoomPriceDetails().getHotelDetails().getTripAdvisorReviewURL() !=null) && 
				(bookedHotelDetails.getBookingCriteria().getHotelDetails().getRoomPriceAndCouponDetails().getRoomPriceDetails().getRoomPriceDetails().getHotelDetails().getTripAdvisorReviewURL().length() > 0))
		hotelDetailsVO.setHotelTripAdvisorReviewURL(bookedHotelDetails.getBookingCriteria().getHotelDetails().getRoomPriceAndCouponDetails().getRoomPriceDetails().getRoomPriceDetails().getHotelDetails().getTripAdvisorReviewURL());
		
		if((bookedHotelDetails.getBookingCriteria().getHotelDetails().getRoomPriceAndCouponDetails().getRoomPriceDetails().getRoomPriceDetails().getHotelDetails().getHotelName() !=null) &&
				(bookedHotelDetails.getBookingCriteria().getHotelDetails().getRoomPriceAndCouponDetails().getRoomPriceDetails().getRoomPriceDetails().getHotelDetails().getHotelName().length() > 0))
		hotelDetailsVO.setHotelName(bookedHotelDetails.getBookingCriteria().getHotelDetails().getRoomPriceAndCouponDetails().getRoomPriceDetails().getRoomPriceDetails().getHotelDetails().getHotelName());
		
		// Only the first image in the list becomes the main image; an empty or null list leaves it
		// unset.
		if((bookedHotelDetails.getBookingCriteria().getHotelDetails().getRoomPriceAndCouponDetails().getRoomPriceDetails().getRoomPriceDetails().getHotelDetails().getHotelImagesList() !=null) &&
				(bookedHotelDetails.getBookingCriteria().getHotelDetails().getRoomPriceAndCouponDetails().getRoomPriceDetails().getRoomPriceDetails().getHotelDetails().getHotelImagesList().size() > 0))
		hotelDetailsVO.setHotelMainImageURL(bookedHotelDetails.getBookingCriteria().getHotelDetails().getRoomPriceAndCouponDetails().getRoomPriceDetails().getRoomPriceDetails().getHotelDetails().getHotelImagesList().get(0));
		
		// Nights, guests and rooms are stored only when positive, so a zero count keeps the VO
		// default.
		if((bookedHotelDetails.getBookingCriteria().getHotelDetails().getRoomPriceAndCouponDetails().getNoOfNights() >0))
		hotelDetailsVO.setNumberOfNights(bookedHotelDetails.getBookingCriteria().getHotelDetails().getRoomPriceAndCouponDetails().getNoOfNights());
		
		if((bookedHotelDetails.getBookingCriteria().getHotelDetails().getRoomPriceAndCouponDetails().getNoOfGuests() >0))
		hotelDetailsVO.setTotalNumberOfGuests(bookedHotelDetails.getBookingCriteria().getHotelDetails().getRoomPriceAndCouponDetails().getNoOfGuests());
		
		if((bookedHotelDetails.getBookingCriteria().getHotelDetails().getRoomPriceAndCouponDetails().getNoOfRooms() >0))
		hotelDetailsVO.setNumberOfRooms(bookedHotelDetails.getBookingCriteria().getHotelDetails().getRoomPriceAndCouponDetails().getNoOfRooms());
		
		// Subtotal and taxes are stored only when strictly positive.
		if((bookedHotelDetails.getBookingCriteria().getHotelDetails().getRoomPriceAndCouponDetails().getRoomSubTotal() >0))
		hotelDetailPricingVO.setHotelTotalRate(bookedHotelDetails.getBookingCriteria().getHotelDetails().getRoomPriceAndCouponDetails().getRoomSubTotal());
		
		if((bookedHotelDetails.getBookingCriteria().getHotelDetails().getRoomPriceAndCouponDetails().getRoomPriceDetails().getTotalTaxesAndFees() >0))
		hotelDetailPricingVO.setTotalTaxesAndFees(bookedHotelDetails.getBookingCriteria().getHotelDetails().getRoomPriceAndCouponDetails().getRoomPriceDetails().getTotalTaxesAndFees());
		
		// Booking credit and trip savings use >= 0, so a zero amount is still stored.
		if((bookedHotelDetails.getBookingCriteria().getHotelDetails().getRoomPriceAndCouponDetails().getRoomPriceDetails().getBookingCreditDiscountAmount() >=0))
		hotelDetailPricingVO.setBookingCredit(bookedHotelDetails.getBookingCriteria().getHotelDetails().getRoomPriceAndCouponDetails().getRoomPriceDetails().getBookingCreditDiscountAmount());
		
		if((bookedHotelDetails.getBookingCriteria().getHotelDetails().getRoomPriceAndCouponDetails().getRoomPriceDetails().getTripSavingAmount() >=0))
		hotelDetailPricingVO.setTripSavingAmount(bookedHotelDetails.getBookingCriteria().getHotelDetails().getRoomPriceAndCouponDetails().getRoomPriceDetails().getTripSavingAmount());
		
		if((bookedHotelDetails.getBookingCriteria().getHotelDetails().getRoomPriceAndCouponDetails().getRoomPriceDetails().getDisclaimerText() !=null) && 
				(bookedHotelDetails.getBookingCriteria().getHotelDetails().getRoomPriceAndCouponDetails().getRoomPriceDetails().getDisclaimerText().length() > 0))
		hotelDetailPricingVO.setDisclaimerText(bookedHotelDetails.getBookingCriteria().getHotelDetails().getRoomPriceAndCouponDetails().getRoomPriceDetails().getDisclaimerText());
		
		if((bookedHotelDetails.getBookingCriteria().getHotelDetails().getRoomPriceAndCouponDetails().getCouponDetails() !=null)){
			if(bookedHotelDetails.getBookingCriteria().getHotelDetails().getRoomPriceAndCouponDetails().getCouponDetails().getCouponCode() !=null &&
					bookedHotelDetails.getBookingCriteria().getHotelDetails().getRoomPriceAndCouponDetails().getCouponDetails().getCouponCode().length() > 0)
				hotelDetailPricingVO.setCouponCode(bookedHotelDetails.getBookingCriteria().getHotelDetails().getRoomPriceAndCouponDetails().getCouponDetails().getCouponCode());

			// The negation stores the amount only when it is zero or negative: -15 gives 15 >= 0
			// and is stored as -15, while 10 gives -10 and is skipped.
			if((-(bookedHotelDetails.getBookingCriteria().getHotelDetails().getRoomPriceAndCouponDetails().getCouponDetails().getCouponDiscountAmount()) >=0))
				hotelDetailPricingVO.setCouponDiscountAmount(bookedHotelDetails.getBookingCriteria().getHotelDetails().getRoomPriceAndCouponDetails().getCouponDetails().getCouponDiscountAmount());
		}
		
		// Index into the guest list, advanced once per booked room so the i-th room pairs with the
		// i-th guest.
		int j = 0;
		
		// Builds one room-rate entry per item in the booked rooms list, in list order.
		for (HotelRoomBookedInfoSO tempBookedRoomInfo : bookedHotelDetails.getHotelBookingInfo().getRoomsBookedInfoList()) {
			hotelDetailRoomRateInfoVO  = new HotelDetailRoomRateInfoVO();
			// A null room item still yields an entry, just without room code and confirmation
			// numbers.
			if (tempBookedRoomInfo != null) {
					hotelDetailRoomRateInfoVO.setRoomCode(tempBookedRoomInfo.getRoomCode());
					hotelDetailRoomRateInfoVO.setRoomConfirmationNumber(tempBookedRoomInfo.getRoomsConfirmationNumbers());                                                                  
			}
			
			// Name, rate, daily rates, description and amenities all come from the single selected
			// room, so every entry in the list carries the same values.
			if((bookedHotelDetails.getBookingCriteria().getHotelDetails().getRoomPriceAndCouponDetails().getRoomPriceDetails().getRoomPriceDetails().getHotelRoomSelected().getRoomName() !=null) && 
					(bookedHotelDetails.getBookingCriteria().getHotelDetails().getRoomPriceAndCouponDetails().getRoomPriceDetails().getRoomPriceDetails().getHotelRoomSelected().getRoomName().length() > 0))
			hotelDetailRoomRateInfoVO.setRoomName(bookedHotelDetails.getBookingCriteria().getHotelDetails().getRoomPriceAndCouponDetails().getRoomPriceDetails().getRoomPriceDetails().getHotelRoomSelected().getRoomName());
			
			// The average nightly rate is stored as text only when above zero.
			if((bookedHotelDetails.getBookingCriteria().getHotelDetails().getRoomPriceAndCouponDetails().getRoomPriceDetails().getRoomPriceDetails().getHotelRoomSelected().getDisplayAverageNightlyRate() >0.0f))
			hotelDetailRoomRateInfoVO.setRoomDisplayAverageNightlyRate(bookedHotelDetails.getBookingCriteria().getHotelDetails().getRoomPriceAndCouponDetails().getRoomPriceDetails().getRoomPriceDetails().getHotelRoomSelected().getDisplayAverageNightlyRate()+"");
			
			// Guest name is "first last" from the guest at index j; e.g. with two rooms and guests
			// Ann Lee and Bo Kim, room 0 gets "Ann Lee" and room 1 "Bo Kim". A null guest entry
			// leaves the name unset.
			if((bookedHotelDetails.getBookingCriteria().getHotelDetails().getGuestInfoList().get(j) !=null))
			hotelDetailRoomRateInfoVO.setRoomGuestName(bookedHotelDetails.getBookingCriteria().getHotelDetails().getGuestInfoList().get(j).getFirstName()+" "+bookedHotelDetails.getBookingCriteria().getHotelDetails().getGuestInfoList().get(j).getLastName());
			
			// The cast to raw ArrayList matches the setter's type and succeeds only if the
			// returned list is an ArrayList at run time.
			if((bookedHotelDetails.getBookingCriteria().getHotelDetails().getRoomPriceAndCouponDetails().getRoomPriceDetails().getRoomPriceDetails().getHotelRoomSelected().getRoomDailyRatesList() !=null) && 
					(bookedHotelDetails.getBookingCriteria().getHotelDetails().getRoomPriceAndCouponDetails().getRoomPriceDetails().getRoomPriceDetails().getHotelRoomSelected().getRoomDailyRatesList().size() > 0))
			hotelDetailRoomRateInfoVO.setRoomDailyRatesList( (ArrayList)bookedHotelDetails.getBookingCriteria().getHotelDetails().getRoomPriceAndCouponDetails().getRoomPriceDetails().getRoomPriceDetails().getHotelRoomSelected().getRoomDailyRatesList());
			
			if((bookedHotelDetails.getBookingCriteria().getHotelDetails().getRoomPriceAndCouponDetails().getRoomPriceDetails().getRoomPriceDetails().getHotelRoomSelected().getRoomDescription() !=null) && 
					(bookedHotelDetails.getBookingCriteria().getHotelDetails().getRoomPriceAndCouponDetails().getRoomPriceDetails().getRoomPriceDetails().getHotelRoomSelected().getRoomDescription().length() > 0))
			hotelDetailRoomRateInfoVO.setRoomDescription(bookedHotelDetails.getBookingCriteria().getHotelDetails().getRoomPriceAndCouponDetails().getRoomPriceDetails().getRoomPriceDetails().getHotelRoomSelected().getRoomDescription());
			
			// Amenities follow the same non-empty check and ArrayList cast as the daily rates.
			if(bookedHotelDetails.getBookingCriteria().getHotelDetails().getRoomPriceAndCouponDetails().getRoomPriceDetails().getRoomPriceDetails().getHotelRoomSelected().getRoomAmenityInfoList() !=null &&
					bookedHotelDetails.getBookingCriteria().getHotelDetails().getRoomPriceAndCouponDetails().getRoomPriceDetails().getRoomPriceDetails().getHotelRoomSelected().getRoomAmenityInfoList().size() > 0)
				hotelDetailRoomRateInfoVO.setRoomAmenitiesList((ArrayList)bookedHotelDetails.getBookingCriteria().getHotelDetails().getRoomPriceAndCouponDetails().getRoomPriceDetails().getRoomPriceDetails().getHotelRoomSelected().getRoomAmenityInfoList());
				
				// Incremented for every room, including a null one, so room and guest positions
				// stay aligned.
				j++;
				HotelDetailRoomRateInfoList.add(hotelDetailRoomRateInfoVO);
				// The field is cleared after each add; the next pass creates a fresh object, so no
				// two list entries share one instance.
				hotelDetailRoomRateInfoVO = null;
		}
		// Nests the room list into pricing, pricing into hotel details, and hotel details into the
		// root VO the detail screens receive.
		hotelDetailPricingVO.setHotelDetailRoomRatesInfoList(HotelDetailRoomRateInfoList);
		hotelDetailsVO.setHotelDetailPricingVO(hotelDetailPricingVO);
		checkMyBookingsHotelDetailVO.setHotelDetailsVO(hotelDetailsVO);
	}
}
