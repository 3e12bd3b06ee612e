package com.belnenia.utilities.flight;

import android.content.Context;
import android.widget.ImageView;

import com.belnenia.utilities.imageloader.ImageLoader2;
import com.belnenia.utilities.other.DateUtils;
import com.fp.cheapoair.R;

import fb.belnenia.domain.flight.AirlineDomainModel;
import fb.belnenia.domain.flight.FlightDataModel;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The airline logo of a trip: the one airline's logo, or the several-airlines image.
 */
public final class AirlineLogoHelper {

    private AirlineLogoHelper() {
    }

    public static void setAirlineLogo(List<FlightDataModel> flights, ImageView imageView, Context context) {
        Set<AirlineDomainModel> airlines = new LinkedHashSet<>();
        if (flights != null) {
            for (FlightDataModel flight : flights) {
                if (flight.getAirlines() != null) {
                    airlines.addAll(flight.getAirlines());
                }
            }
        }
        if (airlines.size() == 1) {
            ImageLoader2.load(DateUtils.getAirlineLogoUrl(airlines.iterator().next().getCode()))
                    .placeholder(R.drawable.airline_logo_placeholder)
                    .error(R.drawable.airline_logo_placeholder).into(imageView);
        } else {
            imageView.setImageResource(airlines.isEmpty() ? R.drawable.airline_logo_placeholder : R.drawable.multiple_airline_new);
        }
    }
}
