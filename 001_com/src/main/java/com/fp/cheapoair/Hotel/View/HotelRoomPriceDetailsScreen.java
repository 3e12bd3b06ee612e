/*
 * Shows a hotel booking's price summary and lets the user add a discount before moving on to guest
 * details. onCreate reads a HotelRoomPriceDetailsSO from the launching intent, binds the views,
 * wires the listeners and then calls initializeScreen, which fills in the hotel, room and stay
 * details and builds the running totals. Amounts are floats, and every discount is held as a
 * negative number: oldPrice is room subtotal plus taxes, totalReservationPrice is that after
 * booking credit and trip saving, and totalFinalAmount is that after a promo code. A typed promo
 * code goes to HotelService on the background ApplyCouponCode task, the XML reply is parsed with
 * SAX, and the discount changes the totals only after the user confirms it. onMainMenuClicked
 * packs the price details, coupon, counts and final total into a HotelRoomPriceAndCouponDetailsSO
 * and pushes the guest information screen.
 */
package com.fp.cheapoair.Hotel.View;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fp.cheapoair.Base.Domain.DomainBase;
import com.fp.cheapoair.Base.Mediator.AbstractMediator;
import com.fp.cheapoair.Base.Mediator.AppPreference;
import com.fp.cheapoair.Base.Mediator.BaseParser;
import com.fp.cheapoair.Base.Mediator.CustomProgressDialog;
import com.fp.cheapoair.Base.Service.AnalyticsTrackingUtility;
import com.fp.cheapoair.Base.Service.DeviceInfoManager.DeviceInfoManager;
import com.fp.cheapoair.Base.Service.ServiceUtilityFunctions;
import com.fp.cheapoair.Base.View.RetrieveScreenContent;
import com.fp.cheapoair.CheapoairConfiguration;
import com.fp.cheapoair.Hotel.Domain.AvailableHotelCouponDiscount.HotelCouponDiscountDetailsSO;
import com.fp.cheapoair.Hotel.Domain.AvailableHotelCouponDiscount.HotelRoomPriceAndCouponDetailsSO;
import com.fp.cheapoair.Hotel.Domain.AvailableHotelDetails.RoomDailyRatesSO;
import com.fp.cheapoair.Hotel.Domain.AvailableHotelRoomPriceDetails.HotelRoomPriceDetailsSO;
import com.fp.cheapoair.Hotel.Domain.HotelCouponCode.HotelCouponCodeCriteriaSO;
import com.fp.cheapoair.Hotel.Domain.HotelSearch.HotelRoomInformationVO;
import com.fp.cheapoair.Hotel.Mediator.HotelCouponResponseParser;
import com.fp.cheapoair.Hotel.Service.HotelService;
import com.fp.cheapoair.Hotel.Service.HotelUtility;
import com.fp.cheapoair.Hotel.View.HotelSearch.HotelDateSelectionScreen;
import com.fp.cheapoair.R;
import com.kahuna.sdk.KahunaAnalytics;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.StringReader;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Hashtable;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

/**
 * The price fields below are written by initializeScreen, getView, both promo code paths and
 * removePreviousPromoCode. Any new discount path has to keep the same relation between oldPrice,
 * totalReservationPrice and totalFinalAmount, or the old-price row and the total sent on will
 * disagree.
 */
public class HotelRoomPriceDetailsScreen extends HotelBaseScreen {
	RelativeLayout googleWalletRelativeLayout;
	CheckBox hotelRoomGoogleWalletCheckbox;
	TextView hotelRoomSubTotalTextView, hotelTaxesPerFeesTextView,
			hotelOldPriceTextView, hotelTotalReservationPriceTextView1,
			hotelTotalReservationPriceTextView2, hotelNoOfNightsTextView,
			hotelNoOfRoomsTextView, hotelNoOfGuestsTextView,
			hotelNoOfReviewsTextView, hotelNameTextView,
			hotelGoogleWalletDiscountTextView, hotelPromoCodeTextView2;
	TextView roomSubTotalTextTextView, taxesPerFeesTextTextView,
			oldPriceTextTextView,
			bookingCreditTextTextView, bookingCreditAmountTextView,
			tripSavingTextTextView, tripSavingAmountTextView,
			promoCodeAmountTextTextView, doYouHavePromoCodeTextTextView,
			totalReservationPriceTextTextView, hotelAndRoomDetailsTextTextView,
			roomDescriptionTextTextView;
	TextView priceDetailsTextTextView, allFaresTextTextView,
			totalReservationPriceTextTextview, priceBreakDownTextTextView,
			hotelGuestRatingTextView;
	TextView promoCodeTextView, hotelRoomNameTextView,
			promoCodeAmountTextView, hotelRoomDescriptionTextView,
			hotelAmenitiesTextView, hotelRoomAmenitiesTextTextView,
			hotelTaxesAndFeesTextView;
	/**
	 * Holds the three "Room n" labels. They pair by index with hotelRoomLinearLayout, so at most
	 * three rooms have a place on screen.
	 */
	TextView[] roomTextTextView;
	/**
	 * All discounts are stored as negative values and added, never subtracted. Example: oldPrice
	 * 264 with a booking credit of -10 gives totalReservationPrice 254. A promo of -20 then gives
	 * totalFinalAmount 234.
	 */
	private float totalReservationPrice = 0, roomSubTotal = 0, totalTax = 0,
			oldPrice = 0, taxPerNight = 0, totalFinalAmount = 0,
			bookingCreditDiscountAmount = 0, tripSavingAmount = 0;

	/**
	 * Localized strings keyed by the entries of content_identifier. A key that did not load
	 * returns null, and that null then reaches the dialog or label that asked for it.
	 */
	private Hashtable<String, String> hashTable;
	/**
	 * Filled from the check-in/check-out difference in initializeScreen. It stays 0 when either
	 * date is missing, which also keeps taxPerNight at 0.
	 */
	private long noOfNights = 0;
	private int noOfGuests = 0, noOfRooms = 0;
	RelativeLayout guestRatingRelativeLayout, promoCodeApplyRelativeLayout;
	/**
	 * One container per room position, 0 to 2. showRoomDailyRates makes the container visible and
	 * appends one daily rate strip to it for each rate.
	 */
	LinearLayout hotelRoomLinearLayout[], hotelStarLinearLayout;
	ImageView hotelImageImageView, priceBreakdownArrowImageView,
			hotelDetailsArrowImageView;
	LayoutInflater mInflator;

