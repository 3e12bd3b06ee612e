/*
 * Shows the travelers of a booking one at a time, with a strip of up to three tabs naming
 * travelers and left and right arrows to page through them. onCreate reads the booking from the
 * launching Intent, counts travelers by passenger type to get total_travelers, binds the views and
 * wires the click handlers. onStart loads translated text into hashTable and sets the fixed
 * labels. Every change of selection first updates currentSelectedTraveler, then setStatusActive
 * redraws the tab strip and displayCurrentTravelerData fills the detail fields. Before display,
 * replacingServerTextFormat turns the server codes for meal, seat and special service into
 * translated text.
 */
package com.fp.cheapoair.CheckMyBooking.View.Air;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fp.cheapoair.Base.Mediator.AbstractMediator;
import com.fp.cheapoair.Base.Service.ServiceUtilityFunctions;
import com.fp.cheapoair.Base.View.BaseScreen;
import com.fp.cheapoair.Base.View.RetrieveScreenContent;
import com.fp.cheapoair.CheckMyBooking.Domain.BookingDetails.BookingDetailsSO;
import com.fp.cheapoair.CheckMyBooking.Domain.BookingDetails.BookingDetailsVO;
import com.fp.cheapoair.CheckMyBooking.Domain.BookingDetails.TravelersDetailsVO;
import com.fp.cheapoair.R;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 * Screen state lives in fields shared by onCreate, the click handlers and the display methods: the
 * selected 1-based traveler position, the traveler and booking lists taken from the Intent, and
 * the table of translated text.
 */
public class BookingTravelerDetailScreen extends BaseScreen {

	/**
	 * The three tab slots of the strip. They show three travelers in a row, and the slot that
	 * holds the selected traveler depends on its position modulo three.
	 */
	private RelativeLayout layout_traveler_three;
	private RelativeLayout layout_traveler_two;
	private RelativeLayout layout_traveler_one;
	/**
	 * Slot icons show the adult image for ADULT or SENIOR and the child image for any other type.
	 * The image is orange in the selected slot and grey in the others.
	 */
	private ImageView layout_traveler_three_icon;
	private ImageView layout_traveler_two_icon;
	private ImageView layout_traveler_one_icon;
	/**
	 * Slot backgrounds are made visible only behind the selected slot.
	 */
	private ImageView layout_traveler_three_bg;
	private ImageView layout_traveler_two_bg;
	private ImageView layout_traveler_one_bg;
	/**
	 * Slot captions hold the traveler's first name. The selected slot's caption is black and the
	 * others are white.
	 */
	private TextView layout_traveler_three_detail;
	private TextView layout_traveler_two_detail;
	private TextView layout_traveler_one_detail;
	/**
	 * The arrows step the selection by one. Each is hidden at its end of the list: the left arrow
	 * at position 1 and the right arrow at total_travelers.
	 */
	private ImageView arrow_right;
	private ImageView arrow_left;
	private TextView mealPreferenceTxt;
	private TextView seatPreferenceTxt;
	private TextView ticketNumber;
	private TextView genderTxt;
	private TextView dobTxt;
	private TextView nameTxt;
	private TextView tvBookingDate;
	private TextView tvBookingNumber;
	private TextView freqFlyerTxt;
	private TextView tsaRedressTxt;
	private TextView specialServicesTxt;
	private TextView seatPreferenceTxtLabel;
	private TextView ticketNumberLabel;
	private TextView genderTxtLabel;
	private TextView dobTxtLabel;
	private TextView nameTxtLabel;
	private TextView freqFlyerTxtLabel;
	private TextView tsaRedressTxtLabel;
	private TextView specialServicesTxtLabel;
	private TextView mealPreferenceTxtLabel;

	private TextView tvAdditionalReqLabel;
	private TextView tvPersonalInfoLabel;
	private TextView tvBookingDateLabel;
	private TextView tvBookingNumberLabel;
	/**
	 * Working copies of the current traveler's special request, meal and seat codes.
	 * replacingServerTextFormat rewrites them in place, so they hold display text only after it
	 * has run.
	 */
	private String SpecialReq;
	private String MealPref;
	private String SeatPref;

	/**
	 * Slot numbers passed to setStatusActive. 1 and 2 select its first two cases, and any other
	 * value, including 3 and the 0 produced by position % 3, takes the default case for the third
	 * slot.
	 */
	private final int TRAVELER_ONE = 1;
	private final int TRAVELER_TWO = 2;
	private final int TRAVELER_THREE = 3;
	/**
	 * Per-type counts filled by paxCount. They start at zero and are only ever added to, so
	 * paxCount runs once per instance, in onCreate.
	 */
	private int adultCount = 0;
	private int childCount = 0;
	private int seniorCount = 0;
	private int infantOnLapCount = 0;
	private int infantOnSeatCount = 0;

