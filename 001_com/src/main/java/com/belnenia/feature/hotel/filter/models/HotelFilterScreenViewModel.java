/*
 * Groups the distance, name, price, rating and amenities filter view models into one screen-level
 * model. reset and setAllChecked pass through to each child that is not null, and
 * isAllOriginalValue and isEveryFilterEnabled AND the children's answers together. The model also
 * keeps its own filtered cheapest price and matched-result count, and compares them with the
 * values given to the constructor. applyFilters stores a new pair, checks every filter, then
 * passes the list to the listener. reset sends the listener null. Only the name and price children
 * exist from the start; the others take part once set.
 */
package com.belnenia.feature.hotel.filter.models;

import com.belnenia.feature.hotel.details.models.HotelInformationViewModel;

import java.util.ArrayList;

/**
 * Hotel filter screen view model, aggregating all the filter related view models.
 */

public class HotelFilterScreenViewModel extends HotelFilterBaseViewModel {

    /**
     * Notified with null on reset and with the filtered list when filters are applied.
     */
    private transient FilterResultListener resultListener;


    /**
     * Only stored and returned by this class.
     */
    private int currentSelectedFilterItem = 0;
    /**
     * Set to the constructor baselines by reset. After that, only the setters and applyFilters
     * change these.
     */
    private float minFilteredCheapestPrice = 0.0f;
    private int maxMatchedFilteredResult = 0;

    /**
     * Null until its setter is called. Every loop over the children skips a null child, so an
     * unset filter is simply left out.
     */
    HotelFilterDistanceViewModel hotelFilterDistanceViewModel;
    HotelFilterNameViewModel hotelFilterNameViewModel = new HotelFilterNameViewModel();

    HotelFilterPriceViewModel hotelFilterPriceViewModel = new HotelFilterPriceViewModel();
    HotelFilterRatingViewModel hotelFilterRatingViewModel;

    HotelFilterAmenitiesViewModel hotelFilterAmenitiesViewModel;

    /**
     * Fixed baselines. isOriginalValue compares the filtered pair against these values.
     */
    final float minCheapestPrice;
    final int maxMatchedResult;

    /**
     * The final fields are assigned before reset because reset copies them into the filtered pair.
     * The listener is still null here, so this reset notifies no one.
     */
    public HotelFilterScreenViewModel(float minCheapestPrice, int maxMatchedResult) {
        this.maxMatchedResult = maxMatchedResult;
        this.minCheapestPrice = minCheapestPrice;

        currentSelectedFilterItem = 0;
        reset();
    }

    /**
     * Restores the filtered pair to the baselines, resets each child that is present and marks
     * this model as original. It then calls the base reset and finally sends null to the listener,
     * which marks a reset rather than a filter result.
     */
    @Override
    public void reset() {

        minFilteredCheapestPrice = minCheapestPrice;
        maxMatchedFilteredResult = maxMatchedResult;

        if (hotelFilterDistanceViewModel != null) {

            hotelFilterDistanceViewModel.reset();
        }

        if (hotelFilterPriceViewModel != null) {

            hotelFilterPriceViewModel.reset();
        }

        if (hotelFilterRatingViewModel != null) {

            hotelFilterRatingViewModel.reset();
        }

        if (hotelFilterNameViewModel != null) {

            hotelFilterNameViewModel.reset();
        }

        if (hotelFilterAmenitiesViewModel != null) {

            hotelFilterAmenitiesViewModel.reset();
        }

        isOriginalValue = true;

        super.reset();

        if (resultListener != null) resultListener.onFiltersApplied(null);
    }

    public HotelFilterAmenitiesViewModel getHotelFilterAmenitiesViewModel() {
        return hotelFilterAmenitiesViewModel;
    }

    public void setHotelFilterAmenitiesViewModel(HotelFilterAmenitiesViewModel hotelFilterAmenitiesViewModel) {
        this.hotelFilterAmenitiesViewModel = hotelFilterAmenitiesViewModel;

    }

    public HotelFilterNameViewModel getHotelFilterNameViewModel() {
        return hotelFilterNameViewModel;
    }

    public void setHotelFilterNameViewModel(HotelFilterNameViewModel hotelFilterNameViewModel) {
        this.hotelFilterNameViewModel = hotelFilterNameViewModel;

    }

    public HotelFilterRatingViewModel getHotelFilterRatingViewModel() {
        return hotelFilterRatingViewModel;
    }

    public void setHotelFilterRatingViewModel(HotelFilterRatingViewModel hotelFilterRatingViewModel) {
        this.hotelFilterRatingViewModel = hotelFilterRatingViewModel;

    }

    public HotelFilterDistanceViewModel getHotelFilterDistanceViewModel() {
        return hotelFilterDistanceViewModel;
    }

    public void setHotelFilterDistanceViewModel(HotelFilterDistanceViewModel hotelFilterDistanceViewModel) {
        this.hotelFilterDistanceViewModel = hotelFilterDistanceViewModel;


    }

    public HotelFilterPriceViewModel getHotelFilterPriceViewModel() {
        return hotelFilterPriceViewModel;
    }

    public void setHotelFilterPriceViewModel(HotelFilterPriceViewModel hotelFilterPriceViewModel) {
        this.hotelFilterPriceViewModel = hotelFilterPriceViewModel;


    }


    public float getMinFilteredCheapestPrice() {
        return minFilteredCheapestPrice;
    }

