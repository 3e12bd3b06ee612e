package com.belnenia.feature.hotel.filter.models;

/**
 * Hotel filter five star rating view model providing rating range filter behavior
 * and operation along with reset.
 */
public class HotelFiveStarRatingViewModel extends HotelFilterBaseViewModel {

    private final int minRating;
    private final int maxRating;
    private int selectedMinRating;
    private int selectedMaxRating;

    public HotelFiveStarRatingViewModel(int minRating, int maxRating) {
        super();

        // Only the first matching branch applies. A minRating below 1 keeps maxRating unclamped,
        // e.g. (0, 7) becomes 1–7. (3, 7) becomes 3–5. Equal bounds are widened to one step: (1,
        // 1) becomes 1–2 and (4, 4) becomes 3–4.
        if (minRating < 1) {
            this.minRating = 1;
            this.maxRating = maxRating;
        } else if (maxRating > 5) {
            this.minRating = minRating;
            this.maxRating = 5;
        } else {
            if (minRating == maxRating) {
                if (minRating < 2) {

                    this.minRating = minRating;
                    this.maxRating = maxRating + 1;
                } else {

                    this.minRating = minRating - 1;
                    this.maxRating = maxRating;
                }

            } else {
                this.minRating = minRating;
                this.maxRating = maxRating;
            }
        }

        // Called after both final bounds are assigned, so the selection starts as the full range.
        reset();
    }

    @Override
    public void reset() {
        selectedMinRating = minRating;
        selectedMaxRating = maxRating;
        isOriginalValue = true;
        isBounded = false;

        super.reset();
    }

    /**
     * Sets the user selected rating range.
     * <p>
     * If the passed range is the full range, the filter is reset. Otherwise the filter
     * is marked as bounded when the passed range lies within the current selection.
     */
    public void setSelectedRange(int selectedMinRating, int selectedMaxRating) {

        // Choosing the full range resets the filter, which also clears isBounded.
        if (isFullRange(selectedMinRating, selectedMaxRating)) {
            reset();
        } else {

            // Compared against the previous selection, so this must run before the selection
            // fields are overwritten. With a selection of 2–5, the range 3–4 is bounded but 1–4 is
            // not.
            isBounded = isWithinSelection(selectedMinRating, selectedMaxRating);
            isOriginalValue = false;

            this.selectedMinRating = selectedMinRating;
            this.selectedMaxRating = selectedMaxRating;
        }
    }

    /**
     * @return if passed selected range equals the full range.
     */
    public boolean isFullRange(int selectedMinRating, int selectedMaxRating) {
        return (this.minRating == selectedMinRating) && (this.maxRating == selectedMaxRating);
    }

    /**
     * @return if passed selected range is within user selected range.
     */
    public boolean isWithinSelection(int selectedMinRating, int selectedMaxRating) {
        return (selectedMinRating >= this.selectedMinRating) && (selectedMaxRating <= this.selectedMaxRating);
    }

    public int getMinRating() {
        return minRating;
    }

    public int getMaxRating() {
        return maxRating;
    }

    public int getSelectedMinRating() {
        return selectedMinRating;
    }

    public int getSelectedMaxRating() {
        return selectedMaxRating;
    }
}
