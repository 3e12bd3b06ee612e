/*
 * Price filter with only an upper limit. The minimum and maximum are fixed at construction.
 * setMaximumPriceFilter stores a new upper limit while recording whether it narrowed and whether
 * it equals the maximum, and reset restores the maximum. The currency and ratio are only stored
 * for callers.
 */
package com.belnenia.feature.hotel.filter.models;

import fb.belnenia.domain.portal.currency.ICurrency;

public class HotelFilterPriceViewModel extends HotelFilterBaseViewModel {
    private final float minimumPrice;
    private final float maximumPrice;
    private float selectedMaximumPriceRange;
    private ICurrency selectedCurrency;
    private double selectedCurrencyRatio;

    public HotelFilterPriceViewModel(float minimumPrice, float maximumPrice) {
        this.minimumPrice = minimumPrice;
        this.maximumPrice = maximumPrice;
        reset();
    }

    /**
     * With no arguments both bounds are zero, so the selected limit also starts at zero.
     */
    public HotelFilterPriceViewModel() {
        this(0, 0);
    }

    @Override
    public void reset() {
        selectedMaximumPriceRange = maximumPrice;

        isOriginalValue = true;
        isBounded = false;

        super.reset();
    }

    public float getSelectedMaximumPriceRange() {
        return selectedMaximumPriceRange;
    }

    private void setSelectedMaximumPriceRange(float maximumPriceRange) {
        selectedMaximumPriceRange = maximumPriceRange;

        // Exact float equality with the maximum decides the original state.
        isOriginalValue = (selectedMaximumPriceRange == maximumPrice);
    }

    public float getMinimumPrice() {
        return minimumPrice;
    }

    public float getMaximumPrice() {
        return maximumPrice;
    }

    public void setMaximumPriceFilter(float maximumPriceRange) {
        // Compared with the previous limit before that limit is replaced. From 300, a new limit of
        // 250 or 300 is bounded, while 350 is not.
        if (maximumPriceRange > selectedMaximumPriceRange) {
            isBounded = false;
        } else {
            isBounded = true;
        }

        setSelectedMaximumPriceRange(maximumPriceRange);
    }

    public double getSelectedCurrencyRatio() {
        return selectedCurrencyRatio;
    }

    public ICurrency getSelectedCurrency() {
        return selectedCurrency;
    }

    public void setSelectedCurrencyRatio(double selectedCurrencyRatio) {
        this.selectedCurrencyRatio = selectedCurrencyRatio;
    }

    public void setSelectedCurrency(ICurrency selectedCurrency) {
        this.selectedCurrency = selectedCurrency;
    }
}
