package com.belnenia.common.events.listeners;

import com.belnenia.feature.other.other.model.criteria.AirTravelerDataCriteria;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import fb.belnenia.domain.flight.BaggageDetailsDomainModel;

/**
 * Told when bags are chosen for the travelers, or the same bags for all of them.
 */
public interface BaggageSelectionListener {
    void onSameBaggageSelected();

    void onBaggageSelected(int intCountSelectedBaggage, LinkedHashMap<AirTravelerDataCriteria, ArrayList<BaggageDetailsDomainModel>> hashMapSelectedBaggage);
}