    /**
     * Recomputes isOriginalValue from both fields with exact float equality. With a baseline of
     * 50.0, setting 50.0 while the count is unchanged gives true, and setting 50.01 gives false.
     */
    public void setMinFilteredCheapestPrice(float minFilteredCheapestPrice) {
        this.minFilteredCheapestPrice = minFilteredCheapestPrice;

        isOriginalValue = ((this.minFilteredCheapestPrice == minCheapestPrice)
                && (maxMatchedFilteredResult == maxMatchedResult));
    }


    /**
     * Receives the outcome of applyFilters, or null after reset.
     */
    public interface FilterResultListener {
        /**
         * Called when the filters are reset or applied.
         *
         * @param updatedHotels the filtered hotels, or null when the filters were reset
         */
        void onFiltersApplied(ArrayList<HotelInformationViewModel> updatedHotels);
    }


    public int getMaxMatchedFilteredResult() {
        return maxMatchedFilteredResult;
    }

    /**
     * Follows the same rule as setMinFilteredCheapestPrice, so the order in which the two setters
     * are called does not change the final flag.
     */
    public void setMaxMatchedFilteredResult(int maxMatchedFilteredResult) {
        this.maxMatchedFilteredResult = maxMatchedFilteredResult;
        isOriginalValue = ((this.minFilteredCheapestPrice == minCheapestPrice)
                && this.maxMatchedFilteredResult == maxMatchedResult);
    }

    public int getMaxMatchedResult() {
        return maxMatchedResult;
    }

    /**
     * Starts from this model's own flag and ANDs in each child that is present. A single changed
     * child makes the result false. With no children set, the result is the own flag alone.
     */
    @Override
    public boolean isAllOriginalValue() {
        boolean rValue = isOriginalValue;

        if (hotelFilterDistanceViewModel != null) {
            rValue &= hotelFilterDistanceViewModel.isAllOriginalValue();
        }

        if (hotelFilterPriceViewModel != null) {
            rValue &= hotelFilterPriceViewModel.isAllOriginalValue();
        }

        if (hotelFilterRatingViewModel != null) {
            rValue &= hotelFilterRatingViewModel.isAllOriginalValue();
        }

        if (hotelFilterAmenitiesViewModel != null) {
            rValue &= hotelFilterAmenitiesViewModel.isAllOriginalValue();
        }

        if (hotelFilterNameViewModel != null) {
            rValue &= hotelFilterNameViewModel.isAllOriginalValue();
        }

        return rValue;
    }

    /**
     * The exact triple (null, -1, -1) restores both baselines through the setters, which leaves
     * isOriginalValue true. Any other mix is stored as given: (list, -1, 5) stores -1 and 5. The
     * filters are then all checked and the listener receives filteredList unchanged, which can be
     * null.
     */
    public void applyFilters(ArrayList<HotelInformationViewModel> filteredList, float minFilteredCheapestPrice, int maxMatchedFilteredResult) {
        if (filteredList == null && minFilteredCheapestPrice == -1 && maxMatchedFilteredResult == -1) {
            setMinFilteredCheapestPrice(this.minCheapestPrice);
            setMaxMatchedFilteredResult(this.maxMatchedResult);
        } else {
            setMinFilteredCheapestPrice(minFilteredCheapestPrice);
            setMaxMatchedFilteredResult(maxMatchedFilteredResult);
        }

        // Runs after the values are stored, so every child and the base model end up checked.
        setAllChecked(true);

        if (resultListener != null) {
            resultListener.onFiltersApplied(filteredList);
        }
    }

    public void setResultListener(FilterResultListener resultListener) {
        this.resultListener = resultListener;
    }

    /**
     * Starts as true, so with no children the result is true. The distance child comes first, so
     * plain assignment here has the same effect as the &= used on the later children. This model's
     * own flag is not consulted.
     */
    @Override
    public boolean isEveryFilterEnabled() {
        boolean rValue = true;

        if (hotelFilterDistanceViewModel != null) {
            rValue = hotelFilterDistanceViewModel.isEveryFilterEnabled();
        }
        if (hotelFilterRatingViewModel != null) {
            rValue &= hotelFilterRatingViewModel.isEveryFilterEnabled();
        }

        if (hotelFilterAmenitiesViewModel != null) {
            rValue &= hotelFilterAmenitiesViewModel.isEveryFilterEnabled();
        }

        if (hotelFilterPriceViewModel != null) {
            rValue &= hotelFilterPriceViewModel.isEveryFilterEnabled();
        }

        if (hotelFilterNameViewModel != null) {
            rValue &= hotelFilterNameViewModel.isEveryFilterEnabled();
        }

        return rValue;
    }

    /**
     * Passes the flag to each child that is present before the base model receives it.
     */
    @Override
    public void setAllChecked(boolean enabled) {

        if (hotelFilterDistanceViewModel != null) {
            hotelFilterDistanceViewModel.setAllChecked(enabled);
        }
        if (hotelFilterRatingViewModel != null) {
            hotelFilterRatingViewModel.setAllChecked(enabled);
        }

        if (hotelFilterAmenitiesViewModel != null) {
            hotelFilterAmenitiesViewModel.setAllChecked(enabled);
        }

        if (hotelFilterPriceViewModel != null) {
            hotelFilterPriceViewModel.setAllChecked(enabled);
        }

        if (hotelFilterNameViewModel != null) {
            hotelFilterNameViewModel.setAllChecked(enabled);
        }

        super.setAllChecked(enabled);
    }

    /**
     * Returns the value set by setCurrentSelectedFilterItem, or 0 if it was never set.
     */
    public int getCurrentSelectedFilterItem() {
        return currentSelectedFilterItem;
    }

    public void setCurrentSelectedFilterItem(int currentSelectedFilterItem) {
        this.currentSelectedFilterItem = currentSelectedFilterItem;
    }
}
