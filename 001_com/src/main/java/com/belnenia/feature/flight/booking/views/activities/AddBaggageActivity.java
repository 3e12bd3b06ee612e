/*
 * Hosts the baggage-selection fragment and forwards events to it: the same-baggage signal, the
 * call-to-action tap, and each selection result. A selection result carries a count and a map from
 * each traveler to that traveler's chosen baggage. The activity keeps no state of its own beyond
 * the fragment reference.
 */
package com.belnenia.feature.flight.booking.views.activities;

import android.os.Bundle;

import com.belnenia.feature.other.base.BaseActivity;
import com.belnenia.common.events.listeners.BaggageSelectionListener;
import com.belnenia.feature.flight.booking.views.fragment.AddBaggageEmbeddedFragment;
import com.belnenia.feature.other.other.model.criteria.AirTravelerDataCriteria;
import com.fp.cheapoair.R;

import fb.belnenia.domain.flight.BaggageDetailsDomainModel;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class AddBaggageActivity extends BaseActivity implements BaggageSelectionListener {

    private AddBaggageEmbeddedFragment baggageFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreateWithLayout(savedInstanceState, R.layout.layout_add_baggage_screen);
        // Looked up by id in the layout set just above. Each forwarding method below dereferences
        // it without a check, so that layout must contain fragment_baggage.
        baggageFragment = (AddBaggageEmbeddedFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_baggage);
    }

    @Override
    public void onSameBaggageSelected() {
        baggageFragment.refreshSameBaggage();
    }

    @Override
    protected void onCallToActionClicked() {
        super.onCallToActionClicked();
        baggageFragment.onContinueClicked();
    }

    @Override
    public void onBaggageSelected(int intCountSelectedBaggage, LinkedHashMap<AirTravelerDataCriteria, ArrayList<BaggageDetailsDomainModel>> hashMapSelectedBaggage) {
        baggageFragment.saveTravelerBaggage(intCountSelectedBaggage, hashMapSelectedBaggage);
    }
}