	/**
	 * 1-based position of the shown traveler in travelersData, so the list index is this value
	 * minus one. Its value modulo three picks the highlighted slot: 1 gives the first slot, 2 the
	 * second and 0 the third.
	 */
	private int currentSelectedTraveler = TRAVELER_ONE;
	/**
	 * Sum of the five type counts, set in onCreate. The arrows, slot handlers and setStatusActive
	 * treat it as the last valid position. A traveler whose type matches none of the five types is
	 * not counted.
	 */
	private int total_travelers = 0;
	/**
	 * Keys handed to RetrieveScreenContent to fetch translated text. Every key later read from
	 * hashTable is in this list, so any new lookup needs its key added here as well.
	 */
	private String content_identifier[] = { "bookingTravelerDetailsScreen_helpText",
			"global_bookingTravelerDetails_screenText_personalInfo", "global_bookingTravelerDetails_screenText_additionalReq",
			"global_screenText_name", "global_bookingTravelerDetails_textLabel_dob",
			"global_bookingTravelerDetails_textLabel_ticketNumber", "global_textLabel_notAvailable",
			"global_bookingTravelerDetails_textLabel_gender", "global_bookingTravelerDetails_textLabel_seatPref",
			"global_bookingTravelerDetails_textLabel_mealPref", "global_bookingTravelerDetails_textLabel_specialServices",
			"global_bookingTravelerDetails_textLabel_tsaRedress", "global_bookingTravelerDetails_textLabel_freqFlyer",
			"global_textLabel_bookingNo", "global_textLabel_bookedOn", "travelersDetailsScreen_arrayData_seatPref_anySeat",
			"travelersDetailsScreen_arrayData_seatPref_aisleSeat", "travelersDetailsScreen_arrayData_seatPref_windowSeat",
			"travelersDetailsScreen_arrayData_mealPref_anyMeal", "travelersDetailsScreen_arrayData_mealPref_asianMeal",
			"travelersDetailsScreen_arrayData_mealPref_blandMeal", "travelersDetailsScreen_arrayData_mealPref_diabeticMeal",
			"travelersDetailsScreen_arrayData_mealPref_glutenMeal", "travelersDetailsScreen_arrayData_mealPref_hinduMeal",
			"travelersDetailsScreen_arrayData_mealPref_kosherMeal",
			"travelersDetailsScreen_arrayData_mealPref_lowcalorieMeal",
			"travelersDetailsScreen_arrayData_mealPref_lowcarbohydrateMeal",
			"travelersDetailsScreen_arrayData_mealPref_lowcholeMeal", "travelersDetailsScreen_arrayData_mealPref_lowsodium",
			"travelersDetailsScreen_arrayData_mealPref_muslimMeal", "travelersDetailsScreen_arrayData_mealPref_nonlactoseMeal",
			"travelersDetailsScreen_arrayData_mealPref_nosaltMeal", "travelersDetailsScreen_arrayData_mealPref_peanutfreeMeal",
			"travelersDetailsScreen_arrayData_mealPref_rawvegMeal", "travelersDetailsScreen_arrayData_mealPref_seafoodMeal",
			"travelersDetailsScreen_arrayData_mealPref_specMeal", "travelersDetailsScreen_arrayData_mealPref_vegMeal",
			"travelersDetailsScreen_arrayData_mealPref_lactoMeal", "travelersDetailsScreen_arrayData_spService_noService",
			"travelersDetailsScreen_arrayData_spService_blindPassengerService",
			"travelersDetailsScreen_arrayData_spService_deafPassengerService",
			"travelersDetailsScreen_arrayData_spService_stretcherService",
			"travelersDetailsScreen_arrayData_spService_wheelchairService",
			"travelersDetailsScreen_arrayData_spService_wheelchairstairsService",
			"travelersDetailsScreen_arrayData_spService_wheelchairSeatService", "travelersDetailsScreen_textLabel_maleGender",
			"travelersDetailsScreen_textLabel_femaleGender", "global_textLabel_notApplicable" };

