package com.belnenia.utilities.filter;

import com.belnenia.feature.hotel.details.models.HotelInformationViewModel;
import com.belnenia.feature.hotel.filter.models.HotelFilterAmenitiesViewModel;
import com.belnenia.feature.hotel.filter.models.HotelFilterDistanceViewModel;
import com.belnenia.feature.hotel.filter.models.HotelFilterNameViewModel;
import com.belnenia.feature.hotel.filter.models.HotelFilterPriceViewModel;
import com.belnenia.feature.hotel.filter.models.HotelFilterRatingViewModel;
import com.belnenia.feature.hotel.filter.models.HotelFilterScreenViewModel;
import com.belnenia.feature.hotel.filter.models.HotelFiveStarRatingViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Applies the hotel filters to the results: a hotel stays when its nightly price is at most the
 * price chosen, it has every amenity chosen, its stars and guest rating lie in the ranges chosen,
 * its distance lies in the range chosen and (when hotels were picked by name) it is one of them.
 * Filters left as they were don't count. The filter model is told the hotels that stay, their
 * cheapest price and their number (or, with every filter as it was, that nothing is filtered).
 */
public final class ResultsFilterUpdater {

    private ResultsFilterUpdater() {
    }

    public static void update(List<HotelInformationViewModel> hotels, HotelFilterScreenViewModel model) {
        if (isUnfiltered(model)) {
            model.applyFilters(null, -1, -1);
            return;
        }
        ArrayList<HotelInformationViewModel> kept = new ArrayList<>();
        float cheapest = 0f;
        for (HotelInformationViewModel hotel : hotels) {
            if (matches(hotel, model)) {
                kept.add(hotel);
                if (cheapest == 0f || hotel.getDisplayAverageNightlyRate() < cheapest) {
                    cheapest = hotel.getDisplayAverageNightlyRate();
                }
            }
        }
        model.applyFilters(kept, cheapest, kept.size());
    }

    static boolean isUnfiltered(HotelFilterScreenViewModel model) {
        return (model.getHotelFilterPriceViewModel() == null || model.getHotelFilterPriceViewModel().isOriginalValue())
                && (model.getHotelFilterAmenitiesViewModel() == null || model.getHotelFilterAmenitiesViewModel().isOriginalValue())
                && (model.getHotelFilterRatingViewModel() == null || model.getHotelFilterRatingViewModel().isOriginalValue())
                && (model.getHotelFilterDistanceViewModel() == null || model.getHotelFilterDistanceViewModel().isOriginalValue())
                && (model.getHotelFilterNameViewModel() == null || model.getHotelFilterNameViewModel().isOriginalValue());
    }

    static boolean matches(HotelInformationViewModel hotel, HotelFilterScreenViewModel model) {
        HotelFilterPriceViewModel price = model.getHotelFilterPriceViewModel();
        if (price != null && !price.isOriginalValue() && hotel.getDisplayAverageNightlyRate() > price.getSelectedMaximumPriceRange()) {
            return false;
        }
        HotelFilterAmenitiesViewModel amenities = model.getHotelFilterAmenitiesViewModel();
        if (amenities != null && !amenities.isOriginalValue()) {
            for (String amenity : amenities.getSelectedAmenitiesKeyList()) {
                if (hotel.getAmenitiesHashMap() == null || !hotel.getAmenitiesHashMap().containsKey(amenity)) {
                    return false;
                }
            }
        }
        HotelFilterRatingViewModel rating = model.getHotelFilterRatingViewModel();
        if (rating != null && (!inRange(hotel.getStarRating(), rating.getStarRatingViewModel())
                || !inRange(hotel.getTripAdvisorReviewRating(), rating.getGuestRatingViewModel()))) {
            return false;
        }
        HotelFilterDistanceViewModel distance = model.getHotelFilterDistanceViewModel();
        if (distance != null && !distance.isOriginalValue()
                && (hotel.getDistanceFromLocation() < distance.getSelectedMinimumDistanceRange()
                || hotel.getDistanceFromLocation() > distance.getSelectedMaximumDistanceRange())) {
            return false;
        }
        HotelFilterNameViewModel name = model.getHotelFilterNameViewModel();
        return name == null || name.isOriginalValue() || name.getSelectedHotelIndices().isEmpty()
                || name.getSelectedHotelIndices().contains(hotel.getOriginalIndexForNameFilter());
    }

    private static boolean inRange(float value, HotelFiveStarRatingViewModel range) {
        return range == null || range.isOriginalValue()
                || (value >= range.getSelectedMinRating() && value <= range.getSelectedMaxRating());
    }
}
