/*
 * Shows the travelers of a confirmed flight booking one at a time, using a strip of three
 * selectable slots and left/right arrows to page through them. onCreate reads a
 * ConfirmationTravelerDetailsSO from the intent extra "INIT_DATA". It sums the five passenger
 * counts into total_travelers, binds the views, fills in the booking number and date, and wires
 * the click handlers. The shared state is currentSelectedTraveler, a 1-based position into
 * travelersData. Every slot or arrow click changes it, then setStatusActive redraws the three-slot
 * strip and displayCurrentTravelerData fills the detail panel for that traveler. Static labels
 * come from the localized hashTable and are applied in initScreenData on each onStart.
 */
package com.fp.cheapoair.Air.View.FlightSearch;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fp.cheapoair.Air.Domain.FlightSearch.BookFlight.BookFlightAvailibilty20ResultVO;
import com.fp.cheapoair.Air.Domain.FlightSearch.Confirmation.ConfirmationTravelerDetailsSO;
import com.fp.cheapoair.Air.Domain.FlightSearch.TravelersDetails.TravelerIconDetails;
import com.fp.cheapoair.Base.Mediator.AbstractMediator;
import com.fp.cheapoair.Base.Service.ServiceUtilityFunctions;
import com.fp.cheapoair.Base.View.BookingConfirmationBaseScreen;
import com.fp.cheapoair.Base.View.RetrieveScreenContent;
import com.fp.cheapoair.R;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 * Travelers are grouped in pages of three (positions 1-3, 4-6, 7-9, 10-12). A position p sits in
 * slot p % 3, and a remainder of 0 means slot three. The slot listeners, the arrow handlers and
 * setStatusActive all rely on this mapping.
 */
