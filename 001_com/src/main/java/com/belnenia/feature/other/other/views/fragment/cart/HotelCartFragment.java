package com.belnenia.feature.other.other.views.fragment.cart;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.belnenia.feature.flight.booking.model.datamodel.hotel.CMBHotelBookingDetailsDataModel;
import com.belnenia.feature.flight.booking.model.datamodel.hotel.CMBHotelDetailsDataModel;
import com.belnenia.feature.other.other.views.controller.CartReviewCheckoutActivity;
import com.fp.cheapoair.R;

/**
 * The cart's hotel card: the hotel, its dates, rooms and guests, and (on the checkout) a link that
 * takes the hotel out of the cart.
 */
public class HotelCartFragment extends Fragment {

    private static final String ARG_HOTEL = "hotel_booking_details";
    private static final String ARG_REMOVABLE = "removable";

    public static HotelCartFragment newInstance(CMBHotelBookingDetailsDataModel hotelBookingDetails) {
        HotelCartFragment fragment = new HotelCartFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_HOTEL, hotelBookingDetails);
        fragment.setArguments(args);
        return fragment;
    }

    public void showRemoveOption() {
        requireArguments().putBoolean(ARG_REMOVABLE, true);
        if (getView() != null) {
            getView().findViewById(R.id.text_cart_remove).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hotel_cart, container, false);
        CMBHotelDetailsDataModel hotel = ((CMBHotelBookingDetailsDataModel) requireArguments().getSerializable(ARG_HOTEL)).getHotelDetailsVO();
        ((TextView) view.findViewById(R.id.hotel_cart_name)).setText(hotel.getHotelName());
        ((TextView) view.findViewById(R.id.hotel_cart_dates)).setText(hotel.getCheckInDate() + " - " + hotel.getCheckOutDate());
        ((TextView) view.findViewById(R.id.hotel_cart_rooms)).setText(getResources().getQuantityString(R.plurals.hotel_cart_rooms_guests,
                hotel.getNumberOfRooms(), hotel.getNumberOfRooms(), hotel.getTotalNumberOfGuests()));
        View remove = view.findViewById(R.id.text_cart_remove);
        remove.setVisibility(requireArguments().getBoolean(ARG_REMOVABLE) ? View.VISIBLE : View.GONE);
        remove.setOnClickListener(v -> ((CartReviewCheckoutActivity) requireActivity()).removeHotelCart());
        return view;
    }
}
