/*
 * Holds a price slider filter: fixed minimum and maximum bounds and the user's selected upper
 * limit, which reset returns to the maximum. The default constructor uses 0 for both bounds. The
 * currency and ratio are only stored and returned for callers.
 */
package com.belnenia.feature.car.filter.models;

import fb.belnenia.domain.portal.currency.ICurrency;

public class CarFilterPriceViewModel extends CarFilterBaseViewModel {


    public CarFilterPriceViewModel() {
        this(0f, 0f);
    }

    public CarFilterPriceViewModel(float minimumPrice, float maximumPrice) {
        this.minimumPrice = minimumPrice;
        this.maximumPrice = maximumPrice;
        // The final bounds are assigned before this call, so reset copies the real maximum into
        // the selected limit.
        reset();
    }

    private final float minimumPrice;
    private final float maximumPrice;
    private float selectedMaximumPriceRange;

    private ICurrency selectedCurrency;
    private double selectedCurrencyRatio;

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

    private void applySelectedMaximumPrice(float selectedMaximumPriceRange) {
        this.selectedMaximumPriceRange = selectedMaximumPriceRange;
        // Original only when the limit equals the maximum exactly, using float equality.
        isOriginalValue = selectedMaximumPriceRange == maximumPrice;
    }

    public float getMinimumPrice() {
        return minimumPrice;
    }

    public float getMaximumPrice() {
        return maximumPrice;
    }

    public void setSelectedMaximumPriceRange(final float maximumPriceRange) {
        // Raising the limit loosens the filter, while an equal or lower limit marks it bounded.
        // Example with maximum 300: moving from 300 to 150 gives bounded and not original; moving
        // back to 300 gives unbounded and original.
        if (maximumPriceRange > selectedMaximumPriceRange) {
            isBounded = false;
        } else {
            isBounded = true;
        }
        applySelectedMaximumPrice(maximumPriceRange);
    }

    public void setSelectedCurrency(ICurrency selectedCurrency) {
        this.selectedCurrency = selectedCurrency;
    }

    public ICurrency getSelectedCurrency() {
        return selectedCurrency;
    }

    public double getSelectedCurrencyRatio() {
        return selectedCurrencyRatio;
    }

    public void setSelectedCurrencyRatio(double selectedCurrencyRatio) {
        this.selectedCurrencyRatio = selectedCurrencyRatio;
    }
}