public class BookingConfirmationTravelerDetailsScreen extends
		BookingConfirmationBaseScreen {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState,
				R.layout.air_booking_confirmation_traveler_details_screen);
		Intent myIntent = getIntent();
		Bundle bundle = myIntent.getExtras();
		// The launching intent must carry extras with a ConfirmationTravelerDetailsSO stored under
		// INIT_DATA; the cast fails for any other type.
		confirmationTravelerDetailsSO = (ConfirmationTravelerDetailsSO) bundle
				.get("INIT_DATA");
		// When the SO is null, the count strings, travelersData and the result VO all stay null.
		if (confirmationTravelerDetailsSO != null) {
			numAdults = confirmationTravelerDetailsSO.getNumAdults();
			numSeniors = confirmationTravelerDetailsSO.getNumSeniors();
			numChild = confirmationTravelerDetailsSO.getNumChild();
			numInfantOnSeat = confirmationTravelerDetailsSO
					.getNumInfantOnSeat();
			numInfantInLap = confirmationTravelerDetailsSO.getNumInfantInLap();
			travelersData = confirmationTravelerDetailsSO.getTravelersData();
			bookFlightAvailibilty20ResultVO = confirmationTravelerDetailsSO
					.getBookFlightAvailibilty20ResultVO();
		}

		// Loads the localized strings for every key in content_identifier; all later label and
		// fallback texts are read from this table.
		hashTable = RetrieveScreenContent.getContent(content_identifier, this);
		// Each count must be a decimal integer string, because Integer.parseInt throws
		// NumberFormatException on null or non-numeric text. For example, adults "2", child "1",
		// seniors "0", infant on seat "0" and infant in lap "1" give total_travelers = 4.
		total_travelers = Integer.parseInt(numAdults)
				+ Integer.parseInt(numChild) + Integer.parseInt(numSeniors)
				+ Integer.parseInt(numInfantOnSeat)
				+ Integer.parseInt(numInfantInLap);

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

		// Both lines dereference bookFlightAvailibilty20ResultVO, so the SO must have supplied it.
		// The raw booking date goes through ServiceUtilityFunctions.getMultilinguleDate before
		// display.
		tvBookingNumber.setText(bookFlightAvailibilty20ResultVO
				.getBookingNumber());
		tvBookingDate.setText(ServiceUtilityFunctions.getMultilinguleDate(
				instance, bookFlightAvailibilty20ResultVO.getBookingDate()));
		// Slot one selects the first position of the page that holds the current selection. For
		// example, 5 becomes 4 and 2 becomes 1. arrow_left and arrow_right are only assigned
		// further down in onCreate, which is safe because these handlers first run on a click,
		// after onCreate has returned.
		layout_traveler_one.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// 1, 4, 7 and 10 are the slot-one positions, so tapping the slot that is already
				// selected does nothing.
				if (currentSelectedTraveler != 1
						&& currentSelectedTraveler != 4
						&& currentSelectedTraveler != 7
						&& currentSelectedTraveler != 10) {

					// The page is found from the current selection: 4-6 maps to 4, 7-9 to 7,
					// anything above 9 to 10, and 1-3 to 1.
					if (currentSelectedTraveler > 3
							&& currentSelectedTraveler <= 6) {
						currentSelectedTraveler = 4;
						arrow_left.setVisibility(View.VISIBLE);
						arrow_left
								.setImageResource(R.drawable.air_orange_arrow_left_hover);
					} else if (currentSelectedTraveler > 6
							&& currentSelectedTraveler <= 9) {
						currentSelectedTraveler = 7;
						arrow_left.setVisibility(View.VISIBLE);
						arrow_left
								.setImageResource(R.drawable.air_orange_arrow_left_hover);
					} else if (currentSelectedTraveler > 9) {
						currentSelectedTraveler = 10;
						arrow_left.setVisibility(View.VISIBLE);
						arrow_left
								.setImageResource(R.drawable.air_orange_arrow_left_hover);
					} else {
						// Position 1 has no one before it, so it is the only case here that hides
						// the left arrow.
						currentSelectedTraveler = 1;
						arrow_left.setVisibility(View.INVISIBLE);
					}
					// The right arrow disappears when the new selection is the last traveler. For
					// example, with 4 travelers, choosing slot one on the second page selects 4
					// and hides it.
					if (currentSelectedTraveler == total_travelers) {
						arrow_right.setVisibility(View.INVISIBLE);
					} else {
						arrow_right.setVisibility(View.VISIBLE);
						arrow_right
								.setImageResource(R.drawable.air_orange_arrow_right_hover);
					}
					// The new selection is drawn only after currentSelectedTraveler has been set.
					travelerClicked();
				}
			}
		});

		// Slot two maps the current page to its middle position (2, 5, 8 or 11). For example, 6
		// becomes 5. Since the result is at least 2, there is always someone to the left, so the
		// left arrow is always shown.
		layout_traveler_two.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (currentSelectedTraveler != 2
						&& currentSelectedTraveler != 5
						&& currentSelectedTraveler != 8
						&& currentSelectedTraveler != 11) {
					if (currentSelectedTraveler > 3
							&& currentSelectedTraveler <= 6) {
						currentSelectedTraveler = 5;
					} else if (currentSelectedTraveler > 6
							&& currentSelectedTraveler <= 9) {
						currentSelectedTraveler = 8;
					} else if (currentSelectedTraveler > 9) {
						currentSelectedTraveler = 11;
					} else {
						currentSelectedTraveler = 2;
					}
					arrow_left.setVisibility(View.VISIBLE);
					arrow_left
							.setImageResource(R.drawable.air_orange_arrow_left_hover);
					if (currentSelectedTraveler == total_travelers) {
						arrow_right.setVisibility(View.INVISIBLE);
					} else {
						arrow_right.setVisibility(View.VISIBLE);
						arrow_right
								.setImageResource(R.drawable.air_orange_arrow_right_hover);
					}
					travelerClicked();
				}
			}
		});
		// Slot three maps the current page to its last position (3, 6, 9 or 12). For example, 7
		// becomes 9. As with slot two, the left arrow is always shown.
		layout_traveler_three.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (currentSelectedTraveler != 3
						&& currentSelectedTraveler != 6
						&& currentSelectedTraveler != 9
						&& currentSelectedTraveler != 12) {
					if (currentSelectedTraveler > 3
							&& currentSelectedTraveler <= 6) {
						currentSelectedTraveler = 6;
					} else if (currentSelectedTraveler > 6
							&& currentSelectedTraveler <= 9) {
						currentSelectedTraveler = 9;
					} else if (currentSelectedTraveler > 9) {
						currentSelectedTraveler = 12;
					} else {
						currentSelectedTraveler = 3;
					}
					arrow_left.setVisibility(View.VISIBLE);
					arrow_left
							.setImageResource(R.drawable.air_orange_arrow_left_hover);
					if (currentSelectedTraveler == total_travelers) {
						arrow_right.setVisibility(View.INVISIBLE);
					} else {
						arrow_right.setVisibility(View.VISIBLE);
						arrow_right
								.setImageResource(R.drawable.air_orange_arrow_right_hover);
					}
					travelerClicked();
				}
			}
		});

		// The arrow views are looked up here, after the slot listeners that refer to them have
		// been created.
		arrow_left = (ImageView) findViewById(R.id.air_conf_trvl_det_arrow_left);
		arrow_left.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				leftArrowClicked();
			}
		});

		arrow_right = (ImageView) findViewById(R.id.air_conf_trvl_det_arrow_right);
		arrow_right.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				rightArrowClicked();
			}
		});

		// A single traveler gets inactive artwork on both arrows. With more than one, the right
		// arrow uses the orange image because position 1 always has someone after it.
		if (total_travelers == 1) {
			arrow_left
					.setImageResource(R.drawable.air_trvl_det_arrow_left_inactive);
			arrow_right
					.setImageResource(R.drawable.air_trvl_det_arrow_right_inactive);
		} else if (total_travelers > 1) {
			arrow_right
					.setImageResource(R.drawable.air_orange_arrow_right_hover);
		}
		// The right arrow is made VISIBLE only when there is someone to move to. With one traveler
		// it keeps its layout visibility and the inactive image.
		if (total_travelers > 1) {
			arrow_right.setVisibility(View.VISIBLE);
			arrow_right.setImageResource(R.drawable.air_orange_arrow_right_hover);
		}
		// Starts on traveler 1 in slot one, then fills the detail panel for that traveler.
		setStatusActive(1, 1);
		displayCurrentTravelerData();
	}

	/**
	 * Reapplies all static labels every time the activity starts. This depends on onCreate having
	 * already loaded hashTable and bound the label views.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		initScreenData();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	/**
	 * Moves the selection one traveler back, redraws the strip and panel, and keeps the arrows
	 * consistent with the new position.
	 */
	void leftArrowClicked() {

		// At the first traveler, this branch only hides the left arrow. The selection, strip and
		// detail panel stay as they are.
		if (currentSelectedTraveler == 1) {
			if (currentSelectedTraveler == 1) {
				arrow_left.setVisibility(View.INVISIBLE);
			} else {
				arrow_left.setVisibility(View.VISIBLE);
				arrow_left
						.setImageResource(R.drawable.air_orange_arrow_left_hover);
			}
			if (currentSelectedTraveler != 1) {
				arrow_right.setVisibility(View.VISIBLE);
				arrow_right
						.setImageResource(R.drawable.air_orange_arrow_right_hover);
			}
		} else {
			if (currentSelectedTraveler > 1) {
				// The selection never drops below 1, because this runs only when it is greater
				// than 1.
				currentSelectedTraveler--;

				// Slot number comes from the modulo rule. For example, going from 4 to 3 gives 3 %
				// 3 = 0, which is handled as slot three, so the strip shows travelers 1, 2 and 3
				// with 3 highlighted.
				setStatusActive(currentSelectedTraveler % 3,
						currentSelectedTraveler);

				if (currentSelectedTraveler == 1) {
					arrow_left.setVisibility(View.INVISIBLE);
				} else {
					arrow_left.setVisibility(View.VISIBLE);
					arrow_left
							.setImageResource(R.drawable.air_orange_arrow_left_hover);
				}
				// After moving left there is always someone to the right, so the right arrow is
				// shown again.
				if (currentSelectedTraveler != total_travelers) {
					arrow_right.setVisibility(View.VISIBLE);
					arrow_right
							.setImageResource(R.drawable.air_orange_arrow_right_hover);
				}
			}
			displayCurrentTravelerData();
		}
	}

	/**
	 * Mirror of leftArrowClicked: moves the selection one traveler forward, up to total_travelers.
	 */
	void rightArrowClicked() {

		// At the last traveler, this branch only hides the right arrow and leaves the selection
		// and panel untouched.
		if (currentSelectedTraveler == total_travelers) {
			if (currentSelectedTraveler == total_travelers) {
				arrow_right.setVisibility(View.INVISIBLE);
			} else {
				arrow_right.setVisibility(View.VISIBLE);
				arrow_left
						.setImageResource(R.drawable.air_orange_arrow_left_hover);
			}
			if (currentSelectedTraveler != total_travelers) {
				arrow_left.setVisibility(View.VISIBLE);
				arrow_right
						.setImageResource(R.drawable.air_orange_arrow_right_hover);
			}
		} else {
			if (currentSelectedTraveler < total_travelers) {
				currentSelectedTraveler++;

				// For example, going from 3 to 4 gives 4 % 3 = 1, so slot one is highlighted and
				// the strip switches to travelers 4, 5 and 6.
				setStatusActive(currentSelectedTraveler % 3,
						currentSelectedTraveler);
				if (currentSelectedTraveler == total_travelers) {
					arrow_right.setVisibility(View.INVISIBLE);
				} else {
					arrow_right.setVisibility(View.VISIBLE);
					arrow_right
							.setImageResource(R.drawable.air_orange_arrow_right_hover);
				}
				// After moving right the selection is at least 2, so the left arrow is shown.
				if (currentSelectedTraveler > 1) {
					arrow_left.setVisibility(View.VISIBLE);
					arrow_left
							.setImageResource(R.drawable.air_orange_arrow_left_hover);
				}
			}
			displayCurrentTravelerData();
		}
	}

	/**
	 * Fills the detail panel from travelersData entry currentSelectedTraveler - 1. If
	 * travelersData is null, the panel is left unchanged.
	 */
	void displayCurrentTravelerData() {
		try {
			if (travelersData != null) {
				// The middle name is included only when it is non-null and non-empty. Otherwise
				// the name is first plus last, with each part trimmed.
				if (travelersData.get(currentSelectedTraveler - 1)
						.getMiddleName() != null
						&& !travelersData.get(currentSelectedTraveler - 1)
								.getMiddleName().equals("")) {
					nameTxt.setText(travelersData.get(
							currentSelectedTraveler - 1).getFirstName().trim()
							+ " "
							+ travelersData.get(currentSelectedTraveler - 1)
									.getMiddleName().trim()
							+ " "
							+ travelersData.get(currentSelectedTraveler - 1)
									.getLastName().trim());
				} else {
					nameTxt.setText(travelersData.get(
							currentSelectedTraveler - 1).getFirstName().trim()
							+ " "
							+ travelersData.get(currentSelectedTraveler - 1)
									.getLastName().trim());
				}

				dobTxt.setText(ServiceUtilityFunctions.getMultilinguleDate(
						instance,
						travelersData.get(currentSelectedTraveler - 1).getDob()));
				// A lap infant has no seat of its own, so the seat field shows the localized
				// not-applicable text.
				if (travelersData.get(currentSelectedTraveler - 1)
						.getTravelerType().trim()
						.equalsIgnoreCase("INFANTINLAP")) {
					seatPreferenceTxt.setText(hashTable
							.get("global_textLabel_notApplicable"));
				} else {
					// Empty seat text, or the value "ANY" in any letter case, falls back to the
					// localized any-seat label instead of the raw value.
					if (travelersData.get(currentSelectedTraveler - 1)
							.getSeatPreferenceDisplayText().trim().length() > 0
							&& !travelersData.get(currentSelectedTraveler - 1)
									.getSeatPreferenceDisplayText().trim()
									.equalsIgnoreCase("ANY")) {
						seatPreferenceTxt.setText(travelersData.get(
								currentSelectedTraveler - 1)
								.getSeatPreferenceDisplayText().trim());
					} else {
						seatPreferenceTxt
								.setText(hashTable
										.get("travelersDetailsScreen_arrayData_seatPref_anySeat"));
					}
				}
				// When the booking is flagged LMF, the meal value is hidden. initScreenData hides
				// the matching label, so both disappear together.
				if (confirmationTravelerDetailsSO != null
						&& confirmationTravelerDetailsSO.isLMF()) {
					mealPreferenceTxt.setVisibility(View.GONE);
				} else {
					mealPreferenceTxt.setVisibility(View.VISIBLE);
					// Both infant types show not applicable for meals.
					if (travelersData.get(currentSelectedTraveler - 1)
							.getTravelerType().trim()
							.equalsIgnoreCase("INFANTINLAP")
							|| travelersData.get(currentSelectedTraveler - 1)
									.getTravelerType().trim()
									.equalsIgnoreCase("INFANTONSEAT")) {
						mealPreferenceTxt.setText(hashTable
								.get("global_textLabel_notApplicable"));
					} else {
						// Empty meal text, or "NOMEALSERVICENEEDED", is replaced by the localized
						// any-meal label.
						if (travelersData.get(currentSelectedTraveler - 1)
								.getMealPreferenceDisplayText().trim()
								.length() > 0
								&& !travelersData.get(
										currentSelectedTraveler - 1)
										.getMealPreferenceDisplayText()
										.trim()
										.equalsIgnoreCase(
												"NOMEALSERVICENEEDED")) {
							mealPreferenceTxt
									.setText(travelersData
											.get(currentSelectedTraveler - 1)
											.getMealPreferenceDisplayText()
											.trim());
						} else {
							mealPreferenceTxt
									.setText(hashTable
											.get("travelersDetailsScreen_arrayData_mealPref_anyMeal"));
						}
					}
				}
				// Special services follow the same pattern as meals: both infant types get not
				// applicable, and empty text or "NOSPECIALSERVICENEEDED" gets the localized
				// no-service label.
				if (travelersData.get(currentSelectedTraveler - 1)
						.getTravelerType().trim()
						.equalsIgnoreCase("INFANTINLAP")
						|| travelersData.get(currentSelectedTraveler - 1)
								.getTravelerType().trim()
								.equalsIgnoreCase("INFANTONSEAT")) {
					specialServicesTxt.setText(hashTable
							.get("global_textLabel_notApplicable"));
				} else {
					if (travelersData.get(currentSelectedTraveler - 1)
							.getSpecialServicesDisplayText().trim().length() > 0
							&& !travelersData.get(currentSelectedTraveler - 1)
									.getSpecialServicesDisplayText().trim()
									.equalsIgnoreCase("NOSPECIALSERVICENEEDED")) {
						specialServicesTxt
								.setText(travelersData
										.get(currentSelectedTraveler - 1)
										.getSpecialServicesDisplayText().trim());
					} else {
						specialServicesTxt
								.setText(hashTable
										.get("travelersDetailsScreen_arrayData_spService_noService"));
					}
				}
				// These getters are trimmed without a null check, so each one must return a
				// non-null string.
				tsaRedressTxt.setText(travelersData.get(
						currentSelectedTraveler - 1).getTsaRedressNumber().trim());
				freqFlyerTxt.setText(travelersData.get(
						currentSelectedTraveler - 1).getFreqFlyerNumber().trim());
				genderTxt.setText(travelersData.get(currentSelectedTraveler - 1)
						.getgenderDisplayText().trim());
			}
		} catch (Exception e) {
			// Any exception, such as a null field or an index past the list, is printed and
			// swallowed. Fields set before the failure show the new traveler, and the rest keep
			// the previous traveler's values.
			e.printStackTrace();
		}
	}

	/**
	 * Redraws the three-slot strip so that traveler travelArrayIndex (1-based) sits in slot
	 * iconID. That slot gets the orange icon, a visible background and black text. Its neighbours
	 * get grey icons, hidden backgrounds and white text. Slots that would fall before traveler 1
	 * or after total_travelers are made INVISIBLE.
	 */
	void setStatusActive(int iconID, int travelArrayIndex) {
		// Callers pass position % 3, so the value is 1, 2 or 0. Any value other than 1 or 2 takes
		// the default branch, which treats it as slot three.
		switch (iconID) {
		case 1:
			// Slot one holds the selected traveler, and slots two and three show the next two
			// travelers.
			if (travelArrayIndex <= total_travelers) {
				layout_traveler_one.setVisibility(View.VISIBLE);
				// An icon type of ADULT or SENIOR gets the grown-up icon; every other type gets
				// the child icon.
				if (travelersData.get(travelArrayIndex - 1).getIconType()
						.equalsIgnoreCase("ADULT")
						|| travelersData.get(travelArrayIndex - 1)
								.getIconType().equalsIgnoreCase("SENIOR")) {
					layout_traveler_one_icon
							.setImageResource(R.drawable.air_trvl_det_traveler_orange);
				} else {
					layout_traveler_one_icon
							.setImageResource(R.drawable.air_trvl_det_child_orange);
				}
				layout_traveler_one_detail.setText(""
						+ travelersData.get(travelArrayIndex - 1).getIconLabel()
								.trim());
				layout_traveler_one_bg.setVisibility(View.VISIBLE);
				layout_traveler_one_detail.setTextColor(Color.BLACK);
			} else {
				layout_traveler_one.setVisibility(View.INVISIBLE);
			}

			// Because travelArrayIndex is 1-based, it is also the 0-based list index of the
			// traveler after the selected one.
			if (travelArrayIndex + 1 <= total_travelers) {
				layout_traveler_two.setVisibility(View.VISIBLE);
				if (travelersData.get(travelArrayIndex).getIconType()
						.equalsIgnoreCase("ADULT")
						|| travelersData.get(travelArrayIndex).getIconType()
								.equalsIgnoreCase("SENIOR")) {
					layout_traveler_two_icon
							.setImageResource(R.drawable.air_trvl_det_traveler_grey);
				} else {
					layout_traveler_two_icon
							.setImageResource(R.drawable.air_trvl_det_child_grey);
				}
				layout_traveler_two_detail.setText(""
						+ travelersData.get(travelArrayIndex).getIconLabel()
								.trim());
				layout_traveler_two_bg.setVisibility(View.INVISIBLE);
				layout_traveler_two_detail.setTextColor(Color.WHITE);
			} else {
				layout_traveler_two.setVisibility(View.INVISIBLE);
			}
			if (travelArrayIndex + 2 <= total_travelers) {
				layout_traveler_three.setVisibility(View.VISIBLE);
				if (travelersData.get(travelArrayIndex + 1).getIconType()
						.equalsIgnoreCase("ADULT")
						|| travelersData.get(travelArrayIndex + 1)
								.getIconType().equalsIgnoreCase("SENIOR")) {
					layout_traveler_three_icon
							.setImageResource(R.drawable.air_trvl_det_traveler_grey);
				} else {
					layout_traveler_three_icon
							.setImageResource(R.drawable.air_trvl_det_child_grey);
				}
				layout_traveler_three_detail.setText(""
						+ travelersData.get(travelArrayIndex + 1).getIconLabel()
								.trim());
				layout_traveler_three_bg.setVisibility(View.INVISIBLE);
				layout_traveler_three_detail.setTextColor(Color.WHITE);
			} else {
				layout_traveler_three.setVisibility(View.INVISIBLE);
			}

			break;
		// Slot two holds the selected traveler. For example, with index 5, slot one shows traveler
		// 4 (list index 3), slot two shows 5 (index 4), and slot three shows 6 (index 5) if
		// total_travelers is at least 6.
		case 2:
			// Slot one is drawn only when there is a traveler before the selected one.
			if (travelArrayIndex - 1 >= 1) {
				layout_traveler_one.setVisibility(View.VISIBLE);
				if (travelersData.get(travelArrayIndex - 2).getIconType()
						.equalsIgnoreCase("ADULT")
						|| travelersData.get(travelArrayIndex - 2)
								.getIconType().equalsIgnoreCase("SENIOR")) {
					layout_traveler_one_icon
							.setImageResource(R.drawable.air_trvl_det_traveler_grey);
				} else {
					layout_traveler_one_icon
							.setImageResource(R.drawable.air_trvl_det_child_grey);
				}
				layout_traveler_one_detail.setText(""
						+ travelersData.get(travelArrayIndex - 2).getIconLabel()
								.trim());
				layout_traveler_one_bg.setVisibility(View.INVISIBLE);
				layout_traveler_one_detail.setTextColor(Color.WHITE);
			} else {
				layout_traveler_one.setVisibility(View.INVISIBLE);
			}
			if (travelArrayIndex <= total_travelers) {
				layout_traveler_two.setVisibility(View.VISIBLE);
				if (travelersData.get(travelArrayIndex - 1).getIconType()
						.equalsIgnoreCase("ADULT")
						|| travelersData.get(travelArrayIndex - 1)
								.getIconType().equalsIgnoreCase("SENIOR")) {
					layout_traveler_two_icon
							.setImageResource(R.drawable.air_trvl_det_traveler_orange);
				} else {
					layout_traveler_two_icon
							.setImageResource(R.drawable.air_trvl_det_child_orange);
				}
				layout_traveler_two_bg.setVisibility(View.VISIBLE);
				layout_traveler_two_detail.setTextColor(Color.BLACK);
			} else {
				layout_traveler_two.setVisibility(View.INVISIBLE);
			}
			if (travelArrayIndex + 1 <= total_travelers) {
				layout_traveler_three.setVisibility(View.VISIBLE);
				if (travelersData.get(travelArrayIndex).getIconType()
						.equalsIgnoreCase("ADULT")
						|| travelersData.get(travelArrayIndex).getIconType()
								.equalsIgnoreCase("SENIOR")) {
					layout_traveler_three_icon
							.setImageResource(R.drawable.air_trvl_det_traveler_grey);
				} else {
					layout_traveler_three_icon
							.setImageResource(R.drawable.air_trvl_det_child_grey);
				}
				layout_traveler_three_detail.setText(""
						+ travelersData.get(travelArrayIndex).getIconLabel()
								.trim());
				layout_traveler_three_bg.setVisibility(View.INVISIBLE);
				layout_traveler_three_detail.setTextColor(Color.WHITE);
			} else {
				layout_traveler_three.setVisibility(View.INVISIBLE);
			}

			break;
		// Slot three holds the selected traveler, and slots one and two show the two before it.
		// For example, with index 6, the slots show travelers 4, 5 and 6, which are list indices
		// 3, 4 and 5.
		default:
			// For an index of 3 or more, both earlier slots exist. An index of 1 or 2 cannot reach
			// this branch through the modulo rule.
			if (travelArrayIndex - 2 >= 1) {
				layout_traveler_one.setVisibility(View.VISIBLE);
				if (travelersData.get(travelArrayIndex - 3).getIconType()
						.equalsIgnoreCase("ADULT")
						|| travelersData.get(travelArrayIndex - 3)
								.getIconType().equalsIgnoreCase("SENIOR")) {
					layout_traveler_one_icon
							.setImageResource(R.drawable.air_trvl_det_traveler_grey);
				} else {
					layout_traveler_one_icon
							.setImageResource(R.drawable.air_trvl_det_child_grey);
				}
				layout_traveler_one_detail.setText(""
						+ travelersData.get(travelArrayIndex - 3).getIconLabel()
								.trim());
				layout_traveler_one_bg.setVisibility(View.INVISIBLE);
				layout_traveler_one_detail.setTextColor(Color.WHITE);
			} else {
				layout_traveler_one.setVisibility(View.INVISIBLE);
			}
			if (travelArrayIndex - 1 >= 1) {
				layout_traveler_two.setVisibility(View.VISIBLE);
				if (travelersData.get(travelArrayIndex - 2).getIconType()
						.equalsIgnoreCase("ADULT")
						|| travelersData.get(travelArrayIndex - 2)
								.getIconType().equalsIgnoreCase("SENIOR")) {
					layout_traveler_two_icon
							.setImageResource(R.drawable.air_trvl_det_traveler_grey);
				} else {
					layout_traveler_two_icon
							.setImageResource(R.drawable.air_trvl_det_child_grey);
				}
				layout_traveler_two_detail.setText(""
						+ travelersData.get(travelArrayIndex - 2).getIconLabel()
								.trim());
				layout_traveler_two_bg.setVisibility(View.INVISIBLE);
				layout_traveler_two_detail.setTextColor(Color.WHITE);
			} else {
				layout_traveler_two.setVisibility(View.INVISIBLE);
			}
			if (travelArrayIndex <= total_travelers) {
				layout_traveler_three.setVisibility(View.VISIBLE);
				if (travelersData.get(travelArrayIndex - 1).getIconType()
						.equalsIgnoreCase("ADULT")
						|| travelersData.get(travelArrayIndex - 1)
								.getIconType().equalsIgnoreCase("SENIOR")) {
					layout_traveler_three_icon
							.setImageResource(R.drawable.air_trvl_det_traveler_orange);
				} else {
					layout_traveler_three_icon
							.setImageResource(R.drawable.air_trvl_det_child_orange);
				}
				layout_traveler_three_detail.setText(""
						+ travelersData.get(travelArrayIndex - 1).getIconLabel()
								.trim());
				layout_traveler_three_bg.setVisibility(View.VISIBLE);
				layout_traveler_three_detail.setTextColor(Color.BLACK);
			} else {
				layout_traveler_three.setVisibility(View.INVISIBLE);
			}
			break;
		}
	}

	/**
	 * Runs the base main-menu handling, then removes this screen through AbstractMediator.
	 */
	@Override
	protected void onMainMenuClicked() {
		super.onMainMenuClicked();
		AbstractMediator.popScreen(instance);
	}

	/**
	 * Shared step for the three slot listeners: each one sets currentSelectedTraveler first, then
	 * calls this to redraw the strip and the detail panel.
	 */
	void travelerClicked() {
		setStatusActive(currentSelectedTraveler % 3, currentSelectedTraveler);
		displayCurrentTravelerData();
	}

	/**
	 * Applies the localized static texts. It reads only keys that are listed in
	 * content_identifier.
	 */
	void initScreenData() {
		setHelpText(hashTable.get("bookingTravelerDetailsScreen_helpText"));
		tvPersonalInfoLabel
				.setText(hashTable
						.get("global_bookingTravelerDetails_screenText_personalInfo"));
		tvAdditionalReqLabel
				.setText(hashTable
						.get("global_bookingTravelerDetails_screenText_additionalReq"));
		nameTxtLabel.setText(hashTable.get("global_screenText_name"));
		dobTxtLabel.setText(hashTable.get("global_bookingTravelerDetails_textLabel_dob"));
		ticketNumberLabel
				.setText(hashTable
						.get("global_bookingTravelerDetails_textLabel_ticketNumber"));
		genderTxtLabel.setText(hashTable.get("global_bookingTravelerDetails_textLabel_gender"));
		seatPreferenceTxtLabel
				.setText(hashTable
						.get("global_bookingTravelerDetails_textLabel_seatPref"));
		// Uses the same LMF test as displayCurrentTravelerData, so the meal label and the meal
		// value are hidden or shown together.
		if (confirmationTravelerDetailsSO != null
				&& confirmationTravelerDetailsSO.isLMF()) {
			mealPreferenceTxtLabel.setVisibility(View.GONE);

		} else {
			mealPreferenceTxtLabel.setVisibility(View.VISIBLE);
			mealPreferenceTxtLabel
					.setText(hashTable
							.get("global_bookingTravelerDetails_textLabel_mealPref"));
		}

		specialServicesTxtLabel
				.setText(hashTable
						.get("global_bookingTravelerDetails_textLabel_specialServices"));
		tsaRedressTxtLabel
				.setText(hashTable
						.get("global_bookingTravelerDetails_textLabel_tsaRedress"));

		freqFlyerTxtLabel
				.setText(hashTable
						.get("global_bookingTravelerDetails_textLabel_freqFlyer"));

		tvBookingNumberLabel.setText(hashTable
				.get("global_textLabel_bookingNo"));
		tvBookingDateLabel.setText(hashTable.get("global_textLabel_bookedOn"));

		// The ticket number value is always the localized not-available text; it does not change
		// with the selected traveler.
		ticketNumber.setText(hashTable.get("global_textLabel_notAvailable"));
	}

	/**
	 * Sum of the five passenger counts, set once in onCreate. It is the upper bound for
	 * currentSelectedTraveler and for drawing the slots.
	 */
	int total_travelers = 0;
	int currentSelection = 0;

	/**
	 * Keys passed to RetrieveScreenContent.getContent in onCreate. Every key read from hashTable
	 * in this class appears in this list, so a new key has to be added here as well.
	 */
	String[] content_identifier = {
			"bookingTravelerDetailsScreen_helpText",

			"global_bookingTravelerDetails_screenText_personalInfo",
			"global_bookingTravelerDetails_screenText_additionalReq",
			"global_bookingTravelerDetails_textLabel_dob",
			"global_bookingTravelerDetails_textLabel_ticketNumber",
			"global_bookingTravelerDetails_textLabel_gender",
			"global_bookingTravelerDetails_textLabel_seatPref",
			"global_bookingTravelerDetails_textLabel_mealPref",
			"global_bookingTravelerDetails_textLabel_specialServices",
			"global_bookingTravelerDetails_textLabel_tsaRedress",
			"global_bookingTravelerDetails_textLabel_freqFlyer",
			"global_textLabel_bookingNo", "global_screenText_name",
			"global_textLabel_bookedOn", "global_textLabel_notAvailable",

			"travelersDetailsScreen_arrayData_mealPref_anyMeal",
			"travelersDetailsScreen_arrayData_spService_noService",
			"travelersDetailsScreen_arrayData_seatPref_anySeat",
			"global_textLabel_notApplicable" };
	/**
	 * Localized texts keyed by the content_identifier entries. It is filled in onCreate and read
	 * by initScreenData and displayCurrentTravelerData.
	 */
	Hashtable<String, String> hashTable;

	// next, previous arrows
	ImageView arrow_left;
	ImageView arrow_right;
	// Travel details
	RelativeLayout layout_traveler_one;
	RelativeLayout layout_traveler_two;
	RelativeLayout layout_traveler_three;
	ImageView layout_traveler_three_icon;
	ImageView layout_traveler_two_icon;
	ImageView layout_traveler_one_icon;
	ImageView layout_traveler_three_bg;
	ImageView layout_traveler_two_bg;
	ImageView layout_traveler_one_bg;
	TextView layout_traveler_three_detail;
	TextView layout_traveler_two_detail;
	TextView layout_traveler_one_detail;

	// Traveler details
	TextView nameTxt;
	TextView dobTxt;
	TextView genderTxt;
	TextView ticketNumber;
	TextView mealPreferenceTxt;
	TextView specialServicesTxt;
	TextView freqFlyerTxt;
	TextView seatPreferenceTxt;
	TextView tsaRedressTxt;

	TextView nameTxtLabel;
	TextView dobTxtLabel;
	TextView genderTxtLabel;
	TextView ticketNumberLabel;
	TextView seatPreferenceTxtLabel;
	TextView mealPreferenceTxtLabel;
	TextView specialServicesTxtLabel;
	TextView tsaRedressTxtLabel;
	TextView freqFlyerTxtLabel;

	// Labels
	TextView tvBookingNumberLabel;
	TextView tvBookingDateLabel;
	TextView tvPersonalInfoLabel;
	TextView tvAdditionalReqLabel;

	// booking details
	TextView tvBookingDate;
	TextView tvBookingNumber;

	final int TRAVELER_ONE = 1;
	final int TRAVELER_TWO = 2;
	final int TRAVELER_THREE = 3;

	/**
	 * Per-traveler display data. Traveler position p is stored at index p - 1, and its size is
	 * expected to reach total_travelers.
	 */
	ArrayList<TravelerIconDetails> travelersData;
	String numAdults;
	String numSeniors;
	String numChild;
	String numInfantOnSeat;
	String numInfantInLap;

	ConfirmationTravelerDetailsSO confirmationTravelerDetailsSO;

	BookFlightAvailibilty20ResultVO bookFlightAvailibilty20ResultVO;

	/**
	 * 1-based position of the traveler shown in the panel. The arrows keep it within 1 to
	 * total_travelers, and the slot listeners map it within the current page of three.
	 */
	int currentSelectedTraveler = 1;

	/**
	 * Unbinds drawables under the root layout and nulls every view and data reference. After this
	 * runs, no handler or method here can touch the screen, because the fields they use are null.
	 */
	@Override
	public void dInitMemory() {
		unbindDrawables(findViewById(R.id.air_booking_confirmation_traveler_details_screen_main_layout));
		hashTable = null;
		content_identifier = null;
		layout_traveler_three = null;
		layout_traveler_two = null;
		layout_traveler_one = null;
		tvAdditionalReqLabel = null;
		tvPersonalInfoLabel = null;
		tvBookingDateLabel = null;
		tvBookingNumberLabel = null;
		freqFlyerTxtLabel = null;
		tsaRedressTxtLabel = null;
		specialServicesTxtLabel = null;
		mealPreferenceTxtLabel = null;
		seatPreferenceTxtLabel = null;
		ticketNumberLabel = null;
		genderTxtLabel = null;
		dobTxtLabel = null;
		nameTxtLabel = null;
		freqFlyerTxt = null;
		tsaRedressTxt = null;
		specialServicesTxt = null;
		mealPreferenceTxt = null;
		seatPreferenceTxt = null;
		tvBookingDate = null;
		tvBookingNumber = null;
		ticketNumber = null;
		genderTxt = null;
		dobTxt = null;
		nameTxt = null;
		layout_traveler_three_detail = null;
		layout_traveler_two_detail = null;
		layout_traveler_one_detail = null;
		arrow_right = null;
		arrow_left = null;
		layout_traveler_three_bg = null;
		layout_traveler_two_bg = null;
		layout_traveler_one_bg = null;
		layout_traveler_three_icon = null;
		layout_traveler_two_icon = null;
		layout_traveler_one_icon = null;
		numInfantOnSeat = null;
		numInfantInLap = null;
		numChild = null;
		numSeniors = null;
		numAdults = null;
		travelersData = null;
		bookFlightAvailibilty20ResultVO = null;
		confirmationTravelerDetailsSO = null;
	}

}
