package com.belnenia.feature.hotel.map.views.fragments;

import android.os.Bundle;

import com.belnenia.feature.hotel.booking.models.criteria.HotelBookingCriteria;
import com.belnenia.feature.hotel.details.models.HotelInformationViewModel;
import com.belnenia.feature.other.currency.models.CurrencyFormatter;
import com.belnenia.utilities.other.ActivityDataStore;
import com.belnenia.utilities.other.AppCache;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.List;

/**
 * The hotel results on a map: a marker per hotel with its name and nightly price, the camera on
 * the first hotel. It opens on the listing's hotels: the filtered ones when its criteria say a
 * filter is on, else the search's.
 */
public class HotelMapFragment extends SupportMapFragment {

    private static final String CRITERIA_KEY = "hotel_booking_criteria";

    public static HotelMapFragment newInstance(HotelBookingCriteria criteria) {
        HotelMapFragment fragment = new HotelMapFragment();
        Bundle arguments = new Bundle();
        arguments.putSerializable(CRITERIA_KEY, criteria);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        HotelBookingCriteria criteria = (HotelBookingCriteria) requireArguments().getSerializable(CRITERIA_KEY);
        Object hotels = criteria != null && criteria.isHotelFiltered() ? ActivityDataStore.get("hotel_list_filtered_data") : null;
        if (hotels == null) {
            hotels = AppCache.getInstance().get("hotel_search_database");
        }
        if (hotels == null) {
            hotels = ActivityDataStore.get("hotel_search_result");
        }
        if (hotels != null) {
            setHotels((List<HotelInformationViewModel>) hotels);
        }
    }

    /**
     * Replaces the markers with the given hotels (those without a position are left out).
     */
    public void setHotels(List<HotelInformationViewModel> hotels) {
        getMapAsync(map -> showHotels(map, hotels));
    }

    private static void showHotels(GoogleMap map, List<HotelInformationViewModel> hotels) {
        map.clear();
        LatLng first = null;
        for (HotelInformationViewModel hotel : hotels) {
            try {
                LatLng position = new LatLng(Double.parseDouble(hotel.getLatitude()), Double.parseDouble(hotel.getLongitude()));
                map.addMarker(new MarkerOptions().position(position).title(hotel.getHotelName())
                        .snippet(CurrencyFormatter.formatPrice(hotel.getDisplayAverageNightlyRate(), true)));
                if (first == null) {
                    first = position;
                }
            } catch (RuntimeException noPosition) {
                // a hotel without coordinates gets no marker
            }
        }
        if (first != null) {
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(first, 12f));
        }
    }
}