	/**
	 * Booking object read from the Intent extra "INIT_DATA". The two lists below are taken from
	 * it.
	 */
	private BookingDetailsSO bookingDetailsSO;
	private ArrayList<TravelersDetailsVO> travelersData;
	/**
	 * Only the first entry is read: for the booking number, the booking date and the last-minute
	 * rule that hides the meal preference.
	 */
	private ArrayList<BookingDetailsVO> bookingDetails;
	/**
	 * Translated text by key from content_identifier. It is rebuilt on each onStart.
	 */
	private Hashtable<String,String> hashTable;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState, R.layout.air_booking_confirmation_traveler_details_screen);
		Intent myIntent = getIntent();
		// The Intent must carry extras, because the result of getExtras() is used without a null
		// check.
		bookingDetailsSO = (BookingDetailsSO) myIntent.getExtras().get("INIT_DATA");
		if (bookingDetailsSO != null) {
			travelersData = bookingDetailsSO.getMyTravelersDetails();
			bookingDetails = bookingDetailsSO.getMyBookingsDetails();
		}
		
		// Loaded here as well as in onStart because displayCurrentTravelerData, at the end of this
		// method, reads hashTable for the not-applicable and gender text before onStart has run.
		hashTable = RetrieveScreenContent
				.getContent(content_identifier, BookingTravelerDetailScreen.this);

		// Must run before the next line sums the counts into total_travelers.
		paxCount();

		total_travelers = adultCount + childCount + seniorCount + infantOnLapCount + infantOnSeatCount;

		layout_traveler_one = (RelativeLayout) findViewById(R.id.air_conf_trvl_det_traveler_one);
		layout_traveler_two = (RelativeLayout) findViewById(R.id.air_conf_trvl_det_traveler_two);
		layout_traveler_three = (RelativeLayout) findViewById(R.id.air_conf_trvl_det_traveler_three);

		layout_traveler_one_detail = (TextView) findViewById(R.id.air_conf_trvl_det_traveler_one_detail);
		layout_traveler_two_detail = (TextView) findViewById(R.id.air_conf_trvl_det_traveler_two_detail);
		layout_traveler_three_detail = (TextView) findViewById(R.id.air_conf_trvl_det_traveler_three_detail);

		layout_traveler_one_icon = (ImageView) findViewById(R.id.air_conf_trvl_det_traveler_one_icon);
		layout_traveler_two_icon = (ImageView) findViewById(R.id.air_conf_trvl_det_traveler_two_icon);
		layout_traveler_three_icon = (ImageView) findViewById(R.id.air_conf_trvl_det_traveler_three_icon);

		layout_traveler_one_bg = (ImageView) findViewById(R.id.air_conf_trvl_det_traveler_one_bg);
		layout_traveler_two_bg = (ImageView) findViewById(R.id.air_conf_trvl_det_traveler_two_bg);
		layout_traveler_three_bg = (ImageView) findViewById(R.id.air_conf_trvl_det_traveler_three_bg);

		nameTxt = (TextView) findViewById(R.id.air_book_cnf_flt_det_passenger_name);
		dobTxt = (TextView) findViewById(R.id.air_book_cnf_flt_det_passenger_dob);
		genderTxt = (TextView) findViewById(R.id.air_book_cnf_flt_det_passenger_gender);
		ticketNumber = (TextView) findViewById(R.id.air_book_cnf_flt_det_ticket_no_value);

		mealPreferenceTxt = (TextView) findViewById(R.id.air_book_cnf_flt_det_meal_preference_value);
		specialServicesTxt = (TextView) findViewById(R.id.air_book_cnf_flt_det_special_service_value);
		freqFlyerTxt = (TextView) findViewById(R.id.air_book_cnf_flt_det_freq_flyer_value);
		seatPreferenceTxt = (TextView) findViewById(R.id.air_book_cnf_flt_det_seat_preference_value);
		tsaRedressTxt = (TextView) findViewById(R.id.air_book_cnf_flt_det_tsa_redress_value);

		nameTxtLabel = (TextView) findViewById(R.id.air_book_cnf_flt_det_name_label);
		dobTxtLabel = (TextView) findViewById(R.id.air_book_cnf_flt_det_passenger_dob_label);
		genderTxtLabel = (TextView) findViewById(R.id.air_book_cnf_flt_det_passenger_gender_label);
		ticketNumberLabel = (TextView) findViewById(R.id.air_book_cnf_flt_det_ticket_number);
		seatPreferenceTxtLabel = (TextView) findViewById(R.id.air_book_cnf_flt_det_seat_preference_label);
		mealPreferenceTxtLabel = (TextView) findViewById(R.id.air_book_cnf_flt_det_meal_preference_label);
		specialServicesTxtLabel = (TextView) findViewById(R.id.air_book_cnf_flt_det_special_services_label);
		tsaRedressTxtLabel = (TextView) findViewById(R.id.air_book_cnf_flt_det_tsa_redress_label);
		freqFlyerTxtLabel = (TextView) findViewById(R.id.air_book_cnf_flt_det_freq_flyer_label);

		tvBookingNumberLabel = (TextView) findViewById(R.id.air_book_cnf_flt_det_booking_no_label);
		tvBookingDateLabel = (TextView) findViewById(R.id.air_book_cnf_flt_det_booked_on_label);
		tvPersonalInfoLabel = (TextView) findViewById(R.id.air_book_cnf_flt_det_personal_info_label);
		tvAdditionalReqLabel = (TextView) findViewById(R.id.air_book_cnf_flt_det_additional_requests_label);

		tvBookingDate = (TextView) findViewById(R.id.air_book_cnf_flt_det_booking_date);
		tvBookingNumber = (TextView) findViewById(R.id.air_book_cnf_flt_det_booking_no);

		// Booking number and booking date both come from the first booking entry. The date is
		// formatted for the current language.
		tvBookingNumber.setText(bookingDetails.get(0).getBookingNumber());
		tvBookingDate.setText(ServiceUtilityFunctions.getCMBMultilinguleDate(instance, bookingDetails.get(0).getBookedOn()));
		// Tapping the first slot selects the first traveler of the current group of three:
		// positions 1–3 go to 1, 4–6 to 4, 7–9 to 7, and anything above 9 to 10. For example, at
		// position 5 a tap sets 4. A tap while already on 1, 4, 7 or 10 does nothing.
		layout_traveler_one.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (currentSelectedTraveler != 1 && currentSelectedTraveler != 4 && currentSelectedTraveler != 7
						&& currentSelectedTraveler != 10) {
					// The left arrow is hidden only when the new position is 1. Positions 4, 7 and
					// 10 keep it visible.
					if (currentSelectedTraveler > 3 && currentSelectedTraveler <= 6) {
						currentSelectedTraveler = 4;
						arrow_left.setVisibility(View.VISIBLE);
					} else if (currentSelectedTraveler > 6 && currentSelectedTraveler <= 9) {
						currentSelectedTraveler = 7;
						arrow_left.setVisibility(View.VISIBLE);
						arrow_left.setImageResource(R.drawable.air_orange_arrow_left_hover);
					} else if (currentSelectedTraveler > 9) {
						currentSelectedTraveler = 10;
						arrow_left.setVisibility(View.VISIBLE);
						arrow_left.setImageResource(R.drawable.air_orange_arrow_left_hover);
					} else {
						currentSelectedTraveler = 1;
						arrow_left.setVisibility(View.INVISIBLE);
					}

					// The right arrow is hidden only when the new position is the last traveler.
					// For example, with 4 travelers, a tap that lands on 4 hides it.
					if (currentSelectedTraveler == total_travelers) {
						arrow_right.setVisibility(View.INVISIBLE);

					} else {

						arrow_right.setVisibility(View.VISIBLE);
						arrow_right.setImageResource(R.drawable.air_orange_arrow_right_hover);

					}
					// Redraws the strip and the details for the position set above.
					travelerClicked();
				}
			}
		});

		// Tapping the second slot selects the middle traveler of the current group: 1–3 go to 2,
		// 4–6 to 5, 7–9 to 8, and anything above 9 to 11. The new position is always at least 2,
		// so the left arrow is always shown.
		layout_traveler_two.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (currentSelectedTraveler != 2 && currentSelectedTraveler != 5 && currentSelectedTraveler != 8
						&& currentSelectedTraveler != 11) {
					if (currentSelectedTraveler > 3 && currentSelectedTraveler <= 6) {
						currentSelectedTraveler = 5;
					} else if (currentSelectedTraveler > 6 && currentSelectedTraveler <= 9) {
						currentSelectedTraveler = 8;

					} else if (currentSelectedTraveler > 9) {
						currentSelectedTraveler = 11;
					} else {
						currentSelectedTraveler = TRAVELER_TWO;
					}
					arrow_left.setVisibility(View.VISIBLE);
					arrow_left.setImageResource(R.drawable.air_orange_arrow_left_hover);
					if (currentSelectedTraveler == total_travelers) {
						arrow_right.setVisibility(View.INVISIBLE);

					} else {
						arrow_right.setVisibility(View.VISIBLE);
						arrow_right.setImageResource(R.drawable.air_orange_arrow_right_hover);
					}
					travelerClicked();
				}
			}
		});

		// Tapping the third slot selects the last traveler of the group: 1–3 go to 3, 4–6 to 6,
		// 7–9 to 9, and above 9 to 12. For example, at position 4 with 6 travelers a tap sets 6,
		// and the right arrow hides because 6 equals total_travelers.
		layout_traveler_three.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (currentSelectedTraveler != 3 && currentSelectedTraveler != 6 && currentSelectedTraveler != 9
						&& currentSelectedTraveler != 12) {
					if (currentSelectedTraveler > 3 && currentSelectedTraveler <= 6) {
						currentSelectedTraveler = 6;
					} else if (currentSelectedTraveler > 6 && currentSelectedTraveler <= 9) {
						currentSelectedTraveler = 9;

					} else if (currentSelectedTraveler > 9) {
						currentSelectedTraveler = 12;
					} else {
						currentSelectedTraveler = TRAVELER_THREE;
					}
					arrow_left.setVisibility(View.VISIBLE);
					arrow_left.setImageResource(R.drawable.air_orange_arrow_left_hover);
					if (currentSelectedTraveler == total_travelers) {
						arrow_right.setVisibility(View.INVISIBLE);

					} else {
						arrow_right.setVisibility(View.VISIBLE);
						arrow_right.setImageResource(R.drawable.air_orange_arrow_right_hover);
					}
					travelerClicked();
				}
			}
		});

		// The arrows are bound after the slot handlers are registered. Those handlers read
		// arrow_left and arrow_right only when tapped, which happens after onCreate has assigned
		// both.
		arrow_left = (ImageView) findViewById(R.id.air_conf_trvl_det_arrow_left);
		arrow_left.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				leftArrowClicked();
			}
		});

		arrow_right = (ImageView) findViewById(R.id.air_conf_trvl_det_arrow_right);
		arrow_right.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				rightArrowClicked();
			}
		});

		// With a single traveler this block is skipped and the right arrow is left as the layout
		// sets it.
		if (total_travelers > 1) {
			arrow_right.setVisibility(View.VISIBLE);
			arrow_right.setImageResource(R.drawable.air_orange_arrow_right_hover);
		}

		// Starts on traveler 1 in the highlighted first slot, with travelers 2 and 3, where
		// present, in slots two and three.
		setStatusActive(TRAVELER_ONE, TRAVELER_ONE);
		displayCurrentTravelerData();
	}

	@Override
	protected void onStart() {
		// Rebuilds hashTable each time the screen becomes visible, then resets the labels from it.
		// initScreenData depends on the views already bound in onCreate.
		super.onStart();
		hashTable = null;
		hashTable = RetrieveScreenContent
				.getContent(content_identifier, BookingTravelerDetailScreen.this);
		initScreenData();
	}

	@Override
	protected void onStop() {
		super.onStop();

	}

	/**
	 * Sets the fixed label text from hashTable. The meal label is hidden under the same rule that
	 * hides the meal value.
	 */
	void initScreenData() {

		setHelpText(hashTable.get("bookingTravelerDetailsScreen_helpText"));

		tvPersonalInfoLabel.setText(hashTable.get("global_bookingTravelerDetails_screenText_personalInfo"));
		tvAdditionalReqLabel.setText(hashTable.get("global_bookingTravelerDetails_screenText_additionalReq"));
		nameTxtLabel.setText(hashTable.get("global_screenText_name"));
		dobTxtLabel.setText(hashTable.get("global_bookingTravelerDetails_textLabel_dob"));
		ticketNumberLabel.setText(hashTable.get("global_bookingTravelerDetails_textLabel_ticketNumber"));
		genderTxtLabel.setText(hashTable.get("global_bookingTravelerDetails_textLabel_gender"));
		seatPreferenceTxtLabel.setText(hashTable.get("global_bookingTravelerDetails_textLabel_seatPref"));
		specialServicesTxtLabel.setText(hashTable.get("global_bookingTravelerDetails_textLabel_specialServices"));
		tsaRedressTxtLabel.setText(hashTable.get("global_bookingTravelerDetails_textLabel_tsaRedress"));
		freqFlyerTxtLabel.setText(hashTable.get("global_bookingTravelerDetails_textLabel_freqFlyer"));
		tvBookingNumberLabel.setText(hashTable.get("global_textLabel_bookingNo"));
		tvBookingDateLabel.setText(hashTable.get("global_textLabel_bookedOn"));
		
		// Same condition as the one in displayCurrentTravelerData for the meal value. The two must
		// change together so that the label and the value are hidden or shown as a pair. A
		// last-minute booking whose LMF amount is null still shows both.
		if (bookingDetails != null && bookingDetails.get(0).isLastMinumteBooking()
				&& bookingDetails.get(0).getLMFAmountPayable() != null) {
			mealPreferenceTxtLabel.setVisibility(View.GONE);
		} else {
			mealPreferenceTxtLabel.setVisibility(View.VISIBLE);
			mealPreferenceTxtLabel.setText(hashTable.get("global_bookingTravelerDetails_textLabel_mealPref"));
		}
	}

	/**
	 * At position 1 this only hides the left arrow and leaves the position and details unchanged.
	 * Otherwise it steps back one and redraws. For example, from 4 it moves to 3, and 3 % 3 = 0
	 * takes the default case of setStatusActive, showing travelers 1, 2 and 3 with the third
	 * highlighted.
	 */
	void leftArrowClicked() {
		if (currentSelectedTraveler == 1) {
			if (currentSelectedTraveler == 1) {
				arrow_left.setVisibility(View.INVISIBLE);
			} else {
				arrow_left.setVisibility(View.VISIBLE);
				arrow_left.setImageResource(R.drawable.air_orange_arrow_left_hover);
			}

			if (currentSelectedTraveler != 1) {
				arrow_right.setVisibility(View.VISIBLE);
				arrow_right.setImageResource(R.drawable.air_orange_arrow_right_hover);
			}
		} else {
			if (currentSelectedTraveler > 1) {
				currentSelectedTraveler -= 1;

				// The slot is derived from the new position. Moving from 5 to 4 gives 4 % 3 = 1,
				// so the strip shows 4 and onward with the first slot highlighted.
				setStatusActive(currentSelectedTraveler % 3, currentSelectedTraveler);
				if (currentSelectedTraveler == 1) {
					arrow_left.setVisibility(View.INVISIBLE);
				} else {
					arrow_left.setVisibility(View.VISIBLE);
					arrow_left.setImageResource(R.drawable.air_orange_arrow_left_hover);
				}
				// Any position below the last re-shows the right arrow, which may have been hidden
				// at the end of the list.
				if (currentSelectedTraveler != total_travelers) {
					arrow_right.setVisibility(View.VISIBLE);
					arrow_right.setImageResource(R.drawable.air_orange_arrow_right_hover);
				}
			}

			displayCurrentTravelerData();
		}
	}

	/**
	 * At the last position this only hides the right arrow. Otherwise it steps forward one and
	 * redraws. For example, from 3 it moves to 4, and 4 % 3 = 1 shows travelers 4, 5 and 6 with
	 * the first slot highlighted, hiding any slot past total_travelers.
	 */
	void rightArrowClicked() {
		if (currentSelectedTraveler == total_travelers) {
			if (currentSelectedTraveler == total_travelers) {
				arrow_right.setVisibility(View.INVISIBLE);
			} else {
				arrow_right.setVisibility(View.VISIBLE);
				arrow_left.setImageResource(R.drawable.air_orange_arrow_left_hover);
			}

			if (currentSelectedTraveler != total_travelers) {
				arrow_left.setVisibility(View.VISIBLE);
				arrow_right.setImageResource(R.drawable.air_orange_arrow_right_hover);
			}
		} else {
			if (currentSelectedTraveler < total_travelers) {
				currentSelectedTraveler += 1;

				// The slot comes from the new position. Moving from 4 to 5 gives 5 % 3 = 2, so the
				// strip shows 4, 5 and 6 with the middle slot highlighted.
				setStatusActive(currentSelectedTraveler % 3, currentSelectedTraveler);

				if (currentSelectedTraveler == total_travelers) {
					arrow_right.setVisibility(View.INVISIBLE);
				} else {
					arrow_right.setVisibility(View.VISIBLE);
					arrow_right.setImageResource(R.drawable.air_orange_arrow_right_hover);
				}

				// After any forward step the position is at least 2, so the left arrow is shown.
				if (currentSelectedTraveler > 1) {
					arrow_left.setVisibility(View.VISIBLE);
					arrow_left.setImageResource(R.drawable.air_orange_arrow_left_hover);
				}
			}

			displayCurrentTravelerData();
		}
	}

	/**
	 * Fills the detail fields for the traveler at index currentSelectedTraveler - 1. Any exception
	 * is caught and printed, so fields set before the failure keep their new values and the rest
	 * keep the previous traveler's values.
	 */
	void displayCurrentTravelerData() {

		try {
			// With no traveler list, every detail field is left as it was.
			if (travelersData != null) {

				// The middle initial is added only when it is non-null and non-empty. For example,
				// "Ann B Lee" is shown with an initial and "Ann Lee" without one.
				if (travelersData.get(currentSelectedTraveler - 1).getMiddleInitial() != null
						&& !travelersData.get(currentSelectedTraveler - 1).getMiddleInitial().equals("")) {
					nameTxt.setText(travelersData.get(currentSelectedTraveler - 1).getFirstName() + " "
							+ travelersData.get(currentSelectedTraveler - 1).getMiddleInitial() + " "
							+ travelersData.get(currentSelectedTraveler - 1).getLastName());
				} else {
					nameTxt.setText(travelersData.get(currentSelectedTraveler - 1).getFirstName() + " "
							+ travelersData.get(currentSelectedTraveler - 1).getLastName());
				}

				// The birth date is formatted for the current language, as the booking date is.
				dobTxt.setText(ServiceUtilityFunctions.getCMBMultilinguleDate(instance, travelersData.get(currentSelectedTraveler - 1).getBirthDate()));
				tsaRedressTxt.setText(travelersData.get(currentSelectedTraveler - 1).getTSARedressNumber());
				freqFlyerTxt.setText(travelersData.get(currentSelectedTraveler - 1).getFreqFlightNo());
				// Keeps the first character and lowercases the rest, so "MALE" becomes "Male". An
				// empty gender shows as empty text.
				String genderString = travelersData.get(currentSelectedTraveler - 1).getGender();
				// getGenderMultilingual matches only Male or Female, ignoring case. The recasing
				// above turns "FEMALE" into "Female" before the lookup.
				genderTxt.setText(genderString.length() == 0 ? "" : getGenderMultilingual(genderString.substring(0, 1).concat(genderString.substring(1).toLowerCase())));
				// The raw codes are copied into fields so that replacingServerTextFormat can
				// translate them in place before they are shown below.
				SeatPref = travelersData.get(currentSelectedTraveler - 1).getSeatPreference();
				MealPref = travelersData.get(currentSelectedTraveler - 1).getMealPreference();
				SpecialReq = travelersData.get(currentSelectedTraveler - 1).getSpecialRequest();
				// server codes are translated into the current language before display
				replacingServerTextFormat();

				// Only lap infants get the not-applicable seat text. Infants on a seat show their
				// seat preference like any other traveler.
				if (travelersData.get(currentSelectedTraveler - 1).getPaxType().trim().equalsIgnoreCase("INFANTINLAP")) {
					seatPreferenceTxt.setText(hashTable.get("global_textLabel_notApplicable"));

				} else {
					seatPreferenceTxt.setText(SeatPref);
				}

				// A last-minute booking with an LMF amount hides the meal value. Otherwise both
				// infant types show not applicable, and everyone else shows the translated meal
				// preference.
				if (bookingDetails != null && bookingDetails.get(0).isLastMinumteBooking()
						&& bookingDetails.get(0).getLMFAmountPayable() != null) {
					mealPreferenceTxt.setVisibility(View.GONE);
				} else {
					mealPreferenceTxt.setVisibility(View.VISIBLE);
					if (travelersData.get(currentSelectedTraveler - 1).getPaxType().trim().equalsIgnoreCase("INFANTINLAP") || travelersData.get(currentSelectedTraveler - 1).getPaxType().trim().equalsIgnoreCase("INFANTONSEAT")) {
						mealPreferenceTxt.setText(hashTable.get("global_textLabel_notApplicable"));
					} else {
						mealPreferenceTxt.setText(MealPref);
					}
				}

				// Special services are not applicable for either infant type.
				if (travelersData.get(currentSelectedTraveler - 1).getPaxType().trim().equalsIgnoreCase("INFANTINLAP") || travelersData.get(currentSelectedTraveler - 1).getPaxType().trim().equalsIgnoreCase("INFANTONSEAT")) {
					specialServicesTxt.setText(hashTable.get("global_textLabel_notApplicable"));
				} else {
					specialServicesTxt.setText(SpecialReq);
				}
				// A null ticket number, or the value "0", shows the not-available text instead of
				// a number.
				if (travelersData.get(currentSelectedTraveler - 1).getTicketNumber() == null) {
					ticketNumber.setText(hashTable.get("global_textLabel_notAvailable"));
				} else if (travelersData.get(currentSelectedTraveler - 1).getTicketNumber().equalsIgnoreCase("0")) {
					ticketNumber.setText(hashTable.get("global_textLabel_notAvailable"));
				} else {
					ticketNumber.setText(travelersData.get(currentSelectedTraveler - 1).getTicketNumber());
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Redraws the strip around the traveler at 1-based travelArrayIndex, placed in slot iconID.
	 * Case 1 shows travelers index, index+1 and index+2. Case 2 shows index-1, index and index+1.
	 * The default case shows index-2, index-1 and index. Any slot before traveler 1 or past
	 * total_travelers is hidden. The selected slot gets the orange icon, a visible background and
	 * black text; the others get the grey icon, a hidden background and white text.
	 */
	void setStatusActive(int iconID, int travelArrayIndex) {
		switch (iconID) {
		case 1:

			// The selected traveler, in the first slot. Every caller passes a position within
			// 1..total_travelers.
			if (travelArrayIndex <= total_travelers) {
				layout_traveler_one.setVisibility(View.VISIBLE);

				if (travelersData.get(travelArrayIndex - 1).getPaxType().equalsIgnoreCase("ADULT")
						|| travelersData.get(travelArrayIndex - 1).getPaxType().equalsIgnoreCase("SENIOR")) {
					layout_traveler_one_icon.setImageResource(R.drawable.air_trvl_det_traveler_orange);
				} else {
					layout_traveler_one_icon.setImageResource(R.drawable.air_trvl_det_child_orange);
				}
				layout_traveler_one_detail.setText("" + travelersData.get(travelArrayIndex - 1).getFirstName());
				layout_traveler_one_bg.setVisibility(View.VISIBLE);
				layout_traveler_one_detail.setTextColor(Color.BLACK);
			} else {
				layout_traveler_one.setVisibility(View.INVISIBLE);
			}

			// For example, with total 5 and index 4, slot two shows traveler 5, and slot three is
			// hidden because 6 exceeds 5.
			if (travelArrayIndex + 1 <= total_travelers) {
				layout_traveler_two.setVisibility(View.VISIBLE);

				if (travelersData.get(travelArrayIndex).getPaxType().equalsIgnoreCase("ADULT")
						|| travelersData.get(travelArrayIndex).getPaxType().equalsIgnoreCase("SENIOR")) {
					layout_traveler_two_icon.setImageResource(R.drawable.air_trvl_det_traveler_grey);
				} else {
					layout_traveler_two_icon.setImageResource(R.drawable.air_trvl_det_child_grey);
				}
				layout_traveler_two_detail.setText("" + travelersData.get(travelArrayIndex).getFirstName());
				layout_traveler_two_bg.setVisibility(View.INVISIBLE);
				layout_traveler_two_detail.setTextColor(Color.WHITE);
			} else {
				layout_traveler_two.setVisibility(View.INVISIBLE);
			}

			if (travelArrayIndex + 2 <= total_travelers) {
				layout_traveler_three.setVisibility(View.VISIBLE);

				if (travelersData.get(travelArrayIndex + 1).getPaxType().equalsIgnoreCase("ADULT")
						|| travelersData.get(travelArrayIndex + 1).getPaxType().equalsIgnoreCase("SENIOR")) {
					layout_traveler_three_icon.setImageResource(R.drawable.air_trvl_det_traveler_grey);
				} else {
					layout_traveler_three_icon.setImageResource(R.drawable.air_trvl_det_child_grey);
				}
				layout_traveler_three_detail.setText("" + travelersData.get(travelArrayIndex + 1).getFirstName());
				layout_traveler_three_bg.setVisibility(View.INVISIBLE);
				layout_traveler_three_detail.setTextColor(Color.WHITE);
			} else {
				layout_traveler_three.setVisibility(View.INVISIBLE);
			}
			break;

		case 2:

			// The first slot shows the traveler before the selected one. For index 2 that is
			// traveler 1, at list index 0.
			if (travelArrayIndex - 1 >= 1) {
				layout_traveler_one.setVisibility(View.VISIBLE);

				if (travelersData.get(travelArrayIndex - 2).getPaxType().equalsIgnoreCase("ADULT")
						|| travelersData.get(travelArrayIndex - 2).getPaxType().equalsIgnoreCase("SENIOR")) {
					layout_traveler_one_icon.setImageResource(R.drawable.air_trvl_det_traveler_grey);
				} else {
					layout_traveler_one_icon.setImageResource(R.drawable.air_trvl_det_child_grey);
				}
				layout_traveler_one_detail.setText("" + travelersData.get(travelArrayIndex - 2).getFirstName());
				layout_traveler_one_bg.setVisibility(View.INVISIBLE);
				layout_traveler_one_detail.setTextColor(Color.WHITE);
			} else {
				layout_traveler_one.setVisibility(View.INVISIBLE);
			}

			// The middle slot holds the selected traveler and takes the highlighted style.
			if (travelArrayIndex <= total_travelers) {
				layout_traveler_two.setVisibility(View.VISIBLE);

				if (travelersData.get(travelArrayIndex - 1).getPaxType().equalsIgnoreCase("ADULT")
						|| travelersData.get(travelArrayIndex - 1).getPaxType().equalsIgnoreCase("SENIOR")) {
					layout_traveler_two_icon.setImageResource(R.drawable.air_trvl_det_traveler_orange);
				} else {
					layout_traveler_two_icon.setImageResource(R.drawable.air_trvl_det_child_orange);
				}
				layout_traveler_two_bg.setVisibility(View.VISIBLE);
				layout_traveler_two_detail.setTextColor(Color.BLACK);
			} else {
				layout_traveler_two.setVisibility(View.INVISIBLE);
			}

			// The third slot shows the next traveler if there is one. For index 5 with 5 travelers
			// it is hidden.
			if (travelArrayIndex + 1 <= total_travelers) {
				layout_traveler_three.setVisibility(View.VISIBLE);

				if (travelersData.get(travelArrayIndex).getPaxType().equalsIgnoreCase("ADULT")
						|| travelersData.get(travelArrayIndex).getPaxType().equalsIgnoreCase("SENIOR")) {
					layout_traveler_three_icon.setImageResource(R.drawable.air_trvl_det_traveler_grey);
				} else {
					layout_traveler_three_icon.setImageResource(R.drawable.air_trvl_det_child_grey);
				}

				layout_traveler_three_detail.setText("" + travelersData.get(travelArrayIndex).getFirstName());
				layout_traveler_three_bg.setVisibility(View.INVISIBLE);
				layout_traveler_three_detail.setTextColor(Color.WHITE);
			} else {
				layout_traveler_three.setVisibility(View.INVISIBLE);
			}
			break;

		default:

			// The selected traveler is in the third slot. For index 3 the strip shows 1, 2 and 3,
			// and for index 6 it shows 4, 5 and 6.
			if (travelArrayIndex - 2 >= 1) {
				layout_traveler_one.setVisibility(View.VISIBLE);

				if (travelersData.get(travelArrayIndex - 3).getPaxType().equalsIgnoreCase("ADULT")
						|| travelersData.get(travelArrayIndex - 3).getPaxType().equalsIgnoreCase("SENIOR")) {
					layout_traveler_one_icon.setImageResource(R.drawable.air_trvl_det_traveler_grey);
				} else {
					layout_traveler_one_icon.setImageResource(R.drawable.air_trvl_det_child_grey);
				}
				layout_traveler_one_detail.setText("" + travelersData.get(travelArrayIndex - 3).getFirstName());
				layout_traveler_one_bg.setVisibility(View.INVISIBLE);
				layout_traveler_one_detail.setTextColor(Color.WHITE);
			} else {
				layout_traveler_one.setVisibility(View.INVISIBLE);
			}

			// The second slot shows the traveler just before the selected one, at list index
			// travelArrayIndex - 2.
			if (travelArrayIndex - 1 >= 1) {
				layout_traveler_two.setVisibility(View.VISIBLE);

				if (travelersData.get(travelArrayIndex - 2).getPaxType().equalsIgnoreCase("ADULT")
						|| travelersData.get(travelArrayIndex - 2).getPaxType().equalsIgnoreCase("SENIOR")) {
					layout_traveler_two_icon.setImageResource(R.drawable.air_trvl_det_traveler_grey);
				} else {
					layout_traveler_two_icon.setImageResource(R.drawable.air_trvl_det_child_grey);
				}

				layout_traveler_two_detail.setText("" + travelersData.get(travelArrayIndex - 2).getFirstName());
				layout_traveler_two_bg.setVisibility(View.INVISIBLE);
				layout_traveler_two_detail.setTextColor(Color.WHITE);
			} else {
				layout_traveler_two.setVisibility(View.INVISIBLE);
			}

			// The selected traveler, in the third slot, takes the highlighted style.
			if (travelArrayIndex <= total_travelers) {
				layout_traveler_three.setVisibility(View.VISIBLE);

				if (travelersData.get(travelArrayIndex - 1).getPaxType().equalsIgnoreCase("ADULT")
						|| travelersData.get(travelArrayIndex - 1).getPaxType().equalsIgnoreCase("SENIOR")) {
					layout_traveler_three_icon.setImageResource(R.drawable.air_trvl_det_traveler_orange);
				} else {
					layout_traveler_three_icon.setImageResource(R.drawable.air_trvl_det_child_orange);
				}
				layout_traveler_three_detail.setText("" + travelersData.get(travelArrayIndex - 1).getFirstName());
				layout_traveler_three_bg.setVisibility(View.VISIBLE);
				layout_traveler_three_detail.setTextColor(Color.BLACK);
			} else {
				layout_traveler_three.setVisibility(View.INVISIBLE);
			}
			break;
		}

	}

	/**
	 * Counts each traveler by type, ignoring case. The five types are distinct strings, so each
	 * traveler adds to at most one count. The counts are added onto their current values and are
	 * never reset here.
	 */
	void paxCount() {
		int size = travelersData.size();
		for (int i = 0; i < size; i++) {
			if (travelersData.get(i).getPaxType().equalsIgnoreCase("ADULT")) {
				adultCount++;
			}
			if (travelersData.get(i).getPaxType().equalsIgnoreCase("CHILD")) {
				childCount++;
			}
			if (travelersData.get(i).getPaxType().equalsIgnoreCase("SENIOR")) {
				seniorCount++;
			}
			if (travelersData.get(i).getPaxType().equalsIgnoreCase("INFANTINLAP")) {
				infantOnLapCount++;
			}
			if (travelersData.get(i).getPaxType().equalsIgnoreCase("INFANTONSEAT")) {
				infantOnSeatCount++;
			}
		}

	}

	/**
	 * Maps server codes, ignoring case, to translated text from hashTable. A code with no match is
	 * left as received. A null MealPref, SpecialReq or SeatPref is treated as empty text.
	 */
	void replacingServerTextFormat() {
		// Nulls become empty strings so the equalsIgnoreCase calls below can run. An empty string
		// matches no code and stays empty.
		if (MealPref == null) MealPref = "";
		if (SpecialReq == null) SpecialReq = "";
		if (SeatPref == null) SeatPref = "";

		// The checks are separate ifs, run in order. A match replaces the code with the translated
		// text, so "kosher" becomes the kosherMeal entry, and a code with no matching if is shown
		// as received.
		if (MealPref.equalsIgnoreCase("NOMEALSERVICENEEDED")) {
			MealPref=hashTable.get("travelersDetailsScreen_arrayData_mealPref_anyMeal");
		}
		if (MealPref.equalsIgnoreCase("ASIANVEGMEAL")) {
			MealPref=hashTable.get("travelersDetailsScreen_arrayData_mealPref_asianMeal");
		}
		if (MealPref.equalsIgnoreCase("BLANDMEAL")) {
			MealPref=hashTable.get("travelersDetailsScreen_arrayData_mealPref_blandMeal");
		}
		if (MealPref.equalsIgnoreCase("DIABETICMEAL")) {
			MealPref=hashTable.get("travelersDetailsScreen_arrayData_mealPref_diabeticMeal");
		}
		if (MealPref.equalsIgnoreCase("GLUTENFREE")) {
			MealPref=hashTable.get("travelersDetailsScreen_arrayData_mealPref_glutenMeal");
		}
		if (MealPref.equalsIgnoreCase("HINDU")) {
			MealPref=hashTable.get("travelersDetailsScreen_arrayData_mealPref_hinduMeal");
		}
		if (MealPref.equalsIgnoreCase("KOSHER")) {
			MealPref=hashTable.get("travelersDetailsScreen_arrayData_mealPref_kosherMeal");
		}
		if (MealPref.equalsIgnoreCase("LOWCALORIE")) {
			MealPref=hashTable.get("travelersDetailsScreen_arrayData_mealPref_lowcalorieMeal");
		}
		if (MealPref.equalsIgnoreCase("LOWCARBOHYDRATE")) {
			MealPref=hashTable.get("travelersDetailsScreen_arrayData_mealPref_lowcarbohydrateMeal");
		}
		if (MealPref.equalsIgnoreCase("LOWCHOLESFAT")) {
			MealPref=hashTable.get("travelersDetailsScreen_arrayData_mealPref_lowcholeMeal");
		}
		if (MealPref.equalsIgnoreCase("LOWSODIUM")) {
			MealPref=hashTable.get("travelersDetailsScreen_arrayData_mealPref_lowsodium");
		}
		if (MealPref.equalsIgnoreCase("MUSLIMMEAL")) {
			MealPref=hashTable.get("travelersDetailsScreen_arrayData_mealPref_muslimMeal");
		}
		if (MealPref.equalsIgnoreCase("NONLACTOSE")) {
			MealPref=hashTable.get("travelersDetailsScreen_arrayData_mealPref_nonlactoseMeal");
		}
		if (MealPref.equalsIgnoreCase("NOSALTMEAL")) {
			MealPref=hashTable.get("travelersDetailsScreen_arrayData_mealPref_nosaltMeal");
		}
		if (MealPref.equalsIgnoreCase("PEANUTFREEMEAL")) {
			MealPref=hashTable.get("travelersDetailsScreen_arrayData_mealPref_peanutfreeMeal");
		}
		if (MealPref.equalsIgnoreCase("RAWVEGETARIAN")) {
			MealPref=hashTable.get("travelersDetailsScreen_arrayData_mealPref_rawvegMeal");
		}
		if (MealPref.equalsIgnoreCase("SEAFOODMEAL")) {
			MealPref=hashTable.get("travelersDetailsScreen_arrayData_mealPref_seafoodMeal");
		}
		if (MealPref.equalsIgnoreCase("SPECREQUEST")) {
			MealPref=hashTable.get("travelersDetailsScreen_arrayData_mealPref_specMeal");
		}
		if (MealPref.equalsIgnoreCase("VEGETARIAN")) {
			MealPref=hashTable.get("travelersDetailsScreen_arrayData_mealPref_vegMeal");
		}
		if (MealPref.equalsIgnoreCase("VEGLACTOOVO")) {
			MealPref=hashTable.get("travelersDetailsScreen_arrayData_mealPref_lactoMeal");
		}
		//special request-----
		if (SpecialReq.equalsIgnoreCase("NOSPECIALSERVICENEEDED")) {
			SpecialReq=hashTable.get("travelersDetailsScreen_arrayData_spService_noService");
		}
		// Special-service codes are handled the same way, each mapping to one spService entry. For
		// example, "wheelchairmustbecarried" becomes the wheelchairService text.
		if (SpecialReq.equalsIgnoreCase("BLINDPASSENGER")) {
			SpecialReq=hashTable.get("travelersDetailsScreen_arrayData_spService_blindPassengerService");
		}
		if (SpecialReq.equalsIgnoreCase("DEAFPASSENGER")) {
			SpecialReq=hashTable.get("travelersDetailsScreen_arrayData_spService_deafPassengerService");
		}
		if (SpecialReq.equalsIgnoreCase("STRETCHERASSISTANCE")) {
			SpecialReq=hashTable.get("travelersDetailsScreen_arrayData_spService_stretcherService");
		}
		if (SpecialReq.equalsIgnoreCase("WHEELCHAIRMUSTBECARRIED")) {
			SpecialReq=hashTable.get("travelersDetailsScreen_arrayData_spService_wheelchairService");
		}
		if (SpecialReq.equalsIgnoreCase("WHEELCHAIRCANWALKUPSTAIRS")) {
			SpecialReq=hashTable.get("travelersDetailsScreen_arrayData_spService_wheelchairstairsService");
		}
		if (SpecialReq.equalsIgnoreCase("WHEELCHAIRCANWALKTOSEAT")) {
			SpecialReq=hashTable.get("travelersDetailsScreen_arrayData_spService_wheelchairSeatService");
		}
		//seat preference
		if (SeatPref.equalsIgnoreCase("ANY")) {
			SeatPref=hashTable.get("travelersDetailsScreen_arrayData_seatPref_anySeat");
		}
		// The aisle and window codes map to the two seat texts, and "ANY" maps to the any-seat
		// text.
		if (SeatPref.equalsIgnoreCase("NOSMOKINGAISLESEAT")) {
			SeatPref=hashTable.get("travelersDetailsScreen_arrayData_seatPref_aisleSeat");
		}
		if (SeatPref.equalsIgnoreCase("NOSMOKINGWINDOWSEAT")) {
			SeatPref=hashTable.get("travelersDetailsScreen_arrayData_seatPref_windowSeat");
		} 
	}
	 
	/**
	 * After the base handling, removes this screen through AbstractMediator.popScreen.
	 */
	@Override
	protected void onMainMenuClicked() {
		super.onMainMenuClicked();
		AbstractMediator.popScreen(BookingTravelerDetailScreen.this);
	}

	/**
	 * The slot handlers call this after setting currentSelectedTraveler. It redraws exactly as the
	 * arrows do. For example, position 8 gives 8 % 3 = 2, so the middle slot is highlighted
	 * between travelers 7 and 9.
	 */
	void travelerClicked() {
		setStatusActive(currentSelectedTraveler % 3, currentSelectedTraveler);
		displayCurrentTravelerData();
	}

	  /**
	   * Returns the translated Male or Female text, matching either ignoring case. Any other input
	   * returns null.
	   */
	  private String getGenderMultilingual(String gender) {
	    String newGender=null;
	  
	    if (gender.equalsIgnoreCase("Male")) {
	      newGender=hashTable.get("travelersDetailsScreen_textLabel_maleGender");
	    }   
	    
	    if (gender.equalsIgnoreCase("Female")) {
	      newGender=hashTable.get("travelersDetailsScreen_textLabel_femaleGender");
	    } 
	    
	    return  newGender;
	      
	  }

	/**
	 * Unbinds the drawables under the root layout, then drops the references to views, text and
	 * booking data. Every other method here reads these fields, and they are all null once this
	 * has run.
	 */
	@Override
	public void dInitMemory() {
		unbindDrawables(findViewById(R.id.air_booking_confirmation_traveler_details_screen_main_layout));
		layout_traveler_three = null;
		layout_traveler_two = null;
		layout_traveler_one = null;
		layout_traveler_three_icon = null;
		layout_traveler_two_icon = null;
		layout_traveler_one_icon = null;
		layout_traveler_three_bg = null;
		layout_traveler_two_bg = null;
		layout_traveler_one_bg = null;
		arrow_right = null;
		arrow_left = null;
		layout_traveler_three_detail = null;
		layout_traveler_two_detail = null;
		layout_traveler_one_detail = null;
		mealPreferenceTxt = null;
		seatPreferenceTxt = null;
		ticketNumber = null;
		genderTxt = null;
		dobTxt = null;
		nameTxt = null;
		tvBookingDate = null;
		tvBookingNumber = null;
		freqFlyerTxt = null;
		tsaRedressTxt = null;
		specialServicesTxt = null;
		seatPreferenceTxtLabel = null;
		ticketNumberLabel = null;
		genderTxtLabel = null;
		dobTxtLabel = null;
		nameTxtLabel = null;
		freqFlyerTxtLabel = null;
		tsaRedressTxtLabel = null;
		specialServicesTxtLabel = null;
		mealPreferenceTxtLabel = null;
		tvAdditionalReqLabel = null;
		tvPersonalInfoLabel = null;
		tvBookingDateLabel = null;
		tvBookingNumberLabel = null;

		SpecialReq = null;
		MealPref = null;
		SeatPref = null;
		content_identifier=null;
		bookingDetailsSO = null;
		bookingDetails = null;
		travelersData = null;
		hashTable = null;

	}

}
