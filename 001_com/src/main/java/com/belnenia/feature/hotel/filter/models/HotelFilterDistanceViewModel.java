/*
 * Distance range filter between fixed bounds given at construction. setSelectedRange stores a new
 * minimum and maximum, recording whether the range only narrowed (bounded) and whether it equals
 * the full bounds again (original value). reset restores the full bounds.
 */
package com.belnenia.feature.hotel.filter.models;

public class HotelFilterDistanceViewModel extends HotelFilterBaseViewModel {
    private final float minimumDistance;
    private final float maximumDistance;
    private float selectedMinimumDistanceRange;
    private float selectedMaximumDistanceRange;

    public HotelFilterDistanceViewModel(float minimumDistance, float maximumDistance) {
        this.minimumDistance = minimumDistance;
        this.maximumDistance = maximumDistance;
        reset();
    }

    @Override
    public void reset() {
        selectedMinimumDistanceRange = minimumDistance;
        selectedMaximumDistanceRange = maximumDistance;

        isOriginalValue = true;
        isBounded = false;

        super.reset();
    }

    public float getSelectedMinimumDistanceRange() {
        return selectedMinimumDistanceRange;
    }

    private void setSelectedMinimumDistanceRange(float minimumDistanceRange) {
        selectedMinimumDistanceRange = minimumDistanceRange;

        // Uses exact float comparison, so the filter counts as original only when both ends equal
        // the bounds exactly.
        isOriginalValue = (selectedMinimumDistanceRange == minimumDistance) && (selectedMaximumDistanceRange == maximumDistance);
    }

    public float getSelectedMaximumDistanceRange() {
        return selectedMaximumDistanceRange;
    }

    private void setSelectedMaximumDistanceRange(float maximumDistanceRange) {
        selectedMaximumDistanceRange = maximumDistanceRange;

        isOriginalValue = (selectedMinimumDistanceRange == minimumDistance) && (selectedMaximumDistanceRange == maximumDistance);
    }

    public float getMinimumDistance() {
        return minimumDistance;
    }

    public float getMaximumDistance() {
        return maximumDistance;
    }

    /**
     * isBounded is decided before the setters run because it compares against the previous
     * selection. Starting from 0–10, a new range of 2–8 or 0–10 is bounded, while 0–12 or -1–10 is
     * not.
     */
    public void setSelectedRange(float minDistanceRange, float maxDistanceRange) {

        if ((minDistanceRange < selectedMinimumDistanceRange) || (maxDistanceRange > selectedMaximumDistanceRange)) {
            isBounded = false;
        } else {
            isBounded = true;
        }

        setSelectedMinimumDistanceRange(minDistanceRange);
        setSelectedMaximumDistanceRange(maxDistanceRange);
    }
}
