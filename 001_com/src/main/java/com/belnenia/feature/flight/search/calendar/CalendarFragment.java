package com.belnenia.feature.flight.search.calendar;

import com.belnenia.feature.other.other.model.datamodel.TravelDateSelectionModel;

/**
 * The flight search's date picker: the search forms' calendar, opened on the first date (calendar
 * mode 16) or on the second (15). It has no round-trip slider.
 */
public class CalendarFragment extends com.belnenia.feature.car.search.views.fragments.CalendarFragment {

    /**
     * The screen hosting the calendar.
     */
    public interface CalendarSelectionListener
            extends com.belnenia.feature.car.search.views.fragments.CalendarFragment.CalendarSelectionListener<TravelDateSelectionModel> {
    }

    public static CalendarFragment newInstance(TravelDateSelectionModel model) {
        model.setTravelDateType(model.getCalendarMode());
        CalendarFragment fragment = new CalendarFragment();
        fragment.setArguments(com.belnenia.feature.car.search.views.fragments.CalendarFragment.newInstance(model).getArguments());
        return fragment;
    }

    /**
     * Whether the round-trip slider is on.
     */
    public static boolean isRoundTrip() {
        return false;
    }
}
