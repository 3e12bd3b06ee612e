package com.belnenia.feature.hotel.search.views.custom;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnenia.feature.hotel.search.models.HotelRoomInfoDataModel;
import com.belnenia.feature.hotel.search.models.HotelSearchViewModel;
import com.fp.cheapoair.R;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * The hotel search form: destination, check-in and check-out dates, rooms and guests, and the
 * tonight-nearby shortcut. Each row is a tap target the screen listens to.
 */
public class HotelSearchView extends LinearLayout {

    private final View destinationRow;
    private final View checkInRow;
    private final View checkOutRow;
    private final View roomsRow;
    private final View guestsRow;
    private final View tonightRow;
    private final TextView destinationText;
    private final TextView checkInText;
    private final TextView checkOutText;
    private final TextView roomsText;
    private final TextView guestsText;

    public HotelSearchView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.layout_hotel_search_view, this, true);
        destinationRow = findViewById(R.id.hotel_search_destination_layout);
        checkInRow = findViewById(R.id.hotel_search_check_in_layout);
        checkOutRow = findViewById(R.id.hotel_search_check_out_layout);
        roomsRow = findViewById(R.id.hotel_search_rooms_layout);
        guestsRow = findViewById(R.id.hotel_search_guests_layout);
        tonightRow = findViewById(R.id.hotel_search_tonight_layout);
        destinationText = findViewById(R.id.hotel_search_destination_text);
        checkInText = findViewById(R.id.hotel_search_check_in_text);
        checkOutText = findViewById(R.id.hotel_search_check_out_text);
        roomsText = findViewById(R.id.hotel_search_rooms_text);
        guestsText = findViewById(R.id.hotel_search_guests_text);
    }

    /**
     * Shows the model's destination, dates, room count and guest count (adults and children of all
     * rooms).
     */
    public void setDetails(HotelSearchViewModel model) {
        SimpleDateFormat format = new SimpleDateFormat("EEE, MMM dd", Locale.US);
        destinationText.setText(model.getDestinationLocation() != null ? model.getDestinationLocation().getName() : "");
        checkInText.setText(model.getCheckInCalendar() != null ? format.format(model.getCheckInCalendar().getTime()) : "");
        checkOutText.setText(model.getCheckoutCalendar() != null ? format.format(model.getCheckoutCalendar().getTime()) : "");
        int rooms = 0;
        int guests = 0;
        if (model.getHotelRoomInformationList() != null) {
            for (HotelRoomInfoDataModel room : model.getHotelRoomInformationList()) {
                rooms++;
                guests += room.getNumberOfAdult() + (room.getChildAgeArrayList() != null ? room.getChildAgeArrayList().size() : 0);
            }
        }
        roomsText.setText(getResources().getQuantityString(R.plurals.number_hotel_rooms, rooms, rooms));
        guestsText.setText(getResources().getQuantityString(R.plurals.number_hotel_quests, guests, guests));
    }

    public View getDestinationSelectionLayout() {
        return destinationRow;
    }

    public View getCheckInDateSelectionLayout() {
        return checkInRow;
    }

    public View getCheckOutDateSelectionLayout() {
        return checkOutRow;
    }

    public View getRoomSelectionLayout() {
        return roomsRow;
    }

    public View getGuestSelectionLayout() {
        return guestsRow;
    }

    public View getRoomTonightSelectionLayout() {
        return tonightRow;
    }
}
