package com.belnenia.feature.flight.filter.presenters;

import com.belnenia.feature.flight.filter.model.AirportFilterItem;

import org.greenrobot.eventbus.EventBus;

/**
 * The airports page: lets an airport through or not, and asks for trips that return to the
 * airport they left from.
 */
public class AirportFilterPresenter {

    public void onAirportChecked(AirportFilterItem airport, boolean checked) {
        airport.setSelected(checked);
        EventBus.getDefault().post(new AirportSelectionChangedEvent());
    }

    public void onSameDepartureReturnChecked(boolean checked) {
        EventBus.getDefault().post(new SameDepartureReturnChangedEvent(checked));
    }

    public static class AirportSelectionChangedEvent {
    }

    public static class SameDepartureReturnChangedEvent {
        private final boolean sameDepartureReturn;

        public SameDepartureReturnChangedEvent(boolean sameDepartureReturn) {
            this.sameDepartureReturn = sameDepartureReturn;
        }

        public boolean isSameDepartureReturn() {
            return sameDepartureReturn;
        }
    }
}