	LinearLayout priceBreakdownLinearLayout, hotelDetailsLinearLayout,
			promoCodeLinearLayout, oldPriceLinearLayout,
			bookingCreditLinearLayout, tripSavingLinearLayout,
			priceBreakdownTextLinearLayout, hotelDetailsTextLinearLayout,
			amenitiesListLinearLayout;
	/**
	 * Both sections start expanded, so the first tap on a header collapses it. Each flag and its
	 * arrow image are changed together in manageViewClicks.
	 */
	private boolean showPriceBreakdown = true, showHoteDetails = true;
	HotelRoomPriceDetailsSO priceDetails;
	/**
	 * The coupon now in effect, or null when there is none. It is set by
	 * applyGoogleWalletPromoCode and by a successful server reply, put back by Cancel in the
	 * confirm dialog, and cleared by removePreviousPromoCode. onMainMenuClicked sends it on only
	 * when it is non-null.
	 */
	private HotelCouponDiscountDetailsSO hotelCouponDetails;
	/**
	 * A single pattern serves two jobs: it formats the dates handed to getDateDiff, and it writes
	 * the date shown on each daily rate strip.
	 */
	private SimpleDateFormat sdf = new SimpleDateFormat("MM-dd-yyyy");
	/**
	 * Kept empty when the hotel has no review URL. The guest rating click listener then does
	 * nothing.
	 */
	private String tripAdvisorReviewURL = "";
	/**
	 * Guards onMainMenuClicked against pushing the guest screen twice. onWindowFocusChanged clears
	 * it once the window gets focus back.
	 */
	private boolean isMainMenuClicked = false;
	/**
	 * Keys passed to RetrieveScreenContent in onCreate. Every hashTable.get in this class should
	 * use one of these keys, or it gets null.
	 */
	String[] content_identifier = { "dateScreen_dayShort_mon",
			"dateScreen_dayShort_tue", "dateScreen_dayShort_wed",
			"dateScreen_dayShort_thu", "dateScreen_dayShort_fri",
			"dateScreen_dayShort_sat", "dateScreen_dayShort_sun",
			"priceSummaryScreen_infoHeading_promoCode",
			"priceSummaryScreen_infoText_havePromoCode",
			"global_menuLabel_submit",
			"priceSummaryScreen_infoText_enterPromoCode",
			"global_alertText_Ok", "baseScreen_btntxt_cancel",
			"priceSummaryScreen_loadingMsg_gettingDiscount",
			"global_screentitle_cheapoair",
			"global_menuLabel_continue",
			"global_buttonText_back",
			"priceSummaryScreen_infoHeading_discount",
			"baseScreen_btntxt_cancel", "priceSummaryScreen_btnText_apply",
			"priceSummaryScreen_infoText_promoCodeError",
			"global_buttonText_taxesNFees",
			"flightPriceSummaryScreen_screenTitle_taxFessWebScreen",
			"global_menuLabel_done" };
	/**
	 * Starts false. parseServerResponse sets it to true whenever parsing throws.
	 */
	public boolean errorWithParsing = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The base class receives the layout id. Every findViewById call below depends on that
		// layout being in place.
		super.onCreate(savedInstanceState, R.layout.hotel_room_price_details_screen);

		// Loaded first, because the listeners and initializeScreen read labels from hashTable.
		hashTable = RetrieveScreenContent.getContent(content_identifier, this);
		Intent myIntent = getIntent();
		// The booking data arrives as the "INIT_DATA" extra. If it is absent, priceDetails is null
		// and initializeScreen is skipped below.
		priceDetails = (HotelRoomPriceDetailsSO) myIntent.getExtras().get(
				"INIT_DATA");

		hotelNameTextView = (TextView) findViewById(R.id.hotel_room_hotelname_textview);
		hotelTotalReservationPriceTextView1 = (TextView) findViewById(R.id.hotel_room_total_price_textview);
		hotelNoOfNightsTextView = (TextView) findViewById(R.id.hotel_room_no_of_nights_textview);
		hotelNoOfRoomsTextView = (TextView) findViewById(R.id.hotel_room_no_of_rooms_textview);
		hotelNoOfGuestsTextView = (TextView) findViewById(R.id.hotel_room_no_of_guests_textview);
		hotelRoomSubTotalTextView = (TextView) findViewById(R.id.hotel_room_subtotal_price_textview);
		hotelTaxesPerFeesTextView = (TextView) findViewById(R.id.hotel_room_taxpernight_textview);
		hotelOldPriceTextView = (TextView) findViewById(R.id.hotel_room_old_price_textview);
		hotelTotalReservationPriceTextView2 = (TextView) findViewById(R.id.hotel_room_total_reservation_price_textview);
		hotelGuestRatingTextView = (TextView) findViewById(R.id.hotel_room_guest_rating_textview);
		hotelNoOfReviewsTextView = (TextView) findViewById(R.id.hotel_guest_no_of_reviews_textview);
		hotelRoomNameTextView = (TextView) findViewById(R.id.hotel_room_room_name_textview);
		hotelRoomDescriptionTextView = (TextView) findViewById(R.id.hotel_room_room_description_text_textview);
		hotelAmenitiesTextView = (TextView) findViewById(R.id.hotel_room_amenities_list_textview);
		promoCodeTextView = (TextView) findViewById(R.id.hotel_room_promo_code_textview);
		promoCodeAmountTextView = (TextView) findViewById(R.id.hotel_room_promo_code_amount_textview);
		hotelRoomAmenitiesTextTextView = (TextView) findViewById(R.id.hotel_room_amenities_textview);

		priceDetailsTextTextView = (TextView) findViewById(R.id.hotel_room_pricedetails1_textview);
		allFaresTextTextView = (TextView) findViewById(R.id.hotel_room_pricedetails2_textview);
		totalReservationPriceTextTextview = (TextView) findViewById(R.id.hotel_room_reservation_textview);
		priceBreakDownTextTextView = (TextView) findViewById(R.id.hotel_room_price_breakdown_text_textview);
		roomSubTotalTextTextView = (TextView) findViewById(R.id.hotel_room_subtotal_textview);
		taxesPerFeesTextTextView = (TextView) findViewById(R.id.hotel_room_taxesperfees_textview);
		oldPriceTextTextView = (TextView) findViewById(R.id.hotel_room_oldprice_textview);
		promoCodeAmountTextTextView = (TextView) findViewById(R.id.hotel_room_promo_code_text_textview);
		doYouHavePromoCodeTextTextView = (TextView) findViewById(R.id.hotel_room_promo_textview);
		totalReservationPriceTextTextView = (TextView) findViewById(R.id.hotel_room_total_reservation_price_text_textview);
		hotelAndRoomDetailsTextTextView = (TextView) findViewById(R.id.hotel_room_hotel_details_textview);
		roomDescriptionTextTextView = (TextView) findViewById(R.id.hotel_room_room_description_textview);
		bookingCreditTextTextView = (TextView) findViewById(R.id.hotel_room_booking_credit_textview);
		bookingCreditAmountTextView = (TextView) findViewById(R.id.hotel_room_booking_credit_price_textview);
		tripSavingTextTextView = (TextView) findViewById(R.id.hotel_room_trip_saving_textview);
		tripSavingAmountTextView = (TextView) findViewById(R.id.hotel_room_trip_saving_price_textview);
		hotelTaxesAndFeesTextView = (TextView) findViewById(R.id.hotel_room_taxes_and_fees_textview);

		// Fixed size of three, matching the three room rows in the layout.
		roomTextTextView = new TextView[3];
		roomTextTextView[0] = (TextView) findViewById(R.id.hotel_room_room1_textview);
		roomTextTextView[1] = (TextView) findViewById(R.id.hotel_room_room2_textview);
		roomTextTextView[2] = (TextView) findViewById(R.id.hotel_room_room3_textview);

		hotelPromoCodeTextView2 = (TextView) findViewById(R.id.hotel_room_promo_code_textview2);
		hotelGoogleWalletDiscountTextView = (TextView) findViewById(R.id.hotel_room_google_wallet_discount_textview);
		hotelRoomGoogleWalletCheckbox = (CheckBox) findViewById(R.id.hotel_room_google_wallet_discount_checkbox);

		// The getView methods and manageCouponCode use this inflater, so it must be set before
		// initializeScreen runs.
		mInflator = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		hotelRoomLinearLayout = new LinearLayout[3];
		hotelRoomLinearLayout[0] = (LinearLayout) findViewById(R.id.hotel_room_room1_linear_layout);
		hotelRoomLinearLayout[1] = (LinearLayout) findViewById(R.id.hotel_room_room2_linear_layout);
		hotelRoomLinearLayout[2] = (LinearLayout) findViewById(R.id.hotel_room_room3_linear_layout);

		hotelStarLinearLayout = (LinearLayout) findViewById(R.id.hotel_room_star_rating_layout);
		priceBreakdownLinearLayout = (LinearLayout) findViewById(R.id.hotel_room_price_break_down_linear_layout);
		hotelDetailsLinearLayout = (LinearLayout) findViewById(R.id.hotel_room_hotel_and_room_details_linear_layout);
		priceBreakdownTextLinearLayout = (LinearLayout) findViewById(R.id.hotel_room_price_break_down_text_linear_layout);
		hotelDetailsTextLinearLayout = (LinearLayout) findViewById(R.id.hotel_room_hotel_details_text_linear_layout);

