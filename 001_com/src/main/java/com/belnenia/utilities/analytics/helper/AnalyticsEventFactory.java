package com.belnenia.utilities.analytics.helper;

import com.belnenia.analitycs.AnalyticsEvent;
import com.belnenia.brandnew.analytics.event.DefaultAnalyticsEvent;
import com.belnenia.feature.hotel.details.models.HotelInformationViewModel;
import com.belnenia.feature.hotel.search.models.HotelSearchCriteria;

/**
 * The result screens' events: a sort or filter applied, a hotel picked.
 */
public final class AnalyticsEventFactory {

    private AnalyticsEventFactory() {
    }

    public static AnalyticsEvent filterApplied(FilterType type) {
        return new DefaultAnalyticsEvent("Filter applied: " + type.name());
    }

    public static AnalyticsEvent create(int sortingType) {
        return new DefaultAnalyticsEvent("Sort applied: " + sortingType);
    }

    public static AnalyticsEvent create(HotelInformationViewModel hotel, HotelSearchCriteria criteria) {
        return new DefaultAnalyticsEvent("Hotel selected: " + hotel.getHotelName()
                + (criteria != null ? " in " + criteria.getLocationNameToDisplay() : ""));
    }
}
