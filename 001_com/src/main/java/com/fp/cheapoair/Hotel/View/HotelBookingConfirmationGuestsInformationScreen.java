/*
 * Shows the guests of a confirmed hotel booking one room at a time. It reads a
 * CheckMyBookingsHotelDetailVO from the "INIT_DATA" intent extra and builds roomsList, one
 * HotelConfirmedRoomInfoSO per room-rate entry. It then shows up to three room tabs, and arrows
 * let the user move between rooms. Tab and arrow listeners share currentRoomSelected, which always
 * indexes both roomTextView and roomsList. onCreate binds every view before it calls
 * initializeScreen, manageViewClicks and showBookingNumberAndDate, because each of these touches
 * the bound views.
 */
package com.fp.cheapoair.Hotel.View;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fp.cheapoair.Base.Mediator.AbstractMediator;
import com.fp.cheapoair.Base.Service.ServiceUtilityFunctions;
import com.fp.cheapoair.CheckMyBooking.Domain.BookingDetails.Hotel.CheckMyBookingsHotelDetailVO;
import com.fp.cheapoair.Hotel.Domain.HotelBookingConfirmationRoomsInfo.HotelConfirmedRoomInfoSO;
import com.fp.cheapoair.R;

import java.util.ArrayList;

public class HotelBookingConfirmationGuestsInformationScreen extends HotelBaseScreen {

	/**
	 * Tabs for rooms 1–3. Index n is the tab for roomsList entry n and rate entry n.
	 */
	TextView[] roomTextView = new TextView[3];
	TextView leadGuestTextView, guestNameTextTextView, guestNameTextView, roomCodeTextTextView, roomCodeTextView;
	TextView roomConfirmationNoTextTextView, roomConfirmationNoTextView;
	ImageView leftArrowImageView, rightArrowImageView;

	/**
	 * Set from the size of the room-rate list. It stays 0 when the VO or the list is null or
	 * empty, which keeps the right arrow hidden.
	 */
	private int noOfRooms = 0;
	/**
	 * Starts at 0 to match the first-room details that initializeScreen shows.
	 */
	private int currentRoomSelected = 0;
	private CheckMyBookingsHotelDetailVO checkMyBookingsHotelDetailVO;
	/**
	 * Stays null until initializeScreen finds a non-empty rate list. After that it holds one entry
	 * per rate entry, including null placeholders.
	 */
	private ArrayList<HotelConfirmedRoomInfoSO> roomsList;
	/**
	 * Fields are not overridden in Java, so HotelBaseScreen.onStart still reads its own key array,
	 * not this one.
	 */
	String[] content_identifier = { "global_buttonText_back",
			"global_menuLabel_done",
			"global_buttonText_taxesNFees"};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The base class receives the layout here, so the findViewById calls below can resolve
		// against it.
		super.onCreate(savedInstanceState,
				R.layout.hotel_booking_confirmation_guests_information_screen);
		Intent myIntent = getIntent();

		checkMyBookingsHotelDetailVO = (CheckMyBookingsHotelDetailVO) myIntent
				.getExtras().get("INIT_DATA");
		roomTextView[0] = (TextView) findViewById(R.id.hotel_booking_confirmation_guests_room_1_textview);
		roomTextView[1] = (TextView) findViewById(R.id.hotel_booking_confirmation_guests_room_2_textview);
		roomTextView[2] = (TextView) findViewById(R.id.hotel_booking_confirmation_guests_room_3_textview);

		leadGuestTextView = (TextView) findViewById(R.id.hotel_booking_confirmation_guests_lead_guest_strip_textview);
		guestNameTextTextView = (TextView) findViewById(R.id.hotel_booking_confirmation_guests_name_text_textview);
		guestNameTextView = (TextView) findViewById(R.id.hotel_booking_confirmation_guests_name_textview);
		roomCodeTextTextView = (TextView) findViewById(R.id.hotel_booking_confirmation_guests_room_code_text_textview);
		roomCodeTextView = (TextView) findViewById(R.id.hotel_booking_confirmation_guests_room_code_textview);
		roomConfirmationNoTextTextView = (TextView) findViewById(R.id.hotel_booking_confirmation_guests_confirmation_text_textview);
		roomConfirmationNoTextView = (TextView) findViewById(R.id.hotel_booking_confirmation_guests_confirmation_textview);
		leftArrowImageView = (ImageView) findViewById(R.id.hotel_booking_confirmation_guests_left_arrow);
		rightArrowImageView = (ImageView) findViewById(R.id.hotel_booking_confirmation_guests_right_arrow);