		promoCodeLinearLayout = (LinearLayout) findViewById(R.id.hotel_room_promo_code_linear_layout);
		oldPriceLinearLayout = (LinearLayout) findViewById(R.id.hotel_room_old_price_linear_layout);
		bookingCreditLinearLayout = (LinearLayout) findViewById(R.id.hotel_room_booking_credit_linear_layout);
		tripSavingLinearLayout = (LinearLayout) findViewById(R.id.hotel_room_trip_saving_linear_layout);

		amenitiesListLinearLayout = (LinearLayout) findViewById(R.id.hotel_room_amenities_list_linearlayout);

		guestRatingRelativeLayout = (RelativeLayout) findViewById(R.id.hotel_guest_rating_relativelayout);
		promoCodeApplyRelativeLayout = (RelativeLayout) findViewById(R.id.hotel_room_promo_code_apply_relative_layout);
		googleWalletRelativeLayout = (RelativeLayout) findViewById(R.id.hotel_room_google_wallet_relative_layout);

		hotelImageImageView = (ImageView) findViewById(R.id.hotel_room_hotel_imageview);
		priceBreakdownArrowImageView = (ImageView) findViewById(R.id.hotel_room_price_break_down_arrow_up);
		hotelDetailsArrowImageView = (ImageView) findViewById(R.id.hotel_room_hotel_details_arrow_up);

		// Listeners are attached even when priceDetails is null, so the views respond to taps
		// whether or not the screen gets filled.
		manageViewClicks();

