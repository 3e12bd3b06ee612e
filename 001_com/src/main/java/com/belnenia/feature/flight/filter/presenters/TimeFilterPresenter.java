package com.belnenia.feature.flight.filter.presenters;

import com.belnenia.feature.flight.filter.model.TimeFilterItem;

import org.greenrobot.eventbus.EventBus;

/**
 * The times page: a leg's departure window, its start never after its end.
 */
public class TimeFilterPresenter {

    public void onWindowChanged(TimeFilterItem leg, int fromMinute, int toMinute) {
        leg.setMinDepartureTime(Math.min(fromMinute, toMinute));
        leg.setMaxDepartureTime(Math.max(fromMinute, toMinute));
        EventBus.getDefault().post(new TimeChangedEvent());
    }

    public static class TimeChangedEvent {
    }
}
