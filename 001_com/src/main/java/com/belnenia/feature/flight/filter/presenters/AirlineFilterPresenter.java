package com.belnenia.feature.flight.filter.presenters;

import com.belnenia.feature.flight.filter.model.AirlineFilterItem;

import org.greenrobot.eventbus.EventBus;

/**
 * The airlines page: lets an airline through or not.
 */
public class AirlineFilterPresenter {

    public void onAirlineChecked(AirlineFilterItem airline, boolean checked) {
        airline.setSelected(checked);
        EventBus.getDefault().post(new AirlineSelectionChangedEvent());
    }

    public static class AirlineSelectionChangedEvent {
    }

    /** Whether the airlines differ from letting every trip through. */
    public static class AirlineFilterStateEvent {
        private final boolean applied;

        public AirlineFilterStateEvent(boolean applied) {
            this.applied = applied;
        }

        public boolean isApplied() {
            return applied;
        }
    }
}
