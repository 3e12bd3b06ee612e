package com.belnenia.common.interfaces.seatmap;

import com.belnenia.feature.other.other.model.viewmodel.SeatMapChildScreenViewModel;

/**
 * Told by the passenger list of one seat which passenger takes it.
 */
public interface SeatSelectionListener {

    void refreshTravellerPrice();

    void onSeatChosen(SeatMapChildScreenViewModel updatedViewModel, int position);
}