		// Without price details, every view keeps whatever the layout gives it.
		if (priceDetails != null) {
			initializeScreen();
		}

	}

	// Function to manage View Clicks
	public void manageViewClicks() {

		// Tapping the price breakdown header toggles the section between GONE and VISIBLE. The
		// arrow image swaps to match, and the new state is stored in showPriceBreakdown.
		priceBreakdownTextLinearLayout
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if (showPriceBreakdown) {
							priceBreakdownArrowImageView
									.setImageDrawable(getResources()
											.getDrawable(
													R.drawable.air_trvl_det_white_arrow_down));
							priceBreakdownLinearLayout
									.setVisibility(View.GONE);
							showPriceBreakdown = false;
						} else {
							priceBreakdownArrowImageView
									.setImageDrawable(getResources()
											.getDrawable(
													R.drawable.air_trvl_det_white_arrow_up));
							priceBreakdownLinearLayout
									.setVisibility(View.VISIBLE);
							showPriceBreakdown = true;
						}

					}
				});

		// Same toggle for the hotel and room details section, with its state kept in
		// showHoteDetails.
		hotelDetailsTextLinearLayout
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if (showHoteDetails) {
							hotelDetailsArrowImageView
									.setImageDrawable(getResources()
											.getDrawable(
													R.drawable.air_trvl_det_white_arrow_down));
							hotelDetailsLinearLayout.setVisibility(View.GONE);
							showHoteDetails = false;
						} else {
							hotelDetailsArrowImageView
									.setImageDrawable(getResources()
											.getDrawable(
													R.drawable.air_trvl_det_white_arrow_up));
							hotelDetailsLinearLayout
									.setVisibility(View.VISIBLE);
							showHoteDetails = true;
						}

					}
				});

		// Logs an analytics event, then opens the promo code input dialog.
		promoCodeTextView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				AnalyticsTrackingUtility.generateGAEvent(
						"Hotel PromoCode Clicked", "Promo Code Clicked", 0);
				manageCouponCode();

			}
		});
		

		// Tapping the top total price does the same as the main menu continue action.
		hotelTotalReservationPriceTextView1
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						onMainMenuClicked();

					}
				});

		// Opens the review page in a web view screen, with back/done labels from hashTable. This
		// happens only when initializeScreen stored a non-empty review URL. Any exception while
		// pushing is printed and the tap is ignored.
		guestRatingRelativeLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					if (tripAdvisorReviewURL != null
							&& tripAdvisorReviewURL != "") {
						String helpText = "-Here are reviews of the hotel you're interested in by people who've stayed there\n\n"
								+ "-You can write a review and rate the hotel, if you'd like";

						HotelWebsiteDisplayScreen webScreen = new HotelWebsiteDisplayScreen();
						webScreen.setHelpText(helpText);
						AbstractMediator
								.pushWebViewScreen(
										HotelRoomPriceDetailsScreen.this.instance,
										webScreen,
										SCREEN_WEB_VIEW,
										tripAdvisorReviewURL,
										"Hotel Reviews",
										"Hotel Reviews",
										hashTable.get("global_buttonText_back"),
										hashTable.get("global_menuLabel_done"),
										helpText, null);
					}
				} catch (Exception e) {

					e.printStackTrace();
				}

			}
		});

		// Opens the configured web link in a web view screen. The title is the taxes-and-fees
		// string, and the help text points out pinch zoom.
		hotelTaxesAndFeesTextView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				HotelWebsiteDisplayScreen webScreen = new HotelWebsiteDisplayScreen();
				AbstractMediator
						.pushWebViewScreen(
								HotelRoomPriceDetailsScreen.this.instance,
								webScreen,
								SCREEN_WEB_VIEW,
								CheapoairConfiguration
										.getWeblinkURL(6),
								hashTable
										.get("flightPriceSummaryScreen_screenTitle_taxFessWebScreen"),
								hashTable
										.get("flightPriceSummaryScreen_screenTitle_taxFessWebScreen"),
								hashTable.get("global_buttonText_back"),
								hashTable.get("global_menuLabel_done"),
								"You can use pinch to zoom to view finer print.",
								null);
			}
		});
		// Checking the box first removes any coupon already applied, so the wallet discount
		// replaces it instead of adding to it. Unchecking removes the coupon and brings back the
		// promo code label in place of the wallet discount text.
		hotelRoomGoogleWalletCheckbox
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						if (isChecked) {
							removePreviousPromoCode();
							applyGoogleWalletPromoCode();
							AnalyticsTrackingUtility
									.generateGAEvent(
											"Hotel Google Wallet Promo Code Checked",
											"Hotel Google Wallet Promo Code Checked",
											0);
						} else {
							removePreviousPromoCode();
							hotelGoogleWalletDiscountTextView
									.setVisibility(View.GONE);
							hotelPromoCodeTextView2
									.setVisibility(View.VISIBLE);
							AnalyticsTrackingUtility
									.generateGAEvent(
											"Hotel Google Wallet Promo Code Unchecked",
											"Hotel Google Wallet Promo Code Unchecked",
											0);
						}

					}
				});
		// The second promo code label opens the same input dialog as promoCodeTextView.
		hotelPromoCodeTextView2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				AnalyticsTrackingUtility.generateGAEvent(
						"Hotel PromoCode Clicked", "Promo Code Clicked", 0);
				manageCouponCode();

			}
		});
	}

	/**
	 * Function to remove the previously added promo code
	 */
	public void removePreviousPromoCode() {
		// Acts only when the coupon held has a negative amount. Resetting to totalReservationPrice
		// undoes just the promo, because booking credit and trip saving are already part of that
		// value. Example: 254 with a -15 promo shows 239; after removal it shows 254 again. The
		// old-price row stays visible only while 254 differs from oldPrice.
		if (hotelCouponDetails != null
				&& -(hotelCouponDetails.getCouponDiscountAmount()) > 0) {
			totalFinalAmount = totalReservationPrice;
			hotelTotalReservationPriceTextView1.setText("$"
					+ String.format("%.2f", totalFinalAmount));
			hotelTotalReservationPriceTextView2.setText("$"
					+ String.format("%.2f", totalFinalAmount));

			promoCodeLinearLayout.setVisibility(View.GONE);
			if (oldPrice != totalFinalAmount) {
				oldPriceLinearLayout.setVisibility(View.VISIBLE);
			} else {
				oldPriceLinearLayout.setVisibility(View.GONE);
			}

			// Clearing the coupon means onMainMenuClicked no longer sends one on.
			hotelCouponDetails = null;
		}

	}

	/**
	 * Function to apply a google wallet promocode
	 */
	public void applyGoogleWalletPromoCode() {
		// Builds the coupon locally with a fixed code and a discount of -15, with no server call.
		// It is marked as applied successfully and as the wallet promo code.
		hotelCouponDetails = new HotelCouponDiscountDetailsSO();
		hotelCouponDetails.setCouponAppliedSuccessfully(true);
		hotelCouponDetails
				.setCouponApplicableMessage("Your promo code has been accepted.");
		hotelCouponDetails.setCouponCode("GW15");
		hotelCouponDetails.setCouponDiscountAmount(-15);
		hotelCouponDetails.setGoogleWalletPromoCodeApplied(true);
		if (-(hotelCouponDetails.getCouponDiscountAmount()) > 0) {
			// Adds to whatever totalFinalAmount already holds, so any earlier promo must be
			// removed first, as the checkbox listener does. Example: 254 becomes 239, and the
			// wallet text shows -$15.00.
			totalFinalAmount += hotelCouponDetails.getCouponDiscountAmount();
			hotelTotalReservationPriceTextView1.setText("$"
					+ String.format("%.2f", totalFinalAmount));
			hotelTotalReservationPriceTextView2.setText("$"
					+ String.format("%.2f", totalFinalAmount));
			hotelGoogleWalletDiscountTextView.setText("-$"
					+ String.format("%.2f",
							-(hotelCouponDetails.getCouponDiscountAmount())));
		}

		// The wallet discount is shown in its own text view, so the regular promo code row is
		// hidden.
		promoCodeLinearLayout.setVisibility(View.GONE);
		if (oldPrice != totalFinalAmount) {
			oldPriceLinearLayout.setVisibility(View.VISIBLE);
		} else {
			oldPriceLinearLayout.setVisibility(View.GONE);
		}
		hotelGoogleWalletDiscountTextView.setVisibility(View.VISIBLE);
		hotelPromoCodeTextView2.setVisibility(View.GONE);
	}

	/**
	 * Window focus comes back when a dialog closes or a pushed screen returns. Clearing the guard
	 * then lets the continue action push the guest screen again.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		if(hasFocus){
			isMainMenuClicked = false;
		}
	    super.onWindowFocusChanged(hasFocus);
	}
	@Override
	protected void onMainMenuClicked() {
		// The base class handling runs on every call, before the duplicate-push guard is checked.
		super.onMainMenuClicked();

		/*
		 * Push and go to next screen without any validation
		 */
		if (isMainMenuClicked == false) {
			isMainMenuClicked = true;
			HotelRoomPriceAndCouponDetailsSO priceAndCouponDetails = new HotelRoomPriceAndCouponDetailsSO();

			// Each value is copied only when it is set or positive. Zero counts, a zero total or a
			// missing coupon leave the HotelRoomPriceAndCouponDetailsSO fields at whatever that
			// class gives them by default.
			if (priceDetails != null) {
				priceAndCouponDetails.setRoomPriceDetails(priceDetails);
			}
			if (hotelCouponDetails != null) {
				priceAndCouponDetails.setCouponDetails(hotelCouponDetails);
			}
			if (noOfNights > 0) {
				// Narrows the long night count to int for the details object.
				priceAndCouponDetails.setNoOfNights((int) noOfNights);
			}
			if (noOfRooms > 0) {
				priceAndCouponDetails.setNoOfRooms(noOfRooms);
			}
			if (noOfGuests > 0) {
				priceAndCouponDetails.setNoOfGuests(noOfGuests);
			}
			// The total sent on is totalFinalAmount, which includes any promo or wallet discount.
			// totalReservationPrice does not.
			if (totalFinalAmount > 0) {
				priceAndCouponDetails
						.setTotalReservationPriceToBePaid(totalFinalAmount);
			}
			if (roomSubTotal > 0) {
				priceAndCouponDetails.setRoomSubTotal(roomSubTotal);
			}

			/*
			 * The screen to be pushed
			 */
			HotelGuestsInformationScreen guestsScreen = new HotelGuestsInformationScreen();
			// The guest screen receives the packed details as its data, with the continue and back
			// labels taken from hashTable. An analytics event follows the push.
			AbstractMediator.pushScreenWithHelpMenu(HotelRoomPriceDetailsScreen.this.instance,
					guestsScreen, SCREEN_WITH_HELP_MENU,
					"Guest Info", hashTable.get("global_menuLabel_continue"),
					"Guest Info", false,
					hashTable.get("global_buttonText_back"),
					priceAndCouponDetails);
			KahunaAnalytics.trackEvent("hotel_book_step1_guestinfo");
		}
	}


	/**
	 * Shows the promo code input dialog
	 */
	public void manageCouponCode() {

		// A new input view and dialog are built on every call. That lets
		// showValidationMessageForCouponCode reopen the dialog again and again.
		final View promocode_input_screen = mInflator.inflate(
				R.layout.base_promocode_input, null);
		// The moment the dialog opens is captured as the booking date sent with the coupon
		// request.
		final GregorianCalendar currentDate = new GregorianCalendar();
		AlertDialog.Builder alert = new AlertDialog.Builder(instance);

		alert.setTitle(hashTable.get("priceSummaryScreen_infoHeading_promoCode")); 
		alert.setMessage("Enter your Promo Code:"); 
		alert.setView(promocode_input_screen);
		// The dialog cannot be dismissed by back or an outside touch; only Submit or Cancel closes
		// it.
		alert.setCancelable(false);

		final EditText input = (EditText) promocode_input_screen
				.findViewById(R.id.edittext_promocode);
		alert.setPositiveButton(hashTable.get("global_menuLabel_submit"), new DialogInterface.OnClickListener() { 
					@Override
					public void onClick(DialogInterface dialog, int whichButton) {
						// The code is trimmed, so input of only spaces falls to the validation
						// message in the else branch.
						if (input.getEditableText().toString() != null
								&& input.getEditableText().toString().trim()
										.length() > 0) {

							// Make the request for getting the discount
							HotelCouponCodeCriteriaSO hotelCoupon = new HotelCouponCodeCriteriaSO();
							hotelCoupon.setCouponCode(input.getEditableText()
									.toString().trim());
							// The hotel search criteria are attached when the hotel details exist,
							// so the server can check the coupon against this stay.
							if (priceDetails.getRoomPriceDetails()
									.getHotelDetails() != null) {
								hotelCoupon
										.setHotelDetailsCriteria(priceDetails
												.getRoomPriceDetails()
												.getHotelDetails()
												.getHotelDetailsCriteria());
							}
							if (currentDate != null) {
								hotelCoupon.setBookingDate(currentDate);
							}
							// The service fee is sent when it is zero or more. The total hotel
							// rate is sent only when it is positive, and it is the rate before any
							// promo.
							if (priceDetails.getServiceFee() >= 0) {
								hotelCoupon.setServiceFee(priceDetails
										.getServiceFee());
							}

							// Add hotel rate to the SO
							if (totalReservationPrice > 0) {
								hotelCoupon.setTotalHotelRate(totalReservationPrice);			
							}
							// Without a network, a message is shown and no request starts.
							// Otherwise ApplyCouponCode runs the request off the main thread.
							if (!DeviceInfoManager
									.isNetworkAvailable(HotelRoomPriceDetailsScreen.this.instance)) {
								AbstractMediator
										.showPopupForMessageDisplay(
												instance,
												hashTable
														.get("global_screentitle_cheapoair"),
												hashTable
														.get("base_httpRequest_errorMsg_101"),
												hashTable
														.get("global_alertText_Ok"));
							} else {
								new ApplyCouponCode().execute(hotelCoupon);
							}
						} else {
							// Empty input shows a message whose button reopens the input dialog.
							showValidationMessageForCouponCode(
									HotelRoomPriceDetailsScreen.this.instance,
									hashTable
											.get("priceSummaryScreen_infoHeading_promoCode"),
									hashTable
											.get("priceSummaryScreen_infoText_enterPromoCode"),
									hashTable.get("global_alertText_Ok"));
						}
					}
				});

		// Cancel does nothing beyond closing the dialog, so no state changes.
		alert.setNegativeButton(hashTable.get("baseScreen_btntxt_cancel"), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {

			}
		});

		alert.show();
	}

	/**
	 * The single button calls manageCouponCode again, so the user goes back to the input dialog
	 * until a valid code is entered or Cancel is pressed. ApplyCouponCode uses this same method
	 * for a rejected code.
	 */
	public void showValidationMessageForCouponCode(Context context,
			String title, String message, String buttonText) {

		AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
		alertDialog.setInverseBackgroundForced(true);
		alertDialog.setCancelable(false);
		alertDialog.setTitle(title);
		alertDialog.setMessage(message);
		alertDialog.setNegativeButton(buttonText,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						manageCouponCode();
					}
				});

		alertDialog.show();
	}

	/**
	 * Returns true only when the SAX parse completes and checkServiceResponseSanity accepts the
	 * DomainBase that the parser filled in. The passed parser is both the content handler and the
	 * place the results are read from afterwards.
	 */
	public boolean parseServerResponse(final String response, BaseParser parser) {
		SAXParserFactory spf;
		SAXParser sp;
		XMLReader xr;
		boolean status = false;

		try {
			spf = SAXParserFactory.newInstance();
			sp = spf.newSAXParser();
			xr = sp.getXMLReader();
			xr.setContentHandler(parser);

			// Resolve external entities to nothing
			xr.setEntityResolver(new EntityResolver() {
				@Override
				public InputSource resolveEntity(String publicId, String systemId) {
					return new InputSource(new StringReader(""));
				}
			});

			InputSource is = new InputSource();
			is.setCharacterStream(new StringReader(response));

			xr.parse(is);
			status = checkServiceResponseSanity(parser.domainBase);

		} catch (Exception e) {
			// A parse failure returns false and sets errorWithParsing. The caller then shows its
			// generic promo code error.
			e.printStackTrace();
			errorWithParsing = true;
			status = false;
		}
		return status;
	}

	/**
	 * <p>
	 * Checks the hotel server response for errors and shows them
	 * </p>
	 * 
	 * @param respObj
	 * @return Validity
	 * 
	 */
	public boolean checkServiceResponseSanity(DomainBase respObj) {
		// Only the error codes "100" and "101", compared ignoring case, count as failures. Each
		// one shows the server's own error description in a popup and returns false. A null
		// response, a missing error report or any other code returns true.
		boolean valid = true;
		if (respObj != null && respObj.errorReportVO != null
				&& respObj.errorReportVO.getErrorCode() != null
				&& (respObj.errorReportVO.getErrorCode().equalsIgnoreCase("101"))) {
			AbstractMediator.showPopupForMessageDisplay(instance,
					hashTable.get("global_screentitle_cheapoair"),
					respObj.errorReportVO.getErrorDescription(),
					hashTable.get("global_alertText_Ok"));
			valid = false;
		} else if (respObj != null && respObj.errorReportVO != null
				&& respObj.errorReportVO.getErrorCode() != null
				&& (respObj.errorReportVO.getErrorCode().equalsIgnoreCase("100"))) {
			AbstractMediator.showPopupForMessageDisplay(instance,
					hashTable.get("global_screentitle_cheapoair"),
					respObj.errorReportVO.getErrorDescription(),
					hashTable.get("global_alertText_Ok"));
			valid = false;
		}
		return valid;
	}
	public void initializeScreen() {

		// All optional rows start hidden, and the steps below show only those that have data. That
		// includes the three room rows, which showRoomDailyRates turns back on.
		promoCodeLinearLayout.setVisibility(View.GONE);
		oldPriceLinearLayout.setVisibility(View.GONE);
		bookingCreditLinearLayout.setVisibility(View.GONE);
		tripSavingLinearLayout.setVisibility(View.GONE);
		hotelRoomLinearLayout[0].setVisibility(View.GONE);
		hotelRoomLinearLayout[1].setVisibility(View.GONE);
		hotelRoomLinearLayout[2].setVisibility(View.GONE);
		setHelpText("Here are all of your booking details, including:\n\n"
				+ "-Nights, Rooms, and Guests\n"
				+ "-Total Price and Price Breakdown\n"
				+ "-Check In and Check Out dates\n"
				+ "-Guest Rating and Star Rating\n"
				+ "-Your selected Room Option\n"
				+ "-Room Description and Amenities\n\n"
				+ "And this is where you enter a Promo Code (if you have one)!\n");

		priceDetailsTextTextView.setText("Price Details");
		allFaresTextTextView.setText("");
		totalReservationPriceTextTextview.setText("Total Reservation Price");
		priceBreakDownTextTextView.setText("Price Breakdown");
		roomTextTextView[0].setText("Room 1");
		roomTextTextView[1].setText("Room 2");
		roomTextTextView[2].setText("Room 3");
		roomSubTotalTextTextView.setText("Room Sub-Total:");
		taxesPerFeesTextTextView.setText("Taxes/Fees (per night):");
		oldPriceTextTextView.setText("Old Price:");
		promoCodeAmountTextTextView.setText("Promo Code Discount:");
		doYouHavePromoCodeTextTextView.setText("Do you have a Promo Code?");
		totalReservationPriceTextTextView
				.setText("Total reservation price:");
		hotelAndRoomDetailsTextTextView.setText("Hotel and Room Details");
		roomDescriptionTextTextView.setText("Room Description:");
		hotelRoomAmenitiesTextTextView.setText("Amenities:");
		promoCodeTextView.setText("Promo Code");
		bookingCreditTextTextView.setText("Booking Credit Amount:");
		tripSavingTextTextView.setText("Trip Saving Amount:");
		hotelTaxesAndFeesTextView.setText(hashTable
				.get("global_buttonText_taxesNFees"));
		hotelPromoCodeTextView2.setText("Promo Code");

		// An empty or null hotel name gives an empty label instead of leaving the layout text in
		// place.
		if (priceDetails.getRoomPriceDetails().getHotelDetails().getHotelName() != null
				&& priceDetails.getRoomPriceDetails().getHotelDetails()
						.getHotelName().length() > 0) {
			hotelNameTextView.setText(priceDetails.getRoomPriceDetails()
					.getHotelDetails().getHotelName());
		} else {
			hotelNameTextView.setText("");
		}

		// Only the first image in the list is loaded, through the shared ImageLoader.
		if (priceDetails.getRoomPriceDetails().getHotelDetails()
				.getHotelImagesList() != null
				&& priceDetails.getRoomPriceDetails().getHotelDetails()
						.getHotelImagesList().size() > 0) {
			ImageLoader.getInstance().displayImage(
					priceDetails.getRoomPriceDetails().getHotelDetails()
							.getHotelImagesList().get(0), hotelImageImageView);
		}

		if (priceDetails.getRoomPriceDetails().getHotelDetails()
				.getHotelDetailsCriteria().getCheckInDate() != null
				&& priceDetails.getRoomPriceDetails().getHotelDetails()
						.getHotelDetailsCriteria().getCheckOutDate() != null) {
			GregorianCalendar checkInDate = priceDetails.getRoomPriceDetails()
					.getHotelDetails().getHotelDetailsCriteria()
					.getCheckInDate();
			GregorianCalendar checkOutDate = priceDetails.getRoomPriceDetails()
					.getHotelDetails().getHotelDetailsCriteria()
					.getCheckOutDate();
			HotelDateSelectionScreen dateScreen = new HotelDateSelectionScreen();
			// Both dates are formatted with sdf before getDateDiff compares them. The nights label
			// is set only for a positive result, singular for exactly one.
			noOfNights = dateScreen.getDateDiff(
					sdf.format(checkInDate.getTime()),
					sdf.format(checkOutDate.getTime()));
			if (noOfNights > 0) {
				if (noOfNights == 1) {
					hotelNoOfNightsTextView.setText(noOfNights + " Night");
				} else {
					hotelNoOfNightsTextView.setText(noOfNights + " Nights");
				}
			}
		} else {
			hotelNoOfNightsTextView.setVisibility(View.GONE);
		}
		if (priceDetails.getRoomPriceDetails().getHotelDetails()
				.getHotelDetailsCriteria().getHotelRoomInformationList() != null
				&& priceDetails.getRoomPriceDetails().getHotelDetails()
						.getHotelDetailsCriteria().getHotelRoomInformationList()
						.size() > 0) {
			// Guests are recounted from zero, so running this again does not add twice. roomNo
			// walks the room list in order and picks the room container.
			noOfGuests = 0;
			int roomNo = 0;
			noOfRooms = priceDetails.getRoomPriceDetails().getHotelDetails()
					.getHotelDetailsCriteria().getHotelRoomInformationList()
					.size();

			if (noOfRooms == 1) {
				hotelNoOfRoomsTextView.setText(noOfRooms + " Room");
			} else {
				hotelNoOfRoomsTextView.setText(noOfRooms + " Rooms");
			}
			for (HotelRoomInformationVO hotelRoom : priceDetails
					.getRoomPriceDetails().getHotelDetails()
					.getHotelDetailsCriteria().getHotelRoomInformationList()) {
				// Each room adds its adults plus one guest per child age entry. Example: rooms of
				// 2 adults with 1 child and 1 adult give 4 Guests. When a room has no child age
				// list, only its adults count.
				if (hotelRoom != null && hotelRoom.getChildAge() != null) {
					noOfGuests += hotelRoom.getNumberOfAdult()
							+ hotelRoom.getChildAge().size();
				} else {
					noOfGuests += hotelRoom.getNumberOfAdult();
				}

				// Show rates per day
				showRoomDailyRates(roomNo);
				roomNo++;
			}

			if (noOfGuests == 1) {
				hotelNoOfGuestsTextView.setText(noOfGuests + " Guest");
			} else {
				hotelNoOfGuestsTextView.setText(noOfGuests + " Guests");
			}
		} else {
			hotelNoOfRoomsTextView.setVisibility(View.GONE);
			hotelNoOfGuestsTextView.setVisibility(View.GONE);
		}
		// A zero subtotal means no daily rate was positive, and the label is left blank.
		if (roomSubTotal > 0) {
			hotelRoomSubTotalTextView.setText("$"
					+ String.format("%.2f", roomSubTotal));
		} else {
			hotelRoomSubTotalTextView.setText("");
		}
		if (priceDetails.getTotalTaxesAndFees() >= 0) {
			totalTax = priceDetails.getTotalTaxesAndFees();

			// Calculate taxPerNight
			if (noOfNights > 0) {
				// Example: total taxes 44 over 2 nights gives 22.00 per night. With 0 nights,
				// taxPerNight stays 0 and $0.00 is shown.
				taxPerNight = totalTax / noOfNights;
			}
			hotelTaxesPerFeesTextView.setText("$"
					+ String.format("%.2f", taxPerNight));
		} else {
			hotelTaxesPerFeesTextView.setText("");
		}
		if (roomSubTotal > 0 && totalTax >= 0) {
			// Example: subtotal 220 plus taxes 44 gives oldPrice 264. This is shown struck
			// through, and it also seeds both totalReservationPrice and totalFinalAmount, which
			// every later discount starts from.
			oldPrice = roomSubTotal + totalTax;
			if (oldPrice > 0) {
				hotelOldPriceTextView.setText("$"
						+ String.format("%.2f", oldPrice));
				hotelOldPriceTextView.setPaintFlags(hotelOldPriceTextView
						.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
				totalReservationPrice = oldPrice;
				totalFinalAmount = totalReservationPrice;
				hotelTotalReservationPriceTextView1.setText("$"
						+ String.format("%.2f", totalReservationPrice));
				hotelTotalReservationPriceTextView2.setText("$"
						+ String.format("%.2f", totalReservationPrice));
			}
		} else {
			hotelOldPriceTextView.setText("");
			hotelTotalReservationPriceTextView1.setText("");
			hotelTotalReservationPriceTextView2.setText("");
		}

		// A negative booking credit is added to totalFinalAmount. Example: 264 + (-10) = 254. The
		// credit row, the old-price row and the new totalReservationPrice are applied only when
		// the result is positive and differs from oldPrice. Otherwise totalFinalAmount changes but
		// totalReservationPrice does not.
		if (-(priceDetails.getBookingCreditDiscountAmount()) > 0) {
			bookingCreditDiscountAmount = priceDetails
					.getBookingCreditDiscountAmount();
			bookingCreditAmountTextView.setText("-$"
					+ String.format("%.2f", -(bookingCreditDiscountAmount)));
			totalFinalAmount = totalFinalAmount
					+ bookingCreditDiscountAmount;

			if (totalFinalAmount > 0 && totalFinalAmount != oldPrice) {
				oldPriceLinearLayout.setVisibility(View.VISIBLE);
				bookingCreditLinearLayout.setVisibility(View.VISIBLE);
				totalReservationPrice = totalFinalAmount;
				hotelTotalReservationPriceTextView1.setText("$"
						+ String.format("%.2f", totalReservationPrice));
				hotelTotalReservationPriceTextView2.setText("$"
						+ String.format("%.2f", totalReservationPrice));
			}
		}
		// A trip saving is handled the same way and stacks on the booking credit. Example: 254 +
		// (-4) = 250 becomes the new totalReservationPrice.
		if (-(priceDetails.getTripSavingAmount()) > 0) {
			tripSavingAmount = priceDetails.getTripSavingAmount();
			tripSavingAmountTextView.setText("-$"
					+ String.format("%.2f", -(tripSavingAmount)));
			totalFinalAmount += tripSavingAmount;

			if (totalFinalAmount > 0 && totalFinalAmount != oldPrice) {
				oldPriceLinearLayout.setVisibility(View.VISIBLE);
				tripSavingLinearLayout.setVisibility(View.VISIBLE);
				totalReservationPrice = totalFinalAmount;
				hotelTotalReservationPriceTextView1.setText("$"
						+ String.format("%.2f", totalReservationPrice));
				hotelTotalReservationPriceTextView2.setText("$"
						+ String.format("%.2f", totalReservationPrice));
			}
		}
		// Ratings above 0 and up to 5 get HotelUtility's rating text. A zero or out-of-range
		// rating hides the label.
		if (priceDetails.getRoomPriceDetails().getHotelDetails()
				.getTripAdvisorReviewRating() > 0
				&& priceDetails.getRoomPriceDetails().getHotelDetails()
						.getTripAdvisorReviewRating() <= 5) {
			hotelGuestRatingTextView.setText(HotelUtility
					.getFullRatingTextByRating(priceDetails
							.getRoomPriceDetails().getHotelDetails()
							.getTripAdvisorReviewRating()));
		} else {
			hotelGuestRatingTextView.setVisibility(View.GONE);
		}
		// The URL stored here is what the guest rating click listener checks before opening
		// reviews.
		if (priceDetails.getRoomPriceDetails().getHotelDetails()
				.getTripAdvisorReviewURL() != null
				&& priceDetails.getRoomPriceDetails().getHotelDetails()
						.getTripAdvisorReviewURL().length() > 0) {
			tripAdvisorReviewURL = priceDetails.getRoomPriceDetails()
					.getHotelDetails().getTripAdvisorReviewURL();
		} else {
			tripAdvisorReviewURL = "";
		}
		if (priceDetails.getRoomPriceDetails().getHotelDetails()
				.getTripAdvisorNoOfReviews() != null
				&& priceDetails.getRoomPriceDetails().getHotelDetails()
						.getTripAdvisorNoOfReviews().length() > 0) {
			hotelNoOfReviewsTextView.setText(priceDetails.getRoomPriceDetails()
					.getHotelDetails().getTripAdvisorNoOfReviews()
					+ " reviews");
		} else {
			hotelNoOfReviewsTextView.setText("");
		}
		// Star ratings from 0 to 5 are drawn by HotelDetailsScreen. Any other value clears the
		// star layout.
		if (priceDetails.getRoomPriceDetails().getHotelDetails()
				.getStarRating() >= 0
				&& priceDetails.getRoomPriceDetails().getHotelDetails()
						.getStarRating() <= 5) {
			HotelDetailsScreen.showHotelStars(hotelStarLinearLayout,
					priceDetails.getRoomPriceDetails().getHotelDetails()
							.getStarRating(), instance);
		} else {
			hotelStarLinearLayout.removeAllViews();
		}

		if (priceDetails.getRoomPriceDetails().getHotelRoomSelected()
				.getRoomName() != null
				&& priceDetails.getRoomPriceDetails().getHotelRoomSelected()
						.getRoomName().length() > 0) {
			hotelRoomNameTextView.setText(""
					+ priceDetails.getRoomPriceDetails()
							.getHotelRoomSelected().getRoomName());
		} else {
			hotelRoomNameTextView.setText("");
		}
		if (priceDetails.getRoomPriceDetails().getHotelRoomSelected()
				.getRoomDescription() != null
				&& priceDetails.getRoomPriceDetails().getHotelRoomSelected()
						.getRoomDescription().length() > 0) {
			hotelRoomDescriptionTextView.setText(priceDetails
					.getRoomPriceDetails().getHotelRoomSelected()
					.getRoomDescription());
		} else {
			hotelRoomDescriptionTextView.setText("");
			// Without a room description, both the text and its heading are blanked.
			roomDescriptionTextTextView.setText("");
		}
		// Each amenity string gets its own strip from getView(String). The single amenities text
		// view is hidden in both branches, and the heading is also hidden when the list is empty.
		if (priceDetails.getRoomPriceDetails().getHotelRoomSelected()
				.getRoomAmenityInfoList() != null
				&& priceDetails.getRoomPriceDetails().getHotelRoomSelected()
						.getRoomAmenityInfoList().size() > 0) {
			for (String amenity : priceDetails.getRoomPriceDetails()
					.getHotelRoomSelected().getRoomAmenityInfoList()) {
				amenitiesListLinearLayout.addView(getView(amenity));
			}
			hotelAmenitiesTextView.setVisibility(View.GONE);
		} else {
			hotelAmenitiesTextView.setVisibility(View.GONE);
			hotelRoomAmenitiesTextTextView.setVisibility(View.GONE);
		}
		// The USD note appears only when the disclaimer contains one of these two exact sentences.
		if (priceDetails.getDisclaimerText() != null
				&& (priceDetails.getDisclaimerText().contains(
						"Please note: All prices quoted are in USD") || priceDetails
						.getDisclaimerText().contains(
								"Please note: All rates quoted are in USD"))) {

			allFaresTextTextView.setText("(All rates are quoted in USD)");
		} else {
			allFaresTextTextView.setText("");
		}

	
		// The wallet promotion runs only when the app preference is on (its default is off), the
		// total is at most 1800 and the service fee is at least 15. In that case the promo code
		// entry is swapped for the wallet section, and the discount is applied at once.
		boolean isGWPlayPromotion = AppPreference.getAppPreference(instance,
				"run_gw_play_promotion", false);
		if (totalReservationPrice <= 1800 && priceDetails.getServiceFee() >= 15 && isGWPlayPromotion) {

			promoCodeApplyRelativeLayout.setVisibility(View.GONE);
			googleWalletRelativeLayout.setVisibility(View.VISIBLE);
			applyGoogleWalletPromoCode();
		} else {
			promoCodeApplyRelativeLayout.setVisibility(View.VISIBLE);
			googleWalletRelativeLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * The room's container is shown first, so it appears even with no rates. Every room index
	 * draws from the same rate list, that of the selected room, and getView adds each positive
	 * rate to roomSubTotal. Two rooms with rates of 100 and 120 therefore give a subtotal of 440.
	 */
	public void showRoomDailyRates(int roomNo) {		
		hotelRoomLinearLayout[roomNo].setVisibility(View.VISIBLE);
		int i = 0;
		if (priceDetails.getRoomPriceDetails().getHotelRoomSelected()
				.getRoomDailyRatesList() != null
				&& priceDetails.getRoomPriceDetails().getHotelRoomSelected()
						.getRoomDailyRatesList().size() > 0) {

			for (RoomDailyRatesSO roomDailyRate : priceDetails
					.getRoomPriceDetails().getHotelRoomSelected()
					.getRoomDailyRatesList()) {

				if (roomDailyRate != null) {
					View convertView = getView(roomDailyRate);
					hotelRoomLinearLayout[roomNo].addView(convertView);
				}
				i++;
			}
		}
	}

	/**
	 * Inflates a fresh strip and stores its holder as the tag. The rate is added to roomSubTotal
	 * as a side effect, so calling this again for the same rate counts it twice.
	 */
	public View getView(RoomDailyRatesSO roomDailyRate) {

		final DailyPriceViewHolder viewHolder = new DailyPriceViewHolder();
		View convertView = mInflator.inflate(
				R.layout.hotel_room_price_on_day_strip, null);
		if (convertView != null) {
			viewHolder.dayTextView = (TextView) convertView
					.findViewById(R.id.day_textview);
			viewHolder.priceTextView = (TextView) convertView
					.findViewById(R.id.price_textview);
			viewHolder.dateTextView = (TextView) convertView
					.findViewById(R.id.date_textview);
			convertView.setTag(viewHolder);
		}
		if (roomDailyRate != null) {

			// To find and show day of the given date
			if (roomDailyRate.getRateDate() != null
					&& roomDailyRate.getRateDate().toString().length() > 0) {
				String dateText = roomDailyRate.getRateDate();
				// Keeps only the part before 'T' and splits it on '-' into year, month and day.
				// The month is reduced by one because Calendar months start at zero. The time of
				// day stays at the moment the calendar was created, which does not change the
				// weekday.
				dateText = dateText.substring(0, dateText.indexOf('T'));
				String[] temp = dateText.split("-");
				GregorianCalendar gre_date = new GregorianCalendar();
				gre_date.set(Integer.parseInt(temp[0]),
						Integer.parseInt(temp[1]) - 1,
						Integer.parseInt(temp[2]));
				// The weekday name comes from hashTable. Day and date are written only when that
				// name is non-null.
				String dayOfWeek = getDayName(gre_date.get(Calendar.DAY_OF_WEEK));
				if (dayOfWeek != null) {
					viewHolder.dayTextView.setText(dayOfWeek);
					viewHolder.dateTextView.setText(" - "
							+ sdf.format(gre_date.getTime()));
				}
			} else {
				viewHolder.dayTextView.setText("");
				viewHolder.dateTextView.setText("");
			}

			// TO show the rate for the day
			if (roomDailyRate.getDisplayRate() > 0) {
				viewHolder.priceTextView.setText("$"
						+ String.format("%.2f", roomDailyRate.getDisplayRate()));
				roomSubTotal += roomDailyRate.getDisplayRate();
			} else {
				viewHolder.priceTextView.setText("");
			}
		}
		return convertView;
	}

	/**
	 * Maps Calendar.SUNDAY through SATURDAY to the localized short names loaded in onCreate. Any
	 * other value returns the literal "Day".
	 */
	public String getDayName(int day) {
		switch (day) {
		case Calendar.SUNDAY:
			return hashTable.get("dateScreen_dayShort_sun");
		case Calendar.MONDAY:
			return hashTable.get("dateScreen_dayShort_mon");
		case Calendar.TUESDAY:
			return hashTable.get("dateScreen_dayShort_tue");
		case Calendar.WEDNESDAY:
			return hashTable.get("dateScreen_dayShort_wed");
		case Calendar.THURSDAY:
			return hashTable.get("dateScreen_dayShort_thu");
		case Calendar.FRIDAY:
			return hashTable.get("dateScreen_dayShort_fri");
		case Calendar.SATURDAY:
			return hashTable.get("dateScreen_dayShort_sat");
		}
		return "Day";
	}

	/**
	 * Inflates one amenity strip. A null name leaves the layout's own text in place.
	 */
	public View getView(String amenityName) {

		final AmenitiesNameHolder viewHolder = new AmenitiesNameHolder();
		View convertView = mInflator.inflate(
				R.layout.hotel_room_price_details_amenities_strip, null);
		if (convertView != null) {
			viewHolder.amenityNameTextView = (TextView) convertView
					.findViewById(R.id.hotel_amenity_name_textview);
			convertView.setTag(viewHolder);
		}
		if (amenityName != null) {

			viewHolder.amenityNameTextView.setText(amenityName);
		}
		return convertView;
	}

	@Override
	public void dInitMemory() {

	}

	// Class to hold view
	private class DailyPriceViewHolder {
		/**
		 * References found once in getView, so the code that fills the strip does not look them up
		 * again.
		 */
		TextView dayTextView, dateTextView;
		TextView priceTextView;
	}

	// Class to hold view
	private class AmenitiesNameHolder {
		TextView amenityNameTextView;
	}

	/**
	 * onPreExecute shows a progress dialog, doInBackground calls HotelService with the criteria,
	 * and onPostExecute parses the reply and updates the screen on the main thread.
	 */
	private class ApplyCouponCode extends
			AsyncTask<HotelCouponCodeCriteriaSO, Void, String> {

		CustomProgressDialog dialog;

		/**
		 * A non-cancelable progress dialog blocks input during the request. Any failure while
		 * showing it is ignored, so the request still runs.
		 */
		protected void onPreExecute() {
			super.onPreExecute();
			try
			{
			dialog = new CustomProgressDialog(
					HotelRoomPriceDetailsScreen.this.instance);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setMessage(
					hashTable.get("priceSummaryScreen_loadingMsg_gettingDiscount"));
			dialog.setCancelable(false);
			dialog.show();
			}catch(Exception e)
			{
				 
			}
		}

		@Override
		protected String doInBackground(HotelCouponCodeCriteriaSO... params) {
			// Only the first criteria object passed to execute is used.
			HotelCouponCodeCriteriaSO hotelCoupon = params[0];
			HotelService hotelService = new HotelService();
			String result = hotelService
					.getHotelCouponDiscount(
							HotelRoomPriceDetailsScreen.this.instance,
							hotelCoupon);
			return result;
		}

		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// The dialog is dismissed before any popup below is shown. A failed dismiss is
			// ignored.
			if (dialog != null && dialog.isShowing()) {				 
				try
				{
					dialog.dismiss();
					dialog = null;				
				}catch(Exception e)
				{
					
				}
			}
			// A null or empty reply shows nothing and changes no state.
			if (result != null && !result.equals("")) {
				ServiceUtilityFunctions.drawXml(result,
						"hotel_output_Search.xml");
				final HotelCouponResponseParser hotelCouponParser = new HotelCouponResponseParser();
				boolean isPassedSanityCheck = parseServerResponse(result,
						hotelCouponParser);
				if (isPassedSanityCheck) {
					if (hotelCouponParser.hotelCouponDetails != null) {
					
						if (hotelCouponParser.hotelCouponDetails
								.isCouponAppliedSuccessfully()) {
							// The coupon is replaced right away and the previous one kept, so
							// Cancel can put it back. A successful coupon with a zero or positive
							// amount stays in hotelCouponDetails with no dialog and no change to
							// the totals.
							final HotelCouponDiscountDetailsSO previousCouponDetails = hotelCouponDetails;
							hotelCouponDetails = hotelCouponParser.hotelCouponDetails;
							// The discount is confirmed in a dialog first. The totals and promo
							// row change only when Apply is pressed; Cancel puts back the coupon
							// held before.
							if (-(hotelCouponParser.hotelCouponDetails
									.getCouponDiscountAmount()) > 0) {
								final float couponDiscountAmount = hotelCouponParser.hotelCouponDetails
										.getCouponDiscountAmount();

								AlertDialog.Builder alertDialog = new AlertDialog.Builder(
										HotelRoomPriceDetailsScreen.this.instance);
								alertDialog.setInverseBackgroundForced(true);
								alertDialog.setCancelable(false);
								alertDialog.setTitle("Your Promo Code Discount:"); 
								alertDialog.setMessage("$"
										+ String.format("%.2f",
												-(couponDiscountAmount)));
								alertDialog.setNegativeButton(
										hashTable.get("baseScreen_btntxt_cancel"),
										new DialogInterface.OnClickListener() {
											public void onClick(
													DialogInterface dialog,
													int which) {
												hotelCouponDetails = previousCouponDetails;
											}
										});

								alertDialog.setPositiveButton(
										hashTable.get("priceSummaryScreen_btnText_apply"),
										new DialogInterface.OnClickListener() {
											public void onClick(
													DialogInterface dialog,
													int which) {													
												// Starting again from totalReservationPrice makes a
												// new promo replace an earlier one instead of
												// stacking on it. Example: 254 with a -20 coupon
												// shows 234, and -$20.00 in the promo row.
												totalFinalAmount = totalReservationPrice;	
												promoCodeLinearLayout.setVisibility(View.VISIBLE);
												totalFinalAmount = totalFinalAmount
														+ couponDiscountAmount;											
												promoCodeAmountTextView
														.setText("-$"
																+ String.format(
																		"%.2f",
																		-(couponDiscountAmount)));
												hotelTotalReservationPriceTextView1
														.setText("$"
																+ String.format(
																		"%.2f",
																		totalFinalAmount));
												hotelTotalReservationPriceTextView2
														.setText("$"
																+ String.format(
																		"%.2f",
																		totalFinalAmount));												
												// The old-price row is shown whenever the discounted
												// total differs from oldPrice.
												if (oldPrice != totalFinalAmount) {
													oldPriceLinearLayout
															.setVisibility(View.VISIBLE);
												} else {
													oldPriceLinearLayout
															.setVisibility(View.GONE);
												}
												
											}
										});
								alertDialog.show();
							}
						} else {
														
							// A rejected coupon shows the fixed not-found message, not the
							// server's text, and only when the server sent some message. The
							// button reopens the input dialog.
							if (hotelCouponParser.hotelCouponDetails
									.getCouponApplicableMessage() != null
									&& hotelCouponParser.hotelCouponDetails
											.getCouponApplicableMessage()
											.length() > 0) {								 
								showValidationMessageForCouponCode(
										HotelRoomPriceDetailsScreen.this.instance,
										hashTable
												.get("priceSummaryScreen_infoText_promoCodeError"),
										"We couldn't find your Promo Code. Please enter a valid Promo Code.",
										hashTable.get("global_alertText_Ok"));
							}
						}
					}
				} else {							
					// When parsing fails or the sanity check rejects the reply, a generic
					// not-found popup is shown and the coupon state stays as it was.
					AbstractMediator
							.showPopupForMessageDisplay(
									HotelRoomPriceDetailsScreen.this.instance,
									hashTable
											.get("priceSummaryScreen_infoText_promoCodeError"),
									"We couldn't find your Promo Code. Please enter a valid Promo Code.",
									hashTable.get("global_alertText_Ok"));
				}
			}
		}
	}
}
