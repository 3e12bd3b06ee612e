/*
 * Lists the hotel's available rooms in a RecyclerView below a hotel image header, and moves to
 * guest details when one is chosen. onCreate reads the criteria and fills rooms from the available
 * entries, and only then creates the adapter over that same list. The adapter reports choices back
 * through onItemSelected, which stores the chosen room on the criteria before navigating.
 */
package com.belnenia.feature.hotel.details.views.activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belnenia.di.locator.ServiceLocator;
import com.belnenia.common.listeners.event.ListingEventListener;
import com.belnenia.common.listeners.click.ListingClickListener;
import com.belnenia.common.extensions.SupportMenuHelper;
import com.belnenia.common.mediator.NavigationMediator;
import com.belnenia.feature.hotel.booking.models.criteria.HotelBookingCriteria;
import com.belnenia.feature.hotel.booking.models.viewmodel.HotelRoomInformationViewModel;
import com.belnenia.feature.hotel.booking.views.activities.HotelTravelerActivity;
import com.belnenia.feature.hotel.details.views.adapters.HotelRoomsAdapter;
import com.belnenia.feature.hotel.listing.views.customviews.HotelListingItemLayout;
import com.belnenia.feature.other.base.BaseActivity;
import com.belnenia.feature.other.other.model.datamodel.BaseControllerPropertiesModel;
import com.belnenia.logger.Logger;
import com.fp.cheapoair.R;

import java.util.ArrayList;

public class HotelRoomSelectionActivity extends BaseActivity implements ListingEventListener, ListingClickListener {

    LinearLayout imageContainer;
    RecyclerView roomsRecyclerView;
    HotelListingItemLayout listingLayout;
    HotelBookingCriteria bookingCriteria;
    ArrayList<HotelRoomInformationViewModel> rooms;
    HotelRoomsAdapter roomsAdapter;
    protected RecyclerView.LayoutManager layoutManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreateWithLayout(savedInstanceState, R.layout.layout_hotel_room_selection_screen);
        Bundle extras = this.getIntent().getExtras();
        if (extras != null) {
            bookingCriteria = (HotelBookingCriteria) extras.getSerializable("INIT_DATA");
        }
        imageContainer = findViewById(R.id.hotel_room_selection_screen_image_linear_layout);
        roomsRecyclerView = findViewById(R.id.hotel_room_cell_item_recycle_view);
        // Header built in code, then added into imageContainer by populateRooms.
        listingLayout = new HotelListingItemLayout(this);
        rooms = new ArrayList<>();
        // Must run before the adapter is created, since the adapter is given this list.
        populateRooms();
        layoutManager = new LinearLayoutManager(this);
        roomsRecyclerView.setLayoutManager(layoutManager);
        roomsAdapter = new HotelRoomsAdapter(this, this, rooms);
        roomsRecyclerView.setAdapter(roomsAdapter);
    }

    /**
     * Does nothing without criteria, which leaves rooms empty and the list blank. An exception
     * while reading rooms is logged and keeps the rooms added so far.
     */
    private void populateRooms() {
        if (bookingCriteria != null) {
            listingLayout.setHotelDetailsImageViewData(bookingCriteria);
            imageContainer.addView(listingLayout);
            try {
                if (bookingCriteria.getHotelDetailsViewModel().getHotelRoomsList() != null) {
                    for (HotelRoomInformationViewModel model : bookingCriteria.getHotelDetailsViewModel().getHotelRoomsList()) {
                        if (model.isAvailable()) {
                            // Each available room gets the hotel's promo title and is marked
                            // visible before it is added, which changes the room objects held in
                            // the criteria.
                            model.setPromoTitle(bookingCriteria.getHotelDetailsViewModel().getHotelPromoTitle());
                            model.setVisible(true);
                            rooms.add(model);
                        }
                    }
                }
            } catch (Exception e) {
                Logger.log(e);
            }
        }
    }

    @Override
    public void onItemClick(int position) {
    }

    @Override
    public void onItemSelected(int position) {
        // position indexes rooms, the filtered list, not the full room list. With an unavailable
        // first room, position 0 is the second room of the full list.
        bookingCriteria.setSelectedRoom(rooms.get(position));
        BaseControllerPropertiesModel properties = new BaseControllerPropertiesModel();
        properties.setBackButtonVisible(true);
        properties.setMenuVisible(true);
        properties.setCallToActionVisible(true);
        properties.setScreenTitle(getResources().getString(R.string.hotelGuestInfoTitle));
        properties.setCallToActionLabel(getResources().getString(R.string.GlobalContinueToNextStep));
        NavigationMediator.ActivityNavigator.navigate(this, HotelTravelerActivity.class, properties, bookingCriteria);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Refreshes the rows each time the screen becomes visible again.
        roomsAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDataChanged() {
        roomsAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onMenuItemSelected(MenuItem item) {
        SupportMenuHelper.handleMenuItem(this, item, ServiceLocator.from(this).getPortalConfiguration().getCarHotelSupportNumber());
    }
}