		initializeScreen();
		manageViewClicks();
		showBookingNumberAndDate();
	}
	
	@Override
	protected void onMainMenuClicked() {
		super.onMainMenuClicked();
		// After the base handling runs, the mediator pops this screen.
		AbstractMediator.popScreen(instance);
	}

	@Override
	public void dInitMemory() {
	}

	@Override
	protected void onStart() {
		super.onStart();
		setHelpText("Here's the info for the first guest in room: their name, the confirmation number, the booking number, and the booking date.");
		initScreenData();
	}

	private void initScreenData() {
	}

	public void initializeScreen() {

		// Every tab starts hidden. Only rooms with a non-null rate entry are made visible in the
		// loop below.
		roomTextView[0].setVisibility(View.INVISIBLE);
		roomTextView[1].setVisibility(View.INVISIBLE);
		roomTextView[2].setVisibility(View.INVISIBLE);
		leadGuestTextView.setText("First Guest in Room 1");
		guestNameTextTextView.setText("Name:");
		roomCodeTextTextView.setText("Room Code:");
		roomConfirmationNoTextTextView.setText("Confirmation No.:");

		// If the VO is null, only the static labels are set, and the arrows keep the visibility
		// the layout gives them.
		if (checkMyBookingsHotelDetailVO != null) {
			if (checkMyBookingsHotelDetailVO.getHotelDetailsVO().getHotelDetailPricingVO().getHotelDetailRoomRatesInfoList() != null && 
						checkMyBookingsHotelDetailVO.getHotelDetailsVO().getHotelDetailPricingVO().getHotelDetailRoomRatesInfoList().size() > 0) {
				noOfRooms = checkMyBookingsHotelDetailVO.getHotelDetailsVO().getHotelDetailPricingVO().getHotelDetailRoomRatesInfoList().size();
				roomsList = new ArrayList<HotelConfirmedRoomInfoSO>();

				// Null rate entries keep a null placeholder, so roomsList stays index-aligned with
				// the tabs. For example, rates [A, null, C] give roomsList [A, null, C].
				for (int roomNo = 0; roomNo < noOfRooms; roomNo++) {
					if (checkMyBookingsHotelDetailVO.getHotelDetailsVO().getHotelDetailPricingVO().getHotelDetailRoomRatesInfoList().get(roomNo) == null) {
						roomsList.add(null);
					}
					if (checkMyBookingsHotelDetailVO.getHotelDetailsVO().getHotelDetailPricingVO().getHotelDetailRoomRatesInfoList().get(roomNo) != null) {
						// The tab index equals the rate index. A null rate therefore leaves its
						// tab hidden while its roomsList slot holds null.
						roomTextView[roomNo].setVisibility(View.VISIBLE);
						String guestName = checkMyBookingsHotelDetailVO.getHotelDetailsVO().getHotelDetailPricingVO().getHotelDetailRoomRatesInfoList()
																			.get(roomNo).getRoomGuestName();
						HotelConfirmedRoomInfoSO confirmedRoom = new HotelConfirmedRoomInfoSO();

						if (guestName != null && guestName.length() > 0) {
							// The tab shows only the text before the first space, while the detail
							// field gets the full name. For example, "First Last" shows "First" on
							// the tab.
							String[] splitName = guestName.split(" ");
							roomTextView[roomNo].setText("" + splitName[0]);
							confirmedRoom.setLeadGuestName(guestName);
							
						} else {
							// When the name is empty, the tab keeps its layout text. The stored
							// name is "" so the later "" + value does not print "null".
							confirmedRoom.setLeadGuestName("");
						}

						// A missing room code is stored as "" for the same reason: concatenating
						// null would display the word "null".
						if (checkMyBookingsHotelDetailVO.getHotelDetailsVO().getHotelDetailPricingVO().getHotelDetailRoomRatesInfoList().get(roomNo).getRoomCode() != null &&
								checkMyBookingsHotelDetailVO.getHotelDetailsVO().getHotelDetailPricingVO().getHotelDetailRoomRatesInfoList().get(roomNo).getRoomCode().length() > 0) {
							confirmedRoom.setRoomCode(checkMyBookingsHotelDetailVO.getHotelDetailsVO().getHotelDetailPricingVO().getHotelDetailRoomRatesInfoList().get(roomNo).getRoomCode());
						} else {
							confirmedRoom.setRoomCode("");
						}

						if (checkMyBookingsHotelDetailVO.getHotelDetailsVO().getHotelDetailPricingVO().getHotelDetailRoomRatesInfoList().get(roomNo).getRoomConfirmationNumber() != null &&
								checkMyBookingsHotelDetailVO.getHotelDetailsVO().getHotelDetailPricingVO().getHotelDetailRoomRatesInfoList().get(roomNo).getRoomConfirmationNumber().length() > 0) {
							confirmedRoom.setRoomConfirmationNumber(checkMyBookingsHotelDetailVO.getHotelDetailsVO().getHotelDetailPricingVO().getHotelDetailRoomRatesInfoList().get(roomNo).getRoomConfirmationNumber());
						} else {
							confirmedRoom.setRoomConfirmationNumber("");
						}

						roomsList.add(confirmedRoom);
						
					}
				}
			}

			// Room 1's details are shown first, but only when its entry is not a null placeholder.
			// Otherwise the layout's defaults remain.
			if (roomsList != null && !roomsList.isEmpty() && roomsList.get(0) != null) {
				guestNameTextView.setText("" + roomsList.get(0).getLeadGuestName());
				roomCodeTextView.setText("" + roomsList.get(0).getRoomCode());
				roomConfirmationNoTextView.setText("" + roomsList.get(0).getRoomConfirmationNumber());
			}

			// Arrows start at room 1 with left hidden. Right is shown only when there are more
			// rooms; for example, noOfRooms 3 makes it visible and noOfRooms 1 hides it.
			leftArrowImageView.setVisibility(View.INVISIBLE);
			if (noOfRooms > 1) {
				rightArrowImageView.setVisibility(View.VISIBLE);
			} else {
				rightArrowImageView.setVisibility(View.INVISIBLE);
			}
		}
	}

	/**
	 * Every handler follows the same order: restyle the old tab, change currentRoomSelected, style
	 * the new tab, refill the details, then set the arrows. showRoomInactive must run before the
	 * index changes, or the previous tab would keep its selected look.
	 */
	public void manageViewClicks() {
		roomTextView[0].setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clicking the tab that is already active does nothing.
				if (currentRoomSelected != 0) {
					showRoomInactive(currentRoomSelected);
					currentRoomSelected = 0;
					showRoomActive(currentRoomSelected);
					fillGuestDetailsFor(currentRoomSelected);

					leftArrowImageView.setVisibility(View.INVISIBLE);
					rightArrowImageView.setVisibility(View.VISIBLE);
				}
			}
		});

		roomTextView[1].setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (currentRoomSelected != 1) {
					showRoomInactive(currentRoomSelected);
					currentRoomSelected = 1;
					showRoomActive(currentRoomSelected);
					fillGuestDetailsFor(currentRoomSelected);

					leftArrowImageView.setVisibility(View.VISIBLE);
					// From the middle tab, right stays available only if a third room exists.
					if (noOfRooms == 3) {
						rightArrowImageView.setVisibility(View.VISIBLE);
					} else {
						rightArrowImageView.setVisibility(View.INVISIBLE);
					}
				}
			}
		});

		roomTextView[2].setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (currentRoomSelected != 2) {
					showRoomInactive(currentRoomSelected);
					currentRoomSelected = 2;
					showRoomActive(currentRoomSelected);
					fillGuestDetailsFor(currentRoomSelected);
					
					leftArrowImageView.setVisibility(View.VISIBLE);
					rightArrowImageView.setVisibility(View.INVISIBLE);
				}
			}
		});

		leftArrowImageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Moves one room back. Left is hidden once index 0 is reached; for example, going
				// from 1 to 0 hides it.
				if (currentRoomSelected != 0) {
					showRoomInactive(currentRoomSelected);
					currentRoomSelected--;
					showRoomActive(currentRoomSelected);
					fillGuestDetailsFor(currentRoomSelected);

					rightArrowImageView.setVisibility(View.VISIBLE);
					if (currentRoomSelected != 0) {
						leftArrowImageView.setVisibility(View.VISIBLE);
					} else {
						leftArrowImageView.setVisibility(View.INVISIBLE);
					}
				}
			}
		});

		rightArrowImageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Moves one room forward. Right is hidden at index 2 or at the last room: with
				// noOfRooms 2, going from 0 to 1 hits noOfRooms - 1 and hides it.
				if (currentRoomSelected != 2) {
					showRoomInactive(currentRoomSelected);
					currentRoomSelected++;
					showRoomActive(currentRoomSelected);
					fillGuestDetailsFor(currentRoomSelected);

					leftArrowImageView.setVisibility(View.VISIBLE);
					if (currentRoomSelected != 2 && 
							currentRoomSelected != (noOfRooms - 1)) {
						rightArrowImageView.setVisibility(View.VISIBLE);
					} else {
						rightArrowImageView.setVisibility(View.INVISIBLE);
					}
				}
			}
		});
	}

	/**
	 * The selected look is the top-tab background with black text. showRoomInactive swaps in the
	 * transparent background and white text.
	 */
	public void showRoomActive(int roomNo) {
		roomTextView[roomNo]
				.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.air_trvl_dtl_selected_top_bg));
		roomTextView[roomNo].setTextColor(Color.parseColor("#000000"));
	}

	public void showRoomInactive(int roomNo) {
		roomTextView[roomNo]
				.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.air_trvl_dtl_selected_top_transparent_bg));
		roomTextView[roomNo].setTextColor(Color.parseColor("#ffffff"));
	}

	public void fillGuestDetailsFor(int roomSelected) {
		// A null placeholder clears all three fields, so no details from the previously shown room
		// remain.
		if (roomsList.get(roomSelected) != null) {
			guestNameTextView.setText("" + roomsList.get(roomSelected).getLeadGuestName());
			roomCodeTextView.setText("" + roomsList.get(roomSelected).getRoomCode());
			roomConfirmationNoTextView.setText("" + roomsList.get(roomSelected).getRoomConfirmationNumber());
		} else {
			guestNameTextView.setText("");
			roomCodeTextView.setText("");
			roomConfirmationNoTextView.setText("");
		}
		// The header uses a 1-based room number. Index 2 gives "First Guest in Room 3".
		leadGuestTextView.setText("First Guest in Room " + (roomSelected + 1));
	}

	public void showBookingNumberAndDate() {
		TextView tvBookingNumber = (TextView) this
				.findViewById(R.id.hotel_book_cnf_prc_dtls_booking_no);
		TextView tvBookingDate = (TextView) this
				.findViewById(R.id.hotel_book_cnf_booking_date);

		TextView tvBookingNoLabel = (TextView) this.findViewById(R.id.hotel_book_cnf_booking_no_label);
		TextView tvBookedOnLabel = (TextView) this.findViewById(R.id.hotel_book_cnf_booked_on_label);

		// The booking-number and booked-on labels are blanked. The values below carry their own
		// prefixes.
		tvBookingNoLabel.setText("");
		tvBookedOnLabel.setText("");

		try {
			if (checkMyBookingsHotelDetailVO.getBookingNumber() != null &&
					checkMyBookingsHotelDetailVO.getBookingNumber().length() > 0) {
				tvBookingNumber.setText("Booking No.: " + checkMyBookingsHotelDetailVO.getBookingNumber());
			} else {
				// A missing booking number hides its view with GONE, which frees its space. A
				// missing date only blanks its text, so its space stays.
				tvBookingNumber.setVisibility(View.GONE);
			}

			if (checkMyBookingsHotelDetailVO.getBookedOn() != null &&
					checkMyBookingsHotelDetailVO.getBookedOn().length() > 0) {
				// The stored date passes through the shared ServiceUtilityFunctions formatter
				// before display.
				tvBookingDate.setText("Booked On: " + ServiceUtilityFunctions.getDOBFormatForCarSearch(checkMyBookingsHotelDetailVO.getBookedOn()));
			} else {
				tvBookingDate.setText("");
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
