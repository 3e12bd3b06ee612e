/*
 * Shows a stay summary of nights, rooms and guests. setDataToRoomNGuestSegment derives the three
 * counts from the search criteria inside a HotelBookingCriteria and passes them to setCounts.
 * setCounts writes each count as a number plus a singular or plural label and hides any count that
 * is not positive. setCounts can also be called directly with counts computed elsewhere.
 */
package com.belnenia.feature.hotel.booking.views.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnenia.feature.hotel.booking.models.criteria.HotelBookingCriteria;
import com.belnenia.feature.hotel.search.models.HotelRoomInfoDataModel;
import com.belnenia.utilities.other.DateUtils;
import com.fp.cheapoair.R;

import java.util.Calendar;

public class HotelPriceRoomNGuestLayout extends LinearLayout
{
	private TextView noOfNightsTextView;
	private TextView noOfRoomsTextView;
	private TextView noOfGuestsTextView;

	public HotelPriceRoomNGuestLayout(Context context)
	{
		super(context);
		initViews(context);
	}

	public HotelPriceRoomNGuestLayout(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		initViews(context);
	}

	public HotelPriceRoomNGuestLayout(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
		initViews(context);
	}

	private void initViews(Context context)
	{
		View layout = LayoutInflater.from(context).inflate(R.layout.layout_hotel_price_details_room_night_cell, this, true);

		this.noOfNightsTextView = (TextView) layout.findViewById(R.id.hotel_price_details_no_of_nights_text_view);
		this.noOfRoomsTextView = (TextView) layout.findViewById(R.id.hotel_price_details_no_of_rooms_text_view);
		this.noOfGuestsTextView = (TextView) layout.findViewById(R.id.hotel_price_details_no_of_guests_text_view);
	}

	public void setDataToRoomNGuestSegment(HotelBookingCriteria hotelBookingCriteria){

		if(hotelBookingCriteria != null) {

			// The counts stay 0 when the room list is missing or empty, which hides all three
			// labels. Nights are hidden as well in that case, because they are only computed
			// inside the room-list branch.
			int noOfRooms = 0;
			int noOfNights = 0;
			int noOfGuests = 0;

			if (hotelBookingCriteria.getHotelSearchCriteria().getHotelRoomInformationList() != null && hotelBookingCriteria.getHotelSearchCriteria().getHotelRoomInformationList().size() > 0) {
				noOfRooms = hotelBookingCriteria.getHotelSearchCriteria().getHotelRoomInformationList().size();

				// Guests are adults plus one per child age entry, summed over the non-null rooms.
				// Example: a room with 2 adults and child ages [5, 8], plus a room with 1 adult
				// and a null age list, gives 5 guests and 2 rooms.
				for (HotelRoomInfoDataModel hotelRoomInfoDataModel : hotelBookingCriteria.getHotelSearchCriteria().getHotelRoomInformationList()) {
					if (hotelRoomInfoDataModel != null) {
						if (hotelRoomInfoDataModel.getChildAgeArrayList() != null) {
							noOfGuests = noOfGuests + (hotelRoomInfoDataModel.getNumberOfAdult() + hotelRoomInfoDataModel.getChildAgeArrayList().size());
						} else {
							noOfGuests = noOfGuests + hotelRoomInfoDataModel.getNumberOfAdult();
						}
					}

				}
				if (hotelBookingCriteria.getHotelSearchCriteria().getCheckInDate() != null && hotelBookingCriteria.getHotelSearchCriteria().getCheckOutDate() != null) {
					Calendar startCal = hotelBookingCriteria.getHotelSearchCriteria().getCheckInDate();
					Calendar endCal = hotelBookingCriteria.getHotelSearchCriteria().getCheckOutDate();
					// Check-out is passed first and check-in second. Whatever daysBetween returns
					// is used as is, and setCounts hides the nights label unless the result is
					// above 0.
					noOfNights = DateUtils.daysBetween(endCal, startCal);
				}
			}
			setCounts(noOfNights, noOfRooms, noOfGuests);
		}
	}

	/**
	 * Each count above 0 is shown as its number, a space and a localized label, with the singular
	 * string used only when the count is exactly 1. A count of 0 or less hides its view with GONE.
	 * Nothing here sets a view back to VISIBLE, so a count hidden once stays hidden on this
	 * instance.
	 */
	public void setCounts(int noOfNights, int noOfRooms, int noOfGuests)
	{
		if(noOfNights > 0)
		{
			if(noOfNights==1)
			this.noOfNightsTextView.setText(noOfNights + " " + getContext().getString(R.string.hotel_price_details_no_of_night_text));
			else
				this.noOfNightsTextView.setText(noOfNights + " " + getContext().getString(R.string.hotel_price_details_no_of_nights_text));
		} else {
			this.noOfNightsTextView.setVisibility(GONE);
		}

		if(noOfRooms > 0) {
			if (noOfRooms == 1)
				this.noOfRoomsTextView.setText(noOfRooms + " " + getContext().getString(R.string.hotel_price_details_no_of_room_text));
			else
				this.noOfRoomsTextView.setText(noOfRooms + " " + getContext().getString(R.string.hotel_price_details_no_of_rooms_text));
		} else {
			this.noOfRoomsTextView.setVisibility(GONE);
		}

		if(noOfGuests > 0) {
			if (noOfGuests == 1)
				this.noOfGuestsTextView.setText(noOfGuests + " " + getContext().getString(R.string.hotel_price_details_no_of_guest_text));
			else
				this.noOfGuestsTextView.setText(noOfGuests + " " + getContext().getString(R.string.hotel_price_details_no_of_guests_text));
		} else {
			this.noOfGuestsTextView.setVisibility(GONE);
		}
	}

}
