package com.belnenia.feature.flight.filter.presenters;

import com.belnenia.feature.flight.filter.model.StopFilterItem;

import org.greenrobot.eventbus.EventBus;

/**
 * The stops page: lets a stop count through or not.
 */
public class StopFilterPresenter {

    public void onStopChecked(StopFilterItem stop, boolean checked) {
        stop.setSelected(checked);
        EventBus.getDefault().post(new StopSelectionChangedEvent());
    }

    public static class StopSelectionChangedEvent {
    }

    /** Whether the stops differ from letting every trip through. */
    public static class StopFilterStateEvent {
        private final boolean applied;

        public StopFilterStateEvent(boolean applied) {
            this.applied = applied;
        }

        public boolean isApplied() {
            return applied;
        }
    }
}
