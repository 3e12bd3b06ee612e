package com.belnenia.common.ui.seatmap.listener;

/**
 * Told by a seat map fragment when its seat picks change.
 */
public interface SeatSelectionListener {

    void onSeatSelectionChanged(boolean seatUnSelected);

    /**
     * The map's picks were all cleared.
     */
    default void onSeatMapReset() {
    }

    /**
     * The map was drawn again from its data.
     */
    default void onRefresh() {
    }
}
