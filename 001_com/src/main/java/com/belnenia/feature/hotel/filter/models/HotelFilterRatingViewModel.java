/*
 * Combines a star rating filter and a guest rating filter, each built from its own minimum and
 * maximum. The original state and reset are delegated to both children.
 */
package com.belnenia.feature.hotel.filter.models;

public class HotelFilterRatingViewModel extends HotelFilterBaseViewModel {
    HotelFiveStarRatingViewModel starRatingViewModel;
    HotelFiveStarRatingViewModel guestRatingViewModel;

    public HotelFilterRatingViewModel(int minimumStarRating, int maximumStarRating, int minimumGuestRating, int maximumGuestRating) {
        starRatingViewModel = new HotelFiveStarRatingViewModel(minimumStarRating, maximumStarRating);
        guestRatingViewModel = new HotelFiveStarRatingViewModel(minimumGuestRating, maximumGuestRating);
    }

    public HotelFiveStarRatingViewModel getStarRatingViewModel() {
        return starRatingViewModel;
    }

    public HotelFiveStarRatingViewModel getGuestRatingViewModel() {
        return guestRatingViewModel;
    }

    /**
     * Overrides the stored flag, so isAllOriginalValue in the base class, which calls this method,
     * also reports the combined answer of both children.
     */
    @Override
    public boolean isOriginalValue() {
        return starRatingViewModel.isOriginalValue() && guestRatingViewModel.isOriginalValue();
    }

    @Override
    public void reset() {
        starRatingViewModel.reset();
        guestRatingViewModel.reset();

        // The children reset first; super.reset then notifies this filter's own listener.
        isOriginalValue = true;
        isBounded = false;

        super.reset();
    }
}
